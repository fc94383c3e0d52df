/*
 * Gson response envelope: a list of SuppliermappingResponce rows plus response text and
 * statusCode, each null when missing from the JSON.
 */
package com.example.retailapllication.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SuppliermappingMain {
    @SerializedName("data")
    @Expose
    var data: List<SuppliermappingResponce>? = null

    @SerializedName("response")
    @Expose
    var response: String? = null

    @SerializedName("statusCode")
    @Expose
    var statusCode: Int? = null
}
