/*
 * Starts a pincode lookup whenever the zip code field holds exactly six characters, showing the
 * zipCodeChild section and passing the result to ZipCodeLookupCallback. Any other length clears
 * city, district and state and hides the section. Each change that reaches six characters sends a
 * new request without cancelling earlier ones, so the reply that arrives last sets the fields.
 */
package com.example.retailapllication.masters.sales_screen_mobile

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.LinearLayout

import com.example.retailapllication.zipcode.PincodeAPIClient

class ZipCodeTextWatcher(
    private val zipCodeChild: LinearLayout,
    private val dineInFlow: DineInFlow
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // No-op
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Only the length is checked here, so any six characters are sent as the pincode.
        if (s?.length == 6) {
            val pincode = s.toString()
            zipCodeChild.visibility = View.VISIBLE

            val apiClient = PincodeAPIClient.getapiClient()
            val retrofitCall = apiClient.getapiInterface().getPincodeDetails(pincode)
            retrofitCall.enqueue(ZipCodeLookupCallback(dineInFlow, zipCodeChild))
        } else {
            dineInFlow.city.setText("")
            dineInFlow.state.setText("")
            dineInFlow.district.setText("")
            zipCodeChild.visibility = View.GONE
        }
    }

    override fun afterTextChanged(s: Editable?) {
        // No-op
    }
}
