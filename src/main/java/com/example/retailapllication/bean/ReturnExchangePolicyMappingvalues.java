/*
 * Holds one return or exchange policy as Gson reads it from JSON, each field taking the value of
 * the key named in its @SerializedName. ProductDetails is nested, so each element of that JSON
 * array becomes a ProductDetailreturn. The accessors only read and replace fields, with no checks,
 * so a key missing from the JSON leaves its field null.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReturnExchangePolicyMappingvalues {

    @SerializedName("CreatedDate")
    @Expose
    private String createdDate;

    /**
     * PolicyId is an Integer here, so a JSON value that is not a whole number fails the whole
     * parse instead of being kept.
     */
    @SerializedName("PolicyId")
    @Expose
    private Integer policyId;

    @SerializedName("PolicyName")
    @Expose
    private String policyName;

    @SerializedName("ProductDetails")
    @Expose
    private List<ProductDetailreturn> productDetails;

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public Integer getPolicyId() {
        return policyId;
    }

    public void setPolicyId(Integer policyId) {
        this.policyId = policyId;
    }

    public String getPolicyName() {
        return policyName;
    }

    public void setPolicyName(String policyName) {
        this.policyName = policyName;
    }

    public List<ProductDetailreturn> getProductDetails() {
        return productDetails;
    }

    public void setProductDetails(List<ProductDetailreturn> productDetails) {
        this.productDetails = productDetails;
    }
}
