/*
 * Top-level envelope of the buy-X/get-X response: the data list of offer rows, plus the server's
 * response text and statusCode.
 */
package com.example.retailapllication.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class BuyXandGetXMain {

    @SerializedName("data")
    @Expose
    var data: List<BuyXandGetXRes>?= null

    @SerializedName("response")
    @Expose
    var response: String?= null

    @SerializedName("statusCode")
    @Expose
    var statusCode: Int?= null

}
