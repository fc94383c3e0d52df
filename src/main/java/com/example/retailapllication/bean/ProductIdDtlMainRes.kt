/*
 * Holds one ProdId string that Gson reads from the JSON response.
 */
package com.example.retailapllication.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ProductIdDtlMainRes {
    @Expose
    @SerializedName("ProdId")
    var prodId: String? = null
}
