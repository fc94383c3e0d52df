/*
 * Maps one product variant's overall stock figures from JSON, plus its per-stock breakdown.
 */
package com.example.retailapllication.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class BuyXProdVariantDetail {
    @SerializedName("ProdId")
    @Expose
    var prodId: String? = null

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

    /**
     * Gson deserializes each element as a BuyXStockDetail. The field stays null when the key is
     * missing.
     */
    @SerializedName("StockDetails")
    @Expose
    var stockDetails: List<BuyXStockDetail>? = null

}
