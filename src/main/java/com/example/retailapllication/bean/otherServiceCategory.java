/*
 * Holds one service category, a numeric id with a name, and the service details under it, filled
 * by Gson from JSON.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Objects of this type are the elements of bookingotherserviseResponce.getServiceCategories().
 */
public class otherServiceCategory {

    @SerializedName("ServiceCategory")
    @Expose
    private Integer serviceCategory;
    @SerializedName("ServiceCategoryName")
    @Expose
    private String serviceCategoryName;
    /**
     * Stays null when "ServiceDetails" is absent and becomes an empty list for an empty JSON
     * array, so check for both before looping.
     */
    @SerializedName("ServiceDetails")
    @Expose
    private List<otherServiceDetail> serviceDetails = null;

    public Integer getServiceCategory() {
        return serviceCategory;
    }

    public void setServiceCategory(Integer serviceCategory) {
        this.serviceCategory = serviceCategory;
    }

    public String getServiceCategoryName() {
        return serviceCategoryName;
    }

    public void setServiceCategoryName(String serviceCategoryName) {
        this.serviceCategoryName = serviceCategoryName;
    }

    public List<otherServiceDetail> getServiceDetails() {
        return serviceDetails;
    }

    public void setServiceDetails(List<otherServiceDetail> serviceDetails) {
        this.serviceDetails = serviceDetails;
    }

}
