/*
 * Collects the profile values to send. A caller sets each field, and the object is then written
 * under the keys in the annotations. Fields are only written, never read back, and no setter
 * checks its input, so an empty value is sent as given. The address keys differ from the order
 * Address: this body uses houseNumber and pinCode, and it has no pin key.
 */
package com.selreto.driver.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Profile update body. Every value is a String, coordinates included.
 */
public class MyJsonModel {

    /**
     * Identifies which driver's profile the other values belong to.
     */
    @SerializedName("driverId")
    @Expose
    private String driverId;
    @SerializedName("firstName")
    @Expose
    private String firstName;
    @SerializedName("lastName")
    @Expose
    private String lastName;
    /**
     * Plain text; no format is enforced here.
     */
    @SerializedName("licenseNumber")
    @Expose
    private String licenseNumber;
    @SerializedName("houseNumber")
    @Expose
    private String houseNumber;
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
    @SerializedName("pinCode")
    @Expose
    private String pinCode;
    /**
     * Coordinates go out as text, so the caller picks the format; for example,
     * String.valueOf(12.5) gives "12.5".
     */
    @SerializedName("latitude")
    @Expose
    private String latitude;
    @SerializedName("longitude")
    @Expose
    private String longitude;

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setLicenseNumber(String licenseNumber) {
        this.licenseNumber = licenseNumber;
    }

    public void setHouseNumber(String houseNumber) {
        this.houseNumber = houseNumber;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setPinCode(String pinCode) {
        this.pinCode = pinCode;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
