/*
 * Describes one product inside a combo, either parsed by Gson from a combo inward payload or built
 * in code through the six-argument constructor. Each field maps to the JSON key in its
 * @SerializedName, and the accessors only read and assign. Numbers are boxed, so any field the
 * JSON or the constructor leaves unset reads as null, and unboxing it into a primitive throws
 * NullPointerException.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ComboDetail {
    /**
     * Sets only the name, variant, unit, size and two prices, autoboxing the primitives; the ids,
     * quantity, stock, inward and offer prices and the dates stay null. With no no-argument
     * constructor, Gson allocates instances without calling this one, so parsed objects get their
     * fields only from the JSON.
     */
    public ComboDetail(String Prodname, String VariantName, String UomName, int Size, double Mrp, double SellPrice) {
        this.prodName=Prodname;
        this.variantName=VariantName;
        this.uomName=UomName;
        this.size=Size;
        this.mrp=Mrp;
        this.sellPrice=SellPrice;
    }

    @SerializedName("ComboInwardDtlId")
    @Expose
    private String comboInwardDtlId;
    @SerializedName("ProdId")
    @Expose
    private String prodId;
    @SerializedName("InwardDtlId")
    @Expose
    private String inwardDtlId;
    /**
     * ComboQty is a Double while Stock below is a String, so comparing stock with quantity needs a
     * parse first.
     */
    @SerializedName("ComboQty")
    @Expose
    private Double comboQty;

    @SerializedName("Stock")
    @Expose
    private String stock;
    @SerializedName("ProdName")
    @Expose
    private String prodName;
    @SerializedName("VariantName")
    @Expose
    private String variantName;
    @SerializedName("UomName")
    @Expose
    private String uomName;
    @SerializedName("Size")
    @Expose
    private Integer size;
    @SerializedName("MRP")
    @Expose
    private Double mrp;
    @SerializedName("SellPrice")
    @Expose
    private Double sellPrice;
    @SerializedName("InwardPrice")
    @Expose
    private Double inwardPrice;
    @SerializedName("OfferPrice")
    @Expose
    private Double offerPrice;
    /**
     * Declared Object, so Gson fills these with whatever JSON type arrives, such as a String, a
     * Double for a number or null, and a reader must check the type before casting.
     */
    @SerializedName("ManufDate")
    @Expose
    private Object manufDate;
    @SerializedName("ExpDate")
    @Expose
    private Object expDate;
    /**
     * OnePc is kept as the raw String from the JSON with no check on its values.
     */
    @SerializedName("OnePc")
    @Expose
    private String onePc;

    public String getComboInwardDtlId() {
        return comboInwardDtlId;
    }

    public void setComboInwardDtlId(String comboInwardDtlId) {
        this.comboInwardDtlId = comboInwardDtlId;
    }

    public String getProdId() {
        return prodId;
    }

    public void setProdId(String prodId) {
        this.prodId = prodId;
    }

    public String getInwardDtlId() {
        return inwardDtlId;
    }

    public void setInwardDtlId(String inwardDtlId) {
        this.inwardDtlId = inwardDtlId;
    }

    public Double getComboQty() {
        return comboQty;
    }

    public void setComboQty(Double comboQty) {
        this.comboQty = comboQty;
    }

    public String getProdName() {
        return prodName;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public String getVariantName() {
        return variantName;
    }

    public void setVariantName(String variantName) {
        this.variantName = variantName;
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

    public Double getInwardPrice() {
        return inwardPrice;
    }

    public void setInwardPrice(Double inwardPrice) {
        this.inwardPrice = inwardPrice;
    }

    public Double getOfferPrice() {
        return offerPrice;
    }

    public void setOfferPrice(Double offerPrice) {
        this.offerPrice = offerPrice;
    }

    public String getUomName() {
        return uomName;
    }

    public void setUomName(String uomName) {
        this.uomName = uomName;
    }

    public Integer getSize() {
        return size;
    }

    public void setSize(Integer size) {
        this.size = size;
    }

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

    public String getOnePc() {
        return onePc;
    }

    public void setOnePc(String onePc) {
        this.onePc = onePc;
    }
    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

}
