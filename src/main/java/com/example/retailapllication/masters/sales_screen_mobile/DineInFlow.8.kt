package com.example.retailapllication.masters.sales_screen_mobile

import android.app.Activity
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.retailapllication.adapters.PaymentOptions
import com.example.retailapllication.apiNew.APIClientNew
import com.example.retailapllication.bean.Addcreditcustomermain
import com.example.retailapllication.bean.PaymentModeDetail
import com.example.retailapllication.bean.PaymentOptionDetail
import com.example.retailapllication.bean.PaymentOptionMain
import com.example.retailapllication.bean.PaymentTransactionResponse
import java.util.Locale
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// Loads the payment options from the server and sorts them into lists for the
// payment adapter, and loads the credit details of a customer.
class DineInFlow : PaymentOptions.ItemListener {
    lateinit var activityContext: Activity
    var appId: Int? = null
    var branchId: Int? = null
    var compId: Int? = null
    var isDefaultUPIAdded = false
    private lateinit var nopaymenttext: TextView
    var upicheckone = ""
    var paymentTranction: MutableList<PaymentTransactionResponse> = ArrayList()
    val tempmodedetails: MutableList<PaymentModeDetail> = ArrayList()
    val tempOptionDetailsList: MutableList<PaymentOptionDetail> = ArrayList()
    val conditionCheckList: MutableList<PaymentOptionDetail> = ArrayList()
    val tempOptionDetailscardList: MutableList<PaymentOptionDetail> = ArrayList()
    val paymentName: MutableList<String> = ArrayList()

    private fun getPaymentModeCheck(
        paymentoptions: RecyclerView,
        creditcustPayment: String?,
        advanceExist: String?
    ) {
        // All three ids must be set before this call; the `!!` throws a NullPointerException if
        // any is still null.
        val apiInterface = APIClientNew.getapiClient()!!.apiInterface
        val getPaymentOptionnames: Call<PaymentOptionMain?>? = apiInterface!!.GetPaymentOptionname(
            compId!!, branchId!!, appId!!
        )
        getPaymentOptionnames!!.enqueue(object : Callback<PaymentOptionMain?> {
            override fun onResponse(
                call: Call<PaymentOptionMain?>,
                response: Response<PaymentOptionMain?>
            ) {
                if (response.isSuccessful) {
                    // These lists are reused across calls and passed by reference to the adapter,
                    // so they are emptied first to keep a repeated load from stacking duplicate
                    // options.
                    tempOptionDetailsList.clear()
                    tempOptionDetailscardList.clear()
                    conditionCheckList.clear()
                    tempmodedetails.clear()

                    // Reset together with the cleared list so that the default UPI entry is added
                    // again on each successful load.
                    isDefaultUPIAdded = false

                    Log.d("PaymentOptionsRaw", "onResponse: " + response.raw())

                    val paymentOptionMain = response.body()
                    if (paymentOptionMain != null) {
                        val data = paymentOptionMain.data
                        if (data != null && data.isNotEmpty()) {
                            for (paymentOptionResponse in data) {
                                val paymentDetails = paymentOptionResponse.paymentDetails
                                if (paymentDetails != null && paymentDetails.isNotEmpty()) {
                                    for (paymentDetail in paymentDetails) {
                                        // Only payment details whose flow is "Sales" contribute
                                        // options; every other flow name is skipped.
                                        if (paymentDetail.flowName.equals("Sales", ignoreCase = true)) {
                                            // The default UPI entry is put once at the head of the option list
                                            if (!isDefaultUPIAdded && upicheckone.equals("Y", ignoreCase = true)) {
                                                defaultUPIList.optionName = "Default UPI"
                                                defaultUPIList.paymentOptionId = 123
                                                // Inserted at index 0 so it is listed ahead of any
                                                // device or gateway options added afterwards in this
                                                // pass.
                                                tempOptionDetailsList.add(0, defaultUPIList)
                                                isDefaultUPIAdded = true
                                            }

                                            val optionDetails = paymentDetail.optionDetails
                                            if (optionDetails != null && optionDetails.isNotEmpty()) {
                                                for (passPaymentOption in optionDetails) {
                                                    val optionName = passPaymentOption.optionName
                                                    if (optionName != null) {
                                                        // Lowercasing with Locale.ROOT makes the match
                                                        // independent of the device language; for example, a
                                                        // Turkish locale would otherwise turn "I" into a
                                                        // dotless i.
                                                        when (optionName.lowercase(Locale.ROOT)) {
                                                            "payment device" -> {
                                                                val modeDetails = passPaymentOption.modeDetails
                                                                if (modeDetails != null) {
                                                                    for (passmodedetail in modeDetails) {
                                                                        // Only modes with active status "A" are considered;
                                                                        // other statuses are ignored.
                                                                        if (passmodedetail.activeStatus.equals("A", ignoreCase = true)) {
                                                                            if (passmodedetail.modeName.equals("UPI", ignoreCase = true)) {
                                                                                // A device UPI option is listed only when the
                                                                                // "Payment Device" add-on is present and device
                                                                                // access is "Y". It goes into both the option list
                                                                                // and conditionCheckList.
                                                                                if (featureAddonNames.contains("Payment Device") && paymentDeviceAccess.equals("Y", ignoreCase = true)) {
                                                                                    tempOptionDetailsList.add(passPaymentOption)
                                                                                    conditionCheckList.add(passPaymentOption)
                                                                                    Log.d("TempOptionDetailsrk", "onResponse: " + tempOptionDetailsList.size)
                                                                                }
                                                                            }
                                                                            // Card, CreditCard and DebitCard all go into the
                                                                            // card list. Unlike UPI, they are not added to
                                                                            // conditionCheckList.
                                                                            if (passmodedetail.modeName.equals("Card", ignoreCase = true) ||
                                                                                passmodedetail.modeName.equals("CreditCard", ignoreCase = true) ||
                                                                                passmodedetail.modeName.equals("DebitCard", ignoreCase = true)
                                                                            ) {
                                                                                if (featureAddonNames.contains("Payment Device") && paymentDeviceAccess.equals("Y", ignoreCase = true)) {
                                                                                    tempOptionDetailscardList.add(passPaymentOption)
                                                                                    Log.d("TempOptionDetailsrk", "onResponse: " + tempOptionDetailsList.size)
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                            "payment gateway" -> {
                                                                val modeDetails = passPaymentOption.modeDetails
                                                                if (modeDetails != null) {
                                                                    for (passmodedetail in modeDetails) {
                                                                        if (passmodedetail.activeStatus.equals("A", ignoreCase = true)) {
                                                                            if (passmodedetail.modeName.equals("UPI", ignoreCase = true)) {
                                                                                // Same rules as for payment devices, but gated on
                                                                                // the "Payment Gateway" add-on and the gateway
                                                                                // configuration flag.
                                                                                if (featureAddonNames.contains("Payment Gateway") && paymentGatewayConfig.equals("Y", ignoreCase = true)) {
                                                                                    tempOptionDetailsList.add(passPaymentOption)
                                                                                    conditionCheckList.add(passPaymentOption)
                                                                                    Log.d("TempOptionDetailsrk", "onResponse: " + tempOptionDetailsList.size)
                                                                                }
                                                                            }
                                                                            if (passmodedetail.modeName.equals("Card", ignoreCase = true) ||
                                                                                passmodedetail.modeName.equals("CreditCard", ignoreCase = true) ||
                                                                                passmodedetail.modeName.equals("DebitCard", ignoreCase = true)
                                                                            ) {
                                                                                if (featureAddonNames.contains("Payment Gateway") && paymentGatewayConfig.equals("Y", ignoreCase = true)) {
                                                                                    tempOptionDetailscardList.add(passPaymentOption)
                                                                                    Log.d("TempOptionDetailsrk", "onResponse: " + tempOptionDetailsList.size)
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                            "pay at the counter" -> {
                                                                val modeDetails = passPaymentOption.modeDetails
                                                                if (modeDetails != null && modeDetails.isNotEmpty()) {
                                                                    for (passModeDetail in modeDetails) {
                                                                        if (passModeDetail.modeName.equals("Credit", ignoreCase = true)) {
                                                                            // The Credit mode id is recorded whether or not the
                                                                            // mode is active and whether or not the customer is
                                                                            // a credit customer.
                                                                            creditpaymentType = passModeDetail.modeId
                                                                        }
                                                                        // Credit is offered only to credit customers, UPI only when enabled
                                                                        if (creditcustPayment.equals("Y", ignoreCase = true)) {
                                                                            if (upicheckone.equals("Y", ignoreCase = true)) {
                                                                                if (passModeDetail.activeStatus.equals("A", ignoreCase = true)) {
                                                                                    tempmodedetails.add(passModeDetail)
                                                                                    if (passModeDetail.modeName.equals("Cash", ignoreCase = true)) {
                                                                                        // The id of an active Cash mode is kept as
                                                                                        // paymentType. If several Cash modes match, the last
                                                                                        // one wins.
                                                                                        paymentType = passModeDetail.modeId
                                                                                    }
                                                                                }
                                                                            } else {
                                                                                if (passModeDetail.activeStatus.equals("A", ignoreCase = true) && !passModeDetail.modeName.equals("UPI", ignoreCase = true)) {
                                                                                    tempmodedetails.add(passModeDetail)
                                                                                }
                                                                            }
                                                                        } else {
                                                                            if (upicheckone.equals("Y", ignoreCase = true)) {
                                                                                if (passModeDetail.activeStatus.equals("A", ignoreCase = true) && !passModeDetail.modeName.equals("Credit", ignoreCase = true)) {
                                                                                    tempmodedetails.add(passModeDetail)
                                                                                    if (passModeDetail.modeName.equals("Cash", ignoreCase = true)) {
                                                                                        paymentType = passModeDetail.modeId
                                                                                    }
                                                                                }
                                                                            } else {
                                                                                if (passModeDetail.activeStatus.equals("A", ignoreCase = true) &&
                                                                                    !passModeDetail.modeName.equals("Credit", ignoreCase = true) &&
                                                                                    !passModeDetail.modeName.equals("UPI", ignoreCase = true)
                                                                                ) {
                                                                                    tempmodedetails.add(passModeDetail)
                                                                                    if (passModeDetail.modeName.equals("Cash", ignoreCase = true)) {
                                                                                        paymentType = passModeDetail.modeId
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // The "no payment" message depends only on the counter modes. When
                    // tempmodedetails is empty the list is hidden, even if device or gateway
                    // options were found.
                    if (tempmodedetails.isEmpty()) {
                        nopaymenttext.visibility = View.VISIBLE
                        paymentoptions.visibility = View.GONE
                    } else {
                        nopaymenttext.visibility = View.GONE
                        paymentoptions.visibility = View.VISIBLE
                    }

                    // A new adapter is built on every successful response. It receives the same
                    // list instances, so later changes to these lists are visible to it.
                    val paymentoptionsAdapter = PaymentOptions(
                        activityContext,
                        tempmodedetails,
                        tempOptionDetailsList,
                        tempOptionDetailscardList,
                        paymentName,
                        UPIIdList,
                        paymentTranction,
                        UPIIconList,
                        conditionCheckList,
                        UPINameList,
                        UPIMobileNumberList,
                        this@DineInFlow,
                        advanceExist,
                        "Y",
                        upicheckone,
                        UPIDetailIdList
                    )
                    // The horizontal manager and the new adapter are applied after the visibility
                    // toggle. This happens even when the list is hidden.
                    paymentoptions.setHasFixedSize(true)
                    paymentoptions.layoutManager = LinearLayoutManager(activityContext, LinearLayoutManager.HORIZONTAL, false)
                    paymentoptions.adapter = paymentoptionsAdapter
                } else {
                    // On an unsuccessful response the lists and the existing adapter are left as
                    // they were; only a log entry is written.
                    Log.e("APIError", "Response not successful: " + response.message())
                }
            }

            override fun onFailure(call: Call<PaymentOptionMain?>, t: Throwable) {
                // A network failure is only logged. The UI and the lists keep their previous
                // state.
                Log.e("APIError", "Response failed: " + t.localizedMessage)
            }
        })
    }

    private fun getCreditDetails(mobileNumber: String?) {
        val apiInterface = APIClientNew.getapiClient()!!.apiInterface
        val call: Call<Addcreditcustomermain?>? = apiInterface!!.getcreditcustomer(
            appId!!, compId!!, branchId!!, mobileNumber
        )
        call!!.enqueue(object : Callback<Addcreditcustomermain?> {
            override fun onResponse(
                call: Call<Addcreditcustomermain?>,
                response: Response<Addcreditcustomermain?>
            ) {
                // When the response is unsuccessful, creditvalue keeps whatever value it had
                // before.
                if (response.isSuccessful) {
                    val addcreditcustomermain = response.body()
                    val addcreditcustomerResponse = addcreditcustomermain?.data
                    if (addcreditcustomerResponse != null && addcreditcustomerResponse.isNotEmpty()){
                        // Only the first entry is read. toInt() truncates toward zero, so 1500.75
                        // becomes 1500 and -1.5 becomes -1.
                        if (addcreditcustomerResponse[0].credit != 0.0){
                            creditvalue = addcreditcustomerResponse[0].credit.toInt()
                        }else{
                            creditvalue = 0
                        }
                    }else{
                        // An empty or missing data list is treated as zero credit.
                        creditvalue = 0
                    }
                }
            }

            override fun onFailure(call: Call<Addcreditcustomermain?>, t: Throwable) {
                // A network failure leaves creditvalue unchanged.
                Log.e("CreditError", "Failed: " + t.localizedMessage)
            }
        })
    }
}
