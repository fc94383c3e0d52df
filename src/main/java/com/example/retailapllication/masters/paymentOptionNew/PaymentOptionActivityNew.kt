/*
 * Lets a user pick which payment options, and which modes under each, are enabled for a Sales flow
 * and a Kiosk Sales flow, then sends that setup as one JSON body. onCreate reads ids from shared
 * preferences and starts separate async calls for the flow list, the feature add-ons and any saved
 * setup. Each grid builder clears its grid, redraws checkboxes from a server list and re-checks
 * names found in the matching selection map, so rebuilds can run in any order. After every build
 * or toggle, getautocheckSales or getautocheckKiosk re-applies the rules that link the grids, and
 * submit sends the maps through processPaymentOptions.
 */
package com.example.retailapllication.masters.paymentOptionNew

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.GridLayout
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

import com.example.retailapllication.R
import com.example.retailapllication.apiNew.APIClientCommonNew
import com.example.retailapllication.apiNew.APIClientNew
import com.example.retailapllication.bean.CCAvenueMainGet
import com.example.retailapllication.bean.CCAvenueMainRes
import com.example.retailapllication.bean.CommonData
import com.example.retailapllication.bean.MainUPIMode
import com.example.retailapllication.bean.PaymentDetail
import com.example.retailapllication.bean.PaymentModeDetail
import com.example.retailapllication.bean.PaymentOptionDetail
import com.example.retailapllication.bean.PaymentOptionMain
import com.example.retailapllication.bean.PaymentOptionResponse
import com.example.retailapllication.bean.ResponseUPIMode
import com.example.retailapllication.bean.TemplatePaymentDetails
import com.example.retailapllication.bean.UAMFeatureAddomMainGet
import com.example.retailapllication.bean.UAMFeatureDtl
import com.example.retailapllication.masters.dashboardreport.DashBoardReport
import com.example.retailapllication.newscreens_mobile.dashboard.DashBoardScreenNewMobile
import com.example.retailapllication.utils.CommonConstatnts
import com.example.retailapllication.utils.NetworkConnection
import com.example.retailapllication.utils.ScreenUtils
import com.google.android.material.snackbar.Snackbar

import org.json.JSONArray
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * All callbacks share the fields below. For each flow there are four selection maps, keyed by
 * display name, that hold what will be sent, and four checkbox maps, keyed by the same names, that
 * let the rule methods find and flip boxes after a rebuild. Retrofit on Android delivers enqueue
 * callbacks on the main thread, so these maps are read and written from that thread only.
 */
class PaymentOptionActivityNew : AppCompatActivity() {
    /**
     * Assigned in getPrefAndIntent; it is only read there.
     */
    private lateinit var getAllGlobalValues: SharedPreferences
    /**
     * appId, compId and branchId come from shared preferences before any request is built, and all
     * three go into the saved-setup query and into the JSON body. A missing preference leaves 0.
     */
    private var appId = 0
    private var compId = 0
    /**
     * Starts at 2, but getPrefAndIntent runs first in onCreate and always overwrites it, with 0
     * when the preference is missing. It is sent as CreatedBy or UpdatedBy and passed to the
     * add-on lookup.
     */
    private var userId = 2
    private var branchId = 0
    /**
     * These three names are read from preferences and only appear in a log line.
     */
    private var appNameGlobal = ""
    private var compNameGlobal = ""
    private var branchNameGlobal = ""
    /**
     * Holds the device type string from ScreenUtils. Every grid builder compares it with "Mobile"
     * (ignoring case) to force a fixed column count, and any other value keeps the column count
     * set in the layout.
     */
    private var width = ""

    // main linear
    private lateinit var overalllayout: LinearLayout

    /**
     * A LinearLayout bound to btn_submit that acts as the submit button; its click decides between
     * create and update.
     */
    private lateinit var submitButton: LinearLayout
    private lateinit var backtohome: LinearLayout

    //SalesView
    private lateinit var linearpayatcounter: LinearLayout
    /**
     * These containers hold the mode grids under each Sales option. setVisibility shows one only
     * while its option name is in paymentSalesList, so unchecking "Payment Gateway" hides the
     * gateway grid.
     */
    private lateinit var linearpaymentgateway: LinearLayout
    private lateinit var linearpaymentdevice: LinearLayout
    /**
     * Each grid is emptied with removeAllViews and refilled in its builder's callback, so it only
     * ever shows the latest server list.
     */
    private lateinit var paymentdetailsgrid: GridLayout
    private lateinit var payasCountergrid: GridLayout
    private lateinit var paymentGatewaygrid: GridLayout
    private lateinit var paymentDevicegrid: GridLayout
    /**
     * Shown by getPaymentFlow only when the flow list has a Sales flow other than "Kiosk Sales".
     */
    private lateinit var salesoverall: LinearLayout

    //Kisosk view
    private lateinit var linearpayatcounterkos: LinearLayout
    /**
     * Kiosk counterparts of the Sales containers; setVisibilitykios checks paymentKioskList
     * instead of paymentSalesList.
     */
    private lateinit var linearpaymentgatewaykos: LinearLayout
    private lateinit var linearpaymentdevicekos: LinearLayout
    private lateinit var paymentdetailsgridkos: GridLayout
    private lateinit var payasCountergridkos: GridLayout
    private lateinit var paymentGatewaygridkos: GridLayout
    private lateinit var paymentDevicegridkos: GridLayout
    /**
     * Shown by getPaymentFlow only when some flow name contains "Kiosk Sales".
     */
    private lateinit var kioskoverall: LinearLayout

    // Radio
    private lateinit var linearradio: LinearLayout
    /**
     * RadioButtons are added straight to this GridLayout with no RadioGroup, so the single choice
     * is enforced by hand in getradiocheckdata's listener.
     */
    private lateinit var radiocheckgrid: GridLayout

    /**
     * Set by getPaymentFlow and sent as FlowId and FlowName in each PaymentDetails entry. A flow
     * the server did not return leaves the name empty and the id null.
     */
    private var salesConfigName: String? = null
    private var salesConfigID: Int? = null
    private var kioskConfigName: String? = null
    private var kioskConfigID: Int? = null

    //Sales
    private var originalresponse: List<PaymentOptionResponse> = mutableListOf()
    /**
     * "Y" once the user has toggled the Sales counter UPI box while it was enabled.
     * getautocheckSales then stops clearing that box automatically.
     */
    private var upicheck: String = "N"
    /**
     * Starts as "N" and is set back to "N" when UPI is locked on. getautocheckSales only clears
     * counter UPI while this and upicheck are both "N".
     */
    private var upicheckGet: String = "N"
    /**
     * The "Payment Option" list. Both getPaymentOptionSales and getradiocheckdata write it from
     * the same query, and their listeners look up the tapped box's id here.
     */
    private var originaldatasales: List<ResponseUPIMode> = mutableListOf()
    private var originaldataflow: List<ResponseUPIMode> = mutableListOf()
    /**
     * The latest server lists behind the counter, gateway and device grids. Listeners and rule
     * methods look entries up here by id or name to build the map value.
     */
    private var payascountsales: List<ResponseUPIMode> = mutableListOf()
    private var paymentgatewaySales: List<CCAvenueMainRes> = mutableListOf()
    private var paymentDevicesales: List<ResponseUPIMode> = mutableListOf()
    /**
     * Options chosen for Sales, keyed by option name. "Pay at the counter" is added automatically
     * when its box is built, and submit turns each entry into one OptionDetails object.
     */
    private var paymentSalesList: MutableMap<String, TemplatePaymentDetails> = hashMapOf()
    /**
     * Modes chosen under each Sales option, keyed by mode name, or by method name for the gateway.
     * The gateway and device maps are cleared whenever their option leaves paymentSalesList.
     */
    private var paymentcounterSalesList: MutableMap<String, TemplatePaymentDetails> = hashMapOf()
    private var paymentgatewaySalesList: MutableMap<String, TemplatePaymentDetails> = hashMapOf()
    private var paymentdevicesalesList: MutableMap<String, TemplatePaymentDetails> = hashMapOf()
    /**
     * Checkbox lookups for the Sales option, counter, gateway and device grids, in that order.
     * They are never cleared; a rebuild replaces a name's entry with the new box, so a name no
     * longer returned keeps pointing at a detached box.
     */
    private val checkBoxMapSales: MutableMap<String, CheckBox> = mutableMapOf()
    private val checkBoxMapSales1: MutableMap<String, CheckBox> = mutableMapOf()
    private val checkBoxMapSales2: MutableMap<String, CheckBox> = mutableMapOf()
    private val checkBoxMapSales3: MutableMap<String, CheckBox> = mutableMapOf()
    /**
     * Every RadioButton built by getradiocheckdata. It is never cleared, and the listener walks it
     * to uncheck all but the tapped button.
     */
    private val radioButtons: MutableList<RadioButton> = mutableListOf()


    //Kiosk
    private var paymentKioskList: MutableMap<String, TemplatePaymentDetails> = hashMapOf()
    private var paymentcounterKioskList: MutableMap<String, TemplatePaymentDetails> = hashMapOf()
    private var paymentgatewayKioskList: MutableMap<String, TemplatePaymentDetails> = hashMapOf()
    private var paymentdeviceKioskList: MutableMap<String, TemplatePaymentDetails> = hashMapOf()
    private val checkBoxMapkiosk: MutableMap<String, CheckBox> = mutableMapOf()
    private val checkBoxMapkiosk1: MutableMap<String, CheckBox> = mutableMapOf()
    private val checkBoxMapkiosk2: MutableMap<String, CheckBox> = mutableMapOf()
    private val checkBoxMapkiosk3: MutableMap<String, CheckBox> = mutableMapOf()
    /**
     * Kiosk counterparts of upicheck and upicheckGet, read by getautocheckKiosk in the same way.
     */
    private var upicheckkiosk: String = "N";
    private var upicheckGetkiosk: String = "N";
    /**
     * Set to "Y" or "N" together with the radio row's visibility in getautocheckKiosk.
     */
    private var defaultkiosk: String = "N";
    /**
     * "PG", "PD" or empty, sent as KioskDefaultOption. It is seeded from the saved setup, reset by
     * getautocheckKiosk when no gateway/device pair matches, and changed by the radio listener.
     */
    private var radiocheck: String = "";
    private var originaldatakiosk: List<ResponseUPIMode> = mutableListOf()
    private var payascountkiosk: List<ResponseUPIMode> = mutableListOf()
    private var paymentgatewaykiosk: List<CCAvenueMainRes> = mutableListOf()
    private var paymentDevicekiosk: List<ResponseUPIMode> = mutableListOf()
    /**
     * Feature add-on names from getUAMFeatAddon. "Payment Gateway" and "Payment Device" unlock
     * those options and the counter Card mode, and "Kiosk Sales" lets the kiosk flow be sent.
     */
    val featureAddonNames: MutableList<String> = mutableListOf()
    /**
     * Each of these holds only the box most recently built for its grid. That is why the listeners
     * read the name and id from buttonView and not from the field.
     */
    private lateinit var checkBoxSales: CheckBox
    private lateinit var checkBoxcounter: CheckBox
    private lateinit var checkBoxDevice: CheckBox
    private lateinit var checkBoxGateway: CheckBox
    private lateinit var checkBoxkos: CheckBox
    private lateinit var checkBoxcounterkos: CheckBox
    private lateinit var checkBoxDevicekos: CheckBox
    private lateinit var checkBoxGatewaykos: CheckBox
    private lateinit var radiobtn: RadioButton
    /**
     * The "key_name" extra; "Advance Pro" sends back and home to DashBoardScreenNewMobile, and
     * anything else goes to DashBoardReport.
     */
    var value = ""
    /**
     * getPrefAndIntent must run before the requests because they send appId, compId, branchId and
     * userId. initView must run before any callback or click touches the lateinit views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment_option_new)
        getPrefAndIntent()
        // Read once; the grid builders compare it when each response arrives.
        width = ScreenUtils.getDeviceType(applicationContext)
        CommonConstatnts.CrashHandler(this)
        initView()
        // Sets the flow ids and names that submit sends and shows or hides the two sections.
        // Nothing else waits for it, so a submit before it returns sends null FlowId values.
        getPaymentFlow()
        // featureAddonNames stays empty until this call returns. A grid built before that hides
        // the Gateway and Device options and the Card mode until the option and counter grids
        // are rebuilt when the add-ons arrive.
        getUAMFeatAddon()
        // Loads any saved setup and fills the selection maps before rebuilding the grids, so the
        // boxes come up checked.
        getSalesandkioskPayment()
        // getStringExtra returns null when the extra is absent, and null.toString() yields the
        // text "null", which falls to the DashBoardReport branch.
        value = intent.getStringExtra("key_name").toString()

        // Starts the dashboard chosen by value without finishing this screen.
        backtohome.setOnClickListener {
            val intent = if (value == "Advance Pro") {
                Intent(this, DashBoardScreenNewMobile::class.java)
            } else {
                Intent(this, DashBoardReport::class.java)
            }
            startActivity(intent)
        }

        // Only the six mode maps are tested, not the option maps. For example, with only the
        // auto-added "Pay at the counter" option and no mode ticked, the alert shows and nothing
        // is sent.
        submitButton.setOnClickListener {
            if (originalresponse.isNullOrEmpty()) {
                if (paymentcounterSalesList.isEmpty() && paymentcounterKioskList.isEmpty() && paymentgatewaySalesList.isEmpty() && paymentgatewayKioskList.isEmpty() && paymentdevicesalesList.isEmpty() && paymentdeviceKioskList.isEmpty()) {
                    showAlert("Please select any one of the Option")
                } else {
                    paymentOptionPost()
                }
            } else {
                if (paymentcounterSalesList.isEmpty() && paymentcounterKioskList.isEmpty() && paymentgatewaySalesList.isEmpty() && paymentgatewayKioskList.isEmpty() && paymentdevicesalesList.isEmpty() && paymentdeviceKioskList.isEmpty()) {
                    showAlert("Please select any one of the Option")
                } else {
                    paymentOptionUpdate()
                }
            }
        }
    }

    /**
     * Fetches the user's feature add-ons for this app, collects their names into
     * featureAddonNames, then rebuilds the grids whose contents depend on those names. On an error
     * code or failure, it only logs, and the names stay empty.
     */
    private fun getUAMFeatAddon() {
        val apiClient = APIClientCommonNew.getapiClient(this@PaymentOptionActivityNew)
        val apiInterface = apiClient.getapiInterface()
        apiInterface.fetchUAMFeatAddon(userId, appId)
            .enqueue(object : Callback<UAMFeatureAddomMainGet> {
                override fun onResponse(
                    call: Call<UAMFeatureAddomMainGet>,
                    response: Response<UAMFeatureAddomMainGet>
                ) {
                    if (response.isSuccessful) {
                        Log.d("getUAMFeatAddon", "onResponse: " + response.raw())
                        val UAMMainrespnse = response.body()
                        if (UAMMainrespnse != null) {
                            // Walks data, then featAddonHdr, then featureDtls, skipping null
                            // levels. Names are appended, so a name listed under two headers
                            // appears twice, and a null name becomes the text "null".
                            UAMMainrespnse.data?.forEach { response ->
                                response?.featAddonHdr?.forEach { header ->
                                    header?.featureDtls?.let { featureDtls ->
                                        if (featureDtls.isNotEmpty()) {
                                            featureDtls.forEach { detail: UAMFeatureDtl ->
                                                featureAddonNames.add(detail.featureAddonName.toString())
                                            }
                                        } else {
                                            // Handle the case where FeatureDtls is empty
                                            Log.d("DataCheck", "FeatureDtls is either null or empty.")
                                        }
                                    }

                                }
                            }
                            // Log each feature addon name in the list
                            featureAddonNames.forEach { name ->
                                Log.d("FeatureAddonNamepayment", name)
                            }
                            // Only the option and counter grids filter entries by add-on, so these
                            // four are rebuilt. Each rebuild re-checks from the selection maps, so
                            // choices made earlier survive.
                            getPaymentOptionSales()
                            getpayatCounterSales()
                            getPaymentOptionKiosk()
                            getpayatCounterKiosk()
                        }

                    } else {
                        // Handle error
                        Log.e("ErrorResponse", "Response code: ${response.code()}")
                    }
                }

                override fun onFailure(call: Call<UAMFeatureAddomMainGet>, t: Throwable) {
                    // Handle failure
                    Log.e("FailureType", "Error occurred: ${t.localizedMessage}")
                }

            })
    }

    /**
     * Builds the create body: ids, up to two PaymentDetails entries (Sales, then Kiosk), the kiosk
     * default and CreatedBy. It posts the body as one string, and on success it opens a fresh copy
     * of this screen.
     */
    private fun paymentOptionPost() {
        val json = JSONObject()
        val paymentDetailsArray = JSONArray()

        try {
            json.put("AppId", appId)
            json.put("CompId", compId)
            json.put("BranchId", branchId)

            val paymentDetails = JSONObject()
            val paymentDetailsKiosk = JSONObject()

            // Process Sales options if any
            if (paymentgatewaySalesList.isNotEmpty() || paymentdevicesalesList.isNotEmpty() || paymentcounterSalesList.isNotEmpty()) {
                // "N" leaves out the update-only fields (PayOpt, CardType, MethodDetails,
                // ActiveStatus) from each mode object.
                val salesOptions = processPaymentOptions(
                    paymentSalesList,
                    paymentgatewaySalesList,
                    paymentdevicesalesList,
                    paymentcounterSalesList, "N"
                )
                paymentDetails.put("FlowId", salesConfigID)
                paymentDetails.put("FlowName", salesConfigName)
                paymentDetails.put("OptionDetails", salesOptions)
                paymentDetailsArray.put(paymentDetails)
            }
            // Without the "Kiosk Sales" add-on, kiosk choices are never sent, even if the kiosk
            // section is visible.
            if (featureAddonNames.contains("Kiosk Sales")) {
                // Process Kiosk options if any
                if (paymentgatewayKioskList.isNotEmpty() || paymentdeviceKioskList.isNotEmpty() || paymentcounterKioskList.isNotEmpty()) {
                    val kioskOptions = processPaymentOptions(
                        paymentKioskList,
                        paymentgatewayKioskList,
                        paymentdeviceKioskList,
                        paymentcounterKioskList, "N"
                    )
                    paymentDetailsKiosk.put(
                        "FlowId",
                        kioskConfigID
                    )
                    paymentDetailsKiosk.put("FlowName", kioskConfigName)
                    paymentDetailsKiosk.put("OptionDetails", kioskOptions)
                    paymentDetailsArray.put(paymentDetailsKiosk)
                }
            }
            json.put("PaymentDetails", paymentDetailsArray)
            // radiocheck is empty unless getautocheckKiosk found a matching gateway/device pair.
            json.put("KioskDefaultOption", radiocheck)
            json.put("CreatedBy", userId)
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
        Log.d("PostPayment", "paymentOptionpost: $json")
        // Logs the body in chunks because one Logcat message is cut off at about 4 KB.
        logLargeJson(json.toString(), "UPostPaymentlong")

        val api = APIClientNew.getapiClient()
        // The body goes out as a JSON string and not as a typed object.
        val call: Call<CommonData> = api.getapiInterface().PaymentOptionPost(json.toString())
        call.enqueue(object : Callback<CommonData> {
            override fun onResponse(call: Call<CommonData>, response: Response<CommonData>) {
                if (response.isSuccessful) {
                    Toast.makeText(this@PaymentOptionActivityNew, response.body()!!.response, Toast.LENGTH_SHORT).show()
                    // Starts a new instance of this screen so the grids reload from the saved
                    // setup. This instance is not finished and stays below it.
                    startActivity(Intent(this@PaymentOptionActivityNew, PaymentOptionActivityNew::class.java))
                } else {
                    Toast.makeText(this@PaymentOptionActivityNew, "Response is Not Successful", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<CommonData>, t: Throwable) {
                Toast.makeText(this@PaymentOptionActivityNew, "Response is On Failure", Toast.LENGTH_SHORT).show()
                Log.e("paymentOptions", "Failed to make API call", t)
            }
        })
    }

    /**
     * Same body as paymentOptionPost except for two things: it passes "Y" so each mode carries its
     * status and gateway details, and it sends UpdatedBy instead of CreatedBy.
     */
    private fun paymentOptionUpdate() {
        val json = JSONObject()
        val paymentDetailsArray = JSONArray()

        try {
            json.put("AppId", appId)
            json.put("CompId", compId)
            json.put("BranchId", branchId)

            val paymentDetails = JSONObject()
            val paymentDetailsKiosk = JSONObject()

            // Process Sales options if any
            if (paymentgatewaySalesList.isNotEmpty() || paymentdevicesalesList.isNotEmpty() || paymentcounterSalesList.isNotEmpty()) {
                // "Y" makes processPaymentOptions add ActiveStatus to every mode, and PayOpt,
                // CardType and MethodDetails to gateway modes.
                val salesOptions = processPaymentOptions(
                    paymentSalesList,
                    paymentgatewaySalesList,
                    paymentdevicesalesList,
                    paymentcounterSalesList, "Y"
                )
                paymentDetails.put("FlowId", salesConfigID)
                paymentDetails.put("FlowName", salesConfigName)
                paymentDetails.put("OptionDetails", salesOptions)
                paymentDetailsArray.put(paymentDetails)
            }
            if (featureAddonNames.contains("Kiosk Sales")) {
                // Process Kiosk options if any
                if (paymentgatewayKioskList.isNotEmpty() || paymentdeviceKioskList.isNotEmpty() || paymentcounterKioskList.isNotEmpty()) {
                    val kioskOptions = processPaymentOptions(
                        paymentKioskList,
                        paymentgatewayKioskList,
                        paymentdeviceKioskList,
                        paymentcounterKioskList, "Y"
                    )
                    // kioskConfigID is null if getPaymentFlow found no kiosk flow or has not
                    // returned yet.
                    paymentDetailsKiosk.put("FlowId", kioskConfigID)
                    paymentDetailsKiosk.put("FlowName", kioskConfigName)
                    paymentDetailsKiosk.put("OptionDetails", kioskOptions)
                    paymentDetailsArray.put(paymentDetailsKiosk)
                }
            }

            json.put("PaymentDetails", paymentDetailsArray)
            json.put("KioskDefaultOption", radiocheck)
            // There is no CreatedBy here; the update carries only UpdatedBy.
            json.put("UpdatedBy", userId)
        } catch (e: Exception) {
            throw RuntimeException(e)
        }

        Log.d("UpdatePayment", "paymentOptionUpdate:" + json)
        logLargeJson(json.toString(), "UpdatePaymentlong")

        val api = APIClientNew.getapiClient()
        val call: Call<CommonData> = api.getapiInterface().PaymentOptionUpdate(json.toString())
        call.enqueue(object : Callback<CommonData> {
            override fun onResponse(call: Call<CommonData>, response: Response<CommonData>) {
                if (response.isSuccessful) {
                    Toast.makeText(this@PaymentOptionActivityNew, response.body()!!.response, Toast.LENGTH_SHORT).show()
                    startActivity(Intent(this@PaymentOptionActivityNew, PaymentOptionActivityNew::class.java))
                } else {
                    Toast.makeText(this@PaymentOptionActivityNew, "Response is Not Successful", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<CommonData>, t: Throwable) {
                Toast.makeText(this@PaymentOptionActivityNew, "Response is On Failure", Toast.LENGTH_SHORT).show()
                Log.e("paymentOptions", "Failed to make API call", t)
            }
        })
    }

    /**
     * Splits the text into pieces of at most 4000 characters under the given tag. For example, a
     * 9500-character body logs as 0–4000, 4000–8000 and 8000–9500; coerceAtMost keeps the last end
     * inside the string, and an empty string logs nothing.
     */
    private fun logLargeJson(json: String, Payment: String) {
        val maxLogSize = 4000 // Set your desired maximum log size
        for (i in 0 until json.length step maxLogSize) {
            val end = (i + maxLogSize).coerceAtMost(json.length)
            Log.d(Payment, json.substring(i, end))
        }
    }


    /**
     * Turns one flow's selected options into the OptionDetails array. Each option in paymentList
     * becomes an object with its id and name, and the three known option names also get a
     * ModeDetails array built from every entry of their mode map. updatestatus "Y" adds the extra
     * fields the update call sends.
     */
    private fun processPaymentOptions(
        paymentList: Map<String, TemplatePaymentDetails>,
        paymentGatewayList: Map<String, TemplatePaymentDetails>,
        paymentDeviceList: Map<String, TemplatePaymentDetails>,
        paymentCounterList: Map<String, TemplatePaymentDetails>,
        updatestatus: String
    ): JSONArray {

        val optionDetailsArray = JSONArray()

        // Iterate over each payment option
        for ((_, detail) in paymentList) {
            // Each option is matched by name, ignoring case, so the mode maps are attached only
            // under options whose names equal these three strings.
            val optionObject = JSONObject()

            optionObject.put("OptionId", detail.configId)
            optionObject.put("OptionName", detail.configName)

            // Handle the respective modes (Payment Gateway, Payment Device, Pay at Counter)
            if (detail.configName.equals("Payment Gateway", ignoreCase = true)) {
                // The gateway modes use the entry's methodId and methodName for ModeId and
                // ModeName, while the device and counter branches use configId and configName.
                val modeDetailsArray = JSONArray()

                // Add all entries from paymentGatewayList to the ModeDetails array
                for ((_, gatewayDetail) in paymentGatewayList) {
                    val modeDetailObject = JSONObject()
                    modeDetailObject.put("ModeId", gatewayDetail.methodId)
                    modeDetailObject.put("ModeName", gatewayDetail.methodName)
                    // Update-only fields. MethodDetails repeats the mode's methodId in every card
                    // row, with that card's name, acceptance value and status.
                    if (updatestatus == "Y") {
                        modeDetailObject.put("PayOpt", gatewayDetail.payOpt)
                        modeDetailObject.put("CardType", gatewayDetail.cardType)
                        val methodDetailsArray = JSONArray()
                        gatewayDetail.details?.forEach { detail ->
                            val methodDetailObject = JSONObject()
                            methodDetailObject.put("MethodId", gatewayDetail.methodId)
                            methodDetailObject.put("CardName", detail.cardName)
                            methodDetailObject.put("DataAcceptedAt", detail.dataAcceptedAt)
                            methodDetailObject.put("Status", detail.status)
                            methodDetailsArray.put(methodDetailObject)
                        }
                        modeDetailObject.put("MethodDetails", methodDetailsArray)
                        modeDetailObject.put("ActiveStatus", gatewayDetail.activeStatus)
                    }
                    modeDetailsArray.put(modeDetailObject)
                }
                optionObject.put("ModeDetails", modeDetailsArray)

            } else if (detail.configName.equals("Payment Device", ignoreCase = true)) {
                // Device modes carry only id, name and, for an update, ActiveStatus.
                val modeDetailsArray = JSONArray()

                // Add all entries from paymentDeviceList to the ModeDetails array
                for ((_, deviceDetail) in paymentDeviceList) {
                    val modeDetailObject = JSONObject()
                    modeDetailObject.put("ModeId", deviceDetail.configId)
                    modeDetailObject.put("ModeName", deviceDetail.configName)
                    if (updatestatus == "Y") {
                        modeDetailObject.put("ActiveStatus", deviceDetail.activeStatus)
                    }
                    modeDetailsArray.put(modeDetailObject)
                }
                optionObject.put("ModeDetails", modeDetailsArray)

            } else if (detail.configName.equals("Pay at the counter", ignoreCase = true)) {
                // Counter modes carry the same three fields as device modes.
                val modeDetailsArray = JSONArray()

                // Add all entries from paymentCounterList to the ModeDetails array
                for ((_, counterDetail) in paymentCounterList) {
                    val modeDetailObject = JSONObject()
                    modeDetailObject.put("ModeId", counterDetail.configId)
                    modeDetailObject.put("ModeName", counterDetail.configName)
                    if (updatestatus == "Y") {
                        modeDetailObject.put("ActiveStatus", counterDetail.activeStatus)
                    }
                    modeDetailsArray.put(modeDetailObject)
                }
                optionObject.put("ModeDetails", modeDetailsArray)
            }

            // An option whose name matches none of the three strings is still sent, with only
            // OptionId and OptionName.
            optionDetailsArray.put(optionObject)
        }

        return optionDetailsArray
    }

    /**
     * Asks for the "Payment Flow" list to learn the Sales and Kiosk Sales flow ids and names and
     * to show or hide each section. A failure leaves both sections as the layout had them and the
     * ids null.
     */
    private fun getPaymentFlow() {
        val api = APIClientNew.getapiClient()
        val call: Call<MainUPIMode> = api.getapiInterface().getPaymentType("Payment Flow")

        call.enqueue(object :
            Callback<MainUPIMode> {
            override fun onResponse(call: Call<MainUPIMode>, response: Response<MainUPIMode>) {
                if (response.isSuccessful) {
                    originaldataflow = response.body()?.data ?: emptyList()
                    Log.d("getpaymentflowcheck", "onResponse: " + response.raw())
                    // The matches are substring matches, so "Kiosk Sales" also matches "Sales".
                    // salesfind is the first flow whose name contains "Sales" but not
                    // "Kiosk Sales", in server order.
                    val kiosksales = originaldataflow.any { it.configName.contains("Kiosk Sales", true) }
                    val salesfind = originaldataflow.firstOrNull { it.configName.contains("Sales", true) && !it.configName.contains("Kiosk Sales", true) }
                    val sales = salesfind != null
                    val kiosksalesfind = originaldataflow.firstOrNull { it.configName.contains("Kiosk Sales", true) }
                    // A flow that is missing, including with an empty response body, leaves its
                    // name empty and its id null.
                    salesConfigName = salesfind?.configName ?: ""
                    salesConfigID = salesfind?.configId
                    kioskConfigName = kiosksalesfind?.configName ?: ""
                    kioskConfigID = kiosksalesfind?.configId
                    // For example, flows ["Sales", "Kiosk Sales"] show both sections. Flows
                    // ["Kiosk Sales"] show only the kiosk section, because the Sales match
                    // excludes names that contain "Kiosk Sales".
                    salesoverall.visibility = if (sales) View.VISIBLE else View.GONE
                    kioskoverall.visibility =if (kiosksales) View.VISIBLE else View.GONE

                } else {
                    Toast.makeText(this@PaymentOptionActivityNew, "Response is Not Successful", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<MainUPIMode>, t: Throwable) {
                Toast.makeText(this@PaymentOptionActivityNew, "Response is On Failure", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Loads the saved setup for this company, branch and app. It seeds radiocheck and the
     * selection maps from the saved setup, then rebuilds the grids. Empty results and failures
     * still build every grid, so the screen is usable either way.
     */
    private fun getSalesandkioskPayment() {
        // The loader is dismissed in both callbacks before any other work, including on failure.
        NetworkConnection.showLoader(this as Activity)

        val api = APIClientNew.getapiClient()
        val call: Call<PaymentOptionMain> = api.getapiInterface().GetPaymentOptionname(compId, branchId, appId)

        call.enqueue(object : Callback<PaymentOptionMain> {
            override fun onResponse(call: Call<PaymentOptionMain>, response: Response<PaymentOptionMain>) {
                NetworkConnection.progressDialog.dismiss()

                if (response.isSuccessful) {
                    Log.d("getsalesandkiosk", "onResponse: " + response.raw())
                    // This list's emptiness is what submit uses to choose between create and
                    // update.
                    originalresponse = response.body()?.data?.toMutableList() ?: mutableListOf()

                    if (originalresponse.isNotEmpty()) {
                        // Every record runs the steps below; with several records, the last one's
                        // kioskDefaultOption is left in radiocheck.
                        originalresponse.forEach { response ->
                            radiocheck = response.kioskDefaultOption ?: ""
                            getradiocheckdata()

                            val paymentDetails = response.paymentDetails
                            if (paymentDetails.isNotEmpty()) {
                                // Fills the maps from the saved flows and triggers the grid
                                // rebuilds that follow from them.
                                processPaymentDetails(paymentDetails)
                            } else {
                                // A record with no flows still needs all eight grids, built from
                                // whatever the maps already hold.
                                getPaymentOptionSales()
                                getpayatCounterSales()
                                getPaymentGatewaysales()
                                getpaymentDevicesales()
                                getPaymentOptionKiosk()
                                getpayatCounterKiosk()
                                getPaymentGatewayKiosk()
                                getpaymentDeviceKiosk()
                            }
                        }
                    } else {
                        // An empty list means no saved setup; the grids are built unchecked apart
                        // from the automatic "Pay at the counter".
                        handleEmptyResponse()
                    }

                } else {
                    // An error code also builds empty grids. originalresponse stays empty, so a
                    // later submit creates a setup.
                    handleEmptyResponse()
                    Toast.makeText(this@PaymentOptionActivityNew, "Response is Not Successful", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<PaymentOptionMain>, t: Throwable) {
                NetworkConnection.progressDialog.dismiss()
                // Same fallback on a network failure: grids from the current maps, and submit
                // creates.
                handleEmptyResponse()
                Toast.makeText(this@PaymentOptionActivityNew, "Response is On Failure", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Routes each saved flow by exact name, ignoring case. Every flow that is not "Sales" rebuilds
     * the Sales grids, and every flow that is not "Kiosk Sales" rebuilds the kiosk grids. For
     * example, [Sales, Kiosk Sales] fills both maps and rebuilds each flow's grids more than once;
     * the rebuilds re-check from the maps, so the result is the same.
     */
    private fun processPaymentDetails(paymentDetails: List<PaymentDetail>?) {
        paymentDetails?.forEach { paymentDetail ->
            if (paymentDetail.flowName.equals("Sales", ignoreCase = true)) {
                processOptions(paymentDetail, paymentSalesList, "Y")
            } else {
                getPaymentOptionSales()
                getpayatCounterSales()
                getPaymentGatewaysales()
                getpaymentDevicesales()
            }

            if (paymentDetail.flowName.equals("Kiosk Sales", ignoreCase = true)) {
                processOptions(paymentDetail, paymentKioskList, "N")
            } else {
                getPaymentOptionKiosk()
                getpayatCounterKiosk()
                getPaymentGatewayKiosk()
                getpaymentDeviceKiosk()
            }
        }
    }

    /**
     * flowcheck picks the flow here: "Y" fills Sales maps and "N" fills kiosk maps. This is not
     * the updatestatus flag of processPaymentOptions. Each saved option goes into paymentList, its
     * modes go through processModes, and then the option grid is rebuilt so its boxes come up
     * checked.
     */
    private fun processOptions(paymentDetail: PaymentDetail, paymentList: MutableMap<String, TemplatePaymentDetails>, flowcheck: String) {
        if (flowcheck == "Y") {
            if (paymentDetail.optionDetails.isNotEmpty()) {
                paymentDetail.optionDetails?.forEach { optionDetail ->
                    if (optionDetail != null) {
                        // The first entry for an option name wins; a repeated name keeps its
                        // earlier id and status.
                        if (!paymentList.containsKey(optionDetail.optionName)) {
                            paymentList[optionDetail.optionName] = TemplatePaymentDetails(
                                configId = optionDetail.optionId,
                                configName = optionDetail.optionName,
                                activeStatus = optionDetail.activeStatus
                            )
                        }
                        // The option name is passed along so processModes can tell which mode map
                        // this option's modes belong to.
                        processModes(optionDetail, optionDetail.optionName, flowcheck)
                    }
                }
                // Rebuilt after the loop so the map is complete before the grid re-checks from it.
                getPaymentOptionSales()
            } else {
                // A saved flow with no options still gets all four of its grids.
                getPaymentOptionSales()
                getpayatCounterSales()
                getPaymentGatewaysales()
                getpaymentDevicesales()
            }
        } else if (flowcheck == "N") {
            if (paymentDetail.optionDetails.isNotEmpty()) {
                paymentDetail.optionDetails?.forEach { optionDetail ->
                    if (optionDetail != null) {
                        if (!paymentList.containsKey(optionDetail.optionName)) {
                            paymentList[optionDetail.optionName] = TemplatePaymentDetails(
                                configId = optionDetail.optionId,
                                configName = optionDetail.optionName,
                                activeStatus = optionDetail.activeStatus
                            )
                        }
                        processModes(optionDetail, optionDetail.optionName, flowcheck)
                    }
                }
                // Kiosk counterpart of the option grid rebuild above.
                getPaymentOptionKiosk()
            } else {
                getPaymentOptionKiosk()
                getpayatCounterKiosk()
                getPaymentGatewayKiosk()
                getpaymentDeviceKiosk()
            }
        }
    }

    /**
     * For each non-null mode of one saved option, stores the mode in the map that matches the
     * option name. It also rebuilds the grids of the other two categories. For example, a "Payment
     * Device" option with two modes stores both in the device map and rebuilds the counter and
     * gateway grids twice each.
     */
    private fun processModes(optionDetail: PaymentOptionDetail, optionName: String, flowcheck: String) {
        optionDetail.modeDetails?.forEach { mode ->
            if (mode != null) {
                // Sales branch; the kiosk branch below is the same with the kiosk maps and
                // builders.
                if (flowcheck == "Y") {
                    if (optionName.equals("Pay at the counter", ignoreCase = true)) {
                        if (optionDetail.modeDetails.isNullOrEmpty()) {
                            getpayatCounterSales()
                        } else {
                            processPayAtCounter(mode, flowcheck)
                        }
                    } else {
                        getpayatCounterSales()
                    }

                    if (optionName.equals("Payment Gateway", ignoreCase = true)) {
                        if (optionDetail.modeDetails.isNullOrEmpty()) {
                            getPaymentGatewaysales()
                        } else {
                            processPaymentGateway(mode, flowcheck)
                        }
                    } else {
                        getPaymentGatewaysales()
                    }

                    if (optionName.equals("Payment Device", ignoreCase = true)) {
                        if (optionDetail.modeDetails.isNullOrEmpty()) {
                            getpaymentDevicesales()
                        } else {
                            processPaymentDevice(mode, flowcheck)
                        }
                    } else {
                        getpaymentDevicesales()
                    }
                } else if (flowcheck == "N") {
                    if (optionName.equals("Pay at the counter", ignoreCase = true)) {
                        if (optionDetail.modeDetails.isNullOrEmpty()) {
                            getpayatCounterKiosk()
                        } else {
                            processPayAtCounter(mode, flowcheck)
                        }
                    } else {
                        getpayatCounterKiosk()
                    }

                    if (optionName.equals("Payment Gateway", ignoreCase = true)) {
                        if (optionDetail.modeDetails.isNullOrEmpty()) {
                            getPaymentGatewayKiosk()
                        } else {
                            processPaymentGateway(mode, flowcheck)
                        }
                    } else {
                        getPaymentGatewayKiosk()
                    }

                    if (optionName.equals("Payment Device", ignoreCase = true)) {
                        if (optionDetail.modeDetails.isNullOrEmpty()) {
                            getpaymentDeviceKiosk()
                        } else {
                            processPaymentDevice(mode, flowcheck)
                        }
                    } else {
                        getpaymentDeviceKiosk()
                    }
                }
            }
        }
    }

    /**
     * Adds a saved counter mode to the flow's counter map under its mode name and rebuilds that
     * grid. A name already present is ignored and causes no rebuild.
     */
    private fun processPayAtCounter(mode: PaymentModeDetail, flowcheck: String) {
        if (flowcheck == "Y") {
            Log.d("paymentmodeid", "processPayAtCounter: ${mode.modeName}     ${mode.paymentOptionId}")
            if (!paymentcounterSalesList.containsKey(mode.modeName)) {
                paymentcounterSalesList[mode.modeName] = TemplatePaymentDetails(
                    configId = mode.modeId,
                    configName = mode.modeName,
                    activeStatus = mode.activeStatus,
                    type = "pay at counter"
                )
                getpayatCounterSales()
            }
        } else if (flowcheck == "N") {
            // The kiosk branch logs paymentModeId and paymentOptionId but stores modeId, as the
            // Sales branch does.
            val paymentModeId = mode.paymentModeId
            val paymentoptionId = mode.paymentOptionId
            Log.d("paymentmodeidkios", "processPayAtCounter: $paymentModeId     $paymentoptionId")
            if (!paymentcounterKioskList.containsKey(mode.modeName)) {
                paymentcounterKioskList[mode.modeName] = TemplatePaymentDetails(
                    configId = mode.modeId,
                    configName = mode.modeName,
                    activeStatus = mode.activeStatus,
                    type = "pay at counter"
                )
                getpayatCounterKiosk()
            }
        }
    }

    /**
     * Stores a saved gateway mode under its mode name, together with its card rows. Null card
     * names, acceptance values and statuses become empty text, and a null card list becomes empty.
     * Then it rebuilds the gateway grid; a name already present is skipped.
     */
    private fun processPaymentGateway(mode: PaymentModeDetail, flowcheck: String) {
        if (flowcheck == "Y") {
            if (!paymentgatewaySalesList.containsKey(mode.modeName)) {
                val combinedDetailsList = mode.methodDetails?.map { detail ->
                    TemplatePaymentDetails(
                        cardName = detail.cardName ?: "",
                        dataAcceptedAt = detail.dataAcceptedAt?.toString() ?: "",
                        status = detail.status?.toString() ?: "",
                        noDelayRequired = "",
                        paymentExecDailyId = "",
                        lastPaymentExecDate = "",
                        nxtPaymentExecDate = "",
                        paymentSrvStatus = "",
                        srRemarks = ""
                    )
                } ?: emptyList()
                // The stored entry keeps the mode's payOpt and cardType so an update can send them
                // back.
                paymentgatewaySalesList[mode.modeName] = TemplatePaymentDetails(
                    configId = mode.modeId,
                    configName = mode.modeName,
                    activeStatus = mode.activeStatus,
                    payOpt = mode.payOpt,
                    cardType = mode.cardType,
                    details = combinedDetailsList,
                    type = "payment Gateway"
                )
                getPaymentGatewaysales()
            }
        } else if (flowcheck == "N") {
            // Kiosk counterpart of the Sales branch above, writing paymentgatewayKioskList.
            if (!paymentgatewayKioskList.containsKey(mode.modeName)) {
                val combinedDetailsList = mode.methodDetails?.map { detail ->
                    TemplatePaymentDetails(
                        cardName = detail.cardName ?: "",
                        dataAcceptedAt = detail.dataAcceptedAt?.toString() ?: "",
                        status = detail.status?.toString() ?: "",
                        noDelayRequired = "",
                        paymentExecDailyId = "",
                        lastPaymentExecDate = "",
                        nxtPaymentExecDate = "",
                        paymentSrvStatus = "",
                        srRemarks = ""
                    )
                } ?: emptyList()
                paymentgatewayKioskList[mode.modeName] = TemplatePaymentDetails(
                    configId = mode.modeId,
                    configName = mode.modeName,
                    activeStatus = mode.activeStatus,
                    payOpt = mode.payOpt,
                    cardType = mode.cardType,
                    details = combinedDetailsList,
                    type = "payment Gateway"
                )
                getPaymentGatewayKiosk()
            }
        }
    }

    /**
     * Stores a saved device mode under its mode name and rebuilds the device grid, skipping names
     * already present.
     */
    private fun processPaymentDevice(mode: PaymentModeDetail, flowcheck: String) {
        if (flowcheck == "Y") {
            if (!paymentdevicesalesList.containsKey(mode.modeName)) {
                paymentdevicesalesList[mode.modeName] = TemplatePaymentDetails(
                    configId = mode.modeId,
                    configName = mode.modeName,
                    activeStatus = mode.activeStatus,
                    type = "payment Device"
                )
                getpaymentDevicesales()
            }
        } else if (flowcheck == "N") {
            if (!paymentdeviceKioskList.containsKey(mode.modeName)) {
                paymentdeviceKioskList[mode.modeName] = TemplatePaymentDetails(
                    configId = mode.modeId,
                    configName = mode.modeName,
                    activeStatus = mode.activeStatus,
                    type = "payment Device"
                )
                getpaymentDeviceKiosk()
            }
        }
    }

    /**
     * Builds all eight grids and the kiosk radio row from whatever the maps hold. It is used when
     * no saved setup could be loaded.
     */
    private fun handleEmptyResponse() {
        getPaymentOptionSales()
        getpayatCounterSales()
        getPaymentGatewaysales()
        getpaymentDevicesales()
        getPaymentOptionKiosk()
        getpayatCounterKiosk()
        getPaymentGatewayKiosk()
        getpaymentDeviceKiosk()
        getradiocheckdata()
    }

    /**
     * Fetches the "Payment Option" list and redraws the Sales option grid. Gateway and device
     * entries are skipped unless their add-on is present. "Pay at the counter" is always selected
     * and locked, boxes in paymentSalesList are re-checked, and getautocheckSales runs so the mode
     * sections match.
     */
    private fun getPaymentOptionSales() {
        val api = APIClientNew.getapiClient()
        val call: Call<MainUPIMode> = api.getapiInterface().getPaymentType("Payment Option")
        call.enqueue(object :
            Callback<MainUPIMode> {
            override fun onResponse(call: Call<MainUPIMode>, response: Response<MainUPIMode>) {
                if (response.isSuccessful) {
                    // Clearing first keeps a repeated call from stacking a second set of boxes.
                    paymentdetailsgrid.removeAllViews()
                    originaldatasales = response.body()?.data ?: emptyList()
                    Log.d("paymentoptionId", "onResponse: " + response.raw())

                    for (paymetoptionref in originaldatasales) {

                        // Check by name "Payment Gateway" and "Payment Device"
                        if (paymetoptionref.configName.equals("Payment Gateway", ignoreCase = true)) {
                            // The box made inside this branch is replaced below; the branch only
                            // decides, through continue, whether the entry is left out. Without
                            // the add-on, the option cannot be chosen here.
                            val isCardAvailable = featureAddonNames.contains("Payment Gateway")
                            if (isCardAvailable) {
                                checkBoxSales = CheckBox(this@PaymentOptionActivityNew).apply {
                                    text = paymetoptionref.configName
                                    id = paymetoptionref.configId
                                    tag = paymetoptionref.configName
                                }
                            } else {
                                continue
                            }
                        }

                        if (paymetoptionref.configName.equals("Payment Device", ignoreCase = true)) {
                            val isCardAvailable = featureAddonNames.contains("Payment Device")
                            if (isCardAvailable) {
                                checkBoxSales = CheckBox(this@PaymentOptionActivityNew).apply {
                                    text = paymetoptionref.configName
                                    id = paymetoptionref.configId
                                    tag = paymetoptionref.configName
                                }
                            } else {
                                continue
                            }

                        }

                        // This is the box that is added to the grid and the map for every entry
                        // that was not skipped.
                        checkBoxSales = CheckBox(this@PaymentOptionActivityNew).apply {
                            text = paymetoptionref.configName
                            id = paymetoptionref.configId
                            tag = paymetoptionref.configName
                        }

                        val params = GridLayout.LayoutParams().apply {
                            width = GridLayout.LayoutParams.WRAP_CONTENT
                            height = GridLayout.LayoutParams.WRAP_CONTENT
                            setGravity(Gravity.FILL)
                        }

                        // One column on phones, so each option takes its own row.
                        if (width.equals("Mobile", ignoreCase = true)) {
                            paymentdetailsgrid.columnCount = 1
                        }
                        paymentdetailsgrid.addView(checkBoxSales, params)

                        // Add checkbox to the map
                        checkBoxMapSales[paymetoptionref.configName] = checkBoxSales

                        // Check by default for "Pay at the counter"
                        if (paymetoptionref.configName == "Pay at the counter") {
                            // An exact, case-sensitive name match. The option is stored if
                            // missing, and the box is checked and then disabled, so the user
                            // cannot untick it.
                            if (!paymentSalesList.containsKey(paymetoptionref.configName)) {
                                val temp = TemplatePaymentDetails(
                                    configId = paymetoptionref.configId,
                                    configName = paymetoptionref.configName,
                                    activeStatus = paymetoptionref.activeStatus
                                )
                                paymentSalesList[paymetoptionref.configName] = temp
                            }
                            checkBoxSales.apply {
                                isChecked = true
                                isEnabled = false
                                setTextColor(Color.BLACK)
                                textSize = 15f
                            }
                        }

                        // Restore checked state from paymentSalesList
                        for ((key, _) in paymentSalesList) {
                            // Runs inside the loop, so after each new box all boxes built so far
                            // are re-checked from paymentSalesList. Setting a box that is already
                            // checked does not call its listener.
                            val checkBoxsales = checkBoxMapSales[key.trim()]
                            if (checkBoxsales != null) {
                                checkBoxsales.isChecked = true
                            }
                        }

                        // Runs once per box, so the section visibility and the linked-grid rules
                        // stay right while the grid fills.
                        getautocheckSales()

                        // Attached after the restore above, so re-checking this new box does not
                        // call it.
                        checkBoxSales.setOnCheckedChangeListener { buttonView, isChecked ->
                            val name = buttonView.tag as String
                            val itemId = buttonView.id
                            Log.d("paymentsales", "onResponse: $name  $itemId")
                            // The tapped entry is found by the id given to the box, in the latest
                            // option list; the checked branch needs that entry.
                            val checkeddata = originaldatasales.firstOrNull { it.configId == itemId }

                            // Checking adds the option under its name if missing, and unchecking
                            // removes it.
                            if (isChecked) {
                                if (!paymentSalesList.containsKey(name)) {
                                    val temp = TemplatePaymentDetails(
                                        configId = checkeddata!!.configId,
                                        configName = checkeddata!!.configName,
                                        activeStatus = checkeddata.activeStatus
                                    )
                                    paymentSalesList[name] = temp
                                }
                            } else {
                                Log.d("paymentsales", "Removed item with ID: $name ${paymentSalesList.size} ")
                                if (paymentSalesList.containsKey(name)) {
                                    paymentSalesList.remove(name)
                                    Log.d("paymentsales", "Removed item with ID: $name ${paymentSalesList.size} ")
                                }
                            }

                            // For example, unchecking "Payment Gateway" removes it from the map.
                            // getautocheckSales then hides the gateway grid, unticks its boxes and
                            // empties paymentgatewaySalesList.
                            getautocheckSales()
                        }
                    }
                } else {
                    Toast.makeText(this@PaymentOptionActivityNew, "Response is Not Successful", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<MainUPIMode>, t: Throwable) {
                Toast.makeText(this@PaymentOptionActivityNew, "Response is On Failure", Toast.LENGTH_SHORT).show()
                Log.e("paymentAPIRes", "Failed to make API call", t)
            }
        })
    }

    /**
     * Fetches the "Payment Mode" list and redraws the Sales counter grid. Card is left out unless
     * a gateway or device add-on exists and is locked when shown. Modes in paymentcounterSalesList
     * are re-checked, and the listener keeps that map and the UPI flag in step with the user.
     */
    private fun getpayatCounterSales() {
        val api = APIClientNew.getapiClient()
        val call: Call<MainUPIMode> = api.getapiInterface().getPaymentType("Payment Mode")
        call.enqueue(object :
            Callback<MainUPIMode> {
            override fun onResponse(call: Call<MainUPIMode>, response: Response<MainUPIMode>) {
                if (response.isSuccessful) {
                    Log.d("getpayatCounterSales", "onResponse: " + response.raw())
                    payasCountergrid.removeAllViews()
                    payascountsales = response.body()?.data ?: emptyList()
                    for (paymetoptionref in payascountsales) {
                        // Same skip-by-continue pattern as the option grid, keyed on either
                        // add-on.
                        if (paymetoptionref.configName.equals("Card", ignoreCase = true)) {
                            val isCardAvailable = if (featureAddonNames.contains("Payment Gateway") || featureAddonNames.contains("Payment Device")) {
                                true
                            } else {
                                false
                            }
                            if (isCardAvailable) {
                                checkBoxcounter = CheckBox(this@PaymentOptionActivityNew).apply {
                                    text = paymetoptionref.configName
                                    id = paymetoptionref.configId
                                    tag = paymetoptionref.configName
                                }
                            } else {
                                continue
                            }
                        }

                        checkBoxcounter = CheckBox(this@PaymentOptionActivityNew).apply {
                            text = paymetoptionref.configName
                            id = paymetoptionref.configId
                            tag = paymetoptionref.configName
                        }

                        val params = GridLayout.LayoutParams().apply {
                            width = GridLayout.LayoutParams.WRAP_CONTENT
                            height = GridLayout.LayoutParams.WRAP_CONTENT
                            setGravity(Gravity.FILL)
                        }

                        if (width.equals("Mobile", ignoreCase = true)) {
                            // Three columns on phones.
                            payasCountergrid.columnCount = 3
                        }
                        payasCountergrid.addView(checkBoxcounter, params)

                        // Add checkbox to the map
                        checkBoxMapSales1[paymetoptionref.configName] = checkBoxcounter

                        // Lock the "Card" checkbox; its state follows the gateway/device selection
                        if (paymetoptionref.configName == "Card") {
                            checkBoxcounter.apply {
                                isEnabled = false
                                setTextColor(Color.BLACK)
                                textSize = 15f
                            }
                        }

                        // Restore checked state from paymentcounterSalesList
                        for ((key, _) in paymentcounterSalesList) {
                            val checkBoxcounter = checkBoxMapSales1[key.trim()]
                            if (checkBoxcounter != null) {
                                checkBoxcounter.isChecked = true
                            }
                        }

                        getautocheckSales()

                        checkBoxcounter.setOnCheckedChangeListener { buttonView, isChecked ->
                            val name = buttonView.tag as String
                            val itemId = buttonView.id
                            val checkeddata = payascountsales.firstOrNull { it.configId == itemId }

                            // Rule methods set isEnabled to false before they tick UPI, so their
                            // own changes fail this test and do not set upicheck.
                            if (name.equals("UPI", ignoreCase = true) && buttonView.isEnabled) {
                                // Set to "Y" when the user toggles UPI, checked or unchecked, and never
                                // reset here. After that, getautocheckSales no longer clears
                                // counter UPI automatically.
                                upicheck = "Y"
                            }
                            Log.d("paycountersize", "onResponse: $name  $itemId")

                            // Checking adds the mode with type "pay at counter", and unchecking
                            // removes it; getautocheckSales then re-applies the Card and UPI
                            // rules.
                            if (isChecked) {
                                if (!paymentcounterSalesList.containsKey(name)) {
                                    val temp = TemplatePaymentDetails(
                                        configId = checkeddata!!.configId,
                                        configName = checkeddata!!.configName,
                                        activeStatus = checkeddata.activeStatus,
                                        type = "pay at counter"
                                    )
                                    paymentcounterSalesList[name] = temp
                                }
                            } else {
                                Log.d("paycountersize", "Removed item with ID: $name ${paymentcounterSalesList.size} ")
                                if (paymentcounterSalesList.containsKey(name)) {
                                    paymentcounterSalesList.remove(name)
                                    Log.d("paycountersize", "Removed item with ID: $name ${paymentcounterSalesList.size} ")
                                }
                            }

                            getautocheckSales()
                        }
                    }
                } else {
                    Toast.makeText(this@PaymentOptionActivityNew, "Response is Not Successful", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<MainUPIMode>, t: Throwable) {
                Toast.makeText(this@PaymentOptionActivityNew, "Response is On Failure", Toast.LENGTH_SHORT).show()
                Log.e("paymentAPIRes", "Failed to make API call", t)
            }
        })
    }

    /**
     * Fetches the gateway methods through the common API client and redraws the Sales gateway
     * grid. Only methods whose status is "A" get a box, ids come from methodId, and names come
     * from methodName. Selected methods are re-checked, and the listener copies a method's card
     * rows into the map entry.
     */
    private fun getPaymentGatewaysales() {
        val api = APIClientCommonNew.getapiClient()
        val call: Call<CCAvenueMainGet> = api.getapiInterface().ccavenuePaymentDetails()
        call.enqueue(object :
            Callback<CCAvenueMainGet> {
            override fun onResponse(call: Call<CCAvenueMainGet>, response: Response<CCAvenueMainGet>) {
                if (response.isSuccessful) {
                    Log.d("getPaymentGatewaysales", "onResponse: " + response.raw())
                    paymentGatewaygrid.removeAllViews() // Clear views
                    paymentgatewaySales = response.body()?.data?.toMutableList() ?: mutableListOf()

                    for (paymetoptionref in paymentgatewaySales) {
                        // Methods with any other status are not shown and cannot be chosen.
                        if (paymetoptionref.activeStatus.equals("A", ignoreCase = true)) {
                            checkBoxGateway = CheckBox(this@PaymentOptionActivityNew).apply {
                                text = paymetoptionref.methodName
                                id = paymetoptionref.methodId!!
                                tag = paymetoptionref.methodName
                            }

                            val params = GridLayout.LayoutParams().apply {
                                width = GridLayout.LayoutParams.WRAP_CONTENT
                                height = GridLayout.LayoutParams.WRAP_CONTENT
                                setGravity(Gravity.FILL)
                            }

                            if (width.equals("Mobile", ignoreCase = true)) {
                                // Two columns on phones.
                                paymentGatewaygrid.columnCount = 2
                            }

                            paymentGatewaygrid.addView(checkBoxGateway, params)

                            // Add checkbox to the map
                            checkBoxMapSales2[paymetoptionref.methodName ?: ""] = checkBoxGateway

                            // Restore checked state from paymentgatewaySalesList
                            for ((key, _) in paymentgatewaySalesList) {
                                val checkBoxDevice = checkBoxMapSales2[key.trim()]
                                if (checkBoxDevice != null) {
                                    checkBoxDevice.isChecked = true
                                }
                            }

                            getautocheckSales()

                            checkBoxGateway.setOnCheckedChangeListener { buttonView, isChecked ->
                                val name = buttonView.tag as String
                                val itemId = buttonView.id
                                val checkeddata = paymentgatewaySales.firstOrNull { it.methodId == itemId }
                                Log.d("paygatewaysize", "onResponse: $name  $itemId")

                                if (isChecked) {
                                    if (!paymentgatewaySalesList.containsKey(name)) {
                                        val combinedDetailsList = mutableListOf<TemplatePaymentDetails>()
                                        // Each card row is copied with its name, acceptance value
                                        // and status; the other fields start empty.
                                        checkeddata!!.details?.forEach { detailsnew ->
                                            val detail = TemplatePaymentDetails(
                                                cardName = detailsnew.cardName,
                                                dataAcceptedAt = detailsnew.dataAcceptedAt,
                                                status = detailsnew.status,
                                                noDelayRequired = "",
                                                paymentExecDailyId = "",
                                                lastPaymentExecDate = "",
                                                nxtPaymentExecDate = "",
                                                paymentSrvStatus = "",
                                                srRemarks = ""
                                            )
                                            combinedDetailsList.add(detail)
                                        }
                                        // The entry keeps payOpt and cardType for an update, and
                                        // its type marks it as a gateway mode.
                                        val temp = TemplatePaymentDetails(
                                            configId = checkeddata!!.methodId,
                                            configName = checkeddata!!.methodName,
                                            activeStatus = checkeddata.activeStatus,
                                            payOpt = checkeddata.payOpt,
                                            cardType = checkeddata.cardType,
                                            details = combinedDetailsList,
                                            type = "payment Gateway"
                                        )
                                        paymentgatewaySalesList[name] = temp
                                    }
                                } else {
                                    Log.d("paygatewaysize", "Removed item with ID: $name ${paymentgatewaySalesList.size} ")
                                    if (paymentgatewaySalesList.containsKey(name)) {
                                        paymentgatewaySalesList.remove(name)
                                        Log.d("paygatewaysize", "Removed item with ID: $name ${paymentgatewaySalesList.size} ")
                                    }
                                }

                                // Re-applies the rules. Ticking "CreditCard", "DebitCard" or "UPI"
                                // here locks the matching counter mode on.
                                getautocheckSales()
                            }
                        }
                    }
                } else {
                    Toast.makeText(this@PaymentOptionActivityNew, "Response is Not Successful", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<CCAvenueMainGet>, t: Throwable) {
                Toast.makeText(this@PaymentOptionActivityNew, "Response is On Failure", Toast.LENGTH_SHORT).show()
                Log.e("paymentAPIRes", "Failed to make API call", t)
            }
        })
    }

    /**
     * Fetches the "Payment Device Mode" list and redraws the Sales device grid, re-checking the
     * modes in paymentdevicesalesList. The listener adds or removes the tapped mode and re-applies
     * the rules; a "Card" or "UPI" device mode locks the matching counter mode on.
     */
    private fun getpaymentDevicesales() {
        val api = APIClientNew.getapiClient()
        val call: Call<MainUPIMode> = api.getapiInterface().getPaymentType("Payment Device Mode")

        call.enqueue(object :
            Callback<MainUPIMode> {
            override fun onResponse(call: Call<MainUPIMode>, response: Response<MainUPIMode>) {
                if (response.isSuccessful) {
                    Log.d("getpaymentDevicesales", "onResponse: " + response.raw())
                    paymentDevicegrid.removeAllViews()
                    paymentDevicesales = response.body()?.data ?: emptyList()

                    for (paymetoptionref in paymentDevicesales) {
                        checkBoxDevice = CheckBox(this@PaymentOptionActivityNew).apply {
                            text = paymetoptionref.configName
                            id = paymetoptionref.configId
                            tag = paymetoptionref.configName
                        }

                        val params = GridLayout.LayoutParams().apply {
                            width = GridLayout.LayoutParams.WRAP_CONTENT
                            height = GridLayout.LayoutParams.WRAP_CONTENT
                            setGravity(Gravity.FILL)
                        }

                        if (width.equals("Mobile", ignoreCase = true)) {
                            // Three columns on phones.
                            paymentDevicegrid.columnCount = 3
                        }
                        paymentDevicegrid.addView(checkBoxDevice, params)

                        // Add checkbox to the map
                        checkBoxMapSales3[paymetoptionref.configName] = checkBoxDevice

                        // Restore checked state from paymentdevicesalesList
                        for ((key, _) in paymentdevicesalesList) {
                            val checkBoxDevice = checkBoxMapSales3[key.trim()]
                            if (checkBoxDevice != null) {
                                checkBoxDevice.isChecked = true
                            }
                        }

                        getautocheckSales()

                        checkBoxDevice.setOnCheckedChangeListener { buttonView, isChecked ->
                            val name = buttonView.tag as String
                            val itemId = buttonView.id
                            val checkeddata = paymentDevicesales.firstOrNull { it.configId == itemId }
                            Log.d("paygatewaysize", "onResponse: $name  $itemId")

                            if (isChecked) {
                                if (!paymentdevicesalesList.containsKey(name)) {
                                    // Built from positional arguments; unlike gateway entries,
                                    // device entries carry no card rows.
                                    val temp = TemplatePaymentDetails(
                                        checkeddata!!.configId,
                                        checkeddata!!.configName,
                                        checkeddata.activeStatus,
                                        "payment Device",
                                        "",
                                        ""
                                    )
                                    paymentdevicesalesList[name] = temp
                                }
                            } else {
                                Log.d("paygatewaysize", "Removed item with ID: $name ${paymentdevicesalesList.size} ")
                                if (paymentdevicesalesList.containsKey(name)) {
                                    paymentdevicesalesList.remove(name)
                                    Log.d("paygatewaysize", "Removed item with ID: $name ${paymentdevicesalesList.size} ")
                                }
                            }

                            getautocheckSales()
                        }
                    }
                } else {
                    Toast.makeText(this@PaymentOptionActivityNew, "Response is Not Successful", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<MainUPIMode>, t: Throwable) {
                Toast.makeText(this@PaymentOptionActivityNew, "Response is On Failure", Toast.LENGTH_SHORT).show()
                Log.e("paymentAPIRes", "Failed to make API call", t)
            }
        })
    }

    /**
     * Kiosk copy of getPaymentOptionSales: the same add-on filter and the same locked "Pay at the
     * counter", writing paymentKioskList and checkBoxMapkiosk. It calls getautocheckKiosk, which
     * also decides the default-option radio row.
     */
    private fun getPaymentOptionKiosk() {
        val api = APIClientNew.getapiClient()
        val call: Call<MainUPIMode> = api.getapiInterface().getPaymentType("Payment Option")

        call.enqueue(object :
            Callback<MainUPIMode> {
            override fun onResponse(call: Call<MainUPIMode>, response: Response<MainUPIMode>) {
                if (response.isSuccessful) {
                    Log.d("getPaymentOptionKiosk", "onResponse: " + response.raw())
                    paymentdetailsgridkos.removeAllViews()
                    originaldatakiosk = response.body()?.data ?: emptyList()

                    for (paymetoptionref in originaldatakiosk) {

                        // Check by name "Payment Gateway" and "Payment Device"
                        if (paymetoptionref.configName.equals("Payment Gateway", ignoreCase = true)) {
                            val isCardAvailable = featureAddonNames.contains("Payment Gateway")
                            if (isCardAvailable) {
                                checkBoxkos = CheckBox(this@PaymentOptionActivityNew).apply {
                                    text = paymetoptionref.configName
                                    id = paymetoptionref.configId
                                    tag = paymetoptionref.configName
                                }
                            } else {
                                continue
                            }
                        }

                        if (paymetoptionref.configName.equals("Payment Device", ignoreCase = true)) {
                            val isCardAvailable = featureAddonNames.contains("Payment Device")
                            if (isCardAvailable) {
                                checkBoxkos = CheckBox(this@PaymentOptionActivityNew).apply {
                                    text = paymetoptionref.configName
                                    id = paymetoptionref.configId
                                    tag = paymetoptionref.configName
                                }
                            } else {
                                continue
                            }
                        }

                        checkBoxkos = CheckBox(this@PaymentOptionActivityNew).apply {
                            text = paymetoptionref.configName
                            id = paymetoptionref.configId
                            tag = paymetoptionref.configName
                        }

                        val params = GridLayout.LayoutParams().apply {
                            width = GridLayout.LayoutParams.WRAP_CONTENT
                            height = GridLayout.LayoutParams.WRAP_CONTENT
                            setGravity(Gravity.FILL)
                        }

                        if (width.equals("Mobile", ignoreCase = true)) {
                            // One column on phones.
                            paymentdetailsgridkos.columnCount = 1
                        }
                        paymentdetailsgridkos.addView(checkBoxkos, params)

                        // Add checkbox to the map
                        checkBoxMapkiosk[paymetoptionref.configName] = checkBoxkos

                        // Check by default for "Pay at the counter"
                        if (paymetoptionref.configName == "Pay at the counter") {
                            // "Pay at the counter" is always part of the kiosk options, as in
                            // Sales.
                            if (!paymentKioskList.containsKey(paymetoptionref.configName)) {
                                val temp = TemplatePaymentDetails(
                                    configId = paymetoptionref.configId,
                                    configName = paymetoptionref.configName,
                                    activeStatus = paymetoptionref.activeStatus
                                )
                                paymentKioskList[paymetoptionref.configName] = temp
                            }
                            checkBoxkos.apply {
                                isChecked = true
                                isEnabled = false
                                setTextColor(Color.BLACK)
                                textSize = 15f
                            }
                        }

                        // Restore checked state from paymentKioskList
                        for ((key, _) in paymentKioskList) {
                            val checkBoxksales = checkBoxMapkiosk[key.trim()]
                            if (checkBoxksales != null) {
                                checkBoxksales.isChecked = true
                            }
                        }

                        // Keeps the kiosk sections and linked rules current while the grid fills.
                        getautocheckKiosk()

                        checkBoxkos.setOnCheckedChangeListener { buttonView, isChecked ->
                            val name = buttonView.tag as String
                            val itemId = buttonView.id
                            val checkeddata = originaldatakiosk.firstOrNull { it.configId == itemId }
                            Log.d("paymentsales", "onResponse: $name  $itemId")

                            if (isChecked) {
                                if (!paymentKioskList.containsKey(name)) {
                                    val temp = TemplatePaymentDetails(
                                        configId = checkeddata!!.configId,
                                        configName = checkeddata.configName,
                                        activeStatus = checkeddata.activeStatus
                                    )
                                    paymentKioskList[name] = temp
                                }
                            } else {
                                Log.d("paymentsales", "Removed item with ID: $name ${paymentKioskList.size} ")
                                if (paymentKioskList.containsKey(name)) {
                                    paymentKioskList.remove(name)
                                    Log.d("paymentsales", "Removed item with ID: $name ${paymentKioskList.size} ")
                                }
                            }

                            getautocheckKiosk()
                        }
                    }
                } else {
                    Toast.makeText(this@PaymentOptionActivityNew, "Response is Not Successful", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<MainUPIMode>, t: Throwable) {
                Toast.makeText(this@PaymentOptionActivityNew, "Response is On Failure", Toast.LENGTH_SHORT).show()
                Log.e("paymentAPIRes", "Failed to make API call", t)
            }
        })
    }

    /**
     * Kiosk copy of getpayatCounterSales: Card is shown only with a gateway or device add-on and
     * is always locked. Selections go to paymentcounterKioskList, and UPI toggles set
     * upicheckkiosk.
     */
    private fun getpayatCounterKiosk() {
        val api = APIClientNew.getapiClient()
        val call: Call<MainUPIMode> = api.getapiInterface().getPaymentType("Payment Mode")
        call.enqueue(object :
            Callback<MainUPIMode> {
            override fun onResponse(call: Call<MainUPIMode>, response: Response<MainUPIMode>) {
                if (response.isSuccessful) {
                    Log.d("getpayatCounterKiosk", "onResponse: " + response.raw())
                    payasCountergridkos.removeAllViews()
                    payascountkiosk = response.body()?.data ?: emptyList()

                    for (paymetoptionref in payascountkiosk) {
                        // Check by name "Card"
                        if (paymetoptionref.configName.equals("Card", ignoreCase = true)) {
                            val isCardAvailable = featureAddonNames.contains("Payment Gateway") || featureAddonNames.contains("Payment Device")
                            if (isCardAvailable) {
                                checkBoxcounterkos = CheckBox(this@PaymentOptionActivityNew).apply {
                                    text = paymetoptionref.configName
                                    id = paymetoptionref.configId
                                    tag = paymetoptionref.configName
                                }
                            } else {
                                continue
                            }
                        }

                        checkBoxcounterkos = CheckBox(this@PaymentOptionActivityNew).apply {
                            text = paymetoptionref.configName
                            id = paymetoptionref.configId
                            tag = paymetoptionref.configName
                        }

                        val params = GridLayout.LayoutParams().apply {
                            width = GridLayout.LayoutParams.WRAP_CONTENT
                            height = GridLayout.LayoutParams.WRAP_CONTENT
                            setGravity(Gravity.FILL)
                        }

                        if (width.equals("Mobile", ignoreCase = true)) {
                            payasCountergridkos.columnCount = 3
                        }
                        payasCountergridkos.addView(checkBoxcounterkos, params)

                        // Add checkbox to the map
                        checkBoxMapkiosk1[paymetoptionref.configName] = checkBoxcounterkos

                        // Lock the "Card" checkbox; its state follows the gateway/device selection
                        if (paymetoptionref.configName == "Card") {
                            checkBoxcounterkos.apply {
                                isEnabled = false
                                setTextColor(Color.BLACK)
                                textSize = 15f
                            }
                        }

                        // Restore checked state from paymentcounterKioskList
                        for ((key, _) in paymentcounterKioskList) {
                            val checkBoxcountersales = checkBoxMapkiosk1[key.trim()]
                            if (checkBoxcountersales != null) {
                                checkBoxcountersales.isChecked = true
                            }
                        }

                        getautocheckKiosk()

                        checkBoxcounterkos.setOnCheckedChangeListener { buttonView, isChecked ->
                            val name = buttonView.tag as String
                            val itemId = buttonView.id
                            val checkeddata = payascountkiosk.firstOrNull { it.configId == itemId }

                            // As in Sales, locked changes made by getautocheckKiosk fail the
                            // enabled test and leave upicheckkiosk alone.
                            if (name.equals("UPI", ignoreCase = true) && buttonView.isEnabled) {
                                // Set to "Y" when the user toggles UPI, checked or unchecked, and never
                                // reset here. After that, getautocheckKiosk no longer clears
                                // counter UPI automatically.
                                upicheckkiosk = "Y"
                            }
                            Log.d("paycountersize", "onResponse: $name  $itemId")

                            if (isChecked) {
                                if (!paymentcounterKioskList.containsKey(name)) {
                                    val temp = TemplatePaymentDetails(
                                        configId = checkeddata!!.configId,
                                        configName = checkeddata.configName,
                                        activeStatus = checkeddata.activeStatus,
                                        type = "pay at counter"
                                    )
                                    paymentcounterKioskList[name] = temp
                                }
                            } else {
                                Log.d("paycountersize", "Removed item with ID: $name ${paymentcounterKioskList.size} ")
                                if (paymentcounterKioskList.containsKey(name)) {
                                    paymentcounterKioskList.remove(name)
                                    Log.d("paycountersize", "Removed item with ID: $name ${paymentcounterKioskList.size} ")
                                }
                            }

                            getautocheckKiosk()
                        }
                    }
                } else {
                    Toast.makeText(this@PaymentOptionActivityNew, "Response is Not Successful", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<MainUPIMode>, t: Throwable) {
                Toast.makeText(this@PaymentOptionActivityNew, "Response is On Failure", Toast.LENGTH_SHORT).show()
                Log.e("paymentAPIRes", "Failed to make API call", t)
            }
        })
    }

    /**
     * Kiosk copy of getPaymentGatewaysales: the same active-only filter and card-row copy, writing
     * paymentgatewayKioskList and checkBoxMapkiosk2.
     */
    private fun getPaymentGatewayKiosk() {
        val api = APIClientCommonNew.getapiClient()
        val call: Call<CCAvenueMainGet> = api.getapiInterface().ccavenuePaymentDetails()
        call.enqueue(object :
            Callback<CCAvenueMainGet> {
            override fun onResponse(call: Call<CCAvenueMainGet>, response: Response<CCAvenueMainGet>) {
                if (response.isSuccessful) {
                    paymentGatewaygridkos.removeAllViews() // Clear views
                    paymentgatewaykiosk = response.body()?.data?.toMutableList() ?: mutableListOf()

                    for (paymetoptionref in paymentgatewaykiosk) {
                        if (paymetoptionref.activeStatus.equals("A", ignoreCase = true)) {
                            checkBoxGatewaykos = CheckBox(this@PaymentOptionActivityNew).apply {
                                text = paymetoptionref.methodName
                                id = paymetoptionref.methodId!!
                                tag = paymetoptionref.methodName
                            }

                            val params = GridLayout.LayoutParams().apply {
                                width = GridLayout.LayoutParams.WRAP_CONTENT
                                height = GridLayout.LayoutParams.WRAP_CONTENT
                                setGravity(Gravity.FILL)
                            }

                            if (width.equals("Mobile", ignoreCase = true)) {
                                paymentGatewaygridkos.columnCount = 2
                            }

                            paymentGatewaygridkos.addView(checkBoxGatewaykos, params)

                            // Add checkbox to the map
                            checkBoxMapkiosk2[paymetoptionref.methodName ?: ""] = checkBoxGatewaykos

                            // Restore checked state from paymentgatewayKioskList
                            for ((key, _) in paymentgatewayKioskList) {
                                val checkBoxgatewaysales = checkBoxMapkiosk2[key.trim()]
                                if (checkBoxgatewaysales != null) {
                                    checkBoxgatewaysales.isChecked = true
                                }
                            }

                            getautocheckKiosk()

                            checkBoxGatewaykos.setOnCheckedChangeListener { buttonView, isChecked ->
                                val name = buttonView.tag as String
                                val itemId = buttonView.id
                                val checkeddata = paymentgatewaykiosk.firstOrNull { it.methodId == itemId }
                                Log.d("paygatewaysize", "onResponse: $name  $itemId")

                                // The same add/remove rules as the Sales gateway listener, but for
                                // the kiosk maps.
                                if (isChecked) {
                                    if (!paymentgatewayKioskList.containsKey(name)) {
                                        val combinedDetailsList = mutableListOf<TemplatePaymentDetails>()
                                        checkeddata!!.details?.forEach { detailsnew ->
                                            val detail = TemplatePaymentDetails(
                                                cardName = detailsnew.cardName,
                                                dataAcceptedAt = detailsnew.dataAcceptedAt,
                                                status = detailsnew.status,
                                                noDelayRequired = "",
                                                paymentExecDailyId = "",
                                                lastPaymentExecDate = "",
                                                nxtPaymentExecDate = "",
                                                paymentSrvStatus = "",
                                                srRemarks = ""
                                            )
                                            combinedDetailsList.add(detail)
                                        }
                                        val temp = TemplatePaymentDetails(
                                            configId = checkeddata!!.methodId,
                                            configName = checkeddata.methodName,
                                            activeStatus = checkeddata.activeStatus,
                                            payOpt = checkeddata.payOpt,
                                            cardType = checkeddata.cardType,
                                            details = combinedDetailsList,
                                            type = "payment Gateway"
                                        )
                                        paymentgatewayKioskList[name] = temp
                                    }
                                } else {
                                    Log.d("paygatewaysize", "Removed item with ID: $name ${paymentgatewayKioskList.size} ")
                                    if (paymentgatewayKioskList.containsKey(name)) {
                                        paymentgatewayKioskList.remove(name)
                                        Log.d("paygatewaysize", "Removed item with ID: $name ${paymentgatewayKioskList.size} ")
                                    }
                                }

                                getautocheckKiosk()
                            }
                        }
                    }
                } else {
                    Toast.makeText(this@PaymentOptionActivityNew, "Response is Not Successful", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<CCAvenueMainGet>, t: Throwable) {
                Toast.makeText(this@PaymentOptionActivityNew, "Response is On Failure", Toast.LENGTH_SHORT).show()
                Log.e("paymentAPIRes", "Failed to make API call", t)
            }
        })
    }

    /**
     * Kiosk copy of getpaymentDevicesales, writing paymentdeviceKioskList and checkBoxMapkiosk3.
     */
    private fun getpaymentDeviceKiosk() {
        val api = APIClientNew.getapiClient()
        val call: Call<MainUPIMode> = api.getapiInterface().getPaymentType("Payment Device Mode")

        call.enqueue(object :
            Callback<MainUPIMode> {
            override fun onResponse(call: Call<MainUPIMode>, response: Response<MainUPIMode>) {
                if (response.isSuccessful) {
                    paymentDevicegridkos.removeAllViews()
                    paymentDevicekiosk = response.body()?.data ?: emptyList()

                    for (paymetoptionref in paymentDevicekiosk) {
                        checkBoxDevicekos = CheckBox(this@PaymentOptionActivityNew).apply {
                            text = paymetoptionref.configName
                            id = paymetoptionref.configId
                            tag = paymetoptionref.configName
                        }

                        val params = GridLayout.LayoutParams().apply {
                            width = GridLayout.LayoutParams.WRAP_CONTENT
                            height = GridLayout.LayoutParams.WRAP_CONTENT
                            setGravity(Gravity.FILL)
                        }

                        if (width.equals("Mobile", ignoreCase = true)) {
                            paymentDevicegridkos.columnCount = 3
                        }
                        paymentDevicegridkos.addView(checkBoxDevicekos, params)

                        // Add checkbox to the map
                        checkBoxMapkiosk3[paymetoptionref.configName] = checkBoxDevicekos

                        // Restore checked state from paymentdeviceKioskList
                        for ((key, _) in paymentdeviceKioskList) {
                            val checkBox = checkBoxMapkiosk3[key.trim()]
                            if (checkBox != null) {
                                checkBox.isChecked = true
                            }
                        }

                        getautocheckKiosk()

                        checkBoxDevicekos.setOnCheckedChangeListener { buttonView, isChecked ->
                            val name = buttonView.tag as String
                            val itemId = buttonView.id
                            val checkeddata = paymentDevicekiosk.firstOrNull { it.configId == itemId }
                            Log.d("paygatewaysize", "onResponse: $name  $itemId")

                            if (isChecked) {
                                if (!paymentdeviceKioskList.containsKey(name)) {
                                    // Positional, like the Sales device entry; no card rows.
                                    val temp = TemplatePaymentDetails(
                                        checkeddata!!.configId,
                                        checkeddata.configName,
                                        checkeddata.activeStatus,
                                        "payment Device",
                                        "",
                                        ""
                                    )
                                    paymentdeviceKioskList[name] = temp
                                }
                            } else {
                                Log.d("paygatewaysize", "Removed item with ID: $name ${paymentdeviceKioskList.size} ")
                                if (paymentdeviceKioskList.containsKey(name)) {
                                    paymentdeviceKioskList.remove(name)
                                    Log.d("paygatewaysize", "Removed item with ID: $name ${paymentdeviceKioskList.size} ")
                                }
                            }

                            getautocheckKiosk()
                        }
                    }
                } else {
                    Toast.makeText(this@PaymentOptionActivityNew, "Response is Not Successful", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<MainUPIMode>, t: Throwable) {
                Toast.makeText(this@PaymentOptionActivityNew, "Response is On Failure", Toast.LENGTH_SHORT).show()
                Log.e("paymentAPIRes", "Failed to make API call", t)
            }
        })
    }

    /**
     * Re-applies the kiosk rules after every kiosk build or toggle. It does everything
     * getautocheckSales does, using the kiosk maps and flags. It then shows the default-option
     * radio row only when a card or UPI mode is chosen in both the gateway and device grids.
     */
    private fun getautocheckKiosk() {
        setVisibilitykios(linearpaymentgatewaykos, "Payment Gateway")
        setVisibilitykios(linearpaymentdevicekos, "Payment Device")
        setVisibilitykios(linearpayatcounterkos, "Pay at the counter")

        // Handle Payment Gateway removal
        if (!paymentKioskList.containsKey("Payment Gateway")) {
            // Unticking each box calls its listener, which removes the mode and calls this method
            // again. That nested call ends, because boxes already unticked do not call listeners
            // again.
            checkBoxMapkiosk2.forEach { (name, checkBox) ->
                Log.d("key", "onCreate: $name")
                checkBox.isChecked = false
            }
            Log.d("sizeofgateway", "setVisibility: ${paymentgatewayKioskList.size}")
            // Cleared as well, so a mode whose box was never built or was replaced cannot stay
            // selected.
            paymentgatewayKioskList.clear()
            Log.d("sizeofgateway", "setVisibility after clear: ${paymentgatewayKioskList.size}")
        }

        // Handle Payment Device removal
        if (!paymentKioskList.containsKey("Payment Device")) {
            checkBoxMapkiosk3.forEach { (name, checkBox) ->
                Log.d("key", "onCreate: $name")
                checkBox.isChecked = false
            }
            Log.d("sizeofdevice", "setVisibility: ${paymentdeviceKioskList.size}")
            paymentdeviceKioskList.clear()
            Log.d("sizeofdevice", "setVisibility after clear: ${paymentdeviceKioskList.size}")
        }

        // Handle Card selection for counter
        if (paymentgatewayKioskList.containsKey("CreditCard") || paymentgatewayKioskList.containsKey("DebitCard") || paymentdeviceKioskList.containsKey("Card")) {
            // Card at the counter follows the gateway and device choices. For example, ticking
            // gateway "DebitCard" ticks and stores counter Card, and when no card mode remains in
            // either grid, counter Card is unticked and removed.
            checkBoxMapkiosk1.forEach { (name, checkBox) ->
                if (name.equals("Card", ignoreCase = true)) {
                    checkBox.isChecked = true
                    val checkeddata = payascountkiosk.firstOrNull { it.configName == name }
                    if (!paymentcounterKioskList.containsKey(name)) {
                        val temp = TemplatePaymentDetails(
                            configId = checkeddata!!.configId,
                            configName = checkeddata.configName,
                            activeStatus = checkeddata.activeStatus,
                            type = "pay at counter"
                        )
                        paymentcounterKioskList[name] = temp
                    }
                }
            }
        } else {
            checkBoxMapkiosk1.forEach { (name, checkBox) ->
                if (name.equals("Card", ignoreCase = true)) {
                    checkBox.isChecked = false
                    Log.d("keynamed", "Removed item with ID: $name ${paymentcounterKioskList.size} ")
                    if (paymentcounterKioskList.containsKey(name)) {
                        paymentcounterKioskList.remove(name)
                        Log.d("keynamednew", "Removed item with ID: $name ${paymentcounterKioskList.size} ")
                    }
                }
            }
        }

        // Handle UPI feature
        if (!featureAddonNames.contains("Payment Gateway") && !featureAddonNames.contains("Payment Device")) {
            // With no gateway or device add-on, nothing can force UPI, so the counter UPI box is
            // only kept enabled.
            checkBoxMapkiosk1.forEach { (name, checkBox) ->
                if (name.equals("UPI", ignoreCase = true)) {
                    checkBox.isEnabled = true
                    checkBox.setTextColor(Color.BLACK)
                    checkBox.textSize = 15f
                }
            }
        } else {
            // No UPI mode is chosen in the gateway or device grid. If the user has never toggled
            // counter UPI, it is unticked and removed; otherwise, the user's choice stays and the
            // box is enabled.
            if (!paymentgatewayKioskList.containsKey("UPI") && !paymentdeviceKioskList.containsKey("UPI")) {
                if (upicheckkiosk.equals("N", ignoreCase = true) && upicheckGetkiosk.equals("N", ignoreCase = true)) {
                    checkBoxMapkiosk1.forEach { (name, checkBox) ->
                        if (name.equals("UPI", ignoreCase = true)) {
                            checkBox.isChecked = false
                            checkBox.isEnabled = true
                            checkBox.setTextColor(Color.BLACK)
                            checkBox.textSize = 15f
                            Log.d("uptime", "Removed item with ID: $name ${paymentcounterKioskList.size} ")
                            if (paymentcounterKioskList.containsKey(name)) {
                                paymentcounterKioskList.remove(name)
                                Log.d("upiname", "Removed item with ID: $name ${paymentcounterKioskList.size} ")
                            }
                        }
                    }
                } else {
                    checkBoxMapkiosk1.forEach { (name, checkBox) ->
                        if (name.equals("UPI", ignoreCase = true)) {
                            checkBox.isEnabled = true
                            checkBox.setTextColor(Color.BLACK)
                            checkBox.textSize = 15f
                        }
                    }
                }
            } else {
                // A gateway or device UPI mode is chosen, so counter UPI is disabled before it is
                // ticked. Disabling first keeps the listener from counting this as a user toggle;
                // the mode is then stored if the counter list has a UPI entry.
                upicheckGetkiosk = "N"
                checkBoxMapkiosk1.forEach { (name, checkBox) ->
                    if (name.equals("UPI", ignoreCase = true)) {
                        checkBox.isEnabled = false
                        checkBox.isChecked = true
                        checkBox.setTextColor(Color.BLACK)
                        checkBox.textSize = 15f
                        val checkeddata = payascountkiosk.firstOrNull { it.configName == name }
                        if (!paymentcounterKioskList.containsKey(name) && checkeddata != null) {
                            val temp = TemplatePaymentDetails(
                                configId = checkeddata.configId,
                                configName = checkeddata.configName,
                                activeStatus = checkeddata.activeStatus,
                                type = "pay at counter"
                            )
                            paymentcounterKioskList[name] = temp
                        }
                    }
                }
            }
        }

        // Handle default kiosk settings
        if ((paymentgatewayKioskList.containsKey("CreditCard") && paymentdeviceKioskList.containsKey("Card")) ||
            (paymentgatewayKioskList.containsKey("DebitCard") && paymentdeviceKioskList.containsKey("Card")) ||
            (paymentgatewayKioskList.containsKey("UPI") && paymentdeviceKioskList.containsKey("UPI"))) {
            // For example, gateway CreditCard with device Card, or UPI in both, shows the radio
            // row so one of them can be the kiosk default. Any other mix hides it.
            linearradio.visibility = View.VISIBLE
            defaultkiosk = "Y"
            // Keeps "PG" if it was already chosen; anything else, including empty, becomes "PD".
            // So the device is the default until the user or the saved setup picks the gateway.
            radiocheck = if (radiocheck != "PG") "PD" else "PG"
        } else {
            linearradio.visibility = View.GONE
            defaultkiosk = "N"
            // Cleared so no default is sent when the row is hidden.
            radiocheck = ""
        }
    }

    /**
     * Fetches the "Payment Option" list and builds one radio button for every option except "Pay
     * at the counter", ordered by id. It starts with the gateway checked when radiocheck is "PG"
     * and the device checked otherwise. Picking a button sets radiocheck.
     */
    private fun getradiocheckdata() {
        val api = APIClientNew.getapiClient()
        val call: Call<MainUPIMode> = api.getapiInterface().getPaymentType("Payment Option")

        call.enqueue(object :
            Callback<MainUPIMode> {
            override fun onResponse(call: Call<MainUPIMode>, response: Response<MainUPIMode>) {
                if (response.isSuccessful) {
                    radiocheckgrid.removeAllViews()
                    originaldatasales = response.body()?.data ?: emptyList()

                    // Sorted by id so the buttons keep a stable order whatever order the server
                    // uses.
                    for (paymetoptionref in originaldatasales.sortedBy { it.configId }) {
                        if (paymetoptionref.configName != "Pay at the counter") {
                            radiobtn = RadioButton(this@PaymentOptionActivityNew).apply {
                                text = paymetoptionref.configName
                                id = paymetoptionref.configId
                                tag = paymetoptionref.configName
                            }

                            // Kept so the listener can uncheck the other buttons, since they share
                            // no RadioGroup.
                            radioButtons.add(radiobtn)

                            val params = GridLayout.LayoutParams().apply {
                                width = GridLayout.LayoutParams.WRAP_CONTENT
                                height = GridLayout.LayoutParams.WRAP_CONTENT
                                setGravity(Gravity.FILL)
                            }

                            if (width.equals("Mobile", ignoreCase = true)) {
                                // One column on phones.
                                radiocheckgrid.columnCount = 1
                            }
                            radiocheckgrid.addView(radiobtn, params)

                            // If radiocheck is "PG", check "Payment Gateway"; otherwise "Payment Device"
                            if (radiocheck == "PG") {
                                // For example, radiocheck "" or "PD" checks "Payment Device", and
                                // only "PG" checks "Payment Gateway". Names are matched exactly.
                                if (paymetoptionref.configName == "Payment Gateway") {
                                    radiobtn.isChecked = true
                                    val checkeddata = paymetoptionref.configName
                                    Log.d("checkedName", "onResponse: $checkeddata")
                                }
                            } else {
                                if (paymetoptionref.configName == "Payment Device") {
                                    radiobtn.isChecked = true
                                    val checkeddata = paymetoptionref.configName
                                    Log.d("checkedName", "onResponse: $checkeddata")
                                }
                            }

                            // Only a newly checked button acts; the unchecks it causes on the
                            // others call their listeners with false, which do nothing.
                            radiobtn.setOnCheckedChangeListener { buttonView, isChecked ->
                                val name = buttonView.tag as String
                                val itemId = buttonView.id
                                val checkeddata = originaldatasales.firstOrNull { it.configId == itemId }

                                if (isChecked) {
                                    Log.d("radio checked", "onResponse: ${checkeddata!!.configName}$name")
                                    if (name.equals("Payment Device", ignoreCase = true)) {
                                        // A button for any other option name leaves radiocheck
                                        // unchanged but still unchecks the rest.
                                        radiocheck = "PD"
                                    }
                                    if (name.equals("Payment Gateway", ignoreCase = true)) {
                                        radiocheck = "PG"
                                    }

                                    // Deselect other radio buttons
                                    radioButtons.forEach { rb ->
                                        if (rb != buttonView) {
                                            // The hand-made single choice that a RadioGroup would
                                            // otherwise give.
                                            rb.isChecked = false
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    Toast.makeText(this@PaymentOptionActivityNew, "Response is Not Successful", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<MainUPIMode>, t: Throwable) {
                Toast.makeText(this@PaymentOptionActivityNew, "Response is On Failure", Toast.LENGTH_SHORT).show()
                Log.e("paymentAPIRes", "Failed to make API call", t)
            }
        })
    }

    /**
     * Re-applies the Sales rules after every Sales build or toggle. It shows each mode section
     * only while its option is chosen and clears gateway or device modes whose option is unticked.
     * It also ties counter Card and UPI to the gateway and device choices. The counter boxes stay
     * locked where the rules force them.
     */
    private fun getautocheckSales() {
        setVisibility(linearpaymentgateway, "Payment Gateway")
        setVisibility(linearpaymentdevice, "Payment Device")
        setVisibility(linearpayatcounter, "Pay at the counter")

        // Unticking each gateway box calls its listener, which removes the mode and calls this
        // method again. That nested call ends, because boxes already unticked do not call
        // listeners again.
        if (!paymentSalesList.containsKey("Payment Gateway")) {
            for ((key, checkBox) in checkBoxMapSales2) {
                Log.d("key", "onCreate: $key")
                checkBox.isChecked = false
            }
            Log.d("sizeofgateway", "setVisibility: ${paymentgatewaySalesList.size}")
            // Cleared as well, so no gateway mode stays selected once its option is unticked.
            paymentgatewaySalesList.clear()
            Log.d("sizeofgateway", "setVisibility after clear: ${paymentgatewaySalesList.size}")
        }

        if (!paymentSalesList.containsKey("Payment Device")) {
            for ((key, checkBox) in checkBoxMapSales3) {
                Log.d("key", "onCreate: $key")
                checkBox.isChecked = false
            }
            Log.d("sizeofdevice", "setVisibility: ${paymentdevicesalesList.size}")
            paymentdevicesalesList.clear()
            Log.d("sizeofdevice", "setVisibility after clear: ${paymentdevicesalesList.size}")
        }

        // For example, gateway "CreditCard" or device "Card" ticks and stores counter Card. When
        // neither grid holds a card mode, counter Card is unticked and removed from the map.
        if (paymentgatewaySalesList.containsKey("CreditCard") || paymentgatewaySalesList.containsKey("DebitCard") || paymentdevicesalesList.containsKey("Card")) {
            for ((key, checkBox) in checkBoxMapSales1) {
                if (key.equals("Card", ignoreCase = true)) {
                    checkBox.isChecked = true
                    val checkeddata = payascountsales.firstOrNull { it.configName == key }
                    if (!paymentcounterSalesList.containsKey(key)) {
                        val temp = TemplatePaymentDetails(
                            configId = checkeddata!!.configId,
                            configName = checkeddata.configName,
                            activeStatus = checkeddata.activeStatus,
                            type = "pay at counter"
                        )
                        paymentcounterSalesList[key] = temp
                    }
                }
            }
        } else {
            // The Card box is disabled, so unticking it here comes only from this rule.
            for ((key, checkBox) in checkBoxMapSales1) {
                if (key.equals("Card", ignoreCase = true)) {
                    checkBox.isChecked = false
                    Log.d("keynamed", "Removed item with ID: $key ${paymentcounterSalesList.size} ")
                    if (paymentcounterSalesList.containsKey(key)) {
                        paymentcounterSalesList.remove(key)
                        Log.d("keynamednew", "Removed item with ID: $key ${paymentcounterSalesList.size} ")
                    }
                }
            }
        }

        // Neither add-on exists, so no gateway or device UPI can lock counter UPI; the box is just
        // kept enabled.
        if (!featureAddonNames.contains("Payment Gateway") && !featureAddonNames.contains("Payment Device")) {
            for ((key, checkBox) in checkBoxMapSales1) {
                if (key.equals("UPI", ignoreCase = true)) {
                    checkBox.isEnabled = true
                    checkBox.setTextColor(Color.BLACK)
                    checkBox.textSize = 15f
                }
            }
        } else {
            if (!paymentgatewaySalesList.containsKey("UPI") && !paymentdevicesalesList.containsKey("UPI")) {
                // UPI is not chosen in the gateway or device grid. Counter UPI is cleared only if
                // the user never toggled it; otherwise, it is just enabled and keeps its state.
                if (upicheck.equals("N", ignoreCase = true) && upicheckGet.equals("N", ignoreCase = true)) {
                    for ((key, checkBox) in checkBoxMapSales1) {
                        if (key.equals("UPI", ignoreCase = true)) {
                            checkBox.isChecked = false
                            checkBox.isEnabled = true
                            checkBox.setTextColor(Color.BLACK)
                            checkBox.textSize = 15f
                            Log.d("uptime", "Removed item with ID: $key ${paymentcounterSalesList.size} ")
                            if (paymentcounterSalesList.containsKey(key)) {
                                paymentcounterSalesList.remove(key)
                                Log.d("upiname", "Removed item with ID: $key ${paymentcounterSalesList.size} ")
                            }
                        }
                    }
                } else {
                    for ((key, checkBox) in checkBoxMapSales1) {
                        if (key.equals("UPI", ignoreCase = true)) {
                            checkBox.isEnabled = true
                            checkBox.setTextColor(Color.BLACK)
                            checkBox.textSize = 15f
                        }
                    }
                }
            } else {
                // Disabling before ticking keeps the listener from treating the forced tick as a
                // user toggle. The UPI mode is stored only if the counter list has a UPI entry.
                upicheckGet = "N"
                for ((key, checkBox) in checkBoxMapSales1) {
                    if (key.equals("UPI", ignoreCase = true)) {
                        checkBox.isEnabled = false
                        checkBox.isChecked = true
                        checkBox.setTextColor(Color.BLACK)
                        checkBox.textSize = 15f
                        val checkeddata = payascountsales.firstOrNull { it.configName == key }
                        if (!paymentcounterSalesList.containsKey(key) && checkeddata != null) {
                            val temp = TemplatePaymentDetails(
                                configId = checkeddata.configId,
                                configName = checkeddata.configName,
                                activeStatus = checkeddata.activeStatus,
                                type = "pay at counter"
                            )
                            paymentcounterSalesList[key] = temp
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows a Sales mode section while the named option is in paymentSalesList and removes it from
     * the layout otherwise.
     */
    fun setVisibility(view: View, checkboxName: String) {
        if (paymentSalesList.containsKey(checkboxName)) {
            view.visibility = View.VISIBLE
        } else {
            view.visibility = View.GONE
        }
    }

    /**
     * Kiosk counterpart of setVisibility, checking paymentKioskList.
     */
    private fun setVisibilitykios(view: View, checkboxName: String) {
        if (paymentKioskList.containsKey(checkboxName)) {
            view.visibility = View.VISIBLE
        } else {
            view.visibility = View.GONE
        }
    }

    /**
     * Reads the app, company, branch and user ids and the display names from private shared
     * preferences. Missing ints become 0 and missing strings become empty. Despite the name, it
     * reads nothing from the Intent.
     */
    private fun getPrefAndIntent() {
        // Getting Shared Pref values
        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL, MODE_PRIVATE)
        appId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0)
        compId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0)
        userId = getAllGlobalValues.getInt(CommonConstatnts.USER_ID_GLOBAl, 0)
        branchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0)
        Log.d("ALLDetails", "onCreate: $appId~$compId~$branchId")
        appNameGlobal = getAllGlobalValues.getString(CommonConstatnts.APP_NAME_GLOBAL, "") ?: ""
        compNameGlobal = getAllGlobalValues.getString(CommonConstatnts.CompName_GLOBAL, "") ?: ""
        branchNameGlobal = getAllGlobalValues.getString(CommonConstatnts.BranchName_GLOBAL, "") ?: ""
        Log.d(
            "ALLDetails",
            "onCreate: $appId~$compId~$branchId~$appNameGlobal~$compNameGlobal~$branchNameGlobal"
        )
    }

    /**
     * Binds every view field. This must run before any callback or click uses them, since all of
     * them are lateinit.
     */
    private fun initView() {
        // Main linearls
        backtohome = findViewById(R.id.backtohome)
        //salesoptions
        paymentdetailsgrid = findViewById(R.id.paymentdetailsgrid)
        payasCountergrid = findViewById(R.id.payasCountergrid)
        paymentGatewaygrid = findViewById(R.id.paymentGatewaygrid)
        paymentDevicegrid = findViewById(R.id.paymentDevicegrid)
        linearpaymentgateway = findViewById(R.id.linearpaymentgateway)
        linearpaymentdevice = findViewById(R.id.linearpaymentdevice)
        linearpayatcounter = findViewById(R.id.linearpayatcounter)
        submitButton = findViewById(R.id.btn_submit)
        // kisosk options
        linearpayatcounterkos = findViewById(R.id.linearpayatcounterkos)
        linearpaymentgatewaykos = findViewById(R.id.linearpaymentgatewaykos)
        linearpaymentdevicekos = findViewById(R.id.linearpaymentdevicekos)
        paymentdetailsgridkos = findViewById(R.id.paymentdetailsgridkos)
        payasCountergridkos = findViewById(R.id.payasCountergridkos)
        paymentGatewaygridkos = findViewById(R.id.paymentGatewaygridkos)
        paymentDevicegridkos = findViewById(R.id.paymentDevicegridkos)
        //Kiosk Default Option
        radiocheckgrid = findViewById(R.id.radiocheckgrid)
        linearradio = findViewById(R.id.linearradio)
        //main Kiosk and sales
        overalllayout = findViewById(R.id.overalllayout)
        kioskoverall = findViewById(R.id.kioskoverall)
        salesoverall = findViewById(R.id.salesoverall)
    }

    /**
     * Shows the message in a Snackbar moved to the top of the screen and styled with the app's
     * background, text colour and a red-tinted icon. It is used for the empty-selection check on
     * submit.
     */
    private fun showAlert(dataAlreadyExists: String) {
        val rootView = window.decorView.findViewById<View>(android.R.id.content)

        // Create the Snackbar
        val snackbar = Snackbar.make(rootView, dataAlreadyExists, Snackbar.LENGTH_SHORT)
        val snackbarView: View = snackbar.view

        // Set layout parameters to position the Snackbar at the top
        val params = snackbarView.layoutParams as FrameLayout.LayoutParams
        // The cast to FrameLayout params assumes the Snackbar sits in a FrameLayout parent. The
        // 50-pixel top margin moves it down from the top edge.
        params.topMargin = 50 // You can adjust this value to move it up or down
        params.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
        params.leftMargin = 10
        params.rightMargin = 10
        snackbarView.layoutParams = params

        // Set the background drawable
        snackbarView.background =
            ContextCompat.getDrawable(this, R.drawable.snackbar_background_new)

        // Set text color and icon
        val textView =
            snackbarView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
        val color1 = ContextCompat.getColor(this, R.color.lightgreen)
        textView.setTextColor(color1)
        val iconDrawable = ContextCompat.getDrawable(this, R.drawable.remove)
        // The icon is tinted after it is loaded and before it is set as the text's start drawable.
        DrawableCompat.setTint(iconDrawable!!, Color.RED)
        textView.setCompoundDrawablesWithIntrinsicBounds(iconDrawable, null, null, null)

        // Adjust padding between the icon and text
        val iconTextPadding = resources.getDimensionPixelSize(R.dimen._20dp)
        // The gap between icon and text is a dimension resource, so it scales with screen density.
        textView.compoundDrawablePadding = iconTextPadding

        // Show the Snackbar
        snackbar.show()
    }

    /**
     * super finishes this screen first, and then the dashboard picked by value is started, as with
     * the home button.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (value == "Advance Pro") {
            startActivity(Intent(this, DashBoardScreenNewMobile::class.java))
        } else {
            startActivity(Intent(this, DashBoardReport::class.java))
        }
    }

}
