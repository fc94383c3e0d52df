/*
 * One waiter's tip summary read by Gson. It holds the waiter's id and name, the balance, settled
 * and total tip amounts as boxed Doubles, and a nested list of TipsDetail rows built from the
 * TipsDetails array.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WaiterDetail {

    /**
     * Taken from the JSON as is; nothing here derives it from the other amounts, so it is not
     * forced to equal TotalTipsAmount minus SettledAmount.
     */
    @SerializedName("BalanceAmount")
    @Expose
    private Double balanceAmount;

    @SerializedName("SettledAmount")
    @Expose
    private Double settledAmount;

    @SerializedName("TipsDetails")
    @Expose
    private List<TipsDetail> tipsDetails;

    /**
     * Also read from the JSON rather than summed from tipsDetails, so the two can differ. For
     * example, tips of 10.0 and 15.5 total 25.5 here only if the server sends 25.5.
     */
    @SerializedName("TotalTipsAmount")
    @Expose
    private Double totalTipsAmount;

    @SerializedName("WaiterId")
    @Expose
    private String waiterId;

    @SerializedName("WaiterName")
    @Expose
    private String waiterName;

    public Double getBalanceAmount() {
        return balanceAmount;
    }

    public void setBalanceAmount(Double balanceAmount) {
        this.balanceAmount = balanceAmount;
    }

    public Double getSettledAmount() {
        return settledAmount;
    }

    public void setSettledAmount(Double settledAmount) {
        this.settledAmount = settledAmount;
    }

    public List<TipsDetail> getTipsDetails() {
        return tipsDetails;
    }

    public void setTipsDetails(List<TipsDetail> tipsDetails) {
        this.tipsDetails = tipsDetails;
    }

    public Double getTotalTipsAmount() {
        return totalTipsAmount;
    }

    public void setTotalTipsAmount(Double totalTipsAmount) {
        this.totalTipsAmount = totalTipsAmount;
    }

    public String getWaiterId() {
        return waiterId;
    }

    public void setWaiterId(String waiterId) {
        this.waiterId = waiterId;
    }

    public String getWaiterName() {
        return waiterName;
    }

    public void setWaiterName(String waiterName) {
        this.waiterName = waiterName;
    }
}
