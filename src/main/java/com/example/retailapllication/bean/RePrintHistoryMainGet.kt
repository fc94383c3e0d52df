/*
 * Gson envelope for reprint history: the rows in data, with response text and statusCode, each
 * null when absent.
 */
package com.example.retailapllication.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RePrintHistoryMainGet {
    @SerializedName("data")
    @Expose
    var data: List<RePrintHistoryMainRes>? = null

    @SerializedName("response")
    @Expose
    var response: String? = null

    @SerializedName("statusCode")
    @Expose
    var statusCode: Int? = null
}
