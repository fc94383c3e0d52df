/*
 * Holds one product in two forms: as Gson reads it from a product card, and as the app builds it
 * for a cart or quotation row. The class has no no-argument constructor, so Gson creates instances
 * without running any constructor and the unkeyed fields start at null or zero. Both
 * fifteen-argument constructors end in the seven-argument one, which sets the name, ids, size,
 * unit, variants and tax rate. They then add the card fields, while the eleven-argument
 * constructor sets the quotation fields. Rate, quantity, discount, discount type and amount change
 * only through setters, and nothing here computes amount from the others.
 */
package com.example.retailapllication.bean.new_api;

import com.example.retailapllication.bean.ProdQtywisePriceCatlouge;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One product of GET productCardList (the product line of ProductNewCardRes). The fields without a key are
 * the quotation and cart row state (rate, quantity, discount, amount) filled by the constructors and setters.
 */
public class ProductDetail {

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

    @SerializedName("ProdLogo")
    @Expose
    private String prodLogo;

    @SerializedName("HSNCode")
    @Expose
    private String HSNCode;

    @SerializedName("PartNumber")
    @Expose
    private String partNumber;

    @SerializedName("QRCode")
    @Expose
    private String QRCode;

    @SerializedName("UniqueId")
    @Expose
    private String uniqueId;

    /**
     * Rack and OpeningQty are boxed, so they are null when absent, and unboxing them throws.
     */
    @SerializedName("Rack")
    @Expose
    private Integer rack;

    @SerializedName("OpeningQty")
    @Expose
    private Integer openingQty;

    /**
     * Kept as a string flag; the slab list below holds the actual prices, and this class does not
     * check that the two agree.
     */
    @SerializedName("QtyBasedPrice")
    @Expose
    private String qtyBasedPrice;

    @SerializedName("AvailableFrom")
    @Expose
    private String availableFrom;

    @SerializedName("AvailableTo")
    @Expose
    private String availableTo;

    @SerializedName("StockAvailable")
    @Expose
    private String stockAvailable;

    @SerializedName("OnePcsAvailable")
    @Expose
    private String onePcsAvailable;

    @SerializedName("SinglePc")
    @Expose
    private String singlePc;

    /**
     * Null when Cess is absent and for every row built by a constructor, since none sets it.
     */
    @SerializedName("Cess")
    @Expose
    private Double cess;

    @SerializedName("TaxId")
    @Expose
    private String taxId;

    @SerializedName("TaxIdName")
    @Expose
    private String taxIdName;

    @SerializedName("TaxPercentage")
    @Expose
    private Double taxPercentage;

    @SerializedName("ActiveStatus")
    @Expose
    private String activeStatus;

    /**
     * Null when ProdVariantDetails is absent from the JSON and for quotation rows. The card
     * constructors store the given list itself, so later changes to the caller's list show here.
     */
    @SerializedName("ProdVariantDetails")
    @Expose
    private List<ProdVariantDetail> prodVariantDetails;

    /** The price slabs of a product priced by quantity (QtyBasedPrice "Y"): FromQty-ToQty at SellPrice. */
    @SerializedName("ProdQtywisePriceList")
    @Expose
    private List<ProdQtywisePriceCatlouge> prodQtywisePriceList;

    /**
     * varientName, configId and sellprice are set only by the quotation constructor and have no
     * setters, so a row built any other way keeps null, null and 0.0.
     */
    private String varientName;
    private String configId;
    private double sellprice;
    /**
     * rate, qty, discount, discountType and amount start at 0.0, 0, 0.0, null and 0.0 under every
     * constructor and under Gson. They change only through their setters.
     */
    private double rate;
    private int qty;
    private double discount;
    /**
     * Stored as given; this class never interprets it, so the way a discount applies is decided by
     * the caller.
     */
    private String discountType;
    private double amount;

    /** A product line built from a product card, with the variants chosen for it. */
    public ProductDetail(String prodName, String prodId, String size, String uomName, String taxId,
                         List<ProdVariantDetail> prodVariantDetails, Double taxPercentage, String uniqueId,
                         String QRCode, String taxIdName, String stockAvailable, Integer rack, String qtyBasedPrice,
                         String prodLogo, String activeStatus) {
        // Delegating first sets the seven shared fields, so this constructor only adds the card
        // fields; Java requires the this(...) call to be the first statement.
        this(prodName, prodId, size, uomName, taxId, prodVariantDetails, taxPercentage);
        this.uniqueId = uniqueId;
        this.QRCode = QRCode;
        this.taxIdName = taxIdName;
        this.stockAvailable = stockAvailable;
        this.rack = rack;
        this.qtyBasedPrice = qtyBasedPrice;
        this.prodLogo = prodLogo;
        this.activeStatus = activeStatus;
    }

    /** The same as above with the arguments in the order the variant picker passes them. */
    public ProductDetail(String prodName, String prodId, String size, String uomName, String taxId,
                         List<ProdVariantDetail> prodVariantDetails, Double taxPercentage, String uniqueId,
                         String qtyBasedPrice, String stockAvailable, Integer rack, String taxIdName, String prodLogo,
                         String activeStatus, String QRCode) {
        // The two fifteen-argument constructors differ only in where the Integer rack falls:
        // twelfth argument in the first, eleventh here. That position alone picks the overload, so
        // swapping two String arguments still compiles and quietly stores values in the wrong
        // fields.
        this(prodName, prodId, size, uomName, taxId, prodVariantDetails, taxPercentage, uniqueId, QRCode, taxIdName,
                stockAvailable, rack, qtyBasedPrice, prodLogo, activeStatus);
    }

    /** A product line added through the quick "others" entry. */
    public ProductDetail(String prodName, String prodId, String size, String uomName, String taxId,
                         List<ProdVariantDetail> prodVariantDetails, Double taxPercentage) {
        // Sets only these seven, so a row built here returns null from getQRCode, getUniqueId,
        // getRack and the other card getters.
        this.prodName = prodName;
        this.prodId = prodId;
        this.size = size;
        this.uomName = uomName;
        this.taxId = taxId;
        this.prodVariantDetails = prodVariantDetails;
        this.taxPercentage = taxPercentage;
    }

    /** A sales quotation row; prodName is the display text of the product and its variant. */
    public ProductDetail(String prodName, String uniqueId, double sellprice, String uomName, String size,
                         double taxPercentage, String taxIdName, String taxId, String configId, String prodId,
                         String varientName) {
        // Does not delegate, so prodVariantDetails, qtyBasedPrice, rack, QRCode and stockAvailable
        // stay null on a quotation row.
        this.prodName = prodName;
        this.uniqueId = uniqueId;
        this.sellprice = sellprice;
        this.uomName = uomName;
        this.size = size;
        // The primitive double parameter is boxed into the Double field, so a quotation row never
        // holds a null tax rate.
        this.taxPercentage = taxPercentage;
        this.taxIdName = taxIdName;
        this.taxId = taxId;
        this.configId = configId;
        this.prodId = prodId;
        this.varientName = varientName;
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

    public String getProdLogo() {
        return prodLogo;
    }

    public String getHSNCode() {
        return HSNCode;
    }

    public String getPartNumber() {
        return partNumber;
    }

    public String getQRCode() {
        return QRCode;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public Integer getRack() {
        return rack;
    }

    public Integer getOpeningQty() {
        return openingQty;
    }

    public String getQtyBasedPrice() {
        return qtyBasedPrice;
    }

    /**
     * Null when the JSON has no ProdQtywisePriceList and for every row built by a constructor,
     * since none sets it.
     */
    public List<ProdQtywisePriceCatlouge> getProdQtywisePriceList() {
        return prodQtywisePriceList;
    }

    public String getAvailableFrom() {
        return availableFrom;
    }

    public String getAvailableTo() {
        return availableTo;
    }

    public String getStockAvailable() {
        return stockAvailable;
    }

    public String getOnePcsAvailable() {
        return onePcsAvailable;
    }

    public String getSinglePc() {
        return singlePc;
    }

    public Double getCess() {
        return cess;
    }

    public String getTaxId() {
        return taxId;
    }

    public String getTaxIdName() {
        return taxIdName;
    }

    /**
     * Returns the boxed field, which is null for a card row built with a null rate; unboxing it to
     * work out tax then throws NullPointerException.
     */
    public Double getTaxPercentage() {
        return taxPercentage;
    }

    public String getActiveStatus() {
        return activeStatus;
    }

    public List<ProdVariantDetail> getProdVariantDetails() {
        return prodVariantDetails;
    }

    public String getVarientName() {
        return varientName;
    }

    /**
     * 0.0 unless the row came from the quotation constructor, since no setter or JSON key fills
     * it.
     */
    public double getSellprice() {
        return sellprice;
    }

    public double getRate() {
        return rate;
    }

    /**
     * No range check; a zero or negative rate is stored as given.
     */
    public void setRate(double rate) {
        this.rate = rate;
    }

    public int getQty() {
        return qty;
    }

    /**
     * No bound; zero or negative quantities are accepted, and changing qty does not touch amount.
     */
    public void setQty(int qty) {
        this.qty = qty;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public String getDiscountType() {
        return discountType;
    }

    public void setDiscountType(String discountType) {
        this.discountType = discountType;
    }

    public double getAmount() {
        return amount;
    }

    /**
     * Whatever total the caller works out is stored unchecked. With rate 50.0 and qty 3 the getter
     * still returns the last amount set, not 150.0, until setAmount is called again.
     */
    public void setAmount(double amount) {
        this.amount = amount;
    }
}
