/*
 * Response wrapper whose data list Gson fills with BillMaterialRec records, beside the response
 * text and statusCode; absent keys stay null.
 */
package com.example.retailapllication.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class BillMaterialMain {

    @SerializedName("data")
    @Expose
    var data: List<BillMaterialRec>? = null

    @SerializedName("response")
    @Expose
    var response: String? = null

    @SerializedName("statusCode")
    @Expose
    var statusCode: Int? = null

}
