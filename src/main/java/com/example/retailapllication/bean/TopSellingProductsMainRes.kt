/*
 * One top-selling product row from JSON. totalSoldQty is a Double so fractional sold quantities
 * parse, and every field may be null.
 */
package com.example.retailapllication.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class TopSellingProductsMainRes {
    @SerializedName("ProdId")
    @Expose
    var prodId: String? = null

    @SerializedName("ProdLogo")
    @Expose
    var prodLogo: String? = null

    @SerializedName("ProdName")
    @Expose
    var prodName: String? = null

    @SerializedName("TotalSoldQty")
    @Expose
    var totalSoldQty: Double? = null
}
