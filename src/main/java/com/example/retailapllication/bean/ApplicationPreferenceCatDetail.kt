/*
 * Gson-bound sub-category inside a preference category, with an id, a name and a status; fields
 * absent from the JSON stay null.
 */
package com.example.retailapllication.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ApplicationPreferenceCatDetail {
    @SerializedName("PreferredStatus")
    @Expose
    var preferredStatus: String? = null

    @SerializedName("PreferredSubCatId")
    @Expose
    var preferredSubCatId: Int? = null

    @SerializedName("PreferredSubCatName")
    @Expose
    var preferredSubCatName: String? = null

    /**
     * As a List<Any>, Gson leaves each element as a generic map, list or value.
     */
    @SerializedName("SubPreferences")
    @Expose
    var subPreferences: List<Any>? = null

}
