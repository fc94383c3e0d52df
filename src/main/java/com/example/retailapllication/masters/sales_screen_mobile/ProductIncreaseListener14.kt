/*
 * Hands each quantity-increase event from SalesScreenSearchedProduct straight to
 * SalesScreenMobile.onIncreaseQuantity.
 */
package com.example.retailapllication.masters.sales_screen_mobile

import com.example.retailapllication.bean.new_api.ProductNewCardRes
import com.example.retailapllication.masters.sales_screen_mobile.adapters.SalesScreenSearchedProduct

class ProductIncreaseListener14 (private val mobile: SalesScreenMobile):
    SalesScreenSearchedProduct.ProductIncrease {
    override fun onIncreaseQuantity(product: ProductNewCardRes?, quantity: String?) {
        // Product and quantity may both be null and pass on unchecked, so null handling rests with
        // onIncreaseQuantity.
        mobile.onIncreaseQuantity(product,quantity)
    }
}
