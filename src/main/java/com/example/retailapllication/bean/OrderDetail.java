/*
 * Holds one order as Gson maps it from JSON: money totals, customer or supplier identity, order
 * id, payment status and three nested lists for line items, extra charges and sales table links.
 * Each nested list is parsed into its own bean type, so a change to a key or type here must match
 * those beans and the server JSON. Nothing is computed or checked in this class; every field is
 * null when its key is absent.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderDetail {

    /**
     * The amounts are boxed Doubles, so a missing key gives null, and unboxing it in arithmetic
     * throws NullPointerException; no total is derived or cross-checked here.
     */
    @SerializedName("BillAmount")
    @Expose
    private Double billAmount;

    /**
     * Kept as a String, so an id is passed through exactly as the server sent it, leading zeros
     * included.
     */
    @SerializedName("CustSuppId")
    @Expose
    private String custSuppId;

    @SerializedName("CustSuppName")
    @Expose
    private String custSuppName;

    /**
     * Nested arrays are parsed element by element into ExtraChargeDetail objects; an absent key
     * leaves null rather than an empty list, so callers must check for null before iterating.
     */
    @SerializedName("ExtraChargeDetails")
    @Expose
    private List<ExtraChargeDetail> extraChargeDetails;

    @SerializedName("NetAmount")
    @Expose
    private Double netAmount;

    /**
     * The line items of the order; like the other lists, the getter hands back the same list
     * object that was parsed or set, not a copy.
     */
    @SerializedName("OrderDtlDetails")
    @Expose
    private List<OrderDtlDetail> orderDtlDetails;

    @SerializedName("OrderId")
    @Expose
    private String orderId;

    /**
     * A free-form string; no set of allowed values is enforced in this class.
     */
    @SerializedName("PaymentStatus")
    @Expose
    private String paymentStatus;

    @SerializedName("SalesTableLinkDetails")
    @Expose
    private List<SalesTableLinkDetail> salesTableLinkDetails;

    @SerializedName("TaxAmount")
    @Expose
    private Double taxAmount;

    public Double getBillAmount() {
        return billAmount;
    }

    public void setBillAmount(Double billAmount) {
        this.billAmount = billAmount;
    }

    public String getCustSuppId() {
        return custSuppId;
    }

    public void setCustSuppId(String custSuppId) {
        this.custSuppId = custSuppId;
    }

    public String getCustSuppName() {
        return custSuppName;
    }

    public void setCustSuppName(String custSuppName) {
        this.custSuppName = custSuppName;
    }

    public List<ExtraChargeDetail> getExtraChargeDetails() {
        return extraChargeDetails;
    }

    public void setExtraChargeDetails(List<ExtraChargeDetail> extraChargeDetails) {
        this.extraChargeDetails = extraChargeDetails;
    }

    public Double getNetAmount() {
        return netAmount;
    }

    public void setNetAmount(Double netAmount) {
        this.netAmount = netAmount;
    }

    public List<OrderDtlDetail> getOrderDtlDetails() {
        return orderDtlDetails;
    }

    public void setOrderDtlDetails(List<OrderDtlDetail> orderDtlDetails) {
        this.orderDtlDetails = orderDtlDetails;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public List<SalesTableLinkDetail> getSalesTableLinkDetails() {
        return salesTableLinkDetails;
    }

    public void setSalesTableLinkDetails(List<SalesTableLinkDetail> salesTableLinkDetails) {
        this.salesTableLinkDetails = salesTableLinkDetails;
    }

    public Double getTaxAmount() {
        return taxAmount;
    }

    public void setTaxAmount(Double taxAmount) {
        this.taxAmount = taxAmount;
    }
}
