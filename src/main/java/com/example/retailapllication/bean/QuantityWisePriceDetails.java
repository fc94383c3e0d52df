/*
 * Holds one offer record with amount, type, date, product, category, weekday and quantity-bound
 * fields, plus an isChecked flag. Gson fills the annotated fields from JSON, while code can also
 * build instances through either constructor, which differ in how product ids and quantity bounds
 * arrive. With no no-argument constructor, Gson creates instances without running either
 * constructor or any field initialiser unless an InstanceCreator is registered. Accessors replace
 * fields with no validation, so nothing enforces fromQty not exceeding toQty or offerFrom coming
 * before offerTo.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
public class QuantityWisePriceDetails {


    @SerializedName("OfferId")
    @Expose
    private Integer offerId;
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
    @SerializedName("ProdCatName")
    @Expose
    private String prodCatName;
    @SerializedName("UniqueId")
    @Expose
    private Integer uniqueId;
    @SerializedName("ProdId")
    @Expose
    private String prodId;
    @SerializedName("ProdName")
    @Expose
    private String prodName;
    @SerializedName("Size")
    @Expose
    private Integer size;
    @SerializedName("UOM")
    @Expose
    private Integer uom;
    @SerializedName("ProdCat")
    @Expose
    private Integer prodCat;
    /**
     * Null when the JSON omits WeekWiseOffer; when Gson builds the object this initialiser does
     * not run, but the field still defaults to null.
     */
    @SerializedName("WeekWiseOffer")
    @Expose
    private List<String> weekWiseOffer = null;
    @SerializedName("LimitUsage")
    @Expose
    private Integer limitUsage;
    private boolean isChecked;
    @SerializedName("ActiveStatus")
    @Expose
    private String activeStatus;
    /**
     * Boxed Double bounds; neither constructor nor setter checks their order or that they are
     * non-null.
     */
    @SerializedName("FromQty")
    @Expose
    private Double fromQty;
    @SerializedName("ToQty")
    @Expose
    private Double toQty;

    /**
     * Takes product id and name as Object and quantity bounds as String and converts them; note
     * prodCat comes before prodCatName in the parameters, and ischecked comes last.
     */
    public QuantityWisePriceDetails(Integer offerId, String offerFrom, String offerTo, String offerName, Double offerAmt, String offerType, Integer prodCat, String prodCatName, Integer uniqueId, Object prodId, Object prodName, Integer size, Integer uom, List<String> weekWiseOffer, Integer limitUsage, String activeStatus, String fromQty, String toQty, boolean ischecked) {
        super();
        this.offerId = offerId;
        this.offerFrom = offerFrom;
        this.offerTo = offerTo;
        this.offerName = offerName;
        this.offerAmt = offerAmt;
        this.offerType = offerType;
        this.prodCatName = prodCatName;
        this.uniqueId = uniqueId;
        // The cast lets null through but throws ClassCastException for any non-String argument,
        // such as a Double.
        this.prodId = (String) prodId;
        this.prodName = (String) prodName;
        this.size = size;
        this.uom = uom;
        this.prodCat = prodCat;
        this.weekWiseOffer = weekWiseOffer;
        this.limitUsage = limitUsage;
        this.isChecked = ischecked;
        this.activeStatus = activeStatus;
        // Double.valueOf parses the text, so "2.5" becomes 2.5; null throws NullPointerException,
        // and text such as "two" throws NumberFormatException, so no instance is built.
        this.fromQty = Double.valueOf(fromQty);
        this.toQty = Double.valueOf(toQty);
    }

    /**
     * Stores already-typed values unchanged; ischecked sits before the Double quantity bounds
     * here, and those types and positions let the compiler tell this overload from the first.
     */
    public QuantityWisePriceDetails(Integer offerId, String offerFrom, String offerTo, String offerName, Double offerAmt, String offerType, Integer prodCat, String prodCatName, Integer uniqueId, String prodId, String prodName, Integer size, Integer uom, List<String> weekWiseOffer, Integer limitUsage, String activeStatus, boolean ischecked, Double fromQty, Double toQty) {
        super();
        this.offerId = offerId;
        this.offerFrom = offerFrom;
        this.offerTo = offerTo;
        this.offerName = offerName;
        this.offerAmt = offerAmt;
        this.offerType = offerType;
        this.prodCatName = prodCatName;
        this.uniqueId = uniqueId;
        this.prodId = prodId;
        this.prodName = prodName;
        this.size = size;
        this.uom = uom;
        this.prodCat = prodCat;
        this.weekWiseOffer = weekWiseOffer;
        this.limitUsage = limitUsage;
        this.isChecked = ischecked;
        this.activeStatus = activeStatus;
        this.fromQty = fromQty;
        this.toQty = toQty;
    }

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * Changes only this object's flag; no other field depends on it.
     */
    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public Integer getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(Integer uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getProdId() {
        return prodId;
    }

    public void setProdId(String prodId) {
        this.prodId = prodId;
    }

    public String getProdName() {
        return prodName;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public Double getFromQty() {
        return fromQty;
    }

    public void setFromQty(Double fromQty) {
        this.fromQty = fromQty;
    }

    public Double getToQty() {
        return toQty;
    }

    public void setToQty(Double toQty) {
        this.toQty = toQty;
    }

    public String getProdCatName() {
        return prodCatName;
    }

    public void setProdCatName(String prodCatName) {
        this.prodCatName = prodCatName;
    }

    public Integer getProdCat() {
        return prodCat;
    }

    public void setProdCat(Integer prodCat) {
        this.prodCat = prodCat;
    }

    public Integer getOfferId() {
        return offerId;
    }

    public void setOfferId(Integer offerId) {
        this.offerId = offerId;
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
     * Returns the stored list itself, not a copy, so edits through it change this object.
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

}
