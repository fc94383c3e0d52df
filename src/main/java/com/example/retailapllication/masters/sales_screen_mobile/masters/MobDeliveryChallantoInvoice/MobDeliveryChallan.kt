/*
 * Converts delivery challans into invoices on a screen with two panels: the challan form
 * (deliveryChallanMain) and the invoice list (dcToInvoice). onCreate reads ids from shared
 * preferences, binds views and calls getDropDown, which loads challan numbers into the
 * autocomplete field. Picking a number fills the customer fields, puts the challan's products into
 * a MobDeliveryChallanAdapter and calls paymentmethod, which loads pmd and rebuilds the payment
 * radio buttons. Submit runs Post, which totals the checked products, sends the invoice and then
 * calls clear to reset the form and reload the numbers. checkIntent records which panel is
 * showing, and both back paths depend on it.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.MobDeliveryChallantoInvoice

import android.content.Context
import android.content.SharedPreferences
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.apiNew.APIClientNew
import com.example.retailapllication.bean.DCtoInvoiceMain
import com.example.retailapllication.bean.DeliveryChallanConvertMain
import com.example.retailapllication.bean.PaymentModeDetail
import com.example.retailapllication.bean.PaymentOptionMain
import com.example.retailapllication.bean.PostDCtoInvoice
import com.example.retailapllication.masters.sales_screen_mobile.DashboardScreenMobile
import com.example.retailapllication.newscreens_mobile.dashboard.DashBoardScreenNewMobile
import com.example.retailapllication.utils.CommonConstatnts
import com.example.retailapllication.utils.ScreenUtils
import com.google.android.material.textfield.TextInputEditText

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Most state here lives in fields shared by asynchronous Retrofit callbacks, so what Post sends
 * depends on the last challan picked and the last payment mode chosen.
 */
class MobDeliveryChallan : AppCompatActivity() {
    /**
     * These are read once in onCreate and default to 0 when absent. appId, compId and branchId go
     * into every request; userId is sent only as CreatedBy in Post.
     */
    private var appId = 0
    private var compId = 0
    private var userId = 0
    private var branchId = 0
    private var userTypeName = ""
    private var compNameGlobal = ""
    private var branchNameGlobal = ""
    private var appNameGlobal = ""
    private lateinit var getAllGlobalValues: SharedPreferences
    private var width: String = ""
    private lateinit var viewInvoice: LinearLayout
    private lateinit var challanNo: AutoCompleteTextView
    private lateinit var mobileNo: TextView
    private lateinit var challanDate: TextView
    private lateinit var customerName: TextView
    private lateinit var deliveryChallanMain: LinearLayout
    private lateinit var invoiceRecycler: RecyclerView
    private lateinit var addNew: Button
    private lateinit var search: TextInputEditText
    private lateinit var dcToInvoice: LinearLayout
    private lateinit var recyclerView: RecyclerView
    private lateinit var submit: Button
    private lateinit var back: ImageView
    private lateinit var custChallanDate: TextView
    private lateinit var custCustomerName: TextView
    private lateinit var custMobileNo: TextView
    // Adapter for the RecyclerView
    private var deliveryChallanAdapter: MobDeliveryChallanAdapter? = null
    /**
     * Backing list handed straight to the autocomplete ArrayAdapter. Each successful fetch clears
     * and refills it.
     */
    private val dcNo = mutableListOf<String>()
    /**
     * Sent as PaymentMode. It is set to the Cash mode's id when the radios are built and updated
     * by the radio listener. It stays 0 only if neither has run.
     */
    private var selectedModeId: Int = 0
    /**
     * Modes of the "Pay at the counter" option under the "Sales" flow; addPaymentModeRadios builds
     * one radio button per entry.
     */
    private val pmd = mutableListOf<PaymentModeDetail>()

    /**
     * Filled when a challan is picked. custDCNo, customerId and customerMob are sent by Post and
     * reset by clear; cutomername and customerChallan are only displayed.
     */
    private var custDCNo = ""
    private var customerId = ""
    private var cutomername = ""
    private var customerChallan = ""
    private var customerMob: String = ""

    /**
     * "Main" while the challan form shows, "NewPage" after View Invoice. The back icon and
     * onBackPressed either leave the screen or return to the form based on it.
     */
    private var checkIntent = "Main"
    /**
     * Chooses which dashboard back opens: "Advance Pro" opens DashBoardScreenNewMobile, any other
     * value opens DashboardScreenMobile.
     */
    var value = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mob_delivery_challan)
        //ScreenType
        width = ScreenUtils.getDeviceType(applicationContext)
        //get all global values
        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE)
        appId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0)
        compId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0)
        branchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0)
        userId = getAllGlobalValues.getInt(CommonConstatnts.USER_ID_GLOBAl, 0)
        userTypeName = getAllGlobalValues.getString(CommonConstatnts.USER_TYPE, "") ?: ""
        appNameGlobal = getAllGlobalValues.getString(CommonConstatnts.APP_NAME_GLOBAL, "") ?: ""
        compNameGlobal = getAllGlobalValues.getString(CommonConstatnts.CompName_GLOBAL, "") ?: ""
        branchNameGlobal = getAllGlobalValues.getString(CommonConstatnts.BranchName_GLOBAL, "") ?: ""
        viewInvoice = findViewById(R.id.View_Invoice)
        challanNo = findViewById(R.id.ChallanNo)
        mobileNo = findViewById(R.id.MobileNo)
        challanDate = findViewById(R.id.ChallanDate)
        customerName = findViewById(R.id.CustomerName)
        deliveryChallanMain = findViewById(R.id.deliveryChallan_Main)
        invoiceRecycler = findViewById(R.id.invoicerecycler)
        addNew = findViewById(R.id.Addnew)
        search = findViewById(R.id.Search)
        dcToInvoice = findViewById(R.id.DCtoInvoice)
        recyclerView = findViewById(R.id.recyclerView)
        submit = findViewById(R.id.Submit)
        back = findViewById(R.id.back)
        custChallanDate = findViewById(R.id.CustChallanDate)
        custCustomerName = findViewById(R.id.CustCustomerName)
        custMobileNo = findViewById(R.id.CustMobileNo)


        // Starts the asynchronous fetch of challan numbers; the dropdown stays empty until the
        // response arrives.
        getDropDown()

        // checkIntent is set before the fetch so back returns to the form even while the invoice
        // list is still loading.
        viewInvoice.setOnClickListener {
            checkIntent = "NewPage"
            dctoinvoiceget()
        }

        submit.setOnClickListener {
            Post()
        }
        // A missing extra becomes the text "null" through toString, which falls to the
        // DashboardScreenMobile branch.
        value = intent.getStringExtra("key_name").toString()
        // This mirrors onBackPressed, except that this activity is not finished when the dashboard
        // is started.
        back.setOnClickListener {
            if (checkIntent.equals("Main", ignoreCase = true)) {
                val intent = if (value == "Advance Pro") {
                    Intent(this, DashBoardScreenNewMobile::class.java)
                } else {
                    Intent(this, DashboardScreenMobile::class.java)
                }
                startActivity(intent)
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            } else {
                dcToInvoice.visibility = View.GONE
                deliveryChallanMain.visibility = View.VISIBLE
                clear()
                checkIntent = "Main"
            }

        }

        // Returns to the challan form and resets it, the same as back from the invoice panel.
        addNew.setOnClickListener {
            dcToInvoice.visibility = View.GONE
            deliveryChallanMain.visibility = View.VISIBLE
            checkIntent = "Main"
            clear()
        }
    }

    /**
     * Resets the form after a post or a return from the invoice panel. Dropping
     * deliveryChallanAdapter makes Post return early until a new challan is picked. The method
     * also reloads the challan numbers and empties the payment radio group.
     */
    private fun clear() {
        challanNo.setText("")
        mobileNo.setText("")
        customerName.setText("")
        challanDate.setText("")
        // Only the labels are made visible again; the pick handler later shows both labels and
        // values.
        custChallanDate.visibility = TextView.VISIBLE
        custCustomerName.visibility = TextView.VISIBLE
        custMobileNo.visibility = TextView.VISIBLE
        invoiceRecycler.adapter = null
        recyclerView.adapter = null
        deliveryChallanAdapter = null
        custDCNo = ""
        customerId = ""
        customerMob = ""
        // Reloads the challan numbers from the server so the dropdown and its listeners are
        // rebuilt.
        getDropDown()
        // With pmd empty, addPaymentModeRadios leaves the group with no buttons until
        // paymentmethod runs after the next pick.
        pmd.clear()
        addPaymentModeRadios()
    }

    //get DC Numbers
    private fun getDropDown() {
        // The listeners set below capture this response's list, so picks and validation always
        // check the most recent successful fetch. Failures are ignored.
        val apiclient = APIClientNew.getapiClient()
        val res = apiclient.getapiInterface().getDeliveryChallan(compId, branchId, appId)
        res.enqueue(object : Callback<DeliveryChallanConvertMain> {
            override fun onResponse(
                call: Call<DeliveryChallanConvertMain?>,
                response: Response<DeliveryChallanConvertMain?>
            ) {
                if (response.isSuccessful) {
                    val deleveryChallanList = response.body()?.getData()
                    // An empty or missing list removes the old numbers, adapter and pick
                    // listener.
                    if (!deleveryChallanList.isNullOrEmpty()) {
                        dcNo.clear()
                        // A null number is added as an empty string, so the adapter keeps one
                        // entry per challan.
                        for (config in deleveryChallanList) {
                            dcNo.add(config.getDCNo() ?: "")
                        }
                        val deleveryChallan = ArrayAdapter(
                            this@MobDeliveryChallan,
                            R.layout.searchspinner,
                            R.id.spinnertextsize,
                            dcNo
                        )
                        challanNo.setAdapter(deleveryChallan)
                        // Threshold 1 together with showDropDown lists every number on a tap,
                        // before anything is typed.
                        challanNo.setOnClickListener {
                            challanNo.threshold = 1
                            challanNo.showDropDown()
                        }
                        // The challan is found by text, case-insensitively, and the first match
                        // wins. Challans with empty numbers are never matched, so picking an empty
                        // entry changes nothing.
                        challanNo.setOnItemClickListener { parent, view, position, id ->
                            val name = parent.getItemAtPosition(position) as String
                            val getCustDeliveryChallanMain = deleveryChallanList?.find { config ->
                                !config.getDCNo().isNullOrEmpty() && config.getDCNo()
                                    .equals(name, ignoreCase = true)
                            }
                            if (getCustDeliveryChallanMain != null) {
                                customerId = getCustDeliveryChallanMain.getCustId()
                                cutomername = getCustDeliveryChallanMain.getCustName()
                                customerChallan = getCustDeliveryChallanMain.getDCDate()
                                customerMob = getCustDeliveryChallanMain.getCustMobile()
                                custDCNo = getCustDeliveryChallanMain.getDCNo()
                                // The list is assumed non-null: the !! below throws if the picked
                                // challan carries no products.
                                val productDetails = getCustDeliveryChallanMain.getProductDetails()

                                // Every field is cleared and made visible first, so fields hidden
                                // for an earlier pick reappear. Each block below then hides a
                                // field whose value is empty.
                                mobileNo.setText("")
                                customerName.setText("")
                                challanDate.setText("")

                                challanDate.visibility = TextView.VISIBLE
                                mobileNo.visibility = TextView.VISIBLE
                                customerName.visibility = TextView.VISIBLE
                                custCustomerName.visibility = TextView.VISIBLE
                                custMobileNo.visibility = TextView.VISIBLE
                                custChallanDate.visibility = TextView.VISIBLE

                                //Name
                                if (!cutomername.isNullOrEmpty()) {
                                    customerName.setText(cutomername)
                                } else {
                                    customerName.visibility = TextView.GONE
                                    custCustomerName.visibility = TextView.GONE
                                    customerName.text = ""
                                }

                                //Mobile
                                if (!customerMob.isNullOrEmpty()) {
                                    mobileNo.setText(customerMob)
                                } else {
                                    mobileNo.visibility = TextView.GONE
                                    custMobileNo.visibility = TextView.GONE
                                    mobileNo.text = ""
                                }

                                //Date
                                if (!customerChallan.isNullOrEmpty() && customerChallan.contains("T")) {
                                    val onlyDate = customerChallan.split("T")[0]
                                    challanDate.setText(onlyDate)
                                } else {
                                    challanDate.visibility = TextView.GONE
                                    custChallanDate.visibility = TextView.GONE
                                    challanDate.text = ""
                                }


                                // Proceed
                                recyclerView.layoutManager =
                                    LinearLayoutManager(this@MobDeliveryChallan)
                                // A new adapter replaces the previous pick's, and Post reads the
                                // checked rows from this one.
                                deliveryChallanAdapter =
                                    MobDeliveryChallanAdapter(this@MobDeliveryChallan, productDetails!!)
                                recyclerView.adapter = deliveryChallanAdapter

                                //paymentmethod
                                paymentmethod()
                                Log.d("homeComponentId", "Selected Customer ID: $customerId")
                            }
                        }

                        // When focus leaves the field, typed text that matches no challan number
                        // (trimmed, case-insensitive) is erased. Only the text is erased; values
                        // stored by an earlier pick stay.
                        challanNo.setOnFocusChangeListener { _, hasFocus ->
                            if (!hasFocus) {
                                val enteredText = challanNo.text.toString().trim()
                                val isValid = deleveryChallanList?.any { !it.getDCNo().isNullOrEmpty() && it.getDCNo().equals(enteredText, ignoreCase = true) } ?: false
                                if (!isValid) {
                                    challanNo.setText("")
                                }
                            }
                        }
                    } else {
                        dcNo.clear()
                        challanNo.setAdapter(null as ArrayAdapter<String>?)
                        challanNo.onItemClickListener = null
                    }

                }
            }

            // On failure the dropdown keeps whatever it held before.
            override fun onFailure(call: Call<DeliveryChallanConvertMain?>, t: Throwable) {

            }

        })
    }

    //DC to Get Invoice
    private fun dctoinvoiceget() {
        // The panels are switched before the request, so the invoice panel shows at once and fills
        // when the response arrives.
        deliveryChallanMain.visibility = View.GONE
        dcToInvoice.visibility = View.VISIBLE
        val apiclient = APIClientNew.getapiClient()
        val res = apiclient.getapiInterface().getDCtoInvoice(compId, branchId, appId)
        res.enqueue(object : Callback<DCtoInvoiceMain> {
            override fun onResponse(
                call: Call<DCtoInvoiceMain?>,
                response: Response<DCtoInvoiceMain?>
            ) {
                if (response.isSuccessful) {
                    val dclNoInvoice = response.body()?.getData()
                    // An empty or failed result sets no adapter, so the list keeps whatever
                    // adapter it already had. clear sets that adapter to null when leaving this
                    // panel.
                    if (!dclNoInvoice.isNullOrEmpty()) {
                        invoiceRecycler.layoutManager =
                            LinearLayoutManager(this@MobDeliveryChallan, LinearLayoutManager.VERTICAL, false)
                        // The search field is handed to the adapter together with the list.
                        invoiceRecycler.adapter =
                            MobDCInvoiceAdapter(this@MobDeliveryChallan, dclNoInvoice, search)
                    }
                }
            }

            override fun onFailure(call: Call<DCtoInvoiceMain?>, t: Throwable) {

            }

        })
    }

    //Payment Method
    fun paymentmethod() {
        // Walks data, then payment details, then the "Sales" flow, then the "Pay at the counter"
        // option, then its mode details. Every matching non-empty mode list clears pmd before
        // being added, so the last match wins. If nothing matches, pmd keeps its earlier contents.
        val apiCall = APIClientNew.getapiClient()
        val res = apiCall.getapiInterface().GetPaymentOptionname(
            compId,
            branchId,
            appId
        )
        res.enqueue(object : Callback<PaymentOptionMain> {
            override fun onResponse(
                call: Call<PaymentOptionMain?>,
                response: Response<PaymentOptionMain?>
            ) {
                // The HTTP status is not checked. An error response has a null body, so the walk
                // is skipped and only the radio rebuild below runs.
                val payOut = response.body()
                val paymentMode = payOut?.getData()
                if (!paymentMode.isNullOrEmpty()) {
                    for (po in paymentMode) {
                        val paymentDetails = po.getPaymentDetails()
                        if (!paymentDetails.isNullOrEmpty()) {
                            for (flow in paymentDetails) {
                                if (flow.getFlowName() != null && flow.getFlowName().equals("Sales", ignoreCase = true)) {
                                    val paymentOptionDetails = flow.getOptionDetails()
                                    if (!paymentOptionDetails.isNullOrEmpty()) {
                                        for (optionDetail in paymentOptionDetails) {
                                            if ((optionDetail.getOptionName().equals("Pay at the counter", ignoreCase = true))) {
                                                val payment = optionDetail.getModeDetails()
                                                if (!payment.isNullOrEmpty()) {
                                                    pmd.clear()
                                                        for (data in payment) {
                                                            pmd.add(data)
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Runs on every response, so the radios always match the current contents of pmd.
                addPaymentModeRadios()
            }

            override fun onFailure(call: Call<PaymentOptionMain?>, t: Throwable) {

            }

        })
    }

    /**
     * Rebuilds the group from pmd. Each button gets a fresh id and its PaymentModeDetail as tag,
     * which the listener reads back. Cash is pre-checked. With no Cash mode nothing is checked,
     * and selectedModeId keeps its earlier value.
     */
    fun addPaymentModeRadios() {
        val radioGroup = findViewById<RadioGroup>(R.id.payment_mode_group)
        radioGroup.removeAllViews()
        // clearCheck can fire the previous listener with -1; the null handling below ignores it.
        radioGroup.clearCheck()
        pmd.forEach { mode ->
            val radioButton = RadioButton(this).apply {
                id = View.generateViewId()
                text = mode.getModeName()
                tag = mode
                // Cash is checked here before the listener is attached, so selectedModeId is set
                // directly rather than through the listener.
                if ((mode.getModeName().equals("Cash", ignoreCase = true))) {
                    isChecked = true
                    selectedModeId = mode.getModeId()
                    Log.d("selectedModeId", "Initial: $selectedModeId")
                }
            }
            radioGroup.addView(radioButton)
        }

        radioGroup.setOnCheckedChangeListener { group, checkedId ->
            val selectedRadio = group.findViewById<RadioButton>(checkedId)
            // For checkedId -1, findViewById returns null and the safe cast gives null, so
            // selectedModeId is left unchanged.
            val selectedMode = selectedRadio?.tag as? PaymentModeDetail
            if (selectedMode != null) {
                selectedModeId = selectedMode.getModeId()
                Log.d("selectedModeId", "Changed: $selectedModeId")
            }
        }
    }
    //Posting Data
    private fun Post(){
        // Returns silently when no challan has been picked since the last clear.
        val adapter = deliveryChallanAdapter ?: return
        val jsonobj = JSONObject()
        val selectedItems: JSONArray? = adapter.getCheckedItemsJson()
        // At least one product row must be checked; otherwise only a toast is shown.
        if (selectedItems == null || selectedItems.length() == 0) {
            Toast.makeText(this, "Please select the field", Toast.LENGTH_SHORT).show()
            return
        }

        // TotalAmount and TaxAmount of the checked rows are summed separately. For rows 100 with
        // tax 18 and 50 with tax 9, this gives TotalAmount 150 and TaxAmount 27.
        var totalAmount = 0.0
        var taxAmount = 0.0

        // Loop through selected items and add up the amounts
        for (i in 0 until selectedItems.length()) {
            try {
                val item = selectedItems.getJSONObject(i)
                // A missing or non-numeric amount counts as 0.0.
                val itemTotal = item.optDouble("TotalAmount", 0.0)
                val itemTax = item.optDouble("TaxAmount", 0.0)

                totalAmount += itemTotal
                taxAmount += itemTax
            } catch (e: JSONException) {
                e.printStackTrace()
                return
            }
        }

        try {
            jsonobj.put("AppId", appId)
            jsonobj.put("CompId", compId)
            jsonobj.put("BranchId", branchId)
            jsonobj.put("DCNo", custDCNo)
            jsonobj.put("CustId", customerId)
            jsonobj.put("CustMobile", customerMob)
            jsonobj.put("TotalAmount", totalAmount)
            jsonobj.put("TaxAmount", taxAmount)
            // GrandTotal is sent as the summed TotalAmount, so in the example above it is 150,
            // with tax not added.
            jsonobj.put("GrandTotal", totalAmount)
            // In Android's org.json, putting null removes the name, so the request carries no
            // VehicleNo key.
            jsonobj.put("VehicleNo", null)
            jsonobj.put("PaymentMode", selectedModeId)
            jsonobj.put("CreatedBy", userId)
            jsonobj.put("ProductDetails", selectedItems)
        } catch (e: JSONException) {
            // The exception is rethrown unchecked and is not caught in this method.
            throw RuntimeException(e)
        }
        Log.d("Invoice", "Post: $jsonobj")
        val apiCall = APIClientNew.getapiClient()
        // The body is sent as a JSON string built from the fields the last pick stored.
        val res = apiCall.getapiInterface().postDCtoInvoice(jsonobj.toString())
        res.enqueue(object : Callback<PostDCtoInvoice> {
            override fun onResponse(
                call: Call<PostDCtoInvoice?>,
                response: Response<PostDCtoInvoice?>
            ) {
               // The toast and clear run for any HTTP response, error statuses included, so the
               // form resets and the challans reload either way.
               val invoiceRes = response.body()
                Toast.makeText(this@MobDeliveryChallan, invoiceRes?.getResponse(), Toast.LENGTH_SHORT).show()
                clear()
            }

            // On a network failure the form is left as it was, so the user can submit again.
            override fun onFailure(call: Call<PostDCtoInvoice?>, t: Throwable) {

            }

        })
    }

    // handle back button press
    @Deprecated("This method has been deprecated in favor of using the\n      {@link OnBackPressedDispatcher} via {@link #getOnBackPressedDispatcher()}.\n      The OnBackPressedDispatcher controls how back button events are dispatched\n      to one or more {@link OnBackPressedCallback} objects.")
    override fun onBackPressed() {
        // Mirrors the back icon. From the form, super.onBackPressed finishes this activity and the
        // chosen dashboard is started; from the invoice panel, the screen returns to the form and
        // resets.
        if (checkIntent.equals("Main", ignoreCase = true)) {
            super.onBackPressed()
            val intent = if (value == "Advance Pro") {
                Intent(this, DashBoardScreenNewMobile::class.java)
            } else {
                Intent(this, DashboardScreenMobile::class.java)
            }
            startActivity(intent)
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        } else {
            dcToInvoice.visibility = View.GONE
            deliveryChallanMain.visibility = View.VISIBLE
            clear()
            checkIntent = "Main"
        }
    }



}
