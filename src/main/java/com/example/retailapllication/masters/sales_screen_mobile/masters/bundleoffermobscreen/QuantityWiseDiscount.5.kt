package com.example.retailapllication.masters.sales_screen_mobile.masters.bundleoffermobscreen

import android.util.Log
import android.view.View
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView

import com.example.retailapllication.R
import com.example.retailapllication.apiNew.APIClientNew
import com.example.retailapllication.bean.CategoryMainGet
import com.example.retailapllication.bean.CategoryMainRes
import com.example.retailapllication.bean.OfferMainGet
import com.example.retailapllication.bean.OfferMainRes
import com.example.retailapllication.bean.ProductWiseOfferMain
import com.example.retailapllication.bean.ProductWiseOfferRes
import com.google.android.material.textfield.TextInputLayout

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// Loads the offer, category and product lists from the API into their spinners and adapters,
// and switches the visibility and highlight style of the item-type views according to the
// selected item type.
class QuantityWiseDiscount : AppCompatActivity() {

    /**
     * Each list is replaced, not appended to, on every successful load, and each starts empty
     * until its request completes.
     */
    private var originalData: List<OfferMainRes> = ArrayList()
    private var originalDataCateg: List<CategoryMainRes> = ArrayList()
    private var originalDataProduct: List<ProductWiseOfferRes> = ArrayList()

    private var branchId = 0
    private var appId = 0
    private var compId = 0

    //declaring lateinit value
    lateinit var offerNamespinner:AutoCompleteTextView
    lateinit var categorywisespinner:AutoCompleteTextView
    lateinit var parentcategorywisespinner:TextInputLayout
    private lateinit var allProduct: TextView
    private lateinit var categorywise: TextView
    private lateinit var productwise: TextView
    private lateinit var check1:NestedScrollView
    private lateinit var check2: NestedScrollView
    private lateinit var check3:NestedScrollView

    /**
     * Starts as "A", so all-products mode is the default until handleViewVisibility picks another
     * type.
     */
    private var itemType = "A"
    private lateinit var productNameLL: LinearLayout
    private lateinit var categoryNameLL: TextView

    //below api for offer names dropdown
    private fun getOfferMainSearchDropDown() {
        val result = APIClientNew.getapiClient().getapiInterface().getOfferMasterMain(appId,compId,branchId)
        result.enqueue(object : Callback<OfferMainGet> {
            override fun onResponse(call: Call<OfferMainGet>, response: Response<OfferMainGet>) {
                if (response.isSuccessful) {
                    // A successful response with a null body or null data becomes an empty list,
                    // so the dropdown is built with no entries and no exception is thrown.
                    originalData = response.body()?.data ?: ArrayList()

                    Log.d("GetOfferSearchDrop", "onResponse: ${originalData.size}~${response.body()?.data.toString()}")

                    // Filter active offers
                    val activeOffers = originalData.filter { it.activeStatus == "A" }

                    val offerNames = activeOffers.map { it.offerName ?: "Unknown" }

                    // Map for quick lookup of the offer by name (for active offers)
                    val offerNameToIdMap = activeOffers.associateBy({ it.offerName ?: "Unknown" }, { it })

                    // Set up adapter for AutoCompleteTextView
                    val adapter = ArrayAdapter(this@QuantityWiseDiscount, R.layout.spinner_item, offerNames)
                    offerNamespinner.setAdapter(adapter) // Set the adapter to the AutoCompleteTextView

                    // Listeners are replaced each time a response arrives, so they always refer to
                    // the adapter and map from the most recent load.
                    offerNamespinner.setOnFocusChangeListener { _, hasFocus ->
                        if (hasFocus) {
                            if (offerNamespinner.text.toString().isNotEmpty()) {
                                // The adapter's filter still holds the last typed text. Filtering
                                // with null brings back the full list before showDropDown, so the
                                // user sees every entry and not just the earlier matches.
                                adapter.filter.filter(null) // Reset previous filtering
                            }
                            offerNamespinner.showDropDown() // Show dropdown when focused
                        }
                    }

                    // Handle item click to capture the selected offer (for active offers)
                    offerNamespinner.setOnItemClickListener(OfferItemClickListener(adapter, offerNameToIdMap, this@QuantityWiseDiscount))
                } else {
                    Log.e("API Error", "Response not successful: ${response.message()}")
                    // Failed offer loads show a toast, while category and product failures are
                    // only logged.
                    Toast.makeText(this@QuantityWiseDiscount, "Failed to load offers", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<OfferMainGet>, t: Throwable) {
                Log.e("API Error", "Failure: ${t.message}")
                Toast.makeText(this@QuantityWiseDiscount, "Failed to load offers", Toast.LENGTH_SHORT).show()
            }
        })
    }

    //below api for category dropdown
    private fun getCategoryItemsData() {
        val result = APIClientNew.getapiClient().getapiInterface().getProdCat(appId,compId,branchId)
        result.enqueue(object : Callback<CategoryMainGet> {
            override fun onResponse(call: Call<CategoryMainGet>, response: Response<CategoryMainGet>) {
                Log.d("productcat", "onResponse: ${response.raw()}")
                if (response.isSuccessful) {
                    originalDataCateg = response.body()?.data ?: ArrayList()

                    Log.d("GetCategory", "onResponse: ${originalDataCateg.size}~${response.body()?.data.toString()}")

                    // Get the category names
                    val categoryNames = originalDataCateg.map { it.prodCatName ?: "Unknown" }

                    //  Initialize the mapping of names to categories
                    val categoryNameToIdMap = originalDataCateg.associateBy { it.prodCatName ?: "Unknown" }

                    //Set up the adapter for the AutoCompleteTextView
                    val adapter = ArrayAdapter(
                        this@QuantityWiseDiscount,
                        R.layout.spinner_item,
                        categoryNames
                    )
                    categorywisespinner.setAdapter(adapter)

                    categorywisespinner.setOnFocusChangeListener { _, hasFocus ->
                        if (hasFocus) {
                            if (categorywisespinner.text.toString().isNotEmpty()) {
                                adapter.filter.filter(null) // Reset previous filtering
                            }
                            categorywisespinner.showDropDown() // Show dropdown when focused
                        }
                    }

                    //Handle item click to capture the selected category
                    categorywisespinner.setOnItemClickListener(
                        CategoryItemClickListener(
                            adapter,
                            categoryNameToIdMap,
                            this@QuantityWiseDiscount
                        )
                    )
                } else {
                    Log.e("API Error", "Response not successful: ${response.message()}")
                }
            }

            override fun onFailure(call: Call<CategoryMainGet>, t: Throwable) {
                Log.e("API Error", "Failure: ${t.message}")
            }
        })
    }

    //below function is for product dropdown
    fun getProductSpinnerData(selectedCategoryId: Int) {
        // The argument order here is compId, branchId, appId, which differs from the appId,
        // compId, branchId order used by the other two calls. The final "C" is sent as a fixed
        // value.
        val sendData = APIClientNew.getapiClient().getapiInterface().getCategoryPrizeOnly1(compId,branchId,appId,selectedCategoryId,"C")
        sendData.enqueue(object : Callback<ProductWiseOfferMain> {
            override fun onResponse(call: Call<ProductWiseOfferMain>, response: Response<ProductWiseOfferMain>) {
                if (response.isSuccessful) {
                    Log.d("getProductSpinnerData", "onResponse: ${response.raw()}")
                    // Only stores the products; no adapter is attached here, and a null body
                    // leaves an empty list.
                    originalDataProduct = response.body()?.data ?: ArrayList()
                }
                else
                {
                    Log.e("getProductSpinnerData", "Response not successful: ${response.message()}")
                }
            }

            override fun onFailure(call: Call<ProductWiseOfferMain>, t: Throwable) {
                // The request URL is logged on failure so the exact query, including the category
                // id, can be seen.
                val url = call.request().url()
                Log.d("getProductSpinnerData", "onFailure: ${t}~$url")
            }

        })
    }

    private fun handleViewVisibility(itemTypenew: String, categoryVisible: Boolean, productVisible: Boolean, check1Visible: Boolean, check2Visible: Boolean, check3Visible: Boolean) {
        itemType = itemTypenew

        // Runs after itemType is set but before the views and allProductGet are updated, so data
        // from the previous item type is cleared before the new type's views are shown and loaded.
        clearPreviousData()

        // The category field uses INVISIBLE, not GONE, so it keeps its layout space while hidden.
        // The other sections collapse with GONE.
        parentcategorywisespinner.visibility = if (categoryVisible) View.VISIBLE else View.INVISIBLE
        productNameLL.visibility = if (productVisible) View.VISIBLE else View.GONE
        check1.visibility = if (check1Visible) View.VISIBLE else View.GONE
        check2.visibility = if (check2Visible) View.VISIBLE else View.GONE
        check3.visibility = if (check3Visible) View.VISIBLE else View.GONE

        allProductGet(itemType)

        //TEXTVIEW VISIBILITY CHECKS
        if (itemType.equals("A", true))
        {
            categoryNameLL.visibility = View.GONE
            updateProductViewStyles(allProduct, categorywise, productwise)
        }
        else if(itemType.equals("C", true))
        {
            categoryNameLL.visibility = View.VISIBLE
            updateProductViewStyles(categorywise,allProduct,productwise)
        }
        else if(itemType.equals("P", true))
        {
            categoryNameLL.visibility = View.GONE
            // The argument order only sets which view is highlighted; the two unselected views are
            // styled the same, so their order does not matter.
            updateProductViewStyles(productwise,categorywise, allProduct)
        }
    }

    private fun updateProductViewStyles(selected: TextView, notselected1: TextView, notselected2: TextView) {
        // The tint must be set along with the background resource, otherwise the drawable keeps
        // its previous tint. Unselected views reset the tint to transparent so the black selected
        // tint does not carry over.
        selected.setBackgroundResource(R.drawable.clicked_report_bg_6dp)
        selected.backgroundTintList = ContextCompat.getColorStateList(this, R.color.black)
        selected.setTextColor(ContextCompat.getColor(this, R.color.white))
        notselected1.setBackgroundResource(android.R.color.transparent)
        notselected1.backgroundTintList = ContextCompat.getColorStateList(this, android.R.color.transparent)
        notselected1.setTextColor(ContextCompat.getColor(this, R.color.slightblack))
        notselected2.setBackgroundResource(android.R.color.transparent)
        notselected2.backgroundTintList = ContextCompat.getColorStateList(this, android.R.color.transparent)
        notselected2.setTextColor(ContextCompat.getColor(this, R.color.slightblack))
    }
}
