/*
 * Holds one sales line as read by Gson: ids, quantities, rates, tax, offer, stock and piece-count
 * values, each filled from the JSON key named in its @SerializedName. Every field carries @Expose,
 * so a Gson instance that excludes unexposed fields still reads and writes all of them. The
 * accessors only store and return values, and no total, tax or price is computed or checked here.
 * Each figure is whatever the JSON or the last setter gave.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderDtlDetail {

    /**
     * The ids SalesId, ProdId, InwardDtlId and TaxId are Strings, so numeric ids in the JSON are
     * kept as their text; compare them with equals, not ==.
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
     * Double rather than Integer, so a fractional quantity such as 1.5 parses, and a whole value
     * of 2 in the JSON comes back as 2.0.
     */
    @SerializedName("OrderQty")
    @Expose
    private Double orderQty;
    @SerializedName("OrderRate")
    @Expose
    private Double orderRate;
    /**
     * Nothing here ties TotalAmt to OrderQty times OrderRate or to TaxAmt. setOrderQty and
     * setOrderRate store only their own value, so a caller that changes one must also set the
     * total if the figures are to agree: after qty 3.0 and rate 10.0 are set, a total read as 25.0
     * still stays 25.0.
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
    @SerializedName("ProdName")
    @Expose
    private String prodName;
    @SerializedName("StockAvailable")
    @Expose
    private String stockAvailable;
    @SerializedName("TokenAvailable")
    @Expose
    private String tokenAvailable;
    /**
     * Several codes here come with a separate name field read from its own key: Brand with
     * BrandName, ProdType with ProdTypeName, UOM with UomName, TaxId with TaxIdName and
     * BookingType with BookingTypeName. Nothing links a code to its name, so setting one leaves
     * the other unchanged.
     */
    @SerializedName("Brand")
    @Expose
    private Integer brand;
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
     * A String, so a JSON number is kept as its literal text: Size 500 arrives as "500" and 500.0
     * as "500.0", which are unequal as strings.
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
    /**
     * BalanceQty is read independently of OrderQty; nothing here subtracts one from the other.
     */
    @SerializedName("BalanceQty")
    @Expose
    private Double balanceQty;
    @SerializedName("BatchRef")
    @Expose
    private String batchRef;
    /**
     * Typed Object, so with default settings Gson puts in a String, a Double for any number, a
     * Boolean, a map, a list or null, depending on the JSON. Callers must check the type before
     * casting, and ProdDetail and BrandName below behave the same.
     */
    @SerializedName("OfferType")
    @Expose
    private Object offerType;
    @SerializedName("ProdVariantName")
    @Expose
    private String prodVariantName;
    @SerializedName("ProdDetail")
    @Expose
    private Object prodDetail;
    @SerializedName("ProdTypeName")
    @Expose
    private String prodTypeName;
    @SerializedName("UomName")
    @Expose
    private String uomName;
    @SerializedName("BrandName")
    @Expose
    private Object brandName;

    @SerializedName("TaxId")
    @Expose
    private String taxId;
    @SerializedName("TaxIdName")
    @Expose
    private String taxIdName;

    /**
     * Stored as read: with 18 in the JSON this holds 18.0, and no tax amount is derived from it
     * here.
     */
    @SerializedName("TaxPercentage")
    @Expose
    private Double taxPercentage;

    @SerializedName("WithoutTaxRate")
    @Expose
    private Double withoutTaxRate;

    /**
     * A String, unlike the Integer piece counts after it, so Gson keeps whatever text or number
     * arrives here as text.
     */
    @SerializedName("SinglePc")
    @Expose
    private String singlePc;

    /**
     * NoOfPcs and OverAllPcs are boxed Integers. Each is null when its key is missing and throws
     * NullPointerException if unboxed then, and a fractional value such as 2.5 fails the parse.
     */
    @SerializedName("NoOfPcs")
    @Expose
    private Integer noOfPcs;

    /**
     * The blank line before the field does not detach these annotations; they still apply to
     * overAllPcs.
     */
    @SerializedName("OverAllPcs")
    @Expose

    private Integer overAllPcs;

    @SerializedName("OnePcsPrice")
    @Expose
    private Double onePcsPrice;
    @SerializedName("BookingType")
    @Expose
    private Integer bookingType;

    @SerializedName("BookingTypeName")
    @Expose
    private String bookingTypeName;

    @SerializedName("OfferValue")
    @Expose
    private Double offerValue;
    @SerializedName("OfferAmt")
    @Expose
    private Double offerAmt;


    /**
     * Read from its own key as a String, separate from the Object-typed OfferType above; the two
     * fields are not kept in step.
     */
    @SerializedName("OfferTypeSales")
    @Expose
    private String offerTypeSales;

    @SerializedName("CounterName")
    @Expose
    private String counterName;

    public Integer getProdCat() {
        return prodCat;
    }

    public void setProdCat(Integer prodCat) {
        this.prodCat = prodCat;
    }

    /**
     * Declared after its accessors, which Java allows; the position of the field has no effect on
     * which JSON key fills it.
     */
    @SerializedName("ProdCat")
    @Expose
    private Integer prodCat;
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

    public String getProdName() {
        return prodName;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public String getStockAvailable() {
        return stockAvailable;
    }

    public void setStockAvailable(String stockAvailable) {
        this.stockAvailable = stockAvailable;
    }

    public String getTokenAvailable() {
        return tokenAvailable;
    }

    public void setTokenAvailable(String tokenAvailable) {
        this.tokenAvailable = tokenAvailable;
    }

    public Integer getBrand() {
        return brand;
    }

    public void setBrand(Integer brand) {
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

    public Double getBalanceQty() {
        return balanceQty;
    }

    public void setBalanceQty(Double balanceQty) {
        this.balanceQty = balanceQty;
    }

    public String getBatchRef() {
        return batchRef;
    }

    public void setBatchRef(String batchRef) {
        this.batchRef = batchRef;
    }

    public Object getOfferType() {
        return offerType;
    }

    public void setOfferType(Object offerType) {
        this.offerType = offerType;
    }

    public String getProdVariantName() {
        return prodVariantName;
    }

    public void setProdVariantName(String prodVariantName) {
        this.prodVariantName = prodVariantName;
    }

    public Object getProdDetail() {
        return prodDetail;
    }

    public void setProdDetail(Object prodDetail) {
        this.prodDetail = prodDetail;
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

    public String getTaxIdName() {
        return taxIdName;
    }

    public void setTaxIdName(String taxIdName) {
        this.taxIdName = taxIdName;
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

    public String getSinglePc() {
        return singlePc;
    }

    public void setSinglePc(String singlePc) {
        this.singlePc = singlePc;
    }

    public Integer getNoOfPcs() {
        return noOfPcs;
    }

    public void setNoOfPcs(Integer noOfPcs) {
        this.noOfPcs = noOfPcs;
    }

    public Integer getOverAllPcs() {
        return overAllPcs;
    }

    public void setOverAllPcs(Integer overAllPcs) {
        this.overAllPcs = overAllPcs;
    }

    public Double getOnePcsPrice() {
        return onePcsPrice;
    }

    public void setOnePcsPrice(Double onePcsPrice) {
        this.onePcsPrice = onePcsPrice;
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

}
