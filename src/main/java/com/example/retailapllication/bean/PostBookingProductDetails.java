/*
 * Holds one product line of a booking as a Gson-mapped bean. Each annotated field is bound to the
 * JSON key named in its @SerializedName. The getters and setters only read and write those fields,
 * with no checks and no derived values. Code builds an instance through the thirteen-argument
 * constructor and then fills the other fields, such as salesId, refundQty or mrp, through setters;
 * Gson can also fill them from a response. Numeric fields use boxed Double and Integer, so an
 * absent JSON key leaves null rather than zero.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PostBookingProductDetails
{

	@SerializedName("SalesId")
	@Expose
	private String salesId;
	@SerializedName("ProdId")
	@Expose
	private String prodId;
	@SerializedName("InwardDtlId")
	@Expose
	private String inwardDtlId;
	@SerializedName("SalesQty")
	@Expose
	private Double salesQty;
	@SerializedName("Rate")
	@Expose
	private Double rate;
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
	@SerializedName("ProdName")
	@Expose
	private String prodName;
	/**
	 * brand and brandName are typed Object, so Gson stores whatever JSON shape arrives: a String
	 * for text, a Double for any number, a generic map for an object. Callers must check the
	 * runtime type before casting.
	 */
	@SerializedName("Brand")
	@Expose
	private Object brand;
	@SerializedName("BrandName")
	@Expose
	private Object brandName;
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
	@SerializedName("BatchRef")
	@Expose
	private String batchRef;
	@SerializedName("OfferValue")
	@Expose
	private Double offerValue;
	@SerializedName("OfferType")
	@Expose
	private String offerType;
	@SerializedName("TokenAvailable")
	@Expose
	private String tokenAvailable;
	/**
	 * comboDtl and productIdentifierDtls hold Object elements, so Gson turns each JSON object in
	 * these arrays into a generic map rather than a typed bean.
	 */
	@SerializedName("comboDtl")
	@Expose
	private List<Object> comboDtl;
	@SerializedName("ProdTypeName")
	@Expose
	private String prodTypeName;
	@SerializedName("UOMName")
	@Expose
	private String uOMName;
	@SerializedName("ProductIdentifierDtls")
	@Expose
	private List<Object> productIdentifierDtls;
	@SerializedName("OfferTypeSales")
	@Expose
	private String offerTypeSales;
	@SerializedName("CounterName")
	@Expose
	private String counterName;
	@SerializedName("ProdCat")
	@Expose
	private Integer prodCat;
	@SerializedName("ProdNameQty")
	@Expose
	private String prodNameQty;
	@SerializedName("OfferAmt")
	@Expose
	private Double offerAmt;
	@SerializedName("HSN")
	@Expose
	private String hsn;
	@SerializedName("BookingType")
	@Expose
	private Integer bookingType;
	@SerializedName("BookingTypeName")
	@Expose
	private String bookingTypeName;
	private String taxId;

	public String getTaxId() {
		return taxId;
	}

	public void setTaxId(String taxId) {
		this.taxId = taxId;
	}

	/**
	 * The JSON key SinglePc is bound to the field CheckSinglePiece, so the key and the accessor
	 * names differ.
	 */
	@SerializedName("SinglePc")
	@Expose
	private String CheckSinglePiece;


	/**
	 * Like taxId, this field has no annotation, so when it is written its JSON key is the field
	 * name TakeawayorDineIn, spelled exactly as it stands.
	 */
	private String TakeawayorDineIn;

	/**
	 * Sets only the thirteen given fields; every other field stays null. Nine parameters are
	 * String and are matched by position alone, so swapping, for example, taxId (8th) and prodName
	 * (9th) still compiles but stores the wrong values. Because this is the only constructor, the
	 * class has no no-argument constructor.
	 */
	public PostBookingProductDetails(String prodId, String inwardDtlId,
									 Double salesQty, Double rate, Double totalAmt, Double taxAmt, String type,
									 String taxId, String prodName, String CheckSinglePiece,String TakeawayorDineIn,String counterName,
									 String batchRef) {
		this.prodId = prodId;
		this.inwardDtlId = inwardDtlId;
		this.salesQty = salesQty;
		this.rate = rate;
		this.totalAmt = totalAmt;
		this.taxAmt = taxAmt;
		this.type = type;
		this.taxId = taxId;
		this.prodName = prodName;
		this.CheckSinglePiece = CheckSinglePiece;
		this.TakeawayorDineIn = TakeawayorDineIn;
		this.counterName = counterName;
		this.batchRef = batchRef;
	}

	public String getProdNameQty() {
		return prodNameQty;
	}

	public void setProdNameQty(String prodNameQty) {
		this.prodNameQty = prodNameQty;
	}

	public Double getOfferAmt() {
		return offerAmt;
	}

	public void setOfferAmt(Double offerAmt) {
		this.offerAmt = offerAmt;
	}

	/**
	 * getuOMName/setuOMName and getUOMName/setUOMName further down read and write the same uOMName
	 * field, so the two pairs always see the same value.
	 */
	public String getuOMName() {
		return uOMName;
	}

	public void setuOMName(String uOMName) {
		this.uOMName = uOMName;
	}

	public String getHsn() {
		return hsn;
	}

	public void setHsn(String hsn) {
		this.hsn = hsn;
	}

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

	public Double getOfferValue() {
		return offerValue;
	}

	public void setOfferValue(Double offerValue) {
		this.offerValue = offerValue;
	}

	public String getOfferType() {
		return offerType;
	}

	public void setOfferType(String offerType) {
		this.offerType = offerType;
	}

	public String getOfferTypeSales() {
		return offerTypeSales;
	}

	public void setOfferTypeSales(String offerTypeSales) {
		this.offerTypeSales = offerTypeSales;
	}

	public String getCounterName() {
		return counterName;
	}

	public void setCounterName(String counterName) {
		this.counterName = counterName;
	}

	public Integer getProdCat() {
		return prodCat;
	}

	public void setProdCat(Integer prodCat) {
		this.prodCat = prodCat;
	}

	public List<Object> getProductIdentifierDtls() {
		return productIdentifierDtls;
	}

	public void setProductIdentifierDtls(List<Object> productIdentifierDtls) {
		this.productIdentifierDtls = productIdentifierDtls;
	}

	public String getSalesId() {
		return salesId;
	}

	public void setSalesId(String salesId) {
		this.salesId = salesId;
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
	 * Returns the boxed value as stored. If the constructor got null or the JSON omitted SalesQty,
	 * unboxing the result for arithmetic throws NullPointerException.
	 */
	public Double getSalesQty() {
		return salesQty;
	}

	public void setSalesQty(Double salesQty) {
		this.salesQty = salesQty;
	}

	public Double getRate() {
		return rate;
	}

	public void setRate(Double rate) {
		this.rate = rate;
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

	public String getProdName() {
		return prodName;
	}

	public void setProdName(String prodName) {
		this.prodName = prodName;
	}

	public Object getBrand()
	{
		return brand;
	}

	public void setBrand(Object brand)
	{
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

	public Integer getUom()
	{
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

	public Double getOfferPrice()
	{
		return offerPrice;
	}

	public void setOfferPrice(Double offerPrice) {
		this.offerPrice = offerPrice;
	}

	public String getBatchRef()
	{
		return batchRef;
	}

	public void setBatchRef(String batchRef) {
		this.batchRef = batchRef;
	}

	public String getTokenAvailable()
	{
		return tokenAvailable;
	}

	public void setTokenAvailable(String tokenAvailable) {
		this.tokenAvailable = tokenAvailable;
	}

	/**
	 * Returns the stored list itself, not a copy, so changes made through it alter this bean.
	 */
	public List<Object> getComboDtl() {
		return comboDtl;
	}

	public void setComboDtl(List<Object> comboDtl) {
		this.comboDtl = comboDtl;
	}

	public String getProdTypeName() {
		return prodTypeName;
	}

	public void setProdTypeName(String prodTypeName) {
		this.prodTypeName = prodTypeName;
	}

	public String getUOMName() {
		return uOMName;
	}

	public void setUOMName(String uOMName) {
		this.uOMName = uOMName;
	}


	public Object getBrandName()
	{
		return brandName;
	}

	public String getCheckSinglePiece() {
		return CheckSinglePiece;
	}

	/**
	 * Writes CheckSinglePiece, which Gson serializes under the key SinglePc.
	 */
	public void setCheckSinglePiece(String checkSinglePiece) {
		CheckSinglePiece = checkSinglePiece;
	}

	public String getTakeawayorDineIn() {
		return TakeawayorDineIn;
	}

	/**
	 * Writes the field that the constructor's eleventh argument sets; the field has no JSON
	 * annotation.
	 */
	public void setTakeawayorDineIn(String takeawayorDineIn) {
		TakeawayorDineIn = takeawayorDineIn;
	}

	public void setBrandName(Object brandName)
	{
		this.brandName = brandName;
	}
}
