/*
 * Loads a chosen customer's advance balance into a credit panel of text views and works out what
 * is left after the current bill. A successful lookup fills the id, name, mobile, address, balance
 * and bill fields, and the balance's sign picks the labels and colour. Any other reply passes the
 * same views to CustomerDetailsCallback through a customer-list request. Header rows are hidden
 * rather than filled when the name or address is missing.
 */
package com.example.retailapllication.masters.sales_screen_mobile

import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.example.retailapllication.R
import com.example.retailapllication.apiNew.APIClientNew
import com.example.retailapllication.bean.AdvanceAmountMainGet

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Fills the customer panel from the advance-balance lookup; when that lookup does not succeed with
 * status code 1, or returns an empty data list, it falls back to the customer list request.
 */
class CustomerDetailsCreditCallback(
    val customerId: TextView,
    val customerName: TextView,
    val customerNameHeader: LinearLayout,
    val customerMobileNumber: TextView,
    val customerAddress: TextView,
    val customerAddressHeader: LinearLayout,
    val advanceAmount: TextView,
    val customerBillAmount: TextView,
    val dineInFlow: DineInFlow,
    val payableAmount: TextView,
    val advanceAmtChange: TextView,
    val payableAmtChange: TextView,
    val showCustomerMessage: TextView,
    val requestAdvanceAmount: APIClientNew,
    val selectedCustomerId: String,
    val payableAmtChangeHeader: LinearLayout,
    val advanceAmtChangeHeader: LinearLayout

) : Callback<AdvanceAmountMainGet> {
    override fun onResponse(call: Call<AdvanceAmountMainGet?>, response: Response<AdvanceAmountMainGet?>) {
        if (response.isSuccessful && response.body()?.statusCode == 1 && response.body()?.data?.isEmpty() != true) {
            // Only the first data entry is used, and a null body or list here returns without
            // touching the views.
            val data = response.body()?.data?.get(0) ?: return

            val custId = data?.custId ?: ""
            // The displayed id is the text after the last dash, so "C-12" shows "12"; an id with
            // no dash is shown whole.
            val custIds = custId.split("-")
            val customerIdFull = custIds.lastOrNull() ?: ""
            customerId.text = " : $customerIdFull"

            val customerNameData = data?.custName

            if (!customerNameData.isNullOrBlank()) {
                customerName.text = " : $customerNameData"
            } else {
                customerNameHeader.visibility = View.GONE
            }

            val customerMobileNumbers = data?.mobileNo

            if (!customerMobileNumbers.isNullOrBlank()) {
                customerMobileNumber.text = " : $customerMobileNumbers"
            } else {
                customerMobileNumber.text = ""
            }

            val customerAddres = data?.address1

            if (customerAddres != "null") {
                customerAddress.text = " : $customerAddres"
            }

            // The address header is hidden both for a real null and for the literal text "null".
            if(customerAddres == null || customerAddres == "null"){
                customerAddressHeader.visibility = View.GONE
            }

            // This second check also hides the name header when the name arrives as the text
            // "null", which the blank test above lets through.
            if(customerNameData == null || customerNameData == "null"){
                customerNameHeader.visibility = View.GONE
            }

            val customerAdvanceAmt = data.overAllBal
            advanceAmount.text = " : $customerAdvanceAmt"

            customerBillAmount.text = " : ${dineInFlow.netAmount.text}"

            // The bill comes from the screen's net amount text, and text that does not parse
            // counts as 0.0.
            val billAmount = dineInFlow.netAmount.text.toString().toDoubleOrNull() ?: 0.00
            // Worked example: a balance of 500.0 and a bill of 800.0 give -300.0, shown as
            // "Payable Amount" in red and quoted as (-300) in the message below. A balance of
            // 1000.0 gives 200.0, shown as "Remaining Amount".
            val payableAmt = customerAdvanceAmt - billAmount
            payableAmount.text = " : $payableAmt"

            // A zero balance counts as outstanding, not advance.
            if (customerAdvanceAmt > 0.00) {
                advanceAmtChange.text = "Advance Amount"
            }else {
                advanceAmtChange.text = "Outstanding Amount"
            }

            if (payableAmt < 0.00) {
                payableAmtChange.text = "Payable Amount"
                payableAmount.setTextColor(ContextCompat.getColor(dineInFlow.activityContext, R.color.remainaning_amount_red))
            } else {
                payableAmtChange.text = "Remaining Amount"
                payableAmount.setTextColor(ContextCompat.getColor(dineInFlow.activityContext, R.color.remainaning_amount))
            }

            // The warning is set only when a mobile number exists and the bill exceeds the
            // balance; otherwise the message view keeps its earlier text.
            if (!customerMobileNumbers.isNullOrBlank() && payableAmt < 0.00) {
                val message = "$customerMobileNumbers customer already has an outstanding amount (${payableAmt.toInt()}) to pay.\n" +
                        "Therefore, should we proceed with the current bill amount?"
                showCustomerMessage.text = message
            }
        }else {
            // No advance record: look the customer up in the customer list instead
            val callSpinnerCustomer = requestAdvanceAmount.getapiInterface().getspinnercustomername(dineInFlow.appId!!,dineInFlow.compId!!,dineInFlow.branchId!!)
            // The request built above force-unwraps appId, compId and branchId, so all three must
            // be set on dineInFlow. The fallback callback gets the selected id and the shared
            // views.
            callSpinnerCustomer.enqueue(
                CustomerDetailsCallback(
                    selectedCustomerId ,customerMobileNumber ,customerId,customerBillAmount,
                    dineInFlow, payableAmtChangeHeader , advanceAmtChangeHeader ,
                    customerAddressHeader,customerNameHeader,customerName,customerAddress
                )
            )
        }
    }

    override fun onFailure(call: Call<AdvanceAmountMainGet?>, t: Throwable) {
        // A network failure is only logged with the request URL, and the panel stays as it was.
        Log.d("Onfailutresa","onFailure: $t ~ ${call.request().url}")
    }
}
