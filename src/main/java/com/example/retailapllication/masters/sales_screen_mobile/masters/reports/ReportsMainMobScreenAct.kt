/*
 * Shows branch sales reports for a chosen date range, fetched with Retrofit into two panels: a day
 * report of bill, tax, order and pre-order totals with per-order rows, and an item-wise or
 * category-wise breakdown. The range, the selected user id and the item/category switch are held
 * in fields, and each control that changes them re-runs the matching fetch. That fetch's callback
 * fills the views and the lists that printing later reads. getPrefAndIntent must run first,
 * because every request unwraps the stored ids with !!. Printing waits on a USB permission
 * broadcast, and a bottom sheet takes a 10-digit number for SMS or WhatsApp.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.reports

import android.Manifest
import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.database.Cursor
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.ContactsContract
import android.util.Log
import android.view.View
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dantsu.escposprinter.connection.usb.UsbConnection
import com.dantsu.escposprinter.connection.usb.UsbPrintersConnections
import com.example.retailapllication.R
import com.example.retailapllication.apiNew.APIClientCommonNew
import com.example.retailapllication.apiNew.APIClientNew
import com.example.retailapllication.async.AsyncEscPosPrint
import com.example.retailapllication.async.AsyncEscPosPrinter
import com.example.retailapllication.async.AsyncUsbEscPosPrint
import com.example.retailapllication.bean.AllDatawiserefortMain
import com.example.retailapllication.bean.AllDatewiserefordResponce
import com.example.retailapllication.bean.CategoryReportMainGet
import com.example.retailapllication.bean.CategoryReportResGet
import com.example.retailapllication.bean.DateWiseDataResMobScreen
import com.example.retailapllication.bean.DateWiseMainOrderDetailScreen
import com.example.retailapllication.bean.ItemWiseMainGet
import com.example.retailapllication.bean.ItemWiseMainRes
import com.example.retailapllication.bean.ReportsSpinnerMainGet
import com.example.retailapllication.bean.StaticDataClassImgName
import com.example.retailapllication.bean.alldatewiseOrderDetail
import com.example.retailapllication.bean.individualdateMail
import com.example.retailapllication.bean.individualdateResponce
import com.example.retailapllication.masters.sales_screen_mobile.DashboardScreenMobile
import com.example.retailapllication.utils.CommonConstatnts
import com.example.retailapllication.utils.Commonmethods
import com.example.retailapllication.utils.NetworkConnection
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.textfield.TextInputEditText
import com.google.zxing.integration.android.IntentIntegrator
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Implements ReportStaticAdapter.OnUtilitiesClickListener, so the horizontal tab strip built in
 * onCreate reports each tap to OnUtilitiesClick with the tapped tab's title.
 */
class ReportsMainMobScreenAct : AppCompatActivity(),ReportStaticAdapter.OnUtilitiesClickListener{

        /**
         * Empty-state view for the day report. Each day-report callback that touches it sets it
         * and recyclerViewDateWise to opposite visibility.
         */
        var noDataDataWise:LinearLayout? = null
        var noDataItemCatWise:LinearLayout? = null
        private lateinit var getAllGlobalValues: SharedPreferences
        var profileSession: SharedPreferences? = null
        var UserTypeName:String?=null
        var mobilenum:String?=null
        private lateinit var reportListRecyclerView:RecyclerView
        private lateinit var dateWiseReportLL:LinearLayout
        private lateinit var itemWiseReportLL:LinearLayout
        private lateinit var selectFromandTodate: TextInputEditText
        private lateinit var userName: AutoCompleteTextView
        private lateinit var recyclerViewDateWise:RecyclerView
        private lateinit var recyclerViewItemWise:RecyclerView
        private lateinit var datePrint:TextView
        private lateinit var totalOrders:TextView
        private lateinit var totalPreorder:TextView
        private lateinit var preOrderLL:LinearLayout
        private lateinit var totalBill:TextView
        private lateinit var totalAmount:TextView
        private lateinit var netAmount:TextView
        private lateinit var netAmountIC:TextView
        private lateinit var totalBillIC:TextView
        private lateinit var itmCatHeadername:TextView
        private lateinit var totalAmountIC:TextView
        private lateinit var extraAmountIC:TextView
        private lateinit var extraAmountICLL:LinearLayout
        /**
         * Checked means category-wise and unchecked means item-wise. Its listener in onCreate
         * keeps SwitchVariable, the header text and the label in step with that state.
         */
        private lateinit var switchSalesReport: Switch
        // Variables for shared preferences and global values
        private var compId: Int? = null
        private var branchId: Int? = null
        private var appId: Int? = null
        private  var UserId : Int? = null
        private var appNameGlobal: String = ""
        private var compNameGlobal: String = ""
        private var branchNameGlobal: String = ""
        /**
         * Held as dd.MM.yyyy text, the format shown on screen and the one formatDate expects. Each
         * fetch converts it to yyyy-MM-dd before sending.
         */
        private var selectedFromDate: String = ""
        private var selectedToDate: String = ""
        private lateinit var printBtnLL:LinearLayout
        private var dateWiseOrderDetail: MutableList<DateWiseMainOrderDetailScreen> = mutableListOf()
        private var tempData: MutableList<ItemWiseMainRes>? = null
        var bluetoothvalue: Boolean = false
        /**
         * Set once in onCreate from the printer probe. The print button, printMethod and
         * printMethodItem all read it before trying to print.
         */
        var usbvalue: Boolean = false
        var receiver: BroadcastReceiver? = null
        private var OriginalData: MutableList<DateWiseDataResMobScreen> = mutableListOf()
        private var OriginalDataC: MutableList<CategoryReportResGet> = mutableListOf()
        /**
         * Rows from the last item-wise response. A null data list from the server becomes an empty
         * list here.
         */
        private var OriginalDataI: MutableList<ItemWiseMainRes> = mutableListOf()
        /**
         * itemWiseData and itemWiseDataC are passed to getAsyncEscPosPrinterItemWise along with
         * SwitchVariable. The item printout therefore reflects what the last item and category
         * fetches left in them.
         */
        private var itemWiseData: MutableList<ItemWiseMainRes> = mutableListOf()
        private var itemWiseDataC: MutableList<CategoryReportResGet> = mutableListOf()
        private var tempDataC: MutableList<CategoryReportResGet>? = null
        private var userNameList:MutableList<String> = mutableListOf()
        private var userIdList:MutableList<Int> = mutableListOf()
        /**
         * Rebuilt on every print attempt, replacing the previous receiver object. onDestroy
         * unregisters whichever one is current.
         */
        private var usbReceiver: BroadcastReceiver? = null
        private lateinit var cancelBill_SB: LinearLayout
        private lateinit var send_SMS_SB: LinearLayout
        private lateinit var shareTxt_SB: TextView
        private var bottomSheetViewShareBill: View? = null
        private lateinit var BSDShareBill: BottomSheetDialog
        private lateinit var phoneNumber_SB: EditText
        private lateinit var addCustomerFromContacts_SB: LinearLayout
        private lateinit var shareToSMS:LinearLayout
        private lateinit var shareToWhatsApp:LinearLayout
        private lateinit var closeBT:LinearLayout
        private lateinit var radioall:RadioButton
        private lateinit var radioindividual:RadioButton
        private lateinit var overalltax:LinearLayout
        private lateinit var overallpreorder:LinearLayout
        private lateinit var overallBill:LinearLayout
        var BranchName_GLOBAL: String? = null
        var CompName_GLOBAL: String? = null
        var overalltmtamt: Int = 0

        private lateinit var preordertextIC:TextView
        /**
         * "I" for item-wise and "C" for category-wise. Every path that refreshes the breakdown
         * branches on it, and it is passed to the list adapter and to the item printout.
         */
        var SwitchVariable:String="I"

        /**
         * Starts at 0, which the user list maps to "All Users". Each entry picked from the
         * dropdown replaces it, and it is sent with every report request.
         */
        private var userModeID: Int=0

        /**
         * Set by handleShareAction to "SMS" or "WhatsApp". showBottomSheetShareBill branches on
         * this text.
         */
        private var userShareType:String= ""

        /**
         * Starts empty. handleShareAction only sends a message directly when this is non-empty.
         */
        var CustomerMobNum:String?=""

        private val CONTACT_PERMISSION_REQUEST = 1001
        /**
         * Passed to startActivityForResult in pickContact. CONTACT_PERMISSION_REQUEST is the code
         * used for the contacts permission request.
         */
        private val CONTACT_PICK_REQUEST = 1002
        /**
         * The "all" day report results and their order rows. The individual pair below is kept
         * separately, so the day printout can pick one pair by the radio state.
         */
        private var AllOriginalData: MutableList<AllDatewiserefordResponce> = mutableListOf()
        private var AlldateWiseOrderDetail: MutableList<alldatewiseOrderDetail> = mutableListOf()
        private var individualOriginalData: MutableList<individualdateResponce> = mutableListOf()
        private var individualdateWiseOrderDetail: MutableList<alldatewiseOrderDetail> = mutableListOf()


    @SuppressLint("MissingInflatedId")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        setContentView(R.layout.activity_reports_main_mob_screen)

        // Must come first. It assigns the lateinit getAllGlobalValues read just below, and the ids
        // that each request unwraps.
        getPrefAndIntent()

        profileSession =
            getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE)

        UserTypeName = getAllGlobalValues.getString(CommonConstatnts.USER_TYPE, "")
        // The default is the literal text "null", so the comparison below detects a missing key.
        // UserTypeName defaults to "" instead, so it only fails that check if "null" was actually
        // stored.
        mobilenum=profileSession!!.getString(CommonConstatnts.MOBILE_NUMBER_GLOBAL, "null")

        Log.d("MyApplicationPref", "onResponse: ${CommonConstatnts.LOG_OUT_DEVICE} UserName ${UserTypeName} UserId ${UserId}")
        val preferences =
            this@ReportsMainMobScreenAct.getSharedPreferences(CommonConstatnts.POZO_RETAIL,
                Context.MODE_PRIVATE)
        val  logOutSessionID = preferences.getString(CommonConstatnts.LOG_OUT_SESSION_ID, null)
        // The session check runs only when a mobile number and a logout session id are both stored
        // and the user type text is not "null".
        if (mobilenum != "null"&&UserTypeName != "null"&&logOutSessionID!=null) {
            Log.d("logOutSessionID", "Retrieved logOutSessionID My Applications : $logOutSessionID~ mobile num: $mobilenum User Type Name :$UserTypeName")
            Commonmethods.getUserSessionIdYesOrNo(UserId,logOutSessionID,this@ReportsMainMobScreenAct)
        }else{
            Log.d("logOutSessionID", "No log Out SessionID found in preferences")
        }
        // These lookups follow setContentView and precede every fetch, because the callbacks write
        // to these lateinit views.
        selectFromandTodate = findViewById(R.id.selectFromandTodate)
        userName = findViewById(R.id.userName)
        recyclerViewDateWise = findViewById(R.id.recyclerViewDateWise)
        recyclerViewItemWise = findViewById(R.id.recyclerViewItemWise)
        noDataDataWise=findViewById(R.id.noDataDataWise)
        noDataItemCatWise=findViewById(R.id.noDataItemCatWise)
        datePrint=findViewById(R.id.datePrint)
        totalOrders=findViewById(R.id.totalOrders)
        totalPreorder=findViewById(R.id.totalPreorder)
        preOrderLL=findViewById(R.id.preOrderLL)
        totalBill=findViewById(R.id.totalBill)
        totalAmount=findViewById(R.id.totalAmount)
        netAmount=findViewById(R.id.netAmount)
        itmCatHeadername=findViewById(R.id.itmCatHeadername)
        reportListRecyclerView=findViewById(R.id.reportListRecyclerView)
        dateWiseReportLL=findViewById(R.id.dateWiseReportLL)
        itemWiseReportLL=findViewById(R.id.itemWiseReportLL)
        switchSalesReport=findViewById(R.id.switchSalesReport)
        totalBillIC=findViewById(R.id.totalBillIC)
        totalAmountIC=findViewById(R.id.totalAmountIC)
        netAmountIC=findViewById(R.id.netAmountIC)
        extraAmountIC=findViewById(R.id.extraAmountIC)
        extraAmountICLL=findViewById(R.id.extraAmountICLL)
        printBtnLL=findViewById(R.id.printBtnLL)
        shareToSMS=findViewById(R.id.shareToSMS)
        shareToWhatsApp=findViewById(R.id.shareToWhatsApp)
        closeBT=findViewById(R.id.closeBT)
        preordertextIC=findViewById(R.id.preordertextIC)
        overallpreorder=findViewById(R.id.overallpreorder)
        overalltax=findViewById(R.id.overalltax)
        overallBill=findViewById(R.id.overallBill)
        radioall=findViewById(R.id.radioall)
        radioindividual=findViewById(R.id.radioindividual)
        // Opens the dashboard with a slide animation. This activity is not finished here, so it
        // stays on the back stack.
        closeBT.setOnClickListener{
            val intent = Intent(this@ReportsMainMobScreenAct, DashboardScreenMobile::class.java)
            startActivity(intent)
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }



        // The tab titles come from getStaticKotNames, and this activity is passed as the click
        // listener.
        val kotStaticAdapter = ReportStaticAdapter(
            this@ReportsMainMobScreenAct,
            getStaticKotNames(),
            this
        )
        reportListRecyclerView.layoutManager =
            LinearLayoutManager(this@ReportsMainMobScreenAct, LinearLayoutManager.HORIZONTAL, false)
        reportListRecyclerView.adapter = kotStaticAdapter

        selectFromandTodate.setOnClickListener{
            showDateRangePicker()
        }
        // The start-up range is formatted in the device's default time zone. Ranges from the
        // picker are formatted in UTC instead.
        val dateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())

        // Both ends of the range start at today
        val calendar = Calendar.getInstance()

        selectedFromDate = dateFormat.format(calendar.time)  // Formatted "from" date

        selectedToDate = dateFormat.format(calendar.time)  // Formatted "to" date

        selectFromandTodate.setText("$selectedFromDate - $selectedToDate")
        datePrint.setText("$selectedFromDate - $selectedToDate")
        // The user list loads asynchronously. The Day Report fetch in the next step therefore goes
        // out with userModeID 0, before any user can be picked.
        getReportLogin()

        // Runs the same path as tapping the first tab, so the day panel is visible and loading as
        // soon as the screen opens.
        OnUtilitiesClick("Day Report")


        // Each toggle resets overalltmtamt and refetches the breakdown for the current range and
        // user. The header and label change to match the new mode.
        switchSalesReport.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {

                SwitchVariable="C"
                itmCatHeadername.text="Category Name"
                switchSalesReport.text   =   "Category Wise Sales Report"
                overalltmtamt=0
                getCatWiseReport()
            } else {
                SwitchVariable="I"
                itmCatHeadername.text="Item Name"
                overalltmtamt=0
                switchSalesReport.text   =   "Item Wise Sales Report"
                getItemWisereport()
            }
        }

        // The printer is looked for once, at start-up, as on the other report screens.
        usbvalue = try {
            // True only when a connected printer is found and the USB service exists. Any
            // exception thrown while probing counts as no printer.
            UsbPrintersConnections.selectFirstConnected(this) != null && getSystemService(Context.USB_SERVICE) != null
        } catch (e: Exception) {
            false
        }

        // Which printout runs depends on which panel is visible. Before printing, a zero net
        // amount gives a no-data toast and a missing printer gives a connect prompt.
        printBtnLL.setOnClickListener{
            when {
                dateWiseReportLL.visibility == View.VISIBLE -> {
                    // Keep only digits and dots before parsing
                    val netAmountText = netAmount.text.toString()
                    // Worked example: "₹ 1200.0" becomes "1200.0", which parses to 1200.0 and goes
                    // on to print. "₹ 0" becomes "0", which parses to 0.0 and shows the No Data
                    // toast. An all-symbol text leaves an empty string, which also counts as 0.0.
                    val netAmountValue = netAmountText.replace("[^\\d.]".toRegex(), "").let { if (it.isNotEmpty()) it.toDouble() else 0.0 }
                    if (netAmountValue == 0.0) {
                        Toast.makeText(this@ReportsMainMobScreenAct,"No Data Found",Toast.LENGTH_SHORT).show()
                    } else if (!usbvalue) {
                        Toast.makeText(this@ReportsMainMobScreenAct,"Please Connect Printer!!!",Toast.LENGTH_SHORT).show()
                    } else {
                        printMethod()
                    }
                }
                itemWiseReportLL.visibility == View.VISIBLE -> {
                    // Keep only digits and dots before parsing
                    val netAmountText = netAmount.text.toString()
                    val netAmountValue = netAmountText.replace("[^\\d.]".toRegex(), "").let { if (it.isNotEmpty()) it.toDouble() else 0.0 }
                    if (netAmountValue == 0.0) {
                        Toast.makeText(this@ReportsMainMobScreenAct,"No Data Found",Toast.LENGTH_SHORT).show()
                    } else if (!usbvalue) {
                        Toast.makeText(this@ReportsMainMobScreenAct,"Please Connect Printer!!!",Toast.LENGTH_SHORT).show()
                    } else {
                        printMethodItem()
                    }
                }
            }
        }
            // Must run before either share button is tapped. showBottomSheetShareBill uses the
            // lateinit BSDShareBill and the sheet views that this call assigns.
            setupBottomShareBill()
        // Both share buttons go through handleShareAction, which opens the number sheet in the
        // chosen mode.
        shareToSMS.setOnClickListener {
            handleShareAction("SMS")
        }

        shareToWhatsApp.setOnClickListener {
            handleShareAction("WhatsApp")
        }

    }


    /**
     * The list order is the tab order. The titles are matched literally in OnUtilitiesClick, so
     * renaming one here needs the same change there.
     */
    private fun getStaticKotNames(): List<StaticDataClassImgName> {
        return listOf(
            StaticDataClassImgName("Day Report",R.drawable.reporrt_date_wise),
            StaticDataClassImgName("Item Report",R.drawable.reporrt_item_wise),
            StaticDataClassImgName("E-Way Bill",R.drawable.reporrt_date_wise)
        )
    }

    /**
     * The picker returns UTC midnight millis for each end. They are formatted in UTC into
     * dd.MM.yyyy, and then every report that depends on the range is reloaded.
     */
    private fun showDateRangePicker() {
        // Initialize a MaterialDatePicker with date range picker builder
        val datePicker = MaterialDatePicker.Builder.dateRangePicker()
            .setTitleText("Select Date Range")
            .build()

        // Date format that we want to display
        val dateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
        dateFormat.timeZone = TimeZone.getTimeZone("UTC")

        datePicker.addOnPositiveButtonClickListener { selection ->
            // The selection is a Pair<Long, Long> with the first being the start date and the second being the end date
            val startDate = selection.first
            val endDate = selection.second

            // Both ends of the selection must be present; otherwise nothing is updated or fetched.
            if (startDate != null && endDate != null) {
                selectedFromDate= dateFormat.format(Date(startDate))
                selectedToDate= dateFormat.format(Date(endDate))

                // Display selected date range in the EditText
                selectFromandTodate.setText("$selectedFromDate - $selectedToDate")
                datePrint.setText("$selectedFromDate - $selectedToDate")
                // The day report is fetched in the mode of whichever radio is checked. With
                // neither checked, no day fetch happens.
                if(radioall.isChecked){
                    getalldatedatas(selectedFromDate,selectedToDate)

                }
                if(radioindividual.isChecked){
                    getallindividualdatas(selectedFromDate,selectedToDate)
                }
                // Replaces any earlier listener on this radio. OnUtilitiesClick and the user
                // dropdown attach the same listeners, and each lambda reads the range fields at
                // click time, so it always uses the range that is current then.
                radioall.setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) {
                        getalldatedatas(selectedFromDate,selectedToDate)
                    } else {
                        Log.d("RadioButton", "radioall is unchecked")
                    }
                }
                radioindividual.setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) {
                        getallindividualdatas(selectedFromDate,selectedToDate)
                    } else {
                        Log.d("RadioButton", "radioall is unchecked")
                    }
                }
                // The breakdown is refreshed whether or not its panel is visible. The item tab
                // then already holds data for the new range when opened.
                if(SwitchVariable=="C"){
                    SwitchVariable="C"
                    itmCatHeadername.text="Category Name"
                    switchSalesReport.text   =   "Category Wise Sales Report"
                    overalltmtamt=0
                    getCatWiseReport()
                }else{
                    SwitchVariable="I"
                    itmCatHeadername.text="Item Name"
                    overalltmtamt=0
                    switchSalesReport.text   =   "Item Wise Sales Report"
                    getItemWisereport()
                }

            }
        }

        // Show the picker
        datePicker.show(supportFragmentManager, "DATE_PICKER")
    }
    /**
     * Fetches the day report in the mode sent as "A", for the current range and user. Only the
     * first element of the returned list is read: its totals fill the summary views, and its
     * orderDetails feed the recycler and the day printout. No loader is shown for this call.
     */
    private fun getalldatedatas(
        selectedFromDate: String,
        selectedToDate: String
    ) {
        // Cleared before the request and replaced as a whole when the response arrives.
        AllOriginalData.clear()

        var fromDateValue = selectedFromDate
        var toDateValue = selectedToDate
        // Converts the dd.MM.yyyy display text to yyyy-MM-dd. If parsing fails, the original text
        // is sent unchanged.
        val fromdate = formatDate(fromDateValue, "dd.MM.yyyy", "yyyy-MM-dd")
        val todate = formatDate(toDateValue, "dd.MM.yyyy", "yyyy-MM-dd")
        val request = APIClientNew.getapiClient()
        val apinterface = request.getapiInterface()
        // The !! unwraps cannot throw once getPrefAndIntent has run. getInt never returns null; a
        // missing id is stored as 0.
        val call: Call<AllDatawiserefortMain> = apinterface.getalldatewisedatas(compId!!, branchId!!,appId!!,fromdate,todate, userModeID,"A")
        call.enqueue(object : Callback<AllDatawiserefortMain> {
            @RequiresApi(Build.VERSION_CODES.O)
            @SuppressLint("DefaultLocale")
            override fun onResponse(call: Call<AllDatawiserefortMain>, response: Response<AllDatawiserefortMain>) {
                if (response.isSuccessful) {
                    if (response.isSuccessful) {
                        // Extract the data list safely
                        AllOriginalData = response.body()?.data as? MutableList<AllDatewiserefordResponce> ?: mutableListOf()

                        if (AllOriginalData.isNotEmpty()) {
                            // Access the first element
                            val firstElement = AllOriginalData[0]
                            AlldateWiseOrderDetail.clear()
                            // The rows are copied into the field list, so the adapter and
                            // printMethod work from the same rows. A null orderDetails becomes no
                            // rows.
                            AlldateWiseOrderDetail.addAll(firstElement.orderDetails ?: emptyList())
                            Log.d("AlldateWiseOrderDetail", "onResponse: "+ AlldateWiseOrderDetail.size)
                            Log.d("firstorderDetails", "onResponse: "+ firstElement.orderDetails)
                            // Set data to UI

                            if(!firstElement.orderDetails.isNullOrEmpty()){

                                noDataDataWise!!.visibility = View.GONE
                                recyclerViewDateWise.visibility = View.VISIBLE

                                    totalAmount.text = firstElement.taxAmount?.toString() ?: "0"

                                totalOrders.text = firstElement.orders?.toString() ?: "0"

                                totalBill.text = firstElement.totalBillAmount?.toString() ?: "0"

                                // This text is provisional. The pre-order check below always
                                // overwrites netAmount with a value built from Double arithmetic.
                                netAmount.text = if (firstElement.totalNetAmount != null) {
                                    "₹ " + firstElement.totalNetAmount.toString()
                                } else "₹ 0"
                                           // Worked example: with totalNetAmount 1000 and
                                           // preOrderNetAmount 200, the pre-order row is shown and
                                           // the net reads "₹ 1200.0". With pre-order 0 or null,
                                           // the row is hidden and the net reads "₹ 1000.0".
                                           val preOrderAmount = firstElement.preOrderNetAmount ?: 0.0
                            if (preOrderAmount > 0) {
                                preOrderLL.visibility=View.VISIBLE
                                //preorder
                                totalPreorder.text = " " + preOrderAmount

                                // Net Amount Calculation
                                val remainingNetAmount = (firstElement.totalNetAmount?.toDouble() ?: 0.0) + preOrderAmount
                                netAmount.text = "₹ " + remainingNetAmount
                            }else{
                                preOrderLL.visibility=View.GONE

                                val remainingNetAmount = (firstElement.totalNetAmount?.toDouble() ?: 0.0)
                                netAmount.text = "₹ " + remainingNetAmount
                            }


                                // A new adapter is built on every response. The fixed-size flag
                                // and layout manager are set again each time as well.
                                val adapter = DateWiseAdapterMobScreen(AlldateWiseOrderDetail)
                                recyclerViewDateWise.setHasFixedSize(true)
                                recyclerViewDateWise.layoutManager = LinearLayoutManager(this@ReportsMainMobScreenAct)
                                recyclerViewDateWise.adapter = adapter
                            }else{
                                AllOriginalData.clear()
                                noDataDataWise!!.visibility = View.VISIBLE
                                recyclerViewDateWise.visibility = View.GONE

                                    totalAmount.text = firstElement.taxAmount?.toString() ?: "0"

                                netAmount.text = if (firstElement.totalNetAmount != null) {
                                    "₹ " + firstElement.totalNetAmount.toString()
                                } else "₹ 0"
                                totalOrders.text = firstElement.orders?.toString() ?: "0"

                                totalBill.text = firstElement.totalBillAmount?.toString() ?: "0"
                                
                                val preOrderAmount = firstElement.preOrderNetAmount ?: 0.0
                                if (preOrderAmount > 0) {
                                    preOrderLL.visibility=View.VISIBLE
                                    //preorder
                                    totalPreorder.text = " " + preOrderAmount

                                    // Net Amount Calculation
                                    val remainingNetAmount = (firstElement.totalNetAmount?.toDouble() ?: 0.0) + preOrderAmount
                                    netAmount.text = "₹ " + remainingNetAmount
                                }else{
                                    preOrderLL.visibility=View.GONE

                                    val remainingNetAmount = (firstElement.totalNetAmount?.toDouble() ?: 0.0)
                                    netAmount.text = "₹ " + remainingNetAmount
                                }
                            }



                        } else {
                            // Empty data resets every total to zero, hides the pre-order row and
                            // shows the empty state.
                            Log.d("No Data", "OriginalData is empty")
                            AllOriginalData.clear()
                            noDataDataWise!!.visibility = View.VISIBLE
                            recyclerViewDateWise.visibility = View.GONE
                            totalAmount.text = "0"
                            netAmount.text = "₹ 0"
                            totalOrders.text = "0"
                            totalBill.text = "0"
                            totalPreorder.text = "0"
                            preOrderLL.visibility=View.GONE
                        }
                    } else {
                        Log.e("API Error", "Response not successful: ${response.message()}")
                        Toast.makeText(this@ReportsMainMobScreenAct, "Something went wrong", Toast.LENGTH_SHORT).show()
                        AllOriginalData.clear()
                        noDataDataWise!!.visibility=View.VISIBLE
                        recyclerViewDateWise.visibility=View.GONE
                        totalAmount.text = "0"
                        netAmount.text = "₹ 0"
                        totalOrders.text = "0"
                        totalBill.text = "0"
                    }

                }
            }

            // Only logs the failure. Totals and rows from any earlier fetch stay on screen.
            override fun onFailure(call: Call<AllDatawiserefortMain>, t: Throwable) {
                Log.d("onFailuremsg", "onFailure: ${t.message}")
            }
        })
    }

    /**
     * Follows the same flow as getalldatedatas, but sends "I" and uses the individualdateMail
     * types and individulDateWiseAdapterMobScreen. Its results go into the individual lists, so
     * the day printout can choose between the two modes.
     */
    private fun getallindividualdatas(
        selectedFromDate: String,
        selectedToDate: String
    ) {
        individualOriginalData.clear()

        var fromDateValue = selectedFromDate
        var toDateValue = selectedToDate
        val fromdate = formatDate(fromDateValue, "dd.MM.yyyy", "yyyy-MM-dd")
        val todate = formatDate(toDateValue, "dd.MM.yyyy", "yyyy-MM-dd")
        val request = APIClientNew.getapiClient()
        val apinterface = request.getapiInterface()
        // Apart from the mode text and the response type, this request matches the one in
        // getalldatedatas.
        val call: Call<individualdateMail> = apinterface.getindivudualdatewisedatas(compId!!, branchId!!,appId!!,fromdate,todate, userModeID,"I")
        call.enqueue(object : Callback<individualdateMail> {
            @RequiresApi(Build.VERSION_CODES.O)
            @SuppressLint("DefaultLocale")
            override fun onResponse(call: Call<individualdateMail>, response: Response<individualdateMail>) {
                if (response.isSuccessful) {
                    if (response.isSuccessful) {
                        // Extract the data list safely
                        individualOriginalData = response.body()?.data as? MutableList<individualdateResponce> ?: mutableListOf()

                        if (individualOriginalData.isNotEmpty()) {
                            // Access the first element
                            val firstElement = individualOriginalData[0]
                            individualdateWiseOrderDetail.clear()
                            // These rows back both the recycler adapter below and printMethod
                            // whenever radioindividual is checked.
                            individualdateWiseOrderDetail.addAll(firstElement.orderDetails ?: emptyList())
                            Log.d("AlldateWiseOrderDetail", "onResponse: "+ AlldateWiseOrderDetail.size)
                            Log.d("firstorderDetails", "onResponse: "+ firstElement.orderDetails)
                            // Set data to UI

                            if(!firstElement.orderDetails.isNullOrEmpty()){

                                noDataDataWise!!.visibility = View.GONE
                                recyclerViewDateWise.visibility = View.VISIBLE
                                totalAmount.text = firstElement.taxAmount?.toString() ?: "0"

                                totalOrders.text = firstElement.orders?.toString() ?: "0"

                                totalBill.text = firstElement.totalBillAmount?.toString() ?: "0"

                                netAmount.text = if (firstElement.totalNetAmount != null) {
                                    "₹ " + firstElement.totalNetAmount.toString()
                                } else "₹ 0"

                                // Same arithmetic as the all-mode report: with pre-order 200 on a
                                // net of 1000, the net shown is "₹ 1200.0".
                                val preOrderAmount = firstElement.preOrderNetAmount ?: 0.0
                                if (preOrderAmount > 0) {
                                    preOrderLL.visibility=View.VISIBLE
                                    //preorder
                                    totalPreorder.text = " " + preOrderAmount

                                    // Net Amount Calculation
                                    val remainingNetAmount = (firstElement.totalNetAmount?.toDouble() ?: 0.0) + preOrderAmount
                                    netAmount.text = "₹ " + remainingNetAmount
                                }else{
                                    preOrderLL.visibility=View.GONE

                                    val remainingNetAmount = (firstElement.totalNetAmount?.toDouble() ?: 0.0)
                                    netAmount.text = "₹ " + remainingNetAmount
                                }


                                // The adapter class differs from the one used in all mode, while
                                // the target recycler is the same.
                                val individualadapter = individulDateWiseAdapterMobScreen(individualdateWiseOrderDetail)
                                recyclerViewDateWise.setHasFixedSize(true)
                                recyclerViewDateWise.layoutManager = LinearLayoutManager(this@ReportsMainMobScreenAct)
                                recyclerViewDateWise.adapter = individualadapter
                            }else{
                                individualOriginalData.clear()
                                noDataDataWise!!.visibility = View.VISIBLE
                                recyclerViewDateWise.visibility = View.GONE

                                    totalAmount.text = firstElement.taxAmount?.toString() ?: "0"

                                netAmount.text = if (firstElement.totalNetAmount != null) {
                                    "₹ " + firstElement.totalNetAmount.toString()
                                } else "₹ 0"
                                totalOrders.text = firstElement.orders?.toString() ?: "0"

                                totalBill.text = firstElement.totalBillAmount?.toString() ?: "0"

                                val preOrderAmount = firstElement.preOrderNetAmount ?: 0.0
                                if (preOrderAmount > 0) {
                                    preOrderLL.visibility=View.VISIBLE
                                    //preorder
                                    totalPreorder.text = " " + preOrderAmount

                                    // Net Amount Calculation
                                    val remainingNetAmount = (firstElement.totalNetAmount?.toDouble() ?: 0.0) + preOrderAmount
                                    netAmount.text = "₹ " + remainingNetAmount
                                }else{
                                    preOrderLL.visibility=View.GONE

                                    val remainingNetAmount = (firstElement.totalNetAmount?.toDouble() ?: 0.0)
                                    netAmount.text = "₹ " + remainingNetAmount
                                }
                            }



                        } else {
                            // An empty list zeroes the totals, hides the pre-order row and shows
                            // the empty state, as in all mode.
                            Log.d("No Data", "OriginalData is empty")
                            individualOriginalData.clear()
                            noDataDataWise!!.visibility = View.VISIBLE
                            recyclerViewDateWise.visibility = View.GONE
                            totalAmount.text = "0"
                            netAmount.text = "₹ 0"
                            totalOrders.text = "0"
                            totalBill.text = "0"
                            totalPreorder.text = "0"
                            preOrderLL.visibility=View.GONE
                        }
                    } else {
                        Log.e("API Error", "Response not successful: ${response.message()}")
                        Toast.makeText(this@ReportsMainMobScreenAct, "Something went wrong", Toast.LENGTH_SHORT).show()
                        individualOriginalData.clear()
                        noDataDataWise!!.visibility=View.VISIBLE
                        recyclerViewDateWise.visibility=View.GONE
                        totalAmount.text = "0"
                        netAmount.text = "₹ 0"
                        totalOrders.text = "0"
                        totalBill.text = "0"
                    }

                }
            }

            // Logs only, leaving the previous report on screen.
            override fun onFailure(call: Call<individualdateMail>, t: Throwable) {
                Log.d("onFailuremsg", "onFailure: ${t.message}")
            }
        })
    }
    /**
     * Loads the branch's user list with the fixed code "AE", through APIClientCommonNew rather
     * than the client the report calls use. A loader is shown, and both callbacks dismiss it
     * through NetworkConnection.progressDialog.
     */
    private fun getReportLogin() {
        NetworkConnection.showLoader(this)
            val request = APIClientCommonNew.getapiClient()
            val apinterface = request.getapiInterface()
            val call: Call<ReportsSpinnerMainGet> = apinterface.getReportLogin(branchId!!,"AE")
            call.enqueue(object : Callback<ReportsSpinnerMainGet> {
                override fun onResponse(call: Call<ReportsSpinnerMainGet>, response: Response<ReportsSpinnerMainGet>) {
                    NetworkConnection.progressDialog.dismiss()
                    if (response.isSuccessful) {
                        // If the body or its data is null, the lists and dropdown are left as they
                        // were and no error is shown.
                        response.body()?.data?.let { dataList ->
                            userNameList.clear()
                            userIdList.clear()
                            // Add "All Users" option manually
                            userNameList.add("All Users")
                            // The two lists are kept index-aligned: position 0 is "All Users" with
                            // id 0, and each active user adds one entry to each list. The item
                            // click relies on this to map the picked name's index to a user id.
                            userIdList.add(0)  // 0 selects all users
                            for (item in dataList) {
                                // Only rows whose activeStatus equals "A", ignoring case, are
                                // offered; "a" passes too.
                                if (item.activeStatus.equals("A", ignoreCase = true)) {
                                    userNameList.add(item.userName)
                                    userIdList.add(item.userId)
                                }
                            }
                            // The adapter wraps userNameList itself, so the names it hands back
                            // are the same String objects stored in that list.
                            val adapter = ArrayAdapter(
                                this@ReportsMainMobScreenAct,
                                android.R.layout.simple_dropdown_item_1line,
                                userNameList
                            )
                            userName.setAdapter(adapter)
                            userName.setOnItemClickListener { parent, view, position, id ->
                                val selectedName = parent.getItemAtPosition(position)
                                // The lookup compares by reference (===). Two users with the same
                                // display name therefore still resolve to their own ids. For
                                // example, picking the third name in the unfiltered list yields
                                // userIdList[2].
                                userModeID = userIdList[userNameList.indexOfFirst { it === selectedName }]
                                Log.d("UserModeID", "Selected User ID: $userModeID")
                                // A new user triggers a day fetch for whichever radio is checked,
                                // reattaches both radio listeners, and then refreshes the
                                // breakdown in the current mode.
                                if(radioall.isChecked){
                                    getalldatedatas(selectedFromDate,selectedToDate)
                                }
                                if(radioindividual.isChecked){
                                    getallindividualdatas(selectedFromDate,selectedToDate)
                                }
                                radioall.setOnCheckedChangeListener { _, isChecked ->
                                    if (isChecked) {
                                        getalldatedatas(selectedFromDate,selectedToDate)
                                    } else {
                                        Log.d("RadioButton", "radioall is unchecked")
                                    }
                                }
                                radioindividual.setOnCheckedChangeListener { _, isChecked ->
                                    if (isChecked) {
                                        getallindividualdatas(selectedFromDate,selectedToDate)
                                    } else {
                                        Log.d("RadioButton", "radioall is unchecked")
                                    }
                                }
                                if(SwitchVariable.equals("C",true)){
                                    SwitchVariable="C"
                                    itmCatHeadername.text="Category Name"
                                    switchSalesReport.text   =   "Category Wise Sales Report"
                                    overalltmtamt=0
                                    getCatWiseReport()
                                }else{
                                    SwitchVariable="I"
                                    itmCatHeadername.text="Item Name"
                                    overalltmtamt=0
                                    switchSalesReport.text   =   "Item Wise Sales Report"
                                    getItemWisereport()
                                }
                            }
                            // Passing false shows the default text without filtering or opening
                            // the dropdown. No item click fires, so userModeID stays 0 until the
                            // user actually picks a name.
                            userName.setText("All Users",false)
                        }
                    } else {
                        Toast.makeText(this@ReportsMainMobScreenAct, "Error in User List", Toast.LENGTH_LONG).show()
                    }
                }
                // On failure, the server's message is shown as a toast and the dropdown stays
                // unfilled.
                override fun onFailure(call: Call<ReportsSpinnerMainGet>, t: Throwable) {
                    NetworkConnection.progressDialog.dismiss()
                    Toast.makeText(this@ReportsMainMobScreenAct, t.localizedMessage, Toast.LENGTH_LONG).show()
                    Log.d("API Failure", "Error: ${t.localizedMessage}")
                }
            })

    }
    /**
     * Fetches the item-wise breakdown for the current range and user, then sums bill, tax,
     * pre-order and extra-charge amounts into the summary views. Rows go to the shared breakdown
     * recycler, and a copy goes to itemWiseData for printing.
     */
    @SuppressLint("SetTextI18n")
    private fun getItemWisereport() {
        // Cleared before the request and refilled only when rows arrive. After an empty or failed
        // response it stays empty.
        itemWiseData.clear()
        NetworkConnection.showLoader(this)
        var fromDateValue = selectedFromDate
        var toDateValue = selectedToDate
        val fromdate = formatDate(fromDateValue, "dd.MM.yyyy", "yyyy-MM-dd")
        val todate = formatDate(toDateValue, "dd.MM.yyyy", "yyyy-MM-dd")
        val request = APIClientNew.getapiClient()
        val apinterface = request.getapiInterface()
        val call: Call<ItemWiseMainGet> = apinterface.getItemWisereport(compId!!, branchId!!,appId!!,fromdate,todate,userModeID)
        call.enqueue(object : Callback<ItemWiseMainGet> {
            @RequiresApi(Build.VERSION_CODES.N)
            override fun onResponse(call: Call<ItemWiseMainGet>, response: Response<ItemWiseMainGet>) {
                NetworkConnection.progressDialog.dismiss()
                Log.d("itemwiseRptraw", "onResponse: ${response.raw()}")
                if (response.isSuccessful) {
                    // A null data list becomes an empty list and takes the empty-state branch.
                    OriginalDataI = response.body()!!.data ?: mutableListOf()
                    if (OriginalDataI.isNotEmpty()) {
                        noDataItemCatWise!!.visibility=View.GONE
                        recyclerViewItemWise.visibility=View.VISIBLE
                        itemWiseData.addAll(OriginalDataI)
                        // Initialize total sums
                        var totalBillAmount = 0.0
                        var totalTaxAmount = 0.0
                        var totalPreorder = 0.0
                        var totalExtracharge = 0.0

                        // Sum up the values from the item data list
                        OriginalDataI.forEach { itemC ->
                            totalPreorder = 0.0 // only the last row's pre-order amount is kept
                            totalBillAmount += itemC.billAmount?.toDouble() ?: 0.0
                            totalTaxAmount += itemC.taxAmt?.toDouble() ?: 0.0
                            totalPreorder += itemC.preOrderNetAmount?.toDouble() ?: 0.0
                            totalExtracharge += itemC.extrachargeAmount ?: 0.0
                        }

                        // Worked example: bill 500, tax 25, pre-order 0 and extra 10 give a net of
                        // 535.0. Tax and extra show as "25.00" and "10.00", while bill and net use
                        // toString and show "500.0" and "535.0".
                        val netAmount = totalBillAmount + totalTaxAmount+totalPreorder+totalExtracharge // Calculate Net Amount
                        // Update UI with sums
                        totalBillIC.text = totalBillAmount.toString()
                        totalAmountIC.text = String.format("%.2f", totalTaxAmount)
                        preordertextIC.text = String.format("%.2f", totalPreorder)
                        extraAmountIC.text = String.format("%.2f", totalExtracharge)
                        netAmountIC.text = netAmount.toString()

                        // Conditionally show or hide overall layout based on totals
                        if (totalExtracharge == 0.0) {
                            extraAmountICLL.visibility = View.GONE
                        } else {
                            extraAmountICLL.visibility = View.VISIBLE
                        }

                        if (totalTaxAmount == 0.0) {
                            overalltax.visibility = View.GONE
                        } else {
                            overalltax.visibility = View.VISIBLE
                        }
                        if (totalPreorder == 0.0) {
                            overallpreorder.visibility = View.GONE
                        } else {
                            overallpreorder.visibility = View.VISIBLE
                        }

                        Log.d("getList", "onResponse: ${response.raw()}")

                        // The adapter receives the item rows in the first list slot, the category
                        // field in the second, and SwitchVariable.
                        val adapter = ItemOrCatWiseSalesReportAdapterMoBscreen(
                            this@ReportsMainMobScreenAct, response.body()!!.data, tempDataC, SwitchVariable
                        )
                        recyclerViewItemWise.setHasFixedSize(true)
                        recyclerViewItemWise.layoutManager = LinearLayoutManager(this@ReportsMainMobScreenAct)
                        recyclerViewItemWise.adapter = adapter
                        recyclerViewItemWise.visibility = View.VISIBLE
                    } else {
                        // With an empty list, the totals are reset to zero.
                        noDataItemCatWise!!.visibility=View.VISIBLE
                        recyclerViewItemWise.visibility=View.GONE
                        totalBillIC.text="0.0"
                        totalAmountIC.text="0.0"
                        netAmountIC.text="0.0"
                        overalltax.visibility = View.GONE
                        overallpreorder.visibility = View.GONE
                        extraAmountICLL.visibility = View.GONE
                    }

                } else {
                    Log.e("API Error", "Response not successful: ${response.message()}")
                    Toast.makeText(this@ReportsMainMobScreenAct, "something Went Wrong", Toast.LENGTH_SHORT).show()

                    totalBillIC.text="0.0"
                    totalAmountIC.text="0.0"
                    netAmountIC.text="0.0"
                }
            }
            override fun onFailure(call: Call<ItemWiseMainGet>, t: Throwable) {
                NetworkConnection.progressDialog.dismiss()
                Log.d("onfailuremsg", "onFailure: ${t.message}")
                //Performing Action on FailureCase
                val requestUrl = call.request().url
                Log.d("Onfailutresa", "onFailure: ${t.toString()}~${requestUrl}")
                Toast.makeText(this@ReportsMainMobScreenAct, "something Went Wrong", Toast.LENGTH_SHORT).show()
                totalBillIC.text="0.0"
                totalAmountIC.text="0.0"
                netAmountIC.text="0.0"
            }
        })
    }
    /**
     * Fetches the category-wise breakdown with the fixed code "P" and sums it the same way as the
     * item report. Unlike getItemWisereport, it does not clear itemWiseDataC before the request. A
     * failed call therefore leaves the rows from the previous successful fetch in that list for
     * printing.
     */
    fun getCatWiseReport() {
        NetworkConnection.showLoader(this)
        var fromDateValue = selectedFromDate
        var toDateValue = selectedToDate
        val fromdate = formatDate(fromDateValue, "dd.MM.yyyy", "yyyy-MM-dd")
        val todate = formatDate(toDateValue, "dd.MM.yyyy", "yyyy-MM-dd")
        val request = APIClientNew.getapiClient()
        val apiInterface = request.getapiInterface()
        val call2: Call<CategoryReportMainGet> = apiInterface.getCatWiseReport(compId!!, branchId!!, appId!!, fromdate, todate, userModeID,"P")
        call2.enqueue(object : Callback<CategoryReportMainGet> {
            @SuppressLint("SetTextI18n")
            override fun onResponse(call: Call<CategoryReportMainGet>, response: Response<CategoryReportMainGet>) {
                NetworkConnection.progressDialog.dismiss()
                // Requires both a success status and a non-null body. Otherwise the totals are
                // zeroed and a toast is shown.
                if (response.isSuccessful && response.body() != null) {
                    Log.d("progressDialogAAd", "onResponse: ${response.raw()}")
                    OriginalDataC = response.body()!!.data ?: mutableListOf()

                    // Initialize total sums
                    var totalBillAmount = 0.0
                    var totalTaxAmount = 0.0
                    var totalPreorder = 0.0
                    var totalExtracharge = 0.0

                    // Sum up the values from the category data list
                    OriginalDataC.forEach { itemC ->
                        totalPreorder = 0.0 // only the last row's pre-order amount is kept
                        totalBillAmount += itemC.billAmount?.toDouble() ?: 0.0
                        totalTaxAmount += itemC.taxAmt?.toDouble() ?: 0.0
                        totalPreorder += itemC.preOrderNetAmount?.toDouble() ?: 0.0
                        totalExtracharge += itemC.extrachargeAmount ?: 0.0
                        Log.d("billamtcat", "onResponse: ${itemC.billAmount}")
                    }

                    // Net Amount Calculation
                    val netAmount = totalBillAmount + totalTaxAmount + totalPreorder + totalExtracharge


                    // Update UI with sums
                    totalBillIC.text = totalBillAmount.toString()
                    totalAmountIC.text = totalTaxAmount.toString()
                    preordertextIC.text = totalPreorder.toString() // Show total preorder
                    extraAmountIC.text = totalExtracharge.toString()
                    netAmountIC.text = netAmount.toString()
                    if (totalExtracharge == 0.0) {
                        extraAmountICLL.visibility = View.GONE
                    } else {
                        extraAmountICLL.visibility = View.VISIBLE
                    }
                    // Conditionally show or hide overall layout based on totals
                    if (totalTaxAmount == 0.0) {
                        overalltax.visibility = View.GONE
                    } else {
                        overalltax.visibility = View.VISIBLE
                    }

                    if (totalPreorder == 0.0) {
                        overallpreorder.visibility = View.GONE
                    } else {
                        overallpreorder.visibility = View.VISIBLE
                    }

                    // The list is cleared and refilled. This list is what the category
                    // printout receives.
                    itemWiseDataC.clear()
                    itemWiseDataC.addAll(OriginalDataC)
                    // With rows, the recycler is shown through an adapter that receives the
                    // category rows in the second slot. With none, the empty state is shown.
                    if (OriginalData != null && !OriginalDataC.isEmpty()) {
                        noDataItemCatWise!!.visibility = View.GONE
                        recyclerViewItemWise.visibility = View.VISIBLE
                        val adapter = ItemOrCatWiseSalesReportAdapterMoBscreen(
                            this@ReportsMainMobScreenAct, tempData, response.body()!!.data, SwitchVariable
                        )
                        recyclerViewItemWise.setHasFixedSize(true)
                        recyclerViewItemWise.layoutManager = LinearLayoutManager(this@ReportsMainMobScreenAct)
                        recyclerViewItemWise.adapter = adapter
                    } else {
                        recyclerViewItemWise.visibility = View.GONE
                        noDataItemCatWise!!.visibility = View.VISIBLE
                    }
                } else {
                    totalBillIC.text = "0.0"
                    totalAmountIC.text = "0.0"
                    netAmountIC.text = "0.0"
                    Log.e("API Error", "Response not successful: ${response.message()}")
                    Toast.makeText(this@ReportsMainMobScreenAct, "something Went Wrong", Toast.LENGTH_SHORT).show()
                }
            }

            // Zeroes the three totals without a toast and without changing visibility.
            override fun onFailure(call: Call<CategoryReportMainGet>, t: Throwable) {
                NetworkConnection.progressDialog.dismiss()
                totalBillIC.text = "0.0"
                totalAmountIC.text = "0.0"
                netAmountIC.text = "0.0"
            }
        })
    }



    /**
     * Reformats a date string between two SimpleDateFormat patterns in the default locale. For
     * example, a day-first dotted dd.MM.yyyy string becomes year-first hyphenated yyyy-MM-dd. On a
     * ParseException the input is returned as given, so callers then send the dd.MM.yyyy text
     * unchanged.
     */
    private fun formatDate(dateString: String, inputFormat: String, outputFormat: String): String {
        return try {
            val inputDateFormat = SimpleDateFormat(inputFormat, Locale.getDefault())
            val outputDateFormat = SimpleDateFormat(outputFormat, Locale.getDefault())
            val date = inputDateFormat.parse(dateString)
            outputDateFormat.format(date)
        } catch (e: ParseException) {
            e.printStackTrace()
            dateString // Return original if parsing fails
        }
    }

    /**
     * Compares the title case-sensitively against the labels from getStaticKotNames, and any other
     * title does nothing. Day Report shows the day panel, fetches for the checked radio and
     * reattaches the radio listeners. Item Report shows the breakdown panel and refetches it.
     * E-Way Bill passes the current range to showEwayBills without switching panels.
     */
    override fun OnUtilitiesClick(categoryName: String) {
        if(categoryName.equals("Day Report")) {
            itemWiseReportLL.visibility = View.GONE
            dateWiseReportLL.visibility = View.VISIBLE
            if(radioall.isChecked){
                getalldatedatas(selectedFromDate,selectedToDate)
            }
            if(radioindividual.isChecked){
                getallindividualdatas(selectedFromDate,selectedToDate)
            }
            radioall.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    getalldatedatas(selectedFromDate,selectedToDate)
                } else {
                    Log.d("RadioButton", "radioall is unchecked")
                }
            }
            radioindividual.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    getallindividualdatas(selectedFromDate,selectedToDate)
                } else {
                    Log.d("RadioButton", "radioall is unchecked")
                }
            }
        }else if(categoryName.equals("Item Report")) {
            itemWiseReportLL.visibility=View.VISIBLE
            dateWiseReportLL.visibility=View.GONE
            // SwitchVariable is reassigned its own value. The header and switch label are reset to
            // match it before the refetch.
            if(SwitchVariable.equals("C")){
                SwitchVariable="C"
                itmCatHeadername.text="Category Name"
                switchSalesReport.text   =   "Category Wise Sales Report"
                overalltmtamt=0
                getCatWiseReport()
            }else{
                SwitchVariable="I"
                itmCatHeadername.text="Item Name"
                overalltmtamt=0
                switchSalesReport.text   =   "Item Wise Sales Report"
                getItemWisereport()
            }
        }else if(categoryName.equals("E-Way Bill")) {
            showEwayBills(selectedFromDate, selectedToDate)
        }
    }
    /**
     * Builds a receiver that prints the day report once USB permission is granted, then hands it
     * to Commonmethods.printUsb. If no printer was detected at start-up, only a toast is shown.
     */
    private fun printMethod() {
        if (usbvalue) {
            Log.d("usbvalue_print", "sendResponse4: $usbReceiver")
            usbReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    val action = intent.action
                    // Broadcasts with any other action are ignored.
                    if ("com.android.example.USB_PERMISSION" == action) {
                        // The lock is the receiver object itself, so only one onReceive at a time
                        // runs this block on that receiver.
                        synchronized(this) {
                            val usbManager =
                                this@ReportsMainMobScreenAct.getSystemService(Context.USB_SERVICE) as UsbManager
                            val usbDevice = intent.getParcelableExtra<UsbDevice>(UsbManager.EXTRA_DEVICE)
                            // If permission is denied, nothing is printed and the activity stays
                            // open.
                            if (intent.getBooleanExtra(
                                    UsbManager.EXTRA_PERMISSION_GRANTED,
                                    false
                                )
                            ) {
                                if (usbManager != null && usbDevice != null) {
                                    AsyncUsbEscPosPrint(
                                        context,
                                        object : AsyncEscPosPrint.OnPrintFinished() {
                                            override fun onError(asyncEscPosPrinter: AsyncEscPosPrinter?, codeException: Int) {
                                                Log.e("OnPrintFinished", "Print failed: $codeException")
                                            }

                                            override fun onSuccess(asyncEscPosPrinter: AsyncEscPosPrinter?) {
                                                Log.i("OnPrintFinished", "Print done")
                                            }
                                        }
                                    ).execute(
                                        Commonmethods.getAsyncEscPosPrinterDatewise(
                                            this@ReportsMainMobScreenAct, UsbConnection(usbManager, usbDevice),selectedFromDate,selectedToDate,
                                            if (radioindividual.isChecked) individualdateWiseOrderDetail else AlldateWiseOrderDetail,
                                            if (radioindividual.isChecked) individualOriginalData else AllOriginalData,BranchName_GLOBAL)
                                    )

                                    // The activity finishes right after the print job is handed to
                                    // AsyncUsbEscPosPrint, which was given the receiver's context.
                                    this@ReportsMainMobScreenAct.finish()
                                }
                            }
                        }
                    }
                }
            }

            Log.d("usbReceiver", "sendResponse4: $usbReceiver")
            // The activity stays open until the permission answer; the receiver closes it once the
            // print has started.
            Commonmethods.printUsb(this@ReportsMainMobScreenAct, usbReceiver)
        } else {
            Toast.makeText(this@ReportsMainMobScreenAct, "please connect printer", Toast.LENGTH_SHORT).show()
        }
    }
    /**
     * Works like printMethod, but the job is built from itemWiseData, itemWiseDataC and
     * SwitchVariable, so it prints the breakdown in its current mode.
     */
    private fun printMethodItem() {
        if (usbvalue) {
            Log.d("usbvalue_print", "sendResponse4: $usbReceiver")
            usbReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    val action = intent.action
                    if ("com.android.example.USB_PERMISSION" == action) {
                        synchronized(this) {
                            val usbManager =
                                this@ReportsMainMobScreenAct.getSystemService(Context.USB_SERVICE) as UsbManager
                            val usbDevice = intent.getParcelableExtra<UsbDevice>(UsbManager.EXTRA_DEVICE)
                            if (intent.getBooleanExtra(
                                    UsbManager.EXTRA_PERMISSION_GRANTED,
                                    false
                                )
                            ) {
                                if (usbManager != null && usbDevice != null) {
                                    AsyncUsbEscPosPrint(
                                        context,
                                        object : AsyncEscPosPrint.OnPrintFinished() {
                                            override fun onError(asyncEscPosPrinter: AsyncEscPosPrinter?, codeException: Int) {
                                                Log.e("OnPrintFinished", "Print failed: $codeException")
                                            }

                                            override fun onSuccess(asyncEscPosPrinter: AsyncEscPosPrinter?) {
                                                Log.i("OnPrintFinished", "Print done")
                                            }
                                        }
                                    ).execute(  Commonmethods.getAsyncEscPosPrinterItemWise(
                                        this@ReportsMainMobScreenAct, UsbConnection(usbManager, usbDevice),selectedFromDate,selectedToDate,itemWiseData,itemWiseDataC,SwitchVariable,BranchName_GLOBAL
                                    ))
                                    // As with the day print, the activity closes as soon as the
                                    // job is started.
                                    this@ReportsMainMobScreenAct.finish()
                                }
                            }
                        }
                    }
                }
            }
            Log.d("usbReceiver", "sendResponse4: $usbReceiver")
            Commonmethods.printUsb(this@ReportsMainMobScreenAct, usbReceiver)
        } else {
            Toast.makeText(this@ReportsMainMobScreenAct, "please connect printer", Toast.LENGTH_SHORT).show()
        }
    }
    /**
     * unregisterReceiver throws IllegalArgumentException for a receiver that was never registered,
     * and the catch absorbs it.
     */
    override fun onDestroy() {
        if (usbReceiver != null) {
            try {
                // Unregister the receiver before destroying the activity
                unregisterReceiver(usbReceiver)
            } catch (e: Exception) {
                e.printStackTrace() // Handle exceptions, if any
            }
            usbReceiver = null // Help the garbage collector
        }
        try{
            unregisterReceiver(receiver)
            // Asks the ActivityManager to bring this activity's task to the front, with no move
            // flags.
            applicationContext.getSystemService(ACTIVITY_SERVICE).let {
                (it as ActivityManager).moveTaskToFront(taskId, 0)
            }
        }catch (e:Exception){
            e.printStackTrace() // Handle exceptions, if any
        }
        // The superclass call comes after the receivers are released.
        super.onDestroy()
    }
    /**
     * Stores the share mode and opens the number sheet. Only when CustomerMobNum is non-empty and
     * the mode is WhatsApp does it also open a chat with "Hi" directly. The SMS case does nothing
     * more here.
     */
    private fun handleShareAction(shareType: String) {
        userShareType = shareType
        Log.d("userShareType", "VisiblePaymentScreen Share to $shareType: $userShareType ~~Cus Mob:- $CustomerMobNum")

        showBottomSheetShareBill(userShareType)
        if(!CustomerMobNum.isNullOrEmpty()) {
            Log.d("userShareType", "VisiblePaymentScreen Shared to $shareType: $userShareType ~~Cus Mob:- $CustomerMobNum")
            when (shareType) {
                "SMS" -> {
                }

                "WhatsApp" -> {
                    sendWhatsAppMessage(CustomerMobNum.toString(), "Hi")
                }
            }
        }
    }
    private fun sendWhatsAppMessage(phoneNumber: String, message: String) {
        try {
            // Format phone number: Remove plus signs, spaces and dashes
            val formattedNumber = phoneNumber.replace("+", "").replace(" ", "").replace("-", "")

            // WhatsApp URI scheme
            val url = "https://api.whatsapp.com/send?phone=$formattedNumber&text=${Uri.encode(message)}"

            // Launch WhatsApp app
            val intent = Intent(Intent.ACTION_VIEW)
            // Limiting the intent to this package means startActivity throws
            // ActivityNotFoundException if the app is absent. The catch below only logs it.
            intent.setPackage("com.whatsapp")
            intent.data = Uri.parse(url)
            startActivity(intent)
        } catch (e: Exception) {
            Log.e("WhatsApp", "Error opening WhatsApp", e)
        }
    }
    /**
     * Returns without showing anything if the sheet container is not found. Otherwise the sheet
     * opens fully expanded, with a zero peek height and dragging off. Each call replaces the send
     * button's listener with one that closes over the current mode.
     */
    private fun showBottomSheetShareBill(userShareType: String) {
        val bottomSheet = BSDShareBill.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet) ?: return
        bottomSheet.fitsSystemWindows = false
        BSDShareBill.show()
        val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        bottomSheetBehavior.peekHeight = 0
        bottomSheetBehavior.isDraggable = false
        Log.d("userShareType", "showBottomSheetShareBill: $userShareType")
        if (userShareType=="SMS"){
            shareTxt_SB.text="Send SMS"
        }
        else if (userShareType=="WhatsApp"){
            shareTxt_SB.text="Send WhatsApp"
        }

        send_SMS_SB.setOnClickListener {
            val phone = phoneNumber_SB.text.toString().trim()
            // Worked examples: "12345" fails the length check, "+911234567890" fails because of
            // the plus sign, and "1234567890" passes.
            if (phone.length != 10 || !phone.all { it.isDigit() }) {
                Toast.makeText(this@ReportsMainMobScreenAct, "Enter a valid 10-digit phone number", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            if (userShareType=="WhatsApp"){
                sendWhatsAppMessage(phone,  "HELLO")
            }
            else if (userShareType=="SMS"){
                // The sms: URI addresses the number, and the sms_body extra prefills the text. If
                // no app handles the intent, a toast is shown.
                val intent = Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse("sms:$phone")
                    putExtra("sms_body", "HELLO")
                }
                try {
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(this@ReportsMainMobScreenAct, "No SMS app found.", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Inflates and wires the share sheet once per activity. The dialog ignores back presses and
     * outside touches, so the close button is the only way out, and it also clears the entered
     * number.
     */
    private fun setupBottomShareBill() {
        bottomSheetViewShareBill = layoutInflater.inflate(R.layout.sales_screen_share_receipt_to_customer, null)
        BSDShareBill = BottomSheetDialog(this, R.style.AppBottomSheetDialogTheme)
        BSDShareBill.setContentView(bottomSheetViewShareBill!!)
        bottomSheetViewShareBill?.background = ContextCompat.getDrawable(this, R.drawable.bg_bottom_sheet)
        BSDShareBill.setCanceledOnTouchOutside(false)
        BSDShareBill.setCancelable(false)

        phoneNumber_SB = bottomSheetViewShareBill!!.findViewById(R.id.phoneNumber_SB)
        addCustomerFromContacts_SB = bottomSheetViewShareBill!!.findViewById(R.id.addCustomerFromContacts_SB)
        send_SMS_SB = bottomSheetViewShareBill!!.findViewById(R.id.send_SMS_SB)
        cancelBill_SB = bottomSheetViewShareBill!!.findViewById(R.id.cancelBill_SB)
        shareTxt_SB = bottomSheetViewShareBill!!.findViewById(R.id.shareTxt_SB)

        // Handle close button
        bottomSheetViewShareBill!!.findViewById<LinearLayout>(R.id.closeBT_SB)?.setOnClickListener {
            phoneNumber_SB.text.clear()
            BSDShareBill.dismiss()
        }

        // Set up click listener for adding customer from contacts
        addCustomerFromContacts_SB.setOnClickListener {
           checkAndRequestContactPermission()
        }

    }
    /**
     * If permission is already granted, the contact picker opens straight away. Otherwise only the
     * permission request is made, and this call does not open the picker.
     */
    private fun checkAndRequestContactPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS)
            != PackageManager.PERMISSION_GRANTED
        ) {
            // Request permission
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.READ_CONTACTS),
                CONTACT_PERMISSION_REQUEST
            )
        } else {
            pickContact()
        }
    }
    private fun pickContact() {
        // Picking from phone entries makes the returned URI point at a row that has a NUMBER
        // column.
        val pickIntent = Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI)
        startActivityForResult(pickIntent, CONTACT_PICK_REQUEST)
    }
    /**
     * Unlike sendWhatsAppMessage, this uses the number exactly as given. It checks resolveActivity
     * first and shows a toast when the app is not installed.
     */
    fun sendWhatsAppMessageSS(phoneNumber: String, message: String) {
        try {
            val url = "https://wa.me/$phoneNumber?text=${Uri.encode(message)}"
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(url)
            intent.setPackage("com.whatsapp")

            // Check if WhatsApp is installed
            if (intent.resolveActivity(packageManager) != null) {
                startActivity(intent)
            } else {
                Toast.makeText(this, "WhatsApp not installed", Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * parseActivityResult returns null for request codes that are not the scanner's, and super
     * then handles the result. The contact parsing below runs for any result carrying a data URI,
     * not only CONTACT_PICK_REQUEST.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
        if (scanResult != null) {
            scanResult.contents
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
        if (data != null) {
            val contactUri = data.data
            if (contactUri != null) {
                val cursor: Cursor? = contentResolver.query(contactUri, null, null, null, null)
                cursor?.use {
                    if (it.moveToFirst()) {
                        // Safely get display name
                        val nameIndex = it.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)
                        // Safely get phone number
                        val numberIndex = it.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
                        // Safely get contact id
                        val idIndex = it.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID)

                        // getColumnIndex returns -1 for a missing column. Both that case and an
                        // SQL NULL become null here.
                        val contactName = if (nameIndex >= 0 && !it.isNull(nameIndex)) it.getString(nameIndex) else null
                        val contactNum = if (numberIndex >= 0 && !it.isNull(numberIndex)) it.getString(numberIndex) else null
                        val contactId = if (idIndex >= 0 && !it.isNull(idIndex)) it.getString(idIndex) else null

                        // Worked example: "+91 12345 67890" becomes "911234567890", which is 12
                        // digits starting with 91, so it is cut to "1234567890". Any result that
                        // is not 10 digits becomes null.
                        val cleanPhoneNumber = contactNum
                            ?.replace("[^0-9]".toRegex(), "") // Remove non-numeric characters
                            ?.let {
                                if (it.startsWith("91") && it.length > 10) it.substring(2) else it
                            }
                            ?.takeIf { it.length == 10 }

                        if (contactName != null) {
                            contactName.replace("[^a-zA-Z ]".toRegex(), "").trim()
                        } else {
                            null
                        }

                        // Only a 10-digit result fills the field, which matches the check made
                        // when sending.
                        if (cleanPhoneNumber != null) {
                            phoneNumber_SB.setText(cleanPhoneNumber)
                        }
                    }
                }
            }
        }
    }
    /**
     * The superclass call finishes this activity, and the dashboard is then started with the slide
     * animation.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        val intent = Intent(this, DashboardScreenMobile::class.java)
        startActivity(intent)
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }
    /**
     * Reads the ids and names from preferences. getInt defaults each missing id to 0, so none of
     * them is null afterwards, and missing names become "".
     */
    private fun getPrefAndIntent() {
        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE)

        appId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0)
        UserId = getAllGlobalValues.getInt(CommonConstatnts.USER_ID_GLOBAl, 0)
        compId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0)
        branchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0)
        Log.d("ALLDetails", "onCreate: $appId~$compId~$branchId")
        appNameGlobal = getAllGlobalValues.getString(CommonConstatnts.APP_NAME_GLOBAL, "") ?: ""
        compNameGlobal = getAllGlobalValues.getString(CommonConstatnts.CompName_GLOBAL, "") ?: ""
        branchNameGlobal = getAllGlobalValues.getString(CommonConstatnts.BranchName_GLOBAL, "") ?: ""

        Log.d("ALLDetails", "onCreate: $appId~$compId~$branchId~$appNameGlobal~$compNameGlobal~$branchNameGlobal")
    }


}
