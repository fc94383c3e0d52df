/*
 * Gson model of a card-list response: the JSON "data" array becomes a list of ProductNewCardRes,
 * and the list stays null when the key is absent.
 */
package com.example.retailapllication.bean.new_api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductNewCardMain {

    @SerializedName("data")
    @Expose
    private List<ProductNewCardRes> data;

    public List<ProductNewCardRes> getData() {
        return data;
    }

    public void setData(List<ProductNewCardRes> data) {
        this.data = data;
    }
}
