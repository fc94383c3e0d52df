/*
 * Holds one product row of a server response as Gson maps it. Each private field is filled from
 * the JSON key named in its SerializedName annotation and is read back through a getter and setter
 * pair that does no computing or checking. A setter overwrites its field, and a getter returns
 * whatever was stored, including null when the key was missing or null in the JSON. Boxed Integer
 * and Double fields keep that null apart from zero, and fields typed Object take whatever shape
 * the JSON value has.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson matches keys case-sensitively against the SerializedName values, so "UOM" and "UomName" are
 * separate keys feeding separate fields, and a key spelled any other way in the JSON leaves its
 * field at its default.
 */
public class ProductDetailEway {

    /**
     * Expose only matters when the Gson instance is built with
     * excludeFieldsWithoutExposeAnnotation; every field in this class carries it, so such an
     * instance still reads and writes all of them.
     */
    @SerializedName("Brand")
    @Expose
    private Integer brand;
    /**
     * Typed Object, so default Gson stores a JSON object here as a LinkedTreeMap, an array as a
     * List, a number as a Double and a string as a String; callers must check the runtime type
     * before casting.
     */
    @SerializedName("comboDtl")
    @Expose
    private Object comboDtl;
    /**
     * Boxed Double: unboxing into a primitive double throws NullPointerException when the response
     * lacked OfferPrice, so price arithmetic needs a null check first.
     */
    @SerializedName("OfferPrice")
    @Expose
    private Double offerPrice;
    @SerializedName("BrandName")
    @Expose
    private String brandName;
    @SerializedName("ProdType")
    @Expose
    private Integer prodType;
    @SerializedName("SalesId")
    @Expose
    private String salesId;
    @SerializedName("OrderRate")
    @Expose
    private Object orderRate;
    @SerializedName("ProdVariantName")
    @Expose
    private String prodVariantName;
    @SerializedName("Type")
    @Expose
    private String type;
    @SerializedName("OfferAmt")
    @Expose
    private Double offerAmt;
    /**
     * Elements are typed Object, so each JSON entry arrives as a LinkedTreeMap keyed by the JSON
     * names, not as a ProductIdentifierDtl. The null initializer means a missing key leaves null
     * rather than an empty list.
     */
    @SerializedName("ProductIdentifierDtls")
    @Expose
    private List<Object> productIdentifierDtls = null;
    @SerializedName("UomName")
    @Expose
    private String uomName;
    /**
     * UOM holds an Integer while UomName holds a String; the class keeps no link between them, so
     * a setter on one leaves the other unchanged.
     */
    @SerializedName("UOM")
    @Expose
    private Integer uom;
    @SerializedName("ProdTypeName")
    @Expose
    private String prodTypeName;
    @SerializedName("ProdLogo")
    @Expose
    private String prodLogo;
    @SerializedName("RefundQty")
    @Expose
    private Double refundQty;
    @SerializedName("SalesQty")
    @Expose
    private Double salesQty;
    @SerializedName("WithoutTaxRate")
    @Expose
    private Object withoutTaxRate;
    @SerializedName("OrderStatus")
    @Expose
    private String orderStatus;
    @SerializedName("SinglePc")
    @Expose
    private String singlePc;
    @SerializedName("InwardDtlId")
    @Expose
    private String inwardDtlId;
    @SerializedName("HSN")
    @Expose
    private String hsn;
    /**
     * Stored as delivered: nothing here recomputes TotalAmt from Rate, SalesQty or TaxAmt, so
     * changing one of them through a setter leaves the others as they were.
     */
    @SerializedName("TotalAmt")
    @Expose
    private Double totalAmt;
    @SerializedName("BookingTypeName")
    @Expose
    private String bookingTypeName;
    @SerializedName("ProdNameQty")
    @Expose
    private String prodNameQty;
    @SerializedName("OfferTypeSales")
    @Expose
    private String offerTypeSales;
    /**
     * BookingType and BookingTypeName are independent fields, like UOM and UomName, and neither
     * setter updates the other.
     */
    @SerializedName("BookingType")
    @Expose
    private Integer bookingType;
    @SerializedName("TokenAvailable")
    @Expose
    private String tokenAvailable;
    @SerializedName("ProdName")
    @Expose
    private String prodName;
    @SerializedName("CounterName")
    @Expose
    private String counterName;
    /**
     * A String field still accepts a JSON number, because Gson's String adapter stores the
     * number's text, so 123 arrives as "123".
     */
    @SerializedName("ProdId")
    @Expose
    private String prodId;
    @SerializedName("OfferValue")
    @Expose
    private Double offerValue;
    /**
     * A String here, while ProductDetailResList and ProductWiseOfferRes map the same "Size" key to
     * an Integer.
     */
    @SerializedName("Size")
    @Expose
    private String size;
    @SerializedName("OrderQty")
    @Expose
    private Object orderQty;
    @SerializedName("BatchRef")
    @Expose
    private String batchRef;
    @SerializedName("MRP")
    @Expose
    private Double mrp;
    @SerializedName("TaxAmt")
    @Expose
    private Double taxAmt;
    /**
     * An Integer here, while ProductDetailResList maps "UniqueId" to a String; a fractional or
     * non-numeric value such as 2.5 or "A1" makes Gson throw JsonSyntaxException for this class.
     */
    @SerializedName("UniqueId")
    @Expose
    private Integer uniqueId;
    @SerializedName("Rate")
    @Expose
    private Double rate;
    @SerializedName("OfferType")
    @Expose
    private Object offerType;
    @SerializedName("ProdCat")
    @Expose
    private Object prodCat;

    /**
     * Gson reads and writes the fields directly, not through these accessors, so renaming an
     * accessor leaves the JSON mapping unchanged while editing a SerializedName value changes it.
     */
    public String getSalesId() {
        return salesId;
    }

    public void setSalesId(String SalesId) {
        this.salesId = SalesId;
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
     * Returns the raw Object; under Gson's default number handling a numeric OrderQty comes back
     * as a Double, so 3 arrives as 3.0 and a cast to Integer throws ClassCastException.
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

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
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
     * Returns the stored list itself, so adding or removing elements through the result changes
     * this bean; null when the response had no such key.
     */
    public List<Object> getProductIdentifierDtls() {
        return productIdentifierDtls;
    }

    /**
     * Stores the given reference without copying, so later changes to the caller's list show
     * through the getter.
     */
    public void setProductIdentifierDtls(List<Object> productIdentifierDtls) {
        this.productIdentifierDtls = productIdentifierDtls;
    }

}
