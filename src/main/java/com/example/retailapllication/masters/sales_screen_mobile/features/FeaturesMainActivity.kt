/*
 * Opens a portrait screen listing two features and routes taps to their screens. On create, it
 * loads global ids and names from the POZO_RETAIL preferences and runs a session check when a
 * session id is stored. It also clears the stored latest PDF path and fills the list through
 * FeaturesStaticAdapter, which calls back into OnUtilitiesClick. getPrefAndIntent must run before
 * anything reads getAllGlobalValues or UserId. The close button and the back key both start
 * DashboardScreenMobile with the same slide animation.
 */
package com.example.retailapllication.masters.sales_screen_mobile.features

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.util.Log
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.retailapllication.R
import com.example.retailapllication.bean.StaticDataClassImgName
import com.example.retailapllication.masters.sales_screen_mobile.DashboardScreenMobile
import com.example.retailapllication.masters.sales_screen_mobile.features.businesscard.BusinessCardMainActivity
import com.example.retailapllication.masters.sales_screen_mobile.features.catalogue.CatalogueMainActivity
import com.example.retailapllication.utils.CommonConstatnts
import com.example.retailapllication.utils.Commonmethods

class FeaturesMainActivity : AppCompatActivity (), FeaturesStaticAdapter.OnUtilitiesClickListener{
    private lateinit var closeBT: LinearLayout
    private lateinit var featuresRecyclerView : RecyclerView
    private lateinit var getAllGlobalValues: SharedPreferences
    /**
     * These stay 0 until getPrefAndIntent replaces them with stored values or with that method's
     * defaults of 1, 281, 690 and 346.
     */
    private var AppId = 0
    private var CompId = 0
    private var UserId = 0
    private  var BranchId = 0
    private var appNameGlobal = ""
    private var compNameGlobal = ""
    private var branchNameGlobal = ""
    var UserTypeName: String? = null
    var mobilenum: String? = null
    var profileSession: SharedPreferences? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        setContentView(R.layout.activity_features_main)
        // Must come first because getAllGlobalValues is lateinit and is read on the next lines;
        // reading it earlier throws UninitializedPropertyAccessException.
        getPrefAndIntent()
        profileSession = getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE)
        UserTypeName = getAllGlobalValues.getString(CommonConstatnts.USER_TYPE, "")
        // The default is the text "null", not a null value, so the check below detects a missing
        // number by comparing against that string.
        mobilenum = profileSession!!.getString(
            CommonConstatnts.MOBILE_NUMBER_GLOBAL,
            "null"
        )
        Log.d(
            "MyApplicationPref",
            "onResponse: " + CommonConstatnts.LOG_OUT_DEVICE + " UserName " + UserTypeName + " UserId " + UserId
        )
        val preferences = getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE)
        val logOutSessionID =
            preferences.getString(CommonConstatnts.LOG_OUT_SESSION_ID, null)
        // UserTypeName defaults to "", so its "null" comparison only fails when the stored value
        // is literally "null". The session check runs only when a logout session id is present.
        if (mobilenum != "null" && UserTypeName != "null" && logOutSessionID != null) {
            Log.d(
                "logOutSessionID", "Retrieved logOutSessionID My Applications : $logOutSessionID" +
                        "~ mobile num: $mobilenum User Type Name :$UserTypeName"
            )
            Commonmethods.getUserSessionIdYesOrNo(
                UserId, logOutSessionID,
                this@FeaturesMainActivity
            )
        } else {
            Log.d(
                "logOutSessionID",
                "No log Out SessionID found in preferences"
            )
        }
        // Runs on every creation of this screen, so a PDF path saved earlier is not carried into
        // this visit.
        getSharedPreferences("PDF_PREFS", MODE_PRIVATE)
            .edit()
            .remove("latest_pdf_path")
            .apply()

        featuresRecyclerView = findViewById(R.id.featuresRecyclerView)
        closeBT = findViewById(R.id.closeBT)
        // Starts a new dashboard activity without finishing this one, so this screen stays in the
        // back stack.
        closeBT.setOnClickListener {
            val intent = Intent(
                this@FeaturesMainActivity,
                DashboardScreenMobile::class.java
            )
            this.startActivity(intent)
            this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)

        }
        // The order of this list is the order the entries appear on screen.
        val staticReportNames = getStaticKotNames()
        val kotStaticAdapter = FeaturesStaticAdapter(this, staticReportNames, this)
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        featuresRecyclerView.layoutManager = layoutManager
        featuresRecyclerView.adapter = kotStaticAdapter
    }

    /**
     * These names must match the strings tested in OnUtilitiesClick, ignoring case, or a tap on
     * the entry does nothing.
     */
    private fun getStaticKotNames(): List<StaticDataClassImgName> {
        return listOf(
            StaticDataClassImgName("Broucher / Catalogue",R.drawable.catalogue),
            StaticDataClassImgName("Business Card", R.drawable.business_card)
        )
    }

    /**
     * Called by the adapter with the tapped entry's name. A name that matches neither branch is
     * ignored.
     */
    override fun OnUtilitiesClick(categoryName: String) {
        // Navigate based on the category name
        when {
            categoryName.equals("Broucher / Catalogue", ignoreCase = true) -> {
                val intent = Intent(this@FeaturesMainActivity, CatalogueMainActivity::class.java)
                this.startActivity(intent)
                this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
            }
            categoryName.equals("Business Card", ignoreCase = true) -> {
                val intent = Intent(this@FeaturesMainActivity, BusinessCardMainActivity::class.java)
                this.startActivity(intent)
                this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)

            }
        }
    }

    /**
     * Fills the id and name fields from POZO_RETAIL. A missing int key falls back to the default
     * given here, and a missing string becomes "".
     */
    private fun getPrefAndIntent() {
        getAllGlobalValues =
            getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE)
        AppId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 1)
        CompId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 281)
        UserId = getAllGlobalValues.getInt(CommonConstatnts.USER_ID_GLOBAl, 690)
        BranchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 346)
        // The same key is read again in onCreate, which overwrites this value without the toString
        // conversion.
        UserTypeName = getAllGlobalValues.getString(CommonConstatnts.USER_TYPE, "").toString()
        Log.d(
            "ALLDetails",
            "onCreate: $AppId~$CompId~$BranchId"
        )
        appNameGlobal = getAllGlobalValues.getString(CommonConstatnts.APP_NAME_GLOBAL, "") ?: ""
        compNameGlobal = getAllGlobalValues.getString(CommonConstatnts.CompName_GLOBAL, "") ?: ""
        branchNameGlobal =
            getAllGlobalValues.getString(CommonConstatnts.BranchName_GLOBAL, "") ?: ""
        Log.d(
            "ALLDetails", "onCreate: $AppId~$CompId~$BranchId~"
                    + "$appNameGlobal~$compNameGlobal~$branchNameGlobal"
        )
    }

    /**
     * Runs the default back handling first and then also opens the dashboard with the slide
     * animation.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        val intent = Intent(
            this@FeaturesMainActivity,
            DashboardScreenMobile::class.java
        )
        this.startActivity(intent)
        this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }

}
