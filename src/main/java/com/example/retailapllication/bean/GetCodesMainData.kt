/*
 * Gson response wrapper: data holds GetCodesMainGet entries, beside statusCode and response text;
 * absent keys stay null.
 */
package com.example.retailapllication.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class GetCodesMainData {
    @SerializedName("data")
    @Expose
    var data: List<GetCodesMainGet>? = null

    @SerializedName("statusCode")
    @Expose
    var statusCode: Int?=null

    @SerializedName("response")
    @Expose
    var response: String?=null
}
