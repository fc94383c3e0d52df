/*
 * Gson-mapped discovery reply giving posIP, posPort, result, slNo, devId and txnType. Unlike the
 * request, it has no jsonToString helper.
 */
package com.pos.poslib.model;

import com.google.gson.annotations.SerializedName;

public class DeviceDiscoveryResponse {

    @SerializedName("posIP")
    public String posIP;
    @SerializedName("posPort")
    public String posPort;
    /**
     * result is free text, and this class defines no success value for it.
     */
    @SerializedName("result")
    public String result;
    @SerializedName("slNo")
    public String slNo;
    @SerializedName("devId")
    public String devId;
    /**
     * A key missing from the JSON leaves txnType at 0 and strings null, so callers must handle
     * those defaults.
     */
    @SerializedName("txnType")
    public int txnType;

    public String getDevId() {
        return devId;
    }

    public String getPosIP() {
        return posIP;
    }

    public String getPosPort() {
        return posPort;
    }

    public String getResult() {
        return result;
    }

    public String getSlNo() {
        return slNo;
    }

    public int getTxnType() {
        return txnType;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public void setPosIP(String posIP) {
        this.posIP = posIP;
    }

    public void setPosPort(String posPort) {
        this.posPort = posPort;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setSlNo(String slNo) {
        this.slNo = slNo;
    }

    public void setTxnType(int txnType) {
        this.txnType = txnType;
    }

}
