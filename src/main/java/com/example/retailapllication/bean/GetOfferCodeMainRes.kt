/*
 * Describes one offer code as Gson reads it. It carries identity and scope ids, code text,
 * validity strings, purchase thresholds and reward settings, plus three nested lists mapped to
 * their own detail classes. Every property is nullable, so a key missing from the JSON leaves null
 * rather than a default such as 0.
 */
package com.example.retailapllication.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class GetOfferCodeMainRes {
    @SerializedName("UniqueId")
    @Expose
    var uniqueId: Int? = null

    @SerializedName("OfferId")
    @Expose
    var offerId: Int? = null

    @SerializedName("AppId")
    @Expose
    var appId: Int? = null

    @SerializedName("CompId")
    @Expose
    var compId: Int? = null

    @SerializedName("BranchId")
    @Expose
    var branchId: Int? = null

    @SerializedName("OfferCode")
    @Expose
    var offerCode: String? = null

    @SerializedName("OfferName")
    @Expose
    var offerName: String? = null

    @SerializedName("Description")
    @Expose
    var description: String? = null

    @SerializedName("AppliesTo")
    @Expose
    var appliesTo: String? = null

    @SerializedName("LimitUsage")
    @Expose
    var limitUsage: Int? = null

    /**
     * OfferFrom and OfferTo stay as the raw strings sent; no date parsing happens here.
     */
    @SerializedName("OfferFrom")
    @Expose
    var offerFrom: String? = null

    @SerializedName("OfferTo")
    @Expose
    var offerTo: String? = null

    @SerializedName("MinPurchase")
    @Expose
    var minPurchase: Double? = null

    @SerializedName("MinQty")
    @Expose
    var minQty: Int? = null

    @SerializedName("OfferAmt")
    @Expose
    var offerAmt: Double? = null

    @SerializedName("RewardType")
    @Expose
    var rewardType: Int? = null

    @SerializedName("OfferType")
    @Expose
    var offerType: String? = null

    /**
     * Declared as Any?, so Gson picks the type from the JSON itself: an object becomes a map, an
     * array a list, a number a Double, and null stays null. Callers must check the runtime type
     * before use.
     */
    @SerializedName("WeekWiseOffer")
    @Expose
    var weekWiseOffer: Any? = null

    @SerializedName("ProdCount")
    @Expose
    var prodCount: Int? = null

    @SerializedName("ActiveStatus")
    @Expose
    var activeStatus: String? = null

    @SerializedName("RewardTypeName")
    @Expose
    var rewardTypeName: String? = null

    @SerializedName("AmongDetails")
    @Expose
    var amongDetails: List<OfferCodeAmongDetail>? = null

    @SerializedName("RewardTypeDetails")
    @Expose
    var rewardTypeDetails: List<OfferCodeRewardTypeDetail>? = null

    @SerializedName("RewardOrderTypeDetails")
    @Expose
    var rewardOrderTypeDetails: List<OfferCodeRewardOrderTypeDetail>? = null
}
