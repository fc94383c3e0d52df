/*
 * Gson target for one entry of a variant's StockDetails array, holding the inward, supplier, batch
 * and price figures for that stock line as nullable properties that stay null when their key is
 * absent.
 */
package com.example.retailapllication.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class MaterialStockDetail {

    @SerializedName("InwardId")
    @Expose
    var inwardId: String? = null

    @SerializedName("InwardDtlId")
    @Expose
    var inwardDtlId: String? = null

    @SerializedName("InwardDate")
    @Expose
    var inwardDate: String? = null

    @SerializedName("ProdId")
    @Expose
    var prodId: String? = null

    @SerializedName("InwardPrice")
    @Expose
    var inwardPrice: Double? = null

    @SerializedName("SellPrice")
    @Expose
    var sellPrice: Double? = null

    @SerializedName("MRP")
    @Expose
    var mrp: Double? = null

    @SerializedName("WhSalePrice")
    @Expose
    var whSalePrice: Double? = null

    @SerializedName("OfferPrice")
    @Expose
    var offerPrice: Double? = null

    @SerializedName("OnePcsPrice")
    @Expose
    var onePcsPrice: Double? = null

    @SerializedName("SpecialPrice")
    @Expose
    var specialPrice: Double? = null

    @SerializedName("SuppId")
    @Expose
    var suppId: String? = null

    @SerializedName("SuppName")
    @Expose
    var suppName: String? = null

    @SerializedName("BatchRef")
    @Expose
    var batchRef: String? = null

    @SerializedName("NoOfPcs")
    @Expose
    var noOfPcs: Int? = null

    /**
     * TakenQty is Int? while BalanceQty is Double?, so arithmetic between them yields a Double,
     * and a fractional TakenQty value in the JSON makes Gson fail the parse.
     */
    @SerializedName("TakenQty")
    @Expose
    var takenQty: Int? = null

    @SerializedName("BalanceQty")
    @Expose
    var balanceQty: Double? = null

    @SerializedName("OverAllPcs")
    @Expose
    var overAllPcs: Int? = null

    @SerializedName("OverAllExpStatus")
    @Expose
    var overAllExpStatus: String? = null

    /**
     * Entries are untyped Any, so Gson yields a map for each JSON object, and callers have to read
     * them by key.
     */
    @SerializedName("ProductIdentifierDtls")
    @Expose
    var productIdentifierDtls: List<Any>? = null

    @SerializedName("ActiveStatus")
    @Expose
    var activeStatus: String? = null
}
