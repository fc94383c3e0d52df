/*
 * Holds one product line of an order as parsed by Gson, with each field bound to its JSON key
 * through @SerializedName. Besides sale quantity, rate, tax, total and refund figures, it carries
 * order status, batch and inward references, MRP and offer price, and display data such as name,
 * logo, type and unit names. It also holds a list of combo details. Brand, brand name and the
 * combo entries are typed loosely, so Gson keeps their raw JSON shape and callers must check the
 * runtime type before use.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * No constructor is declared, so Gson uses the implicit no-argument one and every field whose key
 * is absent from the JSON stays null.
 */
public class KOTGetProductDetail {

    /**
     * Sales, product and inward detail ids are Strings, so a numeric JSON value for them is read
     * in as its text form.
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

    @SerializedName("SalesQty")
    @Expose
    private Double salesQty;

    @SerializedName("Rate")
    @Expose
    private Double rate;

    @SerializedName("TotalAmt")
    @Expose
    private Double totalAmt;

    @SerializedName("TaxAmt")
    @Expose
    private Double taxAmt;

    @SerializedName("Type")
    @Expose
    private String type;

    @SerializedName("RefundQty")
    @Expose
    private Double refundQty;

    @SerializedName("ProdNameQty")
    @Expose
    private String prodNameQty;

    @SerializedName("OrderStatus")
    @Expose
    private String orderStatus;

    @SerializedName("ProdName")
    @Expose
    private String prodName;

    /**
     * Typed as Object, so Gson picks the Java type from the JSON value: a number becomes a Double
     * (an id of 5 arrives as 5.0), a string stays a String, and a nested object becomes a map.
     * Casting the result straight to Integer therefore fails.
     */
    @SerializedName("Brand")
    @Expose
    private Object brand;
    /**
     * Loosely typed like brand, so a text brand name arrives as a String, while a JSON null or a
     * missing key leaves the field null.
     */
    @SerializedName("BrandName")
    @Expose
    private Object brandName;

    @SerializedName("ProdLogo")
    @Expose
    private String prodLogo;

    @SerializedName("ProdType")
    @Expose
    private Integer prodType;

    /**
     * UOM and Size are Integer here, so a fractional JSON value such as 2.5 makes Gson fail with a
     * syntax error rather than truncate it.
     */
    @SerializedName("UOM")
    @Expose
    private Integer uom;

    @SerializedName("Size")
    @Expose
    private Integer size;

    /**
     * MRP and offer price are Double and keep their decimals; if either is null, unboxing it in a
     * price comparison throws NullPointerException.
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

    @SerializedName("TokenAvailable")
    @Expose
    private String tokenAvailable;

    /**
     * Starts null and stays null when the key is absent, so callers must check before iterating.
     * When the key is present, each element is whatever Gson builds for untyped JSON, such as a
     * map for an object entry.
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

    public Double getSalesQty() {
        return salesQty;
    }

    public void setSalesQty(Double salesQty) {
        this.salesQty = salesQty;
    }

    public Double getRate() {
        return rate;
    }

    public void setRate(Double rate) {
        this.rate = rate;
    }

    public Double getTotalAmt() {
        return totalAmt;
    }

    public void setTotalAmt(Double totalAmt) {
        this.totalAmt = totalAmt;
    }

    public Double getTaxAmt() {
        return taxAmt;
    }

    public void setTaxAmt(Double taxAmt) {
        this.taxAmt = taxAmt;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Double getRefundQty() {
        return refundQty;
    }

    public void setRefundQty(Double refundQty) {
        this.refundQty = refundQty;
    }

    public String getProdNameQty() {
        return prodNameQty;
    }

    public void setProdNameQty(String prodNameQty) {
        this.prodNameQty = prodNameQty;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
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

    public String getTokenAvailable() {
        return tokenAvailable;
    }

    public void setTokenAvailable(String tokenAvailable) {
        this.tokenAvailable = tokenAvailable;
    }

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

    /**
     * Accepts any Object, so code reading the value back must handle the same range of types that
     * Gson can produce for this field.
     */
    public void setBrandName(Object brandName) {
        this.brandName = brandName;
    }
}
