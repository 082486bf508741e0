/*
 * Immutable body pairing a passcode with the driver id. Both are set once in the constructor and
 * sent as strings.
 */
package com.selreto.driver.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VerifyPasscodeRequestModel {

    @SerializedName("passcode")
    @Expose
    private String passcode;
    @SerializedName("driverId")
    @Expose
    private String driverId;

    public VerifyPasscodeRequestModel(String passcode, String driverId) {
        this.passcode = passcode;
        this.driverId = driverId;
    }
}
