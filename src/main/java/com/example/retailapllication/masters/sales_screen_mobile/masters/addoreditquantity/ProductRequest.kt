/*
 * Request body whose list Gson reads and writes under the JSON key "ProductData".
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.addoreditquantity

import com.google.gson.annotations.SerializedName

data class ProductRequest(
    @SerializedName("ProductData")
    val productData: List<ProductData>
)
