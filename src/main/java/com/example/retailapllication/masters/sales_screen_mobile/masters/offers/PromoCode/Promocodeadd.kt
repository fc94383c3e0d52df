/*
 * Creates or edits a promo code rule. It loads offers, product categories, products and reward
 * types from the API, lets the user pick from dropdowns, and keeps each pick both as IDs in
 * parallel lists and as chips in horizontal RecyclerViews. onCreate must read the ids from shared
 * preferences before the four fetches start, since each fetch passes them with !!; in edit mode,
 * intent extras prefill the fields and the chips. SPECIFCvIS and discount, set by the reward-type
 * and applies-to controls, decide which reward sections the submit check demands and which ones
 * the request carries. A new rule goes out as a POST built with org.json; an edit goes out as a
 * PUT built with Gson, where the preloaded detail rows are re-sent, marked "D" when their chip was
 * deleted, followed by newly picked rows marked "A".
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.offers.PromoCode

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.apiNew.APIClientNew
import com.example.retailapllication.apiNew.APInterface
import com.example.retailapllication.bean.CategoryMainGet
import com.example.retailapllication.bean.CategoryMainRes
import com.example.retailapllication.bean.CommonData
import com.example.retailapllication.bean.OfferMainGet
import com.example.retailapllication.bean.OfferMainRes
import com.example.retailapllication.bean.PromoCodeAmongDetail
import com.example.retailapllication.bean.PromoCodeRewardOrderTypeDetail
import com.example.retailapllication.bean.PromoCodeRewardTypeDetail
import com.example.retailapllication.bean.RewardTypeMainGet
import com.example.retailapllication.bean.RewardTypeMainRes
import com.example.retailapllication.bean.Rewardfreeproductstoreadapter
import com.example.retailapllication.bean.SelectedDataSpecToAdapter
import com.example.retailapllication.bean.SelectedDataToAdapter
import com.example.retailapllication.bean.SelectedDataToFreeProdsAdapter
import com.example.retailapllication.bean.SelectedDataToProdsAdapter
import com.example.retailapllication.bean.SelectedfreeDataSpecToAdapter
import com.example.retailapllication.bean.productdropdownMain
import com.example.retailapllication.bean.productdropdownRec
import com.example.retailapllication.masters.sales_screen_mobile.masters.offers.CouponWiseOffer.Rewardspecialproductstoreadapter
import com.example.retailapllication.utils.CommonConstatnts
import com.example.retailapllication.utils.Commonmethods
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.Gson

import org.json.JSONArray
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Keeps all selection state in fields shared by the dropdown listeners, the chip delete callbacks,
 * the submit check and both request builders; the dropdown name lists are only appended to, and
 * each fetch is started once, from onCreate.
 */
class Promocodeadd : AppCompatActivity() {
    private lateinit var closeBT :LinearLayout
    lateinit var offernamespinner :AutoCompleteTextView
    private lateinit var rewardfunction :LinearLayout
    lateinit var categorywisespinner :AutoCompleteTextView
    private lateinit var productsDataspinner :AutoCompleteTextView
    lateinit var rewardspecialprod :AutoCompleteTextView
    lateinit var rewardtype :AutoCompleteTextView
    private lateinit var appliesto :LinearLayout
    private lateinit var specialproducts :LinearLayout
    private lateinit var freeProducts :LinearLayout
    lateinit var rewardcategoriesplinner :AutoCompleteTextView
    lateinit var rewardfreeproductspinner :AutoCompleteTextView
    private lateinit var orderbtn :TextView
    private lateinit var specipicprodbtn :TextView
    private lateinit var submitclick :Button
    lateinit var minumumqty :TextInputEditText
    lateinit var minpurchase :TextInputEditText
    lateinit var description :TextInputEditText
    lateinit var rewardscount :TextInputEditText
    private lateinit var addrulesproductrecycle :RecyclerView
    private lateinit var amongcategoryrecycler :RecyclerView
    private lateinit var rewardfreeprodrecycler :RecyclerView
    private lateinit var rewardspecilprodrecycler :RecyclerView
    private lateinit var freespecialcarrecycler :RecyclerView
    lateinit var loyaltypoint :TextInputEditText
    private lateinit var promoamongcategoryadapter : Promoamongcategoryadapter
    private lateinit var promoamongproductadapter : Promoamongproductadapter
    private lateinit var promorewardfreeprodadapter : Promorewardfreeprodadapter
    private lateinit var promoorderprodadapter : Promoorderprodadapter
    private lateinit var promorewardcategoryadapter : Promorewardcategoryadapter
    private lateinit var getAllGlobalValues: SharedPreferences
    private var Point : Int = 0
    /**
     * Filled from shared preferences by getPrefAndIntent, 0 when a key is missing; every fetch and
     * the PUT unwrap them with !!, so getPrefAndIntent has to run before the fetches start, as
     * onCreate arranges.
     */
    private var appId: Int? = 0
    private var compId: Int? = 0
    private var branchId: Int? = 0
    /**
     * Set only when an offer is picked from offernamespinner. It stays null on edit until the user
     * picks again, and the PUT then falls back to the OfferId the edit was opened with.
     */
    private var selectedOfferId : Int? = null
    /**
     * Set when the edit intent's RewardType matches a loaded reward type, and again when a reward
     * type is picked. The PUT sends this value and not rewardtypeid.
     */
    private var selectedConfigId : Int? = null
    /**
     * Sent as UpdatedBy in the PUT and as CreatedBy in the POST.
     */
    private var UserId : Int? =0
    private var createdBy : Int? =0
    private var updatedBy: Int? = 0
    /**
     * Set only in edit mode, from the UniqueId extra, and sent by the PUT as UniqueId; it stays 0
     * otherwise.
     */
    private var uniqueId : Int = 0
    /**
     * The OfferId extra in edit mode; couponputfunction's local offerId shadows this field and
     * falls back to it.
     */
    private var offerId : Int = 0
    /**
     * Read from the intent in edit mode, but getrewardtypeproduct reads the RewardType extra again
     * itself, so changing this field does not change the preselected reward type.
     */
    private var RewardType : Int = 0
    private var ProdCount : Int = 0
    private var appNameGlobal: String = ""
    private var compNameGlobal: String = ""
    private var UserTypeName: String = ""
    private var branchNameGlobal: String = ""

    /**
     * The records from the four fetches; the dropdown lists below are built from them once each
     * response arrives.
     */
    private var originaldata : MutableList<OfferMainRes> = mutableListOf()
    private var originalcategorydata : MutableList<CategoryMainRes> = mutableListOf()
    private var originalproductdata : MutableList<productdropdownRec> = mutableListOf()
    private var originalrewarddata : MutableList<RewardTypeMainRes> = mutableListOf()
    /**
     * offernamelist and offeridlist are filled together from the same records, so index i of both
     * belongs to one offer; the offer listener relies on that pairing.
     */
    private val offernamelist : MutableList<String> = mutableListOf()
    private val offeridlist : MutableList<Int> = mutableListOf()
    /**
     * Names shown in both category dropdowns; a null category name is listed as "Unknown".
     */
    private val categorynamelist : MutableList<String> = mutableListOf()
    /**
     * Names shown in all three product dropdowns, in response order; a null name is listed as the
     * text "null" because toString is used, while the lookup map keys it as "Unknown".
     */
    private val productnamelist : MutableList<String> = mutableListOf()
    private val prodidlist : MutableList<String> = mutableListOf()
    /**
     * Holds the reward type names, filled together with rewardtypeidlist so the same index gives a
     * type's name and its configId.
     */
    private val freeproductnamelist : MutableList<String> = mutableListOf()
    private val rewardtypeidlist : MutableList<Int> = mutableListOf()
    private var MinQty : Int =0
    private var MinPurchase : Double=0.0
    private var offername : String = ""
    /**
     * "Y" after the specific-products button is tapped, "N" after the order button or a Free
     * Product choice; the submit check and both builders read it to decide whether reward order
     * categories and products are required and sent.
     */
    private var SPECIFCvIS :String ="N"
    /**
     * Set to "Y" by choosing Discount and to "N" by choosing Free Product; choosing any other type
     * leaves it as it was.
     */
    private var discount : String ="N"
    /**
     * Name of the reward type last picked from the dropdown; couponpostfunction compares it with
     * "Free Product" and "Discount". The edit preselect does not set it.
     */
    private var freeproductname: String? = null
    /**
     * configId of the picked reward type, sent by the POST as RewardType; while it is null the
     * POST carries no RewardType key.
     */
    private var rewardtypeid: Int? = null
    /**
     * Name of the reward type as picked or as preselected on edit; couponputfunction checks it for
     * "Free Product" and "Discount".
     */
    private var selectedRewardTypeS : String =""
    /**
     * The detail rows passed in on edit. They feed the chips at start and are re-sent by
     * couponputfunction with an updated ActiveStatus; in create mode they stay null, which the PUT
     * maps to empty lists.
     */
    private var AmongDetails: List<PromoCodeAmongDetail>? = null
    private var RewardTypeDetails: List<PromoCodeRewardTypeDetail>? = null
    private var RewardOrderTypeDetails: List<PromoCodeRewardOrderTypeDetail>? = null

    /**
     * Chip lists behind the four RecyclerViews. The submit check accepts a section when either its
     * chip list or its ID list is non-empty, since on edit the chips come from preloaded rows
     * while the ID lists start empty.
     */
    val selectedDataToAdapter: MutableList<SelectedDataToAdapter> = mutableListOf()
    val selectedSpecDataToAdapter: MutableList<SelectedDataSpecToAdapter> = mutableListOf()
    val selectedProdDataToAdapter: MutableList<SelectedDataToProdsAdapter> = mutableListOf()
    val selectedSpecProdDataToAdapter: MutableList<SelectedDataToFreeProdsAdapter> = mutableListOf()
    val SelectedDataToFreeProdsAdapter: MutableList<SelectedDataToFreeProdsAdapter> =mutableListOf()
    private val selectedfreeSpecDataToAdapter: MutableList<SelectedfreeDataSpecToAdapter> = mutableListOf()
    private var rewardproductstoreadapter: MutableList<Rewardfreeproductstoreadapter> = mutableListOf()
    private var rewardspecialproductstoreadapter: MutableList<Rewardspecialproductstoreadapter> = mutableListOf()

    /**
     * IDs, sizes, UOM names and product names of rule products picked in this session, appended
     * together by the product dropdown listener; couponputfunction pairs them by index. Preloaded
     * products never enter these lists.
     */
    val selectedProductIds = mutableListOf<String>()
    val selectedSizeProductIds = mutableListOf<String?>()
    var selectedUOMProductIds =mutableListOf<String>()
    var selectedProductNameList = mutableListOf<String>()
    /**
     * Same scheme for free reward products: the four selectedFree product lists are appended
     * together when a free product is picked.
     */
    val selectedFreeProductIds = mutableListOf<String>()
    val selectedFreeProductNamess = mutableListOf<String>()
    /**
     * Same scheme for reward order products, appended together by the rewardspecialprod listener.
     */
    val selectedSpecFreeUOMProductIds=mutableListOf<String>()
    val selectedSpecFreeSizeProductIds=mutableListOf<String?>()
    val selectedSpecFreeProductIds = mutableListOf<String>()
    private val selectedSpecFreeProductNames = mutableListOf<String>()
    /**
     * IDs and names of reward categories picked in this session, appended as a pair by the reward
     * category listener.
     */
    val selectedFreeCategoryIds = mutableListOf<String>()
    val selectedfreecategoryname = mutableListOf<String>()
    val selectedFreeUOMProductIds=mutableListOf<String>()
    val selectedFreeSizeProductIds=mutableListOf<String?>()
    /**
     * IDs of rule categories picked in this session, kept as strings to match the String form the
     * delete callbacks remove.
     */
    val selectedcategoryIds = mutableListOf<String>()
    /**
     * IDs whose chips were deleted, one list per section; couponputfunction marks a preloaded row
     * "D" when its category or product id is in the matching list. An id is appended on every
     * delete.
     */
    private val removedCategoryIds = mutableListOf<String>()
    val selectedcategoryname = mutableListOf<String>()
    private val freeremovedCategoryIds = mutableListOf<String>()
    private val removedprodids= mutableListOf<String>()
    private val removedSpecFreeProductIds = mutableListOf<String>()
    private val revoedfreeprod= mutableListOf<String>()

    /**
     * Text extras from edit mode used to prefill the form; activeStatus is also sent unchanged as
     * the PUT's ActiveStatus.
     */
    private var Description : String =""
    private var prodCount : String =""
    private var activeStatus : String =""


    /**
     * Order matters here. initview binds the views every later step touches, getPrefAndIntent
     * fills the ids the fetches unwrap, and the four fetches then run in the background, attaching
     * their dropdown listeners only when each response arrives. The edit block runs straight after
     * the fetches start, so its fields and chips are filled before any dropdown data has loaded;
     * for the same reason the reward type preselect waits inside getrewardtypeproduct.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_promocodeadd)
        CommonConstatnts.CrashHandler(this)
        initview()
        getPrefAndIntent()
        getoffername()
        getcategory()
        getproduct()
        getrewardtypeproduct()
        // Opens Promocodemain as a new screen when the close control is tapped.
        closeBT.setOnClickListener {
            val intent = Intent(this, Promocodemain::class.java)
            startActivity(intent)
        }

        // Gives the applies-to buttons their default order-wide look and attaches their listeners
        // before any reward type is picked.
        rewardtypediscount()
         // "edit" in any letter case turns on edit mode here; a missing extra gives null, which
         // equals treats as no match, so the screen stays in create mode.
         val send = intent.getStringExtra("send")

        if(send.equals("edit",true)) {
            uniqueId = intent.getIntExtra("UniqueId",0)
            offerId = intent.getIntExtra("OfferId",0)
            MinQty = intent.getIntExtra("MinQty",0)
            offername = intent.getStringExtra("Offername").toString()
            MinPurchase = intent.getDoubleExtra("MinPurchase",0.0)
            Point = intent.getIntExtra("Point",0)
            RewardType = intent.getIntExtra("RewardType",0)
            Description = intent.getStringExtra("Description").toString()
            // The list passes the reward count as a number. The string extras go through toString(),
            // which gives the text "null" when the extra is absent.
            prodCount = intent.getIntExtra("Rewardcount",0).toString()
            activeStatus = intent.getStringExtra("ActiveStatus").toString()
            // The three detail lists arrive as Parcelable array lists; the helpers below unwrap
            // each one with !!, so an edit intent has to carry all three extras, even if empty.
            AmongDetails = intent.getParcelableArrayListExtra("AmongDetails")
            RewardTypeDetails = intent.getParcelableArrayListExtra("RewardTypeDetails")
            RewardOrderTypeDetails = intent.getParcelableArrayListExtra("RewardOrderTypeDetails")
            // Prefilling offername along with the text lets the submit check pass without a fresh
            // pick, since that check compares the text with offername.
            offernamespinner.setText(offername)
            minumumqty.setText(MinQty.toString())
            minpurchase.setText(MinPurchase.toString())
            description.setText(Description)
            rewardscount.setText(prodCount)
           // These fill only the chip lists; the ID lists of new picks stay empty, so an untouched
           // edit adds no new rows to the PUT.
           rueleamongdetails(AmongDetails)
            rewardTypeDetails(RewardTypeDetails)
            rewardoredrdetails(RewardOrderTypeDetails)

        }

        // The checks run in order and stop at the first failure, showing one toast; only input
        // that passes all of them is sent. When send is exactly "edit" couponputfunction runs,
        // otherwise couponpostfunction.
        submitclick.setOnClickListener {
            when {
                // offername changes only through a dropdown pick or the edit prefill, so text that
                // is not exactly the picked name fails: with "Summer Sale" picked, the text
                // "Summer sale" shows the toast.
                offernamespinner.text.isNullOrEmpty() || offernamespinner.text.toString() != offername -> {
                    Toast.makeText(this, "Please Select Offer Name", Toast.LENGTH_SHORT).show()
                }
                minumumqty.text!!.length == 0 -> {
                    Toast.makeText(this, "Please Enter Minimum Quantity", Toast.LENGTH_SHORT).show()
                }
                minpurchase.text!!.length==0-> {
                    Toast.makeText(this, "Please Enter Min Purchase", Toast.LENGTH_SHORT).show()
                }
                // A rule needs at least one category and one product, either picked now or
                // preloaded as chips.
                selectedcategoryIds.size<=0 && selectedDataToAdapter.size <=0 -> {
                    Toast.makeText(this, "Please Select Category Name", Toast.LENGTH_SHORT).show()
                }
                selectedProductIds.size<=0 && selectedProdDataToAdapter.size <=0 -> {
                    Toast.makeText(this, "Please Select Product Name", Toast.LENGTH_SHORT).show()
                }
                description.text!!.isEmpty()-> {
                    Toast.makeText(this, "Please Enter Description", Toast.LENGTH_SHORT).show()
                }
                // An empty reward type field skips every reward check and goes straight to the
                // request.
                rewardtype.text!!.isNotEmpty() -> {
                    // Both flags are "N" after Free Product is chosen, and also when a type other
                    // than Discount is chosen on a fresh screen, so both cases require a reward
                    // count and at least one free product.
                    if(SPECIFCvIS =="N" && discount=="N" ){
                        when {
                            rewardscount.text.isNullOrEmpty() -> {
                                Toast.makeText(this, "Please Enter Rewardscount", Toast.LENGTH_SHORT).show()
                            }
                            selectedFreeProductIds.size <=0 && SelectedDataToFreeProdsAdapter.size <=0 ->{
                                Toast.makeText(this, "Please Select Product Name", Toast.LENGTH_SHORT).show()
                            }
                            else ->{
                                if(send.equals("edit",false)){
                                    couponputfunction()
                                }else{
                                    couponpostfunction()
                                }

                            }
                        }

                    }
                      else if ((discount == "Y" && SPECIFCvIS =="Y") || SPECIFCvIS =="Y"){
                        when {
                            selectedFreeCategoryIds.size <=0 && selectedSpecDataToAdapter.size<=0 -> {
                                Toast.makeText(this, "Please Select Reward special Category ", Toast.LENGTH_SHORT).show()
                            }
                            selectedSpecFreeProductIds.size <=0 && selectedSpecProdDataToAdapter.size<=0 -> {
                                Toast.makeText(this, "Please Select Reward Order Product", Toast.LENGTH_SHORT).show()
                            }
                            else ->{
                                if(send.equals("edit",false)){
                                    couponputfunction()
                                }else{
                                    couponpostfunction()
                                }
                            }
                        }

                    }
                    else if((discount == "Y" && SPECIFCvIS=="N")){
                        if(send.equals("edit",false)){
                            couponputfunction()
                        }else{
                            couponpostfunction()
                        }


                    }else{
                       if(send.equals("edit",false)){
                           couponputfunction()
                       }else{
                           couponpostfunction()
                       }
                    }
                }
                else ->{
                    if(send.equals("edit",false)){
                        couponputfunction()
                    }else{
                        couponpostfunction()
                    }
                }
            }
        }

    }

    /**
     * Builds the PUT body as a map that Gson serialises. Each of the three detail arrays is the
     * preloaded rows from the intent, with their ActiveStatus updated, followed by the rows picked
     * in this session with status "A". New category and product picks go as separate rows: a
     * category row has only ProdCatName, ProdCat and status, a product row only product fields and
     * status. A successful response shows the reply text and resets the form; an unsuccessful
     * response or a failed call changes nothing on screen.
     */
    private fun couponputfunction() {

        // The PUT sends the newly picked offer, or else the OfferId that came in through the intent.
        val offerId = selectedOfferId ?: this.offerId

        // Falls back to 0 when no reward type was matched on load or picked.
        val selectedConfigIdS = selectedConfigId ?: 0

        // New rows pair each id with the side lists by index, and getOrNull keeps a shorter side
        // list from throwing: ids ["12","15"] with names ["Tea"] give a second row with ProdName
        // "", and a short size list gives a null Size.
        val newAmongProductDetailsList = selectedProductIds.mapIndexed { i, id ->
            mapOf(
                "ProdName" to selectedProductNameList.getOrNull(i).orEmpty(),
                "UOMName" to selectedUOMProductIds.getOrNull(i).orEmpty(),
                "Size" to selectedSizeProductIds.getOrNull(i),
                "ProdId" to id,
                "ActiveStatus" to "A"
            )
        }
        // Unlike the product rows, ProdCatName here has no orEmpty, so a missing name goes in as
        // null.
        val newAmongCategoryDetailsList = selectedcategoryIds.mapIndexed { i, id ->
            mapOf(
                "ProdCatName" to  selectedcategoryname.getOrNull(i),
                "ProdCat" to id,
                "ActiveStatus" to "A"
            )

        }
        // Reward order categories, built the same way from selectedFreeCategoryIds and
        // selectedfreecategoryname.
        val newSpecCategoryDetailsList = selectedFreeCategoryIds.mapIndexed { i, id ->
            mapOf(
                "ProdCatName" to selectedfreecategoryname.getOrNull(i),
                "ProdCat" to id,
                "ActiveStatus" to "A"
            )
        }

        // Reward order products, paired by index from the four spec lists.
        val newSpecProductDetailsList = selectedSpecFreeProductIds.mapIndexed { i, id ->
            mapOf(
                "ProdName" to selectedSpecFreeProductNames.getOrNull(i).orEmpty(),
                "UOMName" to selectedSpecFreeUOMProductIds.getOrNull(i).orEmpty(),
                "Size" to selectedSpecFreeSizeProductIds.getOrNull(i),
                "ProdId" to id,
                "ActiveStatus" to "A"
            )
        }


        // Free reward products, paired by index from the four free lists.
        val newFreeProductDetailsList = selectedFreeProductIds.mapIndexed { i, id ->
            mapOf(
                "ProdName" to selectedFreeProductNamess.getOrNull(i).orEmpty(),
                "UOMName" to selectedFreeUOMProductIds.getOrNull(i).orEmpty(),
                "Size" to selectedFreeSizeProductIds.getOrNull(i),
                "ProdId" to id,
                "ActiveStatus" to "A"
            )
        }


        // A preloaded row turns "D" when its category id or its product id was deleted as a chip;
        // otherwise it keeps its own status, or "A" when it came with none. Example: a row with
        // ProdCat 4 after the chip for 4 was deleted gives "D". The category id is compared in
        // String form because removedCategoryIds holds strings.
        val apiAmongDetailsList = (AmongDetails)?.map { detail ->
            val activeStatus =
                if(removedCategoryIds.contains(detail.prodCat.toString()) || removedprodids.contains(detail.prodId)){
                    "D"
                }else{
                    detail.activeStatus ?: "A"
                }

            // Preloaded rows keep their UniqueId and PromoId keys, which the rows built above for
            // new picks lack.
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
                "ActiveStatus" to activeStatus
            )
        } ?: emptyList()
        // Free product rows are matched only by product id, against revoedfreeprod.
        val apiFreeProdcutsList = (RewardTypeDetails)?.map { detail ->
            val activeStatus =
                if (revoedfreeprod.contains(detail.prodId)){
                    "D"
                }else{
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
                "ActiveStatus" to activeStatus
            )
        } ?: emptyList()
        // Reward order rows turn "D" when their category id is in freeremovedCategoryIds or their
        // product id is in removedSpecFreeProductIds.
        val apiRewardOrderTypeDetails = (RewardOrderTypeDetails)?.map { detail ->
            val activeStatus =
                if(freeremovedCategoryIds.contains(detail.prodCat.toString()) || removedSpecFreeProductIds.contains(detail.prodId)){
                    "D"
                }else{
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
                "ActiveStatus" to activeStatus
            )
        } ?: emptyList()
        // Preloaded rows come first, then new categories, then new products.
        val combinedAmongDetails = apiAmongDetailsList + newAmongCategoryDetailsList + newAmongProductDetailsList
        val combinedFreeProductDetails = apiFreeProdcutsList + newFreeProductDetailsList
        val combinedSpecProdCatDetails = apiRewardOrderTypeDetails + newSpecCategoryDetailsList + newSpecProductDetailsList

        // MinQty and MinPurchase go as the raw field text, not as numbers, and RewardType is
        // selectedConfigIdS rather than rewardtypeid.
        val jsonRequest: MutableMap<String, Any?> = mutableMapOf(
            "UniqueId" to uniqueId,
            "AppId" to appId!!,
            "CompId" to compId!!,
            "BranchId" to branchId!!,
            "OfferId" to offerId,
            "MinQty" to minumumqty.text.toString(),
            "MinPurchase" to minpurchase.text.toString(),
            "RewardType" to selectedConfigIdS,
            "Description" to description.text.toString(),
            "ActiveStatus" to activeStatus,
            "UpdatedBy" to UserId!!,
            "AmongDetails" to combinedAmongDetails,
            "RewardTypeDetails" to combinedFreeProductDetails,
            "RewardOrderTypeDetails" to combinedSpecProdCatDetails
        )
        // Both keys are already in the map, so this reassigns RewardTypeDetails to the same value.
        // In effect it only adds ProdCount, and only for the "Free Product" type, whether
        // preloaded on edit or picked.
        if(selectedRewardTypeS =="Free Product"){
            jsonRequest["RewardTypeDetails"] = combinedFreeProductDetails
            jsonRequest["ProdCount"] = rewardscount.text.toString()
        }
        // Like the block above, this reassigns a key that is already set, so the map is the same
        // with or without it.
        if (selectedRewardTypeS == "Discount" && SPECIFCvIS =="Y"){
            jsonRequest["RewardOrderTypeDetails"] = combinedSpecProdCatDetails
        }


        // Gson turns the nested lists of maps into JSON arrays of objects.
        val json = Gson().toJson(jsonRequest)
        Log.d("prodputfunction", "couponputfunction: $json")



        val request: Call<CommonData> = APIClientNew.getapiClient().getapiInterface().updatePromoCode(json.toString())
        request.enqueue(object : retrofit2.Callback<CommonData>{
            override fun onResponse(call: Call<CommonData>, response: Response<CommonData>) {
                // Clears every field, ID list and chip list, then rebuilds each chip RecyclerView
                // so it shows the emptied list.
                if(response.isSuccessful){
                    val data = response.body()
                    Commonmethods.snackbarError(data?.Response,this@Promocodeadd,ContextCompat.getDrawable(this@Promocodeadd, R.drawable.noun_correct))
                    offernamespinner.text.clear()
                    minumumqty.text!!.clear()
                    minpurchase.text!!.clear()
                    loyaltypoint.text!!.clear()
                    categorywisespinner.text!!.clear()
                    categorywisespinner.text!!.clear()
                    rewardtype.text.clear()
                    rewardspecialprod.text.clear()
                    rewardcategoriesplinner.text.clear()
                    rewardscount.text!!.clear()
                    rewardfreeproductspinner.text.clear()
                    description.text!!.clear()
                    selectedcategoryIds.clear()
                    selectedcategoryname.clear()
                    selectedDataToAdapter.clear()
                    amongcatrecycler()
                    selectedProductIds.clear()
                    selectedSizeProductIds.clear()
                    selectedUOMProductIds.clear()
                    selectedProductNameList.clear()
                    selectedProdDataToAdapter.clear()
                    amongprodrecycler()
                    selectedFreeProductIds.clear()
                    selectedFreeProductNamess.clear()
                    selectedFreeUOMProductIds.clear()
                    selectedFreeSizeProductIds.clear()
                    SelectedDataToFreeProdsAdapter.clear()
                    rewardfreeproductrecycler()
                    selectedFreeCategoryIds.clear()
                    selectedfreecategoryname.clear()
                    selectedSpecDataToAdapter.clear()
                    rewardspecialcatrecycler()
                    selectedSpecFreeProductIds.clear()
                    selectedSpecFreeProductNames.clear()
                    selectedSpecFreeUOMProductIds.clear()
                    selectedSpecFreeSizeProductIds.clear()
                    selectedSpecProdDataToAdapter.clear()
                    rewardspecialprodrecycler()
                }
            }

            override fun onFailure(call: Call<CommonData>, t: Throwable) {
            }
        })
    }

    /**
     * Turns the preloaded rule rows into chips: a row with both a category name and id gives a
     * category chip, and a row with both a product name and id gives a product chip, once per
     * product id. One row can feed both chip lists. Each delete callback drops the chip, removes
     * the id from the new-pick list and records it in the matching removed list, which
     * couponputfunction reads.
     */
    private fun rueleamongdetails(AmongDetails: List<PromoCodeAmongDetail>?) {
        selectedDataToAdapter.clear()
        selectedProdDataToAdapter.clear()
        // !! throws when the edit intent had no AmongDetails extra.
        val list = AmongDetails!!
        list.forEach {
            // return@forEach skips just this row, so a row lacking a category name or id gives no
            // category chip.
            val category = it.prodCatName ?: return@forEach
            val id = it.prodCat ?: return@forEach
            val promocatdata = SelectedDataToAdapter(category, id)
            selectedDataToAdapter.add(promocatdata)
        }
        // Sets up the same adapter and delete callback that amongcatrecycler builds.
        amongcategoryrecycler.setHasFixedSize(true)
        amongcategoryrecycler.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        promoamongcategoryadapter =
            Promoamongcategoryadapter(this, selectedDataToAdapter) { deleteitem ->
                selectedDataToAdapter.remove(deleteitem)
                selectedcategoryIds.remove(deleteitem.selectedIdData.toString())
                removedCategoryIds.add(deleteitem.selectedIdData.toString())
                promoamongcategoryadapter.notifyDataSetChanged()
            }
        amongcategoryrecycler.adapter = promoamongcategoryadapter
        promoamongcategoryadapter.notifyDataSetChanged()

        list.forEach {
            val products = it.prodName ?:return@forEach
            val produdctid = it.prodId ?:return@forEach
            val productprod = SelectedDataToProdsAdapter(products.toString(), produdctid.toString())
            // Product chips are checked against those already added, so two rows sharing a product
            // id give one chip.
            val isAlreadyAdded =  selectedProdDataToAdapter.any { it.selectedIdData == produdctid }
            if(!isAlreadyAdded){
                selectedProdDataToAdapter.add(productprod)
            }

        }
        addrulesproductrecycle.setHasFixedSize(true)
        addrulesproductrecycle.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        promoamongproductadapter = Promoamongproductadapter(this,selectedProdDataToAdapter){deleteitems->
            selectedProdDataToAdapter.remove(deleteitems)
            selectedProductIds.remove(deleteitems.selectedIdData.toString())
            removedprodids.add(deleteitems.selectedIdData)
            promoamongproductadapter.notifyDataSetChanged()
        }
        addrulesproductrecycle.adapter =promoamongproductadapter
        promoamongproductadapter.notifyDataSetChanged()
    }

    /**
     * Same chip building for free reward products from the RewardTypeDetails extra; a deleted
     * chip's id goes to revoedfreeprod, so the PUT marks its preloaded row "D". Only the product
     * fields are used here, and the PUT sends the rows' category fields back as they came.
     */
    private fun rewardTypeDetails(rewardTypeDetails: List<PromoCodeRewardTypeDetail>?) {
        SelectedDataToFreeProdsAdapter.clear()
        val list = rewardTypeDetails!!
        list.forEach {
            val product = it.prodName ?:return@forEach
            val productid = it.prodId ?: return@forEach
            val  productdropdown = SelectedDataToFreeProdsAdapter(product.toString(), productid.toString())
            val isAlreadyAdded = SelectedDataToFreeProdsAdapter.any { it.selectedIdData == productid }
            if(!isAlreadyAdded){
                SelectedDataToFreeProdsAdapter.add(productdropdown)
            }

        }
        rewardfreeprodrecycler.setHasFixedSize(true)
        rewardfreeprodrecycler.layoutManager = LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false)
        promorewardfreeprodadapter = Promorewardfreeprodadapter(this,SelectedDataToFreeProdsAdapter){removeditems->
            SelectedDataToFreeProdsAdapter.remove(removeditems)
            selectedFreeProductIds.remove(removeditems.selectedIdData.toString())
            revoedfreeprod.add(removeditems.selectedIdData)
            promorewardfreeprodadapter.notifyDataSetChanged()
        }
        rewardfreeprodrecycler.adapter =promorewardfreeprodadapter
        promorewardfreeprodadapter.notifyDataSetChanged()

    }
    /**
     * Chip building for reward order rows: category chips into selectedSpecDataToAdapter and
     * product chips, once per id, into selectedSpecProdDataToAdapter. Deletes are recorded in
     * freeremovedCategoryIds and removedSpecFreeProductIds for the PUT.
     */
    private fun rewardoredrdetails(rewardOrderTypeDetails: List<PromoCodeRewardOrderTypeDetail>?) {
        selectedSpecDataToAdapter.clear()
        selectedSpecProdDataToAdapter.clear()
        val list  = rewardOrderTypeDetails!!
        list.forEach {
            val category = it.prodCatName ?: return@forEach
            val id = it.prodCat ?: return@forEach
            val specialdata = SelectedDataSpecToAdapter(category,id)
            selectedSpecDataToAdapter.add(specialdata)

        }
        freespecialcarrecycler.setHasFixedSize(true)
        freespecialcarrecycler.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        promorewardcategoryadapter =
            Promorewardcategoryadapter(this, selectedSpecDataToAdapter) { revovedcatdata ->
                selectedSpecDataToAdapter.remove(revovedcatdata)
                selectedFreeCategoryIds.remove(revovedcatdata.selectedIdData.toString())
                freeremovedCategoryIds.add(revovedcatdata.selectedIdData.toString())
                promorewardcategoryadapter.notifyDataSetChanged()
            }
        freespecialcarrecycler.adapter = promorewardcategoryadapter
        promorewardcategoryadapter.notifyDataSetChanged()

        list.forEach {
            val product = it.prodName ?: return@forEach
            val productid = it.prodId ?: return@forEach
            val specialproddata = SelectedDataToFreeProdsAdapter(product.toString(),productid.toString())
            val isAlreadyAdded = selectedSpecProdDataToAdapter.any { it.selectedIdData == productid }
            if (!isAlreadyAdded) {
                selectedSpecProdDataToAdapter.add(specialproddata)
            }
        }
        rewardspecilprodrecycler.setHasFixedSize(true)
        rewardspecilprodrecycler.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        promoorderprodadapter =
            Promoorderprodadapter(this, selectedSpecProdDataToAdapter) { deletesplprod ->
                selectedSpecProdDataToAdapter.remove(deletesplprod)
                selectedSpecFreeProductIds.remove(deletesplprod.selectedIdData.toString())
                removedSpecFreeProductIds.add(deletesplprod.selectedIdData)
                promoorderprodadapter.notifyDataSetChanged()
            }
        rewardspecilprodrecycler.adapter = promoorderprodadapter
        promoorderprodadapter.notifyDataSetChanged()

    }

    /**
     * Loads offers for the ids from preferences and the "A" argument, fills the paired name and id
     * lists and binds them to offernamespinner. A pick stores the name and id that the submit
     * check and the requests use, and shows the reward section.
     */
    private fun getoffername(){
        val request = APIClientNew.getapiClient()
        val api: APInterface = request.getapiInterface()
        val call: Call<OfferMainGet> = api.getOfferMasterMain1(appId!!,compId!!,branchId!!,"A")

        call.enqueue(object : Callback<OfferMainGet> {
            override fun onResponse(call: Call<OfferMainGet>, response: Response<OfferMainGet>) {
                Log.d("offermainresponce", "onResponse: ${response.raw()}")
                if (response.isSuccessful) {
                    originaldata.clear()
                    // body()!! throws on a successful response with no body. The response list
                    // replaces originaldata, while the name and id lists are appended to and not
                    // cleared here.
                    originaldata = response.body()!!.Data
                    for(data in originaldata){
                        offernamelist.add(data.offerName.toString())
                        offeridlist.add(data.offerId)
                    }
                    // The dropdown filters as the user types, so position counts within the
                    // filtered items; the listener therefore reads the item from the adapter and
                    // looks it up in the full list rather than using position directly.
                    val adapter = ArrayAdapter(this@Promocodeadd,R.layout.spinner_item,offernamelist)
                    offernamespinner.setAdapter(adapter)
                    offernamespinner.setOnItemClickListener { parent, view, position, id ->
                        val selectedName  = adapter.getItem(position) as String
                        // Looks up the picked String instance in the list, so with duplicate offer
                        // names the id of the one picked is taken.
                        val originalposition = offernamelist.indexOfFirst { it === selectedName }
                        if (originalposition != -1 && originalposition < offernamelist.size) {
                            offername = offernamelist[originalposition]
                            selectedOfferId = offeridlist[originalposition]
                            Log.d("productselectposition", "onResponse: $selectedName   $offername")
                        }
                        // Runs on every pick, even when the lookup fails.
                        rewardfunction.isVisible= true
                    }
                }
            }

            // A failed call is only logged, and the dropdown stays empty.
            override fun onFailure(call: Call<OfferMainGet>, t: Throwable) {
                Log.e("API_ERROR", "Failed to fetch data: ${t.message}")
            }
        })
    }

    /**
     * Loads categories and binds one adapter to both the rule category and reward category
     * dropdowns, so both list the same names. Each listener maps the picked name back to its
     * record, adds the id and name once to its ID lists and the chip once, then rebuilds the chip
     * RecyclerView.
     */
    private fun getcategory(){
         val request = APIClientNew.getapiClient()
        val api : APInterface = request.getapiInterface()
        val call : Call<CategoryMainGet> = api.getProdCat(appId!!,compId!!,branchId!!)
        call.enqueue(object : Callback<CategoryMainGet>{
            override fun onResponse(
                call: Call<CategoryMainGet>,
                response: Response<CategoryMainGet>
            ) {
                if(response.isSuccessful){
                    originalcategorydata.clear()
                    // Copies the list only when both the body and its Data are present.
                    response.body()?.let {
                        it.Data?.let { data ->
                            originalcategorydata.clear()
                            originalcategorydata.addAll(data)
                        }                    }
                    // !! throws when a successful response has no body. The map keys records by
                    // name, "Unknown" for null, so duplicate names keep only the last record.
                    val data = response.body()!!.Data
                    val categorymap = data.associateBy{it.prodCatName?: "Unknown"}
                    for(datas in originalcategorydata){
                        Log.d("prodcatname", "onResponse: ${datas.prodCatName}")
                        categorynamelist.add(datas.prodCatName ?: "Unknown")
                    }
                    val adapter = ArrayAdapter(this@Promocodeadd,R.layout.spinner_item,categorynamelist)
                    categorywisespinner.setAdapter(adapter)
                    rewardcategoriesplinner.setAdapter(adapter)

                    categorywisespinner.setOnItemClickListener { parent, view, position, id ->
                        val selectedName = adapter.getItem(position) as String
                        // The dropdown shows the map key, with "Unknown" for a null name, so
                        // every listed entry is found here.
                        val selectcategorydetails = categorymap[selectedName]!!
                        Log.d("selectcategorydetails", "onResponse: ${selectcategorydetails.prodCatName}  ~~ ${selectcategorydetails.prodCat}")
                        val prodids = selectcategorydetails.prodCat.toString()
                        val prodnames = selectcategorydetails.prodCatName.toString()
                        if(!selectedcategoryIds.contains(prodids)){
                            // A null prodCat becomes "null", whose toInt throws; a real id keeps
                            // its digits, e.g. 7 goes in as "7", the same String form the delete
                            // callback removes.
                            selectedcategoryIds.add(prodids.toInt().toString())
                            selectedcategoryname.add(prodnames)
                        }
                        // The chip check compares against prodCat itself, apart from the id check
                        // above, so a preloaded chip is not shown twice even though its id is then
                        // added to selectedcategoryIds.
                        val isAlreadyAdded = selectedDataToAdapter.any { it.selectedIdData  == selectcategorydetails.prodCat }
                        if(!isAlreadyAdded){
                            val selectedData = SelectedDataToAdapter(selectcategorydetails.prodCatName ?: "Unknown",selectcategorydetails.prodCat!!)
                            selectedDataToAdapter.add(selectedData)
                        }
                        // amongcatrecycler builds a new adapter and calls notifyDataSetChanged, so
                        // the notifyItemInserted below goes to that new adapter.
                        amongcatrecycler()
                        if (!isAlreadyAdded) {
                            promoamongcategoryadapter.notifyItemInserted(selectedDataToAdapter.size - 1)
                        }

                    }
                    // Same steps for reward categories, into selectedFreeCategoryIds,
                    // selectedfreecategoryname and selectedSpecDataToAdapter.
                    rewardcategoriesplinner.setOnItemClickListener { parent, view, position, id ->
                        val selectedName = adapter.getItem(position) as String
                        val selectcategorydetails = categorymap[selectedName]!!
                        Log.d("selectcategorydetails", "onResponse: ${selectcategorydetails.prodCatName}  ~~ ${selectcategorydetails.prodCat}")
                      val prodids = selectcategorydetails.prodCat.toString()
                      val prodnames = selectcategorydetails.prodCatName.toString()
                        // A reward category id is added once, also when it is one of the rule's
                        // categories.
                        if(!selectedFreeCategoryIds.contains(prodids)){
                               selectedFreeCategoryIds.add(prodids)
                               selectedfreecategoryname.add(prodnames)

                        }
                            val isAlreadyAdded = selectedSpecDataToAdapter.any { it.selectedIdData ==selectcategorydetails.prodCat }
                            if (!isAlreadyAdded) {
                                val selectedData = SelectedDataSpecToAdapter(selectcategorydetails.prodCatName ?: "Unknown",selectcategorydetails.prodCat!!)
                                selectedSpecDataToAdapter.add(selectedData)
                            }
                        rewardspecialcatrecycler()
                        if (!isAlreadyAdded) {
                            promorewardcategoryadapter.notifyItemInserted(selectedSpecDataToAdapter.size - 1)
                        }
                        }
                }

            }

            override fun onFailure(call: Call<CategoryMainGet>, t: Throwable) {
                Log.e("API_ERROR", "Failed to fetch data: ${t.message}")

            }
        })
    }

    /**
     * Rebuilds the reward category RecyclerView over selectedSpecDataToAdapter with a new adapter,
     * layout manager and delete callback; a delete removes the chip and its id and records the id
     * in freeremovedCategoryIds. It runs after every reward category pick and after a successful
     * PUT.
     */
    fun rewardspecialcatrecycler() {
        freespecialcarrecycler.setHasFixedSize(true)
        freespecialcarrecycler.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        promorewardcategoryadapter =
            Promorewardcategoryadapter(this, selectedSpecDataToAdapter) { revovedcatdata ->
                selectedSpecDataToAdapter.remove(revovedcatdata)
                selectedFreeCategoryIds.remove(revovedcatdata.selectedIdData.toString())
                freeremovedCategoryIds.add(revovedcatdata.selectedIdData.toString())
                promorewardcategoryadapter.notifyDataSetChanged()
            }
        freespecialcarrecycler.adapter = promorewardcategoryadapter
        promorewardcategoryadapter.notifyDataSetChanged()
    }

    /**
     * Same rebuild for the rule category chips; a delete records the id in removedCategoryIds. It
     * runs after each rule category pick and after a successful PUT.
     */
    fun amongcatrecycler() {
        amongcategoryrecycler.setHasFixedSize(true)
        amongcategoryrecycler.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        promoamongcategoryadapter =
            Promoamongcategoryadapter(this, selectedDataToAdapter) { deleteitem ->
                selectedDataToAdapter.remove(deleteitem)
                selectedcategoryIds.remove(deleteitem.selectedIdData.toString())
                removedCategoryIds.add(deleteitem.selectedIdData.toString())
                promoamongcategoryadapter.notifyDataSetChanged()
            }
        amongcategoryrecycler.adapter = promoamongcategoryadapter
        promoamongcategoryadapter.notifyDataSetChanged()
    }

    /**
     * Loads products with the "P" argument and binds one adapter to the rule product, reward order
     * product and free product dropdowns. Each listener looks up the picked name, appends id,
     * size, UOM and name to its own lists once per id, adds a chip once per id, and rebuilds that
     * chip RecyclerView.
     */
    private fun getproduct(){
        val request = APIClientNew.getapiClient()
        val api : APInterface = request.getapiInterface()
        val call : Call<productdropdownMain> = api.getproductdropdown(appId!!,compId!!,branchId!!,"P")
        call.enqueue(object : Callback<productdropdownMain>{
            override fun onResponse(
                call: Call<productdropdownMain>,
                response: Response<productdropdownMain>
            ) {
                if(response.isSuccessful){
                    originalproductdata.clear()
                    // Copies the list only when both the body and its Data are present; the next
                    // step then unwraps Data with !!, which throws on a successful response
                    // without it.
                    response.body()?.let {
                        it.Data?.let { data ->
                            originalproductdata.clear()
                            originalproductdata.addAll(data)
                        }                    }
                    val data = response.body()?.Data!!
                    // Keyed by product name, so duplicate names keep only the last product. The
                    // ProdId and ProdName !! checks in the listeners throw when either is null; a
                    // missing Size or UOMName goes as none.
                    val productmap = data.associateBy { it.prodName?: "Unknown"  }
                    for(datas in originalproductdata){
                        Log.d("prodname", "onResponse: ${datas.prodName}")
                        productnamelist.add(datas.prodName.toString())
                        prodidlist.add(datas.prodId.toString())
                    }
                    val adapter = ArrayAdapter(this@Promocodeadd,R.layout.spinner_item,productnamelist)
                    productsDataspinner.setAdapter(adapter)
                    rewardspecialprod.setAdapter(adapter)
                    rewardfreeproductspinner.setAdapter(adapter)

                    // Example: picking "Tea" with ProdId "12", no size and UOM "kg" adds "12",
                    // null, "kg" and "Tea" to the four lists plus a "Tea" chip; picking it again
                    // changes nothing.
                    productsDataspinner.setOnItemClickListener { parent, view, position, id ->
                        val selectedName = adapter.getItem(position) as String
                        // A name with no map entry, such as the "null" text listed for a nameless
                        // product, makes the pick do nothing.
                        val selectedProduct = productmap[selectedName]
                        if (selectedProduct != null) {
                             val  prodId = selectedProduct.prodId
                            val prodnames = selectedProduct.prodName
                            val prodSize = selectedProduct.size
                            val uomName =selectedProduct.uomName
                            if(!selectedProductIds.contains(prodId)){
                                selectedProductIds.add(prodId!!)
                                selectedSizeProductIds.add(prodSize)
                                selectedUOMProductIds.add(uomName ?: "")
                                selectedProductNameList.add(prodnames!!)
                            }
                            val isAlreadyAdded = selectedProdDataToAdapter.any { it.selectedIdData == prodId }
                            if (!isAlreadyAdded) {
                                val selectedData = SelectedDataToProdsAdapter(prodnames!!, prodId!!)
                                selectedProdDataToAdapter.add(selectedData)
                            }
                            // Rebuilds the adapter before the insert notice, as the category
                            // listeners do.
                            amongprodrecycler()
                            if (!isAlreadyAdded) {
                                promoamongproductadapter.notifyItemInserted(selectedProdDataToAdapter.size - 1)
                            }

                        }
                    }

                    // Feeds the reward order product lists and chips, which are checked and sent
                    // when Discount applies to specific products.
                    rewardspecialprod.setOnItemClickListener { parent, view, position, id ->
                        val selectedName = adapter.getItem(position) as String
                        val selectedProduct = productmap[selectedName]
                        if (selectedProduct != null) {
                            val prodId = selectedProduct.prodId
                            val prodnames = selectedProduct.prodName
                            val uomName =selectedProduct.uomName
                            val prodSize = selectedProduct.size
                            // A new id is appended once to the four parallel spec lists, which
                            // keeps their indexes aligned.
                            if (!selectedSpecFreeProductIds.contains(prodId)) {
                                selectedSpecFreeProductIds.add(prodId!!)
                                selectedSpecFreeProductNames.add(prodnames!!)
                                selectedSpecFreeUOMProductIds.add(uomName ?: "")
                                selectedSpecFreeSizeProductIds.add(prodSize)

                            }
                            Log.d("prodId123", "onResponse: ${prodId}")
                            val isAlreadyAdded =
                                selectedSpecProdDataToAdapter.any { it.selectedIdData == prodId }
                            if (!isAlreadyAdded) {
                                val selectedData = SelectedDataToFreeProdsAdapter(prodnames!!, prodId!!)
                                selectedSpecProdDataToAdapter.add(selectedData)
                            }

                            rewardspecialprodrecycler()
                            if (!isAlreadyAdded) {
                                promoorderprodadapter.notifyItemInserted(selectedSpecProdDataToAdapter.size - 1)
                            }

                        }
                    }
                    // Feeds the free product lists and chips, which are checked and sent for the
                    // Free Product type.
                    rewardfreeproductspinner.setOnItemClickListener { parent, view, position, id ->
                        val selectedName = adapter.getItem(position) as String
                        val selectedProduct = productmap[selectedName]
                        if(selectedProduct != null){
                            val prodID = selectedProduct.prodId
                            val prodnames = selectedProduct.prodName
                            val uomName = selectedProduct.uomName
                            val prodSize = selectedProduct.size
                            // A product is added once as a free product, also when it is one of
                            // the rule's products.
                            if(!selectedFreeProductIds.contains(prodID)){
                                selectedFreeProductIds.add(prodID!!)
                                selectedFreeProductNamess.add(prodnames!!)
                                selectedFreeUOMProductIds.add(uomName ?: "")
                                selectedFreeSizeProductIds.add(prodSize)
                            }
                            Log.d("prodId123", "onResponse: ${prodID}")
                            val isAlreadyAdded =SelectedDataToFreeProdsAdapter.any { it.selectedIdData==prodID }
                            if(!isAlreadyAdded){
                              val selectedData =  SelectedDataToFreeProdsAdapter(prodnames!!,prodID!!)
                                SelectedDataToFreeProdsAdapter.add(selectedData)
                            }
                            rewardfreeproductrecycler()
                            if(!isAlreadyAdded){
                                promorewardfreeprodadapter.notifyItemInserted(SelectedDataToFreeProdsAdapter.size-1)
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
     * Rebuilds the rule product RecyclerView over selectedProdDataToAdapter; a delete records the
     * id in removedprodids. It runs after each rule product pick and after a successful PUT.
     */
    fun amongprodrecycler(){
        addrulesproductrecycle.setHasFixedSize(true)
        addrulesproductrecycle.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        promoamongproductadapter =
            Promoamongproductadapter(this, selectedProdDataToAdapter) { deleteitems ->
                selectedProdDataToAdapter.remove(deleteitems)
                selectedProductIds.remove(deleteitems.selectedIdData.toString())
                removedprodids.add(deleteitems.selectedIdData)
                promoamongproductadapter.notifyDataSetChanged()
            }
        addrulesproductrecycle.adapter = promoamongproductadapter
        promoamongproductadapter.notifyDataSetChanged()
    }
    /**
     * Same rebuild for free product chips; a delete records the id in revoedfreeprod.
     */
    fun rewardfreeproductrecycler(){
        rewardfreeprodrecycler.setHasFixedSize(true)
        rewardfreeprodrecycler.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        promorewardfreeprodadapter = Promorewardfreeprodadapter(this,SelectedDataToFreeProdsAdapter){removeditems->
            SelectedDataToFreeProdsAdapter.remove(removeditems)
            selectedFreeProductIds.remove(removeditems.selectedIdData.toString())
            revoedfreeprod.add(removeditems.selectedIdData)
            promorewardfreeprodadapter.notifyDataSetChanged()
        }
        rewardfreeprodrecycler.adapter = promorewardfreeprodadapter
        promorewardfreeprodadapter.notifyDataSetChanged()

    }
    /**
     * Same rebuild for reward order product chips; a delete records the id in
     * removedSpecFreeProductIds.
     */
    fun rewardspecialprodrecycler(){
        rewardspecilprodrecycler.setHasFixedSize(true)
        rewardspecilprodrecycler.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        promoorderprodadapter = Promoorderprodadapter(this,selectedSpecProdDataToAdapter){deletesplprod->
            selectedSpecProdDataToAdapter.remove(deletesplprod)
            selectedSpecFreeProductIds.remove(deletesplprod.selectedIdData.toString())
            removedSpecFreeProductIds.add(deletesplprod.selectedIdData)
            promoorderprodadapter.notifyDataSetChanged()
        }
        rewardspecilprodrecycler.adapter = promoorderprodadapter
        promoorderprodadapter.notifyDataSetChanged()
    }

    /**
     * Loads reward types for the "Reward Type" argument, fills the name and configId lists and
     * binds rewardtype. A pick stores the name and id and switches the visible reward section
     * through selectrewardtype; in edit mode, once the list arrives, the type whose configId
     * equals the RewardType extra is shown.
     */
    private fun getrewardtypeproduct(){
        val request = APIClientNew.getapiClient()
        val call: Call<RewardTypeMainGet> = request.getapiInterface().getRewardTypes("Reward Type")
        call.enqueue(object : Callback<RewardTypeMainGet>{
            override fun onResponse(
                call: Call<RewardTypeMainGet>,
                response: Response<RewardTypeMainGet>
            ) {
                if (response.isSuccessful) {
                    originalrewarddata.clear()
                    response.body()?.let {
                        it.data?.let { data ->
                            originalrewarddata.clear()
                            originalrewarddata.addAll(data)
                        }
                    }

                    for (datas in originalrewarddata) {
                        Log.d("prodname", "onResponse: ${datas.configName}")
                        freeproductnamelist.add(datas.configName.toString())
                        // !! throws when any type has a null configId.
                        rewardtypeidlist.add(datas.configId!!)
                    }

                    val adapter =
                        ArrayAdapter(this@Promocodeadd, R.layout.spinner_item, freeproductnamelist)
                    rewardtype.setAdapter(adapter)


                    rewardtype.setOnItemClickListener { parent, view, position, id ->
                        val selectedName = adapter.getItem(position) as String
                        // Matches by equality, unlike the offer lookup, so two types with the same
                        // name both resolve to the first one's configId.
                        val originalfreeprodposition = freeproductnamelist.indexOf(selectedName)
                        if (originalfreeprodposition != -1 && originalfreeprodposition < freeproductnamelist.size) {
                            freeproductname = freeproductnamelist[originalfreeprodposition]
                            rewardtypeid = rewardtypeidlist[originalfreeprodposition]
                            selectedConfigId = rewardtypeid
                            selectedRewardTypeS = freeproductname.orEmpty()
                            Log.d("freeproductname", "onResponse: ${freeproductname}")
                            selectrewardtype(freeproductname!!) // Ensure we pass a non-null value
                        }

                    }
                    // Auto-select RewardType from intent
                    val send = intent.getStringExtra("send")
                    // This waits for the list because the preselect needs the loaded configIds. It
                    // sets selectedConfigId and selectedRewardTypeS for the PUT, but not
                    // freeproductname or rewardtypeid, which only the POST reads.
                    if (send != null && send.equals("edit",true)) {
                        val rewardTypeId = intent.getIntExtra("RewardType", 0)
                        val selectedRewardType = response.body()!!.data?.find { it.configId == rewardTypeId }
                        if (selectedRewardType != null) {
                            // Passing false sets the text without filtering, so the dropdown does
                            // not open.
                            rewardtype.setText(selectedRewardType.configName, false)
                            selectedConfigId = selectedRewardType.configId
                            // updateUIForRewardType is used here rather than selectrewardtype, so
                            // the applies-to buttons keep the styles and listeners
                            // rewardtypediscount set in onCreate.
                            updateUIForRewardType(selectedRewardType.configName)
                            selectedRewardTypeS = selectedRewardType.configName.toString()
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
     * Shows the sections for a preselected type. "Discount" sets discount to "Y", shows the reward
     * and applies-to areas and styles the buttons by SPECIFCvIS; "Free Product" clears both flags
     * and shows the free product area; any other name, null included, hides all three areas.
     */
    private fun updateUIForRewardType(configName: String?) {
        if (configName == "Discount") {
            discount = "Y"

            rewardfunction.isVisible = true
            appliesto.isVisible = true
            freeProducts.isVisible = false

            // The bordered button marks the current choice: specific products when SPECIFCvIS is
            // "Y", otherwise the order button.
            if (SPECIFCvIS.equals("Y",true)) {
                val selectedTextColor = ContextCompat.getColor(this, android.R.color.white)
                val selectedBackgroundColor = ContextCompat.getColor(this, R.color.gray_7d)
                val selectedBorderDrawable = R.drawable.coupon_reward_border
                specialproducts.isVisible = true
                specipicprodbtn.setBackgroundResource(selectedBorderDrawable)
                orderbtn.setBackgroundColor(selectedBackgroundColor)
            } else {
                val selectedTextColor = ContextCompat.getColor(this, android.R.color.white)
                val selectedBackgroundColor = ContextCompat.getColor(this, R.color.gray_7d)
                val selectedBorderDrawable = R.drawable.coupon_reward_border
                specialproducts.isVisible = false
                specipicprodbtn.setBackgroundColor(selectedBackgroundColor)
                orderbtn.setBackgroundResource(selectedBorderDrawable)
            }

        } else if (configName == "Free Product") {
            discount = "N"
            SPECIFCvIS = "N"
            rewardfunction.isVisible = true
            freeProducts.isVisible = true
            appliesto.isVisible = false
        } else {

            rewardfunction.isVisible = false
            freeProducts.isVisible = false
            appliesto.isVisible = false
        }
    }


    /**
     * Runs on each reward type pick: it hides the applies-to, specific-products and free-product
     * areas, then shows the area for the new type. Discount sets discount to "Y" and re-runs
     * rewardtypediscount, so the buttons return to the order-wide look; Free Product resets both
     * flags. Any other type leaves all three areas hidden and the flags unchanged.
     */
    private fun  selectrewardtype(freeproductname :String){
        appliesto.isVisible = false
        specialproducts.isVisible =false
        freeProducts.isVisible =false
              if (freeproductname =="Discount") {
                  discount = "Y"
                  rewardtypediscount()
                  appliesto.isVisible = true
              } else if (freeproductname =="Free Product") {
            SPECIFCvIS="N"
            discount="N"
            freeProducts.isVisible =true
        }
    }

    /**
     * Gives the order button the border and the specific-products button the grey fill, then
     * attaches listeners that swap these styles, set SPECIFCvIS and show or hide the
     * specific-products area. Each call replaces the previous listeners.
     */
    private fun  rewardtypediscount() {
        val selectedTextColor = ContextCompat.getColor(this, android.R.color.white)
        val selectedBackgroundColor = ContextCompat.getColor(this, R.color.gray_7d)
        val selectedBorderDrawable = R.drawable.coupon_reward_border

        // Default selection
        orderbtn.setBackgroundResource(selectedBorderDrawable)
        specipicprodbtn.setBackgroundColor(selectedBackgroundColor)

        // Order-wide discount, so the submit check needs no reward order lists.
        orderbtn.setOnClickListener {
            SPECIFCvIS = "N"
            orderbtn.setBackgroundResource(selectedBorderDrawable)
            specipicprodbtn.setBackgroundColor(selectedBackgroundColor)
            specialproducts.isVisible = false
        }

        // Specific products, so the submit check then requires reward categories and reward order
        // products.
        specipicprodbtn.setOnClickListener {
            SPECIFCvIS = "Y"
            specipicprodbtn.setBackgroundResource(selectedBorderDrawable)
            orderbtn.setBackgroundColor(selectedBackgroundColor)
            specialproducts.isVisible = true
        }
    }

    /**
     * Builds the POST body with org.json. Unlike the PUT, each details array holds one object
     * whose ProdId and ProdCat are arrays of every picked id: products ["12","15"] and category
     * ["7"] give AmongDetails [{"ProdId":["12","15"],"ProdCat":["7"]}]. Only ids picked this
     * session are sent. The returned MutableLiveData gets the response body on success and null on
     * failure.
     */
    private fun couponpostfunction(): MutableLiveData<CommonData> {
        val  freerewardTypeDetails = JSONArray()
        val freeproductDetail = JSONObject()
        val prodIdArray = JSONArray()
        selectedProductIds.forEach { prodId ->
            prodIdArray.put(prodId)
        }
        val prodCatArray = JSONArray()
        selectedcategoryIds.forEach { categoryid ->
            prodCatArray.put(categoryid)
        }
        freeproductDetail.put("ProdId",prodIdArray)
        freeproductDetail.put("ProdCat",prodCatArray)
        freerewardTypeDetails.put(freeproductDetail)

        val json = JSONObject()

        try {
            // Android's JSONObject removes the key when the value put is null, so an unpicked
            // reward type leaves RewardType out of the body.
            json.put("AppId", appId)
            json.put("CompId", compId)
            json.put("BranchId", branchId)
            json.put("OfferId", selectedOfferId)
            json.put("MinQty", minumumqty.text.toString())
            json.put("MinPurchase", minpurchase.text.toString())
            json.put("RewardType", rewardtypeid)
            json.put("Description", description.text.toString())
            json.put("CreatedBy", UserId)
            json.put("AmongDetails",freerewardTypeDetails)
            // Free product ids are sent only for the Free Product type, as one object with a
            // ProdId array and no category array.
            if(freeproductname=="Free Product"){

                val rewardTypeDetails = JSONArray()
                val productDetail = JSONObject()

                val prodIdArray = JSONArray()
                selectedFreeProductIds.forEach { prodId ->
                    prodIdArray.put(prodId)
                }

                productDetail.put("ProdId", prodIdArray)
                rewardTypeDetails.put(productDetail)

                json.put("RewardTypeDetails", rewardTypeDetails)
            }
            // Reward order ids are sent only when Discount applies to specific products.
            if(freeproductname=="Discount" && SPECIFCvIS == "Y"){
                val rewardOrderTypeDetails = JSONArray()
                val detail = JSONObject()

                // Convert selected product IDs to JSONArray
                val prodIdArray = JSONArray()
                selectedSpecFreeProductIds.forEach { prodId ->
                    prodIdArray.put(prodId)
                }

                // Convert selected category IDs to JSONArray
                val prodCatArray = JSONArray()
                selectedFreeCategoryIds.forEach { catId ->
                    prodCatArray.put(catId)
                }
                Log.d("selectedFreeCategoryIdsize", "couponpostfunction: "+selectedFreeCategoryIds.size)

                detail.put("ProdId", prodIdArray)
                detail.put("ProdCat", prodCatArray)
                rewardOrderTypeDetails.put(detail)

                json.put("RewardOrderTypeDetails", rewardOrderTypeDetails)
            }
            // Sent for every type, as the field text, which is "" when left blank.
            json.put("ProdCount", rewardscount.text.toString())



        }catch (e:Exception){
            // A failure while building is only logged, and the partly built object is still sent.
            e.printStackTrace()
            Log.e("CouponPostFunction", "Error: ${e.message}")
        }
        Log.d("jsonobject", "couponpostfunction: $json")
        val data : MutableLiveData<CommonData> = MutableLiveData()
        // postPromoCode receives the JSON as a string.
        val request : Call<CommonData> = APIClientNew.getapiClient().getapiInterface().postPromoCode(json.toString())
        request.enqueue(object : Callback<CommonData> {
            override fun onResponse(call: Call<CommonData>, response: Response<CommonData>) {
                if (response.isSuccessful) {
                    data.value = response.body()
                }
            }

            override fun onFailure(call: Call<CommonData>, t: Throwable) {
                data.value = null
            }
        })
        return data
    }

    /**
     * Binds every view field; it has to run before any other step, since every lateinit view field
     * is first read after it.
     */
    private fun initview() {
        closeBT = findViewById(R.id.closeBT)
        offernamespinner = findViewById(R.id.offernamespinner)
        rewardfunction =findViewById(R.id.rewardfunction)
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
        addrulesproductrecycle =findViewById(R.id.addrulesproductrecycle)
        amongcategoryrecycler = findViewById(R.id.amongcategoryrecycler)
        rewardfreeprodrecycler = findViewById(R.id.rewardfreeprodrecycler)
        rewardspecilprodrecycler = findViewById(R.id.rewardspecilprodrecycler)
        freespecialcarrecycler = findViewById(R.id.freespecialcarrecycler)
        loyaltypoint = findViewById(R.id.loyaltypoint)


    }
    /**
     * Reads the app, company, branch and user ids and the names from the shared preferences file;
     * a missing key gives 0 or "".
     */
    private fun getPrefAndIntent() {
        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE)
        appId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0)
        compId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0)
        branchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0)
        UserId  = getAllGlobalValues.getInt(CommonConstatnts.USER_ID_GLOBAl,0)
        UserTypeName = getAllGlobalValues.getString(CommonConstatnts.USER_TYPE,"").toString()
        // Log the separated values
        Log.d("ALLDetails", "onCreate: $appId~$compId~$branchId")
        appNameGlobal = getAllGlobalValues.getString(CommonConstatnts.APP_NAME_GLOBAL, "") ?: ""
        compNameGlobal = getAllGlobalValues.getString(CommonConstatnts.CompName_GLOBAL, "") ?: ""
        branchNameGlobal = getAllGlobalValues.getString(CommonConstatnts.BranchName_GLOBAL, "") ?: ""

        Log.d("ALLDetails","onCreate: ${appId}~${compId}~${branchId}~${appNameGlobal}~${compNameGlobal}~${branchNameGlobal}")

    }
}
