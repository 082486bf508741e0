/*
 * Read-only customer record with the name parts, the phone number and a nested Address, each null
 * when the reply omits it.
 */
package com.selreto.driver.model.GetTodayOrder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The customer of an order, sent as an object under "appUserId".
 */
public class AppUserId {

    @SerializedName("firstName")
    @Expose
    private String firstName;
    @SerializedName("lastName")
    @Expose
    private String lastName;
    @SerializedName("phoneNumber")
    @Expose
    private String phoneNumber;
    /**
     * Nested object, so it is null when the reply has no address and must be checked before its
     * getters are used.
     */
    @SerializedName("address")
    @Expose
    private Address address;

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    /**
     * Returned as text exactly as sent, without any formatting.
     */
    public String getPhoneNumber() {
        return phoneNumber;
    }

    public Address getAddress() {
        return address;
    }
}
