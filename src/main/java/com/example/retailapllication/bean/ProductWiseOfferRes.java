/*
 * Holds one product row of an offer-related response as Gson maps it, with plain accessors and no
 * logic.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductWiseOfferRes {

    @SerializedName("ProdId")
    @Expose
    private String prodId;
    @SerializedName("ProdName")
    @Expose
    private String prodName;
    @SerializedName("Size")
    @Expose
    private Integer size;
    /**
     * Kept as text; no conversion to a boolean happens here.
     */
    @SerializedName("CancelAvailable")
    @Expose
    private String cancelAvailable;
    /**
     * The JSON key is "UOMName" in capitals, unlike "UomName" in the other product beans; Gson
     * matches case-sensitively, so a response using the other spelling leaves this field null.
     */
    @SerializedName("UOMName")
    @Expose
    private String uOMName;

    public String getProdName() {
        return prodName;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public String getProdId() {
        return prodId;
    }

    public void setProdId(String prodId) {
        this.prodId = prodId;
    }

    public Integer getSize() {
        return size;
    }

    public void setSize(Integer size) {
        this.size = size;
    }

    public String getCancelAvailable() {
        return cancelAvailable;
    }

    public void setCancelAvailable(String cancelAvailable) {
        this.cancelAvailable = cancelAvailable;
    }

    public String getUOMName() {
        return uOMName;
    }

    public void setUOMName(String uOMName) {
        this.uOMName = uOMName;
    }

}
