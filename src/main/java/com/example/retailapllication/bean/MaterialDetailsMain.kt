/*
 * Top-level Gson wrapper of a material-details reply: a response string and statusCode beside the
 * data list of MaterialDetailsRec records.
 */
package com.example.retailapllication.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class MaterialDetailsMain {
    @SerializedName("response")
    @Expose
    var response: String? = null

    @SerializedName("statusCode")
    @Expose
    var statusCode: Int? = null

    @SerializedName("data")
    @Expose
    var data: List<MaterialDetailsRec>? = null

}
