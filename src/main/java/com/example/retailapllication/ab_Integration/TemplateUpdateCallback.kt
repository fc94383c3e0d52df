/*
 * Handles a template-update Retrofit call. On a 2xx status it toasts the body's response text when
 * a body is present, logs the raw response, and then calls salesSetup.updatedLayout() without
 * starting another activity. Other statuses are ignored, and failures are only logged.
 */
package com.example.retailapllication.ab_Integration

import android.util.Log
import android.widget.Toast

import com.example.retailapllication.bean.CommonData

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TemplateUpdateCallback(val salesSetup: SalessetupNew) :Callback<CommonData> {
    override fun onResponse(call: Call<CommonData>, response: Response<CommonData>) {
        if (response.isSuccessful){
            response.body()?.let { Toast.makeText(salesSetup, it.response, Toast.LENGTH_SHORT).show() }
            Log.d("UpdateSetUp", "Template Updated  : "+response.raw())
            salesSetup.updatedLayout()
        }
    }

    override fun onFailure(call: Call<CommonData>, t: Throwable) {
        Log.e("failure", "Failed to make API call", t)
    }

}
