/*
 * Lets a user choose which payment options and modes a sales flow and a kiosk sales flow accept,
 * then saves that choice to the server. On create it loads the user's feature add-ons, the list of
 * flows and any saved configuration. Each lookup reply then rebuilds one grid of check boxes from
 * the server list and re-ticks every box whose name is a key in the matching selection map. The
 * eight selection maps (option, counter, gateway and device for each flow) are the shared state:
 * box listeners add and remove entries, then getautocheckSales or getautocheckKiosk shows sections
 * and makes the Card and UPI counter modes follow gateway and device choices. On submit the maps
 * become one JSON body, posted as new when no saved configuration was loaded and sent as an update
 * otherwise.
 */
package com.example.retailapllication.masters.sales_screen_mobile.payment.PaymentOptionsMobile

import android.annotation.SuppressLint
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.Drawable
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
import com.example.retailapllication.masters.dashboardreport.DashBoardReport
import com.example.retailapllication.utils.CommonConstatnts
import com.example.retailapllication.utils.CommonConstatnts.APP_NAME_GLOBAL
import com.example.retailapllication.utils.CommonConstatnts.AppId_GLOBAL
import com.example.retailapllication.utils.CommonConstatnts.BranchId_GLOBAL
import com.example.retailapllication.utils.CommonConstatnts.BranchName_GLOBAL
import com.example.retailapllication.utils.CommonConstatnts.CompId_GLOBAL
import com.example.retailapllication.utils.CommonConstatnts.CompName_GLOBAL
import com.example.retailapllication.utils.CommonConstatnts.POZO_RETAIL
import com.example.retailapllication.utils.CommonConstatnts.USER_ID_GLOBAl
import com.example.retailapllication.utils.NetworkConnection
import com.example.retailapllication.utils.ScreenUtils
import com.google.android.material.snackbar.Snackbar

import org.json.JSONArray
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Keeps every selection in in-memory maps for the life of the activity; after a successful save it
 * starts another instance of itself, and that instance reloads the saved configuration from the
 * server.
 */
class PaymnetOptionActivityMobile : AppCompatActivity()
{
    /**
     * Sales section views: the four grids hold the generated option, counter, gateway and device
     * boxes, and the three linear layouts wrap the device, gateway and counter sections that
     * getautocheckSales shows or hides through setVisibility. All are bound in initView.
     */
    private lateinit var backtohome: LinearLayout
    private lateinit var paymentdetailsgrid : GridLayout
    private lateinit var payasCountergrid : GridLayout
    private lateinit var paymentGatewaygrid : GridLayout
    private lateinit var paymentDevicegrid : GridLayout
    private lateinit var linearpaymentdevice: LinearLayout
    private lateinit var linearpaymentgateway: LinearLayout
    private lateinit var linearpayatcounter: LinearLayout
    private lateinit var btnsubmit: LinearLayout

    /**
     * Kiosk counterparts of the sales section wrappers, shown or hidden by getautocheckKiosk
     * through setVisibilitykios.
     */
    private lateinit var linearpayatcounterkos : LinearLayout
    private lateinit var linearpaymentgatewaykos : LinearLayout
    private lateinit var linearpaymentdevicekos : LinearLayout

    /**
     * Kiosk counterparts of the four sales grids, filled only by the Kiosk fetch methods.
     */
    private lateinit var paymentdetailsgridkos : GridLayout
    private lateinit var payasCountergridkos : GridLayout
    private lateinit var paymentGatewaygridkos : GridLayout
    private lateinit var paymentDevicegridkos : GridLayout

    /**
     * The radio grid and its wrapper let the user pick the kiosk default between Payment Gateway
     * and Payment Device; getautocheckKiosk shows the wrapper only when the gateway and device
     * choices overlap.
     */
    private lateinit var radiocheckgrid : GridLayout
    private lateinit var linearradio : LinearLayout

    /**
     * Whole-flow wrappers; getPaymentFlow shows salesoverall and kioskoverall only when the server
     * lists the matching flow.
     */
    private lateinit var overalllayout : LinearLayout
    private lateinit var kioskoverall : LinearLayout
    private lateinit var salesoverall : LinearLayout

    /**
     * Session values read in getPrefAndIntent before any network call; the starting values here
     * are overwritten, with 0 or an empty string when a preference is missing.
     */
    private lateinit var getAllGlobalValues: SharedPreferences
    private var appId = 0
    private var userId = 2
    private var compId = 0
    private var branchId = 0
    private var appNameGlobal = ""
    private var compNameGlobal = ""
    private var branchNameGlobal = ""
    /**
     * Device type text from ScreenUtils; only a match to Mobile, ignoring case, changes the column
     * count of a grid.
     */
    private var width = ""
    /**
     * Each holds the box most recently built in its grid's loop and is reassigned for every item;
     * the listeners work on the box they fire for through buttonView, not through these fields.
     */
    private lateinit var checkBoxSales: CheckBox
    private lateinit var checkBoxcounter: CheckBox
    private lateinit var checkBoxGateway: CheckBox
    private lateinit var checkBoxDevice: CheckBox
    /**
     * Display name to box, one map for each sales grid in the order option, counter, gateway,
     * device. Restore loops tick boxes through them, and getautocheckSales reaches the Card, UPI,
     * gateway and device boxes by name. A rebuild overwrites entries by name but does not empty
     * the maps.
     */
    private lateinit var checkBoxMapSales: MutableMap<String, CheckBox>
    private lateinit var checkBoxMapSales1: MutableMap<String, CheckBox>
    private lateinit var checkBoxMapSales2: MutableMap<String, CheckBox>
    private lateinit var checkBoxMapSales3: MutableMap<String, CheckBox>



    /**
     * Kiosk counterparts of the boxes and name maps above, in the same grid order.
     */
    private lateinit var checkBoxkos: CheckBox
    private lateinit var checkBoxcounterkos: CheckBox
    private lateinit var checkBoxGatewaykos: CheckBox
    private lateinit var checkBoxDevicekos: CheckBox
    private lateinit var checkBoxMapkiosk: MutableMap<String, CheckBox>
    private lateinit var checkBoxMapkiosk1: MutableMap<String, CheckBox>
    private lateinit var checkBoxMapkiosk2: MutableMap<String, CheckBox>
    private lateinit var checkBoxMapkiosk3: MutableMap<String, CheckBox>

    /**
     * radioButtons collects every default-option radio button so the checked listener can untick
     * the others itself, since the buttons sit in a GridLayout rather than a RadioGroup.
     */
    private lateinit var radiobtn : RadioButton
    private lateinit var radioButtons: MutableList<RadioButton>
    /**
     * Flow ids and names found by getPaymentFlow and written as FlowId and FlowName in the
     * submitted body; a missing flow leaves its name an empty string and its id null.
     */
    private var salesConfigName : String? = null
    private var salesConfigID : Int? = null
    private var kioskConfigName : String? = null
    private var kioskConfigID : Int?= null
    /**
     * Saved configuration from getSalesandkioskPayment; while it is empty the submit button posts
     * a new configuration instead of updating.
     */
    private var originalresponse: MutableList<PaymentOptionResponse> = mutableListOf()
    /**
     * Latest server lists behind the sales grids; each box listener looks up the tapped item here
     * by its view id. originaldataflow holds the flow list from getPaymentFlow, and
     * originaldatasales is also replaced by getradiocheckdata, which reads the same Payment Option
     * list.
     */
    private var originaldatasales: MutableList<ResponseUPIMode> = mutableListOf()
    private var originaldataflow: MutableList<ResponseUPIMode> = mutableListOf()
    private var payascountsales: MutableList<ResponseUPIMode> = mutableListOf()
    private var paymentgatewaySales: MutableList<CCAvenueMainRes> = mutableListOf()
    private var paymentDevicesales: MutableList<ResponseUPIMode> = mutableListOf()
    /**
     * UPI flags for the sales counter grid: upicheck turns Y once the user toggles the UPI box,
     * and getautocheckSales unticks UPI by itself only while neither flag is Y.
     */
    private var upicheck = "N"
    private var upicheckGet = "N"

    /**
     * Sales selections keyed by display name: the chosen options, then the counter, gateway and
     * device modes under them. processPaymentOptions turns these maps into the request body, and
     * the grids re-tick from them on every rebuild.
     */
    private var paymentSalesList = mutableMapOf<String, TemplatePaymentDetails>()
    private var paymentcounterSalesList = mutableMapOf<String, TemplatePaymentDetails>()
    private var paymentgatewaySalesList = mutableMapOf<String, TemplatePaymentDetails>()
    private var paymentdevicesalesList = mutableMapOf<String, TemplatePaymentDetails>()

    /**
     * Kiosk selections with the same keys and roles as the sales maps.
     */
    private var paymentKioskList = mutableMapOf<String, TemplatePaymentDetails>()
    private var paymentcounterKioskList = mutableMapOf<String, TemplatePaymentDetails>()
    private var paymentgatewayKioskList = mutableMapOf<String, TemplatePaymentDetails>()
    private var paymentdeviceKioskList = mutableMapOf<String, TemplatePaymentDetails>()

    /**
     * Kiosk UPI flags mirror the sales pair. defaultkiosk records whether the default-option radio
     * row is shown, and radiocheck holds the chosen default, PG for Payment Gateway, PD for
     * Payment Device or empty; it is sent as KioskDefaultOption.
     */
    private var upicheckkiosk = "N"
    private var upicheckGetkiosk = "N"
    private var defaultkiosk = "N"
    private var radiocheck = ""
    /**
     * Latest server lists behind the kiosk grids, searched by view id in the kiosk box listeners.
     */
    private var originaldatakiosk: MutableList<ResponseUPIMode> = mutableListOf()
    private var payascountkiosk: MutableList<ResponseUPIMode> = mutableListOf()
    private var paymentgatewaykiosk: MutableList<CCAvenueMainRes> = mutableListOf()
    private var paymentDevicekiosk: MutableList<ResponseUPIMode> = mutableListOf()



    /**
     * Starts the load chain. The three network calls run in parallel and their callbacks can land
     * in any order, so every grid builder clears its grid and rebuilds from the current selection
     * maps instead of relying on earlier replies.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_paymnet_option_mobile)
        CommonConstatnts.CrashHandler(this)
        //get Prefrences
        getPrefAndIntent()
        // Read after the preferences and before any grid is built, since every builder checks it
        // to set column counts.
        width = ScreenUtils.getDeviceType(applicationContext)

        //initView
        initView()

        //getPayment flow
        getPaymentFlow()

        //get Features Addon
        getUAMFeatAddon()

        //GetSalesandKiosk details
        getSalesandkioskPayment()

        //back to home
        backtohome.setOnClickListener{
            val intent = Intent(this, DashBoardReport::class.java)
            startActivity(intent)
        }
        // Submit needs at least one chosen mode in any of the six counter, gateway or device maps;
        // option choices alone do not count, because the option grid adds Pay at the counter by
        // itself whenever the server lists it.
        btnsubmit.setOnClickListener{
            // Whether to post or update rests only on whether getSalesandkioskPayment returned
            // saved records; both branches apply the same check before sending.
            if (originalresponse.isEmpty())
            {
                if (paymentcounterSalesList.isEmpty() && paymentcounterKioskList.isEmpty() && paymentgatewaySalesList.isEmpty() && paymentgatewayKioskList.isEmpty() && paymentdevicesalesList.isEmpty() && paymentdeviceKioskList.isEmpty())
                {
                    showAlert("Please select any one of the Option")
                }
                else
                {
                    paymentOptionPost()
                }
            }
            else
            {
                if (paymentcounterSalesList.isEmpty() && paymentcounterKioskList.isEmpty() && paymentgatewaySalesList.isEmpty() && paymentgatewayKioskList.isEmpty() && paymentdevicesalesList.isEmpty() && paymentdeviceKioskList.isEmpty())
                {
                    showAlert("Please select any one of the Option")
                }
                else
                {
                    paymentOptionUpdate()
                }

            }
        }
    }

    /**
     * Add-on names gathered by getUAMFeatAddon. Payment Gateway and Payment Device gate those
     * options and the Card counter mode, and Kiosk Sales gates the kiosk part of the submitted
     * body. It starts empty, so grids built before the add-on reply hide gateway and device
     * options until the rebuild fired from that reply.
     */
    val featureAddonNames : MutableList<String> = mutableListOf()
    /**
     * Loads the user's feature add-ons for this app and then rebuilds the sales and kiosk option
     * and counter grids, because those grids filter on the names gathered here.
     */
    private fun getUAMFeatAddon()
    {
        // Create an instance of APIClientCommonNew
        val apiClient = APIClientCommonNew.getapiClient(this)

        // Access the service interface
        val apiInterface = apiClient.getapiInterface()


        // Uses userId and appId from getPrefAndIntent, so preferences must be read before this
        // call.
        apiInterface.fetchUAMFeatAddon(userId, appId).enqueue(object : Callback<UAMFeatureAddomMainGet> {
            override fun onResponse(call: Call<UAMFeatureAddomMainGet>, response: Response<UAMFeatureAddomMainGet>) {
                if (response.isSuccessful)
                {
                    Log.d("getUAMFeatAddon", "onResponse: ${response.raw()}")
                    val UAMFeatGet = response.body()
                    // Flattens every detail name from every header into featureAddonNames. The !!
                    // asserts expect each data entry and its featAddonHdr to be present, while a
                    // null featureDtls list is passed over without logging.
                    UAMFeatGet?.data?.forEach { data ->
                        data!!.featAddonHdr!!.forEach { hdr ->
                            hdr!!.featureDtls?.let { featureDtls ->
                                if (featureDtls.isNotEmpty()) {
                                    featureDtls.forEach { dtl ->
                                        featureAddonNames.add(dtl.featureAddonName.toString())
                                    }
                                } else {
                                    // Handle the case where featureDtls is empty
                                   Log.d("DataCheck","FeatureDtls is either null or empty.")
                                }
                            }
                        }
                    }
                    featureAddonNames.forEach {
                       Log.d("FeatureAddonNamepayment",it)
                    }
                    // Rebuilt here, whatever order onCreate used, because only now does
                    // featureAddonNames hold the Payment Gateway and Payment Device names these
                    // four grids test; the gateway and device mode grids do not test add-ons and
                    // are not refetched here.
                    getPaymentOptionSales()
                    getpayatCounterSales()
                    getPaymentOptionKiosk()
                    getpayatCounterKiosk()

                }
                else
                {
                    // Handle unsuccessful response here
                    Log.e("ErrorResponse", "Response code: ${response.code()}")
                }
            }
            // featureAddonNames is filled nowhere else, so after a failure the gateway and device
            // options and the Card mode stay hidden for the life of this screen.
            override fun onFailure(call: Call<UAMFeatureAddomMainGet>, t: Throwable)
            {
                // Handle network call failure here
                Log.e("FailureType", "Error occurred: ${t.localizedMessage}")
            }
        })
    }

    /**
     * Builds the body for a first save and posts it: AppId, CompId, BranchId, a PaymentDetails
     * array with one object for each flow that has a chosen mode, KioskDefaultOption and
     * CreatedBy. Modes go out with id and name only, because processPaymentOptions gets N here.
     */
    private fun paymentOptionPost() {
        val json = JSONObject()
        val paymentDetailsArray = JSONArray()
        // A JSONException while building the body is rethrown as a RuntimeException and is not
        // caught by the click handler.
        try {
            // Initial JSON Object
            json.put("AppId", appId)
            json.put("CompId", compId)
            json.put("BranchId", branchId)

            // Sales Details
            if (paymentgatewaySalesList.isNotEmpty() || paymentdevicesalesList.isNotEmpty() || paymentcounterSalesList.isNotEmpty()) {
                // The sales flow is written only when one of its three mode maps has entries. If
                // getPaymentFlow found no sales flow, FlowId is null and org.json put drops that
                // key, while FlowName goes out as an empty string.
                val paymentDetails = JSONObject()
                paymentDetails.put("FlowId", salesConfigID)
                paymentDetails.put("FlowName", salesConfigName)
                paymentDetails.put(
                    "OptionDetails", processPaymentOptions(
                        paymentSalesList,
                        paymentgatewaySalesList,
                        paymentdevicesalesList,
                        paymentcounterSalesList,
                        "N"
                    )
                )
                paymentDetailsArray.put(paymentDetails)
            }

            // Kiosk Details
            if (featureAddonNames.contains("Kiosk Sales")) {
                if (
                    paymentgatewayKioskList.isNotEmpty() || paymentdeviceKioskList.isNotEmpty() || paymentcounterKioskList.isNotEmpty()
                ) {
                    val paymentDetailsKiosk = JSONObject()
                    paymentDetailsKiosk.put("FlowId", kioskConfigID)
                    paymentDetailsKiosk.put("FlowName", kioskConfigName)
                    paymentDetailsKiosk.put(
                        "OptionDetails", processPaymentOptions(
                            paymentKioskList,
                            paymentgatewayKioskList,
                            paymentdeviceKioskList,
                            paymentcounterKioskList,
                            "N"
                        )
                    )
                    paymentDetailsArray.put(paymentDetailsKiosk)
                }
            }

            // KioskDefaultOption just below is whatever getautocheckKiosk last left in radiocheck:
            // PG, PD, or empty while the radio row is hidden.
            json.put(
                "PaymentDetails", paymentDetailsArray
            )
            // Remaining JSON Object
            json.put("KioskDefaultOption", radiocheck)
            // CreatedBy is the user id from preferences, 0 when that preference is missing.
            json.put("CreatedBy", userId)
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
        Log.d("PostPayment", "paymentOptionpost: $json")

        // The full body is also logged in pieces of 4000 characters, since logcat cuts off long
        // single messages.
        logLargeJson(json.toString(), "UPostPaymentlong")

        val request = APIClientNew.getapiClient()
        val call: Call<CommonData> =
            request.getapiInterface().PaymentOptionPost(json.toString())
        call.enqueue(object : Callback<CommonData> {
            override fun onResponse(call: Call<CommonData>, response: Response<CommonData>) {
                // A successful save starts a new instance of this screen, which reloads the saved
                // configuration and so turns later submits into updates. The reply body is
                // asserted non-null.
                if (response.isSuccessful) {
                    val res = response.body()!!
                    Toast.makeText(this@PaymnetOptionActivityMobile, res.response, Toast.LENGTH_SHORT).show()
                    val intent = Intent(
                        this@PaymnetOptionActivityMobile,
                        PaymnetOptionActivityMobile::class.java
                    )
                    startActivity(intent)
                } else {
                    Toast.makeText(
                        this@PaymnetOptionActivityMobile,
                        "Response is Not Successful",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            override fun onFailure(call: Call<CommonData>, t: Throwable) {
                Toast.makeText(this@PaymnetOptionActivityMobile, "Response is On Failure", Toast.LENGTH_SHORT).show()
                Log.e("paymentOptions", "Failed to make API call", t)
            }
        })
    }


    /**
     * Same body as paymentOptionPost, but every mode also carries ActiveStatus, gateway modes add
     * PayOpt, CardType and MethodDetails because processPaymentOptions gets Y, and the user id
     * goes under UpdatedBy.
     */
    private fun paymentOptionUpdate()
    {
        val json = JSONObject()
        val paymentDetailsArray = JSONArray()
        try {
            // Initial JSON Object
            json.put("AppId", appId)
            json.put("CompId", compId)
            json.put("BranchId", branchId)

            // Sales Details
            if (paymentgatewaySalesList.isNotEmpty() || paymentdevicesalesList.isNotEmpty() || paymentcounterSalesList.isNotEmpty()) {
                val paymentDetails = JSONObject()
                paymentDetails.put("FlowId", salesConfigID)
                paymentDetails.put("FlowName", salesConfigName)
                paymentDetails.put(
                    "OptionDetails", processPaymentOptions(
                        paymentSalesList,
                        paymentgatewaySalesList,
                        paymentdevicesalesList,
                        paymentcounterSalesList,
                        "Y"
                    )
                )
                paymentDetailsArray.put(paymentDetails)
            }

            // Kiosk Details
            if (featureAddonNames.contains("Kiosk Sales")) {
                if (
                    paymentgatewayKioskList.isNotEmpty() || paymentdeviceKioskList.isNotEmpty() || paymentcounterKioskList.isNotEmpty()
                ) {
                    val paymentDetailsKiosk = JSONObject()
                    paymentDetailsKiosk.put("FlowId", kioskConfigID)
                    paymentDetailsKiosk.put("FlowName", kioskConfigName)
                    paymentDetailsKiosk.put(
                        "OptionDetails", processPaymentOptions(
                            paymentKioskList,
                            paymentgatewayKioskList,
                            paymentdeviceKioskList,
                            paymentcounterKioskList,
                            "Y"
                        )
                    )
                    paymentDetailsArray.put(paymentDetailsKiosk)
                }
            }

            json.put(
                "PaymentDetails", paymentDetailsArray
            )
            // Remaining JSON Object
            json.put("KioskDefaultOption", radiocheck)
            json.put("UpdatedBy", userId)
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
        Log.d("UpdatePayment", "paymentOptionUpdate:$json")
        logLargeJson(json.toString(), "UpdatePaymentlong")
        val request = APIClientNew.getapiClient()
        val call: Call<CommonData> =
           request.getapiInterface().PaymentOptionUpdate(json.toString())
        call.enqueue(object : Callback<CommonData> {
            override fun onResponse(call: Call<CommonData>, response: Response<CommonData>) {
                // As after a post, success reopens this screen so the grids reload from the stored
                // configuration.
                if (response.isSuccessful) {
                    val res = response.body()!!
                    Toast.makeText(this@PaymnetOptionActivityMobile, res.response, Toast.LENGTH_SHORT).show()
                    val intent = Intent(this@PaymnetOptionActivityMobile, PaymnetOptionActivityMobile::class.java)
                    startActivity(intent)
                } else {
                    Toast.makeText(this@PaymnetOptionActivityMobile, "Response is Not Successful", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<CommonData>, t: Throwable) {
                Toast.makeText(this@PaymnetOptionActivityMobile, "Response is On Failure", Toast.LENGTH_SHORT).show()
                Log.e("paymentOptions", "Failed to make API call", t)
            }
        })
    }

    /**
     * Logs a long string in pieces of at most 4000 characters under the given tag. For 9500
     * characters the loop starts at 0, 4000 and 8000 and logs 4000, 4000 and 1500 characters; an
     * empty string logs nothing.
     */
    private fun logLargeJson(json: String,Payment: String)
    {
        val maxLogSize = 4000 // Define the maximum size of each chunk
        for (i in 0 until json.length step maxLogSize) {
            // The last piece ends at the string's end instead of running past it, which substring
            // would reject with an exception.
            val end = if (i + maxLogSize > json.length) json.length else i + maxLogSize
            Log.d(Payment, json.substring(i, end)) // Use substring to avoid exceeding the maximum log size
        }
    }




    /**
     * Turns one flow's option map into its OptionDetails array. Each option becomes OptionId and
     * OptionName, and only the three option names matched below, ignoring case, get a ModeDetails
     * array built from their own mode map; any other option is written without modes. Since the
     * maps come from mutableMapOf, which keeps insertion order, options and modes come out in the
     * order they were selected or restored.
     */
    private fun processPaymentOptions(
        paymentList: Map<String, TemplatePaymentDetails>,
        paymentGatewayList: Map<String, TemplatePaymentDetails>,
        paymentDeviceList: Map<String, TemplatePaymentDetails>,
        paymentCounterList: Map<String, TemplatePaymentDetails>,
        updatestatus : String
    ): JSONArray
    {
        val optionDetailsArray = JSONArray()    // optional Details array

        paymentList.forEach { (_, value) ->
            val optionJson = JSONObject().apply {
                put("OptionId", value.configId)
                put("OptionName", value.configName)


                // Gateway modes are written from methodId and methodName, unlike the device and
                // counter modes below, which use configId and configName.
                if (value.configName.equals("Payment Gateway", true))
                {
                    val modeDetailsArray = JSONArray()
                    paymentGatewayList.forEach { (_, gatewayDetails) ->
                        val gatewayJson = JSONObject().apply {
                            put("ModeId", gatewayDetails.methodId)
                            put("ModeName", gatewayDetails.methodName)
                            // Only paymentOptionUpdate passes Y; a first post sends bare mode ids
                            // and names for every category.
                            if(updatestatus == "Y")
                            {
                                put("PayOpt", gatewayDetails.payOpt)
                                put("CardType", gatewayDetails.cardType)
                                val methodDetailsArray = JSONArray()

                                // One MethodDetails entry for each stored card detail, each
                                // repeating the gateway's methodId; a null details list gives an
                                // empty array.
                                gatewayDetails.details?.forEach { cardDetails ->
                                    val cardJson = JSONObject().apply {
                                        put("MethodId", gatewayDetails.methodId)
                                        put("CardName", cardDetails.cardName)
                                        put("DataAcceptedAt", cardDetails.dataAcceptedAt)
                                        put("Status", cardDetails.status)
                                    }
                                    methodDetailsArray.put(cardJson)
                                }

                                put("MethodDetails", methodDetailsArray)
                                put("ActiveStatus", gatewayDetails.activeStatus)
                            }
                        }
                        modeDetailsArray.put(gatewayJson)
                    }
                    put("ModeDetails", modeDetailsArray)
                }
                else if (value.configName.equals("Payment Device", true))
                {
                    // Device modes take the whole paymentDeviceList, so devices chosen while
                    // Payment Device is selected are all written under that option.
                    val modeDetailsArray = JSONArray()
                    paymentDeviceList.forEach { (_, deviceDetails) ->
                        val deviceJson = JSONObject().apply {
                            put("ModeId", deviceDetails.configId)
                            put("ModeName", deviceDetails.configName)
                            if(updatestatus == "Y") {
                                put("ActiveStatus", deviceDetails.activeStatus)
                            }
                        }
                        modeDetailsArray.put(deviceJson)
                    }
                    put("ModeDetails", modeDetailsArray)
                }
                else if (value.configName.equals("Pay at the counter", true))
                {
                    // Counter modes include the Card and UPI entries that getautocheckSales or
                    // getautocheckKiosk added on their own, not just boxes the user ticked.
                    val modeDetailsArray = JSONArray()
                    paymentCounterList.forEach { (_, counterDetails) ->
                        val counterJson = JSONObject().apply {
                            put("ModeId", counterDetails.configId)
                            put("ModeName", counterDetails.configName)
                            if(updatestatus == "Y")
                            {
                                put("ActiveStatus", counterDetails.activeStatus)
                            }
                        }
                        modeDetailsArray.put(counterJson)
                    }
                    put("ModeDetails", modeDetailsArray)
                }
            }
            optionDetailsArray.put(optionJson)
        }
        return optionDetailsArray
    }




    /**
     * Reads the list of flows, keeps the first sales flow and the first kiosk flow for the submit
     * body, and shows each section only if its flow exists. Example: flows Sales and Kiosk Sales
     * give salesConfigName Sales and kioskConfigName Kiosk Sales; a list holding only Kiosk Sales
     * hides the sales section and leaves salesConfigID null.
     */
    private fun getPaymentFlow()
    {
        val request = APIClientNew.getapiClient()
        val call : Call<MainUPIMode> =
            request.getapiInterface().getPaymentType("Payment Flow")
        call.enqueue(object : Callback<MainUPIMode> {
            override fun onResponse(call: Call<MainUPIMode>, response: Response<MainUPIMode>) {
                if(response.isSuccessful)
                {
                    originaldataflow = response.body()?.data?.toMutableList() ?: mutableListOf()
                    Log.d("getpaymentflowcheck","onResponse: ${response.raw()}")
                    // The sales match leaves out "Kiosk Sales", so salesfind is the first plain
                    // sales flow in the response order.
                    val sales = originaldataflow.any { it.configName.contains("Sales", ignoreCase = true) && !it.configName.contains("Kiosk Sales", ignoreCase = true) }
                    // Both tests use contains, ignoring case, so any flow name containing Kiosk
                    // Sales counts as the kiosk flow.
                    val kiosksales = originaldataflow.any { it.configName.contains("Kiosk Sales", ignoreCase = true) }
                    val salesfind = originaldataflow.firstOrNull { it.configName.contains("Sales", ignoreCase = true) && !it.configName.contains("Kiosk Sales", ignoreCase = true) }
                    val kiosksalesfind = originaldataflow.firstOrNull { it.configName.contains("Kiosk Sales", ignoreCase = true) }
                    salesConfigName = salesfind?.configName ?: ""
                    salesConfigID = salesfind?.configId
                    kioskConfigName = kiosksalesfind?.configName ?: ""
                    kioskConfigID = kiosksalesfind?.configId
                    // Sections are only hidden, not emptied, so a hidden flow's grids still fill
                    // and its maps can still be sent if they hold modes.
                    salesoverall.visibility = if(sales)View.VISIBLE else View.GONE
                    kioskoverall.visibility = if(kiosksales)View.VISIBLE else View.GONE
                }
                else
                {
                    Toast.makeText(this@PaymnetOptionActivityMobile, "Response is Not Successful", Toast.LENGTH_SHORT).show()
                }
            }
            override fun onFailure(call: Call<MainUPIMode>, t: Throwable) {
                Toast.makeText(this@PaymnetOptionActivityMobile, "Response is On Failure", Toast.LENGTH_SHORT).show()
            }

        })
    }

    /**
     * Loads the saved configuration for this company, branch and app behind a loader. Saved
     * records seed the selection maps before the grids are rebuilt; with no records, an
     * unsuccessful reply or a failure, handleEmptyResponse builds every grid from unseeded maps.
     */
    private fun getSalesandkioskPayment() {
        NetworkConnection.showLoader(this)
        val request = APIClientNew.getapiClient() // Retrieve API client
        val call: Call<PaymentOptionMain> = request.getapiInterface().GetPaymentOptionname(compId, branchId, appId) // Create API call

        call.enqueue(object : Callback<PaymentOptionMain> {
            override fun onResponse(call: Call<PaymentOptionMain>, response: Response<PaymentOptionMain>) {
                // The loader is dismissed before any branch runs, so it also closes on an
                // unsuccessful reply.
                NetworkConnection.progressDialog.dismiss() // Dismiss the progress dialog
                if (response.isSuccessful) {
                    Log.d("getsalesandkiosk", "onResponse: ${response.raw()}") // Raw response logging
                    // This list alone decides at submit time whether the screen posts or updates;
                    // on an unsuccessful reply or a failure it keeps its earlier empty value.
                    originalresponse = response.body()?.data?.toMutableList() ?: mutableListOf() // Initialize originalresponse with data or an empty list

                    if (originalresponse.isNotEmpty()) {
                        // Each saved record sets radiocheck and requests the radio row again; with
                        // several records, the last record's KioskDefaultOption is the one left
                        // when the loop ends.
                        for (res in originalresponse) {
                            radiocheck = res.kioskDefaultOption ?: "" // Assign radiocheck value
                            // getradiocheckdata reads radiocheck only when its reply arrives, so
                            // the button it checks reflects radiocheck at that later moment, after
                            // any getautocheckKiosk run in between.
                            getradiocheckdata() // Fetch additional data

                            val paymentDetails = res.paymentDetails // Get payment details from the response

                            // A record whose paymentDetails list is empty still needs all eight
                            // grids, so they are fetched with nothing seeded.
                            if (paymentDetails.isNotEmpty()) {
                               processPaymentDetails(paymentDetails)
                            } else {
                                // Handle empty paymentDetails scenario with additional API calls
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
                        // Handle empty originalresponse scenario with multiple API calls
                        handleEmptyResponse()
                    }
                } else {
                    // Unlike the empty-list case, the user also sees a toast here; the grids are
                    // still built so the screen stays usable.
                    handleEmptyResponse() // Handle unsuccessful response scenario with multiple API calls
                    Toast.makeText(
                        this@PaymnetOptionActivityMobile,
                        "Response is Not Successful",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            override fun onFailure(call: Call<PaymentOptionMain>, t: Throwable) {
                NetworkConnection.progressDialog.dismiss() // Dismiss the progress dialog
                handleEmptyResponse() // Handle failure scenario with multiple API calls
                Toast.makeText(
                    this@PaymnetOptionActivityMobile,
                    "Response is On Failure",
                    Toast.LENGTH_SHORT
                ).show()
            }
        })
    }

    /**
     * Routes each saved flow to its selection maps: a flow named Sales, matched ignoring case,
     * goes to the sales maps with Y and one named Kiosk Sales to the kiosk maps with N. Here Y and
     * N pick the flow, unlike updatestatus in processPaymentOptions. Example with details Sales
     * then Kiosk Sales: the first fills the sales maps and fetches the four kiosk grids, the
     * second fills the kiosk maps and fetches the four sales grids.
     */
    private fun processPaymentDetails(paymentDetails: List<PaymentDetail>?) {
        paymentDetails?.forEach { detail ->
            if (detail.flowName.equals("Sales", ignoreCase = true)) {
                processOptions(detail, paymentSalesList, "Y")
            } else {
                // These fetches also run for a Kiosk Sales detail, so sales grids appear even when
                // only a kiosk flow was saved; each fetch redraws from whatever the sales maps
                // hold at reply time.
                getPaymentOptionSales()
                getpayatCounterSales()
                getPaymentGatewaysales()
                getpaymentDevicesales()
            }

            if (detail.flowName.equals("Kiosk Sales", ignoreCase = true)) {
                processOptions(detail, paymentKioskList, "N")
            } else {
                getPaymentOptionKiosk()
                getpayatCounterKiosk()
                getPaymentGatewayKiosk()
                getpaymentDeviceKiosk()
            }
        }
    }

    /**
     * Seeds one flow's option map from a saved flow and then its mode maps through processModes; Y
     * means sales and N kiosk. An option name already in the map keeps its first entry, so
     * repeated names in the reply are ignored. After seeding, the option grid is rebuilt so its
     * boxes show ticked; with no saved options all four grids of that flow are rebuilt.
     */
    private fun processOptions(
        paymentDetail: PaymentDetail,
        paymentList: MutableMap<String, TemplatePaymentDetails>,
        flowcheck: String
    ) {
        when (flowcheck) {
            "Y" -> {
                val optionDetails = paymentDetail.optionDetails

                if (optionDetails.isNotEmpty()) {
                    optionDetails.forEach { optionDetail ->
                        optionDetail?.let { detail ->
                            if (!paymentList.containsKey(detail.optionName)) {
                                paymentList[detail.optionName] = TemplatePaymentDetails(
                                    detail.optionId,
                                    detail.optionName,
                                    detail.activeStatus
                                )
                            }
                            // Modes are processed after their option is stored, so
                            // getautocheckSales or getautocheckKiosk, run by the grid rebuilds
                            // these calls trigger, does not clear the mode maps for lack of the
                            // option.
                            processModes(detail, detail.optionName, flowcheck)
                        }
                    }
                    // Only the option grid is requested here; the mode grids are requested from
                    // processModes and the process methods it calls.
                    getPaymentOptionSales()
                } else {
                    getPaymentOptionSales()
                    getpayatCounterSales()
                    getPaymentGatewaysales()
                    getpaymentDevicesales()
                }
            }
            "N" -> {
                val optionDetails = paymentDetail.optionDetails

                if (optionDetails.isNotEmpty()) {
                    optionDetails.forEach { optionDetail ->
                        optionDetail?.let { detail ->
                            if (!paymentList.containsKey(detail.optionName)) {
                                paymentList[detail.optionName] = TemplatePaymentDetails(
                                    detail.optionId,
                                    detail.optionName,
                                    detail.activeStatus
                                )
                            }
                            processModes(detail, detail.optionName, flowcheck)
                        }
                    }
                    getPaymentOptionKiosk()
                } else {
                    getPaymentOptionKiosk()
                    getpayatCounterKiosk()
                    getPaymentGatewayKiosk()
                    getpaymentDeviceKiosk()
                }
            }
        }
    }
    /**
     * Sends each non-null saved mode to the mode map that its option names. For every mode, each
     * of the three categories the option does not match triggers a refetch of its grid, so an
     * option with three modes fires six such refetches, plus one for every mode newly stored; an
     * option matching none of the names fires three refetches per mode.
     */
    private fun processModes(optionDetail: PaymentOptionDetail, optionName: String, flowcheck: String) {
        optionDetail.modeDetails?.forEach { mode ->
            mode?.let {
                when (flowcheck) {
                    "Y" -> {
                        // Pay at the counter, Payment Gateway and Payment Device are matched
                        // ignoring case here, while the option grids compare Pay at the counter
                        // exactly.
                        if (optionName.equals("Pay at the counter", ignoreCase = true)) {
                            if (optionDetail.modeDetails.isNullOrEmpty()) {
                                getpayatCounterSales()
                            } else {
                                processPayAtCounter(it, flowcheck)
                            }
                        } else {
                            getpayatCounterSales()
                        }
                        if (optionName.equals("Payment Gateway", ignoreCase = true)) {
                            if (optionDetail.modeDetails.isNullOrEmpty()) {
                                getPaymentGatewaysales()
                            } else {
                                processPaymentGateway(it, flowcheck)
                            }
                        } else {
                            getPaymentGatewaysales()
                        }
                        if (optionName.equals("Payment Device", ignoreCase = true)) {
                            if (optionDetail.modeDetails.isNullOrEmpty()) {
                                getpaymentDevicesales()
                            } else {
                                processPaymentDevice(it, flowcheck)
                            }
                        } else {
                            getpaymentDevicesales()
                        }
                    }
                    "N" -> {
                        // Same routing as the Y branch, sending modes to the kiosk maps and
                        // refetching the kiosk grids.
                        if (optionName.equals("Pay at the counter", ignoreCase = true)) {
                            if (optionDetail.modeDetails.isNullOrEmpty()) {
                                getpayatCounterKiosk()
                            } else {
                                processPayAtCounter(it, flowcheck)
                            }
                        } else {
                            getpayatCounterKiosk()
                        }
                        if (optionName.equals("Payment Gateway", ignoreCase = true)) {
                            if (optionDetail.modeDetails.isNullOrEmpty()) {
                                getPaymentGatewayKiosk()
                            } else {
                                processPaymentGateway(it, flowcheck)
                            }
                        } else {
                            getPaymentGatewayKiosk()
                        }
                        if (optionName.equals("Payment Device", ignoreCase = true)) {
                            if (optionDetail.modeDetails.isNullOrEmpty()) {
                                getpaymentDeviceKiosk()
                            } else {
                                processPaymentDevice(it, flowcheck)
                            }
                        } else {
                            getpaymentDeviceKiosk()
                        }
                    }
                }
            }
        }
    }
    /**
     * Adds a saved counter mode under its modeName to the sales map for Y or to the kiosk map for
     * N, then refetches that grid so the box shows ticked. A name already present is left alone
     * and causes no refetch.
     */
    private fun processPayAtCounter(mode: PaymentModeDetail, flowcheck: String) {
        when (flowcheck)
        {
            "Y" ->
            {
                Log.d("paymentmodeid","processPayAtCounter: ${mode.modeName}     ${mode.paymentOptionId}")
                if (!paymentcounterSalesList.containsKey(mode.modeName)) {
                    paymentcounterSalesList[mode.modeName] = TemplatePaymentDetails(
                        mode.modeId, mode.modeName, mode.activeStatus,"pay at counter"
                    )
                    getpayatCounterSales()
                }
            }
            "N" ->
            {
                // Only used for the log line below; the stored entry takes modeId like the sales
                // branch.
                val paymentModeId = mode.paymentModeId
                val paymentOptionId = mode.paymentOptionId
                Log.d("paymentmodeidkios","processPayAtCounter: $paymentModeId     $paymentOptionId")
                if (!paymentcounterKioskList.containsKey(mode.modeName)) {
                    paymentcounterKioskList[mode.modeName] = TemplatePaymentDetails(
                        mode.modeId, mode.modeName, mode.activeStatus,"pay at counter"
                    )
                    getpayatCounterKiosk()
                }
            }
        }
    }
    /**
     * Stores a saved gateway mode with its card details copied into a nested list; null cardName,
     * dataAcceptedAt or status become empty strings, and a null methodDetails gives an empty list.
     * Only a modeName not yet in the map is stored, and only then is the grid refetched.
     */
    private fun processPaymentGateway(mode: PaymentModeDetail, flowcheck: String) {
        when (flowcheck) {
            "Y" -> {
                if (!paymentgatewaySalesList.containsKey(mode.modeName)) {
                    // One TemplatePaymentDetails for each method detail
                    val combinedDetailsList = mode.methodDetails?.map { detail ->
                        TemplatePaymentDetails(
                            detail.cardName ?: "",
                            detail.dataAcceptedAt?.toString() ?: "",
                            detail.status?.toString() ?: "",
                            // Remaining fields left empty
                            "", "", "", "", "", ""
                        )
                    } ?: emptyList()

                    // Create a single TemplatePaymentDetails object for paymentgatewaySalesList
                    val combinedPaymentDetails = TemplatePaymentDetails(
                        mode.modeId,
                        mode.modeName,
                        mode.activeStatus,
                        mode.payOpt,
                        mode.cardType,
                        combinedDetailsList,
                        "payment Gateway"
                    )

                    // Add to paymentgatewaySalesList
                    paymentgatewaySalesList[mode.modeName] = combinedPaymentDetails
                    // The refetch ticks the new gateway box, and the getautocheckSales it runs
                    // then applies the Card and UPI rules to this mode's name.
                    getPaymentGatewaysales()
                }
            }
            "N" -> {
                if (!paymentgatewayKioskList.containsKey(mode.modeName)) {
                    // One TemplatePaymentDetails for each method detail
                    val combinedDetailsList = mode.methodDetails?.map { detail ->
                        TemplatePaymentDetails(
                            detail.cardName ?: "",
                            detail.dataAcceptedAt?.toString() ?: "",
                            detail.status?.toString() ?: "",
                            // Remaining fields left empty
                            "", "", "", "", "", ""
                        )
                    } ?: emptyList()

                    // Create a single TemplatePaymentDetails object for paymentgatewayKioskList
                    val combinedPaymentDetails = TemplatePaymentDetails(
                        mode.modeId,
                        mode.modeName,
                        mode.activeStatus,
                        mode.payOpt,
                        mode.cardType,
                        combinedDetailsList,
                        "payment Gateway"
                    )

                    // Add to paymentgatewayKioskList
                    paymentgatewayKioskList[mode.modeName] = combinedPaymentDetails
                    // Kiosk refetch, whose getautocheckKiosk runs also decide whether the
                    // default-option radio row is shown.
                    getPaymentGatewayKiosk()
                }
            }
        }
    }
    /**
     * Stores a saved device mode under its modeName in the device map of the flow and refetches
     * that grid; a name already present is skipped and causes no refetch.
     */
    private fun processPaymentDevice(mode: PaymentModeDetail, flowcheck: String) {
        when (flowcheck)
        {
            "Y" ->
            {
                if (!paymentdevicesalesList.containsKey(mode.modeName))
                {
                    paymentdevicesalesList[mode.modeName] = TemplatePaymentDetails(
                        mode.modeId, mode.modeName, mode.activeStatus, "payment Device"
                    )
                    getpaymentDevicesales()
                }
            }
            "N" ->
            {
                if (!paymentdeviceKioskList.containsKey(mode.modeName)) {
                    paymentdeviceKioskList[mode.modeName] = TemplatePaymentDetails(
                        mode.modeId, mode.modeName, mode.activeStatus, "payment Device"
                    )
                    getpaymentDeviceKiosk()
                }
            }
        }
    }


    /**
     * Builds the sales option grid from the Payment Option list. Payment Gateway and Payment
     * Device are left out without their add-ons, Pay at the counter is selected and locked, and
     * any box whose name is already in paymentSalesList is ticked before the current box gets its
     * listener.
     */
    private fun getPaymentOptionSales()
    {
        val request = APIClientNew.getapiClient()
        val call : Call<MainUPIMode> =
            request.getapiInterface().getPaymentType("Payment Option")
        call.enqueue(object : Callback<MainUPIMode> {
            @SuppressLint("RestrictedApi")
            override fun onResponse(call: Call<MainUPIMode>, response: Response<MainUPIMode>) {
                if(response.isSuccessful)
                {
                    // Clearing first makes repeated fetches redraw the grid instead of adding
                    // boxes to it.
                    paymentdetailsgrid.removeAllViews()

                    // Also read by the listeners below, which find the tapped option by view id.
                    originaldatasales = response.body()?.data?.toMutableList() ?: mutableListOf()
                    Log.d("paymentoptionId","onResponse: ${response.raw()}")
                    for (orgdata in originaldatasales)
                    {
                        // Without its add-on, Payment Gateway or Payment Device never gets a box,
                        // so the user cannot put it in paymentSalesList from this screen.
                        if (orgdata.configName.equals("Payment Gateway",true))
                        {
                            if (!featureAddonNames.contains("Payment Gateway"))
                            {
                                continue
                            }
                            checkBoxSales = CheckBox(this@PaymnetOptionActivityMobile)
                            checkBoxSales.text = orgdata.configName
                            checkBoxSales.id = orgdata.configId
                            checkBoxSales.tag = orgdata.configName
                        }
                        if (orgdata.configName.equals("Payment Device",true))
                        {
                            if (!featureAddonNames.contains("Payment Device"))
                            {
                                continue
                            }
                            checkBoxSales = CheckBox(this@PaymnetOptionActivityMobile)
                            checkBoxSales.text = orgdata.configName
                            checkBoxSales.id = orgdata.configId
                            checkBoxSales.tag = orgdata.configName
                        }
                        checkBoxSales = CheckBox(this@PaymnetOptionActivityMobile)
                        checkBoxSales.text = orgdata.configName
                        checkBoxSales.id = orgdata.configId
                        checkBoxSales.tag = orgdata.configName

                        val gridParams = GridLayout.LayoutParams()
                        gridParams.width = GridLayout.LayoutParams.WRAP_CONTENT
                        gridParams.height = GridLayout.LayoutParams.WRAP_CONTENT
                        gridParams.setGravity(Gravity.FILL)
                        // One column on a Mobile device; on other devices the column count set in
                        // the layout stays.
                        if (width.equals("Mobile", ignoreCase = true))
                        {
                            paymentdetailsgrid.columnCount = 1
                        }

                        paymentdetailsgrid.addView(checkBoxSales, gridParams)

                        // Registered by configName so the restore loop and getautocheckSales can
                        // reach it by name.
                        checkBoxMapSales[orgdata.configName] = checkBoxSales

                        // Pay at the counter is compared exactly here, not ignoring case. It is
                        // added to paymentSalesList and locked on, so its counter section stays
                        // visible and it is always part of a sent sales flow.
                        if (orgdata.configName == "Pay at the counter")
                        {
                            if (!paymentSalesList.containsKey(orgdata.configName))
                            {
                                val salesdeatils = TemplatePaymentDetails(orgdata.configId, orgdata.configName, orgdata.activeStatus)
                                paymentSalesList[orgdata.configName] = salesdeatils
                            }
                            checkBoxSales.isChecked = true
                            checkBoxSales.isEnabled = false
                            checkBoxSales.setTextColor(Color.BLACK) // Maintain original color
                            checkBoxSales.textSize = 15f
                        }

                        // Re-ticks every box built so far whose name is a selection key; keys are
                        // trimmed, so a saved name with outer spaces still finds its box. A box
                        // already ticked does not fire its listener again.
                        for (key in paymentSalesList.keys)
                        {
                            val trimmedKey = key.trim()
                            checkBoxMapSales[trimmedKey]?.isChecked = true
                        }
                        // Run after each box so section visibility and the Card and UPI rules
                        // follow the state restored up to this point.
                        getautocheckSales()
                        checkBoxSales.setOnCheckedChangeListener{ buttonView, isChecked ->
                            val buttonText = buttonView.tag as String
                            val buttonid = buttonView.id
                            // Finds the tapped item by view id in the list this grid was built
                            // from; the !! below expects that id to be present.
                            val checkeddata = originaldatasales.find { it.configId == buttonid }
                            Log.d("paymentsales", "onResponse: $buttonText  $buttonid")

                            // Ticking adds the option once, unticking removes it, and the
                            // getautocheckSales call afterwards hides its section and empties
                            // gateway or device choices that depend on it.
                            if (isChecked)
                            {
                                if (!paymentSalesList.containsKey(buttonText))
                                {
                                    val salesdeatils = TemplatePaymentDetails(checkeddata!!.configId, checkeddata.configName, checkeddata.activeStatus)
                                    paymentSalesList[buttonText] = salesdeatils
                                }
                            }
                            else
                            {
                                Log.d("paymentsales", "Removed item with ID: $buttonText ${paymentSalesList.size} ")
                                if (paymentSalesList.containsKey(buttonText))
                                {
                                    paymentSalesList.remove(buttonText)
                                    Log.d("paymentsales", "Removed item with ID: $buttonText ${paymentSalesList.size} ")
                                }
                            }

                            getautocheckSales()
                        }
                    }
                }
                else
                {
                    Toast.makeText(this@PaymnetOptionActivityMobile, "Response is Not Successful", Toast.LENGTH_SHORT).show()
                }
            }
            override fun onFailure(call: Call<MainUPIMode>, t: Throwable) {
                Toast.makeText(this@PaymnetOptionActivityMobile, "Response is On Failure", Toast.LENGTH_SHORT).show()
                Log.e("paymentAPIRes", "Failed to make API call", t)
            }
        })
    }
    /**
     * Builds the sales counter grid from the Payment Mode list. Card appears only with the Payment
     * Gateway or Payment Device add-on, and it is disabled, so getautocheckSales alone ticks or
     * unticks it from gateway and device choices.
     */
    private fun getpayatCounterSales()
    {
        val request = APIClientNew.getapiClient()
        val call : Call<MainUPIMode> =
            request.getapiInterface().getPaymentType("Payment Mode")
        call.enqueue(object : Callback<MainUPIMode> {
            @SuppressLint("RestrictedApi")
            override fun onResponse(call: Call<MainUPIMode>, response: Response<MainUPIMode>) {
                if(response.isSuccessful)
                {
                    Log.d("getpayatCounterSales","onResponse: ${response.raw()}")
                    payasCountergrid.removeAllViews()
                    // Also read by the Card and UPI steps of getautocheckSales, which look those
                    // modes up here by name.
                    payascountsales = response.body()?.data?.toMutableList() ?: mutableListOf()
                    for (datapay in payascountsales)
                    {
                        if (datapay.configName.equals("Card", ignoreCase = true))
                        {
                            if (!featureAddonNames.contains("Payment Gateway") && !featureAddonNames.contains("Payment Device"))
                            {
                                continue
                            }
                            checkBoxcounter = CheckBox(this@PaymnetOptionActivityMobile)
                            checkBoxcounter.text = datapay.configName
                            checkBoxcounter.id = datapay.configId
                            checkBoxcounter.tag = datapay.configName
                        }
                        checkBoxcounter = CheckBox(this@PaymnetOptionActivityMobile)
                        checkBoxcounter.text = datapay.configName
                        checkBoxcounter.id = datapay.configId
                        checkBoxcounter.tag = datapay.configName


                        val gridParams = GridLayout.LayoutParams()
                        gridParams.width = GridLayout.LayoutParams.WRAP_CONTENT
                        gridParams.height = GridLayout.LayoutParams.WRAP_CONTENT
                        gridParams.setGravity(Gravity.FILL)
                        // Three columns on a Mobile device.
                        if (width.equals("Mobile", ignoreCase = true))
                        {
                            payasCountergrid.columnCount = 3
                        }
                        payasCountergrid.addView(checkBoxcounter, gridParams)
                        checkBoxMapSales1[datapay.configName] = checkBoxcounter

                        // Card is compared exactly here; the add-on test above ignores case.
                        if(datapay.configName == "Card")
                        {
                            checkBoxcounter.isEnabled = false
                            checkBoxcounter.setTextColor(Color.BLACK) // Maintain original color
                            checkBoxcounter.textSize = 15f
                        }



                        // Restores saved counter modes, including Card and UPI entries added
                        // earlier by getautocheckSales.
                        for (key in paymentcounterSalesList.keys)
                        {
                            val trimmedKey = key.trim()
                            checkBoxMapSales1[trimmedKey]?.isChecked = true
                        }

                        // Running the rules after every box lets a restored CreditCard gateway or
                        // Card device tick the Card box as soon as it exists.
                        getautocheckSales()
                        checkBoxcounter.setOnCheckedChangeListener{ buttonView, isChecked ->
                            val buttonText = buttonView.tag as String
                            val buttonid = buttonView.id
                            val checkeddata = payascountsales.find { it.configId ==  buttonid }
                            // A user's toggle of UPI, on or off, marks it as user-touched for the
                            // rest of this screen's life. This stops getautocheckSales from clearing
                            // it later. The forced check disables the box first, so it is no toggle.
                            if (buttonText.equals("UPI",true) && buttonView.isEnabled)
                            {
                                upicheck = "Y"
                            }


                            Log.d("paycountersize", "onResponse: $buttonText  $buttonid")
                            // Entries built here have the same shape as the Card and UPI entries
                            // that getautocheckSales adds, labelled pay at counter.
                            if (isChecked)
                            {
                                if (!paymentcounterSalesList.containsKey(buttonText))
                                {
                                    val salesdeatils = TemplatePaymentDetails(checkeddata!!.configId, checkeddata.configName, checkeddata.activeStatus,"pay at counter")
                                    paymentcounterSalesList[buttonText] = salesdeatils

                                }

                            }
                            else
                            {


                                Log.d("paycountersize", "Removed item with ID: $buttonText ${paymentcounterSalesList.size} ")
                                // Removing a UPI entry here can be undone by getautocheckSales,
                                // which puts it back while a gateway or device named UPI is
                                // chosen.
                                if (paymentcounterSalesList.containsKey(buttonText))
                                {
                                    paymentcounterSalesList.remove(buttonText)
                                    Log.d("paycountersize", "Removed item with ID: $buttonText ${paymentcounterSalesList.size} ")
                                }

                            }

                            getautocheckSales()
                        }
                    }

                }
                else
                {
                    Toast.makeText(this@PaymnetOptionActivityMobile, "Response is Not Successful", Toast.LENGTH_SHORT).show()
                }
            }
            override fun onFailure(call: Call<MainUPIMode>, t: Throwable) {
                Toast.makeText(this@PaymnetOptionActivityMobile, "Response is On Failure", Toast.LENGTH_SHORT).show()
                Log.e("paymentAPIRes", "Failed to make API call", t)
            }
        })
    }
    /**
     * Builds the sales gateway grid from the gateway method list served through
     * APIClientCommonNew. Only methods whose activeStatus is A, ignoring case, get a box, and each
     * box takes methodId as its view id, asserted non-null.
     */
    private fun getPaymentGatewaysales()
    {
        val request = APIClientCommonNew.getapiClient()
        val call : Call<CCAvenueMainGet> =
           request.getapiInterface().ccavenuePaymentDetails()
        call.enqueue(object : Callback<CCAvenueMainGet> {
            @SuppressLint("RestrictedApi")
            override fun onResponse(call: Call<CCAvenueMainGet>, response: Response<CCAvenueMainGet>) {
                if(response.isSuccessful)
                {
                    Log.d("getPaymentGatewaysales","onResponse: ${response.raw()}")
                    paymentGatewaygrid.removeAllViews()
                    // Also the list the listeners below search by methodId.
                    paymentgatewaySales = response.body()?.data?.toMutableList() ?: mutableListOf()
                    for (datapaygate in paymentgatewaySales)
                    {
                        if (datapaygate.activeStatus.equals("A", ignoreCase = true))
                        {
                            checkBoxGateway = CheckBox(this@PaymnetOptionActivityMobile)
                            checkBoxGateway.text = datapaygate.methodName
                            checkBoxGateway.id = datapaygate.methodId!!
                            checkBoxGateway.tag = datapaygate.methodName

                            val gridParams = GridLayout.LayoutParams()
                            gridParams.width = GridLayout.LayoutParams.WRAP_CONTENT
                            gridParams.height = GridLayout.LayoutParams.WRAP_CONTENT
                            gridParams.setGravity(Gravity.FILL)
                            if (width.equals("Mobile", ignoreCase = true))
                            {
                                // Two columns on a Mobile device.
                                paymentGatewaygrid.columnCount = 2
                            }
                            paymentGatewaygrid.addView(checkBoxGateway, gridParams)

                            // A method with no name is registered under an empty key.
                            checkBoxMapSales2[datapaygate.methodName ?: ""] = checkBoxGateway

                            // Ticks boxes for gateway methods already in paymentgatewaySalesList;
                            // names such as CreditCard, DebitCard or UPI then drive the Card and
                            // UPI counter boxes.
                            for (key in paymentgatewaySalesList.keys)
                            {
                                val trimmedKey = key.trim()
                                checkBoxMapSales2[trimmedKey]?.isChecked = true
                            }

                            // This call empties paymentgatewaySalesList whenever paymentSalesList
                            // lacks Payment Gateway, so gateway choices last only while that
                            // option is selected.
                            getautocheckSales()
                            checkBoxGateway.setOnCheckedChangeListener{ buttonView, isChecked ->
                                val buttonText = buttonView.tag as String
                                val buttonid = buttonView.id
                                val checkeddata = paymentgatewaySales.find { it.methodId ==  buttonid }



                                Log.d("paygatewaysize", "onResponse: $buttonText  $buttonid")
                                if (isChecked)
                                {
                                    if (!paymentgatewaySalesList.containsKey(buttonText))
                                    {
                                        // Create a list to hold the combined list

                                        val combinedDetailsList = mutableListOf<TemplatePaymentDetails>()
                                        // Copies each card detail of the tapped method into its
                                        // own entry with the other fields empty, then wraps them
                                        // with the method's id, name, status, payOpt and cardType.
                                        checkeddata!!.details?.forEach { detailsnew ->
                                            // Create a new TemplatePaymentDetails for each detail
                                            val detail = TemplatePaymentDetails(
                                                detailsnew.cardName,
                                                detailsnew.dataAcceptedAt,
                                                detailsnew.status,
                                                // Remaining fields left empty
                                                "", "", "", "", "", ""
                                            )
                                            // Add the combined detail to the list
                                            combinedDetailsList.add(detail)
                                        }


                                        // Create a single TemplatePaymentDetails object for paymentgatewaySalesList
                                        val gateway = TemplatePaymentDetails(
                                            checkeddata.methodId,
                                            checkeddata.methodName,
                                            checkeddata.activeStatus,
                                            checkeddata.payOpt,
                                            checkeddata.cardType,
                                            combinedDetailsList,
                                            "payment Gateway"
                                        )
                                        // Stored under the box name, the method name, which is the
                                        // key getautocheckSales tests for CreditCard, DebitCard
                                        // and UPI.
                                        paymentgatewaySalesList[buttonText] = gateway

                                    }

                                }
                                else
                                {
                                    Log.d("paygatewaysize", "Removed item with ID: $buttonText ${paymentgatewaySalesList.size} ")
                                    if (paymentgatewaySalesList.containsKey(buttonText))
                                    {
                                        paymentgatewaySalesList.remove(buttonText)
                                        Log.d("paygatewaysize", "Removed item with ID: $buttonText ${paymentgatewaySalesList.size} ")
                                    }
                                }

                                getautocheckSales()
                            }

                        }
                    }

                }
                else
                {
                    Toast.makeText(this@PaymnetOptionActivityMobile, "Response is Not Successful", Toast.LENGTH_SHORT).show()
                }
            }
            override fun onFailure(call: Call<CCAvenueMainGet>, t: Throwable) {
                Toast.makeText(this@PaymnetOptionActivityMobile, "Response is On Failure", Toast.LENGTH_SHORT).show()
                Log.e("paymentAPIRes", "Failed to make API call", t)
            }
        })
    }
    /**
     * Builds the sales device grid from the Payment Device Mode list. Every entry gets a box with
     * no add-on or status filter; the section is shown only while Payment Device is a selected
     * option.
     */
    private fun getpaymentDevicesales()
    {
        val request = APIClientNew.getapiClient()
        val call : Call<MainUPIMode> =
            request.getapiInterface().getPaymentType("Payment Device Mode")
        call.enqueue(object : Callback<MainUPIMode> {
            @SuppressLint("RestrictedApi")
            override fun onResponse(call: Call<MainUPIMode>, response: Response<MainUPIMode>) {
                if(response.isSuccessful)
                {

                    Log.d("getpaymentDevicesales","onResponse: ${response.raw()}")
                    paymentDevicegrid.removeAllViews()
                    paymentDevicesales = response.body()?.data?.toMutableList() ?: mutableListOf()
                    for (datapaydevice in paymentDevicesales)
                    {
                        checkBoxDevice = CheckBox(this@PaymnetOptionActivityMobile)
                        checkBoxDevice.text = datapaydevice.configName
                        checkBoxDevice.id = datapaydevice.configId
                        checkBoxDevice.tag = datapaydevice.configName

                        val gridParams = GridLayout.LayoutParams()
                        gridParams.width = GridLayout.LayoutParams.WRAP_CONTENT
                        gridParams.height = GridLayout.LayoutParams.WRAP_CONTENT
                        gridParams.setGravity(Gravity.FILL)
                        if (width.equals("Mobile", ignoreCase = true))
                        {
                            // Three columns on a Mobile device.
                            paymentDevicegrid.columnCount = 3
                        }
                        paymentDevicegrid.addView(checkBoxDevice, gridParams)

                        checkBoxMapSales3[datapaydevice.configName] = checkBoxDevice

                        // Restores saved device modes; getautocheckSales then clears them if
                        // Payment Device is not a selected option.
                        for (key in paymentdevicesalesList.keys)
                        {
                            val trimmedKey = key.trim()
                            checkBoxMapSales3[trimmedKey]?.isChecked = true
                        }

                        getautocheckSales()
                        checkBoxDevice.setOnCheckedChangeListener{ buttonView, isChecked ->
                            val buttonText = buttonView.tag as String
                            val buttonid = buttonView.id
                            val checkeddata = paymentDevicesales.find { it.configId ==  buttonid }

                            Log.d("paygatewaysize", "onResponse: $buttonText  $buttonid")
                            if (isChecked)
                            {
                                // A device named Card makes getautocheckSales tick the counter
                                // Card mode, and one named UPI locks the counter UPI box on.
                                if (!paymentdevicesalesList.containsKey(buttonText))
                                {
                                    val device = TemplatePaymentDetails(checkeddata!!.configId, checkeddata.configName, checkeddata.activeStatus,"payment Device","","")
                                    paymentdevicesalesList[buttonText] = device

                                }

                            }
                            else
                            {
                                Log.d("paygatewaysize", "Removed item with ID: $buttonText ${paymentdevicesalesList.size} ")
                                if (paymentdevicesalesList.containsKey(buttonText))
                                {
                                    paymentdevicesalesList.remove(buttonText)
                                    Log.d("paygatewaysize", "Removed item with ID: $buttonText ${paymentdevicesalesList.size} ")
                                }
                            }

                            getautocheckSales()
                        }
                    }

                }
                else
                {
                    Toast.makeText(this@PaymnetOptionActivityMobile, "Response is Not Successful", Toast.LENGTH_SHORT).show()
                }
            }
            override fun onFailure(call: Call<MainUPIMode>, t: Throwable) {
                Toast.makeText(this@PaymnetOptionActivityMobile, "Response is On Failure", Toast.LENGTH_SHORT).show()
                Log.e("paymentAPIRes", "Failed to make API call", t)
            }
        })
    }
    /**
     * Kiosk copy of getPaymentOptionSales with the same add-on filter and the same locked Pay at
     * the counter, working on the kiosk grid, paymentKioskList and checkBoxMapkiosk and calling
     * getautocheckKiosk.
     */
    private fun getPaymentOptionKiosk()
    {
        val request = APIClientNew.getapiClient()
        val call : Call<MainUPIMode> =
            request.getapiInterface().getPaymentType("Payment Option")
        call.enqueue(object : Callback<MainUPIMode> {
            @SuppressLint("RestrictedApi")
            override fun onResponse(call: Call<MainUPIMode>, response: Response<MainUPIMode>) {
                if(response.isSuccessful)
                {
                    Log.d("getPaymentOptionKiosk","onResponse: ${response.raw()}")
                    paymentdetailsgridkos.removeAllViews()
                    originaldatakiosk = response.body()?.data?.toMutableList() ?: mutableListOf()
                    for (orgdata in originaldatakiosk)
                    {
                        if (orgdata.configName.equals("Payment Gateway",true))
                        {
                            if (!featureAddonNames.contains("Payment Gateway"))
                            {
                                continue
                            }
                            checkBoxkos = CheckBox(this@PaymnetOptionActivityMobile)
                            checkBoxkos.text = orgdata.configName
                            checkBoxkos.id = orgdata.configId
                            checkBoxkos.tag = orgdata.configName
                        }
                        if (orgdata.configName.equals("Payment Device",true))
                        {
                            if (!featureAddonNames.contains("Payment Device"))
                            {
                                continue
                            }
                            checkBoxkos = CheckBox(this@PaymnetOptionActivityMobile)
                            checkBoxkos.text = orgdata.configName
                            checkBoxkos.id = orgdata.configId
                            checkBoxkos.tag = orgdata.configName
                        }
                        checkBoxkos = CheckBox(this@PaymnetOptionActivityMobile)
                        checkBoxkos.text = orgdata.configName
                        checkBoxkos.id = orgdata.configId
                        checkBoxkos.tag = orgdata.configName




                        val gridParams = GridLayout.LayoutParams()
                        gridParams.width = GridLayout.LayoutParams.WRAP_CONTENT
                        gridParams.height = GridLayout.LayoutParams.WRAP_CONTENT
                        gridParams.setGravity(Gravity.FILL)
                        if (width.equals("Mobile", ignoreCase = true))
                        {
                            // One column on a Mobile device, as in the sales option grid.
                            paymentdetailsgridkos.columnCount = 1
                        }
                        paymentdetailsgridkos.addView(checkBoxkos, gridParams)

                        checkBoxMapkiosk[orgdata.configName] = checkBoxkos

                        if (orgdata.configName == "Pay at the counter")
                        {
                            if (!paymentKioskList.containsKey(orgdata.configName))
                            {
                                val kioskdeatils = TemplatePaymentDetails(orgdata.configId, orgdata.configName, orgdata.activeStatus)
                                paymentKioskList[orgdata.configName] = kioskdeatils
                            }
                            checkBoxkos.isChecked = true
                            checkBoxkos.isEnabled = false
                            checkBoxkos.setTextColor(Color.BLACK) // Maintain original color
                            checkBoxkos.textSize = 15f
                        }

                        for (key in paymentKioskList.keys)
                        {
                            val trimmedKey = key.trim()
                            checkBoxMapkiosk[trimmedKey]?.isChecked = true
                        }
                        getautocheckKiosk()
                        checkBoxkos.setOnCheckedChangeListener{ buttonView, isChecked ->
                            val buttonText = buttonView.tag as String
                            val buttonid = buttonView.id
                            // Searches originaldatakiosk, which only this method fills, unlike
                            // originaldatasales, which getradiocheckdata also replaces.
                            val checkeddata = originaldatakiosk.find { it.configId == buttonid }
                            Log.d("paymentsales", "onResponse: $buttonText  $buttonid")

                            if (isChecked)
                            {
                                if (!paymentKioskList.containsKey(buttonText))
                                {
                                    val kioskdeatils = TemplatePaymentDetails(checkeddata!!.configId, checkeddata.configName, checkeddata.activeStatus)
                                    paymentKioskList[buttonText] = kioskdeatils
                                }
                            }
                            else
                            {
                                Log.d("paymentsales", "Removed item with ID: $buttonText ${paymentKioskList.size} ")
                                if (paymentKioskList.containsKey(buttonText))
                                {
                                    paymentKioskList.remove(buttonText)
                                    Log.d("paymentsales", "Removed item with ID: $buttonText ${paymentKioskList.size} ")
                                }
                            }

                            getautocheckKiosk()
                        }
                    }
                }
                else
                {
                    Toast.makeText(this@PaymnetOptionActivityMobile, "Response is Not Successful", Toast.LENGTH_SHORT).show()
                }
            }
            override fun onFailure(call: Call<MainUPIMode>, t: Throwable) {
                Toast.makeText(this@PaymnetOptionActivityMobile, "Response is On Failure", Toast.LENGTH_SHORT).show()
                Log.e("paymentAPIRes", "Failed to make API call", t)
            }
        })
    }
    /**
     * Kiosk copy of getpayatCounterSales, with Card filtered and disabled the same way and UPI
     * toggles recorded in upicheckkiosk.
     */
    private fun getpayatCounterKiosk()
    {
        val request = APIClientNew.getapiClient()
        val call : Call<MainUPIMode> =
            request.getapiInterface().getPaymentType("Payment Mode")
        call.enqueue(object : Callback<MainUPIMode> {
            @SuppressLint("RestrictedApi")
            override fun onResponse(call: Call<MainUPIMode>, response: Response<MainUPIMode>) {
                if(response.isSuccessful)
                {
                    Log.d("getpayatCounterKiosk","onResponse: ${response.raw()}")
                    payasCountergridkos.removeAllViews()
                    payascountkiosk = response.body()?.data?.toMutableList() ?: mutableListOf()
                    for (datapay in payascountkiosk)
                    {
                        if (datapay.configName.equals("Card", ignoreCase = true))
                        {
                            // Card needs either add-on here too, so kiosk Card follows the same
                            // add-ons as sales Card.
                            if (!featureAddonNames.contains("Payment Gateway") && !featureAddonNames.contains("Payment Device"))
                            {
                                continue
                            }
                            checkBoxcounterkos = CheckBox(this@PaymnetOptionActivityMobile)
                            checkBoxcounterkos.text = datapay.configName
                            checkBoxcounterkos.id = datapay.configId
                            checkBoxcounterkos.tag = datapay.configName
                        }
                        checkBoxcounterkos = CheckBox(this@PaymnetOptionActivityMobile)
                        checkBoxcounterkos.text = datapay.configName
                        checkBoxcounterkos.id = datapay.configId
                        checkBoxcounterkos.tag = datapay.configName


                        val gridParams = GridLayout.LayoutParams()
                        gridParams.width = GridLayout.LayoutParams.WRAP_CONTENT
                        gridParams.height = GridLayout.LayoutParams.WRAP_CONTENT
                        gridParams.setGravity(Gravity.FILL)
                        if (width.equals("Mobile", ignoreCase = true))
                        {
                            payasCountergridkos.columnCount = 3
                        }
                        payasCountergridkos.addView(checkBoxcounterkos, gridParams)
                        checkBoxMapkiosk1[datapay.configName] = checkBoxcounterkos

                        if(datapay.configName == "Card")
                        {
                            checkBoxcounterkos.isEnabled = false
                            checkBoxcounterkos.setTextColor(Color.BLACK) // Maintain original color
                            checkBoxcounterkos.textSize = 15f
                        }



                        for (key in paymentcounterKioskList.keys)
                        {
                            val trimmedKey = key.trim()
                            checkBoxMapkiosk1[trimmedKey]?.isChecked = true
                        }

                        getautocheckKiosk()
                        checkBoxcounterkos.setOnCheckedChangeListener{ buttonView, isChecked ->
                            val buttonText = buttonView.tag as String
                            val buttonid = buttonView.id
                            val checkeddata = payascountkiosk.find { it.configId ==  buttonid }
                            // Sets upicheckkiosk under the same rule the sales counter grid uses
                            // for upicheck.
                            if (buttonText.equals("UPI",true) && buttonView.isEnabled)
                            {
                                upicheckkiosk = "Y"
                            }


                            Log.d("paycountersize", "onResponse: $buttonText  $buttonid")
                            if (isChecked)
                            {
                                if (!paymentcounterKioskList.containsKey(buttonText))
                                {
                                    val kioskdeatils = TemplatePaymentDetails(checkeddata!!.configId, checkeddata.configName, checkeddata.activeStatus,"pay at counter")
                                    paymentcounterKioskList[buttonText] = kioskdeatils

                                }

                            }
                            else
                            {


                                Log.d("paycountersize", "Removed item with ID: $buttonText ${paymentcounterKioskList.size} ")
                                if (paymentcounterKioskList.containsKey(buttonText))
                                {
                                    paymentcounterKioskList.remove(buttonText)
                                    Log.d("paycountersize", "Removed item with ID: $buttonText ${paymentcounterKioskList.size} ")
                                }

                            }

                            getautocheckKiosk()
                        }
                    }

                }
                else
                {
                    Toast.makeText(this@PaymnetOptionActivityMobile, "Response is Not Successful", Toast.LENGTH_SHORT).show()
                }
            }
            override fun onFailure(call: Call<MainUPIMode>, t: Throwable) {
                Toast.makeText(this@PaymnetOptionActivityMobile, "Response is On Failure", Toast.LENGTH_SHORT).show()
                Log.e("paymentAPIRes", "Failed to make API call", t)
            }
        })
    }
    /**
     * Kiosk copy of getPaymentGatewaysales over the same method list, storing choices in
     * paymentgatewayKioskList; getautocheckKiosk empties that map while Payment Gateway is not a
     * selected kiosk option.
     */
    private fun getPaymentGatewayKiosk()
    {
        val request = APIClientCommonNew.getapiClient()
        val call : Call<CCAvenueMainGet> =
           request.getapiInterface().ccavenuePaymentDetails()
        call.enqueue(object : Callback<CCAvenueMainGet> {
            @SuppressLint("RestrictedApi")
            override fun onResponse(call: Call<CCAvenueMainGet>, response: Response<CCAvenueMainGet>) {
                if(response.isSuccessful)
                {
                    paymentGatewaygridkos.removeAllViews()
                    paymentgatewaykiosk = response.body()?.data?.toMutableList() ?: mutableListOf()
                    for (datapaygate in paymentgatewaykiosk)
                    {
                        if (datapaygate.activeStatus.equals("A", ignoreCase = true))
                        {
                            checkBoxGatewaykos = CheckBox(this@PaymnetOptionActivityMobile)
                            checkBoxGatewaykos.text = datapaygate.methodName
                            // methodId is asserted non-null because it becomes the view id the
                            // listener searches by.
                            checkBoxGatewaykos.id = datapaygate.methodId!!
                            checkBoxGatewaykos.tag = datapaygate.methodName

                            val gridParams = GridLayout.LayoutParams()
                            gridParams.width = GridLayout.LayoutParams.WRAP_CONTENT
                            gridParams.height = GridLayout.LayoutParams.WRAP_CONTENT
                            gridParams.setGravity(Gravity.FILL)
                            if (width.equals("Mobile", ignoreCase = true))
                            {
                                paymentGatewaygridkos.columnCount = 2
                            }
                            paymentGatewaygridkos.addView(checkBoxGatewaykos, gridParams)

                            checkBoxMapkiosk2[datapaygate.methodName ?: ""] = checkBoxGatewaykos

                            for (key in paymentgatewayKioskList.keys)
                            {
                                val trimmedKey = key.trim()
                                checkBoxMapkiosk2[trimmedKey]?.isChecked = true
                            }

                            getautocheckKiosk()
                            checkBoxGatewaykos.setOnCheckedChangeListener{ buttonView, isChecked ->
                                val buttonText = buttonView.tag as String
                                val buttonid = buttonView.id
                                val checkeddata = paymentgatewaykiosk.find { it.methodId ==  buttonid }

                                Log.d("paygatewaysize", "onResponse: $buttonText  $buttonid")
                                if (isChecked)
                                {
                                    if (!paymentgatewayKioskList.containsKey(buttonText))
                                    {
                                        // Create a list to hold the combined list
                                        val combinedDetailsList = mutableListOf<TemplatePaymentDetails>()
                                        checkeddata!!.details?.forEach { detailsnew ->
                                            // Create a new TemplatePaymentDetails for each detail
                                            val detail = TemplatePaymentDetails(
                                                detailsnew.cardName,
                                                detailsnew.dataAcceptedAt,
                                                detailsnew.status,
                                                // Remaining fields left empty
                                                "", "", "", "", "", ""
                                            )

                                            // Add the combined detail to the list
                                            combinedDetailsList.add(detail)

                                        }


                                        // Create a single TemplatePaymentDetails object for paymentgatewayKioskList
                                        val gateway = TemplatePaymentDetails(
                                            checkeddata.methodId,
                                            checkeddata.methodName,
                                            checkeddata.activeStatus,
                                            checkeddata.payOpt,
                                            checkeddata.cardType,
                                            combinedDetailsList,
                                            "payment Gateway"
                                        )
                                        // The method name key feeds the Card and UPI rules and the
                                        // radio row test in getautocheckKiosk.
                                        paymentgatewayKioskList[buttonText] = gateway

                                    }

                                }
                                else
                                {
                                    Log.d("paygatewaysize", "Removed item with ID: $buttonText ${paymentgatewayKioskList.size} ")
                                    if (paymentgatewayKioskList.containsKey(buttonText))
                                    {
                                        paymentgatewayKioskList.remove(buttonText)
                                        Log.d("paygatewaysize", "Removed item with ID: $buttonText ${paymentgatewayKioskList.size} ")
                                    }
                                }

                                getautocheckKiosk()
                            }

                        }
                    }
                }
                else
                {
                    Toast.makeText(this@PaymnetOptionActivityMobile, "Response is Not Successful", Toast.LENGTH_SHORT).show()
                }
            }
            override fun onFailure(call: Call<CCAvenueMainGet>, t: Throwable) {
                Toast.makeText(this@PaymnetOptionActivityMobile, "Response is On Failure", Toast.LENGTH_SHORT).show()
                Log.e("paymentAPIRes", "Failed to make API call", t)
            }
        })
    }
    /**
     * Kiosk copy of getpaymentDevicesales, storing choices in paymentdeviceKioskList; a device
     * named Card or UPI drives the kiosk counter boxes in the same way.
     */
    private fun getpaymentDeviceKiosk()
    {
        val request = APIClientNew.getapiClient()
        val call : Call<MainUPIMode> =
            request.getapiInterface().getPaymentType("Payment Device Mode")
        call.enqueue(object : Callback<MainUPIMode> {
            @SuppressLint("RestrictedApi")
            override fun onResponse(call: Call<MainUPIMode>, response: Response<MainUPIMode>) {
                if(response.isSuccessful)
                {
                    paymentDevicegridkos.removeAllViews()
                    paymentDevicekiosk = response.body()?.data?.toMutableList() ?: mutableListOf()
                    for (datapaydevice in paymentDevicekiosk)
                    {
                        checkBoxDevicekos = CheckBox(this@PaymnetOptionActivityMobile)
                        checkBoxDevicekos.text = datapaydevice.configName
                        checkBoxDevicekos.id = datapaydevice.configId
                        checkBoxDevicekos.tag = datapaydevice.configName

                        val gridParams = GridLayout.LayoutParams()
                        gridParams.width = GridLayout.LayoutParams.WRAP_CONTENT
                        gridParams.height = GridLayout.LayoutParams.WRAP_CONTENT
                        gridParams.setGravity(Gravity.FILL)
                        if (width.equals("Mobile", ignoreCase = true))
                        {
                            paymentDevicegridkos.columnCount = 3
                        }
                        paymentDevicegridkos.addView(checkBoxDevicekos, gridParams)

                        checkBoxMapkiosk3[datapaydevice.configName] = checkBoxDevicekos

                        for (key in paymentdeviceKioskList.keys)
                        {
                            val trimmedKey = key.trim()
                            checkBoxMapkiosk3[trimmedKey]?.isChecked = true
                        }

                        getautocheckKiosk()
                        checkBoxDevicekos.setOnCheckedChangeListener{ buttonView, isChecked ->
                            val buttonText = buttonView.tag as String
                            val buttonid = buttonView.id
                            val checkeddata = paymentDevicekiosk.find { it.configId ==  buttonid }

                            Log.d("paygatewaysize", "onResponse: $buttonText  $buttonid")
                            if (isChecked)
                            {
                                if (!paymentdeviceKioskList.containsKey(buttonText))
                                {
                                    val device = TemplatePaymentDetails(checkeddata!!.configId, checkeddata.configName, checkeddata.activeStatus,"payment Device","","")
                                    paymentdeviceKioskList[buttonText] = device
                                }

                            }
                            else
                            {
                                Log.d("paygatewaysize", "Removed item with ID: $buttonText ${paymentdeviceKioskList.size} ")
                                if (paymentdeviceKioskList.containsKey(buttonText))
                                {
                                    paymentdeviceKioskList.remove(buttonText)
                                    Log.d("paygatewaysize", "Removed item with ID: $buttonText ${paymentdeviceKioskList.size} ")
                                }
                            }

                            getautocheckKiosk()
                        }
                    }

                }
                else
                {
                    Toast.makeText(this@PaymnetOptionActivityMobile, "Response is Not Successful", Toast.LENGTH_SHORT).show()
                }
            }
            override fun onFailure(call: Call<MainUPIMode>, t: Throwable) {
                Toast.makeText(this@PaymnetOptionActivityMobile, "Response is On Failure", Toast.LENGTH_SHORT).show()
                Log.e("paymentAPIRes", "Failed to make API call", t)
            }
        })
    }


    /**
     * Re-applies the kiosk rules after any kiosk grid change. It shows each mode section only
     * while its option is selected, empties gateway or device choices whose option is not
     * selected, ties the counter Card and UPI modes to gateway and device choices, and decides
     * whether the default-option radio row is needed.
     */
    private fun getautocheckKiosk()
    {
        setVisibilitykios(linearpaymentgatewaykos,"Payment Gateway")
        setVisibilitykios(linearpaymentdevicekos,"Payment Device")
        setVisibilitykios(linearpayatcounterkos,"Pay at the counter")

        // Unticking a ticked gateway box fires its listener, which removes the entry and re-enters
        // this method; the clear afterwards empties the map either way.
        if (paymentKioskList.containsKey("Payment Gateway"))
        {

        }
        else
        {
            for ((key,value) in checkBoxMapkiosk2)
            {

                Log.d("key", "onCreate: $key")
                value.isChecked = false
            }
            Log.d("sizeofgateway", "setVisibility: ${paymentgatewayKioskList.size}")
            paymentgatewayKioskList.clear()
            Log.d("sizeofgateway", "setVisibility after clear: ${paymentgatewayKioskList.size}")
        }

        // Same rule for devices: without the Payment Device option, every device box is unticked
        // and paymentdeviceKioskList is emptied.
        if (paymentKioskList.containsKey("Payment Device"))
        {

        }
        else
        {
            for ((key,value) in checkBoxMapkiosk3)
            {

                Log.d("key", "onCreate: $key")
                value.isChecked = false
            }
            Log.d("sizeofdevice", "setVisibility: ${paymentdeviceKioskList.size}")
            paymentdeviceKioskList.clear()
            Log.d("sizeofdevice", "setVisibility after clear: ${paymentdeviceKioskList.size}")

        }

        // Card at the counter follows the cards: any CreditCard or DebitCard gateway method, or a
        // device named Card, ticks Card and adds it to paymentcounterKioskList. Ticking also fires
        // the Card listener, which re-enters this method; the containsKey checks keep one entry.
        if (paymentgatewayKioskList.containsKey("CreditCard") || paymentgatewayKioskList.containsKey("DebitCard") || paymentdeviceKioskList.containsKey("Card"))
        {
            for ((key,value) in checkBoxMapkiosk1)
            {

                if (key.equals("Card",true))
                {
                    value.isChecked = true
                    val checkeddata = payascountkiosk.find { it.configName ==  key}
                    if (!paymentcounterKioskList.containsKey(key))
                    {
                        val kioskdeatils = TemplatePaymentDetails(checkeddata!!.configId, checkeddata.configName, checkeddata.activeStatus,"pay at counter")
                        paymentcounterKioskList[key] = kioskdeatils
                    }

                }
            }
        }
        else
        {
            // With no card source left, Card is unticked and removed even though the user cannot
            // tick it directly.
            for ((key,value) in checkBoxMapkiosk1)
            {

                if (key.equals("Card",true))
                {
                    value.isChecked = false
                    Log.d("keynamed", "Removed item with ID: $key ${paymentcounterKioskList.size} ")
                    if (paymentcounterKioskList.containsKey(key))
                    {
                        paymentcounterKioskList.remove(key)
                        Log.d("keynamednew", "Removed item with ID: $key ${paymentcounterKioskList.size} ")
                    }
                }
            }

        }

        // UPI rules apply only with a gateway or device add-on. When a chosen gateway method or
        // device is named UPI, the counter UPI box is disabled before it is ticked and is added to
        // the counter map; the disabled state keeps that forced tick from setting upicheckkiosk.
        if (featureAddonNames.contains("Payment Gateway") || featureAddonNames.contains("Payment Device"))
        {

            if (paymentgatewayKioskList.containsKey("UPI") || paymentdeviceKioskList.containsKey("UPI"))
            {
                upicheckGetkiosk = "N"
                for ((key,value) in checkBoxMapkiosk1)
                {
                    if (key.equals("UPI",true))
                    {
                        value.isEnabled = false
                        value.isChecked = true
                        value.setTextColor(Color.BLACK) // Maintain original color
                        value.textSize = 15f

                        val checkeddata = payascountkiosk.find { it.configName ==  key}
                        if (!paymentcounterKioskList.containsKey(key))
                        {
                            if (checkeddata != null)
                            {
                                val kioskdeatils = TemplatePaymentDetails(checkeddata.configId, checkeddata.configName, checkeddata.activeStatus,"pay at counter")
                                paymentcounterKioskList[key] = kioskdeatils
                            }
                        }

                    }
                }
            }
            else
            {
                // With no gateway or device UPI, the box is unticked and removed only while
                // neither kiosk UPI flag is Y; once the user has toggled UPI it is just re-enabled
                // with its current state.
                if (upicheckkiosk.equals("N",true) && upicheckGetkiosk.equals("N",true))
                {

                    for ((key,value) in checkBoxMapkiosk1)
                    {
                        if (key.equals("UPI",true))
                        {
                            value.isChecked = false
                            value.isEnabled = true
                            value.setTextColor(Color.BLACK) // Maintain original color
                            value.textSize = 15f
                            Log.d("uptime", "Removed item with ID: $key ${paymentcounterKioskList.size} ")
                            if (paymentcounterKioskList.containsKey(key))
                            {
                                paymentcounterKioskList.remove(key)
                                Log.d("upiname", "Removed item with ID: $key ${paymentcounterKioskList.size} ")
                            }

                        }
                    }

                }
                else
                {

                    for ((key,value) in checkBoxMapkiosk1)
                    {
                        if (key.equals("UPI",true))
                        {
                            value.isEnabled = true
                            value.setTextColor(Color.BLACK) // Maintain original color
                            value.textSize = 15f
                        }
                    }
                }
            }
        }
        else
        {
            // Without either add-on there are no gateway or device choices to follow, so UPI is
            // just left enabled for the user.
            for ((key,value) in checkBoxMapkiosk1)
            {

                if (key.equals("UPI",true))
                {
                    value.isEnabled = true
                    value.setTextColor(Color.BLACK) // Maintain original color
                    value.textSize = 15f
                }
            }
        }

        // The radio row appears only when gateway and device overlap: CreditCard or DebitCard with
        // a device Card, or UPI in both. Example: gateway UPI and device UPI show the row and turn
        // an empty radiocheck into PD; gateway CreditCard with device UPI hides it and clears
        // radiocheck, so KioskDefaultOption goes out empty.
        if ((paymentgatewayKioskList.containsKey("CreditCard") && paymentdeviceKioskList.containsKey("Card")) || (paymentgatewayKioskList.containsKey("DebitCard") && paymentdeviceKioskList.containsKey("Card")) ||  (paymentgatewayKioskList.containsKey("UPI") && paymentdeviceKioskList.containsKey("UPI")))
        {
            linearradio.visibility = View.VISIBLE
            defaultkiosk = "Y"
            // Keeps PG and turns any other value into PD, so Payment Device is the default once
            // the row appears.
            radiocheck = if (radiocheck!="PG") "PD" else "PG"
        }
        else
        {
            linearradio.visibility = View.GONE
            defaultkiosk = "N"
            radiocheck = ""
        }
    }

    /**
     * Builds the kiosk default-option radio row from the Payment Option list, sorted by configId
     * and leaving out Pay at the counter. The Payment Gateway button starts checked when
     * radiocheck is PG, otherwise the Payment Device button does. The reply also replaces
     * originaldatasales, the list the sales option listeners search by id.
     */
    private fun getradiocheckdata()
    {
        val request = APIClientNew.getapiClient()
        val call : Call<MainUPIMode> =
            request.getapiInterface().getPaymentType("Payment Option")
        call.enqueue(object : Callback<MainUPIMode> {
            @SuppressLint("RestrictedApi")
            override fun onResponse(call: Call<MainUPIMode>, response: Response<MainUPIMode>) {
                if(response.isSuccessful)
                {
                    radiocheckgrid.removeAllViews()
                    originaldatasales = response.body()?.data?.toMutableList() ?: mutableListOf()
                    val sortedList = originaldatasales.sortedBy { it.configId }
                    for (orgdata in sortedList)
                    {
                        // Pay at the counter gets no button, so only the other options can become
                        // the kiosk default.
                        if ((orgdata.configName ?: "") != "Pay at the counter")
                        {
                            radiobtn = RadioButton(this@PaymnetOptionActivityMobile)
                            radiobtn.text = orgdata.configName
                            radiobtn.id = orgdata.configId
                            radiobtn.tag = orgdata.configName

                            // Kept in radioButtons because the GridLayout gives no mutual
                            // exclusion; the listener below unticks the others itself.
                            radioButtons.add(radiobtn)

                            val gridParams = GridLayout.LayoutParams()
                            gridParams.width = GridLayout.LayoutParams.WRAP_CONTENT
                            gridParams.height = GridLayout.LayoutParams.WRAP_CONTENT
                            gridParams.setGravity(Gravity.FILL)
                            if (width.equals("Mobile", ignoreCase = true))
                            {
                                // One column on a Mobile device.
                                radiocheckgrid.columnCount = 1
                            }
                            radiocheckgrid.addView(radiobtn, gridParams)

                            // Set before the listener is attached, so restoring the saved default
                            // does not run it and does not untick other buttons.
                            if (radiocheck == "PG")
                            {
                                if (orgdata.configName == "Payment Gateway")
                                {
                                    radiobtn.isChecked = true
                                    val checkedName = orgdata.configName
                                    Log.d("checkedName", "onResponse: $checkedName")
                                }
                            }
                            else
                            {
                                if (orgdata.configName == "Payment Device")
                                {
                                    radiobtn.isChecked = true
                                    val checkedName = orgdata.configName
                                    Log.d("checkedName", "onResponse: $checkedName")
                                }
                            }
                            radiobtn.setOnCheckedChangeListener { buttonView, isChecked ->
                                val buttonText = buttonView.tag as String
                                val buttonid = buttonView.id

                                // The !! in the log below expects the tapped id to be in
                                // originaldatasales, which this reply has just filled.
                                val checkeddata = originaldatasales.find { it.configId == buttonid }

                                // Only the checking event acts: it sets radiocheck to PD for
                                // Payment Device or PG for Payment Gateway, leaves it unchanged
                                // for any other name, and unticks the rest, whose own listeners
                                // then see false and do nothing.
                                if (isChecked) {
                                    Log.d("radio checked", "onResponse: ${checkeddata!!.configName}$buttonText")
                                    if (buttonText.equals("Payment Device",true))
                                    {
                                        radiocheck = "PD"
                                    }
                                    if (buttonText.equals("Payment Gateway",true))
                                    {
                                        radiocheck = "PG"
                                    }
                                    for (button in radioButtons) {
                                        if (button != buttonView) {
                                            button.isChecked = false
                                        }
                                    }
                                }
                            }
                        }

                    }

                }
                else
                {
                    Toast.makeText(this@PaymnetOptionActivityMobile, "Response is Not Successful", Toast.LENGTH_SHORT).show()
                }
            }
            override fun onFailure(call: Call<MainUPIMode>, t: Throwable) {
                Toast.makeText(this@PaymnetOptionActivityMobile, "Response is On Failure", Toast.LENGTH_SHORT).show()
                Log.e("paymentAPIRes", "Failed to make API call", t)
            }
        })
    }


    /**
     * Sales counterpart of getautocheckKiosk, with the same visibility, clearing, Card and UPI
     * rules over the sales maps, upicheck and upicheckGet, and no radio row step.
     */
    private fun getautocheckSales()
    {
        setVisibility(linearpaymentgateway,"Payment Gateway")
        setVisibility(linearpaymentdevice,"Payment Device")
        setVisibility(linearpayatcounter,"Pay at the counter")

        // Without the Payment Gateway option every gateway box is unticked and
        // paymentgatewaySalesList emptied; unticking fires listeners that re-enter this method.
        if (paymentSalesList.containsKey("Payment Gateway"))
        {

        }
        else
        {
            for ((key,value) in checkBoxMapSales2)
            {

                Log.d("key", "onCreate: $key")
                value.isChecked = false
            }
            Log.d("sizeofgateway", "setVisibility: ${paymentgatewaySalesList.size}")
            paymentgatewaySalesList.clear()
            Log.d("sizeofgateway", "setVisibility after clear: ${paymentgatewaySalesList.size}")
        }

        // Same rule for devices and paymentdevicesalesList under the Payment Device option.
        if (paymentSalesList.containsKey("Payment Device"))
        {

        }
        else
        {
            for ((key,value) in checkBoxMapSales3)
            {

                Log.d("key", "onCreate: $key")
                value.isChecked = false
            }
            Log.d("sizeofdevice", "setVisibility: ${paymentdevicesalesList.size}")
            paymentdevicesalesList.clear()
            Log.d("sizeofdevice", "setVisibility after clear: ${paymentdevicesalesList.size}")

        }

        // Example: ticking gateway method CreditCard ticks Card and adds it to
        // paymentcounterSalesList; unticking it with no DebitCard method or Card device left
        // unticks Card and removes it.
        if (paymentgatewaySalesList.containsKey("CreditCard") || paymentgatewaySalesList.containsKey("DebitCard") || paymentdevicesalesList.containsKey("Card"))
        {
            for ((key,value) in checkBoxMapSales1)
            {

                if (key.equals("Card",true))
                {
                    value.isChecked = true
                    val checkeddata = payascountsales.find { it.configName ==  key}
                    if (!paymentcounterSalesList.containsKey(key))
                    {
                        // The !! expects payascountsales to hold an item named Card, the list the
                        // Card box was built from.
                        val salesdeatils = TemplatePaymentDetails(checkeddata!!.configId, checkeddata.configName, checkeddata.activeStatus,"pay at counter")
                        paymentcounterSalesList[key] = salesdeatils
                    }

                }
            }
        }
        else
        {
            for ((key,value) in checkBoxMapSales1)
            {

                if (key.equals("Card",true))
                {
                    value.isChecked = false
                    Log.d("keynamed", "Removed item with ID: $key ${paymentcounterSalesList.size} ")
                    if (paymentcounterSalesList.containsKey(key))
                    {
                        paymentcounterSalesList.remove(key)
                        Log.d("keynamednew", "Removed item with ID: $key ${paymentcounterSalesList.size} ")
                    }
                }
            }

        }


        // Example: choosing device UPI disables and ticks counter UPI and adds it to the counter
        // map; dropping it unticks UPI again unless upicheck or upicheckGet is Y, in which case
        // the box is only re-enabled.
        if (featureAddonNames.contains("Payment Gateway") || featureAddonNames.contains("Payment Device"))
        {
            if (paymentgatewaySalesList.containsKey("UPI") || paymentdevicesalesList.containsKey("UPI"))
            {
                upicheckGet = "N"
                for ((key,value) in checkBoxMapSales1)
                {
                    if (key.equals("UPI",true))
                    {
                        // Disabled before it is ticked, so the listener sees a disabled box and
                        // does not record this forced tick in upicheck.
                        value.isEnabled = false
                        value.isChecked = true
                        value.setTextColor(Color.BLACK) // Maintain original color
                        value.textSize = 15f
                        val checkeddata = payascountsales.find { it.configName ==  key}
                        if (!paymentcounterSalesList.containsKey(key))
                        {
                            if (checkeddata != null) {
                                val salesdeatils = TemplatePaymentDetails(checkeddata.configId, checkeddata.configName, checkeddata.activeStatus,"pay at counter")
                                paymentcounterSalesList[key] = salesdeatils
                            }
                        }

                    }
                }
            }
            else
            {
                if (upicheck.equals("N",true) && upicheckGet.equals("N",true))
                {

                    for ((key,value) in checkBoxMapSales1)
                    {
                        if (key.equals("UPI",true))
                        {
                            value.isChecked = false
                            value.isEnabled = true
                            value.setTextColor(Color.BLACK) // Maintain original color
                            value.textSize = 15f
                            Log.d("uptime", "Removed item with ID: $key ${paymentcounterSalesList.size} ")
                            if (paymentcounterSalesList.containsKey(key))
                            {
                                paymentcounterSalesList.remove(key)
                                Log.d("upiname", "Removed item with ID: $key ${paymentcounterSalesList.size} ")
                            }

                        }
                    }

                }
                else
                {

                    for ((key,value) in checkBoxMapSales1)
                    {
                        if (key.equals("UPI",true))
                        {
                            value.isEnabled = true
                            value.setTextColor(Color.BLACK) // Maintain original color
                            value.textSize = 15f
                        }
                    }
                }
            }
        }
        else
        {
            // Without either add-on there are no gateway or device choices to follow, so UPI is
            // just left enabled for the user.
            for ((key,value) in checkBoxMapSales1)
            {

                if (key.equals("UPI",true))
                {
                    value.isEnabled = true
                    value.setTextColor(Color.BLACK) // Maintain original color
                    value.textSize = 15f
                }
            }
        }

    }


    /**
     * Shows a sales mode section only while its option name is a key in paymentSalesList, matched
     * exactly.
     */
    fun setVisibility(view: View, checkboxName: String)
    {
        if (paymentSalesList.containsKey(checkboxName))
        {
            view.visibility = View.VISIBLE
        }
        else
        {
            view.visibility = View.GONE
        }
    }

    /**
     * Kiosk version, testing paymentKioskList.
     */
    private fun setVisibilitykios(view: View, checkboxName: String)
    {
        if (paymentKioskList.containsKey(checkboxName))
        {
            view.visibility = View.VISIBLE
        }
        else
        {
            view.visibility = View.GONE
        }
    }

    /**
     * Reads the session ids and names from the POZO_RETAIL preferences file; missing ints become 0
     * and missing strings empty. Of these, only appId, compId, branchId and userId go into
     * requests; the three names are only logged.
     */
    private fun getPrefAndIntent() {
        //getSharedPreferences
        getAllGlobalValues = getSharedPreferences(POZO_RETAIL, MODE_PRIVATE)
        appId = getAllGlobalValues.getInt(AppId_GLOBAL, 0)
        compId = getAllGlobalValues.getInt(CompId_GLOBAL, 0)
        userId = getAllGlobalValues.getInt(USER_ID_GLOBAl, 0)
        branchId = getAllGlobalValues.getInt(BranchId_GLOBAL, 0)
        Log.d("ALLDetails", "onCreate: $appId~$compId~$branchId")
        appNameGlobal = getAllGlobalValues.getString(APP_NAME_GLOBAL, "") ?: ""
        compNameGlobal = getAllGlobalValues.getString(CompName_GLOBAL, "") ?: ""
        branchNameGlobal = getAllGlobalValues.getString(BranchName_GLOBAL, "") ?: ""
        Log.d("ALLDetails", "onCreate: $appId~$compId~$branchId~$appNameGlobal~$compNameGlobal~$branchNameGlobal")
    }

    /**
     * Binds the layout views and creates the box maps and the radio list. It runs before the
     * network calls in onCreate because every callback uses these lateinit fields, and reading one
     * unset throws UninitializedPropertyAccessException.
     */
    private fun initView() {
        backtohome = findViewById(R.id.backtohome)
        paymentdetailsgrid = findViewById(R.id.paymentdetailsgrid)
        payasCountergrid = findViewById(R.id.payasCountergrid)
        paymentGatewaygrid = findViewById(R.id.paymentGatewaygrid)
        paymentDevicegrid = findViewById(R.id.paymentDevicegrid)
        linearpaymentgateway = findViewById(R.id.linearpaymentgateway)
        linearpaymentdevice = findViewById(R.id.linearpaymentdevice)
        linearpayatcounter = findViewById(R.id.linearpayatcounter)
        btnsubmit = findViewById(R.id.btn_submit)

        linearpayatcounterkos = findViewById(R.id.linearpayatcounterkos)
        linearpaymentgatewaykos = findViewById(R.id.linearpaymentgatewaykos)
        linearpaymentdevicekos = findViewById(R.id.linearpaymentdevicekos)

        paymentdetailsgridkos = findViewById(R.id.paymentdetailsgridkos)
        payasCountergridkos = findViewById(R.id.payasCountergridkos)
        paymentGatewaygridkos = findViewById(R.id.paymentGatewaygridkos)
        paymentDevicegridkos = findViewById(R.id.paymentDevicegridkos)

        radiocheckgrid = findViewById(R.id.radiocheckgrid)
        linearradio = findViewById(R.id.linearradio)

        overalllayout = findViewById(R.id.overalllayout)
        kioskoverall= findViewById(R.id.kioskoverall)
        salesoverall= findViewById(R.id.salesoverall)

        checkBoxMapSales = mutableMapOf()
        checkBoxMapSales1 = mutableMapOf()
        checkBoxMapSales2 = mutableMapOf()
        checkBoxMapSales3 = mutableMapOf()

        radioButtons = mutableListOf()
        checkBoxMapkiosk = mutableMapOf()
        checkBoxMapkiosk1 = mutableMapOf()
        checkBoxMapkiosk2 = mutableMapOf()
        checkBoxMapkiosk3 = mutableMapOf()
    }

    /**
     * Shows the given message in a Snackbar at the top of the screen, with its own background,
     * green text and a red-tinted icon beside the text.
     */
    private fun showAlert(dataAlreadyExists: String)
    {
        val rootView = window.decorView.findViewById<View>(android.R.id.content)
        val snackbar = Snackbar.make(
            rootView,
            dataAlreadyExists, Snackbar.LENGTH_SHORT
        )

        val snackbarView = snackbar.view
        // The cast holds while the Snackbar view has FrameLayout params. Layout margins are in
        // pixels, so 50 and 10 are pixel counts, while the icon padding below is read from a
        // dimension resource.
        val params = snackbarView.layoutParams as FrameLayout.LayoutParams
        params.topMargin = 50 // Set the top margin to position the Snackbar
        params.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL

        val marginInDp = 10
        params.leftMargin = marginInDp
        params.rightMargin = marginInDp
        snackbarView.layoutParams = params

        snackbarView.background =
            ContextCompat.getDrawable(this, R.drawable.snackbar_background_new)

        val snackbarTextId = com.google.android.material.R.id.snackbar_text
        val snackbarText = snackbarView.findViewById<TextView>(snackbarTextId)
        val textColor = ContextCompat.getColor(this, R.color.lightgreen)
        snackbarText.setTextColor(textColor)


        val iconResId = R.drawable.remove
        val iconDrawable: Drawable = ContextCompat.getDrawable(this, iconResId)!!
        DrawableCompat.setTint(iconDrawable, Color.RED)
        snackbarText.setCompoundDrawablesWithIntrinsicBounds(iconDrawable, null, null, null)

        val iconTextPadding = resources.getDimensionPixelSize(R.dimen._20dp)
        snackbarText.compoundDrawablePadding = iconTextPadding

        snackbar.show()


    }

    /**
     * Fallback when no saved configuration is available: builds all eight grids and the radio row
     * from the selection maps with nothing seeded from the server, so the user starts from the
     * automatic entries only.
     */
    private fun handleEmptyResponse() {
        // Make another API call to get Payment Option Sales data
        getPaymentOptionSales()

        // Make another API call to get Pay at Counter Sales data
        getpayatCounterSales()

        // Make another API call to get Payment Gateway Sales data
        getPaymentGatewaysales()

        // Make another API call to get Payment Device Sales data
        getpaymentDevicesales()


        getPaymentOptionKiosk()

        // Make another API call to get Pay at Counter Kiosk data
        getpayatCounterKiosk()

        // Make another API call to get Payment Gateway Kiosk data
        getPaymentGatewayKiosk()

        // Make another API call to get Payment Device Kiosk data
        getpaymentDeviceKiosk()

        // The radio row is requested here as well, since getSalesandkioskPayment requests it only
        // once for each saved record.
        getradiocheckdata()
    }

    /**
     * After the default back handling, also opens the dashboard.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        val intent = Intent(this, DashBoardReport::class.java)
        startActivity(intent)
    }

}
