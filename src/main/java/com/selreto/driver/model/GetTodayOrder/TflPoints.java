/*
 * Carries a point total alongside copper, silver and golden point counts read from JSON by Gson.
 */
package com.selreto.driver.model.GetTodayOrder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TflPoints {

    /**
     * Nothing here ties totalPoints to the other three counts. The class stores whatever the JSON
     * sends, so a total of 10 may arrive with counts of 2, 3 and 4. Any count stays null when its
     * key is missing.
     */
    @SerializedName("totalPoints")
    @Expose
    private Integer totalPoints;
    @SerializedName("copperPoints")
    @Expose
    private Integer copperPoints;
    @SerializedName("silverPoints")
    @Expose
    private Integer silverPoints;
    @SerializedName("goldenPoints")
    @Expose
    private Integer goldenPoints;

    public Integer getTotalPoints() {
        return totalPoints;
    }

    public void setTotalPoints(Integer totalPoints) {
        this.totalPoints = totalPoints;
    }

    public Integer getCopperPoints() {
        return copperPoints;
    }

    public void setCopperPoints(Integer copperPoints) {
        this.copperPoints = copperPoints;
    }

    public Integer getSilverPoints() {
        return silverPoints;
    }

    public void setSilverPoints(Integer silverPoints) {
        this.silverPoints = silverPoints;
    }

    public Integer getGoldenPoints() {
        return goldenPoints;
    }

    public void setGoldenPoints(Integer goldenPoints) {
        this.goldenPoints = goldenPoints;
    }

}
