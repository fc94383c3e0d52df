/*
 * Maps one record of the data array in DeliveryChallanConvertMain: customer id, mobile and name,
 * the DCDate and DCNo values, and a ProductDetails list of DeliveryProductDetail rows. All scalar
 * values are kept as strings, so no date or number parsing happens here, and any formatting is
 * left to the code that reads them.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DeliveryChallanConvertRes {

    /**
     * Either a JSON string or a JSON number is accepted here, since Gson reads a number into a
     * String field as its text.
     */
    @SerializedName("CustId")
    @Expose
    private String custId;

    @SerializedName("CustMobile")
    @Expose
    private String custMobile;

    @SerializedName("CustName")
    @Expose
    private String custName;

    @SerializedName("DCDate")
    @Expose
    private String DCDate;

    @SerializedName("DCNo")
    @Expose
    private String DCNo;

    @SerializedName("ProductDetails")
    @Expose
    private List<DeliveryProductDetail> productDetails;

    public String getCustId() {
        return custId;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }

    public String getCustMobile() {
        return custMobile;
    }

    public void setCustMobile(String custMobile) {
        this.custMobile = custMobile;
    }

    public String getCustName() {
        return custName;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public String getDCDate() {
        return DCDate;
    }

    public void setDCDate(String DCDate) {
        this.DCDate = DCDate;
    }

    public String getDCNo() {
        return DCNo;
    }

    public void setDCNo(String DCNo) {
        this.DCNo = DCNo;
    }

    public List<DeliveryProductDetail> getProductDetails() {
        return productDetails;
    }

    public void setProductDetails(List<DeliveryProductDetail> productDetails) {
        this.productDetails = productDetails;
    }
}
