/*
 * Holds one payment record tied to an order as read by Gson, from ids, type, amount and status
 * through to the reference and device fields at the end. Each field is filled from the JSON key in
 * its @SerializedName, every field carries @Expose, and the accessors only store and return values
 * with no checks. Many fields are typed Object, so their runtime type depends on what the JSON
 * carried, and callers must test it before use.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderPaymentDtl {

    @SerializedName("UniqueId")
    @Expose
    private Integer uniqueId;
    @SerializedName("OrderId")
    @Expose
    private String orderId;
    /**
     * Object, unlike the String OrderId above: with default settings a numeric value arrives as a
     * Double (1001 becomes 1001.0) and a text value as a String, so the two order ids cannot be
     * compared directly.
     */
    @SerializedName("OrderIdEst")
    @Expose
    private Object orderIdEst;
    /**
     * PaymentType and PaymentTypeName are read from separate keys and nothing keeps them
     * consistent; changing one through its setter leaves the other as it was.
     */
    @SerializedName("PaymentType")
    @Expose
    private Integer paymentType;
    @SerializedName("PaymentTypeName")
    @Expose
    private String paymentTypeName;
    /**
     * Double, so a JSON amount of 250 is held as 250.0; a missing key leaves null, and unboxing
     * that to a double throws NullPointerException.
     */
    @SerializedName("Amount")
    @Expose
    private Double amount;
    /**
     * CommissionAmount and PreviousAmount are Object rather than Double, so any arithmetic needs a
     * check and a cast, e.g. ((Number) getCommissionAmount()).doubleValue() when the JSON held a
     * number. If a string arrived there instead, that cast throws ClassCastException.
     */
    @SerializedName("CommissionAmount")
    @Expose
    private Object commissionAmount;
    @SerializedName("PreviousAmount")
    @Expose
    private Object previousAmount;
    /**
     * CreatedBy and CreatedDate are typed Integer and String, while UpdatedBy and UpdatedDate
     * below are Object. The created date stays as raw text, and the updated pair takes whatever
     * JSON shape arrives.
     */
    @SerializedName("CreatedBy")
    @Expose
    private Integer createdBy;
    @SerializedName("CreatedDate")
    @Expose
    private String createdDate;
    @SerializedName("PaymentOrderId")
    @Expose
    private Integer paymentOrderId;
    @SerializedName("PaymentOptionType")
    @Expose
    private String paymentOptionType;
    @SerializedName("ModeOfPayment")
    @Expose
    private String modeOfPayment;
    @SerializedName("AccountDtl")
    @Expose
    private String accountDtl;
    @SerializedName("ResponseDtl")
    @Expose
    private String responseDtl;
    /**
     * Kept as the raw string from the JSON; no status values are checked or mapped here.
     */
    @SerializedName("PaymentStatus")
    @Expose
    private String paymentStatus;
    @SerializedName("UpdatedBy")
    @Expose
    private Object updatedBy;
    @SerializedName("UpdatedDate")
    @Expose
    private Object updatedDate;
    /**
     * Every field from here to the end is Object, so each may be a String, a Double, a Boolean, a
     * map, a list or null depending on the JSON. A numeric id like 12345 comes back as 12345.0
     * with default settings, so calling toString on it gives "12345.0".
     */
    @SerializedName("PlutusTransactionReferenceId")
    @Expose
    private Object plutusTransactionReferenceId;
    @SerializedName("MerchantID")
    @Expose
    private Object merchantID;
    @SerializedName("ClientID")
    @Expose
    private Object clientID;
    @SerializedName("StoreID")
    @Expose
    private Object storeID;
    @SerializedName("SecurityToken")
    @Expose
    private Object securityToken;
    @SerializedName("IMEI")
    @Expose
    private Object imei;

    public Integer getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(Integer uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public Object getOrderIdEst() {
        return orderIdEst;
    }

    public void setOrderIdEst(Object orderIdEst) {
        this.orderIdEst = orderIdEst;
    }

    public Integer getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(Integer paymentType) {
        this.paymentType = paymentType;
    }

    public String getPaymentTypeName() {
        return paymentTypeName;
    }

    public void setPaymentTypeName(String paymentTypeName) {
        this.paymentTypeName = paymentTypeName;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public Object getCommissionAmount() {
        return commissionAmount;
    }

    public void setCommissionAmount(Object commissionAmount) {
        this.commissionAmount = commissionAmount;
    }

    public Object getPreviousAmount() {
        return previousAmount;
    }

    public void setPreviousAmount(Object previousAmount) {
        this.previousAmount = previousAmount;
    }

    public Integer getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(Integer createdBy) {
        this.createdBy = createdBy;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public Integer getPaymentOrderId() {
        return paymentOrderId;
    }

    public void setPaymentOrderId(Integer paymentOrderId) {
        this.paymentOrderId = paymentOrderId;
    }

    public String getPaymentOptionType() {
        return paymentOptionType;
    }

    public void setPaymentOptionType(String paymentOptionType) {
        this.paymentOptionType = paymentOptionType;
    }

    public String getModeOfPayment() {
        return modeOfPayment;
    }

    public void setModeOfPayment(String modeOfPayment) {
        this.modeOfPayment = modeOfPayment;
    }

    public String getAccountDtl() {
        return accountDtl;
    }

    public void setAccountDtl(String accountDtl) {
        this.accountDtl = accountDtl;
    }

    public String getResponseDtl() {
        return responseDtl;
    }

    public void setResponseDtl(String responseDtl) {
        this.responseDtl = responseDtl;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public Object getUpdatedBy() {
        return updatedBy;
    }

    public void setUpdatedBy(Object updatedBy) {
        this.updatedBy = updatedBy;
    }

    public Object getUpdatedDate() {
        return updatedDate;
    }

    public void setUpdatedDate(Object updatedDate) {
        this.updatedDate = updatedDate;
    }

    public Object getPlutusTransactionReferenceId() {
        return plutusTransactionReferenceId;
    }

    public void setPlutusTransactionReferenceId(Object plutusTransactionReferenceId) {
        this.plutusTransactionReferenceId = plutusTransactionReferenceId;
    }

    public Object getMerchantID() {
        return merchantID;
    }

    public void setMerchantID(Object merchantID) {
        this.merchantID = merchantID;
    }

    public Object getClientID() {
        return clientID;
    }

    public void setClientID(Object clientID) {
        this.clientID = clientID;
    }

    public Object getStoreID() {
        return storeID;
    }

    public void setStoreID(Object storeID) {
        this.storeID = storeID;
    }

    public Object getSecurityToken() {
        return securityToken;
    }

    public void setSecurityToken(Object securityToken) {
        this.securityToken = securityToken;
    }

    public Object getImei() {
        return imei;
    }

    public void setImei(Object imei) {
        this.imei = imei;
    }

}
