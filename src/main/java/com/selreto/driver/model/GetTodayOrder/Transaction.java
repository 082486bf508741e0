/*
 * Reads only the payment status string of a transaction object; other keys are ignored.
 */
package com.selreto.driver.model.GetTodayOrder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Transaction {

    /** Payment status, shown as sent. */
    @SerializedName("status")
    @Expose
    private String status;

    public String getStatus() {
        return status;
    }
}
