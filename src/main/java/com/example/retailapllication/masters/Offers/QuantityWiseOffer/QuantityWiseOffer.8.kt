package com.example.retailapllication.masters.Offers.QuantityWiseOffer

import android.content.Intent
import android.content.SharedPreferences
import android.util.Log
import android.view.inputmethod.InputMethodManager
import android.widget.AutoCompleteTextView
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.example.retailapllication.R
import com.example.retailapllication.bean.ItemWiseTemplate
import com.example.retailapllication.bean.OfferMainRes
import com.example.retailapllication.bean.QuantityWisePriceDetails
import com.example.retailapllication.masters.dashboardreport.DashBoardReport
import com.example.retailapllication.utils.CommonConstatnts
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import java.util.HashMap
import java.util.HashSet

class QuantityWiseOffer : AppCompatActivity() {
    private var appId = 0
    private var compId = 0
    private var branchId = 0
    private var appNameGlobal = ""
    private var compNameGlobal = ""
    private var branchNameGlobal = ""
    lateinit var categorywisespinner              : AutoCompleteTextView
    lateinit var parentcategorywisespinner             : TextInputLayout
    lateinit var parentoffername             : TextInputLayout
    lateinit var OfferNamespinner              : AutoCompleteTextView

    private lateinit var radioGroup               : RadioGroup
    private lateinit var allProducts              : RadioButton
    private lateinit var categoryWise             : RadioButton
    private lateinit var productWise              : RadioButton
    private lateinit var btnSave                  : LinearLayout
    private lateinit var btn_submit               : LinearLayout
    private lateinit var overallproductcheckbox   : CheckBox
    private lateinit var linearcheck              : LinearLayout
    private lateinit var categoryNameLL           : LinearLayout
    private lateinit var recyclerViewAllProducts  : RecyclerView
    private lateinit var offerAdapter             : OfferAdapterQty
    private lateinit var recyclerViewCategoryWise : RecyclerView
    private lateinit var CategorywiseGet          : RecyclerView
    private lateinit var recyclerViewProductWise  : RecyclerView
    private lateinit var AllProductgetRec         : RecyclerView
    private lateinit var offerAdapternew          : OfferAdapternewQty
    private lateinit var OfferAdapterCatWise      : OfferAdapterCategoryWiseQty
    private lateinit var OfferAdapterCatWisenew   : OfferAdapterCategoryWiseNewQty
    private lateinit var OfferAdapterProdWise     : OfferAdapterProductWiseQty
    private lateinit var OfferAdapterProdWisenew  : OfferAdapterProductWiseNewQty
    private lateinit var ProductwiseGet           : RecyclerView
    private lateinit var check1                   : NestedScrollView
    private lateinit var check2                   : NestedScrollView
    private lateinit var check3                   : NestedScrollView
    private lateinit var productNameLL            : LinearLayout
    private lateinit var toolbarbackPress         : LinearLayout
    private lateinit var FromQty                  : TextInputEditText
    private lateinit var ToQty                    : TextInputEditText
    private lateinit var fromqtylinear             : TextInputLayout
    private lateinit var toqtylinear             : TextInputLayout
    private lateinit var stable                   : LinearLayout

    /**
     * This value is replaced as soon as getPrefAndIntent() runs.
     */
    private var UserId = 2

    private lateinit var getAllGlobalValues:SharedPreferences
    /**
     * These sets are cleared along with their matching maps and adapters in clearPreviousData().
     */
    private val uniqueIdAllProducts: MutableSet<String> = HashSet()
    private val uniqueIdentifierSet: MutableSet<String> = HashSet()
    private val uniqueIdentifierSetProduct: MutableSet<String> = HashSet()


    /**
     * "N" is the reset value. clearPreviousData() sets it back to "N".
     */
    private var editcheck = "N"
    /**
     * Template maps are keyed by String. Adding an entry under a key that already exists replaces
     * the old entry.
     */
    private val TemplateAdd: MutableMap<String, ItemWiseTemplate> = HashMap()

    private val TemplateAllPro: MutableMap<String, OfferMainRes> = HashMap()

    private val TemplateAddGet: MutableMap<String, QuantityWisePriceDetails> = HashMap()

    private var productGet = "N"
    private val TemplateProduct: MutableMap<String, ItemWiseTemplate> = HashMap()
    private val TemplateProductGet: MutableMap<String, QuantityWisePriceDetails> = HashMap()
    private var UserTypeName = ""


    /**
     * Resets the screen to its empty state: selection sets, template maps, adapters, input fields,
     * errors, flags and the soft keyboard. Every adapter and view it touches is lateinit, so
     * initview() and the adapter setup must have run first.
     */
    private fun clearPreviousData() {
        // Clear unique identifiers sets
        uniqueIdentifierSet.clear()
        // Each identifier set is cleared together with the adapter and map it sits beside, so none
        // of them keeps entries that the others have dropped.
        OfferAdapterCatWisenew.clearData()
        TemplateAddGet.clear()

        uniqueIdentifierSetProduct.clear()
        TemplateProductGet.clear()
        OfferAdapterProdWisenew.clearData()

        uniqueIdAllProducts.clear()
        offerAdapternew.clearData()

        OfferAdapterProdWise.clearData()
        TemplateProduct.clear()

        OfferAdapterCatWise.clearData()
        TemplateAdd.clear()

        offerAdapter.clearData()
        TemplateAllPro.clear()

        // Clear input fields
        categorywisespinner.text.clear()
        OfferNamespinner.text.clear()
        OfferNamespinner.clearFocus()
        categorywisespinner.clearFocus()
        // A saved or edited offer may have left the category field locked, so it is made editable
        // again before the next entry.
        categorywisespinner.isEnabled = true
        categorywisespinner.isFocusable = true
        categorywisespinner.isClickable = true
        parentcategorywisespinner.isEnabled = true

        FromQty.text?.clear()
        ToQty.text?.clear()

        ErrorClear(parentoffername)
        ErrorClear(fromqtylinear)
        ErrorClear(toqtylinear)
        ErrorClear(parentcategorywisespinner)

        FromQty.clearFocus()
        ToQty.clearFocus()


        // Reset flags
        productGet = "N"
        // Both flags go back to "N", their starting values, so the next entry does not carry over
        // edit or product state.
        editcheck = "N"

        // Hides the keyboard using the root window's token. Flag 0 means no extra hide conditions.
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(window.decorView.rootView.windowToken, 0)

    }



    /**
     * Binds every view field. This must run after the layout is set and before any other method
     * reads these lateinit fields. Note that fromqtylinear and toqtylinear bind to R.id.fromqtylin
     * and R.id.toqtylin.
     */
    private fun initview() {
        radioGroup = findViewById(R.id.radioGroup)
        allProducts = findViewById(R.id.allProducts)
        categoryWise = findViewById(R.id.categoryWise)
        productWise = findViewById(R.id.productWise)
        OfferNamespinner = findViewById(R.id.OfferNamespinner)
        categorywisespinner = findViewById(R.id.categorywisespinner)
        parentcategorywisespinner = findViewById(R.id.parentcategorywisespinner)
        parentoffername = findViewById(R.id.parentoffername)
        btnSave = findViewById(R.id.btn_save)
        btn_submit = findViewById(R.id.btn_submit)
        overallproductcheckbox = findViewById(R.id.overallproductcheckbox)
        linearcheck = findViewById(R.id.linearcheck)
        categoryNameLL = findViewById(R.id.categoryNameLL)
        recyclerViewAllProducts = findViewById(R.id.recyclerViewAllProducts)
        recyclerViewCategoryWise = findViewById(R.id.recyclerViewCategoryWise)
        CategorywiseGet = findViewById(R.id.CategorywiseGet)
        recyclerViewProductWise = findViewById(R.id.recyclerViewProductWise)
        AllProductgetRec = findViewById(R.id.AllProductgetRec)
        ProductwiseGet = findViewById(R.id.ProductwiseGet)
        check1 = findViewById(R.id.check1)
        check2 = findViewById(R.id.check2)
        check3 = findViewById(R.id.check3)
        productNameLL = findViewById(R.id.productNameLL)
        toolbarbackPress = findViewById(R.id.toolbarbackPress)
        FromQty = findViewById(R.id.FromQty)
        ToQty  = findViewById(R.id.ToQty)
        fromqtylinear = findViewById(R.id.fromqtylin)
        toqtylinear = findViewById(R.id.toqtylin)
        stable = findViewById(R.id.stable)
    }

    /**
     * Loads the session values from the private preferences file that CommonConstatnts.POZO_RETAIL
     * names.
     */
    private fun getPrefAndIntent() {
        getAllGlobalValues =
            getSharedPreferences(CommonConstatnts.POZO_RETAIL, MODE_PRIVATE)

        // A missing id key falls back to 0.
        appId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0)
        compId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0)
        // This overwrites the starting value of 2. A missing user id becomes 0, not 2.
        UserId = getAllGlobalValues.getInt(CommonConstatnts.USER_ID_GLOBAl,0)
        branchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0)
        UserTypeName = getAllGlobalValues.getString(CommonConstatnts.USER_TYPE,"").toString()
        Log.d("ALLDetails", "onCreate: $appId~$compId~$branchId")

        // Missing values fall back to an empty string
        appNameGlobal = getAllGlobalValues.getString(CommonConstatnts.APP_NAME_GLOBAL, "") ?: ""
        compNameGlobal = getAllGlobalValues.getString(CommonConstatnts.CompName_GLOBAL, "") ?: ""
        branchNameGlobal = getAllGlobalValues.getString(CommonConstatnts.BranchName_GLOBAL, "") ?: ""

        Log.d(
            "ALLDetails",
            "onCreate: $appId~$compId~$branchId~$appNameGlobal~$compNameGlobal~$branchNameGlobal"
        )
    }




    /**
     * super.onBackPressed() finishes this screen first, then the dashboard is started.
     * clearPreviousData() runs last and reads every lateinit adapter and view, so they must all be
     * assigned by then or it throws UninitializedPropertyAccessException.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        startActivity(Intent(this, DashBoardReport::class.java))
        clearPreviousData()
    }


}
