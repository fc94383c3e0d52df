/*
 * Maps one record of PromoCodeCustomerMainGet.data, which Gson fills through the serialized key
 * names. Fields typed String, Int or Double are bound to those JSON types. The many Any? fields
 * take whatever Gson finds, so callers must check the runtime type before use. Every field starts
 * null and stays null when its key is absent.
 */
package com.example.retailapllication.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PromoCodeCustomerMainRes {
    /**
     * Typed Any?, so Gson uses its default object handling: a JSON number arrives as Double, text
     * as String, an object as a map, and JSON null or a missing key leaves null. The same holds
     * for every other Any? field in this class.
     */
    @Expose
    @SerializedName("AddId")
    var addId: Any? = null

    @Expose
    @SerializedName("Dist")
    var dist: Any? = null

    @Expose
    @SerializedName("SpouseDOB")
    var spouseDOB: Any? = null

    @Expose
    @SerializedName("Latitude")
    var latitude: Any? = null

    @Expose
    @SerializedName("CouponStatus")
    var couponStatus: String? = null

    @Expose
    @SerializedName("MailId")
    var mailId: Any? = null

    @Expose
    @SerializedName("CustName")
    var custName: String? = null

    @Expose
    @SerializedName("Type")
    var type: String? = null

    /**
     * Bound to Int, so a fractional JSON number such as 3.5 makes Gson fail the whole parse
     * instead of rounding.
     */
    @Expose
    @SerializedName("UserId")
    var userId: Int? = null

    @Expose
    @SerializedName("OfferType")
    var offerType: String? = null

    @Expose
    @SerializedName("PromoCode")
    var promoCode: String? = null

    @Expose
    @SerializedName("BrName")
    var brName: String? = null

    @Expose
    @SerializedName("CustId")
    var custId: String? = null

    @Expose
    @SerializedName("Zip")
    var zip: Any? = null

    @Expose
    @SerializedName("MarriedStatus")
    var marriedStatus: Any? = null

    @Expose
    @SerializedName("MobileNo")
    var mobileNo: String? = null

    @Expose
    @SerializedName("CompId")
    var compId: Int? = null

    @Expose
    @SerializedName("BranchId")
    var branchId: Int? = null

    @Expose
    @SerializedName("OfferActiveStatus")
    var offerActiveStatus: String? = null

    @Expose
    @SerializedName("UserName")
    var userName: Any? = null

    @Expose
    @SerializedName("CompName")
    var compName: String? = null

    @Expose
    @SerializedName("CustAddId")
    var custAddId: Any? = null

    @Expose
    @SerializedName("Address1")
    var address1: String? = null

    @Expose
    @SerializedName("UpdatedBy")
    var updatedBy: Any? = null

    /**
     * Kept as plain text next to promoCode, with nothing here linking or checking the two values.
     */
    @Expose
    @SerializedName("CouponCode")
    var couponCode: String? = null

    @Expose
    @SerializedName("CustMobile")
    var custMobile: String? = null

    @Expose
    @SerializedName("State")
    var state: Any? = null

    @Expose
    @SerializedName("Longitude")
    var longitude: Any? = null

    @Expose
    @SerializedName("BrEmail")
    var brEmail: String? = null

    /**
     * Kept as raw text with no date parsing, so whatever format the server sends passes through
     * unchanged.
     */
    @Expose
    @SerializedName("CreatedDate")
    var createdDate: String? = null

    @Expose
    @SerializedName("UpdatedDate")
    var updatedDate: Any? = null

    @Expose
    @SerializedName("ActiveStatus")
    var activeStatus: String? = null

    @Expose
    @SerializedName("Address2")
    var address2: Any? = null

    @Expose
    @SerializedName("CustEmail")
    var custEmail: Any? = null

    @Expose
    @SerializedName("CustDOB")
    var custDOB: Any? = null

    @Expose
    @SerializedName("AnniversaryDate")
    var anniversaryDate: Any? = null

    @Expose
    @SerializedName("City")
    var city: Any? = null

    @Expose
    @SerializedName("PromoStatus")
    var promoStatus: String? = null

    /**
     * A Double holds both whole and fractional JSON numbers, so an amount of 10 arrives as 10.0.
     */
    @Expose
    @SerializedName("OfferValue")
    var offerValue: Double? = null

    @Expose
    @SerializedName("IssueDate")
    var issueDate: String? = null

    @Expose
    @SerializedName("CreatedBy")
    var createdBy: Int? = null

    @Expose
    @SerializedName("AppId")
    var appId: Int? = null

    @Expose
    @SerializedName("CustGSTIN")
    var custGSTIN: Any? = null
}
