/*
 * Maps one extra charge row with its type, price, quantity, tax id, tax name, tax percentage,
 * unique id and status. It reads the same keys as ExtrachargesResponse plus Qty, but Price and
 * TaxPercentage are Integers here where that class uses Doubles.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ExtraChargesMainPopUpRes {

    @SerializedName("ActiveStatus")
    @Expose
    private String activeStatus;

    @SerializedName("ExtraChargeType")
    @Expose
    private String extraChargeType;

    /**
     * Price and TaxPercentage must arrive as whole numbers here; a value such as 12.5 makes Gson
     * throw a JsonSyntaxException rather than round, and the whole parse fails.
     */
    @SerializedName("Price")
    @Expose
    private Integer price;

    /**
     * Qty is a boxed Integer and stays null when the row has no Qty key; any arithmetic on Qty or
     * Price needs a null check first, since unboxing null throws.
     */
    @SerializedName("Qty")
    @Expose
    private Integer qty;

    @SerializedName("TaxId")
    @Expose
    private String taxId;

    @SerializedName("TaxIdName")
    @Expose
    private String taxIdName;

    @SerializedName("TaxPercentage")
    @Expose
    private Integer taxPercentage;

    @SerializedName("UniqueId")
    @Expose
    private String uniqueId;

    public String getActiveStatus() {
        return activeStatus;
    }

    public void setActiveStatus(String activeStatus) {
        this.activeStatus = activeStatus;
    }

    public String getExtraChargeType() {
        return extraChargeType;
    }

    public void setExtraChargeType(String extraChargeType) {
        this.extraChargeType = extraChargeType;
    }

    public Integer getPrice() {
        return price;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public Integer getQty() {
        return qty;
    }

    public void setQty(Integer qty) {
        this.qty = qty;
    }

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

    public Integer getTaxPercentage() {
        return taxPercentage;
    }

    public void setTaxPercentage(Integer taxPercentage) {
        this.taxPercentage = taxPercentage;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }
}
