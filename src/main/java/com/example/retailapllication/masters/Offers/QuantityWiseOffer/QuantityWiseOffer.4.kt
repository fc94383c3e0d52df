package com.example.retailapllication.masters.Offers.QuantityWiseOffer

import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.example.retailapllication.bean.CategoryMainRes
import com.example.retailapllication.bean.ItemWiseTemplate
import com.example.retailapllication.bean.OfferMainRes
import com.example.retailapllication.bean.ProductWiseOfferRes
import com.example.retailapllication.bean.QuantityWisePriceDetails

/**
 * Screen for quantity-wise offers. ItemType picks the scope: "A" all products, "C" one category,
 * "P" every loaded product. Each scope keeps its own identifier set and template map so the same
 * offer can't be added twice within that scope.
 */
class QuantityWiseOffer : AppCompatActivity() {

    private lateinit var offerAdapter: OfferAdapterQty
    private lateinit var offerAdapternew: OfferAdapternewQty
    private lateinit var OfferAdapterCatWise : OfferAdapterCategoryWiseQty
    private lateinit var OfferAdapterCatWisenew : OfferAdapterCategoryWiseNewQty
    private lateinit var OfferAdapterProdWise : OfferAdapterProductWiseQty
    private lateinit var OfferAdapterProdWisenew : OfferAdapterProductWiseNewQty
    private var ItemType = "A"
    private var OriginalDataProduct: List<ProductWiseOfferRes> = mutableListOf()
    private val uniqueIdAllProducts = mutableSetOf<String>()
    private val uniqueIdentifierSet = mutableSetOf<String>()
    private val uniqueIdentifierSetProduct = mutableSetOf<String>()
    private var prodCatFormatted = ""
    private var editcheck= "N"
    private val TemplateAdd = mutableMapOf<String, ItemWiseTemplate>()
    private val TemplateAllPro = mutableMapOf<String, OfferMainRes>()
    private val TemplateAddGet = mutableMapOf<String, QuantityWisePriceDetails>()
    private var editCheckallproduct = "N"
    private var productGet = "N"
    private val TemplateProduct = mutableMapOf<String, ItemWiseTemplate>()
    private val TemplateProductGet = mutableMapOf<String, QuantityWisePriceDetails>()

    /**
     * Adds or edits one offer row for the current ItemType. fromqtytext and toqtytext are the raw
     * quantity-range texts. "A" needs a non-null offer, "C" skips silently when either argument is
     * null, and "P" needs both offer and categorywise.
     */
    private fun addOfferToRecyclerView(offer: OfferMainRes?, categorywise: CategoryMainRes?,fromqtytext:String,toqtytext:String) {
        when (ItemType) {
            "A" -> { // Single offer case
                // offer is force-unwrapped, so a null offer throws here in "A" mode.
                val uniqueIdentifier = offer!!.offerId.toString() // Use offerId as the unique identifier
                Log.d("AllproductID", "AllproductIDnew: $fromqtytext")
                // A new offerId is appended. An offerId that is already present is edited in
                // place, but only when editCheckallproduct says which adapter holds the row.
                if (!uniqueIdAllProducts.contains(uniqueIdentifier)) {
                    uniqueIdAllProducts.add(uniqueIdentifier)
                    val details = OfferMainRes(
                        offer.offerId,
                        offer.offerFrom,
                        offer.offerTo,
                        offer.offerName,
                        offer.offerAmt,
                        offer.offerType,
                        fromqtytext,
                        toqtytext)
                    TemplateAllPro[uniqueIdentifier] = details
                    // The list is rebuilt from TemplateAllPro rather than appended, so it always
                    // shows every map entry and no duplicates.
                    offerAdapter.newtemplateoffer.clear()
                    offerAdapter.newtemplateoffer.addAll(TemplateAllPro.values.toList())
                    offerAdapter.notifyDataSetChanged()
                    return

                }else if (editCheckallproduct.equals("Normal",true)) {
                    // "Normal" edits a row added in this session. The row object in the list is
                    // changed directly, so only that index needs redrawing.
                    val index = offerAdapter.newtemplateoffer.indexOfFirst { it.offerId == offer.offerId }
                    if (index != -1) {
                        val existingOffer = offerAdapter.newtemplateoffer[index]
                        existingOffer.fromqty = fromqtytext
                        existingOffer.toqty = toqtytext

                        offerAdapter.notifyItemChanged(index) // efficient update
                        Log.d("OfferUpdate", "Updated offer at index $index")
                    } else {
                        Log.e("OfferUpdate", "Offer exists in ID set but not found in adapter list")
                    }

                }else if (editCheckallproduct.equals("API",true)) {
                    // "API" edits a row loaded through addOfferToRecyclerViewnew. Those rows hold
                    // Doubles, so text that doesn't parse becomes null rather than throwing.
                    val index = offerAdapternew.offerListnew.indexOfFirst { it!!.offerId == offer.offerId }
                    if (index != -1) {
                        val existingOffer = offerAdapternew.offerListnew[index]
                        existingOffer!!.fromQty = fromqtytext.toDoubleOrNull()  // String parsed to Double
                        existingOffer.toQty = toqtytext.toDoubleOrNull()

                        offerAdapternew.notifyItemChanged(index)
                        Log.d("OfferUpdate", "Updated new  offer at index $index")

                    } else {
                        Log.e("OfferUpdate", "Offer new exists in ID set but not found in adapter list")

                    }
                } else {
                    showAlert(" Offer All Ready Added")
                }
                // Reset after every call, so edit mode applies to one submission only. The early
                // return on a fresh add skips this reset.
                editCheckallproduct = "N"
            }
            "C" -> {
                editcheck = "N"
                if (offer != null && categorywise != null) {
                    // Keyed by offer plus category, so one offer can apply to several categories
                    // but only once to each.
                    val uniqueIdentifier =
                        "${offer.offerId}-${categorywise.prodCat}" // Unique identifier using offer-category combination
                    Log.d("uniqueidfilter", "extrachargesAddviewHold: $uniqueIdentifier")

                    if (!uniqueIdentifierSet.contains(uniqueIdentifier)) {
                        uniqueIdentifierSet.add(uniqueIdentifier)
                        val details = ItemWiseTemplate(
                            offer.offerId,
                            offer.offerFrom,
                            offer.offerTo,
                            offer.offerName,
                            offer.offerAmt,
                            offer.offerType,
                            categorywise.prodCat,
                            categorywise.prodCatName,
                            fromqtytext, toqtytext
                        )

                        TemplateAdd[uniqueIdentifier] = details
                        OfferAdapterCatWise.newtemplateoffer.clear()
                        OfferAdapterCatWise.newtemplateoffer.addAll(TemplateAdd.values.toList())
                        OfferAdapterCatWise.notifyDataSetChanged()
                    } else {
                        showAlert(" Category All Ready Added")

                    }
                }
            }

            "P" -> {
                productGet = "N"

                // Add the offer for every loaded product
                OriginalDataProduct.forEach { product ->
                    val uniqueIdentifier =
                        "${offer!!.offerId}-${product.prodId}" // Unique identifier using offer-product combination
                    Log.d("productdata", "addOfferToRecyclerView: $uniqueIdentifier")

                    if (!uniqueIdentifierSetProduct.contains(uniqueIdentifier)) {
                        uniqueIdentifierSetProduct.add(uniqueIdentifier)
                        val details = ItemWiseTemplate(
                            offer.offerId,
                            offer.offerFrom,
                            offer.offerTo,
                            offer.offerName,
                            offer.offerAmt,
                            offer.offerType,
                            "${product.prodName} ( ${product.size} - ${product.uomName})",
                            product.prodId,
                            product.cancelAvailable,
                            categorywise!!.prodCat,
                            categorywise.prodCatName, applyAll = false, fromqtytext, toqtytext
                        )

                        val templateNew = details

                        // The list is rebuilt on every product pass, once per newly added product.
                        TemplateProduct[uniqueIdentifier] = templateNew
                        OfferAdapterProdWise.newtemplateproduct.clear()
                        OfferAdapterProdWise.newtemplateproduct.addAll(TemplateProduct.values.toList())
                        OfferAdapterProdWise.notifyDataSetChanged()

                    } else {
                        showAlert("Product Already Added")

                    }
                }
            }
        }

    }

    /**
     * Loads saved offers into the "new" adapters. Type picks the scope as ItemType does, and
     * details must be non-null. Entries already seen are skipped without any alert.
     */
    private fun addOfferToRecyclerViewnew(details: QuantityWisePriceDetails?,Type:String) {
        when (Type) {
            "A" -> { // Single offer case
                // Shares uniqueIdAllProducts with the "A" branch of addOfferToRecyclerView, so an
                // offer loaded here blocks a later manual add of the same offerId, which then goes
                // to the edit or "already added" path instead.
                val uniqueIdentifier = details!!.offerId.toString() // Use offerId as the unique identifier
                Log.d("AllproductGet", "AllproductIDnew: $uniqueIdentifier")

                if (!uniqueIdAllProducts.contains(uniqueIdentifier)) {
                    uniqueIdAllProducts.add(uniqueIdentifier)
                    offerAdapternew.addItemsNew(listOf(details))
                    }
                }
            "C" -> { // Category-wise case
                // prodCat comes back as a number, so its string can end in ".0" (12.0 becomes
                // "12"). Stripping it makes the key match the "offerId-prodCat" form built in
                // addOfferToRecyclerView. replace also removes any ".0" in the middle of the
                // string.
                val prodCatFormatted = details!!.prodCat.toString().replace(".0", "")
                val uniqueIdentifier = "${details.offerId}-${prodCatFormatted}"

                Log.d("CategoryGet", "AllproductIDnew: $uniqueIdentifier")

                if (!uniqueIdentifierSet.contains(uniqueIdentifier)) {
                    uniqueIdentifierSet.add(uniqueIdentifier)

                    val detail = QuantityWisePriceDetails(
                        details.offerId, details.offerFrom,
                        details.offerTo,
                        details.offerName,
                        details.offerAmt,
                        details.offerType,
                        details.prodCat,
                        details.prodCatName,
                        details.uniqueId,
                        details.prodId,
                        details.prodName,
                        details.size,
                        details.uom,
                        details.weekWiseOffer,
                        details.limitUsage,
                        details.activeStatus,
                        false,
                        details.fromQty,
                        details.toQty
                    )
                    // The adapter list is rebuilt from the whole map, so it always mirrors
                    // TemplateAddGet in insertion order.
                    TemplateAddGet[uniqueIdentifier] = detail
                    OfferAdapterCatWisenew.newtemplateoffernew.clear()
                    OfferAdapterCatWisenew.newtemplateoffernew.addAll(TemplateAddGet.values.toList())
                    OfferAdapterCatWisenew.notifyDataSetChanged()

                    }
                }
            "P" -> { // Product-wise case
                val uniqueIdentifier = "${details!!.offerId}-${details.prodId}"
                Log.d("ProductGet", "AllproductIDnew: $uniqueIdentifier")
                if (!uniqueIdentifierSetProduct.contains(uniqueIdentifier)) {
                    uniqueIdentifierSetProduct.add(uniqueIdentifier)

                    // This shadows the parameter. The copy differs from the input only in the flag
                    // set to true, where the category branch passes false.
                    val details = QuantityWisePriceDetails(
                        details.offerId, details.offerFrom,
                        details.offerTo,
                        details.offerName,
                        details.offerAmt,
                        details.offerType,
                        details.prodCat,
                        details.prodCatName,
                        details.uniqueId,
                        details.prodId,
                        details.prodName,
                        details.size,
                        details.uom,
                        details.weekWiseOffer,
                        details.limitUsage,
                        details.activeStatus,
                        true,
                        details.fromQty,
                        details.toQty)
                    TemplateProductGet[uniqueIdentifier] = details
                    OfferAdapterProdWisenew.newtemplateproduct.clear()
                    OfferAdapterProdWisenew.newtemplateproduct.addAll(TemplateProductGet.values.toList())
                    OfferAdapterProdWisenew.notifyDataSetChanged()
                    }
            }
        }
    }
}
