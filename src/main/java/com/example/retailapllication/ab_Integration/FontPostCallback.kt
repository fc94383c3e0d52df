/*
 * Handles the reply to a font post. On success it calls getFontAPI for the section named by
 * checkType, using that section's font members of SalessetupNew, then shows the server's message.
 * In every case it closes the dialog last.
 */
package com.example.retailapllication.ab_Integration

import android.util.Log
import android.widget.Toast

import androidx.appcompat.app.AlertDialog

import com.example.retailapllication.bean.FontPostResponse

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FontPostCallback(
    private val checkType: String,
    private val salessetup: SalessetupNew,
    private val sessionIdLayout: Int,
    private val dialog: AlertDialog
) : Callback<FontPostResponse> {

    override fun onResponse(call: Call<FontPostResponse>, response: Response<FontPostResponse>) {

        Log.d("FontPost", "onResponse: ${response.raw()}")

        if(response.isSuccessful){

            // Lowercased before matching, so "CARD" and "card" both reach the card branch; an
            // unknown value skips the call but still gets the toast and the dismissal.
            when(checkType.lowercase()){
                "b" ->{
                    salessetup.getFontAPI(sessionIdLayout,salessetup.billFontParent,salessetup.billFontAuto,salessetup.billingFontRes,salessetup.selectedbillingFontRes,"b")
                }
                "c" ->{
                    salessetup.getFontAPI(sessionIdLayout, salessetup.catFontParent, salessetup.catFontAuto, salessetup.catFontRes, salessetup.selectedcatFontRes,"C")
                }
                "s" ->{
                    salessetup.getFontAPI(sessionIdLayout, salessetup.subcatFontParent, salessetup.subcatFontAuto, salessetup.subcatFontRes, salessetup.selectedsubcatFontRes,"S")
                }
                "card" ->{
                    salessetup.getFontAPI(sessionIdLayout,salessetup.cardFontParent, salessetup.cardFontAuto, salessetup.cardFontRes, salessetup.selectedcardFontRes,"Card")
                }
            }
            // A successful response with no body shows no toast; dialog.dismiss() still runs.
            response.body()?.let { Toast.makeText(salessetup,it.response , Toast.LENGTH_SHORT).show() }
        }
        // Runs after the branch and the toast, so an unsuccessful response also closes the dialog,
        // only without a toast.
        dialog.dismiss()
    }

    /**
     * A network or conversion failure is logged with its stack trace, and no toast is shown.
     */
    override fun onFailure(call: Call<FontPostResponse>, t: Throwable) {
        Log.e("onFailure","Failed to make API Post", t)
        dialog.dismiss()
    }
}
