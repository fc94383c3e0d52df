/*
 * Passes the products from a successful search to the given lambda. A missing body or data list
 * becomes an empty list, so the caller still hears about a successful search that has no results.
 */
package com.example.retailapllication.newscreens_mobile.salesscreen

import android.util.Log
import com.example.retailapllication.bean.new_api.ProductNewCardMain
import com.example.retailapllication.bean.new_api.ProductNewCardRes
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ProductSearchCallback(
    private val callback: (List<ProductNewCardRes>) -> Unit
) : Callback<ProductNewCardMain> {

    override fun onResponse(
        call: Call<ProductNewCardMain>,
        response: Response<ProductNewCardMain>
    ) {
        if (response.isSuccessful) {
            Log.d("searchresponse", "onResponse: " + response.raw())
            val products = response.body()?.data ?: arrayListOf()
            callback(products)
        }
    }

    /**
     * A failure or a non-success status never calls the lambda.
     */
    override fun onFailure(call: Call<ProductNewCardMain>, t: Throwable) {
        Log.d("searchfailure", "onFailure: " + t.message)
    }
}
