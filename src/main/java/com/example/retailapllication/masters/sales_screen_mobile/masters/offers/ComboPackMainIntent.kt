/*
 * Shows a two-entry menu for combo offers and sends each tap to the matching screen. On creation
 * it reads ids and names from the shared preferences file, runs a session check through
 * Commonmethods when a logout session id is stored, clears a saved PDF path, then fills a vertical
 * RecyclerView through FeaturesStaticAdapter with the entries from getStaticKotNames. The adapter
 * reports taps back to OnUtilitiesClick with the entry's label, so those labels and the strings
 * compared there must stay in step. The close button and the back press both open
 * OfferMainActivityMobScreen.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.offers

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.retailapllication.R
import com.example.retailapllication.bean.StaticDataClassImgName
import com.example.retailapllication.masters.comboofferpack.ComboofferpackMain
import com.example.retailapllication.masters.sales_screen_mobile.features.FeaturesStaticAdapter
import com.example.retailapllication.masters.sales_screen_mobile.masters.offers.combopack.ComboPack
import com.example.retailapllication.utils.CommonConstatnts
import com.example.retailapllication.utils.Commonmethods

class ComboPackMainIntent : AppCompatActivity(), FeaturesStaticAdapter.OnUtilitiesClickListener {
    private lateinit var getAllGlobalValues: SharedPreferences
    private var AppId = 0
    private var CompId = 0
    private var UserId = 0
    private var BranchId = 0
    private var appNameGlobal = ""
    private var compNameGlobal = ""
    private var branchNameGlobal = ""
    var profileSession: SharedPreferences? = null
    var UserTypeName: String? = null
    var mobilenum: String? = null
    private lateinit var featuresRecyclerView: RecyclerView
    private lateinit var closeBT: LinearLayout
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_combo_pack_main_intent)
        CommonConstatnts.CrashHandler(this@ComboPackMainIntent) //Crash handler
        // Must run before the read below, because it initializes the lateinit getAllGlobalValues;
        // reading that field earlier throws UninitializedPropertyAccessException.
        getPrefAndIntent()
        profileSession = getSharedPreferences(CommonConstatnts.POZO_RETAIL, MODE_PRIVATE)
        UserTypeName = getAllGlobalValues.getString(CommonConstatnts.USER_TYPE, "")
        // A missing mobile number comes back as the literal text "null", which the check below
        // rejects. A missing user type comes back as "", which passes that check.
        mobilenum =
            profileSession!!.getString(CommonConstatnts.MOBILE_NUMBER_GLOBAL, "null")
        Log.d(
            "MyApplicationPref",
            "onResponse: ${CommonConstatnts.LOG_OUT_DEVICE} UserName $UserTypeName UserId $UserId"
        )

        val preferences: SharedPreferences =
            getSharedPreferences(CommonConstatnts.POZO_RETAIL, MODE_PRIVATE)
        val logOutSessionID: String? = preferences.getString(CommonConstatnts.LOG_OUT_SESSION_ID, null)

        // The session check needs all three values: a stored mobile number, a user type other than
        // the text "null", and a logout session id in preferences.
        if (!mobilenum.equals("null") &&!UserTypeName.equals("null")&& logOutSessionID!=null) {
            Log.d(
                "logOutSessionID",
                "Retrieved logOutSessionID My Applications : $logOutSessionID~ mobile num: $mobilenum User Type Name :$UserTypeName"
            )
            // UserId was loaded in getPrefAndIntent, so it holds the stored id, or the fixed
            // default when none was saved.
            Commonmethods.getUserSessionIdYesOrNo(UserId,  logOutSessionID!!, this@ComboPackMainIntent)
        } else {
            Log.d("logOutSessionID", "No log Out SessionID found in preferences")
        }
        // Clear the stored latest PDF path
        val getpref = getSharedPreferences("PDF_PREFS", MODE_PRIVATE)
        // apply() writes the removal in the background and does not block onCreate.
        getpref.edit().remove("latest_pdf_path").apply()

        featuresRecyclerView= findViewById(R.id.featuresRecyclerView);
        closeBT=findViewById(R.id.closeBT);

        closeBT.setOnClickListener{
            val intent = Intent(this@ComboPackMainIntent, OfferMainActivityMobScreen::class.java)
            startActivity(intent)
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
        }



        val staticReportNames = getStaticKotNames()
        // The activity passes itself as the click listener, so taps on list rows arrive in
        // OnUtilitiesClick.
        val kotStaticAdapter = FeaturesStaticAdapter(this, staticReportNames, this as FeaturesStaticAdapter.OnUtilitiesClickListener)

// Set up RecyclerView
        featuresRecyclerView.layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        featuresRecyclerView.adapter = kotStaticAdapter
    }

    private fun getPrefAndIntent() {
        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL, MODE_PRIVATE)

        // Each getInt falls back to a fixed default when the key is absent, so these ids are never
        // left at 0 after this call.
        AppId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 1)
        CompId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 281)
        UserId = getAllGlobalValues.getInt(CommonConstatnts.USER_ID_GLOBAl, 690)
        BranchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 346)
        UserTypeName = getAllGlobalValues.getString(CommonConstatnts.USER_TYPE, "").toString()
        Log.d(
            "ALLDetails", "onCreate: " + AppId + "~" +
                    CompId + "~" + BranchId
        )

        appNameGlobal = getAllGlobalValues.getString(CommonConstatnts.APP_NAME_GLOBAL, "") ?: ""
        compNameGlobal = getAllGlobalValues.getString(CommonConstatnts.CompName_GLOBAL, "") ?: ""
        branchNameGlobal = getAllGlobalValues.getString(CommonConstatnts.BranchName_GLOBAL, "") ?: ""

        Log.d(
            "ALLDetails", "onCreate: " + AppId + "~" +
                    CompId + "~" + BranchId + "~" +
                    appNameGlobal + "~" + compNameGlobal + "~" + branchNameGlobal
        )
    }

    /**
     * OnUtilitiesClick matches these labels without regard to case. If a label is renamed here but
     * not there, tapping that row does nothing.
     */
    private fun getStaticKotNames(): List<StaticDataClassImgName>{
        return listOf(
            StaticDataClassImgName("Combo Pack",R.drawable.ss_mob_sales_wise_offer),
            StaticDataClassImgName("Combo Price",R.drawable.ss_mob_item_wise_offer),
        )
    }

    /**
     * super.onBackPressed() finishes this screen. The offer menu is then started anew with the
     * same slide animation the close button uses.
     */
    override  fun onBackPressed() {
        super.onBackPressed()
        val intent = Intent(this@ComboPackMainIntent, OfferMainActivityMobScreen::class.java)
        startActivity(intent)
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }
    /**
     * Any label other than the two below falls through with no navigation. For example, "combo
     * price" matches the second branch because case is ignored.
     */
    override fun OnUtilitiesClick(categoryName: String) {
        if (categoryName.equals("Combo Pack",ignoreCase = true)) {
            val intent = Intent(this@ComboPackMainIntent, ComboPack::class.java)
            startActivity(intent)
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
        } else  if (categoryName.equals("Combo Price",ignoreCase = true)) {
            // The extra "ProductAdmin" with value "Mobile" is handed to ComboofferpackMain along
            // with the launch.
            val intent = Intent(this@ComboPackMainIntent, ComboofferpackMain::class.java).putExtra("ProductAdmin","Mobile")
            startActivity(intent)
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
        }

    }

}
