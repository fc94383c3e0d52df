package com.example.retailapllication.masters.sales_screen_mobile.masters.preordermaster

import android.app.AlertDialog
import android.util.Log
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.example.retailapllication.R
import com.example.retailapllication.bean.PreorderProductDetail
import com.example.retailapllication.bean.PreorderpendingResponce
import com.example.retailapllication.bean.new_api.ProductNewCardRes
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class Preordermobilescreen : AppCompatActivity() {
    /**
     * Holds product filter strings as a set, so adding the same string twice keeps one entry;
     * clearall empties it.
     */
    private val productfilterhasset=HashSet<String>()
    private lateinit var alertDialogsa: AlertDialog
    private lateinit var closeBT: LinearLayout
    private lateinit var booking: LinearLayout
    private lateinit var preorderbooking: LinearLayout
    private lateinit var preorderbooking2: LinearLayout
    private lateinit var bookingtext: TextView
    private lateinit var bookingicon: ImageView
    private lateinit var selectsupplier: TextInputLayout
    private lateinit var selectcustomerSpinner: AutoCompleteTextView
    private lateinit var Billingaddcustomer: FrameLayout
    private lateinit var bookingdate: TextInputEditText
    private lateinit var bookingtime: TextInputEditText
    private lateinit var customecheck: CheckBox
    private lateinit var bookingname: TextInputEditText
    private lateinit var bookingmobileno: TextInputEditText
    private lateinit var bookingandvanceamt: TextInputEditText
    private lateinit var bookingrefrencemsg: TextInputEditText
    private lateinit var addressLineChild: LinearLayout
    private lateinit var balanceamount: TextView
    private lateinit var btnclick: Button
    private lateinit var updateorderparent: LinearLayout
    private lateinit var btnclickparent: LinearLayout
    private lateinit var deliveryorder: Button
    private lateinit var cancelbtn: Button
    private lateinit var additiondetails: LinearLayout
    private lateinit var Address1: TextInputEditText
    private lateinit var Address2: TextInputEditText
    private lateinit var zipCodeTIET: TextInputEditText
    private lateinit var zipCodeChild: LinearLayout
    private lateinit var city: TextInputEditText
    private lateinit var district: TextInputEditText
    private lateinit var state: TextInputEditText
    private lateinit var searchProductname: AutoCompleteTextView
    private lateinit var preordrerecyclerview: RecyclerView
    private lateinit var noproduct: LinearLayout
    private lateinit var preorderpendingrecycle: RecyclerView
    private lateinit var linearvarientname: LinearLayout
    private lateinit var selectvariantname: AutoCompleteTextView
    private lateinit var totalitem: TextView
    private lateinit var totalamount: TextView
    private lateinit var paymentmodeS2: TextView
    private lateinit var paymentmodeparentS2: LinearLayout
    private lateinit var paymentmodeimageS2: ImageView
    private lateinit var paymentmodetextS2: TextView
    private lateinit var preorderdelivery: LinearLayout
    private lateinit var barcodeScanner: LinearLayout
    private lateinit var pending: LinearLayout
    private lateinit var preorderpending: LinearLayout
    private lateinit var pendingtext: TextView
    private lateinit var pendingicon: ImageView
    private lateinit var selectpendingdate: TextInputEditText
    private lateinit var pendingrecycler: RecyclerView
    private lateinit var updateorder: Button
    private lateinit var searchpendingproduct: TextInputEditText
    private lateinit var nodatapending: ImageView
    private lateinit var history: LinearLayout
    private lateinit var preorderhistory: LinearLayout
    private lateinit var historytext: TextView
    private lateinit var historyicon: ImageView
    private lateinit var selecthistorydate: TextInputEditText
    private lateinit var preorderhistoryrecycle: RecyclerView
    private lateinit var searchhistoryproduct: TextInputEditText
    private lateinit var nodatahistory: ImageView


    /**
     * These three lists are owned by this activity and are emptied in place by clearall, never
     * replaced, so any holder of the same list object sees the change.
     */
    private val productoriginaldata: MutableList<ProductNewCardRes> = mutableListOf()
    private val editproductdetaillist: MutableList<PreorderProductDetail> = mutableListOf()
    private val preorderpendingresponce : MutableList<PreorderpendingResponce> = mutableListOf()
    /**
     * "N" is the reset value for each of these string flags; clearall restores all three to it.
     */
    private var poststring="N"
    private var customerpost="N"
    private var productedit="N"
    /**
     * Must run before clearall or any other use of these lateinit views, since reading one before
     * assignment throws UninitializedPropertyAccessException.
     */
    private fun initview() {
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
     * Resets the screen to an empty booking: data lists, form fields, totals, flags and the dialog
     * all go back to their starting state.
     */
    fun clearall(){
        Log.d("clearallfunc", "clearall: initialy call in clearall")
        // The lists are emptied before productrecyclerview and selectproductspinnerget run, so
        // those two calls see no products, edit details or pending responses.
        productoriginaldata.clear()
        editproductdetaillist.clear()
        preorderpendingresponce.clear()
        productrecyclerview()
        selectproductspinnerget()
        // AutoCompleteTextView text is cleared without !!, unlike the TextInputEditText fields
        // below.
        selectcustomerSpinner.text.clear()
        // The Kotlin type of text on TextInputEditText is nullable, so each !! here throws a
        // NullPointerException if a field returns null text.
        bookingdate.text!!.clear()
        bookingtime.text!!.clear()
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
        // Counters and amounts are written back as zero strings so the screen shows no stale
        // totals from the previous order.
        totalitem.text="0"
        totalamount.text="0"
        balanceamount.text="0"
        // The button label carries the currency sign and one decimal, so the reset value keeps the
        // same shape as a formatted amount.
        btnclick.text="₹0.0"
        paymentmodeS2.text="Payment"
        // Hiding the payment icon and the update panel, and showing btnclickparent again below,
        // switches the buttons back from editing to a new booking.
        paymentmodeimageS2.visibility= View.GONE
        updateorderparent.visibility= View.GONE
        // These flags hold "N" when nothing is pending; every reset must put them back to the same
        // value they start with.
        poststring="N"
        customerpost="N"
        // Cleared together with the lists so the product filter cannot keep entries from an order
        // that no longer exists.
        productfilterhasset.clear()
        // the dialog exists only once it has been shown
        if (::alertDialogsa.isInitialized) {
            alertDialogsa.dismiss()
        }
        // Reset only after the dialog is dismissed, so that step runs while the flag still holds
        // its earlier value.
        productedit="N"
        // Visible again here because the update panel above was hidden; the two panels are swapped
        // as a pair.
        btnclickparent.visibility= View.VISIBLE
    }


}
