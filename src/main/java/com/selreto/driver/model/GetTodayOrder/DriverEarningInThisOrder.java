/*
 * Holds one order's driver earning amount and paid flag as Gson reads them from JSON.
 */
package com.selreto.driver.model.GetTodayOrder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DriverEarningInThisOrder {
    @SerializedName("earning")
    @Expose
    private Float earning;
    @SerializedName("isPaid")
    @Expose
    private Boolean isPaid;

    public Float getEarning() {
        return earning;
    }

    public void setEarning(Float earning) {
        this.earning = earning;
    }

    /**
     * Gson fills isPaid through its annotation, so the accessor names getPaid and setPaid have no
     * effect on parsing.
     */
    public Boolean getPaid() {
        return isPaid;
    }

    public void setPaid(Boolean paid) {
        isPaid = paid;
    }
}
