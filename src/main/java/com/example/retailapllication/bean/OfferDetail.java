/*
 * Describes a promotional offer as Gson binds it from JSON, with keys set by @SerializedName. It
 * also has a checkedvalue flag with no annotation, which Gson leaves out when set to handle only
 * @Expose fields. The all-arguments constructor fills every field, including that flag, for offers
 * built in code. Getters and setters are plain field access. No method checks dates, usage limits
 * or minimum amounts; those values are only stored here.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OfferDetail {


    @SerializedName("OfferId")
    @Expose
    private Integer offerId;
    /**
     * OfferFrom and OfferTo are kept as raw strings with no parsing or ordering check, so their
     * format is whatever the JSON supplies.
     */
    @SerializedName("OfferFrom")
    @Expose
    private String offerFrom;
    @SerializedName("OfferTo")
    @Expose
    private String offerTo;
    @SerializedName("OfferName")
    @Expose
    private String offerName;
    @SerializedName("OfferAmt")
    @Expose
    private Double offerAmt;
    @SerializedName("OfferType")
    @Expose
    private String offerType;
    /**
     * ProdCat, ProdCatName, ProdId and ProdName are Object, so Gson picks their runtime type from
     * the JSON value. Callers must check that type before casting.
     */
    @SerializedName("ProdCat")
    @Expose
    private Object prodCat;
    @SerializedName("ProdCatName")
    @Expose
    private Object prodCatName;

    @SerializedName("UniqueId")
    @Expose
    private Integer uniqueId;
    @SerializedName("ProdId")
    @Expose
    private Object prodId;
    @SerializedName("ProdName")
    @Expose
    private Object prodName;

    /**
     * Size is an Integer here, so a JSON value such as 500 or "500" binds. Text like "500g" fails
     * to parse.
     */
    @SerializedName("Size")
    @Expose
    private Integer size;
    @SerializedName("UOM")
    @Expose
    private Integer uom;

    /**
     * Each week-wise entry is a String. An absent key leaves the list null rather than empty.
     */
    @SerializedName("WeekWiseOffer")
    @Expose
    private List<String> weekWiseOffer;
    @SerializedName("LimitUsage")
    @Expose
    private Integer limitUsage;
    /**
     * ActiveStatus is text, not a boolean, so callers compare its value rather than test a flag.
     */
    @SerializedName("ActiveStatus")
    @Expose
    private String activeStatus;
    /**
     * MinQty and MinPurchase are boxed, so an absent key gives null. Unboxing either for a
     * comparison without a null check throws a NullPointerException.
     */
    @SerializedName("MinQty")
    @Expose
    private Integer minQty;
    @SerializedName("MinPurchase")
    @Expose
    private Double minPurchase;

    /**
     * The last argument is a Boolean unboxed into the primitive checkedvalue, so passing null
     * throws a NullPointerException. Every other argument is stored by reference, including the
     * weekWiseOffer list.
     */
    public OfferDetail(Integer offerId, String offerFrom, String offerTo, String offerName, Double offerAmt, String offerType, Object prodCat, Object prodCatName, Integer uniqueId, Object prodId, Object prodName, Integer size, Integer uom, List<String> weekWiseOffer, Integer limitUsage, String activeStatus, Integer minQty, Double minPurchase, Boolean checkedvalue) {
        this.offerId = offerId;
        this.offerFrom = offerFrom;
        this.offerTo = offerTo;
        this.offerName = offerName;
        this.offerAmt = offerAmt;
        this.offerType = offerType;
        this.prodCat = prodCat;
        this.prodCatName = prodCatName;
        this.uniqueId = uniqueId;
        this.prodId = prodId;
        this.prodName = prodName;
        this.size = size;
        this.uom = uom;
        this.weekWiseOffer = weekWiseOffer;
        this.limitUsage = limitUsage;
        this.activeStatus = activeStatus;
        this.minQty = minQty;
        this.minPurchase = minPurchase;
        this.checkedvalue=checkedvalue;
    }

    private boolean checkedvalue;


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


    public Integer getOfferId() {
        return offerId;
    }

    public void setOfferId(Integer offerId) {
        this.offerId = offerId;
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
     * Returns the stored list itself, so caller edits change this offer's week-wise entries.
     */
    public List<String> getWeekWiseOffer() {
        return weekWiseOffer;
    }

    public void setWeekWiseOffer(List<String> weekWiseOffer) {
        this.weekWiseOffer = weekWiseOffer;
    }

    public Integer getLimitUsage() {
        return limitUsage;
    }

    public void setLimitUsage(Integer limitUsage) {
        this.limitUsage = limitUsage;
    }

    public String getActiveStatus() {
        return activeStatus;
    }

    public void setActiveStatus(String activeStatus) {
        this.activeStatus = activeStatus;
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

    /**
     * Returns the flag as last set by the constructor or setCheckedvalue. It is false for
     * instances Gson builds without a matching key.
     */
    public boolean isCheckedvalue() {
        return checkedvalue;
    }

    public void setCheckedvalue(boolean checkedvalue) {
        this.checkedvalue = checkedvalue;
    }
}
