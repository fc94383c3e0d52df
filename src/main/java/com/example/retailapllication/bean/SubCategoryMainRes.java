/*
 * Maps one subcategory record from JSON through Gson. It holds numeric category and subcategory
 * codes, the subcategory name, and three Integer scope ids. Getters and setters only store and
 * return values, with no lookup or validation.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubCategoryMainRes {

    /**
     * ProdCat and ProdSubCat are Integers, so a quoted number such as "3" still parses.
     * Non-numeric text or a fraction such as 1.5 makes Gson throw.
     */
    @SerializedName("ProdCat")
    @Expose
    private Integer prodCat;
    @SerializedName("ProdSubCat")
    @Expose
    private Integer prodSubCat;
    @SerializedName("ProdSubCatName")
    @Expose
    private String prodSubCatName;
    @SerializedName("CompId")
    @Expose
    private Integer compId;
    @SerializedName("BranchId")
    @Expose
    private Integer branchId;
    /**
     * Like the other Integer ids, it stays null when absent from the JSON, so unboxing it needs a
     * null check.
     */
    @SerializedName("AppId")
    @Expose
    private Integer appId;



    public Integer getProdCat() {
        return prodCat;
    }

    public void setProdCat(Integer prodCat) {
        this.prodCat = prodCat;
    }

    public Integer getProdSubCat() {
        return prodSubCat;
    }

    public void setProdSubCat(Integer prodSubCat) {
        this.prodSubCat = prodSubCat;
    }

    public String getProdSubCatName() {
        return prodSubCatName;
    }

    public void setProdSubCatName(String prodSubCatName) {
        this.prodSubCatName = prodSubCatName;
    }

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

}
