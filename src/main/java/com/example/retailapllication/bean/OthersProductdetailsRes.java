package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OthersProductdetailsRes {

    @SerializedName("InwardDtlId")
    @Expose
    private String inwardDtlId;

    @SerializedName("MRP")
    @Expose
    private Double mrp;

    @SerializedName("ProdId")
    @Expose
    private String prodId;

    @SerializedName("ProdName")
    @Expose
    private String prodName;

    @SerializedName("ProdVariantName")
    @Expose
    private String prodVariantName;

    @SerializedName("SellPrice")
    @Expose
    private Double sellPrice;

    @SerializedName("TaxPercentage")
    @Expose
    private Double taxPercentage;

    @SerializedName("UomName")
    @Expose
    private String uomName;

    public String getInwardDtlId() {
        return inwardDtlId;
    }

    public void setInwardDtlId(String inwardDtlId) {
        this.inwardDtlId = inwardDtlId;
    }

    public Double getMrp() {
        return mrp;
    }

    public void setMrp(Double mrp) {
        this.mrp = mrp;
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

    public String getProdVariantName() {
        return prodVariantName;
    }

    public void setProdVariantName(String prodVariantName) {
        this.prodVariantName = prodVariantName;
    }

    public Double getSellPrice() {
        return sellPrice;
    }

    public void setSellPrice(Double sellPrice) {
        this.sellPrice = sellPrice;
    }

    public Double getTaxPercentage() {
        return taxPercentage;
    }

    public void setTaxPercentage(Double taxPercentage) {
        this.taxPercentage = taxPercentage;
    }

    public String getUomName() {
        return uomName;
    }

    public void setUomName(String uomName) {
        this.uomName = uomName;
    }
}
