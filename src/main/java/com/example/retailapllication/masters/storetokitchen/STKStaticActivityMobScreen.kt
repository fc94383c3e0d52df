/*
 * Shows a fixed vertical menu of three feature entries through FeaturesStaticAdapter, which
 * reports taps back through OnUtilitiesClick. onCreate locks the screen to portrait and installs
 * the crash handler. It then loads ids and names from the POZO_RETAIL preferences and, when a
 * mobile number and a logout session id are stored, runs the user-session check. getPrefAndIntent
 * has to run before anything reads getAllGlobalValues or UserId, because it is what sets them.
 * Only "Custom Product" opens another screen, and both the close button and back lead to
 * DashboardScreenMobile.
 */
package com.example.retailapllication.masters.storetokitchen

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.util.Log
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.retailapllication.R
import com.example.retailapllication.bean.StaticDataClassImgName
import com.example.retailapllication.masters.sales_screen_mobile.DashboardScreenMobile
import com.example.retailapllication.masters.sales_screen_mobile.features.FeaturesStaticAdapter
import com.example.retailapllication.masters.sales_screen_mobile.masters.Store.Mobilecustomproductmain
import com.example.retailapllication.utils.CommonConstatnts
import com.example.retailapllication.utils.Commonmethods

class STKStaticActivityMobScreen : AppCompatActivity(),
    FeaturesStaticAdapter.OnUtilitiesClickListener {

    private lateinit var featuresRecyclerView: RecyclerView
    private lateinit var closeBT: LinearLayout

    private lateinit var getAllGlobalValues: SharedPreferences

    private var appNameGlobal = ""
    private var compNameGlobal = ""
    private var branchNameGlobal = ""
    private var CompId: Int = 0
    private var BranchId: Int = 0
    private var AppId: Int = 0
    private var UserId: Int = 0
    var UserTypeName: String? = null

    var mobilenum: String? = null
    var profileSession: SharedPreferences? = null

    /**
     * These labels are also the text OnUtilitiesClick compares against, so renaming one changes
     * which tap opens a screen.
     */
    private fun getStaticKotNames(): List<StaticDataClassImgName> {
        return listOf(
            StaticDataClassImgName("Custom Product", R.drawable.ss_mob_buy_x_getxory),
            StaticDataClassImgName("Material Issue to Production", R.drawable.ss_mob_quantity_wise_offer),
            StaticDataClassImgName("Ready-For-Saler", R.drawable.ss_mob_bundle_oofer)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        setContentView(R.layout.activity_offer_main_mob_screen)
        CommonConstatnts.CrashHandler(this)


        // This must come before the USER_TYPE read below, because it initialises the lateinit
        // getAllGlobalValues; reading it earlier throws UninitializedPropertyAccessException.
        getPrefAndIntent()

        profileSession = getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE)
        UserTypeName = getAllGlobalValues.getString(CommonConstatnts.USER_TYPE, "")
        // The default is the text "null", which is what the check below tests for when no number
        // is stored.
        mobilenum =
            profileSession!!.getString(CommonConstatnts.MOBILE_NUMBER_GLOBAL, "null")

        Log.d(
            "MyApplicationPref",
            "onResponse: " + CommonConstatnts.LOG_OUT_DEVICE + " UserName " + UserTypeName + " UserId " + UserId
        )

        val prefs: SharedPreferences =
            getSharedPreferences(CommonConstatnts.POZO_RETAIL, MODE_PRIVATE)
        val logOutSessionID = prefs.getString(CommonConstatnts.LOG_OUT_SESSION_ID, null)

        // An unset user type reads as "" rather than "null", so only the mobile number and the
        // logout session id decide this branch.
        if (mobilenum != "null" && UserTypeName != "null" && logOutSessionID != null) {
            Log.d(
                "logOutSessionID",
                "Retrieved logOutSessionID My Applications : " + logOutSessionID + "~ mobile num: " + mobilenum + " User Type Name :" + UserTypeName
            )
            // The user id here comes from preferences, with a fixed default when the key is
            // absent.
            Commonmethods.getUserSessionIdYesOrNo(UserId, logOutSessionID, this)

        } else {
            Log.d("logOutSessionID", "No log Out SessionID found in preferences")
        }
        // The stored latest_pdf_path entry is removed every time this screen is created.
        getSharedPreferences("PDF_PREFS", MODE_PRIVATE)
            .edit()
            .remove("latest_pdf_path")
            .apply()
        featuresRecyclerView = findViewById(R.id.featuresRecyclerView)
        closeBT = findViewById(R.id.closeBT)
        // This starts the dashboard but does not finish this activity, so it stays on the back
        // stack beneath it.
        closeBT.setOnClickListener {
            val intent = Intent(this, DashboardScreenMobile::class.java)
            startActivity(intent)
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
        }

        val staticKotNames = getStaticKotNames()
        val KOTAdapter = FeaturesStaticAdapter(this, staticKotNames, this)
        featuresRecyclerView.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        featuresRecyclerView.adapter = KOTAdapter
    }

    /**
     * The label match ignores case, and a tap on any other entry does nothing.
     */
    override fun OnUtilitiesClick(categoryName: String) {

        when {
            categoryName.equals("Custom Product", ignoreCase = true) -> {
                val intent = Intent(this, Mobilecustomproductmain::class.java)
                startActivity(intent)
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
            }
        }
    }
    /**
     * The when has only an else branch, so every category logs a warning and shows a short "not
     * available" toast.
     */
    fun OnUtilitiesClidck(categoryName: String) {
        when (categoryName.lowercase()) {
            else -> {
                Log.w("OfferMain", "Unknown category selected: $categoryName")
                Toast.makeText(this, "Feature not available for: $categoryName", Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }

    /**
     * Missing keys fall back to the fixed defaults given here for the ids and to empty text for
     * the names.
     */
    private fun getPrefAndIntent() {
        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE)
        AppId  = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 1);
        CompId  = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 281);
        UserId  = getAllGlobalValues.getInt(CommonConstatnts.USER_ID_GLOBAl, 690);
        BranchId  = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 346);
        UserTypeName =
            getAllGlobalValues.getString(CommonConstatnts.USER_TYPE, "").toString()
        Log.d("ALLDetails", "onCreate: $AppId~$CompId~$BranchId")
        appNameGlobal = getAllGlobalValues.getString(CommonConstatnts.APP_NAME_GLOBAL, "") ?: ""
        compNameGlobal = getAllGlobalValues.getString(CommonConstatnts.CompName_GLOBAL, "") ?: ""
        branchNameGlobal = getAllGlobalValues.getString(CommonConstatnts.BranchName_GLOBAL, "") ?: ""
        Log.d(
            "ALLDetails",
            "onCreate: $AppId~$CompId~$BranchId~$appNameGlobal~$compNameGlobal~$branchNameGlobal"
        )

    }

    /**
     * The default back handling runs first, and then the dashboard is started with the same slide
     * animation the close button uses.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        val intent = Intent(this, DashboardScreenMobile::class.java)
        startActivity(intent)
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }
}
