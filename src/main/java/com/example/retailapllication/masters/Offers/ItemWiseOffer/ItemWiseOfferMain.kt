/*
 * Maintains item-wise quantity offers on one screen in three modes: all products ("A"),
 * category-wise ("C") and product-wise ("P"), chosen with a radio group. For the active mode,
 * offers already saved on the server are loaded into the "new" adapters, and rows the user adds
 * with Save go into the local adapters. Both kinds of row are deduplicated by string keys kept in
 * shared sets, and for C and P also in template maps. Save checks the form, finds the picked offer
 * and category in the loaded drop-down data, and then either adds rows or rewrites the row chosen
 * for editing, as directed by the editcheck, productGet and editCheckallproduct flags. Submit
 * merges both lists of the mode into one JSON body, posts it when the last load for that mode was
 * empty and puts it otherwise, then clears and reloads.
 */
package com.example.retailapllication.masters.Offers.ItemWiseOffer

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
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
import com.example.retailapllication.bean.OfferDetail
import com.example.retailapllication.bean.OfferMainGet
import com.example.retailapllication.bean.OfferMainGetnew
import com.example.retailapllication.bean.OfferMainRes
import com.example.retailapllication.bean.OfferMainResnew
import com.example.retailapllication.bean.ProductWiseOfferMain
import com.example.retailapllication.bean.ProductWiseOfferRes
import com.example.retailapllication.masters.dashboardreport.DashBoardReport
import com.example.retailapllication.utils.CommonConstatnts
import com.example.retailapllication.utils.Commonmethods
import com.example.retailapllication.utils.NetworkConnection
import com.example.retailapllication.utils.ScreenUtils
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
 * The activity keeps all screen state in its own fields and never reads savedInstanceState, so a
 * recreation starts from the field defaults and reloads everything from the server in onCreate.
 */
class ItemWiseOfferMain : AppCompatActivity() {
    private var appNameGlobal = ""
    private var compNameGlobal = ""
    private var branchNameGlobal = ""
    private var branchId = 0
    /**
     * Starts at 2, but getPrefAndIntent always overwrites it with the stored user id, or with 0
     * when none is stored; Submit sends it as CreatedBy or UpdatedBy.
     */
    private var UserId = 2
    /**
     * Holds all-products rows added locally with Save; its remove callback also frees the offer id
     * in uniqueIdAllProducts so that offer can be added again.
     */
    private lateinit var offerAdapter: OfferAdapter
    /**
     * These lists start empty, not null, so they can be iterated before any data is loaded.
     *
     * This is replaced on each drop-down load and feeds the name lookup; it is not the source for
     * the recycler lists.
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
    internal lateinit var parentcategorywisespinner: TextInputLayout
    private lateinit var parentproduspinner: TextInputLayout
    private lateinit var productSpinner: AutoCompleteTextView
    private lateinit var radioGroup: RadioGroup
    /**
     * The default offer type is "A" (all products); "C" and "P" select category-wise and
     * product-wise handling in the load and add paths.
     */
    //String
    private var ItemType = "A"
    internal lateinit var categorywisespinner: AutoCompleteTextView
    internal var selectedCat = ""
    /**
     * Replaced on each AllProductGet response with the saved offers of the requested mode; its
     * size sets that mode's Submit flag and its offerDetails feed addOfferToRecyclerViewnew.
     */
    private var originalDatanew: List<OfferMainResnew> = ArrayList()
    /**
     * Category list from GetCategoryItemsData; Save looks up the picked category here by prodCat.
     */
    private var originalDataCateg: List<CategoryMainRes> = ArrayList()
    /**
     * Shows saved all-products offers; setupRecyclerViewnew replaces it with a fresh empty adapter
     * after each successful submit.
     */
    private lateinit var offerAdapternew: OfferAdapternew
    //AutoCompleteTextView
    internal lateinit var OfferNamespinner: AutoCompleteTextView
    //TextInputLayout
    internal lateinit var parentoffername: TextInputLayout
    private lateinit var minpurchase: TextInputEditText
    //TextInputEditText
    private lateinit var minimumqty: TextInputEditText
    private lateinit var parentminqty: TextInputLayout
    private lateinit var parentminpurchase: TextInputLayout
    // Define mutable state to hold the current position in the Set
    //int
    private var startingPosition = 0
    private var startingPositionCat = 0
    private var startingPositionproduct = 0
    /**
     * Adapter position of the local category row being edited; set by its edit callback and read
     * only when editcheck is "Y".
     */
    private var editPosition: Int? = null
    /**
     * Position of the saved category row being edited; read only when editcheck is "CatY".
     */
    private var editPositionnew: Int? = null
    /**
     * Position of the local product row being edited; read only when productGet is "Y".
     */
    private var producteditPosition: Int? = null
    private lateinit var toolbarbackPress: LinearLayout
    /**
     * Products of the last category loaded by getProductSpinnerData; a product-wise Save that is
     * not an edit adds one row per entry, so an empty list adds nothing.
     */
    private var OriginalDataProduct: List<ProductWiseOfferRes> = ArrayList()
    private lateinit var OfferAdapterCatWise: OfferAdapterCategoryWise
    private lateinit var OfferAdapterProdWise: OfferAdapterProductWise
    // data
    private lateinit var OfferAdapterCatWisenew: OfferAdapterCategoryWiseNew
    private lateinit var CategorywiseGet: RecyclerView
    private lateinit var OfferAdapterProdWisenew: OfferAdapterProductWiseNew
    /**
     * Holds the offer id as text; the edit callbacks store it here, and Save parses it and also
     * requires the offer field text to equal that offer's name.
     */
    internal var selecteditemOfferName = ""
    /**
     * Holds the category id (prodCat) as text; Save parses it through Double and matches it
     * against originalDataCateg.
     */
    internal var selecteditemcategoryName = ""
    /**
     * This field, selectedcancelAvl and selectedprodId are filled from the local product row being
     * edited and copied into its replacement template on Save.
     */
    private var selecteditemproductName = ""
    private var selectedcancelAvl = ""
    /**
     * Position of the saved product row being edited; read only when productGet is "ProY".
     */
    private var producteditPositionnew: Int? = null
    private lateinit var ProductwiseGet: RecyclerView
    private var selectedprodId = ""
    /**
     * This name, proId, prouom and prosize carry the saved product row being edited into the
     * OfferDetail that Save builds for it.
     */
    private var selecteditemproductNamenew = ""
    /**
     * "Normal" while a local all-products row is being edited, "API" for a saved one, and "N"
     * otherwise; in its update branch addOfferToRecyclerView picks the list to change from this
     * value and then resets it to "N".
     */
    private var editCheckallproduct = "N"
    private var proId = ""
    private var prouom = 0
    private lateinit var btnSave: LinearLayout
    private var prominqty = ""
    private var prominpurchase = ""
    /**
     * check1, check2 and check3 hold the A, C and P lists; each mode branch makes one of them
     * visible and hides the other two.
     */
    private lateinit var AllProductgetRec: RecyclerView
    private lateinit var check1: NestedScrollView
    private lateinit var check2: NestedScrollView
    private lateinit var check3: NestedScrollView
    /**
     * Reading any of these lateinit strings before it is assigned throws
     * UninitializedPropertyAccessException. Code that may run before assignment must check
     * isInitialized first.
     *
     * Set only by the category-wise edit action as "offerId-prodCat", with any ".0" removed from
     * the category.
     */
    private lateinit var oldUniqueIdentifierGet: String
    /**
     * Set only by the saved product-wise edit callback as "offerId-prodId", and read only when
     * productGet is "ProY".
     */
    private lateinit var oldUniqueIdproductGet: String
    /**
     * "Y" means the last load of that mode returned no offers, so Submit sends CreatedBy through
     * QuantityPost; "N" sends UpdatedBy through QuantityUpdate.
     */
    private var SubmitAllProduct = "N"
    private var SubmitCategory = "N"
    private var SubmitProductOnly = "N"
    /**
     * This is kept apart from uniqueIdentifierSet and uniqueIdentifierSetProduct, so an identifier
     * in one set is not seen by checks on the others.
     *
     * These three sets persist for the life of the activity and are never cleared here, so an item
     * is shown only once per key across reloads.
     */
    private val uniqueIdAllProducts: MutableSet<String> = HashSet()
    /**
     * Key of the local category row being edited, set by its edit callback and read only when
     * editcheck is "Y".
     */
    private lateinit var oldUniqueIdentifier: String
    /**
     * Key "offerId-prodId" of the local product row being edited, read only when productGet is
     * "Y".
     */
    private lateinit var oldUniqueIdproduct: String

    /**
     * Keys "offerId-prodCat" of category-wise rows, both saved and local, so that an offer is tied
     * to a category once across both lists; for example, offer 5 with category 3 gives "5-3".
     */
    private val uniqueIdentifierSet: MutableSet<String> = hashSetOf()

    /**
     * Keys "offerId-prodId" of product-wise rows, both saved and local; for example, offer 5 with
     * product 101 gives "5-101".
     */
    private val uniqueIdentifierSetProduct: MutableSet<String> = hashSetOf()
    private lateinit var btn_submit: LinearLayout
    private var categoryIdRemove: String = ""
    /**
     * uniqueId of the saved product (uniquidpro) or category (uniquidcat) row being edited, passed
     * back in the OfferDetail that Save rebuilds; 0 when the row had none.
     */
    private var uniquidpro: Int = 0
    private var uniquidcat: Int = 0
    private var prodCatFormatted: String = ""
    //CheckBox
    private lateinit var overallproductcheckbox: CheckBox
    /**
     * Device type from ScreenUtils; "Mobile" in any case selects the mobile layout, and any other
     * value selects the main one.
     */
    private var width = ""
    /**
     * "Y" while a local category row is being edited, "CatY" for a saved one, and "N" otherwise;
     * the category branch of Save reads it, and a completed edit or clearPreviousData sets it back
     * to "N".
     */
    private var editcheck = "N"
    /**
     * Keyed like uniqueIdentifierSet; each local category add rebuilds the local category
     * adapter's list from these values, in HashMap order.
     */
    private val TemplateAdd: MutableMap<String, ItemWiseTemplate> = HashMap() // Map to store templates for each category
    /**
     * Saved category rows keyed like uniqueIdentifierSet; the saved-rows category adapter's list
     * is rebuilt from these values.
     */
    private val TemplateAddGet: MutableMap<String, OfferDetail> = HashMap() // Map to store templates for each category
    /**
     * "Y" while a local product row is being edited, "ProY" for a saved one, and "N" otherwise;
     * the product branch of Save reads it.
     */
    private var productGet="N"
    /**
     * Local product rows keyed "offerId-prodId"; the local product adapter's list is rebuilt from
     * these values after each add.
     */
    private val TemplateProduct: MutableMap<String, ItemWiseTemplate> = HashMap()
    /**
     * Saved product rows keyed "offerId-prodId", the source of the saved-rows product adapter's
     * list.
     */
    private val TemplateProductGet: MutableMap<String, OfferDetail> = HashMap()
    //access
    private var UserTypeName = ""
    private var Configname = ""
    /**
     * This field and Updateaccess and Deleteaccess are filled in onCreate from the "|"-separated
     * fields of ITEMWISEOFFER_ACCESS, before setupRecyclerView and setupRecyclerViewnew pass them
     * into the all-products adapters.
     */
    private var Addaccess = ""
    private var Updateaccess = ""
    private var Deleteaccess = ""
    internal var selectedCategoryId: Int = 0
    private var prosize: Int = 0

    // Getter for uniqueIdentifierSet
    fun getUniqueIdentifierSet(): Set<String> {
        return uniqueIdentifierSet
    }

    /**
     * Order matters here: the layout is set before initview binds views, preferences and access
     * fields are read before the two recycler setups pass them to the adapters, and the adapters
     * exist before the loads start whose callbacks write into them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        width = ScreenUtils.getDeviceType(applicationContext)
        // Every id looked up in initview is resolved in whichever of the two layouts is set here.
        if (width.equals("Mobile", ignoreCase = true)) {
            setContentView(R.layout.activity_item_wise_offer_mobile)
        } else {
            setContentView(R.layout.activity_item_wise_offer_main)
        }

        CommonConstatnts.CrashHandler(this)
        initview()
        getPrefAndIntent()
        // ITEMWISEOFFER_ACCESS must hold at least four "|"-separated fields (name, add, update,
        // delete), or the index reads below throw. For example, "Item Wise Offer|N|Y|Y" leaves
        // btnSave disabled for an Employee.
        val accessParts = CommonConstatnts.ITEMWISEOFFER_ACCESS.split("|").toTypedArray()
        Configname = accessParts[0].trim() //Config Name
        Addaccess = accessParts[1].trim() //Add
        Updateaccess = accessParts[2].trim() //Update
        Deleteaccess = accessParts[3].trim() //Delete
        // Only Employee users are checked; for other user types btnSave keeps the enabled state
        // the layout gives it.
        if (UserTypeName.equals("Employee", ignoreCase = true)) {
            if (Configname.equals("Item Wise Offer", ignoreCase = true)) {
                btnSave.isEnabled = Addaccess.equals("Y", ignoreCase = true)
            }
        }
        // The starting visibility matches the all-products mode, which is the default ItemType
        // "A".
        parentcategorywisespinner.setVisibility(View.INVISIBLE);
        parentproduspinner.setVisibility(View.INVISIBLE);

        categoryNameLL.setVisibility(View.GONE);
        productNameLL.setVisibility(View.GONE);
        linearcheck.setVisibility(View.GONE);
        check1.visibility = View.VISIBLE
        check2.visibility = View.GONE
        check3.visibility = View.GONE

        // Each mode switch first empties all lists, keys, edit flags and form fields through
        // clearPreviousData, then shows that mode's controls and loads its saved offers, so no row
        // or pending edit carries over from another mode.
        radioGroup.setOnCheckedChangeListener { _, checkedId: Int ->

            if (checkedId == R.id.allProducts) {
                ItemType = "A"
                clearPreviousData()
                parentcategorywisespinner.setVisibility(View.INVISIBLE);
                parentproduspinner.setVisibility(View.INVISIBLE);

                categoryNameLL.setVisibility(View.GONE);
                productNameLL.setVisibility(View.GONE);
                linearcheck.setVisibility(View.GONE);
                check1.visibility = View.VISIBLE
                check2.visibility = View.GONE
                check3.visibility = View.GONE

                AllProductGet(ItemType)
            } else if (checkedId == R.id.categoryWise) {
                ItemType = "C"
                clearPreviousData()
                parentcategorywisespinner.setVisibility(View.VISIBLE);
                parentproduspinner.setVisibility(View.INVISIBLE);

                categoryNameLL.setVisibility(View.VISIBLE);
                productNameLL.setVisibility(View.GONE);

                linearcheck.setVisibility(View.GONE);
                check1.visibility = View.GONE
                check2.visibility = View.VISIBLE
                check3.visibility = View.GONE
                AllProductGet(ItemType)

            } else if (checkedId == R.id.productWise) {
                ItemType = "P"
                clearPreviousData()
                parentcategorywisespinner.setVisibility(View.VISIBLE);
                parentproduspinner.setVisibility(View.INVISIBLE);

                categoryNameLL.setVisibility(View.GONE);
                productNameLL.setVisibility(View.VISIBLE);

                // INVISIBLE keeps the row's space in the layout, while the other two modes use
                // GONE, which removes it.
                linearcheck.setVisibility(View.INVISIBLE);
                check1.visibility = View.GONE
                check2.visibility = View.GONE
                check3.visibility = View.VISIBLE
                AllProductGet(ItemType)

            }
        }

        // Both setups must run before the loads below, because their callbacks add rows to these
        // adapters.
        setupRecyclerView()
        setupRecyclerViewnew()
        // Without a network no load starts, the adapters stay empty, and noNetworkError takes
        // over.
        if (NetworkConnection.isNetworkAvailable(baseContext)) {
            getOfferMainSearchDropDown()
            GetCategoryItemsData()
            AllProductGet(ItemType)
        } else {
            NetworkConnection.noNetworkError(this, ItemWiseOfferMain::class.java)
        }


        // Opens the dashboard and then clears all lists and form state; this activity is not
        // finished here.
        toolbarbackPress.setOnClickListener {
            startActivity(
                Intent(
                    this,
                    DashBoardReport::class.java
                )
            )
            clearPreviousData()
        }

        // Save runs in two stages: the validation chain either shows field errors and stops, or
        // the picked offer and category are resolved, the form is reset, and the when on ItemType
        // adds rows or completes a pending edit.
        btnSave.setOnClickListener {
            val selectOfferspin = OfferNamespinner.text.toString()
            val selectCategoryspin = categorywisespinner.text.toString()
            val minimumqtycheck = minimumqty.text?.toString()?.trim() ?: ""
            val minpurchasecheck = minpurchase.text?.toString()?.trim() ?: ""

            // First check: in all-products mode an empty offer name is reported, together with any
            // empty amount.
            if (selectOfferspin.isEmpty() && (ItemType.equals("A", ignoreCase = true))) {
                Commonmethods.ShowError(parentoffername, "Please Select the Offer Name")
                if (minimumqtycheck.isEmpty()) {
                    Commonmethods.ShowError(parentminqty, "Enter Minimum Quantity")
                }
                if (minpurchasecheck.isEmpty()) {
                    Commonmethods.ShowError(parentminpurchase, "Enter Minimum Purchase")
                }
            } else if (selectOfferspin.isEmpty() || ((selectCategoryspin.isEmpty() && ItemType.equals("C", ignoreCase = true))) || ((selectCategoryspin.isEmpty() && ItemType.equals("P", ignoreCase = true)))) {
                // Reached only in modes C and P, because in mode A an empty offer is caught above
                // and the category checks are tied to C and P. For example, in mode C with the
                // offer filled and the category empty, only the category error and any amount
                // errors are shown.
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
            } else if (minimumqtycheck.isEmpty() || minpurchasecheck.isEmpty()) {
                // Reached once the offer and, in C and P, the category are filled; only the
                // amounts are checked.
                if (minimumqtycheck.isEmpty()) {
                    Commonmethods.ShowError(parentminqty, "Enter Minimum Quantity")
                }
                if (minpurchasecheck.isEmpty()) {
                    Commonmethods.ShowError(parentminpurchase, "Enter Minimum Purchase")
                }
            } else {
                Log.d("mainchange", "Selected Offer Name: $selecteditemOfferName, Selected Category Name: $selecteditemcategoryName")

                // Ids are parsed through Double first, so text like "12.0" still matches offerId
                // 12. Text that is not numeric gives null, no offer matches, and the "No offer
                // selected" toast is shown; so it is when the field no longer shows the selected
                // offer's name (another name typed).
                val offerTarget = selecteditemOfferName.toDoubleOrNull()?.toInt()
                // The offer must match both the stored id and the text in the field, so an id
                // stored by an edit callback resolves only while the field still shows that offer.
                val selectedOffer = originalData.find { it.offerId == offerTarget && it.offerName == selectOfferspin }
                val categoryTarget = selecteditemcategoryName.toDoubleOrNull()?.toInt()
                // A category id that is blank or not numeric gives null, and then the
                // category-wise add and every edit path skip their work.
                val selectedcategory = originalDataCateg.find { it.prodCat == categoryTarget }

                Log.d("OfferMatch", selectedOffer?.let { "Matched Offer -> Name: ${it.offerName}, Product: ${it.offerId}" } ?: "No matching offer found.")
                Log.d("CategoryMatch", selectedcategory?.let { "Matched Category -> Name: ${it.prodCatName}, Product: ${it.prodCat}" } ?: "No matching category found.")

                // The form is cleared before the when below, so the branches use only the copies
                // taken above (selectOfferspin, minimumqtycheck, minpurchasecheck), never the
                // fields themselves.
                categorywisespinner.text.clear()
                OfferNamespinner.text.clear()
                minpurchase.text!!.clear()
                minimumqty.text!!.clear()
                OfferNamespinner.clearFocus()
                categorywisespinner.clearFocus()
                productSpinner.clearFocus()
                parentminpurchase.clearFocus()
                parentminqty.clearFocus()

                // Re-enables the offer and category fields that an edit callback may have locked.
                parentproduspinner.visibility = View.INVISIBLE
                categorywisespinner.isEnabled = true
                categorywisespinner.isFocusable = true
                categorywisespinner.isClickable = true
                parentcategorywisespinner.isEnabled = true
                OfferNamespinner.isEnabled = true
                OfferNamespinner.isFocusable = true
                OfferNamespinner.isClickable = true
                parentoffername.isEnabled = true

                // Reloads the offer drop-down, which replaces its adapter and item listener now
                // that the field is empty.
                getOfferMainSearchDropDown()

                val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(btnSave.windowToken, 0)

                // Pushes the last positions recorded by AllProductGet into the local adapters;
                // until a load has completed they are still 0.
                offerAdapter.updateStartingPosition(startingPosition)
                OfferAdapterCatWise.updateStartingPosition(startingPositionCat)
                OfferAdapterProdWise.updateStartingPosition(startingPositionproduct)
                Commonmethods.ErrorClear(parentminpurchase)
                Commonmethods.ErrorClear(parentminqty)

                Log.d("editcheckejkfe", "onCreate: $editcheck")
                Log.d("editcheckejkfe", "onCreate: $productGet")
                Log.d("uniquidfilterS", "onCreate: ${uniqueIdentifierSet.size}")

                when (ItemType) {
                    "A" -> {
                        ErrorClear(parentoffername)
                        if (selectedOffer != null) {
                            addOfferToRecyclerView(selectedOffer, selectedcategory, minpurchasecheck, minimumqtycheck)
                        } else {
                            Toast.makeText(this, "No offer selected", Toast.LENGTH_SHORT).show()
                        }
                    }

                    "C" -> {
                        ErrorClear(parentoffername)
                        ErrorClear(parentcategorywisespinner)
                        Log.d("productGet", "Removed old identifier: $editcheck   $minimumqtycheck  $minpurchasecheck")
                        // Edit of a local category row. The old key is freed first, so saving with
                        // the same offer and category finds its own key free. For example, editing
                        // "5-3" to category 7 frees "5-3", adds "5-7" and replaces the row at
                        // editPosition; if "5-7" belongs to another row, "5-3" and its template
                        // are put back and the alert is shown.
                        if (editcheck.equals("Y", ignoreCase = true)) {
                            if (selectedOffer != null && selectedcategory != null && editPosition != null) {
                                // The old template is read before it is removed so that the else
                                // branch can restore it.
                                val oldTemplate = TemplateAdd[oldUniqueIdentifier]
                                if (oldUniqueIdentifier != null) {
                                    uniqueIdentifierSet.remove(oldUniqueIdentifier!!)
                                    Log.d("oldUniqueIdentifier", "Removed old identifier: $oldUniqueIdentifier")
                                    if (TemplateAdd.containsKey(oldUniqueIdentifier)) {
                                        TemplateAdd.remove(oldUniqueIdentifier)
                                        Log.d("dataonremove", "Removed item with ID: $oldUniqueIdentifier")
                                    }
                                }

                                // Any ".0" is removed, so a category printed as 3.0 gives the key
                                // "5-3", in the same form the edit and remove callbacks build.
                                val newprodCatID = selectedcategory.prodCat.toString().replace(".0", "")
                                Log.d("chinntr", "Removed item with ID: $newprodCatID")
                                val newUniqueIdentifier = "${selectedOffer.offerId}-$newprodCatID"
                                Log.d("chinntr", "Removed item with ID: $newUniqueIdentifier")

                                if (newUniqueIdentifier !in uniqueIdentifierSet) {
                                    Log.d("editcheckejkfe", "Size : ${uniqueIdentifierSet.size}")
                                    uniqueIdentifierSet.add(newUniqueIdentifier)
                                    Log.d("newUniqueIdentifier", "Added new identifier: $newUniqueIdentifier")

                                    val updatedItem = ItemWiseTemplate(
                                        selectedOffer.offerId, selectedOffer.offerFrom, selectedOffer.offerTo,
                                        selectedOffer.offerName, selectedOffer.offerAmt, selectedOffer.offerType,
                                        selectedcategory.prodCat, selectedcategory.prodCatName,
                                        minpurchasecheck, minimumqtycheck, ""
                                    )
                                    // Only the row at editPosition is replaced; the adapter list
                                    // is not rebuilt from TemplateAdd here.
                                    OfferAdapterCatWise.updateItemAt(editPosition!!, updatedItem)
                                    TemplateAdd[newUniqueIdentifier] = updatedItem
                                    Log.d("templatedatasize", "Added item with ID: ${TemplateAdd.size}")
                                    Log.d("templatedatasize", "Size: ${uniqueIdentifierSet.size}")
                                } else {
                                    uniqueIdentifierSet.add(oldUniqueIdentifier)
                                    if (oldTemplate != null) {
                                        TemplateAdd[oldUniqueIdentifier] = oldTemplate
                                    }
                                    showAlert(" Category All Ready Added")
                                }
                                // Reset only when the offer, category and position were all found;
                                // otherwise the edit stays pending for the next Save.
                                editcheck = "N"
                            }
                        } else if (editcheck.equals("CatY", ignoreCase = true)) {
                            Log.d("editcheckkd", "onCreate: $editcheck")
                            // Same key swap for a saved category row, using TemplateAddGet and the
                            // saved-rows adapter; the old template is restored if the new key is
                            // taken.
                            if (selectedOffer != null && selectedcategory != null && editPositionnew != null) {
                                val oldTemplate = TemplateAddGet[oldUniqueIdentifierGet]
                                if (oldUniqueIdentifierGet != null) {
                                    uniqueIdentifierSet.remove(oldUniqueIdentifierGet!!)
                                    Log.d("oldUniqueIdentifier", "Removed old identifier: $oldUniqueIdentifierGet")
                                    if (TemplateAddGet.containsKey(oldUniqueIdentifierGet!!)) {
                                        TemplateAddGet.remove(oldUniqueIdentifierGet)
                                        Log.d("dataonremove", "Removed item with ID: $oldUniqueIdentifierGet")
                                    }
                                }

                                val newprodCatID = selectedcategory.prodCat.toString().replace(".0", "")
                                val newUniqueIdentifier = "${selectedOffer.offerId}-$newprodCatID"
                                Log.d("chinntr", "Removed old identifier: $newUniqueIdentifier$newprodCatID")

                                if (newUniqueIdentifier !in uniqueIdentifierSet) {
                                    Log.d("editcheckejkfe", "Size : ${uniqueIdentifierSet.size}")
                                    uniqueIdentifierSet.add(newUniqueIdentifier)
                                    Log.d("newUniqueIdentifier", "Added new identifier: $newUniqueIdentifier")

                                    val updatedItem = OfferDetail(
                                        selectedOffer.offerId, selectedOffer.offerFrom, selectedOffer.offerTo,
                                        selectedOffer.offerName, selectedOffer.offerAmt, selectedOffer.offerType,
                                        selectedcategory.prodCat, selectedcategory.prodCatName,
                                        uniquidcat, selectedOffer.prodId, selectedOffer.prodName,
                                        selectedOffer.size, selectedOffer.uom, selectedOffer.weekWiseOffer,
                                        selectedOffer.limitUsage, "A", minimumqtycheck.toInt(),
                                        minpurchasecheck.toDouble(), true
                                    )
                                    OfferAdapterCatWisenew.updateItemAt(editPositionnew!!, updatedItem)
                                    TemplateAddGet[newUniqueIdentifier] = updatedItem
                                    Log.d("templatedatasize", "Added item with ID: ${TemplateAddGet.size}")
                                    Log.d("templatedatasize", "Size: ${uniqueIdentifierSet.size}")
                                } else {
                                    uniqueIdentifierSet.add(oldUniqueIdentifierGet)
                                    if (oldTemplate != null) {
                                        TemplateAddGet[oldUniqueIdentifierGet] = oldTemplate
                                    }
                                    showAlert(" Category All Ready Added")
                                }
                                editcheck = "N"
                            }
                        } else {
                            if (selectedOffer != null) {
                                addOfferToRecyclerView(selectedOffer, selectedcategory, minpurchasecheck, minimumqtycheck)
                            } else {
                                Toast.makeText(this, "No offer selected", Toast.LENGTH_SHORT).show()
                            }
                        }
                    }

                    "P" -> {
                        ErrorClear(parentoffername)
                        ErrorClear(parentcategorywisespinner)
                        Log.d("productGet", "Removed old identifier: $productGet  $minimumqtycheck  $minpurchasecheck")
                        // Edit of a local product row. The edit callback locks the category and
                        // product fields, so the key changes only with the offer; for example, row
                        // "5-101" saved with offer 6 becomes "6-101", or it is restored with an
                        // alert if "6-101" exists.
                        if (productGet.equals("Y", ignoreCase = true)) {
                            if (selectedOffer != null && selectedcategory != null && producteditPosition != null) {
                                val newUniqueIdentifier = "${selectedOffer.offerId}-$selectedprodId"
                                Log.d("newUniqueIdentifierpr", "Removed old identifier: $newUniqueIdentifier")

                                val oldTemplate = TemplateProduct[oldUniqueIdproduct]
                                if (oldUniqueIdproduct != null) {
                                    uniqueIdentifierSetProduct.remove(oldUniqueIdproduct!!)
                                    Log.d("oldUniqueIdentifier", "Removed old identifier: $oldUniqueIdproduct")
                                    if (TemplateProduct.containsKey(oldUniqueIdproduct)) {
                                        TemplateProduct.remove(oldUniqueIdproduct!!)
                                        Log.d("dataonremove", "Removed item with ID: $oldUniqueIdproduct")
                                        Log.d("productList", "Removed item with ID: ${TemplateProduct.size}")
                                    }
                                }

                                if (newUniqueIdentifier !in uniqueIdentifierSetProduct) {
                                    Log.d("editcheckejkfe", "Size : ${uniqueIdentifierSet.size}")
                                    uniqueIdentifierSetProduct.add(newUniqueIdentifier)
                                    Log.d("newUniqueIdentifier", "Added new identifier: $newUniqueIdentifier")

                                    val updatedItem = ItemWiseTemplate(
                                        selectedOffer.offerId, selectedOffer.offerFrom, selectedOffer.offerTo,
                                        selectedOffer.offerName, selectedOffer.offerAmt, selectedOffer.offerType,
                                        selecteditemproductName, selectedprodId, selectedcancelAvl,
                                        selectedcategory.prodCat, selectedcategory.prodCatName, true,
                                        minpurchasecheck, minimumqtycheck, ""
                                    )
                                    OfferAdapterProdWise.updateItemAt(producteditPosition!!, updatedItem)
                                    TemplateProduct[newUniqueIdentifier] = updatedItem
                                    Log.d("templatedatasize", "Added item with ID: ${TemplateProduct.size}")
                                    Log.d("templatedatasize", "Size: ${uniqueIdentifierSetProduct.size}")
                                } else {
                                    uniqueIdentifierSetProduct.add(oldUniqueIdproduct)
                                    if (oldTemplate != null) {
                                        TemplateProduct[oldUniqueIdproduct] = oldTemplate
                                    }
                                    showAlert(" Product All Ready Added")
                                }
                                productGet = "N"
                            }
                        } else if (productGet.equals("ProY", ignoreCase = true)) {
                            // Same key swap for a saved product row; the product id, name, size,
                            // unit and uniqueId come from the fields its edit callback stored.
                            if (selectedOffer != null && selectedcategory != null && producteditPositionnew != null) {
                                val newUniqueIdentifier = "${selectedOffer.offerId}-$proId"
                                Log.d("oldUniqueIprodIdifier", "Removed old identifier: $oldUniqueIdproductGet")

                                val oldTemplate = TemplateProductGet[oldUniqueIdproductGet]
                                if (oldUniqueIdproductGet != null) {
                                    uniqueIdentifierSetProduct.remove(oldUniqueIdproductGet)
                                    Log.d("oldUniqueIdentifier", "Removed old identifier: $oldUniqueIdproductGet")
                                    if (TemplateProductGet.containsKey(oldUniqueIdproductGet)) {
                                        TemplateProductGet.remove(oldUniqueIdproductGet)
                                        Log.d("productList", "Removed item with ID: ${TemplateProductGet.size}")
                                    }
                                }

                                if (newUniqueIdentifier !in uniqueIdentifierSetProduct) {
                                    Log.d("editcheckejkfe", "Size : ${uniqueIdentifierSetProduct.size}")
                                    uniqueIdentifierSetProduct.add(newUniqueIdentifier)
                                    Log.d("newUniqueIdentifier", "Added new identifier: $newUniqueIdentifier")

                                    val updatedItem = OfferDetail(
                                        selectedOffer.offerId, selectedOffer.offerFrom, selectedOffer.offerTo,
                                        selectedOffer.offerName, selectedOffer.offerAmt, selectedOffer.offerType,
                                        selectedcategory.prodCat, selectedcategory.prodCatName,
                                        uniquidpro, proId,
                                        selecteditemproductNamenew, prosize, prouom, selectedOffer.weekWiseOffer,
                                        selectedOffer.limitUsage, "A", minimumqtycheck.toInt(),
                                        minpurchasecheck.toDouble(), true
                                    )
                                    OfferAdapterProdWisenew.updateItemAt(producteditPositionnew!!, updatedItem)
                                    TemplateProductGet[newUniqueIdentifier] = updatedItem
                                    Log.d("templatedatasize", "Added item with ID: ${TemplateProductGet.size}")
                                    Log.d("templatedatasize", "Size: ${uniqueIdentifierSetProduct.size}")
                                } else {
                                    uniqueIdentifierSetProduct.add(oldUniqueIdproductGet)
                                    if (oldTemplate != null) {
                                        TemplateProductGet[oldUniqueIdproductGet] = oldTemplate
                                    }
                                    showAlert(" Product All Ready Added")
                                }
                                productGet = "N"
                            }
                        } else {
                            // Not an edit: addOfferToRecyclerView adds one row for each loaded
                            // product of the category.
                            if (selectedOffer != null) {
                                addOfferToRecyclerView(selectedOffer, selectedcategory, minpurchasecheck, minimumqtycheck)
                            } else {
                                Toast.makeText(this, "No offer selected", Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                }
            }
        }

        // Submit sends only the rows of the current mode: saved rows from the saved-rows adapter
        // first, then local rows, merged into OfferDetails. Each convertOfferListToJson result is
        // parsed as a JSON array. A JSONException stops the building and is printed, and the
        // request still goes out with whatever fields were added before it.
        btn_submit.setOnClickListener {
            val json = JSONObject()
            try {
                json.put("AppId", appId)
                json.put("CompId", compId)
                json.put("BranchId", branchId)
                val offerDetailsArray = JSONArray()
                // CreatedBy goes with a first save (the flag is "Y" after an empty load) and
                // UpdatedBy otherwise; the same flag chooses POST or PUT below.
                if (ItemType.equals("A", ignoreCase = true)) {
                    if (SubmitAllProduct.equals("Y", ignoreCase = true)) {
                        json.put("CreatedBy", UserId)
                    } else {
                        json.put("UpdatedBy", UserId)
                    }
                    val jsonDatanew = offerAdapternew.convertOfferListToJson()
                    val arraynew = JSONArray(jsonDatanew)
                    for (i in 0 until arraynew.length()) {
                        offerDetailsArray.put(arraynew[i])
                    }
                    val jsonData = offerAdapter.convertOfferListToJson()
                    val array = JSONArray(jsonData)
                    for (i in 0 until array.length()) {
                        offerDetailsArray.put(array[i])
                    }
                    Log.d("jsonDatanewA", "onCreate: $jsonDatanew")
                    Log.d("jsonDatanewA", "onCreate: $jsonData")
                }
                if (ItemType.equals("C", ignoreCase = true)) {
                    if (SubmitCategory.equals("Y", ignoreCase = true)) {
                        json.put("CreatedBy", UserId)
                    } else {
                        json.put("UpdatedBy", UserId)
                    }
                    val jsonDatanewget = OfferAdapterCatWisenew.convertOfferListToJson()
                    val array = JSONArray(jsonDatanewget)
                    for (i in 0 until array.length()) {
                        offerDetailsArray.put(array[i])
                    }
                    val jsonDatanew = OfferAdapterCatWise.convertOfferListToJson()
                    val arraynew = JSONArray(jsonDatanew)
                    for (i in 0 until arraynew.length()) {
                        offerDetailsArray.put(arraynew[i])
                    }
                    Log.d("jsonDatanewC", "onCreate: $jsonDatanew")
                    Log.d("jsonDatanewC", "onCreate: $jsonDatanewget")
                }
                if (ItemType.equals("P", ignoreCase = true)) {
                    if (SubmitProductOnly.equals("Y", ignoreCase = true)) {
                        json.put("CreatedBy", UserId)
                    } else {
                        json.put("UpdatedBy", UserId)
                    }
                    val jsonDatanewget = OfferAdapterProdWisenew.convertOfferListToJson()
                    val arraynew = JSONArray(jsonDatanewget)
                    for (i in 0 until arraynew.length()) {
                        offerDetailsArray.put(arraynew[i])
                    }
                    val jsonDatanew = OfferAdapterProdWise.convertOfferListToJson()
                    val array = JSONArray(jsonDatanew)
                    for (i in 0 until array.length()) {
                        offerDetailsArray.put(array[i])
                    }
                    Log.d("jsonDatanewP", "onCreate: $jsonDatanew")
                    Log.d("jsonDatanewP", "onCreate: $jsonDatanewget")
                }
                // OfferDetails is added last, so a JSONException raised while building it leaves
                // the body without that key.
                json.put("OfferDetails", offerDetailsArray)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            Log.d("AllproductItemWise", "onCreate: " + json)
            // A mode outside A, C and P sends nothing.
            when (ItemType) {
                "A" -> if (SubmitAllProduct.equals("Y", ignoreCase = true)) {
                    QuantityPost(json.toString())
                } else {
                    QuantityUpdate(json.toString())
                }

                "C" -> if (SubmitCategory.equals("Y", ignoreCase = true)) {
                    QuantityPost(json.toString())
                } else {
                    QuantityUpdate(json.toString())
                }

                "P" -> if (SubmitProductOnly.equals("Y", ignoreCase = true)) {
                    QuantityPost(json.toString())
                } else {
                    QuantityUpdate(json.toString())
                }
            }
        }
        // The watchers are attached at the end of onCreate, and the setText calls that edit
        // callbacks make later also reach them.
        texChangeLisiner(parentminqty, minimumqty)
        texChangeLisiner(parentminpurchase, minpurchase)
    }

    /**
     * Binds a TextChangeWatcher for the given layout to the amount field.
     */
    private fun texChangeLisiner(inputlayout: TextInputLayout, edittext: TextInputEditText){
        edittext.addTextChangedListener(TextChangeWatcher(inputlayout))
    }

    /**
     * Sends the submit body asynchronously through ItemWiseOfferPost; Retrofit runs the callback
     * on the main thread, so it can touch views. On success the server's response text is shown,
     * the screen is cleared and the current mode is reloaded; on an error code or a failure only a
     * toast is shown and the local rows stay.
     */
    private fun QuantityPost(jsondata: String) {
        Log.d("ItemWisePost", "QuantityPost: " + jsondata)
        val request = APIClientNew.getapiClient()

        val call: Call<CommonData> = request.getapiInterface().ItemWiseOfferPost(jsondata)
        call.enqueue(object : Callback<CommonData> {
            override fun onResponse(call: Call<CommonData>, response: Response<CommonData>) {
                if (response.isSuccessful) {
                    Toast.makeText(this@ItemWiseOfferMain, response.body()!!.response, Toast.LENGTH_SHORT).show()
                    clearPreviousData()
                    // After a successful save the form is cleared and the list is reloaded for
                    // the current ItemType.
                    AllProductGet(ItemType)
                    // The reload's response arrives after this call returns, so it fills these
                    // freshly built saved-rows adapters.
                    setupRecyclerViewnew()
                }else{
                    Toast.makeText(this@ItemWiseOfferMain,"Response is Not Successful",Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<CommonData>, t: Throwable) {
                Toast.makeText(this@ItemWiseOfferMain,"Response is On Failure",Toast.LENGTH_SHORT).show()
                // Log the error for debugging purposes
                Log.e("ItemWisePut", "Failed to make API call", t)
            }
        })
    }

    /**
     * Same flow as QuantityPost but through ItemWiseOfferPut; Submit uses it when the last load of
     * the mode returned offers.
     */
    private fun QuantityUpdate(jsondata: String) {
        Log.d("ItemWisePut", "QuantityPost: " + jsondata)
        val request = APIClientNew.getapiClient()

        val call: Call<CommonData> = request.getapiInterface().ItemWiseOfferPut(jsondata)
        call.enqueue(object : Callback<CommonData> {
            override fun onResponse(call: Call<CommonData>, response: Response<CommonData>) {
                if (response.isSuccessful) {
                    Toast.makeText(this@ItemWiseOfferMain, response.body()!!.response, Toast.LENGTH_SHORT).show()
                    clearPreviousData()
                    // Same clear and reload as after a post.
                    AllProductGet(ItemType)
                    setupRecyclerViewnew()
                }else{
                    Toast.makeText(this@ItemWiseOfferMain,"Response is Not Successful",Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<CommonData>, t: Throwable) {
                Toast.makeText(this@ItemWiseOfferMain,"Response is On Failure",Toast.LENGTH_SHORT).show()
                // Log the error for debugging purposes
                Log.e("ItemWisePut", "Failed to make API call", t)
            }
        })
    }


    /**
     * Fetches the saved offers of one mode. The branches below test Type, not ItemType, so a
     * response is filed under the mode it was requested for even if the user has switched since.
     * Each response sets that mode's Submit flag, sends every offerDetail through
     * addOfferToRecyclerViewnew for deduplication, then records the last positions of the
     * saved-rows adapters.
     */
    private fun AllProductGet(Type: String){
        val request = APIClientNew.getapiClient()
        val call: Call<OfferMainGetnew> = request.getapiInterface().AllproductGet(appId, compId, branchId,Type)
        Log.d("itemtypebed", "AllProductGet: "+Type)
        call.enqueue(object : Callback<OfferMainGetnew> {
            override fun onResponse(call: Call<OfferMainGetnew>, response: Response<OfferMainGetnew>) {
                if (response.isSuccessful) {
                    Log.d("responserawd","onResponse: "+response.raw())
                    val responseBody = response.body()
                    // A missing body or data list becomes an empty list, which counts as a first
                    // save for the mode.
                    originalDatanew = responseBody?.data?.toMutableList() ?: mutableListOf()
                    Log.d("GetOfferSearchDrop", "onResponse: " + originalDatanew.size+"~"+responseBody?.data.toString())

                    // The flag of the other two modes is left untouched by this response.
                    if (Type == "A"){
                        //(!! SubmitAllproductQuantityOffer !!)
                        // Check if there is any data in originalDatanew
                        val SizeofAllproduct = originalDatanew.size
                        Log.d("SizeofAllproduct", "onResponse: "+SizeofAllproduct)
                        // An empty result for type "A" sets SubmitAllProduct to "Y"; a non-empty
                        // load sets it back to "N".
                        if (SizeofAllproduct == 0 ){
                            SubmitAllProduct = "Y"
                        } else {
                            SubmitAllProduct = "N"
                        }
                    }
                    else if (Type == "C"){
                        //(!! SubmitCategorywiseQuantityOffer !!)
                        // Check if there is any data in originalDatanew
                        val SizeofAllCategory = originalDatanew.size
                        Log.d("SizeofAllCategory", "onResponse: "+SizeofAllCategory)
                        // Same rule for category-wise offers: an empty result marks SubmitCategory
                        // as "Y", and a non-empty one resets it to "N".
                        if (SizeofAllCategory == 0 ){
                            SubmitCategory = "Y"
                        } else {
                            SubmitCategory = "N"
                        }
                    } else if (Type == "P"){
                        //(!! SubmitProductwiseQuantityOffer !!)
                        // Check if there is any data in originalDatanew
                        val SizeofproductOnly = originalDatanew.size
                        Log.d("SizeofproductOnly", "onResponse: "+SizeofproductOnly)
                        // Same rule for product-wise offers: an empty result marks
                        // SubmitProductOnly as "Y", and a non-empty one resets it to "N".
                        if (SizeofproductOnly == 0 ){
                            SubmitProductOnly = "Y"
                        } else {
                            SubmitProductOnly = "N"
                        }
                    }


                    // An offer whose offerDetails list is null adds nothing.
                    originalDatanew.forEach { offer ->
                        // Log and add each offer detail
                        offer.offerDetails?.forEach { offerDetail ->
                            val offerId = offerDetail.offerId
                            val offerName = offerDetail.offerName
                            val offerTo = offerDetail.offerTo
                            Log.d("OfferTagnew", "Adding offer detail: $offerId, $offerName, $offerTo")
                            addOfferToRecyclerViewnew(offerDetail,Type)
                        }
                    }
                    // All three positions are refreshed on every load, whatever the Type was.
                    val lastPositionAllProduct = offerAdapternew.getLastPosition()
                    startingPosition = lastPositionAllProduct
                    Log.d("lastposition", "onResponse: "+lastPositionAllProduct)

                    val lastPositionCatWise = OfferAdapterCatWisenew.getLastPosition()
                    startingPositionCat = lastPositionCatWise
                    Log.d("lastposition", "onResponse: "+lastPositionCatWise)

                    val lastPositionProdWise = OfferAdapterProdWisenew.getLastPosition()
                    startingPositionproduct = lastPositionProdWise
                    Log.d("lastposition", "onResponse: "+lastPositionProdWise)
                } else {
                    // Log the response code if the response is not successful
                    Log.d("responserawd", "Response not successful. Code: ${response.code()}")
                }
            }

            // On failure the Submit flag of Type keeps its previous value, and no rows are added.
            override fun onFailure(call: Call<OfferMainGetnew>, t: Throwable) {
                Log.e("API Error", "Failure: ${t.message}")
                Toast.makeText(this@ItemWiseOfferMain, "Failed to load offers", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Routes one saved offer detail into the saved-rows adapter of Type and skips any detail whose
     * key is already in that mode's set. For example, two details for offer 5 and category 3 both
     * give "5-3", so only the first is shown.
     */
    private fun addOfferToRecyclerViewnew(detail: OfferDetail, Type: String) {
        when (Type) {
            "A" -> {
                // Get the unique identifier
                val uniqueIdentifier = detail.offerId.toString()
                // For mode A the key is the offer id alone, and the detail object itself is added
                // to the adapter.
                Log.d("AllproductGet", "AllproductIDnew: " + uniqueIdentifier)

                // Check if the uniqueIdentifier is already in the set
                if (!uniqueIdAllProducts.contains(uniqueIdentifier)) {
                    // Add the uniqueIdentifier to the set
                    uniqueIdAllProducts.add(uniqueIdentifier)

                    // Add the item to the adapter
                    offerAdapternew.addItemsNew(listOf(detail))
                }
            }

            "C" -> {
                // Format prodCat as integer without decimal point
                val prodCatFormatted = detail.prodCat.toString().replace(".0", "")
                // The category key is built the same way as in the edit callbacks, so an edited
                // row finds its own key.
                val uniqueIdentifier = "${detail.offerId}-${prodCatFormatted}"
                Log.d("CategoryGet", "AllproductIDnew: " + uniqueIdentifier)

                // Check if the uniqueIdentifier is already in the set
                if (!uniqueIdentifierSet.contains(uniqueIdentifier)) {
                    // Add the uniqueIdentifier to the set
                    uniqueIdentifierSet.add(uniqueIdentifier)

                    // Add the item to the adapter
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
                         false
                    )
                    // The copy ends with false for category rows, while the product branch uses
                    // true. The adapter list is then rebuilt from all the map values, so rows
                    // appear in HashMap order rather than in server order.
                    TemplateAddGet[uniqueIdentifier] = details
                    OfferAdapterCatWisenew.newtemplateoffernew.clear()
                    OfferAdapterCatWisenew.newtemplateoffernew.addAll(TemplateAddGet.values.toList())
                    OfferAdapterCatWisenew.notifyDataSetChanged()


                }
            }

            "P" -> {
                val offerId = detail.offerId
                val prodId = detail.prodId
                val uniqueIdentifier = "${offerId}" + "-" + "${prodId}"
                Log.d("ProductGet", "AllproductIDnew: " + uniqueIdentifier)
                // The product key uses prodId as the server gives it, with no ".0" removed, which
                // matches the key built by the saved product edit callback.
                if (!uniqueIdentifierSetProduct.contains(uniqueIdentifier)) {
                    // Add the uniqueIdentifier to the set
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
                   true
                )
                // As with categories, the whole list is rebuilt from the map values after each new
                // key.
                TemplateProductGet[uniqueIdentifier] = details
                OfferAdapterProdWisenew.newtemplateproduct.clear()
                OfferAdapterProdWisenew.newtemplateproduct.addAll(TemplateProductGet.values.toList())
                OfferAdapterProdWisenew.notifyDataSetChanged()

                }
            }
        }
    }

    /**
     * Loads the offer master and rebinds the offer drop-down. It runs at start and after every
     * Save, edit and clear, so the adapter, focus listener and item listener are replaced each
     * time.
     */
    private fun getOfferMainSearchDropDown() {
        val request = APIClientNew.getapiClient()
        val call: Call<OfferMainGet> = request.getapiInterface().getOfferMasterMain( appId, compId, branchId)
        call.enqueue(object : Callback<OfferMainGet> {
            override fun onResponse(call: Call<OfferMainGet>, response: Response<OfferMainGet>) {
                if (response.isSuccessful) {
                    originalData = response.body()?.data ?: mutableListOf()
                    Log.d("GetOfferSearchDrop", "onResponse: "+response.raw() +"~" + response.body()?.data.toString())

                    // Only offers with activeStatus "A" are listed; originalData keeps the
                    // inactive ones as well, and Save looks up offers there.
                    val activeOffers = originalData.filter { it.activeStatus == "A" }
                    val offerNames: List<String> = activeOffers.map { it.offerName ?: "Unknown" }
                    // Keyed by the same String instances offerNames lists, so two active offers
                    // that share a name stay apart (only offers without a name share "Unknown").
                    val offerMap = activeOffers.associateByTo(IdentityHashMap<String, OfferMainRes>()) { it.offerName ?: "Unknown" }

                    val adapter = ArrayAdapter(this@ItemWiseOfferMain, R.layout.spinner_item, offerNames)
                    OfferNamespinner.setAdapter(adapter)

                    // When the field gains focus, the filter is reset with null so the whole list
                    // shows even if text is already there, and then the list opens.
                    OfferNamespinner.setOnFocusChangeListener { view, hasFocus ->
                        if (hasFocus) {
                            if (OfferNamespinner.text.toString().isNotEmpty()) {
                                adapter.filter.filter(null)
                            }
                            OfferNamespinner.showDropDown()
                        }
                    }

                    // Selection is resolved through offerMap by the picked entry's String
                    // instance, so of two offers of one name the one picked is taken.
                    OfferNamespinner.onItemClickListener = OfferItemClickListener(adapter, offerMap, this@ItemWiseOfferMain)

                } else {
                    // On an error code, originalData and the current drop-down stay as they were.
                    Log.e("API Error", "Response not successful: ${response.message()}")
                    Toast.makeText(this@ItemWiseOfferMain, "Failed to load offers", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<OfferMainGet>, t: Throwable) {
                Log.e("API Error", "Failure: ${t.message}")
                Toast.makeText(this@ItemWiseOfferMain, "Failed to load offers", Toast.LENGTH_SHORT).show()
            }
        })
    }

    // Loads the product categories and binds them to the category dropdown
    private fun GetCategoryItemsData(){
        // Called at start and again by each category edit callback, so the category adapter and
        // listeners are rebuilt each time.
        val api= APIClientNew.getapiClient()
        val call=api.getapiInterface().getProdCat(appId,compId,branchId)
        call.enqueue(object : Callback<CategoryMainGet> {
            override fun onResponse(call: Call<CategoryMainGet>, response: Response<CategoryMainGet>) {
                Log.d("productcat","onResponse: "+response.raw())
                if (response.isSuccessful) {
                    originalDataCateg = response.body()?.data ?: mutableListOf()

                    Log.d("GetCategory", "onResponse: ${originalDataCateg.size}~${response.body()?.data.toString()}")

                    val categoryNames = originalDataCateg.map { it.prodCatName ?: "Unknown" }

                    // associateBy keeps the last category for a repeated name while categoryNames
                    // lists every entry; for example, two categories sharing a name with ids 3 and
                    // 8 both appear in the list, but the map holds only id 8.
                    val categoryMap = originalDataCateg.associateBy { it.prodCatName ?: "Unknown" }

                    val adapter = ArrayAdapter(this@ItemWiseOfferMain, R.layout.spinner_item, categoryNames)
                    categorywisespinner.setAdapter(adapter)

                    // Same focus handling as the offer field.
                    categorywisespinner.setOnFocusChangeListener { _, hasFocus ->
                        if (hasFocus) {
                            if (categorywisespinner.text.toString().isNotEmpty()) {
                                adapter.filter.filter(null)
                            }
                            categorywisespinner.showDropDown()
                        }
                    }

                    // A pick keeps the category id for Save and loads its products.
                    categorywisespinner.onItemClickListener = CategoryItemClickListener(adapter, categoryMap, this@ItemWiseOfferMain)

                } else {
                    Log.e("API Error", "Response not successful: ${response.message()}")
                    Toast.makeText(this@ItemWiseOfferMain, "Failed to load categories", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<CategoryMainGet>, t: Throwable) {
                Log.e("API Error", "Failure: ${t.message}")
                Toast.makeText(this@ItemWiseOfferMain, "Failed to load categories", Toast.LENGTH_SHORT).show()
            }
        })

    }
    /**
     * Sets the error text colour to black and then clears the error; Save uses this for the offer
     * and category layouts, and Commonmethods.ErrorClear for the amounts.
     */
    fun ErrorClear(bordercheckClear: TextInputLayout){
        bordercheckClear.setErrorTextColor(ColorStateList.valueOf(android.graphics.Color.BLACK))
        bordercheckClear.error = null
    }

    /**
     * Empties every key set, template map and adapter list of both kinds, then resets the form and
     * the edit flags. It touches the lateinit adapters, so it may run only after both recycler
     * setups. originalData, originalDataCateg and OriginalDataProduct are kept, and the offer
     * drop-down is reloaded at the end.
     */
    private fun clearPreviousData() {
        uniqueIdentifierSet.clear()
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
        offerAdapter.clearData() // Clear previous data

        categorywisespinner.text.clear() // Clear category spinner text
        OfferNamespinner.text.clear()
        OfferNamespinner.clearFocus()
        categorywisespinner.clearFocus()
        productSpinner.clearFocus()
        minimumqty.clearFocus()
        minpurchase.clearFocus()
        minimumqty.text!!.clear() // Clear min qty text
        minpurchase.text!!.clear()// Clear min purchase text
        // Hides the product field and unlocks the offer and category fields that edit callbacks
        // lock.
        parentproduspinner.visibility=View.INVISIBLE
        categorywisespinner.isEnabled = true
        categorywisespinner.isFocusable = true
        categorywisespinner.isClickable = true
        parentcategorywisespinner.isEnabled = true
        OfferNamespinner.isEnabled = true
        OfferNamespinner.isFocusable = true
        OfferNamespinner.isClickable = true
        parentoffername.isEnabled = true
        OfferNamespinner.isEnabled = true
        OfferNamespinner.isFocusable = true
        OfferNamespinner.isClickable = true
        parentoffername.isClickable = true
        parentoffername.isFocusable = true
        parentoffername.isEnabled = true
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(window.decorView.rootView.windowToken, 0)
        Commonmethods.ErrorClear(parentoffername)
        Commonmethods.ErrorClear(parentminpurchase)
        Commonmethods.ErrorClear(parentminqty)
        Commonmethods.ErrorClear(parentcategorywisespinner)

        // Resetting these flags cancels any pending category or product edit, so the next Save
        // adds rows instead.
        productGet="N"
        editcheck="N"
        getOfferMainSearchDropDown()
    }







    /**
     * Builds fresh, empty saved-rows adapters and binds them to their recycler views. After a
     * submit it is called again, which replaces the adapter objects. Each edit callback loads a
     * row into the form, locks what may not change and sets the flag that tells Save which update
     * path to take.
     */
    private fun setupRecyclerViewnew() {


        AllProductgetRec.layoutManager = LinearLayoutManager(this)
        // Its remove callback only drops the row from this adapter; the offer id stays in
        // uniqueIdAllProducts, so adding that offer again goes to the update branch of
        // addOfferToRecyclerView.
        offerAdapternew = OfferAdapternew(
            arrayListOf(),
            UserTypeName,
            Configname,
            Updateaccess,
            Deleteaccess,
            { offer ->
                offerAdapternew.removeItem(offer)
            },
            { offeredit, position ->
                editCheckallproduct = "API"
                // Editing a saved all-products row locks the offer field, so Save keeps the same
                // offer id and, with editCheckallproduct "API", updates the entry in offerListnew.
                OfferNamespinner.setText(offeredit.offerName)
                OfferNamespinner.setTextColor(Color.BLACK)
                // minPurchase is shown cut to a whole number; for example, 149.75 becomes "149",
                // and Save stores that whole value back.
                minpurchase.setText(offeredit.minPurchase?.toInt()?.toString() ?: "")
                minimumqty.setText(offeredit.minQty?.toString() ?: "")
                OfferNamespinner.isEnabled = false
                OfferNamespinner.isFocusable = false
                OfferNamespinner.isClickable = false
                parentoffername.isEnabled = false
                selecteditemOfferName = offeredit.offerId.toString()
                getOfferMainSearchDropDown()
            }
        )

        AllProductgetRec.adapter = offerAdapternew
        CategorywiseGet.layoutManager = LinearLayoutManager(this)

        // Editing a saved category row records its key "offerId-prodCat", its uniqueId (0 when
        // null) and its position, and then fills the form. The category field stays editable, so
        // Save may move the row to a new category key.
        OfferAdapterCatWisenew = OfferAdapterCategoryWiseNew(
            arrayListOf(),
            { offeredit, position ->
                val prodCatedit = offeredit.prodCat.toString().replace(".0","")
                editcheck = "CatY"
                oldUniqueIdentifierGet = offeredit.offerId.toString()+"-"+prodCatedit
                uniquidcat = offeredit.uniqueId?.toInt() ?: 0
                editPositionnew = position
                Log.d("positionnewd", "setupRecyclerViewnew: $position" +"   "+oldUniqueIdentifierGet )
                OfferNamespinner.setText(offeredit.offerName)
                // Shows the category name, or the category id when the name is null.
                categorywisespinner.setText((offeredit.prodCatName ?: offeredit.prodCat?.toString().orEmpty()).toString())
                selecteditemcategoryName = offeredit.prodCat.toString()
                selecteditemOfferName = offeredit.offerId.toString()
                minpurchase.setText(offeredit.minPurchase?.toInt()?.toString() ?: "")
                minimumqty.setText(offeredit.minQty?.toString() ?: "")
                // Both drop-downs are reloaded so that Save can resolve the offer and category ids
                // stored above.
                getOfferMainSearchDropDown()
                GetCategoryItemsData()

            }
        )

        CategorywiseGet.adapter = OfferAdapterCatWisenew
        ProductwiseGet.layoutManager = LinearLayoutManager(this)

        // Editing a saved product row records the key "offerId-prodId" together with the product
        // id, size, unit and uniqueId for the OfferDetail that Save builds, and locks the category
        // and product fields so only the offer and amounts can change.
        OfferAdapterProdWisenew = OfferAdapterProductWiseNew(
            arrayListOf(),
            { offeredit, position ->
                productGet = "ProY"
                val offerId = offeredit.offerId
                val prodId = offeredit.prodId
                oldUniqueIdproductGet = offerId.toString()+"-"+prodId
                producteditPositionnew = position
                Log.d("positionnewd", "setupRecyclerViewnew: $position" +"   "+producteditPositionnew )
                OfferNamespinner.setText(offeredit.offerName)
                productSpinner.setText(offeredit.prodName.toString())
                productSpinner.setTextColor(Color.BLACK)
                categorywisespinner.setTextColor(Color.BLACK)
                categorywisespinner.setText((offeredit.prodCatName ?: offeredit.prodCat?.toString().orEmpty()).toString())
                minpurchase.setText(offeredit.minPurchase?.toInt()?.toString() ?: "")
                minimumqty.setText(offeredit.minQty?.toString() ?: "")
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
                uniquidpro = offeredit.uniqueId?.toInt() ?: 0
                // A null prodId becomes an empty string, which then gives a new key of the form
                // "offerId-".
                proId = offeredit.prodId?.toString().orEmpty()
                prosize = offeredit.size?.toInt() ?: 0
                prouom = offeredit.uom?.toInt() ?: 0
                prominqty = offeredit.minQty?.toString().orEmpty()
                prominpurchase = offeredit.minPurchase?.toString().orEmpty()
                getOfferMainSearchDropDown()




            }
        )
        ProductwiseGet.adapter = OfferAdapterProdWisenew
    }

    // Builds the three recycler views (all products, category-wise, product-wise) with their
    // adapters and the callbacks that remove an entry or load it into the form for editing.
    private fun setupRecyclerView() {
        recyclerViewAllProducts.layoutManager = LinearLayoutManager(this)
        // startingPosition is passed by value when it is still 0; later values reach this adapter
        // only through updateStartingPosition on Save.
        offerAdapter = OfferAdapter(
            mutableListOf(),
            startingPosition,
            UserTypeName, // Pass user type here
            Configname,
            Updateaccess,
            Deleteaccess,
            { offerRes ->
                // Remove item from adapter and unique ID set
                offerAdapter.removeItem(offerRes)
                val removeID = offerRes.offerId.toString()
                Log.d("removeID", "setupRecyclerView: $removeID")

                // Freeing the id lets the same offer be added again as a new row.
                uniqueIdAllProducts.remove(removeID)

            },  { offerRes, position ->
                // Handle edit logic
                editCheckallproduct = "Normal"
                OfferNamespinner.setText(offerRes.offerName)
                OfferNamespinner.setTextColor(Color.BLACK)

                val priceInt = offerRes.minPurchase?.toInt()?.toString() ?: ""
                minpurchase.setText(priceInt)

                val minCnt = offerRes.minQty?.toString() ?: ""
                minimumqty.setText(minCnt)
                OfferNamespinner.apply {
                    isEnabled = false
                    isFocusable = false
                    isClickable = false

                }
                parentoffername.apply {
                    isEnabled = false
                }
                selecteditemOfferName = offerRes.offerId.toString()
                getOfferMainSearchDropDown()
            }
        )
        recyclerViewAllProducts.adapter = offerAdapter

        recyclerViewCategoryWise.layoutManager = LinearLayoutManager(this)
        // The local category adapter is given startingPositionCat, which is still 0 at this point.
        OfferAdapterCatWise = OfferAdapterCategoryWise(
            mutableListOf(),
            startingPositionCat,
            { TemplateCatRes ->
                // Remove item from adapter and unique ID set
               OfferAdapterCatWise.removeItem(TemplateCatRes)
                // The removed row's key is rebuilt with ".0" removed from the category, as in the
                // edit paths, and is then dropped from both the set and TemplateAdd.
                categoryIdRemove = TemplateCatRes.offerId.toString()
                prodCatFormatted = TemplateCatRes.prodCat.toString().replace(".0", "")
                Log.d("catremoveId", "setupRecyclerView: $prodCatFormatted")
                Log.d("dataonrerfmofrdve", "Removed item with ID: ${TemplateAdd.size}")

                val removeID = "$categoryIdRemove-$prodCatFormatted"
                Log.d("catremoveId", "setupRecyclerView: $removeID")
                uniqueIdentifierSet.remove(removeID)
                // Remove the entry from TemplateAdd map if it exists
                if (TemplateAdd.containsKey(removeID)) {
                    TemplateAdd.remove(removeID)
                    Log.d("dataonremove", "Removed item with ID: $removeID")
                    Log.d("dataonrerfmove", "Removed item with ID: ${TemplateAdd.size}")

                }

            },  { TemplateCatRes, position ->
                val prodCatedit = TemplateCatRes.prodCat.toString().replace(".0", "")
                // Editing a local category row records its key and position for Save; the offer
                // and category fields stay editable, so both can be changed.
                editcheck = "Y"
                oldUniqueIdentifier = TemplateCatRes.offerId.toString() + "-" + prodCatedit
                editPosition = position


                val priceInt = TemplateCatRes.minpurchase?.toInt()?.toString() ?: ""
                minpurchase.setText(priceInt)

                val minCnt = TemplateCatRes.minquantity?.toString() ?: ""
                minimumqty.setText(minCnt)
                OfferNamespinner.setText(TemplateCatRes.offerName)
                categorywisespinner.setText(TemplateCatRes.prodCatName?:TemplateCatRes.prodCat?.toString() ?: "")


                selecteditemcategoryName = TemplateCatRes.prodCat.toString()
                selecteditemOfferName = TemplateCatRes.offerId.toString()

                getOfferMainSearchDropDown()
                // Call the GetCategoryItemsData function
                GetCategoryItemsData()


            }
        )
        recyclerViewCategoryWise.adapter = OfferAdapterCatWise

        recyclerViewProductWise.layoutManager = LinearLayoutManager(this)
        // The local product adapter is also given overallproductcheckbox, and
        // startingPositionproduct, which is still 0 here.
        OfferAdapterProdWise = OfferAdapterProductWise(
            mutableListOf(),
            startingPositionproduct,
            overallproductcheckbox,
            { TemplateProdRes ->
                // Remove item from adapter and unique ID set
              OfferAdapterProdWise.removeItem(TemplateProdRes)
                Log.d("productList", "Removed item with ID: ${TemplateProduct.size}")
                // The removed row's key, "offerId-prodId", is dropped from the product set and
                // from TemplateProduct.
                val removeID = "${TemplateProdRes.offerId}-${TemplateProdRes.prodId}"
                Log.d("productId", "setupRecyclerView: $removeID")

                // Remove from uniqueIdentifierSetProduct (HashSet)
                uniqueIdentifierSetProduct.remove(removeID)

                // Remove from TemplateProduct (MutableMap) if it exists
                if (TemplateProduct.containsKey(removeID)) {
                    TemplateProduct.remove(removeID)
                    Log.d("dataonremove", "Removed item with ID: $removeID")
                    Log.d("productList", "Removed item with ID: ${TemplateProduct.size}")

                }

            },
            { TemplateProdRes, position ->

                productGet = "Y"

                // Editing a local product row records its key and position; the fields below are
                // locked so that only the offer and the amounts change.
                oldUniqueIdproduct = "${TemplateProdRes.offerId}-${TemplateProdRes.prodId}"
                producteditPosition = position
                Log.d("positionnewd", "setupRecyclerViewnew: $position   $producteditPosition")

                OfferNamespinner.setText(TemplateProdRes.offerName)
                productSpinner.setText(TemplateProdRes.productnames)
                productSpinner.setTextColor(Color.BLACK)
                categorywisespinner.setTextColor(Color.BLACK)
                categorywisespinner.setText(TemplateProdRes.prodCatName ?: TemplateProdRes.prodCat?.toString() ?: "")

                val priceInt = TemplateProdRes.minpurchase?.toInt()?.toString() ?: ""
                minpurchase.setText(priceInt)

                val minCnt = TemplateProdRes.minquantity?.toString() ?: ""
                minimumqty.setText(minCnt)

                parentproduspinner.visibility = View.VISIBLE
                productSpinner.isFocusable = false
                productSpinner.isEnabled = false
                productSpinner.isClickable = false

                categorywisespinner.isEnabled = false
                categorywisespinner.isFocusable = false
                categorywisespinner.isClickable = false

                parentcategorywisespinner.isEnabled = false
                parentproduspinner.isEnabled = false

                selecteditemOfferName = TemplateProdRes.offerId.toString()
                selecteditemcategoryName = TemplateProdRes.prodCat.toString()
                selecteditemproductName = TemplateProdRes.productnames
                // cancelAvailable and prodId are copied so the rebuilt ItemWiseTemplate keeps them
                // unchanged.
                selectedcancelAvl = TemplateProdRes.cancelAvailable
                selectedprodId = TemplateProdRes.prodId

                getOfferMainSearchDropDown()
            }
        )
        recyclerViewProductWise.adapter = OfferAdapterProdWise
        Log.d("RecyclerViewSetup", "RecyclerView setup with itemType: $ItemType and selectedCat: $selectedCat")

    }



    /**
     * Adds rows from the Save form for the current ItemType; the amounts arrive as the trimmed
     * text that Save captured. All-products rows are keyed by offer id, and when the id is already
     * present the pending edit flag chooses which list is updated. Category rows need both an
     * offer and a category, and product rows add one row per product in OriginalDataProduct.
     */
    private fun addOfferToRecyclerView(
        offer: OfferMainRes?,
        category: CategoryMainRes?,
        minpurchase: String,
        minimumqty: String
    ) {

            when (ItemType) {
                "A" -> {

                    // offer must be non-null here; Save calls this only after checking it.
                    val uniqueIdentifier = "${offer!!.offerId}"

                        Log.d("AllproductID", "AllproductIDnew: $uniqueIdentifier")
                        if (!uniqueIdAllProducts.contains(uniqueIdentifier)) {
                            uniqueIdAllProducts.add(uniqueIdentifier)
                            // The OfferMainRes from originalData is changed in place and holds
                            // these amounts until a drop-down load replaces originalData. These
                            // parses need numeric text, while the update branches below use the
                            // OrNull forms and store null for bad text.
                            offer.minPurchase=minpurchase.toDouble()
                            offer.minQty=minimumqty.toInt()
                            offerAdapter.addItems(listOf(offer))
                        } else {
                            // For example, with offer 5 already listed and editCheckallproduct
                            // "Normal", the matching row of offerAdapter gets the new amounts;
                            // with "N" the alert is shown instead.
                            if (editCheckallproduct.equals("Normal", ignoreCase = true)) {
                                val indexToUpdate =
                                    offerAdapter.offerList.indexOfFirst { it.offerId == offer.offerId }
                                if (indexToUpdate != -1) {
                                    offerAdapter.offerList[indexToUpdate].apply {
                                        this.minPurchase = minpurchase.toDoubleOrNull()
                                        this.minQty = minimumqty.toIntOrNull()
                                    }
                                    offerAdapter.notifyItemChanged(indexToUpdate)
                                    Log.d("OfferUpdate", "Updated offer at index $indexToUpdate")
                                } else {
                                    Log.e(
                                        "OfferUpdate",
                                        "Offer exists in ID set but not found in adapter list"
                                    )
                                }
                            }  else if (editCheckallproduct.equals("API", ignoreCase = true)) {
                                val indexToUpdate = offerAdapternew.offerListnew.indexOfFirst { it!!.offerId == offer.offerId }
                                if (indexToUpdate != -1) {
                                    offerAdapternew.offerListnew[indexToUpdate]!!.apply {
                                        this.minPurchase = minpurchase.toDoubleOrNull()
                                        this.minQty = minimumqty.toIntOrNull()
                                    }
                                    offerAdapternew.notifyItemChanged(indexToUpdate)
                                    Log.d("OfferUpdate", "Updated new  offer at index $indexToUpdate")
                                } else {
                                    Log.e("OfferUpdate", "Offer new exists in ID set but not found in adapter list")
                                }
                            }
                            else {
                                showAlert(" Offer All Ready Added")
                            }

                            // Reset after every duplicate, whichever branch ran.
                            editCheckallproduct="N"
                        }

                }
                "C" -> {
                    editcheck="N"
                    if (offer != null && category != null) {
                        // For example, offer 5 with category 3 gives "5-3"; a second add of that
                        // pair shows the alert and leaves the list unchanged.
                        val uniqueIdentifier = "${offer.offerId}" + "-" + "${category.prodCat}"
                        Log.d("uniqueidfilter", "extrachargesAddviewHold: $uniqueIdentifier")
                        if (!uniqueIdentifierSet.contains(uniqueIdentifier)) {
                            uniqueIdentifierSet.add(uniqueIdentifier)

                            val details=
                                ItemWiseTemplate(offer.offerId,
                                    offer.offerFrom,
                                    offer.offerTo,
                                    offer.offerName,
                                    offer.offerAmt,
                                    offer.offerType,
                                    category.prodCat,
                                    category.prodCatName,
                                    minpurchase,
                                    minimumqty,
                                    ""
                                )
                            TemplateAdd.put(uniqueIdentifier,details)
                            // The adapter list is rebuilt from all TemplateAdd values, so the new
                            // row's position follows HashMap order.
                            OfferAdapterCatWise.newtemplateoffer.clear()
                            OfferAdapterCatWise.newtemplateoffer.addAll(TemplateAdd.values.toList())
                            OfferAdapterCatWise.notifyDataSetChanged()
                        }
                        else{
                            showAlert(" Category All Ready Added")
                        }
                    }

                }
                "P" -> {
                    // productGet is already "N" on this path, since an edit flag of "Y" or "ProY"
                    // sends Save to the edit branches instead.
                    productGet="N"

                    // One row per loaded product of the category. For example, offer 5 with
                    // products 101, 102 and 103 adds "5-101", "5-102" and "5-103"; a key already
                    // present shows the alert for that product only and the loop goes on. With no
                    // products loaded nothing is added and no message appears.
                    for (i in 0 until OriginalDataProduct.size) {

                        val product = OriginalDataProduct[i]
                        val uniqueIdentifier = "${offer!!.offerId}" + "-" + "${product.prodId}"
                        Log.d("productdata", "addOfferToRecyclerView: $uniqueIdentifier")
                        if (!uniqueIdentifierSetProduct.contains(uniqueIdentifier)) {
                            uniqueIdentifierSetProduct.add(uniqueIdentifier)




                            // The row label joins name, size and unit, as in "Milk ( 500 - ml)";
                            // the flag after the category name is false for new rows, while the
                            // product edit builds its template with true.
                            val details=
                                ItemWiseTemplate(offer.offerId
                                ,offer.offerFrom,
                                    offer.offerTo,
                                    offer.offerName,
                                    offer.offerAmt,
                                    offer.offerType,
                                    "${product.prodName} ( ${product.size} - ${product.uomName})",
                                    product.prodId,
                                    product.cancelAvailable,
                                    category!!.prodCat,
                                    category.prodCatName,
                                    false,
                                    minpurchase,
                                    minimumqty,
                                    "")
                            // The adapter list is rebuilt from all TemplateProduct values after
                            // each product added.
                            TemplateProduct.put(uniqueIdentifier,details)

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
     * Loads the products of one category into OriginalDataProduct, passing compId, branchId,
     * appId, the category id and "C" in that order. The list is replaced only on success; an error
     * code or a failure keeps the previous list.
     */
    internal fun getProductSpinnerData(selectedCategoryId: Int) {
        val request = APIClientNew.getapiClient()
        val call: Call<ProductWiseOfferMain> = request.getapiInterface().getCategoryPrizeOnly1(
            compId,branchId,appId,selectedCategoryId,"C")

        call.enqueue(object : Callback<ProductWiseOfferMain>{
            override fun onResponse(
                call: Call<ProductWiseOfferMain>,
                response: Response<ProductWiseOfferMain>
            ) {
                if (response.isSuccessful){
                    Log.d("getProductSpinnerData", "onResponse: ${response.raw()}")

                    // A missing body or data list stores an empty list.
                    OriginalDataProduct=response.body()?.data?: ArrayList()

                }
                else {
                    Log.e("getProductSpinnerData", "Response not successful: ${response.message()}")
                    Toast.makeText(this@ItemWiseOfferMain, "something Went Wrong", Toast.LENGTH_SHORT).show()
                }

            }

            override fun onFailure(call: Call<ProductWiseOfferMain>, t: Throwable) {
                val url=call.request().url
                Log.d("getProductSpinnerData", "onFailure: $t~$url")
                Toast.makeText(this@ItemWiseOfferMain, "something Went Wrong", Toast.LENGTH_SHORT).show()

            }
        })
    }
    /**
     * Shows the message as a Snackbar at the top centre, with a light green text colour and a
     * red-tinted icon before the text.
     */
    private fun showAlert(dataAlreadyExists :String) {
        val window = this.window
        val rootView: View = window!!.decorView.findViewById(android.R.id.content)

        val snackbar = Snackbar.make(
            rootView,
            dataAlreadyExists,
            Snackbar.LENGTH_SHORT
        )
        val snackbarView = snackbar.view
        val params = snackbarView.layoutParams as FrameLayout.LayoutParams
        // Margins are raw pixels, not dp: 50 from the top and 10 on each side.
        params.topMargin = 50
        params.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
        val horizontalMargin = 10
        params.leftMargin = horizontalMargin
        params.rightMargin = horizontalMargin
        snackbarView.layoutParams = params
        snackbarView.background = ContextCompat.getDrawable(this, R.drawable.snackbar_background_new)
        val snackbarTextView = snackbarView.findViewById<TextView>(
            com.google.android.material.R.id.snackbar_text
        )

        val textColor = ContextCompat.getColor(this, R.color.lightgreen)
        snackbarTextView.setTextColor(textColor)

        val iconDrawable = ContextCompat.getDrawable(this, R.drawable.remove)
        DrawableCompat.setTint(iconDrawable!!, Color.RED)
        snackbarTextView.setCompoundDrawablesWithIntrinsicBounds(iconDrawable, null, null, null)
        val iconTextPadding = resources.getDimensionPixelSize(R.dimen._20dp)
        snackbarTextView.compoundDrawablePadding = iconTextPadding
        snackbar.show()
    }


    /**
     * Must run after setContentView; both layouts are expected to define each of these ids.
     */
    private fun initview(){
        radioGroup=findViewById(R.id.radioGroup)
        allProducts=findViewById(R.id.allProducts)
        categoryWise=findViewById(R.id.categoryWise)
        productWise=findViewById(R.id.productWise)
        OfferNamespinner=findViewById(R.id.OfferNamespinner)
        categorywisespinner=findViewById(R.id.categorywisespinner)
        parentcategorywisespinner=findViewById(R.id.parentcategorywisespinner)
        parentoffername=findViewById(R.id.parentoffername)
        btnSave=findViewById(R.id.btn_save)
        btn_submit=findViewById(R.id.btn_submit)

        overallproductcheckbox=findViewById(R.id.overallproductcheckbox)
        linearcheck=findViewById(R.id.linearcheck)
        categoryNameLL=findViewById(R.id.categoryNameLL)
        recyclerViewAllProducts=findViewById(R.id.recyclerViewAllProducts)
        recyclerViewCategoryWise=findViewById(R.id.recyclerViewCategoryWise)
        CategorywiseGet =findViewById(R.id.CategorywiseGet)
        recyclerViewProductWise=findViewById(R.id.recyclerViewProductWise)
        AllProductgetRec=findViewById(R.id.AllProductgetRec)
        ProductwiseGet=findViewById(R.id.ProductwiseGet)
        parentproduspinner=findViewById(R.id.parentproduspinner)
        productSpinner=findViewById(R.id.productSpinner)
        check1=findViewById(R.id.check1)
        check2=findViewById(R.id.check2)
        check3=findViewById(R.id.check3)
        productNameLL=findViewById(R.id.productNameLL)
        toolbarbackPress=findViewById(R.id.toolbarbackPress)
        parentminpurchase = findViewById(R.id.parentminpurchase)
        parentminqty = findViewById(R.id.parentminqty)
        minpurchase = findViewById(R.id.minpurchase)
        minimumqty = findViewById(R.id.minimumqty)
    }

    /**
     * Reads ids and names from the POZO_RETAIL preferences; ids default to 0 and strings to empty
     * when absent. Every request in this class uses the appId, compId and branchId read here.
     */
    private fun getPrefAndIntent() {
        getAllGlobalValues=getSharedPreferences(CommonConstatnts.POZO_RETAIL, MODE_PRIVATE)

        appId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0)
        compId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0)
        // Replaces the starting value 2 of UserId.
        UserId = getAllGlobalValues.getInt(CommonConstatnts.USER_ID_GLOBAl, 0)
         branchId = getAllGlobalValues!!.getInt(CommonConstatnts.BranchId_GLOBAL, 0);
        UserTypeName = getAllGlobalValues.getString(CommonConstatnts.USER_TYPE, "").toString()

        Log.d("ALLDetails", "onCreate: "+appId+"~"+compId+"~"+branchId)
        appNameGlobal = getAllGlobalValues!!.getString(CommonConstatnts.APP_NAME_GLOBAL, "") ?: ""
        compNameGlobal = getAllGlobalValues!!.getString(CommonConstatnts.CompName_GLOBAL, "") ?: ""
        branchNameGlobal = getAllGlobalValues!!.getString(CommonConstatnts.BranchName_GLOBAL, "") ?: ""

        Log.d("ALLDetails", "onCreate: "+appId+"~"+compId+"~"+branchId+"~"+ appNameGlobal!!+"~"+ compNameGlobal!!+"~"+ branchNameGlobal!!)


    }

    /**
     * super runs the default back handling first; the dashboard is then started and all lists and
     * form state are cleared.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        startActivity(Intent(this, DashBoardReport::class.java))
        clearPreviousData()
    }
}
