/*
 * Drives a screen for setting stock quantities and sell prices of a product and its variants. On
 * creation it binds views and starts two asynchronous requests: one loads products into a
 * searchable dropdown keyed by name, and the other loads units of measure. Picking a product fills
 * two lists, one of its size/UOM product details and one of its variants, each paired with the
 * detail that owns it. The size/UOM pairs feed the variant form's dropdown. Each form either
 * appends a row, or, while a position set by tapping a row is held, rewrites that row and switches
 * its button text back.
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
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.example.retailapllication.R
import com.example.retailapllication.apiNew.APIClientNew
import com.example.retailapllication.bean.AddorEditProdQtyMainData
import com.example.retailapllication.bean.AddorEditProdQtyMainRes
import com.example.retailapllication.bean.AddorEditProdQtyProdVariantDetail
import com.example.retailapllication.bean.AddorEditProdQtyProductDetail
import com.example.retailapllication.bean.AddorEditProdQtyStockDetail
import com.example.retailapllication.bean.UOMSpinnerMainBooking
import com.example.retailapllication.masters.sales_screen_mobile.masters.addoreditquantity.adapter.ProductDetailsAdapter
import com.example.retailapllication.masters.sales_screen_mobile.masters.addoreditquantity.adapter.VariantDetailsAdapter
import com.example.retailapllication.utils.CommonConstatnts
import com.example.retailapllication.utils.Commonmethods
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AddOrEditQunatityAddPage : AppCompatActivity() {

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
    private lateinit var  quantityVarient: TextInputEditText
    private lateinit var  sellPriceVarient: TextInputEditText
    private lateinit var  saveVarients: LinearLayout
    private lateinit var  recyclerViewVarient: RecyclerView
    private lateinit var AddedprodLL:LinearLayout
    private lateinit var saveVarientsTV:TextView
    private lateinit var  cancel: LinearLayout
    private lateinit var  save: LinearLayout


    /**
     * Id of the last UOM picked from uomACTV. It is taken from UOMId at the index the picked name
     * has in UOMname, and stays 0 until a pick matches.
     */
    var uomothersidbooking: Int = 0
    private var updatedCount = 0
    /**
     * Non-null puts the product form in update mode for that adapter position;
     * addProductToRecyclerView sets it back to null after the update.
     */
    private var editingPosition: Int? = null // To track the item being edited
    /**
     * addVariantToRecyclerView sets this back to null once the update at this position is applied.
     */
    private var editingVariantPosition: Int? = null // To track the variant being edited
    private lateinit var getAllGlobalValues: SharedPreferences
    /**
     * Sent with compId and appId as the parameters of the product search request.
     */
    private var branchId = 127
    private var compId = 77
    private var appId = 1
    private var UserId = 1791
    private var appNameGlobal = ""
    private var compNameGlobal = ""
    private var branchNameGlobal = ""
    private var UserTypeName=""

    val productNames: MutableList<String> = mutableListOf()
    val productUomName: MutableList<String> = mutableListOf()
    val productUomSize: MutableList<String> = mutableListOf()
    val productIds: MutableList<String> = mutableListOf()
    /**
     * UOMId and UOMname are parallel: the id at each index belongs to the name at the same index,
     * as UOMSpinner fills them.
     */
    val UOMId: MutableList<Int> = mutableListOf()
    val UOMname: MutableList<String> = mutableListOf()
    /**
     * Each variant of the selected product paired with the product detail that contains it, in
     * detail order then variant order; editVariant reads it to recover size and UOM.
     */
    private var variantToProductMap: MutableList<Pair<AddorEditProdQtyProdVariantDetail, AddorEditProdQtyProductDetail>> = mutableListOf()
    /**
     * Product responses keyed by prodName; a later product with the same name replaces the earlier
     * entry.
     */
    private var productMap: MutableMap<String, AddorEditProdQtyMainRes> = mutableMapOf()
    private var combinedMap: MutableMap<String, Pair<AddorEditProdQtyProdVariantDetail, AddorEditProdQtyProductDetail>> = mutableMapOf()






    /**
     * Every view is bound before the two requests start, since their callbacks write into uomACTV
     * and serachOrSelectProduct; the responses may arrive in either order because each fills only
     * its own dropdown.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_or_edit_qunatity_add_page)
        CommonConstatnts.CrashHandler(this@AddOrEditQunatityAddPage)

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

        SearchorSelectProduct()
        UOMSpinner()

        saveProductQuantity.setOnClickListener {
            addProductToRecyclerView()
        }

        saveVarients.setOnClickListener {
            addVariantToRecyclerView()
        }

        save.setOnClickListener {
        }


    }

    private fun postData() {
    }


    /**
     * Loads products for compId, branchId and appId asynchronously; Retrofit delivers the callback
     * on the Android main thread, so it may touch views directly.
     */
    private fun SearchorSelectProduct() {
        val request = APIClientNew.getapiClient()
        val call = request.apiInterface.getSearchedProduct(
            compId,
            branchId,
            appId
        )
        call.enqueue(object :
            Callback<AddorEditProdQtyMainData> {

            override fun onResponse(
                call: Call<AddorEditProdQtyMainData>,
                response: Response<AddorEditProdQtyMainData>
            ) {
                if (response.isSuccessful) {
                    Log.d("DROP_DOWN_API", "UOM _ Product SUCCESS: ${response.raw()}")

                    // Check if body is not null and extract data safely
                    val productList = response.body()?.data ?: emptyList() // Extract the list of products

                    // Generate a list of product names using the `prodName` field from each product
                    val formattedProductNames = mutableListOf<String>()
                    // A fresh map per response, so a repeated load does not keep products from an
                    // earlier result.
                    productMap = mutableMapOf()

                    for (product in productList!!) {
                        // Products without a name are listed and keyed as Unknown, so several
                        // unnamed products share one map entry, the last one written.
                        val prodName = product.prodName ?: "Unknown"
                        formattedProductNames.add(prodName)
                        productMap[prodName] = product  // Use prodName as the key to map to product details
                    }

                    Log.d("DROP_DOWN_API", "Product List: $productList")

                    // Additional: Extract product details and variant details
                    for (product in productList) {
                        // Logging only; no state changes in this loop.
                        product.productDetail?.forEach { detail ->
                            val size = detail.prodVariantDetails?.size
                            Log.d("DROP_DOWN_API", "Product Name: ${product.prodName}, Variant Details Size: $size")
                        }
                    }

                    // With an empty result the dropdown keeps whatever adapter it had, or none on
                    // the first load.
                    if (formattedProductNames.isNotEmpty()) {
                        setupDropdown(formattedProductNames,productMap)
                    } else {
                        Log.d("DROP_DOWN_API", "No products found.")
                    }
                } else {
                    Log.d("DROP_DOWN_API", "on Product UOM SPIN Else: ${response.raw()}")
                }
            }

            override fun onFailure(call: Call<AddorEditProdQtyMainData>, t: Throwable) {
                Log.d("DROP_DOWN_API", "on Failure Product _ SPINNER: ${t.message}")
            }

        })

    }
    /**
     * The clicked position is resolved through the adapter, which holds the currently shown
     * (possibly filtered) names.
     */
    private fun setupDropdown(productNames: List<String>, productMap: Map<String, AddorEditProdQtyMainRes>) {
        // Attach adapter with the list of product names to the AutoCompleteTextView
        val adapter = ArrayAdapter(this, R.layout.sales_screen_spinner_item, R.id.spinnerTextView,productNames)
        serachOrSelectProduct.setAdapter(adapter)

        // Handle selection
        serachOrSelectProduct.setOnItemClickListener { _, _, position, _ ->
            val selectedProductName = adapter.getItem(position) ?: return@setOnItemClickListener // Get selected product name
            // The lookup is by name, so when two products share a name, both list entries open the
            // one stored last in the map.
            val selectedProduct = productMap[selectedProductName] // Get selected product details

            if (selectedProduct != null) {
                // Log the selected product's name and ID
                Log.d("DROP_DOWN_API", "Selected Product Name: ${selectedProduct.prodName}")
                Log.d("DROP_DOWN_API", "Selected Product ID: ${selectedProduct.prodId}")
                AddedprodLL.visibility= View.VISIBLE
                productNameTV.text= selectedProduct.prodName
                currentQuantity.text="Current Quantity :- ${selectedProduct.overAllQty}"

                // Only the first product detail's logo is used; the default image shows while
                // loading and again if the load fails.
                Glide.with(this).load(selectedProduct.productDetail?.firstOrNull()?.prodLogo).placeholder(R.drawable.defaultimage).error(R.drawable.defaultimage).into(imageView)
                // Display nested product details
                selectedProduct.productDetail?.forEach { productDetail ->
                    Log.d("DROP_DOWN_API", "UOM Name: ${productDetail.uomName}, Size: ${productDetail.size}")



                    // Log the nested product variant details
                    productDetail.prodVariantDetails?.forEach { variantDetails ->
                        val stockQuantity = variantDetails.overAllQty
                        val sellPrice = variantDetails.stockDetails?.firstOrNull()?.sellPrice // Access sell price from StockDetails list

                        Log.d("VARIANT_DTL_SIZE", "Variant Name: ${variantDetails.prodVariantName}, Stock: $stockQuantity, Price: $sellPrice")
                    }

                }
                // Both lists are rebuilt only when productDetail is non-null; with null, the rows
                // of a previously selected product stay on screen.
                selectedProduct.productDetail?.let { showProductDetails(it) }

            }
        }
    }

    private fun showProductDetails(details: List<AddorEditProdQtyProductDetail>) {
        // Clearing empties the old list object that was handed to the previous variant adapter,
        // before a new list replaces it for this product.
        variantToProductMap.clear()
        variantToProductMap = mutableListOf() // Reset the variant list

        // Map each variant to its corresponding product
        details.forEach { productDetail ->
            productDetail.prodVariantDetails?.forEach { variant ->
                // Associate each variant with the product that contains it
                variantToProductMap.add(Pair(variant, productDetail))
            }
        }
        // RecyclerView Adapter
        val productAdapter = ProductDetailsAdapter(details.toMutableList()) { product, position ->
            editProduct(product, position)
        }

        recyclerViewQuantites.layoutManager = LinearLayoutManager(this)
        // A new adapter per selection. toMutableList gives it its own list, so adds do not reach
        // the response, but the detail objects are shared, so in-place edits change them in the
        // response too.
        recyclerViewQuantites.adapter = productAdapter

        // RecyclerView Adapter
        val variantAdapter = VariantDetailsAdapter(variantToProductMap) { variant, position ->
            editVariant(variant, position)
        }

        recyclerViewVarient.layoutManager = LinearLayoutManager(this)
        // addVariantToRecyclerView reuses this adapter; it builds its own only when no product has
        // been selected yet.
        recyclerViewVarient.adapter = variantAdapter

        // Feeds the variant form's size/UOM dropdown from this product's details.
        bindSizeAndUOMToAutoComplete(details)
    }

    /**
     * Validates the variant form, then either replaces the row chosen by editVariant or appends a
     * new one unless an equal row exists. The form is cleared in every case that passes
     * validation, including a rejected duplicate.
     */
    private fun addVariantToRecyclerView() {
        val selectedUOMSize = productQTYACTVVariant.text.toString()
        var variantNameText = variantName.text.toString().trim() // Get Variant Name input
        val quantity = quantityVarient.text.toString()
        val sellPrice = sellPriceVarient.text.toString()

        // Validate input fields
        if (selectedUOMSize.isEmpty()) {
            // The checks run in this order and stop at the first empty field; the other entries
            // stay so the user can correct and retry.
            productQTYACTVVariant.error = "Please select UOM & Size"
            return
        }
        if (quantity.isEmpty()) {
            quantityVarient.error = "Enter quantity"
            return
        }
        if (sellPrice.isEmpty()) {
            sellPriceVarient.error = "Enter selling price"
            return
        }

        // Parse Size and UOM
        val selectedParts = selectedUOMSize.split(" ")
        // The text is split on single spaces: "500 ml" gives size 500 and UOM ml. Tokens after the
        // second are dropped, and a missing token becomes empty.
        val size = selectedParts.getOrNull(0) ?: ""
        val uom = selectedParts.getOrNull(1) ?: ""

        // Get the existing adapter or create a new one if not initialized
        val adapter = recyclerViewVarient.adapter as? VariantDetailsAdapter
            ?: VariantDetailsAdapter(mutableListOf()) { variant, position ->
                editVariant(variant, position)
            }.also {
                // Reached when no product has been picked yet, so variants can still be entered
                // into a list that starts empty.
                recyclerViewVarient.adapter = it
                recyclerViewVarient.layoutManager = LinearLayoutManager(this)
            }

        // Generate the next available variant number if no name is provided
        if (variantNameText.isEmpty()) {
            // Numbers come from names that contain "# Variant N" anywhere; other names are
            // skipped.
            val existingVariantNumbers = adapter.variantToProductMap
                .mapNotNull { pair ->
                    val prodVariantName = pair.first.prodVariantName ?: ""
                    // Extract the variant number (e.g., "3" from "# Variant 3")
                    val result = Regex("# Variant (\\d+)").find(prodVariantName)
                    result?.groupValues?.get(1)?.toIntOrNull() // Get the variant number and convert to Int
                }
                .sorted() // Sort the list of existing numbers

            // Find the next available number
            var newVariantNumber = 1
            // Finds the smallest gap counting from 1 in the sorted numbers: with 1, 2 and 4 the
            // loop stops at 4 and picks 3, and with no numbers it stays at 1.
            for (number in existingVariantNumbers) {
                if (number != newVariantNumber) break
                newVariantNumber++
            }

            // Set the new variant name (e.g., "# Variant 1")
            variantNameText = "# Variant $newVariantNumber"
        }

        // Create the new variant detail
        val newVariantDetail = AddorEditProdQtyProdVariantDetail().apply {
            prodVariantName = variantNameText // Set the generated or provided variant name
            // Non-numeric text becomes 0 here, and 0.0 for the price, instead of failing;
            // validation only checked that the fields are non-empty.
            overAllQty = quantity.toIntOrNull() ?: 0
            stockDetails = listOf(
                AddorEditProdQtyStockDetail().apply {
                    this.sellPrice = sellPrice.toDoubleOrNull() ?: 0.0
                    activeStatus = "A"
                }
            )
        }

        // Create the associated product detail
        val newVariant = AddorEditProdQtyProductDetail().apply {
            // This detail carries only size and UOM; it is the second half of the pair the adapter
            // stores for this variant.
            this.size = size
            this.uomName = uom
        }

        // In update mode no duplicate check runs, so an edit may take a name and price that
        // another row already has.
        if (editingVariantPosition != null) {
            // Update existing item
            adapter.updateVariant(editingVariantPosition!!, newVariantDetail, newVariant)
            editingVariantPosition = null
            // Returns the button to add mode.
            saveVarientsTV.text = "Save"
        } else {
            // Check if the variant with the same name and selling price already exists
            val variantExists = adapter.variantToProductMap.any { pair ->
                pair.first.prodVariantName == newVariantDetail.prodVariantName &&
                        pair.first.stockDetails?.firstOrNull()?.sellPrice ==
                        newVariantDetail.stockDetails?.firstOrNull()?.sellPrice
            }

            // A duplicate needs both the same name and the same first sell price: "# Variant 1" at
            // 50.0 and at 60.0 may both exist.
            if (!variantExists) {
                // Add the new item if not a duplicate
                adapter.addVariant(newVariantDetail, newVariant)
                // Redraws the whole list after addVariant.
                adapter.notifyDataSetChanged()
            } else {
                // Show a message indicating the duplicate
                Toast.makeText(this, "Variant with the same name already exists!", Toast.LENGTH_SHORT).show()
            }
        }

        // Clear the input fields after adding the item
        productQTYACTVVariant.setText("")
        // The fields are reset even after the duplicate toast, so a rejected entry must be typed
        // again.
        variantName.setText("")
        quantityVarient.setText("")
        sellPriceVarient.setText("")
    }




    /**
     * Loads a tapped variant into the form and records its position, so the next press of
     * saveVarients updates that row instead of adding one.
     */
    private fun editVariant(variant: AddorEditProdQtyProdVariantDetail, position: Int) {
        editingVariantPosition = position

        // Populate the UI with the selected variant's details
        variantName.setText(variant.prodVariantName ?: "") // Populate Variant Name
        // The quantity is written back as decimal text, e.g. 12 becomes "12".
        quantityVarient.setText(variant.overAllQty.toString())
        // The stored price is shown in full, or left empty when there is none.
        sellPriceVarient.setText(variant.stockDetails?.firstOrNull()?.sellPrice?.toString() ?: "")

        // Find the product detail using the mapped pair
        val productDetail = variantToProductMap.firstOrNull { it.first == variant }?.second
        // The owning detail is found by equality in this screen's variantToProductMap; if none
        // matches, size and UOM come out empty.
        val size = productDetail?.size ?: ""
        val uom = productDetail?.uomName ?: ""
        productQTYACTVVariant.setText("$size $uom") // Populate UOM and Size

        // Update button text
        saveVarientsTV.text = "Update"
    }

    /**
     * Validates the product form, then updates the row picked by editProduct in place or appends a
     * new detail. Finally it refreshes the variant form's size/UOM choices from the adapter's
     * list.
     */
    private fun addProductToRecyclerView() {
        val selectedUOM = uomACTV.text.toString()
        val sellPrices = sellpriceQuantity.text.toString()
        val quantity = quantityProduct.text.toString()

        // Validate inputs
        if (selectedUOM.isEmpty()) {
            // The UOM error sits on the surrounding TextInputLayout; a successful pick in
            // UOMSpinner's listener clears it.
            parentuom.error = "Please select a UOM"
            return
        }
        if (sellPrices.isEmpty()) {
            sellpriceQuantity.error = "Enter selling price"
            return
        }
        if (quantity.isEmpty()) {
            quantityProduct.error = "Enter quantity"
            return
        }

        // Create a new product detail
        val newProductDetail = AddorEditProdQtyProductDetail().apply {
            // The new detail takes its name from the header set when the product was picked, and
            // the typed quantity goes into size.
            prodName = productNameTV.text.toString()
            this.size = quantity
            uomName = selectedUOM
            activeStatus = "A"
            prodVariantDetails = listOf(
                AddorEditProdQtyProdVariantDetail().apply {
                    stockDetails = listOf(
                        AddorEditProdQtyStockDetail().apply {
                            sellPrice = sellPrices.toDoubleOrNull() ?: 0.0
                        }
                    )
                }
            )
        }

        // Get the adapter
        val adapter = recyclerViewQuantites.adapter as? ProductDetailsAdapter ?: return

        // Reached only when a product was selected, since without a ProductDetailsAdapter the
        // method has already returned with the inputs still filled.
        if (editingPosition != null) {
            // Update existing product in place: the form edits its size, UOM and price (its first
            // variant's first stock detail, as editProduct shows it); its variants and stock stay
            val product = adapter.productDetails[editingPosition!!]
            product.size = quantity
            product.uomName = selectedUOM
            val variant = product.prodVariantDetails?.firstOrNull()
            val stock = variant?.stockDetails?.firstOrNull()
            // Three cases keep existing objects: an existing stock detail gets the new price, a
            // variant without stock takes the new detail's stock list, and a product without
            // variants takes the new detail's variant list.
            if (stock != null) stock.sellPrice = sellPrices.toDoubleOrNull() ?: 0.0
            else if (variant != null) variant.stockDetails = newProductDetail.prodVariantDetails!![0].stockDetails
            else product.prodVariantDetails = newProductDetail.prodVariantDetails
            // updateProduct receives the same mutated object that is already stored at that
            // position.
            adapter.updateProduct(editingPosition!!, product)
            editingPosition = null
            saveProductQuantityTV.text = "Add"
        } else {
            // Add new product
            adapter.addProduct(newProductDetail)
        }

        // Clear inputs
        uomACTV.setText("")
        quantityProduct.setText("")
        sellpriceQuantity.setText("")

        // Read back from the adapter so the dropdown lists every row, including the added or
        // changed one.
        val updatedProducts = adapter.productDetails

        // Bind updated list to autocomplete
        bindSizeAndUOMToAutoComplete(updatedProducts)
    }

    /**
     * Fills the product form from a tapped row and stores its position, which switches the next
     * save to update mode.
     */
    private fun editProduct(product: AddorEditProdQtyProductDetail, position: Int) {
        editingPosition = position

        // Populate the UI with the selected product's details
        productNameTV.text = product.prodName
        uomACTV.setText(product.uomName)
        // size holds the quantity, matching how addProductToRecyclerView stores it.
        quantityProduct.setText(product.size)
        // The price comes from the first variant's first stock detail and is shown in full.
        sellpriceQuantity.setText(product.prodVariantDetails?.firstOrNull()?.stockDetails?.firstOrNull()?.sellPrice?.toString() ?: "")

        // Update button text
        saveProductQuantityTV.text = "Update"
    }

    /**
     * Loads the Unit Of Measure configuration list and fills UOMId and UOMname side by side, then
     * attaches the names to uomACTV.
     */
    private fun UOMSpinner() {
        val request = APIClientNew.getapiClient()
        val call = request.apiInterface.getUOMSpinner("Unit Of Measure")
        call.enqueue(object : Callback<UOMSpinnerMainBooking> {
            override fun onResponse(call: Call<UOMSpinnerMainBooking>, response: Response<UOMSpinnerMainBooking>) {
                if (response.isSuccessful) {
                    Log.d("DROP_DOWN_API", "UOM _ SPINNER SUCESS: ${response.raw()}")
                    // Cleared first so that a repeated response does not append a second copy.
                    UOMId.clear()
                    UOMname.clear()

                    val res = response.body()
                    val size = response.body()!!.data.size
                    // Each index i yields one id and one name, which keeps the two lists aligned.
                    for (i in 0..size - 1) {
                        val id = response.body()!!.data[i].configId!!
                        UOMId.add(id)
                        val name = response.body()!!.data[i].configName!!
                        UOMname.add(name)

                    }

                    val adapter = ArrayAdapter(
                        this@AddOrEditQunatityAddPage,
                        R.layout.sales_screen_spinner_item,
                        R.id.spinnerTextView,
                        UOMname)
                    uomACTV.setAdapter(adapter)
                    uomACTV.setOnItemClickListener { _, _, position, _ ->
                        // Retrieve the selected item
                        val selectedgstInclude = adapter.getItem(position) as String

                        // Find the original index in UOMname corresponding to the selected item
                        val originalPosition = UOMname.indexOf(selectedgstInclude)
                        Log.d("originalPosition", "onItemClick: $originalPosition~~$selectedgstInclude")
                        // Hide keyboard
                        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        // The keyboard is hidden on every pick, even when no id gets stored.
                        imm.hideSoftInputFromWindow(uomACTV.windowToken, 0)

                        // Ensure originalPosition is valid
                        if (originalPosition != -1 && originalPosition < UOMId.size) {
                            // Store the corresponding ID from UOMId
                            uomothersidbooking= UOMId[originalPosition]
                            // Runs only when the name was found. With duplicate names indexOf
                            // returns the first match, so the first one's id is stored. The error
                            // set by the UOM check in addProductToRecyclerView is then cleared.
                            Commonmethods.ErrorClear(parentuom)
                        }
                    }


                } else {
                    Log.d("DROP_DOWN_API", "on Response UOM SPIN Else: ${response.raw()}")
                }
            }

            override fun onFailure(call: Call<UOMSpinnerMainBooking>, t: Throwable) {
                Log.d("DROP_DOWN_API", "on Failure UOM _ SPINNER: ${t.message}")
            }

        })


    }


    /**
     * Lists each detail as "size uomName", e.g. size 500 with UOM ml gives "500 ml", which
     * addVariantToRecyclerView splits back apart on the space.
     */
    private fun bindSizeAndUOMToAutoComplete(details: List<AddorEditProdQtyProductDetail>) {
        // Map details to a list of strings combining size and uomName
        val sizeUOMList = details.map { "${it.size} ${it.uomName}" }

        // Create an adapter with the list
        val adapter = ArrayAdapter(this, R.layout.sales_screen_spinner_item, R.id.spinnerTextView,sizeUOMList)
        productQTYACTVVariant.setAdapter(adapter)

        // Handle item selection
        productQTYACTVVariant.setOnItemClickListener { _, _, position, _ ->
            val selectedText = adapter.getItem(position) ?: return@setOnItemClickListener // Get the selected item text
            // Passing false sets the text without running the filter, so the choice is not
            // filtered again.
            productQTYACTVVariant.setText(selectedText, false) // Set text in the AutoCompleteTextView
        }
    }


}
