/*
 * Carries one order-line record deserialized by Gson. Order and bill totals, branch and company
 * details, and the ordered product all sit side by side in one flat object. Nested ProductDetail
 * rows come in a typed list, and combo and extra-charge rows come in untyped lists. Fields change
 * only through Gson reflection or the setters, and no method derives one value from another.
 * Totals such as BillAmount, TaxAmount and NetAmount therefore hold whatever was sent, and nothing
 * here keeps them consistent.
 */
package com.example.retailapllication.bean;

import com.example.retailapllication.bean.new_api.ProductDetail;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson creates the object through the implicit no-argument constructor, so the field initializers
 * run before any JSON keys are applied. If only a constructor that takes parameters existed, Gson
 * would allocate the object without running them.
 */
public class ReorderdataResponse {

    /**
     * This Object field takes its runtime type from the JSON value: String, Double, LinkedTreeMap,
     * ArrayList, or null when the key is absent.
     */
    @Expose
    @SerializedName("AddlInfo")
    private Object addlInfo;
    @Expose
    @SerializedName("AppLogo")
    private String appLogo;
    @Expose
    @SerializedName("AppName")
    private String appName;
    /**
     * The value is stored as sent. The class never computes it from GivenAmt and NetAmount, so the
     * three can differ.
     */
    @Expose
    @SerializedName("BalGiven")
    private Double balGiven;
    @Expose
    @SerializedName("BatchRef")
    private String batchRef;
    @Expose
    @SerializedName("BillAmount")
    private Double billAmount;
    /**
     * The field is bound as Integer, so a fractional JSON value such as 1.5 makes Gson throw
     * JsonSyntaxException for the whole response. The same holds for BookingType, ProdType,
     * ServiceProvider and UOM.
     */
    @Expose
    @SerializedName("BookingSdlType")
    private Integer bookingSdlType;
    @Expose
    @SerializedName("BookingType")
    private Integer bookingType;
    @Expose
    @SerializedName("BookingTypeName")
    private String bookingTypeName;
    @Expose
    @SerializedName("BrGSTIN")
    private String brGSTIN;
    /**
     * The value is kept as a String, so a quoted value keeps leading zeros and a plus sign. A bare
     * JSON number here becomes its digits as text.
     */
    @Expose
    @SerializedName("BrMobile")
    private String brMobile;
    @Expose
    @SerializedName("BrName")
    private String brName;
    @Expose
    @SerializedName("Brand")
    private Object brand;
    @Expose
    @SerializedName("BrandName")
    private Object brandName;
    /**
     * This key starts in lower case, unlike its neighbours. Gson matches keys case-sensitively, so
     * "ComboDtl" in the payload would leave this field null. Each element arrives as a
     * LinkedTreeMap or another raw JSON type.
     */
    @Expose
    @SerializedName("comboDtl")
    private List<Object> comboDtl = null;
    @Expose
    @SerializedName("CompLogo")
    private String compLogo;
    @Expose
    @SerializedName("CompName")
    private String compName;
    @Expose
    @SerializedName("CounterName")
    private String counterName;
    @Expose
    @SerializedName("CustSuppId")
    private String custSuppId;
    @Expose
    @SerializedName("CustSuppName")
    private Object custSuppName;
    /**
     * An absent key leaves null rather than an empty list, so check for null before iterating.
     */
    @Expose
    @SerializedName("ExtraChargeDetails")
    private List<Object> extraChargeDetails = null;
    @Expose
    @SerializedName("GivenAmt")
    private Double givenAmt;
    @Expose
    @SerializedName("InwardDtlId")
    private String inwardDtlId;
    /**
     * MRP and OfferPrice are separate Doubles, and nothing here compares them or derives one from
     * the other.
     */
    @Expose
    @SerializedName("MRP")
    private Double mrp;
    @Expose
    @SerializedName("NetAmount")
    private Double netAmount;
    @Expose
    @SerializedName("OfferPrice")
    private Double offerPrice;
    /**
     * The value is bound as String, so a bare JSON number such as 1024 is stored as the text
     * "1024".
     */
    @Expose
    @SerializedName("OrderId")
    private String orderId;
    @Expose
    @SerializedName("OrderQty")
    private Double orderQty;
    @Expose
    @SerializedName("OrderRate")
    private Double orderRate;
    @Expose
    @SerializedName("OrderStatus")
    private String orderStatus;
    @Expose
    @SerializedName("OrderType")
    private String orderType;
    @Expose
    @SerializedName("OverallDisc")
    private Double overallDisc;
    @Expose
    @SerializedName("PaymentType")
    private Object paymentType;
    @Expose
    @SerializedName("PaymentTypeName")
    private Object paymentTypeName;
    @Expose
    @SerializedName("ProdId")
    private String prodId;
    @Expose
    @SerializedName("ProdLogo")
    private String prodLogo;
    @Expose
    @SerializedName("ProdName")
    private String prodName;
    @Expose
    @SerializedName("ProdType")
    private Integer prodType;
    @Expose
    @SerializedName("ProdTypeName")
    private String prodTypeName;
    /**
     * Gson builds a ProdVariantDetail-style typed list here: each array element becomes a
     * ProductDetail instance, using the field's generic type.
     */
    @Expose
    @SerializedName("ProductDetail")
    private List<ProductDetail> productDetail = null;
    @Expose
    @SerializedName("Reference")
    private String reference;
    @Expose
    @SerializedName("SalesId")
    private String salesId;
    @Expose
    @SerializedName("ServiceProvider")
    private Integer serviceProvider;
    @Expose
    @SerializedName("Size")
    private String size;
    /**
     * TaxAmount and TaxAmt are two distinct keys mapped to two independent fields, so setting one
     * never changes the other.
     */
    @Expose
    @SerializedName("TaxAmount")
    private Double taxAmount;
    @Expose
    @SerializedName("TaxAmt")
    private Double taxAmt;
    @Expose
    @SerializedName("TaxId")
    private String taxId;
    @Expose
    @SerializedName("TaxPercentage")
    private Double taxPercentage;
    @Expose
    @SerializedName("TotalAmt")
    private Double totalAmt;
    @Expose
    @SerializedName("Type")
    private String type;
    /**
     * UOM is bound as Integer and UomName as String. They are separate keys, and neither one is
     * looked up from the other.
     */
    @Expose
    @SerializedName("UOM")
    private Integer uom;
    @Expose
    @SerializedName("UomName")
    private String uomName;
    /**
     * A JSON number outside the int range, such as 3000000000, fails the parse with
     * JsonSyntaxException. A missing key leaves null.
     */
    @Expose
    @SerializedName("UserId")
    private Integer userId;
    @Expose
    @SerializedName("WithoutTaxRate")
    private Double withoutTaxRate;

    public String getCounterName() {
        return counterName;
    }

    public void setCounterName(String counterName) {
        this.counterName = counterName;
    }

    public String getSalesId() {
        return salesId;
    }

    public void setSalesId(String salesId) {
        this.salesId = salesId;
    }

    /**
     * The getter returns the boxed value, so assigning it to an int throws NullPointerException
     * when the key was absent.
     */
    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public Object getAddlInfo() {
        return addlInfo;
    }

    public void setAddlInfo(Object addlInfo) {
        this.addlInfo = addlInfo;
    }

    public Double getBillAmount() {
        return billAmount;
    }

    public void setBillAmount(Double billAmount) {
        this.billAmount = billAmount;
    }

    public Double getOverallDisc() {
        return overallDisc;
    }

    public void setOverallDisc(Double overallDisc) {
        this.overallDisc = overallDisc;
    }

    public Double getTaxAmount() {
        return taxAmount;
    }

    public void setTaxAmount(Double taxAmount) {
        this.taxAmount = taxAmount;
    }

    public Double getNetAmount() {
        return netAmount;
    }

    public void setNetAmount(Double netAmount) {
        this.netAmount = netAmount;
    }

    public Object getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(Object paymentType) {
        this.paymentType = paymentType;
    }

    public Double getGivenAmt() {
        return givenAmt;
    }

    public void setGivenAmt(Double givenAmt) {
        this.givenAmt = givenAmt;
    }

    public Double getBalGiven() {
        return balGiven;
    }

    public void setBalGiven(Double balGiven) {
        this.balGiven = balGiven;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getCompName() {
        return compName;
    }

    public void setCompName(String compName) {
        this.compName = compName;
    }

    public String getBrName() {
        return brName;
    }

    public void setBrName(String brName) {
        this.brName = brName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppLogo() {
        return appLogo;
    }

    public void setAppLogo(String appLogo) {
        this.appLogo = appLogo;
    }

    public String getBrGSTIN() {
        return brGSTIN;
    }

    public void setBrGSTIN(String brGSTIN) {
        this.brGSTIN = brGSTIN;
    }

    public String getBrMobile() {
        return brMobile;
    }

    public void setBrMobile(String brMobile) {
        this.brMobile = brMobile;
    }

    public String getCompLogo() {
        return compLogo;
    }

    public void setCompLogo(String compLogo) {
        this.compLogo = compLogo;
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

    /**
     * The getter returns Object, so callers must cast according to the JSON type the server sent.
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

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public String getCustSuppId() {
        return custSuppId;
    }

    public void setCustSuppId(String custSuppId) {
        this.custSuppId = custSuppId;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public Integer getServiceProvider() {
        return serviceProvider;
    }

    public void setServiceProvider(Integer serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    public Integer getBookingType() {
        return bookingType;
    }

    public void setBookingType(Integer bookingType) {
        this.bookingType = bookingType;
    }

    public Integer getBookingSdlType() {
        return bookingSdlType;
    }

    public void setBookingSdlType(Integer bookingSdlType) {
        this.bookingSdlType = bookingSdlType;
    }

    public String getBookingTypeName() {
        return bookingTypeName;
    }

    public void setBookingTypeName(String bookingTypeName) {
        this.bookingTypeName = bookingTypeName;
    }

    public Object getPaymentTypeName() {
        return paymentTypeName;
    }

    public void setPaymentTypeName(Object paymentTypeName) {
        this.paymentTypeName = paymentTypeName;
    }

    public Object getCustSuppName() {
        return custSuppName;
    }

    public void setCustSuppName(Object custSuppName) {
        this.custSuppName = custSuppName;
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

    /**
     * The getter returns the stored list itself, not a copy, so changes made through it are seen
     * by this bean and by anything that serializes it.
     */
    public List<ProductDetail> getProductDetail() {
        return productDetail;
    }

    /**
     * The setter stores the caller's list reference as is; later changes to that list show up
     * here.
     */
    public void setProductDetail(List<ProductDetail> productDetail) {
        this.productDetail = productDetail;
    }

    public List<Object> getExtraChargeDetails() {
        return extraChargeDetails;
    }

    public void setExtraChargeDetails(List<Object> extraChargeDetails) {
        this.extraChargeDetails = extraChargeDetails;
    }

}
