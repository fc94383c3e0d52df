/*
 * One held order as parsed from JSON: who it is for, its booking type, its product lines and its
 * extra charge lines, each filled by Gson from the matching key.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HolderResponse {

    @SerializedName("BookingTypeName")
    @Expose
    private String bookingTypeName;

    @SerializedName("CustSuppName")
    @Expose
    private String custSuppName;

    /**
     * custSuppId has a getter but no setter, so after parsing only Gson's reflective write sets
     * it; a numeric JSON value such as 42 arrives as the string "42".
     */
    @SerializedName("CustSuppId")
    @Expose
    private String custSuppId;

    /**
     * Both lists stay null when their key is missing, and each getter returns the stored list
     * object itself, so edits made through it change this order.
     */
    @SerializedName("ExtraChargeDetails")
    @Expose
    private List<HoldExtraChargeDetail> extraChargeDetails;

    @SerializedName("OrderId")
    @Expose
    private String orderId;

    @SerializedName("ProductDetails")
    @Expose
    private List<HoldProductDetailResponse> productDetails;

    public String getBookingTypeName() {
        return bookingTypeName;
    }

    public void setBookingTypeName(String bookingTypeName) {
        this.bookingTypeName = bookingTypeName;
    }

    public String getCustSuppName() {
        return custSuppName;
    }

    public void setCustSuppName(String custSuppName) {
        this.custSuppName = custSuppName;
    }

    public String getCustSuppId() {
        return custSuppId;
    }

    public List<HoldExtraChargeDetail> getExtraChargeDetails() {
        return extraChargeDetails;
    }

    public void setExtraChargeDetails(List<HoldExtraChargeDetail> extraChargeDetails) {
        this.extraChargeDetails = extraChargeDetails;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public List<HoldProductDetailResponse> getProductDetails() {
        return productDetails;
    }

    public void setProductDetails(List<HoldProductDetailResponse> productDetails) {
        this.productDetails = productDetails;
    }
}
