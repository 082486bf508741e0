/*
 * Reads data.isDutyOn from the reply. getData returns null when data is missing, and the flag is
 * primitive, so a missing isDutyOn reads as off.
 */
package com.selreto.driver.model.OtpModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The duty state the server settled on, which may differ from the one asked for.
 */
public class ToggleDutyResponse {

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
