/*
 * Runs the dashboard screen. A vertical list of main-menu icons drives a second list of titled
 * submenu sections, and tapping a submenu item starts the matching feature screen. Ids and the
 * user type are read from shared preferences first. Employees then receive access rights through
 * ReceiptFlow and see only items with read access, while other users get the full menu built by
 * the get...SubMenu functions. The allMenus map is the shared state that menu clicks, search
 * filtering and both restore functions read, and the last tapped main menu is saved on each tap
 * and re-applied in onResume. The same activity also hosts a support bottom sheet (call, WhatsApp,
 * SMS, social links), the branch-name header and logout.
 */
package com.example.retailapllication.newscreens_mobile.dashboard

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.telephony.PhoneStateListener
import android.telephony.SmsManager
import android.telephony.TelephonyManager
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.CancellationRescheduleRulesMob
import com.example.retailapllication.EmployeeSettlement.EmployeeSettlementMainActivityMobile
import com.example.retailapllication.EmployeeTipAmount.TipAmountSetlementMainMbile
import com.example.retailapllication.KioskSetUp.Kiosk_MainActivity
import com.example.retailapllication.LoginActivity
import com.example.retailapllication.R
import com.example.retailapllication.RedyForSalesMobile.RedyForSalesMbileMain
import com.example.retailapllication.ReturnAndExchangeMobileMain.MainActivityOne
import com.example.retailapllication.SupplierMasterMobile.SupplierMainActivity
import com.example.retailapllication.TokenActivity
import com.example.retailapllication.ab_Integration.CounterCategoryActivity
import com.example.retailapllication.ab_Integration.MaterialIssuseProduction
import com.example.retailapllication.apiNew.APIClientCommonNew
import com.example.retailapllication.bean.BranchGropdownMain
import com.example.retailapllication.bean.EmpAccessDetail
import com.example.retailapllication.bean.MainMenuItem
import com.example.retailapllication.bean.MenuItem
import com.example.retailapllication.bean.SubMenuItem
import com.example.retailapllication.bean.SubMenuSection
import com.example.retailapllication.bean.sadminBranchGropdownMain
import com.example.retailapllication.masters.CancellationReschedule.cancelunpaiddeviceorder.CancelUnpaidOrderMaster
import com.example.retailapllication.masters.DatewiseSalesreports.Datewisesalesmain
import com.example.retailapllication.masters.Purchase.PurchaseEntry.Purchaseentrymain
import com.example.retailapllication.masters.Purchase.purchaseorder.Purchaseordermain
import com.example.retailapllication.masters.dashboardreport.DashBoardReport
import com.example.retailapllication.masters.paymentOptionNew.PaymentOptionActivityNew
import com.example.retailapllication.masters.paymentrecived.PaymentReceived
import com.example.retailapllication.masters.pricechangemaster.PriceChangeMain
import com.example.retailapllication.masters.reprintreasonmaster.ReprintReasonMasterMobScreen
import com.example.retailapllication.masters.sales_screen_mobile.PhoneCallReceiver
import com.example.retailapllication.masters.sales_screen_mobile.features.catalogue.CatalogueMainActivity
import com.example.retailapllication.masters.sales_screen_mobile.masters.MobDeliveryChallantoInvoice.MobDeliveryChallan
import com.example.retailapllication.masters.sales_screen_mobile.masters.MobExchangeandreturnpolicy.MobExchangeAndReturnPolicy
import com.example.retailapllication.masters.sales_screen_mobile.masters.MobSalesQuotation.MobSalesQuatations
import com.example.retailapllication.masters.sales_screen_mobile.masters.Store.Mobilecustomproductmain
import com.example.retailapllication.masters.sales_screen_mobile.masters.SupplierproductMapping.MobileSupplierprodmapmain
import com.example.retailapllication.masters.sales_screen_mobile.masters.cancelreschedule.cancelpayment.CancelPaymentChangeMob
import com.example.retailapllication.masters.sales_screen_mobile.masters.cancelreschedule.salesproductretun.salelprodreturnmain
import com.example.retailapllication.masters.sales_screen_mobile.masters.configmaster.ConfigMasterMob
import com.example.retailapllication.masters.sales_screen_mobile.masters.customermaster.CustomerMasterMainMobScreen
import com.example.retailapllication.masters.sales_screen_mobile.masters.employee.EmployeeMaster
import com.example.retailapllication.masters.sales_screen_mobile.masters.extraharges.ExtraChargesMasterMobScreen
import com.example.retailapllication.masters.sales_screen_mobile.masters.imagebulkupload.ImageBulkUploadMobile
import com.example.retailapllication.masters.sales_screen_mobile.masters.kot.KotMainActivityMobScreen
import com.example.retailapllication.masters.sales_screen_mobile.masters.ledger.LedgerMainActivityMobScreen
import com.example.retailapllication.masters.sales_screen_mobile.masters.mobotherservice.MobOtherServiceMain
import com.example.retailapllication.masters.sales_screen_mobile.masters.preference.PreferenceMainActivityMobile
import com.example.retailapllication.masters.sales_screen_mobile.masters.productmaster.ProductMasterMainMobileScreen
import com.example.retailapllication.masters.sales_screen_mobile.masters.purchaseentrymaster.PurchaseMasterAddPage
import com.example.retailapllication.masters.sales_screen_mobile.masters.qrbarsetup.MobQrBarSetup
import com.example.retailapllication.masters.sales_screen_mobile.payment.PaymentDetailsMobile.PaymentDetailsMobile1
import com.example.retailapllication.masters.sales_screen_mobile.tax.TaxPage
import com.example.retailapllication.masters.salesproductcancel.SalesProductsCancel
import com.example.retailapllication.newscreens_mobile.myapps.MyApplicationMobScreen
import com.example.retailapllication.newscreens_mobile.myapps.Profile
import com.example.retailapllication.newscreens_mobile.salesscreen.NewMobileSalesScreenMob
import com.example.retailapllication.reports.RevenueSalesReport
import com.example.retailapllication.utils.CommonConstatnts
import com.example.retailapllication.utils.Commonmethods
import com.example.retailapllication.utils.ReceiptFlow
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import io.paperdb.Paper

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Every MainMenuAdapter built here is given this activity as its listener, and onMenuItemClick
 * below handles the reported title.
 */
class DashBoardScreenNewMobile : AppCompatActivity(), MainMenuAdapter.OnMainMenuClickListener {
    private lateinit var purchaseEntryButton: ConstraintLayout
    private lateinit var draftsButton: ConstraintLayout

    /**
     * Assigned in setupBottomShareBill and again in startListeningToCallState; both assignments
     * obtain the same system service.
     */
    private lateinit var telephonyManager: TelephonyManager
    /**
     * Registered in setupBottomShareBill for phone-state broadcasts; what happens on each
     * broadcast is up to PhoneCallReceiver.
     */
    private lateinit var phoneCallReceiver: PhoneCallReceiver
    private lateinit var mainMenuIcons: RecyclerView
    private lateinit var subMenuRecycler: RecyclerView
    /**
     * These ids come from getPrefAndIntent and stay 0 when the preference is missing. They are
     * passed unchanged to the branch, access-rights and logout calls.
     */
    private var appId: Int = 0
    private var compId: Int = 0
    private var userId: Int = 0
    private var branchId: Int = 0
    private var mobilenum: String = ""
    /**
     * Chooses the menu path and the branch request. "Employee" in any case gets access-filtered
     * menus, and the Super Admin spellings get the company-wide branch request. An empty value
     * takes both the non-employee path and the non-admin path.
     */
    private var userTypeName: String = ""
    private lateinit var getAllGlobalValues : SharedPreferences
    private lateinit var addProductButton: ConstraintLayout
    private lateinit var bottomNavigationView: com.google.android.material.bottomnavigation.BottomNavigationView
    /**
     * Created once in setupBottomShareBill and reused each time the support tab is tapped.
     * sendSMS, the call button and the close button dismiss it.
     */
    private lateinit var BSDShareBill: BottomSheetDialog
    private var bottomSheetViewShareBill: View? = null
    private lateinit var salesEntryButton: ConstraintLayout
    private lateinit var notificationLayout2: ConstraintLayout
    private lateinit var LogOut: ConstraintLayout
    private lateinit var dashboardBackToLogin: ConstraintLayout
    private lateinit var bottomNavigation: com.google.android.material.bottomnavigation.BottomNavigationView
    private lateinit var companyName: android.widget.TextView
    private lateinit var searchIcon: ImageView
    private lateinit var searchBox: AppCompatEditText
    private lateinit var mainMenuText: android.widget.TextView
    private lateinit var clNoDataFound: ConstraintLayout
    private lateinit var clMainHeaderMenuSubMenu: ConstraintLayout
    /**
     * Maps a main-menu title to its submenu sections. Keys are limited to the six section menus,
     * so "My Apps" and "Dashboard" are never keys. It is written by initRawMenuData or
     * initMenuDataWithViewAccess and read by clicks, search and both restore functions.
     */
    private var allMenus: Map<String, List<SubMenuSection>> = emptyMap()
    private var allMenusICON: Map<String, MenuItem> = emptyMap()
    /**
     * Filled only in the employee callback, and hasViewAccess checks item titles against it. For
     * other users it stays empty and is not consulted.
     */
    private var accessRightsList: MutableList<EmpAccessDetail> = mutableListOf()
    /**
     * Lazy, so the resource is read on first use, after the activity has its context. The value is
     * the bottom padding added to both lists so their last rows can scroll above the bottom
     * navigation bar.
     */
    private val bottomNavHeight by lazy {
        resources.getDimensionPixelSize(R.dimen.dp_70)
    }
    /**
     * Visible only when the user has more than one branch. Its visibility also decides whether the
     * back control opens the login screen.
     */
    private lateinit var branchSpinShow: ImageView
    /**
     * Order matters here. getPrefAndIntent must run before anything reads userTypeName or the ids,
     * and initViews must bind the lateinit views before the search, quick-button and bottom-sheet
     * setup attach listeners to them. The menu is built next, then the branch header and bottom
     * navigation, and restoreLastSelection runs last, after the non-employee menu is already in
     * allMenus.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dash_board_screen_new_mobile)
        // Logout destroys the Paper book; an employee arrives here straight from LoginActivity,
        // where nothing has set Paper up yet.
        Paper.init(this)
        getPrefAndIntent()
        initViews()
        initSearchToggle()
        initSearchListener()
        intentclick()
        setupBottomShareBill()

        companyName = findViewById(R.id.companyName)
        mainMenuIcons = findViewById(R.id.mainMenuIcons)
        subMenuRecycler = findViewById(R.id.subMenuRecycler)
        searchIcon = findViewById(R.id.searchIcon)
        searchBox = findViewById(R.id.searchBox)
        mainMenuText= findViewById(R.id.mainMenuText)
        clNoDataFound= findViewById(R.id.clNoDataFound)
        clMainHeaderMenuSubMenu = findViewById(R.id.clMainHeaderMenuSubMenu)

// Add padding to mainMenuIcons RecyclerView for BottomNavigationView
        mainMenuIcons.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        mainMenuIcons.setPadding(0, 0, 0, bottomNavHeight)
        mainMenuIcons.clipToPadding = false

        subMenuRecycler.layoutManager = LinearLayoutManager(this)


        // setupSearchToggle sets the same kind of click and touch listeners as initSearchToggle.
        // Each setter replaces the earlier listener, so the ones set here are in effect.
        setupSearchToggle()
        initSearchListener()


        // Non-employees get every section without access checks. Employees skip this, so allMenus
        // stays empty until their access list arrives.
        if (!userTypeName.equals("Employee", ignoreCase = true)) {
            initRawMenuData()
        }

        if (userTypeName.equals("Employee", ignoreCase = true)) {
            // Until this callback runs, allMenus is empty for employees. A main-menu tap then
            // shows an empty submenu, and restoreLastMenu in onResume clears the submenu list.
            ReceiptFlow().getMasterAccessDataFinal(userId, appId, branchId, compId) { finalMenuList ->
                accessRightsList.clear()
                accessRightsList.addAll(finalMenuList)
                // This rebuilds allMenus from the fresh access list and only then sets the main
                // menu adapter. The saved menu, which onResume could not restore before the list
                // arrived, is then restored with the filtered items.
                initMenuDataWithViewAccess()
                restoreLastMenu()
            }
        }
        else
        {
            // Shows all main-menu icons from menuIconsMap at once; allMenus was filled just above.
            setupMainMenu()
        }

        LogOut.setOnClickListener {
            logoutmethod()
        }
        // The three spellings are compared ignoring case. These users get the branch list by
        // company and app, and everyone else gets it by user, app and company.
        if (userTypeName.equals("Super Admin", ignoreCase = true) ||
            userTypeName.equals("SuperAdmin", ignoreCase = true) ||
            userTypeName.equals("SAdmin", ignoreCase = true)
        ) {
            getsadminbranchname()
        } else {
            getBranchName()
        }

        // --- Handle bottom navigation clicks ---
        bottomNavigation.setOnItemSelectedListener { item ->
            when (item.itemId) {
                // Opens the support sheet. Returning true marks the tab as selected, and the
                // sheet's close button later moves the selection back to home.
                R.id.nav_payment -> {
                    showSupportBottomSheet()
                    true
                }
                R.id.nav_profile -> {
                  startActivity(Intent(this, Profile::class.java))
                    true
                }
                R.id.nav_signout -> {
                    logoutmethod()
                    true
                }
                else -> false
            }
        }

        // Sends the same request as getBranchName, but only to decide whether the branch selector
        // is shown.
        getBranchDropdownVisibility()

        // click of back
        dashboardBackToLogin.setOnClickListener {
            // The tap does nothing unless the branch selector is visible. When it is visible, the
            // login screen opens with the current ids and a flag asking it to show the branch
            // dropdown.
            if(branchSpinShow.isVisible){
                startActivity(
                    Intent(this, LoginActivity::class.java)
                        .putExtra("ProductAdmin", "Admin")
                        .putExtra("showBranchesDropdown",true)
                        .putExtra("AppId", appId)
                        .putExtra("UserId", userId)
                        .putExtra("CompId", compId)
                        .putExtra("BranchID", branchId)
                )
            }


        }

        // When a selection was saved, this calls setupMainMenu even for employees, before their
        // access list arrives. With allMenus still empty for them, no submenu is restored here.
        restoreLastSelection()
    }

    /**
     * Shows branchSpinShow only for more than one branch. A list of 1 gives GONE, 2 gives VISIBLE,
     * and a missing body counts as 0, which gives GONE. An unsuccessful response or a failure
     * leaves the visibility set by the layout.
     */
    private fun getBranchDropdownVisibility() {
        APIClientCommonNew.getapiClient().getapiInterface().getBranchDropdown(userId,appId,compId).enqueue(object : Callback<BranchGropdownMain?>{
            override fun onResponse(
                call: Call<BranchGropdownMain?>,
                response: Response<BranchGropdownMain?>
            ) {
                if (response.isSuccessful){
                    branchSpinShow.visibility = if ((response.body()?.data?.size ?: 0) > 1) View.VISIBLE else View.GONE                }
            }

            override fun onFailure(
                call: Call<BranchGropdownMain?>,
                t: Throwable
            ) {
            }

        })
    }

    /**
     * Binds every view used elsewhere and sets both recyclers' layout managers. Reading a lateinit
     * field before this runs would throw, which is why onCreate calls this before any listener
     * setup.
     */
    private fun initViews() {
        mainMenuIcons = findViewById(R.id.mainMenuIcons)
        bottomNavigation = findViewById(R.id.bottom_navigation)
        subMenuRecycler = findViewById(R.id.subMenuRecycler)
        searchIcon = findViewById(R.id.searchIcon)
        searchBox = findViewById(R.id.searchBox)
        mainMenuText = findViewById(R.id.mainMenuText)
        clMainHeaderMenuSubMenu = findViewById(R.id.clMainHeaderMenuSubMenu)
        clNoDataFound = findViewById(R.id.clNoDataFound)
        addProductButton = findViewById(R.id.addProductButton)
        purchaseEntryButton = findViewById(R.id.purchaseEntryButton)
        draftsButton = findViewById(R.id.draftsButton)
        salesEntryButton = findViewById(R.id.salesEntryButton)
        notificationLayout2 = findViewById(R.id.notificationLayout1)
        LogOut = findViewById(R.id.logOutLayout)
        // Bound to the same view as bottomNavigation. The support sheet's close button uses this
        // field.
        bottomNavigationView = findViewById(R.id.bottom_navigation)
        dashboardBackToLogin = findViewById(R.id.dashboardBackToLogin)
        branchSpinShow = findViewById(R.id.branchSpinShow)


        mainMenuIcons.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        mainMenuIcons.setPadding(0, 0, 0, bottomNavHeight)
        mainMenuIcons.clipToPadding = false

        subMenuRecycler.layoutManager = LinearLayoutManager(this)
    }


    /**
     * Tapping the icon hides the title and the icon and shows the search box with focus. A release
     * on the box's right-side drawable closes the search.
     */
    private fun initSearchToggle() {
        searchIcon.setOnClickListener {
            mainMenuText.visibility = View.GONE
            searchIcon.visibility = View.GONE
            searchBox.visibility = View.VISIBLE
            searchBox.requestFocus()
        }

        // Index 2 of compoundDrawables is the right drawable, and the !! requires the layout to
        // give the box one, or the first release throws. A release at or past the drawable's left
        // edge closes the search and consumes the event.
        searchBox.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                if (event.rawX >= (searchBox.right - searchBox.compoundDrawables[2]!!.bounds.width())) {
                    closeSearchBox()
                    true
                } else false
            } else false
        }
    }

    /**
     * Wires the three quick buttons. Each passes the same Bundle with "key_name" set to "Advance
     * Pro", the same extra the submenu items pass.
     */
    private fun intentclick() {
        val pass = Bundle()
        pass.putString("key_name", "Advance Pro")

        addProductButton.setOnClickListener {
            dashBoardScreenNewMobile(
                ProductMasterMainMobileScreen::class.java,
                pass
            )
        }
        purchaseEntryButton.setOnClickListener {
            dashBoardScreenNewMobile(
                PurchaseMasterAddPage::class.java,
                pass
            )
        }

        salesEntryButton.setOnClickListener {
            dashBoardScreenNewMobile(
                NewMobileSalesScreenMob::class.java, pass
            )
        }

    }


    /**
     * Opens a WhatsApp chat with the message text URL-encoded into the link, while the phone goes
     * into the URL as given. setPackage limits the intent to the WhatsApp app, so when it is not
     * installed startActivity throws and the catch shows a toast instead.
     */
    private fun sendWhatsAppMessage(phone: String, message: String) {
        try {
            val url = "https://api.whatsapp.com/send?phone=$phone&text=${Uri.encode(message)}"
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            intent.setPackage("com.whatsapp") // Ensure WhatsApp-specific handling
            startActivity(intent)
        } catch (e: Exception) {
            Toast.makeText(this, "WhatsApp not installed!", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Opens the URL in whichever app handles it; NEW_TASK starts that app in its own task.
     */
    private fun openSocialMediaLink(url: String)
    {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    /**
     * Action names shared by the PendingIntents and the IntentFilters in sendSMS. A report reaches
     * its receiver only because both sides use the same string.
     */
    private val SMS_SENT = "SMS_SENT"
    private val SMS_DELIVERED = "SMS_DELIVERED"


    /**
     * Without SEND_SMS this only requests it, with request code 1001, and returns. The message is
     * then not sent until the user taps again after granting. With permission, divideMessage
     * splits the text into parts that each fit one SMS, and one sent report and one delivered
     * report are supplied per part.
     */
    private fun sendSMS(number: String, message: String) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.SEND_SMS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.SEND_SMS), 1001)
            return
        }
        val smsManager = SmsManager.getDefault()

        val messageParts = smsManager.divideMessage(message)
        val sentIntents = ArrayList<PendingIntent>()
        val deliveredIntents = ArrayList<PendingIntent>()

        // Every part uses request code 0 and an equal Intent, so getBroadcast hands back the same
        // PendingIntent for each part. A mutability flag is required for PendingIntents from
        // Android 12.
        for (i in messageParts.indices) {
            sentIntents.add(
                PendingIntent.getBroadcast(this, 0, Intent(SMS_SENT), PendingIntent.FLAG_IMMUTABLE)
            )
            deliveredIntents.add(
                PendingIntent.getBroadcast(this, 0, Intent(SMS_DELIVERED),PendingIntent.FLAG_IMMUTABLE)
            )
        }

        // Reads the result code the SMS framework sets on the broadcast; codes other than
        // RESULT_OK and RESULT_CANCELED show no toast. The receiver unregisters itself after the
        // first report, so for a multi-part message only the first part's outcome is shown.
        val sentReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        Toast.makeText(context, "SMS Sent Successfully", Toast.LENGTH_SHORT).show()
                    }
                    Activity.RESULT_CANCELED -> {
                        Toast.makeText(context, "SMS not sent!", Toast.LENGTH_SHORT).show()
                    }
                }
                context?.unregisterReceiver(this) // <- match with the registered instance
            }
        }
        // Follows the same pattern for delivery reports and also unregisters itself after the
        // first one.
        val deliveredReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        Toast.makeText(context, "SMS Delivered", Toast.LENGTH_SHORT).show()
                    }
                    Activity.RESULT_CANCELED -> {
                        Toast.makeText(context, "SMS Not delivered!", Toast.LENGTH_SHORT).show()
                    }
                }
                context?.unregisterReceiver(this) // <- match with the registered instance
            }
        }

        // From Android 13 (TIRAMISU), registration takes an export flag, and NOT_EXPORTED keeps
        // broadcasts from other apps out. Older versions use the two-argument form. Both receivers
        // are registered before sending, so no report arrives before a receiver exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(sentReceiver, IntentFilter(SMS_SENT), Context.RECEIVER_NOT_EXPORTED)
            registerReceiver(deliveredReceiver, IntentFilter(SMS_DELIVERED), Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(sentReceiver, IntentFilter(SMS_SENT))
            registerReceiver(deliveredReceiver, IntentFilter(SMS_DELIVERED))
        }

        // Sends all parts in order. A null service-center address means the default one is used.
        // The support sheet closes right after.
        smsManager.sendMultipartTextMessage(number, null, messageParts, sentIntents, deliveredIntents)
        BSDShareBill.dismiss()
    }




    /**
     * Shows a toast with the caller's number while the phone rings; a null or empty number shows
     * nothing. The listener stays attached to the TelephonyManager after this returns.
     */
    private fun startListeningToCallState() {
        telephonyManager = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

        telephonyManager.listen(object : PhoneStateListener() {
            override fun onCallStateChanged(state: Int, incomingNumber: String?) {
                when (state) {
                    TelephonyManager.CALL_STATE_RINGING -> {
                        if (!incomingNumber.isNullOrEmpty()) {
                            Toast.makeText(
                                this@DashBoardScreenNewMobile,
                                "Incoming call from: $incomingNumber",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
            }
        }, PhoneStateListener.LISTEN_CALL_STATE)
    }

    /**
     * Starts the given activity, copying every key of extras into the Intent when extras is not
     * null.
     */
    private fun dashBoardScreenNewMobile(activityClass: Class<*>, extras: Bundle? = null) {
        val intent = Intent(this, activityClass)
        extras?.let { intent.putExtras(it) }
        startActivity(intent)
    }

    /**
     * Builds one MainMenuItem per menuIconsMap key in the map's declaration order, since mapOf
     * keeps insertion order. This gives My Apps 0, Dashboard 1, Master 2, Purchase 3, Production
     * 4, Sales 5, Report 6 and Settings 7. The list does not depend on allMenus, so employees see
     * every icon, even for menus where they can view no items.
     */
    private fun setupMainMenu() {
        val mainItems = menuIconsMap.keys.mapNotNull { key ->
            menuIconsMap[key]?.let { MainMenuItem(it, key) }
        }
        val adapter = MainMenuAdapter(mainItems, this)
        mainMenuIcons.adapter = adapter
    }

    /**
     * Saves the title under "lastMenu" in "DashboardState" first, so onResume can restore it after
     * the opened screen returns. Titles are compared exactly, so a change of case in the
     * menuIconsMap keys would send "My Apps" or "Dashboard" down the submenu path.
     */
    override fun onMenuItemClick(position: Int, title: String) {
        saveLastMenu(title)
        if(title == "My Apps")
        {
            // load nothing null list
            subMenuRecycler.adapter = null
            startActivity(Intent(this, MyApplicationMobScreen::class.java).putExtra("appAccess","No"))
            Toast.makeText(this, "Dashboard clicked", Toast.LENGTH_SHORT).show()
        }
        else if(title == "Dashboard")
        {
            // load nothing null list
            subMenuRecycler.adapter = null
            startActivity(Intent(this, DashBoardReport::class.java).putExtra("appAccess","No"))
            Toast.makeText(this, "Dashboard clicked", Toast.LENGTH_SHORT).show()
        }
        else
        {
            // A title missing from allMenus, such as a menu where an employee may view nothing,
            // gives an empty list and therefore an empty submenu rather than an error.
            val subMenus = allMenus[title] ?: emptyList()
            setupSubMenuRecycler(subMenus)
        }
    }

    /**
     * Installs a new section adapter for the given sections. Its item listener saves the selection
     * and starts the screen mapped to the item's exact title.
     */
    private fun setupSubMenuRecycler(sections: List<SubMenuSection>) {
        subMenuRecycler.setPadding(0, 0, 0, bottomNavHeight)
        subMenuRecycler.clipToPadding = false
        subMenuRecycler.adapter = SubMenuSectionAdapter(
            sections,
            object : SubMenuItemAdapter.OnSubMenuClickListener {
                override fun onSubMenuItemClick(item: SubMenuItem, sectionTitle: String) {
                    // saveLastSelection receives the section title as its menu argument, so
                    // "last_menu" holds a section title, not the main-menu title.
                    saveLastSelection(sectionTitle, item.title)
                    val pass = Bundle()
                    pass.putString("key_name", "Advance Pro")
                    // Titles are matched exactly and case-sensitively against the strings in the
                    // get...SubMenu functions. Several titles share a screen: Add Employee,
                    // Employee Access and Shift open EmployeeMaster, and Sales Entry and Sales
                    // Screen open NewMobileSalesScreenMob. Titles with no branch here, such as By
                    // Item, Sales Order, Delivery Challan, Table QR Code, Table Mapping and Print
                    // Forms, fall to the toast in else.
                    when (item.title) {
                        "Ledger" -> dashBoardScreenNewMobile(LedgerMainActivityMobScreen::class.java,pass)
                        "Product Return" -> dashBoardScreenNewMobile(salelprodreturnmain::class.java,pass)
                        "Employee Access" -> dashBoardScreenNewMobile(EmployeeMaster::class.java,pass)
                        "Estimate" -> showEstimatePopup()
                        "Product Catalogue" -> dashBoardScreenNewMobile(CatalogueMainActivity::class.java,pass)
                        "Payment Options" -> dashBoardScreenNewMobile(PaymentOptionActivityNew::class.java,pass)
                        "Add Supplier" -> dashBoardScreenNewMobile(SupplierMainActivity::class.java,pass)
                        "Exchange / Return" -> dashBoardScreenNewMobile(MobExchangeAndReturnPolicy::class.java,pass)
                        "Gross Margin" -> dashBoardScreenNewMobile(RevenueSalesReport::class.java,pass)
                        "Bill Of Material" -> dashBoardScreenNewMobile(Mobilecustomproductmain::class.java,pass)
                        "Purchase Order" -> dashBoardScreenNewMobile(Purchaseordermain::class.java,pass)
                        "DC to Invoice" -> dashBoardScreenNewMobile(MobDeliveryChallan::class.java,pass)
                        "Finished Goods" -> dashBoardScreenNewMobile(RedyForSalesMbileMain::class.java,pass)
                        "Cancel Unpaid Order" -> dashBoardScreenNewMobile(CancelUnpaidOrderMaster::class.java,pass)
                        "Extra Charges" -> dashBoardScreenNewMobile(ExtraChargesMasterMobScreen::class.java,pass)
                        "Payment Updates" -> dashBoardScreenNewMobile(PaymentReceived::class.java,pass)
                        "Barcode / Qr" -> dashBoardScreenNewMobile(MobQrBarSetup::class.java,pass)
                        "Sales Quotation" -> dashBoardScreenNewMobile(MobSalesQuatations::class.java,pass)
                        "Daily Sales" -> dashBoardScreenNewMobile(Datewisesalesmain::class.java,pass)
                        "Image Upload" -> dashBoardScreenNewMobile(ImageBulkUploadMobile::class.java,pass)
                        "Tax" -> dashBoardScreenNewMobile(TaxPage::class.java,pass)
                        "Tips" -> dashBoardScreenNewMobile(TipAmountSetlementMainMbile::class.java,pass)
                        "Shift" -> dashBoardScreenNewMobile(EmployeeMaster::class.java,pass)
                        "Material Issue" -> dashBoardScreenNewMobile(MaterialIssuseProduction::class.java,pass)
                        "Incentive" -> dashBoardScreenNewMobile(EmployeeSettlementMainActivityMobile::class.java,pass)
                        "Preference" -> dashBoardScreenNewMobile(PreferenceMainActivityMobile::class.java,pass)
                        "Sales Order Cancel" -> dashBoardScreenNewMobile(SalesProductsCancel::class.java,pass)
                        "Payment Mode Change" -> dashBoardScreenNewMobile(CancelPaymentChangeMob::class.java,pass)
                        "Customer" -> dashBoardScreenNewMobile(CustomerMasterMainMobScreen::class.java,pass)
                        "Counter Mapping" -> dashBoardScreenNewMobile(CounterCategoryActivity::class.java,pass)
                        "Common Master" -> dashBoardScreenNewMobile(ConfigMasterMob::class.java,pass)
                        "Customer KOT" -> dashBoardScreenNewMobile(KotMainActivityMobScreen::class.java,pass)
                        "Reprint Report" -> dashBoardScreenNewMobile(ReprintReasonMasterMobScreen::class.java,pass)
                        "Rules Mapping" -> dashBoardScreenNewMobile(MainActivityOne::class.java,pass)
                        "Other Services" -> dashBoardScreenNewMobile(MobOtherServiceMain::class.java,pass)
                        "Payment Details" -> dashBoardScreenNewMobile(PaymentDetailsMobile1::class.java,pass)
                        "Price Change" -> dashBoardScreenNewMobile(PriceChangeMain::class.java,pass)
                        "Sales Screen" -> dashBoardScreenNewMobile(NewMobileSalesScreenMob::class.java,pass)
                        "Product Mapping" -> dashBoardScreenNewMobile(MobileSupplierprodmapmain::class.java,pass)
                        "Cancel / Reschedule" -> dashBoardScreenNewMobile(CancellationRescheduleRulesMob::class.java,pass)
                        "Sales Entry" -> dashBoardScreenNewMobile(NewMobileSalesScreenMob::class.java,pass)
                        "Add Employee" -> dashBoardScreenNewMobile(EmployeeMaster::class.java,pass)
                        "Product Receipt" -> dashBoardScreenNewMobile(Purchaseentrymain::class.java,pass)
                        "Purchase" -> dashBoardScreenNewMobile(PurchaseMasterAddPage::class.java,pass)
                        "Add Product" -> dashBoardScreenNewMobile(ProductMasterMainMobileScreen::class.java,pass)
                        "Kiosk Screen" -> dashBoardScreenNewMobile(Kiosk_MainActivity::class.java,pass)
                        else -> {
                            Toast.makeText(
                                this@DashBoardScreenNewMobile,
                                "Clicked ${item.title} (no activity mapped yet)",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
            }
        )
    }



    /**
     * Returns true when any entry's configName equals the item title ignoring case and its
     * readAccess is "Y" in any case. An empty list gives false for every title. Example: an entry
     * with configName "tax" and readAccess "y" grants the "Tax" item.
     */
    private fun hasViewAccess(configName: String, accessList: List<EmpAccessDetail>): Boolean {
        return accessList.any {
            it.configName.equals(configName, ignoreCase = true) &&
                    it.readAccess.equals("Y", ignoreCase = true)
        }
    }

    /**
     * Builds the dialog view in code: a vertical LinearLayout with two text rows and padding in
     * raw pixels. Tapping a row only shows a toast and does not close the dialog.
     */
    private fun showEstimatePopup() {
        val builder = AlertDialog.Builder(this)
        val popupLayout = android.widget.LinearLayout(this).apply {
            orientation = android.widget.LinearLayout.VERTICAL
            setPadding(50, 40, 50, 40)
        }

        val dailySalesText = android.widget.TextView(this).apply {
            text = "Daily Sales"
            textSize = 18f
            setTextColor(ContextCompat.getColor(context, android.R.color.black))
            setTypeface(ResourcesCompat.getFont(context, R.font.inter_500))
            setPadding(0, 20, 0, 20)

            setOnClickListener {
                Toast.makeText(this@DashBoardScreenNewMobile, "Daily Sales clicked", Toast.LENGTH_SHORT).show()
            }
        }

        val byItemText = android.widget.TextView(this).apply {
            text = "By Item"
            textSize = 18f
            setTextColor(ContextCompat.getColor(context, android.R.color.black))
            setTypeface(ResourcesCompat.getFont(context, R.font.inter_500))
            setPadding(0, 20, 0, 20)

            setOnClickListener {
                Toast.makeText(this@DashBoardScreenNewMobile, "By Item clicked", Toast.LENGTH_SHORT).show()
            }
        }

        popupLayout.addView(dailySalesText)
        popupLayout.addView(byItemText)

        builder.setView(popupLayout)
        val dialog = builder.create()
        dialog.show()
    }
    /**
     * Builds the full, unfiltered menu for non-employees. Its key order (Report, Sales, Master,
     * Purchase, Production, Settings) differs from the icon order, and search and
     * restoreLastSelection walk allMenus in this order. Every get...SubMenu list is non-empty, so
     * the filter keeps all six.
     */
    private fun initRawMenuData() {
        val rawMenus = mapOf(
            "Report" to getReportSubMenu(),
            "Sales" to getSalesSubMenu(),
            "Master" to getMasterSubMenu(),
            "Purchase" to getPurchaseSubMenu(),
            "Production" to getProductionSubMenu(),
            "Settings" to getSettingsSubMenu()
        )
        allMenus = rawMenus.filterValues { it.isNotEmpty() }
    }


    private fun initRawMenuDatad() {
        mapOf(
            "My Apps" to MenuItem.IconMenu(R.drawable.dash_new_icon_myapps),
            "Dashboard" to MenuItem.IconMenu(R.drawable.dash_new_icon_dashboard),
            "Report" to MenuItem.SubMenu(getReportSubMenu()),
            "Sales" to MenuItem.SubMenu(getSalesSubMenu()),
            "Master" to MenuItem.SubMenu(getMasterSubMenu()),
            "Purchase" to MenuItem.SubMenu(getPurchaseSubMenu()),
            "Production" to MenuItem.SubMenu(getProductionSubMenu()),
            "Settings" to MenuItem.SubMenu(getSettingsSubMenu())
        )
    }


    /**
     * Keeps in each section only the items the employee may view, then drops sections left with
     * none. Example: a Master "Product" section where only "Add Product" and "Price Change" have
     * read access comes back with just those two items.
     */
    private fun filterSectionsByViewAccess(sections: List<SubMenuSection>): List<SubMenuSection> {
        return sections.mapNotNull { section ->
            val filteredItems = section.items.filter { item ->
                hasViewAccess(item.title, accessRightsList)
            }
            if (filteredItems.isNotEmpty()) section.copy(items = filteredItems) else null
        }
    }

    /**
     * Builds the same six menus as initRawMenuData but filtered per item. A menu whose sections
     * all end up empty is left out of allMenus, while its icon still appears because setupMainMenu
     * reads menuIconsMap.
     */
    private fun initMenuDataWithViewAccess() {
        val rawMenus = mapOf(
            "Report" to filterSectionsByViewAccess(getReportSubMenu()),
            "Sales" to filterSectionsByViewAccess(getSalesSubMenu()),
            "Master" to filterSectionsByViewAccess(getMasterSubMenu()),
            "Purchase" to filterSectionsByViewAccess(getPurchaseSubMenu()),
            "Production" to filterSectionsByViewAccess(getProductionSubMenu()),
            "Settings" to filterSectionsByViewAccess(getSettingsSubMenu())
        )

        // Filter out empty sections
        allMenus = rawMenus.filterValues { it.isNotEmpty() }

        setupMainMenu()
    }

    // ------------------- SAVE & RESTORE LAST SELECTION -------------------
    private fun saveLastSelection(menuTitle: String, subMenuTitle: String? = null) {
        // Stored in "dashboard_prefs", separate from the "DashboardState" file used by
        // saveLastMenu. Logout and Back clear only "DashboardState", so this pair survives them.
        // apply writes in the background.
        val prefs = getSharedPreferences("dashboard_prefs", MODE_PRIVATE)
        prefs.edit()
            .putString("last_menu", menuTitle)
            .putString("last_submenu", subMenuTitle)
            .apply()
    }

    /**
     * Only this function reads the pair, once at the end of onCreate.
     */
    private fun restoreLastSelection() {
        val prefs = getSharedPreferences("dashboard_prefs", MODE_PRIVATE)
        val lastMenu = prefs.getString("last_menu", null)
        val lastSubMenu = prefs.getString("last_submenu", null)

        // Restore the main menu
        if (!lastMenu.isNullOrEmpty()) {

            // For "My Apps" or "Dashboard", the position comes from menuIconsMap (0 or 1) and the
            // submenu is cleared, since those menus have no sections.
            if (lastMenu == "My Apps" || lastMenu == "Dashboard"){
                setupMainMenu()
                val index = menuIconsMap.keys.indexOf(lastMenu)
                if (index != -1) {
                    mainMenuIcons.scrollToPosition(index)
                    subMenuRecycler.adapter = null
                }
            }
            else {
                setupMainMenu()
                // Here the position comes from the key order of allMenus, and that number is
                // passed to scrollToPosition of the icon list. For example, "Sales" is 1 when all
                // six menus are present. The saved title must be a key of allMenus, so a section
                // title that is also a main-menu name, such as the Report section "Purchase",
                // matches.
                val index = allMenus.keys.indexOf(lastMenu)
                if (index != -1) {
                    mainMenuIcons.scrollToPosition(index)
                    val subMenus = allMenus[lastMenu] ?: emptyList()
                    setupSubMenuRecycler(subMenus)
                }

                // Restore the last submenu (optional)
                if (!lastSubMenu.isNullOrEmpty()) {
                    val subMenus = allMenus[lastMenu] ?: emptyList()
                    // Scroll to the clicked submenu item if needed
                    val sectionIndex = subMenus.indexOfFirst { section ->
                        section.items.any { it.title == lastSubMenu }
                    }
                    if (sectionIndex != -1) {
                        val itemIndex = subMenus[sectionIndex].items.indexOfFirst { it.title == lastSubMenu }
                        if (itemIndex != -1) {
                            subMenuRecycler.scrollToPosition(itemIndex)
                        }
                    }
                }
            }
        }
    }
    // ----------------- Main menu mappings -------------------
    private val menuOrder = listOf(
        "My Apps",
        "Dashboard",
        "Sales",
        "Purchase",
        "Production",
        "Report",
        "Master",
        "Settings"
    )

    /**
     * setupMainMenu and highlightMainMenu show the icons in this map's order. The keys must match
     * the allMenus keys and the titles checked in onMenuItemClick and filterMenus.
     */
    private var menuIconsMap = mapOf(
        "My Apps" to R.drawable.dash_new_icon_myapps,
        "Dashboard" to R.drawable.dash_new_icon_dashboard,
        "Master" to R.drawable.dash_new_icon_master,
        "Purchase" to R.drawable.dash_new_icon_purchase,
        "Production" to R.drawable.dash_new_icon_production,
        "Sales" to R.drawable.dash_new_icon_sales,
        "Report" to R.drawable.dash_new_icon_reports,
        "Settings" to R.drawable.dash_new_icon_settings
    )

    // ----------------- Report submenu -------------------
    private fun getReportSubMenu(): List<SubMenuSection> {
        // Item titles in these lists do three jobs: they are the shown text, the key the submenu
        // click handler maps to a screen, and the configName that hasViewAccess compares with
        // employee access. Renaming one means changing it in all three places.
        return listOf(
            SubMenuSection("Purchase", "Manage your purchase records & vendors", listOf(
                SubMenuItem(R.drawable.dashboard_sub_menu_purchase, "Purchase")
            )),
            SubMenuSection("Sales", "", listOf(
                SubMenuItem(R.drawable.dashboard_sub_menu_sales, "Daily Sales"),
                SubMenuItem(R.drawable.dashboard_sub_menu_byitem, "By Item"),
                SubMenuItem(R.drawable.dashboard_sub_menu_byitem, "Estimate"),
                SubMenuItem(R.drawable.dashboard_sub_menu_gross_margin, "Gross Margin")
                )),

            SubMenuSection("Ledger", "", listOf(
                SubMenuItem(R.drawable.dashboard_sub_menu_ledger, "Ledger")
            )),(SubMenuSection("Reprint Details", "", listOf(
                SubMenuItem(R.drawable.dashboard_sub_menu_reprint_details, "Reprint Report")
            ))),
            (SubMenuSection("Customer KOT", "", listOf(
                SubMenuItem(R.drawable.dashboard_sub_menu_reprint_details, "Customer KOT")
            ))),
            (SubMenuSection("Table QR Code", "", listOf(
                SubMenuItem(R.drawable.dashboard_sub_menu_reprint_details, "Table QR Code")
            ))),SubMenuSection("Table Mapping", "", listOf(
                SubMenuItem(R.drawable.dashboard_sub_menu_reprint_details, "Table Mapping")
            )),
            SubMenuSection("Product Catalogue", "", listOf(
                SubMenuItem(R.drawable.dashboard_sub_menu_reprint_details, "Product Catalogue")
            ))
        )
    }


    // ----------------- Sales submenu -------------------
    private fun getSalesSubMenu(): List<SubMenuSection> {
        // "Product Catalogue" appears in both Report and Sales. A search for it picks Report,
        // which comes first in allMenus.
        return listOf(
            SubMenuSection("Sales Entry", "Manage your [0] records & vendors", listOf(
                SubMenuItem(R.drawable.dashboard_sub_menu_purchase, "Sales Entry")
            )),
            SubMenuSection("Sales Quotation", "", listOf(
                SubMenuItem(R.drawable.dashboard_sub_menu_sales, "Sales Quotation")
            )),
            SubMenuSection("Sales Order", "", listOf(
                SubMenuItem(R.drawable.dashboard_sub_menu_ledger, "Sales Order")
            )),
            SubMenuSection("Delivery Challan", "", listOf(
                SubMenuItem(R.drawable.dashboard_sub_menu_reprint_details, "Delivery Challan")
            )),
            SubMenuSection("DC to Invoice", "", listOf(
                SubMenuItem(R.drawable.dashboard_sub_menu_reprint_details, "DC to Invoice")
            )),
            SubMenuSection("Customer", "", listOf(
                SubMenuItem(R.drawable.dashboard_sub_menu_reprint_details, "Customer")
            )),
            SubMenuSection("Payment Updates", "", listOf(
                SubMenuItem(R.drawable.dashboard_sub_menu_reprint_details, "Payment Updates")
            )),
            SubMenuSection("Product Catalogue", "", listOf(
                SubMenuItem(R.drawable.dashboard_sub_menu_reprint_details, "Product Catalogue")
            ))
            ,
            SubMenuSection("Settlement", "", listOf(
                SubMenuItem(R.drawable.dashboard_sub_menu_sales, "Tips"),
                SubMenuItem(R.drawable.dashboard_sub_menu_byitem, "Incentive")
            )),
            SubMenuSection("Others", "", listOf(
                SubMenuItem(R.drawable.dashboard_sub_menu_sales, "Payment Mode Change"),
                SubMenuItem(R.drawable.dashboard_sub_menu_byitem, "Cancel Unpaid Order"),
                SubMenuItem(R.drawable.dashboard_sub_menu_byitem, "Sales Order Cancel"),
                SubMenuItem(R.drawable.dashboard_sub_menu_byitem, "Product Return")
            ))
        )


    }

    /**
     * With the full menu, a search for "tax" lands here, because no main-menu name contains it and
     * no Report or Sales section or item does.
     */
    private fun getMasterSubMenu(): List<SubMenuSection> {
        return listOf(
            SubMenuSection("Product", "", listOf(
                SubMenuItem(R.drawable.dashboard_sub_menu_sales, "Add Product"),
                SubMenuItem(R.drawable.dashboard_sub_menu_byitem, "Price Change"),
                SubMenuItem(R.drawable.dashboard_sub_menu_byitem, "Counter Mapping"),
                SubMenuItem(R.drawable.dashboard_sub_menu_byitem, "Image Upload")
            )),
            SubMenuSection("Employee", "", listOf(
                SubMenuItem(R.drawable.dashboard_sub_menu_sales, "Add Employee"),
                SubMenuItem(R.drawable.dashboard_sub_menu_byitem, "Employee Access")
            )),
            SubMenuSection("Common Master", "", listOf(
                SubMenuItem(R.drawable.dashboard_sub_menu_purchase, "Common Master")
            )),
            SubMenuSection("Tax", "", listOf(
                SubMenuItem(R.drawable.dashboard_sub_menu_purchase, "Tax")
            )),
            SubMenuSection("Other Services", "", listOf(
                SubMenuItem(R.drawable.dashboard_sub_menu_purchase, "Other Services")
            )),
            SubMenuSection("Extra Charges", "", listOf(
                SubMenuItem(R.drawable.dashboard_sub_menu_purchase, "Extra Charges")
            ))
        )
    }

    /**
     * "Product Return" also appears under Sales, in the Others section. Both items open
     * salelprodreturnmain and are checked against one configName.
     */
    private fun getPurchaseSubMenu(): List<SubMenuSection> {
        return listOf(
            SubMenuSection("Purchase Order", "", listOf(
                SubMenuItem(R.drawable.dashboard_sub_menu_purchase, "Purchase Order")
            )),
            SubMenuSection("Product Receipt", "", listOf(
                SubMenuItem(R.drawable.dashboard_sub_menu_purchase, "Product Receipt")
            )),
            SubMenuSection("Product Return", "", listOf(
                SubMenuItem(R.drawable.dashboard_sub_menu_purchase, "Product Return")
            )),
            SubMenuSection("Supplier", "", listOf(
                SubMenuItem(R.drawable.dashboard_sub_menu_sales, "Add Supplier"),
                SubMenuItem(R.drawable.dashboard_sub_menu_byitem, "Product Mapping")
            ))
        )
    }
    /**
     * Kotlin allows the trailing comma after the last section, and it adds no element.
     */
    private fun getProductionSubMenu(): List<SubMenuSection> {
        return listOf(
            SubMenuSection("Bill Of Material", "", listOf(
                SubMenuItem(R.drawable.dashboard_sub_menu_purchase, "Bill Of Material")
            )),
            SubMenuSection("Material Issue", "", listOf(
                SubMenuItem(R.drawable.dashboard_sub_menu_purchase, "Material Issue")
            )),
            SubMenuSection("Finished Goods", "", listOf(
                SubMenuItem(R.drawable.dashboard_sub_menu_purchase, "Finished Goods")
            )),
        )
    }

    /**
     * "Incentive" appears here as a section and also under Sales, in Settlement. Both open the
     * employee settlement screen.
     */
    private fun getSettingsSubMenu(): List<SubMenuSection> {
        return listOf(
            SubMenuSection("Preference", "", listOf(
                SubMenuItem(R.drawable.dashboard_sub_menu_purchase, "Preference")
            )),
            SubMenuSection("Customization", "", listOf(
                SubMenuItem(R.drawable.dashboard_sub_menu_sales, "Sales Screen"),
                SubMenuItem(R.drawable.dashboard_sub_menu_byitem, "Print Forms"),
                SubMenuItem(R.drawable.dashboard_sub_menu_byitem, "Kiosk Screen"),
                SubMenuItem(R.drawable.dashboard_sub_menu_byitem, "Barcode / Qr")
            )),
            SubMenuSection("Shift", "", listOf(
                SubMenuItem(R.drawable.dashboard_sub_menu_purchase, "Shift")
            )),
            SubMenuSection("Incentive", "", listOf(
                SubMenuItem(R.drawable.dashboard_sub_menu_purchase, "Incentive")
            )),
            SubMenuSection("Payment", "", listOf(
                SubMenuItem(R.drawable.dashboard_sub_menu_sales, "Payment Options"),
                SubMenuItem(R.drawable.dashboard_sub_menu_byitem, "Payment Details")
            )),
            SubMenuSection("Policy", "", listOf(
                SubMenuItem(R.drawable.dashboard_sub_menu_sales, "Exchange / Return"),
                SubMenuItem(R.drawable.dashboard_sub_menu_byitem, "Cancel / Reschedule"),
                SubMenuItem(R.drawable.dashboard_sub_menu_byitem, "Rules Mapping")
            ))
        )
    }

    /**
     * Sets the search click and touch listeners. compoundDrawables[2] is read without a null
     * check, so the box needs a right drawable. Returning false for other touches lets the
     * EditText place the cursor and open the keyboard.
     */
    @SuppressLint("ClickableViewAccessibility", "UseKtx")
    private fun setupSearchToggle() {
        searchIcon.setOnClickListener {
            mainMenuText.visibility = View.GONE
            searchIcon.visibility = View.GONE
            searchBox.visibility = View.VISIBLE
            searchBox.requestFocus()
        }

        searchBox.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                if (event.rawX >= (searchBox.right - searchBox.compoundDrawables[2].bounds.width())) {
                    closeSearchBox()
                    return@setOnTouchListener true
                }
            }
            false
        }
    }

    /**
     * Runs filterMenus on the trimmed text after every edit. onCreate calls this twice, and each
     * call adds another watcher, so each edit filters once per watcher.
     */
    private fun initSearchListener() {
        searchBox.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val query = s?.toString()?.trim() ?: ""
                filterMenus(query)
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    /**
     * Clearing the text already fires the watcher with an empty query, which restores the full
     * menu. The remaining lines also hide the box and bring back the title and icon.
     */
    private fun closeSearchBox() {
        searchBox.text?.clear()
        searchBox.visibility = View.GONE
        mainMenuText.visibility = View.VISIBLE
        searchIcon.visibility = View.VISIBLE

        setupMainMenu() // restore
        subMenuRecycler.adapter = null
        clNoDataFound.visibility = View.GONE
        clMainHeaderMenuSubMenu.visibility = View.VISIBLE
    }

    /**
     * Shows at most one main menu per query, using a case-insensitive substring match. With the
     * full menu: "a", "p" or "s" are substrings of "my apps", so they show only My Apps. "sal"
     * matches the key "Sales" and shows all its sections. "tax" matches no key and no Report or
     * Sales entry, so Master is shown with just its "Tax" section.
     */
    private fun filterMenus(query: String) {
        val lower = query.lowercase()
        // For an empty query, this shows the full icon list, no submenu, and hides the no-data
        // panel.
        if (lower.isEmpty()) {
            setupMainMenu()
            subMenuRecycler.adapter = null
            clNoDataFound.visibility = View.GONE
            clMainHeaderMenuSubMenu.visibility = View.VISIBLE
            return
        }

        val filteredMainMenu: List<MainMenuItem>
        val filteredSubMenus: List<SubMenuSection>

        // These checks run before menu names, so any query that is part of "my apps" or
        // "dashboard" never reaches the other menus.
        if ("my apps".contains(lower)) {
            filteredMainMenu = listOf(MainMenuItem(R.drawable.dash_new_icon_myapps, "My Apps"))
            filteredSubMenus = emptyList()
        }
        else if ("dashboard".contains(lower)) {
            filteredMainMenu = listOf(MainMenuItem(R.drawable.dash_new_icon_dashboard, "Dashboard"))
            filteredSubMenus = emptyList()
        }
        else {
            // Keys are walked in allMenus order, and only the first matching menu is kept.
            val availableMenus = allMenus.filterValues { it.isNotEmpty() }
            val mainMenuMatch = availableMenus.keys.filter { it.lowercase().contains(lower) }

            // Falls back to section titles and item titles when no menu name contains the query.
            if (mainMenuMatch.isEmpty()) {
                // Check in submenu keys or items
                val matchingMenuEntry = availableMenus.entries.firstOrNull { entry ->
                    entry.value.any { section ->
                        section.sectionTitle.lowercase().contains(lower) ||
                                section.items.any { it.title.lowercase().contains(lower) }
                    }
                }

                if (matchingMenuEntry != null) {
                    val menuTitle = matchingMenuEntry.key
                    filteredMainMenu = listOf(
                        MainMenuItem(
                            menuIconsMap[menuTitle] ?: 0,
                            menuTitle
                        )
                    )
                    // A section whose title matches is kept whole; otherwise only its matching
                    // items stay, and sections with none are dropped. Example: "ledger" picks
                    // Report, whose "Ledger" section title matches, so that section is shown with
                    // its one item.
                    filteredSubMenus = matchingMenuEntry.value.map { section ->
                        if (section.sectionTitle.lowercase().contains(lower)) {
                            // If section title matches, show full section
                            section
                        } else {
                            // else, filter items
                            val matchingItems = section.items.filter {
                                it.title.lowercase().contains(lower)
                            }
                            if (matchingItems.isNotEmpty()) {
                                section.copy(items = matchingItems)
                            } else null
                        }
                    }.filterNotNull()
                } else {
                    // No match found
                    filteredMainMenu = emptyList()
                    filteredSubMenus = emptyList()
                }
            } else {
                // Main menu match found
                val menuTitle = mainMenuMatch.first()
                // menuIconsMap has an icon for every allMenus key, so the fallback 0 is not
                // reached with the maps as declared.
                filteredMainMenu = listOf(MainMenuItem(menuIconsMap[menuTitle] ?: 0, menuTitle))
                filteredSubMenus = availableMenus[menuTitle] ?: emptyList()
            }
        }

        // Set Adapters
        mainMenuIcons.adapter = MainMenuAdapter(filteredMainMenu, this)
        // My Apps and Dashboard have no sections, so a result showing them clears the submenu
        // list. Their screens open only through onMenuItemClick.
        if (filteredMainMenu.isNotEmpty() &&
            filteredMainMenu[0].title != "My Apps" &&
            filteredMainMenu[0].title != "Dashboard") {
            setupSubMenuRecycler(filteredSubMenus)
        } else {
            subMenuRecycler.adapter = null
        }

        // When nothing matches, the menu area is swapped for the no-data panel. Any later match or
        // an empty query switches it back.
        if (filteredMainMenu.isEmpty()) {
            clNoDataFound.visibility = View.VISIBLE
            clMainHeaderMenuSubMenu.visibility = View.GONE
        } else {
            clNoDataFound.visibility = View.GONE
            clMainHeaderMenuSubMenu.visibility = View.VISIBLE
        }
    }

    /**
     * "DashboardState" holds only this title. Logout and Back remove it, so the next dashboard
     * visit opens without a submenu.
     */
    private fun saveLastMenu(menuTitle: String) {
        val sp = getSharedPreferences("DashboardState", MODE_PRIVATE)
        sp.edit().putString("lastMenu", menuTitle).apply()
    }

    private fun getLastMenu(): String? {
        val sp = getSharedPreferences("DashboardState", MODE_PRIVATE)
        return sp.getString("lastMenu", null)
    }



    /**
     * Runs after onCreate and on each return from a started screen, re-showing the sections of the
     * last tapped menu.
     */
    override fun onResume() {
        super.onResume()
        restoreLastMenu()
    }

    /**
     * Restores only titles present in allMenus. "My Apps", "Dashboard", a missing value, or an
     * employee menu with no visible items clear the submenu instead. Example: after tapping
     * "Sales", returning highlights icon 5 and shows the Sales sections.
     */
    private fun restoreLastMenu() {
        val lastMenu = getLastMenu()

        if (lastMenu != null && allMenus.containsKey(lastMenu)) {
            highlightMainMenu(lastMenu)

            val subMenus = allMenus[lastMenu] ?: emptyList()
            setupSubMenuRecycler(subMenus)
        } else {
            subMenuRecycler.adapter = null
        }
    }

    private fun highlightMainMenu(menuTitle: String) {
        // This list follows the keys and order of menuIconsMap, the same as setupMainMenu.
        val mainItems = menuIconsMap.keys.mapNotNull { key ->
            menuIconsMap[key]?.let { MainMenuItem(it, key) }
        }
        val adapter = MainMenuAdapter(mainItems, this)
        mainMenuIcons.adapter = adapter
        // Matches by exact title; a title not in menuIconsMap leaves no item selected.
        val position = mainItems.indexOfFirst { it.title == menuTitle }
        if (position != -1) {
            adapter.setSelectedPosition(position)
        }
    }

    /**
     * Builds the support sheet once, and showSupportBottomSheet only shows and sizes this same
     * dialog. With setCancelable(false) and setCanceledOnTouchOutside(false), neither Back nor an
     * outside tap closes it, so its own buttons must dismiss it.
     */
    private fun setupBottomShareBill() {
        bottomSheetViewShareBill = layoutInflater.inflate(R.layout.support_bottom_sheet, null)
        BSDShareBill = BottomSheetDialog(this, R.style.AppBottomSheetDialogTheme)
        BSDShareBill.setContentView(bottomSheetViewShareBill!!)
        BSDShareBill.setCanceledOnTouchOutside(false)
        BSDShareBill.setCancelable(false)
        bottomSheetViewShareBill?.background = ContextCompat.getDrawable(BSDShareBill.context, R.drawable.bg_bottom_sheet)



        val btnSbCLose = bottomSheetViewShareBill!!.findViewById<LinearLayout>(R.id.closeBT_SB)

        val instagramRedirect = bottomSheetViewShareBill!!.findViewById<LinearLayout>(R.id.instgram_redirect)
        val twitterRedirect = bottomSheetViewShareBill!!.findViewById<LinearLayout>(R.id.twitter_redirect)
        val facebookRedirect = bottomSheetViewShareBill!!.findViewById<LinearLayout>(R.id.facebook_redirect)
        val youtubeRedirect = bottomSheetViewShareBill!!.findViewById<LinearLayout>(R.id.youtube_redirect)

        val makeCall = bottomSheetViewShareBill!!.findViewById<LinearLayout>(R.id.make_a_call)
        val sendWhatsappMessage = bottomSheetViewShareBill!!.findViewById<LinearLayout>(R.id.send_whatsapp_message)
        val smsButton = bottomSheetViewShareBill!!.findViewById<LinearLayout>(R.id.smsButton)

        // Without READ_PHONE_STATE, this only requests the permission (code 1001, the same code
        // sendSMS uses), and call-state listening does not start here. With the permission,
        // listening starts at once.
        telephonyManager = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

        // Check permission
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.READ_PHONE_STATE), 1001)
        } else {
            startListeningToCallState()
        }
        // A new PhoneCallReceiver is registered for phone-state changes each time onCreate runs.
        phoneCallReceiver = PhoneCallReceiver()
        registerReceiver(phoneCallReceiver, IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED))

        // Starts a direct call to the fixed support number only when CALL_PHONE is already
        // granted. Otherwise it shows a toast and does not request the permission. The sheet
        // closes either way.
        makeCall.setOnClickListener {
            val phone = "5550100100"
            if (phone.isNotEmpty() &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED)
            {
                val intent = Intent(Intent.ACTION_CALL, Uri.parse("tel:$phone"))
                startActivity(intent)
            } else {
                Toast.makeText(this, "Call Permission Denied", Toast.LENGTH_SHORT).show()
            }
            BSDShareBill.dismiss()
        }

        // Sends a fixed support greeting to the fixed number; the sheet stays open.
        sendWhatsappMessage.setOnClickListener {
            val phone = "5550100100"
            val message = "Hello! I need support."
            sendWhatsAppMessage(phone, message)
        }

        // Moves the bottom navigation back to the home tab, which would otherwise stay on the tab
        // that opened the sheet, then closes the sheet.
        btnSbCLose.setOnClickListener {
            bottomNavigationView.setSelectedItemId(R.id.navigation_home)
            BSDShareBill.dismiss()
        }

        // Instagram, Twitter and Facebook open fixed profile pages through openSocialMediaLink.
        instagramRedirect.setOnClickListener {
            openSocialMediaLink("https://www.instagram.com/your_instagram_handle/")
        }

        twitterRedirect.setOnClickListener {
            openSocialMediaLink("https://twitter.com/your_twitter_handle")
        }

        facebookRedirect.setOnClickListener {
            openSocialMediaLink("https://www.facebook.com/your_facebook_handle")
        }

        // This entry opens the in-app DashBoardReport screen with appAccess "No" rather than a web
        // page.
        youtubeRedirect.setOnClickListener {
            startActivity(Intent(this,DashBoardReport::class.java).putExtra("appAccess","No"))
        }



        // SMS button

        smsButton.setOnClickListener {
            // The recipient, customer and bill values are fixed in code, and the bill link is
            // built from the bill id.
            val number = "5550100100"
            val customerName = "Alex"
            val billId = "12345"
            val billLink = "https://www.store.example/bill?id=$billId"

            // trimIndent removes the common leading spaces from every line, so each SMS line
            // starts at column 0, and the blank lines stay as paragraph breaks.
            val message = """
                Dear $customerName,

                Thank you for shopping with ABC Company! We truly appreciate your support. Don't forget to check out our exciting new offers every day.

                View your bill here: $billLink

                We look forward to seeing you again!

                – ABC Company Team
            """.trimIndent()

            // sendSMS may stop at the permission request. In that case nothing is sent and the
            // sheet stays open.
            if (number.isNotEmpty() && message.isNotEmpty()) {
                sendSMS(number, message)
            } else {
                Toast.makeText(this, "Number and Message must not be empty", Toast.LENGTH_SHORT)
                    .show()
            }
        }

    }

    /**
     * Looks up the sheet's inner container, and nothing is shown if the dialog has no such view.
     * After show, the sheet is forced fully expanded with a peek height of 0 and dragging turned
     * off, so it cannot be swiped down.
     */
    private fun showSupportBottomSheet() {
        val bottomSheetInternal = BSDShareBill.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
        bottomSheetInternal?.let { sheet ->
            sheet.setFitsSystemWindows(false)  // allow full height
            BSDShareBill.show()
            val behavior = BottomSheetBehavior.from(sheet)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.peekHeight = 0
            behavior.isDraggable = false
        }
    }

    private fun logoutmethod() {
        val sp = getSharedPreferences("DashboardState", MODE_PRIVATE)
        // Logout removes the saved menu, the API_DATA preferences and the Paper store, then
        // reports this device as logged out for userId before opening TokenActivity in a cleared
        // task, so Back there does not bring back the signed-in screens.
        sp.edit().remove("lastMenu").apply()
        Commonmethods.getOtherDeviceLogInandOut(userId, "N")
        getSharedPreferences("API_DATA", MODE_PRIVATE).edit().clear().apply()
        Paper.book().destroy()
        startActivity(Intent(this, TokenActivity::class.java)
            .putExtra(CommonConstatnts.KEY_NAME_LOGOUT,CommonConstatnts.KEY_VALUE_LOGOUT).addFlags(
            Intent.FLAG_ACTIVITY_NO_ANIMATION or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
    }

    /**
     * Reads the logged-in context from the POZO_RETAIL preferences. Missing ints become 0 and
     * missing strings become "". The mobile number is only kept in a field here.
     */
    private fun getPrefAndIntent() {
        getAllGlobalValues  = getSharedPreferences(CommonConstatnts.POZO_RETAIL, MODE_PRIVATE)

        appId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL,0)
        compId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL,0)
        userId = getAllGlobalValues.getInt(CommonConstatnts.USER_ID_GLOBAl,0)
        branchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL,0)
        userTypeName = getAllGlobalValues.getString(CommonConstatnts.USER_TYPE,"").orEmpty()
        mobilenum = getAllGlobalValues.getString(CommonConstatnts.MOBILE_NUMBER_GLOBAL,"").orEmpty()

    }


    @SuppressLint("ResourceType")
    private fun getBranchName() {
        // Shows the first branch's name from the list. An error, an empty body or a failure leaves
        // the header text from the layout.
        APIClientCommonNew.getapiClient().getapiInterface().getBranchDropdown(userId, appId, compId)
            .enqueue(object : Callback<BranchGropdownMain?> {
                override fun onResponse(
                    call: Call<BranchGropdownMain?>,
                    response: Response<BranchGropdownMain?>
                ) {
                    val brName = response.body()?.data?.firstOrNull()?.brName
                    if (brName != null) {
                        setBranchName(brName)
                    }
                }

                override fun onFailure(call: Call<BranchGropdownMain?>, t: Throwable) {
                }
            })
    }

    @SuppressLint("ResourceType")
    private fun getsadminbranchname() {
        // Fetches the company-wide branch list for Super Admin users, keyed by company and app
        // only, and applies the same first-name rule as getBranchName.
        APIClientCommonNew.getapiClient().getapiInterface()
            .getsadminBranchDropdown(compId,appId)
            .enqueue(object: Callback<sadminBranchGropdownMain?>{
                override fun onResponse(
                    call: Call<sadminBranchGropdownMain?>,
                    response: Response<sadminBranchGropdownMain?>
                ) {
                    val brName = response.body()?.data?.firstOrNull()?.brName
                    if (brName != null) {
                        setBranchName(brName)
                    }
                }

                override fun onFailure(
                    call: Call<sadminBranchGropdownMain?>,
                    t: Throwable
                ) {
                }

            })
    }


    /**
     * Names over 15 characters scroll as a marquee. For that, single line, horizontal scrolling,
     * MARQUEE ellipsize and isSelected must all be set, and a repeat limit of -1 repeats forever.
     * A 16-character name scrolls, while a 15-character one wraps normally with the scrolling
     * settings reset.
     */
    private fun setBranchName(brName: String) {
        companyName.text = brName

        if (brName.length > 15) {
            companyName.apply {
                isSelected = true
                setHorizontallyScrolling(true)
                ellipsize = TextUtils.TruncateAt.MARQUEE
                isSingleLine = true
                isFocusable = true
                isFocusableInTouchMode = true
                marqueeRepeatLimit = -1
            }
        } else {
            companyName.apply {
                setHorizontallyScrolling(false)
                isSelected = false
                ellipsize = null
                isSingleLine = false
                isFocusable = false
                isFocusableInTouchMode = false
            }
        }
    }


    override fun onBackPressed() {
       // super finishes this activity, then the apps screen is started and "lastMenu" is removed,
       // so the next dashboard opens without a submenu. The "dashboard_prefs" pair is kept.
       super.onBackPressed()
        startActivity(Intent(this, MyApplicationMobScreen::class.java))
        val sp = getSharedPreferences("DashboardState", MODE_PRIVATE)
        sp.edit().remove("lastMenu").apply()

    }
}
