/*
 * Shows the saved payment setups of three kinds (payment devices, payment gateways and UPI), each
 * in its own section with its own RecyclerView. On creation it reads the session ids from shared
 * preferences and splits a permission string to decide whether the add button works. It then asks
 * a feature-addon service which kinds this user and app may use; those kinds, plus UPI, fill a
 * dropdown. Choosing an entry shows only that section, sets a one-letter type code and fetches
 * that kind's records into a UPIPaymentAdapterMobile. The back arrow and the system back button
 * both open one of two dashboards, chosen by the "key_name" extra.
 */
package com.example.retailapllication.masters.sales_screen_mobile.payment.PaymentDetailsMobile

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.retailapllication.R
import com.example.retailapllication.apiNew.APIClientCommonNew
import com.example.retailapllication.apiNew.APIClientNew
import com.example.retailapllication.bean.PaymentTransactionMain
import com.example.retailapllication.bean.PaymentTransactionResponse
import com.example.retailapllication.bean.UAMFeatureAddomMainGet
import com.example.retailapllication.masters.sales_screen_mobile.DashboardScreenMobile
import com.example.retailapllication.newscreens_mobile.dashboard.DashBoardScreenNewMobile
import com.example.retailapllication.utils.CommonConstatnts
import com.google.android.material.textfield.TextInputEditText
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PaymentDetailsMobile1 : AppCompatActivity() {

    private lateinit var paymenyDevice: LinearLayout
    private lateinit var paymenyGateway: LinearLayout
    private lateinit var paymenyUPI: LinearLayout
    private lateinit var recyclerViewPD: RecyclerView
    private lateinit var recyclerViewPG: RecyclerView
    private lateinit var recyclerViewUPI: RecyclerView
    private lateinit var searchData: TextInputEditText
    private lateinit var paymentTypeACTV: AutoCompleteTextView
    private lateinit var fab: LinearLayout
    private lateinit var tb: ImageView
    private lateinit var getAllGlobalValues: SharedPreferences
    /**
     * getPrefAndIntent overwrites all four ids, with 0 for any missing preference, before the
     * first request is made. So the initial 2 of userId never reaches a request.
     */
    private var appId = 0
    private var userId = 2
    private var compId = 0
    private var branchId = 0
    private var appNameGlobal: String = ""
    private var compNameGlobal: String = ""
    private var branchNameGlobal: String = ""
    /**
     * Holds "D", "P" or "U" for the section on screen. It is set either by a dropdown pick or by a
     * "UPIDetails" Type extra.
     */
    private var Type:String=""
    /**
     * Replaced as a whole on each successful fetch, never merged, so it holds only the last kind
     * that was loaded.
     */
    private var originalDataPaymentType: List<PaymentTransactionResponse> = ArrayList()
    private var UserTypeName = ""


    /**
     * These four fields are filled from the pipe-separated fields of PAYMENTDETAILS_ACCESS in
     * onCreate and later passed to every adapter.
     */
    private var Configname : String =""
    private var Addaccess : String =""
    private var Updateaccess : String =""
    private var Deleteaccess : String =""
    /**
     * Assigned from the "key_name" extra in onCreate after the click listeners are set up. The
     * listeners read it only when a click happens, so they see the extra's value.
     */
    var value = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment_details_mobile1)
        CommonConstatnts.CrashHandler(this)

        // Must come before FetchUAMFeatAddon, because that request uses userId and appId.
        getPrefAndIntent()
        paymenyDevice = findViewById(R.id.paymenyDevice)
        paymenyGateway = findViewById(R.id.paymenyGateway)
        paymenyUPI = findViewById(R.id.paymenyUPI)

        recyclerViewPD = findViewById(R.id.recyclerViewPD)
        recyclerViewPG = findViewById(R.id.recyclerViewPG)
        recyclerViewUPI = findViewById(R.id.recyclerViewUPI)
        searchData = findViewById(R.id.searchData)
        paymentTypeACTV = findViewById(R.id.paymentTypeACTV)
        fab = findViewById(R.id.fab)
        tb = findViewById(R.id.tb)

        // The request is asynchronous and its callback runs after onCreate returns. By then the
        // views and layout managers set up around this call are ready for it.
        FetchUAMFeatAddon()
        recyclerViewPD.layoutManager = LinearLayoutManager(this)
        recyclerViewPG.layoutManager = LinearLayoutManager(this)
        recyclerViewUPI.layoutManager = LinearLayoutManager(this)

        val permission = CommonConstatnts.PAYMENTDETAILS_ACCESS
        // Expects four fields in the form "name|add|update|delete". For example, "Payment
        // Details|Y|N|N" gives Configname "Payment Details" and Addaccess "Y". With fewer than
        // four fields, the indexing below throws.
        val parts = permission.split("|")

        Configname =parts[0].trim()
        Addaccess =parts[1].trim()
        Updateaccess =parts[2].trim()
        Deleteaccess =parts[3].trim()

        // Only employees are gated here. For any other user type, or another config name, the add
        // button keeps its layout default.
        if (UserTypeName == "Employee" && Configname == "Payment Details") {
            // Employee
            if (Addaccess == "Y") {
                fab.isEnabled = true
            } else {
                fab.isEnabled = false
            }
        }

        fab.setOnClickListener {
            val intent = Intent(this@PaymentDetailsMobile1, PaymentAddPageDetailsMobile::class.java)
            intent.putExtra("ProductAdmin", "Admin")
            intent.putExtra("key_name",value)
            startActivity(intent)
        }

        // With no extra, toString() turns null into the text "null". That value fails the "Advance
        // Pro" check, so the older dashboard is chosen.
        value= intent.getStringExtra("key_name").toString()

        tb.setOnClickListener {
            val intent = if (value=="Advance Pro") {
                Intent(this@PaymentDetailsMobile1, DashBoardScreenNewMobile::class.java)

            } else {
                Intent(this@PaymentDetailsMobile1, DashboardScreenMobile::class.java)
            }
            startActivity(intent)
        }
    }

    private fun getPrefAndIntent() {
        // All session values come from the one private preferences file named by POZO_RETAIL.
        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL, MODE_PRIVATE)
        appId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0)
        userId = getAllGlobalValues.getInt(CommonConstatnts.USER_ID_GLOBAl, 0)
        compId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0)
        branchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0)
        UserTypeName = getAllGlobalValues.getString(CommonConstatnts.USER_TYPE, "").toString()
        Log.d("ALLDetails", "onCreate: $appId~$compId~$branchId")


        appNameGlobal = getAllGlobalValues.getString(CommonConstatnts.APP_NAME_GLOBAL, "") ?: ""
        compNameGlobal = getAllGlobalValues.getString(CommonConstatnts.CompName_GLOBAL, "") ?: ""
        branchNameGlobal = getAllGlobalValues.getString(CommonConstatnts.BranchName_GLOBAL, "") ?: ""

        Log.d("ALLDetails", "onCreate: $appId~$compId~$branchId~$appNameGlobal~$compNameGlobal~$branchNameGlobal")
    }

    private fun FetchUAMFeatAddon() {
        val apiClient = APIClientCommonNew.getapiClient()
        apiClient.getapiInterface().fetchUAMFeatAddon(userId, appId)
            .enqueue(object : Callback<UAMFeatureAddomMainGet> {
                override fun onResponse(call: Call<UAMFeatureAddomMainGet>, response: Response<UAMFeatureAddomMainGet>) {
                    Log.d("paymentTypeACTV12", "setupAutoCompleteTextView: ${response.raw()}")
                    if (response.isSuccessful) {
                        // A null body or null data becomes an empty list, so only "UPI Details" is
                        // offered.
                        val data = response.body()?.data ?: emptyList()
                        // A set, so an addon name that repeats across headers or items is counted
                        // once.
                        val featureAddons = mutableSetOf<String>()

                        Log.d("UAMFeatureDtl", "Fetched data: $data")  // Log the entire data response

                        for (item in data) {
                            for (hdr in item?.featAddonHdr ?: emptyList()) {
                                for (dtl in hdr?.featureDtls ?: emptyList()) {
                                    Log.d("UAMFeatureDtl", "FeatureAddonName: ${dtl.featureAddonName}") // Log each feature addon name
                                    dtl.featureAddonName?.let { featureAddons.add(it) }
                                }
                            }
                        }

                        // The list order is fixed as device, gateway, then UPI, whatever order the
                        // server uses. Kinds without a matching addon name are left out.
                        val paymentTypes = mutableListOf<String>()

                        if (featureAddons.contains("Payment Device")) {
                            paymentTypes.add("Payment Device")
                        }

                        if (featureAddons.contains("Payment Gateway")) {
                            paymentTypes.add("Payment Gateway")
                        }

                        paymentTypes.add("UPI Details") // Always add this option

                        setupAutoCompleteTextView(paymentTypes)

                        // This reads the Activity's launching intent, not anything from the
                        // response.
                        val type = intent.getStringExtra("Type")
                        Log.d("PaymentDetailsMobile1", "Type from Intent: $type")

                        if (type == "UPIDetails") {
                            // setText with filter false fills the field without opening the
                            // filtered dropdown. It also does not fire the item-click listener, so
                            // the section switch and fetch are repeated here by hand. post queues
                            // this to run after the adapter has been attached.
                            paymentTypeACTV.post {
                                paymentTypeACTV.setText("UPI Details", false)
                                paymenyDevice.visibility = View.GONE
                                paymenyGateway.visibility = View.GONE
                                paymenyUPI.visibility = View.VISIBLE
                                Type = "U"
                                GetPaymentTypeData(Type)
                            }
                        }
                    } else {
                        Log.e("API Error", "Response not successful: ${response.message()}")
                        Toast.makeText(this@PaymentDetailsMobile1, "Failed to load UAM features", Toast.LENGTH_SHORT).show()
                    }
                }

                override fun onFailure(call: Call<UAMFeatureAddomMainGet>, t: Throwable) {
                    Log.e("API Error", "Failure: ${t.message}")
                    Toast.makeText(this@PaymentDetailsMobile1, "Failed to load UAM features", Toast.LENGTH_SHORT).show()
                }
            })
    }

    /**
     * Each row is inflated from the searchspinner layout, with its text shown in the
     * spinnertextsize view.
     */
    private fun setupAutoCompleteTextView(paymentTypes: List<String>) {
        val adapter = ArrayAdapter(
            this,
            R.layout.searchspinner,
            R.id.spinnertextsize,
            paymentTypes
        )

        paymentTypeACTV.setAdapter(adapter)

        paymentTypeACTV.setOnItemClickListener { parent, view, position, id ->
            val selectedType = parent.getItemAtPosition(position) as String
            // The labels must match those built in FetchUAMFeatAddon exactly. Any other text
            // matches no branch, so nothing changes.
            when (selectedType) {
                "Payment Device" -> {
                    paymenyDevice.visibility = View.VISIBLE
                    paymenyGateway.visibility = View.GONE
                    paymenyUPI.visibility = View.GONE
                    Type="D"
                    GetPaymentTypeData(Type)
                }

                "Payment Gateway" -> {
                    paymenyDevice.visibility = View.GONE
                    paymenyGateway.visibility = View.VISIBLE
                    paymenyUPI.visibility = View.GONE
                     Type = "P"
                    GetPaymentTypeData(Type)
                }

                "UPI Details" -> {
                    paymenyDevice.visibility = View.GONE
                    paymenyGateway.visibility = View.GONE
                    paymenyUPI.visibility = View.VISIBLE
                     Type = "U"
                    GetPaymentTypeData(Type)

                }
            }
        }
    }

    /**
     * The parameter shadows the Type field. The callback below branches on the value passed in,
     * even if the field changes before the response arrives.
     */
    private fun GetPaymentTypeData(Type: String) {

        val requestUpi = APIClientNew.getapiClient()
        val callUpi =
            requestUpi.getapiInterface().PaymentTransaction(compId, branchId, appId,Type )
        callUpi.enqueue(object : Callback<PaymentTransactionMain> {
            override fun onResponse(
                call: Call<PaymentTransactionMain>,
                response: Response<PaymentTransactionMain>
            ) {
                if (response.isSuccessful) {


                    // Null rows are dropped, and a null body or null data gives an empty list.
                    // That empty list then goes into a new adapter, which clears the section.
                    originalDataPaymentType = response.body()?.data?.filterNotNull()?.toMutableList() ?: ArrayList()
                    Log.d("GetPaymetDevice", "onResponse: ${originalDataPaymentType.size}~${response.body()?.data}")

                    // All three kinds use the same adapter class. Only the Type argument and the
                    // target RecyclerView differ, so each section keeps its last list while
                    // hidden.
                    when (Type) {
                        "D" -> {
                            val PaymentDetailsAdapter =
                                UPIPaymentAdapterMobile(this@PaymentDetailsMobile1,originalDataPaymentType,Type,UserTypeName,Configname,Updateaccess,Deleteaccess)
                            recyclerViewPD.adapter = PaymentDetailsAdapter
                        }
                        "P" -> {
                            val paymentGatewayAdapter =
                                UPIPaymentAdapterMobile(this@PaymentDetailsMobile1,originalDataPaymentType,Type,UserTypeName,Configname,Updateaccess,Deleteaccess)
                            recyclerViewPG.adapter = paymentGatewayAdapter
                        }
                        "U" -> {
                            val upiAdapter =
                                UPIPaymentAdapterMobile(this@PaymentDetailsMobile1,originalDataPaymentType,Type,UserTypeName,Configname,Updateaccess,Deleteaccess)
                            recyclerViewUPI.adapter = upiAdapter
                        }
                    }
                } else {
                    Log.e("API Error", "Response not successful: ${response.message()}")
                    Toast.makeText(this@PaymentDetailsMobile1, "Failed to load categories", Toast.LENGTH_SHORT).show()
                }
            }

            // On failure the previous adapter stays in place, so the section goes on showing the
            // last loaded list.
            override fun onFailure(call: Call<PaymentTransactionMain>, t: Throwable) {
                Log.e("API Error", "Failure: ${t.message}")
                Toast.makeText(this@PaymentDetailsMobile1, "Failed to load categories", Toast.LENGTH_SHORT).show()
            }
        }
        )
    }

    /**
     * The dashboard is started after super has begun closing this screen. It is picked by the same
     * "Advance Pro" test as the toolbar arrow.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        val intent = if (value=="Advance Pro") {
            Intent(this@PaymentDetailsMobile1, DashBoardScreenNewMobile::class.java)

        } else {
            Intent(this@PaymentDetailsMobile1, DashboardScreenMobile::class.java)
        }

        startActivity(intent)
    }
}
