/*
 * Maps one JSON record that pairs String counter ids with an Integer product category, its name,
 * status, audit fields and a row count. It also holds a nested list of SubCategoryDetail objects,
 * which Gson builds element by element from the SubCategoryDetails array. The accessors only read
 * or replace fields, and no ordering or filtering of the nested list happens here.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategoryDetail {

    /**
     * CounterId and CounterCatId are Strings, while ProdCat and UniqueId are Integer, so matching
     * ids across them needs an explicit conversion.
     */
    @SerializedName("CounterId")
    @Expose
    private String counterId;
    @SerializedName("CounterCatId")
    @Expose
    private String counterCatId;
    @SerializedName("ProdCat")
    @Expose
    private Integer prodCat;
    @SerializedName("ProdCatName")
    @Expose
    private String prodCatName;
    @SerializedName("ActiveStatus")
    @Expose
    private String activeStatus;
    @SerializedName("UniqueId")
    @Expose
    private Integer uniqueId;
    /**
     * CreatedBy and UpdatedBy are Integer ids, and the two dates stay unparsed strings.
     */
    @SerializedName("CreatedBy")
    @Expose
    private Integer createdBy;
    @SerializedName("CreatedDate")
    @Expose
    private String createdDate;
    @SerializedName("UpdatedBy")
    @Expose
    private Integer updatedBy;
    @SerializedName("UpdatedDate")
    @Expose
    private String updatedDate;
    /**
     * CountofRows is whatever the JSON reports, and it is not recomputed from the list held here.
     */
    @SerializedName("CountofRows")
    @Expose
    private Integer countofRows;
    /**
     * The list starts null and stays null when the key is missing, so check it before iterating.
     * When the key is present, Gson sets a newly built list.
     */
    @SerializedName("SubCategoryDetails")
    @Expose
    private List<SubCategoryDetail> subCategoryDetails = null;

    public String getCounterId() {
        return counterId;
    }

    public void setCounterId(String counterId) {
        this.counterId = counterId;
    }

    public String getCounterCatId() {
        return counterCatId;
    }

    public void setCounterCatId(String counterCatId) {
        this.counterCatId = counterCatId;
    }

    public Integer getProdCat() {
        return prodCat;
    }

    public void setProdCat(Integer prodCat) {
        this.prodCat = prodCat;
    }

    public String getProdCatName() {
        return prodCatName;
    }

    public void setProdCatName(String prodCatName) {
        this.prodCatName = prodCatName;
    }

    public String getActiveStatus() {
        return activeStatus;
    }

    public void setActiveStatus(String activeStatus) {
        this.activeStatus = activeStatus;
    }

    public Integer getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(Integer uniqueId) {
        this.uniqueId = uniqueId;
    }

    public Integer getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(Integer createdBy) {
        this.createdBy = createdBy;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public Integer getUpdatedBy() {
        return updatedBy;
    }

    public void setUpdatedBy(Integer updatedBy) {
        this.updatedBy = updatedBy;
    }

    public String getUpdatedDate() {
        return updatedDate;
    }

    public void setUpdatedDate(String updatedDate) {
        this.updatedDate = updatedDate;
    }

    public Integer getCountofRows() {
        return countofRows;
    }

    public void setCountofRows(Integer countofRows) {
        this.countofRows = countofRows;
    }

    /**
     * Returns the stored list itself, so changes made through it are seen by this object.
     */
    public List<SubCategoryDetail> getSubCategoryDetails() {
        return subCategoryDetails;
    }

    /**
     * Keeps the caller's list by reference without copying it.
     */
    public void setSubCategoryDetails(List<SubCategoryDetail> subCategoryDetails) {
        this.subCategoryDetails = subCategoryDetails;
    }
}
