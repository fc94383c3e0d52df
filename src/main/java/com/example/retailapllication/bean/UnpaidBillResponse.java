/*
 * One unpaid order read by Gson: its order id, its net amount, and two nested lists of
 * UnpaidBillProductDetail and SalesTableLinkDetail rows that Gson builds from the JSON arrays
 * under ProductDetails and SalesTableLinkDetails.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UnpaidBillResponse {

    /**
     * Null when NetAmount is absent; unboxing it to add up a total throws NullPointerException.
     */
    @SerializedName("NetAmount")
    @Expose
    private Double netAmount;

    @SerializedName("OrderId")
    @Expose
    private String orderId;

    @SerializedName("ProductDetails")
    @Expose
    private List<UnpaidBillProductDetail> productDetails;

    /**
     * Either list is null, not empty, when its key is missing from the JSON.
     */
    @SerializedName("SalesTableLinkDetails")
    @Expose
    private List<SalesTableLinkDetail> salesTableLinkDetails;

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

    public List<UnpaidBillProductDetail> getProductDetails() {
        return productDetails;
    }

    public void setProductDetails(List<UnpaidBillProductDetail> productDetails) {
        this.productDetails = productDetails;
    }

    public List<SalesTableLinkDetail> getSalesTableLinkDetails() {
        return salesTableLinkDetails;
    }

    public void setSalesTableLinkDetails(List<SalesTableLinkDetail> salesTableLinkDetails) {
        this.salesTableLinkDetails = salesTableLinkDetails;
    }
}
