/*
 * Runs a sales dashboard screen. On create it reads the app, company and branch ids from shared
 * preferences and adds a menu button for every listed screen whose class loads. It also requests
 * the graph report, and the first entry of that report fills the summary counts. Tapping the
 * takeaway, dine-in or self-booking tile calls renderGraphChart. That method totals the day rows
 * of either the graph report or the date-range report, chosen by currentDate, and lists the chosen
 * type's amounts. Picking a range in the date picker shows the dates and starts a background
 * coroutine with them, and getdashboardDateReport requests the range report for a given pair of
 * dates.
 */
package com.example.retailapllication.masters.dashboardreport

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.example.retailapllication.R
import com.example.retailapllication.apiNew.APIClientNew
import com.example.retailapllication.bean.NewDashboardReportDateRes
import com.example.retailapllication.bean.NewDashboardReportGraphMain
import com.example.retailapllication.bean.NewDashboardReportGraphRes
import com.example.retailapllication.utils.CommonConstatnts
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.textfield.TextInputEditText
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Tablet home: the sales summary and the per-day sales of the graph report (or of a picked date
 * range), plus one button for each tablet screen whose Back returns here.
 */
class DashBoardReport : AppCompatActivity() {
    /**
     * These three ids are read once in onCreate, default to 0 when the preference is absent, and
     * are sent with every report request.
     */
    private var appId = 0
    private var compId = 0
    private var branchId = 0

    /** "Y" shows the graph report (graphLayoutRes), "N" the picked date range (dateLayoutRes). */
    internal var currentDate = "Y"
    internal var dateLayoutRes: MutableList<NewDashboardReportDateRes> = mutableListOf()
    /**
     * This is filled only by a successful graph response. Until then it is empty, so a tile tapped
     * early shows zero totals and no rows.
     */
    private var graphLayoutRes: List<NewDashboardReportGraphRes> = emptyList()

    private lateinit var ovAllOrdsTV: TextView
    private lateinit var revenueTV: TextView
    private lateinit var dineINTV: TextView
    private lateinit var salesTV: TextView
    private lateinit var takeawayCount: TextView
    private lateinit var dineInCount: TextView
    private lateinit var selfBookingCount: TextView
    private lateinit var graphTotalAmt: TextView
    private lateinit var chartContainer: LinearLayout
    private lateinit var selectFromandTodate: TextInputEditText

    /** The tablet screens this home opens, by class name (a screen not in the build gets no button). */
    private val screens: List<Pair<String, String>> = listOf(
        "Customer" to "com.example.retailapllication.masters.customermaster.CustomerMasterMain",
        "Supplier" to "com.example.retailapllication.masters.suppliermaster.SupplierMaster",
        "Supplier (list)" to "com.example.retailapllication.masters.sales_screen_mobile.masters.supplier.SupplierMasterMobScreen",
        "Supplier Product Mapping" to "com.example.retailapllication.masters.SupplierProdMapping.Supplierprodmapmain",
        "Employee" to "com.example.retailapllication.masters.employeemaster.EmployeeMasterMain",
        "Relieving Requests" to "com.example.retailapllication.EmployeeRequestForm.EmployeeReleaveAcceptForm",
        "Employee Access" to "com.example.retailapllication.masters.employeeaccess.EmployeeAccessMainActivity",
        "Employee Access (new)" to "com.example.retailapllication.masters.employeeaccessnewposmob.EmployeeAcessMainScreen",
        "Shift" to "com.example.retailapllication.masters.shiftmaster.ShiftMasterMainAct",
        "Tips Settlement" to "com.example.retailapllication.EmployeeTipAmount.TipAmountSetlementMain",
        "Incentive Settlement" to "com.example.retailapllication.EmployeeSettlement.EmployeeSettlementMainActivity",
        "Commission / Incentive" to "com.example.retailapllication.masters.commisonorincentive.CommissionOrIncentive",
        "Tax" to "com.example.retailapllication.masters.taxmaster.TaxMasterMain",
        "Common Master" to "com.example.retailapllication.masters.configmaster.ConfigMasterMain",
        "Common Master (list)" to "com.example.retailapllication.masters.sales_screen_mobile.masters.configmaster.ConfigMasterMob",
        "Config Type" to "com.example.retailapllication.masters.configtype.ConfigTypeMasterMain",
        "Extra Charges" to "com.example.retailapllication.masters.extracharges.ExtraChargesMain",
        "Other Services" to "com.example.retailapllication.masters.otherservices.OtherServiceMain",
        "Product" to "com.example.retailapllication.masters.productmaster.ProductMaster",
        "Stock" to "com.example.retailapllication.masters.stockmaster.StockMasterMain",
        "Barcode / Qr" to "com.example.retailapllication.masters.barcodeqrcodesetup.QRBarSetup",
        "Quick Add" to "com.example.retailapllication.masters.quickadd.QuickAddMainActivity",
        "Price Change" to "com.example.retailapllication.masters.pricechangemaster.PriceChangeMain",
        "Counter Mapping" to "com.example.retailapllication.ab_Integration.CounterCategoryActivity",
        "Image Upload" to "com.example.retailapllication.masters.ImageBulkUpload.ImageBulkUpload",
        "Image Upload (list)" to "com.example.retailapllication.masters.sales_screen_mobile.masters.imagebulkupload.ImageBulkUploadMobile",
        "Sales Quotation" to "com.example.retailapllication.masters.SalesQuotation.SalesQuatations",
        "DC to Invoice" to "com.example.retailapllication.masters.DeliveryChallantoInvoice.DeliveryChallantoInvoice",
        "Payment Updates" to "com.example.retailapllication.masters.paymentrecived.PaymentReceived",
        "Dine-In Tables" to "com.example.retailapllication.masters.dinein.DineInMainActivity",
        "Dine-In Booking" to "com.example.retailapllication.dinein.DineInBookingPage",
        "KOT" to "com.example.retailapllication.masters.kot.KOTMainActivity",
        "Kiosk Screen" to "com.example.retailapllication.KioskSetUp.Kiosk_MainActivity",
        "Offers" to "com.example.retailapllication.masters.Offers.OffersMain.OfferMainActivity",
        "Sales Wise Offer" to "com.example.retailapllication.masters.Offers.salesWiseOffer.SalesWiseOffer",
        "Item Wise Offer" to "com.example.retailapllication.masters.Offers.ItemWiseOffer.ItemWiseOfferMain",
        "Quantity Wise Offer" to "com.example.retailapllication.masters.Offers.QuantityWiseOffer.QuantityWiseOffer",
        "Buy X and Get X or Y" to "com.example.retailapllication.masters.Offers.BuyXandGetXorY.BuyXandGetXorY",
        "Bundle Offer" to "com.example.retailapllication.masters.Offers.BundleOffer.BundleOfferMainActivity",
        "Coupon Offer" to "com.example.retailapllication.masters.Offers.CouponsOffer.CouponsOfferMainPage",
        "Promo Code" to "com.example.retailapllication.masters.Offers.PromoCode.PromoCodeMainActivity",
        "Offer Code" to "com.example.retailapllication.masters.Offers.OfferCode.OfferCodeMainActivity",
        "Loyalty Cards" to "com.example.retailapllication.masters.Offers.LoyatyCards.LoyatyCardMainPage",
        "Combo Pack" to "com.example.retailapllication.masters.CombopackNew.ComboPackActivity",
        "Combo Price" to "com.example.retailapllication.masters.comboofferpack.ComboofferpackMain",
        "Purchase Order" to "com.example.retailapllication.masters.Purchase.purchaseorder.Purchaseordermain",
        "Purchase Entry" to "com.example.retailapllication.masters.Purchase.PurchaseEntry.Purchaseentrymain",
        "Purchase Return" to "com.example.retailapllication.masters.Purchase.PurchaseReturn.PurchaseReturnMain",
        "Purchase Quotation" to "com.example.retailapllication.masters.Purchase.purchasemaster.Purchasequotationmain",
        "Bill Of Material" to "com.example.retailapllication.masters.storecustomproduct.customproductmain",
        "Finished Goods" to "com.example.retailapllication.ReadyForSalesPos.RedyForSalesMainActivity",
        "Daily Sales" to "com.example.retailapllication.masters.datewisesalesreport.DateWiseSalesReport",
        "Daily Sales (list)" to "com.example.retailapllication.masters.DatewiseSalesreports.Datewisesalesmain",
        "Sales Dashboard" to "com.example.retailapllication.SalesReportScreen",
        "Item Wise Sales" to "com.example.retailapllication.masters.itemwisesalesreport.ItemWiseSalesReport",
        "Estimate Daily Sales" to "com.example.retailapllication.masters.estimatereports.EstimateDateWise.EstimateDateWiseSalesReport",
        "Estimate Item Wise" to "com.example.retailapllication.masters.estimatereports.EstimateItemWise.EstimateItemWiseSalesReport",
        "Gross Margin" to "com.example.retailapllication.reports.RevenueSalesReport",
        "Ledger" to "com.example.retailapllication.masters.Ledger.LedgerMainActivity",
        "Reprint Reason" to "com.example.retailapllication.masters.reprintreasonmaster.ReprintReasonMaster",
        "Cancel / Reschedule Rules" to "com.example.retailapllication.masters.CancellationReschedule.CancellationRescheduleRules.CancellationRescheduleRules",
        "Cancel Applicable Products" to "com.example.retailapllication.masters.CancellationReschedule.CancelApplicableProducts.CancelApplicableProducts",
        "Payment Mode Change" to "com.example.retailapllication.masters.CancellationReschedule.CancelPaymentChange.CancelPaymentChange",
        "Cancel / Payment Mode" to "com.example.retailapllication.masters.cancellation_paymentchange.CancellationPaymentChange",
        "Cancel Unpaid Order" to "com.example.retailapllication.masters.CancellationReschedule.cancelunpaiddeviceorder.CancelUnpaidOrderMaster",
        "Sales Order Cancel" to "com.example.retailapllication.masters.salesproductcancel.SalesProductsCancel",
        "Sales Product Return" to "com.example.retailapllication.masters.CancellationReschedule.Salesbillproductreturn.salesproductreturnmain",
        "Product Return" to "com.example.retailapllication.masters.sales_screen_mobile.masters.cancelreschedule.salesproductretun.salelprodreturnmain",
        "Exchange / Return Policy" to "com.example.retailapllication.masters.ExchangeandReturnpolicy.ExchangeAndReturnPolicy",
        "Exchange / Return Mapping" to "com.example.retailapllication.returnandexchangemappingpos.ExchangeReturnMapping",
        "Preference" to "com.example.retailapllication.masters.preferencesettingmaster.PreferenceMainActivity",
        "Sales Screen Setup" to "com.example.retailapllication.ab_Integration.SalessetupNew",
        "Payment Options" to "com.example.retailapllication.masters.paymentOptionNew.PaymentOptionActivityNew",
        "Payment Options (list)" to "com.example.retailapllication.masters.sales_screen_mobile.payment.PaymentOptionsMobile.PaymnetOptionActivityMobile",
        "Payment Details" to "com.example.retailapllication.masters.PaymentDetails.PaymentDetailsMain",
        "Payment Device Access" to "com.example.retailapllication.masters.PaymentDeviceAccess.PaymentDeviceAccessMain",
        "Choose Your Plan" to "com.example.retailapllication.masters.chooseyourplan.ChooseYourPlan",
        "UPI" to "com.example.retailapllication.masters.upimaster.UpiMasterMain",
        "Support Ticket" to "com.example.retailapllication.masters.createticket.CreateTicketActivity",
        "Support Ticket (list)" to "com.example.retailapllication.masters.sales_screen_mobile.masters.createticketmobile.CreateTicketMobileMain"
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dash_board_report)
        val prefs = getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE)
        appId = prefs.getInt(CommonConstatnts.AppId_GLOBAL, 0)
        compId = prefs.getInt(CommonConstatnts.CompId_GLOBAL, 0)
        branchId = prefs.getInt(CommonConstatnts.BranchId_GLOBAL, 0)

        ovAllOrdsTV = findViewById(R.id.ovAllOrdsTV)
        revenueTV = findViewById(R.id.revenueTV)
        dineINTV = findViewById(R.id.dineINTV)
        salesTV = findViewById(R.id.salesTV)
        takeawayCount = findViewById(R.id.takeawayCount)
        dineInCount = findViewById(R.id.dineInCount)
        selfBookingCount = findViewById(R.id.selfBookingCount)
        graphTotalAmt = findViewById(R.id.graphTotalAmt)
        chartContainer = findViewById(R.id.chartContainer)
        selectFromandTodate = findViewById(R.id.selectFromandTodate)

        // Each listener reads currentDate when it is clicked, not when it is attached, so a later
        // change to the field changes which report the tiles use.
        takeawayCount.setOnClickListener { renderGraphChart("Take", currentDate) }
        dineInCount.setOnClickListener { renderGraphChart("DineIn", currentDate) }
        selfBookingCount.setOnClickListener { renderGraphChart("selfBooking", currentDate) }
        selectFromandTodate.setOnClickListener { showDateRangePicker() }
        StockAlerts(this, false).load()

        val menu = findViewById<LinearLayout>(R.id.weightSumForDashBoardMenu)
        for ((title, screen) in screens) {
            // runCatching turns the lookup failure into a skip, so buttons appear in list order
            // with missing screens left out. Class.forName also initializes each class it finds,
            // which runs its static initializers once here.
            if (runCatching { Class.forName(screen) }.isFailure) continue
            menu.addView(Button(this).apply {
                text = title
                isAllCaps = false
                // What the tablet screens read to return here: ProductAdmin "Admin" (as they pass back),
                // NavType "DashBoardReport", and a key_name other than the phone menu's "Advance Pro".
                setOnClickListener {
                    // The target is named by its class-name string, so this class needs no
                    // compile-time reference to any screen.
                    startActivity(Intent().setClassName(this@DashBoardReport, screen).putExtra("ProductAdmin", "Admin")
                        .putExtra("NavType", "DashBoardReport").putExtra("key_name", "DashBoardReport"))
                }
            })
        }

        // Retrofit's enqueue runs the call off the main thread and delivers both callbacks on
        // Android's main thread, which is why the views can be set directly inside them.
        APIClientNew.getapiClient().getapiInterface().getGraphDashboardReport(appId, compId, branchId)
            .enqueue(object : Callback<NewDashboardReportGraphMain> {
                override fun onResponse(call: Call<NewDashboardReportGraphMain>, response: Response<NewDashboardReportGraphMain>) {
                    Log.d("getReportGraph", "Graph API: ${response.raw()}")
                    if (response.isSuccessful) {
                        // A null body or null data becomes an empty list, so the summary shows
                        // zeros instead of failing.
                        graphLayoutRes = response.body()?.data ?: emptyList()
                        // Only the first report entry feeds the summary. Every field falls back to
                        // 0 when that entry or the value is missing.
                        val first = graphLayoutRes.firstOrNull()
                        ovAllOrdsTV.text = (first?.overAllOrderCount ?: 0).toString()
                        // Two decimals, for example 1234.5 becomes "1234.50".
                        revenueTV.text = String.format("%.2f", first?.overAllSalesAmt ?: 0.0)
                        dineINTV.text = (first?.overAllDineInOrderCount ?: 0).toString()
                        // The sales field shows the takeaway order count, not an amount.
                        salesTV.text = (first?.overAllTakeAwayOrderCount ?: 0).toString()
                        // lifecycleScope cancels this coroutine if the activity is destroyed
                        // before it runs.
                        lifecycleScope.launch { showYearGraph() }
                    } else {
                        // A non-2xx reply and a network failure both end in logGraphNoStatus, and
                        // graphLayoutRes keeps its previous value.
                        lifecycleScope.launch { logGraphNoStatus() }
                    }
                }

                override fun onFailure(call: Call<NewDashboardReportGraphMain>, t: Throwable) {
                    Log.e("API Error", "Failure: ${t.message}")
                    lifecycleScope.launch { logGraphNoStatus() }
                }
            })
    }

    /**
     * Queues the range request with the two date strings unchanged. The same strings, this
     * activity and both lambdas go to DashboardDateReportCallback, so which lambda runs is decided
     * there.
     */
    internal fun getdashboardDateReport(
        onSuccess: () -> Unit,
        onFailure: () -> Unit,
        selectedFromDate: String,
        selectedToDate: String
    ) {
        APIClientNew.getapiClient().getapiInterface()
            .getDateBasedDashboardReport(appId, compId, branchId, selectedFromDate, selectedToDate)
            .enqueue(DashboardDateReportCallback(selectedFromDate, selectedToDate, this, onSuccess, onFailure))
    }

    /**
     * Lists the day-wise amounts of one order type (takeaway, dine-in or self booking, by
     * checkType ignoring case; anything else is takeaway) and the totals of all three.
     */
    internal fun renderGraphChart(checkType: String, currentDate: String) {
        // "Y" in any case selects the graph report, and any other value selects the date-range
        // report. Only the first entry's chartDtl is used in both cases, and a missing entry or
        // list gives no rows.
        val rows = if (currentDate.equals("Y", ignoreCase = true)) {
            // Missing amounts count as 0.0, so one null does not remove a whole day from the
            // totals.
            graphLayoutRes.firstOrNull()?.chartDtl.orEmpty()
                .map { DayAmounts(it.salesDate, it.takeAwayAmount ?: 0.0, it.dineInAmount ?: 0.0, it.selfDineInAmount ?: 0.0) }
        } else {
            // The date-range report has no self-booking amounts.
            dateLayoutRes.firstOrNull()?.chartDtl.orEmpty()
                .map { DayAmounts(it.salesDate, it.overAllTakeAwayAmount ?: 0.0, it.overAllDineInAmount ?: 0.0, 0.0) }
        }
        // The totals include rows without a salesDate, even though the list below skips those
        // rows, so a tile can show a sum larger than the listed amounts.
        val takeaway = rows.sumOf { it.takeaway }
        val dineIn = rows.sumOf { it.dineIn }
        val selfBooking = rows.sumOf { it.selfBooking }
        // For example, takeaway rows of 100.0 and 50.5 show "Takeaway\n150.50".
        takeawayCount.text = "Takeaway\n" + String.format("%.2f", takeaway)
        dineInCount.text = "Dine In\n" + String.format("%.2f", dineIn)
        selfBookingCount.text = "Self Booking\n" + String.format("%.2f", selfBooking)
        // The overall total is the sum of the three type totals, so in date-range mode it is
        // takeaway plus dine-in only.
        graphTotalAmt.text = "Overall Revenue\n" + String.format("%.2f", takeaway + dineIn + selfBooking)

        // The container is cleared first, so repeated taps replace the list instead of appending
        // to it.
        chartContainer.removeAllViews()
        for (row in rows) {
            val salesDate = row.salesDate ?: continue
            // The comparison is done in lower case, so "DineIn" gives "dinein" and "selfBooking"
            // gives "selfbooking". "Take" matches neither and falls to takeaway.
            val amount = when (checkType.lowercase()) {
                "selfbooking" -> row.selfBooking
                "dinein" -> row.dineIn
                else -> row.takeaway
            }
            chartContainer.addView(TextView(this).apply {
                // Each line is the date, four spaces, then the amount to two decimals.
                text = salesDate + "    " + String.format("%.2f", amount)
            })
        }
    }

    /**
     * Gives the rows of both report types one shape, so the totals and the list use a single code
     * path.
     */
    private class DayAmounts(val salesDate: String?, val takeaway: Double, val dineIn: Double, val selfBooking: Double)

    private fun showDateRangePicker() {
        /**
         * setEnd stops the calendar at today, and DateValidatorPointBackward disables later days,
         * so only past or current dates can be picked.
         */
        val constraints = CalendarConstraints.Builder()
            .setEnd(MaterialDatePicker.todayInUtcMilliseconds())
            .setValidator(DateValidatorPointBackward.now())
        val datePicker = MaterialDatePicker.Builder.dateRangePicker()
            .setTitleText("Select Date Range")
            .setCalendarConstraints(constraints.build())
            .build()
        /**
         * MaterialDatePicker returns UTC-midnight milliseconds. Formatting them in UTC keeps the
         * picked day, while a zone west of UTC would show the day before.
         */
        val sdf = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
        /**
         * The request form is yyyy-MM-dd and the display form is dd/MM/yyyy.
         */
        val apisdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        apisdf.timeZone = TimeZone.getTimeZone("UTC")
        datePicker.addOnPositiveButtonClickListener { selection ->
            val startDate = selection.first
            val endDate = selection.second
            // The Pair members are nullable, so nothing happens unless both ends of the range are
            // present.
            if (startDate != null && endDate != null) {
                // The field shows both dates joined by " - ".
                selectFromandTodate.setText(sdf.format(Date(startDate)) + " - " + sdf.format(Date(endDate)))
                // The raw milliseconds and the request formatter go to loadDateRangeReport on the
                // IO dispatcher, which keeps the picker callback off any blocking work.
                lifecycleScope.launch(Dispatchers.IO) { loadDateRangeReport(apisdf, startDate, endDate) }
            }
        }
        /**
         * The fragment tag lets the fragment manager find this picker again.
         */
        datePicker.show(supportFragmentManager, "DATE_PICKER")
    }
}
