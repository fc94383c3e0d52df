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
    private var appId = 0
    private var compId = 0
    private var branchId = 0

    /** "Y" shows the graph report (graphLayoutRes), "N" the picked date range (dateLayoutRes). */
    internal var currentDate = "Y"
    internal var dateLayoutRes: MutableList<NewDashboardReportDateRes> = mutableListOf()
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

    private val screens: List<Pair<String, Class<*>>> = listOf(
        "Customer" to com.example.retailapllication.masters.customermaster.CustomerMasterMain::class.java,
        "Supplier" to com.example.retailapllication.masters.suppliermaster.SupplierMaster::class.java,
        "Supplier (list)" to com.example.retailapllication.masters.sales_screen_mobile.masters.supplier.SupplierMasterMobScreen::class.java,
        "Supplier Product Mapping" to com.example.retailapllication.masters.SupplierProdMapping.Supplierprodmapmain::class.java,
        "Employee" to com.example.retailapllication.masters.employeemaster.EmployeeMasterMain::class.java,
        "Employee Access" to com.example.retailapllication.masters.employeeaccess.EmployeeAccessMainActivity::class.java,
        "Employee Access (new)" to com.example.retailapllication.masters.employeeaccessnewposmob.EmployeeAcessMainScreen::class.java,
        "Shift" to com.example.retailapllication.masters.shiftmaster.ShiftMasterMainAct::class.java,
        "Tips Settlement" to com.example.retailapllication.EmployeeTipAmount.TipAmountSetlementMain::class.java,
        "Incentive Settlement" to com.example.retailapllication.EmployeeSettlement.EmployeeSettlementMainActivity::class.java,
        "Commission / Incentive" to com.example.retailapllication.masters.commisonorincentive.CommissionOrIncentive::class.java,
        "Tax" to com.example.retailapllication.masters.taxmaster.TaxMasterMain::class.java,
        "Common Master" to com.example.retailapllication.masters.configmaster.ConfigMasterMain::class.java,
        "Common Master (list)" to com.example.retailapllication.masters.sales_screen_mobile.masters.configmaster.ConfigMasterMob::class.java,
        "Config Type" to com.example.retailapllication.masters.configtype.ConfigTypeMasterMain::class.java,
        "Extra Charges" to com.example.retailapllication.masters.extracharges.ExtraChargesMain::class.java,
        "Other Services" to com.example.retailapllication.masters.otherservices.OtherServiceMain::class.java,
        "Stock" to com.example.retailapllication.masters.stockmaster.StockMasterMain::class.java,
        "Price Change" to com.example.retailapllication.masters.pricechangemaster.PriceChangeMain::class.java,
        "Counter Mapping" to com.example.retailapllication.ab_Integration.CounterCategoryActivity::class.java,
        "Image Upload" to com.example.retailapllication.masters.ImageBulkUpload.ImageBulkUpload::class.java,
        "Image Upload (list)" to com.example.retailapllication.masters.sales_screen_mobile.masters.imagebulkupload.ImageBulkUploadMobile::class.java,
        "Sales Quotation" to com.example.retailapllication.masters.SalesQuotation.SalesQuatations::class.java,
        "DC to Invoice" to com.example.retailapllication.masters.DeliveryChallantoInvoice.DeliveryChallantoInvoice::class.java,
        "Payment Updates" to com.example.retailapllication.masters.paymentrecived.PaymentReceived::class.java,
        "Dine-In Tables" to com.example.retailapllication.masters.dinein.DineInMainActivity::class.java,
        "KOT" to com.example.retailapllication.masters.kot.KOTMainActivity::class.java,
        "Kiosk Screen" to com.example.retailapllication.KioskSetUp.Kiosk_MainActivity::class.java,
        "Offers" to com.example.retailapllication.masters.Offers.OffersMain.OfferMainActivity::class.java,
        "Sales Wise Offer" to com.example.retailapllication.masters.Offers.salesWiseOffer.SalesWiseOffer::class.java,
        "Item Wise Offer" to com.example.retailapllication.masters.Offers.ItemWiseOffer.ItemWiseOfferMain::class.java,
        "Quantity Wise Offer" to com.example.retailapllication.masters.Offers.QuantityWiseOffer.QuantityWiseOffer::class.java,
        "Buy X and Get X or Y" to com.example.retailapllication.masters.Offers.BuyXandGetXorY.BuyXandGetXorY::class.java,
        "Bundle Offer" to com.example.retailapllication.masters.Offers.BundleOffer.BundleOfferMainActivity::class.java,
        "Coupon Offer" to com.example.retailapllication.masters.Offers.CouponsOffer.CouponsOfferMainPage::class.java,
        "Promo Code" to com.example.retailapllication.masters.Offers.PromoCode.PromoCodeMainActivity::class.java,
        "Offer Code" to com.example.retailapllication.masters.Offers.OfferCode.OfferCodeMainActivity::class.java,
        "Loyalty Cards" to com.example.retailapllication.masters.Offers.LoyatyCards.LoyatyCardMainPage::class.java,
        "Combo Pack" to com.example.retailapllication.masters.CombopackNew.ComboPackActivity::class.java,
        "Combo Price" to com.example.retailapllication.masters.comboofferpack.ComboofferpackMain::class.java,
        "Purchase Order" to com.example.retailapllication.masters.Purchase.purchaseorder.Purchaseordermain::class.java,
        "Purchase Entry" to com.example.retailapllication.masters.Purchase.PurchaseEntry.Purchaseentrymain::class.java,
        "Purchase Return" to com.example.retailapllication.masters.Purchase.PurchaseReturn.PurchaseReturnMain::class.java,
        "Purchase Quotation" to com.example.retailapllication.masters.Purchase.purchasemaster.Purchasequotationmain::class.java,
        "Bill Of Material" to com.example.retailapllication.masters.storecustomproduct.customproductmain::class.java,
        "Finished Goods" to com.example.retailapllication.ReadyForSalesPos.RedyForSalesMainActivity::class.java,
        "Daily Sales" to com.example.retailapllication.masters.datewisesalesreport.DateWiseSalesReport::class.java,
        "Daily Sales (list)" to com.example.retailapllication.masters.DatewiseSalesreports.Datewisesalesmain::class.java,
        "Item Wise Sales" to com.example.retailapllication.masters.itemwisesalesreport.ItemWiseSalesReport::class.java,
        "Estimate Daily Sales" to com.example.retailapllication.masters.estimatereports.EstimateDateWise.EstimateDateWiseSalesReport::class.java,
        "Estimate Item Wise" to com.example.retailapllication.masters.estimatereports.EstimateItemWise.EstimateItemWiseSalesReport::class.java,
        "Gross Margin" to com.example.retailapllication.reports.RevenueSalesReport::class.java,
        "Ledger" to com.example.retailapllication.masters.Ledger.LedgerMainActivity::class.java,
        "Reprint Reason" to com.example.retailapllication.masters.reprintreasonmaster.ReprintReasonMaster::class.java,
        "Cancel / Reschedule Rules" to com.example.retailapllication.masters.CancellationReschedule.CancellationRescheduleRules.CancellationRescheduleRules::class.java,
        "Cancel Applicable Products" to com.example.retailapllication.masters.CancellationReschedule.CancelApplicableProducts.CancelApplicableProducts::class.java,
        "Payment Mode Change" to com.example.retailapllication.masters.CancellationReschedule.CancelPaymentChange.CancelPaymentChange::class.java,
        "Cancel Unpaid Order" to com.example.retailapllication.masters.CancellationReschedule.cancelunpaiddeviceorder.CancelUnpaidOrderMaster::class.java,
        "Sales Order Cancel" to com.example.retailapllication.masters.salesproductcancel.SalesProductsCancel::class.java,
        "Sales Product Return" to com.example.retailapllication.masters.CancellationReschedule.Salesbillproductreturn.salesproductreturnmain::class.java,
        "Product Return" to com.example.retailapllication.masters.sales_screen_mobile.masters.cancelreschedule.salesproductretun.salelprodreturnmain::class.java,
        "Exchange / Return Mapping" to com.example.retailapllication.returnandexchangemappingpos.ExchangeReturnMapping::class.java,
        "Preference" to com.example.retailapllication.masters.preferencesettingmaster.PreferenceMainActivity::class.java,
        "Sales Screen Setup" to com.example.retailapllication.ab_Integration.SalessetupNew::class.java,
        "Payment Options" to com.example.retailapllication.masters.paymentOptionNew.PaymentOptionActivityNew::class.java,
        "Payment Options (list)" to com.example.retailapllication.masters.sales_screen_mobile.payment.PaymentOptionsMobile.PaymnetOptionActivityMobile::class.java,
        "Payment Details" to com.example.retailapllication.masters.PaymentDetails.PaymentDetailsMain::class.java,
        "Payment Device Access" to com.example.retailapllication.masters.PaymentDeviceAccess.PaymentDeviceAccessMain::class.java,
        "UPI" to com.example.retailapllication.masters.upimaster.UpiMasterMain::class.java,
        "Support Ticket" to com.example.retailapllication.masters.createticket.CreateTicketActivity::class.java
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

        takeawayCount.setOnClickListener { renderGraphChart("Take", currentDate) }
        dineInCount.setOnClickListener { renderGraphChart("DineIn", currentDate) }
        selfBookingCount.setOnClickListener { renderGraphChart("selfBooking", currentDate) }
        selectFromandTodate.setOnClickListener { showDateRangePicker() }

        val menu = findViewById<LinearLayout>(R.id.weightSumForDashBoardMenu)
        for ((title, screen) in screens) {
            menu.addView(Button(this).apply {
                text = title
                isAllCaps = false
                setOnClickListener { startActivity(Intent(this@DashBoardReport, screen)) }
            })
        }

        APIClientNew.getapiClient().getapiInterface().getGraphDashboardReport(appId, compId, branchId)
            .enqueue(object : Callback<NewDashboardReportGraphMain> {
                override fun onResponse(call: Call<NewDashboardReportGraphMain>, response: Response<NewDashboardReportGraphMain>) {
                    Log.d("getReportGraph", "Graph API: ${response.raw()}")
                    if (response.isSuccessful) {
                        graphLayoutRes = response.body()?.data ?: emptyList()
                        val first = graphLayoutRes.firstOrNull()
                        ovAllOrdsTV.text = (first?.overAllOrderCount ?: 0).toString()
                        revenueTV.text = String.format("%.2f", first?.overAllSalesAmt ?: 0.0)
                        dineINTV.text = (first?.overAllDineInOrderCount ?: 0).toString()
                        salesTV.text = (first?.overAllTakeAwayOrderCount ?: 0).toString()
                        lifecycleScope.launch { showYearGraph() }
                    } else {
                        lifecycleScope.launch { logGraphNoStatus() }
                    }
                }

                override fun onFailure(call: Call<NewDashboardReportGraphMain>, t: Throwable) {
                    Log.e("API Error", "Failure: ${t.message}")
                    lifecycleScope.launch { logGraphNoStatus() }
                }
            })
    }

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
        val rows = if (currentDate.equals("Y", ignoreCase = true)) {
            graphLayoutRes.firstOrNull()?.chartDtl.orEmpty()
                .map { DayAmounts(it.salesDate, it.takeAwayAmount ?: 0.0, it.dineInAmount ?: 0.0, it.selfDineInAmount ?: 0.0) }
        } else {
            // The date-range report has no self-booking amounts.
            dateLayoutRes.firstOrNull()?.chartDtl.orEmpty()
                .map { DayAmounts(it.salesDate, it.overAllTakeAwayAmount ?: 0.0, it.overAllDineInAmount ?: 0.0, 0.0) }
        }
        val takeaway = rows.sumOf { it.takeaway }
        val dineIn = rows.sumOf { it.dineIn }
        val selfBooking = rows.sumOf { it.selfBooking }
        takeawayCount.text = "Takeaway\n" + String.format("%.2f", takeaway)
        dineInCount.text = "DineIn\n" + String.format("%.2f", dineIn)
        selfBookingCount.text = "Self Booking\n" + String.format("%.2f", selfBooking)
        graphTotalAmt.text = "Overall Revenue\n" + String.format("%.2f", takeaway + dineIn + selfBooking)

        chartContainer.removeAllViews()
        for (row in rows) {
            val salesDate = row.salesDate ?: continue
            val amount = when (checkType.lowercase()) {
                "selfbooking" -> row.selfBooking
                "dinein" -> row.dineIn
                else -> row.takeaway
            }
            chartContainer.addView(TextView(this).apply {
                text = salesDate + "    " + String.format("%.2f", amount)
            })
        }
    }

    private class DayAmounts(val salesDate: String?, val takeaway: Double, val dineIn: Double, val selfBooking: Double)

    private fun showDateRangePicker() {
        val constraints = CalendarConstraints.Builder()
            .setEnd(MaterialDatePicker.todayInUtcMilliseconds())
            .setValidator(DateValidatorPointBackward.now())
        val datePicker = MaterialDatePicker.Builder.dateRangePicker()
            .setTitleText("Select Date Range")
            .setCalendarConstraints(constraints.build())
            .build()
        val sdf = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
        val apisdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        datePicker.addOnPositiveButtonClickListener { selection ->
            val startDate = selection.first
            val endDate = selection.second
            if (startDate != null && endDate != null) {
                selectFromandTodate.setText(sdf.format(Date(startDate)) + " - " + sdf.format(Date(endDate)))
                lifecycleScope.launch(Dispatchers.IO) { loadDateRangeReport(apisdf, startDate, endDate) }
            }
        }
        datePicker.show(supportFragmentManager, "DATE_PICKER")
    }
}
