/*
 * Holds one product line of a reprinted sale as Gson reads it from JSON. Gson fills each private
 * field from the key named in its @SerializedName, and callers read and change the fields through
 * plain getters and setters. No method computes or checks anything: each getter returns the field
 * as stored and each setter overwrites it. Every field is a boxed number, a String, an Object or a
 * List, so a key missing from the JSON leaves that field null rather than zero, and any caller
 * unboxing a Double or Integer getter must check for null first.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RePrintProductDetail {

    @SerializedName("BatchRef")
    @Expose
    private String batchRef;

    @SerializedName("ProdName")
    @Expose
    private String prodName;

    /**
     * This is an Integer, unlike the String ids around it. Gson's int reading rejects a JSON
     * number with a fraction, such as 2.5, and fails the whole parse, but it accepts a whole
     * number such as 3 or 3.0.
     */
    @SerializedName("ProdCat")
    @Expose
    private Integer prodCat;

    @SerializedName("CounterName")
    @Expose
    private String counterName;

    /**
     * This id is kept as text. Gson's String reading also takes a bare JSON number, so an id sent
     * as 1024 arrives here as the string "1024".
     */
    @SerializedName("InwardDtlId")
    @Expose
    private String inwardDtlId;

    /**
     * The amounts are Double, so a JSON integer such as 120 reads as 120.0, and a missing key
     * leaves null, not 0.0.
     */
    @SerializedName("Rate")
    @Expose
    private Double rate;

    @SerializedName("TaxAmt")
    @Expose
    private Double taxAmt;

    @SerializedName("SalesQty")
    @Expose
    private Double salesQty;

    @SerializedName("SalesId")
    @Expose
    private String salesId;

    @SerializedName("TotalAmt")
    @Expose
    private Double totalAmt;

    @SerializedName("HSN")
    @Expose
    private String hsn;

    /**
     * Gson matches keys case-sensitively, so "UOMName" here and "UomName" further down are two
     * separate keys filling two separate fields. A payload that sends only one of them leaves the
     * other null.
     */
    @SerializedName("UOMName")
    @Expose
    private String uOMName;

    @SerializedName("TokenAvailable")
    @Expose
    private String tokenAvailable;

    /**
     * The field name starts with a capital, but Gson maps it only through the "SinglePc" key
     * above, so the Java name has no effect on the JSON. Its getter and setter keep the
     * CheckSinglePiece spelling.
     */
    @SerializedName("SinglePc")
    @Expose
    private String CheckSinglePiece;

    @SerializedName("ProdId")
    @Expose
    private String prodId;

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

    /**
     * This is declared as Object, so Gson picks the runtime type from the JSON itself: a string
     * stays a String, a number becomes a Double, an object becomes a map and an array becomes a
     * list. Callers must test the type before casting.
     */
    @SerializedName("Brand")
    @Expose
    private Object brand;

    @SerializedName("ProdLogo")
    @Expose
    private String prodLogo;

    @SerializedName("BookingType")
    @Expose
    private Integer bookingType;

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


    @SerializedName("OfferType")
    @Expose
    private String offerType;


    @SerializedName("OfferTypeSales")
    @Expose
    private String offerTypeSales;


    @SerializedName("OfferValue")
    @Expose
    private Double offerValue;


    @SerializedName("OfferAmt")
    @Expose
    private Double offerAmt;


    @SerializedName("BookingTypeName")
    @Expose
    private String bookingTypeName;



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
     * The explicit null matches the default, so a response without "comboDtl" yields null rather
     * than an empty list. Each element is typed only as Object and is read the same loose way as
     * the brand field.
     */
    @SerializedName("comboDtl")
    @Expose
    private List<Object> comboDtl = null;
    @SerializedName("ProdVariantName")
    @Expose
    private String prodVariantName;

    /**
     * Works like comboDtl: the field is null when the key is absent, and its elements are untyped.
     */
    @SerializedName("ProductIdentifierDtls")
    @Expose
    private List<Object> productIdentifierDtls = null;

    public Double getRate() {
        return rate;
    }

    public void setRate(Double rate) {
        this.rate = rate;
    }

    /**
     * Hands back the stored list itself, so adding to or removing from the result changes this
     * bean.
     */
    public List<Object> getProductIdentifierDtls() {
        return productIdentifierDtls;
    }

    public void setProductIdentifierDtls(List<Object> productIdentifierDtls) {
        this.productIdentifierDtls = productIdentifierDtls;
    }

    public Integer getProdCat() {
        return prodCat;
    }

    public void setProdCat(Integer prodCat) {
        this.prodCat = prodCat;
    }

    public String getCounterName() {
        return counterName;
    }

    public void setCounterName(String counterName) {
        this.counterName = counterName;
    }

    public String getOfferType() {
        return offerType;
    }

    public void setOfferType(String offerType) {
        this.offerType = offerType;
    }

    public String getOfferTypeSales() {
        return offerTypeSales;
    }

    public void setOfferTypeSales(String offerTypeSales) {
        this.offerTypeSales = offerTypeSales;
    }

    public Double getOfferAmt() {
        return offerAmt;
    }

    public void setOfferAmt(Double offerAmt) {
        this.offerAmt = offerAmt;
    }

    public Double getOfferValue() {
        return offerValue;
    }

    public void setOfferValue(Double offerValue) {
        this.offerValue = offerValue;
    }

    public String getBookingTypeName() {
        return bookingTypeName;
    }

    public void setBookingTypeName(String bookingTypeName) {
        this.bookingTypeName = bookingTypeName;
    }

    public Integer getBookingType() {
        return bookingType;
    }

    public void setBookingType(Integer bookingType) {
        this.bookingType = bookingType;
    }

    public String getCheckSinglePiece() {
        return CheckSinglePiece;
    }

    /**
     * No this prefix is needed: the parameter is lower-case and the field upper-case, so the
     * assignment reaches the field.
     */
    public void setCheckSinglePiece(String checkSinglePiece) {
        CheckSinglePiece = checkSinglePiece;
    }

    public String getHsn() {
        return hsn;
    }

    public void setHsn(String hsn) {
        this.hsn = hsn;
    }

    /**
     * Reads the "UOMName" field. getUomName near the end reads the separate "UomName" field.
     */
    public String getuOMName() {
        return uOMName;
    }

    public void setuOMName(String uOMName) {
        this.uOMName = uOMName;
    }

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

    /**
     * May return a String, Double, Boolean, map, list or null, depending on what the JSON held
     * under "Brand".
     */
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
    public String getProdVariantName() {
        return prodVariantName;
    }

    public void setProdVariantName(String prodVariantName) {
        this.prodVariantName = prodVariantName;
    }

    /**
     * Returns the list as stored, which is null when the key was absent, so callers must check for
     * null before iterating it.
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

    /**
     * As with getBrand, the result's type follows whatever the JSON held under "BrandName".
     */
    public Object getBrandName() {
        return brandName;
    }

    public void setBrandName(Object brandName) {
        this.brandName = brandName;
    }

}
