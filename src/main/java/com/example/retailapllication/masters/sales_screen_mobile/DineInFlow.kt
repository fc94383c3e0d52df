package com.example.retailapllication.masters.sales_screen_mobile

import android.app.Activity
import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.retailapllication.adapters.PaymentOptions
import com.example.retailapllication.bean.ChairLevelSerDetails
import com.example.retailapllication.bean.DiningTableChairMainRes
import com.example.retailapllication.bean.OrderDetail
import com.example.retailapllication.bean.PaymentModeDetail
import com.example.retailapllication.bean.PaymentOptionDetail
import com.example.retailapllication.bean.PaymentTransactionResponse
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/**
 * Dine-in flow: holds the screen's views, dialogs, selection state and
 * customer and payment lists.
 */
class DineInFlow(private var activityContext: Activity?) : PaymentOptions.ItemListener {

    private var strOrderID: String? = null
    private var tableName: TextView? = null
    private var waiterName: TextView? = null
    private var chairName: TextView? = null
    private var billAmount: TextView? = null
    private var extraCharge: TextView? = null
    private var tax: TextView? = null
    private var submitTotal: TextView? = null
    private var submitbtn: LinearLayout? = null
    private var cancelbtn: LinearLayout? = null
    private var qrdialog: AlertDialog? = null
    var paymentType = 0
    var creditpaymentType = 0
    /**
     * Flags such as this one hold the strings "Y" or "N" rather than Booleans. Compare them by
     * string value, since any other text counts as neither.
     */
    var advanceCheck = "N"
    var creditCheck = "N"
    var upicheckone = ""
    var paymentDeviceAccess = ""
    var paymentGatewayConfig = ""
    var upiCheck = "N"
    var upiQrCheck = "N"
    var selectUPIdata = "N"
    /**
     * The payment name starts as "Cash" so that a name is set before the user picks an option.
     */
    var paymentNamenew = "Cash"
    var selectedFilter = "Mobile"
    var cusData = ""
    private var tableItemStored: DiningTableChairMainRes? = null
    private var chairItemStored: ChairLevelSerDetails? = null
    private var sendPaymentLink: LinearLayout? = null
    var dineInPrintDialog: android.app.Dialog? = null
    /**
     * This field is private and never reassigned. Callers outside the class cannot replace or read
     * the list directly.
     */
    private val dineInDetailsPrint: MutableList<OrderDetail> = ArrayList()
    var paymentTranction: MutableList<PaymentTransactionResponse> = ArrayList()
    val tempmodedetails: MutableList<PaymentModeDetail> = ArrayList()
    val tempOptionDetailsList: MutableList<PaymentOptionDetail> = ArrayList()
    val conditionCheckList: MutableList<PaymentOptionDetail> = ArrayList()
    val tempOptionDetailscardList: MutableList<PaymentOptionDetail> = ArrayList()
    /**
     * This starts as an empty PaymentOptionDetail, never null, so it can be read before a default
     * UPI option is chosen.
     */
    var defaultUPIList: PaymentOptionDetail = PaymentOptionDetail()
    val mobilenumberlist: MutableList<String> = ArrayList()
    val customerMobileFilter: MutableList<String> = ArrayList()
    val paymentName: MutableList<String> = ArrayList()
    val uPIIdList: MutableList<String> = ArrayList()
    val uPIIconList: MutableList<String> = ArrayList()
    val uPINameList: MutableList<String> = ArrayList()
    val uPIDetailIdList: MutableList<String> = ArrayList()
    val uPIMobileNumberList: MutableList<String> = ArrayList()

    /**
     * This property is a read-only List that is replaced as a whole rather than added to, unlike
     * the MutableList fields around it.
     */
    var featureAddonNames: List<String> = ArrayList()


    /**
     * Customer details are kept as separate string lists, one per field.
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

    var selectedCustomerName: String = ""
    var selectedCustomerId: String = ""
    /**
     * selectedCustName is a "N"-style flag, not a name. The chosen name is held in
     * selectedCustomerName.
     */
    var selectedCustName: String = "N"
    var selectedCustMobileNo: String = ""
    var selectEmailid: String = ""
    var selectGst: String = ""
    var selectzip: String = ""
    var selectcity: String = ""
    var selectdist: String = ""
    var selectstate: String = ""
    /**
     * The select* strings default to empty, not null, so unset fields read as "".
     */
    var selectaddress: String = ""

    private var parentcustomer: TextInputLayout? = null
    private var paymentRecylerView: RecyclerView? = null
    private var addcustomer: LinearLayout? = null
    private var dummychair: TextView? = null
    /**
     * These lateinit views throw UninitializedPropertyAccessException if read before they are
     * assigned, so code that runs before the views are bound must not touch them.
     */
    lateinit var mobileNumber: AutoCompleteTextView
    lateinit var parentlaymobile: LinearLayout
    lateinit var selectCutomerSpinner: AutoCompleteTextView
    private var spinnersearchnavbar: AutoCompleteTextView? = null
    lateinit var customername: TextInputEditText
    lateinit var district: TextInputEditText
    lateinit var state: TextInputEditText
    lateinit var address: TextInputEditText
    lateinit var zipcode: TextInputEditText
    lateinit var city: TextInputEditText
    lateinit var gstno: TextInputEditText
    lateinit var emailId: TextInputEditText

    private var selectedQrUpid: String? = null
    private var imageadcustnav: ImageView? = null
    private var selectedUPIDetailId: String? = null
    private var compId: Int? = null
    private var branchId: Int? = null
    private var userId: Int? = null
    private var appId: Int? = null
    var creditvalue = 0
    /**
     * This flag pairs with defaultUPIList and records whether that default has already been added
     * to a list.
     */
    var isDefaultUPIAdded = false
    private var selectedPaymentTrans: PaymentTransactionResponse? = null
    var dineindialog : BottomSheetDialog ?= null
    private var nopaymenttext : TextView ?= null
    lateinit var customerNameLayout : LinearLayout
    lateinit var mobileNumberLayout  :  LinearLayout
    /**
     * netAmount is lateinit, unlike the nullable TextViews above, so reading it before assignment
     * throws instead of yielding null.
     */
    private lateinit var netAmount: TextView
    private var usbValue = false
    private var dynamicContainer: RecyclerView? = null
    private var usbReceiver: BroadcastReceiver? = null
    private var addcustomerdialog: AlertDialog? = null

    override fun paymentOptions(selectedItem: PaymentOptionDetail) {

    }
}
