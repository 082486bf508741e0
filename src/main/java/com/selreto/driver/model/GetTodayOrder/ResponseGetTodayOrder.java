/*
 * Top-level reply holding a numeric status, a message and a data object. OrderHistoryFragment
 * reads data for the earning totals and the order list.
 */
package com.selreto.driver.model.GetTodayOrder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of appdriverallorders: the driver's orders with the earning totals.
 */
public class ResponseGetTodayOrder {

    /**
     * Boxed, so a missing key reads as null.
     */
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private Data data;

    public Integer getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }
}
