/*
 * One tax master row read by Gson: the effective-from value, a reference, the tax id name and a
 * tax percentage, each taken from the JSON key of the same spelling.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TaxMasterMainResponse {

    /**
     * Kept as the raw JSON string; nothing here parses it as a date, so any ordering or comparison
     * is left to the caller.
     */
    @SerializedName("EffectiveFrom")
    @Expose
    private String effectiveFrom;

    @SerializedName("Reference")
    @Expose
    private String reference;

    @SerializedName("TaxIdName")
    @Expose
    private String taxIdName;

    /**
     * Boxed Double, so a missing or null TaxPercentage reads as null, and unboxing it into a
     * double throws NullPointerException.
     */
    @SerializedName("TaxPercentage")
    @Expose
    private Double taxPercentage;

    public String getEffectiveFrom() {
        return effectiveFrom;
    }

    public void setEffectiveFrom(String effectiveFrom) {
        this.effectiveFrom = effectiveFrom;
    }

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public String getTaxIdName() {
        return taxIdName;
    }

    public void setTaxIdName(String taxIdName) {
        this.taxIdName = taxIdName;
    }

    public Double getTaxPercentage() {
        return taxPercentage;
    }

    public void setTaxPercentage(Double taxPercentage) {
        this.taxPercentage = taxPercentage;
    }
}
