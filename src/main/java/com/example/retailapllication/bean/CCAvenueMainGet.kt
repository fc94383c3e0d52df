/*
 * Response envelope for the payment-method lookup: a list of CCAvenueMainRes entries, plus the
 * server's response text and statusCode.
 */
package com.example.retailapllication.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CCAvenueMainGet {

    @SerializedName("data")
    @Expose
    var data: List<CCAvenueMainRes>?= null

    @SerializedName("response")
    @Expose
    var response: String?= null

    @SerializedName("statusCode")
    @Expose
    var statusCode: Int?= null

}
