/*
 * Holds one supplier-to-product mapping row that Gson reads into nullable properties; it arrives
 * as an element of SuppliermappingMain.data.
 */
package com.example.retailapllication.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SuppliermappingResponce {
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

    /**
     * ProdId and SuppId are strings while AppId, BranchId and CompId are Int, so compare them as
     * text.
     */
    @SerializedName("ProdId")
    @Expose
    var prodId: String? = null

    @SerializedName("ProdName")
    @Expose
    var prodName: String? = null

    @SerializedName("SuppId")
    @Expose
    var suppId: String? = null

    @SerializedName("SuppName")
    @Expose
    var suppName: String? = null

    @SerializedName("UniqueId")
    @Expose
    var uniqueId: Int? = null

    /**
     * UpdatedBy and UpdatedDate are typed Any, so Gson stores whatever JSON value arrives here,
     * including null.
     */
    @SerializedName("UpdatedBy")
    @Expose
    var updatedBy: Any? = null

    @SerializedName("UpdatedDate")
    @Expose
    var updatedDate: Any? = null
}
