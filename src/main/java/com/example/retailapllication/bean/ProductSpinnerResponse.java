/*
 * One spinner option mapped from ActiveStatus, ConfigId, ConfigName and TypeId; it has the same
 * keys as ProductCatSpinnerResponse plus TypeId.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductSpinnerResponse {

    /**
     * ActiveStatus is kept as a string, so any status check compares text.
     */
    @SerializedName("ActiveStatus")
    @Expose
    private String activeStatus;

    @SerializedName("ConfigId")
    @Expose
    private Integer configId;

    @SerializedName("ConfigName")
    @Expose
    private String configName;

    /**
     * TypeId is a boxed Integer and is null when absent, so filtering options by type should
     * compare with equals or check for null rather than unbox.
     */
    @SerializedName("TypeId")
    @Expose
    private Integer typeId;

    public String getActiveStatus() {
        return activeStatus;
    }

    public void setActiveStatus(String activeStatus) {
        this.activeStatus = activeStatus;
    }

    public Integer getConfigId() {
        return configId;
    }

    public void setConfigId(Integer configId) {
        this.configId = configId;
    }

    public String getConfigName() {
        return configName;
    }

    public void setConfigName(String configName) {
        this.configName = configName;
    }

    public Integer getTypeId() {
        return typeId;
    }

    public void setTypeId(Integer typeId) {
        this.typeId = typeId;
    }
}
