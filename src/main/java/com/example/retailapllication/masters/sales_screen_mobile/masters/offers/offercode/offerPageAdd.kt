/*
 * Builds and submits an offer code on an Android screen. The code picks an offer and a reward
 * type, then the categories and products the offer applies among, the free reward products and,
 * for discounts, specific categories and products, and sends the result as JSON through
 * OfferCodeViewModel. onCreate reads session ids from shared preferences, registers LiveData
 * observers, starts seven fetches and, when the intent extra "send" is "edit", preloads the saved
 * detail rows as chips. Each picker listener appends to a group of parallel id/name/size/UOM lists
 * and to a display list shown by a Flexbox RecyclerView; removing a chip reverses both and records
 * the id in a removed set. On submit, createJsonRequest or createJsonRequestUpdate serialises this
 * shared state, and a statusCode of 1 opens offerPageMain.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.offers.offercode

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.ViewModelFactory.OfferCodeViewModelFactory
import com.example.retailapllication.bean.CategoryMainGet
import com.example.retailapllication.bean.ItemNameSearchMain
import com.example.retailapllication.bean.OfferCodeAmongDetail
import com.example.retailapllication.bean.OfferCodeRewardOrderTypeDetail
import com.example.retailapllication.bean.OfferCodeRewardTypeDetail
import com.example.retailapllication.bean.OfferMainGet
import com.example.retailapllication.bean.OfferMainRes
import com.example.retailapllication.bean.RewardTypeMainGet
import com.example.retailapllication.bean.SelectedDataSpecToAdapter
import com.example.retailapllication.bean.SelectedDataToAdapter
import com.example.retailapllication.bean.SelectedDataToFreeProdsAdapter
import com.example.retailapllication.bean.SelectedDataToProdsAdapter
import com.example.retailapllication.masters.Offers.BundleOffer.SelectedProductsItemsAdapter
import com.example.retailapllication.masters.Offers.BundleOffer.SelectedSpecItemsAdapter
import com.example.retailapllication.masters.Offers.LoyatyCards.selectedFreeProductsItemsAdapter
import com.example.retailapllication.repository.OfferCodeRepository
import com.example.retailapllication.utils.CommonConstatnts
import com.example.retailapllication.utils.ScreenUtils
import com.example.retailapllication.viewmodel.OfferCodeViewModel
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import java.util.IdentityHashMap

/**
 * All selection state lives in mutable fields. The picker listeners, the chip adapters' removal
 * callbacks and the two JSON builders all read and write these fields. The class does not override
 * onSaveInstanceState, so every onCreate starts these fields over from their initial values.
 */
class offerPageAdd : AppCompatActivity() {
    private lateinit var selectedProductsItemsAdapter: SelectedProductsItemsAdapter
    private lateinit var backOffAdd: ImageView
    private lateinit var offerSelectedItemsAdapter: offerSelectedItemsAdapter
    private lateinit var getAllGlobalValues: SharedPreferences
    /**
     * Session ids filled by getPrefAndIntent. Each is 0 when its preference key is absent, and
     * they are passed to every fetch and request body.
     */
    private var appId = 0
    private var compId = 0
    private var branchId = 0
    private var userId = 0
    private var appNameGlobal = ""
    private var compNameGlobal = ""
    private var branchNameGlobal = ""
    private lateinit var ACTV_OfferName: AutoCompleteTextView
    private lateinit var categorywisespinner: AutoCompleteTextView
    private lateinit var categorywisespinnerProduct: AutoCompleteTextView
    private lateinit var productsData: AutoCompleteTextView
    private lateinit var AddDataRecyclerviews: RecyclerView
    private lateinit var AddDataProdRecyclerviews: RecyclerView
    private lateinit var rewardAddDataProdRecyclerviews: RecyclerView
    private lateinit var AddDataRecyclerviewsCategory: RecyclerView
    private lateinit var viewModel: OfferCodeViewModel
    private lateinit var specificProducts: LinearLayout
    private lateinit var viewModelFactory: OfferCodeViewModelFactory
    /**
     * Set only by handleOfferSelection. While it is null, both builders send OfferId 0.
     */
    private var selectedOfferId: Int? = null
    private lateinit var selectedSpecItemsAdapter: SelectedSpecItemsAdapter
    private lateinit var selectedFreeProductsItemsAdapter: selectedFreeProductsItemsAdapter

    private lateinit var selectedProdspecItemsAdapter: selectedFreeProductsItemsAdapter


    private var selectedCategoryId = 0
    private var selectedSpecCategoryId = 0
    private lateinit var OrderTxtView: TextView
    private lateinit var SpecificTxtView: TextView
    private lateinit var btn_submit: Button
    private lateinit var quantityRewardLL: LinearLayout
    private lateinit var discountLLParent: LinearLayout

    private lateinit var freePoductsLLParent: LinearLayout
    private var selectedCat = ""
    private var selecteditemOfferName = ""
    /**
     * "Y" after a tap on the Specific tab and "N" after a tap on the Order tab. Both builders add
     * RewardOrderTypeDetails only when this is "Y" and the reward type name is "Discount".
     */
    private var SPECIFCvIS = "N"
    private var selecteditemcategoryName = ""
    private var selecteditemSpeccategoryName = ""
    private var selectedFreeCat = ""
    private lateinit var freeProductsRecyclerview: RecyclerView
    private lateinit var rewardProductsData: AutoCompleteTextView
    private lateinit var rewardType: AutoCompleteTextView
    /**
     * configId of the chosen reward type. Both builders send it under the key RewardType, or 0
     * when no type has been chosen.
     */
    private var selectedConfigId: Int? = null
    private var RewardType: Int = 0
    private lateinit var quantityReward: TextInputEditText
    private lateinit var freeProducts: AutoCompleteTextView
    private var MinQty: Int = 0
    private var MinPurchase = 0.0
    private var Point: Int = 0
    /**
     * uniqueId and offerId come from the intent in edit mode only. uniqueId becomes UniqueId in
     * the update body. In createJsonRequestUpdate the field offerId is shadowed by a local of the
     * same name.
     */
    private var uniqueId: Int = 0
    private var offerId: Int = 0
    /**
     * Name of the chosen reward type. Validation, updateUIForRewardType and both builders compare
     * it with "Free Product" and "Discount". It stays empty until a type is picked or preloaded,
     * so none of those branches applies before then.
     */
    private var selectedRewardTypeS = ""
    /**
     * Saved detail rows passed in the intent in edit mode. createJsonRequestUpdate resends each
     * row with its own ids. A row's ActiveStatus becomes "D" when its id was put into the matching
     * removed set.
     */
    private var AmongDetails: List<OfferCodeAmongDetail>? = null
    private var RewardTypeDetails: List<OfferCodeRewardTypeDetail>? = null
    private var RewardOrderTypeDetails: List<OfferCodeRewardOrderTypeDetail>? = null

    /**
     * Filled from the intent in edit mode. handleOfferSelection shows it in the description field
     * for offers of type "P"; in add mode it stays "".
     */
    private var Description = ""
    private var activeStatus = ""

    private lateinit var ACTV_OfferName_TIL:TextInputLayout
    private lateinit var quantityRewardTil:TextInputLayout
    private lateinit var descriptionTil:TextInputLayout
    private lateinit var footerReward:LinearLayout
    /**
     * Display lists for the five chip RecyclerViews. Each list is handed to its chip adapter, and
     * every add or remove here is followed by a notify call on that adapter so the chips stay in
     * step.
     */
    private val selectedDataToAdapter = mutableListOf<SelectedDataToAdapter>()
    private val selectedSpecDataToAdapter = mutableListOf<SelectedDataSpecToAdapter>()
    private val selectedProdDataToAdapter = mutableListOf<SelectedDataToProdsAdapter>()
    private val SelectedDataToFreeProdsAdapter = mutableListOf<SelectedDataToFreeProdsAdapter>()
    private val selectedSpecProdDataToAdapter = mutableListOf<SelectedDataToFreeProdsAdapter>()
    /**
     * Parallel pair: index i of selectedCategoryIds goes with index i of selectedCatName, and
     * createJsonRequestUpdate pairs them by that index. Removal therefore looks up the index in
     * the id list before removing from either list.
     */
    private val selectedCategoryIds = mutableListOf<Int>()
    private val selectedCatName = mutableListOf<String>()
    private val selectedFreeCategoryIds = mutableListOf<Int>()
    private val selectedFreeCategoryNamesList = mutableListOf<String>()
    /**
     * selectedProductIds is the key of a parallel group with selectedSizeProductIds,
     * selectedUOMProductIds and selectedProductNameList. The free group (selectedFreeProductIds
     * and its lists) and the spec group (selectedSpecFreeProductIds and its lists) follow the same
     * rule. A pick appends to all four lists of its group, and a removal drops the same index from
     * each.
     */
    private val selectedProductIds = mutableListOf<String>()
    private val selectedFreeProductIds = mutableListOf<String>()
    private val selectedFreeProductNamess = mutableListOf<String>()
    private val selectedSpecFreeProductIds = mutableListOf<String>()
    private val selectedSpecFreeProductNames = mutableListOf<String>()
    private val selectedSizeProductIds = mutableListOf<Int?>()
    private val selectedFreeSizeProductIds = mutableListOf<Int?>()
    private val selectedSpecFreeSizeProductIds = mutableListOf<Int?>()
    private val selectedUOMProductIds = mutableListOf<String>()
    private val selectedProductNameList = mutableListOf<String>()
    private val selectedFreeUOMProductIds = mutableListOf<String>()
    private val selectedSpecFreeUOMProductIds = mutableListOf<String>()
    /**
     * Ids of chips the user removed. Because these are sets, removing the same id twice records it
     * once. createJsonRequestUpdate reads them to mark the saved rows with those ids as "D".
     */
    private val removedCategoryIds = mutableSetOf<Int>()
    private val removedSpecCategoryIds = mutableSetOf<Int>()
    private val removedProductIds = mutableSetOf<String>()
    private val removedSpecProductIds = mutableSetOf<String>()
    private val removedFreeProductIds = mutableSetOf<String>()

    private lateinit var description: TextInputEditText
    private lateinit var minQuantity: TextInputEditText
    private lateinit var minPurhase: TextInputEditText
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenUtils.getDeviceType(applicationContext)
        setContentView(R.layout.activity_offer_page_add)
        CommonConstatnts.CrashHandler(this)
        // Must run before the fetches below, which read appId, compId and branchId.
        getPrefAndIntent()
        var repository = OfferCodeRepository()

        // Initialize the factory
        viewModelFactory = OfferCodeViewModelFactory(repository)

        // Initialize the ViewModel
        viewModel = ViewModelProvider(this, viewModelFactory).get(OfferCodeViewModel::class.java)
        // Every view is bound here, before the edit-mode preload and the adapter setup below use
        // them.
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
        quantityReward = findViewById(R.id.quantityReward)
        ACTV_OfferName_TIL = findViewById(R.id.ACTV_OfferName_TIL)
        quantityRewardTil = findViewById(R.id.quantityRewardTil)
        descriptionTil = findViewById(R.id.descriptionTil)
        footerReward = findViewById(R.id.footerReward)
        backOffAdd = findViewById(R.id.backOffAdd)


        // LiveData delivers to an observer only once the activity is at least started. None of
        // these handlers can run before onCreate returns, and by then every lateinit adapter
        // assigned below is set; the category and product handlers rely on this. A null value
        // shows a toast instead of calling the handler.
        viewModel.offerMainResponse.observe(this, Observer { resp: OfferMainGet? ->
            if (resp != null) {
                handleOfferMainResponse(resp)
            } else {
                Toast.makeText(this, "Failed to load offers", Toast.LENGTH_SHORT).show()
            }
        })
        viewModel.rewardTypeResponse.observe(this, Observer { resp: RewardTypeMainGet? ->
            if (resp != null) {
                handleRewardTypeResponse(resp)
            } else {
                Toast.makeText(this, "Failed to load reward types", Toast.LENGTH_SHORT).show()
            }
        })

        viewModel.categoryItemsResponse.observe(this, Observer { resp: CategoryMainGet? ->
            if (resp != null) {
                handleCategoryItemsResponse(resp)
            } else {
                Toast.makeText(this, "Failed to load categories", Toast.LENGTH_SHORT).show()
            }
        })
        viewModel.categorySpecItemsResponse.observe(this, Observer { resp: CategoryMainGet? ->
            if (resp != null) {
                handleCategorySpecItemsResponse(resp)
            } else {
                Toast.makeText(this, "Failed to load categories", Toast.LENGTH_SHORT).show()
            }
        })
        viewModel.productsDataResponse.observe(this, Observer { resp: ItemNameSearchMain? ->
            if (resp != null) {
                handleProductsDataResponse(resp)
            } else {
                Toast.makeText(this, "Failed to load products", Toast.LENGTH_SHORT).show()
            }
        })

        viewModel.freeProductsDataResponse.observe(this, Observer { resp: ItemNameSearchMain? ->
            if (resp != null) {
                handleFreeProductsDataResponse(resp)
            } else {
                Toast.makeText(this, "Failed to load free products", Toast.LENGTH_SHORT).show()
            }
        })

        viewModel.freeSpecProductsDataResponse.observe(this, Observer { resp: ItemNameSearchMain? ->
            if (resp != null) {
                handleFreeSpecProductsDataResponse(resp)
            } else {
                Toast.makeText(this, "Failed to load free spec products", Toast.LENGTH_SHORT).show()
            }
        })

        // The results arrive through the observers above. The category and offer fetches take
        // (appId, compId, branchId), while the three product fetches take (compId, branchId,
        // appId).
        viewModel.fetchCategoryItemsData(appId, compId, branchId)
        viewModel.fetchCategorySpecItemsData(appId, compId, branchId)
        viewModel.fetchOfferMainSearchDropDown(appId, compId, branchId)
        viewModel.fetchRewardTypes("Reward Type")
        viewModel.fetchProductsData(compId, branchId, appId)
        viewModel.fetchFreeProductsData(compId, branchId, appId)
        viewModel.fetchFreeSpecProductsData(compId, branchId, appId)
        var intent = intent
        // A missing extra gives null. Kotlin's equals on a nullable String then returns false, so
        // the screen runs in add mode.
        val send = intent.getStringExtra("send")
        if (send.equals("edit", ignoreCase = true)) {
            uniqueId = intent.getIntExtra("UniqueId", 0)
            offerId = intent.getIntExtra("OfferId", 0)
            MinQty = intent.getIntExtra("MinQty", 0)
            MinPurchase = intent.getDoubleExtra("MinPurchase", 0.0)
            Point = intent.getIntExtra("Point", 0)
            RewardType = intent.getIntExtra("RewardType", 0)
            // getStringExtra returns null when the extra is absent, and toString() on null gives
            // the text "null".
            Description = intent.getStringExtra("Description").toString()
            activeStatus = intent.getStringExtra("ActiveStatus").toString()

            // Each list is null when its extra is absent. The matching let block below is then
            // skipped, and the update body carries no saved rows of that kind.
            AmongDetails = intent.getParcelableArrayListExtra("AmongDetails")
            RewardTypeDetails = intent.getParcelableArrayListExtra("RewardTypeDetails")
            RewardOrderTypeDetails = intent.getParcelableArrayListExtra("RewardOrderTypeDetails")
            minQuantity.setText(MinQty.toString())
            // The field shows MinPurchase truncated to a whole number, so 149.75 appears as "149".
            // The request later sends the field text, not the double.
            minPurhase.setText(MinPurchase.toInt().toString())

            // AmongDetails mixes category rows and product rows. The first loop keeps rows that
            // have both a category name and a category id. The second loop keeps rows that have
            // both a product name and a product id, so a row with both kinds of data yields two
            // chips. Only the display lists are filled here, not the selected*Ids lists.
            AmongDetails?.let {
                selectedDataToAdapter.clear()
                selectedProdDataToAdapter.clear()
                for (data in it) {
                    // A row without a category (a product row) is skipped here.
                    val prodCatName = data.prodCatName ?: continue
                    val prodCat = data.prodCat ?: continue

                    val selectedData = SelectedDataToAdapter(prodCatName, prodCat)
                    selectedDataToAdapter.add(selectedData)
                }
                offerSelectedItemsAdapter = offerSelectedItemsAdapter(
                    this,
                    selectedDataToAdapter
                ) { selectedFilter ->
                    selectedDataToAdapter.remove(selectedFilter)
                    removedCategoryIds.add(selectedFilter.selectedIdData)
                    selectedCategoryIds.remove(selectedFilter.selectedIdData)
                    Log.d("removedCategoryIds","offerSelectedItemsAdapter: ${removedCategoryIds}~~${removedCategoryIds.size}")
                    offerSelectedItemsAdapter.notifyDataSetChanged()
                }
                val layoutManager = FlexboxLayoutManager(this)
                layoutManager.flexDirection = FlexDirection.ROW
                layoutManager.justifyContent = JustifyContent.FLEX_START
                AddDataRecyclerviews.layoutManager = layoutManager
                AddDataRecyclerviews.adapter = offerSelectedItemsAdapter

                // Product chips are deduplicated by id, so two saved rows for one product show a
                // single chip. The category loop above adds every row it keeps.
                for (data in it) {
                    val prodName = data.prodName ?: continue
                    val prodId = data.prodId ?: continue
                    val selectedData = SelectedDataToProdsAdapter(prodName, prodId)

                    if (!selectedProdDataToAdapter.any { it.selectedIdData == prodId }) {
                        selectedProdDataToAdapter.add(selectedData)
                    }
                }
                selectedProductsItemsAdapter = SelectedProductsItemsAdapter(
                    this,
                    selectedProdDataToAdapter
                ) { selectedFilter ->
                    selectedProdDataToAdapter.remove(selectedFilter)
                    removedProductIds.add(selectedFilter.selectedIdData)
                    selectedProductIds.add(selectedFilter.selectedIdData)
                    Log.d("removedCategoryIds","selectedProductsItemsAdapter: ${removedProductIds}~~${removedProductIds.size}")
                    selectedProductsItemsAdapter.notifyDataSetChanged()
                }

                val layoutManager1 = FlexboxLayoutManager(this)
                layoutManager1.flexDirection = FlexDirection.ROW
                layoutManager1.justifyContent = JustifyContent.FLEX_START
                AddDataProdRecyclerviews.layoutManager = layoutManager1
                AddDataProdRecyclerviews.adapter = selectedProductsItemsAdapter
            }

            // Free reward products, deduplicated by product id in the same way.
            RewardTypeDetails?.let {
                for (data in it) {
                    val prodName = data.prodName ?: continue
                    val prodId = data.prodId ?: continue
                    val selectedData =SelectedDataToFreeProdsAdapter(prodName, prodId)

                    if (!SelectedDataToFreeProdsAdapter.any { it.selectedIdData == prodId }) {
                        SelectedDataToFreeProdsAdapter.add(selectedData)
                    }
                }
                selectedFreeProductsItemsAdapter = selectedFreeProductsItemsAdapter(
                    this,
                    SelectedDataToFreeProdsAdapter
                ) { selectedFilter ->
                    SelectedDataToFreeProdsAdapter.remove(selectedFilter)
                    removedFreeProductIds.add(selectedFilter.selectedIdData)
                    selectedFreeProductIds.add(selectedFilter.selectedIdData)
                    selectedFreeProductsItemsAdapter.notifyDataSetChanged()
                }
                val layoutManager = FlexboxLayoutManager(this)
                layoutManager.flexDirection = FlexDirection.ROW
                layoutManager.justifyContent = JustifyContent.FLEX_START
                freeProductsRecyclerview.layoutManager = layoutManager
                freeProductsRecyclerview.adapter = selectedFreeProductsItemsAdapter
            }

            // Specific-discount rows. Categories are loaded first into the spec category chips,
            // then products into the spec product chips.
            RewardOrderTypeDetails?.let {
                for (data in it) {
                    val prodCatName = data.prodCatName ?: continue
                    val prodCat = data.prodCat  ?: continue

                    Log.d("CTA_DATS","onCreate: ${prodCatName}")
                    Log.d("CTA_DATS","onCreate: ${prodCatName}")
                    val selectedData = SelectedDataSpecToAdapter(prodCatName, prodCat)
                    selectedSpecDataToAdapter.add(selectedData)

                }
                selectedSpecItemsAdapter = SelectedSpecItemsAdapter(
                    this,
                    selectedSpecDataToAdapter
                ) { selectedFilter ->
                    selectedSpecDataToAdapter.remove(selectedFilter)
                    removedSpecCategoryIds.add(selectedFilter.selectedIdData)
                    selectedFreeCategoryIds.add(selectedFilter.selectedIdData)
                    selectedSpecItemsAdapter.notifyDataSetChanged()
                }
                val layoutManager = FlexboxLayoutManager(this)
                layoutManager.flexDirection = FlexDirection.ROW
                layoutManager.justifyContent = JustifyContent.FLEX_START
                AddDataRecyclerviewsCategory.layoutManager = layoutManager
                AddDataRecyclerviewsCategory.adapter = selectedSpecItemsAdapter

                // A chip label joins name, size and UOM with spaces. For example, name "Oil", size
                // 1 and UOM "L" give "Oil 1 L". A row missing size or UOM is skipped here
                // entirely, whereas the AmongDetails loop needs only a name and an id.
                for (data in it) {
                    val prodName = data.prodName ?: continue
                    val prodId = data.prodId ?: continue
                    val size = data.size ?: continue
                    val uomName = data.uOMName ?: continue

                    val selectedData =SelectedDataToFreeProdsAdapter("$prodName $size $uomName", prodId)

                    // Check for duplicates in selectedSpecProdDataToAdapter
                    if (!selectedSpecProdDataToAdapter.any { it.selectedIdData == prodId }) {
                        selectedSpecProdDataToAdapter.add(selectedData)
                    }

                    Log.d("DETAILS_PRODUCTS","onCreate: ${prodName}~~~${prodId}")
                }
                selectedProdspecItemsAdapter = selectedFreeProductsItemsAdapter(
                    this,
                    selectedSpecProdDataToAdapter
                ) { selectedFilter ->
                    selectedSpecProdDataToAdapter.remove(selectedFilter)
                    removedProductIds.add(selectedFilter.selectedIdData)
                    selectedProductIds.add(selectedFilter.selectedIdData)
                    selectedProdspecItemsAdapter.notifyDataSetChanged()
                }
                val layoutManager1 = FlexboxLayoutManager(this)
                layoutManager1.flexDirection = FlexDirection.ROW
                layoutManager1.justifyContent = JustifyContent.FLEX_START
                rewardAddDataProdRecyclerviews.layoutManager = layoutManager1
                rewardAddDataProdRecyclerviews.adapter = selectedProdspecItemsAdapter
            }
        }


        // Rebuilt in both modes and given the same display lists. Chips preloaded above are shown
        // through these adapters, and these callbacks are the ones that run when a chip is
        // removed.
        offerSelectedItemsAdapter = offerSelectedItemsAdapter(
            this,
            selectedDataToAdapter
        ) { selectedFilter ->
            Log.d(
                "selectedItemData",
                "Removing Data From Recyclerview: " + selectedFilter.selectedItemData
            )
            selectedDataToAdapter.remove(selectedFilter)
            // The index is found before the id is removed, because the name list is aligned to the
            // id list by position. A preloaded chip's id is not in selectedCategoryIds, so indexOf
            // returns -1; only removedCategoryIds changes, and the saved row is later sent as "D".
            val catIndex = selectedCategoryIds.indexOf(selectedFilter.selectedIdData)
            if (catIndex >= 0) {
                // The size check keeps removeAt from throwing if the name list is shorter than the
                // id list.
                if (catIndex < selectedCatName.size) selectedCatName.removeAt(catIndex)
            }
            selectedCategoryIds.remove(selectedFilter.selectedIdData)
            removedCategoryIds.add(selectedFilter.selectedIdData)
            offerSelectedItemsAdapter.notifyDataSetChanged()
        }
        selectedSpecItemsAdapter = SelectedSpecItemsAdapter(
            this,
            selectedSpecDataToAdapter
        ) { selectedFilter ->
            Log.d(
                "selectedItemData",
                "Removing Data From Recyclerview: " + selectedFilter.selectedItemData
            )
            selectedSpecDataToAdapter.remove(selectedFilter)
            removedSpecCategoryIds.add(selectedFilter.selectedIdData)
            // Same steps as the category chips, applied to the spec category pair that feeds
            // RewardOrderTypeDetails.
            val specCatIndex = selectedFreeCategoryIds.indexOf(selectedFilter.selectedIdData)
            if (specCatIndex >= 0) {
                if (specCatIndex < selectedFreeCategoryNamesList.size) selectedFreeCategoryNamesList.removeAt(specCatIndex)
            }
            selectedFreeCategoryIds.remove(selectedFilter.selectedIdData)
            selectedSpecItemsAdapter.notifyDataSetChanged()
        }

        selectedProductsItemsAdapter = SelectedProductsItemsAdapter(
            this,
            selectedProdDataToAdapter
        ) { selectedFilter ->
            Log.d(
                "selectedItemData",
                "Removing Data From Recyclerview: " + selectedFilter.selectedItemData
            )
            selectedProdDataToAdapter.remove(selectedFilter)
            removedProductIds.add(selectedFilter.selectedIdData)
            val prodIndex = selectedProductIds.indexOf(selectedFilter.selectedIdData)
            if (prodIndex >= 0) {
                if (prodIndex < selectedProductNameList.size) selectedProductNameList.removeAt(prodIndex)
                if (prodIndex < selectedUOMProductIds.size) selectedUOMProductIds.removeAt(prodIndex)
                if (prodIndex < selectedSizeProductIds.size) selectedSizeProductIds.removeAt(prodIndex)
            }
            selectedProductIds.remove(selectedFilter.selectedIdData)
            selectedProductsItemsAdapter.notifyDataSetChanged()
        }

        selectedFreeProductsItemsAdapter = selectedFreeProductsItemsAdapter(
            this,
            SelectedDataToFreeProdsAdapter
        ) { selectedFilter ->
            Log.d(
                "selectedItemData",
                "Removing Data From Recyclerview: " + selectedFilter.selectedItemData
            )
            SelectedDataToFreeProdsAdapter.remove(selectedFilter)
            removedFreeProductIds.add(selectedFilter.selectedIdData)
            // Same index-based removal for the free-product group that feeds RewardTypeDetails.
            // The id is recorded in removedFreeProductIds so a saved free-product row is sent as
            // "D".
            val freeIndex = selectedFreeProductIds.indexOf(selectedFilter.selectedIdData)
            if (freeIndex >= 0) {
                if (freeIndex < selectedFreeProductNamess.size) selectedFreeProductNamess.removeAt(freeIndex)
                if (freeIndex < selectedFreeUOMProductIds.size) selectedFreeUOMProductIds.removeAt(freeIndex)
                if (freeIndex < selectedFreeSizeProductIds.size) selectedFreeSizeProductIds.removeAt(freeIndex)
            }
            selectedFreeProductIds.remove(selectedFilter.selectedIdData)
            selectedFreeProductsItemsAdapter.notifyDataSetChanged()
        }

        selectedProdspecItemsAdapter = selectedFreeProductsItemsAdapter(
            this,
            selectedSpecProdDataToAdapter
        ) { selectedFilter ->
            Log.d(
                "selectedItemData",
                "Removing Data From Recyclerview: " + selectedFilter.selectedItemData
            )
            selectedSpecProdDataToAdapter.remove(selectedFilter)
            removedSpecProductIds.add(selectedFilter.selectedIdData)
            // Spec product removal records the id in removedSpecProductIds, which
            // createJsonRequestUpdate checks only against RewardOrderTypeDetails rows.
            val specIndex = selectedSpecFreeProductIds.indexOf(selectedFilter.selectedIdData)
            if (specIndex >= 0) {
                if (specIndex < selectedSpecFreeProductNames.size) selectedSpecFreeProductNames.removeAt(specIndex)
                if (specIndex < selectedSpecFreeUOMProductIds.size) selectedSpecFreeUOMProductIds.removeAt(specIndex)
                if (specIndex < selectedSpecFreeSizeProductIds.size) selectedSpecFreeSizeProductIds.removeAt(specIndex)
            }
            selectedSpecFreeProductIds.remove(selectedFilter.selectedIdData)
            selectedProdspecItemsAdapter.notifyDataSetChanged()
        }
        // Each RecyclerView gets its own FlexboxLayoutManager because a layout manager can be
        // attached to only one RecyclerView at a time. ROW with FLEX_START lays chips left to
        // right and wraps them onto new lines.
        val layoutManager = FlexboxLayoutManager(this)
        layoutManager.flexDirection = FlexDirection.ROW
        layoutManager.justifyContent = JustifyContent.FLEX_START
        AddDataRecyclerviews.layoutManager = layoutManager
        AddDataRecyclerviews.adapter = offerSelectedItemsAdapter

        val layoutManager3 = FlexboxLayoutManager(this)
        layoutManager3.flexDirection = FlexDirection.ROW
        layoutManager3.justifyContent = JustifyContent.FLEX_START
        AddDataRecyclerviewsCategory.layoutManager = layoutManager3
        AddDataRecyclerviewsCategory.adapter = selectedSpecItemsAdapter

        val layoutManager4 = FlexboxLayoutManager(this)
        layoutManager4.flexDirection = FlexDirection.ROW
        layoutManager4.justifyContent = JustifyContent.FLEX_START
        freeProductsRecyclerview.layoutManager = layoutManager4
        freeProductsRecyclerview.adapter = selectedFreeProductsItemsAdapter

        val layoutManager5 = FlexboxLayoutManager(this)
        layoutManager5.flexDirection = FlexDirection.ROW
        layoutManager5.justifyContent = JustifyContent.FLEX_START
        rewardAddDataProdRecyclerviews.layoutManager = layoutManager5
        rewardAddDataProdRecyclerviews.adapter = selectedProdspecItemsAdapter

        val layoutManager2 = FlexboxLayoutManager(this)
        layoutManager2.flexDirection = FlexDirection.ROW
        layoutManager2.justifyContent = JustifyContent.FLEX_START
        AddDataProdRecyclerviews.layoutManager = layoutManager2
        AddDataProdRecyclerviews.adapter = selectedProductsItemsAdapter

        SpecificTxtView.setOnClickListener {
            // SPECIFCvIS = "Y" is what allows RewardOrderTypeDetails into the request. The Order
            // tab hides the panel and sets the flag back to "N".
            SPECIFCvIS = "Y"
            specificProducts.visibility = View.VISIBLE
            // The selected tab gets the rounded background with a black tint and white text. The
            // other tab goes back to a transparent background with black text.
            SpecificTxtView.setBackgroundResource(R.drawable.clicked_report_bg_6dp)
            SpecificTxtView.backgroundTintList = ColorStateList.valueOf(Color.BLACK)
            SpecificTxtView.setTextColor(Color.WHITE)
            OrderTxtView.setTextColor(Color.BLACK)
            OrderTxtView.setBackgroundResource(android.R.color.transparent)
        }

        // Applies the same styling as the Specific tab with the two tabs' roles swapped.
        OrderTxtView.setOnClickListener {
            SPECIFCvIS = "N"
            specificProducts.visibility = View.GONE
            OrderTxtView.setBackgroundResource(R.drawable.clicked_report_bg_6dp)
            OrderTxtView.backgroundTintList = ColorStateList.valueOf(Color.BLACK)
            OrderTxtView.setTextColor(Color.WHITE)
            SpecificTxtView.setTextColor(Color.BLACK)
            SpecificTxtView.setBackgroundResource(android.R.color.transparent)
        }

        // Shows the server's message, or a fallback text when it has none. Only statusCode 1 opens
        // offerPageMain with the ProductAdmin extra; any other code keeps the form on screen.
        viewModel.postResponse.observe(this, Observer { resp ->
            if (resp != null) {
                val message = resp.response ?: "Unknown response"
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show()

                if (resp.statusCode == 1) {
                    // finish() is not called, so this activity stays on the back stack below the
                    // new offerPageMain.
                    startActivity(Intent(this, offerPageMain::class.java).putExtra("ProductAdmin", "Admin"))
                }
            } else {
                Toast.makeText(this, "There is something wrong", Toast.LENGTH_SHORT).show()
            }
        })

        // Handles update results exactly like create results above. It also logs the message.
        viewModel.updateResponse.observe(this, Observer { resp ->
            if (resp != null) {
                val message = resp.response ?: "Unknown response"
                Log.d("UpdateResponse", "Response Message: $message")
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show()

                if (resp.statusCode == 1) {
                    startActivity(Intent(this, offerPageMain::class.java).putExtra("ProductAdmin", "Admin"))
                }
            } else {
                Toast.makeText(this, "There is something wrong", Toast.LENGTH_SHORT).show()
            }
        })

        // Every check runs even after an earlier one fails, so several toasts can queue up.
        // isValid only decides whether a request is sent.
        btn_submit.setOnClickListener {
            var isValid = true

            // The text must equal the name last picked from the list. Text that was typed or
            // edited after the pick is rejected; for example, picking "Summer" and then adding a
            // space fails.
            if (ACTV_OfferName.text.isNullOrEmpty() || ACTV_OfferName.text.toString() != selecteditemOfferName) {
                Toast.makeText(this, "Please Select Offer Name", Toast.LENGTH_SHORT).show()
                isValid = false
            }

            if (description.text.isNullOrEmpty()) {
                Toast.makeText(this, "Please Enter Description", Toast.LENGTH_SHORT).show()
                isValid = false
            }

            // The free-product checks apply only to that reward type. Other types need only an
            // offer name and a description.
            if (selectedRewardTypeS == "Free Product") {
                val freeProductsAdapter = freeProductsRecyclerview.adapter
                // itemCount counts the chips on screen, including chips preloaded in edit mode, so
                // a saved free product satisfies this check.
                if (freeProductsAdapter != null && freeProductsAdapter.itemCount == 0) {
                    Toast.makeText(this, "Please Choose Free Product", Toast.LENGTH_SHORT).show()
                    isValid = false
                }

                if (quantityReward.text.isNullOrEmpty()) {
                    Toast.makeText(this, "Please Enter Quantity Rewarded", Toast.LENGTH_SHORT).show()
                    isValid = false
                }
            }

            // If validation passes, build and send the request
            if (isValid) {
                // The three input boxes go back to the default stroke colour before the request is
                // sent.
                ACTV_OfferName_TIL.setBoxStrokeColor(ContextCompat.getColor(this, R.color.defaultStrokeColor))
                descriptionTil.setBoxStrokeColor(ContextCompat.getColor(this, R.color.defaultStrokeColor))
                quantityRewardTil.setBoxStrokeColor(ContextCompat.getColor(this, R.color.defaultStrokeColor))
                // Edit mode sends the full update body, with UniqueId, ActiveStatus and every
                // saved row. Add mode sends the smaller create body.
                val jsonRequest = if (send.equals("edit", ignoreCase = true)) createJsonRequestUpdate() else createJsonRequest()
                if (send.equals("edit", ignoreCase = true)) {
                    viewModel.updateLoyaltyPoints(jsonRequest)
                } else {
                    viewModel.postLoyaltyPoints(jsonRequest)
                }
            }
        }
        // Opens offerPageMain without finishing this activity.
        backOffAdd.setOnClickListener {
            startActivity(Intent(this, offerPageMain::class.java))
        }
    }
    /**
     * Builds the update body. Saved rows from the intent are resent with their ids and get either
     * "D" or their own status. Rows picked in this session are appended with status "A". The two
     * reward detail keys are added only for their matching reward type.
     */
    private fun createJsonRequestUpdate(): String {
        // This local shadows the field set from the intent, so OfferId is the offer picked or
        // preloaded in the dropdown, or 0 if none.
        val offerId = selectedOfferId ?: 0
        val createdBy = userId
        val point = selectedConfigId ?: 0

        // Newly selected products and categories for AmongDetails
        val newAmongProductDetailsList = selectedProductIds.mapIndexed { index, prodId ->
            mapOf(
                "ProdName" to (selectedProductNameList.getOrNull(index) ?: ""),
                "UOMName" to (selectedUOMProductIds.getOrNull(index) ?: ""),
                "Size" to selectedSizeProductIds.getOrNull(index),
                "ProdId" to prodId,
                "ActiveStatus" to "A"
            )
        }
        // ProdCatName becomes null if the name list is shorter than the id list.
        val newAmongCategoryDetailsList = selectedCategoryIds.mapIndexed { index, prodCat ->
            mapOf(
                "ProdCatName" to selectedCatName.getOrNull(index),
                "ProdCat" to prodCat,
                "ActiveStatus" to "A"
            )
        }

        // Newly selected categories and products for RewardOrderTypeDetails
        val newSpecCategoryDetailsList = selectedFreeCategoryIds.mapIndexed { index, prodCat ->
            mapOf(
                "ProdCatName" to selectedFreeCategoryNamesList.getOrNull(index),
                "ProdCat" to prodCat,
                "ActiveStatus" to "A"
            )
        }
        // Spec products picked in this session; they join RewardOrderTypeDetails only under the
        // Discount and "Y" condition below.
        val newSpecProductDetailsList = selectedSpecFreeProductIds.mapIndexed { index, prodId ->
            mapOf(
                "ProdName" to (selectedSpecFreeProductNames.getOrNull(index) ?: ""),
                "UOMName" to (selectedSpecFreeUOMProductIds.getOrNull(index) ?: ""),
                "Size" to selectedSpecFreeSizeProductIds.getOrNull(index),
                "ProdId" to prodId,
                "ActiveStatus" to "A"
            )
        }

        // Newly selected free products for RewardTypeDetails
        val newFreeProductDetailsList = selectedFreeProductIds.mapIndexed { index, prodId ->
            mapOf(
                "ProdName" to (selectedFreeProductNamess.getOrNull(index) ?: ""),
                "UOMName" to (selectedFreeUOMProductIds.getOrNull(index) ?: ""),
                "Size" to selectedFreeSizeProductIds.getOrNull(index),
                "ProdId" to prodId,
                "ActiveStatus" to "A"
            )
        }

        // Existing details, marked "D" when they were removed
        val apiAmongDetailsList = AmongDetails?.map { detail ->
            val status = if (detail.prodCat in removedCategoryIds || detail.prodId in removedProductIds) {
                "D"
            } else {
                detail.activeStatus ?: "A"
            }
            // Null values in these maps are left out of the JSON, because Gson skips null values
            // unless serializeNulls is enabled.
            mapOf(
                "UniqueId" to detail.uniqueId,
                "OfferCodeId" to detail.offerCodeId,
                "OfferCodeType" to detail.offerCodeType,
                "ProdId" to detail.prodId,
                "ProdName" to detail.prodName,
                "UOMName" to detail.uOMName,
                "Size" to detail.size,
                "ProdCat" to detail.prodCat,
                "ProdCatName" to detail.prodCatName,
                "ActiveStatus" to status
            )
        } ?: emptyList()

        // Free-product rows are matched by product id only.
        val apiFreeProdcutsList = RewardTypeDetails?.map { detail ->
            val status = if (detail.prodId in removedFreeProductIds) {
                "D"
            } else {
                detail.activeStatus ?: "A"
            }
            mapOf(
                "UniqueId" to detail.uniqueId,
                "OfferCodeId" to detail.offerCodeId,
                "OfferCodeType" to detail.offerCodeType,
                "ProdId" to detail.prodId,
                "ProdName" to detail.prodName,
                "UOMName" to detail.uOMName,
                "Size" to detail.size,
                "ProdCat" to detail.prodCat,
                "ProdCatName" to detail.prodCatName,
                "ActiveStatus" to status
            )
        } ?: emptyList()

        // Spec rows are checked against the spec removed sets, not against the AmongDetails sets.
        val apiRewardOrderTypeDetails = RewardOrderTypeDetails?.map { detail ->
            val status = if (detail.prodCat in removedSpecCategoryIds || detail.prodId in removedSpecProductIds) {
                "D"
            } else {
                detail.activeStatus ?: "A"
            }
            mapOf(
                "UniqueId" to detail.uniqueId,
                "OfferCodeId" to detail.offerCodeId,
                "OfferCodeType" to detail.offerCodeType,
                "ProdId" to detail.prodId,
                "ProdName" to detail.prodName,
                "UOMName" to detail.uOMName,
                "Size" to detail.size,
                "ProdCat" to detail.prodCat,
                "ProdCatName" to detail.prodCatName,
                "ActiveStatus" to status
            )
        } ?: emptyList()

        // Saved rows come first, then new categories, then new products. Example: a product
        // removed and picked again appears twice, once as a saved "D" row and once as a new "A"
        // row.
        val combinedAmongDetails = apiAmongDetailsList + newAmongCategoryDetailsList + newAmongProductDetailsList
        val combinedFreeProductDetails = apiFreeProdcutsList + newFreeProductDetailsList
        val combinedSpecProdCatDetails = apiRewardOrderTypeDetails + newSpecCategoryDetailsList + newSpecProductDetailsList

        // MinQty and MinPurchase are sent as the raw field text, so an empty field sends an empty
        // string.
        val jsonRequest = mutableMapOf<String, Any?>(
            "UniqueId" to uniqueId,
            "AppId" to appId,
            "CompId" to compId,
            "BranchId" to branchId,
            "OfferId" to offerId,
            "MinQty" to minQuantity.text.toString(),
            "MinPurchase" to minPurhase.text.toString(),
            "RewardType" to point,
            "Description" to description.text.toString(),
            "ActiveStatus" to activeStatus,
            "UpdatedBy" to createdBy,
            "AmongDetails" to combinedAmongDetails
        )

        // The keys are added only for the "Free Product" reward type. For any other type they are
        // absent from the JSON, not sent empty.
        if (selectedRewardTypeS == "Free Product") {
            jsonRequest["RewardTypeDetails"] = combinedFreeProductDetails
            jsonRequest["ProdCount"] = quantityReward.text.toString()
        }

        // Both conditions are needed: the Discount type and the Specific tab flag set to "Y".
        if (selectedRewardTypeS == "Discount" && SPECIFCvIS == "Y") {
            jsonRequest["RewardOrderTypeDetails"] = combinedSpecProdCatDetails
        }

        Log.d("createJsonRequest", "JSON Request: ${Gson().toJson(jsonRequest)}${selectedRewardTypeS}~~~${SPECIFCvIS}")
        return Gson().toJson(jsonRequest)
    }


    /**
     * Builds the create body from ids only, grouped into one map per list. For example,
     * AmongDetails is [{ProdId: ["p1"], ProdCat: [3, 5]}]. Unlike the update body, it carries no
     * names, sizes, UOMs or per-row status.
     */
    private fun createJsonRequest(): String {
        val OfferId = selectedOfferId ?: 0
        val createdBy = userId
        val point = selectedConfigId ?: 0

        // Prepare the AmongDetails list
        val amongDetails = mutableListOf<Map<String, Any?>>()
        // Always exactly one element, even when both id lists are empty.
        amongDetails.add(
            mapOf(
                "ProdId" to selectedProductIds,
                "ProdCat" to selectedCategoryIds
            )
        )

        // Construct the main JSON object
        val jsonRequest = mutableMapOf<String, Any?>(
            "AppId" to appId,
            "CompId" to compId,
            "BranchId" to branchId,
            "OfferId" to OfferId,
            "MinQty" to minQuantity.text.toString(),
            "MinPurchase" to minPurhase.text.toString(),
            "RewardType" to point,
            "Description" to description.text.toString(),
            "CreatedBy" to createdBy,
            "AmongDetails" to amongDetails
        )

        // Add RewardTypeDetails and the reward quantity for free product rewards
        if (selectedRewardTypeS == "Free Product") {
            // Free products are sent as one map whose ProdId is the full id list.
            jsonRequest["RewardTypeDetails"] = listOf(
                mapOf("ProdId" to selectedFreeProductIds)
            )
            jsonRequest["ProdCount"] = quantityReward.text.toString()
        }

        // Add RewardOrderTypeDetails for discounts on specific products
        if (selectedRewardTypeS == "Discount" && SPECIFCvIS == "Y") {
            jsonRequest["RewardOrderTypeDetails"] = listOf(
                mapOf(
                    "ProdId" to selectedSpecFreeProductIds,
                    "ProdCat" to selectedFreeCategoryIds,
                )
            )
        }

        Log.d("createJsonRequest", "JSON Request: ${Gson().toJson(jsonRequest)}")
        return Gson().toJson(jsonRequest)
    }

    private fun handleOfferMainResponse(offerMain: OfferMainGet) {
        // Null offer names appear as "Unknown". The map is keyed by the very String instances the
        // list shows (an identity map), so a tap on a duplicated name picks the offer tapped.
        val offerNames = offerMain.data?.map { it.offerName ?: "Unknown" } ?: emptyList()
        val offerMap = offerMain.data?.associateByTo(IdentityHashMap<String, OfferMainRes>()) { it.offerName ?: "Unknown" }  ?: emptyMap()

        // ArrayAdapter filters on typed text, so the positions passed to the click listener refer
        // to the filtered list.
        val adapter = ArrayAdapter(this, R.layout.spinner_item, offerNames)
        adapter.setDropDownViewResource(R.layout.spinner_item)
        ACTV_OfferName.setAdapter(adapter)

        // getItem returns the String instance shown at that position, which is the key in the
        // identity map. Offers with null names all share the one interned "Unknown" literal as
        // their key, so the last of them wins.
        ACTV_OfferName.setOnItemClickListener { parent, view, position, id ->
            val selectedOfferName = adapter.getItem(position) as String
            val selectedOffer = offerMap[selectedOfferName]
            selectedOffer?.let { handleOfferSelection(it) }
        }

        // Ensure the update is handled if in edit mode
        val send = intent.getStringExtra("send")
        if (send != null && send.equals("edit", ignoreCase = true)) {
            val offerId = intent.getIntExtra("OfferId", 0)
            // If no offer matches the saved id, the field stays empty and selectedOfferId stays
            // null. Submit validation then asks for an offer name.
            val selectedOffer = offerMain.data?.find { it.offerId == offerId }
            selectedOffer?.let {
                // The false argument sets the text without filtering, so the dropdown does not
                // open.
                ACTV_OfferName.setText(it.offerName, false)
                handleOfferSelection(it)
            }
        }
    }
    /**
     * Stores the id and the name that submit validation compares against, shows the reward footer,
     * hides the keyboard, and fills the description according to the offer type.
     */
    private fun handleOfferSelection(selectedOffer: OfferMainRes) {
        selectedOfferId = selectedOffer.offerId
        ACTV_OfferName.clearFocus()
        footerReward.visibility = View.VISIBLE
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(ACTV_OfferName.windowToken, 0)
        selecteditemOfferName = selectedOffer.offerName ?: ""

        when (selectedOffer.offerType) {
            "F" -> {
                // offerAmt is turned into text and parsed back, so a fractional amount is
                // truncated; for example, 50.9 shows as 50. A null amount becomes the text "null",
                // and toFloat throws NumberFormatException for it.
                val offerAmountFloat = "${selectedOffer.offerAmt}".toFloat()
                val offerAmountInt = offerAmountFloat.toInt()
                description.setText("\u20b9 $offerAmountInt")
            }
            "P" -> {
                val txt = "${selectedOffer.offerAmt}".toFloat().toInt()
                // For "P" the description is the Description from the intent, which is "" in add
                // mode.
                description.setText(Description.toString())
            }
            else -> {
                description.setText("Unknown offer type")
            }
        }
    }

    private fun handleRewardTypeResponse(data: RewardTypeMainGet) {
        // A null config name becomes "". associateBy keeps the last config for a repeated name, so
        // a tap on any copy of that name resolves to the last one.
        val configNames = data.data?.map { it.configName ?: "" } ?: emptyList()
        val configMap = data.data?.associateBy { it.configName ?: "" } ?: emptyMap()

        val adapter = ArrayAdapter(this, R.layout.spinner_item, configNames)
        adapter.setDropDownViewResource(R.layout.spinner_item)
        rewardType.setAdapter(adapter)

        rewardType.setOnItemClickListener { parent, view, position, id ->
            val selectedConfigName = adapter.getItem(position) as String
            val selectedConfig = configMap[selectedConfigName]
            selectedConfigId = selectedConfig?.configId
            rewardType.clearFocus()
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(rewardType.windowToken, 0)
            // If no config matched, this becomes the text "null", which matches no reward type
            // branch.
            selectedRewardTypeS = "${selectedConfig?.configName}"
            updateUIForRewardType(selectedConfig?.configName)
        }

        // Ensure the update is handled if in edit mode
        val send = intent.getStringExtra("send")
        // In edit mode the saved reward type is chosen again and the panels are updated, as if the
        // user had tapped it.
        if (send != null && send.equals("edit", ignoreCase = true)) {
            val selectedRewardTypeId = intent.getIntExtra("RewardType", 0)
            val selectedRewardType = data.data?.find { it.configId == selectedRewardTypeId }
            selectedRewardType?.let {
                rewardType.setText(it.configName, false)
                selectedConfigId = it.configId
                updateUIForRewardType(it.configName)
                selectedRewardTypeS = "${it.configName}"
            }
        }
    }


    /**
     * Shows or hides the reward panels for the given type name. For Discount it also styles the
     * Specific tab as selected. SPECIFCvIS is only read here; the Specific tab's click listener is
     * what sets it.
     */
    private fun updateUIForRewardType(rewardTypeName: String?) {
        if (rewardTypeName == "Discount") {
            discountLLParent.visibility = View.VISIBLE
            quantityRewardLL.visibility = View.GONE
            freePoductsLLParent.visibility = View.GONE
            specificProducts.visibility = View.VISIBLE
            SpecificTxtView.setBackgroundResource(R.drawable.clicked_report_bg_6dp)
            SpecificTxtView.backgroundTintList = ColorStateList.valueOf(Color.BLACK)
            SpecificTxtView.setTextColor(Color.WHITE)
            OrderTxtView.setTextColor(Color.BLACK)
            OrderTxtView.setBackgroundResource(android.R.color.transparent)
            if(SPECIFCvIS.equals("Y", ignoreCase = true)){
                specificProducts.visibility = View.VISIBLE
            }
        } else if (rewardTypeName == "Free Product") {
            freePoductsLLParent.visibility = View.VISIBLE
            discountLLParent.visibility = View.GONE
            quantityRewardLL.visibility = View.VISIBLE
            specificProducts.visibility = View.GONE
        } else {
            discountLLParent.visibility = View.GONE
            quantityRewardLL.visibility = View.GONE
            freePoductsLLParent.visibility = View.GONE
            specificProducts.visibility = View.GONE
        }
    }


    /**
     * Repeated category names collapse to the last category in categoryMap, so every copy of that
     * name in the list picks the same category.
     */
    private fun handleCategoryItemsResponse(categoryItems: CategoryMainGet) {
        val categoryNames = categoryItems.data?.map { it.prodCatName ?: "Unknown" } ?: emptyList()
        val categoryMap = categoryItems.data?.associateBy { it.prodCatName ?: "Unknown" } ?: emptyMap()
        val adapter = ArrayAdapter(this, R.layout.spinner_item, categoryNames)
        categorywisespinner.setAdapter(adapter)

        categorywisespinner.setOnItemClickListener { parent, view, position, id ->
            val selectedCategoryName = adapter.getItem(position)
            val selectedCategory = categoryMap[selectedCategoryName]

            selecteditemcategoryName = selectedCategory?.prodCatName ?: "No category selected"

            // Only if selectedCategory is not null, access properties
            if (selectedCategory != null) {
                selectedCat = selectedCategory.prodCatName ?: ""
                selectedCategoryId = selectedCategory.prodCat

                // The id and the name are appended together so the parallel pair stays aligned for
                // the update body.
                if (!selectedCategoryIds.contains(selectedCategory.prodCat)) {
                    selectedCategoryIds.add(selectedCategory.prodCat)
                    selectedCatName.add(selectedCategory.prodCatName)
                }

                // Check duplicates before adding to the adapter
                if (!selectedDataToAdapter.any { it.selectedIdData == selectedCategory.prodCat }) {
                    val selectedData = SelectedDataToAdapter(selectedCategory.prodCatName ?: "Unknown", selectedCategory.prodCat)
                    selectedDataToAdapter.add(selectedData)
                    // Inserting at the last index redraws only the new chip.
                    offerSelectedItemsAdapter.notifyItemInserted(selectedDataToAdapter.size - 1)
                }
            }

            // The field is cleared for the next pick; the chosen category now lives only as a chip
            // and in the lists.
            categorywisespinner.setText("")
            categorywisespinner.clearFocus()

            // Hide keyboard
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(categorywisespinner.windowToken, 0)
        }
    }


    /**
     * Same flow as handleCategoryItemsResponse, filling the spec category pair and chips that feed
     * RewardOrderTypeDetails.
     */
    private fun handleCategorySpecItemsResponse(categoryItems: CategoryMainGet) {
        val categoryNames = categoryItems.data?.map { it.prodCatName ?: "Unknown" } ?: emptyList()
        val categoryMap = categoryItems.data?.associateBy { it.prodCatName ?: "Unknown" } ?: emptyMap()

        val adapter = ArrayAdapter(this, R.layout.spinner_item, categoryNames)
        categorywisespinnerProduct.setAdapter(adapter)

        categorywisespinnerProduct.setOnItemClickListener { parent, view, position, id ->
            val selectedCategoryName = adapter.getItem(position)
            val selectedCategory = categoryMap[selectedCategoryName]

            selecteditemSpeccategoryName = selectedCategory?.prodCatName ?: "No category selected"

            // Ensure selectedCategory is not null before accessing properties
            if (selectedCategory != null) {
                selectedFreeCat = selectedCategory.prodCatName ?: ""
                selectedSpecCategoryId = selectedCategory.prodCat

                // Keeps selectedFreeCategoryIds and selectedFreeCategoryNamesList aligned by
                // index.
                if (!selectedFreeCategoryIds.contains(selectedCategory.prodCat)) {
                    selectedFreeCategoryIds.add(selectedCategory.prodCat)
                    selectedFreeCategoryNamesList.add(selectedCategory.prodCatName)
                }

                // Check duplicates before adding to the adapter
                if (!selectedSpecDataToAdapter.any { it.selectedIdData == selectedCategory.prodCat }) {
                    val selectedData = SelectedDataSpecToAdapter(selectedCategory.prodCatName ?: "Unknown", selectedCategory.prodCat)
                    selectedSpecDataToAdapter.add(selectedData)
                    selectedSpecItemsAdapter.notifyItemInserted(selectedSpecDataToAdapter.size - 1)
                }
            }

            categorywisespinnerProduct.setText("")
            categorywisespinnerProduct.clearFocus()

            // Hide keyboard
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(categorywisespinnerProduct.windowToken, 0)
        }
    }


    /**
     * Fills the product picker for AmongDetails. Display text is "name (size uom)", with "Unknown"
     * or "N/A" for missing parts; for example, "Rice", 5 and "kg" give "Rice (5 kg)".
     */
    private fun handleProductsDataResponse(data: ItemNameSearchMain) {
        val productList = data.data ?: emptyList()
        val productDisplayNames = productList.map {
            "${it.prodName ?: "Unknown"} (${it.size ?: "N/A"} ${it.uomName ?: "N/A"})"
        }
        val adapter = ArrayAdapter(this, R.layout.spinner_item, productDisplayNames)
        productsData.setAdapter(adapter)

        productsData.setOnItemClickListener { parent, view, position, id ->
            // The position refers to the filtered list, so map it back to the full list
            val selectedProduct = productList[productDisplayNames.indexOf(adapter.getItem(position))]
            // indexOf finds the first equal display string, so two products with the same name,
            // size and UOM both resolve to the first one in the list.
            val selectedProductId = selectedProduct.prodId
            val selectedProductName = selectedProduct.prodName
            val selectedSize = selectedProduct.size
            val selectedUOMName = selectedProduct.uomName

            if (!selectedProductIds.contains(selectedProductId)) {
                // A product with a null id or name throws here; a missing size or UOM goes as none.
                selectedProductIds.add(selectedProductId!!)
                selectedSizeProductIds.add(selectedSize)
                selectedUOMProductIds.add(selectedUOMName ?: "")
                selectedProductNameList.add(selectedProductName!!)
            }
            // This chip check is separate from the id check above. A product already shown as a
            // preloaded chip still enters the id lists and is sent as a new "A" row, while no
            // second chip appears. The chip label drops the parentheses, for example "Rice 5 kg".
            if (!selectedProdDataToAdapter.any { it.selectedIdData == selectedProductId }) {
                val selectedData = SelectedDataToProdsAdapter(
                    "$selectedProductName ${selectedSize ?: "N/A"} ${selectedUOMName ?: "N/A"}", selectedProductId!!)
                selectedProdDataToAdapter.add(selectedData)
                selectedProductsItemsAdapter.notifyItemInserted(selectedProdDataToAdapter.size - 1)
            }
            productsData.setText("")
            productsData.clearFocus()
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(productsData.windowToken, 0)
        }
    }

    /**
     * Same flow as handleProductsDataResponse for free reward products. Its chips in
     * freeProductsRecyclerview are what the submit check counts.
     */
    private fun handleFreeProductsDataResponse(data: ItemNameSearchMain) {
        val productList = data.data ?: emptyList()
        val displayProducts = productList.map {
            "${it.prodName ?: "Unknown"} (${it.size ?: "N/A"} ${it.uomName ?: "N/A"})"
        }
        val adapter = ArrayAdapter(this, R.layout.spinner_item, displayProducts)
        freeProducts.setAdapter(adapter)

        freeProducts.setOnItemClickListener { parent, view, position, id ->
            // The position refers to the filtered list, so map it back to the full list
            val selectedProduct = productList[displayProducts.indexOf(adapter.getItem(position))]
            val selectedProductId = selectedProduct.prodId
            val selectedProductName = selectedProduct.prodName
            val selectedSize = selectedProduct.size
            val selectedUOMName = selectedProduct.uomName

            // Prevent duplicates by checking existing product IDs
            if (!selectedFreeProductIds.contains(selectedProductId)) {
                // Appends to the free group's four parallel lists together; a null id or name
                // throws here.
                selectedFreeProductIds.add(selectedProductId!!)
                selectedFreeSizeProductIds.add(selectedSize)
                selectedFreeUOMProductIds.add(selectedUOMName ?: "")
                selectedFreeProductNamess.add(selectedProductName!!)
            }
            if (!SelectedDataToFreeProdsAdapter.any { it.selectedIdData == selectedProductId }) {
                val selectedData = SelectedDataToFreeProdsAdapter(
                    "$selectedProductName ${selectedSize ?: "N/A"} ${selectedUOMName ?: "N/A"}", selectedProductId!!)
                SelectedDataToFreeProdsAdapter.add(selectedData)
                selectedFreeProductsItemsAdapter.notifyItemInserted(SelectedDataToFreeProdsAdapter.size - 1)
            }
            freeProducts.setText("")
            freeProducts.clearFocus()
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(freeProducts.windowToken, 0)
        }
    }

    /**
     * Same flow again for specific-discount products. These ids are sent in RewardOrderTypeDetails
     * only when the reward type is Discount and SPECIFCvIS is "Y".
     */
    private fun handleFreeSpecProductsDataResponse(data: ItemNameSearchMain) {
        val productList = data.data ?: emptyList()
        val displayProducts = productList.map {
            "${it.prodName ?: "Unknown"} (${it.size ?: "N/A"} ${it.uomName ?: "N/A"})"
        }
        val adapter = ArrayAdapter(this, R.layout.spinner_item, displayProducts)
        rewardProductsData.setAdapter(adapter)

        rewardProductsData.setOnItemClickListener { parent, view, position, id ->
            // The position refers to the filtered list, so map it back to the full list
            val selectedProduct = productList[displayProducts.indexOf(adapter.getItem(position))]
            val selectedProductId = selectedProduct.prodId
            val selectedProductName = selectedProduct.prodName
            val selectedSize = selectedProduct.size
            val selectedUOMName = selectedProduct.uomName

            // Prevent duplicates by checking existing product IDs
            if (!selectedSpecFreeProductIds.contains(selectedProductId)) {
                selectedSpecFreeProductIds.add(selectedProductId!!)
                selectedSpecFreeSizeProductIds.add(selectedSize)
                selectedSpecFreeUOMProductIds.add(selectedUOMName ?: "")
                selectedSpecFreeProductNames.add(selectedProductName!!)
            }
            if (!selectedSpecProdDataToAdapter.any { it.selectedIdData == selectedProductId }) {
                val selectedData = SelectedDataToFreeProdsAdapter(
                    "$selectedProductName ${selectedSize ?: "N/A"} ${selectedUOMName ?: "N/A"}", selectedProductId!!)
                selectedSpecProdDataToAdapter.add(selectedData)
                selectedProdspecItemsAdapter.notifyItemInserted(selectedSpecProdDataToAdapter.size - 1)
            }
            rewardProductsData.setText("")
            rewardProductsData.clearFocus()
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(rewardProductsData.windowToken, 0)
        }
    }

    /**
     * The default back handling finishes this activity, and then a new offerPageMain is started.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        startActivity(Intent(this, offerPageMain::class.java))
    }

    /**
     * Reads the session values from shared preferences. Missing ints default to 0 and missing
     * strings to "".
     */
    private fun getPrefAndIntent() {
        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL, MODE_PRIVATE)
        appId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0)
        userId = getAllGlobalValues.getInt(CommonConstatnts.USER_ID_GLOBAl, 0)
        compId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0)
        branchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0)
        Log.d("ALLDetails", "onCreate: ${appId}~${compId}~${branchId}")
        appNameGlobal = getAllGlobalValues.getString(CommonConstatnts.APP_NAME_GLOBAL, "") ?: ""
        compNameGlobal = getAllGlobalValues.getString(CommonConstatnts.CompName_GLOBAL, "") ?: ""
        branchNameGlobal = getAllGlobalValues.getString(CommonConstatnts.BranchName_GLOBAL, "") ?: ""
        Log.d(
            "ALLDetails",
            "onCreate: ${appId}~${compId}~${branchId}~${appNameGlobal}~${compNameGlobal}~${branchNameGlobal}"
        )
    }
}
