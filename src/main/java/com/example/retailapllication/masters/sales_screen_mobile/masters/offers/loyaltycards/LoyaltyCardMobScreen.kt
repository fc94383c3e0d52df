/*
 * Shows the saved loyalty point offers. onCreate builds LoyatyViewModel through its factory with a
 * new LoyatyRepository, reads the app, company and branch ids from shared preferences and asks the
 * view model to load the offers for them. The loyaltyPoints observer then shows either the list or
 * the noData image. The fab opens LoyaltyCard, while the tb image and the back button both open
 * OfferMainActivityMobScreen.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.offers.loyaltycards

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.retailapllication.R
import com.example.retailapllication.ViewModelFactory.LoyatyViewModelFactory
import com.example.retailapllication.masters.sales_screen_mobile.masters.offers.OfferMainActivityMobScreen
import com.example.retailapllication.repository.LoyatyRepository
import com.example.retailapllication.utils.CommonConstatnts
import com.example.retailapllication.viewmodel.LoyatyViewModel

class LoyaltyCardMobScreen : AppCompatActivity() {
    private lateinit var recyclerView: RecyclerView
    private lateinit var fab: Button
    private lateinit var tb: ImageView
    private lateinit var viewModel: LoyatyViewModel
    private lateinit var viewModelFactory: LoyatyViewModelFactory
    private lateinit var getAllGlobalValues : SharedPreferences
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.loyalty_cards)
        CommonConstatnts.CrashHandler(this)
        val repository = LoyatyRepository()
        viewModelFactory = LoyatyViewModelFactory(repository)
        // The factory is needed because LoyatyViewModel takes a repository, and the provider ties
        // the view model to this activity's lifetime.
        viewModel = ViewModelProvider(this, viewModelFactory)[LoyatyViewModel::class.java]

        recyclerView = findViewById(R.id.recyclerView)
        fab = findViewById(R.id.fab)
        tb = findViewById(R.id.tb)

        getAllGlobalValues =
            getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE)
        // Each id falls back to 0 when its key is unset, and it is passed to loadLoyaltyPoints as
        // read.
        val appId =
            getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0)
        val compId =
            getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0)
        val branchId =
            getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0)

        viewModel.loadLoyaltyPoints(appId, compId, branchId)

        // Every emission builds a new adapter and layout manager. A null value or an empty data
        // list hides the list, so the adapter only ever gets a non-empty list.
        viewModel.loyaltyPoints.observe(this) { loyatyPoints ->
            if (loyatyPoints?.data.isNullOrEmpty()) {
                // Show No Data Found image view
                recyclerView.visibility = View.GONE
                findViewById<View>(R.id.noData).visibility = View.VISIBLE
            } else {
                // Show RecyclerView with data
                val adapter = LoyaltyAdapter(this, loyatyPoints.data, viewModel)
                recyclerView.layoutManager = LinearLayoutManager(this)
                recyclerView.adapter = adapter
                recyclerView.visibility = View.VISIBLE
                findViewById<View>(R.id.noData).visibility = View.GONE
            }
        }

        // Unlike the adapter's edit path, this launch passes no record extras, only "ProductAdmin"
        // set to "Admin".
        fab.setOnClickListener {
            startActivity(
                Intent(
                    this,
                    LoyaltyCard::class.java
                ).putExtra("ProductAdmin", "Admin")
            )
        }

        tb.setOnClickListener {
            startActivity(
                Intent(
                    this,
                    OfferMainActivityMobScreen::class.java
                )
            )
        }
    }

    /**
     * super.onBackPressed finishes this screen first, then a new OfferMainActivityMobScreen is
     * started in its place.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        startActivity(
            Intent(
                this,
                OfferMainActivityMobScreen::class.java
            )
        )
    }
}
