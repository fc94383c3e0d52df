/*
 * Handles the reply to a credit-customer post. On an HTTP success it closes the QR dialog and the
 * screen's dialogAAA when one is set, logs the raw response, then shows the server's message both
 * as a toast and as a snackbar with a tick icon.
 */
package com.example.retailapllication.newscreens_mobile.salesscreen

import android.util.Log
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.example.retailapllication.R
import com.example.retailapllication.bean.CommonData
import com.example.retailapllication.utils.Commonmethods
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CreditCustomerQrCallback(
    private val alertDialogQr: AlertDialog,
    private val screen: NewMobileSalesScreenMob
) : Callback<CommonData?> {

    override fun onResponse(
        call: Call<CommonData?>,
        response: Response<CommonData?>
    ) {
        // A non-success status and a transport failure (onFailure is empty) leave both dialogs
        // open and show no message.
        if (response.isSuccessful) {
            alertDialogQr.dismiss()
            screen.dialogAAA?.dismiss()
            Log.d("postCreditCustomer", "onResponse: " + response.raw())
            Toast.makeText(
                screen,
                response.body()?.response,
                Toast.LENGTH_SHORT
            ).show()
            Commonmethods.snackbarError(
                response.body()?.response ?: "",
                screen,
                ContextCompat.getDrawable(screen, R.drawable.noun_correct)
            )
        }
    }

    override fun onFailure(call: Call<CommonData?>, t: Throwable) {}
}
