package com.example.retailapllication.masters.Offers.QuantityWiseOffer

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
import com.example.retailapllication.bean.OfferMainGetResQty
import com.example.retailapllication.bean.OfferMainRes
import com.example.retailapllication.bean.ProductWiseOfferRes
import com.example.retailapllication.bean.QuantityWisePriceDetails
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class QuantityWiseOffer : AppCompatActivity() {
    private lateinit var toolbarbackPress: LinearLayout

    private lateinit var btnSave: LinearLayout

    /**
     * Defaults to 2 while the company, branch and app ids default to 0.
     */
    private var UserId = 2
    private var compId = 0
    private var branchId = 0
    private var appId = 0
    private var appNameGlobal = ""
    private var compNameGlobal = ""
    private var branchNameGlobal = ""

    /**
     * Starts as "A", so with no other choice made the screen treats the offer as one for all
     * products.
     */
    private var ItemType: String = "A"

    /**
     * These three flags hold "Y" or "N" and start at "N"; they are nullable, so a null must be
     * read the same as "N".
     */
    private var SubmitAllProduct: String? = "N"
    private var SubmitCategory: String? = "N"
    private var SubmitProductOnly: String? = "N"


    internal var selectedCategoryId: Int = 0
    internal var selectedCat: String = ""

    private lateinit var productWise: RadioButton
    private lateinit var categoryWise: RadioButton
    private lateinit var allProducts: RadioButton
    private lateinit var stable: LinearLayout
    private lateinit var linearcheck: LinearLayout
    private lateinit var radioGroup: RadioGroup

    internal lateinit var parentoffername: TextInputLayout
    internal lateinit var OfferNamespinner: AutoCompleteTextView
    private lateinit var FromQty: TextInputEditText
    private lateinit var ToQty: TextInputEditText
    private lateinit var btn_submit: LinearLayout
    private lateinit var getAllGlobalValues: SharedPreferences


    internal lateinit var parentcategorywisespinner: TextInputLayout
    internal lateinit var categorywisespinner: AutoCompleteTextView

    private lateinit var recyclerViewCategoryWise: RecyclerView
    private lateinit var recyclerViewAllProducts: RecyclerView
    private lateinit var recyclerViewProductWise: RecyclerView

    private lateinit var OfferAdapterCatWise: OfferAdapterCategoryWiseQty
    private lateinit var OfferAdapterCatWisenew: OfferAdapterCategoryWiseNewQty

    private lateinit var offerAdapternew: OfferAdapternewQty
    private lateinit var CategorywiseGet: RecyclerView

    private lateinit var overallproductcheckbox: CheckBox
    private lateinit var offerAdapter: OfferAdapterQty

    private lateinit var OfferAdapterProdWise: OfferAdapterProductWiseQty
    private lateinit var OfferAdapterProdWisenew: OfferAdapterProductWiseNewQty

    private lateinit var ProductwiseGet: RecyclerView
    private lateinit var AllProductgetRec: RecyclerView

    private var prouom = 0
    private var prosize = 0

    private lateinit var toqtylinear: TextInputLayout
    private lateinit var fromqtylinear: TextInputLayout

    private lateinit var check1: NestedScrollView
    private lateinit var check2: NestedScrollView
    private lateinit var check3: NestedScrollView
    private var startingPosition: Int = 0
    private var startingPositionproduct: Int = 0
    private var startingPositionCat: Int = 0

    /**
     * A null here means no category row is being edited; any non-null value is taken as an index
     * into the category list.
     */
    private var editPosition: Int? = null
    private var editPositionnew: Int? = null

    /**
     * A null here means no product row is being edited, which keeps add and update apart.
     */
    private var producteditPosition: Int? = null
    private var producteditPositionnew: Int? = null

    private var oldUniqueIdentifier: String? = null
    private var oldUniqueIdproduct: String? = null

    private var oldUniqueIdentifierGet: String? = null
    private var oldUniqueIdproductGet: String? = null

    private lateinit var categoryNameLL: LinearLayout
    private lateinit var productNameLL: LinearLayout

    private var prominqty = ""
    private var prominpurchase = ""

    private var uniquidpro = 0

    private var removeIDcatedit = ""
    private var removeIDcateditget = ""

    private var removeIDproduct = ""
    private var removeIDproductGet = ""

    // Sets to store unique item identifiers for each offer type
    private val uniqueIdentifierSet = HashSet<String>() // Category
    /**
     * Product-wise keys live apart from the category keys, so the same item can sit in both the
     * category and product lists without clashing.
     */
    private val uniqueIdentifierSetProduct = HashSet<String>() // Product
    /**
     * All-products keys are kept in their own set too; clearing one offer mode leaves the other
     * two sets untouched.
     */
    private val uniqueIdAllProducts = HashSet<String>() // All Product

    private var selectedcancelAvl = ""
    private var selectedprodId = ""

    private var proId = ""

    /**
     * Holds "Y" or "N" and starts at "N", which means a new offer rather than an edit.
     */
    private var editcheck = "N"

    //offer data
    private var originalData: MutableList<OfferMainRes> = ArrayList()
    private var originalDatanew: MutableList<OfferMainGetResQty> = ArrayList()

    private var originalDataCateg: MutableList<CategoryMainRes> = ArrayList()


    private var OriginalDataProduct: MutableList<ProductWiseOfferRes> = ArrayList()

    internal var selecteditemOfferName: String = ""
    internal var selecteditemcategoryName: String = ""
    private var selecteditemproductName: String = ""
    private var selecteditemproductNamenew: String = ""

    private var categoryIdRemove: String = ""
    private var prodCatFormatted: String = ""

    private var width: String = ""

    /**
     * Keyed by the same identifier strings as the sets above, so the template and the set entry
     * for one item should be added and removed together.
     */
    private val TemplateAdd: MutableMap<String, ItemWiseTemplate> = HashMap()
    private val TemplateAllPro: MutableMap<String, OfferMainRes> = HashMap()
    /**
     * Holds rows loaded back from saved offers, kept apart from TemplateAdd so fetched and newly
     * added category rows are never mixed.
     */
    private val TemplateAddGet: MutableMap<String, QuantityWisePriceDetails> = HashMap()

    private var editCheckallproduct: String? = "N"


    private var productGet = "N"


    private val TemplateProduct: MutableMap<String, ItemWiseTemplate> = HashMap()
    /**
     * Holds saved product rows in the same way, kept apart from TemplateProduct.
     */
    private val TemplateProductGet: MutableMap<String, QuantityWisePriceDetails> = HashMap()

    private var UserTypeName: String = ""
    private var Configname: String = ""

    private var Addaccess: String = ""
    private var Updateaccess: String = ""
    private var Deleteaccess: String = ""


    /**
     * Returns the category set itself as a read-only view, not a copy, so callers see later
     * additions and removals made by this activity.
     */
    fun getUniqueIdentifierSet(): Set<String> {
        return uniqueIdentifierSet
    }
}
