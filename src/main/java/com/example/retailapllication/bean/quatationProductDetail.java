/*
 * Holds one product line of a quotation: the product, its unit and HSN code, and the quantity,
 * price and MRP. It also keeps the bill and net amounts, tax fields and discount fields. Gson
 * fills it from JSON through the annotated keys. Every accessor passes values through as stored.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson can use the implicit no-argument constructor, so fields are null until their keys arrive.
 */
public class quatationProductDetail {

    @SerializedName("QuotationNo")
    @Expose
    private String quotationNo;
    @SerializedName("ProdId")
    @Expose
    private String prodId;
    @SerializedName("ProdName")
    @Expose
    private String prodName;
    @SerializedName("UomName")
    @Expose
    private String uomName;
    /**
     * The field's lowercase h pairs with the accessors getHSNCode and setHSNCode, while the key
     * stays "HSNCode".
     */
    @SerializedName("HSNCode")
    @Expose
    private String hSNCode;
    /**
     * Double, so fractional quantities such as 1.5 are kept; a missing key gives null.
     */
    @SerializedName("Qty")
    @Expose
    private Double qty;
    @SerializedName("Price")
    @Expose
    private Double price;
    @SerializedName("MRP")
    @Expose
    private Double mrp;
    /**
     * Bill and net amounts are stored as sent; no method here works them out from quantity, price
     * or discount.
     */
    @SerializedName("BillAmount")
    @Expose
    private Double billAmount;
    @SerializedName("NetAmt")
    @Expose
    private Double netAmt;
    /**
     * The tax fields are Object, so a tax amount or percentage sent as a number arrives as a
     * Double and one sent as text as a String; test with instanceof before casting.
     */
    @SerializedName("TaxAmt")
    @Expose
    private Object taxAmt;
    @SerializedName("TaxId")
    @Expose
    private Object taxId;
    @SerializedName("TaxName")
    @Expose
    private Object taxName;
    @SerializedName("TaxPercentage")
    @Expose
    private Object taxPercentage;
    /**
     * Read alongside discType; the class does not work out or check how the two combine.
     */
    @SerializedName("DiscAmount")
    @Expose
    private Double discAmount;
    /**
     * Free text; the class fixes no set of allowed discount types.
     */
    @SerializedName("DiscType")
    @Expose
    private String discType;
    @SerializedName("ProdVariantName")
    @Expose
    private String prodVariantName;

    public String getQuotationNo() {
        return quotationNo;
    }

    public void setQuotationNo(String quotationNo) {
        this.quotationNo = quotationNo;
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

    public String getUomName() {
        return uomName;
    }

    public void setUomName(String uomName) {
        this.uomName = uomName;
    }

    public String getHSNCode() {
        return hSNCode;
    }

    public void setHSNCode(String hSNCode) {
        this.hSNCode = hSNCode;
    }

    public Double getQty() {
        return qty;
    }

    public void setQty(Double qty) {
        this.qty = qty;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public Double getMrp() {
        return mrp;
    }

    public void setMrp(Double mrp) {
        this.mrp = mrp;
    }

    public Double getBillAmount() {
        return billAmount;
    }

    public void setBillAmount(Double billAmount) {
        this.billAmount = billAmount;
    }

    public Double getNetAmt() {
        return netAmt;
    }

    public void setNetAmt(Double netAmt) {
        this.netAmt = netAmt;
    }

    /**
     * Returns whatever Gson produced for "TaxAmt", possibly null.
     */
    public Object getTaxAmt() {
        return taxAmt;
    }

    public void setTaxAmt(Object taxAmt) {
        this.taxAmt = taxAmt;
    }

    public Object getTaxId() {
        return taxId;
    }

    public void setTaxId(Object taxId) {
        this.taxId = taxId;
    }

    public Object getTaxName() {
        return taxName;
    }

    public void setTaxName(Object taxName) {
        this.taxName = taxName;
    }

    public Object getTaxPercentage() {
        return taxPercentage;
    }

    public void setTaxPercentage(Object taxPercentage) {
        this.taxPercentage = taxPercentage;
    }

    public Double getDiscAmount() {
        return discAmount;
    }

    public void setDiscAmount(Double discAmount) {
        this.discAmount = discAmount;
    }

    public String getDiscType() {
        return discType;
    }

    public void setDiscType(String discType) {
        this.discType = discType;
    }

    public String getProdVariantName() {
        return prodVariantName;
    }

    public void setProdVariantName(String prodVariantName) {
        this.prodVariantName = prodVariantName;
    }

}
