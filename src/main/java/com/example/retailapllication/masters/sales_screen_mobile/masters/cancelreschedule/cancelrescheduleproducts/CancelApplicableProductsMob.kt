/*
 * Lets the user choose whether cancel/reschedule applies to all products, to none, or to a
 * hand-picked set, and posts that choice to the CancelApplicableProducts endpoint. onCreate first
 * loads the stored app, company, branch and user ids, then binds the views, fetches the category
 * list, and shows the category field and product list only while the product-based radio button is
 * checked. Picking a category fetches its products into a RecyclerView backed by ProductAdapterMob
 * and a fresh selection list. Submit builds the JSON from the radio state and the adapter's
 * selections, and on success starts a fresh copy of this screen.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.cancelreschedule.cancelrescheduleproducts

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.ImageView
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
import com.example.retailapllication.masters.sales_screen_mobile.DashboardScreenMobile
import com.example.retailapllication.utils.CommonConstatnts
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CancelApplicableProductsMob : AppCompatActivity() {
    /**
     * The value 2 never reaches a request, because getPrefAndIntent overwrites it in onCreate with
     * the stored user id, or 0 if none is stored.
     */
    private var userId = 2
    private var appId = 0
    private var compId = 0
    private var branchId = 0
    private lateinit var productsRadio: RadioGroup
    private lateinit var categoryACTVLL: LinearLayout
    lateinit var categoryACTV: AutoCompleteTextView
    private lateinit var selectAllProducts: RadioButton
    private lateinit var removeAllProducts: RadioButton
    private lateinit var productBased: RadioButton
    private lateinit var btn_submit: LinearLayout
    private var appNameGlobal: String = ""
    private var compNameGlobal: String = ""
    private var branchNameGlobal: String = ""
    private lateinit var getAllGlobalValues: SharedPreferences
    private lateinit var toolbarbackPress: ImageView
    private lateinit var recyclerViewAllProducts: RecyclerView
    private lateinit var productsBasedRecLL: LinearLayout
    /**
     * Replaced as a whole on each successful category response and empty before the first one.
     */
    private var originalDataCateg: List<CategoryMainRes> = ArrayList()
    /**
     * Holds the products of the most recently loaded category and is handed straight to
     * ProductAdapterMob.
     */
    private var OriginalDataProduct: List<ProductWiseOfferRes> = ArrayList()
    var selecteditemcategoryName: String? = ""
    /**
     * Set from prodCat only when the clicked name is found in the category map, and then passed to
     * getProductSpinnerData.
     */
    var selectedCategoryId = 0
    var selectedCat: String? = ""
    private var productAdapter: ProductAdapterMob? = null
    /**
     * Created in getProductSpinnerData with one false entry per product, so its length always
     * matches OriginalDataProduct for the current adapter.
     */
    private lateinit var selectionState: MutableList<Boolean>
    private var send: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.cancel_applicable_products_mob)
        // Must run before GetCategoryItemsData below, since that request reads appId, compId and
        // branchId.
        getPrefAndIntent()

        CommonConstatnts.CrashHandler(this)

        productsRadio = findViewById(R.id.productsRadio)
        categoryACTVLL = findViewById(R.id.categoryACTVLL)
        categoryACTV = findViewById(R.id.categoryACTV)
        selectAllProducts = findViewById(R.id.selectAllProducts)
        removeAllProducts = findViewById(R.id.removeAllProducts)
        productBased = findViewById(R.id.productBased)
        btn_submit = findViewById(R.id.btn_submit)
        toolbarbackPress = findViewById(R.id.toolbarbackPress)
        recyclerViewAllProducts = findViewById(R.id.recyclerViewAllProducts)
        productsBasedRecLL = findViewById(R.id.productsBasedRecLL)

        // Only the product-based option shows the category field and product list. Hiding them
        // does not clear productAdapter, but createJsonRequest reads product selections only while
        // productBased is checked.
        productsRadio.setOnCheckedChangeListener { group, checkedId ->
            if (checkedId == R.id.productBased) {
                categoryACTVLL.visibility = View.VISIBLE
                productsBasedRecLL.visibility = View.VISIBLE
            } else {
                categoryACTVLL.visibility = View.GONE
                productsBasedRecLL.visibility = View.GONE
            }
        }

        // The change listener fires only on later changes, so the panels are set here once to
        // match whichever button the layout starts with checked.
        if (productBased.isChecked) {
            categoryACTVLL.visibility = View.VISIBLE
            productsBasedRecLL.visibility = View.VISIBLE
        } else {
            categoryACTVLL.visibility = View.GONE
            productsBasedRecLL.visibility = View.GONE
        }

        // Categories load at start whichever option is checked, so the dropdown is ready if the
        // user switches to product-based.
        GetCategoryItemsData()

        // Opens the dashboard with ProductAdmin=Admin but does not finish this activity.
        toolbarbackPress.setOnClickListener {

            startActivity(Intent(this, DashboardScreenMobile::class.java)
                .putExtra("ProductAdmin", "Admin"))

        }

        btn_submit.setOnClickListener {
            PostCancelApplicableData()
        }

    }

    /**
     * Sends the body from createJsonRequest as a plain string. On a successful HTTP status it
     * shows the server's response text. Any non-success status or network failure shows only a
     * generic toast.
     */
    private fun PostCancelApplicableData() {
        val jsonRequest = createJsonRequest()
        val request: APIClientNew = APIClientNew.getapiClient()
        val call = request.getapiInterface().CancelApplicableProducts(jsonRequest.toString())

        call.enqueue(object : Callback<CommonData> {
            override fun onResponse(call: Call<CommonData>, response: Response<CommonData>) {
                if (response.isSuccessful) {
                    Toast.makeText(
                        this@CancelApplicableProductsMob,
                        response.body()!!.response,
                        Toast.LENGTH_SHORT
                    ).show()

                    // Starting a new instance reloads categories and begins with no product
                    // selections. This instance is not finished, so it stays on the back stack.
                    startActivity(Intent(this@CancelApplicableProductsMob, CancelApplicableProductsMob::class.java)
                        .putExtra("ProductAdmin", "Admin"))

                } else {
                    Log.e("API Error", "Response not successful: " + response.message())
                    Toast.makeText(
                        this@CancelApplicableProductsMob,
                        "Something went wrong", Toast.LENGTH_SHORT
                    ).show()
                }
            }

            override fun onFailure(call: Call<CommonData>, t: Throwable) {
                Log.e("API Error", "Failure: " + t.message)
                Toast.makeText(
                    this@CancelApplicableProductsMob,
                    "Something went wrong", Toast.LENGTH_SHORT
                ).show()
            }
        })
    }

    /**
     * Example: with product-based checked, products 5 and 7 returned as selected and 9 as not
     * applicable, the result is
     * {"AppId":…,"CompId":…,"BranchId":…,"UpdatedBy":userId,"AllProducts":"P","ProductApplicableDetails":[{"ProdId":5},{"ProdId":7}],"ProductNotApplicableDetails":[{"ProdId":9}]}.
     * For Select All or Remove All, both arrays are sent empty.
     */
    private fun createJsonRequest(): String {
        val createdBy = userId
        val json = JSONObject()
        val productApplicableDetails = JSONArray()
        val productNotApplicableDetails = JSONArray()

        try {
            if (productBased.isChecked) {
                // productAdapter stays null until a category's products load successfully. In that
                // case this method returns "{}", and PostCancelApplicableData still posts that.
                if (productAdapter == null) {
                    Log.e("createJsonRequest", "productAdapter is not initialized!")
                    return "{}"
                }

                val selectedItems = productAdapter!!.getSelectedProducts()
                val notApplicable = productAdapter!!.getNotApplicableProducts()

                for (products in selectedItems) {
                    val productValue = JSONObject()
                    productValue.put("ProdId", products.prodId)
                    productApplicableDetails.put(productValue)
                }

                for (products in notApplicable) {
                    val productValue = JSONObject()
                    productValue.put("ProdId", products.prodId)

                    productNotApplicableDetails.put(productValue)
                }
            }

            json.put("AppId", appId)
            json.put("CompId", compId)
            json.put("BranchId", branchId)
            json.put("UpdatedBy", createdBy)


            // Maps Select All to Y, Remove All to N and product-based to P. If no button is
            // checked it also falls back to Y.
            val allProductsValue = if (selectAllProducts.isChecked) {
                "Y"
            } else if (removeAllProducts.isChecked) {
                "N"
            } else if (productBased.isChecked) {
                "P"
            } else {
                "Y"
            }
            json.put("AllProducts", allProductsValue)


            json.put("ProductApplicableDetails", productApplicableDetails)
            json.put("ProductNotApplicableDetails", productNotApplicableDetails)
        } catch (e: JSONException) {

            e.printStackTrace()
        }

        Log.d("createJsonRequest", "JSON Request createJsonRequest : $json")
        return json.toString()
    }

    /**
     * Reads from the private POZO_RETAIL preferences. A missing id gives 0 and a missing name
     * gives "". The three names are only logged in this activity.
     */
    private fun getPrefAndIntent() {
        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL, MODE_PRIVATE)
        appId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0)
        userId = getAllGlobalValues.getInt(CommonConstatnts.USER_ID_GLOBAl, 0)
        compId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0)
        branchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0)
        Log.d("ALLDetails", "onCreate: " + appId + "~" + compId + "~" + branchId)
        appNameGlobal = getAllGlobalValues.getString(CommonConstatnts.APP_NAME_GLOBAL, "") ?: ""
        compNameGlobal = getAllGlobalValues.getString(CommonConstatnts.CompName_GLOBAL, "") ?: ""
        branchNameGlobal = getAllGlobalValues.getString(CommonConstatnts.BranchName_GLOBAL, "") ?: ""
        Log.d(
            "ALLDetails",
            "onCreate: $appId~$compId~$branchId~$appNameGlobal~$compNameGlobal~$branchNameGlobal"
        )
    }

    /**
     * Fills the category dropdown. Item clicks are wired inside the success branch, so after a
     * failed load, picking a category does nothing.
     */
    private fun GetCategoryItemsData() {
        val request: APIClientNew = APIClientNew.getapiClient()
        val call = request.getapiInterface().getProdCat(
            appId,
            compId, branchId
        )
        call.enqueue(object : Callback<CategoryMainGet?> {
            override fun onResponse(
                call: Call<CategoryMainGet?>?,
                response: Response<CategoryMainGet?>
            ) {
                Log.d("productcat", "onResponse: " + response.raw())
                if (response.isSuccessful) {
                    // A null body or null data becomes an empty list, leaving the dropdown with no
                    // entries.
                    originalDataCateg = response.body()?.data ?: ArrayList<CategoryMainRes>()

                    Log.d(
                        "GetCategory",
                        "onResponse: " + originalDataCateg.size + "~" + response.body()
                            ?.data.toString()
                    )

                    // Categories without a name are listed as "Unknown"
                    val categoryNames = ArrayList<String>()
                    // Names are added in response order, so adapter positions match the order of
                    // originalDataCateg.
                    for (data in originalDataCateg) {
                        categoryNames.add(data.prodCatName ?: "Unknown")
                    }

                    // Keyed by display name. With duplicate names the later category wins. For
                    // example, two categories both named "Tea" with ids 3 and 8 both resolve to id
                    // 8 when clicked.
                    val categoryMap: MutableMap<String, CategoryMainRes> = LinkedHashMap()
                    for (category in originalDataCateg) {
                        categoryMap[category.prodCatName ?: "Unknown"] = category
                    }

                    val adapter = ArrayAdapter<String>(
                        this@CancelApplicableProductsMob,
                        R.layout.spinner_item,
                        categoryNames
                    )
                    categoryACTV.setAdapter(adapter)

                    categoryACTV.onItemClickListener =
                        AdapterView.OnItemClickListener { parent: AdapterView<*>?, view: View?, position: Int, id: Long ->
                            val selectedCategoryName = adapter.getItem(position)

                            val selectedCategory = categoryMap[selectedCategoryName]

                            selecteditemcategoryName = selectedCategory?.prodCatName ?: ""
                            categoryACTV.setText(selecteditemcategoryName)
                            Log.d("category", "Selected: " + selectedCategory?.prodCatName)

                            // If no map entry matches, the field shows an empty name and no
                            // product request is made.
                            if (selectedCategory != null) {
                                selectedCat = selectedCategory.prodCatName ?: ""
                                selectedCategoryId = selectedCategory.prodCat
                                getProductSpinnerData(selectedCategoryId)
                            }

                            // Drops focus and closes the soft keyboard once a choice is made.
                            categoryACTV.clearFocus()
                            val imm =
                                getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                            imm.hideSoftInputFromWindow(categoryACTV.getWindowToken(), 0)
                        }
                } else {
                    Log.e("API Error", "Response not successful: " + response.message())
                    Toast.makeText(
                        this@CancelApplicableProductsMob,
                        "Failed to load categories",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            override fun onFailure(call: Call<CategoryMainGet?>?, t: Throwable) {
                Log.e("API Error", "Failure: " + t.message)
                Toast.makeText(
                    this@CancelApplicableProductsMob,
                    "Failed to load categories",
                    Toast.LENGTH_SHORT
                ).show()
            }
        })
    }

    /**
     * Each successful call builds a new adapter and selection list, so selections made under an
     * earlier category are dropped before submit.
     */
    fun getProductSpinnerData(selectedCategoryId: Int) {
        val request: APIClientNew = APIClientNew.getapiClient()
        val call = request.getapiInterface().getCategoryPrizeOnly1(
            compId,
            branchId, appId, selectedCategoryId, "C"
        )
        call.enqueue(object : Callback<ProductWiseOfferMain?> {
            override fun onResponse(
                call: Call<ProductWiseOfferMain?>,
                response: Response<ProductWiseOfferMain?>
            ) {
                if (response.isSuccessful) {
                    // A null body or data gives an empty list and an adapter with zero rows.
                    OriginalDataProduct = response.body()?.data ?: ArrayList<ProductWiseOfferRes>()

                    val size = OriginalDataProduct.size

                    // Every product starts out unselected
                    selectionState = ArrayList<Boolean>(size)
                    // With size 0 the range is empty, and selectionState stays an empty list.
                    for (i in 0..<size) {
                        selectionState.add(false)
                    }

                    productAdapter =
                        ProductAdapterMob(OriginalDataProduct, selectionState)
                    recyclerViewAllProducts.setLayoutManager(
                        LinearLayoutManager(
                            this@CancelApplicableProductsMob
                        )
                    )
                    recyclerViewAllProducts.setAdapter(productAdapter)
                    recyclerViewAllProducts.setVisibility(View.VISIBLE)
                } else {
                    // On failure the previous adapter stays in place, so a later submit still
                    // sends the earlier category's selections.
                    Log.e("API Error", "Response not successful: " + response.message())
                    Toast.makeText(
                        this@CancelApplicableProductsMob,
                        "Something went wrong", Toast.LENGTH_SHORT
                    ).show()
                }
            }

            override fun onFailure(call: Call<ProductWiseOfferMain?>?, t: Throwable) {
                Log.e("API Error", "Failure: " + t.message)
                Toast.makeText(
                    this@CancelApplicableProductsMob,
                    "Something went wrong", Toast.LENGTH_SHORT
                ).show()
            }
        })
    }

    /**
     * After the default back handling, the dashboard opens without the ProductAdmin extra that the
     * toolbar arrow adds.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        startActivity(Intent(this, DashboardScreenMobile::class.java))
    }
}
