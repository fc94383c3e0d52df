package com.example.retailapllication.masters.sales_screen_mobile.masters.preordermaster

import android.app.AlertDialog
import android.content.SharedPreferences
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.Camera
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.recyclerview.widget.RecyclerView
import com.example.retailapllication.bean.CustomerMasterResponseGet
import com.example.retailapllication.bean.CustomerMobileNumbeResponse
import com.example.retailapllication.bean.PaymentGatewayResponce
import com.example.retailapllication.bean.PaymentModeDetail
import com.example.retailapllication.bean.PaymentOptionDetail
import com.example.retailapllication.bean.PaymentOptionResponse
import com.example.retailapllication.bean.PaymentTransactionResponse
import com.example.retailapllication.bean.PreorderProductDetail
import com.example.retailapllication.bean.PreorderpendingResponce
import com.example.retailapllication.bean.PurchaseVarientDetails
import com.example.retailapllication.bean.PurcheseorderaddsuppilerResponce
import com.example.retailapllication.bean.new_api.ProductNewCardRes
import com.example.retailapllication.masters.sales_screen_mobile.CustomerAdapter
import com.example.retailapllication.masters.sales_screen_mobile.adapters.ItemStockAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.common.util.concurrent.ListenableFuture
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.jaredrummler.materialspinner.MaterialSpinner
import java.util.concurrent.ExecutorService

/**
 * Almost every view field here is lateinit, so reading one before it has been assigned throws
 * UninitializedPropertyAccessException instead of returning null.
 */
class Preordermobilescreen : AppCompatActivity() {
    private lateinit var cameraExecutor: ExecutorService
    private lateinit var camera: Camera
    private lateinit var cameraProvider: ProcessCameraProvider
    /**
     * The camera provider becomes available only when this future completes, so cameraProvider
     * must not be read before then.
     */
    private lateinit var cameraProviderFuture: ListenableFuture<ProcessCameraProvider>
    private lateinit var viewIcon: ImageView
    private lateinit var previewView: PreviewView
    private var enter_barcode_QA: EditText? = null
    /**
     * Totals and paid amounts are Int, so they hold whole amounts with no fractional part. Any
     * fraction is lost before it is stored here.
     */
    var finaltotalamount = 0
    var paidAmount = 0
    private var editproductdetaillist: MutableList<PreorderProductDetail> = mutableListOf()
    /**
     * This is the appcompat AlertDialog. alertDialogsa below uses android.app.AlertDialog, a
     * different class, so the two fields cannot hold each other's dialogs.
     */
    var dialog: androidx.appcompat.app.AlertDialog? = null
    var orderid: String = ""
    /**
     * The string flags in this class start at "N". Code that checks them should compare against
     * that string, not treat an empty value as the default.
     */
    var poststring: String = "N"

    private lateinit var splittotalamt: TextView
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
    var cashstring: String = "N"
    lateinit var addicon: ImageView
    var addiconstring: String = "N"
    var finalamt: String = "N"
    private lateinit var remainingamt: TextView
    private lateinit var balanceamount: TextView
    var addamtlist: MutableList<String> = mutableListOf()
    var splitorderid: String = ""
    private lateinit var updateorder: Button
    var splitupidefaultlist: MutableList<String> = mutableListOf()
    var splitUPiId: MutableList<String> = mutableListOf()
    var splitpreorderUPIDetailId: MutableList<String> = mutableListOf()
    var splitUpiSelectPaymentTransaction: PaymentTransactionResponse? = null
    var splitUpiUPIDetailId: String? = null
    var selectedQrUpid: String = ""
    var upipayment: String = "N"
    var selectedModeName: String = ""
    private var selectedModeID: String? = ""
    private var selectoptionname: String = ""
    private var isDefaultUPIAdded: Boolean = false
    private var Preorderbookingadapter: preorderbookingadapter? = null
    private var Preorderpendingadapter: preorderpendingadapter? = null
    lateinit var preordermobilehostoryadapter: Preordermobilehostoryadapter
    lateinit var preordermobilependingadapter: Preordermobilependingadapter
    private var formattedDate: String = ""
    lateinit var paymentoption: LinearLayout
    var UserId: Int? = null
    private var popupids: String? = null
    private var createdBy: Int? = null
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
    private var upipayclick: String = "N"
    private var cashpayclick: String = "N"
    var branchId: Int? = null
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
    private lateinit var size: TextInputEditText
    private lateinit var parentTax: TextInputLayout
    private lateinit var taxMasterEffectiveDate: TextInputEditText
    private lateinit var parentuom: TextInputLayout
    /**
     * This is nullable rather than lateinit, so it can be left unset without an exception on read.
     * Every use has to handle null.
     */
    private var updateorderparent: LinearLayout ?= null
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
    private lateinit var preordrerecyclerview: RecyclerView
    lateinit var defaultrecycler: RecyclerView
    private lateinit var switch_AGB: Switch

    private lateinit var preorderhistoryrecycle: RecyclerView
    /**
     * These customer fields are nullable Strings that start empty. A null value and an empty value
     * are separate states.
     */
    private var selectcustomername: String ?= ""
    private var selectcustomermobile: String ?= ""
    private var address1: String = ""
    private var address2: String = ""
    private var zipCodeTIETint: String = ""
    private var customercity: String ?= ""
    private var customerdistrict: String ?= ""
    private var customerstate: String ?= ""
    private var preOrdercustomerID: String = ""
    private var checked:String = "N"
    private var customerpost:String = "N"
    private var customereditclick:String = "N"
    private var addcustomerid:String = ""
    private var upipaymentmodeid: String = ""
    private var paymentmodename: String = ""
    private var selectedUPIid: String = ""
    private var upicheckone: String = ""
    private var preorderUpiDetailid: String = ""
    private lateinit var pendingrecycler: RecyclerView
    private lateinit var selectpendingdate: TextInputEditText
    private lateinit var searchpendingproduct: TextInputEditText
    private var startDate: String = ""
    private var endDate: String = ""
    /**
     * The date parts stay 0 until a date is picked. 0 is not a valid day or month, so a check for
     * 0 can tell whether a date was chosen.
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
    private var scannedBarcodeNumber: String = ""
    private lateinit var btnclick: Button
    private lateinit var totalamount: TextView
    private lateinit var totalitem: TextView
    private lateinit var submittax: Button

    private lateinit var deliveryorder: Button
    private lateinit var btnclickparent: LinearLayout
    private lateinit var cancelbtn: Button
    /**
     * A lateinit String has no default value, so this must be assigned before it is read.
     */
    private lateinit var getOnlineImageUrl: String
    /**
     * The request codes 1001, 1002, 100 and 1 must stay distinct. Results are matched by code, so
     * two requests sharing one would be confused.
     */
    private val CONTACT_PERMISSION_REQUEST = 1001
    private val CONTACT_PICK_REQUEST = 1002
    /**
     * lazy builds the ML Kit barcode client on first access only. The same client is then reused
     * for the life of the activity.
     */
    private val scanner by lazy { BarcodeScanning.getClient() } // Default options for barcode scanning

    private lateinit var customerAdapter: CustomerAdapter
    private var customer: CustomerMobileNumbeResponse? = null
    private var customerList: MutableList<CustomerMobileNumbeResponse> = mutableListOf()
    private var filteredList: MutableList<CustomerMobileNumbeResponse> = mutableListOf()

    private var contactsType: String = ""
    private var Sstate: String = ""
    private var Sdistrict: String = ""
    private var Scity : String = ""

    private var noproduct :LinearLayout?=null
    private var addCustomerFromContacts : LinearLayout?=null
    private val REQUEST_PERMISSIONS = 100
    private val PICK_IMAGE_REQUEST = 1

    var prodname: String = ""

    private lateinit var taxpercentagewithpercent: String
    private lateinit var taxpercentage: String
    private var tax1: Double = 0.0

    /**
     * UOMId and UOMname are separate lists. Where an index into one is used to read the other,
     * both must be filled and cleared together so they keep the same length.
     */
    private val UOMId = mutableListOf<Int>()
    private val UOMname = mutableListOf<String>()
    /**
     * The tax name, id and percentage lists are in the same position. Each must get one entry per
     * tax, in the same order, or a shared index picks values from different taxes.
     */
    private val TaxName = mutableListOf<String>()
    private val TaxId = mutableListOf<String>()
    private val popupname = mutableListOf<String>()
    private val popupid = mutableListOf<String>()
    private val TaxPercentage = mutableListOf<String>()
    private val TaxPercentagewithpercent = mutableListOf<String>()

    private lateinit var selectsupplier : TextInputLayout
    private var selectsuplierdetail: PurcheseorderaddsuppilerResponce? = null

    private lateinit var supplier_name : TextInputEditText
    private lateinit var supplier_address:TextInputEditText
    private lateinit var  supplierstate :TextInputEditText
    private var quickaddsupplierid :String?=null
    private lateinit var supplierdistrict :TextInputEditText
    private lateinit var  suppliercity:TextInputEditText
    private lateinit var supplier_zipcode:TextInputEditText

    private var  bookingtaxIdothers :String?=null
    /**
     * 0 is the unset value for this id, because it is a non-null Int.
     */
    private var uomothersidbooking: Int = 0


    private var quick_add_type: String= ""

    private var getAllGlobalValues: SharedPreferences ?= null
    private var productedit = "N"
    private var bottomSheetViewAddCus: View? = null

    var BSDAddCus : BottomSheetDialog? = null
    private var branchNameGlobal = ""
    private var appNameGlobal = ""
    private var compNameGlobal = ""
    private var UserTypeName = ""
    private var selectvariantname : AutoCompleteTextView?=null
    private var linearvarientname :LinearLayout?=null
    private var alertDialogsa : AlertDialog?=null
    private var varientname : String ?= ""
    private var prodvarientlist = mutableListOf<String>()
    private val varientdetailsList = mutableListOf<PurchaseVarientDetails>()

    private var productoriginaldata: MutableList<ProductNewCardRes> = mutableListOf()
    /**
     * Declared as read-only List even though it starts as a mutable list. Replace it by assigning
     * a new list, not by changing it in place through this reference.
     */
    private var productList: List<ProductNewCardRes> = mutableListOf()
    /**
     * Being a HashSet, a repeated key is stored once, and iteration order is not insertion order.
     */
    private var productfilterhasset: MutableSet<String> = HashSet()
    /**
     * Keyed map: putting a second product under an existing key replaces the first, so there is at
     * most one product per key.
     */
    private var templateProductInVoice: MutableMap<String, ProductNewCardRes> = HashMap()
    private var originaldata = mutableListOf<ProductNewCardRes>()
    private var tempData = mutableListOf<ProductNewCardRes>()

    private lateinit var searchProductname: AutoCompleteTextView
    /**
     * Kept as Int alongside finaltotalamount, so any balance derived from these is whole-number
     * arithmetic. For example, 250 minus 100 gives 150.
     */
    private var customerpaidamt: Int = 0
    private var overalltotal: Int = 0
    private var prodconfigid: Int = 0
    private var prodcatconfigid: Int = 0
    private var pendingresponce: MutableList<PreorderpendingResponce> = mutableListOf()
    private var pendingtempdata: MutableList<PreorderpendingResponce> = mutableListOf()
    private var historyresponce: MutableList<PreorderpendingResponce> = mutableListOf()
    private var historyTempdata: MutableList<PreorderpendingResponce> = mutableListOf()
    private var preorderpendingresponce: MutableList<PreorderpendingResponce> = mutableListOf()

    /**
     * modenamelist and modenameid are filled separately. Code that reads them with one index
     * depends on them staying aligned.
     */
    private val modenamelist = mutableListOf<String>()
    private val modenameid = mutableListOf<String>()
    private val paymentmodedetail = mutableListOf<PaymentModeDetail>()
    private var paymentoptionlist = mutableListOf<PaymentOptionResponse>()
    var upiresponcedata = mutableListOf<PaymentTransactionResponse>()
    /**
     * The UPI id, icon, mobile number and detail id lists follow the same alignment rule. Adding
     * to one without the others shifts every later entry.
     */
    private val UPIId = mutableListOf<String>()
    private val UPIIcon = mutableListOf<String>()
    private val UPIMobileNumber = mutableListOf<String>()
    private val UPIDetailId = mutableListOf<String>()
    private var paymentTranction = mutableListOf<PaymentTransactionResponse>()
    private var paymentGatewayConfig: String = ""
    private var paymentDeviceAccess: String = ""
    private var featureAddonNames = mutableListOf<String>()
    private var TempOptionDetails = mutableListOf<PaymentOptionDetail>()
    private var ConditionCheck = mutableListOf<PaymentOptionDetail>()
    private var TempOptionDetailscard = mutableListOf<PaymentOptionDetail>()
    /**
     * A single val instance. Any field set on it persists for every later use in this activity, so
     * it must be reset if it is reused for different data.
     */
    private val DefaultUPI = PaymentOptionDetail()
    private val paymentdatas = mutableListOf<PaymentGatewayResponce>()

    /**
     * The PreOrder customer lists run alongside each other. Each customer must add exactly one
     * entry to every list, or name, phone, address and id stop matching.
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
    var addcustomerName: String = ""

    private var prodnamelist = mutableListOf<String>()
    private var itemStockAdapter: ItemStockAdapter?=null

    /**
     * lateinit with no null state. It must be assigned from a payment transaction before any UPI
     * detail is read from it.
     */
    private lateinit var preorderupidetail: PaymentTransactionResponse
    private lateinit var bookingrefrencemsg: TextInputEditText
}
