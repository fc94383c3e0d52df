/*
 * A held product line as Gson reads it: ids, quantity and prices, tax figures, product and unit
 * descriptions, and an untyped combo list. Every accessor only returns or replaces one field, and
 * no price, tax or total is computed here. The untyped fields (Brand, BrandName and the comboDtl
 * entries) take whatever shape the JSON gives, so callers must check the runtime type before using
 * them.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HoldProductDetailResponse {

    @SerializedName("SalesId")
    @Expose
    private String salesId;
    @SerializedName("ProdId")
    @Expose
    private String prodId;
    @SerializedName("InwardDtlId")
    @Expose
    private String inwardDtlId;
    @SerializedName("OrderQty")
    @Expose
    private Double orderQty;
    @SerializedName("OrderRate")
    @Expose
    private Double orderRate;
    /**
     * Type is a free-form String; this class gives no meaning to any of its values.
     */
    @SerializedName("Type")
    @Expose
    private String type;
    @SerializedName("TaxAmt")
    @Expose
    private Double taxAmt;
    @SerializedName("TotalAmt")
    @Expose
    private Double totalAmt;
    @SerializedName("ProdName")
    @Expose
    private String prodName;
    /**
     * Declared as Object, so Gson fills it by JSON shape: text becomes a String, a number a
     * Double, a JSON object a Map, an array a List, and null stays null.
     */
    @SerializedName("Brand")
    @Expose
    private Object brand;
    @SerializedName("ProdLogo")
    @Expose
    private String prodLogo;
    @SerializedName("ProdType")
    @Expose
    private Integer prodType;
    @SerializedName("UOM")
    @Expose
    private Integer uom;
    /**
     * Size is a String here, while HoldExtraChargeDetail keeps Size as an Integer; a JSON number
     * is still accepted and read as its text.
     */
    @SerializedName("Size")
    @Expose
    private String size;
    /**
     * MRP and OfferPrice are separate Doubles with no check that the offer is at or below MRP.
     */
    @SerializedName("MRP")
    @Expose
    private Double mrp;
    @SerializedName("OfferPrice")
    @Expose
    private Double offerPrice;
    @SerializedName("BatchRef")
    @Expose
    private String batchRef;
    @SerializedName("ProdVariantName")
    @Expose
    private String prodVariantName;
    /**
     * Each element of comboDtl is built by the same shape rule as brand, so a list of JSON objects
     * arrives as a list of Maps, not typed beans; the list itself is null when the key is missing.
     */
    @SerializedName("comboDtl")
    @Expose
    private List<Object> comboDtl = null;
    @SerializedName("ProdTypeName")
    @Expose
    private String prodTypeName;
    /**
     * The key here is UomName, spelled differently from the UOMName key in the extra-charge
     * classes, and Gson matches keys case-sensitively, so each class reads only its own spelling.
     */
    @SerializedName("UomName")
    @Expose
    private String uomName;
    @SerializedName("BrandName")
    @Expose
    private Object brandName;
    @SerializedName("TaxId")
    @Expose
    private String taxId;
    /**
     * TaxPercentage and WithoutTaxRate sit beside orderRate with no formula linking them; for
     * example, a rate of 118.0 at 18.0 percent matches a WithoutTaxRate of 100.0 only if the
     * sender divided 118.0 by 1.18.
     */
    @SerializedName("TaxPercentage")
    @Expose
    private Double taxPercentage;
    @SerializedName("WithoutTaxRate")
    @Expose
    private Double withoutTaxRate;

    public String getSalesId() {
        return salesId;
    }

    public void setSalesId(String salesId) {
        this.salesId = salesId;
    }

    public String getProdId() {
        return prodId;
    }

    public void setProdId(String prodId) {
        this.prodId = prodId;
    }

    public String getInwardDtlId() {
        return inwardDtlId;
    }

    public void setInwardDtlId(String inwardDtlId) {
        this.inwardDtlId = inwardDtlId;
    }

    public Double getOrderQty() {
        return orderQty;
    }

    public void setOrderQty(Double orderQty) {
        this.orderQty = orderQty;
    }

    public Double getOrderRate() {
        return orderRate;
    }

    public void setOrderRate(Double orderRate) {
        this.orderRate = orderRate;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Double getTaxAmt() {
        return taxAmt;
    }

    public void setTaxAmt(Double taxAmt) {
        this.taxAmt = taxAmt;
    }

    public Double getTotalAmt() {
        return totalAmt;
    }

    public void setTotalAmt(Double totalAmt) {
        this.totalAmt = totalAmt;
    }

    public String getProdName() {
        return prodName;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public Object getBrand() {
        return brand;
    }

    public void setBrand(Object brand) {
        this.brand = brand;
    }

    public String getProdLogo() {
        return prodLogo;
    }

    public void setProdLogo(String prodLogo) {
        this.prodLogo = prodLogo;
    }

    public Integer getProdType() {
        return prodType;
    }

    public void setProdType(Integer prodType) {
        this.prodType = prodType;
    }

    public Integer getUom() {
        return uom;
    }

    public void setUom(Integer uom) {
        this.uom = uom;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public Double getMrp() {
        return mrp;
    }

    public void setMrp(Double mrp) {
        this.mrp = mrp;
    }

    public Double getOfferPrice() {
        return offerPrice;
    }

    public void setOfferPrice(Double offerPrice) {
        this.offerPrice = offerPrice;
    }

    public String getBatchRef() {
        return batchRef;
    }

    public void setBatchRef(String batchRef) {
        this.batchRef = batchRef;
    }

    public String getProdVariantName() {
        return prodVariantName;
    }

    public void setProdVariantName(String prodVariantName) {
        this.prodVariantName = prodVariantName;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this object.
     */
    public List<Object> getComboDtl() {
        return comboDtl;
    }

    public void setComboDtl(List<Object> comboDtl) {
        this.comboDtl = comboDtl;
    }

    public String getProdTypeName() {
        return prodTypeName;
    }

    public void setProdTypeName(String prodTypeName) {
        this.prodTypeName = prodTypeName;
    }

    public String getUomName() {
        return uomName;
    }

    public void setUomName(String uomName) {
        this.uomName = uomName;
    }

    public Object getBrandName() {
        return brandName;
    }

    public void setBrandName(Object brandName) {
        this.brandName = brandName;
    }

    public String getTaxId() {
        return taxId;
    }

    public void setTaxId(String taxId) {
        this.taxId = taxId;
    }

    public Double getTaxPercentage() {
        return taxPercentage;
    }

    public void setTaxPercentage(Double taxPercentage) {
        this.taxPercentage = taxPercentage;
    }

    public Double getWithoutTaxRate() {
        return withoutTaxRate;
    }

    public void setWithoutTaxRate(Double withoutTaxRate) {
        this.withoutTaxRate = withoutTaxRate;
    }
}
