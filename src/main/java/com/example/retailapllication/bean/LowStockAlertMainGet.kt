/*
 * Gson target for the low-stock response envelope: a status code, a response string and a nullable
 * list of LowStockAlertMainRes rows.
 */
package com.example.retailapllication.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class LowStockAlertMainGet {
    @Expose
    @SerializedName("data")
    var `data`: List<LowStockAlertMainRes>? = null

    @Expose
    @SerializedName("statusCode")
    var statusCode: Int? = null

    @Expose
    @SerializedName("response")
    var response: String? = null
}
