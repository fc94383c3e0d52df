/*
 * Holds one product subcategory row that Gson parses from JSON. Every property is nullable and
 * stays null when its key is missing, so readers must null-check each one.
 */
package com.example.retailapllication.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SubCategoryDetail {
    @SerializedName("ActiveStatus")
    @Expose
    var activeStatus: String? = null

    @SerializedName("CounterCatId")
    @Expose
    var counterCatId: String? = null

    @SerializedName("CounterSubCatId")
    @Expose
    var counterSubCatId: String? = null

    @SerializedName("CountofRows")
    @Expose
    var countofRows: Int? = null

    @SerializedName("CreatedBy")
    @Expose
    var createdBy: Int? = null

    @SerializedName("CreatedDate")
    @Expose
    var createdDate: String? = null

    @SerializedName("ProdCat")
    @Expose
    var prodCat: Int? = null

    @SerializedName("ProdSubCat")
    @Expose
    var prodSubCat: Int? = null

    @SerializedName("ProdSubCatName")
    @Expose
    @JvmField
    var prodSubCatName: String? = null

    @SerializedName("UniqueId")
    @Expose
    var uniqueId: Int? = null

    /**
     * UpdatedBy and UpdatedDate are typed Any, so Gson fills them with whatever JSON value
     * arrives, such as a string, number, map or null.
     */
    @SerializedName("UpdatedBy")
    @Expose
    var updatedBy: Any? = null

    @SerializedName("UpdatedDate")
    @Expose
    var updatedDate: Any? = null
}
