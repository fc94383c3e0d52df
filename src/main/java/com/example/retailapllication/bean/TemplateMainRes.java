/*
 * One template entry read by Gson, made of three independent lists of ColorDetail,
 * TemplateComponentDetail and FontDetail rows. Each list is built from its own JSON array and is
 * null when that key is absent.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TemplateMainRes {

    @SerializedName("ColorDetail")
    @Expose
    private List<ColorDetail> colorDetail;

    @SerializedName("ComponentDetails")
    @Expose
    private List<TemplateComponentDetail> componentDetails;

    @SerializedName("FontDetail")
    @Expose
    private List<FontDetail> fontDetail;

    public List<ColorDetail> getColorDetail() {
        return colorDetail;
    }

    public void setColorDetail(List<ColorDetail> colorDetail) {
        this.colorDetail = colorDetail;
    }

    public List<TemplateComponentDetail> getComponentDetails() {
        return componentDetails;
    }

    public void setComponentDetails(List<TemplateComponentDetail> componentDetails) {
        this.componentDetails = componentDetails;
    }

    public List<FontDetail> getFontDetail() {
        return fontDetail;
    }

    public void setFontDetail(List<FontDetail> fontDetail) {
        this.fontDetail = fontDetail;
    }
}
