/*
 * Runs the screen that creates or edits a loyalty points rule. It loads offers, reward types,
 * categories and products through LoyatyViewModel, lets the user pick categories and products as
 * removable chips, and sends the rule as a JSON string to postLoyaltyPoints or
 * updateLoyaltyPoints. Each dropdown handler appends to a set of parallel lists (ids with names,
 * UOM names and sizes) and to the list behind a chip adapter; each chip removal takes the entry
 * out of both and records its id in a removed-id set that only createJsonRequestUpdate reads. When
 * the "send" extra is "edit" in any case, onCreate prefills fields and chips from intent extras,
 * and the update request resends existing detail rows, with removed ids marked "D" and new rows
 * marked "A". selectedRewardTypeS and SPECIFCvIS decide which detail sections either request
 * carries.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.offers.loyaltycards

import android.content.Context
import android.content.Intent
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
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.ViewModelFactory.LoyatyViewModelFactory
import com.example.retailapllication.bean.CategoryMainGet
import com.example.retailapllication.bean.ItemNameSearchMain
import com.example.retailapllication.bean.OfferMainGet
import com.example.retailapllication.bean.OfferMainRes
import com.example.retailapllication.bean.RewardTypeMainGet
import com.example.retailapllication.bean.SelectedDataSpecToAdapter
import com.example.retailapllication.bean.SelectedDataToAdapter
import com.example.retailapllication.bean.SelectedDataToFreeProdsAdapter
import com.example.retailapllication.bean.SelectedDataToProdsAdapter
import com.example.retailapllication.masters.Offers.BundleOffer.SelectedItemsAdapter
import com.example.retailapllication.masters.Offers.BundleOffer.SelectedProductsItemsAdapter
import com.example.retailapllication.masters.Offers.BundleOffer.SelectedSpecItemsAdapter
import com.example.retailapllication.repository.LoyatyRepository
import com.example.retailapllication.utils.CommonConstatnts
import com.example.retailapllication.viewmodel.LoyatyViewModel
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson

import unnamed.LoyatyPointsAmongDetail
import unnamed.LoyatyPointsRewardOrderTypeDetail
import unnamed.LoyatyPointsRewardTypeDetail
import java.util.IdentityHashMap

class LoyaltyCard : AppCompatActivity() {
    private lateinit var ACTV_OfferName: AutoCompleteTextView
    private lateinit var categorywisespinner: AutoCompleteTextView
    private lateinit var productsData: AutoCompleteTextView
    private lateinit var AddDataRecyclerviews: RecyclerView
    private lateinit var AddDataProdRecyclerviews: RecyclerView
    private lateinit var selectedItemsAdapter: SelectedItemsAdapter
    private lateinit var selectedProductsItemsAdapter: SelectedProductsItemsAdapter
    private lateinit var viewModelFactory: LoyatyViewModelFactory
    private lateinit var viewModel: LoyatyViewModel
    private lateinit var toolbarbackPress: ImageView
    private lateinit var minQuantity: TextInputEditText
    private lateinit var minPurhase: TextInputEditText
    private lateinit var description: TextInputEditText
    private lateinit var rewardProductsData: AutoCompleteTextView
    private lateinit var rewardAddDataProdRecyclerviews: RecyclerView
    private lateinit var selectedProdspecItemsAdapter: SelectedFreeProductsAdapterMob
    private lateinit var categorywisespinnerProduct: AutoCompleteTextView
    private lateinit var AddDataRecyclerviewsCategory: RecyclerView
    private lateinit var specificProducts: LinearLayout
    private lateinit var rewardType: AutoCompleteTextView
    private lateinit var OrderTxtView: TextView
    private lateinit var quantityRewardLL: LinearLayout
    private lateinit var selectedSpecItemsAdapter: SelectedSpecItemsAdapter
    private lateinit var SpecificTxtView: TextView
    private lateinit var discountLLParent: LinearLayout
    private lateinit var freePoductsLLParent: LinearLayout
    private lateinit var btn_submit: Button
    private lateinit var freeProducts: AutoCompleteTextView
    private lateinit var freeProductsRecyclerview: RecyclerView
    private lateinit var SelectedFreeProductsAdapterMob: SelectedFreeProductsAdapterMob
    private lateinit var exchangeOf: TextInputEditText
    private lateinit var loyaltyPoints: TextInputEditText
    private lateinit var quantityReward: TextInputEditText
    private lateinit var ACTV_OfferName_TIL: TextInputLayout
    private lateinit var loyaltyPointsTIl: TextInputLayout
    private lateinit var quantityRewardTil: TextInputLayout
    private lateinit var exchangeOfTil: TextInputLayout
    private lateinit var descriptionTil: TextInputLayout
    private var appId = 0
    private var userId = 2
    private var compId = 0
    private var branchId = 0
    private var offerId = 0
    private var uniqueId = 0
    private var appNameGlobal = ""
    private var compNameGlobal = ""
    private var branchNameGlobal = ""
    /**
     * Set only by handleOfferSelection; stays null until an offer is picked or matched in edit
     * mode, and both request builders then send 0 as OfferId.
     */
    private var selectedOfferId: Int? = null
    /**
     * configId of the chosen reward type, sent as RewardType; null becomes 0 in the requests.
     */
    private var selectedConfigId: Int? = null
    private var selectedCat = ""
    private var selectedCategoryId = 0
    private var selectedSpecCategoryId = 0
    private var selecteditemOfferName = ""
    /**
     * "Y" while the specific-products tab is chosen and "N" for the whole order; a Discount
     * request carries RewardOrderTypeDetails only when this is "Y", and updateUIForRewardType
     * reads it to show or hide the specific section.
     */
    private var SPECIFCvIS = "N"
    private var selecteditemcategoryName = ""
    private var selecteditemSpeccategoryName = ""
    private var selectedFreeCat = ""
    /**
     * Config name of the chosen reward type. Only the exact strings "Free Product" and "Discount"
     * change validation and request content; any other value leaves out both reward detail
     * sections.
     */
    private var selectedRewardTypeS = ""
    /**
     * Chip list for discount categories. The activity changes this list and then notifies
     * selectedItemsAdapter itself, so every add or remove must be followed by a notify call.
     */
    private val selectedDataToAdapter = mutableListOf<SelectedDataToAdapter>()
    private val selectedSpecDataToAdapter = mutableListOf<SelectedDataSpecToAdapter>()
    private val selectedProdDataToAdapter = mutableListOf<SelectedDataToProdsAdapter>()
    private val SelectedDataToFreeProdsAdapter = mutableListOf<SelectedDataToFreeProdsAdapter>()
    private val selectedSpecProdDataToAdapter = mutableListOf<SelectedDataToFreeProdsAdapter>()
    /**
     * Category ids picked in this session, kept index-aligned with selectedCatName so a removal
     * can drop the name at the same index; in edit mode these become the new "A" category rows.
     */
    private val selectedCategoryIds = mutableListOf<Int>()
    private val selectedCatName = mutableListOf<String>()
    private val selectedFreeCategoryIds = mutableListOf<Int>()
    private val selectedFreeCategoryNamesList = mutableListOf<String>()
    /**
     * Product ids picked in this session, read by index together with selectedProductNameList,
     * selectedUOMProductIds and selectedSizeProductIds when rows are built; size and UOM are
     * appended only when non-null.
     */
    private val selectedProductIds = mutableListOf<String>()
    /**
     * Free-product ids, parallel to selectedFreeProductNamess, selectedFreeUOMProductIds and
     * selectedFreeSizeProductIds in the same way as the discount product lists.
     */
    private val selectedFreeProductIds = mutableListOf<String>()
    private val selectedFreeProductNamess = mutableListOf<String>()
    /**
     * Specific-product ids for a Discount rule, parallel to selectedSpecFreeProductNames,
     * selectedSpecFreeUOMProductIds and selectedSpecFreeSizeProductIds.
     */
    private val selectedSpecFreeProductIds = mutableListOf<String>()
    private val selectedSpecFreeProductNames = mutableListOf<String>()
    private val selectedSizeProductIds = mutableListOf<Int>()
    private val selectedFreeSizeProductIds = mutableListOf<Int>()
    private val selectedSpecFreeSizeProductIds = mutableListOf<Int>()
    private val selectedUOMProductIds = mutableListOf<String>()
    private val selectedProductNameList = mutableListOf<String>()
    private val selectedFreeUOMProductIds = mutableListOf<String>()
    private val selectedSpecFreeUOMProductIds = mutableListOf<String>()

    // IDS THAT ARE MUSTBE GET REMOVED
    private val removedCategoryIds = mutableSetOf<Int>()
    /**
     * Every chip removal adds its id to one of these sets. createJsonRequestUpdate marks any
     * existing server row whose category or product id is in the matching set with ActiveStatus
     * "D"; createJsonRequest never reads them. Being sets, removing the same id twice records it
     * once.
     */
    private val removedSpecCategoryIds = mutableSetOf<Int>()
    private val removedProductIds = mutableSetOf<String>()
    private val removedSpecProductIds = mutableSetOf<String>()
    private val removedFreeProductIds = mutableSetOf<String>()


    //PUT METHOD DETAILS
    private var AmongDetails: List<LoyatyPointsAmongDetail>? = null
    /**
     * Filled only in edit mode from parcelable extras; null in create mode, and the update builder
     * then resends no existing rows for that section.
     */
    private var RewardTypeDetails: List<LoyatyPointsRewardTypeDetail>? = null
    private var RewardOrderTypeDetails: List<LoyatyPointsRewardOrderTypeDetail>? = null
    /**
     * Edit-mode values from intent extras, used to prefill the input fields; both request builders
     * read the current field text instead, so edits the user makes win.
     */
    private var MinQty: Int = 0
    private var MinPurchase: Double = 0.0
    private var Point: Int = 0
    private var RewardType: Int = 0
    private var ExchangePoint: Int = 0
    private var Description: String = ""
    /**
     * Taken from the ActiveStatus extra and resent unchanged as the rule's ActiveStatus on update.
     */
    private var activeStatus: String = ""
    private var ProdCount: Int = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.loyalty_card_add)
        CommonConstatnts.CrashHandler(this)

        // The factory is needed because LoyatyViewModel is built with a repository;
        // ViewModelProvider keeps one instance per activity, so the LiveData observed below
        // survives a configuration change.
        val repository = LoyatyRepository()
        viewModelFactory = LoyatyViewModelFactory(repository)
        viewModel = ViewModelProvider(this, viewModelFactory).get(LoyatyViewModel::class.java)

        // Initialize the views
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
        exchangeOf = findViewById(R.id.exchangeOf)
        loyaltyPoints = findViewById(R.id.loyaltyPoints)
        quantityReward = findViewById(R.id.quantityReward)
        ACTV_OfferName_TIL = findViewById(R.id.ACTV_OfferName_TIL)
        loyaltyPointsTIl = findViewById(R.id.loyaltyPointsTIl)
        quantityRewardTil = findViewById(R.id.quantityRewardTil)
        exchangeOfTil = findViewById(R.id.exchangeOfTil)
        descriptionTil = findViewById(R.id.descriptionTil)
        toolbarbackPress = findViewById(R.id.toolbarbackPress)
        // Must run before the fetch calls below, which pass appId, compId and branchId; until it
        // runs those ids are 0 and userId still holds its initial value 2.
        getPrefAndIntent()


        // Click listener for toolbar back press
        toolbarbackPress.setOnClickListener {
            // Opens LoyaltyCardMobScreen as a new activity; this one is not finished, so it stays
            // on the back stack.
            val intent = Intent(this, LoyaltyCardMobScreen::class.java)
            startActivity(intent)
        }

        // Setting up observers for ViewModel

        viewModel.offerMainResponse.observe(this) { data ->
            data?.let {
                // Handle the data when loading is successful (e.g., populate the spinner)
                handleOfferMainResponse(data)
            } ?: Toast.makeText(this, "Failed to load offers", Toast.LENGTH_SHORT).show()
        }

        // Each observer treats a null payload as a failed load and only shows a toast; a non-null
        // payload rebuilds that dropdown's adapter and click listener from scratch.
        viewModel.rewardTypeResponse.observe(this) { data ->
            data?.let {
                // Handle the data when loading is successful (e.g., populate the spinner)
                handleRewardTypeResponse(data)
            } ?: Toast.makeText(this, "Failed to load reward types", Toast.LENGTH_SHORT).show()
        }

        // Categories for the discount section; the same fetch shape feeds
        // categorySpecItemsResponse for the specific-products section below.
        viewModel.categoryItemsResponse.observe(this) { data ->
            data?.let {
                // Handle the data when loading is successful (e.g., populate the spinner)
                handleCategoryItemsResponse(data)
            } ?: Toast.makeText(this, "Failed to load categories", Toast.LENGTH_SHORT).show()
        }
        viewModel.categorySpecItemsResponse.observe(this) { data ->
            data?.let {
                // Handle the data when loading is successful (e.g., populate the spinner)
                handleCategorySpecItemsResponse(data)
            } ?: Toast.makeText(this, "Failed to load categories", Toast.LENGTH_SHORT).show()
        }
        // get all data's and updates
        viewModel.productsDataResponse.observe(this) { data ->
            data?.let {
                // Handle the data when loading is successful (e.g., populate the dropdown)
                handleProductsDataResponse(data)
            } ?: Toast.makeText(this, "Failed to load products", Toast.LENGTH_SHORT).show()
        }
        viewModel.freeProductsDataResponse.observe(this) { data ->
            data?.let {
                // Handle the data when loading is successful (e.g., populate the dropdown)
                handleFreeProductsDataResponse(data)
            } ?: Toast.makeText(this, "Failed to load free products", Toast.LENGTH_SHORT).show()
        }
        // Calls the same handler as freeProductsDataResponse, so this list is also bound to the
        // freeProducts dropdown and the free-product lists.
        viewModel.freeSpecProductsDataResponse.observe(this) { data ->
            data?.let {
                // Handle the data when loading is successful (e.g., populate the dropdown)
                handleFreeProductsDataResponse(data)
            } ?: Toast.makeText(this, "Failed to load free spec products", Toast.LENGTH_SHORT)
                .show()
        }

        // Each fetch reports through the matching observer registered above, so the observers must
        // exist first; in edit mode the offer and reward-type handlers also select the stored
        // values once their lists arrive.
        viewModel.fetchCategoryItemsData(appId,compId,branchId)
        viewModel.fetchCategorySpecItemsData(appId,compId,branchId)
        viewModel.fetchOfferMainSearchDropDown(appId,compId,branchId)
        viewModel.fetchRewardTypes("Reward Type")
        viewModel.fetchProductsData(compId,branchId,appId)
        viewModel.fetchFreeProductsData(compId,branchId,appId)
        viewModel.fetchFreeSpecProductsData(compId,branchId,appId)

        // Null when the extra is missing; Kotlin's nullable equals then returns false, so a
        // missing extra means create mode. The same value later chooses the request builder on
        // submit.
        val send = intent.getStringExtra("send")
        // INTENTS FOR UPDATE
        if (send.equals("edit", true)) {

            // Missing Int extras read as 0 and a missing Double as 0.0, so an absent field
            // prefills as "0".
            uniqueId = intent.getIntExtra("UniqueId", 0)
            offerId  = intent.getIntExtra("OfferId", 0)
            MinQty  = intent.getIntExtra("MinQty", 0)
            MinPurchase  = intent.getDoubleExtra("MinPurchase", 0.0)
            Point  = intent.getIntExtra("Point", 0)
            RewardType  = intent.getIntExtra("RewardType", 0)
            ExchangePoint  = intent.getIntExtra("ExchangePoint", 0)
            // A missing String extra gives null, and toString() on it yields the text "null",
            // which is what activeStatus would then send.
            Description  = intent.getStringExtra("Description").toString()
            activeStatus  = intent.getStringExtra("ActiveStatus").toString()
            ProdCount  = intent.getIntExtra("ExchangePoint", 0)
            AmongDetails = intent.getParcelableArrayListExtra("AmongDetails")
            RewardTypeDetails = intent.getParcelableArrayListExtra("RewardTypeDetails")
            RewardOrderTypeDetails = intent.getParcelableArrayListExtra("RewardOrderTypeDetails")

            minQuantity.setText(MinQty.toString())
            // toInt() truncates toward zero before display, so a stored MinPurchase of 99.75 shows
            // as "99" and is sent back as "99" unless the user edits it.
            minPurhase.setText(MinPurchase.toInt().toString())
            loyaltyPoints.setText(Point.toString())
            exchangeOf.setText(ExchangePoint.toString())

            // One AmongDetails row can carry both a category and a product; the first loop builds
            // category chips from rows with both prodCatName and prodCat, the second builds
            // product chips deduplicated by prodId.
            AmongDetails?.let {
                //ITEM CATEGORY FOR DISDCOUNT
                selectedDataToAdapter.clear()
                selectedProdDataToAdapter.clear()
                for (detail in it) {
                    // Rows missing either the name or the id get no category chip, though the row
                    // is still resent as-is by createJsonRequestUpdate.
                    if (detail.prodCatName != null && detail.prodCat != null) {
                        selectedDataToAdapter.add(
                            SelectedDataToAdapter(
                                detail.prodCatName!!,
                                detail.prodCat!!
                            )
                        )
                    }
                }

                // Initialize the adapter and layout manager for displaying the categories
                selectedItemsAdapter =
                    SelectedItemsAdapter(this, selectedDataToAdapter) { removedFilter ->

                        selectedDataToAdapter.remove(removedFilter)
                        removedCategoryIds.add(removedFilter.selectedIdData)
                        selectedCategoryIds.remove(removedFilter.selectedIdData)
                        Log.d(
                            "removedCategoryIds",
                            "selectedItemsAdapter: ${removedCategoryIds}~~${removedCategoryIds.size}"
                        )
                        selectedItemsAdapter.notifyDataSetChanged()
                    }
                AddDataRecyclerviews.layoutManager =
                    LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
                AddDataRecyclerviews.adapter = selectedItemsAdapter
                //ITEM Products FOR DISDCOUNT
                for (detail in it) {
                    val prodName = detail.prodName?.toString()
                    val prodId = detail.prodId?.toString()

                    if (prodName != null && prodId != null) {
                        val selectedProduct = SelectedDataToProdsAdapter(prodName, prodId)
                        // A product appearing in several rows gets a single chip: the id check
                        // keeps only the first occurrence.
                        if (selectedProdDataToAdapter.none { it.selectedIdData == prodId }) {
                            selectedProdDataToAdapter.add(selectedProduct)
                        }
                    }
                }

                // Initialize the adapter and layout manager for displaying the products
                selectedProductsItemsAdapter = SelectedProductsItemsAdapter(
                    this,
                    selectedProdDataToAdapter
                ) { removedFilter ->

                    selectedProdDataToAdapter.remove(removedFilter)
                    removedProductIds.add(removedFilter.selectedIdData)
                    selectedProductIds.add(removedFilter.selectedIdData)
                    Log.d(
                        "removedCategoryIds",
                        "selectedProductsItemsAdapter: ${removedProductIds}~~${removedProductIds.size}"
                    )
                    selectedProductsItemsAdapter.notifyDataSetChanged()
                }
                AddDataProdRecyclerviews.layoutManager =
                    LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
                AddDataProdRecyclerviews.adapter = selectedProductsItemsAdapter
            }
            // Free products for a Free Product reward; rows without both name and id are skipped
            // and duplicates by prodId keep the first.
            RewardTypeDetails?.let {
                //ITEM Products FOR FREE PRODUCT REWARD
                for (detail in it) {
                    val prodName = detail.prodName
                    val prodId = detail.prodId

                    if (prodName != null && prodId != null) {
                        val selectedProduct = SelectedDataToFreeProdsAdapter(prodName, prodId)
                        if (SelectedDataToFreeProdsAdapter.none { it.selectedIdData == prodId }) {
                            SelectedDataToFreeProdsAdapter.add(selectedProduct)
                        }
                    }
                }

                // Initialize the adapter and layout manager for displaying the free products
                SelectedFreeProductsAdapterMob = SelectedFreeProductsAdapterMob(
                    this,
                    SelectedDataToFreeProdsAdapter
                ) { removedFilter ->

                    SelectedDataToFreeProdsAdapter.remove(removedFilter)
                    removedFreeProductIds.add(removedFilter.selectedIdData)
                    selectedFreeProductIds.add((removedFilter.selectedIdData))
                    SelectedFreeProductsAdapterMob.notifyDataSetChanged()
                }
                freeProductsRecyclerview.layoutManager =
                    LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
                freeProductsRecyclerview.adapter = SelectedFreeProductsAdapterMob
            }
            // Category chips for the specific-products section are added for every row with both
            // fields, with no duplicate check; the product chips in the second loop are
            // deduplicated by prodId.
            RewardOrderTypeDetails?.let {
                //ITEM CATEGORY FOR DISDCOUNT
                for (detail in it) {
                    if (detail.prodCatName != null && detail.prodCat != null) {
                        Log.d("CTA_DATS", "onCreate: ${detail.prodCatName}")
                        Log.d("CTA_DATS", "onCreate: ${detail.prodCat}")
                        selectedSpecDataToAdapter.add(
                            SelectedDataSpecToAdapter(
                                detail.prodCatName!!,
                                detail.prodCat!!
                            )
                        )

                    }
                }
                // Initialize the adapter and layout manager for displaying the categories
                selectedSpecItemsAdapter =
                    SelectedSpecItemsAdapter(this, selectedSpecDataToAdapter) { removedFilter ->

                        selectedSpecDataToAdapter.remove(removedFilter)
                        removedSpecCategoryIds.add(removedFilter.selectedIdData)
                        selectedFreeCategoryIds.add(removedFilter.selectedIdData)
                        // Notify the adapter that an item has been removed
                        selectedSpecItemsAdapter.notifyDataSetChanged()
                    }
                AddDataRecyclerviewsCategory.layoutManager =
                    LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
                AddDataRecyclerviewsCategory.adapter = selectedSpecItemsAdapter

                //ITEM Products FOR DISDCOUNT
                for (detail in it) {
                    val prodName = detail.prodName?.toString()
                    val prodId = detail.prodId?.toString()


                    if (prodName != null && prodId != null) {
                        val selectedProduct = SelectedDataToFreeProdsAdapter(prodName, prodId)
                        if (selectedSpecProdDataToAdapter.none { it.selectedIdData == prodId }) {
                            selectedSpecProdDataToAdapter.add(selectedProduct)
                        }
                        Log.d("DETAILS_PRODUCTS", "onCreate: ${prodName}~~~${prodId}")
                    }
                }

                // Initialize the adapter and layout manager for displaying the products
                selectedProdspecItemsAdapter =
                    SelectedFreeProductsAdapterMob(this, selectedSpecProdDataToAdapter) { removedFilter ->

                        selectedSpecProdDataToAdapter.remove(removedFilter)
                        removedProductIds.add(removedFilter.selectedIdData)
                        selectedProductIds.add(removedFilter.selectedIdData)
                        // Notify the adapter that an item has been removed
                        selectedProdspecItemsAdapter.notifyDataSetChanged()
                    }
                rewardAddDataProdRecyclerviews.layoutManager =
                    LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
                rewardAddDataProdRecyclerviews.adapter = selectedProdspecItemsAdapter
            }


        }


        // Set up other views, adapters, and click listeners
        selectedItemsAdapter = SelectedItemsAdapter(this, selectedDataToAdapter) { removedFilter ->
            Log.d("selectedItemData", "Removing Data From Recyclerview: ${removedFilter.selectedItemData}")
            selectedDataToAdapter.remove(removedFilter)
            // The index must be found before the id is removed, since it locates the matching
            // name; the size check keeps a prefilled chip, whose id was never in
            // selectedCategoryIds, from removing a wrong or missing entry.
            val catIndex = selectedCategoryIds.indexOf(removedFilter.selectedIdData)
            if (catIndex >= 0) {
                if (catIndex < selectedCatName.size) selectedCatName.removeAt(catIndex)
            }
            selectedCategoryIds.remove(removedFilter.selectedIdData)
            removedCategoryIds.add(removedFilter.selectedIdData)
            selectedItemsAdapter.notifyDataSetChanged()
        }
        // Same pattern for specific categories: drop the chip, record the id for "D" marking,
        // remove the name at the id's index, then the id.
        selectedSpecItemsAdapter = SelectedSpecItemsAdapter(this, selectedSpecDataToAdapter) { removedFilter ->
            Log.d("selectedItemData", "Removing Data From Recyclerview: ${removedFilter.selectedItemData}")
            selectedSpecDataToAdapter.remove(removedFilter)
            removedSpecCategoryIds.add(removedFilter.selectedIdData)
            val specCatIndex = selectedFreeCategoryIds.indexOf(removedFilter.selectedIdData)
            if (specCatIndex >= 0) {
                if (specCatIndex < selectedFreeCategoryNamesList.size) selectedFreeCategoryNamesList.removeAt(specCatIndex)
            }
            selectedFreeCategoryIds.remove(removedFilter.selectedIdData)
            selectedSpecItemsAdapter.notifyDataSetChanged()
        }
        selectedProductsItemsAdapter = SelectedProductsItemsAdapter(this, selectedProdDataToAdapter) { removedFilter ->
            Log.d("selectedItemData", "Removing Data From Recyclerview: ${removedFilter.selectedItemData}")
            // The removed product id is taken out of selectedProductIds, so it is no new "A" row on
            // update and not in the id list on create.
            selectedProdDataToAdapter.remove(removedFilter)
            removedProductIds.add(removedFilter.selectedIdData)
            // indexOf returns -1 for a product that came from edit prefill, so no parallel entry
            // is touched and only the "D" marking through removedProductIds applies.
            val prodIndex = selectedProductIds.indexOf(removedFilter.selectedIdData)
            if (prodIndex >= 0) {
                if (prodIndex < selectedProductNameList.size) selectedProductNameList.removeAt(prodIndex)
                if (prodIndex < selectedUOMProductIds.size) selectedUOMProductIds.removeAt(prodIndex)
                if (prodIndex < selectedSizeProductIds.size) selectedSizeProductIds.removeAt(prodIndex)
            }
            selectedProductIds.remove(removedFilter.selectedIdData)
            selectedProductsItemsAdapter.notifyDataSetChanged()
        }

        SelectedFreeProductsAdapterMob = SelectedFreeProductsAdapterMob(this, SelectedDataToFreeProdsAdapter) { removedFilter ->
            Log.d("selectedItemData", "Removing Data From Recyclerview: ${removedFilter.selectedItemData}")
            SelectedDataToFreeProdsAdapter.remove(removedFilter)
            removedFreeProductIds.add(removedFilter.selectedIdData)
            // Free-product removal keeps the four free lists aligned by removing the same index
            // from each, each removal guarded by that list's size.
            val freeIndex = selectedFreeProductIds.indexOf(removedFilter.selectedIdData)
            if (freeIndex >= 0) {
                if (freeIndex < selectedFreeProductNamess.size) selectedFreeProductNamess.removeAt(freeIndex)
                if (freeIndex < selectedFreeUOMProductIds.size) selectedFreeUOMProductIds.removeAt(freeIndex)
                if (freeIndex < selectedFreeSizeProductIds.size) selectedFreeSizeProductIds.removeAt(freeIndex)
            }
            selectedFreeProductIds.remove(removedFilter.selectedIdData)
            SelectedFreeProductsAdapterMob.notifyDataSetChanged()
        }
        selectedProdspecItemsAdapter = SelectedFreeProductsAdapterMob(this, selectedSpecProdDataToAdapter) { removedFilter ->
            Log.d("selectedItemData", "Removing Data From Recyclerview: ${removedFilter.selectedItemData}")
            selectedSpecProdDataToAdapter.remove(removedFilter)
            removedSpecProductIds.add(removedFilter.selectedIdData)
            // Specific-product removal records the id in removedSpecProductIds, the set
            // createJsonRequestUpdate checks for RewardOrderTypeDetails rows.
            val specIndex = selectedSpecFreeProductIds.indexOf(removedFilter.selectedIdData)
            if (specIndex >= 0) {
                if (specIndex < selectedSpecFreeProductNames.size) selectedSpecFreeProductNames.removeAt(specIndex)
                if (specIndex < selectedSpecFreeUOMProductIds.size) selectedSpecFreeUOMProductIds.removeAt(specIndex)
                if (specIndex < selectedSpecFreeSizeProductIds.size) selectedSpecFreeSizeProductIds.removeAt(specIndex)
            }
            selectedSpecFreeProductIds.remove(removedFilter.selectedIdData)
            selectedProdspecItemsAdapter.notifyDataSetChanged()
        }

        // Every chip row scrolls horizontally; layout managers are reassigned here because the
        // adapters were just replaced.
        AddDataRecyclerviews.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        AddDataRecyclerviews.adapter = selectedItemsAdapter
        AddDataRecyclerviewsCategory.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        AddDataRecyclerviewsCategory.adapter = selectedSpecItemsAdapter
        freeProductsRecyclerview.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        freeProductsRecyclerview.adapter = SelectedFreeProductsAdapterMob
        rewardAddDataProdRecyclerviews.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        rewardAddDataProdRecyclerviews.adapter = selectedProdspecItemsAdapter
        AddDataProdRecyclerviews.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        AddDataProdRecyclerviews.adapter = selectedProductsItemsAdapter

        // Toggle between specific products and the whole order
        SpecificTxtView.setOnClickListener {
            // Choosing specific products only changes visibility and the flag; chips already
            // picked in either mode stay in their lists and are sent only when SPECIFCvIS is "Y"
            // with a Discount reward.
            SPECIFCvIS = "Y"
            specificProducts.visibility = View.VISIBLE
            SpecificTxtView.setBackgroundResource(R.drawable.selected_white)
            OrderTxtView.setBackgroundResource(android.R.color.transparent)
        }

        OrderTxtView.setOnClickListener {
            // Switching back to the whole order hides the specific section; its chips stay in
            // memory and reappear if the user switches again.
            SPECIFCvIS = "N"
            specificProducts.visibility = View.GONE
            OrderTxtView.setBackgroundResource(R.drawable.selected_white)
            SpecificTxtView.setBackgroundResource(android.R.color.transparent)
        }

        //POST METHOD
        viewModel.postResponse.observe(this) { data ->
            data?.let {
                // A missing response text shows "Unknown response"; only statusCode 1 navigates
                // back to the list screen, any other code leaves the form open for another try.
                val msg = it.response ?: "Unknown response"
                Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
                if (it.statusCode == 1) {
                    val intent = Intent(this, LoyaltyCardMobScreen::class.java)
                        .putExtra("ProductAdmin", "Admin")
                    startActivity(intent)
                }
            } ?: Toast.makeText(this, "There is something wrong", Toast.LENGTH_SHORT).show()
        }

        //PUT METHOD
        viewModel.updateResponse.observe(this) { data ->
            data?.let {
                val msg = it.response ?: "Unknown response"
                Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
                // Same handling as the post result: the toast shows either way and only statusCode
                // 1 navigates to the list screen with the "ProductAdmin" extra.
                if (it.statusCode == 1) {
                    val intent = Intent(this, LoyaltyCardMobScreen::class.java)
                        .putExtra("ProductAdmin", "Admin")
                    startActivity(intent)
                }
            } ?: Toast.makeText(this, "There is something wrong", Toast.LENGTH_SHORT).show()
        }


        // CONDITION TO CHECK FOR POST
        btn_submit.setOnClickListener {
            // Every check runs even after one fails, so several toasts can queue for one press;
            // the request is sent only if all pass.
            var isValid = true

            // The text must equal the name of the last offer chosen from the list, so typed text
            // that was never picked, or edited afterwards, fails even when it names a real offer.
            if (ACTV_OfferName.text.isNullOrEmpty() || ACTV_OfferName.text.toString() != selecteditemOfferName) {
                Toast.makeText(this, "Please Select Offer Name", Toast.LENGTH_SHORT).show()
                isValid = false
            }
            if (loyaltyPoints.text.isNullOrEmpty()) {
                Toast.makeText(this, "Please Enter Loyalty Points", Toast.LENGTH_SHORT).show()
                isValid = false
            }
            if (exchangeOf.text.isNullOrEmpty()) {
                Toast.makeText(this, "Please Enter Exchange of", Toast.LENGTH_SHORT).show()
                isValid = false
            }
            if (description.text.isNullOrEmpty()) {
                Toast.makeText(this, "Please Enter Description", Toast.LENGTH_SHORT).show()
                isValid = false
            }


            // Free-product checks apply only for the exact reward name "Free Product"; a Discount
            // rule needs no chips and no quantity.
            if (selectedRewardTypeS == "Free Product") {
                val adapter = freeProductsRecyclerview.adapter
                // Counts chips on screen, so a prefilled free product in edit mode satisfies this
                // check.
                if (adapter != null && adapter.itemCount == 0) {
                    Toast.makeText(this, "Please Choose Free Product", Toast.LENGTH_SHORT).show()
                    isValid = false
                }
                if (quantityReward.text.isNullOrEmpty()) {
                    Toast.makeText(this, "Please Enter Quantity Rewarded", Toast.LENGTH_SHORT)
                        .show()
                    isValid = false
                }
            }
            // Final validation before submission
            if (isValid) {
                // Stroke colours are reset only after a valid submit; nothing in the checks above
                // sets an error colour.
                ACTV_OfferName_TIL.setBoxStrokeColor(
                    ContextCompat.getColor(
                        this,
                        R.color.defaultStrokeColor
                    )
                )
                loyaltyPointsTIl.setBoxStrokeColor(
                    ContextCompat.getColor(
                        this,
                        R.color.defaultStrokeColor
                    )
                )
                exchangeOfTil.setBoxStrokeColor(
                    ContextCompat.getColor(
                        this,
                        R.color.defaultStrokeColor
                    )
                )
                descriptionTil.setBoxStrokeColor(
                    ContextCompat.getColor(
                        this,
                        R.color.defaultStrokeColor
                    )
                )
                quantityRewardTil.setBoxStrokeColor(
                    ContextCompat.getColor(
                        this,
                        R.color.defaultStrokeColor
                    )
                )
                // Edit mode builds the merged update body and create mode the flat list body; the
                // same send value picks the matching ViewModel call.
                val jsonRequestString =
                    if (send.equals("edit", true)) createJsonRequestUpdate() else createJsonRequest()
                if (send.equals("edit", true))
                    viewModel.updateLoyaltyPoints(jsonRequestString)
                else viewModel.postLoyaltyPoints(jsonRequestString)
            }
        }
    }



    /**
     * Builds the update body by resending every existing detail row and adding rows for ids picked
     * in this session. Existing rows whose category or product id sits in the matching removed-id
     * set get ActiveStatus "D"; others keep their own status, or "A" when it is null. New rows
     * always carry "A". Which reward section is added depends on selectedRewardTypeS and
     * SPECIFCvIS.
     */
    private fun createJsonRequestUpdate(): String {
        // Provide default values (0) if selected IDs are null
        val selectedOfferIdValue = selectedOfferId ?: 0
        // Sent as UpdatedBy; after getPrefAndIntent this is the stored user id or 0 when none is
        // stored.
        val createdBy = userId
        val selectedConfigIdValue = selectedConfigId ?: 0
        Log.d("POSTLOYATYDATA", "createJsonRequestUpdate: ${selectedCategoryIds}")
        Log.d("POSTLOYATYDATA", "createJsonRequestUpdate: ${selectedCategoryIds.size}")
        Log.d("POSTLOYATYDATA", "createJsonRequestUpdate: ${selectedCatName.size}")
        Log.d("POSTLOYATYDATA", "createJsonRequestUpdate: ${selectedCatName}")


        // One row per new product id; names and UOM names fall back to "" and size to null when
        // the parallel list is shorter than the id list, so building rows never throws.
        val newAmongProductDetailsList = selectedProductIds.mapIndexed { index, prodId ->
            mapOf(
                "ProdName" to (selectedProductNameList.getOrElse(index) { "" }),
                "UOMName" to (selectedUOMProductIds.getOrElse(index) { "" }),
                "Size" to (selectedSizeProductIds.getOrNull(index)),
                "ProdId" to prodId,
                "ActiveStatus" to "A"
            )
        }
        // Category rows carry only ProdCatName, ProdCat and ActiveStatus; ProdCatName is null if
        // the names list is shorter.
        val newAmongCategoryDetailsList = selectedCategoryIds.mapIndexed { index, prodCatId ->
            mapOf(
                "ProdCatName" to selectedCatName.getOrNull(index),
                "ProdCat" to prodCatId,
                "ActiveStatus" to "A"
            )
        }

        // Specific-category rows for RewardOrderTypeDetails, built from selectedFreeCategoryIds
        // and their names in the same way.
        val newSpecCategoryDetailsList = selectedFreeCategoryIds.mapIndexed { index, prodCatId ->
            mapOf(
                "ProdCatName" to selectedFreeCategoryNamesList.getOrNull(index),
                "ProdCat" to prodCatId,
                "ActiveStatus" to "A"
            )
        }
        // Specific-product rows, read from the spec lists in the same way as the discount product
        // rows.
        val newSpecProductDetailsList = selectedSpecFreeProductIds.mapIndexed { index, prodId ->
            mapOf(
                "ProdName" to (selectedSpecFreeProductNames.getOrElse(index) { "" }),
                "UOMName" to (selectedSpecFreeUOMProductIds.getOrElse(index) { "" }),
                "Size" to (selectedSpecFreeSizeProductIds.getOrNull(index)),
                "ProdId" to prodId,
                "ActiveStatus" to "A"
            )
        }
        // New free-product rows, later appended after the existing RewardTypeDetails rows.
        val newFreeProductDetailsList = selectedFreeProductIds.mapIndexed { index, prodId ->
            mapOf(
                "ProdName" to selectedFreeProductNamess.getOrElse(index) { "" },
                "UOMName" to selectedFreeUOMProductIds.getOrElse(index) { "" },
                "Size" to selectedFreeSizeProductIds.getOrNull(index),
                "ProdId" to prodId,
                "ActiveStatus" to "A"
            )
        }


        // Prepare AmongDetails list from API data
        val apiAmongDetailsList = AmongDetails?.map { detail ->
            mapOf(
                "UniqueId" to detail.uniqueId,
                "PointId" to detail.pointId,
                "PointType" to detail.pointType,
                "ProdId" to detail.prodId,
                "ProdName" to detail.prodName,
                "UOMName" to detail.uOMName,
                "Size" to detail.size,
                "ProdCat" to detail.prodCat,
                "ProdCatName" to detail.prodCatName,
                "ActiveStatus" to if (removedCategoryIds.contains(detail.prodCat) || removedProductIds.contains(detail.prodId)) "D" else (detail.activeStatus ?: "A")
            )
        } ?: emptyList()


        // Existing free-product rows are marked "D" only by product id, since free products have
        // no category chips.
        val apiFreeProdcutsList = RewardTypeDetails?.map { detail ->
            mapOf(
                "UniqueId" to detail.uniqueId,
                "PointId" to detail.pointId,
                "PointType" to detail.pointType,
                "ProdId" to detail.prodId,
                "ProdName" to detail.prodName,
                "UOMName" to detail.uOMName,
                "Size" to detail.size,
                "ProdCat" to detail.prodCat,
                "ProdCatName" to detail.prodCatName,
                "ActiveStatus" to if (removedFreeProductIds.contains(detail.prodId)) "D" else (detail.activeStatus ?: "A")
            )
        } ?: emptyList()

        // An existing specific row is marked "D" if either its category id or its product id was
        // removed, so one detail row can be dropped through either chip.
        val apiRewardOrderTypeDetails = RewardOrderTypeDetails?.map { detail ->
            mapOf(
                "UniqueId" to detail.uniqueId,
                "PointId" to detail.pointId,
                "PointType" to detail.pointType,
                "ProdId" to detail.prodId,
                "ProdName" to detail.prodName,
                "UOMName" to detail.uOMName,
                "Size" to detail.size,
                "ProdCat" to detail.prodCat,
                "ProdCatName" to detail.prodCatName,
                "ActiveStatus" to if (removedSpecCategoryIds.contains(detail.prodCat) || removedSpecProductIds.contains(detail.prodId)) "D" else (detail.activeStatus ?: "A")
            )
        } ?: emptyList()

        // Combine lists
        val combinedAmongDetails = apiAmongDetailsList + newAmongCategoryDetailsList + newAmongProductDetailsList
        // Example: existing AmongDetails holds a row with ProdCat 5, the user removes category 5
        // and picks category 7; the result is that row with ActiveStatus "D" followed by a new row
        // with ProdCat 7 and "A". Existing rows always come first.
        val combinedFreeProductDetails = apiFreeProdcutsList +newFreeProductDetailsList
        val combinedSpecProdCatDetails = apiRewardOrderTypeDetails + newSpecCategoryDetailsList + newSpecProductDetailsList



        Log.d("JSON_REQUESTA", "apiRewardOrderTypeDetails: ${apiRewardOrderTypeDetails}")
        Log.d("JSON_REQUESTA", "newSpecCategoryDetailsList: ${newSpecCategoryDetailsList}")
        Log.d("JSON_REQUESTA", "newSpecProductDetailsList: ${newSpecProductDetailsList}")
        // Prepare the request body
        val jsonRequestBody = mutableMapOf<String, Any>(
            "UniqueId" to uniqueId,
            "AppId" to  appId,
            "CompId" to compId,
            "BranchId" to branchId,
            "OfferId" to  selectedOfferIdValue,
            "MinQty" to minQuantity.text.toString(),
            "MinPurchase" to minPurhase.text.toString(),
            "Point" to loyaltyPoints.text.toString(),
            "RewardType" to selectedConfigIdValue,
            "ExchangePoint" to exchangeOf.text.toString(),
            "Description" to description.text.toString(),
            "ActiveStatus" to activeStatus,
            "UpdatedBy" to createdBy,

            // Combine API fetched AmongDetails with newly selected categories and products
            "AmongDetails" to combinedAmongDetails
        )

        // Conditionally add RewardTypeDetails and RewardOrderTypeDetails based on selectedRewardTypeS
        if (selectedRewardTypeS == "Free Product") {
            // ProdCount is filled from the exchangeOf field text; Free Product takes precedence,
            // so only one of the two reward sections is ever added.
            jsonRequestBody["ProdCount"] = exchangeOf.text.toString()
            jsonRequestBody["RewardTypeDetails"] = combinedFreeProductDetails
        }  else if (selectedRewardTypeS == "Discount" && SPECIFCvIS == "Y") {
                // Include RewardOrderTypeDetails with specific products and their categories
                jsonRequestBody["RewardOrderTypeDetails"] = combinedSpecProdCatDetails
            }


        // The body is serialised twice, once for the log and once for the return; both give the
        // same JSON since the map is unchanged in between.
        Log.d("createJsonRequest","JSON Request: ${Gson().toJson(jsonRequestBody)}$selectedRewardTypeS~~~$SPECIFCvIS")
        // Convert the Map to a JSON formatted string
        return Gson().toJson(jsonRequestBody)
    }


    /**
     * Builds the create body. Unlike the update body, each detail section is a single object whose
     * fields hold whole id lists, not one row per id, and removed-id sets are ignored because
     * removals already took ids out of the selected lists.
     */
    private fun createJsonRequest(): String {
        // Provide default values (0) if selected IDs are null
        val selectedOfferIdValue = selectedOfferId ?: 0
        val createdBy = userId
        val selectedConfigIdValue = selectedConfigId ?: 0

            // Example: products "12" and "15" with category 3 produce
            // [{"ProdId":["12","15"],"ProdCat":[3]}]; with nothing picked both lists are sent
            // empty.
            val amongDetails = mutableListOf<Map<String, Any>>()
            amongDetails.add(
                mapOf(
                    "ProdId" to selectedProductIds,
                    "ProdCat" to selectedCategoryIds  // Ensure this is a list of integers
                )
            )


        // Prepare the request body
        val jsonRequestBody = mutableMapOf<String, Any>(
            "AppId" to  appId,
            "CompId" to compId,
            "BranchId" to branchId,
            "OfferId" to  selectedOfferIdValue,
            "MinQty" to minQuantity.text.toString(),
            "MinPurchase" to minPurhase.text.toString(),
            "Point" to loyaltyPoints.text.toString(),
            "RewardType" to selectedConfigIdValue,
            "ExchangePoint" to exchangeOf.text.toString(),
            "Description" to description.text.toString(),
            "CreatedBy" to createdBy,
            "AmongDetails" to amongDetails
        )

        // Conditionally add RewardTypeDetails and RewardOrderTypeDetails based on selectedRewardTypeS
        if (selectedRewardTypeS == "Free Product") {
            // As in the update body, ProdCount is the exchangeOf text, and RewardTypeDetails holds
            // one object with all chosen free-product ids.
            jsonRequestBody["ProdCount"] = exchangeOf.text.toString()
            jsonRequestBody["RewardTypeDetails"] = listOf(
                mapOf(
                    "ProdId" to selectedFreeProductIds,
                )
            )
        } else if (selectedRewardTypeS == "Discount" && SPECIFCvIS == "Y") {
                // Include RewardOrderTypeDetails with specific products and their categories
                jsonRequestBody["RewardOrderTypeDetails"] = listOf(
                    mapOf(
                        "ProdId" to selectedSpecFreeProductIds, // Specific product IDs
                        "ProdCat" to selectedFreeCategoryIds // List of category IDs as integers
                    )
                )
            }


        // Numeric fields such as MinQty and Point go out as the raw field strings, so an empty
        // field is sent as "".
        Log.d("createJsonRequest","JSON Request: ${Gson().toJson(jsonRequestBody)}")
        // Convert the Map to a JSON formatted string
        return Gson().toJson(jsonRequestBody)
    }


    /**
     * Offers are keyed by the very String instances the list shows (an identity map), so when two
     * offers share a name, choosing one selects that one; offers that lack a name all become
     * "Unknown", and choosing any of them selects the last.
     */
    private fun handleOfferMainResponse(data: OfferMainGet) {
        // Offers with a null name are listed as "Unknown"; a null data list leaves the dropdown
        // empty and the listener never finds a match.
        val offerNames = data.data?.map { it.offerName ?: "Unknown" } ?: emptyList()
        val offerMapNames = data.data?.associateByTo(IdentityHashMap<String, OfferMainRes>()) { it.offerName ?: "Unknown" } ?: emptyMap()

        val adapter = ArrayAdapter(this, R.layout.spinner_item, offerNames)
        adapter.setDropDownViewResource(R.layout.spinner_item)
        ACTV_OfferName.setAdapter(adapter)

        // The clicked item is looked up by the adapter's string, and a missing entry is ignored
        // without a message.
        ACTV_OfferName.setOnItemClickListener { parent, view, position, id ->
            val selectedOfferName = adapter.getItem(position) as String
            val selectedOffer = offerMapNames[selectedOfferName]

            if (selectedOffer != null) {
                handleOfferSelection(selectedOffer)
            }
        }

        // In edit mode the stored OfferId is matched by id, not name; setText with filtering off
        // shows the name without opening the dropdown, and handleOfferSelection then also sets
        // selecteditemOfferName so the submit check passes.
        val send = intent.getStringExtra("send")
        if (send.equals("edit", true)) {
            val offerId = intent.getIntExtra("OfferId", 0)
            val selectedOffer = data.data?.find { it.offerId == offerId }
            if (selectedOffer != null) {
                ACTV_OfferName.setText(selectedOffer.offerName, false)
                handleOfferSelection(selectedOffer)
            }
        }
    }

    /**
     * Records the chosen offer, hides the keyboard, stores its name for the submit check, and
     * overwrites the description field with a summary of the offer amount.
     */
    private fun handleOfferSelection(offer: OfferMainRes) {
        selectedOfferId = offer.offerId
        ACTV_OfferName.clearFocus()

        val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(ACTV_OfferName.windowToken, 0)
        selecteditemOfferName = offer.offerName ?: ""

        if (offer.offerType == "F") {
            // The amount goes through its string form to Float and is truncated to Int: an
            // offerAmt of 150.0 becomes "₹ 150", and a null amount becomes "₹ 0".
            val formattedAmount = "₹ ${(offer.offerAmt ?: 0).toString().toFloat().toInt()}"
            description.setText(formattedAmount)
        } else if (offer.offerType == "P") {
            // Percentages are truncated the same way, so 12.5 gives "12% on your order".
            val percentage = (offer.offerAmt ?: 0).toString().toFloat().toInt()
            description.setText("$percentage% on your order")
        } else {
            // Any offerType other than "F" or "P", including null, writes this fixed text into the
            // description, which still counts as filled for validation.
            description.setText("Unknown offer type")
        }
    }

    /**
     * Builds the reward-type dropdown; null config names become "", and associateBy keeps the last
     * entry when two types share a name. The local RewardType map shadows the Int field of the
     * same name inside this method.
     */
    private fun handleRewardTypeResponse(data: RewardTypeMainGet) {
        val rewardTypeNames = data.data?.map { it.configName ?: "" } ?: emptyList()
        val RewardType = data.data?.associateBy { it.configName ?: "" } ?: emptyMap()

        val adapter = ArrayAdapter(this, R.layout.spinner_item, rewardTypeNames)
        adapter.setDropDownViewResource(R.layout.spinner_item)
        rewardType.setAdapter(adapter)


        // Selecting a type sets selectedConfigId and selectedRewardTypeS together; if no entry
        // matches, selectedRewardTypeS becomes the text "null" and updateUIForRewardType hides
        // every reward section.
        rewardType.setOnItemClickListener { adapterView, view, i, l ->
            val selectedRewardType = adapter.getItem(i) as String
            val selectedReward = RewardType[selectedRewardType]
            selectedConfigId = selectedReward?.configId

            rewardType.clearFocus()
            val inputMethodManager =
                getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(rewardType.windowToken, 0)
            selectedRewardTypeS = selectedReward?.configName.toString()
            updateUIForRewardType(selectedReward?.configName)
        }

        // Edit mode matches the stored RewardType extra against configId; with no match, nothing
        // is selected and the reward sections keep their layout visibility.
        val send = intent.getStringExtra("send")
        if (send.equals("edit", true)) {
            val rewardTypeId = intent.getIntExtra("RewardType", 0)

            val selectedRewardType = data.data?.find { it.configId == rewardTypeId }

            if (selectedRewardType != null) {
                rewardType.setText(selectedRewardType.configName, false)
                selectedConfigId = selectedRewardType.configId
                updateUIForRewardType(selectedRewardType.configName)
                selectedRewardTypeS = selectedRewardType.configName.toString()
            }
        }
    }

    /**
     * Shows the section for the chosen type. Discount shows the discount parent and shows the
     * specific-products block only when SPECIFCvIS is "Y"; Free Product shows the free-product
     * list and quantity field; any other name, including null, hides all four sections.
     */
    private fun updateUIForRewardType(rewardTypeName: String?) {
        when (rewardTypeName) {
            "Discount" -> {
                discountLLParent.visibility = View.VISIBLE
                quantityRewardLL.visibility = View.GONE
                freePoductsLLParent.visibility = View.GONE
                if (SPECIFCvIS.equals("Y", true)) {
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
     * Builds the discount category dropdown; null names become "Unknown", and the map keeps the
     * last category per name, so two categories with the same name both resolve to the later one.
     */
    private fun handleCategoryItemsResponse(data: CategoryMainGet) {
        val catName = data.data?.map { it.prodCatName ?: "Unknown" } ?: emptyList()
        val categoryMap = data.data?.associateBy { it.prodCatName ?: "Unknown" } ?: emptyMap()
        val adapter = ArrayAdapter(this, R.layout.spinner_item, catName)
        categorywisespinner.setAdapter(adapter)


        // Each pick adds the category id to selectedCategoryIds and its chip to
        // selectedDataToAdapter, each with its own duplicate check; then the field is cleared for
        // the next pick and the keyboard hidden.
        categorywisespinner.setOnItemClickListener { adapterView, view, i, l ->
            val SelectedCategoryName = adapter.getItem(i)
            val selectedCategory = categoryMap[SelectedCategoryName]
            selecteditemcategoryName =
                selectedCategory?.prodCatName ?: "No category selected"

            if (selectedCategory != null) {
                selectedCat = selectedCategory.prodCatName ?: ""
                // Only the latest pick is kept in these single-value fields; requests are built
                // from the lists.
                selectedCategoryId = selectedCategory.prodCat
                // Add the selected category ID to the list if not already present
                if (!selectedCategoryIds.contains(selectedCategory.prodCat)) {
                    selectedCategoryIds.add(selectedCategory.prodCat)
                    selectedCatName.add(selectedCategory.prodCatName)
                }
                // Check if the selected ProdCat already exists in the adapter list
                val isAlreadyAdded =
                    selectedDataToAdapter.any { it.selectedIdData == selectedCategory.prodCat }

                // The checks differ because edit prefill fills the chip list but not the id list:
                // re-picking a prefilled category adds its id, so it is sent as a new "A" row, but
                // no second chip appears.
                if (!isAlreadyAdded) {
                    // If the category does not exist, add it
                    val selectedData = SelectedDataToAdapter(
                        selectedCategory.prodCatName ?: "Unknown",
                        selectedCategory.prodCat
                    )
                    selectedDataToAdapter.add(selectedData)
                    selectedItemsAdapter.notifyItemInserted(selectedDataToAdapter.size - 1)
                }
            }

            // Clearing the text lets the user pick another category right away; the chips, not the
            // field, show what is chosen.
            categorywisespinner.setText("")
            categorywisespinner.clearFocus()

            val inputMethodManager =
                getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(categorywisespinner.windowToken, 0)


        }
    }

    /**
     * Same flow as handleCategoryItemsResponse, but fills the specific-products lists
     * selectedFreeCategoryIds and selectedSpecDataToAdapter used for RewardOrderTypeDetails.
     */
    private fun handleCategorySpecItemsResponse(data: CategoryMainGet) {
        val catName = data.data?.map { it.prodCatName ?: "Unknown" } ?: emptyList()
        val categoryMap = data.data?.associateBy { it.prodCatName ?: "Unknown" } ?: emptyMap()
        val adapter = ArrayAdapter(this, R.layout.spinner_item, catName)
        categorywisespinnerProduct.setAdapter(adapter)


        categorywisespinnerProduct.setOnItemClickListener { adapterView, view, i, l ->
            val SelectedCategoryName = adapter.getItem(i)
            val selectedCategory = categoryMap[SelectedCategoryName]
            selecteditemSpeccategoryName =
                selectedCategory?.prodCatName ?: "No category selected"

            // A pick that is already in selectedFreeCategoryIds adds nothing to the id list, and a
            // category already shown as a chip adds no second chip.
            if (selectedCategory != null) {
                selectedFreeCat = selectedCategory.prodCatName ?: ""
                selectedSpecCategoryId = selectedCategory.prodCat
                // Add the selected category ID to the list if not already present
                if (!selectedFreeCategoryIds.contains(selectedCategory.prodCat)) {
                    selectedFreeCategoryIds.add(selectedCategory.prodCat)
                    selectedFreeCategoryNamesList.add(selectedCategory.prodCatName)
                }
                // Check if the selected ProdCat already exists in the adapter list
                val isAlreadyAdded =
                    selectedSpecDataToAdapter.any { it.selectedIdData == selectedCategory.prodCat }

                if (!isAlreadyAdded) {
                    // If the category does not exist, add it
                    val selectedData = SelectedDataSpecToAdapter(
                        selectedCategory.prodCatName ?: "Unknown",
                        selectedCategory.prodCat
                    )
                    selectedSpecDataToAdapter.add(selectedData)
                    selectedSpecItemsAdapter.notifyItemInserted(selectedSpecDataToAdapter.size - 1)
                }
            }

            categorywisespinnerProduct.setText("")
            categorywisespinnerProduct.clearFocus()

            val inputMethodManager =
                getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(categorywisespinnerProduct.windowToken, 0)


        }
    }

    /**
     * Builds the discount product dropdown, keyed by product name with null names shown as
     * "Unknown"; products sharing a name resolve to the last one in the list.
     */
    private fun handleProductsDataResponse(data: ItemNameSearchMain) {
        val prodName = data.data?.map { it.prodName ?: "Unknown" } ?: emptyList()
        val productDetailsMap = data.data?.associateBy { it.prodName ?: "Unknown" } ?: emptyMap()

        val adapter = ArrayAdapter(this, R.layout.spinner_item, prodName)
        productsData.setAdapter(adapter)

        // Names not found in the map are only logged; in every case the field is cleared and the
        // keyboard hidden afterwards.
        productsData.setOnItemClickListener { adapterView, view, i, l ->
            val selectedProductName = adapter.getItem(i)

            // Check if the selected product name is valid and exists in the map
            if (!selectedProductName.isNullOrBlank() && productDetailsMap.containsKey(selectedProductName)) {
                // Size and UOM are appended only when non-null, while the id is always appended,
                // so those lists can be shorter than selectedProductIds.
                val selectedProduct = productDetailsMap[selectedProductName]

                if (selectedProduct != null) {
                    val prodId = selectedProduct.prodId
                    val prodName = selectedProduct.prodName
                    val prodSize = selectedProduct.size
                    val uomName = selectedProduct.uomName

                    // Add product details to respective lists if not already present
                    if (!selectedProductIds.contains(prodId)) {
                        // The duplicate check is by id: choosing the same product twice adds
                        // nothing to the parallel lists.
                        selectedProductIds.add(prodId)
                        prodSize?.let { selectedSizeProductIds.add(it) }
                        uomName?.let { selectedUOMProductIds.add(it) }
                        prodName?.let { selectedProductNameList.add(it) }
                    }

                    // Ensure the product is added to the RecyclerView adapter
                    val isAlreadyAdded = selectedProdDataToAdapter.any { it.selectedIdData == prodId }
                    // Checked separately from the id list so a product already shown as a
                    // prefilled chip in edit mode gets no second chip.
                    if (!isAlreadyAdded) {
                        // If the product is not already added, add it
                        val selectedData = SelectedDataToProdsAdapter(
                            prodName ?: "Unknown Product",
                            prodId
                        )
                        selectedProdDataToAdapter.add(selectedData)
                        selectedProductsItemsAdapter.notifyItemInserted(selectedProdDataToAdapter.size - 1)
                    }
                }
            } else {
                Log.e("LoyaltyCard", "Selected product name is null or not found in productDetailsMap")
            }

            // Reset the AutoCompleteTextView and hide the keyboard
            productsData.setText("")
            productsData.clearFocus()
            val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(productsData.windowToken, 0)
        }
    }

    /**
     * Same flow as handleProductsDataResponse for the free-product lists and chips; here a null
     * product name is stored as "Unknown Product", so the names list always grows with the ids
     * list.
     */
    private fun handleFreeProductsDataResponse(data: ItemNameSearchMain) {
        val prodName = data.data?.map { it.prodName ?: "Unknown" } ?: emptyList()
        val productDetailsMap = data.data?.associateBy { it.prodName ?: "Unknown" } ?: emptyMap()

        val adapter = ArrayAdapter(this, R.layout.spinner_item, prodName)
        freeProducts.setAdapter(adapter)

        freeProducts.setOnItemClickListener { adapterView, view, i, l ->
            val selectedProductName = adapter.getItem(i)

            // Check if the selected product name is valid and exists in the map
            if (!selectedProductName.isNullOrBlank() && productDetailsMap.containsKey(selectedProductName)) {
                val selectedProduct = productDetailsMap[selectedProductName]

                if (selectedProduct != null) {
                    val prodId = selectedProduct.prodId
                    val prodName = selectedProduct.prodName ?: "Unknown Product"
                    val prodSize = selectedProduct.size
                    val uomName = selectedProduct.uomName

                    // Add product details to respective lists if not already present
                    if (!selectedFreeProductIds.contains(prodId)) {
                        selectedFreeProductIds.add(prodId)
                        prodSize?.let { selectedFreeSizeProductIds.add(it) }
                        uomName?.let { selectedFreeUOMProductIds.add(it) }
                        selectedFreeProductNamess.add(prodName)
                    }

                    // Ensure the product is added to the RecyclerView adapter
                    val isAlreadyAdded = SelectedDataToFreeProdsAdapter.any { it.selectedIdData == prodId }
                    // notifyItemInserted uses the last index because the chip was just appended to
                    // the end of the list.
                    if (!isAlreadyAdded) {
                        // If the product is not already added, add it
                        val selectedData = SelectedDataToFreeProdsAdapter(
                            prodName,
                            prodId
                        )
                        SelectedDataToFreeProdsAdapter.add(selectedData)
                        SelectedFreeProductsAdapterMob.notifyItemInserted(SelectedDataToFreeProdsAdapter.size - 1)
                    }
                }
            } else {
                Log.e("LoyaltyCard", "Selected product name is null or not found in productDetailsMap")
            }

            // Reset the AutoCompleteTextView and hide the keyboard
            freeProducts.setText("")
            freeProducts.clearFocus()
            val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(freeProducts.windowToken, 0)
        }
    }

    /**
     * Loads the app, company, branch and user ids and the display names from the POZO_RETAIL
     * shared preferences; missing ints read as 0 and missing strings as "". Must run before any
     * fetch, since every fetch and both request bodies use these ids.
     */
    private fun getPrefAndIntent() {
        val sh = getSharedPreferences(CommonConstatnts.POZO_RETAIL, MODE_PRIVATE)
        appId = sh.getInt(CommonConstatnts.AppId_GLOBAL, 0)
        userId = sh.getInt(CommonConstatnts.USER_ID_GLOBAl, 0)
        compId = sh.getInt(CommonConstatnts.CompId_GLOBAL, 0)
        branchId = sh.getInt(CommonConstatnts.BranchId_GLOBAL, 0)
        Log.d("ALLDetails", "onCreate: ${appId}~${compId}~${branchId}")
        appNameGlobal = sh.getString(CommonConstatnts.APP_NAME_GLOBAL, "") ?: ""
        compNameGlobal = sh.getString(CommonConstatnts.CompName_GLOBAL, "") ?: ""
        branchNameGlobal = sh.getString(CommonConstatnts.BranchName_GLOBAL, "") ?: ""
        Log.d(
            "ALLDetails",
            "onCreate: ${appId}~${compId}~${branchId}~${appNameGlobal}~${compNameGlobal}~${branchNameGlobal}"
        )
    }
}
