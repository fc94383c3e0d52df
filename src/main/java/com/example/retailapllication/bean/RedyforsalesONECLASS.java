/*
 * Holds one item ready for sale as Gson reads it from JSON, together with a nested list of
 * RedyforsalesTWOCLASS records under "ProductDetail". Gson fills every private field from the key
 * in its @SerializedName. The getters and setters only return or replace the stored value and
 * enforce nothing. All fields are boxed numbers, Strings, Objects or a List, so any absent key
 * reads back as null, and callers unboxing a count or a price must guard for that.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RedyforsalesONECLASS {

    /**
     * This field, and the Description, Countries, ImageUrl, CounterName and ProdSubCat fields, are
     * typed Object, so they take whatever JSON type arrives: a String, a Double, a Boolean, a map
     * for an object, a list for an array, or null.
     */
    @SerializedName("Brand")
    @Expose
    private Object brand;

    @SerializedName("SellPrice")
    @Expose
    private Double sellPrice;

    @SerializedName("ActiveStatus")
    @Expose
    private String activeStatus;

    @SerializedName("OverAllExpStatus")
    @Expose
    private String overAllExpStatus;

    /**
     * The counts are Integer, so a fractional JSON value such as 2.5 makes Gson reject the whole
     * payload, while 2.0 is accepted as 2.
     */
    @SerializedName("OverAllPcs")
    @Expose
    private Integer overAllPcs;

    @SerializedName("Description")
    @Expose
    private Object description;

    @SerializedName("AppId")
    @Expose
    private Integer appId;

    @SerializedName("Countries")
    @Expose
    private Object countries;

    /**
     * This flag and the QrBasedSearch, StockAvailable and OnePcsAvailable flags are kept as
     * Strings, not Booleans. Gson's String reading turns a JSON true into the text "true", so any
     * check on these flags must compare strings.
     */
    @SerializedName("OnePcQRBased")
    @Expose
    private String onePcQRBased;

    @SerializedName("QrBasedSearch")
    @Expose
    private String qrBasedSearch;

    @SerializedName("UniqueId")
    @Expose
    private Integer uniqueId;

    @SerializedName("RecProdId")
    @Expose
    private String recProdId;

    /**
     * Gson reads the field's generic type, so it builds each element as a RedyforsalesTWOCLASS
     * rather than a map. The explicit null means a missing "ProductDetail" key gives null, not an
     * empty list.
     */
    @SerializedName("ProductDetail")
    @Expose
    private List<RedyforsalesTWOCLASS> productDetail = null;

    @SerializedName("StockAvailable")
    @Expose
    private String stockAvailable;

    @SerializedName("BranchId")
    @Expose
    private Integer branchId;

    @SerializedName("RecipeQty")
    @Expose
    private Integer recipeQty;

    @SerializedName("ImageUrl")
    @Expose
    private Object imageUrl;

    /**
     * CounterName is Object here but String in RePrintProductDetail, so the same key name must not
     * be assumed to hold the same type in both beans.
     */
    @SerializedName("CounterName")
    @Expose
    private Object counterName;

    @SerializedName("Type")
    @Expose
    private String type;

    @SerializedName("OnePcsAvailable")
    @Expose
    private String onePcsAvailable;

    @SerializedName("ProdType")
    @Expose
    private Integer prodType;

    @SerializedName("MRP")
    @Expose
    private Double mrp;

    @SerializedName("RecipeName")
    @Expose
    private String recipeName;

    /**
     * UserId is a String, while AppId, CompId and BranchId are Integer. A text value under one of
     * those Integer keys fails the parse.
     */
    @SerializedName("UserId")
    @Expose
    private String userId;

    @SerializedName("OverAllQty")
    @Expose
    private Integer overAllQty;

    @SerializedName("CompId")
    @Expose
    private Integer compId;

    @SerializedName("ProdCat")
    @Expose
    private Integer prodCat;

    @SerializedName("NoOfPcs")
    @Expose
    private Integer noOfPcs;

    /**
     * ProdSubCat is an Object while ProdCat just above is an Integer, so the two cannot be
     * compared without converting one of them.
     */
    @SerializedName("ProdSubCat")
    @Expose
    private Object prodSubCat;

    public Integer getAppId() {
        return appId;
    }

    public void setAppId(Integer appId) {
        this.appId = appId;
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

    public String getStockAvailable() {
        return stockAvailable;
    }

    public void setStockAvailable(String stockAvailable) {
        this.stockAvailable = stockAvailable;
    }

    public String getActiveStatus() {
        return activeStatus;
    }

    public void setActiveStatus(String activeStatus) {
        this.activeStatus = activeStatus;
    }

    public Integer getProdType() {
        return prodType;
    }

    public void setProdType(Integer prodType) {
        this.prodType = prodType;
    }

    public Integer getProdCat() {
        return prodCat;
    }

    public void setProdCat(Integer prodCat) {
        this.prodCat = prodCat;
    }

    public Object getProdSubCat() {
        return prodSubCat;
    }

    public void setProdSubCat(Object prodSubCat) {
        this.prodSubCat = prodSubCat;
    }

    /**
     * Returns whatever runtime type Gson chose for CounterName, so cast it only after an
     * instanceof check.
     */
    public Object getCounterName() {
        return counterName;
    }

    public void setCounterName(Object counterName) {
        this.counterName = counterName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Integer getOverAllQty() {
        return overAllQty;
    }

    public void setOverAllQty(Integer overAllQty) {
        this.overAllQty = overAllQty;
    }

    public String getOverAllExpStatus() {
        return overAllExpStatus;
    }

    public void setOverAllExpStatus(String overAllExpStatus) {
        this.overAllExpStatus = overAllExpStatus;
    }

    public String getQrBasedSearch() {
        return qrBasedSearch;
    }

    public void setQrBasedSearch(String qrBasedSearch) {
        this.qrBasedSearch = qrBasedSearch;
    }

    public String getOnePcQRBased() {
        return onePcQRBased;
    }

    public void setOnePcQRBased(String onePcQRBased) {
        this.onePcQRBased = onePcQRBased;
    }

    public Object getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(Object imageUrl) {
        this.imageUrl = imageUrl;
    }

    public Object getDescription() {
        return description;
    }

    public void setDescription(Object description) {
        this.description = description;
    }

    public Object getBrand() {
        return brand;
    }

    public void setBrand(Object brand) {
        this.brand = brand;
    }

    public Object getCountries() {
        return countries;
    }

    public void setCountries(Object countries) {
        this.countries = countries;
    }

    public Integer getOverAllPcs() {
        return overAllPcs;
    }

    public void setOverAllPcs(Integer overAllPcs) {
        this.overAllPcs = overAllPcs;
    }

    public Integer getNoOfPcs() {
        return noOfPcs;
    }

    public void setNoOfPcs(Integer noOfPcs) {
        this.noOfPcs = noOfPcs;
    }

    public String getOnePcsAvailable() {
        return onePcsAvailable;
    }

    public void setOnePcsAvailable(String onePcsAvailable) {
        this.onePcsAvailable = onePcsAvailable;
    }

    /**
     * Returns the stored list itself, which may be null. Changes made through it alter this
     * object.
     */
    public List<RedyforsalesTWOCLASS> getProductDetail() {
        return productDetail;
    }

    /**
     * Replaces the reference outright. The passed list is kept, not copied, so later edits by the
     * caller show up here.
     */
    public void setProductDetail(List<RedyforsalesTWOCLASS> productDetail) {
        this.productDetail = productDetail;
    }

}
