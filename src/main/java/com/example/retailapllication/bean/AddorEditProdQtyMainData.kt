/*
 * Gson model for the response envelope, holding a list of AddorEditProdQtyMainRes entries, a
 * response text and a statusCode; any key missing from the JSON stays null.
 */
package com.example.retailapllication.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AddorEditProdQtyMainData {
    @SerializedName("data")
    @Expose
    var data: List<AddorEditProdQtyMainRes>? = null

    @SerializedName("response")
    @Expose
    var response: String? = null

    @SerializedName("statusCode")
    @Expose
    var statusCode: Int? = null
}
