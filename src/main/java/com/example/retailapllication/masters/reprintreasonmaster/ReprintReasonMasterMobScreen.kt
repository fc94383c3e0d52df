/*
 * Shows reprint history for a chosen date range in a searchable list. On creation it reads the
 * company, app, user and branch ids from shared preferences, fills the range field with today to
 * today and requests that range. Each range picked later is written to the same field and triggers
 * a new request, so the field's text is what carries the range from the picker to the request.
 * Replies replace the adapter's list, and typing in the search box filters the adapter's current
 * contents. The toolbar and the back key both open one of two dashboards, chosen by the key_name
 * extra.
 */
package com.example.retailapllication.masters.reprintreasonmaster

import android.content.Intent
import android.content.SharedPreferences
import android.icu.util.Calendar
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.apiNew.APIClientNew
import com.example.retailapllication.bean.RePrintHistoryMainGet
import com.example.retailapllication.bean.RePrintHistoryMainRes
import com.example.retailapllication.masters.sales_screen_mobile.DashboardScreenMobile
import com.example.retailapllication.newscreens_mobile.dashboard.DashBoardScreenNewMobile
import com.example.retailapllication.utils.CommonConstatnts
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.textfield.TextInputEditText

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ReprintReasonMasterMobScreen : AppCompatActivity() {
    // Variables
    private var compId: Int = 0
    private var appId: Int = 0
    private var userId: Int = 0
    private var branchId: Int = 0
    private lateinit var getAllGlobalValues: SharedPreferences
    /**
     * Rows from the last reply that passed the status check. It starts empty and is reset to empty
     * when a reply fails that check.
     */
    private lateinit var originalDataRPH: List<RePrintHistoryMainRes>

    private lateinit var toDate: TextInputEditText
    private lateinit var fromDate: TextInputEditText
    private lateinit var search: TextInputEditText
    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: ReprintReasonAdapterMobScreen
    private lateinit var dateRangeEditText: TextInputEditText
    private lateinit var tb : androidx.appcompat.widget.Toolbar
    /**
     * Holds the key_name extra, which is compared with "Advance Pro" to choose the dashboard.
     */
    var value: String=""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reprint_reason_master)

        originalDataRPH = emptyList()

        // The ids must be loaded before the first request, because it sends compId, appId and
        // branchId. A key that is missing from the preferences gives 0.
        getPrefAndIntent()
        // Views are bound here, before the recycler, the range field and the toolbar are used
        // below.
        initViews()

        recyclerView.layoutManager = LinearLayoutManager(this)
        adapter = ReprintReasonAdapterMobScreen(originalDataRPH)
        recyclerView.adapter = adapter

        val today = Calendar.getInstance().time
        val sdf = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
        val formattedToday = sdf.format(today)
        // The request below parses this text, so it must be written first. It uses the same "start
        // - end" form that the picker writes.
        dateRangeEditText.setText("$formattedToday - $formattedToday")
        dateRangeEditText.setOnClickListener {
            showDatePickerDialog(dateRangeEditText)
        }

        setupSearch()
        GetRePrintHistory()


        // getStringExtra gives null when the extra is absent, and toString turns that into the
        // text "null". That text selects DashboardScreenMobile.
        value = intent.getStringExtra("key_name").toString()

        // Starts the chosen dashboard without finishing this screen.
        tb.setOnClickListener {
            val intent: Intent = if(value=="Advance Pro")
            {
                Intent(this, DashBoardScreenNewMobile::class.java)
            }
            else{
                Intent(this, DashboardScreenMobile::class.java)
            }

            startActivity(intent)
        }



    }

    private fun showDatePickerDialog(targetView: TextInputEditText) {
        val dateRangePicker = MaterialDatePicker.Builder.dateRangePicker()
            .setTitleText("Select Date Range")
            .build()

        dateRangePicker.show(supportFragmentManager, "DATE_RANGE_PICKER")

        // The picker returns UTC-midnight millis, so they are formatted in UTC to give the picked
        // days in any zone.
        dateRangePicker.addOnPositiveButtonClickListener { selection ->
            val startDate = selection.first
            val endDate = selection.second

            val formatter = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
            formatter.timeZone = TimeZone.getTimeZone("UTC")
            // If either end of the selection is missing, it falls back to 0 milliseconds.
            val formattedStart = formatter.format(Date(startDate ?: 0L))
            val formattedEnd = formatter.format(Date(endDate ?: 0L))

            targetView.setText("$formattedStart - $formattedEnd")
            // Reloads using the text just written, since the request reads its range only from the
            // field.
            GetRePrintHistory()
        }
    }

    private fun initViews() {
        search = findViewById(R.id.search)
        recyclerView = findViewById(R.id.recyclerView)
        dateRangeEditText = findViewById(R.id.dateRangeEditText)
        tb = findViewById(R.id.tb)

    }


    private fun setupSearch() {

        search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Runs on every keystroke with the whole current text, and the adapter filters its
                // own list.
                adapter.filter(s.toString())
            }
            override fun afterTextChanged(s: Editable?) {}
        })
    }

    /**
     * Sends one request for the range currently in dateRangeEditText. A range picked later is
     * written to the field and then loaded by calling this again.
     */
    private fun GetRePrintHistory() {
        val inputFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
        val apiFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

        val dateRangeStr = dateRangeEditText.text.toString()
        // Splits "start - end" into two parts. Text without the separator gives only one part,
        // which makes the end null.
        val dateParts = dateRangeStr.split(" - ")

        val fromDateStr = dateParts.getOrNull(0)?.trim()
        val toDateStr = dateParts.getOrNull(1)?.trim()

        // Each part is reordered from dd-MM-yyyy to yyyy-MM-dd for the API, so "31-12-1999"
        // becomes "1999-12-31". A part that does not parse, including a null part turned into an
        // empty string, makes the parse throw, and an empty string is sent in its place.
        val fromDateFormatted = try {
            val date = inputFormat.parse(fromDateStr ?: "")
            apiFormat.format(date ?: Date())
        } catch (e: Exception) {
            ""
        }

        val toDateFormatted = try {
            val date = inputFormat.parse(toDateStr ?: "")
            apiFormat.format(date ?: Date())
        } catch (e: Exception) {
            ""
        }

        // The call is queued, and its callbacks run later on the main thread, so rows arrive after
        // this method has returned.
        val call: Call<RePrintHistoryMainGet> = APIClientNew.getapiClient().getapiInterface()
            .getRePrintHistory(compId, appId, branchId, fromDateFormatted, toDateFormatted)

        call.enqueue(object : Callback<RePrintHistoryMainGet> {
            override fun onResponse(
                call: Call<RePrintHistoryMainGet>,
                response: Response<RePrintHistoryMainGet>
            ) {
                Log.d("API_RAW_RESPONSE", "Raw: ${response.raw()}")
                Log.e("API_RAW_RESPONSE", "Error: ${response.errorBody()?.string()}")
                // A 2xx reply alone is not enough; the body must also carry statusCode 1.
                // Otherwise the range has no rows: the list is emptied and a toast is shown.
                if (response.isSuccessful && response.body()?.statusCode == 1) {
                    originalDataRPH = response.body()?.data ?: emptyList()
                    adapter.updateList(originalDataRPH)
                } else {
                    Log.e("API_ERROR_BODY", "Error: ${response.errorBody()?.string()}")
                    // The list is cleared rather than kept, so rows from an earlier range do not
                    // stay on screen under a range that returned none.
                    originalDataRPH = emptyList()
                    adapter.updateList(originalDataRPH)
                    Toast.makeText(this@ReprintReasonMasterMobScreen, "No Data Found", Toast.LENGTH_SHORT).show()
                }
            }

            // On a network or conversion failure the list keeps the rows it last showed, and only
            // a toast reports the failure.
            override fun onFailure(call: Call<RePrintHistoryMainGet>, t: Throwable) {
                Log.e("API_ERROR_BODY", "Failure: ${t.message}~~${t.localizedMessage}~~${call.request().url}")
                Toast.makeText(this@ReprintReasonMasterMobScreen, "Failed to load History", Toast.LENGTH_SHORT).show()
            }
        })
    }

    private fun getPrefAndIntent() {
        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL, MODE_PRIVATE)
        // userId is read along with the others, but the history request does not send it.
        appId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0)
        userId = getAllGlobalValues.getInt(CommonConstatnts.USER_ID_GLOBAl, 0)
        compId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0)
        branchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0)
    }

    override fun onBackPressed() {
        // The default back handling runs first, and then the dashboard is started with a slide
        // animation.
        super.onBackPressed()
        val intent: Intent = if(value=="Advance Pro")
        {
            Intent(this, DashBoardScreenNewMobile::class.java)
        }
        else{
            Intent(this, DashboardScreenMobile::class.java)
        }

        startActivity(intent)
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }


}
