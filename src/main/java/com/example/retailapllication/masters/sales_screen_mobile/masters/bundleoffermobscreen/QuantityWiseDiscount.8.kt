package com.example.retailapllication.masters.sales_screen_mobile.masters.bundleoffermobscreen

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.util.Log
import android.view.inputmethod.InputMethodManager
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.CheckBox
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.example.retailapllication.R
import com.example.retailapllication.bean.ItemWiseTemplate
import com.example.retailapllication.bean.OfferMainRes
import com.example.retailapllication.bean.QuantityWisePriceDetails
import com.example.retailapllication.masters.sales_screen_mobile.masters.offers.OfferMainActivityMobScreen
import com.example.retailapllication.utils.CommonConstatnts
import com.example.retailapllication.utils.Commonmethods
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/**
 * Screen for setting up quantity-wise discounts across three modes: all products, category-wise
 * and product-wise. Each mode has its own recycler views, adapters and selection state.
 */
class QuantityWiseDiscount : AppCompatActivity() {
    private lateinit var getAllGlobalValues: SharedPreferences
    private lateinit var recyclerViewAllProducts: RecyclerView
    private lateinit var recyclerViewCategoryWise: RecyclerView
    private lateinit var recyclerViewProductWise: RecyclerView
    private lateinit var backClick: LinearLayout
    private lateinit var allProduct: TextView
    private lateinit var categorywise: TextView
    private lateinit var productwise: TextView
    private lateinit var horizonalLL: LinearLayout
    private lateinit var horizontalonly: HorizontalScrollView
    private lateinit var productNameLL: LinearLayout
    private lateinit var categoryNameLL: TextView
    private lateinit var overallproductcheckbox: CheckBox
    lateinit var parentoffername: TextInputLayout
    lateinit var offerNamespinner: AutoCompleteTextView
    lateinit var parentcategorywisespinner: TextInputLayout
    lateinit var categorywisespinner: AutoCompleteTextView
    private lateinit var fromqtylinear: TextInputLayout
    private lateinit var toqtylinear: TextInputLayout
    private lateinit var fromQty: TextInputEditText
    private lateinit var toQty: TextInputEditText
    private lateinit var categorywiseGet: RecyclerView
    private lateinit var allProductgetRec: RecyclerView
    private lateinit var productwiseGet: RecyclerView
    private lateinit var check1: NestedScrollView
    private lateinit var check2: NestedScrollView
    private lateinit var check3: NestedScrollView
    private lateinit var addsubmit: Button
    private lateinit var addDetailsPost: Button
    private var appNameGlobal = ""
    private var compNameGlobal = ""
    private var branchNameGlobal = ""
    private var userTypeName = ""
    private var userId = 0
    private var appId = 0
    private var compId = 0
    private var branchId = 0

    /**
     * Each set records identifiers already shown in one tab: all products, category-wise or
     * product-wise. It is used together with the string-keyed template maps below, one entry per
     * identifier.
     */
    private val uniqueIdAllProducts = mutableSetOf<String>()
    private val uniqueIdentifierSet = mutableSetOf<String>()
    private val uniqueIdentifierSetProduct = mutableSetOf<String>()
    private var editcheck = "N"
    /**
     * The plain maps hold rows added on this screen. The "Get" maps hold rows of quantity-wise
     * price details.
     */
    private val templateAdd = mutableMapOf<String, ItemWiseTemplate>()
    private val templateAllPro = mutableMapOf<String, OfferMainRes>()
    private val templateAddGet = mutableMapOf<String, QuantityWisePriceDetails>()
    private var productGet = "N"
    private val templateProduct = mutableMapOf<String, ItemWiseTemplate>()
    private val templateProductGet = mutableMapOf<String, QuantityWisePriceDetails>()
    private lateinit var offerAdapterProdWise: discountAdapterProductWiseQty
    private lateinit var offerAdapterProdWisenew: discountAdapterProductWiseNewQty
    private lateinit var offerAdapterCatWise: discountAdapterCategoryWiseQty
    private lateinit var offerAdapterCatWisenew: discountAdapterCategoryWiseNewQty
    private lateinit var offerAdapter: discountAdapterQty
    private lateinit var offerAdapternew: discountAdapternewQty

    /**
     * Resets the whole screen to a blank entry state. It empties every identifier set and template
     * map, and the matching adapter's rows, so nothing from a previous offer or tab stays behind.
     * All six adapters must already be initialised before this runs; otherwise the lateinit access
     * throws.
     */
    private fun clearPreviousData() {
        uniqueIdentifierSet.clear()
        offerAdapterCatWisenew.clearData()
        templateAddGet.clear()
        uniqueIdentifierSetProduct.clear()
        templateProductGet.clear()
        offerAdapterProdWisenew.clearData()
        uniqueIdAllProducts.clear()
        offerAdapternew.clearData()
        offerAdapterProdWise.clearData()
        templateProduct.clear()
        offerAdapterCatWise.clearData()
        templateAdd.clear()
        offerAdapter.clearData()
        templateAllPro.clear()
        categorywisespinner.text.clear()
        offerNamespinner.text.clear()
        offerNamespinner.clearFocus()
        categorywisespinner.clearFocus()
        // The category field may have been locked while an entry was being edited. Enabling,
        // focusability and clickability are each restored, along with the parent layout, so the
        // field accepts input again.
        categorywisespinner.isEnabled = true
        categorywisespinner.isFocusable = true
        categorywisespinner.isClickable = true
        parentcategorywisespinner.isEnabled = true
        fromQty.text?.clear()
        toQty.text?.clear()
        Commonmethods.ErrorClear(parentoffername)
        Commonmethods.ErrorClear(fromqtylinear)
        Commonmethods.ErrorClear(toqtylinear)
        Commonmethods.ErrorClear(parentcategorywisespinner)
        fromQty.clearFocus()
        toQty.clearFocus()
        // Both flags go back to "N" so the next load or submit is treated as a fresh entry rather
        // than an edit.
        productGet="N"
        editcheck = "N"
        // Closes the soft keyboard after the fields lose focus. The window token comes from the
        // decor root view, so this works whichever field last held focus.
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(this.window.decorView.rootView.windowToken, 0)
    }

    private fun getPrefAndIntent() {
        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL, MODE_PRIVATE)

        // Missing keys fall back to 0 for ids and to an empty string for names. A screen opened
        // before these values are saved therefore runs with zero ids rather than failing.
        appId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0)
        compId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0)
        userId = getAllGlobalValues.getInt(CommonConstatnts.USER_ID_GLOBAl, 0)
        branchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0)
        userTypeName = getAllGlobalValues.getString(CommonConstatnts.USER_TYPE, "").toString()

        // The elvis fallback keeps these fields non-null even if a null string was stored under
        // the key.
        appNameGlobal = getAllGlobalValues.getString(CommonConstatnts.APP_NAME_GLOBAL, "") ?: ""
        compNameGlobal = getAllGlobalValues.getString(CommonConstatnts.CompName_GLOBAL, "") ?: ""
        branchNameGlobal =
            getAllGlobalValues.getString(CommonConstatnts.BranchName_GLOBAL, "") ?: ""

        // Logs the ids and names joined with "~", for example "3~7~2~App~Comp~Branch".
        Log.d(
            "ALLDetails",
            "onCreate: " + appId.toString() + "~" + compId.toString() + "~" + branchId.toString() + "~" + appNameGlobal + "~" + compNameGlobal + "~" + branchNameGlobal
        )
    }

    /**
     * Binds every view by id. This must run after the layout is set, or findViewById returns null
     * and the lateinit assignments fail.
     */
    private fun initView() {
        allProduct = findViewById(R.id.allProduct)
        backClick = findViewById(R.id.backClick)
        categorywise = findViewById(R.id.categorywise)
        productwise = findViewById(R.id.productwise)
        parentoffername = findViewById(R.id.parentoffername)
        offerNamespinner = findViewById(R.id.OfferNamespinner)
        parentcategorywisespinner = findViewById(R.id.parentcategorywisespinner)
        categorywisespinner = findViewById(R.id.categorywisespinner)
        fromqtylinear = findViewById(R.id.fromqtylin)
        toqtylinear = findViewById(R.id.toqtylin)
        fromQty = findViewById(R.id.FromQty)
        toQty = findViewById(R.id.ToQty)
        categorywiseGet = findViewById(R.id.CategorywiseGet)
        allProductgetRec = findViewById(R.id.AllProductgetRec)
        productwiseGet = findViewById(R.id.ProductwiseGet)
        check1 = findViewById(R.id.check1)
        check2 = findViewById(R.id.check2)
        check3 = findViewById(R.id.check3)
        addsubmit = findViewById(R.id.addsubmit)
        addDetailsPost = findViewById(R.id.addDetailsPost)
        recyclerViewAllProducts = findViewById(R.id.recyclerViewAllProducts)
        recyclerViewCategoryWise = findViewById(R.id.recyclerViewCategoryWise)
        recyclerViewProductWise = findViewById(R.id.recyclerViewProductWise)
        categoryNameLL = findViewById(R.id.categoryNameLL)
        productNameLL = findViewById(R.id.productNameLL)
        overallproductcheckbox = findViewById(R.id.overallproductcheckbox)
        horizonalLL = findViewById(R.id.horizonalLL)
        horizontalonly = findViewById(R.id.horizontalonly)
    }


    /**
     * The default handling finishes this screen, and then the offer main screen is started
     * explicitly. Going back therefore always lands on a new instance of that screen, not on
     * whatever sat below in the back stack.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        val i = Intent(this@QuantityWiseDiscount, OfferMainActivityMobScreen::class.java)
        startActivity(i)
    }


}
