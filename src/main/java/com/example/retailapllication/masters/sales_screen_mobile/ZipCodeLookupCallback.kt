/*
 * Handles the pincode lookup started by ZipCodeTextWatcher. A "Success" reply fills dineInFlow's
 * city (from the taluk), district and state from the first post office. A non-Success status, an
 * exception while reading, or a failed call clears those fields and hides the zipCodeChild
 * section. Unlike PincodeLookupCallback, missing values go to setText as null rather than empty
 * strings. An HTTP error response changes nothing and leaves the section visible.
 */
package com.example.retailapllication.masters.sales_screen_mobile

import android.view.View
import android.widget.LinearLayout

import com.example.retailapllication.zipcode.PincodeResponse

import retrofit2.Call
import retrofit2.Response

class ZipCodeLookupCallback(
    private val dineInFlow: DineInFlow,
    private val zipCodeChild: LinearLayout
) : retrofit2.Callback<PincodeResponse> {
    override fun onResponse(call: Call<PincodeResponse>, response: Response<PincodeResponse>) {
        if (response.isSuccessful) {
            if (response.body()?.status == "Success") {
                val data = response.body()?.postOffice
                // An empty post office list throws from get(0), and the catch clears the fields
                // and hides the section.
                try {
                    val state = data?.get(0)?.state
                    val district = data?.get(0)?.district
                    val city = data?.get(0)?.taluk


                    dineInFlow.city?.setText(city)
                    dineInFlow.district.setText(district)
                    dineInFlow.state.setText(state)


                } catch (e: Exception) {
                    e.printStackTrace()
                    dineInFlow.city.setText("")
                    dineInFlow.state.setText("")
                    dineInFlow.district.setText("")
                    zipCodeChild.visibility = View.GONE
                }
            } else {
                dineInFlow.city.setText("")
                dineInFlow.state.setText("")
                dineInFlow.district.setText("")
                zipCodeChild.visibility = View.GONE
            }
        }
    }

    override fun onFailure(call: Call<PincodeResponse>, t: Throwable) {
        dineInFlow.city.setText("")
        dineInFlow.state.setText("")
        dineInFlow.district.setText("")
        zipCodeChild.visibility = View.GONE
    }
}
