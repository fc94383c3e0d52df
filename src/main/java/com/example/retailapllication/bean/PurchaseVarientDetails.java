/*
 * Gson model of a single product variant, holding just the text from the "ProdVariantName" key;
 * the getter and setter only read and write it.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PurchaseVarientDetails {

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
