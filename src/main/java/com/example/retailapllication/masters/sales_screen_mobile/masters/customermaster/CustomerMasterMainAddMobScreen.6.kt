package com.example.retailapllication.masters.sales_screen_mobile.masters.customermaster

import android.content.Intent
import android.util.Log
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import com.example.retailapllication.R
import com.example.retailapllication.apiNew.APIClientNew
import com.example.retailapllication.bean.CommonData
import com.example.retailapllication.utils.DateUtils
import com.google.android.material.textfield.TextInputEditText
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CustomerMasterMainAddMobScreen : AppCompatActivity() {
    /**
     * The status and type flags hold single-letter codes sent unchanged in the payload; the
     * defaults apply when the user never changes them.
     */
    private var MarriedStatus: String = "N"
    private var amountType : String = "C"
    private var OfferType : String = "F"
    private var OfferActiveStatus : String = "N"
    private var AddId : String = ""
    private var creditdays : String = "0"
    private var state : String =""
    private var city : String =""
    private var district : String =""
    private lateinit var cusData: String
    private lateinit var outstandingbalance: TextInputEditText
    private lateinit var creditLimits: TextInputEditText
    private var documentlink: String = ""
    private var compId: Int? = null
    private var appId: Int? = null
    private var UserId: Int?=null
    private var branchId: Int? = null
    private var customerUserId: Int? = null
    private lateinit var anniversyDate: TextInputEditText
    private lateinit var dob: TextInputEditText
    private lateinit var spouseDateOfBirth: TextInputEditText
    private lateinit var customerName: TextInputEditText
    private lateinit var shortName: TextInputEditText
    private lateinit var customerMailid: TextInputEditText
    private lateinit var gst: TextInputEditText
    private lateinit var phoneNumber_AC: EditText
    private lateinit var customerAddress1: TextInputEditText
    private lateinit var customerAddress2: TextInputEditText
    private lateinit var zipCode: TextInputEditText
    private lateinit var lattitude: TextInputEditText
    private lateinit var longtitude: TextInputEditText
    private lateinit var STATECodee: TextInputEditText
    lateinit var offerValue: EditText

    // Builds the customer JSON payload from the form fields and posts it to the server.
    fun addCustomerData() {
        var json = JSONObject()
        try {
            Log.d("cusDataa","addCustomerData: $cusData")
            var dobWithTime =  DateUtils.convertDateToYYYYMMDDTHHMMSS(dob.text.toString())
            var spouseDobWithTime = DateUtils.convertDateToYYYYMMDDTHHMMSS(spouseDateOfBirth.text.toString())
            var anniversyDateWithTime = DateUtils.convertDateToYYYYMMDDTHHMMSS(anniversyDate.text.toString())

            // Every form field is read and every key is put inside one try; a failure at any put
            // (for example Integer.parseInt on non-numeric outstanding or credit text) leaves json
            // holding only the keys put before it, and that partial object is still posted below.
            if (cusData == "DataFound") {
                json.put("CustMobile", phoneNumber_AC.text.toString())
                json.put("CustName", customerName.text.toString())
                json.put("CustShortName", shortName.text.toString())
                json.put("CustEmail", customerMailid.text.toString())
                json.put("CustGSTIN", gst.text.toString())
                json.put("CompId", compId)
                json.put("BranchId", branchId)
                json.put("CreatedBy", UserId)
                json.put("Address1", customerAddress1.text.toString())
                json.put("Address2", customerAddress2.text.toString())
                json.put("Zip", zipCode.text.toString())
                json.put("City", city)
                json.put("Dist", district)
                json.put("State", state)
                json.put("Latitude", lattitude.text.toString())
                json.put("Longitude", longtitude.text.toString())
                json.put("AppId", appId)
                // Only the "DataFound" branch sends the loaded customer's user id and AddId; the
                // other branch always sends UserId as "" and omits AddId.
                json.put("UserId", customerUserId)
                json.put("AddId", AddId)
                json.put("StateCode", STATECodee.text.toString())
                // This branch puts the Editable itself rather than its string; org.json stores it
                // as-is and stringifies it when the object is serialised.
                json.put("OfferValue", offerValue.text)
                json.put("OfferActiveStatus", OfferActiveStatus)
                json.put("OfferType", OfferType)
                json.put("MarriedStatus", MarriedStatus)
                json.put("CustDOB", dobWithTime)
                json.put(
                    "InitialOutStanding", if (outstandingbalance.text.isNullOrEmpty()) {
                        ""
                    } else {
                        // Empty outstanding text sends "" rather than a number; text like "12.5"
                        // or "1,000" makes parseInt throw and stops the payload at this key.
                        Integer.parseInt(outstandingbalance.text.toString())
                    }
                )
                // Both outstanding keys are built from the same field, so InitialOutStanding and
                // OutStandingAmount always carry the same value.
                json.put(
                    "OutStandingAmount", if (outstandingbalance.text.isNullOrEmpty()) {
                        ""
                    } else {
                        Integer.parseInt(outstandingbalance.text.toString())
                    }
                )
                // creditdays defaults to "0" so this parses to 0 when it is never changed; any
                // non-numeric value aborts the remaining puts.
                json.put("CreditDays", Integer.parseInt(creditdays))
                json.put(
                    "CreditLimit", if (creditLimits.text.isNullOrEmpty()) {
                        ""
                    } else {
                        // An empty credit limit is sent as "", otherwise as an Int; values above
                        // 2147483647 throw.
                        Integer.parseInt(creditLimits.text.toString())
                    }
                )
                json.put("AmountType", amountType)
                json.put("Document", documentlink)
                // Spouse DOB and anniversary keys are sent only when MarriedStatus is "Y"; with
                // the default "N" both keys are absent, not blank.
                if (MarriedStatus == "Y") {
                    json.put("SpouseDOB", spouseDobWithTime)
                    json.put("AnniversaryDate", anniversyDateWithTime)
                }
            } else {
                json.put("CompId", compId)
                json.put("BranchId", branchId)
                json.put("CustName", customerName.text.toString())
                json.put("CustShortName", shortName.text.toString())
                json.put("CustGSTIN", gst.text.toString())
                json.put("CustEmail", customerMailid.text.toString())
                json.put("CustMobile", phoneNumber_AC.text.toString())
                json.put("CreatedBy", UserId)
                json.put("Address1", customerAddress1.text.toString())
                json.put("Address2", customerAddress2.text.toString())
                json.put("Zip", zipCode.text.toString())
                json.put("City", city)
                json.put("Dist", district)
                json.put("State", state)
                json.put("Latitude", lattitude.text.toString())
                json.put("Longitude", longtitude.text.toString())
                json.put("AppId", appId)
                json.put("OfferValue", offerValue.text.toString())
                json.put("OfferActiveStatus", OfferActiveStatus)
                json.put("OfferType", OfferType)
                json.put("MarriedStatus", MarriedStatus)
                json.put("CustDOB", dobWithTime)
                json.put("UserId", "")
                json.put(
                    "InitialOutStanding", if (outstandingbalance.text.isNullOrEmpty()) {
                        ""
                    } else {
                        Integer.parseInt(outstandingbalance.text.toString())
                    }
                )
                json.put(
                    "OutStandingAmount", if (outstandingbalance.text.isNullOrEmpty()) {
                        ""
                    } else {
                        Integer.parseInt(outstandingbalance.text.toString())
                    }
                )
                json.put("CreditDays", Integer.parseInt(creditdays))
                json.put(
                    "CreditLimit", if (creditLimits.text.isNullOrEmpty()) {
                        ""
                    } else {
                        Integer.parseInt(creditLimits.text.toString())
                    }
                )
                json.put("AmountType", amountType)
                json.put("Document", documentlink)
                json.put("StateCode", STATECodee.text.toString())
                if (MarriedStatus == "Y") {
                    json.put("SpouseDOB", spouseDobWithTime)
                    json.put("AnniversaryDate", anniversyDateWithTime)
                }

            }

        } catch (e: Exception) {
            Log.d("addPostData_ex", "addPostData: $e")

        }
        // Reached whether or not the try completed; if cusData was never assigned, the lateinit
        // read throws, it is caught and logged, and an empty object "{}" is sent.
        Log.d("jsons", "addPostData: $json")
        val classCall = APIClientNew.getapiClient()
        val call = classCall.getapiInterface().addCustomerData(json.toString())
        call.enqueue(object : Callback<CommonData> {
            override fun onResponse(call: Call<CommonData>, response: Response<CommonData>) {
                if (response.isSuccessful) {
                    // body() is asserted non-null; a successful status with an empty body throws
                    // here inside the callback.
                    commonMessage(
                        this@CustomerMasterMainAddMobScreen,
                        response.body()!!.response.toString(),
                        R.drawable.sales_screen_check_mark_sucess
                    )
                    Log.d("RESPONSE_SCu","onResponse isSuccessful: ${response.raw()}~~~~${response.body()!!.response}")
                    // Opens the customer list only on success; on a non-2xx status or network
                    // failure the user stays on this screen and the result is only logged.
                    var intent =
                        Intent(this@CustomerMasterMainAddMobScreen, CustomerMasterMainMobScreen::class.java)
                    startActivity(intent)
                }else{
                    Log.d("RESPONSE_SCu","onResponse is not Successful: ${response.raw()}~~~~${response.body()?.response}")
                }
            }

            override fun onFailure(call: Call<CommonData>, t: Throwable) {
                Log.d("RESPONSE_SCu","onFailure: $t~~${call.request().url}")
            }

        })
    }

    // Reformats a date string as yyyy-MM-dd'T'HH:mm:ss; returns "" if it can't be parsed.
    fun convertToIso8601(inputDate: String, inputFormat: String = "dd-MM-yyyy"): String {
        return try {
            val inputFormatter = SimpleDateFormat(inputFormat, Locale.getDefault())
            // Both formatters use the default locale, so digits follow device settings. Example:
            // "05-03-2024" becomes "2024-03-05T00:00:00", since the input has no time part.
            val outputFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())

            // A null parse result falls back to the current time, so the output is never blank for
            // that case; a malformed string throws instead and yields "".
            val date = inputFormatter.parse(inputDate) ?: Date()
            outputFormatter.format(date)
        } catch (e: Exception) {
            ""
        }
    }
}
