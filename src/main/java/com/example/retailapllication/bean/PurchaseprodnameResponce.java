package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One product of GET product as the purchase and quotation screens use it. The fields without a
 * key are row state of those screens (quantity, discount, amounts), filled by the constructors and
 * setters, not by the server.
 */
public class PurchaseprodnameResponce {

    /**
     * Kept as text, so ids compare as strings.
     */
    @SerializedName("ProdId")
    @Expose
    private String prodId;

    @SerializedName("ProdName")
    @Expose
    private String prodName;

    @SerializedName("Size")
    @Expose
    private String size;

    @SerializedName("UomName")
    @Expose
    private String uomName;

    @SerializedName("BrandName")
    @Expose
    private String brandName;

    @SerializedName("HSNCode")
    @Expose
    private String HSNCode;

    @SerializedName("QRCode")
    @Expose
    private String QRCode;

    @SerializedName("UniqueId")
    @Expose
    private String uniqueId;

    @SerializedName("InwardDtlId")
    @Expose
    private String inwardDtlId;

    @SerializedName("BatchRef")
    @Expose
    private String batchRef;

    @SerializedName("TaxId")
    @Expose
    private String taxId;

    @SerializedName("TaxIdName")
    @Expose
    private String taxIdName;

    @SerializedName("TaxName")
    @Expose
    private String taxName;

    /**
     * Boxed so that a missing key, or empty text given to the long constructor, stays null instead
     * of reading as 0.
     */
    @SerializedName("TaxPercentage")
    @Expose
    private Double taxPercentage;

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

    @SerializedName("InwardPrice")
    @Expose
    private Double inwardPrice;

    @SerializedName("OnePcsPrice")
    @Expose
    private Double onePcsPrice;

    /**
     * Server value that getReceivedQty falls back to; that getter never returns this field while a
     * quantity is typed.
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

    @SerializedName("BalanceQty")
    @Expose
    private Double balanceQty;

    @SerializedName("StockAvailable")
    @Expose
    private String stockAvailable;

    @SerializedName("OnePcsAvailable")
    @Expose
    private String onePcsAvailable;

    @SerializedName("NoOfPcs")
    @Expose
    private Integer noOfPcs;

    @SerializedName("PurchaseTaxType")
    @Expose
    private Integer purchaseTaxType;

    /**
     * Null when the key is absent; an empty JSON array gives an empty list.
     */
    @SerializedName("ProdVariantPriceDetails")
    @Expose
    private List<PurchaseVarientDetails> prodVariantPriceDetails;

    /**
     * Set only by the long constructor; there is no setter, so it cannot change once the row is
     * built.
     */
    private String prodvarientname;
    /**
     * Typed quantity as text; getReceivedQty parses it on every call, and text that Double.valueOf
     * cannot read makes that getter throw NumberFormatException.
     */
    private String quantity;
    private String freeQty;
    private String discounttype;
    private String discount;
    private String amount;
    /**
     * Whole-number amount, unlike the text amounts beside it; it stays null until the long
     * constructor or setNetamt sets it.
     */
    private Integer netamt;
    private String taxamt;
    private String billamt;
    /**
     * Set only through setTotalamount; every constructor leaves it null.
     */
    private Integer totalamount;
    private Integer orgMrp;
    private List<storecustomProductDetail> productDetails;

    /**
     * A purchase or quotation row. Sell price, tax percentage and offer price come as text and
     * are kept as numbers; empty text gives null. A new row's amount starts empty (not null): the
     * screens sum every row's amount as text whenever one row is bound.
     */
    public PurchaseprodnameResponce(String prodName, String HSNCode, String uomName, String sellPrice,
                                    String taxPercentage, String taxName, String quantity, String freeQty,
                                    String offerPrice, String discounttype, String discount, Integer netamt,
                                    String taxamt, String taxId, String prodId, String prodvarientname,
                                    Double mrp, Double whSalePrice, String batchRef, Integer orgMrp,
                                    String inwardDtlId) {
        this.prodName = prodName;
        this.HSNCode = HSNCode;
        this.uomName = uomName;
        // Empty or null text gives null rather than 0, so a missing price stays distinct from a
        // zero one; "12.5" gives 12.5.
        this.sellPrice = toDouble(sellPrice);
        this.taxPercentage = toDouble(taxPercentage);
        this.taxName = taxName;
        this.quantity = quantity;
        this.freeQty = freeQty;
        this.offerPrice = toDouble(offerPrice);
        this.discounttype = discounttype;
        this.discount = discount;
        this.netamt = netamt;
        this.taxamt = taxamt;
        this.taxId = taxId;
        this.prodId = prodId;
        this.prodvarientname = prodvarientname;
        this.mrp = mrp;
        this.whSalePrice = whSalePrice;
        this.batchRef = batchRef;
        this.orgMrp = orgMrp;
        this.inwardDtlId = inwardDtlId;
        this.amount = "";
    }

    /** A product row of a store custom product. */
    public PurchaseprodnameResponce(String prodName, String prodId, String size, String uomName) {
        // Only these four fields are set, so every price, quantity and amount stays null;
        // getReceivedQty on such a row finds no typed quantity and returns receivedQty, which is
        // also null.
        this.prodName = prodName;
        this.prodId = prodId;
        this.size = size;
        this.uomName = uomName;
    }

    /** The products of a saved store custom product, kept together as one row. */
    public PurchaseprodnameResponce(List<storecustomProductDetail> productDetails) {
        // Every other field stays null, including amount, which only the long constructor sets to
        // empty text.
        this.productDetails = productDetails;
    }

    /**
     * The null check runs first, so isEmpty is never called on null. "0" gives 0.0, but text such
     * as "abc" or "1,5", or a string of only spaces (which passes the isEmpty test), makes
     * Double.valueOf throw NumberFormatException.
     */
    private static Double toDouble(String text) {
        return text == null || text.isEmpty() ? null : Double.valueOf(text);
    }

    public String getProdId() {
        return prodId;
    }

    public String getProdName() {
        return prodName;
    }

    public String getSize() {
        return size;
    }

    public String getUomName() {
        return uomName;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getHSNCode() {
        return HSNCode;
    }

    public String getQRCode() {
        return QRCode;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public String getInwardDtlId() {
        return inwardDtlId;
    }

    public String getBatchRef() {
        return batchRef;
    }

    public String getTaxId() {
        return taxId;
    }

    public String getTaxIdName() {
        return taxIdName;
    }

    public String getTaxName() {
        return taxName;
    }

    public Double getTaxPercentage() {
        return taxPercentage;
    }

    public Double getMrp() {
        return mrp;
    }

    public Double getSellPrice() {
        return sellPrice;
    }

    /**
     * The only price with a setter, so sell price is the one price a screen can replace after
     * construction.
     */
    public void setSellPrice(Double sellPrice) {
        this.sellPrice = sellPrice;
    }

    public Double getWhSalePrice() {
        return whSalePrice;
    }

    public Double getOfferPrice() {
        return offerPrice;
    }

    public Double getSpecialPrice() {
        return specialPrice;
    }

    public Double getInwardPrice() {
        return inwardPrice;
    }

    public Double getOnePcsPrice() {
        return onePcsPrice;
    }

    /** On a purchase row the received quantity is the quantity typed into the row, else the server's. */
    public Double getReceivedQty() {
        // Parsed afresh on each call: quantity "3" gives 3.0 even if the server sent 5.0, while
        // null or "" falls back to receivedQty, which may itself be null.
        Double typed = toDouble(quantity);
        return typed != null ? typed : receivedQty;
    }

    public Double getAcceptedQty() {
        return acceptedQty;
    }

    public Double getRejectedQty() {
        return rejectedQty;
    }

    public Double getBalanceQty() {
        return balanceQty;
    }

    public String getStockAvailable() {
        return stockAvailable;
    }

    public String getOnePcsAvailable() {
        return onePcsAvailable;
    }

    public Integer getNoOfPcs() {
        return noOfPcs;
    }

    public Integer getPurchaseTaxType() {
        return purchaseTaxType;
    }

    public List<PurchaseVarientDetails> getProdVariantPriceDetails() {
        return prodVariantPriceDetails;
    }

    public String getProdvarientname() {
        return prodvarientname;
    }

    public String getQuantity() {
        return quantity;
    }

    /**
     * The next getReceivedQty call reflects the new value, since nothing is cached.
     */
    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getDiscounttype() {
        return discounttype;
    }

    public void setDiscounttype(String discounttype) {
        this.discounttype = discounttype;
    }

    public String getDiscount() {
        return discount;
    }

    /**
     * Discount is kept as text next to discounttype; nothing here applies it to any amount.
     */
    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getAmount() {
        return amount;
    }

    /**
     * Nothing checks that the text is numeric; whatever is given is stored as is.
     */
    public void setAmount(String amount) {
        this.amount = amount;
    }

    public Integer getNetamt() {
        return netamt;
    }

    public void setNetamt(Integer netamt) {
        this.netamt = netamt;
    }

    public String getTaxamt() {
        return taxamt;
    }

    public void setTaxamt(String taxamt) {
        this.taxamt = taxamt;
    }

    public String getBillamt() {
        return billamt;
    }

    public void setBillamt(String billamt) {
        this.billamt = billamt;
    }

    public Integer getTotalamount() {
        return totalamount;
    }

    public void setTotalamount(Integer totalamount) {
        this.totalamount = totalamount;
    }
}
