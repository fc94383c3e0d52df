/*
 * Reports the result of a Retrofit call returning CommonData to the combo pack add screen. A
 * successful status shows the server's message, starts ComboPackActivity, then calls
 * getProductData and nodataset on the add activity; an error status or a failed call only shows a
 * toast.
 */
package com.example.retailapllication.masters.CombopackNew

import android.content.Intent
import android.util.Log
import android.widget.Toast
import com.example.retailapllication.bean.CommonData
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ComboPackCallback(private val activity: ComboPackActivityAdd) : Callback<CommonData> {

    override fun onResponse(call: Call<CommonData>, response: Response<CommonData>) {
        if (response.isSuccessful) {
            // A successful status with an empty body makes the !! throw a NullPointerException.
            val commondata: CommonData = response.body()!!
            Toast.makeText(activity, commondata.response, Toast.LENGTH_SHORT).show()
            activity.startActivity(Intent(activity, ComboPackActivity::class.java))
            activity.getProductData()
            activity.nodataset()
        } else {
            Toast.makeText(activity, "Response is Not Successful", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Retrofit calls this for network or conversion errors, not for HTTP error codes.
     */
    override fun onFailure(call: Call<CommonData>, t: Throwable) {
        Toast.makeText(activity, "Response is On Failure", Toast.LENGTH_SHORT).show()
        Log.e("comboPost", "Failed to make API call", t)  // Log the exception here
    }
}
