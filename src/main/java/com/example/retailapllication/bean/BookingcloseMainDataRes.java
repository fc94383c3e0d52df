/*
 * Holds the same five Double amounts under the same JSON keys as BookingClosingBalancePOJO, filled
 * by Gson through @SerializedName and read back through plain accessors. The two classes share no
 * supertype, so moving data from one to the other means copying each field.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BookingcloseMainDataRes {

    /**
     * Each amount is a boxed Double that stays null when its key is absent, so callers must
     * null-check it before doing arithmetic.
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
    @SerializedName("OverAllUpiAmount")
    @Expose
    private Double overAllUpiAmount;
    /**
     * The card, UPI and cash amounts are kept as separate keys, and no sum of them is derived
     * here.
     */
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
