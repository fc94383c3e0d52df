/*
 * Handles the reply to an overall-background post the same way as the background colour callback,
 * but with five possible targets. On success it calls getbackgroundAPI with the type
 * "OverallBackground" and the layout, b, c, s or card members of SalessetupNew, picked by
 * checkType.
 */
package com.example.retailapllication.ab_Integration

import android.util.Log
import android.widget.Toast

import androidx.appcompat.app.AlertDialog

import com.example.retailapllication.bean.CommonData

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class OverallBackgroundCallback (
    private val dialog: AlertDialog,
    private val salessetup:SalessetupNew,
    private val checkType: String,
    private val sessionId: Int
) : Callback<CommonData> {

    override fun onResponse(call: Call<CommonData>, response: Response<CommonData>) {
        // The dialog closes first, before the success check, so an error response also dismisses
        // it and only the log line follows.
        dialog.dismiss()
        Log.d("responsedata", "onResponse: $response")
        if(response.isSuccessful){
            // The toast uses the server's response text, or "Success" when the body or that text
            // is null.
            Toast.makeText(salessetup, response.body()?.response ?: "Success", Toast.LENGTH_SHORT).show()
            // Matching ignores case, and "layout" is a branch only here; an unmatched value leaves
            // just the toast.
            when( checkType.lowercase()){
                "layout" ->{
                    salessetup.getbackgroundAPI(sessionId,salessetup.parentoverallbg,salessetup.overallBg,salessetup.layoutColorBgRes,"OverallBackground",salessetup.selectedlayoutColorBgRes,"layout")
                }
                "b" ->{
                    salessetup.getbackgroundAPI(sessionId,salessetup.billoverallbgParent,salessetup.billoverallbgAuto,salessetup.billingColorBgRes,"OverallBackground",salessetup.selectedbillingColorBgRes,"b")
                }
                "c" ->{
                    salessetup.getbackgroundAPI(sessionId, salessetup.catoverallbgparent, salessetup.catoverallbgAuto, salessetup.catColorBgRes, "OverallBackground", salessetup.selectedcatColorBgRes,"C")
                }
                "s" ->{
                    salessetup.getbackgroundAPI( sessionId, salessetup.subcatoverallbgParent, salessetup.subcatoverallbgAuto, salessetup.subcatColorBgRes, "OverallBackground", salessetup.selectedsubcatColorBgRes,"S")
                }
                "card" ->{
                    salessetup.getbackgroundAPI(sessionId, salessetup.cardoverallbgParent, salessetup.cardoverallbgAuto, salessetup.cardColorBgRes, "OverallBackground",salessetup.selectedcardColorBgRes,"card")
                }
            }
        }
    }

    /**
     * Failure logs under the "postbg" tag with the throwable, and the dialog is still dismissed
     * first.
     */
    override fun onFailure(call: Call<CommonData>, t: Throwable) {
        dialog.dismiss()
        Log.e("postbg", "API call failed", t)
    }

}
