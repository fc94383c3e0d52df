/*
 * Gson target for a customer-details reply, holding the status text, the status code and the
 * customer rows under CustomerDetails; each stays null if its key is absent.
 */
package com.example.retailapllication.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CustomerDetaimMainGet {
    @Expose
    @SerializedName("response")
    var response: String? = null

    @Expose
    @SerializedName("CustomerDetails")
    var customerDetails: List<CustomerDetaimMainRes>? = null

    @Expose
    @SerializedName("statusCode")
    var statusCode: Int? = null
}
