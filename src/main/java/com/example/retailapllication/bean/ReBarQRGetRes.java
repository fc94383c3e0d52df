/*
 * Middle level of the template response: one record whose "TemplateDetails" array becomes a list
 * of ReBarQRGetTemplateDetail, null when the key is absent.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReBarQRGetRes {

    @SerializedName("TemplateDetails")
    @Expose
    private List<ReBarQRGetTemplateDetail> templateDetails;

    public List<ReBarQRGetTemplateDetail> getTemplateDetails() {
        return templateDetails;
    }

    public void setTemplateDetails(List<ReBarQRGetTemplateDetail> templateDetails) {
        this.templateDetails = templateDetails;
    }
}
