package com.selreto.driver.model.DriverStatus;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of driveravailabilitystatus: the driver's stored availability.
 */
public class ResponseDriveStatus {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private Driver data;

    public Integer getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Driver getData() {
        return data;
    }
}
