/*
 * Manages bundle offers on one screen that switches between a list page and an add/edit form.
 * onCreate wires the views and starts four independent asynchronous fetches: the existing bundle
 * offers for the recycler adapter, and the offers, categories and products for three dropdowns.
 * Category and product picks are stored in templateAddcategory and templateAddProduct, keyed
 * "id/Add" or "id/Edit", and createCategoryDynamic/createProductDynamic redraw the numbered
 * entries from those maps. Submit validates the form, then updateData builds JSON from the maps
 * and fields and either posts or updates depending on checkAddOrEdit. editOffer fills the same
 * fields and maps from a list row, and clearData resets them after each save or when leaving the
 * form.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.bundleoffermobscreen

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.retailapllication.R
import com.example.retailapllication.apiNew.APIClientNew
import com.example.retailapllication.bean.BundleOfferMainGet
import com.example.retailapllication.bean.BundleOfferMainRes
import com.example.retailapllication.bean.CategoryMainGetSales
import com.example.retailapllication.bean.CategoryMainResSales
import com.example.retailapllication.bean.CommonData
import com.example.retailapllication.bean.OfferMainGet
import com.example.retailapllication.bean.OfferMainRes
import com.example.retailapllication.bean.productdropdownMain
import com.example.retailapllication.bean.productdropdownRec
import com.example.retailapllication.masters.sales_screen_mobile.masters.offers.OfferMainActivityMobScreen
import com.example.retailapllication.utils.CommonConstatnts
import com.example.retailapllication.utils.Commonmethods
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import java.util.IdentityHashMap
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * All form state lives in fields shared by both modes: the selected offer id, the bundle's unique
 * id, the mode flag and the two template maps. They must be reset through clearData between uses,
 * because the dropdown callbacks only add to the maps.
 */
class BundleDiscount : AppCompatActivity() {
    /**
     * Preferences read once in getPrefAndIntent; the ids taken from it are sent with every fetch
     * and save.
     */
    @SuppressLint("MissingInflatedId")
    private lateinit var getAllGlobalValues: SharedPreferences
    private var compId = 0
    private var branchId = 0
    private lateinit var bundleRecyclerview : RecyclerView
    private lateinit var adapterbundle: BundleOfferDiscountAdapter
    private lateinit var backClick: LinearLayout
    private lateinit var addpagedata: LinearLayout
    private lateinit var viewPagedata: LinearLayout
    private lateinit var addNewBundle : Button
    private lateinit var addDetailsPost :Button
    private lateinit var searchoffername: TextInputEditText
    private lateinit var offerNamespinner: AutoCompleteTextView
    private lateinit var categorySpinner: AutoCompleteTextView
    private lateinit var productSpinner: AutoCompleteTextView
    private lateinit var parentoffername: TextInputLayout
    private lateinit var quantity :TextInputEditText
    private lateinit var parentqty :TextInputLayout
    private lateinit var description :TextInputEditText
    private lateinit var checkBox :CheckBox
    private lateinit var activityName :TextView
    private var appNameGlobal=""
    private var compNameGlobal=""
    private var branchNameGlobal=""
    private var userTypeName=""
    private var userId=0
    private var appId=0
    private lateinit var parentCategory :TextInputLayout
    private lateinit var parentproduct :TextInputLayout
    /**
     * Last bundle list returned by getBundleOffer, handed to the adapter, which does its own
     * filtering.
     */
    private var originalData: List<BundleOfferMainRes> = emptyList()
    /**
     * Offers from the dropdown fetch. The submit check reads this list, so isPresent stays false
     * until that request has answered.
     */
    private var offeroriginalData: MutableList<OfferMainRes> = mutableListOf()
    private var originalDataCateg:  MutableList<CategoryMainResSales> = mutableListOf()
    private var productoriginaldata:  MutableList<productdropdownRec> = mutableListOf()
    /**
     * Offer id sent as OfferId. It is set by a dropdown pick or by editOffer, and reset to 0 by
     * clearData.
     */
    var selectedOfferId = 0
    private lateinit var categoryContainer: FlexboxLayout
    private lateinit var productContainer: FlexboxLayout
    /**
     * Chosen categories and products. A key is "<id>/Add" for a pick made in the form, or
     * "<id>/Edit" for an entry loaded by editOffer; updateData reads the suffix to decide whether
     * to send a UniqueId.
     */
    val templateAddcategory = mutableMapOf<String, CategoryMainResSales>()
    val templateAddProduct = mutableMapOf<String, productdropdownRec>()
    /**
     * "Add" or "Edit". It chooses the JSON shape and the endpoint in updateData, and every save
     * response sets it back to "Add".
     */
    private var checkAddOrEdit= "Add"
    /**
     * Unique id of the bundle being edited, sent as UniqueId on update; 0 when not editing.
     */
    private var selectedUniquId =0
    @SuppressLint("WrongViewCast")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bundle_offer_main_mob_screen)
        // getPrefAndIntent has to run before the fetches further down, which send appId, compId
        // and branchId. initView has to run before any listener or view access below.
        getPrefAndIntent()
        initView()
        CommonConstatnts.CrashHandler(this)
        // The screen opens on the list page, with the submit button hidden until a form is shown.
        viewPagedata!!.visibility=View.VISIBLE
        addpagedata!!.visibility=View.GONE
        addDetailsPost.visibility=View.GONE
        backClick!!.setOnClickListener(View.OnClickListener {
            // On the list page, back starts the offer main screen; this activity is not finished
            // here.
            if(viewPagedata!!.visibility==View.VISIBLE) {
                val intent = Intent(
                    this,
                    OfferMainActivityMobScreen::class.java
                )
                startActivity(intent)
            }
            else{
                // On the form page, back returns to the list and throws away any unsaved entries
                // through clearData.
                viewPagedata!!.visibility=View.VISIBLE
                addpagedata!!.visibility=View.GONE
                addDetailsPost.visibility=View.GONE
                clearData()
            }
        })
        addNewBundle.setOnClickListener {
            viewPagedata!!.visibility=View.GONE
            addpagedata!!.visibility=View.VISIBLE
            addDetailsPost.visibility=View.VISIBLE
            // The form fields are not cleared here. The mode, title and button text mark a new
            // bundle for updateData.
            checkAddOrEdit= "Add"
            addDetailsPost.text= "Submit"
            activityName.text= "Bundle Offer Add"
        }
        addDetailsPost.setOnClickListener {
            // Examples: "12" parses to 12, while "", "abc" or "1.5" parse to null. Both null and 0
            // count as invalid below.
            val discountValue = quantity.text.toString().trim().toIntOrNull()
            val offerNames = offerNamespinner.text.toString()

            val isDiscountInvalid = discountValue == null || discountValue == 0
            val isOfferEmpty = offerNames.isEmpty()
            // selectedOfferId is only set by picking from the dropdown or by editOffer. Typed text
            // leaves the previous id in place (0 after clearData), so the check also requires the
            // field to show that offer's name, otherwise the user is asked to pick a listed offer.
            val isPresent = offeroriginalData!!.any { it.offerId == selectedOfferId && (it.offerName ?: "Unknown") == offerNames }

            Log.d("template", "offerdata: +$isPresent${selectedOfferId}")
            // Both field errors can show at once. The offer-list check is skipped until both
            // fields are filled.
            if(isOfferEmpty || isDiscountInvalid) {

                if (offerNames.isEmpty()) {
                    Commonmethods.ShowError(parentoffername, "Please Enter Offer Name")
                }
                if(isDiscountInvalid){
                    Commonmethods.ShowError(parentqty, "Please Enter quantity value")
                }
            }
            else {
                // When both fields are filled, the offer must match a listed one, and then at
                // least one category or product entry must exist before saving.
                if (!isPresent) {
                    Commonmethods.ShowError(parentoffername, "Please Select correct offer Name")
                } else {
                    if (templateAddcategory.isEmpty() && templateAddProduct.isEmpty() ){
                        Toast.makeText(this, "Please add at least one category or product", Toast.LENGTH_SHORT).show()                    } else{
                        // The current mode decides whether updateData calls the post or the update
                        // endpoint.
                        updateData(checkAddOrEdit)
                    }
                }
            }
        }
        bundleRecyclerview.layoutManager = LinearLayoutManager(this)
        // The adapter starts empty and is filled by the getBundleOffer callback. Delete passes the
        // row plus a status string; edit passes the row.
        adapterbundle = BundleOfferDiscountAdapter(this, mutableListOf(),
            BundleOfferDiscountAdapter.DeleteProductIteminterface { data, status ->
                deleteOffer(data,status)
            },BundleOfferDiscountAdapter.EditProductIteminterface { data ->
                editOffer(data)
            })
        bundleRecyclerview!!.adapter = adapterbundle
        searchoffername.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The adapter rows are re-filtered on every keystroke of the search box.
                adapterbundle!!.filter(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        // These four requests run concurrently and may finish in any order. Each one writes only
        // its own list and its own dropdown or adapter.
        getBundleOffer()
        getOfferMainSearchDropDown()
        getCategoryItemsData()
        getproductData()
    }
    /**
     * Replaces originalData and the adapter rows with the server list. An unsuccessful response
     * leaves both unchanged, and a failure is only logged. The method is called again after each
     * successful save.
     */
    private fun getBundleOffer(){
        val request = APIClientNew.getapiClient().getapiInterface()
        val productSearchData = request.getBundleOffer(appId, compId, branchId)
        productSearchData.enqueue(object : Callback<BundleOfferMainGet> {
            override fun onResponse(call: Call<BundleOfferMainGet>, response: Response<BundleOfferMainGet>) {
                if (response.isSuccessful) {
                    originalData = response.body()?.data?.toMutableList() ?: mutableListOf()
                    adapterbundle!!.setData(originalData)
                }
            }

            override fun onFailure(call: Call<BundleOfferMainGet>, t: Throwable) {
                Log.e("API Error", "Failure: ${t.message}")
            }
        })
    }
    /**
     * Switches to the form in Edit mode and fills it from the chosen row. Both maps are cleared
     * first so entries from an earlier form do not mix in. offerId and uniqueId must be non-null,
     * because the !! operator throws otherwise.
     */
    private fun editOffer(offeredit: BundleOfferMainRes?) {
        templateAddcategory.clear()
        templateAddProduct.clear()
        checkAddOrEdit="Edit"
        addDetailsPost.text="Update"
        activityName.text="Bundle Offer Update"
        viewPagedata!!.visibility=View.GONE
        addpagedata!!.visibility=View.VISIBLE
        addDetailsPost.visibility=View.VISIBLE
        offeredit?.let { res ->
            offerNamespinner.setText(res.offerName ?: "")
            quantity.setText(res.quantity?.toString() ?: "")
            // The id is set directly, so the submit check passes as long as the offer field still
            // shows this same name.
            selectedOfferId = res.offerId!!
            selectedUniquId=res.uniqueId!!
            // "Y" in any case ticks the box; any other value or null leaves it unticked.
            checkBox.isChecked= res.recursive.equals("Y", ignoreCase = true)
            res.offerDetails?.let {
                for (detail in it) {
                    // A detail row with a product id becomes a product entry; a row without one
                    // becomes a category entry.
                    if (detail.prodId!=null) {
                        // A null product id, name, size or UOM name turns into the text "null"
                        // through toString here.
                        val rec = productdropdownRec(
                            detail.prodCat,
                            detail.prodCatName,
                            detail.uniqueId,
                            detail.prodId.toString(),
                            detail.prodName.toString(),
                            detail.size.toString(),
                            detail.uOMName.toString()
                        )
                        val prodId = detail.prodId.toString()
                        if (!templateAddProduct.containsKey(prodId)) {
                            // The "/Edit" suffix marks the entry as already stored, so updateData
                            // includes its UniqueId.
                            templateAddProduct["$prodId/Edit"] = rec
                            // All product entries are redrawn once per detail added, so the last
                            // call shows the full list.
                            createProductDynamic(templateAddProduct)
                        }
                    }
                    else {
                        val catId = detail.prodCat.toString()
                        if (!templateAddcategory.containsKey(catId)) {
                            val sales = CategoryMainResSales(
                                detail.prodCat,
                                detail.prodCatName,
                                detail.uniqueId,
                            )
                            // Category entries are stored the same way as products, with the
                            // "/Edit" suffix and their detail's unique id.
                            templateAddcategory["$catId/Edit"] = sales
                            createCategoryDynamic(templateAddcategory)
                        }
                    }
            }

            }
        }
    }
    /**
     * Sends the row's unique id, the status and the user id to the delete endpoint. A status of
     * "A" in any case is reported as an activation, and any other value as a deactivation.
     * offerdelete must be non-null.
     */
    private fun deleteOffer(offerdelete: BundleOfferMainRes?, status: String)
    {
        val uniqueId = offerdelete!!.uniqueId
        val request = APIClientNew.getapiClient().getapiInterface()
        val postproductData = request!!.deleteBundleOffer(uniqueId.toString(),status,userId.toString())
        postproductData!!.enqueue(object : Callback<CommonData> {
            @SuppressLint("SuspiciousIndentation")
            override fun onResponse(call: Call<CommonData>, response: Response<CommonData>) {
                    if (response.isSuccessful) {
                        if(status.equals("A", ignoreCase = true)) {
                            Toast.makeText(this@BundleDiscount, "Activated Successfully", Toast.LENGTH_SHORT).show()
                        }
                        else{
                            Toast.makeText(this@BundleDiscount, "Deactivated Successfully", Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        Toast.makeText(this@BundleDiscount, "Response is Not Successful", Toast.LENGTH_SHORT).show()
                }

            }

            override fun onFailure(call: Call<CommonData>, t: Throwable) {
                Log.e("offerfailure", "Failed to make API call", t)
            }
        })
    }
    /**
     * Loads offers for the offer-name dropdown and replaces offeroriginalData. A pick sets
     * selectedOfferId; typing a name alone does not.
     */
    private fun getOfferMainSearchDropDown() {
        val request = APIClientNew.getapiClient().getapiInterface()
        val productSearchData = request.getOfferMasterMain1(appId, compId, branchId, "A")
        productSearchData.enqueue(object : Callback<OfferMainGet> {
        override fun onResponse(call: Call<OfferMainGet>, response: Response<OfferMainGet>) {
            Log.d("offerresponse", "onResponse: ${response.raw()}")
            if (response.isSuccessful) {
                offeroriginalData.clear()
                offeroriginalData = response.body()?.data?: mutableListOf()
                val size = offeroriginalData.size
                Log.d("GetOfferSearchDrop", "onResponse: $size~" + response.body()?.data.toString())
                // Names missing from the server show as "Unknown". The map is keyed by the very
                // String instances the list shows (an identity map), so each duplicate name
                // resolves to the id of the offer picked.
                val offerNames = offeroriginalData.map { it.offerName ?: "Unknown" }
                val offerDetailsMap = offeroriginalData.associateByTo(IdentityHashMap<String, OfferMainRes>()) { it.offerName ?: "Unknown" }
                val adapter = ArrayAdapter(this@BundleDiscount, R.layout.spinner_item, offerNames)
                offerNamespinner.setAdapter(adapter)
                offerNamespinner.setOnItemClickListener { parent, view, position, id ->
                    val selectedOfferName = adapter.getItem(position)
                    val selectedOffer = offerDetailsMap[selectedOfferName]
                    // An offer with a null offerId throws here because of the !! operator.
                    selectedOffer?.let { selectedOfferId = it.offerId!! }
                    // Committing the keyboard's composing text makes the picked name final, so the
                    // field holds exactly the adapter's string for the submit check.
                    offerNamespinner.clearComposingText()
                    val ic = offerNamespinner.onCreateInputConnection(EditorInfo())
                    ic.finishComposingText()
                    Log.d("SpinnerSelectionnew", "Selected: ${selectedOffer?.offerName}")
                    offerNamespinner.clearFocus()
                    // Removes any "offer name" error left by an earlier submit, then hides the
                    // keyboard.
                    Commonmethods.ErrorClear(parentoffername)
                    val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(offerNamespinner.windowToken, 0)
                }
             }
            else {
                Log.e("API Error", "Response not successful: ${response.message()}")
            }

        }

            override fun onFailure(call: Call<OfferMainGet>, t: Throwable) {
                Log.e("API Error", "Failure: ${t.message}")
            }
        })
    }
    /**
     * Fills the category dropdown. A pick adds that category to templateAddcategory under
     * "id/Add", unless the same id is already there with either suffix.
     */
    @SuppressLint("DefaultLocale")
    private fun getCategoryItemsData() {
        val request = APIClientNew.getapiClient().getapiInterface()
        val productSearchData = request.getProdCat2(appId, compId, branchId)
        productSearchData.enqueue(object : Callback<CategoryMainGetSales> {
            override fun onResponse(call: Call<CategoryMainGetSales>, response: Response<CategoryMainGetSales>) {
                Log.d("productcat", "onResponse: ${response.raw()}")
                if (response.isSuccessful) {
                    originalDataCateg.clear()
                    originalDataCateg = response.body()?.data ?: mutableListOf()
                    val size = originalDataCateg.size
                    Log.d("GetCategory", "onResponse: $size~" + response.body()?.data.toString())
                    val categoryNames = originalDataCateg.map { it.prodCatName ?:"" }
                    // associateBy keeps the last entry for equal names, and a null name becomes
                    // the key "". For example, two categories both named "Fruit" resolve to the
                    // later one in the list, whichever one is tapped.
                    val categoryDetailsMap = originalDataCateg.associateBy { it.prodCatName ?:"" }
                    val adapter = ArrayAdapter(this@BundleDiscount, R.layout.spinner_item, categoryNames)
                    categorySpinner.setAdapter(adapter)
                    categorySpinner.setOnItemClickListener { parent, view, position, id ->
                        val selectedCategoryName = adapter.getItem(position)
                        val selectedCategory = categoryDetailsMap[selectedCategoryName]

                        // If no category matches, the id becomes the text "null". The let below
                        // then stores nothing, but the entries are still redrawn.
                        val selectedCatId = selectedCategory?.prodCat.toString()
                        // keys carry an "/Add" or "/Edit" suffix
                        if (!templateAddcategory.containsKey("$selectedCatId/Add") &&
                            !templateAddcategory.containsKey("$selectedCatId/Edit")) {
                            selectedCategory?.let { templateAddcategory["$selectedCatId/Add"] = it }
                            createCategoryDynamic(templateAddcategory)
                        } else {
                            Toast.makeText(
                                this@BundleDiscount,
                                "Category Already Added",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                        // The field is emptied after every pick so the next pick starts blank, and
                        // the keyboard is hidden.
                        categorySpinner.clearFocus()
                        categorySpinner.text.clear()
                        Commonmethods.ErrorClear(parentCategory)
                        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(categorySpinner.windowToken, 0)
                    }
                }
                else {
                    Log.e("API Error", "Response not successful: ${response.message()}")
                }

            }


            override fun onFailure(call: Call<CategoryMainGetSales>, t: Throwable) {
                Log.e("API Error", "Failure: ${t.message}")
            }
        })
    }
    @SuppressLint("DefaultLocale")
    private fun getproductData() {
        val request = APIClientNew.getapiClient().getapiInterface()
        val productSearchData = request.getproductdropdown(appId, compId, branchId, "P")
        productSearchData.enqueue(object : Callback<productdropdownMain> {
            override fun onResponse(call: Call<productdropdownMain>, response: Response<productdropdownMain>) {
                Log.d("productcat", "onResponse: ${response.raw()}")
                if (response.isSuccessful) {
                    productoriginaldata.clear()
                    productoriginaldata = response.body()?.data ?: mutableListOf()
                    val size = productoriginaldata.size
                    Log.d("GetCategory", "onResponse: $size~" +(response.body()?.data.toString()))
                    // Each label is "name size uom"; for example, name "Milk", size "500" and UOM
                    // "ml" give "Milk 500 ml". The same text keys the map, so products that share
                    // all three values resolve to the last one.
                    val productnames = productoriginaldata.map { it.prodName.toString()+" "+it.size+" "+it.getUOMName().toString() }
                    val productDetailsMap = productoriginaldata.associateBy { it.prodName.toString()+" "+it.size+" "+it.getUOMName().toString() }
                    val adapter = ArrayAdapter(this@BundleDiscount, R.layout.spinner_item, productnames)
                    productSpinner.setAdapter(adapter)
                    productSpinner.setOnItemClickListener { parent, view, position, id ->
                        val selectedProdName = adapter.getItem(position)
                        val selectedprod = productDetailsMap[selectedProdName]
                        // A pick with no matching product gives the id text "null". Nothing is
                        // stored, but the entries are still redrawn.
                        val selectedprodId = selectedprod?.prodId.toString()
                        // keys carry an "/Add" or "/Edit" suffix
                        if (!templateAddProduct.containsKey("$selectedprodId/Add") &&
                            !templateAddProduct.containsKey("$selectedprodId/Edit")) {
                            selectedprod?.let { templateAddProduct["$selectedprodId/Add"] = it }
                            createProductDynamic(templateAddProduct)
                        } else {
                            Toast.makeText(
                                this@BundleDiscount,
                                "Product Already Added",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                        productSpinner.clearFocus()
                        productSpinner.text.clear()
                        Commonmethods.ErrorClear(parentCategory)
                        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(productSpinner.windowToken, 0)
                    }
                }
                else {
                    Log.e("API Error", "Response not successful: ${response.message()}")
                }

            }

            override fun onFailure(call: Call<productdropdownMain>, t: Throwable) {
                Log.e("API Error", "Failure: ${t.message}")
            }
        })
    }
    /**
     * Rebuilds every product entry from the given map. Each remove button deletes its key from
     * that same map and redraws, so the map stays the single source updateData reads.
     */
    fun createProductDynamic(productdata: MutableMap<String, productdropdownRec>) {
        productContainer.removeAllViews()
        val layout = findViewById<LinearLayout>(R.id.productLayout)

        val params = layout.layoutParams

        // With more than one entry, the layout wraps its content and the container gets a 70 px
        // bottom margin. With zero or one entry, the height is fixed at 150 dp; at density 2.75
        // that is 150 × 2.75 = 412.5, truncated to 412 px.
        if (productdata.size > 1) {
            params.height = LinearLayout.LayoutParams.WRAP_CONTENT
            val layoutParams = productContainer.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.bottomMargin = 70
            productContainer.layoutParams = layoutParams
        } else {
            val fixedHeightInDp = 150
            val scale = resources.displayMetrics.density
            params.height = (fixedHeightInDp * scale).toInt()
        }
        layout.layoutParams = params
        // Entries are numbered in name order, not insertion order. Null names sort as "", so they
        // come first, and uppercase letters sort before lowercase.
        val sortedproduct = productdata.toList().sortedBy { it.second.prodName ?: "" }
        for ((index, entry) in sortedproduct.withIndex()) {
            val (key, product) = entry

            val view = LayoutInflater.from(this).inflate(R.layout.selected_product_rec, productContainer, false)

            val productName = view.findViewById<TextView>(R.id.productName)
            val removeProduct = view.findViewById<ImageView>(R.id.removeProduct)
            val name = product.prodName ?: ""
            val size = product.size ?: ""
            val uom = product.getUOMName() ?: ""
            // Example: the first entry in sorted order shows "1. Milk 500 ml".
            productName.text = "${index + 1}. $name $size $uom"
            // Each listener captures its own map key, so it removes exactly that entry whatever
            // the sorted position.
            removeProduct.setOnClickListener {
                productdata.remove(key)
                createProductDynamic(productdata)
            }
            productContainer.addView(view)
        }
    }
    /**
     * Rebuilds every category entry from the given map, using the same height rule, sorting and
     * remove behaviour as createProductDynamic.
     */
    fun createCategoryDynamic(categoryData: MutableMap<String, CategoryMainResSales>) {
        categoryContainer.removeAllViews()
        val layout = findViewById<LinearLayout>(R.id.categoryLayout)

        val params = layout.layoutParams

        // More than one entry gives a wrapping height with a 70 px bottom margin; otherwise the
        // height is a fixed 150 dp.
        if (categoryData.size > 1) {
            params.height = LinearLayout.LayoutParams.WRAP_CONTENT
            val layoutParams = categoryContainer.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.bottomMargin = 70
            categoryContainer.layoutParams = layoutParams
        } else {
            val fixedHeightInDp = 150
            val scale = resources.displayMetrics.density
            params.height = (fixedHeightInDp * scale).toInt()
        }
        layout.layoutParams = params

// Sorting
        val sortedCategoryData = categoryData.toList().sortedBy { it.second.prodCatName ?: "" }

        for ((index, entry) in sortedCategoryData.withIndex()) {
            val (key, category) = entry

            val view = LayoutInflater.from(this).inflate(R.layout.selected_product_rec, productContainer, false)

            val productCatName = view.findViewById<TextView>(R.id.productName)
            val removeProduct = view.findViewById<ImageView>(R.id.removeProduct)

            val catName = category.prodCatName ?: ""

            productCatName.text = "${index + 1}. $catName"

            // Removing an entry edits templateAddcategory directly and then redraws the remaining
            // entries.
            removeProduct.setOnClickListener {
                categoryData.remove(key)
                createCategoryDynamic(categoryData)
            }

            categoryContainer.addView(view)
        }

    }
    @Suppress("DEPRECATION")
    private fun updateData(checkAddOrEditnew : String) { //for create and update conditions
        var prodIdArray=JSONArray()
        var prodCatArray=JSONArray()
        val offerDetail = JSONObject()

        val offerDetailsArray = JSONArray()
    if(checkAddOrEditnew.equals("Edit", ignoreCase = true)){
        for ((key, product) in templateAddProduct) {
            // Example: "12/Edit" splits to ["12", "Edit"], so the value is "Edit", and "12/Add"
            // gives "Add". A key with no slash gives null and takes the else branch.
            val keyValue = key.split("/").getOrNull(1)
            val detailObject = JSONObject().apply {
                // Entries loaded by editOffer already exist on the server, so they carry their
                // UniqueId; entries picked in the form do not.
                if (keyValue.equals("Edit", ignoreCase = true)) {
                    put("ProdId", product.prodId ?: "")
                    // A missing category is sent as an explicit JSON null rather than being left
                    // out.
                    put("ProdCat", product.prodCat ?: JSONObject.NULL)
                    put("ActiveStatus", "A")
                    put("UOMName", product.getUOMName() ?: "")
                    put("Size", product.size ?:"")
                    put("UniqueId", product.uniqueId ?: "")
                } else {
                    put("ProdId", product.prodId ?: "")
                    put("ProdCat", product.prodCat ?: JSONObject.NULL)
                    put("ActiveStatus", "A")
                    put("UOMName", product.getUOMName() ?: "")
                    put("Size", product.size ?:"")
                }
            }
            offerDetailsArray.put(detailObject)
        }

        for ((key, category) in templateAddcategory) {
            val keyValue = key.split("/").getOrNull(1)
            val detailObject = JSONObject().apply {
                // Existing category entries send explicit nulls for the product fields, while
                // newly picked categories send only ProdCat and ActiveStatus.
                if (keyValue.equals("Edit", ignoreCase = true)) {
                    put("ProdId", JSONObject.NULL)
                    put("ProdCat", category.prodCat ?: "")
                    put("ActiveStatus", "A")
                    put("UOMName", JSONObject.NULL)
                    put("Size", JSONObject.NULL)
                    put("UniqueId", category.uniqueId ?:"")
                } else {
                    put("ProdCat", category.prodCat ?: "")
                    put("ActiveStatus", "A")
                }
            }
            offerDetailsArray.put(detailObject)
        }

        } else {
            // In Add mode, products with a null id are skipped. For example, two products plus
            // category 3 give OfferDetails a single element whose ProdId array holds the two ids
            // and whose ProdCat array is [3].
            templateAddProduct.values.forEach { product ->
                product.prodId?.let { prodIdArray.put(it) }
            }

            templateAddcategory.values.forEach { category ->
                category.prodCat?.let { prodCatArray.put(it.toInt()) }
            }

            offerDetail.put("ProdId", prodIdArray)
            offerDetail.put("ProdCat", prodCatArray)
            offerDetailsArray.put(offerDetail)
        }
        val json = JSONObject()

        try {
            json.put("CompId", compId)
            json.put("BranchId", branchId)
            json.put("AppId", appId)
            // Quantity is sent as the trimmed text, which the submit check has already required to
            // parse to a non-zero integer.
            json.put("Quantity", quantity.text.toString().trim())
            json.put("Recursive", if (checkBox.isChecked) "Y" else "N")
            json.put("OfferId", selectedOfferId)
            json.put("OfferDetails", offerDetailsArray)
            // An update identifies the bundle by the UniqueId stored by editOffer and records
            // UpdatedBy; a create records CreatedBy instead.
            if(checkAddOrEditnew.equals("Edit", ignoreCase = true)) {
                json.put("UpdatedBy", userId)
                json.put("UniqueId", selectedUniquId)
                json.put("ActiveStatus", "A")
            }
            else{
                json.put("CreatedBy", userId)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        Log.d("bundledataput", "updateData: $json")
        // Both branches send the same JSON string; only the endpoint differs.
        if(checkAddOrEditnew.equals("Edit", ignoreCase = true)){
                val request = APIClientNew.getapiClient().getapiInterface()
                val response = request.updateBundleOffer(json.toString())
                response.enqueue(object : Callback<CommonData> {
                    @SuppressLint("SuspiciousIndentation")
                    override fun onResponse(call: Call<CommonData>, response: Response<CommonData>) {
                            // On success the server's message is shown, the mode goes back to Add,
                            // the list is reloaded and the form is cleared. The !! operator throws
                            // if the body is null.
                            if (response.isSuccessful) {
                                val commonData = response.body()!!
                                Toast.makeText(this@BundleDiscount, commonData.response, Toast.LENGTH_SHORT).show()
                                checkAddOrEdit= "Add"
                                addDetailsPost.text= "Submit"
                                getBundleOffer()
                                clearData()
                            } else {
                                // On a non-success response, the form is still reset and the list
                                // page shown, without reloading the list.
                                checkAddOrEdit= "Add"
                                addDetailsPost.text= "Submit"
                                clearData()
                                Toast.makeText(this@BundleDiscount, "Response is Not Successful", Toast.LENGTH_SHORT).show()
                            }

                    }

                    // A network failure is only logged. The form, the maps and the mode stay as
                    // they were, so the user can submit again.
                    override fun onFailure(call: Call<CommonData>, t: Throwable) {
                        Log.e("offerfailure", "Failed to make API call", t)
                    }
                })
         } else{
            val request = APIClientNew.getapiClient().getapiInterface()
            val response = request.postBundleOffer(json.toString())
            response.enqueue(object : Callback<CommonData> {
                @SuppressLint("SuspiciousIndentation")
                override fun onResponse(call: Call<CommonData>, response: Response<CommonData>) {
                        // The create response is handled exactly like the update response above.
                        if (response.isSuccessful) {
                            val commonData = response.body()!!
                            Toast.makeText(this@BundleDiscount, commonData.response, Toast.LENGTH_SHORT).show()
                            checkAddOrEdit= "Add"
                            addDetailsPost.text= "Submit"
                            getBundleOffer()
                            clearData()
                        } else {
                            checkAddOrEdit= "Add"
                            addDetailsPost.text= "Submit"
                            clearData()
                            Toast.makeText(this@BundleDiscount, "Response is Not Successful", Toast.LENGTH_SHORT).show()
                        }

                }

                override fun onFailure(call: Call<CommonData>, t: Throwable) {
                    Log.e("offerfailure", "Failed to make API call", t)
                }
            })
        }
    }
    /**
     * Resets the offer, quantity and checkbox fields, both template maps, both ids and the field
     * errors, then shows the list page with its default title.
     */
    private fun clearData(){
        offerNamespinner.text.clear()
        quantity.text?.clear()
        checkBox.isChecked=false
        templateAddcategory.clear()
        templateAddProduct.clear()
        selectedUniquId= 0
        selectedOfferId= 0
        Commonmethods.ErrorClear(parentoffername)
        Commonmethods.ErrorClear(parentqty)
        viewPagedata!!.visibility=View.VISIBLE
        addpagedata!!.visibility=View.GONE
        activityName.text="Bundle Offer"
        addDetailsPost.visibility=View.GONE
    }
    /**
     * Reads the app, company, branch and user ids and the display names from shared preferences.
     * Missing keys give 0 or "", and the fetches are still sent with those values.
     */
    private fun getPrefAndIntent() {
        getAllGlobalValues=getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE)
        appId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0)
        compId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0)
        branchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0)
        userTypeName= getAllGlobalValues.getString(CommonConstatnts.USER_TYPE,"").toString()
        userId= getAllGlobalValues.getInt(CommonConstatnts.USER_ID_GLOBAl,0)
        appNameGlobal = getAllGlobalValues.getString(CommonConstatnts.APP_NAME_GLOBAL, "") ?: ""
        compNameGlobal = getAllGlobalValues.getString(CommonConstatnts.CompName_GLOBAL, "") ?: ""
        branchNameGlobal = getAllGlobalValues.getString(CommonConstatnts.BranchName_GLOBAL, "") ?: ""
        Log.d("ALLDetails", "onCreate: $appId~$compId~$branchId~$appNameGlobal~$compNameGlobal~$branchNameGlobal")
    }

    private fun initView() {
        // Binds every view field. This must happen before any listener or adapter setup in
        // onCreate touches them.
        bundleRecyclerview  = findViewById(R.id.bundleRecyclerview)
        backClick = findViewById(R.id.backClick)
        addpagedata = findViewById(R.id.addpagedata)
        viewPagedata = findViewById(R.id.viewPagedata)
        addNewBundle = findViewById(R.id.addNewBundle)
        addDetailsPost = findViewById(R.id.addDetailsPost)
        searchoffername = findViewById(R.id.searchoffername)
        offerNamespinner = findViewById(R.id.OfferNamespinner)
        categorySpinner = findViewById(R.id.categorySpinner)
        productSpinner = findViewById(R.id.productSpinner)
        parentoffername = findViewById(R.id.parentoffername)
        quantity = findViewById(R.id.quantity)
        parentqty = findViewById(R.id.parentqty)
        description = findViewById(R.id.description)
        checkBox = findViewById(R.id.checkBox)
        activityName = findViewById(R.id.activityName)
        parentCategory = findViewById(R.id.parentCategory)
        parentproduct = findViewById(R.id.parentproduct)
        categoryContainer = findViewById(R.id.categoryContainer)
        productContainer = findViewById(R.id.productContainer)
    }
    @SuppressLint("GestureBackNavigation")
    @Deprecated("Deprecated in Java",
        ReplaceWith("super.onBackPressed()", "androidx.appcompat.app.AppCompatActivity")
    )
    /**
     * The default back handling closes this activity, and then the offer main screen is started.
     */
    override fun onBackPressed() {
        @Suppress("DEPRECATION")
        super.onBackPressed()
        val intent = Intent(this, OfferMainActivityMobScreen::class.java)
        startActivity(intent)
    }
}
