/*
 * Holds one extra-charge line of a sales booking as a Gson-mapped record whose JSON keys come from
 * the @SerializedName values, such as "SalesQty" and "ExtraChargeId". Equality and hashing both
 * cover all nine fields, so two lines match only when every quantity, amount and identifier
 * matches. Changing a field through a setter after the object is used as a HashSet element or
 * HashMap key changes its hash, and lookups for it will then miss.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class PostBookingExtraChargeDetail {
    /**
     * The four amounts are boxed Double, so a key absent from the JSON leaves null rather than
     * 0.0, and unboxing it in arithmetic throws NullPointerException.
     */
    @Expose
    @SerializedName("SalesQty")
    private Double salesQty;
    @Expose
    @SerializedName("Rate")
    private Double rate;
    @Expose
    @SerializedName("TaxAmt")
    private Double taxAmt;
    @Expose
    @SerializedName("TotalAmt")
    private Double totalAmt;
    @Expose
    @SerializedName("ExtraChargeType")
    private String extraChargeType;
    @Expose
    @SerializedName("ExtraChargeId")
    private String extraChargeId;
    @Expose
    @SerializedName("InwardDtlId")
    private String inwardDtlId;
    @Expose
    @SerializedName("ProdId")
    private String prodId;
    @Expose
    @SerializedName("SalesId")
    private String salesId;

    /**
     * Sets all nine fields in one call; the first four arguments are all Double, so the compiler
     * cannot catch salesQty and rate passed in the wrong order.
     */
    public PostBookingExtraChargeDetail(Double salesQty, Double rate, Double taxAmt, Double totalAmt, String extraChargeType, String extraChargeId, String inwardDtlId, String prodId, String salesId) {
        this.salesQty = salesQty;
        this.rate = rate;
        this.taxAmt = taxAmt;
        this.totalAmt = totalAmt;
        this.extraChargeType = extraChargeType;
        this.extraChargeId = extraChargeId;
        this.inwardDtlId = inwardDtlId;
        this.prodId = prodId;
        this.salesId = salesId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass rather than instanceof means an instance of a subclass never equals a
        // PostBookingExtraChargeDetail, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) return false;
        PostBookingExtraChargeDetail that = (PostBookingExtraChargeDetail) o;
        // The negated chain of ORs returns true only when none of the nine Objects.equals checks
        // fails, that is when all fields match. Two nulls count as equal. Double.equals compares
        // bit patterns, so 0.0 and -0.0 differ while NaN equals NaN.
        return !(!Objects.equals(salesId, that.salesId) || !Objects.equals(prodId, that.prodId) || !Objects.equals(inwardDtlId, that.inwardDtlId) || !Objects.equals(salesQty, that.salesQty) || !Objects.equals(rate, that.rate) || !Objects.equals(totalAmt, that.totalAmt) || !Objects.equals(taxAmt, that.taxAmt) || !Objects.equals(extraChargeId, that.extraChargeId) || !Objects.equals(extraChargeType, that.extraChargeType));
    }

    @Override
    public int hashCode() {
        // Hashes exactly the nine fields that equals compares, so equal lines always produce equal
        // hash codes.
        return Objects.hash(salesId, prodId, inwardDtlId, salesQty, rate, totalAmt, taxAmt, extraChargeId, extraChargeType);
    }


    /**
     * @return The salesId
     */
    public String getSalesId() {
        return salesId;
    }

    /**
     * @param salesId The SalesId
     */
    public void setSalesId(String salesId) {
        this.salesId = salesId;
    }

    /**
     * @return The prodId
     */
    public String getProdId() {
        return prodId;
    }

    /**
     * @param prodId The ProdId
     */
    public void setProdId(String prodId) {
        this.prodId = prodId;
    }

    /**
     * @return The inwardDtlId
     */
    public String getInwardDtlId() {
        return inwardDtlId;
    }

    /**
     * @param inwardDtlId The InwardDtlId
     */
    public void setInwardDtlId(String inwardDtlId) {
        this.inwardDtlId = inwardDtlId;
    }

    /**
     * @return The salesQty
     */
    public Double getSalesQty() {
        return salesQty;
    }

    /**
     * @param salesQty The SalesQty
     */
    public void setSalesQty(Double salesQty) {
        this.salesQty = salesQty;
    }

    /**
     * @return The rate
     */
    public Double getRate() {
        return rate;
    }

    /**
     * @param rate The Rate
     */
    public void setRate(Double rate) {
        this.rate = rate;
    }

    /**
     * @return The totalAmt
     */
    public Double getTotalAmt() {
        return totalAmt;
    }

    /**
     * @param totalAmt The TotalAmt
     */
    public void setTotalAmt(Double totalAmt) {
        this.totalAmt = totalAmt;
    }

    /**
     * @return The taxAmt
     */
    public Double getTaxAmt() {
        return taxAmt;
    }

    /**
     * @param taxAmt The TaxAmt
     */
    public void setTaxAmt(Double taxAmt) {
        this.taxAmt = taxAmt;
    }

    /**
     * @return The extraChargeId
     */
    public String getExtraChargeId() {
        return extraChargeId;
    }

    /**
     * @param extraChargeId The ExtraChargeId
     */
    public void setExtraChargeId(String extraChargeId) {
        this.extraChargeId = extraChargeId;
    }

    /**
     * @return The extraChargeType
     */
    public String getExtraChargeType() {
        return extraChargeType;
    }

    /**
     * @param extraChargeType The ExtraChargeType
     */
    public void setExtraChargeType(String extraChargeType) {
        this.extraChargeType = extraChargeType;
    }

}
