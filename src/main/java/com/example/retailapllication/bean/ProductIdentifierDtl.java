/*
 * Holds one product identifier record as Gson-mapped strings, with getter and setter pairs that do
 * no checking. ProductDetailEway declares its ProductIdentifierDtls list with Object elements, so
 * Gson fills that list with maps rather than with instances of this class.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductIdentifierDtl {

    @SerializedName("ProdId")
    @Expose
    private String prodId;
    @SerializedName("InwardDtlId")
    @Expose
    private String inwardDtlId;
    @SerializedName("SerialNumber")
    @Expose
    private String serialNumber;
    /**
     * Each identifier is a String, so leading zeros survive and a numeric JSON value is kept as
     * its text; IMEI1, IMEI2 and MacId can each be null independently.
     */
    @SerializedName("IMEI1")
    @Expose
    private String imei1;
    @SerializedName("IMEI2")
    @Expose
    private String imei2;
    @SerializedName("MacId")
    @Expose
    private String macId;

    public String getProdId() {
        return prodId;
    }

    public void setProdId(String prodId) {
        this.prodId = prodId;
    }

    public String getInwardDtlId() {
        return inwardDtlId;
    }

    public void setInwardDtlId(String inwardDtlId) {
        this.inwardDtlId = inwardDtlId;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getImei1() {
        return imei1;
    }

    public void setImei1(String imei1) {
        this.imei1 = imei1;
    }

    public String getImei2() {
        return imei2;
    }

    public void setImei2(String imei2) {
        this.imei2 = imei2;
    }

    public String getMacId() {
        return macId;
    }

    public void setMacId(String macId) {
        this.macId = macId;
    }

}
