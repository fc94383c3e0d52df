/*
 * Holds one product entry of a material-details reply as Gson fills it from JSON, binding each
 * property to the key in its @SerializedName; an instance sits in
 * MaterialDetailsRec.productDetail, which is inside MaterialDetailsMain.data. Every property is
 * nullable and starts as null, so a key missing from the reply leaves its property null and
 * readers must check before use.
 */
package com.example.retailapllication.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class MaterialDetailProductDetail {
    @SerializedName("ActiveStatus")
    @Expose
    var activeStatus: String? = null

    @SerializedName("AvailableFrom")
    @Expose
    var availableFrom: String? = null

    @SerializedName("AvailableTo")
    @Expose
    var availableTo: String? = null

    @SerializedName("Brand")
    @Expose
    var brand: Int? = null

    @SerializedName("BrandName")
    @Expose
    var brandName: String? = null

    @SerializedName("Cess")
    @Expose
    var cess: Int? = null

    @SerializedName("HSNCode")
    @Expose
    var hSNCode: String? = null

    @SerializedName("MRP")
    @Expose
    var mrp: Double? = null

    @SerializedName("OnePcsAvailable")
    @Expose
    var onePcsAvailable: String? = null

    @SerializedName("OpeningQty")
    @Expose
    var openingQty: Double? = null

    @SerializedName("OverAllPcs")
    @Expose
    var overAllPcs: Int? = null

    @SerializedName("PartNumber")
    @Expose
    var partNumber: String? = null

    @SerializedName("ProdId")
    @Expose
    var prodId: String? = null

    @SerializedName("ProdLogo")
    @Expose
    var prodLogo: String? = null

    @SerializedName("ProdName")
    @Expose
    var prodName: String? = null

    @SerializedName("ProdQty")
    @Expose
    var prodQty: Int? = null

    /**
     * Gson builds each element as a MaterialDetailProdVariantDetail; an absent key leaves this
     * null rather than an empty list.
     */
    @SerializedName("ProdVariantDetails")
    @Expose
    var prodVariantDetails: List<MaterialDetailProdVariantDetail>? =
        null

    /**
     * Typed as List<Any>, so Gson builds the elements from plain JSON: objects become maps,
     * numbers become Double and strings stay strings, and callers must cast to read them.
     */
    @SerializedName("ProdQtywisePriceList")
    @Expose
    var prodQtywisePriceList: List<Any>? = null

    @SerializedName("QRCode")
    @Expose
    var qRCode: String? = null

    @SerializedName("QtyBasedPrice")
    @Expose
    var qtyBasedPrice: String? = null

    @SerializedName("RecProdId")
    @Expose
    var recProdId: String? = null

    @SerializedName("Size")
    @Expose
    var size: String? = null

    @SerializedName("StockAvailable")
    @Expose
    var stockAvailable: String? = null

    @SerializedName("TaxId")
    @Expose
    var taxId: String? = null

    /**
     * TaxName is bound as Int while TaxIdName is a String; a non-integer value under TaxName makes
     * Gson throw, and the whole reply then fails to parse.
     */
    @SerializedName("TaxName")
    @Expose
    var taxName: Int? = null

    @SerializedName("TaxPercentage")
    @Expose
    var taxPercentage: Double? = null

    @SerializedName("Rack")
    @Expose
    var rack: Int? = null

    @SerializedName("TaxIdName")
    @Expose
    var taxIdName: String? = null

    @SerializedName("UniqueId")
    @Expose
    var uniqueId: Int? = null

    @SerializedName("UomName")
    @Expose
    var uomName: String? = null

    @SerializedName("TokenAvailable")
    @Expose
    var tokenAvailable: String? = null
}
