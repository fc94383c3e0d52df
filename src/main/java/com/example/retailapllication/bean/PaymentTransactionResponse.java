/*
 * Holds one payment detail row as Gson maps it from JSON, covering bank account data, UPI data,
 * contact numbers, mail, company and branch names, and the app, company, branch and mode ids.
 * Every field is public and named after its JSON key, and each also has a getter and setter.
 * Reading or writing the field directly has the same effect as going through the accessor, since
 * they touch the same storage. No value is checked or derived here; a missing key leaves its field
 * null.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentTransactionResponse {

    /**
     * The bank fields use the same JSON keys (BankName, AccountNo, IFSCCode, BankBranch) as
     * PostBankDetail, but here they are public and mixed with UPI and contact data in one row.
     */
    @SerializedName("AccountNo")
    @Expose
    public String AccountNo;

    /**
     * Stored as a String flag; this class applies no meaning to its values.
     */
    @SerializedName("ActiveStatus")
    @Expose
    public String ActiveStatus;

    /**
     * The ids are boxed Integers, so AppId, BranchId and CompId are each null when absent and
     * throw NullPointerException if unboxed unchecked.
     */
    @SerializedName("AppId")
    @Expose
    public Integer AppId;

    @SerializedName("BankBranch")
    @Expose
    public String BankBranch;

    @SerializedName("BankName")
    @Expose
    public String BankName;

    @SerializedName("BranchId")
    @Expose
    public Integer BranchId;

    @SerializedName("BrName")
    @Expose
    public String BrName;

    @SerializedName("CompanyName")
    @Expose
    public String CompanyName;

    @SerializedName("CompId")
    @Expose
    public Integer CompId;

    /**
     * A free-form String; nothing here restricts which values can appear or which other fields are
     * filled for each type.
     */
    @SerializedName("DetailType")
    @Expose
    public String DetailType;

    @SerializedName("IFSCCode")
    @Expose
    public String IFSCCode;

    @SerializedName("MailId")
    @Expose
    public String MailId;

    @SerializedName("Mobile")
    @Expose
    public String Mobile;

    /**
     * Mode is an Integer id with its label kept apart in ModeName; the two are not tied together
     * by any code here.
     */
    @SerializedName("Mode")
    @Expose
    public Integer Mode;

    @SerializedName("ModeName")
    @Expose
    public String ModeName;

    @SerializedName("Name")
    @Expose
    public String Name;

    @SerializedName("ProprietorName")
    @Expose
    public String ProprietorName;

    /**
     * The UPI detail id is a String here, while PaymentUpiDetailsMainRes maps its own id, under a
     * different key, as an Integer.
     */
    @SerializedName("UPIDetailId")
    @Expose
    public String UPIDetailId;

    /**
     * Held as an opaque String; nothing here decodes it or loads an image from it.
     */
    @SerializedName("UPIIcon")
    @Expose
    public String UPIIcon;

    @SerializedName("UPIId")
    @Expose
    public String UPIId;

    /**
     * Phone numbers are Strings, so leading zeros and plus signs are kept as sent.
     */
    @SerializedName("WhatsappNo")
    @Expose
    public String WhatsappNo;

    /**
     * The getters return the public fields as they stand, with no copying or defaulting, so a
     * missing key reads back as null.
     */
    public String getAccountNo() {
        return AccountNo;
    }

    public void setAccountNo(String AccountNo) {
        this.AccountNo = AccountNo;
    }

    public String getActiveStatus() {
        return ActiveStatus;
    }

    public void setActiveStatus(String ActiveStatus) {
        this.ActiveStatus = ActiveStatus;
    }

    public Integer getAppId() {
        return AppId;
    }

    public void setAppId(Integer AppId) {
        this.AppId = AppId;
    }

    public String getBankBranch() {
        return BankBranch;
    }

    public void setBankBranch(String BankBranch) {
        this.BankBranch = BankBranch;
    }

    public String getBankName() {
        return BankName;
    }

    public void setBankName(String BankName) {
        this.BankName = BankName;
    }

    public Integer getBranchId() {
        return BranchId;
    }

    public void setBranchId(Integer BranchId) {
        this.BranchId = BranchId;
    }

    public String getBrName() {
        return BrName;
    }

    public void setBrName(String BrName) {
        this.BrName = BrName;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String CompanyName) {
        this.CompanyName = CompanyName;
    }

    public Integer getCompId() {
        return CompId;
    }

    public void setCompId(Integer CompId) {
        this.CompId = CompId;
    }

    public String getDetailType() {
        return DetailType;
    }

    public void setDetailType(String DetailType) {
        this.DetailType = DetailType;
    }

    public String getIFSCCode() {
        return IFSCCode;
    }

    public void setIFSCCode(String IFSCCode) {
        this.IFSCCode = IFSCCode;
    }

    public String getMailId() {
        return MailId;
    }

    public void setMailId(String MailId) {
        this.MailId = MailId;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String Mobile) {
        this.Mobile = Mobile;
    }

    public Integer getMode() {
        return Mode;
    }

    public void setMode(Integer Mode) {
        this.Mode = Mode;
    }

    public String getModeName() {
        return ModeName;
    }

    public void setModeName(String ModeName) {
        this.ModeName = ModeName;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getProprietorName() {
        return ProprietorName;
    }

    public void setProprietorName(String ProprietorName) {
        this.ProprietorName = ProprietorName;
    }

    public String getUPIDetailId() {
        return UPIDetailId;
    }

    public void setUPIDetailId(String UPIDetailId) {
        this.UPIDetailId = UPIDetailId;
    }

    public String getUPIIcon() {
        return UPIIcon;
    }

    public void setUPIIcon(String UPIIcon) {
        this.UPIIcon = UPIIcon;
    }

    public String getUPIId() {
        return UPIId;
    }

    public void setUPIId(String UPIId) {
        this.UPIId = UPIId;
    }

    public String getWhatsappNo() {
        return WhatsappNo;
    }

    public void setWhatsappNo(String WhatsappNo) {
        this.WhatsappNo = WhatsappNo;
    }
}
