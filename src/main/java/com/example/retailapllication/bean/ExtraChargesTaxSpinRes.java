/*
 * Maps one tax choice as TaxId, TaxIdName and TaxPercentage, the same keys the extra charge
 * records carry for their tax.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ExtraChargesTaxSpinRes {

    @SerializedName("TaxId")
    @Expose
    private String taxId;

    @SerializedName("TaxIdName")
    @Expose
    private String taxIdName;

    /**
     * A Double, so fractional rates such as 2.5 parse, and an absent key leaves null rather than
     * 0.0.
     */
    @SerializedName("TaxPercentage")
    @Expose
    private Double taxPercentage;

    public String getTaxId() {
        return taxId;
    }

    public void setTaxId(String taxId) {
        this.taxId = taxId;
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
