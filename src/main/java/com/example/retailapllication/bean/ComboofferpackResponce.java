/*
 * Describes one combo entry: its id, name, status, validity window and a nested list of
 * ComboInwardDetail rows, all read by Gson from capitalised JSON keys.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ComboofferpackResponce {

    @SerializedName("ActiveStatus")
    @Expose
    private String activeStatus;

    @SerializedName("ComboId")
    @Expose
    private String comboId;

    @SerializedName("ComboName")
    @Expose
    private String comboName;

    /**
     * Nested JSON array mapped element by element; it stays null when the key is absent, so
     * callers iterate only after a null check.
     */
    @SerializedName("ComboInwardDetails")
    @Expose
    private List<ComboInwardDetail> comboInwardDetails;

    /**
     * ValidFrom and ValidTo are kept as the raw strings sent; nothing here parses them or checks
     * that ValidFrom comes before ValidTo, so date handling is left to callers.
     */
    @SerializedName("ValidFrom")
    @Expose
    private String validFrom;

    @SerializedName("ValidTo")
    @Expose
    private String validTo;

    public String getActiveStatus() {
        return activeStatus;
    }

    public void setActiveStatus(String activeStatus) {
        this.activeStatus = activeStatus;
    }

    public String getComboId() {
        return comboId;
    }

    public void setComboId(String comboId) {
        this.comboId = comboId;
    }

    public String getComboName() {
        return comboName;
    }

    public void setComboName(String comboName) {
        this.comboName = comboName;
    }

    public List<ComboInwardDetail> getComboInwardDetails() {
        return comboInwardDetails;
    }

    public void setComboInwardDetails(List<ComboInwardDetail> comboInwardDetails) {
        this.comboInwardDetails = comboInwardDetails;
    }

    public String getValidFrom() {
        return validFrom;
    }

    public void setValidFrom(String validFrom) {
        this.validFrom = validFrom;
    }

    public String getValidTo() {
        return validTo;
    }

    public void setValidTo(String validTo) {
        this.validTo = validTo;
    }
}
