/*
 * One kiosk order with its amounts, branch and customer fields, ids, creation date and two nested
 * lists: product lines and address rows. Every field is filled by Gson from the matching key and
 * stays null when the key is absent. The getters return the stored objects directly, so changing a
 * returned list changes this order.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class KioskSalesOrderDetail {

    /**
     * BalanceAmount and NetAmount are Doubles parsed from JSON numbers; summing 0.1 and 0.2 gives
     * 0.30000000000000004, so totals built from them carry binary rounding.
     */
    @SerializedName("BalanceAmount")
    @Expose
    private Double balanceAmount;

    @SerializedName("BrMobile")
    @Expose
    private String brMobile;

    @SerializedName("BrName")
    @Expose
    private String brName;

    /**
     * CreatedDate is kept as the raw string; no date parsing happens here.
     */
    @SerializedName("CreatedDate")
    @Expose
    private String createdDate;

    @SerializedName("CustSuppId")
    @Expose
    private String custSuppId;

    @SerializedName("CustSuppName")
    @Expose
    private String custSuppName;

    @SerializedName("NetAmount")
    @Expose
    private Double netAmount;

    @SerializedName("OrderId")
    @Expose
    private String orderId;

    @SerializedName("ProductDetails")
    @Expose
    private List<KioskSalesProductDetail> productDetails;

    /**
     * SalesId and OrderId are separate string ids; a numeric JSON value such as 88 is read in as
     * "88".
     */
    @SerializedName("SalesId")
    @Expose
    private String salesId;

    /**
     * AddressDetails holds kioskSalesAddressDetail rows; it can be null or empty on its own,
     * whatever the product list holds.
     */
    @SerializedName("AddressDetails")
    @Expose
    private List<kioskSalesAddressDetail> addressDetails;

    public Double getBalanceAmount() {
        return balanceAmount;
    }

    public void setBalanceAmount(Double balanceAmount) {
        this.balanceAmount = balanceAmount;
    }

    public String getBrMobile() {
        return brMobile;
    }

    public void setBrMobile(String brMobile) {
        this.brMobile = brMobile;
    }

    public String getBrName() {
        return brName;
    }

    public void setBrName(String brName) {
        this.brName = brName;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getCustSuppId() {
        return custSuppId;
    }

    public void setCustSuppId(String custSuppId) {
        this.custSuppId = custSuppId;
    }

    public String getCustSuppName() {
        return custSuppName;
    }

    public void setCustSuppName(String custSuppName) {
        this.custSuppName = custSuppName;
    }

    public Double getNetAmount() {
        return netAmount;
    }

    public void setNetAmount(Double netAmount) {
        this.netAmount = netAmount;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public List<KioskSalesProductDetail> getProductDetails() {
        return productDetails;
    }

    public void setProductDetails(List<KioskSalesProductDetail> productDetails) {
        this.productDetails = productDetails;
    }

    public String getSalesId() {
        return salesId;
    }

    public void setSalesId(String salesId) {
        this.salesId = salesId;
    }

    public List<kioskSalesAddressDetail> getAddressDetails() {
        return addressDetails;
    }

    public void setAddressDetails(List<kioskSalesAddressDetail> addressDetails) {
        this.addressDetails = addressDetails;
    }
}
