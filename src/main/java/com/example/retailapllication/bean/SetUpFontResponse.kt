/*
 * One font setting mapped by Gson: a session id, the session's font text, an active flag and a
 * font id. Missing keys stay null.
 */
package com.example.retailapllication.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SetUpFontResponse {

    @SerializedName("SessionId")
    @Expose
    var sessionId: Int? = null

    @SerializedName("SessionFont")
    @Expose
    var sessionFont: String? = null

    @SerializedName("ActiveStatus")
    @Expose
    var activeStatus: String? = null

    @SerializedName("FontId")
    @Expose
    var fontId: Int? = null

}
