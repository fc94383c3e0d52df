/*
 * Describes one payment mode as Gson maps it: an active flag, card type, mode and option ids,
 * names, and a nested list of MethodDetail rows. All values are stored as received; nothing is
 * computed or checked in this class. Any field whose key is absent stays null, including the
 * nested list.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PaymentModeDetail {

    /**
     * Kept as a String rather than a boolean, so callers compare it against whatever values the
     * server sends.
     */
    @SerializedName("ActiveStatus")
    @Expose
    private String activeStatus;

    @SerializedName("CardType")
    @Expose
    private String cardType;

    /**
     * The nested array is parsed into MethodDetail objects; null rather than empty when the key is
     * missing.
     */
    @SerializedName("MethodDetails")
    @Expose
    private List<MethodDetail> methodDetails;

    /**
     * Two ids sit side by side with different types: ModeId is a boxed Integer while PaymentModeId
     * is a String, so they cannot be compared without conversion.
     */
    @SerializedName("ModeId")
    @Expose
    private Integer modeId;

    @SerializedName("ModeName")
    @Expose
    private String modeName;

    @SerializedName("PaymentModeId")
    @Expose
    private String paymentModeId;

    /**
     * Boxed Integer; a missing key leaves null, and unboxing it throws NullPointerException.
     */
    @SerializedName("PaymentOptionId")
    @Expose
    private Integer paymentOptionId;

    @SerializedName("PayOpt")
    @Expose
    private String payOpt;

    public String getActiveStatus() {
        return activeStatus;
    }

    public void setActiveStatus(String activeStatus) {
        this.activeStatus = activeStatus;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public List<MethodDetail> getMethodDetails() {
        return methodDetails;
    }

    public void setMethodDetails(List<MethodDetail> methodDetails) {
        this.methodDetails = methodDetails;
    }

    public Integer getModeId() {
        return modeId;
    }

    public void setModeId(Integer modeId) {
        this.modeId = modeId;
    }

    public String getModeName() {
        return modeName;
    }

    public void setModeName(String modeName) {
        this.modeName = modeName;
    }

    public String getPaymentModeId() {
        return paymentModeId;
    }

    public void setPaymentModeId(String paymentModeId) {
        this.paymentModeId = paymentModeId;
    }

    public Integer getPaymentOptionId() {
        return paymentOptionId;
    }

    public void setPaymentOptionId(Integer paymentOptionId) {
        this.paymentOptionId = paymentOptionId;
    }

    public String getPayOpt() {
        return payOpt;
    }

    public void setPayOpt(String payOpt) {
        this.payOpt = payOpt;
    }
}
