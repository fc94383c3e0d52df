/*
 * Runs a screen for keeping "buy X and get X or Y" offers for one app, company and branch.
 * onCreate reads the stored ids and access flags, then fetches the product categories and the
 * saved offer rows for the current type, "X" or "XY", and wires up the form. Picking a category
 * loads its products. The add buttons check the form and append a row to an add adapter. A set of
 * string keys, shared by fetched and added rows, blocks duplicates. Submit merges fetched and
 * added rows into one JSON body and sends it as a create when the last fetch found nothing,
 * otherwise as an update; after success the lists are cleared and fetched again.
 */
package com.example.retailapllication.masters.Offers.BuyXandGetXorY

import android.annotation.SuppressLint
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.View.OnFocusChangeListener
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.apiNew.APIClientNew
import com.example.retailapllication.bean.BuyXFetchApiMain
import com.example.retailapllication.bean.BuyXFetchApiRes
import com.example.retailapllication.bean.BuyXFetchProdDetail
import com.example.retailapllication.bean.BuyXProductDetail
import com.example.retailapllication.bean.BuyXandGetXMain
import com.example.retailapllication.bean.BuyXandGetXRes
import com.example.retailapllication.bean.CategoryMainGet
import com.example.retailapllication.bean.CategoryMainRes
import com.example.retailapllication.bean.CommonData
import com.example.retailapllication.masters.dashboardreport.DashBoardReport
import com.example.retailapllication.utils.CommonConstatnts
import com.example.retailapllication.utils.NetworkConnection
import com.example.retailapllication.utils.ScreenUtils
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Activity that holds the whole offer form. All working state lives in its fields and is reset by
 * clearPreviousData when the offer type changes or a save succeeds.
 */
class BuyXandGetXorY : AppCompatActivity() {
    /**
     * XproductGetRec and AddXproductRec serve the "X" type; YproductGetRec and AddYproductRec
     * serve the "XY" type. The Get lists show rows fetched from the server and the Add lists show
     * rows entered on this screen, as setRecyclerviewdataGet and setRecyclerviewdata wire them.
     */
    private lateinit var XproductGetRec: RecyclerView
    private lateinit var AddXproductRec: RecyclerView
    private lateinit var YproductGetRec: RecyclerView
    private lateinit var AddYproductRec: RecyclerView
    private lateinit var Radiogroup:RadioGroup
    private lateinit var BuyxGetx:RadioButton
    private lateinit var BuyxGety:RadioButton
    private lateinit var datepickeronclick: LinearLayout
    private lateinit var startdate: TextView
    private lateinit var Enddate: TextView
    private lateinit var btnSubmit: LinearLayout
    private lateinit var linearbuyX: LinearLayout
    private lateinit var linearbuygetY: LinearLayout
    private lateinit var parentfreeqty2: TextInputLayout
    private lateinit var productXcategories1: AutoCompleteTextView
    private lateinit var productXcategories2: AutoCompleteTextView
    private lateinit var productYcategories: AutoCompleteTextView
    private lateinit var parentProductX1: TextInputLayout
    private lateinit var parentProductY: TextInputLayout
    private lateinit var parentminqty1: TextInputLayout
    private lateinit var parentProductX2: TextInputLayout
    private lateinit var ProductX2: AutoCompleteTextView
    private lateinit var ProductX1: AutoCompleteTextView
    private lateinit var ProductY: AutoCompleteTextView
    private lateinit var minimumqtyX1: TextInputEditText
    private lateinit var minimumqtyX2: TextInputEditText
    private lateinit var FreeQtyX1: TextInputEditText
    private lateinit var FreeQtyX2: TextInputEditText
    private lateinit var parentfreeqty1: TextInputLayout
    private lateinit var btnAddx1: Button
    private lateinit var btnAddy2: Button
    private lateinit var parentminqty2: TextInputLayout
    private lateinit var linear2Y: LinearLayout
    private lateinit var yproductname: LinearLayout
    private lateinit var check1: NestedScrollView
    private lateinit var check2: NestedScrollView
    private lateinit var parentproductXcategories1: TextInputLayout
    private lateinit var parentproductYcategories: TextInputLayout
    private lateinit var parentproductXcategories2: TextInputLayout
    private lateinit var backtohome: LinearLayout
    /**
     * These are created in setRecyclerviewdataGet and setRecyclerviewdata. After each successful
     * save the Get pair is replaced with fresh empty adapters, while the Add pair is kept and only
     * cleared.
     */
    private lateinit var productAddAdapterX: ProductXAddAdapter
    private lateinit var productAddAdapterXY: ProductXYAddAdapter
    private lateinit var productGetAdapterX: ProductXGetAdapter
    private lateinit var productGetAdapterXY: ProductXYGetAdapter
    /**
     * Starts at 2, but getPrefAndIntent overwrites it with the stored user id, which defaults to
     * 0. It is sent as CreatedBy or UpdatedBy on submit.
     */
    private var UserId = 2
    /**
     * These three ids scope every API call on this screen. They are read from shared preferences
     * and default to 0 when missing.
     */
    private var appId: Int=0
    private var compId: Int = 0
    private var branchId: Int = 0
    private var appNameGlobal = ""
    private var compNameGlobal = ""
    private var branchNameGlobal = ""
    private lateinit var getAllGlobalValues: SharedPreferences
    /**
     * Device type from ScreenUtils. "Mobile" (compared case-insensitively in onCreate, exactly in
     * the date picker) selects the mobile layout and the mobile padding of the date labels.
     */
    private var width = ""
    private var selectedproductcatX = ""
    private var selectedproductcatXY=""
    private var selectedproductcatXYY=""
    /**
     * Current offer type, either "X" or "XY". It chooses which adapters and submit flag are used,
     * and it is passed as the product type to the offer fetch.
     */
    private var itemTypeProduct="X"
    /**
     * Latest server payloads: the offer list, the category list, and one product list each for the
     * X field of the X form, the X field of the XY form and the Y field of the XY form. Each
     * product list is replaced whenever its own category field gets a new pick.
     */
    private var fetchAllOriginaldata: List<BuyXFetchApiRes> = ArrayList()
    private var originalDataproCat: List<CategoryMainRes> = ArrayList()
    private var originalProductX: List<BuyXandGetXRes> = ArrayList()
    private var originalProductXY: List<BuyXandGetXRes> = ArrayList()
    private var originalProductXYY: List<BuyXandGetXRes> = ArrayList()
    /**
     * Names picked in the three product dropdowns. The add handlers look up the full product
     * record in the matching list by this name, not by the field text.
     */
    private var productdetailnameX=""
    private var productdetailnameXY=""
    private var productdetailnameXYY=""
    /**
     * "Y" means the last fetch of that type returned no offers, so submit creates; any other value
     * sends an update. Both flags start as "N" and are rewritten on every successful fetch in
     * getAllApiData.
     */
    private var SubmitProductX="N"
    private var SubmitProductXYY="N"
    /**
     * Last positions of the two Get adapters, read after each fetch and handed to the matching Add
     * adapter when its add button is pressed.
     */
    private var startingPositionX: Int=0
    private  var startingPositionXY: Int=0
    /**
     * Keys of rows already listed: the product id for "X", and "xId - yId" for "XY", for example
     * "12 - 40". Fetched and added rows share one set, so a product that is already saved on the
     * server cannot be added again.
     */
    private val uniqueIdProductX = HashSet<String>()
    private val uniqueIdProductXY = HashSet<String>()
    /**
     * Maps from the same keys to the row objects. They are filled when rows are fetched or added,
     * and the entry is removed when an added row is deleted.
     */
    private val templateProductXGet = HashMap<String, BuyXFetchProdDetail>()
    private val templateProductXYGet = HashMap<String, BuyXFetchProdDetail>()
    private val templateProductXAdd = HashMap<String, BuyXProductDetail>()
    private val templateProductXYAdd = HashMap<String, BuyXProductDetail>()
    /**
     * The user type, plus the four values parsed in onCreate from CommonConstatnts.BUYXGETXORY.
     * The X adapters receive the user type and the update and delete flags when they are created.
     */
    private var UserTypeName=""
    private var Configname=""
    private var Addaccess=""
    private var Updateaccess=""
    private var Deleteaccess=""


    /**
     * The layout must be set before initView looks up views. getPrefAndIntent must run before any
     * API call, because every call reads appId, compId and branchId.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        width = ScreenUtils.getDeviceType(applicationContext)
        if(width.equals("Mobile",true)){
            setContentView(R.layout.activity_buy_xand_get_xor_y_mobile)
        }else{
            setContentView(R.layout.activity_buy_xand_get_xor_y)
        }
        CommonConstatnts.CrashHandler(this)
        initView()
        getPrefAndIntent()
        // The constant must split on "|" into at least four parts, or the index reads throw. For
        // example "Name | Y | N | Y" gives config "Name", add "Y", update "N" and delete "Y" after
        // trimming.
        val parts: List<String> = CommonConstatnts.BUYXGETXORY.split("|")
        Configname = parts[0].trim()
        Addaccess = parts[1].trim()
        Updateaccess = parts[2].trim()
        Deleteaccess = parts[3].trim()
        // Only employees whose config name matches have the add buttons gated by the add flag; for
        // other users the buttons keep their layout state.
        if(UserTypeName.equals("Employee",true) &&Configname.equals("Buy X and Get X or Y",true) ){
            btnAddx1.isEnabled = Addaccess.equals("Y",true)
            btnAddy2.isEnabled = Addaccess.equals("Y",true)

        }
        // Opens the dashboard on top without finishing this activity.
        backtohome.setOnClickListener{
            startActivity(Intent(this,DashBoardReport::class.java))
        }
        // Both fetches are asynchronous. Their callbacks fill adapters that are created a few
        // lines below; Retrofit on Android delivers callbacks on the main thread, so they run
        // after onCreate returns and the adapters already exist. Without a network, neither fetch
        // runs and NetworkConnection.noNetworkError handles the screen instead.
        if(NetworkConnection.isNetworkAvailable(baseContext)){
            getcategoryproductXY()
            getAllApiData(itemTypeProduct)
        } else {
            NetworkConnection.noNetworkError(this, BuyXandGetXorY::class.java)
        }
        // These run after the access values are parsed, so the adapters are built with the real
        // flags and not with the empty defaults.
        setRecyclerviewdataGet()
        setRecyclerviewdata()
        datepickeronclick.setOnClickListener{
            showDateRangePicker()
        }
        // Switching the type wipes all lists, keys, maps, inputs and errors, shows only the panels
        // of the chosen form, and then fetches the saved offers of that type.
        Radiogroup.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == R.id.BuyxGetx) {
                itemTypeProduct = "X"
                clearPreviousData()
                linearbuyX.visibility = View.VISIBLE
                linearbuygetY.visibility = View.GONE
                linear2Y.visibility = View.GONE
                check1.visibility = View.VISIBLE
                check2.visibility = View.GONE
                yproductname.visibility = View.GONE
                getAllApiData(itemTypeProduct)
            } else if (checkedId == R.id.BuyxGety) {
                itemTypeProduct = "XY"
                clearPreviousData()
                linearbuyX.visibility = View.GONE
                linearbuygetY.visibility = View.VISIBLE
                linear2Y.visibility = View.VISIBLE
                check1.visibility = View.GONE
                check2.visibility = View.VISIBLE
                yproductname.visibility = View.VISIBLE
                getAllApiData(itemTypeProduct)

            }
        }
        // Add for the "X" form. It checks category, product, both quantities and the dates, then
        // appends one row to the X add list.
        btnAddx1.setOnClickListener {
            val startdatecheck = startdate.text?.toString()?.trim() ?: ""
            val enddatecheck = Enddate.text?.toString()?.trim() ?:""
            val productcagegoriesX = productXcategories1.text.toString()
            val productX = ProductX1.text.toString()
            val minqtycheck = minimumqtyX1.text?.toString()?.trim() ?: ""
            val freeqtycheck = FreeQtyX1.text?.toString()?.trim() ?: ""

            // This runs before validation, so the add adapter receives the latest fetched position
            // even when the entry is later rejected.
            productAddAdapterX.updateStartingPosition(startingPositionX)

            // Hide the keyboard
            val inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(btnAddx1.windowToken, 0)

            // Validate input fields
            if (productcagegoriesX.isEmpty() || productX.isEmpty() || minqtycheck.isEmpty() || freeqtycheck.isEmpty() ) {
                if (productcagegoriesX.isEmpty()) showError(parentproductXcategories1,"Select Product X Categories")
                if (productX.isEmpty()) showError(parentProductX1,"Please Select Product X")
                if (minqtycheck.isEmpty()) showError(parentminqty1,"Enter Minimum Quantity")
                if (freeqtycheck.isEmpty()) showError(parentfreeqty1,"Enter Free Quantity")
                return@setOnClickListener
            }else{
                if(startdatecheck.isEmpty() || enddatecheck.isEmpty()){
                    showAlert("Please Select Start Date and End Date")
                    return@setOnClickListener
                }
            }
            // Text that is not a number counts as 0 here. For example, minimum "5" with free "2"
            // passes, "2" with "5" is rejected, and equal values pass.
            val minqtyorg = minqtycheck.toIntOrNull() ?: 0
            val freeqtyorg = freeqtycheck.toIntOrNull() ?: 0

            if (minqtyorg < freeqtyorg) {
                showAlert("Minimum Quantity Should be greater than Free Quantity")
                return@setOnClickListener
            }

            // Get the selected product data
            val selectedProductData = originalProductX.firstOrNull { it.prodName == productdetailnameX }

            // Extract data for validation and processing
            val minqty = minimumqtyX1.text?.toString()?.trim() ?: ""
            val freeqty = FreeQtyX1.text?.toString()?.trim() ?: ""
            // The local startdate shadows the view field for the rest of this block; the
            // right-hand side still reads the view.
            val startdate = startdate.text?.toString()?.trim() ?: ""
            val enddate = Enddate.text?.toString()?.trim() ?: ""

            // Clear previous inputs and process the new data
            clearData()

            buyXprouctdataadd(
                selectedProductData, minqty, freeqty, startdate, enddate
            )
        }
        // Add for the "XY" form. It takes the same steps as the X add, adds checks for the Y
        // category and product, and keys the row by the X and Y ids together.
        btnAddy2.setOnClickListener {
            val startdatecheck = startdate.text?.toString()?.trim() ?: ""
            val enddatecheck = Enddate.text?.toString()?.trim() ?: ""
            val productcagegoriesX = productXcategories2.text.toString()
            val productX = ProductX2.text.toString()
            val minqtycheck = minimumqtyX2.text?.toString()?.trim() ?: ""
            val freeqtycheck = FreeQtyX2.text?.toString()?.trim() ?: ""
            val productcagegoriesY = productYcategories.text.toString()
            val productY = ProductY.text.toString()

            productAddAdapterXY.updateStartingPosition(startingPositionXY)
            // Hide the keyboard
            val inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(btnAddy2.windowToken, 0)

            // Validate input fields
            if (productcagegoriesX.isEmpty() || productX.isEmpty() || minqtycheck.isEmpty() || freeqtycheck.isEmpty() || productcagegoriesY.isEmpty() || productY.isEmpty()) {
                if (productcagegoriesX.isEmpty()) showError(parentproductXcategories2,"Select Product X Categories")
                if (productX.isEmpty()) showError(parentProductX2,"Please Select Product X")
                if (productcagegoriesY.isEmpty()) showError(parentproductYcategories,"Select Product Y Categories")
                if (productY.isEmpty())  showError(parentProductY,"Please Select Product Y")
                if (minqtycheck.isEmpty())  showError(parentminqty2,"Enter Minimum Quantity")
                if (freeqtycheck.isEmpty()) showError(parentfreeqty2,"Enter Free Quantity")
                return@setOnClickListener
            }else{
                if(startdatecheck.isEmpty() || enddatecheck.isEmpty()){
                    showAlert("Please Select Start Date and End Date")
                    return@setOnClickListener
                }
            }
            val minqtyorg = minqtycheck.toIntOrNull() ?: 0
            val freeqtyorg = freeqtycheck.toIntOrNull() ?: 0
            if (minqtyorg < freeqtyorg) {
                showAlert("Minimum Quantity Should be greater than Free Quantity")
                return@setOnClickListener
            }
            // Get the selected product data
            val selectedProductDataX = originalProductXY.firstOrNull { it.prodName == productdetailnameXY }
            val selectedProductDataXY = originalProductXYY.firstOrNull { it.prodName == productdetailnameXYY }

            // Extract data for validation and processing
            val minqty = minimumqtyX2.text?.toString()?.trim() ?: ""
            val freeqty = FreeQtyX2.text?.toString()?.trim() ?: ""
            val startdate = startdate.text?.toString()?.trim() ?: ""
            val enddate = Enddate.text?.toString()?.trim() ?: ""

            // Clear previous inputs and process the new data
            clearData()

            buyXYprouctdataadd(
                selectedProductDataX, selectedProductDataXY, minqty, freeqty, startdate, enddate
            )
        }
        // Builds one body {AppId, CompId, BranchId, CreatedBy or UpdatedBy, ProdDetails} for the
        // current type only. ProdDetails lists the fetched rows first and the locally added rows
        // after them.
        btnSubmit.setOnClickListener {

            var jsonDataGet = ""
            var jsonDataAdd = ""

            val mainObject = JSONObject()
            try {
                mainObject.put("AppId", appId)
                mainObject.put("CompId", compId)
                mainObject.put("BranchId", branchId)
                val productDetailsArray = JSONArray()
                if(itemTypeProduct.equals("X",true)){
                    // "Y" means nothing was saved on the server for this type, so the body carries
                    // CreatedBy for a create; otherwise it carries UpdatedBy.
                    if(SubmitProductX.equals("Y",true)){
                        mainObject.put("CreatedBy", UserId)

                    }else{
                        mainObject.put("UpdatedBy", UserId)
                    }
                    // The adapter returns JSON text, which is parsed back into a JSONArray so its
                    // elements can be copied one by one into the combined array.
                    jsonDataGet = productGetAdapterX.convertOfferListToJson()
                    val jsonArrayGet = JSONArray(jsonDataGet)
                    for (i in 0 until jsonArrayGet.length()) {
                        productDetailsArray.put(jsonArrayGet.get(i))
                    }
                    jsonDataAdd = productAddAdapterX.convertOfferListToJson()
                    val jsonArrayAdd = JSONArray(jsonDataAdd)
                    for (i in 0 until jsonArrayAdd.length()) {
                        productDetailsArray.put(jsonArrayAdd.get(i))
                    }
                    Log.d("jsonDatanewA", "onCreate: $jsonDataAdd")
                    Log.d("jsonDatanewA", "onCreate: $jsonDataGet")
                }
                if(itemTypeProduct.equals("XY",true)){
                    if(SubmitProductXYY.equals("Y",true)){
                        mainObject.put("CreatedBy", UserId)
                    }else{
                        mainObject.put("UpdatedBy", UserId)
                    }
                    jsonDataGet = productGetAdapterXY.convertOfferListToJson()
                    val jsonArrayGet = JSONArray(jsonDataGet)
                    for (i in 0 until jsonArrayGet.length()) {
                        productDetailsArray.put(jsonArrayGet.get(i))
                    }
                    jsonDataAdd = productAddAdapterXY.convertOfferListToJson()
                    val jsonArrayAdd = JSONArray(jsonDataAdd)
                    for (i in 0 until jsonArrayAdd.length()) {
                        productDetailsArray.put(jsonArrayAdd.get(i))
                    }
                    Log.d("jsonDatanewXY", "onCreate: $jsonDataAdd")
                    Log.d("jsonDatanewXY", "onCreate: $jsonDataGet")
                }
                // ProdDetails is attached only after both arrays are copied. Any JSON error thrown
                // earlier skips this line.
                mainObject.put("ProdDetails", productDetailsArray)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            Log.d("AllproductQuantity", "onCreate: $mainObject")
            // The same create flag picks the endpoint: productPost when it is "Y", productUpdate
            // otherwise.
            if(itemTypeProduct=="X"){
                if(SubmitProductX.equals("Y",true)){
                    val jsonData = mainObject.toString()
                    productPost(jsonData)
                }else{
                    val jsonData = mainObject.toString()
                    productUpdate(jsonData)
                }
            }else if(itemTypeProduct=="XY"){
                if(SubmitProductXYY.equals("Y",true)){
                    val jsonData = mainObject.toString()
                    productPost(jsonData)
                }else{
                    val jsonData = mainObject.toString()
                    productUpdate(jsonData)
                }
            }
            // The success callback clears the lists and then refetches the server's version to
            // fill them again.
        }
        // Each quantity field clears its error as soon as it holds non-blank text; see
        // texChangeLisiner.
        texChangeLisiner(parentminqty1,minimumqtyX1)
        texChangeLisiner(parentminqty2,minimumqtyX2)
        texChangeLisiner(parentfreeqty1,FreeQtyX1)
        texChangeLisiner(parentfreeqty2,FreeQtyX2)
        // Tapping a product field before its category has returned products shows a notice. The
        // dropdown list itself comes from the adapter set after a category pick.
        ProductX1.setOnClickListener {
            if (originalProductX.isEmpty()) {
                showAlert("No Data Found in Product X")
            }
        }
        ProductX2.setOnClickListener {
            if (originalProductXY.isEmpty()) {
                showAlert("No Data Found in Product X")
            }
        }
        ProductY.setOnClickListener {
            if (originalProductXYY.isEmpty()) {
                showAlert("No Data Found in Product Y")
            }
        }

    }

    /**
     * Resets the form inputs and both dates after an add. The lists, key sets and maps are left as
     * they are.
     */
    private fun clearData() {
        productXcategories1.text.clear()
        productXcategories2.text.clear()
        productYcategories.text.clear()
        ProductX2.text.clear()
        ProductX1.text.clear()
        ProductY.text.clear()
        productXcategories1.clearFocus()
        productXcategories2.clearFocus()
        productYcategories.clearFocus()
        ProductX2.clearFocus()
        ProductX1.clearFocus()
        ProductY.clearFocus()
        minimumqtyX1.text?.clear()
        FreeQtyX1.text?.clear()
        minimumqtyX2.text?.clear()
        FreeQtyX2.text?.clear()
        minimumqtyX1.clearFocus()
        FreeQtyX1.clearFocus()
        minimumqtyX2.clearFocus()
        FreeQtyX2.clearFocus()
        startdate.text = ""
        Enddate.text = ""
    }

    @SuppressLint("ServiceCast")
    private fun clearPreviousData() {
        uniqueIdProductX.clear()
        uniqueIdProductXY.clear()
        productGetAdapterX.clearData()
        productGetAdapterXY.clearData()
        productAddAdapterX.clearData()
        productAddAdapterXY.clearData()
        templateProductXGet.clear()
        templateProductXYGet.clear()
        templateProductXAdd.clear()
        templateProductXYAdd.clear()
        productXcategories1.text.clear()
        productXcategories2.text.clear()
        productYcategories.text.clear()
        ProductX2.text.clear()
        ProductX1.text.clear()
        ProductY.text.clear()
        productXcategories1.clearFocus()
        productXcategories2.clearFocus()
        productYcategories.clearFocus()
        ProductX2.clearFocus()
        ProductX1.clearFocus()
        ProductY.clearFocus()
        minimumqtyX1.text?.clear()
        FreeQtyX1.text?.clear()
        minimumqtyX2.text?.clear()
        FreeQtyX2.text?.clear()
        minimumqtyX1.clearFocus()
        FreeQtyX1.clearFocus()
        minimumqtyX2.clearFocus()
        FreeQtyX2.clearFocus()
        startdate.text = ""
        Enddate.text = ""
        errorClear(parentproductXcategories1)
        errorClear(parentproductXcategories2)
        errorClear(parentproductYcategories)
        errorClear(parentProductY)
        errorClear(parentProductX2)
        errorClear(parentProductX1)
        errorClear(parentminqty1)
        errorClear(parentminqty2)
        errorClear(parentfreeqty1)
        errorClear(parentfreeqty2)
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(window.decorView.rootView.windowToken, 0)
    }

    /**
     * Sends the combined body to the update endpoint. On success it shows the server's message,
     * clears everything and fetches the current type again into fresh Get adapters.
     */
    private fun productUpdate(jsondata: String) {
        Log.d("ProductUpdate", "ProductUpdate: $jsondata")
        val instance = APIClientNew.getapiClient()
        val call = instance.getapiInterface().BuyXWiseOfferUpdate(jsondata)

        call.enqueue(object : Callback<CommonData> {
            override fun onResponse(call: Call<CommonData>, response: Response<CommonData>) {
                if (response.isSuccessful) {
                    // The !! throws if a successful response has no body.
                    Toast.makeText(this@BuyXandGetXorY, response.body()!!.response, Toast.LENGTH_SHORT)
                        .show()
                    clearPreviousData()
                    // The fetch is queued before setRecyclerviewdataGet replaces the Get adapters.
                    // Its callback runs later on the main thread, so it fills the new adapters,
                    // not the discarded ones.
                    getAllApiData(itemTypeProduct)
                    setRecyclerviewdataGet()
                } else {
                    Toast.makeText(this@BuyXandGetXorY, "Response is Not Successful", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<CommonData>, t: Throwable) {
                Toast.makeText(this@BuyXandGetXorY, "Response is On Failure", Toast.LENGTH_SHORT).show()
                Log.e("productwise", "Failed to make API call", t)
            }
        })

    }
    /**
     * Same flow as productUpdate but on the create endpoint. It is used when the last fetch of
     * this type returned no offers.
     */
    private fun productPost(jsondata: String) {
        Log.d("ProductPost", "ProductPost: $jsondata")
        val instance = APIClientNew.getapiClient()
        val call = instance.getapiInterface().BuyXWiseOfferPost(jsondata)

        call.enqueue(object : Callback<CommonData> {
            override fun onResponse(call: Call<CommonData>, response: Response<CommonData>) {
                if (response.isSuccessful) {
                    Toast.makeText(this@BuyXandGetXorY, response.body()!!.response, Toast.LENGTH_SHORT)
                        .show()
                    clearPreviousData()
                    getAllApiData(itemTypeProduct)
                    setRecyclerviewdataGet()
                } else {
                    Toast.makeText(this@BuyXandGetXorY, "Response is Not Successful", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<CommonData>, t: Throwable) {
                Toast.makeText(this@BuyXandGetXorY, "Response is On Failure", Toast.LENGTH_SHORT).show()
                Log.e("productwise", "Failed to make API call", t)
            }
        })

    }
    /**
     * Builds one XY row from the picked X and Y products. The "xId - yId" key lets one X product
     * pair with several Y products, but it blocks a repeated pair.
     */
    private fun buyXYprouctdataadd(
        productDataX: BuyXandGetXRes?,
        productDataXY: BuyXandGetXRes?,
        minqty: String,
        freeqty: String,
        startdate: String,
        enddate: String
    ) {
        if (productDataX == null || productDataXY == null) {
            showAlert("Product data is null")
            return
        }
        val prodIdX = productDataX.prodId.orEmpty()
        val prodIdY = productDataXY.prodId.orEmpty()

        // For ids 12 and 40 the key is "12 - 40", the same form that recyclerApiDataAdd and the XY
        // delete callback build.
        val uniqueIdentifier = "$prodIdX - $prodIdY"
        Log.d("buyXYprouctdataadd", "textchange: $uniqueIdentifier")
        // Check if the uniqueIdentifier has already been added
        if (!uniqueIdProductXY.contains(uniqueIdentifier)) {
            uniqueIdProductXY.add(uniqueIdentifier)

            // Quantities are parsed with toInt and both dates are converted to the server format.
            // The row is recorded in the map and appended to the adapter's list, then the whole
            // list is redrawn.
            val buyXProductDetail = BuyXProductDetail(
                productDataX.prodId.orEmpty(),
                productDataX.prodName.orEmpty(),
                minqty.toInt(),
                freeqty.toInt(),
                convertDateFormat(startdate),
                convertDateFormat(enddate),
                "A",
                productDataXY.prodId.orEmpty(),
                productDataXY.prodName.orEmpty()
            )
            templateProductXYAdd[uniqueIdentifier] = buyXProductDetail
            productAddAdapterXY.productXYdata.add(buyXProductDetail)
            productAddAdapterXY.notifyDataSetChanged()
        }else{
            showAlert("Selected X and Y Product is Already Added")
        }
    }

    /**
     * Builds one X row keyed by the product id alone, so each product appears at most once across
     * the fetched and added X lists.
     */
    private fun buyXprouctdataadd(productData: BuyXandGetXRes?,minqty: String,freeqty: String,startdate: String,enddate: String,){
        if (productData == null) {
            showAlert("Product data is null")
            return
        }
        // The unit name is read only for the log and is not stored in the row.
        val productUomName = productData.productDetail?.firstOrNull()?.uomName.orEmpty()
        Log.d("productId", "buyXprouctdataadd: $productUomName")
        val uniqueIdentifier =  productData.prodId.orEmpty()
        Log.d("XproductId", "recyclerApiDataAdd: $uniqueIdentifier")
        if (!uniqueIdProductX.contains(uniqueIdentifier)) {
            uniqueIdProductX.add(uniqueIdentifier)
            // Passes eight arguments ending in an empty string, where the XY row passes the Y
            // product's id and name as the last two.
            val buyXProductDetail = BuyXProductDetail(
                productData.prodId.orEmpty(),
                productData.prodName.orEmpty(),
                minqty.toInt(),
                freeqty.toInt(),
                convertDateFormat(startdate),
                convertDateFormat(enddate),
                "A",
                ""
            )

            templateProductXAdd[uniqueIdentifier] = buyXProductDetail
            productAddAdapterX.productXdata.add(buyXProductDetail)
            productAddAdapterX.notifyDataSetChanged()
        }else{
            showAlert("Product is Already Added")
        }

    }

    /**
     * Turns the picker's "dd-MM-yyyy" text into "yyyy-MM-dd'T'HH:mm:ss". The time is always
     * midnight because the input has no time part. Callers pass dates that were already checked as
     * non-empty; text that does not match the pattern makes parse throw.
     */
    private fun convertDateFormat(inputDate: String): String {
        val inputFormat = SimpleDateFormat("dd-MM-yyyy")
        val outputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
        val date = inputFormat.parse(inputDate)
        return if (date != null) {
            outputFormat.format(date)
        } else {
            ""
        }
    }


    /**
     * Fetches the saved offers of one type and flattens each offer's prodDetails into Get rows
     * through recyclerApiDataAdd, which skips keys already present.
     */
    private fun getAllApiData(productType: String) {
        val get = APIClientNew.getapiClient().getapiInterface().fetchApidataBuyX(
            appId,
            compId,
            branchId,
            productType
        )

        get.enqueue(object : Callback<BuyXFetchApiMain> {
            override fun onResponse(call: Call<BuyXFetchApiMain>, response: Response<BuyXFetchApiMain>) {
                if (response.isSuccessful) {
                    val mainData = response.body()

                    // A missing body or data gives an empty list, which the check below counts as
                    // "no offers".
                    fetchAllOriginaldata = mainData?.data?.toMutableList() ?: mutableListOf()

                    // Offers with null prodDetails add no rows but still count toward the size
                    // checked below.
                    fetchAllOriginaldata.forEach { product ->
                        product.prodDetails?.forEach { prodDetail ->
                            recyclerApiDataAdd(prodDetail,productType)
                        }
                    }
                        // This counts offers, not detail rows. One offer with three details gives
                        // size 1, so SubmitProductX becomes "N" and the next submit updates.
                        if(productType.equals("X",true)){
                            val productYX = fetchAllOriginaldata.size
                            Log.d("fetchAllOriginaldata", "onResponse: $productYX")
                            // An empty result switches the next submit of this type to a create. A
                            // non-empty result resets the flag to "N".
                            if(productYX==0){
                                SubmitProductX = "Y"
                            } else {
                                SubmitProductX = "N"
                            }
                        }else if(productType.equals("XY",true)){
                            val productYXY = fetchAllOriginaldata.size
                            Log.d("fetchAllOriginaldata", "onResponse: $productYXY")
                            if(productYXY==0){
                                SubmitProductXYY = "Y"
                            } else {
                                SubmitProductXYY = "N"
                            }
                        }
                    // Read after the rows were added, so the positions reflect the Get adapters
                    // just filled. Both are read whichever type was fetched.
                    startingPositionX = productGetAdapterX.getLastPosition()
                    startingPositionXY = productGetAdapterXY.getLastPosition()
                    Log.d("lastposition", "onResponse: $startingPositionXY $startingPositionX")

                } else {
                    Log.d("resnotsuccessfulC", "Response not successful ${response.code()}")
                }
            }

            // A failed fetch leaves the lists and the create flag as they were.
            override fun onFailure(call: Call<BuyXFetchApiMain>, t: Throwable) {
                Toast.makeText(this@BuyXandGetXorY, "Response On Failure", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Copies one fetched detail into a new BuyXFetchProdDetail and appends it to the Get adapter
     * of its type. The key formats match the add path, so fetched and local rows are deduplicated
     * together.
     */
    private fun recyclerApiDataAdd(prodDetail: BuyXFetchProdDetail,productType:String) {
        if (productType == "X") {
            // Handle X product type
            val uniqueIdentifier = prodDetail.xProdId.toString()
            Log.d("XproductId", "recyclerApiDataAdd: $uniqueIdentifier")
            if (!uniqueIdProductX.contains(uniqueIdentifier)) {
                uniqueIdProductX.add(uniqueIdentifier)
                val apiProductDetail = BuyXFetchProdDetail(
                    uniqueId = prodDetail.uniqueId,
                    xProdId = prodDetail.xProdId,
                    yProdId = prodDetail.yProdId,
                    minQty = prodDetail.minQty,
                    freeQty = prodDetail.freeQty,
                    disFrom = prodDetail.disFrom,
                    disTo = prodDetail.disTo,
                    xProdName = prodDetail.xProdName,
                    yProdName = prodDetail.yProdName,
                    activeStatus = prodDetail.activeStatus
                )
                templateProductXGet[uniqueIdentifier] = apiProductDetail
                productGetAdapterX.productXdata.add(apiProductDetail)
                productGetAdapterX.notifyDataSetChanged()
            }
        } else if (productType == "XY") {
            // Handle XY product type
            val uniqueIdentifier = "${prodDetail.xProdId} - ${prodDetail.yProdId}"
            Log.d("buyXYprouctdataaddAC", "recyclerApiDataAdd: $uniqueIdentifier")
            if (!uniqueIdProductXY.contains(uniqueIdentifier)) {
                uniqueIdProductXY.add(uniqueIdentifier)
                val apiProductDetail = BuyXFetchProdDetail(
                    uniqueId = prodDetail.uniqueId,
                    xProdId = prodDetail.xProdId,
                    yProdId = prodDetail.yProdId,
                    minQty = prodDetail.minQty,
                    freeQty = prodDetail.freeQty,
                    disFrom = prodDetail.disFrom,
                    disTo = prodDetail.disTo,
                    xProdName = prodDetail.xProdName,
                    yProdName = prodDetail.yProdName,
                    activeStatus = prodDetail.activeStatus
                )
                templateProductXYGet[uniqueIdentifier] = apiProductDetail
                productGetAdapterXY.productXYdata.add(apiProductDetail)
                productGetAdapterXY.notifyDataSetChanged()
            }
        }
    }


    /**
     * Creates fresh, empty Get adapters. The X adapter also receives the RecyclerView, the user
     * type and the access flags; the XY adapter gets only its list and context.
     */
    private fun setRecyclerviewdataGet() {
        XproductGetRec.layoutManager = LinearLayoutManager(this)
        val productDetails = mutableListOf<BuyXFetchProdDetail>()
        productGetAdapterX = ProductXGetAdapter(productDetails,this,XproductGetRec,UserTypeName,Configname,Updateaccess,Deleteaccess)
        XproductGetRec.adapter = productGetAdapterX

        YproductGetRec.layoutManager = LinearLayoutManager(this)
        val productDetailsXY   = mutableListOf<BuyXFetchProdDetail>()
        productGetAdapterXY = ProductXYGetAdapter(productDetailsXY,this)
        YproductGetRec.adapter = productGetAdapterXY
    }

    /**
     * Creates empty Add adapters whose delete callbacks remove the row, its key and its map entry,
     * so the same product or pair can be added again after a delete.
     */
    private fun setRecyclerviewdata() {
        AddXproductRec.layoutManager = LinearLayoutManager(this)
        productAddAdapterX = ProductXAddAdapter(arrayListOf(),startingPositionX, this, UserTypeName, Configname, Updateaccess, Deleteaccess) { deleteProductX ->
            productAddAdapterX.removeItem(deleteProductX)
            Log.d("productList", "Removed item with ID: ${templateProductXAdd.size}")
            // For X rows the key is the product id alone, matching the key used in
            // buyXprouctdataadd.
            val removeID = deleteProductX.prodId.toString()
            Log.d("productId", "setupRecyclerView: $removeID")
            uniqueIdProductX.remove(removeID)
            if (templateProductXAdd.containsKey(removeID)) {
                templateProductXAdd.remove(removeID)
                Log.d("dataonremove", "Removed item with ID: $removeID")
                Log.d("productList", "Removed item with ID: ${templateProductXAdd.size}")
            }
        }
        AddXproductRec.adapter = productAddAdapterX

        AddYproductRec.layoutManager = LinearLayoutManager(this)
        productAddAdapterXY = ProductXYAddAdapter(arrayListOf(),this,startingPositionXY) { deleteProductXY ->
            productAddAdapterXY.removeItem(deleteProductXY)
            Log.d("productList", "Removed item with ID: ${templateProductXYAdd.size}")
            // Rebuilds the key in the "xId - yId" form from prodId and xyprodId, so it matches the
            // key stored when the row was added.
            val removeID = "${deleteProductXY.prodId} - ${deleteProductXY.xyprodId}"
            Log.d("productId", "setupRecyclerView: $removeID")
            uniqueIdProductXY.remove(removeID)
            if (templateProductXYAdd.containsKey(removeID)) {
                templateProductXYAdd.remove(removeID)
                Log.d("dataonremove", "Removed item with ID: $removeID")
                Log.d("productList", "Removed item with ID: ${templateProductXYAdd.size}")
            }
        }
        AddYproductRec.adapter = productAddAdapterXY
    }
    /**
     * Loads the categories and feeds one shared name list to all three category fields. Each
     * field's pick then loads products for its own product field.
     */
    private fun getcategoryproductXY() {
        val get = APIClientNew.getapiClient().getapiInterface().getProdCat(appId, compId, branchId)
        get.enqueue(object : Callback<CategoryMainGet> {
            override fun onResponse(call: Call<CategoryMainGet>, response: Response<CategoryMainGet>) {
                if (response.isSuccessful){
                    Log.d("responseproductX", "onResponse: ${response.raw()}")
                    val mainData = response.body()
                    originalDataproCat = mainData?.data ?: emptyList()
                    // Null category names appear as "unknown". associateBy keeps the last category
                    // for a repeated name, so duplicate names resolve to a single id.
                    val procatdatanames = originalDataproCat.map { it.prodCatName ?: "unknown" }
                    val categoryNameMap = originalDataproCat.associateBy { it.prodCatName ?: "unknown" }
                    val adapter = ArrayAdapter (this@BuyXandGetXorY, R.layout.spinner_item, procatdatanames)
                    productXcategories1.setAdapter(adapter)
                    productXcategories1.onFocusChangeListener =
                        OnFocusChangeListener { view: View?, hasFocus: Boolean ->
                            if (hasFocus) {
                                if (productXcategories1.text
                                        .toString().length > 0
                                ) {
                                    // Clears any typed filter, so focusing a filled field shows
                                    // the whole list again.
                                    adapter.filter.filter(null)
                                }
                                productXcategories1.showDropDown()
                            }
                        }
                    productXcategories1.setOnItemClickListener{ parent, view, position, id ->
                        val selectedprocatname = adapter.getItem(position) as String
                        val selectedcategorydata = categoryNameMap[selectedprocatname]
                        ProductX1.text.clear()
                        selectedproductcatX = selectedcategorydata?.prodCatName.orEmpty()
                        // A name not found in the map gives id 0, which is still sent to the
                        // product fetch.
                        val selectedproductcatXID = selectedcategorydata?.prodCat ?: 0
                        errorClear(parentproductXcategories1)
                        disableKeyboard(productXcategories1)
                        getProductXdata(selectedproductcatXID)

                    }
                    productXcategories2.setAdapter(adapter)
                    productXcategories2.onFocusChangeListener =
                        OnFocusChangeListener { view: View?, hasFocus: Boolean ->
                            if (hasFocus) {
                                if (productXcategories2.text
                                        .toString().length > 0
                                ) {
                                    adapter.filter.filter(null)
                                }
                                productXcategories2.showDropDown()
                            }
                        }
                    // Same pick flow as the first field, but it fills the X product of the XY
                    // form.
                    productXcategories2.setOnItemClickListener{ parent, view, position, id ->
                        val selectedprocatname = adapter.getItem(position) as String
                        val selectedcategorydata = categoryNameMap[selectedprocatname]
                        ProductX2.text.clear()
                        selectedproductcatXY = selectedcategorydata?.prodCatName.orEmpty()
                        val selectedproductcatXID = selectedcategorydata?.prodCat ?: 0
                        errorClear(parentproductXcategories2)
                        disableKeyboard(productXcategories2)
                        getProductXYdata(selectedproductcatXID)

                    }
                    productYcategories.setAdapter(adapter)
                    productYcategories.onFocusChangeListener =
                        OnFocusChangeListener { view: View?, hasFocus: Boolean ->
                            if (hasFocus) {
                                if (productYcategories.text
                                        .toString().length > 0
                                ) {
                                    adapter.filter.filter(null)
                                }
                                productYcategories.showDropDown()
                            }
                        }
                    // Same pick flow, but it fills the Y product of the XY form.
                    productYcategories.setOnItemClickListener{ parent, view, position, id ->
                        val selectedprocatname = adapter.getItem(position) as String
                        val selectedcategorydata = categoryNameMap[selectedprocatname]
                        ProductY.text.clear()
                        selectedproductcatXYY = selectedcategorydata?.prodCatName.orEmpty()
                        val selectedproductcatXID = selectedcategorydata?.prodCat ?: 0
                        errorClear(parentproductYcategories)
                        disableKeyboard(productYcategories)
                        getProductXYYdata(selectedproductcatXID)

                    }
                }else{
                    Log.d("resnotsuccessfulB", "Response not successful ${response.code()}")
                }
            }

            override fun onFailure(call: Call<CategoryMainGet>, t: Throwable) {
                Toast.makeText(this@BuyXandGetXorY, "Response On Failure", Toast.LENGTH_SHORT).show()
            }
        })
    }
    /**
     * Loads the products of one category into the Y dropdown of the XY form. getProductXYdata and
     * getProductXdata do the same for the two X fields.
     */
    private fun getProductXYYdata(proCatID: Int) {
        val get = APIClientNew.getapiClient().getapiInterface().getselectedXorYProduct(
                appId,
                compId,
                branchId,
                proCatID
            )

            get.enqueue(object : Callback<BuyXandGetXMain> {
                override fun onResponse(call: Call<BuyXandGetXMain>, response: Response<BuyXandGetXMain>) {
                    if (response.isSuccessful){
                        Log.d("getproductX", "onResponse: ${response.raw()}")
                        val mainData = response.body()
                        originalProductXYY = mainData?.data?.toMutableList() ?: mutableListOf()
                        val categoryNameMap = originalProductXYY.associateBy { it.prodName ?: "Unknown" }

                        val detailedProductNames = mutableListOf<String>()

                        // Each label adds size and unit from the first detail, for example "Soap
                        // (100 g)". Products without details show the plain name.
                        for (productXYY in originalProductXYY) {
                            val productname = productXYY.prodName ?: "unknown"
                            val productDetails = productXYY.productDetail ?: emptyList()
                            if (productDetails.isNotEmpty()) {
                                val size = productDetails[0].size ?: ""
                                val uomname = productDetails[0].uomName ?: ""
                                val formattedName = "$productname ($size $uomname)"
                                detailedProductNames.add(formattedName)
                            } else {
                                detailedProductNames.add(productname)
                            }
                        }
                        val adapter = ArrayAdapter (this@BuyXandGetXorY, R.layout.spinner_item, detailedProductNames)
                        ProductY.setAdapter(adapter)
                        ProductY.onFocusChangeListener =
                            OnFocusChangeListener { view: View?, hasFocus: Boolean ->
                                if (hasFocus) {
                                    if (ProductY.text
                                            .toString().length > 0
                                    ) {
                                        adapter.filter.filter(null)
                                    }
                                    ProductY.showDropDown()
                                }
                            }
                        ProductY.setOnItemClickListener{ parent, view, position, id ->
                            val selectedProductX = adapter.getItem(position)
                            // Cuts the label at the first "(" and trims it, so "Soap (100 g)"
                            // looks up "Soap" in the map keyed by product name.
                            val selectedProductName = selectedProductX?.substringBefore("(")?.trim()
                            Log.d("SelectedProductName", "Selected Product Name: $selectedProductName")
                            val selectedCategory = categoryNameMap[selectedProductName]
                            productdetailnameXYY = selectedCategory?.prodName.orEmpty()
                            Log.d("selectedCategory", "onResponse: $productdetailnameXYY")
                            errorClear(parentProductY)
                            disableKeyboard(ProductY)
                        }
                    }else{
                        Log.d("resnotsuccessfulA", "Response not successful ${response.code()}")
                    }
                }

                override fun onFailure(call: Call<BuyXandGetXMain>, t: Throwable) {
                    Toast.makeText(this@BuyXandGetXorY, "Response On Failure", Toast.LENGTH_SHORT).show()
                }
            })
    }



    /**
     * Same as getProductXYYdata, but it fills ProductX2 and sets productdetailnameXY.
     */
    private fun getProductXYdata(proCatID:Int){
        val get = APIClientNew.getapiClient().getapiInterface().getselectedXorYProduct(
                appId,
                compId,
                branchId,
                proCatID
            )

            get.enqueue(object : Callback<BuyXandGetXMain> {
                override fun onResponse(call: Call<BuyXandGetXMain>, response: Response<BuyXandGetXMain>) {
                    if (response.isSuccessful){
                        Log.d("getproductX", "onResponse: ${response.raw()}")
                        val mainData = response.body()
                        originalProductXY = mainData?.data?.toMutableList() ?: mutableListOf()
                        val categoryNameMap = originalProductXY.associateBy { it.prodName ?: "Unknown" }

                        val detailedProductNames = mutableListOf<String>()

                        for (productXY in originalProductXY) {
                            val productname = productXY.prodName ?: "unknown"
                            val productDetails = productXY.productDetail ?: emptyList()
                            if (productDetails.isNotEmpty()) {
                                val size = productDetails[0].size ?: ""
                                val uomname = productDetails[0].uomName ?: ""
                                val formattedName = "$productname ($size $uomname)"
                                detailedProductNames.add(formattedName)
                            } else {
                                detailedProductNames.add(productname)
                            }
                        }
                        val adapter = ArrayAdapter (this@BuyXandGetXorY, R.layout.spinner_item, detailedProductNames)
                        ProductX2.setAdapter(adapter)
                        ProductX2.onFocusChangeListener =
                            OnFocusChangeListener { view: View?, hasFocus: Boolean ->
                                if (hasFocus) {
                                    if (ProductX2.text
                                            .toString().length > 0
                                    ) {
                                        adapter.filter.filter(null)
                                    }
                                    ProductX2.showDropDown()
                                }
                            }
                        ProductX2.setOnItemClickListener{ parent, view, position, id ->
                            val selectedProductX = adapter.getItem(position)
                            val selectedProductName = selectedProductX?.substringBefore("(")?.trim()
                            Log.d("SelectedProductName", "Selected Product Name: $selectedProductName")
                            val selectedCategory = categoryNameMap[selectedProductName]
                            productdetailnameXY = selectedCategory?.prodName.orEmpty()
                            Log.d("selectedCategory", "onResponse: $productdetailnameXY")
                            errorClear(parentProductX2)
                            disableKeyboard(ProductX2)
                        }
                    }else{
                        Log.d("resnotsuccessfulA", "Response not successful ${response.code()}")
                    }
                }

                override fun onFailure(call: Call<BuyXandGetXMain>, t: Throwable) {
                    Toast.makeText(this@BuyXandGetXorY, "Response On Failure", Toast.LENGTH_SHORT).show()
                }
            })
    }
    /**
     * Same as getProductXYYdata, but it fills ProductX1 and sets productdetailnameX for the X
     * form.
     */
    private fun getProductXdata(proCatID:Int){
        val get = APIClientNew.getapiClient().getapiInterface().getselectedXorYProduct(
                appId,
                compId,
                branchId,
                proCatID
            )

            get.enqueue(object : Callback<BuyXandGetXMain> {
                override fun onResponse(call: Call<BuyXandGetXMain>, response: Response<BuyXandGetXMain>) {
                    if (response.isSuccessful){
                        Log.d("getproductX", "onResponse: ${response.raw()}")
                        val mainData = response.body()
                        originalProductX = mainData?.data?.toMutableList() ?: mutableListOf()
                        val categoryNameMap = originalProductX.associateBy { it.prodName ?: "Unknown" }
                        val detailedProductNames = mutableListOf<String>()
                        for (productX in originalProductX) {
                            val productname = productX.prodName ?: "unknown"
                            val productDetails = productX.productDetail ?: emptyList()
                            if (productDetails.isNotEmpty()) {
                                val size = productDetails[0].size ?: ""
                                val uomname = productDetails[0].uomName ?: ""
                                val formattedName = "$productname ($size $uomname)"
                                detailedProductNames.add(formattedName)
                            } else {
                                detailedProductNames.add(productname)
                            }
                        }
                        val adapter = ArrayAdapter (this@BuyXandGetXorY, R.layout.spinner_item, detailedProductNames)
                        ProductX1.setAdapter(adapter)
                        ProductX1.onFocusChangeListener =
                            OnFocusChangeListener { view: View?, hasFocus: Boolean ->
                                if (hasFocus) {
                                    if (ProductX1.text
                                            .toString().length > 0
                                    ) {
                                        adapter.filter.filter(null)
                                    }
                                    ProductX1.showDropDown()
                                }
                            }
                        ProductX1.setOnItemClickListener{ parent, view, position, id ->
                            val selectedProductX = adapter.getItem(position)
                            val selectedProductName = selectedProductX?.substringBefore("(")?.trim()
                            Log.d("SelectedProductName", "Selected Product Name: $selectedProductName")
                            val selectedCategory = categoryNameMap[selectedProductName]
                            productdetailnameX = selectedCategory?.prodName.orEmpty()
                            Log.d("selectedCategory", "onResponse: $productdetailnameX")
                            errorClear(parentProductX1)
                            disableKeyboard(ProductX1)
                        }
                    }else{
                        Log.d("resnotsuccessfulA", "Response not successful ${response.code()}")
                    }
                }

                override fun onFailure(call: Call<BuyXandGetXMain>, t: Throwable) {
                    Toast.makeText(this@BuyXandGetXorY, "Response On Failure", Toast.LENGTH_SHORT).show()
                }
            })
    }

    /**
     * Opens a range picker that blocks days before today. The confirmed range is written to the
     * two date labels as "dd-MM-yyyy".
     */
    private fun showDateRangePicker() {

        val constraintsBuilder = CalendarConstraints.Builder()
            .setValidator(DateValidatorPointForward.now())

        val dateRangePicker = MaterialDatePicker.Builder.dateRangePicker()
            .setTitleText("Select Date Range")
            .setCalendarConstraints(constraintsBuilder.build())
            .build()
        dateRangePicker.addOnPositiveButtonClickListener { selection ->
            val startDateMillis = selection.first ?: 0L
            val endDateMillis = selection.second ?: 0L

            val startDate = Date(startDateMillis)
            val endDate = Date(endDateMillis)
            val dateFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
            // The picker returns UTC-midnight milliseconds, so formatting in UTC keeps the picked
            // day whatever the device's time zone.
            dateFormat.timeZone = TimeZone.getTimeZone("UTC")

            val formattedStartDate = dateFormat.format(startDate)
            val formattedEndDate = dateFormat.format(endDate)

            // The labels are padded with spaces that differ on mobile; every reader trims them
            // before use.
            if (endDate >= startDate) {
                if (width == "Mobile") {
                    startdate.text = " $formattedStartDate "
                    Enddate.text = " $formattedEndDate "
                } else {
                    startdate.text = "$formattedStartDate "
                    Enddate.text = " $formattedEndDate  "
                }
            } else {
            Toast.makeText(this, "End date must be greater than or equal to start date", Toast.LENGTH_SHORT).show()
            }

        }
        dateRangePicker.show(supportFragmentManager, "date_range_picker")
    }


    ///Show on Text Error
    private fun showError(bordercheck:TextInputLayout,errorname:String) {
        // Sets the message and paints it red; errorClear reverses both.
        bordercheck.error = errorname
        bordercheck.setErrorTextColor(ColorStateList.valueOf(Color.RED))
    }

    private fun errorClear(bordercheckClear: TextInputLayout) {
        bordercheckClear.setErrorTextColor(ColorStateList.valueOf(Color.BLACK))
        bordercheckClear.error = null
    }

    /**
     * Watches one quantity field. Non-blank text clears its error, and blank text passes an empty
     * message to showError.
     */
    private fun texChangeLisiner(inputlayout:TextInputLayout,edittext:TextInputEditText){
        edittext.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun afterTextChanged(p0: Editable?) {
                if ((p0?.trim()?.length ?: 0) >= 1) {
                    errorClear(inputlayout)
                }
                if ((p0?.trim()?.length ?: 0) == 0) {
                    showError(inputlayout,"")
                }
            }
        })
    }

    private fun showAlert(message: String) {
        // The snackbar is anchored to the activity's content view.
        val rootView = window.decorView.findViewById<View>(android.R.id.content)
        val snackbar = Snackbar.make(rootView, message, Snackbar.LENGTH_SHORT)
        val snackbarView1 = snackbar.view
        // The cast assumes the snackbar view's layout params are FrameLayout params; any other
        // type throws here.
        val layoutParams = snackbarView1.layoutParams as FrameLayout.LayoutParams
        // The top gravity and margins move the snackbar from its default bottom position to the
        // top centre, inset slightly from each side.
        layoutParams.topMargin = 50
        layoutParams.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL

        layoutParams.leftMargin = 10
        layoutParams.rightMargin = 10
        snackbarView1.layoutParams = layoutParams
        snackbarView1.background = ContextCompat.getDrawable(this, R.drawable.snackbar_background_new)
        val textView = snackbarView1.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
        textView.setTextColor(ContextCompat.getColor(this, R.color.lightgreen))
        // The !! throws if the drawable resource cannot be loaded.
        val startIconDrawable = ContextCompat.getDrawable(this, R.drawable.remove)!!
        DrawableCompat.setTint(startIconDrawable, Color.RED)
        textView.setCompoundDrawablesWithIntrinsicBounds(
            startIconDrawable,
            null,
            null,
            null
        )
        textView.compoundDrawablePadding =
            resources.getDimensionPixelSize(R.dimen._20dp)
        snackbar.show()
    }

    private fun disableKeyboard(disabledkey: AutoCompleteTextView) {
        // Drops focus and hides the keyboard after a dropdown pick, so the list does not reopen
        // through the focus listeners.
        disabledkey.clearFocus()
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(disabledkey.windowToken, 0)
    }


    private fun initView() {
        // Every id must exist in whichever layout onCreate chose, because a missing view cannot be
        // assigned to these non-null lateinit fields.
        Radiogroup = findViewById(R.id.Radiogroup)
        BuyxGetx = findViewById(R.id.BuyxGetx)
        BuyxGety = findViewById(R.id.BuyxGety)
        XproductGetRec = findViewById(R.id.XproductGetRec)
        AddXproductRec = findViewById(R.id.AddXproductRec)
        YproductGetRec = findViewById(R.id.YproductGetRec)
        AddYproductRec = findViewById(R.id.AddYproductRec)
        datepickeronclick = findViewById(R.id.datepickeronclick)
        startdate = findViewById(R.id.startdate)
        Enddate = findViewById(R.id.Enddate)
        linearbuyX= findViewById(R.id.linearbuyX)
        linearbuygetY= findViewById(R.id.linearbuygetY)
        parentfreeqty2= findViewById(R.id.parentfreeqty2)
        productXcategories1 = findViewById(R.id.productXcategories1)
        productXcategories2 = findViewById(R.id.productXcategories2)
        productYcategories = findViewById(R.id.productYcategories)
        parentProductX1 = findViewById(R.id.parentProductX1)
        parentProductY = findViewById(R.id.parentProductY)
        parentminqty1 = findViewById(R.id.parentminqty1)
        parentProductX2 = findViewById(R.id.parentProductX2)
        ProductX2 = findViewById(R.id.ProductX2)
        ProductX1 = findViewById(R.id.ProductX1)
        ProductY = findViewById(R.id.ProductY)
        minimumqtyX1 = findViewById(R.id.minimumqtyX1)
        minimumqtyX2 = findViewById(R.id.minimumqtyX2)
        FreeQtyX1 = findViewById(R.id.FreeQtyX1)
        FreeQtyX2 = findViewById(R.id.FreeQtyX2)
        parentfreeqty1 = findViewById(R.id.parentfreeqty1)
        btnAddx1 = findViewById(R.id.btn_addX1)
        btnAddy2 = findViewById(R.id.btn_addY2)
        parentminqty2 = findViewById(R.id.parentminqty2)
        linear2Y = findViewById(R.id.linear2Y)
        yproductname = findViewById(R.id.yproductname)
        check1 = findViewById(R.id.check1)
        check2 = findViewById(R.id.check2)
        btnSubmit = findViewById(R.id.btn_submit)
        parentproductXcategories1 = findViewById(R.id.parentproductXcategories1)
        parentproductYcategories = findViewById(R.id.parentproductYcategories)
        parentproductXcategories2 = findViewById(R.id.parentproductXcategories2)
        backtohome = findViewById(R.id.backtohome)
    }
    private fun getPrefAndIntent(){
        // Missing ints default to 0 and missing strings to "". The user id read here replaces the
        // field's initial value.
        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL, MODE_PRIVATE)
        appId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0)
        compId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0)
        UserId = getAllGlobalValues.getInt(CommonConstatnts.USER_ID_GLOBAl, 0)
        branchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0)
        UserTypeName = getAllGlobalValues.getString(CommonConstatnts.USER_TYPE, "").toString()
        Log.d("ALLDetails", "onCreate: $appId~$compId~$branchId")

        appNameGlobal = getAllGlobalValues.getString(CommonConstatnts.APP_NAME_GLOBAL, "") ?: ""
        compNameGlobal = getAllGlobalValues.getString(CommonConstatnts.CompName_GLOBAL, "") ?: ""
        branchNameGlobal = getAllGlobalValues.getString(CommonConstatnts.BranchName_GLOBAL, "") ?: ""
        Log.d("ALLDetails", "onCreate: $appId~$compId~$branchId~$appNameGlobal~$compNameGlobal~$branchNameGlobal")
    }
    override fun onBackPressed() {
        // The default back handling runs first; then the dashboard is started on top.
        super.onBackPressed()
        startActivity(Intent(this,DashBoardReport::class.java))
    }


}
