/*
 * Holds one dated sales-chart point that Gson fills from JSON; each property is nullable and stays
 * null when its key is absent.
 */
package com.example.retailapllication.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ChartDtlDate {
    @SerializedName("OverAllDineInAmount")
    @Expose
    var overAllDineInAmount: Double? = null

    /**
     * The date arrives as a raw string and is not parsed or checked here.
     */
    @SerializedName("SalesDate")
    @Expose
    var salesDate: String? = null

    @SerializedName("OverAllSalesAmt")
    @Expose
    var overAllSalesAmt:  Double? = null

    @SerializedName("OverAllTakeAwayAmount")
    @Expose
    var overAllTakeAwayAmount: Double? = null

}
