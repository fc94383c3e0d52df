package com.example.retailapllication.masters.sales_screen_mobile.masters.bundleoffermobscreen

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.example.retailapllication.R
import com.example.retailapllication.bean.CategoryMainRes
import com.example.retailapllication.bean.ItemWiseTemplate
import com.example.retailapllication.bean.OfferDetail
import com.example.retailapllication.bean.OfferMainRes
import com.example.retailapllication.masters.sales_screen_mobile.masters.offers.OfferMainActivityMobScreen
import com.example.retailapllication.masters.sales_screen_mobile.masters.offers.bundleoffermobscreen.OfferAdapterCategoryWiseNewSales
import com.example.retailapllication.masters.sales_screen_mobile.masters.offers.bundleoffermobscreen.OfferAdapterCategoryWiseSales
import com.example.retailapllication.masters.sales_screen_mobile.masters.offers.bundleoffermobscreen.OfferAdapterProductWiseNewSales
import com.example.retailapllication.masters.sales_screen_mobile.masters.offers.bundleoffermobscreen.OfferAdapterProductWiseSales
import com.example.retailapllication.masters.sales_screen_mobile.masters.offers.bundleoffermobscreen.OfferAdapterSales
import com.example.retailapllication.masters.sales_screen_mobile.masters.offers.bundleoffermobscreen.OfferAdapternewsales
import com.example.retailapllication.utils.CommonConstatnts
import com.example.retailapllication.utils.Commonmethods
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

@Suppress("DEPRECATION")
class ItemWiseDiscount : AppCompatActivity() {

    private var appId: Int = 0
    private var compId: Int = 0
    private var branchId: Int = 0
    private var userId: Int = 0

    private var uniquidpro = 0
    private lateinit var allProduct: TextView
    private lateinit var categorywise: TextView
    private lateinit var productwise: TextView
    /**
     * "A" means all products, "C" means category-wise and "P" means product-wise. These values
     * drive validation, editing and submit.
     */
    private var itemType = "A"
    private lateinit var horizontalonly : HorizontalScrollView
    private lateinit var backClick : LinearLayout
    private lateinit var offerAdapter: OfferAdapterSales
    private lateinit var offerAdapterCatWise: OfferAdapterCategoryWiseSales
    private lateinit var offerAdapterProdWise: OfferAdapterProductWiseSales
    private lateinit var offerAdapternew: OfferAdapternewsales
    private lateinit var offerAdapterCatWisenew: OfferAdapterCategoryWiseNewSales
    private lateinit var offerAdapterProdWisenew: OfferAdapterProductWiseNewSales

    private lateinit var horizonalLL: LinearLayout
    private lateinit var submitBtnmapping: Button
    private lateinit var addDetailsPost : Button

    lateinit var parentoffername:TextInputLayout
    lateinit var offerNamespinner:AutoCompleteTextView
    lateinit var parentcategorywisespinner:TextInputLayout
    private lateinit var parentminqty:TextInputLayout
    private lateinit var parentminpurchase:TextInputLayout
    private lateinit var parentproduspinner:TextInputLayout
    lateinit var categorywisespinner:AutoCompleteTextView
    private lateinit var productSpinner:AutoCompleteTextView
    private lateinit var minimumqty: TextInputEditText
    private lateinit var minpurchase: TextInputEditText

    private var originalData: MutableList<OfferMainRes> = mutableListOf()
    private var originalDataCateg: MutableList<CategoryMainRes> = mutableListOf()

    var selecteditemOfferName = ""
    var selecteditemcategoryName = ""
    private var prosize = 0
    private var prouom = 0
    private var selecteditemproductName = ""
    private var selectedcancelAvl = ""
    private var selectedprodId = ""

    private var proId = ""
    /**
     * "Y" means the current mode's rows are sent as a create request. Otherwise they are sent as
     * an update.
     */
    private var submitAllProduct = "N"
    private var submitCategory = "N"
    private var submitProductOnly = "N"

    /**
     * Category keys of the form "offerId-categoryId" are held here for both added and loaded rows.
     */
    private val uniqueIdentifierSet = mutableSetOf<String>() // Set to track unique IDs
    private var oldUniqueIdentifier: String? = null
    private var editPosition: Int? = null
    private var startingPosition: Int = 0
    private var startingPositionCat: Int = 0
    private var startingPositionproduct: Int = 0
    /**
     * "Y" marks an edit of an added category row and "CatY" an edit of a loaded one. Any other
     * value means a new row is added.
     */
    private var editcheck = "N"
    /**
     * Rows added in this session, keyed the same way as uniqueIdentifierSet.
     */
    private val templateAdd = mutableMapOf<String, ItemWiseTemplate>()
    private var oldUniqueIdentifierGet: String? = null
    private var editPositionnew: Int? = null
    /**
     * Rows loaded as OfferDetail, edited under editcheck "CatY".
     */
    private val templateAddGet = mutableMapOf<String, OfferDetail>()

    /**
     * "Y" marks an edit of an added product row and "ProY" an edit of a loaded one. Any other
     * value means a new row is added.
     */
    private var productGet = "N"

    /**
     * Product keys of the form "offerId-productId" are held here for both added and loaded rows.
     */
    private val uniqueIdentifierSetProduct = mutableSetOf<String>()
    private val templateProduct = mutableMapOf<String, ItemWiseTemplate>()
    private val templateProductGet = mutableMapOf<String, OfferDetail>()
    private var oldUniqueIdproduct: String? = null
    private var producteditPosition: Int? = null
    private var oldUniqueIdproductGet: String? = null
    private var producteditPositionnew: Int? = null

    private var selecteditemproductNamenew = ""


    @SuppressLint("MissingInflatedId", "NotifyDataSetChanged")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_item_wise_discount)
        CommonConstatnts.CrashHandler(this)
        getPrefAndIntent()
        initView()

        // The screen is fixed to portrait.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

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
        setupRecyclerViewnew()
        getOfferMainSearchDropDown()
        getCategoryItemsData()

        // Widths are only known after layout, so this check is posted. The scroll bar is shown
        // only when the row is wider than its scroll view.
        horizonalLL.post {
            horizontalonly.isHorizontalScrollBarEnabled =
                horizonalLL.width > horizontalonly.width
        }
        texChangeLisiner(parentminqty,minimumqty)
        texChangeLisiner(parentminpurchase,minpurchase)
        submitBtnmapping.setOnClickListener {

            val selectOfferspin = offerNamespinner.text.toString()
            val selectCategoryspin = categorywisespinner.text.toString()

            val minimumqtycheck = minimumqty.text?.toString()?.trim() ?: ""
            val minpurchasecheck = minpurchase.text?.toString()?.trim() ?: ""


            Log.d("selectspin", "onCreate: $selectOfferspin  $selectCategoryspin")

            // Only the first matching branch runs. For "C" and "P", an empty offer is caught by
            // the second branch, so the third branch effectively fires for "P" with an empty
            // category. Only the last branch checks the two numeric fields on their own.
            when {
                selectOfferspin.isEmpty() && itemType.equals("A", ignoreCase = true) -> {
                    Commonmethods.ShowError(parentoffername, "Please Select the Offer Name")

                    // In "A" mode, the empty numeric fields are flagged along with the missing
                    // offer.
                    if (minimumqtycheck.isEmpty()) {
                        Commonmethods.ShowError(parentminqty, "Enter Minimum Quantity")
                    }
                    if (minpurchasecheck.isEmpty()) {
                        Commonmethods.ShowError(parentminpurchase, "Enter Minimum Purchase")
                    }
                }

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
                    // null and matches nothing, which leads to the "No offer selected" toast
                    // further down.
                    val selectedOffer = originalData.find { it.offerId == selecteditemOfferName.toDoubleOrNull()?.toInt() }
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

                    // The inputs are read into locals above before being cleared here, so clearing
                    // them does not affect the values used below.
                    categorywisespinner.text.clear()
                    offerNamespinner.text.clear()
                    minpurchase.text!!.clear()
                    minimumqty.text!!.clear()

                    offerNamespinner.clearFocus()
                    categorywisespinner.clearFocus()
                    productSpinner.clearFocus()
                    parentminpurchase.clearFocus()
                    parentminqty.clearFocus()

                    // The product picker is hidden again after each accepted submit.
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

                    // The offer list is fetched again after every submit.
                    getOfferMainSearchDropDown()
                    val inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(submitBtnmapping.windowToken, 0)


                    // Each adapter is given its current starting position before rows are added or
                    // replaced.
                    offerAdapter.updateStartingPosition(startingPosition)
                    offerAdapterCatWise.updateStartingPosition(startingPositionCat)
                    offerAdapterProdWise.updateStartingPosition(startingPositionproduct)

                    Log.d("editcheckejkfe", "onCreate: " + editcheck)
                    Log.d("editcheckejkfe", "onCreate: " + productGet)
                    Log.d("uniquidfilterS", "onCreate: " + uniqueIdentifierSet.size)

                    // Each mode touches only its own adapters and key sets. Switching mode does
                    // not move rows between them.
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
                                editcheck.equals("Y", ignoreCase = true) -> {
                                    if (selectedOffer != null && selectedcategory != null && editPosition != null) {
                                        // Remove ".0" from the category id
                                        val newprodCatID = selectedcategory.prodCat.toString().replace(".0", "")
                                        // The key "offerId-categoryId" is what makes a category
                                        // row unique within an offer. Only that pair is checked
                                        // for duplicates, so the quantity and purchase values can
                                        // change freely.
                                        val newUniqueIdentifier = "${selectedOffer.offerId}-${newprodCatID}"

                                        // Remove old identifier if it exists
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
                                                offId = selectedOffer.offerId,
                                                offfrmdate = selectedOffer.offerFrom,
                                                offtodate = selectedOffer.offerTo,
                                                offName = selectedOffer.offerName,
                                                offAmt = selectedOffer.offerAmt,
                                                offType = selectedOffer.offerType,
                                                prodCatID = selectedcategory.prodCat,
                                                prodCatName = selectedcategory.prodCatName,
                                                weekWiseOffer = minpurchasecheck.toString(),
                                                limitperMonth = minimumqtycheck.toString(),
                                                block = ""
                                            )

                                            // Update the adapter's list and notify the item change
                                            offerAdapterCatWise.updateItemAt(editPosition!!, updatedItem)
                                            templateAdd[newUniqueIdentifier] = updatedItem
                                            Log.d("templatedatasize", "Added item with ID: ${templateAdd.size}")
                                            Log.d("templatedatasize", "Size: ${uniqueIdentifierSet.size}")
                                        } else {
                                            showAlert(" Category All Ready Added")
                                        }

                                        // This resets to "N" after an edit attempt, whether it was
                                        // accepted or rejected, so the next submit goes back to
                                        // adding a new row.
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
                                                offId = selectedOffer.offerId,
                                                offfrmdate = selectedOffer.offerFrom,
                                                offtodate = selectedOffer.offerTo,
                                                offName = selectedOffer.offerName,
                                                offAmt = selectedOffer.offerAmt,
                                                offType = selectedOffer.offerType,
                                                prodCatID = selectedcategory.prodCat,
                                                prodCatName = selectedcategory.prodCatName,
                                                uniqueId = selectedOffer.uniqueId,
                                                prodID = selectedOffer.prodId,
                                                prodName = selectedOffer.prodName,
                                                size = selectedOffer.size,
                                                uom = selectedOffer.uom,
                                                weekWiseOffer = selectedOffer.weekWiseOffer,
                                                limitperMonth = selectedOffer.limitUsage,
                                                itemType = "A",
                                                maxQuantity = minimumqtycheck.toInt(),
                                                purchases = minpurchasecheck.toDouble(),
                                                None = true
                                            )

                                            // Update the adapter's list and notify the item change
                                            offerAdapterCatWisenew.updateItemAt(editPositionnew!!, updatedItem)
                                            templateAddGet[newUniqueIdentifier] = updatedItem
                                            Log.d("templatedatasize", "Added item with ID: ${templateAddGet.size}")
                                            Log.d("templatedatasize", "Size: ${uniqueIdentifierSet.size}")
                                        } else {
                                            showAlert(" Category All Ready Added")
                                        }

                                        // editcheck is reset only when offer, category and edit
                                        // position were all present.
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
                                productGet.equals("Y",ignoreCase = true) -> {
                                    if (selectedOffer != null && selectedcategory != null && producteditPosition != null) {
                                        // A product row's key is "offerId-productId" and lives in
                                        // its own set, so the same id can exist as both a category
                                        // key and a product key without clashing.
                                        val newUniqueIdentifier = "${selectedOffer.offerId}-${selectedprodId}"

                                        Log.d("newUniqueIdentifierpr", "Removed old identifier: $newUniqueIdentifier")

                                        // Remove old identifier if it exists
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
                                            showAlert(" Product All Ready Added")
                                        }

                                        productGet = "N"
                                    }
                                }

                                productGet.equals("ProY",ignoreCase = true) -> {
                                    if (selectedOffer != null && selectedcategory != null && producteditPositionnew != null) {
                                        // Loaded product rows take their product id from proId,
                                        // while rows added in this session use selectedprodId.
                                        val newUniqueIdentifier = "${selectedOffer.offerId}-${proId}"

                                        Log.d("oldUniqueIprodIdifier", "Removed old identifier: $oldUniqueIdproductGet")

                                        // Remove old identifier if it exists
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
                                                offId = selectedOffer.offerId,
                                                offfrmdate = selectedOffer.offerFrom,
                                                offtodate = selectedOffer.offerTo,
                                                offName = selectedOffer.offerName,
                                                offAmt = selectedOffer.offerAmt,
                                                offType = selectedOffer.offerType,
                                                prodCatID = selectedcategory.prodCat,
                                                prodCatName = selectedcategory.prodCatName,
                                                uniqueId = uniquidpro,
                                                prodID = proId,
                                                prodName = selecteditemproductNamenew,
                                                size = prosize,
                                                uom = prouom,
                                                weekWiseOffer = selectedOffer.weekWiseOffer,
                                                limitperMonth = selectedOffer.limitUsage,
                                                itemType = "A",
                                                maxQuantity = minimumqtycheck.toInt(),
                                                purchases = minpurchasecheck.toDouble(),
                                                None = true
                                            )

                                            // Update the adapter's list and notify the item change
                                            offerAdapterProdWisenew.updateItemAt(producteditPositionnew!!, updatedItem)
                                            templateProductGet[newUniqueIdentifier] = updatedItem
                                            Log.d("templatedatasize", "Added item with ID: ${templateProductGet.size}")
                                            Log.d("templatedatasize", "Size: ${uniqueIdentifierSetProduct.size}")
                                        } else {
                                            showAlert(" Product All Ready Added")
                                        }

                                        // productGet returns to "N" so that a later submit adds a
                                        // row instead of editing.
                                        productGet = "N" // Reset the edit check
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
                    }
                }
            }
        }

        addDetailsPost.setOnClickListener {
            // The payload always carries AppId, CompId and BranchId. The rows come only from the
            // adapters of the current itemType.
            val json = JSONObject()
            try {
                // Adding the top-level fields
                json.put("AppId", appId)
                json.put("CompId", compId)
                json.put("BranchId", branchId)

                val offerDetailsArray = JSONArray()
                // The creator or updater field follows the same "Y" flag that decides below
                // between posting and updating, so the two always agree.
                if (itemType.equals("A",ignoreCase = true)) {
                    if (submitAllProduct.equals("Y",ignoreCase = true)) {
                        json.put("CreatedBy", userId)
                    } else {
                        json.put("UpdatedBy", userId)
                    }

                    // In "A" mode the rows from offerAdapternew are added first, then the rows
                    // from offerAdapter. In "C" and "P" mode the "new" adapter also goes first.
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
                json.put("OfferDetails", offerDetailsArray)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            Log.d("AllproductItemWise", "onCreate: $json")
            // The flag "Y" sends a create request, and any other value sends an update request
            // with the same body.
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

            // clearPreviousData runs right after the request call inside this handler.
            clearPreviousData()

        }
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

}
