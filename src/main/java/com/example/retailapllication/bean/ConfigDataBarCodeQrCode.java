/*
 * Binds each field to its JSON key so one object can be both read from and written to JSON. App
 * code builds it through the seven-argument constructor, while Gson never calls that constructor
 * and instead sets the fields directly when parsing.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One configured barcode/QR session of the label setup: where the code goes and which options it prints.
 */
public class ConfigDataBarCodeQrCode {

    @SerializedName("SessionId")
    @Expose
    private Integer sessionId;

    @SerializedName("SessionName")
    @Expose
    private String sessionName;

    @SerializedName("CodeType")
    @Expose
    private String codeType;

    /**
     * Serialized under Position although the field is positionLR; the JSON key comes from the
     * annotation, not the Java name.
     */
    @SerializedName("Position")
    @Expose
    private String positionLR;

    /**
     * Likewise serialized under PositionString; swapping the two annotations would swap which
     * value lands in which key.
     */
    @SerializedName("PositionString")
    @Expose
    private String positionTBC;

    /**
     * OptionId and OptionName are two separate lists; nothing here keeps them the same length or
     * in matching order, so a caller pairing index 2 of one with index 2 of the other must make
     * sure both were built together.
     */
    @SerializedName("OptionId")
    @Expose
    private List<Integer> optionIds;

    @SerializedName("OptionName")
    @Expose
    private List<String> optionNames;

    /**
     * Stores the given references as they are, including null, so later changes to a passed-in
     * list show up in this object.
     */
    public ConfigDataBarCodeQrCode(Integer sessionId, String sessionName, String codeType, String positionLR,
                                   String positionTBC, List<Integer> optionIds, List<String> optionNames) {
        this.sessionId = sessionId;
        this.sessionName = sessionName;
        this.codeType = codeType;
        this.positionLR = positionLR;
        this.positionTBC = positionTBC;
        this.optionIds = optionIds;
        this.optionNames = optionNames;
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

    public String getCodeType() {
        return codeType;
    }

    public void setCodeType(String codeType) {
        this.codeType = codeType;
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
}
