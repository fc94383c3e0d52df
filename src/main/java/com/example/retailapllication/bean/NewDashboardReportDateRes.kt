/*
 * Holds one entry of a dashboard report's data list, filled by Gson, which matches each field to
 * the JSON key in its SerializedName annotation rather than to the Kotlin name. Every property is
 * nullable and defaults to null, so a key the server omits stays null instead of zero, and readers
 * must supply their own fallback. Counts are read as Int and money values as Double, with one
 * exception noted below.
 */
package com.example.retailapllication.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class NewDashboardReportDateRes {

    /**
     * The key is ChartDtl with capital letters, and Gson matches keys by exact case, so changing
     * the annotation value breaks parsing while renaming the property does not.
     */
    @SerializedName("ChartDtl")
    @Expose
    var chartDtl: List<ChartDtlDate>? = null

    /**
     * Each field also carries Expose, which matters only when Gson is built with
     * excludeFieldsWithoutExposeAnnotation; under that setting, a field without it would be
     * skipped.
     */
    @SerializedName("CompId")
    @Expose
    var compId: Int? = null

    @SerializedName("CompName")
    @Expose
    var compName: String? = null

    @SerializedName("BranchId")
    @Expose
    var branchId: Int? = null

    @SerializedName("BrName")
    @Expose
    var brName: String? = null

    @SerializedName("AppId")
    @Expose
    var appId: Int? = null

    @SerializedName("AppName")
    @Expose
    var appName: String? = null

    /**
     * The OverAll fields and the unprefixed ones such as OrderCount and SalesAmt arrive as
     * separate keys, and nothing here derives one from the other.
     */
    @SerializedName("OverAllOrderCount")
    @Expose
    var overAllOrderCount: Int? = null

    @SerializedName("OverAllSalesAmt")
    @Expose
    var overAllSalesAmt: Double? = null

    @SerializedName("OverAllDineInOrderCount")
    @Expose
    var overAllDineInOrderCount: Int? = null

    @SerializedName("OverAllDineInAmount")
    @Expose
    var overAllDineInAmount: Double? = null

    @SerializedName("OverAllTakeAwayOrderCount")
    @Expose
    var overAllTakeAwayOrderCount: Int? = null

    @SerializedName("OverAllTakeAwayAmount")
    @Expose
    var overAllTakeAwayAmount: Double? = null

    @SerializedName("OverAllDineInOfferAmount")
    @Expose
    var overAllDineInOfferAmount: Double? = null

    @SerializedName("OverAllTakeAwayOfferAmount")
    @Expose
    var overAllTakeAwayOfferAmount: Double? = null

    @SerializedName("OverAllOfferAmount")
    @Expose
    var overAllOfferAmount: Double? = null

    @SerializedName("OrderCount")
    @Expose
    var orderCount: Int? = null

    /**
     * This count is typed Double, so a fractional JSON number parses here, and callers that need
     * an integer must convert it themselves.
     */
    @SerializedName("ExtrachargeCount")
    @Expose
    var extrachargeCount: Double? = null

    @SerializedName("ExtrachargeAmount")
    @Expose
    var extrachargeAmount: Double? = null

    @SerializedName("SalesAmt")
    @Expose
    var salesAmt: Double? = null

    @SerializedName("DineInOrderCount")
    @Expose
    var dineInOrderCount: Int? = null

    @SerializedName("DineInAmount")
    @Expose
    var dineInAmount: Double? = null

    @SerializedName("TakeAwayOrderCount")
    @Expose
    var takeAwayOrderCount: Int? = null

    @SerializedName("TakeAwayAmount")
    @Expose
    var takeAwayAmount: Double? = null

    @SerializedName("SelfOrderCount")
    @Expose
    var selfOrderCount: Int? = null

    @SerializedName("SelfDineInOrderCount")
    @Expose
    var selfDineInOrderCount: Int? = null

    @SerializedName("SelfDineInAmount")
    @Expose
    var selfDineInAmount: Double? = null

    @SerializedName("SelfTakeAwayOrderCount")
    @Expose
    var selfTakeAwayOrderCount: Int? = null

    @SerializedName("SelfTakeAwayAmount")
    @Expose
    var selfTakeAwayAmount: Double? = null

    @SerializedName("OtherServicesBillAmt")
    @Expose
    var otherServicesBillAmt: Double? = null

    @SerializedName("PreOrderCount")
    @Expose
    var preOrderCount: Int? = null

    @SerializedName("PreOrderAmount")
    @Expose
    var preOrderAmount: Double? = null

    @SerializedName("ServiceTicketAmount")
    @Expose
    var serviceTicketAmount: Double? = null

    @SerializedName("RefundAmt")
    @Expose
    var refundAmt: Double? = null

    @SerializedName("TotalNetAmount")
    @Expose
    var totalNetAmount: Double? = null
}
