/*
 * Request body carrying only the driver id. There is no setter, so the id is fixed at
 * construction.
 */
package com.selreto.driver.model.DriverStatus;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DriverStatusRequest {

    @SerializedName("driverId")
    @Expose
    private String driverId;

    public DriverStatusRequest(String driverId) {
        this.driverId = driverId;
    }
}
