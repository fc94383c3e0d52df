package com.example.retailapllication.masters.sales_screen_mobile.masters.preordermaster

import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.example.retailapllication.apiNew.APIClientCommonNew
import com.example.retailapllication.apiNew.APIClientNew
import com.example.retailapllication.bean.CommonData
import com.example.retailapllication.bean.PaymentGatewayConfigMain
import com.example.retailapllication.bean.PaymentdeviceaccessgetMain
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import java.text.SimpleDateFormat
import java.util.Locale
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/*
 * Pre-order screen: posts split payments for pre-orders and fetches payment device and
 * gateway settings.
 */
class Preordermobilescreen : AppCompatActivity() {
    private lateinit var bookingmobileno: TextInputEditText
    private lateinit var bookingtime: TextInputEditText
    private lateinit var bookingdate: TextInputEditText
    private lateinit var bookingname: TextInputEditText
    private lateinit var bookingandvanceamt: TextInputEditText
    private lateinit var totalamount: TextView
    private lateinit var spltcardrecycler: RecyclerView
    private lateinit var splitpaymentmodeparent: LinearLayout
    private lateinit var splitbillupiselectrecycle: RecyclerView
    var appId: Int? = null
    var branchId: Int? = null
    var compId: Int? = null
    var UserId : Int? = null
    private lateinit var cashpay : LinearLayout
    private lateinit var splitpaymentmode1: TextInputLayout
    lateinit var dialog: AlertDialog
    private lateinit var defaultrecycler :RecyclerView
    private lateinit var Preorderbookingadapter:preorderbookingadapter
    private lateinit var Preorderpendingadapter:preorderpendingadapter
    lateinit var paymentoption:LinearLayout
    lateinit var checktrue :LinearLayout
    private var takeawayIds = 0




    private fun editsplitpaymentcashput(
        amputtext: String,
        editstr: String,
        cashpay: LinearLayout,
        splitpaymentmode1: TextInputLayout,
        enterpaymentsplit: TextInputEditText,
        totalamt :Double,
        addicon :ImageView
    ) {
        val jsonupdate = JSONObject()
        try {
            jsonupdate.put("CompId",compId)
            jsonupdate.put("BranchId",branchId)
            jsonupdate.put("AppId", appId)
            jsonupdate.put("CustSuppId", preOrdercustomerID)
            jsonupdate.put("UpdatedBy",UserId )
            jsonupdate.put("OrderId",orderid)
            jsonupdate.put("PaymentType", editstr)
            jsonupdate.put("Amount",amputtext)
            jsonupdate.put("PaymentOptionType","PC")
            jsonupdate.put("ModeOfPayment", JSONObject.NULL)
            jsonupdate.put("AccountDtl", JSONArray())
            jsonupdate.put("PaymentStatus","S")
            jsonupdate.put("Debit",0)
            jsonupdate.put("Credit",0)


        } catch (e: Exception) {
            // A JSON build error is rethrown unchecked, so no request is sent.
            throw RuntimeException(e)
        }
        Log.d("jsonupdate", "splitpaymentcashput: $jsonupdate")
        val apiClient = APIClientNew.getapiClient()
        val call = apiClient.getapiInterface().splitpaymentput(jsonupdate.toString())

        call.enqueue(object : Callback<CommonData> {
            override fun onResponse(call: Call<CommonData>, response: Response<CommonData>) {
                // A non-successful response leaves every control enabled and records nothing, so
                // the same payment can be retried.
                if (response.isSuccessful) {
                    // These controls are only locked after the server accepts the payment. A
                    // failed call leaves them editable.
                    checktrue.visibility = View.VISIBLE
                    cashpay.isEnabled = false
                    cashpay.alpha=0.5f
                    splitpaymentmode1.isEnabled = false
                    enterpaymentsplit.isEnabled = false
                    addiconstring = "Y"
                    cashpayclick = "N"
                    // An amount that does not parse as a number is recorded as 0.0. It still adds
                    // an entry to addamtlist.
                    val numericValue = amputtext.toDoubleOrNull() ?: 0.0
                    addamtlist.add(numericValue.toString())
                    // Every successful payment adds its amount to addamtlist, and the running
                    // total is re-summed from all of them and truncated to Int. For example,
                    // "150.5" and "49.75" sum to 200.25, which is stored as 200.
                    finaltotalamount = addamtlist.sumOf { it.toDoubleOrNull() ?: 0.0 }.toInt()
                    finalamt = "Y"
                    Log.d("editcashpurfun", "onResponse: " + totalamt + "~~~" + finaltotalamount)
                    // Once the recorded payments reach the bill total, no further split can be
                    // added. The dialog closes and the screen is cleared.
                    if (totalamt <= finaltotalamount) {
                        addicon.isEnabled=false
                        addicon.alpha=0.5f
                        dialog.dismiss()
                        clearall()

                    }
                }
            }

            override fun onFailure(call: Call<CommonData>, t: Throwable) {
                Log.d("onFailure", "onFailure: " + t.message)
            }
        })

    }

    private fun editsplitpaymentcashpost(
        amputtext: String,
        editstr: String,
        cashpay: LinearLayout,
        splitpaymentmode1: TextInputLayout,
        enterpaymentsplit: TextInputEditText,
        totalamt: Double,
        addicon: ImageView
    ) {
        var total = 0.0
        var taxtotal = 0.0
        // The adapter output is parsed as a JSON array text. Malformed text throws here, outside
        // the try below.
        val jsonDataGet =  Preorderbookingadapter.converdataadaptertoclass()
        val jsonArray = JSONArray(jsonDataGet)
        try {
            for (i in 0 until jsonArray.length()) {
                val jsonObject = jsonArray.getJSONObject(i)
                // Every row is stamped with the current booking type and status "S" before the
                // rows are merged and sent.
                jsonObject.put("BookingType",takeawayIds)
                jsonObject.put("OrderStatus","S")
            }
            Log.d("BookingAdapter", "preordercashpost: $jsonArray")
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Pending rows are read separately so they can be merged with the booking rows in the
        // request.
        val jsonDataGet1 =  Preorderpendingadapter.converdataadaptertoclass()
        val jsonArray1 = JSONArray(jsonDataGet1)

        try {
            for (i in 0 until jsonArray1.length()) {
                val jsonObject = jsonArray1.getJSONObject(i)
                jsonObject.put("BookingType",takeawayIds)
                jsonObject.put("OrderStatus","S")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val combinedJsonArray = JSONArray()
        // Booking rows come first, then pending rows, in one array. A row without "amount" or
        // "tax" adds 0 to that total.
        for (i in 0 until jsonArray.length()) {
            val jsonObject = jsonArray.getJSONObject(i)
            combinedJsonArray.put(jsonArray.getJSONObject(i))

            val amt = jsonObject.optDouble("amount", 0.0)
            val tax = jsonObject.optDouble("tax", 0.0)
            total += amt
            taxtotal += tax
        }

        for (i in 0 until jsonArray1.length()) {
            val jsonObject = jsonArray1.getJSONObject(i)
            combinedJsonArray.put(jsonArray1.getJSONObject(i))

            val amt = jsonObject.optDouble("amount", 0.0)
            val tax = jsonObject.optDouble("tax", 0.0)
            total += amt
            taxtotal += tax
        }

        // Row amounts include tax, so the bill amount is the summed amount minus the summed tax.
        // For example, rows totalling 220 with 20 tax give a BillAmount of 200 and a TaxAmount of
        // 20.
        val billAmt = total - taxtotal
        val taxAmt = taxtotal

        val paymentdetails = JSONArray()
        try {
            val jsonObject = JSONObject()
            // Payment type and amount must be whole-number strings here. Otherwise the parse
            // throws, the exception is caught, and PaymentDetail is sent as an empty array.
            jsonObject.put("PaymentType",editstr.toInt())
            jsonObject.put("Amount", amputtext.toInt())
            jsonObject.put("PaymentOptionType", "PC")
            jsonObject.put("ModeOfPayment", null)
            jsonObject.put("AccountDtl", JSONArray())
            jsonObject.put("PaymentStatus","S")
            jsonObject.put("Debit",0)
            jsonObject.put("Credit",0)

            paymentdetails.put(jsonObject)
        } catch (e: Exception) {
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
            json.put("AddlInfo", "")
            // Formatting to two decimals and parsing back rounds the value. For example, 199.999
            // becomes 200.0.
            json.put("BillAmount", String.format("%.2f", billAmt).toDouble())
            json.put("OverallDisc", 0)
            json.put("TaxAmount", String.format("%.2f", taxAmt).toDouble())
            json.put("VatAmount", 0.0)
            // NetAmount is read from the total label and must hold a whole number. Other text
            // throws NumberFormatException, which the JSONException handler below does not catch.
            json.put("NetAmount", totalamount.text.toString().toInt())
            json.put("PaymentType",editstr)
            json.put("GivenAmt", 0.0)
            json.put("OrderDtlDetails", combinedJsonArray)
            json.put("ExtraChargeDetails", JSONArray())
            json.put("Type", "P")
            json.put("Debit", 0)
            json.put("Credit", 0)


            // The date field is expected as dd-MM-yyyy and is sent as yyyy-MM-dd.
            val inputDateStr = bookingdate.text.toString() // e.g. "15-10-2025"
            val inputFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
            val outputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            // Text that does not match the input pattern makes parse throw ParseException. The
            // JSONException handler does not catch that either.
            val date = inputFormat.parse(inputDateStr)
            val formattedDate = outputFormat.format(date)
            json.put("DeliveryDate", formattedDate.toString())

            json.put("DeliveryTime", bookingtime.text.toString())
            json.put("AdvanceAmount", bookingandvanceamt.text.toString())
            json.put("MobileNo", bookingmobileno.text.toString())
            json.put("Name", bookingname.text.toString())
            json.put("DefaultStatus", "Y")
            json.put("SalesTableLinkDetails", null)
            json.put("SalesPaymentType", "normal")
            json.put("PaymentDetail", paymentdetails)
            json.put("OrderId",orderid)
            json.put("UpdatedBy",UserId)
            json.put("BalGiven",0.0)
            json.put("BookingMedia","DA")
            json.put("RefundAmount",0)
            json.put("PaymentStatus","P")
            json.put("OrderStatus","P")
            json.put("DeliveryStatus","P")
            // Only the booking-adapter rows go here, while OrderDtlDetails above carries both
            // booking and pending rows.
            json.put("NewOrderDtlDetails", jsonArray  )

        } catch (e: JSONException) {
            e.printStackTrace()
        }
        Log.d("edisplitpaymentcashpost", "splitpaymentcashpost: $json")
        val apiClient = APIClientNew.getapiClient()
        val responseCall = apiClient.getapiInterface().editpreorderposts(json.toString())

        // Success handling for this post lives in the callback class. It receives the same
        // controls so it can lock them as the put path does.
        responseCall.enqueue(
            EditSplitPaymentCashPostCallback(amputtext, this, totalamt, addicon, cashpay, splitpaymentmode1, enterpaymentsplit)
        )

    }
    /**
     * Hides every payment-entry widget at once, so a caller can show just the one it needs.
     */
    private fun hideAllViews(){
        cashpay.visibility = View.GONE
        splitbillupiselectrecycle.visibility = View.GONE
        defaultrecycler.visibility = View.GONE
        spltcardrecycler.visibility = View.GONE
        paymentoption.visibility = View.GONE
        splitpaymentmode1.visibility = View.GONE
        splitpaymentmodeparent.visibility = View.GONE
    }
    private var orderid : String = ""
    private var preOrdercustomerID :String = ""
    /**
     * All four ids must be set before this call, because the !! operators throw on null.
     */
    private fun getPaymentDeviceAccess_2() {
        val apiClient = APIClientCommonNew.getapiClient()
        val call =
            apiClient.getapiInterface().getPayDeviceAccess(compId!!, branchId!!, appId!!, UserId!!, "A")
        call.enqueue(object : Callback<PaymentdeviceaccessgetMain> {
            override fun onResponse(
                call: Call<PaymentdeviceaccessgetMain>,
                response: Response<PaymentdeviceaccessgetMain>
            ) {
                if (response.isSuccessful) {
                    // The flag changes only when the body carries data. Otherwise it keeps its
                    // previous value. A status code of 1 means access is granted ("Y"); any other
                    // code gives "N".
                    if (response.body()?.data != null) {
                        if (response.body()!!.statusCode == 1) {
                            paymentDeviceAccess = "Y"
                        } else {
                            paymentDeviceAccess = "N"
                        }
                    }
                }
            }

            // A network failure is ignored, so paymentDeviceAccess keeps whatever value it had
            // before.
            override fun onFailure(call: Call<PaymentdeviceaccessgetMain>, t: Throwable) {

            }

        })
    }
    /**
     * compId, branchId and appId must be non-null here, or the !! operators throw before any
     * request is made.
     */
    private fun getpaymentGatewayConfig() {
        val apiClient = APIClientCommonNew.getapiClient()
        val call =
            apiClient.getapiInterface()
                .getPayGatewayConfig(compId!!, branchId!!, appId!!,"A" )
        call.enqueue(object : Callback<PaymentGatewayConfigMain> {
            override fun onResponse(
                call: Call<PaymentGatewayConfigMain>,
                response: Response<PaymentGatewayConfigMain>
            ) {
                if (response.isSuccessful) {
                    // As with device access, the flag is set to "Y" only on status code 1 with
                    // data present. A body without data leaves it unchanged.
                    if (response.body()?.data != null) {
                        if (response.body()!!.statusCode == 1) {
                            paymentGatewayConfig = "Y"
                        } else {
                            paymentGatewayConfig = "N"
                        }
                    }
                }
            }

            override fun onFailure(call: Call<PaymentGatewayConfigMain>, t: Throwable) {
            }
        })
    }

}
