/*
 * Drives the payment step for one dine-in chair order. A slide-up dialog first offers two choices:
 * recall the order into the sales screen, or pay it, which shows totals, ordered items, a customer
 * picker and payment options. printDineInValues must run first, because it stores the context, the
 * company, branch, app and user ids, and the views that every later call reads through lateinit or
 * !!. Retrofit calls fill shared mutable lists of customers, UPI accounts and payment modes; the
 * PaymentOptions adapter reads these lists and answers through selectupinamenew and
 * showQrCodeDatanew. On submit, upiQrCheck routes the order to a cash/card post, a UPI QR dialog
 * or a credit dialog. After a successful cash/card post, getPrintDineIn clears the seat
 * preferences, refreshes the sales screen and prints a receipt over USB.
 */
package com.example.retailapllication.masters.sales_screen_mobile

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dantsu.escposprinter.connection.usb.UsbConnection
import com.example.retailapllication.R
import com.example.retailapllication.adapters.OrderedAdapter
import com.example.retailapllication.adapters.PaymentOptions
import com.example.retailapllication.apiNew.APIClientCommonNew
import com.example.retailapllication.apiNew.APIClientNew
import com.example.retailapllication.async.AsyncUsbEscPosPrint
import com.example.retailapllication.bean.AddCustomerMain
import com.example.retailapllication.bean.AddCustomerResponse
import com.example.retailapllication.bean.Addcreditcustomermain
import com.example.retailapllication.bean.ChairLevelSerDetails
import com.example.retailapllication.bean.CommonData
import com.example.retailapllication.bean.DiningTableChairMainRes
import com.example.retailapllication.bean.OrderDetail
import com.example.retailapllication.bean.PaymentModeDetail
import com.example.retailapllication.bean.PaymentOptionDetail
import com.example.retailapllication.bean.PaymentOptionMain
import com.example.retailapllication.bean.PaymentTransactionMain
import com.example.retailapllication.bean.PaymentTransactionResponse
import com.example.retailapllication.utils.CommonConstatnts
import com.example.retailapllication.utils.Commonmethods
import com.example.retailapllication.zipcode.PincodeAPIClient
import com.example.retailapllication.zipcode.PincodeResponse
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.journeyapps.barcodescanner.BarcodeEncoder
import java.util.Locale
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Dine-in flow: holds the screen's views, dialogs, selection state and
 * customer and payment lists.
 */
class DineInFlow(private var chairLevelDetailsList: ArrayList<ChairLevelSerDetails> = ArrayList(),
                 private var dineTableChairList: ArrayList<DiningTableChairMainRes> = ArrayList()
) : PaymentOptions.ItemListener {
    /**
     * Lets a caller build the flow from an activity alone. Both seat lists keep their empty
     * defaults, and activityContext stays unassigned when the argument is null. printDineInValues
     * assigns it again before any other method reads it.
     */
    constructor(activityContext: Activity?) : this() {
        activityContext?.let { this.activityContext = it }
    }


    /**
     * Order id handed to the receipt builder inside getPrintDineIn's USB receiver. It must be
     * assigned before that receiver fires. Being lateinit, reading it earlier throws
     * UninitializedPropertyAccessException instead of giving an empty id.
     */
    lateinit var strOrderID:String
    /**
     * These views are bound by printDineInValues from the slide dialog layout and rebound on every
     * new dialog. A network callback that finishes after a later call therefore writes into the
     * newest dialog's views.
     */
    private lateinit var tableName: TextView
    private lateinit var waiterName: TextView
    private lateinit var chairName: TextView
    private lateinit var billAmount: TextView
    private lateinit var extraCharge: TextView
    private lateinit var tax: TextView
    private lateinit var submitTotal: TextView
    private lateinit var submitbtn: LinearLayout
    private lateinit var cancelbtn: LinearLayout
    /**
     * Replaced each time getQrScanData builds a QR dialog. The cancel button and the send-link
     * button both act on the instance stored at the moment they are clicked.
     */
    lateinit var qrdialog: AlertDialog
    /**
     * Mode id sent as PaymentType in every payment post. 0 means no mode is chosen, and submit
     * refuses with a toast. getPaymentModeCheck presets it to the active Cash mode's id in three
     * of its four filter cases, and selectupinamenew overwrites it with the adapter's choice.
     */
    var paymentType = 0
    /**
     * Receives the modeId of any pay-at-the-counter mode named Credit, whether or not that mode is
     * active or offered.
     */
    var creditpaymentType = 0
    /**
     * Passed unchanged to the PaymentOptions adapter as its advanceExist argument on every
     * rebuild.
     */
    var advanceCheck = "N"
    /**
     * Set to "Y" when a customer becomes attached: the order already carries a customer name, the
     * add-customer form is submitted, or a name is picked in the navbar search.
     * getPaymentModeCheck keeps the Credit mode in the list only while this is "Y".
     */
    var creditCheck = "N"
    /**
     * Becomes "Y" only when upiSpinnerData gets statusCode 1 and at least one active UPI account.
     * While "Y", the option list gets a Default UPI entry and the UPI pay-at-counter mode is kept.
     */
    var upicheckone = ""
    // To check PaymentAccess
    var paymentDeviceAccess = ""
    var paymentGatewayConfig = ""
    // ---------------- UPI selection tracking ----------------
    var upiCheck = "N"
    /**
     * Chooses the submit route in orderDineInData. selectupinamenew sets it from the chosen mode
     * name: "UPI" gives "Y", "CREDIT" gives "creY", any other name gives "N".
     */
    var upiQrCheck = "N"
    /**
     * Set from the adapter through showQrCodeDatanew. The UPI route opens the QR dialog only when
     * this equals "Y" ignoring case; otherwise it shows a toast asking for a UPI option.
     */
    var selectUPIdata = "N"
    /**
     * Name of the last mode chosen in the adapter, passed to the receipt builder. It stays "Cash"
     * until a selection arrives.
     */
    var paymentNamenew = "Cash"
    // Filter Name Like Name,Mobile, Gst
    var selectedFilter = "Mobile"
    /**
     * Result of the last getdata lookup: "DataFound" or "NoDataFound". postcustomerdata adds
     * UserId only for "DataFound", so the starting empty value posts like a customer that was not
     * found.
     */
    var cusData = ""
    /**
     * Read only on the "Table" routes of the payment methods. printDineInValues always passes
     * "Chair", and it assigns chairItemStored just before orderDineInData reads it.
     */
    lateinit var tableItemStored: DiningTableChairMainRes
    lateinit var chairItemStored: ChairLevelSerDetails
    private lateinit var sendPaymentLink: LinearLayout
    /**
     * The slide dialog currently shown. printDineInValues refuses to build a second one while this
     * one is showing, and its dismiss listener sets the field back to null.
     */
    var dineInPrintDialog: android.app.Dialog? = null
    /**
     * Order details copied for the receipt after a successful payment. The list is cleared before
     * each fill, so the printer gets only the order just paid.
     */
    val dineInDetailsPrint:MutableList<OrderDetail> = mutableListOf()
    /**
     * upiSpinnerData replaces this with the UPI transaction list. getPaymentModeCheck passes the
     * current reference to each new adapter, so a replacement reaches only adapters built after
     * it.
     */
    var paymentTranction: MutableList<PaymentTransactionResponse> = ArrayList()
    /**
     * The four lists below are cleared and refilled on each successful getPaymentModeCheck reply,
     * then handed to a new adapter. tempmodedetails holds pay-at-counter modes;
     * tempOptionDetailsList holds UPI options with Default UPI at index 0; conditionCheckList
     * holds only device and gateway UPI options; tempOptionDetailscardList holds card options.
     */
    val tempmodedetails: MutableList<PaymentModeDetail> = ArrayList()
    val tempOptionDetailsList: MutableList<PaymentOptionDetail> = ArrayList()
    val conditionCheckList: MutableList<PaymentOptionDetail> = ArrayList()
    val tempOptionDetailscardList: MutableList<PaymentOptionDetail> = ArrayList()
    /**
     * One shared instance. Each refresh rewrites its name and id and inserts the same object again
     * at the head of the option list.
     */
    var defaultUPIList: PaymentOptionDetail = PaymentOptionDetail()
    /**
     * mobilenumberlist feeds the add-customer mobile field with entries of the form name, two
     * spaces, mobile. customerMobileFilter feeds the search field in the format chosen by
     * selectedFilter.
     */
    val mobilenumberlist: MutableList<String> = ArrayList()
    val customerMobileFilter: MutableList<String> = ArrayList()
    /**
     * Parallel UPI lists filled together in upiSpinnerData, only for active accounts. Index i in
     * each of the six lists describes the same account.
     */
    val paymentName: MutableList<String> = ArrayList()
    val uPIIdList: MutableList<String> = ArrayList()
    val uPIIconList: MutableList<String> = ArrayList()
    val uPINameList: MutableList<String> = ArrayList()
    val uPIDetailIdList: MutableList<String> = ArrayList()
    val uPIMobileNumberList: MutableList<String> = ArrayList()

    /**
     * Feature list from the caller. Device options need "Payment Device" and gateway options need
     * "Payment Gateway" in it, together with the matching access flag.
     */
    var featureAddonNames: List<String> = ArrayList()


    /**
     * Parallel customer lists: index i in every list below describes the same customer. Both
     * getCustomerDetailsFilter and getcustomerdetialls clear and refill them, so whichever reply
     * arrives last decides their contents.
     */
    val customerNameList: MutableList<String> = ArrayList()
    val customerIdList: MutableList<String> = ArrayList()

    val customerEmailIdList: MutableList<String> = ArrayList()
    val customerGSTList: MutableList<String> = ArrayList()

    val customerAddressList: MutableList<String> = ArrayList()
    val customerZipcodeList: MutableList<String> = ArrayList()
    val customerCityList: MutableList<String> = ArrayList()
    val customerDistrictList: MutableList<String> = ArrayList()
    val customerStateList: MutableList<String> = ArrayList()
    val mobileNumberList: MutableList<String> = ArrayList()

    /**
     * Fields of the customer currently attached to the payment. They are filled from a dropdown
     * pick or from the order itself, and read by the payment posts, the payment link and the
     * receipt.
     */
    var selectedCustomerName: String = ""
    /**
     * Sent as CustSuppId in every payment post. When it is empty, the QR dialog hides its
     * send-payment-link button.
     */
    var selectedCustomerId: String = ""
    /**
     * Starts as "N" until a customer is attached. It is sent as the CusN parameter of the payment
     * link and printed on the receipt.
     */
    var selectedCustName: String = "N"
    var selectedCustMobileNo: String = ""
    var selectEmailid: String = ""
    var selectGst: String = ""
    var selectzip: String = ""
    var selectcity: String = ""
    var selectdist: String = ""
    var selectstate: String = ""
    var selectaddress: String = ""

    /**
     * These customer-search views are bound by printDineInValues. mobileNumber, parentlaymobile
     * and selectCutomerSpinner are rebound each time showAddCustomerPopUp inflates a dialog.
     */
    private var parentcustomer: TextInputLayout? = null
    private lateinit var paymentRecylerView: RecyclerView
    private lateinit var addcustomer: LinearLayout
    private lateinit var dummychair: TextView
    lateinit var mobileNumber: AutoCompleteTextView
    lateinit var parentlaymobile: LinearLayout
    lateinit var selectCutomerSpinner: AutoCompleteTextView
    private lateinit var spinnersearchnavbar: AutoCompleteTextView
    /**Add Customer Data**/
    lateinit var customername: TextInputEditText
    lateinit var district: TextInputEditText
    lateinit var state: TextInputEditText
    lateinit var address: TextInputEditText
    lateinit var zipcode: TextInputEditText
    lateinit var city: TextInputEditText
    lateinit var gstno: TextInputEditText
    lateinit var emailId: TextInputEditText

    /**
     * Payee id for the UPI deep link, stored by showQrCodeDatanew. A null argument arrives here as
     * the text null because of toString.
     */
    private var selectedQrUpid: String? = null
    /**Customer Navbar Icon**/
    private lateinit var imageadcustnav: ImageView
    /**
     * Sent as ModeOfPayment in the UPI payment post. Like selectedQrUpid, it is stored by
     * showQrCodeDatanew through toString.
     */
    private var selectedUPIDetailId: String? = null
    // To Pass CompID
    /**Api Calling**/
    var compId:Int?=null
    // To Pass BranchId
    var branchId:Int?=null
    // To Pass UserId
    private var userId: Int? = null
    // UserId of a customer found by mobile number
    private var customerUserId: Int? = null
    // To Pass AppID
    var appId:Int?=null
    /**
     * Sent as Credit in the cash/card and UPI posts. getCreditDetails sets it to the selected
     * customer's credit truncated to an Int, e.g. 250.75 becomes 250, and to 0 when the customer
     * has no credit record.
     */
    var creditvalue = 0
    /**
     * Reset to false at the start of each getPaymentModeCheck reply, so Default UPI is inserted at
     * most once per refresh.
     */
    var isDefaultUPIAdded = false
    /**
     * Chosen UPI transaction record, serialized with Gson into the AccountDtl object of the UPI
     * post. A null from the adapter keeps the previous record.
     */
    private var selectedPaymentTrans: PaymentTransactionResponse? = null
    /**
     * The caller's bottom sheet, dismissed together with the slide dialog when the order is
     * recalled.
     */
    var dineindialog : BottomSheetDialog ?= null
    private lateinit var nopaymenttext: TextView
    lateinit var customerNameLayout : LinearLayout
    lateinit var mobileNumberLayout  :  LinearLayout
    /**
     * netAmount is lateinit, so reading it before assignment
     * throws instead of yielding null.
     */
    lateinit var netAmount: TextView
    /**
     * Caller's printer flag. When it is false, getPrintDineIn only shows a toast, although the
     * payment has already been posted.
     */
    private var usbValue = false
    private lateinit var dynamicContainer: RecyclerView
    /**
     * One-shot receiver built by getPrintDineIn. It unregisters itself and clears this field on
     * the first broadcast it gets.
     */
    private var usbReceiver: BroadcastReceiver? = null
    /**
     * The add-customer dialog while it exists. It is null otherwise, which lets
     * showAddCustomerPopUp open a new one, and getCustomerDetailsFilter rebinds its dropdown only
     * while it is showing.
     */
    private var addcustomerdialog: AlertDialog? = null

    fun paymentOptions(selectedItem: PaymentOptionDetail) {

    }

    // Keeps the dine-in state, builds the dine-in dialog and wires its buttons, order totals,
    // customer selection and payment options.


    private val parityType = "ODD"

    internal lateinit var activityContext: Activity
    private var customerDetailsList = ArrayList<GetCustomerDetailsList>()
    private var customerDetailsList1 = ArrayList<GetCustomerDetailsList>()
    private var upiListupi: List<UpiResultUpi> = mutableListOf()



    /**
     * Entry point for a chair order. It first copies the caller's ids, flags and dialogs into
     * fields, because every request and callback below reads them from there. It then builds the
     * slide dialog, binds totals from the first order detail, starts the UPI, customer and
     * payment-option requests, and wires the buttons.
     */
    fun printDineInValues(
        context: Activity,
        currentItem: ChairLevelSerDetails,
        tableItem: DiningTableChairMainRes,
        appIdnew: Int?,
        branchIdnew: Int?,
        compIdnew: Int?,
        userIdnew: Int?,
        usbReceivernew: BroadcastReceiver?,
        usbValuenew: Boolean,
        paymentDeviceAccess1: String,
        paymentGatewayConfig1: String,
        featureAddonNames1: List<String>,
        dineindialogcheck: BottomSheetDialog,
    ) {
        appId = appIdnew
        branchId = branchIdnew
        compId = compIdnew
        userId = userIdnew
        activityContext = context
        usbReceiver = usbReceivernew
        usbValue = usbValuenew
        paymentDeviceAccess = paymentDeviceAccess1
        paymentGatewayConfig = paymentGatewayConfig1
        featureAddonNames = featureAddonNames1
        dineindialog = dineindialogcheck

        // This guard runs after the fields above are overwritten. A second call while the dialog
        // is showing still replaces the ids and flags, but builds no new dialog.
        if (dineInPrintDialog?.isShowing == true) return
        val inflater = context.layoutInflater
        val view = inflater.inflate(R.layout.dinein_slide_dialog, null)

        // This local shadows the field. The field is assigned only at the end of the method;
        // lambdas that write this.dineInPrintDialog read the field when clicked, by which time it
        // is set.
        val dineInPrintDialog = Dialog(context).apply {
            setContentView(view)

            // Uses whole-screen metrics rather than the activity window. E.g. a 2000 px tall
            // screen gives a dialog 1700 px tall, anchored to the bottom.
            val displayMetrics = Resources.getSystem().displayMetrics
            val screenHeight = displayMetrics.heightPixels
            val calculatedHeight = (screenHeight * 0.85).toInt() // 85% of screen height

            window?.apply {
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, calculatedHeight)
                setGravity(Gravity.BOTTOM)
                attributes.windowAnimations = R.anim.newslide_in_bottom // Custom slide-in animation
                setBackgroundDrawableResource(R.drawable.right_corner)


                // FLAG_NOT_TOUCH_MODAL passes touches outside the window to the windows behind it.
                // setCanceledOnTouchOutside(false) below keeps such a tap from closing the dialog.
                setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                )
            }
        }

        val closeRlt = view.findViewById<RelativeLayout>(R.id.closeRlt)
        val titleText = view.findViewById<TextView>(R.id.titleText)
        val layoutOnClick = view.findViewById<LinearLayout>(R.id.layoutOnClick)
        val printDineInData = view.findViewById<MaterialCardView>(R.id.printDineIndata)
        val recallDineInData = view.findViewById<MaterialCardView>(R.id.recallDineIndata)
        val printingScreenLL = view.findViewById<LinearLayout>(R.id.printingScreenLL)
        val printingScreenLL1 = view.findViewById<LinearLayout>(R.id.printingScreenLL1)
        //    printingScreenLL1 will display when you click on the place order now button
        waiterName = view.findViewById(R.id.waiterName)
        tableName = view.findViewById(R.id.tableName)
        chairName = view.findViewById(R.id.chairName)
        dummychair = view.findViewById(R.id.dummychair)
        extraCharge = view.findViewById(R.id.extraCharge)
        billAmount = view.findViewById(R.id.billAmount)
        tax = view.findViewById(R.id.Tax)
        netAmount = view.findViewById(R.id.netAmount)
        submitTotal = view.findViewById(R.id.submitTotal)
        nopaymenttext = view.findViewById(R.id.nopaymenttext)
        submitbtn = view.findViewById(R.id.submit_btn)
        cancelbtn = view.findViewById(R.id.cancel_btn)
        addcustomer = view.findViewById(R.id.add_customer)
        paymentRecylerView = view.findViewById(R.id.paymentRecylerView)
        dynamicContainer = view.findViewById(R.id.dynamicContainer)

        imageadcustnav = view.findViewById(R.id.imageadcustnav)
        spinnersearchnavbar = view.findViewById(R.id.spinnersearchnavbar)
        parentcustomer = view.findViewById(R.id.parentcustomer)

        dineInPrintDialog.setCanceledOnTouchOutside(false)
        dineInPrintDialog.show()

        // The dialog opens on the choice panel. Both payment panels stay hidden until the print
        // card is tapped.
        chairName.visibility = View.VISIBLE
        dummychair.visibility = View.VISIBLE
        layoutOnClick.visibility = View.VISIBLE
        printingScreenLL.visibility = View.GONE
        printingScreenLL1.visibility = View.GONE
        titleText.text = "Do you want to place the order now, or would you like me to recall the data first?"

        // Switching to payment only changes visibility and the title. Totals, items and options
        // are already bound, or still loading, from the calls below.
        printDineInData.setOnClickListener {
            layoutOnClick.visibility = View.GONE
            printingScreenLL.visibility = View.VISIBLE
            printingScreenLL1.visibility = View.VISIBLE
            titleText.text = "Bill Payment"

        }

        // Recall dismisses both dialogs and clears every key in the table/chair preferences file,
        // the same file getPrintDineIn clears after payment.
        recallDineInData.setOnClickListener {
            this.dineInPrintDialog?.dismiss()
            dineindialog?.dismiss()
            val prefs = activityContext.getSharedPreferences("TableorChairseat_Prefs", Context.MODE_PRIVATE)
            prefs.edit().clear().apply() // This clears all data in SharedPreferences

            val activity = activityContext
            // The handoff happens only when the host is a sales screen; from any other
            // activity, recall just closes both dialogs and clears the preferences.
            if (activity is SalesScreenMobile) {
                activity.getRecallDataFromDineIn(currentItem,tableItem)

            }
        }
        //spinner
        upiSpinnerData()
        //To Get Chair Details
        var waiterNameVal= ""
        // Header texts start empty and are filled only from the first sales table link of the
        // first order detail. An order with no link leaves waiter, table and chair blank.
        var tableNameVal= ""
        var chairNameVal= ""
        val orderDetail = currentItem.orderDetails?.getOrNull(0)
        orderDetail?.salesTableLinkDetails?.takeIf { it.isNotEmpty() }?.get(0)?.let { linkDetail ->
            val orderNoBody = linkDetail.tableId
            // tableId must be non-null for a link detail. Its text after the last hyphen is shown
            // after the table name, e.g. tableId "T-4-118" with table "Table 2" gives "Table 2 -
            // 118".
            val orderNo = orderNoBody!!.substringAfterLast("-")
            waiterNameVal = linkDetail.waiterName ?: ""
            tableNameVal = linkDetail.tableName.plus(" - ").plus(orderNo)
            chairNameVal = linkDetail.chairName ?: ""
        }
        // The link values can hold the literal text "null", compared ignoring case, so those
        // values are blanked rather than shown.
        waiterName.text =if(waiterNameVal.equals("null", ignoreCase = true)) "" else waiterNameVal.toString()
        tableName.text =if(tableNameVal.equals("null", ignoreCase = true)) "" else tableNameVal.toString()
        chairName.text =if(chairNameVal.equals("null", ignoreCase = true)) "" else chairNameVal.toString()
        billAmount.text = orderDetail?.billAmount.toString()
        tax.text = orderDetail?.taxAmount.toString()
        netAmount.text = orderDetail?.netAmount.toString()
        // submitTotal's text is more than a label: submit checks it for a zero amount, and
        // getQrScanData parses the QR amount back out of it.
        submitTotal.text = CommonConstatnts.RUPEE+orderDetail?.netAmount.toString()
        // Calculate the extraCharge Data
        val extraChargeData = orderDetail?.extraChargeDetails?.sumOf { it.totalAmt } ?: 0.0
        extraCharge.text = extraChargeData.toInt().toString()

        //calculate the orderdata
        val orderData = ArrayList(orderDetail?.orderDtlDetails ?: emptyList()
        )
        val orderedAdapter = OrderedAdapter(activityContext, orderData, "New Screen")
        dynamicContainer.setHasFixedSize(true)
        dynamicContainer.layoutManager = LinearLayoutManager(activityContext, LinearLayoutManager.VERTICAL, false)
        dynamicContainer.adapter = orderedAdapter

        // The customer id is kept even when the order has no customer name, so posts still send it
        // as CustSuppId.
        orderDetail?.custSuppId?.apply {
            selectedCustomerId = this
        }

        // creditCheck must be settled here, before the getPaymentModeCheck call below reads it. A
        // customer name on the order means Credit is offered; no name means it is left out.
        orderDetail?.custSuppName?.apply {
            selectedCustName = this
            spinnersearchnavbar.setText(this)
            val selectedColor = ContextCompat.getColor(activityContext, R.color.selectedGreen)
            spinnersearchnavbar.setTextColor(selectedColor)
            imageadcustnav.setColorFilter(selectedColor)
            creditCheck = "Y"
        } ?: run {
            creditCheck = "N"
        }

        //Get Customer Details
        getcustomerdetialls()
        //Payment Options
        getPaymentModeCheck(paymentRecylerView,creditCheck,advanceCheck)
        //Get Customers Details
        getCustomerDetailsFilter(selectedFilter)

        addcustomer.setOnClickListener {
            showAddCustomerPopUp()
        }

        // Confirm Action
        submitbtn.setOnClickListener {
            // Compares the displayed text exactly: the RUPEE prefix followed by "0", or followed
            // by "0.00", counts as an empty order and is refused with a toast.
            val subTotal = submitTotal.text.toString()
            if (subTotal != CommonConstatnts.RUPEE+"0" && subTotal != CommonConstatnts.RUPEE+"0.00") {
                // Normally non-zero once options have loaded, because getPaymentModeCheck presets
                // the Cash id. It stays 0 if no mode was preset and nothing was tapped.
                if (paymentType == 0) {
                    Toast.makeText(activityContext, "Please Select Payment Options", Toast.LENGTH_SHORT).show()
                } else {
                    // The "Chair" branches of the payment methods read chairItemStored, so it is
                    // assigned just before routing.
                    chairItemStored =currentItem
                    // Reads the field, which was assigned at the end of printDineInValues, before
                    // any click can reach this listener.
                    orderDineInData("Chair",it, this.dineInPrintDialog!!)
                }
            } else {
                Toast.makeText(activityContext, "Ordered data is Empty", Toast.LENGTH_SHORT).show()
            }
        }

        closeRlt.setOnClickListener {
            dineInPrintDialog.dismiss()
        }
        // Close the dialog
        cancelbtn.setOnClickListener {
            dineInPrintDialog.dismiss()
        }
        this.dineInPrintDialog = dineInPrintDialog
        // Clearing the field on dismiss lets the next printDineInValues call get past its
        // isShowing guard and build a new dialog.
        this.dineInPrintDialog?.setOnDismissListener {
            this.dineInPrintDialog = null
        }
    }

// upiQrCheck: "Y" opens the UPI QR dialog, "creY" goes to credit, anything else posts a cash/card payment
@SuppressLint("ResourceType", "MissingInflatedId")
private fun orderDineInData(checkDineIn:String,viewNew:View, reprintDialog: Dialog){
    if(upiQrCheck=="Y"){
        // Even after UPI is chosen, the adapter must report a selected UPI account through
        // showQrCodeDatanew. Until then, only a toast is shown and nothing is posted.
        if(selectUPIdata.equals("Y",true)){
            getQrScanData(viewNew,checkDineIn,reprintDialog)
        }
        else{
            Toast.makeText(activityContext,"Please Select UPI Option",Toast.LENGTH_SHORT).show()
        }
    }
    else if(upiQrCheck=="creY"){
        // The credit route skips the payment posting here; showCustomerDetailsCredit first shows
        // the customer's credit position and posts only from its own submit button.
        showCustomerDetailsCredit(selectedCustomerId,checkDineIn,reprintDialog)

    }
    else{
        // Cash/card payload: Amount is the order's netAmount, PaymentStatus "S", PaymentOptionType
        // "PC", an empty AccountDtl array, Credit set to creditvalue and Debit 0.
        var paymentObj               =   JSONObject()
        try {
            paymentObj.put("CompId", compId)
            paymentObj.put("BranchId", branchId)
            paymentObj.put("AppId", appId)
            // "Table" reads the first order of the first table-level service of tableItemStored;
            // any other value reads the first order of chairItemStored.
            if(checkDineIn.equals("Table",true)){
                paymentObj.put("OrderId", tableItemStored.tableLevelSerDetails[0].orderDetails[0].orderId)
                paymentObj.put("Amount", tableItemStored.tableLevelSerDetails[0].orderDetails[0].netAmount)
            }
            else{
                paymentObj.put("OrderId", chairItemStored!!.orderDetails.get(0).orderId)
                paymentObj.put("Amount", chairItemStored!!.orderDetails.get(0).netAmount)
            }
            paymentObj.put("CustSuppId", selectedCustomerId)
            paymentObj.put("PaymentStatus",           "S")
            paymentObj.put("UpdatedBy", userId)
            paymentObj.put("PaymentType", paymentType)
            paymentObj.put("PaymentOptionType","PC")
            paymentObj.put("AccountDtl", JSONArray())
            paymentObj.put("Credit", creditvalue)
            paymentObj.put("Debit", 0)
        } catch (e: JSONException) {
            // A JSONException from any put aborts the submit by rethrowing it unchecked, before
            // any request is made.
            throw RuntimeException(e)
        }
        Log.d("dineInSubmit","Cash : "+paymentObj.toString())
        val callPost                 = APIClientNew.getapiClient()
        val requestCall : Call<CommonData>
                = callPost.apiInterface.dineinPostPayment(paymentObj.toString())
        // Retrofit on Android delivers these callbacks on the main thread, so they can touch views
        // and show toasts directly.
        requestCall.enqueue(object : Callback<CommonData> {
            override fun onResponse(call: Call<CommonData>, response: Response<CommonData>) {
                Log.d("putresponse", "onResponse: "+response.raw())
                // Only an HTTP success continues, and the body's status code is not checked. On
                // any other HTTP result nothing happens and the slide dialog stays open.
                if (response.isSuccessful) {
                    // Cleared before the copy, so a repeated payment does not add a second set of
                    // lines to the receipt.
                    dineInDetailsPrint.clear()
                Toast.makeText(activityContext, "${response.body()?.response.orEmpty()}", Toast.LENGTH_SHORT)
                    .show()
                if (checkDineIn.equals("Table", true)) {
                    strOrderID = tableItemStored.tableLevelSerDetails[0].orderDetails[0].orderId.toString()
                    dineInDetailsPrint.addAll(tableItemStored.tableLevelSerDetails[0].orderDetails)
                }
                else {
                    strOrderID = chairItemStored!!.orderDetails.get(0).orderId.toString()
                    dineInDetailsPrint.addAll(chairItemStored!!.orderDetails)
                }
                // getPrintDineIn already dismisses the slide dialog held in the field.
                // reprintDialog is that same dialog, so the second dismiss changes nothing
                // further.
                getPrintDineIn("Cash/Card")
                reprintDialog.dismiss()

            }
            }
            // A network failure is only logged. The dialog stays open and the user can submit
            // again.
            override fun onFailure(call: Call<CommonData>, t: Throwable) {
                Log.e("APIError", "Payment submission failed", t)
            }
        })
    }
}

    @SuppressLint("ResourceType", "MissingInflatedId")
    private fun getQrScanData(viewNew:View, checkDineIn: String, reprintDialog: Dialog){
        Log.d("vdeded", "getQrScanData: $viewNew")
        val builder = AlertDialog.Builder(activityContext)
        val qrContentUI                    =   activityContext!!.layoutInflater.inflate(com.example.retailapllication.R.layout.qr_upi_scanner_mobile,null)
        val pictureView                    =   qrContentUI.findViewById<ImageView>(R.id.scanQrCode)
        val qrAmount                       =   qrContentUI.findViewById<TextView>(R.id.amountToPay)
        val cancelBtn                      =   qrContentUI.findViewById<LinearLayout>(R.id.closePopUp)
        val submitBtn                      =   qrContentUI.findViewById<LinearLayout>(R.id.submit)
        sendPaymentLink                     =   qrContentUI.findViewById<LinearLayout>(R.id.sendPaymentLink)
        // The link needs customer details, so its button appears only when a customer id is
        // attached.
        sendPaymentLink.visibility = if (selectedCustomerId.isNotEmpty()) View.VISIBLE else View.GONE

        val uniqueUPId                     =   this.selectedQrUpid
        // The amount comes from the displayed total, not from order data: the RUPEE prefix is
        // stripped and the rest is parsed. E.g. RUPEE+"450.50" becomes 450.5, and non-numeric text
        // throws NumberFormatException.
        val qrcount                        =   submitTotal.text.toString()
        val sharedPrefs: SharedPreferences = activityContext!!.getSharedPreferences(
            CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE)
        val branchName: String = sharedPrefs.getString(CommonConstatnts.BranchName_GLOBAL, "") ?: ""
        qrAmount.text = qrcount
        val extractedAmt:Double         = qrcount.replace(CommonConstatnts.RUPEE,"",false).trim().toDouble()
        // The page link carries the amount, the customer mobile as Id, the customer id as cus, the
        // name as CusN and the branch name as Br, inserted as raw text.
        val paymentPageLink    = "http://192.168.1.16:3006/payment-page?&amt=$extractedAmt&Id=$selectedCustMobileNo&cus=$selectedCustomerId&CusN=$selectedCustName&Br=$branchName"
        Log.d("paymentPageLink", "getQrScadnData: $paymentPageLink")
        // UPI deep link with the chosen UPI id as payee (pa) and the parsed amount (am). E.g. a
        // 450.50 total gives am=450.5.
        val qrCodeContent              = "upi://pay?pa=$uniqueUPId&am=$extractedAmt"
        val qrCodeBitmap               = generateQRCodeBitmap(qrCodeContent)
        Log.d("qrCodeContent", "getQrdScanData: $qrCodeContent")
        pictureView.setImageBitmap(qrCodeBitmap)
        builder.setView(qrContentUI)
        qrdialog        =             builder.create()
        cancelBtn.setOnClickListener{
            qrdialog.dismiss()
        }
        sendPaymentLink.setOnClickListener{
            val customerMobileno = selectedCustMobileNo
            val customerName     = selectedCustName
            sendPaymentLinkPost(qrCodeContent,paymentPageLink,customerMobileno,customerName,qrdialog)
        }
        submitBtn.setOnClickListener{
            // Same payload as the cash/card route, plus ModeOfPayment set to the chosen UPI detail
            // id. AccountDtl here is a JSON object built from the chosen transaction record, not
            // an array.
            val paymentObj            = JSONObject()

            // The !! checks throw if printDineInValues has not set these ids. The cash/card route
            // puts them without that check.
            paymentObj.put("CompId", compId!!.toInt())
            paymentObj.put("BranchId", branchId!!.toInt())
            paymentObj.put("AppId", appId!!.toInt())
            if(checkDineIn.equals("Table",true)){
                paymentObj.put("OrderId", tableItemStored!!.tableLevelSerDetails.get(0).orderDetails.get(0).orderId)
                paymentObj.put("Amount", tableItemStored.tableLevelSerDetails.get(0).orderDetails.get(0).netAmount)
            }
            else{
                paymentObj.put("OrderId", chairItemStored!!.orderDetails.get(0).orderId)
                paymentObj.put("Amount", chairItemStored!!.orderDetails.get(0).netAmount)
            }
            paymentObj.put("CustSuppId", selectedCustomerId)
            paymentObj.put("PaymentStatus",           "S")
            paymentObj.put("UpdatedBy", userId!!.toInt())
            paymentObj.put("PaymentType", paymentType)
            paymentObj.put("PaymentOptionType","PC")
            paymentObj.put("ModeOfPayment",selectedUPIDetailId)
            paymentObj.put("Credit", creditvalue)
            paymentObj.put("Debit", 0)
            val gson = Gson().toJson(selectedPaymentTrans)
            try {
                paymentObj.put("AccountDtl",JSONObject(gson))
            } catch (e: JSONException) {
                throw RuntimeException(e)
            }
            Log.d("dineInSubmit","UPI: "+paymentObj.toString())
            val callPost                 = APIClientNew.getapiClient()
            val requestCall : Call<CommonData>
                    = callPost.apiInterface.dineinPostPayment(paymentObj.toString())
            // The response goes to QrScanResponseCallback, which gets this flow, the route and the
            // slide dialog.
            requestCall.enqueue(QrScanResponseCallback(this, checkDineIn, reprintDialog))
        }
        // The dialog is shown only after all three buttons are wired. A tap cannot reach an
        // unwired button.
        qrdialog.show()
    }


    /**
     * Shows the attached customer's credit position and posts the whole order amount as credit on
     * submit. The selectedCustomerId parameter shadows the field of the same name.
     */
    private fun showCustomerDetailsCredit(
        selectedCustomerId: String,
        checkDineIn: String,
        reprintDialog: Dialog
    ) {

        val builder2 = AlertDialog.Builder(activityContext)
        val inflater: LayoutInflater = (activityContext).layoutInflater

        val dialogView = inflater.inflate(R.layout.customer_details_mobile_screen, null)
        builder2.setView(dialogView)

        val alertDialog = builder2.create()


        val closePopUp = dialogView.findViewById<LinearLayout>(R.id.closePopUp)
        val submit = dialogView.findViewById<LinearLayout>(R.id.submit)
        val cancel = dialogView.findViewById<LinearLayout>(R.id.cancel)

        val customerId = dialogView.findViewById<TextView>(R.id.customerId)
        val customerName = dialogView.findViewById<TextView>(R.id.customerName)
        val customerAddress = dialogView.findViewById<TextView>(R.id.customerAddress)
        val customerAddressHeader =
            dialogView.findViewById<LinearLayout>(R.id.customerAddressHeader)
        val customerMobileNumber = dialogView.findViewById<TextView>(R.id.customerMobileNumber)
        val advanceAmount = dialogView.findViewById<TextView>(R.id.advanceAmount)
        val customerBillAmount = dialogView.findViewById<TextView>(R.id.customerBillAmount)
        val payableAmount = dialogView.findViewById<TextView>(R.id.payableAmount)
        val advanceAmtChange = dialogView.findViewById<TextView>(R.id.advanceAmtChange)
        val payableAmtChange = dialogView.findViewById<TextView>(R.id.payableAmtChange)
        val customerNameHeader = dialogView.findViewById<LinearLayout>(R.id.customerNameHeader)
        val advanceAmtChangeHeader =
            dialogView.findViewById<LinearLayout>(R.id.advanceAmtChangeHeader)
        val payableAmtChangeHeader =
            dialogView.findViewById<LinearLayout>(R.id.payableAmtChangeHeader)
        val showCustomerMessage = dialogView.findViewById<TextView>(R.id.showCustomerMessage)


        // Fetches the customer's credit details. CustomerDetailsCreditCallback receives the
        // dialog's text views and headers, this flow, the API client and the customer id.
        val requestAdvanceAmount = APIClientNew.getapiClient()

        val apIjsonPostPaymentGet = requestAdvanceAmount.getapiInterface().getCreditCustomer(
            appId!!, compId!!, branchId!!, selectedCustomerId
        )

        apIjsonPostPaymentGet.enqueue(
            CustomerDetailsCreditCallback(
                customerId,
                customerName,
                customerNameHeader,
                customerMobileNumber,
                customerAddress,
                customerAddressHeader,
                advanceAmount,
                customerBillAmount,
                this@DineInFlow,
                payableAmount,
                advanceAmtChange,
                payableAmtChange,
                showCustomerMessage,
                requestAdvanceAmount,
                selectedCustomerId,
                payableAmtChangeHeader,
                advanceAmtChangeHeader
            )
        )

        // Submit is active at once, before the credit details have loaded. Its payload does not
        // depend on them.
        submit.setOnClickListener {

            val paymentTypeString = "PC"
            val jsonObject = JSONObject()
            jsonObject.put("CompId", compId!!)
            jsonObject.put("BranchId", branchId)
            jsonObject.put("AppId", appId!!)
            jsonObject.put("CustSuppId", selectedCustomerId)
            jsonObject.put("PaymentStatus", "S")
            jsonObject.put("UpdatedBy", userId!!)
            jsonObject.put("PaymentType", paymentType)
            jsonObject.put("PaymentOptionType", paymentTypeString)
            jsonObject.put("AccountDtl", JSONArray())
            // Credit posts the full netAmount as both Amount and Credit, with Debit 0. E.g. a
            // 500.0 order sends Amount 500.0 and Credit 500.0; creditvalue is not used here.
            if (checkDineIn.equals("Table", ignoreCase = true)) {
                jsonObject.put(
                    "OrderId",
                    tableItemStored.tableLevelSerDetails[0].orderDetails[0]?.orderId
                )
                jsonObject.put(
                    "Amount",
                    tableItemStored.tableLevelSerDetails[0].orderDetails[0]?.netAmount
                )
                jsonObject.put(
                    "Credit",
                    tableItemStored.tableLevelSerDetails[0].orderDetails[0]?.netAmount
                )
            } else {
                jsonObject.put("OrderId", chairItemStored.orderDetails[0]?.orderId)
                jsonObject.put("Amount", chairItemStored.orderDetails[0]?.netAmount)
                jsonObject.put(
                    "Credit",
                    chairItemStored.orderDetails[0]?.netAmount
                )
            }
            jsonObject.put("Debit", 0)
            Log.d("dineInSubmit", "Credit: $jsonObject")

            val requestCall = APIClientNew.getapiClient().getapiInterface()
                .dineinPostPayment(jsonObject.toString())

            // CreditPrintCallback also gets the credit dialog, alongside this flow, the route and
            // the slide dialog.
            requestCall.enqueue(
                CreditPrintCallback(
                    this, checkDineIn, reprintDialog, alertDialog
                )
            )
        }


        closePopUp.setOnClickListener {
            alertDialog.dismiss()
        }
        cancel.setOnClickListener {
            alertDialog.dismiss()
        }

        alertDialog.show()
    }

    /**
     * Asks the common API client to send the payment-page link to a mobile number with the header
     * "PaymentLink". The parameters shadow the fields of the same names. On HTTP success the
     * response text is shown as a toast; a failure shows nothing.
     */
    private fun sendPaymentLinkPost(
        qrCodeContent: String,
        paymentPageLink: String,
        selectedCustMobileNo: String,
        selectedCustName: String,
        alertDialog: AlertDialog
    ) {

        val jsonObject = JSONObject()
        jsonObject.put("MobileNo", selectedCustMobileNo)
        jsonObject.put("MessageHeader", "PaymentLink")
        jsonObject.put("Link", paymentPageLink)

        Log.d("dineinsendpayment", "sendPaymentLinkPost: $jsonObject")
        val commonCall = APIClientCommonNew.getapiClient()
        val call: Call<CommonData> =
            commonCall.getapiInterface().postverifyOTPSendPaymentLink(jsonObject.toString())
        call.enqueue(object : Callback<CommonData> {
            override fun onResponse(call: Call<CommonData>, response: Response<CommonData>) {
                if (response.isSuccessful) {
                    Toast.makeText(activityContext, response.body()?.response, Toast.LENGTH_SHORT)
                        .show()
                }
            }

            override fun onFailure(call: Call<CommonData>, t: Throwable) {
            }

        })
    }

    /**
     * Encodes the text as a 500 by 500 pixel QR bitmap. A WriterException is logged and yields
     * null, and setImageBitmap(null) then shows no image.
     */
    private fun generateQRCodeBitmap(qrCodeContent: String): Bitmap? {
        val writer = MultiFormatWriter()
        val qrCodeWidth = 500
        val qrCodeHeight = 500
        return try {
            val bitMatrix =
                writer.encode(qrCodeContent, BarcodeFormat.QR_CODE, qrCodeWidth, qrCodeHeight)
            val barcodeEncoder = BarcodeEncoder()
            val bitmap = barcodeEncoder.createBitmap(bitMatrix)
            bitmap

        } catch (e: WriterException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Runs after a successful payment in a fixed order. It dismisses the slide dialog, clears the
     * seat preferences, asks the sales screen to reload, then prints over USB or shows a toast.
     * Its paymentType parameter shadows the field.
     */
    fun getPrintDineIn(
        paymentType: String,
    ) {

        // Needs dineInPrintDialog to be set before this call; a null dialog throws here before
        // preferences are cleared or printing starts; an already cleared dialog is skipped.
        dineInPrintDialog?.dismiss()

        // Clears every key in the table/chair preferences file, the same file the recall button
        // clears.
        val sharedPreferences =
            activityContext.getSharedPreferences("TableorChairseat_Prefs", Context.MODE_PRIVATE)
        sharedPreferences.edit().clear().apply()


        // The reload call is available only on SalesScreenMobile, so any other host activity gets
        // no refresh.
        if (activityContext is SalesScreenMobile) {
            (activityContext as SalesScreenMobile).callAllAPInBackground()
        }

        // When no printer is connected there is only a toast. The payment has already been posted,
        // and nothing is queued for printing later.
        if (!usbValue) {
            Log.d("usbvalue_print", "sendResponse4: $usbReceiver")
            Toast.makeText(activityContext, "Please Connect Printer!!!", Toast.LENGTH_SHORT).show()
        } else if (usbValue) {
            Log.d("usbvalue_print", "sendResponse4: $usbReceiver")

            // A fresh receiver replaces the field each time. It unregisters itself first, so a
            // second broadcast does not reach it.
            usbReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    val action = intent.action
                    try {
                        // An IllegalArgumentException, thrown if the receiver is not registered,
                        // is rethrown as a RuntimeException. The finally block still clears the
                        // field first.
                        usbReceiver?.let { context.unregisterReceiver(it) }
                    } catch (e: IllegalArgumentException) {
                        throw RuntimeException(e)
                    } finally {
                        usbReceiver = null
                    }
                    // Only a broadcast with this action continues. Any other action has already
                    // unregistered the receiver and ends without printing.
                    if ("com.android.example.USB_PERMISSION" == action) {
                        synchronized(this) {
                            val usbManager =
                                context.getSystemService(Context.USB_SERVICE) as UsbManager
                            val usbDevice = intent.getParcelableExtra<UsbDevice>("device")
                            // If permission is denied, or the broadcast carries no device, nothing
                            // is printed. Only a null manager or device is logged.
                            if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                                if (usbManager != null && usbDevice != null) {
                                    // Attempt to create the printer object
                                    val printer =
                                        Commonmethods.getAsyncEscPosPrinterDineInNew(
                                            activityContext,
                                            UsbConnection(usbManager, usbDevice),
                                            dineInDetailsPrint,
                                            strOrderID,
                                            selectedCustName,
                                            paymentNamenew
                                        )
                                    if (printer != null) {
                                        // Successfully created the printer, execute the print task
                                        AsyncUsbEscPosPrint(context, PrintFinishedCallback()).execute(printer)
                                    } else {
                                        Log.e("PrintError", "Printer initialization failed for getCurrentTabPrinter")
                                    }
                                } else {
                                    Log.e("UsbError", "USB Manager or USB Device is null")
                                }
                            }
                        }
                    }
                }
            }


            // printUsb receives the activity and the new receiver. Printing happens only if that
            // receiver later gets a granted permission broadcast.
            Commonmethods.printUsb(activityContext, usbReceiver)
        }
    }


    // Shows the dialog for searching an existing customer or adding a new one
    private fun showAddCustomerPopUp(){

        // Only one add-customer dialog at a time. The dismiss listener below clears the field, so
        // the next call can open a fresh one.
        if (addcustomerdialog?.isShowing == true) {
            return
        }

        val dialogView = LayoutInflater.from(activityContext).inflate(R.layout.addcustomer_dinein_dialog, null)


        addcustomerdialog = AlertDialog.Builder(activityContext)
            .setView(dialogView)
            .setCancelable(true) // Allow dismissing the dialog
            .create()

        val closeRlt = dialogView.findViewById<RelativeLayout>(R.id.closeRlt)
        val moreInfoChild = dialogView.findViewById<LinearLayout>(R.id.moreInfoChild)
        val zipCodeChild = dialogView.findViewById<LinearLayout>(R.id.zipCodeChild)
        val moreInfoParent = dialogView.findViewById<LinearLayout>(R.id.moreInfoParent)
        val moreInfoText = dialogView.findViewById<TextView>(R.id.moreInfoText)
        val headerTitleTextView = dialogView.findViewById<TextView>(R.id.headerTitleTextView)
        val zipCodeParent = dialogView.findViewById<LinearLayout>(R.id.zipCodeParent)
        val submitBtn = dialogView.findViewById<Button>(R.id.submitBtn)
        val searchCustomer = dialogView.findViewById<LinearLayout>(R.id.searchCustomer)
        val addCustomer = dialogView.findViewById<LinearLayout>(R.id.addCustomer)
        val selectCutomerSpinnerLayout = dialogView.findViewById<LinearLayout>(R.id.selectCutomerSpinnerLayout)
        val getCustomerFilterlayout = dialogView.findViewById<LinearLayout>(R.id.getCustomerFilterlayout)
        val mobileOnClikFilter = dialogView.findViewById<TextView>(R.id.mobileOnClikFilter)
        val nameOnClikFilter = dialogView.findViewById<TextView>(R.id.nameOnClikFilter)
        val customerIdOnClikFilter = dialogView.findViewById<TextView>(R.id.customerIdOnClikFilter)

        selectCutomerSpinner = dialogView.findViewById(R.id.selectCutomerSpinner)
        mobileNumber = dialogView.findViewById(R.id.mobileNumber)
        gstno = dialogView.findViewById(R.id.gstno)
        zipcode = dialogView.findViewById(R.id.zipcode)
        emailId = dialogView.findViewById(R.id.emailId)
        city = dialogView.findViewById(R.id.city)
        address = dialogView.findViewById(R.id.address)
        district = dialogView.findViewById(R.id.district)
        state = dialogView.findViewById(R.id.state)
        customername = dialogView.findViewById(R.id.customername)
        customerNameLayout = dialogView.findViewById(R.id.customerNameLayout)
        mobileNumberLayout = dialogView.findViewById(R.id.mobileNumberLayout)
        parentlaymobile = dialogView.findViewById(R.id.parentlaymobile)
        customername.setText("")
        gstno.setText("")
        emailId.setText("")
        address.setText("")
        zipcode.setText("")
        city.setText("")
        district.setText("")
        state.setText("")


        // Setting up AutoCompleteTextView adapter
        val adaptercheck = ArrayAdapter(activityContext, R.layout.spinner_item, customerMobileFilter)
        selectCutomerSpinner.setAdapter(adaptercheck)


        // When there is text in the box, filtering with null resets any earlier filtering, so the
        // dropdown opens on the full list.
        selectCutomerSpinner.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                if (selectCutomerSpinner.text.toString().isNotEmpty()) {
                    (selectCutomerSpinner.adapter as ArrayAdapter<*>).filter.filter(null)
                }
                selectCutomerSpinner.showDropDown()
            }
        }

        selectCutomerSpinner.setOnItemClickListener { parent, view, position, id ->
            val selectedCustomerName = parent.getItemAtPosition(position).toString()
            // Maps the chosen entry back through customerMobileFilter. The same index is then read
            // from the parallel customer lists, which relies on both being built from one reply in
            // the same order.
            val originalPosition = customerMobileFilter.indexOf(selectedCustomerName)
            customerNameLayout.visibility = View.VISIBLE
            Log.d("originalPosition", "onItemClick: $originalPosition")
            val imm = activityContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(selectCutomerSpinner.windowToken, 0)
            // Use the corresponding ID from the correct ArrayList
            if (originalPosition != -1 && originalPosition < customerIdList.size) {
                selectedCustMobileNo = mobileNumberList[originalPosition]
                selectedCustName = customerNameList[originalPosition]
                selectedCustomerId = customerIdList[originalPosition]
                selectEmailid  = customerEmailIdList[originalPosition]
                selectGst  =  customerGSTList[originalPosition]
                selectaddress =  customerAddressList[originalPosition]
                selectzip  =   customerZipcodeList[originalPosition]
                selectcity  =    customerCityList[originalPosition]
                selectdist =  customerDistrictList[originalPosition]
                selectstate  =   customerStateList[originalPosition]
                selectCutomerSpinner.clearFocus()
                Log.d("searchablespinneraddcustomer", "onItemClick: $selectedCustomerId-------------$selectedCustName")
                // Conditional handling based on selectedFilter
                when {
                    selectedFilter.contains("Mobile", ignoreCase = false) -> {
                        // For Mobile filter, show the mobile number
                        selectCutomerSpinner.setText(selectedCustMobileNo)
                    }
                    selectedFilter.contains("Name", ignoreCase = false) -> {
                        // For Name filter, show the customer name
                        selectCutomerSpinner.setText(selectedCustName)
                    }
                    selectedFilter.contains("CustomerID", ignoreCase = false) -> {
                        // For CustomerID filter, show the last part of the customer ID after '-'
                        val customerIdParts = selectedCustomerId.split("-")
                        val lastPart = customerIdParts.lastOrNull() ?: ""  // Get the last part of the split
                        selectCutomerSpinner.setText(lastPart)
                    }
                }
                // Conditional text setting based on null string ("null" as a string)
                customername.setText(selectedCustName.takeIf { it != "null" } ?: "")
                emailId.setText(selectEmailid .takeIf { it != "null" } ?: "")
                mobileNumber.setText(selectedCustMobileNo.takeIf { it != "null" } ?: "")
                gstno.setText(selectGst)
                address.setText(selectaddress)
                zipcode.setText(selectzip.takeIf { it != "null" } ?: "")
                city.setText(selectcity.takeIf { it != "null" } ?: "")
                district.setText(selectdist.takeIf { it != "null" } ?: "")
                state.setText(selectstate.takeIf { it != "null" } ?: "")
            }

        }

        // Setting up mobile number AutoCompleteTextView adapter
        val adapter = ArrayAdapter(activityContext, R.layout.spinner_item, mobilenumberlist)
        mobileNumber.setAdapter(adapter)
        mobileNumber.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                if (mobileNumber.text.toString().isNotEmpty()) {
                    adapter.filter.filter(null)
                }
                mobileNumber.showDropDown()
            }
        }

        mobileNumber.setOnItemClickListener { parent, view, position, id ->
            selectedCustomerName = adapter.getItem(position).toString()
            val originalPosition = mobilenumberlist.indexOf(adapter.getItem(position))
            // Use the corresponding ID from the correct ArrayList
            Log.d("originalPosition", "onItemClick: $originalPosition")
            if (originalPosition != -1 && originalPosition < customerIdList.size) {
                selectedCustomerId = customerIdList[originalPosition]
                selectedCustMobileNo = mobileNumberList[originalPosition]
                selectedCustName = customerNameList[originalPosition]
                mobileNumber.clearFocus()
                mobileNumber.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }
        }

        // Filter the mobile number suggestions as the user types
        mobileNumber.addTextChangedListener(MobileNumberTextWatcher(adapter, this))

        // Switches to search mode: the mobile entry is hidden, and the filter buttons, the search
        // box and the add link are shown. The form fields are cleared.
        searchCustomer.setOnClickListener {
            if(  searchCustomer.visibility == View.VISIBLE) {
                parentlaymobile.visibility = View.GONE
                selectCutomerSpinnerLayout.visibility = View.VISIBLE
                addCustomer.visibility = View.VISIBLE
                mobileNumberLayout.visibility = View.GONE
                searchCustomer.visibility = View.GONE
                headerTitleTextView.text = "Search Customer"
                moreInfoChild.visibility = View.GONE
                getCustomerFilterlayout.visibility = View.VISIBLE
                customername.setText("")
                gstno.setText("")
                emailId.setText("")
                address.setText("")
                zipcode.setText("")
                city.setText("")
                district.setText("")
                state.setText("")
            }
        }
        // Switches to add mode. submitbtn here is the slide dialog's confirm button field, not
        // this dialog's submitBtn. The search text and form fields are cleared.
        addCustomer.setOnClickListener {
            if(  addCustomer.visibility == View.VISIBLE) {
                parentlaymobile.visibility = View.VISIBLE
                submitbtn.visibility = View.VISIBLE
                getCustomerFilterlayout.visibility = View.GONE
                selectCutomerSpinnerLayout.visibility = View.GONE
                addCustomer.visibility = View.GONE
                mobileNumberLayout.visibility = View.VISIBLE
                searchCustomer.visibility = View.VISIBLE
                headerTitleTextView.text = "Add Customer"
                moreInfoChild.visibility = View.GONE
                selectCutomerSpinner.setText("")
                selectCutomerSpinner.setText("")
                customername.setText("")
                gstno.setText("")
                emailId.setText("")
                address.setText("")
                zipcode.setText("")
                city.setText("")
                district.setText("")
                state.setText("")
            }
        }

        Log.d("selectedFiltersa", "showAddCustomerPopUp: $selectedFilter")
        // The search box starts limited to 10 digits, whatever selectedFilter kept from an earlier
        // dialog. The filter buttons below reset both limits.
        selectCutomerSpinner.filters = arrayOf(InputFilter.LengthFilter(10))
        selectCutomerSpinner.inputType = InputType.TYPE_CLASS_NUMBER

        // Each filter button follows the same steps. It sets selectedFilter, clears the search
        // text and customer name, sets the input limit (10 digits for Mobile, 50 characters of
        // text otherwise) and fetches the list again in the new format. It also recolours the
        // three buttons, so only the chosen one is blue with white text.
        mobileOnClikFilter.setOnClickListener {
            selectedFilter = "Mobile"
            selectCutomerSpinner.setText("")
            customerNameLayout.visibility = View.GONE
            moreInfoChild.visibility = View.GONE
            val text: Editable? = customername.text
            text?.clear()
            selectCutomerSpinner.filters = arrayOf(InputFilter.LengthFilter(10))
            selectCutomerSpinner.inputType = InputType.TYPE_CLASS_NUMBER
            getCustomerDetailsFilter(selectedFilter)
            mobileOnClikFilter.backgroundTintList = ContextCompat.getColorStateList(activityContext, R.color.primary_blue)
            customerIdOnClikFilter.backgroundTintList = ContextCompat.getColorStateList(activityContext, R.color.white)
            nameOnClikFilter.backgroundTintList = ContextCompat.getColorStateList(activityContext, R.color.white)
            mobileOnClikFilter.setTextColor(Color.WHITE)
            nameOnClikFilter.setTextColor(ContextCompat.getColor(activityContext, R.color.black))
            customerIdOnClikFilter.setTextColor(ContextCompat.getColor(activityContext, R.color.black))
        }

        nameOnClikFilter.setOnClickListener {
            selectCutomerSpinner.filters = arrayOf(InputFilter.LengthFilter(50))
            selectedFilter = "Name"
            selectCutomerSpinner.setText("")
            customerNameLayout.visibility = View.GONE
            moreInfoChild.visibility = View.GONE
            val text: Editable? = customername.text
            text?.clear()
            selectCutomerSpinner.inputType = InputType.TYPE_CLASS_TEXT
            getCustomerDetailsFilter(selectedFilter)
            mobileOnClikFilter.backgroundTintList = ContextCompat.getColorStateList(activityContext, R.color.white)
            customerIdOnClikFilter.backgroundTintList = ContextCompat.getColorStateList(activityContext, R.color.white)
            nameOnClikFilter.backgroundTintList = ContextCompat.getColorStateList(activityContext, R.color.primary_blue)
            nameOnClikFilter.setTextColor(Color.WHITE)
            mobileOnClikFilter.setTextColor(ContextCompat.getColor(activityContext, R.color.black))
            customerIdOnClikFilter.setTextColor(ContextCompat.getColor(activityContext, R.color.black))
        }

        customerIdOnClikFilter.setOnClickListener {
            selectCutomerSpinner.filters = arrayOf(InputFilter.LengthFilter(50))
            selectedFilter = "CustomerID"
            selectCutomerSpinner.setText("")
            customerNameLayout.visibility = View.GONE
            moreInfoChild.visibility = View.GONE
            val text: Editable? = customername.text
            text?.clear()
            selectCutomerSpinner.inputType = InputType.TYPE_CLASS_TEXT
            getCustomerDetailsFilter(selectedFilter)
            mobileOnClikFilter.backgroundTintList = ContextCompat.getColorStateList(activityContext, R.color.white)
            customerIdOnClikFilter.backgroundTintList = ContextCompat.getColorStateList(activityContext, R.color.primary_blue)
            nameOnClikFilter.backgroundTintList = ContextCompat.getColorStateList(activityContext, R.color.white)
            customerIdOnClikFilter.setTextColor(Color.WHITE)
            mobileOnClikFilter.setTextColor(ContextCompat.getColor(activityContext, R.color.black))
            nameOnClikFilter.setTextColor(ContextCompat.getColor(activityContext, R.color.black))
        }

        zipcode.addTextChangedListener(ZipCodeTextWatcher(zipCodeChild, this))

        // Toggles the optional fields and the label text. The switches and the mobile watcher
        // below hide the section again.
        moreInfoParent.setOnClickListener {
            if (moreInfoChild.visibility == View.VISIBLE) {
                moreInfoChild.visibility = View.GONE
                moreInfoText.text = "More info open"
            } else {
                moreInfoChild.visibility = View.VISIBLE
                moreInfoText.text = "More info close"
            }
        }

        // A second watcher on the same field; it runs alongside MobileNumberTextWatcher on every
        // change.
        mobileNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            @SuppressLint("SuspiciousIndentation")
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Under 10 characters the looked-up fields are cleared and hidden. At exactly 10 a
                // lookup runs. Longer text only hides the name, though this field's filters, if
                // any, are not set here.
                when (s?.length) {
                    in 0..9 -> {              // Perform action for lengths between 0 and 9
                        customerNameLayout.visibility = View.GONE
                        zipCodeChild.visibility = View.GONE
                        zipCodeParent.visibility = View.VISIBLE
                        customername.setText("")
                        gstno.setText("")
                        emailId.setText("")
                        address.setText("")
                        zipcode.setText("")
                        city.setText("")
                        district.setText("")
                        state.setText("")
                        Log.d("TextWatcher", "onTextChanged: Length = ${s?.length}")
                    }

                    10 -> {                   // Perform action for 10 length
                        // The full 10-digit text, e.g. "9876543210", is looked up. getdata fills
                        // the form and sets cusData asynchronously, so a quick submit can still
                        // see the previous cusData.
                        getdata(s.toString())
                        customerNameLayout.visibility = View.VISIBLE
                        zipCodeParent.visibility = View.VISIBLE
                    }

                    else -> {
                        customerNameLayout.visibility = View.GONE
                    }

                }
            }


            override fun afterTextChanged(s: Editable) {}
        })

        // An empty number and a length other than 10 are refused with toasts. A valid number posts
        // the customer and reloads the payment options with credit enabled, without waiting for
        // the post reply.
        submitBtn.setOnClickListener {
            val mobile = mobileNumber.text.toString()

            if (mobile.isEmpty()) {
                Toast.makeText(activityContext, "Please enter Mobile Number", Toast.LENGTH_SHORT).show()
            } else if (mobile.length != 10) {
                Toast.makeText(activityContext, "Mobile Number should be in 10 digits", Toast.LENGTH_SHORT).show()
            } else {
                postcustomerdata(
                      this.mobileNumber,
                      this.customername,
                      this.emailId ,
                      this.gstno,
                      this.address,
                      this.zipcode,
                      this.city,
                      this.district,
                      this.state,
                )
                creditCheck  =  "Y"
                  getPaymentModeCheck(paymentRecylerView,creditCheck, advanceCheck)
            }
        }
        addcustomerdialog!!.show()
        closeRlt.setOnClickListener { addcustomerdialog!!.dismiss() }
        // Clearing the field on dismiss lets showAddCustomerPopUp open a new dialog, and stops
        // getCustomerDetailsFilter rebinding a closed one.
        addcustomerdialog?.setOnDismissListener {
            addcustomerdialog = null
        }



    }



    /**Add Customer Fun**/
    private fun postcustomerdata(mobilenumber: AutoCompleteTextView,customername:TextInputEditText,emailid:TextInputEditText,gstno:TextInputEditText,address:TextInputEditText,zipcode:TextInputEditText,citys:TextInputEditText,districts:TextInputEditText,states:TextInputEditText){

        // Both branches put the same keys, taken from the form, except that a found customer also
        // gets UserId. cusData from the last getdata decides which branch runs.
        val addPostData = JSONObject()

        try {
            Log.d("cusDataa", "addCustomerData: "+cusData)

            // A customer that was already found also sends its UserId
            if (cusData.equals("DataFound")){
                addPostData.put("CompId", compId!!)
                addPostData.put("BranchId", branchId!!)
                addPostData.put("CustName", customername.text.toString())
                addPostData.put("CustGSTIN", gstno.text.toString())
                addPostData.put("CustEmail", emailid.text.toString())
                addPostData.put("CustMobile", mobilenumber.text.toString())
                addPostData.put("CreatedBy", userId!!)
                addPostData.put("Address1", address.text.toString())
                addPostData.put("Address2", "")
                addPostData.put("Zip", zipcode.text.toString())
                addPostData.put("City", citys.text.toString())
                addPostData.put("Dist", districts.text.toString())
                addPostData.put("State", states.text.toString())
                addPostData.put("AppId", appId!!)
                // If the lookup returned no userId, this !! throws inside the try. The catch logs
                // it, and the request below still goes out without UserId.
                addPostData.put("UserId", customerUserId!!)
            }else{
                addPostData.put("CompId", compId!!)
                addPostData.put("BranchId", branchId!!)
                addPostData.put("CustName", customername.text.toString())
                addPostData.put("CustGSTIN", gstno.text.toString())
                addPostData.put("CustEmail", emailid.text.toString())
                addPostData.put("CustMobile", mobilenumber.text.toString())
                addPostData.put("CreatedBy", userId!!)
                addPostData.put("Address1", address.text.toString())
                addPostData.put("Address2", "")
                addPostData.put("Zip", zipcode.text.toString())
                addPostData.put("City", citys.text.toString())
                addPostData.put("Dist", districts.text.toString())
                addPostData.put("State", states.text.toString())
                addPostData.put("AppId", appId!!)
            }

        }catch (e: Exception){
            Log.d("addPostData_ex", "addPostData: ${e}")
        }
        Log.d("addcustomerpost", "addPostData: ${addPostData}")

        val  request = APIClientNew.getapiClient()
        val call: Call<CommonData>  = request.getapiInterface().addCustomerData(addPostData.toString())
        call.enqueue(object : Callback<CommonData>{
            override fun onResponse(call: Call<CommonData>, response: Response<CommonData>) {
                if (response.isSuccessful){
                    val addpostResponse = response.body()
                    // statusCode 1 is treated as success. The navbar search then turns green,
                    // shows the name or the mobile number when the name is empty, and the customer
                    // lists are reloaded. selectedCustomerId is not changed here. Any other result
                    // just closes the dialog.
                    if (addpostResponse != null && addpostResponse.statusCode == 1){
                        val green = ContextCompat.getColor(activityContext, R.color.selectedGreen)
                        if (customername.text.toString().length==0){
                            imageadcustnav.setColorFilter(green)
                            spinnersearchnavbar.setTextColor(green)
                            spinnersearchnavbar.setText(mobilenumber.text.toString())
                            Log.d("mobilenumberrert", "onResponse: ${mobilenumber.text}")
                            getcustomerdetialls()
                        }else{
                            imageadcustnav.setColorFilter(green)
                            spinnersearchnavbar.setTextColor(green)
                            spinnersearchnavbar.setText(customername.text.toString())
                            getcustomerdetialls()
                        }
                        addcustomerdialog?.dismiss()
                    }else{
                        addcustomerdialog?.dismiss()
                    }
                }
            }

            override fun onFailure(call: Call<CommonData>, t: Throwable) {
                addcustomerdialog?.dismiss()
            }

        })
    }

    /** Looks up city, district and state for a 6-digit PIN code (the zip-code watcher of the add-customer dialog). */
    private fun getAddressbyGetPinCode(pincode: String) {
        // Looks up the place for a PIN code. PincodeLookupCallback receives this flow to fill the
        // form.
        PincodeAPIClient.getapiClient().getapiInterface().getPincodeDetails(pincode).enqueue(PincodeLookupCallback(this))
    }

    /**
     * Called with the 10-digit mobile text from the watcher, despite its parameter name. It fills
     * the add-customer form from the first matching record.
     */
    private fun getdata(customerId:String){
        val api = APIClientNew.getapiClient()
        val call: Call<AddCustomerMain>  = api.getapiInterface().getCustomerdata(customerId,appId!!,compId!!,branchId!!)
        call.enqueue(object : Callback<AddCustomerMain> {
            override fun onResponse(
                call: Call<AddCustomerMain>,
                response: Response<AddCustomerMain>
            ) {
                if (response.isSuccessful){
                    Log.d("responsenew", "onResponse: "+response.raw())
                    val getCustomerNameResponse = response.body()
                    // Only the first record is used. A zip code starts a PIN lookup that can
                    // overwrite city, district and state again. An empty result, an HTTP error or
                    // a failure marks "NoDataFound" and leaves the form as it is.
                    if (getCustomerNameResponse?.data != null && getCustomerNameResponse.data.isNotEmpty()) {
                        val customerResponse = getCustomerNameResponse.data[0]
                          customername.setText(customerResponse.custName ?: "")
                          emailId.setText(customerResponse.custEmail ?: "")
                          address.setText(customerResponse.address1 ?: "")
                          gstno.setText(customerResponse.custGSTIN ?: "")
                          zipcode.setText(customerResponse.zip?.toString() ?: "")
                          city.setText(customerResponse.city ?: "")
                          district.setText(customerResponse.dist ?: "")
                          state.setText(customerResponse.state ?: "")
                        // The customer's userId is kept apart from the logged-in userId;
                        // postcustomerdata later sends it as UserId.
                        customerUserId = customerResponse.userId


                         customerResponse.zip?.let {
                            val call: Call<PincodeResponse> = PincodeAPIClient.getapiClient().getapiInterface().getPincodeDetails(it.toString())
                            call.enqueue(PincodeLookupCallback(this@DineInFlow))
                        }

                        cusData = "DataFound"
                    }else{
                        cusData = "NoDataFound"
                    }

                }else{
                    cusData = "NoDataFound"
                }
            }
            override fun onFailure(
                call: Call<AddCustomerMain>,
                t: Throwable
            ) {
                cusData = "NoDataFound"
            }

        })
    }
    /**
     * Reloads all customers and refills both the parallel customer lists and the two display
     * lists. The argument sets the search format: Mobile gives "mobile-name-id", Name gives
     * "name-mobile-id", CustomerID gives "id:" plus the last id part, then name and mobile. Any
     * other value leaves the search list empty.
     */
    private fun  getCustomerDetailsFilter(selectedFirstDropdown: String) {

        val api = APIClientNew.getapiClient()
        val call: Call<AddCustomerMain> = api.getapiInterface().getspinnercustomername(appId!!, compId!!, branchId!!)

        call.enqueue(object : Callback<AddCustomerMain> {

            override fun onResponse(
                call: Call<AddCustomerMain>,
                response: Response<AddCustomerMain>
            ) {
                if (response.isSuccessful) {
                    /**Clear Previous Value**/
                    customerIdList.clear()
                    customerNameList.clear()
                    customerEmailIdList.clear()
                    customerGSTList.clear()
                    customerAddressList.clear()
                    customerZipcodeList.clear()
                    customerCityList.clear()
                    customerDistrictList.clear()
                    customerStateList.clear()
                    mobileNumberList.clear()

                    mobilenumberlist.clear()
                    customerMobileFilter.clear()


                    Log.d("customerspinnerdata", "onResponse: ${response.raw()}")
                    val getCustomerNameResponse = response.body()

                    if (getCustomerNameResponse != null) {
                        val customerData = getCustomerNameResponse.data
                        if (customerData != null) {
                            for(i in customerData.indices){

                                customerEmailIdList.add(customerData[i].mailId ?: "")
                                customerIdList.add(customerData[i].custId ?: "")
                                customerGSTList.add(customerData[i].custGSTIN?: "")
                                customerAddressList.add(customerData[i].address1?: "")
                                customerZipcodeList.add(customerData[i].zip?.toString() ?: "")
                                customerCityList.add(customerData[i].city?: "")
                                customerDistrictList.add(customerData[i].dist?: "")
                                customerStateList.add(customerData[i].state?: "")
                                customerNameList.add(customerData[i].custName?: "")
                                mobileNumberList.add(customerData[i].mobileNo?: "")
                                // The add-customer mobile suggestions are rebuilt here whatever
                                // the filter is, as name, two spaces, mobile.
                                mobilenumberlist.add(customerData[i].custName  +"  "+customerData[i].mobileNo)

                                /**STE Filter List**/
                                if(selectedFirstDropdown == "Mobile"){
                                      customerMobileFilter.add(customerData[i].mobileNo +"-"+customerData[i].custName+"-"+customerData[i].custId)
                                }else if(selectedFirstDropdown == "Name"){
                                      customerMobileFilter.add(customerData[i].custName +"-"+customerData[i].mobileNo+"-"+customerData[i].custId)
                                }else if(selectedFirstDropdown == "CustomerID"){
                                      // This branch clears and rebuilds the whole search list on
                                      // each outer pass. It ends with one entry per customer whose
                                      // custId is non-null, e.g. custId "C-7" gives "id:7-"
                                      // followed by name and mobile.
                                      customerMobileFilter.clear()
                                        for (i in customerData.indices) {
                                            val customerids = customerData[i].custId
                                            if (customerids != null) {
                                                val parts = customerids.split("-") // Split by "-"

                                                if (parts.isNotEmpty()) {
                                                    val lastPart = parts.last() // Gets the last value after the last hyphen
                                                    customerMobileFilter.add("id:"+ lastPart+"-"+ customerData[i].custName +"-"+customerData[i].mobileNo)
                                                }
                                            }
                                        }
                                }

                            }

                        }
                    }
                    // selectCutomerSpinner is bound only while a dialog exists, so the new adapter
                    // is attached only when the dialog is showing.
                    if (addcustomerdialog?.isShowing == true) {
                        selectCutomerSpinner.setAdapter(ArrayAdapter(activityContext, R.layout.spinner_item, customerMobileFilter))
                    }
                }
            }

            override fun onFailure(call: Call<AddCustomerMain>, t: Throwable) {
                Log.e("getCustomerDetails", "Failed: ${t.message}")
            }

        })

    }

    /**
     * Reloads all customers for the navbar search. It refills the parallel lists, using custMobile
     * as the name when custName is empty, and refreshes the attached customer's mobile. Picking a
     * name attaches that customer, enables credit, loads the credit balance and rebuilds the
     * payment options. It does not touch mobilenumberlist or customerMobileFilter.
     */
    private fun getcustomerdetialls() {
        val apiInterface = APIClientNew.getapiClient().getapiInterface()
        apiInterface.getspinnercustomername(appId!!, compId!!, branchId!!)
            .enqueue(object : Callback<AddCustomerMain> {
                override fun onResponse(
                    call: Call<AddCustomerMain?>,
                    response: Response<AddCustomerMain?>
                ) {
                    if (response.isSuccessful) {
                        // Clear the lists before adding new data

                        customerIdList.clear()
                        customerNameList.clear()
                        customerEmailIdList.clear()
                        customerGSTList.clear()
                        customerAddressList.clear()
                        customerZipcodeList.clear()
                        customerCityList.clear()
                        customerDistrictList.clear()
                        customerStateList.clear()
                        mobileNumberList.clear()

                        Log.d(
                            "customerspinnerdata",
                            "onResponse: " + response.raw()
                        )
                        val responseData: List<AddCustomerResponse>? = response.body()?.data
                        if (responseData != null) {

                            for (data in responseData) {
                                // Refresh the mobile number of the currently selected customer

                                if (data.custId.equals(selectedCustomerId, ignoreCase = true)) {
                                    selectedCustMobileNo = data.mobileNo ?: ""
                                }

                                // Use custName if available, otherwise use custMobile
                                if (data.custName.isNullOrEmpty()) {
                                    customerNameList.add(data.custMobile?:"")
                                    mobileNumberList.add(data.mobileNo?:"")
                                    customerIdList.add(data.custId?:"")
                                } else {
                                    mobileNumberList.add(data.mobileNo?:"")
                                    customerNameList.add(data.custName)
                                    customerIdList.add(data.custId?:"")

                                }

                                // Keep the detail lists aligned with the name list
                                customerEmailIdList.add(data.mailId ?: "")
                                customerGSTList.add(data.custGSTIN ?: "")

                                customerAddressList.add(data.address1 ?: "")
                                customerZipcodeList.add((data.zip ?: "").toString())
                                customerCityList.add(data.city ?: "")
                                customerDistrictList.add(data.dist ?: "")
                                customerStateList.add(data.state ?: "")

                            }

                        }
                        // Each reply builds a new adapter and replaces both listeners, so the
                        // handlers always read the latest lists.
                        val customerAdapter = ArrayAdapter(
                            activityContext,
                            R.layout.spinner_item,
                            customerNameList
                        )
                        spinnersearchnavbar.setAdapter(customerAdapter)

                        spinnersearchnavbar.onFocusChangeListener =
                            View.OnFocusChangeListener { view, hasFocus ->
                                if (hasFocus) {
                                    if (spinnersearchnavbar.text.toString().isNotEmpty()) {
                                        customerAdapter.filter.filter(null)
                                    }
                                    spinnersearchnavbar.showDropDown()
                                }
                            }
                        // Handle item selection
                        spinnersearchnavbar.setOnItemClickListener { _, _, position, _ ->
                            val selectedName = customerAdapter.getItem(position)
                            selectedCustomerName = selectedName ?: ""
                            // indexOf returns the first match. Two customers with the same name
                            // both map to the first one's id and mobile.
                            val originalPosition = customerNameList.indexOf(selectedCustomerName)
                            Log.d("originalPosition", "onItemClick: $originalPosition")

                            // Hide keyboard
                            val inputMethodManager = activityContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                            inputMethodManager.hideSoftInputFromWindow(spinnersearchnavbar.windowToken,0)

                            // The search text turns green when it holds text and blue when it is
                            // empty, and the icon takes the same colour.
                            val textColor = if(spinnersearchnavbar.text.isNullOrEmpty().not()){
                                ContextCompat.getColor(activityContext, R.color.selectedGreen)
                            } else{
                                ContextCompat.getColor(activityContext, R.color.layoutBlueTheme)
                            }
                            spinnersearchnavbar.setTextColor(textColor)
                            imageadcustnav.setColorFilter(textColor)



                            if (originalPosition != -1 && originalPosition < customerIdList.size) {
                                selectedCustomerId = customerIdList[originalPosition]
                                selectedCustMobileNo = mobileNumberList[originalPosition]
                                selectedCustName = customerNameList[originalPosition]

                                creditCheck = "Y"  // Customer is selected so enable credit
                                // The customer id is passed where getCreditDetails names its
                                // parameter mobileNumber.
                                getCreditDetails(selectedCustomerId)
                                getPaymentModeCheck(paymentRecylerView, creditCheck, advanceCheck)
                                spinnersearchnavbar.clearFocus()
                            }
                        }
                    }
                }

                override fun onFailure(call: Call<AddCustomerMain?>, t: Throwable) {
                    Log.e("APIError", "Failed: ${t.localizedMessage}")
                }
            })
    }

    // Loads the payment options from the server and sorts them into lists for the
    // payment adapter, and loads the credit details of a customer.

    private fun getPaymentModeCheck(
        paymentoptions: RecyclerView,
        creditcustPayment: String?,
        advanceExist: String?
    ) {
        // Fetches the payment options and sorts the modes of the "Sales" flow into the four option
        // lists. Device and gateway options add UPI and card entries only when the feature and
        // access flag allow. Pay-at-the-counter modes are filtered by the credit and UPI flags. A
        // new adapter is then attached, even when nothing passed the filters.
        val apiInterface = APIClientNew.getapiClient()!!.apiInterface
        val getPaymentOptionnames: Call<PaymentOptionMain?>? = apiInterface!!.GetPaymentOptionname(
            compId!!, branchId!!, appId!!
        )
        getPaymentOptionnames!!.enqueue(object : Callback<PaymentOptionMain?> {
            override fun onResponse(
                call: Call<PaymentOptionMain?>,
                response: Response<PaymentOptionMain?>
            ) {
                if (response.isSuccessful) {
                    tempOptionDetailsList.clear()
                    tempOptionDetailscardList.clear()
                    conditionCheckList.clear()
                    tempmodedetails.clear()

                    isDefaultUPIAdded = false

                    Log.d("PaymentOptionsRaw", "onResponse: " + response.raw())

                    val paymentOptionMain = response.body()
                    if (paymentOptionMain != null) {
                        val data = paymentOptionMain.data
                        if (data != null && data.isNotEmpty()) {
                            for (paymentOptionResponse in data) {
                                val paymentDetails = paymentOptionResponse.paymentDetails
                                if (paymentDetails != null && paymentDetails.isNotEmpty()) {
                                    for (paymentDetail in paymentDetails) {
                                        if (paymentDetail.flowName.equals("Sales", ignoreCase = true)) {
                                            // The default UPI entry is put once at the head of the option list
                                            if (!isDefaultUPIAdded && upicheckone.equals("Y", ignoreCase = true)) {
                                                defaultUPIList.optionName = "Default UPI"
                                                defaultUPIList.paymentOptionId = 123
                                                tempOptionDetailsList.add(0, defaultUPIList)
                                                isDefaultUPIAdded = true
                                            }

                                            val optionDetails = paymentDetail.optionDetails
                                            if (optionDetails != null && optionDetails.isNotEmpty()) {
                                                for (passPaymentOption in optionDetails) {
                                                    val optionName = passPaymentOption.optionName
                                                    if (optionName != null) {
                                                        // Lowercasing with Locale.ROOT makes the match
                                                        // case-insensitive on any device locale. E.g.
                                                        // "Payment Device" and "PAYMENT DEVICE" both match.
                                                        when (optionName.lowercase(Locale.ROOT)) {
                                                            "payment device" -> {
                                                                val modeDetails = passPaymentOption.modeDetails
                                                                if (modeDetails != null) {
                                                                    for (passmodedetail in modeDetails) {
                                                                        if (passmodedetail.activeStatus.equals("A", ignoreCase = true)) {
                                                                            if (passmodedetail.modeName.equals("UPI", ignoreCase = true)) {
                                                                                // The option is added once for each active UPI mode
                                                                                // it holds, and only when both the "Payment Device"
                                                                                // feature and device access "Y" are present.
                                                                                if (featureAddonNames.contains("Payment Device") && paymentDeviceAccess.equals("Y", ignoreCase = true)) {
                                                                                    tempOptionDetailsList.add(passPaymentOption)
                                                                                    conditionCheckList.add(passPaymentOption)
                                                                                    Log.d("TempOptionDetailsrk", "onResponse: " + tempOptionDetailsList.size)
                                                                                }
                                                                            }
                                                                            // An option is added to the card list once for each
                                                                            // active Card, CreditCard or DebitCard mode. An
                                                                            // option with two such modes appears twice.
                                                                            if (passmodedetail.modeName.equals("Card", ignoreCase = true) ||
                                                                                passmodedetail.modeName.equals("CreditCard", ignoreCase = true) ||
                                                                                passmodedetail.modeName.equals("DebitCard", ignoreCase = true)
                                                                            ) {
                                                                                if (featureAddonNames.contains("Payment Device") && paymentDeviceAccess.equals("Y", ignoreCase = true)) {
                                                                                    tempOptionDetailscardList.add(passPaymentOption)
                                                                                    Log.d("TempOptionDetailsrk", "onResponse: " + tempOptionDetailsList.size)
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                            "payment gateway" -> {
                                                                val modeDetails = passPaymentOption.modeDetails
                                                                if (modeDetails != null) {
                                                                    for (passmodedetail in modeDetails) {
                                                                        if (passmodedetail.activeStatus.equals("A", ignoreCase = true)) {
                                                                            if (passmodedetail.modeName.equals("UPI", ignoreCase = true)) {
                                                                                if (featureAddonNames.contains("Payment Gateway") && paymentGatewayConfig.equals("Y", ignoreCase = true)) {
                                                                                    tempOptionDetailsList.add(passPaymentOption)
                                                                                    conditionCheckList.add(passPaymentOption)
                                                                                    Log.d("TempOptionDetailsrk", "onResponse: " + tempOptionDetailsList.size)
                                                                                }
                                                                            }
                                                                            if (passmodedetail.modeName.equals("Card", ignoreCase = true) ||
                                                                                passmodedetail.modeName.equals("CreditCard", ignoreCase = true) ||
                                                                                passmodedetail.modeName.equals("DebitCard", ignoreCase = true)
                                                                            ) {
                                                                                if (featureAddonNames.contains("Payment Gateway") && paymentGatewayConfig.equals("Y", ignoreCase = true)) {
                                                                                    tempOptionDetailscardList.add(passPaymentOption)
                                                                                    Log.d("TempOptionDetailsrk", "onResponse: " + tempOptionDetailsList.size)
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                            "pay at the counter" -> {
                                                                val modeDetails = passPaymentOption.modeDetails
                                                                if (modeDetails != null && modeDetails.isNotEmpty()) {
                                                                    for (passModeDetail in modeDetails) {
                                                                        // Recorded for any mode named Credit, before the
                                                                        // active and flag checks below.
                                                                        if (passModeDetail.modeName.equals("Credit", ignoreCase = true)) {
                                                                            creditpaymentType = passModeDetail.modeId
                                                                        }
                                                                        // Credit is offered only to credit customers, UPI only when enabled
                                                                        if (creditcustPayment.equals("Y", ignoreCase = true)) {
                                                                            if (upicheckone.equals("Y", ignoreCase = true)) {
                                                                                if (passModeDetail.activeStatus.equals("A", ignoreCase = true)) {
                                                                                    tempmodedetails.add(passModeDetail)
                                                                                    if (passModeDetail.modeName.equals("Cash", ignoreCase = true)) {
                                                                                        paymentType = passModeDetail.modeId
                                                                                    }
                                                                                }
                                                                            } else {
                                                                                if (passModeDetail.activeStatus.equals("A", ignoreCase = true) && !passModeDetail.modeName.equals("UPI", ignoreCase = true)) {
                                                                                    tempmodedetails.add(passModeDetail)
                                                                                }
                                                                            }
                                                                        } else {
                                                                            if (upicheckone.equals("Y", ignoreCase = true)) {
                                                                                if (passModeDetail.activeStatus.equals("A", ignoreCase = true) && !passModeDetail.modeName.equals("Credit", ignoreCase = true)) {
                                                                                    tempmodedetails.add(passModeDetail)
                                                                                    if (passModeDetail.modeName.equals("Cash", ignoreCase = true)) {
                                                                                        paymentType = passModeDetail.modeId
                                                                                    }
                                                                                }
                                                                            } else {
                                                                                if (passModeDetail.activeStatus.equals("A", ignoreCase = true) &&
                                                                                    !passModeDetail.modeName.equals("Credit", ignoreCase = true) &&
                                                                                    !passModeDetail.modeName.equals("UPI", ignoreCase = true)
                                                                                ) {
                                                                                    tempmodedetails.add(passModeDetail)
                                                                                    if (passModeDetail.modeName.equals("Cash", ignoreCase = true)) {
                                                                                        paymentType = passModeDetail.modeId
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
                                    }
                                }
                            }
                        }
                    }

                    // With no pay-at-counter modes, the list is hidden and a message is shown. The
                    // adapter is still built below.
                    if (tempmodedetails.isEmpty()) {
                        nopaymenttext.visibility = View.VISIBLE
                        paymentoptions.visibility = View.GONE
                    } else {
                        nopaymenttext.visibility = View.GONE
                        paymentoptions.visibility = View.VISIBLE
                    }

                    // Each reply attaches a new adapter over the shared lists, with this flow as
                    // the listener that receives selections.
                    val paymentoptionsAdapter = PaymentOptions(
                        activityContext,
                        tempmodedetails,
                        tempOptionDetailsList,
                        tempOptionDetailscardList,
                        paymentName,
                        uPIIdList,
                        paymentTranction,
                        uPIIconList,
                        conditionCheckList,
                        uPINameList,
                        uPIMobileNumberList,
                        this@DineInFlow,
                        advanceExist,
                        "Y",
                        upicheckone,
                        uPIDetailIdList
                    )
                    paymentoptions.setHasFixedSize(true)
                    paymentoptions.layoutManager = LinearLayoutManager(activityContext, LinearLayoutManager.HORIZONTAL, false)
                    paymentoptions.adapter = paymentoptionsAdapter
                } else {
                    Log.e("APIError", "Response not successful: " + response.message())
                }
            }

            override fun onFailure(call: Call<PaymentOptionMain?>, t: Throwable) {
                Log.e("APIError", "Response failed: " + t.localizedMessage)
            }
        })
    }

    /**
     * Loads the attached customer's credit into creditvalue. Its parameter receives the customer
     * id.
     */
    private fun getCreditDetails(mobileNumber: String?) {
        val apiInterface = APIClientNew.getapiClient()!!.apiInterface
        val call: Call<Addcreditcustomermain?>? = apiInterface!!.getcreditcustomer(
            appId!!, compId!!, branchId!!, mobileNumber
        )
        call!!.enqueue(object : Callback<Addcreditcustomermain?> {
            override fun onResponse(
                call: Call<Addcreditcustomermain?>,
                response: Response<Addcreditcustomermain?>
            ) {
                if (response.isSuccessful) {
                    val addcreditcustomermain = response.body()
                    val addcreditcustomerResponse = addcreditcustomermain?.data
                    if (addcreditcustomerResponse != null && addcreditcustomerResponse.isNotEmpty()){
                        // A non-zero credit is truncated to an Int, e.g. 1499.9 becomes 1499. Zero
                        // credit or no record gives 0. An HTTP error or failure keeps the previous
                        // customer's value.
                        if (addcreditcustomerResponse[0].credit != 0.0){
                            creditvalue = addcreditcustomerResponse[0].credit.toInt()
                        }else{
                            creditvalue = 0
                        }
                    }else{
                        creditvalue = 0
                    }
                }
            }

            override fun onFailure(call: Call<Addcreditcustomermain?>, t: Throwable) {
                Log.e("CreditError", "Failed: " + t.localizedMessage)
            }
        })
    }

    private fun upiSpinnerData() {
        // Loads the UPI accounts and refills the six UPI lists in step, taking active accounts
        // only.
        val call: Call<PaymentTransactionMain> = APIClientNew.getapiClient().getapiInterface().PaymentTransaction(compId!!, branchId!!, appId!!, "U")
        call.enqueue(object : Callback<PaymentTransactionMain?> {
            override fun onResponse(call: Call<PaymentTransactionMain?>, response: Response<PaymentTransactionMain?>) {
                if (response.isSuccessful) {
                    paymentName.clear()
                    uPIIdList.clear()
                    uPIIconList.clear()
                    uPIMobileNumberList.clear()
                    uPINameList.clear()
                    uPIDetailIdList.clear()
                    Log.d("transactionresponse", "onResponse: " + response.raw())
                    val data = response.body()?.data
                    if (data != null) {
                        for (response1 in data) {
                            if (response1.activeStatus.equals("A", ignoreCase = true)) {
                                paymentName.add(response1.modeName ?: "")
                                uPIIdList.add(response1.upiId ?: "")
                                uPIIconList.add(response1.upiIcon ?: "")
                                uPINameList.add(response1.name ?: "")
                                uPIMobileNumberList.add(response1.mobile ?: "")
                                uPIDetailIdList.add(response1.upiDetailId ?: "")
                            }
                        }
                    }
                    // upicheckone is "Y" only for statusCode 1 with at least one active account.
                    // paymentTranction then takes the full data list, inactive accounts included,
                    // so its indexes differ from the six lists whenever any account is inactive.
                    upicheckone = (if (response.body()?.statusCode == 1 && uPIIdList.isNotEmpty()) {
                        paymentTranction = response.body()?.data ?: ArrayList()
                        "Y"
                    } else "N")
                    // This call and getPaymentModeCheck race. The options are rebuilt here only if
                    // that reply came first and set an adapter; otherwise its later reply reads
                    // the new upicheckone itself.
                    if (paymentRecylerView.adapter != null) {
                        getPaymentModeCheck(paymentRecylerView, creditCheck, advanceCheck)
                    }
                } else {
                    Log.e("APIError", "UPI Response not successful: " + response.message())
                }
            }

            override fun onFailure(call: Call<PaymentTransactionMain?>, t: Throwable) {
                Log.e("APIError", "UPI API failure: " + t.localizedMessage)
            }
        })
    }

    /**
     * Adapter callback for a chosen mode. The id becomes paymentType and the name goes on the
     * receipt. The name, matched ignoring case, picks the route: UPI opens the QR, CREDIT opens
     * the credit dialog, any other name posts as cash/card. A null name throws at the !!.
     */
    override fun selectupinamenew(upiId: Int, paymentName: String?) {
        paymentType = upiId
        paymentNamenew = paymentName!!

        when {
            paymentName.equals("UPI", ignoreCase = true) -> {
                upiQrCheck = "Y"
                upiCheck="Y"
            }
            paymentName.equals("CREDIT", ignoreCase = true) -> {
                upiQrCheck = "creY"
                upiCheck="N"
            }
            else -> {
                upiCheck="N"
                upiQrCheck = "N"
            }
        }
    }

    // ---------------- UPI selection callbacks ----------------

    override fun showQrCodeDatanew(
        selectedUPIId: String?, selectedMobilenumber: String?, selectedName: String?,
        upiChecknew: String?, advancecheck: String?, selectUPIdatacheck: String?,
        listofPaymentTranction: PaymentTransactionResponse?, selectedUPIDetailIdNew:String?
    ) {
        // Stores the adapter's UPI choice for the QR dialog and UPI post. Each nullable value is
        // stored through toString, so a null selectUPIdatacheck becomes "null" and still blocks
        // the QR route. A null transaction keeps the previous one.
        Log.d("showqrselected", "showQrCodeDatanew: $selectedUPIId  $selectedMobilenumber  $selectedName")
        Log.d("upicheckdata", "showQrCodeDatanew: $upiChecknew  $advancecheck")

        if (listofPaymentTranction != null) {
            selectedPaymentTrans = listofPaymentTranction
        }
        selectedUPIDetailId = selectedUPIDetailIdNew.toString()
        selectedQrUpid = selectedUPIId.toString()
        upiCheck = upiChecknew.toString()
        selectUPIdata = selectUPIdatacheck.toString()
    }
}
