/*
 * Runs an Android screen that creates or edits an offer code and submits it as JSON through
 * OfferCodeViewModel. onCreate reads ids from shared preferences, observes the view model's
 * LiveData, starts every dropdown fetch and, when the "send" extra is "edit", pre-fills chips from
 * detail rows in the intent. Each dropdown pick appends to index-aligned id, name, UOM and size
 * lists and to a chip list shown in a RecyclerView. Removing a chip drops those entries and
 * records the id in a removed set. Submit builds a create or update request from this state, and a
 * reply status of 1 opens the offer code list.
 */
package com.example.retailapllication.masters.Offers.OfferCode

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.ViewModelFactory.OfferCodeViewModelFactory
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
import com.example.retailapllication.bean.CategoryMainGet
import com.example.retailapllication.bean.ItemNameSearchMain
import com.example.retailapllication.masters.Offers.BundleOffer.SelectedItemsAdapter
import com.example.retailapllication.masters.Offers.BundleOffer.SelectedProductsItemsAdapter
import com.example.retailapllication.masters.Offers.BundleOffer.SelectedSpecItemsAdapter
import com.example.retailapllication.masters.Offers.LoyatyCards.selectedFreeProductsItemsAdapter
import com.example.retailapllication.repository.OfferCodeRepository
import com.example.retailapllication.utils.CommonConstatnts
import com.example.retailapllication.utils.ScreenUtils
import com.example.retailapllication.viewmodel.OfferCodeViewModel
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import java.util.IdentityHashMap

/**
 * Selection state lives in the fields below and is read by the two JSON builders at submit time.
 * The pick handlers, the chip-removal callbacks and the edit-mode pre-fill in onCreate are the
 * only code here that writes it.
 */
class OfferCodeAddPage : AppCompatActivity() {


    /**
     * Dropdown for qualifying categories. It is cleared after each pick, so the chips in
     * AddDataRecyclerviews are what show the choice.
     */
    private lateinit var categorywisespinner: AutoCompleteTextView
    private lateinit var ACTV_OfferName: AutoCompleteTextView
    private lateinit var productsData: AutoCompleteTextView
    /**
     * Chip lists for the qualifying categories and the qualifying products. On the mobile layout
     * the product chips are laid out vertically.
     */
    private lateinit var AddDataRecyclerviews: RecyclerView
    private lateinit var AddDataProdRecyclerviews: RecyclerView
    private lateinit var minQuantity: TextInputEditText
    private lateinit var minPurhase: TextInputEditText
    private lateinit var description: TextInputEditText
    /**
     * Picker and chip list for the specific discount products. They are filled by
     * handleFreeSpecProductsDataResponse and by the RewardOrderTypeDetails pre-fill.
     */
    private lateinit var rewardProductsData: AutoCompleteTextView
    private lateinit var rewardAddDataProdRecyclerviews: RecyclerView
    /**
     * Free product chips. Its adapter's item count is checked on submit when the reward type is
     * "Free Product".
     */
    private lateinit var freeProductsRecyclerview: RecyclerView

    /**
     * Chip lists backing the five RecyclerView adapters. Pick handlers and edit pre-fill add
     * entries, and each adapter's removal callback removes the tapped entry and then notifies that
     * adapter.
     */
    private val selectedDataToAdapter: MutableList<SelectedDataToAdapter> = mutableListOf()
    private val selectedSpecDataToAdapter: MutableList<SelectedDataSpecToAdapter> = mutableListOf()
    private val selectedProdDataToAdapter: MutableList<SelectedDataToProdsAdapter> = mutableListOf()
    /**
     * Holds the free product chips and has the same name as its element type. In this class,
     * SelectedDataToFreeProdsAdapter(name, id) builds an element, while
     * SelectedDataToFreeProdsAdapter.add, remove and none act on this list.
     */
    private val SelectedDataToFreeProdsAdapter: MutableList<SelectedDataToFreeProdsAdapter> = mutableListOf()
    /**
     * Specific discount product chips, stored with the same element type as the free product
     * chips.
     */
    private val selectedSpecProdDataToAdapter: MutableList<SelectedDataToFreeProdsAdapter> = mutableListOf()

    private lateinit var categorywisespinnerProduct: AutoCompleteTextView
    /**
     * Panel for specific categories and products. The Specific tab shows it, and
     * updateUIForRewardType shows it for "Discount" only while SPECIFCvIS is "Y".
     */
    private lateinit var specificProducts: LinearLayout
    private lateinit var freePoductsLLParent: LinearLayout
    private lateinit var AddDataRecyclerviewsCategory: RecyclerView

    /**
     * These three panels are switched by updateUIForRewardType according to the exact reward type
     * name.
     */
    private lateinit var quantityRewardLL: LinearLayout
    private lateinit var discountLLParent: LinearLayout
    private lateinit var rewardType: AutoCompleteTextView
    /**
     * OrderTxtView and SpecificTxtView work as a two-way tab that sets SPECIFCvIS and swaps their
     * backgrounds.
     */
    private lateinit var OrderTxtView: TextView
    private lateinit var SpecificTxtView: TextView
    private lateinit var freeProducts: AutoCompleteTextView
    private lateinit var btn_submit: LinearLayout
    private lateinit var toolbarbackPress: LinearLayout
    /**
     * Its text is sent as ProdCount only when the reward type is "Free Product", and it must be
     * non-empty in that case.
     */
    private lateinit var quantityReward: TextInputEditText


    /**
     * Category ids and names picked in this session, aligned by index: the name at index i belongs
     * to the id at index i. The edit pre-fill loops do not add to them, so here they hold new
     * picks that the update body sends as new rows.
     */
    private val selectedCategoryIds = mutableListOf<Int>()
    private val selectedCatName = mutableListOf<String>()
    /**
     * The same id-to-name pairing by index for the specific discount categories.
     */
    private val selectedFreeCategoryIds = mutableListOf<Int>()
    private val selectedFreeCategoryNamesList = mutableListOf<String>()
    /**
     * Qualifying product ids. Index i also indexes selectedSizeProductIds, selectedUOMProductIds
     * and selectedProductNameList. Example: picking A then B gives ids [A, B]. Removing A drops
     * index 0 from all four lists, which leaves B at index 0 everywhere.
     */
    private val selectedProductIds = mutableListOf<String>()
    /**
     * Free product ids, with their sizes, UOMs and names at the same indexes in the matching lists
     * below.
     */
    private val selectedFreeProductIds = mutableListOf<String>()
    private val selectedFreeProductNamess = mutableListOf<String>()
    /**
     * Specific discount product ids, with names, sizes and UOMs at the same indexes in the
     * matching lists.
     */
    private val selectedSpecFreeProductIds = mutableListOf<String>()
    private val selectedSpecFreeProductNames = mutableListOf<String>()
    /**
     * Sizes are stored as the picked product reports them, so entries may be null. They are sent
     * as Size in the update body.
     */
    private val selectedSizeProductIds = mutableListOf<Int?>()
    private val selectedFreeSizeProductIds = mutableListOf<Int?>()
    private val selectedSpecFreeSizeProductIds = mutableListOf<Int?>()
    private val selectedUOMProductIds = mutableListOf<String>()
    private val selectedProductNameList = mutableListOf<String>()
    private val selectedFreeUOMProductIds = mutableListOf<String>()
    private val selectedSpecFreeUOMProductIds = mutableListOf<String>()

    /**
     * The adapter class named selectedFreeProductsItemsAdapter backs two chip lists here: the free
     * products and the specific discount products.
     */
    private lateinit var selectedItemsAdapter: SelectedItemsAdapter
    private lateinit var selectedSpecItemsAdapter: SelectedSpecItemsAdapter
    private lateinit var selectedProductsItemsAdapter: SelectedProductsItemsAdapter
    private lateinit var selectedFreeProductsItemsAdapter: selectedFreeProductsItemsAdapter
    private lateinit var selectedProdspecItemsAdapter: selectedFreeProductsItemsAdapter

    private var selectedSpecCategoryId: Int = 0

    /**
     * Set by handleOfferSelection. Both builders send it as OfferId and fall back to 0 when it is
     * null.
     */
    private var selectedOfferId: Int? = null
    private var selectedCategoryId: Int = 0
    /**
     * configId of the picked reward type. Both builders send it as RewardType and fall back to 0
     * when it is null.
     */
    private var selectedConfigId: Int? = null


    private var Point: Int = 0
    /**
     * In edit mode these come from the intent extras. uniqueId and activeStatus are sent back
     * unchanged as UniqueId and ActiveStatus in the update body.
     */
    private var offerId: Int = 0
    private var MinQty: Int = 0
    private var MinPurchase: Double = 0.00
    private var RewardType: Int = 0
    private var uniqueId: Int =0
    private var activeStatus: String =""

    /**
     * Detail rows passed in edit mode. createJsonRequestUpdate re-sends each row, marking it "D"
     * when its ids appear in the removed sets. A list stays null when not editing or when its
     * extra is missing, and the update then sends no existing rows for it.
     */
    private var AmongDetails: List<OfferCodeAmongDetail>? = null
    private var RewardTypeDetails: List<OfferCodeRewardTypeDetail>? = null
    private var RewardOrderTypeDetails: List<OfferCodeRewardOrderTypeDetail>? = null

    /**
     * Ids of chips the user removed. Only createJsonRequestUpdate reads these sets, to mark
     * matching existing rows "D". An id that matches no existing row has no effect on the request.
     */
    private val removedCategoryIds = mutableSetOf<Int>()
    private val removedSpecCategoryIds = mutableSetOf<Int>()
    private val removedProductIds = mutableSetOf<String>()
    private val removedSpecProductIds = mutableSetOf<String>()
    private val removedFreeProductIds = mutableSetOf<String>()

    /**
     * Filled by getPrefAndIntent, with 0 when a key is missing. The fetch calls and both request
     * bodies send them.
     */
    private var appId: Int = 0
    private var userId: Int = 0
    private var compId: Int = 0
    private var branchId: Int = 0

    private lateinit var viewModel: OfferCodeViewModel
    private lateinit var viewModelFactory: OfferCodeViewModelFactory
    private lateinit var getAllGlobalValues: SharedPreferences

    private var appNameGlobal = ""
    private var compNameGlobal = ""
    private var branchNameGlobal = ""
    private var selectedCat= ""
    /**
     * Name of the last picked offer. Submit fails unless the field text equals it exactly, so a
     * name typed without picking from the list is rejected.
     */
    private var selecteditemOfferName= ""
    /**
     * Holds "Y" after the Specific tab and "N" after the Order tab. Together with reward type
     * "Discount", "Y" adds RewardOrderTypeDetails to either request.
     */
    private var SPECIFCvIS= "N"
    private var selecteditemcategoryName= ""
    private var Description= ""
    private var selecteditemSpeccategoryName= ""
    private var selectedFreeCat= ""
    /**
     * configName of the picked reward type. The validator and both builders compare it with the
     * exact strings "Free Product" and "Discount", and it is empty until a pick or the edit
     * pre-fill sets it.
     */
    private var selectedRewardTypeS= ""

    private lateinit var quantityRewardTil: TextInputLayout
    private lateinit var ACTV_OfferName_TIL: TextInputLayout
    private lateinit var descriptionTil: TextInputLayout



    /**
     * The order of steps matters. Preferences are read before the fetch calls that pass their ids,
     * views are found before observers or pre-fill touch them, and observers are registered before
     * the fetches start. The edit pre-fill writes into the same chip lists that the general
     * adapters created further down use, so pre-filled chips appear in the lists that end up
     * attached.
     */
    @SuppressLint("SetTextI18n", "MissingInflatedId", "CutPasteId")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Device type "Mobile" selects the phone layout and any other value selects the larger
        // one. Both layouts are expected to contain every view id looked up below, and the same
        // type later sets the product chip orientation.
        val  type = ScreenUtils.getDeviceType(applicationContext)
        if(type.equals("Mobile"))
        {
            setContentView(R.layout.activity_offer_code_add_page_mobile)
        }
        else
        {
            setContentView(R.layout.activity_offer_code_add_page)
        }



        // Must run before the fetch calls below, which pass appId, compId and branchId.
        getPrefAndIntent()

        val offerCodeRepository = OfferCodeRepository()
        viewModelFactory = OfferCodeViewModelFactory(offerCodeRepository)
        // ViewModelProvider keeps the view model across configuration changes. The factory
        // supplies it with the repository.
        viewModel = ViewModelProvider(this, viewModelFactory).get(OfferCodeViewModel::class.java)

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




        toolbarbackPress = findViewById(R.id.toolbarbackPress)
        // Opens the offer code main screen.
        toolbarbackPress.setOnClickListener {


            val intent = Intent(this@OfferCodeAddPage, OfferCodeMainActivity::class.java)
            startActivity(intent)
        }



        // Each observer passes a non-null response to its handler and shows a toast on null. With
        // this activity as owner, values are delivered only while it is at least started.
        viewModel.offerMainResponse.observe(this) { response ->
            when {
                response != null -> {
                    handleOfferMainResponse(response)
                }
                else -> {
                    Toast.makeText(this, "Failed to load offers", Toast.LENGTH_SHORT).show()
                }
            }
        }

        viewModel.rewardTypeResponse.observe(this) { response ->
            when {
                response != null -> {
                    handleRewardTypeResponse(response)
                }
                else -> {
                    Toast.makeText(this, "Failed to load reward types", Toast.LENGTH_SHORT).show()
                }
            }
        }

        viewModel.categoryItemsResponse.observe(this) { response ->
            when {
                response != null -> {
                    handleCategoryItemsResponse(response)
                }
                else -> {
                    Toast.makeText(this, "Failed to load categories", Toast.LENGTH_SHORT).show()
                }
            }
        }

        viewModel.categorySpecItemsResponse.observe(this) { response ->
            when {
                response != null -> {
                    handleCategorySpecItemsResponse(response)
                }
                else -> {
                    Toast.makeText(this, "Failed to load categories", Toast.LENGTH_SHORT).show()
                }
            }
        }

        viewModel.productsDataResponse.observe(this) { response ->
            when {
                response != null -> {
                    handleProductsDataResponse(response)
                }
                else -> {
                    Toast.makeText(this, "Failed to load products", Toast.LENGTH_SHORT).show()
                }
            }
        }

        viewModel.freeProductsDataResponse.observe(this) { response ->
            when {
                response != null -> {
                    handleFreeProductsDataResponse(response)
                }
                else -> {
                    Toast.makeText(this, "Failed to load free products", Toast.LENGTH_SHORT).show()
                }
            }
        }

        viewModel.freeSpecProductsDataResponse.observe(this) { response ->
            when {
                response != null -> {
                    handleFreeSpecProductsDataResponse(response)
                }
                else -> {
                    Toast.makeText(this, "Failed to load free spec products", Toast.LENGTH_SHORT).show()
                }
            }
        }

        // The category and offer fetches take appId, compId, branchId, but the product fetches
        // below take compId, branchId, appId; keep each call's argument order when changing them.
        // Responses can arrive in any order, so the handlers that pre-fill in edit mode do so on
        // their own when their data lands.
        viewModel.fetchCategoryItemsData(appId, compId, branchId)
        viewModel.fetchCategorySpecItemsData(appId, compId, branchId)
        viewModel.fetchOfferMainSearchDropDown(appId, compId, branchId)
        // Reward types are fetched by the literal group name "Reward Type".
        // handleRewardTypeResponse matches their names exactly against "Discount" and "Free
        // Product".
        viewModel.fetchRewardTypes("Reward Type")

        viewModel.fetchProductsData(compId, branchId, appId)
        viewModel.fetchFreeProductsData(compId, branchId, appId)
        viewModel.fetchFreeSpecProductsData(compId, branchId, appId)

        val intent = intent
        // A null send makes this equals return false, so a missing extra means create mode. The
        // submit handler applies the same test to choose between update and create.
        val send = intent.getStringExtra("send")
        if(send.equals("edit", ignoreCase = true))
        {
            uniqueId = intent.getIntExtra("UniqueId", 0)
            offerId = intent.getIntExtra("OfferId", 0)
            MinQty = intent.getIntExtra("MinQty", 0)
            MinPurchase = intent.getDoubleExtra("MinPurchase", 0.00)
            Point = intent.getIntExtra("Point", 0)
            // A config id. handleRewardTypeResponse reads the same extra again to select the
            // matching reward type.
            RewardType = intent.getIntExtra("RewardType", 0)

            // toString on a missing extra yields the text "null". activeStatus is sent as is in
            // the update body.
            Description = intent.getStringExtra("Description").toString()
            activeStatus = intent.getStringExtra("ActiveStatus").toString()



            // If an extra is missing, its list stays null and its pre-fill block below is skipped.
            AmongDetails = intent.getParcelableArrayListExtra("AmongDetails")
            RewardTypeDetails = intent.getParcelableArrayListExtra("RewardTypeDetails")
            RewardOrderTypeDetails = intent.getParcelableArrayListExtra("RewardOrderTypeDetails")



            // MinPurchase is truncated for display, so 149.99 shows as 149. This field text is
            // what both builders send as MinPurchase.
            minQuantity.setText("$MinQty")
            minPurhase.setText(MinPurchase.toInt().toString())

            // An AmongDetails row can carry a category, a product or both. Each kind fills its own
            // chip list.
            AmongDetails?.let { detailsList ->
                selectedDataToAdapter.clear()
                selectedProdDataToAdapter.clear()

                // Category rows are added without a duplicate check, so two rows with the same
                // category give two chips. These chips do not enter selectedCategoryIds or
                // selectedCatName, so the update body carries them only through the existing
                // AmongDetails rows.
                for (detail in detailsList) {
                    if (detail.prodCatName != null && detail.prodCat != null) {
                        val data = SelectedDataToAdapter(detail.prodCatName!!, detail.prodCat!!)
                        selectedDataToAdapter.add(data)
                    }
                }
                selectedItemsAdapter = SelectedItemsAdapter(this@OfferCodeAddPage, selectedDataToAdapter) { itemToRemove ->
                    selectedDataToAdapter.remove(itemToRemove)
                    removedCategoryIds.add(itemToRemove.selectedIdData)
                    selectedCategoryIds.remove(itemToRemove.selectedIdData)
                    Log.d("removedCategoryIds", "selectedItemsAdapter: $removedCategoryIds"+"~~"+removedCategoryIds.size)
                    selectedItemsAdapter.notifyDataSetChanged()
                }
                AddDataRecyclerviews.layoutManager = LinearLayoutManager(this@OfferCodeAddPage, LinearLayoutManager.HORIZONTAL, false)
                AddDataRecyclerviews.adapter = selectedItemsAdapter

                //AddDataProdRecyclerviews
                for (detail in detailsList) {
                    // Product chips are deduplicated by prodId, and rows with a null name or id
                    // are skipped.
                    if (detail.prodName != null && detail.prodId != null) {
                        val data = SelectedDataToProdsAdapter(detail.prodName!!, detail.prodId!!)
                        if (selectedProdDataToAdapter.none { it.selectedIdData == detail.prodId }) {
                            selectedProdDataToAdapter.add(data)
                        }

                    }
                }
                selectedProductsItemsAdapter = SelectedProductsItemsAdapter(this@OfferCodeAddPage, selectedProdDataToAdapter) { itemToRemove ->
                    selectedProdDataToAdapter.remove(itemToRemove)
                    removedProductIds.add(itemToRemove.selectedIdData)
                    selectedProductIds.add(itemToRemove.selectedIdData)
                    Log.d("removedCategoryIds", "selectedProductsItemsAdapter: $removedProductIds"+"~~"+removedProductIds.size)
                    selectedProductsItemsAdapter.notifyDataSetChanged()
                }
                AddDataProdRecyclerviews.layoutManager = LinearLayoutManager(this@OfferCodeAddPage, LinearLayoutManager.HORIZONTAL, false)
                AddDataProdRecyclerviews.adapter = selectedProductsItemsAdapter

            }

            // Free product chips are built from RewardTypeDetails, deduplicated by prodId, and
            // skip rows with a null name or id.
            RewardTypeDetails?.let { detailsList ->

                for (detail in detailsList) {
                    if (detail.prodName != null && detail.prodId != null) {
                        val data = SelectedDataToFreeProdsAdapter(detail.prodName!!, detail.prodId!!)
                        if (SelectedDataToFreeProdsAdapter.none { it.selectedIdData == detail.prodId }) {
                            SelectedDataToFreeProdsAdapter.add(data)
                        }
                    }
                }
                selectedFreeProductsItemsAdapter = selectedFreeProductsItemsAdapter(this@OfferCodeAddPage, SelectedDataToFreeProdsAdapter) { itemToRemove ->
                    SelectedDataToFreeProdsAdapter.remove(itemToRemove)
                    removedFreeProductIds.add(itemToRemove.selectedIdData)
                    selectedFreeProductIds.add(itemToRemove.selectedIdData)
                    selectedFreeProductsItemsAdapter.notifyDataSetChanged()
                }
                freeProductsRecyclerview.layoutManager = LinearLayoutManager(this@OfferCodeAddPage, LinearLayoutManager.HORIZONTAL, false)
                freeProductsRecyclerview.adapter = selectedFreeProductsItemsAdapter

            }

            // RewardOrderTypeDetails fills two chip lists: categories for
            // AddDataRecyclerviewsCategory and products, deduplicated by prodId, for
            // rewardAddDataProdRecyclerviews.
            RewardOrderTypeDetails?.let { detailsList ->
                for (detail in detailsList) {
                    if (detail.prodCatName != null && detail.prodCat != null) {
                        Log.d("CTA_DATS", "onCreate: ${detail.prodCatName}")
                        Log.d("CTA_DATS", "onCreate: ${detail.prodCatName}")
                        val data = SelectedDataSpecToAdapter(detail.prodCatName!!, detail.prodCat!!)
                        selectedSpecDataToAdapter.add(data)
                    }
                }
                selectedSpecItemsAdapter = SelectedSpecItemsAdapter(this@OfferCodeAddPage, selectedSpecDataToAdapter) { itemToRemove ->
                    selectedSpecDataToAdapter.remove(itemToRemove)
                    removedSpecCategoryIds.add(itemToRemove.selectedIdData)
                    selectedFreeCategoryIds.add(itemToRemove.selectedIdData)
                    selectedSpecItemsAdapter.notifyDataSetChanged()
                }
                AddDataRecyclerviewsCategory.layoutManager = LinearLayoutManager(this@OfferCodeAddPage, LinearLayoutManager.HORIZONTAL, false)
                AddDataRecyclerviewsCategory.adapter = selectedSpecItemsAdapter
                for (detail in detailsList) {
                    if (detail.prodName != null && detail.prodId != null) {
                        val data = SelectedDataToFreeProdsAdapter(detail.prodName!!, detail.prodId!!)
                        if (selectedSpecProdDataToAdapter.none { it.selectedIdData == detail.prodId }) {
                            selectedSpecProdDataToAdapter.add(data)
                        }
                        Log.d("DETAILS_PRODUCTS", "onCreate: ${detail.prodName}~~~${detail.prodId}")
                    }
                }
                selectedProdspecItemsAdapter = selectedFreeProductsItemsAdapter(this@OfferCodeAddPage, selectedSpecProdDataToAdapter) { itemToRemove ->
                    selectedSpecProdDataToAdapter.remove(itemToRemove)
                    removedProductIds.add(itemToRemove.selectedIdData)
                    selectedProductIds.add(itemToRemove.selectedIdData)
                    selectedProdspecItemsAdapter.notifyDataSetChanged()
                }
                rewardAddDataProdRecyclerviews.layoutManager = LinearLayoutManager(this@OfferCodeAddPage, LinearLayoutManager.HORIZONTAL, false)
                rewardAddDataProdRecyclerviews.adapter = selectedProdspecItemsAdapter

            }


        }


// CATEGORYWISE
        selectedItemsAdapter = SelectedItemsAdapter(this@OfferCodeAddPage, selectedDataToAdapter) { itemToRemove ->
            Log.d("selectedItemData", "Removing Data From Recyclerview: ${itemToRemove.selectedItemData}")
            selectedDataToAdapter.remove(itemToRemove)
            // The index is looked up before the id is removed so the name at the same index can be
            // dropped too. A pre-filled chip has no id here (index -1), so only removedCategoryIds
            // records it, and the update body marks its existing row "D".
            val catIndex = selectedCategoryIds.indexOf(itemToRemove.selectedIdData)
            if (catIndex >= 0) {
                selectedCatName.removeAt(catIndex)
            }
            selectedCategoryIds.remove(itemToRemove.selectedIdData)
            removedCategoryIds.add(itemToRemove.selectedIdData)
            selectedItemsAdapter.notifyDataSetChanged()
        }
// OFFER CATEGORY
        selectedSpecItemsAdapter = SelectedSpecItemsAdapter(this@OfferCodeAddPage, selectedSpecDataToAdapter) { itemToRemove ->
            Log.d("selectedItemData", "Removing Data From Recyclerview: ${itemToRemove.selectedItemData}")
            selectedSpecDataToAdapter.remove(itemToRemove)
            // Recording the id marks matching RewardOrderTypeDetails rows "D" on update. The name
            // list is trimmed at the id's index before the id itself is removed, so the two lists
            // stay aligned.
            removedSpecCategoryIds.add(itemToRemove.selectedIdData)
            val specCatIndex = selectedFreeCategoryIds.indexOf(itemToRemove.selectedIdData)
            if (specCatIndex >= 0) {
                selectedFreeCategoryNamesList.removeAt(specCatIndex)
            }
            selectedFreeCategoryIds.remove(itemToRemove.selectedIdData)
            selectedSpecItemsAdapter.notifyDataSetChanged()
        }

// PRODUCTWISE
        selectedProductsItemsAdapter = SelectedProductsItemsAdapter(this@OfferCodeAddPage, selectedProdDataToAdapter) { itemToRemove ->
            Log.d("selectedItemData", "Removing Data From Recyclerview: ${itemToRemove.selectedItemData}")
            selectedProdDataToAdapter.remove(itemToRemove)
            removedProductIds.add(itemToRemove.selectedIdData)
            // Drops the name, UOM and size at the id's index, which keeps all four lists aligned.
            // Example: with ids [A, B, C], removing B removes index 1 from each list, giving [A,
            // C]. removedProductIds marks existing AmongDetails rows with this product "D".
            val prodIndex = selectedProductIds.indexOf(itemToRemove.selectedIdData)
            if (prodIndex >= 0) {
                selectedProductNameList.removeAt(prodIndex)
                selectedUOMProductIds.removeAt(prodIndex)
                selectedSizeProductIds.removeAt(prodIndex)
            }
            selectedProductIds.remove(itemToRemove.selectedIdData)
            selectedProductsItemsAdapter.notifyDataSetChanged()
        }

// FREEPRODUCTS
        selectedFreeProductsItemsAdapter = selectedFreeProductsItemsAdapter(this@OfferCodeAddPage, SelectedDataToFreeProdsAdapter) { itemToRemove ->
            Log.d("selectedItemData", "Removing Data From Recyclerview: ${itemToRemove.selectedItemData}")
            SelectedDataToFreeProdsAdapter.remove(itemToRemove)
            removedFreeProductIds.add(itemToRemove.selectedIdData)
            // Trims the three free product lists at the id's index. removedFreeProductIds marks
            // the matching RewardTypeDetails rows "D" on update.
            val freeIndex = selectedFreeProductIds.indexOf(itemToRemove.selectedIdData)
            if (freeIndex >= 0) {
                selectedFreeProductNamess.removeAt(freeIndex)
                selectedFreeUOMProductIds.removeAt(freeIndex)
                selectedFreeSizeProductIds.removeAt(freeIndex)
            }
            selectedFreeProductIds.remove(itemToRemove.selectedIdData)
            selectedFreeProductsItemsAdapter.notifyDataSetChanged()
        }
// SPECIFIC PRODUCTS
        selectedProdspecItemsAdapter = selectedFreeProductsItemsAdapter(this@OfferCodeAddPage, selectedSpecProdDataToAdapter) { itemToRemove ->

            Log.d("selectedItemData", "Removing Data From Recyclerview: ${itemToRemove.selectedItemData}")
            selectedSpecProdDataToAdapter.remove(itemToRemove)
            removedSpecProductIds.add(itemToRemove.selectedIdData)
            // Trims the three specific product lists at the id's index. removedSpecProductIds
            // marks RewardOrderTypeDetails rows with this product "D" on update.
            val specIndex = selectedSpecFreeProductIds.indexOf(itemToRemove.selectedIdData)
            if (specIndex >= 0) {
                selectedSpecFreeProductNames.removeAt(specIndex)
                selectedSpecFreeUOMProductIds.removeAt(specIndex)
                selectedSpecFreeSizeProductIds.removeAt(specIndex)
            }
            selectedSpecFreeProductIds.remove(itemToRemove.selectedIdData)
            selectedProdspecItemsAdapter.notifyDataSetChanged()
        }




        // The chip lists scroll horizontally. The product chip list is vertical on the mobile
        // layout only.
        AddDataRecyclerviews.layoutManager = LinearLayoutManager(this@OfferCodeAddPage, LinearLayoutManager.HORIZONTAL, false)
        AddDataRecyclerviews.adapter = selectedItemsAdapter

        AddDataRecyclerviewsCategory.layoutManager = LinearLayoutManager(this@OfferCodeAddPage, LinearLayoutManager.HORIZONTAL, false)
        AddDataRecyclerviewsCategory.adapter = selectedSpecItemsAdapter

        freeProductsRecyclerview.layoutManager = LinearLayoutManager(this@OfferCodeAddPage, LinearLayoutManager.HORIZONTAL, false)
        freeProductsRecyclerview.adapter = selectedFreeProductsItemsAdapter

        rewardAddDataProdRecyclerviews.layoutManager = LinearLayoutManager(this@OfferCodeAddPage, LinearLayoutManager.HORIZONTAL, false)
        rewardAddDataProdRecyclerviews.adapter = selectedProdspecItemsAdapter
        if(type.equals("Mobile")) {
            AddDataProdRecyclerviews.layoutManager =
                LinearLayoutManager(this@OfferCodeAddPage, LinearLayoutManager.VERTICAL, false)
            AddDataProdRecyclerviews.adapter = selectedProductsItemsAdapter
        }
        else{
            AddDataProdRecyclerviews.layoutManager =
                LinearLayoutManager(this@OfferCodeAddPage, LinearLayoutManager.HORIZONTAL, false)
            AddDataProdRecyclerviews.adapter = selectedProductsItemsAdapter
        }

        // The Specific tab sets the flag to "Y" and shows the specific panel, and the Order tab
        // reverses both. The flag also decides whether RewardOrderTypeDetails goes into the
        // request.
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

        // A non-null reply shows its message, or "Unknown response" when there is none. Status
        // code 1 opens the offer code main screen with ProductAdmin set to "Admin". Any other code
        // leaves this screen open with the entered data kept.
        viewModel.postResponse.observe(this@OfferCodeAddPage, Observer { response ->
            if (response != null) {
                val responseMessage = response.response ?: "Unknown response"
                Toast.makeText(this@OfferCodeAddPage, responseMessage, Toast.LENGTH_SHORT).show()

                val statusCode = response.statusCode
                if (statusCode != null && statusCode == 1) {
                    startActivity(
                        Intent(
                            this@OfferCodeAddPage,
                            OfferCodeMainActivity::class.java
                        ).putExtra("ProductAdmin", "Admin")
                    )
                }
            } else {
                Toast.makeText(this@OfferCodeAddPage, "There is something wrong", Toast.LENGTH_SHORT).show()
            }
        })

        // Update replies are handled the same way as create replies, and the message is also
        // logged.
        viewModel.updateResponse.observe(this@OfferCodeAddPage, Observer { response ->
            if (response != null) {
                val responseMessage = response.response ?: "Unknown response"
                Log.d("UpdateResponse", "Response Message: $responseMessage")

                Toast.makeText(this@OfferCodeAddPage, responseMessage, Toast.LENGTH_SHORT).show()

                val statusCode = response.statusCode
                if (statusCode != null && statusCode == 1) {
                    startActivity(
                        Intent(
                            this@OfferCodeAddPage,
                            OfferCodeMainActivity::class.java
                        ).putExtra("ProductAdmin", "Admin")
                    )
                }
            } else {
                Toast.makeText(this@OfferCodeAddPage, "There is something wrong", Toast.LENGTH_SHORT).show()
            }
        })




        // Every check runs even after an earlier one fails, so one tap can queue several toasts.
        // The request is sent only when all checks pass.
        btn_submit.setOnClickListener {
                var isValid = true

                // The field text must equal the name of the last picked offer. Editing the text
                // after picking fails this check until an offer is picked again.
                if (ACTV_OfferName.text.isNullOrEmpty() || ACTV_OfferName.text.toString() != selecteditemOfferName) {
                    Toast.makeText(this, "Please Select Offer Name", Toast.LENGTH_SHORT).show()
                    isValid = false
                }




                // handleOfferSelection fills the description, so it is non-empty once an offer is
                // picked. Clearing it by hand fails this check.
                if (description.text.isNullOrEmpty()) {
                    Toast.makeText(this, "Please Enter Description", Toast.LENGTH_SHORT).show()
                    isValid = false
                }

                // These two checks apply only when the reward type name is exactly "Free Product".
                if (selectedRewardTypeS == "Free Product") {
                    if (freeProductsRecyclerview.adapter?.itemCount == 0) {
                        Toast.makeText(this, "Please Choose Free Product", Toast.LENGTH_SHORT).show()
                        isValid = false
                    }

                    if (quantityReward.text.isNullOrEmpty()) {
                        Toast.makeText(this, "Please Enter Quantity Rewarded", Toast.LENGTH_SHORT).show()
                        isValid = false
                    }
                }

                if (isValid) {
                    // All checks passed, so the three outlined boxes are reset to the default
                    // stroke color before the request is sent.
                    val colorValue = ContextCompat.getColor(this, R.color.defaultStrokeColor)
                    ACTV_OfferName_TIL.setBoxStrokeColor(colorValue)
                    descriptionTil.setBoxStrokeColor(colorValue)
                    quantityRewardTil.setBoxStrokeColor(colorValue)

                    // Edit mode builds the update body and sends it with updateLoyaltyPoints.
                    // Otherwise the create body goes to postLoyaltyPoints.
                    val jsonRequest = if (send.equals("edit", ignoreCase = true)) {
                        createJsonRequestUpdate()
                    } else {
                        createJsonRequest()
                    }

                    if (send.equals("edit", ignoreCase = true)) {
                        viewModel.updateLoyaltyPoints(jsonRequest)
                    } else {
                        viewModel.postLoyaltyPoints(jsonRequest)
                    }


                }

        }


    }

    /**
     * Re-sends every existing row from the intent, marked kept or deleted, followed by new rows
     * built from the index-aligned lists. Example: AmongDetails holds rows for category 5 and
     * product P1, and the user removes the category 5 chip and picks product P2. The body's
     * AmongDetails becomes [category 5 row with "D", P1 row with its own status or "A", new P2 row
     * with "A"].
     */
    private fun createJsonRequestUpdate(): String {
        // Submit validation needs a picked offer, and picking one sets selectedOfferId. The 0
        // fallback therefore applies only when the offer data itself has a null offerId.
        val OfferId = selectedOfferId ?: 0
        val Createdby = userId
        val Order = selectedConfigId ?: 0

        // Each new row takes the name, UOM and size at the same index as its id. getOrNull turns a
        // missing entry into "" or null instead of throwing.
        val newAmongProductDetailsList = selectedProductIds.mapIndexed { index, productId ->
            val prodName = selectedProductNameList.getOrNull(index) ?: ""
            val uomName = selectedUOMProductIds.getOrNull(index) ?: ""
            val size = selectedSizeProductIds.getOrNull(index)
            mapOf(
                "ProdName" to prodName,
                "UOMName" to uomName,
                "Size" to size,
                "ProdId" to productId,
                "ActiveStatus" to "A"

                )
        }


        // New category rows carry only the category name, its id and status "A". A null name is
        // sent as null.
        val newAmongCategoryDetailsList = selectedCategoryIds.mapIndexed { index, prodCat ->
            val prodCatName = selectedCatName.getOrNull(index)
            mapOf(
                "ProdCatName" to prodCatName,
                "ProdCat" to prodCat,
                "ActiveStatus" to "A"

            )
        }



        val newSpecCategoryDetailsList = selectedFreeCategoryIds.mapIndexed { index, prodCat ->
            val prodCatName = selectedFreeCategoryNamesList.getOrNull(index)
            mapOf(
                "ProdCatName" to prodCatName,
                "ProdCat" to prodCat,
                "ActiveStatus" to "A"

            )
        }

        val newSpecProductDetailsList = selectedSpecFreeProductIds.mapIndexed { index, productId ->
            val prodName = selectedSpecFreeProductNames.getOrNull(index) ?: ""
            val uomName = selectedSpecFreeUOMProductIds.getOrNull(index) ?: ""
            val size = selectedSpecFreeSizeProductIds.getOrNull(index)
            mapOf(
                "ProdName" to prodName,
                "UOMName" to uomName,
                "Size" to size,
                "ProdId" to productId,
                "ActiveStatus" to "A"
            )
        }

        val newFreeProductDetailsList = selectedFreeProductIds.mapIndexed { index, productId ->
            val prodName = selectedFreeProductNamess.getOrNull(index) ?: ""
            val uomName = selectedFreeUOMProductIds.getOrNull(index) ?: ""
            val size = selectedFreeSizeProductIds.getOrNull(index)
            mapOf(
                "ProdName" to prodName,
                "UOMName" to uomName,
                "Size" to size,
                "ProdId" to productId,
                "ActiveStatus" to "A"
            )
        }


        // An existing row becomes "D" when its category or its product is in a removed set.
        // Otherwise it keeps its own status, or "A" when that is null. Example: a row with ProdCat
        // 3 and a null ProdId is sent as "D" after category 3's chip is removed.
        val apiAmongDetailsList = AmongDetails?.map { detail ->
            val activeStatus = if (removedCategoryIds.contains(detail.prodCat) || removedProductIds.contains(detail.prodId)) {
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
                "ActiveStatus" to activeStatus
            )
        } ?: emptyList()

        // Free product rows are marked "D" only by product id, since categories play no part in
        // free products.
        val apiFreeProdcutsList = RewardTypeDetails?.map { detail ->
            val activeStatus = if (removedFreeProductIds.contains(detail.prodId)) {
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
                "ActiveStatus" to activeStatus
            )
        } ?: emptyList()

        // Specific rows are marked "D" when either their specific category or their specific
        // product was removed.
        val apiRewardOrderTypeDetails = RewardOrderTypeDetails?.map { detail ->
            val activeStatus = if (removedSpecCategoryIds.contains(detail.prodCat) || removedSpecProductIds.contains(detail.prodId)) {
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
                "ActiveStatus"  to activeStatus
            )
        } ?: emptyList()


        // In each combined list, existing rows come first, then new categories, then new products.
        val combinedAmongDetails = apiAmongDetailsList + newAmongCategoryDetailsList + newAmongProductDetailsList
        val combinedFreeProductDetails = apiFreeProdcutsList + newFreeProductDetailsList
        val combinedSpecProdCatDetails = apiRewardOrderTypeDetails + newSpecCategoryDetailsList + newSpecProductDetailsList


        // MinQty and MinPurchase are sent as the fields' text, not as parsed numbers. UniqueId and
        // ActiveStatus are the values read from the intent.
        val jsonRequest = mutableMapOf<String, Any?>(
            "UniqueId" to uniqueId,
            "AppId" to appId,
            "CompId" to compId,
            "BranchId" to branchId,
            "OfferId" to OfferId,
            "MinQty" to minQuantity.text.toString(),
            "MinPurchase" to minPurhase.text.toString(),
            "RewardType" to Order,
            "Description" to description.text.toString(),
            "ActiveStatus" to activeStatus,
            "UpdatedBy" to Createdby,
            "AmongDetails" to combinedAmongDetails
        )


        // Free-product rows and the reward quantity are attached only when the chosen reward type
        // name is exactly "Free Product". Otherwise the keys are left out of the request entirely.
        if (selectedRewardTypeS == "Free Product") {
            jsonRequest["RewardTypeDetails"] = combinedFreeProductDetails
            jsonRequest["ProdCount"] = quantityReward.text.toString()
        }


        // Specific rows are attached only for "Discount" with the Specific tab active. Otherwise
        // the key is left out, even when specific chips exist.
        if (selectedRewardTypeS == "Discount" && SPECIFCvIS == "Y") {
            jsonRequest["RewardOrderTypeDetails"] = combinedSpecProdCatDetails
        }

        Log.d("createJsonRequest", "JSON Request: ${com.google.gson.Gson().toJson(jsonRequest)}$selectedRewardTypeS~~~$SPECIFCvIS")
        // Gson serialises the nested maps and lists into the JSON string that the update call
        // sends.
        return com.google.gson.Gson().toJson(jsonRequest)


    }

    /**
     * Unlike the update body, each detail key here holds one map whose values are whole id lists,
     * and no names, UOMs or sizes are sent. Example: products A and B with category 2 give
     * AmongDetails [{"ProdId":["A","B"],"ProdCat":[2]}].
     */
    private fun createJsonRequest(): String {
        val OfferId = selectedOfferId ?: 0
        val Createdby = userId
        val Order = selectedConfigId ?: 0

        val amongDetails = mutableListOf<Map<String, Any?>>()
        amongDetails.add(
            mapOf(
                "ProdId" to selectedProductIds,
                "ProdCat" to selectedCategoryIds
            )
        )

        // The create body sends CreatedBy and no UniqueId or ActiveStatus, while the update body
        // sends UpdatedBy with both.
        val jsonRequest = mutableMapOf<String, Any?>(
            "AppId" to appId,
            "CompId" to compId,
            "BranchId" to branchId,
            "OfferId" to OfferId,
            "MinQty" to minQuantity.text.toString(),
            "MinPurchase" to minPurhase.text.toString(),
            "RewardType" to Order,
            "Description" to description.text.toString(),
            "CreatedBy" to Createdby,
            "AmongDetails" to amongDetails
        )



        // Uses the same gate as the update body: free product ids and ProdCount are added only for
        // the exact name "Free Product".
        if (selectedRewardTypeS == "Free Product") {
            jsonRequest["RewardTypeDetails"] = listOf(
                mapOf("ProdId" to selectedFreeProductIds)
            )
            jsonRequest["ProdCount"] = quantityReward.text.toString()
        }


        // Specific ids are added only for "Discount" with the Specific tab active, as in the
        // update body.
        if (selectedRewardTypeS == "Discount" && SPECIFCvIS == "Y") {
            jsonRequest["RewardOrderTypeDetails"] = listOf(
                mapOf(
                    "ProdId" to selectedSpecFreeProductIds,
                    "ProdCat" to selectedFreeCategoryIds
                )
            )
        }

        Log.d("createJsonRequest", "JSON Request: ${com.google.gson.Gson().toJson(jsonRequest)}")
        return com.google.gson.Gson().toJson(jsonRequest)
    }


    /**
     * The offers are keyed by the very String instances the list shows (an identity map), so two
     * offers of one name each resolve to the one picked. Offers with a null name all collapse into
     * one "Unknown" entry.
     */
    private fun handleOfferMainResponse(response: OfferMainGet) {
        val offerNames = response.data?.map { it.offerName ?: "Unknown" } ?: emptyList()
        val offerNameToOfferMap = response.data?.associateByTo(IdentityHashMap<String, OfferMainRes>()) { it.offerName ?: "Unknown" } ?: emptyMap()

        val adapter = ArrayAdapter(this, R.layout.spinner_item, offerNames)
        adapter.setDropDownViewResource(R.layout.spinner_item)
        ACTV_OfferName.setAdapter(adapter)

        // After the user types, the adapter holds the filtered list, so getItem at the clicked
        // position returns the string actually shown.
        ACTV_OfferName.setOnItemClickListener { _, _, position, _ ->
            val selectedOfferName = adapter.getItem(position) as String
            offerNameToOfferMap[selectedOfferName]?.let { selectedOffer ->
                handleOfferSelection(selectedOffer)
            }
        }

        // In edit mode, the offer whose id matches the OfferId extra is written into the field
        // with filtering off and then selected, which also sets selectedOfferId and rewrites the
        // description. If no offer matches, the field stays empty and submit fails the offer
        // check.
        val send = intent.getStringExtra("send")
        if (send.equals("edit", ignoreCase = true)) {

            val offerId = intent.getIntExtra("OfferId", 0)
            val selectedOffer = response.data?.find { it.offerId == offerId }
            selectedOffer?.let {
                ACTV_OfferName.setText(it.offerName, false)
                handleOfferSelection(it)
            }
        }
    }

    /**
     * Stores the id and name that validation and both builders read, hides the keyboard, and
     * replaces the description with text derived from the offer, discarding anything typed there.
     */
    private fun handleOfferSelection(selectedOffer: OfferMainRes) {

        selectedOfferId = selectedOffer.offerId
        ACTV_OfferName.clearFocus()
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(ACTV_OfferName.windowToken, 0)
        selecteditemOfferName = selectedOffer.offerName ?: ""
        // Set the description based on the offer type
        when (selectedOffer.offerType) {
            "F" -> {
                // Handle "F" offer type
                val amount = (selectedOffer.offerAmt ?: 0).toString()
                val floatValue = amount.toFloat()
                val intValue = floatValue.toInt()
                description.setText("₹ $intValue")
            }
            "P" -> {
                // Handle "P" offer type
                val percentage = (selectedOffer.offerAmt ?: 0).toString().toFloat().toInt()
                description.setText("$percentage% on your order")
            }
            else -> {
                // Unrecognized offer type
                description.setText("Unknown offer type")
            }
        }
    }

    /**
     * Null config names become "". associateBy keeps the last item for a repeated name, so two
     * types with the same name both resolve to the later one.
     */
    private fun handleRewardTypeResponse(response: RewardTypeMainGet) {
        val rewardTypes = response.data?.map { it.configName ?: "" } ?: emptyList()
        val rewardTypeNameToConfigIdMap = response.data?.associateBy { it.configName ?: "" } ?: emptyMap()

        val adapter = ArrayAdapter(this, R.layout.spinner_item, rewardTypes)
        adapter.setDropDownViewResource(R.layout.spinner_item)
        rewardType.setAdapter(adapter)

        rewardType.setOnItemClickListener { _, _, position, _ ->
            val selectedRewardType = adapter.getItem(position) as String
            val selectedRewardTypeObject = rewardTypeNameToConfigIdMap[selectedRewardType]
            selectedConfigId = selectedRewardTypeObject?.configId

            rewardType.clearFocus()
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(rewardType.windowToken, 0)
            // This holds the config name. toString on a null name gives "null", which matches
            // neither reward branch, so all reward panels stay hidden.
            selectedRewardTypeS  = selectedRewardTypeObject?.configName.toString()

            updateUIForRewardType(selectedRewardTypeObject?.configName)
        }


        // Edit mode matches the RewardType extra against configId, writes the name with filtering
        // off, and applies the same id, panel layout and name as a manual pick.
        val send = intent.getStringExtra("send")
        if (send.equals("edit", ignoreCase = true)) {
            val rewardTypeId = intent.getIntExtra("RewardType", 0)

            val selectedRewardType = response.data?.find { it.configId == rewardTypeId }
            selectedRewardType?.let {
                rewardType.setText(it.configName, false)
                selectedConfigId = it.configId
                updateUIForRewardType(it.configName)
                selectedRewardTypeS  = it.configName.toString()
            }
        }
    }

    /**
     * The exact name decides the panels. For "Discount" the specific panel follows SPECIFCvIS, and
     * any other name, including null, hides all four panels.
     */
    @SuppressLint("SuspiciousIndentation")
    private fun updateUIForRewardType(rewardTypeName: String?) {
        when (rewardTypeName) {
            "Discount" -> {
                discountLLParent.visibility = View.VISIBLE
                quantityRewardLL.visibility = View.GONE
                freePoductsLLParent.visibility = View.GONE
                if (SPECIFCvIS.equals("Y", ignoreCase = true))
           {
               specificProducts.visibility = View.VISIBLE
           }
                else
                {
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
     * Null names show as "Unknown", and a repeated name resolves to its last category. On a pick,
     * the id lists and the chip list are checked separately, because edit pre-fill puts chips in
     * the chip list without adding their ids.
     */
    private fun handleCategoryItemsResponse(response: CategoryMainGet) {
        val categoryNames = response.data?.map { it.prodCatName ?: "Unknown" } ?: emptyList()
        val categoryNameToCategoryMap = response.data?.associateBy { it.prodCatName ?: "Unknown" } ?: emptyMap()

        val adapter = ArrayAdapter(
            this,
            R.layout.spinner_item,
            categoryNames
        )
        categorywisespinner.setAdapter(adapter)

        categorywisespinner.setOnItemClickListener { _, _, position, _ ->
            val itemcategoryName = adapter.getItem(position) as String
            val selectedCategory = categoryNameToCategoryMap[itemcategoryName]
            selecteditemcategoryName = selectedCategory?.prodCatName ?: "No category selected"

            if (selectedCategory != null)
            {
                selectedCat = selectedCategory.prodCatName ?: ""
                selectedCategoryId = selectedCategory.prodCat

                // The id and the name are appended together, so their indexes stay aligned for the
                // update body.
                if (!selectedCategoryIds.contains(selectedCategory.prodCat)) {
                    selectedCategoryIds.add(selectedCategory.prodCat)
                    selectedCatName.add(selectedCategory.prodCatName)
                }
                val isDuplicate = selectedDataToAdapter.any { it.selectedIdData == selectedCategory.prodCat }
                if (!isDuplicate) {
                    val newData = SelectedDataToAdapter(selectedCategory.prodCatName ?: "Unknown", selectedCategory.prodCat)
                    selectedDataToAdapter.add(newData)
                    // Only the appended position is notified. Removals elsewhere refresh the whole
                    // list.
                    selectedItemsAdapter.notifyItemInserted(selectedDataToAdapter.size - 1)
                }
            }
            // The field is cleared after every pick, including one that added nothing, so the
            // chips are the only visible record of the choice.
            categorywisespinner.setText("")
            categorywisespinner.clearFocus()
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(categorywisespinner.windowToken, 0)

        }
    }

    /**
     * Same flow as the qualifying categories, but it writes selectedFreeCategoryIds,
     * selectedFreeCategoryNamesList and the specific category chips.
     */
    private fun handleCategorySpecItemsResponse(response: CategoryMainGet) {
        val categoryNames = response.data?.map { it.prodCatName ?: "Unknown" } ?: emptyList()
        val categoryNameToCategoryMap = response.data?.associateBy { it.prodCatName ?: "Unknown" } ?: emptyMap()

        val adapter = ArrayAdapter(
            this,
            R.layout.spinner_item,
            categoryNames
        )
        categorywisespinnerProduct.setAdapter(adapter)

        categorywisespinnerProduct.setOnItemClickListener { _, _, position, _ ->
            val itemcategoryName = adapter.getItem(position) as String
            val selectedCategory = categoryNameToCategoryMap[itemcategoryName]
            selecteditemSpeccategoryName = selectedCategory?.prodCatName ?: "No category selected"

            if (selectedCategory != null)
            {
                selectedFreeCat = selectedCategory.prodCatName ?: ""
                selectedSpecCategoryId = selectedCategory.prodCat

                if (!selectedFreeCategoryIds.contains(selectedCategory.prodCat)) {
                    selectedFreeCategoryIds.add(selectedCategory.prodCat)
                    selectedFreeCategoryNamesList.add(selectedCategory.prodCatName)
                }
                val isDuplicate = selectedSpecDataToAdapter.any { it.selectedIdData == selectedCategory.prodCat }
                if (!isDuplicate) {
                    val newData = SelectedDataSpecToAdapter(selectedCategory.prodCatName ?: "Unknown", selectedCategory.prodCat)
                    selectedSpecDataToAdapter.add(newData)
                    selectedSpecItemsAdapter.notifyItemInserted(selectedSpecDataToAdapter.size - 1)
                }
            }
            categorywisespinnerProduct.setText("")

            categorywisespinnerProduct.clearFocus()
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(categorywisespinnerProduct.windowToken, 0)


        }
    }
    /**
     * Products are keyed by name, so two products that share a name both resolve to the later one
     * in the data. Example: two "Milk" entries of different sizes both select the second, with its
     * id, size and UOM.
     */
    private fun handleProductsDataResponse(response: ItemNameSearchMain) {
        val productNames = response.data?.map { it.prodName ?: "Unknown" } ?: emptyList()
        val prodNameToProductMap = response.data?.associateBy { it.prodName ?: "Unknown" } ?: emptyMap()

        val adapter = ArrayAdapter(this, R.layout.spinner_item, productNames)
        productsData.setAdapter(adapter)

        productsData.setOnItemClickListener { _, _, position, _ ->
            val selectedProductName = adapter.getItem(position) as String
            val selectedProduct = prodNameToProductMap[selectedProductName]

            if (selectedProduct != null) {
                val productId = selectedProduct.prodId
                val productName = selectedProduct.prodName
                val size = selectedProduct.size
                val uom = selectedProduct.uomName

                // The four lists are appended together and read back by index. A null id or name
                // throws here; a missing size or UOM goes as none.
                if (!selectedProductIds.contains(productId)) {
                    selectedProductIds.add(productId!!)
                    selectedSizeProductIds.add(size)
                    selectedUOMProductIds.add(uom ?: "")
                    selectedProductNameList.add(productName!!)
                }

                // Chip duplicates are checked separately from the id lists, because chips
                // pre-filled in edit mode have no entry in selectedProductIds.
                val isDuplicate = selectedProdDataToAdapter.any { it.selectedIdData == productId }
                if (!isDuplicate) {
                    val newData = SelectedDataToProdsAdapter(productName!!, productId!!)
                    selectedProdDataToAdapter.add(newData)
                    selectedProductsItemsAdapter.notifyItemInserted(selectedProdDataToAdapter.size - 1)
                }
            }

            productsData.setText("")
            productsData.clearFocus()
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(productsData.windowToken, 0)

        }
    }
    /**
     * Same flow as the qualifying products, feeding the free product lists and chips. Those are
     * sent only for the "Free Product" reward type.
     */
    private fun handleFreeProductsDataResponse(response: ItemNameSearchMain) {
        val productNames = response.data?.map { it.prodName ?: "Unknown" } ?: emptyList()
        val prodNameToProductMap = response.data?.associateBy { it.prodName ?: "Unknown" } ?: emptyMap()

        val adapter = ArrayAdapter(this, R.layout.spinner_item, productNames)
        freeProducts.setAdapter(adapter)

        freeProducts.setOnItemClickListener { _, _, position, _ ->
            val selectedProductName = adapter.getItem(position) as String
            val selectedProduct = prodNameToProductMap[selectedProductName]

            if (selectedProduct != null) {
                val productId = selectedProduct.prodId
                val productName = selectedProduct.prodName
                val size = selectedProduct.size
                val uom = selectedProduct.uomName

                // Appended in lockstep and paired by index in createJsonRequestUpdate. A null id
                // or name throws; a missing size or UOM goes as none.
                if (!selectedFreeProductIds.contains(productId)) {
                    selectedFreeProductIds.add(productId!!)
                    selectedFreeSizeProductIds.add(size)
                    selectedFreeUOMProductIds.add(uom ?: "")
                    selectedFreeProductNamess.add(productName!!)
                }


                // Chip duplicates are checked by product id, independently of
                // selectedFreeProductIds.
                val isDuplicate = SelectedDataToFreeProdsAdapter.any { it.selectedIdData == productId }
                if (!isDuplicate) {
                    val newData = SelectedDataToFreeProdsAdapter(productName!!, productId!!)
                    SelectedDataToFreeProdsAdapter.add(newData)
                    selectedFreeProductsItemsAdapter.notifyItemInserted(SelectedDataToFreeProdsAdapter.size - 1)
                }
            }

            freeProducts.setText("")
            freeProducts.clearFocus()
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(freeProducts.windowToken, 0)
        }
    }

    /**
     * Same flow for the specific discount products. They are sent only for "Discount" with the
     * Specific tab active.
     */
    private fun handleFreeSpecProductsDataResponse(response: ItemNameSearchMain) {
        val productNames = response.data?.map { it.prodName ?: "Unknown" } ?: emptyList()
        val prodNameToProductMap = response.data?.associateBy { it.prodName ?: "Unknown" } ?: emptyMap()

        val adapter = ArrayAdapter(this, R.layout.spinner_item, productNames)
        rewardProductsData.setAdapter(adapter)

        rewardProductsData.setOnItemClickListener { _, _, position, _ ->
            val selectedProductName = adapter.getItem(position) as String
            val selectedProduct = prodNameToProductMap[selectedProductName]

            if (selectedProduct != null) {
                val productId = selectedProduct.prodId
                val productName = selectedProduct.prodName
                val size = selectedProduct.size
                val uom = selectedProduct.uomName

                // Appended in lockstep, like the other product pickers. A null id or name throws.
                if (!selectedSpecFreeProductIds.contains(productId)) {
                    selectedSpecFreeProductIds.add(productId!!)
                    selectedSpecFreeSizeProductIds.add(size)
                    selectedSpecFreeUOMProductIds.add(uom ?: "")
                    selectedSpecFreeProductNames.add(productName!!)
                }




                // Chip duplicates are checked by product id, independently of
                // selectedSpecFreeProductIds.
                val isDuplicate = selectedSpecProdDataToAdapter.any { it.selectedIdData == productId }
                if (!isDuplicate) {
                    val newData = SelectedDataToFreeProdsAdapter(productName!!, productId!!)
                    selectedSpecProdDataToAdapter.add(newData)
                    selectedProdspecItemsAdapter.notifyItemInserted(selectedSpecProdDataToAdapter.size - 1)
                }
            }

            rewardProductsData.setText("")
            rewardProductsData.clearFocus()
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(rewardProductsData.windowToken, 0)
        }
    }

    /**
     * Reads the app, user, company and branch ids and names from the private preferences file,
     * with 0 for a missing int and "" for a missing string. It reads no intent extras.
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
