/*
 * Holds one tax line of a sales header, which Gson builds as an element of
 * GetSalesHdrMainRes.taxDetails; every property stays null until its exact JSON key supplies a
 * value.
 */
package com.example.retailapllication.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class GetSalesHdrTaxDetail {
    @SerializedName("CGST")
    @Expose
    var cgst: Double? = null

    @SerializedName("Rate")
    @Expose
    var rate: Double? = null

    @SerializedName("SalesQty")
    @Expose
    var salesQty: Double? = null

    @SerializedName("SGST")
    @Expose
    var sgst: Double? = null

    @SerializedName("TaxAmt")
    @Expose
    var taxAmt: Double? = null

    @SerializedName("TaxId")
    @Expose
    var taxId: String? = null

    @SerializedName("TaxIdName")
    @Expose
    var taxIdName: String? = null

    /**
     * TaxName is declared Int?, so the JSON value must be a whole number, and text such as a tax
     * label would fail to parse.
     */
    @SerializedName("TaxName")
    @Expose
    var taxName: Int? = null

    @SerializedName("TaxPercentage")
    @Expose
    var taxPercentage: Double? = null

    @SerializedName("TotalAmt")
    @Expose
    var totalAmt: Double? = null

    @SerializedName("WithOutTaxAmount")
    @Expose
    var withOutTaxAmount: Double? = null
}
