/*
 * Lists coupon offers for the app, company and branch ids kept in shared preferences, loaded
 * through CouponViewModel and shown in a RecyclerView. onCreate picks a layout, builds the view
 * model, starts the load and applies an employee's add access to the add button. It then observes
 * couponOffer, which fills OriginalData and builds the adapter. The search field rebuilds the
 * adapter from OriginalData on every edit. The add button opens CouponsAddPage, while the toolbar
 * and back press open DashBoardReport.
 */
package com.example.retailapllication.masters.Offers.CouponsOffer

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.ViewModelFactory.CouponViewModelFactory
import com.example.retailapllication.bean.CouponOfferMainRes
import com.example.retailapllication.masters.Offers.OffersMain.CouponsOfferMainAdapter
import com.example.retailapllication.masters.dashboardreport.DashBoardReport
import com.example.retailapllication.repository.CouponRepository
import com.example.retailapllication.utils.CommonConstatnts
import com.example.retailapllication.utils.ScreenUtils
import com.example.retailapllication.viewmodel.CouponViewModel
import com.google.android.material.textfield.TextInputEditText

import java.util.ArrayList
import java.util.Locale

class CouponsOfferMainPage : AppCompatActivity() {

    private lateinit var viewModel: CouponViewModel
    private lateinit var viewModelFactory: CouponViewModelFactory
    private lateinit var recyclerView: RecyclerView
    private lateinit var fab: View
    private lateinit var tb: Toolbar
    private lateinit var searchoffername: TextInputEditText
    private lateinit var getAllGlobalValues: SharedPreferences
    private lateinit var couponsOfferMainAdapter: CouponsOfferMainAdapter

    private var UserTypeName = ""
    private var Configname = ""
    private var Addaccess: String = ""
    private var Updateaccess: String = ""
    private var Deleteaccess: String = ""
    private var tempData: List<CouponOfferMainRes>? = null
    /**
     * Full list from the last non-empty result, which search always filters from so earlier
     * searches never narrow later ones; it stays empty until data arrives, so typing before then
     * shows the no-data view.
     */
    private var OriginalData: List<CouponOfferMainRes> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val mdeviceType: String = ScreenUtils.getDeviceType(applicationContext)
        // Only the exact value "Mobile" selects the mobile layout; any other device type gets the
        // other layout.
        if (mdeviceType == "Mobile") {
            setContentView(R.layout.activity_coupons_offer_main_page_mobile)
        } else {
            setContentView(R.layout.activity_coupons_offer_main_page)
        }
        CommonConstatnts.CrashHandler(this)
        val repository = CouponRepository()
        viewModelFactory = CouponViewModelFactory(repository)
        viewModel = ViewModelProvider(this, viewModelFactory)[CouponViewModel::class.java]

        recyclerView = findViewById(R.id.recyclerView)
        fab = findViewById(R.id.fab)
        tb = findViewById(R.id.tb)
        searchoffername = findViewById(R.id.searchoffername)

        getAllGlobalValues=getSharedPreferences(CommonConstatnts.POZO_RETAIL, MODE_PRIVATE)

        // Ids missing from preferences default to 0 and are still sent to the load.
        val AppId = getAllGlobalValues.getInt((CommonConstatnts.AppId_GLOBAL), 0)
        val CompId =  getAllGlobalValues.getInt((CommonConstatnts.CompId_GLOBAL), 0)
        val BranchId =  getAllGlobalValues.getInt((CommonConstatnts.BranchId_GLOBAL), 0)
        UserTypeName =
            ( getAllGlobalValues.getString(CommonConstatnts.USER_TYPE, "")).toString()

        viewModel.loadCOuponsOffer(AppId, CompId, BranchId)

        // Access string: config name | add | update | delete
        val access = CommonConstatnts.COUPONWISEOFFER_ACCESS.split("|")
        Configname = access[0].trim()
        Addaccess = access[1].trim()
        Updateaccess = access[2].trim()
        Deleteaccess = access[3].trim()

        // Only an Employee whose config name matches has the add button switched; other users keep
        // the layout's enabled state. For example, "Coupon Wise Offer|N|Y|Y" disables it for an
        // employee.
        if (UserTypeName == "Employee") {
            if (Configname == "Coupon Wise Offer") {
                if (Addaccess == "Y") {
                    fab.isEnabled = true
                } else {
                    fab.isEnabled = false
                }
            }
        }
        viewModel.couponOffer.observe(this) { it ->

            if (it?.data.isNullOrEmpty()) {
                recyclerView.visibility = View.GONE
                findViewById<View>(R.id.noData).visibility = View.VISIBLE

            } else {
                tempData = it.data
                // Non-null here because this branch runs only when data is non-empty.
                OriginalData = it.data!!


                // The update and delete flags are passed on with the list so the adapter gets the
                // same access values as the add button check.
                couponsOfferMainAdapter =
                    CouponsOfferMainAdapter(this, OriginalData, viewModel, UserTypeName,Configname, Updateaccess, Deleteaccess)
                recyclerView.layoutManager = LinearLayoutManager(this)
                recyclerView.adapter = couponsOfferMainAdapter

                recyclerView.visibility = View.VISIBLE
                findViewById<View>(R.id.noData).visibility = View.GONE
            }
        }

        fab.setOnClickListener {
            // The add page receives the extra "ProductAdmin" set to "Admin".
            startActivity(
                Intent(this, CouponsAddPage::class.java)
                    .putExtra("ProductAdmin", "Admin")
            )
        }
        tb.setOnClickListener {
            // Handle toolbar actions
            startActivity(Intent(this, DashBoardReport::class.java))

        }


        searchoffername.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                // No action needed here
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // No action needed here
            }


            // Case-insensitive prefix match in the default locale: "sum" keeps "Summer Sale" but
            // not "Big Summer", and empty text keeps every offer.
            override fun afterTextChanged(s: Editable) {
                val filteredList: MutableList<CouponOfferMainRes> = ArrayList()
                for (data in OriginalData) {
                    // An offer with a null offerName is matched as if its name were empty.
                    if ((data.offerName ?: "").lowercase(Locale.getDefault())
                            .startsWith(s.toString().lowercase(Locale.getDefault()))
                    ) {
                        filteredList.add(data)
                    }
                }

                // An empty match swaps the list for the no-data view, yet the adapter is still
                // rebuilt with the empty list below.
                if (filteredList.isEmpty()) {
                    recyclerView.visibility = View.GONE
                    findViewById<View>(R.id.noData).visibility = View.VISIBLE

                } else {
                    recyclerView.visibility = View.VISIBLE
                    findViewById<View>(R.id.noData).visibility = View.GONE
                }
                // A new adapter and layout manager are made on every edit rather than updating the
                // existing adapter.
                couponsOfferMainAdapter = CouponsOfferMainAdapter(
                    this@CouponsOfferMainPage,
                    filteredList,
                    viewModel,
                    UserTypeName,
                    Configname,
                    Updateaccess,
                    Deleteaccess
                )
                recyclerView.layoutManager = LinearLayoutManager(this@CouponsOfferMainPage)
                recyclerView.adapter = couponsOfferMainAdapter
            }
        })
    }

    override fun onBackPressed() {
        // The superclass call finishes this activity before the dashboard is started.
        super.onBackPressed()
        startActivity(Intent(this, DashBoardReport::class.java))
    }
}
