/*
 * Lets a user attach quantity ranges (from and to) to offers and save them, in one of three modes
 * held in itemType: all products "A", category wise "C" and product wise "P". On start it reads
 * ids from shared preferences, builds two sets of lists (rows already saved on the server and rows
 * added on this screen), loads the offer and category dropdowns and fetches the saved rows of the
 * current mode; switching mode wipes every list and reloads. The add button checks the form, then
 * either appends rows or, when a row's edit handler has set a flag, rewrites that row in place.
 * String keys in shared sets (offerId, "offerId-prodCat", "offerId-prodId") refuse duplicates
 * across both lists. The save button merges both lists of the current mode into one JSON body,
 * POSTs it when the server had no rows for that mode and PUTs it otherwise, then reloads.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.bundleoffermobscreen

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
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
import android.widget.Button
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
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
import com.example.retailapllication.masters.sales_screen_mobile.masters.offers.OfferMainActivityMobScreen
import com.example.retailapllication.utils.CommonConstatnts
import com.example.retailapllication.utils.Commonmethods
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.IdentityHashMap

/**
 * Edit state lives in flag strings, stored positions and old keys, paired with key sets and
 * template maps. Each flag is set by an edit handler, read and reset by the add button, and reset
 * again by clearPreviousData, so a new edit path has to touch all three places.
 */
@Suppress("UNCHECKED_CAST")
class QuantityWiseDiscount : AppCompatActivity() {

    /**
     * Opened in getPrefAndIntent and only read in this class.
     */
    private lateinit var getAllGlobalValues           : SharedPreferences
    /**
     * Filled from shared preferences and 0 when a key is missing. appId, compId and branchId go
     * into every request and into the save body; userId becomes CreatedBy or UpdatedBy.
     */
    private var compId: Int = 0
    private var branchId: Int = 0
    private var appId: Int = 0
    private var userId: Int = 0

    /**
     * Filled from preferences and only written to the log in this class.
     */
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

    /**
     * The adapters without "new" in their names hold rows added on this screen; the "new" ones
     * hold rows loaded from the server. All are lateinit and built by setupRecyclerView and
     * setupRecyclerViewnew, which must run before clearPreviousData clears them.
     */
    private lateinit var offerAdapter: discountAdapterQty
    private lateinit var offerAdapternew: discountAdapternewQty
    private lateinit var offerAdapterCatWise: discountAdapterCategoryWiseQty
    private lateinit var offerAdapterCatWisenew: discountAdapterCategoryWiseNewQty
    private lateinit var offerAdapterProdWise: discountAdapterProductWiseQty
    private lateinit var offerAdapterProdWisenew: discountAdapterProductWiseNewQty

    private lateinit var addDetailsPost : Button

    //declaring lateinit value
    lateinit var offerNamespinner : AutoCompleteTextView
    lateinit var categorywisespinner : AutoCompleteTextView
    private lateinit var check1 : NestedScrollView

    private lateinit var horizontalonly : HorizontalScrollView

    private lateinit var allProduct : TextView
    private lateinit var categorywise : TextView
    private lateinit var productwise : TextView
    lateinit var parentoffername : TextInputLayout
    lateinit var parentcategorywisespinner : TextInputLayout
    /**
     * uniqueId of the saved product row under edit, cut to Int with 0 for null, and copied into
     * the rebuilt row on the "ProY" save path.
     */
    private var uniquidpro = 0
    /**
     * uniqueId of the saved category row under edit, cut to Int with 0 for null, and copied into
     * the rebuilt row on the "CatY" save path.
     */
    private var uniquidcat = 0
    /**
     * The edit positions are nullable and start as null, so a null check is needed before using
     * any of them as an index.
     *
     * Adapter position of the category row under edit, or null when no edit is in progress.
     */
    private var editPosition: Int? = null
    /**
     * Adapter position of the saved category row under edit. The add button passes it with !! to
     * updateItemAt only after checking it is not null.
     */
    private var editPositionnew: Int? = null
    /**
     * Adapter position of the local product row under edit, read by the "Y" product save path.
     */
    private var producteditPosition: Int? = null

    private lateinit var fromQty : TextInputEditText
    private lateinit var toQty : TextInputEditText
    private lateinit var horizonalLL : LinearLayout
    private lateinit var fromqtylinear : TextInputLayout
    private lateinit var toqtylinear : TextInputLayout

    /**
     * Key "offerId-prodCat" of the local category row under edit. The add button removes it and
     * its templateAdd entry, and puts both back if the new key is already taken.
     */
    private var oldUniqueIdentifier: String? = null

    /**
     * Old key of the saved category row under edit, handled the same way against templateAddGet.
     */
    private var oldUniqueIdentifierGet: String? = null
    var selectedCategoryId = 0

    private lateinit var overallproductcheckbox : CheckBox
    var selectedCat = ""
    private lateinit var check2 : NestedScrollView
    private lateinit var check3 : NestedScrollView

    /**
     * These single-letter flags start as "N"; comparisons elsewhere must use the same exact
     * string, since any other value fails an equality check.
     *
     * Set to "Normal" once an all-products row is loaded for editing.
     *
     * Holds "N" until an all-product row is opened for edit, then "API".
     */
    private var editCheckallproduct = "N"

    /**
     * Starts as "A" before any selection is made.
     *
     * Item type used when the list is refreshed after a save; "A" is the starting value.
     *
     * Starts as "A", so all-products mode is the default until handleViewVisibility picks another
     * type.
     */
    private var itemType = "A"

    /**
     * Set by allProductGet to "Y" when the server returned no rows for that mode, otherwise "N".
     * With "Y" the save body carries CreatedBy and goes out as a POST; with "N" it carries
     * UpdatedBy and goes out as a PUT. Example: the first category save with nothing stored sets
     * submitCategory to "Y".
     */
    private var submitAllProduct = "N"
    private var submitCategory = "N"
    private var submitProductOnly = "N"

    /**
     * cancelAvailable of the local product row under edit, copied into the rebuilt row.
     */
    private var selectedcancelAvl = ""
    /**
     * Last positions of the three saved-row adapters, read after each load in allProductGet. On
     * every click the add button passes them to the matching local adapters through
     * updateStartingPosition.
     */
    private var startingPosition = 0
    private var startingPositionCat = 0
    private var startingPositionproduct = 0
    private lateinit var addsubmit : Button

    /**
     * Keyed by string, so putting the same key again replaces the earlier template. HashMap
     * iteration order is not insertion order, so anything built by iterating this map must not
     * rely on the order entries were added.
     *
     * Category-wise templates by the same key as uniqueIdentifierSet. Delete keeps the two in
     * step.
     *
     * The plain maps hold rows added on this screen. The "Get" maps hold rows of quantity-wise
     * price details.
     */
    private val templateAdd: MutableMap<String, ItemWiseTemplate> = HashMap()

    /**
     * prodId of the local product row under edit. Together with the offerId it forms the new key
     * on the "Y" product save, so only the offer and the quantities can change in that edit.
     */
    private var selectedprodId = ""

    /**
     * A set, so adding an identifier that is already present changes nothing; duplicates cannot
     * accumulate.
     *
     * Keys of all-products rows already listed, holding the offerId only.
     *
     * Each set records identifiers already shown in one tab: all products, category-wise or
     * product-wise. It is used together with the string-keyed template maps below, one entry per
     * identifier.
     */
    private val uniqueIdAllProducts: MutableSet<String> = HashSet()
    /**
     * Category id of the last deleted local category row, with ".0" removed; it is used only to
     * build that delete's key.
     */
    private var prodCatFormatted = ""

    /**
     * "Y" while a category row is being edited.
     *
     * editcheck becomes "CatY" and productGet becomes "ProY" when a category or product row is
     * edited. Otherwise they stay "N".
     */
    private var editcheck = "N"

    /**
     * As with templateAdd, a repeated key overwrites.
     *
     * All-products rows by offerId, matching uniqueIdAllProducts.
     */
    private val templateAllPro: MutableMap<String, OfferMainRes> = HashMap()

    /**
     * Keys of category-wise rows already listed, in the form "offerId-prodCat".
     *
     * These sets hold offerId-category and offerId-product keys. They are only ever the "taken"
     * keys minus the row currently being edited.
     */
    val uniqueIdentifierSet: MutableSet<String> = mutableSetOf()
    /**
     * The edit handlers store the chosen offer's offerId and the category's prodCat here as text.
     * The add button parses both as Double to look them up. Both are public vars.
     */
    var selecteditemOfferName =""
    var selecteditemcategoryName = ""

    /**
     * Key "offerId-prodId" of the local product row under edit, read by the "Y" product save path.
     */
    private var oldUniqueIdproduct: String? = null
    /**
     * Adapter position of the saved product row under edit, read by the "ProY" save path.
     */
    private var producteditPositionnew: Int? = null

    /**
     * Old key of the saved product row under edit. Saved and local product rows share
     * uniqueIdentifierSetProduct, so one product cannot be listed twice under one offer across the
     * two lists.
     */
    private var oldUniqueIdproductGet: String? = null
    private val uniqueIdentifierSetProduct: MutableSet<String> = mutableSetOf()

    /**
     * Saved category rows by "offerId-prodCat". The saved category adapter's list is refilled from
     * these values on each add, so the shown order is the HashMap's order.
     */
    private val templateAddGet: MutableMap<String, QuantityWisePriceDetails> = HashMap()

    // Store the selected item name
    private var selecteditemproductName = ""
    // Store the selected item name
    private var selecteditemproductNamenew = ""
    /**
     * Each of these holds the key that an edit handler removes from a tracking set when editing
     * starts; it equals the old key stored by the same handler.
     */
    private var removeIDproduct = ""
    private var removeIDproductGet = ""
    private  var removeIDcatedit = ""
    private var removeIDcateditget = ""

    /**
     * prodId of the saved product row under edit, empty when null, used in the "ProY" key and the
     * rebuilt row.
     */
    private var proId = ""
    private var categoryIdRemove = ""

    /**
     * size and uom of the saved product row under edit, cut to Int with 0 for null.
     */
    private var prosize = 0
    private var prouom = 0

    /**
     * Every offer, active or not. The add button looks up the chosen offer here, while the
     * dropdown shows only active ones.
     */
    private var originalData: List<OfferMainRes> = mutableListOf()
    /**
     * Rows of the last allProductGet response for whichever mode it was; replaced by each
     * response.
     */
    private var originalDatanew: List<OfferMainGetResQty> = mutableListOf()
    /**
     * Categories from getCategoryItemsData, searched by prodCat when a row is added or edited.
     */
    private var originalDataCateg: List<CategoryMainRes> = mutableListOf()
    /**
     * Products of the category last loaded by getProductSpinnerData. A "P" add creates one row per
     * entry, so an empty list adds nothing.
     */
    private var originalDataProduct: List<ProductWiseOfferRes> = ArrayList()

    /**
     * "Y" while a local product row is being edited, in addition to the "ProY" used for saved
     * rows. It is read only under itemType "P" and goes back to "N" after a finished edit, a plain
     * add or clearPreviousData.
     */
    private var productGet = "N"
    /**
     * Local product rows by "offerId-prodId"; the local product adapter's list is refilled from
     * these values after each add.
     */
    private val templateProduct: MutableMap<String, ItemWiseTemplate> = HashMap()
    /**
     * Saved product rows by "offerId-prodId", kept the same way for the saved product adapter.
     */
    private val templateProductGet: MutableMap<String, QuantityWisePriceDetails> = HashMap()

    /**
     * Order matters here. initView must bind the views before any listener is set, and both
     * setupRecyclerView methods must run before the final handleViewVisibility, whose
     * clearPreviousData clears every adapter. allProductGet("A") is enqueued directly and again by
     * that handleViewVisibility; the sets are cleared before either answer arrives, so the second
     * answer finds each offerId already present and adds no row twice.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_quantity_wise_discount)
        getPrefAndIntent()
        initView()
        CommonConstatnts.CrashHandler(this)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // Each tab passes its item type and which of these to show: the category field, the
        // product area and the three list panels.
        allProduct.setOnClickListener {
            handleViewVisibility("A", false, false, true, false, false)
        }
        categorywise.setOnClickListener {
            handleViewVisibility("C", true, false, false, true, false)
        }
        productwise.setOnClickListener {
            handleViewVisibility("P", true, true, false, false, true)
        }
        // The local lists are built first and the saved-row lists second; both must exist before
        // any response or clear reaches them.
        setupRecyclerView()
        setupRecyclerViewnew()
        getOfferMainSearchDropDown()
        getCategoryItemsData()
        allProductGet(itemType)
        // Starts the offer main screen without finishing this one, so this screen stays in the
        // back stack.
        backClick.setOnClickListener {
            val intent = Intent(this, OfferMainActivityMobScreen::class.java)
            startActivity(intent)
        }
        // post defers the check until after layout; before the first layout pass both widths read
        // 0 and the bar would stay off.
        horizonalLL.post {
            // Get the width of the LinearLayout
            val linearLayoutWidth = horizonalLL.width
            // Get the width of the HorizontalScrollView
            val scrollViewWidth = horizontalonly.width
            // Enable horizontal scroll only if LinearLayout width > ScrollView width
            horizontalonly.isHorizontalScrollBarEnabled = linearLayoutWidth > scrollViewWidth
        }
        // Reads the form, checks it for the current itemType, then rewrites a row under edit or
        // adds new rows. The add button never sends anything to the server; only the save button
        // does.
        addsubmit.setOnClickListener {
            val selectOfferspin = offerNamespinner.text.toString()
            var selectCategoryspin = categorywisespinner.text.toString()
            val fromqtytextcheck = fromQty.text?.toString()?.trim().orEmpty()
            val toqtytextcheck =  toQty.text?.toString()?.trim().orEmpty()
            Log.d("selectspin", "onCreate: $selectOfferspin  $selectCategoryspin $toqtytextcheck")
            Log.d("mainchange", "Selected Offer Name: $selecteditemOfferName, Selected Category Name: $selecteditemcategoryName")
            // The selected ids are stored as text and parsed as Double before being cut to Int, so
            // "7" and "7.0" both match offerId 7. Text that does not parse gives null, nothing
            // matches, and the "No offer selected" toast is shown further down; so it does when the
            // field no longer shows the selected offer's name (another name typed).
            val selectedOffer = originalData.find { it.offerId == selecteditemOfferName.toDoubleOrNull()?.toInt() && it.offerName == selectOfferspin }
            // The category is found by its id alone, not by the text in the category field. Under
            // itemType "A" it may be null and is only passed along.
            val selectedcategory = originalDataCateg.find { it.prodCat == selecteditemcategoryName.toDoubleOrNull()?.toInt() }
            // The keyboard is hidden on every click, before validation, so it also closes when an
            // error is shown.
            val inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(addsubmit.windowToken, 0)
            // All three local adapters get their starting position on every click, whatever the
            // item type.
            offerAdapter.updateStartingPosition(startingPosition)
            offerAdapterCatWise.updateStartingPosition(startingPositionCat)
            offerAdapterProdWise.updateStartingPosition(startingPositionproduct)
            Log.d("editcheckejkfe", "onCreate: " + editcheck)
            Log.d("editcheckejkfe", "onCreate: " + productGet)
            Log.d("uniquidfilterS", "onCreate: " + uniqueIdentifierSet.size)
            // Each branch follows the same order: required fields, then the from-below-to check,
            // then clearData, then edit or add. When a field is empty, errors are shown only on
            // the empty fields and the form is kept.
            when (itemType) {
                "A" -> {
                    // Inside this branch itemType is "A", so the second half of the parenthesis is
                    // false and a To quantity is always required. The same holds in the "C" and
                    // "P" branches.
                    if (selectOfferspin.isNotEmpty() && fromqtytextcheck.isNotEmpty() && (toqtytextcheck.isNotEmpty() || !itemType.equals("A", ignoreCase = true))) {
                        // Validate from and to quantity
                        if (fromqtytextcheck.toIntOrNull() ?: 0 <= (toqtytextcheck.toIntOrNull() ?: 0) &&
                            fromqtytextcheck.toIntOrNull() ?: 0 != (toqtytextcheck.toIntOrNull() ?: 0)
                        ) {
                            // The quantities are read here, before clearData empties the fields;
                            // reading them after the clear would give empty strings.
                            val fromqtytext = fromQty.text?.toString()?.trim().orEmpty()
                            val toqtytext = toQty.text?.toString()?.trim().orEmpty()
                            clearData()
                            // Clear previous errors
                            Commonmethods.ErrorClear(parentoffername)
                            Commonmethods.ErrorClear(fromqtylinear)
                            Commonmethods.ErrorClear(toqtylinear)
                            // Ensure dropdown is re-enabled
                            offerNamespinner.isEnabled = true
                            offerNamespinner.isFocusable = true
                            offerNamespinner.isClickable = true
                            parentoffername.isEnabled = true
                            // The add call also performs all-products edits.
                            // addOfferToRecyclerView finds the offerId already in
                            // uniqueIdAllProducts and updates the quantities, depending on
                            // editCheckallproduct.
                            if (selectedOffer != null) {
                                addOfferToRecyclerView(
                                    offer = selectedOffer,
                                    categorywise = selectedcategory,
                                    fromqtytext = fromqtytext,
                                    toqtytext = toqtytext
                                )
                            } else {
                                Toast.makeText(this, "No offer selected", Toast.LENGTH_SHORT).show()
                            }
                        } else {
                            showAlert("From Quantity cannot be greater than To Quantity")
                        }
                    } else {
                        // Every empty field gets its own error, so one click can mark all three.
                        if (selectOfferspin.isEmpty()) {
                            Commonmethods.ShowError(parentoffername, "Please Select the Offer Name")
                        }
                        if (fromqtytextcheck.isEmpty()) {
                            Commonmethods.ShowError(fromqtylinear, "Enter From Quantity")
                        }
                        if (toqtytextcheck.isEmpty()) {
                            Commonmethods.ShowError(toqtylinear, "Enter TO Quantity")
                        }
                    }
                }
                "C"->{
                    // Category mode also requires text in the category field.
                    if (selectOfferspin.isNotEmpty() && selectCategoryspin.isNotEmpty() && fromqtytextcheck.isNotEmpty() && (toqtytextcheck.isNotEmpty() || !itemType.equals("C", ignoreCase = true))) {
                        // Validate from and to quantity
                        if (fromqtytextcheck.toIntOrNull() ?: 0 <= (toqtytextcheck.toIntOrNull() ?: 0) &&
                            fromqtytextcheck.toIntOrNull() ?: 0 != (toqtytextcheck.toIntOrNull() ?: 0)
                        ) {
                            val fromqtytext = fromQty.text?.toString()?.trim().orEmpty()
                            val toqtytext = toQty.text?.toString()?.trim().orEmpty()
                            clearData()
                            // Clear previous errors
                            Commonmethods.ErrorClear(parentoffername)
                            Commonmethods.ErrorClear(fromqtylinear)
                            Commonmethods.ErrorClear(toqtylinear)
                            Commonmethods.ErrorClear(parentcategorywisespinner)
                            // editcheck "Y" rewrites a local category row and "CatY" a saved one;
                            // any other value adds a new row.
                            if (editcheck.equals("Y", ignoreCase = true)) {
                                    // If the offer, category or position is null, nothing changes
                                    // and editcheck keeps its value, while the form has already
                                    // been cleared.
                                    if (selectedOffer != null && selectedcategory != null && editPosition != null) {
                                        // replace removes ".0", so a value printed "12.0" and one
                                        // printed "12" both give the key "7-12" for offerId 7,
                                        // matching the keys built by the edit and delete handlers.
                                        val prodCatID = selectedcategory.prodCat.toString().replace(".0", "")
                                        val newUniqueIdentifier = "${selectedOffer.offerId}-${prodCatID}"

                                        // Step 1: Remove old identifiers
                                        val oldId = oldUniqueIdentifier
                                        // The old template is kept before removal so it can be put
                                        // back if the new key is already taken.
                                        val oldTemplate = oldId?.let { templateAdd[it] }
                                        if (oldId != null) {
                                            uniqueIdentifierSet.remove(oldId)
                                            Log.d("oldUniqueIdentifier", "Removed old identifier: $oldId")

                                            // Remove from the map
                                            if (templateAdd.containsKey(oldId)) {
                                                templateAdd.remove(oldId)
                                                Log.d("dataonremove", "Removed item with ID: $oldId")
                                            }

                                        }
                                        // Step 2: Add new identifier if it doesn't exist
                                        if (!uniqueIdentifierSet.contains(newUniqueIdentifier)) {
                                            Log.d("removeIDcatedit", "Removed item with ID: $removeIDcatedit")
                                            Log.d("editcheckejkfe", "Size : " + uniqueIdentifierSet.size)
                                            uniqueIdentifierSet.add(newUniqueIdentifier)
                                            Log.d("newUniqueIdentifier", "Added new identifier: $newUniqueIdentifier")
                                            // Update adapter with new data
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
                                            // The row is replaced through the adapter, and
                                            // templateAdd gets the same item under the new key;
                                            // the adapter list is not refilled from the map here.
                                            offerAdapterCatWise.updateItemAt(editPosition!!, updatedItem)
                                            templateAdd[newUniqueIdentifier] = updatedItem
                                            Log.d("templatedatasize", "Added item with ID: ${templateAdd.size}")
                                            Log.d("templatedatasize", "Size: " + uniqueIdentifierSet.size)
                                        }else{
                                            if (oldId != null) {
                                                uniqueIdentifierSet.add(oldId)
                                                if (oldTemplate != null) templateAdd[oldId] = oldTemplate
                                            }
                                            showAlert(" Category All Ready Added")
                                        }

                                        // Reset whenever the edit ran, whether it saved or hit a
                                        // duplicate, so the next click adds rather than edits.
                                        editcheck = "N"
                                }
                            }else if (editcheck.equals("CatY", ignoreCase = true)) {
                                    Log.d("editcheckkd", "onCreate: " + editcheck)
                                    // Same steps as the "Y" path, but on the saved-row map
                                    // templateAddGet, with the old key taken from
                                    // oldUniqueIdentifierGet.
                                    if (selectedOffer != null && selectedcategory != null && editPositionnew != null) {
                                        val prodCatID = selectedcategory.prodCat.toString().replace(".0", "")
                                        val newUniqueIdentifier = "${selectedOffer.offerId}-${prodCatID}"
                                        // Step 1: Remove old identifiers
                                        Log.d("oldUniqueIdentifier", "Removed old identifier: $oldUniqueIdentifierGet")
                                        val oldId = oldUniqueIdentifierGet
                                        val oldTemplate = oldId?.let { templateAddGet[it] }
                                        if (oldId != null) {
                                            uniqueIdentifierSet.remove(oldId)
                                            Log.d("oldUniqueIdentifier", "Removed old identifier: $oldId")
                                            // Remove from the map
                                            if (templateAddGet.containsKey(oldId)) {
                                                templateAddGet.remove(oldId)
                                                Log.d("dataonremove", "Removed item with ID: $oldId")
                                            }

                                        }
                                        // Step 2: Add new identifier if it doesn't exist
                                        if (!uniqueIdentifierSet.contains(newUniqueIdentifier)) {
                                            Log.d("editcheckejkfe", "Size : " + uniqueIdentifierSet.size)
                                            uniqueIdentifierSet.add(newUniqueIdentifier)
                                            Log.d("newUniqueIdentifier", "Added new identifier: $newUniqueIdentifier")
                                            // Update adapter with new data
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
                                                false
                                            )
                                            offerAdapterCatWisenew.updateItemAt(editPositionnew!!, updatedItem) // Update adapter at the position
                                            templateAddGet[newUniqueIdentifier] = updatedItem
                                            Log.d("templatedatasize", "Added item with ID: ${templateAddGet.size}")
                                            Log.d("templatedatasize", "Size: " + uniqueIdentifierSet.size)
                                        }else{
                                            if (oldId != null) {
                                                uniqueIdentifierSet.add(oldId)
                                                if (oldTemplate != null) templateAddGet[oldId] = oldTemplate
                                            }
                                            showAlert(" Category All Ready Added")
                                        }

                                        editcheck = "N"
                                    }
                                }else if (selectedOffer != null) {
                                addOfferToRecyclerView(
                                    offer = selectedOffer,
                                    categorywise = selectedcategory,
                                    fromqtytext = fromqtytext,
                                    toqtytext = toqtytext
                                )
                            } else {
                                Toast.makeText(this, "No offer selected", Toast.LENGTH_SHORT).show()
                            }
                        } else {
                            showAlert("From Quantity cannot be greater than To Quantity")
                        }
                    } else {
                        if(selectCategoryspin.isEmpty()){
                            Commonmethods.ShowError(parentcategorywisespinner, "Please Select the Category Name")
                        }
                        if (selectOfferspin.isEmpty()) {
                            Commonmethods.ShowError(parentoffername, "Please Select the Offer Name")
                        }
                        if (fromqtytextcheck.isEmpty()) {
                            Commonmethods.ShowError(fromqtylinear, "Enter From Quantity")
                        }
                        if (toqtytextcheck.isEmpty()) {
                            Commonmethods.ShowError(toqtylinear, "Enter TO Quantity")
                        }
                    }
                }
                "P" -> {
                    // Product mode also requires the category text, because every product row
                    // takes its category from selectedcategory.
                    if (selectOfferspin.isNotEmpty() && selectCategoryspin.isNotEmpty() && fromqtytextcheck.isNotEmpty() && (toqtytextcheck.isNotEmpty() || !itemType.equals("P", ignoreCase = true))) {
                        // Validate from and to quantity
                        if (fromqtytextcheck.toIntOrNull() ?: 0 <= (toqtytextcheck.toIntOrNull() ?: 0) &&
                            fromqtytextcheck.toIntOrNull() ?: 0 != (toqtytextcheck.toIntOrNull() ?: 0)
                        ) {
                            val fromqtytext = fromQty.text?.toString()?.trim().orEmpty()
                            val toqtytext = toQty.text?.toString()?.trim().orEmpty()
                            clearData()
                            // Clear previous errors
                            Commonmethods.ErrorClear(parentoffername)
                            Commonmethods.ErrorClear(fromqtylinear)
                            Commonmethods.ErrorClear(toqtylinear)
                            Commonmethods.ErrorClear(parentcategorywisespinner)
                            // productGet "Y" rewrites a local product row and "ProY" a saved one.
                            // Otherwise a row is added for every product of the loaded category.
                            if (productGet.equals("Y", ignoreCase = true)) {
                                    if (selectedOffer != null && selectedcategory != null && producteditPosition != null) {
                                       val offerIdVal = selectedOffer.offerId
                                        // The product id comes from the row being edited, so only
                                        // the offer part of the key can move. Example: with offer
                                        // 9 chosen, "7-31" becomes "9-31".
                                        val uniqueIdetifiepro = offerIdVal.toString() + "-" + selectedprodId// Step 1: Remove old identifiers
                                        Log.d("newUniqueIdentifierpr", "Removed old identifier: $uniqueIdetifiepro")
                                        val oldId = oldUniqueIdproduct
                                        val oldTemplate = oldId?.let { templateProduct[it] }
                                        if (oldId != null) {
                                            uniqueIdentifierSetProduct.remove(oldId)
                                            Log.d("oldUniqueIdentifier", "Removed old identifier: $oldId")

                                            // Remove from the map
                                            if (templateProduct.containsKey(oldId)) {
                                                templateProduct.remove(oldId)
                                                Log.d("dataonremove", "Removed item with ID: $oldId")
                                                Log.d("productList", "Removed item with ID: " + templateProduct.size)
                                            }

                                        }
                                        // Step 2: Add new identifier if it doesn't exist
                                        if (!uniqueIdentifierSetProduct.contains(uniqueIdetifiepro)) {
                                            Log.d("editcheckejkfe", "Size : " + uniqueIdentifierSet.size)
                                            uniqueIdentifierSetProduct.add(uniqueIdetifiepro)
                                            Log.d("newUniqueIdentifier", "Added new identifier: $uniqueIdetifiepro")

                                            // Update adapter with new data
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
                                            offerAdapterProdWise.updateItemAt(producteditPosition!!, updatedItem) // Update adapter at the position
                                            templateProduct[uniqueIdetifiepro] = updatedItem
                                            Log.d("templatedatasize", "Added item with ID: ${templateProduct.size}")
                                            Log.d("templatedatasize", "Size: " + uniqueIdentifierSetProduct.size)
                                        }else{
                                            if (oldId != null) {
                                                uniqueIdentifierSetProduct.add(oldId)
                                                if (oldTemplate != null) templateProduct[oldId] = oldTemplate
                                            }
                                            showAlert(" Product All Ready Added")
                                        }
                                        // Reset whenever the edit ran, so the next click adds
                                        // rather than edits.
                                        productGet ="N"
                                }
                                } else if (productGet.equals("ProY", ignoreCase = true)) {
                                    // Uses the proId, uniquidpro, size, uom and product name that
                                    // the saved row's edit handler stored. The rebuilt row gets
                                    // activeStatus "A" and a final flag of true.
                                    if (selectedOffer != null && selectedcategory != null && producteditPositionnew != null) {
                                        val offerIdVal = selectedOffer.offerId
                                        val uniqueIdetifiepro = offerIdVal.toString() + "-" + proId// Step 1: Remove old identifiers
                                        Log.d("oldUniqueIprodIdifier", "Removed old identifier: $oldUniqueIdproductGet")
                                        val oldId = oldUniqueIdproductGet
                                        val oldTemplate = oldId?.let { templateProductGet[it] }
                                        if (oldId != null) {
                                            uniqueIdentifierSetProduct.remove(oldId)
                                            Log.d("oldUniqueIdentifier", "Removed old identifier: $oldId")
                                            // Remove from the map
                                            if (templateProductGet.containsKey(oldId)) {
                                                templateProductGet.remove(oldId)
                                                Log.d("productList", "Removed item with ID: " + templateProductGet.size)
                                            }

                                        }
                                        // Step 2: Add new identifier if it doesn't exist
                                        if (!uniqueIdentifierSetProduct.contains(uniqueIdetifiepro)) {
                                            Log.d("editcheckejkfe", "Size : " + uniqueIdentifierSetProduct.size)
                                            uniqueIdentifierSetProduct.add(uniqueIdetifiepro)
                                            Log.d("newUniqueIdentifier", "Added new identifier: $uniqueIdetifiepro")

                                            // Update adapter with new data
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
                                                "A",
                                                fromqtytext,
                                                toqtytext,
                                                true
                                            )
                                            offerAdapterProdWisenew.updateItemAt(producteditPositionnew!!, updatedItem) // Update adapter at the position
                                            templateProductGet[uniqueIdetifiepro] = updatedItem
                                            Log.d("templatedatasize", "Added item with ID: ${templateProductGet.size}")
                                            Log.d("templatedatasize", "Size: " + uniqueIdentifierSetProduct.size)
                                        }else{
                                            if (oldId != null) {
                                                uniqueIdentifierSetProduct.add(oldId)
                                                if (oldTemplate != null) templateProductGet[oldId] = oldTemplate
                                            }
                                            showAlert(" Product All Ready Added")
                                        }

                                        // Reset whenever the edit ran, so the next click adds
                                        // rather than edits.
                                        productGet = "N"
                                    }
                                } else if (selectedOffer != null) {
                                addOfferToRecyclerView(
                                    offer = selectedOffer,
                                    categorywise = selectedcategory,
                                    fromqtytext = fromqtytext,
                                    toqtytext = toqtytext
                                )
                            } else {
                                Toast.makeText(this, "No offer selected", Toast.LENGTH_SHORT).show()
                            }
                        } else {
                            showAlert("From Quantity cannot be greater than To Quantity")
                        }
                    } else {
                        if(selectCategoryspin.isEmpty()){
                            Commonmethods.ShowError(parentcategorywisespinner, "Please Select the Category Name")
                        }
                        if (selectOfferspin.isEmpty()) {
                            Commonmethods.ShowError(parentoffername, "Please Select the Offer Name")
                        }
                        if (fromqtytextcheck.isEmpty()) {
                            Commonmethods.ShowError(fromqtylinear, "Enter From Quantity")
                        }
                        if (toqtytextcheck.isEmpty()) {
                            Commonmethods.ShowError(toqtylinear, "Enter TO Quantity")
                        }
                    }
                }
            }

        }
        // Builds one body for the current itemType. It holds AppId, CompId and BranchId, either
        // CreatedBy or UpdatedBy set to userId, and ProdQtywisePriceDetails with the saved rows
        // followed by the rows added on this screen. Example: two saved category rows, one new row
        // and submitCategory "N" give a three-element array sent with UpdatedBy as a PUT.
        addDetailsPost.setOnClickListener {
            val json = JSONObject()
            try {
                json.put("AppId", appId)
                json.put("CompId", compId)
                json.put("BranchId", branchId)
                // Initialize the JSON array for final data
                val offerDetailsArray = JSONArray()
                // Check the current item type and add data accordingly
                if (itemType.equals("A", ignoreCase = true)) {
                    // Add "Created By" or "Updated By" details
                    if (submitAllProduct.equals("Y", ignoreCase = true)) {
                        json.put("CreatedBy", userId)
                    } else {
                        json.put("UpdatedBy", userId)
                    }
                    // convertOfferListToJson returns text, so it is parsed into a JSONArray and
                    // its elements are copied one by one. Putting the string directly would store
                    // one string value instead of objects.
                    val offerNewString = offerAdapternew.convertOfferListToJson()
                    val offerNewArray = JSONArray(offerNewString) // Convert string to JSONArray
                    for (i in 0 until offerNewArray.length()) {
                        offerDetailsArray.put(offerNewArray.get(i))
                    }
                    val offerString = offerAdapter.convertOfferListToJson()
                    val offerArray = JSONArray(offerString) // Convert string to JSONArray
                    for (i in 0 until offerArray.length()) {
                        offerDetailsArray.put(offerArray.get(i))
                    }
                    Log.d("jsonDatanewA", "onCreate: $offerNewString")
                    Log.d("jsonDatanewA", "onCreate: $offerString")
                }
                if (itemType.equals("C", ignoreCase = true)) {
                    // Add "Created By" or "Updated By" details
                    if (submitCategory.equals("Y", ignoreCase = true)) {
                        json.put("CreatedBy", userId)
                    } else {
                        json.put("UpdatedBy", userId)
                    }
                    val offerCatNewString = offerAdapterCatWisenew.convertOfferListToJson()
                    val offerCatNewArray = JSONArray(offerCatNewString) // Convert string to JSONArray
                    for (i in 0 until offerCatNewArray.length()) {
                        offerDetailsArray.put(offerCatNewArray.get(i))
                    }
                    // Flatten and merge category-wise offer details into the same array
                    val offerCategoryString =  offerAdapterCatWise.convertOfferListToJson()
                    val offerCategoryArray = JSONArray(offerCategoryString) // Convert string to JSONArray
                    for (i in 0 until offerCategoryArray.length()) {
                        offerDetailsArray.put(offerCategoryArray.get(i))
                    }
                    // Debugging logs for verification
                    Log.d("jsonDatanewC", "onCreate: $offerCategoryString")
                    Log.d("jsonDatanewC", "onCreate: $offerCatNewString")
                }

                if (itemType.equals("P", ignoreCase = true)) {
                    // Add "Created By" or "Updated By" details
                    if (submitProductOnly.equals("Y", ignoreCase = true)) {
                        json.put("CreatedBy", userId)
                    } else {
                        json.put("UpdatedBy", userId)
                    }
                    val offerProdNewString = offerAdapterProdWisenew.convertOfferListToJson()
                    val offerProdNewArray = JSONArray(offerProdNewString) // Convert string to JSONArray
                    for (i in 0 until offerProdNewArray.length()) {
                        offerDetailsArray.put(offerProdNewArray.get(i))
                    }
                    // Flatten and merge product-wise offer details into the same array
                    val offerProdString =  offerAdapterProdWise.convertOfferListToJson()
                    val offerProdArray = JSONArray(offerProdString) // Convert string to JSONArray
                    for (i in 0 until offerProdArray.length()) {
                        offerDetailsArray.put(offerProdArray.get(i))
                    }
                    // Debugging logs for verification
                    Log.d("jsonDatanewP", "onCreate: $offerProdString")
                    Log.d("jsonDatanewP", "onCreate: $offerProdNewString")
                }
                // Add the combined offer details to the main JSON object
                json.put("ProdQtywisePriceDetails", offerDetailsArray)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            Log.d("AllproductQuantity", "onCreate: $json")
            // POST or PUT is chosen by the same flag that chose CreatedBy or UpdatedBy, so the two
            // always match.
            when (itemType) {
                "A" -> {
                    if (submitAllProduct.equals("Y", ignoreCase = true)) {
                        quantityPost(json.toString())
                    } else{
                        quantityUpdate(json.toString())
                    }
                }
                "C" -> {
                    if (submitCategory.equals("Y", ignoreCase = true)) {
                        quantityPost(json.toString())
                    } else{
                        quantityUpdate(json.toString())
                    }
                }
                "P" -> {
                    if (submitProductOnly.equals("Y", ignoreCase = true)) {
                        quantityPost(json.toString())
                    } else{
                        quantityUpdate(json.toString())
                    }
                }
            }
            // The form is cleared once the request succeeds.
        }
        handleViewVisibility("A", false, false, true, false, false)
        texChangeLisiner(toqtylinear, toQty)
        texChangeLisiner(fromqtylinear, fromQty)
    }

    /**
     * Sends the body with PUT. setupRecyclerViewnew runs right after the reload is enqueued and
     * before it answers, so the reloaded rows land in the newly built saved-row adapters.
     */
    private fun quantityUpdate(jsondata: String) {
        Log.d("QuantityPut", "QuantityPost: $jsondata")
        val request = APIClientNew.getapiClient()
        val apiInterface = request.getapiInterface()
        val call = apiInterface.QuantityWiseOfferPut(jsondata)
        call.enqueue(object : Callback<CommonData> {
            override fun onResponse(call: Call<CommonData>, response: Response<CommonData>) {
                if (response.isSuccessful) {
                    // Clears and refreshes with the current itemType only after a successful
                    // update; a non-success code or a failed call leaves the shown list unchanged.
                    clearPreviousData()
                    allProductGet(itemType)
                    setupRecyclerViewnew()
                }
            }

            override fun onFailure(call: Call<CommonData>, t: Throwable) {
                Log.e("ItemWisePut", "Failed to make API call", t)
            }
        })
    }

    /**
     * Same as quantityUpdate but with the POST call. Only a successful response clears the form
     * and lists; a failure is only logged, so everything entered stays on screen.
     */
    private fun quantityPost(jsondata: String) {
        Log.d("QuantityPost", "QuantityPost: $jsondata")
        val request = APIClientNew.getapiClient()
        val apiInterface = request.getapiInterface()
        val call = apiInterface.QuantityWiseOfferPost(jsondata)
        call.enqueue(object : Callback<CommonData> {
            override fun onResponse(call: Call<CommonData>, response: Response<CommonData>) {
                if (response.isSuccessful) {
                    clearPreviousData()
                    allProductGet(itemType)
                    setupRecyclerViewnew()
                }
            }

            override fun onFailure(call: Call<CommonData>, t: Throwable) {
                Log.e("ItemWisePut", "Failed to make API call", t)
            }
        })
    }

    /**
     * Empties the four inputs and re-enables both dropdowns. Lists, key sets, template maps and
     * edit flags are left unchanged; the add button calls it only after it has read the form.
     */
    private fun clearData() {
        categorywisespinner.text.clear()
        offerNamespinner.text.clear()
        fromQty.text?.clear()
        toQty.text?.clear()
        offerNamespinner.clearFocus()
        categorywisespinner.clearFocus()
        categorywisespinner.isEnabled = true
        categorywisespinner.isFocusable = true
        categorywisespinner.isClickable = true
        parentcategorywisespinner.isEnabled = true
        offerNamespinner.isEnabled = true
        offerNamespinner.isFocusable = true
        offerNamespinner.isClickable = true
        parentoffername.isEnabled = true
    }

    /**
     * Any change clears the layout's error, including setText calls made by the edit handlers, so
     * errors disappear when a row is loaded for editing.
     */
    private fun texChangeLisiner(inputlayout: TextInputLayout, edittext: TextInputEditText) {
        edittext.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Clear any shown error once the field is edited
                inputlayout.error = null
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    /**
     * Fetches the saved rows of one mode and passes each detail to addOfferToRecyclerViewnew under
     * the same type, which also records its key in the shared sets. It clears nothing itself;
     * callers clear first through clearPreviousData. The type argument, not itemType when the
     * answer arrives, decides which list gets the rows.
     */
    private fun allProductGet(type: String) {
        val request = APIClientNew.getapiClient()
        val apiInterface = request.getapiInterface()
        val call = apiInterface.AllproductQtyGet(appId, compId, branchId, type)
        Log.d("itemtypebed", "AllProductGet: $type")

        call.enqueue(object : Callback<OfferMainGetQty> {
            override fun onResponse(call: Call<OfferMainGetQty>, response: Response<OfferMainGetQty>) {
                if (response.isSuccessful) {
                    Log.d("responserawd","onResponse: ${response.raw()}")
                    val responseBody = response.body()
                    // A null body or null data counts as an empty list, which also sets that
                    // mode's submit flag to "Y".
                    originalDatanew = responseBody?.getData()?.toMutableList() ?: mutableListOf()
                    Log.d("GetOfferSearchDrop","onResponse: ${originalDatanew.size}~${responseBody?.getData()}")
                    if (type.equals("A",ignoreCase = true)){
                        Log.d("SizeofAllproduct", "onResponse: ${originalDatanew.size}")
                        // An empty result for type "A" marks all-product offers as not yet on the
                        // server; a non-empty one resets the flag to "N".
                        if (originalDatanew.size == 0){
                            submitAllProduct = "Y"
                        } else {
                            submitAllProduct = "N"
                        }
                    }else if (type.equals("C",ignoreCase = true)){
                        Log.d("SizeofAllCategory", "onResponse: ${originalDatanew.size}")
                        if (originalDatanew.size == 0){
                            submitCategory = "Y"
                        } else {
                            submitCategory = "N"
                        }
                    }else if (type.equals("P",ignoreCase = true)){
                        Log.d("SizeofproductOnly", "onResponse: ${originalDatanew.size}")
                        if (originalDatanew.size == 0){
                            submitProductOnly = "Y"
                        } else {
                            submitProductOnly = "N"
                        }
                    }
                    // Process each data item and add it to the RecyclerView
                    for (data in originalDatanew) {
                        if (data.getProdQtywisePriceDetails() != null){
                            for (offer in data.getProdQtywisePriceDetails()) {
                                val OfferId = offer.getOfferId()
                                val OfferName = offer.getOfferName()
                                val OfferTo = offer.getOfferTo()
                                Log.d("OfferTagnew", "Adding offer detail: $OfferId, $OfferName, $OfferTo")
                                addOfferToRecyclerViewnew(offer,type)
                            }
                        }
                    }
                    // Read after all rows are added. All three positions are taken whatever the
                    // type, from the adapters as they are at that moment.
                    startingPosition = offerAdapternew.getLastPosition()
                    Log.d("lastposition", "onResponse: $startingPosition")
                    startingPositionCat = offerAdapterCatWisenew.getLastPosition()
                    Log.d("lastposition", "onResponse: $startingPositionCat")
                    startingPositionproduct = offerAdapterProdWisenew.getLastPosition()
                    Log.d("lastposition", "onResponse: $startingPositionproduct")

                } else {
                    Log.d("responserawd","Response not successful. Code: ${response.code()}")
                }
            }

            override fun onFailure(call: Call<OfferMainGetQty>, t: Throwable) {
                Log.e("API Error", "Failure: ${t.message}")
            }
        })
    }

    /**
     * Adds one saved detail under type "A", "C" or "P", each guarded by its own key: offerId,
     * "offerId-prodCat" with ".0" removed, or "offerId-prodId". Category and product details are
     * copied into new objects kept in the Get maps, and the adapter list is replaced by all map
     * values. All-products details go into the adapter as they are. detail must not be null, and
     * any other type string does nothing.
     */
    private fun addOfferToRecyclerViewnew(detail: QuantityWisePriceDetails?, type: String) {
        when (type) {
            "A" -> {
                // All-products rows are keyed by offerId alone, so each offer appears once across
                // the saved and local lists.
                val uniqueIdentifier = detail!!.offerId.toString()
                Log.d("AllproductGet", "AllproductIDnew: " + uniqueIdentifier)
          if (!(uniqueIdAllProducts.contains(uniqueIdentifier))){
              uniqueIdAllProducts.add(uniqueIdentifier)
                    offerAdapternew.addItemsNew(listOf(detail))
                }
            }
            "C" -> {
                val prodCatFormatted  = "${detail!!.prodCat.toString().replace(".0", "")}"
                val uniqueIdentifier = "${detail.offerId}-${prodCatFormatted}"
                Log.d("CategoryGet", "AllproductIDnew: " + uniqueIdentifier)
                if (!uniqueIdentifierSet.contains(uniqueIdentifier)) {
                    // New identifier, add it to the set
                    uniqueIdentifierSet.add(uniqueIdentifier)
                    val details = QuantityWisePriceDetails(
                        detail.offerId,
                        detail.offerFrom ,
                        detail.offerTo,
                        detail.offerName,
                        detail.offerAmt,
                        detail.offerType,
                        detail.prodCat,
                        detail.prodCatName,
                        detail.uniqueId,
                        detail.prodId,
                        detail.prodName,
                        detail.size,
                        detail.uom,
                        detail.weekWiseOffer ,
                        detail.limitUsage,
                        detail.activeStatus,
                        false,
                        detail.fromQty,
                        detail.toQty
                    )
                    templateAddGet[uniqueIdentifier] = details
                    // Clearing and refilling from templateAddGet on every add keeps the list equal
                    // to the map; loading n rows runs this refill n times.
                    offerAdapterCatWisenew.newtemplateoffernew.clear()
                    offerAdapterCatWisenew.newtemplateoffernew.addAll(templateAddGet.values.toList())
                    offerAdapterCatWisenew.notifyDataSetChanged()
                }
            }
            "P" -> {

                // Same key form as the local product rows, so a product saved under an offer
                // cannot be added again locally.
                val uniqueIdentifier ="${detail!!.offerId}-${detail.prodId}"
                Log.d("ProductGet", "AllproductIDnew: " + uniqueIdentifier)
                if (!uniqueIdentifierSetProduct.contains(uniqueIdentifier)) {
                    // New identifier, add it to the set
                    uniqueIdentifierSetProduct.add(uniqueIdentifier)
                    val details = QuantityWisePriceDetails(
                        detail.offerId,
                        detail.offerFrom ,
                        detail.offerTo,
                        detail.offerName,
                        detail.offerAmt,
                        detail.offerType,
                        detail.prodCat,
                        detail.prodCatName,
                        detail.uniqueId,
                        detail.prodId,
                        detail.prodName,
                        detail.size,
                        detail.uom,
                        detail.weekWiseOffer ,
                        detail.limitUsage,
                        detail.activeStatus,
                        true,
                        detail.fromQty,
                        detail.toQty
                    )
                    templateProductGet[uniqueIdentifier] = details
                    offerAdapterProdWisenew.newtemplateproduct.clear()
                    offerAdapterProdWisenew.newtemplateproduct.addAll(templateProductGet.values.toList())
                    offerAdapterProdWisenew.notifyDataSetChanged()
                }
            }
        }
    }
    /**
     * Adds a row to the local list of the current itemType and refuses keys already in the shared
     * sets. For "A" it also applies an all-products edit when the offerId is already listed. offer
     * must not be null for "A" and "P".
     */
    private fun addOfferToRecyclerView(offer: OfferMainRes?, categorywise: CategoryMainRes?,fromqtytext: String,toqtytext: String) {
        when (itemType) {
            "A" -> {
                val uniqueIdentifier = offer!!.offerId.toString()
                Log.d("AllproductID", "AllproductIDnew: " + fromqtytext)
                if (!uniqueIdAllProducts.contains(uniqueIdentifier)) {
                    uniqueIdAllProducts.add(uniqueIdentifier)
                    val details = OfferMainRes(
                        offer.offerId,
                        offer.offerFrom,
                        offer.offerTo,
                        offer.offerName,
                        offer.offerAmt,
                        offer.offerType,
                        fromqtytext!!,
                        toqtytext!!

                    )
                    // The adapter list is refilled from templateAllPro's values, so rows appear in
                    // the map's order, not in the order they were added.
                    templateAllPro[uniqueIdentifier] = details
                    offerAdapter.newtemplateoffer.clear()
                    offerAdapter.newtemplateoffer.addAll(templateAllPro.values.toList())
                    offerAdapter.notifyDataSetChanged()
                }else{
                    if (editCheckallproduct.equals("Normal", ignoreCase = true)) {
                        // Find the index of the offer in the adapter's list based on offerId
                        val existingIndex = offerAdapter.newtemplateoffer.indexOfFirst { it.offerId == offer!!.offerId }
                        if (existingIndex != -1) {
                            // Get the existing OfferMainRes object from the adapter
                            val existingOffer = offerAdapter.newtemplateoffer[existingIndex]

                            // Update only the quantity range.
                            existingOffer.fromqty = fromqtytext.toString()
                            existingOffer.toqty = toqtytext.toString()
                            offerAdapter.notifyItemChanged(existingIndex)
                            Log.d("OfferUpdate", "Updated offer at index $existingIndex")
                        } else {
                            Log.e("OfferUpdate", "Offer exists in ID set but not found in adapter list")
                        }
                    } else if (editCheckallproduct.equals("API", ignoreCase = true)) {
                        // Find the index of the offer in the adapter's list based on offerId
                        val existingIndex = offerAdapternew.offerListnew.indexOfFirst { it!!.offerId == offer!!.offerId }
                        if (existingIndex != -1) {
                            // Get the existing QuantityWisePriceDetails object from the adapter
                            val existingOffer = offerAdapternew.offerListnew[existingIndex]!!

                            // Update only the quantity range.
                            existingOffer.fromQty = fromqtytext.toDoubleOrNull()
                            existingOffer.toQty = toqtytext.toDoubleOrNull()
                            offerAdapternew.notifyItemChanged(existingIndex)
                            Log.d("OfferUpdate", "Updated new  offer at index $existingIndex")
                        } else {
                            Log.e("OfferUpdate", "Offer new exists in ID set but not found in adapter list")
                        }
                    } else {
                        showAlert(" Offer All Ready Added")
                    }
                    // Reset after any outcome for a listed id, so one edit tap applies to one add
                    // click.
                    editCheckallproduct = "N"


                }
            }
            "C" -> {
                editcheck = "N"
                if (offer != null && categorywise != null) {
                    // This key uses prodCat as printed, without the ".0" removal used by the edit
                    // and delete handlers; with offerId 7 and prodCat 12 it is "7-12".
                    val uniqueIdentifier = "${offer.offerId}-${categorywise?.prodCat}"
                    Log.d("uniqueidfilter", "extrachargesAddviewHold: " + uniqueIdentifier)
                    if (!uniqueIdentifierSet.contains(uniqueIdentifier)) {
                        // New identifier, add it to the set
                        uniqueIdentifierSet.add(uniqueIdentifier)
                        val details = ItemWiseTemplate(
                            offer.offerId,
                            offer.offerFrom,
                            offer.offerTo,
                            offer.offerName,
                            offer.offerAmt,
                            offer.offerType,
                            categorywise?.prodCat,
                            categorywise?.prodCatName,
                            fromqtytext!!,
                            toqtytext!!
                        )
                        templateAdd.put(uniqueIdentifier,details)
                        offerAdapterCatWise.newtemplateoffer.clear()
                        offerAdapterCatWise.newtemplateoffer.addAll(templateAdd.values.toList())
                        offerAdapterCatWise.notifyDataSetChanged()
                    } else {
                        showAlert(" Category All Ready Added")
                    }
                }
            }
            "P" -> {
                productGet="N"
                // One row per product in originalDataProduct. With products 31, 32 and 33 under
                // offer 7, the keys "7-31", "7-32" and "7-33" are added. Any key already present
                // shows the alert instead, and the other products are still added.
                for (i in originalDataProduct.indices) {
                    val product = originalDataProduct[i]
                    val uniqueIdentifier ="${offer!!.offerId}-${product.prodId}"
                    Log.d("productdata", "addOfferToRecyclerView: " + uniqueIdentifier)
                    if (!uniqueIdentifierSetProduct.contains(uniqueIdentifier)) {
                        uniqueIdentifierSetProduct.add(uniqueIdentifier)

                        val details = ItemWiseTemplate(
                            offer.offerId,
                            offer.offerFrom,
                            offer.offerTo,
                            offer.offerName,
                            offer.offerAmt,
                            offer.offerType,
                            product.prodName + " ( " + product.size +" - " + product.uomName +")",
                            product.prodId,
                            product.cancelAvailable,
                            categorywise!!.prodCat,
                            categorywise.prodCatName,
                            false,
                            fromqtytext!!,
                            toqtytext!!
                        )

                        templateProduct.put(uniqueIdentifier,details)
                        // The adapter list is refilled inside the loop, once per product added.
                        offerAdapterProdWise.newtemplateproduct.clear()
                        offerAdapterProdWise.newtemplateproduct.addAll(templateProduct.values.toList())
                        offerAdapterProdWise.notifyDataSetChanged()
                    }else{
                        showAlert("Product Already Added")
                    }
                }
            }
        }
    }

    // Loads the offer, category and product lists from the API into their spinners and adapters,
    // and switches the visibility and highlight style of the item-type views according to the
    // selected item type.

    //below api for offer names dropdown
    private fun getOfferMainSearchDropDown() {
        // Called at start and again from every edit handler. Each call fetches the offers again
        // and replaces the dropdown adapter, the focus listener and the item-click listener.
        val result = APIClientNew.getapiClient().getapiInterface().getOfferMasterMain(appId,compId,branchId)
        result.enqueue(object : Callback<OfferMainGet> {
            override fun onResponse(call: Call<OfferMainGet>, response: Response<OfferMainGet>) {
                if (response.isSuccessful) {
                    // A null body or null data gives an empty list, and with it an empty dropdown.
                    originalData = response.body()?.data ?: ArrayList()

                    Log.d("GetOfferSearchDrop", "onResponse: ${originalData.size}~${response.body()?.data.toString()}")

                    // Filter active offers
                    val activeOffers = originalData.filter { it.activeStatus == "A" }

                    val offerNames = activeOffers.map { it.offerName ?: "Unknown" }

                    // Map for quick lookup of the offer by name (for active offers), keyed by the
                    // String instances offerNames lists, so offers of one name stay apart
                    val offerNameToIdMap = activeOffers.associateByTo(IdentityHashMap<String, OfferMainRes>(), { it.offerName ?: "Unknown" }, { it })

                    // Set up adapter for AutoCompleteTextView
                    val adapter = ArrayAdapter(this@QuantityWiseDiscount, R.layout.spinner_item, offerNames)
                    offerNamespinner.setAdapter(adapter) // Set the adapter to the AutoCompleteTextView

                    // On focus, text already in the field would narrow the list; filter(null)
                    // resets it so the whole list drops down.
                    offerNamespinner.setOnFocusChangeListener { _, hasFocus ->
                        if (hasFocus) {
                            if (offerNamespinner.text.toString().isNotEmpty()) {
                                adapter.filter.filter(null) // Reset previous filtering
                            }
                            offerNamespinner.showDropDown() // Show dropdown when focused
                        }
                    }

                    // Handle item click to capture the selected offer (for active offers)
                    offerNamespinner.setOnItemClickListener(QuantityWiseDiscountOfferItemClickListener(adapter, offerNameToIdMap, this@QuantityWiseDiscount))
                } else {
                    // A non-success response and a failure show the same toast; originalData keeps
                    // its earlier value in both cases.
                    Log.e("API Error", "Response not successful: ${response.message()}")
                    Toast.makeText(this@QuantityWiseDiscount, "Failed to load offers", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<OfferMainGet>, t: Throwable) {
                Log.e("API Error", "Failure: ${t.message}")
                Toast.makeText(this@QuantityWiseDiscount, "Failed to load offers", Toast.LENGTH_SHORT).show()
            }
        })
    }

    //below api for category dropdown
    private fun getCategoryItemsData() {
        // Categories are not filtered by status; every one returned is offered.
        val result = APIClientNew.getapiClient().getapiInterface().getProdCat(appId,compId,branchId)
        result.enqueue(object : Callback<CategoryMainGet> {
            override fun onResponse(call: Call<CategoryMainGet>, response: Response<CategoryMainGet>) {
                Log.d("productcat", "onResponse: ${response.raw()}")
                if (response.isSuccessful) {
                    originalDataCateg = response.body()?.data ?: ArrayList()

                    Log.d("GetCategory", "onResponse: ${originalDataCateg.size}~${response.body()?.data.toString()}")

                    // Get the category names
                    val categoryNames = originalDataCateg.map { it.prodCatName ?: "Unknown" }

                    //  Initialize the mapping of names to categories
                    val categoryNameToIdMap = originalDataCateg.associateBy { it.prodCatName ?: "Unknown" }

                    //Set up the adapter for the AutoCompleteTextView
                    val adapter = ArrayAdapter(
                        this@QuantityWiseDiscount,
                        R.layout.spinner_item,
                        categoryNames
                    )
                    categorywisespinner.setAdapter(adapter)

                    categorywisespinner.setOnFocusChangeListener { _, hasFocus ->
                        if (hasFocus) {
                            if (categorywisespinner.text.toString().isNotEmpty()) {
                                adapter.filter.filter(null) // Reset previous filtering
                            }
                            categorywisespinner.showDropDown() // Show dropdown when focused
                        }
                    }

                    //Handle item click to capture the selected category
                    categorywisespinner.setOnItemClickListener(
                        QuantityWiseDiscountCategoryItemClickListener(
                            adapter,
                            categoryNameToIdMap,
                            this@QuantityWiseDiscount
                        )
                    )
                } else {
                    Log.e("API Error", "Response not successful: ${response.message()}")
                }
            }

            override fun onFailure(call: Call<CategoryMainGet>, t: Throwable) {
                Log.e("API Error", "Failure: ${t.message}")
            }
        })
    }

    //below function is for product dropdown
    fun getProductSpinnerData(selectedCategoryId: Int) {
        // Replaces originalDataProduct with the products of one category. It passes compId,
        // branchId and appId in that order, with type "C". The parameter shadows the field of the
        // same name, which is left unchanged. On failure or a non-success code, the products of
        // the previous category stay.
        val sendData = APIClientNew.getapiClient().getapiInterface().getCategoryPrizeOnly1(compId,branchId,appId,selectedCategoryId,"C")
        sendData.enqueue(object : Callback<ProductWiseOfferMain> {
            override fun onResponse(call: Call<ProductWiseOfferMain>, response: Response<ProductWiseOfferMain>) {
                if (response.isSuccessful) {
                    Log.d("getProductSpinnerData", "onResponse: ${response.raw()}")
                    originalDataProduct = response.body()?.data ?: ArrayList()
                }
                else
                {
                    Log.e("getProductSpinnerData", "Response not successful: ${response.message()}")
                }
            }

            override fun onFailure(call: Call<ProductWiseOfferMain>, t: Throwable) {
                val url = call.request().url
                Log.d("getProductSpinnerData", "onFailure: ${t}~$url")
            }

        })
    }

    /**
     * Switches mode. It sets itemType, wipes every list, key set, map and form field through
     * clearPreviousData, sets visibilities, reloads the saved rows of the new mode and restyles
     * the three tabs. Example: "C" shows the category field, hides the product area and shows only
     * the second list panel.
     */
    private fun handleViewVisibility(itemTypenew: String, categoryVisible: Boolean, productVisible: Boolean, check1Visible: Boolean, check2Visible: Boolean, check3Visible: Boolean) {
        itemType = itemTypenew

        clearPreviousData()

        // INVISIBLE keeps the category field's space in "A" mode, so the form does not shift; the
        // product area and the panels use GONE.
        parentcategorywisespinner.visibility = if (categoryVisible) View.VISIBLE else View.INVISIBLE
        productNameLL.visibility = if (productVisible) View.VISIBLE else View.GONE
        check1.visibility = if (check1Visible) View.VISIBLE else View.GONE
        check2.visibility = if (check2Visible) View.VISIBLE else View.GONE
        check3.visibility = if (check3Visible) View.VISIBLE else View.GONE

        // Enqueued after the clear, so the response fills lists that have just been emptied.
        allProductGet(itemType)

        //TEXTVIEW VISIBILITY CHECKS
        if (itemType.equals("A", true))
        {
            categoryNameLL.visibility = View.GONE
            updateProductViewStyles(allProduct, categorywise, productwise)
        }
        else if(itemType.equals("C", true))
        {
            categoryNameLL.visibility = View.VISIBLE
            updateProductViewStyles(categorywise,allProduct,productwise)
        }
        else if(itemType.equals("P", true))
        {
            categoryNameLL.visibility = View.GONE
            updateProductViewStyles(productwise,categorywise, allProduct)
        }
    }

    /**
     * The first argument gets the filled background tinted black with white text; the other two
     * get a transparent background and tint with slightblack text, so their order does not matter.
     */
    private fun updateProductViewStyles(selected: TextView, notselected1: TextView, notselected2: TextView) {
        selected.setBackgroundResource(R.drawable.clicked_report_bg_6dp)
        selected.backgroundTintList = ContextCompat.getColorStateList(this, R.color.black)
        selected.setTextColor(ContextCompat.getColor(this, R.color.white))
        notselected1.setBackgroundResource(android.R.color.transparent)
        notselected1.backgroundTintList = ContextCompat.getColorStateList(this, android.R.color.transparent)
        notselected1.setTextColor(ContextCompat.getColor(this, R.color.slightblack))
        notselected2.setBackgroundResource(android.R.color.transparent)
        notselected2.backgroundTintList = ContextCompat.getColorStateList(this, android.R.color.transparent)
        notselected2.setTextColor(ContextCompat.getColor(this, R.color.slightblack))
    }

    // Builds the three lists (all products, category wise, product wise); their delete
    // handlers drop the row's key from the tracking sets and maps, their edit handlers
    // load the row back into the form.
    private fun setupRecyclerView() {
        // Local all-products list. Its delete handler removes the row and drops the offerId from
        // uniqueIdAllProducts and templateAllPro, so that offer can be added again.
        recyclerViewAllProducts.layoutManager = LinearLayoutManager(this)
        offerAdapter = discountAdapterQty(
            ArrayList<OfferMainRes>(),
            startingPosition = startingPosition,
            { offerdelete ->
                offerAdapter.removeItem(offerdelete)

                val removeID = offerdelete.offerId.toString()

                Log.d("removeID", "setupRecyclerView: $removeID")

                uniqueIdAllProducts.remove(removeID)
                Log.d("dataonrerfmofrdve", "Removed item with ID: ${templateAllPro.size}")


                if (templateAllPro.containsKey(removeID)) {
                    templateAllPro.remove(removeID)

                    Log.d("dataonremove", "Removed item with ID: $removeID")
                    Log.d("dataonrerfmove", "Removed item with ID: ${templateAllPro.size}")
                }



            },
            { offeredit, position ->
                editCheckallproduct = "Normal"
                // The edit tap only fills the form and locks the offer field. The add button
                // applies the change: it finds the offerId still listed and, with
                // editCheckallproduct "Normal", updates this row's quantities.
                offerNamespinner.setText(offeredit.offerName)
                offerNamespinner.setTextColor(Color.BLACK)

                // A null quantity shows an empty field.
                offeredit.fromqty?.toInt()?.let { fromQty.setText(it.toString()) } ?: fromQty.setText("")
                offeredit.toqty?.toInt()?.let { toQty.setText(it.toString()) } ?: toQty.setText("")

                offerNamespinner.isEnabled = false
                offerNamespinner.isFocusable = false
                offerNamespinner.isClickable = false
                parentoffername.isEnabled = false

                // The offerId as text lets the add button find the offer while the field is
                // locked.
                selecteditemOfferName = offeredit.offerId.toString()

                getOfferMainSearchDropDown()
            }
        )
        recyclerViewAllProducts.adapter = offerAdapter


        recyclerViewCategoryWise.layoutManager = LinearLayoutManager(this)
        // Local category list. Delete rebuilds the key "offerId-prodCat" with ".0" removed and
        // drops it from uniqueIdentifierSet and templateAdd.
        offerAdapterCatWise = discountAdapterCategoryWiseQty(
            ArrayList<ItemWiseTemplate>(),
            startingPosition = startingPositionCat,
            { offerdelete ->
                offerAdapterCatWise.removeItem(offerdelete)

                categoryIdRemove = offerdelete.offerId.toString()
                prodCatFormatted = offerdelete.prodCat.toString().replace(".0", "")

                Log.d("catremoveId", "setupRecyclerView: $prodCatFormatted")
                Log.d("dataonrerfmofrdve", "Removed item with ID: ${templateAdd.size}")

                val removeID = "$categoryIdRemove-$prodCatFormatted"

                Log.d("catremoveId", "setupRecyclerView: $removeID")

                uniqueIdentifierSet.remove(removeID)

                if (templateAdd.containsKey(removeID)) {
                    templateAdd.remove(removeID)

                    Log.d("dataonremove", "Removed item with ID: $removeID")
                    Log.d("dataonrerfmove", "Removed item with ID: ${templateAdd.size}")
                }

            },
            { offeredit, position ->

                val prodCatedit = offeredit.prodCat.toString().replace(".0", "")
                // Marks a local category edit. The add button reads this flag together with
                // oldUniqueIdentifier and editPosition, so all three are set in this handler.
                editcheck = "Y"
                oldUniqueIdentifier = "${offeredit.offerId}-$prodCatedit"

                editPosition = position

                toQty.setText(offeredit.toqty.toInt().toString())
                fromQty.setText(offeredit.fromQty.toInt().toString())

                offerNamespinner.setText(offeredit.offerName)

                // Falls back to the prodCat number, then to empty text, when the name is null.
                val textToSet = offeredit.prodCatName
                    ?: offeredit.prodCat?.toString()
                    ?: ""

                categorywisespinner.setText(textToSet)
                // Stored as text and parsed as Double by the add button, so "12" and "12.0" both
                // find category 12.
                selecteditemcategoryName = offeredit.prodCat.toString()
                selecteditemOfferName = offeredit.offerId.toString()

                val categoryIdRemove = offeredit.offerId.toString()
                val prodCatFormatted = offeredit.prodCat.toString().replace(".0", "")

                 removeIDcatedit = "$categoryIdRemove-$prodCatFormatted"

                Log.d("catremoveId", "setupRecyclerView: $removeIDcatedit")
                // The row's key leaves uniqueIdentifierSet as soon as editing starts, so until the
                // add button runs, the same offer and category count as free.
                uniqueIdentifierSet.remove(removeIDcatedit)


                getOfferMainSearchDropDown()
                // This handler locks neither field, so both offer and category may change; the add
                // button then moves the row to its new key.
                getCategoryItemsData()
            }
        )
        recyclerViewCategoryWise.adapter = offerAdapterCatWise


        recyclerViewProductWise.layoutManager = LinearLayoutManager(this)
        // Local product list, with the overall checkbox passed to the adapter. Delete drops the
        // "offerId-prodId" key from uniqueIdentifierSetProduct and templateProduct.
        offerAdapterProdWise = discountAdapterProductWiseQty(
            ArrayList<ItemWiseTemplate>(),
            startingPosition = startingPositionproduct,
            overallproductcheckbox = overallproductcheckbox,
            { offerdelete ->
                offerAdapterProdWise.removeItem(offerdelete)

                Log.d("productList", "Removed item with ID: ${templateProduct.size}")
                val offerId = offerdelete.offerId
                val prodId = offerdelete.prodId

                val removeID = "$offerId-$prodId"

                Log.d("productId", "setupRecyclerView: $removeID")
                uniqueIdentifierSetProduct.remove(removeID)

                if (templateProduct.containsKey(removeID)) {
                    templateProduct.remove(removeID)

                    Log.d("dataonremove", "Removed item with ID: $removeID")
                    Log.d("productList", "Removed item with ID: ${templateProduct.size}")

                }
            },
            { offeredit, position ->
                productGet = "Y"
                // Stores what the "Y" save path needs to rebuild the row: the old key, the
                // position, the product label, cancelAvailable and prodId. The category field is
                // locked, so only the offer and the quantities can change.
                val offerId = offeredit.offerId
                val prodId = offeredit.prodId

                oldUniqueIdproduct = "$offerId-$prodId"

                producteditPosition = position
                Log.d("positionnewd", "setupRecyclerViewnew: $position   $producteditPosition")
                offerNamespinner.setText(offeredit.offerName)
                categorywisespinner.setTextColor(Color.BLACK)


                toQty.setText(offeredit.toqty.toInt().toString())
                fromQty.setText(offeredit.fromQty.toInt().toString())

                val textToSet = offeredit.prodCatName
                    ?: offeredit.prodCat?.toString()
                    ?: ""

                categorywisespinner.setText(textToSet)
                categorywisespinner.isEnabled = false
                categorywisespinner.isFocusable = false
                categorywisespinner.isClickable = false
                parentcategorywisespinner.isEnabled = false

                selecteditemOfferName = offeredit.offerId.toString()
                selecteditemcategoryName = offeredit.prodCat.toString()
                selecteditemproductName = offeredit.productnames
                selectedcancelAvl = offeredit.cancelAvailable
                selectedprodId = offeredit.prodId

                val offerId1 = offeredit.offerId
                val prodId1 = offeredit.prodId
                 removeIDproduct = "$offerId1-$prodId1"

                Log.d("productId", "setupRecyclerView: $removeIDproduct")
                // As with category rows, the key is out of the set from this tap until the add
                // button runs.
                uniqueIdentifierSetProduct.remove(removeIDproduct)

                getOfferMainSearchDropDown()
            }
        )
        recyclerViewProductWise.adapter = offerAdapterProdWise

        Log.d(
            "RecyclerViewSetup",
            "RecyclerView setup with itemType: $itemType and selectedCat: $selectedCat"
        )
    }












    /**
     * Builds the three saved-row lists with edit handlers only; none is given a delete handler
     * here. It runs at start and after each successful save, and each run replaces the three
     * adapters with empty ones.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setupRecyclerViewnew() {
        // Initialize adapter for "AllProduct"
        allProductgetRec.apply {
            layoutManager = LinearLayoutManager(this@QuantityWiseDiscount)
            offerAdapternew =
                discountAdapternewQty(
                    mutableListOf(),
                    { offeredit, position ->

                        editCheckallproduct = "API"
                        // editCheckallproduct "API" sends the next add to the saved-list branch of
                        // addOfferToRecyclerView. The offer field is locked, so the offerId still
                        // matches this row.
                        offerNamespinner.setText(offeredit.offerName)
                        offerNamespinner.setTextColor(Color.BLACK)
                        // A quantity shows as its whole part, so 12.0 shows as "12" and 12.7 as
                        // "12"; null shows as an empty field.
                        fromQty.setText(offeredit.fromQty?.let { it.toInt().toString() } ?: "")
                        toQty.setText(offeredit.toQty?.let { it.toInt().toString() } ?: "")

                        offerNamespinner.isEnabled = false
                        offerNamespinner.isFocusable = false
                        offerNamespinner.isClickable = false
                        parentoffername.isEnabled = false


                        selecteditemOfferName = offeredit.offerId.toString()


                        getOfferMainSearchDropDown()


                    }
                )
            adapter = offerAdapternew
        }

        // Initialize adapter for "Category Wise"
        categorywiseGet.apply {
            layoutManager = LinearLayoutManager(this@QuantityWiseDiscount)
            offerAdapterCatWisenew =
                discountAdapterCategoryWiseNewQty(
                    mutableListOf(),
                    { offeredit, position ->


                        val prodCatedit = offeredit.prodCat.toString().replace(".0", "")

                            // Marks a saved category edit. The add button's "CatY" path reads the
                            // old key, uniquidcat and editPositionnew set in this handler.
                            editcheck = "CatY"

                        oldUniqueIdentifierGet = offeredit.offerId.toString() + "-" +"$prodCatedit"
                        // A null uniqueId gives 0.
                        uniquidcat = offeredit.uniqueId?.toInt() ?: 0

                        editPositionnew = position

                        Log.d("positionnewd", "setupRecyclerViewnew: " +position + "   " +editPositionnew +  offeredit.toQty)

                        offerNamespinner.setText(offeredit.offerName)
                        toQty.setText(offeredit.toQty!!.toInt().toString())
                        fromQty.setText(offeredit.fromQty!!.toInt().toString())

                        categorywisespinner.setText(offeredit.prodCatName ?: offeredit.prodCat?.toString() ?: "")


                        selecteditemcategoryName = offeredit.prodCat.toString()

                        selecteditemOfferName = offeredit.offerId.toString()

                        val categoryIdRemove = offeredit.offerId.toString()

                        val prodCatFormatted = offeredit.prodCat.toString().replace(".0", "")

                        removeIDcateditget = "$categoryIdRemove" + "-" + "$prodCatFormatted"

                        Log.d("catremoveId", "setupRecyclerView: " +removeIDcateditget)

                        // The key stays out of uniqueIdentifierSet from this tap until the add
                        // button runs.
                        uniqueIdentifierSet.remove(removeIDcateditget)


                            getOfferMainSearchDropDown()
                        getCategoryItemsData()

                    }
                )
            adapter = offerAdapterCatWisenew
        }

        // Initialize adapter for "Product Wise"
        productwiseGet.apply {
            layoutManager = LinearLayoutManager(this@QuantityWiseDiscount)
            offerAdapterProdWisenew =
                discountAdapterProductWiseNewQty(
                    mutableListOf(),
                    { offeredit, position ->

                        productGet = "ProY"

                        // Old key "offerId-prodId" of the saved row, read by the "ProY" path of
                        // the add button.
                        oldUniqueIdproductGet =
            offeredit.offerId.toString() + "-" +offeredit.prodId


                        producteditPositionnew = position

                        Log.d("positionnewd", "setupRecyclerViewnew: " +position + "   " +producteditPositionnew)

                        offerNamespinner.setText(offeredit.offerName)
                        categorywisespinner.setTextColor(Color.BLACK)


                        // The next setText replaces this text, falling back to the prodCat number
                        // when the name is null.
                        categorywisespinner.setText(offeredit.prodCatName ?: "")



                        categorywisespinner.setText(offeredit.prodCatName ?: offeredit.prodCat?.toString() ?: "")
                        toQty.setText(offeredit.toQty!!.toInt().toString())
                        fromQty.setText(offeredit.fromQty!!.toInt().toString())


                        categorywisespinner.isEnabled = false
                        categorywisespinner.isFocusable = false
                        categorywisespinner.isClickable = false
                        parentcategorywisespinner.isEnabled = false

                        selecteditemOfferName = offeredit.offerId.toString()
                        selecteditemcategoryName = offeredit.prodCat.toString()
                        // A null prodName becomes the text "null" through toString.
                        selecteditemproductNamenew = offeredit.prodName.toString()
                        // With proId, these three values rebuild the row on the "ProY" save path.
                        uniquidpro =offeredit.uniqueId?.toInt() ?:0
                        proId =offeredit.prodId ?: ""
                        prosize =offeredit.size  ?.toInt() ?:0
                        prouom =offeredit.uom  ?.toInt() ?:0





                        removeIDproductGet = offeredit.offerId.toString() + "-" + offeredit.prodId

                        Log.d("productId", "setupRecyclerView: " +removeIDproductGet)

                        // The key stays out of uniqueIdentifierSetProduct from this tap until the
                        // add button runs.
                        uniqueIdentifierSetProduct.remove(removeIDproductGet)


                        getOfferMainSearchDropDown()






                    }
                )
            adapter = offerAdapterProdWisenew
        }
    }


    /**
     * Shows the message as a short Snackbar pinned to the top centre of the content view. It has
     * 10-pixel side margins, a custom background, light green text and a red-tinted icon left of
     * the text. It is used for duplicate keys and the quantity-range check.
     */
    @SuppressLint("UseCompatLoadingForDrawables", "ResourceAsColor")
    private fun showAlert(dataAlreadyExists: String) {
        val rootView: View = window.decorView.findViewById(android.R.id.content)

        val snackbar = Snackbar.make(rootView, dataAlreadyExists, Snackbar.LENGTH_SHORT)

        val snackbarView = snackbar.view


        // Set the margin for the Snackbar
        val layoutParams =
            snackbarView.layoutParams as FrameLayout.LayoutParams
        layoutParams.topMargin = 50  // Top margin in pixels
        layoutParams.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL

        layoutParams.leftMargin = 10 // Left margin in pixels
        layoutParams.rightMargin = 10 // Right margin in pixels
        snackbarView.layoutParams = layoutParams

        // Set the background drawable for the Snackbar
        snackbarView.background = ContextCompat.getDrawable(this, R.drawable.snackbar_background_new)


        // Get the TextView inside the snackbar
        val snackbarTextView = snackbarView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)

        val textColor = ContextCompat.getColor(this,R.color.lightgreen)
        snackbarTextView.setTextColor(textColor)

        // Load and tint the drawable for the text
        val drawable = ContextCompat.getDrawable(this, R.drawable.remove)
        DrawableCompat.setTint(drawable!!, Color.RED) // Set icon tint
        snackbarTextView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)

        // The gap between the icon and the text comes from the _20dp dimension, already converted
        // to pixels.
        val drawablePadding = resources.getDimensionPixelSize(R.dimen._20dp)
        snackbarTextView.compoundDrawablePadding = drawablePadding





        // Show the Snackbar
        snackbar.show()
    }


    /**
     * Resets the screen for a new mode or after a save. It empties every key set, template map and
     * adapter, saved and local, clears the form and its errors, resets editcheck and productGet
     * and hides the keyboard. editCheckallproduct, the stored positions and the old keys are left
     * unchanged.
     */
    private fun clearPreviousData() {
        // Sets and maps are cleared together with their adapters. A key left behind would make its
        // reloaded row be skipped as a duplicate.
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
        // The category and offer fields may have been locked while an entry was being edited.
        // Enabling, focusability and clickability are each restored, along with the parent
        // layouts, so the fields accept input again.
        categorywisespinner.isEnabled = true
        categorywisespinner.isFocusable = true
        categorywisespinner.isClickable = true
        parentcategorywisespinner.isEnabled = true
        offerNamespinner.isEnabled = true
        offerNamespinner.isFocusable = true
        offerNamespinner.isClickable = true
        parentoffername.isEnabled = true
        fromQty.text?.clear()
        toQty.text?.clear()
        Commonmethods.ErrorClear(parentoffername)
        Commonmethods.ErrorClear(fromqtylinear)
        Commonmethods.ErrorClear(toqtylinear)
        Commonmethods.ErrorClear(parentcategorywisespinner)
        fromQty.clearFocus()
        toQty.clearFocus()
        productGet="N"
        editcheck = "N"
        // Uses the decor view's window token, so the keyboard closes whichever field had focus.
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(this.window.decorView.rootView.windowToken, 0)
    }

    /**
     * Reads only shared preferences, not the Intent. A missing int key gives 0 and a missing
     * string gives "", and later requests are then sent with 0 ids.
     */
    private fun getPrefAndIntent() {
        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL, MODE_PRIVATE)

        appId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0)
        compId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0)
        userId = getAllGlobalValues.getInt(CommonConstatnts.USER_ID_GLOBAl, 0)
        branchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0)
        userTypeName = getAllGlobalValues.getString(CommonConstatnts.USER_TYPE, "").toString()

        appNameGlobal = getAllGlobalValues.getString(CommonConstatnts.APP_NAME_GLOBAL, "") ?: ""
        compNameGlobal = getAllGlobalValues.getString(CommonConstatnts.CompName_GLOBAL, "") ?: ""
        branchNameGlobal =
            getAllGlobalValues.getString(CommonConstatnts.BranchName_GLOBAL, "") ?: ""

        Log.d(
            "ALLDetails",
            "onCreate: " + appId.toString() + "~" + compId.toString() + "~" + branchId.toString() + "~" + appNameGlobal + "~" + compNameGlobal + "~" + branchNameGlobal
        )
    }

    /**
     * Binds every lateinit view. onCreate calls it right after setContentView; reading any of
     * these fields before then would throw.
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
     * After the default back handling, the offer main screen is started; backClick starts the same
     * screen without that default handling.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        val i = Intent(this@QuantityWiseDiscount, OfferMainActivityMobScreen::class.java)
        startActivity(i)
    }
}
