/*
 * Reads two boolean flags from the JSON keys PLU1 and PLU2 through Gson, and either stays null
 * when its key is absent from the payload.
 */
package com.selreto.driver.model.GetTodayOrder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CatType {
    @SerializedName("PLU1")
    @Expose
    private Boolean plu1;
    @SerializedName("PLU2")
    @Expose
    private Boolean plu2;

    public Boolean getPlu1() {
        return plu1;
    }

    public void setPlu1(Boolean plu1) {
        this.plu1 = plu1;
    }

    public Boolean getPlu2() {
        return plu2;
    }

    public void setPlu2(Boolean plu2) {
        this.plu2 = plu2;
    }

}
