/*
 * Shows the sales-wise offers for the company and branch ids stored in shared preferences, as a
 * list that a search box can narrow. onCreate loads those ids and the user type, applies the
 * add-access rule to the add button, and starts an asynchronous list request. The request's
 * callback fills originalData and the RecyclerView. Each keystroke rebuilds the list from
 * originalData, so the search finds nothing until that request has succeeded. A second path,
 * setupPagination with loadPage and getVisiblePageRange, shows paginatedData ten records at a time
 * behind numbered page buttons that follow currentPage.
 */
package com.example.retailapllication.masters.Offers.salesWiseOffer

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.retailapllication.R
import com.example.retailapllication.apiNew.APIClientNew
import com.example.retailapllication.bean.SalesWiseOfferMainGet
import com.example.retailapllication.bean.SalesWiseOfferMainRes
import com.example.retailapllication.masters.Offers.OffersMain.SalesWiseOfferAdapter
import com.example.retailapllication.masters.dashboardreport.DashBoardReport
import com.example.retailapllication.utils.CommonConstatnts
import com.example.retailapllication.utils.ScreenUtils
import com.google.android.material.textfield.TextInputEditText
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SalesWiseOffer : AppCompatActivity() {
    private lateinit var fab: Button
    private lateinit var searchoffername: TextInputEditText
    private lateinit var tb: Toolbar
    /**
     * Search results. The same list instance is cleared and refilled, and it is handed straight to
     * the adapter, so the adapter sees later changes to it.
     */
    var filteredData: MutableList<SalesWiseOfferMainRes> = mutableListOf()
    /**
     * Source for loadPage, which cuts it into slices of PAGE_SIZE records.
     */
    private var paginatedData: MutableList<SalesWiseOfferMainRes> = mutableListOf()
    private lateinit var adapter: SalesWiseOfferAdapter
    private val PAGE_SIZE = 10
    /**
     * Stays null until a successful response arrives; it then takes the body's data list, which
     * may itself be null.
     */
    private var originalData: List<SalesWiseOfferMainRes>? = null
    private lateinit var getAllGlobalValues: SharedPreferences
    private var appId = 0
    private var compId = 0
    private var branchId = 0
    private var appNameGlobal = ""
    private var compNameGlobal = ""
    private var branchNameGlobal = ""
    /**
     * currentPage is 1-based. setupPagination draws no controls while totalPages is 1 or less.
     */
    private var currentPage = 1
    private var totalPages: Int = 1
    private var recyclerView: RecyclerView? = null
    private var UserTypeName = ""
    private var Configname: String = ""
    private var Addaccess: String = ""
    private var Updateaccess: String = ""
    private var Deleteaccess: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The device type picks between the phone and the larger layout; both must provide every
        // view id looked up below.
        if (ScreenUtils.getDeviceType(applicationContext) == "Mobile") {
            setContentView(R.layout.activity_sales_wise_offer_mobile)
        } else {
            setContentView(R.layout.activity_sales_wise_offer)
        }
        // Must run before the access check and the request, because both read UserTypeName and the
        // ids that it sets.
        getPrefAndIntent()
        CommonConstatnts.CrashHandler(this)
        recyclerView = findViewById(R.id.recyclerView)
        fab = findViewById(R.id.fab)
        tb = findViewById(R.id.tb)
        searchoffername = findViewById(R.id.searchoffername)
        var config =
            CommonConstatnts.SALESWISEOFFER_ACCESS
        // The access string must hold at least four "|"-separated fields (name, add, update,
        // delete), or parts[3] throws.
        val parts = config.split("|")
        Configname = parts[0].trim()
        Addaccess = parts[1].trim()
        Updateaccess = parts[2].trim()
        Deleteaccess = parts[3].trim()

        // Only Employee users whose config name matches are checked; for anyone else the button
        // keeps the enabled state from the layout.
        if (UserTypeName.equals("Employee", true)) {
            if (Configname.equals("Sales Wise Offer", true)) {
                if (Addaccess.equals("Y", true)) {
                    fab.isEnabled = true
                } else {
                    fab.isEnabled = false
                }
            }
        }

        fab.setOnClickListener {
            // The add screen is always opened with the ProductAdmin extra set to "Admin", whoever
            // is logged in.
            startActivity(Intent(this, SalesWiseOfferAdd::class.java).putExtra("ProductAdmin","Admin"))
        }

        tb.setOnClickListener {
            startActivity(Intent(this, DashBoardReport::class.java))
        }

        // TextWatcher to detect changes as user types
        searchoffername.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
              // filteredData is emptied and refilled on each keystroke, so the adapter built below
              // always reflects the whole current search text.
              filteredData.clear()
                // For empty text, startsWith("") is true, so clearing the box lists every loaded
                // offer again. For example, "di" keeps an offer named "Diwali Sale" and one of
                // type "Discount".
                val searchText = editable.toString().lowercase()

                // Typing before the list request succeeds, or after a failed one, matches nothing;
                // a null offerName or offerType is matched as if it were empty.
                for (data in originalData.orEmpty()){
                    var offerName = (data.offerName ?: "").lowercase()
                    if (offerName.startsWith(searchText) || (data.offerType ?: "").lowercase().startsWith(searchText)){
                        filteredData.add(data)
                    }
                }

                if (filteredData.isEmpty()){
                    findViewById<View>(R.id.noData).visibility = View.VISIBLE
                    recyclerView!!.visibility = View.GONE
                }else{
                    findViewById<View>(R.id.noData).visibility = View.GONE
                    recyclerView!!.visibility = View.VISIBLE
                }
                // A new adapter and layout manager are set on every keystroke rather than the
                // existing adapter being notified.
                adapter = SalesWiseOfferAdapter(this@SalesWiseOffer, filteredData,UserTypeName,Configname,Deleteaccess,Updateaccess)
                val layoutManager = LinearLayoutManager(this@SalesWiseOffer)
                recyclerView!!.setHasFixedSize(true)
                recyclerView!!.layoutManager = layoutManager
                recyclerView!!.adapter = adapter
            }

        })

        // Started last, after the watcher is attached; results come back later on the Retrofit
        // callback.
        getSalesWiseOfferList()

    }

    private fun getSalesWiseOfferList() {
        val requestInterface = APIClientNew.getapiClient()
        // The ids come from preferences and are 0 when they were never stored.
        val call = requestInterface.getapiInterface().getSalesWiseOfferList(appId, compId, branchId)

        call.enqueue(object : Callback<SalesWiseOfferMainGet> {
            override fun onResponse(call: Call<SalesWiseOfferMainGet>, response: Response<SalesWiseOfferMainGet>) {
                if (response.isSuccessful)  {
                    val data = response.body()
                    // A missing body or missing data list both leave originalData null, which the
                    // check below treats like an empty list.
                    originalData = data?.data
                    Log.d("OGVHsafasdf", "onResponse: ${response.raw()}")

                    if (originalData.isNullOrEmpty()){
                        recyclerView?.visibility = View.GONE
                        findViewById<View>(R.id.noData).visibility = View.VISIBLE
                    }else{
                        // The adapter is given originalData itself. This branch does not hide
                        // noData; it keeps whatever visibility the layout or an earlier search
                        // gave it.
                        adapter = SalesWiseOfferAdapter(this@SalesWiseOffer, originalData,UserTypeName,Configname,Deleteaccess,Updateaccess)
                        val layoutManager = LinearLayoutManager(this@SalesWiseOffer)
                        recyclerView!!.setHasFixedSize(true)
                        recyclerView!!.layoutManager = layoutManager
                        recyclerView!!.adapter = adapter
                    }

                } else {
                    // On a non-2xx status, originalData and the list keep their previous contents
                    // and only a toast is shown.
                    Log.e("API Error", "Response not successful: ${response.message()}")
                    Toast.makeText(this@SalesWiseOffer, "Failed to load offers", Toast.LENGTH_SHORT).show()
                }
            }

            // Reached for network or conversion errors; the screen state is left untouched, as in
            // the error branch above.
            override fun onFailure(call: Call<SalesWiseOfferMainGet>, t: Throwable) {
                Log.e("API Error", "Failure: ${t.message}")
                Toast.makeText(this@SalesWiseOffer, "Failed to load offers", Toast.LENGTH_SHORT).show()
            }
        })
    }

    private fun setupPagination() {
        val paginationLayout = findViewById<LinearLayout>(R.id.paginationLayout)
        // Because the bar is cleared first, every click handler below can rebuild it in full after
        // changing currentPage.
        paginationLayout.removeAllViews() // Clear previous views

        if (totalPages <= 1) return // No pagination needed if only one page

        var leftArrowLayout = LinearLayout(this)
        leftArrowLayout.orientation = LinearLayout.HORIZONTAL
        leftArrowLayout.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
        )
        leftArrowLayout.setBackgroundResource(R.drawable.default_pagination)

        val leftArrow = ImageView(this)
        leftArrow.setImageResource(R.drawable.noun_left_arrow)
        leftArrow.setPadding(10, 10, 10, 10)

        val leftParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
        )
        leftParams.setMargins(5, 5, 5, 5)
        leftArrow.layoutParams = leftParams

        leftArrowLayout.addView(leftArrow)
        leftArrow.setOnClickListener {
            // The left arrow does nothing on page 1, so currentPage never drops below 1 here.
            if (currentPage > 1) {
                currentPage--
                loadPage(currentPage)
                setupPagination() // Refresh pagination UI
            }
        }
        paginationLayout.addView(leftArrowLayout)

        // Determine visible page range
        val (startPage, endPage) = getVisiblePageRange()

        for (i in startPage..endPage) {
            addPageNumber(paginationLayout, i)
        }

        var rightArrowLayout = LinearLayout(this)
        rightArrowLayout.orientation = LinearLayout.HORIZONTAL
        rightArrowLayout.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
        )
        rightArrowLayout.setBackgroundResource(R.drawable.default_pagination)

        val rightArrow = ImageView(this)
        rightArrow.setImageResource(R.drawable.right_arrow)
        rightArrow.setPadding(10, 10, 10, 10)

        val rightParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
        )
        rightParams.setMargins(5, 5, 5, 5)
        rightArrow.layoutParams = rightParams


        rightArrowLayout.addView(rightArrow)
        rightArrow.setOnClickListener {
            // The right arrow does nothing on the last page, so currentPage never passes
            // totalPages here.
            if (currentPage < totalPages) {
                currentPage++
                loadPage(currentPage)
                setupPagination() // Refresh pagination UI
            }
        }
        paginationLayout.addView(rightArrowLayout)
    }

    // Helper function to add a single page number
    private fun addPageNumber(paginationLayout: LinearLayout, pageNumber: Int) {
        val pageText = TextView(this)
        pageText.text = pageNumber.toString()
        pageText.setPadding(20, 10, 20, 10)
        pageText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        pageText.setTypeface(ResourcesCompat.getFont(this, R.font.popins_extrabold))
        pageText.setTextColor(Color.parseColor("#000000"))
        pageText.gravity = Gravity.CENTER
        pageText.setBackgroundColor(Color.WHITE)

        // Highlight current page
        if (pageNumber == currentPage) {
            pageText.setBackgroundResource(R.drawable.rounded_background_pagination)
        } else {
            pageText.setBackgroundResource(R.drawable.default_pagination)
        }

        pageText.setOnClickListener {
            // Numbers outside 1..totalPages are logged and ignored, leaving currentPage unchanged.
            if (pageNumber in 1..totalPages) {
                currentPage = pageNumber
                loadPage(currentPage)
                setupPagination()
            } else {
                Log.e("Pagination", "Invalid page number: $pageNumber")
            }
        }

        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
        )
        params.setMargins(5, 5, 5, 5)
        pageText.layoutParams = params

        paginationLayout.addView(pageText)
    }
    private fun getVisiblePageRange(): IntArray {
        // With 12 pages on page 11, the start is 9 and the end is 12. The first check then pulls
        // the start to 8, giving the window 8 to 12.
        var start = maxOf(1, currentPage - 2)// Center around the current page
        var end = minOf(totalPages, currentPage + 2)

        // Near the last page the start is pulled back, and near the first page the end is
        // pushed out, so the window still holds up to five numbers (12 pages, page 2: 1 to 5).
        if (end - start < 4) {
            start = maxOf(1, end - 4)
        }
        if (end - start < 4) {
            end = minOf(totalPages, start + 4)
        }

        return intArrayOf(start, end)
    }

    private fun loadPage(page: Int) {
        // The clamp writes currentPage, not page, and the slice uses currentPage. Callers
        // therefore set currentPage before calling. For example, page 3 with 25 records gives
        // start 20 and end min(30, 25) = 25.
        if (page < 1) {
            currentPage = 1
        }
        if (page > totalPages) {
            currentPage = totalPages
        }

        var start = (currentPage - 1) * PAGE_SIZE
        var end = minOf(start + PAGE_SIZE, paginatedData.size) // Ensure indexes are within range

        // An empty slice, such as when paginatedData is empty, returns without replacing the
        // adapter that is on screen.
        if (start >= end || start >= paginatedData.size) {
            return
        }

        // subList is a view backed by paginatedData, so a structural change to paginatedData while
        // this page is shown invalidates the view.
        val pageData = paginatedData.subList(start, end)
        val adapter = SalesWiseOfferAdapter(this@SalesWiseOffer, pageData,UserTypeName,
            Configname,Deleteaccess,Updateaccess)
        val layoutManager = LinearLayoutManager(this@SalesWiseOffer)
        recyclerView!!.setHasFixedSize(true)
        recyclerView!!.layoutManager = layoutManager
        recyclerView!!.adapter = adapter
    }



    private fun getPrefAndIntent() {
        // Reads everything from the app's private preferences file; missing keys fall back to 0
        // for the ids and to an empty string for the names.
        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL,
            Context.MODE_PRIVATE)
        appId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0)
        compId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0)
        branchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0)
        UserTypeName =getAllGlobalValues.getString(CommonConstatnts.USER_TYPE, "").toString()

        Log.d("ALLDetails", "onCreate: $appId~$compId~$branchId")
        appNameGlobal = getAllGlobalValues.getString(CommonConstatnts.APP_NAME_GLOBAL,
            "") ?: ""
        compNameGlobal = getAllGlobalValues.getString(CommonConstatnts.CompName_GLOBAL,
            "") ?: ""
        branchNameGlobal = getAllGlobalValues.getString(CommonConstatnts.BranchName_GLOBAL,
            "") ?: ""

        Log.d("ALLDetails",
            "onCreate: $appId~$compId~$branchId~$appNameGlobal~$compNameGlobal~$branchNameGlobal")
    }


    /**
     * The default back handling finishes this screen, and the dashboard is then started as a new
     * activity.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        startActivity(Intent(this,DashBoardReport::class.java))
    }
}
