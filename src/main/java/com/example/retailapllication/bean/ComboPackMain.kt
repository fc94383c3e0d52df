/*
 * Top-level Gson envelope for the combo pack reply: a status code, a response message and the list
 * of ComboPackResponse combos under data.
 */
package com.example.retailapllication.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ComboPackMain {

    @SerializedName("statusCode")
    @Expose
    var statusCode: Int? = null

    @SerializedName("response")
    @Expose
    var response: String? = null

    @SerializedName("data")
    @Expose
    var data: List<ComboPackResponse>? = null
}
