/*
 * Holds the recipient data and totals used when sharing a receipt, as Gson reads them: mail id,
 * mobile number, user name, net price and tax amount. The fields are filled from the JSON keys in
 * their annotations and are never checked or combined here.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShareReceiptEmailUserDatum {

    @SerializedName("MailId")
    @Expose
    private String mailId;

    @SerializedName("MobileNo")
    @Expose
    private String mobileNo;

    /**
     * NetPrice and TaxAmount are Doubles; the tax is stored separately and is not added to or
     * taken from the net price here.
     */
    @SerializedName("NetPrice")
    @Expose
    private Double netPrice;

    @SerializedName("TaxAmount")
    @Expose
    private Double taxAmount;

    @SerializedName("UserName")
    @Expose
    private String userName;

    public String getMailId() {
        return mailId;
    }

    public void setMailId(String mailId) {
        this.mailId = mailId;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    /**
     * MobileNo is a String, so leading zeros and a leading plus sign are kept as sent.
     */
    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public Double getNetPrice() {
        return netPrice;
    }

    public void setNetPrice(Double netPrice) {
        this.netPrice = netPrice;
    }

    public Double getTaxAmount() {
        return taxAmount;
    }

    public void setTaxAmount(Double taxAmount) {
        this.taxAmount = taxAmount;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
