/*
 * Holds one colour theme record that Gson parses from JSON. Each @SerializedName key maps to a
 * nullable property, which stays null when that key is missing. @Expose only matters when Gson is
 * built to exclude fields that lack it.
 */
package com.example.retailapllication.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SetupColorResponse {
    @SerializedName("ActiveStatus")
    @Expose
    var activeStatus: String? = null

    @SerializedName("BackgroundColor")
    @Expose
    var backgroundColor: String? = null

    @SerializedName("ColorId")
    @Expose
    var colorId: Int? = null

    @SerializedName("FontColor")
    @Expose
    var fontColor: String? = null

    @SerializedName("OptionId")
    @Expose
    var optionId: Int? = null

    @SerializedName("SessionId")
    @Expose
    var sessionId: Int? = null

    @SerializedName("ThemeName")
    @Expose
    var themeName: String? = null
}
