/*
 * Holds one product's catalogue values as Gson reads them from JSON or writes them back. Nested
 * arrays are parsed into lists of ProdQtywisePriceCatlouge and ProdVariantDetailCatlouge elements
 * using those classes' own mappings. Fields are bound to keys by SerializedName and read or
 * written through plain accessors. With no constructor declared, Gson uses the implicit one and
 * leaves any field whose key is missing as null.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductDetailCatlouge {

    @SerializedName("ProdId")
    @Expose
    private String prodId;
    @SerializedName("ProdName")
    @Expose
    private String prodName;
    @SerializedName("ActiveStatus")
    @Expose
    private String activeStatus;
    @SerializedName("Size")
    @Expose
    private Integer size;
    @SerializedName("HSNCode")
    @Expose
    private Object hSNCode;
    @SerializedName("PartNumber")
    @Expose
    private Object partNumber;
    /**
     * Rack is an Integer here but an Object in ProductCardMainRes. A fractional number or
     * non-numeric text under this key makes Gson reject the response.
     */
    @SerializedName("Rack")
    @Expose
    private Integer rack;
    /**
     * OpeningQty is a Double here, while ProductCardMainRes keeps it as an Object, so the same
     * JSON value reads back as different Java types in the two classes.
     */
    @SerializedName("OpeningQty")
    @Expose
    private Double openingQty;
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
     * UniqueId and TaxId are Strings. A JSON number under either key is still read, as its text
     * form.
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
     * An absent key leaves these lists null, while an empty JSON array gives an empty list. Check
     * for null before iterating.
     */
    @SerializedName("ProdQtywisePriceList")
    @Expose
    private List<ProdQtywisePriceCatlouge> prodQtywisePriceList;
    @SerializedName("ProdVariantDetails")
    @Expose
    private List<ProdVariantDetailCatlouge> prodVariantDetails;

    /**
     * TaxPercentage is a Double here, so 12.5 parses, while ProductCardMainRes reads the same key
     * into an Integer and would fail on it.
     */
    @SerializedName("TaxPercentage")
    @Expose
    private Double taxPercentage;

    /**
     * TaxName is an Integer, so only a JSON number or a numeric string parses under this key.
     */
    @SerializedName("TaxName")
    @Expose
    private Integer taxName;

    @SerializedName("TaxIdName")
    @Expose
    private String taxIdName;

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

    public Integer getRack() {
        return rack;
    }

    public void setRack(Integer rack) {
        this.rack = rack;
    }

    public Double getOpeningQty() {
        return openingQty;
    }

    public void setOpeningQty(Double openingQty) {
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

    /**
     * Returns the stored list itself, not a copy, so edits through it change this object.
     */
    public List<ProdQtywisePriceCatlouge> getProdQtywisePriceList() {
        return prodQtywisePriceList;
    }

    public void setProdQtywisePriceList(List<ProdQtywisePriceCatlouge> prodQtywisePriceList) {
        this.prodQtywisePriceList = prodQtywisePriceList;
    }

    public List<ProdVariantDetailCatlouge> getProdVariantDetails() {
        return prodVariantDetails;
    }

    public void setProdVariantDetails(List<ProdVariantDetailCatlouge> prodVariantDetails) {
        this.prodVariantDetails = prodVariantDetails;
    }

    public Double getTaxPercentage() {
        return taxPercentage;
    }

    public void setTaxPercentage(Double taxPercentage) {
        this.taxPercentage = taxPercentage;
    }

    public Integer getTaxName() {
        return taxName;
    }

    public void setTaxName(Integer taxName) {
        this.taxName = taxName;
    }

    public String getTaxIdName() {
        return taxIdName;
    }

    public void setTaxIdName(String taxIdName) {
        this.taxIdName = taxIdName;
    }
}
