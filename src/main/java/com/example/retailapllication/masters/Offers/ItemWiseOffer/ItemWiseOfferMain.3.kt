package com.example.retailapllication.masters.Offers.ItemWiseOffer

import android.util.Log
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.example.retailapllication.R
import com.example.retailapllication.apiNew.APIClientNew
import com.example.retailapllication.bean.CommonData
import com.example.retailapllication.bean.OfferDetail
import com.example.retailapllication.bean.OfferMainGet
import com.example.retailapllication.bean.OfferMainGetnew
import com.example.retailapllication.bean.OfferMainRes
import com.example.retailapllication.bean.OfferMainResnew
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ItemWiseOfferMain : AppCompatActivity() {
    private var appId: Int = 0
    private var compId: Int = 0
    private var branchId: Int = 0

    // data
    private lateinit var OfferAdapterCatWisenew: OfferAdapterCategoryWiseNew
    private lateinit var OfferAdapterProdWisenew: OfferAdapterProductWiseNew
    lateinit var  OfferNamespinner: AutoCompleteTextView

    private lateinit var offerAdapternew : OfferAdapternew
    private var startingPosition: Int = 0
    private var startingPositionCat: Int = 0
    private var startingPositionproduct: Int = 0
    /**
     * The default offer type is "A" (all products); "C" and "P" select category-wise and
     * product-wise handling in the load and add paths.
     */
    private var ItemType = "A"

    /**
     * This is replaced on each drop-down load and feeds the name lookup; it is not the source for
     * the recycler lists.
     */
    private var originalData: List<OfferMainRes> = mutableListOf()
    private var originalDatanew: List<OfferMainResnew> = mutableListOf()

    private var SubmitAllProduct="N"
    private var SubmitCategory="N"
    private var SubmitProductOnly="N"

    /**
     * These three sets persist for the life of the activity and are never cleared here, so an item
     * is shown only once per key across reloads.
     */
    private val uniqueIdAllProducts = mutableSetOf<String>()
    private val uniqueIdentifierSet = mutableSetOf<String>()
    private val uniqueIdentifierSetProduct = mutableSetOf<String>()
    private var prodCatFormatted: String = ""

    /**
     * These are keyed by the same strings as the category and product sets; the adapters' lists
     * are always rebuilt from their values.
     */
    private val TemplateAddGet: MutableMap<String, OfferDetail> = mutableMapOf()
    private val TemplateProductGet: MutableMap<String, OfferDetail> = mutableMapOf()

    private fun texChangeLisiner(inputlayout: TextInputLayout, edittext: TextInputEditText){
        edittext.addTextChangedListener(TexChangeLisinerWatcher(inputlayout))
    }

    private fun QuantityPost(jsondata: String) {
        Log.d("ItemWisePost", "QuantityPost: " + jsondata)
        val request = APIClientNew.getapiClient()

        val call: Call<CommonData> = request.getapiInterface().ItemWiseOfferPost(jsondata)
        call.enqueue(object : Callback<CommonData> {
            override fun onResponse(call: Call<CommonData>, response: Response<CommonData>) {
                if (response.isSuccessful) {
                    // The body is force-unwrapped, so a successful status with an empty body
                    // throws here.
                    Toast.makeText(this@ItemWiseOfferMain, response.body()!!.response, Toast.LENGTH_SHORT).show()
                    // After a successful save the list is reloaded for the current ItemType. Rows
                    // already shown are skipped by the dedupe sets, so edited values for an
                    // existing key are not refreshed.
                    AllProductGet(ItemType)
                    setupRecyclerViewnew()
                }else{
                    Toast.makeText(this@ItemWiseOfferMain,"Response is Not Successful",Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<CommonData>, t: Throwable) {
                Toast.makeText(this@ItemWiseOfferMain,"Response is On Failure",Toast.LENGTH_SHORT).show()
                // Log the error for debugging purposes
                Log.e("ItemWisePut", "Failed to make API call", t)
            }
        })
    }

    private fun QuantityUpdate(jsondata: String) {
        Log.d("ItemWisePut", "QuantityPost: " + jsondata)
        val request = APIClientNew.getapiClient()

        val call: Call<CommonData> = request.getapiInterface().ItemWiseOfferPut(jsondata)
        call.enqueue(object : Callback<CommonData> {
            override fun onResponse(call: Call<CommonData>, response: Response<CommonData>) {
                if (response.isSuccessful) {
                    // The body is force-unwrapped here too, so a successful status with no body
                    // throws before the reload.
                    Toast.makeText(this@ItemWiseOfferMain, response.body()!!.response, Toast.LENGTH_SHORT).show()
                    // Same reload as after a post; existing keys stay as first loaded.
                    AllProductGet(ItemType)
                    setupRecyclerViewnew()
                }else{
                    Toast.makeText(this@ItemWiseOfferMain,"Response is Not Successful",Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<CommonData>, t: Throwable) {
                Toast.makeText(this@ItemWiseOfferMain,"Response is On Failure",Toast.LENGTH_SHORT).show()
                // Log the error for debugging purposes
                Log.e("ItemWisePut", "Failed to make API call", t)
            }
        })
    }


    private fun AllProductGet(Type: String){
        val request = APIClientNew.getapiClient()
        val call: Call<OfferMainGetnew> = request.getapiInterface().AllproductGet(appId, compId, branchId,Type)
        Log.d("itemtypebed", "AllProductGet: "+Type)
        call.enqueue(object : Callback<OfferMainGetnew> {
            override fun onResponse(call: Call<OfferMainGetnew>, response: Response<OfferMainGetnew>) {
                if (response.isSuccessful) {
                    Log.d("responserawd","onResponse: "+response.raw())
                    val responseBody = response.body()
                    // A null body or null data list becomes an empty list, so a successful but
                    // empty reply is treated the same as "no offers of this type yet".
                    originalDatanew = responseBody?.data?.toMutableList() ?: mutableListOf()
                    Log.d("GetOfferSearchDrop", "onResponse: " + originalDatanew.size+"~"+responseBody?.data.toString())

                    if (Type == "A"){
                        //(!! SubmitAllproductQuantityOffer !!)
                        // Check if there is any data in originalDatanew
                        val SizeofAllproduct = originalDatanew.size
                        Log.d("SizeofAllproduct", "onResponse: "+SizeofAllproduct)
                        // An empty result for type "A" sets SubmitAllProduct to "Y"; nothing here
                        // ever sets it back to "N", so a later non-empty load leaves the flag at
                        // "Y".
                        if (SizeofAllproduct == 0 ){
                            SubmitAllProduct = "Y"
                        }
                    }
                    else if (Type == "C"){
                        //(!! SubmitCategorywiseQuantityOffer !!)
                        // Check if there is any data in originalDatanew
                        val SizeofAllCategory = originalDatanew.size
                        Log.d("SizeofAllCategory", "onResponse: "+SizeofAllCategory)
                        // Same rule for category-wise offers: an empty result marks SubmitCategory
                        // as "Y", and it is never reset here.
                        if (SizeofAllCategory == 0 ){
                            SubmitCategory = "Y"
                        }
                    } else if (Type == "P"){
                        //(!! SubmitProductwiseQuantityOffer !!)
                        // Check if there is any data in originalDatanew
                        val SizeofproductOnly = originalDatanew.size
                        Log.d("SizeofproductOnly", "onResponse: "+SizeofproductOnly)
                        // Same rule for product-wise offers: an empty result marks
                        // SubmitProductOnly as "Y", and it is never reset here.
                        if (SizeofproductOnly == 0 ){
                            SubmitProductOnly = "Y"
                        }
                    }


                    originalDatanew.forEach { offer ->
                        // Log and add each offer detail
                        offer.offerDetails?.forEach { offerDetail ->
                            val offerId = offerDetail.offerId
                            val offerName = offerDetail.offerName
                            val offerTo = offerDetail.offerTo
                            Log.d("OfferTagnew", "Adding offer detail: $offerId, $offerName, $offerTo")
                            // Rows are added through per-type dedupe sets, so reloading after a
                            // post or update appends only offers whose key has not been seen
                            // before.
                            addOfferToRecyclerViewnew(offerDetail,Type)
                        }
                    }
                    // All three adapters are read whatever Type was requested, so all three
                    // lateinit adapters must be initialised before any load returns, or this
                    // throws.
                    val lastPositionAllProduct = offerAdapternew.lastPosition
                    startingPosition = lastPositionAllProduct
                    Log.d("lastposition", "onResponse: "+lastPositionAllProduct)

                    val lastPositionCatWise = OfferAdapterCatWisenew.lastPosition
                    startingPositionCat = lastPositionCatWise
                    Log.d("lastposition", "onResponse: "+lastPositionCatWise)

                    val lastPositionProdWise = OfferAdapterProdWisenew.lastPosition
                    startingPositionproduct = lastPositionProdWise
                    Log.d("lastposition", "onResponse: "+lastPositionProdWise)
                } else {
                    // Log the response code if the response is not successful
                    Log.d("responserawd", "Response not successful. Code: ${response.code()}")
                }
            }

            override fun onFailure(call: Call<OfferMainGetnew>, t: Throwable) {
                Log.e("API Error", "Failure: ${t.message}")
                Toast.makeText(this@ItemWiseOfferMain, "Failed to load offers", Toast.LENGTH_SHORT).show()
            }
        })
    }

    private fun addOfferToRecyclerViewnew(detail: OfferDetail, Type: String) {
        when (Type) {
            "A" -> {
                // Get the unique identifier
                val uniqueIdentifier = detail.offerId.toString()
                Log.d("AllproductGet", "AllproductIDnew: " + uniqueIdentifier)

                // Check if the uniqueIdentifier is already in the set
                if (!uniqueIdAllProducts.contains(uniqueIdentifier)) {
                    // Add the uniqueIdentifier to the set
                    uniqueIdAllProducts.add(uniqueIdentifier)

                    // Add the item to the adapter
                    offerAdapternew.addItemsNew(listOf(detail))
                }
            }

            "C" -> {
                // Format prodCat as integer without decimal point
                val prodCatFormatted = detail.prodCat.toString().replace(".0", "")
                // The key is offer id plus category, so one offer can appear once per category but
                // never twice for the same category.
                val uniqueIdentifier = "${detail.offerId}-${prodCatFormatted}"
                Log.d("CategoryGet", "AllproductIDnew: " + uniqueIdentifier)

                // Check if the uniqueIdentifier is already in the set
                if (!uniqueIdentifierSet.contains(uniqueIdentifier)) {
                    // Add the uniqueIdentifier to the set
                    uniqueIdentifierSet.add(uniqueIdentifier)

                    // Add the item to the adapter
                    val details = OfferDetail(
                        detail.offerId,
                        detail.offerFrom,
                        detail.offerTo,
                        detail.offerName,
                         detail.offerAmt,
                          detail.offerType,
                        detail.prodCat,
                         detail.prodCatName,
                        detail.uniqueId,
                         detail.prodId,
                        detail.prodName,
                        detail.size,
                        detail.uom,
                        detail.weekWiseOffer,
                        detail.limitUsage,
                        detail.activeStatus,
                        detail.minQty,
                         detail.minPurchase,
                         false
                    )
                    // A copy is stored with the final flag false, and the whole adapter list is
                    // rebuilt from the map, so row order follows the map's insertion order.
                    TemplateAddGet[uniqueIdentifier] = details
                    OfferAdapterCatWisenew.newtemplateoffernew.clear()
                    OfferAdapterCatWisenew.newtemplateoffernew.addAll(TemplateAddGet.values.toList())
                    OfferAdapterCatWisenew.notifyDataSetChanged()


                }
            }

            "P" -> {
                val offerId = detail.offerId
                val prodId = detail.prodId
                // The key is offer id plus product id, so the same product under one offer is
                // shown only once.
                val uniqueIdentifier = "${offerId}" + "-" + "${prodId}"
                Log.d("ProductGet", "AllproductIDnew: " + uniqueIdentifier)
                if (!uniqueIdentifierSetProduct.contains(uniqueIdentifier)) {
                    // Add the uniqueIdentifier to the set
                    uniqueIdentifierSetProduct.add(uniqueIdentifier)
                        // This copy is the same as the category-wise copy except that the final
                        // flag is true.
                        val details = OfferDetail(
                    detail.offerId,
                    detail.offerFrom,
                    detail.offerTo,
                    detail.offerName,
                    detail.offerAmt,
                    detail.offerType,
                    detail.prodCat,
                    detail.prodCatName,
                    detail.uniqueId,
                    detail.prodId,
                    detail.prodName,
                    detail.size,
                    detail.uom,
                    detail.weekWiseOffer,
                    detail.limitUsage,
                    detail.activeStatus,
                    detail.minQty,
                    detail.minPurchase,
                   true
                )
                // The adapter list is cleared and refilled from the whole map on every new
                // product, so each added row costs a full rebind.
                TemplateProductGet[uniqueIdentifier] = details
                OfferAdapterProdWisenew.newtemplateproduct.clear()
                OfferAdapterProdWisenew.newtemplateproduct.addAll(TemplateProductGet.values.toList())
                OfferAdapterProdWisenew.notifyDataSetChanged()

                }
            }
        }
    }

    private fun getOfferMainSearchDropDown() {
        val request = APIClientNew.getapiClient()
        val call: Call<OfferMainGet> = request.getapiInterface().getOfferMasterMain( appId, compId, branchId)
        call.enqueue(object : Callback<OfferMainGet> {
            override fun onResponse(call: Call<OfferMainGet>, response: Response<OfferMainGet>) {
                if (response.isSuccessful) {
                    originalData = response.body()?.data ?: mutableListOf()
                    Log.d("GetOfferSearchDrop", "onResponse: "+response.raw() +"~" + response.body()?.data.toString())

                    // Only offers with activeStatus "A" are offered in the drop-down.
                    val activeOffers = originalData.filter { it.activeStatus == "A" }
                    val offerNames: List<String> = activeOffers.map { it.offerName ?: "Unknown" }
                    // If two active offers share a name, or both have a null name, associateBy
                    // keeps only the last one, while offerNames still lists every one.
                    val offerMap = activeOffers.associateBy { it.offerName ?: "Unknown" }

                    val adapter = ArrayAdapter(this@ItemWiseOfferMain, R.layout.spinner_item, offerNames)
                    OfferNamespinner.setAdapter(adapter)

                    // On focus the drop-down opens at once. If text is present, the filter is
                    // cleared first so every name is shown, not only the matches.
                    OfferNamespinner.setOnFocusChangeListener { view, hasFocus ->
                        if (hasFocus) {
                            if (OfferNamespinner.text.toString().isNotEmpty()) {
                                adapter.filter.filter(null)
                            }
                            OfferNamespinner.showDropDown()
                        }
                    }

                    // Selection is resolved by name through offerMap, so duplicate names all map
                    // to the same offer.
                    OfferNamespinner.onItemClickListener = OfferNameItemClickListener(adapter, offerMap, this@ItemWiseOfferMain)

                } else {
                    Log.e("API Error", "Response not successful: ${response.message()}")
                    Toast.makeText(this@ItemWiseOfferMain, "Failed to load offers", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<OfferMainGet>, t: Throwable) {
                Log.e("API Error", "Failure: ${t.message}")
                Toast.makeText(this@ItemWiseOfferMain, "Failed to load offers", Toast.LENGTH_SHORT).show()
            }
        })
    }
}
