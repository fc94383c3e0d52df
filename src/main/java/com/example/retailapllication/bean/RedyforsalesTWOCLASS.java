/*
 * Holds one product record that Gson has parsed from JSON. Each field is bound to a capitalised
 * key through @SerializedName and is reached through plain getters and setters. No method
 * validates, converts or computes anything, so callers see exactly what the payload carried. A key
 * missing from the JSON leaves its field null, including the wrapper numbers, so unboxing one
 * without a check throws NullPointerException. Variant rows arrive as ProdVariantDetail objects,
 * while each field typed Object holds whatever Gson makes of the raw JSON value.
 */
package com.example.retailapllication.bean;

import com.example.retailapllication.bean.new_api.ProdVariantDetail;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RedyforsalesTWOCLASS {

    @Expose
    @SerializedName("ActiveStatus")
    private String activeStatus;
    /**
     * Because the field is typed Object, Gson stores a JSON string as String, a number as Double,
     * an object as a LinkedTreeMap and null as null, so check the runtime type before casting. The
     * same applies to every Object field below.
     */
    @Expose
    @SerializedName("AvailableFrom")
    private Object availableFrom;
    @Expose
    @SerializedName("AvailableTo")
    private Object availableTo;
    @Expose
    @SerializedName("Brand")
    private Object brand;
    @Expose
    @SerializedName("BrandName")
    private Object brandName;
    /**
     * The field is bound as Integer, so a whole number such as 5 parses. A fractional value such
     * as 5.5 makes Gson throw JsonSyntaxException, and the parse of the whole response fails.
     */
    @Expose
    @SerializedName("Cess")
    private Integer cess;
    @Expose
    @SerializedName("HSNCode")
    private Object hSNCode;
    /**
     * The price is stored as a Double with no rounding, so sums built from it carry the usual
     * floating-point error.
     */
    @Expose
    @SerializedName("MRP")
    private Double mrp;
    /**
     * This flag and StockAvailable, TokenAvailable and QtyBasedPrice are kept as String, so Gson
     * turns a JSON boolean or number into its text, for example true into "true". Compare these
     * values with equals rather than ==.
     */
    @Expose
    @SerializedName("OnePcsAvailable")
    private String onePcsAvailable;
    @Expose
    @SerializedName("OpeningQty")
    private Double openingQty;
    /**
     * The whole-number rule described at Cess applies here, and also to ProdQty, Rack, TaxName and
     * UniqueId.
     */
    @Expose
    @SerializedName("OverAllPcs")
    private Integer overAllPcs;
    @Expose
    @SerializedName("PartNumber")
    private Object partNumber;
    @Expose
    @SerializedName("ProdId")
    private String prodId;
    @Expose
    @SerializedName("ProdLogo")
    private Object prodLogo;
    @Expose
    @SerializedName("ProdName")
    private String prodName;
    @Expose
    @SerializedName("ProdQty")
    private Integer prodQty;
    /**
     * The "= null" initializer matches Java's default. Gson keeps it when the key is absent and
     * replaces it when the key is present. The elements are untyped, so each JSON object in the
     * array arrives as a LinkedTreeMap rather than as a bean.
     */
    @Expose
    @SerializedName("ProdQtywisePriceList")
    private List<Object> prodQtywisePriceList = null;
    /**
     * Gson reads the generic type of this field to build a ProdVariantDetail for each array
     * element. An absent key leaves null here, not an empty list.
     */
    @Expose
    @SerializedName("ProdVariantDetails")
    private List<ProdVariantDetail> prodVariantDetails;
    @Expose
    @SerializedName("QRCode")
    private Object qRCode;
    @Expose
    @SerializedName("QtyBasedPrice")
    private String qtyBasedPrice;
    @Expose
    @SerializedName("Rack")
    private Integer rack;
    @Expose
    @SerializedName("RecProdId")
    private String recProdId;
    @Expose
    @SerializedName("Size")
    private String size;
    @Expose
    @SerializedName("StockAvailable")
    private String stockAvailable;
    @Expose
    @SerializedName("TaxId")
    private String taxId;
    @Expose
    @SerializedName("TaxIdName")
    private Object taxIdName;
    /**
     * Gson accepts a JSON number here, or a quoted string that parses as an int. Any other text
     * fails the parse.
     */
    @Expose
    @SerializedName("TaxName")
    private Integer taxName;
    @Expose
    @SerializedName("TaxPercentage")
    private Double taxPercentage;
    @Expose
    @SerializedName("TokenAvailable")
    private String tokenAvailable;
    @Expose
    @SerializedName("UniqueId")
    private Integer uniqueId;
    @Expose
    @SerializedName("UomName")
    private String uomName;

    public String getProdName() {
        return prodName;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public Integer getProdQty() {
        return prodQty;
    }

    public void setProdQty(Integer prodQty) {
        this.prodQty = prodQty;
    }

    public Object getBrand() {
        return brand;
    }

    public void setBrand(Object brand) {
        this.brand = brand;
    }

    public Object getBrandName() {
        return brandName;
    }

    public void setBrandName(Object brandName) {
        this.brandName = brandName;
    }

    public String getActiveStatus() {
        return activeStatus;
    }

    public void setActiveStatus(String activeStatus) {
        this.activeStatus = activeStatus;
    }

    public String getProdId() {
        return prodId;
    }

    public void setProdId(String prodId) {
        this.prodId = prodId;
    }

    public String getRecProdId() {
        return recProdId;
    }

    public void setRecProdId(String recProdId) {
        this.recProdId = recProdId;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public Object getHSNCode() {
        return hSNCode;
    }

    public void setHSNCode(Object hSNCode) {
        this.hSNCode = hSNCode;
    }

    public Object getPartNumber() {
        return partNumber;
    }

    public void setPartNumber(Object partNumber) {
        this.partNumber = partNumber;
    }

    public Integer getRack() {
        return rack;
    }

    public void setRack(Integer rack) {
        this.rack = rack;
    }

    public Double getOpeningQty() {
        return openingQty;
    }

    public void setOpeningQty(Double openingQty) {
        this.openingQty = openingQty;
    }

    public String getQtyBasedPrice() {
        return qtyBasedPrice;
    }

    public void setQtyBasedPrice(String qtyBasedPrice) {
        this.qtyBasedPrice = qtyBasedPrice;
    }

    public Object getQRCode() {
        return qRCode;
    }

    public void setQRCode(Object qRCode) {
        this.qRCode = qRCode;
    }

    public Object getAvailableFrom() {
        return availableFrom;
    }

    public void setAvailableFrom(Object availableFrom) {
        this.availableFrom = availableFrom;
    }

    public Object getAvailableTo() {
        return availableTo;
    }

    public void setAvailableTo(Object availableTo) {
        this.availableTo = availableTo;
    }

    public Object getProdLogo() {
        return prodLogo;
    }

    public void setProdLogo(Object prodLogo) {
        this.prodLogo = prodLogo;
    }

    public String getStockAvailable() {
        return stockAvailable;
    }

    public void setStockAvailable(String stockAvailable) {
        this.stockAvailable = stockAvailable;
    }

    public String getTokenAvailable() {
        return tokenAvailable;
    }

    public void setTokenAvailable(String tokenAvailable) {
        this.tokenAvailable = tokenAvailable;
    }

    public String getUomName() {
        return uomName;
    }

    public void setUomName(String uomName) {
        this.uomName = uomName;
    }

    public String getTaxId() {
        return taxId;
    }

    public void setTaxId(String taxId) {
        this.taxId = taxId;
    }

    public Integer getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(Integer uniqueId) {
        this.uniqueId = uniqueId;
    }

    public Double getMrp() {
        return mrp;
    }

    public void setMrp(Double mrp) {
        this.mrp = mrp;
    }

    public Integer getCess() {
        return cess;
    }

    public void setCess(Integer cess) {
        this.cess = cess;
    }

    public List<Object> getProdQtywisePriceList() {
        return prodQtywisePriceList;
    }

    public void setProdQtywisePriceList(List<Object> prodQtywisePriceList) {
        this.prodQtywisePriceList = prodQtywisePriceList;
    }

    public List<ProdVariantDetail> getProdVariantDetails() {
        return prodVariantDetails;
    }

    public void setProdVariantDetails(List<ProdVariantDetail> prodVariantDetails) {
        this.prodVariantDetails = prodVariantDetails;
    }

    public Double getTaxPercentage() {
        return taxPercentage;
    }

    public void setTaxPercentage(Double taxPercentage) {
        this.taxPercentage = taxPercentage;
    }

    public Integer getTaxName() {
        return taxName;
    }

    public void setTaxName(Integer taxName) {
        this.taxName = taxName;
    }

    public Object getTaxIdName() {
        return taxIdName;
    }

    public void setTaxIdName(Object taxIdName) {
        this.taxIdName = taxIdName;
    }

    public Integer getOverAllPcs() {
        return overAllPcs;
    }

    public void setOverAllPcs(Integer overAllPcs) {
        this.overAllPcs = overAllPcs;
    }

    public String getOnePcsAvailable() {
        return onePcsAvailable;
    }

    public void setOnePcsAvailable(String onePcsAvailable) {
        this.onePcsAvailable = onePcsAvailable;
    }

}
