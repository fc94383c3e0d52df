/*
 * Home screen of the phone app: a grid of utility tiles, a looping image banner, the drafts panel
 * of held bills and stock alerts. Each tile's label is a key of screens, and a tap starts the
 * mapped activity with the extras those screens read to come back here. The sales screen that
 * opened this home comes from the SALES_SCREEN extra. Drafts recalled here and the Back key both
 * lead to that screen, so this home sits between the sales screen and the utilities.
 */
package com.example.retailapllication.masters.sales_screen_mobile

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.example.retailapllication.R
import com.example.retailapllication.bean.StaticDataClassImgName
import com.example.retailapllication.masters.sales_screen_mobile.adapters.TutorialAdapter
import com.example.retailapllication.masters.sales_screen_mobile.adapters.UtilitiesAdapter

/**
 * Implements both adapter click interfaces so the tile and category adapters can call back into
 * the activity. Only the utility clicks lead anywhere.
 */
class DashboardScreenMobile : AppCompatActivity(),TutorialAdapter.OnCategoryClickListener, UtilitiesAdapter.OnUtilitiesClickListener
{
    /** The phone screens whose Back returns here, one utility tile each. */
    private val screens: Map<String, Class<*>> = linkedMapOf(
        "Offers" to com.example.retailapllication.masters.sales_screen_mobile.masters.offers.OfferMainActivityMobScreen::class.java,
        "Features" to com.example.retailapllication.masters.sales_screen_mobile.features.FeaturesMainActivity::class.java,
        "Feedback" to FeedBackKt::class.java,
        "Store To Kitchen" to com.example.retailapllication.masters.storetokitchen.STKStaticActivityMobScreen::class.java,
        "Pre Order" to com.example.retailapllication.masters.sales_screen_mobile.masters.preordermaster.Preordermobilescreen::class.java,
        "Reports" to com.example.retailapllication.masters.sales_screen_mobile.masters.reports.ReportsMainMobScreenAct::class.java,
        "Estimate Daily Sales" to com.example.retailapllication.masters.sales_screen_mobile.masters.datewiseestimate.EstimateDateWiseReportMobile::class.java,
        "Estimate Item Wise" to com.example.retailapllication.masters.sales_screen_mobile.masters.itemwiseestimate.ItemWiseMobile::class.java,
        "Gross Margin" to com.example.retailapllication.reports.RevenueSalesReport::class.java,
        "Ledger" to com.example.retailapllication.masters.sales_screen_mobile.masters.ledger.LedgerMainActivityMobScreen::class.java,
        "Reprint Report" to com.example.retailapllication.masters.reprintreasonmaster.ReprintReasonMasterMobScreen::class.java,
        "Customer KOT" to com.example.retailapllication.masters.sales_screen_mobile.masters.kot.KotMainActivityMobScreen::class.java,
        "Dine-In Tables" to com.example.retailapllication.masters.sales_screen_mobile.masters.dinein.DineInMainMobActivity::class.java,
        "Sales Quotation" to com.example.retailapllication.masters.sales_screen_mobile.masters.MobSalesQuotation.MobSalesQuatations::class.java,
        "DC to Invoice" to com.example.retailapllication.masters.sales_screen_mobile.masters.MobDeliveryChallantoInvoice.MobDeliveryChallan::class.java,
        "Customer" to com.example.retailapllication.masters.sales_screen_mobile.masters.customermaster.CustomerMasterMainMobScreen::class.java,
        "Add Product" to com.example.retailapllication.masters.sales_screen_mobile.masters.productmaster.ProductMasterMainMobileScreen::class.java,
        "Product Quantity" to com.example.retailapllication.masters.sales_screen_mobile.masters.addoreditquantity.AddOrEditQunatityAddPage::class.java,
        "Counter Mapping" to com.example.retailapllication.ab_Integration.CounterCategoryActivity::class.java,
        "Image Upload" to com.example.retailapllication.masters.sales_screen_mobile.masters.imagebulkupload.ImageBulkUploadMobile::class.java,
        "Purchase Entry" to com.example.retailapllication.masters.sales_screen_mobile.masters.purchaseentrymaster.PurchaseMasterAddPage::class.java,
        "Supplier" to com.example.retailapllication.SupplierMasterMobile.SupplierMainActivity::class.java,
        "Bill Of Material" to com.example.retailapllication.masters.sales_screen_mobile.masters.Store.Mobilecustomproductmain::class.java,
        "Material Issue" to com.example.retailapllication.ab_Integration.MaterialIssuseProduction::class.java,
        "Finished Goods" to com.example.retailapllication.RedyForSalesMobile.RedyForSalesMbileMain::class.java,
        "Common Master" to com.example.retailapllication.masters.sales_screen_mobile.masters.configmaster.ConfigMasterMob::class.java,
        "Tax" to com.example.retailapllication.masters.sales_screen_mobile.tax.TaxPage::class.java,
        "Other Services" to com.example.retailapllication.masters.sales_screen_mobile.masters.mobotherservice.MobOtherServiceMain::class.java,
        "Extra Charges" to com.example.retailapllication.masters.sales_screen_mobile.masters.extraharges.ExtraChargesMasterMobScreen::class.java,
        "Tips" to com.example.retailapllication.EmployeeTipAmount.TipAmountSetlementMainMbile::class.java,
        "Incentive" to com.example.retailapllication.EmployeeSettlement.EmployeeSettlementMainActivityMobile::class.java,
        "Employee Access" to com.example.retailapllication.masters.sales_screen_mobile.masters.employeecccessmob.EmployeeAccessMob::class.java,
        "Preference" to com.example.retailapllication.masters.sales_screen_mobile.masters.preference.PreferenceMainActivityMobile::class.java,
        "Barcode / Qr" to com.example.retailapllication.masters.sales_screen_mobile.masters.qrbarsetup.MobQrBarSetup::class.java,
        "Payment Details" to com.example.retailapllication.masters.sales_screen_mobile.payment.PaymentDetailsMobile.PaymentDetailsMobile1::class.java,
        "Payment Device Access" to com.example.retailapllication.masters.sales_screen_mobile.payment.PaymentDeviceAccessMobile.PaymentDeviceAccessMobile1::class.java,
        "Exchange / Return" to com.example.retailapllication.masters.sales_screen_mobile.masters.MobExchangeandreturnpolicy.MobExchangeAndReturnPolicy::class.java,
        "Cancel / Reschedule" to com.example.retailapllication.CancellationRescheduleRulesMob::class.java,
        "Rules Mapping" to com.example.retailapllication.ReturnAndExchangeMobileMain.MainActivityOne::class.java,
        "Cancel Applicable Products" to com.example.retailapllication.masters.sales_screen_mobile.masters.cancelreschedule.cancelrescheduleproducts.CancelApplicableProductsMob::class.java,
        "Payment Mode Change" to com.example.retailapllication.masters.sales_screen_mobile.masters.cancelreschedule.cancelpayment.CancelPaymentChangeMob::class.java,
        "Cancel Unpaid Order" to com.example.retailapllication.masters.CancellationReschedule.cancelunpaiddeviceorder.CancelUnpaidOrderMaster::class.java,
        "Refer And Earn" to ReferAndEarnActivity::class.java
    )

    // setContentView runs first because every findViewById below reads the inflated layout.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_dashboard_screen_mobile1)

        val utilitiesRecyclerview = findViewById<RecyclerView>(R.id.utilitiesRecyclerview)
        // Three tiles a row: the 43 entries of screens fill 14 full rows and leave one tile on a
        // fifteenth.
        utilitiesRecyclerview.layoutManager = GridLayoutManager(this, 3)
        // Tile labels come from screens.keys in insertion order (linkedMapOf), all with the same
        // logo. The label a tile reports on click is the key OnUtilitiesClick looks up, so
        // renaming a key changes both the tile and its target.
        utilitiesRecyclerview.adapter = UtilitiesAdapter(this, screens.keys.map { StaticDataClassImgName(it, R.drawable.commonlogo) }, this)
        // Starts the held-bills request. The drafts heading and list stay as laid out until the
        // answer arrives, and an empty answer hides them.
        showHeldBills()
        // The looping banner (ImagePagerAdapter) starts at its first image, far enough in to page either way.
        val banner = findViewById<ViewPager2>(R.id.imageSlider)
        banner.adapter = ImagePagerAdapter(listOf(R.drawable.slide1, R.drawable.slide2, R.drawable.slide3), this)
        // Worked: Int.MAX_VALUE / 2 is 1073741823, and 1073741823 % 3 is 0, so the start index is
        // 1073741823 itself, a multiple of the image count. The 3 must match the length of the
        // drawable list above, or the start lands on another image. The false jumps there without
        // animating.
        banner.setCurrentItem(Int.MAX_VALUE / 2 - Int.MAX_VALUE / 2 % 3, false)
        com.example.retailapllication.masters.dashboardreport.StockAlerts(this, true).load()
    }

    /** The sales screen whose side menu opened this home (SALES_SCREEN), else the phone one: drafts and Back return to it. */
    val salesScreen: Class<*> get() = intent.getStringExtra(SALES_SCREEN)?.let { Class.forName(it) } ?: SalesScreenMobile::class.java

    companion object {
        /**
         * Extra key read by salesScreen; its value is a fully qualified activity class name.
         */
        const val SALES_SCREEN = "SalesScreen"
    }

    /** Hides the drafts (held bills): none were listed, or HoldedProductsAdapter deleted the last one. */
    fun hideDrafts() {
        // Both the heading and its list go, so no empty header is left on screen.
        findViewById<View>(R.id.drafts_TV).visibility = View.GONE
        findViewById<View>(R.id.draftsRecycler).visibility = View.GONE
    }

    // Category clicks are accepted from the adapter but have no effect here.
    override fun onCategoryClick(categoryName: String) {
    }

    // A utility tile opens the screen of its name.
    override fun OnUtilitiesClick(categoryName: String) {
        // key_name "Mobile Pro" and keyName "AdvancedScreen" are what the phone screens read to return here.
        screens[categoryName]?.let { startActivity(Intent(this, it).putExtra("key_name", "Mobile Pro").putExtra("keyName", "AdvancedScreen")) }
    }


    // Finishing through super first and then starting SalesScreenMobile means back leads to the
    // sales screen rather than to whatever lies below in the stack.
    override fun onBackPressed() {
        super.onBackPressed()
        // Go back to the sales screen
        val intent = Intent(this, salesScreen)
        // salesScreen is read again here, so the one extra that picks where recalled drafts open
        // also picks where Back lands.
        startActivity(intent)
    }
}
