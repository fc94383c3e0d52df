/*
 * Gson response envelope holding TopSellingProductsMainRes rows with response text and statusCode;
 * any field missing from the JSON stays null.
 */
package com.example.retailapllication.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class TopSellingProductsMainGet {
    @SerializedName("data")
    @Expose
    var data: List<TopSellingProductsMainRes>? = null

    @SerializedName("response")
    @Expose
    var response: String? = null

    @SerializedName("statusCode")
    @Expose
    var statusCode: Int? = null
}
