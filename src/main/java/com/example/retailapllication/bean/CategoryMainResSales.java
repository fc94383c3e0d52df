/*
 * Carries the same JSON-mapped category fields as CategoryMainRes, plus an unannotated uniqueId.
 * It adds a constructor so code can build an entry from a category id, name and uniqueId. Fields
 * the constructor does not set stay null until a setter fills them.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CategoryMainResSales {

    @SerializedName("ProdCat")
    @Expose
    private Integer prodCat;
    @SerializedName("ProdCatName")
    @Expose
    private String prodCatName;
    private Integer uniqueId;
    @SerializedName("AppId")
    @Expose
    private Integer appId;
    @SerializedName("BranchId")
    @Expose
    private Integer branchId;
    @SerializedName("CompId")
    @Expose
    private Integer compId;
    @SerializedName("SmallIcon")
    @Expose
    private String smallIcon;

    /**
     * This is the only constructor and it sets just three fields, so appId, branchId, compId and
     * smallIcon start null. Because it takes arguments, Gson does not call it when parsing.
     */
    public CategoryMainResSales(Integer prodCat, String prodCatName, Integer uniqueId) {
        this.prodCat = prodCat;
        this.prodCatName = prodCatName;
        this.uniqueId = uniqueId;
    }

    public Integer getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(Integer uniqueId) {
        this.uniqueId = uniqueId;
    }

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

    public String getSmallIcon() {
        return smallIcon;
    }

    public void setSmallIcon(String smallIcon) {
        this.smallIcon = smallIcon;
    }
}
