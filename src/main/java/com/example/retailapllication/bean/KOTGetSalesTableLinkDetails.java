/*
 * Pairs a sales id with a table name and a waiter name, each read as a string from its JSON key.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class KOTGetSalesTableLinkDetails {

    /**
     * SalesId is kept as text, so an id of 57 in the JSON arrives as "57" and must be compared
     * with String.equals, not ==.
     */
    @SerializedName("SalesId")
    @Expose
    private String salesId;

    @SerializedName("TableName")
    @Expose
    private String tableName;

    @SerializedName("WaiterName")
    @Expose
    private String waiterName;

    public String getSalesId() {
        return salesId;
    }

    public void setSalesId(String salesId) {
        this.salesId = salesId;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public String getWaiterName() {
        return waiterName;
    }

    public void setWaiterName(String waiterName) {
        this.waiterName = waiterName;
    }
}
