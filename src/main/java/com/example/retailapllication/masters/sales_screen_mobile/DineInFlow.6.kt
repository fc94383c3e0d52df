package com.example.retailapllication.masters.sales_screen_mobile

import android.app.Activity
import android.app.AlertDialog
import android.util.Log
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.example.retailapllication.R
import com.example.retailapllication.adapters.PaymentOptions
import com.example.retailapllication.apiNew.APIClientNew
import com.example.retailapllication.bean.AddCustomerMain
import com.example.retailapllication.bean.CommonData
import com.example.retailapllication.zipcode.PincodeAPIClient
import com.example.retailapllication.zipcode.PincodeResponse
import com.google.android.material.textfield.TextInputEditText
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DineInFlow: PaymentOptions.ItemListener {
    lateinit var activityContext: Activity
    private var addcustomerdialog : AlertDialog? = null


    /**Api Calling**/
    private var compId: Int? = null
    private var branchId: Int? = null
    private var userId: Int? = null
    private var appId: Int? = null


    /**Add Customer Data**/
    lateinit var customername: TextInputEditText
    lateinit var emailId: TextInputEditText
    lateinit var gstno: TextInputEditText
    lateinit var address: TextInputEditText
    lateinit var zipcode: TextInputEditText
    lateinit var city: TextInputEditText
    lateinit var district: TextInputEditText
    lateinit var state: TextInputEditText

    var cusData:String  =""


    val customerNameList = mutableListOf<String>()
    val mobileNumberList = mutableListOf<String>()
    val customerIdList = mutableListOf<String>()
    val customerMobileFilter = mutableListOf<String>()

    val customerEmailIdList = mutableListOf<String>()
    val customerGSTList = mutableListOf<String>()
    val customerAddressList = mutableListOf<String>()
    val customerZipcodeList = mutableListOf<String>()
    val customerCityList = mutableListOf<String>()
    val customerDistrictList = mutableListOf<String>()
    val customerStateList = mutableListOf<String>()
    val mobilenumberlist = mutableListOf<String>()


    /**Customer Navbar Icon**/
    private lateinit var imageadcustnav: ImageView

    private lateinit var spinnersearchnavbar: AutoCompleteTextView



    /**Add Customer Fun**/
    private fun postcustomerdata(mobilenumber: AutoCompleteTextView,customername:TextInputEditText,emailid:TextInputEditText,gstno:TextInputEditText,address:TextInputEditText,zipcode:TextInputEditText,citys:TextInputEditText,districts:TextInputEditText,states:TextInputEditText){

        val addPostData = JSONObject()

        try {
            Log.d("cusDataa", "addCustomerData: "+cusData)

            // A customer that was already found also sends its UserId
            if (cusData.equals("DataFound")){
                // The !! calls throw here if the ids were never set; the catch below only logs, so
                // the request is still sent with whatever fields were put before the failure.
                addPostData.put("CompId", compId!!)
                addPostData.put("BranchId", branchId!!)
                addPostData.put("CustName", customername.text.toString())
                addPostData.put("CustGSTIN", gstno.text.toString())
                addPostData.put("CustEmail", emailid.text.toString())
                addPostData.put("CustMobile", mobilenumber.text.toString())
                addPostData.put("CreatedBy", userId!!)
                addPostData.put("Address1", address.text.toString())
                addPostData.put("Address2", "")
                addPostData.put("Zip", zipcode.text.toString())
                addPostData.put("City", citys.text.toString())
                addPostData.put("Dist", districts.text.toString())
                addPostData.put("State", states.text.toString())
                addPostData.put("AppId", appId!!)
                addPostData.put("UserId", userId!!)
            }else{
                addPostData.put("CompId", compId!!)
                addPostData.put("BranchId", branchId!!)
                addPostData.put("CustName", customername.text.toString())
                addPostData.put("CustGSTIN", gstno.text.toString())
                addPostData.put("CustEmail", emailid.text.toString())
                addPostData.put("CustMobile", mobilenumber.text.toString())
                addPostData.put("CreatedBy", userId!!)
                addPostData.put("Address1", address.text.toString())
                addPostData.put("Address2", "")
                addPostData.put("Zip", zipcode.text.toString())
                addPostData.put("City", citys.text.toString())
                addPostData.put("Dist", districts.text.toString())
                addPostData.put("State", states.text.toString())
                addPostData.put("AppId", appId!!)
            }

        }catch (e: Exception){
            Log.d("addPostData_ex", "addPostData: ${e}")
        }
        Log.d("addcustomerpost", "addPostData: ${addPostData}")

        // The request is sent even if building the body failed above.
        val  request = APIClientNew.getapiClient()
        val call: Call<CommonData>  = request.getapiInterface().addCustomerData(addPostData.toString())
        call.enqueue(object : Callback<CommonData>{
            override fun onResponse(call: Call<CommonData>, response: Response<CommonData>) {
                if (response.isSuccessful){
                    val addpostResponse = response.body()
                    if (addpostResponse != null && addpostResponse.statusCode == 1){
                        val green = ContextCompat.getColor(activityContext, R.color.selectedGreen)
                        // With no name entered, the navbar shows the mobile number instead; both
                        // paths turn the icon and text green and reload the customer list.
                        if (customername.text.toString().length==0){
                            imageadcustnav.setColorFilter(green)
                            spinnersearchnavbar.setTextColor(green)
                            spinnersearchnavbar.setText(mobilenumber.text.toString())
                            Log.d("mobilenumberrert", "onResponse: ${mobilenumber.text}")
                            getcustomerdetialls()
                        }else{
                            imageadcustnav.setColorFilter(green)
                            spinnersearchnavbar.setTextColor(green)
                            spinnersearchnavbar.setText(customername.text.toString())
                            getcustomerdetialls()
                        }
                        // The dialog is dismissed on a non-1 status and on network failure too,
                        // but not on an unsuccessful HTTP response, where it stays open.
                        addcustomerdialog!!.dismiss()
                    }else{
                        addcustomerdialog!!.dismiss()
                    }
                }
            }

            override fun onFailure(call: Call<CommonData>, t: Throwable) {
                addcustomerdialog!!.dismiss()
            }

        })
    }

    /**
     * Fills the add-customer fields from the first record returned for customerId; appId, compId
     * and branchId must already be set.
     */
    private fun getdata(customerId:String){
        val api = APIClientNew.getapiClient()
        val call: Call<AddCustomerMain>  = api.getapiInterface().getCustomerdata(customerId,appId!!,compId!!,branchId!!)
        call.enqueue(object : Callback<AddCustomerMain> {
            override fun onResponse(
                call: Call<AddCustomerMain>,
                response: Response<AddCustomerMain>
            ) {
                if (response.isSuccessful){
                    Log.d("responsenew", "onResponse: "+response.raw())
                    val getCustomerNameResponse = response.body()
                    // cusData is set in every branch of both callbacks, so it reflects only the
                    // latest lookup; postcustomerdata reads it when it runs, and a post made
                    // before this answer arrives still sees the earlier value.
                    if (getCustomerNameResponse?.data != null && getCustomerNameResponse.data.isNotEmpty()) {
                        val customerResponse = getCustomerNameResponse.data[0]
                          customername.setText(customerResponse.custName ?: "")
                          emailId.setText(customerResponse.custEmail ?: "")
                          address.setText(customerResponse.address1 ?: "")
                          gstno.setText(customerResponse.custGSTIN ?: "")
                          zipcode.setText(customerResponse.zip?.toString() ?: "")
                          city.setText(customerResponse.city ?: "")
                          district.setText(customerResponse.dist ?: "")
                          state.setText(customerResponse.state ?: "")
                        // This overwrites the logged-in userId, which postcustomerdata later sends
                        // as both CreatedBy and UserId.
                        userId = customerResponse.userId


                         // The pincode lookup runs only when the record has a zip; its result is
                         // handled by PincodeCallback against this instance.
                         customerResponse.zip?.let {
                            val call: Call<PincodeResponse> = PincodeAPIClient.getapiClient().getapiInterface().getPincodeDetails(it.toString())
                            call.enqueue(PincodeCallback(this@DineInFlow))
                        }

                        cusData = "DataFound"
                    }else{
                        cusData = "NoDataFound"
                    }

                }else{
                    cusData = "NoDataFound"
                }
            }
            override fun onFailure(
                call: Call<AddCustomerMain>,
                t: Throwable
            ) {
                cusData = "NoDataFound"
            }

        })
    }
    /**
     * Rebuilds all customer lists from the server; the lists are index-aligned, so position i in
     * each refers to the same customer.
     */
    private fun  getCustomerDetailsFilter(selectedFirstDropdown: String) {

        val api = APIClientNew.getapiClient()
        val call: Call<AddCustomerMain> = api.getapiInterface().getspinnercustomername(appId!!, compId!!, branchId!!)

        call.enqueue(object : Callback<AddCustomerMain> {

            override fun onResponse(
                call: Call<AddCustomerMain>,
                response: Response<AddCustomerMain>
            ) {
                // Lists are cleared only on a successful response, so a failed call keeps the
                // previous entries.
                if (response.isSuccessful) {
                    /**Clear Previous Value**/
                    customerIdList.clear()
                    customerNameList.clear()
                    customerEmailIdList.clear()
                    customerGSTList.clear()
                    customerAddressList.clear()
                    customerZipcodeList.clear()
                    customerCityList.clear()
                    customerDistrictList.clear()
                    customerStateList.clear()
                    mobileNumberList.clear()

                    mobilenumberlist.clear()
                    customerMobileFilter.clear()


                    Log.d("customerspinnerdata", "onResponse: ${response.raw()}")
                    val getCustomerNameResponse = response.body()

                    if (getCustomerNameResponse != null) {
                        val customerData = getCustomerNameResponse.data
                        if (customerData != null) {
                            // Every field is added with a "" fallback so no list skips a record
                            // and the indices stay aligned.
                            for(i in customerData.indices){

                                customerEmailIdList.add(customerData[i].mailId ?: "")
                                customerIdList.add(customerData[i].custId ?: "")
                                customerGSTList.add(customerData[i].custGSTIN?: "")
                                customerAddressList.add(customerData[i].address1?: "")
                                customerZipcodeList.add(customerData[i].zip?.toString() ?: "")
                                customerCityList.add(customerData[i].city?: "")
                                customerDistrictList.add(customerData[i].dist?: "")
                                customerStateList.add(customerData[i].state?: "")
                                customerNameList.add(customerData[i].custName?: "")
                                mobileNumberList.add(customerData[i].mobileNo?: "")
                                // Concatenation does not use the "" fallback above, so a missing
                                // name or number shows as the text "null" here and in the filter
                                // entries below.
                                mobilenumberlist.add(customerData[i].custName  +"  "+customerData[i].mobileNo)

                                /**STE Filter List**/
                                if(selectedFirstDropdown == "Mobile"){
                                      customerMobileFilter.add(customerData[i].mobileNo +"-"+customerData[i].custName+"-"+customerData[i].custId)
                                }else if(selectedFirstDropdown == "Name"){
                                      customerMobileFilter.add(customerData[i].custName +"-"+customerData[i].mobileNo+"-"+customerData[i].custId)
                                }else if(selectedFirstDropdown == "CustomerID"){
                                      // For "CustomerID" the list is cleared and refilled from
                                      // every record on each pass of the outer loop, so it ends up
                                      // holding one entry per record with a custId, not one per
                                      // pass.
                                      customerMobileFilter.clear()
                                        for (i in customerData.indices) {
                                            val customerids = customerData[i].custId
                                            if (customerids != null) {
                                                // Only the text after the last hyphen is kept as the
                                                // shown id, e.g. "C-12-0045" becomes
                                                // "id:0045-<name>-<mobile>"; an id with no hyphen is
                                                // kept whole, since split always returns at least
                                                // one part.
                                                val parts = customerids.split("-") // Split by "-"

                                                if (parts.isNotEmpty()) {
                                                    val lastPart = parts.last() // Gets the last value after the last hyphen
                                                    customerMobileFilter.add("id:"+ lastPart+"-"+ customerData[i].custName +"-"+customerData[i].mobileNo)
                                                }
                                            }
                                        }
                                }

                            }

                        }
                    }
                }
            }

            // A failure only logs; the existing lists are left unchanged.
            override fun onFailure(call: Call<AddCustomerMain>, t: Throwable) {
                Log.e("getCustomerDetails", "Failed: ${t.message}")
            }

        })

    }
}
