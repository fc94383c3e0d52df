/*
 * One id and name pair read by Gson from the keys ConfigId and ConfigName. The id is a boxed
 * Integer, so it is null when the key is missing and must be checked before it is unboxed.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Upispinnerresponse {

    @SerializedName("ConfigId")
    @Expose
    private Integer configId;

    @SerializedName("ConfigName")
    @Expose
    private String configName;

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
}
