/*
 * One entry of the quantity-price offer reply; it only carries the nested list of
 * QuantityWisePriceDetails rows.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OfferMainGetResQty {

    /**
     * Gson matches keys case-sensitively, so this spelling must match the server JSON exactly or
     * the list stays null.
     */
    @SerializedName("ProdQtywisePriceDetails")
    @Expose
    private List<QuantityWisePriceDetails> prodQtywisePriceDetails;

    public List<QuantityWisePriceDetails> getProdQtywisePriceDetails() {
        return prodQtywisePriceDetails;
    }

    public void setProdQtywisePriceDetails(List<QuantityWisePriceDetails> prodQtywisePriceDetails) {
        this.prodQtywisePriceDetails = prodQtywisePriceDetails;
    }
}
