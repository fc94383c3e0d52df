/*
 * Gson envelope holding a list of TemplateMainRes under "data", a layout name string and a boxed
 * statusCode. The status is null when its key is missing, and == between two Integer objects
 * compares identity rather than value.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TemplateMainGet {

    @SerializedName("data")
    @Expose
    private List<TemplateMainRes> data;

    @SerializedName("LayoutName")
    @Expose
    private String layoutName;

    @SerializedName("statusCode")
    @Expose
    private Integer statusCode;

    public List<TemplateMainRes> getData() {
        return data;
    }

    public void setData(List<TemplateMainRes> data) {
        this.data = data;
    }

    public String getLayoutName() {
        return layoutName;
    }

    public void setLayoutName(String layoutName) {
        this.layoutName = layoutName;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }
}
