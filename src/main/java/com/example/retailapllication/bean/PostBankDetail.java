/*
 * Bank account details built or parsed under the keys BankName, AccountNo, IFSCCode and
 * BankBranch. All four are Strings stored as given, with no format check of account number or IFSC
 * code. The same keys also appear on PaymentTransactionResponse.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PostBankDetail {

    @SerializedName("BankName")
    @Expose
    private String bankName;

    @SerializedName("AccountNo")
    @Expose
    private String accountNo;

    /**
     * The Java field keeps the upper-case IFSCCode name, and its getter and setter follow it.
     */
    @SerializedName("IFSCCode")
    @Expose
    private String IFSCCode;

    @SerializedName("BankBranch")
    @Expose
    private String bankBranch;

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public String getIFSCCode() {
        return IFSCCode;
    }

    public void setIFSCCode(String IFSCCode) {
        this.IFSCCode = IFSCCode;
    }

    public String getBankBranch() {
        return bankBranch;
    }

    public void setBankBranch(String bankBranch) {
        this.bankBranch = bankBranch;
    }
}
