/*
 * Shows the customer list for the stored company and branch, filters it locally as the user types,
 * and sends activate or deactivate requests for single customers. onCreate must run
 * getPrefAndIntent first, because the stored ids and the preferences handle it sets are read later
 * in onCreate and by the network calls. The full server list is kept in OriginalData:
 * getCustomerData replaces it and filterProducts reads it, and both push their result into the
 * adapter through updateData. The close button and the back action both open a dashboard chosen by
 * the "key_name" extra, and the add screen receives the same extra.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.customermaster

import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.apiNew.APIClientNew
import com.example.retailapllication.bean.CommonData
import com.example.retailapllication.bean.CustomerMasterMainGetMobScreen
import com.example.retailapllication.bean.CustomerMasterResponseGetMobScreen
import com.example.retailapllication.masters.sales_screen_mobile.DashboardScreenMobile
import com.example.retailapllication.newscreens_mobile.dashboard.DashBoardScreenNewMobile
import com.example.retailapllication.utils.CommonConstatnts
import com.example.retailapllication.utils.Commonmethods
import com.google.android.material.textfield.TextInputEditText

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CustomerMasterMainMobScreen : AppCompatActivity() {
                /**
                 * Read from USER_TYPE in onCreate with a default of "". It is then compared with
                 * the literal string "null" to decide whether the session check runs.
                 */
                var UserTypeName: String? = null
                private var appNameGlobal: String = ""
                private var compNameGlobal: String = ""
                private var branchNameGlobal: String = ""
                /**
                 * These ids start as null, but getPrefAndIntent stores getInt results with a
                 * default of 0, so they are non-null afterwards. getCustomerData unwraps three of
                 * them with !!, so it must not run before getPrefAndIntent.
                 */
                private var appId: Int? = null
                private var compId: Int? = null
                private var branchId: Int? = null
                private var userId: Int? = null
                private lateinit var searchCustomer: TextInputEditText
                private lateinit var recyclerView: RecyclerView
                private lateinit var addNew : LinearLayout
                private lateinit var closeBT : LinearLayout
                private lateinit var customerAdapter: CustomerMasterAdapterMobScreen
                /**
                 * Holds the last full list returned by the server. filterProducts always filters
                 * from this list, not from what is on screen, so typing "ab" and then deleting
                 * back to "a" widens the results again.
                 */
                private var OriginalData: List<CustomerMasterResponseGetMobScreen> = ArrayList()
                /**
                 * lateinit; assigned only in getPrefAndIntent. Reading it earlier throws
                 * UninitializedPropertyAccessException.
                 */
                private lateinit var getAllGlobalValues: SharedPreferences
                var profileSession: SharedPreferences ?= null
                var mobilenum : String? = null
                /**
                 * Holds the "key_name" extra. A missing extra becomes the string "null", because
                 * toString on a null String? returns "null".
                 */
                var value : String = ""

                override fun onCreate(savedInstanceState: Bundle?) {
                                super.onCreate(savedInstanceState)
                                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                                setContentView(R.layout.activity_customer_master_main_mob_screen)
                                CommonConstatnts.CrashHandler(this)
                                // Must come before the next lines, which read getAllGlobalValues
                                // and userId.
                                getPrefAndIntent()
                                profileSession = getSharedPreferences(CommonConstatnts.POZO_RETAIL, MODE_PRIVATE)
                                UserTypeName = getAllGlobalValues.getString(CommonConstatnts.USER_TYPE, "")
                                // The default is the string "null", not a null value, so a missing
                                // mobile number fails the check below.
                                mobilenum = profileSession!!.getString(CommonConstatnts.MOBILE_NUMBER_GLOBAL, "null")
                                Log.d("MyApplicationPref", "onResponse: "+ CommonConstatnts.LOG_OUT_DEVICE +" UserName "+ UserTypeName+" UserId "+ userId)

                                val preferences = getSharedPreferences(CommonConstatnts.POZO_RETAIL, MODE_PRIVATE)
                                val logOutSessionID = preferences.getString(CommonConstatnts.LOG_OUT_SESSION_ID, null)

                                // The session check runs only when all three conditions hold. For
                                // example, if no mobile number is stored, mobilenum is "null" and
                                // the check is skipped. A missing user type yields "" from its ""
                                // default, which still passes the != "null" test.
                                if (mobilenum != "null" && UserTypeName != "null" && logOutSessionID != null) {
                                                Log.d("logOutSessionID", "Retrieved logOutSessionID My Applications : $logOutSessionID~ mobile num: $mobilenum User Type Name :$UserTypeName")
                                                Commonmethods.getUserSessionIdYesOrNo(userId, logOutSessionID, this)
                                } else {
                                                Log.d("logOutSessionID", "No log Out SessionID found in preferences")
                                }
                                recyclerView = findViewById(R.id.recyclerView)
                                addNew=findViewById(R.id.addNew)
                                searchCustomer=findViewById(R.id.searchCustomer)
                                closeBT=findViewById(R.id.closeBT)
                                recyclerView.layoutManager = LinearLayoutManager(this)
                                // The adapter starts with a mutable copy of the still-empty
                                // OriginalData. Its delete callback passes the tapped row and the
                                // requested status to deletecustomer.
                                customerAdapter = CustomerMasterAdapterMobScreen(
                                                OriginalData.toMutableList(), this,
                                                CustomerMasterAdapterMobScreen.DeleteInterface { customerdelete, status ->
                                                                deletecustomer(customerdelete, status)
                                                }
                                )
                                recyclerView.adapter = customerAdapter
                                // Asynchronous; the list fills in later when onResponse runs on
                                // the main thread.
                                getCustomerData()
                                value = intent.getStringExtra("key_name").toString()


                                closeBT.setOnClickListener {

                                                // Exact, case-sensitive match. Any other value,
                                                // including "null" from a missing extra, opens
                                                // DashboardScreenMobile.
                                                val intent = if (value == "Advance Pro") {
                                                                Intent(this, DashBoardScreenNewMobile::class.java)
                                                } else {
                                                                Intent(this, DashboardScreenMobile::class.java)
                                                }
                                                startActivity(intent)
                                                overridePendingTransition(
                                                                R.anim.slide_in_right,
                                                                R.anim.slide_out_left
                                                )

                                }

                                // Set up search functionality
                                searchCustomer.addTextChangedListener(object : TextWatcher {
                                                override fun beforeTextChanged(
                                                                s: CharSequence?,
                                                                start: Int,
                                                                count: Int,
                                                                after: Int
                                                ) {
                                                }

                                                override fun onTextChanged(
                                                                s: CharSequence?,
                                                                start: Int,
                                                                before: Int,
                                                                count: Int
                                                ) {
                                                }

                                                // Runs after every edit and refilters the full
                                                // OriginalData with the whole current text.
                                                override fun afterTextChanged(s: Editable?) {
                                                                filterProducts(s.toString())
                                                }
                                })



                                // Opens the add form in "Add" mode and forwards key_name so that
                                // screen can choose the same dashboard.
                                addNew.setOnClickListener {
                                                val intent = Intent(this, CustomerMasterMainAddMobScreen::class.java)
                                                intent.putExtra("ACTION", "Add")
                                                intent.putExtra("key_name", value)
                                                startActivity(intent)
                                                overridePendingTransition(
                                                                R.anim.slide_in_left,
                                                                R.anim.slide_out_right
                                                )
                                }

                }

                /**
                 * Requests customers for compId, branchId and appId through the shared API client.
                 * The !! unwraps throw NullPointerException if getPrefAndIntent has not run.
                 * Whatever text is in the search box is not reapplied when the response arrives;
                 * the adapter receives the unfiltered list.
                 */
                fun getCustomerData() {
                                val request = APIClientNew.getapiClient()
                                val api = request.getapiInterface()
                                val call = api.getCustomerDataMob(compId!!, branchId!!, appId!!)

                                call.enqueue(object : Callback<CustomerMasterMainGetMobScreen> {
                                                override fun onResponse(
                                                                call: Call<CustomerMasterMainGetMobScreen>,
                                                                response: Response<CustomerMasterMainGetMobScreen>
                                                ) {
                                                                // Reaching this branch needs an HTTP success code
                                                                // and a non-null body. The data!! on the next line
                                                                // still throws if the body's data field is null.
                                                                if (response.isSuccessful && response.body() != null) {
                                                                                OriginalData = response.body()!!.data!!

                                                                                // On an empty result the adapter is not updated, so
                                                                                // rows from an earlier load stay visible, while
                                                                                // OriginalData is already empty for later searches.
                                                                                if (OriginalData.isNotEmpty()) {
                                                                                                customerAdapter.updateData(OriginalData)
                                                                                } else {
                                                                                                Toast.makeText(
                                                                                                                this@CustomerMasterMainMobScreen,
                                                                                                                "No data available",
                                                                                                                Toast.LENGTH_SHORT
                                                                                                ).show()
                                                                                }
                                                                } else {

                                                                                // Non-success status or missing body: only a toast
                                                                                // is shown, and OriginalData and the adapter keep
                                                                                // their previous contents.
                                                                                Toast.makeText(
                                                                                                this@CustomerMasterMainMobScreen,
                                                                                                "Something went wrong",
                                                                                                Toast.LENGTH_SHORT
                                                                                ).show()
                                                                }
                                                }

                                                // Network or conversion failure: the error is logged
                                                // and a toast is shown, with no retry.
                                                override fun onFailure(call: Call<CustomerMasterMainGetMobScreen>, t: Throwable) {
                                                                Log.e("API_ERROR", "onFailure: ${t.message}")
                                                                Toast.makeText(
                                                                                this@CustomerMasterMainMobScreen,
                                                                                "Something went wrong",
                                                                                Toast.LENGTH_SHORT
                                                                ).show()
                                                }
                                })
                }

                /**
                 * An empty query returns the full OriginalData. Otherwise a customer is kept when
                 * its name or mobile number contains the query, ignoring case. For example, "98"
                 * keeps a customer whose mobile is "9876543210" whatever the name is. A null name
                 * or mobile counts as no match because of the == true comparison.
                 */
                private fun filterProducts(query: String) {
                                val filteredList = if (query.isEmpty()) {
                                                OriginalData
                                } else {
                                                OriginalData.filter { customer ->
                                                                customer.custName?.contains(query, ignoreCase = true) == true || customer.custMobile?.contains(query, ignoreCase = true) == true
                                                }
                                }
                                customerAdapter.updateData(filteredList)
                }

                /**
                 * super.onBackPressed finishes this activity first, and then the dashboard is
                 * started using the same "Advance Pro" rule as the close button.
                 */
                override fun onBackPressed() {
                                super.onBackPressed()
                                val intent = if (value == "Advance Pro") {
                                                Intent(this, DashBoardScreenNewMobile::class.java)
                                } else {
                                                Intent(this, DashboardScreenMobile::class.java)
                                }
                                startActivity(intent)
                                overridePendingTransition(
                                                R.anim.slide_in_right,
                                                R.anim.slide_out_left
                                )
                }

                /**
                 * Sends the customer id, the target status and the user id as strings. The success
                 * message treats "A", in any case, as activation and every other status as
                 * deactivation. OriginalData is not reloaded after the call.
                 */
                private fun deletecustomer(
                                customerdelete: CustomerMasterResponseGetMobScreen?,
                                status: String
                ) {


                                // The !! throws if the adapter passes a null row.
                                val custId = customerdelete!!.custId


                                val apiClientNew = APIClientNew.getapiClient()
                                // userId was stored with a default of 0, so with no saved id the
                                // request carries "0".
                                val call = apiClientNew.getapiInterface().deleteCustomerpost(
                                                custId.toString(), status,userId.toString()
                                )
                                call.enqueue(object : Callback<CommonData> {
                                                override fun onResponse(call: Call<CommonData>, response: Response<CommonData>) {
                                                                // Only the HTTP status is checked here; the
                                                                // CommonData body is not read.
                                                                if (response.isSuccessful) {
                                                                                Toast.makeText(
                                                                                                this@CustomerMasterMainMobScreen,
                                                                                                if (status.equals("A", ignoreCase = true))
                                                                                                                "Activated Successfully"
                                                                                                else
                                                                                                                "Deactivated Successfully",
                                                                                                Toast.LENGTH_SHORT
                                                                                ).show()
                                                                } else {
                                                                                Toast.makeText(
                                                                                                this@CustomerMasterMainMobScreen,
                                                                                                "Response is Not Successful",
                                                                                                Toast.LENGTH_SHORT
                                                                                ).show()
                                                                }
                                                }

                                                // Failures are only logged, so the user sees no
                                                // message when the call cannot be made.
                                                override fun onFailure(call: Call<CommonData>, t: Throwable) {
                                                                Log.e("offerfailure", "Failed to make API call", t)
                                                }
                                })
                }

                /**
                 * Loads the session values from the POZO_RETAIL preferences into fields. Integer
                 * ids fall back to 0. The names fall back to "", and the ?: "" keeps the non-null
                 * String fields non-null.
                 */
                private fun getPrefAndIntent() {
                                getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL, MODE_PRIVATE)
                                appId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0)
                                userId = getAllGlobalValues.getInt(CommonConstatnts.USER_ID_GLOBAl, 0)
                                compId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0)
                                branchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0)


                                Log.d("ALLDetails", "onCreate: $appId~$compId~$branchId")



                                appNameGlobal = getAllGlobalValues.getString(CommonConstatnts.APP_NAME_GLOBAL, "") ?: ""
                                compNameGlobal = getAllGlobalValues.getString(CommonConstatnts.CompName_GLOBAL, "") ?: ""
                                branchNameGlobal = getAllGlobalValues.getString(CommonConstatnts.BranchName_GLOBAL, "") ?: ""

                                Log.d(
                                                "ALLDetails", "onCreate: $appId~$compId~$branchId" +
                                                                                "~$appNameGlobal~$compNameGlobal~$branchNameGlobal"
                                )
                }
}
