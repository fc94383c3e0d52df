/*
 * Maps one supplier entry from JSON: supplier id and name typed Any, the company, branch and app
 * ids, and the supplier's list of supmappaddProductDetail items.
 */
package com.example.retailapllication.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class suppliermapaddprodResponce {
    /**
     * Any keeps whatever value Gson produces for the key.
     */
    @SerializedName("SuppId")
    @Expose
    var suppId: Any? = null

    @SerializedName("ProductDetails")
    @Expose
    var productDetails: List<supmappaddProductDetail>? = null

    @SerializedName("SuppName")
    @Expose
    var suppName: Any? = null

    @SerializedName("AppId")
    @Expose
    var appId: Int? = null

    @SerializedName("BranchId")
    @Expose
    var branchId: Int? = null

    @SerializedName("CompId")
    @Expose
    var compId: Int? = null
}
