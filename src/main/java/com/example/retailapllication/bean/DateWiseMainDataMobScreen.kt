/*
 * Top-level envelope Gson builds from the date-wise reply: response text, statusCode, and the list
 * of DateWiseDataResMobScreen records.
 */
package com.example.retailapllication.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DateWiseMainDataMobScreen {
    @SerializedName("data")
    @Expose
    var data: List<DateWiseDataResMobScreen>? = null

    @SerializedName("response")
    @Expose
    var response: String? = null

    @SerializedName("statusCode")
    @Expose
    var statusCode: Int? = null
}
