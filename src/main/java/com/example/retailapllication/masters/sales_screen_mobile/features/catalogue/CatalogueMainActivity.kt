/*
 * Shows a searchable, checkable list of catalogue products for the company, branch and app ids
 * read from shared preferences, and passes the chosen products on to GenerateCatalougeActivity.
 * onCreate reads the ids, starts the asynchronous product fetch, builds the adapter, and wires up
 * the search box, the buttons and the select-all box. Selection is held in two places: here in
 * selectedProducts, and inside the adapter for checkbox state. The two are kept in step through
 * the ProductSelectionListener callbacks and by clearing or filling both together. The chosen
 * products reach the next screen through Paper under the key "selectedProducts", which the close
 * and back paths delete.
 */
package com.example.retailapllication.masters.sales_screen_mobile.features.catalogue

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.retailapllication.R
import com.example.retailapllication.apiNew.APIClientNew
import com.example.retailapllication.bean.ProductCatlougeMainDataMobScreen
import com.example.retailapllication.bean.ProductCatlougeMainDataResMobScreen
import com.example.retailapllication.newscreens_mobile.dashboard.DashBoardScreenNewMobile
import com.example.retailapllication.utils.CommonConstatnts
import com.google.android.material.textfield.TextInputEditText
import io.paperdb.Paper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CatalogueMainActivity : AppCompatActivity(),ProductCatlougeAdapterMobScreen.ProductSelectionListener {

    /**
     * These ids are sent with the catalogue request and are set by getPrefAndIntent, so they only
     * hold real values after it runs.
     */
    private var AppId = 0
    private var CompId = 0
    private var BranchId = 0
    private var UserId = 0
    private lateinit var closeBT: LinearLayout
    private lateinit var serachByNameOrBarcode: TextInputEditText
    private lateinit var productRecyclerView: RecyclerView
    private lateinit var productCatlougeAdapter: ProductCatlougeAdapterMobScreen
    private lateinit var cancel: LinearLayout
    private lateinit var generateCatalouge: LinearLayout
    private lateinit var selectAllProducts: CheckBox
    /**
     * Holds the full product list from the last successful fetch and starts empty; every search
     * filters from it, so filtering never drops products for good.
     */
    private var originalData = listOf<ProductCatlougeMainDataResMobScreen>()
    /**
     * Holds the products the user has checked; this is the list that generate writes to Paper.
     */
    private val selectedProducts = mutableSetOf<ProductCatlougeMainDataResMobScreen>()
    private var appNameGlobal: String = ""
    private var compNameGlobal: String = ""
    private var branchNameGlobal: String = ""
    private var UserTypeName = ""
    private lateinit var getAllGlobalValues: SharedPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_catalogue_main)
        // Must run before getProductCatlougeData, because the request takes CompId, BranchId and
        // AppId from these fields.
        getPrefAndIntent()
        Paper.init(this)
        CommonConstatnts.CrashHandler(this)


        //ID'S

        closeBT=findViewById(R.id.closeBT)
        serachByNameOrBarcode=findViewById(R.id.serachByNameOrBarcode)
        productRecyclerView=findViewById(R.id.productRecyclerView)
        cancel=findViewById(R.id.cancel)
        generateCatalouge=findViewById(R.id.generateCatalouge)
        selectAllProducts=findViewById(R.id.selectAllProducts)

        // The request is only enqueued here, and its callback uses productCatlougeAdapter, which
        // is assigned below; this works because the response arrives after onCreate has returned,
        // not during this call.
        getProductCatlougeData()

        // originalData is still empty at this point; the rows appear once the fetch succeeds and
        // calls updateData.
        productCatlougeAdapter = ProductCatlougeAdapterMobScreen(this, originalData, this)
        productRecyclerView.layoutManager = LinearLayoutManager(this)
        productRecyclerView.adapter = productCatlougeAdapter

        serachByNameOrBarcode.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Runs after every edit, so each keystroke filters again from the full originalData.
            override fun afterTextChanged(s: Editable?) {
               filterProducts(s.toString())
            }

        })



        closeBT.setOnClickListener {
            clearSelectedProducts()
            val i = Intent(this, DashBoardScreenNewMobile::class.java)
            startActivity(i)
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }

        cancel.setOnClickListener {
            // Both sets are cleared; clearing only the adapter would leave products that no longer
            // look checked in the list that generate sends on.
            selectedProducts.clear()
            productCatlougeAdapter.clearSelections()
        }

        generateCatalouge.setOnClickListener {
            // The list is saved to Paper before the next activity starts so it is there to be
            // read; an empty selection stops here with a toast.
            if (selectedProducts.isNotEmpty()) {
                Paper.book().write("selectedProducts", selectedProducts.toList())
                val i = Intent(this, GenerateCatalougeActivity::class.java)
                // GenerateCatalougeActivity reads key_name (and hands it back here); pass on what this screen got.
                i.putExtra("key_name", intent.getStringExtra("key_name") ?: "")
                startActivity(i)
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)

            } else {
                Toast.makeText(this, "No products selected", Toast.LENGTH_SHORT).show()
            }
        }

        findViewById<View>(R.id.previewCatalogue).setOnClickListener { showCataloguePreview(selectedProducts.toList()) }

        selectAllProducts.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // The adapter detaches checkbox listeners before it rebinds, so selectAll fires no
                // onProductSelected calls and this set has to be filled here directly; it takes
                // all of originalData, whatever the search currently shows.
                selectedProducts.clear()
                selectedProducts.addAll(originalData)
            } else {
                selectedProducts.clear()
            }
            productCatlougeAdapter.selectAll(isChecked)
        }
    }

    private fun filterProducts(query: String) {
        // Only prodName is compared, ignoring case, and a product with a null name never matches;
        // e.g. "tea" matches "Green Tea". An empty query restores the full list.
        val filteredList = if (query.isEmpty()) {
            originalData
        } else {
            originalData.filter { product ->
                product.prodName?.contains(query, ignoreCase = true) == true
            }
        }
        productCatlougeAdapter.updateData(filteredList)
    }

    private fun getProductCatlougeData() {

        val requestProductCatlouge = APIClientNew.getapiClient()

        val callProductCatlouge: Call<ProductCatlougeMainDataMobScreen> =
            requestProductCatlouge.getapiInterface()
                .GetProductCatlougeData(CompId, BranchId, AppId)
        callProductCatlouge.enqueue(object : Callback<ProductCatlougeMainDataMobScreen> {
            override fun onResponse(call: Call<ProductCatlougeMainDataMobScreen>, response: Response<ProductCatlougeMainDataMobScreen>) {
                if (response.isSuccessful){
                    // A successful response with no body or no data becomes an empty list, so the
                    // screen shows no rows.
                    originalData = response.body()?.data ?: emptyList()
                    productCatlougeAdapter.updateData(originalData)  // Initially show all products
                }else{
                    // HTTP error responses and network failures end in the same toast and leave
                    // originalData as it was.
                    Toast.makeText(
                        this@CatalogueMainActivity, "Something went wrong", Toast.LENGTH_SHORT
                    ).show()
                }
            }

            override fun onFailure(call: Call<ProductCatlougeMainDataMobScreen>, t: Throwable) {
                Toast.makeText(this@CatalogueMainActivity, "Something went wrong", Toast.LENGTH_SHORT).show()
            }

        })


    }

    override fun onProductSelected(product: ProductCatlougeMainDataResMobScreen) {
        selectedProducts.add(product)
    }

    override fun onProductDeselected(product: ProductCatlougeMainDataResMobScreen) {
        selectedProducts.remove(product)
    }

    /**
     * Only shared preferences are read; when an id key is missing, its fixed fallback is used and
     * the request still goes out with it.
     */
    private fun getPrefAndIntent() {
        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL, MODE_PRIVATE)
        AppId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 1)
        CompId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 281)
        UserId = getAllGlobalValues.getInt(CommonConstatnts.USER_ID_GLOBAl, 690)
        BranchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 346)
        UserTypeName = getAllGlobalValues.getString(CommonConstatnts.USER_TYPE, "").toString()
        Log.d("ALLDetails", "onCreate: $AppId~$CompId~$BranchId")
        appNameGlobal = getAllGlobalValues.getString(CommonConstatnts.APP_NAME_GLOBAL, "") ?: ""
        compNameGlobal = getAllGlobalValues.getString(CommonConstatnts.CompName_GLOBAL, "") ?: ""
        branchNameGlobal = getAllGlobalValues.getString(CommonConstatnts.BranchName_GLOBAL, "") ?: ""
        Log.d("ALLDetails","onCreate: $AppId~$CompId~$BranchId~$appNameGlobal~$compNameGlobal~$branchNameGlobal")
    }

    override fun onBackPressed() {
        // super.onBackPressed runs first; then the saved selection is deleted and the dashboard
        // starts, the same steps as the close button.
        super.onBackPressed()
        clearSelectedProducts()
        val i = Intent(this, DashBoardScreenNewMobile::class.java)
        startActivity(i)
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    private fun clearSelectedProducts() {
        // Only the Paper copy under "selectedProducts" is deleted; selectedProducts and the
        // adapter's checks stay as they are.
        Paper.book().delete("selectedProducts")
        Log.d("PaperDB", "Cleared selected products from PaperDB")
    }
}
