/*
 * Shows the signed-in user's payment history, fetched once over the network and then filtered on
 * the device. onCreate reads the company, user type, user id and mobile number from shared
 * preferences. It then wires the bottom navigation and back arrow to other screens, gives the
 * RecyclerView an adapter with an empty list, and starts the fetch. Three tabs (year, month, date)
 * choose which picker the single text field opens. Each picker writes a label into the field and
 * passes a date filter to the adapter, while the search box and status spinner filter through the
 * same adapter, whose callback swaps between the list and the no-data layout.
 */
package com.example.retailapllication.newscreens_mobile.myapps

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.util.Pair
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.retailapllication.R
import com.example.retailapllication.apiNew.APIClientCommonNew
import com.example.retailapllication.bean.MyAppsPaymentStatusMainGet
import com.example.retailapllication.utils.CommonConstatnts
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PaymentHistoryMobScreen : AppCompatActivity() {
    /**
     * Holds one of "year", "month" or "date" and decides which picker a tap on yearMonthDatePicker
     * opens; it starts on "year".
     */
    private var selectedTab = "year"
    private lateinit var year: TextView
    private lateinit var month: TextView
    private lateinit var date: TextView
    private lateinit var yearMonthDatePicker: EditText
    private lateinit var bottomNavigation: BottomNavigationView
    private lateinit var paymentHistoryRecyclerView: RecyclerView
    private lateinit var paymentHistoryAdapter: PaymentHistoryAdapter

    var getAllGlobalValues: SharedPreferences? = null
    var profileSession: SharedPreferences? = null
    var CompId = 0
    var UserTypeName: String? = null
    var mobilenum: String? = null
    /**
     * The initial value is replaced in onCreate by the stored user id, which falls back to 0 when
     * the preference is missing.
     */
    private var userId = 1887
    private lateinit var backArrow: ImageView
    private lateinit var searchEditText: EditText
    private lateinit var noDataFound: ConstraintLayout

    private lateinit var filterSpinner: Spinner


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment_history_mob_screen)
        CommonConstatnts.CrashHandler(this)

        profileSession = getSharedPreferences(CommonConstatnts.POZO_RETAIL, MODE_PRIVATE)
        // Both preference handles open the same file, so either can be read for any of these keys.
        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL, MODE_PRIVATE)
        CompId = getAllGlobalValues!!.getInt(CommonConstatnts.CompId_GLOBAL, 0)
        UserTypeName = getAllGlobalValues!!.getString(CommonConstatnts.USER_TYPE, "")
        userId = getAllGlobalValues!!.getInt(CommonConstatnts.USER_ID_GLOBAl, 0)
        mobilenum =
            profileSession!!.getString(CommonConstatnts.MOBILE_NUMBER_GLOBAL, "null")

        backArrow = findViewById(R.id.backArrow)
        year = findViewById(R.id.year)
        month = findViewById(R.id.month)
        date = findViewById(R.id.date)
        yearMonthDatePicker = findViewById(R.id.yearMonthDatePicker)
        paymentHistoryRecyclerView = findViewById(R.id.paymentHistoryRecyclerView)
        bottomNavigation = findViewById(R.id.bottom_navigation)
        searchEditText = findViewById(R.id.searchEditText)
        noDataFound = findViewById(R.id.noDataFound)
        filterSpinner = findViewById(R.id.filterSpinner)

        // The selection is set before the listener is attached, so marking the payment tab does
        // not run the navigation code below.
        bottomNavigation.selectedItemId = R.id.nav_payment
        bottomNavigation.setOnItemSelectedListener { item ->
            when (item.itemId) {
                R.id.nav_apps -> {
                    startActivity(Intent(this, MyApplicationMobScreen::class.java))
                    overridePendingTransition(0, 0)
                    true
                }
                // Returning true for the current tab keeps it highlighted without starting another
                // activity.
                R.id.nav_payment -> true
                R.id.nav_profile -> {
                    startActivity(Intent(this, Profile::class.java))
                    overridePendingTransition(0, 0)
                    true
                }
                else -> false
            }
        }
        // The back arrow starts MyApplicationMobScreen with no transition animation and does not
        // call finish on this activity.
        backArrow.setOnClickListener {
            startActivity(Intent(this@PaymentHistoryMobScreen, MyApplicationMobScreen::class.java))
            overridePendingTransition(0, 0)
        }

        paymentHistoryRecyclerView.layoutManager = LinearLayoutManager(this)
        // Adapter reports whether the filtered list has entries
        paymentHistoryAdapter = PaymentHistoryAdapter(emptyList()) { hasData ->
            if (hasData) {
                paymentHistoryRecyclerView.visibility = View.VISIBLE
                noDataFound.visibility = View.GONE
            } else {
                paymentHistoryRecyclerView.visibility = View.GONE
                noDataFound.visibility = View.VISIBLE
            }
        }
        paymentHistoryRecyclerView.adapter = paymentHistoryAdapter

        // This must come after the adapter is created, because selectTab calls filterByStatus on
        // it. At this point the spinner has no adapter yet, so selectedItem is null and an empty
        // status is passed.
        selectTab(selectedTab)

        year.setOnClickListener { selectTab("year") }
        month.setOnClickListener { selectTab("month") }
        date.setOnClickListener { selectTab("date") }

        yearMonthDatePicker.setOnClickListener {
            // The when has no else branch, so a tab value other than the three known ones makes a
            // tap do nothing.
            when (selectedTab) {
                "year" -> showYearPicker()
                "month" -> showMonthYearPicker()
                "date" -> showDateRangePicker()
            }
        }

        // The call is asynchronous, so the adapter keeps its empty list until the response
        // arrives.
        GetPaymentStatusData()

        searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Each edit re-filters the adapter by the full current text.
                paymentHistoryAdapter.filter.filter(s.toString())
            }
        })
        val adapter = ArrayAdapter.createFromResource(
            this,
            R.array.payment_status_filter,
            R.layout.spinner_item
        )
        adapter.setDropDownViewResource(R.layout.spinner_item_new_mob_screen)
        filterSpinner.adapter = adapter

        // post defers the measurement until after layout, when width and height are known. The
        // dropdown then matches the spinner's width and opens just below it.
        filterSpinner.post {
            filterSpinner.dropDownWidth = filterSpinner.width
            filterSpinner.dropDownVerticalOffset = filterSpinner.height
        }

        // A Spinner reports its initial selection, position 0, once it is laid out, so
        // filterByStatus also runs once without any user action.
        filterSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The selected value is the label string from the payment_status_filter array
                // resource, passed unchanged to the adapter.
                val selectedStatus = parent?.getItemAtPosition(position).toString()
                paymentHistoryAdapter.filterByStatus(selectedStatus)
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }
    private fun selectTab(type: String) {
       // The picker text is cleared on every tab switch, and the adapter's date filter with it:
       // the list is filtered again from the full list on the chosen status alone.
       yearMonthDatePicker.setText("")
       // Returns "" when the spinner has no selection, for example on the first call from
       // onCreate.
       paymentHistoryAdapter.filterByStatus(filterSpinner.selectedItem?.toString() ?: "")
        selectedTab = type
        when (type) {
            "year" -> {
                // Passing 0 to setBackgroundResource removes a background, so only the chosen tab
                // shows the outlined drawable.
                year.setBackgroundResource(R.drawable.common_white_bg_black_stroke_1dp)
                month.setBackgroundResource(0)
                date.setBackgroundResource(0)
                yearMonthDatePicker.hint = "Select Year..."
            }
            "month" -> {
                month.setBackgroundResource(R.drawable.common_white_bg_black_stroke_1dp)
                year.setBackgroundResource(0)
                date.setBackgroundResource(0)
                yearMonthDatePicker.hint = "Select Month..."
            }
            "date" -> {
                date.setBackgroundResource(R.drawable.common_white_bg_black_stroke_1dp)
                year.setBackgroundResource(0)
                month.setBackgroundResource(0)
                yearMonthDatePicker.hint = "Select Date..."
            }
        }
    }

    private fun showYearPicker() {
        val currentYear = Calendar.getInstance().get(Calendar.YEAR)
        // The picker runs from 1970 up to the current year and opens on the current year.
        val startYear = 1970
        val numberPicker = NumberPicker(this).apply {
            minValue = startYear
            maxValue = currentYear
            value = currentYear
            // Turning off wrapping stops the wheel from scrolling past 1970 back round to the
            // current year.
            wrapSelectorWheel = false
        }
        val container = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(numberPicker)
        }
        AlertDialog.Builder(this)
            .setTitle("Select Year")
            .setView(container)
            .setPositiveButton("OK") { _, _ ->
                val selectedYear = numberPicker.value.toString()
                yearMonthDatePicker.setText(selectedYear)
                // The adapter gets the mode "year" and a bare year string, for example "2024".
                paymentHistoryAdapter.filterByDate("year", selectedYear)
            }
            .setNegativeButton("Cancel", null)
            .show()
    }

    private fun showMonthYearPicker() {
        val calendar = Calendar.getInstance()
        val currentYear = calendar.get(Calendar.YEAR)
        val currentMonth = calendar.get(Calendar.MONTH)
        // The month names come from the default locale, and only indices 0 to 11 are used by the
        // picker below.
        val monthsList = DateFormatSymbols().months

        val monthPicker = NumberPicker(this).apply {
            minValue = 0
            maxValue = 11
            displayedValues = monthsList
            value = currentMonth
            wrapSelectorWheel = false
        }
        val yearPicker = NumberPicker(this).apply {
            minValue = 1970
            maxValue = currentYear
            value = currentYear
            wrapSelectorWheel = false
        }
        val container = LinearLayout(this).apply {
            orientation = LinearLayout.HORIZONTAL
            addView(monthPicker)
            addView(yearPicker)
        }
        AlertDialog.Builder(this)
            .setTitle("Select Month & Year")
            .setView(container)
            .setPositiveButton("OK") { _, _ ->
                val selectedMonth = monthPicker.value + 1
                val selectedYear = yearPicker.value
                val monthValue = String.format("%02d", selectedMonth)
                val selectedDate = "$selectedYear-$monthValue"
                yearMonthDatePicker.setText(monthsList[monthPicker.value] + " " + selectedYear)
                paymentHistoryAdapter.filterByDate("month", selectedDate)
            }
            .setNegativeButton("Cancel", null)
            .show()
    }

    private fun showDateRangePicker() {
        val builder = MaterialDatePicker.Builder.dateRangePicker()
        builder.setTitleText("Select Date Range")
        // The picker opens with today selected as both the start and the end of the range.
        builder.setSelection(
            Pair(
                MaterialDatePicker.todayInUtcMilliseconds(),
                MaterialDatePicker.todayInUtcMilliseconds()
            )
        )
        // setEnd bounds the months the calendar can page to at the current month.
        val constraints = CalendarConstraints.Builder()
            .setEnd(Calendar.getInstance().timeInMillis)
            .build()
        builder.setCalendarConstraints(constraints)

        val picker = builder.build()
        picker.addOnPositiveButtonClickListener { selection ->
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            // The picker's selection values are UTC-midnight milliseconds. Formatting them in UTC
            // keeps the picked calendar day, whereas a zone west of UTC would print the previous
            // day.
            sdf.timeZone = TimeZone.getTimeZone("UTC")
            val startDate = sdf.format(Date(selection.first))
            val endDate = sdf.format(Date(selection.second))
            yearMonthDatePicker.setText("$startDate - $endDate")
            // The adapter receives two "yyyy-MM-dd" strings, for example "2024-03-01" and
            // "2024-03-15", while the field shows them joined by " - ".
            paymentHistoryAdapter.filterByDate("date", startDate, endDate)
        }

        picker.show(supportFragmentManager, "DATE_RANGE_PICKER")
    }

    private fun GetPaymentStatusData() {
        // The request sends the stored userId together with the fixed status code "P".
        val call = APIClientCommonNew.getapiClient().apiInterface.getPaymentStatus(userId, "P")
        call.enqueue(object : Callback<MyAppsPaymentStatusMainGet> {
            override fun onResponse(
                call: Call<MyAppsPaymentStatusMainGet>,
                response: Response<MyAppsPaymentStatusMainGet>
            ) {
                // An unsuccessful response or a null body has no else branch, so the screen keeps
                // whatever it was showing.
                if (response.isSuccessful && response.body() != null) {
                    val dataList = response.body()!!.data
                    // A null or empty data list shows the no-data layout without updating the
                    // adapter, which keeps its previous list.
                    if (dataList.isNullOrEmpty()) {
                        paymentHistoryRecyclerView.visibility = View.GONE
                        noDataFound.visibility = View.VISIBLE
                    } else {
                        paymentHistoryRecyclerView.visibility = View.VISIBLE
                        noDataFound.visibility = View.GONE
                        // These visibility settings can be changed later by the adapter's hasData
                        // callback whenever a filter runs.
                        paymentHistoryAdapter.updateList(dataList)
                    }
                }
            }
            // A failed request is only logged, so the screen stays on its current list or empty
            // state.
            override fun onFailure(call: Call<MyAppsPaymentStatusMainGet>, t: Throwable) {
                Log.e("GetPaymentStatusData", "onFailure: ${t.message}")
            }
        })
    }

    override fun onBackPressed() {
        // The default back handling finishes this activity before MyApplicationMobScreen is
        // started with no transition animation.
        super.onBackPressed()
        startActivity(Intent(this@PaymentHistoryMobScreen, MyApplicationMobScreen::class.java))
        overridePendingTransition(0, 0)
    }

}
