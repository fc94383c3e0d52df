/*
 * Represents one stock-inward row as Gson maps it from JSON. It holds identifiers, received,
 * accepted, rejected, issued and balance quantities, several prices, dates, and display names for
 * product, supplier and unit. Quantities and prices are Doubles, dates stay raw strings, and no
 * field is derived from another. Each getter returns exactly what was parsed or set, and absent
 * keys leave fields null.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StockMasterResGet {

    /**
     * Kept as a String, so a numeric JSON id such as 42 is read by Gson as the text "42", and
     * comparisons must be done as strings.
     */
    @SerializedName("InwardDtlId")
    @Expose
    private String inwardDtlId;
    @SerializedName("InwardId")
    @Expose
    private String inwardId;
    @SerializedName("ProdId")
    @Expose
    private String prodId;
    @SerializedName("BatchRef")
    @Expose
    private String batchRef;
    /**
     * Received, accepted and rejected quantities are stored independently. Nothing here enforces
     * that accepted plus rejected equals received, so 10.0, 8.0 and 3.0 are all kept as given.
     */
    @SerializedName("ReceivedQty")
    @Expose
    private Double receivedQty;
    @SerializedName("AcceptedQty")
    @Expose
    private Double acceptedQty;
    @SerializedName("RejectedQty")
    @Expose
    private Double rejectedQty;
    @SerializedName("RejectionReason")
    @Expose
    private String rejectionReason;
    /**
     * IssuedQty and BalanceQty are likewise separate values. Balance is never computed here from
     * accepted minus issued.
     */
    @SerializedName("IssuedQty")
    @Expose
    private Double issuedQty;
    @SerializedName("BalanceQty")
    @Expose
    private Double balanceQty;
    /**
     * Prices are Doubles here, so 120.5 parses, whereas StockDetail maps the same keys to Integer
     * and would reject it.
     */
    @SerializedName("InwardPrice")
    @Expose
    private Double inwardPrice;
    @SerializedName("MRP")
    @Expose
    private Double mrp;
    @SerializedName("SellPrice")
    @Expose
    private Double sellPrice;
    @SerializedName("WhSalePrice")
    @Expose
    private Double whSalePrice;
    @SerializedName("OfferPrice")
    @Expose
    private Double offerPrice;
    @SerializedName("SpecialPrice")
    @Expose
    private Double specialPrice;
    /**
     * Dates are held as the JSON strings, with no parsing or format check. Comparing two of them
     * means parsing them elsewhere or relying on the string format.
     */
    @SerializedName("ManufDate")
    @Expose
    private String manufDate;
    @SerializedName("ExpDate")
    @Expose
    private String expDate;
    @SerializedName("ProdVariantName")
    @Expose
    private String prodVariantName;
    @SerializedName("SuppId")
    @Expose
    private String suppId;
    @SerializedName("InwardDate")
    @Expose
    private String inwardDate;
    /**
     * Boxed Integer that is null when AppId is missing; unboxing that null throws
     * NullPointerException.
     */
    @SerializedName("AppId")
    @Expose
    private Integer appId;
    @SerializedName("SuppName")
    @Expose
    private String suppName;
    /**
     * Supplier, product and unit names arrive with the row itself, so no lookup by suppId or
     * prodId happens in this class.
     */
    @SerializedName("ProdName")
    @Expose
    private String prodName;
    /**
     * An Integer, so a fractional Size value makes the Gson parse fail. Its relation to uomName is
     * not defined here.
     */
    @SerializedName("Size")
    @Expose
    private Integer size;
    @SerializedName("UomName")
    @Expose
    private String uomName;
    /**
     * A String rather than a boolean or number, so callers must compare it as text against
     * whatever values the JSON source sends.
     */
    @SerializedName("StockAvailable")
    @Expose
    private String stockAvailable;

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

    public String getProdId() {
        return prodId;
    }

    public void setProdId(String prodId) {
        this.prodId = prodId;
    }

    public String getBatchRef() {
        return batchRef;
    }

    public void setBatchRef(String batchRef) {
        this.batchRef = batchRef;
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

    public Double getIssuedQty() {
        return issuedQty;
    }

    public void setIssuedQty(Double issuedQty) {
        this.issuedQty = issuedQty;
    }

    /**
     * Returns the boxed Double as parsed. Calling doubleValue or doing arithmetic on a null result
     * throws NullPointerException.
     */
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

    public String getManufDate() {
        return manufDate;
    }

    public void setManufDate(String manufDate) {
        this.manufDate = manufDate;
    }

    public String getExpDate() {
        return expDate;
    }

    public void setExpDate(String expDate) {
        this.expDate = expDate;
    }

    public String getProdVariantName() {
        return prodVariantName;
    }

    public void setProdVariantName(String prodVariantName) {
        this.prodVariantName = prodVariantName;
    }

    public String getSuppId() {
        return suppId;
    }

    public void setSuppId(String suppId) {
        this.suppId = suppId;
    }

    public String getInwardDate() {
        return inwardDate;
    }

    public void setInwardDate(String inwardDate) {
        this.inwardDate = inwardDate;
    }

    public Integer getAppId() {
        return appId;
    }

    public void setAppId(Integer appId) {
        this.appId = appId;
    }

    public String getSuppName() {
        return suppName;
    }

    public void setSuppName(String suppName) {
        this.suppName = suppName;
    }

    public String getProdName() {
        return prodName;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public Integer getSize() {
        return size;
    }

    public void setSize(Integer size) {
        this.size = size;
    }

    public String getUomName() {
        return uomName;
    }

    public void setUomName(String uomName) {
        this.uomName = uomName;
    }

    public String getStockAvailable() {
        return stockAvailable;
    }

    public void setStockAvailable(String stockAvailable) {
        this.stockAvailable = stockAvailable;
    }

}
