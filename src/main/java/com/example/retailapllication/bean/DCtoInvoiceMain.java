/*
 * Wraps a response whose "data" array Gson parses into DCtoInvoiceRes rows; getData returns the
 * list as parsed, or null when the key is absent.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DCtoInvoiceMain {

    @SerializedName("data")
    @Expose
    private List<DCtoInvoiceRes> data;

    public List<DCtoInvoiceRes> getData() {
        return data;
    }

    public void setData(List<DCtoInvoiceRes> data) {
        this.data = data;
    }
}
