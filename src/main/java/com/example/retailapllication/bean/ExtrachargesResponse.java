/*
 * Maps one stored extra charge: its type, price and tax details, a unique id and status, the app,
 * company and branch ids, and the creating and updating user ids. Gson fills every field from its
 * named key. The class computes nothing, so any tax amount or total from Price and TaxPercentage
 * is left to its readers.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ExtrachargesResponse {

    @SerializedName("ActiveStatus")
    @Expose
    private String activeStatus;

    /**
     * The ids and user fields are boxed Integers: a missing key stays null, and unboxing such a
     * value into an int throws NullPointerException.
     */
    @SerializedName("AppId")
    @Expose
    private Integer appId;

    @SerializedName("BranchId")
    @Expose
    private Integer branchId;

    @SerializedName("CompId")
    @Expose
    private Integer compId;

    @SerializedName("CreatedBy")
    @Expose
    private Integer createdBy;

    @SerializedName("ExtraChargeType")
    @Expose
    private String extraChargeType;

    /**
     * Price and TaxPercentage are Doubles, so a JSON value of 100 or 100.5 both parse; binary
     * rounding means decimal amounts may not be exact, e.g. 0.1 + 0.2 gives 0.30000000000000004.
     */
    @SerializedName("Price")
    @Expose
    private Double price;

    @SerializedName("TaxId")
    @Expose
    private String taxId;

    @SerializedName("TaxIdName")
    @Expose
    private String taxIdName;

    /**
     * Holds the rate as sent, e.g. 18.0; the class neither divides it by 100 nor applies it to
     * Price.
     */
    @SerializedName("TaxPercentage")
    @Expose
    private Double taxPercentage;

    /**
     * UniqueId is a String even though the other ids are Integers, so compare it with equals.
     */
    @SerializedName("UniqueId")
    @Expose
    private String uniqueId;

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

    public Integer getCompId() {
        return compId;
    }

    public void setCompId(Integer compId) {
        this.compId = compId;
    }

    public Integer getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(Integer createdBy) {
        this.createdBy = createdBy;
    }

    public String getExtraChargeType() {
        return extraChargeType;
    }

    public void setExtraChargeType(String extraChargeType) {
        this.extraChargeType = extraChargeType;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public String getTaxId() {
        return taxId;
    }

    public void setTaxId(String taxId) {
        this.taxId = taxId;
    }

    public String getTaxIdName() {
        return taxIdName;
    }

    public void setTaxIdName(String taxIdName) {
        this.taxIdName = taxIdName;
    }

    public Double getTaxPercentage() {
        return taxPercentage;
    }

    public void setTaxPercentage(Double taxPercentage) {
        this.taxPercentage = taxPercentage;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public Integer getUpdatedBy() {
        return updatedBy;
    }

    public void setUpdatedBy(Integer updatedBy) {
        this.updatedBy = updatedBy;
    }
}
