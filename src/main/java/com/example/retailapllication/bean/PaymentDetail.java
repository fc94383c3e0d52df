/*
 * Holds one entry of the PaymentDetails list in PaymentOptionResponse as Gson maps it, with its
 * ids, FlowName and ActiveStatus text plus a nested OptionDetails list of PaymentOptionDetail
 * entries. The accessors only store and return values.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PaymentDetail {
    @SerializedName("PaymentPreferenceId")
    @Expose
    private Integer paymentPreferenceId;
    @SerializedName("PaymentFlowId")
    @Expose
    private Integer paymentFlowId;
    @SerializedName("FlowId")
    @Expose
    private Integer flowId;
    @SerializedName("FlowName")
    @Expose
    private String flowName;
    /**
     * Kept as text; nothing here interprets it, so any filtering on active entries is left to
     * callers.
     */
    @SerializedName("ActiveStatus")
    @Expose
    private String activeStatus;
    /**
     * When OptionDetails is absent from the JSON the getter returns null rather than an empty
     * list, so iteration needs a null check; an empty JSON array gives an empty list.
     */
    @SerializedName("OptionDetails")
    @Expose
    private List<PaymentOptionDetail> optionDetails = null;

    public Integer getPaymentPreferenceId() {
        return paymentPreferenceId;
    }

    public void setPaymentPreferenceId(Integer paymentPreferenceId) {
        this.paymentPreferenceId = paymentPreferenceId;
    }

    public Integer getPaymentFlowId() {
        return paymentFlowId;
    }

    public void setPaymentFlowId(Integer paymentFlowId) {
        this.paymentFlowId = paymentFlowId;
    }

    public Integer getFlowId() {
        return flowId;
    }

    public void setFlowId(Integer flowId) {
        this.flowId = flowId;
    }

    public String getFlowName() {
        return flowName;
    }

    public void setFlowName(String flowName) {
        this.flowName = flowName;
    }

    public String getActiveStatus() {
        return activeStatus;
    }

    public void setActiveStatus(String activeStatus) {
        this.activeStatus = activeStatus;
    }

    public List<PaymentOptionDetail> getOptionDetails() {
        return optionDetails;
    }

    public void setOptionDetails(List<PaymentOptionDetail> optionDetails) {
        this.optionDetails = optionDetails;
    }

}
