/*
 * Holds a driver's earning and order totals as Gson reads them from JSON, each field bound to its
 * key by its SerializedName annotation. Gson fills the fields by reflection, so the getters and
 * setters only serve other code.
 */
package com.selreto.driver.model.DriverInfoModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {
    /**
     * Every field is a boxed type, so a key missing from the JSON leaves null rather than zero.
     * Callers that unbox a getter's result into double or int must check for null first.
     */
    @SerializedName("totalEarning")
    @Expose
    private Double totalEarning;
    @SerializedName("totalOrders")
    @Expose
    private Integer totalOrders;
    @SerializedName("totalPendingEarning")
    @Expose
    private Double totalPendingEarning;
    @SerializedName("totalDeliveredOrder")
    @Expose
    private Integer totalDeliveredOrder;
    @SerializedName("totalPendingOrders")
    @Expose
    private Integer totalPendingOrders;

    public Double getTotalEarning() {
        return totalEarning;
    }

    public void setTotalEarning(Double totalEarning) {
        this.totalEarning = totalEarning;
    }

    public Integer getTotalOrders() {
        return totalOrders;
    }

    public void setTotalOrders(Integer totalOrders) {
        this.totalOrders = totalOrders;
    }

    public Double getTotalPendingEarning() {
        return totalPendingEarning;
    }

    public void setTotalPendingEarning(Double totalPendingEarning) {
        this.totalPendingEarning = totalPendingEarning;
    }

    public Integer getTotalDeliveredOrder() {
        return totalDeliveredOrder;
    }

    public void setTotalDeliveredOrder(Integer totalDeliveredOrder) {
        this.totalDeliveredOrder = totalDeliveredOrder;
    }

    public Integer getTotalPendingOrders() {
        return totalPendingOrders;
    }

    public void setTotalPendingOrders(Integer totalPendingOrders) {
        this.totalPendingOrders = totalPendingOrders;
    }
}
