/*
 * Gson-mapped reward type entry carrying config and type ids with their names and an icon value.
 * Every property is nullable and null when its key is missing.
 */
package com.example.retailapllication.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RewardTypeMainRes {
    @SerializedName("ActiveStatus")
    @Expose
    var activeStatus: String? = null

    /**
     * String id, held apart from the numeric numFId below.
     */
    @SerializedName("AlphaNumFId")
    @Expose
    var alphaNumFId: String? = null

    @SerializedName("ConfigId")
    @Expose
    var configId: Int? = null

    @SerializedName("ConfigName")
    @Expose
    var configName: String? = null

    @SerializedName("NumFId")
    @Expose
    var numFId: Int? = null

    /**
     * Kept as the raw JSON string; nothing here decodes it.
     */
    @SerializedName("SmallIcon")
    @Expose
    var smallIcon: String? = null

    @SerializedName("TypeId")
    @Expose
    var typeId: Int? = null

    @SerializedName("TypeName")
    @Expose
    var typeName: String? = null
}
