/*
 * Gson target for one product variant, carrying overall stock totals and a nested, nullable list
 * of MaterialDetailStockDetail rows; any missing key stays null.
 */
package com.example.retailapllication.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class MaterialDetailProdVariantDetail {
    @Expose
    @SerializedName("OverAllExpStatus")
    var overAllExpStatus: String? = null

    @Expose
    @SerializedName("OverAllPcs")
    var overAllPcs: Int? = null

    @Expose
    @SerializedName("OverAllQty")
    var overAllQty: Int? = null

    @Expose
    @SerializedName("ProdId")
    var prodId: String? = null

    @Expose
    @SerializedName("ProdName")
    var prodName: String? = null

    @Expose
    @SerializedName("ProdVariantName")
    var prodVariantName: String? = null

    /**
     * Null when the key is absent; an empty JSON array gives an empty list instead.
     */
    @Expose
    @SerializedName("StockDetails")
    var stockDetails: List<MaterialDetailStockDetail>? = null
}
