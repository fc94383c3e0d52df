/*
 * Lets a user look up earlier sales and send a product return for one of them to the server. A
 * search by bill number, by mobile number with a date range, or by a single date loads matching
 * sales into datebasedoriginaldata. Picking a bill fills the product list, the checked products
 * and their quantities feed overallTotalAmt, and choosing a payment mode fills Paymentdetails.
 * Tapping the payment area builds the return JSON from those shared fields plus salesid and
 * orderid and posts it. Views must be bound and the stored ids read before the payment options
 * request goes out, and that request runs once at start.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.cancelreschedule.salesproductretun

import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.apiNew.APIClientNew
import com.example.retailapllication.bean.CommonData
import com.example.retailapllication.bean.PaymentModeDetail
import com.example.retailapllication.bean.PaymentOptionDetail
import com.example.retailapllication.bean.PaymentOptionMain
import com.example.retailapllication.bean.PaymentOptionResponse
import com.example.retailapllication.bean.PaymentTransactionResponse
import com.example.retailapllication.bean.SalesprodreturndateMain
import com.example.retailapllication.bean.SalesprodreturndateResponce
import com.example.retailapllication.bean.salesreturnProductDetail
import com.example.retailapllication.masters.CancellationReschedule.Salesbillproductreturn.Checkedretunprodadapter
import com.example.retailapllication.masters.CancellationReschedule.Salesbillproductreturn.Returnprodpaymentadapt
import com.example.retailapllication.masters.CancellationReschedule.Salesbillproductreturn.Salesprodreturnadapter
import com.example.retailapllication.masters.dashboardreport.DashBoardReport
import com.example.retailapllication.newscreens_mobile.dashboard.DashBoardScreenNewMobile
import com.example.retailapllication.utils.CommonConstatnts
import com.example.retailapllication.utils.Commonmethods
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import org.json.JSONArray
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * All screen state lives in fields rather than being passed along, because each step arrives in
 * its own callback: the search response, the bill pick, a check change, a quantity change and a
 * payment pick. The final post reads what those earlier callbacks stored.
 */
class salelprodreturnmain : AppCompatActivity() {
    /**
     * appId, compId and branchId are filled from SharedPreferences in getPrefAndIntent and go into
     * every server request this screen makes: the three searches, the payment options call and the
     * return post.
     */
    private var appId: Int = 0
    /**
     * Overwritten in getPrefAndIntent, where a missing preference gives 0, so the starting 2 holds
     * only until that call in onCreate.
     */
    private var userId = 2
    private var compId: Int = 0
    private var branchId: Int = 0
    private var appNameGlobal: String = ""
    private var compNameGlobal: String = ""
    private var branchNameGlobal: String = ""
    /**
     * Null until getPrefAndIntent assigns it; that method is the only reader.
     */
    private var getAllGlobalValues: SharedPreferences? = null
    private lateinit var itemsearchspinner: AutoCompleteTextView
    private lateinit var datalayout: TextInputLayout
    private lateinit var enterbillno: TextInputLayout
    private lateinit var selectenterdate: TextInputEditText
    private lateinit var proddetails:FlexboxLayout
    private lateinit var allbillspinner: AutoCompleteTextView
    private lateinit var searchtext: TextView
    private lateinit var selectprodrecycle: RecyclerView
    private lateinit var checkedrecycler: RecyclerView
    private lateinit var salesprodreturnadapter: Salesprodreturnadapter
    private lateinit var checkedretunprodadapter: Checkedretunprodadapter
    private lateinit var userbillno: TextInputEditText
    private lateinit var mobilenolayout: TextInputLayout
    private lateinit var usermobileno: TextInputEditText
    private lateinit var mobiledatalayout: TextInputLayout
    private lateinit var selectmobilbasdate: TextInputEditText
    private lateinit var paymentarea: LinearLayout
    private lateinit var paymentrecycler: RecyclerView
    private lateinit var returnprodpaymentadapt: Returnprodpaymentadapt
    private lateinit var viewreturnlist: TextView
    private lateinit var toolbarbackPress: LinearLayout
    private lateinit var finalpayment: TextView
    /**
     * Refund total, the sum of qty × rate over the checked products. It is recomputed on each
     * check change and each quantity callback.
     */
    var overallTotalAmt = 0.0
    /**
     * Checked products as last delivered by checkeddatas. postfunction turns each one into a
     * ProductDetails entry, and checkedRefundTotal sums over them.
     */
    private val globalSalesReturnProductDetails: MutableList<salesreturnProductDetail> = mutableListOf()
    /**
     * Holds at most the single mode chosen in selectpayment, because that method clears it first.
     * While no mode has been tapped it is empty, and the post then carries an empty
     * OrderPaymentDtl array.
     */
    private val Paymentdetails: MutableList<PaymentModeDetail> = mutableListOf()
    private var staticListitems:MutableList<String> = mutableListOf()
    private val retunqtylist: MutableList<String> = mutableListOf()
    /**
     * Sales returned by the latest search. setproductdetails builds the bill dropdown from this
     * list, and getProductDetailsByOrderId looks up the chosen bill in it by orderId.
     */
    private var datebasedoriginaldata: MutableList<SalesprodreturndateResponce> = mutableListOf()
    /**
     * Maps each dropdown label to its sale. Two sales with the same last bill part and the same
     * amount give the same label. The later one then overwrites the map entry while both labels
     * stay in spinnerlist, so picking either label yields the later sale.
     */
    val spinnerdertalMap: MutableMap<String, SalesprodreturndateResponce> = mutableMapOf()
    private val spinnerlist: MutableList<String> = mutableListOf()
    /**
     * Current search mode, one of the three staticListitems entries. The search button and the
     * field visibility both switch on this exact text.
     */
    var selectitems: String = ""
    var selectbillno: String = ""
    /**
     * Range bounds in yyyy-MM-dd, set by the two pickers in getinputoutputdata and sent only by
     * mobilenobasedgetdata.
     */
    var startDate: String = ""
    var endDate: String = ""
    /**
     * salesid and orderid are copied from the chosen sale in getProductDetailsByOrderId and go
     * into the post body; orderid is reset to empty after a successful post.
     */
    var salesid: String = ""
    var orderid: String = ""
    var paymentid: String = ""
    /**
     * Distinct from orderid: this field holds the dropdown selection made in setproductdetails,
     * and that method uses it to decide whether the product list is cleared.
     */
    var orderId:String=""

    private var paymentoptionlist: MutableList<PaymentOptionResponse> = mutableListOf()
    /**
     * Payment modes offered for the refund, filled by getpaymentoption and shown by
     * paymentoptionfun.
     */
    private val paymentmodedetail: MutableList<PaymentModeDetail> = mutableListOf()
     val modenamelist: MutableList<String> = mutableListOf()
     val modenameid: MutableList<String> = mutableListOf()
    private var upiresponcedata: MutableList<PaymentTransactionResponse> = mutableListOf()
     val UPIId: MutableList<String> = mutableListOf()
     val UPIIcon: MutableList<String> = mutableListOf()
     val UPIMobileNumber: MutableList<String> = mutableListOf()
     val UPIDetailId: MutableList<String> = mutableListOf()
    private var paymentTranction: MutableList<PaymentTransactionResponse> = mutableListOf()
    /**
     * Both flags are compared case-insensitively with "Y" in getpaymentoption before gateway or
     * device options are kept.
     */
    var paymentGatewayConfig:String = ""
    var paymentDeviceAccess:String= ""
    private val featureAddonNames: MutableList<String> = mutableListOf()
    /**
     * TempOptionDetails and ConditionCheck receive the same option each time a gateway or device
     * option has an allowed UPI mode; TempOptionDetailscard receives it for an allowed card mode.
     */
    private val TempOptionDetails: MutableList<PaymentOptionDetail> = mutableListOf()
    private val ConditionCheck: MutableList<PaymentOptionDetail> = mutableListOf()
    private val TempOptionDetailscard: MutableList<PaymentOptionDetail> = mutableListOf()
    var upipaymentmodeid: String = ""
    var paymentmodename: String = ""
    var selectedUPIid: String = ""
    /**
     * Only the value "Y", in any case, lets counter UPI modes into paymentmodedetail.
     */
    var upicheckone: String = ""
    var preorderUpiDetailid: String = ""
    /**
     * Set once in onCreate as yyyy-MM-dd and sent as CreatedDate, so the value stays what it was
     * when the screen opened.
     */
    var currentDate: String = ""
    /**
     * The key_name extra from the launching Intent; it picks the back target and is passed on to
     * the history screen.
     */
    var value:String = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_salelprodreturnmain)


        // initview must run first, since every later step touches the lateinit views and reading
        // an unassigned one throws UninitializedPropertyAccessException. getPrefAndIntent must
        // come before getpaymentoption, because that request sends compId, branchId and appId,
        // which would otherwise still be 0.
        initview()
        getPrefAndIntent()
        getpaymentoption()
        // These labels must match the strings compared in getselectitemspinner and in the search
        // listener below, and they must be set before getselectitemspinner builds its adapter from
        // them.
        staticListitems = mutableListOf("BillNo","MobileNo", "Date")
       getselectitemspinner()


        currentDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())

        // Single-date mode uses a one-step dd-MM-yyyy picker, while mobile mode uses the two-step
        // range picker.
        selectenterdate.setOnClickListener {
            selectdatefunction()
        }
        selectmobilbasdate.setOnClickListener {
            getinputoutputdata()
        }
        searchtext.setOnClickListener {
            // Hidden before every new search, so the submit area from a previous bill is gone
            // while new results load.
            paymentarea.visibility = View.GONE
            if (selectitems.equals("BillNo")) {

                if (userbillno.text!!.isEmpty()) {
                    userbillno.setError("Please enter Bill No")
                } else {
                    enterbillno.error = null
                    billnobaesdgetdata()
                }
            } else if (selectitems == "MobileNo") {

                if (usermobileno.text!!.isEmpty()) {
                    usermobileno.setError("Please enter Mobile No")
                } else if (selectmobilbasdate.text!!.isEmpty()) {
                    selectmobilbasdate.setError("Please select date range")
                } else {
                    usermobileno.error = null
                    selectmobilbasdate.error = null
                    mobilenobasedgetdata()
                }

            } else if (selectitems == "Date") {
                if (selectenterdate.text!!.isEmpty()) {
                    selectenterdate.setError("Please select date")
                } else {
                    selectenterdate.error = null
                    datebasedgetdata()
                }
            }

        }
           // toString turns a missing extra into the text "null". A launch without key_name
           // therefore goes back to DashBoardReport and forwards "null" to the history screen.
           value = intent.getStringExtra("key_name").toString()
          Log.d("KeyValues","onCreate: "+value)
        // Starts the chosen dashboard as a new activity; this screen is not finished here.
        toolbarbackPress.setOnClickListener {
            if(value.equals("Advance Pro")){
                val backtoorder = Intent(this, DashBoardScreenNewMobile::class.java)
                startActivity(backtoorder)
            }else{
                val backtoorder = Intent(this, DashBoardReport::class.java)
                startActivity(backtoorder)
            }
        }
        viewreturnlist.setOnClickListener {
            val viewreturnlist = Intent(this, mobileViewreturnprodhistory::class.java)
                .putExtra("key_name",value)
            startActivity(viewreturnlist)
        }

        // The whole payment area acts as the submit button. quantitybasedprod shows it when the
        // product just changed has a refund quantity above zero, and each search hides it.
        paymentarea.setOnClickListener {
            postfunction()
        }

    }

    /**
     * Builds the return request from the checked products, the chosen payment mode and the ids
     * stored by earlier steps, then posts it. For example, two checked products give two
     * ProductDetails entries, and with one chosen mode OrderPaymentDtl has one entry whose Amount
     * is overallTotalAmt.
     */
    private fun postfunction() {

        for ((index, detail) in globalSalesReturnProductDetails.withIndex()) {
            Log.d("checkeddatas", "Qty $index: ${detail.refundQty}")
            Log.d("checkeddatas", "pName $index: ${detail.prodName}")
        }
        val ProductDetails = JSONArray()
        try {
            // TotalAmt is taken from each item's totalAmt field as the item carries it and is not
            // computed here. The total shown on screen comes from checkedRefundTotal.
            for (detail in globalSalesReturnProductDetails) {
                val `object` = JSONObject()
                `object`.put("ProdId",detail.prodId)
                `object`.put("InwardDtlId",detail.inwardDtlId)
                // Every line is sent with Type "P" and TaxAmt 0, and SinglePc is sent as an
                // explicit JSON null rather than left out.
                `object`.put("Type", "P")
                `object`.put("Qty",detail.refundQty)
                `object`.put("Rate",detail.rate)
                `object`.put("TotalAmt",detail.totalAmt)
                `object`.put("TaxAmt",0)
                `object`.put("SinglePc", JSONObject.NULL)
                ProductDetails.put(`object`)
            }
        } catch (e: Exception) {
            throw RuntimeException(e)
        }

// Create OrderPaymentDtl JSON array
        val OrderPaymentDtl = JSONArray()
        // One entry per element of Paymentdetails, which selectpayment keeps at no more than one;
        // each entry carries the full overallTotalAmt as its Amount.
        for (payment in Paymentdetails) {
            val paymentJson = JSONObject()
            paymentJson.put("PaymentType", payment.modeId)
            paymentJson.put("Amount", overallTotalAmt)
            paymentJson.put("PaymentStatus", "S")
            OrderPaymentDtl.put(paymentJson)
        }
// Create the main JSON object
        val json = JSONObject()
        try {
            json.put("AppId",appId)
            json.put("CompId",compId)
            json.put("BranchId",branchId)
            json.put("SalesId",salesid)
            json.put("ProductDetails",ProductDetails)
            json.put("OrderId",orderid)
            json.put("CreatedBy",userId)
            json.put("CreatedDate",currentDate)
            json.put("OrderPaymentDtl",OrderPaymentDtl)
        } catch (e: Exception) {
            RuntimeException(e)
        }

        Log.d("jsonobject", "postfunction: "+json)
        Log.d("prepost", "preordercashpost: " + json)
        // The body is sent as the raw JSON string. enqueue runs the call off the main thread and,
        // on Android, Retrofit delivers the callbacks back on the main thread, so the views can be
        // touched inside them.
        val request= APIClientNew.getapiClient()
        val call=request.getapiInterface().salesprodreturn(json.toString())
        call.enqueue(object :Callback<CommonData>{
            override fun onResponse(call: Call<CommonData>, response: Response<CommonData>) {
                // A non-2xx response does nothing visible; only a successful one shows the server
                // message and resets the screen.
                if(response.isSuccessful){
                    val data=response.body()
                    Commonmethods.snackbarError(data?.response, this@salelprodreturnmain, ContextCompat.getDrawable(this@salelprodreturnmain, R.drawable.noun_correct))
                    // datebasedoriginaldata and orderid are cleared first, so the call to
                    // getProductDetailsByOrderId below with the now empty orderid takes its empty
                    // branch and replaces the product list with an empty one.
                    datebasedoriginaldata.clear()
                    orderid = ""
                    itemsearchspinner.setText("BillNo")
                    itemsearchspinner.text.clear()
                    allbillspinner.text.clear()
                    usermobileno.text!!.clear()
                    selectenterdate.text!!.clear()
                    selectmobilbasdate.text!!.clear()
                    finalpayment.setText("")
                    getProductDetailsByOrderId(orderid)
                    proddetails.visibility= View.GONE
                    paymentarea.visibility= View.GONE
                }
            }
            // A network failure is only logged; the screen keeps its state, so the payment area
            // can be tapped again.
            override fun onFailure(call: Call<CommonData>, t: Throwable) {
                Log.d("onfailure", "onFailure: "+t.message)
            }
        })

    }


    /**
     * Fetches the payment configuration and keeps the modes usable for a refund. It walks data,
     * then paymentDetails, then optionDetails, then modeDetails, and looks only at the active
     * "Sales" flow. Counter modes go to paymentmodedetail, and gateway and device options go to
     * the TempOptionDetails lists. It runs once from onCreate, and a response appends to
     * paymentmodedetail without clearing it.
     */
    private fun getpaymentoption() {

        val responce= APIClientNew.getapiClient()
        val call=responce.getapiInterface().GetPaymentOptionname(compId, branchId, appId)
        call.enqueue(object :Callback<PaymentOptionMain>{
            override fun onResponse(
                call: Call<PaymentOptionMain>,
                response: Response<PaymentOptionMain>
            ) {
                Log.d("paymentoptionresponse", "onResponse: " + response.raw())
                if(response.isSuccessful){
                    paymentoptionlist.clear()
                    val main = response.body()
                    paymentoptionlist = main?.data ?: mutableListOf()
                    for (paymentOption in paymentoptionlist) {
                        for (paymentDetail in paymentOption.paymentDetails) {
                            val payment = paymentDetail.flowName
                            val activestatus = paymentDetail.activeStatus
                            // Flow and option names are compared exactly, while mode names below
                            // are compared ignoring case.
                            if (payment == "Sales" && activestatus == "A") {
                                for (optiondetail in paymentDetail.optionDetails) {
                                    val optionname = optiondetail.optionName
                                    val activeoptionname = optiondetail.activeStatus
                                    if (optionname == "Pay at the counter" && activeoptionname == "A") {
                                        for (modedetail in optiondetail.modeDetails) {
                                            // Only the exact names Credit and Card are dropped
                                            // here, so a counter mode named CreditCard or
                                            // DebitCard still passes.
                                            if (modedetail.activeStatus == "A" &&
                                                !(modedetail.modeName.equals(
                                                    "Credit",
                                                    ignoreCase = true
                                                )
                                                )
                                                && !(modedetail.modeName.equals(
                                                    "Card",
                                                    ignoreCase = true
                                                )
                                                        ) ) {
                                                Log.d(
                                                    "modedetailname",
                                                    "onResponse: " + modedetail.modeName
                                                )
                                                // UPI from the counter is offered only when
                                                // upicheckone is "Y"; for any other value the UPI
                                                // mode is skipped and the remaining modes are kept.
                                                if (upicheckone.equals("Y", ignoreCase = true)) {
                                                    paymentmodedetail.add(modedetail)
                                                } else {
                                                    if (!modedetail.modeName.equals(
                                                            "UPI",
                                                            ignoreCase = true
                                                        )
                                                    ) {
                                                        paymentmodedetail.add(modedetail)
                                                    }
                                                }
                                            }

                                        }
                                    } else if (optionname == "Payment Gateway") {
                                        if (optiondetail.modeDetails != null && !optiondetail.modeDetails.isEmpty()) {
                                            for (modedetail in optiondetail.modeDetails) {
                                                if (modedetail.activeStatus.equals(
                                                        "A",
                                                        ignoreCase = true
                                                    )
                                                ) {
                                                    // The option itself is added, not the mode. An
                                                    // option with two allowed UPI modes is therefore
                                                    // added twice, and one with both a UPI and a card
                                                    // mode lands in both lists.
                                                    if (modedetail.modeName.equals(
                                                            "UPI",
                                                            ignoreCase = true
                                                        ) && featureAddonNames.contains("Payment Gateway") && paymentGatewayConfig.equals(
                                                            "Y",
                                                            ignoreCase = true
                                                        )
                                                    ) {
                                                        TempOptionDetails.add(optiondetail)
                                                        ConditionCheck.add(optiondetail)
                                                    }
                                                    if (modedetail.modeName.equals(
                                                            "Card",
                                                            ignoreCase = true
                                                        )
                                                        || modedetail.modeName.equals(
                                                            "CreditCard",
                                                            ignoreCase = true
                                                        )
                                                        || modedetail.modeName.equals(
                                                            "DebitCard",
                                                            ignoreCase = true
                                                        )
                                                    ) {
                                                        // Card modes under the gateway need the same feature
                                                        // name and the same "Y" flag as its UPI modes.
                                                        if (featureAddonNames.contains("Payment Gateway") && paymentGatewayConfig.equals(
                                                                "Y",
                                                                ignoreCase = true
                                                            )
                                                        ) {
                                                            TempOptionDetailscard.add(optiondetail)
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    } else if (optionname == "Payment Device") {
                                        if (optiondetail.modeDetails != null && !optiondetail.modeDetails.isEmpty()) {
                                            for (modedetail in optiondetail.modeDetails) {
                                                if (modedetail.activeStatus.equals(
                                                        "A",
                                                        ignoreCase = true
                                                    )
                                                ) {
                                                    if (modedetail.modeName.equals(
                                                            "UPI",
                                                            ignoreCase = true
                                                        ) && featureAddonNames.contains("Payment Device") && paymentDeviceAccess.equals(
                                                            "Y",
                                                            ignoreCase = true
                                                        )
                                                    ) {
                                                        TempOptionDetails.add(optiondetail)
                                                        ConditionCheck.add(optiondetail)
                                                    }
                                                    if (modedetail.modeName.equals(
                                                            "Card",
                                                            ignoreCase = true
                                                        ) || modedetail.modeName.equals(
                                                            "CreditCard",
                                                            ignoreCase = true
                                                        ) || modedetail.modeName.equals(
                                                            "DebitCard",
                                                            ignoreCase = true
                                                        )
                                                    ) {
                                                        if (featureAddonNames.contains("Payment Device") && paymentDeviceAccess.equals(
                                                                "Y",
                                                                ignoreCase = true
                                                            )
                                                        ) {
                                                            TempOptionDetailscard.add(optiondetail)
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
                }
            }

            override fun onFailure(call: Call<PaymentOptionMain>, t: Throwable) {
                Log.d("response Onfailure", "onFailure: " + t.message)
            }


        })
    }


    /**
     * Asks for the range in two steps. The end picker opens only after a start date is chosen, and
     * the field is filled only when the end date is chosen. Cancelling the second dialog therefore
     * leaves startDate updated but the field unchanged. Both pickers open on today's date.
     */
    private fun getinputoutputdata() {
        // Get current date to set as the default date
        val calendar = Calendar.getInstance()

        // Start date picker dialog
        val startDatePicker = DatePickerDialog(this, { _, year, month, dayOfMonth ->
            // Format the selected start date
            val startCalendar = Calendar.getInstance()
            // set changes only the date. The time of day from getInstance stays, but it is not
            // part of the yyyy-MM-dd output.
            startCalendar.set(year, month, dayOfMonth)
            startDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(startCalendar.time)

            // End date picker dialog
            val endDatePicker = DatePickerDialog(this, { _, endYear, endMonth, endDayOfMonth ->
                // Format the selected end date
                val endCalendar = Calendar.getInstance()
                endCalendar.set(endYear, endMonth, endDayOfMonth)
                endDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(endCalendar.time)

                // Set EditText with formatted start and end dates
                selectmobilbasdate.setText("$startDate - $endDate")
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))

            // Show end date picker after selecting start date
            endDatePicker.show()
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))

        // Show start date picker
        startDatePicker.show()
    }

    /**
     * Fills the single-date field as dd-MM-yyyy, the exact format datebasedgetdata parses back.
     */
    private fun selectdatefunction() {
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)

        val datePickerDialog = DatePickerDialog(
            this,
            { view, selectedYear, selectedMonth, selectedDay ->
                val selectedDate = "${selectedDay.toString().padStart(2, '0')}-${
                    (selectedMonth + 1).toString().padStart(2, '0')
                }-$selectedYear"
                selectenterdate.setText(selectedDate)
            },
            year,
            month,
            day
        )

        datePickerDialog.show()
    }

    /**
     * Sets the search-mode dropdown to BillNo and shows only the bill number field, then swaps the
     * visible input fields on each later pick.
     */
    private fun getselectitemspinner() {

        val adapter = ArrayAdapter(this, R.layout.spinner_item, staticListitems)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        itemsearchspinner.setAdapter(adapter)
        // The false argument sets the text without filtering, so the dropdown still lists all
        // three modes instead of only the entries matching "BillNo".
        itemsearchspinner.setText("BillNo",false)
        selectitems="BillNo"
        searchtext.setText("Search $selectitems")
        enterbillno.visibility=View.VISIBLE
        datalayout.visibility=View.GONE
        mobilenolayout.visibility=View.GONE
        mobiledatalayout.visibility=View.GONE

        itemsearchspinner.setOnItemClickListener { parent, view, position, id ->
            selectitems = adapter.getItem(position).toString()
            // Changing mode hides the earlier results, but datebasedoriginaldata and orderId keep
            // their values until the next search replaces them.
            proddetails.visibility=View.GONE
            Log.d("selectitems", "getselectitemspinner: " + selectitems)
            searchtext.setText("Search " + selectitems)
            if(selectitems=="BillNo"){
                enterbillno.visibility=View.VISIBLE
                datalayout.visibility=View.GONE
                mobilenolayout.visibility=View.GONE
                mobiledatalayout.visibility=View.GONE
            }
           else if(selectitems=="MobileNo"){
                enterbillno.visibility=View.GONE
                datalayout.visibility=View.GONE
                mobilenolayout.visibility=View.VISIBLE
                mobiledatalayout.visibility=View.VISIBLE
            }
           else if(selectitems=="Date"){
                enterbillno.visibility=View.GONE
                mobilenolayout.visibility=View.GONE
                mobiledatalayout.visibility=View.GONE
                datalayout.visibility=View.VISIBLE
            }
            }
        }

    /**
     * Looks up one bill by building the dash-joined order id the request takes. For example, appId
     * 3, compId 1, branchId 2, userId 5 and bill number 104 give "O3-1-2-5-104".
     */
    private fun billnobaesdgetdata() {

        val appid = "O" + appId
        val billno = userbillno.text.toString()
        // setproductdetails undoes this layout for display and shows only the part after the last
        // dash as the bill number.
        val orderId = "$appid-$compId-$branchId-$userId-$billno"
        Log.d("OrderID", orderId)
        val request = APIClientNew.getapiClient()
        val call = request.getapiInterface().getbillnobasedata(orderId)
        call.enqueue(object : Callback<SalesprodreturndateMain> {
            override fun onResponse(
                call: Call<SalesprodreturndateMain>,
                response: Response<SalesprodreturndateMain>
            ) {
                Log.d("responceraw", "onResponse: " + response.raw())
                // All three searches handle the response the same way. They replace
                // datebasedoriginaldata, then either show and fill the bill dropdown, or hide it
                // and show a "No Data" toast when the list is empty.
                if (response.isSuccessful) {
                    datebasedoriginaldata.clear()
                    datebasedoriginaldata = response.body()!!.data
                    val size = datebasedoriginaldata.size
                    if (size >= 1) {
                        proddetails.visibility=View.VISIBLE
                        setproductdetails()
                    } else {
                        proddetails.visibility=View.GONE
                        Toast.makeText(this@salelprodreturnmain, "No Data", Toast.LENGTH_SHORT)
                            .show()
                    }
                }
            }

            override fun onFailure(call: Call<SalesprodreturndateMain>, t: Throwable) {
                Log.d("onfailue", "onFailure: " + t.message)
            }
        })
    }

    /**
     * Sends the typed mobile number in the OrderId slot, together with the range stored by
     * getinputoutputdata; the search button has already checked that both are present.
     */
    private fun mobilenobasedgetdata() {

        val OrderId = usermobileno.text.toString()
        val request = APIClientNew.getapiClient()
        val call = request.getapiInterface()
            .getmobilenobaseddata(OrderId, startDate, endDate, appId, compId, branchId)
        call.enqueue(object : Callback<SalesprodreturndateMain> {
            override fun onResponse(
                call: Call<SalesprodreturndateMain>,
                response: Response<SalesprodreturndateMain>
            ) {
                Log.d("responceraw", "onResponse: " + response.raw())
                if (response.isSuccessful) {
                    datebasedoriginaldata.clear()
                    datebasedoriginaldata = response.body()!!.data
                    val size = datebasedoriginaldata.size
                    if (size >= 1) {
                        proddetails.visibility=View.VISIBLE
                        setproductdetails()
                    } else {
                        proddetails.visibility=View.GONE
                        Toast.makeText(this@salelprodreturnmain, "No Data", Toast.LENGTH_SHORT)
                            .show()
                    }

                }
            }

            override fun onFailure(call: Call<SalesprodreturndateMain>, t: Throwable) {
                Log.d("onfailue", "onFailure: " + t.message)
            }
        })

    }

    /**
     * Converts the picked text to yyyy-MM-dd before asking for that day's sales. parse relies on
     * the field holding exactly what selectdatefunction wrote, since SimpleDateFormat.parse throws
     * ParseException on text it cannot read.
     */
    private fun datebasedgetdata() {
         val inputdate = selectenterdate.text.toString()
        val inputFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
        val outputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val date = inputFormat.parse(inputdate)
        val formattedDate = outputFormat.format(date)
        Log.d("FormattedDate", formattedDate)

        val request = APIClientNew.getapiClient()
        val call =
            request.getapiInterface().getdatebasedreturnprod(formattedDate, appId, compId, branchId)
        call.enqueue(object : Callback<SalesprodreturndateMain> {
            override fun onResponse(
                call: Call<SalesprodreturndateMain>,
                response: Response<SalesprodreturndateMain>
            ) {
                Log.d("responceraw", "onResponse: " + response.raw())
                if (response.isSuccessful) {
                    datebasedoriginaldata.clear()
                    datebasedoriginaldata = response.body()!!.data
                    val size = datebasedoriginaldata.size
                    if (size >= 1) {
                        proddetails.visibility=View.VISIBLE
                        setproductdetails()
                    } else {
                        proddetails.visibility=View.GONE
                        Toast.makeText(this@salelprodreturnmain, "No Data", Toast.LENGTH_SHORT)
                            .show()
                    }
                }
            }

            override fun onFailure(call: Call<SalesprodreturndateMain>, t: Throwable) {
                Log.d("onfailue", "onFailure: " + t.message)
            }
        })
    }

    /**
     * Rebuilds the bill dropdown from datebasedoriginaldata. Each label is the part of orderId
     * after the last dash plus the bill amount; "O3-1-2-5-104" with amount 250.0 gives "Bill
     * No:104 - ₹Amount:250.0". A pick looks the label up in spinnerdertalMap to get the full sale
     * back.
     */
    private fun setproductdetails() {
        spinnerlist.clear()
        spinnerdertalMap.clear()

        if (datebasedoriginaldata.isNotEmpty()) {
            for (details in datebasedoriginaldata) {
                val orderId = details.orderId
                val lastOrderIdPart = orderId.split("-").last()
                val formattedText = "Bill No:$lastOrderIdPart - ₹Amount:${details.billAmount}"
                spinnerdertalMap[formattedText] = details
                spinnerlist.add(formattedText)
            }
        }

        val adapter = ArrayAdapter(this, R.layout.spinner_item, spinnerlist)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        allbillspinner.setAdapter(adapter)

        // The listener is replaced on each call and reads from the adapter made in this same call,
        // so a pick always resolves against the current list.
        allbillspinner.setOnItemClickListener { parent, view, position, id ->
            val selectedFormattedText = adapter.getItem(position).toString()


            val selectedDetails = spinnerdertalMap[selectedFormattedText]

            if (selectedDetails != null) {
                // Stored in the orderId field, so the check at the end of this method can tell on
                // a later search whether a bill was already picked.
                orderId= selectedDetails.orderId
                Log.d("orderid123555", "Selected Order ID: $orderId")
                getProductDetailsByOrderId(orderId)

            }
        }

        // When an earlier pick is still stored, the product list is left as it is; it is reloaded
        // only when a bill is picked from the new dropdown.
        if (orderId.isNullOrEmpty()) {
            // No bill selected yet: show an empty product list
            getProductDetailsByOrderId(orderId)
        }
    }

    /**
     * Shows the products of the sale whose orderId matches, or an empty list for a null, empty or
     * unknown id. A match also stores salesid and orderid for the post. In every branch
     * checkeddatas is handed to the adapter as its callback.
     */
    private fun getProductDetailsByOrderId(selectedOrderId: String?) {

        if (selectedOrderId.isNullOrEmpty()) {
            // Handle the case where selectedOrderId is empty
            salesprodreturnadapter = Salesprodreturnadapter(this, emptyList(), this::checkeddatas)
            selectprodrecycle.adapter = salesprodreturnadapter

            Log.e("ProductDetails55", "selectedOrderId is empty")

        } else {
            // Find the details for the selected order ID
            val selectedDetails = datebasedoriginaldata.find { it.orderId == selectedOrderId }
            // Display all product details of the selected order
            if (selectedDetails != null) {
                val selectedProdDetails = selectedDetails.productDetails
                salesid= selectedDetails.salesId
                orderid= selectedDetails.orderId

                salesprodreturnadapter = Salesprodreturnadapter(this, selectedProdDetails, this::checkeddatas)
                selectprodrecycle.setHasFixedSize(true)
                selectprodrecycle.layoutManager =
                    LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
                selectprodrecycle.adapter = salesprodreturnadapter

                // Log the details for debugging purposes
                Log.d("ProductDetails123", "Details: ${selectedDetails.productDetails}")
                for (proddetail in selectedProdDetails) {
                    Log.d("proddetails", "getProductDetailsByOrderId: "+proddetail.prodName+"~~"+proddetail.orderId)
                }
            } else {
                // Handle the case where no details are found for the selected order ID
                salesprodreturnadapter = Salesprodreturnadapter(this, emptyList(), this::checkeddatas)
                selectprodrecycle.adapter = salesprodreturnadapter

                Log.e("ProductDetails55", "No details found for orderId: $selectedOrderId")
            }
        }
    }

    /**
     * Callback from the product adapter with the current checked items. addAll copies references,
     * not items, so a later change to an item's refundQty is seen by checkedRefundTotal. For
     * example, quantities 2 and 1 at rates 50.0 and 30.0 give 130.0, shown as "Pay Amount 130.0".
     */
    private fun checkeddatas(salesreturnProductDetails: List<salesreturnProductDetail>) {

        globalSalesReturnProductDetails.clear()
        globalSalesReturnProductDetails.addAll(salesreturnProductDetails)
        overallTotalAmt = checkedRefundTotal()
        finalpayment.setText("Pay Amount "+overallTotalAmt)


        // Rebuilt on each check change with quantitybasedprod as its callback; that callback
        // recomputes the total from the global list, not from the list passed here.
        checkedretunprodadapter = Checkedretunprodadapter(this, salesreturnProductDetails, this::quantitybasedprod)
        checkedrecycler.setHasFixedSize(true)
        checkedrecycler.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        checkedrecycler.adapter = checkedretunprodadapter

    }

    /**
     * Quantity callback. It recomputes the total as the sum of qty × rate over the checked
     * products, using 0 for a null quantity or rate, and shows the payment area only when the
     * quantity is above zero.
     * enterqty is not read.
     */
    private fun quantitybasedprod(salesreturnProductDetail: salesreturnProductDetail, enterqty: Double) {
        Log.d("retunqty123","quantitybasedprod: "+salesreturnProductDetail.prodName+"~~"+salesreturnProductDetail.refundQty)

        overallTotalAmt = checkedRefundTotal()

        finalpayment.setText("Pay Amount "+overallTotalAmt)
        // Throws if refundQty is null, although the total treats null as 0.
        if(salesreturnProductDetail.refundQty!! >0.00){
            paymentarea.visibility= View.VISIBLE
            // Every call with a positive quantity rebuilds the payment mode list. Paymentdetails
            // is not touched by the rebuild, so an earlier chosen mode stays selected for the
            // post.
            paymentoptionfun()
        }else{
            paymentarea.visibility= View.GONE
        }
    }

    /** qty × rate summed over the checked products, using 0 for a null quantity or rate. */
    private fun checkedRefundTotal() = globalSalesReturnProductDetails.sumOf { (it.refundQty ?: 0.0) * (it.rate ?: 0.0) }

    /**
     * Shows paymentmodedetail as a horizontal list, which is empty if the getpaymentoption
     * response has not arrived yet. Each call appends to modenamelist without clearing it.
     */
    private fun paymentoptionfun() {

        for (paymentMode in paymentmodedetail) {
            val modeName = paymentMode.modeName
            modenamelist.add(modeName)
            Log.d("paymentmodedetailloop", "paymentoptionfun: $modeName")
        }

        Log.d("paymentmodedetailsize", "paymentoptionfun: " + paymentmodedetail.size)

        returnprodpaymentadapt =
            Returnprodpaymentadapt(this, paymentmodedetail) { if (it != null) selectpayment(it) }
        paymentrecycler.setHasFixedSize(true)
        paymentrecycler.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        paymentrecycler.adapter = returnprodpaymentadapt
    }

    /**
     * Replaces any earlier choice, so Paymentdetails holds exactly the last tapped mode, and
     * postfunction reads that mode's modeId.
     */
    private fun selectpayment(paymentModeDetail: PaymentModeDetail) {
        Paymentdetails.clear()
        Paymentdetails.addAll(listOf(paymentModeDetail))

        paymentid= paymentModeDetail.modeId.toString()

        Log.d("Paymentdetails","selectpayment: "+Paymentdetails[0].modeName+"~~"+Paymentdetails[0].modeId)

    }

    /**
     * Reads ids and names from the shared store only. A missing int key gives 0, and a missing or
     * null string gives "". The key_name extra is read separately in onCreate.
     */
    private fun getPrefAndIntent() {

        getAllGlobalValues =
            getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE)

        appId = (getAllGlobalValues as SharedPreferences).getInt(CommonConstatnts.AppId_GLOBAL, 0)
        userId =
            (getAllGlobalValues as SharedPreferences).getInt(CommonConstatnts.USER_ID_GLOBAl, 0)
        compId =
            (getAllGlobalValues as SharedPreferences).getInt(CommonConstatnts.CompId_GLOBAL, 0)
        branchId =
            (getAllGlobalValues as SharedPreferences).getInt(CommonConstatnts.BranchId_GLOBAL, 0)

        Log.d("ALLDetails", "onCreate: " + appId + "~" + compId + "~" + branchId)

        appNameGlobal = (getAllGlobalValues as SharedPreferences).getString(
            CommonConstatnts.APP_NAME_GLOBAL,
            ""
        ) ?: ""
        compNameGlobal = (getAllGlobalValues as SharedPreferences).getString(
            CommonConstatnts.CompName_GLOBAL,
            ""
        ) ?: ""
        branchNameGlobal = (getAllGlobalValues as SharedPreferences).getString(
            CommonConstatnts.BranchName_GLOBAL,
            ""
        ) ?: ""

        Log.d("ALLDetails", "onCreate: " + appId + "~" + compId + "~" + branchId+"~"+appNameGlobal+"~"+compNameGlobal+"~"+branchNameGlobal)

    }

    /**
     * Binds every lateinit view field to its view in activity_salelprodreturnmain; onCreate calls
     * this before any other step.
     */
    private fun initview() {

        itemsearchspinner = findViewById(R.id.itemsearchspinner)
        enterbillno = findViewById(R.id.enterbillno)
        datalayout = findViewById(R.id.datalayout)
        mobilenolayout = findViewById(R.id.mobilenolayout)
        mobiledatalayout = findViewById(R.id.mobiledatalayout)
        searchtext = findViewById(R.id.searchtext)
        selectenterdate = findViewById(R.id.selectenterdate)
        allbillspinner = findViewById(R.id.allbillspinner)
        proddetails = findViewById(R.id.proddetails)
        selectprodrecycle = findViewById(R.id.selectprodrecycle)
        checkedrecycler = findViewById(R.id.checkedrecycler)
        userbillno = findViewById(R.id.userbillno)
        usermobileno = findViewById(R.id.usermobileno)
        selectmobilbasdate = findViewById(R.id.selectmobilbasdate)
        paymentarea = findViewById(R.id.paymentarea)
        paymentrecycler = findViewById(R.id.paymentrecycler)
        viewreturnlist = findViewById(R.id.viewreturnlist)
        toolbarbackPress = findViewById(R.id.toolbarbackPress)
        finalpayment = findViewById(R.id.finalpayment)
    }
}
