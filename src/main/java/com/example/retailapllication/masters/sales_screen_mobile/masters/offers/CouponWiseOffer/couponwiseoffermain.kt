/*
 * Shows the coupon offers for the current app, company and branch and lets the user narrow them by
 * offer name. onCreate binds the views and reads the ids from shared preferences before it
 * fetches, because the fetch dereferences those ids with !!. Each successful fetch refills
 * originaldata and builds a new adapter over it. Typing filters originaldata into the adapter
 * through updateData, and clearing the search starts a fresh fetch. The buttons open the add page
 * or the main offers screen.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.offers.CouponWiseOffer

import android.annotation.SuppressLint
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.retailapllication.R
import com.example.retailapllication.apiNew.APIClientNew
import com.example.retailapllication.bean.CouponOfferMainGet
import com.example.retailapllication.bean.CouponOfferMainRes
import com.example.retailapllication.masters.sales_screen_mobile.masters.offers.OfferMainActivityMobScreen
import com.example.retailapllication.utils.CommonConstatnts
import com.google.android.material.textfield.TextInputEditText
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Locale

class couponwiseoffermain  : AppCompatActivity(){
    private lateinit var createnew: LinearLayout
    private lateinit var closeBT: LinearLayout
    /**
     * Null until getPrefAndIntent runs; after that each holds the stored value, or 0 when the key
     * is missing.
     */
    private var appId: Int?=null
    private var compId: Int?=null
    private var branchId: Int?=null
    private var UserId: Int?=null
    private var appNameGlobal: String = ""
    private var compNameGlobal: String = ""
    private var branchNameGlobal: String = ""
    private var UserTypeName: String = ""
    private lateinit var getAllGlobalValues: SharedPreferences
    private var createdBy: Int? = null
    private var updatedBy: Int? = null

    private lateinit var searchEditText: TextInputEditText
    private lateinit var couponrecycler: RecyclerView
    private lateinit var Coupenwisesalesadapter: coupenwisesalesadapter
    /**
     * Full, unfiltered result of the last successful fetch; filterCoupons builds new lists from it
     * without changing it.
     */
    private var originaldata: MutableList<CouponOfferMainRes> = mutableListOf()

    @SuppressLint("MissingInflatedId")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_couponwiseoffermain)

        initview()
        getPrefAndIntent()
        getcouponoffer()
        CommonConstatnts.CrashHandler(this)

        createnew.setOnClickListener {
            val intent = Intent(this, couponwiseofferaddpage::class.java)
            startActivity(intent)
        }

        // Starts the offers screen as a new activity without finishing this one, so this list
        // stays on the back stack.
        closeBT.setOnClickListener {
            val intent = Intent(this, OfferMainActivityMobScreen::class.java)
            startActivity(intent)
        }

        searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Runs on every edit, so each keystroke filters again, and deleting the last
                // character causes a refetch.
                filterCoupons(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }
    private fun getcouponoffer() {
        val request = APIClientNew.getapiClient()
        val api = request.getapiInterface()
        val call = api.getCouponsOffer(
            appId!!,compId!!,branchId!!
        )
        call.enqueue(object : Callback<CouponOfferMainGet> {
            override fun onResponse(
                call: Call<CouponOfferMainGet>,
                response: Response<CouponOfferMainGet>
            ) {
                Log.d("offerresponce", "onResponse: " + response.raw())
                if (response.isSuccessful) {
                    val responsesCAT = response.body()
                    // When the body or its data is null, originaldata keeps its previous contents,
                    // yet the adapter below is still rebuilt from it.
                    responsesCAT?.data?.let { dataList ->
                        originaldata.clear()
                        originaldata.addAll(dataList)
                    }
                    couponrecycler.setHasFixedSize(true)
                    couponrecycler.layoutManager = LinearLayoutManager(this@couponwiseoffermain, RecyclerView.VERTICAL, false)
                    // A new adapter is created on every successful fetch, so any filtered view is
                    // replaced by the full list.
                    Coupenwisesalesadapter = coupenwisesalesadapter(this@couponwiseoffermain, originaldata, UserId)
                    couponrecycler.adapter = Coupenwisesalesadapter
                }
            }
            // On failure the list on screen is left as it was and the error is only logged.
            override fun onFailure(call: Call<CouponOfferMainGet?>, t: Throwable) {
                Log.e("API_ERROR", "Failed to fetch data: ${t.message}")
            }
        })
    }
    private fun initview() {
        createnew = findViewById(R.id.createnew)
        closeBT = findViewById(R.id.closeBT)
        couponrecycler = findViewById(R.id.couponrecycler)
        searchEditText = findViewById(R.id.Search)
    }
    private fun filterCoupons(query: String) {
        // Despite its name this holds the normalized query: for example "  Gold " becomes "gold",
        // which matches an offerName of "Gold Coupon".
        val filteredList = query.trim().lowercase(Locale.getDefault())

        if (filteredList.isNotEmpty()) {
            // Offers whose offerName is null never match, because the safe call yields null and
            // null == true is false.
            val filtered = originaldata.filter { offer ->
                offer.offerName?.lowercase(Locale.getDefault())?.contains(filteredList) == true
            }
            // Coupenwisesalesadapter is lateinit and set only after the first successful fetch;
            // until then the filter result is not shown.
            if (!::Coupenwisesalesadapter.isInitialized) return
            // Both branches hand the result to updateData; an empty list simply shows no rows.
            if (filtered.isEmpty())
            {
                Coupenwisesalesadapter.updateData(emptyList())
            }else{
                Coupenwisesalesadapter.updateData(filtered)
            }
        } else {
            // An empty or blank query does not restore originaldata locally; it fetches again from
            // the server, whose reply rebuilds the adapter.
            getcouponoffer()
        }
    }
    private fun getPrefAndIntent() {
        // Reads the session values from the private preferences file; missing ints default to 0
        // and missing strings to empty.
        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL, MODE_PRIVATE)
        appId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0)
        compId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0)
        branchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0)
        UserId = getAllGlobalValues.getInt(CommonConstatnts.USER_ID_GLOBAl, 0)
        UserTypeName = getAllGlobalValues.getString(CommonConstatnts.USER_TYPE, "").toString()
        Log.d(
            "ALLDetails",
            "onCreate: " + appId + "~" + compId + "~" + branchId
        )
        appNameGlobal = getAllGlobalValues.getString(CommonConstatnts.APP_NAME_GLOBAL, "") ?: ""
        compNameGlobal = getAllGlobalValues.getString(CommonConstatnts.CompName_GLOBAL, "") ?: ""
        branchNameGlobal = getAllGlobalValues.getString(CommonConstatnts.BranchName_GLOBAL, "") ?: ""
        Log.d(
            "ALLDetails",
            "onCreate: " + appId + "~" + compId + "~" + branchId + "~" + appNameGlobal + "~" + compNameGlobal + "~" + branchNameGlobal
        )
    }
}
