/*
 * One component setting mapped by Gson, tying a session id and name to a component id and name,
 * with an active flag.
 */
package com.example.retailapllication.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SetUpSpinResponse {

    @SerializedName("SessionId")
    @Expose
    var sessionId: Int? = null

    @SerializedName("SessionName")
    @Expose
    var sessionName: String? = null

    @SerializedName("ComponentId")
    @Expose
    var componentId: Int? = null

    @SerializedName("ActiveStatus")
    @Expose
    var activeStatus: String? = null

    @SerializedName("ComponentName")
    @Expose
    var componentName: String? = null

    /**
     * A nested list of ComponentOptionsDetail entries. It is null, not empty, when the JSON has no
     * such key.
     */
    @SerializedName("ComponentOptionsDetails")
    @Expose
    var componentOptionsDetails: List<ComponentOptionsDetail>? = null

}
