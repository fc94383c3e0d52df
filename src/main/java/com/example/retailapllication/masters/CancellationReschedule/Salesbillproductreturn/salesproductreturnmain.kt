/*
 * Runs the sales product return screen. The user looks up past bills by bill number, by mobile
 * number over a date range, or by a single date, picks one bill, checks products to return, enters
 * return quantities, chooses a refund mode and posts the return. onCreate reads the app, company,
 * branch and user ids from shared preferences before loading refund modes, because the payment
 * option request and every search carry them. Each search callback replaces datebasedoriginaldata
 * and calls setproductdetails, which fills the bill dropdown; choosing a bill builds the product
 * list and records salesid and orderid. Checked rows land in globalSalesReturnProductDetails and
 * the chosen mode in Paymentdetails, and postfunction turns both into the request sent through
 * salesprodreturn.
 */
package com.example.retailapllication.masters.CancellationReschedule.Salesbillproductreturn

import android.app.DatePickerDialog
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
import com.example.retailapllication.masters.dashboardreport.DashBoardReport
import com.example.retailapllication.utils.CommonConstatnts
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
 * Activity whose fields carry state between asynchronous callbacks and later clicks: search
 * results, the chosen bill, the checked rows and the chosen refund mode all live here, and
 * postfunction reads them when the payment area is tapped.
 */
class salesproductreturnmain : AppCompatActivity() {
    private lateinit var toolbarbackPress: LinearLayout
    private lateinit var getAllGlobalValues: SharedPreferences
    /**
     * The ids start at zero and are replaced in getPrefAndIntent, which runs in onCreate before
     * any request is made.
     */
    private var appId = 0
    private var compId = 0
    private var branchId = 0
    /**
     * The initial 2 is overwritten in getPrefAndIntent, which falls back to 0 when the preference
     * is missing.
     */
    private var userId = 2
    private var appNameGlobal: String = ""
    private var compNameGlobal: String = ""
    private var branchNameGlobal: String = ""
    private lateinit var itemsearchspinner: AutoCompleteTextView
    private lateinit var searchdata: LinearLayout
    private lateinit var searchtext: TextView
    private lateinit var enterbillno: TextInputLayout
    private lateinit var datalayout: TextInputLayout
    private lateinit var mobilenolayout: TextInputLayout
    private lateinit var mobiledatalayout: LinearLayout
    private lateinit var selectenterdate: TextInputEditText
    private lateinit var selectmobilbasdate: TextInputEditText
    private lateinit var allbillspinner: AutoCompleteTextView
    private lateinit var proddetails: LinearLayout
    private lateinit var selectprodrecycle: RecyclerView
    private lateinit var checkedrecycler: RecyclerView
    private lateinit var userbillno: TextInputEditText
    private lateinit var usermobileno: TextInputEditText
    private lateinit var salesprodreturnadapter: Salesprodreturnadapter
    private lateinit var checkedretunprodadapter: Checkedretunprodadapter
    /**
     * Rows the user has checked for return, replaced as a whole by checkeddatas; postfunction
     * reads each row's refundQty from here at post time.
     */
    private var globalSalesReturnProductDetails: MutableList<salesreturnProductDetail> =
        mutableListOf()
    /**
     * Refund mode picked in the payment list; selectpayment clears it before adding, so it holds
     * at most one entry, and it stays empty until a mode is tapped.
     */
    private var Paymentdetails: MutableList<PaymentModeDetail> = mutableListOf()
    private lateinit var paymentarea: LinearLayout
    private lateinit var paymentrecycler: RecyclerView
    private lateinit var returnprodpaymentadapt: Returnprodpaymentadapt
    private lateinit var viewreturnlist: LinearLayout
    private var staticListitems: MutableList<String> = mutableListOf()
    private var retunqtylist: MutableList<String> = mutableListOf()
    /**
     * Result of the latest search of any kind; each callback swaps in the new list, and
     * getProductDetailsByOrderId looks the chosen bill up in it.
     */
    private var datebasedoriginaldata: MutableList<SalesprodreturndateResponce> = mutableListOf()
    /**
     * Maps each dropdown label built in setproductdetails back to its bill record, since the
     * dropdown only hands back the label text.
     */
    val spinnerdertalMap: MutableMap<String, SalesprodreturndateResponce> = mutableMapOf()
    private var spinnerlist: MutableList<String> = mutableListOf()
    /**
     * Current search mode, one of BillNo, MobileNo or Date, set from the mode dropdown and checked
     * by the search click.
     */
    var selectitems = ""
    var selectbillno = ""
    /**
     * Range picked in getinputoutputdata as yyyy-MM-dd strings; the mobile search sends these
     * values, not the text shown in the range field.
     */
    var startDate = ""
    var endDate = ""
    /**
     * Set when a bill is chosen in getProductDetailsByOrderId and sent as SalesId and OrderId in
     * the return request.
     */
    var salesid = ""
    var orderid=""
    private var paymentoptionlist: MutableList<PaymentOptionResponse> = mutableListOf()
    /**
     * Refund modes kept by getpaymentoption from the active Sales flow's counter option; it is
     * appended to, never cleared, and backs the payment list.
     */
    private val paymentmodedetail: MutableList<PaymentModeDetail> = mutableListOf()
    /**
     * Filled with mode names by paymentoptionfun on each call, without being cleared first.
     */
    val modenamelist: MutableList<String> = mutableListOf()
    val modenameid: MutableList<String> = mutableListOf()
    private var upiresponcedata: MutableList<PaymentTransactionResponse> = mutableListOf()
    val UPIId: MutableList<String> = mutableListOf()
    val UPIIcon: MutableList<String> = mutableListOf()
    val UPIMobileNumber: MutableList<String> = mutableListOf()
    val UPIDetailId: MutableList<String> = mutableListOf()
    private var paymentTranction: MutableList<PaymentTransactionResponse> = mutableListOf()
    /**
     * Each is compared with Y, ignoring case, together with featureAddonNames before gateway or
     * device options are recorded in getpaymentoption.
     */
    var paymentGatewayConfig = ""
    var paymentDeviceAccess = ""
    private var featureAddonNames: MutableList<String> = mutableListOf()
    /**
     * Option groups recorded by getpaymentoption: the first two receive gateway or device options
     * offering an active UPI mode, the third those offering an active card mode.
     */
    private var TempOptionDetails: MutableList<PaymentOptionDetail> = mutableListOf()
    private var ConditionCheck: MutableList<PaymentOptionDetail> = mutableListOf()
    private var TempOptionDetailscard: MutableList<PaymentOptionDetail> = mutableListOf()
    var upipaymentmodeid=""
    var paymentmodename=""
    var selectedUPIid=""
    /**
     * When this equals Y, ignoring case, UPI counter modes are kept as refund modes; otherwise
     * getpaymentoption leaves them out.
     */
    var upicheckone=""
    var preorderUpiDetailid=""
    /**
     * Today's date as yyyy-MM-dd, set in onCreate and sent as CreatedDate.
     */
    var currentDate=""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_salesproductreturnmain)
        // Views must be bound before anything touches them, and preferences must be read before
        // getpaymentoption so that its request carries the stored company, branch and app ids
        // rather than zeros.
        initview()
        getPrefAndIntent()
        getpaymentoption()
        // The mode list has to exist before getselectitemspinner builds its adapter from it.
        staticListitems = mutableListOf("BillNo", "MobileNo", "Date")
        getselectitemspinner()
        currentDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())

        selectenterdate.setOnClickListener {
            selectdatefunction()
        }
        // The range field opens two pickers in a row; the single date field above opens one.
        selectmobilbasdate.setOnClickListener {
            getinputoutputdata()
        }
        // Each search hides the payment area first, so a refund panel from an earlier bill does
        // not stay on screen over new results. Validation only checks for empty fields; the first
        // empty field gets the error and no request is sent.
        searchdata.setOnClickListener {
            paymentarea.visibility=View.GONE
            if (selectitems.equals("BillNo")) {
                if (userbillno.text!!.length == 0) {
                    userbillno.error = "Please enter Bill No"
                } else {
                    enterbillno.error = null
                    billnobaesdgetdata()
                }
            } else if (selectitems.equals("MobileNo")) {
                if (usermobileno.text!!.length == 0) {
                    usermobileno.error = "Please enter Mobile No"
                } else if (selectmobilbasdate.text!!.length == 0) {
                    selectmobilbasdate.error = "Please select date range"
                } else {
                    usermobileno.error = null
                    selectmobilbasdate.error = null
                    mobilenobasedgetdata()
                }
            } else if (selectitems.equals("Date")) {
                if (selectenterdate.text!!.length == 0) {
                    selectenterdate.error = "Please select date"
                } else {
                    selectenterdate.error = null
                    datebasedgetdata()
                }
            }
        }
        viewreturnlist.setOnClickListener {
            val intent = Intent(this, Viewretunprodhistory::class.java)
            startActivity(intent)
        }
        // Opens the dashboard as a new activity rather than finishing this one.
        toolbarbackPress.setOnClickListener {
            val intent = Intent(this, DashBoardReport::class.java)
            startActivity(intent)
        }
        // A tap on the payment area posts the return with whatever rows, quantities and mode are
        // held at that moment.
        paymentarea.setOnClickListener {
            postfunction()
        }
    }

    /**
     * Builds the return request body from the rows currently checked for return, with each row's
     * refundQty sent as Qty, and posts it (SalesReturn) as the phone return does.
     */
    private fun postfunction() {
        for ((index, item) in globalSalesReturnProductDetails.withIndex()) {
            Log.d("checkeddatas", "Qty ${index}: ${item.refundQty}")
            Log.d("checkeddatas", "pName ${index}: ${item.prodName}")

        }
        // One JSON entry per checked row. Qty is the return quantity, while TotalAmt is the row's
        // totalAmt passed through unchanged rather than worked out from Qty; Type is always P,
        // TaxAmt is 0 and SinglePc is JSON null.
        val ProductDetails=JSONArray()
        try {
            for (i in globalSalesReturnProductDetails){
                val productd=JSONObject()
                productd.put("ProdId",i.prodId)
                productd.put("InwardDtlId",i.inwardDtlId)
                productd.put("Type","P")
                productd.put("Qty",i.refundQty)
                productd.put("Rate",i.rate)
                productd.put("TotalAmt",i.totalAmt)
                productd.put("TaxAmt",0)
                productd.put("SinglePc",JSONObject.NULL)
                ProductDetails.put(productd)
            }
        }catch (e:Exception)
        {
            // A JSONException while building rows is rethrown unchecked, so the click handler ends
            // with an exception instead of sending a partial body.
            throw  RuntimeException(e)
        }
        // The mode chosen in selectpayment pays back the whole returned amount.
        val OrderPaymentDtl=JSONArray()
        // Amount is the sum of refundQty times rate over every checked row, with a null on either
        // side counted as 0: rows of 2 × 50 and 1 × 30 give 130. With no mode chosen,
        // OrderPaymentDtl goes out as an empty array.
        for (payment in Paymentdetails) {
            OrderPaymentDtl.put(JSONObject().put("PaymentType", payment.modeId).put("PaymentStatus", "S")
                .put("Amount", globalSalesReturnProductDetails.sumOf { (it.refundQty ?: 0.0) * (it.rate ?: 0.0) }))
        }

        // Top-level body: the ids from preferences, the SalesId and OrderId recorded when the bill
        // was chosen, the user as CreatedBy and today's date as CreatedDate.
        val jsonobject=JSONObject()
        try {
            jsonobject.put("AppId",appId)
            jsonobject.put("CompId",compId)
            jsonobject.put("BranchId",branchId)
            jsonobject.put("SalesId",salesid)
            jsonobject.put("ProductDetails",ProductDetails)
            jsonobject.put("OrderId",orderid)
            jsonobject.put("CreatedBy",userId)
            jsonobject.put("CreatedDate",currentDate)
            jsonobject.put("OrderPaymentDtl",OrderPaymentDtl)

        }catch (e:Exception){
            RuntimeException(e)
        }
        Log.d("jsonobject", "postfunction: $jsonobject")
        // The body goes out as a JSON string. On success the server's response text is toasted and
        // the bill field, product area and payment area are reset, while the checked rows and
        // chosen mode stay in memory. Any other status shows nothing, and a transport failure is
        // only logged.
        APIClientNew.getapiClient().apiInterface.salesprodreturn(jsonobject.toString()).enqueue(object : Callback<CommonData> {
            override fun onResponse(call: Call<CommonData>, response: Response<CommonData>) {
                if (response.isSuccessful) {
                    Toast.makeText(this@salesproductreturnmain, response.body()?.response, Toast.LENGTH_SHORT).show()
                    allbillspinner.text.clear()
                    proddetails.visibility = View.GONE
                    paymentarea.visibility = View.GONE
                }
            }
            override fun onFailure(call: Call<CommonData>, t: Throwable) {
                Log.d("onfailure", "onFailure: " + t.message)
            }
        })
    }

    /**
     * Loads the payment options for the company, branch and app. It keeps the modes this screen
     * may refund into paymentmodedetail and the gateway and device option groups in the temp
     * lists. It runs once, from onCreate, and the response arrives asynchronously, so a payment
     * list built before it lands has no modes.
     */
    private fun getpaymentoption() {
        val responce = APIClientNew.getapiClient()
        val call = responce.apiInterface.GetPaymentOptionname(compId, branchId, appId)
        call.enqueue(object : Callback<PaymentOptionMain> {
            override fun onResponse(
                call: Call<PaymentOptionMain>,
                response: Response<PaymentOptionMain>
            ) {
                Log.d("paymentoptionresponse", "onResponse: ${response.raw()}")
                if (response.isSuccessful) {
                    paymentoptionlist.clear()
                    // The clear above empties the old list; this line then points the field at the
                    // response data, or at a new empty list when the body or its data is null.
                    paymentoptionlist = response.body()?.data ?: mutableListOf()
                    for (response in paymentoptionlist) {
                        for (paymentDetail in response.paymentDetails) {
                            val payment = paymentDetail.flowName
                            val activestatus = paymentDetail.activeStatus
                            // Only the Sales flow with status A is read, and this comparison is
                            // case-sensitive, while the mode checks below ignore case.
                            if (payment == "Sales" && activestatus == "A") {
                                for (detailes in paymentDetail.optionDetails) {
                                    val optionname = detailes.optionName
                                    val activeoptionname = detailes.activeStatus
                                    // The counter option supplies the refund modes: every active
                                    // one except Credit and Card, with UPI also left out unless
                                    // upicheckone is Y. For instance, active Cash, UPI and Card
                                    // with upicheckone empty leave just Cash.
                                    if (optionname.equals("Pay at the counter") && activeoptionname.equals(
                                            "A"
                                        )
                                    ) {
                                        for (modedetail in detailes.modeDetails) {
                                            if (modedetail.activeStatus.equals("A") && !modedetail.modeName.equals(
                                                    "Credit",
                                                    true
                                                ) && !modedetail.modeName.equals("Card", true)
                                            ) {
                                                Log.d(
                                                    "modedetailname",
                                                    "onResponse: ${modedetail.modeName}"
                                                )
                                                if (upicheckone.equals("Y",true)) {
                                                    paymentmodedetail.add(modedetail)
                                                } else {
                                                    if (!modedetail.modeName.equals(
                                                            "UPI",
                                                            true
                                                        )
                                                    ) {
                                                        paymentmodedetail.add(modedetail)
                                                    }
                                                }
                                            }
                                        }

                                    } else if (optionname.equals("Payment Gateway")) {
                                        // A gateway option is recorded only when the Payment
                                        // Gateway add-on name is present and paymentGatewayConfig
                                        // is Y. It is added once per qualifying mode, so an option
                                        // listing two active UPI modes is added twice.
                                        if (detailes.modeDetails != null && detailes.modeDetails.isNotEmpty()) {
                                            for (mode in detailes.modeDetails) {
                                                if (mode.activeStatus.equals(
                                                        "A",
                                                        true
                                                    ) && mode.modeName.equals("UPI", true)
                                                ) {
                                                    if (featureAddonNames.contains("Payment Gateway") && paymentGatewayConfig.equals("Y",true)) {
                                                        TempOptionDetails.add(detailes)
                                                        ConditionCheck.add(detailes)
                                                    }
                                                }
                                                // An active Card, CreditCard or DebitCard mode, in
                                                // any case, puts the option into the card group
                                                // under the same add-on and flag check; an option
                                                // offering both UPI and a card mode lands in both
                                                // groups.
                                                if (mode.activeStatus.equals("A", true)) {
                                                    if (mode.modeName.equals(
                                                            "Card",
                                                            true
                                                        ) || mode.modeName.equals(
                                                            "CreditCard",
                                                            true
                                                        ) || mode.modeName.equals(
                                                            "DebitCard",
                                                            true
                                                        )
                                                    ) {
                                                        if (featureAddonNames.contains("Payment Gateway") && paymentGatewayConfig.equals(
                                                                "Y",
                                                                true
                                                            )
                                                        ) {
                                                            TempOptionDetailscard.add(detailes)
                                                        }
                                                    }

                                                }
                                            }
                                        }
                                    } else if (optionname.equals("Payment Device")) {
                                        // Same rules as the gateway branch, gated on the Payment
                                        // Device add-on name and paymentDeviceAccess.
                                        if (detailes.modeDetails != null && detailes.modeDetails.isNotEmpty()) {
                                            for (mode in detailes.modeDetails) {
                                                if (mode.activeStatus.equals(
                                                        "A",
                                                        true
                                                    ) && mode.modeName.equals("UPI", true)
                                                ) {
                                                    if (featureAddonNames.contains("Payment Device") && paymentDeviceAccess.equals("Y",true)) {
                                                        TempOptionDetails.add(detailes)
                                                        ConditionCheck.add(detailes)
                                                    }
                                                }
                                                if (mode.activeStatus.equals("A", true)) {
                                                    if (mode.modeName.equals(
                                                            "Card",
                                                            true
                                                        ) || mode.modeName.equals(
                                                            "CreditCard",
                                                            true
                                                        ) || mode.modeName.equals(
                                                            "DebitCard",
                                                            true
                                                        )
                                                    ) {
                                                        if (featureAddonNames.contains("Payment Device") && paymentDeviceAccess.equals(
                                                                "Y",
                                                                true
                                                            )
                                                        ) {
                                                            TempOptionDetailscard.add(detailes)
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
                Log.d("response Onfailure", "onFailure: ${t.message}")
            }

        })
    }

    /**
     * Picks the mobile-search date range with two pickers, both opening on today. startDate is
     * stored as soon as the first date is picked; endDate and the field text change only when the
     * second is picked too, so cancelling the second picker leaves the field as it was but
     * startDate already changed.
     */
    private fun getinputoutputdata() {
        val calendar = Calendar.getInstance()
        val datePickerDialog = DatePickerDialog(
            this,
            { _, startYear, startMonth, startDay ->
                val startCalendar = Calendar.getInstance()
                // Calendar.set keeps the current time of day, which the yyyy-MM-dd format drops.
                startCalendar.set(startYear, startMonth, startDay)
                startDate = SimpleDateFormat(
                    "yyyy-MM-dd",
                    Locale.getDefault()
                ).format(startCalendar.time)
                // After selecting start date, open another DatePickerDialog for selecting end date
                val endDatePickerDialog = DatePickerDialog(
                    this,
                    { _, endYear, endMonth, endDay ->
                        val endCalendar = Calendar.getInstance()
                        endCalendar.set(endYear, endMonth, endDay)
                        endDate = SimpleDateFormat(
                            "yyyy-MM-dd",
                            Locale.getDefault()
                        ).format(endCalendar.time)
                        // Set selected date range to TextInputEditText
                        selectmobilbasdate.setText("$startDate - $endDate")
                    },
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH)
                )
                endDatePickerDialog.show()
            },
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        )
        datePickerDialog.show()
    }


    /**
     * Single-date picker for the Date search; it writes dd-MM-yyyy text that datebasedgetdata
     * parses back. The picker's month is zero-based, so a pick in the third month arrives as 2 and
     * becomes 03, and day 5 becomes 05.
     */
    private fun selectdatefunction() {
        // Initialize a Calendar instance
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        // Create a DatePickerDialog
        val datePickerDialog = DatePickerDialog(
            this,
            { _, selectedYear, selectedMonth, selectedDay ->
                // Format the selected date as DD-MM-YYYY
                val selectedDate =
                    "${selectedDay.toString().padStart(2, '0')}-${
                        (selectedMonth + 1).toString().padStart(2, '0')
                    }-$selectedYear"
                // Set the formatted date to the TextInputEditText
                selectenterdate.setText(selectedDate)
            }, year, month, day
        )
        // Show the DatePickerDialog
        datePickerDialog.show()
    }

    /**
     * Sets up the search-mode dropdown, starting in BillNo mode with only the bill number field
     * shown. Picking a mode shows that mode's fields, hides the rest and hides any loaded bill
     * details. The label is Search followed directly by the mode, such as SearchMobileNo.
     */
    private fun getselectitemspinner() {
        val adapter = ArrayAdapter(
            this,
            android.R.layout.simple_spinner_dropdown_item,
            staticListitems
        )
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        itemsearchspinner.setAdapter(adapter)
        itemsearchspinner.setText("BillNo", false)
        selectitems = "BillNo"
        searchtext.text = "Search" + selectitems
        enterbillno.visibility = View.VISIBLE
        datalayout.visibility = View.GONE
        mobilenolayout.visibility = View.GONE
        mobiledatalayout.visibility = View.GONE
        itemsearchspinner.setOnItemClickListener { adapterView, view, i, l ->
            selectitems = adapter.getItem(i).toString()
            proddetails.visibility=View.GONE
            Log.d("selectitems", "getselectitemspinner: $selectitems")
            searchtext.text = "Search" + selectitems
            // MobileNo mode shows both the number field and the date range row; Date mode shows
            // only the single date field.
            if (selectitems.equals("BillNo")) {
                enterbillno.visibility = View.VISIBLE
                datalayout.visibility = View.GONE
                mobilenolayout.visibility = View.GONE
                mobiledatalayout.visibility = View.GONE

            } else if (selectitems.equals("MobileNo")) {
                enterbillno.visibility = View.GONE
                datalayout.visibility = View.GONE
                mobilenolayout.visibility = View.VISIBLE
                mobiledatalayout.visibility = View.VISIBLE

            } else if (selectitems.equals("Date")) {
                enterbillno.visibility = View.GONE
                mobilenolayout.visibility = View.GONE
                mobiledatalayout.visibility = View.GONE
                datalayout.visibility = View.VISIBLE

            }

        }
    }

    /**
     * Looks a bill up by an order id built as O plus appId, then compId, branchId, userId and the
     * typed bill number, joined by dashes. With appId 1, compId 5, branchId 3, userId 7 and bill
     * 42 the id is O1-5-3-7-42.
     */
    private fun billnobaesdgetdata() {
        val appid: String = "O" + appId
        val billno = userbillno.text.toString()
        val orderId: String = appid + "-" + compId + "-" + branchId + "-" + userId + "-" + billno
        Log.d("OrderID", "${orderId}")
        val request = APIClientNew.getapiClient()
        val call = request.apiInterface.getbillnobasedata(orderId)
        call.enqueue(object : Callback<SalesprodreturndateMain> {
            override fun onResponse(
                call: Call<SalesprodreturndateMain>,
                response: Response<SalesprodreturndateMain>
            ) {
                Log.d("responceraw", "onResponse: ${response.raw()}")
                // A successful status with a null body throws at the !!. One or more results fill
                // the bill dropdown through setproductdetails; an empty list hides the product
                // area and toasts No Data. The mobile and date searches handle their responses the
                // same way.
                if (response.isSuccessful) {
                    datebasedoriginaldata.clear()
                    datebasedoriginaldata = response.body()!!.data
                    val dataszie = datebasedoriginaldata.size
                    if (dataszie >= 1) {
                        proddetails.visibility = View.VISIBLE
                        setproductdetails()
                    } else {
                        proddetails.visibility = View.GONE
                        Toast.makeText(this@salesproductreturnmain, "No Data", Toast.LENGTH_SHORT)
                            .show()
                    }
                }
            }

            override fun onFailure(call: Call<SalesprodreturndateMain>, t: Throwable) {
                Log.d("onfailue", "onFailure: ${t.message}")
            }

        })
    }

    /**
     * Searches by the typed mobile number, passed as the first argument, between startDate and
     * endDate, which getinputoutputdata must have set.
     */
    private fun mobilenobasedgetdata() {
        val OrderId = usermobileno.text.toString()
        val request = APIClientNew.getapiClient()
        val call = request.apiInterface.getmobilenobaseddata(
            OrderId, startDate, endDate, appId, compId,
            branchId
        )
        call.enqueue(object : Callback<SalesprodreturndateMain> {
            override fun onResponse(
                call: Call<SalesprodreturndateMain>,
                response: Response<SalesprodreturndateMain>
            ) {
                Log.d("responceraw", "onResponse: ${response.raw()}")
                if (response.isSuccessful) {
                    datebasedoriginaldata.clear()
                    datebasedoriginaldata = response.body()!!.data
                    val dataszie = datebasedoriginaldata.size
                    if (dataszie >= 1) {
                        proddetails.visibility = View.VISIBLE
                        setproductdetails()
                    } else {
                        proddetails.visibility = View.GONE
                        Toast.makeText(this@salesproductreturnmain, "No Data", Toast.LENGTH_SHORT)
                            .show()
                    }


                }
            }

            override fun onFailure(call: Call<SalesprodreturndateMain>, t: Throwable) {
                Log.d("onfailue", "onFailure: ${t.message}")
            }

        })
    }

    /**
     * Converts the picked dd-MM-yyyy text to yyyy-MM-dd before querying, so 05-03-<year> becomes
     * <year>-03-05. Text that does not match the input pattern makes parse throw a ParseException.
     */
    private fun datebasedgetdata() {
        val inputdate = selectenterdate.text.toString()
        val inputFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
        val outputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val date = inputFormat.parse(inputdate)
        val formattedDate = outputFormat.format(date!!)
        Log.d("FormattedDate", "${formattedDate}")
        val request = APIClientNew.getapiClient()
        val call = request.apiInterface.getdatebasedreturnprod(formattedDate, appId, compId, branchId)
        call.enqueue(object : Callback<SalesprodreturndateMain> {
            override fun onResponse(
                call: Call<SalesprodreturndateMain>,
                response: Response<SalesprodreturndateMain>
            ) {
                Log.d("responceraw", "onResponse: ${response.raw()}")
                if (response.isSuccessful) {
                    datebasedoriginaldata.clear()
                    datebasedoriginaldata = response.body()!!.data
                    val dataszie = datebasedoriginaldata.size
                    if (dataszie >= 1) {
                        proddetails.visibility = View.VISIBLE
                        setproductdetails()
                    } else {
                        proddetails.visibility = View.GONE
                        Toast.makeText(this@salesproductreturnmain, "No Data", Toast.LENGTH_SHORT)
                            .show()
                    }


                }
            }

            override fun onFailure(call: Call<SalesprodreturndateMain>, t: Throwable) {
                Log.d("onfailue", "onFailure: ${t.message}")
            }
        })
    }

    /**
     * Rebuilds the bill dropdown from the latest results. Each label keeps only the part of
     * orderId after the last dash plus the bill amount, so O1-5-3-7-42 with amount 250 reads Bill
     * No:42 - ₹Amount:250. Two bills with equal labels share one map key, so both list entries
     * resolve to the later bill.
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
        val adapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, spinnerlist)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        allbillspinner.setAdapter(adapter)
        // The dropdown returns only the label text, so the map recovers the bill record before its
        // products are loaded.
        allbillspinner.setOnItemClickListener { adapterView, view, i, l ->
            val selectedFormattedText: String = adapter.getItem(i) as String
            val selectedDetails = spinnerdertalMap[selectedFormattedText]
            if (selectedDetails != null) {
                val selectedOrderId = selectedDetails.orderId
                Log.d("orderid123555", "Selected Order ID: $selectedOrderId")
                getProductDetailsByOrderId(selectedOrderId)
            }

        }
    }

    /**
     * Takes the first result with this orderId, remembers its salesId and orderId for the return
     * request, and shows its products in a fresh adapter whose checked-rows callback feeds
     * checkeddatas. productDetails is asserted non-null with !!. Rows checked for an earlier bill
     * stay in globalSalesReturnProductDetails until the new adapter reports its own.
     */
    private fun getProductDetailsByOrderId(selectedOrderId: String) {
        val selectedDetails = datebasedoriginaldata.find { it.orderId == selectedOrderId }
        if (selectedDetails != null) {
            val productDetails = selectedDetails.productDetails
            salesid = selectedDetails.salesId
            orderid = selectedDetails.orderId
            salesprodreturnadapter = Salesprodreturnadapter(this, productDetails!!, listener = { checkedItems ->
                checkeddatas(checkedItems)
            })
            selectprodrecycle.setHasFixedSize(true)
            selectprodrecycle.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            selectprodrecycle.adapter = salesprodreturnadapter
            Log.d("ProductDetails123", "Details: ${selectedDetails.productDetails}")
            for (detail in selectedDetails.productDetails) {
                Log.d("proddetails", "getProductDetailsByOrderId: ${detail.prodName}~~${detail.orderId}")
            }
        } else {
            // Handle the case where no details are found
            Log.e("ProductDetails55", "No details found for orderId: $selectedOrderId")
        }
    }

    /**
     * Copies the checked rows into globalSalesReturnProductDetails and rebuilds the quantity list
     * from them; each quantity change there goes to quantitybasedprod. The global list holds the
     * same row objects the adapter gets, so any refundQty set on those objects is what
     * postfunction sends.
     */
    private fun checkeddatas(selectedItems: List<salesreturnProductDetail>) {
        globalSalesReturnProductDetails.clear()
        globalSalesReturnProductDetails.addAll(selectedItems)
        checkedretunprodadapter = Checkedretunprodadapter(this,selectedItems,listener = Checkedretunprodadapter.Itemclicklistener{ allDetails, refundQty ->
            quantitybasedprod(allDetails,refundQty)
        })
        checkedrecycler.setHasFixedSize(true)
        checkedrecycler.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        checkedrecycler.adapter = checkedretunprodadapter

    }

    /**
     * Shows the refund modes when the changed row's refundQty, read from the row object, is above
     * zero, and hides them otherwise. The decision looks at that row alone, and each show rebuilds
     * the payment list.
     */
    private fun quantitybasedprod(allDetails: salesreturnProductDetail, refundQty: Double) {
        Log.d("retunqty123", "quantitybasedprod: ${allDetails.prodName}~~${allDetails.refundQty}")
        if (allDetails.refundQty > 0) {
            paymentarea.visibility = View.VISIBLE
            paymentoptionfun()
        } else {
            paymentarea.visibility = View.GONE
        }

    }

    /**
     * Rebuilds the horizontal refund-mode list from paymentmodedetail; a tap with a non-null mode
     * calls selectpayment. Mode names are appended to modenamelist on every call.
     */
    private fun paymentoptionfun() {
        for (i in paymentmodedetail) {
            val moename = i.modeName
            modenamelist.add(moename)
        }
        returnprodpaymentadapt = Returnprodpaymentadapt(this, paymentmodedetail, listener = Returnprodpaymentadapt.Itemclicklistener {
            if (it != null) selectpayment(it)
        })
        paymentrecycler.setHasFixedSize(true)
        paymentrecycler.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        paymentrecycler.adapter = returnprodpaymentadapt

    }

    /**
     * Keeps only the latest tapped mode, which postfunction sends as the single payment entry.
     */
    private fun selectpayment(paymentModeDetail: PaymentModeDetail) {
        Paymentdetails.clear()
        Paymentdetails.addAll(listOf(paymentModeDetail))
        Log.d(
            "Paymentdetails",
            "selectpayment: ${Paymentdetails[0].modeName}~~${Paymentdetails[0].modeId}"
        )
    }

    /**
     * Reads the ids and names saved under CommonConstatnts.POZO_RETAIL; a missing int becomes 0
     * and a missing string becomes empty.
     */
    private fun getPrefAndIntent() {
        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL, MODE_PRIVATE)
        appId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0)
        userId = getAllGlobalValues.getInt(CommonConstatnts.USER_ID_GLOBAl, 0)
        compId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0)
        branchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0)
        Log.d("ALLDetails", "onCreate: $appId~$compId~$branchId")
        appNameGlobal =
            getAllGlobalValues.getString(CommonConstatnts.APP_NAME_GLOBAL, "") ?: ""
        compNameGlobal =
            getAllGlobalValues.getString(CommonConstatnts.CompName_GLOBAL, "") ?: ""
        branchNameGlobal =
            getAllGlobalValues.getString(CommonConstatnts.BranchName_GLOBAL, "") ?: ""
        Log.d(
            "ALLDetails",
            "onCreate: $appId~$compId~$branchId~$appNameGlobal~$compNameGlobal~$branchNameGlobal"
        )
    }

    /**
     * Binds every view field; it must run right after setContentView, since the lateinit views are
     * used from then on.
     */
    private fun initview() {
        itemsearchspinner = findViewById(R.id.itemsearchspinner)
        enterbillno = findViewById(R.id.enterbillno)
        datalayout = findViewById(R.id.datalayout)
        mobilenolayout = findViewById(R.id.mobilenolayout)
        mobiledatalayout = findViewById(R.id.mobiledatalayout)
        searchdata = findViewById(R.id.searchdata)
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
    }
}
