package com.example.retailapllication.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Envelope for user details; data may be null, so check it before use.
 */
class UserDetailsMainData {
    @SerializedName("data")
    @Expose
    var data: List<UserDetailsMainDataRes>? = null

    @SerializedName("response")
    @Expose
    var response: String? = null

    @SerializedName("statusCode")
    @Expose
    var statusCode: Int? = null
}
