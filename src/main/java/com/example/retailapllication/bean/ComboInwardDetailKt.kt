/*
 * Describes one inward batch of a combo, with its pricing, offer, issued, received and balance
 * quantities and QR code, and nests the per-product ComboDetailKt lines under ComboDetails. Gson
 * fills it as an element of ComboPackResponse.comboInwardDetails, and absent keys stay null.
 */
package com.example.retailapllication.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ComboInwardDetailKt {
    @SerializedName("ComboInwardDtlId")
    @Expose
    var comboInwardDtlId: String? = null

    @SerializedName("ComboId")
    @Expose
    var comboId: String? = null

    @SerializedName("TotalSellPrice")
    @Expose
    var totalSellPrice: Double? = null

    @SerializedName("OfferType")
    @Expose
    var offerType: String? = null

    @SerializedName("OfferPrice")
    @Expose
    var offerPrice: Double? = null

    /**
     * Any? keeps whatever JSON value arrives, unlike the Double quantities beside it.
     */
    @SerializedName("IssuedQty")
    @Expose
    var issuedQty: Any? = null

    @SerializedName("ReceivedQty")
    @Expose
    var receivedQty: Double? = null

    @SerializedName("BalanceQty")
    @Expose
    var balanceQty: Double? = null

    @SerializedName("QRCode")
    @Expose
    var qRCode: String? = null

    @SerializedName("ComboDetails")
    @Expose
    var comboDetailKts: List<ComboDetailKt>? = null
}
