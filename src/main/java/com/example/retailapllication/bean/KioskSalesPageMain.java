/*
 * Carries a kiosk sales-page response through Gson. It holds the status code, the response message
 * and the order id, plus lists of payment rows (KioskSalesPagePaymentOrderDtl beans) and
 * order-detail rows. Fields are filled only by Gson or the setters and are read back unchanged.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class KioskSalesPageMain {

    @SerializedName("statusCode")
    @Expose
    private Integer statusCode;
    @SerializedName("response")
    @Expose
    private String response;
    @SerializedName("OrderId")
    @Expose
    private String orderId;
    @SerializedName("PaymentOrderDtl")
    @Expose
    private List<KioskSalesPagePaymentOrderDtl> paymentOrderDtl = null;
    @SerializedName("OrderDetails")
    @Expose
    private List<KioskSalesPageOrderDetail> orderDetails = null;
    /**
     * The entries are untyped, so Gson turns each JSON object into a map. The list is null, not
     * empty, when ADBDetails is missing.
     */
    @SerializedName("ADBDetails")
    @Expose
    private List<Object> aDBDetails = null;
    /**
     * Declared as Object, so a JSON string arrives as a String, while a JSON null or a missing key
     * leaves the field null. Cast it only after an instanceof check.
     */
    @SerializedName("SMSbody")
    @Expose
    private Object sMSbody;

    public Integer getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public List<KioskSalesPagePaymentOrderDtl> getPaymentOrderDtl() {
        return paymentOrderDtl;
    }

    public void setPaymentOrderDtl(List<KioskSalesPagePaymentOrderDtl> paymentOrderDtl) {
        this.paymentOrderDtl = paymentOrderDtl;
    }

    public List<KioskSalesPageOrderDetail> getOrderDetails() {
        return orderDetails;
    }

    public void setOrderDetails(List<KioskSalesPageOrderDetail> orderDetails) {
        this.orderDetails = orderDetails;
    }

    public List<Object> getADBDetails() {
        return aDBDetails;
    }

    public void setADBDetails(List<Object> aDBDetails) {
        this.aDBDetails = aDBDetails;
    }

    public Object getSMSbody() {
        return sMSbody;
    }

    public void setSMSbody(Object sMSbody) {
        this.sMSbody = sMSbody;
    }

}
