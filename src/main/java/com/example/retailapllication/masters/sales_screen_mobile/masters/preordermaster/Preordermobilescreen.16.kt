package com.example.retailapllication.masters.sales_screen_mobile.masters.preordermaster

import android.annotation.SuppressLint
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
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
    private var preOrdercustomerID = ""
    private lateinit var Preorderbookingadapter:preorderbookingadapter
    private lateinit var Preorderpendingadapter:preorderpendingadapter
    private var appId: Int? = null
    private var compId: Int? = null
    private var branchId: Int? = null
    private var UserId: Int? = null
    private var takeawayIds=0
    lateinit var paymentoption: LinearLayout
    lateinit var enterpaymentsplit: TextInputEditText
    lateinit var splitpaymentmode1: TextInputLayout
    lateinit var addicon: ImageView
    private  lateinit var bookingdate: TextInputEditText
    private  lateinit var bookingtime: TextInputEditText
    private var splitUpiSelectPaymentTransaction: PaymentTransactionResponse? = null
    private var splitUpiUPIDetailId: String? = null
    private  lateinit var bookingmobileno: TextInputEditText
    private  lateinit var bookingname: TextInputEditText
    private  lateinit var bookingandvanceamt: TextInputEditText
    private var orderid = ""
    private var selectedModeID = ""
    lateinit var dialog: androidx.appcompat.app.AlertDialog
    private  lateinit var totalamount:TextView
    lateinit var upichecktrue: LinearLayout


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
            // Every row is stamped with the current booking type and status S before being merged;
            // a malformed row stops stamping of the rows after it but the request is still built.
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
            // The same JSONObject instances are placed in both arrays, so the BookingType and
            // OrderStatus set above appear in combinedJsonArray and in NewOrderDtlDetails alike.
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
        // The server receives BillAmount as the pre-tax figure: item amounts are treated as
        // tax-inclusive, so tax is subtracted back out. Example: amounts 118.0 and 59.0 with taxes
        // 18.0 and 9.0 give totalCost 177.0, totalTax 27.0, billAmt 150.0.
        var billAmt =  totalCost - totalTax
        val taxAmt = totalTax


        val paymentdetails = JSONArray()
        try {
            val paymentjson = JSONObject()
            paymentjson.put("PaymentType", selectedModeID)

            paymentjson.put("Amount", amountText)

            paymentjson.put("PaymentOptionType", "PC")

            // Only when account details are required ("Y", any case) is the UPI transaction and
            // its detail id attached; otherwise AccountDtl is an empty array rather than an
            // object.
            if (!AccountDetails.equals("Y", ignoreCase = true)) {
                paymentjson.put("AccountDtl", JSONArray())
            } else {
                // With no UPI transaction chosen yet, an empty object is still sent so AccountDtl
                // is always present; ModeOfPayment is set from splitUpiUPIDetailId even when that
                // is null.
                if (splitUpiSelectPaymentTransaction == null) {
                    paymentjson.put("AccountDtl", JSONObject())
                } else {
                    val gson = Gson()
                    val serializedData = gson.toJson(splitUpiSelectPaymentTransaction)

                    try {
                        val accountDetailsJson = JSONObject(serializedData)
                        paymentjson.put("AccountDtl", accountDetailsJson)
                    } catch (e: JSONException) {
                        // A Gson result that org.json cannot parse aborts the whole post instead
                        // of sending the payment without account details.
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
            // NetAmount is read from the displayed total with toInt(), so text holding a decimal
            // point or blank text throws NumberFormatException here, which the JSONException catch
            // below does not handle.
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
            // The booking date field must hold dd-MM-yyyy; the server gets yyyy-MM-dd, so
            // "05-03-2024" is sent as "2024-03-05". Unparseable text throws ParseException, which
            // is not a JSONException and escapes this method before any request is sent.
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
            // NewOrderDtlDetails carries only the booking adapter rows, while OrderDtlDetails
            // carries booking and pending rows together.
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

                    // The paid total is recomputed from every accepted split amount; non-numeric
                    // entries count as zero and the sum is truncated, so 99.5 plus 50 gives 149.
                    finaltotalamount = addamtlist.sumOf { it.toDoubleOrNull() ?: 0.0 }.toInt()
                    finalamt = "Y"

                    // Once the accepted splits cover the order total, no further split can be
                    // added and the outer dialog is closed and its fields cleared.
                    if (totalamt <= finaltotalamount) {
                        addicon.isEnabled = false
                        addicon.alpha=0.5f
                        dialog.dismiss()
                        clearall()
                    }

                    // After any accepted split the payment mode and amount inputs are locked and
                    // both mode lists stop taking touch input, so one split is entered per round.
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

            // A network failure leaves every field and flag unchanged, so the user can retry the
            // same split.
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

        val json = JSONObject()
        try {
            json.put("CompId", compId)
            json.put("BranchId", branchId)
            json.put("AppId", appId)
            json.put("CustSuppId", preOrdercustomerID)
            json.put("UpdatedBy", UserId)
            json.put("OrderId",orderid)
            json.put("PaymentType",selectedModeID)
            // Amount is sent as a whole number here; text such as "50.5" or blank becomes 0.
            val amountInt = (amountText .toIntOrNull() ?: 0)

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

                    // Unlike the post path, ModeOfPayment is only sent when a UPI transaction
                    // exists.
                    json.put("ModeOfPayment", splitUpiUPIDetailId)
                }
            } else{
                json.put("AccountDtl", JSONArray())
            }
            json.put("PaymentStatus","S")
            json.put("Debit",0)
            json.put("Credit",0)

        } catch (e: Exception) {
            // Any failure building this request is rethrown, so no partial update is sent.
            throw RuntimeException(e)
        }

        Log.d("jsonput", "spliupidefaultput: $json")
        val request: APIClientNew = APIClientNew.getapiClient()
        val call = request.getapiInterface().Splitupiput(json.toString())

        // The response handling lives in a separate callback that writes back into this activity's
        // shared state.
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
}


/**
 * Applies an accepted split-payment update to the activity: records the amount, closes the payment
 * dialog when the order is fully paid, and locks the split controls. Holds strong references to
 * the activity and its views until the call completes.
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
            activity.addamtlist.add(amountText)

            // Same rule as the post path: unparseable entries count as zero and the sum is
            // truncated to an int before comparing with totalamt.
            activity.finaltotalamount = activity.addamtlist.sumOf { it.toDoubleOrNull() ?: 0.0 }.toInt()


            if (totalamt <= activity.finaltotalamount) {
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
     * Failures are ignored, leaving the dialog open and all state as before.
     */
    override fun onFailure(call: Call<CommonData>, t: Throwable) {


    }
}
