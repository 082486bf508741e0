/*
 * Read-only branch record with a name, a phone and a nested Address, each null when the reply
 * omits it.
 */
package com.selreto.driver.model.GetTodayOrder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The restaurant branch of an order, sent as an object under "branchId".
 */
public class BranchId {

    @SerializedName("name")
    @Expose
    private String name;
    /**
     * The key here is phoneNo, unlike phoneNumber on AppUserId, so the two classes cannot share a
     * field mapping.
     */
    @SerializedName("phoneNo")
    @Expose
    private String phoneNo;
    @SerializedName("address")
    @Expose
    private Address address;

    public String getName() {
        return name;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public Address getAddress() {
        return address;
    }
}
