package com.example.retailapllication.masters.Offers.LoyatyCards

import android.annotation.SuppressLint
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
import com.example.retailapllication.utils.ScreenUtils
import com.example.retailapllication.viewmodel.LoyatyViewModel
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import unnamed.LoyatyPointsAmongDetail
import unnamed.LoyatyPointsRewardOrderTypeDetail
import unnamed.LoyatyPointsRewardTypeDetail
import java.util.IdentityHashMap

/**
 * This activity is the add and edit form for a loyalty-points rule. With "send" equal to "edit" it
 * is pre-filled from intent extras and submits an update. Otherwise it submits a new record. Chips
 * for the selected categories and products are backed by the mutable lists declared below.
 */
class LoyatyCardAddPage : AppCompatActivity() {
    private lateinit var viewModel: LoyatyViewModel
    private lateinit var viewModelFactory: LoyatyViewModelFactory

    private var appId: Int = 0  // Default appId
    private var userId: Int = 2 // Default userId
    private var compId: Int = 0 // Default compId
    private var branchId: Int = 0 // Default branchId
    private var appNameGlobal: String = ""
    private var compNameGlobal: String = ""
    private var branchNameGlobal: String = ""
    private var selectedCat: String = ""
    private var selecteditemOfferName: String = ""
    /**
     * "Y" once the specific-products tab has been tapped. Only "Y" together with the "Discount"
     * reward type adds RewardOrderTypeDetails to the payload.
     */
    private var SPECIFCvIS: String = "N"

    private var selecteditemcategoryName: String = ""
    private var selecteditemSpeccategoryName: String = ""
    private var selectedFreeCat: String = ""
    private var selectedOfferId: Int? = null
    private var selectedCategoryId: Int = 0
    private var selectedSpecCategoryId: Int = 0
    private var selectedConfigId: Int? = null
    private var selectedRewardTypeS: String = ""



    // Declare views
    private lateinit var ACTV_OfferName: AutoCompleteTextView
    private lateinit var categorywisespinner: AutoCompleteTextView
    private lateinit var productsData: AutoCompleteTextView
    private lateinit var AddDataRecyclerviews: RecyclerView
    private lateinit var AddDataProdRecyclerviews: RecyclerView
    private lateinit var minQuantity: TextInputEditText
    private lateinit var minPurhase: TextInputEditText
    private lateinit var description: TextInputEditText
    private lateinit var rewardProductsData: AutoCompleteTextView
    private lateinit var rewardAddDataProdRecyclerviews: RecyclerView
    private lateinit var categorywisespinnerProduct: AutoCompleteTextView
    private lateinit var specificProducts: LinearLayout
    private lateinit var AddDataRecyclerviewsCategory: RecyclerView
    private lateinit var quantityRewardLL: LinearLayout
    private lateinit var discountLLParent: LinearLayout
    private lateinit var freePoductsLLParent: LinearLayout
    private lateinit var freeProductsRecyclerview: RecyclerView
    private lateinit var rewardType: AutoCompleteTextView
    private lateinit var OrderTxtView: TextView
    private lateinit var SpecificTxtView: TextView
    private lateinit var btn_submit: LinearLayout
    private lateinit var freeProducts: AutoCompleteTextView
    private lateinit var exchangeOf: TextInputEditText
    private lateinit var loyaltyPoints: TextInputEditText
    private lateinit var quantityReward: TextInputEditText
    /**
     * The fields from here down to RewardOrderTypeDetails hold the values received in edit mode.
     * They stay at their defaults in create mode.
     */
    private var ExchangePoint: Int = 0
    private var MinQty: Int = 0
    private var MinPurchase: Double = 0.0
    private var Point: Int = 0
    private var RewardType: Int = 0
    private var uniqueId: Int = 0
    private var offerId: Int = 0
    private var Description: String = ""
    private var activeStatus: String = ""
    private var ProdCount: Int = 0
    /**
     * These hold the existing server detail rows. The update payload re-sends every one of them,
     * each with an ActiveStatus.
     */
    private var AmongDetails: List<LoyatyPointsAmongDetail>? = null
    private var RewardTypeDetails: List<LoyatyPointsRewardTypeDetail>? = null
    private var RewardOrderTypeDetails: List<LoyatyPointsRewardOrderTypeDetail>? = null
    private lateinit var ACTV_OfferName_TIL: TextInputLayout
    private lateinit var loyaltyPointsTIl: TextInputLayout
    private lateinit var quantityRewardTil: TextInputLayout
    private lateinit var exchangeOfTil: TextInputLayout
    private lateinit var descriptionTil: TextInputLayout
    private lateinit var selectedItemsAdapter: SelectedItemsAdapter
    private lateinit var selectedSpecItemsAdapter: SelectedSpecItemsAdapter
    private lateinit var selectedProductsItemsAdapter: SelectedProductsItemsAdapter
    private lateinit var selectedFreeProductsItemsAdapter: selectedFreeProductsItemsAdapter
    private lateinit var selectedProdspecItemsAdapter: selectedFreeProductsItemsAdapter


    // List to hold the selected IDs
    private val selectedDataToAdapter = mutableListOf<SelectedDataToAdapter>()
    private lateinit var getAllGlobalValues: SharedPreferences
    private val selectedSpecDataToAdapter = mutableListOf<SelectedDataSpecToAdapter>()
    private val selectedProdDataToAdapter = mutableListOf<SelectedDataToProdsAdapter>()
    private val SelectedDataToFreeProdsAdapter = mutableListOf<SelectedDataToFreeProdsAdapter>()
    private val selectedSpecProdDataToAdapter = mutableListOf<SelectedDataToFreeProdsAdapter>()
    /**
     * The selected...Ids lists run in parallel with the matching name, size and UOM lists. Entries
     * are appended together in the same order, so one index refers to the same item in every list.
     */
    private val selectedCategoryIds = mutableListOf<Int>()
    private val selectedCatName = mutableListOf<String>()
    private val selectedFreeCategoryIds = mutableListOf<Int>()
    private val selectedFreeCategoryNamesList = mutableListOf<String>()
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
     * The removed-id sets decide which existing rows are sent back with ActiveStatus "D" when the
     * update payload is built.
     */
    private val removedCategoryIds = mutableSetOf<Int>()
    private val removedSpecCategoryIds = mutableSetOf<Int>()
    private val removedProductIds = mutableSetOf<String>()
    private val removedSpecProductIds = mutableSetOf<String>()
    private val removedFreeProductIds = mutableSetOf<String>()


    private lateinit var toolbarbackPress: LinearLayout
    @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout depends on the device type. Both layouts have to declare every id that is
        // looked up below.
        if (ScreenUtils.getDeviceType(applicationContext) == "Mobile") {
            // Load the mobile layout
            setContentView(R.layout.activity_loyaty_card_add_page_mobile)
        } else {
            // Load the tablet layout (default)
            setContentView(R.layout.activity_loyaty_card_add_page)
        }
        val repository = LoyatyRepository()
        viewModelFactory = LoyatyViewModelFactory(repository)
        viewModel = ViewModelProvider(this, viewModelFactory).get(
            LoyatyViewModel::class.java)

        // Initialize views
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

        // BackPress
        getPrefAndIntent()
        toolbarbackPress.setOnClickListener {
            val intent = Intent(this@LoyatyCardAddPage, LoyatyCardMainPage::class.java)
            this@LoyatyCardAddPage.startActivity(intent)
        }

        // Observe offer main response
        viewModel.offerMainResponse.observe(this, Observer { data ->
            if (data != null) {
                handleOfferMainResponse(data)
            } else {
                // Handle error
                Toast.makeText(this, "Failed to load offers", Toast.LENGTH_SHORT).show()
            }
        })

        viewModel.rewardTypeResponse.observe(this, Observer { data ->
            if (data != null) {
                handleRewardTypeResponse(data)
            } else {
                // Handle error
                Toast.makeText(this, "Failed to load reward types", Toast.LENGTH_SHORT).show()
            }
        })
        viewModel.categoryItemsResponse.observe(this, Observer { data ->
            if (data != null) {
                handleCategoryItemsResponse(data)
            } else {
                Toast.makeText(this, "Failed to load categories", Toast.LENGTH_SHORT).show()
            }
        })
        viewModel.categorySpecItemsResponse.observe(this, Observer { data ->
            if (data != null) {
                handleCategorySpecItemsResponse(data)
            } else {
                Toast.makeText(this, "Failed to load categories", Toast.LENGTH_SHORT).show()
            }
        })
        viewModel.productsDataResponse.observe(this, Observer { data ->
            if (data != null) {
                handleProductsDataResponse(data)
            } else {
                Toast.makeText(this, "Failed to load products", Toast.LENGTH_SHORT).show()
            }
        })
        viewModel.freeProductsDataResponse.observe(this, Observer { data ->
            if (data != null) {
                handleFreeProductsDataResponse(data)
            } else {
                Toast.makeText(this, "Failed to load free products", Toast.LENGTH_SHORT).show()
            }
        })
        viewModel.freeSpecProductsDataResponse.observe(this, Observer { data ->
            if (data != null) {
                handleFreeSpecProductsDataResponse(data)
            } else {
                Toast.makeText(this, "Failed to load free spec products", Toast.LENGTH_SHORT).show()
            }
        })


        // Fetch offer main data using the appId, compId, and branchId from shared preferences
        viewModel.fetchCategoryItemsData(this.appId, this.compId, this.branchId)
        viewModel.fetchCategorySpecItemsData(this.appId, this.compId, this.branchId)
        viewModel.fetchOfferMainSearchDropDown(this.appId, this.compId, this.branchId)
        viewModel.fetchRewardTypes("Reward Type")
        viewModel.fetchProductsData(this.compId, this.branchId, this.appId)
        viewModel.fetchFreeProductsData(this.compId, this.branchId, this.appId)
        viewModel.fetchFreeSpecProductsData(this.compId, this.branchId, this.appId)

        val intent = intent
        val send = intent.getStringExtra("send")
        // Now you can use 'send' to get the value passed from the previous activity
        if (send.equals("edit", ignoreCase = true)) {
            // Retrieve data from Intent
            uniqueId = intent.getIntExtra("UniqueId", 0)
            offerId = intent.getIntExtra("OfferId", 0)
            MinQty = intent.getIntExtra("MinQty", 0)
            MinPurchase = intent.getDoubleExtra("MinPurchase", 0.0)
            Point = intent.getIntExtra("Point", 0)
            RewardType = intent.getIntExtra("RewardType", 0)
            ExchangePoint = intent.getIntExtra("ExchangePoint", 0)
            // If the extra is absent, null + "" produces the four-character string "null", not an
            // empty string. The same applies to ActiveStatus below.
            Description = intent.getStringExtra("Description")+""
            activeStatus = intent.getStringExtra("ActiveStatus")+""
            // ProdCount is read from the "ExchangePoint" key, so it holds the same number as
            // ExchangePoint.
            ProdCount = intent.getIntExtra("ExchangePoint", 0)
            AmongDetails =
                intent.getParcelableArrayListExtra<LoyatyPointsAmongDetail>("AmongDetails")
            RewardTypeDetails = intent.getParcelableArrayListExtra<LoyatyPointsRewardTypeDetail>(
                "RewardTypeDetails"
            )
            RewardOrderTypeDetails =
                intent.getParcelableArrayListExtra<LoyatyPointsRewardOrderTypeDetail>(
                    "RewardOrderTypeDetails"
                )

            // Now you can bind these values to your views
            minQuantity.setText(MinQty.toString())
            // The amount is truncated toward zero before it is shown, so 149.75 is displayed as
            // "149".
            minPurhase.setText(MinPurchase.toInt().toString())
            loyaltyPoints.setText(Point.toString())
            exchangeOf.setText(ExchangePoint.toString())
            val selectedDataToAdapter = this.selectedDataToAdapter
            val selectedProdDataToAdapter = this.selectedProdDataToAdapter


            if (AmongDetails != null) {
                // Clear the previous list
                selectedDataToAdapter.clear()
                selectedProdDataToAdapter.clear()

                // Collect category data
                val categoryData = AmongDetails?.mapNotNull {
                    val name = it.prodCatName
                    val id = it.prodCat
                    if (name != null && id != null) {
                        SelectedDataToAdapter(name, id)
                    } else {
                        null  // Ignore items with null name or id
                    }
                }

                // Collect product data
                val productData = AmongDetails?.mapNotNull {
                    val name = it.prodName
                    val id = it.prodId
                    if (name != null && id != null) {
                        SelectedDataToProdsAdapter(
                            name.toString(),
                            id.toString()
                        )  // Convert both to strings
                    } else {
                        null  // Ignore items with null name or id
                    }
                }

                // Add category data to the list
                categoryData?.forEach { data ->
                    selectedDataToAdapter.add(data)
                }

                // Add product data to the list, avoid duplicates
                productData?.forEach { data ->
                    // Check if the ProdId already exists in the list
                    val isDuplicate = selectedProdDataToAdapter.any { it.selectedIdData == data.selectedIdData }

                    // If it is not a duplicate, add it to the list
                    if (!isDuplicate) {
                        selectedProdDataToAdapter.add(data)
                    }
                }

                // Create the adapter and set it to the RecyclerView for categories
                selectedItemsAdapter =
                    SelectedItemsAdapter(this,  selectedDataToAdapter) { removedItem ->
                        selectedDataToAdapter.remove(removedItem)
                        removedCategoryIds.add(removedItem.selectedIdData)  // Add to removed list
                        selectedCategoryIds.remove(removedItem.selectedIdData)  // Remove from selected list

                        // Log the removed category IDs
                        Log.d(
                            "removedCategoryIds",
                            "selectedItemsAdapter: $removedCategoryIds~~${removedCategoryIds.size}"
                        )

                        // Notify adapter about the change
                        selectedItemsAdapter.notifyDataSetChanged()
                    }

                // Set the layout manager and adapter for the RecyclerView (categories)
                AddDataRecyclerviews.layoutManager =
                    LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
                AddDataRecyclerviews.adapter = selectedItemsAdapter

                // Create the adapter and set it to the RecyclerView for products
                selectedProductsItemsAdapter =
                    SelectedProductsItemsAdapter( this,  selectedProdDataToAdapter) { removedProduct ->
                        selectedProdDataToAdapter.remove(removedProduct) // Remove only one item
                        // Add the removed product ID to the list of removed products
                        removedProductIds.add(removedProduct.selectedIdData)

                        selectedProductIds.add(removedProduct.selectedIdData)
                        Log.d(
                            "removedCategoryIds",
                            "selectedProductsItemsAdapter: $removedProductIds~~${removedProductIds.size}"
                        )
                        selectedProductsItemsAdapter.notifyDataSetChanged() // Notify the adapter about the change
                    }

                // Set the layout manager and adapter for the RecyclerView (products)
                AddDataProdRecyclerviews.layoutManager =
                    LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
                AddDataProdRecyclerviews.adapter = selectedProductsItemsAdapter

            }
            if (RewardTypeDetails != null) {

                val productData = RewardTypeDetails?.mapNotNull {
                    val name = it.prodName
                    val id = it.prodId
                    if (name != null && id != null) {
                        SelectedDataToFreeProdsAdapter(
                            name,
                            id
                        )
                    } else {
                        null  // Ignore items with null name or id
                    }
                }

                // Add product data to the list, avoid duplicates
                productData?.forEach { data ->
                    // Check if the ProdId already exists in the list
                    val isDuplicate =
                        SelectedDataToFreeProdsAdapter.any { it.selectedIdData == data.selectedIdData }

                    // If it is not a duplicate, add it to the list
                    if (!isDuplicate) {
                        SelectedDataToFreeProdsAdapter.add(data)
                    }

                }
                selectedFreeProductsItemsAdapter = selectedFreeProductsItemsAdapter( this, SelectedDataToFreeProdsAdapter) { removedProduct ->
                        SelectedDataToFreeProdsAdapter.remove(removedProduct) // Remove only one item
                        // Add the removed product ID to the removedFreeProductIds set
                        removedFreeProductIds.add(removedProduct.selectedIdData)

                        // Also add the removed product to the selectedFreeProductIds list
                        selectedFreeProductIds.add(removedProduct.selectedIdData)
                        selectedFreeProductsItemsAdapter.notifyDataSetChanged() // Notify the adapter about the change
                    }
                freeProductsRecyclerview.layoutManager =
                    LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
                freeProductsRecyclerview.adapter = selectedFreeProductsItemsAdapter
            }
            if (RewardOrderTypeDetails != null) {
                val selectedSpecDataToAdapter = this.selectedSpecDataToAdapter

                // Collect category data
                val categoryData = RewardOrderTypeDetails?.mapNotNull {
                    val name = it.prodCatName
                    val id = it.prodCat
                    if (name != null && id != null) {
                        Log.d("CTA_DATS", "onCreate: $name")
                        Log.d("CTA_DATS", "onCreate: $id")
                        SelectedDataSpecToAdapter(name, id)
                    } else {
                        null  // Ignore items with null name or id
                    }
                }



                // Add category data to the list
                categoryData?.forEach { data ->
                    selectedSpecDataToAdapter.add(data)
                }


                // Create the adapter and set it to the RecyclerView for categories
                if (categoryData != null) {
                    selectedSpecItemsAdapter = SelectedSpecItemsAdapter( this,selectedSpecDataToAdapter) { removedItem ->
                            // Add the removed item ID to the removedSpecCategoryIds set
                            selectedSpecDataToAdapter.remove(removedItem)
                            removedSpecCategoryIds.add(removedItem.selectedIdData)
                            selectedFreeCategoryIds.add(removedItem.selectedIdData)


                            selectedSpecItemsAdapter.notifyDataSetChanged() // Notify the adapter about the change
                        }
                    AddDataRecyclerviewsCategory.layoutManager =
                        LinearLayoutManager( this, LinearLayoutManager.HORIZONTAL, false)
                    AddDataRecyclerviewsCategory.adapter = selectedSpecItemsAdapter
                }


                // Collect product data
                val productData = RewardOrderTypeDetails?.mapNotNull {
                    val name = it.prodName
                    val id = it.prodId
                    if (name != null && id != null) {
                        SelectedDataToFreeProdsAdapter(
                            name.toString(),
                            id.toString()
                        )  // Convert both to strings
                    } else {
                        null  // Ignore items with null name or id
                    }
                }

                // Add product data to the list, avoid duplicates
                productData?.forEach { data ->
                    val isAlreadyAdded =
                        selectedSpecProdDataToAdapter.none { it.selectedIdData == data.selectedIdData }
                    // The entry is added only when no existing entry has the same id, whatever the
                    // variable name suggests.
                    if (isAlreadyAdded) {
                        selectedSpecProdDataToAdapter.add(data)
                    }
                    Log.d(
                        "DETAILS_PRODUCTS",
                        "onCreate: ${data.selectedItemData}~~~${data.selectedIdData}"
                    )
                }


                // Create the adapter and set it to the RecyclerView for products
                if (productData != null) {
                    selectedProdspecItemsAdapter = selectedFreeProductsItemsAdapter(this, selectedSpecProdDataToAdapter) { removedItem ->
                        // Add the removed item ID to the removedProductIds set
                        selectedSpecProdDataToAdapter.remove(removedItem)
                        removedProductIds.add(removedItem.selectedIdData)
                        selectedProductIds.add(removedItem.selectedIdData)
                        selectedProdspecItemsAdapter.notifyDataSetChanged() // Notify the adapter about the change
                    }
                    rewardAddDataProdRecyclerviews.layoutManager =
                        LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
                    rewardAddDataProdRecyclerviews.adapter = selectedProdspecItemsAdapter
                }
            }


        }

        // These adapters are built on the same backing lists as the ones created in the edit
        // branch, and they replace them. From here on, removal clicks run these callbacks and not
        // the edit-mode ones. For example, removing a product here adds its id to
        // removedProductIds and selectedProductIds through the callback below.
        selectedItemsAdapter =
            SelectedItemsAdapter(this, selectedDataToAdapter) { removedFilter ->
                Log.d("selectedItemData", "Removing Data From Recyclerview: ${removedFilter.selectedItemData}")
                selectedDataToAdapter.remove(removedFilter)
                val catIndex = selectedCategoryIds.indexOf(removedFilter.selectedIdData)
                if (catIndex >= 0) {
                    if (catIndex < selectedCatName.size) selectedCatName.removeAt(catIndex)
                }
                selectedCategoryIds.remove(removedFilter.selectedIdData)
                removedCategoryIds.add(removedFilter.selectedIdData)
                selectedItemsAdapter.notifyDataSetChanged()
            }


        // Initialize RecyclerView Adapter
        selectedSpecItemsAdapter =
            SelectedSpecItemsAdapter(this, selectedSpecDataToAdapter) { removedFilter ->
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



        selectedProductsItemsAdapter =
            SelectedProductsItemsAdapter( this, selectedProdDataToAdapter) { removedFilter ->
                Log.d("selectedItemData", "Removing Data From Recyclerview: ${removedFilter.selectedItemData}")
                selectedProdDataToAdapter.remove(removedFilter)
                removedProductIds.add(removedFilter.selectedIdData)
                val prodIndex = selectedProductIds.indexOf(removedFilter.selectedIdData)
                if (prodIndex >= 0) {
                    if (prodIndex < selectedProductNameList.size) selectedProductNameList.removeAt(prodIndex)
                    if (prodIndex < selectedUOMProductIds.size) selectedUOMProductIds.removeAt(prodIndex)
                    if (prodIndex < selectedSizeProductIds.size) selectedSizeProductIds.removeAt(prodIndex)
                }
                selectedProductIds.remove(removedFilter.selectedIdData)
                selectedProductsItemsAdapter.notifyDataSetChanged()
            }


        selectedFreeProductsItemsAdapter =
            selectedFreeProductsItemsAdapter( this, SelectedDataToFreeProdsAdapter) { removedFilter ->
                Log.d("selectedItemData", "Removing Data From Recyclerview: ${removedFilter.selectedItemData}")
                SelectedDataToFreeProdsAdapter.remove(removedFilter)
                removedFreeProductIds.add(removedFilter.selectedIdData)
                val freeIndex = selectedFreeProductIds.indexOf(removedFilter.selectedIdData)
                if (freeIndex >= 0) {
                    if (freeIndex < selectedFreeProductNamess.size) selectedFreeProductNamess.removeAt(freeIndex)
                    if (freeIndex < selectedFreeUOMProductIds.size) selectedFreeUOMProductIds.removeAt(freeIndex)
                    if (freeIndex < selectedFreeSizeProductIds.size) selectedFreeSizeProductIds.removeAt(freeIndex)
                }
                selectedFreeProductIds.remove(removedFilter.selectedIdData)
                selectedFreeProductsItemsAdapter.notifyDataSetChanged()
            }



        selectedProdspecItemsAdapter =
            selectedFreeProductsItemsAdapter( this, selectedSpecProdDataToAdapter) { removedFilter ->
                Log.d("selectedItemData", "Removing Data From Recyclerview: ${removedFilter.selectedItemData}")
                selectedSpecProdDataToAdapter.remove(removedFilter)
                removedSpecProductIds.add(removedFilter.selectedIdData)
                val specIndex = selectedSpecFreeProductIds.indexOf(removedFilter.selectedIdData)
                if (specIndex >= 0) {
                    if (specIndex < selectedSpecFreeProductNames.size) selectedSpecFreeProductNames.removeAt(specIndex)
                    if (specIndex < selectedSpecFreeUOMProductIds.size) selectedSpecFreeUOMProductIds.removeAt(specIndex)
                    if (specIndex < selectedSpecFreeSizeProductIds.size) selectedSpecFreeSizeProductIds.removeAt(specIndex)
                }
                selectedSpecFreeProductIds.remove(removedFilter.selectedIdData)
                selectedProdspecItemsAdapter.notifyDataSetChanged()
            }



        // Set up RecyclerView
        AddDataRecyclerviews.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        AddDataRecyclerviews.adapter = selectedItemsAdapter

        // Set up RecyclerView for category selection
        AddDataRecyclerviewsCategory.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        AddDataRecyclerviewsCategory.adapter = selectedSpecItemsAdapter

        // Set up RecyclerView
        freeProductsRecyclerview.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        freeProductsRecyclerview.adapter = selectedFreeProductsItemsAdapter



        rewardAddDataProdRecyclerviews.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        rewardAddDataProdRecyclerviews.adapter = selectedProdspecItemsAdapter

        // Setting up RecyclerView
        AddDataProdRecyclerviews.layoutManager = LinearLayoutManager(this,  LinearLayoutManager.HORIZONTAL, false)
        AddDataProdRecyclerviews.adapter = selectedProductsItemsAdapter

        // Set click listeners for order selection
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

        // Observe the response
        viewModel.postResponse.observe(this, Observer { commonData ->
            if (commonData != null) {
                val message = commonData.response ?: "Unknown response"
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
                // A statusCode of 1 is treated as success and returns to the list screen. Any
                // other code only shows the message.
                if (commonData.statusCode == 1) {
                    val intent = Intent(this@LoyatyCardAddPage, LoyatyCardMainPage::class.java)
                    intent.putExtra("ProductAdmin", "Admin")
                    startActivity(intent)
                }
            } else {
                Toast.makeText(this, "There is something wrong", Toast.LENGTH_SHORT).show()
            }
        })

        viewModel.updateResponse.observe(this, Observer { commonData ->
            if (commonData != null) {
                val message = commonData.response ?: "Unknown response"
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
                if (commonData.statusCode == 1) {
                    val intent = Intent(this@LoyatyCardAddPage, LoyatyCardMainPage::class.java)
                    intent.putExtra("ProductAdmin", "Admin")
                    startActivity(intent)
                }
            } else {
                Toast.makeText(this, "There is something wrong", Toast.LENGTH_SHORT).show()
            }
        })

        // Handle submit button
        btn_submit.setOnClickListener {
            // Initialize a flag to track the validity of the fields
            var isValid = true

            // Check if the Offer Name field is empty
            if (ACTV_OfferName.text.isNullOrEmpty() || ACTV_OfferName.text.toString() != selecteditemOfferName) {
                Toast.makeText(this, "Please Select Offer Name", Toast.LENGTH_SHORT).show()
                isValid = false
            }

            // Check if the Loyalty Points field is empty
            if (loyaltyPoints.text.isNullOrEmpty()) {
                Toast.makeText(this, "Please Enter Loyalty Points", Toast.LENGTH_SHORT).show()
                isValid = false
            }


            // Check if the Exchange Of field is empty
            if (exchangeOf.text.isNullOrEmpty()) {
                Toast.makeText(this, "Please Enter Exchange of", Toast.LENGTH_SHORT).show()
                isValid = false
            }

            if (description.text.isNullOrEmpty()) {
                Toast.makeText(this, "Please Enter Description", Toast.LENGTH_SHORT).show()
                isValid = false
            }


            // Check if "Free Product" is selected and validate the adapter data
            if (selectedRewardTypeS == "Free Product") {
                val adapter = freeProductsRecyclerview.adapter
                // The rule counts as failed only when an adapter is attached and it has no items.
                if (adapter != null && adapter.itemCount == 0) {
                    Toast.makeText(this, "Please Choose Free Product", Toast.LENGTH_SHORT).show()
                    isValid = false
                }


                // Check if the Quantity Rewarded field is empty
                if (quantityReward.text.isNullOrEmpty()) {
                    Toast.makeText(this, "Please Enter Quantity Rewarded", Toast.LENGTH_SHORT)
                        .show()
                    isValid = false
                }
            }




            // If all fields are valid, reset stroke colors and proceed with data submission
            if (isValid) {
                // Reset stroke colors
                ACTV_OfferName_TIL.boxStrokeColor =
                    ContextCompat.getColor(this, R.color.defaultStrokeColor)
                loyaltyPointsTIl.boxStrokeColor =
                    ContextCompat.getColor(this, R.color.defaultStrokeColor)
                exchangeOfTil.boxStrokeColor =
                    ContextCompat.getColor(this, R.color.defaultStrokeColor)
                descriptionTil.boxStrokeColor =
                    ContextCompat.getColor(this, R.color.defaultStrokeColor)
                quantityRewardTil.boxStrokeColor =
                    ContextCompat.getColor(this, R.color.defaultStrokeColor)

                // Generate the JSON request
                val jsonRequest: String = if (send.equals("edit", ignoreCase = true)) {
                    createJsonRequestUpdate()
                } else {
                    createJsonRequest()
                }

                // Post the data
                if (send.equals("edit", ignoreCase = true)) {
                    viewModel.updateLoyaltyPoints(jsonRequest)
                } else {
                    viewModel.postLoyaltyPoints(jsonRequest)
                }
            }
        }

    }

    // Function to generate JSON request data
    @SuppressLint("SuspiciousIndentation")
    private fun createJsonRequestUpdate(): String {
        // Collect data from UI elements
        val OfferId = selectedOfferId ?: 0
        val CreatedBy = userId
        val RewardTypes = selectedConfigId ?: 0
        Log.d("POSTLOYATYDATA", "createJsonRequestUpdate: $selectedCategoryIds")
        Log.d("POSTLOYATYDATA", "createJsonRequestUpdate: ${selectedCategoryIds.size}")
        Log.d("POSTLOYATYDATA", "createJsonRequestUpdate: ${selectedCatName.size}")
        Log.d("POSTLOYATYDATA", "createJsonRequestUpdate: ${selectedCatName}")


        // Create the new among product details list
        val newAmongProductDetailsList = selectedProductIds.mapIndexed { index, prodId ->
            val prodName = selectedProductNameList.getOrNull(index) ?: ""
            val uom = selectedUOMProductIds.getOrNull(index) ?: ""
            mapOf(
                "ProdName" to prodName,
                "UOMName" to uom,
                "Size" to selectedSizeProductIds.getOrNull(index),
                "ProdId" to prodId,
                "ActiveStatus" to "A"
            )
        }

        // Create the new among category details list
        val newAmongCategoryDetailsList = selectedCategoryIds.mapIndexed { index, prodCat ->
            val prodCatName = selectedCatName.getOrNull(index)
            mapOf(
                "ProdCatName" to prodCatName,
                "ProdCat" to prodCat,
                "ActiveStatus" to "A"
            )
        }

        // Create the new spec category details list
        val newSpecCategoryDetailsList = selectedFreeCategoryIds.mapIndexed { index, prodCat ->
            val prodCatName = selectedFreeCategoryNamesList.getOrNull(index)
            mapOf(
                "ProdCatName" to prodCatName,
                "ProdCat" to prodCat,
                "ActiveStatus" to "A"
            )
        }

        // Create the new spec product details list
        val newSpecProductDetailsList =
            selectedSpecFreeProductIds.mapIndexed { index, prodId ->
                val prodName = selectedSpecFreeProductNames.getOrNull(index) ?: ""
                val uom = selectedSpecFreeUOMProductIds.getOrNull(index) ?: ""
                mapOf(
                    "ProdName" to prodName,
                    "UOMName" to uom,
                    "Size" to selectedSpecFreeSizeProductIds.getOrNull(index),

                    "ProdId" to prodId,
                    "ActiveStatus" to "A"
                )
            }

        // Create the new free product details list
        val newFreeProductDetailsList = selectedFreeProductIds.mapIndexed { index, prodId ->
            val prodName = selectedFreeProductNamess.getOrNull(index) ?: ""
            val uom = selectedFreeUOMProductIds.getOrNull(index) ?: ""
            mapOf(
                "ProdName" to prodName,
                "UOMName" to uom,
                "Size" to selectedFreeSizeProductIds.getOrNull(index),
                "ProdId" to prodId,
                "ActiveStatus" to "A"
            )
        }

        // Retain existing details, marking removed ones as "D"
        val apiAmongDetailsList = AmongDetails?.map {
            val activeStatus = if (!removedCategoryIds.contains(it.prodCat) &&
                !removedProductIds.contains(it.prodId)
            ) {
                it.activeStatus ?: "A"
            } else {
                "D"
            }
            mapOf(
                "UniqueId" to it.uniqueId,
                "PointId" to it.pointId,
                "PointType" to it.pointType,
                "ProdId" to it.prodId,
                "ProdName" to it.prodName,
                "UOMName" to it.uOMName,
                "Size" to it.size,
                "ProdCat" to it.prodCat,
                "ProdCatName" to it.prodCatName,

                "ActiveStatus" to activeStatus
            )
        } ?: emptyList()

        // Retain existing free prodcuts details
        val apiFreeProdcutsList = RewardTypeDetails?.map {
            // Free-product removals are recorded in removedFreeProductIds.
            val activeStatus =  if (!removedFreeProductIds.contains(it.prodId)) {
                it.activeStatus  ?: "A"
            } else {
                "D"
            }
            mapOf(
                "UniqueId" to it.uniqueId,
                "PointId" to it.pointId,
                "PointType" to it.pointType,
                "ProdId" to it.prodId,
                "ProdName" to it.prodName,
                "UOMName" to it.uOMName,
                "Size" to it.size,
                "ProdCat" to it.prodCat,
                "ProdCatName" to it.prodCatName,
                "ActiveStatus" to activeStatus
            )
        } ?: emptyList()

        // Retain existing spec order details
        val apiRewardOrderTypeDetails = RewardOrderTypeDetails?.map {
            // This check reads removedSpecCategoryIds together with removedSpecProductIds.
            val activeStatus = if (!removedSpecCategoryIds.contains(it.prodCat) &&
                !removedSpecProductIds.contains(it.prodId)) {
                it.activeStatus  ?: "A"
            } else {
                "D"
            }
            mapOf(
                "UniqueId" to it.uniqueId,
                "PointId" to it.pointId,
                "PointType" to it.pointType,
                "ProdId" to it.prodId,
                "ProdName" to it.prodName,
                "UOMName" to it.uOMName,
                "Size" to it.size,
                "ProdCat" to it.prodCat,
                "ProdCatName" to it.prodCatName,
                "ActiveStatus" to activeStatus
            )
        } ?: emptyList()

        // Combine existing data with new data
        val combinedAmongDetails =
            apiAmongDetailsList + newAmongCategoryDetailsList + newAmongProductDetailsList
        val combinedFreeProductDetails = apiFreeProdcutsList + newFreeProductDetailsList
        val combinedSpecProdCatDetails =
            apiRewardOrderTypeDetails + newSpecCategoryDetailsList + newSpecProductDetailsList
        Log.d("JSON_REQUESTA", "apiRewardOrderTypeDetails: $apiRewardOrderTypeDetails")
        Log.d("JSON_REQUESTA", "newSpecCategoryDetailsList: $newSpecCategoryDetailsList")
        Log.d("JSON_REQUESTA", "newSpecProductDetailsList: $newSpecProductDetailsList")
        // Create the JSON structure as a map
        val jsonRequest = mutableMapOf(
            "UniqueId" to uniqueId,
            "AppId" to appId,
            "CompId" to compId,
            "BranchId" to branchId,
            "OfferId" to OfferId,
            "MinQty" to minQuantity.text.toString(),
            "MinPurchase" to minPurhase.text.toString(),
            "Point" to loyaltyPoints.text.toString(),
            "RewardType" to RewardTypes,
            "ExchangePoint" to exchangeOf.text.toString(),
            "Description" to description.text.toString(),
            "ActiveStatus" to activeStatus,
            "UpdatedBy" to CreatedBy,
            "AmongDetails" to combinedAmongDetails
        )

        // Conditionally add "ProdCount" and "RewardTypeDetails" if "Free Product" is selected
        if (selectedRewardTypeS == "Free Product") {
            jsonRequest["ProdCount"] = exchangeOf.text.toString()
            jsonRequest["RewardTypeDetails"] = combinedFreeProductDetails
        }

        // Conditionally add "RewardOrderTypeDetails" if "Discount" with specific products is selected
        if (selectedRewardTypeS == "Discount" && SPECIFCvIS == "Y") {
            jsonRequest["RewardOrderTypeDetails"] = combinedSpecProdCatDetails
        }

        // Convert map to JSON string
        val gson = Gson()
        val jsonString = gson.toJson(jsonRequest)

        // For debugging: Log the JSON string
        Log.d("createJsonRequest", "JSON Request: $jsonString$selectedRewardTypeS~~~$SPECIFCvIS")

        return jsonString // Return the JSON string
    }






    @SuppressLint("SuspiciousIndentation")
    private fun createJsonRequest(): String {
        // Collect data from UI elements
        val OfferId = selectedOfferId ?: 0
        val CreatedBy = userId
        val RewardTypes = selectedConfigId ?: 0

        // Prepare JSON structure as a map
        val jsonRequest = mutableMapOf(
            "AppId" to appId,
            "CompId" to compId,
            "BranchId" to branchId,
            "OfferId" to OfferId,
            "MinQty" to minQuantity.text.toString(),
            "MinPurchase" to minPurhase.text.toString(),
            "Point" to loyaltyPoints.text.toString(),
            "RewardType" to RewardTypes,
            "ExchangePoint" to exchangeOf.text.toString(),
            "Description" to description.text.toString(),
            "CreatedBy" to CreatedBy,
            "AmongDetails" to listOf(
                mapOf(
                    "ProdId" to selectedProductIds,  // This should be a list of product IDs
                    "ProdCat" to selectedCategoryIds  // This should be a list of selected category IDs
                )
            )
        )

        if (selectedRewardTypeS == "Free Product") {
            jsonRequest["ProdCount"] = exchangeOf.text.toString()
            jsonRequest["RewardTypeDetails"] = listOf(
                mapOf(
                    "ProdId" to selectedFreeProductIds  // Only include selected free products
                )
            )
        }

        // Add RewardOrderTypeDetails if "Discount" with specific products is selected
        if (selectedRewardTypeS == "Discount" && SPECIFCvIS == "Y") {
            jsonRequest["RewardOrderTypeDetails"] = listOf(
                mapOf(
                    "ProdId" to selectedSpecFreeProductIds,  // List of product IDs
                    "ProdCat" to selectedFreeCategoryIds  // List of selected category IDs
                )
            )
        }

        // Convert map to JSON string
        val gson = Gson()
        val jsonString = gson.toJson(jsonRequest)

        // For debugging: Log the JSON string
        Log.d("createJsonRequest", "JSON Request: $jsonString")

        return jsonString
    }






    private fun handleOfferMainResponse(data: OfferMainGet) {
        // Transform data to extract offer names and build a mapping to OfferMainRes
        val offerNames = data.data?.map { it.offerName ?: "Unknown" } ?: emptyList()
        // Keyed by the very String instances the list shows (an identity map), so two offers with
        // the same name each resolve to the one picked; several with a null name, which maps to
        // "Unknown", still resolve to one of them.
        val offerMap = data.data?.associateByTo(IdentityHashMap<String, OfferMainRes>()) { it.offerName ?: "Unknown" } ?: emptyMap()

        val adapter =
            ArrayAdapter(this, R.layout.spinner_item,  offerNames )
        adapter.setDropDownViewResource(R.layout.spinner_item)
        ACTV_OfferName.setAdapter(adapter)

        // Set onFocusChangeListener to show the dropdown when focused
        ACTV_OfferName.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                if (ACTV_OfferName.text.toString().isNotEmpty()) {
                    // filter(null) clears any leftover text filter so that the full list is shown,
                    // not only the entries that match the current text.
                    adapter.filter.filter(null)
                }
                // The dropdown opens on focus, so the user does not have to type first.
                ACTV_OfferName.showDropDown()
            }
        }

        // Set an item click listener to handle selection
        ACTV_OfferName.setOnItemClickListener { parent, view, position, id ->
            val selectedOfferName = adapter.getItem(position) as String
            val selectedOffer = offerMap[selectedOfferName]

            // If the offer is found, extract its ID and perform an action
            if (selectedOffer != null) {
                handleOfferSelection(selectedOffer)
            }
        }

        // Check if we are in edit mode and set the selected data
        val send = intent?.getStringExtra("send")
        // In edit mode the offer is preselected by its id once the offer list arrives. If the id
        // is not in the list, the field stays blank.
        if (send.equals("edit", ignoreCase = true)) {
            // Assuming you pass the selected offerId in the intent
            val selectedOfferId = intent?.getIntExtra("OfferId", 0) ?: 0

            // Find the corresponding offer from the data
            val selectedOffer = data.data?.find { it.offerId == selectedOfferId }

            // If the selected offer is found, set the text and selected ID
            if (selectedOffer != null) {
                // Passing false as the second argument sets the text without filtering, so the
                // dropdown does not pop open.
                ACTV_OfferName.setText(selectedOffer.offerName, false)
                handleOfferSelection(selectedOffer)
            }
        }
    }




    /**
     * This method stores the offer id for the payload and pre-fills the description from the
     * offer's type and amount.
     */
    private fun handleOfferSelection(it: OfferMainRes) {


        // Store the selected offer ID
        selectedOfferId = it.offerId


        // Clear focus and hide the keyboard
        ACTV_OfferName.clearFocus()
        val inputMethodManager =
            getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(ACTV_OfferName.windowToken, 0)
        selecteditemOfferName = it.offerName ?: ""

        // Set the description based on the selected offer's details
        when (it.offerType) {
            "F" -> {
                // The amount goes through String, then Float, then Int, so "12.5" becomes "₹ 12".
                // A non-numeric amount makes toFloat throw.
                val flatOfferDescription = "₹ ${(it.offerAmt ?: 0).toString().toFloat().toInt()}"
                description.setText(flatOfferDescription)
            }

            "P" -> {
                val percentageOfferDescription =
                    "${(it.offerAmt ?: 0).toString().toFloat().toInt()}% on your order"
                description.setText(percentageOfferDescription)

            }

            else -> {
                // Any offer type other than "F" or "P" falls through to this text.
                description.setText("Unknown offer type")
            }
        }
    }


    // Function to handle the data from the API response
    private fun handleRewardTypeResponse(data: RewardTypeMainGet) {
        // Transform the data to extract configNames
        val rewardTypes = data.data?.map { it.configName ?: "" } ?: emptyList()
        // Reward types are matched by configName, and a null name maps to "".
        val rewardTypeMap = data.data?.associateBy { it.configName ?: "" } ?: emptyMap()

        // Create an ArrayAdapter and set it to the AutoCompleteTextView
        val adapter =
            ArrayAdapter(
                this,
                R.layout.spinner_item,
                rewardTypes
            )
        adapter.setDropDownViewResource(R.layout.spinner_item)
        rewardType.setAdapter(adapter)

        // Set onFocusChangeListener to show the dropdown when focused
        rewardType.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                if (rewardType.text.toString().isNotEmpty()) {
                    adapter.filter.filter(null)
                }
                rewardType.showDropDown()
            }
        }

        // Set an item click listener to handle selection
        rewardType.setOnItemClickListener { parent, view, position, id ->
            val selectedRewardType = adapter.getItem(position) as String

            // Retrieve the selected RewardTypeMainRes object based on the configName
            val selectedReward = rewardTypeMap[selectedRewardType]

            // Store the selected config ID
            selectedConfigId = selectedReward?.configId

            // Clear focus and hide the keyboard
            rewardType.clearFocus()
            val inputMethodManager =
                getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(rewardType.windowToken, 0)

            // Call the method to handle UI updates based on the selected reward type
            selectedRewardTypeS = selectedReward?.configName.toString()
            updateUIForRewardType(selectedReward?.configName)

        }

        // Check if we are in edit mode and set the selected data
        val send = intent?.getStringExtra("send")
        // The edit preselection matches the RewardType id from the intent against configId.
        if (send.equals("edit", ignoreCase = true)) {
            // Assuming you pass the selected RewardTypeId in the intent
            val selectedRewardTypeId = intent?.getIntExtra("RewardType", 0) ?: 0

            // Find the corresponding RewardTypeMainRes from the data
            val selectedRewardType =
                data.data?.find { it.configId == selectedRewardTypeId }

            // If the selected RewardType is found, set the text and selected ID
            if (selectedRewardType != null) {
                rewardType.setText(selectedRewardType.configName, false)
                selectedConfigId = selectedRewardType.configId


                // Call the method to handle UI updates based on the selected reward type
                updateUIForRewardType(selectedRewardType.configName)
                selectedRewardTypeS = selectedRewardType.configName.toString()
            }
        }
    }

    // Function to update the UI based on the selected reward type
    private fun updateUIForRewardType(rewardTypeName: String?) {
        // The visibility of the sections follows the reward-type name. Only the exact strings
        // "Discount" and "Free Product" show any section.
        when (rewardTypeName) {
            "Discount" -> {
                // Show the discountLLParent LinearLayout
                discountLLParent.visibility = View.VISIBLE
                quantityRewardLL.visibility = View.GONE
                freePoductsLLParent.visibility = View.GONE
                // The specific block is shown again only when the specific tab had already been
                // chosen before the reward type changed.
                if (SPECIFCvIS.equals("Y", ignoreCase = true)) {
                    specificProducts.visibility = View.VISIBLE
                } else {
                    specificProducts.visibility = View.GONE
                }

            }

            "Free Product" -> {
                // Show the free products and quantityRewardLL layouts
                freePoductsLLParent.visibility = View.VISIBLE
                discountLLParent.visibility = View.GONE
                quantityRewardLL.visibility = View.VISIBLE
                specificProducts.visibility = View.GONE
            }

            else -> {
                // Hide all views for other reward types
                discountLLParent.visibility = View.GONE
                quantityRewardLL.visibility = View.GONE
                freePoductsLLParent.visibility = View.GONE
                specificProducts.visibility = View.GONE
            }
        }
    }



    @SuppressLint("ClickableViewAccessibility")
    private fun handleCategoryItemsResponse(data: CategoryMainGet) {
        // Transform data to extract category names and build a mapping to CategoryMainRes
        val categoryNames = data.data?.map { it.prodCatName ?: "Unknown" } ?: emptyList()
        val categoryMap = data.data?.associateBy { it.prodCatName ?: "Unknown" } ?: emptyMap()

        val adapter = ArrayAdapter(this, R.layout.spinner_item, categoryNames)
        categorywisespinner.setAdapter(adapter)

        // Set onFocusChangeListener to show the dropdown when focused
        categorywisespinner.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                if (categorywisespinner.text.toString().isNotEmpty()) {
                    adapter.filter.filter(null)
                }
                categorywisespinner.showDropDown()
            }
        }

        // Set an item click listener to handle selection
        categorywisespinner.setOnItemClickListener { _, _, position, _ ->
            val selectedCategoryName = adapter.getItem(position)
            val selectedCategory = categoryMap[selectedCategoryName]
            selecteditemcategoryName = selectedCategory?.prodCatName ?: "No category selected"

            if (selectedCategory != null) {
                selectedCat = selectedCategory.prodCatName ?: ""
                selectedCategoryId = selectedCategory.prodCat

                // Check if the category ID is not already in the list
                if (!selectedCategoryIds.contains(selectedCategory.prodCat)) {
                    // The !! operators throw if the category's id or name is null.
                    selectedCategoryIds.add(selectedCategory.prodCat!!)
                    selectedCatName.add(selectedCategory.prodCatName!!)

                }

                // Add the selected item to the data source if it doesn't exist
                val isAlreadyAdded =
                    selectedDataToAdapter.any { it.selectedIdData == selectedCategory.prodCat }
                if (!isAlreadyAdded) {
                    val selectedData = SelectedDataToAdapter(
                        selectedCategory.prodCatName ?: "Unknown",
                        selectedCategory.prodCat
                    )
                    selectedDataToAdapter.add(selectedData)
                    // The new item is always the last element, so its position is size - 1.
                    selectedItemsAdapter.notifyItemInserted(selectedDataToAdapter.size - 1)  // Notify the adapter of the newly added item
                }
            }

            // Clear the AutoCompleteTextView text
            categorywisespinner.setText("")
            categorywisespinner.clearFocus()

            // Hide the keyboard
            val inputMethodManager =
                getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(categorywisespinner.windowToken, 0)
        }
    }


    @SuppressLint("ClickableViewAccessibility")
    private fun handleCategorySpecItemsResponse(data: CategoryMainGet) {
        // Transform data to extract category names and build a mapping to CategoryMainRes
        val categoryNames = data.data?.map { it.prodCatName ?: "Unknown" } ?: emptyList()
        val categoryMap = data.data?.associateBy { it.prodCatName ?: "Unknown" } ?: emptyMap()

        val adapter = ArrayAdapter(this, R.layout.spinner_item, categoryNames)
        categorywisespinnerProduct.setAdapter(adapter)

        // Set onFocusChangeListener to show the dropdown when focused
        categorywisespinnerProduct.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                if (categorywisespinnerProduct.text.toString().isNotEmpty()) {
                    adapter.filter.filter(null)
                }
                categorywisespinnerProduct.showDropDown()
            }
        }

        // Set an item click listener to handle selection
        categorywisespinnerProduct.setOnItemClickListener { _, _, position, _ ->
            val selectedCategoryName = adapter.getItem(position)
            val selectedCategory = categoryMap[selectedCategoryName]
            selecteditemSpeccategoryName = selectedCategory?.prodCatName ?: "No category selected"

            if (selectedCategory != null) {
                selectedFreeCat = selectedCategory.prodCatName ?: ""
                selectedSpecCategoryId = selectedCategory.prodCat

                // Check if the category ID is not already in the list
                if (!selectedFreeCategoryIds.contains(selectedCategory.prodCat)) {
                    selectedFreeCategoryIds.add(selectedCategory.prodCat!!)
                    selectedFreeCategoryNamesList.add(selectedCategory.prodCatName!!)

                }

                val isAlreadyAdded =
                    selectedSpecDataToAdapter.any { it.selectedIdData == selectedCategory.prodCat }
                if (!isAlreadyAdded) {
                    val selectedData = SelectedDataSpecToAdapter(
                        selectedCategory.prodCatName ?: "Unknown",
                        selectedCategory.prodCat
                    )
                    selectedSpecDataToAdapter.add(selectedData)
                    selectedSpecItemsAdapter.notifyItemInserted(selectedSpecDataToAdapter.size - 1)  // Notify the adapter of the newly added item
                }
            }

            // Clear the AutoCompleteTextView text
            categorywisespinnerProduct.setText("")
            categorywisespinnerProduct.clearFocus()

            // Hide the keyboard
            val inputMethodManager =
                getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(categorywisespinnerProduct.windowToken, 0)
        }
    }


    @SuppressLint("ClickableViewAccessibility")
    private fun handleProductsDataResponse(data: ItemNameSearchMain) {
        // Transform data to extract product names and build a mapping to ItemNameSearchRes
        val productNames = data.data?.map { it.prodName ?: "Unknown" } ?: emptyList()
        val productMap = data.data?.associateBy { it.prodName ?: "Unknown" } ?: emptyMap()

        val adapter = ArrayAdapter(this, R.layout.spinner_item, productNames)
        productsData.setAdapter(adapter)

        // Set onFocusChangeListener to show the dropdown when focused
        productsData.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                if (productsData.text.toString().isNotEmpty()) {
                    adapter.filter.filter(null)
                }
                productsData.showDropDown()
            }
        }

        // Set an item click listener to handle selection
        productsData.setOnItemClickListener { _, _, position, _ ->
            val selectedProductName = adapter.getItem(position)
            val selectedProduct = productMap[selectedProductName]



            if (selectedProduct != null) {
                val selectedProdId = selectedProduct.prodId
                val selectedProdName = selectedProduct.prodName
                val selectedSizeId = selectedProduct.size
                val selectedUOMName = selectedProduct.uomName

                // Check if the product is already selected
                if (!selectedProductIds.contains(selectedProdId)) {
                    selectedProductIds.add(selectedProdId!!)
                    selectedSizeProductIds.add(selectedSizeId)
                    selectedUOMProductIds.add(selectedUOMName ?: "")
                    selectedProductNameList.add(selectedProdName!!)

                }

                // Add the selected product to the adapter if not already added
                val isAlreadyAdded = selectedProdDataToAdapter.any { it.selectedIdData == selectedProdId }
                if (!isAlreadyAdded) {
                    val selectedData = SelectedDataToProdsAdapter(
                        selectedProdName!!,
                        selectedProdId!!
                    )
                    selectedProdDataToAdapter.add(selectedData)
                    selectedProductsItemsAdapter.notifyItemInserted(selectedProdDataToAdapter.size - 1)
                }
            }

            // Clear AutoCompleteTextView text and hide keyboard
            productsData.setText("")
            productsData.clearFocus()
            val inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(productsData.windowToken, 0)
        }
    }




    @SuppressLint("ClickableViewAccessibility")
    private fun handleFreeProductsDataResponse(data: ItemNameSearchMain) {
        // Transform data to extract product names and build a mapping to ItemNameSearchRes
        val freeProductNames = data.data?.map { it.prodName ?: "Unknown" } ?: emptyList()
        val freeProductMap = data.data?.associateBy { it.prodName ?: "Unknown" } ?: emptyMap()

        // Create an ArrayAdapter and set it to the AutoCompleteTextView
        val adapter = ArrayAdapter(this, R.layout.spinner_item, freeProductNames)
        freeProducts.setAdapter(adapter)

        // Set onFocusChangeListener to show the dropdown when focused
        freeProducts.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                if (freeProducts.text.toString().isNotEmpty()) {
                    adapter.filter.filter(null)
                }
                freeProducts.showDropDown()
            }
        }

        // Set an item click listener to handle selection
        freeProducts.setOnItemClickListener { _, _, position, _ ->
            val selectedFreeProductName = adapter.getItem(position)

            // Retrieve the selected ItemNameSearchRes object based on the prodName
            val selectedFreeProduct = freeProductMap[selectedFreeProductName]

            // Check if a valid product is selected
            if (selectedFreeProduct != null) {
                val selectedProdId = selectedFreeProduct.prodId
                val selectedProdName = selectedFreeProduct.prodName
                val selectedSizeId = selectedFreeProduct.size
                val selectedUOMName = selectedFreeProduct.uomName

                // Check if the product is already in the selection list
                if (!selectedFreeProductIds.contains(selectedProdId)) {
                    selectedFreeProductIds.add(selectedProdId!!)
                    selectedFreeSizeProductIds.add(selectedSizeId)
                    selectedFreeUOMProductIds.add(selectedUOMName ?: "")
                    selectedFreeProductNamess.add(selectedProdName!!)

                }

                // Check if the product is already added to the adapter
                val isAlreadyAdded = SelectedDataToFreeProdsAdapter.any { it.selectedIdData == selectedProdId }
                if (!isAlreadyAdded) {
                    // Create the SelectedDataToFreeProdsAdapter object and add it to the adapter
                    val selectedFreeProdsData = SelectedDataToFreeProdsAdapter(
                        selectedProdName!!,
                        selectedProdId!!
                    )

                    // Add the selected product to the list and notify the adapter
                    SelectedDataToFreeProdsAdapter.add(selectedFreeProdsData)
                    selectedFreeProductsItemsAdapter.notifyItemInserted(SelectedDataToFreeProdsAdapter.size - 1)
                }
            }

            // Clear the AutoCompleteTextView text
            freeProducts.setText("")
            freeProducts.clearFocus()

            // Hide the keyboard
            val inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(freeProducts.windowToken, 0)
        }
    }


    @SuppressLint("ClickableViewAccessibility")
    private fun handleFreeSpecProductsDataResponse(data: ItemNameSearchMain) {
        // Transform data to extract product names and build a mapping to ItemNameSearchRes
        val freeProductNames = data.data?.map { it.prodName ?: "Unknown" } ?: emptyList()
        val freeProductMap = data.data?.associateBy { it.prodName ?: "Unknown" } ?: emptyMap()

        // Create an ArrayAdapter and set it to the AutoCompleteTextView
        val adapter = ArrayAdapter(this, R.layout.spinner_item, freeProductNames)
        rewardProductsData.setAdapter(adapter)

        // Set onFocusChangeListener to show the dropdown when focused
        rewardProductsData.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                if (rewardProductsData.text.toString().isNotEmpty()) {
                    adapter.filter.filter(null)
                }
                rewardProductsData.showDropDown()
            }
        }

        // Set an item click listener to handle selection
        rewardProductsData.setOnItemClickListener { _, _, position, _ ->
            val selectedFreeProductName = adapter.getItem(position)

            // Retrieve the selected ItemNameSearchRes object based on the prodName
            val selectedFreeProduct = freeProductMap[selectedFreeProductName]

            // Check if a valid product is selected
            if (selectedFreeProduct != null) {
                val selectedProdId = selectedFreeProduct.prodId
                val selectedProdName = selectedFreeProduct.prodName
                val selectedSizeId = selectedFreeProduct.size
                val selectedUOMName = selectedFreeProduct.uomName

                // Check if the product is already in the selection list
                if (!selectedSpecFreeProductIds.contains(selectedProdId)) {
                    selectedSpecFreeProductIds.add(selectedProdId!!)
                    selectedSpecFreeSizeProductIds.add(selectedSizeId)
                    selectedSpecFreeUOMProductIds.add(selectedUOMName ?: "")
                    selectedSpecFreeProductNames.add(selectedProdName!!)


                }

                // Check if the product is already added to the adapter
                val isAlreadyAdded = selectedSpecProdDataToAdapter.any { it.selectedIdData == selectedProdId }
                if (!isAlreadyAdded) {
                    // Create the SelectedDataToFreeProdsAdapter object and add it to the adapter
                    val selectedFreeProdsData = SelectedDataToFreeProdsAdapter(
                        selectedProdName!!,
                        selectedProdId!!
                    )

                    // Add the selected product to the list and notify the adapter
                    selectedSpecProdDataToAdapter.add(selectedFreeProdsData)
                    selectedProdspecItemsAdapter.notifyItemInserted(selectedSpecProdDataToAdapter.size - 1)
                }
            }

            // Clear the AutoCompleteTextView text
            rewardProductsData.setText("")
            rewardProductsData.clearFocus()

            // Hide the keyboard
            val inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(rewardProductsData.windowToken, 0)
        }
    }



    /**
     * Every missing preference key falls back to 0 for the ids and to "" for the names.
     */
    private fun getPrefAndIntent() {
        // create / initiate  prefs and get
        getAllGlobalValues =
            getSharedPreferences(CommonConstatnts.POZO_RETAIL, MODE_PRIVATE)
        // Retrieve the stored values from SharedPreferences

        appId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0)
        userId = getAllGlobalValues.getInt(CommonConstatnts.USER_ID_GLOBAl, 0)
        compId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0)
        branchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0)
        Log.d("ALLDetails", "onCreate: $appId~$compId~$branchId")

        appNameGlobal = getAllGlobalValues.getString(CommonConstatnts.APP_NAME_GLOBAL, "") ?: ""
        compNameGlobal = getAllGlobalValues.getString(CommonConstatnts.CompName_GLOBAL, "") ?: ""
        branchNameGlobal = getAllGlobalValues.getString(CommonConstatnts.BranchName_GLOBAL, "") ?: ""


        Log.d(
            "ALLDetails",
            "onCreate: $appId~$compId~$branchId~$appNameGlobal~$compNameGlobal~$branchNameGlobal"
        )


    }


}
