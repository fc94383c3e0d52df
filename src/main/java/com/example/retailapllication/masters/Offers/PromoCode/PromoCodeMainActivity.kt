/*
 * Shows the promo code offers for the company and branch stored in shared preferences, lets an
 * employee's add right control the add button, and filters the shown list by offer name as the
 * user types. onCreate picks a layout by device type, builds the view model through its factory,
 * asks it to load the offers, and observes its couponOffer live data. Each non-empty result
 * becomes OriginalData and gets a fresh PromoCodeMainAdapter. The search watcher reads only
 * OriginalData, so it has nothing to match until a non-empty load has arrived. Toolbar taps and
 * back presses both open the dashboard report screen.
 */
package com.example.retailapllication.masters.Offers.PromoCode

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
import com.example.retailapllication.ViewModelFactory.PromoCodeViewModelFactory
import com.example.retailapllication.bean.PromoCodeMainRes
import com.example.retailapllication.masters.Offers.OffersMain.PromoCodeMainAdapter
import com.example.retailapllication.masters.dashboardreport.DashBoardReport
import com.example.retailapllication.repository.PromoCodeRepository
import com.example.retailapllication.utils.CommonConstatnts
import com.example.retailapllication.utils.ScreenUtils
import com.example.retailapllication.viewmodel.PromoCodeViewModel
import com.google.android.material.textfield.TextInputEditText

import java.util.Locale

class PromoCodeMainActivity : AppCompatActivity() {

    private lateinit var recyclerView: RecyclerView
    private lateinit var fab: View
    private lateinit var viewModel: PromoCodeViewModel
    private lateinit var promoCodeMainAdapter: PromoCodeMainAdapter
    private lateinit var viewModelFactory: PromoCodeViewModelFactory
    /**
     * The app-wide preferences file that supplies the app, company and branch ids and the user
     * type read in onCreate.
     */
    private lateinit var getAllGlobalValues: SharedPreferences
    private lateinit var tb: Toolbar
    private lateinit var searchoffername: TextInputEditText
    private lateinit var tempData: MutableList<PromoCodeMainRes>
    private var UserTypeName = ""
    /**
     * These flags are parsed from PROMOCODE_ACCESS in onCreate. This screen uses only the add
     * flag, while the update and delete flags are handed to every adapter it builds.
     */
    private var Configname: String = ""
    private var Addaccess: String = ""
    private var Updateaccess: String = ""
    private var Deleteaccess: String = ""
    /**
     * Holds the full list from the latest non-empty load. It starts empty, so searching before
     * data arrives shows the no-data view.
     */
    private var OriginalData: MutableList<PromoCodeMainRes> = arrayListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)




            // Both layouts must contain every view id looked up below, because the same
            // findViewById calls follow either branch.
            if (ScreenUtils.getDeviceType(applicationContext) == "Mobile") {
                setContentView(R.layout.activity_promo_code_main_mobile)
            } else {
                setContentView(R.layout.activity_promo_code_main)
            }

        CommonConstatnts.CrashHandler(this)
        // Initialize ViewModel
        val promoCodeRepository = PromoCodeRepository()
        viewModelFactory = PromoCodeViewModelFactory(promoCodeRepository)
        // ViewModelProvider keeps the view model for this activity across configuration changes,
        // and the factory hands it the repository.
        viewModel = ViewModelProvider(this, viewModelFactory)[PromoCodeViewModel::class.java]

        // Initialize views
        recyclerView = findViewById(R.id.recyclerView)
        fab = findViewById(R.id.fab)
        tb = findViewById(R.id.tb)
        searchoffername = findViewById(R.id.searchoffername)

        // Retrieve global values from SharedPreferences
        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL, MODE_PRIVATE)

        // Each id falls back to 0 when its key is missing, and the ids go unchanged into the load
        // call.
        val appId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0)
        val compId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0)
        val branchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0)
        UserTypeName = getAllGlobalValues.getString(CommonConstatnts.USER_TYPE, "").toString()


        // Load the promo code offers
        viewModel.loadCOuponsOffer(appId, compId, branchId)

        // Access string: config name|add|update|delete
        val confignameList = CommonConstatnts.PROMOCODE_ACCESS.split("|")

         // The four indexes need at least four pipe-separated parts. For example, a value like
         // "Promo Code|Y|N|N" would allow adding and deny updating and deleting.
         Configname        = confignameList[0].trim()
         Addaccess         = confignameList[1].trim()
         Updateaccess= confignameList[2].trim()
         Deleteaccess= confignameList[3].trim()

        // Only employees with the "Promo Code" config name have the button changed here: "Y"
        // enables it and any other value disables it. Other user types keep the layout's default
        // state.
        if (UserTypeName == "Employee") {
            when (Configname) {
                "Promo Code" -> {

                    when(Addaccess) {
                        "Y" -> {
                            fab.isEnabled = true
                        }
                        "N" -> {
                            fab.isEnabled = false
                        }
                        else -> {
                            fab.isEnabled = false
                        }
                    }
                }
                else -> {
                }
            }
        }

        // Observe the promo code offers
        viewModel.couponOffer.observe(this) { productCoponOfferRes ->
            if (productCoponOfferRes?.data.isNullOrEmpty()) {
                // A null response, null data or an empty list all show the no-data view instead of
                // the list.
                recyclerView.visibility = View.GONE
                findViewById<View>(R.id.noData).visibility = View.VISIBLE
            } else {
          // Each non-empty emission replaces both the search source and the adapter, so a later
          // load drops any filtered view until the user types again.
          OriginalData=  productCoponOfferRes!!.data as MutableList<PromoCodeMainRes>
                tempData = productCoponOfferRes.data as MutableList<PromoCodeMainRes>
                promoCodeMainAdapter =
                    PromoCodeMainAdapter(this, productCoponOfferRes.data , viewModel, UserTypeName,
                        Configname,Updateaccess,Deleteaccess)
                recyclerView.layoutManager = LinearLayoutManager(this)
                recyclerView.adapter = promoCodeMainAdapter
                recyclerView.visibility = View.VISIBLE
                findViewById<View>(R.id.noData).visibility = View.GONE
            }
        }

        // Set OnClickListener for the floating action button
        fab.setOnClickListener {
            // No result is awaited from the add page. The list here changes only when couponOffer
            // emits again.
            startActivity(
                Intent(this, PromoCodeAddPage::class.java)
                    .putExtra("ProductAdmin", "Admin")
            )
        }

        // Navigate to DashboardReport activity on toolbar click
        tb.setOnClickListener {
            // A tap anywhere on the toolbar starts the dashboard report on top of this activity.
            startActivity(Intent(this, DashBoardReport::class.java))
        }


        searchoffername.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}

            // Runs after every edit. For example, typing "fE" over offers named Festive, Coffee
            // and Summer keeps Festive and Coffee, because both sides are lowercased before the
            // substring test.
            override fun afterTextChanged(editable: Editable) {
                val filteredList = ArrayList<PromoCodeMainRes>()


                // The filter always runs over OriginalData, the full list from the last load, so
                // deleting characters widens the result again. A null offerName is matched as
                // if it were empty. An empty query matches every item, since every string
                // contains "".
                for (data in OriginalData) {
                    if ((data.offerName ?: "")
                            .lowercase(Locale.getDefault()).contains(
                                editable.toString().lowercase(Locale.getDefault())
                            )
                    ) {
                        filteredList.add(data)
                    }
                }
                // The visibility is updated before the adapter swap, so an empty match leaves an
                // empty adapter behind the no-data view.
                if (filteredList.isEmpty()) {
                    recyclerView.visibility = View.GONE
                    findViewById<View>(R.id.noData).visibility = View.VISIBLE
                } else {
                    recyclerView.visibility = View.VISIBLE
                    findViewById<View>(R.id.noData).visibility = View.GONE
                }
                // Each keystroke creates a new adapter and layout manager instead of changing the
                // data of the existing adapter.
                promoCodeMainAdapter =
                    PromoCodeMainAdapter(this@PromoCodeMainActivity, filteredList, viewModel, UserTypeName,
                        Configname,Updateaccess,Deleteaccess)

                recyclerView.layoutManager = LinearLayoutManager(this@PromoCodeMainActivity)
                recyclerView.adapter = promoCodeMainAdapter
            }


        })


    }

    /**
     * After the default back handling, a new dashboard report activity is started, so leaving this
     * screen by back always lands on the dashboard.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        startActivity(Intent(this, DashBoardReport::class.java))
    }
}
