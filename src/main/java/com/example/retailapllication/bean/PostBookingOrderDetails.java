/*
 * Models a whole booking or sales order as a Gson-mapped record: header identifiers, money
 * amounts, status strings, company, branch and app display data, and nested lists of products,
 * table links, taxes, extra charges, bank entries, addresses and customers. The long constructor
 * fills the header values and three of the lists, and the remaining fields stay null until their
 * setters run. The no-arg constructor gives Gson or a caller an empty instance to fill. No setter
 * validates or copies its input, so any field may be null, and lists are shared by reference with
 * whoever supplied them.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PostBookingOrderDetails {
    @Expose

    @SerializedName("OrderId")
    private String orderId;
    /**
     * Declared as Object, so Gson fills addlInfo with whatever JSON type arrives: a String, a
     * Double for any number, a map for a JSON object, or a list for an array. Callers must check
     * the runtime type before casting.
     */
    @Expose

    @SerializedName("AddlInfo")
    private Object addlInfo;
    /**
     * The identifiers are boxed Integer so an absent key stays null; unboxing one, for example in
     * a switch or an int assignment, throws NullPointerException.
     */
    @Expose

    @SerializedName("AppId")
    private Integer appId;
    @Expose

    @SerializedName("CompId")
    private Integer compId;
    @Expose

    @SerializedName("BranchId")
    private Integer branchId;
    @Expose

    @SerializedName("SalesId")
    private String salesId;
    @Expose
    @SerializedName("SalesDate")
    private String salesDate;
    @Expose
    @SerializedName("UserId")
    private Integer userId;
    /**
     * The money fields are Double, so sums carry binary rounding: 0.1 + 0.2 gives
     * 0.30000000000000004. Totals need rounding before they are displayed or compared.
     */
    @Expose
    @SerializedName("BillAmount")
    private Double billAmount;
    @Expose
    @SerializedName("OverallDisc")
    private Double overallDisc;
    @Expose
    @SerializedName("TaxAmount")
    private Double taxAmount;
    @Expose

    @SerializedName("VatAmount")
    private Double vatAmount;
    @Expose
    @SerializedName("NetAmount")
    private Double netAmount;
    @Expose
    @SerializedName("PaymentType")
    private Integer paymentType;
    @Expose
    @SerializedName("GivenAmt")
    private Double givenAmt;
    @Expose
    @SerializedName("BalGiven")
    private Double balGiven;
    @Expose
    @SerializedName("ActiveStatus")
    private String activeStatus;
    @Expose
    @SerializedName("BookingMedia")
    private String bookingMedia;
    @Expose
    @SerializedName("PaymentStatus")
    private String paymentStatus;
    /**
     * refundAmount, updatedBy and updatedDate are Object, like addlInfo; a numeric refund arrives
     * as a Double, not an Integer, so casting it to Integer throws ClassCastException.
     */
    @Expose
    @SerializedName("RefundAmount")
    private Object refundAmount;
    @Expose
    @SerializedName("OrderStatus")
    private String orderStatus;
    @Expose
    @SerializedName("CreatedBy")
    private Integer createdBy;
    @Expose
    @SerializedName("CreatedDate")
    private String createdDate;
    @Expose
    @SerializedName("UpdatedBy")
    private Object updatedBy;
    @Expose
    @SerializedName("UpdatedDate")
    private Object updatedDate;
    @Expose
    @SerializedName("CompName")
    private String compName;
    @Expose
    @SerializedName("BrName")
    private String brName;
    @Expose
    @SerializedName("BrMobile")
    private String brMobile;
    /**
     * brGSTIN and brRegnNo are also Object, so a string value arrives as String and a numeric
     * value arrives as Double; callers must check which one they got.
     */
    @Expose
    @SerializedName("BrGSTIN")
    private Object brGSTIN;
    @Expose
    @SerializedName("BrRegnNo")
    private Object brRegnNo;
    @Expose
    @SerializedName("AppName")
    private String appName;
    @Expose
    @SerializedName("AppLogo")
    private String appLogo;
    @Expose
    @SerializedName("CompLogo")
    private String compLogo;
    @Expose
    @SerializedName("Reference")
    private String reference;
    @Expose
    @SerializedName("CustSuppId")
    private String custSuppId;
    @Expose

    @SerializedName("OrderType")
    private String orderType;
    @Expose

    @SerializedName("ServiceProvider")
    private Integer serviceProvider;
    @Expose

    @SerializedName("BookingType")
    private Integer bookingType;
    @Expose

    @SerializedName("BookingTypeName")
    private String bookingTypeName;
    @Expose
    @SerializedName("AddressDetails")
    private List<PostBookingAddressDetail> addressDetails;
    @Expose
    @SerializedName("PaymentTypeName")
    private String paymentTypeName;
    @Expose
    @SerializedName("CustSuppName")
    private String custSuppName;
    /**
     * This key is "productDetails" in lower camel case, unlike the capitalised keys around it; the
     * annotation value must match the payload spelling exactly or the list stays null.
     */
    @Expose

    @SerializedName("productDetails")
    private List<PostBookingProductDetails> productDetails;
    /**
     * A JSON array missing from the payload leaves its list field null, not empty, so code that
     * iterates these lists needs a null check first.
     */
    @Expose
    @SerializedName("SalesTableLinkDetails")
    private List<SalesTableLinkDetail> salesTableLinkDetails;
    @Expose
    @SerializedName("TaxDetails")
    private List<PostBookingTaxDetails> taxDetails;
    @Expose
    @SerializedName("ExtraChargeDetails")
    private List<PostBookingExtraChargeDetail> extraChargeDetails;
    @Expose
    @SerializedName("BankDetails")
    private List<PostBankDetail> bankDetails;
    @Expose
    @SerializedName("CustomerDetails")
    private List<BookingCustomerDetails> customerDetails;

    /**
     * getUserName reads a field declared further down; Java resolves fields across the whole class
     * body, so declaration order does not matter here.
     */
    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Maps the "UserName" key. Neither constructor sets it, so it is null until it is deserialized
     * or set.
     */
    @Expose

    @SerializedName("UserName")
    private String userName;

    public List<BookingCustomerDetails> getCustomerDetails() {
        return customerDetails;
    }

    public void setCustomerDetails(List<BookingCustomerDetails> customerDetails) {
        this.customerDetails = customerDetails;
    }

    /**
     * Sets the header values and the product, table-link and tax lists. orderId, salesId, userId,
     * addlInfo, refundAmount, orderStatus, createdDate, updatedBy, updatedDate, the company,
     * branch and app display fields, custSuppId, custSuppName, paymentTypeName and userName stay
     * null. The address, extra-charge, bank and customer lists also stay null, so callers must set
     * them when needed.
     */
    public PostBookingOrderDetails(Integer appId, Integer compId, Integer branchId, String salesDate, Double billAmount, Double overallDisc, Double taxAmount, Double vatAmount, Double netAmount, Integer paymentType, Double givenAmt, Double balGiven, String activeStatus, String bookingMedia, String paymentStatus, Integer createdBy, String reference, String orderType, Integer serviceProvider, Integer bookingType, String bookingTypeName, List<PostBookingProductDetails> productDetails, List<SalesTableLinkDetail> salesTableLinkDetails, List<PostBookingTaxDetails> taxDetails) {
        this.appId = appId;
        this.compId = compId;
        this.branchId = branchId;
        this.salesDate = salesDate;
        this.billAmount = billAmount;
        this.overallDisc = overallDisc;
        this.taxAmount = taxAmount;
        this.vatAmount = vatAmount;
        this.netAmount = netAmount;
        this.paymentType = paymentType;
        this.givenAmt = givenAmt;
        this.balGiven = balGiven;
        this.activeStatus = activeStatus;
        this.bookingMedia = bookingMedia;
        this.paymentStatus = paymentStatus;
        this.createdBy = createdBy;
        this.reference = reference;
        this.orderType = orderType;
        this.serviceProvider = serviceProvider;
        this.bookingType = bookingType;
        this.bookingTypeName = bookingTypeName;
        // Stores the caller's list reference without copying it, so later changes the caller makes
        // to that list show up in this order.
        this.productDetails = productDetails;
        this.salesTableLinkDetails = salesTableLinkDetails;
        this.taxDetails = taxDetails;
    }

    /**
     * Leaves every field null; Gson can build instances through it, and a caller using it must set
     * each value it needs itself.
     */
    public PostBookingOrderDetails() {

    }

    /**
     * @return The appId
     */
    public Integer getAppId() {
        return appId;
    }

    /**
     * @param appId The AppId
     */
    public void setAppId(Integer appId) {
        this.appId = appId;
    }

    /**
     * @return The compId
     */
    public Integer getCompId() {
        return compId;
    }

    /**
     * @param compId The CompId
     */
    public void setCompId(Integer compId) {
        this.compId = compId;
    }

    /**
     * @return The branchId
     */
    public Integer getBranchId() {
        return branchId;
    }

    /**
     * @param branchId The BranchId
     */
    public void setBranchId(Integer branchId) {
        this.branchId = branchId;
    }

    /**
     * @return The salesId
     */
    public String getSalesId() {
        return salesId;
    }

    /**
     * @param salesId The SalesId
     */
    public void setSalesId(String salesId) {
        this.salesId = salesId;
    }

    /**
     * @return The salesDate
     */
    public String getSalesDate() {
        return salesDate;
    }

    /**
     * @param salesDate The SalesDate
     */
    public void setSalesDate(String salesDate) {
        this.salesDate = salesDate;
    }

    /**
     * @return The userId
     */
    public Integer getUserId() {
        return userId;
    }

    /**
     * @param userId The UserId
     */
    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    /**
     * @return The orderId
     */
    public String getOrderId() {
        return orderId;
    }

    /**
     * @param orderId The OrderId
     */
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * @return The addlInfo
     */
    public Object getAddlInfo() {
        // Returns the deserialized value unchanged, so its runtime type follows whatever the JSON
        // held.
        return addlInfo;
    }

    /**
     * @param addlInfo The AddlInfo
     */
    public void setAddlInfo(Object addlInfo) {
        this.addlInfo = addlInfo;
    }

    /**
     * @return The billAmount
     */
    public Double getBillAmount() {
        return billAmount;
    }

    /**
     * @param billAmount The BillAmount
     */
    public void setBillAmount(Double billAmount) {
        this.billAmount = billAmount;
    }

    /**
     * @return The overallDisc
     */
    public Double getOverallDisc() {
        return overallDisc;
    }

    /**
     * @param overallDisc The OverallDisc
     */
    public void setOverallDisc(Double overallDisc) {
        this.overallDisc = overallDisc;
    }

    /**
     * @return The taxAmount
     */
    public Double getTaxAmount() {
        return taxAmount;
    }

    /**
     * @param taxAmount The TaxAmount
     */
    public void setTaxAmount(Double taxAmount) {
        this.taxAmount = taxAmount;
    }

    /**
     * @return The vatAmount
     */
    public Double getVatAmount() {
        return vatAmount;
    }

    /**
     * @param vatAmount The VatAmount
     */
    public void setVatAmount(Double vatAmount) {
        this.vatAmount = vatAmount;
    }

    /**
     * @return The netAmount
     */
    public Double getNetAmount() {
        return netAmount;
    }

    /**
     * @param netAmount The NetAmount
     */
    public void setNetAmount(Double netAmount) {
        // No relation among billAmount, overallDisc, taxAmount, vatAmount and netAmount is
        // enforced. Each setter stores only its own value, so a caller changing one amount must
        // update the dependent ones itself.
        this.netAmount = netAmount;
    }

    /**
     * @return The paymentType
     */
    public Integer getPaymentType() {
        return paymentType;
    }

    /**
     * @param paymentType The PaymentType
     */
    public void setPaymentType(Integer paymentType) {
        this.paymentType = paymentType;
    }

    /**
     * @return The givenAmt
     */
    public Double getGivenAmt() {
        return givenAmt;
    }

    /**
     * @param givenAmt The GivenAmt
     */
    public void setGivenAmt(Double givenAmt) {
        this.givenAmt = givenAmt;
    }

    /**
     * @return The balGiven
     */
    public Double getBalGiven() {
        return balGiven;
    }

    /**
     * @param balGiven The BalGiven
     */
    public void setBalGiven(Double balGiven) {
        // givenAmt and balGiven are stored independently; nothing here derives the balance from
        // the given amount and the net amount.
        this.balGiven = balGiven;
    }

    /**
     * @return The activeStatus
     */
    public String getActiveStatus() {
        return activeStatus;
    }

    /**
     * @param activeStatus The ActiveStatus
     */
    public void setActiveStatus(String activeStatus) {
        this.activeStatus = activeStatus;
    }

    /**
     * @return The bookingMedia
     */
    public String getBookingMedia() {
        return bookingMedia;
    }

    /**
     * @param bookingMedia The BookingMedia
     */
    public void setBookingMedia(String bookingMedia) {
        this.bookingMedia = bookingMedia;
    }

    /**
     * @return The paymentStatus
     */
    public String getPaymentStatus() {
        return paymentStatus;
    }

    /**
     * @param paymentStatus The PaymentStatus
     */
    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    /**
     * @return The refundAmount
     */
    public Object getRefundAmount() {
        // Returns Object; a numeric refund must be read through Number rather than cast to a
        // specific boxed type.
        return refundAmount;
    }

    /**
     * @param refundAmount The RefundAmount
     */
    public void setRefundAmount(Object refundAmount) {
        this.refundAmount = refundAmount;
    }

    /**
     * @return The orderStatus
     */
    public String getOrderStatus() {
        return orderStatus;
    }

    /**
     * @param orderStatus The OrderStatus
     */
    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    /**
     * @return The createdBy
     */
    public Integer getCreatedBy() {
        return createdBy;
    }

    /**
     * @param createdBy The CreatedBy
     */
    public void setCreatedBy(Integer createdBy) {
        this.createdBy = createdBy;
    }

    /**
     * @return The createdDate
     */
    public String getCreatedDate() {
        return createdDate;
    }

    /**
     * @param createdDate The CreatedDate
     */
    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    /**
     * @return The updatedBy
     */
    public Object getUpdatedBy() {
        return updatedBy;
    }

    /**
     * @param updatedBy The UpdatedBy
     */
    public void setUpdatedBy(Object updatedBy) {
        this.updatedBy = updatedBy;
    }

    /**
     * @return The updatedDate
     */
    public Object getUpdatedDate() {
        return updatedDate;
    }

    /**
     * @param updatedDate The UpdatedDate
     */
    public void setUpdatedDate(Object updatedDate) {
        this.updatedDate = updatedDate;
    }

    /**
     * @return The compName
     */
    public String getCompName() {
        return compName;
    }

    /**
     * @param compName The CompName
     */
    public void setCompName(String compName) {
        this.compName = compName;
    }

    /**
     * @return The brName
     */
    public String getBrName() {
        return brName;
    }

    /**
     * @param brName The BrName
     */
    public void setBrName(String brName) {
        this.brName = brName;
    }

    /**
     * @return The brMobile
     */
    public String getBrMobile() {
        return brMobile;
    }

    /**
     * @param brMobile The BrMobile
     */
    public void setBrMobile(String brMobile) {
        this.brMobile = brMobile;
    }

    /**
     * @return The brGSTIN
     */
    public Object getBrGSTIN() {
        // Returns Object because the field is untyped; callers expecting text should check for
        // String or use toString on a non-null value.
        return brGSTIN;
    }

    /**
     * @param brGSTIN The BrGSTIN
     */
    public void setBrGSTIN(Object brGSTIN) {
        this.brGSTIN = brGSTIN;
    }

    /**
     * @return The brRegnNo
     */
    public Object getBrRegnNo() {
        return brRegnNo;
    }

    /**
     * @param brRegnNo The BrRegnNo
     */
    public void setBrRegnNo(Object brRegnNo) {
        this.brRegnNo = brRegnNo;
    }

    /**
     * @return The appName
     */
    public String getAppName() {
        return appName;
    }

    /**
     * @param appName The AppName
     */
    public void setAppName(String appName) {
        this.appName = appName;
    }

    /**
     * @return The appLogo
     */
    public String getAppLogo() {
        return appLogo;
    }

    /**
     * @param appLogo The AppLogo
     */
    public void setAppLogo(String appLogo) {
        this.appLogo = appLogo;
    }

    /**
     * @return The compLogo
     */
    public String getCompLogo() {
        return compLogo;
    }

    /**
     * @param compLogo The CompLogo
     */
    public void setCompLogo(String compLogo) {
        this.compLogo = compLogo;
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


    public String getBookingTypeName() {
        return bookingTypeName;
    }

    public void setBookingTypeName(String bookingTypeName) {
        this.bookingTypeName = bookingTypeName;
    }


    public List<PostBookingAddressDetail> getAddressDetails() {
        return addressDetails;
    }

    public void setAddressDetails(List<PostBookingAddressDetail> addressDetails) {
        this.addressDetails = addressDetails;
    }


    public String getPaymentTypeName() {
        return paymentTypeName;
    }

    public void setPaymentTypeName(String paymentTypeName) {
        this.paymentTypeName = paymentTypeName;
    }

    public String getCustSuppName() {
        return custSuppName;
    }

    public void setCustSuppName(String custSuppName) {
        this.custSuppName = custSuppName;
    }

    /**
     * Returns the held list itself, not a copy, so adding to or removing from it changes this
     * order; the result may be null.
     */
    public List<PostBookingProductDetails> getProductDetails() {
        return productDetails;
    }

    public void setProductDetails(List<PostBookingProductDetails> productDetails) {
        this.productDetails = productDetails;
    }

    /**
     * Returns the held list reference, or null when neither the constructor nor the setter
     * supplied one.
     */
    public List<SalesTableLinkDetail> getSalesTableLinkDetails() {
        return salesTableLinkDetails;
    }

    public void setSalesTableLinkDetails(List<SalesTableLinkDetail> salesTableLinkDetails) {
        this.salesTableLinkDetails = salesTableLinkDetails;
    }

    public List<PostBookingTaxDetails> getTaxDetails() {
        return taxDetails;
    }

    public void setTaxDetails(List<PostBookingTaxDetails> taxDetails) {
        this.taxDetails = taxDetails;
    }

    /**
     * Entries use PostBookingExtraChargeDetail's value equality, so List.contains and remove match
     * any entry with the same nine field values, not only the same instance. The result may be
     * null when no list was set.
     */
    public List<PostBookingExtraChargeDetail> getExtraChargeDetails() {
        return extraChargeDetails;
    }

    public void setExtraChargeDetails(List<PostBookingExtraChargeDetail> extraChargeDetails) {
        this.extraChargeDetails = extraChargeDetails;
    }

    public List<PostBankDetail> getBankDetails() {
        return bankDetails;
    }

    /**
     * Replaces the whole bank list by reference; passing null clears it, and any list already
     * returned by getBankDetails stays detached from this order.
     */
    public void setBankDetails(List<PostBankDetail> bankDetails) {
        this.bankDetails = bankDetails;
    }
}
