package com.example.retailapllication.masters.sales_screen_mobile.masters.bundleoffermobscreen

import android.util.Log
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView

import androidx.appcompat.app.AppCompatActivity

import com.example.retailapllication.R
import com.example.retailapllication.apiNew.APIClientNew
import com.example.retailapllication.bean.OfferDetail
import com.example.retailapllication.bean.OfferMainGet
import com.example.retailapllication.bean.OfferMainRes
import com.example.retailapllication.masters.sales_screen_mobile.masters.offers.bundleoffermobscreen.OfferAdapterCategoryWiseNewSales
import com.example.retailapllication.masters.sales_screen_mobile.masters.offers.bundleoffermobscreen.OfferAdapterProductWiseNewSales
import com.example.retailapllication.masters.sales_screen_mobile.masters.offers.bundleoffermobscreen.OfferAdapternewsales

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ItemWiseDiscount : AppCompatActivity() {

    lateinit var offerNamespinner: AutoCompleteTextView

    private var compId: Int = 0
    private var branchId: Int = 0
    private var appId: Int = 0
    private var originalData: MutableList<OfferMainRes> = mutableListOf()
    private lateinit var offerAdapternew: OfferAdapternewsales
    private lateinit var offerAdapterCatWisenew: OfferAdapterCategoryWiseNewSales
    private lateinit var offerAdapterProdWisenew: OfferAdapterProductWiseNewSales
    private val uniqueIdAllProducts = mutableSetOf<String>()
    private val uniqueIdentifierSet = mutableSetOf<String>()
    private val uniqueIdentifierSetProduct = mutableSetOf<String>()
    private var prodCatFormatted = ""
    private val templateAddGet = mutableMapOf<String, OfferDetail>()
    private val templateProductGet = mutableMapOf<String, OfferDetail>()

    private fun getOfferMainSearchDropDown() {
        val apiInterface = APIClientNew.getapiClient().getapiInterface()
        val call = apiInterface.getOfferMasterMain(appId, compId, branchId)
        call.enqueue(object : Callback<OfferMainGet> {
            override fun onResponse(call: Call<OfferMainGet>, response: Response<OfferMainGet>) {
                Log.d("offerresponse", "onResponse: ${response.raw()}")
                if (response.isSuccessful) {
                    // A missing body or null data falls back to an empty list, which leaves the
                    // dropdown empty instead of failing.
                    originalData = (response.body()?.data ?: mutableListOf()) as MutableList<OfferMainRes>
                    Log.d("GetOfferSearchDrop", "onResponse: ${originalData.size}~${response.body()?.data}")
                    // Only offers whose status is "A" are offered for selection; the full list
                    // stays in originalData.
                    val activeOffers = originalData.filter { it.activeStatus == "A" }
                    val offerNames = activeOffers.map { it.offerName ?: "Unknown" }
                    // Offers sharing a name, or all unnamed ones under "Unknown", collapse to the
                    // last one in the map, while the dropdown still lists every name, so picking a
                    // duplicate resolves to that last offer.
                    val offerDetailsMap = activeOffers.associateBy { it.offerName ?: "Unknown" }
                    val adapter =
                            ArrayAdapter<String>(this@ItemWiseDiscount, R.layout.spinner_item, offerNames)
                    offerNamespinner.setAdapter(adapter)
                    // The dropdown opens on focus; the listeners are replaced, not stacked, each
                    // time a response arrives.
                    offerNamespinner.setOnFocusChangeListener { _, hasFocus ->
                        if (hasFocus) {
                            // Clear any active filter so the full list shows
                            if (offerNamespinner.text.toString().isNotEmpty()) {
                                adapter.filter.filter(null)
                            }
                            offerNamespinner.showDropDown()
                        }
                    }

                    offerNamespinner.onItemClickListener =
                            AdapterView.OnItemClickListener { _, _, position, _ ->
                                val selectedName = adapter.getItem(position)
                                // Lookup is by the displayed name, since the adapter holds only
                                // strings; a name missing from the map gives null.
                                val selectedOffer = offerDetailsMap[selectedName]
                                Log.d("GetOfferSearchDrop", "Selected offer: $selectedName~$selectedOffer")
                            }
                } else {
                    // A failed response leaves the previous adapter and originalData untouched.
                    Log.e("API Error", "Response not successful: ${response.message()}")
                }
            }
            override fun onFailure(call: Call<OfferMainGet>, t: Throwable) {
                Log.e("API Error", "Failure: ${t.message}")
            }
        })
    }

    /**
     * offerFor picks the list: "A" all products, "C" per category, "P" per product; any other
     * value adds nothing.
     */
    private fun addOfferToRecyclerViewnew(detail: OfferDetail?, offerFor: String) {
        when (offerFor) {
            "A" -> {
                // All-products offers are keyed by offer id alone, so a second detail row for the
                // same offer is dropped; a null detail throws here, as in the other branches.
                val uniqueIdentifier = detail!!.offerId.toString()
                Log.d("AllproductGet", "AllproductIDnew: $uniqueIdentifier")
                if (!uniqueIdAllProducts.contains(uniqueIdentifier)) {
                    uniqueIdAllProducts.add(uniqueIdentifier)
                    offerAdapternew.addItemsNew(listOf(detail))
                }
            }
            "C" -> {
                val prodCat= detail!!.prodCat.toString()
                // Only the first ".0" occurrence pattern is removed everywhere it appears, so a
                // category rendered as "12.0" becomes "12" and the key matches integer-style ids;
                // this local shadows the class field of the same name, which stays "".
                val prodCatFormatted = prodCat.replace(".0", "")
                // Category offers are deduplicated per offer and category pair, so one offer can
                // appear once for each category it covers.
                val uniqueIdentifier = "${detail.offerId}-$prodCatFormatted"
                Log.d("CategoryGet", "AllproductIDnew: $uniqueIdentifier")
                if (!uniqueIdentifierSet.contains(uniqueIdentifier)) {
                    uniqueIdentifierSet.add(uniqueIdentifier)
                    // A copy is stored with its last flag false to mark it as a category offer,
                    // distinguishing it from product offers built below with true.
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
                            false // category offer
                    )
                    templateAddGet[uniqueIdentifier] = details
                    // The adapter list is rebuilt from the whole map rather than appended to, so
                    // its order follows the map's insertion order and it never holds an entry
                    // twice.
                    offerAdapterCatWisenew.newtemplateoffernew.clear()
                    offerAdapterCatWisenew.newtemplateoffernew.addAll(templateAddGet.values.toList())
                    offerAdapterCatWisenew.notifyDataSetChanged()
                }
            }
            "P" -> {
                val offerId = detail!!.offerId
                val prodId = detail.prodId
                // Product offers are keyed by offer and product, so one offer can list many
                // products but each product only once.
                val uniqueIdentifier = "$offerId-$prodId"
                Log.d("ProductGet", "AllproductIDnew: $uniqueIdentifier")
                if (!uniqueIdentifierSetProduct.contains(uniqueIdentifier)) {
                    uniqueIdentifierSetProduct.add(uniqueIdentifier)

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
                            true // product offer
                    )
                    templateProductGet[uniqueIdentifier] = details
                    // Same rebuild as the category list: the map is the source of truth and the
                    // adapter list is replaced with its values on every new entry.
                    offerAdapterProdWisenew.newtemplateproduct.clear()
                    offerAdapterProdWisenew.newtemplateproduct.addAll(templateProductGet.values.toList())
                    offerAdapterProdWisenew.notifyDataSetChanged()
                }
            }
        }

    }
}
