/*
 * Holds one purchase-return record that Gson reads from or writes to JSON: supplier, payment,
 * amount and remark fields, plus nested address and return-line lists typed to AddressDetail and
 * ReturnDetail, so Gson builds those objects too. Each field is bound to a capitalised JSON key
 * through @SerializedName, and the getters and setters only read and replace fields with no checks
 * or conversion. No field is derived from another, so BillAmt, TaxAmt, DisAmount and TotalAmount
 * are stored exactly as received and nothing here keeps them consistent.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The annotation only silences unused-member warnings and has no effect at run time.
 */
@SuppressWarnings("unused")
public class PurchasereturnResponse {

    /**
     * Stays null, not empty, when the JSON has no AddressDetails key, so code that loops over it
     * must check for null first.
     */
    @SerializedName("AddressDetails")
    @Expose
    private List<AddressDetail> addressDetails = null;
    @SerializedName("AppId")
    @Expose
    private Integer appId;
    /**
     * Boxed Double, so a missing or null BillAmt stays null, and unboxing it into a double throws
     * NullPointerException.
     */
    @SerializedName("BillAmt")
    @Expose
    private Double billAmt;
    @SerializedName("BranchId")
    @Expose
    private Integer branchId;
    @SerializedName("CompId")
    @Expose
    private Integer compId;
    @SerializedName("DisAmount")
    @Expose
    private Double disAmount;
    @SerializedName("FYStatus")
    @Expose
    private String fYStatus;
    @SerializedName("InvoiceNo")
    @Expose
    private String invoiceNo;
    @SerializedName("PaymentMode")
    @Expose
    private Integer paymentMode;
    @SerializedName("PaymentModeName")
    @Expose
    private String paymentModeName;
    @SerializedName("PaymentStatus")
    @Expose
    private String paymentStatus;
    @SerializedName("PurReturnDate")
    @Expose
    private String purReturnDate;
    @SerializedName("PurReturnId")
    @Expose
    private String purReturnId;
    @SerializedName("Remarks")
    @Expose
    private String remarks;
    /**
     * Like addressDetails, null when the ReturnDetails key is absent.
     */
    @SerializedName("ReturnDetails")
    @Expose
    private List<ReturnDetail> returnDetails = null;
    /**
     * Typed Object, so Gson stores whatever JSON value arrives: null, a String, a Double for any
     * number, or a map or list for nested JSON; callers must test the type before casting.
     */
    @SerializedName("SuppGSTIN")
    @Expose
    private Object suppGSTIN;
    @SerializedName("SuppId")
    @Expose
    private String suppId;
    /**
     * Same open Object typing as suppGSTIN, so a numeric value in the JSON comes back as a Double,
     * not a String.
     */
    @SerializedName("SuppMobile")
    @Expose
    private Object suppMobile;
    @SerializedName("SuppName")
    @Expose
    private String suppName;
    @SerializedName("TaxAmt")
    @Expose
    private Double taxAmt;
    @SerializedName("TaxType")
    @Expose
    private Integer taxType;
    @SerializedName("TotalAmount")
    @Expose
    private Double totalAmount;

    public Integer getAppId() {
        return appId;
    }

    public void setAppId(Integer appId) {
        this.appId = appId;
    }

    public Integer getCompId() {
        return compId;
    }

    public void setCompId(Integer compId) {
        this.compId = compId;
    }

    public Integer getBranchId() {
        return branchId;
    }

    public void setBranchId(Integer branchId) {
        this.branchId = branchId;
    }

    public String getFYStatus() {
        return fYStatus;
    }

    public void setFYStatus(String fYStatus) {
        this.fYStatus = fYStatus;
    }

    public String getPurReturnId() {
        return purReturnId;
    }

    public void setPurReturnId(String purReturnId) {
        this.purReturnId = purReturnId;
    }

    public String getPurReturnDate() {
        return purReturnDate;
    }

    public void setPurReturnDate(String purReturnDate) {
        this.purReturnDate = purReturnDate;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    public String getSuppId() {
        return suppId;
    }

    public void setSuppId(String suppId) {
        this.suppId = suppId;
    }

    public String getSuppName() {
        return suppName;
    }

    public void setSuppName(String suppName) {
        this.suppName = suppName;
    }

    /**
     * Returns the raw Object Gson produced; no conversion to String happens here.
     */
    public Object getSuppMobile() {
        return suppMobile;
    }

    public void setSuppMobile(Object suppMobile) {
        this.suppMobile = suppMobile;
    }

    public Object getSuppGSTIN() {
        return suppGSTIN;
    }

    public void setSuppGSTIN(Object suppGSTIN) {
        this.suppGSTIN = suppGSTIN;
    }

    public Double getBillAmt() {
        return billAmt;
    }

    public void setBillAmt(Double billAmt) {
        this.billAmt = billAmt;
    }

    public Double getTaxAmt() {
        return taxAmt;
    }

    public void setTaxAmt(Double taxAmt) {
        this.taxAmt = taxAmt;
    }

    public Double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(Double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public Integer getTaxType() {
        return taxType;
    }

    public void setTaxType(Integer taxType) {
        this.taxType = taxType;
    }

    public Double getDisAmount() {
        return disAmount;
    }

    public void setDisAmount(Double disAmount) {
        this.disAmount = disAmount;
    }

    public Integer getPaymentMode() {
        return paymentMode;
    }

    public void setPaymentMode(Integer paymentMode) {
        this.paymentMode = paymentMode;
    }

    public String getPaymentModeName() {
        return paymentModeName;
    }

    public void setPaymentModeName(String paymentModeName) {
        this.paymentModeName = paymentModeName;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this object.
     */
    public List<AddressDetail> getAddressDetails() {
        return addressDetails;
    }

    public void setAddressDetails(List<AddressDetail> addressDetails) {
        this.addressDetails = addressDetails;
    }

    public List<ReturnDetail> getReturnDetails() {
        return returnDetails;
    }

    /**
     * Stores the caller's list reference as given, with no copy; null is accepted.
     */
    public void setReturnDetails(List<ReturnDetail> returnDetails) {
        this.returnDetails = returnDetails;
    }

}
