/*
 * Lists the records loaded through the view model for the app, company and branch ids stored in
 * shared preferences, with a toggled text filter and buttons to add an entry or go to a dashboard.
 * onCreate picks a layout by screen width, reads the ids, asks the view model to load and observes
 * the result, rebuilding the adapter on each emission. Text typed in the filter field drives the
 * adapter's filter, whose result flag switches between the list and the no-data view. The
 * "key_name" extra kept in value chooses the dashboard and is passed on to the add screen.
 */
package com.example.retailapllication

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.ViewModelFactory.CancellationRescheduleViewModelFactory
import com.example.retailapllication.masters.sales_screen_mobile.DashboardScreenMobile
import com.example.retailapllication.masters.sales_screen_mobile.masters.cancelreschedule.cancelpackagerules.CancellationRescheduleRulesAdapterMob
import com.example.retailapllication.masters.sales_screen_mobile.masters.cancelreschedule.cancelpackagerules.CancellationRescheduleRulesAddMOb
import com.example.retailapllication.newscreens_mobile.dashboard.DashBoardScreenNewMobile
import com.example.retailapllication.repository.CancellationRescheduleRepository
import com.example.retailapllication.utils.CommonConstatnts
import com.example.retailapllication.viewmodel.CancellationReschedule

class CancellationRescheduleRulesMob : AppCompatActivity() {

    /**
     * Holds the "key_name" extra read in onCreate; compared with "Advance Pro" to choose which
     * dashboard to open.
     */
    var value = ""

    private lateinit var tb: Toolbar
    private lateinit var editFilterText: EditText
    private lateinit var searchIcon: ImageView
    private lateinit var recyclerView: RecyclerView
    private lateinit var fab: LinearLayout
    /**
     * Null until the first non-empty result arrives, so the filter calls below go through ?.let
     * and do nothing before then.
     */
    private var adapter: CancellationRescheduleRulesAdapterMob? = null
    private lateinit var viewModelFactory: CancellationRescheduleViewModelFactory
    private lateinit var viewModel: CancellationReschedule
    private lateinit var getAllGlobalValues: SharedPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        val smallesDimenscreen = resources.configuration.smallestScreenWidthDp
        // For example, a smallest width of 600 uses cancelleation_reschedule_mob11, while 411 uses
        // cancelleation_reschedule_mobile.
        if (smallesDimenscreen >= 600) {
            //Its greater or equal to 600 for tablets
            setContentView(R.layout.cancelleation_reschedule_mob11) //Sets the layout to given XML file.
        } else {
            setContentView(R.layout.cancelleation_reschedule_mobile)

        }
        CommonConstatnts.CrashHandler(this)
        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE)
        // Missing keys fall back to 0, so ids of 0 reach loadLoyaltyPoints when nothing was saved.
        val appIdValueGlobal = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0)
        val compIdValueGlobal = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0)
        val brIdValueGlobal = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0)

        recyclerView = findViewById(R.id.recyclerView)
        fab = findViewById(R.id.fab)
        tb = findViewById(R.id.tb)
        searchIcon = findViewById(R.id.bFilterT)
        editFilterText = findViewById(R.id.eFilterT)

        val repository = CancellationRescheduleRepository()
        viewModelFactory = CancellationRescheduleViewModelFactory(repository)
        viewModel = ViewModelProvider(this, viewModelFactory).get(CancellationReschedule::class.java)

        viewModel.loadLoyaltyPoints(appIdValueGlobal, compIdValueGlobal, brIdValueGlobal)

        viewModel.loyaltyPoints.observe(this, { response ->
            if (!isFinishing && !isDestroyed) {
                // isNullOrEmpty covers a null response as well as null or empty data, showing the
                // no-data view in each case.
                if (response?.data.isNullOrEmpty()) {
                    recyclerView.visibility = View.GONE
                    findViewById<View>(R.id.noData).visibility = View.VISIBLE
                } else {
                    // A new adapter is built on every non-empty emission, replacing any earlier
                    // one along with its filter state.
                    adapter = CancellationRescheduleRulesAdapterMob(this, response.data, viewModel)
                    recyclerView.layoutManager = LinearLayoutManager(this)
                    recyclerView.adapter = adapter
                    recyclerView.visibility = View.VISIBLE
                    findViewById<View>(R.id.noData).visibility = View.GONE
                }
            }
        })

        fab.setOnClickListener {
          val intent = Intent(this, CancellationRescheduleRulesAddMOb::class.java)
            intent.putExtra("ProductAdmin", "Admin")
            intent.putExtra("key_name", value)
            startActivity(intent)
        }
        // getStringExtra gives null when the extra is absent, and toString turns that into the
        // text "null", which takes the DashboardScreenMobile branch.
        value = intent.getStringExtra("key_name").toString()

        tb.setOnClickListener {
            val intent = if (value == "Advance Pro") {
                Intent(this, DashBoardScreenNewMobile::class.java)
            } else {
                Intent(this, DashboardScreenMobile::class.java)
            }
            startActivity(intent)
        }

        // Showing the field focuses it for typing; hiding it clears the text, resets the adapter
        // with an empty query and forces the list visible.
        searchIcon.setOnClickListener {
            if (editFilterText.visibility == View.GONE) {
                editFilterText.visibility = View.VISIBLE
                editFilterText.requestFocus()
            } else {
                editFilterText.visibility= View.GONE
                editFilterText.text.clear()
                adapter?.let {
                    it.filter("")
                    updateNoDataVisibility(false)
                }
            }

        }

        editFilterText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                adapter?.let {
                    // The Boolean returned by the adapter's filter is used as the empty flag, so a
                    // query with no matches swaps the list for the no-data view.
                    val isEmpty = it.filter(s.toString())
                    updateNoDataVisibility(isEmpty)
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    /**
     * Keeps the list and the no-data view mutually exclusive, so exactly one of them is visible.
     */
    private fun updateNoDataVisibility(isEmpty: Boolean) {
        val lnNoData = findViewById<View>(R.id.noData)
        lnNoData.visibility = if (isEmpty) View.VISIBLE else View.GONE
        recyclerView.visibility = if (isEmpty) View.GONE else View.VISIBLE
    }

    /**
     * super closes this screen first, then a dashboard chosen by value is started, as in the
     * toolbar listener.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        val intent = if (value == "Advance Pro") {
            Intent(this, DashBoardScreenNewMobile::class.java)
        } else {
            Intent(this, DashboardScreenMobile::class.java)
        }
        startActivity(intent)
    }

}
