/*
 * Top-level reply of a sign-up step, holding a boxed status, a message and data. data is declared
 * as a list of Datum, so the driver record is read from an element of it. The list is null when
 * the key is missing.
 */
package com.selreto.driver.model.SignUpallModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of each sign-up step. 422 means the e-mail is already registered; data then holds the
 * stored driver.
 */
public class SignUpModel {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private List<Datum> data;

    /**
     * Boxed, so comparing with 200 or 422 needs a null check or equals.
     */
    public Integer getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<Datum> getData() {
        return data;
    }
}
