/*
 * Holds one product entry: category, product id and name, unit code and name, and size. It can be
 * filled by Gson from JSON or built directly with the constructor. Getters and setters pass values
 * through unchanged.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Declares only a constructor that takes arguments, so Gson cannot call it; Gson instead makes the
 * object without running it, and only keys in the JSON get set.
 */
public class productdropdownRec {

    @SerializedName("ProdCat")
    @Expose
    private Integer prodCat;
    @SerializedName("ProdCatName")
    @Expose
    private String prodCatName;
    private Integer uniqueId;
    @SerializedName("ProdId")
    @Expose
    private String prodId;
    @SerializedName("ProdName")
    @Expose
    private String prodName;
    /**
     * The constructor never sets this field, so objects built through it have a null unit code
     * until setUom is called.
     */
    @SerializedName("UOM")
    @Expose
    private Integer uom;
    @SerializedName("Size")
    @Expose
    private String size;
    /**
     * The Java name starts with a lowercase u, while the accessors are getUOMName and setUOMName;
     * the annotation fixes the JSON key as "UOMName" whatever the field is called.
     */
    @SerializedName("UOMName")
    @Expose
    private String uOMName;

    /**
     * Takes no unit code argument; for example, building with unit name "Kg" leaves getUom()
     * returning null while getUOMName() returns "Kg".
     */
    public productdropdownRec(Integer prodCat, String prodCatName, Integer uniqueId, String prodId, String prodName, String size, String uOMName) {
        this.prodCat = prodCat;
        this.prodCatName = prodCatName;
        this.uniqueId = uniqueId;
        this.prodId = prodId;
        this.prodName = prodName;
        this.size = size;
        this.uOMName = uOMName;
    }


    public Integer getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(Integer uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getProdId() {
        return prodId;
    }

    public void setProdId(String prodId) {
        this.prodId = prodId;
    }

    public String getProdName() {
        return prodName;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public Integer getUom() {
        return uom;
    }

    public void setUom(Integer uom) {
        this.uom = uom;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getUOMName() {
        return uOMName;
    }

    public void setUOMName(String uOMName) {
        this.uOMName = uOMName;
    }

    public Integer getProdCat() {
        return prodCat;
    }

    public void setProdCat(Integer prodCat) {
        this.prodCat = prodCat;
    }

    public String getProdCatName() {
        return prodCatName;
    }

    public void setProdCatName(String prodCatName) {
        this.prodCatName = prodCatName;
    }


}
