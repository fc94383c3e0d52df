/*
 * Gson bean for one pricing option: prices as doubles, a day count, tag fields, ids and a name. It
 * also holds a nested list of PricingTypeFeatureDetail rows parsed from the FeatureDetails array.
 * Every field is nullable, so absent keys leave null rather than a default.
 */
package com.example.retailapllication.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PricingTypeMainRes {
    @SerializedName("AppId")
    @Expose
    var appId: Int? = null

    @SerializedName("DisplayPrice")
    @Expose
    var displayPrice: Double? = null

    /**
     * Gson builds each array element as a PricingTypeFeatureDetail. An absent or null
     * FeatureDetails value leaves this null, not an empty list.
     */
    @SerializedName("FeatureDetails")
    @Expose
    var featureDetails: List<PricingTypeFeatureDetail>? = null

    @SerializedName("NetPrice")
    @Expose
    var netPrice: Double? = null

    @SerializedName("NoOfDays")
    @Expose
    var noOfDays: Int? = null

    @SerializedName("Price")
    @Expose
    var price: Double? = null

    @SerializedName("PriceTag")
    @Expose
    var priceTag: Int? = null

    @SerializedName("PriceTagName")
    @Expose
    var priceTagName: String? = null

    @SerializedName("PricingId")
    @Expose
    var pricingId: Int? = null

    @SerializedName("PricingName")
    @Expose
    var pricingName: String? = null

}
