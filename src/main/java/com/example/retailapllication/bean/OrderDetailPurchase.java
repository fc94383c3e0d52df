/*
 * Holds one purchase-order line as read by Gson: order and product ids, product and variant names,
 * unit and ordered quantity, each filled from the JSON key in its @SerializedName and exposed
 * through plain getters and setters.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderDetailPurchase {
    @SerializedName("ProdName")
    @Expose
    private String prodName;
    /**
     * Integer here, so a fractional quantity such as 2.5 makes Gson reject the whole JSON, whereas
     * OrderDtlDetail reads the same OrderQty key as Double.
     */
    @SerializedName("OrderQty")
    @Expose
    private Integer orderQty;
    @SerializedName("ProdVariantName")
    @Expose
    private String prodVariantName;
    /**
     * A String, so a numeric UOM such as 3 in the JSON is stored as the text "3".
     */
    @SerializedName("UOM")
    @Expose
    private String uom;

    public String getPurOrderId() {
        return purOrderId;
    }

    public void setPurOrderId(String purOrderId) {
        this.purOrderId = purOrderId;
    }

    @SerializedName("PurOrderId")
    @Expose
    private String purOrderId;

    public String getProdId() {
        return prodId;
    }

    public void setProdId(String prodId) {
        this.prodId = prodId;
    }

    @SerializedName("ProdId")
    @Expose
    private String prodId;
    public String getProdName() {
        return prodName;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public Integer getOrderQty() {
        return orderQty;
    }

    public void setOrderQty(Integer orderQty) {
        this.orderQty = orderQty;
    }

    public String getProdVariantName() {
        return prodVariantName;
    }

    public void setProdVariantName(String prodVariantName) {
        this.prodVariantName = prodVariantName;
    }

    public String getUom() {
        return uom;
    }

    public void setUom(String uom) {
        this.uom = uom;
    }


}
