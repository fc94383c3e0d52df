package com.example.retailapllication.masters.sales_screen_mobile.masters.bundleoffermobscreen

import android.content.SharedPreferences
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.example.retailapllication.bean.CategoryMainRes
import com.example.retailapllication.bean.ItemWiseTemplate
import com.example.retailapllication.bean.OfferDetail
import com.example.retailapllication.bean.OfferMainRes
import com.example.retailapllication.bean.OfferMainResnew
import com.example.retailapllication.bean.ProductWiseOfferRes
import com.example.retailapllication.masters.sales_screen_mobile.masters.offers.bundleoffermobscreen.OfferAdapterCategoryWiseNewSales
import com.example.retailapllication.masters.sales_screen_mobile.masters.offers.bundleoffermobscreen.OfferAdapterCategoryWiseSales
import com.example.retailapllication.masters.sales_screen_mobile.masters.offers.bundleoffermobscreen.OfferAdapterProductWiseNewSales
import com.example.retailapllication.masters.sales_screen_mobile.masters.offers.bundleoffermobscreen.OfferAdapterProductWiseSales
import com.example.retailapllication.masters.sales_screen_mobile.masters.offers.bundleoffermobscreen.OfferAdapterSales
import com.example.retailapllication.masters.sales_screen_mobile.masters.offers.bundleoffermobscreen.OfferAdapternewsales
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class ItemWiseDiscount : AppCompatActivity() {
    // UI Components
    lateinit var offerNamespinner: AutoCompleteTextView
    lateinit var categorywisespinner: AutoCompleteTextView
    private lateinit var recyclerViewAllProducts: RecyclerView
    private lateinit var recyclerViewCategoryWise: RecyclerView


    // Parent level views
    private lateinit var horizontalonly: HorizontalScrollView
    private lateinit var horizonalLL: LinearLayout
    private lateinit var categorywiseGet: RecyclerView
    private lateinit var check1: NestedScrollView
    private lateinit var check2: NestedScrollView
    private lateinit var check3: NestedScrollView
    private lateinit var backClick: LinearLayout
    private lateinit var productSpinner: AutoCompleteTextView // Product Name Spinner
    private lateinit var minpurchase: TextInputEditText
    private lateinit var minimumqty: TextInputEditText
    private lateinit var recyclerViewProductWise: RecyclerView
    private lateinit var productwiseGet: RecyclerView
    private lateinit var addDetailsPost: Button
    lateinit var parentcategorywisespinner: TextInputLayout
    private lateinit var parentproduspinner: TextInputLayout

    lateinit var parentoffername: TextInputLayout
    private lateinit var parentminpurchase: TextInputLayout
    private lateinit var parentminqty: TextInputLayout
    private lateinit var submitBtnmapping: Button
    private lateinit var productNameLL: TextView
    private lateinit var categoryNameLL: TextView


    private lateinit var allProduct: TextView
    private lateinit var categorywise: TextView
    private lateinit var productwise: TextView
    private var appNameGlobal: String = ""
    private var compNameGlobal: String = ""
    private var branchNameGlobal: String = ""
    private lateinit var getAllGlobalValues: SharedPreferences

    private lateinit var allProductgetRec: RecyclerView
    // Adapters and Data Lists
    private lateinit var offerAdapter: OfferAdapterSales
    private lateinit var offerAdapternew: OfferAdapternewsales

    private lateinit var offerAdapterProdWise: OfferAdapterProductWiseSales // Adapter for Product Wise
    private lateinit var offerAdapterProdWisenew: OfferAdapterProductWiseNewSales

    private lateinit var offerAdapterCatWise: OfferAdapterCategoryWiseSales // Adapter for Category Wise

    var selectedCategoryId = 0
    private lateinit var offerAdapterCatWisenew: OfferAdapterCategoryWiseNewSales
    /**
     * Starts at 0, so before any assignment it points at the first row, not at "no position".
     */
    private var startingPositionproduct: Int = 0
    private var startingPosition: Int = 0
    private var startingPositionCat: Int = 0
    /**
     * Null is distinct from 0 here. Position 0 is a valid row index, so null is the only value
     * that can mean no row is being edited.
     */
    private var editPosition: Int? = null
    private var editPositionnew: Int? = null
    private var producteditPosition: Int? = null
    /**
     * Reading this lateinit property before it is assigned throws
     * UninitializedPropertyAccessException, so every read must follow an assignment in the same
     * flow. The same applies to the other lateinit String ids below.
     */
    private lateinit var oldUniqueIdentifier: String
    private var producteditPositionnew: Int? = null
    private lateinit var oldUniqueIdproduct: String
    private lateinit var oldUniqueIdentifierGet: String
    private lateinit var oldUniqueIdproductGet: String
    private var appId: Int = 0
    private var compId: Int = 0
    private var branchId: Int = 0
    private var userId: Int = 0
    private var userTypeName: String = ""
    /**
     * The starting value is "A". Any code reading it before a selection is made sees this value,
     * not an empty string.
     */
    private var itemType: String = "A"
       var selectedCat = ""
    /**
     * These lists are val and mutable, so the list objects themselves are never replaced. Contents
     * are changed in place, and any holder of a reference sees every change.
     */
    private val originalData = mutableListOf<OfferMainRes>()
    private val originalDatanew = mutableListOf<OfferMainResnew>()
    private val originalDataCateg = mutableListOf<CategoryMainRes>()
    private val originalDataProduct = mutableListOf<ProductWiseOfferRes>()

    private var uniquidpro: Int = 0

    private var editCheckallproduct = "N"

    var selecteditemOfferName = ""
    var selecteditemcategoryName  = ""
    private var selecteditemproductName  = ""
    private var selectedcancelAvl  = ""
    private var selectedprodId  = ""

    private var selecteditemproductNamenew  = ""

    private var prosize: Int = 0
    private var proId: String = ""

    private var prominqty: String = ""
    private var prominpurchase: String = ""

    /**
     * These flags use the strings "N" and presumably another value, not Boolean. Any comparison
     * must match the exact string, including its case.
     */
    private var submitAllProduct = "N"
    private var submitCategory = "N"
    private var submitProductOnly = "N"

    private var prouom: Int = 0





    /**
     * A set keeps one copy of each identifier, so adding an identifier already present is a no-op
     * and returns false rather than creating a duplicate entry.
     */
    private val uniqueIdAllProducts = mutableSetOf<String>()
    private val uniqueIdentifierSet = mutableSetOf<String>()
    private val uniqueIdentifierSetProduct = mutableSetOf<String>()
    private var categoryIdRemove: String = ""
    private var prodCatFormatted: String = ""


    /**
     * This returns the live mutable set typed as a read-only Set, not a copy, so callers see later
     * adds and removes and can still mutate it by casting back.
     */
    fun getUniqueIdentifierSet(): Set<String> = uniqueIdentifierSet
    private var editcheck: String = "N"

    /**
     * Keyed by a String identifier, so putting a template under an existing key replaces the
     * earlier one instead of adding a second entry.
     */
    private val templateAdd = mutableMapOf<String, ItemWiseTemplate>()
    /**
     * Parallel to templateAdd, but this map holds OfferDetail values rather than ItemWiseTemplate,
     * so entries cannot be moved between the two maps without conversion.
     */
    private val templateAddGet = mutableMapOf<String, OfferDetail>()
    private var productGet: String = "N"

    /**
     * Uses the same replace-on-duplicate-key rule as templateAdd, but this map is kept separate
     * for product entries.
     */
    private val templateProduct = mutableMapOf<String, ItemWiseTemplate>()
    private val templateProductGet = mutableMapOf<String, OfferDetail>()
}
