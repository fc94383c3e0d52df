/*
 * Shows a screen that loads a product list and a unit-of-measure list from the API and fills two
 * autocomplete fields with them. Picking a product shows its name, overall quantity and first logo
 * in a panel. Picking a unit stores that unit's configId in uomothersidbooking. The two requests
 * start together in onCreate and finish in no fixed order, and each dropdown stays empty until its
 * own response arrives. Unit names and ids are held in two parallel lists that share indexes, so
 * the click handler can turn a picked name back into its id.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.addoreditquantity

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.example.retailapllication.R
import com.example.retailapllication.apiNew.APIClientNew
import com.example.retailapllication.bean.AddorEditProdQtyMainData
import com.example.retailapllication.bean.AddorEditProdQtyMainRes
import com.example.retailapllication.bean.UOMSpinnerMainBooking
import com.example.retailapllication.utils.CommonConstatnts
import com.example.retailapllication.utils.Commonmethods
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AddOrEditQunatityAddPages : AppCompatActivity() {


    private lateinit var serachOrSelectProduct: AutoCompleteTextView
    private lateinit var parentserachOrSelectProduct: TextInputLayout
    private lateinit var uomACTV: AutoCompleteTextView
    private lateinit var parentuom: TextInputLayout
    private lateinit var imageView: ImageView
    private lateinit var productNameTV: TextView
    private lateinit var currentQuantity: TextView
    private lateinit var recyclerViewQuantites: RecyclerView
    private lateinit var sellpriceQuantity: EditText
    private lateinit var quantityProduct: EditText
    private lateinit var saveProductQuantity: LinearLayout
    private lateinit var saveProductQuantityTV: TextView
    private lateinit var productQTYACTVVariant: AutoCompleteTextView
    private lateinit var variantName: TextInputEditText
    private lateinit var quantityVarient: TextInputEditText
    private lateinit var sellPriceVarient: TextInputEditText
    private lateinit var saveVarients: LinearLayout
    private lateinit var recyclerViewVarient: RecyclerView
    private lateinit var AddedprodLL: LinearLayout
    private lateinit var saveVarientsTV: TextView
    private lateinit var cancel: LinearLayout
    private lateinit var save: LinearLayout
    private var getAllGlobalValues: SharedPreferences? = null

    /**
     * The company, branch and app ids are fixed here and passed unchanged to getSearchedProduct.
     */
    private var branchId = 127
    private var compId = 77
    private var appId = 1
    private var UserId = 1791
    private var appNameGlobal = ""
    private var compNameGlobal = ""
    private var branchNameGlobal = ""
    private var UserTypeName = ""

    /**
     * UOMId and UOMname are parallel: index i in both lists describes the same unit, because
     * UOMSpinner appends to them together.
     */
    val UOMId = mutableListOf<Int>()
    val UOMname = mutableListOf<String>()
    /**
     * Holds the configId of the last picked unit and stays 0 until a valid pick is made.
     */
    var uomothersidbooking = 0

    val productNames = mutableListOf<String>()
    val productUomName = mutableListOf<String>()  // Use MutableList
    val productUomSize = mutableListOf<String>()
    val productIds = mutableListOf<String>()
    private var updatedCount = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_or_edit_qunatity_add_page)
        CommonConstatnts.CrashHandler(this)

        serachOrSelectProduct = findViewById(R.id.serachOrSelectProduct)
        parentserachOrSelectProduct = findViewById(R.id.parentserachOrSelectProduct)
        uomACTV = findViewById(R.id.uomACTV)
        parentuom = findViewById(R.id.parentuom)
        imageView = findViewById(R.id.imageView)
        productNameTV = findViewById(R.id.productNameTV)
        currentQuantity = findViewById(R.id.currentQuantity)
        recyclerViewQuantites = findViewById(R.id.recyclerViewQuantites)
        sellpriceQuantity = findViewById(R.id.sellpriceQuantity)
        quantityProduct = findViewById(R.id.quantityProduct)
        saveProductQuantity = findViewById(R.id.saveProductQuantity)
        saveProductQuantityTV = findViewById(R.id.saveProductQuantityTV)
        productQTYACTVVariant = findViewById(R.id.productQTYACTV)
        variantName = findViewById(R.id.variantName)
        quantityVarient = findViewById(R.id.quantityVarient)
        sellPriceVarient = findViewById(R.id.sellPriceVarient)
        saveVarients = findViewById(R.id.saveVarients)
        recyclerViewVarient = findViewById(R.id.recyclerViewVarient)
        AddedprodLL = findViewById(R.id.AddedprodLL)
        saveVarientsTV = findViewById(R.id.saveVarientsTV)
        cancel = findViewById(R.id.cancel)
        save = findViewById(R.id.save)

        // Both calls only queue their requests, so onCreate returns before either dropdown has
        // data.
        SearchorSelectProduct()
        UOMSpinner()

        saveProductQuantity.setOnClickListener {

        }

        saveVarients.setOnClickListener {

        }

        save.setOnClickListener {

        }

    }

    private fun SearchorSelectProduct() {
        val apiService = APIClientNew.getapiClient().getapiInterface()
        val call = apiService.getSearchedProduct(compId, branchId, appId)

        call.enqueue(object : Callback<AddorEditProdQtyMainData> {
            override fun onResponse(call: Call<AddorEditProdQtyMainData>, response: Response<AddorEditProdQtyMainData>) {
                if (response.isSuccessful) {
                    Log.d("DROP_DOWN_API", "UOM _ Product SUCCESS: ${response.raw()}")
                    // A missing body counts as an empty list, which leads to the "No products
                    // found." branch.
                    val productList = response.body()?.data ?: emptyList()

                    // List to hold formatted product names
                    val formattedProductNames = mutableListOf<String>()
                    // Map to hold product name to product object
                    val productMap = mutableMapOf<String, AddorEditProdQtyMainRes>()

                    for (res in productList) {
                        val prodName = res.prodName ?: "Unknown"  // Handle null product name
                        formattedProductNames.add(prodName)
                        // A repeated name overwrites the earlier map entry while the list keeps
                        // both rows, so with two products named the same, either row shows the
                        // second product.
                        productMap[prodName] = res  // Store the object by product name
                    }

                    // With no products the adapter is never set, so the field offers no
                    // suggestions.
                    if (formattedProductNames.isNotEmpty()) {
                        setupDropdown(formattedProductNames, productMap)  // Pass the full model as the map
                    } else {
                        Log.d("DROP_DOWN_API", "No products found.")
                    }
                } else {
                    Log.d("DROP_DOWN_API", "on Product UOM SPIN Else: ${response.raw()}")
                }
            }

            override fun onFailure(call: Call<AddorEditProdQtyMainData>, t: Throwable) {
                // A failed request is only logged, and the product field stays without
                // suggestions.
                Log.d("DROP_DOWN_API", "on Failure Product _ SPINNER: ${t.message}")
            }
        })
    }

    // Setup the dropdown with product names and show the selected product's details
    private fun setupDropdown(productNames: List<String>, productMap: Map<String, AddorEditProdQtyMainRes>) {
        val adapter = ArrayAdapter(
            this,
            R.layout.sales_screen_spinner_item,
            R.id.spinnerTextView,
            productNames
        )
        // The adapter filters as the user types, so click positions refer to the filtered rows and
        // not to productNames.
        serachOrSelectProduct.setAdapter(adapter)

        // Handle item click event
        serachOrSelectProduct.setOnItemClickListener { parent, view, position, id ->
            val selectedProductName = parent.getItemAtPosition(position) as String
            // The lookup goes by the clicked name rather than by position, which keeps it correct
            // while the list is filtered.
            val selectedProduct = productMap[selectedProductName]

            // Log details from the selected 'AddorEditProdQtyMainRes' object
            selectedProduct?.let {
                Log.d("DROP_DOWN_API", "Selected Product Name: ${it.prodName}")
                Log.d("DROP_DOWN_API", "Selected Product ID: ${it.prodId}")
                // The panel becomes visible on the first pick and stays visible for later picks,
                // which replace its contents.
                AddedprodLL.visibility = View.VISIBLE
               productNameTV.text = it.prodName
               currentQuantity.text = "Current Quantity :- " + it.overAllQty

                // Uses the first productDetail entry for the logo. A missing or empty productDetail
                // list falls back to the default image.
                Glide.with(this)
                    .load(selectedProduct.productDetail?.getOrNull(0)?.prodLogo)
                    .placeholder(R.drawable.defaultimage)
                    .error(R.drawable.defaultimage)
                    .into(imageView)



            }
        }
    }

    private fun UOMSpinner() {
        val apiService = APIClientNew.getapiClient().getapiInterface()
        val call = apiService.getUOMSpinner("Unit Of Measure")

        call.enqueue(object : Callback<UOMSpinnerMainBooking> {
            override fun onResponse(call: Call<UOMSpinnerMainBooking>, response: Response<UOMSpinnerMainBooking>) {
                if (response.isSuccessful) {
                    Log.d("DROP_DOWN_API", "UOM _ SPINNER SUCESS: ${response.raw()}")
                    // Clearing first means a repeated call replaces the units instead of appending
                    // duplicates.
                    UOMId.clear()
                    UOMname.clear()
                    // Each response entry adds its configId and configName at the same index,
                    // which keeps the two lists aligned.
                    for (i in 0..response.body()!!.data.size - 1) {
                        UOMId.add(response.body()!!.data[i].configId)
                        UOMname.add(response.body()!!.data[i].configName)
                    }
                    // The adapter wraps UOMname itself, so the dropdown rows come straight from
                    // the same list the ids are matched against.
                    val adapter = ArrayAdapter(
                        this@AddOrEditQunatityAddPages,
                        R.layout.sales_screen_spinner_item,
                        R.id.spinnerTextView,
                        UOMname
                    )
                    uomACTV.setAdapter(adapter)

                    // Handle item click event
                    uomACTV.setOnItemClickListener { parent, view, position, id ->
                        val selectedItem = adapter.getItem(position)

                        // Check if the selected name matches the original name list
                        val originalPosition = UOMname.indexOf(selectedItem)

                        // Debug log to check the position
                        Log.d("originalPosition", "onItemClick: " + originalPosition + "~~" + selectedItem)

                        // Hide the keyboard
                        val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        // Hiding the keyboard happens on every pick, even when no id is found
                        // below.
                        inputMethodManager.hideSoftInputFromWindow(uomACTV.windowToken, 0)

                        // Ensure the original position is valid
                        if (originalPosition != -1 && originalPosition < UOMId.size) {
                            uomothersidbooking = UOMId[originalPosition]
                            // The error on parentuom is cleared only after a valid id has been
                            // stored.
                            Commonmethods.ErrorClear(parentuom)
                        }

                    }

                } else {
                    // A non-success response only logs, leaving the unit field empty and
                    // uomothersidbooking at its previous value.
                    Log.d("DROP_DOWN_API", "on Response UOM SPIN Else: ${response.raw()}")

                }
            }

            override fun onFailure(call: Call<UOMSpinnerMainBooking>, t: Throwable) {
                // A network failure is only logged, with the same effect as a non-success
                // response.
                Log.d("DROP_DOWN_API", "on Failure UOM _ SPINNER: ${t.message}")

            }
        })
    }
}
