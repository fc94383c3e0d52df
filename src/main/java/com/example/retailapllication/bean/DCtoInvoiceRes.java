/*
 * Holds one reply record that Gson fills from the JSON keys CustMobile, DCNo, InvoiceDate,
 * InvoiceNo and ProductDetails. Every scalar value stays a string as sent, and each getter hands
 * back exactly what was parsed or last set.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DCtoInvoiceRes {

    @SerializedName("CustMobile")
    @Expose
    private String custMobile;

    /**
     * The explicit key keeps the JSON name fixed even though the field is spelled in capitals, so
     * renaming the field won't change the wire format.
     */
    @SerializedName("DCNo")
    @Expose
    private String DCNo;

    @SerializedName("InvoiceDate")
    @Expose
    private String invoiceDate;

    @SerializedName("InvoiceNo")
    @Expose
    private String invoiceNo;

    /**
     * Null when the reply has no ProductDetails key; the getter returns this same list, not a
     * copy.
     */
    @SerializedName("ProductDetails")
    @Expose
    private List<DCInvoiceProductDetail> productDetails;

    public String getCustMobile() {
        return custMobile;
    }

    public void setCustMobile(String custMobile) {
        this.custMobile = custMobile;
    }

    public String getDCNo() {
        return DCNo;
    }

    public void setDCNo(String DCNo) {
        this.DCNo = DCNo;
    }

    public String getInvoiceDate() {
        return invoiceDate;
    }

    public void setInvoiceDate(String invoiceDate) {
        this.invoiceDate = invoiceDate;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    public List<DCInvoiceProductDetail> getProductDetails() {
        return productDetails;
    }

    public void setProductDetails(List<DCInvoiceProductDetail> productDetails) {
        this.productDetails = productDetails;
    }
}
