/*
 * Holds the Codes array as a list of strings; getCodes returns it as parsed, or null when the
 * Codes key is absent.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetCodesMainGet {

    @SerializedName("Codes")
    @Expose
    private List<String> codes;

    public List<String> getCodes() {
        return codes;
    }

    public void setCodes(List<String> codes) {
        this.codes = codes;
    }
}
