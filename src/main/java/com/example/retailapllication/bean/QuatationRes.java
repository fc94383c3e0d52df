/*
 * Gson model of one quotation: customer name and mobile, quotation number and date, net amount and
 * its product lines. Fields map one to one to JSON keys through plain getters and setters, with no
 * computation.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QuatationRes {

    @SerializedName("CustName")
    @Expose
    private String custName;

    /**
     * Text, so leading zeros or a plus sign survive.
     */
    @SerializedName("MobileNo")
    @Expose
    private String mobileNo;

    /**
     * Boxed, so a missing amount stays null; nothing here checks it against the product lines.
     */
    @SerializedName("NetAmount")
    @Expose
    private Double netAmount;

    /**
     * Each element is a quatationProductDetail; the list is null when the key is absent.
     */
    @SerializedName("ProductDetails")
    @Expose
    private List<quatationProductDetail> productDetails;

    /**
     * The date is kept as the server's text and is not parsed here.
     */
    @SerializedName("QuotationDate")
    @Expose
    private String quotationDate;

    @SerializedName("QuotationNo")
    @Expose
    private String quotationNo;

    public String getCustName() {
        return custName;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public Double getNetAmount() {
        return netAmount;
    }

    public void setNetAmount(Double netAmount) {
        this.netAmount = netAmount;
    }

    public List<quatationProductDetail> getProductDetails() {
        return productDetails;
    }

    public void setProductDetails(List<quatationProductDetail> productDetails) {
        this.productDetails = productDetails;
    }

    public String getQuotationDate() {
        return quotationDate;
    }

    public void setQuotationDate(String quotationDate) {
        this.quotationDate = quotationDate;
    }

    public String getQuotationNo() {
        return quotationNo;
    }

    public void setQuotationNo(String quotationNo) {
        this.quotationNo = quotationNo;
    }
}
