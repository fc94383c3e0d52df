/*
 * Holds one product line of a sales record as Gson parses it from JSON: each field is filled from
 * the key named in its @SerializedName, and every accessor is a plain read or write with no
 * checks. Quantities and amounts such as SalesQty, RefundQty, Rate, TotalAmt and TaxAmt are
 * Double, so fractional values parse and whole numbers arrive as, say, 2.0. Many keys are typed
 * Object; these take whatever JSON type the response carries, so their runtime class can vary from
 * one record to the next. The class computes no amount from another and keeps no relation between
 * quantity, rate and totals.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class salesreturnProductDetail {

    /**
     * SalesId and ProdId are Strings, so Gson still accepts a numeric JSON value such as 105 and
     * stores it as the text "105".
     */
    @SerializedName("SalesId")
    @Expose
    private String salesId;
    /**
     * OrderId is untyped: a JSON string yields a String, a number a Double (7 becomes 7.0), true
     * or false a Boolean, an object a map and an array a list, so code reading it must test with
     * instanceof before casting.
     */
    @SerializedName("OrderId")
    @Expose
    private Object orderId;
    @SerializedName("ProdId")
    @Expose
    private String prodId;
    @SerializedName("InwardDtlId")
    @Expose
    private String inwardDtlId;
    /**
     * OrderQty and OrderRate are untyped while SalesQty and Rate are Double, so the sales pair can
     * be unboxed directly after a null check, but the order pair needs a type check first.
     */
    @SerializedName("OrderQty")
    @Expose
    private Object orderQty;
    /**
     * Double fields accept both integral and fractional JSON numbers; an absent or null key leaves
     * them null, and unboxing that null in arithmetic throws NullPointerException.
     */
    @SerializedName("SalesQty")
    @Expose
    private Double salesQty;
    @SerializedName("OrderRate")
    @Expose
    private Object orderRate;
    @SerializedName("Rate")
    @Expose
    private Double rate;
    /**
     * TotalAmt and TaxAmt are taken as sent; nothing here checks them against SalesQty times Rate,
     * so 2.0 times 45.5 equalling 91.0 is not enforced.
     */
    @SerializedName("TotalAmt")
    @Expose
    private Double totalAmt;
    @SerializedName("TaxAmt")
    @Expose
    private Double taxAmt;
    @SerializedName("Type")
    @Expose
    private String type;
    /**
     * RefundQty is independent of SalesQty in this class; no setter caps it at the sold quantity,
     * so a value above SalesQty is stored unchanged.
     */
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
    @SerializedName("Brand")
    @Expose
    private Object brand;
    @SerializedName("ProdLogo")
    @Expose
    private String prodLogo;
    /**
     * ProdType and UOM are parsed as Integer, while ProdTypeName and UomName are separate String
     * keys; nothing here links them, so each pair is only as consistent as the incoming JSON.
     */
    @SerializedName("ProdType")
    @Expose
    private Integer prodType;
    @SerializedName("UOM")
    @Expose
    private Integer uom;
    @SerializedName("Size")
    @Expose
    private String size;
    /**
     * MRP and OfferPrice are both Double and filled independently; no rule here keeps OfferPrice
     * at or below MRP.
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
    @SerializedName("ProdVariantName")
    @Expose
    private String prodVariantName;
    /**
     * comboDtl uses a lowercase key, unlike the others, and Gson matches keys case-sensitively, so
     * only "comboDtl" fills it; its elements are untyped, so a JSON object element becomes a map,
     * not a bean.
     */
    @SerializedName("comboDtl")
    @Expose
    private List<Object> comboDtl;
    @SerializedName("ProdTypeName")
    @Expose
    private String prodTypeName;
    @SerializedName("UomName")
    @Expose
    private String uomName;
    @SerializedName("BrandName")
    @Expose
    private Object brandName;
    @SerializedName("HSN")
    @Expose
    private Object hsn;
    /**
     * SinglePc is untyped here but a String in recyclerdroptwo, so the same key can yield
     * different Java classes in the two beans.
     */
    @SerializedName("SinglePc")
    @Expose
    private Object singlePc;
    @SerializedName("BookingType")
    @Expose
    private Object bookingType;
    @SerializedName("BookingTypeName")
    @Expose
    private Object bookingTypeName;
    @SerializedName("Image")
    @Expose
    private Object image;
    @SerializedName("ReferenceImage")
    @Expose
    private Object referenceImage;
    @SerializedName("Description")
    @Expose
    private Object description;
    @SerializedName("TaxId")
    @Expose
    private Object taxId;
    @SerializedName("TaxPercentage")
    @Expose
    private Object taxPercentage;
    /**
     * StockDetail and StockAvailable are untyped, so a nested JSON object under StockDetail comes
     * back as a map that callers read by key.
     */
    @SerializedName("StockDetail")
    @Expose
    private Object stockDetail;
    @SerializedName("StockAvailable")
    @Expose
    private Object stockAvailable;
    @SerializedName("OfferValue")
    @Expose
    private Object offerValue;
    @SerializedName("OfferAmt")
    @Expose
    private Object offerAmt;
    @SerializedName("OfferType")
    @Expose
    private Object offerType;
    @SerializedName("OfferTypeSales")
    @Expose
    private Object offerTypeSales;

    public String getSalesId() {
        return salesId;
    }

    public void setSalesId(String salesId) {
        this.salesId = salesId;
    }

    public Object getOrderId() {
        return orderId;
    }

    public void setOrderId(Object orderId) {
        this.orderId = orderId;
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

    public Object getOrderQty() {
        return orderQty;
    }

    public void setOrderQty(Object orderQty) {
        this.orderQty = orderQty;
    }

    public Double getSalesQty() {
        return salesQty;
    }

    public void setSalesQty(Double salesQty) {
        this.salesQty = salesQty;
    }

    public Object getOrderRate() {
        return orderRate;
    }

    public void setOrderRate(Object orderRate) {
        this.orderRate = orderRate;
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

    public String getTokenAvailable() {
        return tokenAvailable;
    }

    public void setTokenAvailable(String tokenAvailable) {
        this.tokenAvailable = tokenAvailable;
    }

    public String getProdVariantName() {
        return prodVariantName;
    }

    public void setProdVariantName(String prodVariantName) {
        this.prodVariantName = prodVariantName;
    }

    /**
     * Returns the stored list itself, so changes made through the result alter this bean's
     * comboDtl.
     */
    public List<Object> getComboDtl() {
        return comboDtl;
    }

    /**
     * Stores the given list reference as is, including null.
     */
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

    public Object getHsn() {
        return hsn;
    }

    public void setHsn(Object hsn) {
        this.hsn = hsn;
    }

    public Object getSinglePc() {
        return singlePc;
    }

    public void setSinglePc(Object singlePc) {
        this.singlePc = singlePc;
    }

    public Object getBookingType() {
        return bookingType;
    }

    public void setBookingType(Object bookingType) {
        this.bookingType = bookingType;
    }

    public Object getBookingTypeName() {
        return bookingTypeName;
    }

    public void setBookingTypeName(Object bookingTypeName) {
        this.bookingTypeName = bookingTypeName;
    }

    public Object getImage() {
        return image;
    }

    public void setImage(Object image) {
        this.image = image;
    }

    public Object getReferenceImage() {
        return referenceImage;
    }

    public void setReferenceImage(Object referenceImage) {
        this.referenceImage = referenceImage;
    }

    public Object getDescription() {
        return description;
    }

    public void setDescription(Object description) {
        this.description = description;
    }

    public Object getTaxId() {
        return taxId;
    }

    public void setTaxId(Object taxId) {
        this.taxId = taxId;
    }

    public Object getTaxPercentage() {
        return taxPercentage;
    }

    public void setTaxPercentage(Object taxPercentage) {
        this.taxPercentage = taxPercentage;
    }

    public Object getStockDetail() {
        return stockDetail;
    }

    public void setStockDetail(Object stockDetail) {
        this.stockDetail = stockDetail;
    }

    public Object getStockAvailable() {
        return stockAvailable;
    }

    public void setStockAvailable(Object stockAvailable) {
        this.stockAvailable = stockAvailable;
    }

    public Object getOfferValue() {
        return offerValue;
    }

    public void setOfferValue(Object offerValue) {
        this.offerValue = offerValue;
    }

    public Object getOfferAmt() {
        return offerAmt;
    }

    public void setOfferAmt(Object offerAmt) {
        this.offerAmt = offerAmt;
    }

    public Object getOfferType() {
        return offerType;
    }

    public void setOfferType(Object offerType) {
        this.offerType = offerType;
    }

    /**
     * The last untyped field; like the other Offer keys, its value passes through untouched, so
     * any numeric use needs a cast after checking the runtime type.
     */
    public Object getOfferTypeSales() {
        return offerTypeSales;
    }

    public void setOfferTypeSales(Object offerTypeSales) {
        this.offerTypeSales = offerTypeSales;
    }

}
