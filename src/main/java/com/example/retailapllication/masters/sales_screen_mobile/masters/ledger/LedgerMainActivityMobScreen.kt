/*
 * Shows ledger entries for the stored app, company and branch, either for all customers or for one
 * picked customer, over a year, a month or a date range. onCreate first loads the stored ids, then
 * wires the buttons and starts loading the customer list in the background. Every change of filter
 * ends in getAllDetails, which picks one of six endpoints from the pair of flags Type ("A" or "C")
 * and date ("Y", "M" or "D") and shows the result through a LedgerAdapter. The pickers write the
 * period fields and labels, and the customer popup writes selectedCustomerId; getAllDetails reads
 * all of these later. The close button and the back key both open one of two dashboards, chosen by
 * the "key_name" extra.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.ledger

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.apiNew.APIClientNew
import com.example.retailapllication.bean.AddCustomerMain
import com.example.retailapllication.bean.LedgerMainPojo
import com.example.retailapllication.masters.sales_screen_mobile.DashboardScreenMobile
import com.example.retailapllication.newscreens_mobile.dashboard.DashBoardScreenNewMobile
import com.example.retailapllication.utils.CommonConstatnts
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.MaterialDatePicker

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LedgerMainActivityMobScreen : AppCompatActivity() {
    private lateinit var recyclerView: RecyclerView
    private var ledgerAdapter: LedgerAdapter? = null
    private lateinit var yearLL: LinearLayout
    private lateinit var monthLL: LinearLayout
    private lateinit var dateLL: LinearLayout
    private lateinit var yearTV: TextView
    private lateinit var monthTV: TextView
    private lateinit var dateTV: TextView
    private lateinit var closeBT: LinearLayout
    private lateinit var customerIV: ImageView
    private lateinit var customerTV: TextView
    private lateinit var customerLL: LinearLayout
    private lateinit var allLL: LinearLayout
    private lateinit var allTV: TextView
    private lateinit var noData: LinearLayout

    /**
     * These three names are filled by getPrefAndIntent and are only written to the log in this
     * class.
     */
    private var appNameGlobal: String = ""
    private var compNameGlobal: String = ""
    private var branchNameGlobal: String = ""
    private var updatedCount: Int? = null
    private var appId: Int? = null
    private var compId: Int? = null
    private var branchId: Int? = null
    private var UserId: Int? = null
    private var createdBy: Int? = null
    private var updatedBy: Int? = null
    private lateinit var getAllGlobalValues: SharedPreferences
    var UserTypeName: String? = null
    var mobilenum: String? = null
    var profileSession: SharedPreferences? = null
    /**
     * Set only by the month picker. selectedMonth is 1-based and zero-padded, for example "03" for
     * March. getAllDetails reads the pair only when date is "M".
     */
    var selectedMonth: String? = null
    var selectedYear: String? = null
    /**
     * Written only by a row click in the customer popup. getAllDetails checks isInitialized before
     * reading it, so a request made before any pick does not throw.
     */
    private lateinit var selectedCustomerId: String
    /**
     * "A" asks for the ledger of all customers and "C" for selectedCustomerId alone. The All and
     * Customer buttons switch it, and so does the popup's dismiss listener.
     */
    private var Type: String = "A"
    /**
     * Stays empty until a period button is tapped. Each button sets this flag at the tap, before
     * its picker returns, so cancelling a picker still leaves the new mode in place alongside the
     * period fields from earlier.
     */
    private var date: String = ""

    /**
     * Both are dd-MM-yyyy strings written by the range picker and sent only when date is "D".
     */
    private var startDateString: String = ""
    private var endDateString: String = ""

    /**
     * The three lists stay aligned by index, so position i in each belongs to one customer.
     * getcustomerdetialls fills them and the popup reads them by the clicked row's position.
     */
    private val CustomerName = mutableListOf<String>() // Store customer names
    private val CustomerId = mutableListOf<String>() // Store corresponding customer IDs
    private val CustomerPhoneNumber = mutableListOf<String>() // Store corresponding phone numbers

    var value:String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        setContentView(R.layout.activity_ledger_main_mob_screen)
        CommonConstatnts.CrashHandler(this)
        // Must run before getcustomerdetialls and any getAllDetails call, because those unwrap
        // appId, compId and branchId with !!. getInt returns 0 for a missing key, so the ids are
        // never null after this call.
        getPrefAndIntent()


        // Opens the same preference file that getPrefAndIntent already opened as
        // getAllGlobalValues.
        profileSession = getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE)
        UserTypeName = getAllGlobalValues.getString(CommonConstatnts.USER_TYPE, "")
        // If no number is stored, this falls back to the literal text "null", not to a null value.
        mobilenum = profileSession!!.getString(CommonConstatnts.MOBILE_NUMBER_GLOBAL, "null")

        Log.d("MyApplicationPref", "onResponse: " +CommonConstatnts.LOG_OUT_DEVICE+" UserName "+UserTypeName+" UserId "+UserId)

        yearLL = findViewById(R.id.yearLL)
        yearTV = findViewById(R.id.yearTV)
        monthLL = findViewById(R.id.monthLL)
        monthTV = findViewById(R.id.monthTV)
        dateTV = findViewById(R.id.dateTV)
        dateLL = findViewById(R.id.dateLL)
        closeBT = findViewById(R.id.closeBT)
        customerIV = findViewById(R.id.customerIV)
        customerTV = findViewById(R.id.customerTV)
        customerLL = findViewById(R.id.customerLL)
        allLL = findViewById(R.id.allLL)
        allTV = findViewById(R.id.allTV)
        recyclerView = findViewById(R.id.recyclerView)
        noData = findViewById(R.id.noData)

        // toString on a missing extra gives the text "null", which falls into the
        // DashboardScreenMobile branch of the close and back handlers.
        value = intent.getStringExtra("key_name").toString()

        // Starts the dashboard chosen by value without finishing this activity.
        closeBT.setOnClickListener {
            val intent: Intent
            if (value == "Advance Pro") {
                intent = Intent(this, DashBoardScreenNewMobile::class.java)
            }else{
                intent = Intent(this, DashboardScreenMobile::class.java)
            }

            startActivity(intent)
        }

        yearLL.setOnClickListener {
            date = "Y"
            openYearPicker()
        }

        monthLL.setOnClickListener {
            date = "M"
            openMonthYearPicker()
        }

        dateLL.setOnClickListener {
            date = "D"
            openFullDatePicker()
        }

        // Runs once and asynchronously. If the customer button is tapped before the response
        // arrives, the popup finds an empty list and shows "No customers available" instead.
        getcustomerdetialls()

        // Switches to all-customer mode and restores the default look of both buttons. It puts the
        // label back to "Customer", which the popup's dismiss listener compares against, and
        // reloads with whatever period is current.
        allLL.setOnClickListener {
            Type = "A"
            allLL.setBackgroundResource(R.drawable.un_clicked_report_bg_6dp)
            allTV.setTextColor(Color.parseColor("#1E8F74"))
            customerTV.setTextColor(Color.parseColor("#ffffff"))
            customerLL.setBackgroundResource(R.drawable.clicked_report_bg_6dp)
            customerIV.setColorFilter(Color.parseColor("#ffffff"), android.graphics.PorterDuff.Mode.SRC_IN)
            customerTV.setText("Customer")
            getAllDetails()
        }

        // Type becomes "C" at once, but no request is made here. The ledger reloads only when a
        // row is picked, or reverts to all-customer mode if the popup closes while the label still
        // reads "Customer".
        customerLL.setOnClickListener {
            Type = "C"
            allLL.setBackgroundResource(R.drawable.clicked_report_bg_6dp)
            allTV.setTextColor(Color.parseColor("#ffffff"))
            customerTV.setTextColor(Color.parseColor("#1E8F74"))
            customerLL.setBackgroundResource(R.drawable.un_clicked_report_bg_6dp)
            customerIV.setColorFilter(Color.parseColor("#1E8F74"), android.graphics.PorterDuff.Mode.SRC_IN)
            showCustomerDropdown()
        }
    }


    /**
     * The year chosen in the dialog is kept only as yearTV's text, and getAllDetails reads that
     * text back when date is "Y".
     */
    private fun openYearPicker() {
        val yearPickerDialog = YearPickerDialogMobScreen(this)
        yearPickerDialog.setOnYearSelectedListener { year ->
            yearTV.setText("$year")
            // The month and date labels go back to their placeholders so that only the year shows
            // as the active filter.
            monthTV.setText("Month")
            dateTV.setText("Date")
            getAllDetails()
        }
        yearPickerDialog.show()
    }

    /**
     * The dialog opens on the current month and year. Its callback gives a 0-based month.
     */
    private fun openMonthYearPicker() {
        val calendar: Calendar = Calendar.getInstance()
        val yearSelected: Int = calendar.get(Calendar.YEAR)
        val monthSelected: Int = calendar.get(Calendar.MONTH)
        val dialogFragment = MonthYearPickerDialogFragment
            .getInstance(monthSelected, yearSelected)
        dialogFragment.setOnDateSetListener(object : MonthYearPickerDialogFragment.OnDateSetListener {
            override fun onDateSet(year: Int, monthOfYear: Int) {

                val monthNames = arrayOf("Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec")
                monthTV.setText(monthNames[monthOfYear])
                yearTV.setText(year.toString())
                dateTV.setText("Date")
                // For example, onDateSet(year, 2) shows "Mar", stores "03", and getAllDetails then
                // sends the year, a dash and 03.
                selectedMonth = String.format("%02d", monthOfYear + 1)
                selectedYear = year.toString()
                getAllDetails()
            }
        })
        dialogFragment.show(supportFragmentManager, null)
    }

    /**
     * The validator set just below limits the range to today and earlier days.
     */
    private fun openFullDatePicker() {
        // Create a date range picker
        val constraintsBuilder = CalendarConstraints.Builder()
            .setValidator(DateValidatorPointBackward.now())

        val dateRangePicker = MaterialDatePicker.Builder.dateRangePicker()
            .setTitleText("Select Date Range")
            .setCalendarConstraints(constraintsBuilder.build())
            .build()

        // Show the picker
        dateRangePicker.show(supportFragmentManager, "DATE_RANGE_PICKER")
        // Handle the selection
        dateRangePicker.addOnPositiveButtonClickListener { selection ->
            val startDate = selection.first
            val endDate = selection.second

            // A range counts only when both ends are present; otherwise nothing changes and no
            // request is sent.
            if (startDate != null && endDate != null) {
                // Format the dates; the picked days are UTC midnights, so they are formatted in UTC
                val dateFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
                dateFormat.timeZone = TimeZone.getTimeZone("UTC")
                val fromDate = dateFormat.format(Date(startDate))
                val toDate = dateFormat.format(Date(endDate))


                // These fields, not the label text, are what getAllDetails sends when date is "D".
                startDateString = dateFormat.format(Date(startDate))
                endDateString = dateFormat.format(Date(endDate))
                yearTV.setText("Year")
                monthTV.setText("Month")
                dateTV.setText("$fromDate to $toDate")
                getAllDetails()
            }
        }
    }

    /**
     * Builds one call from Type and date. Type "A" uses the getAllledgerData endpoints and Type
     * "C" the getCustledgerData ones, which also take selectedCustomerId. If date is still empty,
     * call stays null and nothing is sent, so the list keeps what it showed before.
     */
    private fun getAllDetails() {
        val request = APIClientNew.getapiClient()
        var call: Call<LedgerMainPojo>? = null

        if(Type == "A"){
            if(date == "Y"){
                val api = request.getapiInterface()
                // The year comes from yearTV's text, so the label set by the year or month picker
                // is the value sent.
                call = api.getAllledgerDataY(compId!!, branchId!!, appId!!, yearTV.text.toString())
            }else if (date == "M"){
                val api = request.getapiInterface()
                call = api.getAllledgerDataM(compId!!, branchId!!, appId!!, "$selectedYear-$selectedMonth")
            }else if (date == "D"){
                val api = request.getapiInterface()
                call = api.getAllledgerDataD(compId!!, branchId!!, appId!!, startDateString, endDateString)
            }
        }else if(Type == "C"){
            // Type becomes "C" only through the customer button, and a year, month or date callback
            // in that state can reach this branch before the popup has set an id, so nothing is
            // sent until one is picked.
            if (!::selectedCustomerId.isInitialized) return
            Log.d("selectedCustomerId", "getAllDetails: "+selectedCustomerId)

            if(date == "Y"){
                val api = request.getapiInterface()
                call = api.getCustledgerDataY(compId!!, branchId!!, appId!!,selectedCustomerId, yearTV.text.toString())
            }else if (date == "M"){
                val api = request.getapiInterface()
                call = api.getCustledgerDataM(compId!!, branchId!!, appId!!,selectedCustomerId, "$selectedYear-$selectedMonth")
            }else if (date == "D"){
                val api = request.getapiInterface()
                call = api.getCustledgerDataD(compId!!, branchId!!, appId!!,selectedCustomerId, startDateString, endDateString)
            }
        }

        // Retrofit on Android runs these callbacks on the main thread, so the views can be changed
        // directly.
        call?.enqueue(object : Callback<LedgerMainPojo> {
            override fun onResponse(
                call: Call<LedgerMainPojo>,
                response: Response<LedgerMainPojo>
            ) {

                // Only a successful response with a body fills the list. Every other outcome below
                // shows the noData view instead.
                if (response.isSuccessful && response.body() != null) {
                    val ledgerList = response.body()!!.getData()

                    Log.d("RESPONSE_AADD", "onResponse: "+response.raw()+"!!"+ledgerList.size)

                    if (ledgerList.isNotEmpty()) {
                        noData.visibility = View.GONE
                        recyclerView.visibility = View.VISIBLE

                        // The first non-empty result creates the adapter and layout manager. Later
                        // results only replace the adapter's list, so the RecyclerView is set up
                        // once.
                        if (ledgerAdapter != null) {
                            ledgerAdapter?.updateList(ledgerList)

                            Log.d("RESPONSE_AADD", "onResponse init : "+response.raw()+"!!"+ledgerList.size)

                        } else {
                            ledgerAdapter = LedgerAdapter(ledgerList)
                            recyclerView.layoutManager = LinearLayoutManager(this@LedgerMainActivityMobScreen)
                            recyclerView.adapter = ledgerAdapter


                            Log.d("RESPONSE_AADD", "onResponse un init : "+response.raw()+"!!"+ledgerList.size)
                        }
                    } else {
                        // An empty result hides the list but keeps the adapter, so the next
                        // non-empty result goes through updateList.
                        noData.visibility = View.VISIBLE
                        recyclerView.visibility = View.GONE


                        Log.d("RESPONSE_AADD", "onResponse Else (Empty List) : "+response.raw()+"!!"+ledgerList.size)
                    }
                } else {
                    // An error status or a missing body is shown exactly like an empty result.
                    noData.visibility = View.VISIBLE
                    recyclerView.visibility = View.GONE


                    Log.d("RESPONSE_AADD", "onResponse Else : "+response.raw()+"!! Response body is null or unsuccessful")
                }
            }

            // Network or conversion failures also show the noData view. The message goes only to
            // the log.
            override fun onFailure(call: Call<LedgerMainPojo>, t: Throwable) {
                noData.visibility = View.VISIBLE
                recyclerView.visibility = View.GONE
                Log.e("RESPONSE_AADD", "Failed to fetch data: ${t.message}")

            }
        })
    }

    /**
     * Loads the customers for the stored app, company and branch into the three parallel lists.
     * Note that this call passes appId first, while getAllDetails passes compId first.
     */
    private fun getcustomerdetialls() {
        val request = APIClientNew.getapiClient(this)
        val api = request.getapiInterface()
        val call: Call<AddCustomerMain> = api.getspinnercustomername(appId!!, compId!!, branchId!!)
        call.enqueue(object : Callback<AddCustomerMain> {
            override fun onResponse(call: Call<AddCustomerMain>, response: Response<AddCustomerMain>) {
                if (response.isSuccessful) {
                    // Clearing first means a repeated call replaces the lists rather than adding
                    // duplicates.
                    CustomerId.clear()
                    CustomerName.clear()
                    CustomerPhoneNumber.clear()
                    Log.d("customerspinnerdata", "onResponse: " + response.raw())

                    val responseData = response.body()!!
                    for (i in 0 until responseData.getData().size) {
                        val customer = responseData.getData().get(i)
                        // A customer with a null or empty name is listed under their mobile
                        // number. The id and phone still go in at the same index.
                        if(customer.getCustName() != null && customer.getCustName() != ""){
                          CustomerName.add(customer.getCustName())
                          CustomerId.add(customer.getCustId())
                          CustomerPhoneNumber.add(customer.getCustMobile())
                        }else{
                            CustomerName.add(customer.getCustMobile())
                            CustomerId.add(customer.getCustId())
                            CustomerPhoneNumber.add(customer.getCustMobile())
                        }
                    }
                } else {
                    Toast.makeText(
                        this@LedgerMainActivityMobScreen,
                        "Response not successful",
                        Toast.LENGTH_LONG
                    ).show()
                }
            }

            override fun onFailure(call: Call<AddCustomerMain>, t: Throwable) {
                Toast.makeText(
                    this@LedgerMainActivityMobScreen,
                    t.localizedMessage,
                    Toast.LENGTH_LONG
                ).show()
            }
        })
    }

    /**
     * Shows the loaded customer names in a popup anchored under the Customer button. Picking a row
     * stores its id and reloads; closing without a pick falls back to all-customer mode.
     */
    private fun showCustomerDropdown() {
        if (CustomerName.isEmpty()) {
            Toast.makeText(this, "No customers available", Toast.LENGTH_SHORT).show()
            return
        }

        val inflater = LayoutInflater.from(this)
        val popupView = inflater.inflate(R.layout.popup_customer_list, null)

        val listView = popupView.findViewById<ListView>(R.id.customerListView)

        // Create a custom adapter for the ListView
        val adapter = object : ArrayAdapter<String>(this, R.layout.item_customer, CustomerName) {
            override fun getView(position: Int, convertView: View?, parent: android.view.ViewGroup): View {
                // Reuses convertView when one is offered and inflates item_customer only when
                // there is none.
                val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.item_customer, parent, false)
                val textView = view.findViewById<TextView>(R.id.customerItemText)
                textView.text = getItem(position)
                return view
            }
        }
        listView.adapter = adapter

        // Limit the popup height to at most 5 items
        val maxItemsToShow = 5
        val itemHeight = resources.getDimensionPixelSize(R.dimen.list_item_height)
        // For example, with an item height of 48 px, 8 customers give min(8, 5) × 48 = 240 px, and
        // 20 more below makes the popup 260 px tall. With 3 customers it would be 144 + 20 = 164
        // px.
        val totalHeight = minOf(CustomerName.size, maxItemsToShow) * itemHeight

        // The popup is as wide as customerLL. Making it focusable lets a touch outside close it,
        // which then fires the dismiss listener.
        val popupWindow = PopupWindow(
            popupView,
            customerLL.width,
            totalHeight + 20,
            true
        )

        popupWindow.elevation = 20f
        popupWindow.isOutsideTouchable = true
        popupWindow.isFocusable = true

        listView.setOnItemClickListener { _, _, position, _ ->
            val selectedCustomerName = CustomerName[position]
            val selectedCustomerIds = CustomerId[position]
            val selectedCustomerNum = CustomerPhoneNumber[position]
            // This must be set before getAllDetails runs, since that call reads it for the "C"
            // endpoints.
            selectedCustomerId = CustomerId[position]
            getAllDetails()
            Log.d("SelectedCustomer", "ID: $selectedCustomerIds, Name: $selectedCustomerName"+"~~~"+selectedCustomerId)

            if (selectedCustomerName.isNotEmpty()) {
                customerTV.text = selectedCustomerName
                // Names longer than 10 characters, such as one with 12 characters, scroll as a
                // single-line marquee. A repeat limit of -1 makes it scroll without end, and it
                // runs only while the view is selected.
                if (selectedCustomerName.length > 10) {
                    customerTV.isSelected = true
                    customerTV.setHorizontallyScrolling(true)
                    customerTV.ellipsize = android.text.TextUtils.TruncateAt.MARQUEE
                    customerTV.isSingleLine = true
                    customerTV.isFocusable = true
                    customerTV.isFocusableInTouchMode = true
                    customerTV.marqueeRepeatLimit = -1
                    Log.d("CustomerDetails", "Setting customerTV to name: $selectedCustomerName (with marquee)")
                } else {
                    customerTV.isSelected = false
                    customerTV.setHorizontallyScrolling(false)
                    customerTV.ellipsize = null
                    customerTV.isSingleLine = false
                    customerTV.isFocusable = false
                    customerTV.isFocusableInTouchMode = false
                }
            } else if (selectedCustomerNum.isNotEmpty()) {
                customerTV.text = selectedCustomerNum
                customerTV.isSelected = false
                customerTV.setHorizontallyScrolling(false)
                customerTV.ellipsize = null
                customerTV.isSingleLine = false
                customerTV.isFocusable = false
                customerTV.isFocusableInTouchMode = false
                Log.d("CustomerDetails", "Setting customerTV to phone: $selectedCustomerNum")
            } else {
                customerTV.text = "Unknown Customer"
                customerTV.isSelected = false
                customerTV.setHorizontallyScrolling(false)
                customerTV.ellipsize = null
                customerTV.isSingleLine = false
                customerTV.isFocusable = false
                customerTV.isFocusableInTouchMode = false
                Log.d("CustomerDetails", "No name or phone found")
            }

            // Dismissing fires the listener below. Because customerTV already shows the picked
            // name, the listener does not revert to all-customer mode.
            popupWindow.dismiss()
        }
        // The label still reads "Customer" only when no row was picked in this or an earlier
        // popup. In that case the screen returns to all-customer mode and reloads. After an
        // earlier pick, closing the popup keeps Type "C" and the previous customer.
        popupWindow.setOnDismissListener {
            if(customerTV.text == "Customer"){
                Type = "A"
                allLL.setBackgroundResource(R.drawable.un_clicked_report_bg_6dp)
                allTV.setTextColor(Color.parseColor("#1E8F74"))
                customerTV.setTextColor(Color.parseColor("#ffffff"))
                customerLL.setBackgroundResource(R.drawable.clicked_report_bg_6dp)
                customerIV.setColorFilter(Color.parseColor("#ffffff"), android.graphics.PorterDuff.Mode.SRC_IN)
                getAllDetails()
                customerTV.setText("Customer")
            }
        }
        popupWindow.showAsDropDown(customerLL, 0, 0)
    }



    /**
     * Lets the default back handling run first, then opens the dashboard chosen by value with a
     * slide animation.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        val intent: Intent
        if (value == "Advance Pro") {
            intent = Intent(this, DashBoardScreenNewMobile::class.java)
        }else{
            intent = Intent(this, DashboardScreenMobile::class.java)
        }

        startActivity(intent)
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    /**
     * Reads the ids and names saved in shared preferences. Missing ints become 0 and missing
     * strings become empty text, so later !! unwraps of the ids do not fail.
     */
    private fun getPrefAndIntent() {
        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE)
        appId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0)
        compId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0)
        branchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0)
        UserTypeName = getAllGlobalValues.getString(CommonConstatnts.USER_TYPE, "").toString()

        Log.d("ALLDetails", "onCreate: "+appId+"~"+compId+"~"+branchId)

        appNameGlobal = getAllGlobalValues.getString(CommonConstatnts.APP_NAME_GLOBAL, "") ?: ""
        compNameGlobal = getAllGlobalValues.getString(CommonConstatnts.CompName_GLOBAL, "") ?: ""
        branchNameGlobal =
            getAllGlobalValues.getString(CommonConstatnts.BranchName_GLOBAL, "") ?: ""

        Log.d("ALLDetails", "onCreate: "+appId+"~"+compId+"~"+branchId+"~"+appNameGlobal+"~"+compNameGlobal+"~"+branchNameGlobal)
    }
}
