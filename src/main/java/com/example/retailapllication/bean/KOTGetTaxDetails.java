/*
 * Maps one entry of the TaxDetails JSON array through Gson, with each field tied to its exact key
 * by @SerializedName and read through plain getters and setters. No amounts are computed here: the
 * tax, total, rate and percentage figures are stored exactly as the server sends them. A key
 * missing from the JSON leaves its wrapper field null, and unboxing such a field throws
 * NullPointerException.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class KOTGetTaxDetails {

	@SerializedName("TaxAmt")
	@Expose
	private Double taxAmt;
	@SerializedName("SalesQty")
	@Expose
	private Double salesQty;
	@SerializedName("TotalAmt")
	@Expose
	private Double totalAmt;
	/**
	 * TaxName is bound to an Integer, so its JSON value must be a whole number. A text or
	 * fractional value cannot be read into this field and makes parsing fail.
	 */
	@SerializedName("TaxName")
	@Expose
	private Integer taxName;
	@SerializedName("TaxPercentage")
	@Expose
	private Double taxPercentage;
	@SerializedName("TaxIdName")
	@Expose
	private String taxIdName;
	@SerializedName("TaxId")
	@Expose
	private String taxId;
	@SerializedName("Rate")
	@Expose
	private Double rate;
	@SerializedName("WithOutTaxAmount")
	@Expose
	private Double withOutTaxAmount;
	/**
	 * Stored as a plain Double. Nothing here checks that it agrees with TaxAmt, TaxPercentage or
	 * the other figures.
	 */
	@SerializedName("CGST")
	@Expose
	private Double cgst;
	@SerializedName("SGST")
	@Expose
	private Double sgst;

	public Double getWithOutTaxAmount() {
		return withOutTaxAmount;
	}

	public void setWithOutTaxAmount(Double withOutTaxAmount) {
		this.withOutTaxAmount = withOutTaxAmount;
	}

	public Double getRate() {
		return rate;
	}

	public void setRate(Double rate) {
		this.rate = rate;
	}

	public Double getTaxAmt() {
		return taxAmt;
	}

	public void setTaxAmt(Double taxAmt) {
		this.taxAmt = taxAmt;
	}

	public Double getTotalAmt() {
		return totalAmt;
	}

	public void setTotalAmt(Double totalAmt) {
		this.totalAmt = totalAmt;
	}

	public Double getSalesQty() {
		return salesQty;
	}

	public void setSalesQty(Double salesQty) {
		this.salesQty = salesQty;
	}

	public String getTaxId() {
		return taxId;
	}

	public void setTaxId(String taxId) {
		this.taxId = taxId;
	}

	public Integer getTaxName() {
		return taxName;
	}

	public void setTaxName(Integer taxName) {
		this.taxName = taxName;
	}

	public Double getTaxPercentage() {
		return taxPercentage;
	}

	public void setTaxPercentage(Double taxPercentage) {
		this.taxPercentage = taxPercentage;
	}

	public String getTaxIdName() {
		return taxIdName;
	}

	public void setTaxIdName(String taxIdName) {
		this.taxIdName = taxIdName;
	}

	public Double getCgst() {
		return cgst;
	}

	public void setCgst(Double cgst) {
		this.cgst = cgst;
	}

	public Double getSgst() {
		return sgst;
	}

	public void setSgst(Double sgst) {
		this.sgst = sgst;
	}

}
