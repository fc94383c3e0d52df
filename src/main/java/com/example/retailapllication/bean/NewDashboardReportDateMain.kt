/*
 * Gson fills this response wrapper from the JSON keys response, statusCode and data; any missing
 * key stays null, so callers must null-check.
 */
package com.example.retailapllication.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class NewDashboardReportDateMain {

    @SerializedName("response")
    @Expose
    var response: String? = null

    @SerializedName("statusCode")
    @Expose
    var statusCode: Int? = null

    @SerializedName("data")
    @Expose
    var data: List<NewDashboardReportDateRes>? = null

}
