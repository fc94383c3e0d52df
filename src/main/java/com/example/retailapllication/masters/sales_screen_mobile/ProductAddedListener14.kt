/*
 * Hands each product-add event from SalesScreenSearchedProduct straight to
 * SalesScreenMobile.onProductAdded.
 */
package com.example.retailapllication.masters.sales_screen_mobile

import com.example.retailapllication.bean.new_api.ProductNewCardRes
import com.example.retailapllication.masters.sales_screen_mobile.adapters.SalesScreenSearchedProduct

class ProductAddedListener14 (private val mobile: SalesScreenMobile):
    SalesScreenSearchedProduct.OnproductAdd {
    override fun dataAdd(product: ProductNewCardRes?, quantity: String?) {
        // Product and quantity may both be null and pass on unchecked, so null handling rests with
        // onProductAdded.
        mobile.onProductAdded(product,quantity)
    }
}
