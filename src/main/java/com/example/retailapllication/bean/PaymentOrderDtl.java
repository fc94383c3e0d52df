/*
 * Holds one payment record for an order, bound to JSON by Gson through @SerializedName keys and
 * reached through plain getters and setters with no other logic. It declares the same keys as
 * OrderPaymentDtlRes, except that OrderIdEst is typed String here, so a JSON object or array under
 * that key makes deserialization fail instead of being kept as a map or list. Each getter returns
 * the stored reference unchanged, and a key missing from the JSON leaves its field null.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentOrderDtl {
    /**
     * Nullable Integer; a missing key stays null, and unboxing it to int without a check throws
     * NullPointerException.
     */
    @SerializedName("UniqueId")
    @Expose
    private Integer uniqueId;
    @SerializedName("OrderId")
    @Expose
    private String orderId;
    /**
     * A JSON number or boolean here is accepted and stored as its text, so 12345 becomes "12345",
     * while a JSON null leaves the field null.
     */
    @SerializedName("OrderIdEst")
    @Expose
    private String orderIdEst;
    /**
     * PaymentType and PaymentTypeName are set independently, so nothing here keeps the name
     * consistent with the number.
     */
    @SerializedName("PaymentType")
    @Expose
    private Integer paymentType;
    @SerializedName("PaymentTypeName")
    @Expose
    private String paymentTypeName;
    /**
     * A JSON 99 reads as 99.0; CommissionAmount and PreviousAmount below are Object and may arrive
     * as Double, String or null depending on the JSON.
     */
    @SerializedName("Amount")
    @Expose
    private Double amount;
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
     * Raw date text, not parsed; UpdatedDate is Object instead, so the two can hold different
     * runtime types.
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
    /**
     * Stored as sent with no check against any fixed set of values, so a null or unexpected status
     * passes straight through to callers.
     */
    @SerializedName("PaymentStatus")
    @Expose
    private String paymentStatus;
    /**
     * Object, so a numeric id such as 7 comes back as the Double 7.0 rather than the Integer 7
     * that CreatedBy holds, and Integer.valueOf(7).equals(7.0) is false.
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

    public Integer getUniqueId() {
        return uniqueId;
    }

    /**
     * Setters assign with no validation; when serializing, Gson skips null fields unless it is
     * built with serializeNulls.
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

    public String getOrderIdEst() {
        return orderIdEst;
    }

    public void setOrderIdEst(String orderIdEst) {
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
