/*
 * Wraps a response that pairs an earnings summary and order counts with a list of Datum entries,
 * each field filled by Gson from the JSON key in its annotation. Nested objects are built from
 * their own annotated fields.
 */
package com.selreto.driver.model.GetTodayOrder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Data {
    @SerializedName("earning")
    @Expose
    private earning earning;
    @SerializedName("earningId")
    @Expose
    private String earningId;
    @SerializedName("orderStatus")
    @Expose
    private String orderStatus;
    @SerializedName("totalOrders")
    @Expose
    private Integer totalOrders;
    /**
     * The explicit null is also the default, so when the data key is missing getData returns null,
     * not an empty list. Loop over it only after a null check.
     */
    @SerializedName("data")
    @Expose
    private List<Datum> data = null;

    public earning getEarning() {
        return earning;
    }

    public void setEarning(earning earning) {
        this.earning = earning;
    }

    public String getEarningId() {
        return earningId;
    }

    public void setEarningId(String earningId) {
        this.earningId = earningId;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public Integer getTotalOrders() {
        return totalOrders;
    }

    public void setTotalOrders(Integer totalOrders) {
        this.totalOrders = totalOrders;
    }

    public List<Datum> getData() {
        return data;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }

}
