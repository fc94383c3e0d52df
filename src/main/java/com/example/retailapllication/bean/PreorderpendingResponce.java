/*
 * Describes one pending preorder as Gson reads it: order and delivery identifiers and dates kept
 * as raw strings, bill and paid amounts as nullable Doubles, and three nested arrays for customer,
 * payment and product rows. Each field's JSON key is fixed by its SerializedName, so renaming a
 * Java field is harmless, but changing an annotation string breaks parsing. Gson builds the nested
 * lists from the element types in their generic declarations.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PreorderpendingResponce {

    /**
     * BillAmount and PaidAmount are separate nullable values, and nothing here relates them; a
     * balance such as 500.0 - 200.0 = 300.0 must be computed by the caller after checking both for
     * null.
     */
    @SerializedName("BillAmount")
    @Expose
    private Double billAmount;

    @SerializedName("CustomerDetails")
    @Expose
    private List<BookingCustomerDetails> customerDetails;

    @SerializedName("CustSuppId")
    @Expose
    private String custSuppId;

    /**
     * DeliveryDate and DeliveryTime stay as the server's text, and nothing here parses them, so
     * any date handling must match the server's format.
     */
    @SerializedName("DeliveryDate")
    @Expose
    private String deliveryDate;

    @SerializedName("DeliveryTime")
    @Expose
    private String deliveryTime;

    @SerializedName("MobileNo")
    @Expose
    private String mobileNo;

    @SerializedName("Name")
    @Expose
    private String name;

    @SerializedName("OrderDate")
    @Expose
    private String orderDate;

    @SerializedName("OrderId")
    @Expose
    private String orderId;

    /**
     * Gson builds this list using PaymentOrderDtl as the element type, which it reads from the
     * field's generic signature.
     */
    @SerializedName("OrderPaymentDtls")
    @Expose
    private List<PaymentOrderDtl> orderPaymentDtls;

    @SerializedName("PaidAmount")
    @Expose
    private Double paidAmount;

    @SerializedName("ProductDetails")
    @Expose
    private List<PreorderProductDetail> productDetails;

    public Double getBillAmount() {
        return billAmount;
    }

    public void setBillAmount(Double billAmount) {
        this.billAmount = billAmount;
    }

    public List<BookingCustomerDetails> getCustomerDetails() {
        return customerDetails;
    }

    public void setCustomerDetails(List<BookingCustomerDetails> customerDetails) {
        this.customerDetails = customerDetails;
    }

    public String getCustSuppId() {
        return custSuppId;
    }

    public void setCustSuppId(String custSuppId) {
        this.custSuppId = custSuppId;
    }

    public String getDeliveryDate() {
        return deliveryDate;
    }

    public void setDeliveryDate(String deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public List<PaymentOrderDtl> getOrderPaymentDtls() {
        return orderPaymentDtls;
    }

    public void setOrderPaymentDtls(List<PaymentOrderDtl> orderPaymentDtls) {
        this.orderPaymentDtls = orderPaymentDtls;
    }

    public Double getPaidAmount() {
        return paidAmount;
    }

    public void setPaidAmount(Double paidAmount) {
        this.paidAmount = paidAmount;
    }

    public List<PreorderProductDetail> getProductDetails() {
        return productDetails;
    }

    public void setProductDetails(List<PreorderProductDetail> productDetails) {
        this.productDetails = productDetails;
    }
}
