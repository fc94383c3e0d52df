/*
 * Envelope whose data array Gson reads into EmpAccessDetail objects; getData returns the parsed
 * list itself, or null when there is no data key.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EmpAccessMainGet {

    @SerializedName("data")
    @Expose
    private List<EmpAccessDetail> data;

    public List<EmpAccessDetail> getData() {
        return data;
    }

    public void setData(List<EmpAccessDetail> data) {
        this.data = data;
    }
}
