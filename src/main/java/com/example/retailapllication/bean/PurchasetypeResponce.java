/*
 * Holds one type record that Gson fills from JSON: type and config ids and names, numeric and
 * alphanumeric ids, an icon string and an active status. Every field is tied to the capitalised
 * key in its @SerializedName, and the getters and setters pass values through unchanged. Keys and
 * field types match PurchasetaxResponce exactly.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class PurchasetypeResponce {
    /**
     * A free-form String; no accepted values are enforced here.
     */
    @SerializedName("ActiveStatus")
    @Expose
    private String activeStatus;
    @SerializedName("AlphaNumFId")
    @Expose
    private String alphaNumFId;
    @SerializedName("ConfigId")
    @Expose
    private Integer configId;
    @SerializedName("ConfigName")
    @Expose
    private String configName;
    @SerializedName("NumFId")
    @Expose
    private Integer numFId;
    @SerializedName("SmallIcon")
    @Expose
    private String smallIcon;
    /**
     * Boxed Integer, so an absent TypeId stays null and unboxing it throws NullPointerException.
     */
    @SerializedName("TypeId")
    @Expose
    private Integer typeId;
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

    public Integer getNumFId() {
        return numFId;
    }

    public void setNumFId(Integer numFId) {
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
