/*
 * Exposes only the data object of the reply; getData returns null when that key is absent.
 */
package com.selreto.driver.model.DriverInfoModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of driversInfo: the driver's earning and order totals.
 */
public class DriverInfoModel {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }
}
