/*
 * Represents one received combo: its quantities, QR code, prices and the list of ComboDetail items
 * it contains, read by Gson or built in code through the constructor. The constructor also carries
 * a discount amount and type that have no JSON key mapping. The accessors only read and assign,
 * and the item list is held by reference, so changes made through getComboDetails show in this
 * object.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ComboInwardDetail {
    /**
     * The first argument, named Stock, is stored as comboInwardDtlId and totalprice as
     * totalSellPrice; comboId, issuedQty, offerPrice and offerType stay null. The quantities and
     * price are autoboxed into Double.
     */
    public ComboInwardDetail(String Stock,double receivedqty, double balanceqty, String qrcode,double totalprice
            ,String discount,String discounttype,
            List<ComboDetail> comboDetails) {
        this.comboInwardDtlId=Stock;
        this.receivedQty=receivedqty;
        this.balanceQty=balanceqty;
        this.qRCode=qrcode;
        this.totalSellPrice=totalprice;
        this.discountamt=discount;
        this.discounttype=discounttype;
        // The list is kept as passed, not copied, so the caller and this object share it.
        this.comboDetails=comboDetails;

    }

    @SerializedName("ComboId")
    @Expose
    private String comboId;
    @SerializedName("ComboInwardDtlId")
    @Expose
    private String comboInwardDtlId;
    @SerializedName("QRCode")
    @Expose
    private String qRCode;
    @SerializedName("ReceivedQty")
    @Expose
    private Double receivedQty;
    @SerializedName("BalanceQty")
    @Expose
    private Double balanceQty;
    /**
     * IssuedQty is Object, so Gson puts in whatever JSON type arrives, a Double for a number or
     * null when absent, and readers must check the type before casting.
     */
    @SerializedName("IssuedQty")
    @Expose
    private Object issuedQty;
    @SerializedName("OfferPrice")
    @Expose
    private Double offerPrice;
    @SerializedName("OfferType")
    @Expose
    private String offerType;
    @SerializedName("TotalSellPrice")
    @Expose
    private Double totalSellPrice;
    private String discountamt;

    public String getDiscountamt() {
        return discountamt;
    }

    public void setDiscountamt(String discountamt) {
        this.discountamt = discountamt;
    }

    public String getDiscounttype() {
        return discounttype;
    }

    public void setDiscounttype(String discounttype) {
        this.discounttype = discounttype;
    }

    private String discounttype;
    @SerializedName("ComboDetails")
    @Expose
    private List<ComboDetail> comboDetails = null;

    public String getComboId() {
        return comboId;
    }

    public void setComboId(String comboId) {
        this.comboId = comboId;
    }

    public String getComboInwardDtlId() {
        return comboInwardDtlId;
    }

    public void setComboInwardDtlId(String comboInwardDtlId) {
        this.comboInwardDtlId = comboInwardDtlId;
    }

    public String getQRCode() {
        return qRCode;
    }

    public void setQRCode(String qRCode) {
        this.qRCode = qRCode;
    }

    public Double getReceivedQty() {
        return receivedQty;
    }

    public void setReceivedQty(Double receivedQty) {
        this.receivedQty = receivedQty;
    }

    public Double getBalanceQty() {
        return balanceQty;
    }

    public void setBalanceQty(Double balanceQty) {
        this.balanceQty = balanceQty;
    }

    public Object getIssuedQty() {
        return issuedQty;
    }

    public void setIssuedQty(Object issuedQty) {
        this.issuedQty = issuedQty;
    }

    public Double getOfferPrice() {
        return offerPrice;
    }

    public void setOfferPrice(Double offerPrice) {
        this.offerPrice = offerPrice;
    }

    public String getOfferType() {
        return offerType;
    }

    public void setOfferType(String offerType) {
        this.offerType = offerType;
    }

    public Double getTotalSellPrice() {
        return totalSellPrice;
    }

    public void setTotalSellPrice(Double totalSellPrice) {
        this.totalSellPrice = totalSellPrice;
    }

    public List<ComboDetail> getComboDetails() {
        return comboDetails;
    }

    public void setComboDetails(List<ComboDetail> comboDetails) {
        this.comboDetails = comboDetails;
    }

}
