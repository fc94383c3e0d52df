/*
 * Lists products for the current company, branch and app in pages of ten, lets the user search by
 * typed text or a scanned barcode, and uploads a picked image for one product row. Store ids are
 * read from shared preferences first, then getProductData or filterProducts builds the page-number
 * strip from a full list, while getProductDatapage loads the rows for one page, either by a
 * server-side page request or by slicing a full search result. The shared field filterdata holds
 * the active query, and each response callback compares against it so that late replies for an
 * older query or mode are dropped. Image upload runs onUploadClick, a permission check, the picker
 * launcher, path resolution or a cache copy, then a multipart upload whose returned link goes to
 * the adapter row remembered in selectedPosition.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.productmaster

import android.Manifest
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.Camera
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.PageAdapter
import com.example.retailapllication.R
import com.example.retailapllication.apiNew.APIClientNew
import com.example.retailapllication.apiNew.ImageAPIClient
import com.example.retailapllication.bean.ImageResponse
import com.example.retailapllication.bean.SalesScreenMobProdMain
import com.example.retailapllication.bean.SalesScreenMobProdMainRes
import com.example.retailapllication.masters.sales_screen_mobile.DashboardScreenMobile
import com.example.retailapllication.newscreens_mobile.dashboard.DashBoardScreenNewMobile
import com.example.retailapllication.utils.CommonConstatnts
import com.example.retailapllication.utils.NetworkConnection
import com.google.common.util.concurrent.ListenableFuture
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.zxing.integration.android.IntentIntegrator

import java.io.File
import java.io.IOException
import java.util.concurrent.ExecutorService

import kotlin.math.ceil

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ProductMasterMainMobileScreen : AppCompatActivity() {

    companion object {
        /**
         * Request code sent with both the READ_MEDIA_IMAGES and READ_EXTERNAL_STORAGE requests;
         * the camera request for the barcode scanner uses 1001 instead.
         */
        private const val REQUEST_PERMISSIONS = 100
    }

    private lateinit var  recyclerView: RecyclerView
    private lateinit var  searchProducts: EditText
    private lateinit var  noproduct: LinearLayout
    private lateinit var  addNewProduct: LinearLayout
    private lateinit var  pageRecyclerview: RecyclerView
    private lateinit var  leftArrow: ImageView
    private lateinit var  rightArrow: ImageView
    private lateinit var  barcodeScanner: LinearLayout
    private lateinit var  closeBT: LinearLayout
    private lateinit var imagePickerLauncher: ActivityResultLauncher<Intent>
    /**
     * Adapter position of the row whose upload button was pressed; it stays -1 until onUploadClick
     * runs, and the picker result callback reads it back because the launcher result carries no
     * position.
     */
    private var selectedPosition: Int = -1
    /**
     * Set from the "key_name" extra in onCreate; "Advance Pro" routes close and back to
     * DashBoardScreenNewMobile, any other text goes to DashboardScreenMobile, including "null",
     * which the string template produces when the extra is absent.
     */
    var value: String = ""

    private var cameraExecutor: ExecutorService? = null
    private var cameraProviderFuture: ListenableFuture<ProcessCameraProvider>? = null
    private var camera: Camera? = null
    private var cameraProvider: ProcessCameraProvider? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The screen is locked to portrait before the layout is inflated.
        requestedOrientation =
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        setContentView(R.layout.activity_product_master_main_mobile_screen)

        // Must run before any API call, because compId, branchId and appId are nullable and are
        // read with !!; this call gives each of them a value, 0 when the preference is missing.
        getPrefAndIntent()

        recyclerView =  findViewById(R.id.recyclerView)
        searchProducts =  findViewById(R.id.searchProducts)
        noproduct =  findViewById(R.id.noproduct)
        addNewProduct =  findViewById(R.id.addNewProduct)
        barcodeScanner =  findViewById(R.id.barcodeScanner)
        closeBT =  findViewById(R.id.closeBT)

        pageRecyclerview =  findViewById(R.id.pageRecyclerview)
        leftArrow =  findViewById(R.id.leftArrow)
        rightArrow =  findViewById(R.id.rightArrow)

        // recyclerView
        productAdapter = ProductMasterAdapterMobScreen(this, productList, "$userId", 1,"N", object :
            ProductMasterAdapterMobScreen.Interfacedatasend {
            // The adapter's upload button is forwarded to the activity, which owns the permission
            // checks and the image picker launcher.
            override fun onUploadClick(position: Int) {
                this@ProductMasterMainMobileScreen.onUploadClick(position)
            }
        })
        // The adapter starts with the empty productList; later loads pass new rows through
        // updateData rather than creating a new adapter.
        recyclerView.adapter = productAdapter
        recyclerView.layoutManager = LinearLayoutManager(this)


        // Loads the rows of page 1 by server-side pagination ("N" mode); the independent request
        // below fetches the full list only to size the page strip, so the two may answer in either
        // order.
        getProductDatapage(1,"N")

       // On success this resets pageClickednew to 1 and installs the page strip and arrow
       // listeners.
       getProductData()

        searchProducts.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Retrofit delivers callbacks on the main thread, so filterdata is assigned before any
            // search reply is checked against it, even though filterProducts starts first. An
            // empty query clears filterdata first, so the unfiltered callbacks, which return early
            // while it is non-empty, are accepted again.
            override fun afterTextChanged(s: Editable?) {
                val query = s.toString().trim()
                if (query.length>0){
                    filterProducts(query)
                    filterdata = query
                }else{
                    filterdata = ""
                    getProductData()
                    getProductDatapage(1,"N")
                }
            }
        })


        // With camera permission, a ZXing scan is started and its result comes back through
        // onActivityResult; without it, only the CAMERA permission is requested with code 1001 and
        // no scan starts in this click.
        barcodeScanner.setOnClickListener {
            Log.d("OnclickMessage", "initView: ")
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) ==
                PackageManager.PERMISSION_GRANTED) {
                // Initialize the barcode scanner
                val integrator = IntentIntegrator(this)
                integrator.setCameraId(0)
                integrator.setBeepEnabled(true)
                integrator.setBarcodeImageEnabled(true)
                integrator.initiateScan()
            } else {
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), 1001)
            }
        }

        // Opens the add or edit screen in admin mode and forwards value, read at click time, so it
        // holds the extra assigned further down in onCreate.
        addNewProduct.setOnClickListener {
            val intent = Intent(this, AddOrEditProdcutMaster::class.java)
            intent.putExtra("ProductAdmin", "Admin")
            intent.putExtra("key_name", value)
            startActivity(intent)
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
        }


        // The close and add listeners are lambdas that read value when tapped, so assigning it
        // after they are registered still takes effect.
        value = "${intent.getStringExtra("key_name")}"
        closeBT.setOnClickListener {
            if(value == "Advance Pro"){
                val intent = Intent(this, DashBoardScreenNewMobile::class.java)
                startActivity(intent)
            }else{
                val intent = Intent(this, DashboardScreenMobile::class.java)
                startActivity(intent)
            }

        }


        // Registering here in onCreate meets the activity result API rule that launchers be
        // registered before the activity starts. Only an OK result that carries a URI is handed
        // on, together with the row stored in selectedPosition.
        imagePickerLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == RESULT_OK && result.data != null) {
                val picUri = result.data?.data
                Log.d("picuridata", "onActivityResult: $picUri")
                if (picUri != null) {
                    handleCroppedImageNew(picUri  , selectedPosition)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // parseActivityResult returns null for request codes that do not belong to the scanner,
        // and those fall through to super; a non-null result with null contents means the scan was
        // cancelled.
        val result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
        if (result != null) {
            if (result.contents == null) {
                Log.d("BarcodeScanner", "Scan LK cancelled")
            } else {
                val scannedBarcode = result.contents
                Log.d("BarcodeScanner", "Scanned LK barcode: $scannedBarcode")
                processBarcodeResult(scannedBarcode)
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }



    /**
     * Setting the text also runs afterTextChanged, which starts its own search with the trimmed
     * text; the assignment below then leaves filterdata equal to the raw scanned value, so only
     * replies whose query matches it are shown.
     */
    private fun processBarcodeResult(scannedValue: String) {
        searchProducts.setText(scannedValue)
        Log.d("scannedValue12", "processBarcodeResult: $scannedValue")
        filterdata = scannedValue
        filterProducts(scannedValue)
    }
    /**
     * Fetches every match for the query at once and pages through it on the client; it also
     * rebuilds the page strip in "Y" mode so that later page clicks re-run the search.
     */
    private fun filterProducts(query: String) {
        val call = APIClientNew.getapiClient().getapiInterface().getproductbySearch(compId!!,branchId!!,appId!!,query)
        call.enqueue(object : Callback<SalesScreenMobProdMain> {
            override fun onResponse(
                call: Call<SalesScreenMobProdMain>,
                response: Response<SalesScreenMobProdMain>
            ) {
                // Drops stale replies: typing "ab" then "abc" sends two requests, and if the "ab"
                // reply arrives last, filterdata is "abc" and it is ignored.
                if (query != filterdata) return
                if (response.isSuccessful) {
                    originalData = response.body()!!.data!!
                    // Log response and data
                    Log.d("getProductData", "onResponse: ${response.raw()}${originalData.size}")
                    // Pagination setup
                    val totalPages = ceil(originalData.size / 10.0).toInt()
                    val pageList = (1..totalPages).toList()
                    // Show only first page initially
                    val firstPageData = originalData.take(10)
                    pageClickednew = 1
                    displayProductPage(firstPageData, 1)
                    val layoutManager = CustomLinearLayoutManager(this@ProductMasterMainMobileScreen, RecyclerView.HORIZONTAL, false)
                    // The callback passes on whatever filtercheck it receives, and
                    // getProductDatapage treats "Y" as search mode. totalPages is captured here
                    // for the arrow visibility update.
                    pageAdapter = PageAdapter(pageList, "Y") { index, filtercheck ->
                        pageClickednew = index
                        getProductDatapage(index, filtercheck)
                        updateArrowVisibility(totalPages)
                    }
                    pageRecyclerview.layoutManager = layoutManager
                    pageRecyclerview.adapter = pageAdapter
                    // Posting waits for layout, so the scroll range and width are measured values;
                    // the strip only scrolls when its page numbers are wider than the view.
                    pageRecyclerview.post{
                         val totalWidth = pageRecyclerview.computeHorizontalScrollRange()
                        val visibleWidth = pageRecyclerview.width
                        layoutManager.isScrollEnabled = totalWidth > visibleWidth
                    }
                    // Setup arrow buttons to scroll 1 page and set active
                    setupArrowListeners(totalPages)
                } else {
                    Log.e("APIError", "Response not successful: ${response.message()}")
                }
            }

            // Dismisses the shared progress dialog held by NetworkConnection and logs the failed
            // request URL; the list on screen is left as it was.
            override fun onFailure(call: Call<SalesScreenMobProdMain>, t: Throwable) {
                NetworkConnection.progressDialog.dismiss()
                val messgae = call.request().url
                Log.d("Onfailutresa", "onFailure: $t~$messgae")
            }
        })
    }


    /**
     * Rows of the current server page in unfiltered mode, replaced by each successful "N" page
     * response.
     */
    private var  productList: List<SalesScreenMobProdMainRes> = mutableListOf()
    private lateinit var  productAdapter: ProductMasterAdapterMobScreen

    /**
     * Nullable until getPrefAndIntent assigns them; every API call reads them with !!.
     */
    private var compId: Int? = null
    private var appId: Int? = null
    private var userId: Int? = null
    private var branchId: Int? = null

    private var appNameGlobal = ""
    private var compNameGlobal = ""
    private var branchNameGlobal = ""
    private lateinit var getAllGlobalValues: SharedPreferences
    private var userTypeName = ""
    // Pagination
    private var originalData: List<SalesScreenMobProdMainRes> = mutableListOf()
    /**
     * lateinit, assigned only on a successful response in getProductData or filterProducts; the
     * arrow listeners that use it are installed right after that assignment.
     */
    private lateinit var pageAdapter: PageAdapter
    /**
     * 1-based number of the current page, shared by page-strip clicks, both arrows and
     * getProductDatapage; list scroll positions use this value minus one.
     */
    private var  pageClickednew:Int = 0
    /**
     * Active search text; empty means unfiltered mode. Every response callback checks it before
     * touching the screen.
     */
    private var filterdata:String = ""
    /**
     * The lazy delegate creates the ML Kit barcode client only on first access.
     */
    private val scanner by lazy { BarcodeScanning.getClient() }

    /**
     * Fetches the full unfiltered list only to count pages and build the strip; the rows on screen
     * come from getProductDatapage.
     */
    fun getProductData() {
        val call = APIClientNew.getapiClient().getapiInterface().getProductDataMobSC(compId!!,branchId!!,appId!!)
        call.enqueue(object : Callback<SalesScreenMobProdMain> {
            override fun onResponse(
                call: Call<SalesScreenMobProdMain>,
                response: Response<SalesScreenMobProdMain>
            ) {
                // A reply that arrives after a search has started must not overwrite the search's
                // page strip.
                if (filterdata.isNotEmpty()) return
                if (response.isSuccessful) {
                    originalData = response.body()!!.data!!
                    // Log response and data
                    Log.d("getProductData", "onResponse: ${response.raw()}${originalData.size}")
                    // Pagination setup
                    val totalPages = ceil(originalData.size / 10.0).toInt()
                    val pageList = (1..totalPages).toList()
                    // The page counter is reset so that the arrows start from page 1 of the new
                    // strip.
                    pageClickednew=1
                    val layoutManager = CustomLinearLayoutManager(this@ProductMasterMainMobileScreen, RecyclerView.HORIZONTAL, false)
                    // "N" marks strip clicks as unfiltered, so getProductDatapage requests that
                    // page from the server.
                    pageAdapter = PageAdapter(pageList, "N") { index, filtercheck ->
                        pageClickednew = index
                        getProductDatapage(index, filtercheck)
                        updateArrowVisibility(totalPages)
                    }
                    pageRecyclerview.layoutManager = layoutManager
                    pageRecyclerview.adapter = pageAdapter
                    pageRecyclerview.post{
                        val totalWidth = pageRecyclerview.computeHorizontalScrollRange()
                        val visibleWidth = pageRecyclerview.width
                        layoutManager.isScrollEnabled = totalWidth > visibleWidth
                    }
                    // Setup arrow buttons to scroll 1 page and set active
                    setupArrowListeners(totalPages)
                } else {
                    Log.e("APIError", "Response not successful: ${response.message()}")
                }
            }

            override fun onFailure(call: Call<SalesScreenMobProdMain>, t: Throwable) {
               NetworkConnection.progressDialog.dismiss()
                val messgae = call.request().url
                Log.d("Onfailutresa", "onFailure: $t~$messgae")
            }
        })
    }


    /**
     * Null is treated as an empty list; empty shows the no-product view and hides the list. The
     * local productList shadows the field, so the field is not changed here.
     */
    fun displayProductPage(data: List<SalesScreenMobProdMainRes>?, pageClicked: Int) {
        val productList = data ?: mutableListOf()
        if (productList.isNotEmpty()) {
            noproduct.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
            productAdapter.updateData(productList, pageClicked,"Y")
        } else {
            noproduct.visibility = View.VISIBLE
            recyclerView.visibility = View.GONE
        }
    }


    /**
     * Loads and shows one 1-based page, by re-running the search and slicing it in "Y" mode, or by
     * asking the server for that page otherwise.
     */
    fun getProductDatapage(pageClicked: Int, filtercheck: String) {
        pageClickednew = pageClicked
        Log.d("pageclicked", "getProductDatapage: $pageClicked")
        // The strip uses 0-based positions, so page 1 is position 0.
        pageRecyclerview.scrollToPosition(pageClickednew - 1)
        // The mode check ignores case, so "y" also selects the search branch.
        if (filtercheck.equals("Y", ignoreCase = true)) {
            Log.d("pageclicked", "filtercheck: $filtercheck")
            // The query is captured before the request so that the reply can be matched against
            // the filterdata current when it arrives.
            val searchQuery = filterdata
            val call = APIClientNew.getapiClient().getapiInterface().getproductbySearch(compId!!,branchId!!,appId!!,searchQuery)
            call.enqueue(object : Callback<SalesScreenMobProdMain> {
                override fun onResponse(
                    call: Call<SalesScreenMobProdMain>,
                    response: Response<SalesScreenMobProdMain>
                ) {
                    if (searchQuery != filterdata) return
                    if (response.isSuccessful) {
                        originalData = response.body()!!.data!!
                        // Log response and data
                        Log.d("getProductData", "onResponse: ${response.raw()}${originalData.size}")

                        // Page 3 of 23 matches gives start min(20, 23) = 20 and end min(30, 23) =
                        // 23, so three rows; page 4 gives start and end 23, an empty slice, and
                        // the no-product view.
                        val startIndex = minOf((pageClicked - 1) * 10, originalData.size)
                        val endIndex = minOf(startIndex + 10, originalData.size)
                        // subList is a view over originalData covering the indices from start up
                        // to end.
                        val pagedData = originalData.subList(startIndex, endIndex)
                        displayProductPage(pagedData, pageClicked)

                    } else {
                        Log.e("APIError", "Response not successful: ${response.message()}")
                    }
                }

                override fun onFailure(call: Call<SalesScreenMobProdMain>, t: Throwable) {
                    NetworkConnection.progressDialog.dismiss()
                    val messgae = call.request().url
                    Log.d("Onfailutresa", "onFailure: $t~$messgae")
                }
            })

        } else {
            // The server does the paging here: only the page number is sent, and the reply holds
            // just that page's rows.
            val call = APIClientNew.getapiClient().getapiInterface().getProductbyPagination(compId!!,branchId!!,appId!!,pageClicked)
            call.enqueue(object : Callback<SalesScreenMobProdMain> {
                override fun onResponse(
                    call: Call<SalesScreenMobProdMain>,
                    response: Response<SalesScreenMobProdMain>
                ) {
                    // An unfiltered page reply is ignored once a search is active.
                    if (filterdata.isNotEmpty()) return
                    if (response.isSuccessful) {
                        Log.d("getProductData", "onResponse: ${response.raw()}")
                        // A missing body or data list is treated as empty and shows the no-product
                        // view.
                        val newData = response.body()?.data ?: emptyList()
                        productList = newData
                        // Update UI
                        if (productList.isNotEmpty()) {
                            noproduct.visibility = View.GONE
                            recyclerView.visibility = View.VISIBLE
                            productAdapter.updateData(productList, pageClicked,"N")
                        } else {
                            noproduct.visibility = View.VISIBLE
                            recyclerView.visibility = View.GONE
                        }
                    } else {
                        Log.e("APIError", "Response not successful: ${response.message()}")
                    }
                }

                // Unlike the other failure handlers, this one leaves the progress dialog alone and
                // only logs the URL.
                override fun onFailure(call: Call<SalesScreenMobProdMain>, t: Throwable) {
                    val messgae = call.request().url
                    Log.d("Onfailutresa", "onFailure: $t~$messgae")
                }
            })
        }
    }


    /**
     * Each call replaces both listeners, so they always use the latest totalPages. The listeners
     * change pageClickednew, select the 0-based index in the page adapter and scroll the strip;
     * they call no loading method directly.
     */
    private fun setupArrowListeners(totalPages: Int) {
        rightArrow.setOnClickListener {
            // Stops at the last page: with 3 pages, a click on page 3 does nothing.
            if (pageClickednew < totalPages) {
                pageClickednew++
                pageAdapter.selectPageByIndex(pageClickednew - 1)
                pageRecyclerview.scrollToPosition(pageClickednew - 1)
                updateArrowVisibility(totalPages)
            }
        }
        leftArrow.setOnClickListener {
            // Stops at page 1, so the counter never drops below 1.
            if (pageClickednew > 1) {
                pageClickednew--
                pageAdapter.selectPageByIndex(pageClickednew - 1)
                pageRecyclerview.scrollToPosition(pageClickednew - 1)
                updateArrowVisibility(totalPages)
            }
        }
    }

    private fun updateArrowVisibility(totalPages: Int) {
        // INVISIBLE keeps each arrow's space in the layout. With 0 pages and pageClickednew at 1,
        // both arrows are hidden.
        leftArrow.visibility = if (pageClickednew <= 1) View.INVISIBLE else View.VISIBLE
        rightArrow.visibility = if (pageClickednew >= totalPages) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Takes a 1-based page and scrolls the strip only when that page's 0-based position lies
     * outside the visible range. The cast holds for CustomLinearLayoutManager, which extends
     * LinearLayoutManager.
     */
    private fun scrollToPageIfNeeded(position: Int) {
        val layoutManager = pageRecyclerview.layoutManager as LinearLayoutManager
        val firstVisible = layoutManager.findFirstVisibleItemPosition()
        val lastVisible = layoutManager.findLastVisibleItemPosition()
        if ((position - 1) < firstVisible || (position - 1) > lastVisible) {
            pageRecyclerview.scrollToPosition(position - 1)
        }
    }

    /**
     * Reads only shared preferences; missing ints default to 0, and null strings fall back to
     * empty text.
     */
    private fun getPrefAndIntent() {
        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE)
        appId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0)
        compId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0)
        branchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0)
        userTypeName = "${getAllGlobalValues.getString(CommonConstatnts.USER_TYPE, "")}"

        Log.d("ALLDetails", "onCreate: $appId~$compId~$branchId")
        appNameGlobal = getAllGlobalValues.getString(CommonConstatnts.APP_NAME_GLOBAL, "") ?: ""
        compNameGlobal = getAllGlobalValues.getString(CommonConstatnts.CompName_GLOBAL, "") ?: ""
        branchNameGlobal = getAllGlobalValues.getString(CommonConstatnts.BranchName_GLOBAL, "") ?: ""
        Log.d("ALLDetails", "onCreate: $appId~$compId~$branchId~$appNameGlobal~$compNameGlobal~$branchNameGlobal")
    }

    /**
     * After the default back handling, starts the dashboard chosen by value, the same rule as the
     * close button.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if(value == "Advance Pro"){
            val intent = Intent(this, DashBoardScreenNewMobile::class.java)
            startActivity(intent)
        }else{
            val intent = Intent(this, DashboardScreenMobile::class.java)
            startActivity(intent)
        }

    }

    // Sets the recycler view's bottom margin, given in dp
    private fun setRecyclerViewBottomMargin(marginDp: Int) {
        val params = recyclerView.layoutParams
        // Convert dp to pixels for proper margin application
        val marginPx = (marginDp * resources.displayMetrics.density).toInt()

        // Only margin-capable layout params are changed; setting them again makes the view lay out
        // with the new margin. For example, 16 dp at density 2.0 becomes 32 px.
        if (params is ViewGroup.MarginLayoutParams) {
            params.bottomMargin = marginPx
            recyclerView.layoutParams = params
        }
    }


    /**
     * Records the row first, since the picker result arrives later with no position. Images need
     * READ_MEDIA_IMAGES on API 33 and up, no permission on API 29 to 32, and READ_EXTERNAL_STORAGE
     * below that. When a permission request is made, the picker does not open in this call.
     */
    fun onUploadClick(position: Int) {
        selectedPosition = position
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // API 33+ => READ_MEDIA_IMAGES permission
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES)
                != PackageManager.PERMISSION_GRANTED) {

                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.READ_MEDIA_IMAGES),
                    REQUEST_PERMISSIONS
                )
            } else {
                adaptershowFileChooser()
            }
        }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Android 10+ opens the picker without a storage permission request
            adaptershowFileChooser()
        } else {
            // Android 9 and below → READ_EXTERNAL_STORAGE required
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

                // The explanation dialog is shown only when the system reports that a rationale
                // should be shown, for example after an earlier denial.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    showPermissionExplanationDialog()
                } else {
                    ActivityCompat.requestPermissions(
                        this,
                        arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                        REQUEST_PERMISSIONS
                    )
                }
            } else {
                adaptershowFileChooser()
            }
        }
    }



    /**
     * ACTION_PICK over external images; the chosen URI comes back through imagePickerLauncher,
     * registered in onCreate.
     */
    private fun adaptershowFileChooser() {
        Log.d("ImagePicker", "showFileChooser() called")
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        intent.type = "image/*"
        imagePickerLauncher.launch(intent)
    }

    /**
     * Reuses a shared confirm layout and fills in its texts here; "Grant Permission" repeats the
     * READ_EXTERNAL_STORAGE request, and both buttons close the dialog.
     */
    private fun showPermissionExplanationDialog() {
        val inflater = LayoutInflater.from(this)
        val dialogView = inflater.inflate(R.layout.sales_screen_common_confim_alert_message, null)

        val alertDialog = AlertDialog.Builder(this, R.style.CustomAlertDialog)
            .setView(dialogView)
            .create()

        val headerMessage = dialogView.findViewById<TextView>(R.id.headerMessage)
        val confirmationMessage = dialogView.findViewById<TextView>(R.id.confirmationMessage)
        val btnYesTxt = dialogView.findViewById<TextView>(R.id.btnYes_txt)
        val btnNoTxt = dialogView.findViewById<TextView>(R.id.btnNo_txt)
        val btnYes = dialogView.findViewById<LinearLayout>(R.id.btnYes)
        val btnNo = dialogView.findViewById<LinearLayout>(R.id.btnNo)
        // Set dynamic values
        headerMessage.text = "Storage Permission Required"
        confirmationMessage.text = "This app needs access to your media to select an image."
        btnYesTxt.text = "Grant Permission"
        btnNoTxt.text = "Cancel"
        // Button click handlers
        btnYes.setOnClickListener {
            // Request the storage permission again
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                REQUEST_PERMISSIONS
            )
            alertDialog.dismiss()
        }

        btnNo.setOnClickListener {
            // If they click No/Cancel, simply dismiss the dialog.
            alertDialog.dismiss()
        }

        alertDialog.show()
    }




    /**
     * Resolves the picked image URI to a file path and uploads the file
     */
    private fun handleCroppedImageNew(imageUri: Uri, selectedPosition:Int) {
        try {
            // A URI whose file path cannot be read is copied to the cache first. If neither works,
            // the user sees the "No image selected" toast.
            val path = getPath(imageUri)?.takeIf { File(it).canRead() } ?: copyUriToCache(imageUri)?.path
            // The path comes from getPath when that file is readable, otherwise from a copy in the
            // cache; null only when both fail.
            if (path != null) {
                val f = File(path)
                val requestBodyy =
                    f.asRequestBody("image/*".toMediaTypeOrNull())
                // The server receives the file under the form field name "file", using the file's
                // own name.
                val filePart = MultipartBody.Part.createFormData("file", f.name, requestBodyy)

                // The bitmap is decoded from the original URI, not from the resolved path, and is
                // handed to the adapter after the upload succeeds.
                val bitmap = MediaStore.Images.Media.getBitmap(contentResolver, imageUri)

                // Upload
                adapteruploadimageS(filePart, bitmap, selectedPosition)
            } else {
                Toast.makeText(this, "No image selected", Toast.LENGTH_SHORT).show()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }
    }


    /**
     * Returns null when the stream cannot be opened. The extension comes from the URI's MIME type,
     * or "jpg" when it is unknown, and the timestamp keeps names apart between picks.
     */
    private fun copyUriToCache(uri: Uri): File? {
        val input = contentResolver.openInputStream(uri) ?: return null
        val ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(contentResolver.getType(uri)) ?: "jpg"
        val file = File(cacheDir, "upload_image_${System.currentTimeMillis()}.$ext")
        // use closes both streams, even when the copy throws.
        input.use { src -> file.outputStream().use { src.copyTo(it) } }
        return file
    }

    /**
     * Document URIs are resolved by provider authority, content URIs by reading their _data
     * column, and file URIs directly; anything else returns null, and the caller then falls back
     * to a cache copy.
     */
    private fun getPath(uri: Uri): String? {
        // DocumentProvider
        if (DocumentsContract.isDocumentUri(this, uri)) {
            // ExternalStorageProvider
            if (uri.authority == "com.android.externalstorage.documents") {
                // The document id is split on colons, and the second segment is joined to the
                // external storage root; the segment before it is not used.
                val docId: String = DocumentsContract.getDocumentId(uri)
                val split: Array<String> =
                        docId.split(":").dropLastWhile({ it.isEmpty() }).toTypedArray()
                if (split.size > 1) {
                    return Environment.getExternalStorageDirectory()
                            .toString() + "/" + split[1]
                }
            } else if (uri.authority == "com.android.providers.downloads.documents") {
                // Here the whole document id must be numeric, because it is parsed as a Long to
                // build a public downloads URI.
                val id: String = DocumentsContract.getDocumentId(uri)
                val contentUri: Uri = ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"), java.lang.Long.valueOf(id)
                )
                return getDataColumn(this, contentUri, null, null)
            } else if (uri.authority == "com.android.providers.media.documents") {
                // The segment after the colon is used as the _id of a row in the external images
                // table.
                val docId: String = DocumentsContract.getDocumentId(uri)
                val split: Array<String> =
                        docId.split(":").dropLastWhile({ it.isEmpty() }).toTypedArray()
                val contentUri: Uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                val selection = "_id=?"
                val selectionArgs: Array<String> = arrayOf(
                        split[1]
                )
                return getDataColumn(this, contentUri, selection, selectionArgs)
            }
        } else if ("content".equals(uri.getScheme(), ignoreCase = true)) {
            return getDataColumn(this, uri, null, null)
        } else if ("file".equals(uri.getScheme(), ignoreCase = true)) {
            return uri.getPath()
        }
        return null
    }

    /**
     * Queries only the "_data" column and returns its value from the first row, or null when the
     * cursor is null or empty; the finally block closes the cursor even if the read throws.
     */
    private fun getDataColumn(
        context: Context, uri: Uri, selection: String?,
        selectionArgs: Array<String>?
    ): String? {
        var cursor: Cursor? = null
        val column = "_data"
        val projection =
                arrayOf<String>(
                        column
                )
        try {
            cursor = context.contentResolver.query(
                    uri, projection, selection, selectionArgs,
                    null
            )
            if (cursor != null && cursor.moveToFirst()) {
                val column_index: Int = cursor.getColumnIndexOrThrow(column)
                return cursor.getString(column_index)
            }
        } finally {
            if (cursor != null) cursor.close()
        }
        return null
    }


    /**
     * Uploads through the separate image client. A successful reply with a non-null image link
     * updates the remembered row with the bitmap and the link; an unsuccessful reply changes
     * nothing, and a network failure shows a toast.
     */
    private fun adapteruploadimageS(imagePart:  MultipartBody.Part, bitmap: Bitmap, selectedPosition: Int) {
        val request = ImageAPIClient.getapiClient()
        val call = request.getapiInterface().imageUploadS(imagePart)
        Log.d("requestCodeimage", "uploadimageS: $imagePart")
        call.enqueue(object : Callback<ImageResponse?> {
            override fun onResponse(call: Call<ImageResponse?>, response: Response<ImageResponse?>) {
                if (response.isSuccessful) {
                    val imageLink = response.body()?.image
                    imageLink?.let {
                        productAdapter.setImageAtPosition(selectedPosition, bitmap, imageLink)
                    }
                }
            }

            override fun onFailure(call: Call<ImageResponse?>, t: Throwable) {
                Toast.makeText(this@ProductMasterMainMobileScreen, "Upload error: ${t.message}", Toast.LENGTH_SHORT).show()
            }
        })
    }
    /**
     * Lets the page strip turn off horizontal scrolling; isScrollEnabled is set after layout by
     * the post blocks that compare content width with view width.
     */
    class CustomLinearLayoutManager(context: Context, orientation: Int, reverseLayout: Boolean) :
        LinearLayoutManager(context, orientation, reverseLayout) {
        var isScrollEnabled = true
        override fun canScrollHorizontally(): Boolean {
            // Scrolling needs both the flag and the base manager's own horizontal check.
            return isScrollEnabled && super.canScrollHorizontally()
        }
    }
}
