/*
 * Holds the four string values of an SMS body as mapped by Gson, with plain getters and setters
 * and no formatting or validation.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShareReceiptEmailSMSbody {

    /**
     * A single String, so several numbers, if sent, stay in whatever delimited form the JSON
     * carries. Nothing here splits or checks them.
     */
    @SerializedName("recipientNumbers")
    @Expose
    private String recipientNumbers;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("tpid")
    @Expose
    private String tpid;
    @SerializedName("peid")
    @Expose
    private String peid;

    public String getRecipientNumbers() {
        return recipientNumbers;
    }

    public void setRecipientNumbers(String recipientNumbers) {
        this.recipientNumbers = recipientNumbers;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTpid() {
        return tpid;
    }

    public void setTpid(String tpid) {
        this.tpid = tpid;
    }

    public String getPeid() {
        return peid;
    }

    public void setPeid(String peid) {
        this.peid = peid;
    }

}
