/*
 * One catalogue entry: a product name plus a nested ProductDetail array that Gson parses into
 * ProductDetailCatlouge objects.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductCatlougeMainRes {

    @SerializedName("ProdName")
    @Expose
    private String prodName;

    /**
     * The key is singular but maps to a list; if the reply has a JSON object here instead of an
     * array, Gson fails to parse it.
     */
    @SerializedName("ProductDetail")
    @Expose
    private List<ProductDetailCatlouge> productDetail;

    public String getProdName() {
        return prodName;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public List<ProductDetailCatlouge> getProductDetail() {
        return productDetail;
    }

    public void setProductDetail(List<ProductDetailCatlouge> productDetail) {
        this.productDetail = productDetail;
    }
}
