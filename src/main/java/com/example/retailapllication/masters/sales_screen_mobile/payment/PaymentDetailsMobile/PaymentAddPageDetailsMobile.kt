/*
 * Lets an admin add or edit a shop's UPI, payment-gateway and payment-device receiving details on
 * one screen with three tabs, then sends them to the backend. onCreate reads ids from shared
 * preferences and binds views. It then starts several independent async calls: two transaction
 * status lookups (types "D" and "P"), a feature add-on lookup and a UPI mode list. The status
 * codes and add-on names are shared fields, and each callback path re-runs the same check that
 * enables or greys out the gateway and device tabs, because either may land last. Text watchers
 * validate fields as they change and trigger IFSC bank lookups. Submit posts a new record, or
 * updates the passed-in one when the "send" extra is "edit".
 */
package com.example.retailapllication.masters.sales_screen_mobile.payment.PaymentDetailsMobile

import android.content.Context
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
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.example.retailapllication.R
import com.example.retailapllication.apiNew.APIClientCommonNew
import com.example.retailapllication.apiNew.APIClientNew
import com.example.retailapllication.apiNew.APInterface
import com.example.retailapllication.apiNew.IFSCAPIClient
import com.example.retailapllication.bean.CommonData
import com.example.retailapllication.bean.IFSCMainResponse
import com.example.retailapllication.bean.PaymentTransactionMain
import com.example.retailapllication.bean.PaymentTransactionResponse
import com.example.retailapllication.bean.PurchasetypeResponce
import com.example.retailapllication.bean.Purchasetypemain
import com.example.retailapllication.bean.UAMFeatureAddomMainGet
import com.example.retailapllication.utils.CommonConstatnts
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import org.json.JSONArray
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PaymentAddPageDetailsMobile : AppCompatActivity() {

    private var accountNo: String? = null
    private lateinit var linearpaymentgateway: LinearLayout

    private lateinit var linearpaymentdevice: LinearLayout

    private lateinit var paymentdeviceerror: TextView

    private lateinit var paymentgatewayerror: TextView
    /**
     * Config id of the record's UPI mode, from the "Mode" extra and 0 when that extra is absent;
     * handlePaymentUPIResponse uses it to preselect the matching dropdown entry.
     */
    private var Mode: Int? = null

    /**
     * appId, compId and branchId are set from shared preferences in getPrefAndIntent before any
     * request is built, and stay 0 when a key is missing.
     */
    private var appId = 0
    /**
     * Decides which section submit validates. It starts at "U", so submitting before any tab is
     * tapped checks the UPI fields. Tab taps set "D", "P" or "U", and edit mode replaces it with
     * the "DetailType" extra, which can be null.
     */
    private var detailType: String? = "U"
    private var compId = 0
    private var branchId = 0
    /**
     * Edit-mode copies of the record, filled from intent extras only when "send" is "edit",
     * together with accountNo above and Mode, ModeName, upiDetailId and userType below. Submission
     * reads the views, not these fields. The one exception is upiDetailId, which goes into every
     * update request.
     */
    private var name: String? = null
    private var mobile: String? = null
    private var companyName: String? = null
    private var upiIdS: String? = null

    private var proprietorName: String? = null
    private var bankName: String? = null
    private var ifscCode: String? = null

    private var mailId: String? = null
    private var whatsappNo: String? = null
    private var ModeName: String? = null

    private var upiDetailId: String? = null
    private var userType: String? = null
    /**
     * Status codes from the "D" and "P" transaction lookups. A tab is enabled only while its code
     * is 0 and its add-on name is present. Both start at 0, so until a lookup returns, the add-on
     * check alone decides.
     */
    private var paymentdevice = 0
    private var paymentGateway = 0

    /**
     * Filled by getUAMFeatAddon and only ever appended to. GetPaymentTypeData reads it too. If a
     * status response lands first, the list is still empty and both tabs are greyed out until the
     * add-on response re-runs the check.
     */
    val featureAddonNames = mutableListOf<String>()
    private lateinit var btn_submit: LinearLayout
    private lateinit var getAllGlobalValues: SharedPreferences
    private lateinit var paymentDeviceTV: TextView
    private lateinit var paymentGateWayTV: TextView
    private lateinit var upiDetailsTV: TextView
    private lateinit var tabLayout: LinearLayout

    /**
     * Each tab has a header layout (…LL), a content section (…Child) and a label text (…TV);
     * updateUI switches the three sets together.
     */
    private lateinit var paymentGateWayLL: LinearLayout
    private lateinit var paymentDeviceLL: LinearLayout
    private lateinit var upiDetailsLL: LinearLayout
    private lateinit var paymentGateWayChild: LinearLayout
    private lateinit var upiDetailsChild: LinearLayout
    private lateinit var paymentDeviceChild: LinearLayout

    // Payment Details PG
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
    private lateinit var PG_PD_HeaderTV: TextView

    // Payment Device PD
    private lateinit var mode_ACTV: AutoCompleteTextView
    /**
     * ownerName, mobileNo, upiId and mode_ACTV feed the UPI section (see initializeViews); only
     * the fields ending in PD feed the device section.
     */
    private lateinit var ownerName: TextInputEditText
    private lateinit var mobileNo: TextInputEditText
    private lateinit var upiId: TextInputEditText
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
    private lateinit var toolbarbackPress: ImageView
    /**
     * Holds the "send" extra; "edit" in any letter case switches the form to edit mode and submit
     * to the update request.
     */
    private var send: String? = null


    /**
     * Text color of the chosen tab label in updateUI. Every other label gets defaultColor, which
     * also replaces the grey that a disabled tab was given.
     */
    private val selectedColor = Color.parseColor("#146adb")
    private val defaultColor = Color.BLACK
    private val createdBy = 2
    private val updatedBy = 2
    private var appNameGlobal: String = ""
    private var compNameGlobal: String = ""
    private var branchNameGlobal: String = ""
    private var ItemType = "A"
    private var selectedCat = ""
    /**
     * Starts at 2, but getPrefAndIntent replaces it with the stored user id (0 if missing). It is
     * sent as CreatedBy or UpdatedBy and passed to the add-on lookup.
     */
    private var userId = 2
    private var selectedCategoryId = 0

    private lateinit var mobileNoLayout: TextInputLayout
    private lateinit var upiIdLayout: TextInputLayout
    private lateinit var ownerNameLayout: TextInputLayout
    private lateinit var modeACTVLayout: TextInputLayout


    /**
     * Holds the "key_name" extra so the back button can pass it on; a missing extra becomes the
     * text "null" through toString.
     */
    var value: String = ""

    /**
     * Config id of the chosen UPI mode, set by a dropdown pick or by edit-mode preselection. It is
     * sent as "Mode", and while it is null the org.json put leaves that key out.
     */
    private var selectedConfigId: Int? = null

    /**
     * Last transaction list received. The "D" and "P" responses both overwrite it, so it holds
     * whichever arrived last.
     */
    private var originalDataPaymentType: List<PaymentTransactionResponse> = mutableListOf()
    /**
     * Order matters here. Preferences must load before the requests read compId, branchId, appId
     * and userId. Views must be bound before any callback or watcher touches them. The four
     * network calls run concurrently, so nothing below may assume which finishes first.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment_add_page_details_mobile)

        CommonConstatnts.CrashHandler(this)
        getPrefAndIntent()
        initializeViews()

        // The two lookups are issued back to back and can complete in either order; each writes
        // only its own status field but re-checks both tabs.
        GetPaymentTypeData("D")
        GetPaymentTypeData("P")

        // Read after initializeViews has wired the back button; that listener reads value only
        // when clicked, so it still sees the value set here.
        value = intent.getStringExtra("key_name").toString()
        getUAMFeatAddon()



        // Each tab tap sets detailType, which decides what submit validates, then shows only that
        // tab's section. A label disabled by the status check does not deliver clicks, so a greyed
        // tab cannot be selected.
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


        // Loads the UPI mode list; in edit mode its handler also preselects the record's mode.
        PaymentUPIDropDown()


    }

    /**
     * Asks the transaction endpoint for one type, "D" for device or "P" for gateway, and stores
     * that response's statusCode in the matching field. It then re-evaluates both tabs, because
     * the other lookup or the add-on call may already have finished. Retrofit on Android delivers
     * these callbacks on the main thread, so views are changed directly.
     */
    private fun GetPaymentTypeData(Type: String) {


        val request: APInterface = APIClientNew.getapiClient().apiInterface
        val call = request.PaymentTransaction(
            compId, branchId, appId, Type
        )


        call.enqueue(object : Callback<PaymentTransactionMain> {
            override fun onResponse(

                call: Call<PaymentTransactionMain>, response: Response<PaymentTransactionMain>
            ) {
                if (response.isSuccessful) {

                    Log.d("newresponsedrae", "onResponse: " + response.raw() + "")

                    // A missing body or data list falls back to an empty list.
                    originalDataPaymentType = response.body()?.data ?: mutableListOf()
                    Log.d(
                        "GetPaymetDevice",
                        "onResponse: " + originalDataPaymentType.size + "~" + response.body()?.data.toString()
                    )

                    // A null body or statusCode throws at the !!. A Type other than "D" or "P"
                    // stores no status but still re-runs both tab checks below.
                    if (Type == "D") {
                        paymentdevice = response.body()?.statusCode!!
                        Log.d("paymentdevice", "onResponse: " + paymentdevice)
                    } else if (Type == "P") {
                        paymentGateway = response.body()?.statusCode!!

                        Log.d("paymentGateway", "onResponse: " + paymentGateway)
                    }

                    // Example: the add-ons include "Payment Gateway" and paymentGateway is 0, so
                    // the label is black, bold and clickable and the error is hidden. If the code
                    // is 1, or the name is missing, the label is grey, normal weight and disabled,
                    // and the error label shows. The row stays VISIBLE in both branches; only its
                    // enabled state and the error label change.
                    if (featureAddonNames.contains("Payment Gateway") && paymentGateway == 0) {

                        linearpaymentgateway.visibility = View.VISIBLE

                        paymentgatewayerror.visibility = View.GONE

                        linearpaymentgateway.isEnabled = true


                        paymentGateWayTV.isEnabled = true
                        paymentGateWayTV.setTextColor(Color.BLACK)  // Set color to black
                        paymentGateWayTV.setTypeface(null, Typeface.BOLD)
                    } else {
                        linearpaymentgateway.visibility = View.VISIBLE
                        linearpaymentgateway.isEnabled = false

                        paymentGateWayTV.isEnabled = false
                        paymentgatewayerror.visibility = View.VISIBLE
                        paymentGateWayTV.setTextColor(Color.GRAY)
                        paymentGateWayTV.setTypeface(null, Typeface.NORMAL)
                    }

                    // Check if "Payment Device" exists in featureAddonNames
                    if (featureAddonNames.contains("Payment Device") && paymentdevice == 0) {

                        // Same gating for the device tab, driven by paymentdevice and the "Payment
                        // Device" add-on name.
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
                    // On a non-2xx reply the status fields keep their earlier values, and the tabs
                    // keep whatever state the last check gave them.
                    Log.e("API Error", "Response not successful: ${response.message()}")
                    Toast.makeText(
                        this@PaymentAddPageDetailsMobile, "Failed to load categories", Toast.LENGTH_SHORT
                    ).show()
                }

            }

            override fun onFailure(call: Call<PaymentTransactionMain>, t: Throwable) {

                Log.e("API Error", "Failure: ${t.message}")
                Toast.makeText(
                    this@PaymentAddPageDetailsMobile, "Failed to load categories", Toast.LENGTH_SHORT
                ).show()
            }
        })


    }


    /**
     * Binds every view and wires the back button and the watchers. Only when "send" is "edit" does
     * it also hide the tab row and prefill the section named by the "DetailType" extra. The
     * watchers are attached before the prefill, so each setText there already runs validation. For
     * a valid IFSC it also starts a bank lookup, whose async result later overwrites the bank name
     * prefilled here.
     */
    private fun initializeViews() {

        paymentDeviceTV = findViewById(R.id.paymentDeviceTV)
        paymentDeviceLL = findViewById(R.id.paymentDeviceLL)

        paymentGateWayTV = findViewById(R.id.paymentGateWayTV)
        paymentGateWayLL = findViewById(R.id.paymentGateWayLL)

        upiDetailsLL = findViewById(R.id.upiDetailsLL)
        upiDetailsTV = findViewById(R.id.upiDetailsTV)

        paymentGateWayChild = findViewById(R.id.paymentGateWayChild)
        tabLayout = findViewById(R.id.tabLayout)
        upiDetailsChild = findViewById(R.id.upiDetailsChild)
        paymentDeviceChild = findViewById(R.id.paymentDeviceChild)

        //Payment Details UPI Details.

        mode_ACTV = findViewById(R.id.mode_ACTV)
        mobileNo = findViewById(R.id.mobileNo)
        ownerName = findViewById(R.id.ownerName)
        upiId = findViewById(R.id.upiId)

        linearpaymentgateway = findViewById(R.id.linearpaymentgateway)
        linearpaymentdevice = findViewById(R.id.linearpaymentdevice)


        paymentdeviceerror = findViewById(R.id.paymentdeviceerror)
        paymentgatewayerror = findViewById(R.id.paymentgatewayerror)


        PG_PD_HeaderTV = findViewById(R.id.PG_PD_HeaderTV)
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

        // Opens PaymentDetailsMobile1 with the admin flag and the saved key. This activity does
        // not call finish here.
        toolbarbackPress.setOnClickListener {
            val intent =
                Intent(this@PaymentAddPageDetailsMobile, PaymentDetailsMobile1::class.java)
            intent.putExtra("ProductAdmin", "Admin")
            intent.putExtra("key_name", value)
            startActivity(intent)
        }


        setupTextWatchers()


        val intent = intent
        send = intent.getStringExtra("send")
        // Kotlin's String?.equals accepts a null receiver, so a missing "send" extra simply means
        // add mode.
        if (send.equals("edit", ignoreCase = true)) {
            // Fetch general details
            tabLayout.visibility = View.GONE
            name = intent.getStringExtra("Name")
            mobile = intent.getStringExtra("Mobile")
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
            // Defaults to 0 when the extra is missing; handlePaymentUPIResponse reads the extra
            // again on its own.
            Mode = intent.getIntExtra("Mode", 0)




            // A DetailType other than "U", "P" or "D", or a null one, leaves every section as the
            // layout declares it and prefills nothing.
            if (detailType == "U") {
                // Display UPI details
                upiDetailsChild.visibility = View.VISIBLE
                paymentGateWayChild.visibility = View.GONE
                paymentDeviceChild.visibility = View.GONE

                // Set the values for the UPI section (make sure these views are initialized)
                ownerName.setText(name)
                mobileNo.setText(mobile)
                upiId.setText(upiIdS)

            } else if (detailType == "P") {

                upiDetailsChild.visibility = View.GONE
                paymentGateWayChild.visibility = View.VISIBLE
                paymentDeviceChild.visibility = View.GONE
                // Display PGateway details
                companyNamesPG.setText(companyName)
                proprietorNamePG.setText(proprietorName)
                accountNumberPG.setText(accountNo)
                ifsCodePG.setText(ifscCode)
                bankNamePG.setText(bankName)
                mobileNumberPG.setText(mobile)
                emailIDPG.setText(mailId)
                whatsAppNumberPG.setText(whatsappNo)
                // The gateway section reuses the shared Mobile and UPIId extras, as the device
                // section below does.
                upiIdPG.setText(upiIdS)
            } else if (detailType == "D") {
                paymentDeviceChild.visibility = View.VISIBLE
                upiDetailsChild.visibility = View.GONE
                paymentGateWayChild.visibility = View.GONE
                // Display PDetails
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

        // In add mode one request carries all three sections. In edit mode only the section named
        // by detailType is sent; that value comes from the extra, since the tab row is hidden.
        btn_submit.setOnClickListener {
            if (send.equals("edit", ignoreCase = true)) {
                collectAndUpdateData(detailType.toString())
            } else {
                collectAndPostData()
            }
        }


    }

    /**
     * Fetches the user's feature add-ons and collects every featureAddonName found under each
     * item's featAddonHdr lists into featureAddonNames. It then runs the same tab gating as
     * GetPaymentTypeData, using whatever status codes have arrived so far. Unlike the other calls,
     * this one uses APIClientCommonNew, which is given this activity as its context.
     */
    private fun getUAMFeatAddon() {
        val apiClient =
            APIClientCommonNew.getapiClient(this@PaymentAddPageDetailsMobile) // Pass the context here
        val apiInterface: APInterface = apiClient.apiInterface

        // Make the API request using the API interface's fetchUAMFeatAddon method
        apiInterface.fetchUAMFeatAddon(userId, appId)
            .enqueue(object : Callback<UAMFeatureAddomMainGet> {
                override fun onResponse(
                    call: Call<UAMFeatureAddomMainGet>,
                    response: Response<UAMFeatureAddomMainGet>
                ) {
                    // Check if the network response is successful
                    if (response.isSuccessful) {
                        Log.d("getUAMFeatAddon", "onResponse: " + response.raw())

                        val addonResponse = response.body()
                        if (addonResponse != null) {

                            val responseData = addonResponse.data

                            if (responseData != null) {
                                for (item in responseData) {

                                    // A null item or a null header list throws at the !!, after
                                    // names from earlier items have already been added.
                                    val featAddonHdrList = item!!.featAddonHdr

                                    for (hdr in featAddonHdrList!!) {

                                        val featureDtlsList = hdr!!.featureDtls

                                        // Add all feature addon names to the list
                                        if (featureDtlsList != null && featureDtlsList.isNotEmpty()) {
                                            for (dtl in featureDtlsList) {
                                                // A null name is added as the text "null", which
                                                // never matches a tab name.
                                                featureAddonNames.add(dtl.featureAddonName.toString())
                                            }
                                        } else if (featureDtlsList != null) {
                                            // Reached only for an empty details list; a null list
                                            // is skipped without a log.
                                            Log.d(
                                                "DataCheck",
                                                "FeatureDtls is either null or empty."
                                            )
                                        }
                                    }
                                }

                                // Run again here because GetPaymentTypeData may already have done
                                // its check against an empty name list. If this response lands
                                // first, the status codes are still 0, and a later status response
                                // can still grey a tab out.
                                if (featureAddonNames.contains("Payment Gateway") && paymentGateway == 0) {

                                    linearpaymentgateway.visibility = View.VISIBLE

                                    paymentgatewayerror.visibility = View.GONE

                                    linearpaymentgateway.isEnabled = true


                                    paymentGateWayTV.isEnabled = true
                                    paymentGateWayTV.setTextColor(Color.BLACK)  // Set color to black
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


                                // Log all collected feature addon names
                                for (featureAddonNam in featureAddonNames) {
                                    Log.d("FeatureAddonNamedetails", featureAddonNam)
                                }
                            }
                        }
                    } else {
                        // Handle API error response
                        Log.e("ErrorResponse", "Response code: " + response.code())
                    }
                }

                override fun onFailure(call: Call<UAMFeatureAddomMainGet>, t: Throwable) {
                    // Handle failure of the network call
                    Log.e("FailureType", "Error occurred: " + t.localizedMessage)
                }
            })
    }

    /**
     * Attaches live validators. Each trims the text after every edit and sets or clears that
     * field's own error. The errors are only shown: submit checks emptiness separately and never
     * reads these error states. The two IFSC watchers also start a bank lookup.
     */
    private fun setupTextWatchers() {
        upiId.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Do nothing
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Do nothing
            }

            override fun afterTextChanged(s: Editable?) {
                val upi = s.toString().trim()
                when {
                    // Emptiness is tested before format, so a blank field shows only the empty
                    // message.
                    upi.isEmpty() -> upiId.error = "UPI ID cannot be empty"
                    !isValidUPI(upi) -> upiId.error = "Invalid UPI ID format"
                    else -> upiId.error = null
                }
            }
        })


        upiIdPG.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Do nothing
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Do nothing
            }

            override fun afterTextChanged(s: Editable?) {
                val upi = s.toString().trim()
                when {
                    upi.isEmpty() -> upiIdPG.error = "UPI ID cannot be empty"
                    !isValidUPI(upi) -> upiIdPG.error = "Invalid UPI ID format"
                    else -> upiIdPG.error = null
                }
            }
        })

        upiIdPD.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Do nothing
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Do nothing
            }

            override fun afterTextChanged(s: Editable?) {
                val upi = s.toString().trim()
                when {
                    upi.isEmpty() -> upiIdPD.error = "UPI ID cannot be empty"
                    !isValidUPI(upi) -> upiIdPD.error = "Invalid UPI ID format"
                    else -> upiIdPD.error = null
                }
            }
        })

        mobileNo.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val mobile = s.toString().trim()
                when {
                    mobile.isEmpty() -> mobileNo.error = "Mobile number cannot be empty"
                    // Uses the shared phone rule in isValidPhoneNumber; the gateway, device and
                    // WhatsApp number fields below apply the same rule and messages.
                    !isValidPhoneNumber(mobile) -> mobileNo.error = "Invalid mobile number"
                    else -> mobileNo.error = null
                }
            }
        })

        ownerName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // The owner name only has to be non-blank; there is no format rule.
            override fun afterTextChanged(s: Editable?) {
                val owner = s.toString().trim()
                if (owner.isEmpty()) {
                    ownerName.error = "Owner name cannot be empty"
                } else {
                    ownerName.error = null
                }
            }
        })

        // Only checks that some text is present. Typed text that matches no dropdown entry leaves
        // selectedConfigId unchanged, because only a pick or the edit preselection sets it.
        mode_ACTV.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val mode = s.toString().trim()
                if (mode.isEmpty()) {
                    mode_ACTV.error = "Payment mode cannot be empty"
                } else {
                    mode_ACTV.error = null
                }
            }
        })

        mobileNumberPG.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val mobile = s.toString().trim()
                when {
                    mobile.isEmpty() -> mobileNumberPG.error = "Mobile number cannot be empty"
                    !isValidPhoneNumber(mobile) -> mobileNumberPG.error = "Invalid mobile number"
                    else -> mobileNumberPG.error = null
                }
            }
        })


        mobileNumberPD.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val mobile = s.toString().trim()
                when {
                    mobile.isEmpty() -> mobileNumberPD.error = "Mobile number cannot be empty"
                    !isValidPhoneNumber(mobile) -> mobileNumberPD.error = "Invalid mobile number"
                    else -> mobileNumberPD.error = null
                }
            }
        })


        whatsAppNumberPD.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val mobile = s.toString().trim()
                when {
                    mobile.isEmpty() -> whatsAppNumberPD.error = "Mobile number cannot be empty"
                    !isValidPhoneNumber(mobile) -> whatsAppNumberPD.error = "Invalid mobile number"
                    else -> whatsAppNumberPD.error = null
                }
            }
        })


        whatsAppNumberPG.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val mobile = s.toString().trim()
                when {
                    mobile.isEmpty() -> whatsAppNumberPG.error = "Mobile number cannot be empty"
                    !isValidPhoneNumber(mobile) -> whatsAppNumberPG.error = "Invalid mobile number"
                    else -> whatsAppNumberPG.error = null
                }
            }
        })

        emailIDPG.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val email = s.toString().trim()
                when {
                    email.isEmpty() -> emailIDPG.error = "Email cannot be empty"
                    !Patterns.EMAIL_ADDRESS.matcher(email)
                        .matches() -> emailIDPG.error = "Invalid email format"

                    else -> emailIDPG.error = null
                }
            }
        })

        emailIDPD.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val email = s.toString().trim()
                when {
                    email.isEmpty() -> emailIDPD.error = "Email cannot be empty"
                    !Patterns.EMAIL_ADDRESS.matcher(email)
                        .matches() -> emailIDPD.error = "Invalid email format"

                    else -> emailIDPD.error = null
                }
            }
        })

        ifsCodePG.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val ifsc = s.toString().trim()
                when {
                    ifsc.isEmpty() -> ifsCodePG.error = "IFSC code cannot be empty"
                    !isValidIFSC(ifsc) -> ifsCodePG.error = "Invalid IFSC code"
                    else -> {
                        // A valid code always has 11 characters (four letters, "0", then six
                        // more), so every match clears the error and starts GetBankDetailsPG. The
                        // check is case-sensitive, so lowercase input never matches and never
                        // triggers a lookup.
                        if (ifsc.length == 11) {
                            ifsCodePG.error = null
                            GetBankDetailsPG(ifsc)
                        }
                    }
                }
            }

        })

        ifsCodePD.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val ifsc = s.toString().trim()
                when {
                    ifsc.isEmpty() -> ifsCodePD.error = "IFSC code cannot be empty"
                    !isValidIFSC(ifsc) -> ifsCodePD.error = "Invalid IFSC code"
                    else -> {
                        // Same as the gateway watcher, but fills the device bank and branch fields
                        // through GetBankDetails.
                        if (ifsc.length == 11) {
                            ifsCodePD.error = null

                            GetBankDetails(ifsc)
                        }
                    }
                }
            }
        })

        accountNumberPG.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val accountNumber = s.toString().trim()
                when {
                    accountNumber.isEmpty() -> accountNumberPG.error =
                        "Account number cannot be empty"

                    // Shares isValidAccountNumber with the device field below, so both accept 9 to
                    // 18 digits only.
                    !isValidAccountNumber(accountNumber) -> accountNumberPG.error =
                        "Invalid account number"

                    else -> accountNumberPG.error = null
                }
            }
        })

        accountNumberPD.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val accountNumber = s.toString().trim()
                when {
                    accountNumber.isEmpty() -> accountNumberPD.error =
                        "Account number cannot be empty"

                    !isValidAccountNumber(accountNumber) -> accountNumberPD.error =
                        "Invalid account number"

                    else -> accountNumberPD.error = null
                }
            }
        })
    }

    /**
     * Case-sensitive whole-string match: "ABCD0123456" passes, while "abcd0123456" fails and so
     * does "ABCD1123456", whose fifth character is not "0".
     */
    private fun isValidIFSC(ifsc: String): Boolean {
        // Correct pattern: 4 letters, '0', followed by 6 alphanumeric characters (uppercase)
        val ifscPattern = "^[A-Z]{4}0[A-Z0-9]{6}$"
        return ifsc.matches(ifscPattern.toRegex()) // Match against the pattern
    }


    // Function to validate account number (9 to 18 characters, all digits)
    private fun isValidAccountNumber(accountNumber: String): Boolean {
        // Example: "12345678" has 8 digits and fails, "123456789" passes, and "12345 6789" fails
        // because the space is not a digit.
        return accountNumber.length in 9..18 && accountNumber.all { it.isDigit() }
    }

    private fun isValidUPI(upi: String): Boolean {
        val upiPattern = "^[\\w.-]+@[\\w]+\$"
        return upi.matches(upiPattern.toRegex())
    }

    /**
     * Length counts every character, including spaces and symbols. Ten plain digits pass, while
     * "+91 98765" has only 9 characters and fails.
     */
    private fun isValidPhoneNumber(phone: String): Boolean {
        // Use Android's built-in PHONE pattern plus a minimum length of 10
        return Patterns.PHONE.matcher(phone).matches() && phone.length >= 10
    }

    /**
     * Maps a tab label to its header, section and text. The label must match exactly; any other
     * string changes nothing.
     */
    private fun updateVisibility(selected: String) {
        Log.d("selected", "updateVisibility: " + selected)
        when (selected) {

            "UPI Details" -> {
                updateUI(upiDetailsLL, upiDetailsChild, upiDetailsTV)
            }

            "Payment Gateway" -> {
                updateUI(paymentGateWayLL, paymentGateWayChild, paymentGateWayTV)
            }

            "Payment Device" -> {
                updateUI(paymentDeviceLL, paymentDeviceChild, paymentDeviceTV)
            }
        }
    }

    /**
     * Headers of the unselected tabs become INVISIBLE and keep their space in the layout, while
     * unselected sections become GONE. Example: tapping the gateway tab keeps paymentGateWayLL and
     * paymentGateWayChild visible and hides the other two pairs. It also colors the gateway label
     * selectedColor and the other two black, including a tab greyed out earlier.
     */
    private fun updateUI(
        visibleLayout: LinearLayout,
        visibleChild: LinearLayout,
        selectedTextView: TextView
    ) {
        val layouts = listOf(
            Pair(paymentDeviceLL, paymentDeviceChild),
            Pair(paymentGateWayLL, paymentGateWayChild),
            Pair(upiDetailsLL, upiDetailsChild)
        )
        val textViews = listOf(paymentDeviceTV, paymentGateWayTV, upiDetailsTV)

        layouts.forEach { (layout, child) ->
            layout.visibility = if (layout == visibleLayout) View.VISIBLE else View.INVISIBLE
            child.visibility = if (child == visibleChild) View.VISIBLE else View.GONE
        }

        textViews.forEach { textView ->
            textView.setTextColor(if (textView == selectedTextView) selectedColor else defaultColor)
        }
    }


    /**
     * Requests the config list for the "Upi Mode" type. A failure or non-2xx reply only logs, so
     * the dropdown stays empty and no mode can be picked.
     */
    private fun PaymentUPIDropDown() {
        val responce = APIClientNew.getapiClient()
        val call = responce.apiInterface.getpurchasetype("Upi Mode")
        call.enqueue(object : Callback<Purchasetypemain?> {
            override fun onResponse(
                call: Call<Purchasetypemain?>,
                response: Response<Purchasetypemain?>
            ) {
                if (response.isSuccessful) {
                    handlePaymentUPIResponse(response.body()?.data ?: listOf())
                }
            }

            override fun onFailure(call: Call<Purchasetypemain?>, t: Throwable) {
                Log.d("Purchasetype onfailure", "onFailure: " + t.message)
            }
        })
    }


    /**
     * The adapter shows names, and the map turns a picked name back into its entry, so a click is
     * resolved by name rather than position. associateBy keeps the last entry for each name. With
     * two entries that both lack a name, both show as "Unknown" and either pick yields the second
     * entry's configId.
     */
    private fun handlePaymentUPIResponse(data: List<PurchasetypeResponce>) {
        val offerNames = data.map { it.configName ?: "Unknown" }

        val offerMap = data.associateBy { it.configName ?: "Unknown" }

        val adapter = ArrayAdapter(this, R.layout.spinner_item, offerNames)
        adapter.setDropDownViewResource(R.layout.spinner_item)
        mode_ACTV.setAdapter(adapter)


        mode_ACTV.setOnItemClickListener { _, _, position, _ ->

            val selectedUPIName = adapter.getItem(position) ?: ""

            val selectedUPI = offerMap[selectedUPIName]

            selectedConfigId = selectedUPI?.configId
        }

        // Reads the extra from the intent directly into a local, which shadows the send field.
        val send = intent.getStringExtra("send")

        if (send != null && send.equals("edit", ignoreCase = true)) {
            Mode = intent.getIntExtra("Mode", 0)

            // Edit-mode preselection by configId. If no entry matches, for example Mode 0 from a
            // missing extra, the field stays blank and selectedConfigId keeps its current value.
            val selectedUPI = data.find { it.configId == Mode }

            if (selectedUPI != null) {
                // Set the text of mode_ACTV to the selected UPI's config name
                mode_ACTV.setText(selectedUPI.configName, false)

                // Store the selected UPI configId
                selectedConfigId = selectedUPI.configId
            }
        }

    }

    /**
     * Validates only the section named by detailType, stopping at the first empty field with a
     * toast. It then builds one request holding UpiDetails, PaymentDetails and DeviceDetails, each
     * a one-element array filled from that section's current text, whether or not it was the
     * active tab. Emptiness is the only check here; format errors shown by the watchers do not
     * block posting.
     */
    private fun collectAndPostData() {
        Log.d("detailType12", "collectAndPostData: " + detailType)

        // Validation checks

        if (detailType == "U") {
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

        // Validations for Payment Gateway (PG) Fields
        if (detailType == "P") {
            // Adding a gateway checks five fields. IFSC, email and WhatsApp may be empty; the
            // device checks below follow the same list.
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

        // Validations for Payment Device (PD) Fields
        if (detailType == "D") {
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

        // Construct JSON request
        try {

            // Ids come from shared preferences loaded in getPrefAndIntent, and CreatedBy carries
            // the stored userId.
            val jsonRequest = JSONObject().apply {
                put("CompId", compId)
                put("BranchId", branchId)
                put("AppId", appId)
                put("CreatedBy", userId)

                // UPI Details
                put("UpiDetails", JSONArray().apply {
                    put(JSONObject().apply {
                        // If the mode text was typed rather than picked, selectedConfigId is still
                        // null and org.json's put leaves "Mode" out.
                        put("Mode", selectedConfigId)
                        put("UPIId", upiId.text.toString().trim())
                        put("Name", ownerName.text.toString().trim())
                        put("DetailType", "U")
                        put("Mobile", mobileNo.text.toString().trim())
                    })
                })

                // Payment Details (PG)
                put("PaymentDetails", JSONArray().apply {
                    put(JSONObject().apply {
                        put("CompanyName", companyNamesPG.text.toString().trim())
                        put("ProprietorName", proprietorNamePG.text.toString().trim())
                        put("AccountNo", accountNumberPG.text.toString().trim())
                        // The IFSC goes out as typed, even if it failed the watcher's format
                        // check.
                        put("IFSCCode", ifsCodePG.text.toString().trim())
                        put("DetailType", "P")
                        put("Mobile", mobileNumberPG.text.toString().trim())
                        put("UPIId", upiIdPG.text.toString().trim())
                        put("MailId", emailIDPG.text.toString().trim())
                        put("WhatsappNo", whatsAppNumberPG.text.toString().trim())

                        // A blank bank name leaves the key out
                        val bankName = bankNamePG.text.toString()
                        // Unlike the other fields, the bank name is not trimmed; text made only of
                        // spaces still counts as blank.
                        put("BankName", if (bankName.isBlank()) null else bankName)
                    })
                })

                // Device Details (PD)
                put("DeviceDetails", JSONArray().apply {
                    put(JSONObject().apply {
                        put("CompanyName", companyNamesPD.text.toString().trim())
                        put("ProprietorName", proprietorNamePD.text.toString().trim())
                        put("AccountNo", accountNumberPD.text.toString().trim())
                        // The device section sends its IFSCCode and contact fields, as the
                        // gateway section above does.
                        put("IFSCCode", ifsCodePD.text.toString().trim())
                        put("DetailType", "D")
                        put("Mobile", mobileNumberPD.text.toString().trim())
                        put("UPIId", upiIdPD.text.toString().trim())
                        put("MailId", emailIDPD.text.toString().trim())
                        put("WhatsappNo", whatsAppNumberPD.text.toString().trim())

                        // A blank bank name leaves the key out
                        val bankName = bankNamePD.text.toString()
                        put("BankName", if (bankName.isBlank()) null else bankName)
                    })
                })
            }


            Log.d("PaymentDetails", jsonRequest.toString())
            // The whole object is handed to postPaymentDetails, which sends it as a JSON string.
            postPaymentDetails(jsonRequest)


        } catch (e: Exception) {
            // Any exception while building or enqueueing the request lands here; the user sees a
            // generic toast and stays on the screen.
            e.printStackTrace()
            Toast.makeText(this, "An error occurred while processing the data", Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * Validates and sends only the section given by detailType. The submit handler passes
     * detailType.toString(), so a missing extra arrives as "null"; any value other than "U", "P"
     * or "D" skips every branch and sends an empty object. Unlike adding, gateway and device
     * updates also require the IFSC code. Every update carries upiDetailId.
     */
    private fun collectAndUpdateData(detailType: String) {
        val jsonRequest = JSONObject()

        // Handle UPI details

        if (detailType == "U") {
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

            jsonRequest.apply {
                put("CompId", compId)
                put("BranchId", branchId)
                put("AppId", appId)
                put("DetailType", "U")
                put("Name", ownerName.text.toString().trim())
                put("Mobile", mobileNo.text.toString().trim())
                put("UPIId", upiId.text.toString().trim())
                // Same rule as adding: a null selectedConfigId leaves "Mode" out of the update.
                put("Mode", selectedConfigId)
                // Comes from the "UPIDetailId" extra; when that extra was missing, put leaves the
                // key out.
                put("UPIDetailId", upiDetailId)
                put("UpdatedBy", userId)
            }
        }

        // Handle Payment Gateway details
        else if (detailType == "P") {
            if (companyNamesPG.text.toString().trim().isEmpty()) {
                Toast.makeText(this, "Company Name (PG) is required", Toast.LENGTH_SHORT).show()
                return
            }
            if (proprietorNamePG.text.toString().trim().isEmpty()) {
                Toast.makeText(this, "Proprietor Name (PG) is required", Toast.LENGTH_SHORT)
                    .show()
                return
            }
            if (accountNumberPG.text.toString().trim().isEmpty()) {
                Toast.makeText(this, "Account Number (PG) is required", Toast.LENGTH_SHORT)
                    .show()
                return
            }
            if (mobileNumberPG.text.toString().trim().isEmpty()) {
                Toast.makeText(this, "Mobile Number (PG) is required", Toast.LENGTH_SHORT)
                    .show()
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

            jsonRequest.apply {
                put("CompId", compId)
                put("BranchId", branchId)
                // Name and ProprietorName both carry the same proprietor text.
                put("Name", proprietorNamePG.text.toString().trim())
                put("Mobile", mobileNumberPG.text.toString().trim())
                put("AppId", appId)
                // The gateway update sends DetailType "G", while the add request and the edit
                // branch in initializeViews use "P" for this section.
                put("DetailType", "G")
                put("CompanyName", companyNamesPG.text.toString().trim())
                put("ProprietorName", proprietorNamePG.text.toString().trim())

                // A blank bank name leaves the key out
                val bankName = bankNamePG.text.toString()
                put("BankName", if (bankName.isBlank()) null else bankName)
                put("AccountNo", accountNumberPG.text.toString().trim())
                put("IFSCCode", ifsCodePG.text.toString().trim())
                put("MailId", emailIDPG.text.toString().trim())
                put("WhatsappNo", whatsAppNumberPG.text.toString().trim())
                put("UPIDetailId", upiDetailId)
                put("UpdatedBy", userId)
                // UserType is always sent as "A" here, whatever the "UserType" extra held.
                put("UserType", "A")
                put("UPIId", upiIdPG.text.toString().trim())
            }
        }

        // Handle Payment Device details
        else if (detailType == "D") {
            if (companyNamesPD.text.toString().trim().isEmpty()) {
                Toast.makeText(this, "Company Name (PD) is required", Toast.LENGTH_SHORT).show()
                return
            }
            if (proprietorNamePD.text.toString().trim().isEmpty()) {
                Toast.makeText(this, "Proprietor Name (PD) is required", Toast.LENGTH_SHORT)
                    .show()
                return
            }
            if (accountNumberPD.text.toString().trim().isEmpty()) {
                Toast.makeText(this, "Account Number (PD) is required", Toast.LENGTH_SHORT)
                    .show()
                return
            }
            if (mobileNumberPD.text.toString().trim().isEmpty()) {
                Toast.makeText(this, "Mobile Number (PD) is required", Toast.LENGTH_SHORT)
                    .show()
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

            jsonRequest.apply {
                put("CompId", compId)
                put("BranchId", branchId)
                // As in the gateway branch, Name repeats the proprietor text; this branch sends
                // DetailType "D".
                put("Name", proprietorNamePD.text.toString().trim())
                put("Mobile", mobileNumberPD.text.toString().trim())
                put("AppId", appId)
                put("DetailType", "D")
                put("CompanyName", companyNamesPD.text.toString().trim())
                put("ProprietorName", proprietorNamePD.text.toString().trim())

                // A blank bank name leaves the key out
                val bankName = bankNamePD.text.toString()
                put("BankName", if (bankName.isBlank()) null else bankName)
                put("AccountNo", accountNumberPD.text.toString().trim())
                put("IFSCCode", ifsCodePD.text.toString().trim())
                put("MailId", emailIDPD.text.toString().trim())
                put("WhatsappNo", whatsAppNumberPD.text.toString().trim())
                put("UPIDetailId", upiDetailId)
                put("UpdatedBy", userId)
                put("UserType", "A")
                put("UPIId", upiIdPD.text.toString().trim())
            }
        }
        // Every validation failure returns before this point, so only a built request reaches the
        // network.
        try {
            Log.d("PaymentDetails", jsonRequest.toString())
            updatePaymentDetails(jsonRequest)
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(
                this, "An error occurred while processing the data", Toast.LENGTH_SHORT
            ).show()
        }
    }


    /**
     * Sends the add request as a JSON string. On success it shows the server's response text and
     * opens PaymentDetailsMobile1 with the admin flag, without finishing this activity. Retrofit
     * gives no parsed body for a non-2xx reply, so the error toast falls back to
     * response.message().
     */
    private fun postPaymentDetails(jsonRequest: JSONObject) {

        val call = APIClientNew.getapiClient().apiInterface.postpaymentDetails(jsonRequest.toString())
        call.enqueue(object : Callback<CommonData> {
            override fun onResponse(call: Call<CommonData>, response: Response<CommonData>) {
                if (response.isSuccessful) {
                    Log.d("PostSuccessfully", "onResponse: " + response.raw() + "")
                    // A successful reply with no body throws at the !!.
                    Toast.makeText(
                        this@PaymentAddPageDetailsMobile,
                        response!!.body()!!.response,
                        Toast.LENGTH_LONG
                    ).show()
                    startActivity(
                        Intent(
                            this@PaymentAddPageDetailsMobile,
                            PaymentDetailsMobile1::class.java
                        )
                            .putExtra("ProductAdmin", "Admin")
                    )
                } else {
                    Toast.makeText(
                        this@PaymentAddPageDetailsMobile,
                        response.body()?.response ?: response.message(),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }

            override fun onFailure(call: Call<CommonData>, t: Throwable) {
                Toast.makeText(
                    this@PaymentAddPageDetailsMobile,
                    "Error: " + t.message,
                    Toast.LENGTH_LONG
                ).show()
            }
        })
    }

    /**
     * Mirrors postPaymentDetails for the update endpoint. As with adding, the success intent
     * carries only the admin flag and not "key_name", which the back button does pass.
     */
    private fun updatePaymentDetails(jsonRequest: JSONObject) {


        val call = APIClientNew.getapiClient().apiInterface.updatePaymentDetails(jsonRequest.toString())
        call.enqueue(object : Callback<CommonData?> {
            override fun onResponse(call: Call<CommonData?>, response: Response<CommonData?>) {
                if (response.isSuccessful) {
                    Log.d("PostSuccessfully", "onResponse: " + response.raw())
                    Toast.makeText(
                        this@PaymentAddPageDetailsMobile,
                        response.body()!!.response,
                        Toast.LENGTH_LONG
                    ).show()
                    startActivity(
                        Intent(
                            this@PaymentAddPageDetailsMobile,
                            PaymentDetailsMobile1::class.java
                        )
                            .putExtra("ProductAdmin", "Admin")
                    )
                } else {
                    Toast.makeText(
                        this@PaymentAddPageDetailsMobile,
                        response.body()?.response ?: response.message(),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }

            override fun onFailure(call: Call<CommonData?>, t: Throwable) {
                Toast.makeText(
                    this@PaymentAddPageDetailsMobile,
                    "Error: " + t.message,
                    Toast.LENGTH_LONG
                ).show()
            }
        })
    }

    /**
     * Looks up an IFSC code through the separate IFSC client and writes the bank and branch into
     * the device form. Writing bankNamePD replaces anything typed or prefilled there. Lookups are
     * never cancelled, so after quick edits an older reply can land last.
     */
    private fun GetBankDetails(ifscCode: String) {

        val call = IFSCAPIClient.getapiClient().apiInterface.getIFSCDetails(ifscCode)
        call.enqueue(object : Callback<IFSCMainResponse> {
            override fun onResponse(
                call: Call<IFSCMainResponse>, response: Response<IFSCMainResponse>
            ) {
                if (response.isSuccessful) {
                    Log.d("GetBankDetailsPG", "pAYMENTdEVICE: " + response.raw() + "")
                    val bankDetails: IFSCMainResponse? = response.body()
                    bankNamePD.setText(bankDetails!!.bank)
                    brnachNamePD.setText(bankDetails.branch)

                } else {
                    // OkHttp's errorBody().string() consumes the error stream, so it can be read
                    // only once.
                    Log.e("Error", "Response failed: ${response.errorBody()?.string()}")
                }
            }

            override fun onFailure(call: Call<IFSCMainResponse>, t: Throwable) {
                // A network failure leaves the bank and branch fields unchanged and only shows the
                // error text.
                Toast.makeText(
                    this@PaymentAddPageDetailsMobile,
                    "Error: " + t.message,
                    Toast.LENGTH_LONG
                ).show()
            }
        })
    }

    /**
     * Same lookup as GetBankDetails, but it fills the gateway form's bank and branch fields.
     */
    private fun GetBankDetailsPG(ifscCode: String) {

        val call = IFSCAPIClient.getapiClient().apiInterface.getIFSCDetails(ifscCode)
        call.enqueue(object : Callback<IFSCMainResponse> {
            override fun onResponse(
                call: Call<IFSCMainResponse>, response: Response<IFSCMainResponse>
            ) {
                if (response.isSuccessful) {
                    Log.d("GetBankDetailsPG", "pAYMENTgATEWAY: " + response.raw() + "")
                    val bankDetails: IFSCMainResponse? = response.body()
                    bankNamePG.setText(bankDetails!!.bank)
                    brnachNamePG.setText(bankDetails.branch)

                } else {
                    Log.e("Error", "Response failed: ${response.errorBody()?.string()}")
                }
            }


            override fun onFailure(call: Call<IFSCMainResponse>, t: Throwable) {
                Toast.makeText(
                    this@PaymentAddPageDetailsMobile,
                    "Error: " + t.message,
                    Toast.LENGTH_LONG
                ).show()
            }
        })
    }

    /**
     * Reads only shared preferences, no intent extras. Numeric ids default to 0 and names to empty
     * text when absent. It must run before any request, because every call reads these ids.
     */
    private fun getPrefAndIntent() {

        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE)
        appId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0)
        compId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0)
        userId = getAllGlobalValues.getInt(CommonConstatnts.USER_ID_GLOBAl, 0)
        branchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0)
        Log.d("ALLDetails", "onCreate: $appId~$compId~$branchId")

        // The stored app, company and branch names are only logged below.
        appNameGlobal = getAllGlobalValues.getString(CommonConstatnts.APP_NAME_GLOBAL, "") ?: ""
        compNameGlobal = getAllGlobalValues.getString(CommonConstatnts.CompName_GLOBAL, "") ?: ""
        branchNameGlobal = getAllGlobalValues.getString(CommonConstatnts.BranchName_GLOBAL, "") ?: ""

        Log.d(
            "ALLDetails",
            "onCreate: $appId~$compId~$branchId~$appNameGlobal~$compNameGlobal~$branchNameGlobal"
        )
    }


}
