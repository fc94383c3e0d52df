/*
 * A plain data holder for one product line of a sales record, carrying identifiers, quantity,
 * rates, tax and display details. Each field is bound to a JSON key by @SerializedName and marked
 * with @Expose, so Gson fills it when reading a response and writes it when serialising, including
 * under a Gson built to skip unexposed fields. The getters and setters only read and assign, with
 * no checks or conversions. Every field is a boxed or reference type, so a key missing from the
 * JSON leaves that field null and callers must null-check before unboxing.
 */
package com.example.retailapllication.bean.new_api_hold_filter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HoldFilterProduct {


    /**
     * Identifier of the sale this line belongs to, read from the JSON key "SalesId" as text rather
     * than a number.
     */
    @SerializedName("SalesId")
    @Expose
    private String salesId;
    @SerializedName("ProdId")
    @Expose
    private String prodId;
    @SerializedName("InwardDtlId")
    @Expose
    private String inwardDtlId;
    /**
     * Boxed Double, so an absent or JSON-null "OrderQty" stays null and auto-unboxing it in
     * arithmetic throws a NullPointerException.
     */
    @SerializedName("OrderQty")
    @Expose
    private Double orderQty;
    @SerializedName("OrderRate")
    @Expose
    private Double orderRate;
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
     * Declared as Object, so Gson picks the runtime type from the JSON value: a string becomes
     * String, a number Double, an object a LinkedTreeMap and null stays null; callers must check
     * the type before casting.
     */
    @SerializedName("Brand")
    @Expose
    private Object brand;
    @SerializedName("ProdLogo")
    @Expose
    private String prodLogo;
    /**
     * Integer fields like this one accept only whole JSON numbers; a fractional value such as 2.5
     * makes Gson fail the whole parse.
     */
    @SerializedName("ProdType")
    @Expose
    private Integer prodType;
    @SerializedName("UOM")
    @Expose
    private Integer uom;
    @SerializedName("Size")
    @Expose
    private Integer size;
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
     * The explicit null initialiser matches the default, so a response without "comboDtl" leaves
     * null here rather than an empty list, and loops over it need a null check first.
     */
    @SerializedName("comboDtl")
    @Expose
    private List<Object> comboDtl = null;
    @SerializedName("ProdTypeName")
    @Expose
    private String prodTypeName;
    @SerializedName("UomName")
    @Expose
    private String uomName;
    /**
     * Also untyped like brand, so its runtime class depends on the JSON value received.
     */
    @SerializedName("BrandName")
    @Expose
    private Object brandName;
    @SerializedName("TaxId")
    @Expose
    private String taxId;
    @SerializedName("TaxPercentage")
    @Expose
    private Double taxPercentage;
    /**
     * Kept as its own field; nothing in this class derives it from orderRate or taxPercentage, so
     * the values stay consistent only if the server or the caller keeps them so.
     */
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

    public Integer getSize() {
        return size;
    }

    public void setSize(Integer size) {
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
     * Returns the stored list itself, so changes a caller makes to the returned list show up in
     * this object.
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
