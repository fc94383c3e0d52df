/*
 * This wrapper has the same shape as the date report, but data holds NewDashboardReportGraphRes
 * rows, and absent JSON keys leave fields null.
 */
package com.example.retailapllication.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class NewDashboardReportGraphMain {
    @SerializedName("response")
    @Expose
    var response: String? = null

    @SerializedName("statusCode")
    @Expose
    var statusCode: Int? = null

    @SerializedName("data")
    @Expose
    var data: List<NewDashboardReportGraphRes>? = null

}
