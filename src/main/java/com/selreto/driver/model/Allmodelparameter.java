/*
 * Builds request bodies for several endpoints from one mutable holder. A caller creates an
 * instance, calls only the setters its endpoint needs, and passes it to the call, which writes the
 * @Expose fields under their @SerializedName keys. There are no getters and no way to clear a
 * field, so a value once set stays set for the life of the instance.
 */
package com.selreto.driver.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Shared request body; each call sets only the fields it needs. Gson leaves null fields out, so
 * the unset ones are not sent.
 */
public class Allmodelparameter {

    /** Also carries the phone number for forget- and reset-password. */
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("password")
    @Expose
    private String password;
    @SerializedName("otp")
    @Expose
    private String otp;
    @SerializedName("driverId")
    @Expose
    private String driverId;
    /**
     * Coordinates are kept as text, so the caller chooses the number format that is sent.
     */
    @SerializedName("latitude")
    @Expose
    private String latitude;
    @SerializedName("longitude")
    @Expose
    private String longitude;
    @SerializedName("orderId")
    @Expose
    private String orderId;
    @SerializedName("orderStatus")
    @Expose
    private String orderStatus;
    /** Boxed so that a request that never sets it leaves it out. */
    @SerializedName("status")
    @Expose
    private Boolean status;

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    /**
     * The primitive argument is autoboxed, so after any call the field is non-null and "status" is
     * written even when it is false.
     */
    public void setStatus(boolean status) {
        this.status = status;
    }
}
