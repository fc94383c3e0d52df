/*
 * Shows a sales dashboard. On creation it reads the signed-in app, company and branch ids from
 * shared preferences, then sends separate Retrofit requests that each fill their own cards or
 * lists: low stock, top sellers for the current month, today's pre-orders and sales header,
 * product count and pending customer balances. The sales chart loads a frame later from the
 * overall graph report, and picking a date range reloads it from the date-based report; the
 * currentDate flag records whether renderGraphChart reads graphLayoutRes or dateLayoutRes.
 * renderGraphChart sums the takeaway, dine-in and self-booking amounts, builds a new
 * NativeLineChart for one series and rewires the series and rupee/thousand toggles.
 * NativeLineChart draws a smoothed, filled line whose y axis is scaled to a round hundred, and
 * animates its points up from the baseline.
 */
package com.example.retailapllication

import android.animation.ValueAnimator
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Typeface
import android.os.Bundle
import android.text.Layout
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.AlignmentSpan
import android.text.style.StyleSpan
import android.util.Log
import android.view.Choreographer
import android.view.GestureDetector
import android.view.MenuItem
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.GravityCompat
import androidx.core.widget.NestedScrollView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.retailapllication.apiNew.APIClientNew
import com.example.retailapllication.bean.CustomerPendingMainGet
import com.example.retailapllication.bean.LowStockAlertMainGet
import com.example.retailapllication.bean.NewDashboardReportDateMain
import com.example.retailapllication.bean.NewDashboardReportDateRes
import com.example.retailapllication.bean.NewDashboardReportGraphMain
import com.example.retailapllication.bean.NewDashboardReportGraphRes
import com.example.retailapllication.bean.PreOrderDashboardDtlMainGet
import com.example.retailapllication.bean.ProductIdDtlMainGet
import com.example.retailapllication.bean.SalesHdrDashboardDtlMainGet
import com.example.retailapllication.bean.TopSellingProductsMainGet
import com.example.retailapllication.dashboard.CustomerPendingAdapter
import com.example.retailapllication.dashboard.LowStockAlertAdapter
import com.example.retailapllication.dashboard.TopSellingProductsAdapter
import com.example.retailapllication.utils.CommonConstatnts
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.navigation.NavigationView
import com.google.android.material.textfield.TextInputEditText
import java.text.DecimalFormat
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.YearMonth
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.ceil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Hosts the dashboard and its drawer, and is its own drawer listener, so onNavigationItemSelected
 * receives the menu taps once onCreate registers it.
 */
class SalesReportScreen : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener {

    //nav's
    private lateinit var menuIcon:RelativeLayout
    private lateinit var navigationView:NavigationView
    private lateinit var drawerLayout: DrawerLayout
    private lateinit var creditCusRV: RecyclerView
    //nav's


    private lateinit var getAllGlobalValues: SharedPreferences
    /**
     * Ids sent with every request. getPrefAndIntent overwrites these starting values with the
     * stored ones, using 0 when a key is missing, so any request made before it runs would carry
     * the starting values.
     */
    var appId = 51
    var compId = 416
    var branchId = 507
    private var userId = 1887
    var mobilenum =""
    var userTypeName =""
    private var appNameGlobal =""
    private var compNameGlobal =""
    private var branchNameGlobal =""
    private var selectedFromDate = ""
    private var selectedToDate = ""
    private lateinit var stockAlertRV: RecyclerView
    private lateinit var topSellingProdRV: RecyclerView
    /**
     * Chooses the chart's data source: "Y" makes renderGraphChart read graphLayoutRes from the
     * graph report, "N" makes it read dateLayoutRes from the date-range report, and any other
     * value gives an empty chart. It becomes "N" after the first date range loads, and no code in
     * this class sets it back.
     */
    internal var currentDate = "Y"

    private lateinit var appNameTxt:TextView
    private lateinit var ovAllOrdsTV:TextView
    private lateinit var revenueTV:TextView
    private lateinit var newCusTV:TextView
    private lateinit var pendingBillsTV:TextView

    private lateinit var expiryStocksTV:TextView
    private lateinit var dineINTV:TextView
    private lateinit var salesTV:TextView
    private lateinit var totalOrdersTV:TextView
    private lateinit var pendingTV:TextView
    private lateinit var completedTV:TextView
    private lateinit var deliveryTV:TextView
    private lateinit var totalProdTV:TextView
    private lateinit var lowStocksTV:TextView
    private lateinit var noStocksTV:TextView
    private lateinit var graphTotalAmt:TextView
    private lateinit var rupeesAmount:TextView
    private lateinit var rupeesByThousand:TextView
    private lateinit var takeawayCount:TextView
    private lateinit var dineInCount:TextView
    private lateinit var selfBookingCount:TextView


    /**
     * Series totals that each renderGraphChart call resets to zero and sums again; setTextMethod
     * formats them into the four summary cards, with netAmt as the sum of the other three.
     */
    var dineinCountamt: Double = 0.0
    var takeawaycountamt: Double = 0.0
    var selfBookingcountamt: Double = 0.0
    var netAmt: Double = 0.0

    private lateinit var nestedScrollView: NestedScrollView
    private lateinit var container: LinearLayout

    private lateinit var selectFromandTodate:TextInputEditText

    /**
     * Replaced, not refilled, by each successful graph response. Only its first element's chartDtl
     * and overall counts are read.
     */
    private var graphLayoutRes: MutableList<NewDashboardReportGraphRes> = mutableListOf()
    /**
     * Set by getdashboardDateReport from the date-range response; it holds an empty list when the
     * body or its data is null.
     */
    internal var dateLayoutRes: List<NewDashboardReportDateRes> = ArrayList()
    private lateinit var dptextView: TextView
    private lateinit var dpcardlogo: CardView

    /**
     * A new instance is built on every renderGraphChart call. The click listeners read this field
     * when tapped, so they act on whichever chart is current.
     */
    private lateinit var nativeLineChart: NativeLineChart
    private lateinit var chartContainer: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.sales_report_screen)
        initView()
        // The signed-in app, company and branch, in place of the fixed ids the fields start with.
        getPrefAndIntent()
        // Defers the graph request to the next frame callback, which runs after onCreate returns,
        // so the ids are already the stored ones from getPrefAndIntent when the request starts.
        Choreographer.getInstance().postFrameCallback {
            startHeavyLoading()
        }
        navigationView.setNavigationItemSelectedListener(this)
        menuIcon.setOnClickListener {
            drawerLayout.openDrawer(GravityCompat.START)
        }

        // showDateRangePicker disables the field while the picker is open, so repeated taps open
        // only one picker.
        selectFromandTodate.setOnClickListener {
            showDateRangePicker(selectFromandTodate)
        }

        // Get the first and last date of the current month
        val currentDate = LocalDate.now()
        // This local currentDate is a LocalDate that hides the "Y"/"N" field only inside onCreate;
        // lambdas elsewhere read the field. atEndOfMonth follows the month's length, so a non-leap
        // February ends on day 28, and toString gives the yyyy-MM-dd text the API calls take.
        val yearMonth = YearMonth.from(currentDate)
        val fromDate = yearMonth.atDay(1).toString()  // First day of the month
        val toDate = yearMonth.atEndOfMonth().toString()  // Last day of the month
        Log.d("TopSaafellingAPIsad", "From: $fromDate, To: $toDate")

        val todayDate = LocalDate.now().toString()

        // Each request runs on its own and fills only its own views, so their order does not
        // matter. The top-selling list covers the whole current month, while the pre-order and
        // sales-header cards cover only today, with both bounds set to the same date. None of
        // these is sent again when a date range is picked.
        getLowStockAlertData()
        getTopSellingProductsData(fromDate,toDate)
        getPreoderDashboardDtlData(todayDate,todayDate)
        getSalesHdrDashboardDtlMainData(todayDate,todayDate)
        getProductIdDtlData()
        getPendingBalance()
    }

    /**
     * Loads the graph report and, on success, draws the takeaway series from graphLayoutRes; a
     * failure is only logged.
     */
    private fun startHeavyLoading(){
        lifecycleScope.launch(Dispatchers.IO){
            // Both callbacks launch onto Main through lifecycleScope, so no chart is drawn if the
            // activity's lifecycle has ended before the response arrives.
            val onSuccess: () -> Unit = {
                lifecycleScope.launch(Dispatchers.Main) {
                    renderGraphChart("Take", currentDate)
                }
            }
            val onFailure: () -> Unit = {
                lifecycleScope.launch(Dispatchers.Main) {
                    Log.w("SalesReport", "Graph report could not be loaded")
                }
            }
            getdashboardGraphReport(onSuccess, onFailure)
        }
    }
    /**
     * Fetches the report for the given yyyy-MM-dd bounds and stores it in dateLayoutRes before
     * calling onSuccess. A non-2xx response and a transport failure both call onFailure, and
     * dateLayoutRes keeps its previous value in either case.
     */
    internal fun getdashboardDateReport(
        onSuccess: () -> Unit,
        onFailure: () -> Unit,
        selectedFromDate: String,
        selectedToDate: String
    ) {
        val api = APIClientNew.getapiClient().getapiInterface()
        val call = api.getDateBasedDashboardReport(
            appId, compId, branchId,
            selectedFromDate, selectedToDate
        )

        call.enqueue(object : Callback<NewDashboardReportDateMain> {
            override fun onResponse(
                call: Call<NewDashboardReportDateMain>,
                response: Response<NewDashboardReportDateMain>
            ) {
                Log.d("getAllDateReportLog", "Date API ($selectedFromDate - $selectedToDate): ${response.raw()}")

                if (response.isSuccessful) {
                    // A null body or null data becomes an empty list, so a later "N" render shows
                    // no points and zero totals.
                    dateLayoutRes = response.body()?.data ?: ArrayList()
                    onSuccess.invoke()
                } else {
                    Log.e("API Error", "Response not successful: ${response.message()}")
                    onFailure.invoke()
                }
            }

            override fun onFailure(call: Call<NewDashboardReportDateMain>, t: Throwable) {
                Log.e("API Error", "Failure: ${t.message}")
                onFailure.invoke()
            }
        })
    }

    /**
     * Fetches the overall graph report, which takes no date bounds, stores it in graphLayoutRes
     * and fills the four overall cards from its first element.
     */
    private fun getdashboardGraphReport(onSuccess: () -> Unit, onFailure: () -> Unit) {
        val api = APIClientNew.getapiClient().getapiInterface()
        val call = api.getGraphDashboardReport(appId, compId, branchId)

        call.enqueue(object : Callback<NewDashboardReportGraphMain> {
            override fun onResponse(
                call: Call<NewDashboardReportGraphMain>,
                response: Response<NewDashboardReportGraphMain>
            ) {
                val rawResponse = response.raw()
                Log.d("getReportGraph", "Graph API: $rawResponse")

                // The clear runs before the success check, so a non-2xx response leaves
                // graphLayoutRes empty, and a later "Y" render then shows no points and zero
                // totals.
                graphLayoutRes.clear()

                if (response.isSuccessful) {
                    graphLayoutRes = (response.body()?.data ?: emptyList()).toMutableList()
                    // onSuccess only queues the chart render on Main; the card texts below are
                    // still set inside this callback.
                    onSuccess.invoke()

                    if (graphLayoutRes.isNotEmpty()) {
                        ovAllOrdsTV.text = graphLayoutRes[0].overAllOrderCount.toString()

                        val value = graphLayoutRes[0].overAllSalesAmt
                        // Two decimals in the default locale without grouping, e.g. 1234.5 becomes
                        // "1234.50".
                        revenueTV.text = String.format("%.2f", value)

                        dineINTV.text = graphLayoutRes[0].overAllDineInOrderCount.toString()
                        salesTV.text = graphLayoutRes[0].overAllTakeAwayOrderCount.toString()
                    } else {
                        // A report with no rows resets all four overall cards to zero text.
                        ovAllOrdsTV.text = "0"
                        revenueTV.text ="0.00"
                        dineINTV.text = "0"
                        salesTV.text = "0"
                        Log.w("SalesReport", "graphLayoutRes is empty")
                    }

                } else {
                    Log.e("API Error", "Response not successful: ${response.message()}")
                    onFailure.invoke()
                }
            }

            override fun onFailure(call: Call<NewDashboardReportGraphMain>, t: Throwable) {
                Log.e("API Error", "Failure: ${t.message}")
                onFailure.invoke()
            }
        })
    }

    /**
     * Splits fullcheck at its first newline. The text before it stays start-aligned, and the rest
     * is centered, bold and 20sp, with the view allowed two lines. With "Takeaway \n 1500" the
     * newline is at index 9, so the first span covers 0 to 9 and the others run from 10 to the
     * end. Text with no newline is shown plain on one line.
     */
    private fun textconvertMethod(fullcheck: String, txtNew: TextView, checkstring: String) {
        val splitIndex = fullcheck.indexOf("\n")
        if (splitIndex != -1) {
            val firstPart = fullcheck.substring(0, splitIndex) // "Takeaway"
            val secondPart = fullcheck.substring(splitIndex + 1) // "23234"

            // Joining the two parts again keeps the newline at index firstPart.length, which is
            // why the second-part spans start one past it.
            val spannable = SpannableString("$firstPart\n$secondPart")
            // first part left aligned
            spannable.setSpan(
                AlignmentSpan.Standard(Layout.Alignment.ALIGN_NORMAL),
                0,
                firstPart.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // second part center aligned + bold + bigger font
            spannable.setSpan(
                AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER),
                firstPart.length + 1,
                spannable.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            spannable.setSpan(
                StyleSpan(Typeface.BOLD),
                firstPart.length + 1,
                spannable.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            ) // make bold
            spannable.setSpan(
                AbsoluteSizeSpan(20, true),
                firstPart.length + 1,
                spannable.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            ) // font size 20sp

            txtNew.maxLines = 2
            txtNew.text = spannable
        } else {
            val spannable = SpannableString(fullcheck)
            txtNew.maxLines = 1
            txtNew.text = spannable
        }

    }

    /**
     * Builds the chart for one series. checkType is lowercased before matching, so "Take",
     * "DineIn" and "selfBooking" become "take", "dinein" and "selfbooking", and any other value
     * plots takeaway. Each call resets the totals, creates a new NativeLineChart in rupee mode
     * with its default colors, resets the toggle tints, refreshes the summary cards and attaches
     * the click listeners again.
     */
    internal fun renderGraphChart(checkType: String,currentDate: String) {
        val chartDtlArray = JSONArray()
        takeawaycountamt = 0.00
        dineinCountamt = 0.00
        selfBookingcountamt = 0.00
        netAmt=0.00

        // In "Y" mode all three totals sum over every dated row, whichever series is plotted. Rows
        // with a null salesDate are skipped entirely, totals included. E.g. takeaway 100 and 200
        // with dine-in 50 and null gives takeaway 300, dine-in 50 and, with no self booking,
        // netAmt 350.
        if (currentDate.equals("Y", ignoreCase = true)) {
            // Use graphLayoutRes
            graphLayoutRes.firstOrNull()?.chartDtl?.forEach { report ->
                val date = report.salesDate ?: return@forEach
                Log.d("getReportGraph", "renderGraphChart: "+report.dineInAmount)
                // Only the chosen series supplies the plotted amount; a null amount is plotted as
                // 0.
                val amount1 = when (checkType.lowercase()) {
                    "selfbooking" -> report.selfDineInAmount ?: 0.00
                    "dinein" -> report.dineInAmount ?: 0.00
                    else -> report.takeAwayAmount ?: 0.00
                }

                // accumulate totals
                takeawaycountamt += report.takeAwayAmount ?: 0.00
                dineinCountamt += report.dineInAmount ?: 0.00
                selfBookingcountamt += report.selfDineInAmount ?: 0.00

                val dtlObj = JSONObject().apply {
                    put("SalesDate", date)
                    put("OverAllSalesAmt", amount1)
                }
                chartDtlArray.put(dtlObj)
            }

        } else if (currentDate.equals("N", ignoreCase = true)) {
            // Use dateLayoutRes
            dateLayoutRes.firstOrNull()?.chartDtl?.forEach { report ->
                val date = report.salesDate ?: return@forEach
                Log.d("getReportGraph", "renderGraphChart: "+report.overAllDineInAmount)
                // Date-range rows carry no self-booking amount, so that series plots 0 for every
                // day and selfBookingcountamt stays 0.
                val amount1 = when (checkType.lowercase()) {
                    "selfbooking" -> 0.00
                    "dinein" -> report.overAllDineInAmount ?: 0.00
                    else -> report.overAllTakeAwayAmount ?: 0.00
                }

                // accumulate totals
                takeawaycountamt += report.overAllTakeAwayAmount ?: 0.00
                dineinCountamt += report.overAllDineInAmount ?: 0.00
                selfBookingcountamt += 0.00

                val dtlObj = JSONObject().apply {
                    put("SalesDate", date)
                    put("OverAllSalesAmt", amount1)
                }
                chartDtlArray.put(dtlObj)
            }
        }

        // ✅ Calculate net total
        netAmt = takeawaycountamt + dineinCountamt + selfBookingcountamt

        // ✅ Build final JSON object
        val finalObject = JSONObject().apply {
            put("ChartDtl", chartDtlArray)
        }

        // Pass JSON to your chart parser
        val jsonString = finalObject.toString()

        // The points pass through a JSONObject and back through parseChartData in the same row
        // order. An empty ChartDtl gives an empty list, and onDraw then draws nothing.
        val chartData = parseChartData(jsonString)
        // A new view also restarts the 500 ms rise-from-baseline animation, because its animator
        // starts when the view is built.
        nativeLineChart = NativeLineChart(this, chartData)
        nativeLineChart.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        chartContainer.removeAllViews()
        chartContainer.addView(nativeLineChart)
        // Agrees with the rupee toggle tinted as selected on the next line. Any series tap
        // re-renders, so thousand mode gives way to full amounts again.
        nativeLineChart.setDisplayMode(false)
        rupeesAmount.backgroundTintList = ContextCompat.getColorStateList(this, R.color.lightorangenew)
        rupeesByThousand.backgroundTintList = ContextCompat.getColorStateList(this, R.color.white)
        setTextMethod()
        setupCurrencyButtons()
    }

    /**
     * Card texts use the current chart's formatAmount, so they follow the rupee/thousand toggle.
     * Each text carries a newline for textconvertMethod to split on; "Self Booking" has no space
     * before its newline, so its first part is one character shorter than the others' pattern.
     */
    private fun setTextMethod() {
        val overallFullText ="Overall Revenue \n "+nativeLineChart.formatAmount(netAmt)
        val takeawayFullText ="Takeaway \n "+nativeLineChart.formatAmount(takeawaycountamt)
        val dineinFullText = "Dine In \n "+nativeLineChart.formatAmount(dineinCountamt)
        val selfbookingFullText ="Self Booking\n "+nativeLineChart.formatAmount(selfBookingcountamt)

        textconvertMethod(takeawayFullText,takeawayCount,"Take")
        textconvertMethod(dineinFullText,dineInCount,"DineIn")
        textconvertMethod(selfbookingFullText,selfBookingCount,"self")
        textconvertMethod(overallFullText,graphTotalAmt,"overall")
    }

    /**
     * Called after each render, replacing the earlier listeners on the same views. The two toggles
     * switch formatAmount between full and thousand display and tint the active one
     * lightorangenew. The series cards re-render from the active source and then recolor the new
     * chart, so the first chart after loading keeps the default magenta until a series card is
     * tapped.
     */
    private fun setupCurrencyButtons() {
        rupeesAmount.setOnClickListener {
            nativeLineChart.setDisplayMode(false)
            rupeesAmount.backgroundTintList = ContextCompat.getColorStateList(this, R.color.lightorangenew)
            rupeesByThousand.backgroundTintList = ContextCompat.getColorStateList(this, R.color.white)
            setTextMethod()
        }

        rupeesByThousand.setOnClickListener {
            nativeLineChart.setDisplayMode(true)
            rupeesAmount.backgroundTintList = ContextCompat.getColorStateList(this, R.color.white)
            rupeesByThousand.backgroundTintList = ContextCompat.getColorStateList(this, R.color.lightorangenew)
            setTextMethod()
        }
        // renderGraphChart must come first: it replaces nativeLineChart, so recoloring before it
        // would change the view that is about to be removed.
        takeawayCount.setOnClickListener {
            renderGraphChart("Take",currentDate)
            nativeLineChart.updatePaintColor(ContextCompat.getColor(this, R.color.newdarkviolet), ContextCompat.getColor(this, R.color.newlightviolet))
        }
        dineInCount.setOnClickListener {
            renderGraphChart("DineIn",currentDate)
            nativeLineChart.updatePaintColor(ContextCompat.getColor(this, R.color.newdarkYellow),ContextCompat.getColor(this, R.color.newlightYellow))
        }
        selfBookingCount.setOnClickListener {
            renderGraphChart("selfBooking",currentDate)
            nativeLineChart.updatePaintColor(ContextCompat.getColor(this, R.color.newdarkpink1),ContextCompat.getColor(this, R.color.newlightpink))
        }
    }
    /**
     * One plotted point. onDraw places points by their index in the list and takes their height
     * and value label from overAllSalesAmt.
     */
    data class ChartData(
        val salesDate: String,
        val overAllSalesAmt: Double
    )
    /**
     * Reads the ChartDtl array in order; getString and getDouble throw JSONException when a field
     * is missing or a value is not numeric.
     */
    @Throws(JSONException::class)
    private fun parseChartData(jsonString: String): List<ChartData> {
        val chartDataList: MutableList<ChartData> = ArrayList()
        val jsonObject = JSONObject(jsonString)
        val jsonArray = jsonObject.getJSONArray("ChartDtl")
        for (i in 0 until jsonArray.length()) {
            val item = jsonArray.getJSONObject(i)
            val salesDate = item.getString("SalesDate")
            val salesAmt = item.getDouble("OverAllSalesAmt")
            chartDataList.add(ChartData(salesDate, salesAmt))
        }
        return chartDataList
    }
    /**
     * Draws chartData as evenly spaced points joined by a smoothed line, with a translucent fill
     * beneath, a dot and value label at each point and y-axis labels at six levels from 0 to the
     * top. Points rise from the baseline as animationProgress goes from 0 to 1.
     */
    class NativeLineChart(context: Context, private val chartData: List<ChartData>) :
        View(context) {
        private val linePaint: Paint = Paint().apply {
            color = Color.MAGENTA
            strokeWidth = 3.5f
            style = Paint.Style.STROKE
            isAntiAlias = true
        }
        fun getLinePaint(): Paint =  linePaint
        fun getFillPaint(): Paint = fillPaint
        /**
         * Setting a Paint's color also sets its alpha, so fillPaint.alpha is restored to 40
         * afterwards to keep the fill translucent. invalidate schedules a redraw with the new
         * colors.
         */
        fun updatePaintColor(newColor: Int,backcolor:Int) {
            linePaint.color = newColor
            linePaint.strokeWidth = 3.5f
            fillPaint.color = backcolor  // stays in sync
            circlePaint.color = newColor
            fillPaint.alpha = 40
            invalidate()  // triggers redraw
        }

        fun getCirclePaint(): Paint = circlePaint
        fun getTextPaint(): Paint = textPaint
        fun getPointValuePaint(): Paint = pointValuePaint

        private val fillPaint: Paint = Paint().apply {
            color = Color.MAGENTA
            alpha = 40
            style = Paint.Style.FILL
            isAntiAlias = true
        }

        private val circlePaint: Paint = Paint().apply {
            color = Color.MAGENTA
            style = Paint.Style.FILL
            isAntiAlias = true
        }

        private val textPaint: Paint = Paint().apply {
            color = Color.BLACK
            textSize = 24f
            typeface = Typeface.DEFAULT_BOLD
            isAntiAlias = true
            textAlign = Paint.Align.RIGHT
        }

        private val pointValuePaint: Paint = Paint().apply {
            color = Color.DKGRAY
            textSize = 22f
            isAntiAlias = true
            textAlign = Paint.Align.CENTER
        }

        private var scaleFactor = 1f
        private var animationProgress = 0f
        private var isInKMode = false

        private val scaleDetector: ScaleGestureDetector = ScaleGestureDetector(context, ScaleListener())

        // GestureDetector with a double-tap listener
        private val gestureDetector: GestureDetector = GestureDetector(context, GestureListener())

        /**
         * Started once, while the view is built. Each update stores the eased fraction from 0 to 1
         * and redraws, so every new chart animates over 500 ms.
         */
        private val animator: ValueAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 500
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener {
                animationProgress = it.animatedValue as Float
                invalidate()
            }
            start()
        }

        private inner class ScaleListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {
            override fun onScale(detector: ScaleGestureDetector): Boolean {
                return true
            }
        }

        private inner class GestureListener : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                return true
            }

            override fun onDoubleTap(e: MotionEvent): Boolean {
                return true
            }
        }

        /**
         * Returns true for every event, so this view keeps receiving the rest of each gesture;
         * nothing in this method changes the chart.
         */
        override fun onTouchEvent(event: MotionEvent): Boolean {
            return true // Consume all touch events
        }

        /**
         * Chooses the style formatAmount uses for the axis labels, the point labels and the
         * activity's summary cards.
         */
        fun setDisplayMode(inKMode: Boolean) {
            isInKMode = inKMode
            invalidate()
        }

        override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)
            // With no points nothing is drawn, not even the axis labels.
            if (chartData.isEmpty()) return

            canvas.save()

            val padding = 60f
            val chartHeight = height - 2 * padding

            // The top of the y axis is the largest amount rounded up to a multiple of 100, with a
            // minimum of 100, split into five steps. A peak of 2350 gives ceil(23.5) x 100 = 2400
            // with steps of 480; a peak of 0 or 40 gives 100 with steps of 20.
            val numYLabels = 5
            val maxDataValue = chartData.maxOf { it.overAllSalesAmt.toFloat() }
            val yAxisMinMax = 100f
            val calculatedMaxAmount = ceil(maxDataValue / yAxisMinMax) * yAxisMinMax
            val yAxisMaxAmount = maxOf(yAxisMinMax, calculatedMaxAmount)
            val yStep = yAxisMaxAmount / numYLabels

            // Widest y-axis label decides where the chart starts
            var maxLabelWidth = 0f
            // Widths are measured on plain "%.0f" labels such as "2400", and the plot area starts
            // 20 px right of the widest one.
            for (i in 0..numYLabels) {
                val label = String.format("%.0f", yStep * i)
                maxLabelWidth = maxOf(maxLabelWidth, textPaint.measureText(label))
            }
            val leftPadding = padding + maxLabelWidth + 20f
            val chartWidth = width - leftPadding - padding

            for (i in 0..numYLabels) {
                val yValue = yStep * i
                // Maps a value to a pixel row with 0 at the bottom. With height 560 and padding
                // 60, chartHeight is 440, and 960 out of 2400 lands at 60 + 440 x 0.6 = 324.
                val yPos = padding + chartHeight * (1f - yValue / yAxisMaxAmount)
                val formattedOverallSalesAmt = formatAmount(yValue.toDouble())
                // textPaint is right-aligned, so every label ends at padding + maxLabelWidth, 5 px
                // above its level.
                canvas.drawText(formattedOverallSalesAmt, padding + maxLabelWidth, yPos - 5f, textPaint)
            }

            // Points spread across chartWidth starting at leftPadding; with chartWidth 790 and 6
            // points each step is 158. A single point gives a step of 0 and sits at leftPadding.
            val xStep = if (chartData.size > 1) chartWidth / (chartData.size - 1) else 0f

            val points = mutableListOf<PointF>()
            chartData.forEachIndexed { index, data ->
                val x = leftPadding + xStep * index
                val fullY = padding + chartHeight * (1f - (data.overAllSalesAmt.toFloat() / yAxisMaxAmount))
                // Interpolates from the baseline padding + chartHeight at progress 0 to fullY at
                // progress 1. At progress 0.5, a point with fullY 324 and baseline 500 is drawn at
                // 500 - 176 x 0.5 = 412.
                val animatedY = padding + chartHeight - (padding + chartHeight - fullY) * animationProgress
                points.add(PointF(x, animatedY))
            }

            val linePath = Path()
            val fillPath = Path()
            // fillPath starts on the baseline under the first point, follows the same curve as the
            // line, drops back to the baseline under the last point and closes, so the fill is the
            // area under the line.
            if (points.isNotEmpty()) {
                linePath.moveTo(points[0].x, points[0].y)
                fillPath.moveTo(points[0].x, padding + chartHeight)
                fillPath.lineTo(points[0].x, points[0].y)

                canvas.drawCircle(points[0].x, points[0].y, 8f, circlePaint)
                val firstPointValue = formatAmount(chartData[0].overAllSalesAmt)
                canvas.drawText(firstPointValue, points[0].x, points[0].y - 20f, pointValuePaint)

                for (i in 1 until points.size) {
                    val prev = points[i - 1]
                    val current = points[i]
                    val midX = (prev.x + current.x) / 2

                    // Both control points sit at the midpoint's x, one at each end's height, so
                    // the curve leaves and enters every point horizontally.
                    linePath.cubicTo(midX, prev.y, midX, current.y, current.x, current.y)
                    fillPath.cubicTo(midX, prev.y, midX, current.y, current.x, current.y)

                    canvas.drawCircle(current.x, current.y, 8f, circlePaint)
                    val pointValue = formatAmount(chartData[i].overAllSalesAmt)
                    canvas.drawText(pointValue, current.x, current.y - 20f, pointValuePaint)
                }

                fillPath.lineTo(points.last().x, padding + chartHeight)
                fillPath.close()
                // The fill is drawn before the line so the line stays on top. Dots and value
                // labels were drawn earlier in the loop, so the translucent fill and the line are
                // painted over them.
                canvas.drawPath(fillPath, fillPaint)
                canvas.drawPath(linePath, linePaint)
            }

            canvas.restore()
        }

        /**
         * In thousand mode, amounts of 1000 and up are divided by 1000 and shown with one decimal
         * and a K, e.g. 12500 becomes "12.5K"; smaller amounts drop their decimals, so 999.9
         * becomes "999". Otherwise the en-IN currency format is used with at most two and at least
         * zero fraction digits, so 1500.0 prints without decimals and 1500.25 keeps them.
         */
        fun formatAmount(amount: Double): String {
            return if (isInKMode) {
                if (amount >= 1_000) {
                    String.format("%.1fK", amount / 1_000)
                } else {
                    String.format("%s", amount.toInt().toString())
                }
            } else {
                val format = NumberFormat.getCurrencyInstance(Locale("en", "IN")) as DecimalFormat
                format.maximumFractionDigits =2
                format.minimumFractionDigits = 0
                format.format(amount)
            }
        }
    }

    /**
     * Opens a Material date-range picker limited to dates up to today. On confirm it shows the
     * range in the field as dd/MM/yyyy - dd/MM/yyyy, sends the bounds to the API as yyyy-MM-dd,
     * loads the date report and redraws the takeaway series from it with currentDate set to "N".
     */
    private fun showDateRangePicker(editText: TextInputEditText) {
        if (!editText.isEnabled) return

        // Only the dismiss listener below enables the field again, so a second tap cannot open
        // another picker while one is showing.
        editText.isEnabled = false

        val today = MaterialDatePicker.todayInUtcMilliseconds()

        // ✅ Create constraints so user cannot select future dates
        val constraintsBuilder = CalendarConstraints.Builder()
            .setEnd(today)                         // Disable future dates
            .setValidator(DateValidatorPointBackward.now()) // Only allow past/today

        val datePicker = MaterialDatePicker.Builder.dateRangePicker()
            .setTitleText("Select Date Range")
            .setCalendarConstraints(constraintsBuilder.build()) // Apply constraints
            .build()

        val sdf = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
        val apisdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        // The picker returns milliseconds for UTC midnight, so formatting in UTC keeps the chosen
        // calendar day; a formatter in a zone west of UTC would show the previous day.
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        apisdf.timeZone = TimeZone.getTimeZone("UTC")

        datePicker.addOnPositiveButtonClickListener { selection ->
            val startDate = selection.first
            val endDate = selection.second
            // Either end of the selection pair may be null; in that case the field and the chart
            // are left unchanged.
            if (startDate != null && endDate != null) {
                val formattedFrom = sdf.format(Date(startDate))
                val formattedTo = sdf.format(Date(endDate))
                editText.setText("$formattedFrom - $formattedTo")
                // The empty lambda passed as onFailure means a failed date request leaves the
                // chart and currentDate in their previous state.
                lifecycleScope.launch(Dispatchers.IO){
                    selectedFromDate = apisdf.format(Date(startDate))
                    selectedToDate = apisdf.format(Date(endDate))
                    getdashboardDateReport(
                        {
                            lifecycleScope.launch(Dispatchers.Main) {
                                // Set just before rendering so that later series taps also read
                                // dateLayoutRes.
                                currentDate = "N"
                                renderGraphChart("Take", currentDate)
                            }
                        },
                        {},
                        selectedFromDate,
                        selectedToDate
                    )
                }
            }
        }

        datePicker.addOnDismissListener {
            editText.isEnabled = true
        }

        datePicker.show(supportFragmentManager, "DATE_PICKER")
    }
    /**
     * Binds every lateinit view. It must run before any other code touches these views, which
     * onCreate ensures by calling it first.
     */
    private fun initView() {
        stockAlertRV = findViewById(R.id.stockAlertRV)
        topSellingProdRV = findViewById(R.id.topSellingProdRV)
        creditCusRV = findViewById(R.id.creditCusRV)
        nestedScrollView = findViewById(R.id.nestedScrollView)

        container = findViewById(R.id.container)
        totalOrdersTV = findViewById(R.id.totalOrdersTV)
        pendingTV = findViewById(R.id.pendingTV)
        completedTV = findViewById(R.id.completedTV)

        ovAllOrdsTV = findViewById(R.id.ovAllOrdsTV)
        revenueTV = findViewById(R.id.revenueTV)
        newCusTV = findViewById(R.id.newCusTV)
        pendingBillsTV = findViewById(R.id.pendingBillsTV)
        dineINTV = findViewById(R.id.dineINTV)
        salesTV = findViewById(R.id.salesTV)
        deliveryTV = findViewById(R.id.deliveryTV)
        totalProdTV = findViewById(R.id.totalProdTV)
        expiryStocksTV = findViewById(R.id.expiryStocksTV)
        lowStocksTV = findViewById(R.id.lowStocksTV)
        noStocksTV = findViewById(R.id.noStocksTV)

        chartContainer = findViewById(R.id.chartContainer)

        navigationView = findViewById(R.id.navigationView)
        drawerLayout = findViewById(R.id.drawerLayout)
        menuIcon = findViewById(R.id.menuIcon)

        appNameTxt = findViewById(R.id.appNameTxt)
        rupeesAmount=findViewById(R.id.rupeesAmount)
        rupeesByThousand=findViewById(R.id.rupeesByThousand)
        graphTotalAmt=findViewById(R.id.graphTotalAmt)
        takeawayCount=findViewById(R.id.takeawayCount)
        dineInCount=findViewById(R.id.dineInCount)
        selfBookingCount=findViewById(R.id.selfBookingCount)
        selectFromandTodate=findViewById(R.id.selectFromandTodate)
    }

    /**
     * Stored values replace the starting ids; a missing key gives an id of 0 or an empty string.
     */
    private fun getPrefAndIntent() {
        getAllGlobalValues =
            getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE)

        appId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0)
        compId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0)
        userId = getAllGlobalValues.getInt(CommonConstatnts.USER_ID_GLOBAl, 0)
        branchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0)

        userTypeName =
            getAllGlobalValues.getString(CommonConstatnts.USER_TYPE, "").toString()
        mobilenum =
            getAllGlobalValues.getString(CommonConstatnts.MOBILE_NUMBER_GLOBAL, "").toString()
        appNameGlobal =
            getAllGlobalValues.getString(CommonConstatnts.APP_NAME_GLOBAL, "") ?: ""
        compNameGlobal =
            getAllGlobalValues.getString(CommonConstatnts.CompName_GLOBAL, "") ?: ""
        branchNameGlobal =
            getAllGlobalValues.getString(CommonConstatnts.BranchName_GLOBAL, "") ?: ""


        Log.d("NewSalessetup", "onCreate: "+appId+" "+compId+" "+branchId+" "+appNameGlobal+" "+compNameGlobal+" "+ branchNameGlobal)
    }

    /**
     * Every item only shows a toast and closes the drawer; returning true marks the tapped item as
     * selected.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.nav_home -> Toast.makeText(this, "Home clicked", Toast.LENGTH_SHORT).show()
            R.id.nav_profile -> Toast.makeText(this, "Profile clicked", Toast.LENGTH_SHORT).show()
            R.id.nav_settings -> Toast.makeText(this, "Settings clicked", Toast.LENGTH_SHORT).show()
        }
        drawerLayout.closeDrawer(GravityCompat.START)
        return true
    }


    /**
     * Loads the low-stock list and count, treating only statusCode 1 as success. An empty list
     * leaves any earlier adapter and count text as they were, but the label container is still
     * cleared.
     */
    private fun getLowStockAlertData() {
        val api = APIClientNew.getapiClient().getapiInterface()
        val call = api.getlowStockAlert(compId, branchId, appId)

        call.enqueue(object : Callback<LowStockAlertMainGet?> {
            override fun onResponse(
                call: Call<LowStockAlertMainGet?>,
                response: Response<LowStockAlertMainGet?>
            ) {
                if (response.isSuccessful && response.body()?.statusCode == 1) {
                    val alertList = response.body()?.data ?: emptyList()
                    Log.d("LowStockAPI", "Fetched ${alertList.size} items")
                    stockAlertRV.layoutManager = LinearLayoutManager(this@SalesReportScreen)
                    if (alertList.isNotEmpty()) {
                        val adapter = LowStockAlertAdapter(alertList)
                        lowStocksTV.text =alertList.size.toString()
                        stockAlertRV.adapter = adapter
                    }

                    // Add a dynamic label with underline
                    container.removeAllViews()
                    // container holds only this label: it is cleared on every successful response
                    // and gets an underlined inter_500 count line only when there are items.
                    if (alertList.isNotEmpty()) {
                        val dynamicTextView = TextView(this@SalesReportScreen).apply {
                            text = "Low Stock count ${alertList.size}"
                            textSize = 16f
                            setPadding(16, 16, 16, 16)
                            setTextColor(Color.BLACK)
                            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
                            typeface = ResourcesCompat.getFont(context, R.font.inter_500)
                        }
                        container.addView(dynamicTextView)
                    }

                } else {
                    Log.e("LowStockAPI", "API Error: ${response.message()}")
                }
            }
            override fun onFailure(call: Call<LowStockAlertMainGet?>, t: Throwable) {
                Log.e("LowStockAPI", "Failure: ${t.message}")
            }
        })
    }

    /**
     * Loads the top sellers for the given bounds and sets the adapter even when the list is empty.
     */
    private fun getTopSellingProductsData(fromDate: String, toDate: String) {
        val api = APIClientNew.getapiClient().getapiInterface()
        val call = api.getTopSellingProducts(
            compId, branchId, appId,
            fromDate, toDate
        )
        Log.d("TopSellingAPI", "getTopSellingProductsData: ${call.request().url}")

        call.enqueue(object : Callback<TopSellingProductsMainGet?> {
            override fun onResponse(
                call: Call<TopSellingProductsMainGet?>,
                response: Response<TopSellingProductsMainGet?>
            ) {
                if (response.isSuccessful && response.body()?.statusCode == 1) {
                    val alertList = response.body()?.data ?: emptyList()
                    Log.d("TopSellingAPI", "Fetched ${alertList.size} items")

                    topSellingProdRV.layoutManager = LinearLayoutManager(this@SalesReportScreen)
                    val adapter = TopSellingProductsAdapter(alertList)
                    topSellingProdRV.adapter = adapter
                    topSellingProdRV.isNestedScrollingEnabled = false
                    // Keeps the parent scroll view from intercepting while this list is touched,
                    // and returns false so the RecyclerView still handles the event itself.
                    topSellingProdRV.setOnTouchListener { v, _ ->
                        v.parent.requestDisallowInterceptTouchEvent(true)
                        false
                    }

                } else {
                    Log.e("TopSellingAPI", "API Error: ${response.message()}")
                }
            }

            override fun onFailure(call: Call<TopSellingProductsMainGet?>, t: Throwable) {
                Log.e("TopSellingAPI", "Failure: ${t.message}")
                Log.d("TopSellingAPI", "onFailure: ${call.request().url}")
            }
        })
    }

    /**
     * Fills today's pre-order totals from the first row only; an empty list leaves the three cards
     * unchanged.
     */
    private fun getPreoderDashboardDtlData(fromDate: String, toDate: String) {
        val api = APIClientNew.getapiClient().getapiInterface()
        val call = api.getPreoderDashboardDtl(
            compId, branchId, appId,
            fromDate, toDate
        )
        call.enqueue(object : Callback<PreOrderDashboardDtlMainGet?> {
            override fun onResponse(
                call: Call<PreOrderDashboardDtlMainGet?>,
                response: Response<PreOrderDashboardDtlMainGet?>
            ) {
                if (response.isSuccessful && response.body()?.statusCode == 1) {
                    val alertList = response.body()?.data ?: emptyList()
                    if (alertList.isNotEmpty()) {
                        totalOrdersTV.text = alertList[0].totalOrders.toString()
                        pendingTV.text= alertList[0].pendingOrders.toString()
                        completedTV.text= alertList[0].completedOrders.toString()
                    }
                } else {
                    Log.e("LowStockAPI", "API Error: ${response.message()}")
                }
            }
            override fun onFailure(call: Call<PreOrderDashboardDtlMainGet?>, t: Throwable) {
                Log.e("LowStockAPI", "Failure: ${t.message}")
            }
        })
    }

    /**
     * Fills today's new-customer, pending-bill and no-stock counts from the first row only; an
     * empty list leaves these cards unchanged.
     */
    private fun getSalesHdrDashboardDtlMainData(fromDate: String, toDate: String) {
        val api = APIClientNew.getapiClient().getapiInterface()
        val call = api.getSalesHdrDashboardDtlMainGet(
            compId, branchId, appId,
            fromDate, toDate
        )
        call.enqueue(object : Callback<SalesHdrDashboardDtlMainGet?> {
            override fun onResponse(
                call: Call<SalesHdrDashboardDtlMainGet?>,
                response: Response<SalesHdrDashboardDtlMainGet?>
            ) {
                if (response.isSuccessful && response.body()?.statusCode == 1) {
                    val alertList = response.body()?.data ?: emptyList()
                    if (alertList.isNotEmpty()) {
                        newCusTV.text = alertList[0].newCustomers.toString()
                        pendingBillsTV.text = alertList[0].pendingBill.toString()
                        noStocksTV.text = alertList[0].noStockProduct.toString()
                    }
                } else {
                    Log.e("LowStockAPI", "API Error: ${response.message()}")
                }
            }
            override fun onFailure(call: Call<SalesHdrDashboardDtlMainGet?>, t: Throwable) {
                Log.e("LowStockAPI", "Failure: ${t.message}")
            }
        })
    }

    /**
     * Shows the number of product rows returned, so an empty list shows "0".
     */
    private fun getProductIdDtlData() {
        val api = APIClientNew.getapiClient().getapiInterface()
        val call = api.getProductIdDtl(
            appId,
            compId,
            branchId
        )
        call.enqueue(object : Callback<ProductIdDtlMainGet?> {
            override fun onResponse(
                call: Call<ProductIdDtlMainGet?>,
                response: Response<ProductIdDtlMainGet?>
            ) {
                if (response.isSuccessful && response.body()?.statusCode == 1) {
                    val alertList = response.body()?.data ?: emptyList()
                    totalProdTV.text =alertList.size.toString()

                } else {
                    Log.e("LowStockAPI", "API Error: ${response.message()}")
                }
            }
            override fun onFailure(call: Call<ProductIdDtlMainGet?>, t: Throwable) {
                Log.e("LowStockAPI", "Failure: ${t.message}")
            }
        })
    }

    /**
     * Loads the pending customer balances and sets the adapter even when the list is empty; nested
     * scrolling is turned off here, as it is for the top-selling list.
     */
    private fun getPendingBalance() {
        val api = APIClientNew.getapiClient().getapiInterface()
        val call = api.getPendingBalance(
            compId, branchId, appId
        )
        call.enqueue(object : Callback<CustomerPendingMainGet?> {
            override fun onResponse(
                call: Call<CustomerPendingMainGet?>,
                response: Response<CustomerPendingMainGet?>
            ) {
                if (response.isSuccessful && response.body()?.statusCode == 1) {
                    val alertList = response.body()?.data ?: emptyList()

                    creditCusRV.layoutManager = LinearLayoutManager(this@SalesReportScreen)
                    val adapter = CustomerPendingAdapter(alertList)
                    creditCusRV.adapter = adapter

                    creditCusRV.setHasFixedSize(true)
                    creditCusRV.isNestedScrollingEnabled = false

                } else {
                    Log.e("PendingBalanceAPI", "API Error: ${response.message()}")
                }
            }
            override fun onFailure(call: Call<CustomerPendingMainGet?>, t: Throwable) {
                Log.e("PendingBalanceAPI", "Failure: ${t.message}")
            }
        })
    }

    /**
     * Back first closes an open drawer; otherwise it finishes the activity.
     */
    override fun onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START)
        } else {
            finish()
        }
    }

}
