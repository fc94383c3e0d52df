package com.example.retailapllication.masters.sales_screen_mobile.masters.preordermaster

import android.annotation.SuppressLint
import android.os.Build
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.example.retailapllication.apiNew.APIClientNew
import com.example.retailapllication.bean.CommonData
import com.example.retailapllication.bean.PaymentTransactionResponse
import com.example.retailapllication.bean.PostBookingMainPojo
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.util.Locale
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class Preordermobilescreen : AppCompatActivity() {

    lateinit var paymentoption: LinearLayout
    lateinit var upichecktrue: LinearLayout
    lateinit var splitpaymentmode1: TextInputLayout
    private lateinit var totalamount: TextView
    lateinit var dialog: AlertDialog
    private var takeawayIds = 0
    private var selectedModeID: String = ""
    lateinit var enterpaymentsplit: TextInputEditText
    lateinit var addicon: ImageView
    var appId: Int? = null
    var compId: Int? = null
    var UserId: Int? = null
    private var preOrdercustomerID: String = ""
    var branchId: Int? = null
    private var splitorderid: String =""
    private lateinit var bookingmobileno: TextInputEditText
    private lateinit var bookingname: TextInputEditText
    private lateinit var bookingdate: TextInputEditText
    private lateinit var bookingandvanceamt: TextInputEditText
    private lateinit var bookingtime: TextInputEditText
    private lateinit var Preorderbookingadapter: preorderbookingadapter
    private lateinit var Preorderpendingadapter: preorderpendingadapter
    private var splitUpiUPIDetailId: String? = null
    private var splitUpiSelectPaymentTransaction: PaymentTransactionResponse? = null


    // Posts the pre-order with the first split payment, then locks the payment inputs on success.
    @RequiresApi(Build.VERSION_CODES.R)
    private fun splitupipost(totalamt: Double, amountText: String, AccountDetails: String, alertDialogsa: AlertDialog, defaultrecycler: RecyclerView, splitbillupiselectrecycle: RecyclerView) {
        val jsonDataGet = Preorderbookingadapter.converdataadaptertoclass()
        val jsonArray = JSONArray(jsonDataGet)

        try {

            // Every booked item is tagged with the booking type and status "S" before merging.
            // Errors are only logged, so items processed before a failure keep their tags.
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

        // Booked items come first, then pending items. The same JSONObject instances are reused,
        // so the tags set above carry into the payload.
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

        // The item "amount" already includes tax, so the bill amount is the amount minus tax. For
        // example, amount 118 with tax 18 gives a bill of 100 and a tax of 18.
        val billAmt = (totalCost-totalTax)
        val taxAmt = totalTax

        val paymentdetails = JSONArray()
        try {
            val paymentjson = JSONObject()
            paymentjson.put("PaymentType", selectedModeID)
            paymentjson.put("Amount", amountText)
            paymentjson.put("PaymentOptionType", "PC")
            // With account details, the selected transaction is serialized through Gson into a
            // JSON object, or an empty object is used when none is selected. Without account
            // details, AccountDtl is an empty array.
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
                // Set whenever account details are "Y", even if no transaction is selected.
                paymentjson.put("ModeOfPayment", splitUpiUPIDetailId)
            } else {
                paymentjson.put("AccountDtl",JSONArray())
            }
            paymentjson.put("PaymentStatus", "S")
            paymentjson.put("Debit", 0)
            paymentjson.put("Credit", 0)
            // This single entry describes only the first split. Later splits go through
            // splitupiput.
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
            // The displayed total must be a whole number here. toInt() throws on text such as
            // "12.50" or an empty field, and that exception is not caught by the JSONException
            // handler.
            json.put("NetAmount", totalamount.text.toString().toInt())
             json.put("PaymentType", selectedModeID)
             json.put("GivenAmt", 0.00)
             json.put("OrderDtlDetails", combinedJsonArray)
             json.put("ExtraChargeDetails", JSONArray())
             json.put("Type", "P")
             json.put("Debit", 0)
             json.put("Credit", 0)

            // Converts the entered delivery date from dd-MM-yyyy to yyyy-MM-dd. A ParseException
            // from an unparseable date is not a JSONException, so it leaves this method before any
            // request is sent.
            val dateFromEditText = bookingdate.text.toString()
            val originalFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
            val desiredFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

            val parsedDate = originalFormat.parse(dateFromEditText)
            val formattedDate = desiredFormat.format(parsedDate)
            json.put("DeliveryDate", formattedDate)
            val timeFromEditText = bookingtime.text.toString().toString()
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
                    // This order id is sent as OrderId by splitupiput, so every later split
                    // payment attaches to the order created here. It is only set after a
                    // successful post.
                    splitorderid = response.body()!!.orderId

                    addamtlist.add(amountText.toString())

                    // Sums every split amount entered so far and treats a non-numeric entry as 0.
                    // The total is truncated to Int, so 150.5 + 49.5 gives 200, while a single
                    // 99.9 gives 99.
                    finaltotalamount = addamtlist.sumOf { it.toDoubleOrNull() ?: 0.0 }.toInt()

                    finalamt = "Y"

                    // Once the paid splits cover the bill total, no further split can be added and
                    // the payment dialog closes. Below the total, only this split's inputs are
                    // locked.
                    if (totalamt <= finaltotalamount){
                        addicon.isEnabled = false
                        addicon.alpha = 0.5f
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

                    // These flags record that one split has been posted. The next addition
                    // therefore goes through the split update path instead of a new post.
                    cashstring = "Y"
                    addiconstring = "Y"
                    upipayment = "N"
                    upipayclick = "N"

                    splitbillupiselectrecycle.adapter?.notifyDataSetChanged()
                    defaultrecycler.adapter?.notifyDataSetChanged()

                    alertDialogsa.dismiss()
                }
            }

            // Nothing changes on failure, so the payment inputs stay enabled and the split can be
            // retried.
            override fun onFailure(call: Call<PostBookingMainPojo?>, t: Throwable) {}
        })
    }

    // Adds a further split payment to the already posted order.
    @SuppressLint("SuspiciousIndentation")
    private fun splitupiput(
        totalamt: Double, amountText: String,cashstring: String, AccountDetails: String, defaultrecycler: RecyclerView, splitbillupiselectrecycle: RecyclerView, alertDialogsa1: AlertDialog) {

        val json = JSONObject()
        try {

                json.put("CompId", compId)
                json.put("BranchId", branchId)
                json.put("AppId", appId)
                json.put("CustSuppId", preOrdercustomerID)
                json.put("UpdatedBy", UserId)
                // Relies on splitorderid having been set by a successful splitupipost. Otherwise
                // the id is the empty string it starts with.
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
                        // Unlike the first post, ModeOfPayment is sent here only when a
                        // transaction is selected.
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
            // Any failure while building the payload is rethrown, so no request is sent with a
            // partial body.
            throw RuntimeException(e)
        }

        Log.d("jsonput", "spliupidefaultput: $json")


        val request = APIClientNew.getapiClient()
        val call: Call<CommonData?>? = request.getapiInterface().Splitupiput(json.toString())
        // The callback receives the amount, the bill total, both lists and the dialog, so it can
        // update the running total and lock the inputs the same way the first post does.
        call?.enqueue(SplitupiputCallback(amountText,this@Preordermobilescreen, totalamt,
        splitbillupiselectrecycle,
        defaultrecycler,
        alertDialogsa1
          )
    )

    }


}
