/*
 * Gson target for one entry of a ProductDetail array, mapping each JSON key named in
 * @SerializedName onto a nullable property that keeps null when the key is absent. Its
 * ProdVariantDetails array is parsed one level deeper into MaterialProdVariantDetail objects, each
 * holding its own StockDetails list. The data therefore nests as MaterialIssuseRes, then product,
 * then variant, then stock line.
 */
package com.example.retailapllication.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class MaterialProductDetail {

    @SerializedName("UniqueId")
    @Expose
    var uniqueId: Int? = null

    @SerializedName("RecProdId")
    @Expose
    var recProdId: String? = null

    @SerializedName("ProdId")
    @Expose
    var prodId: String? = null

    @SerializedName("ProdName")
    @Expose
    var prodName: String? = null

    @SerializedName("PartNumber")
    @Expose
    var partNumber: String? = null

    @SerializedName("ProdLogo")
    @Expose
    var prodLogo: String? = null

    /**
     * Declared Int?, unlike the String TaxId beside it. Gson's Int handling accepts a whole-number
     * JSON value, including a quoted one such as "5", but fails the whole parse on non-numeric
     * text or a fraction such as 2.5.
     */
    @SerializedName("TaxName")
    @Expose
    var taxName: Int? = null

    @SerializedName("TaxId")
    @Expose
    var taxId: String? = null

    @SerializedName("TaxIdName")
    @Expose
    var taxIdName: String? = null

    @SerializedName("TaxPercentage")
    @Expose
    var taxPercentage: Double? = null

    @SerializedName("QtyBasedPrice")
    @Expose
    var qtyBasedPrice: String? = null

    @SerializedName("OnePcsAvailable")
    @Expose
    var onePcsAvailable: String? = null

    @SerializedName("StockAvailable")
    @Expose
    var stockAvailable: String? = null

    @SerializedName("AvailableFrom")
    @Expose
    var availableFrom: String? = null

    @SerializedName("AvailableTo")
    @Expose
    var availableTo: String? = null

    @SerializedName("TokenAvailable")
    @Expose
    var tokenAvailable: String? = null

    /**
     * The element type is Any, so each entry arrives as a generic Gson value (a map for a JSON
     * object, a Double for a number) rather than a typed class.
     */
    @SerializedName("ProdQtywisePriceList")
    @Expose
    var prodQtywisePriceList: List<Any>? = null

    @SerializedName("OpeningQty")
    @Expose
    var openingQty: Double? = null

    @SerializedName("ProdQty")
    @Expose
    var prodQty: Int? = null

    @SerializedName("OverAllPcs")
    @Expose
    var overAllPcs: Int? = null

    @SerializedName("MRP")
    @Expose
    var mrp: Double? = null

    @SerializedName("ProdVariantDetails")
    @Expose
    var prodVariantDetails: List<MaterialProdVariantDetail>? = null

    @SerializedName("QRCode")
    @Expose
    var qrCode: String? = null

    @SerializedName("Rack")
    @Expose
    var rack: Int? = null

    @SerializedName("HSNCode")
    @Expose
    var hsnCode: String? = null

    @SerializedName("Size")
    @Expose
    var size: String? = null

    @SerializedName("Brand")
    @Expose
    var brand: Int? = null

    @SerializedName("ActiveStatus")
    @Expose
    var activeStatus: String? = null

    @SerializedName("Cess")
    @Expose
    var cess: Int? = null

    @SerializedName("UomName")
    @Expose
    var uomName: String? = null

    @SerializedName("BrandName")
    @Expose
    var brandName: String? = null
}
