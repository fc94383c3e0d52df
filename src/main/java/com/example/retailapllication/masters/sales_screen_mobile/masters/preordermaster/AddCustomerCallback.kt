/*
 * Handles the server's reply to a customer request by building a JSON customer record and passing
 * it to screen.postCustomerDetails. The record is built from the constructor values and from
 * company, user and location values held on the screen. When statusCode is 1, it also carries
 * UserId, OfferType and MarriedStatus from the first returned entry, and the screen's
 * added-customer name and id are set. Any other status posts the base record alone, and
 * unsuccessful HTTP responses change nothing.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.preordermaster

import android.util.Log

import com.example.retailapllication.bean.CustomerMobileResponseMain

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AddCustomerCallback(
    private val screen: Preordermobilescreen,
    private val customerName: String,
    private val gstNumber: String,
    private val phoneNumber: String,
    private val customerAddress: String,
    private val zipcode: String
) : Callback<CustomerMobileResponseMain> {

    override fun onResponse(call: Call<CustomerMobileResponseMain>, response: Response<CustomerMobileResponseMain>) {
        if (response.isSuccessful) {
            val customerDetails = response.body()
            // A successful response must have a body, because it is asserted non-null here before
            // its response and statusCode are logged.
            Log.d("checkcustomer", "onResponse 11: ${customerDetails!!.response}~~~${customerDetails.statusCode}")

            // This branch reads only data[0], so it relies on data holding at least one entry
            // whenever statusCode is 1.
            if (customerDetails.statusCode == 1) {
                val jsonObject = JSONObject()
                try {
                    // compId, branchId, UserId and appId are asserted with !!, so the screen must
                    // have them set before this callback runs. City, Dist and State are put as
                    // they stand.
                    jsonObject.put("CompId", screen.compId!!)
                    jsonObject.put("BranchId", screen.branchId!!)
                    jsonObject.put("CustName", customerName)
                    jsonObject.put("CustGSTIN", gstNumber)
                    jsonObject.put("CustMobile", phoneNumber)
                    jsonObject.put("CreatedBy", screen.UserId!!)
                    jsonObject.put("AppId", screen.appId!!)
                    jsonObject.put("City", screen.scity)
                    jsonObject.put("Dist", screen.sdistrict)
                    jsonObject.put("State", screen.sstate)
                    jsonObject.put("Address1", customerAddress)
                    jsonObject.put("Zip", zipcode)

                    val userId = customerDetails.data[0].userId
                    jsonObject.put("UserId", userId)
                    jsonObject.put("OfferType", customerDetails.data[0].offerType)
                    jsonObject.put("MarriedStatus", customerDetails.data[0].marriedStatus)
                } catch (e: JSONException) {
                    // A JSONException is wrapped in RuntimeException and propagates out of
                    // onResponse instead of being logged.
                    throw RuntimeException(e)
                }

                // These are set before postCustomerDetails is called, so the screen holds the new
                // name and id when posting starts. A null custId becomes an empty string.
                screen.addcustomerName = customerName
                screen.addcustomerid = customerDetails.data[0].custId ?: ""

                screen.postCustomerDetails(phoneNumber, customerName, screen.BSDAddCus, jsonObject)

            } else {
                // The fields are the same as in the status-1 branch but without the three values
                // taken from the response. addcustomerName and addcustomerid keep their previous
                // values.
                val jsonObject = JSONObject()
                try {
                    jsonObject.put("CompId", screen.compId!!)
                    jsonObject.put("BranchId", screen.branchId!!)
                    jsonObject.put("CustName", customerName)
                    jsonObject.put("CustGSTIN", gstNumber)
                    jsonObject.put("CustMobile", phoneNumber)
                    jsonObject.put("CreatedBy", screen.UserId!!)
                    jsonObject.put("AppId", screen.appId!!)
                    jsonObject.put("City", screen.scity)
                    jsonObject.put("Dist", screen.sdistrict)
                    jsonObject.put("State", screen.sstate)
                    jsonObject.put("Address1", customerAddress)
                    jsonObject.put("Zip", zipcode)
                } catch (e: JSONException) {
                    throw RuntimeException(e)
                }

                screen.postCustomerDetails(phoneNumber, customerName, screen.BSDAddCus, jsonObject)
            }
        }
    }

    override fun onFailure(call: Call<CustomerMobileResponseMain>, t: Throwable) {
    }
}
