/*
 * Holds one cancelled sale as Gson reads it from JSON: ids and customer or supplier details,
 * amounts, dates kept as text, and two nested lists for payment lines and product lines. Every
 * field comes from the JSON key named in its annotation, and the accessors read and replace fields
 * with no checks or arithmetic. No relation between the amounts is enforced or computed here; each
 * total is stored exactly as the response gives it. Since all fields are reference types, any key
 * absent from the JSON leaves its field null, and callers that unbox a number must handle that.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SalesProductCancelRes {

    /**
     * AppId, BookingType, BranchId, CompId and ServiceProvider are Integers, so a JSON value above
     * 2147483647 or with a fraction makes Gson throw instead of filling the bean.
     */
    @SerializedName("AppId")
    @Expose
    private Integer appId;

    /**
     * Amount fields are Doubles; a numeric string such as "12.50" is still parsed to 12.5, but
     * non-numeric text fails the parse.
     */
    @SerializedName("BillAmount")
    @Expose
    private Double billAmount;

    @SerializedName("BookingType")
    @Expose
    private Integer bookingType;

    @SerializedName("BranchId")
    @Expose
    private Integer branchId;

    @SerializedName("CompId")
    @Expose
    private Integer compId;

    /**
     * CustSuppId is a String although the other ids are Integers, so a JSON number here is kept as
     * its text.
     */
    @SerializedName("CustSuppId")
    @Expose
    private String custSuppId;

    @SerializedName("CustSuppName")
    @Expose
    private String custSuppName;

    @SerializedName("GivenAmt")
    @Expose
    private Double givenAmt;

    @SerializedName("NetAmount")
    @Expose
    private Double netAmount;

    @SerializedName("OrderId")
    @Expose
    private String orderId;

    /**
     * Each element of the OrderPaymentDtl array becomes a PaymentOrderDtl; an empty JSON array
     * gives an empty list, while a missing key gives null.
     */
    @SerializedName("OrderPaymentDtl")
    @Expose
    private List<PaymentOrderDtl> orderPaymentDtl;

    @SerializedName("OrderType")
    @Expose
    private String orderType;

    /**
     * Each element of the ProductDetails array becomes a ProductDetailCancelRes, in the order the
     * array lists them.
     */
    @SerializedName("ProductDetails")
    @Expose
    private List<ProductDetailCancelRes> productDetails;

    @SerializedName("RefundAmount")
    @Expose
    private Double refundAmount;

    /**
     * SalesDate is kept as the raw string from the response and is never parsed here.
     */
    @SerializedName("SalesDate")
    @Expose
    private String salesDate;

    @SerializedName("SalesId")
    @Expose
    private String salesId;

    @SerializedName("ServiceProvider")
    @Expose
    private Integer serviceProvider;

    @SerializedName("TaxAmount")
    @Expose
    private Double taxAmount;

    @SerializedName("VatAmount")
    @Expose
    private Double vatAmount;

    public Integer getAppId() {
        return appId;
    }

    public void setAppId(Integer appId) {
        this.appId = appId;
    }

    public Double getBillAmount() {
        return billAmount;
    }

    public void setBillAmount(Double billAmount) {
        this.billAmount = billAmount;
    }

    public Integer getBookingType() {
        return bookingType;
    }

    public void setBookingType(Integer bookingType) {
        this.bookingType = bookingType;
    }

    public Integer getBranchId() {
        return branchId;
    }

    public void setBranchId(Integer branchId) {
        this.branchId = branchId;
    }

    public Integer getCompId() {
        return compId;
    }

    public void setCompId(Integer compId) {
        this.compId = compId;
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

    public Double getGivenAmt() {
        return givenAmt;
    }

    public void setGivenAmt(Double givenAmt) {
        this.givenAmt = givenAmt;
    }

    public Double getNetAmount() {
        return netAmount;
    }

    public void setNetAmount(Double netAmount) {
        this.netAmount = netAmount;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or removing from it changes this
     * bean.
     */
    public List<PaymentOrderDtl> getOrderPaymentDtl() {
        return orderPaymentDtl;
    }

    public void setOrderPaymentDtl(List<PaymentOrderDtl> orderPaymentDtl) {
        this.orderPaymentDtl = orderPaymentDtl;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public List<ProductDetailCancelRes> getProductDetails() {
        return productDetails;
    }

    /**
     * Stores the given list reference as is; later changes to that list show through this bean.
     */
    public void setProductDetails(List<ProductDetailCancelRes> productDetails) {
        this.productDetails = productDetails;
    }

    public Double getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(Double refundAmount) {
        this.refundAmount = refundAmount;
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

    public Integer getServiceProvider() {
        return serviceProvider;
    }

    public void setServiceProvider(Integer serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    public Double getTaxAmount() {
        return taxAmount;
    }

    public void setTaxAmount(Double taxAmount) {
        this.taxAmount = taxAmount;
    }

    public Double getVatAmount() {
        return vatAmount;
    }

    public void setVatAmount(Double vatAmount) {
        this.vatAmount = vatAmount;
    }
}
