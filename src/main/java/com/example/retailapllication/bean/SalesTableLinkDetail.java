/*
 * Links a sale to a seating spot as Gson reads it: table id and name, chair name and waiter name,
 * all kept as strings. The accessors only read and replace fields, with no checks, so missing keys
 * leave nulls.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SalesTableLinkDetail {

    @SerializedName("ChairName")
    @Expose
    private String chairName;

    /**
     * TableId is a String, so a numeric id in the JSON is kept as its text and compares as text.
     */
    @SerializedName("TableId")
    @Expose
    private String tableId;

    @SerializedName("TableName")
    @Expose
    private String tableName;

    @SerializedName("WaiterName")
    @Expose
    private String waiterName;

    public String getChairName() {
        return chairName;
    }

    public void setChairName(String chairName) {
        this.chairName = chairName;
    }

    public String getTableId() {
        return tableId;
    }

    public void setTableId(String tableId) {
        this.tableId = tableId;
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
