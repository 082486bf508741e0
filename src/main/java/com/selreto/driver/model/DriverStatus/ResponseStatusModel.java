/*
 * Reads only the numeric status of the reply. The field is boxed, so a missing key shows up as
 * null rather than 0.
 */
package com.selreto.driver.model.DriverStatus;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of isdriveravailable; 200 means the new availability was stored.
 */
public class ResponseStatusModel {

    @SerializedName("status")
    @Expose
    private Integer status;

    public Integer getStatus() {
        return status;
    }
}
