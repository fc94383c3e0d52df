/*
 * Gson-mapped transaction request with a cashier id, a requestBody string, msgType, pType and a
 * demo flag. jsonToString serializes it through JsonUtils.
 */
package com.pos.poslib.model;

import com.google.gson.annotations.SerializedName;
import com.pos.poslib.utils.JsonUtils;

public class TransactionRequest {
    @SerializedName("cashierId")
    public String cashierId;
    /**
     * requestBody is a plain string, so any nested payload travels as text and is escaped inside
     * this JSON.
     */
    @SerializedName("requestBody")
    public String requestBody;
    @SerializedName("msgType")
    public int msgType;
    /**
     * The accessors are getPType and setPType, so bean-based tools see a property named PType,
     * while the JSON key stays pType.
     */
    @SerializedName("pType")
    public int pType;
    /**
     * Defaults to false, so a request is non-demo unless setDemoMode(true) is called.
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

    public String getRequestBody() {
        return requestBody;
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

    public void setRequestBody(String requestBody) {
        this.requestBody = requestBody;
    }

    public String jsonToString(){
        return JsonUtils.fromJsonToString(this);
    }
}
