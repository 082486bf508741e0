/*
 * Maps a success flag, a message and a data object holding two Place entries, pickup and drop,
 * each with an address and coordinates. success is primitive, so a reply without it reads as
 * false. data, pickup and drop are objects and read as null when missing, so each level needs a
 * null check before its getters are used.
 */
package com.selreto.driver.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * On success, data carries the driver's pickup and drop points; message says what happened.
 */
public class VerifyPasscodeResponseModel {

    @SerializedName("success")
    @Expose
    private boolean success;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private Data data;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public static class Data {

        @SerializedName("pickup")
        @Expose
        private Place pickup;
        @SerializedName("drop")
        @Expose
        private Place drop;

        public Place getPickup() {
            return pickup;
        }

        public Place getDrop() {
            return drop;
        }
    }

    /**
     * lat and lng are primitive, as the caller casts them to float.
     */
    public static class Place {

        @SerializedName("address")
        @Expose
        private String address;
        /**
         * A missing lat reads as 0.0. A cast to float keeps about seven significant digits, so
         * 12.345678901 becomes roughly 12.345679.
         */
        @SerializedName("lat")
        @Expose
        private double lat;
        @SerializedName("lng")
        @Expose
        private double lng;

        public String getAddress() {
            return address;
        }

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }
    }
}
