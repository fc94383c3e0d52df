/*
 * Top-level Gson wrapper for the buy-X fetch response: the data list, with statusCode and the
 * response text.
 */
package com.example.retailapllication.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class BuyXFetchApiMain {

    @SerializedName("data")
    @Expose
    var data: List<BuyXFetchApiRes>? = null

    @SerializedName("statusCode")
    @Expose
    var statusCode: Int? = null

    @SerializedName("response")
    @Expose
    var response: String? = null

}
