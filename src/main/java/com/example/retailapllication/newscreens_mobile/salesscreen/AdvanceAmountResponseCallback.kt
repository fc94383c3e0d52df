/*
 * Fills the advance-amount section of the sales screen from a customer-list response. It picks
 * each entry whose customer ID matches the selected one, ignoring case, and writes its mobile
 * number, short ID and name into the screen's views. Failures are only logged.
 */
package com.example.retailapllication.newscreens_mobile.salesscreen

import android.util.Log
import android.view.View
import com.example.retailapllication.bean.AddCustomerMain
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AdvanceAmountResponseCallback(
    private val selectedCustomerId: String,
    private val screen: NewMobileSalesScreenMob
) : Callback<AddCustomerMain> {

    override fun onResponse(
        call: Call<AddCustomerMain>,
        response: Response<AddCustomerMain>
    ) {
        if (response.isSuccessful) {
            response.body()?.data?.forEach {
                if (it.custId.equals(selectedCustomerId, ignoreCase = true)) {

                    screen.mobileNumberAdvanceAmount.text = it.mobileNo

                    // Shows only the text after the last hyphen, so "AB-12-345" displays as " :
                    // 345". An ID with no hyphen is shown whole.
                    screen.customerIdAdvanceAmount.text =
                        " : ${it.custId?.split("-")?.lastOrNull() ?: it.custId}"

                    screen.custIdPost = it.custId

                    screen.advanceAmountText.visibility = View.GONE

                    // The literal string "null" counts as a missing name and hides the name
                    // header.
                    if (it.custName.isNullOrBlank() || it.custName == "null") {
                        screen.customerNameHeader.visibility = View.GONE
                    } else {
                        screen.nameAdvanceAmount.text = it.custName
                    }
                }
            }
        }
    }

    override fun onFailure(
        call: Call<AddCustomerMain>,
        t: Throwable
    ) {
        Log.d("responsefailure", "onFailure: ${t.localizedMessage}")
    }
}
