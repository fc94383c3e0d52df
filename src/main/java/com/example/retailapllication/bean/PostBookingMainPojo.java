/*
 * Booking reply: the order id, a response message and two nested lists, one of
 * PostBookingOrderDetails rows and one of PaymentOrderDtl rows. Each list is parsed into its own
 * bean type, and any part absent from the JSON stays null.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PostBookingMainPojo {

    /**
     * Null rather than empty when the key is missing; the getter returns this same list object.
     */
    @SerializedName("OrderDetails")
    @Expose
    private List<PostBookingOrderDetails> orderDetails;

    @SerializedName("OrderId")
    @Expose
    private String orderId;

    /**
     * Mapped from the singular "PaymentOrderDtl" key, so the spelling must match the JSON exactly.
     */
    @SerializedName("PaymentOrderDtl")
    @Expose
    private List<PaymentOrderDtl> paymentOrderDtl;

    @SerializedName("response")
    @Expose
    private String response;

    public List<PostBookingOrderDetails> getOrderDetails() {
        return orderDetails;
    }

    public void setOrderDetails(List<PostBookingOrderDetails> orderDetails) {
        this.orderDetails = orderDetails;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public List<PaymentOrderDtl> getPaymentOrderDtl() {
        return paymentOrderDtl;
    }

    public void setPaymentOrderDtl(List<PaymentOrderDtl> paymentOrderDtl) {
        this.paymentOrderDtl = paymentOrderDtl;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }
}
