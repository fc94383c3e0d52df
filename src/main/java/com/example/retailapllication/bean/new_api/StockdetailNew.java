/*
 * Describes one stock entry for a product: inward record ids, batch reference, supplier, inward
 * and expiry dates, piece counts, a balance quantity, and several prices (MRP, selling, wholesale,
 * offer, special, inward and one-piece). Every field is a boxed type that Gson maps from a JSON
 * key, so any of them may be null. The class only stores values and does no pricing or stock
 * arithmetic. Its two constructors fill different subsets of fields, and the rest stay null until
 * a setter or Gson fills them.
 */
package com.example.retailapllication.bean.new_api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StockdetailNew {

    public Double getBalanceQty() {
        return balanceQty;
    }

    public void setBalanceQty(Double balanceQty) {
        this.balanceQty = balanceQty;
    }

    public Integer getOverAllPcs() {
        return overAllPcs;
    }

    public void setOverAllPcs(Integer overAllPcs) {
        this.overAllPcs = overAllPcs;
    }

    public Double getOnePcsPrice() {
        return onePcsPrice;
    }

    public void setOnePcsPrice(Double onePcsPrice) {
        this.onePcsPrice = onePcsPrice;
    }

    public Integer getNoOfPcs() {
        return noOfPcs;
    }

    public void setNoOfPcs(Integer noOfPcs) {
        this.noOfPcs = noOfPcs;
    }

    /**
     * Counts are Integer and quantities Double; a missing key leaves them null, so check before
     * unboxing into int or double.
     */
    @SerializedName("NoOfPcs")
    @Expose
    private Integer noOfPcs;
    @SerializedName("OverAllPcs")
    @Expose
    private Integer overAllPcs;
    @SerializedName("OnePcsPrice")
    @Expose
    private Double onePcsPrice;
    @SerializedName("BalanceQty")
    @Expose
    private Double balanceQty;

    public String getOverAllExpStatus() {
        return overAllExpStatus;
    }

    public void setOverAllExpStatus(String overAllExpStatus) {
        this.overAllExpStatus = overAllExpStatus;
    }

    /**
     * Kept as the raw status string from the payload; nothing here compares or interprets it.
     */
    @SerializedName("OverAllExpStatus")
    @Expose
    private String overAllExpStatus;

    public String getProdId() {
        return prodId;
    }

    public void setProdId(String prodId) {
        this.prodId = prodId;
    }

    @SerializedName("ProdId")
    @Expose
    private String prodId;

    @SerializedName("InwardDtlId")
    @Expose
    private String inwardDtlId;

    @SerializedName("InwardId")
    @Expose
    private String inwardId;

    @SerializedName("BatchRef")
    @Expose
    private String batchRef;

    /**
     * Prices are Double, which holds binary floating-point values, so a total such as 0.1 + 0.2
     * comes out as 0.30000000000000004; round totals built from these prices before display.
     */
    @SerializedName("MRP")
    @Expose
    private Double mrp;

    @SerializedName("SellPrice")
    @Expose
    private Double sellPrice;

    @SerializedName("SuppId")
    @Expose
    private String suppId;

    /**
     * Sets only the inward detail id, MRP, selling price and supplier id; the batch, piece counts,
     * other prices, dates and product id stay null.
     */
    public StockdetailNew(String inwardDtlId, Double mrp, Double sellPrice, String suppId) {
        this.inwardDtlId = inwardDtlId;
        this.mrp = mrp;
        this.sellPrice = sellPrice;
        this.suppId = suppId;
    }
    /**
     * Fills the batch and piece fields but not the supplier id, so suppId, inwardId, prodId,
     * suppName, the status, the dates and the wholesale, offer, special and inward prices stay
     * null.
     */
    public StockdetailNew(String inwardDtlId,
                          Double mrp,
                          Double sellPrice,
                          String batchRef,
                          Integer noOfPcs,
                          Integer overAllPcs,
                          Double onePcsPrice,
                          Double balanceQty
                          ) {
        // A caller that picks this constructor and later reads getSuppId gets null unless
        // setSuppId has run.
        this.inwardDtlId = inwardDtlId;
        this.mrp = mrp;
        this.sellPrice = sellPrice;
        this.batchRef = batchRef;
        this.noOfPcs = noOfPcs;
        this.overAllPcs = overAllPcs;
        this.onePcsPrice = onePcsPrice;
        this.balanceQty = balanceQty;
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

    public String getSuppName() {
        return suppName;
    }

    public void setSuppName(String suppName) {
        this.suppName = suppName;
    }

    public String getInwardDate() {
        return inwardDate;
    }

    public void setInwardDate(String inwardDate) {
        this.inwardDate = inwardDate;
    }

    public String getSuppId() {
        return suppId;
    }

    public void setSuppId(String suppId) {
        this.suppId = suppId;
    }

    public String getExpDate() {
        return expDate;
    }

    public void setExpDate(String expDate) {
        this.expDate = expDate;
    }

    public Double getInwardPrice() {
        return inwardPrice;
    }

    public void setInwardPrice(Double inwardPrice) {
        this.inwardPrice = inwardPrice;
    }

    @SerializedName("WhSalePrice")
    @Expose
    private Double whSalePrice;


    @SerializedName("OfferPrice")
    @Expose
    private Double offerPrice;


    @SerializedName("SpecialPrice")
    @Expose
    private Double specialPrice;

    @SerializedName("SuppName")
    @Expose
    private String suppName;

    /**
     * Dates are kept as raw payload strings, with no parsing or format check here; a caller that
     * sorts or compares them by date must parse them first.
     */
    @SerializedName("InwardDate")
    @Expose
    private String inwardDate;

    @SerializedName("ExpDate")
    @Expose
    private String expDate;

    /**
     * Like the other prices, the constructors never set it; it gets a value only from the payload
     * or setInwardPrice.
     */
    @SerializedName("InwardPrice")
    @Expose
    private Double inwardPrice;

}
