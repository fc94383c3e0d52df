/*
 * Maps one promo offer record from PromoCodeMainGet.data, which Gson fills through the serialized
 * key names. Besides flat scalar fields, it carries three nested lists. Gson fills them by
 * building PromoCodeAmongDetail, PromoCodeRewardOrderTypeDetail and PromoCodeRewardTypeDetail
 * objects from the matching JSON arrays.
 */
package com.example.retailapllication.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PromoCodeMainRes {
    @Expose
    @SerializedName("UniqueId")
    var uniqueId: Int? = null

    @Expose
    @SerializedName("OfferId")
    var offerId: Int? = null

    @Expose
    @SerializedName("OfferName")
    var offerName: String? = null

    /**
     * Gson expects a JSON array of strings here. A missing key leaves null rather than an empty
     * list, so callers must check for both.
     */
    @Expose
    @SerializedName("WeekWiseOffer")
    var weekWiseOffer: List<String>? = null

    @Expose
    @SerializedName("Description")
    var description: String? = null

    @Expose
    @SerializedName("OfferFrom")
    var offerFrom: String? = null

    @Expose
    @SerializedName("OfferTo")
    var offerTo: String? = null

    @Expose
    @SerializedName("RewardType")
    var rewardType: Int? = null

    @Expose
    @SerializedName("RewardTypeName")
    var rewardTypeName: String? = null

    @Expose
    @SerializedName("OfferType")
    var offerType: String? = null

    /**
     * A Double, like minPurchase, so a whole-number amount such as 50 arrives as 50.0.
     */
    @Expose
    @SerializedName("OfferAmt")
    var offerAmt: Double? = null

    @Expose
    @SerializedName("AppliesTo")
    var appliesTo: String? = null

    @Expose
    @SerializedName("MinPurchase")
    var minPurchase: Double? = null

    @Expose
    @SerializedName("LimitUsage")
    var limitUsage: Int? = null

    @Expose
    @SerializedName("MinQty")
    var minQty: Int? = null

    @Expose
    @SerializedName("ActiveStatus")
    var activeStatus: String? = null

    @Expose
    @SerializedName("CompId")
    var compId: Int? = null

    @Expose
    @SerializedName("AppId")
    var appId: Int? = null

    @Expose
    @SerializedName("BranchId")
    var branchId: Int? = null

    @Expose
    @SerializedName("ProdCount")
    var prodCount: Int? = null

    /**
     * Its elements are PromoCodeAmongDetail, which is Parcelable, so each entry can be passed
     * through a Parcel on its own after parsing.
     */
    @Expose
    @SerializedName("AmongDetails")
    var amongDetails: List<PromoCodeAmongDetail>? = null

    @Expose
    @SerializedName("RewardOrderTypeDetails")
    var rewardOrderTypeDetails: List<PromoCodeRewardOrderTypeDetail>? = null

    @Expose
    @SerializedName("RewardTypeDetails")
    var rewardTypeDetails: List<PromoCodeRewardTypeDetail>? = null
}
