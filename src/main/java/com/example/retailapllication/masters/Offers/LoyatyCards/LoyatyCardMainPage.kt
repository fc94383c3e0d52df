/*
 * Shows the loyalty offers for the app, company and branch ids saved in shared preferences, with a
 * search box that narrows the list by prefix. onCreate picks a layout, asks the view model to load
 * points for the stored ids, then observes the result. Each delivery keeps the full list in
 * originalData and shows either the list or the noData view. Each edit in the search box rebuilds
 * filteredData from originalData and installs a fresh adapter over it. The add button, the toolbar
 * and the back key each open another screen.
 */
package com.example.retailapllication.masters.Offers.LoyatyCards

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.ViewModelFactory.LoyatyViewModelFactory
import com.example.retailapllication.bean.LoyatyPointsMainGet
import com.example.retailapllication.masters.Offers.OffersMain.LoyatyCardMainAdapter
import com.example.retailapllication.masters.dashboardreport.DashBoardReport
import com.example.retailapllication.repository.LoyatyRepository
import com.example.retailapllication.utils.CommonConstatnts
import com.example.retailapllication.utils.ScreenUtils
import com.example.retailapllication.viewmodel.LoyatyViewModel
import com.google.android.material.textfield.TextInputEditText

class LoyatyCardMainPage : AppCompatActivity() {
    private lateinit var recyclerView: RecyclerView
    private lateinit var fab: Button
    private lateinit var viewModelFactory: LoyatyViewModelFactory
    private lateinit var viewModel: LoyatyViewModel
    private lateinit var adapter: LoyatyCardMainAdapter
    private lateinit var searchoffername: TextInputEditText
    private var originalData: List<LoyatyPointsMainGet>? = null // Keep a reference to the original list
    private lateinit var getAllGlobalValues: SharedPreferences
    private lateinit var tb: Toolbar
    /**
     * Reused across searches: it is cleared and refilled on every edit and then handed to the new
     * adapter.
     */
    var filteredData: MutableList<LoyatyPointsMainGet> =
        ArrayList<LoyatyPointsMainGet>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Any device type other than "Mobile" gets the larger layout.
        if (ScreenUtils.getDeviceType(applicationContext) == "Mobile") {
            setContentView(R.layout.activity_loyaty_card_main_page_mobile)
        } else {
            setContentView(R.layout.activity_loyaty_card_main_page)
        }

        CommonConstatnts.CrashHandler(this)

        recyclerView = findViewById(R.id.recyclerView)
        fab = findViewById(R.id.fab)
        searchoffername = findViewById(R.id.searchoffername)
        tb = findViewById(R.id.tb)

        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL, MODE_PRIVATE)
        // Ids missing from preferences read as 0 and are passed to the load unchanged.
        val appId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0)
        val compId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0)
        val branchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0)

        val repository = LoyatyRepository()
        viewModelFactory = LoyatyViewModelFactory(repository)
        // The factory supplies the repository, and ViewModelProvider keeps one view model for this
        // activity.
        viewModel = ViewModelProvider(this, viewModelFactory).get(LoyatyViewModel::class.java)

        // The result comes back through loyaltyPoints, which is observed further down.
        viewModel.loadLoyaltyPoints(appId,compId,branchId)

        searchoffername.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            // If text changes before the first load arrives, originalData is still null and
            // nothing matches; a null offerName or offerType in a record never matches.
            override fun afterTextChanged(editable: Editable?) {
                filteredData.clear()
                // Matching is a case-insensitive prefix test on name or type. The query "go" keeps
                // an offer named "Gold Card" but not one named "Super Gold". An empty query keeps
                // every record whose name or type is non-null.
                val query = editable.toString().lowercase()
                for (data in originalData.orEmpty()) {
                    if (data.offerName?.lowercase()?.startsWith(query) == true
                        || data.offerType?.lowercase()?.startsWith(query) == true
                    ) {
                        filteredData.add(data)
                    }
                }

                // The noData view and the list swap visibility, so exactly one of them shows.
                if (filteredData.isEmpty()){
                    findViewById<View>(R.id.noData).visibility = View.VISIBLE
                    recyclerView.visibility = View.GONE
                }else{
                    findViewById<View>(R.id.noData).visibility = View.GONE
                    recyclerView.visibility = View.VISIBLE
                }

                // A new adapter is built on every edit rather than updating the old one.
                adapter = LoyatyCardMainAdapter(
                    this@LoyatyCardMainPage,
                    filteredData,
                    viewModel,
                )
                recyclerView.setHasFixedSize(true)
                recyclerView.layoutManager =
                    LinearLayoutManager(this@LoyatyCardMainPage)
                recyclerView.adapter = adapter
            }
        })
        // Each delivery replaces originalData, so later searches filter the newest list. Text
        // already typed in the search box is not reapplied here, so the full list shows.
        viewModel.loyaltyPoints.observe(this, { data ->
            originalData = data.data

            // A null or empty list hides the list and shows the noData view.
            if (data?.data == null || data.data!!.isEmpty()) {
                recyclerView.visibility = View.GONE
                findViewById<View>(R.id.noData).visibility = View.VISIBLE
            } else {
                adapter = LoyatyCardMainAdapter(this,data.data,viewModel)
                recyclerView.layoutManager = LinearLayoutManager(this)
                recyclerView.adapter = adapter
                recyclerView.visibility = View.VISIBLE
                findViewById<View>(R.id.noData).visibility = View.GONE
            }
        })


        fab.setOnClickListener {
            // The add screen receives the extra "ProductAdmin" set to "Admin".
            startActivity(Intent(this,LoyatyCardAddPage::class.java).putExtra("ProductAdmin","Admin"))
        }
        tb.setOnClickListener {
            startActivity(Intent(this,DashBoardReport::class.java))
        }

    }

    /**
     * The default back handling runs first, and the dashboard is opened afterwards.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        startActivity(Intent(this, DashBoardReport::class.java))
    }
}
