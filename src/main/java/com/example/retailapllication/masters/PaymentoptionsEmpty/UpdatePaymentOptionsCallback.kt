/*
 * Reports the update call the same way: an HTTP reply arrives through onResponse, a transport
 * error through onFailure, and each path logs and then toasts on masterForm.
 */
package com.example.retailapllication.masters.PaymentoptionsEmpty

import android.util.Log
import android.widget.Toast

import com.example.retailapllication.bean.CommonData

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UpdatePaymentOptionsCallback (private val json: String, private val masterForm : PaymentOptionsMasterForm): Callback<CommonData> {
    override fun onResponse(call: Call<CommonData>, response: Response<CommonData>) {
        if(response.isSuccessful) {
            Log.d("PostPaymentOptions", "On reposne : "+response.raw().toString()+"~~"+json)
            // On a 2xx reply the toast shows the response field of the parsed CommonData body.
            Toast.makeText(masterForm, response.body()?.response,Toast.LENGTH_SHORT).show()

        }
        else{
            Log.d("PostPaymentOptions", "On reposne else: "+response.raw().toString()+"~~"+json)
            // On an unsuccessful response body() is null, so this toast shows the server's error body.
            Toast.makeText(masterForm, response.errorBody()?.string(),Toast.LENGTH_SHORT).show()
        }

    }

    /**
     * Retrofit calls this when no HTTP reply was received, such as on a network error, so the
     * toast shows the throwable's localized message for the longer duration.
     */
    override fun onFailure(call: Call<CommonData>, t: Throwable) {
        Log.d("PostPaymentOptions", "onFailure: "+t.message)
        Toast.makeText(masterForm, t.localizedMessage, Toast.LENGTH_LONG).show()

    }
}
