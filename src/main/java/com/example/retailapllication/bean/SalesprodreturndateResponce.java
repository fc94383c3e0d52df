/*
 * Holds one sale's return-lookup row as Gson reads it: sale and order ids, the bill amount and a
 * nested list of product lines. Each field comes from the JSON key in its annotation, and nothing
 * is checked or computed here.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SalesprodreturndateResponce {

    @SerializedName("BillAmount")
    @Expose
    private Double billAmount;

    @SerializedName("OrderId")
    @Expose
    private String orderId;

    /**
     * Each element of the ProductDetails array becomes a salesreturnProductDetail; the getter
     * returns this same list object.
     */
    @SerializedName("ProductDetails")
    @Expose
    private List<salesreturnProductDetail> productDetails;

    @SerializedName("SalesId")
    @Expose
    private String salesId;

    public Double getBillAmount() {
        return billAmount;
    }

    public void setBillAmount(Double billAmount) {
        this.billAmount = billAmount;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public List<salesreturnProductDetail> getProductDetails() {
        return productDetails;
    }

    public void setProductDetails(List<salesreturnProductDetail> productDetails) {
        this.productDetails = productDetails;
    }

    public String getSalesId() {
        return salesId;
    }

    public void setSalesId(String salesId) {
        this.salesId = salesId;
    }
}
