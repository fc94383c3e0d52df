/*
 * Describes one payment method entry that Gson reads from JSON. MethodId and CardName bind to
 * typed fields. DataAcceptedAt and Status are Object, so their runtime type follows the JSON
 * value: a number becomes a Double, text a String, an object a map. Missing keys leave fields
 * null.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MethodDetail {

    @SerializedName("MethodId")
    @Expose
    private Integer methodId;
    @SerializedName("CardName")
    @Expose
    private String cardName;
    @SerializedName("DataAcceptedAt")
    @Expose
    private Object dataAcceptedAt;
    @SerializedName("Status")
    @Expose
    private Object status;

    public Integer getMethodId() {
        return methodId;
    }

    public void setMethodId(Integer methodId) {
        this.methodId = methodId;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public Object getDataAcceptedAt() {
        return dataAcceptedAt;
    }

    public void setDataAcceptedAt(Object dataAcceptedAt) {
        this.dataAcceptedAt = dataAcceptedAt;
    }

    public Object getStatus() {
        return status;
    }

    public void setStatus(Object status) {
        this.status = status;
    }

}
