/*
 * Holds a date-wise order summary decoded by Gson: four totals bound to fixed JSON keys, plus a
 * list of per-order entries, with each accessor reading or writing one field. Absent keys leave
 * fields null, including the list, so callers check before unboxing or iterating.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DateWiseMainRes {

    @SerializedName("TotalBillAmount")
    @Expose
    private Double totalBillAmount;
    @SerializedName("TotalNetAmount")
    @Expose
    private Double totalNetAmount;
    @SerializedName("Orders")
    @Expose
    private Integer orders;
    @SerializedName("TaxAmount")
    @Expose
    private Double taxAmount;
    /**
     * Gson creates one DateWiseMainOrderDetailScreen per array element, and nothing checks that
     * Orders equals the list size.
     */
    @SerializedName("OrderDetails")
    @Expose
    private List<DateWiseMainOrderDetailScreen> orderDetails;
    public Double getTotalBillAmount() {
        return totalBillAmount;
    }

    public void setTotalBillAmount(Double totalBillAmount) {
        this.totalBillAmount = totalBillAmount;
    }
    public Double getTotalNetAmount() {
        return totalNetAmount;
    }

    public void setTotalNetAmount(Double totalNetAmount) {
        this.totalNetAmount = totalNetAmount;
    }
    public Integer getOrders() {
        return orders;
    }

    public void setOrders(Integer orders) {
        this.orders = orders;
    }

    public Double getTaxAmount() {
        return taxAmount;
    }

    public void setTaxAmount(Double taxAmount) {
        this.taxAmount = taxAmount;
    }

    public List<DateWiseMainOrderDetailScreen> getOrderDetails() {
        return orderDetails;
    }

    public void setOrderDetails(List<DateWiseMainOrderDetailScreen> orderDetails) {
        this.orderDetails = orderDetails;
    }
}
