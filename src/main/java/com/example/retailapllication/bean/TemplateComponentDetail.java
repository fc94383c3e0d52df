/*
 * Holds one template component decoded by Gson: its id, name and session fields, plus a nested
 * list of TemplateFieldDetail items read from the FieldDetails array.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TemplateComponentDetail {

    @SerializedName("TemplateComponentId")
    @Expose
    private Integer templateComponentId;
    @SerializedName("ComponentName")
    @Expose
    private String componentName;
    @SerializedName("SessionId")
    @Expose
    private Integer sessionId;
    @SerializedName("SessionName")
    @Expose
    private String sessionName;
    /**
     * Starts as null and stays null when the JSON has no FieldDetails key, so callers must check
     * for null rather than expect an empty list.
     */
    @SerializedName("FieldDetails")
    @Expose
    private List<TemplateFieldDetail> fieldDetails = null;

    public Integer getTemplateComponentId() {
        return templateComponentId;
    }

    public void setTemplateComponentId(Integer templateComponentId) {
        this.templateComponentId = templateComponentId;
    }

    public String getComponentName() {
        return componentName;
    }

    public void setComponentName(String componentName) {
        this.componentName = componentName;
    }

    public Integer getSessionId() {
        return sessionId;
    }

    public void setSessionId(Integer sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionName() {
        return sessionName;
    }

    public void setSessionName(String sessionName) {
        this.sessionName = sessionName;
    }

    public List<TemplateFieldDetail> getFieldDetails() {
        return fieldDetails;
    }

    /**
     * Stores the given list itself, not a copy, so later changes the caller makes to that list
     * show through getFieldDetails.
     */
    public void setFieldDetails(List<TemplateFieldDetail> fieldDetails) {
        this.fieldDetails = fieldDetails;
    }

}
