/*
 * Gson response wrapper: data is a mutable list of GetOfferCodeMainRes offers, so callers may add
 * or remove entries; absent keys stay null.
 */
package com.example.retailapllication.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class GetOfferCodeMainGet {
    @SerializedName("data")
    @Expose
    var data: MutableList<GetOfferCodeMainRes>? = null

    @SerializedName("statusCode")
    @Expose
    var statusCode: Int?=null

    @SerializedName("response")
    @Expose
    var response: String?=null
}
