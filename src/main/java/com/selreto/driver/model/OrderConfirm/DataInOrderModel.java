/*
 * Holds one order as Gson maps it from JSON. Each field is bound to a JSON key by @SerializedName
 * and marked with @Expose for a Gson that requires it. Every scalar is a boxed Integer or Boolean,
 * so a key missing from the payload leaves null rather than 0 or false, and callers must check
 * before unboxing. Nested objects use the Item, Taxes, AppUserId and Transaction types. The
 * accessors store and return references as given, with no copying and no defaults.
 */
package com.selreto.driver.model.OrderConfirm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DataInOrderModel {

    /**
     * Stays null, not empty, when the payload has no "items" key, so getItems needs a null check
     * before any loop.
     */
    @SerializedName("items")
    @Expose
    private List<Item> items = null;



    /**
     * Instructions and extra items arrive as plain string lists, and either may be null for the
     * same reason as items.
     */
    @SerializedName("instruction")
    @Expose
    private List<String> instruction = null;
    @SerializedName("extraItems")
    @Expose
    private List<String> extraItems = null;
    /**
     * Boxed, so an absent discount reads as null, and unboxing that null into an int throws
     * NullPointerException.
     */
    @SerializedName("discount")
    @Expose
    private Integer discount;

    @SerializedName("deliveryTime")
    @Expose
    private Integer deliveryTime;
    /**
     * Timestamps are kept as the raw strings from the payload; nothing here parses them.
     */
    @SerializedName("createdAt")
    @Expose
    private String createdAt;
    @SerializedName("updatedAt")
    @Expose
    private String updatedAt;
    /**
     * The JSON key "__v" is fixed by the annotation, so renaming the field leaves parsing
     * unchanged; the same holds for every annotated field here.
     */
    @SerializedName("__v")
    @Expose
    private Integer v;

    /**
     * Kept as a String; Gson also accepts a JSON number for a String field and stores its text.
     */
    @SerializedName("otp")
    @Expose
    private String otp;

    /**
     * The keys differ in case, "driveoutCharge" against "driveOutChargeTax", and each must match
     * the payload exactly because Gson matches keys case-sensitively.
     */
    @SerializedName("driveoutCharge")
    @Expose
    private Integer driveoutCharge;
    @SerializedName("driveOutChargeTax")
    @Expose
    private Integer driveOutChargeTax;
    @SerializedName("tax")
    @Expose
    private Integer tax;

    /**
     * Parsed into its own nested Taxes object, separate from the Integer tax field above; this
     * class does not keep the two in step.
     */
    @SerializedName("taxes")
    @Expose
    private Taxes taxes;
    @SerializedName("orderStatus")
    @Expose
    private String orderStatus;
    @SerializedName("cancelReason")
    @Expose
    private String cancelReason;
    @SerializedName("paymentMode")
    @Expose
    private String paymentMode;
    /**
     * Status flags are boxed Booleans with three states: true, false, or null when the key is
     * absent, so if (getPaymentDone()) throws on null.
     */
    @SerializedName("paymentDone")
    @Expose
    private Boolean paymentDone;
    @SerializedName("isAppOrder")
    @Expose
    private Boolean isAppOrder;

    @SerializedName("orderPrepared")
    @Expose
    private Boolean orderPrepared;
    @SerializedName("kitchenPrepared")
    @Expose
    private Boolean kitchenPrepared;
    @SerializedName("barPrepared")
    @Expose
    private Boolean barPrepared;
    @SerializedName("isAppOrderDelivered")
    @Expose
    private Boolean isAppOrderDelivered;
    @SerializedName("driverAcceptedOrder")
    @Expose
    private Boolean driverAcceptedOrder;

    @SerializedName("driverId")
    @Expose
    private String driverId;


    @SerializedName("vipps")
    @Expose
    private Integer vipps;

    public Taxes getTaxes() {
        return taxes;
    }

    public void setTaxes(Taxes taxes) {
        this.taxes = taxes;
    }

    /**
     * The order id comes from the "_id" key.
     */
    @SerializedName("_id")
    @Expose
    private String id;


    @SerializedName("orderType")
    @Expose
    private String orderType;
    @SerializedName("branchId")
    @Expose
    private String branchId;

    /**
     * Parsed as a nested AppUserId object rather than a String.
     */
    @SerializedName("appUserId")
    @Expose
    private AppUserId appUserId;

    public Boolean getIsAppOrder() {
        return isAppOrder;
    }

    public void setIsAppOrder(Boolean isAppOrder) {
        this.isAppOrder = isAppOrder;
    }

    @SerializedName("transaction")
    @Expose
    private Transaction transaction;

    /**
     * Returns the stored list itself, so a caller that adds or removes entries changes this order.
     */
    public List<Item> getItems() {
        return items;
    }

    /**
     * Stores the given reference, so later changes to that list show through getItems.
     */
    public void setItems(List<Item> items) {
        this.items = items;
    }

    public Integer getDriveoutCharge() {
        return driveoutCharge;
    }

    public void setDriveoutCharge(Integer driveoutCharge) {
        this.driveoutCharge = driveoutCharge;
    }

    public Integer getDriveOutChargeTax() {
        return driveOutChargeTax;
    }

    public void setDriveOutChargeTax(Integer driveOutChargeTax) {
        this.driveOutChargeTax = driveOutChargeTax;
    }

    public Integer getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(Integer deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public Integer getDiscount() {
        return discount;
    }

    public void setDiscount(Integer discount) {
        this.discount = discount;
    }

    public List<String> getInstruction() {
        return instruction;
    }

    public void setInstruction(List<String> instruction) {
        this.instruction = instruction;
    }

    public List<String> getExtraItems() {
        return extraItems;
    }

    public void setExtraItems(List<String> extraItems) {
        this.extraItems = extraItems;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getCancelReason() {
        return cancelReason;
    }

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    public Boolean getPaymentDone() {
        return paymentDone;
    }

    public void setPaymentDone(Boolean paymentDone) {
        this.paymentDone = paymentDone;
    }

    public Boolean getOrderPrepared() {
        return orderPrepared;
    }

    public void setOrderPrepared(Boolean orderPrepared) {
        this.orderPrepared = orderPrepared;
    }

    public Boolean getKitchenPrepared() {
        return kitchenPrepared;
    }

    public void setKitchenPrepared(Boolean kitchenPrepared) {
        this.kitchenPrepared = kitchenPrepared;
    }

    public Boolean getBarPrepared() {
        return barPrepared;
    }

    public void setBarPrepared(Boolean barPrepared) {
        this.barPrepared = barPrepared;
    }

    public Boolean getIsAppOrderDelivered() {
        return isAppOrderDelivered;
    }

    public void setIsAppOrderDelivered(Boolean isAppOrderDelivered) {
        this.isAppOrderDelivered = isAppOrderDelivered;
    }

    public Boolean getDriverAcceptedOrder() {
        return driverAcceptedOrder;
    }

    public void setDriverAcceptedOrder(Boolean driverAcceptedOrder) {
        this.driverAcceptedOrder = driverAcceptedOrder;
    }

    public Integer getVipps() {
        return vipps;
    }

    public void setVipps(Integer vipps) {
        this.vipps = vipps;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getBranchId() {
        return branchId;
    }

    public void setBranchId(String branchId) {
        this.branchId = branchId;
    }

    public AppUserId getAppUserId() {
        return appUserId;
    }

    public void setAppUserId(AppUserId appUserId) {
        this.appUserId = appUserId;
    }

    public String getOtp() {
        return otp;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public Integer getTax() {
        return tax;
    }

    public void setTax(Integer tax) {
        this.tax = tax;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public Integer getV() {
        return v;
    }

    public void setV(Integer v) {
        this.v = v;
    }

    /**
     * Null when the payload carries no "transaction" object.
     */
    public Transaction getTransaction() {
        return transaction;
    }

    public void setTransaction(Transaction transaction) {
        this.transaction = transaction;
    }

    /**
     * A plain string id, unlike appUserId, which is a nested object.
     */
    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

}
