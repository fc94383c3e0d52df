package com.example.retailapllication.masters.sales_screen_mobile.masters.bundleoffermobscreen

import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.example.retailapllication.bean.CategoryMainRes
import com.example.retailapllication.bean.ItemWiseTemplate
import com.example.retailapllication.bean.OfferMainRes
import com.example.retailapllication.bean.ProductWiseOfferRes
import com.example.retailapllication.bean.QuantityWisePriceDetails

class QuantityWiseDiscount : AppCompatActivity() {
    private lateinit var offerAdapter: discountAdapterQty
    private lateinit var offerAdapterCatWise: discountAdapterCategoryWiseQty
    private lateinit var offerAdapterCatWisenew: discountAdapterCategoryWiseNewQty
    private lateinit var offerAdapterProdWise: discountAdapterProductWiseQty
    private lateinit var offerAdapterProdWisenew: discountAdapterProductWiseNewQty
    private lateinit var offerAdapternew: discountAdapternewQty
    private var editCheckallproduct = "N"
    private var itemType = "A"
    private var originalDataProduct: List<ProductWiseOfferRes> = ArrayList()
    private val uniqueIdAllProducts: MutableSet<String> = HashSet()
    private val uniqueIdentifierSet: MutableSet<String> = HashSet()
    private val uniqueIdentifierSetProduct: MutableSet<String> = HashSet()
    private var prodCatFormatted = ""
    private var editcheck = "N"
    private val templateAdd: MutableMap<String, ItemWiseTemplate> = HashMap()
    private val templateAllPro: MutableMap<String, OfferMainRes> = HashMap()
    private val templateAddGet: MutableMap<String, QuantityWisePriceDetails> = HashMap()
    private var productGet = "N"
    private val templateProduct: MutableMap<String, ItemWiseTemplate> = HashMap()
    private val templateProductGet: MutableMap<String, QuantityWisePriceDetails> = HashMap()

    /**
     * Adds one loaded offer row to the adapter for the given type ("A", "C" or "P"), skipping any
     * whose key is already recorded. Throws if detail is null for any of those types.
     */
    private fun addOfferToRecyclerViewnew(detail: QuantityWisePriceDetails?, type: String) {
        when (type) {
            "A" -> {
                val uniqueIdentifier = detail!!.offerId.toString()
                Log.d("AllproductGet", "AllproductIDnew: " + uniqueIdentifier)
          // Shares uniqueIdAllProducts with addOfferToRecyclerView, so an offer loaded here blocks
          // a later manual add of the same offerId and sends that call to its update branch.
          if (!(uniqueIdAllProducts.contains(uniqueIdentifier))){
              uniqueIdAllProducts.add(uniqueIdentifier)
                    offerAdapternew.addItemsNew(listOf(detail))
                }
            }
            "C" -> {
                // Strips every ".0" in the text, not only a trailing one, so a category printed as
                // 3.0 becomes 3 and keys match ones built from whole numbers; a value such as
                // 10.05 would also lose its ".0".
                val prodCatFormatted  = "${detail!!.prodCat.toString().replace(".0", "")}"
                // Key is offerId plus formatted category, e.g. offer 7 in category 3.0 gives
                // "7-3"; the same offer may appear once per category.
                val uniqueIdentifier = "${detail.offerId}-${prodCatFormatted}"
                Log.d("CategoryGet", "AllproductIDnew: " + uniqueIdentifier)
                if (!uniqueIdentifierSet.contains(uniqueIdentifier)) {
                    // New identifier, add it to the set
                    uniqueIdentifierSet.add(uniqueIdentifier)
                    val details = QuantityWisePriceDetails(
                        detail.offerId,
                        detail.offerFrom ,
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
                        detail.weekWiseOffer ,
                        detail.limitUsage,
                        detail.activeStatus,
                        false,
                        detail.fromQty,
                        detail.toQty
                    )
                    templateAddGet[uniqueIdentifier] = details
                    // The adapter list is rebuilt from the map on each new key, so its row order
                    // follows HashMap iteration, not insertion order.
                    offerAdapterCatWisenew.newtemplateoffernew.clear()
                    offerAdapterCatWisenew.newtemplateoffernew.addAll(templateAddGet.values.toList())
                    offerAdapterCatWisenew.notifyDataSetChanged()
                }
            }
            "P" -> {

                // Product keys are offerId plus prodId, kept in uniqueIdentifierSetProduct, which
                // the manual product path also checks.
                val uniqueIdentifier ="${detail!!.offerId}-${detail.prodId}"
                Log.d("ProductGet", "AllproductIDnew: " + uniqueIdentifier)
                if (!uniqueIdentifierSetProduct.contains(uniqueIdentifier)) {
                    // New identifier, add it to the set
                    uniqueIdentifierSetProduct.add(uniqueIdentifier)
                    val details = QuantityWisePriceDetails(
                        detail.offerId,
                        detail.offerFrom ,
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
                        detail.weekWiseOffer ,
                        detail.limitUsage,
                        detail.activeStatus,
                        true,
                        detail.fromQty,
                        detail.toQty
                    )
                    templateProductGet[uniqueIdentifier] = details
                    offerAdapterProdWisenew.newtemplateproduct.clear()
                    offerAdapterProdWisenew.newtemplateproduct.addAll(templateProductGet.values.toList())
                    offerAdapterProdWisenew.notifyDataSetChanged()
                }
            }
        }
    }
    /**
     * Adds an offer chosen on screen to the list for the current itemType, using the typed
     * quantity range. A repeat of an all-products offer updates the existing row's range instead,
     * when an edit mode is set.
     */
    private fun addOfferToRecyclerView(offer: OfferMainRes?, categorywise: CategoryMainRes?,fromqtytext: String,toqtytext: String) {
        when (itemType) {
            "A" -> {
                val uniqueIdentifier = offer!!.offerId.toString()
                Log.d("AllproductID", "AllproductIDnew: " + fromqtytext)
                // Only the first add of an offerId creates a row; later ones fall to the edit or
                // alert branch below.
                if (!uniqueIdAllProducts.contains(uniqueIdentifier)) {
                    uniqueIdAllProducts.add(uniqueIdentifier)
                    val details = OfferMainRes(
                        offer.offerId,
                        offer.offerFrom,
                        offer.offerTo,
                        offer.offerName,
                        offer.offerAmt,
                        offer.offerType,
                        fromqtytext!!,
                        toqtytext!!

                    )
                    templateAllPro[uniqueIdentifier] = details
                    offerAdapter.newtemplateoffer.clear()
                    offerAdapter.newtemplateoffer.addAll(templateAllPro.values.toList())
                    offerAdapter.notifyDataSetChanged()
                }else{
                    // "Normal" edits a row built from OfferMainRes in offerAdapter; "API" edits a
                    // row loaded through addOfferToRecyclerViewnew in offerAdapternew. Any other
                    // value means a plain duplicate.
                    if (editCheckallproduct.equals("Normal", ignoreCase = true)) {
                        // Find the index of the offer in the adapter's list based on offerId
                        val existingIndex = offerAdapter.newtemplateoffer.indexOfFirst { it.offerId == offer!!.offerId }
                        if (existingIndex != -1) {
                            // Get the existing OfferMainRes object from the adapter
                            val existingOffer = offerAdapter.newtemplateoffer[existingIndex]

                            // Update only the quantity range.
                            existingOffer.fromqty = fromqtytext.toString()
                            existingOffer.toqty = toqtytext.toString()
                            offerAdapter.notifyItemChanged(existingIndex)
                            Log.d("OfferUpdate", "Updated offer at index $existingIndex")
                        } else {
                            // The key set and adapter list can differ, since the set is shared
                            // with the loaded rows, which live in offerAdapternew.
                            Log.e("OfferUpdate", "Offer exists in ID set but not found in adapter list")
                        }
                    } else if (editCheckallproduct.equals("API", ignoreCase = true)) {
                        // Find the index of the offer in the adapter's list based on offerId
                        val existingIndex = offerAdapternew.offerListnew.indexOfFirst { it!!.offerId == offer!!.offerId }
                        if (existingIndex != -1) {
                            // Get the existing QuantityWisePriceDetails object from the adapter
                            val existingOffer = offerAdapternew.offerListnew[existingIndex]!!

                            // Update only the quantity range.
                            existingOffer.fromQty = fromqtytext.toDoubleOrNull()
                            existingOffer.toQty = toqtytext.toDoubleOrNull()
                            offerAdapternew.notifyItemChanged(existingIndex)
                            Log.d("OfferUpdate", "Updated new  offer at index $existingIndex")
                        } else {
                            Log.e("OfferUpdate", "Offer new exists in ID set but not found in adapter list")
                        }
                    } else {
                        showAlert(" Offer All Ready Added")
                    }
                    // Edit mode is reset after any repeat, so each edit applies to one call only.
                    editCheckallproduct = "N"


                }
            }
            "C" -> {
                editcheck = "N"
                // Both values must be present; otherwise nothing is added and no alert is shown.
                if (offer != null && categorywise != null) {
                    val uniqueIdentifier = "${offer.offerId}-${categorywise?.prodCat}"
                    Log.d("uniqueidfilter", "extrachargesAddviewHold: " + uniqueIdentifier)
                    if (!uniqueIdentifierSet.contains(uniqueIdentifier)) {
                        // New identifier, add it to the set
                        uniqueIdentifierSet.add(uniqueIdentifier)
                        val details = ItemWiseTemplate(
                            offer.offerId,
                            offer.offerFrom,
                            offer.offerTo,
                            offer.offerName,
                            offer.offerAmt,
                            offer.offerType,
                            categorywise?.prodCat,
                            categorywise?.prodCatName,
                            fromqtytext!!,
                            toqtytext!!
                        )
                        templateAdd.put(uniqueIdentifier,details)
                        offerAdapterCatWise.newtemplateoffer.clear()
                        offerAdapterCatWise.newtemplateoffer.addAll(templateAdd.values.toList())
                        offerAdapterCatWise.notifyDataSetChanged()
                    } else {
                        showAlert(" Category All Ready Added")
                    }
                }
            }
            "P" -> {
                productGet="N"
                // Every product in originalDataProduct gets a row under the same offer; an empty
                // list adds nothing.
                for (i in originalDataProduct.indices) {
                    val product = originalDataProduct[i]
                    // Throws if offer is null, but only once there is at least one product.
                    val uniqueIdentifier ="${offer!!.offerId}-${product.prodId}"
                    Log.d("productdata", "addOfferToRecyclerView: " + uniqueIdentifier)
                    if (!uniqueIdentifierSetProduct.contains(uniqueIdentifier)) {
                        uniqueIdentifierSetProduct.add(uniqueIdentifier)

                        val details = ItemWiseTemplate(
                            offer.offerId,
                            offer.offerFrom,
                            offer.offerTo,
                            offer.offerName,
                            offer.offerAmt,
                            offer.offerType,
                            product.prodName + " ( " + product.size +" - " + product.uomName +")",
                            product.prodId,
                            product.cancelAvailable,
                            categorywise!!.prodCat,
                            categorywise.prodCatName,
                            false,
                            fromqtytext!!,
                            toqtytext!!
                        )

                        templateProduct.put(uniqueIdentifier,details)
                        offerAdapterProdWise.newtemplateproduct.clear()
                        offerAdapterProdWise.newtemplateproduct.addAll(templateProduct.values.toList())
                        offerAdapterProdWise.notifyDataSetChanged()
                    }else{
                        // Shown once for each product already paired with this offer, so a
                        // repeated add can raise many alerts.
                        showAlert("Product Already Added")
                    }
                }
            }
        }
    }
}
