/*
 * Holds one product entry of a product-detail response as Gson deserializes it, including a nested
 * StockDetails list whose elements become StockDetail objects because the list's element type is
 * declared. Every accessor only stores or returns its field. Fields typed Object take the JSON
 * value's own shape, and boxed numbers and lists stay null when their key is missing.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductDetailResList {

    @SerializedName("ActiveStatus")
    @Expose
    private String activeStatus;
    @SerializedName("ProdId")
    @Expose
    private String prodId;
    /**
     * An Integer here but a String in ProductDetailEway for the same "Size" key; a value such as
     * "M" or 1.5 makes Gson throw JsonSyntaxException while reading this class.
     */
    @SerializedName("Size")
    @Expose
    private Integer size;
    @SerializedName("ProdName")
    @Expose
    private String prodName;
    /**
     * Typed Object, unlike the String "HSN" field in ProductDetailEway; a numeric code arrives as
     * a Double, so 1234 turns into the text "1234.0" through String.valueOf.
     */
    @SerializedName("HSNCode")
    @Expose
    private Object hSNCode;
    @SerializedName("PartNumber")
    @Expose
    private Object partNumber;
    @SerializedName("Rack")
    @Expose
    private Object rack;
    @SerializedName("OpeningQty")
    @Expose
    private Object openingQty;
    /**
     * Kept as raw text: nothing here turns it into a boolean, so callers compare the string
     * themselves.
     */
    @SerializedName("QtyBasedPrice")
    @Expose
    private String qtyBasedPrice;
    @SerializedName("AvailableFrom")
    @Expose
    private Object availableFrom;
    @SerializedName("AvailableTo")
    @Expose
    private Object availableTo;
    @SerializedName("QRCode")
    @Expose
    private Object qRCode;
    @SerializedName("ProdLogo")
    @Expose
    private String prodLogo;
    @SerializedName("StockAvailable")
    @Expose
    private String stockAvailable;
    @SerializedName("UomName")
    @Expose
    private String uomName;
    /**
     * A String here, while ProductDetailEway holds the same key as an Integer, so a numeric value
     * arrives as its text, e.g. 7 as "7".
     */
    @SerializedName("UniqueId")
    @Expose
    private String uniqueId;
    @SerializedName("TaxId")
    @Expose
    private String taxId;
    @SerializedName("Cess")
    @Expose
    private Integer cess;
    /**
     * Elements are typed Object, so each price entry arrives as a LinkedTreeMap keyed by the JSON
     * names rather than as a typed bean.
     */
    @SerializedName("ProdQtywisePriceList")
    @Expose
    private List<Object> prodQtywisePriceList = null;
    /**
     * Because the element type is declared, Gson builds real StockDetail instances. The list stays
     * null, not empty, when the key is absent, so callers must check before iterating.
     */
    @SerializedName("StockDetails")
    @Expose
    private List<StockDetail> stockDetails = null;
    /**
     * A Double, so a value such as 18.5 keeps its fraction, whereas Cess above is an Integer and a
     * fractional Cess in the JSON fails deserialization.
     */
    @SerializedName("TaxPercentage")
    @Expose
    private Double taxPercentage;

    public String getProdName() {
        return prodName;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public String getActiveStatus() {
        return activeStatus;
    }

    public void setActiveStatus(String activeStatus) {
        this.activeStatus = activeStatus;
    }

    public String getProdId() {
        return prodId;
    }

    public void setProdId(String prodId) {
        this.prodId = prodId;
    }

    public Integer getSize() {
        return size;
    }

    public void setSize(Integer size) {
        this.size = size;
    }

    /**
     * The accessor names do not follow the field's capitalisation, which is harmless because Gson
     * binds the field itself through its SerializedName.
     */
    public Object getHSNCode() {
        return hSNCode;
    }

    public void setHSNCode(Object hSNCode) {
        this.hSNCode = hSNCode;
    }

    public Object getPartNumber() {
        return partNumber;
    }

    public void setPartNumber(Object partNumber) {
        this.partNumber = partNumber;
    }

    public Object getRack() {
        return rack;
    }

    public void setRack(Object rack) {
        this.rack = rack;
    }

    public Object getOpeningQty() {
        return openingQty;
    }

    public void setOpeningQty(Object openingQty) {
        this.openingQty = openingQty;
    }

    public String getQtyBasedPrice() {
        return qtyBasedPrice;
    }

    public void setQtyBasedPrice(String qtyBasedPrice) {
        this.qtyBasedPrice = qtyBasedPrice;
    }

    public Object getAvailableFrom() {
        return availableFrom;
    }

    public void setAvailableFrom(Object availableFrom) {
        this.availableFrom = availableFrom;
    }

    public Object getAvailableTo() {
        return availableTo;
    }

    public void setAvailableTo(Object availableTo) {
        this.availableTo = availableTo;
    }

    public Object getQRCode() {
        return qRCode;
    }

    public void setQRCode(Object qRCode) {
        this.qRCode = qRCode;
    }

    public String getProdLogo() {
        return prodLogo;
    }

    public void setProdLogo(String prodLogo) {
        this.prodLogo = prodLogo;
    }

    public String getStockAvailable() {
        return stockAvailable;
    }

    public void setStockAvailable(String stockAvailable) {
        this.stockAvailable = stockAvailable;
    }

    public String getUomName() {
        return uomName;
    }

    public void setUomName(String uomName) {
        this.uomName = uomName;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getTaxId() {
        return taxId;
    }

    public void setTaxId(String taxId) {
        this.taxId = taxId;
    }

    public Integer getCess() {
        return cess;
    }

    public void setCess(Integer cess) {
        this.cess = cess;
    }

    public List<Object> getProdQtywisePriceList() {
        return prodQtywisePriceList;
    }

    public void setProdQtywisePriceList(List<Object> prodQtywisePriceList) {
        this.prodQtywisePriceList = prodQtywisePriceList;
    }

    /**
     * Returns the live list, so changes made through the result affect this bean.
     */
    public List<StockDetail> getStockDetails() {
        return stockDetails;
    }

    public void setStockDetails(List<StockDetail> stockDetails) {
        this.stockDetails = stockDetails;
    }

    public Double getTaxPercentage() {
        return taxPercentage;
    }

    public void setTaxPercentage(Double taxPercentage) {
        this.taxPercentage = taxPercentage;
    }

}
