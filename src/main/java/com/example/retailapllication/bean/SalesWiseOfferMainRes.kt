/*
 * One offer record that Gson maps from JSON, with ids, name, validity range, type, amount band and
 * usage limit. Every property is nullable and stays null when its key is absent.
 */
package com.example.retailapllication.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SalesWiseOfferMainRes {
    @SerializedName("UniqueId")
    @Expose
    var uniqueId: Int? = null

    @SerializedName("BranchId")
    @Expose
    var branchId: Int? = null

    @SerializedName("CompId")
    @Expose
    var compId: Int? = null

    @SerializedName("AppId")
    @Expose
    var appId: Int? = null

    @SerializedName("ActiveStatus")
    @Expose
    var activeStatus: String? = null

    @SerializedName("OfferId")
    @Expose
    var offerId: Int? = null

    @SerializedName("OfferName")
    @Expose
    var offerName: String? = null

    /**
     * offerFrom and offerTo are kept as raw strings; nothing here parses them as dates.
     */
    @SerializedName("OfferFrom")
    @Expose
    var offerFrom: String? = null

    @SerializedName("OfferTo")
    @Expose
    var offerTo: String? = null

    @SerializedName("OfferType")
    @Expose
    var offerType: String? = null

    @SerializedName("AmountFrom")
    @Expose
    var amountFrom: Double? = null

    @SerializedName("AmountTo")
    @Expose
    var amountTo: Double? = null

    @SerializedName("OfferAmt")
    @Expose
    var offerAmt: Double? = null

    /**
     * Because this is typed Any?, Gson keeps a JSON object as a map, an array as a list and a
     * number as a Double.
     */
    @SerializedName("WeekWiseOffer")
    @Expose
    var weekWiseOffer: Any? = null

    @SerializedName("LimitUsage")
    @Expose
    var limitUsage: Int? = null
}
