/*
 * Holds one color-theme record as Gson reads or writes it: each field carries the JSON key it maps
 * to, and the getters and setters only read and assign the field with no checks. Integer ids and
 * String colors and dates are kept exactly as received, so nothing here parses a color or a date,
 * and a key absent from the JSON leaves its field null.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ColorDetail {

    @SerializedName("ColorId")
    @Expose
    private Integer colorId;
    @SerializedName("SessionId")
    @Expose
    private Integer sessionId;
    @SerializedName("OptionId")
    @Expose
    private Integer optionId;
    /**
     * The color fields are plain Strings with no format check here, so a caller that needs a
     * numeric color must parse them itself.
     */
    @SerializedName("OverallBackgroundColor")
    @Expose
    private String overallBackgroundColor;
    @SerializedName("ThemeName")
    @Expose
    private String themeName;
    @SerializedName("ActiveStatus")
    @Expose
    private String activeStatus;
    @SerializedName("CreatedBy")
    @Expose
    private Integer createdBy;
    /**
     * CreatedDate is kept as the raw String from the JSON, and no date format is enforced.
     */
    @SerializedName("CreatedDate")
    @Expose
    private String createdDate;
    @SerializedName("SessionName")
    @Expose
    private String sessionName;
    @SerializedName("FontColor")
    @Expose
    private String fontColor;
    @SerializedName("BackgroundColor")
    @Expose
    private String backgroundColor;
    public Integer getColorId() {
        return colorId;
    }

    public void setColorId(Integer colorId) {
        this.colorId = colorId;
    }
    public Integer getSessionId() {
        return sessionId;
    }

    public void setSessionId(Integer sessionId) {
        this.sessionId = sessionId;
    }


    public Integer getOptionId() {
        return optionId;
    }

    public void setOptionId(Integer optionId) {
        this.optionId = optionId;
    }


    public String getOverallBackgroundColor() {
        return overallBackgroundColor;
    }

    public void setOverallBackgroundColor(String overallBackgroundColor) {
        this.overallBackgroundColor = overallBackgroundColor;
    }


    public String getThemeName() {
        return themeName;
    }

    public void setThemeName(String themeName) {
        this.themeName = themeName;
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
    public String getFontColor() {
        return fontColor;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }


    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

}
