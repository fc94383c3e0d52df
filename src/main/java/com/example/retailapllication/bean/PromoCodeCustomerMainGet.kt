/*
 * Wraps a promo-code customer JSON response: Gson fills a response string, a numeric status code
 * and a list of PromoCodeCustomerMainRes records.
 */
package com.example.retailapllication.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PromoCodeCustomerMainGet {
    @Expose
    @SerializedName("response")
    var response: String? = null

    @Expose
    @SerializedName("statusCode")
    var statusCode: Int? = null

    @Expose
    @SerializedName("data")
    var data: List<PromoCodeCustomerMainRes>? = null
}
