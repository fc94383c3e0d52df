/*
 * Drives the screen that creates a new promo code or edits an existing one. onCreate reads ids
 * from shared preferences and starts seven fetches on PromoCodeViewModel. Each observed result
 * fills one dropdown through a handle* method, whose click listener appends the pick to a chip
 * list and to parallel id, name, UOM and size lists. Chip removal callbacks undo those appends and
 * record ids in the removed* sets. On submit, createJsonRequest or createJsonRequestUpdate, chosen
 * by the "send" extra, reads all of this shared state into a Gson body, and the observed post or
 * update response leads back to PromoCodeMainActivity.
 */
package com.example.retailapllication.masters.Offers.PromoCode

import android.annotation.SuppressLint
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
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.ViewModelFactory.PromoCodeViewModelFactory
import com.example.retailapllication.bean.CategoryMainGet
import com.example.retailapllication.bean.ItemNameSearchMain
import com.example.retailapllication.bean.OfferMainGet
import com.example.retailapllication.bean.OfferMainRes
import com.example.retailapllication.bean.PromoCodeAmongDetail
import com.example.retailapllication.bean.PromoCodeRewardOrderTypeDetail
import com.example.retailapllication.bean.PromoCodeRewardTypeDetail
import com.example.retailapllication.bean.RewardTypeMainGet
import com.example.retailapllication.bean.SelectedDataSpecToAdapter
import com.example.retailapllication.bean.SelectedDataToAdapter
import com.example.retailapllication.bean.SelectedDataToFreeProdsAdapter
import com.example.retailapllication.bean.SelectedDataToProdsAdapter
import com.example.retailapllication.masters.Offers.BundleOffer.SelectedItemsAdapter
import com.example.retailapllication.masters.Offers.BundleOffer.SelectedProductsItemsAdapter
import com.example.retailapllication.masters.Offers.BundleOffer.SelectedSpecItemsAdapter
import com.example.retailapllication.masters.Offers.LoyatyCards.selectedFreeProductsItemsAdapter
import com.example.retailapllication.repository.PromoCodeRepository
import com.example.retailapllication.utils.CommonConstatnts
import com.example.retailapllication.utils.ScreenUtils
import com.example.retailapllication.viewmodel.PromoCodeViewModel
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import java.util.IdentityHashMap

/**
 * Selection state lives in plain fields that the dropdown listeners, the chip callbacks and the
 * two request builders all read and write, so a change to one group of lists must be matched in
 * every place that touches it.
 */
class PromoCodeAddPage : AppCompatActivity() {

    /**
     * Opened once in getPrefAndIntent; appId, compId, branchId and userId keep the value 0 there
     * when a key is absent, and every fetch and request below uses them.
     */
    private lateinit var getAllGlobalValues: SharedPreferences
    private var appId = 0
    private var compId = 0
    private var branchId = 0
    private var appNameGlobal = ""
    private var compNameGlobal = ""
    private var branchNameGlobal = ""
    private var userId = 0
    /**
     * uniqueId down to RewardOrderTypeDetails hold the promo code passed in for editing; in create
     * mode they stay at these defaults and the detail lists stay null.
     */
    private var uniqueId = 0
    private var offerId = 0
    private var MinQty = 0
    private var MinPurchase = 0.0
    private var Point = 0
    private var ProdCount = 0
    private var RewardType = 0
    private var Description = ""
    private var activeStatus = ""
    /**
     * Rows already saved for the promo code. createJsonRequestUpdate resends every one of them,
     * with ActiveStatus "D" when its id is in the matching removed* set and its own status
     * otherwise.
     */
    private var AmongDetails: List<PromoCodeAmongDetail>? = null
    private var RewardTypeDetails: List<PromoCodeRewardTypeDetail>? = null
    private var RewardOrderTypeDetails: List<PromoCodeRewardOrderTypeDetail>? = null
    private lateinit var ACTV_OfferName: AutoCompleteTextView
    private lateinit var categorywisespinner: AutoCompleteTextView
    private lateinit var categorywisespinnerProduct: AutoCompleteTextView
    private lateinit var AddDataRecyclerviews: RecyclerView
    private lateinit var AddDataRecyclerviewsCategory: RecyclerView
    private lateinit var productsData: AutoCompleteTextView
    private lateinit var AddDataProdRecyclerviews: RecyclerView
    private lateinit var freeProductsRecyclerview: RecyclerView
    private lateinit var minQuantity: TextInputEditText
    private lateinit var minPurhase: TextInputEditText
    private lateinit var description: TextInputEditText
    private lateinit var rewardProductsData: AutoCompleteTextView
    private lateinit var rewardAddDataProdRecyclerviews: RecyclerView
    private lateinit var quantityRewardLL: LinearLayout
    private lateinit var discountLLParent: LinearLayout
    private lateinit var freePoductsLLParent: LinearLayout
    private lateinit var rewardType: AutoCompleteTextView
    private lateinit var freeProducts: AutoCompleteTextView
    private lateinit var btn_submit: LinearLayout
    private lateinit var toolbarbackPress: LinearLayout
    private lateinit var quantityReward: TextInputEditText
    private lateinit var viewModel: PromoCodeViewModel
    private lateinit var selectedItemsAdapter: SelectedItemsAdapter
    private lateinit var selectedSpecItemsAdapter: SelectedSpecItemsAdapter
    private lateinit var selectedFreeProductsItemsAdapter: selectedFreeProductsItemsAdapter
    private lateinit var selectedProdspecItemsAdapter: selectedFreeProductsItemsAdapter
    private lateinit var selectedProductsItemsAdapter: SelectedProductsItemsAdapter
    private lateinit var specificProducts: LinearLayout
    private lateinit var SpecificTxtView: TextView
    private lateinit var OrderTxtView: TextView
    private lateinit var ACTV_OfferName_TIL: TextInputLayout
    private lateinit var quantityRewardTil: TextInputLayout
    private lateinit var descriptionTil: TextInputLayout
    private lateinit var viewModelFactory: PromoCodeViewModelFactory
    /**
     * Set only by handleOfferSelection and sent as OfferId; it falls back to 0 when no offer has
     * been picked.
     */
    private var selectedOfferId: Int? = null
    private var selectedCategoryId: Int = 0
    private var selectedSpecCategoryId: Int = 0
    private var selectedCat: String = ""
    /**
     * Name of the last offer picked; submit requires the field text to equal it, so text typed
     * without choosing from the dropdown does not pass.
     */
    private var selecteditemOfferName: String = ""
    /**
     * "Y" after tapping Specific and "N" after tapping Order. With the Discount reward type, "Y"
     * makes both request builders include RewardOrderTypeDetails. Edit mode never sets it from the
     * passed details, so it starts as "N".
     */
    private var SPECIFCvIS: String = "N"
    private var selecteditemcategoryName: String = ""
    private var selecteditemSpeccategoryName: String = ""
    private var selectedFreeCat: String = ""
    /**
     * configId of the chosen reward type; both builders send it as RewardType, with 0 when it is
     * null.
     */
    private var selectedConfigId: Int? = null
    /**
     * Name of the chosen reward type. The values "Free Product" and "Discount" decide which
     * sections are visible, what submit checks and which detail lists go into the request.
     */
    private var selectedRewardTypeS: String = ""
    /**
     * Chip lists that back the five horizontal RecyclerViews. Each holds only a display name and
     * an id, and each is shared with exactly one adapter, so changes here must be followed by a
     * notify call on that adapter.
     */
    private val selectedDataToAdapter: MutableList<SelectedDataToAdapter> = mutableListOf()
    private val selectedSpecDataToAdapter: MutableList<SelectedDataSpecToAdapter> = mutableListOf()
    private val selectedProdDataToAdapter: MutableList<SelectedDataToProdsAdapter> = mutableListOf()
    private val SelectedDataToFreeProdsAdapter: MutableList<SelectedDataToFreeProdsAdapter> =
        mutableListOf()
    private val selectedSpecProdDataToAdapter: MutableList<SelectedDataToFreeProdsAdapter> =
        mutableListOf()
    /**
     * selectedCategoryIds and selectedCatName are parallel: index i of one names index i of the
     * other, so every add and remove must touch both at the same index.
     */
    private val selectedCategoryIds: MutableList<Int> = mutableListOf()
    private val selectedCatName: MutableList<String> = mutableListOf()
    private val selectedFreeCategoryIds: MutableList<Int> = mutableListOf()
    private val selectedFreeCategoryNamesList: MutableList<String> = mutableListOf()
    /**
     * Each product id list has name, UOM and size lists at the same indexes: selectedProductIds
     * with selectedProductNameList, selectedUOMProductIds and selectedSizeProductIds; the Free and
     * SpecFree lists follow the same pattern.
     */
    private val selectedProductIds: MutableList<String> = mutableListOf()
    private val selectedFreeProductIds: MutableList<String> = mutableListOf()
    private val selectedFreeProductNamess: MutableList<String> = mutableListOf()
    private val selectedSpecFreeProductIds: MutableList<String> = mutableListOf()
    private val selectedSpecFreeProductNames: MutableList<String> = mutableListOf()
    private val selectedSizeProductIds: MutableList<Int?> = mutableListOf()
    private val selectedFreeSizeProductIds: MutableList<Int?> = mutableListOf()
    private val selectedSpecFreeSizeProductIds: MutableList<Int?> = mutableListOf()
    private val selectedUOMProductIds: MutableList<String> = mutableListOf()
    private val selectedProductNameList: MutableList<String> = mutableListOf()
    private val selectedFreeUOMProductIds: MutableList<String> = mutableListOf()
    private val selectedSpecFreeUOMProductIds: MutableList<String> = mutableListOf()
    /**
     * Ids whose chips were removed. Only createJsonRequestUpdate reads these sets, to mark rows
     * from the passed details as "D".
     */
    private val removedCategoryIds: MutableSet<Int> = mutableSetOf()
    private val removedSpecCategoryIds: MutableSet<Int> = mutableSetOf()
    private val removedProductIds: MutableSet<String> = mutableSetOf()
    private val removedSpecProductIds: MutableSet<String> = mutableSetOf()
    private val removedFreeProductIds: MutableSet<String> = mutableSetOf()

    /**
     * The order of steps matters: preferences are read before any fetch uses the ids, views are
     * bound before the observers and edit prefill touch them, and the final adapters are assigned
     * after the edit block over the same lists it filled.
     */
    @SuppressLint("SuspiciousIndentation")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is chosen by device type, so both layout files must define every id looked up
        // below.
        if (ScreenUtils.getDeviceType(applicationContext) == "Mobile") {
            setContentView(R.layout.activity_promo_code_add_page_mobile)
        } else {
            setContentView(R.layout.activity_promo_code_add_page)
        }
        getPrefAndIntent()
        val repository = PromoCodeRepository()
        viewModelFactory = PromoCodeViewModelFactory(repository)
        viewModel = ViewModelProvider(this, viewModelFactory).get(PromoCodeViewModel::class.java)
        ACTV_OfferName = findViewById(R.id.ACTV_OfferName)
        categorywisespinner = findViewById(R.id.categorywisespinner)
        productsData = findViewById(R.id.productsData)
        AddDataRecyclerviews = findViewById(R.id.AddDataRecyclerviews)
        AddDataProdRecyclerviews = findViewById(R.id.AddDataProdRecyclerviews)
        minQuantity = findViewById(R.id.minQuantity)
        minPurhase = findViewById(R.id.minPurhase)
        description = findViewById(R.id.description)
        rewardProductsData = findViewById(R.id.rewardProductsData)
        rewardAddDataProdRecyclerviews = findViewById(R.id.rewardAddDataProdRecyclerviews)
        categorywisespinnerProduct = findViewById(R.id.categorywisespinnerProduct)
        specificProducts = findViewById(R.id.specificProducts)
        AddDataRecyclerviewsCategory = findViewById(R.id.AddDataRecyclerviewsCategory)
        quantityRewardLL = findViewById(R.id.quantityRewardLL)
        discountLLParent = findViewById(R.id.discountLLParent)
        freePoductsLLParent = findViewById(R.id.freePoductsLLParent)
        freeProductsRecyclerview = findViewById(R.id.freeProductsRecyclerview)
        rewardType = findViewById(R.id.rewardType)
        OrderTxtView = findViewById(R.id.OrderTxtView)
        SpecificTxtView = findViewById(R.id.SpecificTxtView)
        btn_submit = findViewById(R.id.btn_submit)
        freeProducts = findViewById(R.id.freeProducts)
        toolbarbackPress = findViewById(R.id.toolbarbackPress)
        quantityReward = findViewById(R.id.quantityReward)
        ACTV_OfferName_TIL = findViewById(R.id.ACTV_OfferName_TIL)
        quantityRewardTil = findViewById(R.id.quantityRewardTil)
        descriptionTil = findViewById(R.id.descriptionTil)
        // page is the activity itself, used as the Context for toasts and intents inside the
        // listeners below.
        val page = this
        toolbarbackPress.setOnClickListener {
            val intent = Intent(page, PromoCodeMainActivity::class.java)
            startActivity(intent)
        }
        // Each observer passes non-null data to its handler, which rebuilds one dropdown; null
        // only shows a toast and leaves that dropdown as it was.
        viewModel.offerMainResponse.observe(this) { data ->
            if (data != null) {
                handleOfferMainResponse(data)
            } else {
                Toast.makeText(page, "Failed to load offers", Toast.LENGTH_SHORT).show()
            }
        }
        viewModel.rewardTypeResponse.observe(this) { data ->
            if (data != null) {
                handleRewardTypeResponse(data)
            } else {
                Toast.makeText(page, "Failed to load reward types", Toast.LENGTH_SHORT).show()
            }
        }
        viewModel.categoryItemsResponse.observe(this) { data ->
            if (data != null) {
                handleCategoryItemsResponse(data)
            } else {
                Toast.makeText(page, "Failed to load categories", Toast.LENGTH_SHORT).show()
            }
        }
        viewModel.categorySpecItemsResponse.observe(this) { data ->
            if (data != null) {
                handleCategorySpecItemsResponse(data)
            } else {
                Toast.makeText(page, "Failed to load categories", Toast.LENGTH_SHORT).show()
            }
        }
        viewModel.productsDataResponse.observe(this) { data ->
            if (data != null) {
                handleProductsDataResponse(data)
            } else {
                Toast.makeText(page, "Failed to load products", Toast.LENGTH_SHORT).show()
            }
        }
        viewModel.freeProductsDataResponse.observe(this) { data ->
            if (data != null) {
                handleFreeProductsDataResponse(data)
            } else {
                Toast.makeText(page, "Failed to load free products", Toast.LENGTH_SHORT).show()
            }
        }
        viewModel.freeSpecProductsDataResponse.observe(this) { data ->
            if (data != null) {
                handleFreeSpecProductsDataResponse(data)
            } else {
                Toast.makeText(page, "Failed to load free spec products", Toast.LENGTH_SHORT).show()
            }
        }
        // Fetches start only after all observers are registered. Categories are fetched twice and
        // products three times, each result feeding a different dropdown. The product fetches take
        // compId first while the others take appId first, so keep that argument order when editing
        // these calls.
        viewModel.fetchCategoryItemsData(appId, compId, branchId)
        viewModel.fetchCategorySpecItemsData(appId, compId, branchId)
        viewModel.fetchOfferMainSearchDropDown(
            appId,
            compId,
            branchId
        )
        viewModel.fetchRewardTypes("Reward Type")
        viewModel.fetchProductsData(compId, branchId, appId)
        viewModel.fetchFreeProductsData(compId, branchId, appId)
        viewModel.fetchFreeSpecProductsData(compId, branchId, appId)
        // send decides the mode for the whole screen. Kotlin's nullable equals returns false for a
        // missing extra, so anything other than "edit", ignoring case, means create.
        val intent = getIntent()
        val send = intent.getStringExtra("send")
        // Edit mode: prefill the form and the selected chips from the passed promo code
        if (send.equals("edit", ignoreCase = true)) {
            // Missing numeric extras fall back to 0 or 0.0.
            uniqueId = intent.getIntExtra("UniqueId", 0)
            offerId = intent.getIntExtra("OfferId", 0)
            MinQty = intent.getIntExtra("MinQty", 0)
            MinPurchase = intent.getDoubleExtra("MinPurchase", 0.0)
            Point = intent.getIntExtra("Point", 0)
            RewardType = intent.getIntExtra("RewardType", 0)
            // toString on a missing string extra gives the text "null", and that value of
            // activeStatus is what the update sends.
            Description = intent.getStringExtra("Description").toString()
            activeStatus = intent.getStringExtra("ActiveStatus").toString()
            AmongDetails = intent.getParcelableArrayListExtra("AmongDetails")
            RewardTypeDetails = intent.getParcelableArrayListExtra("RewardTypeDetails")
            RewardOrderTypeDetails = intent.getParcelableArrayListExtra("RewardOrderTypeDetails")
            minQuantity.setText(MinQty.toString())
            // The minimum purchase is shown truncated to a whole number, for example 249.9 shows
            // as 249, and submit sends that field text.
            minPurhase.setText(MinPurchase.toInt().toString())
            // A row can carry a category, a product or both. This loop makes a category chip for
            // each row with a category name and id, and the loop below makes a product chip for
            // each row with a product name and id.
            AmongDetails?.let {
                selectedDataToAdapter.clear()
                selectedProdDataToAdapter.clear()
                for (detail in it) {
                    val prodName = detail.prodCatName
                    if (prodName == null) continue
                    val prodCat = detail.prodCat ?: continue
                    val selectedData = SelectedDataToAdapter(prodName, prodCat)
                    selectedDataToAdapter.add(selectedData)
                }
                selectedItemsAdapter = SelectedItemsAdapter(this, selectedDataToAdapter) { itemEx ->
                    selectedDataToAdapter.remove(itemEx)
                    removedCategoryIds.add(itemEx.selectedIdData)
                    selectedCategoryIds.remove(itemEx.selectedIdData)
                    Log.d(
                        "removedCategoryIds",
                        "selectedItemsAdapter: " + removedCategoryIds + "~~" + removedCategoryIds.size
                    )
                    selectedItemsAdapter.notifyDataSetChanged()
                }
                AddDataRecyclerviews.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
                AddDataRecyclerviews.adapter = selectedItemsAdapter
                // Product chips are deduplicated by id, so several rows naming the same product
                // give one chip, while the category loop above adds a chip for every row.
                for (detail2 in it) {
                    val prodName2 = detail2.prodName ?: continue
                    val prodId = detail2.prodId ?: continue
                    val selectedData = SelectedDataToProdsAdapter(prodName2, prodId)
                    if (!selectedProdDataToAdapter.any { it.selectedIdData == prodId }) {
                        selectedProdDataToAdapter.add(selectedData)
                    }
                }
                selectedProductsItemsAdapter = SelectedProductsItemsAdapter(this, selectedProdDataToAdapter) { itemEx ->
                    selectedProdDataToAdapter.remove(itemEx)
                    removedProductIds.add(itemEx.selectedIdData)
                    selectedProductIds.add(itemEx.selectedIdData)
                    Log.d(
                        "removedCategoryIds",
                        "selectedProductsItemsAdapter: " + removedProductIds + "~~" + removedProductIds.size
                    )
                    selectedProductsItemsAdapter.notifyDataSetChanged()
                }
                AddDataProdRecyclerviews.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
                AddDataProdRecyclerviews.adapter = selectedProductsItemsAdapter
            }
            // Each free-product row with a name and an id becomes one free-product chip,
            // deduplicated by id.
            RewardTypeDetails?.let {
                for (detail3 in it) {
                    val prodName3 = detail3.prodName ?: continue
                    val prodId3 = detail3.prodId ?: continue
                    val selectedData = SelectedDataToFreeProdsAdapter(prodName3, prodId3)
                    if (!SelectedDataToFreeProdsAdapter.any { it.selectedIdData == prodId3 }) {
                        SelectedDataToFreeProdsAdapter.add(selectedData)
                    }
                }
                selectedFreeProductsItemsAdapter = selectedFreeProductsItemsAdapter(
                    this,
                    SelectedDataToFreeProdsAdapter
                ) { itemEx ->
                    SelectedDataToFreeProdsAdapter.remove(itemEx)
                    removedFreeProductIds.add(itemEx.selectedIdData)
                    selectedFreeProductIds.add(itemEx.selectedIdData)
                    selectedFreeProductsItemsAdapter.notifyDataSetChanged()
                }
                freeProductsRecyclerview.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
                freeProductsRecyclerview.adapter = selectedFreeProductsItemsAdapter
            }
            // Specific rows are split the same way as AmongDetails: category chips from every row
            // that has a category, then product chips without repeated ids.
            RewardOrderTypeDetails?.let {
                for (detail4 in it) {
                    val prodName4 = detail4.prodCatName ?: continue
                    val prodCat4 = detail4.prodCat ?: continue
                    Log.d("CTA_DATS", "onCreate: $prodName4")
                    Log.d("CTA_DATS", "onCreate: $prodName4")
                    val selectedData = SelectedDataSpecToAdapter(prodName4, prodCat4)
                    selectedSpecDataToAdapter.add(selectedData)
                }
                selectedSpecItemsAdapter = SelectedSpecItemsAdapter(this, selectedSpecDataToAdapter) { itemEx ->
                    selectedSpecDataToAdapter.remove(itemEx)
                    removedSpecCategoryIds.add(itemEx.selectedIdData)
                    selectedFreeCategoryIds.add(itemEx.selectedIdData)
                    selectedSpecItemsAdapter.notifyDataSetChanged()
                }
                AddDataRecyclerviewsCategory.layoutManager =
                    LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
                AddDataRecyclerviewsCategory.adapter = selectedSpecItemsAdapter
                for (detail5 in it) {
                    val prodName5 = detail5.prodName ?: continue
                    val prodId5 = detail5.prodId ?: continue
                    val selectedData = SelectedDataToFreeProdsAdapter(prodName5, prodId5)
                    if (!selectedSpecProdDataToAdapter.any { it.selectedIdData == prodId5 }) {
                        selectedSpecProdDataToAdapter.add(selectedData)
                    }
                    Log.d("DETAILS_PRODUCTS", "onCreate: $prodName5~~~$prodId5")
                }
                selectedProdspecItemsAdapter = selectedFreeProductsItemsAdapter(
                    this,
                    selectedSpecProdDataToAdapter
                ) { itemEx ->
                    selectedSpecProdDataToAdapter.remove(itemEx)
                    removedProductIds.add(itemEx.selectedIdData)
                    selectedProductIds.add(itemEx.selectedIdData)
                    selectedProdspecItemsAdapter.notifyDataSetChanged()
                }
                rewardAddDataProdRecyclerviews.layoutManager =
                    LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
                rewardAddDataProdRecyclerviews.adapter = selectedProdspecItemsAdapter
            }
        }
        // These adapters wrap the same lists the edit block filled, so prefilled chips stay on
        // screen and every later removal runs through these callbacks. Prefilled chips are not in
        // the parallel id lists, so removing one finds index -1, leaves those lists alone and only
        // records the id in a removed* set for the update.
        selectedItemsAdapter = SelectedItemsAdapter(this, selectedDataToAdapter) { itemEx ->
            Log.d("selectedItemData", "Removing Data From Recyclerview: " + itemEx.selectedItemData)
            selectedDataToAdapter.remove(itemEx)
            // The name is removed by the id's index before the id itself, because the index is
            // lost once the id is gone. Example: ids [4, 7] and names [Tea, Rice]; removing 7
            // finds index 1 and leaves [4] and [Tea].
            val catIndex = selectedCategoryIds.indexOf(itemEx.selectedIdData)
            if (catIndex >= 0) {
                if (catIndex < selectedCatName.size) selectedCatName.removeAt(catIndex)
            }
            selectedCategoryIds.remove(itemEx.selectedIdData)
            removedCategoryIds.add(itemEx.selectedIdData)
            selectedItemsAdapter.notifyDataSetChanged()
        }
        // Removing a specific-category chip follows the same index rule on selectedFreeCategoryIds
        // and selectedFreeCategoryNamesList, and records the id in removedSpecCategoryIds.
        selectedSpecItemsAdapter = SelectedSpecItemsAdapter(this, selectedSpecDataToAdapter) { itemEx ->
            Log.d("selectedItemData", "Removing Data From Recyclerview: " + itemEx.selectedItemData)
            selectedSpecDataToAdapter.remove(itemEx)
            removedSpecCategoryIds.add(itemEx.selectedIdData)
            val specCatIndex = selectedFreeCategoryIds.indexOf(itemEx.selectedIdData)
            if (specCatIndex >= 0) {
                if (specCatIndex < selectedFreeCategoryNamesList.size) selectedFreeCategoryNamesList.removeAt(specCatIndex)
            }
            selectedFreeCategoryIds.remove(itemEx.selectedIdData)
            selectedSpecItemsAdapter.notifyDataSetChanged()
        }
        selectedProductsItemsAdapter = SelectedProductsItemsAdapter(this, selectedProdDataToAdapter) { itemEx ->
            Log.d("selectedItemData", "Removing Data From Recyclerview: " + itemEx.selectedItemData)
            selectedProdDataToAdapter.remove(itemEx)
            // The removed product id is added to removedProductIds, which marks a matching
            // existing row "D" on update, and is taken out of selectedProductIds.
            removedProductIds.add(itemEx.selectedIdData)
            // The index is read before the id is removed. Each parallel list is trimmed only if it
            // is long enough, so a shorter list is skipped rather than throwing.
            val prodIndex = selectedProductIds.indexOf(itemEx.selectedIdData)
            if (prodIndex >= 0) {
                if (prodIndex < selectedProductNameList.size) selectedProductNameList.removeAt(prodIndex)
                if (prodIndex < selectedUOMProductIds.size) selectedUOMProductIds.removeAt(prodIndex)
                if (prodIndex < selectedSizeProductIds.size) selectedSizeProductIds.removeAt(prodIndex)
            }
            selectedProductIds.remove(itemEx.selectedIdData)
            selectedProductsItemsAdapter.notifyDataSetChanged()
        }
        // Removing a free-product chip keeps selectedFreeProductIds aligned with its three
        // parallel lists and marks the id in removedFreeProductIds, which the update checks
        // against RewardTypeDetails.
        selectedFreeProductsItemsAdapter = selectedFreeProductsItemsAdapter(
            this,
            SelectedDataToFreeProdsAdapter
        ) { itemEx ->
            Log.d("selectedItemData", "Removing Data From Recyclerview: " + itemEx.selectedItemData)
            SelectedDataToFreeProdsAdapter.remove(itemEx)
            removedFreeProductIds.add(itemEx.selectedIdData)
            val freeIndex = selectedFreeProductIds.indexOf(itemEx.selectedIdData)
            if (freeIndex >= 0) {
                if (freeIndex < selectedFreeProductNamess.size) selectedFreeProductNamess.removeAt(freeIndex)
                if (freeIndex < selectedFreeUOMProductIds.size) selectedFreeUOMProductIds.removeAt(freeIndex)
                if (freeIndex < selectedFreeSizeProductIds.size) selectedFreeSizeProductIds.removeAt(freeIndex)
            }
            selectedFreeProductIds.remove(itemEx.selectedIdData)
            selectedFreeProductsItemsAdapter.notifyDataSetChanged()
        }
        // Removing a specific-product chip records the id in removedSpecProductIds, which the
        // update checks against RewardOrderTypeDetails, and trims the SpecFree parallel lists at
        // the same index.
        selectedProdspecItemsAdapter = selectedFreeProductsItemsAdapter(
            this,
            selectedSpecProdDataToAdapter
        ) { itemEx ->
            Log.d("selectedItemData", "Removing Data From Recyclerview: " + itemEx.selectedItemData)
            selectedSpecProdDataToAdapter.remove(itemEx)
            removedSpecProductIds.add(itemEx.selectedIdData)
            val specIndex = selectedSpecFreeProductIds.indexOf(itemEx.selectedIdData)
            if (specIndex >= 0) {
                if (specIndex < selectedSpecFreeProductNames.size) selectedSpecFreeProductNames.removeAt(specIndex)
                if (specIndex < selectedSpecFreeUOMProductIds.size) selectedSpecFreeUOMProductIds.removeAt(specIndex)
                if (specIndex < selectedSpecFreeSizeProductIds.size) selectedSpecFreeSizeProductIds.removeAt(specIndex)
            }
            selectedSpecFreeProductIds.remove(itemEx.selectedIdData)
            selectedProdspecItemsAdapter.notifyDataSetChanged()
        }
        // Every chip row scrolls horizontally, and these assignments replace any adapter set on
        // the same views in the edit block.
        AddDataRecyclerviews.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        AddDataRecyclerviews.adapter = selectedItemsAdapter
        AddDataRecyclerviewsCategory.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        AddDataRecyclerviewsCategory.adapter = selectedSpecItemsAdapter
        freeProductsRecyclerview.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        freeProductsRecyclerview.adapter = selectedFreeProductsItemsAdapter
        rewardAddDataProdRecyclerviews.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        rewardAddDataProdRecyclerviews.adapter = selectedProdspecItemsAdapter
        AddDataProdRecyclerviews.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        AddDataProdRecyclerviews.adapter = selectedProductsItemsAdapter
        // The Specific and Order tabs change only SPECIFCvIS, the visibility of the specific
        // section and the tab backgrounds. Chips already picked stay in their lists, and they are
        // sent only while SPECIFCvIS is "Y".
        SpecificTxtView.setOnClickListener {
            SPECIFCvIS = "Y"
            specificProducts.visibility = View.VISIBLE
            SpecificTxtView.setBackgroundResource(R.drawable.selected_white)
            OrderTxtView.setBackgroundResource(android.R.color.transparent)
        }
        OrderTxtView.setOnClickListener {
            SPECIFCvIS = "N"
            specificProducts.visibility = View.GONE
            OrderTxtView.setBackgroundResource(R.drawable.selected_white)
            SpecificTxtView.setBackgroundResource(android.R.color.transparent)
        }
        // Both response observers show the server message and return to the list only when
        // statusCode is 1; any other status leaves the user on the form with the entered data.
        viewModel.postResponse.observe(this) { data ->
            if (data != null) {
                val responseMessage = data.response ?: "Unknown response"
                Toast.makeText(page, responseMessage, Toast.LENGTH_SHORT).show()
                if (data.statusCode == 1) {
                    val intent = Intent(page, PromoCodeMainActivity::class.java)
                        .putExtra("ProductAdmin", "Admin")
                    startActivity(intent)
                }
            } else {
                Toast.makeText(page, "There is something wrong", Toast.LENGTH_SHORT).show()
            }
        }
        viewModel.updateResponse.observe(this) { data ->
            if (data != null) {
                val responseMessage = data.response ?: "Unknown response"
                Log.d("UpdateResponse", "Response Message: $responseMessage")
                Toast.makeText(page, responseMessage, Toast.LENGTH_SHORT).show()
                if (data.statusCode == 1) {
                    val intent = Intent(page, PromoCodeMainActivity::class.java)
                        .putExtra("ProductAdmin", "Admin")
                    startActivity(intent)
                }
            } else {
                Toast.makeText(page, "There is something wrong", Toast.LENGTH_SHORT).show()
            }
        }
        // Every check runs even after one fails, so several toasts can queue, and a request is
        // built only when all of them pass. The free-product checks apply only when the reward
        // type is "Free Product".
        btn_submit.setOnClickListener {
            var isValid = true
            // The offer passes only if the field text still equals the last picked name; editing
            // the text after a pick fails this check.
            if (ACTV_OfferName.text.isNullOrEmpty() || ACTV_OfferName.text.toString() != selecteditemOfferName) {
                Toast.makeText(page, "Please Select Offer Name", Toast.LENGTH_SHORT).show()
                isValid = false
            }
            if (description.text.isNullOrEmpty()) {
                Toast.makeText(page, "Please Enter Description", Toast.LENGTH_SHORT).show()
                isValid = false
            }
            if (selectedRewardTypeS == "Free Product") {
                // The chip count of the free-product list is checked rather than
                // selectedFreeProductIds, so prefilled free chips in edit mode count toward it.
                if (freeProductsRecyclerview.adapter?.itemCount == 0) {
                    Toast.makeText(page, "Please Choose Free Product", Toast.LENGTH_SHORT).show()
                    isValid = false
                }
                if (quantityReward.text.isNullOrEmpty()) {
                    Toast.makeText(page, "Please Enter Quantity Rewarded", Toast.LENGTH_SHORT).show()
                    isValid = false
                }
            }
            if (isValid) {
                // Stroke colours are reset only when the form is valid.
                ACTV_OfferName_TIL.setBoxStrokeColor(ContextCompat.getColor(page, R.color.defaultStrokeColor))
                descriptionTil.setBoxStrokeColor(ContextCompat.getColor(page, R.color.defaultStrokeColor))
                quantityRewardTil.setBoxStrokeColor(ContextCompat.getColor(page, R.color.defaultStrokeColor))
                // The same send check picks both the builder and the call, so edit mode always
                // posts the body carrying UniqueId through updateLoyaltyPoints.
                val jsonRequest = if (send.equals("edit", ignoreCase = true)) {
                    createJsonRequestUpdate()
                } else {
                    createJsonRequest()
                }
                if (send.equals("edit", ignoreCase = true)) {
                    viewModel.updateLoyaltyPoints(jsonRequest)
                    Log.d("mainrequest", "update: $jsonRequest")
                } else {
                    viewModel.postLoyaltyPoints(jsonRequest)
                    Log.d("mainrequest", "post: $jsonRequest")
                }
            }
        }
    }

    /**
     * Builds the update body from two sources: the rows passed in for editing, resent with their
     * ids and a status that becomes "D" once removed, and new rows built from the parallel lists,
     * each with ActiveStatus "A". In each combined list the saved rows come first, then new
     * categories, then new products.
     */
    private fun createJsonRequestUpdate(): String {
        // These locals shadow the fields so that a null selection goes out as 0.
        val offerId = selectedOfferId ?: 0
        val createdBy = userId
        val selectedConfigId = selectedConfigId ?: 0
        // mapIndexed pairs each id with the entries at the same index in its parallel lists.
        // getOrNull gives an empty name or UOM when a list is shorter, and Size may be null.
        val newAmongProductDetailsList = selectedProductIds.mapIndexed { index, id ->
            mapOf(
                "ProdName" to (selectedProductNameList.getOrNull(index) ?: ""),
                "UOMName" to (selectedUOMProductIds.getOrNull(index) ?: ""),
                "Size" to selectedSizeProductIds.getOrNull(index),
                "ProdId" to id,
                "ActiveStatus" to "A"
            )
        }
        val newAmongCategoryDetailsList = selectedCategoryIds.mapIndexed { index, id ->
            mapOf(
                "ProdCatName" to selectedCatName.getOrNull(index),
                "ProdCat" to id,
                "ActiveStatus" to "A"
            )
        }
        val newSpecCategoryDetailsList = selectedFreeCategoryIds.mapIndexed { index, id ->
            mapOf(
                "ProdCatName" to selectedFreeCategoryNamesList.getOrNull(index),
                "ProdCat" to id,
                "ActiveStatus" to "A"
            )
        }
        val newSpecProductDetailsList = selectedSpecFreeProductIds.mapIndexed { index, id ->
            mapOf(
                "ProdName" to (selectedSpecFreeProductNames.getOrNull(index) ?: ""),
                "UOMName" to (selectedSpecFreeUOMProductIds.getOrNull(index) ?: ""),
                "Size" to selectedSpecFreeSizeProductIds.getOrNull(index),
                "ProdId" to id,
                "ActiveStatus" to "A"
            )
        }
        val newFreeProductDetailsList = selectedFreeProductIds.mapIndexed { index, id ->
            mapOf(
                "ProdName" to (selectedFreeProductNamess.getOrNull(index) ?: ""),
                "UOMName" to (selectedFreeUOMProductIds.getOrNull(index) ?: ""),
                "Size" to selectedFreeSizeProductIds.getOrNull(index),
                "ProdId" to id,
                "ActiveStatus" to "A"
            )
        }
        // Worked case: a saved row has ProdCat 3 and ProdId P9. If the P9 chip was removed,
        // removedProductIds holds P9 and the row goes with ActiveStatus "D". A row whose ids are
        // in neither set keeps its own status, or "A" when that is null.
        val apiAmongDetailsList = AmongDetails?.map { detail ->
            val status = if (removedCategoryIds.contains(detail.prodCat) || removedProductIds.contains(detail.prodId)) {
                "D"
            } else {
                detail.activeStatus ?: "A"
            }
            mapOf(
                "UniqueId" to detail.uniqueId,
                "PromoId" to detail.promoId,
                "PromoType" to detail.promoType,
                "ProdId" to detail.prodId,
                "ProdName" to detail.prodName,
                "UOMName" to detail.uOMName,
                "Size" to detail.size,
                "ProdCat" to detail.prodCat,
                "ProdCatName" to detail.prodCatName,
                "ActiveStatus" to status
            )
        } ?: emptyList()
        // Free-product rows are matched on the product id alone.
        val apiFreeProdcutsList = RewardTypeDetails?.map { detail ->
            val status = if (removedFreeProductIds.contains(detail.prodId)) "D" else detail.activeStatus ?: "A"
            mapOf(
                "UniqueId" to detail.uniqueId,
                "PromoId" to detail.promoId,
                "PromoType" to detail.promoType,
                "ProdId" to detail.prodId,
                "ProdName" to detail.prodName,
                "UOMName" to detail.uOMName,
                "Size" to detail.size,
                "ProdCat" to detail.prodCat,
                "ProdCatName" to detail.prodCatName,
                "ActiveStatus" to status
            )
        } ?: emptyList()
        // Specific rows are marked "D" when either their category is in removedSpecCategoryIds or
        // their product is in removedSpecProductIds.
        val apiRewardOrderTypeDetails = RewardOrderTypeDetails?.map { detail ->
            val status = if (removedSpecCategoryIds.contains(detail.prodCat) || removedSpecProductIds.contains(detail.prodId)) {
                "D"
            } else {
                detail.activeStatus ?: "A"
            }
            mapOf(
                "UniqueId" to detail.uniqueId,
                "PromoId" to detail.promoId,
                "PromoType" to detail.promoType,
                "ProdId" to detail.prodId,
                "ProdName" to detail.prodName,
                "UOMName" to detail.uOMName,
                "Size" to detail.size,
                "ProdCat" to detail.prodCat,
                "ProdCatName" to detail.prodCatName,
                "ActiveStatus" to status
            )
        } ?: emptyList()
        // Example: two saved rows plus one new category and one new product give four AmongDetails
        // entries, with the saved ones first. New rows have no UniqueId or PromoId keys, unlike
        // the saved rows.
        val combinedAmongDetails = apiAmongDetailsList + newAmongCategoryDetailsList + newAmongProductDetailsList
        val combinedFreeProductDetails = apiFreeProdcutsList + newFreeProductDetailsList
        val combinedSpecProdCatDetails = apiRewardOrderTypeDetails + newSpecCategoryDetailsList + newSpecProductDetailsList
        // MinQty and MinPurchase go as field text, not numbers. ActiveStatus is the value from the
        // intent, and UpdatedBy is the user id from preferences.
        val jsonRequest = mutableMapOf<String, Any>(
            "UniqueId" to uniqueId,
            "AppId" to appId,
            "CompId" to compId,
            "BranchId" to branchId,
            "OfferId" to offerId,
            "MinQty" to minQuantity.text.toString(),
            "MinPurchase" to minPurhase.text.toString(),
            "RewardType" to selectedConfigId,
            "Description" to description.text.toString(),
            "ActiveStatus" to activeStatus,
            "UpdatedBy" to createdBy,
            "AmongDetails" to combinedAmongDetails
        )
        // Reward lists are attached according to the current reward type. With Discount, specific
        // rows go only when SPECIFCvIS is "Y". With any other type, neither list nor ProdCount is
        // in the body.
        if (selectedRewardTypeS == "Free Product") {
            jsonRequest["RewardTypeDetails"] = combinedFreeProductDetails
            jsonRequest["ProdCount"] = quantityReward.text.toString()
        }
        if (selectedRewardTypeS == "Discount" && SPECIFCvIS == "Y") {
            jsonRequest["RewardOrderTypeDetails"] = combinedSpecProdCatDetails
        }
        Log.d(
            "createJsonRequest",
            "JSON Request: " + Gson().toJson(jsonRequest) + selectedRewardTypeS + "~~~" + SPECIFCvIS
        )
        return Gson().toJson(jsonRequest)
    }

    /**
     * Builds the create body. Unlike the update, AmongDetails holds one map whose ProdId and
     * ProdCat are whole id lists. For example, products P1 and P2 with category 5 give
     * AmongDetails [{"ProdId":["P1","P2"],"ProdCat":[5]}]. Names, UOMs and sizes from the parallel
     * lists are not sent.
     */
    private fun createJsonRequest(): String {
        val offerId = selectedOfferId ?: 0
        val createdBy = userId
        val selectedConfigId = selectedConfigId ?: 0
        val amongDetails = mutableListOf<Map<String, Any>>()
        amongDetails.add(
            mapOf(
                "ProdId" to selectedProductIds,
                "ProdCat" to selectedCategoryIds
            )
        )
        val jsonRequest = mutableMapOf<String, Any>(
            "AppId" to appId,
            "CompId" to compId,
            "BranchId" to branchId,
            "OfferId" to offerId,
            "MinQty" to minQuantity.text.toString(),
            "MinPurchase" to minPurhase.text.toString(),
            "RewardType" to selectedConfigId,
            "Description" to description.text.toString(),
            "CreatedBy" to createdBy,
            "AmongDetails" to amongDetails
        )
        if (selectedRewardTypeS == "Free Product") {
            // Free products are wrapped the same way, as one map holding the list of ids.
            // ProdCount is the quantity field's text.
            jsonRequest["RewardTypeDetails"] = listOf(mapOf("ProdId" to selectedFreeProductIds))
            jsonRequest["ProdCount"] = quantityReward.text.toString()
        }
        // Specific ids are sent only for Discount with Specific on, with both id lists in one map.
        if (selectedRewardTypeS == "Discount" && SPECIFCvIS == "Y") {
            jsonRequest["RewardOrderTypeDetails"] = listOf(
                mapOf(
                    "ProdId" to selectedSpecFreeProductIds,
                    "ProdCat" to selectedFreeCategoryIds
                )
            )
        }
        Log.d("createJsonRequest", "JSON Request: " + Gson().toJson(jsonRequest))
        return Gson().toJson(jsonRequest)
    }

    /**
     * Fills the offer dropdown. In edit mode it also selects the offer whose id matches the
     * OfferId extra, which sets selectedOfferId and the description the same way a user pick
     * would. A null data list gives an empty dropdown.
     */
    private fun handleOfferMainResponse(data: OfferMainGet) {
        // Offers without a name are listed as "Unknown". Every one of them uses the same interned
        // literal as its key, so in the identity map below they collapse to the last such offer.
        val offerNames = data.data?.map { it.offerName ?: "Unknown" } ?: emptyList()
        // Offers are keyed by the very String instances the dropdown shows (an identity map), so
        // when two offers share a name, both appear and each pick resolves to the offer picked.
        val offerMap = data.data?.associateByTo(IdentityHashMap<String, OfferMainRes>()) { it.offerName ?: "Unknown" } ?: emptyMap()
        val adapter = ArrayAdapter(this, R.layout.spinner_item, offerNames)
        adapter.setDropDownViewResource(R.layout.spinner_item)
        ACTV_OfferName.setAdapter(adapter)
        val page = this
        ACTV_OfferName.onItemClickListener =
            AdapterView.OnItemClickListener { parent, view, position, id ->
                val selectedOfferName = adapter.getItem(position) as String
                val selectedOffer1 = offerMap[selectedOfferName]
                selectedOffer1?.let { page.handleOfferSelection(it) }
            }
        // The edit preselect runs each time offers arrive. setText with filter false puts the name
        // in the field without opening the filtered dropdown. If no offer matches the id,
        // selectedOfferId stays null and the name check on submit fails until an offer is picked.
        if (intent.getStringExtra("send").equals("edit", ignoreCase = true)) {
            val offerId = intent.getIntExtra("OfferId", 0)
            val selectedOffer = data.data?.find { it.offerId == offerId }
            selectedOffer?.let {
                ACTV_OfferName.setText(it.offerName, false)
                page.handleOfferSelection(it)
            }
        }
    }

    /**
     * Records the picked offer, hides the keyboard and overwrites the description with text built
     * from the offer: type F gives a rupee amount, P a percentage, and any other type a fixed
     * message. Amounts are cut to whole numbers through their float text, so 150.75 shows as "₹
     * 150" and 12.5 with type P shows as "12% on your order".
     */
    private fun handleOfferSelection(it: OfferMainRes) {
        selectedOfferId = it.offerId
        ACTV_OfferName.clearFocus()
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(ACTV_OfferName.windowToken, 0)
        selecteditemOfferName = it.offerName ?: ""
        when (it.offerType) {
            "F" -> {
                val amount = (it.offerAmt ?: 0).toString()
                val formattedAmount = "₹ ${amount.toFloat().toInt()}"
                description.setText(formattedAmount)
            }

            "P" -> {
                val percentage = (it.offerAmt ?: 0).toString().toFloat().toInt()
                description.setText("$percentage% on your order")
            }

            else -> description.setText("Unknown offer type")
        }
    }

    /**
     * Reward types are matched by name, so with duplicate names the last entry wins, and a null
     * name is listed as an empty string. A pick sets selectedConfigId and selectedRewardTypeS and
     * then switches the visible sections.
     */
    private fun handleRewardTypeResponse(data: RewardTypeMainGet) {
        val rewardTypes = data.data?.map { it.configName ?: "" } ?: emptyList()
        val rewardTypeMap = data.data?.associateBy { it.configName ?: "" } ?: emptyMap()
        val adapter = ArrayAdapter(this, R.layout.spinner_item, rewardTypes)
        adapter.setDropDownViewResource(R.layout.spinner_item)
        rewardType.setAdapter(adapter)
        val page = this
        rewardType.onItemClickListener =
            AdapterView.OnItemClickListener { _, _, position, _ ->
                val selectedRewardType = adapter.getItem(position) as String
                val selectedReward = rewardTypeMap[selectedRewardType]
                page.selectedConfigId = selectedReward?.configId
                page.rewardType.clearFocus()
                val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(page.rewardType.windowToken, 0)
                // toString on a null name gives "null", which matches no reward branch here or in
                // the request builders.
                selectedRewardTypeS = selectedReward?.configName.toString()
                updateUIForRewardType(selectedReward?.configName)
            }
        // Edit mode preselects by matching configId against the RewardType extra and applies the
        // same state as a pick, without opening the dropdown.
        if (intent.getStringExtra("send").equals("edit", ignoreCase = true)) {
            val rewardTypeId = intent.getIntExtra("RewardType", 0)
            val selectedRewardType = data.data?.find { it.configId == rewardTypeId }
            selectedRewardType?.let {
                rewardType.setText(it.configName, false)
                selectedConfigId = it.configId
                updateUIForRewardType(it.configName)
                selectedRewardTypeS = it.configName.toString()
            }
        }
    }

    /**
     * Shows one reward section by name. "Discount" shows the discount area plus the specific
     * section when SPECIFCvIS is "Y". "Free Product" shows the free-product list and the quantity
     * field. Any other name, or null, hides all four views.
     */
    private fun updateUIForRewardType(rewardTypeName: String?) {
        when (rewardTypeName) {
            "Discount" -> {
                discountLLParent.visibility = View.VISIBLE
                quantityRewardLL.visibility = View.GONE
                freePoductsLLParent.visibility = View.GONE
                if(SPECIFCvIS.equals("Y", ignoreCase = true)) {
                    specificProducts.visibility = View.VISIBLE
                } else {
                    specificProducts.visibility = View.GONE
                }
            }
            "Free Product" -> {
                freePoductsLLParent.visibility = View.VISIBLE
                discountLLParent.visibility = View.GONE
                quantityRewardLL.visibility = View.VISIBLE
                specificProducts.visibility = View.GONE
            }
            else -> {
                discountLLParent.visibility = View.GONE
                quantityRewardLL.visibility = View.GONE
                freePoductsLLParent.visibility = View.GONE
                specificProducts.visibility = View.GONE
            }
        }
    }

    /**
     * Builds the among-category dropdown. A pick adds the category to the parallel id and name
     * lists and to the chips, each at most once, then clears the field and hides the keyboard.
     */
    private fun handleCategoryItemsResponse(data: CategoryMainGet) {
        val categoryNames = data.data?.map { it.prodCatName ?: "Unknown" } ?: emptyList()
        val categoryMap = data.data?.associateBy { it.prodCatName ?: "Unknown" } ?: emptyMap()
        val adapter = ArrayAdapter(this, R.layout.spinner_item, categoryNames)
        categorywisespinner.setAdapter(adapter)
        val page = this
        categorywisespinner.onItemClickListener =
            AdapterView.OnItemClickListener { _, _, position, _ ->
                val selectedCategoryName = adapter.getItem(position)
                val selectedCategory = categoryMap[selectedCategoryName]
                page.selecteditemcategoryName =
                    selectedCategory?.prodCatName ?: "No category selected"
                selectedCategory?.let { category ->
                    page.selectedCat = category.prodCatName ?: ""
                    page.selectedCategoryId = category.prodCat
                    // The id lists and the chip list are checked separately, because chips
                    // prefilled in edit mode exist without entries in selectedCategoryIds.
                    if (category.prodCat !in selectedCategoryIds) {
                        selectedCategoryIds.add(category.prodCat)
                        selectedCatName.add(category.prodCatName)
                    }
                    val isAlreadyAdded =
                        selectedDataToAdapter.any { it.selectedIdData == category.prodCat }
                    if (!isAlreadyAdded) {
                        val selectedData = SelectedDataToAdapter(
                            category.prodCatName ?: "Unknown",
                            category.prodCat
                        )
                        selectedDataToAdapter.add(selectedData)
                        // notifyItemInserted at the last index matches the append just made.
                        selectedItemsAdapter.notifyItemInserted(selectedDataToAdapter.size - 1)
                    }
                }
                categorywisespinner.setText("")
                categorywisespinner.clearFocus()
                val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(categorywisespinner.windowToken, 0)
            }
    }

    /**
     * Same flow as handleCategoryItemsResponse, writing to the specific-category id and name lists
     * and their chip adapter.
     */
    private fun handleCategorySpecItemsResponse(data: CategoryMainGet) {
        val categoryNames = data.data?.map { it.prodCatName ?: "Unknown" } ?: emptyList()
        val categoryMap = data.data?.associateBy { it.prodCatName ?: "Unknown" } ?: emptyMap()
        val adapter = ArrayAdapter(this, R.layout.spinner_item, categoryNames)
        categorywisespinnerProduct.setAdapter(adapter)
        val page = this
        categorywisespinnerProduct.onItemClickListener =
            AdapterView.OnItemClickListener { _, _, position, _ ->
                val selectedCategoryName = adapter.getItem(position)
                val selectedCategory = categoryMap[selectedCategoryName]
                page.selecteditemSpeccategoryName =
                    selectedCategory?.prodCatName ?: "No category selected"
                selectedCategory?.let { category ->
                    page.selectedFreeCat = category.prodCatName ?: ""
                    page.selectedSpecCategoryId = category.prodCat
                    if (category.prodCat !in selectedFreeCategoryIds) {
                        selectedFreeCategoryIds.add(category.prodCat)
                        selectedFreeCategoryNamesList.add(category.prodCatName)
                    }
                    val isAlreadyAdded =
                        selectedSpecDataToAdapter.any { it.selectedIdData == category.prodCat }
                    if (!isAlreadyAdded) {
                        val selectedData = SelectedDataSpecToAdapter(
                            category.prodCatName ?: "Unknown",
                            category.prodCat
                        )
                        selectedSpecDataToAdapter.add(selectedData)
                        selectedSpecItemsAdapter.notifyItemInserted(selectedSpecDataToAdapter.size - 1)
                    }
                }
                categorywisespinnerProduct.setText("")
                categorywisespinnerProduct.clearFocus()
                val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(categorywisespinnerProduct.windowToken, 0)
            }
    }

    /**
     * Products are matched by name, so two products sharing a name both appear, but either pick
     * resolves to the later one in the response. A pick appends to the four parallel among lists
     * and to the chips, each once per id.
     */
    private fun handleProductsDataResponse(data: ItemNameSearchMain) {
        val productNames = data.data?.map { it.prodName ?: "Unknown" } ?: emptyList()
        val productMap = data.data?.associateBy { it.prodName ?: "Unknown" } ?: emptyMap()
        val adapter = ArrayAdapter(this, R.layout.spinner_item, productNames)
        productsData.setAdapter(adapter)
        val page = this
        productsData.onItemClickListener =
            AdapterView.OnItemClickListener { _, _, position, _ ->
                val selectedProductName = adapter.getItem(position)
                val selectedProduct = productMap[selectedProductName]
                selectedProduct?.let { product ->
                    val prodId = product.prodId
                    val prodName = product.prodName
                    val size = product.size
                    val uomName = product.uomName
                    // The four parallel lists grow together only for a new id. A product with a
                    // null id or name throws here; a missing size or UOM goes as none.
                    if (prodId !in selectedProductIds) {
                        selectedProductIds.add(prodId!!)
                        selectedSizeProductIds.add(size)
                        selectedUOMProductIds.add(uomName ?: "")
                        selectedProductNameList.add(prodName!!)
                    }
                    val isAlreadyAdded =
                        selectedProdDataToAdapter.any { it.selectedIdData == prodId }
                    if (!isAlreadyAdded) {
                        val selectedData = SelectedDataToProdsAdapter(prodName!!, prodId!!)
                        selectedProdDataToAdapter.add(selectedData)
                        selectedProductsItemsAdapter.notifyItemInserted(page.selectedProdDataToAdapter.size - 1)
                    }
                }
                productsData.setText("")
                productsData.clearFocus()
                val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(productsData.windowToken, 0)
            }
    }

    /**
     * Builds the free-product dropdown. Picks feed selectedFreeProductIds and its parallel lists,
     * which become RewardTypeDetails when the reward type is Free Product.
     */
    private fun handleFreeProductsDataResponse(data: ItemNameSearchMain) {
        val productNames = data.data?.map { it.prodName ?: "Unknown" } ?: emptyList()
        val productMap = data.data?.associateBy { it.prodName ?: "Unknown" } ?: emptyMap()
        val adapter = ArrayAdapter(this, R.layout.spinner_item, productNames)
        freeProducts.setAdapter(adapter)
        val page = this
        freeProducts.onItemClickListener =
            AdapterView.OnItemClickListener { _, _, position, _ ->
                val selectedProductName = adapter.getItem(position)
                val selectedProduct = productMap[selectedProductName]
                selectedProduct?.let { product ->
                    val prodId = product.prodId
                    val prodName = product.prodName
                    val size = product.size
                    val uomName = product.uomName
                    // This is the free-product counterpart. It fills the lists used for
                    // RewardTypeDetails, and null fields are treated the same way.
                    if (prodId !in selectedFreeProductIds) {
                        selectedFreeProductIds.add(prodId!!)
                        selectedFreeSizeProductIds.add(size)
                        selectedFreeUOMProductIds.add(uomName ?: "")
                        selectedFreeProductNamess.add(prodName!!)
                    }
                    val isAlreadyAdded =
                        SelectedDataToFreeProdsAdapter.any { it.selectedIdData == prodId }
                    if (!isAlreadyAdded) {
                        val selectedData = SelectedDataToFreeProdsAdapter(prodName!!, prodId!!)
                        SelectedDataToFreeProdsAdapter.add(selectedData)
                        selectedFreeProductsItemsAdapter.notifyItemInserted(page.SelectedDataToFreeProdsAdapter.size - 1)
                    }
                }
                freeProducts.setText("")
                freeProducts.clearFocus()
                val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(freeProducts.windowToken, 0)
            }
    }

    /**
     * Builds the specific-product dropdown. Picks feed the selectedSpecFree* lists and their
     * chips, which are sent only for Discount with Specific on.
     */
    private fun handleFreeSpecProductsDataResponse(data: ItemNameSearchMain) {
        val productNames = data.data?.map { it.prodName ?: "Unknown" } ?: emptyList()
        val productMap = data.data?.associateBy { it.prodName ?: "Unknown" } ?: emptyMap()
        val adapter = ArrayAdapter(this, R.layout.spinner_item, productNames)
        rewardProductsData.setAdapter(adapter)
        val page = this
        rewardProductsData.onItemClickListener =
            AdapterView.OnItemClickListener { _, _, position, _ ->
                val selectedProductName = adapter.getItem(position)
                val selectedProduct = productMap[selectedProductName]
                selectedProduct?.let { product ->
                    val prodId = product.prodId
                    val prodName = product.prodName
                    val size = product.size
                    val uomName = product.uomName
                    // The four SpecFree lists grow together only for a new id. A missing size is
                    // stored as null and a missing UOM as empty text.
                    if (prodId !in selectedSpecFreeProductIds) {
                        selectedSpecFreeProductIds.add(prodId!!)
                        selectedSpecFreeSizeProductIds.add(size)
                        selectedSpecFreeUOMProductIds.add(uomName ?: "")
                        selectedSpecFreeProductNames.add(prodName!!)
                    }
                    val isAlreadyAdded =
                        selectedSpecProdDataToAdapter.any { it.selectedIdData == prodId }
                    if (!isAlreadyAdded) {
                        val selectedData = SelectedDataToFreeProdsAdapter(prodName!!, prodId!!)
                        selectedSpecProdDataToAdapter.add(selectedData)
                        selectedProdspecItemsAdapter.notifyItemInserted(page.selectedSpecProdDataToAdapter.size - 1)
                    }
                }
                // Clearing the field after each pick leaves it empty for the next search, while
                // the pick itself stays as a chip.
                rewardProductsData.setText("")
                rewardProductsData.clearFocus()
                val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(rewardProductsData.windowToken, 0)
            }
    }

    /**
     * Reads only the shared preferences; the intent extras are read in onCreate and in the
     * response handlers. Missing int keys give 0 and missing names give empty text, and onCreate
     * calls this before any fetch so the fetches get these ids.
     */
    private fun getPrefAndIntent() {
        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE)
        appId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0)
        userId = getAllGlobalValues.getInt(CommonConstatnts.USER_ID_GLOBAl, 0)
        compId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0)
        branchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0)
        Log.d("ALLDetails", "onCreate: $appId~$compId~$branchId")
        appNameGlobal = getAllGlobalValues.getString(CommonConstatnts.APP_NAME_GLOBAL, "") ?: ""
        compNameGlobal = getAllGlobalValues.getString(CommonConstatnts.CompName_GLOBAL, "") ?: ""
        branchNameGlobal = getAllGlobalValues.getString(CommonConstatnts.BranchName_GLOBAL, "") ?: ""
        Log.d("ALLDetails", "onCreate: $appId~$compId~$branchId~$appNameGlobal~$compNameGlobal~$branchNameGlobal")
    }
}
