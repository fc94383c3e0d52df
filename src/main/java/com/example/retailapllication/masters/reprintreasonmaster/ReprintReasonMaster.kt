/*
 * An Android screen that lists reprint history records for a date range fetched from a remote API,
 * with a text box that filters the loaded rows. onCreate picks a layout by device type, reads
 * company, app, branch and user ids from shared preferences, binds the views and attaches an
 * adapter built on an empty list. It then fills both date fields with today, wires the date
 * pickers and search box, and runs the first fetch. Each date pick refetches, each response
 * replaces originalDataRPH and pushes it to the adapter, and typing only filters what the adapter
 * already holds.
 */
package com.example.retailapllication.masters.reprintreasonmaster

import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.icu.util.Calendar
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.retailapllication.R
import com.example.retailapllication.apiNew.APIClientNew
import com.example.retailapllication.bean.RePrintHistoryMainGet
import com.example.retailapllication.bean.RePrintHistoryMainRes
import com.example.retailapllication.masters.dashboardreport.DashBoardReport
import com.example.retailapllication.utils.CommonConstatnts
import com.example.retailapllication.utils.ScreenUtils
import com.google.android.material.textfield.TextInputEditText
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ReprintReasonMaster : AppCompatActivity() {
    private var compId: Int = 0
    private var branchId: Int = 0
    private var appId: Int = 0
    private var userId: Int = 0
    private lateinit var getAllGlobalValues: SharedPreferences
    private lateinit var search: TextInputEditText
    private lateinit var fromDate: TextInputEditText
    private lateinit var toDate: TextInputEditText
    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: ReprintReasonAdapter
    /**
     * Holds the last fetched rows; it starts empty and is replaced as a whole by each response,
     * never merged.
     */
    private var originalDataRPH: List<RePrintHistoryMainRes> = listOf()

    private lateinit var tb:Toolbar
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Any value other than "Mobile" selects the second layout, so both layouts must contain
        // every id that initViews looks up.
        if (ScreenUtils.getDeviceType(applicationContext) == "Mobile") {
            setContentView(R.layout.activity_reprint_reason_master_mobile_screen)
        } else {
            setContentView(R.layout.activity_reprint_reason_master)
        }


        // Preferences must be read before the fetch because their ids go into the request, and
        // views must be bound before the layout manager and dates are set.
        getPrefAndIntent()
        initViews()
        recyclerView.layoutManager = LinearLayoutManager(this)
        adapter = ReprintReasonAdapter(originalDataRPH)
        recyclerView.adapter = adapter

        val today = Calendar.getInstance()
        // This display pattern must match the input pattern in GetRePrintHistory; text in any
        // other form fails to parse there and is sent as an empty string.
        val formattedDisplayDate = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(today.time)
        fromDate.setText(formattedDisplayDate)
        toDate.setText(formattedDisplayDate)

        fromDate.setOnClickListener { showDatePickerDialog(fromDate) }
        toDate.setOnClickListener { showDatePickerDialog(toDate) }

        setupSearch()

        // Runs once at creation to fetch today's records; picking new dates later refetches from
        // the date picker.
        GetRePrintHistory()
       // Tapping the toolbar starts the dashboard without finishing this activity.
       tb.setOnClickListener {
           startActivity(Intent(this,DashBoardReport::class.java))
        }
    }
    /**
     * The dialog always opens on the current date, not on the date already shown in the field.
     */
    private fun showDatePickerDialog(targetView: TextInputEditText) {
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)

        val datePickerDialog = DatePickerDialog(this, { _, selectedYear, selectedMonth, selectedDay ->
            // Set the date to TextInputEditText in display format
            val selectedCalendar = Calendar.getInstance()
            // Calendar months are zero-based, as are the picker's, so they pass through unchanged:
            // the third month arrives as 2 and is shown as 03.
            selectedCalendar.set(selectedYear, selectedMonth, selectedDay)

            val displayFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
            targetView.setText(displayFormat.format(selectedCalendar.time))
            // The refetch reads both fields, so changing one date queries with the other field's
            // current text.
            GetRePrintHistory()

        }, year, month, day)

        datePickerDialog.show()
    }
    private fun initViews() {
        search = findViewById(R.id.search)
        fromDate = findViewById(R.id.fromDate)
        toDate = findViewById(R.id.toDate)
        recyclerView = findViewById(R.id.recyclerView)
        tb = findViewById(R.id.tb)
    }

    private fun setupSearch() {
        search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The adapter receives the whole current text on each change and filters its own
                // list, with no new request.
                adapter.filter(s.toString())
            }
            override fun afterTextChanged(s: Editable?) {}
        })
    }

    /**
     * Converts both displayed dates from day-first to year-first for the API: day 07 of month 11
     * becomes yyyy-11-07.
     */
    private fun GetRePrintHistory() {
        val inputFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
        val apiFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

        val fromDateStr = fromDate.text.toString()
        val toDateStr = toDate.text.toString()

        // An unparseable field throws, and the catch turns it into an empty string; a null parse
        // result falls back to the current date instead.
        val fromDateFormatted = try {
            val date = inputFormat.parse(fromDateStr)
            apiFormat.format(date ?: Date())
        } catch (e: Exception) {
            ""
        }

        val toDateFormatted = try {
            val date = inputFormat.parse(toDateStr)
            apiFormat.format(date ?: Date())
        } catch (e: Exception) {
            ""
        }

        val APICurrentBranch = APIClientNew.getapiClient().getapiInterface()
        val call: Call<RePrintHistoryMainGet> = APICurrentBranch.getRePrintHistory(compId, appId, branchId, fromDateFormatted, toDateFormatted)

        // The request runs asynchronously, and Retrofit on Android delivers the callbacks on the
        // main thread, so the adapter and Toast can be touched directly.
        call.enqueue(object : Callback<RePrintHistoryMainGet> {
            override fun onResponse(call: Call<RePrintHistoryMainGet>, response: Response<RePrintHistoryMainGet>) {
                // Log raw response
                Log.d("API_RAW_RESPONSE", "Raw: ${response.raw()}")
                Log.e("API_RAW_RESPONSE", "Error: ${response.errorBody()?.string()}")

                // Both checks must hold: an HTTP success with any statusCode other than 1, or a
                // null body, is treated as no data and the list is emptied.
                if (response.isSuccessful && response.body()?.statusCode == 1) {
                    // A successful response with a null data field still shows an empty list, but
                    // without the toast.
                    originalDataRPH = response.body()?.data ?: emptyList()
                    adapter.updateList(originalDataRPH)
                } else {
                    Log.e("API_ERROR_BODY", "Error: ${response.errorBody()?.string()}")
                    originalDataRPH = emptyList()
                    adapter.updateList(originalDataRPH)
                    Toast.makeText(this@ReprintReasonMaster, "No Data Found", Toast.LENGTH_SHORT).show()
                }
            }

            // On a network failure the list keeps its previous rows, whereas the non-success
            // branch above empties it.
            override fun onFailure(call: Call<RePrintHistoryMainGet>, t: Throwable) {
                Log.e("API_ERROR_BODY", "Failure: ${t.message}~~${t.localizedMessage}~~${call.request().url}")
                Toast.makeText(this@ReprintReasonMaster, "Failed to load History", Toast.LENGTH_SHORT).show()
            }
        })
    }




    /**
     * Any key missing from preferences yields 0, and that 0 is sent in the request as is.
     */
    private fun getPrefAndIntent() {
        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE)
        appId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0)
        userId = getAllGlobalValues.getInt(CommonConstatnts.USER_ID_GLOBAl, 0)
        compId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0)
        branchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0)
    }

    /**
     * super.onBackPressed finishes this screen before the dashboard is started as a new activity.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        val intent = Intent(this, DashBoardReport::class.java)
        startActivity(intent)
    }
}
