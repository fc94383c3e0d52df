package com.example.retailapllication.masters.sales_screen_mobile

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.example.retailapllication.R
import com.example.retailapllication.adapters.PaymentOptions
import com.example.retailapllication.apiNew.APIClientNew
import com.example.retailapllication.bean.ChairLevelSerDetails
import com.example.retailapllication.bean.CommonData
import com.example.retailapllication.bean.DiningTableChairMainRes
import com.example.retailapllication.bean.OrderDetail
import com.example.retailapllication.bean.PaymentTransactionResponse
import com.google.gson.Gson
import com.example.retailapllication.utils.CommonConstatnts
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DineInFlow : PaymentOptions.ItemListener
{
    lateinit var strOrderID:String
    private var creditvalue:Int =0
    private var paymentType:Int=0
    private var upiQrCheck:String="N"
    lateinit var activityContext: Activity
    private var selectUPIdata:String="N"
    private lateinit var submitTotal: TextView
    lateinit var tableItemStored: DiningTableChairMainRes
    lateinit var chairItemStored: ChairLevelSerDetails
    lateinit var qrdialog: AlertDialog
    lateinit var netAmount: TextView
    private var userId:Int?=null
    var compId:Int?=null
    var branchId:Int?=null
    var appId:Int?=null
    val dineInDetailsPrint:MutableList<OrderDetail> = mutableListOf()
    private lateinit var selectedQrUpid:String
    private lateinit var selectedUPIDetailId:String
    private lateinit var selectedPaymentTrans:PaymentTransactionResponse
    private lateinit var sendPaymentLink: LinearLayout
    private var selectedCustomerId:String=""
    private var selectedCustMobileNo:String = ""
    private var selectedCustName: String  ="N"

// upiQrCheck: "Y" opens the UPI QR dialog, "creY" goes to credit, anything else posts a cash/card payment
@SuppressLint("ResourceType", "MissingInflatedId")
private fun orderDineInData(checkDineIn:String,viewNew:View, reprintDialog: Dialog){
    // "Y" needs a UPI option chosen as well. Otherwise the user gets a prompt and nothing is
    // posted.
    if(upiQrCheck=="Y"){
        if(selectUPIdata.equals("Y",true)){
            getQrScanData(viewNew,checkDineIn,reprintDialog)
        }
        else{
            Toast.makeText(activityContext,"Please Select UPI Option",Toast.LENGTH_SHORT).show()
        }
    }
    else if(upiQrCheck=="creY"){
        // Credit hands off to the customer-details flow with the current customer id, which may be
        // empty.
        showCustomerDetailsCredit(selectedCustomerId,checkDineIn,reprintDialog)

    }
    else{
        var paymentObj               =   JSONObject()
        try {
            paymentObj.put("CompId", compId)
            paymentObj.put("BranchId", branchId)
            paymentObj.put("AppId", appId)
            if(checkDineIn.equals("Table",true)){
                // Only the first table detail's first order is billed. An empty list throws
                // IndexOutOfBounds.
                paymentObj.put("OrderId", tableItemStored.tableLevelSerDetails[0].orderDetails[0].orderId)
                paymentObj.put("Amount", tableItemStored.tableLevelSerDetails[0].orderDetails[0].netAmount)
            }
            else{
                // The chair path uses the chair's first order. It needs chairItemStored assigned,
                // as the table path needs tableItemStored.
                paymentObj.put("OrderId", chairItemStored!!.orderDetails.get(0).orderId)
                paymentObj.put("Amount", chairItemStored!!.orderDetails.get(0).netAmount)
            }
            // Cash/card sends an empty AccountDtl array and no ModeOfPayment.
            paymentObj.put("CustSuppId", selectedCustomerId)
            paymentObj.put("PaymentStatus",           "S")
            paymentObj.put("UpdatedBy", userId)
            paymentObj.put("PaymentType", paymentType)
            paymentObj.put("PaymentOptionType","PC")
            paymentObj.put("AccountDtl", JSONArray())
            paymentObj.put("Credit", creditvalue)
            paymentObj.put("Debit", 0)
        } catch (e: JSONException) {
            // A JSON failure here is rethrown unchecked rather than skipped, so a half-built
            // payment is never sent.
            throw RuntimeException(e)
        }
        Log.d("dineInSubmit","Cash : "+paymentObj.toString())
        val callPost                 = APIClientNew.getapiClient()
        val requestCall : Call<CommonData>
                = callPost.apiInterface.dineinPostPayment(paymentObj.toString())
        requestCall.enqueue(object : Callback<CommonData> {
            override fun onResponse(call: Call<CommonData>, response: Response<CommonData>) {
                Log.d("putresponse", "onResponse: "+response.raw())
                if (response.isSuccessful) {
                    // Clears the print list before adding, so a repeated success does not print
                    // lines twice.
                    dineInDetailsPrint.clear()
                val mLayout = activityContext
                Toast.makeText(mLayout, "${response.body()?.response.orEmpty()}", Toast.LENGTH_SHORT)
                    .show()
                if (checkDineIn.equals("Table", true)) {
                    strOrderID = tableItemStored.tableLevelSerDetails[0].orderDetails[0].orderId.toString()
                    dineInDetailsPrint.addAll(tableItemStored.tableLevelSerDetails[0].orderDetails)
                }
                else {
                    strOrderID = chairItemStored!!.orderDetails.get(0).orderId.toString()
                    dineInDetailsPrint.addAll(chairItemStored!!.orderDetails)
                }
                // Printing happens before the dialog is dismissed, and only on an HTTP success. A
                // failed or non-2xx response leaves the dialog open and prints nothing.
                getPrintDineIn("Cash/Card")
                reprintDialog.dismiss()

            }
            }
            // Network failures are only logged. The user sees no message and can submit again.
            override fun onFailure(call: Call<CommonData>, t: Throwable) {
                Log.e("APIError", "Payment submission failed", t)
            }
        })
    }
}

    @SuppressLint("ResourceType", "MissingInflatedId")
    private fun getQrScanData(viewNew:View, checkDineIn: String, reprintDialog: Dialog){
        Log.d("vdeded", "getQrScanData: $viewNew")
        val builder = AlertDialog.Builder(activityContext)
        val qrContentUI                    =   activityContext!!.layoutInflater.inflate(com.example.retailapllication.R.layout.qr_upi_scanner_mobile,null)
        val pictureView                    =   qrContentUI.findViewById<ImageView>(R.id.scanQrCode)
        val qrAmount                       =   qrContentUI.findViewById<TextView>(R.id.amountToPay)
        val cancelBtn                      =   qrContentUI.findViewById<LinearLayout>(R.id.closePopUp)
        val submitBtn                      =   qrContentUI.findViewById<LinearLayout>(R.id.submit)
        sendPaymentLink                     =   qrContentUI.findViewById<LinearLayout>(R.id.sendPaymentLink)
        // The payment link is shown only when a customer id is set. An empty id means no customer
        // is chosen.
        sendPaymentLink.visibility = if (selectedCustomerId.isNotEmpty()) View.VISIBLE else View.GONE

        val uniqueUPId                     =   this.selectedQrUpid
        val qrcount                        =   submitTotal.text.toString()
        val sharedPrefs: SharedPreferences = activityContext!!.getSharedPreferences(
            CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE)
        val branchName: String = sharedPrefs.getString(CommonConstatnts.BranchName_GLOBAL, "") ?: ""
        qrAmount.text = qrcount
        val extractedAmt:Double         = qrcount.replace(CommonConstatnts.RUPEE,"",false).trim().toDouble()
        // The link carries the extracted amount, the customer's mobile, id and name, and the
        // branch name read from shared preferences. The branch name falls back to "" when it is
        // unset.
        val paymentPageLink    = "http://192.168.1.16:3006/payment-page?&amt=$extractedAmt&Id=$selectedCustMobileNo&cus=$selectedCustomerId&CusN=$selectedCustName&Br=$branchName"
        Log.d("paymentPageLink", "getQrScadnData: $paymentPageLink")
        // The QR amount is extractedAmt from the displayed total. The posted Amount is the order's
        // netAmount. The two agree only while submitTotal shows that same figure.
        val qrCodeContent              = "upi://pay?pa=$uniqueUPId&am=$extractedAmt"
        val qrCodeBitmap               = generateQRCodeBitmap(qrCodeContent)
        Log.d("qrCodeContent", "getQrdScanData: $qrCodeContent")
        pictureView.setImageBitmap(qrCodeBitmap)
        builder.setView(qrContentUI)
        // qrdialog is reassigned on each call. Cancel and the payment link act on the latest
        // dialog.
        qrdialog        =             builder.create()
        cancelBtn.setOnClickListener{
            qrdialog.dismiss()
        }
        // Reads the customer fields at click time, so changes made after the dialog opened still
        // go out.
        sendPaymentLink.setOnClickListener{
            val customerMobileno = selectedCustMobileNo
            val customerName     = selectedCustName
            sendPaymentLinkPost(qrCodeContent,paymentPageLink,customerMobileno,customerName,qrdialog)
        }
        submitBtn.setOnClickListener{
            val abc            = JSONObject()

            // The ids are force-unwrapped, so a missing company, branch, app or user id throws on
            // tap.
            abc.put("CompId", compId!!.toInt())
            abc.put("BranchId", branchId!!.toInt())
            abc.put("AppId", appId!!.toInt())
            if(checkDineIn.equals("Table",true)){
                abc.put("OrderId", tableItemStored!!.tableLevelSerDetails.get(0).orderDetails.get(0).orderId)
                abc.put("Amount", tableItemStored.tableLevelSerDetails.get(0).orderDetails.get(0).netAmount)
            }
            else{
                abc.put("OrderId", chairItemStored!!.orderDetails.get(0).orderId)
                abc.put("Amount", chairItemStored!!.orderDetails.get(0).netAmount)
            }
            abc.put("CustSuppId", selectedCustomerId)
            abc.put("PaymentStatus",           "S")
            abc.put("UpdatedBy", userId!!.toInt())
            abc.put("PaymentType", paymentType)
            abc.put("PaymentOptionType","PC")
            abc.put("ModeOfPayment",selectedUPIDetailId)
            abc.put("Credit", creditvalue)
            abc.put("Debit", 0)
            // Gson serialises the held PaymentTransactionResponse as it stands at tap time, not
            // when the dialog opened.
            val gson = Gson().toJson(selectedPaymentTrans)
            try {
                // AccountDtl is an object on this path. The cash/card path sends an empty array
                // under the same key. selectedPaymentTrans must be assigned before submit is
                // tapped, or reading the lateinit throws.
                abc.put("AccountDtl",JSONObject(gson))
            } catch (e: JSONException) {
                throw RuntimeException(e)
            }
            Log.d("dineInSubmit","UPI: "+abc.toString())
            val callPost                 = APIClientNew.getapiClient()
            val requestCall : Call<CommonData>
                    = callPost.apiInterface.dineinPostPayment(abc.toString())
            requestCall.enqueue(object : Callback<CommonData> {
                override fun onResponse(call: Call<CommonData>, response: Response<CommonData>) {
                    if (response.isSuccessful) {
                        // The reprint dialog closes only after the server answers successfully.
                        // The QR dialog itself stays open here.
                        reprintDialog.dismiss()
                        dineInDetailsPrint.clear()
                        val mLayout = activityContext
                        Toast.makeText(mLayout, "${response.body()?.response.orEmpty()}", Toast.LENGTH_SHORT)
                            .show()
                        if (checkDineIn.equals("Table", true)) {
                            // Sets strOrderID and refills the print list before getPrintDineIn,
                            // which runs after them.
                            strOrderID = tableItemStored.tableLevelSerDetails[0].orderDetails[0].orderId.toString()
                            dineInDetailsPrint.addAll(tableItemStored.tableLevelSerDetails[0].orderDetails)
                        } else {
                            strOrderID = chairItemStored!!.orderDetails.get(0).orderId.toString()
                            dineInDetailsPrint.addAll(chairItemStored!!.orderDetails)
                        }
                        getPrintDineIn("UPI")

                    }
                }
                override fun onFailure(call: Call<CommonData>, t: Throwable) {
                    Log.e("APIError", "Payment submission failed", t)
                }
            })
        }
        qrdialog.show()
    }
}
