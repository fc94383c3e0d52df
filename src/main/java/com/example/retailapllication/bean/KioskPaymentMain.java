/*
 * Wraps a kiosk payment response for Gson: a status code and response message, plus lists of order
 * and payment-detail beans, each bound to its exact JSON key. The class only stores and returns
 * these values, with no checks and no derived state.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class KioskPaymentMain {
	@SerializedName("data")
	@Expose
	private List<KioskSalesOrderDetail> data = null;
	@SerializedName("PaymentOrderDtl")
	@Expose
	private List<KioskSalesPaymentOrderDtl> paymentOrderDtl = null;
	/**
	 * The element type is Object, so each entry arrives as a Gson map, list, String, Double or
	 * Boolean and must be inspected before use. The list stays null if the key is absent.
	 */
	@SerializedName("OrderDetails")
	@Expose
	private List<Object> orderDetails = null;
	@SerializedName("SettingDetails")
	@Expose
	private List<Object> settingDetails = null;
	@SerializedName("statusCode")
	@Expose
	private Integer statusCode;
	@SerializedName("response")
	@Expose
	private String response;

	public List<KioskSalesOrderDetail> getData() {
		return data;
	}

	public void setData(List<KioskSalesOrderDetail> data) {
		this.data = data;
	}

	public List<KioskSalesPaymentOrderDtl> getPaymentOrderDtl() {
		return paymentOrderDtl;
	}

	public void setPaymentOrderDtl(List<KioskSalesPaymentOrderDtl> paymentOrderDtl) {
		this.paymentOrderDtl = paymentOrderDtl;
	}

	public List<Object> getOrderDetails() {
		return orderDetails;
	}

	public void setOrderDetails(List<Object> orderDetails) {
		this.orderDetails = orderDetails;
	}

	public List<Object> getSettingDetails() {
		return settingDetails;
	}

	public void setSettingDetails(List<Object> settingDetails) {
		this.settingDetails = settingDetails;
	}

	public Integer getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(Integer statusCode) {
		this.statusCode = statusCode;
	}

	public String getResponse() {
		return response;
	}

	public void setResponse(String response) {
		this.response = response;
	}

}
