/*
 * Gson model of one bill for reprint: order and sales ids, sales date, net amount, and lists of
 * product, tax, payment and extra-charge details. Order id, products, sales fields and taxes have
 * getters and setters. Net amount, payments and extra charges have only getters and are filled by
 * Gson alone.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RePrintMainRes {

    /**
     * Order and sales ids are both text and independent of each other.
     */
    @SerializedName("OrderId")
    @Expose
    private String orderId;

    @SerializedName("ProductDetails")
    @Expose
    private List<RePrintProductDetail> productDetails;

    @SerializedName("SalesDate")
    @Expose
    private String salesDate;

    @SerializedName("SalesId")
    @Expose
    private String salesId;

    @SerializedName("TaxDetails")
    @Expose
    private List<RePrintTaxDetails> taxDetails;

    @SerializedName("OrderPaymentDtl")
    @Expose
    private List<OrderPaymentDtl> orderPaymentDtl;

    /**
     * Boxed Double, so a bill without this key gives null from getNetAmount rather than 0.0.
     */
    @SerializedName("NetAmount")
    @Expose
    private Double netAmount;

    /**
     * Null when the key is absent, so callers iterating it need a null check.
     */
    @SerializedName("ExtraChargeDetails")
    @Expose
    private List<ExtraChargeDetail> extraChargeDetails;

    public Double getNetAmount() {
        return netAmount;
    }

    public List<ExtraChargeDetail> getExtraChargeDetails() {
        return extraChargeDetails;
    }

    public List<OrderPaymentDtl> getOrderPaymentDtl() {
        return orderPaymentDtl;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public List<RePrintProductDetail> getProductDetails() {
        return productDetails;
    }

    public void setProductDetails(List<RePrintProductDetail> productDetails) {
        this.productDetails = productDetails;
    }

    public String getSalesDate() {
        return salesDate;
    }

    public void setSalesDate(String salesDate) {
        this.salesDate = salesDate;
    }

    public String getSalesId() {
        return salesId;
    }

    public void setSalesId(String salesId) {
        this.salesId = salesId;
    }

    public List<RePrintTaxDetails> getTaxDetails() {
        return taxDetails;
    }

    public void setTaxDetails(List<RePrintTaxDetails> taxDetails) {
        this.taxDetails = taxDetails;
    }
}
