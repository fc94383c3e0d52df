/*
 * Gson model for one product's details inside a data entry, including identifiers, tax, brand,
 * stock flags and a QR code. It links to AddorEditProdQtyProdVariantDetail through
 * ProdVariantDetails, which gives the tree envelope, entry, product detail, variant, stock
 * details. All properties are nullable and take their JSON key from SerializedName.
 */
package com.example.retailapllication.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AddorEditProdQtyProductDetail {
    @SerializedName("ProdId")
    @Expose
    var prodId: String? = null

    @SerializedName("UniqueId")
    @Expose
    var uniqueId: String? = null

    @SerializedName("ProdName")
    @Expose
    var prodName: String? = null

    @SerializedName("PartNumber")
    @Expose
    var partNumber: String? = null

    @SerializedName("UomName")
    @Expose
    var uomName: String? = null

    @SerializedName("HSNCode")
    @Expose
    var hSNCode: String? = null

    /**
     * TaxName maps to an integer, while TaxIdName and TaxId are strings.
     */
    @SerializedName("TaxName")
    @Expose
    var taxName: Int? = null

    @SerializedName("TaxIdName")
    @Expose
    var taxIdName: String? = null

    @SerializedName("TaxPercentage")
    @Expose
    var taxPercentage: Double? = null

    @SerializedName("Cess")
    @Expose
    var cess: Int? = null

    @SerializedName("Size")
    @Expose
    var size: String? = null

    /**
     * AvailableFrom, AvailableTo and OverAllPcs are untyped, so Gson stores a number as Double, a
     * string as String and an object as a map.
     */
    @SerializedName("AvailableFrom")
    @Expose
    var availableFrom: Any? = null

    @SerializedName("AvailableTo")
    @Expose
    var availableTo: Any? = null

    @SerializedName("Rack")
    @Expose
    var rack: Int? = null

    @SerializedName("Brand")
    @Expose
    var brand: Int? = null

    @SerializedName("BrandName")
    @Expose
    var brandName: String? = null

    @SerializedName("ActiveStatus")
    @Expose
    var activeStatus: String? = null

    /**
     * OpeningQty is a Double, so fractional quantities survive parsing.
     */
    @SerializedName("OpeningQty")
    @Expose
    var openingQty: Double? = null

    @SerializedName("QtyBasedPrice")
    @Expose
    var qtyBasedPrice: String? = null

    @SerializedName("TokenAvailable")
    @Expose
    var tokenAvailable: String? = null

    @SerializedName("StockAvailable")
    @Expose
    var stockAvailable: String? = null

    @SerializedName("OnePcsAvailable")
    @Expose
    var onePcsAvailable: String? = null

    @SerializedName("TaxId")
    @Expose
    var taxId: String? = null

    @SerializedName("OverAllPcs")
    @Expose
    var overAllPcs: Any? = null

    @SerializedName("QRCode")
    @Expose
    var qRCode: String? = null

    /**
     * This list connects each product to its variants and, through them, to stock details.
     */
    @SerializedName("ProdVariantDetails")
    @Expose
    var prodVariantDetails: List<AddorEditProdQtyProdVariantDetail>? = null

    /**
     * Elements are untyped, so Gson produces maps for JSON objects, and callers must cast them
     * before use.
     */
    @SerializedName("ProdQtywisePriceList")
    @Expose
    var prodQtywisePriceList: List<Any>? = null

    @SerializedName("ProdLogo")
    @Expose
    var prodLogo: String? = null
}
