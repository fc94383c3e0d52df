package com.example.retailapllication.masters.sales_screen_mobile.masters.customermaster

import android.app.DatePickerDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.ContactsContract
import android.util.Log
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.example.retailapllication.apiNew.APIClientNew
import com.example.retailapllication.bean.CommonData
import com.google.android.material.textfield.TextInputEditText
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Calendar

class CustomerMasterMainAddMobScreen : AppCompatActivity() {

    private var compId: Int? = null
    private var branchId: Int? = null
    private var MarriedStatus: String ="N"
    private var amountType: String ="C"
    private var documentlink: String = ""

    private var CustId:String =""
    private var AddId:String =""

    private var state: String = ""
    private var district:String =""
    private var city:String =""

    fun updateCustomerData() {

        val json = JSONObject()

        // Convert the date format for DOB, SpouseDOB, and AnniversaryDate
        val dateOfBirth = dob.text.toString()
        val formattedDOB = convertToIso8601(dateOfBirth)

        val spouseDateOfBirthFormated = spouseDateOfBirth.text.toString()
        val  SpouseDOB = convertToIso8601(spouseDateOfBirthFormated)

        val anniversyDateFormated = anniversyDate.text.toString()
        val  AnniversaryDate = convertToIso8601(anniversyDateFormated)


        try {
            json.put("CustMobile", phoneNumber_AC.text.toString())
            json.put("CustName", customerName.text.toString())
            json.put("CustShortName", shortName.text.toString())
            json.put("CustEmail", customerMailid.text.toString())
            json.put("CustGSTIN", gst.text.toString())
            // StateCode
            json.put("StateCode", "")
            json.put("OfferValue", offerValue.text)
            json.put("OfferActiveStatus", OfferActiveStatus)
            json.put("Address1", customerAddress1.text.toString())
            json.put("Address2", customerAddress2.text.toString())
            json.put("Zip", zipCode.text.toString())
            json.put("Latitude", lattitude.text.toString())
            json.put("Longitude", longtitude.text.toString())
            json.put("CreatedBy",UserId)
            json.put("CompId",compId)
            json.put("BranchId",branchId)
            json.put("CustId",CustId)
            json.put("AddId",AddId)
            json.put("AppId",appId)
            json.put("UpdatedBy",UserId)
            json.put("UserId",UserIdCusUpdate)
            json.put("City",city)
            json.put("Dist",district)
            json.put("State",state)
            json.put("OfferType",OfferType)
            json.put("MarriedStatus", MarriedStatus)
            json.put("CustDOB", formattedDOB)
            if (outstandingbalance.text.isNullOrEmpty()) {
                json.put("InitialOutStanding", "")
            }else{
                json.put("InitialOutStanding",  outstandingbalance.text.toString().toInt())
            }

            // Same field and same check as InitialOutStanding, so a new customer's outstanding
            // amount starts equal to the balance typed in. Empty text sends "" rather than 0, and
            // non-digit text such as "12.5" throws in toInt and jumps to the catch.
            if (outstandingbalance.text.isNullOrEmpty()) {
                json.put("OutStandingAmount", "")
            }else{
                json.put("OutStandingAmount", outstandingbalance.text.toString().toInt())
            }

             // creditdays is converted with toInt, so a non-numeric value throws here and skips
             // every later key.
             json.put("CreditDays",creditdays.toInt())
            if (creditLimits.text.isNullOrEmpty()) {
                json.put("CreditLimit", "")
            }else{
                json.put("CreditLimit", creditLimits.text.toString().toInt())
            }

            json.put("AmountType",amountType)
            json.put("Document",documentlink)
            // This overwrites the empty StateCode put earlier, since JSONObject.put replaces an
            // existing key, so the sent value is the STATECodee text.
            json.put("StateCode", STATECodee.text.toString())


            // Spouse DOB and anniversary date are sent only when MarriedStatus is "Y". For the
            // default "N" both keys are absent, not empty.
            if (MarriedStatus == "Y") {
                json.put("SpouseDOB",  SpouseDOB)
                json.put("AnniversaryDate", AnniversaryDate)
            }
        } catch (e: Exception) {
            Log.d("addPostData_ex", "addPostData: $e")
        }

        Log.d("jsonsedit", "addPostData: $json")

        val request = APIClientNew.getapiClient()

        val call: Call<CommonData> = request.getapiInterface().updateCustomerData(json.toString())

        call.enqueue(object : Callback<CommonData?> {

            override fun onResponse(call: Call<CommonData?>, response: Response<CommonData?>) {
                Log.d("retun1222", "onResponse: ${response.raw()}")
                // On a non-2xx response, or when onFailure is called, nothing happens and the user
                // stays on this screen.
                if (response.isSuccessful) {
                    val responseData = response.body()

                    // With a successful status and an empty body, the !! throws inside the
                    // callback and the list screen never opens.
                    Log.d("responseData", "onResponse: ${responseData!!.statusCode}")

                    val intent =
                        Intent(this@CustomerMasterMainAddMobScreen, CustomerMasterMainMobScreen::class.java)

                    intent.putExtra("ProductAdmin", "Admin")
                    startActivity(intent)
                }
            }

            override fun onFailure(call: Call<CommonData?>, t: Throwable) {
            }
        })

    }


    private fun showDatePicker(editText: EditText) {
        val calendar = Calendar.getInstance()

        val datePickerDialog = DatePickerDialog(
            editText.context,
            { _, year, month, dayOfMonth ->
                // Handle the selected date here
                val selectedDate = String.format("%02d-%02d-%d", dayOfMonth, month + 1, year)
                editText.setText(selectedDate)
            },
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        )

        // The upper bound is the moment the picker opens, so no future date can be chosen for
        // birth or anniversary dates.
        datePickerDialog.datePicker.maxDate = calendar.timeInMillis

        // Show the date picker dialog
        datePickerDialog.show()
    }

    private fun checkAndRequestContactPermission() {
        // If the permission is already held, the picker opens at once. Otherwise only the request
        // is made, and the result arrives later under CONTACT_PERMISSION_REQUEST.
        if (ContextCompat.checkSelfPermission(
                this,
                android.Manifest.permission.READ_CONTACTS
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // Permission is granted, you can pick a contact
            pickContact()
        } else {
            // Request READ_CONTACTS permission
            ActivityCompat.requestPermissions(
                this, arrayOf(android.Manifest.permission.READ_CONTACTS),
                CONTACT_PERMISSION_REQUEST
            )
        }
    }

    private fun pickContact() {
        val contactPickerIntent = Intent(
            Intent.ACTION_PICK,
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI
        )
        // The picker lists phone rows rather than whole contacts, so the returned URI points to
        // one number. It comes back under CONTACT_PICK_REQUEST.
        startActivityForResult(contactPickerIntent, CONTACT_PICK_REQUEST)
    }

}
