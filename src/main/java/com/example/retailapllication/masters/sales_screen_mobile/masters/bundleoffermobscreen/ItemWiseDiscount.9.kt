package com.example.retailapllication.masters.sales_screen_mobile.masters.bundleoffermobscreen

import android.content.Intent
import android.content.SharedPreferences
import android.util.Log
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.masters.sales_screen_mobile.masters.offers.OfferMainActivityMobScreen
import com.example.retailapllication.utils.CommonConstatnts
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/**
 * Screen for item-wise discount offers. Every lateinit view below must be bound by initView before
 * use, or Kotlin throws UninitializedPropertyAccessException.
 */
class ItemWiseDiscount : AppCompatActivity() {
    private lateinit var productSpinner: AutoCompleteTextView
    private lateinit var check1: NestedScrollView
    private lateinit var check2: NestedScrollView
    private lateinit var check3: NestedScrollView
    private lateinit var backClick : LinearLayout
    lateinit var categorywisespinner: AutoCompleteTextView
    private lateinit var categorywise: TextView
    private lateinit var productwise: TextView
    private lateinit var allProduct: TextView
    private lateinit var categoryNameLL: TextView
    private lateinit var productNameLL: TextView
    private lateinit var recyclerViewAllProducts: RecyclerView
    private lateinit var recyclerViewCategoryWise: RecyclerView
    private lateinit var categorywiseGet: RecyclerView
    private lateinit var recyclerViewProductWise: RecyclerView
    private lateinit var productwiseGet: RecyclerView
    private lateinit var allProductgetRec: RecyclerView
    private lateinit var horizonalLL: LinearLayout
    private lateinit var horizontalonly: HorizontalScrollView
    private lateinit var parentproduspinner: TextInputLayout
    lateinit var parentcategorywisespinner: TextInputLayout
    private var appNameGlobal = ""
    private var compNameGlobal = ""
    private var branchNameGlobal = ""
    private lateinit var getAllGlobalValues: SharedPreferences
    private var appId: Int = 0
    private var compId: Int = 0
    private var userId: Int = 0
    private var branchId: Int = 0
    private var userTypeName: String = ""
    lateinit var offerNamespinner: AutoCompleteTextView
    lateinit var parentoffername : TextInputLayout
    private lateinit var parentminpurchase : TextInputLayout
    private lateinit var parentminqty : TextInputLayout
    private lateinit var minpurchase : TextInputEditText
    private lateinit var minimumqty : TextInputEditText
    private lateinit var addDetailsPost : Button
    private lateinit var submitBtnmapping : Button




    /**
     * Loads the session values saved in the private POZO_RETAIL preferences. A missing int key
     * leaves the id at 0, and a missing string key leaves the name empty, so callers cannot tell
     * "unset" from a real 0.
     */
    private fun getPrefAndIntent() {

        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL, MODE_PRIVATE)
        appId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0)
        compId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0)
        userId = getAllGlobalValues.getInt(CommonConstatnts.USER_ID_GLOBAl, 0)
        branchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0)
        userTypeName = getAllGlobalValues.getString(CommonConstatnts.USER_TYPE, "").toString()
        // The elvis keeps these fields non-null even if a null was stored for the key.
        appNameGlobal = getAllGlobalValues.getString(CommonConstatnts.APP_NAME_GLOBAL, "") ?: ""
        compNameGlobal = getAllGlobalValues.getString(CommonConstatnts.CompName_GLOBAL, "") ?: ""
        branchNameGlobal = getAllGlobalValues.getString(CommonConstatnts.BranchName_GLOBAL, "") ?: ""
        // Logs the ids and names in one '~'-separated line, e.g. "1~2~3~App~Comp~Branch".
        Log.d(
            "ALLDetails",
            "onCreate: $appId~$compId~$branchId~$appNameGlobal~$compNameGlobal~$branchNameGlobal"
        )

    }

    /**
     * Must run after the layout is set. findViewById only finds views in the current content view,
     * and a null result fails when assigned to these non-null properties.
     */
    private fun initView() {

        allProduct = findViewById(R.id.allProduct)
        backClick = findViewById(R.id.backClick)
        categorywise = findViewById(R.id.categorywise)
        productwise = findViewById(R.id.productwise)
        submitBtnmapping = findViewById(R.id.submitBtnmapping)
        addDetailsPost = findViewById(R.id.addDetailsPost)

        categoryNameLL = findViewById(R.id.categoryNameLL)
        productNameLL = findViewById(R.id.productNameLL)

        recyclerViewAllProducts = findViewById(R.id.recyclerViewAllProducts)
        recyclerViewCategoryWise = findViewById(R.id.recyclerViewCategoryWise)
        // The resource ids keep their capitalised names, CategorywiseGet, AllProductgetRec,
        // ProductwiseGet and OfferNamespinner. They must match the layout exactly even where the
        // property name differs.
        categorywiseGet = findViewById(R.id.CategorywiseGet)

        recyclerViewProductWise = findViewById(R.id.recyclerViewProductWise)
        allProductgetRec = findViewById(R.id.AllProductgetRec)
        productwiseGet = findViewById(R.id.ProductwiseGet)

        parentproduspinner = findViewById(R.id.parentproduspinner)
        productSpinner = findViewById(R.id.productSpinner)

        // check1 to check3 are the three scroll containers bound from the layout. Their ids must
        // stay in step with it.
        check1 = findViewById(R.id.check1)
        check2 = findViewById(R.id.check2)
        check3 = findViewById(R.id.check3)

        offerNamespinner = findViewById(R.id.OfferNamespinner)
        categorywisespinner = findViewById(R.id.categorywisespinner)
        parentcategorywisespinner = findViewById(R.id.parentcategorywisespinner)
        parentoffername = findViewById(R.id.parentoffername)
        parentminpurchase = findViewById(R.id.parentminpurchase)
        parentminqty = findViewById(R.id.parentminqty)
        minpurchase = findViewById(R.id.minpurchase)
        minimumqty = findViewById(R.id.minimumqty)


        horizonalLL = findViewById(R.id.horizonalLL)
        horizontalonly = findViewById(R.id.horizontalonly)

    }

    /**
     * Overrides the deprecated back callback, so it only runs on platforms and paths that still
     * dispatch it.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // The default back handling runs first and closes this screen. The intent then opens the
        // offers screen explicitly as a new activity instead of relying on whatever is below in
        // the back stack.
        super.onBackPressed()
        val intent = Intent(this@ItemWiseDiscount, OfferMainActivityMobScreen::class.java)
        startActivity(intent)
    }
}
