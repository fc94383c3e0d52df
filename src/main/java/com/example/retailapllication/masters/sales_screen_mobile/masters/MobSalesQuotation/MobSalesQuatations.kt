/*
 * Runs a sales quotation screen with two panels: an entry form, and a list of saved quotations
 * opened by View_Quotation. On start it reads the company, branch, app and user ids from shared
 * preferences and sends three requests in getFunctions that fill the customer, tax type and
 * product pickers. Picking a product, or scanning a code that matches one, calls ProductCard,
 * which adds the chosen variant to the pro map and rebuilds MobSalesQuatationsadapter over it.
 * Submit validates the pickers and the rows the adapter reports as checked, then posts one JSON
 * quotation. CheckIntent records which panel is showing, so the back button and back press either
 * leave for a dashboard or return to the form.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.MobSalesQuotation

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.apiNew.APIClientNew
import com.example.retailapllication.bean.CustomerMobileResponseMain
import com.example.retailapllication.bean.NewCricketTicketMain
import com.example.retailapllication.bean.PurchaseprodnameMain
import com.example.retailapllication.bean.PurchaseprodnameResponce
import com.example.retailapllication.bean.Quatationmain
import com.example.retailapllication.bean.SalesQuatationMain
import com.example.retailapllication.bean.new_api.ProductDetail
import com.example.retailapllication.bean.new_api.ProductNewCardMain
import com.example.retailapllication.masters.sales_screen_mobile.DashboardScreenMobile
import com.example.retailapllication.newscreens_mobile.dashboard.DashBoardScreenNewMobile
import com.example.retailapllication.utils.CommonConstatnts
import com.example.retailapllication.utils.ScreenUtils
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.zxing.integration.android.IntentIntegrator

import java.util.Locale

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * An Activity whose state lives in its fields: the ids chosen in the pickers, the products added
 * so far in pro, and the panel flag CheckIntent.
 */
class MobSalesQuatations : AppCompatActivity() {
    private lateinit var PurchaseTax: AutoCompleteTextView
    private lateinit var CategoryAutoComplete: AutoCompleteTextView
    lateinit var ProductName: AutoCompleteTextView
    private lateinit var ToatalLay: LinearLayout
    lateinit var Grosstotal: TextView
    lateinit var totalgst: TextView
    lateinit var totalamount: TextView
    private lateinit var View_Quotation: LinearLayout
    private lateinit var SalesQuatationmain: LinearLayout
    private lateinit var Addnew: Button
    private lateinit var Search: TextInputEditText
    private var addnewrecyclerView: RecyclerView? = null
    private lateinit var SalesQuatationnew: LinearLayout
    private lateinit var submit: Button
    lateinit var VarientName: AutoCompleteTextView
    lateinit var varientNamelay: TextInputLayout
    var recyclerView: RecyclerView? = null
    lateinit var discounttypemain: LinearLayout
    /**
     * Assigned only inside ProductCard when a product is added; submit reads its checked rows, so
     * it is set only after at least one product has been picked.
     */
    lateinit var salesQuatationsadapter: MobSalesQuatationsadapter
    private var scannedBarcodeNumber: String = ""
    private lateinit var back: ImageView
    /**
     * Products added to the quotation, keyed by a label such as "Rice(5-kg)(Red)"; adding the same
     * key again replaces the earlier entry rather than adding a second row.
     */
    val pro: MutableMap<String, ProductDetail> = HashMap()
    private var CompId = 0
    private var AppId = 0
    private var BranchId = 0
    private var UserId = 0
    private var CompName_GLOBAL = ""
    private var UserTypeName = ""
    private var BranchName_GLOBAL = ""
    private var AppName_Global = ""
    private var Width = ""
    private lateinit var getAllGlobalValues: SharedPreferences
    /**
     * Backing lists for the customer and tax pickers; each is cleared and refilled when its
     * response arrives.
     */
    private val list: MutableList<String> = ArrayList()
    private val taxlist: MutableList<String> = ArrayList()
    val listprod: MutableList<String> = ArrayList()
    val listvarient: MutableList<String> = ArrayList()
    /**
     * configId of the tax type picked in PurchaseTax, sent as TaxType; stays 0 until a pick is
     * made.
     */
    private var Taxid = 0
    /**
     * Variant name taken from the only variant in ProductCard's single-variant branch; it keeps
     * its last value between products.
     */
    var varientname: String = ""

    private val REQUEST_PERMISSIONS = 100
    private val PICK_IMAGE_REQUEST = 1
    var prodlist : MutableList<PurchaseprodnameResponce> =ArrayList()
    /**
     * custId of the picked customer, sent as CustId; stays empty until a pick is made.
     */
    private var Customerid = ""
    private lateinit var barcodeScanner_QD: LinearLayout
    private val CAMERA_PERMISSION_REQUEST_CODE = 1001
    /**
     * "Main" while the entry form is showing and "newMain" while the saved-quotation list is
     * showing; back handling compares it ignoring case.
     */
    private var CheckIntent = "Main"
    /**
     * Extra that chooses the dashboard to return to; only "Advance Pro" picks
     * DashBoardScreenNewMobile.
     */
    var value: String = ""

    /**
     * Binds the views, wires the listeners and starts the lookups; the entry form is the panel
     * assumed at start, since CheckIntent begins as "Main".
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mob_sales_quatations)
        Width = ScreenUtils.getDeviceType(applicationContext)
        // Missing keys fall back to 0 for ids and an empty string for names, and these ids go into
        // every request below.
        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE)
        AppId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0)
        CompId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0)
        BranchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0)
        UserId = getAllGlobalValues.getInt(CommonConstatnts.USER_ID_GLOBAl, 0)
        UserTypeName = getAllGlobalValues.getString(CommonConstatnts.USER_TYPE, "") ?: ""
        AppName_Global = getAllGlobalValues.getString(CommonConstatnts.APP_NAME_GLOBAL, "") ?: ""
        CompName_GLOBAL = getAllGlobalValues.getString(CommonConstatnts.CompName_GLOBAL, "") ?: ""
        BranchName_GLOBAL = getAllGlobalValues.getString(CommonConstatnts.BranchName_GLOBAL, "") ?: ""



        View_Quotation = findViewById(R.id.View_Quotation)
        CategoryAutoComplete = findViewById(R.id.CategoryAutoComplete)
        PurchaseTax = findViewById(R.id.PurchaseTax)
        ProductName = findViewById(R.id.ProductName)
        barcodeScanner_QD = findViewById(R.id.barcodeScanner_QD)
        ToatalLay = findViewById(R.id.ToatalLay)
        Grosstotal = findViewById(R.id.Grosstotal)
        totalgst = findViewById(R.id.totalgst)
        totalamount = findViewById(R.id.totalamount)
        VarientName = findViewById(R.id.VarientName)
        varientNamelay = findViewById(R.id.varientNamelay)
        recyclerView = findViewById(R.id.recyclerView)
        SalesQuatationmain = findViewById(R.id.SalesQuatationmain)
        SalesQuatationnew = findViewById(R.id.SalesQuatationnew)
        discounttypemain = findViewById(R.id.discounttypemain)
        addnewrecyclerView = findViewById(R.id.addnewrecyclerView)
        Search = findViewById(R.id.Search)
        Addnew = findViewById(R.id.Addnew)
        submit = findViewById(R.id.submit)
        back = findViewById(R.id.back)



        // Switches to the saved-quotation list and loads it; CheckIntent changes first, so back
        // returns to the form.
        View_Quotation.setOnClickListener {
            CheckIntent = "newMain"
            GetAddnew()
        }
        barcodeScanner_QD.setOnClickListener {
            Log.d("OnclickMessage", "initView: ")
            // The scanner starts only when camera permission is already granted; otherwise this
            // tap only asks for the permission, and the scan starts on a later tap once it is
            // granted.
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED
            ) {
                // Permission is granted, start the barcode scanner
                val integrator = IntentIntegrator(this)
                // Uses camera 0 and beeps on a hit; the result comes back through
                // onActivityResult.
                integrator.setCameraId(0)
                integrator.setBeepEnabled(true)
                integrator.setBarcodeImageEnabled(true)
                integrator.initiateScan()
            } else {
                // Request camera permission
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(android.Manifest.permission.CAMERA),
                    CAMERA_PERMISSION_REQUEST_CODE
                )
            }
        }

        // Runs after findViewById so the response callbacks can attach adapters to bound views.
        getFunctions()

        // Checks the three pickers in order and stops at the first empty one, putting the error
        // and focus there; the item rows are checked only after all three are filled.
        submit.setOnClickListener {
            // Trim and validate spinners
            val category = CategoryAutoComplete.text.toString().trim()
            val purchaseTax = PurchaseTax.text.toString().trim()
            val productName = ProductName.text.toString().trim()

            if (category.isEmpty()) {
                CategoryAutoComplete.error = "Select Category"
                CategoryAutoComplete.requestFocus()
                return@setOnClickListener
            }

            if (purchaseTax.isEmpty()) {
                PurchaseTax.error = "Select Purchase Tax"
                PurchaseTax.requestFocus()
                return@setOnClickListener
            }

            if (productName.isEmpty()) {
                ProductName.error = "Enter Product Name"
                ProductName.requestFocus()
                return@setOnClickListener
            }
            // Hides the keyboard and clears focus only after validation passes, so an invalid
            // field keeps focus to show its error.
            hideKeyboard()

            // Clear focus from all fields
            CategoryAutoComplete.clearFocus()
            PurchaseTax.clearFocus()
            ProductName.clearFocus()

            // Proceed with posting
            val jsonobj = JSONObject()
            // The rows checked in the adapter, each a JSON object that must carry Qty, PurcDisc
            // and DiscType as strings.
            val jsonArray = salesQuatationsadapter.getCheckedItemsJson()

            for (i in 0 until jsonArray.length()) {
                try {
                    val item = jsonArray.getJSONObject(i)
                    // A missing key makes getString throw JSONException, which the catch below
                    // turns into a fill-all-data toast; an empty Qty or the exact text "0" rejects
                    // the item, reported with its 1-based position, e.g. the third row as "item
                    // 3".
                    val qty = item.getString("Qty").trim()
                    val discount = item.getString("PurcDisc").trim()
                    // A discount with no discount type rejects the item, while an empty discount
                    // needs no type; the first failing row stops the whole submit.
                    val discountType = item.getString("DiscType").trim()

                    // Qty validation
                    if (qty.isEmpty() || qty == "0") {
                        Toast.makeText(this, "Qty must not be 0 or empty in item ${i + 1}", Toast.LENGTH_SHORT).show()
                        return@setOnClickListener
                    }

                    // Discount type validation if discount is filled
                    if (discount.isNotEmpty() && discountType.isEmpty()) {
                        Toast.makeText(this, "Please select discount type for item ${i + 1}", Toast.LENGTH_SHORT).show()
                        return@setOnClickListener
                    }
                } catch (e: JSONException) {
                    // Any unreadable row aborts the submit; nothing is posted.
                    e.printStackTrace()
                    Toast.makeText(this, "Please fill all the Data", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
            }

            try {
                // CustId and TaxType come from the earlier picker selections; ProdId is sent empty
                // and TaxAmount as 0.
                jsonobj.put("CustId", Customerid)
                jsonobj.put("TaxType", Taxid)
                jsonobj.put("ProdId", "")
                jsonobj.put("ProductDetails", jsonArray)
                jsonobj.put("AppId", AppId)
                jsonobj.put("CompId", CompId)
                jsonobj.put("BranchId", BranchId)
                // BillAmount and NetAmount are read as text from the total views, which were
                // handed to the adapter when it was built.
                jsonobj.put("BillAmount", Grosstotal.text.toString().trim())
                jsonobj.put("NetAmount", totalamount.text.toString().trim())
                jsonobj.put("TaxAmount", 0)
            } catch (e: JSONException) {
                // put only fails on a null key or a non-finite number, so this catch turns such a
                // case into a crash rather than a silent skip.
                throw RuntimeException(e)
            }

            Log.d("PostQuattion", "onClick: $jsonobj")

            val api = APIClientNew.getapiClient()
            // The quotation is sent as a JSON string; the call runs asynchronously and returns to
            // the callbacks below.
            val res = api.getapiInterface().postSalesquatation(jsonobj.toString())

            res.enqueue(object : Callback<SalesQuatationMain> {
                override fun onResponse(call: Call<SalesQuatationMain>, response: Response<SalesQuatationMain>) {
                    // body() is null on an error status, so the toast text may be null; the form
                    // is still reset in that case.
                    val main = response.body()
                    Toast.makeText(this@MobSalesQuatations, main?.response, Toast.LENGTH_SHORT).show()
                    // Empties the added products and resets the form, so the next quotation starts
                    // clean.
                    pro.clear()
                    clear()
                }

                override fun onFailure(call: Call<SalesQuatationMain>, t: Throwable) {

                }
            })
        }
        // toString() on a missing extra gives the text "null", which is not "Advance Pro", so the
        // default dashboard is opened.
        value = intent.getStringExtra("key_name").toString()
// Back button logic
        back.setOnClickListener {
            // From the form it opens a dashboard without finishing this screen; from the list it
            // returns to the form and resets it.
            if (CheckIntent.equals("Main", ignoreCase = true)) {
                val intent = if (value == "Advance Pro") {
                    Intent(this, DashBoardScreenNewMobile::class.java)
                } else {
                    Intent(this, DashboardScreenMobile::class.java)
                }
                startActivity(intent)
            } else {
                // Same reset as Addnew and the else branch of onBackPressed, so the three paths
                // leave the screen in the same state.
                SalesQuatationmain.visibility = LinearLayout.VISIBLE
                SalesQuatationnew.visibility = LinearLayout.GONE
                clear()
                CheckIntent = "Main"
            }
        }


        // Shows the entry form again and resets it, marking the form as the current panel.
        Addnew.setOnClickListener {
            SalesQuatationmain.visibility = LinearLayout.VISIBLE
            SalesQuatationnew.visibility = LinearLayout.GONE
            clear()
            CheckIntent = "Main"
        }

    }



    /**
     * Sends three independent requests whose responses can arrive in any order; each fills one
     * picker and wires its select and focus listeners only when data comes back.
     */
    private fun getFunctions() {
        val cusapi =  APIClientNew.getapiClient()
        // "A" is passed as the last argument of the customer lookup, alongside the company, branch
        // and app ids.
        val cusres = cusapi.getapiInterface().GETCustomerDetails(CompId,BranchId,AppId,"A")

        cusres.enqueue(object : Callback<CustomerMobileResponseMain?> {
            @SuppressLint("SuspiciousIndentation")
            override fun onResponse(call: Call<CustomerMobileResponseMain?>, response: Response<CustomerMobileResponseMain?>) {
                // A failed or empty response leaves the customer picker without an adapter, so
                // nothing can be picked.
                if (response.isSuccessful) {
                    val main = response.body()
                    val cusAutocomp = main?.data
                        if (!cusAutocomp.isNullOrEmpty()) {
                            list.clear()
                            // Each customer shows by name, or by mobile number when the name is
                            // empty, and the select and focus checks below use the same rule.
                            for (custDetail in cusAutocomp) {
                                if(!custDetail.custName.isNullOrEmpty()) {
                                    list.add(custDetail.custName)
                                }else{
                                    list.add(custDetail.custMobile)
                                }

                            }
                        // Update ArrayAdapter with data from API
                        val adapter = ArrayAdapter<String>(
                            this@MobSalesQuatations,
                            R.layout.searchspinner,
                            R.id.spinnertextsize,
                            list
                        )

                        CategoryAutoComplete.setAdapter(adapter)

                            // Setting threshold to 1 and calling showDropDown lets a tap open the
                            // full list without typing.
                            CategoryAutoComplete.setOnClickListener {
                                CategoryAutoComplete.threshold = 1
                                CategoryAutoComplete.showDropDown()
                            }
                        CategoryAutoComplete.setOnItemClickListener { parent, _, position, _ ->
                            val selectedItem = parent.getItemAtPosition(position) as String

                            // Step 1: Find matching object from the original response list
                            val selectedComp = cusAutocomp.find {
                                // The first customer whose shown text matches, ignoring case, is
                                // used, so with two equal names the earlier one's id is taken.
                                if (!it.custName.isNullOrEmpty()) {
                                    it.custName.equals(selectedItem, ignoreCase = true)
                                } else {
                                    it.custMobile.equals(selectedItem, ignoreCase = true)
                                }
                            }

                            // Step 2: Use the matched ID
                            selectedComp?.let {
                               // Only a match updates Customerid; clearing the text later does not
                               // reset it.
                               Customerid = it.custId

                                Log.d("homeComponentId", "Selected Customer ID: $Customerid")
                            }
                        }
                            // On leaving the field, text that equals no customer is erased; this
                            // stops free text but does not change Customerid.
                            CategoryAutoComplete.setOnFocusChangeListener { _, hasFocus ->
                                if (!hasFocus) {
                                    val enteredText = CategoryAutoComplete.text.toString().trim()

                                    val isValid = cusAutocomp.any {
                                        if (!it.custName.isNullOrEmpty()) {
                                            it.custName.equals(enteredText, ignoreCase = true)
                                        } else {
                                            it.custMobile.equals(enteredText, ignoreCase = true)
                                        }
                                    }

                                    if (!isValid) {
                                        CategoryAutoComplete.setText("")
                                    }
                                }
                            }


                        }


                    }

                }

            override fun onFailure(call: Call<CustomerMobileResponseMain?>, t: Throwable) {

            }
        })

        val taxapi = APIClientNew.getapiClient()
        // Tax types come from a config lookup by the name "Purchase Tax Type"; configName is shown
        // and configId is kept.
        val taxres = taxapi.getapiInterface().getNewTicket("Purchase Tax Type")
        taxres.enqueue(object : Callback<NewCricketTicketMain>{
            override fun onResponse(call: Call<NewCricketTicketMain>, response: Response<NewCricketTicketMain>) {
                if (response.isSuccessful){
                    val main = response.body()
                    val taxAuto= main?.data
                    if (!taxAuto.isNullOrEmpty()){
                        taxlist.clear()
                        for (taxdet in taxAuto){
                            // Entries with an empty configName are left out of the picker.
                            if (!taxdet.configName.isNullOrEmpty()){
                                taxlist.add(taxdet.configName)
                            }
                        }
                        val taxadapter = ArrayAdapter<String>(this@MobSalesQuatations, R.layout.searchspinner, R.id.spinnertextsize, taxlist)
                        PurchaseTax.setAdapter(taxadapter)

                        PurchaseTax.setOnClickListener {
                            PurchaseTax.threshold = 1
                            PurchaseTax.showDropDown()
                        }

                        PurchaseTax.setOnItemClickListener { parent, _, position, _ ->
                            val selectedItem = parent.getItemAtPosition(position) as String

                            // Step 1: Find matching object from the original response list
                            val selectedComp = taxAuto.find {
                                // The null or empty check keeps nameless config entries from
                                // matching.
                                !it.configName.isNullOrEmpty() &&
                                    it.configName.equals(selectedItem, ignoreCase = true)
                            }

                            // Step 2: Use the matched ID
                            selectedComp?.let {
                                // The first matching config's id becomes TaxType for submit.
                                Taxid = it.configId

                                Log.d("taxid", "Selected Customer ID: $Taxid")
                            }
                        }

                        // Text that equals no tax type is erased when the field loses focus.
                        PurchaseTax.setOnFocusChangeListener { _, hasFocus ->
                            if (!hasFocus) {
                                val enteredText = PurchaseTax.text.toString().trim()

                                val isValid = taxAuto.any {
                                    it.configName.equals(enteredText, ignoreCase = true)
                                }

                                if (!isValid) {
                                    PurchaseTax.setText("")
                                }
                            }
                        }


                    }

                }

            }

            override fun onFailure(call: Call<NewCricketTicketMain>, t: Throwable) {

            }
        })

        val prodApi = APIClientNew.getapiClient()
        // Loads the products that feed both the ProductName picker and the barcode search in
        // filterProducts.
        val prodres = prodApi.getapiInterface().getpurchaseprodname(CompId,BranchId,AppId,"A")
        prodres.enqueue(object : Callback<PurchaseprodnameMain?> {
            override fun onResponse(call: Call<PurchaseprodnameMain?>, response: Response<PurchaseprodnameMain?>) {
                if (response.isSuccessful){
                    // prodlist is emptied before the check, so an empty reply leaves no products
                    // for scans to match.
                    prodlist.clear()
                    val main = response.body()
                    val data = main?.data
                    if (!data.isNullOrEmpty()){
                        prodlist = data
                        listprod.clear()
                        for (prodloop in prodlist){
                           // Label format, e.g. prodName "Rice", size "5", uomName "kg", brandName
                           // "B1" gives "Rice( 5 kg ) - B1"; select and focus checks rebuild it
                           // the same way, and a null field shows as "null" in both.
                           listprod.add(prodloop.prodName+ "( "+prodloop.size+" "+prodloop.uomName+" ) - "+
                                   prodloop.brandName)
                        }

                        val prodadapter = ArrayAdapter<String>(this@MobSalesQuatations,R.layout.searchspinner,R.id.spinnertextsize,listprod)
                        ProductName.setAdapter(prodadapter)

                        ProductName.setOnClickListener {
                            ProductName.threshold = 1
                            ProductName.showDropDown()
                        }

                        // Maps the picked label back to its product by rebuilding each label and
                        // comparing them ignoring case.
                        ProductName.setOnItemClickListener { parent, _, position, _ ->
                            val selectedText = parent.getItemAtPosition(position) as String

                            // Find selected object
                            val selectedProduct = prodlist.find {
                                "${it.prodName}( ${it.size} ${it.uomName} ) - ${it.brandName}".equals(selectedText, ignoreCase = true)
                            }

                            // Null fields become empty strings or 0.0, so ProductCard always gets
                            // non-null values.
                            selectedProduct?.let {
                                val configId = it.inwardDtlId ?: ""
                                val prodName = it.prodName ?: ""
                                val uniqueId = it.uniqueId ?: ""
                                val uomName = it.uomName ?: ""
                                val size = it.size ?: ""
                                val sellPrice = it.sellPrice ?: 0.0
                                val taxPercentage = it.taxPercentage ?: 0.0
                                val taxIdName = it.taxIdName ?: ""
                                val taxId = it.taxId ?: ""
                                val prodId = it.prodId ?: ""

                                Log.d("Selected", "Found product with ID: $configId")
                                Log.d("Selected", "Found product with Name: $prodName")
                                Log.d("Selected", "Found product with Name: $uniqueId")
                                Log.d("Selected", "Found product with Name: $uomName")
                                Log.d("Selected", "Found product with Name: $size")
                                Log.d("Selected", "Found product with Name: $sellPrice")
                                Log.d("Selected", "Found product with Name: $taxPercentage")
                                Log.d("Selected", "Found product with Name: $taxIdName")
                                Log.d("Selected", "Found product with Name: $taxId")
                                Log.d("Selected", "Found product with Name: $prodId")
                                // ProductCard resolves variants and adds the row asynchronously;
                                // the picker text stays as the label.
                                ProductCard(prodName, uniqueId, uomName, size, sellPrice, taxPercentage, taxIdName, taxId, configId, prodId)
                            } ?: run {
                                Log.e("NotFound", "No product matched the selected text.")
                            }
                        }

                        // Free text that equals no product label is erased when the field loses
                        // focus.
                        ProductName.setOnFocusChangeListener { _, hasFocus ->
                            if (!hasFocus) {
                                val enteredText = ProductName.text.toString().trim()
                                val isValid = prodlist.any {
                                    "${it.prodName}( ${it.size} ${it.uomName} ) - ${it.brandName}".equals(enteredText, ignoreCase = true)
                                }

                                if (!isValid) {
                                    ProductName.setText("")
                                }
                            }
                        }


                    }
                }
            }

            override fun onFailure(call: Call<PurchaseprodnameMain?>, t: Throwable) {

            }
        })

    }

    /**
     * Resets only the views and their adapters, and hides the variant picker; Customerid, Taxid,
     * varientname and pro keep their values.
     */
    fun clear(){
        CategoryAutoComplete.setText("")
        PurchaseTax.setText("")
        ProductName.setText("")
        Grosstotal.setText("")
        totalgst.setText("")
        totalamount.setText("")
        Search.setText("")
        recyclerView?.adapter = null
        addnewrecyclerView?.adapter = null
        varientNamelay.visibility = View.GONE
        VarientName.setText("")
    }


    /**
     * Looks up the product card by name, finds the detail whose uniqueId equals uniqueid ignoring
     * case, and adds a row from its variants, or shows a variant picker when there are several.
     */
    fun ProductCard(prodName: String, uniqueid: String, uomname: String, size: String , sellPrice: Double, taxpercentage: Double, taxIDname: String, taxid: String, configId: String, prodid: String){
        val api = APIClientNew.getapiClient()
        // The filter is by product name, so the response can hold several products and details;
        // uniqueid picks the right one below.
        val res = api.getapiInterface().getProductCardListFilter(CompId,BranchId,AppId,prodName)
        res.enqueue(object : Callback<ProductNewCardMain>{
            override fun onResponse(call: Call<ProductNewCardMain>, response: Response<ProductNewCardMain>) {
                if (response.isSuccessful) {
                    val main = response.body()
                    val productList = main?.data
                    // An empty or failed response adds nothing and leaves the table as it was.
                    if (productList.isNullOrEmpty()) return

                    for (product in productList) {
                        // Products without details are skipped.
                        val detailList = product.productDetail ?: continue
                        for (detail in detailList) {
                            // The first detail with a matching uniqueId is the only one used; the
                            // return at the end of this block stops both loops.
                            if (uniqueid.equals(detail.uniqueId, ignoreCase = true)) {
                                val variantList = detail.prodVariantDetails ?: continue
                                // A detail with no variants is skipped, and the search goes on to
                                // the next detail.
                                if (variantList.isNullOrEmpty()) continue

                                // With several variants the row waits for a variant pick; with one
                                // it is added at once in the else branch.
                                if (variantList.size > 1) {
                                    varientNamelay.visibility = View.VISIBLE

                                    // Clear and populate variant list
                                    listvarient.clear()
                                    // The variant picker lists prodVariantName in response order.
                                    for (variant in variantList) {
                                        listvarient.add(variant.prodVariantName)
                                    }

                                    // Use the variant names in adapter
                                    val varientAdapter = ArrayAdapter<String>(
                                        this@MobSalesQuatations,
                                        R.layout.searchspinner,
                                        R.id.spinnertextsize,
                                        listvarient
                                    )
                                    VarientName.setAdapter(varientAdapter)

                                    VarientName.setOnClickListener {
                                        VarientName.threshold = 1
                                        VarientName.showDropDown()
                                    }

                                    // Each pick adds or replaces one row; picking another variant
                                    // of the same product adds a separate row because the variant
                                    // name is part of the key.
                                    VarientName.setOnItemClickListener { parent, _, position, _ ->
                                        val selectedText = parent.getItemAtPosition(position) as String

                                        // Match from the same variant list
                                        val selectedVariant = variantList.find {
                                            it.prodVariantName.equals(selectedText, ignoreCase = true)
                                        }

                                        if (selectedVariant != null) {
                                            val variantId = selectedVariant.prodId
                                            val VarientName = selectedVariant.prodVariantName
                                            Log.d("variantid", "Selected Variant ID: $variantId")
                                            val selectedList = mutableListOf(selectedVariant)
                                            // Key and label share one format, e.g. prodName
                                            // "Rice", size "5", uom "kg", variant "Red" gives
                                            // "Rice(5-kg)(Red)".
                                            val uniqueids = prodName+ "("+size+"-"+uomname+")" + "(${VarientName})"
                                            val pd = ProductDetail(prodName+ "("+size+"-"+uomname+")" + "(${VarientName})", uniqueid, sellPrice, uomname, size, taxpercentage, taxIDname, taxid, configId, prodid, varientname)
                                            // The key decides whether the pick is a new row or
                                            // replaces an existing one.
                                            pro[uniqueids] = pd
                                            recyclerView?.layoutManager = LinearLayoutManager(this@MobSalesQuatations, RecyclerView.VERTICAL, false)
                                            // A new adapter is built over the whole map on each
                                            // add, handing it the total views so the totals follow
                                            // the rows.
                                            salesQuatationsadapter = MobSalesQuatationsadapter(this@MobSalesQuatations,pro,Grosstotal,totalgst,totalamount,discounttypemain)
                                            recyclerView?.adapter = salesQuatationsadapter


                                        } else {
                                            Log.e("variantid", "Variant not found for selected: $selectedText")
                                        }
                                    }

                                    // Text that equals no variant of this detail is erased when
                                    // the variant field loses focus.
                                    VarientName.setOnFocusChangeListener { _, hasFocus ->
                                        if (!hasFocus) {
                                            val enteredText = VarientName.text.toString().trim()
                                            val isValid = variantList.any {
                                                it.prodVariantName.equals(enteredText, ignoreCase = true)
                                            }
                                            if (!isValid) {
                                                VarientName.setText("")
                                            }
                                        }
                                    }

                                } else {
                                    // Records the one variant's name so it appears in the row
                                    // label and the ProductDetail.
                                    if (!variantList.isNullOrEmpty()) {
                                        val firstVariant = variantList[0]
                                        varientname = firstVariant.prodVariantName
                                        Log.d("FirstVariant", "Variant Name: $varientname")
                                    }
                                    // The key takes the variant field's current text, while the
                                    // label takes varientname; e.g. with an empty field and
                                    // variant "Std", Rice gets key "Rice(5-kg)()" and label
                                    // "Rice(5-kg)(Std)".
                                    val uniqueids = prodName+ "("+size+"-"+uomname+")"  + "("+ VarientName.text+")"
                                    val stringg = prodName+ "("+size+"-"+uomname+")"  + "("+ varientname+")"
                                    val pd = ProductDetail(stringg,uniqueid,sellPrice,uomname,size,taxpercentage,taxIDname,taxid,configId,prodid,varientname)
                                    pro[uniqueids] = pd
                                    recyclerView?.layoutManager = LinearLayoutManager(this@MobSalesQuatations, RecyclerView.VERTICAL, false)
                                    salesQuatationsadapter = MobSalesQuatationsadapter(this@MobSalesQuatations,pro,Grosstotal,totalgst,totalamount,discounttypemain)
                                    recyclerView?.adapter = salesQuatationsadapter
                                    // Directly pick the only variant if size == 1
                                    varientNamelay.visibility = View.GONE

                                }

                                // Ends the callback after the first matching detail, so later
                                // products and details are never examined.
                                return // ✅ Done after finding matched product
                            }
                        }
                    }
                }
            }

            override fun onFailure(call: Call<ProductNewCardMain>, t: Throwable) {

            }
        })
    }


    /**
     * Shows the saved-quotation panel at once and fills its list when the reply arrives; an empty
     * or failed reply leaves the list as it was.
     */
    private fun GetAddnew() {
        SalesQuatationmain.visibility = LinearLayout.GONE
        SalesQuatationnew.visibility = LinearLayout.VISIBLE
        val api = APIClientNew.getapiClient()
        val res = api.getapiInterface().getQuatationmain(CompId,BranchId,AppId)
        res.enqueue(object : Callback<Quatationmain>{
            override fun onResponse(call: Call<Quatationmain>, response: Response<Quatationmain>) {
                if (response.isSuccessful) {
                    val quatationmain = response.body()
                if (quatationmain?.data!=null && quatationmain.data.isNotEmpty()) {
                        val quatres = quatationmain.data


                        addnewrecyclerView?.layoutManager =
                            LinearLayoutManager(this@MobSalesQuatations, RecyclerView.VERTICAL, false)
                        // The Search field is handed to the list adapter along with the quotation
                        // data.
                        val addquatation =
                            MobAddQuatationAdapt(this@MobSalesQuatations, quatres, Search)
                        addnewrecyclerView?.adapter = addquatation
                    }
                }

            }

            override fun onFailure(call: Call<Quatationmain>, t: Throwable) {

            }
        })

    }

    /**
     * parseActivityResult returns null for results that are not from the scanner, and those go to
     * the else branch.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
        // A null contents means the user left the scanner without reading a code.
        if (result != null) {
            if (result.contents == null) {
                Log.d("BarcodeScanner", "Scan cancelled")
            } else {
                val scannedBarcode = result.contents
                Log.d("BarcodeScanner", "Scanned barcode: $scannedBarcode")

                // Fill product details from the scanned code
                scannedBarcodeNumber = scannedBarcode
                // The raw code is kept in scannedBarcodeNumber and then matched against the loaded
                // products.
                processBarcodeResult(scannedBarcode)
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * A null code does nothing; otherwise the field and the search run on the UI thread.
     */
    private fun processBarcodeResult(scannedBarcode: String?) {
        Log.d("scannedBarcode123", "processBarcodeResult: $scannedBarcode")
        if (scannedBarcode != null) {
            runOnUiThread {
                // The product field shows the raw code; its focus listener erases it on focus loss
                // unless it equals a product label.
                ProductName.setText(scannedBarcode)
                filterProducts(scannedBarcode)

            }
        }

    }
    /**
     * Takes the first product whose QR code contains the scanned text, ignoring case with
     * Locale.ROOT, e.g. "123" matches "ABC1234"; scanning before the product list loads finds
     * nothing.
     */
    private fun filterProducts(scannedBarcode: String?) {
        if (!scannedBarcode.isNullOrEmpty()) {
            var productFound = false

            for (product in prodlist) {
                val qrCode = product.getQRCode()
                // Products with no QR code are skipped.
                if (!qrCode.isNullOrEmpty() &&
                    qrCode.lowercase(Locale.ROOT).contains(scannedBarcode.lowercase(Locale.ROOT))
                ) {
                    val configId = product.inwardDtlId ?: ""
                    val prodid = product.prodId ?: ""
                    val prodName = product.prodName ?: ""
                    val uniqueid = product.uniqueId ?: ""
                    val uomname = product.uomName ?: ""
                    val size = product.size ?: ""
                    val sellPrice = product.sellPrice ?: 0.0
                    val taxpercentage = product.taxPercentage ?: 0.0
                    val taxIDname = product.taxIdName ?: ""
                    val taxid = product.taxId ?: ""
                    Log.d("Selected", "Found product with ID: $configId")
                    Log.d("Selected", "Found product with Name: $prodName")

                    // Found the product — call ProductCard()
                    ProductCard(prodName, uniqueid, uomname, size, sellPrice, taxpercentage, taxIDname, taxid, configId, prodid)

                    productFound = true
                    // Only the first match is added, even if later products also contain the code.
                    break  // Stop loop after finding match
                }
            }

            // Shown when no product matched, including when prodlist is empty.
            if (!productFound) {
                Toast.makeText(applicationContext, "No product found for this QR code", Toast.LENGTH_SHORT).show()
            }

        } else {
            Toast.makeText(this, "No Product", Toast.LENGTH_SHORT).show()

        }
    }
    /**
     * With no focused view there is no window token, so nothing is hidden.
     */
    private fun hideKeyboard() {
        val view = this.currentFocus
        if (view != null) {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }
    /**
     * Mirrors the back button: from the form it leaves for a dashboard, from the list it returns
     * to the form.
     */
    override fun onBackPressed() {

        if (CheckIntent.equals("Main", ignoreCase = true)) {
            // Ensure default back behavior is triggered
            super.onBackPressed()
            // The default back handling runs first, then the form is reset and the dashboard
            // chosen by value is opened with a slide animation.
            clear()
            // Apply custom transition for back navigation
            val intent = if (value == "Advance Pro") {
                Intent(this, DashBoardScreenNewMobile::class.java)
            } else {
                Intent(this, DashboardScreenMobile::class.java)
            }
            startActivity(intent)
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }else {
            // Stays on this screen: shows the form, resets it and marks the form as current.
            SalesQuatationmain.visibility = LinearLayout.VISIBLE
            SalesQuatationnew.visibility = LinearLayout.GONE
            clear()
            CheckIntent = "Main"
        }
    }
}
