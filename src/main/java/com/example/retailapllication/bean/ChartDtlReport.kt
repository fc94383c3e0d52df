/*
 * Carries the sales-report figures for a chart as a flat, all-nullable record that Gson fills from
 * JSON by the exact key in each @SerializedName. No field depends on another in code: totals,
 * today and yesterday splits, dine-in and take-away splits and the "Self" variants are stored side
 * by side as the server sends them, with no summing or checking here. Any key missing from a
 * response leaves its property null, so readers must handle null on every field.
 */
package com.example.retailapllication.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ChartDtlReport {
    @SerializedName("OverAllSalesAmt")
    @Expose
    var overAllSalesAmt:  Double? = null

    @SerializedName("OverAllYesterdayDineInSales")
    @Expose
    var overAllYesterdayDineInSales:  Double? = null

    @SerializedName("OverAllYesterdayTakeAwaySales")
    @Expose
    var overAllYesterdayTakeAwaySales:  Double? = null

    @SerializedName("OverAllTodayDineInSales")
    @Expose
    var overAllTodayDineInSales:  Double? = null

    @SerializedName("OverAllTodayTakeAwaySales")
    @Expose
    var overAllTodayTakeAwaySales:  Double? = null

    @SerializedName("SalesDate")
    @Expose
    var salesDate: String? = null

    /**
     * Key matching is case sensitive, so "DineInAmount" and "OverAllDineInAmount" are separate
     * values; renaming a property is harmless, while changing the string breaks the mapping.
     */
    @SerializedName("DineInAmount")
    @Expose
    var dineInAmount: Double? = null

    @SerializedName("TakeAwayAmount")
    @Expose
    var takeAwayAmount: Double? = null

    @SerializedName("RefundAmt")
    @Expose
    var refundAmt: Double? = null

    @SerializedName("OverAllDineInOfferAmount")
    @Expose
    var overAllDineInOfferAmount: Double? = null

    @SerializedName("OverAllTakeAwayOfferAmount")
    @Expose
    var overAllTakeAwayOfferAmount: Double? = null

    @SerializedName("OverAllOfferAmount")
    @Expose
    var overAllOfferAmount: Double? = null

    @SerializedName("ExtrachargeAmount")
    @Expose
    var extrachargeAmount: Double? = null

    @SerializedName("ServiceTicketAmount")
    @Expose
    var serviceTicketAmount: Double? = null

    /**
     * OverAllDineInAmount, OverAllTakeAwayAmount, OverAllSalesAmt and SalesDate use the same keys
     * as ChartDtlDate, so one JSON object can be read into either class.
     */
    @SerializedName("OverAllDineInAmount")
    @Expose
    var overAllDineInAmount: Double? = null

    @SerializedName("OverAllTakeAwayAmount")
    @Expose
    var overAllTakeAwayAmount: Double? = null

    /**
     * Counts are Int?, so a JSON number with a fractional part, such as 3.5, makes Gson's parse
     * fail rather than truncate.
     */
    @SerializedName("DineInOrderCount")
    @Expose
    var dineInOrderCount: Int? = null

    @SerializedName("TakeAwayOrderCount")
    @Expose
    var takeAwayOrderCount: Int? = null

    @SerializedName("OverAllDineInOrderCount")
    @Expose
    var overAllDineInOrderCount: Int? = null

    @SerializedName("OverAllTakeAwayOrderCount")
    @Expose
    var overAllTakeAwayOrderCount: Int? = null

    @SerializedName("TotalNetAmount")
    @Expose
    var totalNetAmount: Double? = null

    @SerializedName("DineIn_TakeAwayAmount")
    @Expose
    var dineInTakeAwayAmount: Double? = null

    @SerializedName("SelfDineIn_TakeAwayAmount")
    @Expose
    var selfDineInTakeAwayAmount: Double? = null

    @SerializedName("DineIn_TakeAwayOrderCount")
    @Expose
    var dineInTakeAwayOrderCount: Int? = null

    @SerializedName("SelfDineIn_TakeAwayOrderCount")
    @Expose
    var selfDineInTakeAwayOrderCount: Int? = null

    @SerializedName("SelfDineInAmount")
    @Expose
    var selfDineInAmount: Double? = null

    @SerializedName("SelfTodayDineInSales")
    @Expose
    var selfTodayDineInSales: Double? = null

    @SerializedName("SelfYesterdayDineInSales")
    @Expose
    var selfYesterdayDineInSales: Double? = null

    @SerializedName("TodayDineInSales")
    @Expose
    var todayDineInSales: Double? = null

    @SerializedName("YesterdayDineInSales")
    @Expose
    var yesterdayDineInSales: Double? = null

    @SerializedName("OverAllDineIn_TakeAwayAmount")
    @Expose
    var overAllDineInTakeAwayAmount: Double? = null

    @SerializedName("SelfTodayTakeAwaySales")
    @Expose
    var selfTodayTakeAwaySales: Double? = null

    @SerializedName("SelfYesterdayTakeAwaySales")
    @Expose
    var selfYesterdayTakeAwaySales: Double? = null

    @SerializedName("TodayTakeAwaySales")
    @Expose
    var todayTakeAwaySales: Double? = null

    @SerializedName("YesterdayTakeAwaySales")
    @Expose
    var yesterdayTakeAwaySales: Double? = null

    @SerializedName("OverAllDineIn_TakeAwayOrderCount")
    @Expose
    var overAllDineInTakeAwayOrderCount: Int? = null

    @SerializedName("SelfDineInOrderCount")
    @Expose
    var selfDineInOrderCount: Int? = null

    @SerializedName("OtherServicesBillAmt")
    @Expose
    var otherServicesBillAmt: Double? = null

    @SerializedName("SalesAmt")
    @Expose
    var salesAmt: Double? = null

    /**
     * Unlike the other counts this one is Double?, so a value like 2 arrives as 2.0, and callers
     * needing a whole number must convert it.
     */
    @SerializedName("ExtrachargeCount")
    @Expose
    var extrachargeCount: Double? = null

    /**
     * Text fields stay null when absent; an empty string from the server is kept as is.
     */
    @SerializedName("BrName")
    @Expose
    var brName: String? = null

    @SerializedName("TodaySales")
    @Expose
    var todaySales: Double? = null

    @SerializedName("YesterdaySales")
    @Expose
    var yesterdaySales: Double? = null

    @SerializedName("SelfTakeAwayAmount")
    @Expose
    var selfTakeAwayAmount: Double? = null

    @SerializedName("SelfTakeAwayOrderCount")
    @Expose
    var selfTakeAwayOrderCount: Int? = null

    @SerializedName("AppName")
    @Expose
    var appName: String? = null

    @SerializedName("PreOrderCount")
    @Expose
    var preOrderCount: Int? = null

    @SerializedName("PreOrderAmount")
    @Expose
    var preOrderAmount: Double? = null

    @SerializedName("OverallDisc")
    @Expose
    var overallDisc: Double? = null

    @SerializedName("CompName")
    @Expose
    var compName: String? = null

    /**
     * These identifiers are plain Int? values; nothing in this class ties them to the name fields
     * above.
     */
    @SerializedName("CreatedBy")
    @Expose
    var createdBy: Int? = null

    @SerializedName("BranchId")
    @Expose
    var branchId: Int? = null

    @SerializedName("AppId")
    @Expose
    var appId: Int? = null

    @SerializedName("CompId")
    @Expose
    var compId: Int? = null
}
