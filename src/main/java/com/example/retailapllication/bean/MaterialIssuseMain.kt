/*
 * Top-level Gson wrapper holding a response string, a statusCode and a data list whose elements
 * Gson builds as MaterialIssuseRes.
 */
package com.example.retailapllication.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class MaterialIssuseMain {
    @SerializedName("response")
    @Expose
    var response: String? = null

    @SerializedName("statusCode")
    @Expose
    var statusCode: Int? = null

    @SerializedName("data")
    @Expose
    var data: List<MaterialIssuseRes>? = null

}
