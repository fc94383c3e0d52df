/*
 * Gson model of one configured other service, mapped from capitalized JSON keys through
 * @SerializedName. Every field is boxed or a String, so any key missing from the JSON leaves null,
 * and callers must check before unboxing Rate, TaxAmt, TotalAmt or the integer ids. The class only
 * stores values: its setters accept anything, and nothing here derives one amount from another or
 * validates a flag. otherservicemain carries a list of these under "data".
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class otherserviceRes {

    /**
     * Kept as the raw text sent; no status value is interpreted here.
     */
    @SerializedName("ActiveStatus")
    @Expose
    private String activeStatus;

    /**
     * Boxed, so an absent "ConfigTypeId" stays null instead of 0.
     */
    @SerializedName("ConfigTypeId")
    @Expose
    private Integer configTypeId;

    @SerializedName("ImageUrl")
    @Expose
    private String imageUrl;

    @SerializedName("Rate")
    @Expose
    private Double rate;

    /**
     * The category id and its name are stored separately as sent, so nothing here keeps the two
     * consistent.
     */
    @SerializedName("ServiceCategory")
    @Expose
    private Integer serviceCategory;

    @SerializedName("ServiceCategoryName")
    @Expose
    private String serviceCategoryName;

    @SerializedName("ServiceId")
    @Expose
    private String serviceId;

    @SerializedName("ServiceName")
    @Expose
    private String serviceName;

    @SerializedName("ServiceShortName")
    @Expose
    private String serviceShortName;

    @SerializedName("ServiceType")
    @Expose
    private String serviceType;

    /**
     * Rate, TaxAmt and TotalAmt arrive as separate numbers; the class never recomputes TotalAmt
     * from Rate and TaxAmt, so a caller needing the sum takes the sent value or works it out
     * itself.
     */
    @SerializedName("TaxAmt")
    @Expose
    private Double taxAmt;

    @SerializedName("TaxId")
    @Expose
    private String taxId;

    @SerializedName("TaxName")
    @Expose
    private String taxName;

    @SerializedName("TotalAmt")
    @Expose
    private Double totalAmt;

    /**
     * Raw text flag; its allowed values are not checked here.
     */
    @SerializedName("VehicleNumberAllowed")
    @Expose
    private String vehicleNumberAllowed;

    public String getActiveStatus() {
        return activeStatus;
    }

    public void setActiveStatus(String activeStatus) {
        this.activeStatus = activeStatus;
    }

    public Integer getConfigTypeId() {
        return configTypeId;
    }

    public void setConfigTypeId(Integer configTypeId) {
        this.configTypeId = configTypeId;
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

    public String getServiceCategoryName() {
        return serviceCategoryName;
    }

    public void setServiceCategoryName(String serviceCategoryName) {
        this.serviceCategoryName = serviceCategoryName;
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

    public String getServiceShortName() {
        return serviceShortName;
    }

    public void setServiceShortName(String serviceShortName) {
        this.serviceShortName = serviceShortName;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public Double getTaxAmt() {
        return taxAmt;
    }

    public void setTaxAmt(Double taxAmt) {
        this.taxAmt = taxAmt;
    }

    public String getTaxId() {
        return taxId;
    }

    public void setTaxId(String taxId) {
        this.taxId = taxId;
    }

    public String getTaxName() {
        return taxName;
    }

    public void setTaxName(String taxName) {
        this.taxName = taxName;
    }

    public Double getTotalAmt() {
        return totalAmt;
    }

    public void setTotalAmt(Double totalAmt) {
        this.totalAmt = totalAmt;
    }

    public String getVehicleNumberAllowed() {
        return vehicleNumberAllowed;
    }

    public void setVehicleNumberAllowed(String vehicleNumberAllowed) {
        this.vehicleNumberAllowed = vehicleNumberAllowed;
    }
}
