/*
 * Holds one row of sales totals split by payment kind, card, cash, UPI and credit, as an amount
 * with a matching count, together with a date. Gson fills it from JSON, and a list of these rows
 * sits inside individualdateResponce.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Fields are boxed, so any payment kind missing from the JSON reads back as null and not 0; a
 * total across kinds must guard against null before adding.
 */
public class alldatewiseOrderDetail {

    /**
     * Amounts are Double, so sums pick up binary rounding, for example 0.1 plus 0.2 gives
     * 0.30000000000000004.
     */
    @SerializedName("CardAmount")
    @Expose
    private Double cardAmount;
    @SerializedName("CashAmount")
    @Expose
    private Double cashAmount;
    @SerializedName("UpiAmount")
    @Expose
    private Double upiAmount;
    /**
     * Counts are Integer, while amounts are Double, so a count sent as 3.5 fails to parse.
     */
    @SerializedName("CardCount")
    @Expose
    private Integer cardCount;
    @SerializedName("CashCount")
    @Expose
    private Integer cashCount;
    @SerializedName("UpiCount")
    @Expose
    private Integer upiCount;
    @SerializedName("CreditAmount")
    @Expose
    private Double creditAmount;
    @SerializedName("CreditCount")
    @Expose
    private Integer creditCount;
    /**
     * Typed as Object, so Gson keeps whatever token arrives: text stays a String, and a number
     * becomes a Double.
     */
    @SerializedName("Date")
    @Expose
    private Object date;

    public Double getCashAmount() {
        return cashAmount;
    }

    public void setCashAmount(Double cashAmount) {
        this.cashAmount = cashAmount;
    }

    public Integer getCashCount() {
        return cashCount;
    }

    public void setCashCount(Integer cashCount) {
        this.cashCount = cashCount;
    }

    public Double getUpiAmount() {
        return upiAmount;
    }

    public void setUpiAmount(Double upiAmount) {
        this.upiAmount = upiAmount;
    }

    public Integer getUpiCount() {
        return upiCount;
    }

    public void setUpiCount(Integer upiCount) {
        this.upiCount = upiCount;
    }

    public Double getCardAmount() {
        return cardAmount;
    }

    public void setCardAmount(Double cardAmount) {
        this.cardAmount = cardAmount;
    }

    public Integer getCardCount() {
        return cardCount;
    }

    public void setCardCount(Integer cardCount) {
        this.cardCount = cardCount;
    }

    public Double getCreditAmount() {
        return creditAmount;
    }

    public void setCreditAmount(Double creditAmount) {
        this.creditAmount = creditAmount;
    }

    public Integer getCreditCount() {
        return creditCount;
    }

    public void setCreditCount(Integer creditCount) {
        this.creditCount = creditCount;
    }

    public Object getDate() {
        return date;
    }

    public void setDate(Object date) {
        this.date = date;
    }

}
