/*
 * One product row in the buy-X/get-X data list, mapped by Gson from the key in each
 * SerializedName. It carries identifiers (app, branch, company, category), availability counts and
 * a nested ProductDetail array, which Gson turns into BuyXProductDetail objects.
 */
package com.example.retailapllication.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class BuyXandGetXRes {

    @SerializedName("AppId")
    @Expose
    var appId: Int?= null

    @SerializedName("BranchId")
    @Expose
    var branchId: Int?= null

    @SerializedName("CompId")
    @Expose
    var compId: Int?= null

    @SerializedName("OnePcsAvailable")
    @Expose
    var onePcsAvailable: String?= null

    @SerializedName("OverAllExpStatus")
    @Expose
    var overAllExpStatus: String?= null

    @SerializedName("OverAllPcs")
    @Expose
    var overAllPcs: Int?= null

    @SerializedName("OverAllQty")
    @Expose
    var overAllQty: Int?= null

    @SerializedName("ProdCat")
    @Expose
    var prodCat: Int?= null

    /**
     * Any? because its JSON shape is not fixed; Gson stores a string, number, map or list as read.
     */
    @SerializedName("ProdCatName")
    @Expose
    var prodCatName: Any?= null

    @SerializedName("ProdId")
    @Expose
    var prodId: String?= null

    @SerializedName("ProdName")
    @Expose
    var prodName: String?= null

    @SerializedName("ProdSubCat")
    @Expose
    var prodSubCat: Int?= null

    @SerializedName("ProdType")
    @Expose
    var prodType: Int?= null

    @SerializedName("ProductDetail")
    @Expose
    var productDetail: List<BuyXProductDetail>?= null

    @SerializedName("Type")
    @Expose
    var type: String?= null

}
