/*
 * Holds one product's values as Gson reads them from JSON or writes them back. Each private field
 * is bound to a JSON key by its SerializedName annotation and reached through a plain getter and
 * setter. Every field is a wrapper or reference type, so a key missing from the JSON leaves its
 * field null, and callers must null-check before unboxing. The one constructor fills seven fields
 * for code that builds an instance itself. All other fields stay null until a setter runs.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * There is no no-argument constructor, so Gson creates parsed instances without calling the
 * constructor below. None of its assignments apply to parsed objects, and every value comes from
 * the JSON alone.
 */
public class ProductCardMainRes {

    /**
     * Gson reads and writes the fields directly, not through these accessors. Renaming a getter
     * therefore leaves the JSON unchanged, while changing a SerializedName value changes the key
     * that is matched.
     */
    public String getProdId() {
        return prodId;
    }

    public void setProdId(String prodId) {
        this.prodId = prodId;
    }

    /**
     * Expose only matters when the Gson instance is built to exclude fields without it. Every
     * field in this class carries it, so all of them take part either way.
     */
    @SerializedName("AppId")
    @Expose
    private Integer appId;
    @SerializedName("CompId")
    @Expose
    private Integer compId;
    @SerializedName("BranchId")
    @Expose
    private Integer branchId;
    @SerializedName("ProdId")
    @Expose
    private String prodId;
    @SerializedName("Type")
    @Expose
    private String type;
    /**
     * UniqueId is a String here but an Integer in ProductDetailCancelRes. Values from the two
     * classes compare unequal through equals even when the digits match, so convert one side
     * first.
     */
    @SerializedName("UniqueId")
    @Expose
    private String uniqueId;
    @SerializedName("TaxId")
    @Expose
    private String taxId;

    /**
     * The constructor does not set OrderQty, so this returns null for a built instance until
     * setOrderQty runs. Unboxing that null to double throws NullPointerException.
     */
    public Double getOrderQty() {
        return orderQty;
    }

    public void setOrderQty(Double orderQty) {
        this.orderQty = orderQty;
    }

    @SerializedName("ProdType")
    @Expose
    private Integer prodType;

    /**
     * Because the field is a Double, a whole JSON number such as 2 reads back as 2.0.
     */
    @SerializedName("OrderQty")
    @Expose
    private Double orderQty;

    @SerializedName("ProdCat")
    @Expose
    private Integer prodCat;
    @SerializedName("ProdSubCat")
    @Expose
    private Integer prodSubCat;
    @SerializedName("ProdName")
    @Expose
    private String prodName;
    @SerializedName("BrandName")
    @Expose
    private String brandName;
    @SerializedName("ProdLogo")
    @Expose
    private String prodLogo;
    /**
     * Object-typed fields hold whatever Gson builds from the JSON value. Text becomes a String,
     * any number a Double, true or false a Boolean, an array a List and an object a map, so check
     * the runtime type before casting.
     */
    @SerializedName("Brand")
    @Expose
    private Object brand;
    @SerializedName("ActiveStatus")
    @Expose
    private String activeStatus;
    @SerializedName("StockAvailable")
    @Expose
    private String stockAvailable;
    @SerializedName("UomName")
    @Expose
    private String uomName;
    /**
     * Size is an Integer, so a fractional JSON number such as 1.5 makes Gson reject the whole
     * response rather than truncate. ProductDetailCancelRes keeps Size as a String instead.
     */
    @SerializedName("Size")
    @Expose
    private Integer size;
    @SerializedName("Cess")
    @Expose
    private Integer cess;
    /**
     * The JSON key HSNCode comes from the annotation, not from this field name or from the
     * getHSNCode and setHSNCode accessors.
     */
    @SerializedName("HSNCode")
    @Expose
    private Object hSNCode;
    @SerializedName("PartNumber")
    @Expose
    private Object partNumber;
    @SerializedName("QRCode")
    @Expose
    private Object qRCode;
    @SerializedName("Rack")
    @Expose
    private Object rack;
    @SerializedName("OpeningQty")
    @Expose
    private Object openingQty;

    /**
     * OverAllQty is an Integer while OrderQty is a Double. Arithmetic that mixes them is done in
     * double, so 5 minus 2.5 gives 2.5.
     */
    @SerializedName("OverAllQty")
    @Expose
    private Integer overAllQty;

    public Integer getOverAllQty() {
        return overAllQty;
    }

    public void setOverAllQty(Integer overAllQty) {
        this.overAllQty = overAllQty;
    }

    @SerializedName("QtyBasedPrice")
    @Expose
    private String qtyBasedPrice;
    @SerializedName("AvailableFrom")
    @Expose
    private Object availableFrom;
    @SerializedName("AvailableTo")
    @Expose
    private Object availableTo;

    /**
     * TaxPercentage is an Integer here, so 18 parses but 12.5 fails. ProductDetailCatlouge reads
     * the same key into a Double.
     */
    @SerializedName("TaxPercentage")
    @Expose
    private Integer taxPercentage;

    /**
     * TaxName is an Integer, so Gson accepts a JSON number or a numeric string here and fails on
     * any other text.
     */
    @SerializedName("TaxName")
    @Expose
    private Integer taxName;

    @SerializedName("TaxIdName")
    @Expose
    private String taxIdName;

    /**
     * Gson parses each array element into a StockDetail using that class's own key mappings. An
     * absent key leaves this field null, while an empty array gives an empty list.
     */
    @SerializedName("StockDetails")
    @Expose
    private List<StockDetail> stockDetails;
    /**
     * The elements are untyped, so each JSON object in this array arrives as a map keyed by its
     * JSON names rather than as a bean.
     */
    @SerializedName("ProdQtywisePriceList")
    @Expose
    private List<Object> prodQtywisePriceList;

    /**
     * The stockDetails argument is stored by reference, so later changes to the caller's list show
     * through getStockDetails. Every field not assigned here stays null, including orderQty and
     * the id fields.
     */
    public ProductCardMainRes(String prodId, String prodName, Integer size, String taxId, List<StockDetail> stockDetails, Integer taxPercentage, Integer overAllQty) {
        this.prodId = prodId;
        this.prodName = prodName;
        this.size = size;
        this.taxId = taxId;
        this.stockDetails = stockDetails;
        this.taxPercentage = taxPercentage;
        this.overAllQty = overAllQty;
    }

    public Integer getAppId() {
        return appId;
    }

    public void setAppId(Integer appId) {
        this.appId = appId;
    }

    public Integer getCompId() {
        return compId;
    }

    public void setCompId(Integer compId) {
        this.compId = compId;
    }

    public Integer getBranchId() {
        return branchId;
    }

    public void setBranchId(Integer branchId) {
        this.branchId = branchId;
    }

    public Integer getProdType() {
        return prodType;
    }

    public void setProdType(Integer prodType) {
        this.prodType = prodType;
    }

    public Integer getProdCat() {
        return prodCat;
    }

    public void setProdCat(Integer prodCat) {
        this.prodCat = prodCat;
    }

    public Integer getProdSubCat() {
        return prodSubCat;
    }

    public void setProdSubCat(Integer prodSubCat) {
        this.prodSubCat = prodSubCat;
    }

    public Object getBrand() {
        return brand;
    }

    public void setBrand(Object brand) {
        this.brand = brand;
    }

    public String getStockAvailable() {
        return stockAvailable;
    }

    public void setStockAvailable(String stockAvailable) {
        this.stockAvailable = stockAvailable;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getProdName() {
        return prodName;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public String getActiveStatus() {
        return activeStatus;
    }

    public void setActiveStatus(String activeStatus) {
        this.activeStatus = activeStatus;
    }

    public Integer getSize() {
        return size;
    }

    public void setSize(Integer size) {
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

    public Object getRack() {
        return rack;
    }

    public void setRack(Object rack) {
        this.rack = rack;
    }

    public Object getOpeningQty() {
        return openingQty;
    }

    public void setOpeningQty(Object openingQty) {
        this.openingQty = openingQty;
    }

    public String getQtyBasedPrice() {
        return qtyBasedPrice;
    }

    public void setQtyBasedPrice(String qtyBasedPrice) {
        this.qtyBasedPrice = qtyBasedPrice;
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

    public Object getQRCode() {
        return qRCode;
    }

    public void setQRCode(Object qRCode) {
        this.qRCode = qRCode;
    }

    public String getProdLogo() {
        return prodLogo;
    }

    public void setProdLogo(String prodLogo) {
        this.prodLogo = prodLogo;
    }

    public String getUomName() {
        return uomName;
    }

    public void setUomName(String uomName) {
        this.uomName = uomName;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getTaxId() {
        return taxId;
    }

    public void setTaxId(String taxId) {
        this.taxId = taxId;
    }

    public Integer getCess() {
        return cess;
    }

    public void setCess(Integer cess) {
        this.cess = cess;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public List<Object> getProdQtywisePriceList() {
        return prodQtywisePriceList;
    }

    public void setProdQtywisePriceList(List<Object> prodQtywisePriceList) {
        this.prodQtywisePriceList = prodQtywisePriceList;
    }

    /**
     * Returns the stored list itself, so adding or removing elements changes this object's state.
     */
    public List<StockDetail> getStockDetails() {
        return stockDetails;
    }

    public void setStockDetails(List<StockDetail> stockDetails) {
        this.stockDetails = stockDetails;
    }

    public Integer getTaxPercentage() {
        return taxPercentage;
    }

    public void setTaxPercentage(Integer taxPercentage) {
        this.taxPercentage = taxPercentage;
    }

    public Integer getTaxName() {
        return taxName;
    }

    public void setTaxName(Integer taxName) {
        this.taxName = taxName;
    }

    public String getTaxIdName() {
        return taxIdName;
    }

    public void setTaxIdName(String taxIdName) {
        this.taxIdName = taxIdName;
    }
}
