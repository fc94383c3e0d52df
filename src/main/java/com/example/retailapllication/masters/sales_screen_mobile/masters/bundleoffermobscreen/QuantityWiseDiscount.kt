package com.example.retailapllication.masters.sales_screen_mobile.masters.bundleoffermobscreen

import android.content.SharedPreferences
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.CheckBox
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.example.retailapllication.bean.CategoryMainRes
import com.example.retailapllication.bean.ItemWiseTemplate
import com.example.retailapllication.bean.OfferMainGetResQty
import com.example.retailapllication.bean.OfferMainRes
import com.example.retailapllication.bean.ProductWiseOfferRes
import com.example.retailapllication.bean.QuantityWisePriceDetails
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class QuantityWiseDiscount : AppCompatActivity() {

    /**
     * Reading a lateinit property before it is assigned throws
     * UninitializedPropertyAccessException, so it has to be set before first use.
     */
    private lateinit var getAllGlobalValues           : SharedPreferences
    /**
     * The ids start at 0 until they are assigned, so 0 must not be read as a real id.
     */
    private var compId: Int = 0
    private var branchId: Int = 0
    private var appId: Int = 0
    private var userId: Int = 0

    private var appNameGlobal: String = ""
    private var compNameGlobal: String = ""
    private var branchNameGlobal: String = ""
    private var userTypeName: String = ""


    private lateinit var backClick : LinearLayout
    private lateinit var productNameLL : LinearLayout
    private lateinit var categoryNameLL : TextView

    private lateinit var recyclerViewAllProducts: RecyclerView
    private lateinit var recyclerViewCategoryWise: RecyclerView
    private lateinit var recyclerViewProductWise: RecyclerView
    private lateinit var categorywiseGet : RecyclerView
    private lateinit var productwiseGet : RecyclerView
    private lateinit var allProductgetRec : RecyclerView

    private lateinit var offerAdapter: discountAdapterQty
    private lateinit var offerAdapternew: discountAdapternewQty
    private lateinit var offerAdapterCatWise: discountAdapterCategoryWiseQty
    private lateinit var offerAdapterCatWisenew: discountAdapterCategoryWiseNewQty
    private lateinit var offerAdapterProdWise: discountAdapterProductWiseQty
    private lateinit var offerAdapterProdWisenew: discountAdapterProductWiseNewQty

    private lateinit var addDetailsPost : Button

    lateinit var offerNamespinner : AutoCompleteTextView
    lateinit var categorywisespinner : AutoCompleteTextView
    private lateinit var check1 : NestedScrollView

    private lateinit var horizontalonly : HorizontalScrollView

    private lateinit var allProduct : TextView
    private lateinit var categorywise : TextView
    private lateinit var productwise : TextView
    lateinit var parentoffername : TextInputLayout
    lateinit var parentcategorywisespinner : TextInputLayout
    private var uniquidpro = 0
    /**
     * The edit positions are nullable and start as null, so a null check is needed before using
     * any of them as an index.
     */
    private var editPosition: Int? = null
    private var editPositionnew: Int? = null
    private var producteditPosition: Int? = null

    private lateinit var fromQty : TextInputEditText
    private lateinit var toQty : TextInputEditText
    private lateinit var horizonalLL : LinearLayout
    private lateinit var fromqtylinear : TextInputLayout
    private lateinit var toqtylinear : TextInputLayout

    private var oldUniqueIdentifier: String? = null

    private var oldUniqueIdentifierGet: String? = null
    var selectedCategoryId = 0

    private lateinit var overallproductcheckbox : CheckBox
    var selectedCat = ""
    private lateinit var check2 : NestedScrollView
    private lateinit var check3 : NestedScrollView

    /**
     * These single-letter flags start as "N"; comparisons elsewhere must use the same exact
     * string, since any other value fails an equality check.
     */
    private var editCheckallproduct = "N"

    /**
     * Starts as "A" before any selection is made.
     */
    private var itemType = "A"

    private var submitAllProduct = "N"
    private var submitCategory = "N"
    private var submitProductOnly = "N"

    private var selectedcancelAvl = ""
    /**
     * Each starting position begins at 0.
     */
    private var startingPosition = 0
    private var startingPositionCat = 0
    private var startingPositionproduct = 0
    private lateinit var addsubmit : Button

    /**
     * Keyed by string, so putting the same key again replaces the earlier template. HashMap
     * iteration order is not insertion order, so anything built by iterating this map must not
     * rely on the order entries were added.
     */
    private val templateAdd: MutableMap<String, ItemWiseTemplate?> = HashMap()

    private var selectedprodId = ""

    /**
     * A set, so adding an identifier that is already present changes nothing; duplicates cannot
     * accumulate.
     */
    private val uniqueIdAllProducts: MutableSet<String> = HashSet()
    private var prodCatFormatted = ""

    private var editcheck = "N"

    /**
     * As with templateAdd, a repeated key overwrites, and values may be null, so readers must
     * handle a null entry.
     */
    private val templateAllPro: MutableMap<String, OfferMainRes?> = HashMap()

    val uniqueIdentifierSet: MutableSet<String> = mutableSetOf()
    var selecteditemOfferName =""
    var selecteditemcategoryName = ""

    private var oldUniqueIdproduct: String? = null
    private var producteditPositionnew: Int? = null

    private var oldUniqueIdproductGet: String? = null
    private val uniqueIdentifierSetProduct: MutableSet<String> = mutableSetOf()

    /**
     * Values are nullable; a key can be present with a null value, which is not the same as the
     * key being absent.
     */
    private val templateAddGet: MutableMap<String, QuantityWisePriceDetails?> = HashMap()

    private var selecteditemproductName = ""
    private var selecteditemproductNamenew = ""
    private var removeIDproduct = ""
    private var removeIDproductGet = ""
    private  var removeIDcatedit = ""
    private var removeIDcateditget = ""

    private var proId = ""
    private var categoryIdRemove = ""

    private var prosize = 0
    private var prouom = 0

    /**
     * These lists accept null elements, so code that reads them must null-check each entry.
     */
    private val originalData: MutableList<OfferMainRes?> = ArrayList()
    private val originalDatanew: MutableList<OfferMainGetResQty?> = ArrayList()
    private val originalDataCateg: MutableList<CategoryMainRes?> = ArrayList()
    private val originalDataProduct: MutableList<ProductWiseOfferRes?> = ArrayList()

    private var productGet = "N"
    private val templateProduct: MutableMap<String, ItemWiseTemplate?> = HashMap()
    private val templateProductGet: MutableMap<String, QuantityWisePriceDetails?> = HashMap()
}
