/*
 * Lists the offer codes for the app, company and branch IDs stored in shared preferences, and
 * limits the add button by a pipe-separated access string. onCreate reads the IDs and user type,
 * builds the view model through the factory with a new repository, and parses the access fields.
 * It then asks the view model to load coupons and observes its LiveData, filling the RecyclerView
 * or showing the no-data view. The add button opens offerPageAdd, while the toolbar icon and the
 * back key open OfferMainActivityMobScreen.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.offers.offercode

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.retailapllication.R
import com.example.retailapllication.ViewModelFactory.OfferCodeViewModelFactory
import com.example.retailapllication.masters.sales_screen_mobile.masters.offers.OfferMainActivityMobScreen
import com.example.retailapllication.repository.OfferCodeRepository
import com.example.retailapllication.utils.CommonConstatnts
import com.example.retailapllication.viewmodel.OfferCodeViewModel

class offerPageMain : AppCompatActivity() {
    private lateinit var fab:View
    private lateinit var getAllGlobalValues : SharedPreferences
    private lateinit var recyclerView : RecyclerView
    private var UserTypeName= ""
    private var Configname = ""
    private var Addaccess = ""
    private var Updateaccess = ""
    private var Deleteaccess = ""
    private lateinit var viewModelFactory :OfferCodeViewModelFactory
    private lateinit var viewModel : OfferCodeViewModel
    private lateinit var tb : ImageView
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_offer_page_main)
        recyclerView = findViewById(R.id.recyclerView)
        fab = findViewById(R.id.fab)
        tb = findViewById(R.id.tb)
        //To findout the crash reports
        CommonConstatnts.CrashHandler(this)

        // Any ID missing from the preferences is read as 0 and still sent to the load call.
        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL,Activity.MODE_PRIVATE)
        //Retrieve all Id's
        val AppId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL,0)
        val CompId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL,0)
        val BranchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL,0)
        UserTypeName = getAllGlobalValues.getString(CommonConstatnts.USER_TYPE,"").toString()
        val offerRepo = OfferCodeRepository()
        viewModelFactory = OfferCodeViewModelFactory(offerRepo)
        viewModel= ViewModelProvider(this,viewModelFactory).get(OfferCodeViewModel::class.java)
        val AccessFromGlobalClass = CommonConstatnts.OFFERCODE_ACCESS
        // The access string must have at least four fields, or reading field[3] throws; for
        // example "Offer Code|Y|N|Y" gives config "Offer Code", add "Y", update "N" and delete
        // "Y".
        val field = AccessFromGlobalClass.split("|")
        Configname = field[0].trim()
        Addaccess = field[1].trim()
        Updateaccess= field[2].trim()
        Deleteaccess=field[3].trim()
        // Only employees under the "Offer Code" config are limited here; other users keep the
        // button state set by the layout.
        if(UserTypeName.equals("Employee")&&Configname.equals("Offer Code"))
        {
            if(Addaccess.equals("Y"))
            {
                fab.isEnabled = true
            }
            else{
                fab.isEnabled=false
            }
        }
        // The load request comes before the observer is attached, but LiveData still passes its
        // latest value to the new observer.
        viewModel.loadCOuponsOffer(AppId,CompId,BranchId)
        viewModel.couponOffer.observe(this,{
            // A null response, null data or an empty list hides the list and shows the no-data
            // view instead.
            if (it?.data == null || it?.data?.isEmpty() == true) {
                recyclerView.visibility = View.GONE
                findViewById<View>(R.id.noData).visibility = View.VISIBLE
            } else {
                val data = it?.data
                // A new adapter is built on every emission, and it gets the view model and the
                // update and delete flags so each row can apply those rights.
                val adapter = offerPageAdapter(this,data,viewModel,UserTypeName,Configname,Updateaccess,Deleteaccess)
                recyclerView.layoutManager = LinearLayoutManager(this)
                recyclerView.adapter = adapter
                recyclerView.visibility = View.VISIBLE
                findViewById<View>(R.id.noData).visibility = View.GONE
            }
        })
        fab.setOnClickListener {
            // The "ProductAdmin" extra is set to "Admin" for the add screen.
            startActivity(Intent(this, offerPageAdd::class.java).putExtra("ProductAdmin","Admin"))
        }
        tb.setOnClickListener {
            startActivity(Intent(this, OfferMainActivityMobScreen::class.java))
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // super.onBackPressed() finishes this screen first, then the offers main screen is started
        // as a new activity.
        startActivity(Intent(this, OfferMainActivityMobScreen::class.java))
    }
}
