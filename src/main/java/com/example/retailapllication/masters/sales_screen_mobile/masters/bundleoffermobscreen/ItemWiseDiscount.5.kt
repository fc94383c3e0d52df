package com.example.retailapllication.masters.sales_screen_mobile.masters.bundleoffermobscreen

import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import androidx.appcompat.app.AppCompatActivity
import com.example.retailapllication.R
import com.example.retailapllication.apiNew.APIClientNew
import com.example.retailapllication.bean.CategoryMainGet
import com.example.retailapllication.bean.CategoryMainRes
import com.example.retailapllication.bean.ItemWiseTemplate
import com.example.retailapllication.bean.OfferDetail
import com.example.retailapllication.masters.sales_screen_mobile.masters.offers.bundleoffermobscreen.OfferAdapterCategoryWiseNewSales
import com.example.retailapllication.masters.sales_screen_mobile.masters.offers.bundleoffermobscreen.OfferAdapterCategoryWiseSales
import com.example.retailapllication.masters.sales_screen_mobile.masters.offers.bundleoffermobscreen.OfferAdapterProductWiseNewSales
import com.example.retailapllication.masters.sales_screen_mobile.masters.offers.bundleoffermobscreen.OfferAdapterProductWiseSales
import com.example.retailapllication.masters.sales_screen_mobile.masters.offers.bundleoffermobscreen.OfferAdapterSales
import com.example.retailapllication.masters.sales_screen_mobile.masters.offers.bundleoffermobscreen.OfferAdapternewsales
import com.example.retailapllication.utils.Commonmethods
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// Item-wise discount screen: fetches product categories into the category spinner and
// resets the screen's adapters, spinners, inputs and stored templates.
class ItemWiseDiscount : AppCompatActivity() {

    lateinit var offerNamespinner: AutoCompleteTextView

    lateinit var categorywisespinner: AutoCompleteTextView
    lateinit var parentcategorywisespinner: TextInputLayout

    lateinit var parentoffername: TextInputLayout
    private lateinit var parentproduspinner: TextInputLayout
    private lateinit var productSpinner: AutoCompleteTextView

    private lateinit var offerAdapter: OfferAdapterSales
    private lateinit var offerAdapternew: OfferAdapternewsales


    private lateinit var offerAdapterCatWisenew: OfferAdapterCategoryWiseNewSales
    private lateinit var offerAdapterCatWise: OfferAdapterCategoryWiseSales

    private lateinit var offerAdapterProdWisenew: OfferAdapterProductWiseNewSales
    private lateinit var offerAdapterProdWise: OfferAdapterProductWiseSales

    private lateinit var parentminqty: TextInputLayout
    private lateinit var parentminpurchase: TextInputLayout
    private lateinit var minimumqty: TextInputEditText
    private lateinit var minpurchase: TextInputEditText

    private var compId: Int = 0
    private var branchId: Int = 0
    private var appId: Int = 0

    private var originalDataCateg: List<CategoryMainRes> = mutableListOf()

    private val uniqueIdAllProducts  = HashSet<String>()

    private val uniqueIdentifierSet = HashSet<String>()
    private val uniqueIdentifierSetProduct = HashSet<String>()

    private var editcheck = "N"
    private val templateAdd: MutableMap<String, ItemWiseTemplate> = HashMap()

    private val templateAddGet: MutableMap<String, OfferDetail> = HashMap()

    private var productGet = "N"
    private val templateProduct: MutableMap<String, ItemWiseTemplate> = HashMap()
    private val templateProductGet: MutableMap<String, OfferDetail> = HashMap()

    private fun getCategoryItemsData() {
        val apiClient = APIClientNew.getapiClient()
        val apiInterface = apiClient.getapiInterface()

        apiInterface.getProdCat(appId, compId, branchId).enqueue(object :
            Callback<CategoryMainGet> {
            override fun onResponse(call: Call<CategoryMainGet>, response: Response<CategoryMainGet>) {
                Log.d("productcat", "onResponse: ${response.raw()}")
                if (response.isSuccessful) {
                    // A null body or null data yields an empty list, so the spinner is built with
                    // no entries rather than failing.
                    originalDataCateg = response.body()?.data ?: mutableListOf()
                    Log.d("GetCategory", "onResponse: ${originalDataCateg.size}~${response.body()?.data}")

                    // Names are listed in the same order as originalDataCateg, with "Unknown"
                    // standing in for a null name so the adapter never holds null.
                    val prodcatnmList = originalDataCateg.map { it.prodCatName ?: "Unknown" }
                    // Categories sharing a name, or both missing one, collapse to a single
                    // "Unknown"-style key; associateBy keeps the last such entry, so a click on
                    // any duplicate resolves to that one.
                    val prodcatidMap = originalDataCateg.associateBy { it.prodCatName ?: "Unknown" }

                    val adapter = ArrayAdapter(this@ItemWiseDiscount, R.layout.spinner_item, prodcatnmList)
                    categorywisespinner.setAdapter(adapter)

                    categorywisespinner.setOnFocusChangeListener { _, hasFocus ->
                        if (hasFocus) {
                            val enteredText = categorywisespinner.text.toString()
                            if (enteredText.isNotEmpty()) {
                                // Filtering with null restores the full list, so a previously
                                // chosen category does not narrow the drop-down to a single match
                                // on refocus.
                                adapter.filter.filter(null)
                            }
                            categorywisespinner.showDropDown()
                        }
                    }

                    categorywisespinner.setOnItemClickListener { parent, _, position, _ ->
                        val selectedItem = adapter.getItem(position).toString()
                        val selectedRepair = prodcatidMap[selectedItem]

                        if (selectedRepair != null) {
                            Log.e("Selected Category", "ID: ${selectedRepair.prodCatId}, Name: ${selectedRepair.prodCatName}")

                            Commonmethods.ErrorClear(parentoffername)
                            // Only the minimum field that matches the current offer type has its
                            // error cleared.
                            when (childOfferDetails) {
                                "CATS" -> {
                                    Commonmethods.ErrorClear(parentminpurchase)
                                }
                                "QTYS" -> {
                                    Commonmethods.ErrorClear(parentminqty)
                                }
                            }

                            Commonmethods.ErrorClear(parentcategorywisespinner)
                            // Changing category invalidates every product-level selection, so the
                            // product spinner, adapter, identifier sets and fetched templates are
                            // reset before the new category's items are loaded.
                            selectedProductId = selectedRepair.prodCatId
                            productSpinner.text.clear()
                            offerAdapterProdWisenew.clearData()
                            parentproduspinner.visibility = View.VISIBLE
                            uniqueIdentifierSetProduct.clear()
                            templateProductGet.clear()
                            productGet = "N"
                            uniqueIdAllProducts.clear()
                            // The product list for the chosen category is requested only after the
                            // reset above, so stale product entries cannot mix with the new ones.
                            getAllItemsData(selectedProductId!!, appId, compId, branchId)
                        }
                    }
                } else {
                    Log.e("API Error", "Response not successful: ${response.message()}")
                }
            }

            override fun onFailure(call: Call<CategoryMainGet>, t: Throwable) {
                Log.e("API Error", "Failure: ${t.message}")
            }
        })
    }

    /**
     * Returns the screen to its initial state: every adapter, identifier set and template map is
     * emptied, inputs are cleared, pickers re-enabled and edit flags set back to "N".
     */
    private fun clearPreviousData() {
        // Each identifier set is cleared together with the adapter and template map it belongs to,
        // so no set keeps entries for rows that are no longer shown.
        uniqueIdentifierSet.clear()
        offerAdapterCatWisenew.clearData()
        templateAddGet.clear()

        uniqueIdentifierSetProduct.clear()
        templateProductGet.clear()
        offerAdapterProdWisenew.clearData()
        uniqueIdAllProducts.clear()

        offerAdapternew.clearData()

        offerAdapterProdWise.clearData()
        templateProduct.clear()

        offerAdapterCatWise.clearData()
        templateAdd.clear()

        offerAdapter.clearData()

        categorywisespinner.text.clear()
        offerNamespinner.text.clear()

        // Focus is dropped before the text is cleared so focus listeners such as the category one
        // do not reopen a drop-down during the reset.
        offerNamespinner.clearFocus()
        categorywisespinner.clearFocus()
        productSpinner.clearFocus()
        minimumqty.clearFocus()
        minpurchase.clearFocus()
        minimumqty.text!!.clear()
        minpurchase.text!!.clear()
        // The product picker stays hidden until a category is chosen again, which makes it
        // visible.
        parentproduspinner.visibility = View.GONE

        // Pickers are re-enabled here, so a reset after an edit leaves them usable even if they
        // had been locked.
        categorywisespinner.isEnabled = true
        categorywisespinner.isFocusable = true
        categorywisespinner.isClickable = true
        parentcategorywisespinner.isEnabled = true
        offerNamespinner.isEnabled=true
        offerNamespinner.isFocusable=true
        offerNamespinner.isClickable=true
        parentoffername.isClickable=true
        parentoffername.isFocusable=true
        parentoffername.isEnabled = true

        val inputMethodManager = getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The window's root token is used so the keyboard is hidden whichever field last had
        // focus.
        inputMethodManager.hideSoftInputFromWindow(window.decorView.rootView.windowToken, 0)

        Commonmethods.ErrorClear(parentoffername)
        Commonmethods.ErrorClear(parentminpurchase)
        Commonmethods.ErrorClear(parentminqty)
        Commonmethods.ErrorClear(parentcategorywisespinner)

        // Both flags go back to "N" last, after all data is gone, so nothing cleared above still
        // looks like part of an edit or a product fetch.
        productGet = "N"
        editcheck= "N"
    }

}
