package com.example.retailapllication.masters.sales_screen_mobile.masters.bundleoffermobscreen

import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.example.retailapllication.R
import com.example.retailapllication.apiNew.APIClientNew
import com.example.retailapllication.bean.CategoryMainRes
import com.example.retailapllication.bean.ItemWiseTemplate
import com.example.retailapllication.bean.OfferDetail
import com.example.retailapllication.bean.OfferMainRes
import com.example.retailapllication.bean.ProductWiseOfferMain
import com.example.retailapllication.bean.ProductWiseOfferRes
import com.example.retailapllication.masters.sales_screen_mobile.masters.offers.bundleoffermobscreen.OfferAdapterCategoryWiseSales
import com.example.retailapllication.masters.sales_screen_mobile.masters.offers.bundleoffermobscreen.OfferAdapterProductWiseSales
import com.example.retailapllication.masters.sales_screen_mobile.masters.offers.bundleoffermobscreen.OfferAdapterSales
import com.example.retailapllication.masters.sales_screen_mobile.masters.offers.bundleoffermobscreen.OfferAdapternewsales
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ItemWiseDiscount : AppCompatActivity() {

    private var compId = 0
    private var branchId = 0
    private var appId = 0

    private lateinit var offerAdapterCatWise: OfferAdapterCategoryWiseSales
    private lateinit var offerAdapterProdWise: OfferAdapterProductWiseSales

    private lateinit var offerAdapternew: OfferAdapternewsales
    private var itemType = "A" // Default item type is "All"

    private var originalDataProduct: List<ProductWiseOfferRes> = mutableListOf()
    private var editCheckallproduct = "N"

    private lateinit var offerAdapter: OfferAdapterSales
    private val uniqueIdAllProducts: MutableSet<String> = hashSetOf()

    private val uniqueIdentifierSet: MutableSet<String> = hashSetOf()
    private var editcheck = "N"
    private val templateAdd: MutableMap<String, ItemWiseTemplate> = hashMapOf() // Store offer details

    private val uniqueIdentifierSetProduct: MutableSet<String> = hashSetOf()
    private var productGet = "N"
    private val templateProduct: MutableMap<String, ItemWiseTemplate> = hashMapOf() // Store offer details


    private fun addOfferToRecyclerView(
        offer: OfferMainRes,
        categorywise: CategoryMainRes?,
        minpurchasecheck: String,
        minimumqtycheck: String
    ) {
        when (itemType) {
            "A" -> {
                val uniqueIdentifier = offer.offerId.toString()
                Log.d("AllproductID", "AllproductIDnew: $uniqueIdentifier")

                if (!uniqueIdAllProducts.contains(uniqueIdentifier)) {
                    // If it's a new unique item, add both the ID and the item to the adapter
                    uniqueIdAllProducts.add(uniqueIdentifier)
                    offer.minPurchase = minpurchasecheck.toDouble()
                    offer.minQty = minimumqtycheck.toInt()
                    offerAdapter.addItems(listOf(offer)) // Add only the new item (not the whole list)
                } else {
                    // Handle the update logic for existing items

                    when {
                        editCheckallproduct.equals("Normal", ignoreCase = true) -> {
                            // Find the index of the existing offer in the adapter's list
                            val index = offerAdapter.offerList.indexOfFirst { it.offerId == offer.offerId }

                            if (index != -1) {
                                // If the offer exists in the adapter dataset, update it
                                val existingOffer = offerAdapter.offerList[index]
                                existingOffer.minPurchase = minpurchasecheck.toDoubleOrNull()
                                existingOffer.minQty = minimumqtycheck.toIntOrNull()
                                offerAdapter.notifyItemChanged(index) // Notify the adapter about the updated offer
                                Log.d("OfferUpdate", "Updated offer at index $index")
                            } else {
                                // Offer exists in the ID set but not in the adapter dataset
                                Log.e("OfferUpdate", "Offer exists in ID set but not found in adapter list")
                            }

                        }
                        editCheckallproduct.equals("API", ignoreCase = true) -> {
                            // The "API" edit path searches offerAdapternew, not offerAdapter, so
                            // it finds only offers that adapter holds; the !! throws if that list
                            // contains a null entry.
                            val index = offerAdapternew.offerListnew.indexOfFirst { it!!.offerId == offer.offerId }

                            if (index != -1) {
                                // If the offer exists in the adapter dataset, update it
                                val existingOffer = offerAdapternew .offerListnew[index]
                                existingOffer!!.minPurchase = minpurchasecheck.toDoubleOrNull()
                                existingOffer.minQty = minimumqtycheck.toIntOrNull()
                                offerAdapternew.notifyItemChanged(index) // Notify the adapter about the updated offer
                                Log.d("OfferUpdate", "Updated new  offer at index $index")
                            } else {
                                // Offer exists in the ID set but not in the adapter dataset
                                Log.e("OfferUpdate", "Offer new exists in ID set but not found in adapter list")
                            }
                        }
                        else -> {
                            // The offer ID exists but neither a normal nor an API edit is being performed
                            showAlert( " Offer All Ready Added")

                        }
                    }
                    // Every repeat of an "A" offer resets the edit mode here, whichever branch
                    // ran, so one "Normal" or "API" edit applies to exactly one later add; the
                    // next repeat falls back to the duplicate alert.
                    editCheckallproduct = "N" // Default to "N"

                }
            }

            "C" -> {
                editcheck = "N" // Reset the edit flag
                // A category entry is unique per offer and category pair, e.g. offer 7 with
                // category 3 gives "7-3", so the same offer may be added once for each category.
                // Both !! here throw when categorywise or its prodCat is null.
                val uniqueIdentifier = "${offer.offerId!!}-${categorywise!!.prodCat!!}"
                Log.d("uniqueidfilter", "extrachargesAddviewHold: $uniqueIdentifier")

                if (!uniqueIdentifierSet.contains(uniqueIdentifier)) {
                    uniqueIdentifierSet.add(uniqueIdentifier)

                    // Store all item details in the map
                    val details = ItemWiseTemplate(
                        offerId = offer.offerId,
                        offerFrom = offer.offerFrom,
                        offerTo = offer.offerTo,
                        offerName = offer.offerName,
                        offerAmt = offer.offerAmt,
                        offerType = offer.offerType,
                        catId = categorywise.prodCat,
                        catName = categorywise.prodCatName,
                        minPurchase = minpurchasecheck,
                        minQty = minimumqtycheck,
                        ""
                        )

                    // templateAdd is keyed like uniqueIdentifierSet, so the two stay in step; the
                    // adapter list is rebuilt from the map's values, and their order follows
                    // HashMap iteration, not insertion.
                    templateAdd[uniqueIdentifier] = details

                    // Clear and add all items from templateAdd to the adapter
                    offerAdapterCatWise.newtemplateoffer.clear()
                    offerAdapterCatWise.newtemplateoffer.addAll(templateAdd.values.toList())
                    offerAdapterCatWise.notifyDataSetChanged()

                } else {

                    // The category is already added
                    showAlert(" Category All Ready Added")

                }
            }

            "P" -> {
                productGet = "N" // Reset the product flag

                // Loops over whatever product list the last getProductSpinnerData response stored;
                // if that call has not finished or failed, the list is empty and nothing is added
                // or reported.
                for (i in originalDataProduct.indices) {
                    val product = originalDataProduct[i]
                    // Keys are offer and product pairs, e.g. offer 7 with product 42 gives "7-42".
                    // Products already paired with this offer each raise their own alert, so a
                    // partly repeated list can show several snackbars while the new products are
                    // still added.
                    val uniqueIdentifier = "${offer.offerId}-${product.prodId}"
                    Log.d("productdata", "addOfferToRecyclerView: $uniqueIdentifier")


                    if (!uniqueIdentifierSetProduct.contains(uniqueIdentifier)) {
                        // Add to unique set
                        uniqueIdentifierSetProduct.add(uniqueIdentifier)

                        // Store all item details in the map
                        val details = ItemWiseTemplate(
                            offerId = offer.offerId,
                            offerFrom = offer.offerFrom,
                            offerTo = offer.offerTo,
                            offerName = offer.offerName,
                            offerAmt = offer.offerAmt,
                            offerType = offer.offerType,
                            prodName = "${product.prodName} ( ${product.size} - ${product.UOMName})",
                            prodId = product.prodId,
                            cancelStatus = product.cancelAvailable,
                            catId = categorywise!!.prodCat,
                            catName = categorywise.prodCatName,
                            false,
                            minPurchase = minpurchasecheck,
                            minQty = minimumqtycheck,
                            ""  )

                        templateProduct[uniqueIdentifier] = details

                        // Clear and add all items from templateProduct to the adapter
                        offerAdapterProdWise.newtemplateproduct.clear()
                        offerAdapterProdWise.newtemplateproduct.addAll(templateProduct.values.toList())
                        offerAdapterProdWise.notifyDataSetChanged()

                    } else {
                        // The product is already added
                        showAlert(  "Product Already Added")

                    }
                }
            }
        }
    }
    /**
     * Asynchronous: originalDataProduct is replaced only when the response arrives on the main
     * thread, so an add in "P" mode made before then uses the previous category's products.
     */
    fun getProductSpinnerData(selectedCategoryId: Int) {

        val apiInterface = APIClientNew.getapiClient().getapiInterface()
        val call: Call<ProductWiseOfferMain> = apiInterface.getCategoryPrizeOnly1(compId = compId,
            branchId = branchId, appId = appId, category = selectedCategoryId.toInt() ,
             value = "C")

        call.enqueue(object : Callback<ProductWiseOfferMain> {
            override fun onResponse(
                call: Call<ProductWiseOfferMain>,
                response: Response<ProductWiseOfferMain>
            ) {
                if (response.isSuccessful) {
                    Log.d("getProductSpinnerData", "onResponse: ${response.raw()}")

                    // A successful response with no body or no data clears the product list rather
                    // than keeping the old one.
                    originalDataProduct = response.body()?.data ?: mutableListOf()

                } else {
                    Log.e("getProductSpinnerData", "Response not successful: ${response.message()}")
                    Toast.makeText(this@ItemWiseDiscount, "Response not successful", Toast.LENGTH_SHORT).show()

                     }
            }

            // Network failure only logs; originalDataProduct keeps its previous contents and the
            // user sees no message.
            override fun onFailure(call: Call<ProductWiseOfferMain>, t: Throwable) {
                Log.d("getProductSpinnerData", "onFailure: $t~${call.request().url}")

            }
        })
    }
    /**
     * Shows a top-anchored snackbar used for duplicate-entry messages; the LayoutParams cast
     * assumes the snackbar's parent uses FrameLayout params, and throws ClassCastException
     * otherwise.
     */
    private fun showAlert(  dataAlreadyExists: String) {
        val rootView =
            window!!.decorView.findViewById<View>(android.R.id.content)

        val snackbar = Snackbar.make(rootView, dataAlreadyExists, Snackbar.LENGTH_SHORT)
        val snackbarView = snackbar.view
        val params = snackbarView.layoutParams as FrameLayout.LayoutParams
        // Margins are raw pixels, not dp, so the offset looks different across screen densities.
        params.topMargin = 50
        params.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL

        // Add margins to the left and right
        val horizontalMargin = 10
        params.leftMargin = horizontalMargin
        params.rightMargin = horizontalMargin

        // The params object is reassigned so the changed gravity and margins take effect on the
        // view.
        snackbarView.layoutParams = params

        // Set a background for the Snackbar
        val background = ContextCompat.getDrawable(this, R.drawable.snackbar_background_new)
        snackbarView.background = background

        // Set text color
        val textView =
            snackbarView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
        textView.setTextColor(ContextCompat.getColor(this, R.color.lightgreen))

        // Set the icon on the left
        val iconDrawable = ContextCompat.getDrawable(this, R.drawable.remove)
        // Use DrawableCompat to set the tint color
        DrawableCompat.setTint(iconDrawable!!, Color.RED) // Set the desired color (Red in this case)

        // Set the tinted drawable as the compound drawable for the TextView
        textView.setCompoundDrawablesWithIntrinsicBounds(iconDrawable, null, null, null)

        // Set padding between the icon and the text
        val padding = resources.getDimensionPixelSize(R.dimen._20dp)
        textView.compoundDrawablePadding = padding

        snackbar.show()
    }private fun texChangeLisiner(inputlayout: TextInputLayout, edittext: TextInputEditText) {
        // Clear the field's error as soon as the user types
        edittext.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Clearing the error on every keystroke means a validation message disappears as soon
            // as the field is edited, without rechecking the new text.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                inputlayout.error = null
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }
}
