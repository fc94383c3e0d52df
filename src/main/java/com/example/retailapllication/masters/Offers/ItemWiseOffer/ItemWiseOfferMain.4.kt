package com.example.retailapllication.masters.Offers.ItemWiseOffer

import android.content.Context
import android.content.res.ColorStateList
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.example.retailapllication.R
import com.example.retailapllication.apiNew.APIClientNew
import com.example.retailapllication.bean.CategoryMainGet
import com.example.retailapllication.bean.CategoryMainRes
import com.example.retailapllication.bean.ItemWiseTemplate
import com.example.retailapllication.bean.OfferDetail
import com.example.retailapllication.utils.Commonmethods
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ItemWiseOfferMain : AppCompatActivity() {
    lateinit var categorywisespinner: AutoCompleteTextView
    private var originalDataCateg: List<CategoryMainRes> = mutableListOf()
    private lateinit var parentproduspinner: TextInputLayout
    private val uniqueIdentifierSet = mutableSetOf<String>()
    private lateinit var parentminqty: TextInputLayout
    private lateinit var parentminpurchase: TextInputLayout
    private lateinit var minpurchase: TextInputEditText
    private lateinit var minimumqty: TextInputEditText
    private var appId: Int = 0
    private var compId: Int = 0
    private var branchId: Int = 0
    private var editcheck = "N"
    private val uniqueIdentifierSetProduct = mutableSetOf<String>()
    private val uniqueIdAllProducts = mutableSetOf<String>()
    private val TemplateAdd = mutableMapOf<String, ItemWiseTemplate>()
    private val TemplateAddGet = mutableMapOf<String, OfferDetail>()
    private lateinit var OfferAdapterCatWise: OfferAdapterCategoryWise
    private lateinit var OfferAdapterCatWisenew: OfferAdapterCategoryWiseNew
    private lateinit var OfferAdapterProdWisenew: OfferAdapterProductWiseNew
    private var productGet = "N"
    private lateinit var OfferAdapterProdWise: OfferAdapterProductWise
    private val TemplateProduct = mutableMapOf<String, ItemWiseTemplate>()
    private val TemplateProductGet = mutableMapOf<String, OfferDetail>()
    private lateinit var offerAdapter: OfferAdapter
    private lateinit var offerAdapternew: OfferAdapternew

    lateinit var OfferNamespinner: AutoCompleteTextView
    private lateinit var productSpinner: AutoCompleteTextView
    lateinit var parentoffername: TextInputLayout
    lateinit var parentcategorywisespinner: TextInputLayout

    // Loads the product categories and binds them to the category dropdown
    private fun GetCategoryItemsData(){
        val api= APIClientNew.getapiClient()
        val call=api.getapiInterface().getProdCat(appId,compId,branchId)
        // The callback runs after the request completes, so the dropdown, its filter reset and its
        // selection handler are only set up once a successful response arrives. On error or
        // failure the dropdown keeps whatever adapter it had before.
        call.enqueue(object : Callback<CategoryMainGet> {
            override fun onResponse(call: Call<CategoryMainGet>, response: Response<CategoryMainGet>) {
                Log.d("productcat","onResponse: "+response.raw())
                if (response.isSuccessful) {
                    // A null body or null data becomes an empty list, so the dropdown is still
                    // bound, just with no entries.
                    originalDataCateg = response.body()?.data ?: mutableListOf()

                    Log.d("GetCategory", "onResponse: ${originalDataCateg.size}~${response.body()?.data.toString()}")

                    // Missing category names show as "Unknown" so every category still gets a row
                    // in the list.
                    val categoryNames = originalDataCateg.map { it.prodCatName ?: "Unknown" }

                    val categoryMap = originalDataCateg.associateBy { it.prodCatName ?: "Unknown" }

                    val adapter = ArrayAdapter(this@ItemWiseOfferMain, R.layout.spinner_item, categoryNames)
                    categorywisespinner.setAdapter(adapter)

                    categorywisespinner.setOnFocusChangeListener { _, hasFocus ->
                        if (hasFocus) {
                            if (categorywisespinner.text.toString().isNotEmpty()) {
                                // A non-empty field would otherwise narrow the list to entries
                                // matching the current text; filtering with null resets it so the
                                // full category list shows when the field regains focus.
                                adapter.filter.filter(null)
                            }
                            categorywisespinner.showDropDown()
                        }
                    }

                    categorywisespinner.setOnItemClickListener { _, _, position, _ ->
                        val selectedCategory = categoryMap[adapter.getItem(position)]
                        Log.d("GetCategory", "selected: ${selectedCategory?.prodCatName}")
                    }

                } else {
                    Log.e("API Error", "Response not successful: ${response.message()}")
                    Toast.makeText(this@ItemWiseOfferMain, "Failed to load categories", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<CategoryMainGet>, t: Throwable) {
                Log.e("API Error", "Failure: ${t.message}")
                Toast.makeText(this@ItemWiseOfferMain, "Failed to load categories", Toast.LENGTH_SHORT).show()
            }
        })

    }
    /**
     * The error text colour is set to black before the message is cleared.
     */
    fun ErrorClear(bordercheckClear: TextInputLayout){
        bordercheckClear.setErrorTextColor(ColorStateList.valueOf(android.graphics.Color.BLACK))
        bordercheckClear.error = null
    }

    /**
     * Resets the screen to the state for entering a new offer: it empties every template map,
     * identifier set and adapter, clears the input fields and their errors, and re-enables the
     * offer name and category fields. All adapters and views must already be initialised, or the
     * lateinit access throws.
     */
    private fun clearPreviousData() {
        uniqueIdentifierSet.clear()
        OfferAdapterCatWisenew.clearData()
        TemplateAddGet.clear()
        uniqueIdentifierSetProduct.clear()
        TemplateProductGet.clear()
        OfferAdapterProdWisenew.clearData()
        uniqueIdAllProducts.clear()
        offerAdapternew.clearData()
        OfferAdapterProdWise.clearData()
        TemplateProduct.clear()
        OfferAdapterCatWise.clearData()
        TemplateAdd.clear()
        offerAdapter.clearData() // Clear previous data

        categorywisespinner.text.clear() // Clear category spinner text
        OfferNamespinner.text.clear()
        OfferNamespinner.clearFocus()
        categorywisespinner.clearFocus()
        productSpinner.clearFocus()
        minimumqty.clearFocus()
        minpurchase.clearFocus()
        // The double-bang assertion throws if the field's editable text is null.
        minimumqty.text!!.clear() // Clear min qty text
        minpurchase.text!!.clear()// Clear min purchase text
        // INVISIBLE keeps the product field's space in the layout, so the form does not shift when
        // it is shown again.
        parentproduspinner.visibility=View.INVISIBLE
        categorywisespinner.isEnabled = true
        categorywisespinner.isFocusable = true
        categorywisespinner.isClickable = true
        parentcategorywisespinner.isEnabled = true
        OfferNamespinner.isEnabled = true
        OfferNamespinner.isFocusable = true
        OfferNamespinner.isClickable = true
        parentoffername.isEnabled = true
        OfferNamespinner.isEnabled = true
        OfferNamespinner.isFocusable = true
        OfferNamespinner.isClickable = true
        parentoffername.isClickable = true
        parentoffername.isFocusable = true
        parentoffername.isEnabled = true
        // The keyboard is closed against the root window token, so it closes whichever field had
        // focus.
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(window.decorView.rootView.windowToken, 0)
        Commonmethods.ErrorClear(parentoffername)
        Commonmethods.ErrorClear(parentminpurchase)
        Commonmethods.ErrorClear(parentminqty)
        Commonmethods.ErrorClear(parentcategorywisespinner)

        // Both flags go back to "N" before the offer list is reloaded, so that reload does not run
        // with the previous offer's edit state.
        productGet="N"
        editcheck="N"
        getOfferMainSearchDropDown()
    }
}
