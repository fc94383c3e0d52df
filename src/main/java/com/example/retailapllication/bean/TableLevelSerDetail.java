/*
 * Gson response wrapper holding the list read from the JSON key "OrderDetails"; the list stays
 * null when the key is absent, so callers must check it.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TableLevelSerDetail {

    @SerializedName("OrderDetails")
    @Expose
    private List<OrderDetail> orderDetails;

    public List<OrderDetail> getOrderDetails() {
        return orderDetails;
    }

    public void setOrderDetails(List<OrderDetail> orderDetails) {
        this.orderDetails = orderDetails;
    }
}
