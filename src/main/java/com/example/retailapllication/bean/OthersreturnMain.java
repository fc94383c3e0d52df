/*
 * Reply to the "others" product post: a response message plus the returned product rows. The rows
 * use SalesScreenMobProdMainRes, the same type that OthersProductdetailsRes aliases.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OthersreturnMain {

    /**
     * Parsed from the capitalized "ProductDetails" key; null, not empty, when the key is absent.
     */
    @SerializedName("ProductDetails")
    @Expose
    private List<SalesScreenMobProdMainRes> productDetails;

    @SerializedName("response")
    @Expose
    private String response;

    public List<SalesScreenMobProdMainRes> getProductDetails() {
        return productDetails;
    }

    public void setProductDetails(List<SalesScreenMobProdMainRes> productDetails) {
        this.productDetails = productDetails;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }
}
