/*
 * Envelope of a transaction-status reply: a response code and message, a reference id, and a list
 * of GetCloudBasedTxnStatusMainRes entries under TransactionData. Gson fills each field by its key
 * and the getters return them unchanged.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetCloudBasedTxnStatusMainGet {

    @SerializedName("ResponseCode")
    @Expose
    private Integer responseCode;
    @SerializedName("ResponseMessage")
    @Expose
    private String responseMessage;
    /**
     * Held as Integer, so a reference number outside the int range makes Gson fail the whole
     * parse.
     */
    @SerializedName("PlutusTransactionReferenceID")
    @Expose
    private Integer plutusTransactionReferenceID;
    /**
     * Stays null when TransactionData is absent; the getter returns this same list, so edits to it
     * change this object.
     */
    @SerializedName("TransactionData")
    @Expose
    private List<GetCloudBasedTxnStatusMainRes> transactionData = null;

    public Integer getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(Integer responseCode) {
        this.responseCode = responseCode;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    public Integer getPlutusTransactionReferenceID() {
        return plutusTransactionReferenceID;
    }

    public void setPlutusTransactionReferenceID(Integer plutusTransactionReferenceID) {
        this.plutusTransactionReferenceID = plutusTransactionReferenceID;
    }

    public List<GetCloudBasedTxnStatusMainRes> getTransactionData() {
        return transactionData;
    }

    public void setTransactionData(List<GetCloudBasedTxnStatusMainRes> transactionData) {
        this.transactionData = transactionData;
    }

}
