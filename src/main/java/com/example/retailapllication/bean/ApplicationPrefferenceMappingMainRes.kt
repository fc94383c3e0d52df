/*
 * One application's entry in ApplicationPrefferenceMappingMainGet.data: its id, its name and its
 * nested ApplicationPreferenceDetail categories.
 */
package com.example.retailapllication.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ApplicationPrefferenceMappingMainRes {

    @SerializedName("AppId")
    @Expose
    var appId: Int? = null

    @SerializedName("AppName")
    @Expose
    var appName: String? = null

    @SerializedName("PreferenceDetails")
    @Expose
    var preferenceDetails: List<ApplicationPreferenceDetail>? = null

}
