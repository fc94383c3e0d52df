package com.example.retailapllication.masters.Offers.ItemWiseOffer

import android.content.SharedPreferences
import android.widget.AutoCompleteTextView
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.example.retailapllication.bean.CategoryMainRes
import com.example.retailapllication.bean.ItemWiseTemplate
import com.example.retailapllication.bean.OfferDetail
import com.example.retailapllication.bean.OfferMainRes
import com.example.retailapllication.bean.OfferMainResnew
import com.example.retailapllication.bean.ProductWiseOfferRes
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class ItemWiseOfferMain : AppCompatActivity() {
    private var appNameGlobal = ""
    private var compNameGlobal = ""
    private var branchNameGlobal = ""
    private var branchId = 0
    private var UserId = 2
    private lateinit var offerAdapter: OfferAdapter
    /**
     * These lists start empty, not null, so they can be iterated before any data is loaded.
     */
    private var originalData: List<OfferMainRes> = ArrayList()
    private lateinit var recyclerViewProductWise: RecyclerView
    private lateinit var recyclerViewCategoryWise: RecyclerView
    private lateinit var recyclerViewAllProducts: RecyclerView
    private var appId: Int = 0
    private var compId: Int = 0
    private lateinit var getAllGlobalValues: SharedPreferences
    private lateinit var productNameLL: LinearLayout
    private lateinit var categoryNameLL: LinearLayout
    private lateinit var productWise: RadioButton
    private lateinit var categoryWise: RadioButton
    private lateinit var allProducts: RadioButton
    private lateinit var linearcheck: LinearLayout
    /**
     * Members marked internal are reachable from other classes in the same module, so their values
     * can be read or changed outside this activity.
     */
    internal lateinit var parentcategorywisespinner: TextInputLayout
    private lateinit var parentproduspinner: TextInputLayout
    private lateinit var productSpinner: AutoCompleteTextView
    private lateinit var radioGroup: RadioGroup
    private var ItemType = "A"
    internal lateinit var categorywisespinner: AutoCompleteTextView
    internal var selectedCat = ""
    private var originalDatanew: List<OfferMainResnew> = ArrayList()
    private var originalDataCateg: List<CategoryMainRes> = ArrayList()
    private lateinit var offerAdapternew: OfferAdapternew
    internal lateinit var OfferNamespinner: AutoCompleteTextView
    internal lateinit var parentoffername: TextInputLayout
    private lateinit var minpurchase: TextInputEditText
    private lateinit var minimumqty: TextInputEditText
    private lateinit var parentminqty: TextInputLayout
    private lateinit var parentminpurchase: TextInputLayout
    // Define mutable state to hold the current position in the Set
    private var startingPosition = 0
    private var startingPositionCat = 0
    private var startingPositionproduct = 0
    /**
     * These positions use null rather than a sentinel number, so "no position" stays distinct from
     * index 0.
     */
    private var editPosition: Int? = null
    private var editPositionnew: Int? = null
    private var producteditPosition: Int? = null
    private lateinit var toolbarbackPress: LinearLayout
    private var OriginalDataProduct: List<ProductWiseOfferRes> = ArrayList()
    private lateinit var OfferAdapterCatWise: OfferAdapterCategoryWise
    private lateinit var OfferAdapterProdWise: OfferAdapterProductWise
    private lateinit var OfferAdapterCatWisenew: OfferAdapterCategoryWiseNew
    private lateinit var CategorywiseGet: RecyclerView
    private lateinit var OfferAdapterProdWisenew: OfferAdapterProductWiseNew
    internal var selecteditemOfferName = ""
    internal var selecteditemcategoryName = ""
    private var selecteditemproductName = ""
    private var selectedcancelAvl = ""
    private var producteditPositionnew: Int? = null
    private lateinit var ProductwiseGet: RecyclerView
    private var selectedprodId = ""
    private var selecteditemproductNamenew = ""
    private var editCheckallproduct = "N"
    private var proId = ""
    private var prouom = 0
    private lateinit var btnSave: LinearLayout
    private var prominqty = ""
    private var prominpurchase = ""
    /**
     * Unlike the other RecyclerViews, this one is nullable rather than lateinit. Every access
     * needs a safe call or a null check.
     */
    private var AllProductgetRec: RecyclerView? = null
    private lateinit var check1: NestedScrollView
    private lateinit var check2: NestedScrollView
    private lateinit var check3: NestedScrollView
    /**
     * Reading any of these lateinit strings before it is assigned throws
     * UninitializedPropertyAccessException. Code that may run before assignment must check
     * isInitialized first.
     */
    private lateinit var oldUniqueIdentifierGet: String
    private lateinit var oldUniqueIdproductGet: String
    /**
     * These flags, like editCheckallproduct, editcheck and productGet, are Strings that start as
     * "N" rather than Booleans. Checks against them must compare the exact text.
     */
    private var SubmitAllProduct = "N"
    private var SubmitCategory = "N"
    private var SubmitProductOnly = "N"
    /**
     * This is kept apart from uniqueIdentifierSet and uniqueIdentifierSetProduct, so an identifier
     * in one set is not seen by checks on the others.
     */
    private val uniqueIdAllProducts: MutableSet<String> = HashSet()
    private lateinit var oldUniqueIdentifier: String
    private lateinit var oldUniqueIdproduct: String

    /**
     * Being a HashSet, adding an identifier twice keeps one copy. Iteration order does not follow
     * insertion order, so nothing should depend on the order of entries.
     */
    private val uniqueIdentifierSet: MutableSet<String> = hashSetOf()

    private val uniqueIdentifierSetProduct: MutableSet<String> = hashSetOf()
    private lateinit var btn_submit: LinearLayout
    private var categoryIdRemove: String = ""
    private var uniquidpro: Int = 0
    private var prodCatFormatted: String = ""
    private lateinit var overallproductcheckbox: CheckBox
    private var width = ""
    private var editcheck = "N"
    /**
     * Keyed by String, so putting a second template under an existing key silently replaces the
     * first one.
     */
    private val TemplateAdd: MutableMap<String, ItemWiseTemplate> = HashMap() // Map to store templates for each category
    private val TemplateAddGet: MutableMap<String, OfferDetail> = HashMap() // Map to store templates for each category
    private var productGet="N"
    /**
     * The same replace-on-same-key rule applies here and in TemplateProductGet.
     */
    private val TemplateProduct: MutableMap<String, ItemWiseTemplate> = HashMap()
    private val TemplateProductGet: MutableMap<String, OfferDetail> = HashMap()
    private var UserTypeName = ""
    private var Configname = ""
    private var Addaccess = ""
    private var Updateaccess = ""
    private var Deleteaccess = ""
    internal var selectedCategoryId: Int = 0
    private var prosize: Int = 0

    // Getter for uniqueIdentifierSet
    fun getUniqueIdentifierSet(): Set<String> {
        // Returns the same mutable HashSet instance, only typed as a read-only Set. Callers can't
        // add through this reference, but they will see any later changes the activity makes to
        // it.
        return uniqueIdentifierSet
    }

}
