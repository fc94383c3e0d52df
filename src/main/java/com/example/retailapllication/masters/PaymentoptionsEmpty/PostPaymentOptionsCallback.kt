/*
 * Shows the result of a Retrofit call that posts payment options as a toast on the
 * PaymentOptionsMasterForm passed in. Retrofit calls onResponse for any HTTP reply and onFailure
 * when none came back, and each path logs before it shows the toast.
 */
package com.example.retailapllication.masters.PaymentoptionsEmpty

import android.util.Log
import android.widget.Toast

import com.example.retailapllication.bean.CommonData

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * json is used only in the log lines, so each logged reply sits beside the text that was sent.
 */
class PostPaymentOptionsCallback(private val json: String, private val masterForm : PaymentOptionsMasterForm): Callback<CommonData> {
    override fun onResponse(call: Call<CommonData>, response: Response<CommonData>) {
        if(response.isSuccessful) {
            Log.d("PostPaymentOptions", "On reposne : "+response.raw().toString()+"~~"+json)
            Toast.makeText(masterForm, response.body()?.response,Toast.LENGTH_SHORT).show()

        }
        else{
            Log.d("PostPaymentOptions", "On reposne else: "+response.raw().toString()+"~~"+json)
            // For a non-2xx response Retrofit leaves body() null, so the toast shows the error body
            // here.
            Toast.makeText(masterForm, response.errorBody()?.string() ?: response.message(),Toast.LENGTH_SHORT).show()
        }

    }

    override fun onFailure(call: Call<CommonData>, t: Throwable) {
        Log.d("PostPaymentOptions", "onFailure: "+t.message)
        Toast.makeText(masterForm, t.localizedMessage, Toast.LENGTH_LONG).show()

    }
}
