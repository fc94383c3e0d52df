/*
 * Gson model for one product variant, giving its overall piece and quantity totals, an expiry
 * status, its name and id, and a StockDetails list. It is reached from a product detail's
 * ProdVariantDetails list, and every field is null when its key is absent.
 */
package com.example.retailapllication.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AddorEditProdQtyProdVariantDetail {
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
     * Holds the variant's AddorEditProdQtyStockDetail entries and is null when the key is missing.
     */
    @SerializedName("StockDetails")
    @Expose
    var stockDetails: List<AddorEditProdQtyStockDetail>? = null

    @SerializedName("ProdId")
    @Expose
    var prodId: String? = null

    @SerializedName("ProdVariantName")
    @Expose
    var prodVariantName: String? = null
}
