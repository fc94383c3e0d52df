/*
 * Wraps the "data" array of ProductWiseOfferRes items.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductWiseOfferMain {

    /**
     * The annotation maps lowercase "data" onto the public field Data, so the case of the Java
     * name does not affect parsing.
     */
    @SerializedName("data")
    @Expose
    public List<ProductWiseOfferRes> Data;

    public List<ProductWiseOfferRes> getData() {
        return Data;
    }

    public void setData(List<ProductWiseOfferRes> Data) {
        this.Data = Data;
    }
}
