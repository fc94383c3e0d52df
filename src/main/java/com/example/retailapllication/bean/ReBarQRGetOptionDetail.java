package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReBarQRGetOptionDetail {

    @SerializedName("OptionId")
    @Expose
    private Integer optionId;

    @SerializedName("OptionName")
    @Expose
    private String optionName;

    public Integer getOptionId() {
        return optionId;
    }

    public void setOptionId(Integer optionId) {
        this.optionId = optionId;
    }

    public String getOptionName() {
        return optionName;
    }

    public void setOptionName(String optionName) {
        this.optionName = optionName;
    }
}
