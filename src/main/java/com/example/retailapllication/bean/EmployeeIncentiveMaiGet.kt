/*
 * Envelope Gson fills from the employee incentive reply: response text, statusCode, and an
 * EmployeeIncentiveMaiRes list, each null if its key is absent.
 */
package com.example.retailapllication.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class EmployeeIncentiveMaiGet {
    @SerializedName("data")
    @Expose
    var data: List<EmployeeIncentiveMaiRes>? = null

    @SerializedName("response")
    @Expose
    var response: String? = null

    @SerializedName("statusCode")
    @Expose
    var statusCode: Int? = null
}
