/*
 * Gson envelope with a status code, a response message and an OrderDetails list whose elements are
 * untyped, so each must be type-checked before use.
 */
package com.example.retailapllication.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CommonDataPaymentMode {
    @SerializedName("statusCode")
    @Expose
    var statusCode: Int? = null

    @SerializedName("response")
    @Expose
    var response: String? = null

    @SerializedName("OrderDetails")
    @Expose
    var orderDetails: List<Any>? = null
}
