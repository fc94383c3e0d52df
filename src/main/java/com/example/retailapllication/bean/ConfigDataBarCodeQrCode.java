package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ConfigDataBarCodeQrCode {

    @SerializedName("CodeType")
    @Expose
    private String codeType;

    @SerializedName("OptionIds")
    @Expose
    private List<Integer> optionIds;

    @SerializedName("OptionNames")
    @Expose
    private List<String> optionNames;

    @SerializedName("PositionLR")
    @Expose
    private String positionLR;

    @SerializedName("PositionTBC")
    @Expose
    private String positionTBC;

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

    public List<Integer> getOptionIds() {
        return optionIds;
    }

    public void setOptionIds(List<Integer> optionIds) {
        this.optionIds = optionIds;
    }

    public List<String> getOptionNames() {
        return optionNames;
    }

    public void setOptionNames(List<String> optionNames) {
        this.optionNames = optionNames;
    }

    public String getPositionLR() {
        return positionLR;
    }

    public void setPositionLR(String positionLR) {
        this.positionLR = positionLR;
    }

    public String getPositionTBC() {
        return positionTBC;
    }

    public void setPositionTBC(String positionTBC) {
        this.positionTBC = positionTBC;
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
