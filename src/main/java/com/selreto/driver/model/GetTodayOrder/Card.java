/*
 * Holds card and acquirer details of a payment as Gson reads them from JSON, mapping snake_case
 * keys such as masked_pan onto camelCase fields through SerializedName. Gson sets each field
 * directly and a plain getter reads it back, with setters for code that builds the object by hand.
 */
package com.selreto.driver.model.GetTodayOrder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Card {

    @SerializedName("brand")
    @Expose
    private String brand;
    /**
     * Only the annotation ties this field to the key masked_pan. Renaming the field does no harm,
     * but changing the annotation breaks parsing of that value.
     */
    @SerializedName("masked_pan")
    @Expose
    private String maskedPan;
    /**
     * The expiry and transaction time arrive as raw strings, and nothing here parses or checks
     * their format.
     */
    @SerializedName("expiry_date")
    @Expose
    private String expiryDate;
    @SerializedName("type")
    @Expose
    private String type;
    /**
     * Declared as Object, so Gson fills it with whatever JSON shape arrives: null, a string, a
     * number, or a map or list for nested values. Callers must test the runtime type before
     * casting.
     */
    @SerializedName("issuing_bank")
    @Expose
    private Object issuingBank;
    @SerializedName("issuer_authorization_code")
    @Expose
    private String issuerAuthorizationCode;
    @SerializedName("acquirer_transaction_type")
    @Expose
    private String acquirerTransactionType;
    @SerializedName("acquirer_stan")
    @Expose
    private String acquirerStan;
    @SerializedName("acquirer_terminal_id")
    @Expose
    private String acquirerTerminalId;
    @SerializedName("acquirer_transaction_time")
    @Expose
    private String acquirerTransactionTime;

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getMaskedPan() {
        return maskedPan;
    }

    public void setMaskedPan(String maskedPan) {
        this.maskedPan = maskedPan;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Object getIssuingBank() {
        return issuingBank;
    }

    public void setIssuingBank(Object issuingBank) {
        this.issuingBank = issuingBank;
    }

    public String getIssuerAuthorizationCode() {
        return issuerAuthorizationCode;
    }

    public void setIssuerAuthorizationCode(String issuerAuthorizationCode) {
        this.issuerAuthorizationCode = issuerAuthorizationCode;
    }

    public String getAcquirerTransactionType() {
        return acquirerTransactionType;
    }

    public void setAcquirerTransactionType(String acquirerTransactionType) {
        this.acquirerTransactionType = acquirerTransactionType;
    }

    public String getAcquirerStan() {
        return acquirerStan;
    }

    public void setAcquirerStan(String acquirerStan) {
        this.acquirerStan = acquirerStan;
    }

    public String getAcquirerTerminalId() {
        return acquirerTerminalId;
    }

    public void setAcquirerTerminalId(String acquirerTerminalId) {
        this.acquirerTerminalId = acquirerTerminalId;
    }

    public String getAcquirerTransactionTime() {
        return acquirerTransactionTime;
    }

    public void setAcquirerTransactionTime(String acquirerTransactionTime) {
        this.acquirerTransactionTime = acquirerTransactionTime;
    }

}
