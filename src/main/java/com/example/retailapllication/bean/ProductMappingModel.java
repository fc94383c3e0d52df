/*
 * Links a product id and name to a policy name, read from the PolicyName, ProdId and ProductName
 * keys.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductMappingModel {

    @SerializedName("PolicyName")
    @Expose
    private String policyName;

    @SerializedName("ProdId")
    @Expose
    private String prodId;

    /**
     * The key here is ProductName, not the ProdName used by other product classes, so this
     * annotation string must stay as it is for Gson to match.
     */
    @SerializedName("ProductName")
    @Expose
    private String productName;

    public String getPolicyName() {
        return policyName;
    }

    public void setPolicyName(String policyName) {
        this.policyName = policyName;
    }

    public String getProdId() {
        return prodId;
    }

    public void setProdId(String prodId) {
        this.prodId = prodId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }
}
