/*
 * Holds one payment record for an order as Gson reads it from or writes it to JSON, with each
 * field bound to a capitalised JSON key through @SerializedName and reached through a plain getter
 * and setter. No method validates, converts or derives anything, so a getter returns exactly what
 * Gson or the last setter stored, and a key absent from the JSON leaves its field null. Fields
 * declared as Object receive whatever shape the JSON value has, so callers must check the runtime
 * type before casting.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Declares the same JSON keys as PaymentOrderDtl; the only type difference is OrderIdEst, held
 * here as Object rather than String.
 */
public class OrderPaymentDtlRes {
    /**
     * Integer rather than int, so a missing or null UniqueId stays null instead of 0; a fractional
     * JSON number under this key makes Gson's deserialization fail.
     */
    @SerializedName("UniqueId")
    @Expose
    private Integer uniqueId;
    @SerializedName("OrderId")
    @Expose
    private String orderId;
    /**
     * Typed Object, so Gson fills it with a String, Double, Boolean, list, map or null according
     * to the JSON value; under Gson's default number handling a number such as 12 comes back as
     * the Double 12.0.
     */
    @SerializedName("OrderIdEst")
    @Expose
    private Object orderIdEst;
    @SerializedName("PaymentType")
    @Expose
    private Integer paymentType;
    @SerializedName("PaymentTypeName")
    @Expose
    private String paymentTypeName;
    /**
     * A JSON integer such as 200 is held as 200.0 and 149.5 stays 149.5; no rounding or currency
     * handling happens in this class.
     */
    @SerializedName("Amount")
    @Expose
    private Double amount;
    /**
     * Unlike Amount this is Object, so it is a Double only when the JSON sends a bare number; a
     * quoted "10.5" arrives as a String and has to be parsed by the caller.
     */
    @SerializedName("CommissionAmount")
    @Expose
    private Object commissionAmount;
    @SerializedName("PreviousAmount")
    @Expose
    private Object previousAmount;
    @SerializedName("CreatedBy")
    @Expose
    private Integer createdBy;
    /**
     * Kept as the raw JSON text with no date parsing, so any comparison or formatting has to parse
     * it first.
     */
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
    @SerializedName("PaymentStatus")
    @Expose
    private String paymentStatus;
    /**
     * CreatedBy is Integer but UpdatedBy is Object, so a numeric id here comes back as a Double (7
     * becomes 7.0) and needs converting before it is compared with CreatedBy.
     */
    @SerializedName("UpdatedBy")
    @Expose
    private Object updatedBy;
    @SerializedName("UpdatedDate")
    @Expose
    private Object updatedDate;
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

    /**
     * Getters return the stored reference as is, with no copy or default, so each of them may
     * return null.
     */
    public Integer getUniqueId() {
        return uniqueId;
    }

    /**
     * Setters assign without checks; a null is kept, and when Gson writes the object back out it
     * omits null fields unless built with serializeNulls.
     */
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
