/*
 * Gson-mapped detail row for one add-on: a count, the ids of its header and of itself, a name, and
 * three money amounts held as nullable Doubles.
 */
package com.example.retailapllication.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class UAMFeatureDtl {
    @SerializedName("Count")
    @Expose
    var count: Int? = null

    @SerializedName("FeatAddonHdrId")
    @Expose
    var featAddonHdrId: Int? = null

    @SerializedName("FeatAddonId")
    @Expose
    var featAddonId: Int? = null

    @SerializedName("FeatureAddonName")
    @Expose
    var featureAddonName: String? = null

    @SerializedName("NetPrice")
    @Expose
    var netPrice: Double? = null

    @SerializedName("Price")
    @Expose
    var price: Double? = null

    @SerializedName("TaxAmount")
    @Expose
    var taxAmount: Double? = null
}
