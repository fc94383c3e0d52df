/*
 * Wraps the FeatureDtls JSON array as a nullable list, left null when the key is absent.
 */
package com.example.retailapllication.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class UAMFeatAddonHdr {
    @SerializedName("FeatureDtls")
    @Expose
    var featureDtls: List<UAMFeatureDtl>? = null
}
