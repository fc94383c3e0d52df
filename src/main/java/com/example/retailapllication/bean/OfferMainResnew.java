/*
 * One entry of the newer offer reply that only wraps a list of OfferDetail rows, read from the
 * capitalized "OfferDetails" key.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OfferMainResnew {

    @SerializedName("OfferDetails")
    @Expose
    private List<OfferDetail> offerDetails;

    public List<OfferDetail> getOfferDetails() {
        return offerDetails;
    }

    public void setOfferDetails(List<OfferDetail> offerDetails) {
        this.offerDetails = offerDetails;
    }
}
