/*
 * Gson bean for one feature row of a pricing option. It pairs a feature name with an integer
 * constraint, and missing keys stay null.
 */
package com.example.retailapllication.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PricingTypeFeatureDetail {
    @SerializedName("FeatConstraint")
    @Expose
    var featConstraint: Int? = null

    @SerializedName("FeatName")
    @Expose
    var featName: String? = null

}
