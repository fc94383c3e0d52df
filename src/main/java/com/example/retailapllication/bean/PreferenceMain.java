/*
 * Top-level reply holding a "data" list of PreferenceResponse items and a numeric statusCode, both
 * filled by Gson from the keys named in SerializedName.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PreferenceMain {

    @SerializedName("data")
    @Expose
    private List<PreferenceResponse> data;

    /**
     * Null when the reply has no statusCode key, so compare with equals or check for null before
     * unboxing.
     */
    @SerializedName("statusCode")
    @Expose
    private Integer statusCode;

    public List<PreferenceResponse> getData() {
        return data;
    }

    public void setData(List<PreferenceResponse> data) {
        this.data = data;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }
}
