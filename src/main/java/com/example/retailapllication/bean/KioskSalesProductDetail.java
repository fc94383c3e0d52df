/*
 * Holds one line item of a kiosk sale as Gson reads it from and writes it to JSON. Each field is
 * tied to a JSON key by its @SerializedName. @Expose marks the field for inclusion when Gson is
 * built to skip unannotated fields. The class has no logic of its own: every getter returns its
 * field as stored and every setter overwrites it. Values change through JSON binding or setter
 * calls. Fields typed Object take whatever JSON shape arrives, so readers must check the runtime
 * type before using them.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson creates instances through the implicit no-argument constructor, so the comboDtl initializer
 * runs before binding. Any key missing from the JSON leaves its field null.
 */
public class KioskSalesProductDetail {

    /**
     * Key matching is case-sensitive, so "SalesId" must appear with this exact capitalisation in
     * the payload. The same holds for every other key in this class.
     */
    @SerializedName("SalesId")
    @Expose
    private String salesId;
    /**
     * This is a boxed Integer rather than an int, so an absent or JSON-null UniqueId stays null
     * instead of becoming 0. Callers that unbox it must check for null first.
     */
    @SerializedName("UniqueId")
    @Expose
    private Integer uniqueId;
    @SerializedName("ProdId")
    @Expose
    private String prodId;
    @SerializedName("InwardDtlId")
    @Expose
    private String inwardDtlId;
    /**
     * SalesQty is a Double, so a fractional quantity such as 1.5 binds unchanged and a JSON
     * integer like 2 becomes 2.0.
     */
    @SerializedName("SalesQty")
    @Expose
    private Double salesQty;
    /**
     * Declared as Object, so Gson's default handling decides the runtime type: a JSON number
     * becomes a Double, a string a String, an object a map, and null stays null.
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
    /**
     * TotalAmt and TaxAmt are stored exactly as sent. Nothing in this class computes them from
     * Rate or SalesQty, so setting one field does not update the others.
     */
    @SerializedName("TotalAmt")
    @Expose
    private Double totalAmt;
    @SerializedName("TaxAmt")
    @Expose
    private Double taxAmt;
    @SerializedName("WithoutTaxRate")
    @Expose
    private Object withoutTaxRate;
    @SerializedName("Type")
    @Expose
    private String type;
    /**
     * RefundQty is stored apart from SalesQty; changing either one leaves the other as it was.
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
     * ProdType and UOM carry numeric codes, while ProdTypeName and UomName carry text. The class
     * does not link them, so updating a code leaves the matching name unchanged.
     */
    @SerializedName("ProdType")
    @Expose
    private Integer prodType;
    @SerializedName("UOM")
    @Expose
    private Integer uom;
    /**
     * Size is kept as a String, so the JSON may send it quoted or as a bare number. For a bare
     * number, Gson stores the number's literal text.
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
     * Combo entries bind with no declared element type, so Gson fills the list with maps, numbers
     * or strings as the JSON dictates. The null initializer means an absent key gives null rather
     * than an empty list.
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
    @SerializedName("BrandName")
    @Expose
    private Object brandName;
    /**
     * HSN is kept as text, so leading zeros in a quoted code are preserved.
     */
    @SerializedName("HSN")
    @Expose
    private String hsn;
    /**
     * SinglePc and TokenAvailable are Strings, not booleans, so callers compare text rather than
     * test a flag.
     */
    @SerializedName("SinglePc")
    @Expose
    private String singlePc;
    @SerializedName("BookingType")
    @Expose
    private Integer bookingType;
    @SerializedName("BookingTypeName")
    @Expose
    private String bookingTypeName;
    /**
     * OfferValue, OfferAmt and OfferType arrive as separate values. Nothing here applies them to
     * Rate, MRP or TotalAmt.
     */
    @SerializedName("OfferValue")
    @Expose
    private Double offerValue;
    @SerializedName("OfferAmt")
    @Expose
    private Double offerAmt;
    @SerializedName("OfferType")
    @Expose
    private String offerType;
    /**
     * Like the other Object fields below, this field's runtime type follows the JSON value, and it
     * is null when the key is absent.
     */
    @SerializedName("OfferTypeSales")
    @Expose
    private Object offerTypeSales;
    @SerializedName("CounterName")
    @Expose
    private Object counterName;
    @SerializedName("ProdCat")
    @Expose
    private Object prodCat;
    @SerializedName("ProductIdentifierDtls")
    @Expose
    private Object productIdentifierDtls;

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

    /**
     * Returns the stored list itself, so changes the caller makes to it show up in this object.
     */
    public List<Object> getComboDtl() {
        return comboDtl;
    }

    /**
     * Stores the given reference without copying, so later changes the caller makes to that list
     * are visible here. Passing null restores the absent state.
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

    public String getOfferType() {
        return offerType;
    }

    public void setOfferType(String offerType) {
        this.offerType = offerType;
    }

    public Object getOfferTypeSales() {
        return offerTypeSales;
    }

    public void setOfferTypeSales(Object offerTypeSales) {
        this.offerTypeSales = offerTypeSales;
    }

    public Object getCounterName() {
        return counterName;
    }

    public void setCounterName(Object counterName) {
        this.counterName = counterName;
    }

    public Object getProdCat() {
        return prodCat;
    }

    public void setProdCat(Object prodCat) {
        this.prodCat = prodCat;
    }

    public Object getProductIdentifierDtls() {
        return productIdentifierDtls;
    }

    public void setProductIdentifierDtls(Object productIdentifierDtls) {
        this.productIdentifierDtls = productIdentifierDtls;
    }

}
