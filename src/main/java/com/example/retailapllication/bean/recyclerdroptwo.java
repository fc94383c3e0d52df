/*
 * Holds one entry of the "ProductDetails" list in recyclerdropONE: Gson fills the annotated fields
 * from their JSON keys, while returnQty, wastageQty and reason carry no annotations and are set
 * through their accessors unless Gson matches them by field name.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class recyclerdroptwo {
    /**
     * As a primitive int, returnQty starts at 0 and can never be null, unlike the boxed Integer
     * fields below, which default to null.
     */
    private int returnQty;

    public int getReturnQty() {
        return returnQty;
    }

    public void setReturnQty(int returnQty) {
        this.returnQty = returnQty;
    }

    public int getWastageQty() {
        return wastageQty;
    }

    public void setWastageQty(int wastageQty) {
        this.wastageQty = wastageQty;
    }

    private int wastageQty;

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    /**
     * Starts null; setReason accepts null or empty text without checking.
     */
    private  String reason;


    @SerializedName("UniqueId")
    @Expose
    private Integer uniqueId;
    @SerializedName("ProdId")
    @Expose
    private String prodId;
    @SerializedName("ProdName")
    @Expose
    private String prodName;
    @SerializedName("InwardDtlId")
    @Expose
    private String inwardDtlId;
    @SerializedName("BatchRef")
    @Expose
    private String batchRef;
    @SerializedName("SinglePc")
    @Expose
    private String singlePc;
    @SerializedName("ProdQty")
    @Expose
    private Integer prodQty;
    @SerializedName("MRP")
    @Expose
    private Double mrp;
    @SerializedName("ActiveStatus")
    @Expose
    private String activeStatus;

    public Integer getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(Integer uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getProdId() {
        return prodId;
    }

    public void setProdId(String prodId) {
        this.prodId = prodId;
    }

    public String getProdName() {
        return prodName;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public String getInwardDtlId() {
        return inwardDtlId;
    }

    public void setInwardDtlId(String inwardDtlId) {
        this.inwardDtlId = inwardDtlId;
    }

    public String getBatchRef() {
        return batchRef;
    }

    public void setBatchRef(String batchRef) {
        this.batchRef = batchRef;
    }

    public String getSinglePc() {
        return singlePc;
    }

    public void setSinglePc(String singlePc) {
        this.singlePc = singlePc;
    }

    public Integer getProdQty() {
        return prodQty;
    }

    public void setProdQty(Integer prodQty) {
        this.prodQty = prodQty;
    }

    public Double getMrp() {
        return mrp;
    }

    public void setMrp(Double mrp) {
        this.mrp = mrp;
    }

    public String getActiveStatus() {
        return activeStatus;
    }

    public void setActiveStatus(String activeStatus) {
        this.activeStatus = activeStatus;
    }

}
