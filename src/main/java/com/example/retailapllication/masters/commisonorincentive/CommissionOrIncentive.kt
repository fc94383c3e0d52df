/*
 * Lists employee commission or incentive entries and lets the user search them, add a new one, or
 * go back. onCreate reads stored ids from shared preferences first, then requests the incentive
 * list. Only a successful response with status code 1 creates the adapter and attaches it to the
 * RecyclerView. The adapter calls back through onDataChanged, which repeats the whole fetch. Back
 * navigation picks a destination screen from two intent extras.
 */
package com.example.retailapllication.masters.commisonorincentive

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
import com.example.retailapllication.bean.EmployeeIncentiveMaiGet
import com.example.retailapllication.masters.dashboardreport.DashBoardReport
import com.example.retailapllication.newscreens_mobile.dashboard.DashBoardScreenNewMobile
import com.example.retailapllication.utils.CommonConstatnts
import com.google.android.material.textfield.TextInputEditText

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Acts as the adapter's action listener, so changes made inside the list trigger a reload through
 * onDataChanged.
 */
class CommissionOrIncentive : AppCompatActivity(), CommissionOrIncentiveAdapter.CommissionActionListener {
    private lateinit var addNew: LinearLayout
    private lateinit var backpress: LinearLayout
    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: CommissionOrIncentiveAdapter
    private lateinit var getAllGlobalValues: SharedPreferences
    private lateinit var searchData: TextInputEditText
    /**
     * These starting ids are overwritten in getPrefAndIntent, and any key missing from preferences
     * becomes 0.
     */
    var appId = 57
    var compId = 423
    var branchId = 514
    private var userId: Int = 0
    var mobilenum: String = ""
    var userTypeName: String = ""
    private var appNameGlobal: String = ""
    private var compNameGlobal: String = ""
    private var branchNameGlobal: String = ""
    private var intentName: String = ""
    var value: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_commission_or_incentive_new_mob)

        recyclerView = findViewById(R.id.recyclerView)
        addNew = findViewById(R.id.addNew)
        searchData = findViewById(R.id.searchData)
        backpress = findViewById(R.id.backpress)
        intentName = intent.getStringExtra("NavType") ?: ""

        // Preferences must be read before the request, because getEmployeeIncentive sends appId,
        // compId and branchId.
        getPrefAndIntent()
        getEmployeeIncentive()

        searchData.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The adapter is lateinit and set only after the incentive call succeeds, so
                // typing before then, or after a failed call, is ignored.
                if (::adapter.isInitialized) {
                    adapter.filterList(s.toString())
                }
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        addNew.setOnClickListener {
            val intent = Intent(this, CommissionOrIncentiveAddOrEdit::class.java)
            startActivity(intent)
        }
        // If the extra is absent, toString() on the null result gives the text "null", which
        // matches neither branch below.
        value = intent.getStringExtra("key_name").toString()
        backpress.setOnClickListener {

            // "Advance Pro" is checked first; when neither condition holds, tapping this does
            // nothing.
            if (value.equals("Advance Pro")) {
                val i = Intent(this, DashBoardScreenNewMobile::class.java)
                startActivity(i)
            } else if (intentName == "DashBoardReport") {
                val intent = Intent(this, DashBoardReport::class.java)
                startActivity(intent)
            }
        }

    }

    private fun getPrefAndIntent() {


        // All the global values come from a single private preferences file.
        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL, MODE_PRIVATE)

        appId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0)
        compId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0)
        userId = getAllGlobalValues.getInt(CommonConstatnts.USER_ID_GLOBAl, 0)
        branchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0)
        userTypeName = getAllGlobalValues.getString(CommonConstatnts.USER_TYPE, "").toString()
        mobilenum=getAllGlobalValues.getString(CommonConstatnts.MOBILE_NUMBER_GLOBAL,"").toString()
        appNameGlobal = getAllGlobalValues.getString(CommonConstatnts.APP_NAME_GLOBAL, "") ?: ""
        compNameGlobal = getAllGlobalValues.getString(CommonConstatnts.CompName_GLOBAL, "") ?: ""
        branchNameGlobal =
            getAllGlobalValues.getString(CommonConstatnts.BranchName_GLOBAL, "") ?: ""

        Log.d(
            "NewSalessetup",
            "onCreate: $appId $compId $branchId $appNameGlobal $compNameGlobal $branchNameGlobal"
        )
    }

    private fun getEmployeeIncentive() {
        val apiClient = APIClientNew.getapiClient()
        val apiInterface = apiClient.getapiInterface()

        val call = apiInterface.getEmployeeIncentive(appId, compId, branchId, "A")

        call.enqueue(object : Callback<EmployeeIncentiveMaiGet> {
            override fun onResponse(
                call: Call<EmployeeIncentiveMaiGet>,
                response: Response<EmployeeIncentiveMaiGet>
            ) {
                // An HTTP success is not enough, because the body's statusCode must also be 1. A
                // null body fails this check and is only logged.
                if (response.isSuccessful && response.body()?.statusCode == 1) {
                    // A missing data field becomes an empty list, so the screen shows no rows and
                    // no error.
                    val resultList = response.body()?.data ?: emptyList()

                    // A new adapter is built on every successful fetch and replaces the old one.
                    // The text already typed in searchData is not applied to it again.
                    adapter = CommissionOrIncentiveAdapter(resultList, this@CommissionOrIncentive , this@CommissionOrIncentive)
                    recyclerView.layoutManager = LinearLayoutManager(this@CommissionOrIncentive)
                    recyclerView.adapter = adapter
                } else {
                    Log.e("EmployeeIncentive", "API Error: ${response.message()}")
                }
            }

            override fun onFailure(call: Call<EmployeeIncentiveMaiGet>, t: Throwable) {
                // Network or parsing failures are only logged, so the list keeps whatever it
                // showed before and the adapter may stay uninitialised.
                Log.e("EmployeeIncentive", "Failure: ${t.message}")
            }
        })
    }
    override fun onDataChanged() {
        // Refetches the whole list from the server rather than changing the current adapter.
        getEmployeeIncentive()
    }
    override fun onBackPressed() {
        // The superclass call runs first, and then a dashboard screen may be started on top
        // according to the same rules as the on-screen back button.
        super.onBackPressed()
        if (value.equals("Advance Pro")) {
            val i = Intent(this, DashBoardScreenNewMobile::class.java)
            startActivity(i)
        } else if (intentName == "DashBoardReport") {
            val intent = Intent(this, DashBoardReport::class.java)
            startActivity(intent)
        }
    }
}
