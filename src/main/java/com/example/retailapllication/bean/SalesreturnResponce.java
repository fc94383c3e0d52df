/*
 * Pairs an order id with its product lines as Gson reads them from JSON, with plain accessors.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SalesreturnResponce {

    @SerializedName("OrderId")
    @Expose
    private String orderId;

    /**
     * Each ProductDetails element becomes a Salesreturnproddetails; a missing key leaves null, not
     * an empty list.
     */
    @SerializedName("ProductDetails")
    @Expose
    private List<Salesreturnproddetails> productDetails;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public List<Salesreturnproddetails> getProductDetails() {
        return productDetails;
    }

    public void setProductDetails(List<Salesreturnproddetails> productDetails) {
        this.productDetails = productDetails;
    }
}
