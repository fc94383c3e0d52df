/*
 * Reply to a coupon generation request as read by Gson: status and message, branch name and email,
 * minimum purchase amount and quantity, a description, and the customers under CustomerDtl, each
 * carrying a coupon code.
 */
package com.example.retailapllication.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CommonDataPostGenerateCoupon {

    @SerializedName("statusCode")
    @Expose
    var statusCode: Int? = null

    @SerializedName("response")
    @Expose
    var response: String? = null

    @SerializedName("BrName")
    @Expose
    var brName: String? = null

    @SerializedName("BrEmail")
    @Expose
    var brEmail: Any? = null

    @SerializedName("MinPurchase")
    @Expose
    var minPurchase: Double? = null

    @SerializedName("MinQty")
    @Expose
    var minQty: Int? = null

    @SerializedName("Description")
    @Expose
    var description: String? = null

    @SerializedName("CustomerDtl")
    @Expose
    var customerDtl: List<CommonDataPostGenerateCouponRes>? = null
}
