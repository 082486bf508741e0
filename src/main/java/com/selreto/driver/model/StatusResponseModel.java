/*
 * Reads data.isDutyOn, with the same shape as ToggleDutyResponse. getData returns null when data
 * is missing, and a missing flag reads as false.
 */
package com.selreto.driver.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The driver's duty state as the server holds it.
 */
public class StatusResponseModel {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        @SerializedName("isDutyOn")
        @Expose
        private boolean isDutyOn;

        public boolean isDutyOn() {
            return isDutyOn;
        }
    }
}
