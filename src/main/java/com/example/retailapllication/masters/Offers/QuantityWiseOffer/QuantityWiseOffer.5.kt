package com.example.retailapllication.masters.Offers.QuantityWiseOffer

import android.util.Log
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.example.retailapllication.R
import com.example.retailapllication.apiNew.APIClientNew
import com.example.retailapllication.bean.CategoryMainGet
import com.example.retailapllication.bean.CategoryMainRes
import com.example.retailapllication.bean.OfferMainGet
import com.example.retailapllication.bean.OfferMainRes
import com.example.retailapllication.bean.ProductWiseOfferMain
import com.example.retailapllication.bean.ProductWiseOfferRes

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * All three loads run asynchronously. Their callbacks touch the views and Toasts directly, so they
 * depend on Retrofit delivering callbacks on the main thread, which it does on Android.
 */
class QuantityWiseOffer : AppCompatActivity() {

    lateinit var OfferNamespinner : AutoCompleteTextView
    /**
     * compId, branchId and appId start at zero. Requests sent before they are set carry zeros.
     */
    private var compId: Int = 0
    private var branchId: Int = 0
    private var appId: Int = 0
    private var originalData : List<OfferMainRes> = ArrayList()
    private var originalDataCateg : List<CategoryMainRes> = ArrayList()
    private var OriginalDataProduct : List<ProductWiseOfferRes> = ArrayList()

    lateinit var categorywisespinner : AutoCompleteTextView

    private fun getOfferMainSearchDropDown() {
        val retIn = APIClientNew.getapiClient().getapiInterface()
        val call = retIn.getOfferMasterMain(appId, compId, branchId)
        call.enqueue(object : Callback<OfferMainGet> {
            override fun onResponse(call: Call<OfferMainGet>, response: Response<OfferMainGet>) {
                if (response.isSuccessful) {
                    // A null body or null data both become an empty list, so the dropdown is still
                    // built, just with no entries.
                    originalData = response.body()?.data ?: ArrayList()
                    Log.d("GetOfferSearchDrop", "onResponse: ${originalData.size}~${response.body()?.data}")
                    // Filter active offers (activeStatus == "A") and map to offerName
                    val offerNameList = originalData
                        .filter { it.activeStatus == "A" } // Filter condition
                        .map { it.offerName ?: "Unknown" } // Map to offerName
                    // Map offerName to item for click handling
                    val offerMap = originalData
                        .filter { it.activeStatus == "A" } // Same filter
                        .associateBy { it.offerName ?: "Unknown" } // Key by offerName
                    val adapter = ArrayAdapter(this@QuantityWiseOffer, R.layout.spinner_item, offerNameList)
                    // The adapter and listeners are rebuilt each time a response arrives,
                    // replacing any from an earlier call.
                    OfferNamespinner.setAdapter(adapter)
                    OfferNamespinner.setOnFocusChangeListener { _, hasFocus ->
                        if (hasFocus) {
                            if (OfferNamespinner.text.toString().isNotEmpty()) {
                                // Passing null to the filter clears any typed text constraint, so
                                // the full offer list shows on focus instead of only the entries
                                // matching the text left from an earlier pick.
                                adapter.filter.filter(null)
                            }
                            OfferNamespinner.showDropDown()
                        }
                    }
                    // Register click listener
                    OfferNamespinner.onItemClickListener = OfferItemClickListener(adapter, offerMap, this@QuantityWiseOffer)
                } else {
                    Log.e("API Error", "Response not successful: ${response.message()}")
                    Toast.makeText(this@QuantityWiseOffer, "Failed to load offers", Toast.LENGTH_SHORT).show()
                }
            }
            override fun onFailure(call: Call<OfferMainGet>, t: Throwable) {
                Log.e("API Error", "Failure: ${t.message}")
                Toast.makeText(this@QuantityWiseOffer, "Failed to load offers", Toast.LENGTH_SHORT).show()
            }
        })
    }

    private fun GetCategoryItemsData()
    {
        val retIn= APIClientNew.getapiClient().getapiInterface()
        val call = retIn.getProdCat(appId,compId,branchId)

        call.enqueue(object : Callback<CategoryMainGet> {
            override fun onResponse(
                call: Call<CategoryMainGet>,
                response: Response<CategoryMainGet>
            ) {
                Log.d("productcat", "onResponse: ${response.raw()}")
                if (response.isSuccessful)
                {
                    originalDataCateg = response.body()?.data ?: ArrayList()
                    Log.d("GetCategory", "onResponse: ${originalDataCateg.size}~${response.body()?.data}")
                    // Map prodCatName directly from the response
                    val categoryNameList = originalDataCateg
                        .map { it.prodCatName ?: "Unknown" } // Direct mapping to prodCatName
                    // Unlike offers, categories are not filtered by status, so every returned
                    // category is listed. Duplicate names map to the last category with that name.
                    val categoryMap = originalDataCateg
                        .associateBy { it.prodCatName ?: "Unknown" } // Key by prodCatName
                    val adapter = ArrayAdapter(this@QuantityWiseOffer, R.layout.spinner_item, categoryNameList)
                    categorywisespinner.setAdapter(adapter)

                    categorywisespinner.setOnFocusChangeListener { _, hasFocus ->
                        if (hasFocus) {
                            if (categorywisespinner.text.toString().isNotEmpty()) {
                                // Same reason as the offer dropdown: the null constraint restores
                                // every category after text was typed or chosen.
                                adapter.filter.filter(null)
                            }
                            categorywisespinner.showDropDown()
                        }
                    }
                    // The category listener receives this activity, so a category choice can feed
                    // getProductSpinnerData.
                    categorywisespinner.onItemClickListener = QuantityWiseOfferCategoryItemClickListener(adapter, categoryMap, this@QuantityWiseOffer)
                }
                else {
                    Log.e("API Error", "Response not successful: ${response.message()}")
                    Toast.makeText(this@QuantityWiseOffer, "Failed to load categories", Toast.LENGTH_SHORT).show()
                }
            }
            override fun onFailure(call: Call<CategoryMainGet>, t: Throwable) {
                Log.e("API Error", "Failure: ${t.message}")
                Toast.makeText(this@QuantityWiseOffer, "Failed to load categories", Toast.LENGTH_SHORT).show()
            }
        })
    }

    fun getProductSpinnerData(selectedCategoryId: Int) {
        val retIn= APIClientNew.getapiClient().getapiInterface()
        // The argument order here is company, branch, app, which differs from the app, company,
        // branch order used by the other two calls. Keep it matched to the interface method
        // signature.
        val call = retIn.getCategoryPrizeOnly1(compId, branchId, appId, selectedCategoryId, "C")

        call.enqueue(object : Callback<ProductWiseOfferMain> {
            override fun onResponse(
                call: Call<ProductWiseOfferMain>,
                response: Response<ProductWiseOfferMain>
            ) {
                if (response.isSuccessful) {
                    Log.d("getProductSpinnerData", "onResponse: ${response.raw()}")
                    // Assign response data to OriginalDataProduct
                    OriginalDataProduct = response.body()?.data ?: ArrayList()
                } else {
                    Log.e("getProductSpinnerData", "Response not successful: ${response.message()}")
                    Toast.makeText(this@QuantityWiseOffer, "something Went Wrong", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<ProductWiseOfferMain>, t: Throwable) {
                // The request URL is logged with the error so the failing query parameters can be
                // seen.
                val url = call.request().url
                Log.d("getProductSpinnerData", "onFailure: $t~$url")
                Toast.makeText(this@QuantityWiseOffer, "something Went Wrong", Toast.LENGTH_SHORT).show()
            }
        })
    }

}
