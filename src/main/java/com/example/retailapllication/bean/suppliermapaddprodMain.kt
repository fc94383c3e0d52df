/*
 * Wraps a JSON reply listing suppliermapaddprodResponce records, plus response text and status
 * code; each field is null when its key is missing.
 */
package com.example.retailapllication.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class suppliermapaddprodMain {
    @SerializedName("data")
    @Expose
    var data: List<suppliermapaddprodResponce>? = null

    @SerializedName("response")
    @Expose
    var response: String? = null

    @SerializedName("statusCode")
    @Expose
    var statusCode: Int? = null
}
