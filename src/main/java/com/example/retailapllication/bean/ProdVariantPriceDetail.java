/*
 * Holds one inward line with its batch, quantities and price tiers as Gson maps them from JSON. It
 * uses the same keys as the matching fields of ProdDetail, so one record can fill either class.
 * Unlike ProdDetail it declares no constructor, so Java supplies a no-argument one, and it adds
 * AdjComment. The accessors only store and return, and no quantity or price is computed here.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProdVariantPriceDetail {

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
     * Received, accepted, rejected, issued and balance quantities are independent fields. Nothing
     * here checks that accepted plus rejected equals received or recomputes BalanceQty when
     * IssuedQty changes, so code that edits one must keep the others consistent.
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
    @SerializedName("IssuedQty")
    @Expose
    private Double issuedQty;
    @SerializedName("BalanceQty")
    @Expose
    private Double balanceQty;
    /**
     * The prices from InwardPrice through SpecialPrice are separate values with no ordering
     * between them enforced here, and any of them may be null.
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
    @SerializedName("ProdVariantName")
    @Expose
    private String prodVariantName;
    @SerializedName("ActiveStatus")
    @Expose
    private String activeStatus;
    /**
     * Free-text comment under the AdjComment key, found only in this class among the beans here.
     */
    @SerializedName("AdjComment")
    @Expose
    private String adjComment;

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

    public String getActiveStatus() {
        return activeStatus;
    }

    public void setActiveStatus(String activeStatus) {
        this.activeStatus = activeStatus;
    }

    /**
     * Returns null when the JSON carried no AdjComment key and no setter has run.
     */
    public String getAdjComment() {
        return adjComment;
    }

    public void setAdjComment(String adjComment) {
        this.adjComment = adjComment;
    }

}
