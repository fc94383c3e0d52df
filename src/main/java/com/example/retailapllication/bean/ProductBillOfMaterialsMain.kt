/*
 * Envelope that Gson fills from a bill-of-materials response. It holds the list of
 * ProductBillOfMaterialsMainRes records together with the response text and status code.
 */
package com.example.retailapllication.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ProductBillOfMaterialsMain {
    @SerializedName("data")
    @Expose
    var data: List<ProductBillOfMaterialsMainRes>? = null

    @SerializedName("response")
    @Expose
    var response: String? = null

    @SerializedName("statusCode")
    @Expose
    var statusCode: Int? = null

}
