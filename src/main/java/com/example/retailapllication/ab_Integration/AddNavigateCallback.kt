/*
 * Handles a Retrofit call that returns CommonData. On any 2xx status it opens DashBoardReport,
 * using salesSetup as the context, then logs the raw response and toasts the body's response text.
 * A status outside 2xx takes no action, and anything reported to onFailure is only logged with its
 * throwable.
 */
package com.example.retailapllication.ab_Integration

import android.content.Intent
import android.util.Log
import android.widget.Toast

import com.example.retailapllication.bean.CommonData
import com.example.retailapllication.masters.dashboardreport.DashBoardReport

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AddNavigateCallback(private val salesSetup: SalessetupNew) : Callback<CommonData?>{
    override fun onResponse(call: Call<CommonData?>, response: Response<CommonData?>) {
        if (response.isSuccessful) {
            salesSetup.startActivity(Intent(salesSetup, DashBoardReport::class.java))
            Log.d("UpdateSetUp", "Template Added : " + response.raw())
            // A 2xx response with no body shows no toast.
            response.body()?.let { Toast.makeText(salesSetup, it.response, Toast.LENGTH_SHORT).show() }
        }
    }

    override fun onFailure(call: Call<CommonData?>, t: Throwable) {
        Log.e("failure", "Failed to make API call", t)
    }
}
