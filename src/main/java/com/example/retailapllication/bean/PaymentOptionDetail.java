/*
 * Holds one entry of the OptionDetails list of a PaymentDetail as Gson maps it, with its option
 * ids, OptionName, ActiveStatus text and a nested ModeDetails list. The PaymentFlowId key also
 * appears on PaymentDetail, but no code here links the two values.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PaymentOptionDetail {
    @SerializedName("PaymentFlowId")
    @Expose
    private Integer paymentFlowId;
    @SerializedName("PaymentOptionId")
    @Expose
    private Integer paymentOptionId;
    @SerializedName("OptionId")
    @Expose
    private Integer optionId;
    @SerializedName("OptionName")
    @Expose
    private String optionName;
    @SerializedName("ActiveStatus")
    @Expose
    private String activeStatus;
    /**
     * Same rule as OptionDetails in PaymentDetail: an absent key leaves null, a JSON null leaves
     * null, and an empty array gives an empty list, so callers must test for null before looping.
     */
    @SerializedName("ModeDetails")
    @Expose
    private List<PaymentModeDetail> modeDetails = null;

    public Integer getPaymentFlowId() {
        return paymentFlowId;
    }

    public void setPaymentFlowId(Integer paymentFlowId) {
        this.paymentFlowId = paymentFlowId;
    }

    public Integer getPaymentOptionId() {
        return paymentOptionId;
    }

    public void setPaymentOptionId(Integer paymentOptionId) {
        this.paymentOptionId = paymentOptionId;
    }

    public Integer getOptionId() {
        return optionId;
    }

    public void setOptionId(Integer optionId) {
        this.optionId = optionId;
    }

    public String getOptionName() {
        return optionName;
    }

    public void setOptionName(String optionName) {
        this.optionName = optionName;
    }

    public String getActiveStatus() {
        return activeStatus;
    }

    public void setActiveStatus(String activeStatus) {
        this.activeStatus = activeStatus;
    }

    public List<PaymentModeDetail> getModeDetails() {
        return modeDetails;
    }

    public void setModeDetails(List<PaymentModeDetail> modeDetails) {
        this.modeDetails = modeDetails;
    }

}
