/*
 * Response wrapper whose data list Gson fills with ApplicationPrefferenceMappingMainRes items,
 * beside a response text and statusCode, all null when absent.
 */
package com.example.retailapllication.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ApplicationPrefferenceMappingMainGet {
    @SerializedName("data")
    @Expose
    var data: List<ApplicationPrefferenceMappingMainRes>? = null

    @SerializedName("response")
    @Expose
    var response: String? = null

    @SerializedName("statusCode")
    @Expose
    var statusCode: Int? = null
}
