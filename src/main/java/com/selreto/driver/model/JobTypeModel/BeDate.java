/*
 * Declares an empty class with no fields or methods, so it holds no data.
 */
package com.selreto.driver.model.JobTypeModel;

public class BeDate {
}
