/*
 * Shows the bundle offers for the app, company and branch ids stored in shared preferences, with a
 * prefix search box, a button that opens the add screen and links back to the dashboard. On
 * creation it reads the ids and user type, queues a Retrofit request for the offers and splits an
 * access string to decide whether an Employee may add. The update and delete flags are passed into
 * every adapter it builds. The server list is kept in originalData, and each search edit rebuilds
 * filteredData from it; each list is shown by swapping in a new adapter. A separate set of paging
 * methods slices paginatedData into pages of PAGE_SIZE using currentPage and totalPages, and
 * redraws a numbered bar after each click.
 */
package com.example.retailapllication.masters.Offers.BundleOffer

import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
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
import com.example.retailapllication.bean.BundleOfferMainGet
import com.example.retailapllication.bean.BundleOfferMainRes
import com.example.retailapllication.masters.Offers.OffersMain.BundleOfferMainActivityAdapter
import com.example.retailapllication.masters.dashboardreport.DashBoardReport
import com.example.retailapllication.utils.CommonConstatnts
import com.example.retailapllication.utils.ScreenUtils
import com.google.android.material.textfield.TextInputEditText
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Locale
import kotlin.math.max
import kotlin.math.min

class BundleOfferMainActivity : AppCompatActivity() {
    private lateinit var recyclerView: RecyclerView
    private lateinit var fab: Button
    private lateinit var tb: Toolbar
    private lateinit var searchoffername: TextInputEditText
    /**
     * Replaced rather than updated whenever the shown list changes, by the response handler, the
     * search watcher and loadPage.
     */
    private var adapter: BundleOfferMainActivityAdapter? = null
    private lateinit var getAllGlobalValues: SharedPreferences
    private var appId: Int = 0
    private var compId: Int = 0
    private var branchId: Int = 0
    private var appNameGlobal: String = ""
    private var compNameGlobal: String = ""
    private var branchNameGlobal: String = ""
    /**
     * Search results rebuilt from originalData on every edit of the search box. Reached through
     * getFilteredData so that setFilteredData can swap the list being filled.
     */
    private var filteredData: MutableList<BundleOfferMainRes> = mutableListOf()
    /**
     * Source list for loadPage, which shows slices of it PAGE_SIZE items long.
     */
    private val paginatedData: MutableList<BundleOfferMainRes> = mutableListOf()
    private val PAGE_SIZE = 10 // 10 items per page
    /**
     * Pages are numbered from 1. loadPage and the pagination clicks pull this into the range 1 to
     * totalPages.
     */
    private var currentPage = 1
    private var totalPages = 1
    /**
     * Last successful server list, or null if the body or its data was null. The search reads from
     * it and never changes it.
     */
    private var originalData: MutableList<BundleOfferMainRes>? = null
    /**
     * User type from preferences, compared with "Employee" to decide whether the add access flag
     * applies.
     */
    private var UserTypeName = ""
    /**
     * These four fields are filled from the pipe-separated access constant in onCreate, in the
     * order name, add, update and delete.
     */
    private var Configname = ""
    private var Addaccess = ""
    private var Updateaccess = ""
    private var Deleteaccess = ""
    
    override fun onCreate( savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (ScreenUtils.getDeviceType(applicationContext) == "Mobile") {
            setContentView(R.layout.activity_bundle_offer_main_mobile)
        } else {
            setContentView(R.layout.activity_bundle_offer_main)
        }
        CommonConstatnts.CrashHandler(this)

        // Must run before GetBundleOffer, because the request sends appId, compId and branchId,
        // which stay 0 until preferences are read.
        getPrefAndIntent()
        recyclerView=findViewById(R.id.recyclerView)
        fab=findViewById(R.id.fab)
        tb=findViewById(R.id.tb)
        searchoffername=findViewById(R.id.searchoffername)
        GetBundleOffer()
        // Splits on a literal "|" and drops trailing empty pieces, so an input such as "A|Y|N|Y|"
        // gives four parts. Each part is then trimmed of spaces and control characters.
        val parts = CommonConstatnts.BUNDLEOFFER_ACCESS.split("\\|".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        Configname = parts[0].trim { it <= ' ' }
        Addaccess = parts[1].trim { it <= ' ' }
        Updateaccess = parts[2].trim { it <= ' ' }
        Deleteaccess = parts[3].trim { it <= ' ' }
        // The button is enabled or disabled only for an Employee whose config name is "Bundle
        // Offer". For any other user type or name it keeps the state set in the layout.
        if (UserTypeName.equals("Employee", ignoreCase = true)) {
            if (Configname.equals("Bundle Offer", ignoreCase = true)) {
                if (Addaccess.equals("Y", ignoreCase = true)) {
                    fab!!.isEnabled = true
                } else {
                    fab!!.isEnabled = false
                }
            }
        }
        // Opens the add screen with the extra "ProductAdmin" set to "Admin".
        fab.setOnClickListener(View.OnClickListener {
            startActivity(
                Intent(
                    this@BundleOfferMainActivity,
                    BundleOfferAddActivity::class.java
                ).putExtra("ProductAdmin", "Admin")
            )
        })
        tb.setOnClickListener(View.OnClickListener { view: View? ->
            startActivity(
                Intent(
                    this@BundleOfferMainActivity,
                    DashBoardReport::class.java
                )
            )
        })
        searchoffername.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Matching is a case-insensitive prefix test. An empty query matches every loaded
            // item, so clearing the box shows the full list again.
            override fun afterTextChanged( editable: Editable?) {
               // The filter reuses the same filteredData list on every keystroke, so it must be
               // cleared first or matches from earlier queries would pile up.
               getFilteredData().clear()
                val query = editable.toString().lowercase(Locale.ROOT)

                // originalData is null until the first successful response, so typing before the
                // list has loaded matches nothing; a null offerName or offerType is matched as if
                // it were empty.
                for (data in originalData.orEmpty()) {
                    // For example, the query "bu" keeps an offer named "Bundle Pack" and also one
                    // whose type is "BUY2GET1", while "pack" matches neither.
                    if ((data.offerName ?: "").lowercase(Locale.ROOT).startsWith(query) || (data.offerType ?: "").lowercase(Locale.ROOT).startsWith(query)) {
                        getFilteredData().add(data)
                    }
                }
                // The noData view and the list swap visibility, so exactly one of them shows after
                // each edit.
                if (filteredData!!.isEmpty()) {
                    findViewById<View>(R.id.noData).visibility = View.VISIBLE
                    recyclerView.visibility = View.GONE
                } else {
                    findViewById<View>(R.id.noData).visibility = View.GONE
                    recyclerView.visibility = View.VISIBLE
                }
                // A new adapter is built over filteredData on each change rather than updating the old
                // one, so scroll position resets with every keystroke.
                adapter = BundleOfferMainActivityAdapter(
                    this@BundleOfferMainActivity,
                    filteredData,
                    UserTypeName,
                    Configname,
                    Updateaccess,
                    Deleteaccess
                )
                recyclerView.setHasFixedSize(true)
                recyclerView.layoutManager = LinearLayoutManager(this@BundleOfferMainActivity)
                recyclerView.adapter = adapter
            }
        })


    }
    /**
     * Fetches all bundle offers asynchronously through enqueue. Results land in originalData and
     * are shown unfiltered, whatever text is in the search box.
     */
    private fun GetBundleOffer() {
        val request = APIClientNew.getapiClient()

        val call = request.getapiInterface().getBundleOffer(appId, compId, branchId)
        call.enqueue(object : Callback<BundleOfferMainGet?> {
            override fun onResponse(call: Call<BundleOfferMainGet?>, response: Response<BundleOfferMainGet?>) {
                // A non-2xx response leaves originalData as it was and only logs and shows a
                // toast.
                if (response.isSuccessful) {
                    val get = response.body()
                    originalData = get?.data
                    Log.d("OGVHsafasdf", "onResponse: " + response.raw())

                    // A null body, null data or an empty list all show the noData view instead of
                    // the list.
                    if (originalData.isNullOrEmpty()) {
                        recyclerView.visibility = View.GONE
                        findViewById<View>(R.id.noData).visibility = View.VISIBLE
                    } else {
                        adapter = BundleOfferMainActivityAdapter(
                            this@BundleOfferMainActivity,
                            originalData,
                            UserTypeName,
                            Configname,
                            Updateaccess,
                            Deleteaccess
                        )
                        recyclerView.setHasFixedSize(true)
                        recyclerView.layoutManager = LinearLayoutManager(this@BundleOfferMainActivity)
                        recyclerView.adapter = adapter
                    }

                } else {
                    Log.e("API Error", "Response not successful: ${response.message()}")
                    Toast.makeText(this@BundleOfferMainActivity, "Failed to load offers", Toast.LENGTH_SHORT).show()
                }
            }

            // On a network or parsing failure originalData is left unchanged; after a failed first
            // load it stays null and every search shows noData.
            override fun onFailure(call: Call<BundleOfferMainGet?>, t: Throwable) {
                Log.e("API Error", "Failure: ${t.message}")
                Toast.makeText(this@BundleOfferMainActivity, "Failed to load offers", Toast.LENGTH_SHORT).show()
            }
        })
    }
    /**
     * Rebuilds the whole bar each time: left arrow, up to five page numbers, then right arrow.
     * Each click changes currentPage, loads that page and calls this again so the highlight moves.
     */
    private fun setupPagination() {
        val paginationLayout = findViewById<LinearLayout>(R.id.paginationLayout)
        paginationLayout.removeAllViews() // Clear previous views

        // With at most one page, don't create pagination
        if (totalPages <= 1) return

        // Left Arrow
        val leftArrowLayout = LinearLayout(this).apply {
            orientation = LinearLayout.HORIZONTAL
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            setBackgroundResource(R.drawable.default_pagination)
        }
        val leftArrow = ImageView(this).apply {
            setImageResource(R.drawable.noun_left_arrow)
            setPadding(10, 10, 10, 10)
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(5, 5, 5, 5)
            }
        }
        leftArrowLayout.addView(leftArrow)
        // At page 1 the left arrow does nothing; the right arrow likewise ignores clicks on the
        // last page.
        leftArrow.setOnClickListener {
            if (currentPage > 1) {
                currentPage--
                loadPage(currentPage)
                setupPagination() // Call again to update pagination
            }
        }
        paginationLayout.addView(leftArrowLayout)

        // Page Numbers
        val range = getVisiblePageRange()
        // Both ends of the range are inclusive, so 8 to 12 adds five numbers.
        for (page in range[0]..range[1]) {
            addPageNumber(paginationLayout, page)
        }

        // Right Arrow
        val rightArrowLayout = LinearLayout(this).apply {
            orientation = LinearLayout.HORIZONTAL
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            setBackgroundResource(R.drawable.default_pagination)
        }
        val rightArrow = ImageView(this).apply {
            setImageResource(R.drawable.right_arrow)
            setPadding(10, 10, 10, 10)
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(5, 5, 5, 5)
            }
        }
        rightArrowLayout.addView(rightArrow)
        rightArrow.setOnClickListener {
            if (currentPage < totalPages) {
                currentPage++
                loadPage(currentPage)
                setupPagination() // Call again to update pagination
            }
        }
        paginationLayout.addView(rightArrowLayout)
    }

    /**
     * Adds one clickable page number to the bar. The background resource set below replaces the
     * white colour set inside apply, so the current page gets the rounded style and the others the
     * default one.
     */
    private fun addPageNumber(paginationLayout: LinearLayout, pageNumber: Int) {
        val pageText = TextView(this).apply {
            text = pageNumber.toString()
            setPadding(20, 10, 20, 10)
            textSize = 16f
            typeface = ResourcesCompat.getFont(context, R.font.popins_extrabold)
            setTextColor(Color.parseColor("#000000"))
            gravity = Gravity.CENTER
            setBackgroundColor(Color.WHITE)
        }

        if (pageNumber == currentPage) {
            pageText.setBackgroundResource(R.drawable.rounded_background_pagination)
        } else {
            pageText.setBackgroundResource(R.drawable.default_pagination)
        }

        pageText.setOnClickListener {
            // Guards against numbers outside 1 to totalPages, which are logged instead of loaded.
            if (pageNumber in 1..totalPages) { // Ensure valid page number
                currentPage = pageNumber
                loadPage(currentPage)
                setupPagination()
            } else {
                // Log invalid page number
                Log.e("Pagination", "Invalid page number: $pageNumber")
            }
        }

        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            setMargins(5, 5, 5, 5)
        }
        pageText.layoutParams = params

        paginationLayout.addView(pageText)
    }

    /**
     * Returns a window of up to five page numbers around currentPage, clamped to 1 and totalPages.
     * For 12 pages on page 11: start 9 and end 12, start is pulled back to 8, and the window is 8
     * to 12. With 3 pages on page 1 it is 1 to 3.
     */
    private fun getVisiblePageRange(): IntArray {
        var start = max(1, currentPage - 2)
        var end = min(totalPages, currentPage + 2)

        // Near the last page the start is pulled back, and near the first page the end is
        // pushed out, so the window still holds up to five numbers (12 pages, page 2: 1 to 5).
        if (end - start < 4) {
            start = max(1, end - 4)
        }
        if (end - start < 4) {
            end = min(totalPages, start + 4)
        }

        return intArrayOf(start, end)
    }

    /**
     * Uses currentPage for the slice and only resets it when page is out of range, so callers set
     * currentPage before calling, as every click handler does.
     */
    private fun loadPage(page: Int) {
        if (page < 1) {
            currentPage = 1
        }
        if (page > totalPages) {
            currentPage = totalPages
        }

        // With PAGE_SIZE 10 and 25 items, page 3 gives start 20 and end min(30, 25) = 25, showing
        // items 20 to 24.
        val start = (currentPage - 1) * PAGE_SIZE
        val end = minOf(start + PAGE_SIZE, paginatedData.size)

        // Check if the range is valid
        if (start < end && start < paginatedData.size) {
            val pageData = paginatedData.subList(start, end)
            val adapter = BundleOfferMainActivityAdapter(
                this@BundleOfferMainActivity,
                pageData,
                UserTypeName,
                Configname,
                Updateaccess,
                Deleteaccess
            )
            recyclerView.setHasFixedSize(true)
            recyclerView.layoutManager = LinearLayoutManager(this)
            recyclerView.adapter = adapter
        }
    }
    /**
     * Missing preference keys fall back to 0 for the ids and an empty string for the names and
     * user type.
     */
    private fun getPrefAndIntent() {
        getAllGlobalValues = getSharedPreferences(
            CommonConstatnts.POZO_RETAIL, MODE_PRIVATE
        )
        appId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0)
        compId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0)
        branchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0)
        UserTypeName = getAllGlobalValues.getString(CommonConstatnts.USER_TYPE, "").toString()
        Log.d(
            "ALLDetails",
            "onCreate: $appId~$compId~$branchId"
        )
        appNameGlobal = getAllGlobalValues.getString(CommonConstatnts.APP_NAME_GLOBAL, "") ?: ""
        compNameGlobal = getAllGlobalValues.getString(CommonConstatnts.CompName_GLOBAL, "") ?: ""
        branchNameGlobal = getAllGlobalValues.getString(CommonConstatnts.BranchName_GLOBAL, "") ?: ""

        Log.d(
            "ALLDetails",
            "onCreate: $appId~$compId~$branchId~$appNameGlobal~$compNameGlobal~$branchNameGlobal"
        )
    }

    /**
     * Returns the field itself, not a copy, so the clear and add calls in the search watcher
     * change filteredData in place.
     */
    fun getFilteredData(): MutableList<BundleOfferMainRes> {
        return filteredData
    }

    /**
     * Replacing filteredData here changes which list the search filter clears and fills on its next
     * run.
     */
    fun setFilteredData(filteredData: MutableList<BundleOfferMainRes>) {
        this.filteredData = filteredData
    }

    /**
     * super.onBackPressed runs the default back handling first, and then the dashboard is started.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        super.onBackPressed()
        startActivity(Intent(this@BundleOfferMainActivity, DashBoardReport::class.java))
    }
}
