/*
 * Runs the phone point-of-sale screen. At start it loads reference data, then lets the user build
 * bills from product cards, search, favourites, quick-add and ad-hoc items, and posts each bill as
 * a booking JSON. Bill state lives in maps keyed by the bill's uniqueTabId and read through
 * currentTabId, so every bill action acts on the selected bill, and billMaps lists the maps for
 * cleanup. Payment runs through the checkout dialog, a split dialog or a credit flow, each ending
 * in a callback that shows the completed page, prints and closes the bill. Open hooks let a
 * subclass swap adapters, callbacks and watchers.
 */
package com.example.retailapllication.masters.sales_screen_mobile

import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.InputType
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.retailapllication.R
import com.example.retailapllication.adapters.defaultrecycleradapter
import com.example.retailapllication.adapters.splitupiselectadapter
import com.example.retailapllication.apiNew.APIClientCommonNew
import com.example.retailapllication.apiNew.APIClientNew
import com.example.retailapllication.bean.AddCustomerMain
import com.example.retailapllication.bean.ApplicationPrefferenceMappingMainRes
import com.example.retailapllication.bean.ExtraChargesMainPopUp
import com.example.retailapllication.bean.FeatAddonUAMMain
import com.example.retailapllication.bean.CommonData
import com.example.retailapllication.bean.HoderMain
import com.example.retailapllication.bean.HoldExtraChargeDetail
import com.example.retailapllication.bean.HolderResponse
import com.example.retailapllication.bean.OthersreturnMain
import com.example.retailapllication.bean.CategoryMainGet
import com.example.retailapllication.bean.CategoryMainRes
import com.example.retailapllication.bean.ConfigMasterMainGet
import com.example.retailapllication.bean.ChairLevelSerDetails
import com.example.retailapllication.bean.DiningTableChairMainRes
import com.example.retailapllication.bean.DiningTableTypeMainGet
import com.example.retailapllication.bean.DiningTableTypeMainRes
import com.example.retailapllication.bean.PaymentModeDetail
import com.example.retailapllication.bean.PaymentOptionDetail
import com.example.retailapllication.bean.PaymentOptionMain
import com.example.retailapllication.bean.PaymentOrderDtl
import com.example.retailapllication.bean.PaymentTransactionMain
import com.example.retailapllication.bean.PaymentTransactionResponse
import com.example.retailapllication.bean.PostBookingMainPojo
import com.example.retailapllication.bean.PostBookingOrderDetails
import com.example.retailapllication.bean.RePrintMainGet
import com.example.retailapllication.bean.RePrintMainRes
import com.example.retailapllication.bean.SubCategoryMainGet
import com.example.retailapllication.bean.SubCategoryMainRes
import com.example.retailapllication.bean.TabModel
import com.example.retailapllication.bean.TaxSpinnerMainBooking
import com.example.retailapllication.bean.TemplateSummaryData
import com.example.retailapllication.bean.UOMSpinnerMainBooking
import com.example.retailapllication.bean.new_api.ProdVariantDetail
import com.example.retailapllication.bean.new_api.ProductDetail
import com.example.retailapllication.bean.new_api.ProductNewCardMain
import com.example.retailapllication.bean.new_api.ProductNewCardRes
import com.example.retailapllication.masters.sales_screen_mobile.adapters.BillAdapter
import com.example.retailapllication.masters.sales_screen_mobile.adapters.CategoryAdapter
import com.example.retailapllication.masters.sales_screen_mobile.adapters.DineInAdapterNew
import com.example.retailapllication.masters.sales_screen_mobile.adapters.TableorChairAdapter
import com.example.retailapllication.masters.sales_screen_mobile.adapters.salesmobileChairCountAdapter
import com.example.retailapllication.masters.sales_screen_mobile.adapters.salesDineInTableLevelAdapter
import com.example.retailapllication.masters.sales_screen_mobile.adapters.salesmobileDineInChairLevelAdapter
import com.example.retailapllication.masters.sales_screen_mobile.adapters.salesmobileDineInTypeAdapter
import com.example.retailapllication.masters.sales_screen_mobile.adapters.CustomSpinnerAdapter
import com.example.retailapllication.masters.sales_screen_mobile.adapters.ItemVarientAdapter
import com.example.retailapllication.masters.sales_screen_mobile.adapters.ProductQuantityAdapter
import com.example.retailapllication.masters.sales_screen_mobile.adapters.Mobilesreenpaymentadapter
import com.example.retailapllication.masters.sales_screen_mobile.adapters.NewmobilescreenHoldAdapter
import com.example.retailapllication.masters.sales_screen_mobile.adapters.OverallExtrachargeAdapterMob
import com.example.retailapllication.masters.sales_screen_mobile.adapters.IndividualExtrachargeAdapterMob
import kotlin.jvm.internal.Ref
import com.google.android.material.textfield.TextInputLayout
import android.widget.AdapterView
import com.example.retailapllication.masters.sales_screen_mobile.adapters.ProductAdapter
import com.example.retailapllication.masters.sales_screen_mobile.adapters.Reprintadapter
import com.example.retailapllication.masters.sales_screen_mobile.adapters.StoredTabDataAdapter
import com.example.retailapllication.masters.sales_screen_mobile.adapters.AdvancedStoredTabDataAdapter
import com.example.retailapllication.masters.sales_screen_mobile.adapters.SalesScreenSearchedProduct
import com.example.retailapllication.masters.sales_screen_mobile.adapters.SubCategoryAdapter
import com.example.retailapllication.newscreens_mobile.salesscreen.ChairDataCallback
import com.example.retailapllication.newscreens_mobile.salesscreen.DineInTableLoader
import com.example.retailapllication.newscreens_mobile.salesscreen.HolderNameAscComparator
import com.example.retailapllication.newscreens_mobile.salesscreen.KioskSplitCallback
import com.example.retailapllication.masters.sales_screen_mobile.adapters.salesSideMenuAdapter
import com.example.retailapllication.masters.reprintreasonmaster.ReprintReasonMasterMobScreen
import com.example.retailapllication.masters.sales_screen_mobile.masters.PrinterPreference.Printerpreferencemain
import com.example.retailapllication.newscreens_mobile.salesscreen.ProductSearchCallback
import com.example.retailapllication.utils.CommonConstatnts
import com.example.retailapllication.utils.Commonmethods
import com.example.retailapllication.utils.ReceiptFlow
import com.dantsu.escposprinter.connection.usb.UsbPrintersConnections
import com.google.android.flexbox.FlexboxLayout
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.Gson
import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.BarcodeEncoder
import com.rt.printerlibrary.ipscan.IpScanner.DeviceBean
import io.paperdb.Paper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.LinkedList
import kotlin.math.roundToInt

/**
 * Phone sales screen. Each open bill is a tab (tabList, keyed by uniqueTabId); selectionData holds
 * the lines of every bill as (product card, "<single piece Y|N> - Check - <Takeaway|Dine In>") ->
 * quantity. Products are browsed by category and sub-category (cards cached in Paper under
 * "product_cards_<id>"), the bill is paid in the checkout dialog and posted to POST booking;
 * CreditOrderCallback then shows the order-completed page and the bill is closed.
 * NewMobileSalesScreenMob extends this screen: it swaps the product card adapter and adds the
 * members that the callbacks of its own package use.
 */
open class SalesScreenMobile : AppCompatActivity(), BillAdapter.TabClickListener,
    BillAdapter.TabRemoveListener, SubCategoryAdapter.OnSubCategoryClickListener,
    StoredTabDataAdapter.ProductAddedIteminterface, StoredTabDataAdapter.ProductRemoveIteminterface,
    StoredTabDataAdapter.DeleteProductIteminterface, StoredTabDataAdapter.EditProductIteminterface,
    TableorChairAdapter.TableorChairInterface, TableorChairAdapter.OrderListData,
    salesmobileChairCountAdapter.ChairItemClickListener, salesDineInTableLevelAdapter.TableLevelItemInterface {

    /**
     * Company, branch, app and user ids, read from shared preferences in onCreate. They stay 0
     * until then, or when the preferences hold none, and they go into every request and body.
     */
    protected var compId = 0
    protected var branchId = 0
    protected var appId = 0
    protected var loginUserId = 0

    // Bills (tabs) and the per-bill state; every map is keyed by uniqueTabId.
    val tabList: MutableList<TabModel> = ArrayList()
    /**
     * The selected bill, set by onTabClicked. Every per-bill map is read and written through it,
     * so switching bills switches all views at once.
     */
    var currentTabId: String? = null
    lateinit var billAdapter: BillAdapter
    /**
     * Example entry: (a product card, "Y - Check - Takeaway") -> 2 means two single pieces of that
     * card on a take-away bill. The inner maps are LinkedHashMaps, so bill lines keep the order
     * they were added in.
     */
    val selectionData: MutableMap<String, MutableMap<Pair<ProductNewCardRes, String>, Int>> = LinkedHashMap()
    /**
     * Holds "Takeaway" or "Dine In" per bill. addNewTable sets take-away, the dine-in choices
     * switch it, and postOrder reads it to pick the booking type and order status.
     */
    val checkTakeorDineIn: MutableMap<String, String> = HashMap()
    /**
     * Set to "Transaction Completed" when split payments cover a bill.
     */
    val orderedData: MutableMap<String, String> = HashMap()
    /**
     * Order id and first order detail of a paid bill. The completed page shows the id, and
     * printBill looks the bill up by it.
     */
    val printOrderData: MutableMap<String, Pair<String, PostBookingOrderDetails>> = HashMap()
    val printPaymentDetails: MutableMap<String, PaymentOrderDtl> = HashMap()
    val animateOrderPage: MutableMap<String, String> = HashMap()
    /** Customer mobile number typed at checkout. */
    val customerDetailsMap: MutableMap<String, String> = HashMap()
    /** Payment mode picked at checkout (Cash when absent). */
    val paymentDetailsMap: MutableMap<String, PaymentModeDetail> = HashMap()
    /** UPI account picked at checkout, sent as AccountDtl. */
    val accountDetailsMap: MutableMap<String, PaymentTransactionResponse> = HashMap()
    // Overall discount of a bill: this screen gives no discount, so it stays empty and is only cleared with the bill.
    val discountDetailsMap: MutableMap<String, Double> = HashMap()
    // A bill recalled from the server's held bills: "Y", and the held order's id.
    val holdstatus: MutableMap<String, String> = HashMap()
    val holdorderSalesId: MutableMap<String, String> = HashMap()
    /** Table and chairs (ChairId) a dine-in bill is seated at, posted as SalesTableLinkDetails. */
    val dineInTables: MutableMap<String, DiningTableChairMainRes> = HashMap()
    val dineInChairIds: MutableMap<String, List<String>> = HashMap()
    /** Tables a dine-in bill is seated at as whole tables (table level), and the seated order a recalled bill goes back to. */
    val dineInTableLevel: MutableMap<String, List<DiningTableChairMainRes>> = HashMap()
    val dineInOrderIds: MutableMap<String, String> = HashMap()

    // Dine-in tables, "<type name> # <type>" -> tables (ChairDataCallback), merged into dineInAdapterNew when it is shown.
    val templateDineIndata = LinkedHashMap<String, LinkedList<DiningTableChairMainRes>>()
    /**
     * Rebuilt each time the dine-in sheet opens, so tables from an earlier sheet are not kept.
     */
    var dineInAdapterNew: DineInAdapterNew? = null
    var dineindialog: BottomSheetDialog? = null
    /**
     * The chair or table-level list of the open dine-in sheet; onTableOrChairSelected swaps its
     * adapter.
     */
    private var dineInChairRecycler: RecyclerView? = null
    /** The table whose chairs are listed in the dine-in sheet. */
    private var shownTable: DiningTableChairMainRes? = null
    /** Settles a seated chair's order (the dine-in dialog). */
    val dineInFlow by lazy { DineInFlow(this) }

    // Screen views
    lateinit var overallScreen: View
    lateinit var bookingScreenMain: View
    lateinit var bookingScreenMainS2: View
    lateinit var orderCompletedPage: View
    lateinit var tap_to_paste_upi_id: TextView
    lateinit var pasted_upiId: EditText
    lateinit var generated_QRCode_LL: LinearLayout
    lateinit var generated_QRCode_IV: ImageView
    lateinit var customerNameHeader: View
    lateinit var nameAdvanceAmount: TextView
    lateinit var customerIdAdvanceAmount: TextView
    lateinit var mobileNumberAdvanceAmount: TextView
    lateinit var advanceAmountText: TextView
    private lateinit var orderCompletedTV: TextView
    private lateinit var cartItemsTV: TextView
    private lateinit var cartTotalTV: TextView
    /**
     * Customer id of the bill being paid, set by the customer callbacks. It is one field for the
     * whole screen, not per bill, so onTabRemoved clears it and postOrder sends it for whichever
     * bill posts.
     */
    var custIdPost: String? = null

    private lateinit var categoryAdapter: CategoryAdapter
    private lateinit var subCategoryAdapter: SubCategoryAdapter
    lateinit var productAdapter: ProductAdapter
    /** Cards of the chosen category or sub-category, shown again when the search is cleared. */
    private var shownProducts: List<ProductNewCardRes> = emptyList()

    // Favourites: "Yes" puts the product cards in favourites mode; keyed by the first detail's prodId.
    var addfavcheck = "No"
    val templateFavourites: MutableMap<String, ProductNewCardRes> = LinkedHashMap()
    var favouritesDialog: Dialog? = null

    /**
     * Favourites (side menu): the cards show their favourite toggle while the dialog lays the favourites out
     * (searchable) to be tapped onto the bill; Done posts them to AllItem (FavouriteResponseCallback).
     */
    fun showFavourites() {
        val view = layoutInflater.inflate(R.layout.sales_screen_favourites, null)
        val container = view.findViewById<FlexboxLayout>(R.id.favproductContainer)
        val search = view.findViewById<TextInputEditText>(R.id.favouritesearch)
        search.addTextChangedListener(favouritesWatcher(view.findViewById(R.id.closeIcon), view.findViewById(R.id.searchIcon),
            container, search))
        val dialog = Dialog(this).apply { setContentView(view) }
        // Closing the dialog in any way, Done included, turns the cards' favourite toggles off
        // again.
        dialog.setOnDismissListener { addfavcheck = "No"; showFavouriteMode() }
        favouritesDialog = dialog
        // Set before showFavouriteMode so the cards show their favourite toggle while the dialog
        // is open.
        addfavcheck = "Yes"
        showFavouriteMode()
        createfavProductDynamic(container, templateFavourites, "")
        view.findViewById<View>(R.id.favDone).setOnClickListener {
            addfavcheck = "No"
            val body = JSONArray()
            // Every current favourite is sent, one object per ProdId, so the post carries the
            // whole set rather than only the change.
            for (prodId in templateFavourites.keys) body.put(JSONObject().put("CompId", compId).put("BranchId", branchId)
                .put("AppId", appId).put("ProdId", prodId).put("CreatedBy", loginUserId))
            // The dialog is handed to the callback together with the server's answer.
            APIClientNew.getapiClient().getapiInterface().postAllFavItem(body.toString()).enqueue(favouriteCallback(dialog))
        }
        dialog.show()
    }

    /** The favourites mode of the cards, the search watcher and the post callback; NewMobileSalesScreenMob has its own. */
    protected open fun showFavouriteMode() = productAdapter.favcheck(addfavcheck, templateFavourites)

    protected open fun favouritesWatcher(closeIcon: ImageView, searchIcon: ImageView, container: FlexboxLayout,
                                         search: TextInputEditText): TextWatcher =
        FavouriteSearchWatcher(closeIcon, searchIcon, this, container, search)

    protected open fun favouriteCallback(dialog: Dialog): Callback<CommonData> = FavouriteResponseCallback(dialog, this)

    // Checkout dialog
    var alertDialog: AlertDialog? = null
    /**
     * Normally the checkout's option list. A split row set to UPI points this,
     * splitbillupiselectrecycle and paymentoption at the row's own views, and the split dialog's
     * dismiss puts the checkout's back.
     */
    lateinit var defaultrecycler: RecyclerView
    lateinit var splitbillupiselectrecycle: RecyclerView
    lateinit var paymentoption: View
    /**
     * Set only while the checkout dialog is open. updateProductRecyclerView refreshes it then, and
     * the dismiss listener clears it.
     */
    private var cartAdapter: RecyclerView.Adapter<*>? = null
    /** The bill's lines in the order panel (the tablet's), SalesScreenMobileOrderCompleted.kt. */
    var orderListAdapter: com.example.retailapllication.masters.sales_screen_mobile.adapters.OrderListAdapter? = null
    private var payTotalTV: TextView? = null
    private var paymentModeTV: TextView? = null
    /**
     * The last gateway option picked, set by gatewayselectfun.
     */
    var selectoptionname: String? = ""
    var cashstring = "N"
    /**
     * "Y" once at least one active UPI account is loaded, otherwise "N". It is handed to the split
     * UPI list adapter.
     */
    var upipayment = "N"
    /**
     * A UPI mode tapped in the payment popup that is waiting for its account; selectUpiAccount
     * applies it.
     */
    private var pendingUpiMode: PaymentModeDetail? = null
    /**
     * Mode id of the active Cash mode, sent as PaymentType when a bill has no picked mode. It is 0
     * until the payment options load.
     */
    private var cashModeId = 0
    /**
     * Config ids of the take-away and dine-in booking types from the Booking Type config;
     * postOrder sends one of them as BookingType.
     */
    private var takeawayId = 0
    private var dineInId = 0
    /**
     * Active modes of the Sales flow's "Pay at the counter" option. Every payment picker on the
     * screen and in KioskCounterPayments lists these.
     */
    val paymentModes: MutableList<PaymentModeDetail> = ArrayList()
    val upiresponcedata: MutableList<PaymentTransactionResponse> = ArrayList()
    /** The user's paid add-ons (GET UAMFeatAddon): "Payment Gateway" and "Payment Device" options need theirs. */
    val featureAddonNames: MutableList<String> = ArrayList()
    /** The Sales flow's "Payment Gateway" / "Payment Device" options, offered only with their add-on. */
    private val addonOptions: MutableList<PaymentOptionDetail> = ArrayList()

    // Quick add and "others" items (side menu): their forms post to POST product, and the existing
    // callbacks (SalesScreenMobileQuickAddPostCallback, OthersResponseCallback, Other*ClickListener) read these members.
    lateinit var enter_barcode_QA: TextInputEditText
    lateinit var productName: AutoCompleteTextView
    lateinit var size: TextInputEditText
    lateinit var mrp_gm: TextInputEditText
    lateinit var sellPrice_gm: TextInputEditText
    lateinit var whosale_price: TextInputEditText
    lateinit var cess: TextInputEditText
    lateinit var hsn: TextInputEditText
    lateinit var uomACTV: AutoCompleteTextView
    lateinit var brand: TextInputEditText
    lateinit var taxACTV: AutoCompleteTextView
    lateinit var brandLLQA: View
    lateinit var additionalDetailsChild_LL: View
    var finalImageLink = ""
    var quick_add_type = ""
    var quickaddsupplierid: String? = null
    var prodId_QA: String? = null
    var othersDialog: Dialog? = null
    var othersproductId = ""
    var othersbookinguomId = ""
    var bookingtaxIdpopup = ""
    var taxpercentothers = 0
    val originalOthersItems: MutableList<OthersItem> = ArrayList()
    private var taxSpinnerData: TaxSpinnerMainBooking? = null
    /**
     * Reads the latest taxSpinner answer, and is empty before it arrives.
     */
    val originalOthersTax get() = taxSpinnerData?.data.orEmpty()

    /** An earlier "others" item offered again by name in the others dialog. */
    class OthersItem(
        val prodId: String?, val prodName: String?, val size: Double, val uom: Int?, val uomName: String?,
        val sellPrice: Double, val taxId: String?, val taxPercentage: Int
    )

    /** Quick add: a new product from the form (one price line), posted to POST product; the callback sells it on the bill. */
    fun showQuickAdd() {
        val view = layoutInflater.inflate(R.layout.sales_screen_quick_add, null)
        enter_barcode_QA = view.findViewById(R.id.enter_barcode_QA)
        productName = view.findViewById(R.id.productNameQA)
        size = view.findViewById(R.id.sizeQA)
        uomACTV = view.findViewById(R.id.uomACTV)
        mrp_gm = view.findViewById(R.id.mrp_gm)
        sellPrice_gm = view.findViewById(R.id.sellPrice_gm)
        whosale_price = view.findViewById(R.id.whosale_price)
        taxACTV = view.findViewById(R.id.taxACTV)
        hsn = view.findViewById(R.id.hsnQA)
        cess = view.findViewById(R.id.cessQA)
        brand = view.findViewById(R.id.brandQA)
        brandLLQA = view.findViewById(R.id.brandLLQA)
        additionalDetailsChild_LL = view.findViewById(R.id.additionalDetailsChild_LL)
        uomSpinner()
        taxSpinner()
        val dialog = BottomSheetDialog(this).apply { setContentView(view) }
        view.findViewById<View>(R.id.submitQA).setOnClickListener {
            // Only the name and sell price are required; the other number fields fall back to 0 or
            // null below.
            if (productName.text.isNullOrBlank() || sellPrice_gm.text.isNullOrBlank()) {
                Toast.makeText(this, "Enter the product name and sell price", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // The tax is found by the text taxSpinner shows, "<name> - <percent>%", so a tax typed
            // by hand matches only if it is written the same way. No match sends TaxId null.
            val tax = originalOthersTax.find { "${it.taxIdName} - ${it.taxPercentage}%" == taxACTV.text.toString() }
            lifecycleScope.launch {
                // The unit id lookup runs on the IO dispatcher inside lifecycleScope, so the main
                // thread is not blocked and the work ends with the activity.
                val uom = withContext(Dispatchers.IO) { fetchUomConfigId(uomACTV.text.toString()) }
                // One variant row carries the prices. MRP and wholesale price fall back to 0.0
                // when empty or not numbers.
                val price = JSONObject().put("ProdVariantName", "").put("MRP", mrp_gm.text.toString().toDoubleOrNull() ?: 0.0)
                    .put("SellPrice", sellPrice_gm.text.toString().toDouble())
                    .put("WhSalePrice", whosale_price.text.toString().toDoubleOrNull() ?: 0.0).put("SuppId", quickaddsupplierid)
                // Size and Cess become null when they are not whole numbers, so Size "1.5" is sent
                // as null. org.json leaves a key out when put with null.
                val json = JSONObject().put("CompId", compId).put("BranchId", branchId).put("AppId", appId)
                    .put("CreatedBy", loginUserId).put("ActiveStatus", "A").put("QRCode", enter_barcode_QA.text.toString().trim())
                    .put("ProdName", productName.text.toString().trim()).put("Size", size.text.toString().trim().toIntOrNull()).put("UOM", uom)
                    .put("TaxId", tax?.taxId).put("HSNCode", hsn.text.toString()).put("Cess", cess.text.toString().toIntOrNull())
                    .put("ProdVariantDetails", JSONArray().put(price))
                // The progress dialog is shown before the post and handed to the callback with the
                // form's sheet.
                val progress = ProgressDialog.show(this@SalesScreenMobile, null, "Please wait...")
                APIClientNew.getapiClient().getapiInterface().OthersdataNew(json.toString()).enqueue(quickAddCallback(progress, dialog))
            }
        }
        dialog.show()
    }

    /**
     * An "others" (ad-hoc) item: name (earlier ones offered again), size, unit, amount, quantity and tax; posted to
     * POST product as a product of Type "O", and OthersResponseCallback puts it on the bill.
     */
    fun showOthers() {
        val view = layoutInflater.inflate(R.layout.sales_screen_others, null)
        val name = view.findViewById<AutoCompleteTextView>(R.id.othersItemName)
        val othersSize = view.findViewById<TextInputEditText>(R.id.othersSize)
        val amount = view.findViewById<TextInputEditText>(R.id.othersAmountPerItem)
        val quantity = view.findViewById<TextInputEditText>(R.id.othersQuantity)
        val parentTax = view.findViewById<TextInputLayout>(R.id.parentTax)
        val overall = view.findViewById<TextView>(R.id.overallAmount)
        val bill = view.findViewById<TextView>(R.id.othersBillAmount)
        val taxAmount = view.findViewById<TextView>(R.id.othersTaxAmount)
        uomACTV = view.findViewById(R.id.othersUom)
        taxACTV = view.findViewById(R.id.othersTax)
        // Earlier picks are reset so a new form starts without the last item's unit or tax.
        othersproductId = ""
        othersbookinguomId = ""
        bookingtaxIdpopup = ""
        taxpercentothers = 0
        uomSpinner()
        taxSpinner()
        othersWatchers(view.findViewById(R.id.parentSize), othersSize, view.findViewById(R.id.parentQuantity), quantity,
            view.findViewById(R.id.parentAmountPerItem), amount, overall, bill, taxAmount)
        // Emptying the name also drops the picked unit and tax, or the next item is taxed and posted at them.
        name.doAfterTextChanged { if (it.isNullOrEmpty()) { othersbookinguomId = ""; bookingtaxIdpopup = ""; taxpercentothers = 0 } }
        name.addTextChangedListener(othersClearWatcher(othersSize, view.findViewById(R.id.parentUom), name,
            view.findViewById(R.id.parentproductName), parentTax, amount, quantity, bill, taxAmount, overall))
        taxACTV.setOnItemClickListener { parent, row, position, id ->
            @Suppress("UNCHECKED_CAST")
            OtherTaxClickListener(taxACTV.adapter as ArrayAdapter<String>, this, taxACTV, parentTax, amount, quantity,
                overall, bill, taxAmount).onItemClick(parent, row, position, id)
        }
        // The name list starts empty and is filled once the earlier others items arrive.
        val names = ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, ArrayList())
        name.setAdapter(names)
        name.onItemClickListener = OtherItemNameClickListener(names, this, name, view.findViewById(R.id.parentproductName),
            parentTax, view.findViewById(R.id.parentUom), view.findViewById(R.id.parentQuantity), view.findViewById(R.id.parentSize),
            amount, othersSize, uomACTV, taxACTV, quantity, overall, bill, taxAmount)
        // Type "O" fetches the earlier ad-hoc items, and the filter below keeps only that type
        // again.
        APIClientNew.getapiClient().getapiInterface().getAllItemMainGet(compId, branchId, appId, "O")
            .enqueue(object : Callback<ProductNewCardMain> {
                override fun onResponse(call: Call<ProductNewCardMain>, response: Response<ProductNewCardMain>) {
                    originalOthersItems.clear()
                    for (card in response.body()?.data.orEmpty().filter { it.type == "O" }) {
                        // A card without a first detail is skipped. Price and size fall back to 0
                        // when missing, and the tax percent is truncated to an Int.
                        val detail = card.productDetail?.firstOrNull() ?: continue
                        val stock = detail.prodVariantDetails?.firstOrNull()?.stockDetails?.firstOrNull()
                        originalOthersItems.add(OthersItem(detail.prodId, detail.prodName, detail.size?.toDoubleOrNull() ?: 0.0,
                            null, detail.uomName, stock?.sellPrice ?: 0.0, detail.taxId, detail.taxPercentage?.toInt() ?: 0))
                    }
                    names.clear()
                    // Labels look like "Tea (1.0cup)": the name, the size as a Double, then the
                    // unit name.
                    names.addAll(originalOthersItems.map { "${it.prodName ?: ""} (${it.size ?: ""}${it.uomName ?: ""})" })
                }
                override fun onFailure(call: Call<ProductNewCardMain>, t: Throwable) {
                    Log.e("othersItems", t.toString())
                }
            })
        othersDialog = BottomSheetDialog(this).apply { setContentView(view) }
        view.findViewById<View>(R.id.othersSubmit).setOnClickListener {
            // The amount must parse as a number; the name and quantity only need to be non-blank
            // here.
            if (name.text.isNullOrBlank() || amount.text.toString().toDoubleOrNull() == null || quantity.text.isNullOrBlank()) {
                Toast.makeText(this, "Enter the item name, amount and quantity", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            lifecycleScope.launch {
                // A unit id already in othersbookinguomId is used as is. Otherwise it is looked up
                // by the unit text on the IO dispatcher.
                val uom = othersbookinguomId.toIntOrNull() ?: withContext(Dispatchers.IO) { fetchUomConfigId(uomACTV.text.toString()) }
                val price = amount.text.toString().toDouble()
                // MRP and SellPrice are both the entered amount. An empty tax id becomes null,
                // which org.json leaves out of the body.
                val json = JSONObject().put("CompId", compId).put("BranchId", branchId).put("AppId", appId)
                    .put("CreatedBy", loginUserId).put("ActiveStatus", "A").put("Type", "O")
                    .put("ProdName", name.text.toString().trim()).put("Size", othersSize.text.toString().trim().toIntOrNull()).put("UOM", uom)
                    .put("TaxId", bookingtaxIdpopup.ifEmpty { null })
                    .put("ProdVariantDetails", JSONArray().put(JSONObject().put("ProdVariantName", "").put("MRP", price).put("SellPrice", price)))
                // The size and quantity fields are handed to the callback along with the screen.
                APIClientNew.getapiClient().getapiInterface().OthersdataNew(json.toString()).enqueue(othersCallback(othersSize, quantity))
            }
        }
        othersDialog!!.show()
    }

    /** The quick-add and others callbacks and form watchers of this screen; NewMobileSalesScreenMob has its own. */
    protected open fun quickAddCallback(progress: ProgressDialog, dialog: BottomSheetDialog): Callback<OthersreturnMain> =
        SalesScreenMobileQuickAddPostCallback(progress, this, dialog)

    protected open fun othersCallback(size: TextInputEditText, quantity: TextInputEditText): Callback<OthersreturnMain> =
        OthersResponseCallback(this, size, quantity)

    protected open fun othersWatchers(parentSize: TextInputLayout, size: TextInputEditText, parentQuantity: TextInputLayout,
                                      quantity: TextInputEditText, parentAmount: TextInputLayout, amount: TextInputEditText,
                                      overall: TextView, bill: TextView, tax: TextView) {
        // The size watcher gets only its field and layout. The quantity and amount watchers also
        // get the other field and the three totals labels to update.
        size.addTextChangedListener(SizeLengthWatcher(parentSize, size))
        quantity.addTextChangedListener(QuantityWatcher(parentQuantity, quantity, this, amount, overall, bill, tax))
        amount.addTextChangedListener(AmountPerItemWatcher(parentAmount, amount, this, quantity, overall, bill, tax))
    }

    /** Emptying the others form's item name clears its size, unit, tax, amount and totals. */
    protected open fun othersClearWatcher(size: TextInputEditText, parentUom: TextInputLayout, name: AutoCompleteTextView,
                                          parentName: TextInputLayout, parentTax: TextInputLayout, amount: TextInputEditText,
                                          quantity: TextInputEditText, bill: TextView, tax: TextView, overall: TextView): TextWatcher =
        ClearFieldsOnEmptyWatcher(size, uomACTV, parentUom, name, parentName, taxACTV, parentTax, amount, quantity, bill, tax, overall)

    // Extra charges (bill-level and per item), keyed by the charge's uniqueId.
    val extraChareOverall: MutableMap<String, TemplateSummaryData> = LinkedHashMap()
    val extraChareIndividual: MutableMap<String, TemplateSummaryData> = LinkedHashMap()

    // Printing
    var connectedIp = ""
    /**
     * Port of the network printer. A scanned printer replaces it, and Manual Entry keeps it.
     */
    var connectedPort = 9100
    var progressDialog: ProgressDialog? = null
    /** The bill waiting for a printer to be picked from the scan's list (printOnPrinter). */
    var pendingPrint: (() -> Unit)? = null
    var usbReceiver: BroadcastReceiver? = null
    var PrintLogoVisible = true
    var PrintGrettingsVisible = true
    /**
     * Application preference rows stored by callAllAPInBackground.
     */
    var applicationpreferenceData: List<ApplicationPrefferenceMappingMainRes> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sales_screen_mobile)
        CommonConstatnts.CrashHandler(this)
        // Paper must be initialised before the cached product cards are read or written.
        Paper.init(this)
        val prefs = getSharedPreferences(CommonConstatnts.POZO_RETAIL, MODE_PRIVATE)
        compId = prefs.getInt(CommonConstatnts.CompId_GLOBAL, 0)
        branchId = prefs.getInt(CommonConstatnts.BranchId_GLOBAL, 0)
        appId = prefs.getInt(CommonConstatnts.AppId_GLOBAL, 0)
        loginUserId = prefs.getInt(CommonConstatnts.USER_ID_GLOBAl, 0)

        overallScreen = findViewById(R.id.overallScreen)
        bookingScreenMain = findViewById(R.id.bookingScreenMain)
        bookingScreenMainS2 = findViewById(R.id.bookingScreenMainS2)
        orderCompletedPage = findViewById(R.id.orderCompletedPage)
        orderCompletedTV = findViewById(R.id.orderCompletedTV)
        tap_to_paste_upi_id = findViewById(R.id.tap_to_paste_upi_id)
        pasted_upiId = findViewById(R.id.pasted_upiId)
        generated_QRCode_LL = findViewById(R.id.generated_QRCode_LL)
        generated_QRCode_IV = findViewById(R.id.generated_QRCode_IV)
        customerNameHeader = findViewById(R.id.customerNameHeader)
        nameAdvanceAmount = findViewById(R.id.nameAdvanceAmount)
        customerIdAdvanceAmount = findViewById(R.id.customerIdAdvanceAmount)
        mobileNumberAdvanceAmount = findViewById(R.id.mobileNumberAdvanceAmount)
        advanceAmountText = findViewById(R.id.advanceAmountText)
        cartItemsTV = findViewById(R.id.cartItemsTV)
        cartTotalTV = findViewById(R.id.cartTotalTV)

        // The bill tabs scroll horizontally and share tabList with the adapter, so adding or
        // removing bills only needs a refresh.
        billAdapter = BillAdapter(this, tabList, this, this)
        findViewById<RecyclerView>(R.id.billRecycler).apply {
            layoutManager = LinearLayoutManager(this@SalesScreenMobile, RecyclerView.HORIZONTAL, false)
            adapter = billAdapter
        }
        // A category tap goes through onCategorySelected, which decides between the sub-categories
        // and the category's own cards.
        categoryAdapter = CategoryAdapter(this, emptyList()) { onCategorySelected(it) }
        findViewById<RecyclerView>(R.id.categoryRecycler).apply {
            layoutManager = LinearLayoutManager(this@SalesScreenMobile, RecyclerView.HORIZONTAL, false)
            adapter = categoryAdapter
        }
        subCategoryAdapter = SubCategoryAdapter(this, emptyList(), this)
        findViewById<RecyclerView>(R.id.subCategoryRecycler).apply {
            layoutManager = LinearLayoutManager(this@SalesScreenMobile, RecyclerView.HORIZONTAL, false)
            adapter = subCategoryAdapter
        }
        val productRecycler = findViewById<RecyclerView>(R.id.productRecycler)
        // Product cards are laid out two to a row.
        productRecycler.layoutManager = GridLayoutManager(this, 2)
        // The adapter comes from an open factory. The base factory also sets productAdapter, which
        // showProductCards and showProductQuantities use.
        productRecycler.adapter = createProductAdapter()

        findViewById<View>(R.id.addBillTV).setOnClickListener { addNewTable() }
        findViewById<View>(R.id.dineInTV).setOnClickListener { showDineIn() }
        findViewById<View>(R.id.heldBillsTV).setOnClickListener { getholdRecalldata() }
        findViewById<View>(R.id.reprintTV).setOnClickListener { showReprint() }
        findViewById<View>(R.id.sideMenuTV).setOnClickListener { showSideMenu() }
        findViewById<View>(R.id.checkoutBtn).setOnClickListener { showCheckout() }
        // Every text change searches. Trimming means a field of only spaces behaves as cleared.
        findViewById<EditText>(R.id.searchProductET).doAfterTextChanged { searchProducts(it.toString().trim()) }
        tap_to_paste_upi_id.setOnClickListener { showUpiQr() }
        // The order panel's adapter is kept so updateProductRecyclerView can give it each change
        // of lines.
        orderListAdapter = showOrderList()

        // A held bill recalled from the dashboard's drafts (HoldedProductsAdapter) opens as the screen's bill.
        val heldBill = intent.getStringExtra(HELD_BILL)
        // Both branches open exactly one bill, since recallHeldBill calls addNewTable itself
        // before filling the bill.
        if (heldBill != null) recallHeldBill(Gson().fromJson(heldBill, HolderResponse::class.java)) else addNewTable()
        // Reference data loads after the first bill exists, so its answers land on a ready screen.
        callAllAPInBackground()
    }

    /** Builds the product card adapter on the current bill's lines; overridden by NewMobileSalesScreenMob. */
    protected open fun createProductAdapter(): RecyclerView.Adapter<*> {
        // Starts with the cards shown so far and an empty line map; showProductQuantities later
        // passes the current bill's lines.
        productAdapter = ProductAdapter(this, shownProducts, LinkedHashMap(),
            object : ProductAdapter.OnproductAdd {
                // All three card actions go to this screen's handlers, so the cards follow the
                // same size, stock and weight rules as every other way of adding.
                override fun dataAdd(product: ProductNewCardRes, singlePic: String) = onProductAdded(product, singlePic)
            },
            object : ProductAdapter.ProductIncrease {
                override fun onIncreaseQuantity(product: ProductNewCardRes, singlePic: String) =
                    this@SalesScreenMobile.onIncreaseQuantity(product, singlePic)
            },
            object : ProductAdapter.Productdecrease {
                override fun onDecreaseQuantity(product: ProductNewCardRes, singlePic: String) =
                    this@SalesScreenMobile.onDecreaseQuantity(product, singlePic)
            },
            addfavcheck, templateFavourites)
        return productAdapter
    }

    protected open fun showProductCards(list: List<ProductNewCardRes>) =
        productAdapter.updateData(list, addfavcheck, templateFavourites)

    protected open fun showProductQuantities(lines: MutableMap<Pair<ProductNewCardRes, String>, Int>) =
        productAdapter.StoredupdateData(lines)

    /** Loads categories, booking types, payment modes, UPI accounts and print preferences. */
    fun callAllAPInBackground() {
        // Categories load first, then booking types, payment options, UPI accounts, print
        // preferences and add-ons, each in its own request with no order between the answers.
        getCategory()
        val api = APIClientNew.getapiClient().getapiInterface()
        api.getProductType("Booking Type").enqueue(object : Callback<ConfigMasterMainGet> {
            override fun onResponse(call: Call<ConfigMasterMainGet>, response: Response<ConfigMasterMainGet>) {
                // Config names are compared ignoring case, and a missing configId leaves 0.
                response.body()?.data?.forEach {
                    if (it.configName.equals("TakeAway", ignoreCase = true)) takeawayId = it.configId ?: 0
                    if (it.configName.equals("Dine In", ignoreCase = true)) dineInId = it.configId ?: 0
                }
            }
            override fun onFailure(call: Call<ConfigMasterMainGet>, t: Throwable) {
                Log.e("bookingType", t.toString())
            }
        })
        // Only the Sales flow is read. Its gateway and device options are kept for the add-on
        // check, and the active modes of "Pay at the counter" become paymentModes. Both lists are
        // cleared first so a reload does not double them.
        api.GetPaymentOptionname(compId, branchId, appId).enqueue(object : Callback<PaymentOptionMain> {
            override fun onResponse(call: Call<PaymentOptionMain>, response: Response<PaymentOptionMain>) {
                paymentModes.clear()
                addonOptions.clear()
                response.body()?.data?.forEach { option ->
                    option.paymentDetails?.filter { it.flowName.equals("Sales", ignoreCase = true) }?.forEach { flow ->
                        flow.optionDetails?.filter { it.optionName == "Payment Gateway" || it.optionName == "Payment Device" }
                            ?.let { addonOptions.addAll(it) }
                        flow.optionDetails?.filter { it.optionName.equals("Pay at the counter", ignoreCase = true) }?.forEach { detail ->
                            detail.modeDetails?.filter { it.activeStatus.equals("A", ignoreCase = true) }?.forEach {
                                paymentModes.add(it)
                                if (it.modeName.equals("Cash", ignoreCase = true)) cashModeId = it.modeId ?: 0
                            }
                        }
                    }
                }
            }
            override fun onFailure(call: Call<PaymentOptionMain>, t: Throwable) {
                Log.e("paymentOptions", t.toString())
            }
        })
        api.PaymentTransaction(compId, branchId, appId, "U").enqueue(object : Callback<PaymentTransactionMain> {
            override fun onResponse(call: Call<PaymentTransactionMain>, response: Response<PaymentTransactionMain>) {
                upiresponcedata.clear()
                // Only active accounts are kept, and upipayment records whether any exist.
                response.body()?.data?.filter { it.activeStatus.equals("A", ignoreCase = true) }?.let { upiresponcedata.addAll(it) }
                upipayment = if (upiresponcedata.isEmpty()) "N" else "Y"
                // Called after every successful account load, so a subclass can redraw anything
                // that lists the accounts.
                onUpiAccountsLoaded()
            }
            override fun onFailure(call: Call<PaymentTransactionMain>, t: Throwable) {
                Log.e("upiAccounts", t.toString())
            }
        })
        // The preference rows are stored as ReceiptFlow hands them back.
        ReceiptFlow().getapplicationPreference(appId) { applicationpreferenceData = it }
        // Add-on names are gathered from every feature header of every feature. upiOptions matches
        // option names against them.
        APIClientCommonNew.getapiClient().getapiInterface().getUAMFeatAddon(loginUserId, appId)
            .enqueue(object : Callback<FeatAddonUAMMain> {
                override fun onResponse(call: Call<FeatAddonUAMMain>, response: Response<FeatAddonUAMMain>) {
                    featureAddonNames.clear()
                    response.body()?.data?.forEach { feature ->
                        feature.featAddonHdr?.forEach { hdr -> hdr.featureDtls?.forEach { featureAddonNames.add(it.featureAddonName) } }
                    }
                }
                override fun onFailure(call: Call<FeatAddonUAMMain>, t: Throwable) {
                    Log.e("featureAddons", t.toString())
                }
            })
    }

    /**
     * Empty in the base screen; an override runs after the UPI accounts arrive.
     */
    protected open fun onUpiAccountsLoaded() {}

    fun getCategory() {
        APIClientNew.getapiClient().getapiInterface().getProdCat(appId, compId, branchId)
            .enqueue(object : Callback<CategoryMainGet> {
                override fun onResponse(call: Call<CategoryMainGet>, response: Response<CategoryMainGet>) {
                    showCategories(response.body()?.data.orEmpty())
                }
                override fun onFailure(call: Call<CategoryMainGet>, t: Throwable) {
                    Log.e("category", t.toString())
                }
            })
    }

    /** Category and sub-category lists; NewMobileSalesScreenMob shows them with AdvancedCategoryAdapter / AdvancedSubCategoryAdapter. */
    protected open fun showCategories(list: List<CategoryMainRes>) = categoryAdapter.updateData(list)

    protected open fun showSubCategories(list: List<SubCategoryMainRes>) = subCategoryAdapter.updateData(list)

    /** A category with sub-categories lists them (the adapter then picks the first); otherwise its own cards load. */
    protected fun onCategorySelected(prodCat: Int) {
        APIClientNew.getapiClient().getapiInterface().getproductSubCat(compId, branchId, prodCat, appId)
            .enqueue(object : Callback<SubCategoryMainGet> {
                override fun onResponse(call: Call<SubCategoryMainGet>, response: Response<SubCategoryMainGet>) {
                    val subs = response.body()?.data.orEmpty()
                    showSubCategories(subs)
                    // An empty sub-category answer loads the category's own cards instead.
                    if (subs.isEmpty()) onCategoryClick(prodCat)
                }
                // A failed request falls back to the category's cards, the same way as an empty
                // answer.
                override fun onFailure(call: Call<SubCategoryMainGet>, t: Throwable) = onCategoryClick(prodCat)
            })
    }

    override fun onCategoryClick(categoryId: Int) {
        // Cards are cached per id in the product book under "product_cards_<id>". A hit shows them
        // without a request, and a miss asks the server, passing the id on to the callback.
        val cached = Paper.book(PRODUCT_BOOK).read<ProductNewCardMain>("product_cards_$categoryId")
        if (cached != null) updateprodcardAdapter(cached.data, "Y")
        else APIClientNew.getapiClient().getapiInterface().getCategoryPrizeOnlyNew(compId, branchId, appId, categoryId)
            .enqueue(ProductsByCategoryCallback(categoryId, this))
    }

    override fun onSubCategoryClick(subCategoryId: Int) {
        val cached = Paper.book(PRODUCT_BOOK).read<ProductNewCardMain>("product_cards_$subCategoryId")
        // The same cache, with "N" marking cards loaded by sub-category.
        if (cached != null) updateprodcardAdapter(cached.data, "N")
        else APIClientNew.getapiClient().getapiInterface().getProductCardListNew(compId, branchId, appId, subCategoryId)
            .enqueue(ProductsBySubCategoryCallback(subCategoryId, this))
    }

    fun storeDataLocally(key: String, data: ProductNewCardMain) {
        // Writes into the product book only, so clearAllLocalPaperData can drop exactly these
        // entries.
        Paper.book(PRODUCT_BOOK).write(key, data)
    }

    /** Drops the cached product cards (stock has changed once an order is placed). */
    fun clearAllLocalPaperData() {
        // Destroys the whole product book, every cached category and sub-category, so the next tap
        // fetches fresh stock.
        Paper.book(PRODUCT_BOOK).destroy()
    }

    /** Shows cards loaded by category ("Y") or by sub-category ("N"). */
    fun updateprodcardAdapter(list: List<ProductNewCardRes>, fromCategory: String) {
        Log.d("updateprodcardAdapter", "${list.size} cards, category=$fromCategory")
        // The list is kept even when it is not shown, so clearing a search brings it back.
        shownProducts = list
        // Cards that arrive while a search is typed wait behind the search results.
        if (findViewById<EditText>(R.id.searchProductET)?.text.isNullOrBlank()) showProductCards(list)
    }

    private fun searchProducts(text: String) {
        // An empty query restores the browsed cards and hides the result list.
        if (text.isEmpty()) {
            showProductCards(shownProducts)
            showSearchedProducts(emptyList())
            return
        }
        // Results replace the card grid and also fill the list under the search field.
        APIClientNew.getapiClient().getapiInterface().getProductCardListFilter(compId, branchId, appId, text)
            .enqueue(ProductSearchCallback { showProductCards(it); showSearchedProducts(it) })
    }

    /** The search results listed under the search field (SalesScreenSearchedProduct); NewMobileSalesScreenMob's answer through the 14 listeners. */
    protected open fun showSearchedProducts(list: List<ProductNewCardRes>) =
        showSearchedList(list, ProductAddedListener13(this), ProductIncreaseListener13(this), ProductDecreaseListener13(this))

    /** Fetches the card of one stock entry (inward detail id). */
    fun getproductdetail(inwardDtlId: String?, callback: (List<ProductNewCardRes>) -> Unit) {
        // The inward detail id picks one stock entry. The callback receives whatever cards come
        // back, possibly none.
        APIClientNew.getapiClient().getapiInterface().getCommonAPI(inwardDtlId)
            .enqueue(ProductSearchCallback(callback))
    }

    /** Adds a card fetched after a quick add to the current bill. */
    fun updateProductList(product: ProductNewCardRes, singlePic: String) = onProductAdded(product, singlePic)

    // ---- Bill lines ----

    private fun currentSelection(): MutableMap<Pair<ProductNewCardRes, String>, Int> =
        selectionData.getOrPut(currentTabId ?: "") { LinkedHashMap() }

    /**
     * Worked: a single-piece add on a dine-in bill gives "Y - Check - Dine In". A null singlePic
     * counts as "N", and a bill with no recorded type counts as "Takeaway".
     */
    private fun lineKey(singlePic: String?) =
        "${singlePic ?: "N"} - Check - ${checkTakeorDineIn[currentTabId] ?: "Takeaway"}"

    /**
     * Matches by the card and by the key's first letter only, so a line is found whatever its
     * take-away or dine-in part says. "Y" and "N" lines of one card stay separate.
     */
    private fun findLine(product: ProductNewCardRes, singlePic: String?) =
        currentSelection().keys.find { it.first == product && it.second.startsWith(singlePic ?: "N") }

    /**
     * Adds one unit. A card with several details (sizes) or variants first asks which one (ProductQuantityAdapter,
     * ItemVarientAdapter), then one with several stock entries; the chosen one becomes a card of its own (keyed by
     * its inward detail id).
     */
    fun onProductAdded(product: ProductNewCardRes?, singlePic: String?) {
        product ?: return
        val details = product.productDetail.orEmpty()
        // Variants are counted only when the card has exactly one detail; with several details the
        // size choice comes first.
        val variants = details.singleOrNull()?.prodVariantDetails.orEmpty()
        if (details.size > 1 || variants.size > 1) {
            val dialog = AlertDialog.Builder(this).setTitle(product.prodName).create()
            // The stored lines are cast to the nullable-key map type ItemVarientAdapter takes. The
            // map is the bill's live one, not a copy.
            @Suppress("UNCHECKED_CAST")
            val stored = currentSelection() as MutableMap<Pair<ProductNewCardRes, String?>, Int>
            val recycler = RecyclerView(this)
            recycler.layoutManager = FlexboxLayoutManager(this)
            recycler.adapter = if (details.size > 1) ProductQuantityAdapter(this, product, details, dialog,
                object : ProductQuantityAdapter.selectedBrandProduct {
                    // The pick re-enters onProductAdded with a card narrowed to that detail. So a
                    // detail with several variants asks again, one level at a time.
                    override fun brandProduct(product: ProductDetail, entireSelectedItem: ProductNewCardRes, singlePic: String?) =
                        onProductAdded(narrowed(entireSelectedItem, product, null), singlePic)
                }, singlePic)
            else ItemVarientAdapter(this, variants, dialog, product, object : ItemVarientAdapter.SelectedVarient {
                // A variant pick narrows the card to the only detail and that variant, then
                // re-enters to choose among its stock entries.
                override fun variantData(product: ProdVariantDetail, entireSelectedItem: ProductNewCardRes, singlePic: String?) =
                    onProductAdded(narrowed(entireSelectedItem, details[0], product), singlePic)
            }, singlePic, stored)
            dialog.setView(recycler)
            dialog.show()
            // Returns so the unit is added only after a choice in the dialog.
            return
        }
        // Each choice is a (detail, variant, stock) index triple, matched to its label by
        // position.
        val choices = ArrayList<Triple<Int, Int, Int>>()
        val labels = ArrayList<String>()
        product.productDetail.orEmpty().forEachIndexed { d, detail ->
            detail.prodVariantDetails.orEmpty().forEachIndexed { v, variant ->
                variant.stockDetails.orEmpty().forEachIndexed { s, stock ->
                    choices.add(Triple(d, v, s))
                    // Example label: "Milk 500 ml Full - <RUPEE>30.0", ending with the stock
                    // entry's sell price.
                    labels.add("${detail.prodName} ${detail.size} ${detail.uomName} ${variant.prodVariantName.orEmpty()} - ${CommonConstatnts.RUPEE}${stock.sellPrice}")
                }
            }
        }
        // With no stock entries or just one, the card is added unchanged.
        if (choices.size <= 1) {
            addPicked(product, singlePic)
            return
        }
        AlertDialog.Builder(this).setTitle(product.prodName)
            .setItems(labels.toTypedArray()) { _, i ->
                val (d, v, s) = choices[i]
                // A Gson round trip deep-copies the card, so trimming it below leaves the card in
                // the grid untouched.
                val copy = Gson().fromJson(Gson().toJson(product), ProductNewCardRes::class.java)
                val detail = copy.productDetail[d]
                val variant = detail.prodVariantDetails[v]
                val stock = variant.stockDetails[s]
                // The copy keeps only the chosen stock entry in its variant and only that variant
                // in its detail.
                variant.stockDetails = listOf(stock)
                @Suppress("UNCHECKED_CAST")
                (detail.prodVariantDetails as MutableList<ProdVariantDetail>).apply { clear(); add(variant) }
                copy.productDetail = listOf(detail)
                // The copy takes the stock entry's inward detail id as its prodId.
                copy.prodId = stock.inwardDtlId
                addPicked(copy, singlePic)
            }.show()
    }

    /** A copy of the card holding only the picked detail (and variant); with one variant left it is keyed by its first stock entry. */
    private fun narrowed(card: ProductNewCardRes, detail: ProductDetail, variant: ProdVariantDetail?): ProductNewCardRes {
        // Both the card and the detail are deep-copied through Gson, so clearing the variant list
        // below touches only the copy.
        val copy = Gson().fromJson(Gson().toJson(card), ProductNewCardRes::class.java)
        val picked = Gson().fromJson(Gson().toJson(detail), ProductDetail::class.java)
        if (variant != null) {
            @Suppress("UNCHECKED_CAST")
            (picked.prodVariantDetails as MutableList<ProdVariantDetail>).apply { clear(); add(variant) }
        }
        // Only a detail left with a single variant sets prodId, to its first stock entry's inward
        // detail id; otherwise the copy keeps the card's prodId.
        picked.prodVariantDetails?.singleOrNull()?.stockDetails?.firstOrNull()?.inwardDtlId?.let { copy.prodId = it }
        copy.productDetail = listOf(picked)
        return copy
    }

    /** A product sold by weight asks for its weight or amount first (WeighedProductEntry, with this screen's form watchers). */
    private fun addPicked(product: ProductNewCardRes, singlePic: String?) =
        if (singlePic != "Y" && WeighedProductEntry.isWeighed(product)) WeighedProductEntry(this, product, ::othersWatchers).show()
        else addLine(product, singlePic)

    private fun addLine(product: ProductNewCardRes, singlePic: String?) {
        val lines = currentSelection()
        // An existing line of the same card and piece kind goes up by one. Otherwise a new key is
        // made with the bill's current take-away or dine-in type, starting at 1.
        val key = findLine(product, singlePic) ?: Pair(product, lineKey(singlePic))
        lines[key] = (lines[key] ?: 0) + 1
        updateProductRecyclerView()
    }

    fun onIncreaseQuantity(product: ProductNewCardRes?, singlePic: String?) {
        product ?: return
        // A weighed product's + asks for the next weight (a line of its own); its bill line's + adds one of that weight.
        if (findLine(product, singlePic) == null || singlePic != "Y" && WeighedProductEntry.isWeighed(product)) onProductAdded(product, singlePic)
        else addLine(product, singlePic)
    }

    /** Removes one unit and drops the line at zero; the card adapter may already have dropped it. */
    fun onDecreaseQuantity(product: ProductNewCardRes?, singlePic: String?) {
        product ?: return
        val lines = currentSelection()
        // When no line matches, the map is left alone but the views still refresh.
        findLine(product, singlePic)?.let { key ->
            val qty = (lines[key] ?: 0) - 1
            // Worked: a line at 1 becomes 0 and is removed, so no zero-quantity line is kept.
            if (qty > 0) lines[key] = qty else lines.remove(key)
        }
        updateProductRecyclerView()
    }

    /**
     * These three use the checkout row's key as given: a delta of 1 or -1, or null to delete.
     */
    override fun increasedata(tabId: ProductNewCardRes?, singlePic: String) = changeLine(tabId, singlePic, 1)

    override fun decreasedata(tabId: ProductNewCardRes?, singlePic: String) = changeLine(tabId, singlePic, -1)

    override fun deletedata(tabId: ProductNewCardRes?, singlePic: String) = changeLine(tabId, singlePic, null)

    override fun editProduct(tabId: ProductNewCardRes?, qty: String, singlePic: String) {
        // The field starts with the current quantity and accepts digits only.
        val input = EditText(this).apply { inputType = InputType.TYPE_CLASS_NUMBER; setText(qty) }
        AlertDialog.Builder(this).setTitle(tabId?.prodName).setView(input)
            .setPositiveButton("OK") { _, _ ->
                val lines = currentSelection()
                // A null product closes the dialog without a change. The key is looked up exactly
                // as the row gave it.
                val key = Pair(tabId ?: return@setPositiveButton, singlePic)
                // Text that is not a whole number counts as 0, and 0 removes the line.
                val newQty = input.text.toString().toIntOrNull() ?: 0
                if (newQty > 0) lines[key] = newQty else lines.remove(key)
                updateProductRecyclerView()
            }.setNegativeButton("Cancel", null).show()
    }

    /** Changes a checkout line by delta, or removes it when delta is null or the quantity reaches zero. */
    private fun changeLine(product: ProductNewCardRes?, singlePic: String, delta: Int?) {
        val lines = currentSelection()
        val key = Pair(product ?: return, singlePic)
        // Worked: a line of 3 with delta -1 becomes 2. With delta null the quantity is forced to 0
        // and the line is removed. A key not on the bill with delta 1 is added at 1.
        val qty = if (delta == null) 0 else (lines[key] ?: 0) + delta
        if (qty > 0) lines[key] = qty else lines.remove(key)
        updateProductRecyclerView()
    }

    /** Single pieces use the stock's one-piece price when it has one. */
    private fun unitPrice(product: ProductNewCardRes, key: String): Double {
        // Only the first detail, variant and stock entry are priced; after narrowing, that is the
        // chosen one.
        val stock = product.productDetail?.firstOrNull()?.prodVariantDetails?.firstOrNull()?.stockDetails?.firstOrNull()
        // Worked: a "Y ..." key with onePcsPrice 12 and sellPrice 100 prices at 12. Without
        // onePcsPrice it prices at 100, and with no stock entry at 0.
        return (if (key.startsWith("Y")) stock?.onePcsPrice ?: stock?.sellPrice else stock?.sellPrice) ?: 0.0
    }

    /**
     * Worked: lines of 2 x 50 and 1 x 30, a bill-level charge of 10 x 1 and no item charge give
     * 100 + 30 + 10 = 140.
     */
    protected fun billTotal() = currentSelection().entries.sumOf { unitPrice(it.key.first, it.key.second) * it.value } +
        extraChargesTab[currentTabId].orEmpty().sumOf { it.price * it.qty } +
        extraChargesItemTab[currentTabId].orEmpty().values.sumOf { it.price * it.qty }

    /**
     * Each line becomes a TabModel of card, quantity and full line key. The checkout and
     * order-panel adapters receive these, and the key is what they hand back to changeLine.
     */
    private fun cartLines(): MutableList<TabModel> =
        currentSelection().map { TabModel(it.key.first, it.value, it.key.second) }.toMutableList()

    /** Refreshes card quantities, the bill tabs, the bottom total and the open checkout. */
    fun updateProductRecyclerView() {
        val lines = currentSelection()
        // Runs after every change to the current bill, so the cards, tabs, totals, checkout,
        // search list and order panel all read the same map.
        showProductQuantities(lines)
        billAdapter.notifyDataSetChanged()
        val total = String.format("%.2f", billTotal())
        // The item count sums quantities, so lines of 2 and 3 show "5 items".
        cartItemsTV.text = "${lines.values.sum()} items"
        cartTotalTV.text = CommonConstatnts.RUPEE + total
        payTotalTV?.text = CommonConstatnts.RUPEE + total
        // Only the open checkout's adapter is refreshed, as whichever of the two adapter types
        // cartLinesAdapter built.
        cartAdapter.let { if (it is StoredTabDataAdapter) it.updateList(cartLines()) else (it as? AdvancedStoredTabDataAdapter)?.updateList(cartLines()) }
        (findViewById<RecyclerView>(R.id.searchedProductRecycler)?.adapter as? SalesScreenSearchedProduct)?.updateData(lines)
        orderListAdapter?.updateList(cartLines())
        // A QR code made for the old total is hidden and the paste prompt returns, since the
        // amount may have changed.
        generated_QRCode_LL.visibility = View.GONE
        tap_to_paste_upi_id.visibility = View.VISIBLE
    }

    // ---- Bills (tabs) ----

    /** Opens a new take-away bill and selects it. */
    fun addNewTable() {
        // Every new bill starts as take-away. uniqueTabId is read with !!, so TabModel must set
        // one.
        val tab = TabModel("Bill", tabList)
        tabList.add(tab)
        checkTakeorDineIn[tab.uniqueTabId!!] = "Takeaway"
        // Selecting the new bill redraws the screen for its empty line map.
        onTabClicked(tab.uniqueTabId!!)
    }

    override fun onTabClicked(tabId: String) {
        currentTabId = tabId
        // billAdapter highlights the tab, and updateProductRecyclerView then switches every view
        // to this bill's lines.
        billAdapter.setSelectedTab(tabId)
        updateProductRecyclerView()
    }

    /** Every per-bill map (keyed by the bill's id), each cleared when its bill ends (onTabRemoved, removeCurrentTabAfterDelay). */
    open fun billMaps(): List<MutableMap<String, *>> = listOf(selectionData, checkTakeorDineIn, orderedData, printOrderData,
        printPaymentDetails, animateOrderPage, customerDetailsMap, paymentDetailsMap, accountDetailsMap, discountDetailsMap,
        holdstatus, holdorderSalesId, extraChargesTab, extraChargesItemTab, dineInTables, dineInChairIds, dineInTableLevel,
        dineInOrderIds, splitOrders)

    override fun onTabRemoved(tabId: String) {
        tabList.removeAll { it.uniqueTabId == tabId }
        // Every per-bill map is cleared for this id, so none of them keeps state of a closed bill.
        for (map in billMaps()) map.remove(tabId)
        custIdPost = null
        customerNameHeader.visibility = View.GONE
        // The screen keeps at least one bill: removing the last opens a fresh one. Removing the
        // selected one moves to the newest that remains, and any other removal just redraws the
        // tabs.
        if (tabList.isEmpty()) addNewTable()
        else if (tabId == currentTabId) onTabClicked(tabList.last().uniqueTabId!!)
        else billAdapter.notifyDataSetChanged()
    }

    /** Marks the current bill as dine-in; its lines are then posted with the dine-in booking type. */
    fun dineintypeselect(item: DiningTableTypeMainRes) {
        Log.d("dineintypeselect", "${item.dineInTypeName}")
        // Only the type flag changes. With no table or chairs recorded, postOrder sends the bill
        // paid, with OrderStatus "O".
        checkTakeorDineIn[currentTabId ?: return] = "Dine In"
    }

    /** The dine-in sheet: the types (salesmobileDineInTypeAdapter), their tables (DineInAdapterNew) and a table's chairs. */
    private fun showDineIn() {
        val view = layoutInflater.inflate(R.layout.dinein_new_design_model, null)
        val types = view.findViewById<RecyclerView>(R.id.dineInTypeRecycler)
        types.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        // Cleared before the types load, since the table loaders refill it for this sheet.
        templateDineIndata.clear()
        // A fresh adapter for each sheet starts with no tables, and this screen receives both of
        // its callbacks.
        dineInAdapterNew = DineInAdapterNew(this, LinkedHashMap(), "Table", this, this)
        view.findViewById<RecyclerView>(R.id.dineInTableRecycler).apply {
            layoutManager = LinearLayoutManager(this@SalesScreenMobile)
            adapter = dineInAdapterNew
        }
        dineInChairRecycler = view.findViewById<RecyclerView>(R.id.dineInChairRecycler).apply {
            layoutManager = LinearLayoutManager(this@SalesScreenMobile)
        }
        APIClientNew.getapiClient().getapiInterface().getBookingDiningTypeData(compId, branchId, appId)
            .enqueue(object : Callback<DiningTableTypeMainGet> {
                override fun onResponse(call: Call<DiningTableTypeMainGet>, response: Response<DiningTableTypeMainGet>) {
                    val list = response.body()?.data.orEmpty()
                    types.adapter = salesmobileDineInTypeAdapter(this@SalesScreenMobile, list, DineInTypeClickAdapter(this@SalesScreenMobile))
                    // The tables of every type start loading right after the type list arrives,
                    // not only on a type tap.
                    DineInTableLoader(list, this@SalesScreenMobile).load()
                }
                override fun onFailure(call: Call<DiningTableTypeMainGet>, t: Throwable) {
                    Log.e("dineInTypes", t.toString())
                }
            })
        // The sheet opens at once and fills in as the answers arrive.
        dineindialog = BottomSheetDialog(this).apply { setContentView(view); show() }
    }

    fun getTableandChairDatafromDineInType(type: DiningTableTypeMainRes) {
        // A type without a dineInType id sends no request.
        APIClientNew.getapiClient().getapiInterface()
            .getBookingDiningChairTypeData(compId, branchId, appId, type.dineInType ?: return)
            .enqueue(ChairDataCallback(type, this))
    }

    /**
     * A table was tapped: its chairs are listed to seat the bill, settle a chair's order or recall it. A table served at
     * table level (ChairLevelSer "N") is listed with the other such tables of its type, to seat the bill at several.
     */
    override fun onTableOrChairSelected(item: DiningTableChairMainRes, checkStatus: String) {
        shownTable = item
        // Table-level tables of the shown table's type are listed together. If the table is not
        // found in the loaded data, only it is listed.
        dineInChairRecycler?.adapter = if (item.chairLevelSer == "N") salesDineInTableLevelAdapter(this,
            templateDineIndata.values.find { item in it }?.filter { it.chairLevelSer == "N" } ?: listOf(item), this)
        else salesmobileDineInChairLevelAdapter(this, listOf(item), this)
    }

    /**
     * An order-list tap is handled as a table tap.
     */
    override fun onOrderList(item: DiningTableChairMainRes) = onTableOrChairSelected(item, "Table")

    /** The chairs picked for the current bill: it becomes a dine-in bill of the shown table. */
    override fun BookedslotChairLevel(tableIdList: HashSet<String>, chairIdList: HashSet<String>) {
        val tab = currentTabId ?: return
        // The shown table is recorded with the picked chair ids; with no table shown, nothing
        // changes.
        dineInTables[tab] = shownTable ?: return
        dineInChairIds[tab] = chairIdList.toList()
        checkTakeorDineIn[tab] = "Dine In"
    }

    /** A chair with an order: its bill is paid and printed from the dine-in dialog. */
    override fun ChairLevelPrintData(chairCountData: ChairLevelSerDetails) {
        // The dine-in dialog gets the ids, the USB receiver, whether a USB printer is connected,
        // and the sheet. Without a shown table or an open sheet, nothing happens.
        dineInFlow.printDineInValues(this, chairCountData, shownTable ?: return, appId, branchId, compId, loginUserId,
            usbReceiver, UsbPrintersConnections.selectFirstConnected(this) != null, "", "", emptyList(),
            dineindialog ?: return)
    }

    override fun ChairLevelReorderData(chairCountData: ChairLevelSerDetails, tableOrderId: String) {
        getRecallDataFromDineIn(chairCountData, shownTable ?: return)
    }

    /** The tables ticked at table level: the current bill is seated at all of them. */
    override fun BookedSlotTableLevel(TotalCount: Int, clickedALLTableData: List<String>, bookedTableChairData: List<String>) {
        val tab = currentTabId ?: return
        // Worked: ticking T1 and T2 seats the bill at both. A table listed under two type entries
        // is kept once by distinctBy.
        dineInTableLevel[tab] = templateDineIndata.values.flatten().filter { it.tableId in clickedALLTableData }.distinctBy { it.tableId }
        checkTakeorDineIn[tab] = "Dine In"
    }

    /** A table with an order: its bill is paid and printed from the dine-in dialog, as a chair's. */
    override fun TableLevelPrintData(dinneintableleveldata: DiningTableChairMainRes) {
        // tableSeat wraps the table in a seat record, so the same dialog call serves chairs and
        // table-level tables.
        dineInFlow.printDineInValues(this, tableSeat(dinneintableleveldata), dinneintableleveldata, appId, branchId, compId,
            loginUserId, usbReceiver, UsbPrintersConnections.selectFirstConnected(this) != null, "", "", emptyList(),
            dineindialog ?: return)
    }

    override fun TableLevelReorderData(dinneintableleveldata: DiningTableChairMainRes, tableOrderId: String) =
        getRecallDataFromDineIn(tableSeat(dinneintableleveldata), dinneintableleveldata)

    /** A table served at table level as the dine-in dialog takes a seat: the table with its orders. */
    private fun tableSeat(table: DiningTableChairMainRes) = ChairLevelSerDetails().apply {
        // Only the table id and the first table-level entry's orders are copied, which is what
        // getRecallDataFromDineIn reads for a table.
        tableId = table.tableId
        orderDetails = table.tableLevelSerDetails?.firstOrNull()?.orderDetails.orEmpty()
    }

    /**
     * The seat's order comes back as a bill seated where it was (the chair, or the table at table level), with its lines,
     * charges and customer; placing the bill again updates that order (PUT booking), so the seat keeps one order.
     */
    fun getRecallDataFromDineIn(currentItem: ChairLevelSerDetails, tableItem: DiningTableChairMainRes) {
        // A new bill receives the recalled order, so the bills already open stay untouched.
        addNewTable()
        val tab = currentTabId ?: return
        checkTakeorDineIn[tab] = "Dine In"
        // A table-level seat records the table. A chair-level seat records the table and its one
        // chair id, or none when the seat has no chair id.
        if (tableItem.chairLevelSer == "N") dineInTableLevel[tab] = listOf(tableItem)
        else {
            dineInTables[tab] = tableItem
            dineInChairIds[tab] = listOfNotNull(currentItem.chairId)
        }
        val order = currentItem.orderDetails?.firstOrNull() ?: return
        // Without an order or an order id, the bill stays seated but empty. With one, later posts
        // of this bill go to sendOrder's update path.
        dineInOrderIds[tab] = order.orderId ?: return
        // Each line's card arrives in its own request, so lines fill in as the answers come, and
        // quantities default to 1.
        for (line in order.orderDtlDetails.orEmpty()) getproductdetail(line.inwardDtlId) { cards ->
            val card = cards.firstOrNull() ?: return@getproductdetail
            // Lines are keyed with their stored single-piece flag and "Dine In", so findLine and
            // unitPrice treat them like lines added here.
            selectionData.getOrPut(tab) { LinkedHashMap() }[Pair(card, "${line.singlePc ?: "N"} - Check - Dine In")] =
                line.orderQty?.toInt() ?: 1
            // Only the selected bill's views refresh. A line that lands after the user has moved
            // to another bill waits in its map.
            if (tab == currentTabId) updateProductRecyclerView()
        }
        // its charge rows have the held bills' keys (ExtraChargeDetail and HoldExtraChargeDetail are one record)
        recallChargesAndCustomer(tab, Gson().fromJson(Gson().toJson(order.extraChargeDetails.orEmpty()), Array<HoldExtraChargeDetail>::class.java)
            .toList(), order.orderDtlDetails.orEmpty().associate { it.inwardDtlId to Pair(it.prodName, it.taxId) }, order.custSuppId)
    }

    // ---- Checkout ----

    private fun showCheckout() {
        // Checkout needs at least one line; charges alone do not count.
        if (currentSelection().isEmpty()) {
            Toast.makeText(this, "Product is Not Selected ", Toast.LENGTH_SHORT).show()
            return
        }
        val view = layoutInflater.inflate(R.layout.sales_screen_mobile_checkout, null)
        // The checkout's adapter is kept in cartAdapter so quantity changes elsewhere redraw it.
        cartAdapter = cartLinesAdapter(cartLines())
        view.findViewById<RecyclerView>(R.id.cartRecycler).apply {
            layoutManager = LinearLayoutManager(this@SalesScreenMobile)
            adapter = cartAdapter
        }
        payTotalTV = view.findViewById(R.id.payTotalTV)
        paymentModeTV = view.findViewById(R.id.paymentModeTV)
        defaultrecycler = view.findViewById(R.id.defaultrecycler)
        splitbillupiselectrecycle = view.findViewById(R.id.splitbillupiselectrecycle)
        paymentoption = view.findViewById(R.id.paymentoption)
        view.findViewById<View>(R.id.overAllExtra).setOnClickListener { loadExtraCharges() }
        view.findViewById<View>(R.id.splitpayment).setOnClickListener { splitPayment() }
        view.findViewById<View>(R.id.holdBillTV).setOnClickListener { holdBill() }
        val mobile = view.findViewById<EditText>(R.id.payMobileET)
        mobile.setText(customerDetailsMap[currentTabId])
        // Each edit tries to match a customer once ten characters are typed.
        mobile.doAfterTextChanged { attachCustomerByMobile(it.toString().trim()) }
        // The label shows the bill's saved mode, so reopening checkout shows the earlier choice.
        showPaymentMode()
        paymentModeTV!!.setOnClickListener { showPaymentModes(it) }
        paymentoption.setOnClickListener {
            // The typed number is stored per bill before posting, since postOrder sends it as
            // MobileNo.
            customerDetailsMap[currentTabId ?: ""] = mobile.text.toString().trim()
            val credit = paymentDetailsMap[currentTabId]?.modeName.equals("Credit", ignoreCase = true)
            // A credit sale needs its customer, as the dine-in credit does: with none picked the customer list opens again.
            if (credit && custIdPost == null) pickCreditCustomer() else if (credit) creditSale() else postOrder()
        }
        alertDialog = AlertDialog.Builder(this).setView(view).create()
        // Dropping these on dismiss stops updateProductRecyclerView from writing to a closed
        // dialog's views.
        alertDialog!!.setOnDismissListener { cartAdapter = null; payTotalTV = null; paymentModeTV = null }
        alertDialog!!.show()
        // Fills the new views with the current totals and lines right away.
        updateProductRecyclerView()
    }

    /** The checkout's bill lines; NewMobileSalesScreenMob lists them with AdvancedStoredTabDataAdapter. */
    protected open fun cartLinesAdapter(lines: MutableList<TabModel>): RecyclerView.Adapter<*> =
        StoredTabDataAdapter(this, lines, this, this, this, this)

    private fun showPaymentMode() {
        val tab = currentTabId
        val upi = accountDetailsMap[tab]
        // Worked: with no mode the label reads "Payment mode: Cash". With UPI and an account it
        // reads "Payment mode: UPI (<account modeName>)".
        paymentModeTV?.text = "Payment mode: " + (paymentDetailsMap[tab]?.modeName ?: "Cash") +
            (if (upi != null) " (${upi.modeName})" else "")
    }

    /** Pops up the payment modes of the Sales flow ("Pay at the counter"); UPI also lists the UPI accounts. */
    private fun showPaymentModes(anchor: View) {
        val recycler = RecyclerView(this)
        recycler.layoutManager = LinearLayoutManager(this)
        val popup = PopupWindow(recycler, anchor.width, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        popup.setBackgroundDrawable(ColorDrawable(Color.WHITE))
        // The UPI popup lists the accounts only while its first option, "Default UPI", is selected.
        // The gateway and device options follow, each only with its paid add-on.
        val upiOptions = upiOptions()
        // Modes, accounts and the extra options share one adapter. Its three listeners each get
        // this screen, to report a mode, a UPI account or a gateway option.
        recycler.adapter = Mobilesreenpaymentadapter(this, paymentModes, upiresponcedata, upiOptions, popup,
            MobileItemClickListener1(this), PupoverItemClickListener1(this), GatewayItemClickListener1(this))
        popup.showAsDropDown(anchor)
    }

    /**
     * Worked: with UPI accounts loaded and an add-on list holding only "Payment Device", the
     * options are "Default UPI" then the device option. With no accounts, "Default UPI" is left
     * out.
     */
    private fun upiOptions(): List<PaymentOptionDetail> = (if (upiresponcedata.isEmpty()) emptyList()
        else listOf(PaymentOptionDetail().apply { optionName = "Default UPI" })) +
            addonOptions.filter { featureAddonNames.contains(it.optionName) }

    /** A payment mode was tapped; UPI waits for an account (pupoverapr), any other mode is taken at once. */
    fun mobileAdapter(text: String, position: Int, detail: PaymentModeDetail, recyclerView: RecyclerView, popupWindow: PopupWindow) {
        Log.d("mobileAdapter", "$text at $position")
        // Any text containing "UPI" waits: the popup stays open for an account, and the mode is
        // applied only together with it.
        if (text.contains("UPI")) {
            pendingUpiMode = detail
            return
        }
        val tab = currentTabId ?: return
        paymentDetailsMap[tab] = detail
        // A non-UPI pick drops any account chosen earlier for this bill.
        accountDetailsMap.remove(tab)
        // Pay shows again, in case a gateway option had hidden it.
        paymentoption.visibility = View.VISIBLE
        popupWindow.dismiss()
        showPaymentMode()
        // Picking Credit asks for a customer right away, and Pay asks again if none was picked.
        if (detail.modeName.equals("Credit", ignoreCase = true)) pickCreditCustomer()
    }

    /** A customer whose mobile number is typed at checkout is attached to the bill (AdvanceAmountCustomerCallback). */
    private fun attachCustomerByMobile(number: String) {
        // Fewer than ten characters sends no request. From ten on, each edit fetches the whole
        // customer list and matches the number exactly against either mobile field.
        if (number.length < 10) return
        APIClientNew.getapiClient().getapiInterface().getspinnercustomername(appId, compId, branchId)
            .enqueue(object : Callback<AddCustomerMain> {
                override fun onResponse(call: Call<AddCustomerMain>, response: Response<AddCustomerMain>) {
                    val customer = response.body()?.data.orEmpty()
                        .find { it.mobileNo == number || it.custMobile == number } ?: return
                    customerNameHeader.visibility = View.VISIBLE
                    // The answer already fetched is passed straight to the customer callback, so
                    // no second request is made.
                    customerCallback(customer.custId).onResponse(call, response)
                }
                override fun onFailure(call: Call<AddCustomerMain>, t: Throwable) {
                    Log.e("customerByMobile", t.toString())
                }
            })
    }

    /** A credit sale is booked to a customer: pick one; AdvanceAmountCustomerCallback fills the panel and custIdPost. */
    private fun pickCreditCustomer() {
        APIClientNew.getapiClient().getapiInterface().getspinnercustomername(appId, compId, branchId)
            .enqueue(object : Callback<AddCustomerMain> {
                override fun onResponse(call: Call<AddCustomerMain>, response: Response<AddCustomerMain>) {
                    val customers = response.body()?.data.orEmpty()
                    // Each customer is listed as name then mobile number, and the picked index
                    // selects the customer whose id the callback gets.
                    AlertDialog.Builder(this@SalesScreenMobile).setTitle("Credit customer")
                        .setItems(customers.map { "${it.custName} ${it.mobileNo}" }.toTypedArray()) { _, i ->
                            customerNameHeader.visibility = View.VISIBLE
                            customerCallback(customers[i].custId).onResponse(call, response)
                        }.show()
                }
                override fun onFailure(call: Call<AddCustomerMain>, t: Throwable) {
                    Log.e("creditCustomer", t.toString())
                }
            })
    }

    /** Fills the customer panel and custIdPost from the customer list (NewMobileSalesScreenMob: AdvanceAmountResponseCallback). */
    protected open fun customerCallback(custId: String?): Callback<AddCustomerMain> = AdvanceAmountCustomerCallback(custId, this)

    /**
     * A credit sale to the picked customer: the bill is posted unpaid, then its whole amount is put on the customer's
     * credit (PUT SplitPaymentStatus, Credit = the amount, Debit 0, as the dine-in credit submit pays an order);
     * CreditOrderWithSelectionCallback completes it with the posted order (its OrderId and SalesId).
     */
    private fun creditSale() {
        val tab = currentTabId ?: return
        // The amount is fixed before the post, at the bill total to two decimals.
        val amount = String.format("%.2f", billTotal())
        postOrder(true, object : Callback<PostBookingMainPojo?> {
            override fun onResponse(call: Call<PostBookingMainPojo?>, response: Response<PostBookingMainPojo?>) {
                val order = response.body()
                // A body without an order id ends with the server's message, and no credit request
                // is sent.
                val orderId = order?.orderId ?: return commonMessage(this@SalesScreenMobile,
                    response.message(), R.drawable.sales_screen_check_mark_failed)
                // Worked: a 450.00 bill sends Amount and Credit 450.00 with Debit 0 against the
                // posted OrderId, under the bill's payment mode id.
                val json = JSONObject().put("CompId", compId).put("BranchId", branchId).put("AppId", appId)
                    .put("CustSuppId", custIdPost.orEmpty()).put("PaymentStatus", "S").put("UpdatedBy", loginUserId)
                    .put("PaymentType", paymentDetailsMap[tab]?.modeId).put("PaymentOptionType", "PC")
                    .put("AccountDtl", JSONArray()).put("OrderId", orderId).put("Amount", amount)
                    .put("Credit", amount).put("Debit", 0)
                // The order id and the first detail's sales id go to the callback that completes
                // the bill.
                APIClientNew.getapiClient().getapiInterface().splitpaymentputNew(json.toString()).enqueue(
                    CreditOrderWithSelectionCallback(this@SalesScreenMobile, tab,
                        Pair(orderId, order.orderDetails?.firstOrNull()?.salesId)))
            }
            override fun onFailure(call: Call<PostBookingMainPojo?>, t: Throwable) =
                commonMessage(this@SalesScreenMobile, t.localizedMessage, R.drawable.sales_screen_check_mark_failed)
        })
    }

    /** A UPI account was tapped in the UPI popup. */
    fun pupoverapr(response: PaymentTransactionResponse, position: Int, popupWindow: PopupWindow) {
        Log.d("pupoverapr", "UPI account $position")
        // The account becomes the bill's, and the popup closes.
        selectUpiAccount(response)
        popupWindow.dismiss()
    }

    protected fun selectUpiAccount(response: PaymentTransactionResponse?) {
        val tab = currentTabId ?: return
        (pendingUpiMode ?: paymentModes.find { it.modeName.contains("UPI") })?.let { paymentDetailsMap[tab] = it }
        // The UPI mode tapped earlier is applied, or else the first mode whose name contains
        // "UPI". A null account keeps any account already saved for the bill.
        if (response != null) accountDetailsMap[tab] = response
        paymentoption.visibility = View.VISIBLE
        showPaymentMode()
        // The picked account's UPI QR code for the bill shows on the screen.
        response?.getUPIId()?.takeIf { it.isNotBlank() }?.let { showUpiQrCode(it, billTotal()) }
    }

    /** The payment gateway (an outside web payment) was chosen: the Pay button is hidden for it. */
    fun gatewayselectfun(detail: PaymentOptionDetail, popupWindow: PopupWindow) {
        // Only the option name is kept; paymentDetailsMap is left as it was.
        selectoptionname = detail.optionName
        popupWindow.dismiss()
        paymentoption.visibility = View.GONE
    }

    /** Lists the UPI accounts for "Default UPI" in place of the option list (a split row set to UPI). */
    fun selectpayapption(totalamt: Double, cashstring: String, defaultrecycler: RecyclerView,
                         splitbillupiselectrecycle: RecyclerView, checkadvance: String?) {
        Log.d("selectpayapption", "$totalamt $cashstring $checkadvance")
        // The option list gives way to the account list in the same place.
        defaultrecycler.visibility = View.GONE
        splitbillupiselectrecycle.visibility = View.VISIBLE
        splitbillupiselectrecycle.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        splitbillupiselectrecycle.adapter = splitupiselectadapter(this, upiresponcedata, upipayment,
            upiAccountListener(totalamt, cashstring, defaultrecycler, splitbillupiselectrecycle, checkadvance))
    }

    protected open fun upiAccountListener(totalamt: Double, cashstring: String, defaultrecycler: RecyclerView,
                                          splitbillupiselectrecycle: RecyclerView, checkadvance: String?)
            : splitupiselectadapter.Itemlistener = object : splitupiselectadapter.Itemlistener {
        override fun onitemclick(data: PaymentTransactionResponse, position: Int) {
            paymentoption.visibility = View.VISIBLE
            // Rewires the pay button that paymentoption names at this moment, the row's own after
            // addSplitRow swapped it, to pay the row with the tapped account. Nothing is sent
            // until the button is clicked.
            paymentoption.setOnClickListener { splitRowUpiPay?.invoke(data) }
        }
    }

    /**
     * Posts the current bill as a paid sale (POST booking), with the body shape of the pre-order and
     * kiosk posts: prices include tax, so TaxAmount = total * t / (100 + t) and BillAmount is the rest.
     * An unpaid post (split payment) carries no payment; the splits are paid to the order afterwards.
     */
    protected fun postOrder(unpaid: Boolean = false,
                            callback: Callback<PostBookingMainPojo?> = CreditOrderCallback(this, currentTabId),
                            hold: Boolean = false) {
        val tabId = currentTabId ?: return
        // The booking type follows the bill's dine-in flag, with ids from the Booking Type config.
        val dineIn = checkTakeorDineIn[tabId] == "Dine In"
        val bookingType = if (dineIn) dineInId else takeawayId
        // A dine-in bill goes to the kitchen as ordered ("O"); one seated at chairs is paid later in the dine-in dialog.
        val orderStatus = if (hold) "H" else if (dineIn) "O" else "S"
        val table = dineInTables[tabId]
        val links = JSONArray()
        // Chair links: only chairs of the seated table whose ids were picked, each sent with the
        // table id, table name and chair name.
        table?.chairLevelSerDetails.orEmpty().filter { it.chairId in dineInChairIds[tabId].orEmpty() }.forEach {
            links.put(JSONObject().put("TableId", table!!.tableId).put("TableName", table.tableName).put("ChairName", it.chairName))
        }
        // Table-level seats add one link per table, without a chair.
        dineInTableLevel[tabId].orEmpty().forEach { links.put(JSONObject().put("TableId", it.tableId).put("TableName", it.tableName)) }
        // Worked: a held bill, an unpaid post or any seat link sends PaymentStatus "P" with an
        // empty PaymentDetail. A paid take-away bill sends "S" with one payment row.
        val payLater = unpaid || hold || links.length() > 0
        val lines = JSONArray()
        var total = 0.0
        var tax = 0.0
        for ((key, qty) in currentSelection()) {
            // Lines without a detail or stock entry are left out of both the post and its totals.
            val detail = key.first.productDetail?.firstOrNull() ?: continue
            val variant = detail.prodVariantDetails?.firstOrNull()
            val stock = variant?.stockDetails?.firstOrNull() ?: continue
            val rate = unitPrice(key.first, key.second)
            val amount = rate * qty
            val taxPercent = detail.taxPercentage?.toDouble() ?: 0.0
            // Worked: 2 x 59 at 18% gives an amount of 118, TaxAmt 118 x 18 / 118 = 18.00 and
            // WithoutTaxRate 100.00.
            val lineTax = amount * taxPercent / (100 + taxPercent)
            total += amount
            tax += lineTax
            // SinglePc is the key's text before the first "-", so "Y - Check - Takeaway" sends
            // "Y". Every line carries the bill's booking type and order status.
            lines.put(JSONObject().put("ProdId", detail.prodId).put("Type", "P").put("OrderQty", qty)
                .put("OrderRate", rate).put("TotalAmt", amount).put("TaxAmt", String.format("%.2f", lineTax))
                .put("WithoutTaxRate", String.format("%.2f", amount - lineTax)).put("RefundQty", 0)
                .put("InwardDtlId", stock.inwardDtlId).put("MRP", stock.mrp).put("TaxId", detail.taxId)
                .put("ProdVariantName", variant.prodVariantName)
                .put("ProdNameQty", "${detail.prodName} ${detail.size} ${detail.uomName}")
                .put("SinglePc", key.second.substringBefore("-").trim()).put("OrderType", "S")
                .put("PaymentStatus", "S").put("BookingType", bookingType).put("OrderStatus", orderStatus))
        }
        val extras = JSONArray()
        // Bill-level and item-level charges are posted alike and add to the same totals.
        for (charge in extraChargesTab[tabId].orEmpty() + extraChargesItemTab[tabId].orEmpty().values) {
            val amount = charge.price * charge.qty.toDouble()
            // An item-level charge names its product and stock lot (ProdId, InwardDtlId, as held bills list their charges).
            val item = charge.selectedextracharge?.split("|")?.map { it.trim() }
            // Charge prices include tax as well, so 105 at 5% carries 5.00 of tax.
            val chargeTax = amount * (charge.taxPercentage ?: 0) / (100.0 + (charge.taxPercentage ?: 0))
            total += amount
            tax += chargeTax
            extras.put(JSONObject().put("ExtraChargeId", charge.uniqueId).put("ExtraChargeType", charge.extraChargeType)
                .put("OrderQty", charge.qty).put("OrderRate", charge.price).put("TaxAmt", String.format("%.2f", chargeTax))
                .put("TotalAmt", String.format("%.2f", amount)).apply { if (item != null) put("ProdId", item[3]).put("InwardDtlId", item[4]) })
        }
        val mode = paymentDetailsMap[tabId]
        val upi = accountDetailsMap[tabId]
        // With no mode picked the bill pays in Cash (cashModeId). The amount is the full total,
        // charges included.
        val payment = JSONObject().put("PaymentType", mode?.modeId ?: cashModeId)
            .put("Amount", String.format("%.2f", total)).put("PaymentOptionType", "PC")
            .put("AccountDtl", if (upi != null) JSONObject(Gson().toJson(upi)) else JSONArray())
            .put("PaymentStatus", "S").put("Debit", 0).put("Credit", 0)
        // ModeOfPayment is set only when a UPI account is chosen.
        if (upi != null) payment.put("ModeOfPayment", upi.getUPIDetailId())
        // BillAmount is the total less tax, so a 118.00 total with 18.00 tax sends 100.00,
        // TaxAmount 18.00 and NetAmount 118.00. Discount, VAT and given amounts are fixed at 0.
        val json = JSONObject().put("CompId", compId).put("BranchId", branchId).put("AppId", appId)
            .put("BookingType", bookingType).put("ServiceProvider", 0).put("ActiveStatus", "A")
            .put("RefundAmount", 0).put("BillAmount", String.format("%.2f", total - tax)).put("OverallDisc", 0)
            .put("TaxAmount", String.format("%.2f", tax)).put("VatAmount", 0).put("NetAmount", String.format("%.2f", total))
            .put("PaymentType", mode?.modeId ?: cashModeId).put("GivenAmt", 0).put("BalGiven", 0)
            .put("BookingMedia", "DA").put("ExtraChargeDetails", extras).put("Type", "P")
            .put("Debit", 0).put("Credit", 0).put("MobileNo", customerDetailsMap[tabId].orEmpty())
            .put("CustSuppId", custIdPost.orEmpty()).put("SalesPaymentType", "normal").put("PaymentStatus", if (payLater) "P" else "S")
            .put("PaymentDetail", if (payLater) JSONArray() else JSONArray().put(payment)).put("CreatedBy", loginUserId).put("OrderType", "S")
            .put("OrderStatus", orderStatus).put("SalesTableLinkDetails", links).put("OrderDtlDetails", lines)
        Log.d("salesPost", json.toString())
        // Pay is disabled until an answer arrives, and commonMessage enables it again.
        paymentoption.isEnabled = false
        sendOrder(tabId, json, callback)
    }

    /**
     * Sends the bill's order (POST booking; a recalled dine-in seat's order is put again, PUT booking); MainBookingPageNew
     * adds its tables and waiter, and puts a reorder to its order.
     */
    protected open fun sendOrder(tabId: String, json: JSONObject, callback: Callback<PostBookingMainPojo?>) {
        // Only the request differs: a recalled seat's bill gets its OrderId added to the same body
        // and goes to updateDataBooking.
        val api = APIClientNew.getapiClient().getapiInterface()
        // a recalled seat's bill updates its order; held, it is a held bill of its own and the seated order stays
        val recalled = dineInOrderIds[tabId]?.takeUnless { json.optString("OrderStatus") == "H" }
        (if (recalled != null) api.updateDataBooking(json.put("OrderId", recalled).toString()) else api.postData(json.toString()))
            .enqueue(callback)
    }

    // Split payment (KioskSplitCallback; a UPI row also UpiItemClickListener).
    var addamtlist: MutableList<String> = ArrayList()
    /**
     * Sum of the amounts already paid when a split dialog opens, as an Int.
     */
    var finaltotalamount = 0
    /**
     * Reset to "N" whenever a split dialog opens.
     */
    var finalamt = "N"
    var splitDialog: Dialog? = null
    /**
     * The check view of the newest split row.
     */
    lateinit var checktrue: View
    /**
     * The add icon adds a row only while this is "Y", and it sets it back to "N" first.
     */
    var addiconstring = "N"

    /**
     * Order id the split rows pay to, taken from the bill's split order when its dialog opens.
     */
    var splitOrderId: String? = null
    /** A bill's split order as its POST answered, and the amounts paid to it: a second split of the bill pays the balance. */
    val splitOrders: MutableMap<String, Pair<PostBookingMainPojo, MutableList<String>>> = HashMap()
    /** Pays the split row set to UPI with the UPI account picked in its list (upiAccountListener). */
    var splitRowUpiPay: ((PaymentTransactionResponse) -> Unit)? = null

    /** The bill is posted unpaid, then each split row pays part of it (PUT SplitPaymentStatus, KioskSplitCallback). */
    protected open fun splitPayment() {
        val tab = currentTabId ?: return
        // A bill already posted for splitting reopens its dialog instead of posting a second
        // order.
        if (splitOrders.containsKey(tab)) return showSplitDialog(tab)
        postOrder(true, object : Callback<PostBookingMainPojo?> {
            override fun onResponse(call: Call<PostBookingMainPojo?>, response: Response<PostBookingMainPojo?>) {
                // A body without an order id shows the server's message and records nothing, so
                // the next tap posts again.
                val order = response.body()?.takeIf { it.orderId != null } ?: return commonMessage(this@SalesScreenMobile,
                    response.message(), R.drawable.sales_screen_check_mark_failed)
                // The posted order is kept with an empty paid list for this bill.
                splitOrders[tab] = Pair(order, ArrayList())
                showSplitDialog(tab)
            }
            override fun onFailure(call: Call<PostBookingMainPojo?>, t: Throwable) =
                commonMessage(this@SalesScreenMobile, t.localizedMessage, R.drawable.sales_screen_check_mark_failed)
        })
    }

    private fun showSplitDialog(tab: String) {
        val view = layoutInflater.inflate(R.layout.splitpayment_bottomsheet, null)
        // The total is the bill total when the dialog opens, and the rows are checked against it.
        val total = billTotal()
        view.findViewById<TextView>(R.id.splittotalamt).text = String.format("%.2f", total)
        val (order, paid) = splitOrders[tab] ?: return
        splitOrderId = order.orderId
        // addamtlist becomes the very list stored in splitOrders, not a copy. So anything added to
        // it during this dialog is still there when the bill's split is reopened.
        addamtlist = paid
        finaltotalamount = paid.sumOf { it.toDouble() }.toInt()
        finalamt = "N"
        val rows = view.findViewById<LinearLayout>(R.id.dynamicaddview)
        val addIcon = view.findViewById<ImageView>(R.id.addicon)
        // One row shows at once; more come from the add icon.
        addSplitRow(rows, addIcon, total)
        addIcon.setOnClickListener { if (addiconstring == "Y") { addiconstring = "N"; addSplitRow(rows, addIcon, total) } }
        view.findViewById<View>(R.id.closebtn_SP).setOnClickListener { splitDialog?.dismiss() }
        // The checkout's views are saved before any row can swap them.
        val (checkoutOptions, checkoutUpiList, checkoutPay) = Triple(defaultrecycler, splitbillupiselectrecycle, paymentoption)
        splitDialog = AlertDialog.Builder(this).setView(view).create().apply {
            // Once the splits cover the bill the order is complete, as after CreditOrderCallback.
            setOnDismissListener {
                // The checkout's own views again, which a UPI row had taken (addSplitRow).
                defaultrecycler = checkoutOptions; splitbillupiselectrecycle = checkoutUpiList; paymentoption = checkoutPay
                // Worked: a 300.00 bill with 200 and 99.996 paid sums to 299.996, and 299.996 +
                // 0.005 >= 300 counts as paid. With only 200 paid, the dismiss just restores the
                // views.
                if (addamtlist.sumOf { it.toDouble() } + 0.005 < total) return@setOnDismissListener
                orderedData[tab] = "Transaction Completed"
                // The split order's id and first detail are recorded as the paid bill's order, so
                // the completed page and printing read them as after a normal payment.
                printOrderData[tab] = Pair(order.orderId.orEmpty(), order.orderDetails?.firstOrNull() ?: PostBookingOrderDetails())
                visibiliePaymentScreen()
                alertDialog?.dismiss()
            }
            show()
        }
    }

    /**
     * One split row: amount, payment mode, and the pay button (cashpay). A row set to UPI, as on the pre-order
     * screen, lists its options (SplitPaymentOptionListener) or, with one option, its UPI accounts (selectpayapption),
     * and the picked account pays the row (its paymentoption), named in AccountDtl.
     */
    private fun addSplitRow(rows: LinearLayout, addIcon: ImageView, total: Double) {
        val row = layoutInflater.inflate(R.layout.splitdynamicview_layout, rows, false)
        rows.addView(row)
        val amount = row.findViewById<TextInputEditText>(R.id.enterpaymentsplit)
        val mode = row.findViewById<AutoCompleteTextView>(R.id.paymentmode_spinnersplit)
        val cashPay = row.findViewById<LinearLayout>(R.id.cashpay)
        checktrue = row.findViewById(R.id.checktrue)
        mode.setAdapter(ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, paymentModes.map { it.modeName }))
        val pay = pay@{ detail: PaymentModeDetail, upi: PaymentTransactionResponse?, button: LinearLayout ->
            // A row's amount is checked as it is paid: an empty or zero amount, or one above the unpaid balance, is refused.
            val entered = amount.text.toString().toDoubleOrNull() ?: 0.0
            // Worked: a 100.00 total with 60 paid leaves 40. 40 is accepted and 40.01 is refused
            // as over the balance, while 0, or text that is not a number, is refused as empty.
            if (entered <= 0 || entered > total - addamtlist.sumOf { it.toDouble() } + 0.005) {
                amount.error = if (entered <= 0) "Enter Amount" else "Amount cannot exceed balance"
                return@pay
            }
            // The body matches KioskCounterPayments.put, with the row's text as Amount and the
            // bill's customer id.
            val json = JSONObject().put("CompId", compId).put("BranchId", branchId).put("AppId", appId)
                .put("CustSuppId", custIdPost.orEmpty()).put("UpdatedBy", loginUserId).put("OrderId", splitOrderId)
                .put("PaymentType", detail.modeId).put("Amount", amount.text.toString()).put("PaymentOptionType", "PC")
                .put("ModeOfPayment", upi?.getUPIDetailId() ?: JSONObject.NULL)
                .put("AccountDtl", if (upi != null) JSONObject(Gson().toJson(upi)) else JSONArray()).put("PaymentStatus", "S")
                .put("Debit", 0).put("Credit", 0)
            // The callback gets the row's amount and views together with the add icon and the
            // total.
            APIClientNew.getapiClient().getapiInterface().kiosksplit(json.toString()).enqueue(KioskSplitCallback(
                amount.text.toString(), this, total, addIcon, button, row.findViewById(R.id.splitpaymentmode1), amount))
        }
        cashPay.setOnClickListener {
            // A non-UPI row pays with the mode matched by exact name and no account. An unmatched
            // name sends nothing.
            pay(paymentModes.find { it.modeName == mode.text.toString() } ?: return@setOnClickListener, null, cashPay)
        }
        mode.setOnItemClickListener { _, _, _, _ ->
            val detail = paymentModes.find { it.modeName == mode.text.toString() }
            // Only picking UPI changes the row; other modes leave it as it is and pay through
            // cashpay.
            if (detail == null || !detail.modeName.equals("UPI", ignoreCase = true)) return@setOnItemClickListener
            // The screen-wide checkout fields now point at this row's views, so selectpayapption
            // and upiAccountListener act on the row. The split dialog's dismiss puts the
            // checkout's back.
            defaultrecycler = row.findViewById(R.id.defaultrecycler)
            splitbillupiselectrecycle = row.findViewById(R.id.splitbillupiselectrecycle)
            val rowPay = row.findViewById<LinearLayout>(R.id.paymentoption)
            paymentoption = rowPay
            // The row's payment is kept for the account list, to run once an account is tapped.
            splitRowUpiPay = { pay(detail, it, rowPay) }
            // Cash pay is hidden because this row now pays through its UPI button.
            cashPay.visibility = View.GONE
            val options = upiOptions()
            // With more than one option they are listed first. With only "Default UPI" or none,
            // the accounts show at once.
            if (options.size > 1) {
                defaultrecycler.visibility = View.VISIBLE
                defaultrecycler.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
                defaultrecycler.adapter = defaultrecycleradapter(this, options, SplitPaymentOptionListener(this, total, null))
            } else selectpayapption(total, cashstring, defaultrecycler, splitbillupiselectrecycle, null)
        }
    }

    /** After a kiosk payment the stock has changed, so the cached cards and the lists are reloaded. */
    fun kioskMainGet() {
        // Cached cards are dropped so the next category tap fetches current stock, and the
        // reference data then loads again.
        clearAllLocalPaperData()
        callAllAPInBackground()
    }

    // ---- Held bills: kept on the server (posted with OrderStatus "H", listed by GET hold) ----

    /** Holds the current bill on the server and closes it. */
    private fun holdBill() {
        val tab = currentTabId ?: return
        // hold = true sends OrderStatus "H" with no payment, whatever the bill's type.
        postOrder(true, object : Callback<PostBookingMainPojo?> {
            override fun onResponse(call: Call<PostBookingMainPojo?>, response: Response<PostBookingMainPojo?>) {
                // A body without an order id keeps the bill open and shows the server's message.
                response.body()?.orderId ?: return commonMessage(this@SalesScreenMobile, response.message(),
                    R.drawable.sales_screen_check_mark_failed)
                commonMessage(this@SalesScreenMobile, response.body()?.response, R.drawable.sales_screen_check_mark_sucess)
                alertDialog?.dismiss()
                // The bill closes only after the server confirms the hold.
                onTabRemoved(tab)
            }
            override fun onFailure(call: Call<PostBookingMainPojo?>, t: Throwable) =
                commonMessage(this@SalesScreenMobile, t.localizedMessage, R.drawable.sales_screen_check_mark_failed)
        }, hold = true)
    }

    var holdDialog: AlertDialog? = null
    /**
     * Set while the held list is open, so a re-sort updates the open list instead of opening
     * another.
     */
    private var holdAdapter: NewmobilescreenHoldAdapter? = null
    /** The held list's order by customer name; the list's sort button turns it (toggleHeldBillsOrder). */
    var heldBillsOrder: Comparator<HolderResponse> = HolderNameAscComparator()

    /** Lists the held bills by customer name (heldBillsOrder); a tap on a customer recalls the bill. */
    fun getholdRecalldata() {
        APIClientNew.getapiClient().getapiInterface().getHoldData(compId, branchId, appId)
            .enqueue(object : Callback<HoderMain> {
                override fun onResponse(call: Call<HoderMain>, response: Response<HoderMain>) {
                    // The answer is sorted with the current order before it is shown.
                    val held = response.body()?.data.orEmpty().sortedWith(heldBillsOrder).toMutableList()
                    holdAdapter?.updateData(held) ?: showHeldBills(held)
                }
                override fun onFailure(call: Call<HoderMain>, t: Throwable) {
                    Log.e("holdList", t.toString())
                }
            })
    }

    private fun showHeldBills(held: MutableList<HolderResponse>) {
        val recycler = RecyclerView(this)
        recycler.layoutManager = LinearLayoutManager(this)
        holdAdapter = NewmobilescreenHoldAdapter(this, held, object : NewmobilescreenHoldAdapter.RecallClickedData {
            override fun clickedData(response: HolderResponse) = recallHeldBill(response)
        })
        recycler.adapter = holdAdapter
        // The neutral button gets a null listener here and its real one after show. Replacing the
        // click listener that way keeps the dialog open when the button is tapped.
        holdDialog = AlertDialog.Builder(this).setTitle("Held bills").setView(recycler).setNeutralButton("Name A-Z / Z-A", null).create()
        // Clearing the adapter on dismiss makes the next fetch open a new dialog.
        holdDialog!!.setOnDismissListener { holdAdapter = null }
        holdDialog!!.show()
        holdDialog!!.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener { toggleHeldBillsOrder() }
    }

    /** A held bill comes back as a new bill with its lines (cards by inward detail id), charges and customer; its hold is dropped (PUT hold). */
    private fun recallHeldBill(held: HolderResponse) {
        holdDialog?.dismiss()
        addNewTable()
        val tab = currentTabId ?: return
        // The bill is marked as recalled and keeps the held order's id.
        holdstatus[tab] = "Y"
        holdorderSalesId[tab] = held.orderId
        for (line in held.productDetails.orEmpty()) getproductdetail(line.inwardDtlId) { cards ->
            val card = cards.firstOrNull() ?: return@getproductdetail
            // Recalled lines all become single-piece "N" lines of the new bill's type, which
            // addNewTable set to take-away.
            selectionData.getOrPut(tab) { LinkedHashMap() }[Pair(card, "N - Check - ${checkTakeorDineIn[tab]}")] =
                line.orderQty?.toInt() ?: 1
            if (tab == currentTabId) updateProductRecyclerView()
        }
        recallChargesAndCustomer(tab, held.extraChargeDetails.orEmpty(),
            held.productDetails.orEmpty().associate { it.inwardDtlId to Pair(it.prodName, it.taxId) }, held.custSuppId)
        // The hold is dropped on the server as soon as the bill is recalled, before it is paid or
        // held again. The answer is only logged.
        APIClientNew.getapiClient().getapiInterface()
            .PutDeleteHolder(JSONObject().put("OrderId", JSONArray().put(held.orderId)).toString())
            .enqueue(object : Callback<CommonData> {
                override fun onResponse(call: Call<CommonData>, response: Response<CommonData>) {
                    Log.d("holdRecall", response.body()?.response.toString())
                }
                override fun onFailure(call: Call<CommonData>, t: Throwable) {
                    Log.e("holdRecall", t.toString())
                }
            })
    }

    /**
     * A recalled order's extra charges come back with it at their rates and quantities, an item-level one with its product
     * and stock lot (the record postOrder reads; [lines] gives a stock lot's product name and tax), and so does its customer.
     */
    private fun recallChargesAndCustomer(tab: String, charges: List<HoldExtraChargeDetail>, lines: Map<String?, Pair<String?, String?>>,
                                         custId: String?) {
        // Worked: a charge with total 118 and tax 18 gets percent 18 x 100 / 100 = 18. Rate and
        // quantity are rounded to whole numbers.
        val recalled = charges.map { c ->
            val (amount, tax) = Pair(c.totalAmt ?: 0.0, c.taxAmt ?: 0.0)
            val line = lines[c.inwardDtlId]
            // A charge with a prodId gets an item record in the form postOrder and extrachargeadd
            // read, with the line's product name and tax id taken from lines.
            TemplateSummaryData(c.extraChargeId, c.extraChargeType, "A", (c.orderRate ?: 0.0).roundToInt(), (c.orderQty ?: 0.0).roundToInt(),
                null, null, if (amount > tax) (tax * 100 / (amount - tax)).roundToInt() else 0, c.prodId?.let {
                    "${c.inwardDtlId}  N | ${line?.first} | ${checkTakeorDineIn[tab]} | $it | ${c.inwardDtlId} | P | ${line?.second} | N" })
        }
        extraChargesTab[tab] = recalled.filter { it.selectedextracharge == null }
        // Item-level charges get the key extrachargeadd gives: the charge id, " - ", the record's
        // first field and "N". For example "7 - <lot>  N N".
        extraChargesItemTab[tab] = recalled.filter { it.selectedextracharge != null }
            .associateBy { "${it.uniqueId} - ${it.selectedextracharge.substringBefore(" |")} N" }
        // A customer id restores the customer panel and custIdPost through the same callback a
        // checkout pick uses.
        custId?.takeIf { it.isNotEmpty() }?.let {
            customerNameHeader.visibility = View.VISIBLE
            APIClientNew.getapiClient().getapiInterface().getspinnercustomername(appId, compId, branchId).enqueue(customerCallback(it))
        }
    }

    /** After a completed order: shows the order-completed page, then closes the bill. */
    fun visibiliePaymentScreen() {
        // The panels collapse and are hidden when the collapse ends; the paid amount counts up and the lines are listed.
        showOrderCompletedPage(billTotal())
        orderCompletedPage.visibility = View.VISIBLE
        // Example: "Order <order id>" on the first line and the cart total label, such as
        // "<RUPEE>140.00", on the second.
        orderCompletedTV.text = "Order ${printOrderData[currentTabId]?.first.orEmpty()}\n" + cartTotalTV.text
        // A paid bill's receipt prints; an order seated at chairs or tables is paid and printed from the dine-in dialog.
        if (dineInChairIds[currentTabId].isNullOrEmpty() && dineInTableLevel[currentTabId].isNullOrEmpty())
            // printBill fetches the reprint list and prints the bill with this order id if it is
            // listed.
            printOrderData[currentTabId]?.first?.let { printBill(it) }
        // The bill is removed after the delay, so the page shows this bill's total meanwhile.
        removeCurrentTabAfterDelay()
    }

    /** Ends the paid amount's count-up on the exact total, and hides a collapsed panel (this screen's package's listeners). */
    open fun amountEndListener(textView: TextView, endValue: Double): android.animation.Animator.AnimatorListener =
        AnimateTextEndListener(textView, endValue)
    /**
     * Overridable so a subclass can end the collapse its own way.
     */
    open fun collapseEndListener(view: View): android.animation.Animator.AnimatorListener = CollapseViewEndListener(view)

    /** Prints a paid bill's receipt with its lines, as the reprint list gives the bill. */
    fun printBill(orderId: String) = loadBills { bills -> bills.find { it.orderId == orderId }?.let { printReprint(it, false, false) } }

    /** The bills of the branch as GET reprint gives them. */
    private fun loadBills(onLoaded: (List<RePrintMainRes>) -> Unit) {
        // An answer without a body passes an empty list; a failure only logs and does not call
        // onLoaded.
        APIClientNew.getapiClient().getapiInterface().getRePrintData(compId, branchId, appId)
            .enqueue(object : Callback<RePrintMainGet> {
                override fun onResponse(call: Call<RePrintMainGet>, response: Response<RePrintMainGet>) =
                    onLoaded(response.body()?.data.orEmpty())
                override fun onFailure(call: Call<RePrintMainGet>, t: Throwable) {
                    Log.e("reprintList", t.toString())
                }
            })
    }

    /** Prints a bill on the screen's printer (printOnPrinter: USB, network or Bluetooth), with a token a line when asked. */
    private fun printReprint(bill: RePrintMainRes, withToken: Boolean, duplicate: Boolean = true) {
        // duplicateBill is set before printing, so the receipt header follows this call.
        duplicateBill = duplicate
        // Worked: with tokens, a bill of three lines gives three one-line lists; without them, an
        // empty list.
        printOnPrinter(bill, if (withToken) bill.productDetails.orEmpty().map { listOf(it) } else emptyList())
    }

    /** Past bills (Reprintadapter; a bill's lines in Reprintbillviewadapter); once a reprint reason is posted the bill prints again. */
    fun showReprint() = loadBills { bills ->
        val recycler = RecyclerView(this)
        recycler.layoutManager = LinearLayoutManager(this)
        // The Invoice PDF button works on the same bill list as the rows.
        reprintDialog = AlertDialog.Builder(this).setTitle("Reprint").setView(recycler)
            .setNeutralButton("Invoice PDF") { _, _ -> offerReprintPdf(bills) }.create()
        // The print lambda reprints as a duplicate, with tokens when the row asks for them; the
        // second lambda shows a bill's lines.
        recycler.adapter = Reprintadapter(this, bills, reprintDialog!!, appId, branchId, compId, loginUserId,
            { bill, _, withToken -> printReprint(bill, withToken) }, { showReprintBill(it) })
        reprintDialog!!.show()
    }

    var reprintDialog: AlertDialog? = null
    /** Whether the bill printing now is a reprint (its receipt is headed DUPLICATE BILL) or the paid bill's first receipt. */
    var duplicateBill = true


    /** Pastes a UPI id from the clipboard and shows a QR code for the bill total. */
    private fun showUpiQr() {
        val clip = (getSystemService(CLIPBOARD_SERVICE) as ClipboardManager).primaryClip
        // Only the clipboard's first item is read, trimmed. No clip, or text that trims to
        // nothing, asks the user to copy an id.
        val upiId = clip?.getItemAt(0)?.coerceToText(this)?.toString()?.trim().orEmpty()
        if (upiId.isEmpty()) {
            Toast.makeText(this, "Copy a UPI id first", Toast.LENGTH_SHORT).show()
            return
        }
        // The QR code carries the current bill total.
        showUpiQrCode(upiId, billTotal())
    }

    // ---- Helpers used by the existing callbacks ----

    fun commonMessage(activity: Activity, message: String?, icon: Int) {
        // The message goes through ReceiptFlow with the given icon. The isInitialized check below
        // covers calls made before any checkout has set paymentoption.
        ReceiptFlow().commonMessage(activity, message, icon)
        // Lets Pay be pressed again after a failed post.
        if (::paymentoption.isInitialized) paymentoption.isEnabled = true
    }

    /**
     * Runs on the UI thread, so callbacks on other threads can call it.
     */
    fun showAlertDialog(message: String) = runOnUiThread {
        AlertDialog.Builder(this).setMessage(message).setPositiveButton("OK", null).show()
    }

    /** Lets the user pick a scanned printer, or type an address for "Manual Entry"; a bill waiting for it prints then. */
    fun showIpDialogWithList(title: String, devices: List<DeviceBean>) {
        AlertDialog.Builder(this).setTitle(title)
            .setItems(devices.map { it.deviceIp }.toTypedArray()) { _, i ->
                val device = devices[i]
                // "Manual Entry" is a list entry of its own. Its address comes from a typed field,
                // and the port stays as it was.
                if (device.deviceIp == "Manual Entry") {
                    val input = EditText(this)
                    AlertDialog.Builder(this).setTitle("Printer IP").setView(input)
                        .setPositiveButton("OK") { _, _ -> connectedIp = input.text.toString().trim(); printPending() }.show()
                } else {
                    // A scanned printer sets both the address and the port before the waiting bill
                    // prints.
                    connectedIp = device.deviceIp
                    connectedPort = device.devicePort
                    printPending()
                }
            }.show()
    }

    private fun printPending() {
        // The waiting print runs once. Clearing it afterwards stops a later printer choice from
        // printing it again.
        pendingPrint?.invoke()
        pendingPrint = null
    }

    /** Side menu (salesSideMenuAdapter): the phone home, reprint, favourites, quick add and "others" items. */
    fun showSideMenu() {
        // Each title is both the label and the value matched in the when below, so renaming one
        // needs both changed.
        val titles = listOf("Dashboard", "Dine In", "Reprint", "Favourites", "Quick Add", "Others", "Printer", "Kiosk Orders")
        val dialog = Dialog(this)
        val recycler = RecyclerView(this)
        recycler.layoutManager = LinearLayoutManager(this)
        recycler.adapter = salesSideMenuAdapter(this, titles.map { R.drawable.commonlogo }, titles,
            object : salesSideMenuAdapter.Itemlistener {
                override fun onMenuItemClick(menudata: String) {
                    dialog.dismiss()
                    // The menu closes first. Dashboard gets this screen's runtime class name, so
                    // it returns to the same screen type, subclasses included, and Printer waits
                    // for a result under PICK_PRINTER.
                    when (menudata) {
                        "Dashboard" -> startActivity(Intent(this@SalesScreenMobile, DashboardScreenMobile::class.java)
                            .putExtra(DashboardScreenMobile.SALES_SCREEN, this@SalesScreenMobile.javaClass.name))
                        "Dine In" -> showDineIn()
                        "Reprint" -> startActivity(Intent(this@SalesScreenMobile, ReprintReasonMasterMobScreen::class.java)
                            .putExtra("key_name", "Mobile Pro"))
                        "Favourites" -> showFavourites()
                        "Quick Add" -> showQuickAdd()
                        "Others" -> showOthers()
                        "Kiosk Orders" -> KioskCounterPayments(this@SalesScreenMobile).show()
                        "Printer" -> startActivityForResult(Intent(this@SalesScreenMobile, Printerpreferencemain::class.java), PICK_PRINTER)
                    }
                }
            }, dialog, checkTakeorDineIn[currentTabId].orEmpty())
        // The menu adapter also got the current bill's take-away or dine-in flag.
        dialog.setContentView(recycler)
        dialog.show()
    }

    /** The network printer picked in the printer preference (Printerpreferencemain) is the one bills print on. */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a result under PICK_PRINTER that carries an address changes connectedIp; the port
        // is left as it was.
        if (requestCode == PICK_PRINTER) data?.getStringExtra(Printerpreferencemain.PRINTER_IP)?.let { connectedIp = it }
    }

    /** Lays the favourites matching the search out as chips; a tap adds one unit to the bill. */
    fun createfavProductDynamic(container: FlexboxLayout, favourites: MutableMap<String, ProductNewCardRes>, search: String) {
        container.removeAllViews()
        // The name is lower-cased before the contains test and the search is not. So callers pass
        // a lower-case search to match names that have capitals.
        favourites.values.filter { it.prodName.orEmpty().lowercase().contains(search) }.forEach { product ->
            container.addView(TextView(this).apply {
                text = product.prodName
                setPadding(24, 16, 24, 16)
                // A chip adds through onProductAdded as a normal piece, so the size, stock and
                // weight choices still apply.
                setOnClickListener { onProductAdded(product, "N") }
            })
        }
    }

    /** Fills the amount, bill and tax labels of the others form; prices include tax. */
    fun calculateAmountsIfValid(amountPerItem: TextInputEditText, quantity: TextInputEditText, taxPercent: Int?,
                                overallAmount: TextView, billAmt: TextView, taxAmount: TextView) {
        val amount = amountPerItem.text.toString().toDoubleOrNull() ?: return
        val qty = quantity.text.toString().toDoubleOrNull() ?: return
        val total = amount * qty
        // Worked: 50 x 2 at 5% gives a total of 100.00, tax 100 x 5 / 105 = 4.76 and a bill amount
        // of 95.24. An amount or quantity that does not parse leaves the labels as they were.
        val tax = total * (taxPercent ?: 0) / (100.0 + (taxPercent ?: 0))
        overallAmount.text = String.format("%.2f", total)
        taxAmount.text = String.format("%.2f", tax)
        billAmt.text = String.format("%.2f", total - tax)
    }

    /** Bill-level extra charges chosen for each bill, added to its total and posted as ExtraChargeDetails. */
    val extraChargesTab: MutableMap<String, List<TemplateSummaryData>> = HashMap()

    /** Loads the extra charges; onExtraChargesLoaded then opens extrachargeadd. */
    private fun loadExtraCharges() {
        APIClientNew.getapiClient().getapiInterface().getExtraChargesPopUp(appId, compId, branchId)
            .enqueue(object : Callback<ExtraChargesMainPopUp> {
                override fun onResponse(call: Call<ExtraChargesMainPopUp>, response: Response<ExtraChargesMainPopUp>) {
                    // The suspend hook runs in lifecycleScope, so it stops with this activity.
                    lifecycleScope.launch { extraChargesLoaded(response) }
                }
                override fun onFailure(call: Call<ExtraChargesMainPopUp>, t: Throwable) {
                    Log.e("extraCharges", t.toString())
                }
            })
    }

    /** NewMobileSalesScreenMob: updateExtraChargeMaps. */
    protected open suspend fun extraChargesLoaded(response: Response<ExtraChargesMainPopUp>) = onExtraChargesLoaded(response)

    /** Item-level extra charges of each bill, keyed "<charge id> - <record field 0> <record field 7>" (IndividualExtrachargeAdapterMob). */
    val extraChargesItemTab: MutableMap<String, Map<String, TemplateSummaryData>> = HashMap()

    /** The product picked for an item-level charge (NewMobileSalesScreenMob: ExtraChargeProductSelectionListener). */
    protected open fun extraChargeProductListener(adapter: ArrayAdapter<String>, products: MutableMap<String, Pair<ProductNewCardRes, String>>,
                                                  record: Ref.ObjectRef<String>, field: AutoCompleteTextView, layout: TextInputLayout)
            : AdapterView.OnItemClickListener = ExtraChargeProductItemClickListener(adapter, products, record, field, layout, this)

    /**
     * Bill-level extra charges of the current bill (see onExtraChargesLoaded): select and set quantities; then
     * item-level ones: pick a product of the bill, then a charge for it (IndividualExtrachargeAdapterMob); then OK.
     */
    fun extrachargeadd() {
        val tab = currentTabId ?: return
        // Handed to the product listener with the lines. The charge field reads it to know which
        // product a charge is for.
        val record = Ref.ObjectRef<String>().apply { element = "" }
        val products = LinkedHashMap<String, Pair<ProductNewCardRes, String>>()
        // Lines are offered by product name, so two lines with one name keep only the later one.
        currentSelection().keys.forEach { products[it.first.productDetail?.firstOrNull()?.prodName.orEmpty()] = it }
        val productField = AutoCompleteTextView(this)
        val productLayout = TextInputLayout(this).apply { addView(productField) }
        val productAdapter = ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, products.keys.toList())
        productField.setAdapter(productAdapter)
        productField.onItemClickListener = extraChargeProductListener(productAdapter, products, record, productField, productLayout)
        val itemTotalTV = TextView(this)
        // The item adapter starts from the bill's saved item charges, and OK takes its data back.
        val itemAdapter = IndividualExtrachargeAdapterMob(this, itemTotalTV, extraChargesItemTab[tab].orEmpty())
        val itemRecycler = RecyclerView(this).apply { layoutManager = LinearLayoutManager(this@SalesScreenMobile); adapter = itemAdapter }
        val chargeField = AutoCompleteTextView(this)
        // Charges are matched to the picked name by position in this list.
        val charges = extraChareIndividual.values.toList()
        chargeField.setAdapter(ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, charges.map { it.extraChargeType }))
        chargeField.setOnItemClickListener { _, _, position, _ ->
            val fields = record.element.split("|").map { it.trim() }
            // Fewer than eight fields means no product was picked, and the charge is refused with
            // an error on the product field.
            if (fields.size < 8) return@setOnItemClickListener Commonmethods.ShowError(productLayout, "Select a product")
            val charge = charges[position]
            // Worked: charge 7 on record "<lot>  N | ... | N" gets the key "7 - <lot>  N N" at
            // quantity 1. The same charge on the same product replaces its earlier entry.
            itemAdapter.updateData(itemAdapter.data + ("${charge.uniqueId} - ${fields[0]} ${fields[7]}" to TemplateSummaryData(charge.uniqueId,
                charge.extraChargeType, charge.activeStatus, charge.price, 1, charge.taxId, charge.taxIdName, charge.taxPercentage, record.element)))
        }
        // Bill-level charges already on the bill are preselected by id.
        val chosen = extraChargesTab[tab].orEmpty().associateBy { it.uniqueId }
        val totalTV = TextView(this)
        val recycler = RecyclerView(this)
        recycler.layoutManager = LinearLayoutManager(this)
        val adapter = OverallExtrachargeAdapterMob(this, extraChareOverall, "O", totalTV,
            object : OverallExtrachargeAdapterMob.CheckedDataInterface {
                override fun selectedCheckbox(isChecked: Boolean, currentItem: TemplateSummaryData) = Unit
            }, chosen)
        recycler.adapter = adapter
        val view = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL; addView(recycler); addView(totalTV)
            addView(productLayout); addView(chargeField); addView(itemRecycler); addView(itemTotalTV) }
        AlertDialog.Builder(this).setTitle("Extra charges").setView(view)
            .setPositiveButton("OK") { _, _ ->
                extraChargesTab[tab] = adapter.getCheckedItemsMap().map { it.value }
                extraChargesItemTab[tab] = itemAdapter.data
                updateProductRecyclerView()
            }.setNegativeButton("Cancel", null).show()
    }

    /** Units of measure for the quick-add form. */
    fun uomSpinner() {
        APIClientNew.getapiClient().getapiInterface().getUOMSpinner("Unit Of Measure")
            .enqueue(object : Callback<UOMSpinnerMainBooking> {
                override fun onResponse(call: Call<UOMSpinnerMainBooking>, response: Response<UOMSpinnerMainBooking>) {
                    val names = response.body()?.data.orEmpty().map { it.configName.orEmpty() }
                    // Unit names only; the ids are looked up by name when a form is posted.
                    uomACTV.setAdapter(CustomSpinnerAdapter(this@SalesScreenMobile, names))
                }
                override fun onFailure(call: Call<UOMSpinnerMainBooking>, t: Throwable) {
                    Log.e("uom", t.toString())
                }
            })
    }

    /** Taxes for the quick-add and others forms (also originalOthersTax). */
    fun taxSpinner() {
        APIClientNew.getapiClient().getapiInterface().getTaxSpinner(compId, "A", appId)
            .enqueue(object : Callback<TaxSpinnerMainBooking> {
                override fun onResponse(call: Call<TaxSpinnerMainBooking>, response: Response<TaxSpinnerMainBooking>) {
                    taxSpinnerData = response.body()
                    // Labels use the "<name> - <percent>%" form that showQuickAdd matches taxes
                    // by.
                    taxACTV.setAdapter(CustomSpinnerAdapter(this@SalesScreenMobile,
                        originalOthersTax.map { "${it.taxIdName} - ${it.taxPercentage}%" }))
                }
                override fun onFailure(call: Call<TaxSpinnerMainBooking>, t: Throwable) {
                    Log.e("tax", t.toString())
                }
            })
    }

    companion object {
        /** Paper book of the cached product cards, so clearing them leaves the default book alone. */
        const val PRODUCT_BOOK = "sales_screen_products"
        /** Request code of the printer preference (Printerpreferencemain) opened from the side menu. */
        const val PICK_PRINTER = 41
    }
}
