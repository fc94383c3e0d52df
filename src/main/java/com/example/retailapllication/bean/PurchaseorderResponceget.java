/*
 * Holds one purchase order read from a response: header values such as ids, date, supplier and
 * remarks, plus nested address and order-detail lists. Gson fills the fields by their
 * SerializedName keys. OrderDetails elements become OrderDetailPurchase objects because that
 * element type is declared, while AddressDetails elements stay generic maps. Accessors neither
 * copy nor validate.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PurchaseorderResponceget {

    @SerializedName("PurOrderId")
    @Expose
    private String purOrderId;
    /**
     * CompId, BranchId and AppId are boxed Integers that stay null when absent, so unboxing them
     * into an int throws NullPointerException in that case.
     */
    @SerializedName("CompId")
    @Expose
    private Integer compId;
    @SerializedName("BranchId")
    @Expose
    private Integer branchId;
    @SerializedName("FYStatus")
    @Expose
    private String fYStatus;
    @SerializedName("AppId")
    @Expose
    private Integer appId;
    /**
     * Kept as the raw JSON text; no date parsing happens here, so format checks and comparisons
     * are left to callers.
     */
    @SerializedName("PurOrderDate")
    @Expose
    private String purOrderDate;
    @SerializedName("SuppId")
    @Expose
    private String suppId;
    @SerializedName("SuppName")
    @Expose
    private String suppName;
    /**
     * Typed Object: a numeric mobile number arrives as a Double, so 1234567890 turns into the text
     * "1.23456789E9" through String.valueOf, while a string value stays as written.
     */
    @SerializedName("SuppMobile")
    @Expose
    private Object suppMobile;
    @SerializedName("SuppGSTIN")
    @Expose
    private Object suppGSTIN;
    @SerializedName("Remarks")
    @Expose
    private String remarks;
    /**
     * Elements are typed Object, so each address entry arrives as a LinkedTreeMap keyed by the
     * JSON names.
     */
    @SerializedName("AddressDetails")
    @Expose
    private List<Object> addressDetails = null;
    /**
     * The declared element type makes Gson build OrderDetailPurchase instances; the field stays
     * null, not empty, when the key is missing.
     */
    @SerializedName("OrderDetails")
    @Expose
    private List<OrderDetailPurchase> orderDetails = null;

    public String getPurOrderId() {
        return purOrderId;
    }

    public void setPurOrderId(String purOrderId) {
        this.purOrderId = purOrderId;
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

    /**
     * The accessor names differ from the field's capitalisation; Gson binds the field through its
     * SerializedName, so the JSON key "FYStatus" is unaffected.
     */
    public String getFYStatus() {
        return fYStatus;
    }

    public void setFYStatus(String fYStatus) {
        this.fYStatus = fYStatus;
    }

    public Integer getAppId() {
        return appId;
    }

    public void setAppId(Integer appId) {
        this.appId = appId;
    }

    public String getPurOrderDate() {
        return purOrderDate;
    }

    public void setPurOrderDate(String purOrderDate) {
        this.purOrderDate = purOrderDate;
    }

    public String getSuppId() {
        return suppId;
    }

    public void setSuppId(String suppId) {
        this.suppId = suppId;
    }

    public String getSuppName() {
        return suppName;
    }

    public void setSuppName(String suppName) {
        this.suppName = suppName;
    }

    public Object getSuppMobile() {
        return suppMobile;
    }

    public void setSuppMobile(Object suppMobile) {
        this.suppMobile = suppMobile;
    }

    public Object getSuppGSTIN() {
        return suppGSTIN;
    }

    public void setSuppGSTIN(Object suppGSTIN) {
        this.suppGSTIN = suppGSTIN;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public List<Object> getAddressDetails() {
        return addressDetails;
    }

    public void setAddressDetails(List<Object> addressDetails) {
        this.addressDetails = addressDetails;
    }

    /**
     * Returns the live list, so adding or removing entries through the result changes this order.
     */
    public List<OrderDetailPurchase> getOrderDetails() {
        return orderDetails;
    }

    public void setOrderDetails(List<OrderDetailPurchase> orderDetails) {
        this.orderDetails = orderDetails;
    }

}
