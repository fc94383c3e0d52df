/*
 * Reply for a kiosk sale that carries order details and payment rows alongside a status code and a
 * response text. Gson fills all four fields from the keys named in the annotations, and the two
 * lists hold their elements in JSON order.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class KioskSalesExample {

    @SerializedName("OrderDetails")
    @Expose
    private List<KioskSalesOrderDetail> orderDetails;

    @SerializedName("PaymentOrderDtl")
    @Expose
    private List<KioskSalesPaymentOrderDtl> paymentOrderDtl;

    @SerializedName("response")
    @Expose
    private String response;

    /**
     * statusCode is a boxed Integer, so == between two Integer objects is only reliable from -128
     * to 127; a missing key gives null.
     */
    @SerializedName("statusCode")
    @Expose
    private Integer statusCode;

    public List<KioskSalesOrderDetail> getOrderDetails() {
        return orderDetails;
    }

    public void setOrderDetails(List<KioskSalesOrderDetail> orderDetails) {
        this.orderDetails = orderDetails;
    }

    public List<KioskSalesPaymentOrderDtl> getPaymentOrderDtl() {
        return paymentOrderDtl;
    }

    public void setPaymentOrderDtl(List<KioskSalesPaymentOrderDtl> paymentOrderDtl) {
        this.paymentOrderDtl = paymentOrderDtl;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }
}
