/*
 * Lets an admin set which products a cancellation applies to and posts that choice to the server.
 * On create it picks a layout by screen width and loads the app, company, branch and user ids from
 * shared preferences. It then requests the product categories; picking one requests that
 * category's products and rebuilds the list adapter with a fresh all-false selection list. A radio
 * group chooses all, none or product-based scope, and only the product-based option shows the
 * category picker and product list. Submitting turns the radio choice and the adapter's selected
 * and not-selected products into a JSON string and posts it, reopening this screen on success.
 */
package com.example.retailapllication.masters.CancellationReschedule.CancelApplicableProducts

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.apiNew.APIClientNew
import com.example.retailapllication.bean.CategoryMainGet
import com.example.retailapllication.bean.CategoryMainRes
import com.example.retailapllication.bean.CommonData
import com.example.retailapllication.bean.ProductWiseOfferMain
import com.example.retailapllication.bean.ProductWiseOfferRes
import com.example.retailapllication.masters.dashboardreport.DashBoardReport
import com.example.retailapllication.utils.CommonConstatnts

import io.paperdb.Paper

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CancelApplicableProducts : AppCompatActivity() {

    /**
     * Filled by getPrefAndIntent before any request is made; each id falls back to 0 when its
     * preference is missing, so the initial 2 for userId is replaced even then.
     */
    private var appId = 0
    private var compId = 0
    private var branchId = 0
    private var userId = 2
    private var appNameGlobal = ""
    private var compNameGlobal = ""
    private var branchNameGlobal = ""
    private var send: String? = null
    private lateinit var getAllGlobalValues: SharedPreferences

    /**
     * Replaced in full by each successful category response and mapped to the dropdown names in
     * GetCategoryItemsData.
     */
    private var originalDataCateg : MutableList<CategoryMainRes> = mutableListOf()
    /**
     * Holds the products of the last picked category; its size sets the size of selectionState.
     */
    private var OriginalDataProduct : MutableList<ProductWiseOfferRes> = mutableListOf()
    /**
     * These three are written together by the category click handler, and only when the picked
     * name maps to a category.
     */
    var selectedCategoryId=0
    var  selecteditemcategoryName=""
    var selectedCat = ""
    private lateinit var productAdapter: ProductAdapter
    /**
     * Holds one flag per entry of OriginalDataProduct, in the same order. It is created together
     * with productAdapter in getProductSpinnerData, so both stay uninitialized until the first
     * product response; the isInitialized checks elsewhere depend on that.
     */
    private lateinit var selectionState: MutableList<Boolean>

    private lateinit var productsRadio: RadioGroup
    private lateinit var categoryACTV : AutoCompleteTextView
    private lateinit var categoryACTVLL: LinearLayout
    private lateinit var selectAllProducts: RadioButton
    private lateinit var removeAllProducts: RadioButton
    private lateinit var productBased: RadioButton
    private lateinit var btn_submit : LinearLayout
    private lateinit var toolbarbackPress : LinearLayout
    private lateinit var recyclerViewAllProducts : RecyclerView
    private lateinit var productsBasedRecLL : LinearLayout
    private lateinit var overallproductcheckbox : CheckBox

    @SuppressLint("CutPasteId")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val displayMetrics: DisplayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        val width = displayMetrics.widthPixels
        Paper.init(this)

        // The screen width in pixels is compared with 600 dp converted through
        // CommonConstatnts.dpToPx. A narrower screen gets the mobile layout locked to portrait,
        // and a wider one gets the full layout locked to landscape. This must come before the
        // findViewById calls, which look up the same ids in whichever layout was set.
        val dpWidth: Int = 600
        val pixelWidth: Int = CommonConstatnts.dpToPx(dpWidth,applicationContext)


        if (width < pixelWidth) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            setContentView(R.layout.activity_cancel_applicable_products_mob_old)
        } else {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            setContentView(R.layout.activity_cancel_applicable_products)
        }

        // Runs before GetCategoryItemsData, whose request uses the ids read here.
        getPrefAndIntent()

        productsRadio=findViewById(R.id.productsRadio)
        categoryACTVLL=findViewById(R.id.categoryACTVLL)
        categoryACTV=findViewById(R.id.categoryACTV)
        selectAllProducts=findViewById(R.id.selectAllProducts)
        removeAllProducts=findViewById(R.id.removeAllProducts)
        productBased=findViewById(R.id.productBased)
        btn_submit=findViewById(R.id.btn_submit)
        toolbarbackPress=findViewById(R.id.toolbarbackPress)
        recyclerViewAllProducts=findViewById(R.id.recyclerViewAllProducts)
        productsBasedRecLL=findViewById(R.id.productsBasedRecLL)
        overallproductcheckbox=findViewById(R.id.overallproductcheckbox)

        CommonConstatnts.CrashHandler(this)

        // Only the product-based option shows the category picker and the product list; either of
        // the other options hides both.
        productsRadio.setOnCheckedChangeListener{_,checkedId ->

            if (checkedId==R.id.productBased){
                categoryACTVLL.visibility=View.VISIBLE
                productsBasedRecLL.visibility=View.VISIBLE

            }else{
                categoryACTVLL.visibility=View.GONE
                productsBasedRecLL.visibility=View.GONE
            }

        }

        // The listener reacts only to later changes, so the checked state that comes from the
        // layout is applied here once.
        if (productBased.isChecked){
            categoryACTVLL.visibility=View.VISIBLE
            productsBasedRecLL.visibility=View.VISIBLE
        }else{
            categoryACTVLL.visibility=View.GONE
            productsBasedRecLL.visibility=View.GONE
        }

        GetCategoryItemsData()

        // Opens the dashboard with the ProductAdmin extra; this screen is not finished.
        toolbarbackPress.setOnClickListener {
            startActivity(
                Intent(this, DashBoardReport::class.java)
                    .putExtra("ProductAdmin", "Admin")
            )
        }

        // Ticking or clearing the overall box sets every flag to the same value and passes the
        // list back to the adapter. Before any category's products have loaded there is nothing to
        // update, so the handler returns early.
        overallproductcheckbox.setOnCheckedChangeListener { _, isChecked ->
            if (!::selectionState.isInitialized || !::productAdapter.isInitialized) return@setOnCheckedChangeListener
            for (i in selectionState.indices) {
                selectionState[i] = isChecked
            }
            productAdapter.updateSelectionState(selectionState)
        }


        btn_submit.setOnClickListener {
            PostCancelApplicableData()
        }
    }

    /**
     * Posts the string built by createJsonRequest. On a successful HTTP status it shows the
     * server's Response text and starts this activity again with the ProductAdmin extra, giving a
     * fresh form. A non-success status or a network failure only logs the problem and shows a
     * generic message.
     */
    private fun PostCancelApplicableData() {
        val jsonRequest = createJsonRequest()

        val request = APIClientNew.getapiClient()
        val call = request.getapiInterface().CancelApplicableProducts(jsonRequest)

        call.enqueue(object : Callback<CommonData> {
            override fun onResponse(call: Call<CommonData>, response: Response<CommonData>) {
                if (response.isSuccessful) {
                    Toast.makeText(this@CancelApplicableProducts, response.body()!!.Response, Toast.LENGTH_SHORT).show()
                    startActivity(
                        Intent(this@CancelApplicableProducts, CancelApplicableProducts::class.java).putExtra("ProductAdmin", "Admin")
                    )

                } else {
                    Log.e("API Error", "Response not successful: ${response.message()}")
                    Toast.makeText(this@CancelApplicableProducts, "Something went wrong", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<CommonData>, t: Throwable) {
                Log.e("API Error", "Failure: ${t.message}")
                Toast.makeText(this@CancelApplicableProducts, "Something went wrong", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Builds the submit body from the radio buttons and, for product-based scope, from the
     * adapter's two product lists. Both arrays are always included, but they stay empty unless
     * product-based is checked and a category's products have loaded.
     */
    private fun createJsonRequest(): String {
        val createdBy = userId
        val json = JSONObject()

        val productApplicableDetails = JSONArray()
        val productNotApplicableDetails = JSONArray()

            if (productBased.isChecked && ::productAdapter.isInitialized) {
                val selectedProducts = productAdapter.getSelectedProducts()
                val notApplicableProducts = productAdapter.getNotApplicableProducts()

                // Each product becomes an object holding only its prodId. For example, if the
                // adapter returns products with prodId 5 and 9, the array is
                // [{"ProdId":5},{"ProdId":9}]. A JSONException skips that one product and the loop
                // goes on.
                for (rec in selectedProducts) {
                    val productObject = JSONObject()
                    try {
                        productObject.put("ProdId", rec.prodId)
                        productApplicableDetails.put(productObject)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }

                // The products the adapter reports as not applicable are written the same way,
                // into their own array.
                for (rec in notApplicableProducts) {
                    val productObject = JSONObject()
                    try {
                        productObject.put("ProdId", rec.prodId)
                        productNotApplicableDetails.put(productObject)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }

            try {
                json.put("AppId", appId)
                json.put("CompId", compId)
                json.put("BranchId", branchId)
                json.put("UpdatedBy", createdBy)

                // The scope code is Y for select-all, N for remove-all and P for product-based.
                // When no radio is checked it falls back to Y, the same as select-all.
                json.put(
                    "AllProducts",
                    if (selectAllProducts.isChecked) "Y" else if (removeAllProducts.isChecked) "N" else if (productBased.isChecked) "P" else "Y"
                )

                json.put("ProductApplicableDetails", productApplicableDetails)
                json.put("ProductNotApplicableDetails", productNotApplicableDetails)

            } catch (e: JSONException) {
                // After a failure here, the request is still sent with whatever keys were added
                // before it.
                e.printStackTrace()
            }

        Log.d("createJsonRequest", "JSON Request createJsonRequest : $json")

        val jsonRequest = json.toString()
        return jsonRequest
    }

    /**
     * Reads the four ids and three names from the POZO_RETAIL preferences. Missing ints become 0,
     * and missing or null strings become empty.
     */
    private fun getPrefAndIntent() {
        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL, MODE_PRIVATE)
        appId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0)
        userId = getAllGlobalValues.getInt(CommonConstatnts.USER_ID_GLOBAl, 0)
        compId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0)
        branchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0)


        Log.d(
            "ALLDetails", "onCreate: "
                    + appId + "~" + compId + "~" + branchId
        )

        appNameGlobal =
            getAllGlobalValues.getString(CommonConstatnts.APP_NAME_GLOBAL, "") ?: ""
        compNameGlobal =
            getAllGlobalValues.getString(CommonConstatnts.CompName_GLOBAL, "") ?: ""
        branchNameGlobal =
            getAllGlobalValues.getString(CommonConstatnts.BranchName_GLOBAL, "") ?: ""

        Log.d(
            "ALLDetails", "onCreate: "
                    + appId + "~" + compId + "~" + branchId + "~" + appNameGlobal + "~" + compNameGlobal + "~" + branchNameGlobal
        )

    }

    /**
     * Fetches the categories for the current app, company and branch ids and fills the dropdown.
     * The click handler is attached only when the response succeeds, so a failed load leaves the
     * picker with no entries and no reaction to taps.
     */
    private fun GetCategoryItemsData() {
        val request = APIClientNew.getapiClient()
        val call = request.getapiInterface().getProdCat(appId,compId,branchId)

        call.enqueue(object : Callback<CategoryMainGet> {
            @SuppressLint("NotifyDataSetChanged")
            override fun onResponse(call: Call<CategoryMainGet>, response: Response<CategoryMainGet>) {
                Log.d("productcat", "onResponse: " + response.raw())
                if (response.isSuccessful) {
                    originalDataCateg = response.body()?.Data ?: mutableListOf()
                    Log.d(
                        "GetCategory",
                        "onResponse: " + originalDataCateg.size + "~" + response.body()?.Data
                    )

                    // The names and the lookup map use the same "Unknown" fallback, so a category
                    // without a name can still be found. If two categories share a name,
                    // associateBy keeps the later one, and picking either entry loads that later
                    // category.
                    val categoryNames = originalDataCateg.map { it.prodCatName ?: "Unknown" }
                    val categoryMap = originalDataCateg.associateBy { it.prodCatName ?: "Unknown" }

                    val adapter = ArrayAdapter(
                        this@CancelApplicableProducts,
                        R.layout.spinner_item,
                        categoryNames
                    )
                    categoryACTV.setAdapter(adapter)

                    categoryACTV.onItemClickListener =
                        AdapterView.OnItemClickListener { _, _, position, _ ->
                            val selectedCategoryName = adapter.getItem(position)
                            val selectedCategory = categoryMap[selectedCategoryName]
                            selecteditemcategoryName = selectedCategory?.prodCatName ?: ""
                            // Writes the chosen name back into the field and, when a category was
                            // found, loads its products.
                            categoryACTV.setText(selecteditemcategoryName)
                            Log.d("category", "Selected: ${selectedCategory?.prodCatName}")
                            if (selectedCategory != null) {
                                selectedCat = selectedCategory.prodCatName ?: ""
                                selectedCategoryId = selectedCategory.prodCat
                                getProductSpinnerData(selectedCategoryId)
                            }
                            // Focus is cleared and the keyboard hidden even when the lookup found
                            // no category.
                            categoryACTV.clearFocus()
                            val imm =
                                getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                            imm.hideSoftInputFromWindow(categoryACTV.windowToken, 0)
                        }
                } else {
                    Log.e("API Error", "Response not successful: ${response.message()}")
                    Toast.makeText(
                        this@CancelApplicableProducts,
                        "Failed to load categories",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            override fun onFailure(call: Call<CategoryMainGet>, t: Throwable) {
                Log.e("API Error", "Failure: ${t.message}")
                Toast.makeText(
                    this@CancelApplicableProducts,
                    "Failed to load categories",
                    Toast.LENGTH_SHORT
                ).show()
            }
        })
    }
    /**
     * Fetches the products of the given category, always passing the fixed "C" argument. Each
     * successful response replaces the list and builds a new all-false selection list of the same
     * size plus a new adapter, so picks made under an earlier category are dropped. An empty
     * response shows no rows, and failures only show a message.
     */
    fun getProductSpinnerData(selectedCategoryId: Int) {
        val request = APIClientNew.getapiClient()
        val call = request.getapiInterface().getCategoryPrizeOnly1(compId, branchId, appId,selectedCategoryId, "C")

        call.enqueue(object : Callback<ProductWiseOfferMain> {
            @SuppressLint("NotifyDataSetChanged")
            override fun onResponse(call: Call<ProductWiseOfferMain>, response: Response<ProductWiseOfferMain>) {
                if (response.isSuccessful) {
                    OriginalDataProduct = response.body()?.Data ?: mutableListOf()

                    // Built before the adapter because the adapter receives this list; the overall
                    // checkbox later edits this same list.
                    selectionState = MutableList(OriginalDataProduct.size) { false }

                    productAdapter = ProductAdapter(OriginalDataProduct, selectionState)
                    recyclerViewAllProducts.layoutManager = LinearLayoutManager(this@CancelApplicableProducts)
                    recyclerViewAllProducts.adapter = productAdapter
                    recyclerViewAllProducts.visibility = View.VISIBLE
                } else {
                    Log.e("API Error", "Response not successful: ${response.message()}")
                    Toast.makeText(this@CancelApplicableProducts, "Something went wrong", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<ProductWiseOfferMain>, t: Throwable) {
                Log.e("API Error", "Failure: ${t.message}")
                Toast.makeText(this@CancelApplicableProducts, "Something went wrong", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Runs the default back handling, then opens the dashboard with the same ProductAdmin extra
     * that the toolbar back button sends.
     */
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        super.onBackPressed()
        startActivity(
            Intent(this, DashBoardReport::class.java).putExtra("ProductAdmin", "Admin"))
    }

}
