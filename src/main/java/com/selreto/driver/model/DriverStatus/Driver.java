/*
 * Carries a driver's availability flag and identifier from a JSON payload, mapped by Gson through
 * the SerializedName keys.
 */
package com.selreto.driver.model.DriverStatus;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Driver {
    @SerializedName("isDriverAvailable")
    @Expose
    private Boolean isDriverAvailable;
    /**
     * The JSON key has a leading underscore, which the annotation maps onto the plain Java name
     * id.
     */
    @SerializedName("_id")
    @Expose
    private String id;

    public Boolean getIsDriverAvailable() {
        return isDriverAvailable;
    }

    public void setIsDriverAvailable(Boolean isDriverAvailable) {
        this.isDriverAvailable = isDriverAvailable;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
