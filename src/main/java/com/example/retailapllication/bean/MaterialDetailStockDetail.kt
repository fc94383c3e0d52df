/*
 * Models one stock batch record for a product as Gson reads it from JSON, binding each property to
 * the key named in its @SerializedName. All properties are nullable and default to null, so absent
 * keys stay null. The @Expose marks only take effect when the Gson instance is built to exclude
 * fields without them.
 */
package com.example.retailapllication.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class MaterialDetailStockDetail {
    @SerializedName("ActiveStatus")
    @Expose
    var activeStatus: String? = null

    @SerializedName("BalanceQty")
    @Expose
    var balanceQty: Double? = null

    @SerializedName("BatchRef")
    @Expose
    var batchRef: String? = null

    @SerializedName("InwardDate")
    @Expose
    var inwardDate: String? = null

    @SerializedName("InwardDtlId")
    @Expose
    var inwardDtlId: String? = null

    @SerializedName("InwardId")
    @Expose
    var inwardId: String? = null

    @SerializedName("InwardPrice")
    @Expose
    var inwardPrice: Double? = null

    @SerializedName("MRP")
    @Expose
    var mrp: Double? = null

    @SerializedName("NoOfPcs")
    @Expose
    var noOfPcs: Int? = null

    @SerializedName("OfferPrice")
    @Expose
    var offerPrice: Double? = null

    @SerializedName("OnePcsPrice")
    @Expose
    var onePcsPrice: Double? = null

    @SerializedName("OverAllExpStatus")
    @Expose
    var overAllExpStatus: String? = null

    @SerializedName("OverAllPcs")
    @Expose
    var overAllPcs: Int? = null

    @SerializedName("ProdId")
    @Expose
    var prodId: String? = null

    /**
     * Elements arrive as untyped JSON values, with objects as maps and numbers as Double, so
     * callers must cast them.
     */
    @SerializedName("ProductIdentifierDtls")
    @Expose
    var productIdentifierDtls: List<Any>? = null

    @SerializedName("SellPrice")
    @Expose
    var sellPrice: Double? = null

    @SerializedName("SpecialPrice")
    @Expose
    var specialPrice: Double? = null

    @SerializedName("SuppId")
    @Expose
    var suppId: String? = null

    @SerializedName("SuppName")
    @Expose
    var suppName: String? = null

    /**
     * TakenQty is Int whereas BalanceQty is Double, so a fractional TakenQty makes Gson fail the
     * parse.
     */
    @SerializedName("TakenQty")
    @Expose
    var takenQty: Int? = null

    @SerializedName("WhSalePrice")
    @Expose
    var whSalePrice: Double? = null
}
