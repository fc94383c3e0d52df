/*
 * Gson data holder with the same five JSON keys, field types and plain accessors as the cart
 * response. Each capitalised key is mapped onto a camel-case field, and @Expose lets Gson both
 * read and write the field when non-exposed fields are excluded.
 */
package com.example.retailapllication;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseOrderPage {
    @SerializedName("ComponentId")
    @Expose
    private Integer componentId;
    @SerializedName("SessionId")
    @Expose
    private Integer sessionId;
    @SerializedName("SessionName")
    @Expose
    private String sessionName;
    @SerializedName("ComponentName")
    @Expose
    private String componentName;
    /**
     * ActiveStatus is kept as the raw String from the JSON. It is not parsed into a boolean or
     * enum, so callers compare the text themselves.
     */
    @SerializedName("ActiveStatus")
    @Expose
    private String activeStatus;

    public Integer getComponentId() {
        return componentId;
    }

    public void setComponentId(Integer componentId) {
        this.componentId = componentId;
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

    public String getComponentName() {
        return componentName;
    }

    public void setComponentName(String componentName) {
        this.componentName = componentName;
    }

    public String getActiveStatus() {
        return activeStatus;
    }

    public void setActiveStatus(String activeStatus) {
        this.activeStatus = activeStatus;
    }

}
