/*
 * Gson response wrapper: data holds GetSalesHdrMainRes rows, beside statusCode and response text;
 * absent keys stay null.
 */
package com.example.retailapllication.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class GetSalesHdrMainData {
    @SerializedName("data")
    @Expose
    var data: List<GetSalesHdrMainRes>? = null

    @SerializedName("statusCode")
    @Expose
    var statusCode: Int?=null

    @SerializedName("response")
    @Expose
    var response: String?=null
}
