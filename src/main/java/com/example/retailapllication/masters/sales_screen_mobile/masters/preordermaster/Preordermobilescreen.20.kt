package com.example.retailapllication.masters.sales_screen_mobile.masters.preordermaster

import android.app.TimePickerDialog
import android.content.SharedPreferences
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.example.retailapllication.R
import com.example.retailapllication.bean.new_api.ProductNewCardRes
import com.example.retailapllication.utils.CommonConstatnts
import com.google.android.material.textfield.TextInputEditText
import java.util.Calendar
import java.util.Locale

class Preordermobilescreen : AppCompatActivity() {

    private var productoriginaldata = mutableListOf<ProductNewCardRes>()
    var appId: Int? = null
    var branchId: Int? = null
    var compId: Int? = null
    var UserId: Int? = null
    private var appNameGlobal = ""
    private var compNameGlobal = ""
    private var UserTypeName = ""
    private var branchNameGlobal = ""
    private lateinit var Billingaddcustomer: FrameLayout
    private lateinit var pending: LinearLayout
    private lateinit var booking: LinearLayout
    private lateinit var cancelbtn: Button
    private lateinit var history: LinearLayout
    private lateinit var preorderbooking: LinearLayout
    private lateinit var preorderbooking2: LinearLayout
    private lateinit var preorderpending: LinearLayout
    private lateinit var preorderhistory: LinearLayout
    private lateinit var getAllGlobalValues: SharedPreferences
    private lateinit var bookingicon: ImageView
    private lateinit var pendingicon: ImageView
    private lateinit var historyicon: ImageView
    private lateinit var bookingtext: TextView
    private lateinit var pendingtext: TextView
    private lateinit var historytext: TextView


    /////////////////////////add varient/////////////////////////////
    private var productfilterhasset = mutableSetOf<String>()
    private lateinit var Preorderbookingadapter: preorderbookingadapter
    private var templateProductInVoice: MutableMap<String, ProductNewCardRes> =
        mutableMapOf<String, ProductNewCardRes>()
    private var prodname: String = ""

    private fun addfunction(varientname: String, position: Int) {
        Log.d("addvarient", "addfunction: " + varientname)
        // The lookup uses the prodname field, not the varientname argument, and compares names
        // exactly. Position is not used.
        val proddetail = productoriginaldata.find { it.prodName == prodname }
        if (proddetail != null) {
            val filterdatass = proddetail.prodName
            // Each prodName is added once. A second call for the same name leaves selecteddata and
            // the map unchanged, so repeated taps cannot add duplicate rows.
            if (!productfilterhasset.contains(filterdatass)) {
                // The !! throws if the matched entry has a null prodName. In that case
                // contains(null) is false, so a null name reaches this line.
                productfilterhasset.add(filterdatass!!)
                // The new row copies name and detail from the source product, with prodPrice set
                // to 1.0 rather than the source price.
                val details = ProductNewCardRes(
                    prodName = proddetail.prodName,
                    prodPrice = 1.0,
                    productDetail = proddetail.productDetail
                )
                // The map key equals the set entry, so both stay in step as long as entries are
                // only added here.
                templateProductInVoice[filterdatass] = details
                // Preorderbookingadapter is lateinit. Calling this before it is assigned throws
                // UninitializedPropertyAccessException.
                Preorderbookingadapter.selecteddata.add(details)
                Preorderbookingadapter.notifyDataSetChanged()
            }
        } else {
            Log.e("addvarient", "Product details not found for prodName: $prodname")
        }
    }

    //////////////////////////////////////////////////////////////////
    private lateinit var bookingdate: TextInputEditText
    private lateinit var bookingtime: TextInputEditText
    private fun selecttime() {
        val currentCalendar = Calendar.getInstance()
        val currentHour = currentCalendar.get(Calendar.HOUR_OF_DAY)
        val currentMinute = currentCalendar.get(Calendar.MINUTE)

        val timePickerDialog = TimePickerDialog(
            this,
            { _, hourOfDay, minute ->
                // Check if the selected time is in the future
                if (hourOfDay > currentHour || (hourOfDay == currentHour && minute > currentMinute)) {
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
        getAllGlobalValues = this.getSharedPreferences(CommonConstatnts.POZO_RETAIL, MODE_PRIVATE)
        // A missing key reads as 0, so these ids are never null after this call even though they
        // are typed Int?. A 0 means the value was never stored.
        appId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0)
        compId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0)
        branchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0)
        UserId = getAllGlobalValues.getInt(CommonConstatnts.USER_ID_GLOBAl, 0)
        // getString with a non-null default returns that default when the key is absent.
        // toString() also turns a stored null into the text "null", unlike the ?: "" used below.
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

    /**
     * This shows the booking tab: booking gets the filled background with white text and icon, the
     * other two tabs get the outline style, and only the two booking panels stay visible.
     */
    private fun bookingdatas() {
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
        // The bottom sheet is set up before the click listener below can open it.
        setupBottomSheetAddCus()
        getCustomerDetailsAPI()
        // Listeners are replaced, not stacked, so calling this again does not add duplicate
        // handlers.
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

}
