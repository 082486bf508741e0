package com.selreto.driver.model.OrderConfirm;

/**
 * Declares no fields or methods, so an instance carries no data.
 */
public class Taxes {
}
