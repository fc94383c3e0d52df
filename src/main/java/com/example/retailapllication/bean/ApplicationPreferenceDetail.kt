/*
 * Gson-bound preference category giving an id and a name, with its sub-categories parsed into
 * typed ApplicationPreferenceCatDetail objects.
 */
package com.example.retailapllication.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ApplicationPreferenceDetail {
    @SerializedName("PreferenceCatDetails")
    @Expose
    var preferenceCatDetails: List<ApplicationPreferenceCatDetail>? = null

    @SerializedName("PreferredCatId")
    @Expose
    var preferredCatId: Int? = null

    @SerializedName("PreferredCatName")
    @Expose
    var preferredCatName: String? = null

}
