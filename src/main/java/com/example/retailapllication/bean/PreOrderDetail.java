/*
 * Carries a breakdown of orders by payment mode as a Gson-mapped bean, tied to one date value. For
 * each mode (credit, card, cash and UPI) it holds a count as Integer and an amount as Double,
 * under the JSON keys in @SerializedName. No constructor is declared, so an instance starts with
 * every field null and is filled by Gson or through setters. Any key missing from the JSON stays
 * null, not zero.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PreOrderDetail
{

	/**
	 * date is typed Object, so Gson stores a JSON string as a String and a number as a Double.
	 * Callers must check its type before use.
	 */
	@SerializedName("Date")
	@Expose
	private Object date;
	@SerializedName("CreditCount")
	@Expose
	private Integer creditCount;
	@SerializedName("CreditAmount")
	@Expose
	private Double creditAmount;
	@SerializedName("CardCount")
	@Expose
	private Integer cardCount;
	@SerializedName("CardAmount")
	@Expose
	private Double cardAmount;
	@SerializedName("CashCount")
	@Expose
	private Integer cashCount;
	@SerializedName("CashAmount")
	@Expose
	private Double cashAmount;
	@SerializedName("UpiCount")
	@Expose
	private Integer upiCount;
	@SerializedName("UpiAmount")
	@Expose
	private Double upiAmount;

	public Double getCashAmount() {
		return cashAmount;
	}

	public void setCashAmount(Double cashAmount) {
		this.cashAmount = cashAmount;
	}

	public Integer getCashCount() {
		return cashCount;
	}

	public void setCashCount(Integer cashCount) {
		this.cashCount = cashCount;
	}

	public Double getUpiAmount() {
		return upiAmount;
	}

	public void setUpiAmount(Double upiAmount) {
		this.upiAmount = upiAmount;
	}

	public Integer getUpiCount() {
		return upiCount;
	}

	public void setUpiCount(Integer upiCount) {
		this.upiCount = upiCount;
	}

	public Double getCardAmount()
	{
		return cardAmount;
	}

	public void setCardAmount(Double cardAmount) {
		this.cardAmount = cardAmount;
	}

	public Integer getCardCount()
	{
		return cardCount;
	}

	public void setCardCount(Integer cardCount) {
		this.cardCount = cardCount;
	}

	public Double getCreditAmount() {
		return creditAmount;
	}

	public void setCreditAmount(Double creditAmount) {
		this.creditAmount = creditAmount;
	}

	public Integer getCreditCount() {
		return creditCount;
	}

	public void setCreditCount(Integer creditCount) {
		this.creditCount = creditCount;
	}

	public Object getDate() {
		return date;
	}

	public void setDate(Object date) {
		this.date = date;
	}

}
