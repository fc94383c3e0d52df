/*
 * Fills the advance-amount section of SalesScreenMobile from a Retrofit customer list: every
 * returned customer whose id matches selectedCustomerId, ignoring case, writes its mobile number,
 * short id and name into the screen, and stores its full id in custIdPost. Failures are only
 * logged.
 */
package com.example.retailapllication.masters.sales_screen_mobile

import android.util.Log
import android.view.View
import com.example.retailapllication.bean.AddCustomerMain
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AdvanceAmountCustomerCallback(
    private val selectedCustomerId: String?,
    private val screen: SalesScreenMobile
) : Callback<AddCustomerMain> {

    override fun onResponse(call: Call<AddCustomerMain>, response: Response<AddCustomerMain>) {
        // An error status leaves the screen untouched.
        if (!response.isSuccessful) return

        response.body()?.data?.forEach { res ->
            if (res.custId.equals(selectedCustomerId, ignoreCase = true)) {
                screen.mobileNumberAdvanceAmount.text = res.mobileNo
                // Shows only the text after the last hyphen, so "AB-17" is shown as " : 17".
                res.custId?.let { screen.customerIdAdvanceAmount.text = " : " + (it.split("-").lastOrNull() ?: it) }
                screen.custIdPost = res.custId
                screen.advanceAmountText.visibility = View.GONE
                // A blank name, or the literal text "null", hides the name header.
                if (!res.custName.isNullOrBlank() && res.custName != "null")
                    screen.nameAdvanceAmount.text = res.custName
                else
                    screen.customerNameHeader.visibility = View.GONE
            }
        }
    }

    override fun onFailure(call: Call<AddCustomerMain>, t: Throwable) {
        Log.d("responsefailure", "onFailure: " + t.localizedMessage)
    }
}
