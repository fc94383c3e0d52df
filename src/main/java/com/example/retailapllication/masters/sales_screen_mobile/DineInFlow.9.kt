package com.example.retailapllication.masters.sales_screen_mobile

import android.util.Log
import com.example.retailapllication.adapters.PaymentOptions
import com.example.retailapllication.apiNew.APIClientNew
import com.example.retailapllication.bean.PaymentTransactionMain
import com.example.retailapllication.bean.PaymentTransactionResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DineInFlow : PaymentOptions.ItemListener {
    // ---------------- UPI selection tracking ----------------

    private var upiCheck: String = "N"

    private var upiQrCheck: String = "N"

    private var selectUPIdata: String = "N"

    private var paymentType: Int = 0

    private var paymentNamenew: String = "Cash"

    private var selectedQrUpid: String? = null

    private var selectedUPIDetailId: String? = null

    private var compId: Int? = null

    private var branchId: Int? = null

    private var appId: Int? = null

    private val paymentName: MutableList<String> = ArrayList()

    private var selectedPaymentTrans: PaymentTransactionResponse? = null

    private fun upiSpinnerData() {
        // Requires compId, branchId and appId to be set before this runs; any of them still null
        // throws here.
        val call: Call<PaymentTransactionMain> = APIClientNew.getapiClient().getapiInterface().PaymentTransaction(compId!!, branchId!!, appId!!, "U")
        call.enqueue(object : Callback<PaymentTransactionMain?> {
            override fun onResponse(call: Call<PaymentTransactionMain?>, response: Response<PaymentTransactionMain?>) {
                if (response.isSuccessful) {
                    // All six lists are cleared together before refilling so their indexes stay
                    // aligned; a failed or unsuccessful call leaves the previous contents
                    // untouched.
                    getPaymentName().clear()
                    getUPIIdList().clear()
                    getUPIIconList().clear()
                    getUPIMobileNumberList().clear()
                    getUPINameList().clear()
                    getUPIDetailIdList().clear()
                    Log.d("transactionresponse", "onResponse: " + response.raw())
                    val data = response.body()?.data
                    if (data != null) {
                        for (response1 in data) {
                            if (response1.activeStatus.equals("A", ignoreCase = true)) {
                                // Missing fields are stored as empty strings rather than skipped,
                                // so every list gains exactly one entry per active record and the
                                // indexes keep matching.
                                getPaymentName().add(response1.modeName ?: "")
                                getUPIIdList().add(response1.uPIId ?: "")
                                getUPIIconList().add(response1.uPIIcon ?: "")
                                getUPINameList().add(response1.name ?: "")
                                getUPIMobileNumberList().add(response1.mobile ?: "")
                                getUPIDetailIdList().add(response1.uPIDetailId ?: "")
                            }
                        }
                    }
                    // The flag becomes "Y" only when the call reports status code 1 and at least
                    // one active entry was kept; the full unfiltered data list is stored before
                    // the flag is set.
                    setUpicheckone(if (response.body()?.statusCode == 1 && getUPIIdList().isNotEmpty()) {
                        setPaymentTranction(response.body()?.data ?: ArrayList())
                        "Y"
                    } else "N")
                } else {
                    Log.e("APIError", "UPI Response not successful: " + response.message())
                }
            }

            override fun onFailure(call: Call<PaymentTransactionMain?>, t: Throwable) {
                Log.e("APIError", "UPI API failure: " + t.localizedMessage)
            }
        })
    }

    override fun selectupinamenew(upiId: Int, paymentName: String?) {
        paymentType = upiId
        // A null payment name throws here; the comparisons below are case-insensitive.
        paymentNamenew = paymentName!!

        when {
            paymentName.equals("UPI", ignoreCase = true) -> {
                upiQrCheck = "Y"
                upiCheck="Y"
            }
            paymentName.equals("CREDIT", ignoreCase = true) -> {
                // Credit uses its own "creY" marker so it stays distinct from both "Y" and "N"
                // while the UPI check is turned off.
                upiQrCheck = "creY"
                upiCheck="N"
            }
            else -> {
                upiCheck="N"
                upiQrCheck = "N"
            }
        }
    }

    // ---------------- UPI selection callbacks ----------------

    override fun showQrCodeDatanew(
        selectedUPIId: String?, selectedMobilenumber: String?, selectedName: String?,
        upiChecknew: String?, advancecheck: String?, selectUPIdatacheck: String?,
        listofPaymentTranction: PaymentTransactionResponse?, selectedUPIDetailIdNew:String?
    ) {
        Log.d("showqrselected", "showQrCodeDatanew: $selectedUPIId  $selectedMobilenumber  $selectedName")
        Log.d("upicheckdata", "showQrCodeDatanew: $upiChecknew  $advancecheck")

        // A null transaction keeps the previously selected one instead of clearing it.
        if (listofPaymentTranction != null) {
            selectedPaymentTrans = listofPaymentTranction
        }
        // toString() on a null argument yields the text "null", not null, so these fields are
        // never null after this call.
        selectedUPIDetailId = selectedUPIDetailIdNew.toString()
        selectedQrUpid = selectedUPIId.toString()
        upiCheck = upiChecknew.toString()
        selectUPIdata = selectUPIdatacheck.toString()
    }

}
