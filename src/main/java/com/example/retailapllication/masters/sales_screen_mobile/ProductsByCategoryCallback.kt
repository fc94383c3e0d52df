/*
 * Handles the reply to a products-by-category request. A successful reply with a non-null body is
 * cached under "product_cards_" plus the category id and passed to the product card list with flag
 * "Y". Failures and unsuccessful replies are only logged, so the shown cards stay as they were.
 */
package com.example.retailapllication.masters.sales_screen_mobile

import android.util.Log

import com.example.retailapllication.bean.new_api.ProductNewCardMain

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class ProductsByCategoryCallback(
    private val prodCat: Int,
    private val salesScreen: SalesScreenMobile,
) : Callback<ProductNewCardMain> {
    override fun onResponse(
        call: Call<ProductNewCardMain>,
        response: Response<ProductNewCardMain>,
    ) {
        if (response.isSuccessful && response.body() != null) {
            Log.d("prodCatprodCat", "get Card New: ${prodCat}~~${response.raw()}")
            salesScreen.storeDataLocally("product_cards_$prodCat", response.body()!!)
            salesScreen.updateprodcardAdapter(response.body()!!.data, "Y")
        }
    }
    override fun onFailure(
        call: Call<ProductNewCardMain>,
        t: Throwable,
    ) {
        Log.e("API Failure", t.toString())
    }
}
