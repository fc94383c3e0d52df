/*
 * Gson model of one other service, filled from capitalized JSON keys through @SerializedName, with
 * boxed fields so an absent key reads back as null rather than 0. MainBookingPageNew uses it both
 * ways: a tapped service becomes a bill card priced at its rate, and each service line of the bill
 * is turned back into one of these for ParkingAdapter.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class otherServiceDetail {

    /**
     * When built from a bill line this is the line's quantity; null from JSON without "Count".
     */
    @SerializedName("Count")
    @Expose
    private Integer count;

    @SerializedName("ImageUrl")
    @Expose
    private String imageUrl;

    @SerializedName("Rate")
    @Expose
    private Double rate;

    @SerializedName("ServiceCategory")
    @Expose
    private Integer serviceCategory;

    /**
     * Compared as text with the product detail id of a service line on the bill, so it must equal
     * the id the card was built with.
     */
    @SerializedName("ServiceId")
    @Expose
    private String serviceId;

    @SerializedName("ServiceName")
    @Expose
    private String serviceName;

    @SerializedName("ServiceType")
    @Expose
    private String serviceType;

    @SerializedName("TotalAmt")
    @Expose
    private Double totalAmt;

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public Double getRate() {
        return rate;
    }

    public void setRate(Double rate) {
        this.rate = rate;
    }

    public Integer getServiceCategory() {
        return serviceCategory;
    }

    public void setServiceCategory(Integer serviceCategory) {
        this.serviceCategory = serviceCategory;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public Double getTotalAmt() {
        return totalAmt;
    }

    public void setTotalAmt(Double totalAmt) {
        this.totalAmt = totalAmt;
    }
}
