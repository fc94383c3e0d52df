/*
 * Gson builds one counter row of CounterCategoryMainGet's data list: the counter's id, name and
 * active flag, plus a nested CategoryDetails array parsed into CategoryDetail objects. The getters
 * and setters only store and return what was parsed.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CounterCategoryMainRes {

    /**
     * ActiveStatus is kept as a string, not a boolean, so callers compare it as text.
     */
    @SerializedName("ActiveStatus")
    @Expose
    private String activeStatus;

    /**
     * The nested list stays exactly as Gson built it, and it is null when the key is missing, so
     * callers must check before iterating.
     */
    @SerializedName("CategoryDetails")
    @Expose
    private List<CategoryDetail> categoryDetails;

    /**
     * CounterId is held as text, and nothing here converts it to a number.
     */
    @SerializedName("CounterId")
    @Expose
    private String counterId;

    @SerializedName("CounterName")
    @Expose
    private String counterName;

    public String getActiveStatus() {
        return activeStatus;
    }

    public void setActiveStatus(String activeStatus) {
        this.activeStatus = activeStatus;
    }

    public List<CategoryDetail> getCategoryDetails() {
        return categoryDetails;
    }

    public void setCategoryDetails(List<CategoryDetail> categoryDetails) {
        this.categoryDetails = categoryDetails;
    }

    public String getCounterId() {
        return counterId;
    }

    public void setCounterId(String counterId) {
        this.counterId = counterId;
    }

    public String getCounterName() {
        return counterName;
    }

    public void setCounterName(String counterName) {
        this.counterName = counterName;
    }
}
