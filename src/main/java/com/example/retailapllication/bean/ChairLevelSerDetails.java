/*
 * Describes one chair with its id, its name, the table id it is listed under and a nested list of
 * OrderDetail entries, each read by Gson from a capitalised JSON key.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChairLevelSerDetails {

    @SerializedName("ChairId")
    @Expose
    private String chairId;

    @SerializedName("ChairName")
    @Expose
    private String chairName;

    /**
     * A nested JSON array mapped element by element to OrderDetail; it is null, not empty, when
     * the chair object carries no OrderDetails key.
     */
    @SerializedName("OrderDetails")
    @Expose
    private List<OrderDetail> orderDetails;

    /**
     * ChairId and TableId are kept as strings exactly as sent, not parsed into numbers.
     */
    @SerializedName("TableId")
    @Expose
    private String tableId;

    public String getChairId() {
        return chairId;
    }

    public void setChairId(String chairId) {
        this.chairId = chairId;
    }

    public String getChairName() {
        return chairName;
    }

    public void setChairName(String chairName) {
        this.chairName = chairName;
    }

    public List<OrderDetail> getOrderDetails() {
        return orderDetails;
    }

    public void setOrderDetails(List<OrderDetail> orderDetails) {
        this.orderDetails = orderDetails;
    }

    public String getTableId() {
        return tableId;
    }

    public void setTableId(String tableId) {
        this.tableId = tableId;
    }
}
