/*
 * Envelope that Gson fills from a pricing response. It holds a list of PricingTypeMainRes entries
 * with the response text and status code, and each one is null when absent.
 */
package com.example.retailapllication.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PricingTypeMainGet {
    @SerializedName("data")
    @Expose
    var data: List<PricingTypeMainRes>? = null

    @SerializedName("response")
    @Expose
    var response: String? = null

    @SerializedName("statusCode")
    @Expose
    var statusCode: Int? = null

}
