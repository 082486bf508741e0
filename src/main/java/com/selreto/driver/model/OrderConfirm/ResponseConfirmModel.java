/*
 * Maps the status code and a message. Both are objects, so a missing key reads as null rather than
 * 0 or an empty string.
 */
package com.selreto.driver.model.OrderConfirm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of appdriverconfirm; 200 means the order took the new status.
 */
public class ResponseConfirmModel {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;

    public Integer getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
