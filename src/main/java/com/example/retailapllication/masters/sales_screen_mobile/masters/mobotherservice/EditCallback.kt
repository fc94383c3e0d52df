/*
 * Handles the reply to an edit request. Every branch runs through runOnUiThread, so toasts and
 * view changes happen on the main thread whichever thread delivers the callback.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.mobotherservice

import android.view.View
import android.widget.Toast

import com.example.retailapllication.bean.CommonData

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EditCallback(private val mainActivity: MobOtherServiceMain) : Callback<CommonData> {
    override fun onResponse(call: Call<CommonData>, response: Response<CommonData>) {
        mainActivity.runOnUiThread {
            // An HTTP error shows its status code, for example "Failed: 500", and leaves the edit
            // panel open with its fields filled.
            if (!response.isSuccessful) {
                Toast.makeText(mainActivity, "Failed: ${response.code()}", Toast.LENGTH_SHORT).show()
                return@runOnUiThread
            }
            Toast.makeText(mainActivity,
                response.body()?.response?:"", Toast.LENGTH_SHORT).show()
            // Unlike the post callback, a successful edit here does not reset CheckIntent.
            mainActivity.otherServicemain()
            mainActivity.clearAllFields()
            mainActivity.otherServiceMain.visibility = View.VISIBLE
            mainActivity.otherServiceEditAdd.visibility = View.GONE
        }
    }

    override fun onFailure(call: Call<CommonData>, t: Throwable) {
        mainActivity.runOnUiThread {
            Toast.makeText(mainActivity, "Failed: ${t.message}", Toast.LENGTH_SHORT).show()
        }
    }
}
