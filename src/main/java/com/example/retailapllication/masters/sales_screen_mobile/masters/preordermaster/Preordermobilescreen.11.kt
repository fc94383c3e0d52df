package com.example.retailapllication.masters.sales_screen_mobile.masters.preordermaster

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.retailapllication.R
import com.example.retailapllication.adapters.pupoveradapter
import com.example.retailapllication.apiNew.APIClientNew
import com.example.retailapllication.bean.CommonData
import com.example.retailapllication.bean.PaymentModeDetail
import com.example.retailapllication.bean.PaymentOptionDetail
import com.example.retailapllication.bean.PaymentTransactionMain
import com.example.retailapllication.bean.PaymentTransactionResponse
import com.example.retailapllication.masters.sales_screen_mobile.adapters.Mobilesreenpaymentadapter
import com.example.retailapllication.masters.sales_screen_mobile.adapters.defauldpupoveradapter
import com.example.retailapllication.utils.Commonmethods
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class Preordermobilescreen : AppCompatActivity() {
    private lateinit var paymentmodeparentS2: LinearLayout
    private lateinit var paymentmodeimageS2: ImageView
    private lateinit var paymentmodeS2: TextView
    private lateinit var preorderdelivery: LinearLayout
    private lateinit  var  bookingmobileno: TextInputEditText
    private lateinit  var  bookingdate: TextInputEditText
    private lateinit  var  bookingtime: TextInputEditText
    private lateinit  var  bookingname: TextInputEditText
    private lateinit  var  bookingandvanceamt: TextInputEditText
    private lateinit  var  size: TextInputEditText
    var compId: Int? = null
    var appId: Int? = null
    var branchId: Int? = null
    var UserId: Int? = null
    private var overalltotal = 0
    private var takeawayIds  = 0
    private var orderid = ""
    private var cashstring = "N"
    private var addiconstring = "N"
    private var finalamt = "N"
    private var finaltotalamount = 0
    private var addamtlist: MutableList<String> = mutableListOf()
    private var formattedDate = ""
    private var preOrdercustomerID = ""
    private val paymentmodedetail: MutableList<PaymentModeDetail> = mutableListOf()
    private val modenamelist: MutableList<String> = mutableListOf()
    var upiresponcedata: MutableList<PaymentTransactionResponse> = mutableListOf()
    private var paymentTranction: MutableList<PaymentTransactionResponse> = mutableListOf()
    private var preorderupidetail: PaymentTransactionResponse? = null
    private var TempOptionDetails: MutableList<PaymentOptionDetail>? = mutableListOf()
    private var upipaymentmodeid = ""
    private var preorderUpiDetailid = ""
    private lateinit var Preorderbookingadapter: preorderbookingadapter
    private lateinit var Preorderpendingadapter: preorderpendingadapter
    private fun preorderdelivery(accountDetails: String) {
        val jsonDataGet = Preorderbookingadapter.converdataadaptertoclass()
        val jsonDataArray = JSONArray(jsonDataGet)
        // If converting or updating a row throws, the loop stops there: rows already updated keep
        // the new fields, later rows are sent without them.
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
            // Pending rows get the same BookingType and "S" status as the booking rows, so both
            // sets look identical once merged.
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
            // Booking rows go in first and pending rows after them; the combined array keeps that
            // order and is sent as both OrderDtlDetails and NewOrderDtlDetails.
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
            // The amount is sent exactly as typed, as a string, with no parsing.
            paymentdetailput.put("Amount",  bookingandvanceamt.text.toString())
            paymentdetailput.put("PaymentOptionType",  "PC")
            // "Y" attaches the selected UPI account as an object, together with its detail id as
            // ModeOfPayment; any other value sends an empty AccountDtl array and leaves
            // ModeOfPayment out.
            if (accountDetails.equals("Y", ignoreCase = true)) {
                val gson = Gson()
                // If no UPI entry has been picked, preorderupidetail is null and Gson writes
                // "null", which JSONObject cannot parse; the JSONException is rethrown as a
                // RuntimeException.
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
            // BillAmount and NetAmount both carry overalltotal, since OverallDisc, VatAmount and
            // the tax are all sent as zero.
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
                // The date field is read as dd-MM-yyyy and sent as yyyy-MM-dd, so "05-03-2024"
                // becomes "2024-03-05".
                val inputDate: String = bookingdate.text.toString()
                val inputFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
                val date = inputFormat.parse(inputDate)
                val outputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                // The current date is used only if parse returns null; text that does not parse
                // throws, and then DeliveryDate is left out of the request.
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
            json.put("NewOrderDtlDetails",  combinedJsonArray)
            json.put("OrderStatus",  "S")
            json.put("DeliveryStatus",  "D")
        } catch (e: java.lang.Exception) { RuntimeException(e) }

        Log.d("UpdateJsonpre", "updateprodorder: $json")
        val request: APIClientNew = APIClientNew.getapiClient()
        val call = request.getapiInterface().preorderdelivery(json.toString())
        call.enqueue(object : Callback<CommonData?> {
            override fun onResponse(call: Call<CommonData?>, response: Response<CommonData?>) {
                // Only a successful HTTP response shows the message and clears the screen; an
                // error status or a network failure leaves the entered data in place.
                if (response.isSuccessful) {
                    val data = response.body()
                    Commonmethods.snackbarError(
                        data?.response,
                        this@Preordermobilescreen,
                        ContextCompat.getDrawable(this@Preordermobilescreen,R.drawable.noun_correct)
                    )
                    // poststring is reset before clearall so the screen can post again.
                    poststring = "N"
                    clearall()
                }
            }

            override fun onFailure(call: Call<CommonData?>, t: Throwable) { Log.d("onfailure", "onFailure: " + t.message) }
        })
    }
    private fun upispinnerget() {
        val api = APIClientNew.getapiClient().getapiInterface()
        // compId, branchId and appId must be set before this runs; the !! throws if any of them is
        // null.
        api.PaymentTransaction(compId!!,branchId!!,appId!!,"U").enqueue(object : Callback<PaymentTransactionMain?> {
            override fun onResponse(call: Call<PaymentTransactionMain?>, response: Response<PaymentTransactionMain?>) {
                Log.d("response12", "onResponse: " + response.raw())
                if( response.isSuccessful){
                    // The UPI lists are cleared before refilling so repeated calls don't duplicate
                    // entries; paymentTranction is not cleared and grows on each call.
                    upiresponcedata.clear()
                    UPIId.clear()
                    UPIIcon.clear()
                    UPIMobileNumber.clear()
                    UPIDetailId.clear()
                    Log.d("upiresponcedatasize", "onResponse: ${upiresponcedata.size}")
                    // Only entries with active status "A" are kept. Each list skips null fields on
                    // its own, so the lists can end up with different lengths and index positions
                    // may not line up across them.
                    response.body()?.data?.forEach {  if (it.activeStatus.equals("A", ignoreCase = true)) {
                        it.UPIId?.let { it1 -> UPIId.add(it1) }
                        it.UPIIcon?.let { it1 -> UPIIcon.add(it1) }
                        it.mobile?.let { it1 -> UPIMobileNumber.add(it1) }
                        it.UPIDetailId?.let { it1 -> UPIDetailId.add(it1) }
                        upiresponcedata.add(it)
                        paymentTranction.add(it)
                    } }
                    // upicheckone becomes "Y" only when the status code is 1 and at least one
                    // active entry has a UPIDetailId.
                    upicheckone = if (response.body()!!.statusCode == 1  && UPIDetailId.isNotEmpty()){ "Y" } else { "N" }
                }
            }
            override fun onFailure(call: Call<PaymentTransactionMain?>, t: Throwable) {
                Log.e("API Error", "Failed to fetch data", t)
            }
        })
    }
    private fun paymentmodeselect() {
        paymentmodeparentS2.setOnClickListener {
            // The popup isn't opened until the payment modes have loaded.
            if (paymentmodedetail.isEmpty()) return@setOnClickListener
            modenamelist.clear()
            val inflater = LayoutInflater.from(this@Preordermobilescreen)
            val popupView = inflater.inflate(R.layout.custom_popup_menu, null)
            // The popup is 50 pixels wider than the field it is attached to.
            val popupWidth = paymentmodeparentS2.width + 50
            val popupWindow = PopupWindow(popupView, popupWidth, ViewGroup.LayoutParams.WRAP_CONTENT,true)
            popupWindow.setBackgroundDrawable(ColorDrawable(Color.WHITE))
            val paymentrecyclerview = popupView.findViewById<RecyclerView>(R.id.paymentrecyclerview)
            val splitpayment = popupView.findViewById<TextView>(R.id.splitpayment)
            splitpayment.setOnClickListener {

                /*****************Here check the condition Select Any Products for appling Split Payment***********/
                val currentTotalnew = bookingandvanceamt.text.toString().replace("₹", "").toDoubleOrNull() ?: 0.0
                if (currentTotalnew > 0){
                    cashstring = "N"
                    addiconstring = "N"
                    finalamt = "N"
                    addamtlist.clear()
                    // The list was just cleared, so this always sets finaltotalamount to 0.
                    finaltotalamount = addamtlist.sumOf { it.toDoubleOrNull() ?: 0.0 }.toInt()
                    paymentmodeS2.text = "Payment"
                    paymentmodeimageS2.visibility = View.GONE
                    splitpaymentfun()
                    popupWindow.dismiss()
                } else { commonMessage(this@Preordermobilescreen, "Select Any Products for appling Split Payment",R.drawable.sales_screen_check_mark_failed) }
            }
            for (paymentMode in paymentmodedetail) {
                val modeName = paymentMode.modeName
                // A mode with a null name throws here.
                modenamelist.add(modeName!!) }
            val adapter2 = Mobilesreenpaymentadapter(
                this@Preordermobilescreen, paymentmodedetail, upiresponcedata, TempOptionDetails, popupWindow,
                object : Mobilesreenpaymentadapter.ItemClickListener {
                    override fun onItemClick(position: Int) {
                        paymentmodeS2.text = paymentmodedetail[position].modeName
                    }
                },
                object : pupoveradapter.ItemClickListener {
                    override fun onItemClick(position: Int) {
                        // position indexes upiresponcedata, so it has to match the order the UPI
                        // adapter shows its entries in.
                        preorderupidetail = upiresponcedata[position]
                        preorderUpiDetailid = upiresponcedata[position].UPIDetailId ?: ""
                    }
                },
                object : defauldpupoveradapter.Itemclicklistener {
                    override fun onItemClick(position: Int) {
                        paymentmodeS2.text = paymentmodedetail[position].modeName
                    }
                })
            paymentrecyclerview.setHasFixedSize(false)
            paymentrecyclerview.layoutManager = LinearLayoutManager(this@Preordermobilescreen)
            paymentrecyclerview.adapter = adapter2
            // Measure popup height properly
            popupView.measure(0, 0)
            val popupHeight = popupView.measuredHeight
            val yOffsetValue = 70 // Adjust as needed
            // A negative y offset of the popup height plus 70 places the popup above the field
            // instead of below it, e.g. a 400-pixel popup gets an offset of -470.
            val newYOffset = -popupHeight - yOffsetValue
            popupWindow.showAsDropDown(paymentmodeparentS2, 0, newYOffset)
        }
    }
}
