package com.example.retailapllication.masters.sales_screen_mobile

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.example.retailapllication.R
import com.example.retailapllication.adapters.PaymentOptions
import com.example.retailapllication.apiNew.APIClientNew
import com.example.retailapllication.bean.AddCustomerMain
import com.example.retailapllication.bean.AddCustomerResponse
import com.google.android.material.textfield.TextInputEditText
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DineInFlow : PaymentOptions.ItemListener {
    var appId: Int? = null
    var compId: Int? = null
    var branchId: Int? = null

    val customerNameList = mutableListOf<String>()
    val customerIdList = mutableListOf<String>()
    val customerEmailIdList = mutableListOf<String>()
    val customerGSTList = mutableListOf<String>()
    val customerAddressList = mutableListOf<String>()
    val customerZipcodeList = mutableListOf<String>()
    val customerCityList = mutableListOf<String>()
    val customerDistrictList = mutableListOf<String>()
    val customerStateList = mutableListOf<String>()
    val mobileNumberList = mutableListOf<String>()

    var selectedCustomerId: String = ""
    private lateinit var spinnersearchnavbar: AutoCompleteTextView
    private lateinit var imageadcustnav: ImageView
    private lateinit var paymentRecylerView: RecyclerView
    lateinit var city: TextInputEditText
    lateinit var state: TextInputEditText
    
    lateinit var activityContext: Activity

    /**
     * Loads the branch's customers into parallel lists that share one index per customer, then
     * sets up the search dropdown.
     */
    private fun getcustomerdetialls() {
        val apiInterface = APIClientNew.getapiClient().getapiInterface()
        // appId, compId and branchId must be set before this call, or the !! throws a
        // NullPointerException.
        apiInterface.getspinnercustomername(appId!!, compId!!, branchId!!)
            .enqueue(object : Callback<AddCustomerMain> {
                override fun onResponse(
                    call: Call<AddCustomerMain?>,
                    response: Response<AddCustomerMain?>
                ) {
                    // An unsuccessful response leaves the old lists, adapter and listeners in
                    // place.
                    if (response.isSuccessful) {
                        // Clear the lists before adding new data

                        customerIdList.clear()
                        // All ten lists are cleared together because each index has to describe
                        // the same customer in every list.
                        customerNameList.clear()
                        customerEmailIdList.clear()
                        customerGSTList.clear()
                        customerAddressList.clear()
                        customerZipcodeList.clear()
                        customerCityList.clear()
                        customerDistrictList.clear()
                        customerStateList.clear()
                        mobileNumberList.clear()

                        Log.d(
                            "customerspinnerdata",
                            "onResponse: " + response.raw()
                        )
                        val responseData: List<AddCustomerResponse>? = response.body()?.data
                        if (responseData != null) {

                            for (data in responseData) {
                                // Refresh the mobile number of the currently selected customer

                                if (data.custId.equals(selectedCustomerId, ignoreCase = true)) {
                                    // This runs before any list is rebuilt, so the current
                                    // selection keeps a fresh mobile number even if its display
                                    // name changes.
                                    selectedCustMobileNo = data.mobileNo ?: ""
                                }

                                // Use custName if available, otherwise use custMobile
                                if (data.custName.isNullOrEmpty()) {
                                    // When there is no name, the customer's mobile is shown as the
                                    // display text. The id and mobile number are still added at
                                    // the same index, so the lists stay aligned.
                                    customerNameList.add(data.custMobile?:"")
                                    mobileNumberList.add(data.mobileNo?:"")
                                    customerIdList.add(data.custId?:"")
                                } else {
                                    mobileNumberList.add(data.mobileNo?:"")
                                    customerNameList.add(data.custName)
                                    customerIdList.add(data.custId?:"")

                                }

                                // Keep the detail lists aligned with the name list
                                customerEmailIdList.add(data.mailId ?: "")
                                customerGSTList.add(data.custGSTIN ?: "")

                                customerAddressList.add(data.address1 ?: "")
                                // Zip is turned into a String. A missing zip becomes an empty
                                // entry, which keeps the index aligned.
                                customerZipcodeList.add((data.zip ?: "").toString())
                                customerCityList.add(data.city ?: "")
                                customerDistrictList.add(data.dist ?: "")
                                customerStateList.add(data.state ?: "")

                            }

                        }
                        // The adapter is built on customerNameList itself, so it reads the list
                        // that was just rebuilt.
                        val customerAdapter = ArrayAdapter(
                            activityContext,
                            R.layout.spinner_item,
                            customerNameList
                        )
                        spinnersearchnavbar.setAdapter(customerAdapter)

                        spinnersearchnavbar.onFocusChangeListener =
                            View.OnFocusChangeListener { view, hasFocus ->
                                if (hasFocus) {
                                    if (spinnersearchnavbar.text.toString().isNotEmpty()) {
                                        // A filter of null clears the typed constraint, so on
                                        // focus the dropdown shows every customer instead of only
                                        // those matching the current text.
                                        customerAdapter.filter.filter(null)
                                    }
                                    spinnersearchnavbar.showDropDown()
                                }
                            }
                        // Handle item selection
                        spinnersearchnavbar.setOnItemClickListener { _, _, position, _ ->
                            val selectedName = customerAdapter.getItem(position)
                            selectedCustomerName = selectedName ?: ""
                            // The adapter position can differ from the list position while the
                            // dropdown is filtered, so the index is looked up by name. If two
                            // customers share a display name, indexOf returns the first match.
                            val originalPosition = customerNameList.indexOf(selectedCustomerName)
                            Log.d("originalPosition", "onItemClick: $originalPosition")

                            // Hide keyboard
                            val inputMethodManager = activityContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                            inputMethodManager.hideSoftInputFromWindow(spinnersearchnavbar.windowToken,0)

                            // Green means a customer has been chosen and blue means the field is
                            // empty. The icon is tinted with the same color as the text.
                            val textColor = if(spinnersearchnavbar.text.isNullOrEmpty().not()){
                                ContextCompat.getColor(activityContext, R.color.selectedGreen)
                            } else{
                                ContextCompat.getColor(activityContext, R.color.layoutBlueTheme)
                            }
                            spinnersearchnavbar.setTextColor(textColor)
                            imageadcustnav.setColorFilter(textColor)



                            // Carry the selection over only when the name maps to an index that
                            // also exists in the id list.
                            if (originalPosition != -1 && originalPosition < customerIdList.size) {
                                selectedCustomerId = customerIdList[originalPosition]
                                selectedCustMobileNo = mobileNumberList[originalPosition]
                                selectedCustName = customerNameList[originalPosition]

                                // Credit is turned on once a customer is chosen, then the credit
                                // details and payment modes are reloaded with that flag.
                                creditCheck = "Y"  // Customer is selected so enable credit
                                getCreditDetails(selectedCustomerId)
                                getPaymentModeCheck(paymentRecylerView, creditCheck, advanceCheck)
                                spinnersearchnavbar.clearFocus()
                            }
                        }
                    }
                }

                // On a network failure the error is only logged, and the existing customer lists
                // are kept.
                override fun onFailure(call: Call<AddCustomerMain?>, t: Throwable) {
                    Log.e("APIError", "Failed: ${t.localizedMessage}")
                }
            })
    }

}
