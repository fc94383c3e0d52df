/*
 * Gson envelope whose data key holds a list of NewEmployeeRec objects beside response and
 * statusCode values, each null when absent.
 */
package com.example.retailapllication.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class NewEmployeeMain {
    @SerializedName("data")
    @Expose
    var data: List<NewEmployeeRec>? = null

    @SerializedName("response")
    @Expose
    var response: String? = null

    @SerializedName("statusCode")
    @Expose
    var statusCode: Int? = null
}
