/*
 * Holds one payment status record that Gson fills from JSON by the exact key in each
 * @SerializedName; every property is nullable and stays null when its key is absent from the
 * response.
 */
package com.example.retailapllication.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CCAvenueMainResDetail {
    /**
     * Keys mix casing ("UniqueId" beside "status"), and each must match the JSON exactly, since
     * Gson matching is case sensitive.
     */
    @SerializedName("UniqueId")
    @Expose
    var uniqueId: Int? = null
    @SerializedName("status")
    @Expose
    var status: String? = null
    @SerializedName("payOptType")
    @Expose
    var payOptType: String? = null
    @SerializedName("cardName")
    @Expose
    var cardName: String? = null
    @SerializedName("cardType")
    @Expose
    var cardType: String? = null
    @SerializedName("dataAcceptedAt")
    @Expose
    var dataAcceptedAt: String? = null
    @SerializedName("statusMessage")
    @Expose
    var statusMessage: String? = null
    @SerializedName("ActiveStatus")
    @Expose
    var activeStatus: String? = null
}
