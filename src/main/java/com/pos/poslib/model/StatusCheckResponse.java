/*
 * Gson-mapped status reply reporting slNo, whether the pay app is active, and msgType.
 * jsonToString serializes it through JsonUtils.
 */
package com.pos.poslib.model;

import com.google.gson.annotations.SerializedName;
import com.pos.poslib.utils.JsonUtils;

public class StatusCheckResponse {
    @SerializedName("slNo")
    public String slNo;
    /**
     * The JSON key keeps the "is" prefix while the accessors are isPayAppActive and
     * setPayAppActive, so the annotation alone fixes the key.
     */
    @SerializedName("isPayAppActive")
    public boolean isPayAppActive;
    @SerializedName("msgType")
    public int msgType;

    public int getMsgType() {
        return msgType;
    }

    public String getSlNo() {
        return slNo;
    }

    public boolean isPayAppActive() {
        return isPayAppActive;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setPayAppActive(boolean payAppActive) {
        isPayAppActive = payAppActive;
    }

    public void setSlNo(String slNo) {
        this.slNo = slNo;
    }

    public String jsonToString(){
        return JsonUtils.fromJsonToString(this);
    }

    public StatusCheckResponse() {
    }
}
