/*
 * Holds one JSON entry with an Integer category id, its name, a SmallIcon string and three Integer
 * scope ids, mapped by Gson through @SerializedName. The accessors only read or replace each
 * field.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CategoryMainRes {

    @SerializedName("ProdCat")
    @Expose
    private Integer prodCat;
    @SerializedName("ProdCatName")
    @Expose
    private String prodCatName;
    /**
     * SmallIcon is stored as the raw string from the JSON, and nothing here loads or checks it.
     */
    @SerializedName("SmallIcon")
    @Expose
    private String smallIcon;
    /**
     * AppId, BranchId and CompId are boxed and stay null when absent, so null-check them before
     * unboxing.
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

    public Integer getProdCat() {
        return prodCat;
    }

    public void setProdCat(Integer prodCat) {
        this.prodCat = prodCat;
    }

    public String getProdCatName() {
        return prodCatName;
    }

    public void setProdCatName(String prodCatName) {
        this.prodCatName = prodCatName;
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

    /**
     * The accessors for smallIcon come after the id accessors, even though it is the third field
     * declared.
     */
    public String getSmallIcon() {
        return smallIcon;
    }

    public void setSmallIcon(String smallIcon) {
        this.smallIcon = smallIcon;
    }
}
