package com.example.retailapllication.masters.sales_screen_mobile.masters.bundleoffermobscreen

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.util.Log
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
import com.example.retailapllication.bean.OfferMainRes
import com.example.retailapllication.bean.QuantityWisePriceDetails
import com.example.retailapllication.masters.sales_screen_mobile.masters.offers.OfferMainActivityMobScreen
import com.example.retailapllication.utils.CommonConstatnts
import com.example.retailapllication.utils.Commonmethods
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class QuantityWiseDiscount : AppCompatActivity() {
    private lateinit var toQty: TextInputEditText
    private lateinit var fromQty: TextInputEditText
    private var itemType = "A"
    private lateinit var allProduct : TextView
    private lateinit var categorywise : TextView
    private lateinit var productwise : TextView
    private lateinit var horizontalonly : HorizontalScrollView
    private lateinit var horizonalLL : LinearLayout
    internal lateinit var offerNamespinner : AutoCompleteTextView
    internal lateinit var categorywisespinner : AutoCompleteTextView
    internal  lateinit var parentoffername : TextInputLayout
    internal  lateinit var parentcategorywisespinner : TextInputLayout
    private lateinit var offerAdapter: discountAdapterQty
    private lateinit var offerAdapterCatWise: discountAdapterCategoryWiseQty
    private lateinit var offerAdapterProdWise: discountAdapterProductWiseQty
    private lateinit var addsubmit : Button
    private lateinit var addDetailsPost : Button
    private lateinit var backClick : LinearLayout
    private lateinit var fromqtylinear : TextInputLayout
    private lateinit var toqtylinear : TextInputLayout
    private var originalData: List<OfferMainRes> = mutableListOf()
    private var originalDataCateg: List<CategoryMainRes> = mutableListOf()
    internal var selecteditemOfferName=""
    internal  var selecteditemcategoryName=""
    private var selecteditemproductName="" // Store the selected item name
    private var selectedcancelAvl=""
    private var selectedprodId=""
    private var editPosition: Int? = null
    private lateinit var offerAdapterCatWisenew: discountAdapterCategoryWiseNewQty
    private var editPositionnew: Int? = null
    private var uniquidpro: Int = 0
    private var prosize: Int = 0
    private var prouom: Int = 0
    private lateinit var offerAdapternew: discountAdapternewQty
    private lateinit var offerAdapterProdWisenew: discountAdapterProductWiseNewQty
    private var startingPosition: Int = 0
    private var startingPositionCat: Int = 0
    private var startingPositionproduct: Int = 0
    private var userId = 0
    private var compId = 0
    private var branchId = 0
    private var appId = 0

    private var submitAllProduct = "N"
    private var submitCategory = "N"
    private var submitProductOnly = "N"
    private var oldUniqueIdentifier: String? = null
    private var oldUniqueIdentifierGet: String? = null
    private var oldUniqueIdproduct: String? = null
    private var oldUniqueIdproductGet: String? = null
    private var producteditPosition: Int? = null
    private var producteditPositionnew: Int? = null
    private var selecteditemproductNamenew="" // Store the selected item name
    private var proId=""
    private var removeIDcatedit=""
    private val uniqueIdentifierSet: MutableSet<String> = hashSetOf()
    private val uniqueIdentifierSetProduct: MutableSet<String> = hashSetOf()
    private val templateAdd: MutableMap<String, ItemWiseTemplate> = hashMapOf()
    private var editcheck="N"
    private val templateAddGet: MutableMap<String, QuantityWisePriceDetails> = hashMapOf()
    private var productGet = "N"

    private val templateProduct: MutableMap<String, ItemWiseTemplate> = hashMapOf()
    private val templateProductGet: MutableMap<String, QuantityWisePriceDetails> = hashMapOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_quantity_wise_discount)
        getPrefAndIntent()
        initView()
        CommonConstatnts.CrashHandler(this)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // The six flags passed to handleViewVisibility differ per mode. Category and product modes
        // pass true first, while all-product mode passes false.
        allProduct.setOnClickListener {
            handleViewVisibility("A", false, false, true, false, false)
        }
        categorywise.setOnClickListener {
            handleViewVisibility("C", true, false, false, true, false)
        }
        productwise.setOnClickListener {
            handleViewVisibility("P", true, true, false, false, true)
        }
        setupRecyclerView()
        setupRecyclerViewnew()
        getOfferMainSearchDropDown()
        getCategoryItemsData()
        // The initial load uses itemType as it stands at creation, which is "A".
        allProductGet(itemType)
        backClick.setOnClickListener {
            val intent = Intent(this, OfferMainActivityMobScreen::class.java)
            startActivity(intent)
        }
        // post runs after the first layout pass, so both widths are measured. Read directly in
        // onCreate, they would still be 0.
        horizonalLL.post {
            // Get the width of the LinearLayout
            val linearLayoutWidth = horizonalLL.width
            // Get the width of the HorizontalScrollView
            val scrollViewWidth = horizontalonly.width
            // Enable horizontal scroll only if LinearLayout width > ScrollView width
            horizontalonly.isHorizontalScrollBarEnabled = linearLayoutWidth > scrollViewWidth
        }
        addsubmit.setOnClickListener {
            val selectOfferspin = offerNamespinner.text.toString()
            var selectCategoryspin = categorywisespinner.text.toString()
            val fromqtytextcheck = fromQty.text?.toString()?.trim().orEmpty()
            val toqtytextcheck =  toQty.text?.toString()?.trim().orEmpty()
            Log.d("selectspin", "onCreate: $selectOfferspin  $selectCategoryspin $toqtytextcheck")
            Log.d("mainchange", "Selected Offer Name: $selecteditemOfferName, Selected Category Name: $selecteditemcategoryName")
            // The selected ids are stored as text and parsed as Double before being cut to Int, so
            // "7" and "7.0" both match offerId 7. Text that does not parse gives null, nothing
            // matches, and the "No offer selected" toast is shown further down.
            val selectedOffer = originalData.find { it.offerId == selecteditemOfferName.toDoubleOrNull()?.toInt() }
            val selectedcategory = originalDataCateg.find { it.prodCat == selecteditemcategoryName.toDoubleOrNull()?.toInt() }
            val inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(addsubmit.windowToken, 0)
            // The adapters receive the current starting positions before any row is added or
            // edited in this click.
            offerAdapter.updateStartingPosition(startingPosition)
            offerAdapterCatWise.updateStartingPosition(startingPositionCat)
            offerAdapterProdWise.updateStartingPosition(startingPositionproduct)
            Log.d("editcheckejkfe", "onCreate: " + editcheck)
            Log.d("editcheckejkfe", "onCreate: " + productGet)
            Log.d("uniquidfilterS", "onCreate: " + uniqueIdentifierSet.size)
            when (itemType) {
                "A" -> {
                    // Inside this branch itemType is always "A", so the right side of the OR is
                    // false and a To quantity is required.
                    if (selectOfferspin.isNotEmpty() && fromqtytextcheck.isNotEmpty() && (toqtytextcheck.isNotEmpty() || !itemType.equals("A", ignoreCase = true))) {
                        // Validate from and to quantity
                        if (fromqtytextcheck.toIntOrNull() ?: 0 <= (toqtytextcheck.toIntOrNull() ?: 0) &&
                            fromqtytextcheck.toIntOrNull() ?: 0 != (toqtytextcheck.toIntOrNull() ?: 0)
                        ) {
                            val fromqtytext = fromQty.text?.toString()?.trim().orEmpty()
                            val toqtytext = toQty.text?.toString()?.trim().orEmpty()
                            // Both quantity values are read before clearData runs, which suggests
                            // clearData empties these inputs. The earlier check values are not
                            // reused.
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
                    // As in the "A" branch, itemType is "C" here, so To is always required.
                    // Category mode also needs a category to be chosen.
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
                            // "Y" means a row from the locally added list is being edited. "CatY"
                            // means a row loaded from the server list is being edited. Any other
                            // value adds a new row.
                            if (editcheck.equals("Y", ignoreCase = true)) {
                                    if (selectedOffer != null && selectedcategory != null && editPosition != null) {
                                        val prodCatID = selectedcategory.prodCat.toString().replace(".0", "")
                                        // The key joins the offer and category ids. For example,
                                        // offer 7 and category 12 give "7-12". A second row with
                                        // the same pair is refused.
                                        val newUniqueIdentifier = "${selectedOffer.offerId}-${prodCatID}"

                                        // Step 1: Remove old identifiers
                                        val oldId = oldUniqueIdentifier
                                        // The row's old key is removed before the duplicate check.
                                        // Without this, saving an edited row whose offer and
                                        // category are unchanged would match its own key and raise
                                        // "All Ready Added".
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
                                                offerId = selectedOffer.offerId,
                                                offerFrom = selectedOffer.offerFrom,
                                                offerTo = selectedOffer.offerTo,
                                                offerName = selectedOffer.offerName,
                                                offerAmt = selectedOffer.offerAmt,
                                                offerType = selectedOffer.offerType,
                                                prodCat = selectedcategory.prodCat,
                                                prodCatName = selectedcategory.prodCatName,
                                                fromText = fromqtytext,
                                                toText = toqtytext
                                            )
                                            // editPosition was checked for null above and is not
                                            // changed in between, so the !! cannot throw here.
                                            offerAdapterCatWise.updateItemAt(editPosition!!, updatedItem)
                                            templateAdd[newUniqueIdentifier] = updatedItem
                                            Log.d("templatedatasize", "Added item with ID: ${templateAdd.size}")
                                            Log.d("templatedatasize", "Size: " + uniqueIdentifierSet.size)
                                        }else{
                                            showAlert(" Category All Ready Added")
                                        }

                                        // The edit flag is reset only when offer, category and
                                        // position were all found. If any of them is missing, the
                                        // next Add stays in edit mode.
                                        editcheck = "N"
                                }
                            }else if (editcheck.equals("CatY", ignoreCase = true)) {
                                    Log.d("editcheckkd", "onCreate: " + editcheck)
                                    if (selectedOffer != null && selectedcategory != null && editPositionnew != null) {
                                        val prodCatID = selectedcategory.prodCat.toString().replace(".0", "")
                                        val newUniqueIdentifier = "${selectedOffer.offerId}-${prodCatID}"
                                        // Step 1: Remove old identifiers
                                        Log.d("oldUniqueIdentifier", "Removed old identifier: $oldUniqueIdentifierGet")
                                        // Server-loaded rows use their own old key and their own
                                        // map, templateAddGet. They still share
                                        // uniqueIdentifierSet with local rows, so duplicates are
                                        // caught across both lists.
                                        val oldId = oldUniqueIdentifierGet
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
                                                offerId = selectedOffer.offerId,
                                                offerFrom = selectedOffer.offerFrom,
                                                offerTo = selectedOffer.offerTo,
                                                offerName = selectedOffer.offerName,
                                                offerAmt = selectedOffer.offerAmt,
                                                offerType = selectedOffer.offerType,
                                                prodCat = selectedcategory.prodCat,
                                                prodCatName = selectedcategory.prodCatName,
                                                uniqueId = selectedOffer.uniqueId,
                                                prodId = selectedOffer.prodId,
                                                prodName = selectedOffer.prodName,
                                                size = selectedOffer.size,
                                                uom = selectedOffer.uom,
                                                weekWiseOffer = selectedOffer.weekWiseOffer,
                                                limitUsage = selectedOffer.limitUsage,
                                                activeStatus = selectedOffer.activeStatus,
                                                fromText = fromqtytext,
                                                toText = toqtytext,
                                                check = false
                                            )
                                            // This replaces the row at the edited position instead
                                            // of appending a new one. The new row carries the
                                            // unchanged product fields of the selected offer, and
                                            // check is false.
                                            offerAdapterCatWisenew.updateItemAt(editPositionnew!!, updatedItem) // Update adapter at the position
                                            templateAddGet[newUniqueIdentifier] = updatedItem
                                            Log.d("templatedatasize", "Added item with ID: ${templateAddGet.size}")
                                            Log.d("templatedatasize", "Size: " + uniqueIdentifierSet.size)
                                        }else{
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
                    // Product mode checks the same fields as category mode, and To is always
                    // required here too.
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
                            if (productGet.equals("Y", ignoreCase = true)) {
                                    if (selectedOffer != null && selectedcategory != null && producteditPosition != null) {
                                       val offerIdVal = selectedOffer.offerId
                                        // Product keys join offerId and the selected product id,
                                        // for example "7-305". They live in
                                        // uniqueIdentifierSetProduct, separate from the category
                                        // keys, so a category key and a product key with equal
                                        // text do not collide.
                                        val uniqueIdetifiepro = offerIdVal.toString() + "-" + selectedprodId// Step 1: Remove old identifiers
                                        Log.d("newUniqueIdentifierpr", "Removed old identifier: $uniqueIdetifiepro")
                                        val oldId = oldUniqueIdproduct
                                        // Freeing the old product key first lets a row be saved
                                        // again with the same product, for the same reason as in
                                        // the category edit.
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
                                                offerId = selectedOffer.offerId,
                                                offerFrom = selectedOffer.offerFrom,
                                                offerTo = selectedOffer.offerTo,
                                                offerName = selectedOffer.offerName,
                                                offerAmt = selectedOffer.offerAmt,
                                                offerType = selectedOffer.offerType,
                                                prodCat = selecteditemproductName,
                                                prodCatName = selectedprodId,
                                                priceTo = selectedcancelAvl,
                                                priceFrom = selectedcategory.prodCat,
                                                price = selectedcategory.prodCatName,
                                                check = true,
                                                fromText = fromqtytext,
                                                toText = toqtytext
                                            )
                                            offerAdapterProdWise.updateItemAt(producteditPosition!!, updatedItem) // Update adapter at the position
                                            templateProduct[uniqueIdetifiepro] = updatedItem
                                            Log.d("templatedatasize", "Added item with ID: ${templateProduct.size}")
                                            Log.d("templatedatasize", "Size: " + uniqueIdentifierSetProduct.size)
                                        }else{
                                            showAlert(" Product All Ready Added")
                                        }
                                        // Like editcheck, this flag is cleared only when the
                                        // lookups and the edit position were all present.
                                        productGet ="N"
                                }
                                } else if (productGet.equals("ProY", ignoreCase = true)) {
                                    if (selectedOffer != null && selectedcategory != null && producteditPositionnew != null) {
                                        val offerIdVal = selectedOffer.offerId
                                        // Server-loaded product rows are keyed on proId, which was
                                        // captured when the row was picked for editing, not on
                                        // selectedprodId.
                                        val uniqueIdetifiepro = offerIdVal.toString() + "-" + proId// Step 1: Remove old identifiers
                                        Log.d("oldUniqueIprodIdifier", "Removed old identifier: $oldUniqueIdproductGet")
                                        val oldId = oldUniqueIdproductGet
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
                                                offerId = selectedOffer.offerId,
                                                offerFrom = selectedOffer.offerFrom,
                                                offerTo = selectedOffer.offerTo,
                                                offerName = selectedOffer.offerName,
                                                offerAmt = selectedOffer.offerAmt,
                                                offerType = selectedOffer.offerType,
                                                prodCat = selectedcategory.prodCat,
                                                prodCatName = selectedcategory.prodCatName,
                                                uniqueId = uniquidpro,
                                                prodId = proId,
                                                prodName = selecteditemproductNamenew,
                                                size = prosize,
                                                uom = prouom,
                                                weekWiseOffer = selectedOffer.weekWiseOffer,
                                                limitUsage = selectedOffer.limitUsage,
                                                activeStatus = "A",
                                                fromText = fromqtytext,
                                                toText = toqtytext,
                                                check = true
                                            )
                                            offerAdapterProdWisenew.updateItemAt(producteditPositionnew!!, updatedItem) // Update adapter at the position
                                            templateProductGet[uniqueIdetifiepro] = updatedItem
                                            Log.d("templatedatasize", "Added item with ID: ${templateProductGet.size}")
                                            Log.d("templatedatasize", "Size: " + uniqueIdentifierSetProduct.size)
                                        }else{
                                            showAlert(" Product All Ready Added")
                                        }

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
        addDetailsPost.setOnClickListener {
            // The payload always carries AppId, CompId and BranchId. Exactly one of CreatedBy or
            // UpdatedBy is added, depending on the current mode's submit flag.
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
                    // Rows from the new adapter are placed first and the adapter's original rows
                    // after them, all in one flat array. Each adapter returns a JSON array string,
                    // so a malformed string throws JSONException and stops the merge at that
                    // point.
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
            // The same flag that chose CreatedBy or UpdatedBy also chooses POST or update, so the
            // two always agree.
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
            // This is called right after the request is started, so it does not wait for the
            // server to respond.
            clearPreviousData()
        }
        // This runs after all listeners are set, so the screen opens in all-product mode, which
        // matches the default itemType of "A" and the data loaded by allProductGet.
        handleViewVisibility("A", false, false, true, false, false)
        // These text listeners are attached last. Typing into the quantity fields can then affect
        // the error states on their layouts.
        texChangeLisiner(toqtylinear, toQty)
        texChangeLisiner(fromqtylinear, fromQty)
    }
}
