/*
 * Maps one order record with OrderId, OrderType, SalesDate and a ProductDetails list of
 * ProductDetailEway rows; Gson fills each field from its named key.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EWAYbillDatum {

    @SerializedName("OrderId")
    @Expose
    private String orderId;

    @SerializedName("OrderType")
    @Expose
    private String orderType;

    /**
     * Null if the record lacks ProductDetails; an empty JSON array gives an empty list instead.
     */
    @SerializedName("ProductDetails")
    @Expose
    private List<ProductDetailEway> productDetails;

    /**
     * SalesDate is kept as the raw string, so any date format or time zone handling is left to the
     * reader.
     */
    @SerializedName("SalesDate")
    @Expose
    private String salesDate;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public List<ProductDetailEway> getProductDetails() {
        return productDetails;
    }

    public void setProductDetails(List<ProductDetailEway> productDetails) {
        this.productDetails = productDetails;
    }

    public String getSalesDate() {
        return salesDate;
    }

    public void setSalesDate(String salesDate) {
        this.salesDate = salesDate;
    }
}
