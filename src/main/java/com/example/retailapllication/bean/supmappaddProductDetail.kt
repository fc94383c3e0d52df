/*
 * Maps one product entry from JSON, with brand, size, unit name, id and name, all nullable.
 */
package com.example.retailapllication.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class supmappaddProductDetail() {
    @SerializedName("BrandName")
    @Expose
    var brandName: Any? = null


    @SerializedName("Size")
    @Expose
    var size: String? = null

    @SerializedName("UomName")
    @Expose
    var uomName: String? = null

    @SerializedName("ProdId")
    @Expose
    var prodId: String? = null

    @SerializedName("ProdName")
    @Expose
    var prodName: String? = null

    /**
     * Builds an entry from a name and id only, leaving brand, size and unit null; the name comes
     * first and the id second.
     */
    constructor(prodName: String, prodId: String) : this() {
        this.prodId = prodId
        this.prodName = prodName
    }

}
