/*
 * Gson wrapper: the JSON "data" array fills the public field Data with productdropdownRec rows,
 * readable directly or through getData; absent means null.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class productdropdownMain {

    @SerializedName("data")
    @Expose
    public List<productdropdownRec> Data;

    public List<productdropdownRec> getData() {
        return Data;
    }

    public void setData(List<productdropdownRec> Data) {
        this.Data = Data;
    }
}
