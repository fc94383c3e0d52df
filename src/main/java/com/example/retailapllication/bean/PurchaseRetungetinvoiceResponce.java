/*
 * One invoice fetched for a purchase return: supplier id, name, mobile and GSTIN, invoice number
 * and date, payment type as both a numeric code and a display name, net and tax amounts, and a
 * ProdDetails line list. Amounts and the payment code are boxed types, so any absent key leaves
 * null, and unboxing it throws NullPointerException.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PurchaseRetungetinvoiceResponce {

    @SerializedName("CustSuppId")
    @Expose
    private String custSuppId;

    @SerializedName("CustSuppMobile")
    @Expose
    private String custSuppMobile;

    /**
     * InvoiceDate is kept as text and is not parsed.
     */
    @SerializedName("InvoiceDate")
    @Expose
    private String invoiceDate;

    @SerializedName("InvoiceNo")
    @Expose
    private String invoiceNo;

    /**
     * NetAmount and TaxAmount come as separate values, and nothing here derives one from the
     * other, so a pre-tax figure such as 118.0 - 18.0 = 100.0 is left to the caller.
     */
    @SerializedName("NetAmount")
    @Expose
    private Double netAmount;

    @SerializedName("PaymentTypeName")
    @Expose
    private String paymentTypeName;

    /**
     * Uses the same ProdDetail element type as PurchaseEntryresponce, so line items of purchase
     * entries and returns share one shape.
     */
    @SerializedName("ProdDetails")
    @Expose
    private List<ProdDetail> prodDetails;

    @SerializedName("TaxAmount")
    @Expose
    private Double taxAmount;

    /**
     * PaymentType holds the numeric code and PaymentTypeName its text; Gson fills each one
     * separately, so nothing checks them against each other.
     */
    @SerializedName("PaymentType")
    @Expose
    private Integer paymentType;

    @SerializedName("CustSuppName")
    @Expose
    private String custSuppName;

    @SerializedName("SuppGSTIN")
    @Expose
    private String suppGSTIN;

    public String getCustSuppId() {
        return custSuppId;
    }

    public void setCustSuppId(String custSuppId) {
        this.custSuppId = custSuppId;
    }

    public String getCustSuppMobile() {
        return custSuppMobile;
    }

    public void setCustSuppMobile(String custSuppMobile) {
        this.custSuppMobile = custSuppMobile;
    }

    public String getInvoiceDate() {
        return invoiceDate;
    }

    public void setInvoiceDate(String invoiceDate) {
        this.invoiceDate = invoiceDate;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    public Double getNetAmount() {
        return netAmount;
    }

    public void setNetAmount(Double netAmount) {
        this.netAmount = netAmount;
    }

    public String getPaymentTypeName() {
        return paymentTypeName;
    }

    public void setPaymentTypeName(String paymentTypeName) {
        this.paymentTypeName = paymentTypeName;
    }

    public List<ProdDetail> getProdDetails() {
        return prodDetails;
    }

    public void setProdDetails(List<ProdDetail> prodDetails) {
        this.prodDetails = prodDetails;
    }

    public Double getTaxAmount() {
        return taxAmount;
    }

    public void setTaxAmount(Double taxAmount) {
        this.taxAmount = taxAmount;
    }

    public Integer getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(Integer paymentType) {
        this.paymentType = paymentType;
    }

    public String getCustSuppName() {
        return custSuppName;
    }

    public void setCustSuppName(String custSuppName) {
        this.custSuppName = custSuppName;
    }

    public String getSuppGSTIN() {
        return suppGSTIN;
    }

    public void setSuppGSTIN(String suppGSTIN) {
        this.suppGSTIN = suppGSTIN;
    }
}
