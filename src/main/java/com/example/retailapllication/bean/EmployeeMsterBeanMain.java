package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EmployeeMsterBeanMain {

    @SerializedName("data")
    @Expose
    private List<EmployeeMsterBeanRes> data;

    public List<EmployeeMsterBeanRes> getData() {
        return data;
    }

    public void setData(List<EmployeeMsterBeanRes> data) {
        this.data = data;
    }
}
