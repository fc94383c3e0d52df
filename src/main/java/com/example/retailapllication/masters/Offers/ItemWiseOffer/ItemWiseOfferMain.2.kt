package com.example.retailapllication.masters.Offers.ItemWiseOffer

import android.content.Context
import android.os.Bundle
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
import com.example.retailapllication.bean.OfferDetail
import com.example.retailapllication.bean.OfferMainRes
import com.example.retailapllication.masters.dashboardreport.DashBoardReport
import com.example.retailapllication.utils.CommonConstatnts
import com.example.retailapllication.utils.Commonmethods
import com.example.retailapllication.utils.NetworkConnection
import com.example.retailapllication.utils.ScreenUtils
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import android.content.Intent

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class ItemWiseOfferMain : AppCompatActivity() {
    private lateinit var linearcheck: LinearLayout
    private lateinit var radioGroup: RadioGroup
    private lateinit var allProducts: RadioButton
    private lateinit var categoryWise: RadioButton
    private lateinit var productWise: RadioButton
    private lateinit var categoryNameLL: LinearLayout
    private lateinit var productNameLL: LinearLayout
    private lateinit var check1: NestedScrollView
    private lateinit var check2: NestedScrollView
    private lateinit var check3: NestedScrollView
    private lateinit var offerAdapter: OfferAdapter
    private lateinit var OfferAdapterCatWise: OfferAdapterCategoryWise
    private lateinit var OfferAdapterProdWise: OfferAdapterProductWise
    private lateinit var offerAdapternew: OfferAdapternew
    private lateinit var OfferAdapterCatWisenew: OfferAdapterCategoryWiseNew
    private lateinit var OfferAdapterProdWisenew: OfferAdapterProductWiseNew
    private lateinit var parentminqty: TextInputLayout
    private lateinit var parentminpurchase: TextInputLayout
    private lateinit var minpurchase: TextInputEditText
    private lateinit var minimumqty: TextInputEditText
    private lateinit var parentproduspinner: TextInputLayout
    lateinit var parentcategorywisespinner: TextInputLayout
    private lateinit var btnSave: LinearLayout
    private lateinit var btn_submit: LinearLayout
    private lateinit var toolbarbackPress: LinearLayout
    lateinit var OfferNamespinner: AutoCompleteTextView
    lateinit var categorywisespinner: AutoCompleteTextView
    private lateinit var productSpinner: AutoCompleteTextView
    private var originalData: MutableList<OfferMainRes> = ArrayList()
    private var originalDataCateg: MutableList<CategoryMainRes> = ArrayList()
    var selecteditemOfferName = ""
    var selecteditemcategoryName = ""
    private var selecteditemproductName = ""
    private var selectedcancelAvl = ""
    private var selectedprodId = ""
    private var selecteditemproductNamenew = ""
    private var proId = ""
    private var ItemType = "A"
    private var SubmitAllProduct = "N"
    private var SubmitCategory = "N"
    private var SubmitProductOnly = "N"
    lateinit var parentoffername: TextInputLayout
    private var editPosition: Int? = null
    private var editPositionnew: Int? = null
    private var producteditPosition: Int? = null
    private var producteditPositionnew: Int? = null
    private val uniqueIdentifierSet: MutableSet<String> = HashSet()
    private val uniqueIdentifierSetProduct: MutableSet<String> = HashSet()
    private var startingPosition = 0
    private var startingPositionCat = 0
    private var startingPositionproduct = 0
    private var width = ""
    private var editcheck = "N"
    private var oldUniqueIdentifier: String? = null
    private var oldUniqueIdentifierGet: String? = null
    private var oldUniqueIdproduct: String? = null
    private var oldUniqueIdproductGet: String? = null
    private val TemplateAdd: MutableMap<String, ItemWiseTemplate> = HashMap()
    private val TemplateAddGet: MutableMap<String, OfferDetail> = HashMap()
    private var productGet = "N"
    private val TemplateProduct: MutableMap<String, ItemWiseTemplate> = HashMap()
    private val TemplateProductGet: MutableMap<String, OfferDetail> = HashMap()
    private var UserTypeName = ""
    private var Configname = ""
    private var Addaccess = ""
    private var Updateaccess = ""
    private var Deleteaccess = ""
    private var appId = 0
    private var compId = 0
    private var branchId = 0
    private var UserId = 2
    private var prosize=0
    private var prouom=0
    private var uniquidpro=0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        width = ScreenUtils.getDeviceType(applicationContext)
        if (width.equals("Mobile", ignoreCase = true)) {
            setContentView(R.layout.activity_item_wise_offer_mobile)
        } else {
            setContentView(R.layout.activity_item_wise_offer_main)
        }

        CommonConstatnts.CrashHandler(this)
        initview()
        getPrefAndIntent()
        // The access string is expected to hold at least four "|"-separated fields: config name,
        // add, update and delete flags. Fewer fields throws an index exception here.
        val priceCHangeCaage = CommonConstatnts.ITEMWISEOFFER_ACCESS.split("|").toTypedArray()
        val scgetg = priceCHangeCaage[0].trim() //Config Name
        Configname = scgetg
        val scgetg1 = priceCHangeCaage[1].trim() //Add
        Addaccess = scgetg1
        val scgetg2 = priceCHangeCaage[2].trim() //Update
        Updateaccess = scgetg2
        val scgetg3 = priceCHangeCaage[3].trim() //Delete
        Deleteaccess = scgetg3
        // Only employees are restricted. For any other user type the save button keeps its layout
        // default, and only the "Item Wise Offer" config entry is checked.
        if (UserTypeName.equals("Employee", ignoreCase = true)) {
            if (Configname.equals("Item Wise Offer", ignoreCase = true)) {
                btnSave.isEnabled = Addaccess.equals("Y", ignoreCase = true)
            }
        }
        // INVISIBLE keeps the spinner's space in the layout, so switching modes does not shift the
        // fields below. GONE is used for the whole rows that should collapse.
        parentcategorywisespinner.setVisibility(View.INVISIBLE);
        parentproduspinner.setVisibility(View.INVISIBLE);

        categoryNameLL.setVisibility(View.GONE);
        productNameLL.setVisibility(View.GONE);
        linearcheck.setVisibility(View.GONE);
        // The start-up visibility matches the "A" (all products) mode, which ItemType defaults to.
        // check1, check2 and check3 are the lists for modes A, C and P.
        check1.visibility = View.VISIBLE
        check2.visibility = View.GONE
        check3.visibility = View.GONE

        // Each mode switch wipes the previous mode's data before refetching. Rows and identifier
        // keys from one mode never carry into another.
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

                // In product mode the row is hidden but still takes its space, unlike modes A and
                // C where it is removed from the layout.
                linearcheck.setVisibility(View.INVISIBLE);
                check1.visibility = View.GONE
                check2.visibility = View.GONE
                check3.visibility = View.VISIBLE
                AllProductGet(ItemType)

            }
        }

        setupRecyclerView()
        setupRecyclerViewnew()
        // All three loads depend on the network. Offline, none of the lists or dropdowns are
        // filled, and the error handler is given this class to return to.
        if (NetworkConnection.isNetworkAvailable(baseContext)) {
            getOfferMainSearchDropDown()
            GetCategoryItemsData()
            AllProductGet(ItemType)
        } else {
            NetworkConnection.noNetworkError(this, ItemWiseOfferMain::class.java)
        }


        // The form is cleared after the dashboard is started, so pending rows are dropped rather
        // than kept for a later return.
        toolbarbackPress.setOnClickListener {
            startActivity(
                Intent(
                    this,
                    DashBoardReport::class.java
                )
            )
            clearPreviousData()
        }

        // The text fields are read before any branch runs. The values below are captured before
        // the inputs are cleared further down.
        btnSave.setOnClickListener {
            val selectOfferspin = OfferNamespinner.text.toString()
            val selectCategoryspin = categorywisespinner.text.toString()
            val minimumqtycheck = minimumqty.text?.toString()?.trim() ?: ""
            val minpurchasecheck = minpurchase.text?.toString()?.trim() ?: ""

            // In mode A a category is not needed, so only the offer name and the two amounts are
            // checked. The branch order matters: this case must come before the general one below,
            // or mode A would also demand a category.
            if (selectOfferspin.isEmpty() && (ItemType.equals("A", ignoreCase = true))) {
                Commonmethods.ShowError(parentoffername, "Please Select the Offer Name")
                if (minimumqtycheck.isEmpty()) {
                    Commonmethods.ShowError(parentminqty, "Enter Minimum Quantity")
                }
                if (minpurchasecheck.isEmpty()) {
                    Commonmethods.ShowError(parentminpurchase, "Enter Minimum Purchase")
                }
            } else if (selectOfferspin.isEmpty() || ((selectCategoryspin.isEmpty() && ItemType.equals("C", ignoreCase = true))) || ((selectCategoryspin.isEmpty() && ItemType.equals("P", ignoreCase = true)))) {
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
                if (minimumqtycheck.isEmpty()) {
                    Commonmethods.ShowError(parentminqty, "Enter Minimum Quantity")
                }
                if (minpurchasecheck.isEmpty()) {
                    Commonmethods.ShowError(parentminpurchase, "Enter Minimum Purchase")
                }
            } else {
                // selecteditemOfferName and selecteditemcategoryName hold ids as text, not display
                // names.
                Log.d("mainchange", "Selected Offer Name: $selecteditemOfferName, Selected Category Name: $selecteditemcategoryName")

                // Ids are parsed through Double first, so text like "12.0" still matches offerId
                // 12. Text that is not numeric gives null, no offer matches, and the "No offer
                // selected" toast is shown.
                val offerTarget = selecteditemOfferName.toDoubleOrNull()?.toInt()
                val selectedOffer = originalData.find { it.offerId == offerTarget }
                val categoryTarget = selecteditemcategoryName.toDoubleOrNull()?.toInt()
                val selectedcategory = originalDataCateg.find { it.prodCat == categoryTarget }

                Log.d("OfferMatch", selectedOffer?.let { "Matched Offer -> Name: ${it.offerName}, Product: ${it.offerId}" } ?: "No matching offer found.")
                Log.d("CategoryMatch", selectedcategory?.let { "Matched Category -> Name: ${it.prodCatName}, Product: ${it.prodCat}" } ?: "No matching category found.")

                // The inputs are cleared only after their values and matches have been captured
                // above. The spinners are then re-enabled, since an edit may have locked them.
                categorywisespinner.text.clear()
                OfferNamespinner.text.clear()
                minpurchase.text!!.clear()
                minimumqty.text!!.clear()
                OfferNamespinner.clearFocus()
                categorywisespinner.clearFocus()
                productSpinner.clearFocus()
                parentminpurchase.clearFocus()
                parentminqty.clearFocus()

                parentproduspinner.visibility = View.INVISIBLE
                categorywisespinner.isEnabled = true
                categorywisespinner.isFocusable = true
                categorywisespinner.isClickable = true
                parentcategorywisespinner.isEnabled = true
                OfferNamespinner.isEnabled = true
                OfferNamespinner.isFocusable = true
                OfferNamespinner.isClickable = true
                parentoffername.isEnabled = true

                // The offer dropdown is reloaded after every save so it reflects the current
                // state.
                getOfferMainSearchDropDown()

                val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(btnSave.windowToken, 0)

                // The adapters get the stored starting positions again before a row is added or
                // replaced.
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
                        // editcheck selects the edit target. "Y" replaces a row added in this
                        // session (ItemWiseTemplate, TemplateAdd). "CatY" replaces a row loaded
                        // from the server (OfferDetail, TemplateAddGet). Any other value adds a
                        // new row.
                        if (editcheck.equals("Y", ignoreCase = true)) {
                            if (selectedOffer != null && selectedcategory != null && editPosition != null) {
                                // The old key is removed before the duplicate check. Saving an
                                // edited row with its offer and category unchanged then passes the
                                // check instead of being reported as already added.
                                if (oldUniqueIdentifier != null) {
                                    uniqueIdentifierSet.remove(oldUniqueIdentifier!!)
                                    Log.d("oldUniqueIdentifier", "Removed old identifier: $oldUniqueIdentifier")
                                    if (TemplateAdd.containsKey(oldUniqueIdentifier)) {
                                        TemplateAdd.remove(oldUniqueIdentifier)
                                        Log.d("dataonremove", "Removed item with ID: $oldUniqueIdentifier")
                                    }
                                }

                                // The category id is normalised so that keys match those built
                                // elsewhere. For example, offerId 7 with prodCat printing as "5.0"
                                // gives the key "7-5".
                                val newprodCatID = selectedcategory.prodCat.toString().replace(".0", "")
                                Log.d("chinntr", "Removed item with ID: $newprodCatID")
                                val newUniqueIdentifier = "${selectedOffer.offerId}-$newprodCatID"
                                Log.d("chinntr", "Removed item with ID: $newUniqueIdentifier")

                                // The key set keeps one row per offer and category pair. A pair
                                // that is already present is rejected with an alert, and the
                                // adapter row is left as it was.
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
                                    OfferAdapterCatWise.updateItemAt(editPosition!!, updatedItem)
                                    TemplateAdd[newUniqueIdentifier] = updatedItem
                                    Log.d("templatedatasize", "Added item with ID: ${TemplateAdd.size}")
                                    Log.d("templatedatasize", "Size: ${uniqueIdentifierSet.size}")
                                } else {
                                    showAlert(" Category All Ready Added")
                                }
                                // The edit mode is reset whether or not the replacement was
                                // accepted, so the next save adds a new row.
                                editcheck = "N"
                            }
                        } else if (editcheck.equals("CatY", ignoreCase = true)) {
                            Log.d("editcheckkd", "onCreate: $editcheck")
                            // Loaded rows use editPositionnew and oldUniqueIdentifierGet, kept
                            // apart from the session-row fields, because they sit in a different
                            // adapter.
                            if (selectedOffer != null && selectedcategory != null && editPositionnew != null) {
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

                                    // The product fields are taken from the matched offer. The row
                                    // is written with status "A", the parsed amounts, and a true
                                    // flag.
                                    val updatedItem = OfferDetail(
                                        selectedOffer.offerId, selectedOffer.offerFrom, selectedOffer.offerTo,
                                        selectedOffer.offerName, selectedOffer.offerAmt, selectedOffer.offerType,
                                        selectedcategory.prodCat, selectedcategory.prodCatName,
                                        selectedOffer.uniqueId, selectedOffer.prodId, selectedOffer.prodName,
                                        selectedOffer.size, selectedOffer.uom, selectedOffer.weekWiseOffer,
                                        selectedOffer.limitUsage, "A", minimumqtycheck.toInt(),
                                        minpurchasecheck.toDouble(), true
                                    )
                                    OfferAdapterCatWisenew.updateItemAt(editPositionnew!!, updatedItem)
                                    TemplateAddGet[newUniqueIdentifier] = updatedItem
                                    Log.d("templatedatasize", "Added item with ID: ${TemplateAddGet.size}")
                                    Log.d("templatedatasize", "Size: ${uniqueIdentifierSet.size}")
                                } else {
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
                        // productGet mirrors editcheck for mode P. "Y" edits a session row, "ProY"
                        // edits a loaded row, and anything else adds a row.
                        if (productGet.equals("Y", ignoreCase = true)) {
                            if (selectedOffer != null && selectedcategory != null && producteditPosition != null) {
                                // Product keys combine the offer id with the product id, so the
                                // same product may appear under different offers but only once per
                                // offer. They live in their own set, apart from the category keys.
                                val newUniqueIdentifier = "${selectedOffer.offerId}-$selectedprodId"
                                Log.d("newUniqueIdentifierpr", "Removed old identifier: $newUniqueIdentifier")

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
                                    showAlert(" Product All Ready Added")
                                }
                                productGet = "N"
                            }
                        } else if (productGet.equals("ProY", ignoreCase = true)) {
                            if (selectedOffer != null && selectedcategory != null && producteditPositionnew != null) {
                                // Loaded product rows take the product id from proId, not
                                // selectedprodId. Size, uom and the unique id come from the row
                                // being edited, not from the matched offer.
                                val newUniqueIdentifier = "${selectedOffer.offerId}-$proId"
                                Log.d("oldUniqueIprodIdifier", "Removed old identifier: $oldUniqueIdproductGet")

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
                                    showAlert(" Product All Ready Added")
                                }
                                productGet = "N"
                            }
                        } else {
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

        // Submit sends only the list of the current mode. Loaded rows are placed in the array
        // first, followed by rows added in this session.
        btn_submit.setOnClickListener {
            val json = JSONObject()
            try {
                json.put("AppId", appId)
                json.put("CompId", compId)
                json.put("BranchId", branchId)
                val offerDetailsArray = JSONArray()
                if (ItemType.equals("A", ignoreCase = true)) {
                    // The Submit* flag chooses both the audit field (CreatedBy or UpdatedBy) and,
                    // further down, whether the request is a post or an update. The two must stay
                    // in step.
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
                json.put("OfferDetails", offerDetailsArray)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            Log.d("AllproductItemWise", "onCreate: " + json)
            // A mode outside A, C and P sends nothing, yet the form is still cleared.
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
            // The form is cleared straight after the request is started, without waiting for its
            // result.
            clearPreviousData()
        }
        // These listeners are attached last, after the fields have been set up.
        texChangeLisiner(parentminqty, minimumqty)
        texChangeLisiner(parentminpurchase, minpurchase)
    }
}
