/*
 * Handles the reply to a favourites update. On a successful status it calls the product adapter's
 * favcheck with the screen's addfavcheck and templateFavourites. The dialog is dismissed in every
 * outcome, including network failure.
 */
package com.example.retailapllication.masters.sales_screen_mobile

import android.app.Dialog
import android.util.Log
import com.example.retailapllication.bean.CommonData
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FavouriteResponseCallback(
    private val dialog: Dialog,
    private val screen: SalesScreenMobile
) : Callback<CommonData> {
    override fun onResponse(call: Call<CommonData>, response: Response<CommonData>) {
        Log.d("favres", "onResponse: " + response.raw())
        if (response.isSuccessful) {
            dialog.dismiss()
            screen.productAdapter.favcheck(screen.addfavcheck, screen.templateFavourites)
        }
        dialog.dismiss()
    }

    override fun onFailure(call: Call<CommonData>, t: Throwable) {
        Log.e("favput", "Failed to make API call", t)
        dialog.dismiss()
    }
}
