/*
 * Sits at the top of a three-level Gson mapping: it carries app, company and branch ids, an
 * ActiveStatus string, several configuration ids and a PaymentDetails list whose entries hold
 * OptionDetails, which in turn hold ModeDetails. A caller walks getPaymentDetails, then
 * getOptionDetails, then getModeDetails, and any level may be null if its key was missing from the
 * JSON. The accessors only store and return the deserialized values.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PaymentOptionResponse {
    @SerializedName("PaymentPreferenceId")
    @Expose
    private Integer paymentPreferenceId;
    @SerializedName("AppId")
    @Expose
    private Integer appId;
    @SerializedName("CompId")
    @Expose
    private Integer compId;
    @SerializedName("BranchId")
    @Expose
    private Integer branchId;
    @SerializedName("ActiveStatus")
    @Expose
    private String activeStatus;
    /**
     * Gson replaces this null only when the PaymentDetails key is present with an array; a JSON
     * null or a missing key leaves it null.
     */
    @SerializedName("PaymentDetails")
    @Expose
    private List<PaymentDetail> paymentDetails = null;
    /**
     * A String, not an id; nothing here resolves it against the entries in PaymentDetails, so
     * matching it to an option is up to the caller.
     */
    @SerializedName("KioskDefaultOption")
    @Expose
    private String kioskDefaultOption;
    /**
     * This and the two config ids below are stored independently as nullable Integers, so a
     * missing key (null) stays distinguishable from an explicit 0.
     */
    @SerializedName("SalesConfigId")
    @Expose
    private Integer salesConfigId;
    @SerializedName("KioskSalesConfigId")
    @Expose
    private Integer kioskSalesConfigId;
    @SerializedName("PayatCounterConfigId")
    @Expose
    private Integer payatCounterConfigId;

    public Integer getAppId() {
        return appId;
    }

    public void setAppId(Integer appId) {
        this.appId = appId;
    }

    public Integer getCompId() {
        return compId;
    }

    public void setCompId(Integer compId) {
        this.compId = compId;
    }

    public Integer getBranchId() {
        return branchId;
    }

    public void setBranchId(Integer branchId) {
        this.branchId = branchId;
    }

    public Integer getPaymentPreferenceId() {
        return paymentPreferenceId;
    }

    public void setPaymentPreferenceId(Integer paymentPreferenceId) {
        this.paymentPreferenceId = paymentPreferenceId;
    }

    public String getActiveStatus() {
        return activeStatus;
    }

    public void setActiveStatus(String activeStatus) {
        this.activeStatus = activeStatus;
    }

    public List<PaymentDetail> getPaymentDetails() {
        return paymentDetails;
    }

    public void setPaymentDetails(List<PaymentDetail> paymentDetails) {
        this.paymentDetails = paymentDetails;
    }

    public String getKioskDefaultOption() {
        return kioskDefaultOption;
    }

    public void setKioskDefaultOption(String kioskDefaultOption) {
        this.kioskDefaultOption = kioskDefaultOption;
    }

    public Integer getSalesConfigId() {
        return salesConfigId;
    }

    public void setSalesConfigId(Integer salesConfigId) {
        this.salesConfigId = salesConfigId;
    }

    public Integer getKioskSalesConfigId() {
        return kioskSalesConfigId;
    }

    public void setKioskSalesConfigId(Integer kioskSalesConfigId) {
        this.kioskSalesConfigId = kioskSalesConfigId;
    }

    public Integer getPayatCounterConfigId() {
        return payatCounterConfigId;
    }

    public void setPayatCounterConfigId(Integer payatCounterConfigId) {
        this.payatCounterConfigId = payatCounterConfigId;
    }

}
