/*
 * Holds one material record from the data list of MaterialDetailsMain, filled by Gson from the
 * JSON keys given in each @SerializedName. Its productDetail list carries the product entries
 * nested under that record. All properties are nullable with null defaults, so a missing key
 * leaves null.
 */
package com.example.retailapllication.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class MaterialDetailsRec {
    @SerializedName("Brand")
    @Expose
    var brand: Int? = null

    @SerializedName("CounterName")
    @Expose
    var counterName: String? = null

    @SerializedName("Countries")
    @Expose
    var countries: String? = null

    @SerializedName("Description")
    @Expose
    var description: String? = null

    @SerializedName("ImageUrl")
    @Expose
    var imageUrl: String? = null

    @SerializedName("OnePcQRBased")
    @Expose
    var onePcQRBased: String? = null

    @SerializedName("OnePcsAvailable")
    @Expose
    var onePcsAvailable: String? = null

    @SerializedName("OverAllExpStatus")
    @Expose
    var overAllExpStatus: String? = null

    /**
     * OverAllPcs and OverAllQty are both Int here, so a fractional value under either key makes
     * Gson throw and the whole reply fail to parse.
     */
    @SerializedName("OverAllPcs")
    @Expose
    var overAllPcs: Int? = null

    @SerializedName("OverAllQty")
    @Expose
    var overAllQty: Int? = null

    @SerializedName("ProdCat")
    @Expose
    var prodCat: Int? = null

    @SerializedName("ProdId")
    @Expose
    var prodId: String? = null

    @SerializedName("ProdName")
    @Expose
    var prodName: String? = null

    @SerializedName("ProdSubCat")
    @Expose
    var prodSubCat: Int? = null

    @SerializedName("ProdType")
    @Expose
    var prodType: Int? = null

    @SerializedName("QrBasedSearch")
    @Expose
    var qrBasedSearch: String? = null

    @SerializedName("Type")
    @Expose
    var type: String? = null

    @SerializedName("AppId")
    @Expose
    var appId: Int? = null

    @SerializedName("BranchId")
    @Expose
    var branchId: Int? = null

    @SerializedName("CompId")
    @Expose
    var compId: Int? = null

    /**
     * A missing ProductDetail key yields null, not an empty list, so check for null before
     * iterating.
     */
    @SerializedName("ProductDetail")
    @Expose
    var productDetail: List<MaterialDetailProductDetail>? = null

}
