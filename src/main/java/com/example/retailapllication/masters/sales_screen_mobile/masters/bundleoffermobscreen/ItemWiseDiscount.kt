package com.example.retailapllication.masters.sales_screen_mobile.masters.bundleoffermobscreen

import android.annotation.SuppressLint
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
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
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
import com.example.retailapllication.bean.OfferDetail
import com.example.retailapllication.bean.OfferMainGet
import com.example.retailapllication.bean.OfferMainGetnew
import com.example.retailapllication.bean.OfferMainRes
import com.example.retailapllication.bean.OfferMainResnew
import com.example.retailapllication.bean.ProductWiseOfferMain
import com.example.retailapllication.bean.ProductWiseOfferRes
import com.example.retailapllication.masters.sales_screen_mobile.masters.offers.OfferMainActivityMobScreen
import com.example.retailapllication.masters.sales_screen_mobile.masters.offers.bundleoffermobscreen.OfferAdapterCategoryWiseNewSales
import com.example.retailapllication.masters.sales_screen_mobile.masters.offers.bundleoffermobscreen.OfferAdapterCategoryWiseSales
import com.example.retailapllication.masters.sales_screen_mobile.masters.offers.bundleoffermobscreen.OfferAdapterProductWiseNewSales
import com.example.retailapllication.masters.sales_screen_mobile.masters.offers.bundleoffermobscreen.OfferAdapterProductWiseSales
import com.example.retailapllication.masters.sales_screen_mobile.masters.offers.bundleoffermobscreen.OfferAdapterSales
import com.example.retailapllication.masters.sales_screen_mobile.masters.offers.bundleoffermobscreen.OfferAdapternewsales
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
 * Suppressing deprecation at class level covers the deprecated onBackPressed override at the end
 * of the class.
 */
@Suppress("DEPRECATION")
class ItemWiseDiscount : AppCompatActivity() {
    // UI Components
    lateinit var offerNamespinner: AutoCompleteTextView
    lateinit var categorywisespinner: AutoCompleteTextView
    /**
     * Shows rows added in this session in mode A through offerAdapter; the rows already saved for
     * that mode are shown separately in allProductgetRec.
     */
    private lateinit var recyclerViewAllProducts: RecyclerView
    /**
     * Session rows for mode C, bound to offerAdapterCatWise; saved category rows are shown in
     * categorywiseGet.
     */
    private lateinit var recyclerViewCategoryWise: RecyclerView


    // Parent level views
    private lateinit var horizontalonly: HorizontalScrollView
    /**
     * Row of the three mode tabs inside horizontalonly; onCreate compares its measured width with
     * the scroll view's width to decide whether a horizontal scroll bar is shown.
     */
    private lateinit var horizonalLL: LinearLayout
    private lateinit var categorywiseGet: RecyclerView
    /**
     * check1, check2 and check3 are the containers for modes A, C and P; each tab call to
     * handleViewVisibility shows one of them and sets the other two to GONE.
     */
    private lateinit var check1: NestedScrollView
    private lateinit var check2: NestedScrollView
    private lateinit var check3: NestedScrollView
    private lateinit var backClick: LinearLayout
    /**
     * Gets text only from the two product edit callbacks, which also disable it, so during a
     * product edit the product of the row is shown but cannot be picked again.
     */
    private lateinit var productSpinner: AutoCompleteTextView // Product Name Spinner
    private lateinit var minpurchase: TextInputEditText
    private lateinit var minimumqty: TextInputEditText
    /**
     * Session rows for mode P, bound to offerAdapterProdWise; saved product rows are shown in
     * productwiseGet.
     */
    private lateinit var recyclerViewProductWise: RecyclerView
    private lateinit var productwiseGet: RecyclerView
    /**
     * Sends the current mode's rows to the server, while submitBtnmapping only adds or edits rows
     * on the screen.
     */
    private lateinit var addDetailsPost: Button
    /**
     * Visibility follows the mode: INVISIBLE in mode A and VISIBLE in modes C and P, so its space
     * is kept even while hidden.
     */
    lateinit var parentcategorywisespinner: TextInputLayout
    private lateinit var parentproduspinner: TextInputLayout

    /**
     * Wraps offerNamespinner; both mode A edit callbacks disable it, so the offer of an edited row
     * is shown but not chosen anew, while category and product edits leave it enabled.
     */
    lateinit var parentoffername: TextInputLayout
    private lateinit var parentminpurchase: TextInputLayout
    private lateinit var parentminqty: TextInputLayout
    private lateinit var submitBtnmapping: Button
    /**
     * productNameLL is visible only in mode P and categoryNameLL only in mode C; both are set in
     * handleViewVisibility.
     */
    private lateinit var productNameLL: TextView
    private lateinit var categoryNameLL: TextView


    /**
     * The three tabs; updateProductViewStyles gives the selected one a black background with white
     * text and makes the other two transparent with darker text.
     */
    private lateinit var allProduct: TextView
    private lateinit var categorywise: TextView
    private lateinit var productwise: TextView
    private var appNameGlobal: String = ""
    private var compNameGlobal: String = ""
    private var branchNameGlobal: String = ""
    /**
     * Opened and read only in getPrefAndIntent.
     */
    private lateinit var getAllGlobalValues: SharedPreferences

    /**
     * Saved rows of mode A, bound to offerAdapternew by setupRecyclerViewnew.
     */
    private lateinit var allProductgetRec: RecyclerView
    // Adapters and Data Lists
    private lateinit var offerAdapter: OfferAdapterSales
    /**
     * Replaced by a new instance each time setupRecyclerViewnew runs, which is in onCreate and
     * after every successful send, so code should always go through this field rather than keep an
     * older instance.
     */
    private lateinit var offerAdapternew: OfferAdapternewsales

    /**
     * Session product rows; its list is rebuilt from the values of templateProduct whenever a
     * product row is added, while edits replace one item at producteditPosition.
     */
    private lateinit var offerAdapterProdWise: OfferAdapterProductWiseSales // Adapter for Product Wise
    private lateinit var offerAdapterProdWisenew: OfferAdapterProductWiseNewSales

    /**
     * Session category rows; its list is rebuilt from the values of templateAdd whenever a
     * category row is added, while edits replace one item at editPosition.
     */
    private lateinit var offerAdapterCatWise: OfferAdapterCategoryWiseSales // Adapter for Category Wise

    var selectedCategoryId = 0
    /**
     * Saved category rows; its list is rebuilt from the values of templateAddGet each time
     * allProductGet adds a category detail.
     */
    private lateinit var offerAdapterCatWisenew: OfferAdapterCategoryWiseNewSales
    /**
     * The three starting positions are copied from the saved adapters' getLastPosition after each
     * fetch in allProductGet and passed to the matching session adapters, at construction and
     * again on each successful local submit. When setupRecyclerView runs in onCreate they are
     * still 0, because the first fetch has not yet returned.
     */
    private var startingPositionproduct: Int = 0
    private var startingPosition: Int = 0
    private var startingPositionCat: Int = 0
    /**
     * Adapter position of the session category row being edited, set together with editcheck "Y";
     * it is never reset, so only editcheck tells whether an edit is pending.
     */
    private var editPosition: Int? = null
    /**
     * Same role for a saved category row, paired with editcheck "CatY".
     */
    private var editPositionnew: Int? = null
    /**
     * Position of the session product row being edited, paired with productGet "Y";
     * producteditPositionnew plays the same part for saved product rows with productGet "ProY".
     */
    private var producteditPosition: Int? = null
    /**
     * Reading this lateinit property before it is assigned throws
     * UninitializedPropertyAccessException, so every read must follow an assignment in the same
     * flow. The same applies to the other lateinit String ids below.
     */
    // Store the original unique identifier
    private lateinit var oldUniqueIdentifier: String
    private var producteditPositionnew: Int? = null
    /**
     * Key offerId-prodId of the session product row under edit, used to drop its set entry and
     * template and to put both back when the new key clashes.
     */
    private lateinit var oldUniqueIdproduct: String
    /**
     * Key offerId-prodCat of the saved category row under edit, with ".0" stripped from the
     * category id in the same way as the load path in addOfferToRecyclerViewnew.
     */
    private lateinit var oldUniqueIdentifierGet: String
    /**
     * Key offerId-prodId of the saved product row under edit.
     */
    private lateinit var oldUniqueIdproductGet: String
    /**
     * appId, compId and branchId are read from shared preferences in getPrefAndIntent, defaulting
     * to 0, and are sent as arguments of every fetch and as AppId, CompId and BranchId in the send
     * body.
     */
    private var appId: Int = 0
    private var compId: Int = 0
    private var branchId: Int = 0
    /**
     * Sent as CreatedBy when the current mode is created and as UpdatedBy when it is updated.
     */
    private var userId: Int = 0
    private var userTypeName: String = ""
    /**
     * The starting value is "A". Any code reading it before a selection is made sees this value,
     * not an empty string.
     *
     * "A" means all products, "C" means category-wise and "P" means product-wise. These values
     * drive validation, editing and submit.
     *
       * Starts on "A", the all-products type, until handleViewVisibility changes it.
       *
     * Item type defaults to "A"; it is only logged here.
     */
    // Default value
    // Default item type is "All"
    private var itemType: String = "A"
       var selectedCat = ""
    /**
     * Full offer master list from getOfferMainSearchDropDown, inactive offers included; the submit
     * lookup searches this list, not only the active offers shown in the dropdown.
     */
    private var originalData: MutableList<OfferMainRes> = mutableListOf()
    /**
     * Saved offers of the type last requested; replaced on each successful allProductGet response.
     */
    private var originalDatanew = mutableListOf<OfferMainResnew>()
    /**
     * Categories from getCategoryItemsData; the submit lookup matches their prodCat against the
     * stored category id in selecteditemcategoryName.
     */
    private var originalDataCateg: MutableList<CategoryMainRes> = mutableListOf()
    /**
     * Products of the category last passed to getProductSpinnerData; adding in mode P creates one
     * row for each entry here.
     */
    private var originalDataProduct: List<ProductWiseOfferRes> = mutableListOf()

    /**
     * uniqueId of the saved product row (uniquidpro) or saved category row (uniquidcat) under
     * edit, copied into the rebuilt OfferDetail; 0 when the row had none.
     */
    private var uniquidpro: Int = 0
    private var uniquidcat: Int = 0

    /**
     * Decides what a repeated offer id does in mode A: "Normal" updates the session row, "API"
     * updates the saved row, and any other value, including the starting "N", shows the
     * already-added alert. addOfferToRecyclerView sets it back to "N" after any of these three
     * cases.
     */
    private var editCheckallproduct = "N"

    /**
     * Holds an offer id as text rather than a name; the submit lookup parses it through Double and
     * also requires the offer name in the field to match the master list.
     */
    var selecteditemOfferName = ""
    var selecteditemcategoryName  = ""
    private var selecteditemproductName  = ""
    /**
     * Cancel flag and product id of the session product row under edit, put back into the template
     * the "Y" branch rebuilds.
     */
    private var selectedcancelAvl  = ""
    private var selectedprodId  = ""

    /**
     * Product name of the saved product row under edit, used by the "ProY" branch.
     */
    private var selecteditemproductNamenew  = ""

    /**
     * prosize, proId and prouom come from the saved product row under edit and feed the
     * OfferDetail rebuilt in the "ProY" branch.
     */
    private var prosize: Int = 0
    private var proId: String = ""

    private var prominqty: String = ""
    private var prominpurchase: String = ""

    /**
     * These flags use the strings "N" and presumably another value, not Boolean. Any comparison
     * must match the exact string, including its case.
     *
     * "Y" means the current mode's rows are sent as a create request. Otherwise they are sent as
     * an update.
     *
     * "Y" marks the type as having no saved offers when last fetched; each starts as "N" until a
     * fetch returns an empty list.
     */
    private var submitAllProduct = "N"
    private var submitCategory = "N"
    private var submitProductOnly = "N"

    private var prouom: Int = 0





    /**
     * Offer ids present in mode A across saved and session rows; a second add of the same id goes
     * to the update or already-added case of addOfferToRecyclerView instead of creating a row.
     */
    private val uniqueIdAllProducts = mutableSetOf<String>()
    /**
     * Category keys of the form "offerId-categoryId" are held here for both added and loaded rows.
     */
    // Set to track unique IDs
    private val uniqueIdentifierSet = mutableSetOf<String>()
    /**
     * Keys offerId-prodId for mode P, shared by saved and session product rows, so the same
     * product cannot be listed under the same offer in both lists.
     */
    private val uniqueIdentifierSetProduct = mutableSetOf<String>()
    /**
     * Both are only working values of the session category remove callback.
     */
    private var categoryIdRemove: String = ""
    private var prodCatFormatted: String = ""


    /**
     * Returns the live set typed as read-only, so a caller sees later additions and removals.
     */
    fun getUniqueIdentifierSet(): Set<String> = uniqueIdentifierSet
    /**
     * Edit flag for mode C: "Y" while a session row is being edited, "CatY" while a saved row is,
     * and "N" otherwise.
     */
    private var editcheck: String = "N"

    /**
     * Keyed by a String identifier, so putting a template under an existing key replaces the
     * earlier one instead of adding a second entry.
     *
     * Rows added in this session, keyed the same way as uniqueIdentifierSet.
     */
    // Store offer details
    private val templateAdd = mutableMapOf<String, ItemWiseTemplate>()
    /**
     * Parallel to templateAdd, but this map holds OfferDetail values rather than ItemWiseTemplate,
     * so entries cannot be moved between the two maps without conversion.
     *
     * Rows loaded as OfferDetail, edited under editcheck "CatY".
     */
    private val templateAddGet = mutableMapOf<String, OfferDetail>()
    /**
     * Edit flag for mode P: "Y" for a session row, "ProY" for a saved row and "N" otherwise.
     */
    private var productGet: String = "N"

    /**
     * Uses the same replace-on-duplicate-key rule as templateAdd, but this map is kept separate
     * for product entries.
     */
    // Store offer details
    private val templateProduct = mutableMapOf<String, ItemWiseTemplate>()
    /**
     * Saved product rows keyed offerId-prodId; offerAdapterProdWisenew's list is rebuilt from its
     * values.
     */
    private val templateProductGet = mutableMapOf<String, OfferDetail>()


    @SuppressLint("MissingInflatedId", "NotifyDataSetChanged")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_item_wise_discount)
        CommonConstatnts.CrashHandler(this)
        // Preferences are read before any request is built, because every call below uses appId,
        // compId and branchId.
        getPrefAndIntent()
        // Views must be bound before the listeners and adapters below touch these lateinit fields.
        initView()

        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        // Each tab passes its mode and five visibility flags, in order: category field, product
        // label, then containers check1, check2 and check3.
        allProduct.setOnClickListener {
            handleViewVisibility("A", false, false,true,false,false)
        }
        categorywise.setOnClickListener {
            handleViewVisibility("C", true, false,false,true,false)
        }
        productwise.setOnClickListener {
            handleViewVisibility("P", true, true,false,false,true)
        }

        // Initialize adapters and set them
        setupRecyclerView()
        // Both adapter setups must finish before the handleViewVisibility call at the end of
        // onCreate, whose clearPreviousData touches all six adapters.
        setupRecyclerViewnew()
        // The offer and category dropdowns are loaded here and loaded again after edit clicks and
        // local submits.
        getOfferMainSearchDropDown()
        getCategoryItemsData()

        // Posted so it runs after layout, when both widths have been measured; before layout both
        // read as 0 and the bar would stay off.
        horizonalLL.post {
            horizontalonly.isHorizontalScrollBarEnabled =
                horizonalLL.width > horizontalonly.width
        }
        // Typing in either number field clears that field's error.
        texChangeLisiner(parentminqty,minimumqty)
        texChangeLisiner(parentminpurchase,minpurchase)
        // Validates the form, then adds a new row to the current mode's session list or applies a
        // pending edit to a session or saved row.
        submitBtnmapping.setOnClickListener {

            val selectOfferspin = offerNamespinner.text.toString()
            val selectCategoryspin = categorywisespinner.text.toString()

            // All four texts are captured here, before the accepted branch clears the fields, so
            // the entered numbers survive into the add and edit calls.
            val minimumqtycheck = minimumqty.text?.toString()?.trim() ?: ""
            val minpurchasecheck = minpurchase.text?.toString()?.trim() ?: ""


            Log.d("selectspin", "onCreate: $selectOfferspin  $selectCategoryspin")

            // Branches are tried in order, so each later one may assume the earlier ones failed.
            // Example: mode P with an offer chosen but no category skips the first two and lands
            // in the third, which shows the category error plus any empty-number errors.
            when {
                // Mode A needs no category, so an empty offer is the only selection error here.
                selectOfferspin.isEmpty() && itemType.equals("A", ignoreCase = true) -> {
                    Commonmethods.ShowError(parentoffername, "Please Select the Offer Name")

                    if (minimumqtycheck.isEmpty()) {
                        Commonmethods.ShowError(parentminqty, "Enter Minimum Quantity")
                    }
                    if (minpurchasecheck.isEmpty()) {
                        Commonmethods.ShowError(parentminpurchase, "Enter Minimum Purchase")
                    }
                }

                // Catches an empty offer in mode C or P, and an empty category in mode C.
                selectOfferspin.isEmpty() || (selectCategoryspin.isEmpty() && itemType.equals("C", ignoreCase = true)) -> {
                    if (selectOfferspin.isEmpty()) {
                        Commonmethods.ShowError(parentoffername, "Please Select the Offer Name")
                    }
                    if (selectCategoryspin.isEmpty()) {
                        Commonmethods.ShowError(parentcategorywisespinner, "Please Select the Category Name")
                    }
                    if (minimumqtycheck.isEmpty()) {
                        Commonmethods.ShowError(parentminqty, "Enter Minimum Quantity")
                    }
                    if (minpurchasecheck.isEmpty()) {
                        Commonmethods.ShowError(parentminpurchase, "Enter Minimum Purchase")
                    }
                }

                // Reached only with an offer present, so it handles an empty category in mode P.
                selectOfferspin.isEmpty() || (selectCategoryspin.isEmpty() && itemType.equals("P", ignoreCase = true)) -> {
                    if (selectOfferspin.isEmpty()) {
                        Commonmethods.ShowError(parentoffername, "Please Select the Offer Name")
                    }
                    if (selectCategoryspin.isEmpty()) {
                        Commonmethods.ShowError(parentcategorywisespinner, "Please Select the Category Name")
                    }
                    if (minimumqtycheck.isEmpty()) {
                        Commonmethods.ShowError(parentminqty, "Enter Minimum Quantity")
                    }
                    if (minpurchasecheck.isEmpty()) {
                        Commonmethods.ShowError(parentminpurchase, "Enter Minimum Purchase")
                    }
                }

                // All selections are present, so only missing numbers remain to report.
                minimumqtycheck.isEmpty() || minpurchasecheck.isEmpty() -> {
                    if (minimumqtycheck.isEmpty()) {
                        Commonmethods.ShowError(parentminqty, "Enter Minimum Quantity")
                    }
                    if (minpurchasecheck.isEmpty()) {
                        Commonmethods.ShowError(parentminpurchase, "Enter Minimum Purchase")
                    }
                }

                else -> {
                    Log.d("mainchange",
                        "Selected Offer Name: $selecteditemOfferName, Selected Category Name: $selecteditemcategoryName"
                    )

                    // Both lookups parse the stored selection through Double first, so an id held
                    // as "12.0" still matches offer 12. A non-numeric or empty selection parses to
                    // null and matches nothing, and so does a kept selection whose name the field
                    // no longer shows (another name typed), which leads to the "No offer selected"
                    // toast further down.
                    val selectedOffer = originalData.find { it.offerId == selecteditemOfferName.toDoubleOrNull()?.toInt() && it.offerName == selectOfferspin }
                    // Stays null in mode A when no category was picked; the mode A add path does
                    // not read it.
                    val selectedcategory = originalDataCateg.find { it.prodCat == selecteditemcategoryName.toDoubleOrNull()?.toInt() }


                    if (selectedOffer != null) {
                        Log.d("OfferMatch", "Matched Offer -> Name: ${selectedOffer.offerName}, Product: ${selectedOffer.offerId}")
                    } else {
                        Log.d("OfferMatch", "No matching offer found.")
                    }

                    if (selectedcategory != null) {
                        Log.d("CategoryMatch", "Matched Category -> Name: ${selectedcategory.prodCatName}, Product: ${selectedcategory.prodCat}")
                    } else {
                        Log.d("CategoryMatch", "No matching category found.")
                    }

                    // The form is reset before the row is added or edited; the strings captured
                    // above keep the values.
                    categorywisespinner.text.clear()
                    offerNamespinner.text.clear()
                    minpurchase.text!!.clear()
                    minimumqty.text!!.clear()

                    offerNamespinner.clearFocus()
                    categorywisespinner.clearFocus()
                    productSpinner.clearFocus()
                    parentminpurchase.clearFocus()
                    parentminqty.clearFocus()

                    // INVISIBLE keeps the product field's space, unlike clearPreviousData, which
                    // sets it GONE.
                    parentproduspinner.visibility = View.INVISIBLE

                    // Category Spinner
                    categorywisespinner.isEnabled = true
                    categorywisespinner.isFocusable = true
                    categorywisespinner.isClickable = true
                    parentcategorywisespinner.isEnabled = true

                    // Offer Spinner
                    offerNamespinner.isEnabled = true
                    offerNamespinner.isFocusable = true
                    offerNamespinner.isClickable = true
                    parentoffername.isEnabled = true

                    // Reloads originalData and rebinds the dropdown; the reply arrives
                    // asynchronously, so the lookup above has already used the earlier list.
                    getOfferMainSearchDropDown()
                    val inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(submitBtnmapping.windowToken, 0)


                    // Passes each session adapter the last position its saved counterpart reported
                    // after the latest fetch.
                    offerAdapter.updateStartingPosition(startingPosition)
                    offerAdapterCatWise.updateStartingPosition(startingPositionCat)
                    offerAdapterProdWise.updateStartingPosition(startingPositionproduct)

                    Log.d("editcheckejkfe", "onCreate: " + editcheck)
                    Log.d("editcheckejkfe", "onCreate: " + productGet)
                    Log.d("uniquidfilterS", "onCreate: " + uniqueIdentifierSet.size)

                    // Matched exactly here, while validation ignored case; itemType is only set
                    // from the tab handlers, which pass upper-case letters.
                    when (itemType) {
                        "A" -> {
                            // Clear previous error messages
                            Commonmethods.ErrorClear(parentoffername)

                            // Add offer to RecyclerView
                            when {
                                selectedOffer != null -> {
                                    addOfferToRecyclerView(
                                        selectedOffer,
                                        selectedcategory,
                                        minpurchasecheck,
                                        minimumqtycheck
                                    )
                                }
                                else -> {
                                    Toast.makeText(this, "No offer selected", Toast.LENGTH_SHORT).show()
                                }
                            }
                        }

                        "C" -> {
                            // Clear previous error messages
                            Commonmethods.ErrorClear(parentoffername)
                            Commonmethods.ErrorClear(parentcategorywisespinner)

                            // Add offer to RecyclerView
                            when {
                                // Applies an edit of a session category row; the old key is
                                // dropped first so keeping the same offer and category does not
                                // count as a clash. Example: editing 7-3 to offer 7 and category 5
                                // removes 7-3, adds 7-5 and replaces the row at editPosition; if
                                // 7-5 already exists, 7-3 and its template are put back and the
                                // alert is shown.
                                editcheck.equals("Y", ignoreCase = true) -> {
                                    // When any of these is null nothing changes and editcheck
                                    // stays "Y", so the next submit tries the edit again.
                                    if (selectedOffer != null && selectedcategory != null && editPosition != null) {
                                        // Remove ".0" from the category id
                                        val newprodCatID = selectedcategory.prodCat.toString().replace(".0", "")
                                        val newUniqueIdentifier = "${selectedOffer.offerId}-${newprodCatID}"

                                        // Remove old identifier if it exists
                                        val oldTemplate = templateAdd[oldUniqueIdentifier]
                                        oldUniqueIdentifier?.let {
                                            uniqueIdentifierSet.remove(it)
                                            Log.d("oldUniqueIdentifier", "Removed old identifier: $oldUniqueIdentifier")
                                            if (templateAdd.containsKey(it)) { // Check if the key exists before removing
                                                templateAdd.remove(it) // Remove item by oldUniqueIdentifier
                                                Log.d("dataonremove", "Removed item with ID: $oldUniqueIdentifier")
                                                Log.d("dataonrerfmove", "Removed item with ID: ${templateAdd.size}")
                                            }
                                        }

                                        if (!uniqueIdentifierSet.contains(newUniqueIdentifier)) {
                                            Log.d("editcheckejkfe", "Size : " + uniqueIdentifierSet.size)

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
                                                minpurchasecheck.toString(),
                                                minimumqtycheck.toString(),
                                                ""
                                            )

                                            // Update the adapter's list and notify the item change
                                            offerAdapterCatWise.updateItemAt(editPosition!!, updatedItem)
                                            // A removed and re-put key goes to the end of
                                            // templateAdd's insertion order, so the next add that
                                            // rebuilds the list from its values shows this row
                                            // after older ones.
                                            templateAdd[newUniqueIdentifier] = updatedItem
                                            Log.d("templatedatasize", "Added item with ID: ${templateAdd.size}")
                                            Log.d("templatedatasize", "Size: ${uniqueIdentifierSet.size}")
                                        } else {
                                            uniqueIdentifierSet.add(oldUniqueIdentifier)
                                            if (oldTemplate != null) templateAdd[oldUniqueIdentifier] = oldTemplate
                                            showAlert(" Category All Ready Added")
                                        }

                                        editcheck = "N"
                                    }
                                }

                                editcheck.equals("CatY", ignoreCase = true) -> {
                                    Log.d("editcheckkd", "onCreate: " + editcheck)
                                    if (selectedOffer != null && selectedcategory != null && editPositionnew != null) {
                                        // Remove ".0" from the category id
                                        val newprodCatID = selectedcategory.prodCat.toString().replace(".0", "")
                                        val newUniqueIdentifier = "${selectedOffer.offerId}-${newprodCatID}"

                                        Log.d("oldUniqueIdentifier", "Removed old identifier: $oldUniqueIdentifierGet")

                                        // Remove old identifier if it exists
                                        val oldTemplate = templateAddGet[oldUniqueIdentifierGet]
                                        oldUniqueIdentifierGet?.let {
                                            uniqueIdentifierSet.remove(it)
                                            Log.d("oldUniqueIdentifier", "Removed old identifier: $oldUniqueIdentifierGet")
                                            if (templateAddGet.containsKey(it)) { // Check if the key exists before removing
                                                templateAddGet.remove(it) // Remove item by oldUniqueIdentifier
                                                Log.d("dataonremove", "Removed item with ID: $oldUniqueIdentifierGet")
                                                Log.d("dataonrerfmove", "Removed item with ID: ${templateAddGet.size}")
                                            }
                                        }

                                        if (!uniqueIdentifierSet.contains(newUniqueIdentifier)) {
                                            Log.d("editcheckejkfe", "Size : " + uniqueIdentifierSet.size)

                                            uniqueIdentifierSet.add(newUniqueIdentifier)
                                            Log.d("newUniqueIdentifier", "Added new identifier: $newUniqueIdentifier")

                                            val updatedItem = OfferDetail(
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
                                                "A",
                                                minimumqtycheck.toInt(),
                                                minpurchasecheck.toDouble(),
                                                true
                                            )

                                            // Update the adapter's list and notify the item change
                                            offerAdapterCatWisenew.updateItemAt(editPositionnew!!, updatedItem)
                                            templateAddGet[newUniqueIdentifier] = updatedItem
                                            Log.d("templatedatasize", "Added item with ID: ${templateAddGet.size}")
                                            Log.d("templatedatasize", "Size: ${uniqueIdentifierSet.size}")
                                        } else {
                                            uniqueIdentifierSet.add(oldUniqueIdentifierGet)
                                            if (oldTemplate != null) templateAddGet[oldUniqueIdentifierGet] = oldTemplate
                                            showAlert(" Category All Ready Added")
                                        }

                                        editcheck = "N" // Reset the edit check
                                    }
                                }

                                selectedOffer != null -> {
                                    addOfferToRecyclerView(
                                        selectedOffer,
                                        selectedcategory,
                                        minpurchasecheck,
                                        minimumqtycheck
                                    )
                                }

                                else -> {
                                    Toast.makeText(this, "No offer selected", Toast.LENGTH_SHORT).show()
                                }
                            }
                        }

                        "P" -> {

                            // Clear previous error messages
                            Commonmethods.ErrorClear(parentoffername)
                            Commonmethods.ErrorClear(parentcategorywisespinner)

                            // Add offer to RecyclerView
                            when {
                                // Edit of a session product row; the key keeps selectedprodId
                                // because the product field is locked during the edit, so only a
                                // change of offer alters it. Example: moving product 21 from offer
                                // 4 to offer 9 turns key 4-21 into 9-21.
                                productGet.equals("Y",ignoreCase = true) -> {
                                    // As in mode C, a null offer, category or position leaves
                                    // productGet at "Y".
                                    if (selectedOffer != null && selectedcategory != null && producteditPosition != null) {
                                        val newUniqueIdentifier = "${selectedOffer.offerId}-${selectedprodId}"

                                        Log.d("newUniqueIdentifierpr", "Removed old identifier: $newUniqueIdentifier")

                                        // Remove old identifier if it exists
                                        val oldTemplate = templateProduct[oldUniqueIdproduct]
                                        oldUniqueIdproduct?.let {
                                            uniqueIdentifierSetProduct.remove(it)
                                            Log.d("oldUniqueIdentifier", "Removed old identifier: $oldUniqueIdproduct")
                                            if (templateProduct.containsKey(it)) { // Check if the key exists before removing
                                                templateProduct.remove(it) // Remove item by oldUniqueIdentifier
                                                Log.d("dataonremove", "Removed item with ID: $oldUniqueIdproduct")
                                                Log.d("productList", "Removed item with ID: ${templateProduct.size}")
                                            }
                                        }

                                        if (!uniqueIdentifierSetProduct.contains(newUniqueIdentifier)) {
                                            Log.d("editcheckejkfe", "Size : " + uniqueIdentifierSet.size)

                                            uniqueIdentifierSetProduct.add(newUniqueIdentifier)
                                            Log.d("newUniqueIdentifier", "Added new identifier: $newUniqueIdentifier")

                                            // Rebuilt from the product name, id and cancel flag
                                            // stored by the edit click, with true in the slot
                                            // where addOfferToRecyclerView passes false.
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
                                                minpurchasecheck,
                                                minimumqtycheck,
                                                ""
                                            )

                                            // Update the adapter's list and notify the item change
                                            offerAdapterProdWise.updateItemAt(producteditPosition!!, updatedItem)
                                            templateProduct[newUniqueIdentifier] = updatedItem
                                            Log.d("templatedatasize", "Added item with ID: ${templateProduct.size}")
                                            Log.d("templatedatasize", "Size: ${uniqueIdentifierSetProduct.size}")
                                        } else {
                                            uniqueIdentifierSetProduct.add(oldUniqueIdproduct)
                                            if (oldTemplate != null) templateProduct[oldUniqueIdproduct] = oldTemplate
                                            showAlert(" Product All Ready Added")
                                        }

                                        productGet = "N"
                                    }
                                }

                                // Edit of a saved product row, keyed offerId-proId and rebuilt as
                                // an OfferDetail from the product values stored by the saved-row
                                // edit callback, since originalDataProduct is not consulted here.
                                productGet.equals("ProY",ignoreCase = true) -> {
                                    if (selectedOffer != null && selectedcategory != null && producteditPositionnew != null) {
                                        val newUniqueIdentifier = "${selectedOffer.offerId}-${proId}"

                                        Log.d("oldUniqueIprodIdifier", "Removed old identifier: $oldUniqueIdproductGet")

                                        // Remove old identifier if it exists
                                        val oldTemplate = templateProductGet[oldUniqueIdproductGet]
                                        oldUniqueIdproductGet?.let {
                                            uniqueIdentifierSetProduct.remove(it)
                                            Log.d("oldUniqueIdentifier", "Removed old identifier: $oldUniqueIdproductGet")
                                            if (templateProductGet.containsKey(it)) { // Check if the key exists before removing
                                                templateProductGet.remove(it) // Remove item by oldUniqueIdentifier
                                                Log.d("productList", "Removed item with ID: ${templateProductGet.size}")
                                            }
                                        }

                                        if (!uniqueIdentifierSetProduct.contains(newUniqueIdentifier)) {
                                            Log.d("editcheckejkfe", "Size : " + uniqueIdentifierSetProduct.size)

                                            uniqueIdentifierSetProduct.add(newUniqueIdentifier)
                                            Log.d("newUniqueIdentifier", "Added new identifier: $newUniqueIdentifier")

                                            val updatedItem = OfferDetail(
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
                                                minimumqtycheck.toInt(),
                                                minpurchasecheck.toDouble(),
                                                true
                                            )

                                            // Update the adapter's list and notify the item change
                                            offerAdapterProdWisenew.updateItemAt(producteditPositionnew!!, updatedItem)
                                            templateProductGet[newUniqueIdentifier] = updatedItem
                                            Log.d("templatedatasize", "Added item with ID: ${templateProductGet.size}")
                                            Log.d("templatedatasize", "Size: ${uniqueIdentifierSetProduct.size}")
                                        } else {
                                            uniqueIdentifierSetProduct.add(oldUniqueIdproductGet)
                                            if (oldTemplate != null) templateProductGet[oldUniqueIdproductGet] = oldTemplate
                                            showAlert(" Product All Ready Added")
                                        }

                                        productGet = "N" // Reset the edit check
                                    }
                                }

                                // With no pending edit the offer is added as a new row; in mode P
                                // one row is added for each product in originalDataProduct.
                                selectedOffer != null -> {
                                    addOfferToRecyclerView(
                                        selectedOffer,
                                        selectedcategory,
                                        minpurchasecheck,
                                        minimumqtycheck
                                    )
                                }

                                else -> {
                                    Toast.makeText(this, "No offer selected", Toast.LENGTH_SHORT).show()
                                }
                            }
                        }
                    }
                }
            }
        }

        // Builds one body for the current mode: AppId, CompId, BranchId, either CreatedBy or
        // UpdatedBy holding userId, and OfferDetails with saved rows first and session rows after
        // them.
        addDetailsPost.setOnClickListener {
            val json = JSONObject()
            try {
                // Adding the top-level fields
                json.put("AppId", appId)
                json.put("CompId", compId)
                json.put("BranchId", branchId)

                val offerDetailsArray = JSONArray()
                // The choice follows the flag allProductGet set from the last fetched count for
                // this mode. Example: a mode with no saved offers has its flag at "Y", so the body
                // carries CreatedBy and quantityPost is used.
                if (itemType.equals("A",ignoreCase = true)) {
                    if (submitAllProduct.equals("Y",ignoreCase = true)) {
                        json.put("CreatedBy", userId)
                    } else {
                        json.put("UpdatedBy", userId)
                    }

                    // Each adapter returns JSON text, which is parsed into a JSONArray so its
                    // elements can be appended one by one; text that is not a JSON array throws
                    // JSONException, caught below.
                    val jsonDatanew = offerAdapternew.convertOfferListToJson()
                    val jsonArray2 = JSONArray(jsonDatanew)

                    // Add all items from jsonArray2 to offerDetailsArray
                    for (i in 0 until jsonArray2.length()) {
                        offerDetailsArray.put(jsonArray2.get(i))
                    }

                    val jsonData = offerAdapter.convertOfferListToJson()
                    val jsonArray1 = JSONArray(jsonData)

                    // Add all items from jsonArray1 to offerDetailsArray
                    for (i in 0 until jsonArray1.length()) {
                        offerDetailsArray.put(jsonArray1.get(i))
                    }

                    Log.d("jsonDatanewA", "onCreate: $jsonDatanew")
                    Log.d("jsonDatanewA", "onCreate: $jsonData")

                }
                if (itemType.equals("C",ignoreCase = true)) {
                    if (submitCategory.equals("Y",ignoreCase = true)) {
                        json.put("CreatedBy", userId)
                    } else {
                        json.put("UpdatedBy", userId)
                    }

                    val jsonDatanewget = offerAdapterCatWisenew.convertOfferListToJson()
                    val jsonArray1 = JSONArray(jsonDatanewget)

                    // Add all items from jsonArray1 to offerDetailsArray
                    for (i in 0 until jsonArray1.length()) {
                        offerDetailsArray.put(jsonArray1.get(i))
                    }

                    val jsonDatanew = offerAdapterCatWise.convertOfferListToJson()
                    val jsonArray2 = JSONArray(jsonDatanew)

                    // Add all items from jsonArray2 to offerDetailsArray
                    for (i in 0 until jsonArray2.length()) {
                        offerDetailsArray.put(jsonArray2.get(i))
                    }
                    Log.d("jsonDatanewC", "onCreate: $jsonDatanew")
                    Log.d("jsonDatanewC", "onCreate: $jsonDatanewget")

                }
                if (itemType.equals("P",ignoreCase = true)) {
                    if (submitProductOnly.equals("Y",ignoreCase = true)) {
                        json.put("CreatedBy", userId)
                    } else {
                        json.put("UpdatedBy", userId)
                    }
                    val jsonDatanewget = offerAdapterProdWisenew.convertOfferListToJson()
                    val jsonArray1 = JSONArray(jsonDatanewget)

                    // Add all items from jsonArray1 to offerDetailsArray
                    for (i in 0 until jsonArray1.length()) {
                        offerDetailsArray.put(jsonArray1.get(i))
                    }

                    val jsonDatanew = offerAdapterProdWise.convertOfferListToJson()
                    val jsonArray2 = JSONArray(jsonDatanew)

                    // Add all items from jsonArray2 to offerDetailsArray
                    for (i in 0 until jsonArray2.length()) {
                        offerDetailsArray.put(jsonArray2.get(i))
                    }
                    Log.d("jsonDatanewP", "onCreate: $jsonDatanew")
                    Log.d("jsonDatanewP", "onCreate: $jsonDatanewget")
                }
                // Put last, so OfferDetails is absent from the body if any step above threw.
                json.put("OfferDetails", offerDetailsArray)
            } catch (e: JSONException) {
                // After a JSONException the partly built object is still logged and sent below.
                e.printStackTrace()
            }
            Log.d("AllproductItemWise", "onCreate: $json")
            // The endpoint follows the same flag as CreatedBy or UpdatedBy above, so body and
            // request type agree.
            when (itemType) {
                "A" -> {
                    val jsonData = json.toString()
                    if (submitAllProduct.equals("Y",ignoreCase = true)) {
                        quantityPost(jsonData)
                    } else {
                        quantityUpdate(jsonData)
                    }
                }
                "C" -> {
                    val jsonData = json.toString()
                    if (submitCategory.equals("Y",ignoreCase = true)) {
                        quantityPost(jsonData)
                    } else {
                        quantityUpdate(jsonData)
                    }
                }
                "P" -> {
                    val jsonData = json.toString()
                    if (submitProductOnly.equals("Y",ignoreCase = true)) {
                        quantityPost(jsonData)
                    } else {
                        quantityUpdate(jsonData)
                    }
                }
            }

            // clearPreviousData runs once the request succeeds.
        }
        // Opens the offer main screen without finishing this one, unlike onBackPressed.
        backClick.setOnClickListener {
            val intent = Intent(
                this@ItemWiseDiscount,
                OfferMainActivityMobScreen::class.java
            )
            startActivity(intent)
        }

        // Show the "A" (all products) view initially
        handleViewVisibility("A", false, false,true,false,false)
    }

    /**
     * Switches mode: stores itemTypenew, clears every list, key set, map and field through
     * clearPreviousData, sets visibilities from the five flags, requests the saved rows for the
     * new mode and restyles the tabs. Because of the clear, rows added but not sent are lost on
     * every tab tap, including a tap on the tab already selected.
     */
    private fun handleViewVisibility(
        itemTypenew: String,
        categoryVisiblity: Boolean,
        ProductVisiblity: Boolean,
        check1Visibility: Boolean,
        check2Visibility: Boolean,
        check3Visibility: Boolean
    ) {
        // Set first, because allProductGet below is passed this new value.
        itemType = itemTypenew

        // Set Spinner and LinearLayout visibility
        clearPreviousData() // Clear all adapter & cache
        parentcategorywisespinner.visibility = if (categoryVisiblity) View.VISIBLE else View.INVISIBLE
        productNameLL.visibility = if (ProductVisiblity) View.VISIBLE else View.GONE

        // Set NestedScrollView container visibility
        check1.visibility = if (check1Visibility) View.VISIBLE else View.GONE
        check2.visibility = if (check2Visibility) View.VISIBLE else View.GONE
        check3.visibility = if (check3Visibility) View.VISIBLE else View.GONE
        // The request carries the mode, so a late reply still fills the saved-row list of the mode
        // it was asked for, even after another tab was chosen.
        allProductGet(itemType)

        // Compared ignoring case; the tab handlers only pass "A", "C" or "P".
        if (itemType.equals("A",true)){
            categoryNameLL.visibility = View.GONE
            updateProductViewStyles(allProduct, categorywise, productwise)
        }
        else if (itemType.equals("C",true)){
            categoryNameLL.visibility = View.VISIBLE
            updateProductViewStyles(categorywise, allProduct, productwise)
        }
         else if (itemType.equals("P",true)){
            categoryNameLL.visibility = View.GONE
            updateProductViewStyles(productwise, categorywise, allProduct)
        }
    }
    /**
     * The first argument becomes the selected tab and the other two are styled unselected, in
     * either order.
     */
    private fun updateProductViewStyles(
        selected: TextView,
        notselected1: TextView,
        notselected2: TextView
    ) {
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

    /**
     * Creates the current mode's offers. On success it shows the server's message, clears the
     * screen, refetches the saved rows and rebuilds the saved-row adapters; on an error status or
     * failure it only shows a toast, so the unsent rows stay on screen.
     */
    private fun quantityPost(jsondata: String) {
        Log.d("ItemWisePost", "QuantityPost: " + jsondata)
        val request=APIClientNew.getapiClient()
        val call : Call<CommonData> =request.getapiInterface().ItemWiseOfferPost(jsondata)
        call.enqueue(object : Callback<CommonData?>{
            override fun onResponse(
                call: Call<CommonData?>,
                response: Response<CommonData?>
            ) {
                if(response.isSuccessful){
                    Toast.makeText(this@ItemWiseDiscount,response.body()!!.response,
                        Toast.LENGTH_SHORT).show()
                    clearPreviousData()
                    allProductGet(itemType)
                    // allProductGet's callback reads the adapter fields when it runs, not when it
                    // is enqueued, so the rows it adds go to the adapters current at that moment.
                    setupRecyclerViewnew()
                }
                else{
                    Toast.makeText(this@ItemWiseDiscount,
                        "Response is Not Successful",
                        Toast.LENGTH_SHORT).show()
                }
            }
            override fun onFailure(call: Call<CommonData?>, t: Throwable) {
                Toast.makeText(this@ItemWiseDiscount,
                    "Response is On Failure", Toast.LENGTH_SHORT).show()
                Log.e("ItemWisePut", "Failed to make API call", t)
            }

        })
    }

    /**
     * Same flow as quantityPost, but sends the body as an update through ItemWiseOfferPut.
     */
    private fun quantityUpdate(jsondata: String) {
        Log.d("ItemWisePut", "QuantityPost: " + jsondata)
        val request=APIClientNew.getapiClient()
        val call : Call<CommonData> =request.getapiInterface().ItemWiseOfferPut(jsondata)
        call.enqueue(object : Callback<CommonData?>{
            override fun onResponse(
                call: Call<CommonData?>,
                response: Response<CommonData?>
            ) {
                if(response.isSuccessful){
                    Toast.makeText(this@ItemWiseDiscount,response.body()!!.response,
                        Toast.LENGTH_SHORT).show()
                    clearPreviousData()
                    allProductGet(itemType)
                    setupRecyclerViewnew()
                    }
                else{
                    Toast.makeText(this@ItemWiseDiscount,
                        "Response is Not Successful",
                        Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<CommonData?>, t: Throwable) {
                Toast.makeText(this@ItemWiseDiscount,
                    "Response is On Failure", Toast.LENGTH_SHORT).show()

                Log.e("ItemWisePut", "Failed to make API call", t)
            }

        })
    }
    /**
     * Fetches the saved offers of one type, sets that type's create-or-update flag from their
     * count, routes every detail into the saved-row list of that type and records the adapters'
     * last positions.
     */
    private fun allProductGet(itemTypenew: String) {

        val request = APIClientNew.getapiClient()
        val call = request.getapiInterface().AllproductGet(appId, compId, branchId,itemTypenew)
        Log.d("itemtypebed","AllProductGet: "+itemTypenew)
        call.enqueue(object : Callback<OfferMainGetnew?> {
            override fun onResponse(call: Call<OfferMainGetnew?>, response: Response<OfferMainGetnew?>) {
                if (response.isSuccessful) {
                    Log.d("responserawd","onResponse: " + response.raw())
                    val responseBody = response.body()
                    // A missing body or data list counts as no saved offers, which sets the mode's
                    // flag to "Y".
                    originalDatanew = responseBody?.data?.toMutableList() ?: mutableListOf()
                    Log.d("GetOfferSearchDrop", "onResponse: " + originalDatanew.size+"~"+responseBody?.data.toString())

                    // Mark the type as submittable when no offers exist yet
                    if (itemTypenew.equals("A",true)) {
                        val sizeofAllproduct=originalDatanew.size
                        Log.d("SizeofAllproduct","onResponse: "+sizeofAllproduct)
                        // Set to "Y" when the type is empty and back to "N" once it holds offers.
                        if(sizeofAllproduct==0){
                            submitAllProduct="Y"
                        } else {
                            submitAllProduct="N"
                        }
                    } else if (itemTypenew.equals("C",true)) {
                        val sizeofAllCategory=originalDatanew.size
                        Log.d("SizeofAllCategory","onResponse: "+sizeofAllCategory)
                        // Example: a first fetch for mode C with no offers sets submitCategory to
                        // "Y", so the next send creates; once the server returns at least one
                        // offer it goes back to "N" and sends update.
                        if(sizeofAllCategory==0){
                            submitCategory="Y"
                        } else {
                            submitCategory="N"
                        }
                    } else if (itemTypenew.equals("P",true)) {
                        val sizeofproductOnly=originalDatanew.size
                        Log.d("SizeofproductOnly","onResponse: "+sizeofproductOnly)
                        if(sizeofproductOnly==0){
                            submitProductOnly="Y"
                        } else {
                            submitProductOnly="N"
                        }
                    }

                    /// Add new data
                    for (offer in originalDatanew) {
                        // A null detail list is treated as empty.
                        for (detail in offer.offerDetails ?: emptyList()) {
                            val itemId = detail.offerId
                            val itemdesc = detail.offerName
                            val itemNumber = detail.offerTo
                            Log.d("OfferTagnew", "Adding offer detail: $itemId, $itemdesc, $itemNumber")
                            // Dedup happens inside, keyed per type, so repeated details in one
                            // reply give one row.
                            addOfferToRecyclerViewnew(detail,itemTypenew)
                        }
                    }

                    // Remember each adapter's last position
                    val lastPositionAllProduct = offerAdapternew.getLastPosition()
                    // All three saved adapters are read after every fetch, not only the one for
                    // this type; the session adapters receive these values on the next successful
                    // local submit.
                    startingPosition = lastPositionAllProduct
                    Log.d("lastposition","onResponse: "+lastPositionAllProduct)
                    val lastPositionCatWise = offerAdapterCatWisenew.getLastPosition()
                    startingPositionCat = lastPositionCatWise
                    Log.d("lastposition","onResponse: "+lastPositionCatWise)
                    val lastPositionProdWise = offerAdapterProdWisenew.getLastPosition()
                    startingPositionproduct = lastPositionProdWise
                    Log.d("lastposition","onResponse: "+lastPositionProdWise)
                } else {
                    Log.d("responserawd", "Response not successful. Code: " + response.code())
                }
            }

            override fun onFailure(call: Call<OfferMainGetnew?>, t: Throwable) {
                Log.e("API Error", "Failure: " + t.message)
            }
        })
    }

    /**
     * Reloads the offer master list and rebuilds the offer dropdown's adapter, focus listener and
     * item-click listener; each call replaces those of the previous call.
     */
    private fun getOfferMainSearchDropDown() {
        val apiInterface = APIClientNew.getapiClient().getapiInterface()
        val call = apiInterface.getOfferMasterMain(appId, compId, branchId)
        call.enqueue(object : Callback<OfferMainGet> {
            override fun onResponse(call: Call<OfferMainGet>, response: Response<OfferMainGet>) {
                Log.d("offerresponse", "onResponse: ${response.raw()}")
                if (response.isSuccessful) {
                    originalData = (response.body()?.data ?: mutableListOf()) as MutableList<OfferMainRes>
                    Log.d("GetOfferSearchDrop", "onResponse: ${originalData.size}~${response.body()?.data}")
                    // Only offers with activeStatus "A" can be picked, while originalData keeps
                    // all of them for the submit lookup.
                    val activeOffers = originalData.filter { it.activeStatus == "A" }
                    val offerNames = activeOffers.map { it.offerName ?: "Unknown" }
                    // Keyed by the same String instances offerNames lists, so offers sharing a
                    // name stay apart and a pick resolves to the offer picked; only unnamed ones
                    // collapse under "Unknown".
                    val offerDetailsMap = activeOffers.associateByTo(IdentityHashMap<String, OfferMainRes>()) { it.offerName ?: "Unknown" }
                    val adapter =
                            ArrayAdapter<String>(this@ItemWiseDiscount, R.layout.spinner_item, offerNames)
                    offerNamespinner.setAdapter(adapter)
                    // Replaced on every reload, so focus always opens the dropdown of the newest
                    // adapter.
                    offerNamespinner.setOnFocusChangeListener { _, hasFocus ->
                        if (hasFocus) {
                            // Clear any active filter so the full list shows
                            if (offerNamespinner.text.toString().isNotEmpty()) {
                                adapter.filter.filter(null)
                            }
                            offerNamespinner.showDropDown()
                        }
                    }

                    // The listener gets the adapter and the identity-keyed map so a picked name
                    // resolves back to its offer.
                    offerNamespinner.onItemClickListener =
                            ItemWiseDiscountOfferItemClickListener(adapter, offerDetailsMap, this@ItemWiseDiscount)
                } else {
                    Log.e("API Error", "Response not successful: ${response.message()}")
                }
            }
            override fun onFailure(call: Call<OfferMainGet>, t: Throwable) {
                Log.e("API Error", "Failure: ${t.message}")
            }
        })
    }

    /**
     * Adds one saved detail to the saved-row list of offerFor, skipping keys already present;
     * offerFor other than A, C or P adds nothing, and detail must be non-null.
     */
    private fun addOfferToRecyclerViewnew(detail: OfferDetail?, offerFor: String) {
        when (offerFor) {
            "A" -> {
                // Key is the offer id alone, so several details of the same offer give one row.
                val uniqueIdentifier = detail!!.offerId.toString()
                Log.d("AllproductGet", "AllproductIDnew: $uniqueIdentifier")
                if (!uniqueIdAllProducts.contains(uniqueIdentifier)) {
                    uniqueIdAllProducts.add(uniqueIdentifier)
                    offerAdapternew.addItemsNew(listOf(detail))
                }
            }
            "C" -> {
                val prodCat= detail!!.prodCat.toString()
                // Strips ".0" so a category id rendered as 3.0 under offer 7 gives key 7-3, the
                // same form the saved-row edit callback builds.
                val prodCatFormatted = prodCat.replace(".0", "")
                val uniqueIdentifier = "${detail.offerId}-$prodCatFormatted"
                Log.d("CategoryGet", "AllproductIDnew: $uniqueIdentifier")
                if (!uniqueIdentifierSet.contains(uniqueIdentifier)) {
                    uniqueIdentifierSet.add(uniqueIdentifier)
                    // The stored OfferDetail is a new object built from the incoming one, with
                    // false as its last argument.
                    val details = OfferDetail(
                            detail.offerId,
                            detail.offerFrom,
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
                            detail.weekWiseOffer,
                            detail.limitUsage,
                            detail.activeStatus,
                            detail.minQty,
                            detail.minPurchase,
                            false // category offer
                    )
                    templateAddGet[uniqueIdentifier] = details
                    // The adapter's list is replaced by every value of templateAddGet on each add,
                    // in the map's insertion order.
                    offerAdapterCatWisenew.newtemplateoffernew.clear()
                    offerAdapterCatWisenew.newtemplateoffernew.addAll(templateAddGet.values.toList())
                    offerAdapterCatWisenew.notifyDataSetChanged()
                }
            }
            "P" -> {
                val offerId = detail!!.offerId
                val prodId = detail.prodId
                val uniqueIdentifier = "$offerId-$prodId"
                Log.d("ProductGet", "AllproductIDnew: $uniqueIdentifier")
                if (!uniqueIdentifierSetProduct.contains(uniqueIdentifier)) {
                    uniqueIdentifierSetProduct.add(uniqueIdentifier)

                    val details = OfferDetail(
                            detail.offerId,
                            detail.offerFrom,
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
                            detail.weekWiseOffer,
                            detail.limitUsage,
                            detail.activeStatus,
                            detail.minQty,
                            detail.minPurchase,
                            true // product offer
                    )
                    // Built like the category copy but with true as its last argument; the adapter
                    // list is then replaced by every value of templateProductGet.
                    templateProductGet[uniqueIdentifier] = details
                    offerAdapterProdWisenew.newtemplateproduct.clear()
                    offerAdapterProdWisenew.newtemplateproduct.addAll(templateProductGet.values.toList())
                    offerAdapterProdWisenew.notifyDataSetChanged()
                }
            }
        }

    }

    // Item-wise discount screen: fetches product categories into the category spinner and
    // resets the screen's adapters, spinners, inputs and stored templates.

    private fun getCategoryItemsData() {
        // Loads product categories and rebuilds the category dropdown and its listeners; called at
        // start and again on category edit clicks.
        val apiClient = APIClientNew.getapiClient()
        val apiInterface = apiClient.getapiInterface()

        apiInterface.getProdCat(appId, compId, branchId).enqueue(object :
            Callback<CategoryMainGet> {
            override fun onResponse(call: Call<CategoryMainGet>, response: Response<CategoryMainGet>) {
                Log.d("productcat", "onResponse: ${response.raw()}")
                if (response.isSuccessful) {
                    originalDataCateg = response.body()?.data ?: mutableListOf()
                    Log.d("GetCategory", "onResponse: ${originalDataCateg.size}~${response.body()?.data}")

                    val prodcatnmList = originalDataCateg.map { it.prodCatName ?: "Unknown" }
                    // associateBy keeps the last category for a repeated name, so two categories
                    // both named "Snacks" resolve to the later one, and all unnamed ones share
                    // "Unknown".
                    val prodcatidMap = originalDataCateg.associateBy { it.prodCatName ?: "Unknown" }

                    val adapter = ArrayAdapter(this@ItemWiseDiscount, R.layout.spinner_item, prodcatnmList)
                    categorywisespinner.setAdapter(adapter)

                    // Replaced on every reload, like the offer field's listener, and opens the
                    // full list on focus.
                    categorywisespinner.setOnFocusChangeListener { _, hasFocus ->
                        if (hasFocus) {
                            val enteredText = categorywisespinner.text.toString()
                            if (enteredText.isNotEmpty()) {
                                adapter.filter.filter(null)
                            }
                            categorywisespinner.showDropDown()
                        }
                    }

                    // The click listener gets the name-to-category map to turn a picked name into
                    // its category.
                    categorywisespinner.setOnItemClickListener(
                        ItemWiseDiscountCategoryItemClickListener(adapter, prodcatidMap, this@ItemWiseDiscount)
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

    /**
     * Resets both lists of every mode, not only the current one, with their key sets and maps,
     * empties and re-enables the form, hides the product field and clears the edit flags. It keeps
     * the submit flags, editCheckallproduct, the stored selection ids and originalDataProduct.
     */
    private fun clearPreviousData() {
        uniqueIdentifierSet.clear()
        // Set and map are cleared along with the adapter so a later add of the same key is not
        // rejected as a duplicate.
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

        categorywisespinner.text.clear()
        offerNamespinner.text.clear()

        offerNamespinner.clearFocus()
        categorywisespinner.clearFocus()
        productSpinner.clearFocus()
        minimumqty.clearFocus()
        minpurchase.clearFocus()
        minimumqty.text!!.clear()
        minpurchase.text!!.clear()
        // GONE here, while a successful local submit sets it INVISIBLE.
        parentproduspinner.visibility = View.GONE

        categorywisespinner.isEnabled = true
        categorywisespinner.isFocusable = true
        categorywisespinner.isClickable = true
        parentcategorywisespinner.isEnabled = true
        offerNamespinner.isEnabled=true
        offerNamespinner.isFocusable=true
        offerNamespinner.isClickable=true
        parentoffername.isClickable=true
        parentoffername.isFocusable=true
        parentoffername.isEnabled = true

        val inputMethodManager = getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Uses the root view's window token, so the keyboard hides whichever field had focus.
        inputMethodManager.hideSoftInputFromWindow(window.decorView.rootView.windowToken, 0)

        Commonmethods.ErrorClear(parentoffername)
        Commonmethods.ErrorClear(parentminpurchase)
        Commonmethods.ErrorClear(parentminqty)
        Commonmethods.ErrorClear(parentcategorywisespinner)

        // Drops any pending edit; editPosition and the stored old keys remain but are only used
        // under these flags.
        productGet = "N"
        editcheck= "N"
    }

    /**
     * Creates the three saved-row adapters with empty lists and binds them; every call replaces
     * the previous instances and their rows.
     */
    private fun setupRecyclerViewnew() {
        // List of offers; editing one locks the offer name field
        allProductgetRec.layoutManager = LinearLayoutManager(this)
        // The remove callback only takes the row out of the adapter; its offer id stays in
        // uniqueIdAllProducts, so adding the same offer later takes the existing-offer path rather
        // than creating a row.
        offerAdapternew = OfferAdapternewsales(
            mutableListOf(),
            { offer ->
                offerAdapternew.removeItem(offer)
            },
            { offeredit, position: Int ->
                editCheckallproduct = "API"
                // editCheckallproduct "API" makes the next submit of this offer update this saved
                // row's numbers rather than add a row.
                offerNamespinner.setText(offeredit.offerName)
                offerNamespinner.setTextColor(Color.BLACK)
                // minPurchase is shown as a whole number, so 99.75 appears as "99", and that value
                // is what a submit without retyping stores.
                minpurchase.setText(offeredit.minPurchase?.toInt()?.toString() ?: "")
                minimumqty.setText(offeredit.minQty?.toString() ?: "")
                offerNamespinner.isEnabled = false
                offerNamespinner.isFocusable = false
                offerNamespinner.isClickable = false
                parentoffername.isEnabled = false

                // Kept as text for the submit lookup; with the offer field disabled, the name it
                // shows must equal the master list's name for the lookup to match.
                selecteditemOfferName = offeredit.offerId.toString()
                // Reloading rebinds the item-click listener and refreshes originalData for the
                // lookup.
                getOfferMainSearchDropDown()
            }
        )
        allProductgetRec.adapter = offerAdapternew

        // Category-wise offer list
        categorywiseGet.layoutManager = LinearLayoutManager(this)
        // Saved category rows have only an edit callback.
        offerAdapterCatWisenew =
            OfferAdapterCategoryWiseNewSales(
                mutableListOf(),
                { offeredit, position: Int ->
                    val prodCatedit = offeredit.prodCat.toString().replace(".0", "")
                    // Marks a saved-row edit; the next submit in mode C replaces the row at
                    // editPositionnew and the key oldUniqueIdentifierGet.
                    editcheck = "CatY"
                    oldUniqueIdentifierGet =
                        offeredit.offerId.toString() + "-" + prodCatedit
                    // Kept so the rebuilt OfferDetail carries the same uniqueId, 0 when absent.
                    uniquidcat = offeredit.uniqueId ?: 0
                    editPositionnew = position
                    Log.d(
                        "positionnewd",
                        "setupRecyclerViewnew: " + position + "   " + oldUniqueIdentifierGet
                    )
                    offerNamespinner.setText(offeredit.offerName)
                    // Shows the category name, or the id when the name is null;
                    // selecteditemcategoryName below keeps the id the lookup uses.
                    categorywisespinner.setText(
                        (offeredit.prodCatName ?: offeredit.prodCat?.toString() ?: "").toString()
                    )
                    selecteditemcategoryName = offeredit.prodCat.toString()
                    selecteditemOfferName = offeredit.offerId.toString()
                    minpurchase.setText(offeredit.minPurchase?.toInt()?.toString() ?: "")
                    minimumqty.setText(offeredit.minQty?.toString() ?: "")

                    getOfferMainSearchDropDown()
                    getCategoryItemsData()
                }
            )
        categorywiseGet.adapter = offerAdapterCatWisenew

        // Product-wise offer list; editing one locks the category and product fields
        productwiseGet.layoutManager = LinearLayoutManager(this)
        // Saved product rows; the edit callback locks category and product and stores the values
        // the "ProY" branch needs.
        offerAdapterProdWisenew =
            OfferAdapterProductWiseNewSales(
                mutableListOf(),
                { offeredit, position: Int ->
                    productGet = "ProY"
                    oldUniqueIdproductGet =
                        offeredit.offerId.toString() + "-" + offeredit.prodId
                    producteditPositionnew = position

                    Log.d(
                        "positionnewd",
                        "setupRecyclerViewnew: " + position + "   " + producteditPositionnew
                    )
                    offerNamespinner.setText(offeredit.offerName)
                    productSpinner.setText(offeredit.prodName.toString())
                    productSpinner.setTextColor(Color.BLACK)
                    categorywisespinner.setTextColor(Color.BLACK)
                    categorywisespinner.setText((offeredit.prodCatName ?: offeredit.prodCat?.toString() ?: "").toString())

                    minpurchase.setText(offeredit.minPurchase?.toInt()?.toString() ?: "")
                    minimumqty.setText(offeredit.minQty?.toString() ?: "")
                    // The product field is shown read-only and category is locked too, so the edit
                    // can change only the offer and the two numbers.
                    parentproduspinner.visibility = View.VISIBLE
                    productSpinner.isFocusable = false
                    productSpinner.isEnabled = false
                    productSpinner.isClickable = false
                    categorywisespinner.isEnabled = false
                    categorywisespinner.isFocusable = false
                    categorywisespinner.isClickable = false
                    parentcategorywisespinner.isEnabled = false
                    parentproduspinner.isEnabled = false
                    selecteditemOfferName = offeredit.offerId.toString()
                    selecteditemcategoryName = offeredit.prodCat.toString()
                    selecteditemproductNamenew = offeredit.prodName.toString()
                    uniquidpro = offeredit.uniqueId ?: 0
                    proId = offeredit.prodId?.toString() ?: ""
                    prosize = offeredit.size ?: 0
                    prouom = offeredit.uom ?: 0
                    prominqty = offeredit.minQty?.toString() ?: ""
                    prominpurchase = offeredit.minPurchase?.toString() ?: ""
                    getOfferMainSearchDropDown()
                }
            )

        productwiseGet.adapter = offerAdapterProdWisenew
    }

    // This file holds one part of the ItemWiseDiscount activity. It covers the setup of the
    // three offer recycler views (all products, category-wise and product-wise), their
    // adapters and the click handlers that fill the form fields for editing or removing rows.
    // Members used here but declared in other parts of the class:
    //   private fun getOfferMainSearchDropDown()
    //   private fun getCategoryItemsData()

    private fun setupRecyclerView() {


        // Setup RecyclerView
        recyclerViewAllProducts.layoutManager = LinearLayoutManager(this)
        // Session rows of mode A; startingPosition is read now, still 0 in onCreate. The remove
        // callback also frees the offer id so the offer can be added again.
        offerAdapter = OfferAdapterSales(mutableListOf(), startingPosition,
            { item1 ->
                offerAdapter.removeItem(item1)
                val removeID = item1.offerId.toString()

                Log.d("removeID", "setupRecyclerView: $removeID")
                uniqueIdAllProducts.remove(removeID)
            },{ item2,pos ->

                editCheckallproduct="Normal"

                // editCheckallproduct was set to "Normal", so the next submit of this offer
                // updates this session row's numbers in place.
                offerNamespinner.setText(item2.offerName)
                offerNamespinner.setTextColor(Color.BLACK)
                minpurchase.setText(item2.minPurchase?.toInt()?.toString() ?: "")
                minimumqty.setText(item2.minQty?.toString() ?: "")
                offerNamespinner.isEnabled=false
                offerNamespinner.isFocusable=false
                offerNamespinner.isClickable=false
                parentoffername.isEnabled=false

                selecteditemOfferName=item2.offerId.toString()
                getOfferMainSearchDropDown()


            }

        )

        recyclerViewAllProducts.adapter = offerAdapter

        recyclerViewCategoryWise.layoutManager = LinearLayoutManager(this)
        // Session category rows. Removal rebuilds the key from offer id and category with ".0"
        // stripped and drops it from uniqueIdentifierSet and templateAdd.
        offerAdapterCatWise = OfferAdapterCategoryWiseSales(mutableListOf(), startingPositionCat,
            { item ->
                offerAdapterCatWise.removeItem(item)
                categoryIdRemove=item.offerId.toString()
                prodCatFormatted = item.prodCat.toString().replace(".0", "")
                Log.d("catremoveId", "setupRecyclerView: $prodCatFormatted")

                 Log.d("dataonrerfmofrdve", "Removed item with ID: ${templateAdd.size}")

                val removeID = "${categoryIdRemove}-${prodCatFormatted}"

                Log.d("catremoveId", "setupRecyclerView: $removeID")
                uniqueIdentifierSet.remove(removeID)
                if (templateAdd.containsKey(removeID)) {
                    templateAdd.remove(removeID)
                    Log.d("dataonremove", "Removed item with ID: $removeID")
                    Log.d("dataonrerfmove", "Removed item with ID: ${templateAdd.size}")
                }
            },{ item,pos ->

                val prodCatedit = item.prodCat.toString().replace(".0", "")
                // Set up editing process
                editcheck = "Y"
                // This key is what the "Y" branch removes before checking the new key.
                oldUniqueIdentifier = "${item.offerId}-${prodCatedit}"  // Save unique ID for removal
                editPosition = pos  // Keep track of the position

                // Populate spinners and other views with existing data for editing
                minpurchase.setText(item.minpurchase?.toInt()?.toString() ?: "")  // Handle nullability
                minimumqty.setText(item.minquantity?.toString() ?: "")  // Handle nullability
                offerNamespinner.setText(item.offerName)  // Populate offer name

                // The name if present, else the id as text.
                val categoryName = item.prodCatName ?: item.prodCat?.toString() ?: ""
                categorywisespinner.setText(categoryName)  // Set spinner text to the category name

                // Store selected offer and category names
                selecteditemcategoryName = item.prodCat.toString()
                selecteditemOfferName = item.offerId.toString()

                // Refresh or fetch updated data for dropdowns
                getOfferMainSearchDropDown()  // Update offer dropdown
                getCategoryItemsData()  // Update category dropdown

            }
        )

        recyclerViewCategoryWise.adapter = offerAdapterCatWise

        recyclerViewProductWise.layoutManager = LinearLayoutManager(this)
        // Session product rows; removal drops offerId-prodId from uniqueIdentifierSetProduct and
        // templateProduct.
        offerAdapterProdWise = OfferAdapterProductWiseSales(mutableListOf(), startingPositionproduct,
            { item3 ->

                offerAdapterProdWise.removeItem(item3)
                Log.d("productList", "Removed item with ID: ${templateProduct.size}")
                val offerId=item3.offerId
                val prodId=item3.prodId
                val removeID = "${offerId}-${prodId}"


                Log.d("productId", "setupRecyclerView: $removeID")
                uniqueIdentifierSetProduct.remove(removeID)
                if (templateProduct.containsKey(removeID)) {
                    templateProduct.remove(removeID)
                    Log.d("dataonremove", "Removed item with ID: $removeID")
                    Log.d("productList", "Removed item with ID: ${templateProduct.size}")
                }

            },{ item4,pos ->
                // Set up editing process
                productGet="Y"
                val offerId=item4.offerId
                val prodId=item4.prodId
                oldUniqueIdproduct = "${offerId}-${prodId}" // Use the unchanged identifier
                // Position the "Y" branch passes to updateItemAt.
                producteditPosition = pos
                Log.d("positionnewd", "setupRecyclerViewnew: $pos   $producteditPosition")
                offerNamespinner.setText(item4.offerName)
                productSpinner.setText(item4.productnames)
                productSpinner.setTextColor(Color.BLACK)
                categorywisespinner.setTextColor(Color.BLACK)

                var categoryName = item4.prodCatName ?: item4.prodCat?.toString() ?: ""

                categorywisespinner.setText(categoryName)
                minpurchase.setText(item4.minpurchase?.toInt()?.toString() ?: "")
                minimumqty.setText(item4.minquantity?.toString() ?: "")

                // Shown and locked as in the saved-row edit, so only offer and numbers can change.
                parentproduspinner.visibility= View.VISIBLE
                productSpinner.isFocusable=false
                productSpinner.isEnabled=false
                productSpinner.isClickable=false
                categorywisespinner.isEnabled=false
                categorywisespinner.isFocusable=false
                categorywisespinner.isClickable=false
                parentcategorywisespinner.isEnabled=false
                parentproduspinner.isEnabled=false
                selecteditemOfferName=item4.offerId.toString()
                selecteditemcategoryName=item4.prodCat.toString()  //---selecting category
                // These copies are what the "Y" branch rebuilds the template from.
                selecteditemproductName=item4.productnames   // --- selecting productNAME
                selectedcancelAvl=item4.cancelAvailable
                selectedprodId=item4.prodId  //---selecting product


                getOfferMainSearchDropDown()
            }
        )

        recyclerViewProductWise.adapter = offerAdapterProdWise

        Log.d("RecyclerViewSetup", "RecyclerView setup with itemType: $itemType and selectedCat: $selectedCat")
    }


    /**
     * Adds a new row to the current mode's session list, or in mode A updates an existing row;
     * callers pass the field texts captured before the form was cleared.
     */
    private fun addOfferToRecyclerView(
        offer: OfferMainRes,
        categorywise: CategoryMainRes?,
        minpurchasecheck: String,
        minimumqtycheck: String
    ) {
        when (itemType) {
            "A" -> {
                // Key is the offer id alone, shared with saved rows through uniqueIdAllProducts.
                val uniqueIdentifier = offer.offerId.toString()
                Log.d("AllproductID", "AllproductIDnew: $uniqueIdentifier")

                if (!uniqueIdAllProducts.contains(uniqueIdentifier)) {
                    // If it's a new unique item, add both the ID and the item to the adapter
                    uniqueIdAllProducts.add(uniqueIdentifier)
                    offer.minPurchase = minpurchasecheck.toDouble()
                    offer.minQty = minimumqtycheck.toInt()
                    offerAdapter.addItems(listOf(offer)) // Add only the new item (not the whole list)
                } else {
                    // Handle the update logic for existing items

                    when {
                        // The update finds the first row with the same offer id and changes it in
                        // place without reordering.
                        editCheckallproduct.equals("Normal", ignoreCase = true) -> {
                            // Find the index of the existing offer in the adapter's list
                            val index = offerAdapter.offerList.indexOfFirst { it.offerId == offer.offerId }

                            if (index != -1) {
                                // If the offer exists in the adapter dataset, update it
                                val existingOffer = offerAdapter.offerList[index]
                                // Text that does not parse is stored as null here.
                                existingOffer.minPurchase = minpurchasecheck.toDoubleOrNull()
                                existingOffer.minQty = minimumqtycheck.toIntOrNull()
                                offerAdapter.notifyItemChanged(index) // Notify the adapter about the updated offer
                                Log.d("OfferUpdate", "Updated offer at index $index")
                            } else {
                                // Offer exists in the ID set but not in the adapter dataset
                                Log.e("OfferUpdate", "Offer exists in ID set but not found in adapter list")
                            }

                        }
                        editCheckallproduct.equals("API", ignoreCase = true) -> {
                            // Same update applied to the saved-row list.
                            val index = offerAdapternew.offerListnew.indexOfFirst { it!!.offerId == offer.offerId }

                            if (index != -1) {
                                // If the offer exists in the adapter dataset, update it
                                val existingOffer = offerAdapternew .offerListnew[index]
                                existingOffer!!.minPurchase = minpurchasecheck.toDoubleOrNull()
                                existingOffer.minQty = minimumqtycheck.toIntOrNull()
                                offerAdapternew.notifyItemChanged(index) // Notify the adapter about the updated offer
                                Log.d("OfferUpdate", "Updated new  offer at index $index")
                            } else {
                                // Offer exists in the ID set but not in the adapter dataset
                                Log.e("OfferUpdate", "Offer new exists in ID set but not found in adapter list")
                            }
                        }
                        else -> {
                            // The offer ID exists but neither a normal nor an API edit is being performed
                            showAlert( " Offer All Ready Added")

                        }
                    }
                    editCheckallproduct = "N" // Default to "N"

                }
            }

            "C" -> {
                editcheck = "N" // Reset the edit flag
                // Key is offerId-prodCat; mode C needs a matched category, since a null offer id,
                // category or category id throws here.
                val uniqueIdentifier = "${offer.offerId!!}-${categorywise!!.prodCat!!}"
                Log.d("uniqueidfilter", "extrachargesAddviewHold: $uniqueIdentifier")

                if (!uniqueIdentifierSet.contains(uniqueIdentifier)) {
                    uniqueIdentifierSet.add(uniqueIdentifier)

                    // Store all item details in the map
                    val details = ItemWiseTemplate(
                        offer.offerId,
                        offer.offerFrom,
                        offer.offerTo,
                        offer.offerName,
                        offer.offerAmt,
                        offer.offerType,
                        categorywise.prodCat,
                        categorywise.prodCatName,
                        minpurchasecheck,
                        minimumqtycheck,
                        ""
                        )

                    // Stored in the map first, then the adapter list is replaced by every value in
                    // insertion order, so after each add the list mirrors templateAdd.
                    templateAdd[uniqueIdentifier] = details

                    // Clear and add all items from templateAdd to the adapter
                    offerAdapterCatWise.newtemplateoffer.clear()
                    offerAdapterCatWise.newtemplateoffer.addAll(templateAdd.values.toList())
                    offerAdapterCatWise.notifyDataSetChanged()

                } else {

                    // The category is already added
                    showAlert(" Category All Ready Added")

                }
            }

            "P" -> {
                productGet = "N" // Reset the product flag

                // One row per product of the last loaded category. Example: with products 21, 22
                // and 23 where 5-22 exists, offer 5 adds 5-21 and 5-23 and shows one "Product
                // Already Added" alert; with no products loaded nothing is added and no message
                // appears.
                for (i in originalDataProduct.indices) {
                    val product = originalDataProduct[i]
                    val uniqueIdentifier = "${offer.offerId}-${product.prodId}"
                    Log.d("productdata", "addOfferToRecyclerView: $uniqueIdentifier")


                    if (!uniqueIdentifierSetProduct.contains(uniqueIdentifier)) {
                        // Add to unique set
                        uniqueIdentifierSetProduct.add(uniqueIdentifier)

                        // Store all item details in the map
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
                            categorywise.prodCatName,
                            false,
                            minpurchasecheck,
                            minimumqtycheck,
                            ""  )

                        // The label stored above has the form "name ( size - uom)", for instance
                        // "Milk ( 500 - ml)".
                        templateProduct[uniqueIdentifier] = details

                        // Clear and add all items from templateProduct to the adapter
                        offerAdapterProdWise.newtemplateproduct.clear()
                        offerAdapterProdWise.newtemplateproduct.addAll(templateProduct.values.toList())
                        // Rebuilt inside the loop, once for each newly added product.
                        offerAdapterProdWise.notifyDataSetChanged()

                    } else {
                        // The product is already added
                        showAlert(  "Product Already Added")

                    }
                }
            }
        }
    }
    /**
     * Loads the products of one category into originalDataProduct, which the mode P add step turns
     * into rows. The parameter shadows the selectedCategoryId field, which is neither read nor set
     * here, and the call passes compId, branchId, appId in that order with the fixed type "C".
     */
    fun getProductSpinnerData(selectedCategoryId: Int) {

        val apiInterface = APIClientNew.getapiClient().getapiInterface()
        val call: Call<ProductWiseOfferMain> = apiInterface.getCategoryPrizeOnly1(compId,
            branchId, appId, selectedCategoryId.toInt() ,
             "C")

        call.enqueue(object : Callback<ProductWiseOfferMain> {
            override fun onResponse(
                call: Call<ProductWiseOfferMain>,
                response: Response<ProductWiseOfferMain>
            ) {
                if (response.isSuccessful) {
                    Log.d("getProductSpinnerData", "onResponse: ${response.raw()}")

                    // Replaced whole on success; on an error status or failure the previous list
                    // is kept.
                    originalDataProduct = response.body()?.data ?: mutableListOf()

                } else {
                    Log.e("getProductSpinnerData", "Response not successful: ${response.message()}")
                    Toast.makeText(this@ItemWiseDiscount, "Response not successful", Toast.LENGTH_SHORT).show()

                     }
            }

            override fun onFailure(call: Call<ProductWiseOfferMain>, t: Throwable) {
                Log.d("getProductSpinnerData", "onFailure: $t~${call.request().url}")

            }
        })
    }
    /**
     * Shows a Snackbar at the top of the content view instead of the bottom, with a custom
     * background, green text and a red-tinted icon left of the text.
     */
    private fun showAlert(  dataAlreadyExists: String) {
        val rootView =
            window!!.decorView.findViewById<View>(android.R.id.content)

        val snackbar = Snackbar.make(rootView, dataAlreadyExists, Snackbar.LENGTH_SHORT)
        val snackbarView = snackbar.view
        val params = snackbarView.layoutParams as FrameLayout.LayoutParams
        // Margins are raw pixels, 50 at the top and 10 on each side.
        params.topMargin = 50
        params.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL

        // Add margins to the left and right
        val horizontalMargin = 10
        params.leftMargin = horizontalMargin
        params.rightMargin = horizontalMargin

        snackbarView.layoutParams = params

        // Set a background for the Snackbar
        val background = ContextCompat.getDrawable(this, R.drawable.snackbar_background_new)
        snackbarView.background = background

        // Set text color
        val textView =
            snackbarView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
        textView.setTextColor(ContextCompat.getColor(this, R.color.lightgreen))

        // Set the icon on the left
        val iconDrawable = ContextCompat.getDrawable(this, R.drawable.remove)
        // Use DrawableCompat to set the tint color
        DrawableCompat.setTint(iconDrawable!!, Color.RED) // Set the desired color (Red in this case)

        // Set the tinted drawable as the compound drawable for the TextView
        textView.setCompoundDrawablesWithIntrinsicBounds(iconDrawable, null, null, null)

        // Set padding between the icon and the text
        val padding = resources.getDimensionPixelSize(R.dimen._20dp)
        textView.compoundDrawablePadding = padding

        snackbar.show()
    }private fun texChangeLisiner(inputlayout: TextInputLayout, edittext: TextInputEditText) {
        // Clear the field's error as soon as the user types
        edittext.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Any change clears the error, including a setText from an edit click.
                inputlayout.error = null
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }





    /**
     * Reads the ids and names from the app's shared preferences only; missing keys give 0 or an
     * empty string, and the requests still go out with those values.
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
        branchNameGlobal = getAllGlobalValues.getString(CommonConstatnts.BranchName_GLOBAL, "") ?: ""
        Log.d(
            "ALLDetails",
            "onCreate: $appId~$compId~$branchId~$appNameGlobal~$compNameGlobal~$branchNameGlobal"
        )

    }

    /**
     * Binds every view field; must run after setContentView and before anything reads these
     * lateinit fields.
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
        categorywiseGet = findViewById(R.id.CategorywiseGet)

        recyclerViewProductWise = findViewById(R.id.recyclerViewProductWise)
        allProductgetRec = findViewById(R.id.AllProductgetRec)
        productwiseGet = findViewById(R.id.ProductwiseGet)

        parentproduspinner = findViewById(R.id.parentproduspinner)
        productSpinner = findViewById(R.id.productSpinner)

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

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        super.onBackPressed()
        // The default back handling finishes this screen first, then the offer main screen is
        // started.
        val intent = Intent(this@ItemWiseDiscount, OfferMainActivityMobScreen::class.java)
        startActivity(intent)
    }
}
