package com.example.retailapllication.masters.sales_screen_mobile.masters.preordermaster

import android.util.Log
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.example.retailapllication.R
import com.example.retailapllication.apiNew.APIClientCommonNew
import com.example.retailapllication.bean.PaymentGatewayResponce
import com.example.retailapllication.bean.PaymentGatewaymain
import com.example.retailapllication.bean.PaymentOptionDetail
import com.google.android.material.textfield.TextInputEditText
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class Preordermobilescreen : AppCompatActivity() {

    private lateinit var paymentmodeS2: TextView
    lateinit var addicon: ImageView
    private lateinit var closebtn_SP: LinearLayout
    private lateinit var dynamicaddview: LinearLayout
    private lateinit var splittotalamt: TextView
    private lateinit var enterpaymentsplitamt: TextInputEditText
    private lateinit var remainingamt: TextView

    private lateinit var bookingandvanceamt: TextInputEditText

    private var cashstring = "N"
    private var finaltotalamount = 0
    private var addiconstring = "N"

    var compId: Int? = null
    var branchId: Int? = null
    var appId: Int? = null

    lateinit var dialog: AlertDialog
    private val paymentdatas = mutableListOf<PaymentGatewayResponce>()

    /**
     * The popup closes and the chosen option name is shown before the gateway request, so the
     * label updates even if the request fails.
     */
    fun gatewayselectfun(paymentOptionDetail: PaymentOptionDetail, popupWindow: PopupWindow){
        popupWindow.dismiss()

        Log.d("paymentOptionDetail12", "gatewayselectfun: ${paymentOptionDetail.optionName}")
        paymentmodeS2.text = paymentOptionDetail.optionName
        Log.d("paymentOptionDetail12", "gatewayselectfun: ${paymentOptionDetail.optionName}")

        val apiService = APIClientCommonNew.getapiClient().getapiInterface()
        // compId, branchId and appId must all be set before this runs; the !! calls throw before
        // any request is sent if one is null.
        val gatewaycall = apiService.getpaymentgateway(compId!!,branchId!!, appId!!,"A")
        gatewaycall.enqueue(object : Callback<PaymentGatewaymain> {
            override fun onResponse(call: Call<PaymentGatewaymain>, response: Response<PaymentGatewaymain>) {
                Log.d("responseraw", "onResponse: ${response.raw()}")
                if (response.isSuccessful){
                    // The list is cleared only on a successful response, so a failed call or a
                    // non-2xx reply keeps the previous gateway data.
                    paymentdatas.clear()
                    // A successful response with an empty body throws here on the main thread,
                    // because Retrofit delivers callbacks there on Android.
                    paymentdatas.addAll(response.body()!!.data)
                    if (paymentdatas.isNotEmpty()) {
                        Log.d("gatewayselectfunt", "Payment data received: ${paymentdatas[0].mobileNo}")
                    }
                }
            }

            override fun onFailure(call: Call<PaymentGatewaymain>, t: Throwable) {
                Log.d("tmsg", "onFailure: ${t.message}")
            }
        })
    }

    private fun splitpaymentfun(){
        val builder = AlertDialog.Builder(this)
        val dialogView = layoutInflater.inflate(R.layout.splitpayment_bottomsheet, null)
        builder.setView(dialogView)

        dialog = builder.create()

        dialog.show()
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)

        closebtn_SP = dialogView.findViewById(R.id.closebtn_SP)
        splittotalamt = dialogView.findViewById(R.id.splittotalamt)
        remainingamt = dialogView.findViewById(R.id.remainingamt)
        addicon = dialogView.findViewById(R.id.addicon)
        dynamicaddview = dialogView.findViewById(R.id.dynamicaddview)
        enterpaymentsplitamt = dialogView.findViewById(R.id.enterpaymentsplitamt)

        splittotalamt.text = bookingandvanceamt.text.toString()

        closebtn_SP.setOnClickListener {
            if (cashstring == "Y") {
                // With cashstring "Y", the dialog closes only when the split total, parsed from
                // the advance field text, does not exceed finaltotalamount. Otherwise the close
                // button does nothing. A blank or non-numeric total throws NumberFormatException.
                if (splittotalamt.text.toString().toDouble() <= finaltotalamount.toDouble()) {
                    dialog.dismiss()
                    clearall()
                }
            } else{
                dialog.dismiss()
            }

            // When cashstring is "N", the else branch above has already dismissed the dialog, so
            // this second dismiss has no further effect.
            if (cashstring == "N") {
                dialog.dismiss()
            }
        }

        splitpaymentfunction(dynamicaddview,closebtn_SP)
        addicon.setOnClickListener {
            // Each add consumes the "Y" flag, so one tap adds at most one row until the flag is
            // set to "Y" again.
            if (addiconstring == "Y"){
                addiconstring = "N"
                splitpaymentfunction(dynamicaddview,closebtn_SP)
            }
        }
    }


}
