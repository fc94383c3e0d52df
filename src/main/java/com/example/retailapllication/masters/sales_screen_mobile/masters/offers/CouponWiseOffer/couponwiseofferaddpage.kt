/*
 * Lets the user create or edit a coupon rule for an offer. The rule holds a minimum quantity and
 * purchase, the categories and products it covers, and a reward that is either free products or a
 * discount on the whole order or on chosen products and categories. onCreate binds the views,
 * reads the company and user ids from shared preferences and starts four Retrofit requests; their
 * main-thread callbacks fill the dropdowns and attach the pick listeners. Each category or product
 * pick adds its id to an id list and a chip to a list shown in a horizontal RecyclerView, and
 * deleting a chip drops both and records the id in a removed list. In edit mode the intent's
 * stored rule and reward rows prefill the chips. Submit validates the form and then either posts
 * the picked ids or puts them after the stored rows, each stored row marked ActiveStatus "A" or
 * "D".
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.offers.CouponWiseOffer

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.apiNew.APIClientNew
import com.example.retailapllication.bean.CategoryMainGet
import com.example.retailapllication.bean.CategoryMainRes
import com.example.retailapllication.bean.CommonData
import com.example.retailapllication.bean.CouponOfferAmongDetail
import com.example.retailapllication.bean.CouponOfferRewardOrderTypeDetail
import com.example.retailapllication.bean.CouponOfferRewardTypeDetail
import com.example.retailapllication.bean.ItemNameSearchRes
import com.example.retailapllication.bean.OfferMainGet
import com.example.retailapllication.bean.OfferMainRes
import com.example.retailapllication.bean.RewardTypeMainGet
import com.example.retailapllication.bean.RewardTypeMainRes
import com.example.retailapllication.bean.Rewardfreeproductstoreadapter
import com.example.retailapllication.bean.SelectedDataSpecToAdapter
import com.example.retailapllication.bean.SelectedDataToProdsAdapter
import com.example.retailapllication.bean.SelectedfreeDataSpecToAdapter
import com.example.retailapllication.bean.productdropdownMain
import com.example.retailapllication.bean.productdropdownRec
import com.example.retailapllication.bean.rewardfreeprodDetailadapter
import com.example.retailapllication.masters.Offers.BundleOffer.SelectedProductsItemsAdapter
import com.example.retailapllication.masters.Offers.BundleOffer.SelectedSpecItemsAdapter
import com.example.retailapllication.utils.CommonConstatnts
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.Gson

import org.json.JSONArray
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * All screen state sits in the fields below and is changed on the main thread by the request
 * callbacks, the dropdown and chip callbacks and the buttons. Submit reads it to build the request
 * body.
 */
class couponwiseofferaddpage : AppCompatActivity() {

    private lateinit var getAllGlobalValues: SharedPreferences
    /**
     * Company, branch and user context. Each is null until getPrefAndIntent runs; afterwards it
     * holds the stored value or 0, because getInt falls back to 0. So the !! in the request
     * methods does not throw once that call has been made.
     */
    private var appId: Int? = null
    private var compId: Int? = null
    private var branchId: Int? = null
    private var UserId: Int? = null
    private var UserTypeName: String = ""
    private var appNameGlobal: String = ""
    private var compNameGlobal: String = ""
    private var branchNameGlobal: String = ""

    /**
     * Server rows from the one successful response of each dropdown request. The name lists below
     * are built from them in the same order.
     */
    private var originaldata = mutableListOf<OfferMainRes>()
    private var originalcategorydata = mutableListOf<CategoryMainRes>()
    private var originalproductdata = mutableListOf<productdropdownRec>()
    private var originalrewarddata = mutableListOf<RewardTypeMainRes>()

    /**
     * Parallel lists filled by getoffername: the name at index i belongs to the id at index i, and
     * the offer pick reads both with the same index.
     */
    private val offernamelist = mutableListOf<String>()
    private val offeridlist = mutableListOf<Int>()

    /**
     * Names shown by both the rule category dropdown and the reward category dropdown, which share
     * one adapter over this list.
     */
    private val categorynamelist = mutableListOf<String>()

    /**
     * Names shown by the rule product, reward special product and free product dropdowns, which
     * share one adapter over this list.
     */
    private val productnamelist = mutableListOf<String>()
    private val prodidlist = mutableListOf<String>()

    /**
     * Reward type names and their config ids from getrewardtypeproduct, kept index-aligned. The
     * reward type pick maps a name back to its id through them.
     */
    private val freeproductnamelist = mutableListOf<String>()
    private val rewardtypeidlist = mutableListOf<Int>()
    private val filteruniqueIdentifier = mutableSetOf<String>()
    lateinit var offernamespinner: AutoCompleteTextView
    lateinit var categorywisespinner: AutoCompleteTextView
    lateinit var productsDataspinner: AutoCompleteTextView
    lateinit var rewardspecialprod: AutoCompleteTextView
    lateinit var rewardcategoriesplinner: AutoCompleteTextView
    lateinit var rewardfreeproductspinner: AutoCompleteTextView
    lateinit var rewardtype: AutoCompleteTextView
    lateinit var minumumqty: TextInputEditText
    lateinit var minpurchase: TextInputEditText
    lateinit var description: TextInputEditText
    lateinit var rewardscount: TextInputEditText
    lateinit var loyaltypoint: TextInputEditText
    private lateinit var rewardfunction: LinearLayout
    private lateinit var appliesto: LinearLayout
    private lateinit var specialproducts: LinearLayout
    private lateinit var freeProducts: LinearLayout
    private lateinit var specipicprodbtn: TextView
    private lateinit var orderbtn: TextView
    private lateinit var submitclick: Button
    private lateinit var closeBT: LinearLayout
    private lateinit var addrulesproductrecycle: RecyclerView
    private lateinit var amongcategoryrecycler: RecyclerView
    private lateinit var rewardfreeprodrecycler: RecyclerView
    private lateinit var rewardspecilprodrecycler: RecyclerView
    private lateinit var freespecialcarrecycler: RecyclerView
    /**
     * Adapters behind the chip lists. Each is replaced by a new adapter over the same backing list
     * whenever its dropdown is picked from or edit data is loaded. The delete lambdas read the
     * field when they run, so they notify whichever adapter is current.
     */
    private lateinit var AmongCategoryDetailAdapter: amongcategorydetailadapter
    private lateinit var FreeCategoryDetailAdapter: freecategorydetailadapter
    private lateinit var amongDetailadapter: AmongDetailadapter
    private val selectproductlist = mutableListOf<ItemNameSearchRes>()
    private var selectedSpecItemsAdapter: SelectedSpecItemsAdapter? = null
    private var selectedProductsItemsAdapter: SelectedProductsItemsAdapter? = null
    private lateinit var RewardFreeProdDetailAdapter:rewardfreeprodDetailadapter
    private lateinit var rewardspecilprodrecycleradapter:Rewardspecilprodrecycleradapter

    private var createdBy: Int? = null
    private var updatedBy:Int? = null
    private var prodid:String? = null


    /**
     * "Y" when a discount reward is limited to chosen products and categories, "N" when it covers
     * the order. It is set by the two applies-to buttons, reset by the Free Product type and set
     * to "Y" by rewardoredrdetails. Submit validation and both request builders branch on it.
     */
    private var SPECIFCvIS = "N"
    /**
     * "Y" once the Discount type is picked or preselected, "N" after Free Product. Any other type
     * name leaves it unchanged.
     */
    private var discount = "N"


    /**
     * Name and config id of the current reward type, set by a pick or by the edit preselect. The
     * request builders compare the name with "Discount" and "Free Product" to choose the reward
     * details to send, and send the id as RewardType.
     */
    private var freeproductname:String? = null
    private var rewardtypeid:Int? = null

    /**
     * Chip lists shown by the five recyclers. In edit mode they also hold the stored rows, not
     * only picks made here, so validation accepts either a non-empty id list or a non-empty chip
     * list.
     */
    val selectedProdDataToAdapter = mutableListOf<SelectedDataToProdsAdapter>()
    val selectedSpecDataToAdapter = mutableListOf<SelectedDataSpecToAdapter>()
    val selectedfreeSpecDataToAdapter = mutableListOf<SelectedfreeDataSpecToAdapter>()
    var rewardproductstoreadapter = mutableListOf<Rewardfreeproductstoreadapter>()
    var rewardspecialproductstoreadapter = mutableListOf<Rewardspecialproductstoreadapter>()


    /**
     * Ids picked on this screen only; stored rows from an edit are never copied in. Both request
     * builders send these lists inside the extra object at the end of each details array.
     */
    val selectedProductIds = mutableListOf<String>()
    val selectedSizeProductIds = mutableListOf<String?>()
    val selectedUOMProductIds = mutableListOf<String>()
    var selectedProductNameList = mutableListOf<String>()
    val selectedFreeProductIds = mutableListOf<String>()
    val selectedFreeProductNamess = mutableListOf<String>()

    val selectedSpecFreeProductIds = mutableListOf<String>()
    private val selectedSpecFreeProductNames = mutableListOf<String>()

    val selectedFreeCategoryIds = mutableListOf<String>()
    val selectedfreecategoryname = mutableListOf<String>()

    val selectedcategoryIds = mutableListOf<String>()
    /**
     * Ids whose chip was deleted, kept as strings. couponputfunction marks a stored rule row "D"
     * when its category is in removedCategoryIds or its product is in removedprodids.
     */
    private var removedCategoryIds:MutableList<String> = mutableListOf<String>()
    val selectedcategoryname = mutableListOf<String>()

    /**
     * Reward-side counterparts: freeremovedCategoryIds and removedSpecFreeProductIds mark stored
     * order-type rows "D", and revoedfreeprod marks stored free product rows "D". Entries are only
     * ever added, so an id whose chip is deleted and then picked again stays listed here.
     */
    private var freeremovedCategoryIds:MutableList<String> = mutableListOf<String>()
    private var removedprodids:MutableList<String> = mutableListOf<String>()
    private var removedSpecFreeProductIds:MutableList<String> = mutableListOf<String>()

    private var revoedfreeprod:MutableList<String> = mutableListOf<String>()
    /**
     * The submit check compares this with the offer dropdown text. It is set by an offer pick or,
     * on edit, from the intent, so in add mode a name typed without picking never matches.
     */
    private var offername = ""
    private var Description = ""
    private var activeStatus = ""
    private var prodCount = ""
    /**
     * Values copied from the edit intent and used to prefill the form fields.
     */
    private var RewardType = 0
    private var MinQty = 0
    private var MinPurchase = 0.0
    private var Point = 0
    private var ProdCount = 0
    private var selectedConfigId:Int? = null
    private var selectedRewardTypeS = ""
    /**
     * uniqueId identifies the coupon being edited and is sent by the put. offerId is its stored
     * offer, sent when no offer is picked on this screen. Both stay 0 in add mode.
     */
    private var uniqueId = 0
    private var offerId = 0
    /**
     * Offer id set by the offer pick; null until an offer is picked.
     */
    private var selectedOfferId:Int? = null

    /**
     * Stored rows from the edit intent. Each fill method skips rows lacking the name or id it
     * needs, and couponputfunction serialises the rows back with an ActiveStatus.
     */
    private var AmongDetails: List<CouponOfferAmongDetail>? = null
    private var RewardTypeDetails: List<CouponOfferRewardTypeDetail>? = null

    private var RewardOrderTypeDetails: List<CouponOfferRewardOrderTypeDetail>? = null


    /**
     * Order matters: initview binds every view the later steps touch, and getPrefAndIntent sets
     * the ids the four requests read with !!. Retrofit delivers the responses on the main thread,
     * so no callback runs before onCreate returns, and the edit prefill below is always in place
     * when the callbacks fire.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_couponwiseofferaddpage)
        CommonConstatnts.CrashHandler(this)
        initview()
        getPrefAndIntent()
        getoffername()
        getcategory()
        getproduct()
        getrewardtypeproduct()
        // Opens the coupon list screen; finish is not called here.
        closeBT.setOnClickListener{
            val intent = Intent(this, couponwiseoffermain::class.java)
            startActivity(intent)
        }
        // Sets the default look of the two "applies to" buttons (order highlighted, specific
        // products greyed) and attaches their click listeners, so SPECIFCvIS starts as "N" until
        // the user taps the specific-products button or an edit opens stored specific rewards.
        rewardtypediscount()

        // The mode check here ignores case, while submit compares with == "edit". So a value such
        // as "EDIT" prefills the form, yet submit then posts instead of putting.
        val send = intent.getStringExtra("send")
        if (send.equals("edit",true)){
            // Missing int extras fall back to 0 and the double to 0.0. A missing string extra
            // comes back null, and toString turns it into the text "null", which would then be
            // shown in the field.
            uniqueId = intent.getIntExtra("UniqueId",0)
            offerId = intent.getIntExtra("OfferId",0)
            offername = intent.getStringExtra("offername").toString()
            MinQty = intent.getIntExtra("MinQty",0)
            MinPurchase = intent.getDoubleExtra("MinPurchase",0.0)
            Point = intent.getIntExtra("Point",0)
            RewardType = intent.getIntExtra("RewardType",0)
            Description = intent.getStringExtra("Description").toString()
            prodCount = intent.getIntExtra("rewardcount",0).toString()
            activeStatus = intent.getStringExtra("ActiveStatus").toString()
            // getParcelableArrayListExtra returns null for a missing key. rueleamongdetails
            // asserts its list with !!, while the two reward fill methods do nothing on null or
            // empty.
            AmongDetails = intent.getParcelableArrayListExtra<CouponOfferAmongDetail>("AmongDetails")
            RewardTypeDetails = intent.getParcelableArrayListExtra<CouponOfferRewardTypeDetail>("RewardTypeDetails")
            RewardOrderTypeDetails = intent.getParcelableArrayListExtra<CouponOfferRewardOrderTypeDetail>("RewardOrderTypeDetails")
            // offername already holds this same text, so the submit name check passes unless the
            // user changes the field.
            offernamespinner.setText(offername)
            minumumqty.setText(MinQty.toString())
            minpurchase.setText(MinPurchase.toString())
            rewardscount.setText(prodCount)
            description.setText(Description)

            // rewardoredrdetails sets SPECIFCvIS to "Y" when stored order-type rows exist. The
            // reward type preselect reads that flag later in updateUIForRewardType to show the
            // specific-products panel.
            rueleamongdetails(AmongDetails)

            rewardTypeDetails(RewardTypeDetails)

            rewardoredrdetails(RewardOrderTypeDetails)
        }

        // Checks run top to bottom and stop at the first failure with a toast; a request goes out
        // only when every check on the path passes. Example: an edit with stored categories and
        // products but no new picks passes the category and product checks through the chip lists
        // alone.
        submitclick.setOnClickListener {
            // In add mode offername is "" until an offer is picked, so this also rejects a field
            // holding typed text.
            if (offernamespinner.text.isNullOrEmpty() || offernamespinner.text.toString() != offername){
                Toast.makeText(this,"Please Select Offer Name",Toast.LENGTH_SHORT).show()
            } else if (minumumqty.text!!.isEmpty()){
                Toast.makeText(this,"Please Enter Minimum Quantity",Toast.LENGTH_SHORT).show()
            } else if (minpurchase.text!!.isEmpty()){
                Toast.makeText(this,"Please Enter Min Purchase",Toast.LENGTH_SHORT).show()
            }  else if (selectedcategoryIds.size<=0 && selectedSpecDataToAdapter.size<=0){
                Toast.makeText(this,"Please Select Category Name",Toast.LENGTH_SHORT).show()
            }  else if (selectedProductIds.size<=0&& selectedProdDataToAdapter.size<=0){
                Toast.makeText(this,"Please Select Product Name",Toast.LENGTH_SHORT).show()
            }   else if (description.text!!.isEmpty()){
                Toast.makeText(this,"Please Enter Description",Toast.LENGTH_SHORT).show()
            } else if (rewardtype.text!!.length>0){
                // Both "N": reached after a Free Product pick, or after a type that changes
                // neither flag. This path needs a reward count and at least one free product,
                // picked or stored.
                if ((SPECIFCvIS == "N" && discount == "N")) {
                    if (rewardscount.text.isNullOrEmpty()){
                        Toast.makeText(this,"Please Enter Rewardscount",Toast.LENGTH_SHORT).show()
                    } else if (selectedFreeProductIds.size<=0&& rewardproductstoreadapter.size<=0){
                        Toast.makeText(this,"Please Select Product Name",Toast.LENGTH_SHORT).show()
                    } else{

                        if (send == "edit"){
                            couponputfunction()
                        } else{
                            couponpostfunction()
                        }

                    }

                }else if (discount == "Y" && SPECIFCvIS == "Y" || SPECIFCvIS == "Y"){
                    if (selectedFreeCategoryIds.size<=0&& selectedfreeSpecDataToAdapter.size<=0){
                        Toast.makeText(this,"Please Select Reward special Category ",Toast.LENGTH_SHORT).show()
                    } else if (selectedSpecFreeProductIds.size<=0&& rewardspecialproductstoreadapter.size<=0){
                        Toast.makeText(this,"Please Select Reward Order Product",Toast.LENGTH_SHORT).show()
                    } else{
                        if (send == "edit"){
                            couponputfunction()
                        } else{
                            couponpostfunction()
                        }
                    }
                } else if (discount == "Y" && SPECIFCvIS == "N"){
                    if (send == "edit"){
                        couponputfunction()
                    } else{
                        couponpostfunction()
                    }
                }
                else{
                    if (send == "edit"){
                        couponputfunction()
                    } else{
                        couponpostfunction()
                    }
                }
            } else{
                if (send == "edit"){
                    couponputfunction()
                } else{
                    couponpostfunction()
                }
            }
        }

    }

    /**
     * Prefills the discount's specific-products panel from the stored order-type rows: product
     * chips from rows with a product, category chips from rows with a category. Each chip list
     * gets a delete callback that records the id as removed. The specialproducts panel itself is
     * shown later by updateUIForRewardType. Null or empty input changes nothing.
     */
    private fun rewardoredrdetails(rewardOrderTypeDetails: List<CouponOfferRewardOrderTypeDetail>?) {
        if (!rewardOrderTypeDetails.isNullOrEmpty()) {
            rewardfunction.visibility = View.VISIBLE
            appliesto.visibility = View.VISIBLE
            // Stored reward products or categories mean the discount applies to specific products,
            // so an edit sends them again (with "D" for the removed ones).
            SPECIFCvIS = "Y"



            // Cleared so the stored rows are the only chips. The picked-id lists stay empty here,
            // so a stored product or category counts for validation only through its chip.
            rewardspecialproductstoreadapter.clear()
            selectedfreeSpecDataToAdapter.clear()

            // Rows lacking a product name or id are skipped; they may still carry a category for
            // the second pass.
            for (list in rewardOrderTypeDetails) {
                val prodName = list.prodName ?: continue
                val prodId = list.prodId ?: continue

                val rewardProductData = Rewardspecialproductstoreadapter(
                    prodName, prodId
                )
                rewardspecialproductstoreadapter.add(rewardProductData)
            }
            rewardfreeprodrecycler.setHasFixedSize(true)
            rewardspecilprodrecycler.layoutManager = LinearLayoutManager(
                this, LinearLayoutManager.HORIZONTAL, false
            )
            // Initialize adapter
            rewardspecilprodrecycleradapter = Rewardspecilprodrecycleradapter(
                this, rewardspecialproductstoreadapter
            ) { deleteId ->
                rewardspecialproductstoreadapter.remove(deleteId)
                // Drop the product from the selection and remember it as removed
                selectedSpecFreeProductIds.remove(deleteId.selectedIdData)
                removedSpecFreeProductIds.add(deleteId.selectedIdData)
                // Refresh the adapter
                rewardspecilprodrecycleradapter.notifyDataSetChanged()
            }

            rewardspecilprodrecycler.adapter = rewardspecilprodrecycleradapter
            rewardspecilprodrecycleradapter.notifyDataSetChanged()


            // A second pass over the same rows: a row carrying both a product and a category
            // yields one chip in each list.
            for (list in rewardOrderTypeDetails) {

                val prodCatName = list.prodCatName ?: continue
                val prodCat = list.prodCat ?: continue

                val data = SelectedfreeDataSpecToAdapter(
                    prodCatName , prodCat
                )
                selectedfreeSpecDataToAdapter.add(data)

            }

            freespecialcarrecycler.setHasFixedSize(true)
            freespecialcarrecycler.layoutManager = LinearLayoutManager(
                this, LinearLayoutManager.HORIZONTAL, false
            )
            // Deleting a category chip records its id string in freeremovedCategoryIds, which
            // makes the put send the matching stored row with "D".
            FreeCategoryDetailAdapter = freecategorydetailadapter(
                this, selectedfreeSpecDataToAdapter) { revovedcatdata ->
                selectedfreeSpecDataToAdapter.remove(revovedcatdata)
                freeremovedCategoryIds.add(revovedcatdata.selectedIdData.toString())
                selectedFreeCategoryIds.remove(revovedcatdata.selectedIdData.toString())
                FreeCategoryDetailAdapter.notifyDataSetChanged()
            }

            freespecialcarrecycler.adapter = FreeCategoryDetailAdapter
            FreeCategoryDetailAdapter.notifyDataSetChanged()

        }

    }

    /**
     * Prefills the free product chips from the stored reward rows and shows the free product
     * panel. Rows without a name or id are skipped, and null or empty input changes nothing.
     * Deleting a chip records the product id in revoedfreeprod for the put.
     */
    private fun rewardTypeDetails(rewardTypeDetails: List<CouponOfferRewardTypeDetail>?) {
        if (!rewardTypeDetails.isNullOrEmpty()){
            rewardfunction.visibility = View.VISIBLE
            freeProducts.visibility = View.VISIBLE



            rewardproductstoreadapter.clear()

            for (list in rewardTypeDetails) {
                val prodName = list.prodName ?: continue
                val prodId = list.prodId ?: continue

                val rewardProductData = Rewardfreeproductstoreadapter(
                    prodName, prodId
                )
                rewardproductstoreadapter.add(rewardProductData)
            }

            rewardfreeprodrecycler.setHasFixedSize(true)
            rewardfreeprodrecycler.layoutManager = LinearLayoutManager(
                this, LinearLayoutManager.HORIZONTAL, false
            )
            // Initialize adapter
            RewardFreeProdDetailAdapter = rewardfreeprodDetailadapter(
                this, rewardproductstoreadapter) { deleteId ->
               rewardproductstoreadapter.remove(deleteId)
                // Drop the product from the selection and remember it as removed
                selectedFreeProductIds.remove(deleteId.selectedIdData)
                revoedfreeprod.add(deleteId.selectedIdData)
                // Refresh the adapter
                RewardFreeProdDetailAdapter.notifyDataSetChanged()
            }

            rewardfreeprodrecycler.adapter = RewardFreeProdDetailAdapter
            RewardFreeProdDetailAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Prefills the rule's category and product chips from the stored rows. The input must not be
     * null, because the !! below throws, and an empty list leaves both chip lists empty. Category
     * chips are added once per row, product chips once per id.
     */
    private fun rueleamongdetails(amongDetails: List<CouponOfferAmongDetail>?) {
        selectedSpecDataToAdapter.clear()
        selectedProdDataToAdapter.clear()
        for (list in amongDetails!!) {
            val prodCatName1 = list.prodCatName ?: continue
            val prodCat1 = list.prodCat ?: continue
            val data = SelectedDataSpecToAdapter(prodCatName1 , prodCat1)
            selectedSpecDataToAdapter.add(data)
        }

        amongcategoryrecycler.setHasFixedSize(true)
        amongcategoryrecycler.layoutManager = LinearLayoutManager(
            this, LinearLayoutManager.HORIZONTAL, false
        )
        AmongCategoryDetailAdapter = amongcategorydetailadapter(
            this, selectedSpecDataToAdapter) { deleteitems ->

            Log.d("deleteitems", "onResponse: $deleteitems")

            // The picked-id removal does nothing for a stored id, which was never added there. The
            // removed list is what marks the stored row "D" on put.
            selectedSpecDataToAdapter.remove(deleteitems)
            removedCategoryIds.add(deleteitems.selectedIdData.toString())
            selectedcategoryIds.remove(deleteitems.selectedIdData.toString())

            AmongCategoryDetailAdapter.notifyDataSetChanged()

        }

        amongcategoryrecycler.adapter = AmongCategoryDetailAdapter
        AmongCategoryDetailAdapter.notifyDataSetChanged()



        for (list in amongDetails) {
            val prodName = list.prodName ?: continue
            val prodName1 = prodName.toString()
            val prodId = list.prodId ?: continue
            val prodId1 = prodId.toString()

            // Create new data object
            val data = SelectedDataToProdsAdapter(
                prodName1, prodId1
            )
            // Dedup by id: two stored rows for product P1 with categories 3 and 5 give two
            // category chips but a single P1 chip.
            val isAlreadyAdded = selectedProdDataToAdapter.any { (it.selectedIdData) == prodId1 }
            if (!isAlreadyAdded){
                selectedProdDataToAdapter.add(data)
            }

        }

        addrulesproductrecycle.setHasFixedSize(true)
        addrulesproductrecycle.layoutManager = LinearLayoutManager(
            this, LinearLayoutManager.HORIZONTAL, false
        )
        // Initialize adapter
        amongDetailadapter = AmongDetailadapter(
            this, selectedProdDataToAdapter) { deleteId ->

            selectedProdDataToAdapter.remove(deleteId)
            // As for categories, the id leaves selectedProductIds only if it was picked here,
            // while removedprodids always gains it.
            selectedProductIds.remove(deleteId.selectedIdData)
            removedprodids.add(deleteId.selectedIdData)

            amongDetailadapter.notifyDataSetChanged()
        }

        addrulesproductrecycle.adapter = amongDetailadapter
        amongDetailadapter.notifyDataSetChanged()
    }

    /**
     * Loads the company's offers (with "A" as the last argument) into the offer dropdown. On
     * success the names and ids are appended to the parallel lists and the pick listener maps a
     * pick back to an id. An unsuccessful response or a failure leaves the dropdown without an
     * adapter.
     */
    private fun getoffername() {
        val apiService = APIClientNew.getapiClient().getapiInterface()
        apiService.getOfferMasterMain1(appId!!, compId!!, branchId!!,"A").enqueue(object: Callback<OfferMainGet>{
            override fun onResponse(call: Call<OfferMainGet>, response: Response<OfferMainGet>) {
                Log.d("offermainresponce", "onResponse: ${response.raw()}")
                if(response.isSuccessful) {
                    originaldata.clear()
                    // body() is asserted non-null, so a successful response without a body throws
                    // here.
                    originaldata = response.body()!!.data
                    for (data in originaldata) {
                        offernamelist.add(data.offerName.toString())
                        offeridlist.add(data.offerId)
                    }
                    val adapter = ArrayAdapter(this@couponwiseofferaddpage, R.layout.spinner_item,offernamelist)
                    offernamespinner.setAdapter(adapter)

                    offernamespinner.setOnItemClickListener { _, _, position, _ ->
                        val selectedName = adapter.getItem(position).toString()
                        // The adapter position can differ from the list position once the dropdown
                        // is filtered. Looking the picked String instance up again gives the index
                        // into both parallel lists, so with duplicate names the one picked is found.
                        val originalposition = offernamelist.indexOfFirst { it === selectedName }

                        // When no entry matches, offername and selectedOfferId keep their earlier
                        // values, and the reward section below is still shown.
                        if (originalposition != -1 && originalposition < offernamelist.size) {
                            val selectedoffername = offernamelist[originalposition]
                            selectedOfferId = offeridlist[originalposition]
                            offername = selectedoffername
                            Log.d("productselectposition", "onResponse: $selectedName   $selectedoffername")

                        }
                        // Any offer pick reveals the reward section.
                        rewardfunction.visibility = View.VISIBLE
                    }

                }
            }

            override fun onFailure(call: Call<OfferMainGet>, t: Throwable) {
                Log.e("API_ERROR", "Failed to fetch data: ${t.message}")
            }

        })
    }

    /**
     * Loads the product categories into both category dropdowns. A pick in the rule dropdown adds
     * to selectedcategoryIds and the rule chips. A pick in the reward dropdown adds to
     * selectedFreeCategoryIds and the reward category chips.
     */
    private fun getcategory() {
        val apiService = APIClientNew.getapiClient().getapiInterface()
        apiService.getProdCat(appId!!, compId!!, branchId!!).enqueue(object :
            Callback<CategoryMainGet> {

            override fun onResponse(call: Call<CategoryMainGet>, response: Response<CategoryMainGet>) {
                if (response.isSuccessful){
                    originalcategorydata.clear()
                    response.body()?.data?.let { originalcategorydata.addAll(it) }

                    // Keyed by name, with "Unknown" for a null name. associateBy keeps the last
                    // row for a repeated name, so if two "Drinks" rows come with ids 3 then 9,
                    // either entry picks id 9.
                    val categorymap = response.body()!!.data.associateBy {
                        it.prodCatName ?: "Unknown"
                    }

                    for (datas in originalcategorydata) {
                        Log.d("prodcatname", "onResponse: ${datas.prodCatName}")
                        categorynamelist.add(datas.prodCatName ?: "Unknown")
                    }

                    val categoryadapter = ArrayAdapter(this@couponwiseofferaddpage,R.layout.spinner_item,
                        categorynamelist)
                    categorywisespinner.setAdapter(categoryadapter)
                    rewardcategoriesplinner.setAdapter(categoryadapter)

                    // Rule category pick: looks the name up in categorymap, then updates the id
                    // lists and the chips independently.
                    categorywisespinner.setOnItemClickListener { _, _, position, _ ->

                        // Get the selected category name from the UI
                        val selectedName = categoryadapter.getItem(position).toString()
                        // The name always comes from categorynamelist, which holds these same
                        // records under their map keys ("Unknown" for a null name), so every
                        // listed entry is found here.
                        val selectcategorydetails = categorymap[selectedName]!!

                        Log.d("selectcategorydetails", "onResponse: ${selectcategorydetails.prodCatName}  ~~ ${selectcategorydetails.prodCat}")

                        val prodids = selectcategorydetails.prodCat.toString()
                        val prodnames = selectcategorydetails.prodCatName.toString()

                        // The id list and the chip list are checked separately. After an edit,
                        // stored categories have chips but no ids, so picking one again adds its
                        // id, which is then sent as new, without adding a second chip.
                        if (!selectedcategoryIds.contains(prodids)) {
                            selectedcategoryIds.add(prodids)
                            selectedcategoryname.add(prodnames)
                        }
                        val isAlreadyAdded = selectedSpecDataToAdapter.any { (it.selectedIdData) == (selectcategorydetails.prodCat) }
                        if (!isAlreadyAdded) {
                            val data = SelectedDataSpecToAdapter(
                                selectcategorydetails.prodCatName ?: "Unknown", selectcategorydetails.prodCat
                            )
                            selectedSpecDataToAdapter.add(data)

                        }
                        // amongcatrecycler attaches a new adapter over the same list and calls
                        // notifyDataSetChanged, so the insert notice after it goes to that new
                        // adapter.
                        amongcatrecycler()
                        if (!isAlreadyAdded) {
                            AmongCategoryDetailAdapter.notifyItemInserted(selectedSpecDataToAdapter.size - 1)
                        }

                    }

                    // Reward category pick, same lookup as above but feeding the reward category
                    // lists.
                    rewardcategoriesplinner.setOnItemClickListener { _, _, position, _ ->

                        // Get the selected category name from the UI
                        val selectedName = categoryadapter.getItem(position).toString()
                        val selectcategorydetails = categorymap[selectedName]!!

                        Log.d("selectcategorydetails", "onResponse: ${selectcategorydetails.prodCatName}  ~~ ${selectcategorydetails.prodCat}")

                        val prodids = selectcategorydetails.prodCat.toString()
                        val prodnames = selectcategorydetails.prodCatName.toString()

                        // A reward category id is added once, also when it is one of the rule's
                        // categories.
                        if (!selectedFreeCategoryIds.contains(prodids)) {
                            selectedFreeCategoryIds.add(prodids)
                            selectedfreecategoryname.add(prodnames)
                        }
                        val isAlreadyAdded = selectedfreeSpecDataToAdapter.any { (it.selectedIdData) == (selectcategorydetails.prodCat) }
                        if (!isAlreadyAdded) {
                            val data = SelectedfreeDataSpecToAdapter(
                                selectcategorydetails.prodCatName ?: "Unknown", selectcategorydetails.prodCat
                            )
                            selectedfreeSpecDataToAdapter.add(data)
                        }
                        // Rebuilds the reward category adapter, which refreshes the chips through
                        // notifyDataSetChanged.
                        rewardcatrecycler()

                    }

                }

            }

            override fun onFailure(call: Call<CategoryMainGet>, t: Throwable) {
                Log.e("API_ERROR", "Failed to fetch data: ${t.message}")
            }

        })
    }

    /**
     * Attaches a new horizontal adapter over the rule category chips. Its delete callback removes
     * the chip and the picked id and records the id in removedCategoryIds. Runs after every rule
     * category pick, so each pick replaces the previous adapter.
     */
    internal fun amongcatrecycler() {

        // Initialize RecyclerView
        amongcategoryrecycler.setHasFixedSize(true)
        amongcategoryrecycler.layoutManager = LinearLayoutManager(
            this, LinearLayoutManager.HORIZONTAL, false
        )

        AmongCategoryDetailAdapter = amongcategorydetailadapter(
            this, selectedSpecDataToAdapter) { deleteitems ->

            Log.d("deleteitems", "onResponse: $deleteitems")

            selectedSpecDataToAdapter.remove(deleteitems)
            removedCategoryIds.add(deleteitems.selectedIdData.toString())
            selectedcategoryIds.remove(deleteitems.selectedIdData.toString())

            AmongCategoryDetailAdapter.notifyDataSetChanged()
        }

        amongcategoryrecycler.adapter = AmongCategoryDetailAdapter
        AmongCategoryDetailAdapter.notifyDataSetChanged()

    }

    /**
     * Same as amongcatrecycler for the reward category chips; deletions go to
     * freeremovedCategoryIds and leave selectedFreeCategoryIds.
     */
    internal fun rewardcatrecycler() {

        // Initialize RecyclerView
        freespecialcarrecycler.setHasFixedSize(true)
        freespecialcarrecycler.layoutManager = LinearLayoutManager(
            this, LinearLayoutManager.HORIZONTAL, false
        )

        FreeCategoryDetailAdapter = freecategorydetailadapter(
            this, selectedfreeSpecDataToAdapter) { revovedcatdata ->

            selectedfreeSpecDataToAdapter.remove(revovedcatdata)
            freeremovedCategoryIds.add(revovedcatdata.selectedIdData.toString())
            selectedFreeCategoryIds.remove(revovedcatdata.selectedIdData.toString())
            FreeCategoryDetailAdapter.notifyDataSetChanged()
        }

        freespecialcarrecycler.adapter = FreeCategoryDetailAdapter
        FreeCategoryDetailAdapter.notifyDataSetChanged()

    }

    /**
     * Loads products ("P" as the last argument) into three dropdowns sharing one adapter: rule
     * products, reward special products and free products. Each pick looks the name up in
     * productmap, records the id in that dropdown's own id list and adds a chip if none has that
     * id yet.
     */
    private fun getproduct() {
        val apiService = APIClientNew.getapiClient().getapiInterface()
        apiService.getproductdropdown(appId!!, compId!!, branchId!!, "P").enqueue(object : Callback<productdropdownMain> {
            override fun onResponse(call: Call<productdropdownMain>, response: Response<productdropdownMain>) {
                if (response.isSuccessful) {
                    originalproductdata.clear()
                    response.body()?.data?.let { originalproductdata.addAll(it) }
                    // Keyed by product name, with "Unknown" for a null name. For a repeated name
                    // the last row wins, so every pick of that name resolves to the same product.
                    val productmap = response.body()?.data!!.associateBy { it.prodName ?: "Unknown" }
                    for (datas in originalproductdata) {
                        Log.d("prodname", "onResponse: ${datas.prodName}")
                        productnamelist.add(datas.prodName.toString())
                        prodidlist.add(datas.prodId.toString())
                    }

                    val productDataspinner = ArrayAdapter(
                        this@couponwiseofferaddpage, R.layout.spinner_item, productnamelist)

                    // Set adapters
                    productsDataspinner.setAdapter(productDataspinner)
                    rewardspecialprod.setAdapter(productDataspinner)
                    rewardfreeproductspinner.setAdapter(productDataspinner)


                    productsDataspinner.setOnItemClickListener { _, _, position, _ ->
                        val selectedName = productDataspinner.getItem(position).toString()
                        val selectedProduct = productmap[selectedName]

                        // A name the map does not hold leaves every list unchanged.
                        if (selectedProduct != null) {
                            val prodId = selectedProduct.prodId
                            val prodName1 = selectedProduct.prodName
                            val size = selectedProduct.size
                            val uomName = selectedProduct.uomName ?:""

                            // prodId and prodName must be non-null here. The four lists grow
                            // together only for a new id, so they stay index-aligned.
                            if (!selectedProductIds.contains(prodId!!)) {
                                selectedProductIds.add(prodId)
                                selectedSizeProductIds.add(size)
                                selectedUOMProductIds.add(uomName)
                                selectedProductNameList.add(prodName1!!)
                            }
                            val isAlreadyAdded = selectedProdDataToAdapter.any { (it.selectedIdData) == (prodId) }
                            if (!isAlreadyAdded) {
                                val data = SelectedDataToProdsAdapter(
                                    prodName1!!, prodId)
                                selectedProdDataToAdapter.add(data)

                            }
                            // amongprodrecycler attaches a new adapter before the insert notice,
                            // so the notice reaches the adapter now shown.
                            amongprodrecycler()
                            if (!isAlreadyAdded) {
                                amongDetailadapter.notifyItemInserted(selectedProdDataToAdapter.size - 1)
                            }
                        }
                    }

                    // Special Products Spinner
                    rewardspecialprod.setOnItemClickListener { _, _, position, _ ->
                        val selectedName = productDataspinner.getItem(position).toString()
                        // Special product pick: the same lookup, feeding
                        // selectedSpecFreeProductIds and the special product chips.
                        val selectedProduct = productmap[selectedName]

                        if (selectedProduct != null) {
                            val prodId = selectedProduct.prodId
                            val prodName1 = selectedProduct.prodName

                            // A reward special product id is added once, also when it is one of the
                            // rule's products.
                            if (!selectedSpecFreeProductIds.contains(prodId!!)) {
                                selectedSpecFreeProductIds.add(prodId)
                                selectedSpecFreeProductNames.add(prodName1!!)
                            }
                            Log.d("prodId123", "onResponse: $prodId")

                            val isAlreadyAdded = rewardspecialproductstoreadapter.any { (it.selectedIdData) == (prodId) }
                            if (!isAlreadyAdded) {
                                val data = Rewardspecialproductstoreadapter(
                                    prodName1!!, prodId
                                )
                                rewardspecialproductstoreadapter.add(data)

                            }
                            // Sets up the special product recycler's layout and a new adapter, so
                            // the insert notice below reaches it.
                            rewardspecialprodrecycler()
                            if (!isAlreadyAdded) {
                                rewardspecilprodrecycleradapter.notifyItemInserted(rewardspecialproductstoreadapter.size - 1)
                            }
                        }

                    }

                    // Free Products Spinner
                    rewardfreeproductspinner.setOnItemClickListener { _, _, position, _ ->
                        val selectedName = productDataspinner.getItem(position).toString()
                        // Free product pick: the same lookup, feeding selectedFreeProductIds and
                        // the free product chips.
                        val selectedProduct = productmap[selectedName]

                        if (selectedProduct != null) {
                            val prodId = selectedProduct.prodId
                            val prodName1 = selectedProduct.prodName
                            // A product is added once as a free product, also when it is one of
                            // the rule's products.
                            if (!selectedFreeProductIds.contains(prodId!!)) {
                                selectedFreeProductIds.add(prodId)
                                selectedFreeProductNamess.add(prodName1!!)
                            }
                            Log.d("prodId123", "onResponse: $prodId")

                            val isAlreadyAdded = rewardproductstoreadapter.any { (it.selectedIdData) == (prodId) }
                            if (!isAlreadyAdded) {
                                val data = Rewardfreeproductstoreadapter(
                                    prodName1!!, prodId
                                )
                                rewardproductstoreadapter.add(data)

                            }
                            // Rebuilds the free product adapter before the insert notice below.
                            rewardfreeproductrecycler()
                            if (!isAlreadyAdded) {
                                RewardFreeProdDetailAdapter.notifyItemInserted(rewardproductstoreadapter.size - 1)
                            }
                        }

                    }

                }
            }

            override fun onFailure(call: Call<productdropdownMain>, t: Throwable) {
                Log.e("API_ERROR", "Failed to fetch data: ${t.message}")
            }
        })
    }

    /**
     * Attaches a new adapter over the free product chips. Deleting a chip drops the id from
     * selectedFreeProductIds and records it in revoedfreeprod, which marks the stored free product
     * row "D" on edit.
     */
    internal fun rewardfreeproductrecycler() {

        // Initialize RecyclerView
        rewardfreeprodrecycler.setHasFixedSize(true)
        rewardfreeprodrecycler.layoutManager = LinearLayoutManager(
            this, LinearLayoutManager.HORIZONTAL, false
        )

        RewardFreeProdDetailAdapter = rewardfreeprodDetailadapter(
            this, rewardproductstoreadapter) { removeditems ->
            rewardproductstoreadapter.remove(removeditems)
            selectedFreeProductIds.remove(removeditems.selectedIdData)
            revoedfreeprod.add(removeditems.selectedIdData)
            RewardFreeProdDetailAdapter.notifyDataSetChanged()
        }

        rewardfreeprodrecycler.adapter = RewardFreeProdDetailAdapter
        RewardFreeProdDetailAdapter.notifyDataSetChanged()
    }

    /**
     * Attaches a new adapter over the rule product chips. Deleting a chip drops the id from
     * selectedProductIds and records it in removedprodids for the put.
     */
    internal fun amongprodrecycler() {

        // Initialize RecyclerView
        addrulesproductrecycle.setHasFixedSize(true)
        addrulesproductrecycle.layoutManager = LinearLayoutManager(
            this, LinearLayoutManager.HORIZONTAL, false
        )

        amongDetailadapter = AmongDetailadapter(
            this, selectedProdDataToAdapter) { deleteitems ->

            selectedProdDataToAdapter.remove(deleteitems)
            selectedProductIds.remove(deleteitems.selectedIdData)
            removedprodids.add(deleteitems.selectedIdData)

            amongDetailadapter.notifyDataSetChanged()

        }

        addrulesproductrecycle.adapter = amongDetailadapter
        amongDetailadapter.notifyDataSetChanged()
    }

    /**
     * Attaches a new adapter over the reward special product chips. Deleting a chip drops the id
     * from selectedSpecFreeProductIds and records it in removedSpecFreeProductIds for the put.
     */
    internal fun rewardspecialprodrecycler() {

        // Initialize RecyclerView
        rewardfreeprodrecycler.setHasFixedSize(true)
        rewardspecilprodrecycler.layoutManager = LinearLayoutManager(
            this, LinearLayoutManager.HORIZONTAL, false
        )
        rewardspecilprodrecycleradapter = Rewardspecilprodrecycleradapter(
            this, rewardspecialproductstoreadapter) { deletesplprod ->

            rewardspecialproductstoreadapter.remove(deletesplprod)
            selectedSpecFreeProductIds.remove(deletesplprod.selectedIdData)
            removedSpecFreeProductIds.add(deletesplprod.selectedIdData)
            rewardspecilprodrecycleradapter.notifyDataSetChanged()
        }

        rewardspecilprodrecycler.adapter = rewardspecilprodrecycleradapter
        rewardspecilprodrecycleradapter.notifyDataSetChanged()
    }

    /**
     * Loads the reward types ("Reward Type" as the argument) into the reward type dropdown. A pick
     * sets freeproductname and rewardtypeid and adjusts the panels through selectrewardtype. In
     * edit mode the same callback finds the stored type by config id and applies it through
     * updateUIForRewardType.
     */
    private fun getrewardtypeproduct() {
        val apiService = APIClientNew.getapiClient().getapiInterface()
        apiService.getRewardTypes("Reward Type").enqueue(object: Callback<RewardTypeMainGet>{

            override fun onResponse(call: Call<RewardTypeMainGet>, response: Response<RewardTypeMainGet>) {
                if(response.isSuccessful) {
                    originalrewarddata.clear()
                    response.body()?.data?.let { originalrewarddata.addAll(it) }

                    for (datas in originalrewarddata) {
                        Log.d("prodname", "onResponse: ${datas?.configName}")
                        freeproductnamelist.add(datas?.configName.toString())
                        // configId is asserted non-null, so a row without one throws and ends the
                        // callback before the adapter is set.
                        rewardtypeidlist.add(datas.configId!!)
                    }
                    val rewardtypelist = ArrayAdapter(this@couponwiseofferaddpage, R.layout.spinner_item,freeproductnamelist)
                    rewardtype.setAdapter(rewardtypelist)
                    // The picked name is mapped back with indexOf, which finds the first equal
                    // name. If two reward types share a name, the first one's config id is taken.
                    rewardtype.setOnItemClickListener { _, _, position, _ ->
                        // Get the selected reward type from the adapter
                        val selectedName = rewardtypelist.getItem(position).toString()

                        // Find the index of the selected item in freeproductnamelist
                        val originalfreeprodposition = freeproductnamelist.indexOf(selectedName)

                        // Check if the index is valid
                        if (originalfreeprodposition != -1 && originalfreeprodposition < freeproductnamelist.size) {
                            // freeproductname and rewardtypeid are set here and, on edit, from
                            // the stored type below. Both are read when the request body is built.
                            freeproductname = freeproductnamelist[originalfreeprodposition]
                            rewardtypeid=rewardtypeidlist[originalfreeprodposition]

                            Log.d("freeproductname", "onResponse: $freeproductname")

                            // Call the select function with the selected reward type name
                            selectrewardtype(freeproductname!!)
                        }
                    }
                    // In edit mode, preselect the stored reward type
                    val sent = intent.getStringExtra("send")
                    // Runs once the list has arrived, after the prefill in onCreate, so SPECIFCvIS
                    // already reflects any stored order-type rows. If no row has the stored config
                    // id, nothing is preselected and rewardtypeid stays null.
                    if(sent!=null && sent.equals("edit",true)) {
                        val receivedConfigId = intent.getIntExtra("RewardType", 0)

                        val selectedRewardType = response.body()!!.data?.find {
                            it.configId == receivedConfigId
                        }



                        // setText with false fills the field without filtering, so the dropdown
                        // does not open.
                        selectedRewardType?.let { matchedItem ->
                            rewardtype.setText(matchedItem.configName, false)

                            selectedConfigId = matchedItem.configId
                            // The stored type is the picked one until another is picked: the
                            // request body reads freeproductname and rewardtypeid.
                            freeproductname = matchedItem.configName
                            rewardtypeid = matchedItem.configId
                            updateUIForRewardType(matchedItem.configName)

                            selectedRewardTypeS = matchedItem.configName.toString()




                        }
                    }

                }
            }

            override fun onFailure(call: Call<RewardTypeMainGet>, t: Throwable) {
                Log.e("API_ERROR", "Failed to fetch data: ${t.message}")
            }
        })
    }

    /**
     * Shows the panels for a preselected type. Unlike selectrewardtype it keeps SPECIFCvIS for
     * Discount and styles the two buttons and the specific-products panel to match it. Only the
     * exact names "Discount" and "Free Product" get their panels; any other name hides the reward
     * section.
     */
    private fun updateUIForRewardType(configName: String?) {
        when (configName) {
            "Discount" -> {
                discount = "Y"
                rewardfunction.visibility = View.VISIBLE
                appliesto.visibility = View.VISIBLE
                freeProducts.visibility = View.GONE

                if (SPECIFCvIS.equals("Y", ignoreCase = true)) {
                    val whiteColor = ContextCompat.getColor(this, android.R.color.white)
                    val greyColor = ContextCompat.getColor(this, R.color.gray_7d)
                    val drawableRes = R.drawable.coupon_reward_border

                    specialproducts.visibility = View.VISIBLE
                    specipicprodbtn.setBackgroundResource(drawableRes)
                    orderbtn.setBackgroundColor(greyColor)
                } else {
                    val whiteColor = ContextCompat.getColor(this, android.R.color.white)
                    val greyColor = ContextCompat.getColor(this, R.color.gray_7d)
                    val drawableRes = R.drawable.coupon_reward_border

                    specialproducts.visibility = View.GONE
                    specipicprodbtn.setBackgroundColor(greyColor)
                    orderbtn.setBackgroundResource(drawableRes)
                }
            }

            "Free Product" -> {
                // Free Product resets both flags, so submit takes the free product checks.
                discount = "N"
                SPECIFCvIS = "N"
                rewardfunction.visibility = View.VISIBLE
                freeProducts.visibility = View.VISIBLE
                appliesto.visibility = View.GONE
            }

            else -> {
                // Hides the reward section and its panels but leaves discount and SPECIFCvIS as
                // they were.
                rewardfunction.visibility = View.GONE
                freeProducts.visibility = View.GONE
                appliesto.visibility = View.GONE
            }
        }
    }

    /**
     * Resets the panels after a reward type pick by hiding all three first. Discount then shows
     * the applies-to choice with the order button highlighted, and Free Product shows the free
     * product panel. SPECIFCvIS is not changed for Discount. For any other name both flags keep
     * their values and rewardfunction is left as it is.
     */
    private fun selectrewardtype(freeproductname: String) {
        appliesto.visibility = View.GONE
        specialproducts.visibility = View.GONE
        freeProducts.visibility = View.GONE
        if (freeproductname == "Discount") {
            discount = "Y"
            rewardtypediscount()
            appliesto.visibility = View.VISIBLE
        }else if (freeproductname == "Free Product") {
            SPECIFCvIS = "N"
            discount = "N"
            freeProducts.visibility = View.VISIBLE
        }
    }

    /**
     * Highlights the order button, greys the specific-products button and attaches the click
     * listeners that switch SPECIFCvIS and the panel. Runs from onCreate and on each Discount
     * pick. setOnClickListener replaces any earlier listener, so calling it again adds no
     * duplicates.
     */
    private fun rewardtypediscount() {
        val whiteColor = ContextCompat.getColor(this,android.R.color.white)
        val greyColor = ContextCompat.getColor(this, R.color.gray_7d)
        val drawableRes = R.drawable.coupon_reward_border

        // Initially set both to default colors
        orderbtn.setBackgroundResource(drawableRes)
        specipicprodbtn.setBackgroundColor(greyColor)

        // Order-wide discount: with SPECIFCvIS "N", submit skips the special checks and both
        // requests leave out RewardOrderTypeDetails.
        orderbtn.setOnClickListener {
            SPECIFCvIS="N"
            orderbtn.setBackgroundResource(drawableRes)
            specipicprodbtn.setBackgroundColor(greyColor)
            specialproducts.visibility = View.GONE
        }

        specipicprodbtn.setOnClickListener {
            SPECIFCvIS="Y"
            specipicprodbtn.setBackgroundResource(drawableRes)
            orderbtn.setBackgroundColor(greyColor)
            specialproducts.visibility = View.VISIBLE
        }
    }

    /**
     * Builds the create request from the form and the picked-id lists and sends it with
     * postCoupons. The Retrofit response goes to CouponPostCallback together with the LiveData
     * returned here. MinQty, MinPurchase and ProdCount are sent as the field text, so an empty
     * reward count goes as "".
     */
    private fun couponpostfunction(): MutableLiveData<CommonData> {
        // AmongDetails is an array of one object holding all picked rule ids. Example: picking
        // products P1 and P2 and category 4 gives [{"ProdId":["P1","P2"],"ProdCat":["4"]}].
        val freerewordtypeodrderdetails = JSONArray()
        val freequewordtypeodrderdetails = JSONObject().apply {
            put("ProdId", JSONArray(selectedProductIds))
            put("ProdCat", JSONArray(selectedcategoryIds))
        }
        freerewordtypeodrderdetails.put(freequewordtypeodrderdetails)

        val jsonObject = JSONObject()
        try {
            jsonObject.apply {
                put("AppId", appId)
                put("CompId", compId)
                put("BranchId", branchId)
                // A valid submit implies an offer pick, so selectedOfferId is set. org.json's put
                // with a null value removes the key, so a null rewardtypeid leaves RewardType out
                // of the body.
                put("OfferId", selectedOfferId)
                put("MinQty", minumumqty.text.toString())
                put("MinPurchase", minpurchase.text.toString())
                put("RewardType", rewardtypeid)
                put("Description", description.text.toString())
                put("CreatedBy", UserId)
                put("AmongDetails", freerewordtypeodrderdetails)

                // Reward rows depend on the type name. Free Product sends RewardTypeDetails with
                // the free product ids, and Discount sends RewardOrderTypeDetails only when
                // limited to specific items. An order-wide discount or any other type sends
                // neither.
                if (freeproductname == "Free Product") {
                    val rewardtypedetails =  JSONArray()
                    val rewardreordtypedetails = JSONObject().apply {
                        put("ProdId", JSONArray(selectedFreeProductIds))
                    }
                    rewardtypedetails.put(rewardreordtypedetails)
                    put("RewardTypeDetails", rewardtypedetails)
                }

                if (freeproductname == "Discount" && SPECIFCvIS == "Y") {
                    val rewardtypedetails =  JSONArray()
                    val rewardreordtypedetails1 = JSONObject().apply {
                        put("ProdId", JSONArray(selectedSpecFreeProductIds))
                        put("ProdCat", JSONArray(selectedFreeCategoryIds))
                    }
                    rewardtypedetails.put(rewardreordtypedetails1)
                    put("RewardOrderTypeDetails", rewardtypedetails)
                }

                // Sent for every reward type, as the field text.
                put("ProdCount", rewardscount.text.toString())

            }
        } catch (e: Exception) {
            // A failing put is logged, and the request still goes out with the keys added before
            // it.
            e.printStackTrace()
            Log.e("CouponPostFunction", "Error: ${e.message}")
        }
        Log.d("jsonobject", "couponpostfunction: $jsonObject")
        // Created empty and handed to the callback; onCreate discards the returned reference.
        val serverResponse = MutableLiveData<CommonData>()
        val apiService = APIClientNew.getapiClient().getapiInterface()
        apiService.postCoupons(jsonObject.toString()).enqueue(CouponPostCallback(serverResponse, this))
        return serverResponse
    }

    /**
     * Builds the same body as the post, with the coupon's UniqueId, ActiveStatus fixed to "A" and
     * UpdatedBy in place of CreatedBy, and sends it; the rules and reward items the coupon was
     * opened with go again with their UniqueId ("D" where removed on the screen).
     */
    private fun couponputfunction() {
        // Stored rule rows go first, each serialised by Gson with an ActiveStatus added. Example:
        // stored rows (P1, category 4) and (P2, category 4), with P2's chip deleted and P3 picked,
        // give row one "A", row two "D", then {"ProdId":["P3"],"ProdCat":[]}. Deleting category
        // 4's chip instead would mark both rows "D".
        val freerewordtypeodrderdetails = JSONArray()
        AmongDetails?.forEach { d ->
            val removed = removedCategoryIds.contains(d.prodCat.toString()) || removedprodids.contains(d.prodId)
            freerewordtypeodrderdetails.put(JSONObject(Gson().toJson(d)).put("ActiveStatus", if (removed) "D" else "A"))
        }
        val freequewordtypeodrderdetails = JSONObject().apply {
            put("ProdId", JSONArray(selectedProductIds))
            put("ProdCat", JSONArray(selectedcategoryIds))
        }
        freerewordtypeodrderdetails.put(freequewordtypeodrderdetails)

        val jsonObject = JSONObject()
        try {
            jsonObject.apply {
                put("AppId", appId)
                put("CompId", compId)
                put("BranchId", branchId)
                put("UniqueId", uniqueId)
                // An offer picked on this screen replaces the stored one; otherwise the intent's
                // OfferId is sent.
                put("OfferId", selectedOfferId ?: offerId)
                put("MinQty", minumumqty.text.toString())
                put("MinPurchase", minpurchase.text.toString())
                put("RewardType", rewardtypeid)
                put("Description", description.text.toString())
                put("ActiveStatus","A")
                put("UpdatedBy", UserId)


                // Stored free product rows are resent only while the type is Free Product. After a
                // switch to Discount they are not sent at all.
                if (freeproductname == "Free Product") {
                    val rewardtypedetails =  JSONArray()
                    RewardTypeDetails?.forEach { d ->
                        val removed = revoedfreeprod.contains(d.prodId)
                        rewardtypedetails.put(JSONObject(Gson().toJson(d)).put("ActiveStatus", if (removed) "D" else "A"))
                    }
                    val rewardreordtypedetails = JSONObject().apply {
                        put("ProdId", JSONArray(selectedFreeProductIds))
                    }
                    rewardtypedetails.put(rewardreordtypedetails)
                    put("RewardTypeDetails", rewardtypedetails)
                }

                // Stored order-type rows are resent only for a discount on specific items. A row
                // goes as "D" when either its category chip or its product chip was deleted.
                if (freeproductname == "Discount" && SPECIFCvIS == "Y") {
                    val rewardtypedetails = JSONArray()
                    RewardOrderTypeDetails?.forEach { d ->
                        val removed = freeremovedCategoryIds.contains(d.prodCat.toString()) || removedSpecFreeProductIds.contains(d.prodId)
                        rewardtypedetails.put(JSONObject(Gson().toJson(d)).put("ActiveStatus", if (removed) "D" else "A"))
                    }
                    val rewardreordtypedetails1 = JSONObject().apply {
                        put("ProdId", JSONArray(selectedSpecFreeProductIds))
                        put("ProdCat", JSONArray(selectedFreeCategoryIds))
                    }
                    rewardtypedetails.put(rewardreordtypedetails1)
                    put("RewardOrderTypeDetails", rewardtypedetails)
                }

                put("ProdCount", rewardscount.text.toString())
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("CouponPostFunction", "Error: ${e.message}")
        }
        Log.d("jsonobjectput", "couponpostfunction: $jsonObject")
        // The LiveData here is not kept by this method; the response is handled by
        // CouponPostCallback alone.
        APIClientNew.getapiClient().getapiInterface().updateCoupons(jsonObject.toString())
            .enqueue(CouponPostCallback(MutableLiveData(), this))
    }



    /**
     * Binds every view field. It must run before anything reads them, since reading an unset
     * lateinit field throws.
     */
    private fun initview() {

        closeBT = findViewById(R.id.closeBT)
        offernamespinner = findViewById(R.id.offernamespinner)
        rewardfunction = findViewById(R.id.rewardfunction)
        categorywisespinner = findViewById(R.id.categorywisespinner)
        productsDataspinner = findViewById(R.id.productsDataspinner)
        rewardspecialprod = findViewById(R.id.rewardspecialprod)
        rewardtype = findViewById(R.id.rewardtype)
        appliesto = findViewById(R.id.appliesto)
        specialproducts = findViewById(R.id.specialproducts)
        freeProducts = findViewById(R.id.freeProducts)
        rewardcategoriesplinner = findViewById(R.id.rewardcategoriesplinner)
        rewardfreeproductspinner = findViewById(R.id.rewardfreeproductspinner)
        orderbtn = findViewById(R.id.orderbtn)
        specipicprodbtn = findViewById(R.id.specipicprodbtn)
        submitclick = findViewById(R.id.submitclick)
        minumumqty = findViewById(R.id.minumumqty)
        minpurchase = findViewById(R.id.minpurchase)
        description = findViewById(R.id.description)
        rewardscount = findViewById(R.id.rewardscount)
        addrulesproductrecycle = findViewById(R.id.addrulesproductrecycle)
        amongcategoryrecycler = findViewById(R.id.amongcategoryrecycler)
        rewardfreeprodrecycler = findViewById(R.id.rewardfreeprodrecycler)
        rewardspecilprodrecycler = findViewById(R.id.rewardspecilprodrecycler)
        freespecialcarrecycler = findViewById(R.id.freespecialcarrecycler)
        loyaltypoint = findViewById(R.id.loyaltypoint)
    }

    /**
     * Reads the company, branch and user ids and names from the POZO_RETAIL preferences. Missing
     * ints come back as 0 and missing strings as "", so afterwards the ids are non-null. UserId
     * later goes out as CreatedBy or UpdatedBy.
     */
    private fun getPrefAndIntent() {
        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL, MODE_PRIVATE)

        // These three ids are passed with !! to every dropdown request, so this assignment must
        // come before those calls in onCreate.
        appId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0)
        compId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0)
        branchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0)
        UserId = getAllGlobalValues.getInt(CommonConstatnts.USER_ID_GLOBAl, 0)
        UserTypeName = getAllGlobalValues.getString(CommonConstatnts.USER_TYPE, "").toString()
        Log.d("ALLDetails", "onCreate: $appId~$compId~$branchId")

        appNameGlobal = getAllGlobalValues.getString(CommonConstatnts.APP_NAME_GLOBAL, "") ?: ""
        compNameGlobal = getAllGlobalValues.getString(CommonConstatnts.CompName_GLOBAL, "") ?: ""
        branchNameGlobal = getAllGlobalValues.getString(CommonConstatnts.BranchName_GLOBAL, "") ?: ""
        Log.d("ALLDetails", "onCreate: $appId~$compId~$branchId~$appNameGlobal~$compNameGlobal~$branchNameGlobal")
    }
}
