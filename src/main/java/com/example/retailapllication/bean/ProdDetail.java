/*
 * Holds one product line as Gson reads it from JSON and writes it back. Each annotated field is
 * bound to the capitalised key in its @SerializedName, so a response such as
 * {"ProdId":"P1","MRP":50.0} fills prodId and mrp and leaves every other field null. A caller can
 * also fill the object through the eleven-argument constructor or the setters. No accessor
 * validates, converts or derives a value. Quantities, prices and tax values are boxed Double or
 * Integer, so any of them may be null and must be checked before unboxing.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Uses many of the same JSON keys as ProdVariantPriceDetail, such as InwardDtlId, BatchRef and the
 * price fields, and adds tax, unit, size, stock and amount values.
 */
public class ProdDetail {

    /**
     * Tax percentage, type, name and amount are separate fields filled as received. Nothing here
     * computes TaxAmt from TaxPercentage and Amount, so a caller that changes one must update the
     * others itself.
     */
    @SerializedName("TaxPercentage")
    @Expose
    private Double taxPercentage;
    @SerializedName("TaxType")
    @Expose
    private Integer taxType;
    @SerializedName("TaxTypeName")
    @Expose
    private String taxTypeName;
    @SerializedName("WhSalePrice")
    @Expose
    private Double whSalePrice;
    @SerializedName("Size")
    @Expose
    private String size;
    @SerializedName("RejectedQty")
    @Expose
    private Double rejectedQty;
    @SerializedName("RejectionReason")
    @Expose
    private String rejectionReason;
    /**
     * UOM arrives as an Integer and UOMName as text under its own key; the two are stored
     * independently and nothing keeps them matched.
     */
    @SerializedName("UOM")
    @Expose
    private Integer uom;
    /**
     * Gson fills this from a JSON array of ProductIdentifierDtl objects. It stays null, not empty,
     * when the key is missing.
     */
    @SerializedName("ProductIdentifierDtls")
    @Expose
    private List<ProductIdentifierDtl> productIdentifierDtls;
    @SerializedName("ReceivedQty")
    @Expose
    private Double receivedQty;

    private String returnQty;
    @SerializedName("IssuedQty")
    @Expose
    private Double issuedQty;
    @SerializedName("BalanceQty")
    @Expose
    private Double balanceQty;
    @SerializedName("InwardPrice")
    @Expose
    private Double inwardPrice;
    @SerializedName("AcceptedQty")
    @Expose
    private Double acceptedQty;
    @SerializedName("OfferPrice")
    @Expose
    private Double offerPrice;
    @SerializedName("SpecialPrice")
    @Expose
    private Double specialPrice;
    @SerializedName("ProdVariantName")
    @Expose
    private String prodVariantName;
    /**
     * Stock availability and active status are text, not flags, so callers compare the exact
     * string received.
     */
    @SerializedName("StockAvailable")
    @Expose
    private String stockAvailable;
    @SerializedName("ActiveStatus")
    @Expose
    private String activeStatus;
    @SerializedName("TaxAmt")
    @Expose
    private Double taxAmt;
    @SerializedName("Amount")
    @Expose
    private Double amount;
    @SerializedName("UOMName")
    @Expose
    private String uOMName;
    @SerializedName("BatchRef")
    @Expose
    private String batchRef;
    @SerializedName("ModelNumber")
    @Expose
    private String modelNumber;
    /**
     * Typed Object, so Gson stores whatever JSON value arrives, for example a String for a quoted
     * value or null when the key is absent. The same holds for expDate. Callers must check the
     * runtime type before casting.
     */
    @SerializedName("ManufDate")
    @Expose
    private Object manufDate;
    @SerializedName("ExpDate")
    @Expose
    private Object expDate;
    @SerializedName("ProdId")
    @Expose
    private String prodId;
    @SerializedName("ProdName")
    @Expose
    private String prodName;
    @SerializedName("MRP")
    @Expose
    private Double mrp;
    @SerializedName("SellPrice")
    @Expose
    private Double sellPrice;
    @SerializedName("TaxId")
    @Expose
    private String taxId;
    @SerializedName("InwardDtlId")
    @Expose
    private String inwardDtlId;
    @SerializedName("InwardId")
    @Expose
    private String inwardId;

    /**
     * Sets only eleven fields, binding mrpprice to mrp, issusedquantity to issuedQty, receivedqty
     * to receivedQty, qty to returnQty and taxamount to taxAmt. Every other field stays null until
     * a setter runs. Because this is the only constructor and Gson does not call constructors that
     * take arguments, objects read from JSON get none of these assignments.
     */
    public ProdDetail(String prodId, String prodName, Double mrpprice, String taxId, String inwardDtlId, Double issusedquantity, Double receivedqty, String qty, String inwardId, Double taxamount, Double amount) {
        this.prodId = prodId;
        this.prodName = prodName;
        this.mrp = mrpprice;
        this.taxId = taxId;
        this.inwardDtlId = inwardDtlId;
        this.issuedQty = issusedquantity;
        this.receivedQty = receivedqty;
        this.returnQty = qty;
        this.inwardId = inwardId;
        this.taxAmt = taxamount;
        this.amount = amount;
    }


    /**
     * Returns the raw text given to the constructor or setter, which may be null or not a number.
     */
    public String getReturnQty() {
        return returnQty;
    }

    public void setReturnQty(String returnQty) {
        this.returnQty = returnQty;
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

    public String getInwardId() {
        return inwardId;
    }

    public void setInwardId(String inwardId) {
        this.inwardId = inwardId;
    }

    public String getBatchRef() {
        return batchRef;
    }

    public void setBatchRef(String batchRef) {
        this.batchRef = batchRef;
    }

    public String getModelNumber() {
        return modelNumber;
    }

    public void setModelNumber(String modelNumber) {
        this.modelNumber = modelNumber;
    }

    public Integer getUom() {
        return uom;
    }

    public void setUom(Integer uom) {
        this.uom = uom;
    }

    public String getUOMName() {
        return uOMName;
    }

    public void setUOMName(String uOMName) {
        this.uOMName = uOMName;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public Double getReceivedQty() {
        return receivedQty;
    }

    public void setReceivedQty(Double receivedQty) {
        this.receivedQty = receivedQty;
    }

    public Double getAcceptedQty() {
        return acceptedQty;
    }

    public void setAcceptedQty(Double acceptedQty) {
        this.acceptedQty = acceptedQty;
    }

    public Double getRejectedQty() {
        return rejectedQty;
    }

    public void setRejectedQty(Double rejectedQty) {
        this.rejectedQty = rejectedQty;
    }

    public String getRejectionReason() {
        return rejectionReason;
    }

    public void setRejectionReason(String rejectionReason) {
        this.rejectionReason = rejectionReason;
    }

    /**
     * Returns the stored Object as is, with no conversion to a date type.
     */
    public Object getManufDate() {
        return manufDate;
    }

    public void setManufDate(Object manufDate) {
        this.manufDate = manufDate;
    }

    public Object getExpDate() {
        return expDate;
    }

    public void setExpDate(Object expDate) {
        this.expDate = expDate;
    }

    public Double getIssuedQty() {
        return issuedQty;
    }

    public void setIssuedQty(Double issuedQty) {
        this.issuedQty = issuedQty;
    }

    public Double getBalanceQty() {
        return balanceQty;
    }

    public void setBalanceQty(Double balanceQty) {
        this.balanceQty = balanceQty;
    }


    public Double getInwardPrice() {
        return inwardPrice;
    }

    public void setInwardPrice(Double inwardPrice) {
        this.inwardPrice = inwardPrice;
    }

    public Double getMrp() {
        return mrp;
    }

    public void setMrp(Double mrp) {
        this.mrp = mrp;
    }

    public Double getSellPrice() {
        return sellPrice;
    }

    public void setSellPrice(Double sellPrice) {
        this.sellPrice = sellPrice;
    }

    public Double getWhSalePrice() {
        return whSalePrice;
    }

    public void setWhSalePrice(Double whSalePrice) {
        this.whSalePrice = whSalePrice;
    }

    public Double getOfferPrice() {
        return offerPrice;
    }

    public void setOfferPrice(Double offerPrice) {
        this.offerPrice = offerPrice;
    }

    public Double getSpecialPrice() {
        return specialPrice;
    }

    public void setSpecialPrice(Double specialPrice) {
        this.specialPrice = specialPrice;
    }

    public String getProdVariantName() {
        return prodVariantName;
    }

    public void setProdVariantName(String prodVariantName) {
        this.prodVariantName = prodVariantName;
    }

    public String getStockAvailable() {
        return stockAvailable;
    }

    public void setStockAvailable(String stockAvailable) {
        this.stockAvailable = stockAvailable;
    }

    public String getActiveStatus() {
        return activeStatus;
    }

    public void setActiveStatus(String activeStatus) {
        this.activeStatus = activeStatus;
    }

    public String getTaxId() {
        return taxId;
    }

    public void setTaxId(String taxId) {
        this.taxId = taxId;
    }

    public Integer getTaxType() {
        return taxType;
    }

    public void setTaxType(Integer taxType) {
        this.taxType = taxType;
    }

    public String getTaxTypeName() {
        return taxTypeName;
    }

    public void setTaxTypeName(String taxTypeName) {
        this.taxTypeName = taxTypeName;
    }

    public Double getTaxPercentage() {
        return taxPercentage;
    }

    public void setTaxPercentage(Double taxPercentage) {
        this.taxPercentage = taxPercentage;
    }

    public Double getTaxAmt() {
        return taxAmt;
    }

    public void setTaxAmt(Double taxAmt) {
        this.taxAmt = taxAmt;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through the result change this
     * object's list.
     */
    public List<ProductIdentifierDtl> getProductIdentifierDtls() {
        return productIdentifierDtls;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through this object.
     */
    public void setProductIdentifierDtls(List<ProductIdentifierDtl> productIdentifierDtls) {
        this.productIdentifierDtls = productIdentifierDtls;
    }
}
