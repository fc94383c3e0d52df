/*
 * Holds one offer record as a Gson JSON mapping: each annotated field is filled from the JSON key
 * named in its @SerializedName, and the getters and setters only store and return values with no
 * checks or conversions. The eight-argument constructor is the only constructor. Code that builds
 * an offer by hand through it sets the offer id, dates, name, amount, type and the two quantity
 * strings, and every other field is left null. The fromqty and toqty fields carry no Gson
 * annotations, so their JSON mapping differs from the rest.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OfferMainRes {
    @SerializedName("UniqueId")
    @Expose
    private Integer uniqueId;
    /**
     * Typed Object, so with default settings Gson stores whatever JSON shape arrives: a String, a
     * Double for any number (an id of 42 comes back as 42.0), a Boolean, a map, a list or null.
     * Callers must check the runtime type before casting, and the three product fields after it
     * behave the same.
     */
    @SerializedName("ProdId")
    @Expose
    private Object prodId;
    @SerializedName("ProdName")
    @Expose
    private Object prodName;
    @SerializedName("ProdCatName")
    @Expose
    private Object prodCatName;
    @SerializedName("ProdCat")
    @Expose
    private Object prodCat;
    /**
     * Boxed Integer fields stay null when their key is missing or null, and unboxing them, as in
     * int s = getSize(), then throws NullPointerException; a fractional JSON value such as 1.5
     * makes Gson reject the whole parse.
     */
    @SerializedName("Size")
    @Expose
    private Integer size;
    @SerializedName("UOM")
    @Expose
    private Integer uom;
    @SerializedName("MinQty")
    @Expose
    private Integer minQty;
    @SerializedName("MinPurchase")
    @Expose
    private Double minPurchase;
    @SerializedName("OfferId")
    @Expose
    private Integer offerId;
    @SerializedName("AppId")
    @Expose
    private Integer appId;
    @SerializedName("CompId")
    @Expose
    private Integer compId;
    @SerializedName("BranchId")
    @Expose
    private Integer branchId;
    @SerializedName("OfferName")
    @Expose
    private String offerName;
    @SerializedName("OfferType")
    @Expose
    private String offerType;
    @SerializedName("OfferAmt")
    @Expose
    private Double offerAmt;
    /**
     * The offer dates are kept as the raw JSON strings; nothing in this class parses or compares
     * them.
     */
    @SerializedName("OfferFrom")
    @Expose
    private String offerFrom;
    @SerializedName("OfferTo")
    @Expose
    private String offerTo;
    @SerializedName("WeekWiseOffer")
    @Expose
    private List<String> weekWiseOffer = null;
    @SerializedName("ActiveStatus")
    @Expose
    private String activeStatus;


    /**
     * Gson does not call this constructor when parsing; without a registered InstanceCreator it
     * creates the object without running any constructor, so these assignments happen only for
     * offers built in code. The quantity strings are stored as given, with no conversion to
     * numbers.
     */
    public OfferMainRes(Integer offerId, String offerFrom, String offerTo, String offerName,
                        Double offerAmt, String offerType,String fromqty,String toqty) {
        this.offerId = offerId;
        this.offerFrom = offerFrom;
        this.offerTo = offerTo;
        this.offerName = offerName;
        this.offerAmt = offerAmt;
        this.offerType = offerType;
        this.fromqty = fromqty;
        this.toqty = toqty;
    }

    @SerializedName("LimitUsage")
    @Expose
    private Integer limitUsage;

    String fromqty;

    public String getFromqty() {
        return fromqty;
    }

    public void setFromqty(String fromqty) {
        this.fromqty = fromqty;
    }

    public String getToqty() {
        return toqty;
    }

    public void setToqty(String toqty) {
        this.toqty = toqty;
    }

    String toqty;
    public Integer getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(Integer uniqueId) {
        this.uniqueId = uniqueId;
    }

    public Object getProdId() {
        return prodId;
    }

    public void setProdId(Object prodId) {
        this.prodId = prodId;
    }

    public Object getProdName() {
        return prodName;
    }

    public void setProdName(Object prodName) {
        this.prodName = prodName;
    }

    public Object getProdCatName() {
        return prodCatName;
    }

    public void setProdCatName(Object prodCatName) {
        this.prodCatName = prodCatName;
    }

    public Object getProdCat() {
        return prodCat;
    }

    public void setProdCat(Object prodCat) {
        this.prodCat = prodCat;
    }

    public Integer getSize() {
        return size;
    }

    public void setSize(Integer size) {
        this.size = size;
    }

    public Integer getUom() {
        return uom;
    }

    public void setUom(Integer uom) {
        this.uom = uom;
    }

    public Integer getMinQty() {
        return minQty;
    }

    public void setMinQty(Integer minQty) {
        this.minQty = minQty;
    }

    public Double getMinPurchase() {
        return minPurchase;
    }

    public void setMinPurchase(Double minPurchase) {
        this.minPurchase = minPurchase;
    }

    public Integer getOfferId() {
        return offerId;
    }

    public void setOfferId(Integer offerId) {
        this.offerId = offerId;
    }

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

    public String getOfferName() {
        return offerName;
    }

    public void setOfferName(String offerName) {
        this.offerName = offerName;
    }

    public String getOfferType() {
        return offerType;
    }

    public void setOfferType(String offerType) {
        this.offerType = offerType;
    }

    public Double getOfferAmt() {
        return offerAmt;
    }

    public void setOfferAmt(Double offerAmt) {
        this.offerAmt = offerAmt;
    }

    public String getOfferFrom() {
        return offerFrom;
    }

    public void setOfferFrom(String offerFrom) {
        this.offerFrom = offerFrom;
    }

    public String getOfferTo() {
        return offerTo;
    }

    public void setOfferTo(String offerTo) {
        this.offerTo = offerTo;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it are seen by this
     * object.
     */
    public List<String> getWeekWiseOffer() {
        return weekWiseOffer;
    }

    public void setWeekWiseOffer(List<String> weekWiseOffer) {
        this.weekWiseOffer = weekWiseOffer;
    }

    public String getActiveStatus() {
        return activeStatus;
    }

    public void setActiveStatus(String activeStatus) {
        this.activeStatus = activeStatus;
    }

    public Integer getLimitUsage() {
        return limitUsage;
    }

    public void setLimitUsage(Integer limitUsage) {
        this.limitUsage = limitUsage;
    }
}
