/*
 * One UPI detail row; only its Integer id from "PaymentUPIDetailsId" is mapped, and it is null
 * when the key is absent.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentUpiDetailsMainRes {

    @SerializedName("PaymentUPIDetailsId")
    @Expose
    private Integer paymentUPIDetailsId;

    public Integer getPaymentUPIDetailsId() {
        return paymentUPIDetailsId;
    }

    public void setPaymentUPIDetailsId(Integer paymentUPIDetailsId) {
        this.paymentUPIDetailsId = paymentUPIDetailsId;
    }
}
