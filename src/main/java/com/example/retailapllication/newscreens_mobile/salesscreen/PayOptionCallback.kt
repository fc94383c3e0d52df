package com.example.retailapllication.newscreens_mobile.salesscreen

import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.example.retailapllication.bean.KioskSalesPageMain
import com.example.retailapllication.masters.sales_screen_mobile.SalesScreenMobile
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Shows the server message, closes the payment dialog and reloads the screen whatever the HTTP
 * status. A failed call shows its error and closes the dialog too (reopened, the orders are read
 * afresh), but keeps the screen's cached cards, which a failed sub-category call falls back on.
 */
class PayOptionCallback(
    private val screen: SalesScreenMobile,
    private val alertDialogs: AlertDialog
) : Callback<KioskSalesPageMain> {

    override fun onResponse(
        call: Call<KioskSalesPageMain>,
        response: Response<KioskSalesPageMain>
    ) {
        // A missing body gives a null message in the toast.
        Toast.makeText(screen, response.body()?.response, Toast.LENGTH_SHORT).show()
        alertDialogs.dismiss()
        screen.kioskMainGet()
    }

    override fun onFailure(call: Call<KioskSalesPageMain>, t: Throwable) {
        Toast.makeText(screen, t.message, Toast.LENGTH_SHORT).show()
        alertDialogs.dismiss()
    }
}
