/*
 * One tip record read by Gson: the sale's date and id as strings and its tip amount as a boxed
 * Double.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TipsDetail {

    @SerializedName("SalesDate")
    @Expose
    private String salesDate;

    @SerializedName("SalesId")
    @Expose
    private String salesId;

    /**
     * Null when TipsAmount is missing; summing these amounts without a null check throws on
     * unboxing.
     */
    @SerializedName("TipsAmount")
    @Expose
    private Double tipsAmount;

    public String getSalesDate() {
        return salesDate;
    }

    public void setSalesDate(String salesDate) {
        this.salesDate = salesDate;
    }

    public String getSalesId() {
        return salesId;
    }

    public void setSalesId(String salesId) {
        this.salesId = salesId;
    }

    public Double getTipsAmount() {
        return tipsAmount;
    }

    public void setTipsAmount(Double tipsAmount) {
        this.tipsAmount = tipsAmount;
    }
}
