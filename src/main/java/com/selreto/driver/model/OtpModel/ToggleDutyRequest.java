/*
 * Immutable request body: the constructor sets all four values, and there are no setters.
 */
package com.selreto.driver.model.OtpModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Asks to go on or off duty from the given position.
 */
public class ToggleDutyRequest {

    @SerializedName("isDutyOn")
    @Expose
    private boolean isDutyOn;
    @SerializedName("driverId")
    @Expose
    private String driverId;
    @SerializedName("lat")
    @Expose
    private double lat;
    @SerializedName("lng")
    @Expose
    private double lng;

    /**
     * The first argument becomes isDutyOn. lat and lng go out as JSON numbers, unlike the String
     * coordinates of Allmodelparameter.
     */
    public ToggleDutyRequest(boolean status, String driverId, double lat, double lng) {
        this.isDutyOn = status;
        this.driverId = driverId;
        this.lat = lat;
        this.lng = lng;
    }
}
