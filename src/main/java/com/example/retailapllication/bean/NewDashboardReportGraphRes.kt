/*
 * Gson fills one dashboard report record from JSON, matching each server key named in
 * @SerializedName to a nullable property. Gson creates the object through the no-argument
 * constructor, so every property starts as null and stays null whenever its key is absent or null
 * in the response. The properties form parallel sets by key prefix: unprefixed keys, keys starting
 * with "OverAll" and keys starting with "Self". Each set holds amounts, order counts and
 * percentage changes, and a nested ChartDtl list sits beside them. Callers must null-check each
 * value before using it.
 */
package com.example.retailapllication.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class NewDashboardReportGraphRes {
    @SerializedName("AppId")
    @Expose
    var appId: Int? = null

    @SerializedName("AppName")
    @Expose
    var appName: String? = null

    @SerializedName("BrName")
    @Expose
    var brName: String? = null

    @SerializedName("BranchId")
    @Expose
    var branchId: Int? = null

    /**
     * A JSON array becomes a list of ChartDtlReport objects built the same reflective way; an
     * empty array yields an empty list, while a missing key leaves null.
     */
    @SerializedName("ChartDtl")
    @Expose
    var chartDtl: List<ChartDtlReport>? = null

    @SerializedName("CompId")
    @Expose
    var compId: Int? = null

    @SerializedName("CompName")
    @Expose
    var compName: String? = null

    @SerializedName("CreatedBy")
    @Expose
    var createdBy: Int? = null

    @SerializedName("DineInAmount")
    @Expose
    var dineInAmount: Double? = null

    /**
     * Int properties such as this count accept only whole numbers; a JSON value like 3.5 makes
     * Gson throw while parsing the whole response.
     */
    @SerializedName("DineInOrderCount")
    @Expose
    var dineInOrderCount: Int? = null

    @SerializedName("DineInPercentageIncrease")
    @Expose
    var dineInPercentageIncrease: Double? = null

    @SerializedName("DineIn_TakeAwayAmount")
    @Expose
    var dineInTakeAwayAmount: Double? = null

    @SerializedName("DineIn_TakeAwayOrderCount")
    @Expose
    var dineInTakeAwayOrderCount: Int? = null

    @SerializedName("ExtrachargeAmount")
    @Expose
    var extrachargeAmount: Double? = null

    /**
     * Unlike the other count properties, this one is a Double, so a fractional JSON value parses
     * here and a whole number arrives as, for example, 4.0.
     */
    @SerializedName("ExtrachargeCount")
    @Expose
    var extrachargeCount: Double? = null

    @SerializedName("OrderCount")
    @Expose
    var orderCount: Int? = null

    @SerializedName("OtherServicesBillAmt")
    @Expose
    var otherServicesBillAmt: Double? = null

    /**
     * The "OverAll" keys form their own set next to the unprefixed ones; Gson fills each property
     * on its own, and the class computes no totals or cross-checks between sets.
     */
    @SerializedName("OverAllDineInAmount")
    @Expose
    var overAllDineInAmount: Double? = null

    @SerializedName("OverAllDineInOfferAmount")
    @Expose
    var overAllDineInOfferAmount: Double? = null

    @SerializedName("OverAllDineInOrderCount")
    @Expose
    var overAllDineInOrderCount: Int? = null

    @SerializedName("OverAllDineInPercentageIncrease")
    @Expose
    var overAllDineInPercentageIncrease: Double? = null

    @SerializedName("OverAllDineIn_TakeAwayAmount")
    @Expose
    var overAllDineInTakeAwayAmount: Double? = null

    @SerializedName("OverAllDineIn_TakeAwayOrderCount")
    @Expose
    var overAllDineInTakeAwayOrderCount: Int? = null

    @SerializedName("OverAllOfferAmount")
    @Expose
    var overAllOfferAmount: Double? = null

    @SerializedName("OverAllOrderCount")
    @Expose
    var overAllOrderCount: Int? = null

    @SerializedName("OverAllPercentageIncrease")
    @Expose
    var overAllPercentageIncrease: Double? = null

    @SerializedName("OverAllSalesAmt")
    @Expose
    var overAllSalesAmt: Double? = null

    @SerializedName("OverAllTakeAwayAmount")
    @Expose
    var overAllTakeAwayAmount: Double? = null

    @SerializedName("OverAllTakeAwayOfferAmount")
    @Expose
    var overAllTakeAwayOfferAmount: Double? = null

    @SerializedName("OverAllTakeAwayOrderCount")
    @Expose
    var overAllTakeAwayOrderCount: Int? = null

    @SerializedName("OverAllTakeAwayPercentageIncrease")
    @Expose
    var overAllTakeAwayPercentageIncrease: Double? = null

    @SerializedName("OverAllTodayDineInSales")
    @Expose
    var overAllTodayDineInSales: Double? = null

    @SerializedName("OverAllTodayTakeAwaySales")
    @Expose
    var overAllTodayTakeAwaySales: Double? = null

    @SerializedName("OverAllYesterdayDineInSales")
    @Expose
    var overAllYesterdayDineInSales: Double? = null

    @SerializedName("OverAllYesterdayTakeAwaySales")
    @Expose
    var overAllYesterdayTakeAwaySales: Double? = null

    @SerializedName("OverallDisc")
    @Expose
    var overallDisc: Double? = null

    /**
     * Because this is typed Any?, Gson picks the runtime type from the JSON: a number arrives as
     * Double, text as String and an object as a map, so callers must check the type before use.
     */
    @SerializedName("PercentageIncrease")
    @Expose
    var percentageIncrease: Any? = null

    @SerializedName("PreOrderAmount")
    @Expose
    var preOrderAmount: Double? = null

    @SerializedName("PreOrderCount")
    @Expose
    var preOrderCount: Int? = null

    @SerializedName("RefundAmt")
    @Expose
    var refundAmt: Double? = null

    @SerializedName("SalesAmt")
    @Expose
    var salesAmt: Double? = null

    /**
     * The date is kept as the raw JSON text with no parsing here, so any formatting or comparison
     * is up to the caller.
     */
    @SerializedName("SalesDate")
    @Expose
    var salesDate: String? = null

    @SerializedName("SelfDineInAmount")
    @Expose
    var selfDineInAmount: Double? = null

    @SerializedName("SelfDineInOrderCount")
    @Expose
    var selfDineInOrderCount: Int? = null

    @SerializedName("SelfDineInPercentageIncrease")
    @Expose
    var selfDineInPercentageIncrease: Double? = null

    @SerializedName("SelfDineIn_TakeAwayAmount")
    @Expose
    var selfDineInTakeAwayAmount: Double? = null

    @SerializedName("SelfDineIn_TakeAwayOrderCount")
    @Expose
    var selfDineInTakeAwayOrderCount: Int? = null

    @SerializedName("SelfOrderCount")
    @Expose
    var selfOrderCount: Int? = null

    /**
     * Like percentageIncrease, this is Any? while its dine-in and take-away counterparts are
     * Double?, so the two need different handling when read.
     */
    @SerializedName("SelfPercentageIncrease")
    @Expose
    var selfPercentageIncrease: Any? = null

    @SerializedName("SelfTakeAwayAmount")
    @Expose
    var selfTakeAwayAmount: Double? = null

    @SerializedName("SelfTakeAwayOrderCount")
    @Expose
    var selfTakeAwayOrderCount: Int? = null

    @SerializedName("SelfTakeAwayPercentageIncrease")
    @Expose
    var selfTakeAwayPercentageIncrease: Double? = null

    @SerializedName("SelfTodayDineInSales")
    @Expose
    var selfTodayDineInSales: Double? = null

    @SerializedName("SelfTodayTakeAwaySales")
    @Expose
    var selfTodayTakeAwaySales: Double? = null

    @SerializedName("SelfYesterdayDineInSales")
    @Expose
    var selfYesterdayDineInSales: Double? = null

    @SerializedName("SelfYesterdayTakeAwaySales")
    @Expose
    var selfYesterdayTakeAwaySales: Double? = null

    @SerializedName("ServiceTicketAmount")
    @Expose
    var serviceTicketAmount: Double? = null

    @SerializedName("TakeAwayAmount")
    @Expose
    var takeAwayAmount: Double? = null

    @SerializedName("TakeAwayOrderCount")
    @Expose
    var takeAwayOrderCount: Int? = null

    @SerializedName("TakeAwayPercentageIncrease")
    @Expose
    var takeAwayPercentageIncrease: Double? = null

    /**
     * Today and yesterday figures arrive as separate values and the class does no arithmetic, so a
     * change such as 120.0 against 100.0 must be worked out by the caller.
     */
    @SerializedName("TodayDineInSales")
    @Expose
    var todayDineInSales: Double? = null

    @SerializedName("TodaySales")
    @Expose
    var todaySales: Double? = null

    @SerializedName("TodayTakeAwaySales")
    @Expose
    var todayTakeAwaySales: Double? = null

    @SerializedName("TotalNetAmount")
    @Expose
    var totalNetAmount: Double? = null

    @SerializedName("YesterdayDineInSales")
    @Expose
    var yesterdayDineInSales: Double? = null

    @SerializedName("YesterdaySales")
    @Expose
    var yesterdaySales: Double? = null

    @SerializedName("YesterdayTakeAwaySales")
    @Expose
    var yesterdayTakeAwaySales: Double? = null

}
