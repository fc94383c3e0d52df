/*
 * Configures which payment options, counter modes, gateways and devices apply to the sales flow
 * and the kiosk sales flow, then saves that setup to the server. onCreate reads company, branch,
 * app and user ids from shared preferences, binds the views and starts eleven independent Retrofit
 * calls. Each call fills a cached list and puts an adapter on a horizontal RecyclerView, or shows
 * and hides a section. The adapters report checks back through the listener methods at the bottom,
 * which keep name sets and (name, id) pair lists in this activity. The submit button turns the
 * sales pair lists into JSON with Gson and creates or updates, depending on whether a saved setup
 * was loaded.
 */
package com.example.retailapllication.masters.PaymentoptionsEmpty

import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.retailapllication.R
import com.example.retailapllication.apiNew.APIClientCommonNew
import com.example.retailapllication.apiNew.APIClientNew
import com.example.retailapllication.bean.CCAvenueMainGet
import com.example.retailapllication.bean.CommonData
import com.example.retailapllication.bean.MainUPIMode
import com.example.retailapllication.bean.PaymentOptionDetail
import com.example.retailapllication.bean.PaymentOptionMain
import com.example.retailapllication.bean.PaymentOptionResponse
import com.example.retailapllication.bean.ResponseUPIMode
import com.example.retailapllication.bean.UAMFeatureAddomMainGet
import com.example.retailapllication.utils.CommonConstatnts
import com.google.gson.Gson
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Each adapter gets this activity as its listener, so every checkbox change in the eight lists
 * comes back to one of the override methods below and changes the shared fields of this instance.
 */
class PaymentOptionsMasterForm : AppCompatActivity(), CCAvenueAdapter.OnPaymentOptionSelectedListener,
    PaymentOptionsAdapter.OnPaymentOptionSelectionChangedListener,
    PaymentDeviceModeAdapter.OnPaymentDeviceSelectedListener,
    PaymentOptionsAdapterKioskSales.OnPaymentOptionSelectionChangedListenerKiosk,
    CCAvenueAdapterKiosk.OnPaymentOptionSelectedListenerKiosk,
    PaymentDeviceModeAdapterKiosk.OnPaymentDeviceSelectedListenerKiosk
{

    // The starting value is replaced in getPrefAndIntent before any request is built; the stored
    // value falls back to 0 when the key is absent.
    private var userId: Int = 2
    private var appId: Int = 0
    private lateinit var getAllGlobalValues: SharedPreferences
    private var compId: Int = 0
    private var branchId: Int = 0
    // The three names are filled in getPrefAndIntent and are otherwise only written to the log.
    private var appNameGlobal = ""
    private var compNameGlobal = ""
    private var branchNameGlobal = ""
    private lateinit var recyclerViewSales: RecyclerView
    private lateinit var recyclerViewKioskSales: RecyclerView
    private lateinit var recyclerViewpayAtCounter: RecyclerView
    private lateinit var recyclerViewpayAtCounterKiosk: RecyclerView
    private lateinit var kioskSalesLL: LinearLayout
    private lateinit var salesLL: LinearLayout
    // Each fetch callback writes this just before it builds its adapter, so every adapter gets the
    // value set in its own callback; the value left afterwards depends on which response arrived
    // last.
    private var Type = ""
    // Sales payment options from the "Payment Option" lookup; the kiosk copy below comes from a
    // separate call to the same lookup.
    private var originalDataPaymentOpt: List<ResponseUPIMode> = mutableListOf()
    private var originalDataPaymentOptKiosk: List<ResponseUPIMode> = mutableListOf()
    // Counter modes from GetPaymentMode; onPaymentDeviceSelected and both kiosk rebuild callbacks
    // build new adapters from this list.
    private var originalDataPaymentMode: List<ResponseUPIMode> = mutableListOf()
    // GetPaymentDeviceMode and GetPaymentDeviceModeKiosk both assign this field, so it holds
    // whichever device-mode response landed last.
    private var originalDataPaymentDeviceMode: List<ResponseUPIMode> = mutableListOf()
    // Saved setup for this company, branch and app; the submit handler chooses create when this is
    // empty and update otherwise.
    private var originalDataGetPaymentOptions: List<PaymentOptionResponse> = mutableListOf()
    // Flow lookup rows; GetPaymentFlow derives the sales and kiosk flow ids and names from them.
    private var originalDataPaymentFlow: List<ResponseUPIMode> = mutableListOf()
    // Name sets. The two sales sets are given to both sales PaymentOptionsAdapter instances, and
    // the two kiosk sets to both kiosk adapters, so the activity and those adapters share the same
    // set objects.
    private val selectedOptions = mutableSetOf<String>()
    private val selectedOptionsPaymentDevice = mutableSetOf<String>()
    private val selectedOptionsKiosk = mutableSetOf<String>()
    private val selectedOptionsPaymentDeviceKiosk = mutableSetOf<String>()
    private lateinit var recyclerViewPaymentGateway: RecyclerView
    private lateinit var recyclerViewPaymentGatewayKiosk: RecyclerView
    // Written by onPaymentOptionSelectionChanged together with the matching section visibility.
    private var isPaymentGatewayChecked: Boolean = false
    private var isPaymentDeviceChecked: Boolean = false
    private lateinit var paymentGateWayLL: LinearLayout
    private lateinit var paymentGateWayKioskLL: LinearLayout
    private lateinit var paymentDeviceLL: LinearLayout
    private lateinit var paymentDeviceKioskLL: LinearLayout
    private lateinit var recyclerViewPaymentDevice: RecyclerView
    private lateinit var recyclerViewPaymentDeviceKiosk: RecyclerView
    // Top-level options checked on the sales side as (configName, configId); entries are unique by
    // id, and the JSON builders group them by name.
    private val checkedPaymentOptions: MutableList<Pair<String, Int>> = mutableListOf()
    // Counter modes, unique by id; they become the ModeDetails of a "Pay at the counter" option.
    private val checkedPayAtCounter: MutableList<Pair<String, Int>> = mutableListOf()
    // Gateways, unique by id, from onPaymentOptionSelectedAPI; they become the ModeDetails of a
    // "Payment Gateway" option.
    private val selectedOptionsPayemntGateways: MutableList<Pair<String, Int>> = mutableListOf()
    // Devices, unique by id, from onPaymentDeviceSelectedAPI; they become the ModeDetails of a
    // "Payment Device" option.
    private val selectedOptionsPayemntDevice: MutableList<Pair<String, Int>> = mutableListOf()

    // Last checked state per option name, written by onPaymentOptionSelected.
    private val paymentOptionStates = mutableMapOf<String, Boolean>()
    private val paymentOptions = mutableListOf<ResponseUPIMode>()
    private val payAtCounterList = mutableListOf<PaymentOptionDetail>()
    private val paymentGatewayList = mutableListOf<PaymentOptionDetail>()
    private val paymentDeviceList = mutableListOf<PaymentOptionDetail>()



    // Set from the Payment Flow response; they stay null until it arrives, or when no row matches.
    // Only the sales pair is written into the submit JSON.
    private var salesFlowId: Int? = null
    private var salesFlowName: String? = null
    private var kioskSalesFlowId: Int? = null
    private var kioskSalesFlowName: String? = null

    // A layout used as the submit button via its click listener.
    private lateinit var btn_submit: LinearLayout


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment_options_master_form)
        // Runs before any fetch, because GetPaymentOptionname and FetchUAMFeatAddon read compId,
        // branchId, appId and userId when they build their calls.
        getPrefAndIntent()
        recyclerViewSales = findViewById(R.id.recyclerViewSales)
        recyclerViewpayAtCounterKiosk = findViewById(R.id.recyclerViewpayAtCounterKiosk)
        recyclerViewpayAtCounter = findViewById(R.id.recyclerViewpayAtCounter)
        kioskSalesLL = findViewById(R.id.kioskSalesLL)
        salesLL = findViewById(R.id.salesLL)
        paymentGateWayLL = findViewById(R.id.paymentGateWayLL)
        paymentGateWayKioskLL = findViewById(R.id.paymentGateWayKioskLL)
        paymentDeviceKioskLL = findViewById(R.id.paymentDeviceKioskLL)
        paymentDeviceLL = findViewById(R.id.paymentDeviceLL)
        recyclerViewKioskSales = findViewById(R.id.recyclerViewKioskSales)
        recyclerViewPaymentGateway = findViewById(R.id.recyclerViewPaymentGateway)
        recyclerViewPaymentGatewayKiosk = findViewById(R.id.recyclerViewPaymentGatewayKiosk)
        recyclerViewPaymentDevice = findViewById(R.id.recyclerViewPaymentDevice)
        recyclerViewPaymentDeviceKiosk = findViewById(R.id.recyclerViewPaymentDeviceKiosk)
        btn_submit = findViewById(R.id.btn_submit)
        // Every list scrolls horizontally; a layout manager is set here so each adapter can render
        // as soon as its response attaches it.
        recyclerViewSales.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        recyclerViewKioskSales.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        recyclerViewpayAtCounter.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        recyclerViewpayAtCounterKiosk.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        recyclerViewPaymentGateway.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        recyclerViewPaymentGatewayKiosk.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        recyclerViewPaymentDevice.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        recyclerViewPaymentDeviceKiosk.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

        // All calls are enqueued at once and their responses come back in any order. kioskSalesLL
        // is set by both FetchUAMFeatAddon and GetPaymentFlow, so the later response decides its
        // visibility.
        GetPaymentOptionname()
        GetPaymentFlow()
        FetchUAMFeatAddon()
        GetPaymentOption()
        GetPaymentOptionKiosk()
        GetPaymentMode()
        GetPaymentModeKiosk()
        CCAvenuePaymentDetails()
        CCAvenuePaymentDetailsKiosk()
        GetPaymentDeviceMode()
        GetPaymentDeviceModeKiosk()
        // The submit handler reads whatever the callbacks have collected up to the tap; it does
        // not wait for pending fetches.
        btn_submit.setOnClickListener {
            // Example: if GetPaymentOptionname returned one saved record, the size is 1 and the
            // update body is built. If that response has not arrived yet or failed, the list is
            // still empty and the create body is built.
            val jsonRequest = if (originalDataGetPaymentOptions.isEmpty()) {
                createJsonRequestPost()
            } else {
                createJsonRequestUpdate()
            }

            // The logged size shows which branch was taken: 0 means create, more than 0 means
            // update.
            Log.d("FinalJsonRequest", "JSON Request: $jsonRequest~~${originalDataGetPaymentOptions.size}")
            // Call API directly
            if (originalDataGetPaymentOptions.isEmpty()) {
                PostPaymentOptions(jsonRequest)
            } else {
                UpdatePaymentOptions(jsonRequest)
            }
        }
    }

    // Fetches the feature add-ons for userId and appId and walks data, then featAddonHdr, then
    // featureDtls, skipping null levels through the safe calls. Of the names matched, only "Kiosk
    // Sales" changes any state; the gateway and device branches do nothing, and other names are
    // only logged.
    private fun FetchUAMFeatAddon() {
        val request = APIClientCommonNew.getapiClient()
        val call = request.getapiInterface().fetchUAMFeatAddon(userId,appId)
        call.enqueue(object : Callback<UAMFeatureAddomMainGet> {
            override fun onResponse(call: Call<UAMFeatureAddomMainGet>, response: Response<UAMFeatureAddomMainGet>) {
                if (response.isSuccessful) {
                    val get=response.body()
                    val data=get?.data ?: mutableListOf()
                    Log.d("UAMFeatureDtl", "Fetched data: $data")

                    // Starts hidden: kioskSalesLL is shown only when at least one detail row is
                    // named exactly "Kiosk Sales"; a match on the case differs.
                    var isKioskSalesVisible = false
                    data.forEach { data ->
                        data?.featAddonHdr?.forEach { header ->
                            header?.featureDtls?.forEach { dtl ->
                                Log.d("UAMFeatureDtl", "FeatureAddonName: ${dtl.featureAddonName}")
                                when (dtl.featureAddonName) {
                                    "Payment Gateway" -> {
                                    }
                                    "Payment Device" -> {
                                    }
                                    "Kiosk Sales" -> {
                                        Log.d("UAMFeatureDtl", "Processing Kiosk Sales")
                                        isKioskSalesVisible = true
                                    }
                                    else -> {
                                        Log.d("UAMFeatureDtl", "Unhandled FeatureAddonName: ${dtl.featureAddonName}")
                                    }
                                }
                            }
                        }
                    }

                    // Overwrites whatever GetPaymentFlow set if this response comes later, and the
                    // reverse also holds.
                    kioskSalesLL.visibility = if (isKioskSalesVisible) View.VISIBLE else View.GONE

                    (recyclerViewSales.adapter as? PaymentOptionsAdapter)?.notifyDataSetChanged()
                    (recyclerViewpayAtCounter.adapter as? PaymentOptionsAdapter)?.notifyDataSetChanged()

                } else {
                    Log.e("API Error", "Response not successful: ${response.message()}")
                    // The error toast runs on the main thread, where Retrofit delivers callbacks
                    // on Android.
                    Toast.makeText(this@PaymentOptionsMasterForm, "Failed to load UAM features", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<UAMFeatureAddomMainGet>, t: Throwable) {
                Log.e("API Error", "Failure: ${t.message}")
                Toast.makeText(this@PaymentOptionsMasterForm, "Failed to load UAM features", Toast.LENGTH_SHORT).show()
            }
        })
    }

    // Loads the gateway list and attaches CCAvenueAdapter to the sales gateway row; that adapter's
    // checks come back through onPaymentOptionSelectedAPI and onPaymentOptionSelected.
    private fun CCAvenuePaymentDetails() {
        val request = APIClientCommonNew.getapiClient()
        val call = request.getapiInterface().ccavenuePaymentDetails()
        call.enqueue(object : Callback<CCAvenueMainGet> {
            override fun onResponse(call: Call<CCAvenueMainGet>, response: Response<CCAvenueMainGet>) {
                if (response.isSuccessful) {
                    val get=response.body()
                    // A null body or null data becomes an empty list, so the adapter is still
                    // attached and shows no rows.
                    val data=get?.data ?: mutableListOf()
                    Log.d("UAMFeatureDtl", "Fetched data: $data")
                    Type = "PaymentGateWay"
                    val adapter = CCAvenueAdapter(data, Type,this@PaymentOptionsMasterForm)
                    recyclerViewPaymentGateway.adapter = adapter
                } else {
                    Log.e("API Error", "Response not successful: ${response.message()}")
                    Toast.makeText(this@PaymentOptionsMasterForm, "Failed to load UAM features", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<CCAvenueMainGet>, t: Throwable) {
                Log.e("API Error", "Failure: ${t.message}")
                Toast.makeText(this@PaymentOptionsMasterForm, "Failed to load UAM features", Toast.LENGTH_SHORT).show()
            }
        })
    }
    // Calls the same gateway endpoint as CCAvenuePaymentDetails but attaches a
    // CCAvenueAdapterKiosk to the kiosk gateway row, so its checks go to the kiosk listener
    // methods.
    private fun CCAvenuePaymentDetailsKiosk() {
        val request = APIClientCommonNew.getapiClient()
        val call = request.getapiInterface().ccavenuePaymentDetails()
        call.enqueue(object : Callback<CCAvenueMainGet> {
            override fun onResponse(call: Call<CCAvenueMainGet>, response: Response<CCAvenueMainGet>) {
                if (response.isSuccessful) {
                    val get=response.body()
                    val data=get?.data ?: mutableListOf()
                    Log.d("UAMFeatureDtl", "Fetched data: $data")
                    Type = "PaymentGateWay"
                    val adapter = CCAvenueAdapterKiosk(data, Type,this@PaymentOptionsMasterForm)
                    recyclerViewPaymentGatewayKiosk.adapter = adapter
                } else {
                    Log.e("API Error", "Response not successful: ${response.message()}")
                    Toast.makeText(this@PaymentOptionsMasterForm, "Failed to load UAM features", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<CCAvenueMainGet>, t: Throwable) {
                Log.e("API Error", "Failure: ${t.message}")
                Toast.makeText(this@PaymentOptionsMasterForm, "Failed to load UAM features", Toast.LENGTH_SHORT).show()
            }
        })
    }
    // Reads the "Payment Flow" lookup and derives which flow sections to show and which flow id
    // and name go into the submit JSON.
    private fun GetPaymentFlow() {
        val request = APIClientNew.getapiClient()
        val call = request.getapiInterface().getPaymentType("Payment Flow")
        call.enqueue(object : Callback<MainUPIMode> {
            override fun onResponse(call: Call<MainUPIMode>, response: Response<MainUPIMode>) {
                Log.d("productcat", "onResponse: ${response.raw()}")
                if (response.isSuccessful) {
                    val mode = response.body()
                    originalDataPaymentFlow = mode?.data ?: mutableListOf()

                    // The match is a case-insensitive substring. Names containing "Kiosk Sales"
                    // are left out of the sales match, so firstOrNull keeps the first plain sales
                    // entry in server order.
                    val hasKioskSales = originalDataPaymentFlow.any { it.configName?.contains("Kiosk Sales", ignoreCase = true) == true }
                    // Example: rows "Sales" then "Kiosk Sales" give salesConfig "Sales" and
                    // kioskSalesConfig "Kiosk Sales". With only "Kiosk Sales" present, salesConfig
                    // is null, so the sales section hides and the flow id stays null.
                    val salesConfig = originalDataPaymentFlow.firstOrNull { it.configName?.contains("Sales", ignoreCase = true) == true && it.configName?.contains("Kiosk Sales", ignoreCase = true) != true }
                    val hasSales = salesConfig != null
                    // The first "Kiosk Sales" row in server order wins if there are several.
                    val kioskSalesConfig = originalDataPaymentFlow.firstOrNull { it.configName?.contains("Kiosk Sales", ignoreCase = true) == true }

                    // Both ids are taken from configId. A missing match leaves them null rather
                    // than keeping an earlier value.
                    salesFlowId = salesConfig?.configId
                    kioskSalesFlowId = kioskSalesConfig?.configId
                    salesFlowName = salesConfig?.configName
                    kioskSalesFlowName = kioskSalesConfig?.configName

                    // Sales visibility depends only on this response; the kiosk line below
                    // competes with FetchUAMFeatAddon.
                    salesLL.visibility = if (hasSales) View.VISIBLE else View.GONE
                    kioskSalesLL.visibility = if (hasKioskSales) View.VISIBLE else View.GONE


                } else {
                    Log.e("API Error", "Response not successful: ${response.message()}")
                    Toast.makeText(this@PaymentOptionsMasterForm, "Failed to load categories", Toast.LENGTH_SHORT)
                        .show()
                }
            }

            override fun onFailure(call: Call<MainUPIMode>, t: Throwable) {
                Log.e("API Error", "Failure: ${t.message}")
                Toast.makeText(this@PaymentOptionsMasterForm, "Failed to load categories", Toast.LENGTH_SHORT).show()
            }
        })
    }

    // Loads the sales top-level options and attaches a PaymentOptionsAdapter with the shared sales
    // sets. Its checks reach onPaymentOptionForTypeChanged and onPaymentOptionSelectionChanged.
    private fun GetPaymentOption() {
        val request = APIClientNew.getapiClient()
        val call = request.getapiInterface().getPaymentType("Payment Option")
        call.enqueue(object : Callback<MainUPIMode> {
            override fun onResponse(call: Call<MainUPIMode>, response: Response<MainUPIMode>) {
                Log.d("productcat", "onResponse: ${response.raw()}")
                if (response.isSuccessful) {
                    val mode = response.body()
                    // A failed body parse or null data becomes an empty list, which gives an
                    // attached but empty adapter.
                    originalDataPaymentOpt = mode?.data ?: mutableListOf()
                    Type = "PaymentOption"
                    val adapter = PaymentOptionsAdapter(originalDataPaymentOpt, Type,selectedOptions,this@PaymentOptionsMasterForm,selectedOptionsPaymentDevice)
                    recyclerViewSales.adapter = adapter
                } else {
                    Log.e("API Error", "Response not successful: ${response.message()}")
                    Toast.makeText(this@PaymentOptionsMasterForm, "Failed to load categories", Toast.LENGTH_SHORT)
                        .show()
                }
            }

            override fun onFailure(call: Call<MainUPIMode>, t: Throwable) {
                Log.e("API Error", "Failure: ${t.message}")
                Toast.makeText(this@PaymentOptionsMasterForm, "Failed to load categories", Toast.LENGTH_SHORT).show()
            }
        })
    }

    // Same lookup as GetPaymentOption, kept in its own field and shown through the kiosk adapter
    // with the kiosk sets, so kiosk checks never touch the sales sets.
    private fun GetPaymentOptionKiosk() {
        val request = APIClientNew.getapiClient()
        val call = request.getapiInterface().getPaymentType("Payment Option")
        call.enqueue(object : Callback<MainUPIMode> {
            override fun onResponse(call: Call<MainUPIMode>, response: Response<MainUPIMode>) {
                Log.d("productcat", "onResponse: ${response.raw()}")
                if (response.isSuccessful) {
                    val mode = response.body()
                    originalDataPaymentOptKiosk = mode?.data ?: mutableListOf()
                    Type = "PaymentOption"
                    val adapter = PaymentOptionsAdapterKioskSales(originalDataPaymentOptKiosk, Type,selectedOptionsKiosk,this@PaymentOptionsMasterForm,selectedOptionsPaymentDeviceKiosk)
                    recyclerViewKioskSales.adapter = adapter
                } else {
                    Log.e("API Error", "Response not successful: ${response.message()}")
                    Toast.makeText(this@PaymentOptionsMasterForm, "Failed to load categories", Toast.LENGTH_SHORT)
                        .show()
                }
            }

            override fun onFailure(call: Call<MainUPIMode>, t: Throwable) {
                Log.e("API Error", "Failure: ${t.message}")
                Toast.makeText(this@PaymentOptionsMasterForm, "Failed to load categories", Toast.LENGTH_SHORT).show()
            }
        })
    }

    // Loads the counter modes into originalDataPaymentMode and attaches a second
    // PaymentOptionsAdapter that shares selectedOptions and selectedOptionsPaymentDevice with the
    // options row.
    private fun GetPaymentMode() {
        val request = APIClientNew.getapiClient()
        val call = request.getapiInterface().getPaymentType("Payment Mode")
        call.enqueue(object : Callback<MainUPIMode> {
            override fun onResponse(call: Call<MainUPIMode>, response: Response<MainUPIMode>) {
                Log.d("productcat", "onResponse: ${response.raw()}")
                if (response.isSuccessful) {
                    val mode = response.body()
                    originalDataPaymentMode = mode?.data ?: mutableListOf()
                    Type = "PaymentMode"
                    val adapter = PaymentOptionsAdapter(originalDataPaymentMode, Type,selectedOptions,this@PaymentOptionsMasterForm,selectedOptionsPaymentDevice)
                    recyclerViewpayAtCounter.adapter = adapter
                } else {
                    Log.e("API Error", "Response not successful: ${response.message()}")
                    Toast.makeText(this@PaymentOptionsMasterForm, "Failed to load categories", Toast.LENGTH_SHORT)
                        .show()
                }
            }

            override fun onFailure(call: Call<MainUPIMode>, t: Throwable) {
                Log.e("API Error", "Failure: ${t.message}")
                Toast.makeText(this@PaymentOptionsMasterForm, "Failed to load categories", Toast.LENGTH_SHORT).show()
            }
        })
    }

    // Keeps the response in a local only; later kiosk adapter rebuilds read
    // originalDataPaymentMode, which GetPaymentMode fills from the same "Payment Mode" lookup.
    private fun GetPaymentModeKiosk() {
        val request = APIClientNew.getapiClient()
        val call = request.getapiInterface().getPaymentType("Payment Mode")
        call.enqueue(object : Callback<MainUPIMode> {
            override fun onResponse(call: Call<MainUPIMode>, response: Response<MainUPIMode>) {
                Log.d("productcat", "onResponse: ${response.raw()}")
                if (response.isSuccessful) {
                    val mode = response.body()
                    val data = mode?.data ?: mutableListOf()
                    Type = "PaymentMode"
                    val adapter = PaymentOptionsAdapterKioskSales(data, Type,selectedOptionsKiosk,this@PaymentOptionsMasterForm,selectedOptionsPaymentDeviceKiosk)
                    recyclerViewpayAtCounterKiosk.adapter = adapter
                } else {
                    Log.e("API Error", "Response not successful: ${response.message()}")
                    Toast.makeText(this@PaymentOptionsMasterForm, "Failed to load categories", Toast.LENGTH_SHORT)
                        .show()
                }
            }

            override fun onFailure(call: Call<MainUPIMode>, t: Throwable) {
                Log.e("API Error", "Failure: ${t.message}")
                Toast.makeText(this@PaymentOptionsMasterForm, "Failed to load categories", Toast.LENGTH_SHORT).show()
            }
        })
    }

    // Loads device modes for the sales device row; PaymentDeviceModeAdapter reports through
    // onPaymentDeviceSelected and onPaymentDeviceSelectedAPI.
    private fun GetPaymentDeviceMode() {
        val request = APIClientNew.getapiClient()
        val call = request.getapiInterface().getPaymentType("Payment Device Mode")
        call.enqueue(object : Callback<MainUPIMode> {
            override fun onResponse(call: Call<MainUPIMode>, response: Response<MainUPIMode>) {
                Log.d("productcat", "onResponse: ${response.raw()}")
                if (response.isSuccessful) {
                    val mode = response.body()
                    originalDataPaymentDeviceMode = mode?.data ?: mutableListOf()
                    Type = "PaymentDeviceMode"
                    val adapter = PaymentDeviceModeAdapter(originalDataPaymentDeviceMode, Type,this@PaymentOptionsMasterForm)
                    recyclerViewPaymentDevice.adapter = adapter
                } else {
                    Log.e("API Error", "Response not successful: ${response.message()}")
                    Toast.makeText(this@PaymentOptionsMasterForm, "Failed to load categories", Toast.LENGTH_SHORT)
                        .show()
                }
            }

            override fun onFailure(call: Call<MainUPIMode>, t: Throwable) {
                Log.e("API Error", "Failure: ${t.message}")
                Toast.makeText(this@PaymentOptionsMasterForm, "Failed to load categories", Toast.LENGTH_SHORT).show()
            }
        })
    }

    // Kiosk twin of GetPaymentDeviceMode that writes into the same cache field before attaching
    // the kiosk device adapter.
    private fun GetPaymentDeviceModeKiosk() {
        val request = APIClientNew.getapiClient()
        val call = request.getapiInterface().getPaymentType("Payment Device Mode")
        call.enqueue(object : Callback<MainUPIMode> {
            override fun onResponse(call: Call<MainUPIMode>, response: Response<MainUPIMode>) {
                Log.d("productcat", "onResponse: ${response.raw()}")
                if (response.isSuccessful) {
                    val mode = response.body()
                    originalDataPaymentDeviceMode = mode?.data ?: mutableListOf()
                    Type = "PaymentDeviceMode"
                    val adapter = PaymentDeviceModeAdapterKiosk(originalDataPaymentDeviceMode, Type,this@PaymentOptionsMasterForm)
                    recyclerViewPaymentDeviceKiosk.adapter = adapter
                } else {
                    Log.e("API Error", "Response not successful: ${response.message()}")
                    Toast.makeText(this@PaymentOptionsMasterForm, "Failed to load categories", Toast.LENGTH_SHORT)
                        .show()
                }
            }

            override fun onFailure(call: Call<MainUPIMode>, t: Throwable) {
                Log.e("API Error", "Failure: ${t.message}")
                Toast.makeText(this@PaymentOptionsMasterForm, "Failed to load categories", Toast.LENGTH_SHORT).show()
            }
        })
    }

    // Fetches the saved payment setup for compId, branchId and appId. The nested option and mode
    // names are only logged; the list's emptiness is what the submit handler uses.
    private fun GetPaymentOptionname() {
        val request = APIClientNew.getapiClient()
        val call = request.getapiInterface().GetPaymentOptionname(compId, branchId, appId)
        call.enqueue(object : Callback<PaymentOptionMain> {
            override fun onResponse(call: Call<PaymentOptionMain>, response: Response<PaymentOptionMain>) {
                Log.d("GetPaymentOptionname", "onResponse 1 : ${response.raw()}")
                if (response.isSuccessful) {
                    val main = response.body()
                    // A null body or data leaves an empty list here, which sends the next submit
                    // down the create path.
                    originalDataGetPaymentOptions = main?.data ?: mutableListOf()
                    Log.d("GetPaymentOptionname", "onResponse 2 : ${response.raw()}")
                    originalDataGetPaymentOptions.forEach { paymentOption ->
                        paymentOption.paymentDetails?.forEach { paymentDetail ->
                            paymentDetail.optionDetails?.forEach { optionDetail ->
                                Log.d("GetPaymentOptionname", "OptionDetails: OptionName = ${optionDetail.optionName}, OptionId = ${optionDetail.optionId}")
                                // Mode rows nest under option rows, which nest under payment
                                // detail rows; null lists at any level are skipped.
                                optionDetail.modeDetails?.forEach { modeDetail ->
                                    Log.d("GetPaymentOptionname", "ModeDetails: ModeName = ${modeDetail.modeName}, ModeId = ${modeDetail.modeId}")
                                }
                            }
                        }
                    }
                } else {
                    Log.e("API Error", "Response not successful 3 : ${response.message()}")
                    Toast.makeText(this@PaymentOptionsMasterForm, "Failed to load categories", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<PaymentOptionMain>, t: Throwable) {
                Log.e("API Error", "Failure: ${t.message}")
                Toast.makeText(this@PaymentOptionsMasterForm, "Failed to load categories", Toast.LENGTH_SHORT).show()
            }
        })
    }

    // Builds the create body. Checked options are grouped by name in insertion order, since
    // mutableMapOf keeps insertion order. Each group becomes one OptionDetails entry, but only
    // when it has modes. Example: checked [("Pay at the counter",1),("Payment Gateway",2)] with
    // counter modes [("Cash",5)] and no gateways gives one entry with OptionId 1 and ModeDetails
    // [{ModeId 5, ModeName "Cash"}].
    private fun createJsonRequestPost(): String {
        val paymentDetails = mutableListOf<Map<String, Any>>()
        // Because checkedPaymentOptions is unique by id, a group only holds more than one pair
        // when two ids share a name.
        val groupedOptions = mutableMapOf<String, MutableList<Pair<String, Int>>>()
        checkedPaymentOptions.forEach { option ->
            groupedOptions.getOrPut(option.first) { mutableListOf() }.add(option)
        }

        for ((optionName, options) in groupedOptions) {
            addPostOptionDetails(paymentDetails, optionName, options)
        }

        // The body always carries a single PaymentDetails element for the sales flow, built from
        // salesFlowId and salesFlowName.
        val finalRequest  = mutableMapOf<String, Any?>(
            "AppId" to appId,
            "CompId" to compId,
            "BranchId" to branchId,
            "CreatedBy" to userId,
            "PaymentDetails" to listOf(
                mapOf(
                    "FlowId" to salesFlowId,
                    "FlowName" to salesFlowName,
                    "OptionDetails" to paymentDetails
                )
            ),
            "KioskDefaultOption" to ""
        )

        // Gson writes the nested maps and lists as JSON objects and arrays; the string is sent as
        // is to the create endpoint.
        return Gson().toJson(finalRequest)
    }

    // Picks the mode list by exact option name, so only the three names below produce modes and
    // any other name is dropped. With two pairs in a group, only the first pair's id becomes
    // OptionId.
    private fun addPostOptionDetails(
        paymentDetails: MutableList<Map<String, Any>>,
        optionName: String,
        options: List<Pair<String, Int>>
    ) {
        val modeDetails = when (optionName) {
            "Pay at the counter" -> checkedPayAtCounter.map { mapOf("ModeId" to it.second, "ModeName" to it.first) }
            "Payment Gateway" -> selectedOptionsPayemntGateways.map { mapOf("ModeId" to it.second, "ModeName" to it.first) }
            "Payment Device" -> selectedOptionsPayemntDevice.map { mapOf("ModeId" to it.second, "ModeName" to it.first) }
            else -> emptyList<Map<String, Any>>()
        }

        // An option with no checked modes is left out. Example: "Payment Device" is checked but
        // selectedOptionsPayemntDevice is empty, so no entry is added for it.
        if (modeDetails.isNotEmpty()) {
            paymentDetails.add(
                mapOf(
                    "OptionName" to optionName,
                    "OptionId" to (options.firstOrNull()?.second ?: 0), // Only one OptionId
                    "ModeDetails" to modeDetails
                )
            )
        }
    }

    // Same grouping and shape as createJsonRequestPost; the only key that differs is UpdatedBy,
    // which replaces CreatedBy.
    private fun createJsonRequestUpdate(): String {
        val paymentDetails = mutableListOf<Map<String, Any>>()
        val groupedOptions = mutableMapOf<String, MutableList<Pair<String, Int>>>()
        checkedPaymentOptions.forEach { option ->
            groupedOptions.getOrPut(option.first) { mutableListOf() }.add(option)
        }

        for ((optionName, options) in groupedOptions) {
            addUpdateOptionDetails(paymentDetails, optionName, options)
        }

        val finalRequest  = mutableMapOf<String, Any?>(
            "AppId" to appId,
            "CompId" to compId,
            "BranchId" to branchId,
            "UpdatedBy" to userId,
            "PaymentDetails" to listOf(
                mapOf(
                    "FlowId" to salesFlowId,
                    "FlowName" to salesFlowName,
                    "OptionDetails" to paymentDetails
                )
            ),
            "KioskDefaultOption" to ""
        )

        return Gson().toJson(finalRequest)
    }

    // Same selection and filtering rules as addPostOptionDetails, so a change to one builder's
    // mode mapping has to be repeated here to keep create and update bodies alike.
    private fun addUpdateOptionDetails(
        paymentDetails: MutableList<Map<String, Any>>,
        optionName: String,
        options: List<Pair<String, Int>>
    ) {
        val modeDetails = when (optionName) {
            "Pay at the counter" -> checkedPayAtCounter.map { mapOf("ModeId" to it.second, "ModeName" to it.first) }
            "Payment Gateway" -> selectedOptionsPayemntGateways.map { mapOf("ModeId" to it.second, "ModeName" to it.first) }
            "Payment Device" -> selectedOptionsPayemntDevice.map { mapOf("ModeId" to it.second, "ModeName" to it.first) }
            else -> emptyList<Map<String, Any>>()
        }

        if (modeDetails.isNotEmpty()) {
            paymentDetails.add(
                mapOf(
                    "OptionName" to optionName,
                    "OptionId" to (options.firstOrNull()?.second ?: 0), // Only one OptionId
                    "ModeDetails" to modeDetails
                )
            )
        }
    }

    // Sends the prepared JSON string to the create endpoint. The outcome is shown only as a toast,
    // and no field of the activity changes.
    private fun PostPaymentOptions(json: String) {
        val request = APIClientNew.getapiClient()
        val call = request.getapiInterface().postPaymentOptions(json)
        call.enqueue(object : Callback<CommonData> {
            override fun onResponse(call: Call<CommonData>, response: Response<CommonData>) {
                Log.d("jsonRequestSSSS", "onResponse: ${response.raw()} ~ $json")
                if (response.isSuccessful) {
                    Toast.makeText(this@PaymentOptionsMasterForm, "Payment options saved", Toast.LENGTH_SHORT).show()
                } else {
                    Log.e("API Error", "Response not successful: ${response.message()}")
                    Toast.makeText(this@PaymentOptionsMasterForm, "Failed to save payment options", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<CommonData>, t: Throwable) {
                Log.e("API Error", "Failure: ${t.message}")
                Toast.makeText(this@PaymentOptionsMasterForm, "Failed to save payment options", Toast.LENGTH_SHORT).show()
            }
        })
        // enqueue returns at once, so this log line normally prints before onResponse runs.
        Log.d("jsonRequestSSSS", "PostPaymentOptions: $json")
    }

    // Sends the prepared JSON string to the update endpoint, with the same toast-only handling as
    // PostPaymentOptions.
    private fun UpdatePaymentOptions(json: String) {
        val request = APIClientNew.getapiClient()
        val call = request.getapiInterface().updatePaymentOptions(json)
        call.enqueue(object : Callback<CommonData> {
            override fun onResponse(call: Call<CommonData>, response: Response<CommonData>) {
                Log.d("jsonRequestSSSS", "onResponse: ${response.raw()} ~ $json")
                if (response.isSuccessful) {
                    Toast.makeText(this@PaymentOptionsMasterForm, "Payment options updated", Toast.LENGTH_SHORT).show()
                } else {
                    Log.e("API Error", "Response not successful: ${response.message()}")
                    Toast.makeText(this@PaymentOptionsMasterForm, "Failed to update payment options", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<CommonData>, t: Throwable) {
                Log.e("API Error", "Failure: ${t.message}")
                Toast.makeText(this@PaymentOptionsMasterForm, "Failed to update payment options", Toast.LENGTH_SHORT).show()
            }
        })
        // Like the line in PostPaymentOptions, it runs right after enqueue, before the response.
        Log.d("jsonRequestSSSS", "PostPaymentOptions: $json")
    }

    // Loads the ids and names from the app's private preferences file; each id falls back to 0
    // when its key is absent.
    private fun getPrefAndIntent() {
        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL, MODE_PRIVATE)
        appId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0)
        userId = getAllGlobalValues.getInt(CommonConstatnts.USER_ID_GLOBAl, 0)
        compId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0)
        branchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0)
        Log.d("ALLDetails", "onCreate: " + appId + "~" + compId + "~" + branchId)
        // The elvis only covers a null return from getString.
        appNameGlobal =
            getAllGlobalValues.getString(CommonConstatnts.APP_NAME_GLOBAL, "") ?: ""
        compNameGlobal =
            getAllGlobalValues.getString(CommonConstatnts.CompName_GLOBAL, "") ?: ""
        branchNameGlobal =
            getAllGlobalValues.getString(CommonConstatnts.BranchName_GLOBAL, "") ?: ""
        Log.d(
            "ALLDetails",
            "onCreate: " + appId + "~" + compId + "~" + branchId + "~" + appNameGlobal + "~" + compNameGlobal + "~" + branchNameGlobal
        )


    }

    // Adds or removes the name in selectedOptions, which both sales PaymentOptionsAdapter
    // instances also hold. It then refreshes one counter row, and only when the name is found in
    // paymentOptions.
    override fun onPaymentOptionSelected(paymentOption: String, isSelected: Boolean) {
        // Handle payment option selection
        if (isSelected) {
            selectedOptions.add(paymentOption)
        } else {
            selectedOptions.remove(paymentOption)
        }

        paymentOptionStates[paymentOption] = isSelected
        val index = paymentOptions.indexOfFirst { it.configName == paymentOption }
        if (index != -1) {
            recyclerViewpayAtCounter.adapter?.notifyItemChanged(index)
        }
    }

    // Keeps the gateway pairs unique by id. Example: checking id 7 twice stores one pair;
    // unchecking id 7 removes every pair with id 7, whatever its name.
    override fun onPaymentOptionSelectedAPI(methodName: String, methodId: Int, isSelected: Boolean) {
        Log.d("CCAvenueAdapter", "onPaymentOptionSelectedAPI called with MethodName: $methodName, MethodId: $methodId, IsSelected: $isSelected")

        if (isSelected) {
            // Add to selected items if not already present
            if (selectedOptionsPayemntGateways.none { it.second == methodId }) {
                selectedOptionsPayemntGateways.add(Pair(methodName, methodId))
                Log.d("CCAvenueAdapter", "Added to selectedItemsApi: $methodName with ID: $methodId")
            }
        } else {
            // Remove from selected items by methodId
            selectedOptionsPayemntGateways.removeAll { it.second == methodId }
            Log.d("CCAvenueAdapter", "Removed from selectedItemsApi: $methodName with ID: $methodId")
        }

        // Log the updated selectedItemsApi list
        Log.d("SelectedOptionsPGS", "Updated selectedOptionsPayemntGateways: $selectedOptionsPayemntGateways")
    }


    // Shows or hides the sales gateway and device sections for the two exact names; any other name
    // changes nothing.
    override fun onPaymentOptionSelectionChanged(paymentOption: String, isSelected: Boolean) {
        if (paymentOption == "Payment Gateway") {
            if (!isSelected) {
                paymentGateWayLL.visibility = View.GONE
            } else {
                paymentGateWayLL.visibility = View.VISIBLE
            }
            isPaymentGatewayChecked = isSelected
        } else if (paymentOption == "Payment Device") {
            isPaymentDeviceChecked = isSelected
            if (!isSelected) {
                paymentDeviceLL.visibility = View.GONE
            } else {
                paymentDeviceLL.visibility = View.VISIBLE
            }
        }
    }

    // Records top-level sales options for the JSON builders. Example: checking ("Payment
    // Gateway",2) twice keeps one pair; unchecking removes it by id even if the name differs.
    override fun onPaymentOptionForTypeChanged(
        configName: String,
        configId: Int,
        isChecked: Boolean
    ) {
        if (isChecked) {
            // Add to list if checked and not already present
            if (checkedPaymentOptions.none { it.second == configId }) {
                checkedPaymentOptions.add(Pair(configName, configId))
            }
        } else {
            // Remove from list if unchecked
            checkedPaymentOptions.removeAll { it.second == configId }
        }

        Log.d("CheckedOptions", "Current Checked Options: $checkedPaymentOptions")
    }

    // Same add-once and remove-by-id rule as above, applied to counter modes that feed the "Pay at
    // the counter" ModeDetails.
    override fun onPaymentOptionForTypePayatCounter(
        configName: String,
        configId: Int,
        isChecked: Boolean
    ) {
        if (isChecked) {
            // Add to list if checked and not already present
            if (checkedPayAtCounter.none { it.second == configId }) {
                checkedPayAtCounter.add(Pair(configName, configId))
            }
        } else {
            // Remove from list if unchecked
            checkedPayAtCounter.removeAll { it.second == configId }
        }

        Log.d("CheckedOptions", "Current Checked Options Pay QT Counter: $checkedPayAtCounter")
    }

    // Updates the device name set, then replaces the counter adapter with a new one built from
    // originalDataPaymentMode. Its rows then bind against the current sets; the type is fixed to
    // "PaymentMode" rather than read from Type.
    override fun onPaymentDeviceSelected(paymentOption: String, isSelected: Boolean) {
        if (isSelected) {
            selectedOptionsPaymentDevice.add(paymentOption)
        } else {
            selectedOptionsPaymentDevice.remove(paymentOption)
        }
        val adapter =PaymentOptionsAdapter(originalDataPaymentMode, "PaymentMode",selectedOptions,this,selectedOptionsPaymentDevice)
        recyclerViewpayAtCounter.adapter = adapter
    }

    // Device pairs follow the same add-once and remove-by-id rule; they feed the "Payment Device"
    // ModeDetails.
    override fun onPaymentDeviceSelectedAPI(configName: String, configId: Int, isChecked: Boolean) {
        if (isChecked) {
            if (selectedOptionsPayemntDevice.none { it.second == configId }) {
                selectedOptionsPayemntDevice.add(Pair(configName, configId))
            }
        } else {
            selectedOptionsPayemntDevice.removeAll { it.second == configId }
        }
        Log.d("CheckedOptions", "Current Checked Options Payment Device Sales: $selectedOptionsPayemntDevice")
    }


    // Kiosk counterpart of onPaymentOptionSelectionChanged; it only toggles the kiosk sections and
    // keeps no flags.
    override fun onPaymentOptionSelectionChangedKiosk(paymentOption: String, isSelected: Boolean) {
        if (paymentOption == "Payment Gateway") {
            if (!isSelected) {
                paymentGateWayKioskLL.visibility = View.GONE
            } else {
                paymentGateWayKioskLL.visibility = View.VISIBLE
            }
        } else if (paymentOption == "Payment Device") {
            if (!isSelected) {
                paymentDeviceKioskLL.visibility = View.GONE
            } else {
                paymentDeviceKioskLL.visibility = View.VISIBLE
            }
        }
    }

    // Updates the kiosk name set and rebuilds the kiosk counter adapter from
    // originalDataPaymentMode with the kiosk sets. It then tells the new adapter about this one
    // change.
    override fun onPaymentOptionSelectedKiosk(paymentOption: String, isSelected: Boolean) {
        Log.d("paymentOption", "onPayment Option Selected: $paymentOption~~~~$isSelected")
        if (isSelected) {
            selectedOptionsKiosk.add(paymentOption)
        } else {
            selectedOptionsKiosk.remove(paymentOption)
        }
        val adapter= PaymentOptionsAdapterKioskSales(originalDataPaymentMode, "PaymentMode",selectedOptionsKiosk,this,selectedOptionsPaymentDeviceKiosk)
        recyclerViewpayAtCounterKiosk.adapter = adapter
        adapter.updatePaymentOption(paymentOption, isSelected)
    }

    // Same rebuild as above after a kiosk device change, so the kiosk counter rows bind again
    // against the updated device set.
    override fun onPaymentDeviceSelectedKiosk(paymentOption: String, isSelected: Boolean) {
        if (isSelected) {
            selectedOptionsPaymentDeviceKiosk.add(paymentOption)
        } else {
            selectedOptionsPaymentDeviceKiosk.remove(paymentOption)
        }
        val adapter= PaymentOptionsAdapterKioskSales(originalDataPaymentMode, "PaymentMode",selectedOptionsKiosk,this,selectedOptionsPaymentDeviceKiosk)
        recyclerViewpayAtCounterKiosk.adapter = adapter
    }

}
