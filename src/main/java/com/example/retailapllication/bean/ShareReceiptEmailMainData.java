/*
 * Groups the parts of a reply that Gson maps from JSON: two typed lists, a nested SMS body object,
 * plain strings, and the statusCode, response and UniqueId values. Getters return the stored
 * references, not copies. A caller that changes a returned list therefore changes this object's
 * list.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShareReceiptEmailMainData {

    @SerializedName("userData")
    @Expose
    private List<ShareReceiptEmailUserDatum> userData;
    @SerializedName("messageTemplatesList")
    @Expose
    private List<ShareReceiptEmailMessageTemplates> messageTemplatesList;
    @SerializedName("UserMail")
    @Expose
    private String userMail;
    @SerializedName("PaymentStatus")
    @Expose
    private String paymentStatus;
    /**
     * A nested object. Gson builds a ShareReceiptEmailSMSbody from the JSON object under this key,
     * and leaves the field null when the key is absent or null.
     */
    @SerializedName("SMSbody")
    @Expose
    private ShareReceiptEmailSMSbody sMSbody;
    @SerializedName("statusCode")
    @Expose
    private Integer statusCode;
    @SerializedName("response")
    @Expose
    private String response;
    /**
     * Boxed Integer that is null when UniqueId is missing, so unboxing it without a check throws
     * NullPointerException.
     */
    @SerializedName("UniqueId")
    @Expose
    private Integer uniqueId;

    public Integer getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public Integer getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(Integer uniqueId) {
        this.uniqueId = uniqueId;
    }

    /**
     * Returns the list Gson created, which is null rather than empty when userData is absent from
     * the JSON.
     */
    public List<ShareReceiptEmailUserDatum> getUserData() {
        return userData;
    }

    public void setUserData(List<ShareReceiptEmailUserDatum> userData) {
        this.userData = userData;
    }

    public List<ShareReceiptEmailMessageTemplates> getMessageTemplatesList() {
        return messageTemplatesList;
    }

    public void setMessageTemplatesList(List<ShareReceiptEmailMessageTemplates> messageTemplatesList) {
        this.messageTemplatesList = messageTemplatesList;
    }

    public String getUserMail() {
        return userMail;
    }

    public void setUserMail(String userMail) {
        this.userMail = userMail;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public ShareReceiptEmailSMSbody getSMSbody() {
        return sMSbody;
    }

    public void setSMSbody(ShareReceiptEmailSMSbody sMSbody) {
        this.sMSbody = sMSbody;
    }


}
