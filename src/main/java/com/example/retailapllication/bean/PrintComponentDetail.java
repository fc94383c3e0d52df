/*
 * Print settings read from JSON: header name, print type, signature text, free notes, and a nested
 * TermsandConditions array in which each element is a PrintTermsandCondition holding one string.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PrintComponentDetail {

    @SerializedName("PrintHdrName")
    @Expose
    private String printHdrName;

    @SerializedName("PrintType")
    @Expose
    private String printType;

    @SerializedName("Signature")
    @Expose
    private String signature;

    /**
     * Here the JSON key TermsandConditions names an array of objects, while inside
     * PrintTermsandCondition the same key names a single string, so the two classes map one key to
     * two different shapes.
     */
    @SerializedName("TermsandConditions")
    @Expose
    private List<PrintTermsandCondition> termsandConditions;

    /**
     * Notes is a single string, null when absent.
     */
    @SerializedName("Notes")
    @Expose
    private String notes;

    public String getPrintHdrName() {
        return printHdrName;
    }

    public void setPrintHdrName(String printHdrName) {
        this.printHdrName = printHdrName;
    }

    public String getPrintType() {
        return printType;
    }

    public void setPrintType(String printType) {
        this.printType = printType;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public List<PrintTermsandCondition> getTermsandConditions() {
        return termsandConditions;
    }

    public void setTermsandConditions(List<PrintTermsandCondition> termsandConditions) {
        this.termsandConditions = termsandConditions;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }
}
