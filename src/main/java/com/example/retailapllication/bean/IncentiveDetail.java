/*
 * One incentive period summary read from JSON by Gson: total sales, the incentive earned on them,
 * the period's start and end as text, and a settlement status. Nothing here derives the incentive
 * from the sales total or checks that the start comes before the end; values are kept exactly as
 * sent.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class IncentiveDetail {

    @SerializedName("TotalSalesAmount")
    @Expose
    private Double totalSalesAmount;
    @SerializedName("IncentiveAmount")
    @Expose
    private Double incentiveAmount;
    /**
     * The dates are Strings, so parse them in the sender's format before comparing them or doing
     * date arithmetic.
     */
    @SerializedName("SalesStartDate")
    @Expose
    private String salesStartDate;
    @SerializedName("SalesEndDate")
    @Expose
    private String salesEndDate;
    @SerializedName("SettledStatus")
    @Expose
    private String settledStatus;

    public Double getTotalSalesAmount() {
        return totalSalesAmount;
    }

    public void setTotalSalesAmount(Double totalSalesAmount) {
        this.totalSalesAmount = totalSalesAmount;
    }

    public Double getIncentiveAmount() {
        return incentiveAmount;
    }

    public void setIncentiveAmount(Double incentiveAmount) {
        this.incentiveAmount = incentiveAmount;
    }

    public String getSalesStartDate() {
        return salesStartDate;
    }

    public void setSalesStartDate(String salesStartDate) {
        this.salesStartDate = salesStartDate;
    }

    public String getSalesEndDate() {
        return salesEndDate;
    }

    public void setSalesEndDate(String salesEndDate) {
        this.salesEndDate = salesEndDate;
    }

    public String getSettledStatus() {
        return settledStatus;
    }

    public void setSettledStatus(String settledStatus) {
        this.settledStatus = settledStatus;
    }

}
