/*
 * Holds one dashboard report decoded from JSON by Gson. Each field is bound to a fixed JSON key
 * through @SerializedName, and Gson fills the fields directly by reflection, so the getters and
 * setters serve only application code. Most figures come in groups of three keys that share a stem
 * and are prefixed OverAll, Self or nothing; they cover sales amounts, order counts, day figures
 * and percentage increases, alongside a nested list of chart rows. All fields use reference types,
 * so a key that is absent from the payload or sent as JSON null stays null. No method computes or
 * validates anything, and each accessor reads or writes one field.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson instantiates this class through its implicit no-argument constructor. If only a constructor
 * with parameters were added, Gson would allocate the object without running any constructor, and
 * field initializers would then be skipped.
 */
public class DashBoardReportMainRes {

    @SerializedName("AppName")
    @Expose
    private String appName;
    @SerializedName("CompName")
    @Expose
    private String compName;
    @SerializedName("BrName")
    @Expose
    private String brName;
    @SerializedName("AppId")
    @Expose
    private Integer appId;
    @SerializedName("BranchId")
    @Expose
    private Integer branchId;
    @SerializedName("CompId")
    @Expose
    private Integer compId;
    /**
     * The date arrives and stays as raw text, and nothing here parses it or checks its format. Any
     * sorting, comparing or reformatting must parse it first.
     */
    @SerializedName("SalesDate")
    @Expose
    private String salesDate;
    @SerializedName("CreatedBy")
    @Expose
    private Integer createdBy;
    /**
     * Amounts are Double and therefore binary floating-point approximations. For example, adding
     * 0.1 and 0.2 gives 0.30000000000000004, which matters when totals are summed, displayed or
     * compared for equality.
     */
    @SerializedName("SalesAmt")
    @Expose
    private Double salesAmt;
    @SerializedName("RefundAmt")
    @Expose
    private Double refundAmt;
    @SerializedName("OverAllSalesAmt")
    @Expose
    private Double overAllSalesAmt;

    /**
     * The take-away amount triple starts here. The OverAll, plain and Self values are separate
     * keys, and nothing in this class derives one from the others or checks that they agree.
     */
    @SerializedName("OverAllTakeAwayAmount")
    @Expose
    private Double overAllTakeAwayAmount;
    @SerializedName("TakeAwayAmount")
    @Expose
    private Double takeAwayAmount;
    @SerializedName("SelfTakeAwayAmount")
    @Expose
    private Double selfTakeAwayAmount;

    /**
     * The dine-in amounts follow the same three-key pattern, each filled independently from its
     * own JSON key.
     */
    @SerializedName("OverAllDineInAmount")
    @Expose
    private Double overAllDineInAmount;
    @SerializedName("DineInAmount")
    @Expose
    private Double dineInAmount;
    @SerializedName("SelfDineInAmount")
    @Expose
    private Double selfDineInAmount;


    /**
     * Order counts are Integer. Gson accepts a JSON value of 2.0 as 2, but a value with a
     * fractional part such as 2.5 makes parsing fail with a JsonSyntaxException instead of being
     * truncated.
     */
    @SerializedName("OverAllDineInOrderCount")
    @Expose
    private Integer overAllDineInOrderCount;
    @SerializedName("DineInOrderCount")
    @Expose
    private Integer dineInOrderCount;
    @SerializedName("SelfDineInOrderCount")
    @Expose
    private Integer selfDineInOrderCount;


    @SerializedName("OverAllTakeAwayOrderCount")
    @Expose
    private Integer overAllTakeAwayOrderCount;
    @SerializedName("TakeAwayOrderCount")
    @Expose
    private Integer takeAwayOrderCount;
    @SerializedName("SelfTakeAwayOrderCount")
    @Expose
    private Integer selfTakeAwayOrderCount;


    /**
     * YesterdaySales and TodaySales have no OverAll or Self counterparts, unlike the dine-in and
     * take-away day figures that follow.
     */
    @SerializedName("YesterdaySales")
    @Expose
    private Double yesterdaySales;
    @SerializedName("TodaySales")
    @Expose
    private Double todaySales;

    /**
     * The yesterday and today dine-in sales come as two triples, and the take-away ones follow in
     * the same layout. Each value is read as sent, and nothing here computes a difference between
     * the days.
     */
    @SerializedName("OverAllYesterdayDineInSales")
    @Expose
    private Double overAllYesterdayDineInSales;
    @SerializedName("YesterdayDineInSales")
    @Expose
    private Double yesterdayDineInSales;
    @SerializedName("SelfYesterdayDineInSales")
    @Expose
    private Double selfYesterdayDineInSales;

    @SerializedName("OverAllTodayDineInSales")
    @Expose
    private Double overAllTodayDineInSales;
    @SerializedName("TodayDineInSales")
    @Expose
    private Double todayDineInSales;
    @SerializedName("SelfTodayDineInSales")
    @Expose
    private Double selfTodayDineInSales;

    @SerializedName("OverAllYesterdayTakeAwaySales")
    @Expose
    private Double overAllYesterdayTakeAwaySales;
    @SerializedName("YesterdayTakeAwaySales")
    @Expose
    private Double yesterdayTakeAwaySales;
    @SerializedName("SelfYesterdayTakeAwaySales")
    @Expose
    private Double selfYesterdayTakeAwaySales;

    @SerializedName("OverAllTodayTakeAwaySales")
    @Expose
    private Double overAllTodayTakeAwaySales;
    @SerializedName("TodayTakeAwaySales")
    @Expose
    private Double todayTakeAwaySales;
    @SerializedName("SelfTodayTakeAwaySales")
    @Expose
    private Double selfTodayTakeAwaySales;


    @SerializedName("OverAllDineIn_TakeAwayAmount")
    @Expose
    private Double overAllDineInTakeAwayAmount;
    @SerializedName("DineIn_TakeAwayAmount")
    @Expose
    private Double dineInTakeAwayAmount;
    @SerializedName("SelfDineIn_TakeAwayAmount")
    @Expose
    private Double selfDineInTakeAwayAmount;

    /**
     * These combined order counts are Integer like the other counts, so the fractional-value rule
     * above applies to them too.
     */
    @SerializedName("OverAllDineIn_TakeAwayOrderCount")
    @Expose
    private Integer overAllDineInTakeAwayOrderCount;
    @SerializedName("DineIn_TakeAwayOrderCount")
    @Expose
    private Integer dineInTakeAwayOrderCount;
    @SerializedName("SelfDineIn_TakeAwayOrderCount")
    @Expose
    private Integer selfDineInTakeAwayOrderCount;

    /**
     * The total order counts are independent keys as well; nothing checks that they equal the sum
     * of the dine-in and take-away counts.
     */
    @SerializedName("OverAllOrderCount")
    @Expose
    private Integer overAllOrderCount;
    @SerializedName("OrderCount")
    @Expose
    private Integer orderCount;
    @SerializedName("SelfOrderCount")
    @Expose
    private Integer selfOrderCount;

    /**
     * Gson builds this list from a JSON array, creating one DashBoardReportChartDtl per element. A
     * missing key leaves the list null rather than empty, so iterate over it only after a null
     * check.
     */
    @SerializedName("ChartDtl")
    @Expose
    private List<DashBoardReportChartDtl> chartDtl;

    /**
     * Only the OverAll percentage in this group is typed as Double; the plain and Self variants
     * below are Object.
     */
    @SerializedName("OverAllPercentageIncrease")
    @Expose
    private Double overAllPercentageIncrease;

    /**
     * Because the field is declared as Object, Gson picks the runtime type from the JSON token. A
     * number becomes Double, a string stays String, an object becomes a map and null stays null.
     * For example, 12.5 arrives as the Double 12.5, but "12.5" arrives as a String, so read it
     * with an instanceof check rather than a cast.
     */
    @SerializedName("PercentageIncrease")
    @Expose
    private Object percentageIncrease;
    /**
     * This field has the same Object typing as PercentageIncrease, so the same instanceof handling
     * applies.
     */
    @SerializedName("SelfPercentageIncrease")
    @Expose
    private Object selfPercentageIncrease;

    /**
     * The take-away and dine-in percentage triples are all typed as Double, unlike the plain and
     * Self headline pair above.
     */
    @SerializedName("OverAllTakeAwayPercentageIncrease")
    @Expose
    private Double overAllTakeAwayPercentageIncrease;
    @SerializedName("TakeAwayPercentageIncrease")
    @Expose
    private Double takeAwayPercentageIncrease;
    @SerializedName("SelfTakeAwayPercentageIncrease")
    @Expose
    private Double selfTakeAwayPercentageIncrease;

    @SerializedName("OverAllDineInPercentageIncrease")
    @Expose
    private Double overAllDineInPercentageIncrease;
    @SerializedName("DineInPercentageIncrease")
    @Expose
    private Double dineInPercentageIncrease;
    @SerializedName("SelfDineInPercentageIncrease")
    @Expose
    private Double selfDineInPercentageIncrease;

    /**
     * Accessors return the field exactly as stored, including null for keys absent from the
     * payload; none of them substitutes a default.
     */
    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getCompName() {
        return compName;
    }

    public void setCompName(String compName) {
        this.compName = compName;
    }

    public String getBrName() {
        return brName;
    }

    public void setBrName(String brName) {
        this.brName = brName;
    }

    public Integer getAppId() {
        return appId;
    }

    public void setAppId(Integer appId) {
        this.appId = appId;
    }

    public Integer getBranchId() {
        return branchId;
    }

    public void setBranchId(Integer branchId) {
        this.branchId = branchId;
    }

    public Integer getCompId() {
        return compId;
    }

    public void setCompId(Integer compId) {
        this.compId = compId;
    }

    public String getSalesDate() {
        return salesDate;
    }

    public void setSalesDate(String salesDate) {
        this.salesDate = salesDate;
    }

    public Integer getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(Integer createdBy) {
        this.createdBy = createdBy;
    }

    /**
     * This returns null, not 0.0, when SalesAmt was absent, so unboxing it into a double throws
     * NullPointerException.
     */
    public Double getSalesAmt() {
        return salesAmt;
    }

    public void setSalesAmt(Double salesAmt) {
        this.salesAmt = salesAmt;
    }

    public Double getRefundAmt() {
        return refundAmt;
    }

    public void setRefundAmt(Double refundAmt) {
        this.refundAmt = refundAmt;
    }

    public Double getOverAllSalesAmt() {
        return overAllSalesAmt;
    }

    public void setOverAllSalesAmt(Double overAllSalesAmt) {
        this.overAllSalesAmt = overAllSalesAmt;
    }

    public Double getOverAllTakeAwayAmount() {
        return overAllTakeAwayAmount;
    }

    public void setOverAllTakeAwayAmount(Double overAllTakeAwayAmount) {
        this.overAllTakeAwayAmount = overAllTakeAwayAmount;
    }

    public Double getTakeAwayAmount() {
        return takeAwayAmount;
    }

    public void setTakeAwayAmount(Double takeAwayAmount) {
        this.takeAwayAmount = takeAwayAmount;
    }

    public Double getSelfTakeAwayAmount() {
        return selfTakeAwayAmount;
    }

    public void setSelfTakeAwayAmount(Double selfTakeAwayAmount) {
        this.selfTakeAwayAmount = selfTakeAwayAmount;
    }

    public Double getOverAllDineInAmount() {
        return overAllDineInAmount;
    }

    public void setOverAllDineInAmount(Double overAllDineInAmount) {
        this.overAllDineInAmount = overAllDineInAmount;
    }

    public Double getDineInAmount() {
        return dineInAmount;
    }

    public void setDineInAmount(Double dineInAmount) {
        this.dineInAmount = dineInAmount;
    }

    public Double getSelfDineInAmount() {
        return selfDineInAmount;
    }

    public void setSelfDineInAmount(Double selfDineInAmount) {
        this.selfDineInAmount = selfDineInAmount;
    }

    /**
     * Each count getter returns an Integer that may be null. Assigning the result to an int
     * unboxes it and throws NullPointerException in that case.
     */
    public Integer getOverAllDineInOrderCount() {
        return overAllDineInOrderCount;
    }

    public void setOverAllDineInOrderCount(Integer overAllDineInOrderCount) {
        this.overAllDineInOrderCount = overAllDineInOrderCount;
    }

    public Integer getDineInOrderCount() {
        return dineInOrderCount;
    }

    public void setDineInOrderCount(Integer dineInOrderCount) {
        this.dineInOrderCount = dineInOrderCount;
    }

    public Integer getSelfDineInOrderCount() {
        return selfDineInOrderCount;
    }

    public void setSelfDineInOrderCount(Integer selfDineInOrderCount) {
        this.selfDineInOrderCount = selfDineInOrderCount;
    }

    public Integer getOverAllTakeAwayOrderCount() {
        return overAllTakeAwayOrderCount;
    }

    public void setOverAllTakeAwayOrderCount(Integer overAllTakeAwayOrderCount) {
        this.overAllTakeAwayOrderCount = overAllTakeAwayOrderCount;
    }

    public Integer getTakeAwayOrderCount() {
        return takeAwayOrderCount;
    }

    public void setTakeAwayOrderCount(Integer takeAwayOrderCount) {
        this.takeAwayOrderCount = takeAwayOrderCount;
    }

    public Integer getSelfTakeAwayOrderCount() {
        return selfTakeAwayOrderCount;
    }

    public void setSelfTakeAwayOrderCount(Integer selfTakeAwayOrderCount) {
        this.selfTakeAwayOrderCount = selfTakeAwayOrderCount;
    }

    /**
     * This returns the raw Double from the payload, and no rounding is applied for display.
     */
    public Double getYesterdaySales() {
        return yesterdaySales;
    }

    public void setYesterdaySales(Double yesterdaySales) {
        this.yesterdaySales = yesterdaySales;
    }

    public Double getTodaySales() {
        return todaySales;
    }

    public void setTodaySales(Double todaySales) {
        this.todaySales = todaySales;
    }

    public Double getOverAllYesterdayDineInSales() {
        return overAllYesterdayDineInSales;
    }

    public void setOverAllYesterdayDineInSales(Double overAllYesterdayDineInSales) {
        this.overAllYesterdayDineInSales = overAllYesterdayDineInSales;
    }

    public Double getYesterdayDineInSales() {
        return yesterdayDineInSales;
    }

    public void setYesterdayDineInSales(Double yesterdayDineInSales) {
        this.yesterdayDineInSales = yesterdayDineInSales;
    }

    public Double getSelfYesterdayDineInSales() {
        return selfYesterdayDineInSales;
    }

    public void setSelfYesterdayDineInSales(Double selfYesterdayDineInSales) {
        this.selfYesterdayDineInSales = selfYesterdayDineInSales;
    }

    public Double getOverAllTodayDineInSales() {
        return overAllTodayDineInSales;
    }

    public void setOverAllTodayDineInSales(Double overAllTodayDineInSales) {
        this.overAllTodayDineInSales = overAllTodayDineInSales;
    }

    public Double getTodayDineInSales() {
        return todayDineInSales;
    }

    public void setTodayDineInSales(Double todayDineInSales) {
        this.todayDineInSales = todayDineInSales;
    }

    public Double getSelfTodayDineInSales() {
        return selfTodayDineInSales;
    }

    public void setSelfTodayDineInSales(Double selfTodayDineInSales) {
        this.selfTodayDineInSales = selfTodayDineInSales;
    }

    public Double getOverAllYesterdayTakeAwaySales() {
        return overAllYesterdayTakeAwaySales;
    }

    public void setOverAllYesterdayTakeAwaySales(Double overAllYesterdayTakeAwaySales) {
        this.overAllYesterdayTakeAwaySales = overAllYesterdayTakeAwaySales;
    }

    public Double getYesterdayTakeAwaySales() {
        return yesterdayTakeAwaySales;
    }

    public void setYesterdayTakeAwaySales(Double yesterdayTakeAwaySales) {
        this.yesterdayTakeAwaySales = yesterdayTakeAwaySales;
    }

    public Double getSelfYesterdayTakeAwaySales() {
        return selfYesterdayTakeAwaySales;
    }

    public void setSelfYesterdayTakeAwaySales(Double selfYesterdayTakeAwaySales) {
        this.selfYesterdayTakeAwaySales = selfYesterdayTakeAwaySales;
    }

    public Double getOverAllTodayTakeAwaySales() {
        return overAllTodayTakeAwaySales;
    }

    public void setOverAllTodayTakeAwaySales(Double overAllTodayTakeAwaySales) {
        this.overAllTodayTakeAwaySales = overAllTodayTakeAwaySales;
    }

    public Double getTodayTakeAwaySales() {
        return todayTakeAwaySales;
    }

    public void setTodayTakeAwaySales(Double todayTakeAwaySales) {
        this.todayTakeAwaySales = todayTakeAwaySales;
    }

    public Double getSelfTodayTakeAwaySales() {
        return selfTodayTakeAwaySales;
    }

    public void setSelfTodayTakeAwaySales(Double selfTodayTakeAwaySales) {
        this.selfTodayTakeAwaySales = selfTodayTakeAwaySales;
    }

    public Double getOverAllDineInTakeAwayAmount() {
        return overAllDineInTakeAwayAmount;
    }

    public void setOverAllDineInTakeAwayAmount(Double overAllDineInTakeAwayAmount) {
        this.overAllDineInTakeAwayAmount = overAllDineInTakeAwayAmount;
    }

    public Double getDineInTakeAwayAmount() {
        return dineInTakeAwayAmount;
    }

    public void setDineInTakeAwayAmount(Double dineInTakeAwayAmount) {
        this.dineInTakeAwayAmount = dineInTakeAwayAmount;
    }

    public Double getSelfDineInTakeAwayAmount() {
        return selfDineInTakeAwayAmount;
    }

    public void setSelfDineInTakeAwayAmount(Double selfDineInTakeAwayAmount) {
        this.selfDineInTakeAwayAmount = selfDineInTakeAwayAmount;
    }

    public Integer getOverAllDineInTakeAwayOrderCount() {
        return overAllDineInTakeAwayOrderCount;
    }

    public void setOverAllDineInTakeAwayOrderCount(Integer overAllDineInTakeAwayOrderCount) {
        this.overAllDineInTakeAwayOrderCount = overAllDineInTakeAwayOrderCount;
    }

    public Integer getDineInTakeAwayOrderCount() {
        return dineInTakeAwayOrderCount;
    }

    public void setDineInTakeAwayOrderCount(Integer dineInTakeAwayOrderCount) {
        this.dineInTakeAwayOrderCount = dineInTakeAwayOrderCount;
    }

    public Integer getSelfDineInTakeAwayOrderCount() {
        return selfDineInTakeAwayOrderCount;
    }

    public void setSelfDineInTakeAwayOrderCount(Integer selfDineInTakeAwayOrderCount) {
        this.selfDineInTakeAwayOrderCount = selfDineInTakeAwayOrderCount;
    }

    /**
     * This returns null when OverAllOrderCount was absent, even if the dine-in and take-away
     * counts are present.
     */
    public Integer getOverAllOrderCount() {
        return overAllOrderCount;
    }

    public void setOverAllOrderCount(Integer overAllOrderCount) {
        this.overAllOrderCount = overAllOrderCount;
    }

    public Integer getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(Integer orderCount) {
        this.orderCount = orderCount;
    }

    public Integer getSelfOrderCount() {
        return selfOrderCount;
    }

    public void setSelfOrderCount(Integer selfOrderCount) {
        this.selfOrderCount = selfOrderCount;
    }

    /**
     * This returns the stored list itself rather than a copy, so a caller that adds or removes
     * rows changes this bean's contents.
     */
    public List<DashBoardReportChartDtl> getChartDtl() {
        return chartDtl;
    }

    /**
     * The caller's list reference is kept, so later changes to that list show through getChartDtl.
     */
    public void setChartDtl(List<DashBoardReportChartDtl> chartDtl) {
        this.chartDtl = chartDtl;
    }


    public Double getOverAllPercentageIncrease() {
        return overAllPercentageIncrease;
    }

    public void setOverAllPercentageIncrease(Double overAllPercentageIncrease) {
        this.overAllPercentageIncrease = overAllPercentageIncrease;
    }
    /**
     * The return type is Object because the value may be a Double, a String or a map, depending on
     * the JSON token that was read.
     */
    public Object getPercentageIncrease() {
        return percentageIncrease;
    }

    /**
     * Any object is accepted and stored as given; nothing limits it to a number.
     */
    public void setPercentageIncrease(Object percentageIncrease) {
        this.percentageIncrease = percentageIncrease;
    }

    /**
     * This may return a Double, a String, a map or null, depending on what the payload sent for
     * SelfPercentageIncrease.
     */
    public Object getSelfPercentageIncrease() {
        return selfPercentageIncrease;
    }

    public void setSelfPercentageIncrease(Object selfPercentageIncrease) {
        this.selfPercentageIncrease = selfPercentageIncrease;
    }

    public Double getOverAllTakeAwayPercentageIncrease() {
        return overAllTakeAwayPercentageIncrease;
    }

    public void setOverAllTakeAwayPercentageIncrease(Double overAllTakeAwayPercentageIncrease) {
        this.overAllTakeAwayPercentageIncrease = overAllTakeAwayPercentageIncrease;
    }

    public Double getTakeAwayPercentageIncrease() {
        return takeAwayPercentageIncrease;
    }

    public void setTakeAwayPercentageIncrease(Double takeAwayPercentageIncrease) {
        this.takeAwayPercentageIncrease = takeAwayPercentageIncrease;
    }

    public Double getSelfTakeAwayPercentageIncrease() {
        return selfTakeAwayPercentageIncrease;
    }

    public void setSelfTakeAwayPercentageIncrease(Double selfTakeAwayPercentageIncrease) {
        this.selfTakeAwayPercentageIncrease = selfTakeAwayPercentageIncrease;
    }

    public Double getOverAllDineInPercentageIncrease() {
        return overAllDineInPercentageIncrease;
    }

    public void setOverAllDineInPercentageIncrease(Double overAllDineInPercentageIncrease) {
        this.overAllDineInPercentageIncrease = overAllDineInPercentageIncrease;
    }

    public Double getDineInPercentageIncrease() {
        return dineInPercentageIncrease;
    }

    public void setDineInPercentageIncrease(Double dineInPercentageIncrease) {
        this.dineInPercentageIncrease = dineInPercentageIncrease;
    }

    /**
     * Like the other Double getters, this returns null when the key was absent, and the caller
     * handles that before doing arithmetic.
     */
    public Double getSelfDineInPercentageIncrease() {
        return selfDineInPercentageIncrease;
    }

    public void setSelfDineInPercentageIncrease(Double selfDineInPercentageIncrease) {
        this.selfDineInPercentageIncrease = selfDineInPercentageIncrease;
    }
}
