package com.example.retailapllication.masters.sales_screen_mobile.masters.preordermaster

import android.util.Log
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.retailapllication.apiNew.APIClientNew
import com.example.retailapllication.apiNew.APInterface
import com.example.retailapllication.bean.CustomerMobileNumbeResponse
import com.example.retailapllication.bean.CustomerMobileResponseMain
import com.example.retailapllication.masters.sales_screen_mobile.CustomerAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputEditText
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class Preordermobilescreen : AppCompatActivity() {
    private lateinit var customerName_AC: TextInputEditText
    private lateinit var phoneNumber_AC: EditText
    private lateinit var customerAddress_AC: TextInputEditText
    private lateinit var zipcode_AC: TextInputEditText
    private lateinit var customerGST_AC: TextInputEditText
    private var customerList: MutableList<CustomerMobileNumbeResponse> = ArrayList()
    private var filteredList: MutableList<CustomerMobileNumbeResponse> = ArrayList()
    private lateinit var customerAdapter: CustomerAdapter
    private lateinit var searchedCusRecyclerView: RecyclerView
    var compId: Int? = null
    var appId: Int? = null
    var branchId: Int? = null
    private lateinit var size: TextInputEditText
    var address1:String = ""
    private var customer: CustomerMobileNumbeResponse? = null

    lateinit var BSDAddCus : BottomSheetDialog
    private lateinit var search_cus_name_phone: TextInputEditText
    /**
     * Accepts exactly fifteen characters drawn from digits and uppercase letters; lowercase input
     * fails.
     */
    private fun isValidGST(gstNumber: String): Boolean {
        val gstPattern = "^[0-9A-Z]{15}$"
        return gstNumber.matches(gstPattern.toRegex())
    }

    private fun getCustomerDetails(customermobile: String) {
        val apiInterface: APInterface = APIClientNew.getapiClient().getapiInterface()
        val call: Call<CustomerMobileResponseMain?>? =
            apiInterface.getCustomerMobileDetails(customermobile, appId!!, compId!!, branchId!!)

        call!!.enqueue(object : Callback<CustomerMobileResponseMain?> {
            override fun onResponse(call: Call<CustomerMobileResponseMain?>, response: Response<CustomerMobileResponseMain?>) {
                if (response.isSuccessful) {
                    val responseBody = response.body()
                    // The log line dereferences responseBody with !! before the null check below,
                    // so a successful response with no body throws here rather than being skipped.
                    Log.d("GET_CUS_DATA", "onResponse 11: ${responseBody!!.response}~~~${responseBody!!.statusCode}")
                    if (responseBody != null && responseBody.statusCode == 1) {
                        // Only the first record is used; an empty data list with statusCode 1
                        // throws IndexOutOfBounds.
                        val customer = responseBody.data[0]

                        phoneNumber_AC.setText(customer.custMobile ?: "")
                        customerName_AC.setText(customer.custName ?: "")
                        customerGST_AC.setText(customer.custGSTIN ?: "")

                        // Set zipcode, fallback to empty string if "null"
                        val zipStr = customer.zip.toString()
                        // toString() on a null zip yields the text "null", so that case is caught
                        // here and shown as an empty field instead of the literal word.
                        if (zipStr == "null" || zipStr.isNullOrEmpty()) {
                            zipcode_AC.setText("")
                        } else {
                            zipcode_AC.setText(zipStr)
                        }

                        customerAddress_AC.setText(customer.address1 ?: "")
                        Log.d("CustomerDetails", "Setting mobile number 11: ${customer.custMobile}")
                    }
                } else {
                    // Handle error response
                    customerAddress_AC.setText("")
                    zipcode_AC.setText("")
                    customerGST_AC.setText("")
                    zipcode_AC.setText("")

                }
            }

            override fun onFailure(call: Call<CustomerMobileResponseMain?>, t: Throwable) {
                // Handle failure response
                customerAddress_AC.setText("")
                zipcode_AC.setText("")
                customerGST_AC.setText("")
                zipcode_AC.setText("")

            }
        })
    }

    /**
     * Matching is a case-insensitive substring test on name or mobile, with null fields treated as
     * empty. For example, "98" matches any mobile containing those two digits.
     */
    private fun filterCustomers(query: String) {

        val lowercaseQuery = query.lowercase()
        filteredList.clear()

        // An empty query leaves the filtered list empty, so nothing is shown until the user types.
        if (query.isEmpty()) {
            Log.d("FilterCustomers", "Query is empty, showing all customers")
            filteredList.clear()
        } else {
            filteredList.addAll(
                customerList.filter {
                    val customerName = it.custName ?: ""
                    val customerMobile = it.custMobile ?: ""

                    val matchesName = customerName.lowercase().contains(lowercaseQuery)
                    val matchesMobile = customerMobile.lowercase().contains(lowercaseQuery)

                    Log.d("FilterCustomers", "Checking customer: Name='$customerName', Mobile='$customerMobile', MatchesName=$matchesName, MatchesMobile=$matchesMobile")

                    matchesName || matchesMobile
                }
            )

            // Check if the query is a valid number

            if (query.length == 10 && query.all { it.isDigit() }) {
                 Log.d("FilterCustomers", "Query is a valid number. Checking if customer exists: $query")
                // Check if any customer matches this number
                if (filteredList.isEmpty() ) { Log.d("FilterCustomers", "No customers found. Making API call.~${query.length}") }
                }
            }


        // Set the adapter with the filtered list
        customerAdapter = CustomerAdapter(filteredList) { customer, position ->
            search_cus_name_phone.text?.clear()
            customerAddress_AC.text?.clear()
            zipcode_AC.text?.clear()
            phoneNumber_AC.text?.clear()
            customerName_AC.text?.clear()
            customerGST_AC.text?.clear()
            BSDAddCus.dismiss()
        }

        searchedCusRecyclerView.layoutManager = LinearLayoutManager(this)
        searchedCusRecyclerView.adapter = customerAdapter

        // Log the size of the filtered list
        Log.d("FilterCustomers", "Filtered list size: ${filteredList.size}")

    }

    var dialog: androidx.appcompat.app.AlertDialog? = null
    private fun getCustomerDetailsAPI() {

        val apiInterface: APInterface = APIClientNew.getapiClient().getapiInterface()

        val call: Call<CustomerMobileResponseMain?>? =
            apiInterface.GETCustomerDetails(compId!!, branchId!!, appId!!, "A")
        call!!.enqueue(object : Callback<CustomerMobileResponseMain?> {
            override fun onResponse(
                call: Call<CustomerMobileResponseMain?>,
                response: Response<CustomerMobileResponseMain?>
            ) {
                Log.d("AGetCustomerDetailsA", "onResponse: ${response.raw()}")
                // The cached lists are replaced only when the body has at least one record; an
                // empty or failed result leaves the previous customers in place.
                if (response.isSuccessful && response.body()?.data?.isNotEmpty() == true) {
                    Log.d("AGetCustomerDetailsA", "onResponse Sucess: ${response.raw()}")
                    filteredList.clear()
                    customerList.clear()
                    customerList.addAll(response.body()!!.data)
                    filteredList.clear()
                    // filteredList is refilled from customerList so both start with the same full
                    // set until the next search.
                    filteredList.addAll(customerList)
                    Log.d("AGetCustomerDetailsA", "onResponse: ${response.body()!!.data.size}")

                } else {
                    Log.d("AGetCustomerDetailsA", "onResponse Sucess ELSE : ${response.raw()}")
                }
            }

            override fun onFailure(call: Call<CustomerMobileResponseMain?>, t: Throwable) {
                Log.d("AGetCustomerDetailsA", "onFailure: ${t}")
            }


        })
    }

}
