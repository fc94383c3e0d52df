/*
 * Holds one product line's sale, refund, rate, tax and offer values as Gson reads them from JSON
 * or writes them back. Each private field is bound to a JSON key by SerializedName and reached
 * through a plain getter and setter. With no constructor declared, Gson uses the implicit
 * no-argument one and then fills each field whose key is present. Any key that is absent leaves
 * its field null. Types follow each key as it arrives: quantities and amounts are mostly Double,
 * several values are left as Object, and identifiers are split between String and Integer.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Instances may also be built with new and filled through setters. Nothing here ties the amounts
 * together: TotalAmt, TaxAmt and OfferAmt are stored as given, not derived from SalesQty, Rate or
 * OfferValue.
 */
public class ProductDetailCancelRes {

    /**
     * UniqueId is an Integer here, unlike the String used by ProductCardMainRes and
     * ProductDetailCatlouge. Comparing across those classes needs a conversion, because an Integer
     * never equals a String.
     */
    @SerializedName("UniqueId")
    @Expose
    private Integer uniqueId;
    @SerializedName("ProdId")
    @Expose
    private String prodId;
    /**
     * InwardDtlId and ProdId are kept as Strings, so they are matched as text and are never parsed
     * as numbers by this class.
     */
    @SerializedName("InwardDtlId")
    @Expose
    private String inwardDtlId;
    /**
     * SalesQty and RefundQty are Doubles, so a fractional quantity such as 0.5 is kept. Unboxing
     * either one when its key was absent throws NullPointerException.
     */
    @SerializedName("SalesQty")
    @Expose
    private Double salesQty;
    /**
     * OrderQty is untyped. A JSON number arrives as a Double, so casting it to Integer throws
     * ClassCastException; text arrives as a String, and JSON null as null.
     */
    @SerializedName("OrderQty")
    @Expose
    private Object orderQty;
    @SerializedName("Rate")
    @Expose
    private Double rate;
    @SerializedName("OrderRate")
    @Expose
    private Object orderRate;
    @SerializedName("TotalAmt")
    @Expose
    private Double totalAmt;
    @SerializedName("TaxAmt")
    @Expose
    private Double taxAmt;
    /**
     * WithoutTaxRate and OrderRate are Objects while Rate is a Double. Read them as Number after
     * an instanceof check instead of assuming one boxed type.
     */
    @SerializedName("WithoutTaxRate")
    @Expose
    private Object withoutTaxRate;
    @SerializedName("Type")
    @Expose
    private String type;
    @SerializedName("RefundQty")
    @Expose
    private Double refundQty;

    @SerializedName("SalesId")
    @Expose
    private String salesId;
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
    @SerializedName("ProdType")
    @Expose
    private Integer prodType;
    /**
     * UOM holds a number and UomName holds text. Both are read independently, and nothing here
     * keeps them consistent.
     */
    @SerializedName("UOM")
    @Expose
    private Integer uom;
    /**
     * Size is a String here, so a JSON number such as 500 also reads without error, as the text
     * "500". Arithmetic needs it parsed first.
     */
    @SerializedName("Size")
    @Expose
    private String size;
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
     * This key starts with a lowercase letter, unlike the others. Gson matches keys exactly, so a
     * JSON key spelled ComboDtl would leave this field null.
     */
    @SerializedName("comboDtl")
    @Expose
    private Object comboDtl;
    @SerializedName("ProdTypeName")
    @Expose
    private String prodTypeName;
    @SerializedName("UomName")
    @Expose
    private String uomName;
    /**
     * BrandName is an Object here but a String in ProductCardMainRes, so code shared between the
     * two must check its type before treating it as text.
     */
    @SerializedName("BrandName")
    @Expose
    private Object brandName;
    @SerializedName("HSN")
    @Expose
    private String hsn;
    @SerializedName("SinglePc")
    @Expose
    private String singlePc;

    /**
     * BookingType and BookingTypeName are two separate keys. Setting one through its setter does
     * not update the other.
     */
    @SerializedName("BookingType")
    @Expose
    private Integer bookingType;
    @SerializedName("BookingTypeName")
    @Expose
    private String bookingTypeName;

    /**
     * OfferValue and OfferAmt are Doubles, while OfferType is an Object and OfferTypeSales a
     * String. Each is filled only from its own JSON key.
     */
    @SerializedName("OfferValue")
    @Expose
    private Double offerValue;
    @SerializedName("OfferAmt")
    @Expose
    private Double offerAmt;
    @SerializedName("OfferType")
    @Expose
    private Object offerType;
    @SerializedName("OfferTypeSales")
    @Expose
    private String offerTypeSales;
    @SerializedName("CounterName")
    @Expose
    private String counterName;
    @SerializedName("ProdCat")
    @Expose
    private Object prodCat;

    /**
     * Each JSON object in this array arrives as a map keyed by its JSON names. An absent key
     * leaves the field null rather than an empty list.
     */
    @SerializedName("ProductIdentifierDtls")
    @Expose
    private List<Object> productIdentifierDtls;

    public String getSalesId() {
        return salesId;
    }

    public void setSalesId(String salesId) {
        this.salesId = salesId;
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

    /**
     * The return type is Object, so callers get whatever Gson produced for OrderQty, typically a
     * Double or a String, or null.
     */
    public Object getOrderQty() {
        return orderQty;
    }

    public void setOrderQty(Object orderQty) {
        this.orderQty = orderQty;
    }

    public Double getRate() {
        return rate;
    }

    public void setRate(Double rate) {
        this.rate = rate;
    }

    public Object getOrderRate() {
        return orderRate;
    }

    public void setOrderRate(Object orderRate) {
        this.orderRate = orderRate;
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

    public Object getWithoutTaxRate() {
        return withoutTaxRate;
    }

    public void setWithoutTaxRate(Object withoutTaxRate) {
        this.withoutTaxRate = withoutTaxRate;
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

    public Object getComboDtl() {
        return comboDtl;
    }

    public void setComboDtl(Object comboDtl) {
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

    /**
     * This class reads the key HSN into a String, while ProductCardMainRes reads HSNCode into an
     * Object. The two classes do not share a key for this value.
     */
    public String getHsn() {
        return hsn;
    }

    public void setHsn(String hsn) {
        this.hsn = hsn;
    }

    public String getSinglePc() {
        return singlePc;
    }

    public void setSinglePc(String singlePc) {
        this.singlePc = singlePc;
    }

    public Integer getBookingType() {
        return bookingType;
    }

    public void setBookingType(Integer bookingType) {
        this.bookingType = bookingType;
    }

    public String getBookingTypeName() {
        return bookingTypeName;
    }

    public void setBookingTypeName(String bookingTypeName) {
        this.bookingTypeName = bookingTypeName;
    }

    public Double getOfferValue() {
        return offerValue;
    }

    public void setOfferValue(Double offerValue) {
        this.offerValue = offerValue;
    }

    public Double getOfferAmt() {
        return offerAmt;
    }

    public void setOfferAmt(Double offerAmt) {
        this.offerAmt = offerAmt;
    }

    public Object getOfferType() {
        return offerType;
    }

    public void setOfferType(Object offerType) {
        this.offerType = offerType;
    }

    public String getOfferTypeSales() {
        return offerTypeSales;
    }

    public void setOfferTypeSales(String offerTypeSales) {
        this.offerTypeSales = offerTypeSales;
    }

    public String getCounterName() {
        return counterName;
    }

    public void setCounterName(String counterName) {
        this.counterName = counterName;
    }

    public Object getProdCat() {
        return prodCat;
    }

    public void setProdCat(Object prodCat) {
        this.prodCat = prodCat;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this object's state.
     */
    public List<Object> getProductIdentifierDtls() {
        return productIdentifierDtls;
    }

    public void setProductIdentifierDtls(List<Object> productIdentifierDtls) {
        this.productIdentifierDtls = productIdentifierDtls;
    }
}
