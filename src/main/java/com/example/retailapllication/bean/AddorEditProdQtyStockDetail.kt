/*
 * Gson-bound stock record for one product batch: identity, supplier, inward date, piece counts and
 * several price levels. Each field's @SerializedName gives its exact, case-sensitive JSON key, and
 * @Expose keeps it in use when Gson excludes unannotated fields. Every field is nullable and
 * starts null, so any key missing from the JSON stays null.
 */
package com.example.retailapllication.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * With no constructor parameters, Kotlin gives this class a no-argument constructor, which Gson
 * uses before it sets the fields.
 */
class AddorEditProdQtyStockDetail {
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

    @SerializedName("ModelNumber")
    @Expose
    var modelNumber: String? = null

    @SerializedName("MRP")
    @Expose
    var mrp: Double? = null

    /**
     * Gson only accepts whole JSON numbers into these Int fields, so a value such as 2.5 fails
     * parsing.
     */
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
     * As a List<Any>, each element keeps Gson's generic form: a map for an object and a Double for
     * a number.
     */
    @SerializedName("ProductIdentifierDtls")
    @Expose
    var productIdentifierDtls: List<Any>? = null

    @SerializedName("Reference")
    @Expose
    var reference: String? = null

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

    @SerializedName("WhSalePrice")
    @Expose
    var whSalePrice: Double? = null



}
