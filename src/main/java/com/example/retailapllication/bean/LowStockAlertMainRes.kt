/*
 * Holds one row of the low-stock list, which Gson fills from JSON using the key named in each
 * SerializedName annotation. Every property is nullable and starts as null, so a key missing from
 * the payload leaves its property null instead of failing the parse. Quantities and prices are
 * read as Double, counts and ids as Int or String, and loosely typed keys as Any.
 */
package com.example.retailapllication.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class LowStockAlertMainRes{
    @Expose
    @SerializedName("BalanceQty")
    var balanceQty: Double? = null

    @Expose
    @SerializedName("BatchRef")
    var batchRef: String? = null

    /**
     * Typed as Any, so Gson stores whatever JSON shape arrives here: a string, a Double for any
     * number, a Boolean, a map or a list. Callers must check the type before using it.
     */
    @Expose
    @SerializedName("ExpiryNotificationDays")
    var expiryNotificationDays: Any? = null

    @Expose
    @SerializedName("UOM")
    var uom: Int? = null

    @Expose
    @SerializedName("NoOfPcs")
    var noOfPcs: Int? = null

    @Expose
    @SerializedName("ProdId")
    var prodId: String? = null

    @Expose
    @SerializedName("Reference")
    var reference: String? = null

    @Expose
    @SerializedName("ManufDate")
    var manufDate: Any? = null

    @Expose
    @SerializedName("ModelNumber")
    var modelNumber: Any? = null

    @Expose
    @SerializedName("OnePcsPrice")
    var onePcsPrice: Double? = null

    @Expose
    @SerializedName("UomName")
    var uomName: String? = null

    @Expose
    @SerializedName("ActiveStatus")
    var activeStatus: Any? = null

    /**
     * Each element is left untyped, so a JSON object inside this array becomes a map rather than a
     * bean.
     */
    @Expose
    @SerializedName("ProductIdentifierDtls")
    var productIdentifierDtls: List<Any>? = null

    /**
     * A non-integral JSON number such as 2.5 in an Int field makes Gson throw during parsing
     * rather than round the value.
     */
    @Expose
    @SerializedName("LowStockCount")
    var lowStockCount: Int? = null

    @Expose
    @SerializedName("OverAllPcs")
    var overAllPcs: Int? = null

    @Expose
    @SerializedName("SuppName")
    var suppName: String? = null

    @Expose
    @SerializedName("OverAllExpStatus")
    var overAllExpStatus: String? = null

    @Expose
    @SerializedName("CompId")
    var compId: Int? = null

    @Expose
    @SerializedName("Size")
    var size: String? = null

    @Expose
    @SerializedName("WhSalePrice")
    var whSalePrice: Double? = null

    @Expose
    @SerializedName("InwardDate")
    var inwardDate: String? = null

    @Expose
    @SerializedName("ProdName")
    var prodName: String? = null

    @Expose
    @SerializedName("BranchId")
    var branchId: Int? = null

    @Expose
    @SerializedName("SuppId")
    var suppId: String? = null

    @Expose
    @SerializedName("AppId")
    var appId: Int? = null

    @Expose
    @SerializedName("MRP")
    var mrp: Double? = null

    @Expose
    @SerializedName("InwardId")
    var inwardId: String? = null

    @Expose
    @SerializedName("SellPrice")
    var sellPrice: Double? = null

    @Expose
    @SerializedName("InwardDtlId")
    var inwardDtlId: String? = null

    @Expose
    @SerializedName("ExpDate")
    var expDate: Any? = null

    @Expose
    @SerializedName("InwardPrice")
    var inwardPrice: Double? = null

    @Expose
    @SerializedName("SpecialPrice")
    var specialPrice: Double? = null

    @Expose
    @SerializedName("OfferPrice")
    var offerPrice: Double? = null
}
