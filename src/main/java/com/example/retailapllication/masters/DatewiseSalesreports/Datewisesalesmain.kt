/*
 * Shows sales totals and an order list for a date range, fetched in one of two report modes picked
 * by radio buttons and optionally narrowed to one active user. onCreate picks a layout by screen
 * width, binds views, reads company, branch and app ids from shared preferences, sets today as
 * both range ends, loads the user dropdown, then fetches for the checked mode. The date picker,
 * the user dropdown and the radio buttons each trigger a new fetch that reads the shared fields
 * selectedFromDate, selectedToDate and userModeID at call time. Both modes draw into the same
 * views, so the last response to arrive sets what is shown.
 */
package com.example.retailapllication.masters.DatewiseSalesreports

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.retailapllication.R
import com.example.retailapllication.apiNew.APIClientCommonNew
import com.example.retailapllication.apiNew.APIClientNew
import com.example.retailapllication.bean.AllDatawiserefortMain
import com.example.retailapllication.bean.AllDatewiserefordResponce
import com.example.retailapllication.bean.ReportsSpinnerMainGet
import com.example.retailapllication.bean.alldatewiseOrderDetail
import com.example.retailapllication.bean.individualdateMail
import com.example.retailapllication.bean.individualdateResponce
import com.example.retailapllication.masters.dashboardreport.DashBoardReport
import com.example.retailapllication.masters.sales_screen_mobile.masters.reports.DateWiseAdapterMobScreen
import com.example.retailapllication.masters.sales_screen_mobile.masters.reports.individulDateWiseAdapterMobScreen
import com.example.retailapllication.newscreens_mobile.dashboard.DashBoardScreenNewMobile
import com.example.retailapllication.utils.CommonConstatnts
import com.example.retailapllication.utils.NetworkConnection
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.textfield.TextInputEditText
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Every fetch depends on initview and getPrefAndIntent having run first. The views are lateinit,
 * and the ids are unwrapped with !!, which throws while they are still null.
 */
class Datewisesalesmain : AppCompatActivity() {

    /**
     * Preferences file that the ids and names are read from; it is assigned in getPrefAndIntent,
     * which must run before any use.
     */
    private lateinit var getAllGlobalValues: SharedPreferences
    /**
     * Null until getPrefAndIntent runs. After that it holds the stored value, or 0 when the key is
     * absent, and the same holds for the three ids below.
     */
    private var appId: Int? = null
    private var UserId: Int? = null
    private var compId: Int? = null
    private var branchId: Int? = null
    private var appNameGlobal: String = "";
    private var compNameGlobal: String = "";
    private var branchNameGlobal: String = "";


    /**
     * Range ends kept as dd.MM.yyyy text. The fetch methods convert them to yyyy-MM-dd before
     * sending, and the radio and dropdown listeners read these fields when they fire, so whatever
     * is stored here is what the next fetch uses.
     */
    private var selectedFromDate: String = ""
    private var selectedToDate: String = ""

    /**
     * Replaced by the data list of each successful all-mode response; only its first element's
     * totals reach the screen.
     */
    private var AllOriginalData = mutableListOf<AllDatewiserefordResponce>()
    /**
     * Backing list handed to every DateWiseAdapterMobScreen. Because it is a val, the same
     * instance is cleared and refilled on each response rather than replaced.
     */
    private  val AlldateWiseOrderDetail = mutableListOf<alldatewiseOrderDetail>()


    /**
     * Plays the same role as AllOriginalData for the mode selected by radioindividual.
     */
    private var individualOriginalData = mutableListOf<individualdateResponce>()
    private  val individualdateWiseOrderDetail = mutableListOf<alldatewiseOrderDetail>()
    /**
     * User id sent with every fetch. 0 is the id paired with "All Users", so until a user is
     * picked the reports cover all users.
     */
    private  var userModeID: Int = 0
    private val userNameList = mutableListOf<String>()
    private val userIdList = mutableListOf<Int>()
    /**
     * Intent extra "key_name" as text; it decides which screen the back button opens.
     */
    var value = ""


    private lateinit var backpress: LinearLayout
    private lateinit var selectFromandTodate: TextInputEditText
    private lateinit var userName: AutoCompleteTextView
    private lateinit var radioall: RadioButton
    private lateinit var radioindividual: RadioButton
    private lateinit var recyclerViewDateWise: RecyclerView
    /**
     * Shown in place of the list whenever a response has no order rows.
     */
    private lateinit var noDataDataWise: LinearLayout
    private lateinit var totalOrders: TextView
    private lateinit var totalPreorder: TextView
    private lateinit var totalBill: TextView
    private lateinit var totalAmount: TextView
    private lateinit var netAmount: TextView
    /**
     * Row holding the pre-order amount; it is visible only when that amount is above zero.
     */
    private lateinit var preOrderLL: LinearLayout





    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val displayMetrics = resources.displayMetrics
        val width = displayMetrics.widthPixels

        Log.d("ScreenWidth", "Width: $width")

        // Set content view based on screen width
        val thresholdWidthPixels = CommonConstatnts.dpToPx(600, this)
        // Compares the width in pixels with the value dpToPx returns for 600. Both layouts are
        // searched for the same view ids afterwards.
        if (width < thresholdWidthPixels) {
            // Small screen
            setContentView(R.layout.activity_datewisesalesmain)
        } else {
            // Large screen
            setContentView(R.layout.activity_datewisesalesmain_pos)
        }
        // initview must follow setContentView because it looks up views in the layout that was
        // just set. getPrefAndIntent must come before getReportLogin and the fetches, which unwrap
        // the ids with !!.
        initview()
        getPrefAndIntent()
         value = intent.getStringExtra("key_name").toString()

        backpress.setOnClickListener {
            // Only the exact text "Advance Pro" leads to DashBoardScreenNewMobile. Any other value
            // leads to DashBoardReport, including the "null" that toString gives for a missing
            // extra.
            if (value.equals("Advance Pro")) {
                val gotoDashboard = Intent(this@Datewisesalesmain, DashBoardScreenNewMobile::class.java)
                startActivity(gotoDashboard)
            } else {
                val gotoDashboard = Intent(this@Datewisesalesmain, DashBoardReport::class.java)
                startActivity(gotoDashboard)
            }
        }

        // Uses the same dd.MM.yyyy pattern that the fetch methods parse, so the default dates
        // convert without error.
        val dateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())

// Get current date
        val calendar = Calendar.getInstance()
        val currentDate = dateFormat.format(calendar.time)  // current date
        selectedFromDate = currentDate
        selectedToDate = dateFormat.format(calendar.time) // current date

        selectFromandTodate.setText("$selectedFromDate - $selectedToDate")

        selectFromandTodate.setOnClickListener {
            showDateRangePicker()
        }

        // Runs asynchronously, and the first fetch below does not wait for it. That fetch goes out
        // with userModeID still 0, covering all users.
        getReportLogin()


        OnUtilitiesClick("Day Report")


    }


    /**
     * Fetches once for whichever radio button the layout has checked, then registers listeners so
     * that checking a button later fetches that mode.
     */
    private fun OnUtilitiesClick(categoryName: String) {

        // First time default.
        if (radioall.isChecked) {
            getalldatedatas(selectedFromDate, selectedToDate)
        }

        if (radioindividual.isChecked) {
            getallindividualdatas(selectedFromDate, selectedToDate)
        }


        // The listener fires both when a button gains its check and when it loses it. Only gaining
        // the check sends a request; losing it just logs. The lambda reads selectedFromDate and
        // selectedToDate when it runs, not when it is registered, so dates picked later are used.
        radioall.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                getalldatedatas(selectedFromDate, selectedToDate)

            } else {
                Log.d("RadioButton", "radioall is unchecked")
            }
        }


        radioindividual.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                getallindividualdatas(selectedFromDate, selectedToDate)


            } else {
                Log.d("RadioButton", "radioall is unchecked")
            }
        }





    }


    /**
     * Loads the branch's users into the dropdown, with a loader shown while waiting. On a pick it
     * stores that user's id in userModeID and fetches again for the checked mode.
     */
    private fun getReportLogin() {

        NetworkConnection.showLoader(this@Datewisesalesmain)
        val request =
            APIClientCommonNew.getapiClient().getapiInterface()
        val call = request.getReportLogin(
            branchId!!,
            "AE"
        )
        call.enqueue(object : Callback<ReportsSpinnerMainGet> {
            override fun onResponse(
                call: Call<ReportsSpinnerMainGet>,
                response: Response<ReportsSpinnerMainGet>
            ) {
                // The loader is dismissed here and in onFailure, so it closes whether the request
                // succeeds or fails.
                NetworkConnection.progressDialog.dismiss()
                if (response.isSuccessful) {
                    val Main = response.body()
                    Main?.let {
                        // A null body or a null data list leaves the dropdown untouched and skips
                        // setting its default text.
                        val responseData = it.data // Get the list from "data" key

                        responseData?.let { data ->
                            userNameList.clear()
                            userIdList.clear()

                            // Add the "All Users" option
                            userNameList.add("All Users")
                            // The "All Users" entry is paired with id 0, so the two lists stay
                            // index-aligned; the picked name's index in userNameList is used as an
                            // index into userIdList.
                            userIdList.add(0)

                            // Filter only active users and add their names to the list
                            data.forEach { responseElement ->
                                if (responseElement.activeStatus.equals("A", true)) {
                                    userNameList.add(responseElement.userName)
                                    userIdList.add(responseElement.userId)
                                }
                            }


                            // Create an ArrayAdapter for the userNameList
                            val userAdapter = ArrayAdapter(
                                this@Datewisesalesmain,
                                android.R.layout.simple_dropdown_item_1line,
                                userNameList
                            )
                            // The adapter wraps userNameList itself, so the dropdown shows exactly
                            // the names built above.
                            userName.setAdapter(userAdapter)

                            // Handle user selection
                            userName.setOnItemClickListener { parent, view, position, id ->
                                val selectedName = parent.getItemAtPosition(position)
                                // Typing in an AutoCompleteTextView filters the dropdown, and
                                // position then counts only within the filtered items, so it
                                // cannot index userIdList directly. The picked object is instead
                                // found by identity (===) in userNameList. For example, picking
                                // "All Users" gives index 0, and therefore id 0.
                                val selectedUserId = userIdList[userNameList.indexOfFirst { it === selectedName }]
                                userModeID = selectedUserId

                                Log.d("UserModeID", "Selected User ID: $userModeID")



                                // Refetches for the checked mode so the report reflects the newly
                                // picked user.
                                if (radioall.isChecked) {
                                    getalldatedatas(selectedFromDate, selectedToDate)
                                }

                                if (radioindividual.isChecked) {
                                    getallindividualdatas(selectedFromDate, selectedToDate)
                                }


                                // setOnCheckedChangeListener keeps only the latest listener.
                                // Re-registering here replaces the ones set in OnUtilitiesClick
                                // with the same behaviour, rather than adding a second request per
                                // check.
                                radioall.setOnCheckedChangeListener { buttonView, isChecked ->
                                    if (isChecked) {
                                        getalldatedatas(selectedFromDate, selectedToDate)

                                    } else {
                                        Log.d("RadioButton", "radioall is unchecked")
                                    }
                                }


                                radioindividual.setOnCheckedChangeListener { buttonView, isChecked ->
                                    if (isChecked) {
                                        getallindividualdatas(selectedFromDate, selectedToDate)


                                    } else {
                                        Log.d("RadioButton", "radioall is unchecked")
                                    }
                                }


                            }

                            // Set the default user to "All Users"
                            userName.setText("All Users", false)
                        }
                    }
                } else {
                    // A non-successful status only shows a toast; the user lists and the adapter
                    // stay as they were.
                    Toast.makeText(this@Datewisesalesmain, "Error in User List", Toast.LENGTH_LONG).show()

                }
            }

            override fun onFailure(call: Call<ReportsSpinnerMainGet>, t: Throwable) {
                NetworkConnection.progressDialog.dismiss()
                // Only the failure message is shown. If this was the first load, the dropdown
                // never receives an adapter.
                Toast.makeText(this@Datewisesalesmain, t.localizedMessage, Toast.LENGTH_LONG).show()
                Log.d("API Failure", "Error: ${t.localizedMessage}")
            }
        })
    }


    /**
     * Opens a date range picker. On confirm it stores both ends as dd.MM.yyyy, updates the field
     * and refetches for the checked mode.
     */
    private fun showDateRangePicker() {
        val dateRangePicker = MaterialDatePicker.Builder.dateRangePicker()
            .setTitleText("Select Date Range")
            .build()

        val dateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
        // Picker selection values are UTC milliseconds, so they are formatted in UTC to give the
        // picked days in any zone.
        dateFormat.timeZone = TimeZone.getTimeZone("UTC")

        // Runs only when the user confirms; dismissing the picker keeps the previous range and
        // sends nothing.
        dateRangePicker.addOnPositiveButtonClickListener { selection ->
            val startDate = selection.first
            val endDate = selection.second

            // If either end of the selection is null, the range, the field text and the listeners
            // all stay as they were.
            if (startDate != null && endDate != null) {
                // Update selected dates and set to TextInputEditText
                selectedFromDate = dateFormat.format(Date(startDate))
                selectedToDate = dateFormat.format(Date(endDate))
                selectFromandTodate.setText("$selectedFromDate - $selectedToDate")






                // Refetches straight away with the new range, because changing the dates does not
                // change which radio button is checked.
                if (radioall.isChecked) {
                    getalldatedatas(selectedFromDate, selectedToDate)
                }

                if (radioindividual.isChecked) {
                    getallindividualdatas(selectedFromDate, selectedToDate)
                }


                // Re-registered with the same behaviour as in OnUtilitiesClick; each call replaces
                // the previous listener.
                radioall.setOnCheckedChangeListener { buttonView, isChecked ->
                    if (isChecked) {
                        getalldatedatas(selectedFromDate, selectedToDate)

                    } else {
                        Log.d("RadioButton", "radioall is unchecked")
                    }
                }


                radioindividual.setOnCheckedChangeListener { buttonView, isChecked ->
                    if (isChecked) {
                        getallindividualdatas(selectedFromDate, selectedToDate)


                    } else {
                        Log.d("RadioButton", "radioall is unchecked")
                    }
                }




            }
        }



        // "DATE_PICKER" is the tag the picker fragment is added under in supportFragmentManager.
        dateRangePicker.show(supportFragmentManager, "DATE_PICKER")
    }


    /**
     * Fetches the all-mode report, sending "A" with the given range and userModeID. The totals and
     * the list are filled from the first element of the response data.
     */
    private fun getalldatedatas(selectedFromDate: String, selectedToDate: String) {

        // Empties the previous data at once; a successful response later replaces this reference
        // with its own list.
        AllOriginalData.clear()

        // Create SimpleDateFormat instances for input and output formats
        val inputFormat = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
        val outputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

        // Convert from dd.MM.yyyy to yyyy-MM-dd, falling back to an empty string on parse errors
        val formattedFromDate: String = try {
            // Text such as 05.03.YYYY becomes YYYY-03-05. A parse failure, for example on empty
            // text, sends "" for that end instead of stopping the request.
            val date1 = inputFormat.parse(selectedFromDate)
            outputFormat.format(date1)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }

        val formattedToDate: String = try {
            val date2 = inputFormat.parse(selectedToDate)
            outputFormat.format(date2)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }

        // API call
        val request = APIClientNew.getapiClient().getapiInterface()
        // The ids are unwrapped with !!, so this throws if getPrefAndIntent has not run; after it
        // has run, each id is at least 0.
        val call = request.getalldatewisedatas(
            compId!!,
            branchId!!,
            appId!!,
            formattedFromDate, // Use the formatted from date
            formattedToDate, // Use the formatted to date
            userModeID,
            "A"
        )

        // No loader is shown for this call. Retrofit delivers these callbacks on the main thread,
        // so the views below can be set directly.
        call.enqueue(object : Callback<AllDatawiserefortMain> {
            override fun onResponse(
                call: Call<AllDatawiserefortMain>,
                response: Response<AllDatawiserefortMain>,
            ) {
                Log.d("response12", "onResponse: " + response.raw());

                    // Handle successful response
                    if (response.isSuccessful) {
                        // Extract the Main object
                        val Main = response.body()

                        // The safe cast turns a null body, null data or a non-list value into an
                        // empty list, which then takes the no-data branch below.
                        AllOriginalData =
                            Main?.data as? MutableList<AllDatewiserefordResponce> ?: mutableListOf()

                        // Check if OriginalData contains elements
                        if (AllOriginalData.isNotEmpty()) {

                            // Only the first element supplies the totals and rows shown; any
                            // further elements are ignored.
                            val firstElement = AllOriginalData[0]
                            // Refills the shared list in place; the adapter created below wraps
                            // this same instance.
                            AlldateWiseOrderDetail.clear()
                            AlldateWiseOrderDetail.addAll(firstElement.orderDetails ?: emptyList())
                            Log.d(
                                "AlldateWiseOrderDetail",
                                "onResponse: " + AlldateWiseOrderDetail.size
                            )
                            Log.d("firstorderDetails", "onResponse: " + firstElement.orderDetails)
                            // When rows are present, the list and the totals are shown. When rows
                            // are null or empty, the else branch shows the same totals over the
                            // no-data view.
                            if (!firstElement.orderDetails.isNullOrEmpty()) {

                                noDataDataWise.visibility = View.GONE
                                recyclerViewDateWise.visibility = View.VISIBLE

                                // Detailed mapping
                                totalAmount.text =
                                    if (firstElement.taxAmount != null) firstElement.taxAmount.toString() else "0"
                                // Each total shows "0" when its field is null. The totalAmount
                                // view above receives taxAmount.
                                totalOrders.text =
                                    if (firstElement.orders != null) firstElement.orders.toString() else "0"
                                totalBill.text =
                                    if (firstElement.totalBillAmount != null) firstElement.totalBillAmount.toString() else "0"
                                // This net text is only provisional, because the pre-order block
                                // below overwrites it in both of its branches.
                                netAmount.text =
                                    if (firstElement.totalNetAmount != null) "₹ ${firstElement.totalNetAmount}" else "₹ 0"

                                // Pre-order net amount calculation
                                val preOrderAmount = firstElement.preOrderNetAmount ?: 0.0
                                // A null pre-order amount counts as 0.0 and hides the row. With
                                // totalNetAmount 1200.0 and preOrderNetAmount 300.0, the row shows
                                // " 300.0" and the net text becomes "₹ 1500.0". With a null net
                                // and 50.0 pre-order, the net text becomes "₹ 50.0".
                                if (preOrderAmount > 0) {
                                    preOrderLL.visibility = View.VISIBLE
                                    totalPreorder.text = " $preOrderAmount"
                                    val totalNetAmount = firstElement.totalNetAmount ?: 0.0
                                    netAmount.text = "₹ ${totalNetAmount + preOrderAmount}"
                                } else {
                                    preOrderLL.visibility = View.GONE
                                    netAmount.text = "₹ ${firstElement.totalNetAmount ?: 0.0}"
                                }

                                // Setting up the adapter
                                val adapter = DateWiseAdapterMobScreen(AlldateWiseOrderDetail)
                                // A new adapter is created on every response; the fixed-size flag
                                // only says the adapter's changes do not resize the RecyclerView.
                                recyclerViewDateWise.setHasFixedSize(true)
                                recyclerViewDateWise.layoutManager = LinearLayoutManager(this@Datewisesalesmain)
                                recyclerViewDateWise.adapter = adapter

                            } else {
                                // No details found, show the totals without the list
                                AllOriginalData.clear()

                                // Clears the response's list, then shows the no-data view while
                                // still filling every total from firstElement.
                                noDataDataWise.visibility = View.VISIBLE
                                recyclerViewDateWise.visibility = View.GONE
                                totalAmount.text =
                                    if (firstElement.taxAmount != null) firstElement.taxAmount.toString() else "0"
                                netAmount.text =
                                    if (firstElement.totalNetAmount != null) "₹ ${firstElement.totalNetAmount}" else "₹ 0"
                                totalOrders.text =
                                    if (firstElement.orders != null) firstElement.orders.toString() else "0"
                                totalBill.text =
                                    if (firstElement.totalBillAmount != null) firstElement.totalBillAmount.toString() else "0"

                                val preOrderAmount = firstElement.preOrderNetAmount ?: 0.0
                                if (preOrderAmount > 0) {
                                    preOrderLL.visibility = View.VISIBLE
                                    totalPreorder.text = " $preOrderAmount"
                                    val totalNetAmount = firstElement.totalNetAmount ?: 0.0
                                    netAmount.text = "₹ ${totalNetAmount + preOrderAmount}"
                                } else {
                                    preOrderLL.visibility = View.GONE
                                    netAmount.text = "₹ ${firstElement.totalNetAmount ?: 0.0}"
                                }

                            }
                        } else {
                            // Empty data resets every total to zero, sets the pre-order text to
                            // "0" and hides its row.
                            Log.d("No Data", "OriginalData is empty")
                            AllOriginalData.clear()

                            noDataDataWise.visibility = View.VISIBLE
                            recyclerViewDateWise.visibility = View.GONE
                            totalAmount.text = "0"
                            netAmount.text = "₹ 0"
                            totalOrders.text = "0"
                            totalBill.text = "0"
                            totalPreorder.text = "0"
                            preOrderLL.visibility = View.GONE


                        }
                    } else {
                        // Handle unsuccessful response
                        Log.e("API Error", "Response not successful: ${response.message()}")
                        Toast.makeText(this@Datewisesalesmain, "Something went wrong", Toast.LENGTH_SHORT)
                            .show()
                        // A non-successful status zeroes the four totals and hides the list, after
                        // showing the toast.
                        AllOriginalData.clear()

                        noDataDataWise.visibility = View.VISIBLE
                        recyclerViewDateWise.visibility = View.GONE
                        totalAmount.text = "0"
                        netAmount.text = "₹ 0"
                        totalOrders.text = "0"
                        totalBill.text = "0"
                    }

            }

            override fun onFailure(call: Call<AllDatawiserefortMain>, t: Throwable) {

                // Failure is only logged: no toast appears, and the totals and list from the
                // previous response stay on screen.
                Log.d("onFailuremsg", "onFailure: " + t.message);

            }
        })


    }


    /**
     * Follows the same flow as getalldatedatas for the mode selected by radioindividual. It sends
     * "I" to getindivudualdatewisedatas, reads individualdateMail, and binds rows with
     * individulDateWiseAdapterMobScreen. Both methods write into the same views, so the mode whose
     * response arrives last decides what is displayed.
     */
    private fun getallindividualdatas(selectedFromDate: String, selectedToDate: String) {

        Log.d("selectedFromto", "getallindividualdatas: $selectedFromDate~~$selectedToDate")

        individualOriginalData.clear()

        // Create SimpleDateFormat instances for input and output formats
        val inputFormat = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
        val outputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

        // Convert from dd.MM.yyyy to yyyy-MM-dd, falling back to an empty string on parse errors
        val formattedFromDate: String = try {
            // Converts the dd.MM.yyyy text in the same way as the all-mode fetch; a parse failure
            // sends "" for that end.
            val date1 = inputFormat.parse(selectedFromDate)
            outputFormat.format(date1)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }

        val formattedToDate: String = try {
            val date2 = inputFormat.parse(selectedToDate)
            outputFormat.format(date2)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }

        // API call
        val request = APIClientNew.getapiClient().getapiInterface()
        // Unwraps the ids with !! just as the all-mode call does, and passes the current
        // userModeID with mode "I".
        val call = request.getindivudualdatewisedatas(
            compId!!,
            branchId!!,
            appId!!,
            formattedFromDate, // Use the formatted from date
            formattedToDate, // Use the formatted to date
            userModeID,
            "I"
        )

        call.enqueue(object : Callback<individualdateMail> {
            override fun onResponse(
                call: Call<individualdateMail>,
                response: Response<individualdateMail>,
            ) {
                Log.d("responceindiv", "onResponse: " + response.raw());

                    // Handle successful response
                    if (response.isSuccessful) {
                        // Extract the Main object
                        val Main = response.body()

                        // The safe cast falls back to an empty list for a null body, null data or
                        // a non-list value.
                        individualOriginalData = Main?.data as? MutableList<individualdateResponce> ?: mutableListOf()

                        // Check if OriginalData contains elements
                        if (individualOriginalData.isNotEmpty()) {

                            // Only the first element is read, as in the all-mode response.
                            val firstElement = individualOriginalData[0]
                            individualdateWiseOrderDetail.clear()
                            // Refills individualdateWiseOrderDetail in place; the individual
                            // adapter below wraps this instance.
                            individualdateWiseOrderDetail.addAll(firstElement.orderDetails ?: emptyList())
                            Log.d(
                                "AlldateWiseOrderDetail",
                                "onResponse: " + AlldateWiseOrderDetail.size
                            )
                            Log.d("firstorderDetails", "onResponse: " + firstElement.orderDetails)
                            // With rows present, the list is shown with its totals; otherwise the
                            // else branch shows the totals over the no-data view.
                            if (!firstElement.orderDetails.isNullOrEmpty()) {

                                noDataDataWise.visibility = View.GONE
                                recyclerViewDateWise.visibility = View.VISIBLE

                                // Detailed mapping
                                totalAmount.text =
                                    if (firstElement.taxAmount != null) firstElement.taxAmount.toString() else "0"
                                totalOrders.text =
                                    if (firstElement.orders != null) firstElement.orders.toString() else "0"
                                totalBill.text =
                                    if (firstElement.totalBillAmount != null) firstElement.totalBillAmount.toString() else "0"
                                netAmount.text =
                                    if (firstElement.totalNetAmount != null) "₹ ${firstElement.totalNetAmount}" else "₹ 0"

                                // Pre-order net amount calculation
                                val preOrderAmount = firstElement.preOrderNetAmount ?: 0.0
                                // Same rule as the all-mode path: the pre-order amount is added to
                                // the net only when it is above 0.0. Net 800.0 with pre-order
                                // 200.0 shows "₹ 1000.0".
                                if (preOrderAmount > 0) {
                                    preOrderLL.visibility = View.VISIBLE
                                    totalPreorder.text = " $preOrderAmount"
                                    val totalNetAmount = firstElement.totalNetAmount ?: 0.0
                                    netAmount.text = "₹ ${totalNetAmount + preOrderAmount}"
                                } else {
                                    preOrderLL.visibility = View.GONE
                                    netAmount.text = "₹ ${firstElement.totalNetAmount ?: 0.0}"
                                }



                                // Setting up the adapter
                                val individualadapter = individulDateWiseAdapterMobScreen(individualdateWiseOrderDetail)
                                // Replaces whatever adapter the other mode set on the shared
                                // RecyclerView.
                                recyclerViewDateWise.setHasFixedSize(true)
                                recyclerViewDateWise.layoutManager = LinearLayoutManager(this@Datewisesalesmain)
                                recyclerViewDateWise.adapter = individualadapter

                            } else {
                                // No details found, show the totals without the list
                                individualOriginalData.clear()

                                // Clears the response's list and hides the RecyclerView, but the
                                // totals still come from firstElement.
                                noDataDataWise.visibility = View.VISIBLE
                                recyclerViewDateWise.visibility = View.GONE
                                totalAmount.text =
                                    if (firstElement.taxAmount != null) firstElement.taxAmount.toString() else "0"
                                netAmount.text =
                                    if (firstElement.totalNetAmount != null) "₹ ${firstElement.totalNetAmount}" else "₹ 0"
                                totalOrders.text =
                                    if (firstElement.orders != null) firstElement.orders.toString() else "0"
                                totalBill.text =
                                    if (firstElement.totalBillAmount != null) firstElement.totalBillAmount.toString() else "0"

                                val preOrderAmount = firstElement.preOrderNetAmount ?: 0.0
                                if (preOrderAmount > 0) {
                                    preOrderLL.visibility = View.VISIBLE
                                    totalPreorder.text = " $preOrderAmount"
                                    val totalNetAmount = firstElement.totalNetAmount ?: 0.0
                                    netAmount.text = "₹ ${totalNetAmount + preOrderAmount}"
                                } else {
                                    preOrderLL.visibility = View.GONE
                                    netAmount.text = "₹ ${firstElement.totalNetAmount ?: 0.0}"
                                }

                            }
                        } else {
                            // Empty data zeroes every total, sets the pre-order text to "0" and
                            // hides its row.
                            Log.d("No Data", "OriginalData is empty")
                            individualOriginalData.clear()

                            noDataDataWise.visibility = View.VISIBLE
                            recyclerViewDateWise.visibility = View.GONE
                            totalAmount.text = "0"
                            netAmount.text = "₹ 0"
                            totalOrders.text = "0"
                            totalBill.text = "0"
                            totalPreorder.text = "0"
                            preOrderLL.visibility = View.GONE



                        }
                    } else {
                        // Handle unsuccessful response
                        Log.e("API Error", "Response not successful: ${response.message()}")
                        // A non-successful status shows the toast, zeroes the four totals and
                        // hides the list.
                        Toast.makeText(this@Datewisesalesmain, "Something went wrong", Toast.LENGTH_SHORT)
                            .show()
                        individualOriginalData.clear()


                        noDataDataWise.visibility = View.VISIBLE
                        recyclerViewDateWise.visibility = View.GONE
                        totalAmount.text = "0"
                        netAmount.text = "₹ 0"
                        totalOrders.text = "0"
                        totalBill.text = "0"
                    }

            }

            override fun onFailure(call: Call<individualdateMail>, t: Throwable) {

                // Failure is only logged, and the screen keeps the previous response's values.
                Log.d("onFailuremsg", "onFailure: " + t.message);

            }
        })


    }





    /**
     * Looks up all thirteen view fields in whichever layout onCreate set. It must run after
     * setContentView and before anything touches a view.
     */
    private fun initview() {
        backpress=findViewById(R.id.backpress)
        selectFromandTodate=findViewById(R.id.selectFromandTodate)
        userName=findViewById(R.id.userName)
        radioall=findViewById(R.id.radioall)
        radioindividual=findViewById(R.id.radioindividual)
        recyclerViewDateWise=findViewById(R.id.recyclerViewDateWise)
        noDataDataWise=findViewById(R.id.noDataDataWise)
        totalOrders=findViewById(R.id.totalOrders)
        totalBill=findViewById(R.id.totalBill)
        totalAmount=findViewById(R.id.totalAmount)
        netAmount=findViewById(R.id.netAmount)
        preOrderLL=findViewById(R.id.preOrderLL)
        totalPreorder=findViewById(R.id.totalPreorder)
    }

    /**
     * Ids are read with 0 as default, so after this call none of them is null. Names fall back to
     * "" both through the default and through the elvis on a null result.
     */
    private fun getPrefAndIntent() {

        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL, MODE_PRIVATE);
        appId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0);
        UserId = getAllGlobalValues.getInt(CommonConstatnts.USER_ID_GLOBAl, 0);
        compId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0);
        branchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0);

        Log.d("ALLDetails", "onCreate: $appId~$compId~$branchId")

        appNameGlobal = getAllGlobalValues.getString(CommonConstatnts.APP_NAME_GLOBAL, "") ?: "";
        compNameGlobal = getAllGlobalValues.getString(CommonConstatnts.CompName_GLOBAL, "") ?: "";
        branchNameGlobal =
            getAllGlobalValues.getString(CommonConstatnts.BranchName_GLOBAL, "") ?: "";
        Log.d(
            "ALLDetails",
            "onCreate: $appId~$compId~$branchId~$appNameGlobal~$compNameGlobal~$branchNameGlobal"
        )
    }
}
