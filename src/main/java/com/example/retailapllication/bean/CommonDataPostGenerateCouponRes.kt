/*
 * One customer entry from CustomerDtl, pairing a coupon code with a mobile number; name and email
 * are Any?, so their runtime type follows the JSON.
 */
package com.example.retailapllication.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CommonDataPostGenerateCouponRes {

    @SerializedName("CouponCode")
    @Expose
    var couponCode: String? = null

    @SerializedName("CustName")
    @Expose
    var custName: Any? = null

    @SerializedName("CustMobile")
    @Expose
    var custMobile: String? = null

    @SerializedName("CustEmail")
    @Expose
    var custEmail: Any? = null
}
