/*
 * Gson model for one entry of the envelope's data list, carrying overall piece and quantity
 * totals, ids, names and a nested ProductDetail list. Each property maps to the JSON key named in
 * its SerializedName, and every property is nullable, so absent keys leave null.
 */
package com.example.retailapllication.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AddorEditProdQtyMainRes {
    @SerializedName("OverAllPcs")
    @Expose
    var overAllPcs: Int? = null

    @SerializedName("OverAllQty")
    @Expose
    var overAllQty: Int? = null

    @SerializedName("OverAllExpStatus")
    @Expose
    var overAllExpStatus: String? = null

    /**
     * Each entry links down to its AddorEditProdQtyProductDetail items.
     */
    @SerializedName("ProductDetail")
    @Expose
    var productDetail: List<AddorEditProdQtyProductDetail>? = null

    @SerializedName("ProdId")
    @Expose
    var prodId: String? = null

    @SerializedName("ProdType")
    @Expose
    var prodType: Int? = null

    @SerializedName("ProdName")
    @Expose
    var prodName: String? = null

    /**
     * UOM is an integer here, while UOMName carries its text form.
     */
    @SerializedName("UOM")
    @Expose
    var uom: Int? = null

    @SerializedName("CompId")
    @Expose
    var compId: Int? = null

    @SerializedName("BranchId")
    @Expose
    var branchId: Int? = null

    /**
     * Declared as Any?, so Gson fills it with whatever the JSON holds, such as a String, a Double
     * for a number, or null.
     */
    @SerializedName("Size")
    @Expose
    var size: Any? = null

    @SerializedName("Type")
    @Expose
    var type: String? = null

    @SerializedName("ProdCat")
    @Expose
    var prodCat: Int? = null

    @SerializedName("ProdCatName")
    @Expose
    var prodCatName: String? = null

    @SerializedName("UOMName")
    @Expose
    var uOMName: String? = null

    @SerializedName("ProdSubCat")
    @Expose
    var prodSubCat: Int? = null

    @SerializedName("AppId")
    @Expose
    var appId: Int? = null

    @SerializedName("CounterName")
    @Expose
    var counterName: String? = null

    @SerializedName("OnePcsAvailable")
    @Expose
    var onePcsAvailable: String? = null
}
