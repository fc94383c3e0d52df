package com.example.retailapllication.ab_Integration

import android.annotation.SuppressLint
import android.content.Intent
import android.content.SharedPreferences
import android.os.AsyncTask
import android.util.Log
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import com.example.retailapllication.R
import com.example.retailapllication.masters.dashboardreport.DashBoardReport
import com.example.retailapllication.utils.CommonConstatnts
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.textfield.TextInputLayout

/**
 * Screen for setting up how the sales screen looks, section by section: layout, navbar, category,
 * subcategory, card, billing and overall background. Each section has its own group of views
 * declared below.
 */
class SalessetupNew : AppCompatActivity() {

    /**
     * Public lateinit views are assigned only in initView; reading them before it runs throws.
     */
    lateinit var cardAuto: AutoCompleteTextView
    lateinit var billingAuto: AutoCompleteTextView
    lateinit var layoutAuto: AutoCompleteTextView
    /**
     * Assigned in getPrefAndIntent, and it must be assigned before any other use in this class.
     */
    private lateinit var getAllGlobalValues: SharedPreferences

    /**
     * 0 is what getPrefAndIntent stores when the preference key is missing.
     */
    private var appId: Int = 0
    private var compId: Int = 0
    private var branchId: Int = 0
    private var userId: Int = 0

    private var appNameGlobal: String = ""
    private var compNameGlobal: String = ""
    private var branchNameGlobal: String = ""
    private var mobilenum: String = ""
    private var userTypeName: String = ""


    /**
     * Sections with a "Font", "bg" and "overallbg" triple each have a matching Parent input layout
     * and Main/Add containers below.
     */
    lateinit var navabarAuto: AutoCompleteTextView
    lateinit var categoryAuto: AutoCompleteTextView
    lateinit var subcatAuto: AutoCompleteTextView
    lateinit var cardFontAuto: AutoCompleteTextView
    lateinit var cardbgAuto: AutoCompleteTextView
    lateinit var cardoverallbgAuto: AutoCompleteTextView
    lateinit var catFontAuto: AutoCompleteTextView
    lateinit var catbgAuto: AutoCompleteTextView
    lateinit var catoverallbgAuto: AutoCompleteTextView
    lateinit var subcatFontAuto: AutoCompleteTextView
    lateinit var subcatbgAuto: AutoCompleteTextView
    lateinit var subcatoverallbgAuto: AutoCompleteTextView
    lateinit var billFontAuto: AutoCompleteTextView
    lateinit var billbgAuto: AutoCompleteTextView
    lateinit var billoverallbgAuto: AutoCompleteTextView
    lateinit var overallBg: AutoCompleteTextView
    private lateinit var savesalessetup: Button
    private lateinit var btnNext: ImageView
    private lateinit var btnPrevious: ImageView
    private lateinit var parentviewpage: ConstraintLayout
    private lateinit var updateSaleSetUp: Button
    lateinit var parentLayout: TextInputLayout
    lateinit var parentNavbar: TextInputLayout
    lateinit var parentCategory: TextInputLayout
    lateinit var parentSubcat: TextInputLayout
    lateinit var parentCard: TextInputLayout
    lateinit var parentBilling: TextInputLayout
    lateinit var parentoverallbg: TextInputLayout
    lateinit var addLayout: LinearLayout
    private lateinit var addoverallbglayout: LinearLayout
    lateinit var defaultaddLayout: LinearLayout
    private lateinit var leftParent: LinearLayout

    private lateinit var backClick: LinearLayout
    private lateinit var customizedText: TextView
    private lateinit var defaultText: TextView
    private lateinit var overallbgCheckbox: CheckBox
    private lateinit var viewPager: ViewPager2

    // top selected layout's
    private lateinit var layoutTop: LinearLayout
    /**
     * The top row has one entry per section, in the same order as the section groups declared
     * below.
     */
    private lateinit var navbarTop: LinearLayout
    private lateinit var categoryTop: LinearLayout
    private lateinit var subcatTop: LinearLayout
    private lateinit var cardTop: LinearLayout
    private lateinit var billingTop: LinearLayout
    private lateinit var overallBgTop: LinearLayout

    // layout setup checkbox layout's
    private lateinit var setupFullScreen: FlexboxLayout
    /**
     * Each section has its own checkbox flex container, separate from setupFullScreen.
     */
    private lateinit var navabarCheckboxFlex: FlexboxLayout
    private lateinit var catCheckboxFlex: FlexboxLayout
    private lateinit var subcatCheckboxFlex: FlexboxLayout
    private lateinit var cardCheckboxFlex: FlexboxLayout
    private lateinit var billingCheckboxFlex: FlexboxLayout

    // header section setup layout
    private lateinit var navbarLayout: LinearLayout
    /**
     * The navbar section has only a selection label and a checkbox flex, with no font or
     * background inputs.
     */
    private lateinit var navbarSelectTxt: TextView

    // category section setup layout
    private lateinit var categoryLayout: LinearLayout
    /**
     * Category section views; they follow the same Font/bg/overallbg pattern as the subcategory,
     * card and billing groups.
     */
    private lateinit var catselectedTxt: TextView
    private lateinit var catsetupFullScreen: FlexboxLayout
    lateinit var catFontParent: TextInputLayout
    private lateinit var catFontMain: LinearLayout
    private lateinit var catFontAdd: LinearLayout
    lateinit var catbgParent: TextInputLayout
    private lateinit var catbgMain: LinearLayout
    private lateinit var catbgAdd: LinearLayout
    private lateinit var catoverallbgMain: LinearLayout
    lateinit var catoverallbgparent: TextInputLayout
    private lateinit var catoverallbgAdd: LinearLayout

    // sub category section setup layout
    private lateinit var subcatLayout: LinearLayout
    /**
     * Subcategory section views, laid out the same way as the category group.
     */
    private lateinit var subcatselectedTxt: TextView
    private lateinit var subcatsetupFullScreen: FlexboxLayout
    lateinit var subcatFontParent: TextInputLayout
    private lateinit var subcatFontMain: LinearLayout
    private lateinit var subcatFontAdd: LinearLayout
    lateinit var subcatbgparent: TextInputLayout
    private lateinit var subcatbgMain: LinearLayout
    private lateinit var subcatbgAdd: LinearLayout
    private lateinit var subcatoverallbgMain: LinearLayout
    lateinit var subcatoverallbgParent: TextInputLayout
    private lateinit var subcatoverallbgAdd: LinearLayout

    // card section setup layout
    private lateinit var cardLayout: LinearLayout
    /**
     * Card section views, laid out the same way as the category group.
     */
    private lateinit var cardselectedTxt: TextView
    private lateinit var cardsetupFullScreen: FlexboxLayout
    lateinit var cardFontParent: TextInputLayout
    private lateinit var cardFontMain: LinearLayout
    private lateinit var cardFontAdd: LinearLayout
    lateinit var cardbgparent: TextInputLayout
    private lateinit var cardbgMain: LinearLayout
    private lateinit var cardbgAdd: LinearLayout
    private lateinit var cardoverallbgMain: LinearLayout
    lateinit var cardoverallbgParent: TextInputLayout
    private lateinit var cardoverallbgAdd: LinearLayout

    // billing section setup layout
    private lateinit var billingLayout: LinearLayout
    /**
     * Billing section views. Note the prefix is "bill" for the fonts and backgrounds but "billing"
     * for the layout, text and flex.
     */
    private lateinit var billingselectedTxt: TextView
    private lateinit var billingsetupFullScreen: FlexboxLayout
    lateinit var billFontParent: TextInputLayout
    private lateinit var billFontMain: LinearLayout
    private lateinit var billFontAdd: LinearLayout
    lateinit var billbgParent: TextInputLayout
    private lateinit var billbgMain: LinearLayout
    private lateinit var billbgAdd: LinearLayout
    private lateinit var billoverallbgMain: LinearLayout
    lateinit var billoverallbgParent: TextInputLayout
    private lateinit var billoverallbgAdd: LinearLayout

    /**
     * Stays an empty set until a LoadGoogleFontsTask finishes. Anything that reads it earlier gets
     * no fonts. The task replaces the whole set rather than adding to it, so a later run
     * overwrites an earlier result.
     */
    private var googleFonts: Set<String> = HashSet<String>()

    /**
     * Binds every view property to its id in the current content view. It must run after the
     * layout is set, and before any of these lateinit properties are read. Reading one that was
     * never assigned throws UninitializedPropertyAccessException.
     */
    private fun initView() {
        backClick = findViewById(R.id.backClick)
        customizedText = findViewById(R.id.customizedText)
        defaultText = findViewById(R.id.defaultText)
        parentLayout = findViewById(R.id.parentLayout)
        layoutAuto = findViewById(R.id.layoutAuto)
        navabarAuto = findViewById(R.id.navabarAuto)
        parentNavbar = findViewById(R.id.parentNavbar)
        categoryAuto = findViewById(R.id.categoryAuto)
        parentCategory = findViewById(R.id.parentCategory)
        parentCard = findViewById(R.id.parentCard)
        cardAuto = findViewById(R.id.cardAuto)
        parentBilling = findViewById(R.id.parentBilling)
        billingAuto = findViewById(R.id.billingAuto)
        overallbgCheckbox = findViewById(R.id.overallbgCheckbox)
        overallBg = findViewById(R.id.overallBg)
        addoverallbglayout = findViewById(R.id.addoverallbglayout)
        parentoverallbg = findViewById(R.id.parentoverallbg)
        layoutTop = findViewById(R.id.layoutTop)
        navbarTop = findViewById(R.id.navbarTop)
        categoryTop = findViewById(R.id.categoryTop)
        subcatTop = findViewById(R.id.subcatTop)
        cardTop = findViewById(R.id.cardTop)
        billingTop = findViewById(R.id.billingTop)
        overallBgTop = findViewById(R.id.overallBgTop)
        setupFullScreen = findViewById(R.id.setupFullScreen)
        subcatAuto = findViewById(R.id.subcatAuto)
        parentSubcat = findViewById(R.id.parentSubcat)
        savesalessetup = findViewById(R.id.savesalessetup)
        btnNext = findViewById(R.id.btnNext)
        btnPrevious = findViewById(R.id.btnPrevious)
        parentviewpage = findViewById(R.id.parentviewpage)
        updateSaleSetUp = findViewById(R.id.updateSaleSetUp)
        addLayout = findViewById(R.id.addLayout)
        leftParent = findViewById(R.id.leftParent)
        defaultaddLayout = findViewById(R.id.defaultaddLayout)
        viewPager = findViewById(R.id.viewPager)
        navbarLayout = findViewById(R.id.navbarLayout)
        navbarSelectTxt = findViewById(R.id.navbarSelectTxt)
        navabarCheckboxFlex = findViewById(R.id.navabarCheckboxFlex)
        categoryLayout = findViewById(R.id.categoryLayout)
        catselectedTxt = findViewById(R.id.catselectedTxt)
        catCheckboxFlex = findViewById(R.id.catCheckboxFlex)
        catsetupFullScreen = findViewById(R.id.catsetupFullScreen)
        catFontMain = findViewById(R.id.catFontMain)
        catFontParent = findViewById(R.id.catFontParent)
        catFontAuto = findViewById(R.id.catFontAuto)
        catFontAdd = findViewById(R.id.catFontAdd)
        catbgMain = findViewById(R.id.catbgMain)
        catbgParent = findViewById(R.id.catbgParent)
        catbgAuto = findViewById(R.id.catbgAuto)
        catbgAdd = findViewById(R.id.catbgAdd)
        catoverallbgMain = findViewById(R.id.catoverallbgMain)
        catoverallbgparent = findViewById(R.id.catoverallbgparent)
        catoverallbgAuto = findViewById(R.id.catoverallbgAuto)
        catoverallbgAdd = findViewById(R.id.catoverallbgAdd)
        subcatLayout = findViewById(R.id.subcatLayout)
        subcatselectedTxt = findViewById(R.id.subcatselectedTxt)
        subcatCheckboxFlex = findViewById(R.id.subcatCheckboxFlex)
        subcatsetupFullScreen = findViewById(R.id.subcatsetupFullScreen)
        subcatFontMain = findViewById(R.id.subcatFontMain)
        subcatFontParent = findViewById(R.id.subcatFontParent)
        subcatFontAuto = findViewById(R.id.subcatFontAuto)
        subcatFontAdd = findViewById(R.id.subcatFontAdd)
        subcatbgMain = findViewById(R.id.subcatbgMain)
        subcatbgparent = findViewById(R.id.subcatbgparent)
        subcatbgAuto = findViewById(R.id.subcatbgAuto)
        subcatbgAdd = findViewById(R.id.subcatbgAdd)
        subcatoverallbgMain = findViewById(R.id.subcatoverallbgMain)
        subcatoverallbgParent = findViewById(R.id.subcatoverallbgParent)
        subcatoverallbgAuto = findViewById(R.id.subcatoverallbgAuto)
        subcatoverallbgAdd = findViewById(R.id.subcatoverallbgAdd)
        cardLayout = findViewById(R.id.cardLayout)
        cardselectedTxt = findViewById(R.id.cardselectedTxt)
        cardCheckboxFlex = findViewById(R.id.cardCheckboxFlex)
        cardsetupFullScreen = findViewById(R.id.cardsetupFullScreen)
        cardFontMain = findViewById(R.id.cardFontMain)
        cardFontParent = findViewById(R.id.cardFontParent)
        cardFontAuto = findViewById(R.id.cardFontAuto)
        cardFontAdd = findViewById(R.id.cardFontAdd)
        cardbgMain = findViewById(R.id.cardbgMain)
        cardbgparent = findViewById(R.id.cardbgparent)
        cardbgAuto = findViewById(R.id.cardbgAuto)
        cardbgAdd = findViewById(R.id.cardbgAdd)
        cardoverallbgMain = findViewById(R.id.cardoverallbgMain)
        cardoverallbgParent = findViewById(R.id.cardoverallbgParent)
        cardoverallbgAuto = findViewById(R.id.cardoverallbgAuto)
        cardoverallbgAdd = findViewById(R.id.cardoverallbgAdd)
        billingLayout = findViewById(R.id.billingLayout)
        billingselectedTxt = findViewById(R.id.billingselectedTxt)
        billingCheckboxFlex = findViewById(R.id.billingCheckboxFlex)
        billingsetupFullScreen = findViewById(R.id.billingsetupFullScreen)
        billFontMain = findViewById(R.id.billFontMain)
        billFontParent = findViewById(R.id.billFontParent)
        billFontAuto = findViewById(R.id.billFontAuto)
        billFontAdd = findViewById(R.id.billFontAdd)
        billbgMain = findViewById(R.id.billbgMain)
        billbgParent = findViewById(R.id.billbgParent)
        billbgAuto = findViewById(R.id.billbgAuto)
        billbgAdd = findViewById(R.id.billbgAdd)
        billoverallbgMain = findViewById(R.id.billoverallbgMain)
        billoverallbgParent = findViewById(R.id.billoverallbgParent)
        billoverallbgAuto = findViewById(R.id.billoverallbgAuto)
        billoverallbgAdd = findViewById(R.id.billoverallbgAdd)
    }

    /**
     * Loads the session values from the shared preferences file named by
     * CommonConstatnts.POZO_RETAIL. A missing key is not an error. Ids fall back to 0 and strings
     * to "", so callers cannot tell an unset value from a stored 0 or "".
     */
    private fun getPrefAndIntent() {
        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL, MODE_PRIVATE)
        appId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0)
        compId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0)
        userId = getAllGlobalValues.getInt(CommonConstatnts.USER_ID_GLOBAl, 0)
        branchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0)
        // toString() and the ?: "" used below both end with "" when the key is absent, because ""
        // is passed as the default.
        userTypeName = getAllGlobalValues.getString(CommonConstatnts.USER_TYPE, "").toString()
        mobilenum = getAllGlobalValues.getString(CommonConstatnts.MOBILE_NUMBER_GLOBAL, "").toString()
        appNameGlobal = getAllGlobalValues.getString(CommonConstatnts.APP_NAME_GLOBAL, "") ?: ""
        compNameGlobal = getAllGlobalValues.getString(CommonConstatnts.CompName_GLOBAL, "") ?: ""
        branchNameGlobal = getAllGlobalValues.getString(CommonConstatnts.BranchName_GLOBAL, "") ?: ""
        // Writes the ids and names to the debug log under the tag "NewSalessetup", even though
        // this method is not onCreate.
        Log.d("NewSalessetup", "onCreate: $appId $compId $branchId $appNameGlobal $compNameGlobal $branchNameGlobal")
    }

    /**
     * The superclass handles the back press first, and then the dashboard is started. No intent
     * flags are set, so every back press launches a new DashBoardReport instance.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        // The intent carries no extras, so the dashboard gets no state from this screen and must
        // read its own preferences.
        val intent = Intent(this, DashBoardReport::class.java)
        startActivity(intent)
    }

    /**
     * Suppresses the lint warning about an inner AsyncTask holding its outer activity. The
     * activity stays reachable until the task has finished, even after the screen is closed.
     */
    @SuppressLint("StaticFieldLeak")
    private inner class LoadGoogleFontsTask : AsyncTask<Void, Void, Set<String>>() {
        /**
         * Runs off the main thread, so nothing called from here may touch views. Whatever set
         * fetchGoogleFonts returns is handed unchanged to onPostExecute.
         */
        override fun doInBackground(vararg voids: Void?): Set<String> {
            return fetchGoogleFonts()
        }
        /**
         * Runs on the main thread, so googleFonts is only reassigned there. Code on the main
         * thread therefore never sees it change partway through its own work.
         */
        override fun onPostExecute(fonts: Set<String>) {
            // Replaces the previous set rather than merging into it. If two tasks run, the one
            // that finishes last decides the value.
            googleFonts = fonts
            Log.d("googleFonts", "onPostExecute: $googleFonts")
        }
    }
}
