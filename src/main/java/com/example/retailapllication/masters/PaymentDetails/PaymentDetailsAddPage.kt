/*
 * Lets a user create or edit payment details of four kinds: UPI, bank account, payment gateway and
 * payment device. onCreate loads ids from shared preferences and binds views. It then starts four
 * asynchronous calls: transaction lookups for "D" and "P", the user's feature add-on names, and
 * the UPI mode list. The add-on names and the two returned status codes decide whether the gateway
 * and device tabs are usable, and each of those callbacks re-runs that decision because they may
 * answer in any order. With the extra "send" equal to "edit", the tabs are hidden, the fields are
 * prefilled, and submit updates one section instead of creating all four.
 */
package com.example.retailapllication.masters.PaymentDetails

import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.util.Patterns
import android.view.View
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.example.retailapllication.R
import com.example.retailapllication.apiNew.APIClientCommonNew
import com.example.retailapllication.apiNew.APIClientNew
import com.example.retailapllication.apiNew.IFSCAPIClient
import com.example.retailapllication.bean.CommonData
import com.example.retailapllication.bean.IFSCMainResponse
import com.example.retailapllication.bean.PaymentTransactionMain
import com.example.retailapllication.bean.PaymentTransactionResponse
import com.example.retailapllication.bean.PurchasetypeResponce
import com.example.retailapllication.bean.Purchasetypemain
import com.example.retailapllication.bean.UAMFeatureAddomMainGet
import com.example.retailapllication.utils.CommonConstatnts
import com.example.retailapllication.utils.ScreenUtils
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Each successful create or update, and the toolbar back button, starts PaymentDetailsMain with
 * the extra ProductAdmin set to "Admin". None of them calls finish on this activity.
 */
class PaymentDetailsAddPage : AppCompatActivity() {
    /**
     * Tab strip holding the four section headers. It is hidden in edit mode, so the section chosen
     * by the passed DetailType cannot be changed there.
     */
    private lateinit var tabLayout:LinearLayout
    /**
     * Each section has a header TextView, an indicator layout (the ...LL fields) and a form panel
     * (the ...Child fields). updateUI shows the chosen indicator and panel and hides the other
     * three pairs.
     */
    private lateinit var paymentDeviceTV: TextView
    private lateinit var paymentDeviceLL: LinearLayout
    private lateinit var paymentGateWayTV: TextView
    private lateinit var paymentGateWayLL: LinearLayout
    private lateinit var paymentGateWayChild: LinearLayout
    private lateinit var upiDetailsLL: LinearLayout
    private lateinit var upiDetailsTV: TextView
    private lateinit var BankDetailsTV: TextView
    private lateinit var upiDetailsChild: LinearLayout
    private lateinit var BankDetailsLL: LinearLayout
    private lateinit var BankDetailsChild: LinearLayout

    private lateinit var paymentDeviceChild: LinearLayout
    /**
     * UPI mode dropdown. Its entries come from PaymentUPIDropDown, and a pick sets
     * selectedConfigId, which is the value sent as "Mode".
     */
    private lateinit var mode_ACTV: AutoCompleteTextView
    private lateinit var mobileNo: TextInputEditText
    private lateinit var ownerName: TextInputEditText
    /**
     * ownerName1 through branchName1 are the bank section fields. In edit mode onCreate fills them
     * from the extras whatever the DetailType is.
     */
    private lateinit var ownerName1: TextInputEditText
    private lateinit var accountno1 : TextInputEditText
    private lateinit var ifsccode1 : TextInputEditText
    private lateinit var Bankname1 : TextInputEditText
    private lateinit var branchName1 : TextInputEditText





    private lateinit var upiId : TextInputEditText
    /**
     * Wrappers and error labels for the gateway and device tabs. The gating code keeps both
     * wrappers visible and toggles only their enabled state, the header text style and the error
     * label.
     */
    private lateinit var linearpaymentgateway : LinearLayout
    private lateinit var linearpaymentdevice : LinearLayout
    private lateinit var paymentdeviceerror : TextView
    private lateinit var paymentgatewayerror : TextView
    private lateinit var PG_PD_HeaderTV: TextView


    /**
     * Payment gateway fields. The create body always carries them as one PaymentDetails entry, and
     * the update body carries them when detailType is "P".
     */
    private lateinit var companyNamesPG: TextInputEditText
    private lateinit var proprietorNamePG: TextInputEditText
    private lateinit var accountNumberPG: TextInputEditText
    private lateinit var ifsCodePG: TextInputEditText
    private lateinit var bankNamePG: TextInputEditText
    private lateinit var brnachNamePG: TextInputEditText
    private lateinit var mobileNumberPG: TextInputEditText
    private lateinit var emailIDPG: TextInputEditText
    private lateinit var whatsAppNumberPG: TextInputEditText
    private lateinit var upiIdPG: TextInputEditText

    /**
     * Payment device fields. They are sent as the DeviceDetails entry on create, and as the whole
     * update body when detailType is "D".
     */
    private lateinit var companyNamesPD: TextInputEditText
    private lateinit var proprietorNamePD: TextInputEditText
    private lateinit var accountNumberPD: TextInputEditText
    private lateinit var ifsCodePD: TextInputEditText
    private lateinit var bankNamePD: TextInputEditText
    private lateinit var brnachNamePD: TextInputEditText
    private lateinit var mobileNumberPD: TextInputEditText
    private lateinit var emailIDPD: TextInputEditText
    private lateinit var whatsAppNumberPD: TextInputEditText
    private lateinit var upiIdPD: TextInputEditText

    private lateinit var btn_submit: LinearLayout
    /**
     * Text color of the selected tab header; updateUI gives defaultColor to the other three
     * headers.
     */
    private val selectedColor = Color.parseColor("#146adb")
    private val defaultColor = Color.BLACK


    private lateinit var upiIdLayout : TextInputLayout
    private lateinit var mobileNoLayout : TextInputLayout
    private lateinit var ownerNameLayout : TextInputLayout
    private lateinit var modeACTVLayout : TextInputLayout
    /**
     * Id of the row being edited, read as a string from the "UPIDetailId" extra and put in every
     * update body. It is null when creating, and Android's JSONObject.put drops a key whose value
     * is null.
     */
    private var upiDetailId: String? = null
    /**
     * Replaced in getPrefAndIntent by the stored user id, or 0 if none is stored, so the 2 only
     * holds before onCreate. The value is sent as CreatedBy and UpdatedBy and is passed to the
     * feature add-on request.
     */
    private var userId: Int = 2
    private val createdBy = 2
    private val updatedBy = 2
    /**
     * Config id of the stored UPI mode, read from the "Mode" extra with 0 when absent.
     * handlePaymentUPIResponse matches it against the dropdown entries.
     */
    private var Mode: Int? = null
    /**
     * Config id sent as "Mode" for UPI entries, set by a dropdown pick or by the edit prefill.
     * While it is null, JSONObject.put leaves the key out instead of writing a value.
     */
    private var selectedConfigId: Int? = null
    /**
     * Company, app and branch ids. They start from preferences, and in edit mode onCreate may
     * replace them from the extras; each request body reads the current values.
     */
    private var compId :Int = 0
    private var appId:Int = 0
    private var branchId:Int = 0

    private lateinit var getAllGlobalValues: SharedPreferences
    private var appNameGlobal: String = ""
    private var compNameGlobal: String = ""
    private var branchNameGlobal: String = ""
    private var selectedCategoryId: Int = 0
    private var ItemType:String = "A"
    private var selectedCat:String = ""




    /**
     * Section code: "U" for UPI, "B" for bank, "P" for gateway, "D" for device. Starting at "U"
     * means a submit before any tab click validates the UPI fields. In edit mode it takes the
     * "DetailType" extra. If that extra is missing, collectAndUpdateData receives the text "null",
     * matches no branch and sends an empty JSON object.
     */
    private var detailType:String? = "U"
    /**
     * Values from the edit extras. initializeViews uses them only to prefill the UPI, gateway or
     * device fields.
     */
    private var name:String? = null
    private var mobile:String? = null
    private var companyName:String? = null
    private var proprietorName:String? = null
    private var bankName:String? = null
    private var accountNo:String? = null
    private var ifscCode:String? = null
    private var mailId:String? = null
    private var whatsappNo:String? = null
    private var upiIdS:String? = null
    private var userType:String? = null
    private var ModeName:String? = null
    private var send:String? = null
    /**
     * Written by both transaction responses ("D" and "P"), so it holds the list from whichever
     * response arrives last.
     */
    private var originalDataPaymentType: List<PaymentTransactionResponse> = listOf()
    /**
     * Status codes from the "D" and "P" transaction responses. Each stays 0 until its response
     * arrives, and only a code of 0 lets the matching tab be enabled.
     */
    private var paymentdevice:Int = 0
    private var paymentGateway:Int = 0
    /**
     * Toolbar back button, wired in initializeViews.
     */
    private lateinit var toolbarbackPress: LinearLayout
    /**
     * Feature add-on names for the user, filled once by getUAMFeatAddon. A gated tab is enabled
     * only when "Payment Gateway" or "Payment Device" appears here as an exact, case-sensitive
     * match.
     */
    val featureAddonNames: MutableList<String> = mutableListOf()



    /**
     * Order matters here. getPrefAndIntent must run before the network calls because they read
     * appId, compId, branchId and userId. initializeViews must run before the tab listeners and
     * the edit block, which use the bound views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // "Mobile" picks the phone layout and any other value picks the other layout. Both layouts
        // need every id that initializeViews binds.
        val deviceType = ScreenUtils.getDeviceType(applicationContext)
        if (deviceType == "Mobile") {
            setContentView(R.layout.activity_payment_details_add_page_mobile)
        } else {
            setContentView(R.layout.activity_payment_details_add_page)
        }
        // Must come before the requests below, which read the ids it loads.
        getPrefAndIntent()
        initializeViews()
        // The two lookups run in parallel. Each stores its own status code and recomputes both
        // gated tabs when it answers.
        GetPaymentTypeData("D")
        GetPaymentTypeData("P")
        // Its answer fills featureAddonNames. Until then the gating sees an empty list and
        // disables both gated tabs.
        getUAMFeatAddon()

        // Only the header text handles taps. While the gating has disabled paymentDeviceTV,
        // Android does not deliver the click, so the device section cannot be opened.
        paymentDeviceTV.setOnClickListener {
            detailType = "D"
            updateVisibility("Payment Device")
        }

        paymentGateWayTV.setOnClickListener {
            detailType = "P"
            updateVisibility("Payment Gateway")
        }

        upiDetailsTV.setOnClickListener {
            detailType = "U"
            updateVisibility("UPI Details")
        }


        // The bank tab has no gating and can always be selected.
        BankDetailsTV.setOnClickListener {
            detailType = "B"
            updateVisibility("Bank Details")
        }
        // Loads the UPI mode list. In edit mode its callback also restores the stored mode.
        PaymentUPIDropDown()
        val intent = intent
        // Runs after initializeViews, so the bank views already exist. The three lookups above
        // were built with the preference ids, so the ids read below reach only the update body.
        if (intent != null&& intent.getStringExtra("send") == "edit") {
            // Retrieve values from the Intent extras and update the UI elements
            ownerName1.setText(intent.getStringExtra("ProprietorName") ?: "")
            Bankname1.setText(intent.getStringExtra("BankName") ?: "")
            branchName1.setText(intent.getStringExtra("BankBranch") ?: "")
            accountno1.setText(intent.getStringExtra("AccountNo") ?: "")

            ifsccode1.setText(intent.getStringExtra("IFSCCode") ?: "")
            // The bank list passes the row's ids; the UPI list does not, so those keep the preference values.
            compId = intent.getIntExtra("CompId", compId)
            branchId = intent.getIntExtra("BranchId", branchId)
            appId = intent.getIntExtra("AppId", appId)
            // Both lists pass UPIDetailId as text.
            upiDetailId = intent.getStringExtra("UPIDetailId")
        }


    }

    /**
     * Fetches payment transactions of one type, "D" or "P", for the current company, branch and
     * app. It keeps the body's statusCode for that type and then recomputes both gated tabs from
     * the two codes and featureAddonNames.
     */
    private fun GetPaymentTypeData(Type: String) {
        val request = APIClientNew.getapiClient()
        val call = request.getapiInterface().PaymentTransaction(compId, branchId, appId,Type)

        call.enqueue(object : Callback<PaymentTransactionMain> {
            override fun onResponse(
                call: Call<PaymentTransactionMain>,
                response: Response<PaymentTransactionMain>
            ) {
                if (response.isSuccessful) {
                    Log.d("newresponsedrae", "onResponse: " + response.raw())
                    // Both calls write this field, so it ends up holding the list from the later
                    // response.
                    originalDataPaymentType = response.body()?.data ?: emptyList()
                    Log.d("GetPaymetDevice", "onResponse: " + originalDataPaymentType.size+"~"+response.body()?.data.toString() )
                    // Only the code for the requested type changes. The other code keeps its
                    // previous value, which is still 0 if its response has not come yet.
                    if(Type=="D"){
                        paymentdevice = response.body()?.statusCode!!
                        Log.d("paymentdevice", "onResponse: "+ paymentdevice )
                    }else if(Type=="P"){
                        paymentGateway = response.body()?.statusCode!!
                        Log.d("paymentGateway", "onResponse: "+paymentGateway )

                    }
                    // Same rule as in getUAMFeatAddon, repeated because either answer may come
                    // last. Example: the add-on list holds "Payment Gateway" and paymentGateway is
                    // 0, so the tab is enabled. If the "P" response then brings statusCode 1, this
                    // test fails and the tab is disabled with its error label shown.
                    if (featureAddonNames.contains("Payment Gateway") && paymentGateway == 0) {
                        linearpaymentgateway.visibility = View.VISIBLE
                        paymentgatewayerror.visibility = View.GONE
                        linearpaymentgateway.isEnabled = true
                        paymentGateWayTV.isEnabled = true
                        paymentGateWayTV.setTextColor(Color.BLACK)
                        paymentGateWayTV.setTypeface(null, Typeface.BOLD)
                    } else {
                        // The wrapper stays visible in both branches; only the enabled state, the
                        // text style and the error label change.
                        linearpaymentgateway.visibility = View.VISIBLE
                        linearpaymentgateway.isEnabled = false
                        paymentGateWayTV.isEnabled = false
                        paymentgatewayerror.visibility = View.VISIBLE
                        paymentGateWayTV.setTextColor(Color.GRAY)
                        paymentGateWayTV.setTypeface(null, Typeface.NORMAL)
                    }

                    if (featureAddonNames.contains("Payment Device") && paymentdevice == 0) {
                        linearpaymentdevice.visibility = View.VISIBLE
                        paymentdeviceerror.visibility = View.GONE
                        linearpaymentdevice.isEnabled = true
                        paymentDeviceTV.isEnabled = true
                        paymentDeviceTV.setTextColor(Color.BLACK)
                        paymentDeviceTV.setTypeface(null, Typeface.BOLD)
                    } else {
                        linearpaymentdevice.visibility = View.VISIBLE
                        paymentdeviceerror.visibility = View.VISIBLE
                        linearpaymentdevice.isEnabled = false
                        paymentDeviceTV.isEnabled = false

                        paymentDeviceTV.setTextColor(Color.GRAY)
                        paymentDeviceTV.setTypeface(null, Typeface.NORMAL)
                    }



                } else {
                    // A non-success answer leaves the stored codes unchanged and the tabs as they
                    // were.
                    Log.e("API Error", "Response not successful: ${response.message()}")
                    Toast.makeText(
                        this@PaymentDetailsAddPage,
                        "Failed to load categories",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            // On failure the codes keep their last values, so the tabs keep whatever state the
            // other callbacks set.
            override fun onFailure(call: Call<PaymentTransactionMain>, t: Throwable) {
                Log.e("API Error", "Failure: ${t.message}")
                Toast.makeText(
                    this@PaymentDetailsAddPage,
                    "Failed to load categories",
                    Toast.LENGTH_SHORT
                ).show()
            }
        })
    }

    /**
     * Binds all views, attaches the validators and the back and submit handlers, then prefills one
     * section in edit mode. It must run after setContentView. setupTextWatchers is attached before
     * the prefill, so prefilled values are checked at once.
     */
    private fun initializeViews() {
        paymentDeviceTV = findViewById(R.id.paymentDeviceTV)
        paymentDeviceLL = findViewById(R.id.paymentDeviceLL)
        paymentGateWayTV = findViewById(R.id.paymentGateWayTV)
        paymentGateWayLL = findViewById(R.id.paymentGateWayLL)
        upiDetailsLL = findViewById(R.id.upiDetailsLL)
        upiDetailsTV = findViewById(R.id.upiDetailsTV)
        BankDetailsTV = findViewById(R.id.BankDetailsTV)
        paymentGateWayChild = findViewById(R.id.paymentGateWayChild)
        tabLayout = findViewById(R.id.tabLayout)
        upiDetailsChild = findViewById(R.id.upiDetailsChild)
        BankDetailsLL = findViewById(R.id.BankDetailsLL)
        BankDetailsChild=findViewById(R.id.BankDetailsChild)

        paymentDeviceChild = findViewById(R.id.paymentDeviceChild)
        mode_ACTV = findViewById(R.id.mode_ACTV)
        mobileNo  = findViewById(R.id.mobileNo)
        ownerName  = findViewById(R.id.ownerName)

        ownerName1 = findViewById(R.id.ownerName1)
        accountno1 = findViewById(R.id.accountno1)


        ifsccode1 = findViewById(R.id.ifsccode1)

        // Live check of the bank section IFSC, updating the field's error text on each edit.
        ifsccode1.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Case is folded for the check only. "sbin0001234" passes here, but the field
                // keeps the typed text, and submit sends it trimmed without uppercasing.
                val ifscCode = s.toString().trim().uppercase()

                if (!isValidIFSC(ifscCode)) {
                    // The error shows on every keystroke until the text forms a full valid code.
                    ifsccode1.error = "Invalid IFSC Code (e.g., SBIN0001234)"
                } else {
                    ifsccode1.error = null
                }
            }
        })
        Bankname1 = findViewById(R.id.Bankname1)
        branchName1 = findViewById(R.id.branchName1)



        upiId = findViewById(R.id.upiId)
        linearpaymentgateway = findViewById(R.id.linearpaymentgateway)
        linearpaymentdevice =  findViewById(R.id.linearpaymentdevice)
        paymentdeviceerror =  findViewById(R.id.paymentdeviceerror)
        paymentgatewayerror = findViewById(R.id.paymentgatewayerror)
        PG_PD_HeaderTV = findViewById(R.id.PG_PD_HeaderTV)
        //PG
        companyNamesPG = findViewById(R.id.companyNamesPG)
        proprietorNamePG = findViewById(R.id.proprietorNamePG)
        accountNumberPG = findViewById(R.id.accountNumberPG)
        ifsCodePG = findViewById(R.id.ifsCodePG)
        bankNamePG = findViewById(R.id.bankNamePG)
        brnachNamePG = findViewById(R.id.brnachNamePG)
        mobileNumberPG = findViewById(R.id.mobileNumberPG)
        emailIDPG = findViewById(R.id.emailIDPG)
        whatsAppNumberPG = findViewById(R.id.whatsAppNumberPG)
        upiIdPG = findViewById(R.id.upiIdPG)

        //PD
        companyNamesPD = findViewById(R.id.companyNamesPD)
        proprietorNamePD = findViewById(R.id.proprietorNamePD)
        accountNumberPD = findViewById(R.id.accountNumberPD)
        ifsCodePD = findViewById(R.id.ifsCodePD)
        bankNamePD = findViewById(R.id.bankNamePD)
        brnachNamePD = findViewById(R.id.brnachNamePD)
        mobileNumberPD = findViewById(R.id.mobileNumberPD)
        emailIDPD = findViewById(R.id.emailIDPD)
        whatsAppNumberPD = findViewById(R.id.whatsAppNumberPD)
        upiIdPD = findViewById(R.id.upiIdPD)



        btn_submit = findViewById(R.id.btn_submit)
        upiIdLayout = findViewById(R.id.upiIdLayout)
        mobileNoLayout = findViewById(R.id.mobileNoLayout)
        ownerNameLayout = findViewById(R.id.ownerNameLayout)
        modeACTVLayout = findViewById(R.id.modeACTVLayout)
        toolbarbackPress = findViewById(R.id.toolbarbackPress)
        // Opens the list screen with ProductAdmin set to "Admin", leaving this activity in place.
        toolbarbackPress.setOnClickListener {
            val intent = Intent(this,PaymentDetailsMain::class.java)
                .putExtra("ProductAdmin","Admin")
            startActivity(intent)
        }


        // Attached before the edit prefill below, so setText on those fields runs the validators
        // and marks any bad stored value.
        setupTextWatchers()


        val intent = intent
        // Local copy of the "send" extra. The submit listener below captures it, so the choice
        // between create and update is fixed when the screen is built.
        val send  = intent.getStringExtra("send")
        // equals on a null String? returns false here, so a missing extra means create mode.
        if (send.equals("edit", ignoreCase = true)) {

            // With the tabs hidden, detailType keeps the value from the extras for the whole edit.
            tabLayout.visibility = View.GONE
            name = intent.getStringExtra("Name")
            mobile = intent.getStringExtra("Mobile")
            // Only "U", "P" and "D" are handled below. Bank values are filled in onCreate, and any
            // other DetailType changes no panel here.
            detailType = intent.getStringExtra("DetailType")
            companyName = intent.getStringExtra("CompanyName")
            proprietorName = intent.getStringExtra("ProprietorName")
            bankName = intent.getStringExtra("BankName")
            accountNo = intent.getStringExtra("AccountNo")
            ifscCode = intent.getStringExtra("IFSCCode")
            mailId = intent.getStringExtra("MailId")
            whatsappNo = intent.getStringExtra("WhatsappNo")
            upiDetailId = intent.getStringExtra("UPIDetailId")
            userType = intent.getStringExtra("UserType")
            upiIdS = intent.getStringExtra("UPIId")
            ModeName = intent.getStringExtra("ModeName")
            // Defaults to 0 when the extra is missing, which matches a dropdown entry only if some
            // config has id 0.
            Mode = intent.getIntExtra("Mode",0)

            // Set data and visibility based on type
            if (detailType == "U") {
                upiDetailsChild.visibility = View.VISIBLE
                paymentGateWayChild.visibility = View.GONE
                paymentDeviceChild.visibility = View.GONE

                ownerName.setText(name)
                mobileNo.setText(mobile)
                upiId.setText(upiIdS)
            } else if (detailType == "P") {
                upiDetailsChild.visibility = View.GONE
                paymentGateWayChild.visibility = View.VISIBLE
                paymentDeviceChild.visibility = View.GONE

                // Fill data for Payment Gateway
                companyNamesPG.setText(companyName)
                proprietorNamePG.setText(proprietorName)
                accountNumberPG.setText(accountNo)
                ifsCodePG.setText(ifscCode)
                bankNamePG.setText(bankName)
                mobileNumberPG.setText(mobile)
                emailIDPG.setText(mailId)
                whatsAppNumberPG.setText(whatsappNo)
                upiIdPG.setText(upiIdS)
            } else if (detailType == "D") {
                paymentDeviceChild.visibility = View.VISIBLE
                upiDetailsChild.visibility = View.GONE
                paymentGateWayChild.visibility = View.GONE

                // Fill data for Payment Device
                companyNamesPD.setText(companyName)
                proprietorNamePD.setText(proprietorName)
                accountNumberPD.setText(accountNo)
                ifsCodePD.setText(ifscCode)
                bankNamePD.setText(bankName)
                mobileNumberPD.setText(mobile)
                emailIDPD.setText(mailId)
                whatsAppNumberPD.setText(whatsappNo)
                upiIdPD.setText(upiIdS)
            }
        }


        // In edit mode submit sends only the current section to the update endpoint. Otherwise all
        // four sections go to the create endpoint.
        btn_submit.setOnClickListener {
            if (send.equals("edit", ignoreCase = true)) {
                // toString turns a null detailType into the text "null", which no branch in
                // collectAndUpdateData matches.
                collectAndUpdateData(detailType.toString())
            } else {
                collectAndPostData()
            }
        }


    }
    /**
     * Fetches feature add-ons for userId and appId, flattens every featureAddonName into
     * featureAddonNames, then recomputes both gated tabs.
     */
    private fun getUAMFeatAddon() {
        val apiService = APIClientCommonNew.getapiClient(this).getapiInterface()

        apiService.fetchUAMFeatAddon(userId,appId).enqueue(object :
            Callback<UAMFeatureAddomMainGet> {
            override fun onResponse(
                call: Call<UAMFeatureAddomMainGet>,
                response: Response<UAMFeatureAddomMainGet>
            ) {
                if (response.isSuccessful) {
                    Log.d("getUAMFeatAddon", "onResponse: " + response.raw())
                    val responseBody = response.body()

                    // A null data list skips both the name collection and the tab update.
                    responseBody?.data?.let { data ->
                        data.forEach { hdrResponse ->
                            hdrResponse!!.featAddonHdr!!.forEach { hdr ->
                                hdr!!.featureDtls?.let { featureDtls ->
                                    if (featureDtls.isNotEmpty()) {
                                        // String templating turns a null name into the text
                                        // "null", which never equals either gating name.
                                        featureDtls.forEach { dtl ->
                                            "${dtl.featureAddonName}".also {
                                                featureAddonNames.add(it)
                                            }
                                        }
                                    } else {
                                        Log.d("DataCheck", "FeatureDtls is either null or empty.")
                                    }
                                }
                            }
                        }
                        // Uses the current status codes. A code still at 0, because its
                        // transaction lookup has not answered, counts as allowed until that answer
                        // changes it.
                        if (featureAddonNames.contains("Payment Gateway") && paymentGateway == 0) {
                            linearpaymentgateway.visibility = View.VISIBLE
                            paymentgatewayerror.visibility = View.GONE
                            linearpaymentgateway.isEnabled = true
                            paymentGateWayTV.isEnabled = true
                            paymentGateWayTV.setTextColor(Color.BLACK)
                            paymentGateWayTV.setTypeface(null, Typeface.BOLD)
                        } else {
                            linearpaymentgateway.visibility = View.VISIBLE
                            linearpaymentgateway.isEnabled = false
                            paymentGateWayTV.isEnabled = false
                            paymentgatewayerror.visibility = View.VISIBLE
                            paymentGateWayTV.setTextColor(Color.GRAY)
                            paymentGateWayTV.setTypeface(null, Typeface.NORMAL)
                        }

                        if (featureAddonNames.contains("Payment Device") && paymentdevice == 0) {
                            linearpaymentdevice.visibility = View.VISIBLE
                            paymentdeviceerror.visibility = View.GONE
                            linearpaymentdevice.isEnabled = true
                            paymentDeviceTV.isEnabled = true
                            paymentDeviceTV.setTextColor(Color.BLACK)
                            paymentDeviceTV.setTypeface(null, Typeface.BOLD)
                        } else {
                            linearpaymentdevice.visibility = View.VISIBLE
                            paymentdeviceerror.visibility = View.VISIBLE
                            linearpaymentdevice.isEnabled = false
                            paymentDeviceTV.isEnabled = false

                            paymentDeviceTV.setTextColor(Color.GRAY)
                            paymentDeviceTV.setTypeface(null, Typeface.NORMAL)
                        }
                        featureAddonNames.forEach { featureAddonName ->
                            Log.d("FeatureAddonNamedetails", featureAddonName)
                        }
                    }

                } else {
                    // Errors are only logged. featureAddonNames stays empty, so any later
                    // transaction answer disables both gated tabs.
                    Log.e("ErrorResponse", "Response code: ${response.code()}")
                }
            }

            override fun onFailure(call: Call<UAMFeatureAddomMainGet>, t: Throwable) {
                Log.e("FailureType", "Error occurred: ${t.localizedMessage}")
            }
        })
    }

    /**
     * Attaches one validator per field; each sets or clears that field's error text as it changes.
     * The submit path checks only that required fields are non-blank, so an error shown here does
     * not stop a submit.
     */
    private fun setupTextWatchers() {
        // UPI ID
        upiId.addTextChangedListener(object : TextWatcher {
            // Empty text gets its own message before the format check. The validator also runs
            // when setText fills the field in edit mode.
            override fun afterTextChanged(s: Editable?) {
                val upi = s.toString().trim()
                if (upi.isEmpty()) {
                    upiId.error = "UPI ID cannot be empty"
                } else if (!isValidUPI(upi)) {
                    upiId.error = "Invalid UPI ID format"
                } else {
                    upiId.error = null
                }
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // UPI ID (PG)
        upiIdPG.addTextChangedListener(object : TextWatcher {
            // Same rules as the UPI section field, applied to the gateway UPI field.
            override fun afterTextChanged(s: Editable?) {
                val upi = s.toString().trim()
                if (upi.isEmpty()) {
                    upiIdPG.error = "UPI ID cannot be empty"
                } else if (!isValidUPI(upi)) {
                    upiIdPG.error = "Invalid UPI ID format"
                } else {
                    upiIdPG.error = null
                }
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // UPI ID (PD)
        upiIdPD.addTextChangedListener(object : TextWatcher {
            // Same rules again for the device UPI field.
            override fun afterTextChanged(s: Editable?) {
                val upi = s.toString().trim()
                if (upi.isEmpty()) {
                    upiIdPD.error = "UPI ID cannot be empty"
                } else if (!isValidUPI(upi)) {
                    upiIdPD.error = "Invalid UPI ID format"
                } else {
                    upiIdPD.error = null
                }
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // Mobile No
        mobileNo.addTextChangedListener(object : TextWatcher {
            // Blank text is reported first, then isValidPhoneNumber decides the format.
            override fun afterTextChanged(s: Editable?) {
                val mobile = s.toString().trim()
                if (mobile.isEmpty()) {
                    mobileNo.error = "Mobile number cannot be empty"
                } else if (!isValidPhoneNumber(mobile)) {
                    mobileNo.error = "Invalid mobile number"
                } else {
                    mobileNo.error = null
                }
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // Owner Name
        ownerName.addTextChangedListener(object : TextWatcher {
            // Owner name is only checked for being blank.
            override fun afterTextChanged(s: Editable?) {
                val owner = s.toString().trim()
                if (owner.isEmpty()) {
                    ownerName.error = "Owner name cannot be empty"
                } else {
                    ownerName.error = null
                }
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // Payment Mode
        mode_ACTV.addTextChangedListener(object : TextWatcher {
            // Any typed text clears this error, though only a dropdown pick or the edit prefill
            // sets selectedConfigId.
            override fun afterTextChanged(s: Editable?) {
                val mode = s.toString().trim()
                if (mode.isEmpty()) {
                    mode_ACTV.error = "Payment mode cannot be empty"
                } else {
                    mode_ACTV.error = null
                }
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // Mobile Number (PG)
        mobileNumberPG.addTextChangedListener(object : TextWatcher {
            // Gateway mobile uses the same phone rule as the UPI mobile.
            override fun afterTextChanged(s: Editable?) {
                val mobile = s.toString().trim()
                if (mobile.isEmpty()) {
                    mobileNumberPG.error = "Mobile number cannot be empty"
                } else if (!isValidPhoneNumber(mobile)) {
                    mobileNumberPG.error = "Invalid mobile number"
                } else {
                    mobileNumberPG.error = null
                }
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // Mobile Number (PD)
        mobileNumberPD.addTextChangedListener(object : TextWatcher {
            // Device mobile uses the same phone rule.
            override fun afterTextChanged(s: Editable?) {
                val mobile = s.toString().trim()
                if (mobile.isEmpty()) {
                    mobileNumberPD.error = "Mobile number cannot be empty"
                } else if (!isValidPhoneNumber(mobile)) {
                    mobileNumberPD.error = "Invalid mobile number"
                } else {
                    mobileNumberPD.error = null
                }
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // WhatsApp Number (PD)
        whatsAppNumberPD.addTextChangedListener(object : TextWatcher {
            // WhatsApp fields use the phone rule and reuse the mobile messages.
            override fun afterTextChanged(s: Editable?) {
                val mobile = s.toString().trim()
                if (mobile.isEmpty()) {
                    whatsAppNumberPD.error = "Mobile number cannot be empty"
                } else if (!isValidPhoneNumber(mobile)) {
                    whatsAppNumberPD.error = "Invalid mobile number"
                } else {
                    whatsAppNumberPD.error = null
                }
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // WhatsApp Number (PG)
        whatsAppNumberPG.addTextChangedListener(object : TextWatcher {
            // Gateway WhatsApp field, with the same rule and messages as its device twin.
            override fun afterTextChanged(s: Editable?) {
                val mobile = s.toString().trim()
                if (mobile.isEmpty()) {
                    whatsAppNumberPG.error = "Mobile number cannot be empty"
                } else if (!isValidPhoneNumber(mobile)) {
                    whatsAppNumberPG.error = "Invalid mobile number"
                } else {
                    whatsAppNumberPG.error = null
                }
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // Email (PG)
        emailIDPG.addTextChangedListener(object : TextWatcher {
            // Email format is decided by Android's Patterns.EMAIL_ADDRESS, matched against the
            // whole trimmed text.
            override fun afterTextChanged(s: Editable?) {
                val email = s.toString().trim()
                if (email.isEmpty()) {
                    emailIDPG.error = "Email cannot be empty"
                } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    emailIDPG.error = "Invalid email format"
                } else {
                    emailIDPG.error = null
                }
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // Email (PD)
        emailIDPD.addTextChangedListener(object : TextWatcher {
            // Device email uses the same check.
            override fun afterTextChanged(s: Editable?) {
                val email = s.toString().trim()
                if (email.isEmpty()) {
                    emailIDPD.error = "Email cannot be empty"
                } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    emailIDPD.error = "Invalid email format"
                } else {
                    emailIDPD.error = null
                }
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // IFSC Code (PG)
        ifsCodePG.addTextChangedListener(object : TextWatcher {
            // No uppercasing here, so "sbin0001234" is rejected. A valid code starts
            // GetBankDetailsPG, which fills the bank and branch fields, and each edit that yields
            // a valid code makes a fresh lookup.
            override fun afterTextChanged(s: Editable?) {
                val ifsc = s.toString().trim()
                if (ifsc.isEmpty()) {
                    ifsCodePG.error = "IFSC code cannot be empty"
                } else if (!isValidIFSC(ifsc)) {
                    ifsCodePG.error = "Invalid IFSC code"
                } else {
                    // isValidIFSC already requires 11 characters, so every code reaching this
                    // branch triggers the lookup.
                    if(ifsc.length == 11) {
                        ifsCodePG.error = null
                        GetBankDetailsPG(ifsc)
                    }
                }
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // IFSC Code (PD)
        ifsCodePD.addTextChangedListener(object : TextWatcher {
            // Same as the gateway watcher, but it calls GetBankDetails, which fills the device
            // bank fields.
            override fun afterTextChanged(s: Editable?) {
                val ifsc = s.toString().trim()
                if (ifsc.isEmpty()) {
                    ifsCodePD.error = "IFSC code cannot be empty"
                } else if (!isValidIFSC(ifsc)) {
                    ifsCodePD.error = "Invalid IFSC code"
                } else {
                    if(ifsc.length == 11) {
                        ifsCodePD.error = null
                        GetBankDetails(ifsc)
                    }
                }
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // Account Number (PG)
        accountNumberPG.addTextChangedListener(object : TextWatcher {
            // Account numbers must pass isValidAccountNumber after trimming.
            override fun afterTextChanged(s: Editable?) {
                val accountNumber = s.toString().trim()
                if (accountNumber.isEmpty()) {
                    accountNumberPG.error = "Account number cannot be empty"
                } else if (!isValidAccountNumber(accountNumber)) {
                    accountNumberPG.error = "Invalid account number"
                } else {
                    accountNumberPG.error = null
                }
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // Account Number (PD)
        accountNumberPD.addTextChangedListener(object : TextWatcher {
            // Device account number uses the same rule.
            override fun afterTextChanged(s: Editable?) {
                val accountNumber = s.toString().trim()
                if (accountNumber.isEmpty()) {
                    accountNumberPD.error = "Account number cannot be empty"
                } else if (!isValidAccountNumber(accountNumber)) {
                    accountNumberPD.error = "Invalid account number"
                } else {
                    accountNumberPD.error = null
                }
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    /**
     * Matches the whole string, so callers trim first. "SBIN0001234" passes: SBIN, then 0, then
     * 001234, 11 characters in all. Any lowercase letter fails.
     */
    private fun isValidIFSC(ifsc: String): Boolean {
        // IFSC should be 11 characters, first 4 are letters, 5th is always 0, and last 6 are alphanumeric
        val ifscPattern = "^[A-Z]{4}0[A-Z0-9]{6}$"
        return ifsc.matches(ifscPattern.toRegex())
    }

    /**
     * "123456789" (9 digits) passes. "12345678" (8) and a 19-digit string fail, as does any space
     * or dash.
     */
    private fun isValidAccountNumber(accountNumber: String): Boolean {
        // Allow account numbers between 9–18 digits
        return accountNumber.length in 9..18 && accountNumber.all { it.isDigit() }
    }
    private fun isValidUPI(upi: String): Boolean {
        val upiPattern = "^[\\w.-]+@[\\w]+$" // e.g., name@bank
        return upi.matches(upiPattern.toRegex())
    }

    /**
     * The length test counts every character, including spaces, dashes and a leading plus, so "+91
     * 98765 43210" counts 15.
     */
    private fun isValidPhoneNumber(phone: String): Boolean {
        // Basic phone number validation - requires at least 10 characters
        return Patterns.PHONE.matcher(phone).matches() && phone.length >= 10
    }

    /**
     * Maps a tab label to its indicator, panel and header. A label not listed here does nothing.
     */
    private fun updateVisibility(selected: String) {
        Log.d("selected", "updateVisibility: "+selected)
        when (selected) {
            "UPI Details" -> updateUI(upiDetailsLL, upiDetailsChild, upiDetailsTV)
            "Payment Gateway" -> updateUI(paymentGateWayLL, paymentGateWayChild, paymentGateWayTV)
            "Bank Details" -> updateUI(BankDetailsLL, BankDetailsChild, BankDetailsTV)
            "Payment Device" -> updateUI(paymentDeviceLL, paymentDeviceChild, paymentDeviceTV)
        }
    }

    /**
     * Shows the given indicator and panel and hides the rest, then recolors the four headers.
     */
    private fun updateUI(visibleLayout: LinearLayout, visibleChild: LinearLayout, selectedTextView: TextView) {
        val layouts = listOf(
            paymentDeviceLL to paymentDeviceChild,
            paymentGateWayLL to paymentGateWayChild,
            upiDetailsLL to upiDetailsChild,
            BankDetailsLL to BankDetailsChild
        )
        val textViews = listOf(paymentDeviceTV, paymentGateWayTV, upiDetailsTV, BankDetailsTV)

        // Indicators become INVISIBLE, which keeps their space, while panels become GONE. Views
        // are compared by identity.
        layouts.forEach { (layout, child) ->
            layout.visibility = if (layout == visibleLayout) View.VISIBLE else View.INVISIBLE
            child.visibility = if (child == visibleChild) View.VISIBLE else View.GONE
        }
        // Only the chosen header gets selectedColor; the other three get defaultColor.
        textViews.forEach { it.setTextColor(if (it == selectedTextView) selectedColor else defaultColor) }
    }

    /**
     * Requests config entries of type "Upi Mode". A non-success answer or a failure leaves the
     * dropdown with no entries.
     */
    private fun PaymentUPIDropDown() {
        val responce = APIClientNew.getapiClient()
        val call = responce.getapiInterface().getpurchasetype("Upi Mode")
        call.enqueue(object : Callback<Purchasetypemain> {
            override fun onResponse(
                call: Call<Purchasetypemain>,
                response: Response<Purchasetypemain>
            ) {
                // A non-success answer is ignored without a message.
                if (response.isSuccessful) {
                    val paymentupi = response.body()?.data ?: emptyList()
                    handlePaymentUPIResponse(paymentupi)
                }
            }


            override fun onFailure(call: Call<Purchasetypemain>, t: Throwable) {
                Log.d("Purchasetype onfailure", "onFailure: " + t.message)
            }
        })
    }

    /**
     * Fills mode_ACTV and links each pick to selectedConfigId. Entries without a configName show
     * as "Unknown". associateBy keeps the last entry per name, so two entries with the same name
     * both resolve to the later one's configId.
     */
    private fun handlePaymentUPIResponse(data: List<PurchasetypeResponce>) {
        val offerNames = data.map { it.configName ?: "Unknown" }
        val offerMap = data.associateBy { it.configName ?: "Unknown" }

        // Setup adapter for autocomplete
        val adapter = ArrayAdapter(this, R.layout.spinner_item, offerNames)
        // The same item layout is used for the closed field and for the drop-down rows.
        adapter.setDropDownViewResource(R.layout.spinner_item)
        mode_ACTV.setAdapter(adapter)

        // Set listener for item click
        mode_ACTV.setOnItemClickListener { _, _, position, _ ->
            val selectedUPIName = adapter.getItem(position) ?: ""
            // A name with no map entry leaves selectedConfigId null.
            val selectedUPI = offerMap[selectedUPIName]
            selectedConfigId = selectedUPI?.configId
        }

        // Pre-fill if in edit mode
        val marksData = intent.getStringExtra("send")
        // Runs when the list arrives, after onCreate, so the stored mode can be restored once its
        // entries exist.
        if (marksData.equals("edit", ignoreCase = true)) {
            Mode = intent.getIntExtra("Mode",0)
            // Takes the first entry whose configId equals Mode. With no match, the field stays
            // empty and selectedConfigId stays null unless the user picks a mode.
            val selectedUPI = data.find { it.configId == Mode }

            if (selectedUPI != null) {
                mode_ACTV.setText(selectedUPI.configName, false)  // false = don't filter
                selectedConfigId = selectedUPI.configId
            }
        }
    }


    /**
     * Validates only the section chosen by detailType, stopping at the first blank field with a
     * toast, then builds one body holding all four sections. The other sections go out with
     * whatever their fields hold. Example: a submit on the UPI tab still sends a BankDetails entry
     * with BankName "" and DetailType "B".
     */
    private fun collectAndPostData() {
        Log.d("detailType12", "collectAndPostData: "+detailType)
        if(detailType=="U"){
            if (ownerName.text.toString().trim().isEmpty()) {
                Toast.makeText(this, "Owner Name is required", Toast.LENGTH_SHORT).show()
                return
            }
            if (mobileNo.text.toString().trim().isEmpty()) {
                Toast.makeText(this, "Mobile Number is required", Toast.LENGTH_SHORT).show()
                return
            }
            if (upiId.text.toString().trim().isEmpty()) {
                Toast.makeText(this, "UPI ID is required", Toast.LENGTH_SHORT).show()
                return
            }

            if (mode_ACTV.text.toString().trim().isEmpty()) {
                Toast.makeText(this, "Please Select UPI Mode", Toast.LENGTH_SHORT).show()
                return
            }

        }
        // The gateway check covers five fields. IFSC, email and WhatsApp may be blank on create.
        if(detailType=="P"){
            // Validation checks
            if (companyNamesPG.text.toString().trim().isEmpty()) {
                Toast.makeText(this, "Company Name (PG) is required", Toast.LENGTH_SHORT).show()
                return
            }
            if (proprietorNamePG.text.toString().trim().isEmpty()) {
                Toast.makeText(this, "Proprietor Name (PG) is required", Toast.LENGTH_SHORT).show()
                return
            }
            if (accountNumberPG.text.toString().trim().isEmpty()) {
                Toast.makeText(this, "Account Number (PG) is required", Toast.LENGTH_SHORT).show()
                return
            }
            if (mobileNumberPG.text.toString().trim().isEmpty()) {
                Toast.makeText(this, "Mobile Number (PG) is required", Toast.LENGTH_SHORT).show()
                return
            }
            if (upiIdPG.text.toString().trim().isEmpty()) {
                Toast.makeText(this, "UPI ID (PG) is required", Toast.LENGTH_SHORT).show()
                return
            }
        }
        // The bank section requires all five of its fields.
        if(detailType=="B"){
            // Validation checks
            if (ownerName1.text.toString().trim().isEmpty()) {
                Toast.makeText(this, "Holder Name (PG) is required", Toast.LENGTH_SHORT).show()
                return
            }
            if (accountno1.text.toString().trim().isEmpty()) {
                Toast.makeText(this, "Account number (PG) is required", Toast.LENGTH_SHORT).show()
                return
            }
            if (ifsccode1.text.toString().trim().isEmpty()) {
                Toast.makeText(this, "IFSC Number (PG) is required", Toast.LENGTH_SHORT).show()
                return
            }
            if (Bankname1.text.toString().trim().isEmpty()) {
                Toast.makeText(this, "BANK NAME (PG) is required", Toast.LENGTH_SHORT).show()
                return
            }
            if (branchName1.text.toString().trim().isEmpty()) {
                Toast.makeText(this, "BRANCH NAME (PG) is required", Toast.LENGTH_SHORT).show()
                return
            }
        }

        // The device check mirrors the gateway check, covering the same five fields.
        if(detailType=="D"){
            // Validation checks
            if (companyNamesPD.text.toString().trim().isEmpty()) {
                Toast.makeText(this, "Company Name (PD) is required", Toast.LENGTH_SHORT).show()
                return
            }
            if (proprietorNamePD.text.toString().trim().isEmpty()) {
                Toast.makeText(this, "Proprietor Name (PD) is required", Toast.LENGTH_SHORT).show()
                return
            }
            if (accountNumberPD.text.toString().trim().isEmpty()) {
                Toast.makeText(this, "Account Number (PD) is required", Toast.LENGTH_SHORT).show()
                return
            }
            if (mobileNumberPD.text.toString().trim().isEmpty()) {
                Toast.makeText(this, "Mobile Number (PD) is required", Toast.LENGTH_SHORT).show()
                return
            }
            if (upiIdPD.text.toString().trim().isEmpty()) {
                Toast.makeText(this, "UPI ID (PD) is required", Toast.LENGTH_SHORT).show()
                return
            }
        }


        // Any exception while building the body or starting the call is shown as a toast, and the
        // user stays on the form.
        try {


            // Top-level ids and CreatedBy come from the current field values, which on create are
            // the preference values.
            val jsonRequest = JSONObject().apply {
                put("CompId", compId)
                put("BranchId", branchId)
                put("AppId", appId)
                put("CreatedBy", userId)

                // UPI Details
                val upiArray = JSONArray().apply {
                    put(JSONObject().apply {
                        // Null until a mode is picked, and then JSONObject.put leaves Mode out of
                        // this entry.
                        put("Mode", selectedConfigId)
                        put("UPIId", upiId.text.toString().trim())
                        put("Name", ownerName.text.toString().trim())
                        put("DetailType", "U")
                        put("Mobile", mobileNo.text.toString().trim())
                    })
                }
                // Each section is a one-element array.
                put("UpiDetails", upiArray)

                // The bank entry has no UPI or mode keys, only bank fields and DetailType "B".
                val bankarray = JSONArray().apply {
                    put(JSONObject().apply {
                        put("BankName",Bankname1.text.toString().trim())
                        put("BankBranch",branchName1.text.toString().trim())
                        put("IFSCCode",ifsccode1.text.toString().trim())
                        put("AccountNo",accountno1.text.toString().trim())
                        put("ProprietorName",ownerName1.text.toString().trim())
                        put("DetailType","B")
                    })
                }
                put("BankDetails",bankarray)



                // Payment Gateway Details
                val paymentDetailsArray = JSONArray().apply {
                    put(JSONObject().apply {
                        put("CompanyName", companyNamesPG.text.toString().trim())
                        put("ProprietorName", proprietorNamePG.text.toString().trim())
                        put("AccountNo", accountNumberPG.text.toString().trim())
                        put("IFSCCode", ifsCodePG.text.toString().trim())
                        put("DetailType", "P")
                        put("Mobile", mobileNumberPG.text.toString().trim())
                        put("UPIId", upiIdPG.text.toString().trim())
                        put("MailId", emailIDPG.text.toString().trim())
                        put("WhatsappNo", whatsAppNumberPG.text.toString().trim())
                        // Unlike the other values this one is not trimmed. Blank text becomes
                        // null, and the key is then dropped.
                        put("BankName", bankNamePG.text.toString().ifBlank { null })
                    })
                }
                // The gateway entry goes under PaymentDetails with DetailType "P".
                put("PaymentDetails", paymentDetailsArray)

                // Payment Device Details
                val deviceDetailsArray = JSONArray().apply {
                    // Like the gateway entry, this entry carries its IFSCCode, MailId and
                    // WhatsappNo. Only the fields listed here reach the server on create.
                    put(JSONObject().apply {
                        put("CompanyName", companyNamesPD.text.toString().trim())
                        put("ProprietorName", proprietorNamePD.text.toString().trim())
                        put("AccountNo", accountNumberPD.text.toString().trim())
                        put("IFSCCode", ifsCodePD.text.toString().trim())
                        put("DetailType", "D")
                        put("Mobile", mobileNumberPD.text.toString().trim())
                        put("UPIId", upiIdPD.text.toString().trim())
                        put("MailId", emailIDPD.text.toString().trim())
                        put("WhatsappNo", whatsAppNumberPD.text.toString().trim())
                        // Same blank-to-null rule as the gateway BankName.
                        put("BankName", bankNamePD.text.toString().ifBlank { null })

                    })
                }
                // The device entry goes under DeviceDetails with DetailType "D".
                put("DeviceDetails", deviceDetailsArray)
            }

            Log.d("PaymentDetails", jsonRequest.toString())
             // Sends the whole body as one JSON string.
             postPaymentDetails(jsonRequest)

        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(this, "An error occurred while processing the data", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Builds an update body for one section only, with no CreatedBy. Each branch checks its own
     * required fields and returns on the first blank one with a toast. A type other than "B", "U",
     * "P" or "D" leaves the object empty, and it is still sent.
     */
    private fun collectAndUpdateData(detailType: String) {
        val jsonRequest = JSONObject()

        // Bank update; in edit mode onCreate fills these fields from the extras.
        if (detailType == "B") {
            if (ownerName1.text.toString().trim().isEmpty()) {
                Toast.makeText(this, "Owner Name is required", Toast.LENGTH_SHORT).show()
                return
            }
            if (accountno1.text.toString().trim().isEmpty()) {
                Toast.makeText(this, "accountno Number is required", Toast.LENGTH_SHORT).show()
                return
            }
            if (ifsccode1.text.toString().trim().isEmpty()) {
                Toast.makeText(this, "ifsccode ID is required", Toast.LENGTH_SHORT).show()
                return
            }
            if (Bankname1.text.toString().trim().isEmpty()) {
                Toast.makeText(this, "Bankname is required", Toast.LENGTH_SHORT).show()
                return
            }
            if (branchName1.text.toString().trim().isEmpty()) {
                Toast.makeText(this, "Please Select branchName", Toast.LENGTH_SHORT).show()
                return
            }


            // compId, branchId and appId here may be the values from the edit extras set in
            // onCreate.
            jsonRequest.apply {
                put("CompId", compId)
                put("BranchId", branchId)
                put("AppId", appId)
                put("DetailType","B")
                put("ProprietorName",ownerName1.text.toString().trim())
                put("BankName",Bankname1.text.toString().trim())
                put("BankBranch",branchName1.text.toString().trim())
                put("AccountNo",accountno1.text.toString().trim())
                put("IFSCCode",ifsccode1.text.toString().trim())
                // upiDetailId is the text the list passed, and it is sent as text.
                put("UPIDetailId",upiDetailId)
                put("UpdatedBy",userId)
            }
        }
        else if (detailType == "U") {
            // Validation checks for UPI Details
            if (ownerName.text.toString().trim().isEmpty()) {
                Toast.makeText(this, "Owner Name is required", Toast.LENGTH_SHORT).show()
                return
            }
            if (mobileNo.text.toString().trim().isEmpty()) {
                Toast.makeText(this, "Mobile Number is required", Toast.LENGTH_SHORT).show()
                return
            }
            if (upiId.text.toString().trim().isEmpty()) {
                Toast.makeText(this, "UPI ID is required", Toast.LENGTH_SHORT).show()
                return
            }
            if (mode_ACTV.text.toString().trim().isEmpty()) {
                Toast.makeText(this, "Please Select UPI Mode", Toast.LENGTH_SHORT).show()
                return
            }


            // UPI update. It carries Mode, unlike the bank body.
            jsonRequest.apply {
                put("CompId", compId)
                put("BranchId", branchId)
                put("AppId", appId)
                put("DetailType", "U")
                put("Name", ownerName.text.toString().trim())
                put("Mobile", mobileNo.text.toString().trim())
                put("UPIId", upiId.text.toString().trim())
                // Null when no stored or picked mode matched, and then the key is omitted.
                put("Mode", selectedConfigId)
                put("UPIDetailId", upiDetailId)
                put("UpdatedBy", userId)  // SharedPref user ID
            }
        } else if (detailType == "P") {
            // Validation checks for Payment Gateway Details
            if (companyNamesPG.text.toString().trim().isEmpty()) {
                Toast.makeText(this, "Company Name (PG) is required", Toast.LENGTH_SHORT).show()
                return
            }
            if (proprietorNamePG.text.toString().trim().isEmpty()) {
                Toast.makeText(this, "Proprietor Name (PG) is required", Toast.LENGTH_SHORT).show()
                return
            }
            if (accountNumberPG.text.toString().trim().isEmpty()) {
                Toast.makeText(this, "Account Number (PG) is required", Toast.LENGTH_SHORT).show()
                return
            }
            if (mobileNumberPG.text.toString().trim().isEmpty()) {
                Toast.makeText(this, "Mobile Number (PG) is required", Toast.LENGTH_SHORT).show()
                return
            }
            if (upiIdPG.text.toString().trim().isEmpty()) {
                Toast.makeText(this, "UPI ID (PG) is required", Toast.LENGTH_SHORT).show()
                return
            }
            if (ifsCodePG.text.toString().trim().isEmpty()) {
                Toast.makeText(this, "IFSC Code is required", Toast.LENGTH_SHORT).show()
                return
            }


            // Gateway update. UserType is added here and in the device branch only.
            jsonRequest.apply {
                put("CompId", compId)  // Shared preference
                put("BranchId", branchId)
                // Name carries the proprietor name, the same value as ProprietorName.
                put("Name", proprietorNamePG.text.toString().trim())
                put("Mobile", mobileNumberPG.text.toString().trim())
                put("AppId", appId)
                // The gateway entry is sent with DetailType "G" on update, while the create body
                // labels it "P".
                put("DetailType", "G")
                put("CompanyName", companyNamesPG.text.toString().trim())
                put("ProprietorName", proprietorNamePG.text.toString().trim())
                put("BankName", bankNamePG.text.toString().ifBlank { null })
                put("AccountNo", accountNumberPG.text.toString().trim())
                put("IFSCCode", ifsCodePG.text.toString().trim())
                put("MailId", emailIDPG.text.toString().trim())
                put("WhatsappNo", whatsAppNumberPG.text.toString().trim())
                put("UPIDetailId", upiDetailId)

                put("UpdatedBy", userId)  // SharedPref user ID
                // UserType is always the fixed text "A".
                put("UserType", "A")
                put("UPIId", upiIdPG.text.toString().trim())
            }

        } else if (detailType == "D") {
            // Validation checks for Payment Device Details
            if (companyNamesPD.text.toString().trim().isEmpty()) {
                Toast.makeText(this, "Company Name (PD) is required", Toast.LENGTH_SHORT).show()
                return
            }
            if (proprietorNamePD.text.toString().trim().isEmpty()) {
                Toast.makeText(this, "Proprietor Name (PD) is required", Toast.LENGTH_SHORT).show()
                return
            }
            if (accountNumberPD.text.toString().trim().isEmpty()) {
                Toast.makeText(this, "Account Number (PD) is required", Toast.LENGTH_SHORT).show()
                return
            }
            if (mobileNumberPD.text.toString().trim().isEmpty()) {
                Toast.makeText(this, "Mobile Number (PD) is required", Toast.LENGTH_SHORT).show()
                return
            }
            if (upiIdPD.text.toString().trim().isEmpty()) {
                Toast.makeText(this, "UPI ID (PD) is required", Toast.LENGTH_SHORT).show()
                return
            }
            if (ifsCodePD.text.toString().trim().isEmpty()) {
                Toast.makeText(this, "IFSC Code is required", Toast.LENGTH_SHORT).show()
                return
            }


            // Device update, with the same keys as the gateway branch and DetailType "D".
            jsonRequest.apply {
                put("CompId", compId)  // Shared preference
                put("BranchId", branchId)
                put("Name", proprietorNamePD.text.toString().trim())
                put("Mobile", mobileNumberPD.text.toString().trim())
                put("AppId", appId)  // Shared preference
                put("DetailType", "D")
                put("CompanyName", companyNamesPD.text.toString().trim())
                put("ProprietorName", proprietorNamePD.text.toString().trim())
                // Blank text becomes null, so BankName is dropped.
                put("BankName", bankNamePD.text.toString().ifBlank { null })
                put("AccountNo", accountNumberPD.text.toString().trim())
                put("IFSCCode", ifsCodePD.text.toString().trim())
                put("MailId", emailIDPD.text.toString().trim())
                put("WhatsappNo", whatsAppNumberPD.text.toString().trim())
                put("UPIDetailId", upiDetailId)
                put("UpdatedBy", userId)  // SharedPref user ID
                put("UserType", "A")
                put("UPIId",upiIdPD.text.toString().trim())
            }

        }

        // Proceed to post data using the updated API based on the detail type.
        try {
            Log.d("PaymentDetails", jsonRequest.toString())
             // Sends whatever object the branches built, including an empty one.
             updatePaymentDetails(jsonRequest)
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(this, "An error occurred while processing the data", Toast.LENGTH_SHORT).show()
        }
    }
    /**
     * Sends the create body as a JSON string. On success it shows the server's response text and
     * opens the list screen.
     */
    private fun postPaymentDetails(jsonRequest: JSONObject) {
        val call = APIClientNew.getapiClient().getapiInterface()
            .postpaymentDetails(jsonRequest.toString())

        // Retrofit delivers these callbacks on Android's main thread, so the toasts and
        // startActivity calls run there.
        call.enqueue(object : Callback<CommonData> {
            override fun onResponse(call: Call<CommonData>, response: Response<CommonData>) {
                if (response.isSuccessful) {
                    Log.d("PostSuccessfully", "onResponse: ${response.raw()}")
                    val res = response.body()!!
                    // The toast text is the response field of the body.
                    Toast.makeText(this@PaymentDetailsAddPage, res.response, Toast.LENGTH_LONG).show()

                    // Return to the list page
                    val intent = Intent(this@PaymentDetailsAddPage, PaymentDetailsMain::class.java)
                        .putExtra("ProductAdmin","Admin")
                    startActivity(intent)

                } else {
                    // A non-2xx response has no body, so the status is shown.
                    Toast.makeText(this@PaymentDetailsAddPage, "Error: ${response.code()} ${response.message()}", Toast.LENGTH_LONG).show()
                }
            }

            // On failure the message is shown and the form keeps its values for another try.
            override fun onFailure(call: Call<CommonData>, t: Throwable) {
                Toast.makeText(this@PaymentDetailsAddPage, "Error: ${t.message}", Toast.LENGTH_LONG).show()
            }
        })
    }
    /**
     * Same flow as postPaymentDetails, but against the update endpoint.
     */
    private fun updatePaymentDetails(jsonRequest: JSONObject) {
        val call = APIClientNew.getapiClient().getapiInterface()
            .updatePaymentDetails(jsonRequest.toString())  // Call the update API

        call.enqueue(object : Callback<CommonData> {
            override fun onResponse(call: Call<CommonData>, response: Response<CommonData>) {
                if (response.isSuccessful) {
                    Log.d("PostSuccessfully", "onResponse: ${response.raw()}")
                    // The success toast again shows the body's response text.
                    val res = response.body()!!
                    Toast.makeText(this@PaymentDetailsAddPage, res.response, Toast.LENGTH_LONG).show()

                    // Return to the list page
                    val intent = Intent(this@PaymentDetailsAddPage, PaymentDetailsMain::class.java)
                        .putExtra("ProductAdmin","Admin")
                    startActivity(intent)


                } else {
                    // A non-2xx response has no body, so the status is shown.
                    Toast.makeText(this@PaymentDetailsAddPage, "Error: ${response.code()} ${response.message()}", Toast.LENGTH_LONG).show()
                }
            }

            // Failure leaves the user on the edit form.
            override fun onFailure(call: Call<CommonData>, t: Throwable) {
                Toast.makeText(this@PaymentDetailsAddPage, "Error: ${t.message}", Toast.LENGTH_LONG).show()
            }
        })
    }

    /**
     * Looks up an IFSC code and writes the bank and branch names into the device fields.
     * bankNamePD then feeds BankName in the create and update bodies.
     */
    private fun GetBankDetails(ifscCode:String) {
        val call = IFSCAPIClient.getapiClient().getapiInterface().getIFSCDetails(ifscCode)
        call.enqueue(object : Callback<IFSCMainResponse> {
            override fun onResponse(
                call: Call<IFSCMainResponse>,
                response: Response<IFSCMainResponse>
            ) {
                // A non-success answer only logs, leaving the bank fields as they were.
                if (response.isSuccessful) {
                    Log.d("GetBankDetailsPG","pAYMENTdEVICE: "+response.raw())
                    val bankDetails = response.body()
                    // Overwrites anything already typed in the bank name field.
                    bankNamePD.setText(bankDetails!!.bank)
                    brnachNamePD.setText(bankDetails.branch)

                } else {
                    val errorBody = response.errorBody()
                    Log.e("Error", "Response failed: ${errorBody?.string()}")
                }
            }
            override fun onFailure(call: Call<IFSCMainResponse>, t: Throwable) {
                // The field keeps the error state set by the validator, and the bank fields stay
                // unchanged.
                Toast.makeText(this@PaymentDetailsAddPage, "Error: ${t.message}", Toast.LENGTH_LONG).show()
            }
        })
    }

    /**
     * Gateway twin of GetBankDetails, filling bankNamePG and brnachNamePG.
     */
    private fun GetBankDetailsPG(ifscCode:String) {
        val call = IFSCAPIClient.getapiClient().getapiInterface().getIFSCDetails(ifscCode)
        call.enqueue(object : Callback<IFSCMainResponse> {
            override fun onResponse(
                call: Call<IFSCMainResponse>,
                response: Response<IFSCMainResponse>
            ) {
                if (response.isSuccessful) {
                    Log.d("GetBankDetailsPG","pAYMENTgATEWAY: "+response.raw())
                    val bankDetails = response.body()
                    bankNamePG.setText(bankDetails!!.bank)
                    brnachNamePG.setText(bankDetails.branch)

                } else {
                    val errorBody = response.errorBody()
                    Log.e("Error", "Response failed: ${errorBody?.string()}")
                }
            }
            override fun onFailure(call: Call<IFSCMainResponse>, t: Throwable) {
                Toast.makeText(this@PaymentDetailsAddPage, "Error: ${t.message}", Toast.LENGTH_LONG).show()
            }
        })
    }

    /**
     * Reads the four ids, each defaulting to 0, and three names, each defaulting to empty text,
     * from the POZO_RETAIL preferences. The names are only logged.
     */
    private fun getPrefAndIntent() {
        // Initialize SharedPreferences
        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL, MODE_PRIVATE)

        // Retrieve values from SharedPreferences
        appId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0) // Default value is 0 if not found
        // A 0 here is still used as is in every request.
        compId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0)
        // This replaces the initial userId of 2.
        userId = getAllGlobalValues.getInt(CommonConstatnts.USER_ID_GLOBAl, 0)
        branchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0)

        // Log the retrieved values
        Log.d("ALLDetails", "onCreate: $appId~$compId~$branchId")

        // Retrieve string values from SharedPreferences
        appNameGlobal = getAllGlobalValues.getString(CommonConstatnts.APP_NAME_GLOBAL, "") ?: ""
        compNameGlobal = getAllGlobalValues.getString(CommonConstatnts.CompName_GLOBAL, "") ?: ""
        branchNameGlobal = getAllGlobalValues.getString(CommonConstatnts.BranchName_GLOBAL, "") ?: ""
        Log.d(
            "ALLDetails",
            "onCreate: $appId~$compId~$branchId~$appNameGlobal~$compNameGlobal~$branchNameGlobal"
        )


    }

}
