/*
 * Holds one product line inside a combo inward record, filled by Gson from the JSON keys named in
 * each SerializedName, and sits in the ComboDetails list of ComboInwardDetailKt. Every field is
 * nullable and starts null, so a key absent from the JSON leaves it null and readers must
 * null-check.
 */
package com.example.retailapllication.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ComboDetailKt {

    @SerializedName("ComboQty")
    @Expose
    var comboQty: Double? = null

    @SerializedName("ComboInwardDtlId")
    @Expose
    var comboInwardDtlId: String? = null

    @SerializedName("InwardDtlId")
    @Expose
    var inwardDtlId: String? = null

    @SerializedName("ProdId")
    @Expose
    var prodId: String? = null

    @SerializedName("ProdName")
    @Expose
    var prodName: String? = null

    @SerializedName("MRP")
    @Expose
    var mrp: Double? = null

    @SerializedName("SellPrice")
    @Expose
    var sellPrice: Double? = null

    @SerializedName("InwardPrice")
    @Expose
    var inwardPrice: Double? = null

    @SerializedName("OfferPrice")
    @Expose
    var offerPrice: Double? = null

    /**
     * Held as text rather than a number, so any arithmetic on stock needs parsing first.
     */
    @SerializedName("Stock")
    @Expose
    var stock: String? = null

    @SerializedName("OnePc")
    @Expose
    var onePc: String? = null

    @SerializedName("VariantName")
    @Expose
    var variantName: String? = null

    @SerializedName("UomName")
    @Expose
    var uomName: String? = null

    @SerializedName("Size")
    @Expose
    var size: Int? = null

    /**
     * Typed Any?, so Gson stores whatever JSON value appears here and callers must check its
     * runtime type before use.
     */
    @SerializedName("ExpDate")
    @Expose
    var expDate: Any? = null

    @SerializedName("ManufDate")
    @Expose
    var manufDate: Any? = null
}
