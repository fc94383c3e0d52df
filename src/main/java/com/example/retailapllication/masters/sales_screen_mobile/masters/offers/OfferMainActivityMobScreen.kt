/*
 * Shows a vertical menu of offer screens and opens the matching screen when an entry is tapped.
 * onCreate reads stored session values, may run a logout-session check through Commonmethods, and
 * clears a saved PDF path. It then gives FeaturesStaticAdapter the list from getStaticKotNames,
 * with this activity as its click listener. Taps come back through OnUtilitiesClick, which matches
 * the tapped label against the same strings used to build the list. The close button and back
 * handling both return to DashboardScreenMobile with a left-to-right slide.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.offers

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
import com.example.retailapllication.masters.sales_screen_mobile.masters.bundleoffermobscreen.BundleDiscount
import com.example.retailapllication.masters.sales_screen_mobile.masters.bundleoffermobscreen.ItemWiseDiscount
import com.example.retailapllication.masters.sales_screen_mobile.masters.bundleoffermobscreen.QuantityWiseDiscount
import com.example.retailapllication.masters.sales_screen_mobile.masters.bundleoffermobscreen.SimpleOffer
import com.example.retailapllication.masters.sales_screen_mobile.masters.offers.CouponWiseOffer.couponwiseoffermain
import com.example.retailapllication.masters.sales_screen_mobile.masters.offers.PromoCode.Promocodemain
import com.example.retailapllication.masters.sales_screen_mobile.masters.offers.buyxgety.BuyXGetY
import com.example.retailapllication.masters.sales_screen_mobile.masters.offers.loyaltycards.LoyaltyCardMobScreen
import com.example.retailapllication.masters.sales_screen_mobile.masters.offers.offercode.offerPageMain
import com.example.retailapllication.masters.sales_screen_mobile.masters.saleswiseoffers.SalesWiseOffersMobileActivity
import com.example.retailapllication.utils.CommonConstatnts
import com.example.retailapllication.utils.Commonmethods

import java.util.Locale

class OfferMainActivityMobScreen : AppCompatActivity(), FeaturesStaticAdapter.OnUtilitiesClickListener{
    private lateinit var featuresRecyclerView: RecyclerView
    private lateinit var closeBT: LinearLayout
    /**
     * Bound to the POZO_RETAIL preferences file in getPrefAndIntent; profileSession later opens
     * that same file, so both read one store.
     */
    private lateinit var getAllGlobalValues: SharedPreferences
    var profileSession: SharedPreferences? = null

    /**
     * These ids stay 0 until getPrefAndIntent fills them from preferences or from its fallback
     * defaults.
     */
    private var AppId: Int = 0
    private var CompId: Int = 0
    private var UserId: Int = 0
    private var BranchId: Int = 0
    private var appNameGlobal: String = ""
    private var compNameGlobal: String = ""
    private var branchNameGlobal: String = ""
    var UserTypeName: String? = null
    var mobilenum: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Portrait is locked before the layout is inflated.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        setContentView(R.layout.activity_offer_main_mob_screen)
        CommonConstatnts.CrashHandler(this)

        // This must run before the next lines, because it assigns the lateinit getAllGlobalValues;
        // reading it earlier would throw UninitializedPropertyAccessException.
        getPrefAndIntent()

        profileSession = getSharedPreferences(CommonConstatnts.POZO_RETAIL, MODE_PRIVATE)
        // Replaces the UserTypeName set in getPrefAndIntent, and defaults to an empty string
        // rather than the text "null".
        UserTypeName = getAllGlobalValues.getString(CommonConstatnts.USER_TYPE, "")
        // A missing mobile number comes back as the literal text "null", which is what the check
        // below compares against.
        mobilenum = profileSession!!.getString(CommonConstatnts.MOBILE_NUMBER_GLOBAL, "null")
        Log.d(
            "MyApplicationPref",
            "onResponse: " + CommonConstatnts.LOG_OUT_DEVICE + " UserName " + UserTypeName + " UserId " + UserId
        )

        // Retrieve logOutSessionID from preferences
        val logOutPref = this.getSharedPreferences(CommonConstatnts.POZO_RETAIL, MODE_PRIVATE)
        val logOutSessionID = logOutPref.getString(CommonConstatnts.LOG_OUT_SESSION_ID, null)
        // The session check runs only when all three values are present. An absent mobile number
        // or session id skips it. An empty UserTypeName still passes, since only the exact text
        // "null" fails that test.
        if (mobilenum != "null" && UserTypeName != "null" && logOutSessionID != null) {
            Log.d(
                "logOutSessionID", "Retrieved logOutSessionID My Applications" +
                        "~" + " mobile num: " + mobilenum + " User Type Name :" + UserTypeName
            )
            // UserId is the value from getPrefAndIntent, which may be its built-in fallback when
            // the preference is unset.
            Commonmethods.getUserSessionIdYesOrNo(UserId, logOutSessionID, this@OfferMainActivityMobScreen)
        } else {
            Log.d("logOutSessionID", "No log Out SessionID found in preferences")
        }

        val sharedPreferences = getSharedPreferences("PDF_PREFS", MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        // Removes latest_pdf_path from PDF_PREFS each time this menu is created; apply writes the
        // change asynchronously.
        editor.remove("latest_pdf_path")
        editor.apply()

        // Initialize views
        featuresRecyclerView = findViewById(R.id.featuresRecyclerView)
        closeBT = findViewById(R.id.closeBT)

        // The dashboard is started without finishing this activity, so this menu stays on the back
        // stack beneath it.
        closeBT.setOnClickListener {
            val intent = Intent(this, DashboardScreenMobile::class.java)
            startActivity(intent)
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
        }

        val staticReportNames: List<StaticDataClassImgName> = getStaticKotNames()
        // Passing this as the third argument routes each row tap to OnUtilitiesClick.
        val kotStaticAdapter = FeaturesStaticAdapter(this, staticReportNames, this)
        featuresRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        featuresRecyclerView.adapter = kotStaticAdapter
    }

    /**
     * List order is display order. Each label must equal a string tested in OnUtilitiesClick,
     * apart from letter case, or tapping it does nothing. "Offer Set-Up" and "Sales Wise Offer"
     * share one icon.
     */
    private fun getStaticKotNames(): List<StaticDataClassImgName> {
        return listOf(
            StaticDataClassImgName("Offer Set-Up", R.drawable.ss_mob_sales_wise_offer),
            StaticDataClassImgName("Sales Wise Offer", R.drawable.ss_mob_sales_wise_offer),
            StaticDataClassImgName("Item Wise Offer", R.drawable.ss_mob_item_wise_offer),
            StaticDataClassImgName("Quantity Wise Offer", R.drawable.ss_mob_quantity_wise_offer),
            StaticDataClassImgName("Buy X and Get X or Y", R.drawable.ss_mob_buy_x_getxory),
            StaticDataClassImgName("Loyalty Cards", R.drawable.ss_mob_loyalty_card),
            StaticDataClassImgName("Bundle Offer", R.drawable.ss_mob_bundle_oofer),
            StaticDataClassImgName("Coupon Wise Offer", R.drawable.ss_mob_coupoun_wise_offer),
            StaticDataClassImgName("Promo Code", R.drawable.ss_mob_promo_code),
            StaticDataClassImgName("Offer Code", R.drawable.ss_mob_offer_code),
            StaticDataClassImgName("Combo Pack", R.drawable.ss_mob_combo_pack)
        )
    }

    /**
     * Compares the label with each known name using ignoreCase, and the first match starts its
     * screen with the shared slide animation. For example, "promo code" matches "Promo Code" and
     * opens Promocodemain. A label that matches no branch falls through with no action and no
     * message.
     */
    override fun OnUtilitiesClick(categoryName: String) {
        if (categoryName.equals("Sales Wise Offer", ignoreCase = true)) {
            val intent = Intent(this, SalesWiseOffersMobileActivity::class.java)
            startActivity(intent)
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)

        } else if (categoryName.equals("Item Wise Offer", ignoreCase = true)) {
            val intent = Intent(this, ItemWiseDiscount::class.java)
            startActivity(intent)
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)

        } else if (categoryName.equals("Offer Set-Up", ignoreCase = true)) {
            val intent = Intent(this, SimpleOffer::class.java)
            startActivity(intent)
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)

        } else if (categoryName.equals("Quantity Wise Offer", ignoreCase = true)) {
            val intent = Intent(this, QuantityWiseDiscount::class.java)
            startActivity(intent)
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)

        } else if (categoryName.equals("Buy X and Get X or Y", ignoreCase = true)) {
            val intent = Intent(this, BuyXGetY::class.java)
            startActivity(intent)
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)

        } else if (categoryName.equals("Loyalty Cards", ignoreCase = true)) {
            val intent = Intent(this, LoyaltyCardMobScreen::class.java)
            startActivity(intent)
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)

        } else if (categoryName.equals("Bundle Offer", ignoreCase = true)) {
            val intent = Intent(this, BundleDiscount::class.java)
            startActivity(intent)
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)

        } else if (categoryName.equals("Coupon Wise Offer", ignoreCase = true)) {
            val intent = Intent(this, couponwiseoffermain::class.java)
            startActivity(intent)
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)

        } else if (categoryName.equals("Promo Code", ignoreCase = true)) {
            val intent = Intent(this, Promocodemain::class.java)
            startActivity(intent)
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)

        } else if (categoryName.equals("Offer Code", ignoreCase = true)) {
            val intent = Intent(this, offerPageMain::class.java)
            startActivity(intent)
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)

        } else if (categoryName.equals("Combo Pack", ignoreCase = true)) {
            // Handle Combo Pack Click
            val intent = Intent(this, ComboPackMainIntent::class.java)
            // ComboPackMainIntent has no import, so it resolves from this same package.
            startActivity(intent)
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
        }
    }

    /**
     * Logs the given name as an unknown category and shows a short toast naming it, in the same
     * case as passed in.
     */
    fun OnUtilitiesClidck(categoryName: String) {
        categoryName.lowercase(Locale.ROOT)
        Log.w("OfferMain", "Unknown category selected: $categoryName")
        Toast.makeText(this, "Feature not available for: $categoryName", Toast.LENGTH_SHORT).show()
    }

    /**
     * Fills the session fields from the POZO_RETAIL file, using fixed fallback ids when a key is
     * absent, and logs them.
     */
    private fun getPrefAndIntent() {
        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL, MODE_PRIVATE)

        AppId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 1)
        CompId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 281)
        UserId = getAllGlobalValues.getInt(CommonConstatnts.USER_ID_GLOBAl, 690)
        BranchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 346)
        // Appending "" goes through Kotlin's nullable String plus, so a stored null becomes the
        // text "null" rather than a null reference.
        UserTypeName = getAllGlobalValues.getString(CommonConstatnts.USER_TYPE, "") + ""
        Log.d("ALLDetails", "onCreate: $AppId~$CompId~$BranchId")
        // The elvis fallbacks keep these non-null String fields from receiving null if a stored
        // value is null.
        appNameGlobal = getAllGlobalValues.getString(CommonConstatnts.APP_NAME_GLOBAL, "") ?: ""
        compNameGlobal = getAllGlobalValues.getString(CommonConstatnts.CompName_GLOBAL, "") ?: ""
        branchNameGlobal = getAllGlobalValues.getString(CommonConstatnts.BranchName_GLOBAL, "") ?: ""
        Log.d("ALLDetails", "onCreate: $AppId~$CompId~$BranchId~$appNameGlobal~$compNameGlobal~$branchNameGlobal")
    }

    /**
     * The default back handling runs first, then the dashboard is started with the same slide
     * animation as the close button.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        val intent = Intent(this, DashboardScreenMobile::class.java)
        startActivity(intent)
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }
}
