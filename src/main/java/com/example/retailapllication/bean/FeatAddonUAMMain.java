/*
 * Envelope whose data array Gson reads into FeatAddonUAMRes objects; getData returns that list, or
 * null when the reply has no data key.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FeatAddonUAMMain {

    @SerializedName("data")
    @Expose
    private List<FeatAddonUAMRes> data;

    public List<FeatAddonUAMRes> getData() {
        return data;
    }

    public void setData(List<FeatAddonUAMRes> data) {
        this.data = data;
    }
}
