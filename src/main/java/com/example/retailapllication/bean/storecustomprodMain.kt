/*
 * Wraps a JSON reply: a list of storecustomprodResponce records plus the reply's response text and
 * status code, each null when its key is absent.
 */
package com.example.retailapllication.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class storecustomprodMain {

    @SerializedName("data")
    @Expose
    var data: List<storecustomprodResponce>? = null

    @SerializedName("response")
    @Expose
    var response: String? = null

    @SerializedName("statusCode")
    @Expose
    var statusCode: Int? = null

}
