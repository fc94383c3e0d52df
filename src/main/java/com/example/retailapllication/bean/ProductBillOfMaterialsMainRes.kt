/*
 * Gson bean for one bill-of-materials record: identifiers, audit fields, a recipe name and a
 * nested list of ProductBillOfMaterialsProductDetail rows. All fields are nullable.
 */
package com.example.retailapllication.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ProductBillOfMaterialsMainRes {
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

    @SerializedName("CreatedDate")
    @Expose
    var createdDate: String? = null

    @SerializedName("ProductDetails")
    @Expose
    var productDetails: List<ProductBillOfMaterialsProductDetail>? = null

    @SerializedName("RecProdId")
    @Expose
    var recProdId: String? = null

    @SerializedName("RecipeName")
    @Expose
    var recipeName: String? = null

    @SerializedName("UniqueId")
    @Expose
    var uniqueId: Int? = null

    /**
     * Typed Any?, so Gson keeps whatever JSON value arrives here instead of failing on a type
     * mismatch. With Gson's default handling, numbers come back as Double, so callers must check
     * the runtime type; the same applies to UpdatedDate.
     */
    @SerializedName("UpdatedBy")
    @Expose
    var updatedBy: Any? = null

    @SerializedName("UpdatedDate")
    @Expose
    var updatedDate: Any? = null

}
