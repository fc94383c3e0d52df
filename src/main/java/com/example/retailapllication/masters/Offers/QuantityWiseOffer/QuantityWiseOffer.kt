/*
 * Lets a user build quantity-range offers in one of three scopes (all products, one category, or
 * the products of a category) and send them to the server as one JSON body. A radio group sets
 * ItemType, clears every list and reloads that scope's saved rows through AllProductGet, which
 * fills the loaded ("new") adapters and decides whether submit will post or update. The save
 * button checks the offer, category and quantity fields, then either adds rows to the session
 * adapters through addOfferToRecyclerView or rewrites the row under edit, using per-scope key sets
 * to refuse duplicate pairs. Submit merges the loaded and session rows of the current scope into
 * ProdQtywisePriceDetails and calls QuantityPost or QuantityUpdate, whose success path clears and
 * reloads. setupRecyclerView and setupRecyclerViewnew must run before any load callback or
 * clearPreviousData, because those write into the lateinit adapters they create.
 */
package com.example.retailapllication.masters.Offers.QuantityWiseOffer

import android.content.Intent
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.retailapllication.R
import com.example.retailapllication.apiNew.APIClientNew
import com.example.retailapllication.bean.CategoryMainGet
import com.example.retailapllication.bean.CategoryMainRes
import com.example.retailapllication.bean.CommonData
import com.example.retailapllication.bean.ItemWiseTemplate
import com.example.retailapllication.bean.OfferMainGet
import com.example.retailapllication.bean.OfferMainGetQty
import com.example.retailapllication.bean.OfferMainGetResQty
import com.example.retailapllication.bean.OfferMainRes
import com.example.retailapllication.bean.ProductWiseOfferMain
import com.example.retailapllication.bean.ProductWiseOfferRes
import com.example.retailapllication.bean.QuantityWisePriceDetails
import com.example.retailapllication.masters.Offers.ItemWiseOffer.ItemWiseOfferMain
import com.example.retailapllication.masters.dashboardreport.DashBoardReport
import com.example.retailapllication.utils.CommonConstatnts
import com.example.retailapllication.utils.NetworkConnection
import com.example.retailapllication.utils.ScreenUtils
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import java.util.HashMap
import java.util.HashSet
import java.util.IdentityHashMap
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Holds all session state of the screen in fields that the save, edit, remove and submit handlers
 * share; the state lives only as long as this activity instance and is rebuilt from onCreate and
 * the server loads.
 */
class QuantityWiseOffer : AppCompatActivity() {
    private lateinit var toolbarbackPress: LinearLayout

    /**
     * Save only adds or edits rows in local lists and key sets; it never calls the server, which
     * is left to btn_submit.
     */
    private lateinit var btnSave: LinearLayout

    /**
     * Defaults to 2 while the company, branch and app ids default to 0.
     *
     * This value is replaced as soon as getPrefAndIntent() runs.
     */
    private var UserId = 2
    /**
     * compId, branchId and appId come from shared preferences and go into every request and the
     * submit body; a missing preference key leaves them at 0.
     */
    private var compId = 0
    private var branchId = 0
    private var appId = 0
    /**
     * These three names are loaded from preferences but are only written to the log here.
     */
    private var appNameGlobal = ""
    private var compNameGlobal = ""
    private var branchNameGlobal = ""

    /**
     * Starts as "A", so with no other choice made the screen treats the offer as one for all
     * products.
     *
     * Current scope code, "A", "C" or "P". It selects the validation branch on save, the adapters
     * read on submit and the create-or-update choice. Any other value makes save and submit do
     * nothing.
     *
     * "A", "C" and "P" are the types AllProductGet checks; ItemType is what the post and update
     * callbacks reload with.
     */
    //////////////////Regular Data
    private var ItemType: String = "A"

    /**
     * These three flags hold "Y" or "N" and start at "N"; they are nullable, so a null must be
     * read the same as "N".
     *
     * "Y" makes submit for this scope send CreatedBy and call QuantityPost. Any other value sends
     * UpdatedBy and calls QuantityUpdate. SubmitCategory and SubmitProductOnly follow the same
     * rule for "C" and "P".
     *
     * "Y" means the matching type returned no existing entries on its last load.
     */
    private var SubmitAllProduct: String? = "N"
    private var SubmitCategory: String? = "N"
    private var SubmitProductOnly: String? = "N"


    /**
     * Internal rather than private, so other classes in the module, such as the click listeners
     * built with this activity, can reach it; getProductSpinnerData takes its category id as a
     * parameter of the same name instead of reading this field.
     */
    internal var selectedCategoryId: Int = 0
    // To store the selected category
    internal var selectedCat: String = ""

    private lateinit var productWise: RadioButton
    private lateinit var categoryWise: RadioButton
    private lateinit var allProducts: RadioButton
    private lateinit var stable: LinearLayout
    private lateinit var linearcheck: LinearLayout
    private lateinit var radioGroup: RadioGroup

    /**
     * Internal like the category spinner fields below, which lets the click listeners handed this
     * activity reach them.
     */
    internal lateinit var parentoffername: TextInputLayout
    /**
     * Save looks the offer up by both the stored offer id and this field's text, so the text must
     * equal the selected offer's name for the lookup to succeed.
     */
    internal lateinit var OfferNamespinner: AutoCompleteTextView
    /**
     * Read as trimmed text; save parses it with toIntOrNull, so text that is not a whole number,
     * such as "2.5", counts as 0 in the range check.
     */
    private lateinit var FromQty: TextInputEditText
    private lateinit var ToQty: TextInputEditText
    private lateinit var btn_submit: LinearLayout
    /**
     * Assigned and read only in getPrefAndIntent.
     */
    private lateinit var getAllGlobalValues: SharedPreferences


    internal lateinit var parentcategorywisespinner: TextInputLayout
    internal lateinit var categorywisespinner: AutoCompleteTextView

    /**
     * The three recyclerView lists show rows added in this session; CategorywiseGet,
     * ProductwiseGet and AllProductgetRec show rows loaded from the server for the current scope.
     */
    private lateinit var recyclerViewCategoryWise: RecyclerView
    private lateinit var recyclerViewAllProducts: RecyclerView
    private lateinit var recyclerViewProductWise: RecyclerView

    /**
     * Adapters without "new" in the name hold rows built on save (ItemWiseTemplate or
     * OfferMainRes), while the "new" adapters hold QuantityWisePriceDetails rows from
     * AllProductGet. Submit sends the contents of both kinds for the current scope.
     */
    private lateinit var OfferAdapterCatWise: OfferAdapterCategoryWiseQty
    private lateinit var OfferAdapterCatWisenew: OfferAdapterCategoryWiseNewQty

    private lateinit var offerAdapternew: OfferAdapternewQty
    private lateinit var CategorywiseGet: RecyclerView

    /**
     * Handed to the product-wise session adapter; this class never reads its checked state itself.
     */
    private lateinit var overallproductcheckbox: CheckBox
    // UI Components
    private lateinit var offerAdapter: OfferAdapterQty

    private lateinit var OfferAdapterProdWise: OfferAdapterProductWiseQty
    private lateinit var OfferAdapterProdWisenew: OfferAdapterProductWiseNewQty

    private lateinit var ProductwiseGet: RecyclerView
    private lateinit var AllProductgetRec: RecyclerView

    /**
     * Size and uom of the loaded product row under edit, copied in by its edit callback with null
     * turned into 0, and written back when save rebuilds that row.
     */
    private var prouom = 0
    private var prosize = 0

    private lateinit var toqtylinear: TextInputLayout
    private lateinit var fromqtylinear: TextInputLayout

    /**
     * Scroll containers for the all-products, category and product sections; each radio branch
     * shows one of them and hides the other two.
     */
    private lateinit var check1: NestedScrollView
    private lateinit var check2: NestedScrollView
    private lateinit var check3: NestedScrollView
    // Set default starting position
    private var startingPosition: Int = 0
    // Set default starting position
    private var startingPositionproduct: Int = 0
    // Set default starting position
    private var startingPositionCat: Int = 0

    /**
     * Positions captured by the category edit callbacks: editPosition for a session row,
     * editPositionnew for a loaded row. Save rewrites the row at that index and only does so while
     * the value is non-null.
     */
    private var editPosition: Int? = null
    private var editPositionnew: Int? = null

    /**
     * Same as above for product rows: producteditPosition indexes the session list,
     * producteditPositionnew the loaded list.
     */
    private var producteditPosition: Int? = null
    private var producteditPositionnew: Int? = null

    /**
     * Keys of the session row under edit, in "offerId-prodCat" or "offerId-prodId" form. Save
     * removes them from the set and template map first, then puts them back if the new key
     * clashes.
     */
    private var oldUniqueIdentifier: String? = null
    private var oldUniqueIdproduct: String? = null

    /**
     * Same role as the two keys above, for the loaded category and product rows under edit.
     */
    private var oldUniqueIdentifierGet: String? = null
    private var oldUniqueIdproductGet: String? = null

    private lateinit var categoryNameLL: LinearLayout
    private lateinit var productNameLL: LinearLayout

    private var prominqty = ""
    private var prominpurchase = ""

    /**
     * uniqueId of the loaded product or category row under edit, 0 when null; save copies it into
     * the rebuilt QuantityWisePriceDetails.
     */
    private var uniquidpro = 0
    private var uniquidcat = 0

    /**
     * Hold the same "offerId-prodCat" key as the old identifiers. The edit callbacks remove this
     * key from uniqueIdentifierSet at once, so while an edit is pending the row's own key does not
     * count as a duplicate.
     */
    private var removeIDcatedit = ""
    private var removeIDcateditget = ""

    /**
     * Product counterparts of the keys above, in "offerId-prodId" form, removed from
     * uniqueIdentifierSetProduct by the product edit callbacks.
     */
    private var removeIDproduct = ""
    private var removeIDproductGet = ""

    // Sets to store unique item identifiers for each offer type
    /**
     * Keys of the form "offerId-prodCat" for category rows. Save checks this set to stop the same
     * offer and category pair being added twice, and an edit removes the old key before checking
     * the new one.
     */
    //Global Varaible for Category
    private val uniqueIdentifierSet = HashSet<String>() // Category
    /**
     * Product-wise keys live apart from the category keys, so the same item can sit in both the
     * category and product lists without clashing.
     *
     * Keys of the form "offerId-prodId" for product rows, kept apart from the category keys so the
     * two scopes never block each other.
     */
    //Global Varaible for Product
    private val uniqueIdentifierSetProduct = HashSet<String>() // Product
    /**
     * All-products keys are kept in their own set too; clearing one offer mode leaves the other
     * two sets untouched.
     *
     * These sets are cleared along with their matching maps and adapters in clearPreviousData().
     */
    private val uniqueIdAllProducts = HashSet<String>() // All Product

    /**
     * Copied from the session product row under edit. Save builds the new key from selectedprodId,
     * so a product edit can change the offer part of the key but keeps the product.
     */
    private var selectedcancelAvl = ""
    private var selectedprodId = ""

    /**
     * prodId of the loaded product row under edit, or an empty string when it is null; save uses
     * it in the new key and the rebuilt row.
     */
    private var proId = ""

    /**
     * Holds "Y" or "N" and starts at "N", which means a new offer rather than an edit.
     *
     * Edit mode for the category scope. "Y" means the row being edited came from the session
     * adapter, "CatY" means it came from the loaded adapter, and "N" means save adds a new row.
     * Save resets it to "N" only when the offer, the category and the edit position are all
     * present.
     *
     * "N" is the reset value. clearPreviousData() sets it back to "N".
     */
    private var editcheck = "N"

    //offer data
    private var originalData: MutableList<OfferMainRes> = ArrayList()
    /**
     * Replaced on every AllProductGet response; each entry carries a prodQtywisePriceDetails list
     * whose rows are filed into the loaded adapters.
     */
    private var originalDatanew: MutableList<OfferMainGetResQty> = ArrayList()

    /**
     * Categories from GetCategoryItemsData; save finds the selected category here by comparing
     * prodCat with the stored id.
     */
    private var originalDataCateg: MutableList<CategoryMainRes> = ArrayList()


    /**
     * Products of a category from getProductSpinnerData. A product-scope save adds one row per
     * entry, so the list must be loaded before that save adds anything.
     */
    private var OriginalDataProduct: MutableList<ProductWiseOfferRes> = ArrayList()

    //////////////Global VAriable/////////////////////
    internal var selecteditemOfferName: String = ""
    internal var selecteditemcategoryName: String = ""
    /**
     * Display names of the product row under edit, session and loaded; save copies them into the
     * rebuilt row so its label is kept.
     */
    private var selecteditemproductName: String = ""
    private var selecteditemproductNamenew: String = ""

    // Initialize with an empty string
    private var categoryIdRemove: String = ""
    // Initialize with an empty string
    private var prodCatFormatted: String = ""

    /**
     * Device type from ScreenUtils; "Mobile" in any letter case picks the mobile layout.
     */
    private var width: String = ""

    /**
     * Keyed by the same identifier strings as the sets above, so the template and the set entry
     * for one item should be added and removed together.
     *
     * Template maps are keyed by String. Adding an entry under a key that already exists replaces
     * the old entry.
     */
    private val TemplateAdd: MutableMap<String, ItemWiseTemplate> = HashMap()
    /**
     * Session all-products rows keyed by offerId alone; offerAdapter's list is rebuilt from these
     * values on every add.
     */
    private val TemplateAllPro: MutableMap<String, OfferMainRes> = HashMap()
    /**
     * Loaded category rows keyed "offerId-prodCat" with any ".0" removed, e.g. offer 7 and prodCat
     * 3.0 give "7-3".
     */
    private val TemplateAddGet: MutableMap<String, QuantityWisePriceDetails> = HashMap()

    /**
     * Edit mode for the all-products scope: "Normal" means a session row is under edit, "API" a
     * loaded row, "N" none. addOfferToRecyclerView resets it to "N" on every path except a fresh
     * add, which returns early.
     */
    private var editCheckallproduct: String? = "N"


    /**
     * Edit mode for the product scope: "Y" means a session row is under edit, "ProY" a loaded row,
     * "N" none. Save and clearPreviousData reset it to "N".
     */
    private var productGet = "N"


    /**
     * Session product rows keyed "offerId-prodId"; OfferAdapterProdWise's list is rebuilt from
     * these values after each add.
     */
    private val TemplateProduct: MutableMap<String, ItemWiseTemplate> = HashMap()
    /**
     * Loaded product rows keyed "offerId-prodId", filled by addOfferToRecyclerViewnew and
     * rewritten by a "ProY" save.
     */
    private val TemplateProductGet: MutableMap<String, QuantityWisePriceDetails> = HashMap()

    /**
     * User type from preferences; only "Employee", in any letter case, turns on the add-access
     * check in onCreate.
     */
    private var UserTypeName: String = ""
    /**
     * Parsed from QUANTITYWISEOFFER_ACCESS in onCreate and passed, with the update and delete
     * flags, to both all-products adapters.
     */
    private var Configname: String = ""

    /**
     * Only Addaccess is checked in this class; Updateaccess and Deleteaccess are handed to the
     * all-products adapters.
     */
    private var Addaccess: String = ""
    private var Updateaccess: String = ""
    private var Deleteaccess: String = ""


    /**
     * Returns the live category key set behind a read-only type, so later saves, removes and
     * clears show through the returned reference.
     */
    fun getUniqueIdentifierSet(): Set<String> {
        return uniqueIdentifierSet
    }


    /**
     * Builds the screen in a fixed order: layout, views, preferences, access flags, radio
     * listener, adapters, then the three loads. The adapters must exist before any load answers,
     * because AllProductGet's callback and clearPreviousData write into them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CommonConstatnts.CrashHandler(this)
        width = ScreenUtils.getDeviceType(applicationContext)
        // Any letter case of "Mobile" picks the phone layout and every other device type gets the
        // other one; both layouts must define every id that initview looks up.
        if (width.equals("Mobile",true)) {
            setContentView(R.layout.activity_quantity_wise_offer_mobile)
        }else{
            setContentView(R.layout.activity_quantity_wise_offer)
        }
       // initview has to follow setContentView, because its lookups need the inflated layout.
       initview()
       // Preferences are read after the views and before the access check below, which needs
       // UserTypeName.
       getPrefAndIntent()
        // Access config has the form "name|add|update|delete"
        val string: String = CommonConstatnts.QUANTITYWISEOFFER_ACCESS
        // The constant must hold at least three "|" separators, or reading data[3] throws; each
        // part is trimmed, so "Quantity Wise Offer | Y | Y | N" works.
        val data:List<String> = string.split("|")
        Configname = data[0].trim()
        Addaccess = data[1].trim()
        Updateaccess = data[2].trim()
        Deleteaccess = data[3].trim()
        // The add check applies only to employees whose config name matches; for any other user
        // type btnSave keeps its layout state. With "Quantity Wise Offer|N|Y|Y", an employee gets
        // a disabled save button.
        if (UserTypeName.equals("Employee",true)){
            if (Configname.equals("Quantity Wise Offer",true)) {
                btnSave.isEnabled = Addaccess.equals("Y",true)
            }
        }
        // Each branch sets ItemType first, then clears all lists, sets and flags, toggles
        // sections, and reloads that scope. Submit and save read ItemType, while AllProductGet's
        // callback files rows by the Type it was given.
        radioGroup.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.allProducts -> {
                    ItemType = "A"
                    clearPreviousData()
                    // The all-products scope needs no category, so the category field and its
                    // label are hidden.
                    parentcategorywisespinner.visibility = View.GONE
                    categoryNameLL.visibility = View.GONE
                    stable.visibility = View.VISIBLE
                    productNameLL.visibility = View.GONE
                    linearcheck.visibility = View.GONE
                    check1.visibility = View.VISIBLE
                    check2.visibility = View.GONE
                    check3.visibility = View.GONE
                    AllProductGet(ItemType)
                }
                R.id.categoryWise -> {
                    ItemType = "C"
                    clearPreviousData()
                    parentcategorywisespinner.visibility = View.VISIBLE
                    categoryNameLL.visibility = View.VISIBLE
                    productNameLL.visibility = View.GONE
                    linearcheck.visibility = View.GONE
                    check1.visibility = View.GONE
                    check2.visibility = View.VISIBLE
                    check3.visibility = View.GONE
                    stable.visibility = View.GONE
                    AllProductGet(ItemType)
                }
                // The product scope shows the category field as well; save then adds the offer
                // once for each product in OriginalDataProduct.
                R.id.productWise -> {
                    ItemType = "P"
                    clearPreviousData()
                    parentcategorywisespinner.visibility = View.VISIBLE
                    categoryNameLL.visibility = View.GONE
                    productNameLL.visibility = View.VISIBLE
                    linearcheck.visibility = View.VISIBLE
                    check1.visibility = View.GONE
                    check2.visibility = View.GONE
                    stable.visibility = View.GONE
                    check3.visibility = View.VISIBLE
                    AllProductGet(ItemType)
                }

             }
            }
        // Both setups pass the parsed access fields to their adapters, so they must follow the
        // parsing above, and they must precede the loads, whose callbacks fill these adapters.
        setupRecyclerView()
        setupRecyclerViewnew()
            // Without a network none of the three loads run and noNetworkError receives
            // ItemWiseOfferMain's class.
            if (NetworkConnection.isNetworkAvailable(baseContext)) {
                getOfferMainSearchDropDown()
                GetCategoryItemsData()
                // Loads saved rows for the starting "A" scope and sets SubmitAllProduct from the
                // result.
                AllProductGet(ItemType)
            } else {
                NetworkConnection.noNetworkError(this, ItemWiseOfferMain::class.java)
            }


            // The toolbar back opens the dashboard and then clears the lists; no finish call is
            // made here.
            toolbarbackPress.setOnClickListener(View.OnClickListener {
                val intent = Intent(this, DashBoardReport::class.java)
                startActivity(intent)
                clearPreviousData()
            })

            // Validates the form, then adds a row or rewrites the row under edit in local lists
            // and key sets; no request is sent.
            btnSave.setOnClickListener(View.OnClickListener {
                val selectOfferspin = OfferNamespinner.text.toString()
                val selectCategoryspin = categorywisespinner.text.toString()
                // Null text becomes an empty string, so an untouched field counts as missing.
                val fromqtytextcheck = FromQty.text?.toString()?.trim() ?: ""
                val toqtytextcheck = ToQty.text?.toString()?.trim() ?: ""
                Log.d("selectspin", "onCreate: ${selectOfferspin}  ${selectCategoryspin} ${toqtytextcheck}")
                Log.d("mainchange", "Selected Offer Name: ${selecteditemOfferName}, Selected Category Name: ${selecteditemcategoryName}")

                // The selected ids are held as strings that may look like decimals, for example
                // "12.0". They are parsed as Double and then truncated, so "12.0" matches offerId
                // 12. A non-numeric string gives null and no match, as does a field that no longer
                // shows the selected offer's name (another name typed).
                val selectedOffer = originalData.find { offer ->
                    offer.offerId == selecteditemOfferName.toDoubleOrNull()?.toInt() && offer.offerName == selectOfferspin
                }

                // The category lookup uses only the stored id, not the field text; in the
                // all-products scope the result is passed on but not used.
                val selectedcategory = originalDataCateg.find {category ->
                    category.prodCat == selecteditemcategoryName.toDoubleOrNull()?.toInt()
                }


                val inputMethodManager =
                    getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                // The keyboard is hidden on every save press, whether or not validation passes.
                inputMethodManager.hideSoftInputFromWindow(btnSave.windowToken, 0)
                // All three session adapters get their starting positions on every press, not only
                // the adapter of the current scope.
                offerAdapter.updateStartingPosition(startingPosition)
                OfferAdapterCatWise.updateStartingPosition(startingPositionCat)
                OfferAdapterProdWise.updateStartingPosition(startingPositionproduct)
                Log.d("editcheckejkfe", "onCreate: ${editcheck}")
                Log.d("editcheckejkfe", "onCreate: ${productGet}")
                Log.d("uniquidfilterS", "onCreate: ${uniqueIdentifierSet.size}")

                // Only "A", "C" and "P" are handled; each branch runs the required-field check,
                // then the range check, then an add or an edit.
                when (ItemType) {
                    "A" -> {
                            // ItemType is "A" inside this branch, so the condition reduces to any
                            // of the three fields being empty.
                            if (selectOfferspin.isEmpty() || fromqtytextcheck.isEmpty() || (toqtytextcheck.isEmpty() && ItemType.equals("A", true))) {
                                // Each missing field gets its own error, so several errors can
                                // show at once.
                                if (selectOfferspin.isEmpty())
                                    ShowError(parentoffername, "Please Select the Offer Name")
                                if (fromqtytextcheck.isEmpty())
                                    ShowError(fromqtylinear, "Enter From Quantity")
                                if (toqtytextcheck.isEmpty())
                                    ShowError(toqtylinear, "Enter TO Quantity")
                            }else if ((fromqtytextcheck.toIntOrNull() ?: 0) > (toqtytextcheck.toIntOrNull() ?: 0) || (fromqtytextcheck.toIntOrNull() ?: 0) == (toqtytextcheck.toIntOrNull() ?: 0)) {
                                showAlert("From Quantity cannot be greater than To Quantity")
                            }else {
                                // The quantities are read again here, before clearData wipes the
                                // fields; everything after this uses these copies.
                                val fromqtytext = FromQty.text?.toString()?.trim() ?: ""
                                val toqtytext = ToQty.text?.toString()?.trim() ?: ""
                                // clearData empties both dropdown fields and both quantity fields,
                                // so the offer and category lookups and the quantity text must
                                // already be captured above.
                                clearData()
                                ErrorClear(parentoffername)
                                ErrorClear(fromqtylinear)
                                ErrorClear(toqtylinear)
                                OfferNamespinner.isEnabled = true
                                OfferNamespinner.isFocusable = true
                                OfferNamespinner.isClickable = true
                                parentoffername.isEnabled = true
                                // selectedOffer is null when the offer field text no longer equals
                                // the name of the offer whose id is stored.
                                if (selectedOffer != null) {
                                    // The "A" branch has no edit step of its own here;
                                    // addOfferToRecyclerView chooses between add and edit from
                                    // editCheckallproduct.
                                    addOfferToRecyclerView(selectedOffer,selectedcategory,fromqtytext,toqtytext)
                                } else {
                                    Toast.makeText(this, "No offer selected", Toast.LENGTH_SHORT).show()
                                }

                            }
                    }

                    "C" -> {
                            // The category scope requires the category field as well as the offer
                            // and both quantities.
                            if (selectOfferspin.isEmpty() || selectCategoryspin.isEmpty() || fromqtytextcheck.isEmpty() || (toqtytextcheck.isEmpty() && ItemType.equals("C", true))) {
                                if (selectCategoryspin.isEmpty())
                                    ShowError(parentcategorywisespinner, "Please Select the Category Name")
                                if (selectOfferspin.isEmpty())
                                    ShowError(parentoffername, "Please Select the Offer Name")
                                if (fromqtytextcheck.isEmpty())
                                    ShowError(fromqtylinear, "Enter From Quantity")
                                if (toqtytextcheck.isEmpty())
                                    ShowError(toqtylinear, "Enter TO Quantity")
                            }else if ((fromqtytextcheck.toIntOrNull() ?: 0) > (toqtytextcheck.toIntOrNull() ?: 0) || (fromqtytextcheck.toIntOrNull() ?: 0) == (toqtytextcheck.toIntOrNull() ?: 0)) {
                                showAlert("From Quantity cannot be greater than To Quantity")
                            }else {
                                val fromqtytext = FromQty.text?.toString()?.trim() ?: ""
                                val toqtytext = ToQty.text?.toString()?.trim() ?: ""
                                clearData()
                                ErrorClear(parentoffername)
                                ErrorClear(fromqtylinear)
                                ErrorClear(toqtylinear)
                                ErrorClear(parentcategorywisespinner)
                                // "Y" means a session category row is under edit. Its old key and
                                // template are taken out first, so saving the same offer and
                                // category back does not trip the duplicate check.
                                if (editcheck.equals("Y",true)){
                                    if (selectedOffer != null && selectedcategory != null && editPosition != null) {
                                        // prodCat is turned into text with ".0" removed, so 5.0
                                        // gives "5" and offer 7 makes the key "7-5", the form the
                                        // session remove and edit callbacks build.
                                        val newprodCatID = selectedcategory.prodCat.toString().replace(".0", "")
                                        val newUniqueIdentifier = "${selectedOffer.offerId}" + "-" + newprodCatID
                                        // Remove old entry from set and map
                                        val oldTemplate = oldUniqueIdentifier?.let { TemplateAdd[it] }
                                        oldUniqueIdentifier?.let {
                                            uniqueIdentifierSet.remove(it)
                                            Log.d("oldUniqueIdentifier", "Removed old identifier: $oldUniqueIdentifier")
                                            if (TemplateAdd.containsKey(it)) {
                                                // Remove the old entry
                                                TemplateAdd.remove(it)
                                                Log.d("dataonremove", "Removed item with ID: $oldUniqueIdentifier")
                                            }
                                        }
                                        // If the new key clashes with another row, the alert is
                                        // shown and the old key and entry are put back.
                                        if (!uniqueIdentifierSet.contains(newUniqueIdentifier)) {
                                            Log.d("removeIDcatedit", "Removed item with ID: $removeIDcatedit")
                                            Log.d("editcheckejkfe", "Size : ${uniqueIdentifierSet.size}")
                                            // When the new key equals the old one, this simply
                                            // re-adds the entry that was removed above.
                                            uniqueIdentifierSet.add(newUniqueIdentifier)
                                            Log.d("newUniqueIdentifier", "Added new identifier: $newUniqueIdentifier")
                                            val updatedItem = ItemWiseTemplate(
                                                selectedOffer.offerId,
                                                selectedOffer.offerFrom,
                                                selectedOffer.offerTo,
                                                selectedOffer.offerName,
                                                selectedOffer.offerAmt,
                                                selectedOffer.offerType,
                                                selectedcategory.prodCat,
                                                selectedcategory.prodCatName,
                                                fromqtytext,
                                                toqtytext
                                                )
                                            // The "!!" holds because the surrounding check
                                            // required editPosition to be non-null.
                                            OfferAdapterCatWise.updateItemAt(editPosition!!, updatedItem)
                                            TemplateAdd[newUniqueIdentifier] = updatedItem
                                            Log.d("templatedatasize", "Added item with ID: ${TemplateAdd.size}")
                                            Log.d("templatedatasize", "Size: ${uniqueIdentifierSet.size}")
                                        }else{
                                            oldUniqueIdentifier?.let { uniqueIdentifierSet.add(it) }
                                            if (oldTemplate != null) TemplateAdd[oldUniqueIdentifier!!] = oldTemplate
                                            showAlert(" Category All Ready Added")
                                        }
                                        // Reset to "N" whether the edit went through or clashed.
                                        editcheck = "N"
                                    }
                                }else if (editcheck.equals("CatY",true)){
                                    Log.d("editcheckkd", "onCreate: ${editcheck}")
                                    // "CatY" edits a loaded category row with the same remove,
                                    // check and restore steps, but against TemplateAddGet and
                                    // OfferAdapterCatWisenew.
                                    if (selectedOffer != null && selectedcategory != null && editPositionnew != null) {
                                        val newprodCatID = selectedcategory.prodCat.toString().replace(".0", "")
                                        val newUniqueIdentifier = "${selectedOffer.offerId}" + "-" + newprodCatID
                                        // Remove old entry from set and map
                                        Log.d("oldUniqueIdentifier", "Removed old identifier: $oldUniqueIdentifierGet")
                                        val oldTemplate = oldUniqueIdentifierGet?.let { TemplateAddGet[it] }
                                        oldUniqueIdentifierGet?.let {
                                            uniqueIdentifierSet.remove(it)
                                            Log.d("oldUniqueIdentifier", "Removed old identifier: $oldUniqueIdentifierGet")
                                            if (TemplateAddGet.containsKey(it)) {
                                                // Remove the old entry
                                                TemplateAddGet.remove(it)
                                                Log.d("dataonremove", "Removed item with ID: $oldUniqueIdentifierGet")
                                            }
                                        }
                                        if (!uniqueIdentifierSet.contains(newUniqueIdentifier)) {
                                            Log.d("editcheckejkfe", "Size : ${uniqueIdentifierSet.size}")
                                            uniqueIdentifierSet.add(newUniqueIdentifier)
                                            Log.d("newUniqueIdentifier", "Added new identifier: $newUniqueIdentifier")
                                            // A loaded category row keeps its own uniqueId and
                                            // takes the product-level fields (prodId, size, uom)
                                            // from the selected offer. totalAmount is false for
                                            // category rows, while product rows below use true.
                                            val updatedItem = QuantityWisePriceDetails(
                                                selectedOffer.offerId,
                                                selectedOffer.offerFrom,
                                                selectedOffer.offerTo,
                                                selectedOffer.offerName,
                                                selectedOffer.offerAmt,
                                                selectedOffer.offerType,
                                                selectedcategory.prodCat,
                                                selectedcategory.prodCatName,
                                                uniquidcat,
                                                selectedOffer.prodId,
                                                selectedOffer.prodName,
                                                selectedOffer.size,
                                                selectedOffer.uom,
                                                selectedOffer.weekWiseOffer,
                                                selectedOffer.limitUsage,
                                                selectedOffer.activeStatus,
                                                fromqtytext,
                                                toqtytext,
                                                false,
                                                )
                                            // The loaded row at editPositionnew is replaced; the
                                            // "!!" relies on the non-null check above.
                                            OfferAdapterCatWisenew.updateItemAt(editPositionnew!!, updatedItem)
                                            TemplateAddGet[newUniqueIdentifier] = updatedItem
                                            Log.d("templatedatasize", "Added item with ID: ${TemplateAddGet.size}")
                                            Log.d("templatedatasize", "Size: ${uniqueIdentifierSet.size}")
                                        }else{
                                            oldUniqueIdentifierGet?.let { uniqueIdentifierSet.add(it) }
                                            if (oldTemplate != null) TemplateAddGet[oldUniqueIdentifierGet!!] = oldTemplate
                                            showAlert(" Category All Ready Added")
                                        }
                                        // Reset whether the edit went through or clashed, so the
                                        // next save adds a new row.
                                        editcheck = "N"
                                    }
                                }else {
                                    // No edit pending: addOfferToRecyclerView adds a fresh row,
                                    // and with a null category it adds nothing.
                                    if (selectedOffer != null) {
                                        addOfferToRecyclerView(selectedOffer,selectedcategory,fromqtytext,toqtytext)
                                    } else {
                                        Toast.makeText(this, "No offer selected", Toast.LENGTH_SHORT)
                                            .show()
                                    }
                                }
                            }
                    }

                    "P" -> {
                            // The product scope needs the same four fields as the category scope.
                            if (selectOfferspin.isEmpty() || selectCategoryspin.isEmpty() || fromqtytextcheck.isEmpty() || (toqtytextcheck.isEmpty() && ItemType == "P")) {
                                if (selectCategoryspin.isEmpty())
                                    ShowError(parentcategorywisespinner, "Please Select the Category Name")
                                if (selectOfferspin.isEmpty())
                                    ShowError(parentoffername, "Please Select the Offer Name")
                                if (fromqtytextcheck.isEmpty())
                                    ShowError(fromqtylinear, "Enter From Quantity")
                                if (toqtytextcheck.isEmpty())
                                    ShowError(toqtylinear, "Enter TO Quantity")
                            }else if ((fromqtytextcheck.toIntOrNull() ?: 0) > (toqtytextcheck.toIntOrNull() ?: 0) || (fromqtytextcheck.toIntOrNull() ?: 0) == (toqtytextcheck.toIntOrNull() ?: 0)) {
                                showAlert("From Quantity cannot be greater than To Quantity")
                            }else {
                                val fromqtytext = FromQty.text?.toString()?.trim() ?: ""
                                val toqtytext = ToQty.text?.toString()?.trim() ?: ""
                                clearData()
                                ErrorClear(parentoffername)
                                ErrorClear(fromqtylinear)
                                ErrorClear(toqtylinear)
                                ErrorClear(parentcategorywisespinner)
                                // "Y" edits a session product row. The new key is the chosen
                                // offerId plus the product id saved by the edit callback, e.g.
                                // offer 4 and product 31 give "4-31".
                                if (productGet.equals("Y",true)){
                                    if (selectedOffer != null && selectedcategory != null && producteditPosition != null) {
                                        val offerId = selectedOffer.offerId
                                        val newUniqueIdentifier = "${offerId}" + "-" + selectedprodId
                                        Log.d("newUniqueIdentifierpr", "Removed old identifier: $newUniqueIdentifier")
                                        // Remove old entry from set and map
                                        val oldTemplate = oldUniqueIdproduct?.let { TemplateProduct[it] }
                                        oldUniqueIdproduct?.let {
                                            uniqueIdentifierSetProduct.remove(it)
                                            Log.d("oldUniqueIdentifier", "Removed old identifier: $oldUniqueIdproduct")
                                            if (TemplateProduct.containsKey(it)) {
                                                // Remove the old entry
                                                TemplateProduct.remove(it)
                                                Log.d("dataonremove", "Removed item with ID: $oldUniqueIdproduct")
                                                Log.d("productList", "Removed item with ID: ${TemplateProduct.size}")
                                            }
                                        }

                                        if (!uniqueIdentifierSetProduct.contains(newUniqueIdentifier)) {
                                            Log.d("editcheckejkfe", "Size : ${uniqueIdentifierSet.size}")
                                            uniqueIdentifierSetProduct.add(newUniqueIdentifier)
                                            Log.d("newUniqueIdentifier", "Added new identifier: $newUniqueIdentifier")
                                            // The rebuilt row takes its name, product id and
                                            // cancel flag from the fields the edit callback
                                            // stored, so only the offer and quantities come from
                                            // the form.
                                            val updatedItem = ItemWiseTemplate(
                                                selectedOffer.offerId,
                                                selectedOffer.offerFrom,
                                                selectedOffer.offerTo,
                                                selectedOffer.offerName,
                                                selectedOffer.offerAmt,
                                                selectedOffer.offerType,
                                                selecteditemproductName,
                                                selectedprodId,
                                                selectedcancelAvl,
                                                selectedcategory.prodCat,
                                                selectedcategory.prodCatName,
                                                true,
                                                fromqtytext,
                                                toqtytext
                                                )
                                            // The "!!" holds because the surrounding check
                                            // required producteditPosition to be non-null.
                                            OfferAdapterProdWise.updateItemAt(producteditPosition!!, updatedItem)
                                            TemplateProduct[newUniqueIdentifier] = updatedItem
                                            Log.d("templatedatasize", "Added item with ID: ${TemplateProduct.size}")
                                            Log.d("templatedatasize", "Size: ${uniqueIdentifierSetProduct.size}")
                                        }else{
                                            oldUniqueIdproduct?.let { uniqueIdentifierSetProduct.add(it) }
                                            if (oldTemplate != null) TemplateProduct[oldUniqueIdproduct!!] = oldTemplate
                                            showAlert(" Product All Ready Added")
                                        }
                                        // Reset whether the edit went through or clashed.
                                        productGet = "N"
                                    }
                                }else if (productGet.equals("ProY",true)){
                                    if (selectedOffer != null && selectedcategory != null && producteditPositionnew != null) {
                                        val offerId = selectedOffer.offerId
                                        val newUniqueIdentifier = "${offerId}" + "-" + proId
                                        // Remove old entry from set and map
                                        Log.d("oldUniqueIprodIdifier", "Removed old identifier: $oldUniqueIdproductGet")
                                        val oldTemplate = oldUniqueIdproductGet?.let { TemplateProductGet[it] }
                                        oldUniqueIdproductGet?.let {
                                            uniqueIdentifierSetProduct.remove(it)
                                            Log.d("oldUniqueIdentifier", "Removed old identifier: $oldUniqueIdproductGet")
                                            if (TemplateProductGet.containsKey(it)) {
                                                // Remove the old entry
                                                TemplateProductGet.remove(it)
                                                Log.d("productList", "Removed item with ID: ${TemplateProductGet.size}")
                                            }
                                        }

                                        if (!uniqueIdentifierSetProduct.contains(newUniqueIdentifier)) {
                                            uniqueIdentifierSetProduct.add(newUniqueIdentifier)
                                            Log.d("newUniqueIdentifier", "Added new identifier: $newUniqueIdentifier")
                                            val updatedItem = QuantityWisePriceDetails(
                                                selectedOffer.offerId,
                                                selectedOffer.offerFrom,
                                                selectedOffer.offerTo,
                                                selectedOffer.offerName,
                                                selectedOffer.offerAmt,
                                                selectedOffer.offerType,
                                                selectedcategory.prodCat,
                                                selectedcategory.prodCatName,
                                                uniquidpro,
                                                proId,
                                                selecteditemproductNamenew,
                                                prosize,
                                                prouom,
                                                selectedOffer.weekWiseOffer,
                                                selectedOffer.limitUsage,
                                                selectedOffer.activeStatus,
                                                fromqtytext,
                                                toqtytext,
                                                true,
                                                )
                                            // The loaded product row at producteditPositionnew is
                                            // replaced in place.
                                            OfferAdapterProdWisenew.updateItemAt(producteditPositionnew!!, updatedItem)
                                            TemplateProductGet[newUniqueIdentifier] = updatedItem
                                            Log.d("templatedatasize", "Added item with ID: ${TemplateProductGet.size}")
                                            Log.d("templatedatasize", "Size: ${uniqueIdentifierSetProduct.size}")
                                        }else{
                                            oldUniqueIdproductGet?.let { uniqueIdentifierSetProduct.add(it) }
                                            if (oldTemplate != null) TemplateProductGet[oldUniqueIdproductGet!!] = oldTemplate
                                            showAlert(" Product All Ready Added")
                                        }
                                        productGet = "N"
                                    }
                                } else {
                                    // No edit pending: the offer is added once for every product
                                    // in OriginalDataProduct.
                                    if (selectedOffer != null) {
                                        addOfferToRecyclerView(selectedOffer,selectedcategory,fromqtytext,toqtytext)
                                    } else {
                                        Toast.makeText(this, "No offer selected", Toast.LENGTH_SHORT)
                                            .show()
                                    }



                                }

                            }

                    }
                }
            })
            // Builds one body for the current scope: the three ids, CreatedBy or UpdatedBy, and
            // ProdQtywisePriceDetails holding the loaded rows first, then the session rows.
            btn_submit.setOnClickListener(View.OnClickListener {
                var json = JSONObject()
                try {
                    json.put("AppId", appId)
                    json.put("CompId", compId)
                    json.put("BranchId", branchId)

                    // Add ProdQtywisePriceDetails to JSON
                    val offerDetailsArray = JSONArray()
                    // A SubmitAllProduct of "Y" puts CreatedBy; any other value, null included,
                    // puts UpdatedBy with the same UserId.
                    if (ItemType == "A") {
                        if (SubmitAllProduct == "Y") {
                            json.put("CreatedBy", UserId)
                        } else {
                            json.put("UpdatedBy", UserId)
                        }
                        // Each adapter's output is wrapped in a JSONArray and copied element by
                        // element, so loaded and session rows end up in one flat array.
                        val jsonDatanew = offerAdapternew.convertOfferListToJson()
                        val jsonArraynew = JSONArray(jsonDatanew)
                        for (i in 0 until jsonArraynew.length()) {
                            offerDetailsArray.put(jsonArraynew.get(i))
                        }
                        val jsonData = offerAdapter.convertOfferListToJson()
                        val jsonArray = JSONArray(jsonData)
                        for (i in 0 until jsonArray.length()) {
                            offerDetailsArray.put(jsonArray.get(i))
                        }
                        Log.d("jsonDatanewA", "onCreate: ${jsonDatanew}")
                        Log.d("jsonDatanewA", "onCreate: ${jsonData}")
                    }
                    // Separate ifs are used, but ItemType holds one value, so at most one of the
                    // three blocks runs.
                    if (ItemType=="C"){
                        if (SubmitCategory=="Y"){
                            json.put("CreatedBy",UserId)
                        }else{
                            json.put("UpdatedBy",UserId)
                        }
                        val jsonDatanewget  = OfferAdapterCatWisenew.convertOfferListToJson()
                        val jsonArraynewget = JSONArray(jsonDatanewget)
                        for (i in 0 until jsonArraynewget.length()) {
                            offerDetailsArray.put(jsonArraynewget.get(i))
                        }
                        val jsonDatanew  = OfferAdapterCatWise.convertOfferListToJson()
                        val jsonArraynew = JSONArray(jsonDatanew)
                        for (i in 0 until jsonArraynew.length()) {
                            offerDetailsArray.put(jsonArraynew.get(i))
                        }
                        Log.d("jsonDatanewC", "onCreate: ${jsonDatanew}")
                        Log.d("jsonDatanewC", "onCreate: ${jsonDatanewget}")
                    }
                    if (ItemType=="P"){
                        if (SubmitProductOnly=="Y"){
                            json.put("CreatedBy",UserId)
                        }else{
                            json.put("UpdatedBy",UserId)
                        }
                        val jsonDatanewget  = OfferAdapterProdWisenew.convertOfferListToJson()
                        val jsonArraynewget = JSONArray(jsonDatanewget)
                        for (i in 0 until jsonArraynewget.length()) {
                            offerDetailsArray.put(jsonArraynewget.get(i))
                        }
                        val jsonDatanew  = OfferAdapterProdWise.convertOfferListToJson()
                        val jsonArraynew = JSONArray(jsonDatanew)
                        for (i in 0 until jsonArraynew.length()) {
                            offerDetailsArray.put(jsonArraynew.get(i))
                        }
                        Log.d("jsonDatanewP", "onCreate: ${jsonDatanew}")
                        Log.d("jsonDatanewP", "onCreate: ${jsonDatanewget}")
                    }

                    // If a step above throws JSONException, the trace is printed and the partly
                    // built object is still sent below; with no rows at all the array is sent
                    // empty.
                    json.put("ProdQtywisePriceDetails", offerDetailsArray)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                Log.d("AllproductQuantity", "onCreate: $json")
                // Post or update is chosen by the same flag that chose CreatedBy or UpdatedBy; an
                // ItemType outside "A", "C" and "P" sends nothing.
                when(ItemType){
                    "A"->{
                        if (SubmitAllProduct=="Y"){
                            QuantityPost(json.toString())
                        }else{
                            QuantityUpdate(json.toString())
                        }
                    }
                    "C"->{
                        if (SubmitCategory=="Y"){
                            QuantityPost(json.toString())
                        }else{
                            QuantityUpdate(json.toString())
                        }
                    }
                    "P"->{
                        if (SubmitProductOnly=="Y"){
                            QuantityPost(json.toString())
                        }else{
                            QuantityUpdate(json.toString())
                        }
                    }
                }
                // Rows are cleared once the save succeeds.
            })
        // Typing any non-blank text clears the From Quantity error; emptying the field does not
        // bring the error back.
        FromQty.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val length = s?.trim()?.length ?: 0
                if (length>=1){
                    ErrorClear(fromqtylinear)
                }
            }
        })
        // Same error-clearing rule for To Quantity.
        ToQty.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val length = s?.trim()?.length ?: 0
                if (length>=1){
                    ErrorClear(toqtylinear)
                }
            }
        })
        }


    /**
     * Sends the body through QuantityWiseOfferPut asynchronously; Retrofit delivers the callbacks
     * on the Android main thread, so they can touch views.
     */
    private fun QuantityUpdate(jsondata: String){

        Log.d("QuantityPut","QuantityPost: "+jsondata)
        val request = APIClientNew.getapiClient()
        val call = request.getapiInterface().QuantityWiseOfferPut(jsondata)
        call.enqueue(object : Callback<CommonData> {


            override fun onResponse(call: Call<CommonData>, response: Response<CommonData>) {

                if (response.isSuccessful()) {
                    // A successful update clears the rows and triggers a reload for the current
                    // ItemType and a rebuild of the list, so the screen shows server state; a
                    // failed status does neither.
                    clearPreviousData()
                    // Uses ItemType as it is when the response arrives, so a scope change made
                    // while the call was in flight reloads the newer scope.
                    AllProductGet(ItemType)
                    // Creates fresh, empty loaded adapters and attaches them; the reload's
                    // callback reads the adapter fields when it runs, so it fills these new
                    // instances.
                    setupRecyclerViewnew()

                }

            }

            // The screen keeps its current data and the user is told the save failed.
            override fun onFailure(call: Call<CommonData>, t: Throwable) {
                Toast.makeText(this@QuantityWiseOffer,"Response is On Failure",Toast.LENGTH_SHORT).show()
                // Handle failure
                Log.e("ItemWisePut", "Failed to make API call", t)
            }
        })
    }


    /**
     * Same flow as QuantityUpdate but through QuantityWiseOfferPost; chosen when the scope's last
     * load returned no rows.
     */
    private fun QuantityPost(jsondata: String){

        Log.d("QuantityPost","QuantityPost: "+jsondata)
        val request = APIClientNew.getapiClient()
        val call = request.getapiInterface().QuantityWiseOfferPost(jsondata)
        call.enqueue(object : Callback<CommonData> {


            override fun onResponse(call: Call<CommonData>, response: Response<CommonData>) {

                if (response.isSuccessful()) {
                    // Same refresh as after an update: clear, reload with the current ItemType,
                    // then rebuild the list.
                    clearPreviousData()
                    AllProductGet(ItemType)
                    setupRecyclerViewnew()

                }

            }

            // A transport failure leaves every list as it was, so the user can submit again.
            override fun onFailure(call: Call<CommonData>, t: Throwable) {
                Toast.makeText(this@QuantityWiseOffer,"Response is On Failure",Toast.LENGTH_SHORT).show()
                // Handle failure
                Log.e("ItemWisePut", "Failed to make API call", t)
            }
        })
    }
    /**
     * Sets the error text and paints it red; ErrorClear turns the colour back to black before
     * removing the text.
     */
    private fun ShowError(bordercheck:TextInputLayout,Errorname:String){
        bordercheck.error = Errorname
        bordercheck.setErrorTextColor(ColorStateList.valueOf(Color.RED))
    }

    /**
     * Not private, unlike ShowError, so other classes can clear a field's error.
     */
    fun ErrorClear(bordercheckClear:TextInputLayout){
        bordercheckClear.setErrorTextColor(ColorStateList.valueOf(Color.BLACK))
        bordercheckClear.error = null
    }

    /**
     * Resets only the input fields after a save; lists, key sets and edit flags are left alone,
     * unlike clearPreviousData.
     */
    private fun clearData() {



        categorywisespinner.text.clear();
        OfferNamespinner.text.clear();

        FromQty.text?.clear();
        ToQty.text?.clear();
        OfferNamespinner.clearFocus()

        categorywisespinner.clearFocus()

        // Re-enable the selection fields
        categorywisespinner.isEnabled = true
        categorywisespinner.isFocusable = true
        categorywisespinner.isClickable = true
        parentcategorywisespinner.isEnabled=true

        OfferNamespinner.isEnabled = true
        OfferNamespinner.isFocusable = true
        OfferNamespinner.isClickable = true
        parentoffername.isEnabled=true




    }
    /**
     * Loads the saved quantity offers of one scope and files each detail row into that scope's
     * loaded adapter. It also sets the scope's Submit flag and the starting positions of all three
     * session adapters.
     */
    private fun AllProductGet(Type: String){

        val request = APIClientNew.getapiClient()
        val call = request.getapiInterface().AllproductQtyGet(appId,compId,branchId,Type)
        Log.d("itemtypebed", "AllProductGet: "+Type)

        call.enqueue(object : Callback<OfferMainGetQty> {
            override fun onResponse(call: Call<OfferMainGetQty>, response: Response<OfferMainGetQty>) {
                if (response.isSuccessful) {

                    Log.d("responserawd", "onResponse: "+response.raw())
                    val responseBody = response.body()
                    // A null body or null data gives an empty list, which then counts as no saved
                    // rows.
                    originalDatanew = responseBody?.data?.toMutableList() ?: mutableListOf()

                    val sizeofSearch = originalDatanew.size
                    Log.d("GetOfferSearchDrop", "onResponse: "+sizeofSearch +"~"+responseBody?.data)

                    if (Type == "A"){
                        val SizeofAllproduct = originalDatanew.size
                        Log.d("SizeofAllproduct", "onResponse: "+SizeofAllproduct)
                        // An empty "A" result unlocks submitting for all products; a non-empty one
                        // resets the flag to "N".
                        if (SizeofAllproduct == 0){
                            SubmitAllProduct = "Y"
                        } else {
                            SubmitAllProduct = "N"
                        }
                    }else if (Type == "C"){
                        val SizeofAllCategory = originalDatanew.size
                        Log.d("SizeofAllCategory", "onResponse: "+SizeofAllCategory)

                        // Same rule for categories: an empty result gives "Y", so submit posts
                        // instead of updating.
                        if (SizeofAllCategory == 0){
                            SubmitCategory = "Y"
                        } else {
                            SubmitCategory = "N"
                        }
                    }
                    else if (Type == "P"){
                        val SizeofproductOnly = originalDatanew.size


                        Log.d("SizeofproductOnly", "onResponse: "+SizeofproductOnly)
                        // Same rule for the product scope.
                        if (SizeofproductOnly == 0){
                            SubmitProductOnly = "Y"
                        } else {
                            SubmitProductOnly = "N"
                        }
                    }




                    // Rows are added one at a time; addOfferToRecyclerViewnew skips any whose key
                    // is already in the scope's set, so a repeated offer and category or product
                    // shows once.
                    originalDatanew.forEach { offer ->

                        offer.prodQtywisePriceDetails?.forEach { offerDetail ->
                            // Retrieve the offerId and offerName
                            val offerId = offerDetail.offerId
                            val offerName = offerDetail.offerName
                            val offerTac = offerDetail.offerTo
                            Log.d("OfferTagnew", "Adding offer detail: $offerId, $offerName, $offerTac")

                            // Add this to your RecyclerView adapter
                            addOfferToRecyclerViewnew(offerDetail,Type)
                        }


                    }


                    // All three starting positions are read on every load, whatever Type was
                    // requested.
                    startingPosition = offerAdapternew.getLastPosition()

                    Log.d("lastposition", "onResponse: "+startingPosition)
                    startingPositionCat = OfferAdapterCatWisenew.getLastPosition()

                    Log.d("lastposition", "onResponse: "+startingPositionCat)
                    startingPositionproduct = OfferAdapterProdWisenew.getLastPosition()

                    Log.d("lastposition", "onResponse: "+startingPositionproduct)



                } else {
                    // A non-success status only logs; the Submit flag keeps its earlier value, so
                    // the next submit follows the older load's post-or-update choice.
                    Log.d("responserawd", "Response not successful. Code: ${response.code()}")
                }
            }

            // Failure only logs; the Submit flag for the scope keeps its previous value, which
            // starts as "N" and so means update.
            override fun onFailure(call: Call<OfferMainGetQty>, t: Throwable) {
                Log.e("API Error", "Failure: ${t.message}")
            }
        })
    }


    /**
     * Adds session rows for the current ItemType and, in the all-products scope, also applies a
     * pending edit. Each key goes into the scope's set, so saving the same pair again is refused
     * with an alert.
     */
    private fun addOfferToRecyclerView(offer: OfferMainRes?, categorywise: CategoryMainRes?,fromqtytext:String,toqtytext:String) {
        when (ItemType) {
            "A" -> { // Single offer case
                // offer is non-null on every call from save, which checks it first; the "!!"
                // relies on that.
                val uniqueIdentifier = offer!!.offerId.toString() // Use offerId as the unique identifier
                Log.d("AllproductID", "AllproductIDnew: $fromqtytext")
                // In "A" the key is the offerId alone, so each offer appears once, and a loaded
                // row with that offer blocks a new one too, since loaded rows share this set.
                if (!uniqueIdAllProducts.contains(uniqueIdentifier)) {
                    uniqueIdAllProducts.add(uniqueIdentifier)
                    val details = OfferMainRes(
                        offer.offerId,
                        offer.offerFrom,
                        offer.offerTo,
                        offer.offerName,
                        offer.offerAmt,
                        offer.offerType,
                        fromqtytext,
                        toqtytext)
                    TemplateAllPro[uniqueIdentifier] = details
                    // The list is rebuilt from the map values, so HashMap iteration decides row
                    // order, not insertion order.
                    offerAdapter.newtemplateoffer.clear()
                    offerAdapter.newtemplateoffer.addAll(TemplateAllPro.values.toList())
                    offerAdapter.notifyDataSetChanged()
                    // Returns early, which skips the reset of editCheckallproduct below.
                    return

                }else if (editCheckallproduct.equals("Normal",true)) {
                    val index = offerAdapter.newtemplateoffer.indexOfFirst { it.offerId == offer.offerId }
                    if (index != -1) {
                        val existingOffer = offerAdapter.newtemplateoffer[index]
                        existingOffer.fromqty = fromqtytext
                        existingOffer.toqty = toqtytext

                        offerAdapter.notifyItemChanged(index) // efficient update
                        Log.d("OfferUpdate", "Updated offer at index $index")
                    } else {
                        Log.e("OfferUpdate", "Offer exists in ID set but not found in adapter list")
                    }

                }else if (editCheckallproduct.equals("API",true)) {
                    val index = offerAdapternew.offerListnew.indexOfFirst { it!!.offerId == offer.offerId }
                    if (index != -1) {
                        val existingOffer = offerAdapternew.offerListnew[index]
                        existingOffer!!.fromQty = fromqtytext.toDoubleOrNull()  // String parsed to Double
                        existingOffer.toQty = toqtytext.toDoubleOrNull()

                        offerAdapternew.notifyItemChanged(index)
                        Log.d("OfferUpdate", "Updated new  offer at index $index")

                    } else {
                        Log.e("OfferUpdate", "Offer new exists in ID set but not found in adapter list")

                    }
                } else {
                    showAlert(" Offer All Ready Added")
                }
                editCheckallproduct = "N"
            }
            "C" -> {
                // A category add also cancels any pending category edit.
                editcheck = "N"
                if (offer != null && categorywise != null) {
                    val uniqueIdentifier =
                        "${offer.offerId}-${categorywise.prodCat}" // Unique identifier using offer-category combination
                    Log.d("uniqueidfilter", "extrachargesAddviewHold: $uniqueIdentifier")

                    if (!uniqueIdentifierSet.contains(uniqueIdentifier)) {
                        uniqueIdentifierSet.add(uniqueIdentifier)
                        val details = ItemWiseTemplate(
                            offer.offerId,
                            offer.offerFrom,
                            offer.offerTo,
                            offer.offerName,
                            offer.offerAmt,
                            offer.offerType,
                            categorywise.prodCat,
                            categorywise.prodCatName,
                            fromqtytext, toqtytext
                        )

                        TemplateAdd[uniqueIdentifier] = details
                        OfferAdapterCatWise.newtemplateoffer.clear()
                        OfferAdapterCatWise.newtemplateoffer.addAll(TemplateAdd.values.toList())
                        OfferAdapterCatWise.notifyDataSetChanged()
                    } else {
                        showAlert(" Category All Ready Added")

                    }
                }
            }

            "P" -> {
                // A product add also cancels any pending product edit.
                productGet = "N"

                // Add the offer for every loaded product
                OriginalDataProduct.forEach { product ->
                    val uniqueIdentifier =
                        "${offer!!.offerId}-${product.prodId}" // Unique identifier using offer-product combination
                    // One row per product. Each product already keyed with this offer raises its
                    // own alert while the others are still added; an empty OriginalDataProduct
                    // adds nothing and shows no alert.
                    Log.d("productdata", "addOfferToRecyclerView: $uniqueIdentifier")

                    if (!uniqueIdentifierSetProduct.contains(uniqueIdentifier)) {
                        uniqueIdentifierSetProduct.add(uniqueIdentifier)
                        val details = ItemWiseTemplate(
                            offer.offerId,
                            offer.offerFrom,
                            offer.offerTo,
                            offer.offerName,
                            offer.offerAmt,
                            offer.offerType,
                            "${product.prodName} ( ${product.size} - ${product.uomName})",
                            product.prodId,
                            product.cancelAvailable,
                            categorywise!!.prodCat,
                            categorywise.prodCatName, false, fromqtytext, toqtytext
                        )

                        // The adapter list is rebuilt from the full map after every product, so a
                        // long product list redraws the whole list once per product added.
                        TemplateProduct[uniqueIdentifier] = details
                        OfferAdapterProdWise.newtemplateproduct.clear()
                        OfferAdapterProdWise.newtemplateproduct.addAll(TemplateProduct.values.toList())
                        OfferAdapterProdWise.notifyDataSetChanged()

                    } else {
                        showAlert("Product Already Added")

                    }
                }
            }
        }

    }

    /**
     * Files one loaded detail row into the adapter for Type, skipping any row whose key is already
     * in that scope's set.
     */
    private fun addOfferToRecyclerViewnew(details: QuantityWisePriceDetails?,Type:String) {
        when (Type) {
            "A" -> { // Single offer case
                val uniqueIdentifier = details!!.offerId.toString() // Use offerId as the unique identifier
                Log.d("AllproductGet", "AllproductIDnew: $uniqueIdentifier")

                if (!uniqueIdAllProducts.contains(uniqueIdentifier)) {
                    uniqueIdAllProducts.add(uniqueIdentifier)
                    // Loaded all-products rows go straight to offerAdapternew, with no template
                    // map kept for them.
                    offerAdapternew.addItemsNew(listOf(details))
                    }
                }
            "C" -> { // Category-wise case
                // "12.0" becomes "12", giving keys such as "7-12", the form the loaded category
                // edit callback builds.
                val prodCatFormatted = details!!.prodCat.toString().replace(".0", "")
                val uniqueIdentifier = "${details.offerId}-${prodCatFormatted}"

                Log.d("CategoryGet", "AllproductIDnew: $uniqueIdentifier")

                if (!uniqueIdentifierSet.contains(uniqueIdentifier)) {
                    uniqueIdentifierSet.add(uniqueIdentifier)

                    val detail = QuantityWisePriceDetails(
                        details.offerId, details.offerFrom,
                        details.offerTo,
                        details.offerName,
                        details.offerAmt,
                        details.offerType,
                        details.prodCat,
                        details.prodCatName,
                        details.uniqueId,
                        details.prodId,
                        details.prodName,
                        details.size,
                        details.uom,
                        details.weekWiseOffer,
                        details.limitUsage,
                        details.activeStatus,
                        false,
                        details.fromQty,
                        details.toQty
                    )
                    // A copy of the response row is stored, and the adapter list is rebuilt from
                    // all values after each row.
                    TemplateAddGet[uniqueIdentifier] = detail
                    OfferAdapterCatWisenew.newtemplateoffernew.clear()
                    OfferAdapterCatWisenew.newtemplateoffernew.addAll(TemplateAddGet.values.toList())
                    OfferAdapterCatWisenew.notifyDataSetChanged()

                    }
                }
            "P" -> { // Product-wise case
                val uniqueIdentifier = "${details!!.offerId}-${details.prodId}"
                Log.d("ProductGet", "AllproductIDnew: $uniqueIdentifier")
                if (!uniqueIdentifierSetProduct.contains(uniqueIdentifier)) {
                    uniqueIdentifierSetProduct.add(uniqueIdentifier)

                    // This local shadows the parameter; within its own initializer the new name is
                    // not yet in scope, so every field read there still comes from the parameter.
                    val details = QuantityWisePriceDetails(
                        details.offerId, details.offerFrom,
                        details.offerTo,
                        details.offerName,
                        details.offerAmt,
                        details.offerType,
                        details.prodCat,
                        details.prodCatName,
                        details.uniqueId,
                        details.prodId,
                        details.prodName,
                        details.size,
                        details.uom,
                        details.weekWiseOffer,
                        details.limitUsage,
                        details.activeStatus,
                        true,
                        details.fromQty,
                        details.toQty)
                    TemplateProductGet[uniqueIdentifier] = details
                    OfferAdapterProdWisenew.newtemplateproduct.clear()
                    OfferAdapterProdWisenew.newtemplateproduct.addAll(TemplateProductGet.values.toList())
                    OfferAdapterProdWisenew.notifyDataSetChanged()
                    }
            }
        }
    }


    /**
     * Fetches offers and keeps them all in originalData for save's lookup, while the dropdown
     * lists only those with activeStatus "A". Every edit callback calls it again, which replaces
     * the adapter and both listeners.
     */
    private fun getOfferMainSearchDropDown() {
        val retIn = APIClientNew.getapiClient().getapiInterface()
        val call = retIn.getOfferMasterMain(appId, compId, branchId)
        call.enqueue(object : Callback<OfferMainGet> {
            override fun onResponse(call: Call<OfferMainGet>, response: Response<OfferMainGet>) {
                if (response.isSuccessful) {
                    // Save searches this full list, inactive offers included.
                    originalData = response.body()?.data ?: ArrayList()
                    Log.d("GetOfferSearchDrop", "onResponse: ${originalData.size}~${response.body()?.data}")
                    // Filter active offers (activeStatus == "A") and map to offerName
                    val offerNameList = originalData
                        .filter { it.activeStatus == "A" } // Filter condition
                        .map { it.offerName ?: "Unknown" } // Map to offerName
                    // Map offerName to item for click handling, keyed by the same String instance
                    // the list shows, so two offers of one name stay apart
                    val offerMap = originalData
                        .filter { it.activeStatus == "A" } // Same filter
                        .associateByTo(IdentityHashMap<String, OfferMainRes>()) { it.offerName ?: "Unknown" } // Key by offerName
                    val adapter = ArrayAdapter(this@QuantityWiseOffer, R.layout.spinner_item, offerNameList)
                    OfferNamespinner.setAdapter(adapter)
                    // On focus the full list opens: when text is present, filtering with null
                    // first resets the adapter's filter.
                    OfferNamespinner.setOnFocusChangeListener { _, hasFocus ->
                        if (hasFocus) {
                            if (OfferNamespinner.text.toString().isNotEmpty()) {
                                adapter.filter.filter(null)
                            }
                            OfferNamespinner.showDropDown()
                        }
                    }
                    // Register click listener
                    OfferNamespinner.onItemClickListener = OfferItemClickListener(adapter, offerMap, this@QuantityWiseOffer)
                } else {
                    Log.e("API Error", "Response not successful: ${response.message()}")
                    Toast.makeText(this@QuantityWiseOffer, "Failed to load offers", Toast.LENGTH_SHORT).show()
                }
            }
            override fun onFailure(call: Call<OfferMainGet>, t: Throwable) {
                Log.e("API Error", "Failure: ${t.message}")
                Toast.makeText(this@QuantityWiseOffer, "Failed to load offers", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Loads categories into originalDataCateg and the category dropdown. The map is keyed by name
     * with associateBy, so of two categories with the same name only the later one stays in the
     * map.
     */
    private fun GetCategoryItemsData()
    {
        val retIn= APIClientNew.getapiClient().getapiInterface()
        val call = retIn.getProdCat(appId,compId,branchId)

        call.enqueue(object : Callback<CategoryMainGet> {
            override fun onResponse(
                call: Call<CategoryMainGet>,
                response: Response<CategoryMainGet>
            ) {
                Log.d("productcat", "onResponse: ${response.raw()}")
                if (response.isSuccessful)
                {
                    originalDataCateg = response.body()?.data ?: ArrayList()
                    Log.d("GetCategory", "onResponse: ${originalDataCateg.size}~${response.body()?.data}")
                    // Map prodCatName directly from the response
                    val categoryNameList = originalDataCateg
                        .map { it.prodCatName ?: "Unknown" } // Direct mapping to prodCatName
                    val categoryMap = originalDataCateg
                        .associateBy { it.prodCatName ?: "Unknown" } // Key by prodCatName
                    val adapter = ArrayAdapter(this@QuantityWiseOffer, R.layout.spinner_item, categoryNameList)
                    categorywisespinner.setAdapter(adapter)

                    categorywisespinner.setOnFocusChangeListener { _, hasFocus ->
                        if (hasFocus) {
                            if (categorywisespinner.text.toString().isNotEmpty()) {
                                adapter.filter.filter(null)
                            }
                            categorywisespinner.showDropDown()
                        }
                    }
                    categorywisespinner.onItemClickListener = CategoryItemClickListener(adapter, categoryMap, this@QuantityWiseOffer)
                }
                else {
                    Log.e("API Error", "Response not successful: ${response.message()}")
                    Toast.makeText(this@QuantityWiseOffer, "Failed to load categories", Toast.LENGTH_SHORT).show()
                }
            }
            override fun onFailure(call: Call<CategoryMainGet>, t: Throwable) {
                Log.e("API Error", "Failure: ${t.message}")
                Toast.makeText(this@QuantityWiseOffer, "Failed to load categories", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Replaces OriginalDataProduct with the products of one category, requested with type "C"; a
     * product-scope save adds rows for whichever category's response arrived last.
     */
    fun getProductSpinnerData(selectedCategoryId: Int) {
        val retIn= APIClientNew.getapiClient().getapiInterface()
        val call = retIn.getCategoryPrizeOnly1(compId, branchId, appId, selectedCategoryId, "C")

        call.enqueue(object : Callback<ProductWiseOfferMain> {
            override fun onResponse(
                call: Call<ProductWiseOfferMain>,
                response: Response<ProductWiseOfferMain>
            ) {
                if (response.isSuccessful) {
                    Log.d("getProductSpinnerData", "onResponse: ${response.raw()}")
                    // Assign response data to OriginalDataProduct
                    OriginalDataProduct = response.body()?.data ?: ArrayList()
                } else {
                    Log.e("getProductSpinnerData", "Response not successful: ${response.message()}")
                    Toast.makeText(this@QuantityWiseOffer, "something Went Wrong", Toast.LENGTH_SHORT).show()
                }
            }

            // On failure the previous product list stays in place.
            override fun onFailure(call: Call<ProductWiseOfferMain>, t: Throwable) {
                val url = call.request().url
                Log.d("getProductSpinnerData", "onFailure: $t~$url")
                Toast.makeText(this@QuantityWiseOffer, "something Went Wrong", Toast.LENGTH_SHORT).show()
            }
        })
    }


    //////////////Global VAriable/////////////////////

    // Creates the adapters of the offer, category-wise and product-wise lists and wires their remove and edit callbacks
    private fun setupRecyclerView() {




        // Setup RecyclerView and adapter
        recyclerViewAllProducts.layoutManager = LinearLayoutManager(this)

        // Initialize the adapter with all necessary arguments
        offerAdapter = OfferAdapterQty(
            mutableListOf(), // Initialize with an empty list
            startingPosition,
            UserTypeName, // Pass user type name
            Configname, // Pass configuration name
            Updateaccess, // Pass update access
            Deleteaccess,   // Pass delete access
            { offer ->

                // Handle remove action
                offerAdapter.removeItem(offer) // Remove the item
                // Get the ID from the offerId of the deleted item
                val removeID = offer.offerId.toString()
                // Session all-products remove: the key is the offerId alone, the same as in
                // addOfferToRecyclerView, and dropping it from the set and TemplateAllPro lets
                // that offer be added again.
                Log.d("removeID", "setupRecyclerView: $removeID")

                // Remove the ID from uniqueIdAllProducts
                uniqueIdAllProducts.remove(removeID)

                // Log the current size of the map for debugging purposes
                Log.d("dataonrerfmofrdve", "Removed item with ID: ${TemplateAllPro.size}")

                // Check if the map contains the removeID and remove it
                if (TemplateAllPro.containsKey(removeID)) {
                    TemplateAllPro.remove(removeID)
                    Log.d("dataonremove", "Removed item with ID: $removeID")

                    // Log the size of the map after removal
                    Log.d("dataonrerfmove", "Removed item with ID: ${TemplateAllPro.size}")
                }

            },
            { offeredit, position ->  // Pass the edit action callback

                editCheckallproduct = "Normal"

                // Edit of a session all-products row: the form is filled and the offer field
                // locked, so only the quantities can change, and save then takes the "Normal"
                // path.
                OfferNamespinner.setText(offeredit.offerName)

                OfferNamespinner.setTextColor(Color.BLACK)

                // A null quantity shows as an empty field.
                FromQty.setText(offeredit.fromqty?.toInt()?.toString() ?: "")
                ToQty.setText(offeredit.toqty?.toInt()?.toString() ?: "")

                OfferNamespinner.setEnabled(false)
                OfferNamespinner.setFocusable(false)
                OfferNamespinner.setClickable(false)

                parentoffername.setEnabled(false)


                // Save finds the offer by this id together with the locked field's text.
                selecteditemOfferName= offeredit.offerId.toString()

                // Reloads the offers so save's lookup list is present and current.
                getOfferMainSearchDropDown()

            }
        )

        recyclerViewAllProducts.adapter = offerAdapter


        /////CATEGORYWISE/////

        recyclerViewCategoryWise.layoutManager = LinearLayoutManager(this)

        // Category session list. Remove rebuilds the "offerId-prodCat" key with ".0" removed and
        // drops it from the set and TemplateAdd; edit stores the old key and position and fills
        // the form.
        OfferAdapterCatWise = OfferAdapterCategoryWiseQty(
            mutableListOf(),
            startingPositionCat,

            { offerdelete ->
                // Handle remove action
                OfferAdapterCatWise.removeItem(offerdelete)
                categoryIdRemove = offerdelete.offerId.toString()
                prodCatFormatted = offerdelete.prodCat.toString().replace(".0", "")
                Log.d("catremoveId", "setupRecyclerView: $prodCatFormatted")

                // Log the current size of the map for debugging purposes
                Log.d("dataonrerfmofrdve", "Removed item with ID: ${TemplateAdd.size}")

                // Combine the categoryId and prodCat to form the unique key
                val removeID = "$categoryIdRemove-$prodCatFormatted"
                Log.d("catremoveId", "setupRecyclerView: $removeID")

                // Remove the ID from uniqueIdentifierSet
                uniqueIdentifierSet.remove(removeID)

                // Check if the map contains the removeID and remove it
                if (TemplateAdd.containsKey(removeID)) {
                    TemplateAdd.remove(removeID)
                    Log.d("dataonremove", "Removed item with ID: $removeID")

                    // Log the size of the map after removal
                    Log.d("dataonrerfmove", "Removed item with ID: ${TemplateAdd.size}")

                }

            },


            { offeredit, position ->  // Pass the edit action callback

                val prodCatedit = offeredit.prodCat.toString().replace(".0", "")
                // Set editCheck to "Y" and store the unique identifier
                editcheck = "Y"
                // The old key is kept so save can swap it for the new one.
                oldUniqueIdentifier = "${offeredit.offerId}-${prodCatedit}" // Store the old identifier
                editPosition = position // Store the edit position

                ToQty.setText((offeredit.toqty).toInt().toString())
                FromQty.setText((offeredit.fromQty).toInt().toString())


                OfferNamespinner.setText(offeredit.offerName)
                // Shows the category name, or the raw prodCat when the name is null.
                categorywisespinner.setText(offeredit.prodCatName ?: offeredit.prodCat?.toString() ?: "")


// Set offerCategoryId and offerId for editing
                selecteditemcategoryName= offeredit.prodCat.toString()
                selecteditemOfferName= offeredit.offerId.toString()

                // Retrieve and format the categoryId and prodCat
                val categoryIdRemove =  offeredit.offerId.toString()
                val prodCatFormatted=offeredit.prodCat.toString().replace(".0", "")
                removeIDcatedit = "$categoryIdRemove-$prodCatFormatted"
                // This key is dropped from the set at once, ahead of save.
                Log.d("catremoveId", "setupRecyclerView: $removeIDcatedit")

                // Remove the old identifier from the uniqueIdentifierSet
                uniqueIdentifierSet.remove(removeIDcatedit)


                getOfferMainSearchDropDown()

                // Reloads the categories as well, so save can find the selected one by id.
                GetCategoryItemsData()


            }
        )

        recyclerViewCategoryWise.adapter = OfferAdapterCatWise


        ////////Product WiseList
        recyclerViewProductWise.layoutManager = LinearLayoutManager(this)

        // Product session list, also given the overall checkbox. Remove drops the "offerId-prodId"
        // key from the set and TemplateProduct; edit stores the row's details for save.
        OfferAdapterProdWise = OfferAdapterProductWiseQty(
            mutableListOf(),
            startingPositionproduct,
            overallproductcheckbox,

            { offerdelete ->
                // Handle remove action
                OfferAdapterProdWise.removeItem(offerdelete)


                Log.d("productList", "Removed item with ID: ${TemplateProduct.size}")

                // Construct the key for the item in the format "offerId-prodId"
                val offerId = offerdelete.offerId
                val prodId = offerdelete.prodId
                val removeID =  "$offerId-$prodId"
                Log.d("productId", "setupRecyclerView: $removeID")

                // Remove the ID from uniqueIdentifierSetProduct
                uniqueIdentifierSetProduct.remove(removeID)


                // Check if the map contains the removeID and remove it
                if (TemplateProduct.containsKey(removeID)) {
                    TemplateProduct.remove(removeID)
                    Log.d("dataonremove", "Removed item with ID: $removeID")

                    // Log the size of the map after removal
                    Log.d("productList", "Removed item with ID: ${TemplateProduct.size}")
                }

            },
            { offeredit, position ->  // Pass the edit action callback

                productGet = "Y"
                // Edit of a session product row: the category field is locked, and the product id,
                // name and cancel flag are kept for save, which rebuilds the row from them.
                val offerId = offeredit.offerId
                val prodId = offeredit.prodId

                // Construct the unique key and store it in oldUniqueIdproduct
                oldUniqueIdproduct = "$offerId-$prodId"

                producteditPosition = position // Store the edit position
                Log.d("positionnewd", "setupRecyclerViewnew: $position   $producteditPosition")

                OfferNamespinner.setText(offeredit.offerName)
                categorywisespinner.setTextColor(Color.BLACK)
                ToQty.setText((offeredit.toqty).toInt().toString())
                FromQty.setText((offeredit.fromQty).toInt().toString())

                categorywisespinner.setText(offeredit.prodCatName ?: offeredit.prodCat?.toString() ?: "")


                categorywisespinner.setEnabled(false)
                categorywisespinner.setFocusable(false)
                categorywisespinner.setClickable(false)

                parentcategorywisespinner.setEnabled(false)


// Set offerCategoryId, ProductId, and offerId for editing
                selecteditemOfferName= offeredit.offerId.toString()
                selecteditemcategoryName= offeredit.prodCat.toString()
                selecteditemproductName= offeredit.productnames.toString()


                // Calling toString on a null value gives the text "null", which save then passes
                // into the rebuilt row.
                selectedcancelAvl= offeredit.cancelAvailable.toString()

                selectedprodId= offeredit.prodId.toString()


                // Constructing the unique key
                val offerId1 = offeredit.offerId
                val prodId1 = offeredit.prodId

                removeIDproduct = "$offerId1-$prodId1"
                Log.d("productId", "setupRecyclerView: $removeIDproduct")

                // Remove the old identifier from the uniqueIdentifierSetProduct
                uniqueIdentifierSetProduct.remove(removeIDproduct)


                // Reloads the offers so save's lookup can match the chosen offer.
                getOfferMainSearchDropDown()

            }
        )

        recyclerViewProductWise.adapter = OfferAdapterProdWise


        Log.d("RecyclerViewSetup", "RecyclerView setup with itemType: $ItemType and selectedCat: $selectedCat")



    }

    /**
     * Creates the three adapters for rows loaded from the server. Each call builds new, empty
     * adapters and attaches them, so whatever the old ones held is dropped until AllProductGet
     * refills them.
     */
    private fun setupRecyclerViewnew() {

        AllProductgetRec.layoutManager = LinearLayoutManager(this)

        // Loaded all-products remove only drops the row from the adapter; its offerId stays in
        // uniqueIdAllProducts, so an "A" save still treats that offer as present.
        offerAdapternew = OfferAdapternewQty(ArrayList(),UserTypeName,Configname,Updateaccess, Deleteaccess,{offer->
            offerAdapternew.removeItem(offer)
        },{offeredit,position->
            editCheckallproduct ="API"
            // Loaded all-products edit: editCheckallproduct becomes "API", the offer field is
            // locked, and save updates the row's quantities in place.
            OfferNamespinner.setText(offeredit.offerName)
            OfferNamespinner.setTextColor(Color.BLACK)
            FromQty.setText(offeredit.fromQty?.toInt()?.toString() ?: "")
            ToQty.setText(offeredit.toQty?.toInt()?.toString() ?: "")
            OfferNamespinner.isEnabled=false
            OfferNamespinner.isFocusable=false
            OfferNamespinner.isClickable=false
            parentoffername.isEnabled=false
            selecteditemOfferName=offeredit.offerId.toString()
            getOfferMainSearchDropDown()
        })
        AllProductgetRec.adapter = offerAdapternew

        CategorywiseGet.layoutManager = LinearLayoutManager(this)
        // Loaded category edit: marks "CatY", stores the key, position and uniqueId, fills the
        // form, and takes the key out of the set so the row's own key is free during save.
        OfferAdapterCatWisenew= OfferAdapterCategoryWiseNewQty(ArrayList(),{offeredit,position->
            var prodCategory=offeredit.prodCat.toString()
            var formatted = prodCategory.replace(".0", "")
            editcheck ="CatY"
            oldUniqueIdentifierGet = offeredit.offerId.toString()+"-"+formatted
            // A null uniqueId gives 0.
            uniquidcat = offeredit.uniqueId?.toInt() ?: 0

            editPositionnew = position

            Log.d("positionnewd", "setupRecyclerViewnew: ${position}   ${editPositionnew}${offeredit.toQty}")
            OfferNamespinner.setText(offeredit.offerName)
            ToQty.setText(offeredit.toQty.toInt().toString())
            FromQty.setText(offeredit.fromQty.toInt().toString())
            categorywisespinner.setText(offeredit.prodCatName ?: offeredit.prodCat?.toString() ?: "")
            selecteditemcategoryName=offeredit.prodCat.toString()
            selecteditemOfferName=offeredit.offerId.toString()
            var categoryIdRemove = offeredit.offerId.toString()
            var prodCatFormatted = offeredit.prodCat.toString().replace(".0", "")
            removeIDcateditget= "$categoryIdRemove-$prodCatFormatted"
            Log.d("catremoveId", "setupRecyclerView: $removeIDcateditget")
            uniqueIdentifierSet.remove(removeIDcateditget)

            getOfferMainSearchDropDown()
            GetCategoryItemsData()
        })
        CategorywiseGet.adapter = OfferAdapterCatWisenew
        ProductwiseGet.layoutManager = LinearLayoutManager(this)
        // Loaded product edit: marks "ProY", locks the category field, and copies prodId, size,
        // uom, name and uniqueId into fields for save.
        OfferAdapterProdWisenew= OfferAdapterProductWiseNewQty(ArrayList(),{offeredit,position->
            productGet ="ProY"
            oldUniqueIdproductGet=offeredit.offerId.toString()+"-"+offeredit.prodId
            producteditPositionnew = position

            Log.d("positionnewd", "setupRecyclerViewnew: ${position}   ${producteditPositionnew}")
            OfferNamespinner.setText(offeredit.offerName)
            categorywisespinner.setTextColor(Color.BLACK)
            categorywisespinner.setText(offeredit.prodCatName ?: "")
            categorywisespinner.setText(offeredit.prodCatName ?: offeredit.prodCat?.toString() ?: "")
            ToQty.setText(offeredit.toQty.toInt().toString())
            FromQty.setText(offeredit.fromQty.toInt().toString())
            categorywisespinner.isEnabled = false
            categorywisespinner.isFocusable = false
            categorywisespinner.isClickable = false
            parentcategorywisespinner.isEnabled = false
            selecteditemOfferName=offeredit.offerId.toString()
            selecteditemcategoryName=offeredit.prodCat.toString()
            selecteditemproductNamenew=offeredit.prodName.toString()
            // A null uniqueId, size or uom becomes 0 and a null prodId an empty string.
            uniquidpro=offeredit.uniqueId?.toInt() ?:0
            proId=offeredit.prodId?.toString() ?:""
            prosize=offeredit.size?.toInt() ?:0
            prouom=offeredit.uom?.toInt() ?:0
            var offerIdRemove = offeredit.offerId.toString()
            var produtId = offeredit.prodId
            removeIDproductGet = "$offerIdRemove-$produtId"
            Log.d("productId", "setupRecyclerView: $removeIDproductGet")
            uniqueIdentifierSetProduct.remove(removeIDproductGet)
            getOfferMainSearchDropDown()
        })
        ProductwiseGet.adapter = OfferAdapterProdWisenew

    }

    /**
     * Shows a short Snackbar pinned to the top of the content view, with a red-tinted icon beside
     * the text. The cast to FrameLayout.LayoutParams holds because the Snackbar attaches to
     * android.R.id.content, which is a FrameLayout.
     */
    private fun showAlert(msg:String)
    {
        val rootView = window.decorView.findViewById<View>(android.R.id.content)

        val snackbar = Snackbar.make(rootView, msg, Snackbar.LENGTH_SHORT)

        // Place the snackbar at the top centre with side margins
        val snackbarView = snackbar.view
        val layoutParams = snackbarView.layoutParams as FrameLayout.LayoutParams
        // Margins set on layout params are in pixels, not dp.
        layoutParams.topMargin = 50
        layoutParams.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
        layoutParams.leftMargin = 10 // Add left margin
        layoutParams.rightMargin = 10 // Add right margin
        snackbarView.layoutParams = layoutParams
        // Change the background drawable
        snackbarView.background = ContextCompat.getDrawable(this, R.drawable.snackbar_background_new)


// Change the message text color
        val textView = snackbarView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)

        textView.setTextColor(ContextCompat.getColor(this, R.color.lightgreen)) // Set the message text color to green
        // Add an icon tinted red
        val iconDrawable = ContextCompat.getDrawable(this, R.drawable.remove)
        DrawableCompat.setTint(iconDrawable!!, Color.RED)
        textView.setCompoundDrawablesWithIntrinsicBounds(iconDrawable, null, null, null)
        textView.compoundDrawablePadding = resources.getDimensionPixelSize(R.dimen._20dp) // Padding between icon and text


        snackbar.show()
    }


    /**
     * Wipes every list, template map and key set of all three scopes, resets the form, clears the
     * category and product edit flags, and hides the keyboard. It touches all six adapters, so it
     * can only run after both setup functions.
     */
    private fun clearPreviousData() {
        // Clear unique identifiers sets
        uniqueIdentifierSet.clear()
        // Each set is cleared together with its adapter and map, so no stale key can block an add
        // after a reload.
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
        editcheck = "N"

        // Uses the window's root token, so the keyboard hides whichever field had focus.
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(window.decorView.rootView.windowToken, 0)

    }



    /**
     * Binds every view field; each id must exist in both layouts, and a missing id fails at its
     * assignment here.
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
     * Reads ids and names from the app's private preferences, with 0 for missing ints; no intent
     * extras are read.
     */
    private fun getPrefAndIntent() {
        getAllGlobalValues =
            getSharedPreferences(CommonConstatnts.POZO_RETAIL, MODE_PRIVATE)

        appId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0)
        compId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0)
        // A missing key gives 0, which submit then sends as CreatedBy or UpdatedBy.
        UserId = getAllGlobalValues.getInt(CommonConstatnts.USER_ID_GLOBAl,0)
        branchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0)
        // getString can return null, which toString turns into the text "null"; that does not
        // equal "Employee", so the access check is skipped.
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
     * super runs the normal back handling, which by default finishes this activity; the dashboard
     * is then started and the lists are cleared on the finishing instance.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        startActivity(Intent(this, DashBoardReport::class.java))
        clearPreviousData()
    }
}
