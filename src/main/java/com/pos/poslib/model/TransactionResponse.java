/*
 * Gson-mapped transaction reply with a response code, message and body, plus the same msgType,
 * cashierId, pType and isDemoMode fields as TransactionRequest. jsonToString serializes it through
 * JsonUtils.
 */
package com.pos.poslib.model;

import com.google.gson.annotations.SerializedName;
import com.pos.poslib.utils.JsonUtils;

public class TransactionResponse {
    /**
     * responseCode is a string, so codes compare as text, and this class defines no success code.
     */
    @SerializedName("responseCode")
    public String responseCode;
    @SerializedName("responseMessage")
    public String responseMessage;
    /**
     * responseBody is kept as a single string, and any structure inside it is not parsed by this
     * class.
     */
    @SerializedName("responseBody")
    public String responseBody;
    @SerializedName("msgType")
    public int msgType;
    @SerializedName("cashierId")
    public String cashierId;
    @SerializedName("pType")
    public int pType;
    /**
     * Keys missing from the JSON leave defaults: null strings, 0 for msgType and pType, and false
     * here.
     */
    @SerializedName("isDemoMode")
    public boolean isDemoMode;

    public String getCashierId() {
        return cashierId;
    }

    public int getMsgType() {
        return msgType;
    }

    public int getPType() {
        return pType;
    }

    public String getResponseBody() {
        return responseBody;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public boolean isDemoMode() {
        return isDemoMode;
    }

    public void setCashierId(String cashierId) {
        this.cashierId = cashierId;
    }

    public void setDemoMode(boolean demoMode) {
        isDemoMode = demoMode;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setPType(int pType) {
        this.pType = pType;
    }

    public void setResponseBody(String responseBody) {
        this.responseBody = responseBody;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    public String jsonToString(){
        return JsonUtils.fromJsonToString(this);
    }
}
