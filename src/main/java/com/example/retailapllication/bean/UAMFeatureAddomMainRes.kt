/*
 * Gson-mapped entry with an app name, a numeric unique id and a list of nullable header records;
 * missing keys leave fields null.
 */
package com.example.retailapllication.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class UAMFeatureAddomMainRes {
    @SerializedName("AppName")
    @Expose
    var appName: String? = null

    @SerializedName("FeatAddonHdr")
    @Expose
    var featAddonHdr: List<UAMFeatAddonHdr?>? = null

    @SerializedName("UniqueId")
    @Expose
    var uniqueId: Int? = null
}
