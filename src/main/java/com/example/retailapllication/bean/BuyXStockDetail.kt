/*
 * Describes one stock batch of a product as Gson reads it. It holds inward identifiers and date,
 * supplier, remaining balance, piece counts and several price values (MRP, sell, offer, special,
 * wholesale, inward, per-piece). Every property is nullable and starts as null, so a key missing
 * from the JSON leaves that value null and callers must handle it.
 */
package com.example.retailapllication.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class BuyXStockDetail {

    @SerializedName("BalanceQty")
    @Expose
    var balanceQty: Double?= null

    @SerializedName("BatchRef")
    @Expose
    var batchRef: String?= null

    @SerializedName("InwardDate")
    @Expose
    var inwardDate: String?= null

    @SerializedName("InwardDtlId")
    @Expose
    var inwardDtlId: String?= null

    @SerializedName("InwardId")
    @Expose
    var inwardId: String?= null

    @SerializedName("InwardPrice")
    @Expose
    var inwardPrice: Double?= null

    /**
     * Prices are Double, so they carry binary floating-point rounding; compare or sum them with
     * that in mind.
     */
    @SerializedName("MRP")
    @Expose
    var mrp: Double?= null

    @SerializedName("NoOfPcs")
    @Expose
    var noOfPcs: Int?= null

    @SerializedName("OfferPrice")
    @Expose
    var offerPrice: Double?= null

    @SerializedName("OnePcsPrice")
    @Expose
    var onePcsPrice: Double?= null

    @SerializedName("OverAllExpStatus")
    @Expose
    var overAllExpStatus: String?= null

    @SerializedName("OverAllPcs")
    @Expose
    var overAllPcs: Int?= null

    @SerializedName("ProdId")
    @Expose
    var prodId: String?= null

    @SerializedName("Reference")
    @Expose
    var reference: String?= null

    @SerializedName("SellPrice")
    @Expose
    var sellPrice: Double?= null

    @SerializedName("SpecialPrice")
    @Expose
    var specialPrice: Double?= null

    @SerializedName("SuppId")
    @Expose
    var suppId: String?= null

    @SerializedName("SuppName")
    @Expose
    var suppName: String?= null

    @SerializedName("WhSalePrice")
    @Expose
    var whSalePrice: Double?= null

}
