/*
 * Read-only view of an address object. Gson fills the private fields by reflection, and each
 * getter returns its value unchanged, or null for any key the reply did not have.
 */
package com.selreto.driver.model.GetTodayOrder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One address type for the order, the branch and the customer; each fills the keys it has.
 * Coordinates are Strings, parsed by the caller.
 */
public class Address {

    @SerializedName("street")
    @Expose
    private String street;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("state")
    @Expose
    private String state;
    @SerializedName("country")
    @Expose
    private String country;
    /**
     * Kept as text, so leading zeros survive.
     */
    @SerializedName("pin")
    @Expose
    private String pin;
    /**
     * Double.parseDouble throws on null or on text that is not a number. A coordinate key that is
     * absent from this object must therefore be checked before it is parsed.
     */
    @SerializedName("branchLatitude")
    @Expose
    private String branchLatitude;
    @SerializedName("branchLongitude")
    @Expose
    private String branchLongitude;
    @SerializedName("appUserLatitude")
    @Expose
    private String appUserLatitude;
    @SerializedName("appUserLongitude")
    @Expose
    private String appUserLongitude;

    public String getStreet() {
        return street;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getCountry() {
        return country;
    }

    public String getPin() {
        return pin;
    }

    /**
     * Returns the raw string. Converting it is up to the caller, and each call gives the same
     * value, since nothing here changes it.
     */
    public String getBranchLatitude() {
        return branchLatitude;
    }

    public String getBranchLongitude() {
        return branchLongitude;
    }

    public String getAppUserLatitude() {
        return appUserLatitude;
    }

    public String getAppUserLongitude() {
        return appUserLongitude;
    }
}
