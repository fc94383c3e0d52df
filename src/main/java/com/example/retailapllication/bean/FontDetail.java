/*
 * A font record tied to a session, read from JSON by Gson with each field bound to its key. Dates
 * and statuses are kept as raw strings, so any parsing or comparison is left to callers.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FontDetail {

    @SerializedName("FontId")
    @Expose
    private Integer fontId;
    @SerializedName("SessionId")
    @Expose
    private Integer sessionId;
    @SerializedName("SessionFont")
    @Expose
    private String sessionFont;
    /**
     * ActiveStatus is a String, not a boolean, so checks must compare its text; this class applies
     * no rule to it.
     */
    @SerializedName("ActiveStatus")
    @Expose
    private String activeStatus;
    @SerializedName("CreatedBy")
    @Expose
    private Integer createdBy;
    /**
     * CreatedDate stays the exact text from the JSON; sorting it as a String follows time order
     * only if the sender's format is fixed-width and most-significant first.
     */
    @SerializedName("CreatedDate")
    @Expose
    private String createdDate;
    @SerializedName("SessionName")
    @Expose
    private String sessionName;

    public Integer getFontId() {
        return fontId;
    }

    public void setFontId(Integer fontId) {
        this.fontId = fontId;
    }

    public Integer getSessionId() {
        return sessionId;
    }

    public void setSessionId(Integer sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionFont() {
        return sessionFont;
    }

    public void setSessionFont(String sessionFont) {
        this.sessionFont = sessionFont;
    }

    public String getActiveStatus() {
        return activeStatus;
    }

    public void setActiveStatus(String activeStatus) {
        this.activeStatus = activeStatus;
    }

    public Integer getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(Integer createdBy) {
        this.createdBy = createdBy;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getSessionName() {
        return sessionName;
    }

    public void setSessionName(String sessionName) {
        this.sessionName = sessionName;
    }

}
