/*
 * Shows a revenue report of items sold in a date range. It fetches item rows from a service, lists
 * them in a filterable RecyclerView, and sums their purchase and sales values into a profit or
 * loss total. onCreate picks a phone or tablet layout and loads ids from shared preferences before
 * any request is made. It then fills the user dropdown and loads today's report. The date pickers,
 * the submit button and the user dropdown all lead to getrevenueItemWise, which also reads the
 * shared userModeID. generateRevenuePdf draws the rows it is given into a paged A4-size PDF
 * through startNewPage and wrapText, then saves and opens the file.
 */
package com.example.retailapllication.reports

import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.os.Environment
import android.text.Editable
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.util.Log
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.apiNew.APIClientCommonNew
import com.example.retailapllication.apiNew.APIClientNew
import com.example.retailapllication.bean.ReportsSpinnerMainGet
import com.example.retailapllication.bean.RevenueSRMainGet
import com.example.retailapllication.bean.RevenueSRMainRes
import com.example.retailapllication.masters.dashboardreport.DashBoardReport
import com.example.retailapllication.masters.sales_screen_mobile.DashboardScreenMobile
import com.example.retailapllication.newscreens_mobile.dashboard.DashBoardScreenNewMobile
import com.example.retailapllication.utils.CommonConstatnts
import com.google.android.material.textfield.TextInputEditText

import java.io.File
import java.io.FileOutputStream
import java.time.LocalDate
import java.time.YearMonth
import java.time.ZoneId
import java.util.Calendar

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The Activity holds all report state in its fields, and every network callback writes back into
 * these fields and views on the main thread.
 */
class RevenueSalesReport : AppCompatActivity() {
    private lateinit var recyclerViewItemWise: RecyclerView
    /**
     * Replaced by a new adapter on each successful response. The search box calls it through ?.,
     * so typing before the first response has no effect.
     */
    private var revenueAdapter: RevenueItemWiseAdapter? = null
    private lateinit var profitOrLossAmt: TextView
    private lateinit var salesRate: TextView
    private lateinit var purchaseRate: TextView

    /**
     * Set only when a from-date is picked in the dialog. The today date that onCreate writes into
     * the field does not set it, so the to-date picker stays locked until the user picks a
     * from-date.
     */
    private var selectedFromDate: LocalDate? = null
    private lateinit var selectfromdate: EditText
    private lateinit var selectdateto: EditText
    private lateinit var userName: AutoCompleteTextView
    private lateinit var submit: Button
    private lateinit var searchData: TextInputEditText
    private lateinit var getAllGlobalValues: SharedPreferences

    private lateinit var print: LinearLayout
    private lateinit var backpress: LinearLayout
    private var userId = 0
    /**
     * Sent as the user filter on every revenue request. It stays 0, the "All Users" id, until an
     * entry is chosen in the dropdown.
     */
    private var userModeID = 0

    /**
     * These starting values are replaced in getPrefAndIntent, which reads 0 for any key that is
     * missing from preferences.
     */
    var appId = 57
    var compId = 423
    var branchId = 514
    var mobilenum = ""
    var userTypeName = ""

    private var appNameGlobal = ""
    private var compNameGlobal = ""
    private var branchNameGlobal = ""


    /**
     * Parallel lists: index i of userNameList and index i of userIdList always describe the same
     * dropdown entry.
     */
    private val userNameList = mutableListOf<String>()
    private val userIdList = mutableListOf<Int>()

    /**
     * Holds the "NavType" extra, or an empty string if it is absent. Both back paths use it to
     * choose which dashboard to open.
     */
    private var intentName  = ""

    /**
     * Set from the "key_name" extra through toString(), so a missing extra becomes the text "null"
     * and back navigation falls through to DashboardScreenMobile.
     */
    var value = ""



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // ✅ Detect current screen width
        val displayMetrics = DisplayMetrics()
        @Suppress("DEPRECATION")
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        val screenWidth = displayMetrics.widthPixels

        // ✅ Threshold of 600dp converted to pixels
        val threshold10InchPx = CommonConstatnts.dpToPx(600, applicationContext)

        // Screens narrower than the 600 threshold are locked to portrait with the mobile layout,
        // and wider ones to landscape with the tablet layout. Both layouts must contain every view
        // id looked up below.
        if (screenWidth < threshold10InchPx) {
            // ✅ Portrait layout for mobile / smaller devices
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            setContentView(R.layout.activity_revenue_sales_report_mob_screen)
        } else {
            // ✅ Landscape layout for tablets / large screens
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            setContentView(R.layout.activity_revenue_sales_report)
        }

        intentName = intent.getStringExtra("NavType") ?: ""


        // Must run before either request, because getReportLogin sends branchId and
        // getrevenueItemWise sends compId, branchId and appId.
        getPrefAndIntent()

        CommonConstatnts.CrashHandler(this)



        recyclerViewItemWise = findViewById(R.id.recyclerViewItemWise)
        profitOrLossAmt = findViewById(R.id.profitOrLossAmt)
        salesRate = findViewById(R.id.salesRate)
        purchaseRate = findViewById(R.id.purchaseRate)

        selectfromdate = findViewById(R.id.selectfromdate)
        selectdateto = findViewById(R.id.selectdateto)
        userName = findViewById(R.id.userName)
        submit = findViewById(R.id.submit)
        searchData = findViewById(R.id.searchData)
        print = findViewById(R.id.print)
        backpress = findViewById(R.id.backpress)

        value = intent.getStringExtra("key_name").toString()

        // Follows the same routing as onBackPressed, but only starts the dashboard and leaves this
        // Activity on the back stack.
        backpress.setOnClickListener {
            if (intentName == "DashBoardReport") {
                val intent = Intent(this, DashBoardReport::class.java)
                startActivity(intent)
            } else {
                if (value == "Advance Pro") {
                    val intent = Intent(this, DashBoardScreenNewMobile::class.java)
                    startActivity(intent)
                } else {
                    val intent = Intent(this, DashboardScreenMobile::class.java)
                    startActivity(intent)
                }
            }

        }


        selectfromdate.setOnClickListener {
            showDatePicker(selectfromdate, isFromDate = true)
        }

        selectdateto.setOnClickListener {
            // The to-date picker needs selectedFromDate to set its minimum date, so it refuses to
            // open until a from-date has been picked.
            if (selectedFromDate != null) {
                showDatePicker(selectdateto, isFromDate = false)
            } else {
                Toast.makeText(this, "Please select From Date first", Toast.LENGTH_SHORT).show()
            }
        }


        submit.setOnClickListener {
            val fromDate = selectfromdate.text.toString()
            val toDate = selectdateto.text.toString()

            // Only checks that the fields are not empty. Their text comes from the pickers in ISO
            // year-month-day form, and the to-date is cleared whenever a new from-date is picked.
            if (fromDate.isEmpty()) {
                Toast.makeText(this, "Select From Date", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            if (toDate.isEmpty()) {
                Toast.makeText(this, "Select To Date", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // Uses whatever userModeID the dropdown last set, so a submit keeps the current user
            // filter.
            getrevenueItemWise(fromDate, toDate)
        }



        // Get current date
        val today = LocalDate.now()


        // Get the current month
        val currentMonth = YearMonth.from(today)

        // Calculate the first and last days of the current month
        val startOfMonth = currentMonth.atDay(1) // First day of month
        val endOfMonth = currentMonth.atEndOfMonth() // Last day of month

        // Convert to required format
        val fromDate = startOfMonth.toString()
        // This month range is only logged; the initial report below uses today for both ends.
        val toDate = endOfMonth.toString()

        // Print to Log for debugging
        Log.d("TopSaafellingAPIsad", "From: $fromDate, To: $toDate")

        val today1 = LocalDate.now()
        // LocalDate.toString gives the ISO year-month-day text, the same form the pickers write
        // and the service receives.
        val formattedDate = today1.toString()

        // Runs asynchronously, so the dropdown fills in later. It can finish before or after the
        // initial revenue request started below.
        getReportLogin()

        searchData.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Filters the current adapter on every keystroke with the full search text.
                revenueAdapter?.filterList(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        selectfromdate.setText(formattedDate)
        selectdateto.setText(formattedDate)
        // The first load covers today to today for all users, because userModeID is still 0.
        getrevenueItemWise(formattedDate, formattedDate)



    }

    private fun getPrefAndIntent() {
        // Each value is read once per onCreate; later changes to preferences are not seen until
        // the Activity is recreated.
        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL, MODE_PRIVATE)
        appId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0)
        compId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0)
        userId = getAllGlobalValues.getInt(CommonConstatnts.USER_ID_GLOBAl, 0)
        branchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0)
        userTypeName = getAllGlobalValues.getString(CommonConstatnts.USER_TYPE, "").toString()
        mobilenum = getAllGlobalValues.getString(CommonConstatnts.MOBILE_NUMBER_GLOBAL, "").toString()
        appNameGlobal = getAllGlobalValues.getString(CommonConstatnts.APP_NAME_GLOBAL, "") ?: ""
        compNameGlobal = getAllGlobalValues.getString(CommonConstatnts.CompName_GLOBAL, "") ?: ""
        branchNameGlobal = getAllGlobalValues.getString(CommonConstatnts.BranchName_GLOBAL, "") ?: ""


        Log.d(
            "NewSalessetup",
            "onCreate: $appId $compId $branchId $appNameGlobal $compNameGlobal $branchNameGlobal"
        )

    }

    private fun getrevenueItemWise(fromDate: String, toDate: String) {
        val apiService = APIClientNew.getapiClient().getapiInterface()
        // The request carries userModeID as it is when the call is made; a later dropdown change
        // starts a separate request.
        val call = apiService.getrevenueItemWise(compId, branchId, appId, fromDate, toDate,userModeID)

        call.enqueue(object : Callback<RevenueSRMainGet> {
            override fun onResponse(call: Call<RevenueSRMainGet>, response: Response<RevenueSRMainGet>) {
                // Only a successful HTTP reply with statusCode 1 updates the screen. Any other
                // reply is just logged, so the previous list and totals stay visible.
                if (response.isSuccessful && response.body()?.statusCode == 1) {
                    // A new layout manager and adapter are set on each response, so each reply
                    // replaces the list completely.
                    recyclerViewItemWise.layoutManager = LinearLayoutManager(this@RevenueSalesReport)
                    val revenueList = response.body()?.data ?: emptyList()
                    revenueAdapter = RevenueItemWiseAdapter(revenueList)
                    recyclerViewItemWise.adapter = revenueAdapter

                    var totalPurchase = 0.0
                    var totalSales = 0.0

                    // Null quantities or rates count as 0. Example: qty 2, purchase rate 40, sales
                    // rate 55 adds 80 to totalPurchase and 110 to totalSales, a profit of 30.
                    for (item in revenueList) {
                        val qty = item.salesQty ?: 0.0
                        val pRate = item.productPurchaseRate ?: 0.0
                        val sRate = item.productSalesRate ?: 0.0

                        totalPurchase += pRate * qty
                        totalSales += sRate * qty
                    }

                    val totalProfitLoss = totalSales - totalPurchase

                    // toInt truncates toward zero, so a total of 80.9 is shown as 80.
                    purchaseRate.text = totalPurchase.toInt().toString()
                    salesRate.text = totalSales.toInt().toString()
                    // Shows the magnitude only; the sign is carried by the text colour. A result
                    // of -30.7 becomes -30 and is shown as "30" in red.
                    profitOrLossAmt.text = kotlin.math.abs(totalProfitLoss.toInt()).toString()

                    // ✅ Set colors dynamically
                    when {
                        // The colour is chosen from the untruncated double, so a result of -0.4
                        // shows "0" in red.
                        totalProfitLoss > 0 -> profitOrLossAmt.setTextColor(Color.parseColor("#008000")) // Green
                        totalProfitLoss < 0 -> profitOrLossAmt.setTextColor(Color.parseColor("#FF0000")) // Red
                        else -> profitOrLossAmt.setTextColor(Color.parseColor("#0000FF")) // Blue
                    }

                } else {
                    Log.e("PendingBalanceAPI", "API Error: ${response.message()}")
                }
            }

            override fun onFailure(call: Call<RevenueSRMainGet>, t: Throwable) {
                Log.e("PendingBalanceAPI", "Failure: ${t.message}")
            }
        })
    }

    private fun showDatePicker(targetEditText: EditText, isFromDate: Boolean) {
        val today = LocalDate.now() // Get today's date
        // The dialog always opens on today's date, whatever the target field currently contains.
        val calendar = Calendar.getInstance()

        // Create a DatePickerDialog
        val datePickerDialog = DatePickerDialog(
            this,
            { _, year, month, dayOfMonth ->
                // Format selected date as YYYY-MM-DD
                val selectedDate = LocalDate.of(year, month + 1, dayOfMonth)
                targetEditText.setText(selectedDate.toString()) // ✅ Display in YYYY-MM-DD format

                // Picking a new from-date clears the to-date, so a to-date earlier than the new
                // from-date cannot remain in the field.
                if (isFromDate) {
                    selectedFromDate = selectedDate // Store the chosen from-date
                    selectdateto.text.clear() // Reset to-date selection
                }
            },
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        )

        // Set max date to today
        datePickerDialog.datePicker.maxDate = System.currentTimeMillis()

        // Restrict "To Date" to be at least "From Date" and max today
        if (!isFromDate && selectedFromDate != null) {
            // The minimum is midnight of the from-date in the device time zone, so the from-date
            // itself can still be picked as the to-date.
            val fromDateMillis = selectedFromDate!!.atStartOfDay(ZoneId.systemDefault())
                .toInstant()
                .toEpochMilli()

            datePickerDialog.datePicker.minDate = fromDateMillis
            datePickerDialog.datePicker.maxDate = System.currentTimeMillis() // Prevent selecting future dates
        }

        datePickerDialog.show()
    }

    private fun getReportLogin() {
        val apiService = APIClientCommonNew.getapiClient().getapiInterface()
        val call = apiService.getReportLogin(branchId, "AE")

        call.enqueue(object : Callback<ReportsSpinnerMainGet> {
            override fun onResponse(call: Call<ReportsSpinnerMainGet>, response: Response<ReportsSpinnerMainGet>) {
                if (response.isSuccessful) {
                    val responseData = response.body()?.data
                    if (responseData != null) {
                        // Cleared first so that reloading the list does not duplicate entries.
                        userNameList.clear()
                        userIdList.clear()

                        // ✅ Add "All Users" option at the beginning
                        userNameList.add("All Users")
                        // Position 0 maps to id 0, the "All Users" entry. The two lists are filled
                        // in the same order, so the picked name's index indexes both of them.
                        userIdList.add(0) // 0 stands for all users

                        // ✅ Populate dropdown
                        for (item in responseData) {
                            // Only users whose activeStatus is "A", in any letter case, are
                            // offered in the dropdown.
                            if (item.activeStatus.equals("A", ignoreCase = true)) {
                                userNameList.add(item.userName)
                                userIdList.add(item.userId)
                            }
                        }

                        // ✅ Set Adapter
                        val adapter = ArrayAdapter(this@RevenueSalesReport, android.R.layout.simple_dropdown_item_1line, userNameList)
                        userName.setAdapter(adapter)

                        // ✅ Handle Item Click
                        userName.setOnItemClickListener { parent, _, position, _ ->
                            val selectedName = parent.getItemAtPosition(position)
                            // Matches by identity (===), so it finds the exact list entry the
                            // adapter handed back. The report is then reloaded with the current
                            // date fields.
                            userModeID = userIdList[userNameList.indexOfFirst { it === selectedName }]
                            Log.d("UserModeID", "Selected User ID: $userModeID")
                            val fromDate = selectfromdate.text.toString()
                            val toDate = selectdateto.text.toString()
                            getrevenueItemWise(fromDate, toDate)
                        }

                        // ✅ Set default selection to "All Users"
                        userName.setText("All Users", false)
                    }
                } else {
                    // A successful reply whose body or data is null is ignored silently; only
                    // non-2xx replies show this toast.
                    Toast.makeText(this@RevenueSalesReport, "Error in User List", Toast.LENGTH_LONG).show()
                }
            }

            override fun onFailure(call: Call<ReportsSpinnerMainGet>, t: Throwable) {
                Toast.makeText(this@RevenueSalesReport, t.localizedMessage, Toast.LENGTH_LONG).show()
                Log.d("API Failure", "Error: ${t.localizedMessage}")
            }
        })
    }


    // Function to Generate PDF
    fun generateRevenuePdf(context: Context, data: List<RevenueSRMainRes>, fromDate: String, toDate: String) {
        // Works only from its parameters and not the Activity's fields. Every page started here
        // must be finished before writeTo, and the document is closed at the end.
        val pdfDocument = PdfDocument()
        val titlePaint = Paint().apply {
            textAlign = Paint.Align.CENTER
            textSize = 16f
            isFakeBoldText = true
        }
        val paint = Paint().apply { textSize = 10f; isAntiAlias = true }
        val borderPaint = Paint().apply {
            style = Paint.Style.STROKE
            strokeWidth = 1f
        }

        // 595 by 842 points is A4 portrait. Rows stop 40 points above the bottom edge.
        val pageWidth = 595
        val pageHeight = 842
        val startX = 20f
        var startY = 40f
        val cellHeight = 20f
        // These widths add up to 420, while the header rectangle spans 555 (20 to 575). Row
        // borders therefore end at x = 440.
        val colWidths = listOf(30f, 170f, 40f, 60f, 60f, 60f) // [SNo, ItemName, Qty, Purchase, Sales, Profit/Loss]

        var pageNumber = 1
        // The returned Triple holds the open page, its canvas, and the y just below the table
        // header.
        var page = startNewPage(pageWidth, pageHeight, pageNumber, pdfDocument, startY, titlePaint, startX, paint, fromDate, toDate, colWidths, cellHeight, borderPaint)
        // Continue below the page header
        startY = page.third

        // startNewPage leaves paint in bold for the header, so this resets it to normal for the
        // data rows.
        paint.isFakeBoldText = false

        // A new page starts when another 20-point cell would pass y = 802. The current page must
        // be finished before the next one is started.
        data.forEachIndexed { index, item ->
            if (startY + cellHeight > pageHeight - 40) {
                pdfDocument.finishPage(page.first)
                pageNumber++
                startY = 40f
                page = startNewPage(pageWidth, pageHeight, pageNumber, pdfDocument, startY, titlePaint, startX, paint, fromDate, toDate, colWidths, cellHeight, borderPaint)
                startY = page.third
            }

            // Calculate profit/loss for this item
            val salesQty = item.salesQty ?: 0.0
            val purchaseRate = item.productPurchaseRate ?: 0.0
            val salesRate = item.productSalesRate ?: 0.0
            // Uses the same null-as-0 rule as the on-screen totals and truncates each row
            // separately. Example: (55 − 40) × 2 = 30.
            val profitOrLoss = ((salesRate - purchaseRate) * salesQty).toInt()

            // Wrap Item Name
            val itemLines = wrapText(item.prodName ?: "-", colWidths[1].toInt() - 8, paint)
            // wrapText returns an empty list for an empty name, so maxOf keeps such a row one cell
            // tall. A three-line name gives a 60-point row.
            val rowHeight = maxOf(itemLines.size, 1) * cellHeight

            // Row Values
            val rowValues = listOf(
                (index + 1).toString(),
                item.prodName ?: "-",
                salesQty.toString(),
                purchaseRate.toString(),
                salesRate.toString(),
                profitOrLoss.toString()
            )

            // Draw Row
            var x = startX
            rowValues.forEachIndexed { colIndex, value ->
                val textX = x + 4f
                val textY = startY + 12f

                // The name column draws the wrapped lines one cellHeight apart instead of the
                // single rowValues entry.
                if (colIndex == 1) {
                    var yOffset = startY + 12f
                    itemLines.forEach { line ->
                        page.second.drawText(line, textX, yOffset, paint)
                        yOffset += cellHeight
                    }
                } else {
                    page.second.drawText(value, textX, textY, paint)
                }

                // Each column's text starts 4 points inside its left edge, 12 points below the row
                // top.
                x += colWidths[colIndex]
            }

            // Draw row borders
            x = startX
            colWidths.forEach { w ->
                page.second.drawRect(x, startY, x + w, startY + rowHeight, borderPaint)
                x += w
            }

            // Advances by the full wrapped height, so the next row starts below the tallest cell.
            startY += rowHeight
        }

        // The last page must be finished before writeTo, or it is not written.
        pdfDocument.finishPage(page.first)

        // Save PDF File
        val fileName = "Revenue_Report_${System.currentTimeMillis()}.pdf"
        // Saves under the app's own external Documents folder, with a millisecond timestamp in the
        // name so each export gets a new file.
        val file = File(context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), fileName)

        try {
            pdfDocument.writeTo(FileOutputStream(file))
            Toast.makeText(context, "PDF saved to: ${file.absolutePath}", Toast.LENGTH_LONG).show()

            // Open PDF
            val uri = FileProvider.getUriForFile(context, "${context.packageName}.provider", file)
            // The file is shared through FileProvider, so the manifest must declare a provider
            // with the authority packageName + ".provider".
            val intent = Intent(Intent.ACTION_VIEW).apply {
                setDataAndType(uri, "application/pdf")
                // FLAG_GRANT_READ_URI_PERMISSION lets the chosen viewer read the content URI.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_GRANT_READ_URI_PERMISSION
            }
            context.startActivity(Intent.createChooser(intent, "Open PDF with..."))
        } catch (e: Exception) {
            // Catches both a failed write and a failure to open the viewer, and reports either one
            // in a toast.
            Toast.makeText(context, "Error saving PDF: ${e.message}", Toast.LENGTH_LONG).show()
        }

        // Runs whether saving succeeded or not, releasing the document's resources.
        pdfDocument.close()
    }

    // Starts a page with the header; returns the page, its canvas and the y below the header
    private fun startNewPage(
        pageWidth: Int,
        pageHeight: Int,
        pageNumber: Int,
        pdfDocument: PdfDocument,
        startY: Float,
        titlePaint: Paint,
        startX: Float,
        paint: Paint,
        fromDate: String,
        toDate: String,
        colWidths: List<Float>,
        cellHeight: Float,
        borderPaint: Paint
    ): Triple<PdfDocument.Page, Canvas, Float> {
        // The page number is stored in the PageInfo. The caller increments it for each new page.
        val pageInfo = PdfDocument.PageInfo.Builder(pageWidth, pageHeight, pageNumber).create()
        val page = pdfDocument.startPage(pageInfo)
        val canvas = page.canvas

        var y = startY

        // Header
        canvas.drawText("DEMO COPY CENTRE", (pageWidth / 2).toFloat(), y, titlePaint)
        y += 20f
        // These textSize changes are made on the caller's Paint, so they remain after this method
        // returns.
        titlePaint.textSize = 12f
        canvas.drawText("1 Example Road", (pageWidth / 2).toFloat(), y, titlePaint)
        y += 15f
        canvas.drawText("Sampletown - 000000", (pageWidth / 2).toFloat(), y, titlePaint)
        y += 15f
        // A rule is drawn across the page, 20 points in from each side, under the address lines.
        canvas.drawLine(startX, y, (pageWidth - startX), y, paint)
        y += 10f

        // Report Title
        titlePaint.textSize = 14f
        canvas.drawText("Revenue Sales Report", (pageWidth / 2).toFloat(), y, titlePaint)
        y += 20f
        paint.isFakeBoldText = false
        canvas.drawText("From Date: $fromDate", startX, y, paint)
        canvas.drawText("To Date: $toDate", (pageWidth - 180).toFloat(), y, paint)
        y += 15f
        // Bold is left switched on for the column headers and is still on after return.
        paint.isFakeBoldText = true

        // Table Headers
        var x = startX
        listOf("S.No", "Item Name", "Qty", "Purchase", "Sales", "Profit/Loss").forEachIndexed { index, value ->
            canvas.drawText(value, x + 4f, y + 12f, paint)
            x += colWidths[index]
        }
        // One rectangle is drawn around the whole header row; no vertical lines separate the
        // header columns.
        canvas.drawRect(startX, y, (pageWidth - startX), y + cellHeight, borderPaint)
        y += cellHeight

        // For a startY of 40, the returned y is 155 (40 plus 20, 15, 15, 10, 20, 15 and 20).
        return Triple(page, canvas, y)
    }

    /**
     * Greedy word wrap that splits only on single spaces. A single word wider than maxWidth is
     * kept whole on its own line.
     */
    fun wrapText(text: String, maxWidth: Int, paint: Paint): List<String> {
        val words = text.split(" ")
        val lines = mutableListOf<String>()
        var currentLine = ""
        for (word in words) {
            val testLine = if (currentLine.isEmpty()) word else "$currentLine $word"
            // The width test is strict, so a line whose width exactly equals maxWidth moves its
            // last word to the next line.
            if (paint.measureText(testLine) < maxWidth) {
                currentLine = testLine
            } else {
                lines.add(currentLine)
                currentLine = word
            }
        }
        // Adds the last line being built. For empty text nothing is added, and the result is an
        // empty list.
        if (currentLine.isNotEmpty()) lines.add(currentLine)
        return lines
    }

    /**
     * super.onBackPressed finishes this Activity first, and the dashboard chosen by NavType and
     * key_name is then started.
     */
    override fun onBackPressed() {
        super.onBackPressed()

        if (intentName == "DashBoardReport") {
            val intent = Intent(this, DashBoardReport::class.java)
            startActivity(intent)
        } else {
            if (value == "Advance Pro") {
                val intent = Intent(this, DashBoardScreenNewMobile::class.java)
                startActivity(intent)
            } else {
                val intent = Intent(this, DashboardScreenMobile::class.java)
                startActivity(intent)
            }
        }

    }
}
