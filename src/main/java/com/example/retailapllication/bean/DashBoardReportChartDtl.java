/*
 * Holds one dashboard chart record that Gson reads from or writes to JSON. @SerializedName binds
 * each field to a JSON key, and @Expose keeps the field when Gson is built to drop unannotated
 * fields. The class computes nothing: values come in through Gson's reflective field access or the
 * setters, and the getters return them unchanged. Amounts are boxed Double and counts are boxed
 * Integer, so a key that is missing or sent as null stays null, not zero.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Declares no constructor, so Gson works with the implicit no-argument one and every field starts
 * as null until the JSON supplies it.
 */
public class DashBoardReportChartDtl {

    /**
     * Kept as the raw JSON text with no date parsing, so any formatting, comparing or sorting of
     * dates is left to whoever reads the getter.
     */
    @SerializedName("SalesDate")
    @Expose
    private String salesDate;
    /**
     * Gson widens a JSON integer here, so 120 becomes 120.0. Unboxing this in caller arithmetic
     * throws NullPointerException when the key was absent.
     */
    @SerializedName("SalesAmt")
    @Expose
    private Double salesAmt;
    /**
     * Stored apart from salesAmt; nothing in this class subtracts a refund from a sale, so any net
     * figure must be derived by the caller.
     */
    @SerializedName("RefundAmt")
    @Expose
    private Double refundAmt;

    /**
     * Typed as Object, so Gson chooses the Java type from the JSON token: a string gives a String,
     * any number gives a Double, an object gives a map, an array gives a list and true/false gives
     * a Boolean. Callers must check the type before casting.
     */
    @SerializedName("AppName")
    @Expose
    private Object appName;
    /**
     * Same Object handling as appName, so a plain text name arrives as a String while any other
     * JSON shape arrives as one of Gson's generic types.
     */
    @SerializedName("CompName")
    @Expose
    private Object compName;
    @SerializedName("BrName")
    @Expose
    private Object brName;
    /**
     * As with the other Object identifiers, a numeric id of 7 comes back as Double 7.0, so equals
     * against Integer 7 is false unless it is converted first.
     */
    @SerializedName("AppId")
    @Expose
    private Object appId;
    /**
     * Same numeric-to-Double rule as appId; a quoted id such as "7" instead stays a String, so one
     * branch id can arrive as two different types.
     */
    @SerializedName("BranchId")
    @Expose
    private Object branchId;
    @SerializedName("CompId")
    @Expose
    private Object compId;

    /**
     * Object like the identifiers above, so its runtime type depends entirely on the JSON token
     * the server sends.
     */
    @SerializedName("CreatedBy")
    @Expose
    private Object createdBy;

    // Overall Sales
    @SerializedName("OverAllSalesAmt")
    @Expose
    private Double overAllSalesAmt;

    // Take Away amounts
    @SerializedName("OverAllTakeAwayAmount")
    @Expose
    private Double overAllTakeAwayAmount;
    /**
     * The OverAll-prefixed, unprefixed and Self-prefixed variants are three independent keys. The
     * class neither sums them nor checks them against one another, so a partial response can leave
     * some null while others hold values.
     */
    @SerializedName("TakeAwayAmount")
    @Expose
    private Double takeAwayAmount;
    /**
     * Filled only from its own key, never from takeAwayAmount or overAllTakeAwayAmount, even when
     * those are present.
     */
    @SerializedName("SelfTakeAwayAmount")
    @Expose
    private Double selfTakeAwayAmount;

    // Dine In amounts
    @SerializedName("OverAllDineInAmount")
    @Expose
    private Double overAllDineInAmount;
    /**
     * Follows the same three-key pattern as the take-away amounts, with no link to the overall or
     * self values in code.
     */
    @SerializedName("DineInAmount")
    @Expose
    private Double dineInAmount;
    @SerializedName("SelfDineInAmount")
    @Expose
    private Double selfDineInAmount;

    // Take Away Orders Count
    @SerializedName("OverAllTakeAwayOrderCount")
    @Expose
    private Integer overAllTakeAwayOrderCount;
    /**
     * Counts are Integer, and Gson's integer reading rejects a fractional JSON value such as 3.5
     * with a parse exception instead of truncating it.
     */
    @SerializedName("TakeAwayOrderCount")
    @Expose
    private Integer takeAwayOrderCount;
    /**
     * A null here means the key was absent; reading it as int without a null check throws
     * NullPointerException.
     */
    @SerializedName("SelfTakeAwayOrderCount")
    @Expose
    private Integer selfTakeAwayOrderCount;

    // Dine In Orders Count
    @SerializedName("OverAllDineInOrderCount")
    @Expose
    private Integer overAllDineInOrderCount;
    /**
     * Same Integer parsing rule as the take-away counts, so a value over the int range also makes
     * Gson throw.
     */
    @SerializedName("DineInOrderCount")
    @Expose
    private Integer dineInOrderCount;
    @SerializedName("SelfDineInOrderCount")
    @Expose
    private Integer selfDineInOrderCount;


    // Yesterday / Today Sales
    @SerializedName("YesterdaySales")
    @Expose
    private Double yesterdaySales;
    /**
     * Stands alone beside yesterdaySales; no difference or percentage change between the two is
     * computed here.
     */
    @SerializedName("TodaySales")
    @Expose
    private Double todaySales;
    // Overall
    @SerializedName("OverAllYesterdayDineInSales")
    @Expose
    private Double overAllYesterdayDineInSales;
    /**
     * The yesterday/today and dine-in/take-away split gives four triples of Double sales keys,
     * each bound only by its annotation string.
     */
    @SerializedName("YesterdayDineInSales")
    @Expose
    private Double yesterdayDineInSales;

    // Self
    @SerializedName("SelfYesterdayDineInSales")
    @Expose
    private Double selfYesterdayDineInSales;

    // Overall
    @SerializedName("OverAllTodayDineInSales")
    @Expose
    private Double overAllTodayDineInSales;
    /**
     * Like its yesterday counterpart, filled only by its own key, so an absent key leaves it null
     * even when the OverAll or Self value is present.
     */
    @SerializedName("TodayDineInSales")
    @Expose
    private Double todayDineInSales;

    // Self
    @SerializedName("SelfTodayDineInSales")
    @Expose
    private Double selfTodayDineInSales;

    // Overall
    @SerializedName("OverAllYesterdayTakeAwaySales")
    @Expose
    private Double overAllYesterdayTakeAwaySales;

    @SerializedName("YesterdayTakeAwaySales")
    @Expose
    private Double yesterdayTakeAwaySales;
    // Self
    @SerializedName("SelfYesterdayTakeAwaySales")
    @Expose
    private Double selfYesterdayTakeAwaySales;

    // Overall
    @SerializedName("OverAllTodayTakeAwaySales")
    @Expose
    private Double overAllTodayTakeAwaySales;
    /**
     * Same triple pattern; chart code that plots today against yesterday must handle any of these
     * being null independently.
     */
    @SerializedName("TodayTakeAwaySales")
    @Expose
    private Double todayTakeAwaySales;

    // Self
    @SerializedName("SelfTodayTakeAwaySales")
    @Expose
    private Double selfTodayTakeAwaySales;


    // Dine In Take Away amounts
    @SerializedName("OverAllDineIn_TakeAwayAmount")
    @Expose
    private Double overAllDineInTakeAwayAmount;
    /**
     * The JSON key contains an underscore and the field name does not. Binding rests only on the
     * annotation string, so renaming the field is harmless, but editing the string leaves the
     * field silently null.
     */
    @SerializedName("DineIn_TakeAwayAmount")
    @Expose
    private Double dineInTakeAwayAmount;
    /**
     * Same underscore mapping; Gson raises no error when the key is missing, so a mistyped key
     * shows up only as null data.
     */
    @SerializedName("SelfDineIn_TakeAwayAmount")
    @Expose
    private Double selfDineInTakeAwayAmount;

    // Dine In Take Away Orders Count
    @SerializedName("OverAllDineIn_TakeAwayOrderCount")
    @Expose
    private Integer overAllDineInTakeAwayOrderCount;
    /**
     * Integer with the same strict parsing as the other counts, and the same underscore-to-field
     * mapping as the amounts above.
     */
    @SerializedName("DineIn_TakeAwayOrderCount")
    @Expose
    private Integer dineInTakeAwayOrderCount;
    /**
     * Last field of the class; the accessors below follow a different order than the fields, which
     * has no effect on JSON mapping.
     */
    @SerializedName("SelfDineIn_TakeAwayOrderCount")
    @Expose
    private Integer selfDineInTakeAwayOrderCount;

    /**
     * Returns whatever Gson produced for AppName: a String, Double, map, list, Boolean or null.
     */
    public Object getAppName() {
        return appName;
    }

    /**
     * Accepts any object; on serialization Gson writes it by its runtime type, so a custom object
     * is emitted as a nested JSON object.
     */
    public void setAppName(Object appName) {
        this.appName = appName;
    }

    public Object getCompName() {
        return compName;
    }

    public void setCompName(Object compName) {
        this.compName = compName;
    }

    public Object getBrName() {
        return brName;
    }

    public void setBrName(Object brName) {
        this.brName = brName;
    }

    /**
     * A caller wanting a long must check instanceof Number and call longValue(), because a numeric
     * id is a Double rather than an Integer.
     */
    public Object getAppId() {
        return appId;
    }

    public void setAppId(Object appId) {
        this.appId = appId;
    }

    public Object getBranchId() {
        return branchId;
    }

    public void setBranchId(Object branchId) {
        this.branchId = branchId;
    }

    public Object getCompId() {
        return compId;
    }

    public void setCompId(Object compId) {
        this.compId = compId;
    }

    public Object getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(Object createdBy) {
        this.createdBy = createdBy;
    }

    public String getSalesDate() {
        return salesDate;
    }

    public void setSalesDate(String salesDate) {
        this.salesDate = salesDate;
    }

    /**
     * Returns the boxed value directly; null means the key was missing or null, not a zero sale.
     */
    public Double getSalesAmt() {
        return salesAmt;
    }

    /**
     * Null is accepted, and by default Gson then leaves SalesAmt out of the output unless the Gson
     * instance enables serializeNulls.
     */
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
     * Dine-in count accessors come before the take-away ones here, unlike the field order; neither
     * order affects Gson.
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
     * No fallback to todaySales or any other field; the value is exactly what the YesterdaySales
     * key supplied.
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

    /**
     * Getter for the underscore-keyed overall amount; the Java name drops the underscore that the
     * JSON key keeps.
     */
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
    /**
     * Passes the boxed Integer through unchanged, so callers see null rather than 0 when the count
     * was not sent.
     */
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

    /**
     * Last setter; like every other setter it only assigns the field, with no validation, range
     * check or recomputation of related fields.
     */
    public void setSelfDineInTakeAwayOrderCount(Integer selfDineInTakeAwayOrderCount) {
        this.selfDineInTakeAwayOrderCount = selfDineInTakeAwayOrderCount;
    }
}
