/*
 * Request body that wraps a list of ProductDataw items under ProductData.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.addoreditquantity

data class ProductPostRequest(
    val ProductData: List<ProductDataw>
)
