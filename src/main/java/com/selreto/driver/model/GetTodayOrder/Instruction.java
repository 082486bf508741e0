/*
 * Holds a product's name, quantity and instruction text with a list of instruction ids, each field
 * filled by Gson from the JSON key in its annotation.
 */
package com.selreto.driver.model.GetTodayOrder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Instruction {

    @SerializedName("quantity")
    @Expose
    private Integer quantity;
    @SerializedName("instruction")
    @Expose
    private String instruction;
    /**
     * Typed as List<Object>, so Gson turns each JSON element into a generic value such as a
     * String, Double or map. Numeric ids come back as Double, so 7 becomes 7.0, and callers must
     * cast to match. The list stays null when the key is absent.
     */
    @SerializedName("instructionIds")
    @Expose
    private List<Object> instructionIds = null;
    @SerializedName("productName")
    @Expose
    private String productName;
    @SerializedName("extraInstructions")
    @Expose
    private String extraInstructions;

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public String getInstruction() {
        return instruction;
    }

    public void setInstruction(String instruction) {
        this.instruction = instruction;
    }

    public List<Object> getInstructionIds() {
        return instructionIds;
    }

    public void setInstructionIds(List<Object> instructionIds) {
        this.instructionIds = instructionIds;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getExtraInstructions() {
        return extraInstructions;
    }

    public void setExtraInstructions(String extraInstructions) {
        this.extraInstructions = extraInstructions;
    }

}
