/*
 * Gson-mapped record of one user's profile, status, contact data and type. Every field starts as
 * null and stays null when its JSON key is absent. Callers must therefore null-check each value
 * before use.
 */
package com.example.retailapllication.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class UserDetailsMainDataRes {
    @SerializedName("ActiveStatus")
    @Expose
    var activeStatus: String? = null

    @SerializedName("AdminId")
    @Expose
    var adminId: Int? = null

    /**
     * This field and the other Any-typed fields take whatever JSON arrives. With Gson's default
     * handling a number becomes a Double and an object becomes a map, so callers must check the
     * type before casting.
     */
    @SerializedName("AppId")
    @Expose
    var appId: Any? = null

    @SerializedName("BrActiveStatus")
    @Expose
    var brActiveStatus: Any? = null

    @SerializedName("BrName")
    @Expose
    var brName: Any? = null

    @SerializedName("BranchId")
    @Expose
    var branchId: Any? = null

    @SerializedName("CompId")
    @Expose
    var compId: Any? = null

    @SerializedName("CompName")
    @Expose
    var compName: Any? = null

    /**
     * Kept as the raw string from JSON and not parsed into a date here.
     */
    @SerializedName("CreatedDate")
    @Expose
    var createdDate: String? = null

    @SerializedName("MailId")
    @Expose
    var mailId: String? = null

    @SerializedName("MobileNo")
    @Expose
    var mobileNo: String? = null

    @SerializedName("PlanPurchase")
    @Expose
    var planPurchase: Any? = null

    @SerializedName("SessionId")
    @Expose
    var sessionId: Any? = null

    @SerializedName("UserId")
    @Expose
    var userId: Int? = null

    @SerializedName("UserImage")
    @Expose
    var userImage: String? = null

    @SerializedName("UserName")
    @Expose
    var userName: String? = null

    @SerializedName("UserType")
    @Expose
    var userType: Int? = null

    @SerializedName("UserTypeName")
    @Expose
    var userTypeName: String? = null
}
