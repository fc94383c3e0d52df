/*
 * Gson target for a pending-customer reply with response, data and statusCode keys; the list is
 * null rather than empty when data is absent.
 */
package com.example.retailapllication.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CustomerPendingMainGet {
    @Expose
    @SerializedName("response")
    var response: String? = null

    @Expose
    @SerializedName("data")
    var data: List<CustomerPendingMainRes>? = null

    @Expose
    @SerializedName("statusCode")
    var statusCode: Int? = null
}
