/*
 * One product match from the item name search, pairing name and id with its unit code, unit name
 * and size.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ItemNameSearchRes {

    @SerializedName("ProdName")
    @Expose
    private String prodName;

    /**
     * UOM is an Integer code and UomName its display text; a fractional JSON number such as 2.5
     * here makes parsing fail rather than round.
     */
    @SerializedName("UOM")
    @Expose
    private Integer uom;

    @SerializedName("UomName")
    @Expose
    private String uomName;

    @SerializedName("Size")
    @Expose
    private Integer size;

    /**
     * ProdId is a String, so a numeric id such as 1001 is kept as "1001".
     */
    @SerializedName("ProdId")
    @Expose
    private String prodId;

    public String getProdName() {
        return prodName;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public Integer getUom() {
        return uom;
    }

    public void setUom(Integer uom) {
        this.uom = uom;
    }

    public String getUomName() {
        return uomName;
    }

    public void setUomName(String uomName) {
        this.uomName = uomName;
    }

    public Integer getSize() {
        return size;
    }

    public void setSize(Integer size) {
        this.size = size;
    }

    public String getProdId() {
        return prodId;
    }

    public void setProdId(String prodId) {
        this.prodId = prodId;
    }
}
