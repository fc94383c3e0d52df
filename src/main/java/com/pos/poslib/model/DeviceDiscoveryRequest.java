/*
 * Gson-mapped discovery request carrying ecrIP, ecrPort, a controller id and a transaction type.
 * jsonToString serializes it through JsonUtils.
 */
package com.pos.poslib.model;

import com.google.gson.annotations.SerializedName;
import com.pos.poslib.utils.JsonUtils;

public class DeviceDiscoveryRequest {

    /**
     * Each SerializedName repeats its field name, so renaming a field keeps the same JSON key.
     */
    @SerializedName("ecrIP")
    public String ecrIP;
    @SerializedName("ecrPort")
    public String ecrPort;
    @SerializedName("posControllerId")
    public String posControllerId;
    /**
     * No allowed values are defined here; an unset txnType is sent as 0.
     */
    @SerializedName("txnType")
    public int txnType;

    public String getEcrIP() {
        return ecrIP;
    }

    public String getEcrPort() {
        return ecrPort;
    }

    public String getPosControllerId() {
        return posControllerId;
    }

    public int getTxnType() {
        return txnType;
    }

    public void setEcrIP(String ecrIP) {
        this.ecrIP = ecrIP;
    }

    public void setEcrPort(String ecrPort) {
        this.ecrPort = ecrPort;
    }

    public void setPosControllerId(String posControllerId) {
        this.posControllerId = posControllerId;
    }

    public void setTxnType(int txnType) {
        this.txnType = txnType;
    }

    public String jsonToString(){
        return JsonUtils.fromJsonToString(this);
    }
}
