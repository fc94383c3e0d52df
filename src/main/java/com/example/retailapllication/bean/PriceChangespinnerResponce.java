/*
 * One product with its name, id, size, unit name and a nested StockDetails array of
 * PriceChangestockspinner rows, each row a separate stock batch.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PriceChangespinnerResponce {

    @SerializedName("ProdId")
    @Expose
    private String prodId;

    @SerializedName("ProdName")
    @Expose
    private String prodName;

    /**
     * Boxed Integer, null when Size is absent.
     */
    @SerializedName("Size")
    @Expose
    private Integer size;

    @SerializedName("StockDetails")
    @Expose
    private List<PriceChangestockspinner> stockDetails;

    /**
     * The JSON key UomName differs in case from the field name UOMName, so this annotation is what
     * lets Gson match it; Gson matches field names case-sensitively.
     */
    @SerializedName("UomName")
    @Expose
    private String UOMName;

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

    public List<PriceChangestockspinner> getStockDetails() {
        return stockDetails;
    }

    public void setStockDetails(List<PriceChangestockspinner> stockDetails) {
        this.stockDetails = stockDetails;
    }

    public String getUOMName() {
        return UOMName;
    }

    public void setUOMName(String UOMName) {
        this.UOMName = UOMName;
    }
}
