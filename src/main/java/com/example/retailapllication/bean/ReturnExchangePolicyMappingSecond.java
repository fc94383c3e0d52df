/*
 * Middle level of the policy mapping response: one record whose "ProductDetails" array becomes a
 * list of ReturnExchangePolicyMappingThree product entries, null when the key is absent.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReturnExchangePolicyMappingSecond {

    @SerializedName("ProductDetails")
    @Expose
    private List<ReturnExchangePolicyMappingThree> productDetails;

    public List<ReturnExchangePolicyMappingThree> getProductDetails() {
        return productDetails;
    }

    public void setProductDetails(List<ReturnExchangePolicyMappingThree> productDetails) {
        this.productDetails = productDetails;
    }
}
