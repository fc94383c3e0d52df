/*
 * Wraps the bundle-offer list response: Gson fills data with the offers, along with statusCode and
 * the response text.
 */
package com.example.retailapllication.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class BundleOfferMainGet {

    @SerializedName("data")
    @Expose
    var data: MutableList<BundleOfferMainRes>? = null

    @SerializedName("statusCode")
    @Expose
    var statusCode: Int? = null

    @SerializedName("response")
    @Expose
    var response: String? = null

}
