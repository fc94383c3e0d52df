/*
 * Holds one product line of a combo definition as mapped by Gson, linking a combo id to a product
 * id with a quantity and display names; the accessors only read and assign.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ComboDtlDetail {
    /**
     * The ids are Strings, so compare them with equals rather than ==.
     */
    @SerializedName("ComboDtlId")
    @Expose
    private String comboDtlId;
    @SerializedName("ComboId")
    @Expose
    private String comboId;
    @SerializedName("ProdId")
    @Expose
    private String prodId;
    /**
     * ComboQty is an Integer here, so a fractional quantity in the JSON makes Gson throw
     * JsonSyntaxException instead of rounding.
     */
    @SerializedName("ComboQty")
    @Expose
    private Integer comboQty;
    @SerializedName("ProdName")
    @Expose
    private String prodName;
    @SerializedName("UomName")
    @Expose
    private String uomName;

    public String getComboDtlId() {
        return comboDtlId;
    }

    public void setComboDtlId(String comboDtlId) {
        this.comboDtlId = comboDtlId;
    }

    public String getComboId() {
        return comboId;
    }

    public void setComboId(String comboId) {
        this.comboId = comboId;
    }

    public String getProdId() {
        return prodId;
    }

    public void setProdId(String prodId) {
        this.prodId = prodId;
    }

    public Integer getComboQty() {
        return comboQty;
    }

    public void setComboQty(Integer comboQty) {
        this.comboQty = comboQty;
    }

    public String getProdName() {
        return prodName;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public String getUomName() {
        return uomName;
    }

    public void setUomName(String uomName) {
        this.uomName = uomName;
    }
}
