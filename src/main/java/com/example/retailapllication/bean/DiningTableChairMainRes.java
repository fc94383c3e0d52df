/*
 * Models one table entry from JSON, combining scalar table fields with two nested lists that Gson
 * fills element by element. The elements become ChairLevelSerDetails and TableLevelSerDetail
 * objects. Accessors return and accept the list references themselves, so a change made through a
 * returned list is seen by every holder of this object.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DiningTableChairMainRes {

    @SerializedName("CompId")
    @Expose
    private Integer compId;
    @SerializedName("BranchId")
    @Expose
    private Integer branchId;
    @SerializedName("AppId")
    @Expose
    private Integer appId;
    @SerializedName("ChairCount")
    @Expose
    private Integer chairCount;
    @SerializedName("TableName")
    @Expose
    private String tableName;
    /**
     * TableId is a String while the neighbouring ids are Integer. Gson still reads a JSON number
     * here and stores it as its text.
     */
    @SerializedName("TableId")
    @Expose
    private String tableId;
    /**
     * ChairLevelSer is a single String bound from its own key, separate from the
     * ChairLevelSerDetails list. Nothing here keeps the two in step.
     */
    @SerializedName("ChairLevelSer")
    @Expose
    private String chairLevelSer;
    @SerializedName("DineInType")
    @Expose
    private Integer dineInType;
    @SerializedName("DineInTypeName")
    @Expose
    private String dineInTypeName;
    /**
     * The explicit null initializer matches the default. When the key is missing or null the list
     * stays null rather than empty, so loops over getChairLevelSerDetails() or
     * getTableLevelSerDetails() need a null check first.
     */
    @SerializedName("ChairLevelSerDetails")
    @Expose
    private List<ChairLevelSerDetails> chairLevelSerDetails = null;
    @SerializedName("TableLevelSerDetails")
    @Expose
    private List<TableLevelSerDetail> tableLevelSerDetails = null;

    public Integer getCompId() {
        return compId;
    }

    public void setCompId(Integer compId) {
        this.compId = compId;
    }

    public Integer getBranchId() {
        return branchId;
    }

    public void setBranchId(Integer branchId) {
        this.branchId = branchId;
    }

    public Integer getAppId() {
        return appId;
    }

    public void setAppId(Integer appId) {
        this.appId = appId;
    }

    public Integer getChairCount() {
        return chairCount;
    }

    public void setChairCount(Integer chairCount) {
        this.chairCount = chairCount;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public String getTableId() {
        return tableId;
    }

    public void setTableId(String tableId) {
        this.tableId = tableId;
    }

    public String getChairLevelSer() {
        return chairLevelSer;
    }

    public void setChairLevelSer(String chairLevelSer) {
        this.chairLevelSer = chairLevelSer;
    }

    public Integer getDineInType() {
        return dineInType;
    }

    public void setDineInType(Integer dineInType) {
        this.dineInType = dineInType;
    }

    public String getDineInTypeName() {
        return dineInTypeName;
    }

    public void setDineInTypeName(String dineInTypeName) {
        this.dineInTypeName = dineInTypeName;
    }

    public List<ChairLevelSerDetails> getChairLevelSerDetails() {
        return chairLevelSerDetails;
    }

    public void setChairLevelSerDetails(List<ChairLevelSerDetails> chairLevelSerDetails) {
        this.chairLevelSerDetails = chairLevelSerDetails;
    }

    /**
     * Returns the stored list itself, so adding or removing elements changes this object's
     * contents.
     */
    public List<TableLevelSerDetail> getTableLevelSerDetails() {
        return tableLevelSerDetails;
    }

    public void setTableLevelSerDetails(List<TableLevelSerDetail> tableLevelSerDetails) {
        this.tableLevelSerDetails = tableLevelSerDetails;
    }

}
