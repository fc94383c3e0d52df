/*
 * Carries one product line of an invoice as mapped by Gson: ids, product and variant names, the
 * DCNo value, quantity, rate, tax and totals. Values are stored as received, and no total, tax or
 * gross figure is computed or checked here, so any relation between them rests on the sender. The
 * accessors only read and assign.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DCInvoiceProductDetail {
    /**
     * The ids mix types: InvoiceHdrId and UniqueId are Integers while InwardDtlId, ProdId and
     * TaxId are Strings, so matching them against each other needs a conversion.
     */
    @SerializedName("InvoiceHdrId")
    @Expose
    private Integer invoiceHdrId;
    @SerializedName("UniqueId")
    @Expose
    private Integer uniqueId;
    @SerializedName("InwardDtlId")
    @Expose
    private String inwardDtlId;
    @SerializedName("ProdId")
    @Expose
    private String prodId;
    @SerializedName("ProdName")
    @Expose
    private String prodName;
    @SerializedName("DCNo")
    @Expose
    private String dCNo;
    @SerializedName("ProdVariantName")
    @Expose
    private String prodVariantName;
    /**
     * Qty is an Integer, so a fractional quantity in the JSON makes Gson throw
     * JsonSyntaxException.
     */
    @SerializedName("Qty")
    @Expose
    private Integer qty;
    /**
     * The money values are Doubles, which hold binary fractions, so sums of them can drift by tiny
     * amounts and need rounding before display or comparison.
     */
    @SerializedName("ProductRate")
    @Expose
    private Double productRate;
    @SerializedName("TotalAmount")
    @Expose
    private Double totalAmount;
    @SerializedName("TaxAmount")
    @Expose
    private Double taxAmount;
    @SerializedName("TaxId")
    @Expose
    private String taxId;
    /**
     * TaxIdName is Object, so Gson fills it with the JSON value's own type or null, and readers
     * must check the type before casting.
     */
    @SerializedName("TaxIdName")
    @Expose
    private Object taxIdName;
    @SerializedName("GrossTotal")
    @Expose
    private Double grossTotal;
    @SerializedName("ActiveStatus")
    @Expose
    private String activeStatus;

    public String getProdId() {
        return prodId;
    }

    public void setProdId(String prodId) {
        this.prodId = prodId;
    }

    public String getProdName() {
        return prodName;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public Integer getInvoiceHdrId() {
        return invoiceHdrId;
    }

    public void setInvoiceHdrId(Integer invoiceHdrId) {
        this.invoiceHdrId = invoiceHdrId;
    }

    public String getInwardDtlId() {
        return inwardDtlId;
    }

    public void setInwardDtlId(String inwardDtlId) {
        this.inwardDtlId = inwardDtlId;
    }

    /**
     * Gson maps the dCNo field, not this getter, so renaming the getter leaves the DCNo key
     * unchanged.
     */
    public String getDCNo() {
        return dCNo;
    }

    public void setDCNo(String dCNo) {
        this.dCNo = dCNo;
    }

    public String getProdVariantName() {
        return prodVariantName;
    }

    public void setProdVariantName(String prodVariantName) {
        this.prodVariantName = prodVariantName;
    }

    public Integer getQty() {
        return qty;
    }

    public void setQty(Integer qty) {
        this.qty = qty;
    }

    public Double getProductRate() {
        return productRate;
    }

    public void setProductRate(Double productRate) {
        this.productRate = productRate;
    }

    public Double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(Double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public Double getTaxAmount() {
        return taxAmount;
    }

    public void setTaxAmount(Double taxAmount) {
        this.taxAmount = taxAmount;
    }

    public String getTaxId() {
        return taxId;
    }

    public void setTaxId(String taxId) {
        this.taxId = taxId;
    }

    public Object getTaxIdName() {
        return taxIdName;
    }

    public void setTaxIdName(Object taxIdName) {
        this.taxIdName = taxIdName;
    }

    public Double getGrossTotal() {
        return grossTotal;
    }

    public void setGrossTotal(Double grossTotal) {
        this.grossTotal = grossTotal;
    }



    public Integer getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(Integer uniqueId) {
        this.uniqueId = uniqueId;
    }
    public String getActiveStatus() {
        return activeStatus;
    }

    public void setActiveStatus(String activeStatus) {
        this.activeStatus = activeStatus;
    }

}
