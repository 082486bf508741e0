/*
 * Reads only the status code of a reply; any other keys in the JSON are ignored.
 */
package com.selreto.driver.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the appdriver endpoints that only report a status; 200 means done.
 */
public class CommonModel {

    /** Boxed: one caller calls intValue() on it. */
    @SerializedName("status")
    @Expose
    private Integer status;

    /**
     * Returns null when the reply has no "status" key.
     */
    public Integer getStatus() {
        return status;
    }
}
