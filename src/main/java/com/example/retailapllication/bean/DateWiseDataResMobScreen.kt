/*
 * Models one entry of DateWiseMainDataMobScreen.data. It carries summed amounts as Double?, a
 * breakdown by payment type in orderDetails, and addresses in addressDetails. Gson fills it by the
 * @SerializedName keys, and missing keys leave nulls, so any sum must check for null first.
 */
package com.example.retailapllication.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DateWiseDataResMobScreen {
    @SerializedName("OrderDetails")
    @Expose
    var orderDetails: List<DateWiseMainOrderDetailScreen>? = null

    /**
     * The order count arrives as a String, not a number, so convert it before doing arithmetic
     * with it.
     */
    @SerializedName("Orders")
    @Expose
    var orders: String? = null

    @SerializedName("PreOrderCount")
    @Expose
    var preOrderCount: Any? = null

    @SerializedName("PreOrderDetails")
    @Expose
    var preOrderDetails: Any? = null

    @SerializedName("PreOrderNetAmount")
    @Expose
    var preOrderNetAmount: Double? = null

    @SerializedName("TaxAmount")
    @Expose
    var taxAmount: Double? = null

    @SerializedName("TotalBillAmount")
    @Expose
    var totalBillAmount: Double? = null

    @SerializedName("TotalExtraChargeAmount")
    @Expose
    var totalExtraChargeAmount: Double? = null

    @SerializedName("TotalExtraChargeCount")
    @Expose
    var totalExtraChargeCount: Int? = null

    @SerializedName("TotalNetAmount")
    @Expose
    var totalNetAmount: Double? = null

    @SerializedName("TotalOverallDisc")
    @Expose
    var totalOverallDisc: Double? = null

    @SerializedName("WholeSaleExpenseCount")
    @Expose
    var wholeSaleExpenseCount: String? = null

    @SerializedName("WholeSaleExpenseNetAmount")
    @Expose
    var wholeSaleExpenseNetAmount: Double? = null

    /**
     * The element type is Any, so Gson turns JSON objects here into maps rather than a typed bean.
     */
    @SerializedName("WholeSaleExpenseOrderDetails")
    @Expose
    var wholeSaleExpenseOrderDetails: List<Any>? = null

    @SerializedName("AddressDetails")
    @Expose
    var addressDetails: List<DateWiseAddressDetailMobScreen>? = null
}
