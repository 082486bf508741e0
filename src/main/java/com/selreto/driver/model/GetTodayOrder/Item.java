package com.selreto.driver.model.GetTodayOrder;

/**
 * One ordered product. Only the number of items is used, so no field is read.
 */
public class Item {
}
