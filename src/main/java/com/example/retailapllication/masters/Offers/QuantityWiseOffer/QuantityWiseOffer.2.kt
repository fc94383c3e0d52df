package com.example.retailapllication.masters.Offers.QuantityWiseOffer

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AutoCompleteTextView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.NestedScrollView

import com.example.retailapllication.R
import com.example.retailapllication.bean.CategoryMainRes
import com.example.retailapllication.bean.ItemWiseTemplate
import com.example.retailapllication.bean.OfferMainRes
import com.example.retailapllication.bean.QuantityWisePriceDetails
import com.example.retailapllication.masters.Offers.ItemWiseOffer.ItemWiseOfferMain
import com.example.retailapllication.masters.dashboardreport.DashBoardReport
import com.example.retailapllication.utils.CommonConstatnts
import com.example.retailapllication.utils.NetworkConnection
import com.example.retailapllication.utils.ScreenUtils
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Screen for creating and editing quantity-wise offers in three scopes, chosen by the radio group:
 * all products ("A"), category-wise ("C") or product-wise ("P"). Each scope shows rows from two
 * adapters: one for rows added in this session and a "new" one for rows loaded for editing. Submit
 * merges both into a single payload.
 */
class QuantityWiseOffer : AppCompatActivity() {
    private lateinit var offerAdapter: OfferAdapterQty
    private lateinit var offerAdapternew: OfferAdapternewQty
    private lateinit var OfferAdapterCatWise: OfferAdapterCategoryWiseQty
    private lateinit var OfferAdapterCatWisenew: OfferAdapterCategoryWiseNewQty
    private lateinit var OfferAdapterProdWise: OfferAdapterProductWiseQty
    private lateinit var OfferAdapterProdWisenew: OfferAdapterProductWiseNewQty
    private lateinit var linearcheck: LinearLayout
    private lateinit var stable: LinearLayout
    private lateinit var categoryNameLL: LinearLayout
    private var compId = 0
    private var branchId = 0
    private var appId = 0
    private var UserId = 2
    /**
     * Current scope code, "A", "C" or "P". It selects the validation branch on save, the adapters
     * read on submit and the create-or-update choice. Any other value makes save and submit do
     * nothing.
     */
    private var ItemType : String = "A"
    /**
     * "Y" makes submit for this scope send CreatedBy and call QuantityPost. Any other value sends
     * UpdatedBy and calls QuantityUpdate. SubmitCategory and SubmitProductOnly follow the same
     * rule for "C" and "P".
     */
    private var SubmitAllProduct : String? = "N"
    private var SubmitCategory : String? = "N"
    private var SubmitProductOnly : String? = "N"
    private var editPosition: Int? = null
    private var editPositionnew: Int? = null
    private var oldUniqueIdentifier : String? = null
    private var startingPosition : Int = 0
    private var startingPositionCat : Int = 0
    private var startingPositionproduct : Int = 0
    private var oldUniqueIdproduct : String? = null
    private var producteditPosition: Int? = null
    private var producteditPositionnew: Int? = null
    private var oldUniqueIdentifierGet : String? = null
    private var oldUniqueIdproductGet : String? = null
    private val originalData: MutableList<OfferMainRes> = mutableListOf()
    private val originalDataCateg: MutableList<CategoryMainRes> = mutableListOf()
    lateinit var OfferNamespinner: AutoCompleteTextView
    private lateinit var categoryWise: RadioButton
    private lateinit var productWise: RadioButton
    private lateinit var allProducts: RadioButton
    private lateinit var radioGroup: RadioGroup
    lateinit var categorywisespinner: AutoCompleteTextView
    private lateinit var btn_submit: LinearLayout
    private lateinit var btnSave: LinearLayout
    private lateinit var check1 : NestedScrollView
    private lateinit var check2 : NestedScrollView
    private lateinit var check3 : NestedScrollView
    private lateinit var fromqtylinear : TextInputLayout
    private lateinit var toqtylinear : TextInputLayout
    private lateinit var productNameLL : LinearLayout
    lateinit var parentoffername : TextInputLayout
    lateinit var parentcategorywisespinner : TextInputLayout
    var selecteditemOfferName = ""
    var selecteditemcategoryName = ""
    private var uniquidpro : Int = 0
    private var prouom : Int = 0
    private var prosize : Int = 0
    private var selecteditemproductName = ""
    private var selectedprodId = ""
    private var selecteditemproductNamenew = ""
    private var proId = ""
    private var selectedcancelAvl = ""
    private var removeIDcatedit = ""
    /**
     * Keys of the form "offerId-prodCat" for category rows. Save checks this set to stop the same
     * offer and category pair being added twice, and an edit removes the old key before checking
     * the new one.
     */
    private val uniqueIdentifierSet = mutableSetOf<String>()
    /**
     * Keys of the form "offerId-prodId" for product rows, kept apart from the category keys so the
     * two scopes never block each other.
     */
    private val uniqueIdentifierSetProduct = mutableSetOf<String>()
    private lateinit var toolbarbackPress: LinearLayout
    private var width = ""
    private lateinit var ToQty : TextInputEditText
    private lateinit var FromQty : TextInputEditText
    /**
     * Edit mode for the category scope. "Y" means the row being edited came from the session
     * adapter, "CatY" means it came from the loaded adapter, and "N" means save adds a new row.
     * Save resets it to "N" only when the offer, the category and the edit position are all
     * present.
     */
    private var editcheck = "N"
    private val TemplateAdd = mutableMapOf<String, ItemWiseTemplate>()
    private val TemplateAddGet = mutableMapOf<String, QuantityWisePriceDetails>()
    /**
     * Edit mode for the product scope, with the same pattern as editcheck: "Y" for a session row,
     * "ProY" for a loaded row, "N" to add. It is reset only inside the branch where every required
     * value is present.
     */
    private var productGet : String? = "N"
    private val TemplateProduct = mutableMapOf<String, ItemWiseTemplate>()
    private val TemplateProductGet = mutableMapOf<String, QuantityWisePriceDetails>()
    private var UserTypeName: String? = ""
    private var Configname:String? = ""
    private var Addaccess:String? = ""
    private var Updateaccess:String? = ""
    private var Deleteaccess:String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The crash handler is installed before any layout or network work, so failures in the
        // rest of onCreate are caught too.
        CommonConstatnts.CrashHandler(this)
        width = ScreenUtils.getDeviceType(applicationContext)
        if (width.equals("Mobile",true)) {
            setContentView(R.layout.activity_quantity_wise_offer_mobile)
        }else{
            setContentView(R.layout.activity_quantity_wise_offer)
        }
       // Views must be bound before getPrefAndIntent and the listeners below, because those touch
       // the lateinit views. If the order changes, an access throws
       // UninitializedPropertyAccessException.
       initview()
       getPrefAndIntent()
        // Access config has the form "name|add|update|delete"
        val string: String = CommonConstatnts.QUANTITYWISEOFFER_ACCESS
        // Indexes 0 to 3 are read directly. A config string with fewer than four "|" parts throws
        // IndexOutOfBoundsException here.
        val data:List<String> = string.split("|")
        Configname = data[0].trim()
        Addaccess = data[1].trim()
        Updateaccess = data[2].trim()
        Deleteaccess = data[3].trim()
        // The access rule applies only to Employee users, and only to the add right. Other user
        // types keep btnSave enabled.
        if (UserTypeName.equals("Employee",true)){
            if (Configname.equals("Quantity Wise Offer",true)) {
                btnSave.isEnabled = Addaccess.equals("Y",true)
            }
        }
        radioGroup.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.allProducts -> {
                    ItemType = "A"
                    // Scope-specific state is cleared before the visibility switch and the reload,
                    // so rows and keys from the previous scope do not leak into this one.
                    clearPreviousData()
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
        // Adapters have to be created before the network calls and the click handlers, because
        // save and submit dereference these lateinit adapters.
        setupRecyclerView()
        setupRecyclerViewnew()
            if (NetworkConnection.isNetworkAvailable(baseContext)) {
                getOfferMainSearchDropDown()
                GetCategoryItemsData()
                // This loads rows for the initial scope "A". The radio listener repeats the call
                // whenever the scope changes.
                AllProductGet(ItemType)
            } else {
                NetworkConnection.noNetworkError(this, ItemWiseOfferMain::class.java)
            }


            toolbarbackPress.setOnClickListener(View.OnClickListener {
                val intent = Intent(this, DashBoardReport::class.java)
                startActivity(intent)
                // Cleared after the dashboard is started, so unsaved rows are discarded on leaving
                // the screen.
                clearPreviousData()
            })

            btnSave.setOnClickListener(View.OnClickListener {
                val selectOfferspin = OfferNamespinner.text.toString()
                val selectCategoryspin = categorywisespinner.text.toString()
                val fromqtytextcheck = FromQty.text?.toString()?.trim() ?: ""
                val toqtytextcheck = ToQty.text?.toString()?.trim() ?: ""
                Log.d("selectspin", "onCreate: ${selectOfferspin}  ${selectCategoryspin} ${toqtytextcheck}")
                Log.d("mainchange", "Selected Offer Name: ${selecteditemOfferName}, Selected Category Name: ${selecteditemcategoryName}")

                // The selected ids are held as strings that may look like decimals, for example
                // "12.0". They are parsed as Double and then truncated, so "12.0" matches offerId
                // 12. A non-numeric string gives null and no match.
                val selectedOffer = originalData.find { offer ->
                    offer.offerId == selecteditemOfferName.toDoubleOrNull()?.toInt()
                }

                val selectedcategory = originalDataCateg.find {category ->
                    category.prodCat == selecteditemcategoryName.toDoubleOrNull()?.toInt()
                }


                val inputMethodManager =
                    getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(btnSave.windowToken, 0)
                // Each session adapter is given the count of loaded rows, presumably so that its
                // numbering continues after them.
                offerAdapter.updateStartingPosition(startingPosition)
                OfferAdapterCatWise.updateStartingPosition(startingPositionCat)
                OfferAdapterProdWise.updateStartingPosition(startingPositionproduct)
                Log.d("editcheckejkfe", "onCreate: ${editcheck}")
                Log.d("editcheckejkfe", "onCreate: ${productGet}")
                Log.d("uniquidfilterS", "onCreate: ${uniqueIdentifierSet.size}")

                when (ItemType) {
                    "A" -> {
                            // The extra ItemType check is always true inside this branch, so an
                            // empty To Quantity always fails validation. Every empty field gets
                            // its own error in one pass, not just the first one found.
                            if (selectOfferspin.isEmpty() || fromqtytextcheck.isEmpty() || (toqtytextcheck.isEmpty() && ItemType.equals("A", true))) {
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
                                // The input fields are cleared only after their values were copied
                                // into fromqtytext and toqtytext just above. If these steps were
                                // swapped, empty quantities would be saved.
                                clearData()
                                ErrorClear(parentoffername)
                                ErrorClear(fromqtylinear)
                                ErrorClear(toqtylinear)
                                OfferNamespinner.isEnabled = true
                                OfferNamespinner.isFocusable = true
                                OfferNamespinner.isClickable = true
                                parentoffername.isEnabled = true
                                if (selectedOffer != null) {
                                    addOfferToRecyclerView(selectedOffer,selectedcategory,fromqtytext,toqtytext)
                                } else {
                                    Toast.makeText(this, "No offer selected", Toast.LENGTH_SHORT).show()
                                }

                            }
                    }

                    "C" -> {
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
                                if (editcheck.equals("Y",true)){
                                    if (selectedOffer != null && selectedcategory != null && editPosition != null) {
                                        // Removes ".0" so that a category id that prints as "7.0"
                                        // builds the key "offerId-7". This matches keys built from
                                        // integer ids.
                                        val newprodCatID = selectedcategory.prodCat.toString().replace(".0", "")
                                        val newUniqueIdentifier = "${selectedOffer.offerId}" + "-" + newprodCatID
                                        // Remove old entry from set and map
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
                                        // shown but the old key has already been removed. After
                                        // that, the edited row is no longer protected against
                                        // duplicates.
                                        if (!uniqueIdentifierSet.contains(newUniqueIdentifier)) {
                                            Log.d("removeIDcatedit", "Removed item with ID: $removeIDcatedit")
                                            Log.d("editcheckejkfe", "Size : ${uniqueIdentifierSet.size}")
                                            uniqueIdentifierSet.add(newUniqueIdentifier)
                                            Log.d("newUniqueIdentifier", "Added new identifier: $newUniqueIdentifier")
                                            val updatedItem = ItemWiseTemplate(
                                                offerId = selectedOffer.offerId,
                                                offerFrom = selectedOffer.offerFrom,
                                                offerTo = selectedOffer.offerTo,
                                                offerName = selectedOffer.offerName,
                                                offerAmt = selectedOffer.offerAmt,
                                                offerType = selectedOffer.offerType,
                                                prodCat = selectedcategory.prodCat,
                                                prodCatName = selectedcategory.prodCatName,
                                                updatedQuantityFrom = fromqtytext,
                                                updatedQuantityTo = toqtytext
                                                )
                                            // The assertion cannot fail, because editPosition was
                                            // checked for null in the enclosing condition.
                                            OfferAdapterCatWise.updateItemAt(editPosition!!, updatedItem)
                                            TemplateAdd[newUniqueIdentifier] = updatedItem
                                            Log.d("templatedatasize", "Added item with ID: ${TemplateAdd.size}")
                                            Log.d("templatedatasize", "Size: ${uniqueIdentifierSet.size}")
                                        }else{
                                            showAlert(" Category All Ready Added")
                                        }
                                        editcheck = "N"
                                    }
                                }else if (editcheck.equals("CatY",true)){
                                    Log.d("editcheckkd", "onCreate: ${editcheck}")
                                    if (selectedOffer != null && selectedcategory != null && editPositionnew != null) {
                                        val newprodCatID = selectedcategory.prodCat.toString().replace(".0", "")
                                        val newUniqueIdentifier = "${selectedOffer.offerId}" + "-" + newprodCatID
                                        // Remove old entry from set and map
                                        Log.d("oldUniqueIdentifier", "Removed old identifier: $oldUniqueIdentifierGet")
                                        // This is the same remove-then-check order as the
                                        // session-row edit above, applied to the loaded-row map
                                        // TemplateAddGet.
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
                                            // A loaded category row keeps the product-level fields
                                            // (uniqueId, prodId, size, uom) from the selected
                                            // offer. totalAmount is false for category rows, while
                                            // product rows below use true.
                                            val updatedItem = QuantityWisePriceDetails(
                                                offerId = selectedOffer.offerId,
                                                offerFrom = selectedOffer.offerFrom,
                                                offerTo =  selectedOffer.offerTo,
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
                                                activeStatus =selectedOffer.activeStatus,
                                                fromQty = fromqtytext,
                                                toQty = toqtytext,
                                                totalAmount = false,
                                                )
                                            OfferAdapterCatWisenew.updateItemAt(editPositionnew!!, updatedItem)
                                            TemplateAddGet[newUniqueIdentifier] = updatedItem
                                            Log.d("templatedatasize", "Added item with ID: ${TemplateAddGet.size}")
                                            Log.d("templatedatasize", "Size: ${uniqueIdentifierSet.size}")
                                        }else{
                                            showAlert(" Category All Ready Added")
                                        }
                                        editcheck = "N"
                                    }
                                }else {
                                    // With no edit in progress, the category scope adds a new row.
                                    // selectedcategory may still be null at this point, because
                                    // only the offer is checked here.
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
                                if (productGet.equals("Y",true)){
                                    if (selectedOffer != null && selectedcategory != null && producteditPosition != null) {
                                        val offerId = selectedOffer.offerId
                                        // The product key uses selectedprodId, which comes from
                                        // the row picked for editing, so an edit keeps the same
                                        // product and can only change the offer.
                                        val newUniqueIdentifier = "${offerId}" + "-" + selectedprodId
                                        Log.d("newUniqueIdentifierpr", "Removed old identifier: $newUniqueIdentifier")
                                        // Remove old entry from set and map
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
                                            // This reuses ItemWiseTemplate fields in a different
                                            // way for products. prodCat holds the product name,
                                            // prodName holds selectedcancelAvl, prodQty holds the
                                            // category id and uniqueId holds the category name.
                                            // Whatever reads these rows must follow the same
                                            // mapping.
                                            val updatedItem = ItemWiseTemplate(
                                                offerId = selectedOffer.offerId,
                                                offerFrom = selectedOffer.offerFrom,
                                                offerTo = selectedOffer.offerTo,
                                                offerName = selectedOffer.offerName,
                                                offerAmt = selectedOffer.offerAmt,
                                                offerType = selectedOffer.offerType,
                                                prodCat = selecteditemproductName,
                                                prodId = selectedprodId,
                                                prodName = selectedcancelAvl,
                                                prodQty = selectedcategory.prodCat,
                                                uniqueId = selectedcategory.prodCatName,
                                                totalAmount = true,
                                                updatedQuantityFrom =  fromqtytext,
                                                updatedQuantityTo = toqtytext
                                                )
                                            OfferAdapterProdWise.updateItemAt(producteditPosition!!, updatedItem)
                                            TemplateProduct[newUniqueIdentifier] = updatedItem
                                            Log.d("templatedatasize", "Added item with ID: ${TemplateProduct.size}")
                                            Log.d("templatedatasize", "Size: ${uniqueIdentifierSetProduct.size}")
                                        }else{
                                            showAlert(" Product All Ready Added")
                                        }
                                        productGet = "N"
                                    }
                                }else if (productGet.equals("ProY",true)){
                                    if (selectedOffer != null && selectedcategory != null && producteditPositionnew != null) {
                                        val offerId = selectedOffer.offerId
                                        // For loaded product rows the key is built from proId,
                                        // which is captured along with uniquidpro, prosize and
                                        // prouom when such a row is picked for editing.
                                        val newUniqueIdentifier = "${offerId}" + "-" + proId
                                        // Remove old entry from set and map
                                        Log.d("oldUniqueIprodIdifier", "Removed old identifier: $oldUniqueIdproductGet")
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
                                                offerId = selectedOffer.offerId,
                                                offerFrom = selectedOffer.offerFrom,
                                                offerTo =  selectedOffer.offerTo,
                                                offerName = selectedOffer.offerName,
                                                offerAmt = selectedOffer.offerAmt,
                                                offerType = selectedOffer.offerType,
                                                prodCat = selectedcategory.prodCat,
                                                prodCatName = selectedcategory.prodCatName,
                                                uniqueId = uniquidpro,
                                                prodId = proId,
                                                prodName =selecteditemproductNamenew,
                                                size = prosize,
                                                uom = prouom,
                                                weekWiseOffer = selectedOffer.weekWiseOffer,
                                                limitUsage = selectedOffer.limitUsage,
                                                activeStatus =selectedOffer.activeStatus,
                                                fromQty = fromqtytext,
                                                toQty = toqtytext,
                                                totalAmount = true,
                                                )
                                            OfferAdapterProdWisenew.updateItemAt(producteditPositionnew!!, updatedItem)
                                            TemplateProductGet[newUniqueIdentifier] = updatedItem
                                            Log.d("templatedatasize", "Added item with ID: ${TemplateProductGet.size}")
                                            Log.d("templatedatasize", "Size: ${uniqueIdentifierSetProduct.size}")
                                        }else{
                                            showAlert(" Product All Ready Added")
                                        }
                                        productGet = "N"
                                    }
                                } else {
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
            btn_submit.setOnClickListener(View.OnClickListener {
                // Payload: AppId, CompId, BranchId, then CreatedBy or UpdatedBy depending on the
                // scope flag, then ProdQtywisePriceDetails. That last field is a flat array
                // holding the loaded rows first and the session rows after them.
                var json = JSONObject()
                try {
                    json.put("AppId", appId)
                    json.put("CompId", compId)
                    json.put("BranchId", branchId)

                    // Add ProdQtywisePriceDetails to JSON
                    val offerDetailsArray = JSONArray()
                    if (ItemType == "A") {
                        if (SubmitAllProduct == "Y") {
                            json.put("CreatedBy", UserId)
                        } else {
                            json.put("UpdatedBy", UserId)
                        }
                        // Each adapter returns a JSON array string. Its elements are copied one by
                        // one so that both adapters feed a single array instead of nesting two
                        // arrays.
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

                    json.put("ProdQtywisePriceDetails", offerDetailsArray)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                Log.d("AllproductQuantity", "onCreate: $json")
                // The endpoint choice must use the same flag that set CreatedBy or UpdatedBy
                // above, so the author field matches the call.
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
                // Rows are cleared right after the request is started, not after it succeeds, so a
                // failed post cannot be retried from this screen.
                clearPreviousData()
            })
        FromQty.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Typing any non-blank text removes the "Enter From Quantity" error at once.
                // Deleting the text does not show the error again; it reappears only on the next
                // save.
                val length = s?.trim()?.length ?: 0
                if (length>=1){
                    ErrorClear(fromqtylinear)
                }
            }
        })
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

}
