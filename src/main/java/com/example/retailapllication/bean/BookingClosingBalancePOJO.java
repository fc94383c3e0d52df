/*
 * Holds five nullable Double amounts keyed NetAmount, ReceivedAmount, OverAllCashAmount,
 * OverAllUpiAmount and OverAllCardAmount. Gson matches these keys through @SerializedName when it
 * reads or writes JSON. The accessors only read or replace a field, and no totals are derived or
 * checked.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BookingClosingBalancePOJO {

    /**
     * The field is a boxed Double, so a key that is missing from the JSON or sent as null leaves
     * it null. Unboxing that null in arithmetic throws NullPointerException.
     */
    @SerializedName("NetAmount")
    @Expose
    private Double netAmount;
    @SerializedName("ReceivedAmount")
    @Expose
    private Double receivedAmount;
    @SerializedName("OverAllCashAmount")
    @Expose
    private Double overAllCashAmount;
    /**
     * The three OverAll amounts are stored independently, and nothing here makes them add up to
     * ReceivedAmount or NetAmount.
     */
    @SerializedName("OverAllUpiAmount")
    @Expose
    private Double overAllUpiAmount;
    @SerializedName("OverAllCardAmount")
    @Expose
    private Double overAllCardAmount;

    public Double getNetAmount() {
        return netAmount;
    }

    public void setNetAmount(Double netAmount) {
        this.netAmount = netAmount;
    }

    public Double getReceivedAmount() {
        return receivedAmount;
    }

    public void setReceivedAmount(Double receivedAmount) {
        this.receivedAmount = receivedAmount;
    }

    public Double getOverAllCashAmount() {
        return overAllCashAmount;
    }

    public void setOverAllCashAmount(Double overAllCashAmount) {
        this.overAllCashAmount = overAllCashAmount;
    }

    public Double getOverAllUpiAmount() {
        return overAllUpiAmount;
    }

    public void setOverAllUpiAmount(Double overAllUpiAmount) {
        this.overAllUpiAmount = overAllUpiAmount;
    }

    public Double getOverAllCardAmount() {
        return overAllCardAmount;
    }

    public void setOverAllCardAmount(Double overAllCardAmount) {
        this.overAllCardAmount = overAllCardAmount;
    }
}
