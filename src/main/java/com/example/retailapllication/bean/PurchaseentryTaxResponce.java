/*
 * Holds one configuration entry from a response, made of type and config ids and names, two
 * identifiers, an icon reference and a status, as Gson fills it. The accessors only store and
 * return fields, with no validation or conversion.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PurchaseentryTaxResponce {

    /**
     * Boxed Integer ids stay null when the key is absent, so unboxing TypeId or ConfigId into an
     * int throws NullPointerException in that case.
     */
    @SerializedName("TypeId")
    @Expose
    private Integer typeId;
    @SerializedName("ConfigId")
    @Expose
    private Integer configId;
    @SerializedName("ConfigName")
    @Expose
    private String configName;
    /**
     * AlphaNumFId is a String, but NumFId below is typed Object, so the two are read differently
     * even though both are identifiers.
     */
    @SerializedName("AlphaNumFId")
    @Expose
    private String alphaNumFId;
    /**
     * A numeric NumFId arrives as a Double under Gson's default handling, so 42 reads back as 42.0
     * and a cast to Integer throws ClassCastException.
     */
    @SerializedName("NumFId")
    @Expose
    private Object numFId;
    @SerializedName("SmallIcon")
    @Expose
    private String smallIcon;
    @SerializedName("ActiveStatus")
    @Expose
    private String activeStatus;
    @SerializedName("TypeName")
    @Expose
    private String typeName;

    public Integer getTypeId() {
        return typeId;
    }

    public void setTypeId(Integer typeId) {
        this.typeId = typeId;
    }

    public Integer getConfigId() {
        return configId;
    }

    public void setConfigId(Integer configId) {
        this.configId = configId;
    }

    public String getConfigName() {
        return configName;
    }

    public void setConfigName(String configName) {
        this.configName = configName;
    }

    public String getAlphaNumFId() {
        return alphaNumFId;
    }

    public void setAlphaNumFId(String alphaNumFId) {
        this.alphaNumFId = alphaNumFId;
    }

    public Object getNumFId() {
        return numFId;
    }

    public void setNumFId(Object numFId) {
        this.numFId = numFId;
    }

    public String getSmallIcon() {
        return smallIcon;
    }

    public void setSmallIcon(String smallIcon) {
        this.smallIcon = smallIcon;
    }

    public String getActiveStatus() {
        return activeStatus;
    }

    public void setActiveStatus(String activeStatus) {
        this.activeStatus = activeStatus;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

}
