/*
 * Shows the offer codes for the stored app, company and branch, lets the user filter them by name,
 * and opens the add page or the dashboard report. onCreate picks a layout by device type, builds
 * the view model through its factory, reads ids and the user type from shared preferences, and
 * applies the add flag from the access string to the floating button. Each couponOffer emission
 * with data fills OriginalData and installs a new adapter. Every search edit filters OriginalData
 * into a new list with its own adapter, so search has nothing to match until a non-empty load has
 * arrived.
 */
package com.example.retailapllication.masters.Offers.OfferCode

import android.content.Context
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
import com.example.retailapllication.ViewModelFactory.OfferCodeViewModelFactory
import com.example.retailapllication.bean.GetOfferCodeMainRes
import com.example.retailapllication.masters.Offers.OffersMain.OfferCodeMainAdapter
import com.example.retailapllication.masters.dashboardreport.DashBoardReport
import com.example.retailapllication.repository.OfferCodeRepository
import com.example.retailapllication.utils.CommonConstatnts
import com.example.retailapllication.utils.ScreenUtils
import com.example.retailapllication.viewmodel.OfferCodeViewModel
import com.google.android.material.textfield.TextInputEditText

import java.util.ArrayList
import java.util.Locale

class OfferCodeMainActivity : AppCompatActivity() {
    private lateinit var viewModel: OfferCodeViewModel
    private lateinit var offerCodeMainAdapter: OfferCodeMainAdapter
    private lateinit var tempData: MutableList<GetOfferCodeMainRes>
    private lateinit var recyclerView: RecyclerView
    private lateinit var viewModelFactory: OfferCodeViewModelFactory
    private lateinit var fab : View
    private lateinit var getAllGlobalValues: SharedPreferences
    private lateinit var searchoffername: TextInputEditText

    private var UserTypeName: String = ""
    private var Configname: String = ""
    private var Addaccess: String = ""
    private var Updateaccess: String = ""
    private var Deleteaccess: String = ""

    private lateinit var tb: Toolbar

    /**
     * Full list from the last non-empty load; searches always filter from this list rather than
     * from what is currently shown.
     */
    private var OriginalData: MutableList<GetOfferCodeMainRes> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Any device type other than "Mobile" gets the default layout; both layouts are expected
        // to hold the recyclerView, fab, tb, searchoffername and noData ids used below.
        val deviceType = ScreenUtils.getDeviceType(applicationContext)
        if (deviceType == "Mobile") {
            setContentView(R.layout.activity_offer_code_main_mobile)
        } else {
            setContentView(R.layout.activity_offer_code_main)
        }
        CommonConstatnts.CrashHandler(this)
        val offerCodeRepository = OfferCodeRepository()
        viewModelFactory = OfferCodeViewModelFactory(offerCodeRepository)
        viewModel = ViewModelProvider(this, viewModelFactory).get(OfferCodeViewModel::class.java)
        recyclerView = this.findViewById<RecyclerView>(R.id.recyclerView)
        fab = this.findViewById(R.id.fab)
        tb  = this.findViewById(R.id.tb)


        searchoffername = this.findViewById(R.id.searchoffername)


        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE)
        // Missing preference keys give 0 for each id and an empty user type, and these values go
        // straight into the load call.
        val AppId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0)
        val CompId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0)
        val BranchID = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0)
        UserTypeName = getAllGlobalValues.getString(CommonConstatnts.USER_TYPE, "").toString()

        // Access string layout: config name | add | update | delete
        val getAccess = CommonConstatnts.OFFERCODE_ACCESS
        // The split needs at least four parts or the indexing below throws; for example "Offer
        // Code | Y | N | N" gives config "Offer Code", add "Y", update "N", delete "N".
        val splitAccess = getAccess.split("|")

        Configname = splitAccess[0].trim()
        Addaccess = splitAccess[1].trim()
        Updateaccess = splitAccess[2].trim()
        Deleteaccess = splitAccess[3].trim()

        // Only an Employee with config "Offer Code" has the button toggled; any other user type
        // keeps the button as its layout defines it. The update and delete flags are enforced by
        // the adapter, not here.
        if (UserTypeName == "Employee" && Configname == "Offer Code") {

            if (Addaccess == "Y") {
                fab.isEnabled = true

            } else {
                fab.isEnabled = false
            }
        }

        viewModel.loadCOuponsOffer(AppId, CompId, BranchID)

       // A null response or empty list shows the noData view but leaves OriginalData from any
       // earlier load, so later searches can still match those rows.
       viewModel.couponOffer.observe(this) {

            if (it?.data?.isNotEmpty() == true) {
                // OriginalData, tempData and the adapter all hold the same list object from the
                // response.
                OriginalData = it.data!!
                tempData = it.data!!
                offerCodeMainAdapter = OfferCodeMainAdapter(
                    this,
                    it.data,
                    viewModel,
                    UserTypeName,
                    Configname,
                    Updateaccess,
                    Deleteaccess
                )
                recyclerView.layoutManager = LinearLayoutManager(this)
                recyclerView.adapter = offerCodeMainAdapter
                recyclerView.visibility = View.VISIBLE
                findViewById<View>(R.id.noData).visibility = View.GONE


            } else {
                recyclerView.visibility = View.GONE
                findViewById<View>(R.id.noData).visibility = View.VISIBLE
            }
        }

        fab.setOnClickListener {
            // The add page receives the extra "ProductAdmin" set to "Admin".
            startActivity(
                Intent(
                    this@OfferCodeMainActivity,
                    OfferCodeAddPage::class.java
                ).putExtra("ProductAdmin", "Admin")
            )
        }


        // Tapping the toolbar opens the dashboard report screen.
        tb.setOnClickListener {
            startActivity(Intent(this, DashBoardReport::class.java))
        }


        searchoffername.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun afterTextChanged(editable: Editable) {
                // Each edit rebuilds the result from OriginalData, so deleting characters widens
                // the match again; typing "FE" matches an offer named "Festive Sale" because both
                // sides are lowercased.
                val  temp = ArrayList<GetOfferCodeMainRes>()

                for (d in OriginalData){
                    // Case-insensitive substring match in the default locale; an empty query
                    // matches every offer, and a null offerName is matched as if it were empty.
                    if ((d.offerName ?: "").lowercase(Locale.getDefault()).contains(editable.toString().lowercase(Locale.getDefault()))){
                        temp.add(d)
                    }
                }

                // An empty result shows the noData view, while the empty adapter is still
                // installed below.
                if (temp.isEmpty()){
                    recyclerView.visibility = View.GONE
                    findViewById<View>(R.id.noData).visibility = View.VISIBLE
                }else{
                    recyclerView.visibility = View.VISIBLE
                    findViewById<View>(R.id.noData).visibility = View.GONE
                }



                // Each keystroke installs a new adapter and layout manager with the filtered list
                // and the same permission flags.
                offerCodeMainAdapter  = OfferCodeMainAdapter(
                    this@OfferCodeMainActivity,
                    temp,
                    viewModel,
                    UserTypeName,
                    Configname,
                    Updateaccess,
                    Deleteaccess
                )
                recyclerView.layoutManager = LinearLayoutManager(this@OfferCodeMainActivity)
                recyclerView.adapter = offerCodeMainAdapter



            }

        })


    }

    /**
     * super finishes this screen, and the dashboard report is then started as a new screen instead
     * of returning to whatever was below.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        startActivity(Intent(this, DashBoardReport::class.java))
    }
}
