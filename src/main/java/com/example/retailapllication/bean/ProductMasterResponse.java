/*
 * Maps only the ProdName key of a product reply; Gson skips any other keys in the object.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductMasterResponse {

    @SerializedName("ProdName")
    @Expose
    private String prodName;

    public String getProdName() {
        return prodName;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }
}
