/*
 * Gson target for a customer master reply, holding the status text, the status code and the
 * customer rows under data; each stays null if its key is missing.
 */
package com.example.retailapllication.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CustomerMasterMainGetMobScreen {
    @Expose
    @SerializedName("response")
    var response: String? = null

    @Expose
    @SerializedName("statusCode")
    var statusCode: Int? = null

    @Expose
    @SerializedName("data")
    var data: List<CustomerMasterResponseGetMobScreen>? = null
}
