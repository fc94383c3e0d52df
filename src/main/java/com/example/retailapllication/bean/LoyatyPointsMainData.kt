/*
 * Gson target for the loyalty offers response envelope: a nullable list of LoyatyPointsMainGet
 * entries with a status code and response string.
 */
package com.example.retailapllication.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class LoyatyPointsMainData {
    @Expose
    @SerializedName("data")
    var `data`: List<LoyatyPointsMainGet>? = null

    @Expose
    @SerializedName("statusCode")
    var statusCode: Int? = null

    @Expose
    @SerializedName("response")
    var response: String? = null
}
