/*
 * Holds one JSON record as Gson maps it: each @SerializedName key is copied into the property
 * below it, and the ProductDetail array becomes MaterialProductDetail objects, which in turn carry
 * variant and stock lists. Every property is nullable and starts at null, so a key missing from
 * the JSON leaves null and callers have to null-check before use. @Expose only matters when the
 * Gson instance is built with excludeFieldsWithoutExposeAnnotation. Every field here carries it,
 * so none is dropped either way.
 */
package com.example.retailapllication.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class MaterialIssuseRes {

    @SerializedName("AppId")
    @Expose
    var appId: Int? = null

    @SerializedName("UniqueId")
    @Expose
    var uniqueId: Int? = null

    @SerializedName("RecProdId")
    @Expose
    var recProdId: String? = null

    @SerializedName("BranchId")
    @Expose
    var branchId: Int? = null

    @SerializedName("CompId")
    @Expose
    var compId: Int? = null

    @SerializedName("Type")
    @Expose
    var type: String? = null

    @SerializedName("RecipeName")
    @Expose
    var recipeName: String? = null

    @SerializedName("ProdCat")
    @Expose
    var prodCat: Int? = null

    @SerializedName("ProdSubCat")
    @Expose
    var prodSubCat: Int? = null

    @SerializedName("ProdType")
    @Expose
    var prodType: Int? = null

    @SerializedName("ProductDetail")
    @Expose
    var productDetail: List<MaterialProductDetail>? = null

    @SerializedName("OnePcsAvailable")
    @Expose
    var onePcsAvailable: String? = null

    @SerializedName("QrBasedSearch")
    @Expose
    var qrBasedSearch: String? = null

    @SerializedName("UserId")
    @Expose
    var userId: String? = null

    @SerializedName("NoOfPcs")
    @Expose
    var noOfPcs: Int? = null

    @SerializedName("SellPrice")
    @Expose
    var sellPrice: Double? = null

    @SerializedName("MRP")
    @Expose
    var mrp: Double? = null

    @SerializedName("OverAllQty")
    @Expose
    var overAllQty: Int? = null

    @SerializedName("OverAllPcs")
    @Expose
    var overAllPcs: Int? = null

    @SerializedName("OverAllExpStatus")
    @Expose
    var overAllExpStatus: String? = null

    @SerializedName("OnePcQRBased")
    @Expose
    var onePcQRBased: String? = null

    @SerializedName("StockAvailable")
    @Expose
    var stockAvailable: String? = null

    /**
     * Typed Any?, so Gson fills it with whatever JSON shape arrives (a string, a Double, a list or
     * a map), and code reading it must check the runtime type first.
     */
    @SerializedName("Countries")
    @Expose
    var countries: Any? = null

    @SerializedName("Brand")
    @Expose
    var brand: Any? = null

    @SerializedName("ImageUrl")
    @Expose
    var imageUrl: Any? = null

    @SerializedName("CounterName")
    @Expose
    var counterName: String? = null

    @SerializedName("RecipeQty")
    @Expose
    var recipeQty: Int? = null

    @SerializedName("Description")
    @Expose
    var description: Any? = null

    @SerializedName("ActiveStatus")
    @Expose
    var activeStatus: String? = null
}
