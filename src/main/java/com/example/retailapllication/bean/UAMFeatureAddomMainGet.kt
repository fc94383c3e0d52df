/*
 * Gson-mapped reply envelope holding a list of nullable entries, a response string and a numeric
 * status code; missing keys leave fields null.
 */
package com.example.retailapllication.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class UAMFeatureAddomMainGet {
    @SerializedName("data")
    @Expose
    var data: List<UAMFeatureAddomMainRes?>? = null

    @SerializedName("response")
    @Expose
    var response: String? = null

    @SerializedName("statusCode")
    @Expose
    var statusCode: Int? = null
}
