package com.example.retailapllication.masters.sales_screen_mobile.masters.preordermaster

import android.util.Log
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.example.retailapllication.R
import com.example.retailapllication.apiNew.APIClientNew
import com.example.retailapllication.bean.ConfigMasterMainGet
import com.example.retailapllication.bean.PreorderProductDetail
import com.example.retailapllication.bean.PreorderpendingResponce
import com.google.android.material.textfield.TextInputEditText
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class Preordermobilescreen : AppCompatActivity() {
    private lateinit var preorderpending: LinearLayout

    private lateinit var totalitem: TextView
    private lateinit var totalamount: TextView
    private lateinit var balanceamount: TextView

    private var productfilterhasset = mutableSetOf<String>()
    private var paidAmount: Int = 0
    private lateinit var booking : LinearLayout
    private lateinit var pending : LinearLayout
    private lateinit var pendingtext : TextView
    private lateinit var bookingtext : TextView
    private lateinit var bookingicon : ImageView
    private lateinit var pendingicon : ImageView
    private var preorderpendingresponce = mutableListOf<PreorderpendingResponce>()

    private lateinit var preorderbooking : LinearLayout
    private lateinit var btnclickparent : LinearLayout
    private lateinit var preorderbooking2 : LinearLayout

    private lateinit var bookingname: TextInputEditText
    private lateinit var bookingdate: TextInputEditText
    private lateinit var bookingtime: TextInputEditText
    private lateinit var bookingmobileno: TextInputEditText


    private lateinit var updateorderparent : LinearLayout


    private var editproductdetaillist = mutableListOf<PreorderProductDetail>()


    private lateinit var selectcustomerSpinner: AutoCompleteTextView

    private lateinit var Address2: TextInputEditText
    private lateinit var zipCodeTIET: TextInputEditText
    private lateinit var Address1: TextInputEditText
    private lateinit var city: TextInputEditText
    private lateinit var district: TextInputEditText
    private lateinit var state: TextInputEditText

    private lateinit var customecheck : CheckBox


    private var orderid : String = ""
    private var poststring : String = "N"
    private var preOrdercustomerID : String = ""

    private var customerpaidamt: Int = 0

    private var upipaymentmodeid = ""

    private var productedit : String = "N"



    /**
     * Switches the screen into edit mode for one pending preorder. Every list is cleared first, so
     * fields and totals are filled from this order only. Nothing from a previously opened order is
     * kept.
     */
    internal fun preorderedit(selecteddatas: PreorderpendingResponce, position: Int) {
        productedit ="Y"
        productfilterhasset.clear()
        editproductdetaillist.clear()
        preorderpendingresponce.clear()


        btnclickparent.visibility = View.GONE
        Log.d("selecteddatas12", "preorderedit: $selecteddatas")
        updateorderparent.visibility = View.VISIBLE

        booking.setBackgroundResource(R.drawable.sales_preordertext_color)

        pending.setBackgroundResource(R.drawable.selected_background_preorder)

        // Update text and icon colors
        bookingtext.setTextColor(ContextCompat.getColor(this, R.color.white))
        pendingtext.setTextColor(ContextCompat.getColor(this,
            R.color.sales_preordertext_color
        ))

        bookingicon.setColorFilter(ContextCompat.getColor(this, R.color.white))
        pendingicon.setColorFilter(ContextCompat.getColor(this,
            R.color.sales_preordertext_color
        ))

        preorderbooking.visibility = View.VISIBLE
        preorderbooking2.visibility = View.VISIBLE
        preorderpending.visibility = View.GONE




        selectcustomerSpinner.setText(selecteddatas.customerDetails.firstOrNull()?.custSuppName ?: "")

        // Create a SimpleDateFormat instance to parse the original date format
        val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())

        // Create a SimpleDateFormat instance to format the date as required
        val outputFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())

        // Parse the date string into a Date object
        val inputDate: Date = inputFormat.parse(selecteddatas.orderDate)

        // Format the Date object into the desired string format
        val formattedDate: String = outputFormat.format(inputDate)

        // Set the formatted date into the EditText
        bookingdate.setText(formattedDate)

        bookingtime.setText(selecteddatas.deliveryTime)

        customecheck.isChecked  = true
        if (selecteddatas.customerDetails != null && selecteddatas.customerDetails.isNotEmpty()) {
            bookingname.setText(selecteddatas.customerDetails[0].custSuppName)
        } else {
            // Handle the case where the customerDetails list is empty or null
            Log.e("PreorderEdit", "customerDetails list is empty")
        }
         bookingmobileno.setText(selecteddatas.customerDetails?.firstOrNull()?.mobileNo)
         Address1.setText(selecteddatas.customerDetails?.firstOrNull()?.address1)
         Address2.setText(selecteddatas.customerDetails?.firstOrNull()?.address2)
         zipCodeTIET.setText(selecteddatas.customerDetails.firstOrNull()?.zipCode?.toString() ?: "")
         city.setText(selecteddatas.customerDetails?.firstOrNull()?.city)
         district.setText(selecteddatas.customerDetails?.getOrNull(0)?.district?.toString() ?: "")
         state.setText(selecteddatas.customerDetails?.firstOrNull()?.state)

         // Only the first product's quantity is shown as the item total, and an empty
         // productDetails list throws here. The Double is truncated by toInt, so 2.9 shows as 2.
         totalitem.setText(selecteddatas.productDetails[0].orderQty.toInt().toString())

       // Bill and paid amounts are truncated to whole numbers before subtracting. A bill of
       // 1000.75 with 400.50 paid gives 1000 - 400 = 600.
       totalamount.setText(selecteddatas.billAmount.toInt().toString())
        var billamount = selecteddatas.billAmount.toInt() // Total bill amount
         paidAmount = selecteddatas.paidAmount.toInt()

        // Only the first payment row's type is kept. An order with no payment rows throws here.
        upipaymentmodeid = selecteddatas.orderPaymentDtls[0].paymentType.toString()

        Log.d("bbb12222", "calculateOverallTotal: $upipaymentmodeid")
        val balance = billamount - paidAmount

        // Update the text of balanceamount
        balanceamount.setText(balance.toString())

    // Order and customer ids are stored, and the selected order becomes the single entry in the
    // list. This is the state that an update reads.
    orderid = selecteddatas.orderId
    preOrdercustomerID = selecteddatas.custSuppId
    preorderpendingresponce.add(selecteddatas)

        editproductdetaillist.addAll(selecteddatas.productDetails)


        customerpaidamt = selecteddatas.paidAmount.toInt()


        // Runs after editproductdetaillist is filled, so the product list and totals are built
        // from this order's products.
        productrecyclerview()
        calculateOverallTotal()
        advanceamountadded()

        // Set last, so "Y" is only reached once every field above has been filled without an
        // exception.
        poststring = "Y"
    }


    /**
     * Loads the booking type configs and reads each id by its exact config name. A missing name, a
     * null body or a failed call leaves the current id unchanged.
     */
    private fun getbookingtype() {
        APIClientNew.getapiClient().getapiInterface().getProductType("Booking Type").enqueue(object : Callback<ConfigMasterMainGet>{
            override fun onResponse(
                call: Call<ConfigMasterMainGet>,
                response: Response<ConfigMasterMainGet>
            ) {
                response.body().let { productTypeResponse ->
                    // Map the booking type configs by name and keep the current ids when missing
                    productTypeResponse?.let { pro->
                        pro.data?.let { temp ->
                            temp.associateBy { it.configName }.let {
                                dineinIds = it["Dine In"]?.configId ?: dineinIds
                                takeawayIds = it["TakeAway"]?.configId ?: takeawayIds
                                dineInandTakeawayId  = it["DineIn,TakeAway"]?.configId?: dineInandTakeawayId
                            }
                        }
                    }
                }
            }

            override fun onFailure(call: Call<ConfigMasterMainGet>, t: Throwable) {
                Log.d("Onfailutresa", "onFailure getBookingTypeApi: $t ~ ${call.request().url}")

            }

        })
    }




}
