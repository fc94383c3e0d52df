/*
 * Handles the reply to a background-colour post. It closes the progress dialog. On success it
 * shows the server's message and calls getbackgroundAPI again for the one section named by
 * checkType, passing that section's members of SalessetupNew and the type "Background".
 */
package com.example.retailapllication.ab_Integration

import android.util.Log
import android.widget.Toast

import androidx.appcompat.app.AlertDialog

import com.example.retailapllication.bean.CommonData

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BackgroundColorCallback(
    private val dialog: AlertDialog,
    private val salessetup:SalessetupNew,
    private val checkType: String,
    private val sessionId: Int
) : Callback<CommonData> {
    override fun onResponse(call: Call<CommonData>, response: Response<CommonData>) {
        // Dismissed before the success check, so the dialog also closes on error responses.
        dialog.dismiss()
        Log.d("responsedata", "onResponse: $response")
        if(response.isSuccessful){
            // Falls back to "Success" when the body or its response text is null.
            Toast.makeText(salessetup, response.body()?.response ?: "Success", Toast.LENGTH_SHORT).show()
            // Matching ignores case, so "B" and "b" pick the same branch; any other value shows
            // the toast but makes no further call.
            when( checkType.lowercase()){
                "b" ->{
                    salessetup.getbackgroundAPI(sessionId,salessetup.billbgParent,salessetup.billbgAuto,salessetup.billingColorRes, "Background",salessetup.selectedbillingColorRes,"B")
                }
                "c" ->{
                    salessetup.getbackgroundAPI(sessionId, salessetup.catbgParent, salessetup.catbgAuto, salessetup.catColorRes, "Background", salessetup.selectedcatColorRes,"C")
                }
                "s" ->{
                    salessetup.getbackgroundAPI( sessionId, salessetup.subcatbgparent, salessetup.subcatbgAuto, salessetup.subcatColorRes, "Background", salessetup.selectedsubcatColorRes,"S")
                }
                "card" ->{
                    salessetup.getbackgroundAPI(sessionId, salessetup.cardbgparent, salessetup.cardbgAuto, salessetup.cardColorRes, "Background",salessetup.selectedcardColorRes,"card")
                }
            }
        }
    }

    override fun onFailure(call: Call<CommonData>, t: Throwable) {
        dialog.dismiss()
        Log.e("Failed", "API call failed", t)
    }
}
