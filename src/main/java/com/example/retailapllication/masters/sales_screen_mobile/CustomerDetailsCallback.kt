/*
 * Fills a customer summary panel once the customer list request returns. It finds every entry
 * whose id matches the selected id (ignoring case) and writes that entry's mobile number,
 * shortened id, name and address into the passed views. It also hides the payable and advance
 * change headers. The bill amount is copied from dineInFlow's net amount view when the response
 * arrives, not when the callback is built. Nothing is shown or reset when the response is
 * unsuccessful or the call fails.
 */
package com.example.retailapllication.masters.sales_screen_mobile

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.example.retailapllication.bean.AddCustomerMain

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CustomerDetailsCallback(
    private val selectedCustomerId: String,
    private val customerMobileNumber: TextView,
    private val customerId: TextView,
    private val customerBillAmount: TextView,
    private val dineInFlow: DineInFlow,
    private val payableAmtChangeHeader: LinearLayout,
    private val advanceAmtChangeHeader: LinearLayout,
    private val customerAddressHeader: LinearLayout,
    private val customerNameHeader: LinearLayout,
    private val customerName: TextView,
    private val customerAddress: TextView
) : Callback<AddCustomerMain> {

    override fun onResponse(call: Call<AddCustomerMain>, response: Response<AddCustomerMain>) {
        if (response.isSuccessful) {
            val customerList = response.body()?.data
            if (customerList != null) {
                // Each matching entry is applied in turn, so if ids repeat, the last match's
                // values stay in the views. When nothing matches, the views are left untouched.
                customerList.filter { it.custId.equals(selectedCustomerId, ignoreCase = true) }.forEach { data ->
                    customerMobileNumber.text = data.mobileNo
                    // Only the segment after the last dash is shown. For example, "ST-01-0045"
                    // splits into three parts and displays " : 0045"; an id with no dash is shown
                    // whole.
                    val custIdParts = data.custId.split("-")
                    val lastPart = custIdParts.lastOrNull() ?: ""
                    customerId.text = " : $lastPart"
                    customerBillAmount.text = " : ${dineInFlow.netAmount.text}"

                    payableAmtChangeHeader.visibility = View.GONE
                    advanceAmtChangeHeader.visibility = View.GONE
                    // The literal text "null" counts as missing, but it is still written to the
                    // view below. These headers are only ever hidden here and never made visible
                    // again.
                    if (data.address1 == null || data.address1 == "null") {
                        customerAddressHeader.visibility = View.GONE
                    }
                    if (data.custName == null || data.custName == "null") {
                        customerNameHeader.visibility = View.GONE
                    }
                    customerName.text = data.custName ?: ""
                    customerAddress.text = data.address1 ?: ""
                }
            }
        }
    }

    override fun onFailure(call: Call<AddCustomerMain>, t: Throwable) {

    }
}
