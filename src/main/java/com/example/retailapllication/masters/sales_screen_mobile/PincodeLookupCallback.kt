/*
 * Fills dineInFlow's city, district and state fields from the first post office in a pincode
 * lookup result, using the taluk as the city. Every other outcome clears all three fields: an
 * unsuccessful response, a status other than "Success", an exception while reading, or a failed
 * call. This way values from an earlier pincode never remain.
 */
package com.example.retailapllication.masters.sales_screen_mobile

import com.example.retailapllication.zipcode.PincodeResponse

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PincodeLookupCallback(
    private val dineInFlow: DineInFlow
) : Callback<PincodeResponse> {

    override fun onResponse(call: Call<PincodeResponse>, response: Response<PincodeResponse>) {
        if (response.isSuccessful && response.body()?.status == "Success") {
            val data = response.body()?.postOffice
            // An empty post office list makes get(0) throw, which lands in the catch and clears
            // the fields. A null list gives empty strings instead.
            try {
                val state = data?.get(0)?.state ?: ""
                val district = data?.get(0)?.district ?: ""
                val city = data?.get(0)?.taluk ?: ""


                dineInFlow.city.setText("$city")
                dineInFlow.district.setText("$district")
                dineInFlow.state.setText("$state")
            } catch (e: Exception) {
                e.printStackTrace()

                dineInFlow.city.setText("")
                dineInFlow.state.setText("")
                dineInFlow.district.setText("")
            }
        } else {

            dineInFlow.city.setText("")
            dineInFlow.state.setText("")
            dineInFlow.district.setText("")
        }
    }

    override fun onFailure(call: Call<PincodeResponse>, t: Throwable) {

        dineInFlow.city.setText("")
        dineInFlow.state.setText("")
        dineInFlow.district.setText("")
    }
}
