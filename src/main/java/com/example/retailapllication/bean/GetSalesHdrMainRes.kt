/*
 * Holds one sales header that Gson builds from a service's JSON. Each property's @SerializedName
 * gives the exact, case-sensitive JSON key it is read from and written to. The nested
 * productDetails and TaxDetails arrays become GetSalesHdrProductDetail and GetSalesHdrTaxDetail
 * objects. Every property starts as null, so a key that is missing or sent as null leaves null
 * behind, and callers must check before use.
 */
package com.example.retailapllication.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class GetSalesHdrMainRes {
    @SerializedName("ActiveStatus")
    @Expose
    var activeStatus: String? = null

    /**
     * Because it is typed Any?, this takes whatever JSON shape arrives: by default Gson gives a
     * String for text, a Double for any number (5 becomes 5.0), a Boolean, a List for an array or
     * a map for an object, so readers must check the runtime type.
     */
    @SerializedName("AddlInfo")
    @Expose
    var addlInfo: Any? = null

    @SerializedName("CustomerDetails")
    @Expose
    var customerDetails: Any? = null

    @SerializedName("AppName")
    @Expose
    var appName: String? = null

    /**
     * Money fields are Double?, so an integer in the JSON such as 250 is stored as 250.0.
     */
    @SerializedName("BillAmount")
    @Expose
    var billAmount: Double? = null

    @SerializedName("NetAmount")
    @Expose
    var netAmount: Double? = null

    @SerializedName("BookingMedia")
    @Expose
    var bookingMedia: String? = null

    /**
     * Int? fields need a whole number in the JSON; a value with a fractional part such as 1.5
     * makes Gson throw, and the whole response then fails to parse.
     */
    @SerializedName("BookingType")
    @Expose
    var bookingType: Int? = null

    @SerializedName("BookingTypeName")
    @Expose
    var bookingTypeName: String? = null

    @SerializedName("BrFSSAI")
    @Expose
    var brFSSAI: Any? = null

    @SerializedName("BrGSTIN")
    @Expose
    var brGSTIN: String? = null

    @SerializedName("BrMobile")
    @Expose
    var brMobile: String? = null

    @SerializedName("BrMobile2")
    @Expose
    var brMobile2: Any? = null

    @SerializedName("BrName")
    @Expose
    var brName: String? = null

    @SerializedName("BrRegnNo")
    @Expose
    var brRegnNo: String? = null

    @SerializedName("BranchId")
    @Expose
    var branchId: Int? = null

    @SerializedName("CompLogo")
    @Expose
    var compLogo: String? = null

    @SerializedName("CompName")
    @Expose
    var compName: String? = null

    @SerializedName("CreatedBy")
    @Expose
    var createdBy: Int? = null

    @SerializedName("CreatedDate")
    @Expose
    var createdDate: String? = null

    @SerializedName("CustGSTNo")
    @Expose
    var custGSTNo: Any? = null

    @SerializedName("FYStatus")
    @Expose
    var fYStatus: Any? = null

    @SerializedName("OrderId")
    @Expose
    var orderId: String? = null

    @SerializedName("OrderType")
    @Expose
    var orderType: String? = null

    @SerializedName("OverallDisc")
    @Expose
    var overallDisc: Double? = null

    @SerializedName("PaymentStatus")
    @Expose
    var paymentStatus: String? = null

    @SerializedName("PaymentType")
    @Expose
    var paymentType: Int? = null

    @SerializedName("PaymentTypeName")
    @Expose
    var paymentTypeName: Any? = null

    @SerializedName("Reference")
    @Expose
    var reference: String? = null

    @SerializedName("RefundAmount")
    @Expose
    var refundAmount: Double? = null

    @SerializedName("RefundType")
    @Expose
    var refundType: Int? = null

    @SerializedName("SalesDate")
    @Expose
    var salesDate: String? = null

    @SerializedName("ServiceProvider")
    @Expose
    var serviceProvider: Int? = null

    @SerializedName("StyleName")
    @Expose
    var styleName: Any? = null

    @SerializedName("UserId")
    @Expose
    var userId: Int? = null

    @SerializedName("AppId")
    @Expose
    var appId: Int? = null

    @SerializedName("AppLogo")
    @Expose
    var appLogo: String? = null

    @SerializedName("BalGiven")
    @Expose
    var balGiven: Double? = null

    @SerializedName("CompId")
    @Expose
    var compId: Int? = null

    @SerializedName("CustSuppId")
    @Expose
    var custSuppId: String? = null

    @SerializedName("CustSuppName")
    @Expose
    var custSuppName: Any? = null

    @SerializedName("GivenAmt")
    @Expose
    var givenAmt: Double? = null

    @SerializedName("OrderOfferDetails")
    @Expose
    var orderOfferDetails: Any? = null

    @SerializedName("OrderPaymentDtl")
    @Expose
    var orderPaymentDtl: Any? = null

    @SerializedName("OrderStatus")
    @Expose
    var orderStatus: String? = null

    @SerializedName("SalesId")
    @Expose
    var salesId: String? = null

    @SerializedName("TaxAmount")
    @Expose
    var taxAmount: Double? = null

    @SerializedName("VatAmount")
    @Expose
    var vatAmount: Double? = null

    /**
     * Elements of these List<Any?> arrays come back as the same untyped values as the Any? fields,
     * with each JSON object becoming a map keyed by its field names.
     */
    @SerializedName("AddressDetails")
    @Expose
    var addressDetails: List<Any?>? = null

    @SerializedName("ExtraChargeDetails")
    @Expose
    var extraChargeDetails: List<Any?>? = null

    @SerializedName("SalesTableLinkDetails")
    @Expose
    var salesTableLinkDetails: List<Any?>? = null

    /**
     * Unlike the other keys, this one starts with a lowercase letter, and Gson matches keys
     * exactly, so "ProductDetails" in the JSON would leave this property null.
     */
    @SerializedName("productDetails")
    @Expose
    var productDetails: List<GetSalesHdrProductDetail>? = null

    @SerializedName("TaxDetails")
    @Expose
    var taxDetails: List<GetSalesHdrTaxDetail>? = null

}
