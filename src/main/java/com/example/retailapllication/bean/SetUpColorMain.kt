/*
 * Gson wrapper holding a status code, a response text, and a list of SetupColorResponse entries
 * under data.
 */
package com.example.retailapllication.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SetUpColorMain {

    @SerializedName("statusCode")
    @Expose
    var statusCode: Int? = null

    @SerializedName("response")
    @Expose
    var response: String? = null

    @SerializedName("data")
    @Expose
    var data: List<SetupColorResponse>? = null

}
