/*
 * Envelope of EmpTypeSpinRes entries parsed from the data array; the list is null if absent and is
 * returned without copying.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EmpTypeSpinMain {

    @SerializedName("data")
    @Expose
    private List<EmpTypeSpinRes> data;

    public List<EmpTypeSpinRes> getData() {
        return data;
    }

    public void setData(List<EmpTypeSpinRes> data) {
        this.data = data;
    }
}
