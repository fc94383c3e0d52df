/*
 * Holds one coupon offer as Gson decodes it from JSON whose keys match each @SerializedName. Every
 * field is nullable and starts as null, so a key missing from the payload leaves its property null
 * rather than failing the decode. The nested lists carry the among-details and the reward product
 * rows, and weekWiseOffer is a plain list of strings. The offerFrom and offerTo dates arrive and
 * stay as strings, with no parsing here.
 */
package com.example.retailapllication.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CouponOfferMainRes {
    @Expose
    @SerializedName("UniqueId")
    var uniqueId: Int? = null

    @Expose
    @SerializedName("CompId")
    var compId: Int? = null

    @Expose
    @SerializedName("BranchId")
    var branchId: Int? = null

    @Expose
    @SerializedName("AmongDetails")
    var amongDetails: List<CouponOfferAmongDetail>? = null

    @Expose
    @SerializedName("OfferId")
    var offerId: Int? = null

    @Expose
    @SerializedName("OfferName")
    var offerName: String? = null

    @Expose
    @SerializedName("OfferFrom")
    var offerFrom  : String? = null

    @Expose
    @SerializedName("OfferTo")
    var offerTo: String? = null

    /**
     * Amounts are Double, so a JSON number such as 150 decodes to 150.0.
     */
    @Expose
    @SerializedName("OfferAmt")
    var offerAmt  : Double? = null

    @Expose
    @SerializedName("MinPurchase")
    var minPurchase: Double? = null

    @Expose
    @SerializedName("Description")
    var description  : String? = null

    @Expose
    @SerializedName("RewardTypeDetails")
    var rewardTypeDetails : List<CouponOfferRewardTypeDetail>? = null

    @Expose
    @SerializedName("RewardOrderTypeDetails")
    var rewardOrderTypeDetails : List<CouponOfferRewardOrderTypeDetail>? = null

    @Expose
    @SerializedName("WeekWiseOffer")
    var weekWiseOffer : List<String>? = null

    @Expose
    @SerializedName("MinQty")
    var minQty  : Int? = null

    @Expose
    @SerializedName("LimitUsage")
    var limitUsage : Int? = null

    @Expose
    @SerializedName("AppId")
    var appId   : Int? = null

    @Expose
    @SerializedName("AppliesTo")
    var appliesTo: String? = null

    @Expose
    @SerializedName("ProdCount")
    var prodCount  : Int? = null

    @Expose
    @SerializedName("RewardTypeName")
    var rewardTypeName : String? = null

    @Expose
    @SerializedName("RewardType")
    var rewardType  : Int? = null

    @Expose
    @SerializedName("OfferType")
    var offerType: String? = null

    @Expose
    @SerializedName("ActiveStatus")
    var activeStatus : String? = null
}
