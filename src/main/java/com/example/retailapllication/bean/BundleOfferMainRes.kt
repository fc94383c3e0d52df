/*
 * Maps one bundle offer from JSON. The offer's own fields sit beside a nested list of
 * BundleOfferDetail entries. Gson leaves any key that is missing from the JSON as null. Dates are
 * kept as raw strings and are never parsed here.
 */
package com.example.retailapllication.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class BundleOfferMainRes {

    @SerializedName("UniqueId")
    @Expose
    var uniqueId: Int? = null

    @SerializedName("CompId")
    @Expose
    var compId: Int? = null

    @SerializedName("BranchId")
    @Expose
    var branchId: Int? = null

    @SerializedName("AppId")
    @Expose
    var appId: Int? = null

    @SerializedName("OfferId")
    @Expose
    var offerId: Int? = null

    @SerializedName("OfferName")
    @Expose
    var offerName: String? = null

    /**
     * Declared as Double, so a fractional amount from the JSON keeps its decimals.
     */
    @SerializedName("OfferAmt")
    @Expose
    var offerAmt: Double? = null

    @SerializedName("OfferFrom")
    @Expose
    var offerFrom: String? = null

    @SerializedName("OfferTo")
    @Expose
    var offerTo: String? = null

    @SerializedName("OfferType")
    @Expose
    var offerType: String? = null

    @SerializedName("LimitUsage")
    @Expose
    var limitUsage: Int? = null

    @SerializedName("ActiveStatus")
    @Expose
    var activeStatus: String? = null

    @SerializedName("Quantity")
    @Expose
    var quantity: Int? = null

    @SerializedName("Recursive")
    @Expose
    var recursive: String? = null

    /**
     * Gson builds each element as a BundleOfferDetail. The field stays null when the key is
     * absent, and is an empty list when the JSON array is empty.
     */
    @SerializedName("OfferDetails")
    @Expose
    var offerDetails: List<BundleOfferDetail>? = null

    @SerializedName("WeekWiseOffer")
    @Expose
    var weekWiseOffer: List<String>? = null
}
