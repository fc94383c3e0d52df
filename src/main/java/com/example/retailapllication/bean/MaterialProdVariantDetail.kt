/*
 * Gson target for one entry of MaterialProductDetail's ProdVariantDetails array: it holds that
 * variant's totals plus a StockDetails list parsed into MaterialStockDetail objects, and every
 * property stays null when its key is missing.
 */
package com.example.retailapllication.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class MaterialProdVariantDetail {

    @SerializedName("ProdId")
    @Expose
    var prodId: String? = null

    @SerializedName("ProdName")
    @Expose
    var prodName: String? = null

    @SerializedName("ProdVariantName")
    @Expose
    var prodVariantName: String? = null

    @SerializedName("OverAllQty")
    @Expose
    var overAllQty: Int? = null

    @SerializedName("OverAllPcs")
    @Expose
    var overAllPcs: Int? = null

    @SerializedName("OverAllExpStatus")
    @Expose
    var overAllExpStatus: String? = null

    @SerializedName("StockDetails")
    @Expose
    var stockDetails: List<MaterialStockDetail>? = null
}
