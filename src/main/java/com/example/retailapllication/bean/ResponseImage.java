/*
 * Gson model of one theme and offer record: company name and logo, colours, background and offer
 * images, three offer texts, an offer value and a list of template components. Every field maps to
 * one JSON key and has a plain getter and setter, so nothing is computed or checked, and a key the
 * server omits leaves its field null. The nested list elements are ResponseImageSecond, which adds
 * nothing to ResponseOrderCart.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponseImage {

    /**
     * Stored as the raw string the server sends; nothing here decodes or loads it.
     */
    @SerializedName("BackgroundImg")
    @Expose
    private String backgroundImg;

    /**
     * Text, not an enum, so any value the server sends is accepted as is.
     */
    @SerializedName("ColorType")
    @Expose
    private String colorType;

    @SerializedName("CompLogo")
    @Expose
    private String compLogo;

    @SerializedName("CompName")
    @Expose
    private String compName;

    /**
     * Both colours stay as server text; nothing in this class parses them into a colour.
     */
    @SerializedName("DarkColor")
    @Expose
    private String darkColor;

    @SerializedName("LightColor")
    @Expose
    private String lightColor;

    /**
     * Three separate keys rather than a list; a missing key leaves only its own field null.
     */
    @SerializedName("OfferContent1")
    @Expose
    private String offerContent1;

    @SerializedName("OfferContent2")
    @Expose
    private String offerContent2;

    @SerializedName("OfferContent3")
    @Expose
    private String offerContent3;

    @SerializedName("OfferImg")
    @Expose
    private String offerImg;

    @SerializedName("OfferType")
    @Expose
    private String offerType;

    /**
     * Boxed Double, so an absent value stays null rather than 0.0; unboxing it without a check
     * throws NullPointerException.
     */
    @SerializedName("OfferValue")
    @Expose
    private Double offerValue;

    @SerializedName("SalesType")
    @Expose
    private String salesType;

    /**
     * Null when the key is absent and an empty list for an empty array; the elements inherit all
     * their fields from ResponseOrderCart.
     */
    @SerializedName("TemplateComponentDetails")
    @Expose
    private List<ResponseImageSecond> templateComponentDetails;

    /**
     * Theme name and theme type are independent text fields; nothing here links one to the other.
     */
    @SerializedName("ThemeName")
    @Expose
    private String themeName;

    @SerializedName("ThemeType")
    @Expose
    private String themeType;

    public String getBackgroundImg() {
        return backgroundImg;
    }

    public void setBackgroundImg(String backgroundImg) {
        this.backgroundImg = backgroundImg;
    }

    public String getColorType() {
        return colorType;
    }

    public void setColorType(String colorType) {
        this.colorType = colorType;
    }

    public String getCompLogo() {
        return compLogo;
    }

    public void setCompLogo(String compLogo) {
        this.compLogo = compLogo;
    }

    public String getCompName() {
        return compName;
    }

    public void setCompName(String compName) {
        this.compName = compName;
    }

    public String getDarkColor() {
        return darkColor;
    }

    public void setDarkColor(String darkColor) {
        this.darkColor = darkColor;
    }

    public String getLightColor() {
        return lightColor;
    }

    public void setLightColor(String lightColor) {
        this.lightColor = lightColor;
    }

    public String getOfferContent1() {
        return offerContent1;
    }

    public void setOfferContent1(String offerContent1) {
        this.offerContent1 = offerContent1;
    }

    public String getOfferContent2() {
        return offerContent2;
    }

    public void setOfferContent2(String offerContent2) {
        this.offerContent2 = offerContent2;
    }

    public String getOfferContent3() {
        return offerContent3;
    }

    public void setOfferContent3(String offerContent3) {
        this.offerContent3 = offerContent3;
    }

    public String getOfferImg() {
        return offerImg;
    }

    public void setOfferImg(String offerImg) {
        this.offerImg = offerImg;
    }

    public String getOfferType() {
        return offerType;
    }

    public void setOfferType(String offerType) {
        this.offerType = offerType;
    }

    public Double getOfferValue() {
        return offerValue;
    }

    /**
     * Accepts null, which restores the absent-value state.
     */
    public void setOfferValue(Double offerValue) {
        this.offerValue = offerValue;
    }

    public String getSalesType() {
        return salesType;
    }

    public void setSalesType(String salesType) {
        this.salesType = salesType;
    }

    public List<ResponseImageSecond> getTemplateComponentDetails() {
        return templateComponentDetails;
    }

    public void setTemplateComponentDetails(List<ResponseImageSecond> templateComponentDetails) {
        this.templateComponentDetails = templateComponentDetails;
    }

    public String getThemeName() {
        return themeName;
    }

    public void setThemeName(String themeName) {
        this.themeName = themeName;
    }

    public String getThemeType() {
        return themeType;
    }

    public void setThemeType(String themeType) {
        this.themeType = themeType;
    }
}
