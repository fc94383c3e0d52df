/*
 * One entry of the buy-X fetch data. It carries company, branch and app ids plus a nested list of
 * BuyXFetchProdDetail rules.
 */
package com.example.retailapllication.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class BuyXFetchApiRes {

    @SerializedName("CompId")
    @Expose
    var compId: Int? = null

    @SerializedName("BranchId")
    @Expose
    var branchId: Int? = null

    @SerializedName("AppId")
    @Expose
    var appId: Int? = null

    @SerializedName("ProdDetails")
    @Expose
    var prodDetails: List<BuyXFetchProdDetail>? = null
}
