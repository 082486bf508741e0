package com.selreto.driver.model.GetTodayOrder;

/**
 * Lowercase name, as Datum declares it. The order's driver object; nothing reads its fields.
 */
public class driverId {
}
