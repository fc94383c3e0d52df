/*
 * Gson envelope for the coupon offer list: a status code, a response message and
 * CouponOfferMainRes records under data.
 */
package com.example.retailapllication.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CouponOfferMainGet {

    @SerializedName("statusCode")
    @Expose
    var statusCode: Int? = null

    @SerializedName("response")
    @Expose
    var response: String? = null

    @SerializedName("data")
    @Expose
    var data: List<CouponOfferMainRes>? = null
}
