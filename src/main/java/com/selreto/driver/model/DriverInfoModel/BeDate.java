/*
 * Declares an empty model type with no fields or behaviour.
 */
package com.selreto.driver.model.DriverInfoModel;

public class BeDate {

}
