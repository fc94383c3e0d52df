/*
 * Gson envelope for sales-screen products: the data list, response text and statusCode, null when
 * absent.
 */
package com.example.retailapllication.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SalesScreenMobProdMain {

    @SerializedName("data")
    @Expose
    var data: List<SalesScreenMobProdMainRes>? = null

    @SerializedName("response")
    @Expose
    var response: String? = null

    @SerializedName("statusCode")
    @Expose
    var statusCode: Int? = null

}
