/*
 * Handles the reply to a favourite update. On success it tells the card adapter to refresh its
 * favourite state from the screen's flag and template list. The dialog is dismissed on every
 * outcome, and failures are logged with their exception.
 */
package com.example.retailapllication.newscreens_mobile.salesscreen

import android.app.Dialog
import android.util.Log
import com.example.retailapllication.bean.CommonData
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FavouriteResponseCallback(
    private val dialog: Dialog,
    private val screen: NewMobileSalesScreenMob
) : Callback<CommonData> {

    override fun onResponse(
        call: Call<CommonData>,
        response: Response<CommonData>
    ) {
        Log.d("favres", "onResponse: ${response.raw()}")
        if (response.isSuccessful) {
            dialog.dismiss()
            screen.cardAdapter.favcheck(
                screen.addfavcheck,
                screen.templateFavourites
            )
        }
        // Runs for unsuccessful HTTP codes too, so the dialog is closed after any reply.
        dialog.dismiss()
    }

    override fun onFailure(
        call: Call<CommonData>,
        t: Throwable
    ) {
        Log.e("favput", "Failed to make API call", t)
        dialog.dismiss()
    }
}
