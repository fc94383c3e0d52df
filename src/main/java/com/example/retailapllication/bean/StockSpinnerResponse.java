/*
 * Holds one product choice as Gson reads it: id, name, active status, size and unit name. Each
 * field comes from the key in its annotation and nothing is checked or combined here.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StockSpinnerResponse {

    @SerializedName("ActiveStatus")
    @Expose
    private String activeStatus;

    @SerializedName("ProdId")
    @Expose
    private String prodId;

    @SerializedName("ProdName")
    @Expose
    private String prodName;

    /**
     * Size is an Integer, so a fractional size such as 1.5 makes the parse fail, and a missing key
     * gives null that callers must not unbox.
     */
    @SerializedName("Size")
    @Expose
    private Integer size;

    @SerializedName("UomName")
    @Expose
    private String uomName;

    public String getActiveStatus() {
        return activeStatus;
    }

    public void setActiveStatus(String activeStatus) {
        this.activeStatus = activeStatus;
    }

    public String getProdId() {
        return prodId;
    }

    public void setProdId(String prodId) {
        this.prodId = prodId;
    }

    public String getProdName() {
        return prodName;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public Integer getSize() {
        return size;
    }

    public void setSize(Integer size) {
        this.size = size;
    }

    public String getUomName() {
        return uomName;
    }

    public void setUomName(String uomName) {
        this.uomName = uomName;
    }
}
