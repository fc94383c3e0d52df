/*
 * One revenue row per product mapped by Gson, with its nested address details, rates and sold
 * quantity. All properties are nullable and stay null for missing keys.
 */
package com.example.retailapllication.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RevenueSRMainRes {

    /**
     * Gson decodes this nested array into RevenueSRMainAddressDetail items.
     */
    @SerializedName("AddressDetails")
    @Expose
    var addressDetails: List<RevenueSRMainAddressDetail>? = null

    @SerializedName("AppId")
    @Expose
    var appId: Int? = null

    @SerializedName("BranchId")
    @Expose
    var branchId: Int? = null

    @SerializedName("CompId")
    @Expose
    var compId: Int? = null

    @SerializedName("CreatedBy")
    @Expose
    var createdBy: Int? = null

    @SerializedName("ProdId")
    @Expose
    var prodId: String? = null

    @SerializedName("ProdName")
    @Expose
    var prodName: String? = null

    /**
     * Rates and quantity are Double, so fractional values from JSON are kept.
     */
    @SerializedName("ProductPurchaseRate")
    @Expose
    var productPurchaseRate: Double? = null

    @SerializedName("ProductSalesRate")
    @Expose
    var productSalesRate: Double? = null

    @SerializedName("SalesQty")
    @Expose
    var salesQty: Double? = null

    @SerializedName("UOMName")
    @Expose
    var uOMName: String? = null

}
