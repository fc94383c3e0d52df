package com.example.retailapllication.masters.sales_screen_mobile

import android.app.Activity
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.res.Resources
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.retailapllication.R
import com.example.retailapllication.adapters.OrderedAdapter
import com.example.retailapllication.adapters.PaymentOptions
import com.example.retailapllication.bean.ChairLevelSerDetails
import com.example.retailapllication.bean.DiningTableChairMainRes
import com.example.retailapllication.newscreens_mobile.salesscreen.NewMobileSalesScreenMob
import com.example.retailapllication.utils.CommonConstatnts
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textfield.TextInputLayout

// Keeps the dine-in state, builds the dine-in dialog and wires its buttons, order totals,
// customer selection and payment options.
class DineInFlow(private var chairLevelDetailsList: ArrayList<ChairLevelSerDetails> = ArrayList(),
                 private var dineTableChairList: ArrayList<DiningTableChairMainRes> = ArrayList()
) : PaymentOptions.ItemListener {

    private val parityType = "ODD"
    private var appId: Int? = null // To Pass AppID
    private var compId: Int? = null // To Pass CompID
    private var userId: Int? = null // To Pass UserId
    private var branchId: Int? = null // To Pass BranchId
    private var paymentDeviceAccess: String = "" // To check PaymentAccess
    private var paymentGatewayConfig: String = ""
    private var usbValue : Boolean = false
    private var usbReceiver: BroadcastReceiver? = null
    private var featureAddonNames: List<String> = mutableListOf()

    internal lateinit var activityContext: Activity
    private var dineindialog: BottomSheetDialog? = null

    internal lateinit var netAmount: TextView
    internal var chairItemStored: ChairLevelSerDetails? = null

    private var dineInPrintDialog: Dialog? = null

    private lateinit var waiterName: TextView
    private lateinit var tableName: TextView
    private lateinit var chairName: TextView
    private lateinit var dummychair: TextView
    private lateinit var extraCharge: TextView
    private lateinit var billAmount: TextView
    private lateinit var tax: TextView

    private lateinit var submitTotal: TextView
    private lateinit var submitbtn: LinearLayout
    private lateinit var cancelbtn: LinearLayout
    private var nopaymenttext: TextView? = null
    private lateinit var paymentRecylerView: RecyclerView
    private var paymentType: Int = 0
    private var creditCheck: String = "N"

    private lateinit var dynamicContainer: RecyclerView
    private var selectedCustomerId: String = ""
    private var selectedCustName: String = "N"


    private lateinit var addcustomer: LinearLayout
    private var customerDetailsList = ArrayList<GetCustomerDetailsList>()
    private var customerDetailsList1 = ArrayList<GetCustomerDetailsList>()
    private lateinit var spinnersearchnavbar: AutoCompleteTextView
    private lateinit var imageadcustnav: ImageView
    private var parentcustomer: TextInputLayout? = null
    private var upiListupi: List<UpiResultUpi> = mutableListOf()
    private var selectedFilter: String = "Mobile" // Filter Name Like Name,Mobile, Gst
    private var advanceCheck: String = "N"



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

        // Reentry guard: while a dialog is still showing, a second call returns here, yet every
        // field above has already been overwritten with this call's arguments, so the visible
        // dialog's handlers read the new values.
        if (dineInPrintDialog?.isShowing == true) return
        val inflater = context.layoutInflater
        val view = inflater.inflate(R.layout.dinein_slide_dialog, null)

        val dineInPrintDialog = Dialog(context).apply {
            setContentView(view)

            // The height comes from the system display metrics, not the activity window, so it is
            // 85% of the full physical screen: 2000 px gives a 1700 px dialog.
            val displayMetrics = Resources.getSystem().displayMetrics
            val screenHeight = displayMetrics.heightPixels
            val calculatedHeight = (screenHeight * 0.85).toInt() // 85% of screen height

            window?.apply {
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, calculatedHeight)
                setGravity(Gravity.BOTTOM)
                attributes.windowAnimations = R.anim.newslide_in_bottom // Custom slide-in animation
                setBackgroundDrawableResource(R.drawable.right_corner)


                // FLAG_NOT_TOUCH_MODAL lets touches outside the dialog reach the windows behind
                // it, and setCanceledOnTouchOutside(false) keeps those touches from closing it.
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

        chairName.visibility = View.VISIBLE
        dummychair.visibility = View.VISIBLE
        layoutOnClick.visibility = View.VISIBLE
        printingScreenLL.visibility = View.GONE
        printingScreenLL1.visibility = View.GONE
        titleText.text = "Do you want to place the order now, or would you like me to recall the data first?"

        // Placing the order only swaps to the payment layout; nothing is submitted until the
        // submit button is pressed.
        printDineInData.setOnClickListener {
            layoutOnClick.visibility = View.GONE
            printingScreenLL.visibility = View.VISIBLE
            printingScreenLL1.visibility = View.VISIBLE
            titleText.text = "Bill Payment"

        }

        recallDineInData.setOnClickListener {
            this.dineInPrintDialog?.dismiss()
            dineindialog?.dismiss()
            // Recall wipes every entry in this preferences file, not only the current table's,
            // before handing the chair and table back to the sales screen.
            val prefs = activityContext.getSharedPreferences("TableorChairseat_Prefs", Context.MODE_PRIVATE)
            prefs.edit().clear().apply() // This clears all data in SharedPreferences

            val activity = activityContext
            // The handoff happens only when the host is NewMobileSalesScreenMob; from any other
            // activity, recall just closes both dialogs and clears the preferences.
            if (activity is NewMobileSalesScreenMob) {
                activity.getRecallDataFromDineIn(currentItem,tableItem)

            }
        }
        //spinner
        upiSpinnerData()
        //To Get Chair Details
        var waiterNameVal= ""
        var tableNameVal= ""
        var chairNameVal= ""
        val orderDetail = currentItem.orderDetails?.getOrNull(0)
        orderDetail?.salesTableLinkDetails?.takeIf { it.isNotEmpty() }?.get(0)?.let { linkDetail ->
            val orderNoBody = linkDetail.tableId
            // Only the text after the last '-' of tableId is shown as the order number, e.g.
            // "T1-0042" gives "0042"; with no '-' the whole id is kept. A null tableId throws
            // here.
            val orderNo = orderNoBody!!.substringAfterLast("-")
            waiterNameVal = linkDetail.waiterName ?: ""
            // plus() on a nullable String turns a null tableName into the text "null", e.g. "null
            // - 0042".
            tableNameVal = linkDetail.tableName.plus(" - ").plus(orderNo)
            chairNameVal = linkDetail.chairName ?: ""
        }
        // Values equal to "null" in any case are blanked, since string conversion can yield that
        // literal text.
        waiterName.text =if(waiterNameVal.equals("null", ignoreCase = true)) "" else waiterNameVal.toString()
        tableName.text =if(tableNameVal.equals("null", ignoreCase = true)) "" else tableNameVal.toString()
        chairName.text =if(chairNameVal.equals("null", ignoreCase = true)) "" else chairNameVal.toString()
        billAmount.text = orderDetail?.billAmount.toString()
        tax.text = orderDetail?.taxAmount.toString()
        netAmount.text = orderDetail?.netAmount.toString()
        submitTotal.text = CommonConstatnts.RUPEE+orderDetail?.netAmount.toString()
        // Calculate the extraCharge Data
        val extraChargeData = orderDetail?.extraChargeDetails?.sumOf { it.totalAmt } ?: 0.0
        // The extra-charge total is truncated, not rounded, for display: 12.75 shows as "12".
        extraCharge.text = extraChargeData.toInt().toString()

        //calculate the orderdata
        val orderData = ArrayList(orderDetail?.orderDtlDetails ?: emptyList()
        )
        val orderedAdapter = OrderedAdapter(activityContext, orderData, "New Screen")
        dynamicContainer.setHasFixedSize(true)
        dynamicContainer.layoutManager = LinearLayoutManager(activityContext, LinearLayoutManager.VERTICAL, false)
        dynamicContainer.adapter = orderedAdapter

        orderDetail?.custSuppId?.apply {
            selectedCustomerId = this
        }

        // A customer name on the order turns credit on ("Y") and marks the search field green;
        // without one credit stays "N". creditCheck must be set before getPaymentModeCheck reads
        // it below.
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
            val subTotal = submitTotal.text.toString()
            // Both "0" and "0.00" are rejected because the text comes from netAmount.toString(),
            // whose format depends on the source value; any other zero format, or "null" when
            // there is no order detail, passes this check.
            if (subTotal != CommonConstatnts.RUPEE+"0" && subTotal != CommonConstatnts.RUPEE+"0.00") {
                // paymentType stays 0 until a payment option is chosen, so 0 means nothing is
                // selected.
                if (paymentType == 0) {
                    Toast.makeText(activityContext, "Please Select Payment Options", Toast.LENGTH_SHORT).show()
                } else {
                    // The chair is remembered before ordering so later steps can reach it through
                    // chairItemStored.
                    chairItemStored =currentItem
                    // The non-null assertion holds because the field is assigned before any click
                    // can fire and is cleared only on dismiss, after which this button is gone.
                    orderDineInData("Chair",it, this.dineInPrintDialog!!)
                }
            } else {
                Toast.makeText(activityContext, "Ordered data is Empty", Toast.LENGTH_SHORT).show()
            }
        }

        // These handlers dismiss the captured local dialog, so they always close the dialog they
        // belong to, even after the field has changed.
        closeRlt.setOnClickListener {
            dineInPrintDialog.dismiss()
        }
        // Close the dialog
        cancelbtn.setOnClickListener {
            dineInPrintDialog.dismiss()
        }
        // The dialog is stored in the field only after it is shown and wired, so until this line
        // this.dineInPrintDialog still holds the previous value; the guard above and the recall
        // handler both read this field.
        this.dineInPrintDialog = dineInPrintDialog
        // Clearing the field on any dismiss (close, cancel, recall, or from orderDineInData) is
        // what lets the next call pass the isShowing guard and build a fresh dialog.
        this.dineInPrintDialog?.setOnDismissListener {
            this.dineInPrintDialog = null
        }
    }

}
