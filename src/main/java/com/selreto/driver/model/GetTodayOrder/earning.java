/*
 * Holds pending and total earning amounts as Float values read from JSON by Gson.
 */
package com.selreto.driver.model.GetTodayOrder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The lower-case class name is used unchanged as the type of the earning field in the response
 * Data class.
 */
public class earning {
    @SerializedName("pendingEarning")
    @Expose
    private Float pendingEarning;
    @SerializedName("totalEarning")
    @Expose
    private Float totalEarning;

    public Float getPendingEarning() {
        return pendingEarning;
    }

    public void setPendingEarning(Float pendingEarning) {
        this.pendingEarning = pendingEarning;
    }

    public Float getTotalEarning() {
        return totalEarning;
    }

    public void setTotalEarning(Float totalEarning) {
        this.totalEarning = totalEarning;
    }
}
