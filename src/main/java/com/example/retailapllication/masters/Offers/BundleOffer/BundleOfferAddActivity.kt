/*
 * Runs a screen for creating or editing a bundle offer. The user picks an active offer by name,
 * adds product categories and products as removable chips, and sets a quantity and a recursive
 * flag. onCreate first reads the app, company and branch ids from preferences, then loads the
 * offer, category and product lists asynchronously. In edit mode it also preloads the chips from
 * the OfferDetails extra. Dropdown picks and chip removals keep a set of shared id lists and
 * removed-id sets in step. Submit turns that state into JSON: a create call sends the picked id
 * lists, and an update call merges the existing details, marked "D" where removed, with newly
 * picked ones.
 */
package com.example.retailapllication.masters.Offers.BundleOffer

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.apiNew.APIClientNew
import com.example.retailapllication.bean.BundleOfferDetail
import com.example.retailapllication.bean.CategoryMainGet
import com.example.retailapllication.bean.CategoryMainRes
import com.example.retailapllication.bean.CommonData
import com.example.retailapllication.bean.ItemNameSearchMain
import com.example.retailapllication.bean.ItemNameSearchRes
import com.example.retailapllication.bean.OfferMainGet
import com.example.retailapllication.bean.OfferMainRes
import com.example.retailapllication.bean.SelectedDataToAdapter
import com.example.retailapllication.bean.SelectedDataToProdsAdapter
import com.example.retailapllication.utils.CommonConstatnts
import com.example.retailapllication.utils.ScreenUtils
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.Gson
import com.google.gson.GsonBuilder

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * All selection state lives in fields, so the three dropdown callbacks, the chip removal callbacks
 * and the two JSON builders all read and write the same lists.
 */
class BundleOfferAddActivity : AppCompatActivity() {
    private lateinit var categorywisespinner: AutoCompleteTextView
    private lateinit var productsData: AutoCompleteTextView
    private lateinit var quantity: TextInputEditText
    private lateinit var recursiveCheckBox: CheckBox
    lateinit var ACTV_OfferName: AutoCompleteTextView
    lateinit var description: TextInputEditText
    private lateinit var AddDataRecyclerviews: RecyclerView
    private lateinit var AddDataProdRecyclerviews: RecyclerView
    private lateinit var btn_submit: LinearLayout
    private lateinit var toolbarbackPress: LinearLayout
    private lateinit var getAllGlobalValues: SharedPreferences
    /**
     * getPrefAndIntent overwrites this value, and it falls back to 0, not 2, when the preference
     * is missing.
     */
    private var userId: Int = 2
    private var appNameGlobal: String = ""
    private var compNameGlobal: String = ""
    private var branchNameGlobal: String = ""
    private var appId: Int = 0
    private var compId: Int = 0
    private var branchId: Int = 0
    /**
     * Holds every offer returned, inactive ones included, so the name and id lookups search past
     * what the dropdown lists.
     */
    var originalData: List<OfferMainRes> = ArrayList()
    private var originalDataCateg: List<CategoryMainRes> = ArrayList()
    private var OriginalDataProduct: List<ItemNameSearchRes> = ArrayList()

    var selectedOfferId: Int? = null
    private var selectedCategoryId: Int = 0
    private var selectedCat: String = ""
    var selecteditemOfferName: String = ""
    private var selecteditemcategoryName: String = ""
    private lateinit var selectedItemsAdapter: SelectedItemsAdapter
    private lateinit var selectedProductsItemsAdapter: SelectedProductsItemsAdapter
    /**
     * Backing lists for the two chip rows; the adapters hold these same list objects, so changes
     * here show up after a notify call.
     */
    private val selectedDataToAdapter: MutableList<SelectedDataToAdapter> = mutableListOf()
    private val selectedProdDataToAdapter: MutableList<SelectedDataToProdsAdapter> =
        mutableListOf()
    private val selectedCategoryIds: MutableList<Int> = mutableListOf()
    /**
     * selectedProductIds, selectedSizeProductIds and selectedUOMProductIds are parallel lists:
     * entries are added together and removed at the same index, so index i in each describes the
     * same product.
     */
    private val selectedProductIds: MutableList<String> = mutableListOf()
    private val selectedSizeProductIds: MutableList<Int?> = mutableListOf()
    private val selectedUOMProductIds: MutableList<String> = mutableListOf()
    /**
     * Filled only by chip removals and read only when building the update request, where they turn
     * matching existing details to "D".
     */
    private val removedCategoryIds: MutableSet<Int> = mutableSetOf()
    private val removedProductIds: MutableSet<String> = mutableSetOf()

    private var offerId: Int = 0
    private var uniqueId: Int = 0
    private var quantityiNT: Int = 0
    private var offerAmt: Double = 0.0
    private var activeStatus: String = ""
    private var recursive: String = ""
    private var offerType: String = ""
    private var offerFrom: String = ""
    private var offerTo: String = ""
    private var offerName: String = ""
    /**
     * Existing detail rows of the offer being edited; null in add mode, in which case the update
     * builder starts from an empty list.
     */
    private var offerDetails: List<BundleOfferDetail>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both layouts are read through the same view ids below, so each must define all of them.
        if (ScreenUtils.getDeviceType(applicationContext) == "Mobile") {
            setContentView(R.layout.activity_bundle_offer_add_mobile)
        } else {
            setContentView(R.layout.activity_bundle_offer_add)
        }
        // Must run before the three loads below, because those requests pass appId, compId and
        // branchId and would otherwise send 0 for each.
        getPrefAndIntent()

        btn_submit = findViewById(R.id.btn_submit)
        toolbarbackPress = findViewById(R.id.toolbarbackPress)
        ACTV_OfferName = findViewById(R.id.ACTV_OfferName)
        quantity = findViewById(R.id.quantity)
        description = findViewById(R.id.description)
        categorywisespinner = findViewById(R.id.categorywisespinner)
        recursiveCheckBox = findViewById(R.id.recursiveCheckBox)
        AddDataRecyclerviews = findViewById(R.id.AddDataRecyclerviews)
        AddDataProdRecyclerviews = findViewById(R.id.AddDataProdRecyclerviews)
        productsData = findViewById(R.id.productsData)

        // These calls return immediately. Their callbacks run later and attach adapters and
        // listeners to the views found above, so the dropdowns stay empty until each response
        // arrives.
        GetOfferMainSearchDropDown()
        GetCategoryItemsData()
        GetProductsData()

        val intent = intent
        val send = intent.getStringExtra("send")

        // A missing "send" extra is null, and the nullable equals returns false for it, so the
        // screen falls into add mode.
        if (send.equals("edit", ignoreCase = true)) {
            offerId = intent.getIntExtra("OfferId", 0)
            // A missing string extra becomes the literal text "null" through toString, and that
            // text is later sent as ActiveStatus in the update request.
            activeStatus = intent.getStringExtra("ActiveStatus").toString()
            uniqueId = intent.getIntExtra("UniqueId", 0)
            offerName = intent.getStringExtra("OfferName").toString()
            quantityiNT = intent.getIntExtra("Quantity", 0)
            recursive = intent.getStringExtra("Recursive").toString()
            offerAmt = intent.getDoubleExtra("OfferAmt", 0.0)
            offerType = intent.getStringExtra("OfferType").toString()
            offerFrom = intent.getStringExtra("OfferFrom").toString()
            offerTo = intent.getStringExtra("OfferTo").toString()
            offerDetails = intent.getParcelableArrayListExtra("OfferDetails")

            quantity.setText(quantityiNT.toString())
            selecteditemOfferName = offerName
            selectedOfferId = offerId
            recursiveCheckBox.isChecked = recursive.equals("Y", ignoreCase = true)

            // In edit mode the chips come from the existing details, but selectedCategoryIds and
            // selectedProductIds stay empty. That way, only ids picked afterwards are sent as new
            // details.
            offerDetails?.let { details ->
                selectedDataToAdapter.clear()
                selectedProdDataToAdapter.clear()

                // Populate selectedDataToAdapter with prodCatName and prodCat
                details.forEach { detail ->
                    detail.prodCatName?.let {
                        // A detail is shown only when both its category name and category id are
                        // present; unlike the products below, categories are not de-duplicated, so
                        // two details with the same category give two chips.
                        detail.prodCat?.let { it1 -> SelectedDataToAdapter(it, it1) }
                            ?.let { it1 -> selectedDataToAdapter.add(it1) }
                    }
                }

                // The unconditional adapter setup further down in onCreate replaces this adapter
                // before the screen is shown, so this removal handler is not the one the chips end
                // up using.
                selectedItemsAdapter = SelectedItemsAdapter(this, selectedDataToAdapter) { removedItem ->
                    selectedDataToAdapter.remove(removedItem)
                    removedCategoryIds.add(removedItem.selectedIdData)
                    Log.d("removedCategoryIds","selectedItemsAdapter: "+ removedCategoryIds +"~~"+removedCategoryIds.size)
                    selectedItemsAdapter.notifyDataSetChanged()
                }
                AddDataRecyclerviews.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
                AddDataRecyclerviews.adapter = selectedItemsAdapter

                // Populate selectedProdDataToAdapter with unique prodName and prodId
                details.forEach { detail ->
                    val prodName = detail.prodName.toString()
                    // Details without a product id are skipped, so category-only rows add no
                    // product chip.
                    val prodId = detail.prodId?.toString() ?: return@forEach
                    val selectedProduct = SelectedDataToProdsAdapter(prodName, prodId)
                    // Several details can carry the same product, for example once per category,
                    // so only the first detail with a given id makes a chip.
                    if (selectedProdDataToAdapter.none { it.selectedIdData == prodId }) {
                        selectedProdDataToAdapter.add(selectedProduct)
                    }
                }

                selectedProductsItemsAdapter = SelectedProductsItemsAdapter(this, selectedProdDataToAdapter) { removedItem ->
                    selectedProdDataToAdapter.remove(removedItem)
                    removedProductIds.add(removedItem.selectedIdData)
                    Log.d("removedCategoryIds","selectedProductsItemsAdapter: "+ removedProductIds +"~~"+removedProductIds.size)


                    selectedProductsItemsAdapter.notifyDataSetChanged()
                }
                AddDataProdRecyclerviews.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
                AddDataProdRecyclerviews.adapter = selectedProductsItemsAdapter
            }
        }

        // Built in both modes over the same chip list. Besides recording the removed id, it drops
        // the id from selectedCategoryIds so a category picked and then removed is not also sent
        // as a new detail.
        selectedItemsAdapter = SelectedItemsAdapter(this, selectedDataToAdapter) { removedItem ->
            Log.d("selectedItemData", "Removing Data From Recyclerview: " + removedItem.selectedItemData)
            selectedDataToAdapter.remove(removedItem)
            removedCategoryIds.add(removedItem.selectedIdData)
            selectedCategoryIds.remove(removedItem.selectedIdData)

            selectedItemsAdapter.notifyDataSetChanged()
        }
        selectedProductsItemsAdapter = SelectedProductsItemsAdapter(this, selectedProdDataToAdapter) { removedUNO ->
            Log.d("selectedItemData", "Removing Data From Recyclerview: " + removedUNO.selectedItemData)
            selectedProdDataToAdapter.remove(removedUNO)
            removedProductIds.add(removedUNO.selectedIdData)
            // Finds the product's slot in the parallel lists; ids that came from existing details
            // are not in selectedProductIds, so indexOf gives -1 and only removedProductIds
            // records them.
            val removedIndex = selectedProductIds.indexOf(removedUNO.selectedIdData)
            if (removedIndex >= 0) {
                selectedProductIds.removeAt(removedIndex)
                // Removing the same index from each list keeps them aligned: with ids [A,B,C] and
                // sizes [1,2,3], removing B leaves [A,C] and [1,3].
                if (removedIndex < selectedSizeProductIds.size) selectedSizeProductIds.removeAt(removedIndex)
                if (removedIndex < selectedUOMProductIds.size) selectedUOMProductIds.removeAt(removedIndex)
            }

            selectedProductsItemsAdapter.notifyDataSetChanged()
        }

        AddDataRecyclerviews.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        AddDataRecyclerviews.adapter = selectedItemsAdapter

        AddDataProdRecyclerviews.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        AddDataProdRecyclerviews.adapter = selectedProductsItemsAdapter


        // Starts the main screen without finishing this one, unlike onBackPressed, which finishes
        // it first.
        toolbarbackPress.setOnClickListener {
            val intent = Intent(this@BundleOfferAddActivity, BundleOfferMainActivity::class.java)
            startActivity(intent)
        }

        // Uses the mode read at creation, so an edit screen always updates and an add screen
        // always posts.
        btn_submit.setOnClickListener {
            if (send.equals("edit", ignoreCase = true)) {
                UpdateBundleOffer()
            } else {
                PostBundleOffer()
            }
        }
    }

    private fun GetOfferMainSearchDropDown() {
        val call: Call<OfferMainGet> = APIClientNew.getapiClient()
            .apiInterface
            .getOfferMasterMain(appId, compId, branchId)

        call.enqueue(object : Callback<OfferMainGet> {
            override fun onResponse(call: Call<OfferMainGet>, response: Response<OfferMainGet>) {
                if (response.isSuccessful) {
                    // A missing body or data becomes an empty list, which leaves the dropdown
                    // empty rather than failing.
                    originalData = response.body()?.data ?: ArrayList()
                    Log.d("GetOfferSearchDrop","onResponse: "+originalData.size+"~"+response.body()?.data.toString())
                    // Only offers whose status is exactly "A" are offered, but the lookups below
                    // search all of originalData.
                    val activeOffers = originalData.filter { it.activeStatus == "A" }
                    val offerNames = activeOffers.map { it.offerName ?: "Unknown" }
                    val adapter = ArrayAdapter(this@BundleOfferAddActivity, R.layout.spinner_item, offerNames)
                    adapter.setDropDownViewResource(R.layout.spinner_item)
                    ACTV_OfferName?.setAdapter(adapter)

                    (ACTV_OfferName)?.setOnFocusChangeListener { _, hasFocus ->
                        if (hasFocus) {
                            if ((ACTV_OfferName)?.text.toString().isNotEmpty()) {
                                // A null constraint clears the filter, so focusing a field that
                                // already has text lists every offer instead of only the matches.
                                adapter.filter.filter(null)
                            }
                            ACTV_OfferName?.showDropDown()
                        }
                    }

                    (ACTV_OfferName)?.onItemClickListener = object : AdapterView.OnItemClickListener {
                        override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                            val selectedOfferName = adapter.getItem(position)!!
                            // Matched by the very String instance picked (offerNames holds the
                            // offers' own names), so if two offers share a name the one picked wins.
                            val selectedOffer = originalData.firstOrNull { it.offerName === selectedOfferName }
                            selectedOffer?.let { offer ->
                                selectedOfferId = offer.offerId
                                (ACTV_OfferName)?.clearFocus()
                                // Hides the keyboard once a pick is made, since the field loses
                                // focus but the keyboard would otherwise stay open.
                                val imm = (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                                imm.hideSoftInputFromWindow((ACTV_OfferName)?.windowToken, 0)
                                selecteditemOfferName = offer.offerName ?: ""

                                if (offer.offerType == "F") {
                                    // The amount goes through its string form to Float and then
                                    // truncates, so 12.75 shows as 12; a null offerAmt shows
                                    // as 0.
                                    val amt = offer.offerAmt?.toString()?.toFloat()?.toInt() ?: 0
                                    description?.setText("\u20B9 $amt")
                                } else if (offer.offerType == "P") {
                                    val amt = offer.offerAmt?.toString()?.toFloat()?.toInt() ?: 0
                                    description?.setText("$amt% on your order")
                                } else {
                                    description?.setText("Unknown offer type")
                                }
                            }
                        }
                    }

                    // Set initial data from Intent if "edit" is passed
                    val intent = intent
                    // Read again here because this callback runs after onCreate has finished and
                    // cannot see its local send.
                    val send = intent.getStringExtra("send")
                    if (send != null && send.equals("edit", ignoreCase = true)) {
                        val offerId = intent.getIntExtra("OfferId", 0)
                        // Matched by id over all offers, so an inactive offer being edited still
                        // shows its name and description.
                        val selectedOffer = originalData.firstOrNull { it.offerId == offerId }
                        selectedOffer?.let {
                            (ACTV_OfferName)?.setText(it.offerName, false)
                            when (it.offerType) {
                                "F" -> {
                                    // As in the click handler, a null amount falls back to 0
                                    // here; a non-numeric string still throws on toFloat.
                                    val amt = it.offerAmt?.toString()?.toFloat()?.toInt() ?: 0
                                    description?.setText("\u20B9 $amt")
                                }

                                "P" -> {
                                    val amt = it.offerAmt?.toString()?.toFloatOrNull()?.toInt() ?: 0
                                    description?.setText("$amt% on your order")

                                }

                                else -> {
                                    description?.setText("Unknown offer type")
                                }
                            }
                        }
                    }
                } else {
                    Log.e("API Error", "Response not successful: ${response.message()}")
                    Toast.makeText(this@BundleOfferAddActivity, "Failed to load offers", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<OfferMainGet>, t: Throwable) {
                Log.e("API Error", "Failure: ${t.message}")
                Toast.makeText(this@BundleOfferAddActivity, "Failed to load offers", Toast.LENGTH_SHORT).show()
            }
        })
    }

    private fun GetCategoryItemsData() {
        val call: Call<CategoryMainGet> = APIClientNew.getapiClient()
            .apiInterface
            .getProdCat(appId, compId, branchId)

        call.enqueue(object : Callback<CategoryMainGet> {
            override fun onResponse(call: Call<CategoryMainGet>, response: Response<CategoryMainGet>) {
                if (response.isSuccessful) {
                    // As with offers, a missing body or data gives an empty list and an empty
                    // dropdown.
                    originalDataCateg = response.body()?.data ?: ArrayList()
                    Log.d("GetCategory","onResponse: "+originalDataCateg.size+"~"+response.body()?.data.toString())
                    val cat = originalDataCateg.map { it.prodCatName ?: "Unknown" }
                    // associateBy keeps the last category for each name, so if two categories
                    // share a name, picking either entry maps to the later one's id.
                    val categoryNameToObjectMap = originalDataCateg.associateBy { it.prodCatName ?: "Unknown" }
                    val adapter = ArrayAdapter(this@BundleOfferAddActivity, R.layout.spinner_item, cat)
                    categorywisespinner.setAdapter(adapter)
                    categorywisespinner.setOnFocusChangeListener { _, hasFocus ->
                        if (hasFocus) {
                            if (categorywisespinner.text.toString().isNotEmpty()) {
                                adapter.filter.filter(null)
                            }
                            categorywisespinner.showDropDown()
                        }
                    }
                    categorywisespinner.setOnItemClickListener { parent, _, position, _ ->
                        val selectedCategoryName = adapter.getItem(position) as String
                        val selectedCategory = categoryNameToObjectMap[selectedCategoryName]

                        val selectedCategoryName1 = selectedCategory?.prodCatName ?: "No category selected"
                        selecteditemcategoryName = selectedCategoryName1
                        selectedCategory?.let {
                            selectedCat = it.prodCatName ?: ""
                            selectedCategoryId = it.prodCat
                            // The id list and the chip list are checked separately, so picking a
                            // category twice adds neither a second id nor a second chip.
                            if (!selectedCategoryIds.contains(it.prodCat)) {
                                selectedCategoryIds.add(it.prodCat!!)
                            }
                            val newItemData = SelectedDataToAdapter(
                                selectedItemData = it.prodCatName ?: "Unknown",
                                selectedIdData = it.prodCat!!
                            )
                            val isAlreadyAdded = selectedDataToAdapter.any { item -> item.selectedIdData == it.prodCat }
                            if (!isAlreadyAdded) {
                                selectedDataToAdapter.add(newItemData)
                                // notifyItemInserted at the last index is enough because new chips
                                // are only ever appended.
                                selectedItemsAdapter.notifyItemInserted(selectedDataToAdapter.size - 1)
                            }
                        }
                        // Clearing the text after each pick leaves the field ready for the next
                        // one; picked categories are shown only as chips.
                        categorywisespinner.setText("")
                        categorywisespinner.clearFocus()
                        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(categorywisespinner.windowToken, 0)
                    }
                } else {
                    Log.e("API Error", "Response not successful: ${response.message()}")
                    Toast.makeText(this@BundleOfferAddActivity, "Failed to load categories", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<CategoryMainGet>, t: Throwable) {
                Log.e("API Error", "Failure: ${t.message}")
                Toast.makeText(this@BundleOfferAddActivity, "Failed to load categories", Toast.LENGTH_SHORT).show()
            }
        })
    }

    private fun GetProductsData() {
        val call: Call<ItemNameSearchMain> =
            APIClientNew.getapiClient().apiInterface.getItemSearch(compId, branchId, appId,"P")

        call.enqueue(object : Callback<ItemNameSearchMain> {
            override fun onResponse(
                call: Call<ItemNameSearchMain>,
                response: Response<ItemNameSearchMain>
            ) {
                if (response.isSuccessful) {
                    Log.d("getProductSpinnerData","onResponse: "+response.raw())
                    OriginalDataProduct = response.body()?.data ?: ArrayList()
                    Log.d("OriginalDataProduct", "Size: ${OriginalDataProduct.size}")
                    OriginalDataProduct.forEachIndexed { index, item ->
                        val prodName = item.prodName
                        val uom = item.uom
                        val size = item.size
                        val uomName = item.uomName
                        Log.d("ProductDetails", "Index: $index, ProdName: $prodName, UOM: $uom, Size: $size, UOMName: $uomName")
                    }
                    val productNames = OriginalDataProduct.map { it.prodName ?: "Unknown" }
                    // associateBy keeps the last product per name, so two products with the same
                    // name both resolve to the later one's id, size and UOM.
                    val productNameToObjectMap = OriginalDataProduct.associateBy { it.prodName ?: "Unknown" }
                    val adapter = ArrayAdapter(
                        this@BundleOfferAddActivity,
                        R.layout.spinner_item,
                        productNames
                    )

                    productsData.setAdapter(adapter)
                    productsData.setOnFocusChangeListener { _, hasFocus ->
                        if (hasFocus) {
                            if (productsData.text!!.isNotEmpty()) {
                                adapter.filter.filter(null)
                            }
                            productsData.showDropDown()
                        }
                    }
                    productsData.setOnItemClickListener { _, _, position, _ ->
                        val selectedProductName = adapter.getItem(position) as String
                        val selectedProduct = productNameToObjectMap[selectedProductName]

                        selectedProduct?.let {
                            val prodId = it.prodId
                            val prodName = it.prodName
                            val size = it.size
                            val uomName = it.uomName
                            // Check if prodId is not already added
                            if (!selectedProductIds.contains(prodId)) {
                                // Size and UOM are appended in the same branch as the id, which
                                // keeps the three parallel lists the same length.
                                selectedProductIds.add(prodId!!)
                                // A missing size or uomName goes as none.
                                selectedSizeProductIds.add(size)
                                selectedUOMProductIds.add(uomName ?: "")
                            }

                            // Check if prodId is not already added in adapter list
                            val isAlreadyAdded =
                                selectedProdDataToAdapter.any { item -> item.selectedIdData == prodId }
                            // Checked apart from the id lists because in edit mode a chip may
                            // already exist for a product that selectedProductIds does not hold.
                            if (!isAlreadyAdded) {
                                val newItemData = SelectedDataToProdsAdapter(
                                    selectedItemData = prodName!!,
                                    selectedIdData = prodId!!
                                )
                                selectedProdDataToAdapter.add(newItemData)
                                selectedProductsItemsAdapter.notifyItemInserted(
                                    selectedProdDataToAdapter.size - 1
                                )
                            }
                        }

                        // Clear the AutoCompleteTextView text and remove focus
                        productsData.setText("") // Clear text
                        productsData.clearFocus() // Remove focus to ensure cursor doesn't persist

                        // Hide the soft keyboard
                        val imm =
                            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(productsData.windowToken, 0)
                    }
                    // Log the product count
                    Log.d("OriginalDataProduct", "onResponse: ${OriginalDataProduct.size}")
                } else {
                    Log.e(
                        "getProductSpinnerData",
                        "Response not successful: ${response.message()}"
                    )
                    val commonMethods = Toast.makeText(
                        this@BundleOfferAddActivity, "Something went wrong",
                        Toast.LENGTH_SHORT
                    )
                    commonMethods.show()
                }
            }

            override fun onFailure(call: Call<ItemNameSearchMain>, t: Throwable) {
                val url = call.request().url
                Log.d("getProductSpinnerData", "onFailure: $t~$url")
                val commonMethods = Toast.makeText(
                    this@BundleOfferAddActivity, "Something went wrong",
                    Toast.LENGTH_SHORT
                )
                commonMethods.show()
            }
        })
    }

    /**
     * The offer name is checked before the quantity, so when both are missing only the offer name
     * message is shown.
     */
    private fun PostBundleOffer() {
        if (!isOfferNameSelected()) {
            Toast.makeText(this@BundleOfferAddActivity, "Please select an Offer Name", Toast.LENGTH_SHORT).show()
            return
        }
        if (!isQuantityValid()) {
            Toast.makeText(this@BundleOfferAddActivity, "Please enter a valid Quantity", Toast.LENGTH_SHORT).show()
            return
        }

        // Reads the current selection state at submit time, so any chip removed before this point
        // is no longer in the id lists.
        val jsonRequest = createJsonRequest()

        if (jsonRequest.isEmpty()) {
            // Handle empty JSON request case
            return
        }

        Log.d("jsonRequest", "submitOffer: $jsonRequest")

        val api = APIClientNew.getapiClient().apiInterface
        val call = api.postBundleOffer(jsonRequest)
        call.enqueue(object : Callback<CommonData> {
            override fun onResponse(call: Call<CommonData>, response: Response<CommonData>) {
                // On success the main screen is started with the "ProductAdmin" extra, and this
                // screen is not finished. A network failure is only logged, with no message to the
                // user.
                if (response.isSuccessful) {
                    val res = response.body()?.response ?: "Unknown response"
                    Toast.makeText(this@BundleOfferAddActivity, res, Toast.LENGTH_SHORT).show()
                    val intent1 = Intent(this@BundleOfferAddActivity, BundleOfferMainActivity::class.java)
                    intent1.putExtra("ProductAdmin", "Admin")
                    startActivity(intent1)
                } else {
                    val errorMessage = "There is something wrong"
                    Toast.makeText(this@BundleOfferAddActivity, errorMessage, Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<CommonData>, t: Throwable) {
                Log.d("PostSalesWiseOffer", "onFailure: $t")
            }
        })
    }
    /**
     * Builds one detail holding both id lists as arrays. For example, products ["P1","P2"] and
     * category [3] give OfferDetails [{"ProdId":["P1","P2"],"ProdCat":[3]}]. Quantity is sent as
     * the raw text, so " 5 " passes the trimmed check and goes out with its spaces.
     */
    private fun createJsonRequest(): String {
        val quantity = quantity.text.toString()
        // The checkbox maps to "Y" or "N", the same letters the edit path reads back from the
        // Recursive extra.
        val recursive = if (recursiveCheckBox.isChecked) "Y" else "N"
        val offerId = selectedOfferId

        // The id lists go in live, not as copies; serialization happens below before any further
        // change.
        val jsonRequest = mapOf(
            "Quantity" to quantity,
            "Recursive" to recursive,
            "OfferId" to offerId,
            "OfferDetails" to listOf(
                mapOf(
                    "ProdId" to selectedProductIds,
                    "ProdCat" to selectedCategoryIds
                )
            ),
            "CreatedBy" to userId,
            "CompId" to compId,
            "BranchId" to branchId,
            "BranchId" to branchId,
            "AppId" to appId
        )
        // A default Gson leaves out map entries whose value is null, so an unset OfferId is
        // omitted rather than sent as null.
        val gson = Gson()
        return gson.toJson(jsonRequest)
    }

    /**
     * Runs the same two checks as PostBundleOffer before building the request, so an edit cannot
     * be sent without an offer selected and a whole-number quantity.
     */
    private fun UpdateBundleOffer() {
        if (!isOfferNameSelected()) {
            Toast.makeText(
                this@BundleOfferAddActivity,
                "Please select an Offer Name",
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        if (!isQuantityValid()) {
            Toast.makeText(
                this@BundleOfferAddActivity,
                "Please enter a valid Quantity",
                Toast.LENGTH_SHORT
            ).show()
            return
        }

        // The request includes both the rows from the edit extras and the picks made on this
        // screen.
        val jsonUpdateRequest: String? = createJsonRequestUpdate()

        if (jsonUpdateRequest.isNullOrEmpty()) {
            // Handle empty JSON request case
            return
        }

        Log.d("UpdateBundleOffer", "submitOffer: $jsonUpdateRequest")

        val api = APIClientNew.getapiClient().apiInterface
        val call = api.updateBundleOffer(jsonUpdateRequest)
        call.enqueue(object : Callback<CommonData> {
            override fun onResponse(
                call: Call<CommonData>,
                response: Response<CommonData>
            ) {
                if (response.isSuccessful) {
                    val responseBody: String? = response.raw().toString()
                    Log.d("UpdateBundleOffer", "onResponse: $responseBody~~$jsonUpdateRequest")
                    val message: String = response.body()?.response ?: "Unknown response"
                    // The non-null assertion throws if a successful response has no body.
                    val statusCode: Int? = response.body()!!.statusCode
                    // Only a status of 1 navigates back to the main screen; any other value leaves
                    // the user on this screen with the message shown.
                    if (statusCode!=null && statusCode ==1) {
                        Toast.makeText(
                            this@BundleOfferAddActivity,
                            message,
                            Toast.LENGTH_SHORT
                        ).show()
                        val intent1 = Intent(
                            this@BundleOfferAddActivity,
                            BundleOfferMainActivity::class.java
                        )
                            .putExtra("ProductAdmin", "Admin")
                        startActivity(intent1)
                    }
                    // Shown for every successful response, so with status 1 the message appears
                    // twice, once before navigating and once here.
                    Toast.makeText(
                        this@BundleOfferAddActivity,
                        message,
                        Toast.LENGTH_SHORT
                    ).show()

                } else {
                    val errorMessage = "There is something wrong"
                    Toast.makeText(
                        this@BundleOfferAddActivity,
                        errorMessage,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            override fun onFailure(call: Call<CommonData>, t: Throwable) {
                Log.d("UpdateBundleOffer", "onFailure: $t")
            }
        })
    }

    private fun createJsonRequestUpdate(): String {
        // serializeNulls writes null map values as JSON null, so an empty quantity, unset OfferId
        // or missing Size is sent explicitly as null instead of being left out.
        val gson: Gson = GsonBuilder().serializeNulls().create()

        // An empty quantity is sent as null
        val quantity: String? = quantity.text.toString().ifEmpty { null }
        val recursive = if (recursiveCheckBox.isChecked) "Y" else "N"
        val offerId: Int? = selectedOfferId
        val userId: Int = this.userId

        // Existing details; removed categories or products are marked "D"
        val apiOfferDetailsList: MutableList<Map<String?, Any?>?> = offerDetails?.map {
            // A row turns "D" when either its category or its product was removed: with rows (cat
            // 3, P1) and (cat 3, P2), removing category chip 3 marks both rows, even if the P1
            // chip remains.
            mapOf<String?, Any?>(
                "UniqueId" to it.uniqueId,
                "ProdId" to it.prodId,
                "ProdCat" to it.prodCat,
                "ActiveStatus" to if (removedCategoryIds.contains(it.prodCat) || removedProductIds.contains(
                        it.prodId
                    )
                ) "D" else (it.activeStatus ?: "A"),
                "UOMName" to it.uOMName,
                "Size" to it.size
            )
        }?.toMutableList() ?: mutableListOf()
        // New category rows carry no UniqueId or ProdId, which sets them apart from the existing
        // rows above.
        val newCategoryDetails = selectedCategoryIds.map { categoryId ->
            mapOf(
                "ProdCat" to categoryId,
                "ActiveStatus" to "A"
            )
        }
        // Reads the parallel lists by index: the UOM at a missing index becomes "" and the size
        // becomes null, which serializeNulls then writes out.
        val newProductDetails = selectedProductIds.mapIndexed { index, productId ->
            mapOf(
                "ProdId" to productId,
                "UOMName" to (selectedUOMProductIds.getOrNull(index)
                    ?: ""), // Default to empty string if null
                "Size" to selectedSizeProductIds.getOrNull(index),
                "ActiveStatus" to "A"
            )
        }

        // Combine all lists into one
        val combinedOfferDetailsList =
            listOf(apiOfferDetailsList, newCategoryDetails, newProductDetails).flatten()

        // Final data map for building the JSON object
        val jsonRequest: MutableMap<String?, Any?> = mutableMapOf(
            "Quantity" to quantity,
            "Recursive" to recursive,
            "OfferId" to offerId,
            "OfferDetails" to combinedOfferDetailsList,
            "UpdatedBy" to userId,
            "CompId" to compId,
            "BranchId" to branchId,
            "AppId" to appId,
            "UniqueId" to uniqueId,
            "ActiveStatus" to activeStatus
        )

        // Convert the map to a JSON string
        return gson.toJson(jsonRequest)
    }

    /**
     * Set from the dropdown click or, in edit mode, from the OfferName extra; typing alone never
     * sets it, so the field must still show the selected name.
     */
    private fun isOfferNameSelected(): Boolean {
        // Picking "Combo" and then editing the text to "Combo 2" fails this check, because the
        // stored name no longer matches the field.
        return selecteditemOfferName.isNotEmpty() && selecteditemOfferName == ACTV_OfferName.text.toString()
    }

    private fun isQuantityValid(): Boolean {
        val quantityStr = quantity.text.toString().trim()
        // "12" passes, while "1.5", "abc" and values outside the Int range fail because
        // toIntOrNull returns null; a negative such as "-3" still passes.
        return quantityStr.isNotEmpty() && quantityStr.toIntOrNull() != null
    }

    /**
     * Reads only shared preferences; each id falls back to 0 and each name to an empty string when
     * missing.
     */
    private fun getPrefAndIntent() {
        getAllGlobalValues =
            getSharedPreferences(CommonConstatnts.POZO_RETAIL, MODE_PRIVATE)
        appId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0)
        userId = getAllGlobalValues.getInt(CommonConstatnts.USER_ID_GLOBAl, 0)
        compId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0)
        branchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0)
        Log.d("ALLDetails", "onCreate: $appId~$compId~$branchId")
        appNameGlobal = getAllGlobalValues.getString(
            CommonConstatnts.APP_NAME_GLOBAL,
            ""
        ) ?: ""
        compNameGlobal = getAllGlobalValues.getString(
            CommonConstatnts.CompName_GLOBAL,
            ""
        ) ?: ""
        branchNameGlobal = getAllGlobalValues.getString(
            CommonConstatnts.BranchName_GLOBAL,
            ""
        ) ?: ""
        Log.d(
            "ALLDetails",
            "onCreate: $appId~$compId~$branchId~$appNameGlobal~$compNameGlobal~$branchNameGlobal"
        )
    }


    /**
     * The default back handling finishes this screen, and the main screen is then started as a new
     * activity.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        val intent = Intent(this, BundleOfferMainActivity::class.java)
        startActivity(intent)
    }
}
