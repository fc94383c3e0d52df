/*
 * Carries a device configuration record bound by Gson, mapping each JSON key named in
 * @SerializedName to a boxed field. The fields are read and written through plain accessors with
 * no validation.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeviceConfigDetail {

    @SerializedName("DeviceConfigId")
    @Expose
    private Integer deviceConfigId;
    @SerializedName("ClientId")
    @Expose
    private Integer clientId;
    @SerializedName("StoreId")
    @Expose
    private Integer storeId;
    @SerializedName("SecurityToken")
    @Expose
    private String securityToken;
    /**
     * Kept as a String, so the value is held exactly as the JSON text and is never parsed as a
     * number.
     */
    @SerializedName("IMEI")
    @Expose
    private String imei;
    /**
     * This is a boxed Integer, so a key that is absent or null yields null here. Any arithmetic on
     * the minutes value needs a null check before unboxing.
     */
    @SerializedName("AutoCancelDurationInMinutes")
    @Expose
    private Integer autoCancelDurationInMinutes;
    /**
     * UniqueId is declared after the other keys but its accessors come first. Order makes no
     * difference to Gson, which matches fields by key name only.
     */
    @SerializedName("UniqueId")
    @Expose
    private Integer uniqueId;
    @SerializedName("ActiveStatus")
    @Expose
    private String activeStatus;

    public Integer getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(Integer uniqueId) {
        this.uniqueId = uniqueId;
    }

    public Integer getDeviceConfigId() {
        return deviceConfigId;
    }

    public void setDeviceConfigId(Integer deviceConfigId) {
        this.deviceConfigId = deviceConfigId;
    }

    public Integer getClientId() {
        return clientId;
    }

    public void setClientId(Integer clientId) {
        this.clientId = clientId;
    }

    public Integer getStoreId() {
        return storeId;
    }

    public void setStoreId(Integer storeId) {
        this.storeId = storeId;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public Integer getAutoCancelDurationInMinutes() {
        return autoCancelDurationInMinutes;
    }

    public void setAutoCancelDurationInMinutes(Integer autoCancelDurationInMinutes) {
        this.autoCancelDurationInMinutes = autoCancelDurationInMinutes;
    }

    public String getActiveStatus() {
        return activeStatus;
    }

    public void setActiveStatus(String activeStatus) {
        this.activeStatus = activeStatus;
    }

}
