/*
 * Maps one buy-X product rule from JSON. Product ids and the DisFrom/DisTo bounds stay strings,
 * and MinQty and FreeQty are integers.
 */
package com.example.retailapllication.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * No parameter has a default value, so code that builds one by hand must pass all ten arguments.
 */
class BuyXFetchProdDetail(
    @SerializedName("UniqueId")
    @Expose
    var uniqueId: Int?,

    @SerializedName("XProdId")
    @Expose
    var xProdId: String?,

    @SerializedName("YProdId")
    @Expose
    var yProdId: String?,

    @SerializedName("MinQty")
    @Expose
    var minQty: Int?,

    @SerializedName("FreeQty")
    @Expose
    var freeQty: Int?,

    @SerializedName("DisFrom")
    @Expose
    var disFrom: String?,

    @SerializedName("DisTo")
    @Expose
    var disTo: String?,

    @SerializedName("XProdName")
    @Expose
    var xProdName: String?,

    @SerializedName("YProdName")
    @Expose
    var yProdName: String?,

    @SerializedName("ActiveStatus")
    @Expose
    var activeStatus: String?
)
