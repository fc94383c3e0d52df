/*
 * Shows a company's stored payment settings, split into four kinds: payment devices, payment
 * gateways, UPI details and bank details. onCreate picks a layout, loads session values from
 * shared preferences, binds the views and then asks the server which feature add-ons the user has.
 * That answer builds the dropdown. Picking an entry shows one panel, stores a one-letter type code
 * and calls GetPaymentTypeData, which loads the records and attaches an adapter to that panel's
 * RecyclerView. The ids from preferences and the access flags parsed in onCreate are shared by
 * both requests and by every adapter built here.
 */
package com.example.retailapllication.masters.PaymentDetails

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.apiNew.APIClientCommonNew
import com.example.retailapllication.apiNew.APIClientNew
import com.example.retailapllication.bean.PaymentTransactionMain
import com.example.retailapllication.bean.PaymentTransactionResponse
import com.example.retailapllication.bean.UAMFeatureAddomMainGet
import com.example.retailapllication.masters.dashboardreport.DashBoardReport
import com.example.retailapllication.utils.CommonConstatnts
import com.example.retailapllication.utils.ScreenUtils
import com.google.android.material.textfield.TextInputEditText

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PaymentDetailsMain : AppCompatActivity() {

    private var appId:Int = 0
    /**
     * The starting value 2 is always replaced in getPrefAndIntent, which falls back to 0 when the
     * preference key is absent.
     */
    private var userId:Int = 2
    private var compId:Int = 0
    private var branchId:Int = 0
    private var detailType = "B"
    private var appNameGlobal = ""
    private var compNameGlobal = ""
    private var branchNameGlobal = ""
    /**
     * Holds the code of the payment type last chosen: "D" for device, "P" for gateway, "U" for
     * UPI, "B" for bank. It is set only by the dropdown listener or the UPI preselection.
     */
    private var Type = ""
    /**
     * Replaced with a new list on each successful records response. The same instance is handed to
     * whichever adapter is built for that response.
     */
    private var originalDataPaymentType: MutableList<PaymentTransactionResponse> = ArrayList()
    private lateinit var getAllGlobalValues: SharedPreferences
    private var UserTypeName=""
    private var Configname=""
    private var Addaccess=""
    private var Updateaccess=""
    private var Deleteaccess=""

    // Define views
    private lateinit var paymenyDevice: LinearLayout
    private lateinit var paymenyGateway: LinearLayout
    private lateinit var paymenyUPI: LinearLayout
    private lateinit var BankDetails: LinearLayout
    private lateinit var recyclerViewPD: RecyclerView
    private lateinit var recyclerViewPG: RecyclerView
    private lateinit var recyclerViewUPI: RecyclerView
    private lateinit var recyclerViewBANNK: RecyclerView
    private lateinit var searchData: TextInputEditText
    private lateinit var paymentTypeACTV: AutoCompleteTextView
    private lateinit var fab: LinearLayout
    private lateinit var tb: Toolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Any value other than "Mobile" loads the non-mobile layout. Both layouts must define
        // every view id looked up below, or findViewById returns null and the lateinit assignment
        // fails.
        if(ScreenUtils.getDeviceType(applicationContext) == "Mobile") {
        setContentView(R.layout.activity_payment_details_mobile)
        }
        else{
            setContentView(R.layout.activity_payment_details)
        }
        CommonConstatnts.CrashHandler(this)

        // Must run before the feature request, because that request sends userId and appId. It
        // must also run before the access check below, which reads UserTypeName.
        getPrefAndIntent()
        // Initialize views
        paymenyDevice = findViewById(R.id.paymenyDevice)
        paymenyGateway = findViewById(R.id.paymenyGateway)
        paymenyUPI = findViewById(R.id.paymenyUPI)
        BankDetails = findViewById(R.id.BankDetails)

        recyclerViewPD = findViewById(R.id.recyclerViewPD)
        recyclerViewPG = findViewById(R.id.recyclerViewPG)
        recyclerViewUPI = findViewById(R.id.recyclerViewUPI)
        recyclerViewBANNK = findViewById(R.id.recyclerViewBANNK)
        searchData = findViewById(R.id.searchData)
        paymentTypeACTV = findViewById(R.id.paymentTypeACTV)
        fab= findViewById(R.id.fab)
        tb = findViewById(R.id.tb)

        // Fetch payment types
        FetchUAMFeatAddon()
        // Set up RecyclerViews
        recyclerViewPD.layoutManager = LinearLayoutManager(this)
        recyclerViewPG.layoutManager = LinearLayoutManager(this)
        recyclerViewUPI.layoutManager = LinearLayoutManager(this)
        recyclerViewBANNK.layoutManager = LinearLayoutManager(this)

        // Expects the constant to hold at least four "|"-separated fields: config name, add,
        // update and delete flags. For example, "Payment Details|Y|N|Y" gives Addaccess "Y" and
        // Updateaccess "N". Fewer than four fields would throw on the index access.
        val acesstring = CommonConstatnts.PAYMENTDETAILS_ACCESS.split("|")
        Configname = acesstring[0].trim()
        Addaccess = acesstring[1].trim()
        Updateaccess = acesstring[2].trim()
        Deleteaccess = acesstring[3].trim()

        // Enable the add button based on the employee's access rights
        if (UserTypeName=="Employee") {
            // The add button is changed only for Employee users whose config name matches. For
            // every other user type, and for any other config name, it keeps whatever enabled
            // state the layout gives it.
            if (Configname=="Payment Details") {
                if (Addaccess=="Y") {
                    fab.isEnabled=true
                }
                else{
                    fab.isEnabled=false
                }
            }
        }

        // The add page is opened with the extra "ProductAdmin" set to "Admin". This screen stays
        // on the back stack underneath it.
        fab.setOnClickListener {
            val intent = Intent(this, PaymentDetailsAddPage::class.java)
            intent.putExtra("ProductAdmin","Admin")
            startActivity(intent)
        }

        // Tapping anywhere on the toolbar opens the dashboard report screen.
        tb.setOnClickListener {
            startActivity(Intent(this, DashBoardReport::class.java))
        }

    }
    /**
     * Reads only shared preferences: ints default to 0 and strings to an empty string. The
     * intent's "Type" extra is read later, inside the feature callback.
     */
    private fun getPrefAndIntent() {
        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE)

        appId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0)
        userId = getAllGlobalValues.getInt(CommonConstatnts.USER_ID_GLOBAl, 0)
        compId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0)
        branchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0)
        UserTypeName = getAllGlobalValues.getString(CommonConstatnts.USER_TYPE, "").toString()
        Log.d(
            "ALLDetails",
            "onCreate: $appId" + "~" + "$compId" + "~" + "$branchId"
        )

        appNameGlobal = getAllGlobalValues.getString(CommonConstatnts.APP_NAME_GLOBAL, "") ?: ""
        compNameGlobal = getAllGlobalValues.getString(CommonConstatnts.CompName_GLOBAL, "") ?: ""
        branchNameGlobal = getAllGlobalValues.getString(CommonConstatnts.BranchName_GLOBAL, "") ?: ""

        Log.d(
            "ALLDetails",
            "onCreate: $appId" + "~" + "$compId" + "~" + "$branchId" + "~" + "$appNameGlobal" + "~" + "$compNameGlobal" + "~" + "$branchNameGlobal"
        )
    }
    /**
     * Sends an asynchronous request for the feature add-ons of userId and appId. Retrofit runs the
     * callbacks on the main thread, so they can touch views directly. The dropdown exists only
     * after a successful response, so no payment type can be chosen until this returns.
     */
    private fun FetchUAMFeatAddon() {
        // Create API request
        val request = APIClientCommonNew.getapiClient()
        val call = request.getapiInterface().fetchUAMFeatAddon(userId,appId)
        call.enqueue(object : Callback<UAMFeatureAddomMainGet> {
            override fun onResponse(
                call: Call<UAMFeatureAddomMainGet>,
                response: Response<UAMFeatureAddomMainGet>
            ) {
                Log.d("paymentTypeACTV12", "setupAutoCompleteTextView: "+response.raw())
                if (response.isSuccessful) {
                    val uamFeatureAddonResponse = response.body()
                    // A null body or null data becomes an empty list. In that case the dropdown
                    // offers only "UPI Details" and "Bank Details".
                    val data = uamFeatureAddonResponse?.data ?: emptyList()
                    val featureAddonNamesSet = mutableSetOf<String>() // Use a Set to avoid duplicates

                    Log.d("UAMFeatureDtl", "Fetched data: $data")

                    // Iterate over featAddonHdr and featureDtls to collect FeatureAddonNames in the Set
                    for (uamFeatureAddonMainRes in data) {
                        // Safe calls skip any null entry or null header at each nesting level, so
                        // a partly filled response still contributes the names it does hold.
                        uamFeatureAddonMainRes?.featAddonHdr?.forEach { featAddonHdr ->
                            featAddonHdr?.featureDtls?.forEach { featureDtl ->
                                Log.d("UAMFeatureDtl", "FeatureAddonName: ${featureDtl.featureAddonName}")
                                // Null names are skipped. The set keeps one copy of a name that
                                // appears under several headers, so each entry is added to the
                                // dropdown at most once.
                                featureDtl.featureAddonName?.let { featureAddonNamesSet.add(it) }
                            }
                        }
                    }

                    // Build the list of payment types shown in the dropdown
                    val paymentTypes = mutableListOf<String>()

                    // Add payment types based on the UAM features
                    if (featureAddonNamesSet.contains("Payment Device")) {
                        // The dropdown order is fixed: device, gateway, UPI, bank. For example, if
                        // the set holds only "Payment Gateway", the list becomes ["Payment
                        // Gateway", "UPI Details", "Bank Details"].
                        paymentTypes.add("Payment Device")
                    }
                    if (featureAddonNamesSet.contains("Payment Gateway")) {
                        paymentTypes.add("Payment Gateway")
                    }

                    // Add UPI Details and Bank Details by default
                    paymentTypes.add("UPI Details")
                    paymentTypes.add("Bank Details")
                    setupAutoCompleteTextView(paymentTypes)

                    // Preselect UPI details when requested by the caller
                    val type = intent.getStringExtra("Type")
                    Log.d("PaymentDetailsMain", "Type from Intent: $type")

                    // When the caller passes Type "UPIDetails", the UPI panel opens without user
                    // input. post defers the work until the view's message queue runs. setText
                    // with filter false fills the field without popping up the suggestion list.
                    if (type == "UPIDetails") {
                            paymentTypeACTV.post {
                                paymentTypeACTV.setText("UPI Details", false) // Set the type in AutoCompleteTextView
                                paymenyDevice.visibility = View.GONE
                                paymenyGateway.visibility = View.GONE
                                paymenyUPI.visibility = View.VISIBLE
                                Type="U"
                                // Goes through the same loading path as choosing "UPI Details" by
                                // hand, so the UPI list is fetched right away.
                                GetPaymentTypeData(Type)
                            }
                    }
                } else {
                    // On a non-success status no adapter is set on the dropdown, so no payment
                    // type can be chosen on this screen.
                    Log.e("API Error", "Response not successful: ${response.message()}")
                    Toast.makeText(
                        this@PaymentDetailsMain,
                        "Failed to load UAM features",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            // A network or parsing failure ends the same way as a bad status: a toast and an empty
            // dropdown.
            override fun onFailure(call: Call<UAMFeatureAddomMainGet>, t: Throwable) {
                Log.e("API Error", "Failure: ${t.message}")
                Toast.makeText(this@PaymentDetailsMain, "Failed to load UAM features", Toast.LENGTH_SHORT).show()
            }
        })
    }


    // Setup the AutoCompleteTextView
    private fun setupAutoCompleteTextView(paymentTypes: List<String>) {
        // Create an adapter to handle the AutoCompleteTextView

        val adapter =
            ArrayAdapter(this, R.layout.searchspinner, R.id.spinnertextsize, paymentTypes)
        // Both the text view id and the item strings must match the keys used in the when below. A
        // label missing from the when is simply ignored on selection.
        paymentTypeACTV.setAdapter(adapter)
        // Each selection shows exactly one of the four panels, hides the other three and fetches
        // that type's records again. Choosing the same entry twice reloads it.
        paymentTypeACTV.setOnItemClickListener { parent, view, position, id ->
        val selectedType = parent.getItemAtPosition(position) as String

        // Toggle the visibility based on the selected payment type
        when (selectedType) {
            "Payment Device" -> {
                paymenyDevice.visibility = View.VISIBLE
                paymenyGateway.visibility = View.GONE
                paymenyUPI.visibility = View.GONE
                BankDetails.visibility = View.GONE
                Type="D"
                GetPaymentTypeData(Type)
            }
            "Payment Gateway" -> {
                paymenyDevice.visibility = View.GONE
                paymenyGateway.visibility = View.VISIBLE
                paymenyUPI.visibility = View.GONE
                BankDetails.visibility = View.GONE
                Type="P"
                GetPaymentTypeData(Type)
            }
            "UPI Details" -> {
                paymenyDevice.visibility = View.GONE
                paymenyGateway.visibility = View.GONE
                BankDetails.visibility = View.GONE
                paymenyUPI.visibility = View.VISIBLE
                Type="U"
                GetPaymentTypeData(Type)
            }
            "Bank Details" -> {
                paymenyDevice.visibility = View.GONE
                paymenyGateway.visibility = View.GONE
                paymenyUPI.visibility = View.GONE
                BankDetails.visibility = View.VISIBLE
                Type="B"
                GetPaymentTypeData(Type)
            }
        }
      }
    }

    /**
     * The parameter Type shadows the field of the same name, so the request and the when below use
     * the code passed in. The call sends compId, branchId, appId and the code through
     * APIClientNew, a different client from the feature request.
     */
    private fun GetPaymentTypeData(Type: String) {
        val request = APIClientNew.getapiClient()

        val call =
            request.getapiInterface().PaymentTransaction(compId, branchId, appId, Type)

        call.enqueue(object : Callback<PaymentTransactionMain> {
            override fun onResponse(
                call: Call<PaymentTransactionMain?>,
                response: Response<PaymentTransactionMain?>
            ) {
                if (response.isSuccessful) {
                    // Empties the previous list instance before the variable is pointed at the new
                    // one.
                    originalDataPaymentType.clear()
                    // Null items are dropped. A missing body or missing data gives an empty list,
                    // so the panel shows no rows.
                    originalDataPaymentType = response.body()?.data?.filterNotNull()?.toMutableList() ?: mutableListOf()

                    Log.d(
                        "GetPaymetDevice",
                        "onResponse: "+originalDataPaymentType.size+ "~"+response.body()?.data

                    )    // Initialize the adapter with the data
                    // Show the data in the list matching the selected payment type

                    when(Type){
                        "D"->{
                            // Device and gateway records share one adapter class, which also
                            // receives the type code. The user type and access flags from onCreate
                            // are passed along as well.
                            val adapter = PaymentDeviceAdapter(this@PaymentDetailsMain, originalDataPaymentType,Type,UserTypeName,Configname,Updateaccess,Deleteaccess)
                            recyclerViewPD.adapter = adapter
                        }
                        "P"->{
                            val adapter = PaymentDeviceAdapter(this@PaymentDetailsMain, originalDataPaymentType,Type,UserTypeName,Configname,Updateaccess,Deleteaccess)
                            recyclerViewPG.adapter = adapter
                        }
                        "U"->{
                            // The UPI adapter gets the same access values as the device adapter,
                            // but no type code.
                            val adapter = UPIPaymentAdapter(this@PaymentDetailsMain, originalDataPaymentType,UserTypeName,Configname,Updateaccess,Deleteaccess)
                            recyclerViewUPI.adapter = adapter
                        }
                        "B"->{
                            // The bank adapter is given only the context and the records, with
                            // none of the access values.
                            val adapter = PaymentBankDetailsAdapter(this@PaymentDetailsMain, originalDataPaymentType)
                            recyclerViewBANNK.adapter = adapter
                        }
                    }
                } else {
                    // On a bad status the list fields are left untouched, so the panel keeps the
                    // adapter and rows from the last successful load.
                    Log.e("API Error", "Response not successful: ${response.message()}")
                    Toast.makeText(
                        this@PaymentDetailsMain,
                        "Failed to load categories",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            override fun onFailure(call: Call<PaymentTransactionMain?>, t: Throwable) {
                Log.e("API Error", "Failure: ${t.message}")
                Toast.makeText(this@PaymentDetailsMain, "Failed to load categories", Toast.LENGTH_SHORT).show()
            }

        })
    }

    /**
     * super.onBackPressed finishes this activity by default, and the dashboard report is then
     * started as a new screen.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        startActivity(Intent(this, DashBoardReport::class.java))
    }
}
