/*
 * Shows a list of records in a RecyclerView, picking a phone or tablet layout from the screen
 * width and loading the data through a view model using app, company and branch ids from shared
 * preferences. The view model's observed response decides whether the list or the empty-state view
 * is shown. Each non-empty response builds the adapter. The search icon and text box filter that
 * adapter only once it exists. The layout must be set before any findViewById call, because the
 * views come from whichever layout was chosen.
 */
package com.example.retailapllication.masters.CancellationReschedule.CancellationRescheduleRules

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.ViewModelFactory.CancellationRescheduleViewModelFactory
import com.example.retailapllication.masters.dashboardreport.DashBoardReport
import com.example.retailapllication.repository.CancellationRescheduleRepository
import com.example.retailapllication.utils.CommonConstatnts
import com.example.retailapllication.viewmodel.CancellationReschedule

import io.paperdb.Paper

class CancellationRescheduleRules : AppCompatActivity() {
    private lateinit var viewModel: CancellationReschedule
    private lateinit var viewModelFactory: CancellationRescheduleViewModelFactory
    private lateinit var getAllGlobalValues: SharedPreferences
    /**
     * Stays null until the first non-empty response arrives, so the search handlers check it
     * before filtering.
     */
    private var adapter: CancellationRescheduleRulesAdapter? = null
    private lateinit var recyclerView: RecyclerView
    private lateinit var fab: LinearLayout
    private lateinit var tb: Toolbar
    private lateinit var searchIcon: ImageView
    private lateinit var editFilterText: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        val screenWidth = displayMetrics.widthPixels
        Paper.init(this)
        // 600 dp is converted to pixels so it can be compared with the raw pixel width; at a
        // density of 2.0 the threshold is 1200 px.
        val thresholdWidthPixels = CommonConstatnts.dpToPx(600, applicationContext)

        // A narrower screen is locked to portrait with the mobile layout; a screen at or above the
        // threshold is locked to landscape with the wide layout.
        if (screenWidth < thresholdWidthPixels) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            setContentView(R.layout.activity_cancellation_reschedule_rules_old_mob)
        } else {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            setContentView(R.layout.activity_cancellation_reschedule_rules)
        }

        CommonConstatnts.CrashHandler(this)
        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE)
        // Each id falls back to 0 when it has never been stored.
        val AppId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0)
        val CompId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0)
        val BranchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0)

        recyclerView = findViewById(R.id.recyclerView)
        fab = findViewById(R.id.fab)
        tb = findViewById(R.id.tb)
        searchIcon = findViewById(R.id.bFilterT)
        editFilterText = findViewById(R.id.eFilterT)
        val repository = CancellationRescheduleRepository()
        viewModelFactory = CancellationRescheduleViewModelFactory(repository)
        viewModel = ViewModelProvider(this, viewModelFactory).get(CancellationReschedule::class.java)
        // Starts the load with the three stored ids; the observer below handles the result.
        viewModel.loadLoyaltyPoints(AppId, CompId, BranchId)

        viewModel.loyaltyPoints.observe(this) { response ->
            if (!isFinishing && !isDestroyed) {
                val productList = response?.data

                // A null response, null data or an empty list all lead to the empty-state view.
                if (productList.isNullOrEmpty()) {
                    recyclerView.visibility = View.GONE
                    findViewById<View>(R.id.noData).visibility = View.VISIBLE
                } else {
                    // A fresh adapter is built for every non-empty emission and replaces the
                    // previous one.
                    adapter = CancellationRescheduleRulesAdapter(this, response.data, viewModel)
                    recyclerView.layoutManager = LinearLayoutManager(this)
                    recyclerView.adapter = adapter
                    recyclerView.visibility = View.VISIBLE
                    findViewById<View>(R.id.noData).visibility = View.GONE
                }
            }
        }

        fab.setOnClickListener {
            val add = Intent(this, CancellationRescheduleRulesAdd::class.java)
            // Opens the add screen with a fixed "ProductAdmin" extra of "Admin".
            add.putExtra("ProductAdmin", "Admin")
            startActivity(add)
        }

        tb.setOnClickListener {
            startActivity(Intent(this, DashBoardReport::class.java))
        }

        searchIcon.setOnClickListener {
            // The icon works as a toggle: the first tap shows the filter box and focuses it, and
            // the next tap hides it and resets the filter.
            if (editFilterText.visibility == View.GONE) {
                editFilterText.visibility = View.VISIBLE
                editFilterText.requestFocus()
            } else {
                editFilterText.visibility = View.GONE
                // Clearing the text also fires the watcher below; filtering with an empty string
                // then restores the full list, and the list view is shown again.
                editFilterText.text.clear()
                if (adapter != null) {
                    adapter?.filter("")
                    updateNoDataVisibility(false)
                }

            }
        }

        editFilterText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (adapter != null) {

                    // The Boolean from filter is treated as "no rows match" and drives the
                    // empty-state view.
                    val isEmpty: Boolean = adapter!!.filter(s.toString())
                    updateNoDataVisibility(isEmpty)
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    /**
     * Keeps the list and the empty-state view exclusive, so exactly one of them is visible.
     */
    private fun updateNoDataVisibility(isEmpty: Boolean) {
        findViewById<View>(R.id.noData).visibility = if (isEmpty) View.VISIBLE else View.GONE
        recyclerView.visibility = if (isEmpty) View.GONE else View.VISIBLE
    }

    /**
     * The default back handling runs first, and then the dashboard screen is started.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        startActivity(Intent(this, DashBoardReport::class.java))
    }
}
