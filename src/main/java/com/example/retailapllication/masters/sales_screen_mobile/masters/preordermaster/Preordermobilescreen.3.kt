package com.example.retailapllication.masters.sales_screen_mobile.masters.preordermaster

import android.Manifest
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.example.retailapllication.R
import com.example.retailapllication.bean.PreorderProductDetail
import com.example.retailapllication.masters.sales_screen_mobile.DashboardScreenMobile
import com.google.android.material.textfield.TextInputEditText
import com.google.zxing.integration.android.IntentIntegrator
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashSet
import java.util.Locale

// Wires the click listeners for the booking, pending and history tabs and the action
// buttons, and runs the startup sequence in onCreate.
class Preordermobilescreen : AppCompatActivity() {
    private lateinit var additiondetails : LinearLayout
    private lateinit var addressLineChild : LinearLayout
    private lateinit var zipCodeChild : LinearLayout
    private lateinit var closeBT : LinearLayout
    private lateinit var bookingdate : TextInputEditText
    private lateinit var bookingtime : TextInputEditText
    private lateinit var bookingandvanceamt : TextInputEditText
    private lateinit var booking: LinearLayout
    private lateinit var pending: LinearLayout
    private lateinit var history: LinearLayout
    private lateinit var paymentmodeS2 : TextView
    private lateinit var preorderbooking : LinearLayout
    private lateinit var preorderpending : LinearLayout
    private lateinit var preorderbooking2 : LinearLayout
    private lateinit var preorderhistory : LinearLayout
    private lateinit var preorderdelivery : LinearLayout
    private lateinit var selectcustomerSpinner : AutoCompleteTextView
    private lateinit var deliveryorder : Button
    private lateinit var selectpendingdate : TextInputEditText
    private lateinit var btnclick : Button
    private lateinit var updateorder : Button
    private lateinit var barcodeScanner : LinearLayout
    private lateinit var bookingtext : TextView
    private lateinit var pendingtext : TextView
    private lateinit var historytext : TextView
    private lateinit var bookingicon : ImageView
    private lateinit var pendingicon : ImageView
    private lateinit var historyicon : ImageView
    private var productfilterhasset: MutableSet<String> = HashSet()
    private var editproductdetaillist: MutableList<PreorderProductDetail> = mutableListOf()
    private var poststring = "N"
    private var formattedDate:String = ""
    private var checked = "N"
    private var paymentmodename = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The screen is locked to portrait before the layout is inflated.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        setContentView(R.layout.activity_preordermobilescreen)
        initview()
        // getPrefAndIntent runs before the customer load. getpreordercustomer receives whatever
        // checked holds at that moment, which is "N" unless getPrefAndIntent changed it.
        getPrefAndIntent()
        getpreordercustomer(checked)
        selectproductspinnerget()
        getpaymentoption()
        upispinnerget()
        getbookingtype()
        getpaymentGatewayConfig()
        getPaymentDeviceAccess_2()
        getUAMFeatAddon()
        // The booking data is loaded once at startup and loaded again each time the booking tab is
        // tapped.
        bookingdatas()
        // The dashboard is started on top, and this activity is not finished, so it stays on the
        // back stack.
        closeBT.setOnClickListener {
            val intent = Intent(this,DashboardScreenMobile :: class.java)
            startActivity(intent)
        }
        booking.setOnClickListener {
            bookingdatas()
        }
        val currentDate = Date()
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        // formattedDate is set only here, after the startup loaders above have run, so any of
        // those calls that read it see the empty string.
        formattedDate = dateFormat.format(currentDate)
        customercheckbox()
        additiondetails.setOnClickListener {
            // The address line row decides the toggle, and the zip code row follows it. The two
            // rows are always shown or hidden together.
            if (addressLineChild.isVisible) {
                addressLineChild.visibility = View.GONE
                zipCodeChild.visibility = View.GONE
            } else {
                addressLineChild.visibility = View.VISIBLE
                zipCodeChild.visibility = View.VISIBLE
            }
        }
        productrecyclerview()
        advanceamountadded()
        btnclick.setOnClickListener {
            // The checks run in order. Only the first missing field is reported, and nothing is
            // posted until every check passes.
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
                // Only "Cash" and "UPI" do anything. Any other payment mode name passes validation
                // and then does nothing.
                if(paymentmodename == "Cash"){
                    // poststring starts as "N", which creates a new cash pre-order. Any other
                    // value sends the cash payment as an update to an existing order.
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

        // Delivery checks only customer, date and time. Products, amount and payment mode are not
        // required here.
        deliveryorder.setOnClickListener {
            if(selectcustomerSpinner.text.isNullOrEmpty()){
                Toast.makeText(this, "Select Customer", Toast.LENGTH_SHORT).show()
            } else if(bookingdate.text.isNullOrEmpty()){
                Toast.makeText(this, "Select Booking Data", Toast.LENGTH_SHORT).show()
            } else if(bookingtime.text.isNullOrEmpty()){
                Toast.makeText(this, "Select Booking Time", Toast.LENGTH_SHORT).show()
            } else {
                preorderdelivery(("N"))
            }
        }

        barcodeScanner.setOnClickListener {
            Log.d("OnclickMessage", "initView: ")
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
                // The scanned value comes back through the activity result of this screen, not
                // through a return value here.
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
        getzipcodefunction()
        // The pending list is loaded once at startup, before the tab is ever opened. Tapping the
        // tab reloads it.
        pendingdata()
        // The selected tab gets the filled background and white text and icon. The other two tabs
        // get the outline background and the preorder text colour. Each tab handler has to set all
        // three tabs, or the previous selection stays highlighted.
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
            // Both booking panels are hidden together with history, so only the pending panel
            // stays on screen.
            preorderpending.visibility = View.VISIBLE
            preorderbooking.visibility = View.GONE
            preorderbooking2.visibility = View.GONE
            preorderhistory.visibility = View.GONE
            // The pending date filter is cleared before the reload, so the list first shows
            // unfiltered data after a tab switch.
            selectpendingdate.text!!.clear()
            pendingdata()
        }
        // The history list is preloaded at startup the same way. Tapping the tab reloads it with
        // the date field cleared.
        historydata()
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

}
