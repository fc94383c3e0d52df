/*
 * Wraps the "data" array of ConfigMasterSpinnerRes rows; the list stays null, not empty, when no
 * "data" key appears in the response.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ConfigMasterSpinnerMain {

    @SerializedName("data")
    @Expose
    private List<ConfigMasterSpinnerRes> data;

    public List<ConfigMasterSpinnerRes> getData() {
        return data;
    }

    public void setData(List<ConfigMasterSpinnerRes> data) {
        this.data = data;
    }
}
