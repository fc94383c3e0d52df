/*
 * Gson builds each customer record from the JSON keys named on its fields, and the same object can
 * be flattened into a Parcel and rebuilt from one. writeToParcel and the protected Parcel
 * constructor form a pair that must stay in lockstep, and CREATOR is how Android reaches that
 * constructor when the parcel is read back. Strings go through writeString/readString and boxed
 * numbers through writeValue/readValue, so nulls survive the round trip. Only activeStatus can be
 * changed after construction.
 */
package com.example.retailapllication.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One customer of GET customer. Parcelable, because the customer list passes the chosen customer to the
 * edit screen as the "CUSTOMER_DETAILS" extra; the parcel order is the field order below.
 */
public class CustomerMasterResponseGet implements Parcelable {

    @SerializedName("ActiveStatus")
    @Expose
    private String activeStatus;

    @SerializedName("AddId")
    @Expose
    private String addId;

    @SerializedName("CustAddId")
    @Expose
    private String custAddId;

    @SerializedName("Address1")
    @Expose
    private String address1;

    @SerializedName("Address2")
    @Expose
    private String address2;

    @SerializedName("AnniversaryDate")
    @Expose
    private String anniversaryDate;

    /**
     * AppId, BranchId, CompId and the other numeric fields are boxed, so a missing or null JSON
     * value stays null; this is also why the parcel code uses writeValue/readValue for them rather
     * than writeInt/readInt.
     */
    @SerializedName("AppId")
    @Expose
    private Integer appId;

    @SerializedName("BranchId")
    @Expose
    private Integer branchId;

    @SerializedName("City")
    @Expose
    private String city;

    @SerializedName("CompId")
    @Expose
    private Integer compId;

    @SerializedName("CreatedBy")
    @Expose
    private Integer createdBy;

    /**
     * Money amounts are Double values parsed from JSON numbers, and a value such as 0.1 has no
     * exact binary form, so sums over several customers can show small rounding differences.
     */
    @SerializedName("CreditBal")
    @Expose
    private Double creditBal;

    @SerializedName("CreditDays")
    @Expose
    private Integer creditDays;

    @SerializedName("CreditLimit")
    @Expose
    private Double creditLimit;

    /**
     * The dates (CustDOB, AnniversaryDate, SpouseDOB) are kept as the server's text, and no format
     * is assumed here.
     */
    @SerializedName("CustDOB")
    @Expose
    private String custDOB;

    @SerializedName("CustEmail")
    @Expose
    private String custEmail;

    @SerializedName("CustGSTIN")
    @Expose
    private String custGSTIN;

    @SerializedName("CustId")
    @Expose
    private String custId;

    @SerializedName("CustMobile")
    @Expose
    private String custMobile;

    @SerializedName("CustName")
    @Expose
    private String custName;

    @SerializedName("CustShortName")
    @Expose
    private String custShortName;

    @SerializedName("Dist")
    @Expose
    private String dist;

    @SerializedName("Document")
    @Expose
    private String document;

    @SerializedName("Latitude")
    @Expose
    private Double latitude;

    @SerializedName("Longitude")
    @Expose
    private Double longitude;

    @SerializedName("MarriedStatus")
    @Expose
    private String marriedStatus;

    @SerializedName("OfferActiveStatus")
    @Expose
    private String offerActiveStatus;

    @SerializedName("OfferType")
    @Expose
    private String offerType;

    @SerializedName("OfferValue")
    @Expose
    private Double offerValue;

    @SerializedName("OutStandingAmount")
    @Expose
    private Double outStandingAmount;

    @SerializedName("SpouseDOB")
    @Expose
    private String spouseDOB;

    @SerializedName("State")
    @Expose
    private String state;

    /**
     * StateCode and Zip are Integer here, so a non-numeric value for either makes Gson throw and
     * the whole response fails to parse.
     */
    @SerializedName("StateCode")
    @Expose
    private Integer stateCode;

    @SerializedName("UserId")
    @Expose
    private Integer userId;

    @SerializedName("Zip")
    @Expose
    private Integer zip;

    /**
     * Android's Parcelable contract requires this public static field. When the object is
     * unparceled, the framework looks the field up by reflection and calls createFromParcel, so
     * its name and modifiers must stay exactly as they are.
     */
    public static final Creator<CustomerMasterResponseGet> CREATOR = new Creator<CustomerMasterResponseGet>() {
        @Override
        public CustomerMasterResponseGet createFromParcel(Parcel in) {
            // Delegates to the protected constructor, which reads the fields back in write order.
            return new CustomerMasterResponseGet(in);
        }

        @Override
        public CustomerMasterResponseGet[] newArray(int size) {
            // Returns an array of nulls of the requested size; the framework fills it when a whole
            // array of customers is read from a parcel.
            return new CustomerMasterResponseGet[size];
        }
    };

    /**
     * Gson calls this no-argument constructor to create each record before it sets fields by
     * reflection. Declaring the Parcel constructor removes the implicit default constructor, so
     * this explicit one is what gives Gson a normal constructor to call.
     */
    public CustomerMasterResponseGet() {
    }

    /**
     * Reads 35 values in exactly the order writeToParcel writes them, each readString pairing with
     * a writeString and each readValue with a writeValue. A parcel carries no field names, so a
     * swapped or missing line misaligns the data. For example, dropping the custAddId read would
     * leave custAddId null, hand its text to address1 and misalign every read after it.
     */
    protected CustomerMasterResponseGet(Parcel in) {
        activeStatus = in.readString();
        addId = in.readString();
        custAddId = in.readString();
        address1 = in.readString();
        address2 = in.readString();
        anniversaryDate = in.readString();
        // readValue returns whatever writeValue stored, including null, and casting null to
        // Integer succeeds, so a missing appId comes back as null.
        appId = (Integer) in.readValue(Integer.class.getClassLoader());
        branchId = (Integer) in.readValue(Integer.class.getClassLoader());
        city = in.readString();
        compId = (Integer) in.readValue(Integer.class.getClassLoader());
        createdBy = (Integer) in.readValue(Integer.class.getClassLoader());
        creditBal = (Double) in.readValue(Double.class.getClassLoader());
        creditDays = (Integer) in.readValue(Integer.class.getClassLoader());
        creditLimit = (Double) in.readValue(Double.class.getClassLoader());
        custDOB = in.readString();
        custEmail = in.readString();
        custGSTIN = in.readString();
        custId = in.readString();
        custMobile = in.readString();
        custName = in.readString();
        custShortName = in.readString();
        dist = in.readString();
        document = in.readString();
        latitude = (Double) in.readValue(Double.class.getClassLoader());
        longitude = (Double) in.readValue(Double.class.getClassLoader());
        marriedStatus = in.readString();
        offerActiveStatus = in.readString();
        offerType = in.readString();
        offerValue = (Double) in.readValue(Double.class.getClassLoader());
        outStandingAmount = (Double) in.readValue(Double.class.getClassLoader());
        spouseDOB = in.readString();
        state = in.readString();
        stateCode = (Integer) in.readValue(Integer.class.getClassLoader());
        userId = (Integer) in.readValue(Integer.class.getClassLoader());
        zip = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Mirror of the Parcel constructor: the write order here is the read order there, field for
     * field. A field added to the class needs a write and a read at the same position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(activeStatus);
        dest.writeString(addId);
        dest.writeString(custAddId);
        dest.writeString(address1);
        dest.writeString(address2);
        dest.writeString(anniversaryDate);
        // writeValue records a type tag before the number and a null tag for a missing one;
        // writeInt would throw NullPointerException when unboxing a null Integer.
        dest.writeValue(appId);
        dest.writeValue(branchId);
        dest.writeString(city);
        dest.writeValue(compId);
        dest.writeValue(createdBy);
        dest.writeValue(creditBal);
        dest.writeValue(creditDays);
        dest.writeValue(creditLimit);
        dest.writeString(custDOB);
        dest.writeString(custEmail);
        dest.writeString(custGSTIN);
        dest.writeString(custId);
        dest.writeString(custMobile);
        dest.writeString(custName);
        dest.writeString(custShortName);
        dest.writeString(dist);
        dest.writeString(document);
        dest.writeValue(latitude);
        dest.writeValue(longitude);
        dest.writeString(marriedStatus);
        dest.writeString(offerActiveStatus);
        dest.writeString(offerType);
        dest.writeValue(offerValue);
        dest.writeValue(outStandingAmount);
        dest.writeString(spouseDOB);
        dest.writeString(state);
        dest.writeValue(stateCode);
        dest.writeValue(userId);
        dest.writeValue(zip);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors, which holds here because only strings
        // and boxed numbers are written.
        return 0;
    }

    public String getActiveStatus() {
        return activeStatus;
    }

    public void setActiveStatus(String activeStatus) {
        this.activeStatus = activeStatus;
    }

    /**
     * Apart from activeStatus, every field has only a getter: values arrive from Gson or from the
     * Parcel constructor, and no code in this class changes them afterwards.
     */
    public String getAddId() {
        return addId;
    }

    public String getCustAddId() {
        return custAddId;
    }

    public String getAddress1() {
        return address1;
    }

    public String getAddress2() {
        return address2;
    }

    public String getAnniversaryDate() {
        return anniversaryDate;
    }

    public Integer getAppId() {
        return appId;
    }

    public Integer getBranchId() {
        return branchId;
    }

    public String getCity() {
        return city;
    }

    public Integer getCompId() {
        return compId;
    }

    public Integer getCreatedBy() {
        return createdBy;
    }

    public Double getCreditBal() {
        return creditBal;
    }

    public Integer getCreditDays() {
        return creditDays;
    }

    public Double getCreditLimit() {
        return creditLimit;
    }

    public String getCustDOB() {
        return custDOB;
    }

    public String getCustEmail() {
        return custEmail;
    }

    public String getCustGSTIN() {
        return custGSTIN;
    }

    public String getCustId() {
        return custId;
    }

    public String getCustMobile() {
        return custMobile;
    }

    public String getCustName() {
        return custName;
    }

    public String getCustShortName() {
        return custShortName;
    }

    public String getDist() {
        return dist;
    }

    public String getDocument() {
        return document;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public String getMarriedStatus() {
        return marriedStatus;
    }

    public String getOfferActiveStatus() {
        return offerActiveStatus;
    }

    public String getOfferType() {
        return offerType;
    }

    public Double getOfferValue() {
        return offerValue;
    }

    public Double getOutStandingAmount() {
        return outStandingAmount;
    }

    public String getSpouseDOB() {
        return spouseDOB;
    }

    public String getState() {
        return state;
    }

    public Integer getStateCode() {
        return stateCode;
    }

    public Integer getUserId() {
        return userId;
    }

    public Integer getZip() {
        return zip;
    }
}
