/*
 * Holds one product line of a pre-order as a Gson-mapped bean. It carries order quantity, rate and
 * amounts, offer and tax data, product display data, and a nested list of stock entries. Gson
 * binds each annotated field to the JSON key in its @SerializedName, and the accessors only read
 * and write fields, with no checks and no derived values. No constructor is declared, so an
 * instance starts with every field null and is filled by Gson or through setters. Numeric fields
 * are boxed, so an absent key yields null rather than zero.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PreorderProductDetail
{
	@SerializedName("OrderId")
	@Expose
	private String orderId;
	@SerializedName("ProdId")
	@Expose
	private String prodId;
	@SerializedName("InwardDtlId")
	@Expose
	private String inwardDtlId;
	/**
	 * Quantity and rate come from the keys OrderQty and OrderRate here, not SalesQty and Rate as
	 * in the post-booking line bean. Any mapping between the two beans has to pair these fields
	 * explicitly.
	 */
	@SerializedName("OrderQty")
	@Expose
	private Double orderQty;
	@SerializedName("OrderRate")
	@Expose
	private Double orderRate;
	@SerializedName("TotalAmt")
	@Expose
	private Double totalAmt;
	@SerializedName("TaxAmt")
	@Expose
	private Double taxAmt;
	@SerializedName("Type")
	@Expose
	private String type;
	@SerializedName("RefundQty")
	@Expose
	private Double refundQty;
	@SerializedName("ProdNameQty")
	@Expose
	private String prodNameQty;
	@SerializedName("OrderStatus")
	@Expose
	private String orderStatus;
	@SerializedName("ProdName")
	@Expose
	private String prodName;
	@SerializedName("Brand")
	@Expose
	private Object brand;
	@SerializedName("ProdLogo")
	@Expose
	private String prodLogo;
	@SerializedName("ProdType")
	@Expose
	private Integer prodType;
	@SerializedName("UOM")
	@Expose
	private Integer uom;
	@SerializedName("Size")
	@Expose
	private String size;
	@SerializedName("MRP")
	@Expose
	private Double mrp;
	@SerializedName("OfferPrice")
	@Expose
	private Double offerPrice;
	@SerializedName("OfferValue")
	@Expose
	private Double offerValue;
	@SerializedName("OfferAmt")
	@Expose
	private Double offerAmt;
	/**
	 * offerType is Object here, while the post-booking bean types it String. Gson stores a JSON
	 * string as a String and a number as a Double, so check the type before casting.
	 */
	@SerializedName("OfferType")
	@Expose
	private Object offerType;
	@SerializedName("OfferTypeSales")
	@Expose
	private String offerTypeSales;
	@SerializedName("BatchRef")
	@Expose
	private String batchRef;
	@SerializedName("StockAvailable")
	@Expose
	private String stockAvailable;
	/**
	 * Gson builds each StockDetail element as a PreorderStockDetail, using that type's own field
	 * mappings. A missing key leaves the list null, not empty.
	 */
	@SerializedName("StockDetail")
	@Expose
	private List<PreorderStockDetail> stockDetail;
	@SerializedName("TaxId")
	@Expose
	private String taxId;
	@SerializedName("TaxPercentage")
	@Expose
	private Double taxPercentage;
	@SerializedName("Description")
	@Expose
	private String description;
	@SerializedName("Image")
	@Expose
	private String image;
	@SerializedName("BookingType")
	@Expose
	private Integer bookingType;
	@SerializedName("BookingTypeName")
	@Expose
	private String bookingTypeName;
	@SerializedName("SinglePc")
	@Expose
	private String singlePc;
	/**
	 * hsn is Object, so its runtime type follows the JSON value: a String for text, a Double for a
	 * number.
	 */
	@SerializedName("HSN")
	@Expose
	private Object hsn;
	@SerializedName("BrandName")
	@Expose
	private Object brandName;
	/**
	 * The key here is UomName, while the post-booking bean uses UOMName. Gson matches keys
	 * case-sensitively, so each bean picks up only its own spelling.
	 */
	@SerializedName("UomName")
	@Expose
	private String uomName;
	@SerializedName("ProdTypeName")
	@Expose
	private String prodTypeName;
	/**
	 * comboDtl is a plain Object, so Gson stores a JSON array as a generic list and a JSON object
	 * as a generic map, never as a typed bean.
	 */
	@SerializedName("comboDtl")
	@Expose
	private Object comboDtl;
	@SerializedName("ProdVariantName")
	@Expose
	private String prodVariantName;
	@SerializedName("TokenAvailable")
	@Expose
	private String tokenAvailable;

	/**
	 * referenceImage and refresncemessage have no annotation. Default Gson writes and reads them
	 * under their field names as spelled, and a Gson built with
	 * excludeFieldsWithoutExposeAnnotation skips both.
	 */
	private String referenceImage;

	public String getRefresncemessage() {
		return refresncemessage;
	}

	public void setRefresncemessage(String refresncemessage) {
		this.refresncemessage = refresncemessage;
	}

	/**
	 * The field is declared after its accessors, which does not affect them in Java. When default
	 * Gson writes it, the field name as it stands is also its JSON key.
	 */
	private String refresncemessage;


	public String getReferenceImage() {
		return referenceImage;
	}

	public void setReferenceImage(String referenceImage) {
		this.referenceImage = referenceImage;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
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

	/**
	 * Returns a boxed Double that is null when OrderQty was absent, so unboxing it for arithmetic
	 * throws NullPointerException.
	 */
	public Double getOrderQty() {
		return orderQty;
	}

	public void setOrderQty(Double orderQty) {
		this.orderQty = orderQty;
	}

	public Double getOrderRate() {
		return orderRate;
	}

	public void setOrderRate(Double orderRate) {
		this.orderRate = orderRate;
	}

	public Double getTotalAmt() {
		return totalAmt;
	}

	public void setTotalAmt(Double totalAmt) {
		this.totalAmt = totalAmt;
	}

	public Double getTaxAmt() {
		return taxAmt;
	}

	public void setTaxAmt(Double taxAmt) {
		this.taxAmt = taxAmt;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Double getRefundQty() {
		return refundQty;
	}

	public void setRefundQty(Double refundQty) {
		this.refundQty = refundQty;
	}

	public String getProdNameQty() {
		return prodNameQty;
	}

	public void setProdNameQty(String prodNameQty) {
		this.prodNameQty = prodNameQty;
	}

	public String getOrderStatus() {
		return orderStatus;
	}

	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}

	public String getProdName() {
		return prodName;
	}

	public void setProdName(String prodName) {
		this.prodName = prodName;
	}

	public Object getBrand() {
		return brand;
	}

	public void setBrand(Object brand) {
		this.brand = brand;
	}

	public String getProdLogo() {
		return prodLogo;
	}

	public void setProdLogo(String prodLogo) {
		this.prodLogo = prodLogo;
	}

	public Integer getProdType() {
		return prodType;
	}

	public void setProdType(Integer prodType) {
		this.prodType = prodType;
	}

	public Integer getUom() {
		return uom;
	}

	public void setUom(Integer uom) {
		this.uom = uom;
	}

	public String getSize() {
		return size;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public Double getMrp() {
		return mrp;
	}

	public void setMrp(Double mrp) {
		this.mrp = mrp;
	}

	public Double getOfferPrice() {
		return offerPrice;
	}

	public void setOfferPrice(Double offerPrice) {
		this.offerPrice = offerPrice;
	}

	public String getBatchRef() {
		return batchRef;
	}

	public void setBatchRef(String batchRef) {
		this.batchRef = batchRef;
	}

	public String getTokenAvailable() {
		return tokenAvailable;
	}

	public void setTokenAvailable(String tokenAvailable) {
		this.tokenAvailable = tokenAvailable;
	}

	public String getProdVariantName() {
		return prodVariantName;
	}

	public void setProdVariantName(String prodVariantName) {
		this.prodVariantName = prodVariantName;
	}

	public Object getComboDtl() {
		return comboDtl;
	}

	public void setComboDtl(Object comboDtl) {
		this.comboDtl = comboDtl;
	}

	public String getProdTypeName() {
		return prodTypeName;
	}

	public void setProdTypeName(String prodTypeName) {
		this.prodTypeName = prodTypeName;
	}

	public String getUomName() {
		return uomName;
	}

	public void setUomName(String uomName) {
		this.uomName = uomName;
	}

	public Object getBrandName() {
		return brandName;
	}

	public void setBrandName(Object brandName) {
		this.brandName = brandName;
	}

	public Object getHsn() {
		return hsn;
	}

	public void setHsn(Object hsn) {
		this.hsn = hsn;
	}

	/**
	 * Here SinglePc is bound to a field of the same name, while the post-booking bean binds that
	 * key to CheckSinglePiece.
	 */
	public String getSinglePc() {
		return singlePc;
	}

	public void setSinglePc(String singlePc) {
		this.singlePc = singlePc;
	}

	/**
	 * The result is an Integer, so compare it with equals or unbox it after a null check. Using ==
	 * on two Integer objects compares identity, which fails outside the cached -128 to 127 range.
	 */
	public Integer getBookingType() {
		return bookingType;
	}

	public void setBookingType(Integer bookingType) {
		this.bookingType = bookingType;
	}

	public String getBookingTypeName() {
		return bookingTypeName;
	}

	public void setBookingTypeName(String bookingTypeName) {
		this.bookingTypeName = bookingTypeName;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getTaxId() {
		return taxId;
	}

	public void setTaxId(String taxId) {
		this.taxId = taxId;
	}

	public Double getTaxPercentage() {
		return taxPercentage;
	}

	public void setTaxPercentage(Double taxPercentage) {
		this.taxPercentage = taxPercentage;
	}

	/**
	 * Returns the stored list itself, not a copy, so edits made through it change this bean.
	 */
	public List<PreorderStockDetail> getStockDetail() {
		return stockDetail;
	}

	public void setStockDetail(List<PreorderStockDetail> stockDetail) {
		this.stockDetail = stockDetail;
	}

	public String getStockAvailable() {
		return stockAvailable;
	}

	public void setStockAvailable(String stockAvailable) {
		this.stockAvailable = stockAvailable;
	}

	public Double getOfferValue() {
		return offerValue;
	}

	public void setOfferValue(Double offerValue) {
		this.offerValue = offerValue;
	}

	public Double getOfferAmt() {
		return offerAmt;
	}

	public void setOfferAmt(Double offerAmt) {
		this.offerAmt = offerAmt;
	}

	/**
	 * Callers get an Object and must check its runtime type, String or Double as Gson produced it,
	 * before casting.
	 */
	public Object getOfferType() {
		return offerType;
	}

	public void setOfferType(Object offerType) {
		this.offerType = offerType;
	}

	public String getOfferTypeSales() {
		return offerTypeSales;
	}

	public void setOfferTypeSales(String offerTypeSales) {
		this.offerTypeSales = offerTypeSales;
	}
}
