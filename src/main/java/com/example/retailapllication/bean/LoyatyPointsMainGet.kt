/*
 * Describes one loyalty offer as Gson parses it from JSON, including nested lists of detail
 * objects from the unnamed package, which Gson fills recursively. Every property starts as null,
 * so missing keys stay null and callers must null-check each value. Dates, status and names are
 * plain strings taken as sent, with no parsing or validation here.
 */
package com.example.retailapllication.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import unnamed.LoyatyPointsAmongDetail
import unnamed.LoyatyPointsRewardOrderTypeDetail
import unnamed.LoyatyPointsRewardTypeDetail

class LoyatyPointsMainGet {
    /**
     * Untyped, so Gson keeps whatever JSON value arrives here, turning an object into a map and
     * any number into a Double.
     */
    @Expose
    @SerializedName("WeekWiseOffer")
    var weekWiseOffer: Any? = null

    @Expose
    @SerializedName("ActiveStatus")
    var activeStatus: String? = null

    @Expose
    @SerializedName("AppliesTo")
    var appliesTo: String? = null

    @Expose
    @SerializedName("OfferId")
    var offerId: Int? = null

    @Expose
    @SerializedName("OfferName")
    var offerName: String? = null

    @Expose
    @SerializedName("ProdCount")
    var prodCount: Int? = null

    @Expose
    @SerializedName("OfferType")
    var offerType: String? = null

    @Expose
    @SerializedName("MinPurchase")
    var minPurchase: Double? = null

    @Expose
    @SerializedName("ExchangePoint")
    var exchangePoint: Int? = null

    @Expose
    @SerializedName("OfferTo")
    var offerTo: String? = null

    @Expose
    @SerializedName("Description")
    var description: String? = null

    @Expose
    @SerializedName("MinQty")
    var minQty: Int? = null

    @Expose
    @SerializedName("CompId")
    var compId: Int? = null

    @Expose
    @SerializedName("UniqueId")
    var uniqueId: Int? = null

    @Expose
    @SerializedName("OfferFrom")
    var offerFrom: String? = null

    @Expose
    @SerializedName("AmongDetails")
    var amongDetails: List<LoyatyPointsAmongDetail>? = null

    @Expose
    @SerializedName("BranchId")
    var branchId: Int? = null

    @Expose
    @SerializedName("OfferAmt")
    var offerAmt: Double? = null

    @Expose
    @SerializedName("AppId")
    var appId: Int? = null

    /**
     * This numeric code is kept beside rewardTypeName, but nothing here links the two, so each
     * must be read as the server sent it.
     */
    @Expose
    @SerializedName("RewardType")
    var rewardType: Int? = null

    @Expose
    @SerializedName("LimitUsage")
    var limitUsage: Int? = null

    @Expose
    @SerializedName("Point")
    var point: Int? = null

    /**
     * Both reward lists may be null or empty, regardless of the value of rewardType.
     */
    @Expose
    @SerializedName("RewardTypeDetails")
    var rewardTypeDetails: List<LoyatyPointsRewardTypeDetail>? = null

    @Expose
    @SerializedName("RewardOrderTypeDetails")
    var rewardOrderTypeDetails: List<LoyatyPointsRewardOrderTypeDetail>? = null

    @Expose
    @SerializedName("RewardTypeName")
    var rewardTypeName: String? = null
}
