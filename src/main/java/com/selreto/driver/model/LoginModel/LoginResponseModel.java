/*
 * Maps a login reply through Gson: top-level statusCode, success, message and a data object, which
 * carries the token and a driver profile. Most String getters return "" instead of null, so
 * callers can use them without a null check. getData, getDriver, getOrganizationName and
 * getProfilePic return whatever was parsed, which may be null. Primitive fields read 0 or false
 * when their key is absent, so a reply without success looks the same as an explicit false.
 */
package com.selreto.driver.model.LoginModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginResponseModel {

    /**
     * Static nested, so Gson can build it without an enclosing LoginResponseModel instance.
     */
    public static class Data {

        @SerializedName("driver")
        @Expose
        private Driver driver;
        @SerializedName("token")
        @Expose
        private String token;

        /**
         * A missing token becomes "", so test with isEmpty() rather than against null.
         */
        public String getToken() {
            return (token == null ? "" : token);
        }

        /**
         * Returns null when the reply has no driver object.
         */
        public Driver getDriver() {
            return driver;
        }

    }

    public static class Driver {

        /**
         * Filled from the "_id" key; setId lets code replace it after parsing.
         */
        @SerializedName("_id")
        @Expose
        private String id;

        @SerializedName("organizationName")
        @Expose
        private String organizationName;

        public void setId(String id) {
            this.id = id;
        }

        @SerializedName("clientId")
        @Expose
        private String clientId;
        @SerializedName("driverName")
        @Expose
        private String driverName;
        @SerializedName("mobile")
        @Expose
        private String mobile;

        @SerializedName("profilePic")
        @Expose
        private String profilePic;

        /**
         * Unlike most getters here, this returns null when the key is absent.
         */
        public String getOrganizationName() {
            return organizationName;
        }

        public void setOrganizationName(String organizationName) {
            this.organizationName = organizationName;
        }

        public String getProfilePic() {
            return profilePic;
        }

        public void setProfilePic(String profilePic) {
            this.profilePic = profilePic;
        }

        @SerializedName("email")
        @Expose
        private String email;
        @SerializedName("address")
        @Expose
        private String address;
        @SerializedName("routeNumber")
        @Expose
        private String routeNumber;
        @SerializedName("assignedRouteId")
        @Expose
        private String assignedRouteId;
        @SerializedName("passcode")
        @Expose
        private String passcode;
        /**
         * Primitive booleans: an absent key leaves false, indistinguishable from an explicit
         * false.
         */
        @SerializedName("isBlocked")
        @Expose
        private boolean isBlocked;
        @SerializedName("isDeleted")
        @Expose
        private boolean isDeleted;

        @SerializedName("isDutyOn")
        @Expose
        private boolean isDutyOn;

        /**
         * Returns "" for a missing id, so an empty string means no id was sent.
         */
        public String getId() {
            return (id == null ? "" : id);
        }

        public String getClientId() {
            return (clientId == null ? "" : clientId);
        }

        public String getDriverName() {
            return (driverName == null ? "" : driverName);
        }

        public String getMobile() {
            return (mobile == null ? "" : mobile);
        }

        public String getEmail() {
            return (email == null ? "" : email);
        }

        public String getAddress() {
            return (address == null ? "" : address);
        }

        public String getRouteNumber() {
            return (routeNumber == null ? "" : routeNumber);
        }

        public String getAssignedRouteId() {
            return (assignedRouteId == null ? "" : assignedRouteId);
        }

        public String getPasscode() {
            return (passcode == null ? "" : passcode);
        }

        public boolean isDutyOn() {
            return isDutyOn;
        }
        public String getDriverType() {
            return (driverType == null ? "" : driverType);
        }

        public boolean isBlocked() {
            return isBlocked;
        }

        public boolean isDeleted() {
            return isDeleted;
        }

        /**
         * Declared after its getter, which does not matter to Gson, since it matches by the
         * "driverType" key and not by field order.
         */
        @SerializedName("driverType")
        @Expose
        private String driverType;
    }




    /**
     * An int, so a reply without statusCode reads as 0.
     */
    @SerializedName("statusCode")
    @Expose
    private int statusCode;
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
        return (message == null ? "" : message);
    }

    /**
     * Null when the reply has no data object; check it before calling getToken or getDriver.
     */
    public Data getData() {
        return data;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
