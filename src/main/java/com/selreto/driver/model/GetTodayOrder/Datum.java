/*
 * Describes one order entry from a JSON response: status and timing strings, price and quantity,
 * and nested objects keyed as driver, branch, app user, transaction and address. All of it is
 * mapped by Gson from the keys in the SerializedName annotations. Gson builds the nested types
 * from their own annotated fields, and the getters and setters pass each value through unchanged.
 */
package com.selreto.driver.model.GetTodayOrder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Datum {

    /**
     * The annotation must keep the key spelling delieveryStatus exactly, since Gson matches keys
     * by exact string. The field name itself could change without any effect on parsing.
     */
    @SerializedName("delieveryStatus")
    @Expose
    private String delieveryStatus;
    @SerializedName("otp")
    @Expose
    private String otp;
    /**
     * Time values such as this one stay raw strings, and no parsing or time zone handling happens
     * in this class.
     */
    @SerializedName("resDeliveryTime")
    @Expose
    private String resDeliveryTime;
    @SerializedName("handOverTime")
    @Expose
    private String handOverTime;
    /**
     * Boxed Float and Integer values stay null when their keys are absent, so unboxing
     * getTotalPrice or getTotalQuantity without a check throws NullPointerException.
     */
    @SerializedName("totalPrice")
    @Expose
    private Float totalPrice;
    @SerializedName("driverId")
    @Expose
    private driverId driverId;
    /**
     * The field reuses its type's capitalized name. Java resolves that name to the field in
     * expressions and to the type in declarations, so both uses compile side by side.
     */
    @SerializedName("DriverEarningInThisOrder")
    @Expose
    private DriverEarningInThisOrder DriverEarningInThisOrder;
    /**
     * Defaults to null, so an order without an items key yields a null list from getItems rather
     * than an empty one.
     */
    @SerializedName("items")
    @Expose
    private List<Item> items = null;
    /**
     * The JSON key _id has a leading underscore, and the annotation maps it onto the field id.
     */
    @SerializedName("_id")
    @Expose
    private String id;
    @SerializedName("branchId")
    @Expose
    private BranchId branchId;
    @SerializedName("appUserId")
    @Expose
    private AppUserId appUserId;
    @SerializedName("transaction")
    @Expose
    private Transaction transaction;
    @SerializedName("appOrderDeliveryTime")
    @Expose
    private String appOrderDeliveryTime;
    @SerializedName("confirmedAt")
    @Expose
    private String confirmedAt;
    @SerializedName("createdAt")
    @Expose
    private String createdAt;
    @SerializedName("totalQuantity")
    @Expose
    private Integer totalQuantity;

    /**
     * Declared apart from the other fields but parsed the same way, since Gson ignores field order
     * when matching keys.
     */
    @SerializedName("address")
    @Expose
    private Address address;

    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public String getDelieveryStatus() {
        return delieveryStatus;
    }

    public void setDelieveryStatus(String delieveryStatus) {
        this.delieveryStatus = delieveryStatus;
    }

    public String getOtp() {
        return otp;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public Integer getTotalQuantity() {
        return totalQuantity;
    }

    public void setTotalQuantity(Integer totalQuantity) {
        this.totalQuantity = totalQuantity;
    }

    public String getResDeliveryTime() {
        return resDeliveryTime;
    }

    public void setResDeliveryTime(String resDeliveryTime) {
        this.resDeliveryTime = resDeliveryTime;
    }

    public String getHandOverTime() {
        return handOverTime;
    }

    public void setHandOverTime(String handOverTime) {
        this.handOverTime = handOverTime;
    }

    public Float getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(Float totalPrice) {
        this.totalPrice = totalPrice;
    }

    public driverId getDriverId() {
        return driverId;
    }

    public void setDriverId(driverId driverId) {
        this.driverId = driverId;
    }

    public DriverEarningInThisOrder getDriverEarningInThisOrder() {
        return DriverEarningInThisOrder;
    }

    public void setDriverEarningInThisOrder(DriverEarningInThisOrder DriverEarningInThisOrder) {
        this.DriverEarningInThisOrder = DriverEarningInThisOrder;
    }

    public List<Item> getItems() {
        return items;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public BranchId getBranchId() {
        return branchId;
    }

    public void setBranchId(BranchId branchId) {
        this.branchId = branchId;
    }

    public AppUserId getAppUserId() {
        return appUserId;
    }

    public void setAppUserId(AppUserId appUserId) {
        this.appUserId = appUserId;
    }

    public Transaction getTransaction() {
        return transaction;
    }

    public void setTransaction(Transaction transaction) {
        this.transaction = transaction;
    }

    public String getAppOrderDeliveryTime() {
        return appOrderDeliveryTime;
    }

    public void setAppOrderDeliveryTime(String appOrderDeliveryTime) {
        this.appOrderDeliveryTime = appOrderDeliveryTime;
    }

    public String getConfirmedAt() {
        return confirmedAt;
    }

    public void setConfirmedAt(String confirmedAt) {
        this.confirmedAt = confirmedAt;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

}
