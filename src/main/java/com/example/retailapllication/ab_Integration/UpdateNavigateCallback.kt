/*
 * Handles a Retrofit CommonData response. On any 2xx status it opens DashBoardReport with
 * salesSetup as the context, toasts the body's response text and logs the raw response as an
 * update. Unsuccessful statuses take no action, and onFailure only logs the throwable. It behaves
 * like AddNavigateCallback apart from the log text and the order of steps.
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

class UpdateNavigateCallback(private val salesSetup: SalessetupNew) : Callback<CommonData?>{
    override fun onResponse(call: Call<CommonData?>, response: Response<CommonData?>) {
        if (response.isSuccessful) {
            salesSetup.startActivity(Intent(salesSetup, DashBoardReport::class.java))
            // A 2xx response with no body shows no toast.
            response.body()?.let { Toast.makeText(salesSetup, it.response, Toast.LENGTH_SHORT).show() }
            Log.d("UpdateSetUp", "Template Updated  : " + response.raw())
        }
    }

    override fun onFailure(call: Call<CommonData?>, t: Throwable) {
        Log.e("failure", "Failed to make API call", t)
    }
}
