package com.example.retailapllication.masters.sales_screen_mobile.masters.preordermaster

import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.example.retailapllication.apiNew.APIClientNew
import com.example.retailapllication.bean.CommonData
import com.example.retailapllication.bean.PostBookingMainPojo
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

class Preordermobilescreen : AppCompatActivity() {
    lateinit var dialog: AlertDialog
    lateinit var checktrue: LinearLayout

    var UserId: Int? = null

    private lateinit var Preorderpendingadapter: preorderpendingadapter

    var appId: Int? = null
    var compId: Int? = null
    var branchId: Int? = null

    private var preOrdercustomerID = ""

    private lateinit var totalamount: TextView

    var splitorderid: String = ""

    private lateinit var Preorderbookingadapter: preorderbookingadapter

    private lateinit var bookingdate: TextInputEditText
    private lateinit var bookingtime: TextInputEditText
    private lateinit var bookingmobileno: TextInputEditText
    private lateinit var bookingname: TextInputEditText
    private lateinit var bookingandvanceamt: TextInputEditText

    private var takeawayIds: Int = 0

    // Posts the pre-order together with its first split payment and keeps the returned order id
    private fun splitpaymentcashpost(
        amountText: String,
        selectedModeID: String,
        cashpay: LinearLayout,
        splitpaymentmode1: TextInputLayout,
        enterpaymentsplit: TextInputEditText,
        totalamt:Double,addicon:ImageView
    ) {
        var totalCost: Double = 0.0
        var totalTax: Double = 0.0

        // Booking rows and pending rows are each tagged with the booking type and status "S"
        // before being merged into one detail list.
        val jsonDataGet = Preorderbookingadapter.converdataadaptertoclass()
        val jsonArray = JSONArray(jsonDataGet)
        try {
            for (i in 0 until jsonArray.length()) {
                val jsonObject = jsonArray.getJSONObject(i)
                jsonObject.put("BookingType", takeawayIds)
                jsonObject.put("OrderStatus", "S")
            }
            Log.d("BookingAdapter", "preordercashpost: " + jsonArray)

        } catch (e: Exception) {
            e.printStackTrace()
        }

        val jsonDataGet1 = Preorderpendingadapter.converdataadaptertoclass()
        val jsonArray1 = JSONArray(jsonDataGet1)
        try {
            for (i in 0 until jsonArray1.length()) {
                val jsonObject1 = jsonArray1.getJSONObject(i)
                jsonObject1.put("BookingType", takeawayIds)
                jsonObject1.put("OrderStatus", "S")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Totals are taken from the merged rows; a missing amount or tax counts as 0.0, and empty
        // adapters give a bill of 0.
        val combinedJsonArray = JSONArray()
        for (i in 0 until jsonArray.length()) {
            val jsonObject = jsonArray.getJSONObject(i)
            combinedJsonArray.put(jsonArray.getJSONObject(i))

            val netAmt = jsonObject.optDouble("amount", 0.0)
            val netAmt2 = jsonObject.optDouble("tax", 0.0)

            totalCost += netAmt
            totalTax += netAmt2
        }
        for (i in 0 until jsonArray1.length()) {
            val jsonObject = jsonArray1.getJSONObject(i)
            combinedJsonArray.put(jsonArray1.getJSONObject(i))

            val netAmt = jsonObject.optDouble("amount", 0.0)
            val netAmt2 = jsonObject.optDouble("tax", 0.0)
            totalCost += netAmt
            totalTax += netAmt2
        }

        // BillAmount is the gross total less tax: rows summing to amount 118.0 with tax 18.0 give
        // a bill of 100.0 and a tax of 18.0.
        val billAmt = totalCost - totalTax
        val taxAmt = totalTax

        val paymentdetails = JSONArray()
        try {
            val jsonObject5 = JSONObject()
            jsonObject5.put("PaymentType", selectedModeID.toInt())
            jsonObject5.put("Amount", amountText.toInt())
            jsonObject5.put("PaymentOptionType", "PC")
            // Putting a Kotlin null removes the key, so ModeOfPayment is left out of this payload,
            // unlike the JSONObject.NULL sent in splitpaymentcashput.
            jsonObject5.put("ModeOfPayment", null)
            jsonObject5.put("AccountDtl", JSONArray())
            jsonObject5.put("PaymentStatus", "S")
            jsonObject5.put("Debit", 0)
            jsonObject5.put("Credit", 0)

            paymentdetails.put(jsonObject5)

        } catch (
            e: Exception
        ) {
            e.printStackTrace()
        }
        val json = JSONObject()
        try {
            json.put("CompId", compId);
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
            json.put("BillAmount", String.format("%.2f", billAmt).toDouble())
            json.put("OverallDisc", 0)
            json.put("TaxAmount", String.format("%.2f", taxAmt).toDouble())
            json.put("VatAmount", 0.0)
            // NetAmount is read from the on-screen total and must be a whole number; text such as
            // "118.50" makes toInt throw and the order is never posted.
            json.put("NetAmount", totalamount.text.toString().toInt())
            json.put("PaymentType", selectedModeID)
            json.put("GivenAmt", 0.0)
            json.put("OrderDtlDetails", combinedJsonArray)
            json.put("ExtraChargeDetails", JSONArray())
            json.put("Type","P")
            json.put("Debit",0)
            json.put("Credit",0)

            val inputDate = bookingdate.text.toString()
            val inputFormatter = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
            val outputFormatter = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

            // The booking date must be in dd-MM-yyyy form; parse throws ParseException on anything
            // else, which this catch for JSONException does not handle.
            val parsedDate = inputFormatter.parse(inputDate)
            val formattedDate = outputFormatter.format(parsedDate)
            json.put("DeliveryDate", formattedDate)

            val createdTime = bookingtime.text.toString()
            val createdTimeString = createdTime.toString()
            json.put("DeliveryTime", createdTimeString)
            json.put("AdvanceAmount", bookingandvanceamt.text.toString())
            json.put("MobileNo", bookingmobileno.text.toString())
            json.put("Name", bookingname.text.toString())
            json.put("DefaultStatus", "Y")
            // Putting null removes SalesTableLinkDetails from the payload rather than sending an
            // explicit null.
            json.put("SalesTableLinkDetails", null)
            json.put("SalesPaymentType", "normal")
            json.put("PaymentDetail", paymentdetails)
            json.put("BalGiven", 0.0)
            json.put("BookingMedia","DA")
            json.put("RefundAmount", 0)
            json.put("PaymentStatus","P")
            json.put("DeliveryStatus","P")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        Log.d("splitpaymentpost", "splitpaymentcashpost: " + json)

        val request = APIClientNew.getapiClient()
        val call: Call<PostBookingMainPojo> =
            request.getapiInterface().preorderposts(json.toString())
        call.enqueue(object : Callback<PostBookingMainPojo?> {
            override fun onResponse(
                call: Call<PostBookingMainPojo?>,
                response: Response<PostBookingMainPojo?>
            ) {
                if(response.isSuccessful)
                {
                    // A successful status with an empty body throws here; the returned order id is
                    // what every later split payment is attached to.
                    val postorderdata: PostBookingMainPojo = response.body()!!
                    // splitpaymentcashput sends this id, so it must be set before any further
                    // split is added.
                    splitorderid=postorderdata.orderId
                    // Each accepted split is recorded as text, and the running paid total is
                    // rebuilt from the whole list on every response.
                    addamtlist.add((amountText.toDoubleOrNull()?: 0.0).toString())

                    var addamt = 0.0
                    for (string in addamtlist) {
                        addamt += string.toDoubleOrNull() ?: 0.0
                    }
                        // The paid total is truncated to whole units, so 99.6 becomes 99 and the
                        // comparison below treats it as still short of 99.5.
                        finaltotalamount = addamt.toInt()
                        finalamt = "Y"
                    // Once the paid splits cover the order total, no more splits can be added and
                    // the dialog closes.
                    if(totalamt<=finaltotalamount.toDouble())
                    {
                        addicon.isEnabled=false
                        addicon.alpha=0.5f
                        dialog.dismiss()
                        clearall()
                    }
                    // Whether or not the total is covered, this split's controls are locked so the
                    // same amount cannot be sent twice.
                    checktrue.visibility = View.VISIBLE
                    cashpay.isEnabled=false
                    cashpay.alpha=0.5f
                    splitpaymentmode1.isEnabled=false
                    enterpaymentsplit.isEnabled=false
                    cashstring="Y"
                    addiconstring="Y"
                    cashpayclick="N"
                }
            }

            // A failed post leaves splitorderid unchanged and the controls enabled, so the split
            // can be retried.
            override fun onFailure(call: Call<PostBookingMainPojo?>, t: Throwable) {
            }
        })
    }

    // Adds a further split payment to the order created by splitpaymentcashpost
    private fun splitpaymentcashput(
        amountText: String,
        selectedModeID: String,
        cashpay: LinearLayout,
        splitpaymentmode1:TextInputLayout,
        enterpaymentsplit:TextInputEditText,
        totalamt:Double,addicon:ImageView
    ) {
        // Only the payment fields and the order id are sent; the order lines and totals stay as
        // they were first posted.
        val jsonupdate = JSONObject()
        try {
            jsonupdate.put("CompId", compId)
            jsonupdate.put("BranchId", branchId)
            jsonupdate.put("AppId", appId)
            jsonupdate.put("CustSuppId", preOrdercustomerID)
            jsonupdate.put("UpdatedBy", UserId)
            jsonupdate.put("OrderId", splitorderid)
            jsonupdate.put("PaymentType", selectedModeID)
            // Unlike the first split, the amount is sent as the entered text, so decimals go
            // through unchanged.
            jsonupdate.put("Amount", amountText)
            jsonupdate.put("PaymentOptionType", "PC")
            jsonupdate.put("ModeOfPayment", JSONObject.NULL)
            jsonupdate.put("AccountDtl", JSONArray())
            jsonupdate.put("PaymentStatus", "S")
            jsonupdate.put("Debit", 0)
            jsonupdate.put("Credit", 0)


        } catch (e: Exception) {
            // Any error while building the payload is rethrown and ends this call on the calling
            // thread instead of being logged.
            throw RuntimeException(e)
        }
        Log.d("jsonupdate", "splitpaymentcashput: " + jsonupdate)
        val request = APIClientNew.getapiClient()
        val call: Call<CommonData> =
            request.getapiInterface().splitpaymentput(jsonupdate.toString())
        call.enqueue(object : Callback<CommonData?> {
            override fun onResponse(
                call: Call<CommonData?>,
                response: Response<CommonData?>
            ) {
                if (response.isSuccessful) {
                    checktrue.visibility=View.VISIBLE
                    cashpay.isEnabled=false
                    cashpay.alpha=0.5f
                    splitpaymentmode1.isEnabled=false
                    enterpaymentsplit.isEnabled=false
                    addiconstring="Y"
                    cashpayclick="N"
                    // The paid total is updated only after the server accepts the split, so a
                    // failed request does not count toward the total.
                    addamtlist.add((amountText.toDoubleOrNull()?: 0.0).toString())

                    var addamt = 0.0
                    for (string in addamtlist) {
                        addamt += string.toDoubleOrNull() ?: 0.0
                    }
                    finaltotalamount = addamt.toInt()
                    finalamt = "Y"

                    Log.d("finaltotalamount11", "onResponse: "+totalamt+"~~~"+finaltotalamount)

                    // When paid splits reach or pass the order total, further additions are
                    // disabled and the form is cleared.
                    if(totalamt<=finaltotalamount.toDouble())
                    {
                        addicon.isEnabled=false
                        addicon.alpha=0.5f
                        dialog.dismiss()
                        clearall()
                    }
                }

            }

            // A failure is only logged and the entry controls stay enabled, so the user can send
            // the same split again.
            override fun onFailure(call: Call<CommonData?>, t: Throwable) {
                Log.d("onFailure", "onFailure: "+t.message)
            }


        })
    }
}
