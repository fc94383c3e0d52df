/*
 * Runs the mobile pre-order screen, which has three tabs. Booking builds an order from picked
 * products, a customer, a delivery date and time, an advance amount and a payment mode. Pending
 * lists open orders for a date range and loads one back into the booking tab for editing. History
 * lists delivered orders. Shared flags pick the request to send: poststring and productedit choose
 * between creating and updating, and cashstring, addamtlist and splitorderid carry the
 * split-payment state from the first split call to the later ones. The payment-mode lists are
 * rebuilt by getpaymentoption, which reruns each time the UPI list, gateway config, device access
 * or feature add-ons arrive, so its result depends on which of those have already loaded.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.preordermaster

import android.Manifest
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.ContactsContract
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.CheckBox
import android.widget.DatePicker
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.Camera
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.retailapllication.R
import com.example.retailapllication.adapters.defaultrecycleradapter
import com.example.retailapllication.adapters.pupoveradapter
import com.example.retailapllication.adapters.splitupiselectadapter
import com.example.retailapllication.apiNew.APIClientCommonNew
import com.example.retailapllication.apiNew.APIClientNew
import com.example.retailapllication.apiNew.APInterface
import com.example.retailapllication.bean.CommonData
import com.example.retailapllication.bean.ConfigMasterMainGet
import com.example.retailapllication.bean.CustomerDetaimMainGet
import com.example.retailapllication.bean.CustomerMasterMainGet
import com.example.retailapllication.bean.CustomerMasterResponseGet
import com.example.retailapllication.bean.CustomerMobileNumbeResponse
import com.example.retailapllication.bean.CustomerMobileResponseMain
import com.example.retailapllication.bean.FeatAddonUAMMain
import com.example.retailapllication.bean.PaymentGatewayConfigMain
import com.example.retailapllication.bean.PaymentGatewayResponce
import com.example.retailapllication.bean.PaymentGatewaymain
import com.example.retailapllication.bean.PaymentModeDetail
import com.example.retailapllication.bean.PaymentOptionDetail
import com.example.retailapllication.bean.PaymentOptionMain
import com.example.retailapllication.bean.PaymentOptionResponse
import com.example.retailapllication.bean.PaymentTransactionMain
import com.example.retailapllication.bean.PaymentTransactionResponse
import com.example.retailapllication.bean.PaymentdeviceaccessgetMain
import com.example.retailapllication.bean.PopuptaxMain
import com.example.retailapllication.bean.PopuptaxResponse
import com.example.retailapllication.bean.PostBookingMainPojo
import com.example.retailapllication.bean.PreorderProductDetail
import com.example.retailapllication.bean.PreorderpendingMain
import com.example.retailapllication.bean.PreorderpendingResponce
import com.example.retailapllication.bean.PurchaseVarientDetails
import com.example.retailapllication.bean.PurcheseorderaddsuppilerResponce
import com.example.retailapllication.bean.TaxSpinnerMainBooking
import com.example.retailapllication.bean.UOMSpinnerMainBooking
import com.example.retailapllication.bean.new_api.ProductNewCardMain
import com.example.retailapllication.bean.new_api.ProductNewCardRes
import com.example.retailapllication.masters.sales_screen_mobile.CustomerAdapter
import com.example.retailapllication.masters.sales_screen_mobile.DashboardScreenMobile
import com.example.retailapllication.masters.sales_screen_mobile.adapters.ItemStockAdapter
import com.example.retailapllication.masters.sales_screen_mobile.adapters.Mobilesreenpaymentadapter
import com.example.retailapllication.masters.sales_screen_mobile.adapters.defauldpupoveradapter
import com.example.retailapllication.utils.CommonConstatnts
import com.example.retailapllication.utils.Commonmethods
import com.example.retailapllication.zipcode.PincodeAPIClient
import com.example.retailapllication.zipcode.PincodeResponse
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.common.util.concurrent.ListenableFuture
import com.google.gson.Gson
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.google.zxing.integration.android.IntentIntegrator
import com.jaredrummler.materialspinner.MaterialSpinner
import com.journeyapps.barcodescanner.BarcodeEncoder
import com.squareup.picasso.Picasso
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashSet
import java.util.Locale
import java.util.concurrent.ExecutorService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * One activity holds the whole pre-order flow. Most fields are lateinit views bound in initview,
 * or state shared by the booking, pending, history and split-payment paths. Changing a field used
 * by one path can therefore change what another path sends.
 */
class Preordermobilescreen : AppCompatActivity() {
    private lateinit var cameraExecutor: ExecutorService
    private lateinit var camera: Camera
    private lateinit var cameraProvider: ProcessCameraProvider
    private lateinit var cameraProviderFuture: ListenableFuture<ProcessCameraProvider>
    private lateinit var viewIcon: ImageView
    private lateinit var previewView: PreviewView
    private var enter_barcode_QA: EditText? = null
    /**
     * Whole-unit sum of the split amounts in addamtlist, recomputed after each successful split
     * call. The split row watcher subtracts it from the split total to get the balance. For
     * example, splits of 250.5 and 300 give 550 here, leaving 450 of a 1000 total.
     */
    var finaltotalamount = 0
    /**
     * Set by preorderedit from the loaded order's paid amount. In edit mode, calculateOverallTotal
     * compares it with the new total: when they are equal, the delivery button replaces the update
     * button. The balance shown is the total minus this value.
     */
    var paidAmount = 0
    /**
     * Product rows of the pending order being edited. The list object is handed to the pending
     * adapter by productrecyclerview; preorderedit refills it and clearall empties it before
     * rebuilding the adapters.
     */
    private var editproductdetaillist: MutableList<PreorderProductDetail> = mutableListOf()
    /**
     * Split-payment dialog, created by splitpaymentfun. The split post and put callbacks dismiss
     * it once the recorded splits cover the total, so it must have been created before any split
     * call returns.
     */
    lateinit var dialog: AlertDialog
    /**
     * Order id of the pending order that preorderedit loaded. The update, delivery and edit-split
     * requests send it as OrderId. clearall leaves it as it is, so it keeps the last edited
     * order's id.
     */
    var orderid: String = ""
    /**
     * The string flags in this class start at "N". Code that checks them should compare against
     * that string, not treat an empty value as the default.
     *
     * "N" is the reset value for each of these string flags; clearall restores all three to it.
     */
    var poststring: String = "N"

    private lateinit var splittotalamt: TextView
    /**
     * splitpaymentfunction reassigns the split-row view fields below for every row it inflates, so
     * they always point at the newest row. The post and put callbacks lock that row once its
     * payment is accepted.
     */
    lateinit var splitpaymentmode1: TextInputLayout
    private lateinit var splitpaymentmodeparent: LinearLayout
    private lateinit var paymentmode_spinnersplit: AutoCompleteTextView
    lateinit var enterpaymentsplit: TextInputEditText
    private lateinit var enterpaymentsplitamt: TextInputEditText
    lateinit var splitbillupiselectrecycle: RecyclerView
    private lateinit var spltcardrecycler: RecyclerView
    private lateinit var cashpay: LinearLayout
    lateinit var upichecktrue: LinearLayout
    lateinit var checktrue: LinearLayout
    private lateinit var spltcardpay: LinearLayout
    /**
     * "N" until the first split of a split-payment session succeeds, then "Y". On "N" a cash or
     * UPI split creates the order with a post; on "Y" it adds a payment to the order already
     * created with a put. The split entry in the payment popup resets it to "N".
     */
    var cashstring: String = "N"
    lateinit var addicon: ImageView
    /**
     * Gate on the split dialog's add icon. A successful split sets it to "Y"; a click on the icon
     * sets it back to "N" and builds one more row. Only one new row can therefore be added per
     * accepted payment.
     */
    var addiconstring: String = "N"
    /**
     * Becomes "Y" once any split has been recorded. Only then does the row watcher also reject an
     * amount above the remaining balance; before that, it checks the amount only against the whole
     * split total.
     */
    var finalamt: String = "N"
    private lateinit var remainingamt: TextView
    private lateinit var balanceamount: TextView
    /**
     * Amounts of accepted split payments, kept as text in the order they were accepted.
     * splitsCover and finaltotalamount both sum them, and any entry that does not parse counts as
     * zero.
     */
    var addamtlist: MutableList<String> = mutableListOf()
    /**
     * Order id returned by the first split post. Later non-edit split puts send it as OrderId; the
     * edit-mode puts send orderid instead.
     */
    var splitorderid: String = ""
    private lateinit var updateorder: Button
    /**
     * selectpayapption rebuilds these three lists together from upiresponcedata. Each row with a
     * mode name adds one entry to each list, so the same index names the same UPI account in all
     * three.
     */
    var splitupidefaultlist: MutableList<String> = mutableListOf()
    var splitUPiId: MutableList<String> = mutableListOf()
    var splitpreorderUPIDetailId: MutableList<String> = mutableListOf()
    /**
     * When a split UPI payment is sent with account details, this transaction is serialized with
     * Gson into AccountDtl. While it is null, the split calls send an empty JSON object in that
     * place.
     */
    var splitUpiSelectPaymentTransaction: PaymentTransactionResponse? = null
    /**
     * Sent as ModeOfPayment on split UPI payments that carry account details.
     */
    var splitUpiUPIDetailId: String? = null
    /**
     * Used as the pa parameter of the UPI pay link that splitpaymentupiqrscanner encodes into its
     * QR code.
     */
    var selectedQrUpid: String = ""
    /**
     * Set to "Y" when UPI is picked in a split row and passed to the UPI account adapter. A
     * successful UPI split sets it back to "N".
     */
    var upipayment: String = "N"
    var selectedModeName: String = ""
    /**
     * Mode id picked in the newest split row; the split post and put calls send it as PaymentType.
     * The cash post parses it with toInt, so it must hold a whole number there.
     */
    var selectedModeID = ""
    var selectoptionname = ""
    /**
     * Reset at the start of each payment-option response so that Default UPI is inserted at most
     * once per rebuild of TempOptionDetails.
     */
    private var isDefaultUPIAdded: Boolean = false
    private lateinit var Preorderbookingadapter: preorderbookingadapter
    // Declare adapters
    private lateinit var Preorderpendingadapter: preorderpendingadapter
    lateinit var preordermobilehostoryadapter: Preordermobilehostoryadapter
    lateinit var preordermobilependingadapter: Preordermobilependingadapter
    /**
     * Today's date in yyyy-MM-dd, set once in onCreate. Methods that need a formatted date declare
     * their own local of the same name.
     */
    private var formattedDate: String = ""
    lateinit var paymentoption: LinearLayout
    /**
     * Read by getPrefAndIntent with getInt and a default of 0, so it is never null after that
     * call. It is sent as CreatedBy or UpdatedBy.
     */
    var UserId: Int? = null
    private var popupids: String? = null
    private var createdBy: Int? = null
    /**
     * Booking type ids filled by getbookingtype. A name missing from the reply keeps the old
     * value, so each stays 0 until a reply carrying it arrives. Every post sends takeawayIds as
     * BookingType.
     */
    private var takeawayIds: Int = 0
    private var dineinIds: Int = 0
    private var dineInandTakeawayId: Int = 0
    private lateinit var addNew_customer: LinearLayout
    private lateinit var editNew_customer: LinearLayout
    private lateinit var dynamicaddview: LinearLayout
    private lateinit var nodatahistory: ImageView
    private lateinit var nodatapending: ImageView
    private var updatedBy: Int? = null
    var appId: Int? = null
    /**
     * Set back to "N" when UPI is picked in a split row and after each successful UPI split.
     */
    var upipayclick="N"
    /**
     * Guards a split row's cash button. A click runs only while this is "N" and sets it to "Y"
     * before sending; the cash success handlers set it back to "N".
     */
    var cashpayclick="N"
    var branchId: Int? = null
    /* =======================================================
       Company / User Context
       ======================================================= */
    var compId: Int? = null
    private var bottomSheetDialog: BottomSheetDialog? = null
    private var BSDQucikAdd: BottomSheetDialog? = null
    private lateinit var closeBT: LinearLayout
    private lateinit var cus_BS_icon: ImageView
    private lateinit var cus_BS_text: TextView
    private lateinit var search_cus_name_phone: TextInputEditText
    private lateinit var searchedCusRecyclerView: RecyclerView
    private lateinit var addressLineChild: LinearLayout
    private lateinit var additionalDetailsChild_LL: LinearLayout
    private lateinit var additionalDetailsParent_LL: LinearLayout
    private lateinit var main_quick_add: LinearLayout
    private lateinit var moreInfoChildLL: LinearLayout
    private lateinit var moreInfoOpenLL: LinearLayout
    private lateinit var moreInfoOpenTV: TextView
    private lateinit var mi_IV: ImageView
    private lateinit var zipCodeTIET: TextInputEditText
    private lateinit var searchCustomerLL: LinearLayout
    private lateinit var zipCodeChild: LinearLayout
    private lateinit var add_new_customer_edit_LL: LinearLayout
    private lateinit var closebtn_SP: LinearLayout
    private lateinit var customerName_AC: TextInputEditText
    private lateinit var phoneNumber_AC: EditText
    private lateinit var addDtl_IV: ImageView
    private lateinit var zipcode_AC: TextInputEditText
    private lateinit var Address1: TextInputEditText
    private lateinit var Address2: TextInputEditText
    private lateinit var customerGST_AC: TextInputEditText
    private lateinit var customerAddress_AC: TextInputEditText
    private lateinit var customecheck: CheckBox
    private lateinit var saveCustomerDetails: LinearLayout
    private lateinit var selectcustomerSpinner: AutoCompleteTextView
    private lateinit var Billingaddcustomer: FrameLayout
    private lateinit var ReferenceNo: TextInputEditText
    private lateinit var sendPaymentLink: LinearLayout
    private lateinit var city: TextInputEditText
    private lateinit var citylayout: LinearLayout
    private lateinit var district: TextInputEditText
    private lateinit var districtlayout: LinearLayout
    private lateinit var state: TextInputEditText
    private lateinit var statelayout: LinearLayout
    private lateinit var paymentmodetextS2: TextView
    private lateinit var paymentmodeimageS2: ImageView
    private lateinit var paymentmodeparentS2: LinearLayout
    private lateinit var paymentmodeS2: TextView
    private lateinit var submit_QD_products: LinearLayout
    private lateinit var brand_hint: TextInputLayout
    private lateinit var addTax: LinearLayout
    private lateinit var mrp_hint: TextInputLayout
    private lateinit var brand: TextInputEditText
    private lateinit var quckcloseBT: LinearLayout
    private lateinit var productName: TextInputEditText
    private lateinit var barcodeScanner: LinearLayout
    private lateinit var barcodeScanner_QD: LinearLayout
    private lateinit var deleteIcon: ImageView
    private lateinit var prodImageView: ImageView
    private lateinit var sp_hint: TextInputLayout
    private lateinit var uomACTV: AutoCompleteTextView
    private lateinit var sellPrice_gm: TextInputEditText
    private lateinit var mrp_gm: TextInputEditText
    private lateinit var taxnamespin: MaterialSpinner
    private lateinit var addTaxPercentage: TextInputEditText
    private lateinit var brandLLQA: LinearLayout
    /* =======================================================
       UI Components
       ======================================================= */
    private lateinit var size: TextInputEditText
    private lateinit var parentTax: TextInputLayout
    private lateinit var taxMasterEffectiveDate: TextInputEditText
    private lateinit var parentuom: TextInputLayout
    private lateinit var updateorderparent: LinearLayout
    private lateinit var taxACTV: AutoCompleteTextView
    private lateinit var viewdeleteicon: LinearLayout
    private lateinit var additiondetails: LinearLayout
    private lateinit var hsn: TextInputEditText
    private lateinit var whosale_price: TextInputEditText
    private lateinit var cess: TextInputEditText
    private lateinit var uploadLL: LinearLayout
    private lateinit var preorderpending: LinearLayout
    private lateinit var preorderpendingrecycle: RecyclerView
    private lateinit var pendingicon: ImageView
    private lateinit var pendingtext: TextView
    private lateinit var pending: LinearLayout
    private lateinit var preorderbooking: LinearLayout
    private lateinit var preorderbooking2: LinearLayout
    private lateinit var bookingicon: ImageView
    private lateinit var bookingtext: TextView
    private lateinit var booking: LinearLayout
    private lateinit var preorderhistory: LinearLayout
    private lateinit var historyicon: ImageView
    private lateinit var historytext: TextView
    private lateinit var history: LinearLayout
    private lateinit var preorderdelivery: LinearLayout
    private lateinit var bookingdate: TextInputEditText
    private lateinit var bookingtime: TextInputEditText
    private lateinit var bookingname: TextInputEditText
    private lateinit var bookingmobileno: TextInputEditText
    private lateinit var bookingandvanceamt: TextInputEditText
    // Declare UI components
    private lateinit var preordrerecyclerview: RecyclerView
    lateinit var defaultrecycler: RecyclerView
    private lateinit var switch_AGB: Switch

    private lateinit var preorderhistoryrecycle: RecyclerView
    private var selectcustomername: String ?= ""
    private var selectcustomermobile: String ?= ""
    private var address1: String = ""
    private var address2: String = ""
    private var zipCodeTIETint: String = ""
    private var customercity: String ?= ""
    private var customerdistrict: String ?= ""
    private var customerstate: String ?= ""
    /**
     * Customer id of the chosen customer, sent as CustSuppId on every order request. When it is
     * non-empty, the QR dialogs show the send-payment-link row.
     */
    private var preOrdercustomerID: String = ""
    /**
     * Mirrors the customer check box: "Y" means a customer pick also fills the delivery name,
     * mobile and address fields.
     */
    private var checked:String = "N"
    /**
     * Set to "Y" after a new customer is posted. The next customer-list reply then looks up
     * addcustomerid and selects that customer, and sets this back to "N".
     */
    private var customerpost:String = "N"
    private var customereditclick:String = "N"
    /**
     * Id returned when a new customer is posted; getpreordercustomer uses it to find and select
     * that customer in the reloaded list.
     */
    var addcustomerid:String=""
    /**
     * Payment mode id picked in the payment popup, or taken from the first payment of an edited
     * order. The single-payment create, update and delivery requests send it as PaymentType.
     */
    private var upipaymentmodeid: String = ""
    /**
     * Mode name picked in the payment popup. The submit buttons act only on "Cash" and "UPI".
     */
    private var paymentmodename: String = ""
    private var selectedUPIid: String = ""
    /**
     * "Y" when the UPI account reply had status 1 and at least one active account with a detail
     * id. getpaymentoption then adds Default UPI and keeps UPI among the counter modes.
     */
    private var upicheckone: String = ""
    //Online
    private var preorderUpiDetailid: String = ""
    private lateinit var pendingrecycler: RecyclerView
    private lateinit var selectpendingdate: TextInputEditText
    private lateinit var searchpendingproduct: TextInputEditText
    /**
     * startDate and endDate keep the last range picked in either the pending or the history
     * picker, as yyyy-MM-dd text. They stay empty until a range is picked; pendingsearch passes
     * them to the adapter it builds.
     */
    private var startDate: String = ""
    private var endDate: String = ""
    /**
     * Set by the tax effective-date picker from the day, month and year the user chose.
     */
    private var selectedDay: Int = 0
    private var selectedMonth: Int = 0
    private var selectedYear: Int = 0
    private lateinit var selecthistorydate: TextInputEditText
    private lateinit var searchhistoryproduct: TextInputEditText
    private var prodId_QA: String = ""
    private var imageCheck: String = ""
    private var finalImageLink: String = ""
    private var switchAGBValue: String = "N"
    /**
     * Last text returned by the barcode scanner; processBarcodeResult searches the product list
     * with the same value.
     */
    private var scannedBarcodeNumber: String? = null
    private lateinit var btnclick: Button
    private lateinit var totalamount: TextView
    private lateinit var totalitem: TextView
    private lateinit var submittax: Button

    private lateinit var deliveryorder: Button
    private lateinit var btnclickparent: LinearLayout
    private lateinit var cancelbtn: Button
    private lateinit var getOnlineImageUrl: String
    /**
     * The request codes 1001, 1002, 100 and 1 must stay distinct. Results are matched by code, so
     * two requests sharing one would be confused.
     */
    //////////////////////Dialog Box  To store the New Customer Data///////////////////////////////////
    private val CONTACT_PERMISSION_REQUEST = 1001
    private val CONTACT_PICK_REQUEST = 1002
    /**
     * lazy builds the ML Kit barcode client on first access only. The same client is then reused
     * for the life of the activity.
     *
     * Created on first use and then reused for the life of this activity instance, so screens that
     * never scan never build the ML Kit client.
     */
    private val scanner by lazy { BarcodeScanning.getClient() } // Default options for barcode scanning

    private lateinit var customerAdapter: CustomerAdapter
    private var customer: CustomerMobileNumbeResponse? = null
    private var customerList: MutableList<CustomerMobileNumbeResponse> = mutableListOf()
    private var filteredList: MutableList<CustomerMobileNumbeResponse> = mutableListOf()

    private var contactsType: String = ""
    var sstate: String = ""
    var sdistrict: String = ""
    var scity : String = ""

    private lateinit var noproduct: LinearLayout
    private lateinit var addCustomerFromContacts: LinearLayout
    private val REQUEST_PERMISSIONS = 100
    /**
     * The request code of every image pick made from this screen.
     */
    private val PICK_IMAGE_REQUEST = 1

    var prodname: String = ""

    /**
     * Both lateinit strings are set only when taxSpinner finds a "0%" entry or the user picks a
     * tax, so reading them before then throws.
     */
    private lateinit var taxpercentagewithpercent: String
    private lateinit var taxpercentage: String
    /**
     * Percentage of the last tax picked from the tax list, parsed to a Double; 0.0 until a pick is
     * made.
     */
    private var tax1: Double = 0.0

    /**
     * Each group of lists here is cleared and filled in one loop per reply, so the same index
     * names the same entry across the group. The four tax lists hold one entry per tax in reply
     * order.
     */
    private val UOMId = mutableListOf<Int>()
    private val UOMname = mutableListOf<String>()
    private val taxName = mutableListOf<String>()
    private val taxId = mutableListOf<String>()
    private val popupname = mutableListOf<String>()
    private val popupid = mutableListOf<String>()
    private val taxPercentage = mutableListOf<String>()
    private val taxPercentagewithpercent = mutableListOf<String>()

    private lateinit var selectsupplier : TextInputLayout
    private var selectsuplierdetail: PurcheseorderaddsuppilerResponce? = null

    private lateinit var supplier_name : TextInputEditText
    private lateinit var supplier_address:TextInputEditText
    private lateinit var  supplierstate :TextInputEditText
    private var quickaddsupplierid :String?=null
    private lateinit var supplierdistrict :TextInputEditText
    private lateinit var  suppliercity:TextInputEditText
    private lateinit var supplier_zipcode:TextInputEditText

    /**
     * Tax id for a quick-added product. While the tax list loads, it is set to a NIL entry at 0,
     * then to the "0%" label's id if one exists, and later to the user's pick.
     */
    private var  bookingtaxIdothers :String?=null
    /**
     * Config id of the chosen unit. The UOM reply sets it to the id named PCS and a later pick
     * replaces it; it stays 0 when no PCS entry comes back.
     */
    private var uomothersidbooking: Int = 0


    private var quick_add_type: String= ""

    private lateinit var getAllGlobalValues: SharedPreferences
    /**
     * "Y" while an order loaded by preorderedit is being edited. It selects the edit branch of
     * calculateOverallTotal and the edit versions of every split call; clearall sets it back to
     * "N".
     */
    private var productedit = "N"
    private var bottomSheetViewAddCus: View? = null

    lateinit var BSDAddCus             : BottomSheetDialog
    private var branchNameGlobal = ""
    private var appNameGlobal = ""
    private var compNameGlobal = ""
    private var UserTypeName = ""
    private lateinit var selectvariantname: AutoCompleteTextView
    private lateinit var linearvarientname: LinearLayout
    private lateinit var alertDialogsa: android.app.AlertDialog
    private var varientname : String="";
    private var prodvarientlist = mutableListOf<String>()
    private val varientdetailsList = mutableListOf<PurchaseVarientDetails>()

    /**
     * Products from the latest product reply. addfunction looks a picked name up here, and
     * clearall empties it before reloading.
     */
    private var productoriginaldata: MutableList<ProductNewCardRes> = mutableListOf()
    /**
     * Declared as read-only List even though it starts as a mutable list. Replace it by assigning
     * a new list, not by changing it in place through this reference.
     */
    // Declare data lists
    private var productList: List<ProductNewCardRes> = mutableListOf()
    /**
     * Being a HashSet, a repeated key is stored once, and iteration order is not insertion order.
     */
    /////////////////////////add varient/////////////////////////////
    private var productfilterhasset: MutableSet<String> = HashSet()
    /**
     * Booking rows keyed by product name, kept next to productfilterhasset; deleteditem removes
     * the same key from both.
     */
    private var templateProductInVoice: MutableMap<String, ProductNewCardRes> = HashMap()
    private var originaldata = mutableListOf<ProductNewCardRes>()
    private var tempData = mutableListOf<ProductNewCardRes>()

    private lateinit var searchProductname: AutoCompleteTextView
    /**
     * Paid amount of the order loaded by preorderedit.
     */
    private var customerpaidamt: Int = 0
    // Declare utility variables
    private var overalltotal: Int = 0
    private var prodconfigid: Int = 0
    private var prodcatconfigid: Int = 0
    /**
     * pendingresponce and historyresponce hold the last lists loaded for each tab. The search
     * watchers copy matches from them into pendingtempdata and historyTempdata and show those
     * copies.
     */
    private var pendingresponce: MutableList<PreorderpendingResponce> = mutableListOf()
    private var pendingtempdata: MutableList<PreorderpendingResponce> = mutableListOf()
    private var historyresponce: MutableList<PreorderpendingResponce> = mutableListOf()
    private var historyTempdata: MutableList<PreorderpendingResponce> = mutableListOf()
    /**
     * Holds the one pending order being edited, or nothing. The advance watcher subtracts its paid
     * amount from the total before validating the new advance.
     */
    private var preorderpendingresponce: MutableList<PreorderpendingResponce> = mutableListOf()

    /**
     * Names and ids of the payment modes shown in a split row's mode list, filled from
     * paymentmodedetail when the row is built.
     */
    private val modenamelist = mutableListOf<String>()
    private val modenameid = mutableListOf<String>()
    // Cleared at the start of each successful getpaymentoption response before the "Pay at the
    // counter" modes are added again.
    private val paymentmodedetail = mutableListOf<PaymentModeDetail>()
    /**
     * Raw payment-option groups from the last successful reply; getpaymentoption walks them to
     * build the mode and option lists.
     */
    private var paymentoptionlist = mutableListOf<PaymentOptionResponse>()
    /**
     * Active UPI accounts from the last UPI reply, shared by the payment popup adapter and the
     * split-row account list.
     */
    var upiresponcedata = mutableListOf<PaymentTransactionResponse>()
    private val UPIId = mutableListOf<String>()
    private val UPIIcon = mutableListOf<String>()
    private val UPIMobileNumber = mutableListOf<String>()
    private val UPIDetailId = mutableListOf<String>()
    private var paymentTranction = mutableListOf<PaymentTransactionResponse>()
    /**
     * "Y" or "N" once the gateway config reply arrives, empty before that. Gateway options are
     * kept only when this is "Y".
     */
    private var paymentGatewayConfig: String = ""
    /**
     * "Y" or "N" once the device access reply arrives, empty before that. Device options are kept
     * only when this is "Y".
     */
    private var paymentDeviceAccess: String = ""
    // Filled asynchronously by getUAMFeatAddon. getpaymentoption is run again once it arrives, so
    // the "Payment Gateway" and "Payment Device" checks see the loaded names.
    private var featureAddonNames = mutableListOf<String>()
    /**
     * UPI options for the popup and split rows: Default UPI at index 0 when allowed, followed by
     * the gateway and device options that pass their checks. A split row shows these options only
     * when there are more than one.
     */
    private var TempOptionDetails = mutableListOf<PaymentOptionDetail>()
    /**
     * Receives the same gateway and device UPI options that go into TempOptionDetails, without the
     * Default UPI entry.
     */
    private var ConditionCheck = mutableListOf<PaymentOptionDetail>()
    /**
     * Gateway and device options that carry an active card mode, kept apart from the UPI options.
     */
    private var TempOptionDetailscard = mutableListOf<PaymentOptionDetail>()
    /**
     * A single val instance. Any field set on it persists for every later use in this activity, so
     * it must be reset if it is reused for different data.
     */
    //Online
    private val DefaultUPI = PaymentOptionDetail()
    /**
     * Gateway details loaded by gatewayselectfun, replaced on each successful reply.
     */
    private val paymentdatas = mutableListOf<PaymentGatewayResponce>()

    /**
     * The customer lists below are cleared and filled together for each customer in the reply, so
     * one index names the same customer across all of them.
     */
    private var preorderoriginaldata = mutableListOf<CustomerMasterResponseGet>()
    private var PreOrdercustomername = mutableListOf<String>()
    private var PreOrderMobileNo = mutableListOf<String>()
    private var PreOrdergetaddress1 = mutableListOf<String>()
    private var PreOrdergetaddress2 = mutableListOf<String>()
    private var PreOrderzip = mutableListOf<String>()
    private var PreOrdergetcity = mutableListOf<String>()
    private var PreOrdergetdis = mutableListOf<String>()
    private var PreOrdergetstate = mutableListOf<String>()
    private var PreOrdergetCustId = mutableListOf<String>()

    var customersupplierid: String=""
    /**
     * Name returned with a newly posted customer, written into the customer field once the post
     * succeeds.
     */
    var addcustomerName: String = ""

    /**
     * Names shown in the product search dropdown; each successful product reply appends its names
     * here.
     */
    private var prodnamelist = mutableListOf<String>()
    private var itemStockAdapter: ItemStockAdapter?=null

    /**
     * lateinit with no null state. It must be assigned from a payment transaction before any UPI
     * detail is read from it.
     */
/////////////////////Retrofit Mobile/////
    private lateinit var preorderupidetail: PaymentTransactionResponse
    private lateinit var bookingrefrencemsg: TextInputEditText

    // Wires the click listeners for the booking, pending and history tabs and the action
    // buttons, and runs the startup sequence in onCreate.

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Locked to portrait, so turning the device does not recreate the activity and drop the
        // in-memory order.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        setContentView(R.layout.activity_preordermobilescreen)
        // initview binds every lateinit view and getPrefAndIntent loads the ids. Both must run
        // before the loaders that follow, which touch views or use compId!!, branchId!! and
        // appId!!.
        initview()
        getPrefAndIntent()
        // Loads customers while checked is still "N", so picking a customer does not fill the
        // delivery form until the check box is ticked.
        getpreordercustomer(checked)
        selectproductspinnerget()
        // getpaymentoption runs here and again when the UPI list, gateway config, device access or
        // feature add-ons arrive. Those replies can come back in any order, and each rerun
        // rebuilds the lists from scratch, so the final lists reflect the last rerun.
        getpaymentoption()
        upispinnerget()
        getbookingtype()
        getpaymentGatewayConfig()
        getPaymentDeviceAccess_2()
        getUAMFeatAddon()
        // Opens the booking tab, builds the add-customer sheet and wires the date, time and cancel
        // controls.
        bookingdatas()
        // Opens the dashboard without finishing this activity.
        closeBT.setOnClickListener {
            val intent = Intent(this,DashboardScreenMobile :: class.java)
            startActivity(intent)
        }
        // Reopening the booking tab runs bookingdatas again, which builds a new add-customer sheet
        // and fetches customers again.
        booking.setOnClickListener {
            bookingdatas()
        }
        val currentDate = Date()
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        formattedDate = dateFormat.format(currentDate)
        customercheckbox()
        // Shows or hides the address and zip blocks together.
        additiondetails.setOnClickListener {
            if (addressLineChild.isVisible) {
                addressLineChild.visibility = View.GONE
                zipCodeChild.visibility = View.GONE
            } else {
                addressLineChild.visibility = View.VISIBLE
                zipCodeChild.visibility = View.VISIBLE
            }
        }
        // productrecyclerview must run before any product, edit or delete handler, because those
        // handlers all use the two adapters it creates.
        productrecyclerview()
        advanceamountadded()
        // The checks run in order and the first failure shows its toast: customer, date, time,
        // products, advance, then payment. A cash payment then creates or updates the order
        // depending on poststring.
        btnclick.setOnClickListener {
            if (selectcustomerSpinner.text.isNullOrEmpty()){
                Toast.makeText(this, "Select Customer", Toast.LENGTH_SHORT).show()
            } else if(bookingdate.text.isNullOrEmpty()){
                Toast.makeText(this, "Select Booking Date", Toast.LENGTH_SHORT).show()
            } else if(bookingtime.text.isNullOrEmpty()){
                Toast.makeText(this, "Select Booking Time", Toast.LENGTH_SHORT).show()
            } else if(productfilterhasset.isEmpty()){
                Toast.makeText(this, "Select Product", Toast.LENGTH_SHORT).show()
            } else if(bookingandvanceamt.text!!.isEmpty()){
                Toast.makeText(this, "Enter Amount", Toast.LENGTH_SHORT).show()
            } else if(paymentmodeS2.text.isNullOrEmpty()|| paymentmodeS2.text == "Payment") {
                Toast.makeText(this, "Select Payment", Toast.LENGTH_SHORT).show()
            } else {
                // Only "Cash" and "UPI" are handled; any other mode name passes all the checks and
                // nothing is sent.
                if(paymentmodename == "Cash"){
                    if(poststring == "N"){
                        preordercashpost("N")
                    } else {
                        updateprodorder("N")
                    }
                } else if(paymentmodename == "UPI"){
                    // The UPI path first shows the QR dialog; its Submit button then makes the
                    // same create-or-update choice, with account details attached.
                    preordergetQrScanData()
                }
            }
        }

        // Same checks and paths as the booking button, used while an edited order is shown.
        updateorder.setOnClickListener {
            if(selectcustomerSpinner.text.isNullOrEmpty()){
                Toast.makeText(this@Preordermobilescreen, "Select Customer", Toast.LENGTH_SHORT).show()
            } else if(bookingdate.text.isNullOrEmpty()){
                Toast.makeText(this@Preordermobilescreen, "Select Booking Data", Toast.LENGTH_SHORT).show()
            } else if(bookingtime.text.isNullOrEmpty()){
                Toast.makeText(this@Preordermobilescreen, "Select Booking Time", Toast.LENGTH_SHORT).show()
            } else if(productfilterhasset.isEmpty() && editproductdetaillist.isEmpty()){
                Toast.makeText(this@Preordermobilescreen, "Select Product", Toast.LENGTH_SHORT).show()
            } else if(bookingandvanceamt.text!!.isEmpty()){
                Toast.makeText(this@Preordermobilescreen, "Enter Amount", Toast.LENGTH_SHORT).show()
            } else if(paymentmodeS2.text.isNullOrEmpty()|| paymentmodeS2.text == "Payment") {
                Toast.makeText(this@Preordermobilescreen, "Select Payment", Toast.LENGTH_SHORT).show()
            } else {
                if(paymentmodename == "Cash"){
                    if(poststring == "N"){
                        preordercashpost("N")
                    } else {
                        updateprodorder("N")
                    }
                } else if(paymentmodename == "UPI"){
                    preordergetQrScanData()
                }
            }
        }

        // Delivery needs only a customer, date and time; the amount and payment checks of the
        // other buttons are not made here.
        deliveryorder.setOnClickListener {
            if(selectcustomerSpinner.text.isNullOrEmpty()){
                Toast.makeText(this, "Select Customer", Toast.LENGTH_SHORT).show()
            } else if(bookingdate.text.isNullOrEmpty()){
                Toast.makeText(this, "Select Booking Data", Toast.LENGTH_SHORT).show()
            } else if(bookingtime.text.isNullOrEmpty()){
                Toast.makeText(this, "Select Booking Time", Toast.LENGTH_SHORT).show()
            } else {
                // Sent with "N", so the delivery payment detail carries an empty AccountDtl array
                // whatever mode was chosen.
                preorderdelivery(("N"))
            }
        }

        barcodeScanner.setOnClickListener {
            Log.d("OnclickMessage", "initView: ")
            // With camera permission the scanner starts at once. Without it, only the permission
            // request is made and no scan starts on this click.
            if (ContextCompat.checkSelfPermission(
                    this@Preordermobilescreen,
                    Manifest.permission.CAMERA
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                // Permission already granted, start barcode scanner
                val intentIntegrator = IntentIntegrator(this@Preordermobilescreen)
                intentIntegrator.setCameraId(0) // Use the rear-facing camera

                intentIntegrator.setBeepEnabled(true)
                intentIntegrator.setBarcodeImageEnabled(true)
                // The scan result comes back through onActivityResult, where
                // IntentIntegrator.parseActivityResult picks it out.
                intentIntegrator.initiateScan()
            } else {
                // Request camera permission
                ActivityCompat.requestPermissions(
                    this@Preordermobilescreen,
                    arrayOf(Manifest.permission.CAMERA),
                    1001
                )
            }
        }
        // Wires the PIN code lookup on the delivery address field.
        getzipcodefunction()
        // Loads today's pending orders before any tab is chosen, so the list is ready when the
        // pending tab opens.
        pendingdata()
        // Switches the tab look to pending, hides the other panels, and reloads today's pending
        // orders.
        pending.setOnClickListener {
            pending.setBackgroundResource(R.drawable.sales_preordertext_color)
            booking.setBackgroundResource(R.drawable.selected_background_preorder)
            history.setBackgroundResource(R.drawable.selected_background_preorder)
            bookingtext.setTextColor(ContextCompat.getColor(this@Preordermobilescreen, R.color.sales_preordertext_color))
            pendingtext.setTextColor(ContextCompat.getColor(this@Preordermobilescreen, R.color.white))
            historytext.setTextColor(ContextCompat.getColor(this@Preordermobilescreen, R.color.sales_preordertext_color))
            bookingicon.setColorFilter(ContextCompat.getColor(this@Preordermobilescreen, R.color.sales_preordertext_color))
            pendingicon.setColorFilter(ContextCompat.getColor(this@Preordermobilescreen, R.color.white))
            historyicon.setColorFilter(ContextCompat.getColor(this@Preordermobilescreen, R.color.sales_preordertext_color))
            preorderpending.visibility = View.VISIBLE
            preorderbooking.visibility = View.GONE
            preorderbooking2.visibility = View.GONE
            preorderhistory.visibility = View.GONE
            // Clearing the range text before reloading today's orders keeps the field from showing
            // a range that no longer matches the list.
            selectpendingdate.text!!.clear()
            pendingdata()
        }
        // Loads today's delivered orders and wires the history range picker and search.
        historydata()
        // Switches the tab look to history and shows the history panel only.
        history.setOnClickListener {
            history.setBackgroundResource(R.drawable.sales_preordertext_color)
            pending.setBackgroundResource(R.drawable.selected_background_preorder)
            booking.setBackgroundResource(R.drawable.selected_background_preorder)
            historytext.setTextColor(R.drawable.selected_background_preorder)
            bookingtext.setTextColor(ContextCompat.getColor(this@Preordermobilescreen, R.color.sales_preordertext_color))
            pendingtext.setTextColor(ContextCompat.getColor(this@Preordermobilescreen, R.color.sales_preordertext_color))
            historytext.setTextColor(ContextCompat.getColor(this@Preordermobilescreen, R.color.white))
            bookingicon.setColorFilter(ContextCompat.getColor(this@Preordermobilescreen,R.color.sales_preordertext_color))
            pendingicon.setColorFilter(ContextCompat.getColor(this@Preordermobilescreen,R.color.sales_preordertext_color))
            historyicon.setColorFilter(ContextCompat.getColor(this@Preordermobilescreen,R.color.white))
            preorderhistory.visibility = View.VISIBLE
            preorderbooking.visibility = View.GONE
            preorderbooking2.visibility = View.GONE
            preorderpending.visibility = View.GONE
            selectpendingdate.text!!.clear()
            historydata()
        }
    }

    private fun getzipcodefunction() {
        // Looks a PIN code up only when the text is exactly six characters; any other length hides
        // the city, district and state block.
        zipCodeTIET.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (s != null && s.length == 6) {
                    zipcodegetfunction((s.toString()))
                    zipCodeChild.visibility = View.VISIBLE
                } else {
                    // If the PIN code is not 6 digits long, hide the child layout
                    zipCodeChild.visibility = View.GONE
                }
            }
        })
    }

    private fun zipcodegetfunction(zipcode: String) {
        // Fills city, district and state from the first post office in the PIN code reply. A reply
        // with a status other than "Success" clears the three fields. A non-2xx reply changes
        // nothing, and a network failure shows a toast.
        val responce = PincodeAPIClient.getapiClient()
        val call: Call<PincodeResponse> = responce.getapiInterface().getPincodeDetails(zipcode)
        call.enqueue(object : Callback<PincodeResponse> {
            override fun onResponse(
                call: Call<PincodeResponse>,
                response: Response<PincodeResponse>
            ) {
                Log.d("zipcoderaw", "onResponse: " + response.raw())
                if (response.isSuccessful) {
                    if (response.body()!!.status == "Success") {
                        val listData = response.body()!!.postOffice
                        // listData[0] throws when the post office list is empty; the catch then
                        // clears the fields, so an empty list behaves like a failed lookup.
                        try {
                            val state1 = listData[0].state
                            val district1 = listData[0].district
                            val city1 = listData[0].taluk
                            val countryname = listData[0].country
                            city.setText(city1)
                            state.setText(state1)
                            district.setText(district1)
                            // The filled fields are made non-focusable so the looked-up values are
                            // not edited by hand.
                            city.isFocusable = false
                            state.isFocusable = false
                            district.isFocusable = false
                        } catch (e: Exception) {
                            e.printStackTrace()
                            city.text!!.clear()
                            state.text!!.clear()
                            district.text!!.clear()
                        }

                    } else {
                        city.text!!.clear()
                        state.text!!.clear()
                        district.text!!.clear()
                    }
                }
            }

            override fun onFailure(call: Call<PincodeResponse>, t: Throwable) {
                Log.d("zopcode Responce Onfailure", "onFailure: " + t.message)
                Toast.makeText(
                    this@Preordermobilescreen,
                    "zopcode Responce Onfailure",
                    Toast.LENGTH_SHORT
                ).show()
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Handles a barcode scan, which IntentIntegrator.parseActivityResult recognises, and an
        // image pick under PICK_IMAGE_REQUEST. A scan with null contents was cancelled and is only
        // logged.
        super.onActivityResult(requestCode, resultCode, data)
        val result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
        if (result != null) {
            if (result.contents == null) {
                Log.d("BarcodeScanner", "Scan cancelled")
            } else {
                val scannedBarcode = result.contents
                Log.d("BarcodeScanner", "Scanned barcode: $scannedBarcode")
                scannedBarcodeNumber = scannedBarcode
                // Process the scanned barcode here
                processBarcodeResult(scannedBarcode)
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
        // The booking and pending pickers share PICK_IMAGE_REQUEST, so a picked image is handed
        // to both adapters, booking first, then pending.
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == Activity.RESULT_OK && data != null && data.data != null) {
            val picUri = data.data
            Log.d("picurl", "onActivityResult: " + picUri)
            Preorderbookingadapter.setImageUri(picUri)
        }
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == Activity.RESULT_OK && data != null && data.data != null) {
            val picUri = data.data
            Log.d("picurl", "onActivityResult: " + picUri)
            Preorderpendingadapter.setImageUri(picUri)
        }
    }

    private fun processBarcodeResult(scannedBarcode: String?) {
        // Puts the scanned text into the product search box and filters with it. Both steps run on
        // the main thread because they touch views. The isInitialized check covers a result that
        // arrives before initview has bound the box.
        Log.d("scannedBarcode123", "processBarcodeResult: "+scannedBarcode)
        // Use the scanned barcode to search for the corresponding product name
        if (scannedBarcode != null) {
            runOnUiThread {
                if (::searchProductname.isInitialized) {
                    searchProductname.setText(scannedBarcode)
                    filterProducts(scannedBarcode)
                } else {
                    Log.e("BarcodeScanner", "searchProductname is not initialized")
                }
            }
        }
    }

    private fun filterProducts(scannedBarcode: String) {
        // Filters productList by the scanned text. A product matches when its name, or the QR code
        // of its first detail, contains the text, ignoring case. For example, a scan of 890
        // matches a QR code of 8901234. The matches go to the booking adapter.
        if (scannedBarcode.isEmpty()) {
            // An empty code hands the booking adapter an empty list and shows the no-product view.
            noproduct.visibility = View.VISIBLE
            preordrerecyclerview.visibility = View.GONE
            Preorderbookingadapter.updateData(emptyList())
            return
        }

        // Match on the product name, or on the QR code of the first product detail
        val filteredList = productList.filter { product ->
            product.prodName?.contains(scannedBarcode, ignoreCase = true) == true ||
                    (product.productDetail.isNotEmpty() &&
                            product.productDetail[0]?.qrCode?.contains(scannedBarcode, ignoreCase = true) == true)
        }

        if (filteredList.isEmpty()) {
            // With no match, the no-product view shows for two seconds and the list then returns.
            // The adapter's data is not replaced on this path, so it still holds its earlier rows.
            noproduct.visibility = View.VISIBLE
            preordrerecyclerview.visibility = View.GONE
            searchProductname.text.clear()
            Handler(Looper.getMainLooper()).postDelayed({
                noproduct.visibility = View.GONE
                preordrerecyclerview.visibility = View.VISIBLE
            }, 2000)
        } else {
            noproduct.visibility = View.GONE
            preordrerecyclerview.visibility = View.VISIBLE
            Preorderbookingadapter.updateData(filteredList)
            searchProductname.text.clear()
        }
    }

    suspend fun getUOMConfigId(uomName: String): Int? {
        // Parses the unit name as an integer on the IO dispatcher: "12" gives 12, and a name such
        // as PCS gives null.
        return withContext(Dispatchers.IO) {
            uomName.toIntOrNull()
        }
    }

    private fun askPermission() {
        // Opens the image chooser at once when no permission is needed or it is already held. When
        // a permission request is made, the chooser is not opened here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // For Android 13 and above (API level 33+), request READ_MEDIA_IMAGES permission
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES)
                != PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.READ_MEDIA_IMAGES),
                    REQUEST_PERMISSIONS
                )
            } else {
                // Permission has already been granted
                showFileChooser()
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // For Android 10 (API level 29) to Android 12 (API level 32), open the chooser without requesting a permission
            showFileChooser()
        } else {
            // For Android 9 (API level 28) and below, we request READ_EXTERNAL_STORAGE permission
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED
            ) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    // If the user previously denied the permission, explain why you need it
                    showPermissionExplanationDialog()
                } else {
                    ActivityCompat.requestPermissions(
                        this,
                        arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                        REQUEST_PERMISSIONS
                    )
                }
            } else {
                // Permission has already been granted
                showFileChooser()
            }
        }
    }

    private fun showPermissionExplanationDialog() {
        // Called from askPermission only below Android 10, after an earlier denial. Its Yes button
        // sends the same storage permission request, and its No button closes the dialog.
        val inflater = LayoutInflater.from(this)
        val dialogView = inflater.inflate(R.layout.sales_screen_common_confim_alert_message, null)

        val alertDialog = AlertDialog.Builder(this, R.style.CustomAlertDialog)
            .setView(dialogView)
            .create()

        dialogView.findViewById<TextView>(R.id.headerMessage).text = "Storage Permission Required"
        // Customize the dialog message and button text
        dialogView.findViewById<TextView>(R.id.confirmationMessage).text =
            "This app needs access to your media to select an image."
        dialogView.findViewById<TextView>(R.id.btnYes_txt).text = "Grant Permission"
        dialogView.findViewById<TextView>(R.id.btnNo_txt).text = "Cancel"

        // Handle button click
        dialogView.findViewById<View>(R.id.btnYes).setOnClickListener {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                REQUEST_PERMISSIONS
            )
        }

        dialogView.findViewById<View>(R.id.btnNo).setOnClickListener {
            alertDialog.dismiss()
        }

        alertDialog.show()
    }
    private fun showFileChooser() {
        // Opens a system chooser for any image type. The pick returns to onActivityResult under
        // PICK_IMAGE_REQUEST.
        val intent = Intent()
        intent.type = "image/*"
        intent.action = Intent.ACTION_GET_CONTENT
        startActivityForResult(
            Intent.createChooser(intent, "Select Picture"),
            PICK_IMAGE_REQUEST
        )
    }
    private fun popuptaxmethod() {
        // Loads the "Product Tax" configs into popupname and popupid, keeping only active entries.
        // A failed call only logs, and the lists keep their previous contents.
        val request = APIClientNew.getapiClient()
        val api = request.getapiInterface()
        val call: Call<PopuptaxMain> = api.getpopupspinnertax("Product Tax", appId!!)
        call.enqueue(object : Callback<PopuptaxMain?> {
            override fun onResponse(
                call: Call<PopuptaxMain?>,
                response: Response<PopuptaxMain?>
            ) {
                if (response.isSuccessful) {
                    val result = response.body()
                    if (result != null) {
                        // Both lists are cleared together and filled in the same loop, so an index
                        // into popupname matches the same index in popupid.
                        popupname.clear()
                        popupid.clear()
                        for (data: PopuptaxResponse in result.getData()) {
                            if (data.activeStatus.equals("A", ignoreCase = true)) {
                                popupname.add(data.configName)
                                popupid.add(data.configId.toString())
                            }
                        }
                    }
                }
            }

            override fun onFailure(call: Call<PopuptaxMain?>, t: Throwable) {
                Log.d("failure", "ItemType: " + t.localizedMessage)
            }
        })
    }


    private fun taxMasterEffectiveDate(taxMasterEffectiveDate: TextInputEditText) {
        // Date picker for a tax effective date. Its minimum is today, and a valid pick is written
        // as yyyy-MM-dd.
        val calendar = Calendar.getInstance()
        val year = calendar[Calendar.YEAR]
        val month = calendar[Calendar.MONTH]
        val day = calendar[Calendar.DAY_OF_MONTH]

        val datePickerDialog = DatePickerDialog(
            this,
            { _, year, month, dayOfMonth ->
                selectedYear = year
                selectedMonth = month
                selectedDay = dayOfMonth

                val selectedCalendar = Calendar.getInstance()
                selectedCalendar[selectedYear, selectedMonth] = selectedDay

                // Today is still accepted: selectedCalendar is created after calendar with the
                // same date, so it carries a later time of day and before() is false.
                if (selectedCalendar.before(calendar)) {
                    // Show a message or toast indicating that past dates are not allowed
                    Toast.makeText(
                        this@Preordermobilescreen,
                        "Please select a valid date (not in the past).",
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    // Calendar months start at 0, hence the +1. A month index of 4 is written as
                    // 05.
                    val formattedDate = String.format(
                        Locale.getDefault(),
                        "%04d-%02d-%02d",
                        selectedYear,
                        selectedMonth + 1,
                        selectedDay
                    )
                    taxMasterEffectiveDate.setText(formattedDate)
                }
            }, year, month, day
        )

        // Set the minimum date to the current date to disable past dates
        datePickerDialog.datePicker.minDate = calendar.timeInMillis

        datePickerDialog.show()
    }

    private fun uomSpinner() {
        // Loads units into UOMId and UOMname, selects PCS by default with matching MRP and SP
        // hints, and maps a later pick back to its id. A failed call leaves the field unchanged.
        val apiClient = APIClientNew.getapiClient()
        val modelCall = apiClient.getapiInterface()
            .getUOMSpinner("Unit Of Measure")
        modelCall.enqueue(object : Callback<UOMSpinnerMainBooking> {
            override fun onResponse(
                call: Call<UOMSpinnerMainBooking>,
                response: Response<UOMSpinnerMainBooking>
            ) {
                if (response.isSuccessful) {


                    UOMId.clear()
                    UOMname.clear()

                    val getList: UOMSpinnerMainBooking? = response.body()
                    // The first loop fills the id and name lists in step. The second loop finds
                    // PCS; if several entries are named PCS, the last one's id wins.
                    for (i in 0..(response.body()!!.data.size - 1)) {
                        UOMId.add(response?.body()!!.data[i].configId)
                        UOMname.add(response?.body()!!.data[i].configName)
                    }

                    for (item in getList!!.data) {
                        if (item.configName.equals("PCS", ignoreCase = true)) {
                            uomothersidbooking = item.configId
                        }
                    }
                    uomACTV.setText("PCS")
                    mrp_hint.hint = "MRP/PCS *"
                    sp_hint.hint = "SP/PCS *"

                    val adapter = ArrayAdapter<String>(
                        this@Preordermobilescreen,
                        R.layout.sales_screen_spinner_item, R.id.spinnerTextView,UOMname
                    )

                    uomACTV.setAdapter(adapter)

                    uomACTV.setOnItemClickListener { parent, _, position, _ ->
                        val selectedName = adapter.getItem(position)  // Get the selected UOM name

                        // Find the original position of this item in the original list
                        val originalPosition = UOMname.indexOf(selectedName)

                        Log.d("originalPosition", "onItemClick: $originalPosition~~$selectedName")

                        // Update TextInputLayout hints based on the selected item
                        mrp_hint.hint = "MRP/$selectedName *"
                        sp_hint.hint = "SP/$selectedName *"

                        val inputMethodManager =
                            getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                        inputMethodManager.hideSoftInputFromWindow(uomACTV.windowToken, 0)

                        // Ensure valid selection before matching UOMId
                        if (originalPosition != -1 && originalPosition < UOMId.size) {
                            // Always use originalPosition to correctly map names to IDs
                            uomothersidbooking = UOMId[originalPosition]
                            Commonmethods.ErrorClear(parentuom)
                        }
                    }


                }
            }

            override fun onFailure(call: Call<UOMSpinnerMainBooking>, t: Throwable) {

            }
        })
    }

    private fun taxSpinner() {
        // Loads active taxes for the company into four parallel lists and fills the tax list with
        // labels that join the name and the percentage, for example name-5%.
        APIClientNew.getapiClient().getapiInterface()
            .getTaxSpinner(compId!!, "A", appId!!)
            .enqueue(object : Callback<TaxSpinnerMainBooking?> {
                override fun onResponse(
                    call: Call<TaxSpinnerMainBooking?>,
                    response: Response<TaxSpinnerMainBooking?>
                ) {
                    if (response.isSuccessful) {
                        taxId.clear()
                        taxName.clear()
                        taxPercentagewithpercent.clear()
                        taxPercentage.clear()

                        response.body()?.data?.let { taxList ->
                            for (tax in taxList) {
                                taxId.add(tax.taxId)
                                taxName.add("${tax.taxIdName}-${tax.taxPercentage}%")
                                taxPercentagewithpercent.add("${tax.taxPercentage}%")
                                taxPercentage.add(tax.taxPercentage.toString())

                                // Auto-select the "NIL" option
                                if (tax.taxIdName.equals("NIL", ignoreCase = true) && tax.taxPercentage?.toDouble() == 0.0) {
                                    // A NIL entry at 0 becomes the default id while the loop runs;
                                    // a "0%" label found afterwards replaces it.
                                    bookingtaxIdothers = tax.taxId.toString()
                                }

                            }

                            // Update Autocomplete Adapter
                            val taxAdapter = ArrayAdapter(
                                this@Preordermobilescreen,
                                R.layout.sales_screen_spinner_item,R.id.spinnerTextView,
                                taxName
                            )
                            taxACTV.setAdapter(taxAdapter)
                            // The default is found only when a percentage label reads exactly 0%.
                            // A percentage that prints as 0.0 gives "0.0%", no match, and no
                            // default selection.
                            val defaultTaxIndex =
                                taxPercentagewithpercent.indexOf("0%")
                            if (defaultTaxIndex != -1) {
                                taxACTV.setText(taxPercentagewithpercent[defaultTaxIndex], false)
                                bookingtaxIdothers = taxId[defaultTaxIndex]
                                taxpercentage = taxPercentage[defaultTaxIndex]
                                taxpercentagewithpercent = taxPercentagewithpercent[defaultTaxIndex]
                            }

                            taxACTV.setOnItemClickListener { _, _, position, _ ->
                                bookingtaxIdothers = taxId[position]
                                taxpercentage = taxPercentage[position]
                                taxpercentagewithpercent = taxPercentagewithpercent[position]

                                Log.d("TaxSelection", "Selected: $taxpercentagewithpercent")
                                taxACTV.setText(taxpercentagewithpercent, false) // Update text field

                                    tax1 = taxpercentage!!.toDouble() // Use taxPercentage
                                    Log.d("TaxCalculation", "Tax Value: $tax1")

                                Commonmethods.ErrorClear(parentTax)
                            }

                            // Show dropdown on click
                            taxACTV.setOnClickListener {
                                taxACTV.showDropDown()
                            }
                        }

                    }
                }

                override fun onFailure(call: Call<TaxSpinnerMainBooking?>, t: Throwable) {
                    Log.e("API_ERROR", "Failed to load tax spinner", t)
                }
            })
    }

    private fun validateRetailPrice() {
        val mrpText = mrp_gm.text.toString()
        val retailPriceText =sellPrice_gm.text.toString()

        if (mrpText.isNotEmpty() && retailPriceText.isNotEmpty()) {
            val mrp = mrpText.toDouble()
            val retailPrice = retailPriceText.toDouble()

            if (retailPrice > mrp) {
                sellPrice_gm.error = "Retail price must be less than MRP"
                return
            }
        }
    }

    private fun newtaxadd(taxMasterEffectiveDate:TextInputEditText, taxName:MaterialSpinner,taxPercentage:TextInputEditText, referenceNo:TextInputEditText, dialogbox:androidx.appcompat.app.AlertDialog ){
        // Posts a new tax built from the dialog fields. TaxName carries popupids. If filling any
        // field throws, the failure is logged and the body is sent with the fields put so far. A
        // reply with status code 1 closes the dialog and reloads the tax list.
        val addPostData = JSONObject()
        try {
            addPostData.put("TaxName",popupids)
            addPostData.put("TaxPercentage",taxPercentage!!.text.toString())
            addPostData.put("EffectiveFrom",taxMasterEffectiveDate!!.text.toString())
            addPostData.put("Reference",referenceNo!!.text.toString())
            addPostData.put("AppId",appId!!)
            addPostData.put("CompId",compId!!)
            addPostData.put("CreatedBy",UserId!!)
        } catch (ex: Exception) {
            Log.d("addPostData_ex", "addPostData: $ex")
        }
        Log.d("taxjsons", "addPostData: $addPostData")

        val modelCall = APIClientNew.getapiClient().getapiInterface().newTaxadd(addPostData.toString())
        modelCall!!.enqueue(object : Callback<CommonData?> {
            override fun onResponse(call: Call<CommonData?>, response: Response<CommonData?>) {
                if (response.isSuccessful) {

                    Log.d("taxmasterpopup", "onResponse: " + response.raw())

                    val paymentTypeFailMainCommonResponse: CommonData? = response.body()
                    if (paymentTypeFailMainCommonResponse!!.statusCode != null
                        && paymentTypeFailMainCommonResponse.statusCode==1) {

                        Toast.makeText(this@Preordermobilescreen,
                            paymentTypeFailMainCommonResponse.response, Toast.LENGTH_SHORT).show()
                        dialogbox.dismiss()
                        // Reloading the tax list lets the new tax be picked at once.
                        taxSpinner()
                    } else {
                        // handle error
                        Toast.makeText(
                            this@Preordermobilescreen,
                            paymentTypeFailMainCommonResponse.response,
                            Toast.LENGTH_SHORT
                        ).show()
                    }

                }
            }

            override fun onFailure(call: Call<CommonData?>, t: Throwable) {
            }
        })

    }

    private fun  preordergetQrScanData() {
        // Shows a QR code for the advance amount, paid to the chosen UPI account. Submit sends the
        // order with account details "Y", as a create or an update depending on poststring.
        val builder = android.app.AlertDialog.Builder(this)
        val inflater = this.layoutInflater
        val dialogView: View = inflater.inflate(R.layout.qr_upi_scanner_mobile, null)

        val scanQrCode: ImageView = dialogView.findViewById(R.id.scanQrCode)
        val amountToPay: TextView = dialogView.findViewById<TextView>(R.id.amountToPay)
        val closePopUp: LinearLayout = dialogView.findViewById<LinearLayout>(R.id.closePopUp)
        val submit: LinearLayout = dialogView.findViewById<LinearLayout>(R.id.submit)
        sendPaymentLink = dialogView.findViewById<LinearLayout>(R.id.sendPaymentLink)

        // The payment link row appears only for a chosen customer.
        if (preOrdercustomerID.isNotEmpty()) {
            sendPaymentLink.visibility = View.VISIBLE
        } else {
            sendPaymentLink.visibility = View.GONE
        }

        // The pa value is the detail id set by pupoverapr; it stays empty until a UPI account is
        // picked in the payment popup.
        val upiId: String= preorderUpiDetailid


        val amountText = bookingandvanceamt.text.toString()
        val sharedPreferences = getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE)
        val branchName= sharedPreferences.getString(CommonConstatnts.BranchName_GLOBAL, "") ?: ""


        amountToPay.text = "₹" + amountText


        // Remove the "₹" symbol and any spaces, then convert to double
        val amount = amountText.replace(CommonConstatnts.RUPEE, "").trim().toDouble()

        // On success, clearall dismisses alertDialogsa, which closes this dialog too.
        submit.setOnClickListener {
            if (poststring == "N") {
                preordercashpost("Y")
            } else {
                updateprodorder("Y")
            }
        }

        // The payment page link is built from the amount, customer and branch, but in this method
        // it is only written to the log.
        var paymentPageLink = "http://192.168.1.16:3006/payment-page?&amt=${amount}&Id=${selectcustomermobile}&cus=${preOrdercustomerID}&CusN=${selectcustomername}&Br=$branchName"
        Log.d("paymentPageLink","getQrScadnData: $paymentPageLink")
        // The QR code holds a UPI pay URI with the account in pa and the amount in am; an advance
        // of 250 goes in as 250.0.
        var qrCodeContent = "upi://pay?pa=${upiId}&am=${amount}"
        val qrCodeBitmap: Bitmap? = generateQRCodeBitmap(qrCodeContent)
        Log.d("qrCodeContent", "getQrdScanData: $qrCodeContent")

        scanQrCode.setImageBitmap(qrCodeBitmap)
        builder.setView(dialogView)
        // Kept in alertDialogsa so clearall can dismiss it once the post or update succeeds.
        alertDialogsa = builder.create()

        closePopUp.setOnClickListener {

            alertDialogsa.dismiss()
        }

        alertDialogsa.show()
    }
    private fun generateQRCodeBitmap(qrCodeContent: String): Bitmap? {
        // Encodes the text as a 500 by 500 QR bitmap. A WriterException is logged and null is
        // returned, which leaves the image view empty.
        var bitmap: Bitmap? = null
        try {

            val multiFormatWriter = MultiFormatWriter()
            val bitMatrix = multiFormatWriter.encode(
                qrCodeContent,
                BarcodeFormat.QR_CODE,
                500, // Adjust width and height as needed
                500
            )
            val barcodeEncoder = BarcodeEncoder()
            bitmap = barcodeEncoder.createBitmap(bitMatrix)
        } catch (e: WriterException) {
            e.printStackTrace()
        }
        return bitmap
    }


    private fun  preorderupiput() {
        // Only resets poststring, so the next submit creates a new order.
        poststring = "N"
    }

    private fun advanceamountadded() {

        // Registers a watcher that validates the advance against what is still owed. The amount
        // owed is overalltotal minus the paid amount of any order being edited. It also sets the
        // balance and button text, and shows the payment picker when the advance is valid.
        bookingandvanceamt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                var paidamount: Int = 0

                // Only an order loaded by preorderedit has a paid amount to subtract; a new
                // booking subtracts 0.
                if (preorderpendingresponce.isNotEmpty()) {
                    paidamount = preorderpendingresponce[0].paidAmount?.toInt()!!
                } else {
                    Log.e("PreorderError", "preorderpendingresponce is empty")
                }

                // Example: a total of 500 on a new booking owes 500. An advance of 120 shows a
                // balance of 380.00 and a button reading ₹120.0.
                val overallTotalValue = overalltotal.toDouble() - paidamount
                val editableValue = editable.toString().toDoubleOrNull() ?: 0.0

                Log.d(
                    "overallTotalValue",
                    "afterTextChanged: $overallTotalValue~~$overalltotal"
                )

                if (overallTotalValue > 0) {
                    // A valid advance is above 0 and no more than what is owed. Each valid edit
                    // also rewires the payment picker through paymentmodeselect.
                    if (editableValue > 0 && overallTotalValue >= editableValue){
                        // Condition: overallTotalValue >= editableValue and editableValue > 0
                        var balance: Double
                        balance = overallTotalValue - editableValue
                        var formattedVal = String.format("%.2f", balance)
                        balanceamount.text = formattedVal
                        btnclick.text = "₹${editableValue}"
                        paymentmodeparentS2.visibility = View.VISIBLE
                        paymentmodeselect()
                    } else{
                        if (bookingandvanceamt.text.isNullOrEmpty() || bookingandvanceamt.text.toString() == "0") {
                            bookingandvanceamt.error = null  // Clear the error
                        } else  {
                            // An advance above what is owed is cleared, and its error tells the
                            // user to enter no more than the total.
                            bookingandvanceamt.error = "Enter AdvanceAmount less than or equal to TotalAmount"
                            bookingandvanceamt.text!!.clear()
                            btnclick.text = "₹0.0"
                        }
                        paymentmodeparentS2.visibility = View.GONE
                        // Other cases where conditions are not met
                         btnclick.text = "₹0.0"
                        var balance: Double
                        balance = overallTotalValue - editableValue
                        var formattedVal = String.format("%.2f", balance)
                        balanceamount.text = formattedVal
                    }
                } else {
                    // overallTotalValue is not greater than 0
                    paymentmodeparentS2.visibility = View.GONE
                    bookingandvanceamt.text!!.clear()
                     btnclick.text = "₹0.0"
                }


            }


        })

        // Additional logic for initialization
        if (overalltotal > 0) {
            val enteredAmt =
                bookingandvanceamt.text.toString().toDoubleOrNull() ?: 0.0 // Initialize with entered amount or 0

            if (enteredAmt > 0) {
                val amt = overalltotal - enteredAmt
                val formattedAmt = String.format("%.2f", amt)
                balanceamount.text = "₹" + formattedAmt
                paymentmodeparentS2.visibility = View.VISIBLE
            }
        } else {
            paymentmodeparentS2.visibility = View.GONE
            bookingandvanceamt.text?.clear()
             btnclick.text = "₹0.0"
        }
    }

    // Preorder screen: wires up the pending and booking order lists, recalculates the totals
    // and handles item removal.


    // Pending Products Recycler
    private fun productrecyclerview() {
        // sino starts at 1 and, after the pending rows are added, becomes the first row number
        // handed to the booking adapter. With three pending rows, booking rows start at 4. Both
        // adapters are built anew on each call.
        var sino = 1
        preorderpendingrecycle.setHasFixedSize(true)
        preorderpendingrecycle.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // The pending adapter wraps editproductdetaillist; its edit, delete and image listeners
        // lead to editedproduct, editeddeleteproduct and pendingchoiseimage.
        Preorderpendingadapter = preorderpendingadapter(
            this,
            editproductdetaillist,
            sino,
            preorderpendingadapter.Itemonclicklistener { Order -> editedproduct(Order) },
            preorderpendingadapter.Itemonclicklistener2 { EditData, position -> editeddeleteproduct(EditData, position) },
            preorderpendingadapter.Itemonclicklistener3 { pendingchoiseimage()}
        )
        preorderpendingrecycle.adapter = Preorderpendingadapter
        sino += editproductdetaillist.size
        Preorderpendingadapter.notifyDataSetChanged()

        // Booking Products Recycler
        preordrerecyclerview.setHasFixedSize(true)
        preordrerecyclerview.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // The booking adapter starts from a new empty list on each call. Its add, delete and image
        // listeners lead to preorderproductadd, deleteditem and choiseimage.
        Preorderbookingadapter = preorderbookingadapter(
            this,
            sino,
            mutableListOf(),
            preorderbookingadapter.Itemonclicklistener { selectedProducts -> preorderproductadd(selectedProducts) },
            preorderbookingadapter.Itemonclicklistener2 { deletedata -> deleteditem(deletedata) },
            preorderbookingadapter.Itemoncliklistener3 { choiseimage() }
        )
        preordrerecyclerview.adapter = Preorderbookingadapter
        Preorderbookingadapter.notifyDataSetChanged()
        sino += productList.size
        // Totals can be computed only after both adapters exist, because calculateOverallTotal
        // reads both.
        calculateOverallTotal()
        advanceamountadded()
    }

    // Pick an image for a pending product
    private fun pendingchoiseimage(){
        // Opens the image chooser for a pending row; the result arrives in onActivityResult under
        // PICK_IMAGE_REQUEST.
        val intent = Intent()
        intent.type = "image/*"
        intent.action = Intent.ACTION_GET_CONTENT
        startActivityForResult(
            Intent.createChooser(intent, "Select Picture"), PICK_IMAGE_REQUEST
        )
    }

    /**
     * Opens the image chooser for a booking row under the same request code.
     */
    private fun choiseimage() {
        Log.d("choiseiamge12", "choiseimage: choiseimage")
        val intent = Intent()
        intent.type = "image/*"
        intent.action = Intent.ACTION_GET_CONTENT
        startActivityForResult(
            Intent.createChooser(intent, "Select Picture"), PICK_IMAGE_REQUEST
        )
    }

    /**
     * The selected products are not read here; the adapter already holds them, so only the totals
     * are recomputed.
     */
    private fun preorderproductadd(preorderProductDetail: List<ProductNewCardRes>) {
        calculateOverallTotal()
    }

    // Edit product handler
    private fun editedproduct(preorderProductDetail: List<PreorderProductDetail>) {
        // The edited rows are not read here; only the totals are recomputed from both adapters.
        calculateOverallTotal()
    }

    // Delete pending item
    fun editeddeleteproduct(editdata: PreorderProductDetail, position: Int) {
        // Removes the row from the pending adapter, then rebuilds both recyclers and totals. The
        // position argument is not used.
        Preorderpendingadapter.removeditem(editdata)
        Preorderpendingadapter.notifyDataSetChanged()
        productrecyclerview()
    }

    // Recalculate totals and balance
    private fun calculateOverallTotal() {
        // Adds the totals of both adapters and truncates to a whole number; 149.5 plus 50.25 gives
        // 199. In edit mode the balance is the total minus paidAmount. An order paid in full, such
        // as 600 paid of 600, shows the delivery button instead of update.
        if (productedit == "Y") {
            val total3Info = Preorderbookingadapter.getTotalInfo()
            val total4Info = Preorderpendingadapter.getTotalInfo()

            val totalAmtFinal = (total3Info.totalAmount + total4Info.totalAmount).toInt()
            val totalQty = (total3Info.totalQty + total4Info.totalQty).toInt()

            Log.d("totalAmtFinal", "calculateOverallTotal: $totalAmtFinal    $totalQty")

            totalitem.text = "$totalQty"
            totalamount.text = "$totalAmtFinal"

            if (paidAmount == totalAmtFinal){
                updateorderparent.visibility = View.GONE
                preorderdelivery.visibility = View.VISIBLE
            }else{
                updateorderparent.visibility = View.VISIBLE
                preorderdelivery.visibility = View.GONE
            }
            val ballence = totalAmtFinal - paidAmount
            balanceamount.text = "$ballence"

            overalltotal = totalAmtFinal
            this.advanceamountadded()
        }
        // For a new booking nothing has been paid yet, so the balance shown equals the total.
        if (productedit == "N"){
            val total3Info = Preorderbookingadapter.getTotalInfo()
            val total4Info = Preorderpendingadapter.getTotalInfo()

            val totalAmtFinal = (total3Info.totalAmount + total4Info.totalAmount).toInt()
            val totalQty = (total3Info.totalQty + total4Info.totalQty).toInt()

            totalitem.text = "$totalQty"
            totalamount.text = "$totalAmtFinal"
            balanceamount.text = "$totalAmtFinal"
            overalltotal = totalAmtFinal
            this.advanceamountadded()
        }
    }

    // Delete from booking
    private fun deleteditem(productNewCardRes: ProductNewCardRes) {
        // Removes the product from the booking adapter, the name set and the template map. Because
        // the name leaves productfilterhasset, the same product can be picked again.
        Log.d("productNewCardRes", "deleteditem: ${productNewCardRes.prodName}")
        Preorderbookingadapter.removeditem(productNewCardRes)
        searchProductname.text.clear()
        productfilterhasset.remove(productNewCardRes.prodName)
        if (templateProductInVoice.containsKey(productNewCardRes.prodName)){
            templateProductInVoice.remove(productNewCardRes.prodName)
        }
        calculateOverallTotal()
        this.advanceamountadded()
    }



    /**
     * Loads today's delivered orders, then lets the range field pick a start and an end date in
     * turn, each sent as yyyy-MM-dd.
     */
    private fun historydata() {
        val historycurrentDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(
            Date()
        )
        gethistorydata(historycurrentDate, historycurrentDate)
        selecthistorydate.setOnClickListener {
            val calendar = Calendar.getInstance()
            val currentYear = calendar.get(Calendar.YEAR)
            val currentMonth = calendar.get(Calendar.MONTH)
            val currentDay = calendar.get(Calendar.DAY_OF_MONTH)
            // First dialog picks the start date, the second one the end date
            DatePickerDialog(
                this@Preordermobilescreen,
                { view, startYear, startMonth, startDayOfMonth ->
                    val startCal = Calendar.getInstance()
                    startCal.set(startYear, startMonth, startDayOfMonth)
                    val startinnerdate =
                        SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(
                            startCal.time
                        )
                    startDate = startinnerdate
                    DatePickerDialog(
                        this@Preordermobilescreen, { view, endYear, endMonth, endDayOfMonth ->
                            val endCal = Calendar.getInstance()
                            endCal.set(endYear, endMonth, endDayOfMonth)
                            val endinnerdate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(
                                endCal.time
                            )
                            endDate = endinnerdate
                            selecthistorydate.setText("$startDate - $endDate")
                            gethistorydata(startDate, endDate)
                        },
                        currentYear,
                        currentMonth,
                        currentDay
                    ).show()
                }, currentYear, currentMonth, currentDay
            ).show()
            // The search watcher is attached again on each range click as well as once below.
            historysearch()
        }
        historysearch()

    }

    private fun historysearch() {
        // Filters the loaded history by the part of the order id after the last hyphen, ignoring
        // case. For example, an id ending in -0015 matches a search of 00 but not 15, because the
        // test is startsWith. An id without a hyphen is matched whole, and empty text matches
        // every order.
        searchhistoryproduct.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            @SuppressLint("NotifyDataSetChanged")
            override fun afterTextChanged(editable: Editable?) {

               historyTempdata.clear()
                val searchdata = editable.toString().lowercase(Locale.ROOT)

                // Match the search text against the part of the order id after the last '-'
                for (details in historyresponce) {
                    val orderid = details.orderId.toString()
                    val lastid =orderid.substring(orderid.lastIndexOf("-") + 1)
                    val s = lastid.lowercase(Locale.ROOT)

                    if (s.startsWith(searchdata)) {
                        historyTempdata.add(details)
                    }
                }
                if(historyTempdata.isEmpty()){
                    nodatahistory.visibility=View.VISIBLE
                    preorderhistoryrecycle.visibility=View.GONE
                }else{
                    nodatahistory.visibility=View.GONE
                    preorderhistoryrecycle.visibility=View.VISIBLE
                }
                // A new adapter is built over historyTempdata on every change rather than
                // notifying the old one.
                preordermobilehostoryadapter =
                    Preordermobilehostoryadapter(this@Preordermobilescreen, historyTempdata)

                preorderhistoryrecycle.adapter = preordermobilehostoryadapter


            }

        })
    }


    /**
     * Loads today's pending orders, then wires the two-step range picker, which reloads the list
     * for the chosen range.
     */
    private fun pendingdata() {
        val currentDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(
            Date()
        )
        getpendingdata(currentDate, currentDate)
        selectpendingdate.setOnClickListener {
            val calendar = Calendar.getInstance()
            val currentYear = calendar.get(Calendar.YEAR)
            val currentMonth = calendar.get(Calendar.MONTH)
            val currentDay = calendar.get(Calendar.DAY_OF_MONTH)
            // First dialog picks the start date, the second one the end date
            DatePickerDialog(
                this@Preordermobilescreen,
                { view, startYear, startMonth, startDayOfMonth ->
                    val startCal = Calendar.getInstance()
                    startCal.set(startYear, startMonth, startDayOfMonth)
                    val startinnerdate =
                        SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(
                            startCal.time
                        )
                    startDate = startinnerdate
                    DatePickerDialog(
                        this@Preordermobilescreen, { view, endYear, endMonth, endDayOfMonth ->
                            val endCal = Calendar.getInstance()
                            endCal.set(endYear, endMonth, endDayOfMonth)
                            val endinnerdate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(
                                endCal.time
                            )
                            endDate = endinnerdate
                            selectpendingdate.setText("$startDate - $endDate")
                            getpendingdata(startDate, endDate)
                        },
                        currentYear,
                        currentMonth,
                        currentDay
                    ).show()
                }, currentYear, currentMonth, currentDay
            ).show()
            pendingsearch()
        }
        pendingsearch()

    }

    private fun pendingsearch() {
        // Filters loaded pending orders by the order id's last hyphen-separated part, using the
        // same prefix rule as the history search.
        searchpendingproduct.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            @SuppressLint("NotifyDataSetChanged")
            override fun afterTextChanged(editable: Editable?) {

                pendingtempdata.clear()
                val searchdata = editable.toString().lowercase(Locale.ROOT)

                // Match the search text against the part of the order id after the last '-'
                for (details in pendingresponce) {
                    val orderid = details.orderId.toString()
                    val lastid =orderid.substring(orderid.lastIndexOf("-") + 1)
                    val s = lastid.lowercase(Locale.ROOT)

                    if (s.startsWith(searchdata)) {
                        pendingtempdata.add(details)

                    }


                }
                if(pendingtempdata.isEmpty()){
                    nodatapending.visibility=View.VISIBLE
                    pendingrecycler.visibility=View.GONE
                }else{
                    nodatapending.visibility=View.GONE
                    pendingrecycler.visibility=View.VISIBLE
                }


                // The search adapter gets the last picked range and the search listener classes,
                // while the load adapter gets the Preorder listener classes. UserId!! holds once
                // getPrefAndIntent has run.
                preordermobilependingadapter =
                    Preordermobilependingadapter(this@Preordermobilescreen,
                        pendingtempdata,
                        UserId!!,
                        startDate, endDate, PendingSearchEditListener(this@Preordermobilescreen),
                        PendingSearchDeleteListener(this@Preordermobilescreen))

                pendingrecycler.adapter = preordermobilependingadapter
            }

        })
    }

    private fun gethistorydata(fromdatenew: String, todatenew: String) {
        // Loads orders for the range with status code "D" from the same endpoint the pending tab
        // calls with "P". Each success replaces historyresponce and its adapter.
        Log.d("startend", "getpendingdata: $fromdatenew end $todatenew")
        val api: APInterface = APIClientNew.getapiClient().getapiInterface()
        val call: Call<PreorderpendingMain> = api.getpreorderpendingdata(compId!!,branchId!!,appId!!,"D",fromdatenew,todatenew)
        call.enqueue(object : Callback<PreorderpendingMain?> {
            @SuppressLint("NotifyDataSetChanged")
            override fun onResponse(call: Call<PreorderpendingMain?>, response: Response<PreorderpendingMain?>) {
                Log.d("responcerawdate", "onResponse: " + response.raw())
                if (response.isSuccessful) {
                    historyresponce.clear()
                    historyresponce = response.body()!!.data

                    Log.d("historyresponce", "onResponse: "+historyresponce.size)

                    preorderhistoryrecycle.setHasFixedSize(true)

                    preorderhistoryrecycle.layoutManager =
                        LinearLayoutManager(this@Preordermobilescreen,RecyclerView.VERTICAL,false)


                    preordermobilehostoryadapter = Preordermobilehostoryadapter(
                        this@Preordermobilescreen,
                        historyresponce
                    )
                    preorderhistoryrecycle.adapter = preordermobilehostoryadapter

                }
            }

            override fun onFailure(call: Call<PreorderpendingMain?>, t: Throwable) {
                Log.d("onfailure", "onFailure: " + t.message)
            }
        })
    }


    fun getpendingdata(fromdatenew: String, todatenew: String) {
        // Loads orders for the range with status code "P". Each success replaces pendingresponce
        // and builds an adapter that passes the range to the edit and delete listeners.
        val api: APInterface = APIClientNew.getapiClient().getapiInterface()
        val call: Call<PreorderpendingMain> =
            api.getpreorderpendingdata(compId!!, branchId!!, appId!!, "P", fromdatenew, todatenew)

        call.enqueue(object : Callback<PreorderpendingMain?> {
            @SuppressLint("NotifyDataSetChanged")
            override fun onResponse(
                call: Call<PreorderpendingMain?>,
                response: Response<PreorderpendingMain?>
            ) {

                Log.d("responcerawdate", "onResponse: " + response.raw())
                if (response.isSuccessful) {
                    pendingresponce.clear()
                    pendingresponce = response.body()!!.data

                    pendingrecycler.setHasFixedSize(true)

                    pendingrecycler.layoutManager =
                       LinearLayoutManager(this@Preordermobilescreen,RecyclerView.VERTICAL,false)


                    preordermobilependingadapter =
                        Preordermobilependingadapter(this@Preordermobilescreen,
                            pendingresponce,
                            UserId!!,
                            fromdatenew, todatenew,
                            PreorderEditListener(this@Preordermobilescreen),
                            PreorderDeleteListener(this@Preordermobilescreen))

                    pendingrecycler.adapter = preordermobilependingadapter

                }
            }

            override fun onFailure(call: Call<PreorderpendingMain?>, t: Throwable) {
                Log.d("onfailure", "onFailure: " + t.message)
            }


        })
    }

    internal fun prependingdelete(
        preorderpendingResponce: PreorderpendingResponce,
        i: Int
    ){


    }



    internal fun preorderedit(selecteddatas: PreorderpendingResponce, position: Int) {
        // Loads a pending order into the booking tab for editing. It first clears the product,
        // edit and pending lists, fills the form, rebuilds the adapters with the order's rows, and
        // sets poststring to "Y" last so that the submit buttons update this order.
        productedit ="Y"
        productfilterhasset.clear()
        editproductdetaillist.clear()
        preorderpendingresponce.clear()


        btnclickparent.visibility = View.GONE
        Log.d("selecteddatas12", "preorderedit: $selecteddatas")
        updateorderparent.visibility = View.VISIBLE

        booking.setBackgroundResource(R.drawable.sales_preordertext_color)

        pending.setBackgroundResource(R.drawable.selected_background_preorder)

        // Update text and icon colors
        bookingtext.setTextColor(ContextCompat.getColor(this, R.color.white))
        pendingtext.setTextColor(ContextCompat.getColor(this,
            R.color.sales_preordertext_color
        ))

        bookingicon.setColorFilter(ContextCompat.getColor(this, R.color.white))
        pendingicon.setColorFilter(ContextCompat.getColor(this,
            R.color.sales_preordertext_color
        ))

        preorderbooking.visibility = View.VISIBLE
        preorderbooking2.visibility = View.VISIBLE
        preorderpending.visibility = View.GONE




        // A missing customer leaves the field empty rather than failing.
        selectcustomerSpinner.setText(selecteddatas.customerDetails.firstOrNull()?.custSuppName ?: "")

        // Create a SimpleDateFormat instance to parse the original date format
        val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())

        // Create a SimpleDateFormat instance to format the date as required
        val outputFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())

        // Parse the date string into a Date object
        val inputDate: Date = inputFormat.parse(selecteddatas.deliveryDate)

        // Format the Date object into the desired string format
        val formattedDate: String = outputFormat.format(inputDate)

        // Set the formatted date into the EditText
        bookingdate.setText(formattedDate)

        bookingtime.setText(selecteddatas.deliveryTime)

        // Ticking the box may run its listener and fill the form from the last picked customer.
        // The setText calls below then overwrite the form with this order's own details.
        customecheck.isChecked  = true
        if (selecteddatas.customerDetails != null && selecteddatas.customerDetails.isNotEmpty()) {
            bookingname.setText(selecteddatas.customerDetails[0].custSuppName)
        } else {
            // Handle the case where the customerDetails list is empty or null
            Log.e("PreorderEdit", "customerDetails list is empty")
        }
         bookingmobileno.setText(selecteddatas.customerDetails?.firstOrNull()?.mobileNo)
         Address1.setText(selecteddatas.customerDetails?.firstOrNull()?.address1)
         Address2.setText(selecteddatas.customerDetails?.firstOrNull()?.address2)
         zipCodeTIET.setText(selecteddatas.customerDetails.firstOrNull()?.zipCode?.toString() ?: "")
         city.setText(selecteddatas.customerDetails?.firstOrNull()?.city)
         district.setText(selecteddatas.customerDetails?.getOrNull(0)?.district?.toString() ?: "")
         state.setText(selecteddatas.customerDetails?.firstOrNull()?.state)

         // Reads the first product's quantity, so productDetails must not be empty.
         // calculateOverallTotal overwrites the field below.
         totalitem.setText(selecteddatas.productDetails[0].orderQty.toInt().toString())

       totalamount.setText(selecteddatas.billAmount.toInt().toString())
        var billamount = selecteddatas.billAmount.toInt() // Total bill amount
         paidAmount = selecteddatas.paidAmount.toInt()

        // The first payment's type becomes the mode id for the update, so orderPaymentDtls must
        // not be empty.
        upipaymentmodeid = selecteddatas.orderPaymentDtls[0].paymentType.toString()

        Log.d("bbb12222", "calculateOverallTotal: $upipaymentmodeid")
        // Example: a bill of 1000 with 300 paid shows a balance of 700.
        val balance = billamount - paidAmount

        // Update the text of balanceamount
        balanceamount.setText(balance.toString())

    orderid = selecteddatas.orderId
    preOrdercustomerID = selecteddatas.custSuppId
    // Adding the order here lets the advance watcher subtract its paid amount from the new total.
    preorderpendingresponce.add(selecteddatas)

        editproductdetaillist.addAll(selecteddatas.productDetails)


        customerpaidamt = selecteddatas.paidAmount.toInt()


        // Rebuilds both adapters now that editproductdetaillist holds the order's rows.
        productrecyclerview()
        calculateOverallTotal()
        advanceamountadded()

        poststring = "Y"
    }


    private fun getbookingtype() {
        // Maps the "Booking Type" configs by name to the dine-in, takeaway and combined ids.
        // associateBy keeps the last entry for a repeated name, and a missing name or body keeps
        // the current id.
        APIClientNew.getapiClient().getapiInterface().getProductType("Booking Type").enqueue(object : Callback<ConfigMasterMainGet>{
            override fun onResponse(
                call: Call<ConfigMasterMainGet>,
                response: Response<ConfigMasterMainGet>
            ) {
                response.body().let { productTypeResponse ->
                    // Map the booking type configs by name and keep the current ids when missing
                    productTypeResponse?.let { pro->
                        pro.data?.let { temp ->
                            temp.associateBy { it.configName }.let {
                                dineinIds = it["Dine In"]?.configId ?: dineinIds
                                takeawayIds = it["TakeAway"]?.configId ?: takeawayIds
                                dineInandTakeawayId  = it["DineIn,TakeAway"]?.configId?: dineInandTakeawayId
                            }
                        }
                    }
                }
            }

            override fun onFailure(call: Call<ConfigMasterMainGet>, t: Throwable) {
                Log.d("Onfailutresa", "onFailure getBookingTypeApi: $t ~ ${call.request().url}")

            }

        })
    }



// Handles POST Data //
    // Send newly created pre-order booking (cash mode)
    private fun preordercashpost(accountDetails: String) {

        // Builds the booking rows, each tagged with the takeaway booking type and status "S". It
        // adds one payment of the advance amount, with account details when called with "Y", and
        // posts a new pre-order. Success shows the reply and clears the screen.
        val jsonDataGet = Preorderbookingadapter.converdataadaptertoclass()
        val jsonArray = JSONArray(jsonDataGet)
        try {
            for (i in 0 until jsonArray.length()) {
                val jsonObject = jsonArray.getJSONObject(i)
                jsonObject.put("BookingType", takeawayIds)
                jsonObject.put("OrderStatus", "S")
            }
            Log.d("BookingAdapter", "preordercashpost: $jsonArray")
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val paymentdetail= JSONArray()

        try {
            val paymentdetailput = JSONObject()
            paymentdetailput.put("PaymentType",upipaymentmodeid)
            paymentdetailput.put("Amount",bookingandvanceamt.text.toString())
            paymentdetailput.put("PaymentOptionType","PC")
            // "Y" serializes preorderupidetail, which is lateinit, so a UPI account must have been
            // picked through pupoverapr first.
            if (accountDetails.equals("Y", ignoreCase = true)){
                val gson = Gson()
                val accountDetailsJson = gson.toJson(preorderupidetail)
                try {
                    val accountDetails=JSONObject(accountDetailsJson)
                    paymentdetailput.put("AccountDtl",accountDetails)
                } catch (e: JSONException) {
                    throw RuntimeException(e)
                }
                paymentdetailput.put("ModeOfPayment",preorderUpiDetailid)
            }else{
                paymentdetailput.put("AccountDtl",JSONArray())
            }
            paymentdetailput.put("PaymentStatus","S")
            paymentdetailput.put("Debit",0)
            paymentdetailput.put("Credit",0)
            paymentdetail.put(paymentdetailput)
        }catch (e:Exception){
            RuntimeException(e)
        }

        val json = JSONObject()
        try {
            json.put("CompId",compId)
            json.put("BranchId",branchId)
            json.put("AppId",appId)
            json.put("BookingType",takeawayIds)
            json.put("ServiceProvider",0)
            json.put("ActiveStatus","A")
            json.put("RefundAmount",0)
            json.put("AddInfo","text")
            json.put("BillAmount",overalltotal)
            json.put("OverallDisc",0)
            json.put("TaxAmount", "0.00")
            json.put("VatAmount",0)
            json.put("NetAmount",overalltotal)
            json.put("PaymentType",upipaymentmodeid)
            json.put("GivenAmt",0)
            json.put("BalGiven",0)
            json.put("BookingMedia", "DA")
            json.put("ExtraChargeDetails", JSONArray())
            json.put("Type", "P")
            json.put("Debit",0)
            json.put("Credit",0)


            try {
                val bookingdate = bookingdate.text.toString()
                val inputFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
                // An unparseable booking date throws inside the inner try, so DeliveryDate is left
                // out of the body; a null parse result would become today.
                val date = inputFormat.parse(bookingdate)
                val outputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                val formattedDate = outputFormat.format(date ?: Date())
                json.put("DeliveryDate", formattedDate)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            val postselectedTime = bookingtime.text.toString()
            // The picker writes HH:mm, so 14:30 is sent as 14:30:00.
            val formattedTime = "$postselectedTime:00"
            json.put("DeliveryTime", formattedTime)
            json.put("Address1", Address1.text.toString())
            json.put("Address2", Address2.text.toString())
            json.put("City", city.text.toString())
            json.put("Dist", district.text.toString())
            json.put("State", state.text.toString())
            json.put("Zip", zipCodeTIET.text.toString())
            json.put("AdvanceAmount", bookingandvanceamt.text.toString())
            json.put("MobileNo", bookingmobileno.text.toString())
            json.put("Name", bookingname.text.toString())
            json.put("DefaultStatus","Y")
            json.put("SalesPaymentType", "normal")
            json.put("PaymentStatus", "P")
            json.put("PaymentDetail", paymentdetail)
            json.put("CreatedBy", UserId)
            json.put("OrderType", "PRE")
            json.put("CustSuppId", preOrdercustomerID)
            json.put("Reference", "test")
            json.put("OrderDtlDetails",jsonArray)
            json.put("OrderStatus","O")
            json.put("DeliveryStatus","P")

        } catch (e: Exception) {
            RuntimeException(e)
        }

        Log.d("prepost", "preordercashpost: $json")
        val request = APIClientNew.getapiClient()
        val call: Call<PostBookingMainPojo> = request.getapiInterface().preorderposts(json.toString())
        call.enqueue(object : Callback<PostBookingMainPojo> {
            override fun onResponse(
                call: Call<PostBookingMainPojo>,
                response: Response<PostBookingMainPojo>
            ) {
                if (response.isSuccessful) {
                    val pojo: PostBookingMainPojo? = response.body()
                    Commonmethods.snackbarError(
                        pojo?.response, this@Preordermobilescreen,
                        ContextCompat.getDrawable(
                            this@Preordermobilescreen,
                            R.drawable.noun_correct
                        )
                    )
                    // A failed or non-2xx call keeps the form for another try.
                    clearall()
                }
            }

            override fun onFailure(call: Call<PostBookingMainPojo>, t: Throwable) {
                Log.d("onfailure", "onFailure: ${t.message}")
            }
        })


    }




// Updates Pre-Order booking with payment details //
    private fun updateprodorder(accountDetails: String) {

        // Updates the edited order. The new booking rows and the pending rows both get the
        // takeaway type and status "S". OrderDtlDetails carries both sets, with booking rows
        // first, and NewOrderDtlDetails carries only the booking rows.
        val jsonDataGet = Preorderbookingadapter.converdataadaptertoclass()
        val jsonArray = JSONArray(jsonDataGet)
        try {
            for (i in 0 until jsonArray.length()) {
                val jsonObject = jsonArray.getJSONObject(i)
                jsonObject.put("BookingType", takeawayIds)
                jsonObject.put("OrderStatus", "S")
            }
            Log.d("BookingAdapter", "preordercashpost: $jsonArray")
        } catch (e: Exception) {
            e.printStackTrace()
        }


        val jsonDataGet2 = Preorderpendingadapter.converdataadaptertoclass()
        val jsonArray2 = JSONArray(jsonDataGet2)

        try {
            for (i in 0 until jsonArray2.length()) {
                val jsonObject2 = jsonArray2.getJSONObject(i)
                jsonObject2.put("BookingType", takeawayIds)
                jsonObject2.put("OrderStatus", "S")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


        // New booking rows followed by the pending rows
        val combinedJsonArray = JSONArray()

        for (i in 0 until jsonArray.length()) {
            combinedJsonArray.put(jsonArray.getJSONObject(i))
        }

        for (i in 0 until jsonArray2.length()) {
            combinedJsonArray.put(jsonArray2.getJSONObject(i))
        }


        val paymentdetail= JSONArray()

        try {
            val paymentdetailput = JSONObject()
            paymentdetailput.put("PaymentType",upipaymentmodeid)
            paymentdetailput.put("Amount",bookingandvanceamt.text.toString())
            paymentdetailput.put("PaymentOptionType","PC")
            if (accountDetails.equals("Y", ignoreCase = true)){
                val gson = Gson()
                val accountDetailsJson = gson.toJson(preorderupidetail)
                try {
                    val accountDetails=JSONObject(accountDetailsJson)
                    paymentdetailput.put("AccountDtl",accountDetails)
                } catch (e: JSONException) {
                    throw RuntimeException(e)
                }
                paymentdetailput.put("ModeOfPayment",preorderUpiDetailid)
            }else{
                paymentdetailput.put("AccountDtl",JSONArray())
            }
            paymentdetailput.put("PaymentStatus","S")
            paymentdetailput.put("Debit",0)
            paymentdetailput.put("Credit",0)
            paymentdetail.put(paymentdetailput)
        }catch (e:Exception){
            RuntimeException(e)
        }



        val json = JSONObject()

        try {
            json.put("CompId",compId)
            json.put("BranchId",branchId)
            json.put("AppId",appId)
            json.put("BookingType",takeawayIds)
            json.put("ServiceProvider",0)
            json.put("ActiveStatus","A")
            json.put("RefundAmount",0)
            json.put("AddInfo","text")
            json.put("BillAmount",overalltotal)
            json.put("OverallDisc",0)
            json.put("TaxAmount", "0.00")
            json.put("VatAmount",0)
            json.put("NetAmount",overalltotal)
            json.put("PaymentType",upipaymentmodeid)
            json.put("GivenAmt",0)
            json.put("BalGiven",0)
            json.put("BookingMedia", "DA")
            json.put("ExtraChargeDetails", JSONArray())
            json.put("Type", "P")
            json.put("Debit",0)
            json.put("Credit",0)

            try {
                val bookingdate = bookingdate.text.toString()
                val inputFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
                val date = inputFormat.parse(bookingdate)
                val outputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                val formattedDate = outputFormat.format(date ?: Date())
                json.put("DeliveryDate", formattedDate)
            } catch (e: Exception) {
                e.printStackTrace()
            }


            val postselectedTime = bookingtime.text.toString()
            // The time is sent exactly as the field holds it, with no seconds added.
            json.put("DeliveryTime", postselectedTime)
            json.put("AdvanceAmount", bookingandvanceamt.text.toString())
            json.put("MobileNo", bookingmobileno.text.toString())
            json.put("Name", bookingname.text.toString())
            json.put("DefaultStatus","Y")
            json.put("SalesPaymentType", "normal")
            json.put("PaymentStatus", "P")
            json.put("PaymentDetail", paymentdetail)
            json.put("OrderId", orderid)
            json.put("UpdatedBy", UserId)
            json.put("OrderType", "PRE")
            json.put("CustSuppId", preOrdercustomerID)
            json.put("Reference", "test")
            json.put("OrderDtlDetails", combinedJsonArray)
            json.put("NewOrderDtlDetails",jsonArray)
            json.put("OrderStatus","P")
            json.put("DeliveryStatus","P")
        } catch (e: Exception) {
            RuntimeException(e)
        }

        Log.d("UpdateJsonpre", "updateprodorder: $json")
        val request = APIClientNew.getapiClient()
        val call: Call<CommonData> = request.getapiInterface().preorderupdate(json.toString())
        call.enqueue(object : Callback<CommonData> {
            override fun onResponse(
                call: Call<CommonData>,
                response: Response<CommonData>
            ) {
                if (response.isSuccessful) {
                    val data: CommonData? = response.body()
                    Commonmethods.snackbarError(data?.response,this@Preordermobilescreen,
                        ContextCompat.getDrawable(this@Preordermobilescreen, R.drawable.noun_correct))
                    // Resetting poststring here and again inside clearall ends edit mode.
                    poststring = "N"
                    clearall()
                }
            }

            override fun onFailure(call: Call<CommonData>, t: Throwable) {
                Log.d("onfailure", "onFailure: ${t.message}")
            }
        })
    }
    private fun preorderdelivery(accountDetails: String) {
        // Marks the edited order delivered. The booking and pending rows are combined into both
        // row arrays, the payment and order statuses are "S", and the delivery status is "D".
        val jsonDataGet = Preorderbookingadapter.converdataadaptertoclass()
        val jsonDataArray = JSONArray(jsonDataGet)
        try {
            for (i in 0 until jsonDataArray.length()) {
                val jsonObject = jsonDataArray.getJSONObject(i)
                jsonObject.put("BookingType",  takeawayIds)
                jsonObject.put("OrderStatus",  "S")
            }
            Log.d("BookingAdapter", "preordercashpost: $jsonDataArray")
        } catch (e: Exception) { e.printStackTrace() }
        val jsonDataGet2 = Preorderpendingadapter.converdataadaptertoclass()
        val jsonDataArray2 = JSONArray(jsonDataGet2)
        try {
            for (i in 0 until jsonDataArray2.length()) {
                val jsonObject = jsonDataArray2.getJSONObject(i)
                jsonObject.put("BookingType",  takeawayIds)
                jsonObject.put("OrderStatus",  "S")
            }
        } catch (e: Exception) { e.printStackTrace() }

        // Create a new JSONArray to store combined data
        val combinedJsonArray = JSONArray()

        // Add items from the first JSONArray
        for (i in 0 until jsonDataArray.length()) {
            combinedJsonArray.put(jsonDataArray.getJSONObject(i))
        }

        // Add items from the second JSONArray
        for (i in 0 until jsonDataArray2.length()) {
            combinedJsonArray.put(jsonDataArray2.getJSONObject(i))
        }

        val paymentdetail = JSONArray()
        try {
            val paymentdetailput = JSONObject()
            paymentdetailput.put("PaymentType", upipaymentmodeid)
            paymentdetailput.put("Amount",  bookingandvanceamt.text.toString())
            paymentdetailput.put("PaymentOptionType",  "PC")
            if (accountDetails.equals("Y", ignoreCase = true)) {
                val gson = Gson()
                val serializedData = gson.toJson(preorderupidetail)
                try {
                    val accountDetailsJson = JSONObject(serializedData)
                    paymentdetailput.put("AccountDtl", accountDetailsJson)
                } catch (e: JSONException) { throw RuntimeException(e) }
                paymentdetailput.put("ModeOfPayment", preorderUpiDetailid)

            } else {
                paymentdetailput.put("AccountDtl", JSONArray())
            }
            paymentdetailput.put("PaymentStatus",  "S")
            paymentdetailput.put("Debit", 0)
            paymentdetailput.put("Credit", 0)
            paymentdetail.put(paymentdetailput)

        } catch (e: java.lang.Exception) { RuntimeException(e) }

        val json = JSONObject()
        try { // Adding data
            json.put("CompId",  compId)
            json.put("BranchId",  branchId)
            json.put("AppId",  appId)
            json.put("BookingType",  takeawayIds)
            json.put("ServiceProvider",  0)
            json.put("ActiveStatus",  "A")
            json.put("RefundAmount",  0)
            json.put("AddInfo",  "text")
            json.put("BillAmount",  overalltotal)
            json.put("OverallDisc",  0)
            json.put("TaxAmount",  "0.00")
            json.put("VatAmount",  0)
            json.put("NetAmount",  overalltotal)
            json.put("PaymentType",  upipaymentmodeid)
            json.put("GivenAmt", 0)
            json.put("BalGiven",  0)
            json.put("BookingMedia",  "DA")
            json.put("ExtraChargeDetails",  JSONArray())
            json.put("Type",  "P")
            json.put("Debit", 0)
            json.put("Credit", 0)
            /*********************************************** Select The Delivery Date**********************************************/
            try {
                val inputDate: String = bookingdate.text.toString()
                val inputFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
                val date = inputFormat.parse(inputDate)
                val outputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                val formattedDate = outputFormat.format(date ?: Date())
                json.put("DeliveryDate", formattedDate)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            /****************************************** Select The Delivery Time*******************************************/
            val postselectedTime: String = bookingtime.text.toString()
            json.put("DeliveryTime", postselectedTime)
            json.put("AdvanceAmount",  bookingandvanceamt.text.toString())
            json.put("MobileNo",  bookingmobileno.text.toString())
            json.put("Name",  bookingname.text.toString())
            json.put("DefaultStatus",  "Y")
            json.put("SalesPaymentType",  "normal")
            json.put("PaymentStatus",  "S")
            json.put("PaymentDetail",  paymentdetail)
            json.put("OrderId",  orderid)
            json.put("UpdatedBy",  UserId)
            json.put("OrderType",  "PRE")
            json.put("CustSuppId",  preOrdercustomerID)
            json.put("Reference",  "test")
            json.put("OrderDtlDetails",  combinedJsonArray)
            // Both row arrays get the same combined rows.
            json.put("NewOrderDtlDetails",  combinedJsonArray)
            json.put("OrderStatus",  "S")
            json.put("DeliveryStatus",  "D")
        } catch (e: java.lang.Exception) { RuntimeException(e) }

        Log.d("UpdateJsonpre", "updateprodorder: $json")
        val request: APIClientNew = APIClientNew.getapiClient()
        val call = request.getapiInterface().preorderdelivery(json.toString())
        call.enqueue(object : Callback<CommonData?> {
            override fun onResponse(call: Call<CommonData?>, response: Response<CommonData?>) {
                if (response.isSuccessful) {
                    val data = response.body()
                    Commonmethods.snackbarError(
                        data?.response,
                        this@Preordermobilescreen,
                        ContextCompat.getDrawable(this@Preordermobilescreen,R.drawable.noun_correct)
                    )
                    poststring = "N"
                    clearall()
                }
            }

            override fun onFailure(call: Call<CommonData?>, t: Throwable) { Log.d("onfailure", "onFailure: " + t.message) }
        })
    }
    private fun upispinnerget() {
        // Loads UPI accounts and keeps only active ones. The four id, icon, mobile and detail
        // lists stay index-aligned only while every active account has all four values. It then
        // reruns getpaymentoption with the new upicheckone flag.
        val api = APIClientNew.getapiClient().getapiInterface()
        api.PaymentTransaction(compId!!,branchId!!,appId!!,"U").enqueue(object : Callback<PaymentTransactionMain?> {
            override fun onResponse(call: Call<PaymentTransactionMain?>, response: Response<PaymentTransactionMain?>) {
                Log.d("response12", "onResponse: " + response.raw())
                if( response.isSuccessful){
                    upiresponcedata.clear()
                    UPIId.clear()
                    UPIIcon.clear()
                    UPIMobileNumber.clear()
                    UPIDetailId.clear()
                    Log.d("upiresponcedatasize", "onResponse: ${upiresponcedata.size}")
                    response.body()?.data?.forEach {  if (it.activeStatus.equals("A", ignoreCase = true)) {
                        it.UPIId?.let { it1 -> UPIId.add(it1) }
                        it.UPIIcon?.let { it1 -> UPIIcon.add(it1) }
                        it.mobile?.let { it1 -> UPIMobileNumber.add(it1) }
                        it.UPIDetailId?.let { it1 -> UPIDetailId.add(it1) }
                        upiresponcedata.add(it)
                        paymentTranction.add(it)
                    } }
                    // "Y" only for status 1 with at least one detail id; otherwise UPI is kept out
                    // of the counter modes and Default UPI is not added.
                    upicheckone = if (response.body()!!.statusCode == 1  && UPIDetailId.isNotEmpty()){ "Y" } else { "N" }
                    getpaymentoption()
                }
            }
            override fun onFailure(call: Call<PaymentTransactionMain?>, t: Throwable) {
                Log.e("API Error", "Failed to fetch data", t)
            }
        })
    }
    private fun paymentmodeselect() {
        // Each call replaces the click listener. With no modes loaded the click does nothing;
        // otherwise it opens a popup of modes, UPI accounts and options.
        paymentmodeparentS2.setOnClickListener {
            if (paymentmodedetail.isEmpty()) return@setOnClickListener
            modenamelist.clear()
            val inflater = LayoutInflater.from(this@Preordermobilescreen)
            val popupView = inflater.inflate(R.layout.custom_popup_menu, null)
            val popupWidth = paymentmodeparentS2.width + 50
            val popupWindow = PopupWindow(popupView, popupWidth, ViewGroup.LayoutParams.WRAP_CONTENT,true)
            popupWindow.setBackgroundDrawable(ColorDrawable(Color.WHITE))
            val paymentrecyclerview = popupView.findViewById<RecyclerView>(R.id.paymentrecyclerview)
            val splitpayment = popupView.findViewById<TextView>(R.id.splitpayment)
            splitpayment.setOnClickListener {

                /*****************Here check the condition Select Any Products for appling Split Payment***********/
                val currentTotalnew = bookingandvanceamt.text.toString().replace("₹", "").toDoubleOrNull() ?: 0.0
                // Split payment needs an advance above 0. It starts a fresh session by clearing
                // the recorded splits, flags and label.
                if (currentTotalnew > 0){
                    cashstring = "N"
                    addiconstring = "N"
                    finalamt = "N"
                    addamtlist.clear()
                    finaltotalamount = addamtlist.sumOf { it.toDoubleOrNull() ?: 0.0 }.toInt()
                    paymentmodeS2.text = "Payment"
                    paymentmodeimageS2.visibility = View.GONE
                    splitpaymentfun()
                    popupWindow.dismiss()
                } else { commonMessage(this@Preordermobilescreen, "Select Any Products for appling Split Payment",R.drawable.sales_screen_check_mark_failed) }
            }
            for (paymentMode in paymentmodedetail) {
                val modeName = paymentMode.modeName
                modenamelist.add(modeName!!) }
            val adapter2 = Mobilesreenpaymentadapter(
                this@Preordermobilescreen, paymentmodedetail, upiresponcedata, TempOptionDetails, popupWindow,
                MobileAdapterItemClickListener(this@Preordermobilescreen),
                PaymentTransactionItemClickListener(this@Preordermobilescreen),
                GatewayItemClickListener(this@Preordermobilescreen))
            paymentrecyclerview.setHasFixedSize(false)
            paymentrecyclerview.layoutManager = LinearLayoutManager(this@Preordermobilescreen)
            paymentrecyclerview.adapter = adapter2
            // Measure popup height properly
            popupView.measure(0, 0)
            val popupHeight = popupView.measuredHeight
            val yOffsetValue = 70 // Adjust as needed
            // The popup is raised above the anchor by its own height plus 70px: a popup measuring
            // 400px is shown at y -470.
            val newYOffset = -popupHeight - yOffsetValue
            popupWindow.showAsDropDown(paymentmodeparentS2, 0, newYOffset)
        }
    }

    fun gatewayselectfun(paymentOptionDetail: PaymentOptionDetail, popupWindow: PopupWindow){
        // Closes the popup, shows the option name, and loads the active gateway details into
        // paymentdatas. Here the loaded data is only logged.
        popupWindow.dismiss()

        Log.d("paymentOptionDetail12", "gatewayselectfun: ${paymentOptionDetail.optionName}")
        paymentmodeS2.text = paymentOptionDetail.optionName
        Log.d("paymentOptionDetail12", "gatewayselectfun: ${paymentOptionDetail.optionName}")

        val apiService = APIClientCommonNew.getapiClient().getapiInterface()
        val gatewaycall = apiService.getpaymentgateway(compId!!,branchId!!, appId!!,"A")
        gatewaycall.enqueue(object : Callback<PaymentGatewaymain> {
            override fun onResponse(call: Call<PaymentGatewaymain>, response: Response<PaymentGatewaymain>) {
                Log.d("responseraw", "onResponse: ${response.raw()}")
                if (response.isSuccessful){
                    paymentdatas.clear()
                    paymentdatas.addAll(response.body()!!.data)
                    if (paymentdatas.isNotEmpty()) {
                        Log.d("gatewayselectfunt", "Payment data received: ${paymentdatas[0].mobileNo}")
                    }
                }
            }

            override fun onFailure(call: Call<PaymentGatewaymain>, t: Throwable) {
                Log.d("tmsg", "onFailure: ${t.message}")
            }
        })
    }

    private fun splitpaymentfun(){
        // Opens the split-payment dialog, which cannot be cancelled by touch or back. Its total is
        // the advance amount, and one row is built at once.
        val builder = AlertDialog.Builder(this)
        val dialogView = layoutInflater.inflate(R.layout.splitpayment_bottomsheet, null)
        builder.setView(dialogView)

        // Stored in the field so the split callbacks can dismiss it once the payments cover the
        // total.
        dialog = builder.create()

        dialog.show()
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)

        closebtn_SP = dialogView.findViewById(R.id.closebtn_SP)
        splittotalamt = dialogView.findViewById(R.id.splittotalamt)
        remainingamt = dialogView.findViewById(R.id.remainingamt)
        addicon = dialogView.findViewById(R.id.addicon)
        dynamicaddview = dialogView.findViewById(R.id.dynamicaddview)
        enterpaymentsplitamt = dialogView.findViewById(R.id.enterpaymentsplitamt)

        // The split total is the advance text; splitsCover and the row watchers compare against
        // it.
        splittotalamt.text = bookingandvanceamt.text.toString()

        closebtn_SP.setOnClickListener {
            if (cashstring == "Y") {
                // With cashstring "Y", the dialog closes only when the split total, parsed from
                // the advance field text, does not exceed the paid splits' sum. Otherwise the close
                // button does nothing. A blank or non-numeric total throws NumberFormatException.
                if (splitsCover(splittotalamt.text.toString().toDouble())) {
                    dialog.dismiss()
                    clearall()
                }
            } else{
                dialog.dismiss()
            }

            if (cashstring == "N") {
                dialog.dismiss()
            }
        }

        splitpaymentfunction(dynamicaddview,closebtn_SP)
        // The add icon builds a new row only after the previous payment was accepted, since only a
        // success sets addiconstring to "Y".
        addicon.setOnClickListener {
            if (addiconstring == "Y"){
                addiconstring = "N"
                splitpaymentfunction(dynamicaddview,closebtn_SP)
            }
        }
    }

    // Builds one split-payment row: inflates the row, wires the amount watcher and the mode
    // spinner, and shows or hides the payment controls that match the chosen mode.
    private fun splitpaymentfunction(dynamicaddview: LinearLayout, closebtn_SP: LinearLayout) {
        // Each row's views are written into the activity fields, so code that runs later acts on
        // the newest row.
        modenamelist.clear()
        val inflater = layoutInflater
        val dynamicView = inflater.inflate(R.layout.splitdynamicview_layout, null)
        enterpaymentsplit = dynamicView.findViewById(R.id.enterpaymentsplit)
        splitpaymentmodeparent = dynamicView.findViewById(R.id.splitpaymentmodeparent)
        paymentmode_spinnersplit = dynamicView.findViewById(R.id.paymentmode_spinnersplit)
        cashpay = dynamicView.findViewById(R.id.cashpay)
        checktrue = dynamicView.findViewById(R.id.checktrue)
        splitbillupiselectrecycle = dynamicView.findViewById(R.id.splitbillupiselectrecycle)
        splitpaymentmode1 = dynamicView.findViewById(R.id.splitpaymentmode1)
        defaultrecycler = dynamicView.findViewById<RecyclerView>(R.id.defaultrecycler)
        paymentoption = dynamicView.findViewById<LinearLayout>(R.id.paymentoption)
        spltcardrecycler = dynamicView.findViewById(R.id.spltcardrecycler)
        spltcardpay = dynamicView.findViewById(R.id.spltcardpay)
        upichecktrue = dynamicView.findViewById(R.id.upichecktrue)
        dynamicaddview.addView(dynamicView)

        // The total is read once, when the row is built. The watcher re-reads it on every edit,
        // but the payment calls below receive this captured value, even if the total changes
        // later.
        val totalamt = splittotalamt.text.toString().toDoubleOrNull() ?: 0.0

        enterpaymentsplit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, st: Int, c: Int, a: Int) {}
            override fun onTextChanged(s: CharSequence?, st: Int, b: Int, c: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Example with a total of 500: a first split of 200 shows 300 remaining. After it
                // is accepted, a second split of 350 exceeds the 300 balance and is cleared.
                val enteramount = s.toString().toDoubleOrNull() ?: 0.0
                val totalamtnew = splittotalamt.text.toString().toDoubleOrNull() ?: 0.0
                val balance = totalamtnew - finaltotalamount
                if (!s.isNullOrEmpty()) {
                    val paidamt = finaltotalamount + enteramount
                    remainingamt.text = (totalamtnew - paidamt).toString()

                    when {
                        // A single split equal to or above the whole total is rejected, so at
                        // least two splits are needed.
                        enteramount >= totalamtnew -> {
                            enterpaymentsplit.error = "Amount cannot exceed total"
                            enterpaymentsplit.setText("")
                            hideAllViews()
                            return
                        }

                        finalamt == "Y" && enteramount > balance -> {
                            enterpaymentsplit.error = "Amount cannot exceed balance"
                            enterpaymentsplit.setText("")
                            hideAllViews()
                            return
                        }

                        else -> {
                            if (enteramount > 0) {
                                splitpaymentmodeparent.visibility = View.VISIBLE
                                splitpaymentmode1.visibility = View.VISIBLE
                            } else {
                                hideAllViews()
                            }
                        }
                    }
                } else {
                    remainingamt.text = balance.toString()
                    hideAllViews()
                }
            }
        })

        // The row's mode list is filled from the counter modes that getpaymentoption kept.
        paymentmodedetail.forEach { paymentMode ->
            val modeName = paymentMode.modeName
            modenamelist.add(modeName)
            modenameid.add(paymentMode.modeId.toString())
        }

        val adapter =
            ArrayAdapter(this@Preordermobilescreen, R.layout.spacespinner, R.id.spinner, modenamelist)
        paymentmode_spinnersplit.setAdapter(adapter)

        paymentmode_spinnersplit.setOnItemClickListener { parent, _, position, _ ->
            val paymentmode = adapter.getItem(position).toString()
            val originalproduct = modenamelist.indexOf(paymentmode)
            Log.d("originalproduct12", "splitpaymentfunction: " + originalproduct)
            if (originalproduct != -1 && originalproduct < modenameid.size) {
                selectedModeName = modenamelist[originalproduct]
                selectedModeID = modenameid[originalproduct].toString()
                Log.d("modeName1", "splitpaymentfunction: " + selectedModeName)
                if (selectedModeName.equals("Cash", ignoreCase = true)) {
                    Log.d("modeName12", "splitpaymentfunction: " + selectedModeName)
                    cashpay.visibility = View.VISIBLE
                    splitbillupiselectrecycle.visibility = View.GONE
                    defaultrecycler.visibility = View.GONE
                    paymentoption.visibility = View.GONE
                    spltcardrecycler.visibility = View.GONE
                    spltcardpay.visibility = View.GONE

                    cashpay.setOnClickListener {
                        // The cash button picks one of four calls. In edit mode it calls the edit
                        // post or put, otherwise the plain ones; a post is used for the first
                        // split (cashstring "N") and a put afterwards.
                        if (cashpayclick == "N") {
                            cashpayclick = "Y"
                            val amountText = enterpaymentsplit.text.toString()

                            if (productedit == "Y") {
                                if (cashstring == "Y") {
                                    Toast.makeText(
                                        this@Preordermobilescreen,
                                        "productedit 2 st cash put",
                                        Toast.LENGTH_SHORT
                                    ).show()
                                    editsplitpaymentcashput(
                                        amountText,
                                        selectedModeID,
                                        cashpay,
                                        splitpaymentmode1,
                                        enterpaymentsplit,
                                        totalamt,
                                        addicon
                                    )
                                }

                                if (cashstring == "N") {
                                    Toast.makeText(
                                        this@Preordermobilescreen,
                                        "productedit 1 nd cash put",
                                        Toast.LENGTH_SHORT
                                    ).show()
                                    editsplitpaymentcashpost(
                                        amountText,
                                        selectedModeID,
                                        cashpay,
                                        splitpaymentmode1,
                                        enterpaymentsplit,
                                        totalamt,
                                        addicon
                                    )
                                }
                            } else {
                                if (cashstring == "Y") {
                                    Toast.makeText(
                                        this@Preordermobilescreen,
                                        " 2 st cash put",
                                        Toast.LENGTH_SHORT
                                    ).show()
                                    splitpaymentcashput(
                                        amountText,
                                        selectedModeID,
                                        cashpay,
                                        splitpaymentmode1,
                                        enterpaymentsplit,
                                        totalamt,
                                        addicon
                                    )
                                }

                                if (cashstring == "N") {
                                    Toast.makeText(
                                        this@Preordermobilescreen,
                                        " 1 st cash post",
                                        Toast.LENGTH_SHORT
                                    ).show()
                                    splitpaymentcashpost(
                                        amountText,
                                        selectedModeID,
                                        cashpay,
                                        splitpaymentmode1,
                                        enterpaymentsplit,
                                        totalamt,
                                        addicon
                                    )
                                }
                            }

                        }
                    }
                }
                if (selectedModeName.equals("UPI", ignoreCase = true)) {
                    upipayment = "Y"
                    upipayclick = "N"
                    // More than one option, such as Default UPI plus a gateway option, shows the
                    // options recycler. Default UPI alone goes to the plain account list.
                    if (TempOptionDetails.size > 1) {
                        defaultrecycler.visibility = View.VISIBLE
                        splitbillupiselectrecycle.visibility = View.GONE
                        cashpay.visibility = View.GONE
                        spltcardrecycler.visibility = View.GONE

                        if (TempOptionDetails.isNotEmpty()) {
                            Log.d("TempOptionDetails12", "Name = ${TempOptionDetails[0].optionName}")
                        } else {
                            Log.d("TempOptionDetails12", "TempOptionDetails is empty")
                        }

                        defaultrecycler.layoutManager =
                            LinearLayoutManager(
                                this@Preordermobilescreen,
                                LinearLayoutManager.HORIZONTAL,
                                false
                            )
                        defaultrecycler.setHasFixedSize(true)
                        defaultrecycler.adapter = defaultrecycleradapter(
                            this@Preordermobilescreen,
                            TempOptionDetails,
                            SplitPaymentOptionListener(this@Preordermobilescreen, totalamt)
                        )
                    } else {
                        splitbillupiselectrecycle.visibility = View.VISIBLE
                        defaultrecycler.visibility = View.GONE
                        cashpay.visibility = View.GONE
                        spltcardrecycler.visibility = View.GONE

                        selectpayapption(
                            totalamt,
                            cashstring,
                            defaultrecycler,
                            splitbillupiselectrecycle
                        )
                    }
                } else if (selectedModeName.equals("Card", ignoreCase = true)) {
                    // Card hides every payment control, so no card split can be sent from this
                    // row.
                    cashpay.visibility = View.GONE
                    splitbillupiselectrecycle.visibility = View.GONE
                    defaultrecycler.visibility = View.GONE
                    paymentoption.visibility = View.GONE
                    spltcardrecycler.visibility = View.GONE
                    spltcardpay.visibility = View.GONE
                }
            }

        }

    }

    fun selectpayapption(
        totalamt: Double,
        cashstring: String,
        defaultrecycler: RecyclerView,
        splitbillupiselectrecycle: RecyclerView
    ) {
        // Reads the row's amount now; the account adapter's listener gets this text and the
        // captured total.
        val amountText = enterpaymentsplit.text.toString()
        splitbillupiselectrecycle.visibility = View.VISIBLE
        splitupidefaultlist.clear()
        splitUPiId.clear()
        splitpreorderUPIDetailId.clear()
        Log.d("upiresponcedatasize", "selectpayapption: " + upiresponcedata.size)
        // Only accounts with a mode name enter the three lists, which keeps their indexes aligned.
        for (data in upiresponcedata) {
            data.modeName?.let { modeName ->
                Log.d("upidetailsmodeName", "selectpayapption: " + modeName)
                splitupidefaultlist.add(modeName)

                splitUPiId.add(data.getUPIIcon())

                splitpreorderUPIDetailId.add(data.getUPIDetailId())
            }
        }
        splitbillupiselectrecycle.layoutManager =
            LinearLayoutManager(this@Preordermobilescreen, LinearLayoutManager.HORIZONTAL, false)
        splitbillupiselectrecycle.setHasFixedSize(false)
        val upiadapter = splitupiselectadapter(this@Preordermobilescreen,
            upiresponcedata,upipayment,
            UpiAdapterItemListener(defaultrecycler,this,splitbillupiselectrecycle,amountText,cashstring,totalamt)
        )
        // The adapter goes on the activity's own recycler, not the parameter
        this.splitbillupiselectrecycle.adapter = upiadapter
    }

    fun splitpaymentupiqrscanner(amountText: String,
                                 cashstring: String,
                                 totalamt: Double,
                                 defaultrecycler: RecyclerView,
                                 splitbillupiselectrecycle: RecyclerView) {

        // Shows a QR code for one split amount paid to selectedQrUpid; the dialog cannot be
        // cancelled. Submit picks the edit or plain call, and a post or put by cashstring, always
        // with account details "Y".
        val builder = AlertDialog.Builder(this@Preordermobilescreen)
        val inflater = this@Preordermobilescreen.layoutInflater
        val dialogView: View = inflater.inflate(R.layout.qr_upi_scanner_mobile, null)
        builder.setView(dialogView)

        val alertDialog = builder.create()
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.setCancelable(false)

        val scanQrCode = dialogView.findViewById<ImageView>(R.id.scanQrCode)
        val amountToPay = dialogView.findViewById<TextView>(R.id.amountToPay)
        val closePopUp = dialogView.findViewById<LinearLayout>(R.id.closePopUp)
        val submit = dialogView.findViewById<LinearLayout>(R.id.submit)
        sendPaymentLink = dialogView.findViewById(R.id.sendPaymentLink)

        // The payment link option is only shown when a customer is selected
        if (preOrdercustomerID.isNotEmpty() && preOrdercustomerID.length > 1) {
            sendPaymentLink.visibility = View.VISIBLE
        } else {
            sendPaymentLink.visibility = View.GONE
        }


        val upiId = selectedQrUpid
        val prefs = getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE)
        val branchName = prefs.getString(CommonConstatnts.BranchName_GLOBAL, "") ?: ""

        amountToPay.text = "\u20B9$amountText"

        val rupee: String = CommonConstatnts.RUPEE
        val actualAmount = amountText.replace(rupee, "").trim().toDouble()

        submit.setOnClickListener {

            if (productedit == "Y"){

                if (cashstring.equals("Y",ignoreCase = true)){
                    Toast.makeText(this, "product edit 2st upi put", Toast.LENGTH_SHORT).show()
                    editsplitupiput(totalamt,amountText,cashstring,"Y",defaultrecycler,splitbillupiselectrecycle,alertDialog)

                }else{
                    Toast.makeText(this, "product edit 1st upi put", Toast.LENGTH_SHORT).show()
                    editsplitupipost(totalamt,amountText,"Y",alertDialog,defaultrecycler,splitbillupiselectrecycle)
                }

            }else{

                if (cashstring.equals("Y",ignoreCase = true)){
                    Toast.makeText(this, " 2st upi put", Toast.LENGTH_SHORT).show()
                    splitupiput(totalamt,amountText,cashstring,"Y",defaultrecycler,splitbillupiselectrecycle,alertDialog)

                }else{
                    Toast.makeText(this, " 1st upi post", Toast.LENGTH_SHORT).show()
                    splitupipost(totalamt,amountText,"Y",alertDialog,defaultrecycler,splitbillupiselectrecycle)
                }
            }




        }

        // The payment page link is only logged here.
        val paymentPageLink = "http://192.168.1.16:3006/payment-page?&amt=$actualAmount&Id=$selectcustomermobile&cus=" +
                "$preOrdercustomerID&CusN=$selectcustomername&Br=$branchName"

        Log.d("paymentPageLink", "getQrScadnData: $paymentPageLink")

        val qrCodeContent = "upi://pay?pa=$upiId&am=$actualAmount"

        val qrCodeBitmap = generateQRCodeBitmap(qrCodeContent)
        Log.d("qrCodeContent", "getQrdScanData: $qrCodeContent")

        scanQrCode.setImageBitmap(qrCodeBitmap)

        closePopUp.setOnClickListener {

            alertDialog.dismiss()

        }

        alertDialog.show()
    }


    // Posts the pre-order with the first split payment, then locks the payment inputs on success.
    @RequiresApi(Build.VERSION_CODES.R)
    private fun splitupipost(totalamt: Double, amountText: String, AccountDetails: String, alertDialogsa: AlertDialog, defaultrecycler: RecyclerView, splitbillupiselectrecycle: RecyclerView) {
        // Posts the pre-order with its first UPI split. It sums each row's amount and tax keys:
        // rows of 118 with 18 tax and 50 with 0 tax give a bill of 150 and tax of 18, formatted
        // with Locale.US so the decimal point parses.
        val jsonDataGet = Preorderbookingadapter.converdataadaptertoclass()
        val jsonArray = JSONArray(jsonDataGet)

        try {

            for (i in 0 until jsonArray.length()) {
                val jsonObject = jsonArray.getJSONObject(i)
                jsonObject.put("BookingType", takeawayIds)
                jsonObject.put("OrderStatus", "S")
            }

            Log.d("BookingAdapter", "preordercashpost: $jsonArray")

        } catch (e: Exception) {
            e.printStackTrace()
        }

        val jsonDataGet2 = Preorderpendingadapter.converdataadaptertoclass()
        val jsonArray2 = JSONArray(jsonDataGet2)

        // Calculate total cost and tax
        var totalCost = 0.0
        var totalTax = 0.0

        try {

            for (i in 0 until jsonArray2.length()) {
                val jsonObject = jsonArray2.getJSONObject(i)
                jsonObject.put("BookingType", takeawayIds)
                jsonObject.put("OrderStatus", "S")

            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        val combinedJsonArray = JSONArray()
        for (i in 0 until jsonArray.length()) {
            val jsonObject = jsonArray.getJSONObject(i)
            combinedJsonArray.put(jsonArray.getJSONObject(i))

            val amount = jsonObject.optDouble("amount", 0.0)
            val tax = jsonObject.optDouble("tax", 0.0)

            totalCost += amount
            totalTax += tax

        }

        for (i in 0 until jsonArray2.length()) {
            val jsonObject = jsonArray2.getJSONObject(i)
            combinedJsonArray.put(jsonArray2.getJSONObject(i))

            val amount = jsonObject.optDouble("amount", 0.0)
            val tax = jsonObject.optDouble("tax", 0.0)

            totalCost += amount
            totalTax += tax

        }

        val billAmt = (totalCost-totalTax)
        val taxAmt = totalTax

        val paymentdetails = JSONArray()
        try {
            val paymentjson = JSONObject()
            paymentjson.put("PaymentType", selectedModeID)
            paymentjson.put("Amount", amountText)
            paymentjson.put("PaymentOptionType", "PC")
            if (AccountDetails.equals("Y",ignoreCase = true)) {

                if (splitUpiSelectPaymentTransaction!=null){
                    val gson = Gson()
                    val serializedData = gson.toJson(splitUpiSelectPaymentTransaction)
                    try {
                        val accountDetailsJson = JSONObject(serializedData)
                        paymentjson.put("AccountDtl", accountDetailsJson)
                    } catch (e: JSONException) {
                        throw RuntimeException(e)
                    }
                }else{
                    paymentjson.put("AccountDtl", JSONObject())
                }
                paymentjson.put("ModeOfPayment", splitUpiUPIDetailId)
            } else {
                paymentjson.put("AccountDtl",JSONArray())
            }
            paymentjson.put("PaymentStatus", "S")
            paymentjson.put("Debit", 0)
            paymentjson.put("Credit", 0)
            paymentdetails.put(paymentjson)

        } catch (e: JSONException) {
            e.printStackTrace()
        }

        val json = JSONObject()
        try {
            json.put("CompId", compId)
            json.put("BranchId", branchId)
            json.put("AppId", appId)
            json.put("OrderType", "PRE")
            json.put("CustSuppId", preOrdercustomerID)
            json.put("Reference", "test")
            json.put("BookingType", takeawayIds)
            json.put("ServiceProvider", 0)
            json.put("ActiveStatus", "A")
            json.put("CreatedBy", UserId)
            json.put("AddlInfo", "")
            json.put("BillAmount", String.format(Locale.US, "%.2f", billAmt).toDouble())
            json.put("OverallDisc", 0)
            json.put("TaxAmount", String.format(Locale.US, "%.2f", taxAmt).toDouble())
            json.put("VatAmount", 0.00)
            // totalamount holds an integer written by calculateOverallTotal, so toInt parses it.
            json.put("NetAmount", totalamount.text.toString().toInt())
             json.put("PaymentType", selectedModeID)
             json.put("GivenAmt", 0.00)
             json.put("OrderDtlDetails", combinedJsonArray)
             json.put("ExtraChargeDetails", JSONArray())
             json.put("Type", "P")
             json.put("Debit", 0)
             json.put("Credit", 0)

            val dateFromEditText = bookingdate.text.toString()
            val originalFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
            val desiredFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

            // The booking date must be in dd-MM-yyyy, as the date picker writes it.
            val parsedDate = originalFormat.parse(dateFromEditText)
            val formattedDate = desiredFormat.format(parsedDate)
            json.put("DeliveryDate", formattedDate)
            val timeFromEditText = bookingtime.text.toString()
            json.put("DeliveryTime", timeFromEditText)
            json.put("AdvanceAmount",bookingandvanceamt.text.toString())
            json.put("MobileNo",bookingmobileno.text.toString())
            json.put("Name",bookingname.text.toString())
            json.put("DefaultStatus","Y")
            json.put("SalesTableLinkDetails",null)
            json.put("SalesPaymentType","normal")

             json.put("PaymentDetail",paymentdetails)

            json.put("BalGiven",0.0)
            json.put("BookingMedia","DA")
            json.put("RefundAmount",0)
             json.put("PaymentStatus", "P")
             json.put("OrderStatus", "O")
             json.put("DeliveryStatus", "P")



        } catch (e: JSONException) {
            e.printStackTrace()
        }

        Log.d("jsonsplitupipost", "spliupidefaultpost: $json")

        val request = APIClientNew.getapiClient()
        val call: Call<PostBookingMainPojo?>? = request.getapiInterface().preorderposts(json.toString())

        call?.enqueue(object : Callback<PostBookingMainPojo?> {
            @SuppressLint("StaticFieldLeak")

            override fun onResponse(call: Call<PostBookingMainPojo?>, response: Response<PostBookingMainPojo?>) {
                if (response.isSuccessful){
                    // Later non-edit UPI and cash puts send this id.
                    splitorderid = response.body()!!.orderId

                    addamtlist.add(amountText.toString())

                    finaltotalamount = addamtlist.sumOf { it.toDoubleOrNull() ?: 0.0 }.toInt()

                    finalamt = "Y"

                    // Example: a total of 1000 covered by 600 and 400 closes the dialog and clears
                    // the screen.
                    if (splitsCover(totalamt)){
                        addicon.isEnabled = false
                        addicon.alpha = 0.5f
                        dialog.dismiss()
                        clearall()
                    }

                    // The row is then locked, shown as paid, and the flags switch the next split
                    // to a put.
                    upichecktrue.visibility = View.VISIBLE
                    paymentoption.isEnabled = false
                    paymentoption.alpha = 0.5f
                    splitpaymentmode1.isEnabled = false
                    enterpaymentsplit.isEnabled = false
                    splitbillupiselectrecycle.setOnTouchListener(null)
                    splitbillupiselectrecycle.alpha = 0.5f

                    defaultrecycler.setOnTouchListener(null)
                    defaultrecycler.alpha = 0.5f

                    cashstring = "Y"
                    addiconstring = "Y"
                    upipayment = "N"
                    upipayclick = "N"

                    splitbillupiselectrecycle.adapter?.notifyDataSetChanged()
                    defaultrecycler.adapter?.notifyDataSetChanged()

                    alertDialogsa.dismiss()
                }
            }

            override fun onFailure(call: Call<PostBookingMainPojo?>, t: Throwable) {}
        })
    }

    // Adds a further split payment to the already posted order.
    @SuppressLint("SuspiciousIndentation")
    private fun splitupiput(
        totalamt: Double, amountText: String,cashstring: String, AccountDetails: String, defaultrecycler: RecyclerView, splitbillupiselectrecycle: RecyclerView, alertDialogsa1: AlertDialog) {

        // Adds one UPI split payment to splitorderid. ModeOfPayment is sent only when a
        // transaction is set, and SplitUpiPutCallback handles the reply.
        val json = JSONObject()
        try {

                json.put("CompId", compId)
                json.put("BranchId", branchId)
                json.put("AppId", appId)
                json.put("CustSuppId", preOrdercustomerID)
                json.put("UpdatedBy", UserId)
                json.put("OrderId", splitorderid)

                json.put("PaymentType",selectedModeID)
                json.put("Amount",amountText)
                json.put("PaymentOptionType","PC")
                if (AccountDetails.equals("Y",ignoreCase = true)) {

                    if (splitUpiSelectPaymentTransaction!=null){
                     val gson = Gson()
                      val serializedData = gson.toJson(splitUpiSelectPaymentTransaction)
                        try {
                            val accountDetailsJson = JSONObject(serializedData)
                            json.put("AccountDtl", accountDetailsJson)
                        } catch (e: JSONException) {
                            throw RuntimeException(e)
                        }
                        json.put("ModeOfPayment", splitUpiUPIDetailId)
                    }else{
                        json.put("AccountDtl", JSONObject())
                    }

                } else {
                    json.put("AccountDtl",JSONArray())
                }
                json.put("PaymentStatus","S")
                json.put("Debit", 0)
                json.put("Credit", 0)

        } catch (e: Exception) {
            throw RuntimeException(e)
        }

        Log.d("jsonput", "spliupidefaultput: $json")


        val request = APIClientNew.getapiClient()
        val call: Call<CommonData>? = request.getapiInterface().Splitupiput(json.toString())
        call?.enqueue(SplitUpiPutCallback(amountText,this@Preordermobilescreen, totalamt,
        splitbillupiselectrecycle,
        defaultrecycler,
        alertDialogsa1
          )
    )

    }


    /**
     * Edit-mode first UPI split: the same body as splitupipost plus OrderId, UpdatedBy and
     * NewOrderDtlDetails with only the booking rows, posted to the edit endpoint. splitorderid is
     * not set here.
     */
    @SuppressLint("SetTextI18n")
    private fun editsplitupipost( totalamt: Double,
                                  amountText: String,
                                  AccountDetails: String,
                                  alertDialogsa: androidx.appcompat.app.AlertDialog,
                                  defaultrecycler: RecyclerView,
                                  splitbillupiselectrecycle: RecyclerView
    ) {
        val jsonDataGet = Preorderbookingadapter.converdataadaptertoclass()
        val jsonArray = JSONArray(jsonDataGet)
        try {
            for (i in 0..<jsonArray.length()) {
                val jsonObject = jsonArray.getJSONObject(i)
                jsonObject.put("BookingType", takeawayIds)
                jsonObject.put("OrderStatus", "S")
            }

            Log.d("BookingAdapter", "preordercashpost: $jsonArray")
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val jsonDataGet1 = Preorderpendingadapter.converdataadaptertoclass()
        val jsonArray1 = JSONArray(jsonDataGet1)
        try {
            for (i in 0..<jsonArray1.length()) {
                val jsonObject = jsonArray1.getJSONObject(i)
                jsonObject.put("BookingType", takeawayIds)
                jsonObject.put("OrderStatus", "S")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Variables to accumulate the total amount and tax
        var totalCost = 0.0
        var totalTax = 0.0

        // Create a new JSONArray to hold the combined data
        val combinedJsonArray = JSONArray()

        // Process jsonArray and add totals
        for (i in 0..<jsonArray.length()) {
            val obj = jsonArray.getJSONObject(i)
            combinedJsonArray.put(jsonArray.getJSONObject(i))

            // Add item amount and tax
            val amount = obj.optDouble("amount", 0.0)
            val tax = obj.optDouble("tax", 0.0)
            totalCost += amount
            totalTax += tax
        }

        // Process jsonArray1 and add totals
        for (i in 0..<jsonArray1.length()) {
            val obj = jsonArray1.getJSONObject(i)
            combinedJsonArray.put(jsonArray1.getJSONObject(i))

            // Add item amount and tax
            val amount = obj.optDouble("amount", 0.0)
            val tax = obj.optDouble("tax", 0.0)
            totalCost += amount
            totalTax += tax
        }
        var billAmt =  totalCost - totalTax
        val taxAmt = totalTax


        val paymentdetails = JSONArray()
        try {
            val paymentjson = JSONObject()
            paymentjson.put("PaymentType", selectedModeID)

            paymentjson.put("Amount", amountText)

            paymentjson.put("PaymentOptionType", "PC")

            if (!AccountDetails.equals("Y", ignoreCase = true)) {
                paymentjson.put("AccountDtl", JSONArray())
            } else {
                if (splitUpiSelectPaymentTransaction == null) {
                    paymentjson.put("AccountDtl", JSONObject())
                } else {
                    val gson = Gson()
                    val serializedData = gson.toJson(splitUpiSelectPaymentTransaction)

                    try {
                        val accountDetailsJson = JSONObject(serializedData)
                        paymentjson.put("AccountDtl", accountDetailsJson)
                    } catch (e: JSONException) {
                        throw RuntimeException(e)
                    }
                }

                paymentjson.put("ModeOfPayment", splitUpiUPIDetailId)
            }

            paymentjson.put("PaymentStatus", "S")
            paymentjson.put("Debit", 0)
            paymentjson.put("Credit", 0)
            paymentdetails.put(paymentjson)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        var json = JSONObject()

        try {
            json.put("CompId",compId)
            json.put("BranchId",branchId)
            json.put("AppId",appId)
            json.put("OrderType","PRE")
            json.put("CustSuppId",preOrdercustomerID)
            json.put("Reference","test")
            json.put("BookingType",takeawayIds)
            json.put("ServiceProvider",0)
            json.put("ActiveStatus","A")
            json.put("UpdatedBy",UserId)
            json.put("AddlInfo","test")

            val formattedBillAmt = String.format(Locale.US, "%.2f", billAmt)
            json.put("BillAmount",formattedBillAmt.toDouble())
            json.put("OverallDisc",0)

            val formattedTaxAmt = String.format(Locale.US, "%.2f", taxAmt)
            json.put("TaxAmount", formattedTaxAmt.toDouble())

            json.put("VatAmount",0.0)
            json.put("NetAmount",totalamount.text.toString().toInt())
            json.put("PaymentType",selectedModeID)
            json.put("GivenAmt",0.0)

            json.put("OrderDtlDetails", combinedJsonArray)
            json.put("ExtraChargeDetails",JSONArray())
            json.put("Type","P")
            json.put("Debit",0)
            json.put("Credit",0)

            val selectedDate = bookingdate.text.toString()
            val inputDateFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
            val outputDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val date = inputDateFormat.parse(selectedDate)
            val formattedDate = outputDateFormat.format(date)
            json.put("DeliveryDate",formattedDate)

            val selectedTime= bookingtime.text.toString()
            json.put("DeliveryTime",selectedTime)
            json.put("AdvanceAmount",bookingandvanceamt.text.toString())
            json.put("MobileNo",bookingmobileno.text.toString())
            json.put("Name",bookingname.text.toString())
            json.put("DefaultStatus","Y")
            json.put("SalesTableLinkDetails",null)
            json.put("SalesPaymentType","normal")

            json.put("PaymentDetail",paymentdetails)
            json.put("OrderId",orderid)
            json.put("BalGiven",0.0)
            json.put("BookingMedia","DA")
            json.put("RefundAmount",0)
            json.put("PaymentStatus","P")
            json.put("NewOrderDtlDetails",jsonArray)
            json.put("OrderStatus","P")
            json.put("DeliveryStatus","P")

        }catch (e:JSONException){
            e.printStackTrace()
        }

        Log.d("editjsonsplitupipost", "spliupidefaultpost: $json")
        val request = APIClientNew.getapiClient()
        val call = request.getapiInterface().editpreorderposts(json.toString())

        call.enqueue(object : Callback<PostBookingMainPojo> {
            @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
            override fun onResponse(call: Call<PostBookingMainPojo>, response: Response<PostBookingMainPojo>) {
                if (response.isSuccessful) {
                    addamtlist.add(amountText)

                    finaltotalamount = addamtlist.sumOf { it.toDoubleOrNull() ?: 0.0 }.toInt()
                    finalamt = "Y"

                    if (splitsCover(totalamt)) {
                        addicon.isEnabled = false
                        addicon.alpha=0.5f
                        dialog.dismiss()
                        clearall()
                    }

                    upichecktrue.visibility = View.VISIBLE
                    paymentoption.isEnabled = false
                    paymentoption.alpha = 0.5f
                    splitpaymentmode1.isEnabled = false
                    enterpaymentsplit.isEnabled = false

                    splitbillupiselectrecycle.setOnTouchListener(null)
                    splitbillupiselectrecycle.alpha = 0.5f
                    defaultrecycler.setOnTouchListener(null)
                    defaultrecycler.alpha = 0.5f
                    cashstring = "Y"
                    addiconstring = "Y"
                    upipayment = "N"
                    upipayclick = "N"
                    splitbillupiselectrecycle.adapter?.notifyDataSetChanged()
                    defaultrecycler.adapter?.notifyDataSetChanged()
                    alertDialogsa.dismiss()
                }
            }

            override fun onFailure(call: Call<PostBookingMainPojo>, t: Throwable) {
            }
        })

    }


    private fun editsplitupiput(
        totalamt: Double,
        amountText: String,
        cashstring: String,
        AccountDetails: String,
        defaultrecycler: RecyclerView,
        splitbillupiselectrecycle: RecyclerView,
        alertDialogsa1: androidx.appcompat.app.AlertDialog
    ) {

        // Edit-mode further UPI split against orderid; the amount goes as a number, so 250.50 is
        // sent as 250.5.
        val json = JSONObject()
        try {
            json.put("CompId", compId)
            json.put("BranchId", branchId)
            json.put("AppId", appId)
            json.put("CustSuppId", preOrdercustomerID)
            json.put("UpdatedBy", UserId)
            json.put("OrderId",orderid)
            json.put("PaymentType",selectedModeID)
            // Blank or non-numeric text becomes 0.
            val amountInt = (amountText .toDoubleOrNull() ?: 0.0)

            json.put("Amount",amountInt)
            json.put("PaymentOptionType","PC")

            if (AccountDetails.equals("Y", ignoreCase = true)) {
                if (splitUpiSelectPaymentTransaction == null) {
                    json.put("AccountDtl", JSONObject())
                } else {
                    val gson = Gson()
                    val serializedData = gson.toJson(splitUpiSelectPaymentTransaction)

                    // Convert serializedData to JSONObject
                    try {
                        val accountDetailsJson = JSONObject(serializedData)
                        json.put("AccountDtl", accountDetailsJson)
                    } catch (e: JSONException) {
                        throw RuntimeException(e)
                    }

                    json.put("ModeOfPayment", splitUpiUPIDetailId)
                }
            } else{
                json.put("AccountDtl", JSONArray())
            }
            json.put("PaymentStatus","S")
            json.put("Debit",0)
            json.put("Credit",0)

        } catch (e: Exception) {
            throw RuntimeException(e)
        }

        Log.d("jsonput", "spliupidefaultput: $json")
        val request: APIClientNew = APIClientNew.getapiClient()
        val call = request.getapiInterface().Splitupiput(json.toString())

        call.enqueue(
            EditSplitUpiPutCallback(
                amountText,
                this,
                totalamt,
                splitbillupiselectrecycle,
                defaultrecycler,
                alertDialogsa1
            )
        )
    }

    // Posts the pre-order together with its first split payment and keeps the returned order id
    private fun splitpaymentcashpost(
        amountText: String,
        selectedModeID: String,
        cashpay: LinearLayout,
        splitpaymentmode1: TextInputLayout,
        enterpaymentsplit: TextInputEditText,
        totalamt:Double,addicon:ImageView
    ) {
        // Cash first split. It sums each row's amount and tax keys to get the bill and tax, builds
        // one payment of this split's amount, and posts the order. A non-numeric mode id or amount
        // is caught and leaves PaymentDetail as an empty array.
        var totalCost: Double = 0.0
        var totalTax: Double = 0.0

        val jsonDataGet = Preorderbookingadapter.converdataadaptertoclass()
        val jsonArray = JSONArray(jsonDataGet)
        try {
            for (i in 0 until jsonArray.length()) {
                val jsonObject = jsonArray.getJSONObject(i)
                jsonObject.put("BookingType", takeawayIds)
                jsonObject.put("OrderStatus", "S")
            }
            Log.d("BookingAdapter", "preordercashpost: " + jsonArray)

        } catch (e: Exception) {
            e.printStackTrace()
        }

        val jsonDataGet1 = Preorderpendingadapter.converdataadaptertoclass()
        val jsonArray1 = JSONArray(jsonDataGet1)
        try {
            for (i in 0 until jsonArray1.length()) {
                val jsonObject1 = jsonArray1.getJSONObject(i)
                jsonObject1.put("BookingType", takeawayIds)
                jsonObject1.put("OrderStatus", "S")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val combinedJsonArray = JSONArray()
        for (i in 0 until jsonArray.length()) {
            val jsonObject = jsonArray.getJSONObject(i)
            combinedJsonArray.put(jsonArray.getJSONObject(i))

            val netAmt = jsonObject.optDouble("amount", 0.0)
            val tax = jsonObject.optDouble("tax", 0.0)

            totalCost += netAmt
            totalTax += tax
        }
        for (i in 0 until jsonArray1.length()) {
            val jsonObject = jsonArray1.getJSONObject(i)
            combinedJsonArray.put(jsonArray1.getJSONObject(i))

            val netAmt = jsonObject.optDouble("amount", 0.0)
            val tax = jsonObject.optDouble("tax", 0.0)
            totalCost += netAmt
            totalTax += tax
        }

        val billAmt = totalCost - totalTax
        val taxAmt = totalTax

        val paymentdetails = JSONArray()
        try {
            val jsonObject5 = JSONObject()
            jsonObject5.put("PaymentType", selectedModeID.toInt())
            jsonObject5.put("Amount", amountText.toDouble())
            jsonObject5.put("PaymentOptionType", "PC")
            jsonObject5.put("ModeOfPayment", null)
            jsonObject5.put("AccountDtl", JSONArray())
            jsonObject5.put("PaymentStatus", "S")
            jsonObject5.put("Debit", 0)
            jsonObject5.put("Credit", 0)

            paymentdetails.put(jsonObject5)

        } catch (
            e: Exception
        ) {
            e.printStackTrace()
        }
        val json = JSONObject()
        try {
            json.put("CompId", compId);
            json.put("BranchId", branchId)
            json.put("AppId", appId)
            json.put("OrderType", "PRE")
            json.put("CustSuppId", preOrdercustomerID)
            json.put("Reference", "test")
            json.put("BookingType", takeawayIds)
            json.put("ServiceProvider", 0)
            json.put("ActiveStatus", "A")
            json.put("CreatedBy", UserId)
            json.put("AddlInfo", "")
            // The default locale is used here, unlike the Locale.US formatting of the UPI posts.
            json.put("BillAmount", String.format("%.2f", billAmt).toDouble())
            json.put("OverallDisc", 0)
            json.put("TaxAmount", String.format("%.2f", taxAmt).toDouble())
            json.put("VatAmount", 0.0)
            json.put("NetAmount", totalamount.text.toString().toInt())
            json.put("PaymentType", selectedModeID)
            json.put("GivenAmt", 0.0)
            json.put("OrderDtlDetails", combinedJsonArray)
            json.put("ExtraChargeDetails", JSONArray())
            json.put("Type","P")
            json.put("Debit",0)
            json.put("Credit",0)

            val inputDate = bookingdate.text.toString()
            val inputFormatter = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
            val outputFormatter = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

            val parsedDate = inputFormatter.parse(inputDate)
            val formattedDate = outputFormatter.format(parsedDate)
            json.put("DeliveryDate", formattedDate)

            val createdTime = bookingtime.text.toString()
            val createdTimeString = createdTime.toString()
            json.put("DeliveryTime", createdTimeString)
            json.put("AdvanceAmount", bookingandvanceamt.text.toString())
            json.put("MobileNo", bookingmobileno.text.toString())
            json.put("Name", bookingname.text.toString())
            json.put("DefaultStatus", "Y")
            json.put("SalesTableLinkDetails", null)
            json.put("SalesPaymentType", "normal")
            json.put("PaymentDetail", paymentdetails)
            json.put("BalGiven", 0.0)
            json.put("BookingMedia","DA")
            json.put("RefundAmount", 0)
            json.put("PaymentStatus","P")
            json.put("DeliveryStatus","P")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        Log.d("splitpaymentpost", "splitpaymentcashpost: " + json)

        val request = APIClientNew.getapiClient()
        val call: Call<PostBookingMainPojo> =
            request.getapiInterface().preorderposts(json.toString())
        call.enqueue(object : Callback<PostBookingMainPojo?> {
            override fun onResponse(
                call: Call<PostBookingMainPojo?>,
                response: Response<PostBookingMainPojo?>
            ) {
                if(response.isSuccessful)
                {
                    val postorderdata: PostBookingMainPojo = response.body()!!
                    // Stores the new order id so the next cash or UPI put adds to this order.
                    splitorderid=postorderdata.orderId
                    addamtlist.add((amountText.toDoubleOrNull()?: 0.0).toString())

                    var addamt = 0.0
                    for (string in addamtlist) {
                        addamt += string.toDoubleOrNull() ?: 0.0
                    }
                        // The paid total is truncated to whole units, so 99.6 becomes 99; the
                        // comparison below takes the exact sum.
                        finaltotalamount = addamt.toInt()
                        finalamt = "Y"
                    if(splitsCover(totalamt))
                    {
                        addicon.isEnabled=false
                        addicon.alpha=0.5f
                        dialog.dismiss()
                        clearall()
                    }
                    // The row is locked and marked paid, and the flags switch the next split to a
                    // put.
                    checktrue.visibility = View.VISIBLE
                    cashpay.isEnabled=false
                    cashpay.alpha=0.5f
                    splitpaymentmode1.isEnabled=false
                    enterpaymentsplit.isEnabled=false
                    cashstring="Y"
                    addiconstring="Y"
                    cashpayclick="N"
                }
            }

            override fun onFailure(call: Call<PostBookingMainPojo?>, t: Throwable) {
            }
        })
    }

    // Adds a further split payment to the order created by splitpaymentcashpost
    private fun splitpaymentcashput(
        amountText: String,
        selectedModeID: String,
        cashpay: LinearLayout,
        splitpaymentmode1:TextInputLayout,
        enterpaymentsplit:TextInputEditText,
        totalamt:Double,addicon:ImageView
    ) {
        // Adds a cash split to splitorderid with no mode-of-payment and empty account details.
        // Success locks the row, records the amount, and closes everything once the splits cover
        // the total.
        val jsonupdate = JSONObject()
        try {
            jsonupdate.put("CompId", compId)
            jsonupdate.put("BranchId", branchId)
            jsonupdate.put("AppId", appId)
            jsonupdate.put("CustSuppId", preOrdercustomerID)
            jsonupdate.put("UpdatedBy", UserId)
            jsonupdate.put("OrderId", splitorderid)
            jsonupdate.put("PaymentType", selectedModeID)
            jsonupdate.put("Amount", amountText)
            jsonupdate.put("PaymentOptionType", "PC")
            jsonupdate.put("ModeOfPayment", JSONObject.NULL)
            jsonupdate.put("AccountDtl", JSONArray())
            jsonupdate.put("PaymentStatus", "S")
            jsonupdate.put("Debit", 0)
            jsonupdate.put("Credit", 0)


        } catch (e: Exception) {
            throw RuntimeException(e)
        }
        Log.d("jsonupdate", "splitpaymentcashput: " + jsonupdate)
        val request = APIClientNew.getapiClient()
        val call: Call<CommonData> =
            request.getapiInterface().splitpaymentput(jsonupdate.toString())
        call.enqueue(object : Callback<CommonData?> {
            override fun onResponse(
                call: Call<CommonData?>,
                response: Response<CommonData?>
            ) {
                if (response.isSuccessful) {
                    checktrue.visibility=View.VISIBLE
                    cashpay.isEnabled=false
                    cashpay.alpha=0.5f
                    splitpaymentmode1.isEnabled=false
                    enterpaymentsplit.isEnabled=false
                    addiconstring="Y"
                    cashpayclick="N"
                    addamtlist.add((amountText.toDoubleOrNull()?: 0.0).toString())

                    var addamt = 0.0
                    for (string in addamtlist) {
                        addamt += string.toDoubleOrNull() ?: 0.0
                    }
                    finaltotalamount = addamt.toInt()
                    finalamt = "Y"

                    Log.d("finaltotalamount11", "onResponse: "+totalamt+"~~~"+finaltotalamount)

                    if(splitsCover(totalamt))
                    {
                        addicon.isEnabled=false
                        addicon.alpha=0.5f
                        dialog.dismiss()
                        clearall()
                    }
                }

            }

            override fun onFailure(call: Call<CommonData?>, t: Throwable) {
                Log.d("onFailure", "onFailure: "+t.message)
            }


        })
    }

    /*
     * Pre-order screen: posts split payments for pre-orders and fetches payment device and
     * gateway settings.
     */




    private fun editsplitpaymentcashput(
        amputtext: String,
        editstr: String,
        cashpay: LinearLayout,
        splitpaymentmode1: TextInputLayout,
        enterpaymentsplit: TextInputEditText,
        totalamt :Double,
        addicon :ImageView
    ) {
        // Edit-mode cash put: the same body as splitpaymentcashput but against orderid, with the
        // same success handling.
        val jsonupdate = JSONObject()
        try {
            jsonupdate.put("CompId",compId)
            jsonupdate.put("BranchId",branchId)
            jsonupdate.put("AppId", appId)
            jsonupdate.put("CustSuppId", preOrdercustomerID)
            jsonupdate.put("UpdatedBy",UserId )
            jsonupdate.put("OrderId",orderid)
            jsonupdate.put("PaymentType", editstr)
            jsonupdate.put("Amount",amputtext)
            jsonupdate.put("PaymentOptionType","PC")
            jsonupdate.put("ModeOfPayment", JSONObject.NULL)
            jsonupdate.put("AccountDtl", JSONArray())
            jsonupdate.put("PaymentStatus","S")
            jsonupdate.put("Debit",0)
            jsonupdate.put("Credit",0)


        } catch (e: Exception) {
            throw RuntimeException(e)
        }
        Log.d("jsonupdate", "splitpaymentcashput: $jsonupdate")
        val apiClient = APIClientNew.getapiClient()
        val call = apiClient.getapiInterface().splitpaymentput(jsonupdate.toString())

        call.enqueue(object : Callback<CommonData> {
            override fun onResponse(call: Call<CommonData>, response: Response<CommonData>) {
                if (response.isSuccessful) {
                    checktrue.visibility = View.VISIBLE
                    cashpay.isEnabled = false
                    cashpay.alpha=0.5f
                    splitpaymentmode1.isEnabled = false
                    enterpaymentsplit.isEnabled = false
                    addiconstring = "Y"
                    cashpayclick = "N"
                    val numericValue = amputtext.toDoubleOrNull() ?: 0.0
                    addamtlist.add(numericValue.toString())
                    finaltotalamount = addamtlist.sumOf { it.toDoubleOrNull() ?: 0.0 }.toInt()
                    finalamt = "Y"
                    Log.d("editcashpurfun", "onResponse: " + totalamt + "~~~" + finaltotalamount)
                    if (splitsCover(totalamt)) {
                        addicon.isEnabled=false
                        addicon.alpha=0.5f
                        dialog.dismiss()
                        clearall()

                    }
                }
            }

            override fun onFailure(call: Call<CommonData>, t: Throwable) {
                Log.d("onFailure", "onFailure: " + t.message)
            }
        })

    }

    private fun editsplitpaymentcashpost(
        amputtext: String,
        editstr: String,
        cashpay: LinearLayout,
        splitpaymentmode1: TextInputLayout,
        enterpaymentsplit: TextInputEditText,
        totalamt: Double,
        addicon: ImageView
    ) {
        var total = 0.0
        // Edit-mode first cash split: the same bill, tax and payment building as
        // splitpaymentcashpost, sent to the edit endpoint with OrderId, UpdatedBy and only the
        // booking rows as new rows.
        var taxtotal = 0.0
        val jsonDataGet =  Preorderbookingadapter.converdataadaptertoclass()
        val jsonArray = JSONArray(jsonDataGet)
        try {
            for (i in 0 until jsonArray.length()) {
                val jsonObject = jsonArray.getJSONObject(i)
                jsonObject.put("BookingType",takeawayIds)
                jsonObject.put("OrderStatus","S")
            }
            Log.d("BookingAdapter", "preordercashpost: $jsonArray")
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val jsonDataGet1 =  Preorderpendingadapter.converdataadaptertoclass()
        val jsonArray1 = JSONArray(jsonDataGet1)

        try {
            for (i in 0 until jsonArray1.length()) {
                val jsonObject = jsonArray1.getJSONObject(i)
                jsonObject.put("BookingType",takeawayIds)
                jsonObject.put("OrderStatus","S")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val combinedJsonArray = JSONArray()
        for (i in 0 until jsonArray.length()) {
            val jsonObject = jsonArray.getJSONObject(i)
            combinedJsonArray.put(jsonArray.getJSONObject(i))

            val amt = jsonObject.optDouble("amount", 0.0)
            val tax = jsonObject.optDouble("tax", 0.0)
            total += amt
            taxtotal += tax
        }

        for (i in 0 until jsonArray1.length()) {
            val jsonObject = jsonArray1.getJSONObject(i)
            combinedJsonArray.put(jsonArray1.getJSONObject(i))

            val amt = jsonObject.optDouble("amount", 0.0)
            val tax = jsonObject.optDouble("tax", 0.0)
            total += amt
            taxtotal += tax
        }

        val billAmt = total - taxtotal
        val taxAmt = taxtotal

        val paymentdetails = JSONArray()
        try {
            val jsonObject = JSONObject()
            // The payment type must be a whole-number string and the amount a number here. Otherwise the parse
            // throws, the exception is caught, and PaymentDetail is sent as an empty array.
            jsonObject.put("PaymentType",editstr.toInt())
            jsonObject.put("Amount", amputtext.toDouble())
            jsonObject.put("PaymentOptionType", "PC")
            jsonObject.put("ModeOfPayment", null)
            jsonObject.put("AccountDtl", JSONArray())
            jsonObject.put("PaymentStatus","S")
            jsonObject.put("Debit",0)
            jsonObject.put("Credit",0)

            paymentdetails.put(jsonObject)
        } catch (e: Exception) {
            e.printStackTrace()
        }


        val json = JSONObject()
        try {
            json.put("CompId", compId)
            json.put("BranchId", branchId)
            json.put("AppId", appId)
            json.put("OrderType", "PRE")
            json.put("CustSuppId", preOrdercustomerID)
            json.put("Reference", "test")
            json.put("BookingType", takeawayIds)
            json.put("ServiceProvider", 0)
            json.put("ActiveStatus", "A")
            json.put("AddlInfo", "")
            json.put("BillAmount", String.format("%.2f", billAmt).toDouble())
            json.put("OverallDisc", 0)
            json.put("TaxAmount", String.format("%.2f", taxAmt).toDouble())
            json.put("VatAmount", 0.0)
            json.put("NetAmount", totalamount.text.toString().toInt())
            json.put("PaymentType",editstr)
            json.put("GivenAmt", 0.0)
            json.put("OrderDtlDetails", combinedJsonArray)
            json.put("ExtraChargeDetails", JSONArray())
            json.put("Type", "P")
            json.put("Debit", 0)
            json.put("Credit", 0)


            val inputDateStr = bookingdate.text.toString() // e.g. "15-10-2025"
            val inputFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
            val outputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val date = inputFormat.parse(inputDateStr)
            val formattedDate = outputFormat.format(date)
            json.put("DeliveryDate", formattedDate.toString())

            json.put("DeliveryTime", bookingtime.text.toString())
            json.put("AdvanceAmount", bookingandvanceamt.text.toString())
            json.put("MobileNo", bookingmobileno.text.toString())
            json.put("Name", bookingname.text.toString())
            json.put("DefaultStatus", "Y")
            json.put("SalesTableLinkDetails", null)
            json.put("SalesPaymentType", "normal")
            json.put("PaymentDetail", paymentdetails)
            json.put("OrderId",orderid)
            json.put("UpdatedBy",UserId)
            json.put("BalGiven",0.0)
            json.put("BookingMedia","DA")
            json.put("RefundAmount",0)
            json.put("PaymentStatus","P")
            json.put("OrderStatus","P")
            json.put("DeliveryStatus","P")
            json.put("NewOrderDtlDetails", jsonArray  )

        } catch (e: JSONException) {
            e.printStackTrace()
        }
        Log.d("edisplitpaymentcashpost", "splitpaymentcashpost: $json")
        val apiClient = APIClientNew.getapiClient()
        val responseCall = apiClient.getapiInterface().editpreorderposts(json.toString())

        // EditSplitPaymentCashCallback receives the row's views and the total and handles the
        // reply.
        responseCall.enqueue(
            EditSplitPaymentCashCallback(amputtext, this, totalamt, addicon, cashpay, splitpaymentmode1, enterpaymentsplit)
        )

    }
    private fun hideAllViews(){
        // Needs a built split row, since these lateinit fields are bound by splitpaymentfunction.
        cashpay.visibility = View.GONE
        splitbillupiselectrecycle.visibility = View.GONE
        defaultrecycler.visibility = View.GONE
        spltcardrecycler.visibility = View.GONE
        paymentoption.visibility = View.GONE
        splitpaymentmode1.visibility = View.GONE
        splitpaymentmodeparent.visibility = View.GONE
    }
    private fun getPaymentDeviceAccess_2() {
        // Device access is "Y" for status 1 and "N" otherwise; a reply with null data changes
        // nothing and does not rerun getpaymentoption.
        val apiClient = APIClientCommonNew.getapiClient()
        val call =
            apiClient.getapiInterface().getPayDeviceAccess(compId!!, branchId!!, appId!!, UserId!!, "A")
        call.enqueue(object : Callback<PaymentdeviceaccessgetMain> {
            override fun onResponse(
                call: Call<PaymentdeviceaccessgetMain>,
                response: Response<PaymentdeviceaccessgetMain>
            ) {
                if (response.isSuccessful) {
                    if (response.body()?.data != null) {
                        if (response.body()!!.statusCode == 1) {
                            paymentDeviceAccess = "Y"
                        } else {
                            paymentDeviceAccess = "N"
                        }
                        getpaymentoption()
                    }
                }
            }

            override fun onFailure(call: Call<PaymentdeviceaccessgetMain>, t: Throwable) {

            }

        })
    }
    private fun getpaymentGatewayConfig() {
        // Gateway config is "Y" for status 1 and "N" otherwise; a reply with null data changes
        // nothing and does not rerun getpaymentoption.
        val apiClient = APIClientCommonNew.getapiClient()
        val call =
            apiClient.getapiInterface()
                .getPayGatewayConfig(compId!!, branchId!!, appId!!,"A" )
        call.enqueue(object : Callback<PaymentGatewayConfigMain> {
            override fun onResponse(
                call: Call<PaymentGatewayConfigMain>,
                response: Response<PaymentGatewayConfigMain>
            ) {
                if (response.isSuccessful) {
                    if (response.body()?.data != null) {
                        if (response.body()!!.statusCode == 1) {
                            paymentGatewayConfig = "Y"
                        } else {
                            paymentGatewayConfig = "N"
                        }
                        getpaymentoption()
                    }
                }
            }

            override fun onFailure(call: Call<PaymentGatewayConfigMain>, t: Throwable) {
            }
        })
    }






    private fun getpaymentoption()
    {
        // Rebuilds the mode and option lists from scratch on each success, reading only active
        // "Sales" flows. A failure keeps the previous lists.
        val responce=APIClientNew.getapiClient()
        val api= responce.getapiInterface().GetPaymentOptionname(compId!!, branchId!!, appId!!)


        api.enqueue(object :Callback<PaymentOptionMain?>{
            override fun onResponse(
                call: Call<PaymentOptionMain?>,
                response: Response<PaymentOptionMain?>
            ) {

                Log.d("paymentoptionresponse", "onResponse: "+response.raw())
                if (response.isSuccessful)
                {

                    paymentoptionlist.clear()
                    TempOptionDetails.clear()
                    TempOptionDetailscard.clear()
                    ConditionCheck.clear()
                    paymentmodedetail.clear()

                    isDefaultUPIAdded = false

                    paymentoptionlist=response.body()?.data ?: mutableListOf()
                    for (paymentoption in paymentoptionlist)
                    {
                        for (paymentname in paymentoption.paymentDetails)
                        {
                            val payment=paymentname.flowName
                            val activestatus = paymentname.activeStatus

                            if (payment == "Sales" && activestatus == "A")
                            {
                                // Add Default UPI first if allowed
                                if (!isDefaultUPIAdded && upicheckone.equals("Y", true))
                                {
                                    // DefaultUPI is one instance, so the name and id set here
                                    // reach the inserted item.
                                    DefaultUPI.optionName = "Default UPI"
                                    DefaultUPI.paymentOptionId = 123

                                    TempOptionDetails.add(0, DefaultUPI)
                                    isDefaultUPIAdded = true
                                }


                                val optiondetails=paymentname.optionDetails
                                for (optiondetail in  optiondetails)
                                {
                                    val optionname=optiondetail.optionName
                                    val activeoptionname=optiondetail.activeStatus

                                    // Counter modes: Credit and Card are always skipped, and UPI
                                    // is skipped unless upicheckone is "Y". For active Cash, UPI
                                    // and Card with "N", only Cash is kept.
                                    if (optionname=="Pay at the counter" && activeoptionname=="A")
                                    {
                                        val modedetail=optiondetail.modeDetails
                                        for (modedetail in modedetail)
                                        {


                                            val mode=modedetail.activeStatus
                                            if(mode=="A") {
                                                if ("Credit".equals(modedetail.modeName, true) || "Card".equals(modedetail.modeName, true)) {
                                                    continue
                                                }

                                                Log.d("modedetailname", "onResponse: " + modedetail.modeName)

                                                if (upicheckone.equals("Y", ignoreCase = true)) {
                                                    paymentmodedetail.add(modedetail)
                                                } else {
                                                    // Skip UPI if not allowed
                                                    if ("UPI".equals(modedetail.modeName, ignoreCase = true))
                                                        continue
                                                    // Add to main list
                                                    paymentmodedetail.add(modedetail)
                                                }
                                            }

                                        }
                                    }

                                    else if(optionname == "Payment Gateway")
                                    {
                                        val modedetail = optiondetail.modeDetails

                                        if (!modedetail.isNullOrEmpty())
                                        {
                                            for (modeDetails in modedetail)
                                            {

                                                // Check active UPI with Payment Gateway add-on & config = Y
                                                if ("A".equals(modeDetails.activeStatus, ignoreCase = true) &&
                                                    "UPI".equals(modeDetails.modeName, ignoreCase = true) &&
                                                    featureAddonNames.contains("Payment Gateway") &&
                                                    paymentGatewayConfig.equals("Y", ignoreCase = true)
                                                )
                                                {
                                                    TempOptionDetails.add(optiondetail)
                                                    ConditionCheck.add(optiondetail)
                                                }

                                                // Check active card modes (Card, CreditCard, DebitCard) with Payment Gateway add-on & config = Y
                                                if ("A".equals(modeDetails.activeStatus, ignoreCase = true))
                                                {
                                                    if ("Card".equals(modeDetails.modeName, ignoreCase = true) ||
                                                        "CreditCard".equals(modeDetails.modeName, ignoreCase = true) ||
                                                        "DebitCard".equals(modeDetails.modeName, ignoreCase = true)
                                                    )
                                                    {
                                                        if (featureAddonNames.contains("Payment Gateway") &&
                                                            paymentGatewayConfig.equals("Y", ignoreCase = true)
                                                        )
                                                        {
                                                            TempOptionDetailscard.add(optiondetail)
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }

                                    else if (optionname=="Payment Device")
                                    {
                                        val modedetail = optiondetail.modeDetails

                                        if (modedetail != null && modedetail.isNotEmpty())
                                        {
                                            for (modeDetails in modedetail)
                                            {

                                                // Check active UPI with Payment Device add-on & config = Y
                                                if ("A".equals(modeDetails.activeStatus, ignoreCase = true) &&
                                                    "UPI".equals(modeDetails.modeName, ignoreCase = true) &&
                                                    featureAddonNames.contains("Payment Device") &&
                                                    paymentDeviceAccess.equals("Y", ignoreCase = true))
                                                {
                                                    TempOptionDetails.add(optiondetail)
                                                    ConditionCheck.add(optiondetail)
                                                }

                                                // Check active card modes (Card, CreditCard, DebitCard) with Payment Device add-on & config = Y
                                                if ("A".equals(modeDetails.activeStatus, ignoreCase = true))
                                                {
                                                    if ("Card".equals(modeDetails.modeName, ignoreCase = true) ||
                                                        "CreditCard".equals(modeDetails.modeName, ignoreCase = true) ||
                                                        "DebitCard".equals(modeDetails.modeName, ignoreCase = true))
                                                    {
                                                        if (featureAddonNames.contains("Payment Device") &&
                                                            paymentDeviceAccess.equals("Y", ignoreCase = true))
                                                        {
                                                            TempOptionDetailscard.add(optiondetail)

                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }

                                }
                            }
                        }
                    }
                }
            }

            override fun onFailure(call: Call<PaymentOptionMain?>, t: Throwable) {

                Log.d("response Onfailure", "onFailure: "+t.message)
            }

        })
    }


    private fun getUAMFeatAddon()
    {
        val request=APIClientCommonNew.getapiClient()
        val api=request.getapiInterface().getUAMFeatAddon(UserId!!, appId!!)
        api.enqueue(object : Callback<FeatAddonUAMMain?>
        {
            override fun onResponse(
                call: Call<FeatAddonUAMMain?>,
                response: Response<FeatAddonUAMMain?>
            ) {

                if (response.isSuccessful && response.body()?.data != null)
                {
                    val data=response.body()?.data
                    for(feature in data!!)
                    {
                        val featAddonHdrList = feature.featAddonHdr

                        // check if list is not null and not empty
                        if (!featAddonHdrList.isNullOrEmpty())
                        {
                            for (feacutAddonHdr in featAddonHdrList)
                            {
                                val addonDetails= feacutAddonHdr.featureDtls

                                if (!addonDetails.isNullOrEmpty())
                                {
                                    for (addoncheck in addonDetails)
                                    {
                                        featureAddonNames.add(addoncheck.featureAddonName)
                                    }
                                }
                            }
                        }
                    }
                    getpaymentoption()
                }
            }
            override fun onFailure(
                call: Call<FeatAddonUAMMain?>,
                t: Throwable
            ) {

            }
        })

    }




    //*************************************** Customer *************************************************

    private fun customercheckbox()
    {
        // Sets a new listener on each call. Ticking fills the delivery form from the picked
        // customer and reloads customers with "Y"; unticking clears the form and reloads with "N".
        customecheck.setOnCheckedChangeListener { compoundButton, isChecked ->
            if (isChecked){
                checked="Y"
                fillCustomerDetails()
                getpreordercustomer(checked)

            }
            else{
                checked="N"
                clearCustomerDetails()
                getpreordercustomer(checked)

            }
        }
    }

    private fun selectproductspinnerget() {
        // Loads products into productList and productoriginaldata, maps them by name (a repeated
        // name keeps the last product), and appends the names to the search dropdown.
        Log.d("appbracom", "selectproductspinnerget: "+compId+"~~"+branchId+"~~"+appId)


        val responce= APIClientNew.getapiClient()
        val api=responce.getapiInterface().getComboData1(compId!!,branchId!!,appId!!)

        api.enqueue(object : Callback<ProductNewCardMain?>
        {
            override fun onResponse(
                call: Call<ProductNewCardMain?>,
                response: Response<ProductNewCardMain?>
            ) {

                Log.d("productresponce", "onResponse: "+response.raw())
                if (response.isSuccessful)
                {
                    productoriginaldata.clear()
                    productoriginaldata=response.body()!!.data
                     productList = response.body()?.data ?: emptyList()

                     val  productdetails=LinkedHashMap<String?,ProductNewCardRes>()

                    for (proddetails in productoriginaldata)
                     { productdetails[proddetails.prodName]=proddetails }

                    for (proddetails in productoriginaldata)
                    {
                        prodnamelist.add(proddetails.prodName)
                    }
                    val adapter=ArrayAdapter(this@Preordermobilescreen,R.layout.spinner_item,prodnamelist)
                    searchProductname.setAdapter(adapter)

                    searchProductname.setOnItemClickListener { adapterView, view, position, id ->
                        val productselectposition = adapter.getItem(position) as String

                        // The name is mapped back through the map, so duplicate names give the
                        // last product with that name.
                        val selectproddetails = productdetails[productselectposition]!!

                        prodname = selectproddetails.prodName

                        val productDetail = selectproddetails.productDetail!!

                        // Reads the first product detail's variants, so a picked product must have
                        // at least one detail.
                        val productvarientdetails = productDetail[0].prodVariantDetails

                        // With more than one variant, a variant list opens with Varient 1 first,
                        // and the product is added after a pick. Otherwise it is added at once as
                        // Varient 1.
                        if (productvarientdetails != null && productvarientdetails.size > 1)
                       {
                              prodvarientlist.clear()
                              linearvarientname.visibility = View.VISIBLE
                              prodvarientlist.add(0,"Varient 1")

                            for (proddetails in productvarientdetails)
                            {
                                val varientprodname = proddetails.prodVariantName
                                prodvarientlist.add(varientprodname)
                            }

                            val adapter2 = ArrayAdapter(
                                this@Preordermobilescreen, R.layout.spinner_item, prodvarientlist)
                            selectvariantname.setAdapter(adapter2)

                            selectvariantname.setOnItemClickListener { adapterView2, view2, position2, id2 ->
                                val selectposition = adapter2.getItem(position2) as String
                                val orinalposition = prodvarientlist.indexOf(selectposition)
                                if (orinalposition != -1 || orinalposition < prodvarientlist.size)
                                {
                                     varientname = prodvarientlist[orinalposition]
                                }
                                linearvarientname.visibility = View.GONE

                                // addfunction adds the product by prodname; the variant name only
                                // reaches its log.
                                addfunction(varientname,position2)
                            }
                        }
                        else
                        {
                           linearvarientname.visibility=View.GONE
                            varientname="Varient 1"

                            addfunction(varientname,position)

                        }
                    }
                }
            }
            override fun onFailure(call: Call<ProductNewCardMain?>, t: Throwable) {
            }
        })
    }

    private fun addfunction(varientname: String, position: Int) {
        // Adds the picked product once per name with a quantity of 1. A name already in
        // productfilterhasset is ignored, and a name not found in the loaded products is only
        // logged.
        Log.d("addvarient", "addfunction: " + varientname)
        val proddetail = productoriginaldata.find { it.prodName == prodname }
        if (proddetail != null) {
            val filterdatass = proddetail.prodName
            if (!productfilterhasset.contains(filterdatass)) {
                productfilterhasset.add(filterdatass!!)
                // The new row copies name and detail from the source product, with a quantity
                // (overAllQty) of 1.0.
                val details = ProductNewCardRes(
                    proddetail.prodName,
                    1.0,
                    proddetail.productDetail
                )
                templateProductInVoice[filterdatass] = details
                // The adapter's list is changed directly and then notified.
                Preorderbookingadapter.selecteddata.add(details)
                Preorderbookingadapter.notifyDataSetChanged()
            }
        } else {
            Log.e("addvarient", "Product details not found for prodName: $prodname")
        }
    }
    private fun selecttime() {
        // Time picker that accepts any time when the booking date is after now. For today, only a
        // time after the current minute is accepted: at 10:15, 10:15 is rejected and 10:16 is
        // written as 10:16.
        val currentCalendar = Calendar.getInstance()
        val currentHour = currentCalendar.get(Calendar.HOUR_OF_DAY)
        val currentMinute = currentCalendar.get(Calendar.MINUTE)

        val timePickerDialog = TimePickerDialog(
            this,
            { _, hourOfDay, minute ->
                val pickedDate = try {
                    // The date parses to midnight, so today's date never counts as a future date;
                    // an empty or unparseable date gives null.
                    SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).parse(bookingdate.text.toString())
                } catch (e: Exception) {
                    null
                }
                val isFutureDate = pickedDate != null && pickedDate.after(Date())
                // Check if the selected time is in the future
                if (isFutureDate || hourOfDay > currentHour || (hourOfDay == currentHour && minute > currentMinute)) {
                    // If the selected time is in the future, set the text
                    val selectedTime = String.format(Locale.getDefault(), "%02d:%02d", hourOfDay, minute)
                    bookingtime.setText(selectedTime)
                    Log.d("selectedTime21", "onClick: $selectedTime selectTime ${bookingtime.text}")
                } else {
                    // Show a message when the selected time is not in the future
                    Toast.makeText(this, "Please select a future time.", Toast.LENGTH_SHORT).show()
                }
            },
            currentHour + 1, // Set default time to one hour ahead
            currentMinute,
            true
        )

        // Show the time picker dialog
        timePickerDialog.show()
    }

    private fun getPrefAndIntent() {
        // Reads the ids and names saved in preferences. getInt returns 0 for a missing key, so the
        // ids are never null afterwards.
        getAllGlobalValues = this.getSharedPreferences(CommonConstatnts.POZO_RETAIL, MODE_PRIVATE)
        appId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0)
        compId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0)
        branchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0)
        UserId = getAllGlobalValues.getInt(CommonConstatnts.USER_ID_GLOBAl, 0)
        UserTypeName = getAllGlobalValues.getString(CommonConstatnts.USER_TYPE, "").toString()
        Log.d("ALLDetails", "onCreate: $appId~$compId~$branchId")

        appNameGlobal =
            getAllGlobalValues.getString(CommonConstatnts.APP_NAME_GLOBAL, "") ?: ""
        compNameGlobal =
            getAllGlobalValues.getString(CommonConstatnts.CompName_GLOBAL, "") ?: ""
        branchNameGlobal =
            getAllGlobalValues.getString(CommonConstatnts.BranchName_GLOBAL, "") ?: ""

        Log.d(
            "ALLDetails",
            "onCreate: $appId~$compId~$branchId~$appNameGlobal~$compNameGlobal~$branchNameGlobal"
        )
    }

    private fun bookingdatas() {
        // Shows the booking tab and wires it. The add-customer sheet is built and the customer
        // search list fetched again on every call.
        booking.setBackgroundResource(R.drawable.sales_preordertext_color)
        pending.setBackgroundResource(R.drawable.selected_background_preorder)
        history.setBackgroundResource(R.drawable.selected_background_preorder)
        bookingtext.setTextColor(ContextCompat.getColor(this, R.color.white))
        pendingtext.setTextColor(ContextCompat.getColor(this, R.color.sales_preordertext_color))
        historytext.setTextColor(ContextCompat.getColor(this, R.color.sales_preordertext_color))
        bookingicon.setColorFilter(ContextCompat.getColor(this, R.color.white))
        pendingicon.setColorFilter(ContextCompat.getColor(this, R.color.sales_preordertext_color))
        historyicon.setColorFilter(ContextCompat.getColor(this, R.color.sales_preordertext_color))
        preorderbooking.visibility = View.VISIBLE
        preorderbooking2.visibility = View.VISIBLE
        preorderpending.visibility = View.GONE
        preorderhistory.visibility = View.GONE
        setupBottomSheetAddCus()
        getCustomerDetailsAPI()
        Billingaddcustomer.setOnClickListener {
            showBottomSheetAddCustomer()
        }
        bookingdate.setOnClickListener {
            selectbookingdate()
        }
        bookingtime.setOnClickListener {
            selecttime()
        }
        cancelbtn.setOnClickListener {
            clearall()
        }
    }



    private fun getpreordercustomer(tablecheck : String) {
        // Loads customers into the parallel lists. A customer without a name is listed by mobile
        // number. When customerpost is "Y", the new customer is looked up by addcustomerid and
        // selected; that id must be in the reloaded list, or find!! throws.
        val apiClient = APIClientNew.getapiClient()
        val apiInterface = apiClient.getapiInterface()

        val call: Call<CustomerMasterMainGet> = apiInterface.getCustomerData(compId!!,branchId!!,appId!!)
        call.enqueue(object : Callback<CustomerMasterMainGet> {
            override fun onResponse(call: Call<CustomerMasterMainGet>, response: Response<CustomerMasterMainGet>) {
                Log.d("responceraw", "onResponse: ${response.raw()}")
                if (response.isSuccessful) {
                    // Clear existing data
                    preorderoriginaldata.clear()
                    PreOrdercustomername.clear()
                    PreOrderMobileNo.clear()
                    PreOrdergetaddress1.clear()
                    PreOrdergetaddress2.clear()
                    PreOrderzip.clear()
                    PreOrdergetcity.clear()
                    PreOrdergetdis.clear()
                    PreOrdergetstate.clear()
                    PreOrdergetCustId.clear()
                    val data = response.body()?.data
                    if (data != null) {
                        preorderoriginaldata = data  // Store the data list
                        // Create lists for the dropdown
                        data.forEach {
                            PreOrderMobileNo.add(it.custMobile ?: "")
                            PreOrdercustomername.add(if (it.custName.isNullOrEmpty()) it.custMobile ?: "" else it.custName)
                            PreOrdergetaddress1.add(it.address1 ?:"")
                            PreOrdergetaddress2.add(it.address2 ?: "")
                            PreOrderzip.add(it.zip?.toString() ?: "")
                            PreOrdergetcity.add(it.city ?:"")
                            PreOrdergetdis.add(it.dist ?: "")
                            PreOrdergetstate.add(it.state ?: "")
                            PreOrdergetCustId.add(it.custId?: "")

                        }
                    }
                    if (customerpost == "Y"){
                        // Find the customer that was just added
                        val customerid = preorderoriginaldata.find { it.custId == addcustomerid }!!
                        Log.d("customerid", "onResponse: ${customerid.custId}  id ${addcustomerid}")
                        if(customerid.custId == addcustomerid){

                            val customerName = customerid.custName ?: ""
                            Log.d("customerName32", "onResponse: ${customerName}")
                            selectcustomername    =  customerid.custName     ?: ""
                            selectcustomermobile  =  customerid.custMobile   ?: ""
                            address1              =  customerid.address1     ?: ""
                            address2              =  customerid.address2     ?: ""
                            zipCodeTIETint        =  customerid.zip?.toString() ?: ""
                            customercity          =  customerid.city         ?: ""
                            customerdistrict      =  customerid.dist         ?: ""
                            customerstate         =  customerid.state        ?: ""
                            preOrdercustomerID    =  customerid.custId       ?: ""

                            Log.d("citydistrickstate", "onResponse: ${customercity}~~~${customerdistrict}~~~${customerstate}")


                            if(tablecheck == "Y"){
                                fillCustomerDetails()
                            }
                            customercheckbox()


                        }
                        customerpost = "N"
                    }
                    // Set up the dropdown adapter
                    val adapter = ArrayAdapter(this@Preordermobilescreen, R.layout.spinner_item, PreOrdercustomername)
                    selectcustomerSpinner.setAdapter(adapter)
                    // Handle item selection
                    selectcustomerSpinner.setOnItemClickListener { _, _, position, _ ->
                        val selectedMobPosition = adapter.getItem(position)
                        // The pick is mapped back by name with indexOf, so two customers with the
                        // same name resolve to the first one.
                        val originalPosition = PreOrdercustomername.indexOf(selectedMobPosition)

                        customereditclick = "Y"

                        val inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as? InputMethodManager
                        inputMethodManager?.hideSoftInputFromWindow(selectcustomerSpinner.windowToken, 0)

                        if (originalPosition != -1 && originalPosition < PreOrdergetCustId.size) {

                            selectcustomername  = PreOrdercustomername[originalPosition]
                            selectcustomermobile = PreOrderMobileNo[originalPosition]
                            address1             = PreOrdergetaddress1[originalPosition]
                            address2             = PreOrdergetaddress2[originalPosition]
                            zipCodeTIETint       = PreOrderzip[originalPosition]
                            customercity         = PreOrdergetcity[originalPosition]
                            customerdistrict     = PreOrdergetdis[originalPosition]
                            customerstate        = PreOrdergetstate[originalPosition]
                            preOrdercustomerID   = PreOrdergetCustId[originalPosition]
                            customecheck.isClickable = true
                            customecheck.isFocusable = true
                            // Pre-fill the form with customer details
                            if(tablecheck == "Y"){
                                fillCustomerDetails()
                            }
                            customercheckbox()

                        }
                    }
                }
            }

            override fun onFailure(call: Call<CustomerMasterMainGet>, t: Throwable) {
                Log.e("Onfailutresa", "onFailure: $t ~ ${call.request().url}")


            }
        })
    }
    private fun fillCustomerDetails() {
        // Copies the last picked customer's stored details into the delivery fields.
        bookingname.setText(selectcustomername)
        bookingmobileno.setText(selectcustomermobile)
        Address1.setText(address1)
        Address2.setText(address2)
        zipCodeTIET.setText(zipCodeTIETint)
        city.setText(customercity)
        district.setText(customerdistrict)
        state.setText(customerstate)
    }
    private fun clearCustomerDetails() {
        // Empties every delivery name, mobile and address field.
        bookingname.text!!.clear()
        bookingmobileno.text!!.clear()
        Address1.text!!.clear()
        Address2.text!!.clear()
        zipCodeTIET.text!!.clear()
        city.text!!.clear()
        district.text!!.clear()
        state.text!!.clear()
    }
    private fun selectbookingdate(){
        // Date picker for the delivery date with a minimum of today, written as dd-MM-yyyy; day 5
        // of month index 2 becomes 05-03 and the year.
        val imm: InputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        currentFocus?.let { imm.hideSoftInputFromWindow(it.windowToken, 0) }
        val calendar = Calendar.getInstance()
        val datePickerDialog = DatePickerDialog(
            this,
            { _: DatePicker?, year: Int, month: Int, day: Int ->

                val selectedDate = String.format("%02d-%02d-%04d", day, month + 1, year)
                // Set the selected date to the EditText
                bookingdate.setText(selectedDate)
            }, calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH]
        )
        datePickerDialog.datePicker.minDate = calendar.timeInMillis
        datePickerDialog.show()
    }
    private fun showBottomSheetAddCustomer(){
        // Returns early when the sheet's container is not found; otherwise shows the sheet fully
        // expanded and not draggable.
        val bottomSheet = BSDAddCus.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)?: return
        bottomSheet.fitsSystemWindows = false
        BSDAddCus.show()
        val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet as View).apply {
            state = BottomSheetBehavior.STATE_EXPANDED
            peekHeight = 0
            isDraggable = false
        }
    }

    // Builds the add-customer bottom sheet, finds its views and wires up its listeners.
    private fun setupBottomSheetAddCus() {
        // A new sheet and new views are created on each call, and the lateinit view fields are
        // reassigned to them.
        bottomSheetViewAddCus = layoutInflater.inflate(R.layout.sales_screen_add_customer, null)
        BSDAddCus = BottomSheetDialog(this, R.style.AppBottomSheetDialogTheme)
        BSDAddCus.setContentView(bottomSheetViewAddCus!!)
        bottomSheetViewAddCus?.background = ContextCompat.getDrawable(this, R.drawable.bg_bottom_sheet)
        BSDAddCus.setCanceledOnTouchOutside(false)
        BSDAddCus.setCancelable(false)
        addNew_customer = bottomSheetViewAddCus!!.findViewById(R.id.addNew_customer)
        add_new_customer_edit_LL = bottomSheetViewAddCus!!.findViewById(R.id.add_new_customer_edit_LL)
        searchedCusRecyclerView = bottomSheetViewAddCus!!.findViewById(R.id.searchedCusRecyclerView)
        search_cus_name_phone = bottomSheetViewAddCus!!.findViewById(R.id.search_cus_name_phone)
        addCustomerFromContacts = bottomSheetViewAddCus!!.findViewById(R.id.addCustomerFromContacts)
        searchCustomerLL = bottomSheetViewAddCus!!.findViewById(R.id.searchCustomerLL)
        moreInfoOpenLL = bottomSheetViewAddCus!!.findViewById(R.id.moreInfoOpenLL)
        moreInfoChildLL = bottomSheetViewAddCus!!.findViewById(R.id.moreInfoChildLL)
        moreInfoOpenTV = bottomSheetViewAddCus!!.findViewById(R.id.moreInfoOpenTV)
        mi_IV = bottomSheetViewAddCus!!.findViewById(R.id.mi_IV)
        cus_BS_text = bottomSheetViewAddCus!!.findViewById(R.id.cus_BS_text)
        editNew_customer = bottomSheetViewAddCus!!.findViewById(R.id.editNew_customer)
        cus_BS_icon = bottomSheetViewAddCus!!.findViewById(R.id.cus_BS_icon)
        saveCustomerDetails = bottomSheetViewAddCus!!.findViewById(R.id.saveCustomerDetails)
        phoneNumber_AC = bottomSheetViewAddCus!!.findViewById(R.id.phoneNumber_AC)
        customerName_AC = bottomSheetViewAddCus!!.findViewById(R.id.customerName_AC)
        customerAddress_AC = bottomSheetViewAddCus!!.findViewById(R.id.customerAddress_AC)
        zipcode_AC = bottomSheetViewAddCus!!.findViewById(R.id.zipcode_AC)
        customerGST_AC = bottomSheetViewAddCus!!.findViewById(R.id.customerGST_AC)

        // Only the add or edit form is visible when the sheet opens.
        searchCustomerLL.visibility = View.GONE
        addNew_customer.visibility = View.GONE
        editNew_customer.visibility = View.GONE
        add_new_customer_edit_LL.visibility = View.VISIBLE

        moreInfoOpenLL.setOnClickListener {
            if (moreInfoChildLL.visibility == View.VISIBLE) {
                collapseView(moreInfoChildLL)
                moreInfoOpenTV.text = "More Info Open"
                mi_IV.animate()?.rotation(0f)?.setDuration(200)?.start()
            } else {
                moreInfoOpenTV.text = "More Info Close"
                expandView(moreInfoChildLL)
                mi_IV.animate()?.rotation(180f)?.setDuration(200)?.start()
            }
        }

// Add a TextWatcher to listen for changes in the zip code input field
        zipcode_AC.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            // At exactly six characters, zipocdeFun stores the state, district and city in fields;
            // the sheet's views are not changed.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.length == 6) {
                    val enteredZipCode = s.toString()
                    zipocdeFun(enteredZipCode)
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })

        searchedCusRecyclerView.visibility = View.GONE
        search_cus_name_phone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    // When the first ten characters are all digits, input is limited to ten
                    // characters; any letter removes the limit. Empty text counts as all digits.
                    val input = it.take(10)
                    if (input.all { char -> char.isDigit() }) {
                        search_cus_name_phone.filters = arrayOf(InputFilter.LengthFilter(10))
                    } else {
                        search_cus_name_phone.filters = arrayOf()
                    }
                }
                filterCustomers(s.toString())
            }
        })

        addCustomerFromContacts.setOnClickListener {
            contactsType = "AC"
            checkAndRequestContactPermission()
        }

        bottomSheetViewAddCus!!.findViewById<LinearLayout>(R.id.closeBT)?.setOnClickListener {
            BSDAddCus.dismiss()
            search_cus_name_phone.text?.clear()
            customerAddress_AC.text?.clear()
            zipcode_AC.text?.clear()
            phoneNumber_AC.text?.clear()
            customerName_AC.text?.clear()
            customerGST_AC.text?.clear()
        }

        phoneNumber_AC.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                // A lookup runs on every change and again when the number reaches ten digits.
                getCustomerDetails(charSequence.toString())
            }

            override fun afterTextChanged(editable: Editable) {
                val textLength = editable.length

                if (textLength == 10) {
                    getCustomerDetails(editable.toString())
                    moreInfoChildLL.visibility
                    moreInfoOpenTV.text = "More Info Open"
                } else {
                    moreInfoChildLL.visibility
                    moreInfoOpenTV.text = "More Info Close"
                }
            }
        })

        saveCustomerDetails.setOnClickListener {
            val mobileNo = phoneNumber_AC.text.toString().trim()
            val cusName = customerName_AC.text.toString().trim()
            val custAddress = customerAddress_AC.text.toString().trim()
            val zipCode = zipcode_AC.text.toString().trim()
            val gstNumber = customerGST_AC.text.toString().trim()

            // Checks run in order: the name and mobile are required, an address needs a zip, and a
            // GST number, when given, must pass isValidGST.
            if (cusName.isEmpty()) {
                Toast.makeText(this, "CustomerName is empty", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            if (mobileNo.isEmpty()) {
                Toast.makeText(this, "Mobile number is empty", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            if (custAddress.isNotEmpty() && zipCode.isEmpty()) {
                Toast.makeText(this, "Zipcode is required when address is entered", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }


            if (gstNumber.isNotEmpty() && !isValidGST(gstNumber)) {
                Toast.makeText(this, "Invalid GST number", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // The request looks up the mobile number scoped by appId, compId and branchId. All
            // three must be set before Save, or the !! throws. The remaining form values go into
            // AddCustomerCallback, which acts on the response.
            val apiService =
                APIClientNew.getapiClient().getapiInterface()
            val addCusRequest = apiService.getCustomerMobileDetails(
                mobileNo,
                appId!!,
                compId!!,
                branchId!!
            )

            addCusRequest.enqueue(
                AddCustomerCallback(
                    this,
                    cusName,
                    gstNumber,
                    mobileNo,
                    custAddress,
                    zipCode
                )
            )
        }

    }
    private fun isValidGST(gstNumber: String): Boolean {
        // Accepts exactly 15 uppercase letters or digits; lowercase letters, spaces or any other
        // length fail.
        val gstPattern = "^[0-9A-Z]{15}$"
        return gstNumber.matches(gstPattern.toRegex())
    }

    private fun getCustomerDetails(customermobile: String) {
        // Looks up a mobile number and, on status 1, fills the sheet from the first match. A
        // non-2xx reply or a failure clears the address, zip and GST fields.
        val apiInterface: APInterface = APIClientNew.getapiClient().getapiInterface()
        val call: Call<CustomerMobileResponseMain?>? =
            apiInterface.getCustomerMobileDetails(customermobile, appId!!, compId!!, branchId!!)

        call!!.enqueue(object : Callback<CustomerMobileResponseMain?> {
            override fun onResponse(call: Call<CustomerMobileResponseMain?>, response: Response<CustomerMobileResponseMain?>) {
                if (response.isSuccessful) {
                    val responseBody = response.body()
                    Log.d("GET_CUS_DATA", "onResponse 11: ${responseBody!!.response}~~~${responseBody!!.statusCode}")
                    if (responseBody != null && responseBody.statusCode == 1) {
                        val customer = responseBody.data[0]

                        // Setting the same number again would fire the phone watcher and start
                        // another lookup, so the text is replaced only when it differs.
                        if (phoneNumber_AC.text.toString() != (customer.custMobile ?: "")) {
                            phoneNumber_AC.setText(customer.custMobile ?: "")
                        }
                        customerName_AC.setText(customer.custName ?: "")
                        customerGST_AC.setText(customer.custGSTIN ?: "")

                        // Set zipcode, fallback to empty string if "null"
                        val zipStr = customer.zip.toString()
                        if (zipStr == "null" || zipStr.isNullOrEmpty()) {
                            zipcode_AC.setText("")
                        } else {
                            zipcode_AC.setText(zipStr)
                        }

                        customerAddress_AC.setText(customer.address1 ?: "")
                        Log.d("CustomerDetails", "Setting mobile number 11: ${customer.custMobile}")
                    }
                } else {
                    // Handle error response
                    customerAddress_AC.setText("")
                    zipcode_AC.setText("")
                    customerGST_AC.setText("")
                    zipcode_AC.setText("")

                }
            }

            override fun onFailure(call: Call<CustomerMobileResponseMain?>, t: Throwable) {
                // Handle failure response
                customerAddress_AC.setText("")
                zipcode_AC.setText("")
                customerGST_AC.setText("")
                zipcode_AC.setText("")

            }
        })
    }

    private fun filterCustomers(query: String) {

        // Case-insensitive match on name or mobile. For example, 98 matches every mobile
        // containing 98. Empty text gives an empty list rather than every customer.
        val lowercaseQuery = query.lowercase()
        filteredList.clear()

        if (query.isEmpty()) {
            Log.d("FilterCustomers", "Query is empty, showing all customers")
            filteredList.clear()
        } else {
            filteredList.addAll(
                customerList.filter {
                    val customerName = it.custName ?: ""
                    val customerMobile = it.custMobile ?: ""

                    val matchesName = customerName.lowercase().contains(lowercaseQuery)
                    val matchesMobile = customerMobile.lowercase().contains(lowercaseQuery)

                    Log.d("FilterCustomers", "Checking customer: Name='$customerName', Mobile='$customerMobile', MatchesName=$matchesName, MatchesMobile=$matchesMobile")

                    matchesName || matchesMobile
                }
            )

            // Check if the query is a valid number

            if (query.length == 10 && query.all { it.isDigit() }) {
                 Log.d("FilterCustomers", "Query is a valid number. Checking if customer exists: $query")
                // Check if any customer matches this number
                if (filteredList.isEmpty() ) { Log.d("FilterCustomers", "No customers found. Making API call.~${query.length}") }
                }
            }


        // Set the adapter with the filtered list
        customerAdapter = CustomerAdapter(filteredList) { customer, position ->
            search_cus_name_phone.text?.clear()
            customerAddress_AC.text?.clear()
            zipcode_AC.text?.clear()
            phoneNumber_AC.text?.clear()
            customerName_AC.text?.clear()
            customerGST_AC.text?.clear()
            BSDAddCus.dismiss()
        }

        searchedCusRecyclerView.layoutManager = LinearLayoutManager(this)
        searchedCusRecyclerView.adapter = customerAdapter

        // Log the size of the filtered list
        Log.d("FilterCustomers", "Filtered list size: ${filteredList.size}")

    }
    private fun getCustomerDetailsAPI() {

        // Fills customerList and filteredList on a non-empty success; an empty or failed reply
        // keeps the old lists.
        val apiInterface: APInterface = APIClientNew.getapiClient().getapiInterface()

        val call: Call<CustomerMobileResponseMain?>? =
            apiInterface.GETCustomerDetails(compId!!, branchId!!, appId!!, "A")
        call!!.enqueue(object : Callback<CustomerMobileResponseMain?> {
            override fun onResponse(
                call: Call<CustomerMobileResponseMain?>,
                response: Response<CustomerMobileResponseMain?>
            ) {
                Log.d("AGetCustomerDetailsA", "onResponse: ${response.raw()}")
                if (response.isSuccessful && response.body()?.data?.isNotEmpty() == true) {
                    Log.d("AGetCustomerDetailsA", "onResponse Sucess: ${response.raw()}")
                    filteredList.clear()
                    customerList.clear()
                    customerList.addAll(response.body()!!.data)
                    filteredList.clear()
                    filteredList.addAll(customerList)
                    Log.d("AGetCustomerDetailsA", "onResponse: ${response.body()!!.data.size}")

                } else {
                    Log.d("AGetCustomerDetailsA", "onResponse Sucess ELSE : ${response.raw()}")
                }
            }

            override fun onFailure(call: Call<CustomerMobileResponseMain?>, t: Throwable) {
                Log.d("AGetCustomerDetailsA", "onFailure: ${t}")
            }


        })
    }

    fun postCustomerDetails(
        phone: String,
        name: String,
        bSDAddCus: BottomSheetDialog,
        userDetails: JSONObject
    ) {
        // Posts a new customer and, when it comes back, shows the message and keeps its id and
        // name. It then refreshes the lists, fills the customer field and sets customerpost to "Y"
        // so the next customer load selects it. It clears and closes the sheet afterwards.
        Log.d("json_searchedit", "postDatauser: $userDetails")

        val apiClient = APIClientNew.getapiClient()
        val call = apiClient.getapiInterface().postcustomerdataSalesScreen(userDetails.toString())

        call.enqueue(object : Callback<CustomerDetaimMainGet> {
            override fun onResponse(call: Call<CustomerDetaimMainGet>, response: Response<CustomerDetaimMainGet>) {
                Log.d("responce12", "onResponse: ${response.raw()}")

                if (response.isSuccessful) {
                    Log.d("API_RESPONSE", response.body().toString())

                    val responseBody = response.body()
                    if (responseBody?.customerDetails != null && responseBody.customerDetails!!.isNotEmpty()) {
                        commonMessage(this@Preordermobilescreen,responseBody.response.toString(),R.drawable.sales_screen_check_mark_sucess)
                        addcustomerName = responseBody.customerDetails?.get(0)?.custName ?: ""
                        addcustomerid = responseBody.customerDetails?.get(0)!!.custId ?: ""

                    }

/////////////////////////Add Customer to retrive Customer Details////////////////

                    getCustomerDetailsAPI()
                    customereditclick ="Y"
                    selectcustomerSpinner.setText(addcustomerName)
                    customecheck.isChecked=true
                    checked="Y"
                    customerpost="Y"
                    getpreordercustomer(checked)
                    getpreordercustomer("Y")

////////////////////////End Customer to retrive Customer Details////////////////

                    search_cus_name_phone.text?.clear()
                    customerAddress_AC.text?.clear()
                    zipcode_AC.text?.clear()
                    phoneNumber_AC.text?.clear()
                    customerName_AC.text?.clear()
                    customerGST_AC.text?.clear()
                    bSDAddCus.dismiss()

                    Log.d("CustomerDetails", "onResponse:  Response Message :- ${response.body()!!.response} ,Status Code:- ${response.body()!!.response}")

                } else {
                    // Handle unsuccessful response
                    Log.d("CustomerDetails", "onResponse Else:  Response Message :- ${response.body()?.response} ,Status Code:- ${response.body()?.response}")
                }
            }

            override fun onFailure(call: Call<CustomerDetaimMainGet>, t: Throwable) {
                // Handle failure
                Log.d("CustomerDetails", "onFailure: ${call.request().url}~~~${t.message}")
            }
        })
    }


    private fun checkAndRequestContactPermission() {
        // Opens the contact picker when read-contacts permission is held; otherwise only the
        // request is made.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            pickContact()
        } else {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.READ_CONTACTS), CONTACT_PERMISSION_REQUEST)
        }
    }

    private fun pickContact() {
        // Picks a phone entry from contacts; the result returns under CONTACT_PICK_REQUEST.
        val intent = Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI)
        startActivityForResult(intent, CONTACT_PICK_REQUEST)
    }


    private fun zipocdeFun(customerpincode: String) {
        // On a "Success" reply with at least one post office, stores the first one's state,
        // district and taluk in sstate, sdistrict and scity; other replies are only logged.
        val pincode = customerpincode.toString()
        val apiClient = PincodeAPIClient.getapiClient()

        apiClient.getapiInterface().getPincodeDetails(pincode).enqueue(object : Callback<PincodeResponse> {
            override fun onResponse(call: Call<PincodeResponse>, response: Response<PincodeResponse>) {
                if (response.isSuccessful && response.body()?.status == "Success") {
                    val postOffice = response.body()?.postOffice

                    if (postOffice != null && postOffice.isNotEmpty()) {
                        try {
                            // Assigning state to sstate
                            sstate = postOffice[0].state
                            sdistrict = postOffice[0].district
                            scity = postOffice[0].taluk

                            // Logging success
                            Log.e("ZipCodeAPI", "response SucessSstate :- $sstate ,Sdistrict:- $sdistrict ,Scity :-$scity")

                        } catch (e: Exception) {
                            e.printStackTrace()
                            Log.e("ZipCodeAPI", "Error parsing response", e)
                        }
                    }
                } else {
                    // Handle failure
                    Log.e("ZipCodeAPI", "Failed Response: ${response.body()?.message}")

                }
            }

            override fun onFailure(call: Call<PincodeResponse>, t: Throwable) {
                // Handle failure
                Log.e("ZipCodeAPI", "API Request Failed: ${t.message}")
            }
        })
    }




    private fun expandView(view: View) {
        // Measures the view's natural height, then grows it from 0 to that height over 300 ms; a
        // 240px target passes through every height in between.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val targetHeight = view.measuredHeight

        // Set initial height to 0 for animation
        view.layoutParams.height = 0
        view.visibility = View.VISIBLE

        // Create ValueAnimator for smooth transition
        val animator = ValueAnimator.ofInt(0, targetHeight)
        animator.addUpdateListener { valueAnimator ->
            val value = valueAnimator.animatedValue as Int
            view.layoutParams.height = value
            view.requestLayout()
        }

        // Customize animation duration and interpolator
        animator.duration = 300 // Animation duration in milliseconds
        animator.interpolator = AccelerateDecelerateInterpolator() // Smooth easing

        // Start the animation
        animator.start()
    }



    private fun collapseView(view: View) {
        // Shrinks from the last measured height to 0 over 300 ms, then sets the view to GONE.
        val initialHeight = view.measuredHeight

        // Create ValueAnimator for smooth transition
        val animator = ValueAnimator.ofInt(initialHeight, 0)
        animator.addUpdateListener { valueAnimator ->
            val value = valueAnimator.animatedValue as Int
            view.layoutParams.height = value
            view.requestLayout()
        }

        // Customize animation duration and interpolator
        animator.duration = 300 // Animation duration in milliseconds
        animator.interpolator = AccelerateDecelerateInterpolator() // Smooth easing

        // Set a listener to hide the view when the animation ends
        animator.addListener(object : android.animation.AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: android.animation.Animator) {
                view.visibility = View.GONE // Hide the view after the animation
            }
        })

        // Start the animation
        animator.start()
    }

    fun pupoverapr(data: PaymentTransactionResponse,  position: Int, popupWindow: PopupWindow) {
        // Stores the chosen UPI transaction and detail id for posts with account details, shows
        // the account's icon through Picasso or its name as text, and closes the popup.
        preorderupidetail = data
       paymentmodeimageS2.visibility = View.VISIBLE
        Log.d("nameposition", "pupoverapr: "+data.mode+"  position "+position+data.upiId)
         selectedUPIid =data.upiId
         preorderUpiDetailid =data.upiDetailId
        Log.d("selectedUPIid123","pupoverapr: "+selectedUPIid+"~~"+data.modeName)
        paymentmodeS2.text=data.modeName
        if (data.upiIcon.isNullOrEmpty()){
            paymentmodetextS2.visibility = View.VISIBLE
            paymentmodeimageS2.visibility = View.GONE
            popupWindow.dismiss()
        }else{
            paymentmodeimageS2.visibility = View.VISIBLE
            paymentmodetextS2.visibility = View.GONE
            Picasso.get().load(data.upiIcon).into(paymentmodeimageS2)
            popupWindow.dismiss()
        }

    }



    fun MobileAdapter(selectedUpi: String, position: Int, data: PaymentModeDetail, recycler: RecyclerView, popupWindow: PopupWindow) {
        // A label containing UPI, case-sensitive, keeps the popup open and resets the label so an
        // account can be picked, and pupoverapr then closes it. Any other mode sets the label and
        // closes.
        Log.d("datadatadata", "MobileAdapter: "+data.modeName)
        if (selectedUpi.contains("UPI")){
            upipaymentmodeid = data.modeId.toString()
            paymentmodename = data.modeName.toString()
            Log.d("upimodeid","onItemClick: "+upipaymentmodeid+"  position "+position)
            paymentmodeS2.text = "Payment"
            paymentmodeimageS2.visibility = View.GONE
        }else{
            upipaymentmodeid = data.modeId.toString()
            paymentmodename = data.modeName.toString()
            Log.d("upimodeid","onItemClick: "+upipaymentmodeid+"  position "+position)
            paymentmodeimageS2.visibility = View.GONE
            paymentmodeS2.text = selectedUpi
            popupWindow.dismiss()

        }
    }

    ////////////Common Message /////////
    @SuppressLint("SuspiciousIndentation", "ResourceAsColor")
    private fun commonMessage(any: Any, commonMessage: String, commonImage: Int) {
        // Shows a full-width message popup at the bottom center, 150dp above the edge, closed
        // after two seconds; at a density of 2.0 the offset is 300px.
        val inflater = LayoutInflater.from(this)
        val popupView = inflater.inflate(R.layout.sales_screen_common_message, null)
        val popupWindow = PopupWindow(
            popupView,
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT,
            true
        )


        ////////////////Initialize View/////////////////
        val commonMessageTV = popupView.findViewById<TextView>(R.id.commonMessageTV)
        val commonMessageIV = popupView.findViewById<ImageView>(R.id.commonMessageIV)
        //////////////Set Data/////////
        commonMessageTV.text =commonMessage
        commonMessageIV.setImageResource(commonImage)

        // Apply animations and margin
        val density = popupView.resources.displayMetrics.density
        val marginBottomInPx = (150 * density).toInt() // Convert 150dp to pixels
        popupWindow.animationStyle = R.style.PopupAnimation // Apply animation style

        // Show the PopupWindow at the bottom center with margin
        popupWindow.showAtLocation(popupView, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, marginBottomInPx)

        // Automatically dismiss after a delay
        Handler(Looper.getMainLooper()).postDelayed({
            if (popupWindow.isShowing) {
                popupWindow.dismiss()
            }
        }, 2000) // Delay in milliseconds (2 seconds)

    }
    private fun initview() {
        // Binds every lateinit view of the main layout, so it must run after setContentView and
        // before any other use.
        closeBT = findViewById(R.id.closeBT)
        booking = findViewById(R.id.booking)
        preorderbooking = findViewById(R.id.preorderbooking)
        preorderbooking2 = findViewById(R.id.preorderbooking2)

        preorderbooking2 = findViewById(R.id.preorderbooking2)
        bookingtext = findViewById(R.id.bookingtext)
        bookingicon = findViewById(R.id.bookingicon)
        selectsupplier = findViewById(R.id.selectsupplier)
        selectcustomerSpinner = findViewById(R.id.selectcustomerSpinner)
        Billingaddcustomer = findViewById(R.id.Billingaddcustomer)
        bookingdate = findViewById(R.id.bookingdate)
        bookingtime = findViewById(R.id.bookingtime)
        customecheck = findViewById(R.id.customecheck)
        bookingname = findViewById(R.id.bookingname)
        bookingmobileno = findViewById(R.id.bookingmobileno)
        bookingandvanceamt = findViewById(R.id.bookingandvanceamt)
        bookingrefrencemsg = findViewById(R.id.bookingrefrencemsg)
        addressLineChild = findViewById(R.id.addressLineChild)
        balanceamount = findViewById(R.id.balanceamount)
        btnclick = findViewById(R.id.btnclick)
        updateorderparent = findViewById(R.id.updateorderparent)
        btnclickparent = findViewById(R.id.btnclickparent)
        cancelbtn = findViewById(R.id.cancelbtn)
        additiondetails = findViewById(R.id.additiondetails)
        Address1 = findViewById(R.id.Address1)
        Address2 = findViewById(R.id.Address2)
        zipCodeTIET = findViewById(R.id.zipCodeTIET)
        zipCodeChild = findViewById(R.id.zipCodeChild)
        city = findViewById(R.id.city)
        district = findViewById(R.id.district)
        state = findViewById(R.id.state)
        searchProductname = findViewById(R.id.searchProductname)
        preordrerecyclerview = findViewById(R.id.preordrerecyclerview)
        noproduct = findViewById(R.id.noproduct)
        preorderpendingrecycle = findViewById(R.id.preorderpendingrecycle)
        linearvarientname = findViewById(R.id.linearvarientname)
        selectvariantname = findViewById(R.id.selectvariantname)
        totalitem = findViewById(R.id.totalitem)
        totalamount = findViewById(R.id.totalamount)
        paymentmodeS2 = findViewById(R.id.paymentmodeS2)
        paymentmodeparentS2 = findViewById(R.id.paymentmodeparentS2)
        paymentmodeimageS2 = findViewById(R.id.paymentmodeimageS2)
        paymentmodetextS2 = findViewById(R.id.paymentmodetextS2)
        preorderdelivery = findViewById(R.id.preorderdelivery)
        barcodeScanner = findViewById(R.id.barcodeScanner)
        pending = findViewById(R.id.pending)
        preorderpending = findViewById(R.id.preorderpending)
        pendingtext = findViewById(R.id.pendingtext)
        pendingicon = findViewById(R.id.pendingicon)
        selectpendingdate = findViewById(R.id.selectpendingdate)
        pendingrecycler = findViewById(R.id.pendingrecycler)
        updateorder = findViewById(R.id.updateorder)
        deliveryorder = findViewById(R.id.deliveryorder)
        searchpendingproduct = findViewById(R.id.searchpendingproduct)
        nodatapending = findViewById(R.id.nodatapending)
        history = findViewById(R.id.history)
        preorderhistory = findViewById(R.id.preorderhistory)
        historytext = findViewById(R.id.historytext)
        historyicon = findViewById(R.id.historyicon)
        selecthistorydate = findViewById(R.id.selecthistorydate)
        preorderhistoryrecycle = findViewById(R.id.preorderhistoryrecycle)
        searchhistoryproduct = findViewById(R.id.searchhistoryproduct)
        nodatahistory=findViewById(R.id.nodatahistory)
    }
    /**
     * Whether the paid splits in addamtlist, summed exactly (unparseable entries as 0), cover
     * total; half a paisa of rounding is allowed.
     */
    fun splitsCover(total: Double) = total <= addamtlist.sumOf { it.toDoubleOrNull() ?: 0.0 } + 0.005
    fun clearall(){
        // Resets the form and rebuilds both adapters and the product list. orderid, splitorderid,
        // addamtlist and the split flags are left unchanged; the split entry in the payment popup
        // resets the split flags and list.
        Log.d("clearallfunc", "clearall: initialy call in clearall")
        productoriginaldata.clear()
        editproductdetaillist.clear()
        preorderpendingresponce.clear()
        productrecyclerview()
        selectproductspinnerget()
        selectcustomerSpinner.text.clear()
        bookingdate.text!!.clear()
        bookingtime.text!!.clear()
        // Unticking may run the check box listener, which clears the delivery fields and reloads
        // customers.
        customecheck.isChecked=false
        bookingname.text!!.clear()
        bookingmobileno.text!!.clear()
        bookingandvanceamt.text!!.clear()
        bookingrefrencemsg.text!!.clear()
        Address1.text!!.clear()
        Address2.text!!.clear()
        zipCodeTIET.text!!.clear()
        city.text!!.clear()
        district.text!!.clear()
        state.text!!.clear()
        searchProductname.text!!.clear()
        totalitem.text="0"
        totalamount.text="0"
        balanceamount.text="0"
        btnclick.text="₹0.0"
        paymentmodeS2.text="Payment"
        paymentmodeimageS2.visibility= View.GONE
        updateorderparent.visibility= View.GONE
        poststring="N"
        customerpost="N"
        productfilterhasset.clear()
        // the dialog exists only once it has been shown
        if (::alertDialogsa.isInitialized) {
            alertDialogsa.dismiss()
        }
        productedit="N"
        btnclickparent.visibility= View.VISIBLE
    }
}



/**
 * Handles the reply to an edit-mode UPI split put; it holds the row's recyclers and the QR dialog
 * so it can lock the row and close the dialog.
 */
class EditSplitUpiPutCallback(

    private val amountText: String,
    private val activity: Preordermobilescreen,
    private val totalamt: Double,
    private val splitbillupiselectrecycle: RecyclerView,
    private val defaultrecycler: RecyclerView,
    private val alertDialog: androidx.appcompat.app.AlertDialog
) : Callback<CommonData> {
    @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
    override fun onResponse(call: Call<CommonData>, response: Response<CommonData>) {
        if (response.isSuccessful) {

            Log.d("upiputsplitposts", "onResponse: ")
            // The amount is recorded as typed; splitsCover counts text that does not parse as
            // zero.
            activity.addamtlist.add(amountText)

            // Same rule as the post path: unparseable entries count as zero and the sum is
            // truncated to an int; totalamt is compared with the exact sum.
            activity.finaltotalamount = activity.addamtlist.sumOf { it.toDoubleOrNull() ?: 0.0 }.toInt()


            // When the splits cover the total, the dialog closes and the screen is cleared; the
            // lines below still lock the row.
            if (activity.splitsCover(totalamt)) {
                activity.addicon.setEnabled(false)
                activity.addicon.setAlpha(0.5f)
                activity.dialog.dismiss()
                activity.clearall()
            }
            Log.d("upiputupdate", "onResponse: $response")

            activity.upichecktrue.visibility = View.VISIBLE
            activity.paymentoption.isEnabled = false
            activity.paymentoption.alpha=0.5f
            activity.splitpaymentmode1.isEnabled=false
            activity.enterpaymentsplit.isEnabled=false
            splitbillupiselectrecycle.setOnTouchListener(null)
            splitbillupiselectrecycle.alpha = 0.5f
            defaultrecycler.setOnTouchListener(null)
            defaultrecycler.alpha = 0.5f
            activity.cashstring="Y"
            activity.addiconstring="Y"
            activity.upipayment="N"
            activity.upipayclick="N"
            splitbillupiselectrecycle.adapter?.notifyDataSetChanged()
            defaultrecycler.adapter?.notifyDataSetChanged()


            alertDialog.dismiss()

        }
    }

    /**
     * A failed call changes nothing, so the QR dialog stays open.
     */
    override fun onFailure(call: Call<CommonData>, t: Throwable) {


    }
}
