/*
 * Holds only the variant name string that Gson reads from the ProdVariantName key, and it stays
 * null when that key is absent.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StockVariantSpinRes {

    @SerializedName("ProdVariantName")
    @Expose
    private String prodVariantName;

    public String getProdVariantName() {
        return prodVariantName;
    }

    public void setProdVariantName(String prodVariantName) {
        this.prodVariantName = prodVariantName;
    }

}
