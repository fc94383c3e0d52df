/*
 * Handles the product-card response for one subcategory. A successful response with a body is
 * saved locally under "product_cards_" plus the subcategory id, and its card list is passed to the
 * owner's adapter update with the flag "N". Transport failures are logged, while unsuccessful
 * responses are dropped without a log.
 */
package com.example.retailapllication.newscreens_mobile.salesscreen

import android.util.Log

import com.example.retailapllication.bean.new_api.ProductNewCardMain
import com.example.retailapllication.bean.new_api.ProductNewCardRes

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ProductsBySubCategoryCallback(
    private val selectedSubCatId: Int,
    private val sOwner: NewMobileSalesScreenMob // Accept owner explicitly
) : Callback<ProductNewCardMain?> {

    override fun onResponse(
        call: Call<ProductNewCardMain?>,
        response: Response<ProductNewCardMain?>
    ) {
        if (response.isSuccessful && response.body() != null) {
            Log.d("prodCatprodCat", "get Card New: " + selectedSubCatId + "~~" + response.raw())

            // Uses the same prefix as the category callback, so subcategory 12 and category 12
            // both store under "product_cards_12".
            val key = "product_cards_" + selectedSubCatId
            sOwner.storeDataLocally(key, response.body()!!)

            val productCards: List<ProductNewCardRes> =
                response.body()!!.data

            sOwner.updateprodcardAdapter(productCards, "N")
        }
    }

    override fun onFailure(
        call: Call<ProductNewCardMain?>,
        t: Throwable
    ) {
        Log.e("API Failure", t.toString())
    }
}
