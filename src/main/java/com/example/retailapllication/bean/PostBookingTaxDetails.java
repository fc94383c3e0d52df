/*
 * Tax split of a booking: CGST, SGST and a tax amount, each a boxed Double. Nothing here adds the
 * parts or checks that they agree.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PostBookingTaxDetails {

    @SerializedName("CGST")
    @Expose
    private Double cgst;

    @SerializedName("SGST")
    @Expose
    private Double sgst;

    /**
     * A missing key leaves null, and unboxing that in arithmetic throws NullPointerException.
     */
    @SerializedName("TaxAmt")
    @Expose
    private Double taxAmt;

    public Double getCgst() {
        return cgst;
    }

    public void setCgst(Double cgst) {
        this.cgst = cgst;
    }

    public Double getSgst() {
        return sgst;
    }

    public void setSgst(Double sgst) {
        this.sgst = sgst;
    }

    public Double getTaxAmt() {
        return taxAmt;
    }

    public void setTaxAmt(Double taxAmt) {
        this.taxAmt = taxAmt;
    }
}
