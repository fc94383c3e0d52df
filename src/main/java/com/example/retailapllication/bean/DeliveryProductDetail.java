/*
 * Holds one product row bound by Gson, where each annotated field maps to the exact key in its
 * @SerializedName, plus one local selection flag. The getters and setters pass values straight
 * through with no checks and no derived values. TotalAmount, TaxAmount and GrossTotal are stored
 * as received and are never recomputed from Qty and ProductRate here.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeliveryProductDetail {

    /**
     * Numeric keys use boxed Integer and Double. A key that is absent from the JSON or sent as
     * null leaves its field null, and unboxing that getter result into an int or double then
     * throws NullPointerException.
     */
    @SerializedName("DCDtlId")
    @Expose
    private Integer dCDtlId;
    @SerializedName("DCHdrId")
    @Expose
    private Integer dCHdrId;
    @SerializedName("DCNo")
    @Expose
    private String dCNo;
    /**
     * ProdId and InwardDtlId are typed String, while DCDtlId and DCHdrId are Integer, so comparing
     * them needs a conversion. Gson accepts a JSON number for a String field and stores it as its
     * text.
     */
    @SerializedName("ProdId")
    @Expose
    private String prodId;
    @SerializedName("ProdName")
    @Expose
    private String prodName;
    @SerializedName("InwardDtlId")
    @Expose
    private String inwardDtlId;
    @SerializedName("ProdVariantName")
    @Expose
    private String prodVariantName;
    @SerializedName("Qty")
    @Expose
    private Integer qty;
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
    @SerializedName("TaxIdName")
    @Expose
    private String taxIdName;
    @SerializedName("GrossTotal")
    @Expose
    private Double grossTotal;
    /**
     * Declared as Object, so Gson keeps whatever JSON type arrives: a string becomes String, a
     * number becomes Double and an object becomes a map. Callers must check the type before
     * casting.
     */
    @SerializedName("InvoiceRefNo")
    @Expose
    private Object invoiceRefNo;
    @SerializedName("ConvertedStatus")
    @Expose
    private String convertedStatus;
    @SerializedName("ActiveStatus")
    @Expose
    private String activeStatus;
    private boolean isSelected=false;

    public Integer getDCDtlId() {
        return dCDtlId;
    }

    public void setDCDtlId(Integer dCDtlId) {
        this.dCDtlId = dCDtlId;
    }

    public Integer getDCHdrId() {
        return dCHdrId;
    }

    public void setDCHdrId(Integer dCHdrId) {
        this.dCHdrId = dCHdrId;
    }

    public String getDCNo() {
        return dCNo;
    }

    public void setDCNo(String dCNo) {
        this.dCNo = dCNo;
    }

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

    public String getInwardDtlId() {
        return inwardDtlId;
    }

    public void setInwardDtlId(String inwardDtlId) {
        this.inwardDtlId = inwardDtlId;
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

    /**
     * Stores the quantity only; TotalAmount, TaxAmount and GrossTotal are not updated and must be
     * set separately to stay consistent with Qty and ProductRate.
     */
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

    public String getTaxIdName() {
        return taxIdName;
    }

    public void setTaxIdName(String taxIdName) {
        this.taxIdName = taxIdName;
    }

    public Double getGrossTotal() {
        return grossTotal;
    }

    public void setGrossTotal(Double grossTotal) {
        this.grossTotal = grossTotal;
    }

    public Object getInvoiceRefNo() {
        return invoiceRefNo;
    }

    public void setInvoiceRefNo(Object invoiceRefNo) {
        this.invoiceRefNo = invoiceRefNo;
    }

    public String getConvertedStatus() {
        return convertedStatus;
    }

    public void setConvertedStatus(String convertedStatus) {
        this.convertedStatus = convertedStatus;
    }

    public String getActiveStatus() {
        return activeStatus;
    }

    public void setActiveStatus(String activeStatus) {
        this.activeStatus = activeStatus;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
