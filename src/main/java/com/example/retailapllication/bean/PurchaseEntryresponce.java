/*
 * One purchase entry with a bill amount, due date, invoice number and a nested ProdDetails array
 * of ProdDetail line items.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PurchaseEntryresponce {

    /**
     * Nullable Double, so summing bills such as 100.0 + 250.5 = 350.5 needs a null check before
     * unboxing each value.
     */
    @SerializedName("BillAmount")
    @Expose
    private Double billAmount;

    /**
     * DueDate is kept as the server's text, so no date check happens here.
     */
    @SerializedName("DueDate")
    @Expose
    private String dueDate;

    @SerializedName("InvoiceNo")
    @Expose
    private String invoiceNo;

    @SerializedName("ProdDetails")
    @Expose
    private List<ProdDetail> prodDetails;

    public Double getBillAmount() {
        return billAmount;
    }

    public void setBillAmount(Double billAmount) {
        this.billAmount = billAmount;
    }

    public String getDueDate() {
        return dueDate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    public List<ProdDetail> getProdDetails() {
        return prodDetails;
    }

    public void setProdDetails(List<ProdDetail> prodDetails) {
        this.prodDetails = prodDetails;
    }
}
