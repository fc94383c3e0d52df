package com.example.retailapllication.masters.sales_screen_mobile.masters.preordermaster

import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.example.retailapllication.R
import com.example.retailapllication.apiNew.APIClientNew
import com.example.retailapllication.bean.CommonData
import com.example.retailapllication.bean.PaymentTransactionResponse
import com.example.retailapllication.bean.PostBookingMainPojo
import com.example.retailapllication.utils.Commonmethods
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.Gson
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Screen for creating and updating pre-order bookings. Both requests read the form fields and the
 * adapters at send time, so the form must be filled before either method is called.
 */
class Preordermobilescreen : AppCompatActivity() {

    var compId: Int?=null
    var branchId: Int?=null
    var appId:Int?=null
    var UserId:Int?=null
    /**
     * Written into the header and into every item row as BookingType, so the rows always match the
     * header.
     */
    private var takeawayIds : Int = 0
    /**
     * Sent as both BillAmount and NetAmount, because OverallDisc is always 0 here.
     */
    private var overalltotal: Int = 0

    private var orderid : String = ""
    private var formattedDate : String = ""


    private lateinit var Preorderbookingadapter: preorderbookingadapter
    private lateinit var Preorderpendingadapter: preorderpendingadapter
    private lateinit var bookingname: TextInputEditText
    private lateinit var bookingmobileno: TextInputEditText
    private lateinit var bookingdate: TextInputEditText
    private lateinit var bookingtime: TextInputEditText
    private lateinit var bookingandvanceamt: TextInputEditText


    private lateinit var Address1: TextInputEditText
    private lateinit var Address2: TextInputEditText
    private lateinit var city: TextInputEditText
    private lateinit var district: TextInputEditText
    private lateinit var state: TextInputEditText
    private lateinit var zipCodeTIET: TextInputEditText


    private var preOrdercustomerID: String = ""

    private var upipaymentmodeid: String = ""
    private var preorderUpiDetailid: String = ""
    private var preorderupidetail: PaymentTransactionResponse? = null


// Handles POST Data //
    // Send newly created pre-order booking (cash mode)
    private fun preordercashpost(accountDetails: String) {

        // The adapter's rows are parsed as a JSON array. A row that is not an object stops the
        // stamping loop at that row, and the rows after it keep their own BookingType and
        // OrderStatus.
        val jsonDataGet = Preorderbookingadapter.converdataadaptertoclass()
        val jsonArray = JSONArray(jsonDataGet)
        try {
            for (i in 0 until jsonArray.length()) {
                val jsonObject = jsonArray.getJSONObject(i)
                jsonObject.put("BookingType", takeawayIds)
                jsonObject.put("OrderStatus", "S")
            }
            Log.d("BookingAdapter", "preordercashpost: $jsonArray")
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val paymentdetail= JSONArray()

        try {
            val paymentdetailput = JSONObject()
            paymentdetailput.put("PaymentType",upipaymentmodeid)
            // Sent as the raw field text, not a number, so an empty field sends "".
            paymentdetailput.put("Amount",bookingandvanceamt.text.toString())
            paymentdetailput.put("PaymentOptionType","PC")
            // Account details are attached only when the argument is "Y" in any case. Otherwise
            // AccountDtl is an empty array and ModeOfPayment is left out.
            if (accountDetails.equals("Y", ignoreCase = true)){
                val gson = Gson()
                // Serializes the stored UPI detail with Gson. A JSONException is rethrown as a
                // RuntimeException. The outer catch below absorbs it, so the request then goes out
                // with an empty PaymentDetail array.
                val accountDetailsJson = gson.toJson(preorderupidetail)
                try {
                    val accountDetails=JSONObject(accountDetailsJson)
                    paymentdetailput.put("AccountDtl",accountDetails)
                } catch (e: JSONException) {
                    throw RuntimeException(e)
                }
                paymentdetailput.put("ModeOfPayment",preorderUpiDetailid)
            }else{
                paymentdetailput.put("AccountDtl",JSONArray())
            }
            paymentdetailput.put("PaymentStatus","S")
            paymentdetailput.put("Debit",0)
            paymentdetailput.put("Credit",0)
            paymentdetail.put(paymentdetailput)
        }catch (e:Exception){
            RuntimeException(e)
        }

        val json = JSONObject()
        try {
            json.put("CompId",compId)
            json.put("BranchId",branchId)
            json.put("AppId",appId)
            json.put("BookingType",takeawayIds)
            json.put("ServiceProvider",0)
            json.put("ActiveStatus","A")
            json.put("RefundAmount",0)
            json.put("AddInfo","text")
            json.put("BillAmount",overalltotal)
            json.put("OverallDisc",0)
            json.put("TaxAmount", "0.00")
            json.put("VatAmount",0)
            json.put("NetAmount",overalltotal)
            json.put("PaymentType",upipaymentmodeid)
            json.put("GivenAmt",0)
            json.put("BalGiven",0)
            json.put("BookingMedia", "DA")
            json.put("ExtraChargeDetails", JSONArray())
            json.put("Type", "P")
            json.put("Debit",0)
            json.put("Credit",0)


            // The form date is dd-MM-yyyy and the server gets yyyy-MM-dd, so "05-03-2024" becomes
            // "2024-03-05". Unparseable text throws and is caught here, so DeliveryDate is left
            // out of the body.
            try {
                val bookingdate = bookingdate.text.toString()
                val inputFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
                val date = inputFormat.parse(bookingdate)
                val outputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                // Today's date is used only if parse returns null without throwing.
                val formattedDate = outputFormat.format(date ?: Date())
                json.put("DeliveryDate", formattedDate)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            val postselectedTime = bookingtime.text.toString()
            // Adds the seconds part, so "14:30" is sent as "14:30:00". The update request sends
            // the time without this suffix.
            val formattedTime = "$postselectedTime:00"
            json.put("DeliveryTime", formattedTime)
            json.put("Address1", Address1.text.toString())
            json.put("Address2", Address2.text.toString())
            json.put("City", city.text.toString())
            json.put("Dist", district.text.toString())
            json.put("State", state.text.toString())
            json.put("Zip", zipCodeTIET.text.toString())
            json.put("AdvanceAmount", bookingandvanceamt.text.toString())
            json.put("MobileNo", bookingmobileno.text.toString())
            json.put("Name", bookingname.text.toString())
            json.put("DefaultStatus","Y")
            json.put("SalesPaymentType", "normal")
            json.put("PaymentStatus", "P")
            json.put("PaymentDetail", paymentdetail)
            json.put("CreatedBy", UserId)
            json.put("OrderType", "PRE")
            // This is an empty string when no customer has been chosen.
            json.put("CustSuppId", preOrdercustomerID)
            json.put("Reference", "test")
            json.put("OrderDtlDetails",jsonArray)
            json.put("OrderStatus","O")
            json.put("DeliveryStatus","P")

        } catch (e: Exception) {
            RuntimeException(e)
        }

        Log.d("prepost", "preordercashpost: $json")
        val request = APIClientNew.getapiClient()
        val call: Call<PostBookingMainPojo> = request.getapiInterface().preorderposts(json.toString())
        call.enqueue(object : Callback<PostBookingMainPojo> {
            override fun onResponse(
                call: Call<PostBookingMainPojo>,
                response: Response<PostBookingMainPojo>
            ) {
                // The response body may be null, so the snackbar text may be null.
                if (response.isSuccessful) {
                    val pojo: PostBookingMainPojo? = response.body()
                    Commonmethods.snackbarError(
                        pojo?.response, this@Preordermobilescreen,
                        ContextCompat.getDrawable(
                            this@Preordermobilescreen,
                            R.drawable.noun_correct
                        )
                    )
                    clearall()
                }
            }

            override fun onFailure(call: Call<PostBookingMainPojo>, t: Throwable) {
                Log.d("onfailure", "onFailure: ${t.message}")
                clearall()
            }
        })


    }




// Updates Pre-Order booking with payment details //
    private fun updateprodorder(accountDetails: String) {

        val jsonDataGet = Preorderbookingadapter.converdataadaptertoclass()
        val jsonArray = JSONArray(jsonDataGet)
        try {
            for (i in 0 until jsonArray.length()) {
                val jsonObject = jsonArray.getJSONObject(i)
                jsonObject.put("BookingType", takeawayIds)
                jsonObject.put("OrderStatus", "S")
            }
            Log.d("BookingAdapter", "preordercashpost: $jsonArray")
        } catch (e: Exception) {
            e.printStackTrace()
        }


        // Rows from the pending adapter get the same BookingType and "S" stamp as the new rows.
        val jsonDataGet2 = Preorderpendingadapter.converdataadaptertoclass()
        val jsonArray2 = JSONArray(jsonDataGet2)

        try {
            for (i in 0 until jsonArray2.length()) {
                val jsonObject2 = jsonArray2.getJSONObject(i)
                jsonObject2.put("BookingType", takeawayIds)
                jsonObject2.put("OrderStatus", "S")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


        // New booking rows followed by the pending rows
        val combinedJsonArray = JSONArray()

        for (i in 0 until jsonArray.length()) {
            combinedJsonArray.put(jsonArray.getJSONObject(i))
        }

        for (i in 0 until jsonArray2.length()) {
            combinedJsonArray.put(jsonArray2.getJSONObject(i))
        }


        val paymentdetail= JSONArray()

        try {
            val paymentdetailput = JSONObject()
            paymentdetailput.put("PaymentType",upipaymentmodeid)
            paymentdetailput.put("Amount",bookingandvanceamt.text.toString())
            paymentdetailput.put("PaymentOptionType","PC")
            // Same account-detail rule as the cash post: attached only for "Y", and a
            // serialization failure leaves PaymentDetail empty.
            if (accountDetails.equals("Y", ignoreCase = true)){
                val gson = Gson()
                val accountDetailsJson = gson.toJson(preorderupidetail)
                try {
                    val accountDetails=JSONObject(accountDetailsJson)
                    paymentdetailput.put("AccountDtl",accountDetails)
                } catch (e: JSONException) {
                    throw RuntimeException(e)
                }
                paymentdetailput.put("ModeOfPayment",preorderUpiDetailid)
            }else{
                paymentdetailput.put("AccountDtl",JSONArray())
            }
            paymentdetailput.put("PaymentStatus","S")
            paymentdetailput.put("Debit",0)
            paymentdetailput.put("Credit",0)
            paymentdetail.put(paymentdetailput)
        }catch (e:Exception){
            RuntimeException(e)
        }



        val json = JSONObject()

        try {
            json.put("CompId",compId)
            json.put("BranchId",branchId)
            json.put("AppId",appId)
            json.put("BookingType",takeawayIds)
            json.put("ServiceProvider",0)
            json.put("ActiveStatus","A")
            json.put("RefundAmount",0)
            json.put("AddInfo","text")
            json.put("BillAmount",overalltotal)
            json.put("OverallDisc",0)
            json.put("TaxAmount", "0.00")
            json.put("VatAmount",0)
            json.put("NetAmount",overalltotal)
            json.put("PaymentType",upipaymentmodeid)
            json.put("GivenAmt",0)
            json.put("BalGiven",0)
            json.put("BookingMedia", "DA")
            json.put("ExtraChargeDetails", JSONArray())
            json.put("Type", "P")
            json.put("Debit",0)
            json.put("Credit",0)

            try {
                val bookingdate = bookingdate.text.toString()
                val inputFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
                val date = inputFormat.parse(bookingdate)
                val outputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                val formattedDate = outputFormat.format(date ?: Date())
                json.put("DeliveryDate", formattedDate)
            } catch (e: Exception) {
                e.printStackTrace()
            }


            val postselectedTime = bookingtime.text.toString()
            // Sent exactly as typed, with no seconds appended.
            json.put("DeliveryTime", postselectedTime)
            json.put("AdvanceAmount", bookingandvanceamt.text.toString())
            json.put("MobileNo", bookingmobileno.text.toString())
            json.put("Name", bookingname.text.toString())
            json.put("DefaultStatus","Y")
            json.put("SalesPaymentType", "normal")
            json.put("PaymentStatus", "P")
            json.put("PaymentDetail", paymentdetail)
            // Must hold the id of the order being updated. It is an empty string if none has been
            // set.
            json.put("OrderId", orderid)
            json.put("UpdatedBy", UserId)
            json.put("OrderType", "PRE")
            json.put("CustSuppId", preOrdercustomerID)
            json.put("Reference", "test")
            json.put("OrderDtlDetails", combinedJsonArray)
            json.put("NewOrderDtlDetails",jsonArray)
            json.put("OrderStatus","P")
            json.put("DeliveryStatus","P")
        } catch (e: Exception) {
            RuntimeException(e)
        }

        Log.d("UpdateJsonpre", "updateprodorder: $json")
        val request = APIClientNew.getapiClient()
        val call: Call<CommonData> = request.getapiInterface().preorderupdate(json.toString())
        call.enqueue(object : Callback<CommonData> {
            override fun onResponse(
                call: Call<CommonData>,
                response: Response<CommonData>
            ) {
                if (response.isSuccessful) {
                    val data: CommonData? = response.body()
                    Commonmethods.snackbarError(data?.response,this@Preordermobilescreen,
                        ContextCompat.getDrawable(this@Preordermobilescreen, R.drawable.noun_correct))
                    // Resets the post flag before the form is cleared, so the next save is handled
                    // as a new booking according to that flag.
                    setPoststring("N")
                    clearall()
                }
            }

            override fun onFailure(call: Call<CommonData>, t: Throwable) {
                Log.d("onfailure", "onFailure: ${t.message}")
            }
        })
    }


}
