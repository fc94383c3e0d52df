/*
 * Mirrors one product row of a JSON payload for Gson, with stock, pricing, offer, tax and
 * piece-count fields, each bound to an exact key by @SerializedName. Numbers are boxed, so a
 * missing key reads as null instead of zero. Several fields are typed Object, so they accept
 * whatever JSON shape the payload sends. The getters and setters only read or replace fields;
 * nothing here computes totals, tax or offers from the other values.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UnpaidBillProductDetail {

    /**
     * Ids such as SalesId, ProdId and InwardDtlId are Strings, so Gson also accepts a JSON number
     * for them and keeps its text; for example, 42 becomes "42".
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
     * OrderQty is a Double, so a whole JSON number such as 3 is read as 3.0, while a missing key
     * leaves null, and unboxing that null in arithmetic throws NullPointerException.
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
    @SerializedName("TotalAmt")
    @Expose
    private Double totalAmt;
    @SerializedName("TaxAmt")
    @Expose
    private Double taxAmt;
    @SerializedName("ProdName")
    @Expose
    private String prodName;
    /**
     * StockAvailable and TokenAvailable are kept as Strings. A JSON true or false here is read as
     * the text "true" or "false", so callers compare strings rather than test a boolean.
     */
    @SerializedName("StockAvailable")
    @Expose
    private String stockAvailable;
    @SerializedName("TokenAvailable")
    @Expose
    private String tokenAvailable;
    /**
     * Brand is typed Object, so Gson by default picks the Java type from the JSON: text becomes a
     * String, a number a Double, an object a map and an array a list.
     */
    @SerializedName("Brand")
    @Expose
    private Object brand;
    @SerializedName("ProdLogo")
    @Expose
    private String prodLogo;
    /**
     * ProdType and UOM are Integers: 2 reads as 2, while a fractional value such as 2.5 makes
     * Gson's parse fail.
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
     * MRP, SellingPrice and OfferPrice come from separate keys, and setting one never updates the
     * others.
     */
    @SerializedName("MRP")
    @Expose
    private Double mrp;
    @SerializedName("SellingPrice")
    @Expose
    private Double sellingPrice;
    @SerializedName("OfferPrice")
    @Expose
    private Double offerPrice;
    @SerializedName("BalanceQty")
    @Expose
    private Double balanceQty;
    /**
     * Like brand, this is an Object field whose runtime type follows the JSON it was read from, so
     * callers must check its type before casting.
     */
    @SerializedName("OfferType")
    @Expose
    private Object offerType;
    @SerializedName("BatchRef")
    @Expose
    private String batchRef;
    @SerializedName("ProdVariantName")
    @Expose
    private String prodVariantName;
    /**
     * ProdDetail is an Object, so a nested JSON object arrives as a map rather than a typed bean,
     * and reading its parts means casting and key lookups.
     */
    @SerializedName("ProdDetail")
    @Expose
    private Object prodDetail;
    /**
     * ProdTypeName, UomName and BrandName are filled from their own keys, independently of
     * prodType, uom and brand, so nothing here keeps a name in step with its number.
     */
    @SerializedName("ProdTypeName")
    @Expose
    private String prodTypeName;
    @SerializedName("UomName")
    @Expose
    private String uomName;
    @SerializedName("BrandName")
    @Expose
    private String brandName;
    @SerializedName("TaxId")
    @Expose
    private String taxId;
    /**
     * TaxPercentage is a Double here, so a fractional rate such as 2.5 is kept as given.
     */
    @SerializedName("TaxPercentage")
    @Expose
    private Double taxPercentage;
    @SerializedName("WithoutTaxRate")
    @Expose
    private Double withoutTaxRate;
    /**
     * SinglePc is a String, read the same way as StockAvailable.
     */
    @SerializedName("SinglePc")
    @Expose
    private String singlePc;
    /**
     * NoOfPcs and OverAllPcs are Integers and OnePcsPrice is a Double, and this type derives none
     * of them from the others.
     */
    @SerializedName("NoOfPcs")
    @Expose
    private Integer noOfPcs;
    @SerializedName("OverAllPcs")
    @Expose
    private Integer overAllPcs;
    @SerializedName("OnePcsPrice")
    @Expose
    private Double onePcsPrice;
    /**
     * OrderType is an Object field, unlike BookingType below, which must be a whole number.
     */
    @SerializedName("OrderType")
    @Expose
    private Object orderType;
    @SerializedName("BookingType")
    @Expose
    private Integer bookingType;
    @SerializedName("OfferValue")
    @Expose
    private Double offerValue;
    @SerializedName("OfferAmt")
    @Expose
    private Double offerAmt;
    @SerializedName("OfferTypeSales")
    @Expose
    private String offerTypeSales;
    @SerializedName("CounterName")
    @Expose
    private String counterName;
    /**
     * ProdCat and ProductIdentifierDtls are Object fields too, so a JSON array sent here is read
     * as a list of generic values.
     */
    @SerializedName("ProdCat")
    @Expose
    private Object prodCat;
    @SerializedName("ProductIdentifierDtls")
    @Expose
    private Object productIdentifierDtls;
    /**
     * BookingTypeName is read from its own key, so its value does not have to agree with
     * bookingType.
     */
    @SerializedName("BookingTypeName")
    @Expose
    private String bookingTypeName;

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

    public Object getBrand() {
        return brand;
    }

    /**
     * Accepts any object and does no conversion, so the stored value keeps whatever type the
     * caller gives.
     */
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

    public Double getSellingPrice() {
        return sellingPrice;
    }

    public void setSellingPrice(Double sellingPrice) {
        this.sellingPrice = sellingPrice;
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

    public Object getOfferType() {
        return offerType;
    }

    public void setOfferType(Object offerType) {
        this.offerType = offerType;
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

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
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

    public Object getOrderType() {
        return orderType;
    }

    public void setOrderType(Object orderType) {
        this.orderType = orderType;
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

    /**
     * Returns the raw value Gson produced, which is a String, Double, Boolean, map, list or null,
     * so callers must check it with instanceof before casting.
     */
    public Object getProdCat() {
        return prodCat;
    }

    public void setProdCat(Object prodCat) {
        this.prodCat = prodCat;
    }

    /**
     * Follows the same raw-value rule as getProdCat; a JSON array of objects comes back as a list
     * of maps.
     */
    public Object getProductIdentifierDtls() {
        return productIdentifierDtls;
    }

    /**
     * Gson writes whatever value is stored here by its runtime type, so a map set here is written
     * out as a JSON object.
     */
    public void setProductIdentifierDtls(Object productIdentifierDtls) {
        this.productIdentifierDtls = productIdentifierDtls;
    }

}
