/*
 * Carries one item-wise offer: its id, from/to validity text, name, amount, type and product
 * category. It also holds either minimum-purchase and minimum-quantity limits or a from/to
 * quantity range, depending on which constructor built it. The four constructors fill overlapping
 * subsets of fields, and any field a constructor does not take stays null, or false for checked.
 * Every field can be changed afterwards through its setter, including the checked flag. All
 * limits, ranges and dates are held as plain strings.
 */
package com.example.retailapllication.bean;

/**
 * Declaring explicit constructors removes the implicit no-argument one, so every instance is built
 * through one of the four signatures below.
 */
public class ItemWiseTemplate {
    private Integer OfferId;
    private String OfferFrom;
    private String OfferTo;
    private String OfferName;
    private Double OfferAmt;
    private String OfferType;
    private Integer ProdCat;
    private String ProdCatName;
    /**
     * Minimum purchase and quantity are strings, so callers must parse them before comparing with
     * a bill total or a quantity; a non-numeric value fails at that parse, not here.
     */
    private String Minpurchase;
    private String Minquantity;
    private String productnames;
    private String prodId;
    private String cancelAvailable;
    private boolean checked;

    public String getMinpurchase() {
        return Minpurchase;
    }

    public void setMinpurchase(String minpurchase) {
        Minpurchase = minpurchase;
    }

    public String getMinquantity() {
        return Minquantity;
    }

    public void setMinquantity(String minquantity) {
        Minquantity = minquantity;
    }

    /**
     * Builds a category-level offer with minimum limits, leaving product names, product id, cancel
     * flag and the quantity range null and checked false. It takes eleven arguments, one more than
     * the range variant below, and that count is what lets overload resolution tell the two apart.
     */
    public ItemWiseTemplate(Integer offerId, String offerFrom, String offerTo, String offerName, Double offerAmt, String offerType, Integer prodCat, String prodCatName,String minpurchase,String minquantity,String avn) {
        OfferId = offerId;
        OfferFrom = offerFrom;
        OfferTo = offerTo;
        OfferName = offerName;
        OfferAmt = offerAmt;
        OfferType = offerType;
        ProdCat = prodCat;
        ProdCatName = prodCatName;
        Minpurchase=minpurchase;
        Minquantity=minquantity;
    }
    /**
     * Product-level counterpart of the minimum-limit constructor: it also stores product names,
     * product id, cancel flag and the initial checked state, but leaves FromQty and Toqty null.
     */
    public ItemWiseTemplate(Integer offerId, String offerFrom, String offerTo, String offerName, Double offerAmt,String offerType, String productnames, String prodId, String cancelAvailable, Integer prodCat, String prodCatName, boolean checked, String minpurchase, String minquantity, String av) {
        OfferId = offerId;
        OfferFrom = offerFrom;
        OfferTo = offerTo;
        OfferName = offerName;
        OfferAmt = offerAmt;
        OfferType = offerType;
        this.productnames = productnames;
        this.prodId = prodId;
        this.cancelAvailable = cancelAvailable;
        ProdCat = prodCat;
        ProdCatName = prodCatName;
        this.checked = checked;
        Minpurchase=minpurchase;
        Minquantity=minquantity;
    }

    /**
     * Category-level offer with a quantity range instead of minimum limits, so Minpurchase and
     * Minquantity stay null. Passing one extra string after toqty selects the eleven-argument
     * minimum constructor instead.
     */
    public ItemWiseTemplate(Integer offerId, String offerFrom, String offerTo, String offerName, Double offerAmt, String offerType, Integer prodCat, String prodCatName,String fromqty,String toqty) {
        OfferId = offerId;
        OfferFrom = offerFrom;
        OfferTo = offerTo;
        OfferName = offerName;
        OfferAmt = offerAmt;
        OfferType = offerType;
        ProdCat = prodCat;
        ProdCatName = prodCatName;
        FromQty=fromqty;
        Toqty=toqty;
    }
    /**
     * Product-level range variant, taking fourteen arguments against fifteen for the product-level
     * minimum constructor. It stores product fields and checked but leaves the minimum limits
     * null.
     */
    public ItemWiseTemplate(Integer offerId, String offerFrom, String offerTo, String offerName, Double offerAmt,String offerType, String productnames, String prodId, String cancelAvailable, Integer prodCat, String prodCatName, boolean checked, String fromqty, String toqty) {
        OfferId = offerId;
        OfferFrom = offerFrom;
        OfferTo = offerTo;
        OfferName = offerName;
        OfferAmt = offerAmt;
        OfferType = offerType;
        this.productnames = productnames;
        this.prodId = prodId;
        this.cancelAvailable = cancelAvailable;
        ProdCat = prodCat;
        ProdCatName = prodCatName;
        this.checked = checked;
        FromQty=fromqty;
        Toqty=toqty;
    }
    /**
     * These fields are declared after the constructors that assign them; Java resolves fields by
     * class scope, so declaration order has no effect on those assignments.
     */
    private String FromQty;
    private String Toqty;

    public String getFromQty() {
        return FromQty;
    }

    public void setFromQty(String fromQty) {
        FromQty = fromQty;
    }

    public String getToqty() {
        return Toqty;
    }

    public void setToqty(String toqty) {
        Toqty = toqty;
    }

    public String getProductnames() {
        return productnames;
    }

    public void setProductnames(String productnames) {
        this.productnames = productnames;
    }

    public String getProdId() {
        return prodId;
    }

    public void setProdId(String prodId) {
        this.prodId = prodId;
    }

    public String getCancelAvailable() {
        return cancelAvailable;
    }

    public void setCancelAvailable(String cancelAvailable) {
        this.cancelAvailable = cancelAvailable;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public Integer getOfferId() {
        return OfferId;
    }

    public void setOfferId(Integer offerId) {
        OfferId = offerId;
    }

    public String getOfferFrom() {
        return OfferFrom;
    }

    public void setOfferFrom(String offerFrom) {
        OfferFrom = offerFrom;
    }

    public String getOfferTo() {
        return OfferTo;
    }

    public void setOfferTo(String offerTo) {
        OfferTo = offerTo;
    }

    public String getOfferName() {
        return OfferName;
    }

    public void setOfferName(String offerName) {
        OfferName = offerName;
    }

    public Double getOfferAmt() {
        return OfferAmt;
    }

    public void setOfferAmt(Double offerAmt) {
        OfferAmt = offerAmt;
    }

    public String getOfferType() {
        return OfferType;
    }

    public void setOfferType(String offerType) {
        OfferType = offerType;
    }

    public Integer getProdCat() {
        return ProdCat;
    }

    public void setProdCat(Integer prodCat) {
        ProdCat = prodCat;
    }

    public String getProdCatName() {
        return ProdCatName;
    }

    public void setProdCatName(String prodCatName) {
        ProdCatName = prodCatName;
    }

    /**
     * The text lists only the offer and category fields; quantity limits, product fields, cancel
     * flag and checked are left out, so two instances that differ only in those print identically.
     */
    @Override
    public String toString() {
        return "ItemWiseTemplate{" +
                "offerId=" + OfferId +
                ", offerFrom='" + OfferFrom + '\'' +
                ", offerTo='" + OfferTo + '\'' +
                ", offerName='" + OfferName + '\'' +
                ", offerAmt=" + OfferAmt +
                ", offerType='" + OfferType + '\'' +
                ", prodCat=" + ProdCat +
                ", prodCatName='" + ProdCatName + '\'' +
                '}';
    }
}
