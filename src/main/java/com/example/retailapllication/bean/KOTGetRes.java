/*
 * Holds one KOT response record that Gson reads from or writes to JSON. Each private field is
 * bound by @SerializedName to its exact, case-sensitive JSON key, and the nested arrays become
 * lists of the detail beans. There is no logic: values come in through Gson or the setters and go
 * out through the getters. Wrapper types are used throughout, so a key missing from the JSON
 * leaves its field null rather than zero.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class KOTGetRes{

	/**
	 * Declared as Double, so a JSON number such as 250 or 249.5 reads in directly. A missing or
	 * null NetAmount leaves this field null, and auto-unboxing it, for example into a double sum,
	 * throws NullPointerException.
	 */
	@SerializedName("NetAmount")
	@Expose
	private Double netAmount;
	/**
	 * Kept as the raw JSON string with no date parsing. Any formatting or comparison is left to
	 * the caller and depends on the exact text format the server sends.
	 */
	@SerializedName("SalesDate")
	@Expose
	private String salesDate;
	/**
	 * Integer fields accept only whole JSON numbers. A value such as 3.5 makes Gson throw
	 * JsonSyntaxException, which stops the whole fromJson call.
	 */
	@SerializedName("AppId")
	@Expose
	private Integer appId;
	@SerializedName("CompId")
	@Expose
	private Integer compId;
	@SerializedName("CompLogo")
	@Expose
	private String compLogo;
	@SerializedName("GivenAmt")
	@Expose
	private Double givenAmt;
	/**
	 * Declared as Object, so Gson chooses the runtime type from the JSON: a string becomes String,
	 * a number becomes Double, an object becomes a map, an array becomes a list, and null stays
	 * null. Callers must check the type before casting.
	 */
	@SerializedName("BrRegnNo")
	@Expose
	private Object brRegnNo;
	@SerializedName("BranchId")
	@Expose
	private Integer branchId;
	@SerializedName("PaymentType")
	@Expose
	private Integer paymentType;
	@SerializedName("Reference")
	@Expose
	private String reference;
	@SerializedName("OrderType")
	@Expose
	private String orderType;
	/**
	 * Unlike the Double amount fields, this one is untyped. A numeric refund arrives as a Double
	 * inside an Object, but a cast straight to Double throws ClassCastException if the server
	 * sends a string.
	 */
	@SerializedName("RefundAmount")
	@Expose
	private Object refundAmount;
	@SerializedName("BookingType")
	@Expose
	private Integer bookingType;
	@SerializedName("BalGiven")
	@Expose
	private Double balGiven;
	@SerializedName("BrMobile")
	@Expose
	private String brMobile;
	@SerializedName("BrName")
	@Expose
	private String brName;
	@SerializedName("CompName")
	@Expose
	private String compName;
	@SerializedName("CreatedDate")
	@Expose
	private String createdDate;
	@SerializedName("BillAmount")
	@Expose
	private Double billAmount;
	/**
	 * Typed as Object, while CreatedDate is a String. A date string here still arrives as a
	 * String, but it has to be cast before it can be used as one.
	 */
	@SerializedName("UpdatedDate")
	@Expose
	private Object updatedDate;
	@SerializedName("SalesId")
	@Expose
	private String salesId;
	@SerializedName("TaxAmount")
	@Expose
	private Double taxAmount;
	@SerializedName("AppName")
	@Expose
	private String appName;
	@SerializedName("UserId")
	@Expose
	private Integer userId;
	@SerializedName("CustSuppName")
	@Expose
	private Object custSuppName;
	@SerializedName("AppLogo")
	@Expose
	private String appLogo;
	@SerializedName("CreatedBy")
	@Expose
	private Integer createdBy;
	@SerializedName("BookingMedia")
	@Expose
	private String bookingMedia;
	@SerializedName("BrGSTIN")
	@Expose
	private Object brGSTIN;
	@SerializedName("VatAmount")
	@Expose
	private Double vatAmount;
	@SerializedName("AddlInfo")
	@Expose
	private Object addlInfo;
	@SerializedName("PaymentStatus")
	@Expose
	private String paymentStatus;
	@SerializedName("OrderId")
	@Expose
	private String orderId;
	@SerializedName("BookingTypeName")
	@Expose
	private String bookingTypeName;
	@SerializedName("OrderStatus")
	@Expose
	private String orderStatus;
	@SerializedName("ServiceProvider")
	@Expose
	private Integer serviceProvider;
	@SerializedName("ActiveStatus")
	@Expose
	private String activeStatus;
	@SerializedName("CustSuppId")
	@Expose
	private Object custSuppId;
	@SerializedName("PaymentTypeName")
	@Expose
	private String paymentTypeName;
	@SerializedName("OverallDisc")
	@Expose
	private Double overallDisc;
	@SerializedName("UpdatedBy")
	@Expose
	private Object updatedBy;

	/**
	 * This JSON key starts with a lowercase p, unlike the other keys. The match is exact, so a
	 * payload that uses ProductDetails leaves this list null.
	 */
	@SerializedName("productDetails")
	@Expose
	private List<KOTGetProductDetail> productDetails = null;

	/**
	 * The detail lists start as null, not as empty lists, so when the JSON has no such array the
	 * getters return null and any loop over them must be guarded.
	 */
	@SerializedName("SalesTableLinkDetails")
	@Expose
	private List<KOTGetSalesTableLinkDetails> salesTableLinkDetails = null;

	@SerializedName("TaxDetails")
	@Expose
	private List<KOTGetTaxDetails> taxDetails = null;

	@SerializedName("AddressDetails")
	@Expose
	private List<KOTGetAddressDetails> addressDetails = null;



	/**
	 * Returns null, not 0.0, when NetAmount was absent from the JSON.
	 */
	public Double getNetAmount() {
		return netAmount;
	}

	/**
	 * Setters do no validation and store any value as given, including null. A default Gson leaves
	 * null fields out of its output when serialising.
	 */
	public void setNetAmount(Double netAmount) {
		this.netAmount = netAmount;
	}

	public String getSalesDate() {
		return salesDate;
	}

	public void setSalesDate(String salesDate) {
		this.salesDate = salesDate;
	}

	public Integer getAppId() {
		return appId;
	}

	public void setAppId(Integer appId) {
		this.appId = appId;
	}

	public Integer getCompId() {
		return compId;
	}

	public void setCompId(Integer compId) {
		this.compId = compId;
	}

	public String getCompLogo() {
		return compLogo;
	}

	public void setCompLogo(String compLogo) {
		this.compLogo = compLogo;
	}

	public Double getGivenAmt() {
		return givenAmt;
	}

	public void setGivenAmt(Double givenAmt) {
		this.givenAmt = givenAmt;
	}

	public Object getBrRegnNo() {
		return brRegnNo;
	}

	public void setBrRegnNo(Object brRegnNo) {
		this.brRegnNo = brRegnNo;
	}

	public Integer getBranchId() {
		return branchId;
	}

	public void setBranchId(Integer branchId) {
		this.branchId = branchId;
	}

	public Integer getPaymentType() {
		return paymentType;
	}

	public void setPaymentType(Integer paymentType) {
		this.paymentType = paymentType;
	}

	public String getReference() {
		return reference;
	}

	public void setReference(String reference) {
		this.reference = reference;
	}

	public String getOrderType() {
		return orderType;
	}

	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}

	public Object getRefundAmount() {
		return refundAmount;
	}

	public void setRefundAmount(Object refundAmount) {
		this.refundAmount = refundAmount;
	}

	public Integer getBookingType() {
		return bookingType;
	}

	public void setBookingType(Integer bookingType) {
		this.bookingType = bookingType;
	}

	public Double getBalGiven() {
		return balGiven;
	}

	public void setBalGiven(Double balGiven) {
		this.balGiven = balGiven;
	}

	public String getBrMobile() {
		return brMobile;
	}

	public void setBrMobile(String brMobile) {
		this.brMobile = brMobile;
	}

	public String getBrName() {
		return brName;
	}

	public void setBrName(String brName) {
		this.brName = brName;
	}

	public String getCompName() {
		return compName;
	}

	public void setCompName(String compName) {
		this.compName = compName;
	}

	public String getCreatedDate() {
		return createdDate;
	}

	public void setCreatedDate(String createdDate) {
		this.createdDate = createdDate;
	}

	public Double getBillAmount() {
		return billAmount;
	}

	public void setBillAmount(Double billAmount) {
		this.billAmount = billAmount;
	}

	public Object getUpdatedDate() {
		return updatedDate;
	}

	public void setUpdatedDate(Object updatedDate) {
		this.updatedDate = updatedDate;
	}

	public String getSalesId() {
		return salesId;
	}

	public void setSalesId(String salesId) {
		this.salesId = salesId;
	}

	public Double getTaxAmount() {
		return taxAmount;
	}

	public void setTaxAmount(Double taxAmount) {
		this.taxAmount = taxAmount;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public Object getCustSuppName() {
		return custSuppName;
	}

	public void setCustSuppName(Object custSuppName) {
		this.custSuppName = custSuppName;
	}

	public String getAppLogo() {
		return appLogo;
	}

	public void setAppLogo(String appLogo) {
		this.appLogo = appLogo;
	}

	public Integer getCreatedBy() {
		return createdBy;
	}

	public void setCreatedBy(Integer createdBy) {
		this.createdBy = createdBy;
	}

	public String getBookingMedia() {
		return bookingMedia;
	}

	public void setBookingMedia(String bookingMedia) {
		this.bookingMedia = bookingMedia;
	}

	public Object getBrGSTIN() {
		return brGSTIN;
	}

	public void setBrGSTIN(Object brGSTIN) {
		this.brGSTIN = brGSTIN;
	}

	public Double getVatAmount() {
		return vatAmount;
	}

	public void setVatAmount(Double vatAmount) {
		this.vatAmount = vatAmount;
	}

	public Object getAddlInfo() {
		return addlInfo;
	}

	public void setAddlInfo(Object addlInfo) {
		this.addlInfo = addlInfo;
	}

	public String getPaymentStatus() {
		return paymentStatus;
	}

	public void setPaymentStatus(String paymentStatus) {
		this.paymentStatus = paymentStatus;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getBookingTypeName() {
		return bookingTypeName;
	}

	public void setBookingTypeName(String bookingTypeName) {
		this.bookingTypeName = bookingTypeName;
	}

	public String getOrderStatus() {
		return orderStatus;
	}

	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}

	public Integer getServiceProvider() {
		return serviceProvider;
	}

	public void setServiceProvider(Integer serviceProvider) {
		this.serviceProvider = serviceProvider;
	}

	public String getActiveStatus() {
		return activeStatus;
	}

	public void setActiveStatus(String activeStatus) {
		this.activeStatus = activeStatus;
	}

	public Object getCustSuppId() {
		return custSuppId;
	}

	public void setCustSuppId(Object custSuppId) {
		this.custSuppId = custSuppId;
	}

	public String getPaymentTypeName() {
		return paymentTypeName;
	}

	public void setPaymentTypeName(String paymentTypeName) {
		this.paymentTypeName = paymentTypeName;
	}

	public Double getOverallDisc() {
		return overallDisc;
	}

	public void setOverallDisc(Double overallDisc) {
		this.overallDisc = overallDisc;
	}

	public Object getUpdatedBy() {
		return updatedBy;
	}

	public void setUpdatedBy(Object updatedBy) {
		this.updatedBy = updatedBy;
	}

	/**
	 * Returns the stored list itself, so changes the caller makes to it also change this bean.
	 */
	public List<KOTGetProductDetail> getProductDetails() {
		return productDetails;
	}

	/**
	 * Stores the given list without copying it. Later edits to the caller's list show through this
	 * bean, and passing null makes the getter return null.
	 */
	public void setProductDetails(List<KOTGetProductDetail> productDetails) {
		this.productDetails = productDetails;
	}

	public List<KOTGetSalesTableLinkDetails> getSalesTableLinkDetails() {
		return salesTableLinkDetails;
	}

	public void setSalesTableLinkDetails(List<KOTGetSalesTableLinkDetails> salesTableLinkDetails) {
		this.salesTableLinkDetails = salesTableLinkDetails;
	}

	public List<KOTGetTaxDetails> getTaxDetails() {
		return taxDetails;
	}

	public void setTaxDetails(List<KOTGetTaxDetails> taxDetails) {
		this.taxDetails = taxDetails;
	}

	public List<KOTGetAddressDetails> getAddressDetails() {
		return addressDetails;
	}

	public void setAddressDetails(List<KOTGetAddressDetails> addressDetails) {
		this.addressDetails = addressDetails;
	}

}
