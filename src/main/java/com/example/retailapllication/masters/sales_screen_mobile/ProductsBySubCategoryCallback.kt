/*
 * Handles the reply to a products-by-subcategory request like the category callback, but updates
 * the card list with flag "N". Only a successful reply with a non-null body is cached and shown,
 * and anything else is just logged.
 */
package com.example.retailapllication.masters.sales_screen_mobile

import android.util.Log

import com.example.retailapllication.bean.new_api.ProductNewCardMain

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class ProductsBySubCategoryCallback(
    private val selectedSubCatId: Int,
    private val salesScreen: SalesScreenMobile,
) : Callback<ProductNewCardMain> {
    override fun onResponse(
        call: Call<ProductNewCardMain>,
        response: Response<ProductNewCardMain>,
    ) {
        if (response.isSuccessful && response.body() != null) {
            Log.d("prodCatprodCat", "get Card New: ${selectedSubCatId}~~${response.raw()}")
            // The key shares the "product_cards_" prefix with categories, so equal subcategory and
            // category ids use one cache entry.
            salesScreen.storeDataLocally("product_cards_$selectedSubCatId", response.body()!!)
            salesScreen.updateprodcardAdapter(response.body()!!.data, "N")
        }
    }
    override fun onFailure(
        call: Call<ProductNewCardMain>,
        t: Throwable,
    ) {
        Log.e("API Failure", t.toString())
    }
}
