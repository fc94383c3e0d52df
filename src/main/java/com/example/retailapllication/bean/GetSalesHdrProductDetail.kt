/*
 * Describes one product line of a sales header, which Gson builds as an element of
 * GetSalesHdrMainRes.productDetails using the same exact key matching and null defaults. Amounts
 * and quantities are Double?, and codes such as ProdType, Size and UOM are Int?. Many fields are
 * Any? and arrive as whatever JSON type the service sends.
 */
package com.example.retailapllication.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class GetSalesHdrProductDetail {
    /**
     * BookingType is Any? here, although the header declares it as Int?. A number in this position
     * therefore comes back as a Double such as 2.0 rather than 2, and it must be converted before
     * it is compared with the header's value.
     */
    @SerializedName("BookingType")
    @Expose
    var bookingType: Any? = null

    @SerializedName("BookingTypeName")
    @Expose
    var bookingTypeName: Any? = null

    @SerializedName("Brand")
    @Expose
    var brand: Any? = null

    @SerializedName("BrandName")
    @Expose
    var brandName: Any? = null

    @SerializedName("HSN")
    @Expose
    var hsn: Any? = null

    @SerializedName("InwardDtlId")
    @Expose
    var inwardDtlId: String? = null

    @SerializedName("MRP")
    @Expose
    var mrp: Double? = null

    @SerializedName("OfferAmt")
    @Expose
    var offerAmt: Any? = null

    @SerializedName("OfferPrice")
    @Expose
    var offerPrice: Double? = null

    @SerializedName("OfferType")
    @Expose
    var offerType: Any? = null

    @SerializedName("OfferTypeSales")
    @Expose
    var offerTypeSales: Any? = null

    @SerializedName("OfferValue")
    @Expose
    var offerValue: Any? = null

    @SerializedName("OrderStatus")
    @Expose
    var orderStatus: String? = null

    @SerializedName("ProdId")
    @Expose
    var prodId: String? = null

    @SerializedName("ProdLogo")
    @Expose
    var prodLogo: String? = null

    @SerializedName("ProdName")
    @Expose
    var prodName: String? = null

    @SerializedName("ProdNameQty")
    @Expose
    var prodNameQty: String? = null

    @SerializedName("ProdType")
    @Expose
    var prodType: Int? = null

    @SerializedName("ProdTypeName")
    @Expose
    var prodTypeName: String? = null

    @SerializedName("ProdVariantName")
    @Expose
    var prodVariantName: String? = null

    @SerializedName("Rate")
    @Expose
    var rate: Double? = null

    @SerializedName("SinglePc")
    @Expose
    var singlePc: Any? = null

    @SerializedName("Size")
    @Expose
    var size: Int? = null

    @SerializedName("TokenAvailable")
    @Expose
    var tokenAvailable: String? = null

    @SerializedName("TotalAmt")
    @Expose
    var totalAmt: Double? = null

    @SerializedName("UOM")
    @Expose
    var uom: Int? = null

    @SerializedName("UomName")
    @Expose
    var uomName: String? = null

    @SerializedName("BatchRef")
    @Expose
    var batchRef: String? = null

    @SerializedName("RefundQty")
    @Expose
    var refundQty: Double? = null

    @SerializedName("SalesId")
    @Expose
    var salesId: String? = null

    /**
     * SalesQty and RefundQty are Double?, so fractional quantities such as 0.5 are kept, where an
     * Int? field would reject them.
     */
    @SerializedName("SalesQty")
    @Expose
    var salesQty: Double? = null

    @SerializedName("TaxAmt")
    @Expose
    var taxAmt: Double? = null

    @SerializedName("Type")
    @Expose
    var type: String? = null

    /**
     * This lowercase key is matched exactly, and each array element becomes an untyped map or
     * value rather than a typed object.
     */
    @SerializedName("comboDtl")
    @Expose
    var comboDtl: List<Any?>? = null
}
