/*
 * Stores a fetched spinner list into one of three lists on SalessetupNew, chosen by check ("nav",
 * "combo1" or "combo2", in any case). An unsuccessful reply or a failure only logs and leaves all
 * three lists as they were.
 */
package com.example.retailapllication.ab_Integration

import android.util.Log

import com.example.retailapllication.bean.SetUpSpinMain

import java.util.ArrayList

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NavbarCallback(private val check: String, private val salessetup: SalessetupNew) : Callback<SetUpSpinMain> {
    override fun onResponse(call: Call<SetUpSpinMain>, response: Response<SetUpSpinMain>) {
        Log.d("SetUPGetAPI", "Navbar Rec: ${response.raw()}")
        if (response.isSuccessful) {
            if (check.equals("nav", true)) {
                // clear() empties the old list object itself, so anything still holding that
                // reference also sees it empty before the field points at the new copy.
                salessetup.defaultoriginalNavbarRes.clear()
                // A null body stores an empty list rather than null.
                salessetup.defaultoriginalNavbarRes = (response.body()?.data ?: ArrayList()).toMutableList()
            }
            if (check.equals("combo1", true)) {
                salessetup.defaultoriginalNavbarRes1.clear()
                salessetup.defaultoriginalNavbarRes1 = (response.body()?.data ?: ArrayList()).toMutableList()
            }
            if (check.equals("combo2", true)) {
                salessetup.defaultoriginalNavbarRes2.clear()
                salessetup.defaultoriginalNavbarRes2 = (response.body()?.data ?: ArrayList()).toMutableList()
            }
        } else {
            Log.e("API Error", "Response not successful: ${response.message()}")
        }
    }

    override fun onFailure(call: Call<SetUpSpinMain>, t: Throwable) {
        Log.e("API Error", "Failure: ${t.message}")
    }
}
