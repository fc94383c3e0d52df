/*
 * Drives a screen that creates a coupon offer or, when the launching intent's "send" extra is
 * "edit", updates a stored one. onCreate reads ids from shared preferences, asks CouponViewModel
 * for seven dropdown sources and observes them. Each handler fills an AutoCompleteTextView whose
 * picks add ids and details to parallel lists, and chips to a RecyclerView list. In edit mode the
 * stored rows arrive as parcelable lists in the intent and seed the chip lists, and removing a
 * chip records its id so the update can mark that stored row "D". On submit the fields are
 * checked, createJsonRequest or createJsonRequestUpdate builds a Gson JSON string for the
 * ViewModel, and a reply with statusCode 1 opens CouponsOfferMainPage.
 */
package com.example.retailapllication.masters.Offers.CouponsOffer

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
import com.example.retailapllication.ViewModelFactory.CouponViewModelFactory
import com.example.retailapllication.bean.CategoryMainGet
import com.example.retailapllication.bean.CouponOfferAmongDetail
import com.example.retailapllication.bean.CouponOfferRewardOrderTypeDetail
import com.example.retailapllication.bean.CouponOfferRewardTypeDetail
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
import com.example.retailapllication.masters.Offers.LoyatyCards.selectedFreeProductsItemsAdapter
import com.example.retailapllication.repository.CouponRepository
import com.example.retailapllication.utils.CommonConstatnts
import com.example.retailapllication.utils.ScreenUtils
import com.example.retailapllication.viewmodel.CouponViewModel
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import java.util.IdentityHashMap

class CouponsAddPage : AppCompatActivity() {
    private lateinit var ACTV_OfferName: AutoCompleteTextView
    private lateinit var categorywisespinner: AutoCompleteTextView
    private lateinit var categorywisespinnerProduct: AutoCompleteTextView
    private lateinit var productsData: AutoCompleteTextView
    private lateinit var rewardProductsData: AutoCompleteTextView
    private lateinit var AddDataProdRecyclerviews: RecyclerView
    private lateinit var AddDataRecyclerviewsCategory: RecyclerView
    private lateinit var AddDataRecyclerviews: RecyclerView
    private lateinit var rewardAddDataProdRecyclerviews: RecyclerView
    private lateinit var quantityReward: TextInputEditText
    private lateinit var description: TextInputEditText
    private lateinit var minPurhase: TextInputEditText
    private lateinit var minQuantity: TextInputEditText
    private var Point: Int = 0
    private var ProdCount: Int = 0
    /**
     * Read from the edit intent and shown in the minimum purchase box as a truncated whole number;
     * the request sends whatever text that box holds at submit time.
     */
    private var MinPurchase: Double = 0.0
    private var RewardType: Int = 0
    /**
     * Stored detail rows handed over in edit mode; they stay null in add mode.
     * createJsonRequestUpdate maps each row to one request entry, so a null list adds no original
     * entries.
     */
    private var AmongDetails: List<CouponOfferAmongDetail>? = null
    private var RewardTypeDetails: List<CouponOfferRewardTypeDetail>? = null
    private var RewardOrderTypeDetails: List<CouponOfferRewardOrderTypeDetail>? = null
    private var appNameGlobal: String = ""
    private var compNameGlobal: String = ""
    private var branchNameGlobal: String = ""
    private lateinit var selectedItemsAdapter: SelectedItemsAdapter
    private lateinit var selectedProductsItemsAdapter: SelectedProductsItemsAdapter
    private lateinit var selectedProdspecItemsAdapter: selectedFreeProductsItemsAdapter
    private lateinit var selectedFreeProductsItemsAdapter: selectedFreeProductsItemsAdapter
    private lateinit var quantityRewardLL: LinearLayout
    private lateinit var discountLLParent: LinearLayout
    private lateinit var freePoductsLLParent: LinearLayout
    private lateinit var freeProducts: AutoCompleteTextView
    private lateinit var freeProductsRecyclerview: RecyclerView
    private lateinit var quantityRewardTil: TextInputLayout
    private lateinit var rewardType: AutoCompleteTextView
    private lateinit var specificProducts: LinearLayout
    private lateinit var selectedSpecItemsAdapter: SelectedSpecItemsAdapter
    private lateinit var SpecificTxtView: TextView
    private lateinit var OrderTxtView: TextView
    private lateinit var btn_submit: LinearLayout
    /**
     * Comes only from the edit intent and is sent as UniqueId in the update; it stays 0 in add
     * mode, where createJsonRequest does not send it.
     */
    private  var uniqueId:Int=0
    /**
     * Read from the edit intent, but both request builders declare a local offerId from
     * selectedOfferId, so the value sent is the one the offer picker set.
     */
    private  var offerId:Int=0
    private  var appId:Int=0
    private  var MinQty:Int=0
    /**
     * userId, compId and branchId, like appId above, are filled by getPrefAndIntent and are 0 when
     * a key is missing; appId, compId and branchId go into every fetch and request, userId goes in
     * as CreatedBy or UpdatedBy.
     */
    private  var userId:Int=0
    private  var compId:Int=0
    private  var branchId:Int=0
    private lateinit var getAllGlobalValues: SharedPreferences
    private lateinit var toolbarbackPress: LinearLayout
    private lateinit var ACTV_OfferName_TIL: TextInputLayout
    private lateinit var descriptionTil: TextInputLayout
    private lateinit var viewModelFactory: CouponViewModelFactory
    /**
     * Holds "Y" or "N". The Specific and Order taps set it, and stored reward rows set it to "Y".
     * It decides whether the specific-products panel shows under Discount and whether
     * RewardOrderTypeDetails is sent.
     */
    private var SPECIFCvIS: String="N"
    private lateinit var viewModel: CouponViewModel
    private var  selectedSpecCategoryId: Int=0
    private var selectedCategoryId: Int=0
    /**
     * Both stay null until an offer or a reward type is picked, or preselected in edit mode; the
     * request builders send 0 in that case.
     */
    private var selectedOfferId: Int? = null
    private var selectedConfigId: Int? = null
    /**
     * Backing lists handed to the five chip adapters; the code here changes a list and then calls
     * the matching adapter's notify method so the chips redraw.
     */
    private val selectedDataToAdapter = ArrayList<SelectedDataToAdapter>()
    private val selectedSpecDataToAdapter = ArrayList<SelectedDataSpecToAdapter>()
    private val selectedProdDataToAdapter = ArrayList<SelectedDataToProdsAdapter>()
    private val SelectedDataToFreeProdsAdapter = ArrayList<SelectedDataToFreeProdsAdapter>()
    private val selectedSpecProdDataToAdapter = ArrayList<SelectedDataToFreeProdsAdapter>()
    /**
     * Parallel lists of picks made on this screen. For each group, index i of the id list, of the
     * name list and, for products, of the UOM and size lists describes one item. The pick handlers
     * append to them together, the chip removal callbacks trim them at the same index, and
     * createJsonRequestUpdate reads them by index.
     */
    private val selectedCategoryIds: MutableList<Int> = mutableListOf()
    private val selectedCatName: MutableList<String> = mutableListOf()
    private val selectedFreeCategoryIds: MutableList<Int> = mutableListOf()
    private val selectedFreeCategoryNamesList:MutableList<String> = mutableListOf()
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
     * Ids of chips the user removed. createJsonRequestUpdate marks a stored row "D" when its id is
     * in the matching set; being sets, a repeated removal of the same id counts once.
     */
    private val removedCategoryIds = mutableSetOf<Int>()
    private val removedSpecCategoryIds = mutableSetOf<Int>()
    private val removedProductIds = mutableSetOf<String>()
    private val removedSpecProductIds = mutableSetOf<String>()
    private val removedFreeProductIds = mutableSetOf<String>()
    private var Description: String = ""
    /**
     * Read from the edit intent and sent back unchanged as the offer's ActiveStatus in the update;
     * a missing extra arrives here as the text "null".
     */
    private var activeStatus: String = ""
    private var selectedCat: String = ""
    private var selecteditemOfferName: String = ""
    private var selecteditemcategoryName: String = ""
    private var selecteditemSpeccategoryName: String = ""
    private var selectedFreeCat: String = ""
    /**
     * Name of the chosen reward type. Only "Discount" and "Free Product" change the visible
     * panels, the submit checks and the request body, and the match is exact and case-sensitive.
     */
    private var selectedRewardTypeS: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view lookups below use the same ids whichever of the two layouts the device type
        // string selects.
        if (ScreenUtils.getDeviceType(applicationContext) == "Mobile") {
            setContentView(R.layout.activity_coupons_add_page_mobile)
        } else {
            setContentView(R.layout.activity_coupons_add_page)
        }
        // Must run before the fetch calls below, which pass the appId, compId and branchId read
        // here.
        getPrefAndIntent()
        // Initialize ViewModel
        val repository = CouponRepository()
        // ViewModelProvider keeps the same CouponViewModel across configuration changes of this
        // activity, so its LiveData values survive a rotation.
        viewModelFactory = CouponViewModelFactory(repository)
        viewModel = ViewModelProvider(this, viewModelFactory).get(CouponViewModel::class.java)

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

        // Starts a new CouponsOfferMainPage rather than finishing this activity.
        toolbarbackPress.setOnClickListener {
            val intent=Intent(this,CouponsOfferMainPage::class.java)
            startActivity(intent)
        }
        // Observe data from ViewModel
        viewModel.offerMainResponse.observe(this, Observer { data ->
            if (data != null) {
                // Non-null data rebuilds the offer dropdown and, in edit mode, preselects the
                // stored offer; the six observers below follow the same pattern, each with its own
                // handler and its own failure toast.
                handleOfferMainResponse(data)
            } else {
                Toast.makeText(this, "Failed to load offers", Toast.LENGTH_SHORT).show()
            }
        })

        viewModel.rewardTypeResponse.observe(this, Observer { data ->
            if (data != null) {
                handleRewardTypeResponse(data)
            } else {
                Toast.makeText(this, "Failed to load reward types", Toast.LENGTH_SHORT).show()
            }
        })

        // The plain category list feeds the among-categories box, while the spec list below feeds
        // the category box inside the specific-products panel used under Discount.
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

        // Three product sources: the main list feeds the among-products box, the free list the
        // Free Product box, and the spec list the products box inside the specific-products panel.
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

        // Load dropdown data
        viewModel.fetchCategoryItemsData(appId,compId,branchId)
        // Category and offer fetches take appId, compId, branchId in that order, while the three
        // product fetches below take compId, branchId, appId.
        viewModel.fetchCategorySpecItemsData(appId,compId,branchId)
        viewModel.fetchOfferMainSearchDropDown(appId,compId,branchId)
        // Reward types are fetched by a fixed label; the handler later matches their configName
        // against "Discount" and "Free Product".
        viewModel.fetchRewardTypes("Reward Type")
        viewModel.fetchProductsData(compId,branchId,appId)
        viewModel.fetchFreeProductsData(compId,branchId,appId)
        viewModel.fetchFreeSpecProductsData(compId,branchId,appId)


        // When the extra is missing, send is null and Kotlin's nullable equals returns false, so
        // the screen runs in add mode.
        val send=intent.getStringExtra("send")
        if (send.equals("edit",ignoreCase = true)){
            // Absent number extras fall back to 0, so an edit intent without UniqueId or
            // RewardType sends 0 for them.
            uniqueId=intent.getIntExtra("UniqueId",0)
            offerId=intent.getIntExtra("OfferId",0)
            MinQty=intent.getIntExtra("MinQty",0)
            MinPurchase=intent.getDoubleExtra("MinPurchase",0.0)
            Point=intent.getIntExtra("Point",0)
            RewardType=intent.getIntExtra("RewardType",0)
            // toString on a missing string extra yields the text "null", which is what
            // activeStatus would then send.
            Description=intent.getStringExtra("Description").toString()
            activeStatus=intent.getStringExtra("ActiveStatus").toString()
            // An absent list extra leaves the field null, and the matching let block below is
            // skipped.
            AmongDetails = intent.getParcelableArrayListExtra<CouponOfferAmongDetail>("AmongDetails")
            RewardTypeDetails = intent.getParcelableArrayListExtra<CouponOfferRewardTypeDetail>("RewardTypeDetails")
            RewardOrderTypeDetails =  intent.getParcelableArrayListExtra<CouponOfferRewardOrderTypeDetail>("RewardOrderTypeDetails")
            // The purchase value is truncated before display: 149.75 is shown as "149", and that
            // text is what a later update sends.
            minQuantity.setText(MinQty.toString())
            minPurhase.setText(MinPurchase.toInt().toString())
            // Populate the selected data adapters from parcelable data
            AmongDetails?.let { details ->
                selectedDataToAdapter.clear()
                // Clears both chip lists so that the stored rows are the only chips present before
                // any new pick.
                selectedProdDataToAdapter.clear()
                // One AmongDetails row can carry both a category and a product. Rows missing the
                // category name or id are skipped here. Categories are not de-duplicated, so two
                // rows sharing category 7 give two chips for it.
                for (detail in details) {
                    val name = detail.prodCatName ?: continue
                    val id = detail.prodCat ?: continue
                    val newItem = SelectedDataToAdapter(name, id)
                    selectedDataToAdapter.add(newItem)
                }
                selectedItemsAdapter = SelectedItemsAdapter(this, selectedDataToAdapter) { selectedItemToRemoveFilter ->
                    selectedDataToAdapter.remove(selectedItemToRemoveFilter)
                    removedCategoryIds.add(selectedItemToRemoveFilter.selectedIdData)
                    selectedCategoryIds.remove(selectedItemToRemoveFilter.selectedIdData)
                    Log.d("removedCategoryIds", "selectedItemsAdapter: ${removedCategoryIds.toString()}~~${removedCategoryIds.size}")
                    selectedItemsAdapter.notifyDataSetChanged()
                }
                AddDataRecyclerviews.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
                AddDataRecyclerviews.adapter = selectedItemsAdapter


                // The product pass de-duplicates by prodId: rows A(7,"P3") and B(8,"P3") give one
                // "P3" chip, though both rows are still sent by the update.
                for (detail in details) {
                    val name = detail.prodName ?: continue
                    val id = detail.prodId ?: continue
                    if (!selectedProdDataToAdapter.any { it.selectedIdData == id }) {
                        val newItem = SelectedDataToProdsAdapter(name, id)
                        selectedProdDataToAdapter.add(newItem)
                    }
                }
                selectedProductsItemsAdapter = SelectedProductsItemsAdapter(this, selectedProdDataToAdapter) { selectedItemToRemoveFilter ->
                    selectedProdDataToAdapter.remove(selectedItemToRemoveFilter)
                    removedProductIds.add(selectedItemToRemoveFilter.selectedIdData)
                    selectedProductIds.add(selectedItemToRemoveFilter.selectedIdData)
                    Log.d("removedCategoryIds", "selectedProductsItemsAdapter: ${removedProductIds.toString()}~~${removedProductIds.size}")
                    selectedProductsItemsAdapter.notifyDataSetChanged()
                }
                AddDataProdRecyclerviews.layoutManager = LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL, false)
                AddDataProdRecyclerviews.adapter = selectedProductsItemsAdapter
            }

            RewardTypeDetails?.let { details ->
                for (detail in details) {
                    val name = detail.prodName ?: continue
                    val id = detail.prodId ?: continue
                    // Create a new SelectedDataToFreeProdsAdapter instance using prodName and prodId
                    val newItem = SelectedDataToFreeProdsAdapter(name, id)
                    // Check if an item with the same prodId already exists
                    if (!SelectedDataToFreeProdsAdapter.any { it.selectedIdData == id }) {
                        SelectedDataToFreeProdsAdapter.add(newItem)
                    }
                }
                selectedFreeProductsItemsAdapter = selectedFreeProductsItemsAdapter(this, SelectedDataToFreeProdsAdapter) { selectedItemToRemoveFilter ->
                    SelectedDataToFreeProdsAdapter.remove(selectedItemToRemoveFilter)
                    removedFreeProductIds.add(selectedItemToRemoveFilter.selectedIdData)
                    selectedFreeProductIds.add(selectedItemToRemoveFilter.selectedIdData)
                    selectedFreeProductsItemsAdapter.notifyDataSetChanged()
                }
                freeProductsRecyclerview.layoutManager = LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL, false)
                freeProductsRecyclerview.adapter = selectedFreeProductsItemsAdapter
            }

            RewardOrderTypeDetails?.let { details ->
                // Stored reward items mean the discount applies to specific products, so an
                // update sends them again (with "D" for the removed ones).
                if (details.isNotEmpty()) SPECIFCvIS = "Y"
                // Categories from the stored reward rows become chips in the specific-products
                // panel without de-duplication, in the same way as the among categories above.
                for (detail in details) {
                    val name = detail.prodCatName ?: continue
                    val id = detail.prodCat ?: continue
                    Log.d("CTA_DATS", "onCreate: $name")
                    Log.d("CTA_DATS", "onCreate: $name")
                    val newItem = SelectedDataSpecToAdapter(name, id)
                    selectedSpecDataToAdapter.add(newItem)
                }
                selectedSpecItemsAdapter = SelectedSpecItemsAdapter(this, selectedSpecDataToAdapter) { selectedItemToRemoveFilter ->
                    selectedSpecDataToAdapter.remove(selectedItemToRemoveFilter)
                    removedSpecCategoryIds.add(selectedItemToRemoveFilter.selectedIdData)
                    selectedFreeCategoryIds.add(selectedItemToRemoveFilter.selectedIdData)
                    selectedSpecItemsAdapter.notifyDataSetChanged()
                }
                AddDataRecyclerviewsCategory.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
                AddDataRecyclerviewsCategory.adapter = selectedSpecItemsAdapter

                // Stored reward products are de-duplicated by prodId before they become chips in
                // the specific-products list.
                for (detail in details) {
                    val name = detail.prodName ?: continue
                    val id = detail.prodId ?: continue
                    val newItem = SelectedDataToFreeProdsAdapter(name, id)
                    if (!selectedSpecProdDataToAdapter.any { it.selectedIdData == id }) {
                        selectedSpecProdDataToAdapter.add(newItem)
                    }
                    Log.d("DETAILS_PRODUCTS", "onCreate: $name~~~$id")
                }
                selectedProdspecItemsAdapter  = selectedFreeProductsItemsAdapter(this, selectedSpecProdDataToAdapter) { selectedItemToRemoveFilter ->
                    selectedSpecProdDataToAdapter.remove(selectedItemToRemoveFilter)
                    removedProductIds.add(selectedItemToRemoveFilter.selectedIdData)
                    selectedProductIds.add(selectedItemToRemoveFilter.selectedIdData)
                    selectedProdspecItemsAdapter.notifyDataSetChanged()
                }
                rewardAddDataProdRecyclerviews.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
                rewardAddDataProdRecyclerviews.adapter = selectedProdspecItemsAdapter
            }

        }


        // These adapters are built in both modes over the same lists the edit block filled, so
        // stored chips stay visible and removing them runs through these callbacks.
        selectedItemsAdapter = SelectedItemsAdapter(this, selectedDataToAdapter) { selectedItemToRemodecFilter ->
            Log.d("selectedItemData","Removing Data From Recyclerview: "+selectedItemToRemodecFilter.selectedItemData )
            selectedDataToAdapter.remove(selectedItemToRemodecFilter)
            // The index is looked up before the id is removed so the name at the same position can
            // be dropped. Example: ids [4, 9] and names [A, B]; removing 9 finds index 1, leaving
            // [4] and [A]. A stored chip whose id was never picked gives -1 and only adds to
            // removedCategoryIds.
            val catIndex = selectedCategoryIds.indexOf(selectedItemToRemodecFilter.selectedIdData)
            if (catIndex >= 0) {
                if (catIndex < selectedCatName.size) selectedCatName.removeAt(catIndex)
            }
            selectedCategoryIds.remove(selectedItemToRemodecFilter.selectedIdData)
            removedCategoryIds.add(selectedItemToRemodecFilter.selectedIdData)
            selectedItemsAdapter.notifyDataSetChanged()
        }

        // Removing a specific-panel category chip records the id in removedSpecCategoryIds and
        // trims selectedFreeCategoryNamesList at the id's index before the id itself is removed,
        // keeping the two lists aligned.
        selectedSpecItemsAdapter = SelectedSpecItemsAdapter(this, selectedSpecDataToAdapter) { selectedItemToRemodecFilter ->
            Log.d("selectedItemData","Removing Data From Recyclerview: "+selectedItemToRemodecFilter.selectedItemData )
            selectedSpecDataToAdapter.remove(selectedItemToRemodecFilter)
            removedSpecCategoryIds.add(selectedItemToRemodecFilter.selectedIdData)
            val specCatIndex = selectedFreeCategoryIds.indexOf(selectedItemToRemodecFilter.selectedIdData)
            if (specCatIndex >= 0) {
                if (specCatIndex < selectedFreeCategoryNamesList.size) selectedFreeCategoryNamesList.removeAt(specCatIndex)
            }
            selectedFreeCategoryIds.remove(selectedItemToRemodecFilter.selectedIdData)
            selectedSpecItemsAdapter.notifyDataSetChanged()
        }

        // Product chips keep four parallel lists in step. Example: ids ["P1", "P2"], names [X, Y],
        // UOM ["kg", "pc"], sizes [1, null]; removing "P2" removes index 1 from each. The size
        // guards skip a list that is already shorter.
        selectedProductsItemsAdapter = SelectedProductsItemsAdapter(this, selectedProdDataToAdapter) { selectedItemToRemodecFilter ->
            Log.d("selectedItemData","Removing Data From Recyclerview: "+selectedItemToRemodecFilter.selectedItemData )
            selectedProdDataToAdapter.remove(selectedItemToRemodecFilter)
            removedProductIds.add(selectedItemToRemodecFilter.selectedIdData)
            val prodIndex = selectedProductIds.indexOf(selectedItemToRemodecFilter.selectedIdData)
            if (prodIndex >= 0) {
                if (prodIndex < selectedProductNameList.size) selectedProductNameList.removeAt(prodIndex)
                if (prodIndex < selectedUOMProductIds.size) selectedUOMProductIds.removeAt(prodIndex)
                if (prodIndex < selectedSizeProductIds.size) selectedSizeProductIds.removeAt(prodIndex)
            }
            selectedProductIds.remove(selectedItemToRemodecFilter.selectedIdData)
            selectedProductsItemsAdapter.notifyDataSetChanged()
        }

        // Same index-aligned removal for free products; the id goes into removedFreeProductIds,
        // which only createJsonRequestUpdate reads.
        selectedFreeProductsItemsAdapter = selectedFreeProductsItemsAdapter(this, SelectedDataToFreeProdsAdapter) { selectedItemToRemodecFilter ->
            Log.d("selectedItemData","Removing Data From Recyclerview: "+selectedItemToRemodecFilter.selectedItemData )
            SelectedDataToFreeProdsAdapter.remove(selectedItemToRemodecFilter)
            removedFreeProductIds.add(selectedItemToRemodecFilter.selectedIdData)
            val freeIndex = selectedFreeProductIds.indexOf(selectedItemToRemodecFilter.selectedIdData)
            if (freeIndex >= 0) {
                if (freeIndex < selectedFreeProductNamess.size) selectedFreeProductNamess.removeAt(freeIndex)
                if (freeIndex < selectedFreeUOMProductIds.size) selectedFreeUOMProductIds.removeAt(freeIndex)
                if (freeIndex < selectedFreeSizeProductIds.size) selectedFreeSizeProductIds.removeAt(freeIndex)
            }
            selectedFreeProductIds.remove(selectedItemToRemodecFilter.selectedIdData)
            selectedFreeProductsItemsAdapter.notifyDataSetChanged()
        }

        // The specific-products list reuses the free-product adapter class; removals here go into
        // removedSpecProductIds and trim the spec parallel lists at the same index.
        selectedProdspecItemsAdapter = selectedFreeProductsItemsAdapter(this, selectedSpecProdDataToAdapter) { selectedItemToRemodecFilter ->
            Log.d("selectedItemData","Removing Data From Recyclerview: "+selectedItemToRemodecFilter.selectedItemData )
            selectedSpecProdDataToAdapter.remove(selectedItemToRemodecFilter)
            removedSpecProductIds.add(selectedItemToRemodecFilter.selectedIdData)
            val specIndex = selectedSpecFreeProductIds.indexOf(selectedItemToRemodecFilter.selectedIdData)
            if (specIndex >= 0) {
                if (specIndex < selectedSpecFreeProductNames.size) selectedSpecFreeProductNames.removeAt(specIndex)
                if (specIndex < selectedSpecFreeUOMProductIds.size) selectedSpecFreeUOMProductIds.removeAt(specIndex)
                if (specIndex < selectedSpecFreeSizeProductIds.size) selectedSpecFreeSizeProductIds.removeAt(specIndex)
            }
            selectedSpecFreeProductIds.remove(selectedItemToRemodecFilter.selectedIdData)
            selectedProdspecItemsAdapter.notifyDataSetChanged()
        }

        // Every chip list scrolls horizontally; the adapters attached here are the ones in place
        // for the rest of the screen's life.
        AddDataRecyclerviews.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        AddDataRecyclerviews.adapter = selectedItemsAdapter
        AddDataRecyclerviewsCategory.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        AddDataRecyclerviewsCategory.adapter = selectedSpecItemsAdapter
        freeProductsRecyclerview.layoutManager = LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL, false)
        freeProductsRecyclerview.adapter = selectedFreeProductsItemsAdapter
        rewardAddDataProdRecyclerviews.layoutManager = LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL, false)
        rewardAddDataProdRecyclerviews.adapter = selectedProdspecItemsAdapter
        AddDataProdRecyclerviews.layoutManager = LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL, false)
        AddDataProdRecyclerviews.adapter = selectedProductsItemsAdapter

        // Shows the specific-products panel directly; the Discount branch of updateUIForRewardType
        // also reads SPECIFCvIS when the reward type is chosen or preselected.
        SpecificTxtView.setOnClickListener {
            SPECIFCvIS="Y"
            specificProducts.visibility = View.VISIBLE
            SpecificTxtView.setBackgroundResource(R.drawable.selected_white)
            OrderTxtView.setBackgroundResource(android.R.color.transparent)
        }

        // Hides the panel and, through SPECIFCvIS, stops RewardOrderTypeDetails from being sent;
        // ids already picked there stay in their lists and come back if Specific is tapped again.
        OrderTxtView.setOnClickListener {
            SPECIFCvIS="N"
            specificProducts.visibility = View.GONE
            OrderTxtView.setBackgroundResource(R.drawable.selected_white)
            SpecificTxtView.setBackgroundResource(android.R.color.transparent)
        }

        // The server's message is shown whatever the status; only statusCode 1 moves on to
        // CouponsOfferMainPage, so any other code leaves the form as it is for another try.
        viewModel.postResponse.observe(this, Observer { data ->
            if (data != null) {
                val message = data.response ?: "Unknown response"
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
                if (data.statusCode == 1) {
                    val intent = Intent(this, CouponsOfferMainPage::class.java).putExtra("ProductAdmin", "Admin")
                    startActivity(intent)
                }
            } else {
                Toast.makeText(this, "There is something wrong", Toast.LENGTH_SHORT).show()
            }
        })

        // Same handling for the edit path's reply, with the message also logged.
        viewModel.updateResponse.observe(this, Observer { data ->
            if (data != null) {
                val message = data.response ?: "Unknown response"
                Log.d("UpdateResponse", "Response Message: $message")
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
                if (data.statusCode == 1) {
                    val intent = Intent(this, CouponsOfferMainPage::class.java).putExtra("ProductAdmin", "Admin")
                    startActivity(intent)
                }
            } else {
                Toast.makeText(this, "There is something wrong", Toast.LENGTH_SHORT).show()
            }
        })

        btn_submit.setOnClickListener {
            // Every check below runs even after one fails, so several toasts may queue and every
            // failing box turns red in the same tap.
            var isValid = true

            // Reset error states
            ACTV_OfferName_TIL.setBoxStrokeColor(ContextCompat.getColor(this, R.color.defaultStrokeColor))
            // Box colours go back to the default first, so red marks show only the failures of the
            // current tap.
            descriptionTil.setBoxStrokeColor(ContextCompat.getColor(this, R.color.defaultStrokeColor))
            quantityRewardTil.setBoxStrokeColor(ContextCompat.getColor(this, R.color.defaultStrokeColor))

            // Validate Offer Name
            if (ACTV_OfferName.text.isNullOrEmpty() || ACTV_OfferName.text.toString() != selecteditemOfferName) {
                // Fails when the box is empty or its text differs from selecteditemOfferName,
                // which only handleOfferSelection sets; typing a name without picking it from the
                // list therefore fails, even if an offer has that name.
                Toast.makeText(this, "Please Select Offer Name", Toast.LENGTH_SHORT).show()
                ACTV_OfferName_TIL.setBoxStrokeColor(ContextCompat.getColor(this, R.color.red))
                isValid = false
            }

            // Validate Description
            if (description.text.isNullOrEmpty()) {
                Toast.makeText(this, "Please Enter Description", Toast.LENGTH_SHORT).show()
                descriptionTil.setBoxStrokeColor(ContextCompat.getColor(this, R.color.red))
                isValid = false
            }

            // Validate Minimum Quantity
            if (minQuantity.text.isNullOrEmpty()) {
                // Only emptiness is checked; the quantity and purchase texts are sent as typed.
                Toast.makeText(this, "Please Enter Minimum Quantity", Toast.LENGTH_SHORT).show()
                isValid = false
            }

            // Validate Minimum Purchase
            if (minPurhase.text.isNullOrEmpty()) {
                Toast.makeText(this, "Please Enter Minimum Purchase", Toast.LENGTH_SHORT).show()
                isValid = false
            }

            // Validate Categories
            if ((AddDataRecyclerviews.adapter?.itemCount ?: 0) == 0) {
                // Counts chips through the adapter rather than selectedCategoryIds, so stored
                // chips loaded in edit mode satisfy this check without any new pick.
                Toast.makeText(this, "Please Add Category Data", Toast.LENGTH_SHORT).show()
                isValid = false
            }

            // Validate Products
            if ((AddDataProdRecyclerviews.adapter?.itemCount ?: 0) == 0) {
                Toast.makeText(this, "Please Add Product Data", Toast.LENGTH_SHORT).show()
                isValid = false
            }

            // Validate Reward Type Fields
            if (selectedRewardTypeS == "Free Product") {
                // Free-product checks apply only under the exact "Free Product" type; nothing in
                // the specific-products panel is checked under Discount.
                quantityRewardTil.setBoxStrokeColor(ContextCompat.getColor(this, R.color.defaultStrokeColor))
                if ((freeProductsRecyclerview.adapter?.itemCount ?: 0) == 0) {
                    Toast.makeText(this, "Please Choose Free Product", Toast.LENGTH_SHORT).show()
                    isValid = false
                }
                if (quantityReward.text.isNullOrEmpty()) {
                    Toast.makeText(this, "Please Enter Quantity Rewarded", Toast.LENGTH_SHORT).show()
                    quantityRewardTil.setBoxStrokeColor(ContextCompat.getColor(this, R.color.red))
                    isValid = false
                }
            }

            // If all fields are valid, proceed
            if (isValid) {
                // The same send extra that chose the mode in onCreate picks both the request
                // builder and the ViewModel call.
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
     * Builds the edit body from two sources: every stored row from the intent, re-sent with
     * ActiveStatus "D" when its id was removed on screen, followed by new rows with status "A"
     * made from the parallel pick lists. Example: stored row (cat 7, "P3") with chip 7 removed,
     * plus a new pick "P5", gives AmongDetails [row 7/"P3" as "D", "P5" as "A"].
     */
    private fun createJsonRequestUpdate(): String {
        // This local offerId shadows the field of the same name, so the id sent is the one the
        // offer picker set, 0 if none.
        val offerId: Int = selectedOfferId ?: 0
        val createdBy = userId
        // RewardType is sent as 0 when no reward type was picked or found by id.
        val selectedConfigIdS: Int = selectedConfigId ?: 0

        // Build entries for newly added items
        val newAmongProductDetailsList: List<MutableMap<String, Any?>> = selectedProductIds.mapIndexed { index, productId ->
            mutableMapOf(
                "ProdName" to (selectedProductNameList.getOrNull(index) ?: ""),
                "UOMName" to (selectedUOMProductIds.getOrNull(index) ?: ""),
                "Size" to (selectedSizeProductIds.getOrNull(index)),
                "ProdId" to productId,
                "ActiveStatus" to "A"  // New items are active
            )
        }

        // Like the among-products list above, getOrNull gives "" or null where a parallel list is
        // shorter than the id list instead of throwing, so a row is still built for every id.
        val newSpecProductDetailsList: List<MutableMap<String, Any?>> = selectedSpecFreeProductIds.mapIndexed { index, productId ->
            mutableMapOf(
                "ProdName" to (selectedSpecFreeProductNames.getOrNull(index) ?: ""),
                "UOMName" to (selectedSpecFreeUOMProductIds.getOrNull(index) ?: ""),
                "Size" to (selectedSpecFreeSizeProductIds.getOrNull(index)),
                "ProdId" to productId,
                "ActiveStatus" to "A"
            )
        }

        // New category rows carry only the name, id and status; a missing name goes as null rather
        // than "".
        val newAmongCategoryDetailsList: List<MutableMap<String, Any?>> = selectedCategoryIds.mapIndexed { index, category ->
            mutableMapOf(
                "ProdCatName" to selectedCatName.getOrNull(index),
                "ProdCat" to category,
                "ActiveStatus" to "A"
            )
        }

        val newSpecCategoryDetailsList: List<MutableMap<String, Any?>> = selectedFreeCategoryIds.mapIndexed { index, category ->
            mutableMapOf(
                "ProdCatName" to selectedFreeCategoryNamesList.getOrNull(index),
                "ProdCat" to category,
                "ActiveStatus" to "A"
            )
        }

        // New free-product rows come from the free parallel lists and are combined only under
        // "Free Product".
        val newFreeProductDetailsList: List<MutableMap<String, Any?>> = selectedFreeProductIds.mapIndexed { index, productId ->
            mutableMapOf(
                "ProdName" to (selectedFreeProductNamess.getOrNull(index) ?: ""),
                "UOMName" to (selectedFreeUOMProductIds.getOrNull(index) ?: ""),
                "Size" to (selectedFreeSizeProductIds.getOrNull(index)),
                "ProdId" to productId,
                "ActiveStatus" to "A"
            )
        }

        // Update existing data if item was removed
        val apiAmongDetailsList = AmongDetails?.mapIndexed { index, detail ->
            val isRemoved = removedCategoryIds.contains(detail.prodCat) || removedProductIds.contains(detail.prodId)
            // A row becomes "D" when its category or its product was removed, because one row
            // holds both. Example: row (prodCat 7, prodId "P3") is marked "D" after removing chip
            // 7 even if the "P3" chip remains. A stored null status is sent as "A".
            mutableMapOf(
                "UniqueId" to detail.uniqueId,
                "CouponId" to detail.couponId,
                "CouponType" to detail.couponType,
                "ProdId" to detail.prodId,
                "ProdName" to detail.prodName,
                "UOMName" to detail.uOMName,
                "Size" to detail.size,
                "ProdCat" to detail.prodCat,
                "ProdCatName" to detail.prodCatName,
                // If the item was removed, mark as "D", otherwise use the original status.
                "ActiveStatus" to if (isRemoved) "D" else (detail.activeStatus ?: "A")
            )
        } ?: emptyList()

        // Free-product rows are matched on prodId only; a stored row whose product chip was
        // removed goes back as "D".
        val apiFreeProdcutsList = RewardTypeDetails?.mapIndexed { index, detail ->
            val isRemoved = removedFreeProductIds.contains(detail.prodId)
            mutableMapOf(
                "UniqueId" to detail.uniqueId,
                "CouponId" to detail.couponId,
                "CouponType" to detail.couponType,
                "ProdId" to detail.prodId,
                "ProdName" to detail.prodName,
                "UOMName" to detail.uOMName,
                "Size" to detail.size,
                "ProdCat" to detail.prodCat,
                "ProdCatName" to detail.prodCatName,
                "ActiveStatus" to if (isRemoved) "D" else (detail.activeStatus ?: "A")
            )
        } ?: emptyList()

        val apiRewardOrderTypeDetails = RewardOrderTypeDetails?.mapIndexed { index, detail ->
            val isRemoved = removedSpecCategoryIds.contains(detail.prodCat) || removedSpecProductIds.contains(detail.prodId)
            // Reward-order rows become "D" when either their category is in removedSpecCategoryIds
            // or their product is in removedSpecProductIds.
            mutableMapOf(
                "UniqueId" to detail.uniqueId,
                "CouponId" to detail.couponId,
                "CouponType" to detail.couponType,
                "ProdId" to detail.prodId,
                "ProdName" to detail.prodName,
                "UOMName" to detail.uOMName,
                "Size" to detail.size,
                "ProdCat" to detail.prodCat,
                "ProdCatName" to detail.prodCatName,
                "ActiveStatus" to if (isRemoved) "D" else (detail.activeStatus ?: "A")
            )
        } ?: emptyList()

        // ------------------- Combine Original and New Data -------------------
        // The updated original items (with potential "D" status) come first, then the newly added items.
        val combinedAmongDetails = apiAmongDetailsList + newAmongCategoryDetailsList + newAmongProductDetailsList
        // Order inside each combined list: stored rows first, then new categories, then new
        // products.
        val combinedFreeProductDetails = apiFreeProdcutsList + newFreeProductDetailsList
        val combinedSpecProdCatDetails = apiRewardOrderTypeDetails + newSpecCategoryDetailsList + newSpecProductDetailsList

        // ------------------- Build JSON Request -------------------
        val jsonRequest = mutableMapOf<String, Any?>(
            "UniqueId" to uniqueId,
            "AppId" to appId,
            "CompId" to compId,
            "BranchId" to branchId,
            "OfferId" to offerId,
            "MinQty" to minQuantity.text.toString(),
            "MinPurchase" to minPurhase.text.toString(),
            "RewardType" to selectedConfigIdS,
            "Description" to description.text.toString(),
            "ActiveStatus" to activeStatus,
            "UpdatedBy" to createdBy,
            "AmongDetails" to combinedAmongDetails
        )

        // Reward details are sent only for the matching reward type. Free products and their
        // quantity are attached only for "Free Product". The specific-product block is attached
        // only for "Discount" when SPECIFCvIS is "Y", which a tap on SpecificTxtView or stored
        // reward items set.
        if (selectedRewardTypeS == "Free Product") {
            // The reward quantity is sent as the raw text of its box, checked only for emptiness.
            jsonRequest["RewardTypeDetails"] = combinedFreeProductDetails
            jsonRequest["ProdCount"] = quantityReward.text.toString()
        }
        if (selectedRewardTypeS == "Discount" && SPECIFCvIS == "Y") {
            jsonRequest["RewardOrderTypeDetails"] = combinedSpecProdCatDetails
        }

        // The logged JSON and the returned JSON come from two separate Gson calls on the same
        // unchanged map.
        Log.d("createJsonRequest", "JSON Request: ${Gson().toJson(jsonRequest)}$selectedRewardTypeS~~~$SPECIFCvIS")
        return Gson().toJson(jsonRequest)
    }



    /**
     * Builds the add body, where ids go as arrays inside a single map rather than one row per
     * item. Example: products ["P1", "P2"] and categories [4] give AmongDetails [{"ProdId": ["P1",
     * "P2"], "ProdCat": [4]}]. Names, UOM, sizes, UniqueId and ActiveStatus are not sent here, and
     * the user id goes as CreatedBy.
     */
    private fun createJsonRequest(): String {
        // 1. Resolve the selected ids.
        val offerId: Int = selectedOfferId ?: 0
        // userId comes from shared preferences and is 0 when the key was missing.
        val createdBy = userId
        val selectedConfigIdS: Int = selectedConfigId ?: 0

        // 2. Build AmongDetails list.
        val amongDetails = mutableListOf<Map<String, Any>>()

        // One map holds both id lists, so products and categories picked on screen are sent side
        // by side rather than paired.
        amongDetails.add(
            mapOf(
                "ProdId" to selectedProductIds,
                "ProdCat" to selectedCategoryIds
            )
        )

        // 3. Build the JSON request map.
        val jsonRequest = mutableMapOf<String, Any>(
            "AppId" to appId,
            "CompId" to compId,
            "BranchId" to branchId,
            "OfferId" to offerId,
            "MinQty" to minQuantity.text.toString(),
            "MinPurchase" to minPurhase.text.toString(),
            "RewardType" to selectedConfigIdS,
            "Description" to description.text.toString(),
            "CreatedBy" to createdBy,
            "AmongDetails" to amongDetails
        )

        // 4. Add conditional entries.
        if(selectedRewardTypeS=="Free Product") {
            // Free products are sent as ids only, again in a single map, together with the typed
            // quantity.
            jsonRequest["RewardTypeDetails"] = listOf(
                mapOf(
                    "ProdId" to selectedFreeProductIds
                )
            )
            jsonRequest["ProdCount"] = quantityReward.text.toString()
        }

        if(selectedRewardTypeS=="Discount"&& SPECIFCvIS=="Y") {
            // Sent only when the type is "Discount" and Specific is active; ids picked while Order
            // was active are left out.
            jsonRequest["RewardOrderTypeDetails"] = listOf(
                mapOf(
                    "ProdId" to selectedSpecFreeProductIds,
                    "ProdCat" to selectedFreeCategoryIds
                )
            )
        }

        // 5. Serialize to JSON using Gson.
        Log.d("createJsonRequest", "JSON Request: ${Gson().toJson(jsonRequest)}")
        // Returns the JSON string that postLoyaltyPoints receives.
        return Gson().toJson(jsonRequest)
    }


    /**
     * Replaces the offer dropdown on each emission, wires the pick listener, and in edit mode
     * selects the offer whose id matches the intent's OfferId.
     */
    private fun handleOfferMainResponse(data: OfferMainGet) {

        // Extract offer names and map them to their full details
        val offerNames = data.data?.map { it.offerName ?: "Unknown" } ?: emptyList()
        // Keyed by the very String instances the list shows (an identity map), so two offers with
        // the same name both show in the list and each resolves to the one picked. Null names
        // collapse under "Unknown".
        val offerMap = data.data?.associateByTo(IdentityHashMap<String, OfferMainRes>()) { it.offerName ?: "Unknown" } ?: emptyMap()

        // Create an adapter for the AutoCompleteTextView
        val offerAdapter = ArrayAdapter(this, R.layout.spinner_item, offerNames)
        // The same row layout serves the dropdown items as the closed view.
        offerAdapter.setDropDownViewResource(R.layout.spinner_item)
        ACTV_OfferName.setAdapter(offerAdapter)

        // Set the item click listener for the ACTV_OfferName
        ACTV_OfferName.setOnItemClickListener { _, _, position, _ ->
            val selectedOfferName = offerAdapter.getItem(position) as String
            // The lookup works even after typing filters the list, because the filtered items are
            // the same String instances used as keys.
            val selectedOffer = offerMap[selectedOfferName] // Get the full response object using the selected name
            if (selectedOffer != null) {
                handleOfferSelection(selectedOffer) // Pass the full selectedOffer object to the handler
            }
        }
        // In edit mode the stored offer is preselected and run through handleOfferSelection, which
        // sets selectedOfferId and selecteditemOfferName so the submit check on the name passes.
        val send=intent.getStringExtra("send")
        if (send.equals("edit",ignoreCase = true)){
            val offerId=intent.getIntExtra("OfferId",0)
            // find takes the first offer with the matching id; with no match nothing is
            // preselected and submit fails until an offer is picked.
            val it = data.data?.find { it.offerId == offerId }
            if (it != null) {
                // Passing false sets the text without running the dropdown filter, so the list
                // does not pop open.
                ACTV_OfferName.setText(it.offerName, false)
                handleOfferSelection(it)
            }
        }

    }

    /**
     * Records the picked offer and writes a generated text into the description box. Example: type
     * "F" with amount 150.5 gives "₹ 150"; type "P" with 12.75 gives "12% on your order"; a null
     * amount gives 0. An amount whose text cannot be parsed as a float throws
     * NumberFormatException.
     */
    private fun handleOfferSelection(it: OfferMainRes) {
        // Handle the selected offer name
        selectedOfferId = it.offerId
        // Drops focus and hides the keyboard so the dropdown closes after a pick.
        ACTV_OfferName.clearFocus()
        val inputMethodManager =
            getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(ACTV_OfferName.windowToken, 0)

        // Submit compares the name box with this value, so it must be set on every pick and every
        // preselection.
        selecteditemOfferName = it.offerName?:""
        // offerType "F" is a flat amount, "P" a percentage
        when (it.offerType) {
            "F" -> {
                val amountStr = (it.offerAmt ?: 0).toString()
                val amount = amountStr.toFloat().toInt() // Convert String to Float, then to Int
                description.setText("₹ $amount") // Set the text with the rupee symbol
            }
            "P" -> {
                val percentageStr = (it.offerAmt ?: 0).toString()
                val percentage = percentageStr.toFloat().toInt() // Convert String to Float, then to Int
                description.setText("$percentage% on your order") // Set the text with the percentage symbol
            }
            else -> {
                description.setText("Unknown offer type") // Handle unexpected offer types
            }
        }
    }

    /**
     * Replaces the reward-type dropdown, sets selectedConfigId and selectedRewardTypeS on a pick,
     * and in edit mode preselects the stored type by configId.
     */
    private fun handleRewardTypeResponse(data: RewardTypeMainGet) {
        // Extract reward type names and map them to their full details
        val rewardTypeNames = data.data?.map { it.configName ?: "" } ?: emptyList()
        // associateBy keeps the last entry per key: if two reward types share a configName, both
        // appear in the list but either pick resolves to the later one's configId.
        val rewardTypeMap = data.data?.associateBy { it.configName ?: "" } ?: emptyMap()

        // Create an adapter for the AutoCompleteTextView
        val rewardTypeAdapter = ArrayAdapter(this, R.layout.spinner_item, rewardTypeNames)
        rewardTypeAdapter.setDropDownViewResource(R.layout.spinner_item)
        rewardType.setAdapter(rewardTypeAdapter)

        // Set the item click listener for the rewardType AutoCompleteTextView
        rewardType.setOnItemClickListener { _, _, position, _ ->
            val selectedRewardTypeName = rewardTypeAdapter.getItem(position) as String
            val selectedRewardType = rewardTypeMap[selectedRewardTypeName] // Get the full response object using the selected name
            // A name missing from the map leaves selectedConfigId null, which the request sends as
            // 0.
            selectedConfigId=selectedRewardType?.configId
            rewardType.clearFocus()
            val inputMethodManager =
                getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(rewardType.windowToken, 0)
            // toString turns a null name into the text "null", which matches neither reward type,
            // so every panel is hidden.
            selectedRewardTypeS = (selectedRewardType?.configName).toString()
            // Toggle visibility based on the selected reward type
            updateUIForRewardType(selectedRewardType?.configName)
        }

        // If editing, pre-select the reward type
        val send = intent.getStringExtra("send")
        // The edit preselection sets the same state as a pick, directly and without the click
        // listener, so the panels and the submit checks match the stored type.
        if (send.equals("edit", ignoreCase = true)) {
            val rewardTypeId = intent.getIntExtra("RewardType", 0)
            val it = data.data?.find { it.configId == rewardTypeId }
            if (it != null) {
                rewardType.setText(it.configName, false)
                selectedConfigId=it.configId
                updateUIForRewardType(it.configName)
                selectedRewardTypeS = (it.configName).toString()
            }
        }
    }

    /**
     * Exactly one of three cases applies, by exact name: "Discount" shows the discount panel and
     * the specific panel when SPECIFCvIS is "Y"; "Free Product" shows the free-product and
     * quantity panels; any other value, null included, hides all four.
     */
    private fun updateUIForRewardType(rewardTypeName: String?) {
        if (rewardTypeName == "Discount") {
            // Show discount-related views
            discountLLParent.visibility = View.VISIBLE
            quantityRewardLL.visibility = View.GONE
            freePoductsLLParent.visibility = View.GONE
            if (SPECIFCvIS.equals("Y",ignoreCase = true)){
                specificProducts.visibility = View.VISIBLE
            }else{
                specificProducts.visibility = View.GONE
            }
        } else if (rewardTypeName == "Free Product") {
            // Show free product-related views
            freePoductsLLParent.visibility = View.VISIBLE
            discountLLParent.visibility = View.GONE
            quantityRewardLL.visibility = View.VISIBLE
            specificProducts.visibility = View.GONE
        } else {
            // Hide all views
            discountLLParent.visibility = View.GONE
            quantityRewardLL.visibility = View.GONE
            freePoductsLLParent.visibility = View.GONE
            specificProducts.visibility = View.GONE
        }
    }

    /**
     * Fills the among-categories box. A pick adds the category to the id and name lists and to the
     * chip list, then empties the box for the next pick. Names key the map, so categories sharing
     * a name resolve to the last of them, and nameless ones all appear as "Unknown".
     */
    private fun handleCategoryItemsResponse(data: CategoryMainGet) {
        // Extract category names and map them to their full details
        val categoryNames = data.data?.map { it.prodCatName ?: "Unknown" } ?: emptyList()
        val categoryMap = data.data?.associateBy { it.prodCatName ?: "Unknown" } ?: emptyMap()

        // Create an adapter for the AutoCompleteTextView
        val categoryAdapter = ArrayAdapter(this, R.layout.spinner_item, categoryNames)
        categorywisespinner.setAdapter(categoryAdapter)


        // Set the item click listener for the categorywisespinner AutoCompleteTextView
        categorywisespinner.setOnItemClickListener { _, _, position, _ ->
            val selectedCategoryName = categoryAdapter.getItem(position) as String
            val selectedCategory = categoryMap[selectedCategoryName] // Get the full response object using the selected name
            selecteditemcategoryName = selectedCategory?.prodCatName ?: "No category selected"
            if (selectedCategory != null) {
                selectedCat = selectedCategory.prodCatName ?: ""
                // A picked category must have a non-null prodCat; a null one throws
                // NullPointerException from the !! before anything is added.
                selectedCategoryId = selectedCategory.prodCat!!
                if (!selectedCategoryIds.contains(selectedCategory.prodCat)) {
                    // Add to selected category IDs and names if not already present
                    selectedCategoryIds.add(selectedCategory.prodCat!!)
                    selectedCatName.add(selectedCategory.prodCatName!!)
                }

                // Check if the item is already added by ID, to avoid duplication
                val isAlreadyAdded = selectedDataToAdapter.any { it.selectedIdData == selectedCategory.prodCat }
                // The chip list is checked separately from the id list, so a stored chip loaded in
                // edit mode is not shown twice when its category is picked again.
                if (!isAlreadyAdded) {
                    val selectedData = SelectedDataToAdapter(
                        selectedCategory.prodCatName?:"Unknown", // Selected item name
                        selectedCategory.prodCat!!
                    )
                    selectedDataToAdapter.add(selectedData)
                    // The new chip sits at the end: with two chips present, position 2 is
                    // inserted.
                    selectedItemsAdapter.notifyItemInserted(selectedDataToAdapter.size - 1)
                }
            }
            // Clearing the text resets the filter so the whole list is offered on the next pick.
            categorywisespinner.setText("")
            categorywisespinner.clearFocus()
            val inputMethodManager =
                getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(categorywisespinner.windowToken, 0)
        }
    }

    /**
     * Same flow as the among-categories box, but for the category box in the specific-products
     * panel, feeding selectedFreeCategoryIds, selectedFreeCategoryNamesList and the spec chip
     * list.
     */
    private fun handleCategorySpecItemsResponse(data: CategoryMainGet) {
        // Extract category names and map them to their full details
        val categoryNames = data.data?.map { it.prodCatName ?: "Unknown" } ?: emptyList()
        val categoryMap = data.data?.associateBy { it.prodCatName ?: "Unknown" } ?: emptyMap()

        // Create an adapter for the AutoCompleteTextView
        val categoryAdapter = ArrayAdapter(this, R.layout.spinner_item, categoryNames)
        categorywisespinnerProduct.setAdapter(categoryAdapter)

        // Set the item click listener for the categorywisespinnerProduct AutoCompleteTextView
        categorywisespinnerProduct.setOnItemClickListener { _, _, position, _ ->
            val selectedCategoryName = categoryAdapter.getItem(position) as String
            val selectedCategory = categoryMap[selectedCategoryName] // Get the full response object using the selected name
            selecteditemSpeccategoryName = selectedCategory?.prodCatName ?: "No category selected"

            if (selectedCategory != null) {
                selectedFreeCat = selectedCategory.prodCatName ?: ""
                selectedSpecCategoryId = selectedCategory.prodCat!!

                if (!selectedFreeCategoryIds.contains(selectedCategory.prodCat)) {
                    // Add to selected category IDs and names if not already present
                    selectedFreeCategoryIds.add(selectedCategory.prodCat!!)
                    selectedFreeCategoryNamesList.add(selectedCategory.prodCatName!!)
                }
                // Create a SelectedDataSpecToAdapter object to add to the array list
                val isAlreadyAdded = selectedSpecDataToAdapter.any { it.selectedIdData == selectedCategory.prodCat }
                if (!isAlreadyAdded){
                    val selectedData = SelectedDataSpecToAdapter(
                        selectedCategory.prodCatName?:"Unknown", // Selected item name
                        selectedCategory.prodCat!!
                    )
                    // Add to the list and notify the adapter
                    selectedSpecDataToAdapter.add(selectedData)
                    selectedSpecItemsAdapter.notifyItemInserted(selectedSpecDataToAdapter.size - 1)
                }
            }

            categorywisespinnerProduct.setText("")
            categorywisespinnerProduct.clearFocus()
            val inputMethodManager =
                getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(categorywisespinnerProduct.windowToken, 0)
        }
    }
    /**
     * Fills the among-products box; a pick appends the id, size, UOM and name at the same index
     * and adds a chip. Products sharing a name resolve to the last one in the map.
     */
    private fun handleProductsDataResponse(data: ItemNameSearchMain) {
        // Extract product names and map them to their full details
        val productNames = data.data?.map { it.prodName ?: "Unknown" } ?: emptyList()
        val productMap = data.data?.associateBy { it.prodName ?: "Unknown" } ?: emptyMap()

        // Create an adapter for the AutoCompleteTextView
        val productAdapter = ArrayAdapter(this, R.layout.spinner_item, productNames)
        productsData.setAdapter(productAdapter)

        // Set the item click listener for the productsData AutoCompleteTextView
        productsData.setOnItemClickListener { _, _, position, _ ->
            val selectedProductName = productAdapter.getItem(position) as String
            val selectedProduct = productMap[selectedProductName] // Get the full response object using the selected name
            if (selectedProduct != null) {
                val prodId = selectedProduct.prodId
                val prodName = selectedProduct.prodName
                val size = selectedProduct.size
                val uomName = selectedProduct.uomName
                // Id and name are required (!!) once a product is new; a missing size or UOM goes
                // as none. A product missing its id throws before any list grows.
                if (!selectedProductIds.contains(prodId)) {
                    // Add to selected product IDs and details if not already present
                    selectedProductIds.add(prodId!!)
                    // A missing size is stored as null and a missing UOM as "", so every parallel
                    // list grows by one and the indices stay aligned.
                    selectedSizeProductIds.add(size)
                    selectedUOMProductIds.add(uomName ?: "")
                    selectedProductNameList.add(prodName!!)
                }
                // Create a SelectedDataToProdsAdapter object to add to the array list
                val isAlreadyAdded = selectedProdDataToAdapter.any { it.selectedIdData == prodId }
                // Picking a product that came with the stored rows adds it to the id lists, so the
                // update also sends a fresh "A" row for it, but no second chip appears.
                if (!isAlreadyAdded) {
                    val selectedData = SelectedDataToProdsAdapter(prodName!!,prodId!!)
                    // Add to the list and notify the adapter
                    selectedProdDataToAdapter.add(selectedData)
                    selectedProductsItemsAdapter.notifyItemInserted(selectedProdDataToAdapter.size - 1)
                }
            }

            // The box is emptied and the keyboard hidden whether or not the pick added anything.
            productsData.setText("")
            productsData.clearFocus()
            val inputMethodManager =
                getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(productsData.windowToken, 0)
        }
    }

    /**
     * Fills the Free Product box; a pick appends to the free parallel lists and to the free chip
     * list, following the same rules as the among-products box.
     */
    private fun handleFreeProductsDataResponse(data: ItemNameSearchMain) {
        // Extract product names and map them to their full details
        val productNames = data.data?.map { it.prodName ?: "Unknown" } ?: emptyList()
        val productMap = data.data?.associateBy { it.prodName ?: "Unknown" } ?: emptyMap()

        // Create an adapter for the AutoCompleteTextView
        val productAdapter = ArrayAdapter(this, R.layout.spinner_item, productNames)
        freeProducts.setAdapter(productAdapter)

        // Set the item click listener for the freeProducts AutoCompleteTextView
        freeProducts.setOnItemClickListener { _, _, position, _ ->
            val selectedProductName = productAdapter.getItem(position) as String
            val selectedProduct = productMap[selectedProductName] // Get the full response object using the selected name
            if (selectedProduct != null) {
                val prodId = selectedProduct.prodId
                val prodName = selectedProduct.prodName
                val size = selectedProduct.size
                val uomName = selectedProduct.uomName
                // A product already in the free id list is not appended again, so a repeated pick
                // leaves all four free lists unchanged.
                if (!selectedFreeProductIds.contains(prodId)) {
                    // Add to selected free product IDs and details if not already present
                    selectedFreeProductIds.add(prodId!!)
                    selectedFreeSizeProductIds.add(size)
                    selectedFreeUOMProductIds.add(uomName ?: "")
                    selectedFreeProductNamess.add(prodName!!)
                }
                // Create a SelectedDataToFreeProdsAdapter object to add to the array list
                val isAlreadyAdded = SelectedDataToFreeProdsAdapter.any { it.selectedIdData == prodId }
                if (!isAlreadyAdded) {
                    val selectedData = SelectedDataToFreeProdsAdapter(prodName!!,prodId!!)
                    // Add to the list and notify the adapter
                    SelectedDataToFreeProdsAdapter.add(selectedData)
                    selectedFreeProductsItemsAdapter.notifyItemInserted(SelectedDataToFreeProdsAdapter.size - 1)
                }
            }
            freeProducts.setText("")
            freeProducts.clearFocus()
            val inputMethodManager =
                getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(freeProducts.windowToken, 0)
        }
    }

    /**
     * Fills the products box of the specific-products panel; picks feed the spec parallel lists
     * read by both request builders under Discount.
     */
    private fun handleFreeSpecProductsDataResponse(data: ItemNameSearchMain) {
        // Extract product names and map them to their full details
        val productNames = data.data?.map { it.prodName ?: "Unknown" } ?: emptyList()
        val productMap = data.data?.associateBy { it.prodName ?: "Unknown" } ?: emptyMap()

        // Create an adapter for the AutoCompleteTextView
        val productAdapter = ArrayAdapter(this, R.layout.spinner_item, productNames)
        rewardProductsData.setAdapter(productAdapter)

        // Set the item click listener for the rewardProductsData AutoCompleteTextView
        rewardProductsData.setOnItemClickListener { _, _, position, _ ->
            val selectedProductName = productAdapter.getItem(position) as String
            val selectedProduct = productMap[selectedProductName] // Get the full response object using the selected name
            if (selectedProduct != null) {
                val prodId = selectedProduct.prodId
                val prodName = selectedProduct.prodName
                val size = selectedProduct.size
                val uomName = selectedProduct.uomName
                if (!selectedSpecFreeProductIds.contains(prodId)) {
                    // Add to selected specific product IDs and details if not already present
                    selectedSpecFreeProductIds.add(prodId!!)
                    selectedSpecFreeSizeProductIds.add(size)
                    selectedSpecFreeUOMProductIds.add(uomName ?: "")
                    selectedSpecFreeProductNames.add(prodName!!)
                }
                // Create a SelectedDataToFreeProdsAdapter object to add to the array list
                val isAlreadyAdded = selectedSpecProdDataToAdapter.any { it.selectedIdData == prodId }
                if (!isAlreadyAdded) {
                    val selectedData = SelectedDataToFreeProdsAdapter(prodName!!,prodId!!)
                    // Add to the list and notify the adapter
                    selectedSpecProdDataToAdapter.add(selectedData)
                    selectedProdspecItemsAdapter.notifyItemInserted(selectedSpecProdDataToAdapter.size - 1)
                }
            }

            rewardProductsData.setText("")
            rewardProductsData.clearFocus()
            val inputMethodManager =
                getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(rewardProductsData.windowToken, 0)
        }
    }
    /**
     * Reads the app, user, company and branch ids, 0 when missing, and the three display names, ""
     * when missing, from the app's private preferences file.
     */
    private fun getPrefAndIntent() {
        getAllGlobalValues = getSharedPreferences(
            CommonConstatnts.POZO_RETAIL,
            Context.MODE_PRIVATE)
        appId= getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0)
        userId= getAllGlobalValues.getInt(CommonConstatnts.USER_ID_GLOBAl, 0)
        compId= getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0)
        branchId= getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0)
        Log.d("ALLDetails", "onCreate: "+appId+"~"+compId+"~"+branchId)
        appNameGlobal = getAllGlobalValues.getString(CommonConstatnts.APP_NAME_GLOBAL, "") ?: ""
        compNameGlobal = getAllGlobalValues.getString(CommonConstatnts.CompName_GLOBAL, "") ?: ""
        branchNameGlobal =getAllGlobalValues.getString(CommonConstatnts.BranchName_GLOBAL, "") ?: ""
        Log.d("ALLDetails", "onCreate: "+appId+"~"+compId+"~"+branchId+"~"+appNameGlobal+"~"+compNameGlobal+"~"+branchNameGlobal)
    }

}
