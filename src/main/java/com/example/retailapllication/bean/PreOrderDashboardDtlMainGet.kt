/*
 * Response envelope holding a list of dashboard records plus a response text and status code, all
 * nullable.
 */
package com.example.retailapllication.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PreOrderDashboardDtlMainGet {
    @SerializedName("data")
    @Expose
    var data: List<PreOrderDashboardDtlMainRes>? = null

    @SerializedName("response")
    @Expose
    var response: String? = null

    @SerializedName("statusCode")
    @Expose
    var statusCode: Int? = null

}
