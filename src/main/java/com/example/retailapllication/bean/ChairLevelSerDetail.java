/*
 * Holds only the ChairName string of a chair entry; Gson skips any other keys in the JSON object
 * while parsing.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChairLevelSerDetail {

    @SerializedName("ChairName")
    @Expose
    private String chairName;

    public String getChairName() {
        return chairName;
    }

    public void setChairName(String chairName) {
        this.chairName = chairName;
    }
}
