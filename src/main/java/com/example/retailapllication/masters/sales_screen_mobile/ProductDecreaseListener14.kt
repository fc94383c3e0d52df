/*
 * Hands each quantity-decrease event from SalesScreenSearchedProduct straight to
 * SalesScreenMobile.onDecreaseQuantity.
 */
package com.example.retailapllication.masters.sales_screen_mobile

import com.example.retailapllication.bean.new_api.ProductNewCardRes
import com.example.retailapllication.masters.sales_screen_mobile.adapters.SalesScreenSearchedProduct

class ProductDecreaseListener14 (private val mobile: SalesScreenMobile):
    SalesScreenSearchedProduct.Productdecrease {
    override fun onDecreaseQuantity(product: ProductNewCardRes?, quantity: String?) {
        // Product and quantity may both be null and pass on unchecked, so null handling rests with
        // onDecreaseQuantity.
        mobile.onDecreaseQuantity(product,quantity)
    }
}
