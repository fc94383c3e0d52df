/*
 * Gson-bound recipe record with company, branch and app ids, audit fields and a list of product
 * details. Every field is nullable and starts null, so a reply that lacks a key leaves that field
 * null.
 */
package com.example.retailapllication.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class BillMaterialRec {
    @SerializedName("ActiveStatus")
    @Expose
    var activeStatus: String? = null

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

    /**
     * Dates stay raw strings; nothing here parses them, so any date handling must parse the text
     * itself.
     */
    @SerializedName("CreatedDate")
    @Expose
    var createdDate: String? = null

    /**
     * Typed as BillMaterialProductDetail, Gson builds one such object per JSON element instead of
     * leaving generic maps.
     */
    @SerializedName("ProductDetails")
    @Expose
    var productDetails: List<BillMaterialProductDetail>? = null

    @SerializedName("RecProdId")
    @Expose
    var recProdId: String? = null

    @SerializedName("RecipeName")
    @Expose
    var recipeName: String? = null

    /**
     * As with the other Int ids, a fractional JSON number here makes Gson fail to parse.
     */
    @SerializedName("UniqueId")
    @Expose
    var uniqueId: Int? = null

    @SerializedName("UpdatedBy")
    @Expose
    var updatedBy: Int? = null

    @SerializedName("UpdatedDate")
    @Expose
    var updatedDate: String? = null
}
