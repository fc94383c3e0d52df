/*
 * Maps one dine-in table record: ids for app, company and branch, the table id and name, the
 * dine-in type as both number and name, a chair count, and chair-level data as a string plus a
 * ChairLevelSerDetail list. Gson fills it by the keys in each @SerializedName, and the getters
 * return exactly those values, with no derived or computed fields.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DineInResponseGet {

    @SerializedName("ActiveStatus")
    @Expose
    private String activeStatus;

    /**
     * Numeric ids are boxed Integers, so a missing or null key stays null, and unboxing one into
     * an int on a reply that lacks it throws NullPointerException.
     */
    @SerializedName("AppId")
    @Expose
    private Integer appId;

    @SerializedName("BranchId")
    @Expose
    private Integer branchId;

    @SerializedName("ChairCount")
    @Expose
    private Integer chairCount;

    /**
     * ChairLevelSer and ChairLevelSerDetails are separate keys; nothing here keeps the string and
     * the list consistent with each other.
     */
    @SerializedName("ChairLevelSer")
    @Expose
    private String chairLevelSer;

    @SerializedName("ChairLevelSerDetails")
    @Expose
    private List<ChairLevelSerDetail> chairLevelSerDetails;

    @SerializedName("CompId")
    @Expose
    private Integer compId;

    /**
     * The same DineInType and DineInTypeName key pair appears in DiningTableTypeMainRes, so both
     * classes read the type from identical JSON names.
     */
    @SerializedName("DineInType")
    @Expose
    private Integer dineInType;

    @SerializedName("DineInTypeName")
    @Expose
    private String dineInTypeName;

    /**
     * TableId is a String while the other ids are Integers, so compare it with equals, not ==.
     */
    @SerializedName("TableId")
    @Expose
    private String tableId;

    @SerializedName("TableName")
    @Expose
    private String tableName;

    @SerializedName("UpdatedBy")
    @Expose
    private Integer updatedBy;

    public String getActiveStatus() {
        return activeStatus;
    }

    public void setActiveStatus(String activeStatus) {
        this.activeStatus = activeStatus;
    }

    public Integer getAppId() {
        return appId;
    }

    public void setAppId(Integer appId) {
        this.appId = appId;
    }

    public Integer getBranchId() {
        return branchId;
    }

    public void setBranchId(Integer branchId) {
        this.branchId = branchId;
    }

    public Integer getChairCount() {
        return chairCount;
    }

    public void setChairCount(Integer chairCount) {
        this.chairCount = chairCount;
    }

    public String getChairLevelSer() {
        return chairLevelSer;
    }

    public void setChairLevelSer(String chairLevelSer) {
        this.chairLevelSer = chairLevelSer;
    }

    public List<ChairLevelSerDetail> getChairLevelSerDetails() {
        return chairLevelSerDetails;
    }

    public void setChairLevelSerDetails(List<ChairLevelSerDetail> chairLevelSerDetails) {
        this.chairLevelSerDetails = chairLevelSerDetails;
    }

    public Integer getCompId() {
        return compId;
    }

    public void setCompId(Integer compId) {
        this.compId = compId;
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

    public Integer getUpdatedBy() {
        return updatedBy;
    }

    public void setUpdatedBy(Integer updatedBy) {
        this.updatedBy = updatedBy;
    }
}
