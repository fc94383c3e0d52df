/*
 * Holds one JSON record for Gson: each annotated field takes the value under the key in its
 * @SerializedName, and every getter and setter only reads or writes that field with no checks or
 * conversion. The record nests a list of recyclerdroptwo entries under "ProductDetails", so one
 * parse of the outer object also builds its inner entries. Boxed Integer and Double fields stay
 * null when the key is missing or JSON null, so callers must check before unboxing to int or
 * double.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class recyclerdropONE {


    /**
     * Integer fields go through Gson's integer parsing, so a JSON number with a fractional part,
     * such as 2.5, makes the whole parse fail rather than being rounded to 2.
     */
    @SerializedName("UniqueId")
    @Expose
    private Integer uniqueId;
    @SerializedName("UserId")
    @Expose
    private String userId;
    @SerializedName("CompId")
    @Expose
    private Integer compId;
    @SerializedName("BranchId")
    @Expose
    private Integer branchId;
    @SerializedName("AppId")
    @Expose
    private Integer appId;
    @SerializedName("RecProdId")
    @Expose
    private String recProdId;
    @SerializedName("RecipeName")
    @Expose
    private String recipeName;
    @SerializedName("RecipeQty")
    @Expose
    private Integer recipeQty;
    @SerializedName("PendingQty")
    @Expose
    private Integer pendingQty;
    @SerializedName("CompletedQty")
    @Expose
    private Integer completedQty;
    @SerializedName("WastageQty")
    @Expose
    private Integer wastageQty;
    @SerializedName("SellPrice")
    @Expose
    private Double sellPrice;
    @SerializedName("MRP")
    @Expose
    private Double mrp;
    /**
     * Object fields take whatever JSON shape arrives: Gson gives a String for a string, a Double
     * for any number (so 3 becomes 3.0), a Boolean, a map for an object, a list for an array, or
     * null, so readers must check the runtime type before casting.
     */
    @SerializedName("OnePcsAvailable")
    @Expose
    private Object onePcsAvailable;
    @SerializedName("StockAvailable")
    @Expose
    private String stockAvailable;
    @SerializedName("OnePcsPrice")
    @Expose
    private Object onePcsPrice;
    @SerializedName("NoOfPcs")
    @Expose
    private Object noOfPcs;
    @SerializedName("ActiveStatus")
    @Expose
    private String activeStatus;
    @SerializedName("CreatedBy")
    @Expose
    private Integer createdBy;
    @SerializedName("CreatedDate")
    @Expose
    private String createdDate;
    @SerializedName("UpdatedBy")
    @Expose
    private Object updatedBy;
    @SerializedName("UpdatedDate")
    @Expose
    private Object updatedDate;
    /**
     * Each element of the "ProductDetails" array is parsed into a recyclerdroptwo; an absent key
     * leaves the list null rather than empty, so loops over it need a null check.
     */
    @SerializedName("ProductDetails")
    @Expose
    private List<recyclerdroptwo> productDetails;

    /**
     * These accessors sit above their field, but neither Java nor Gson uses field position to
     * decide which key fills which field.
     */
    public String getExpDate() {
        return expDate;
    }

    public void setExpDate(String expDate) {
        this.expDate = expDate;
    }

    @SerializedName("ExpDate")
    @Expose
    private String expDate;

    public Integer getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(Integer uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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

    public String getRecProdId() {
        return recProdId;
    }

    public void setRecProdId(String recProdId) {
        this.recProdId = recProdId;
    }

    public String getRecipeName() {
        return recipeName;
    }

    public void setRecipeName(String recipeName) {
        this.recipeName = recipeName;
    }

    public Integer getRecipeQty() {
        return recipeQty;
    }

    public void setRecipeQty(Integer recipeQty) {
        this.recipeQty = recipeQty;
    }

    public Integer getPendingQty() {
        return pendingQty;
    }

    public void setPendingQty(Integer pendingQty) {
        this.pendingQty = pendingQty;
    }

    public Integer getCompletedQty() {
        return completedQty;
    }

    public void setCompletedQty(Integer completedQty) {
        this.completedQty = completedQty;
    }

    public Integer getWastageQty() {
        return wastageQty;
    }

    public void setWastageQty(Integer wastageQty) {
        this.wastageQty = wastageQty;
    }

    /**
     * SellPrice and MRP are Double, so a JSON integer such as 50 arrives as 50.0; neither value is
     * compared with or derived from the other here.
     */
    public Double getSellPrice() {
        return sellPrice;
    }

    public void setSellPrice(Double sellPrice) {
        this.sellPrice = sellPrice;
    }

    public Double getMrp() {
        return mrp;
    }

    public void setMrp(Double mrp) {
        this.mrp = mrp;
    }

    public Object getOnePcsAvailable() {
        return onePcsAvailable;
    }

    public void setOnePcsAvailable(Object onePcsAvailable) {
        this.onePcsAvailable = onePcsAvailable;
    }

    public String getStockAvailable() {
        return stockAvailable;
    }

    public void setStockAvailable(String stockAvailable) {
        this.stockAvailable = stockAvailable;
    }

    public Object getOnePcsPrice() {
        return onePcsPrice;
    }

    public void setOnePcsPrice(Object onePcsPrice) {
        this.onePcsPrice = onePcsPrice;
    }

    public Object getNoOfPcs() {
        return noOfPcs;
    }

    public void setNoOfPcs(Object noOfPcs) {
        this.noOfPcs = noOfPcs;
    }

    public String getActiveStatus() {
        return activeStatus;
    }

    public void setActiveStatus(String activeStatus) {
        this.activeStatus = activeStatus;
    }

    public Integer getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(Integer createdBy) {
        this.createdBy = createdBy;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public Object getUpdatedBy() {
        return updatedBy;
    }

    public void setUpdatedBy(Object updatedBy) {
        this.updatedBy = updatedBy;
    }

    public Object getUpdatedDate() {
        return updatedDate;
    }

    public void setUpdatedDate(Object updatedDate) {
        this.updatedDate = updatedDate;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through the result
     * changes this bean's ProductDetails.
     */
    public List<recyclerdroptwo> getProductDetails() {
        return productDetails;
    }

    /**
     * Stores the given reference as is; null is accepted and later returned unchanged by
     * getProductDetails.
     */
    public void setProductDetails(List<recyclerdroptwo> productDetails) {
        this.productDetails = productDetails;
    }


}
