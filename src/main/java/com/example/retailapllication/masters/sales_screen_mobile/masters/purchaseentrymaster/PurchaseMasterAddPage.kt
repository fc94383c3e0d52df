/*
 * Runs a screen for entering a supplier purchase: the user picks a purchase type, a supplier and
 * products, and the whole entry is posted to the backend as JSON. onCreate first loads the stored
 * company, branch, app and user ids, then binds the views and starts three Retrofit lookups that
 * fill the purchase-type, supplier and product dropdowns; the ids must be loaded first because the
 * lookups unwrap them with !!. Picking a product, and optionally a variant, builds a row that goes
 * into the line-item adapter and into a map keyed by inward detail id, while a set of the same ids
 * blocks duplicates; deleting a row removes it from all three. A popup adds a new supplier, fills
 * city, district and state from a six-digit pincode lookup, then reloads the supplier list. ZXing
 * barcode scans feed the product search filter.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.purchaseentrymaster

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.apiNew.APIClientNew
import com.example.retailapllication.bean.CommonData
import com.example.retailapllication.bean.PurchaseVarientDetails
import com.example.retailapllication.bean.PurchaseprodnameMain
import com.example.retailapllication.bean.PurchaseprodnameResponce
import com.example.retailapllication.bean.PurchasetypeResponce
import com.example.retailapllication.bean.Purchasetypemain
import com.example.retailapllication.bean.PurcheseorderaddsuppilerResponce
import com.example.retailapllication.bean.Purcheseorderaddsuppilermain
import com.example.retailapllication.bean.selectitemslistadapter
import com.example.retailapllication.bean.selectprodnamelistadater
import com.example.retailapllication.masters.sales_screen_mobile.DashboardScreenMobile
import com.example.retailapllication.newscreens_mobile.dashboard.DashBoardScreenNewMobile
import com.example.retailapllication.utils.CommonConstatnts
import com.example.retailapllication.utils.Commonmethods
import com.example.retailapllication.utils.ScreenUtils
import com.example.retailapllication.zipcode.PincodeAPIClient
import com.example.retailapllication.zipcode.PincodeResponse
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.zxing.integration.android.IntentIntegrator
import com.google.zxing.integration.android.IntentResult

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.HashSet
import java.util.Locale
import java.util.TimeZone

import org.json.JSONArray
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Activity holding all form state in fields, so the dropdown listeners, the add and delete paths
 * and the submit handler all share the same selection, the same added-row map and the same
 * duplicate set.
 */
class PurchaseMasterAddPage : AppCompatActivity() {
    private lateinit var purchaseType: AutoCompleteTextView
    private lateinit var selectSupplierSpinner: AutoCompleteTextView
    private lateinit var linearvarientname: LinearLayout
    private lateinit var searchProductname: AutoCompleteTextView
    private lateinit var selectvariantname: AutoCompleteTextView
    private lateinit var purchaseEntryAddedproducts: RecyclerView
    private lateinit var totalQtyValue: TextView
    private lateinit var totalamtValue: TextView
    private lateinit var duetodate: TextInputEditText
    /**
     * Inward detail id of the product picked most recently in the product dropdown; addfunction
     * reads it to find the source record, so it must be set before addfunction runs.
     */
    private var inwardDtlId = ""
    private var UserId: Int? = null
    private lateinit var Billingaddcustomer: FrameLayout
    private lateinit var closeBT: LinearLayout
    private lateinit var submitclick: LinearLayout
    private lateinit var invoiceNumber: TextInputEditText
    private lateinit var summaryparent: ConstraintLayout
    var profileSession: SharedPreferences? = null
    private lateinit var barcodeScanner:LinearLayout
    private var updatedBy: Int? = null
    private lateinit var citylayout: LinearLayout
    private lateinit var districtlayout:LinearLayout
    private lateinit var statelayout:LinearLayout
    private lateinit var noproduct: LinearLayout


    var mobilenum: String? = null
    var UserTypeName: String?= null
    private lateinit var getAllGlobalValues: SharedPreferences



    private var createdBy: Int? = null
    private var compId: Int? = null
    private var appId: Int? = null
    /**
     * Holds no value other than its initial 0 in the code shown; kept as Int so it can sit beside
     * the other numeric totals.
     */
    private var balanceqty:Int = 0
    private var branchId: Int? = null

    private var appNameGlobal: String = ""
    private var compNameGlobal: String = ""
    private var branchNameGlobal: String = ""
    /**
     * Config id of the chosen purchase type; it is sent as PaymentType and stays 0 until the user
     * picks an entry in the purchase-type dropdown.
     */
    var purchasetypeid = 0
    /**
     * Supplier id as text, taken from the chosen supplier; if the name lookup finds no record,
     * toString on null makes this the text null.
     */
    var customersupplierid = ""

    //Adapter Variable
    private lateinit var purchaseSummaryAdapter: purchasesummaryadpter

    //Add Supplier
    var imeiListGbl: MutableList<Map<String, String>> = mutableListOf()

    private lateinit var supplier_name: TextInputEditText
    private lateinit var supplier_address: TextInputEditText
    private lateinit var supplier_zipcode: TextInputEditText
    private lateinit var suppliercity: TextInputEditText
    private lateinit var supplierdistrict: TextInputEditText
    private lateinit var supplierstate: TextInputEditText

    /**
     * These four hold the trimmed pieces of the purchase-entry access string split on pipes in
     * onCreate, in the order name, add, update, delete.
     */
    private var Configname: String = ""
    private var Addaccess: String = ""
    private var Updateaccess: String = ""
    private var Deleteaccess: String = ""



    private  val Selectvarientlist: MutableList<selectitemslistadapter> = mutableListOf()
    private var selectproductname = ""
    private var selectuomname = ""
    private var selectprodid: String = ""

    private var stock  = ""
    private var onepisavl  = ""
    private var taxid: String = ""
    private  val selectedproductidlist: MutableList<String> = mutableListOf()
    private  val stockavailablelist: MutableList<String> = mutableListOf()
    private  val onepisavailablelist: MutableList<String> = mutableListOf()
    private  val prodtaxidlist: MutableList<String> = mutableListOf()
    private  val prodtaxpersentagelist: MutableList<Int> = mutableListOf()
    private  val balanceqtylist: MutableList<Int> = mutableListOf()
    private  val prodinwardpricelist: MutableList<String> = mutableListOf()
    private  val prodwlspricelist: MutableList<Int> = mutableListOf()
    private  val prodreceivedqtylist: MutableList<String> = mutableListOf()
    private  val prodvarietnamelist: MutableList<String> = mutableListOf()
    private  val prodacceptqtylist: MutableList<Int> = mutableListOf()
    private  val prodrejectqtylist: MutableList<Int> = mutableListOf()
    private  val prodofferpricelist: MutableList<Int> = mutableListOf()
    private  val prodsplpricelist: MutableList<Int> = mutableListOf()
    private  val proddiscoundlist: MutableList<Int> = mutableListOf()
    private  val prodamountlist: MutableList<Int> = mutableListOf()
    private  val prodfreeqtylist: MutableList<Int> = mutableListOf()




    private val Selectprodnamelistadater: MutableList<selectprodnamelistadater> = mutableListOf()
    var formattedDate: String = ""



    private lateinit var purchaseEntryAddedProdadapter: PurchaseEntryAddedProdadapter

    /**
     * Full product records from the last successful product lookup; addfunction searches it by
     * inward detail id, so a row can only be added after the lookup has returned.
     */
    private var originaldata: MutableList<PurchaseprodnameResponce> = mutableListOf()

    /**
     * Same product data as originaldata, kept as a read-only list that filterProducts searches by
     * name and QR code.
     */
    private var productList: List<PurchaseprodnameResponce> = mutableListOf()
    /**
     * The last chosen product's name, product id and variant; prodId and Varientname are also
     * combined into VarProdId when the entry is posted.
     */
    private var prodname = ""
    private var prodId = ""
    private var Varientname = ""

    /**
     * Inward detail ids already added as rows; addfunction checks it to skip duplicates, the
     * delete callback removes from it, and a successful post clears it.
     */
    private val filteruniqueIdentifier: MutableSet<String> = HashSet()


    /**
     * Added rows keyed by inward detail id, shared with the summary popup's adapter so the summary
     * shows the same items as the main list.
     */
    private val templateProductInVoice: MutableMap<String, PurchaseprodnameResponce> = HashMap()



    /**
     * Labels for the variant dropdown, rebuilt for each product that has variants, with Varient 1
     * always at index 0.
     */
    private val productnamespinner: MutableList<String> = mutableListOf()


    /**
     * Variant detail records appended as variant lists are built; the variant picker searches it
     * by name.
     */
    private val varientdetailsList: MutableList<PurchaseVarientDetails> = mutableListOf()

    /**
     * Text of the key_name extra; Advance Pro sends close and back to the new dashboard, and any
     * other value, including the text null when the extra is absent, sends them to the older one.
     */
    var value : String = ""
    private var taxpersentage = 0

    /**
     * Sets up the screen in a fixed order: preferences before views, views before the API calls
     * and listeners, because initApiCall unwraps the ids with !! and every listener uses views
     * bound in initViews.
     */
    @SuppressLint("WrongViewCast")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_purchase_master_add_page)


        // Must run before anything else here because it assigns getAllGlobalValues, which is read
        // on the next lines, and the ids used by the lookups.
        getPrefAndIntent()



        profileSession = getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE)
        UserTypeName = getAllGlobalValues.getString(CommonConstatnts.USER_TYPE, "")
        // The default is the text null, not a null reference, so the check below tests both
        // isNullOrEmpty and the literal text.
        mobilenum = profileSession!!.getString(CommonConstatnts.MOBILE_NUMBER_GLOBAL, "null")
        Log.d("MyApplicationPref", "onResponse: "+CommonConstatnts.LOG_OUT_DEVICE+" UserName "+UserTypeName+" UserId "+UserId)

        val sharedPreferences = getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE)
        val logOutSessionID = sharedPreferences.getString(CommonConstatnts.LOG_OUT_SESSION_ID, null)

        // The session check runs only when a mobile number, a user type and a stored logout
        // session id are all present; otherwise it is skipped and only logged.
        if (!mobilenum.isNullOrEmpty() && mobilenum != "null") {
            if (!UserTypeName.isNullOrEmpty() && UserTypeName != "null" && logOutSessionID != null) {
                Log.d("logOutSessionID", "Retrieved logOutSessionID My Applications" + "~ mobile num: " + mobilenum + " User Type Name : " + UserTypeName)
                Commonmethods.getUserSessionIdYesOrNo(UserId, logOutSessionID, this)
            } else {
                Log.d("logOutSessionID", "No log Out SessionID found in preferences")
            }
        } else {
            Log.d("logOutSessionID", "No log Out SessionID found in preferences")
        }

        initViews()

        initApiCall()

        value = intent.getStringExtra("key_name").toString()


        closeBT.setOnClickListener {
            // Picks the dashboard from the key_name extra: Advance Pro opens the new dashboard and
            // anything else opens the older mobile one.
            val intent = if (value == "Advance Pro") {
                Intent(this, DashBoardScreenNewMobile::class.java)
            } else {
                Intent(this, DashboardScreenMobile::class.java)
            }
            startActivity(intent)
        }

        Billingaddcustomer.setOnClickListener {
            suppierAddpopup()
        }

        barcodeScanner.setOnClickListener {

            Log.d("OnclickMessage","initView: ")

            // Starts a ZXing scan on the back camera only if camera permission is already granted;
            // otherwise it asks for permission with request code 1001, and the user must tap again
            // after granting, because no permission-result handler is shown here.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                val integrator = IntentIntegrator(this)
                integrator.setCameraId(0)
                integrator.setBeepEnabled(true)
                integrator.setBarcodeImageEnabled(true)
                integrator.initiateScan()
            } else {
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), 1001)
            }



        }

        duetodate.setOnClickListener {
            val calendar = Calendar.getInstance()
            val year = calendar.get(Calendar.YEAR)
            val month = calendar.get(Calendar.MONTH)
            val day = calendar.get(Calendar.DAY_OF_MONTH)
            // DatePicker months start at 0, so 1 is added: picking day 5 at month index 2 writes
            // 05-03- followed by the four-digit year, the dd-MM-yyyy form that formatDate later
            // parses.
            val datePickerDialog = DatePickerDialog(this, { _, selectedYear, selectedMonth, selectedDay ->
                val formattedDate = String.format("%02d-%02d-%04d", selectedDay, selectedMonth + 1, selectedYear)
                duetodate.setText(formattedDate)
            }, year, month, day)

            datePickerDialog.show()
        }


        // Splits the access constant on the pipe character and drops trailing empty pieces; the
        // four index reads below need at least four pieces, and fewer would throw when the screen
        // opens.
        val accessParts = CommonConstatnts.PURCHASEENTRY_ACCESS.split("\\|".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

        Configname = accessParts[0].trim()
        Addaccess = accessParts[1].trim()
        Updateaccess = accessParts[2].trim()
        Deleteaccess = accessParts[3].trim()


        // The adapter starts empty and reports totals through the first callback, which shows them
        // as whole numbers; the second callback handles row deletion.
        purchaseEntryAddedProdadapter = PurchaseEntryAddedProdadapter(
            this,
            mutableListOf(),
            { totalAmount, totalQty ->
                totalamtValue.setText(totalAmount.toInt().toString())
                totalQtyValue.setText(totalQty.toInt().toString())
            },
            { deleteitem ->
                purchaseEntryAddedProdadapter.removeditem(deleteitem)

                Log.d("deleteitem", "onCreate: " + deleteitem.inwardDtlId)

                val removeID = deleteitem.inwardDtlId.toString()
                    Log.d("removeID", "onCreate: "+removeID)
                filteruniqueIdentifier.remove(removeID)

                if (templateProductInVoice.containsKey(removeID)) {
                    templateProductInVoice.remove(removeID)
                }
            })


        purchaseEntryAddedproducts.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        purchaseEntryAddedproducts.adapter = purchaseEntryAddedProdadapter

        // Opens the summary popup above or below the summary bar, depending on which side has more
        // room.
        summaryparent.setOnClickListener { summarypopup(it, this)
        }



        // Checks run in order and stop at the first failure: invoice number, supplier, purchase
        // type, then at least one row. Only when all pass is the entry posted; each failure sets
        // an error on the field to blame.
        submitclick.setOnClickListener {
            if (invoiceNumber.text!!.isEmpty())
            {
                invoiceNumber.error = "Please Enter Invoice"
            } else if (selectSupplierSpinner.text.isEmpty())
            {
                selectSupplierSpinner.error = "Please Select Supplier"
            }  else if (purchaseType.text.isEmpty())
            {
                purchaseType.error = "Please Select Purchase Type"
            } else if(purchaseEntryAddedproducts.childCount == 0)
            {
                searchProductname.error = "Please Select Product"
            } else
            {
                postpurchaseentry()
            }
        }
    }


    /**
     * Handles the ZXing result; parseActivityResult gives null for results that are not from the
     * scanner, and a result with null contents means the user cancelled the scan.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val result: IntentResult? = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)

        if (result != null) {
            if (result.contents == null) {
                Log.d("BarcodeScanner", "Scan cancelled")
            } else {
                // Scanned QR code or barcode
                val scannedBarcode = result.contents
                Log.d("BarcodeScanner", "Scanned barcode: $scannedBarcode")
                processBarcodeResult(scannedBarcode)
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Posts the scanned text to the UI thread, puts it in the search box and filters on it; the
     * isInitialized check stops a crash if the result arrives before the views are bound.
     */
    private fun  processBarcodeResult(scannedBarcode: String?) {
        Log.d("BarcodeScanner1", "processBarcodeRsesult: $scannedBarcode")
        if (scannedBarcode != null) {
            runOnUiThread {
                if (::searchProductname.isInitialized) {
                    searchProductname.setText(scannedBarcode)
                    filterProducts(scannedBarcode)
                } else {
                    Log.e("BarcodeScanner1", "searchProductname is not initialized")
                }
            }
        }
    }
    @SuppressLint("SuspiciousIndentation")
    private fun filterProducts(scannedBarcode: String?) {
        if (scannedBarcode.isNullOrEmpty()) {
            noproduct.visibility = View.VISIBLE
            purchaseEntryAddedproducts.visibility = View.GONE
            purchaseEntryAddedProdadapter.updateData(emptyList())
            return
        }

        val filteredList = productList.filter { product ->
            product.prodName?.contains(scannedBarcode, ignoreCase = true) == true ||
                    (product.prodName.isNotEmpty() && product.getQRCode()?.contains(scannedBarcode, ignoreCase = true) == true)
        }

        // With no match, the no-product view shows for 2000 ms and then the list returns; the
        // search box is cleared either way.
        if (filteredList.isEmpty()) {
            noproduct.visibility = View.VISIBLE
            purchaseEntryAddedproducts.visibility = View.GONE
            searchProductname.text.clear()

            Handler(Looper.getMainLooper()).postDelayed({
                noproduct.visibility = View.GONE
                purchaseEntryAddedproducts.visibility = View.VISIBLE
            }, 2000)
        } else {
            noproduct.visibility = View.GONE
            purchaseEntryAddedproducts.visibility = View.VISIBLE
            // Hands the matches to the adapter's updateData, so what the added-products list shows
            // comes from this filter result.
            purchaseEntryAddedProdadapter.updateData(filteredList)
            searchProductname.text.clear()
        }
    }


    @SuppressLint("MissingInflatedId")
    private fun summarypopup(anchorView: View, context: Context) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val popupView = inflater.inflate(R.layout.sales_screen_purchase_summarypopup, null)

        val displayMetrics = context.resources.displayMetrics
        val screenHeight = displayMetrics.heightPixels

        // At density 2 the 50 dp margin is 100 px, so in the example below the window height is
        // 1500 - 100 = 1400.
        val BOTTOM_MARGIN = (50 * displayMetrics.density).toInt() // Convert dp to pixels
        val location = IntArray(2)
        anchorView.getLocationOnScreen(location)
        val anchorTop = location[1]

        // The popup goes on the side of the anchor with more room. With a 2000 px screen, an
        // anchor top at 1500 and an anchor height of 100, there are 400 px below, so it opens
        // above with height 1500 minus the bottom margin.
        val spaceBelow = screenHeight - (anchorTop + anchorView.height)

        val popupHeight: Int
        if (anchorTop > spaceBelow) {
            popupHeight = anchorTop
        } else {
            popupHeight = spaceBelow
        }

        val popupWindow = PopupWindow(
            popupView,
            ViewGroup.LayoutParams.MATCH_PARENT,
            popupHeight - BOTTOM_MARGIN,
            true
        )

        popupWindow.isOutsideTouchable = false
        popupWindow.isFocusable = true
        popupWindow.setBackgroundDrawable(null)

        if (anchorTop > spaceBelow) {
            // A negative y offset equal to popupHeight lifts the popup from the anchor's bottom
            // edge into the space above it.
            popupWindow.showAsDropDown(anchorView, 0, -popupHeight)
        } else {
            popupWindow.showAsDropDown(anchorView, 0, 0)
        }


        val closeSummary: LinearLayout = popupView.findViewById(R.id.closesummary)
        val summaryRecycler: RecyclerView = popupView.findViewById(R.id.summaryrecycler)
        val summaryTotalQty: TextView = popupView.findViewById(R.id.summarytotalqty)
        val summaryTotalAmt: TextView = popupView.findViewById(R.id.summarytotalamt)

        closeSummary.setOnClickListener {
            popupWindow.dismiss()
        }

        purchaseSummaryAdapter = purchasesummaryadpter(context, mutableListOf(), templateProductInVoice) { totalQuantity, totalAmount ->
            summaryTotalQty.text = totalQuantity.toInt().toString()
            summaryTotalAmt.text = totalAmount.toInt().toString()
        }

        summaryRecycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        summaryRecycler.adapter = purchaseSummaryAdapter
    }


    /**
     * Builds the purchase JSON from the form and the adapter's rows and posts it. The one
     * converted date fills the supplier invoice date, the invoice date and the due date, and bill
     * and total amounts are read from the displayed total text.
     */
    private fun postpurchaseentry() {
        // The adapter turns its rows into a JSON array string, which is parsed back so it can be
        // nested under ProdDetails.
        var jsonDataGet = purchaseEntryAddedProdadapter.convertOfferListToJson()
        val jsonArray2 = JSONArray(jsonDataGet)
        val json = JSONObject()
        try {
            json.put("CustSuppId", customersupplierid)
            json.put("SuppInvoiceNo", invoiceNumber.text.toString())



         val inputDate = duetodate.text.toString()
            Log.d("inputDate", "postpurchaseentry: "+inputDate)
            var formattedDate = formatDate(inputDate)
            Log.d("inputDate121", "postpurchaseentry: "+formattedDate)
            json.put("SuppInvoiceDate", formattedDate)
            json.put("InvoiceDate", formattedDate)
            json.put("InvoiceAmount", invoiceNumber.text.toString())
            json.put("PaymentType", purchasetypeid)
            json.put("DueDate", formattedDate)
            // Uses the variant and product id of the last product picked, joined by a space, not a
            // value for each row.
            json.put("VarProdId", Varientname+" "+prodId)
            json.put("CompId", compId)
            json.put("BranchId", branchId)
            json.put("AppId", appId)
            json.put("CreatedBy", UserId)
            json.put("TaxAmount", 0)
            json.put("BillAmount", totalamtValue.text.toString())
            json.put("TotalAmount", totalamtValue.text.toString())
            json.put("ProdDetails", jsonArray2)
            Log.d("jsonqqqq", "postpurchaseentry: " + json)

        } catch (e: Exception) {
            Log.d("request go catch", "postpurchasereturn: " + e)

        }

        val request = APIClientNew.getapiClient()
        val call = request.getapiInterface().postpurchaseentry(json.toString())
        call.enqueue(object : retrofit2.Callback<CommonData> {
            override fun onResponse(call: Call<CommonData>, response: Response<CommonData>) {
                // On success the form and all shared selection state are reset: fields, totals,
                // duplicate set, adapter rows and the summary map. This lets the next entry start
                // empty and re-add products that were just posted.
                if (response.isSuccessful) {
                    Log.d("postresponse.raw", "onResponse: " + response.raw())
                    Toast.makeText(this@PurchaseMasterAddPage, response.body()!!.response, Toast.LENGTH_SHORT).show()

                    selectSupplierSpinner.text.clear()
                    purchaseType.text?.clear()
                    duetodate.text?.clear()
                    invoiceNumber.text?.clear()
                    searchProductname.text?.clear()
                    totalQtyValue.text = "0"
                    totalamtValue.text = "0"

                    filteruniqueIdentifier.clear()
                    purchaseEntryAddedProdadapter.selectproddetail.clear()
                    purchaseEntryAddedProdadapter.notifyDataSetChanged()
                    templateProductInVoice.clear()

                    // The summary adapter exists only after the popup has been opened once, so it
                    // is refreshed only if it was created.
                    if (::purchaseSummaryAdapter.isInitialized) {
                        purchaseSummaryAdapter.notifyDataSetChanged()
                    }

                }
            }

            // Network failure is only logged; the form keeps its data, so the user can submit
            // again.
            override fun onFailure(call: Call<CommonData>, t: Throwable) {
                Log.d("onfailure post", "onFailure: " + t.message)
            }

        })

    }

    /**
     * Parses dd-MM-yyyy in the device time zone and writes ISO form in UTC, so local midnight
     * shifts: in a zone five and a half hours ahead of UTC, day 05 comes out as day 04 at
     * 18:30:00.000Z. Text that will not parse, such as an empty due date, returns an empty string.
     */
    private fun formatDate(inputDate: String): String {
        val inputFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
        val outputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
        outputFormat.timeZone = TimeZone.getTimeZone("UTC")

        return try {
            val date = inputFormat.parse(inputDate)
            outputFormat.format(date ?: Date()) // Ensure date isn't null
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }


    /**
     * Shows the add-supplier dialog, using the mobile layout when ScreenUtils reports a mobile
     * device and the other layout otherwise. It rebinds the supplier fields on every open, so they
     * always point at the current dialog's views.
     */
    private fun suppierAddpopup() {
        val layoutInflater = LayoutInflater.from(this)

        val dialogView: View = if (ScreenUtils.getDeviceType(applicationContext).equals("Mobile")) {
            layoutInflater.inflate(R.layout.suppieradd_popup_mobile, null)
        } else{
            layoutInflater.inflate(R.layout.suppieradd_popup, null)
        }
        val dialog = AlertDialog.Builder(this).setView(dialogView).create()
        dialog.show()


        val closepopup = dialogView.findViewById<LinearLayout>(R.id.closepopup)
        supplier_name = dialogView.findViewById(R.id.supplier_name)
        supplier_address = dialogView.findViewById(R.id.supplier_address)
        supplier_zipcode = dialogView.findViewById(R.id.supplier_zipcode)
        suppliercity = dialogView.findViewById(R.id.suppliercity)
        supplierdistrict = dialogView.findViewById(R.id.supplierdistrict)
        supplierstate = dialogView.findViewById(R.id.supplierstate)
         citylayout = dialogView.findViewById(R.id.citylayout)
         districtlayout = dialogView.findViewById(R.id.districtlayout)
         statelayout = dialogView.findViewById(R.id.statelayout)

        val supplier_nameparent = dialogView.findViewById<TextInputLayout>(R.id.supplier_nameparent)
        val supplier_addressparent = dialogView.findViewById<TextInputLayout>(R.id.supplier_addressparent)
        val supplier_zipcodeparent = dialogView.findViewById<TextInputLayout>(R.id.supplier_zipcodeparent)

        val sbmitbtn = dialogView.findViewById<LinearLayout>(R.id.sbmitbtn)
        dialog.setCanceledOnTouchOutside(false)


        closepopup.setOnClickListener {
            dialog.dismiss()
        }

        // Exactly six characters start a pincode lookup and reveal the city, district and state
        // rows; any other length hides them again, so the address rows appear only for a
        // full-length pincode.
        supplier_zipcode.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(zipcode: Editable?) {
                if (zipcode != null && zipcode.length.equals(6)){
                    zipcodegetfunction(zipcode.toString())
                    citylayout.visibility = View.VISIBLE
                    districtlayout.visibility = View.VISIBLE
                    statelayout.visibility = View.VISIBLE

                }else{
                    citylayout.visibility = View.GONE
                    districtlayout.visibility = View.GONE
                    statelayout.visibility = View.GONE
                }
            }

        })


        // Validation stops at the first problem: name, address, empty pincode, then pincode length
        // not six. Only a form that passes all four is posted.
        sbmitbtn.setOnClickListener {
            when {
                supplier_name.text.toString().isEmpty() -> {
                    showError1(supplier_nameparent, "Please Enter Supplier Name")
                }
                supplier_address.text.toString().isEmpty() -> {
                    showError1(supplier_addressparent, "Please Enter Address1")
                }
                supplier_zipcode.text.toString().isEmpty() -> {
                    showError1(supplier_zipcodeparent, "Please Enter Zipcode")
                }
                supplier_zipcode.text?.length != 6 -> {
                    // Show message when zip code is not 6 characters
                    Toast.makeText(this, "Zip Code should be exactly 6 characters", Toast.LENGTH_SHORT).show()
                }
                else -> {
                    // All fields are valid, proceed with posting data
                    postaddsupplier(dialog)
                }
            }
        }


        // These watchers clear a field's red error as soon as the field has text; the pincode gets
        // a second watcher separate from the lookup one.
        supplier_name.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (supplier_name.text?.isNotEmpty()!!){
                    errorClear1(supplier_nameparent)
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })

        supplier_address.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (supplier_address.text?.isNotEmpty()!!){
                    errorClear1(supplier_addressparent)
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        supplier_zipcode.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (supplier_zipcode.text?.isNotEmpty()!!){
                    errorClear1(supplier_zipcodeparent)
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    /**
     * Posts the new supplier with the stored ids and the address fields, city, state and district
     * included, which may be empty if the pincode lookup failed. On success it closes the dialog
     * and reloads the supplier dropdown so the new name can be picked.
     */
    private fun postaddsupplier(dialog: AlertDialog?) {
        val json = JSONObject()
        try
        {
            json.put("CompId", compId)
            json.put("AppId", appId)
            json.put("BranchId", branchId)
            json.put("SuppName", supplier_name.text.toString())
            json.put("Address1", supplier_address.text.toString())
            json.put("Zip", supplier_zipcode.text.toString())
            json.put("City", suppliercity.text.toString())
            json.put("State", supplierstate.text.toString())
            json.put("Dist", supplierdistrict.text.toString())
            json.put("CreatedBy", createdBy)
        } catch (e: Exception)
        {
            Log.d("Exception", "postaddsupplier: " + e)
        }
        Log.d("zipcodejsonresponce", "postaddsupplier: " + json)
        val request = APIClientNew.getapiClient()
        val call = request.getapiInterface().addSupplierData(json.toString())
        call.enqueue(object : retrofit2.Callback<CommonData> {

            override fun onResponse(call: Call<CommonData>, response: Response<CommonData>) {
                if (response.isSuccessful) {
                    Toast.makeText(this@PurchaseMasterAddPage, response.body()?.response, Toast.LENGTH_SHORT).show()
                    dialog?.dismiss()
                    SupplierSpinnerget()
                }
            }

            override fun onFailure(call: Call<CommonData>, t: Throwable) {
                Log.d("onfailure", "onFailure: " + t.message)
            }
        })
    }


    /**
     * Sets the error text on the field's outer layout and colours it red; errorClear1 removes it
     * and sets the error colour back to black.
     */
    private fun showError1(parent: TextInputLayout, errorMessage: String) {
        parent.error = errorMessage
        parent.setErrorTextColor(ColorStateList.valueOf(Color.RED))
    }

    private fun errorClear1(parent: TextInputLayout) {
        parent.error = null
        parent.setErrorTextColor(ColorStateList.valueOf(Color.BLACK))
    }


    /**
     * Looks up a pincode through the pincode service. Status Success fills state, district and
     * city from the first post office, with taluk used as city, and locks those fields against
     * focus; any other status, or an error reading the list such as an empty one, clears them.
     */
    private fun zipcodegetfunction(zipcode: String) {
        val responce = PincodeAPIClient.getapiClient()
        val call = responce.getapiInterface().getPincodeDetails(zipcode)

        call.enqueue(object : retrofit2.Callback<PincodeResponse> {
            override fun onResponse(
                call: Call<PincodeResponse>,
                response: Response<PincodeResponse>
            ) {
                Log.d("zipcoderaw", "onResponse: " + response.raw())
                if (response.isSuccessful) {
                    val statusbody = response.body()!!.status

                    if (statusbody.equals("Success")) {
                        val listData = response.body()!!.postOffice
                        try
                        {
                            val state = listData[0].state
                            val district = listData[0].district
                            val city = listData[0].taluk
                            val country = listData[0].country

                            // Update the views with retrieved data immediately
                            suppliercity.setText(city)
                            supplierstate.setText(state)
                            supplierdistrict.setText(district)
                            // Once filled from the lookup the three fields take no focus, so the
                            // values shown come from the pincode service.
                            suppliercity.isFocusable = false
                            supplierstate.isFocusable = false
                            supplierdistrict.isFocusable = false


                        } catch (e: Exception)
                        {
                            e.printStackTrace()

                            suppliercity.setText("")
                            supplierstate.setText("")
                            supplierdistrict.setText("")
                        }

                    } else
                    {
                        suppliercity.setText("")
                        supplierstate.setText("")
                        supplierdistrict.setText("")
                    }
                }
            }

            // Failure is logged and shown as a toast; the address fields keep whatever they held
            // before.
            override fun onFailure(call: Call<PincodeResponse>, t: Throwable) {
                Log.d("zopcode Responce Onfailure", "onFailure: " + t.message)
                Toast.makeText(this@PurchaseMasterAddPage, "zopcode Responce Onfailure", Toast.LENGTH_SHORT).show()
            }
        })
    }


    /**
     * Starts three independent async lookups; they may finish in any order, and each one sets its
     * own dropdown adapter and listener.
     */
    private fun initApiCall() {
        purchsetypeget()
        SupplierSpinnerget()
        selectproductspinnerget()
    }


    private fun initViews() {
        purchaseType = findViewById(R.id.purchaseType)
        selectSupplierSpinner = findViewById(R.id.selectSupplierSpinner)
        linearvarientname = findViewById(R.id.linearvarientname)
        searchProductname = findViewById(R.id.searchProductname)
        selectvariantname = findViewById(R.id.selectvariantname)
        purchaseEntryAddedproducts = findViewById(R.id.purchaseEntryAddedproducts)
        totalQtyValue = findViewById(R.id.totalQtyValue)
        totalamtValue = findViewById(R.id.totalamtValue)
        closeBT = findViewById(R.id.closeBT)
        Billingaddcustomer = findViewById(R.id.Billingaddcustomer)
        submitclick = findViewById(R.id.submitclick)
        invoiceNumber = findViewById(R.id.invoiceNumber)
        duetodate = findViewById(R.id.duetodate)
        summaryparent = findViewById(R.id.summaryparent)
        barcodeScanner = findViewById(R.id.barcodeScanner)
        noproduct = findViewById(R.id.noproduct)
    }

    /**
     * Loads the stored ids and names; missing ints default to 0, so the ids are never null after
     * this runs, which the !! in the lookups depends on.
     */
    private fun getPrefAndIntent() {
        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE)
        appId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0)
        compId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0)
        branchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0)
        UserId = getAllGlobalValues.getInt(CommonConstatnts.USER_ID_GLOBAl, 0)
        UserTypeName = getAllGlobalValues.getString(CommonConstatnts.USER_TYPE, "").toString()
        Log.d("ALLDetails", "onCreate: " + appId + "~" + compId + "~" + branchId)
        appNameGlobal = getAllGlobalValues.getString(CommonConstatnts.APP_NAME_GLOBAL, "") ?: ""
        compNameGlobal = getAllGlobalValues.getString(CommonConstatnts.CompName_GLOBAL, "") ?: ""
        branchNameGlobal = getAllGlobalValues.getString(CommonConstatnts.BranchName_GLOBAL, "") ?: ""
        Log.d("ALLDetails", "onCreate: " + appId + "~" + compId + "~" + branchId + "~" + appNameGlobal + "~" + compNameGlobal + "~" + branchNameGlobal)
    }




    /**
     * Loads purchase types and shows their names; picking one looks the record up by name and
     * stores its config id as purchasetypeid. With duplicate names, associateBy keeps the last
     * record.
     */
    private fun purchsetypeget() {
        val responce = APIClientNew.getapiClient()
        val call = responce.getapiInterface().getpurchasetype("Purchase Type")
        call.enqueue(object : retrofit2.Callback<Purchasetypemain> {
            override fun onResponse(call: Call<Purchasetypemain>, response: Response<Purchasetypemain>) {
                Log.d("paymentresponce", "onResponse: " + response.raw())
                if (response.isSuccessful) {


                    val originaldata: List<PurchasetypeResponce> = response.body()?.data ?: mutableListOf()
                    val typename = originaldata.map { it.configName ?: "" }
                    val map = originaldata.associateBy { it.configName}
                    val adapter = ArrayAdapter(this@PurchaseMasterAddPage, R.layout.spinner_item, typename)
                    purchaseType.setAdapter(adapter)

                    purchaseType.setOnItemClickListener { parent, view, position, id ->
                        val selectedProductName = adapter.getItem(position)
                        val selecttypedetails = map[selectedProductName]
                        val producttypename = selecttypedetails?.configName
                        purchasetypeid = selecttypedetails?.configId!!
                        Log.d("producttypename123", "onResponse: " + producttypename)
                    }

                    if (typename.equals("cash")){
                        Log.d("typename", "onResponse: typena")
                    }
                }
            }

            override fun onFailure(call: Call<Purchasetypemain>, t: Throwable) {
                Log.d("Purchasetype onfailure", "onFailure: " + t.message)
            }

        })

    }


    /**
     * Loads active suppliers, with status code A, for the stored company, branch and app. Picking
     * a name looks up its record and stores the supplier id; a name listed twice maps to the last
     * record with that name.
     */
    private fun SupplierSpinnerget() {
        val responce = APIClientNew.getapiClient()
        val api = responce.getapiInterface()
        val call = api.getordersuppliername(compId!!, branchId!!,appId!!, "A")

        call.enqueue(object : retrofit2.Callback<Purcheseorderaddsuppilermain> {
            override fun onResponse(call: Call<Purcheseorderaddsuppilermain>, response: Response<Purcheseorderaddsuppilermain>) {
                Log.d("responce12", "onResponse: " + response.raw())
                if (response.isSuccessful) {


                    val originaldata: List<PurcheseorderaddsuppilerResponce> = response.body()?.data ?: mutableListOf()
                    val suppliernames = originaldata.map { it.suppName ?: " "}
                    // Null supplier names are listed as a single space but keyed as an empty
                    // string, so picking such an entry finds no record.
                    val map = originaldata.associateBy { it.suppName?:""}
                    val adapter = ArrayAdapter(this@PurchaseMasterAddPage, R.layout.spinner_item, suppliernames)
                    selectSupplierSpinner.setAdapter(adapter)

                    selectSupplierSpinner.setOnItemClickListener { parent, view, position, id ->
                        val selectedProductName = adapter.getItem(position)
                        val selectsuplierdetail = map[selectedProductName]
                        val selectsupname = selectsuplierdetail?.suppName
                        customersupplierid = selectsuplierdetail?.suppId.toString()
                        Log.d("selectsupname123", "onResponse: " + selectsupname)

                    }
                }
            }

            override fun onFailure(call: Call<Purcheseorderaddsuppilermain>, t: Throwable) {
                Log.d("suppliername onfailure", "onFailure: " + t.message)
            }


        })

    }


    /**
     * Loads active products, lists each as name(size uom), and on pick strips the part from the
     * first bracket onward to find the record by name. Products without variants are added at
     * once; products with variants first show a variant picker.
     */
    private fun selectproductspinnerget() {
        val responce = APIClientNew.getapiClient()
        val api = responce.getapiInterface()
        val call = api.getpurchaseprodname(compId!!, branchId!!, appId!!, "A")

        call.enqueue(object : retrofit2.Callback<PurchaseprodnameMain> {
            override fun onResponse(call: Call<PurchaseprodnameMain>, response: Response<PurchaseprodnameMain>) {
                Log.d("responcecall", "onResponse: " + response.raw())
                if (response.isSuccessful) {
                    // The previous product data is dropped before the new response takes its
                    // place, so addfunction only searches the latest list.
                    originaldata.clear()
                    originaldata = response.body()?.data ?: mutableListOf()
                    productList = response.body()?.data ?: emptyList()
                    // Keyed by product name; when two products share a name, the dropdown pick
                    // resolves to the last one in the response.
                    val productdetails = originaldata.associateBy { it.prodName }
                    val productnames = ArrayList<String>()

                    for (item in originaldata) {
                        val productname = item.prodName
                        val size = item.size
                        val uomname = item.uomName

                        val varient = item.prodVariantPriceDetails

                        Log.d("varientname", "onResponse: " + varient.size+"~"+varient)

                        // A product named Rice with size 5 and unit Kg is listed as Rice(5 Kg);
                        // the pick handler later keeps only Rice.
                        val concatenated = "$productname($size $uomname)"
                        productnames.add(concatenated)

                        Log.d("productname98765", "onResponse: " + concatenated)
                    }
                    val adapter = ArrayAdapter(this@PurchaseMasterAddPage, R.layout.spinner_item, productnames)
                    searchProductname.setAdapter(adapter)


                    searchProductname.setOnItemClickListener { parent, view, position, id ->
                        val selectedName = adapter.getItem(position)

                        val selectedProductName = selectedName?.substringBefore("(")
                        val selectedCategoryname = productdetails[selectedProductName]

                        // The search box is cleared right after a pick so the next search starts
                        // empty.
                        searchProductname.text.clear()

                        prodname = selectedCategoryname?.prodName.toString()
                        Log.d("prodname123", "onResponse: " + prodname)
                        inwardDtlId = selectedCategoryname?.inwardDtlId.toString()
                        prodId = selectedCategoryname?.prodId.toString()


                        val productvarientdetails = selectedCategoryname?.prodVariantPriceDetails
                        val s = "onResponse: " + productvarientdetails?.size.toString()
                        Log.d("productvarient", s)


                        // No variant list or an empty one means the product goes in straight away
                        // under the default name Varient 1 and the variant row stays hidden.
                        if (productvarientdetails == null || productvarientdetails.size < 1 )
                        {
                            linearvarientname.visibility = View.GONE

                            Varientname = "Varient 1"
                            addfunction(Varientname,position)
                        }
                        else if (productvarientdetails.size >= 1)
                                {

                                    // The label list is rebuilt for each product, with the default
                                    // Varient 1 first and then each variant name in response
                                    // order.
                                    productnamespinner.clear()
                                    linearvarientname.visibility = View.VISIBLE

                                    // Add a default variant name at position 0
                                    productnamespinner.add(0, "Varient 1")

                                    // Add the rest of the variant names
                                    for (variantDetail in productvarientdetails) {
                                        val variantName = variantDetail.prodVariantName
                                        productnamespinner.add(variantName!!)
                                        varientdetailsList.add(variantDetail!!)
                                    }

                                    Log.d("variantName123", "onResponse: " + productnamespinner.toString())

                                    val adapter = ArrayAdapter(this@PurchaseMasterAddPage, R.layout.spinner_item, productnamespinner)
                                    selectvariantname.setAdapter(adapter)

                                    // A pick records the chosen label, hides the variant row and
                                    // adds the product under that name; choosing the default gives
                                    // Varient 1.
                                    selectvariantname.setOnItemClickListener { parent, view, position, id ->
                                        Varientname = productnamespinner[position]

                                        val details = varientdetailsList.firstOrNull {
                                            it.prodVariantName == Varientname
                                        }
                                        linearvarientname.visibility = View.GONE

                                        Log.d("varientnamename", "onResponse: " + Varientname)
                                        addfunction(Varientname,position)
                                    }
                                }
                            }
                        } else {
                            Log.e("API Error", "Response not successful: ${response.message()}")
                            Toast.makeText(this@PurchaseMasterAddPage, "Something went wrong", Toast.LENGTH_SHORT).show()
                        }
                    }

            override fun onFailure(call: Call<PurchaseprodnameMain>, t: Throwable) {
                Log.e("API Failure", "onFailure: ${t.message}")
                Toast.makeText(this@PurchaseMasterAddPage, "Failed to fetch data", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Adds the product last picked in the dropdown as a new row with quantity 1 and the chosen
     * variant name, unless a row with the same inward detail id already exists.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun addfunction(varientname: String,position: Int) {


        // Finds the source record by the inward detail id stored at pick time; !! throws if no
        // record in originaldata has that id.
        val selectproductdetails = originaldata.firstOrNull { it.inwardDtlId == inwardDtlId
        }!!
        val uniqueprodid = selectproductdetails.inwardDtlId

        Log.d("inwardDtlId12", "addfunction: "+inwardDtlId)



        // A product already in the list is ignored even if a different variant is picked, because
        // only the inward detail id is checked.
        if (!filteruniqueIdentifier.contains(uniqueprodid))
        {
            filteruniqueIdentifier.add(uniqueprodid!!)
            Log.d("filteruniqueIdentifier", "addfunction: "+filteruniqueIdentifier.size)
            Log.d("prodid", "addfunction: "+selectproductdetails.prodId)

            // Builds the row record: name, HSN, unit, sell price and tax come from the source,
            // quantity starts at 1 and the other entry fields start empty or 0.
            val details = PurchaseprodnameResponce(
                selectproductdetails.prodName ?: "", // prodName
                selectproductdetails.getHSNCode() ?: "", // HSN_Code
                selectproductdetails.uomName ?: "", // UOM_Name
                (selectproductdetails.sellPrice ?: "").toString(), // SellingPrice
                (selectproductdetails.taxPercentage ?: "").toString(), // TaxPercentage
                selectproductdetails.taxName, // taxname
                "1", // prodingqty
                "", // Free qty
                "", // Offer Price
                "", // Dis persentage
                "", // Amount
                0, // Dis Amount
                "", // Tax Amount
                selectproductdetails.taxId ?: "", // taxId
                selectproductdetails.prodId ?: "", // prodId
                varientname, // prodvarient
                selectproductdetails.mrp, // MrpPrice
                selectproductdetails.whSalePrice, // WhSalePrice
                selectproductdetails.batchRef, // BatchRef
                selectproductdetails.mrp.toDouble().toInt(), // Originall Mrp Store
                selectproductdetails.inwardDtlId // inwardDtlId
            )


            // The same row object goes into the shared map and the adapter's list, so the summary
            // and the main list show one shared record.
            templateProductInVoice[uniqueprodid] = details
            purchaseEntryAddedProdadapter.selectproddetail.add(details)
            purchaseEntryAddedProdadapter.notifyDataSetChanged()
        }
    }


    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        super.onBackPressed()
        val intent = if (value == "Advance Pro") {
            Intent(this, DashBoardScreenNewMobile::class.java)
        } else {
            Intent(this, DashboardScreenMobile::class.java)
        }
        startActivity(intent)
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

}
