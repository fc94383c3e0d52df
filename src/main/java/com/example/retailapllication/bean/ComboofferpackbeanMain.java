/*
 * Wraps the "data" array of ComboofferpackResponce entries; the list stays null, rather than
 * empty, when the response carries no "data" key.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ComboofferpackbeanMain {

    @SerializedName("data")
    @Expose
    private List<ComboofferpackResponce> data;

    public List<ComboofferpackResponce> getData() {
        return data;
    }

    public void setData(List<ComboofferpackResponce> data) {
        this.data = data;
    }
}
