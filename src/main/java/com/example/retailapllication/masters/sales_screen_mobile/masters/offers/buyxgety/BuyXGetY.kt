/*
 * Runs a screen for building and saving quantity offers of two kinds, chosen by itemTypeProduct:
 * "X" rows carry one product with a minimum and a free quantity, and "XY" rows pair a product X
 * with a product Y. On start it loads the product categories and the rows already saved for the
 * current type. Picking a category fetches that category's products into a dropdown. Each Add
 * button checks its form and stages a row in an add adapter, using a key set per type that also
 * holds the keys of fetched rows, so a product or pair cannot be listed twice. Submit joins the
 * fetched rows and the staged rows into one JSON body. It then posts the body or sends it as an
 * update, depending on whether the last fetch of that type found any saved rows. After a
 * successful save the screen is wiped, the rows are fetched again, and new adapters for fetched
 * rows replace the old ones.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.offers.buyxgety

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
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
import com.example.retailapllication.masters.sales_screen_mobile.masters.offers.OfferMainActivityMobScreen
import com.example.retailapllication.utils.CommonConstatnts
import com.example.retailapllication.utils.NetworkConnection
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
 * Every view is a lateinit field bound in initView, so initView must run before any listener,
 * fetch callback or clearing method touches a view. All network callbacks write into the shared
 * lists, sets, maps and flags below.
 */
class BuyXGetY : AppCompatActivity() {

    private lateinit var Radiogroup: LinearLayout
    private lateinit var BuyxGetx: TextView
    private lateinit var BuyxGety: TextView
    /**
     * XproductGetRec and YproductGetRec show rows fetched from the server for "X" and "XY".
     * AddXproductRec and AddYproductRec show rows staged by the two Add buttons and not yet
     * submitted.
     */
    private lateinit var XproductGetRec: RecyclerView
    private lateinit var AddXproductRec: RecyclerView
    private lateinit var YproductGetRec: RecyclerView
    private lateinit var AddYproductRec: RecyclerView
    private lateinit var datepickeronclick: TextInputLayout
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
    private lateinit var btnAddx1: LinearLayout
    private lateinit var btnAddy2: Button
    private lateinit var parentminqty2: TextInputLayout
    private lateinit var linear2Y: LinearLayout
    private lateinit var yproductname: LinearLayout
    private lateinit var check1: NestedScrollView
    private lateinit var check2: NestedScrollView
    private lateinit var btnSubmit: LinearLayout
    private lateinit var parentproductXcategories1: TextInputLayout
    private lateinit var parentproductYcategories: TextInputLayout
    private lateinit var parentproductXcategories2: TextInputLayout
    private lateinit var backtohome: LinearLayout
    private lateinit var textdatepickeronclick: TextInputEditText

    /**
     * The two fetched-row adapters are created again by setRecyclerviewdataGet after every
     * successful save, which drops their old rows. The two add adapters are created once in
     * onCreate and are only emptied after that.
     */
    private lateinit var productGetAdapterX: ProductXGetAdapterNew
    private lateinit var productAddAdapterX: ProductXaddAdapterNew1
    private lateinit var productGetAdapterXY: ProductXYgetAdapterNew
    private lateinit var productAddAdapterXY: ProductXYaddAdapterNew

    /**
     * This starting value is replaced in getPrefAndIntent by the stored user id, or by 0 when none
     * is stored. It is sent as CreatedBy or UpdatedBy on Submit.
     */
    private var UserId = 2

    /**
     * These are read from preferences, with 0 as the default. They go into every fetch call and
     * into the Submit body.
     */
    private var appId = 0
    private var compId = 0
    private var branchId = 0
    private var appNameGlobal = ""
    private var compNameGlobal = ""
    private var branchNameGlobal = ""

    /**
     * The date picker sets these to "dd-MM-yyyy" text padded with spaces, and each reader trims
     * them. An empty value means no range has been picked. Both clearing methods reset them, so
     * every Add needs a fresh range.
     */
    private var selectedTodate = ""
    private var selectedFromdate = ""

    /**
     * Each one records the category name last picked in productXcategories1, productXcategories2
     * and productYcategories, in that order.
     */
    private var selectedproductcatX = ""
    private var selectedproductcatXY = ""
    private var selectedproductcatXYY = ""

    /**
     * This is "X" or "XY". It picks the type to fetch, the adapters that Submit reads and the
     * Submit flag that decides between post and update. The type buttons switch it.
     */
    private var itemTypeProduct = "X"
    /**
     * Each successful fetch replaces this list. Its size alone decides the Submit flag of the
     * fetched type: 0 gives "Y", anything more gives "N".
     */
    private var fetchAllOriginaldata: MutableList<BuyXFetchApiRes> = mutableListOf()

    /**
     * The category list is loaded once. Each product list is filled again whenever a category is
     * picked in its field. The Add handlers look up the chosen product in these lists by name.
     */
    private var originalDataproCat: MutableList<CategoryMainRes> = mutableListOf()
    private var originalProductX: MutableList<BuyXandGetXRes> = mutableListOf()
    private var originalProductXY: MutableList<BuyXandGetXRes> = mutableListOf()
    private var originalProductXYY: MutableList<BuyXandGetXRes> = mutableListOf()

    /**
     * These hold the prodName of the item last clicked in ProductX1, ProductX2 and ProductY. The
     * Add handlers search with these values, not with the text in the fields.
     */
    private var productdetailnameX = ""
    private var productdetailnameXY = ""
    private var productdetailnameXYY = ""

    /**
     * "Y" means the last fetch of that type returned no saved offers, so Submit posts with
     * CreatedBy. "N" means Submit sends an update with UpdatedBy. Both start as "N" until a fetch
     * of their type succeeds.
     */
    private var SubmitProductX = "N"
    private var SubmitProductXYY = "N"

    /**
     * Keys for "X" rows are the product id. Keys for "XY" rows are "xId - yId", for example "P1 -
     * P2". Fetched rows and staged rows are both entered here, which is what blocks a second Add
     * of the same product or pair.
     */
    private val uniqueIdProductX: MutableSet<String> = mutableSetOf()
    private val uniqueIdProductXY: MutableSet<String> = mutableSetOf()

    /**
     * These mirror the fetched rows and the staged rows under the same keys as the sets above. The
     * delete callbacks remove entries from the two Add maps. Submit builds its body from the
     * adapters, not from these maps.
     */
    private val templateProductXGet: MutableMap<String, BuyXFetchProdDetail> = mutableMapOf()
    private val templateProductXYGet: MutableMap<String, BuyXFetchProdDetail> = mutableMapOf()
    private val templateProductXAdd: MutableMap<String, BuyXProductDetail> = mutableMapOf()
    private val templateProductXYAdd: MutableMap<String, BuyXProductDetail> = mutableMapOf()

    /**
     * After each successful fetch these take the values returned by getLastPosition of the
     * fetched-row adapters. Each Add click passes them on through updateStartingPosition.
     */
    private var startingPositionX = 0
    private var startingPositionXY = 0

    private lateinit var getAllGlobalValues: SharedPreferences

    /**
     * getPrefAndIntent fills UserTypeName. onCreate fills the other four from
     * CommonConstatnts.BUYXGETXORY. They decide whether the Add buttons are enabled, and they are
     * also passed to the two "X" adapters.
     */
    private var UserTypeName=""
    private var Configname = ""
    private var Addaccess = ""
    private var Updateaccess = ""
    private var Deleteaccess = ""

    /**
     * initView must come first because every later step uses views. getPrefAndIntent must come
     * before the access check and the fetches, which read UserTypeName and the three ids.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_buy_xget_y)
        CommonConstatnts.CrashHandler(this)
        initView()
        getPrefAndIntent()

        // The constant is split on "|" into four fields: the config name, then the add, update and
        // delete access flags. A value with fewer than four fields makes the indexing throw
        // IndexOutOfBoundsException.
        val name1 = CommonConstatnts.BUYXGETXORY
        val fieldValues = name1.split("|")
        Configname = fieldValues[0].trim()
        Addaccess = fieldValues[1].trim()
        Updateaccess = fieldValues[2].trim()
        Deleteaccess = fieldValues[3].trim()

        // Only an Employee whose config name matches has the Add buttons changed. For example,
        // Addaccess "N" disables both Add buttons. Other user types keep the enabled state the
        // layout gives them. Submit is never affected.
        if(UserTypeName=="Employee" && Configname=="Buy X and Get X or Y"){
            if(Addaccess == "Y"){
                btnAddx1.isEnabled=true
                btnAddy2.isEnabled=true
            }else{
                btnAddx1.isEnabled=false
                btnAddy2.isEnabled=false
            }
        }



        // This opens the offers main screen on top of this one. The current activity is not
        // finished here.
        backtohome.setOnClickListener {
            startActivity(Intent(this, OfferMainActivityMobScreen::class.java))
        }

        // Both fetches are enqueued. Retrofit delivers their callbacks on the main thread, so they
        // run only after onCreate returns, by which time the adapters created below exist. With no
        // network nothing is fetched, but the adapters are still created.
        if (NetworkConnection.isNetworkAvailable(baseContext)) {
            getcategoryproductXY()
            getAllApiData(itemTypeProduct)
        } else {
            NetworkConnection.noNetworkError(this, BuyXGetY::class.java)
        }

        setRecyclerviewdataGet()
        setRecyclerviewdata()

        // Tapping the date field opens the range picker, which fills selectedFromdate and
        // selectedTodate.
        textdatepickeronclick.setOnClickListener {
            showDateRangePicker()
        }

        // BuyxGetx and BuyxGety get their click listeners only inside this handler, so they
        // respond only after Radiogroup itself has been clicked. Each later click on the group
        // sets the same two listeners again.
        Radiogroup.setOnClickListener {
            // Switching to "X" wipes the staged and fetched rows of both types through
            // clearPreviousData and shows only the "X" form and list. It then fetches the saved
            // "X" rows, which also sets SubmitProductX again.
            BuyxGetx.setOnClickListener {
                BuyxGetx.isClickable = true
                itemTypeProduct = "X"
                clearPreviousData()
                linearbuyX.visibility = View.VISIBLE
                linearbuygetY.visibility = View.GONE
                linear2Y.visibility = View.GONE
                check1.visibility = View.VISIBLE
                btnAddx1.visibility = View.VISIBLE
                check2.visibility = View.GONE
                BuyxGetx.setBackgroundResource(R.drawable.buyxgetx)
                BuyxGetx.setTextColor(Color.WHITE)
                BuyxGety.setTextColor(Color.BLACK)
                BuyxGety.background = null
                yproductname.visibility = View.GONE
                getAllApiData(itemTypeProduct)
            }

            // This mirrors the "X" switch for "XY". It shows the pair form, the Y product name
            // section and the XY list, then fetches the saved "XY" rows, which sets
            // SubmitProductXYY.
            BuyxGety.setOnClickListener {
                BuyxGety.isClickable = true
                itemTypeProduct = "XY"
                clearPreviousData()
                linearbuyX.visibility = View.GONE
                btnAddx1.visibility = View.GONE
                linearbuygetY.visibility = View.VISIBLE
                linear2Y.visibility = View.VISIBLE
                BuyxGety.setBackgroundResource(R.drawable.buyxgetx)
                check1.visibility = View.GONE
                check2.visibility = View.VISIBLE
                yproductname.visibility = View.VISIBLE
                BuyxGety.setTextColor(Color.WHITE)
                BuyxGetx.setTextColor(Color.BLACK)
                BuyxGetx.background = null
                getAllApiData(itemTypeProduct)
            }
        }

        // Checks run in this order: all four fields must be filled, then a date range must be
        // picked, then the minimum must be at least the free quantity. Only then is a row staged.
        btnAddx1.setOnClickListener {

            val startdatecheck = selectedFromdate.trim()
            val enddatecheck = selectedTodate.trim()

            val productcagegoriesX = productXcategories1.text.toString()
            val productX = ProductX1.text.toString()
            val minqtycheck = minimumqtyX1.text?.toString()?.trim() ?: ""
            val freeqtycheck = FreeQtyX1.text?.toString()?.trim() ?: ""

            // The starting position from the last fetch is handed to the add adapter on every
            // click, before any check runs.
            productAddAdapterX.updateStartingPosition(startingPositionX)

            val inputMethodManager =
                this.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(btnAddx1.windowToken, 0)

            // These only test for non-empty text. The product field can be non-empty from typing,
            // while the row lookup below depends on productdetailnameX, which only a dropdown
            // click sets.
            if (productcagegoriesX.isNotEmpty() && productX.isNotEmpty() && minqtycheck.isNotEmpty() && freeqtycheck.isNotEmpty()) {
                if (startdatecheck.isNotEmpty() && enddatecheck.isNotEmpty()) {
                    // Text that is not a number counts as 0. For example, min "10" and free "3"
                    // passes, min "5" and free "5" passes, and min "2" and free "5" shows the
                    // alert.
                    val minValue = minqtycheck.toIntOrNull() ?: 0
                    val freeValue = freeqtycheck.toIntOrNull() ?: 0
                    if (minValue >= freeValue) {
                        // This finds the product by the name stored on the last dropdown click. If
                        // nothing matches, null is passed on and buyXprouctdataadd shows "Product
                        // data is null".
                        val selectedProductData = originalProductX.firstOrNull { it.prodName == productdetailnameX }
                        // The values are read again into locals because clearData, called next,
                        // empties these fields and the stored dates.
                        val minqty = minimumqtyX1.text?.toString()?.trim() ?: ""
                        val freeqty = FreeQtyX1.text?.toString()?.trim() ?: ""
                        val startdate = selectedFromdate.trim()
                        val enddate = selectedTodate.trim()
                        // The form is cleared before the row is staged, so the fields end up empty
                        // even when the row is rejected as a duplicate or because the lookup
                        // returned null.
                        clearData()
                        buyXprouctdataadd(selectedProductData, minqty, freeqty, startdate, enddate)
                    } else {
                        showAlert("Minimum Quantity Should be greater than Free Quantity")
                    }
                } else {
                    showAlert("Please Select Start Date and End Date")
                }
            } else {
                // Each empty field is flagged on its own, so several errors can show at once. A
                // pick in a dropdown or typing in a quantity field clears its error again.
                if (productcagegoriesX.isEmpty()) {
                    showError(parentproductXcategories1, "Select Product X Categories")
                }
                if (productX.isEmpty()) {
                    showError(parentProductX1, "Please Select Product X")
                }
                if (minqtycheck.isEmpty()) {
                    showError(parentminqty1, "Enter Minimum Quantity")
                }
                if (freeqtycheck.isEmpty()) {
                    showError(parentfreeqty1, "Enter Free Quantity")
                }
            }
        }


        // This follows the same checks as the "X" Add, with two more required fields for the Y
        // category and product. Product X is looked up in originalProductXY and product Y in
        // originalProductXYY.
        btnAddy2.setOnClickListener {

            val startdatecheck = selectedFromdate.trim()
            val enddatecheck = selectedTodate.trim()

            val productcagegoriesX = productXcategories2.text.toString()
            val productX = ProductX2.text.toString()

            val minqtycheck = minimumqtyX2.text?.toString()?.trim() ?: ""
            val freeqtycheck = FreeQtyX2.text?.toString()?.trim() ?: ""

            val productcagegoriesY = productYcategories.text.toString()
            val productY = ProductY.text.toString()

            // As in the "X" handler, the start position from the last "XY" fetch is passed before
            // any check runs.
            productAddAdapterXY.updateStartingPosition(startingPositionXY)


            val inputMethodManager =
                this.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(btnAddy2.windowToken, 0)

            if (productcagegoriesX.isNotEmpty() && productX.isNotEmpty() && minqtycheck.isNotEmpty() && freeqtycheck.isNotEmpty() && productcagegoriesY.isNotEmpty() && productY.isNotEmpty()) {
                if (startdatecheck.isNotEmpty() && enddatecheck.isNotEmpty()) {
                    val minValue = minqtycheck.toIntOrNull() ?: 0
                    val freeValue = freeqtycheck.toIntOrNull() ?: 0
                    // Here too the minimum must be at least the free quantity, and equal values
                    // pass.
                    if (minValue >= freeValue) {
                        val selectedProductDataX =
                            originalProductXY.firstOrNull { it.prodName == productdetailnameXY }
                        val selectedProductDataXY =
                            originalProductXYY.firstOrNull { it.prodName == productdetailnameXYY }

                        val minqty = minimumqtyX2.text?.toString()?.trim() ?: ""
                        val freeqty = FreeQtyX2.text?.toString()?.trim() ?: ""
                        val startdate = selectedFromdate.trim()
                        val enddate = selectedTodate.trim()
                        // The form and dates are cleared first, then the pair is staged, whether
                        // or not buyXYprouctdataadd accepts it.
                        clearData()
                        buyXYprouctdataadd(
                            selectedProductDataX,
                            selectedProductDataXY,
                            minqty,
                            freeqty,
                            startdate,
                            enddate
                        )

                    } else {
                        showAlert("Minimum Quantity Should be greater than Free Quantity")
                    }
                } else {
                    showAlert("Please Select Start Date and End Date")
                }
            } else {
                if (productcagegoriesX.isEmpty()) {
                    showError(parentproductXcategories2, "Select Product X Categories")
                }
                if (productX.isEmpty()) {
                    showError(parentProductX2, "Please Select Product X")
                }
                if (productcagegoriesY.isEmpty()) {
                    showError(parentproductYcategories, "Select Product Y Categories")
                }
                if (productY.isEmpty()) {
                    showError(parentProductY, "Please Select Product Y")
                }
                if (minqtycheck.isEmpty()) {
                    showError(parentminqty2, "Enter Minimum Quantity")
                }
                if (freeqtycheck.isEmpty()) {
                    showError(parentfreeqty2, "Enter Free Quantity")
                }
            }
        }

        // The body holds AppId, CompId, BranchId, either CreatedBy or UpdatedBy, and ProdDetails.
        // ProdDetails lists the fetched rows first and the staged rows after them. For example, 2
        // fetched rows and 1 staged row give 3 entries, so an update sends the whole list.
        btnSubmit.setOnClickListener {
            val json = JSONObject()
            try {
                json.put("AppId", appId)
                json.put("CompId", compId)
                json.put("BranchId", branchId)
                val productDetailsArray = JSONArray()
                if (itemTypeProduct == "X") {
                    if (SubmitProductX == "Y") {
                        json.put("CreatedBy", UserId)
                    } else {
                        json.put("UpdatedBy", UserId)
                    }
                    // convertOfferListToJson must return the text of a JSON array. Otherwise the
                    // JSONArray constructor throws JSONException, which the catch below only
                    // prints, so the request is still sent without ProdDetails.
                    val jsonDataGet = productGetAdapterX.convertOfferListToJson()
                    val jsonArrayProdDetails = JSONArray(jsonDataGet)
                    for (i in 0 until jsonArrayProdDetails.length()) {
                        val jsonObject = jsonArrayProdDetails.get(i)
                        productDetailsArray.put(jsonObject)
                    }
                    val jsonDataAdd = productAddAdapterX.convertOfferListToJson()
                    val jsonArrayProdDetails2 = JSONArray(jsonDataAdd)
                    for (i in 0 until jsonArrayProdDetails2.length()) {
                        val jsonObject = jsonArrayProdDetails2.get(i)
                        productDetailsArray.put(jsonObject)
                    }
                    Log.d("jsonDatanewA", "onCreate: $jsonDataAdd")
                    Log.d("jsonDatanewA", "onCreate: $jsonDataGet")
                }
                // This is the same merge for "XY", read from the XY fetched and staged adapters
                // and guided by SubmitProductXYY.
                if (itemTypeProduct == "XY") {
                    if (SubmitProductXYY == "Y") {
                        json.put("CreatedBy", UserId)
                    } else {
                        json.put("UpdatedBy", UserId)
                    }
                    val jsonDataGet = productGetAdapterXY.convertOfferListToJson()
                    val jsonArrayProdDetails = JSONArray(jsonDataGet)
                    for (i in 0 until jsonArrayProdDetails.length()) {
                        val jsonObject = jsonArrayProdDetails.get(i)
                        productDetailsArray.put(jsonObject)
                    }

                    val jsonDataAdd = productAddAdapterXY.convertOfferListToJson()
                    val jsonArrayProdDetails2 = JSONArray(jsonDataAdd)
                    for (i in 0 until jsonArrayProdDetails2.length()) {
                        val jsonObject = jsonArrayProdDetails2.get(i)
                        productDetailsArray.put(jsonObject)
                    }
                    Log.d("jsonDatanewXY", "onCreate: $jsonDataAdd")
                    Log.d("jsonDatanewXY", "onCreate: $jsonDataGet")
                }

                // ProdDetails is set only after both adapters were read without error.
                json.put("ProdDetails", productDetailsArray)
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            Log.d("AllproductQuantity", "onCreate: $json")
            // The same flag that chose CreatedBy or UpdatedBy chooses the call here, so the body
            // and the endpoint always agree. Nothing is cleared at this point; clearing happens
            // only in the success callbacks.
            if (itemTypeProduct == "X") {
                if (SubmitProductX == "Y") {
                    productPost(json.toString())
                } else {
                    productUpdate(json.toString())
                }
            } else if (itemTypeProduct == "XY") {
                if (SubmitProductXYY == "Y") {
                    productPost(json.toString())
                } else {
                    productUpdate(json.toString())
                }
            }
            // On success, the response handler clears the screen, re-fetches and replaces the
            // adapters.
        }

        // Each quantity field clears its own error as soon as it holds non-blank text.
        texChangeLisiner(parentminqty1, minimumqtyX1)
        texChangeLisiner(parentminqty2, minimumqtyX2)
        texChangeLisiner(parentfreeqty1, FreeQtyX1)
        texChangeLisiner(parentfreeqty2, FreeQtyX2)

        // This click only warns while the list for that field is empty. The list stays empty until
        // the product fetch for a chosen category succeeds. The dropdown itself is opened by the
        // focus listener that the product fetch sets.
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
     * This resets the inputs of both forms and the date range. It keeps the staged rows, the key
     * sets, the template maps and the productdetailname fields, so consecutive Adds build up rows.
     * Each new row needs a freshly picked date range.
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
        textdatepickeronclick.text?.clear()
        selectedFromdate = ""
        selectedTodate = ""
    }

    /**
     * This resets everything that belongs to one offer type: staged and fetched rows, duplicate
     * sets, inputs, dates and field errors. It is used on type switch and after a successful save.
     */
    private fun clearPreviousData() {
        uniqueIdProductX.clear()
        uniqueIdProductXY.clear()
        // The key sets and maps are cleared together with the adapters, so no key is left behind
        // that would wrongly block a later Add.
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
        textdatepickeronclick.text?.clear()
        minimumqtyX1.text?.clear()
        FreeQtyX1.text?.clear()
        minimumqtyX2.text?.clear()
        FreeQtyX2.text?.clear()
        minimumqtyX1.clearFocus()
        FreeQtyX1.clearFocus()
        minimumqtyX2.clearFocus()
        FreeQtyX2.clearFocus()
        selectedFromdate=""
        selectedTodate=""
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
        // The decor view's window token is used because the keyboard may belong to any of the
        // cleared fields.
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(window.decorView.rootView.windowToken, 0)
    }


    /**
     * This sends the Submit body to the update endpoint. On a 2xx response it shows the server
     * message and rebuilds the screen in the order explained below. On a non-2xx response or a
     * failure, the staged rows and the form stay as they were, so the user can submit again.
     */
    private fun productUpdate(jsondata: String) {
        Log.d("ProductUpdate", "ProductUpdate: $jsondata")
        val request = APIClientNew.getapiClient()
        val call: Call<CommonData> = request.apiInterface.BuyXWiseOfferUpdate(jsondata)
        call.enqueue(object : Callback<CommonData> {
            override fun onResponse(call: Call<CommonData>, response: Response<CommonData>) {
                if (response.isSuccessful) {
                    // body() is asserted non-null, so a 2xx response with no body throws
                    // NullPointerException inside the callback.
                    Toast.makeText(this@BuyXGetY, response.body()!!.response, Toast.LENGTH_SHORT)
                        .show()
                    clearPreviousData()
                    // This is enqueued before setRecyclerviewdataGet replaces
                    // productGetAdapterX/XY. Its response then fills the new adapters and resets
                    // the Submit flag of the type.
                    getAllApiData(itemTypeProduct)
                    setRecyclerviewdataGet()
                } else {
                    Toast.makeText(
                        this@BuyXGetY, "Response is Not Successful", Toast.LENGTH_SHORT
                    ).show()
                }

            }

            override fun onFailure(call: Call<CommonData>, t: Throwable) {
                Toast.makeText(this@BuyXGetY, "Response is On Failure", Toast.LENGTH_SHORT).show()
                Log.e("productwise", "Failed to make API call", t)
            }
        })
    }

    /**
     * This mirrors productUpdate for the create endpoint. It runs when the last fetch of the
     * current type found no saved rows.
     */
    private fun productPost(jsondata: String) {
        Log.d("ProductPost", "ProductPost: $jsondata")
        val request = APIClientNew.getapiClient()
        val call: Call<CommonData> = request.apiInterface.BuyXWiseOfferPost(jsondata)
        call.enqueue(object : Callback<CommonData> {
            override fun onResponse(call: Call<CommonData>, response: Response<CommonData>) {
                if (response.isSuccessful) {
                    Toast.makeText(this@BuyXGetY, response.body()!!.response, Toast.LENGTH_SHORT)
                        .show()
                    clearPreviousData()
                    // The fetch is enqueued before setRecyclerviewdataGet replaces the fetched-row
                    // adapters. The response arrives on the main thread after this callback ends,
                    // so it fills the new adapters.
                    getAllApiData(itemTypeProduct)
                    setRecyclerviewdataGet()
                } else {
                    Toast.makeText(
                        this@BuyXGetY, "Response is Not Successful", Toast.LENGTH_SHORT
                    ).show()
                }

            }

            override fun onFailure(call: Call<CommonData>, t: Throwable) {
                Toast.makeText(this@BuyXGetY, "Response is On Failure", Toast.LENGTH_SHORT).show()
                Log.e("productwise", "Failed to make API call", t)
            }
        })
    }

    /**
     * This stages one pair row. Both products must have been found, otherwise an alert is shown
     * and nothing is staged. The key joins the X and Y product ids in that order, so the pair (P2,
     * P1) is separate from (P1, P2).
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
        // Missing ids turn into "". For example, prodId "P1" and "P2" give "P1 - P2", the same
        // form recyclerApiDataAdd builds from fetched rows and the delete callback builds on
        // removal.
        val XY = (productDataX.prodId ?: "") + " - " + (productDataXY.prodId ?: "")
        Log.d("buyXYprouctdataadd", "textchange: $XY")
        if (XY !in uniqueIdProductXY) {
            uniqueIdProductXY.add(XY)
            // The minimum and free quantities are converted with toInt, which throws
            // NumberFormatException on text that is not an integer. The dates go through
            // convertDateFormat.
            val details = BuyXProductDetail(
                productDataX.prodId ?: "",
                productDataX.prodName ?: "",
                minqty.toInt(),
                freeqty.toInt(),
                convertDateFormat(startdate),
                convertDateFormat(enddate),
                "A",
                productDataXY.prodId ?: "",
                productDataXY.prodName ?: ""
            )
            // The map, the adapter's list and the key set all get the new row under the same key.
            // notifyDataSetChanged then redraws the whole list.
            templateProductXYAdd[XY] = details
            productAddAdapterXY.productXYdata.add(details)
            productAddAdapterXY.notifyDataSetChanged()
        } else {
            showAlert("Selected X and Y Product is Already Added")
        }
    }


    /**
     * This stages one product row. It returns early with an alert when the lookup found nothing.
     * The product id is the duplicate key, and an empty string is passed in the last position of
     * BuyXProductDetail.
     */
    private fun buyXprouctdataadd(
        productData: BuyXandGetXRes?,
        minqty: String,
        freeqty: String,
        startdate: String,
        enddate: String
    ) {
        if (productData == null) {
            showAlert("Product data is null")
            return
        }

        var uomName = ""
        productData.productDetail?.let { p ->
            val p1 = p.firstOrNull()
            uomName = p1?.uomName ?: ""
        }
        Log.d("productId", "buyXprouctdataadd: $uomName")
        // Use prodId as the unique identifier
        val productId = productData.prodId ?: ""
        Log.d("XproductId", "recyclerApiDataAdd: $productId")

        // This key matches the xProdId.toString() key that recyclerApiDataAdd adds for fetched
        // rows. A product already saved on the server is therefore refused with "Product is
        // Already Added".
        if (productId !in uniqueIdProductX) {
            uniqueIdProductX.add(productId)

            val details = BuyXProductDetail(
                productData.prodId ?: "",
                productData.prodName ?: "",
                minqty.toInt(),
                freeqty.toInt(),
                convertDateFormat(startdate),
                convertDateFormat(enddate),
                "A",
                ""
            )

            templateProductXAdd[productId] = details
            productAddAdapterX.productXdata.add(details)
            productAddAdapterX.notifyDataSetChanged()
        } else {
            showAlert("Product is Already Added")
        }
    }


    /**
     * This turns "dd-MM-yyyy" into "yyyy-MM-dd'T'HH:mm:ss" with the time at 00:00:00, because the
     * input has no time of day. Both formats use the default time zone, so the day does not shift.
     * parse throws ParseException on text it cannot read, which is not caught here. The callers
     * pass trimmed text.
     */
    private fun convertDateFormat(inputDate: String): String {
        val inputFormat = SimpleDateFormat("dd-MM-yyyy")
        val outputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
        val date = inputFormat.parse(inputDate)
        return date?.let { outputFormat.format(it) } ?: ""
    }

    /**
     * This fetches the saved offers of one type and feeds every detail of every returned offer to
     * recyclerApiDataAdd. It then sets that type's Submit flag from the number of offers and
     * records the last positions of both fetched-row adapters.
     */
    private fun getAllApiData(productType: String) {
        val request = APIClientNew.getapiClient()
        val call: Call<BuyXFetchApiMain> = request.apiInterface.fetchApidataBuyX(appId, compId, branchId,productType)
        call.enqueue(object : Callback<BuyXFetchApiMain> {
            override fun onResponse(call: Call<BuyXFetchApiMain>, response: Response<BuyXFetchApiMain>) {
                if (response.isSuccessful) {
                    // A null body or null data becomes an empty list, so a 2xx response with no
                    // data sets the flag to "Y" and the next Submit creates.
                    fetchAllOriginaldata = response.body()?.data?.toMutableList() ?: mutableListOf()
                    fetchAllOriginaldata.forEach { product ->
                        // Check if prodDetails is not null before iterating
                        product.prodDetails?.forEach { detail ->
                            recyclerApiDataAdd(detail,productType)
                        }
                    }

                    // A failed or non-2xx fetch leaves the Submit flag unchanged; a non-empty result
                    // sets it back to "N", so the next submit is an update.
                    if(productType=="X"){
                        val productYX=fetchAllOriginaldata.size
                        Log.d("fetchAllOriginaldata", "onResponse: ${productYX}")
                        if(productYX==0){
                            SubmitProductX="Y"
                        } else {
                            SubmitProductX="N"
                        }
                    }else{
                        if(productType=="XY"){
                            val productY=fetchAllOriginaldata.size
                            Log.d("fetchAllOriginaldata", "onResponse: ${productY}")
                            if(productY==0){
                                SubmitProductXYY="Y"
                            } else {
                                SubmitProductXYY="N"
                            }
                        }
                    }

                    // Both start positions are read on every fetch, whatever the type. The adapter
                    // of the type not fetched was emptied on the last clear.
                    val lastpositionProductX = productGetAdapterX.getLastPosition()
                    startingPositionX = lastpositionProductX
                    val lastpositionProductXY = productGetAdapterXY.getLastPosition()
                    startingPositionXY = lastpositionProductXY
                    Log.d("lastposition", "onResponse: $startingPositionXY $startingPositionX")

                } else {
                    // On a non-2xx response only the code is logged. The adapters, the sets and
                    // the Submit flag keep their values.
                    Log.d("resnotsuccessfulC", "Response not successful ${response.code()}")
                }
            }
            // A failed call shows a toast and leaves every list and flag as it was.
            override fun onFailure(call: Call<BuyXFetchApiMain>, t: Throwable) {
                Toast.makeText(this@BuyXGetY, "Response On Failure", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * This adds one fetched detail to the list for its type, skipping keys already in the shared
     * set. It copies the fields into a new BuyXFetchProdDetail and records it in the Get map. Any
     * other productType value adds nothing.
     */
    private fun recyclerApiDataAdd(detail: BuyXFetchProdDetail,productType:String) {
        if(productType=="X"){
            // The X product id alone is the key, so two fetched details with the same X product
            // show only the first.
            val productId = detail.xProdId.toString()
            Log.d("XproductId", "recyclerApiDataAdd: $productId")
            if (productId !in uniqueIdProductX) {
                uniqueIdProductX.add(productId)
                val details = BuyXFetchProdDetail(
                    detail.uniqueId,
                    detail.xProdId,
                    detail.yProdId,
                    detail.minQty,
                    detail.freeQty,
                    detail.disFrom,
                    detail.disTo,
                    detail.xProdName,
                    detail.yProdName,
                    detail.activeStatus)
                templateProductXGet[productId] = details
                productGetAdapterX.productXdata.add(details)
                productGetAdapterX.notifyDataSetChanged()
            }
        }else{
            if (productType == "XY") {
                // For example, X id 12 and Y id 34 give "12 - 34". This is the same form that
                // buyXYprouctdataadd uses, so a saved pair cannot be staged again.
                val productId = detail.xProdId.toString() + " - " + detail.yProdId
                Log.d("buyXYprouctdataaddAC", "recyclerApiDataAdd: $productId")
                if (productId !in uniqueIdProductXY) {
                    uniqueIdProductXY.add(productId)
                    val details = BuyXFetchProdDetail(
                        detail.uniqueId,
                        detail.xProdId,
                        detail.yProdId,
                        detail.minQty,
                        detail.freeQty,
                        detail.disFrom,
                        detail.disTo,
                        detail.xProdName,
                        detail.yProdName,
                        detail.activeStatus)
                    templateProductXYGet[productId] = details
                    productGetAdapterXY.productXYdata.add(details)
                    productGetAdapterXY.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * This builds new, empty adapters for fetched rows and attaches them. The "X" adapter also
     * receives its RecyclerView and the access values. It runs once in onCreate and again after
     * every successful save, and the rows of the old adapters are dropped.
     */
    private fun setRecyclerviewdataGet() {
        XproductGetRec.layoutManager = LinearLayoutManager(this)
        productGetAdapterX = ProductXGetAdapterNew(mutableListOf(), this,XproductGetRec,UserTypeName,Configname,Updateaccess,Deleteaccess)
        XproductGetRec.adapter = productGetAdapterX

        YproductGetRec.layoutManager = LinearLayoutManager(this)
        productGetAdapterXY = ProductXYgetAdapterNew(mutableListOf(), this)
        YproductGetRec.adapter = productGetAdapterXY
    }

    /**
     * This builds the two adapters for staged rows once, each with a delete callback. The callback
     * removes the row from the adapter, its key from the duplicate set and its entry from the Add
     * map, so the same product can be added again.
     */
    private fun setRecyclerviewdata() {
        AddXproductRec.layoutManager = LinearLayoutManager(this)
        productAddAdapterX =
            ProductXaddAdapterNew1(mutableListOf(), startingPositionX, this,UserTypeName,Configname,Updateaccess,Deleteaccess) { deleteProductX ->
                productAddAdapterX.removeItem(deleteProductX)
                Log.d("productList", "Removed item with ID: ${templateProductXAdd.size}")
                // The key is the row's prodId, the same key buyXprouctdataadd entered in the set
                // and the map.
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
        productAddAdapterXY =
            ProductXYaddAdapterNew(mutableListOf(), this, startingPositionXY) { deleteProductXY ->
                productAddAdapterXY.removeItem(deleteProductXY)
                Log.d("productList", "Removed item with ID: ${templateProductXYAdd.size}")
                // The pair key is rebuilt from prodId and xyprodId. It must produce the same "xId
                // - yId" text that buyXYprouctdataadd stored, or the pair would stay blocked.
                val removeID = deleteProductXY.prodId + " - " + deleteProductXY.xyprodId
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
     * This fetches the categories once and attaches a single shared ArrayAdapter to all three
     * category fields. Names missing from the server show as "unknown". The name-to-category map
     * keeps the last category when two share a name.
     */
    private fun getcategoryproductXY() {
        val request = APIClientNew.getapiClient()
        val call: Call<CategoryMainGet> = request.apiInterface.getProdCat(appId, compId, branchId)
        call.enqueue(object : Callback<CategoryMainGet> {
            override fun onResponse(call: Call<CategoryMainGet>, response: Response<CategoryMainGet>) {
                    if (response.isSuccessful) {
                        Log.d("responseproductX", "onResponse: ${response.raw()}")
                        originalDataproCat = response.body()?.data ?: mutableListOf()
                        val procatdatanames = originalDataproCat.map { it.prodCatName ?: "unknown" }
                        val map = originalDataproCat.associateBy { it.prodCatName ?: "unknown" }
                        val adapter = ArrayAdapter(this@BuyXGetY, R.layout.spinner_item, procatdatanames)
                        productXcategories1.setAdapter(adapter)
                        // filter(null) resets the filter so the full list drops down, not just
                        // entries matching the current text. Because the three fields share one
                        // adapter, filtering in one field also changes the list the others show.
                        productXcategories1.setOnFocusChangeListener { _, hasFocus ->
                            if (hasFocus) {
                                if (productXcategories1.text.toString().isNotEmpty()) {
                                    adapter.filter.filter(null)
                                }
                                productXcategories1.showDropDown()
                            }
                        }
                        // Picking a category clears the product field, clears the error and hides
                        // the keyboard. It then fetches that category's products, using prodCat or
                        // 0 when the category is missing.
                        productXcategories1.setOnItemClickListener { _, _, position, _ ->
                            val selectedprocatname = adapter.getItem(position) as String
                            val selectedcategorydata = map[selectedprocatname]
                            ProductX1.text.clear()
                            selectedproductcatX = selectedcategorydata?.prodCatName ?: ""
                            val selectedproductcatXID = selectedcategorydata?.prodCat ?: 0
                            errorClear(parentproductXcategories1)
                            disableKeyboard(productXcategories1)
                            getProductXdata(selectedproductcatXID)
                        }

                        productXcategories2.setAdapter(adapter)
                        productXcategories2.setOnFocusChangeListener { _, hasFocus ->
                            if (hasFocus) {
                                if (productXcategories2.text.toString().isNotEmpty()) {
                                    adapter.filter.filter(null)
                                }
                                productXcategories2.showDropDown()
                            }
                        }
                        // This is the same flow for the X field of the pair form. It fills
                        // originalProductXY through getProductXYdata.
                        productXcategories2.setOnItemClickListener { _, _, position, _ ->
                            val selectedprocatname = adapter.getItem(position) as String
                            val selectedcategorydata = map[selectedprocatname]
                            ProductX2.text.clear()
                            selectedproductcatXY = selectedcategorydata?.prodCatName ?: ""
                            val selectedproductcatXID = selectedcategorydata?.prodCat ?: 0
                            errorClear(parentproductXcategories2)
                            disableKeyboard(productXcategories2)
                            getProductXYdata(selectedproductcatXID)

                        }

                        productYcategories.setAdapter(adapter)
                        productYcategories.setOnFocusChangeListener { _, hasFocus ->
                            if (hasFocus) {
                                if (productYcategories.text.toString().isNotEmpty()) {
                                    adapter.filter.filter(null)
                                }
                                productYcategories.showDropDown()
                            }
                        }
                        // This is the same flow for the Y category. It fills originalProductXYY
                        // through getProductXYYdata.
                        productYcategories.setOnItemClickListener { _, _, position, _ ->
                            val selectedprocatname = adapter.getItem(position) as String
                            val selectedcategorydata = map[selectedprocatname]
                            ProductY.text.clear()
                            selectedproductcatXYY = selectedcategorydata?.prodCatName ?: ""
                            val selectedproductcatXID = selectedcategorydata?.prodCat ?: 0
                            errorClear(parentproductYcategories)
                            disableKeyboard(productYcategories)
                            getProductXYYdata(selectedproductcatXID)

                        }
                    }else {
                        Log.d("resnotsuccessfulB", "Response not successful ${response.code()}")
                    }
            }
            override fun onFailure(call: Call<CategoryMainGet>, t: Throwable) {
                Toast.makeText(this@BuyXGetY, "Response On Failure", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * This fetches the products of one category for the Y dropdown. It builds display names that
     * include size and unit, and it sets the focus and pick listeners that fill
     * productdetailnameXYY. Each call replaces the adapter and both listeners.
     */
    private fun getProductXYYdata(proCatID: Int) {
        val request = APIClientNew.getapiClient()
        val call: Call<BuyXandGetXMain> =
            request.apiInterface.getselectedXorYProduct(appId, compId, branchId, proCatID)
        call.enqueue(object : Callback<BuyXandGetXMain> {
            override fun onResponse(
                call: Call<BuyXandGetXMain>,
                response: Response<BuyXandGetXMain>
            ) {
                // The list is cleared before the success check, so a non-2xx response leaves it
                // empty and a click on ProductY then warns "No Data Found in Product Y".
                originalProductXYY.clear()
                if (response.isSuccessful) {
                    Log.d("getproductX", "onResponse: ${response.raw()}")
                    originalProductXYY = response.body()?.data?.toMutableList() ?: mutableListOf()
                    val map = originalProductXYY.associateBy { it.prodName ?: "Unknown" }
                    // An item with details shows as, for example, "Rice (5 kg)", built from the
                    // first detail's size and unit. An item without details shows its name alone.
                    val detailedProductNames = mutableListOf<String>()
                    originalProductXYY.forEach { item ->
                        val productname = item.prodName ?: "unknown"
                        val productDetailList = item.productDetail ?: emptyList()
                        if (productDetailList.isNotEmpty()) {
                            val size = productDetailList[0].size ?: ""
                            val uomname = productDetailList[0].uomName ?: ""
                            val formattedName = "$productname ($size $uomname)"
                            detailedProductNames.add(formattedName)
                        } else {
                            detailedProductNames.add(productname)
                        }
                    }
                    val adapter =
                        ArrayAdapter(this@BuyXGetY, R.layout.spinner_item, detailedProductNames)
                    ProductY.setAdapter(adapter)
                    ProductY.setOnFocusChangeListener { _, hasFocus ->
                        if (hasFocus) {
                            if (ProductY.text.toString().isNotEmpty()) {
                                adapter.filter.filter(null)
                            }
                            ProductY.showDropDown()
                        }
                    }
                    // The stored name is recovered by cutting the shown text at the first "(" and
                    // trimming, so "Rice (5 kg)" gives "Rice". A name that itself contains "("
                    // finds no match, and productdetailnameXYY becomes "".
                    ProductY.setOnItemClickListener { _, _, position, _ ->
                        val selectedProductX = adapter.getItem(position) as String?
                        val selectedProductName = selectedProductX?.substringBefore("(")?.trim()
                        Log.d("SelectedProductName", "Selected Product Name: $selectedProductName")
                        val selectedCategory = map[selectedProductName]
                        productdetailnameXYY = selectedCategory?.prodName ?: ""
                        Log.d("selectedCategory", "onResponse: ${productdetailnameXYY}")
                        errorClear(parentProductY)
                        disableKeyboard(ProductY)
                    }
                } else {
                    Log.d("resnotsuccessfulA", "Response not successful ${response.code()}")
                }
            }

            override fun onFailure(call: Call<BuyXandGetXMain>, t: Throwable) {
                Toast.makeText(this@BuyXGetY, "Response On Failure", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * This does the same as getProductXYYdata for the X field of the pair form. It fills
     * originalProductXY, ProductX2 and productdetailnameXY.
     */
    private fun getProductXYdata(proCatID: Int) {
        val request = APIClientNew.getapiClient()
        val call: Call<BuyXandGetXMain> =
            request.apiInterface.getselectedXorYProduct(appId, compId, branchId, proCatID)
        call.enqueue(object : Callback<BuyXandGetXMain> {
            override fun onResponse(
                call: Call<BuyXandGetXMain>,
                response: Response<BuyXandGetXMain>
            ) {
                originalProductXY.clear()
                if (response.isSuccessful) {
                    Log.d("getproductX", "onResponse: ${response.raw()}")
                    originalProductXY = response.body()?.data?.toMutableList() ?: mutableListOf()
                    val map = originalProductXY.associateBy { it.prodName ?: "Unknown" }
                    val detailedProductNames = mutableListOf<String>()
                    originalProductXY.forEach { item ->
                        val productname = item.prodName ?: "unknown"
                        val productDetailList = item.productDetail ?: emptyList()
                        if (productDetailList.isNotEmpty()) {
                            val size = productDetailList[0].size ?: ""
                            val uomname = productDetailList[0].uomName ?: ""
                            val formattedName = "$productname ($size $uomname)"
                            detailedProductNames.add(formattedName)
                        } else {
                            detailedProductNames.add(productname)
                        }
                    }
                    val adapter =
                        ArrayAdapter(this@BuyXGetY, R.layout.spinner_item, detailedProductNames)
                    ProductX2.setAdapter(adapter)
                    ProductX2.setOnFocusChangeListener { _, hasFocus ->
                        if (hasFocus) {
                            if (ProductX2.text.toString().isNotEmpty()) {
                                adapter.filter.filter(null)
                            }
                            ProductX2.showDropDown()
                        }
                    }
                    ProductX2.setOnItemClickListener { _, _, position, _ ->
                        val selectedProductX = adapter.getItem(position) as String?
                        val selectedProductName = selectedProductX?.substringBefore("(")?.trim()
                        Log.d("SelectedProductName", "Selected Product Name: $selectedProductName")
                        val selectedCategory = map[selectedProductName]
                        productdetailnameXY = selectedCategory?.prodName ?: ""
                        Log.d("selectedCategory", "onResponse: ${productdetailnameXY}")
                        errorClear(parentProductX2)
                        disableKeyboard(ProductX2)
                    }
                } else {
                    Log.d("resnotsuccessfulA", "Response not successful ${response.code()}")
                }
            }

            override fun onFailure(call: Call<BuyXandGetXMain>, t: Throwable) {
                Toast.makeText(this@BuyXGetY, "Response On Failure", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * This does the same for the single-product form. It fills originalProductX, ProductX1 and
     * productdetailnameX, which the "X" Add button reads.
     */
    private fun getProductXdata(proCatID: Int) {
        Log.d("getproductX", "onResponse: $proCatID")
        val request = APIClientNew.getapiClient()
        val call: Call<BuyXandGetXMain> =
            request.apiInterface.getselectedXorYProduct(appId, compId, branchId, proCatID)
        call.enqueue(object : Callback<BuyXandGetXMain> {
            override fun onResponse(
                call: Call<BuyXandGetXMain>,
                response: Response<BuyXandGetXMain>
            ) {
                originalProductX.clear()
                if (response.isSuccessful) {
                    Log.d("getproductX", "onResponse: ${response.raw()}")
                    originalProductX = response.body()?.data?.toMutableList() ?: mutableListOf()
                    val map = originalProductX.associateBy { it.prodName ?: "Unknown" }
                    val detailedProductNames = mutableListOf<String>()
                    originalProductX.forEach { item ->
                        val productname = item.prodName ?: "unknown"
                        val productDetailList = item.productDetail ?: emptyList()
                        if (productDetailList.isNotEmpty()) {
                            val size = productDetailList[0].size ?: ""
                            val uomname = productDetailList[0].uomName ?: ""
                            val formattedName = "$productname ($size $uomname)"
                            detailedProductNames.add(formattedName)
                        } else {
                            detailedProductNames.add(productname)
                        }
                    }
                    val adapter =
                        ArrayAdapter(this@BuyXGetY, R.layout.spinner_item, detailedProductNames)
                    ProductX1.setAdapter(adapter)
                    ProductX1.setOnFocusChangeListener { _, hasFocus ->
                        if (hasFocus) {
                            if (ProductX1.text.toString().isNotEmpty()) {
                                adapter.filter.filter(null)
                            }
                            ProductX1.showDropDown()
                        }
                    }
                    ProductX1.setOnItemClickListener { _, _, position, _ ->
                        val selectedProductX = adapter.getItem(position) as String?
                        val selectedProductName = selectedProductX?.substringBefore("(")?.trim()
                        Log.d("SelectedProductName", "Selected Product Name: $selectedProductName")
                        val selectedCategory = map[selectedProductName]
                        productdetailnameX = selectedCategory?.prodName ?: ""
                        Log.d("selectedCategory", "onResponse: ${productdetailnameX}")
                        errorClear(parentProductX1)
                        disableKeyboard(ProductX1)
                    }
                } else {
                    Log.d("resnotsuccessfulA", "Response not successful ${response.code()}")
                }
            }
            override fun onFailure(call: Call<BuyXandGetXMain>, t: Throwable) {
                Toast.makeText(this@BuyXGetY, "Response On Failure", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * This opens a range picker that does not allow days before today. MaterialDatePicker returns
     * UTC midnight in milliseconds, so the dates are formatted in UTC to keep the day the user
     * picked.
     */
    @SuppressLint("SetTextI18n")
    private fun showDateRangePicker() {
        val constraintsBuilder = CalendarConstraints.Builder()
            .setValidator(DateValidatorPointForward.now())
        val dateRangePicker = MaterialDatePicker.Builder.dateRangePicker()
            .setTitleText("Select Date Range")
            .setCalendarConstraints(constraintsBuilder.build())
            .build()

        dateRangePicker.addOnPositiveButtonClickListener { selection ->
            val startDateMillis = selection.first
            val endDateMillis = selection.second

            // Handle null values safely
            val startDate = Date(startDateMillis ?: 0L)
            val endDate = Date(endDateMillis ?: 0L)

            val dateFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
            dateFormat.timeZone = TimeZone.getTimeZone("UTC")
            val formattedStartDate = dateFormat.format(startDate)
            val formattedEndDate = dateFormat.format(endDate)
            // Only a range whose end is not before its start is stored. Otherwise a toast is shown
            // and the earlier selection stays.
            if (endDate >= startDate) {
                // The values are stored with padding spaces, and the field shows "start  -  end".
                // Every reader trims before checking or converting.
                selectedFromdate = "$formattedStartDate "
                selectedTodate = " $formattedEndDate  "
                textdatepickeronclick.setText("$selectedFromdate - $selectedTodate")
            } else {
                Toast.makeText(
                    this,
                    "End date must be greater than or equal to start date",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
        dateRangePicker.show(supportFragmentManager, "date_range_picker")
    }

    /**
     * This shows the message on the layout in red.
     */
    private fun showError(bordercheck: TextInputLayout, errorname: String) {
        bordercheck.error = errorname
        bordercheck.setErrorTextColor(ColorStateList.valueOf(Color.RED))
    }

    /**
     * This resets the error colour to black and removes the error message.
     */
    private fun errorClear(bordercheckClear: TextInputLayout) {
        bordercheckClear.setErrorTextColor(ColorStateList.valueOf(Color.BLACK))
        bordercheckClear.error = null
    }

    /**
     * After each edit, non-blank text clears the layout's error, while blank or whitespace-only
     * text calls showError with an empty message.
     */
    private fun texChangeLisiner(inputlayout: TextInputLayout, edittext: TextInputEditText) {
        edittext.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if ((s?.toString()?.trim()?.length ?: 0) >= 1) {
                    errorClear(inputlayout)
                }

                if ((s?.toString()?.trim()?.length ?: 0) == 0) {
                    showError(inputlayout, "")
                }
            }
        })
    }

    /**
     * This shows a short Snackbar pinned to the top of the screen with a red-tinted icon. The cast
     * expects the Snackbar view's layout params to be FrameLayout.LayoutParams. The margins are
     * raw pixels: 50 at the top and 10 on each side.
     */
    private fun showAlert(dataAlreadyExists: String) {
        val rootView = window.decorView.findViewById<View>(android.R.id.content)
        val snackbar = Snackbar.make(
            rootView,
            dataAlreadyExists,
            Snackbar.LENGTH_SHORT
        )
        val snackbarView = snackbar.view
        val params = snackbarView.layoutParams as FrameLayout.LayoutParams
        params.topMargin = 50
        params.gravity = android.view.Gravity.TOP or android.view.Gravity.CENTER_HORIZONTAL
        params.leftMargin = 10
        params.rightMargin = 10
        snackbarView.layoutParams = params
        snackbarView.background = ContextCompat.getDrawable(this, R.drawable.snackbar_background_new)
        val textView =
            snackbarView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
        val color1 = ContextCompat.getColor(this, R.color.lightgreen)
        textView.setTextColor(color1)

        // The drawable lookup is asserted non-null, so a missing resource throws here.
        val iconDrawable: Drawable = ContextCompat.getDrawable(this, R.drawable.remove)!!
        DrawableCompat.setTint(iconDrawable, Color.RED)
        textView.setCompoundDrawablesWithIntrinsicBounds(iconDrawable, null, null, null)
        val iconTextPadding = resources.getDimensionPixelSize(R.dimen._20dp)
        textView.compoundDrawablePadding = iconTextPadding
        // Show the Snackbar
        snackbar.show()
    }

    /**
     * This takes focus off the field and hides the keyboard, so after a pick the dropdown does not
     * reopen from focus.
     */
    private fun disableKeyboard(disabledkey: AutoCompleteTextView) {
        disabledkey.clearFocus()
        val inputMethodManager =
            this.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(disabledkey.windowToken, 0)
    }

    /**
     * This binds every view field by id. It must run after setContentView, because every listener
     * and clearing method relies on these fields.
     */
    private fun initView() {
        Radiogroup = findViewById(R.id.Radiogroup)
        BuyxGetx = findViewById(R.id.BuyxGetx)
        BuyxGety = findViewById(R.id.BuyxGety)
        XproductGetRec = findViewById(R.id.XproductGetRec)
        AddXproductRec = findViewById(R.id.AddXproductRec)
        YproductGetRec = findViewById(R.id.YproductGetRec)
        AddYproductRec = findViewById(R.id.AddYproductRec)
        datepickeronclick = findViewById(R.id.datepickeronclick)
        linearbuyX = findViewById(R.id.linearbuyX)
        linearbuygetY = findViewById(R.id.linearbuygetY)
        parentfreeqty2 = findViewById(R.id.parentfreeqty2)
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
        textdatepickeronclick = findViewById(R.id.textdatepickeronclick)
    }


    /**
     * This loads the app, company, branch and user ids, with 0 as the default, and the user type
     * and display names, with "" as the default, from private preferences. The ids go into every
     * request.
     */
    private fun getPrefAndIntent() {
        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE)
        appId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0)
        compId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0)
        UserId = getAllGlobalValues.getInt(CommonConstatnts.USER_ID_GLOBAl, 0)
        branchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0)
        UserTypeName = getAllGlobalValues.getString(CommonConstatnts.USER_TYPE,"").toString()

        Log.d("ALLDetails", "onCreate: $appId~$compId~$branchId")

        appNameGlobal = getAllGlobalValues.getString(CommonConstatnts.APP_NAME_GLOBAL, "") ?: ""
        compNameGlobal = getAllGlobalValues.getString(CommonConstatnts.CompName_GLOBAL, "") ?: ""
        branchNameGlobal =
            getAllGlobalValues.getString(CommonConstatnts.BranchName_GLOBAL, "") ?: ""
        Log.d(
            "ALLDetails",
            "onCreate: $appId~$compId~$branchId~$appNameGlobal~$compNameGlobal~$branchNameGlobal"
        )
    }

    /**
     * The default back action runs first, then the offers main screen is started.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        startActivity(Intent(this, OfferMainActivityMobScreen::class.java))
    }

}
