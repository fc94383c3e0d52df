/*
 * Handles the reply to a service post. A successful reply with a body shows the server message,
 * reloads the list, clears the form and switches from the edit panel back to the main list.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.mobotherservice

import android.util.Log
import android.view.View
import android.widget.Toast

import com.example.retailapllication.bean.CommonData

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CategoryGetCallback(private val mainActivity: MobOtherServiceMain) : Callback<CommonData> {
    override fun onResponse(call: Call<CommonData>, response: Response<CommonData>) {
        val data = response.body()
        // A failed status or an empty body only logs the raw response, leaving the form and panels
        // as they are.
        if (!response.isSuccessful || data == null) {
            Log.d("postOther", "onResponse: " + response.raw())
            return
        }
        // Shows the server's message once the save has succeeded.
        Toast.makeText(mainActivity, data?.response, Toast.LENGTH_SHORT).show()
        Log.d("postOther", "onResponse: " + response.raw())
        mainActivity.otherServicemain()
        mainActivity.clearAllFields()
        // The main list and the edit/add panel are set together so that only one of them is
        // visible.
        mainActivity.otherServiceMain.visibility = View.VISIBLE
        mainActivity.otherServiceEditAdd.visibility = View.GONE
        mainActivity.CheckIntent = "Main"
    }

    override fun onFailure(call: Call<CommonData>, t: Throwable) {

    }
}
