/*
 * Gson model of one template detail: its code type, its position as a value and as text, a session
 * id and name, and a list of ComponentOptionsDetail options. Each field has a plain getter and
 * setter and nothing is derived, so a missing key leaves that field null.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReBarQRGetTemplateDetail {

    /**
     * Text code type; any value is stored unchecked.
     */
    @SerializedName("CodeType")
    @Expose
    private String codeType;

    @SerializedName("OptionDetails")
    @Expose
    private List<ComponentOptionsDetail> optionDetails;

    /**
     * Position and positionString are separate keys; setting one never updates the other.
     */
    @SerializedName("Position")
    @Expose
    private String position;

    @SerializedName("PositionString")
    @Expose
    private String positionString;

    /**
     * Boxed Integer, so an absent id is null; unboxing it without a check throws
     * NullPointerException.
     */
    @SerializedName("SessionId")
    @Expose
    private Integer sessionId;

    @SerializedName("SessionName")
    @Expose
    private String sessionName;

    public String getCodeType() {
        return codeType;
    }

    public void setCodeType(String codeType) {
        this.codeType = codeType;
    }

    public List<ComponentOptionsDetail> getOptionDetails() {
        return optionDetails;
    }

    public void setOptionDetails(List<ComponentOptionsDetail> optionDetails) {
        this.optionDetails = optionDetails;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getPositionString() {
        return positionString;
    }

    public void setPositionString(String positionString) {
        this.positionString = positionString;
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
}
