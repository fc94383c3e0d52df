package com.example.retailapllication.masters.sales_screen_mobile.masters.preordermaster

import android.content.Context
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.retailapllication.R
import com.example.retailapllication.adapters.splitupiselectadapter
import com.example.retailapllication.bean.PaymentTransactionResponse
import com.example.retailapllication.utils.CommonConstatnts
import com.google.android.material.textfield.TextInputEditText

class Preordermobilescreen : AppCompatActivity() {
    lateinit var enterpaymentsplit: TextInputEditText
    private lateinit var sendPaymentLink: LinearLayout
    lateinit var splitbillupiselectrecycle: RecyclerView
    private val splitupidefaultlist: MutableList<String> = mutableListOf()
    private val splitUPiId: MutableList<String> = mutableListOf()
    private val splitpreorderUPIDetailId: MutableList<String> = mutableListOf()
    private var selectedQrUpid = ""
    private var upipayment="N"
    private var selectcustomername=""
    private var selectcustomermobile=""
    private var preOrdercustomerID=""
    var upiresponcedata: MutableList<PaymentTransactionResponse> = mutableListOf()
    private var productedit="N"

    fun selectpayapption(
        totalamt: Double,
        cashstring: String,
        defaultrecycler: RecyclerView,
        splitbillupiselectrecycle: RecyclerView
    ) {
        // Read once here, so the listener keeps the amount typed when the options were built.
        val amountText = enterpaymentsplit.text.toString()
        splitbillupiselectrecycle.visibility = View.VISIBLE
        // The three lists are cleared and refilled together, so index i in each refers to the same
        // upiresponcedata entry.
        splitupidefaultlist.clear()
        splitUPiId.clear()
        splitpreorderUPIDetailId.clear()
        Log.d("upiresponcedatasize", "selectpayapption: " + upiresponcedata.size)
        for (data in upiresponcedata) {
            // Entries with a null modeName are left out of all three lists, while the adapter
            // still gets the full upiresponcedata, so list positions can differ from adapter
            // positions.
            data.modeName?.let { modeName ->
                Log.d("upidetailsmodeName", "selectpayapption: " + modeName)
                splitupidefaultlist.add(modeName)

                splitUPiId.add(data.getUPIIcon())

                splitpreorderUPIDetailId.add(data.getUPIDetailId())
            }
        }
        // The layout manager is set on the parameter, but the adapter goes on the field; these are
        // the same view only when the caller passes the activity's recycler.
        splitbillupiselectrecycle.layoutManager =
            LinearLayoutManager(this@Preordermobilescreen, LinearLayoutManager.HORIZONTAL, false)
        splitbillupiselectrecycle.setHasFixedSize(false)
        val upiadapter = splitupiselectadapter(this@Preordermobilescreen,
            upiresponcedata,upipayment,
            SelectPayUpiItemListener(defaultrecycler,this,splitbillupiselectrecycle,amountText,cashstring,totalamt)
        )
        // The adapter goes on the activity's own recycler, not the parameter
        this.splitbillupiselectrecycle.adapter = upiadapter
    }

    fun splitpaymentupiqrscanner(amountText: String,
                                 cashstring: String,
                                 totalamt: Double,
                                 defaultrecycler: RecyclerView,
                                 splitbillupiselectrecycle: RecyclerView) {

        val builder = AlertDialog.Builder(this@Preordermobilescreen)
        val inflater = this@Preordermobilescreen.layoutInflater
        val dialogView: View = inflater.inflate(R.layout.qr_upi_scanner_mobile, null)
        builder.setView(dialogView)

        val alertDialog = builder.create()
        // Both flags are off, so closePopUp and the submit handlers are the only ways out of the
        // dialog.
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.setCancelable(false)

        val scanQrCode = dialogView.findViewById<ImageView>(R.id.scanQrCode)
        val amountToPay = dialogView.findViewById<TextView>(R.id.amountToPay)
        val closePopUp = dialogView.findViewById<LinearLayout>(R.id.closePopUp)
        val submit = dialogView.findViewById<LinearLayout>(R.id.submit)
        // Stored in the activity field, so it refers to the most recently opened dialog's view.
        sendPaymentLink = dialogView.findViewById(R.id.sendPaymentLink)

        // The payment link option is only shown when a customer is selected
        if (preOrdercustomerID.isNotEmpty() && preOrdercustomerID.length > 1) {
            sendPaymentLink.visibility = View.VISIBLE
        } else {
            sendPaymentLink.visibility = View.GONE
        }


        // Copied once here, so the QR code uses the UPI id chosen before the dialog opened;
        // choosing another id later does not redraw it.
        val upiId = selectedQrUpid
        val prefs = getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE)
        val branchName = prefs.getString(CommonConstatnts.BranchName_GLOBAL, "") ?: ""

        amountToPay.text = "\u20B9$amountText"

        val rupee: String = CommonConstatnts.RUPEE
        // Throws NumberFormatException if amountText, after removing the rupee sign and trimming,
        // is not a plain number, such as an empty field. This runs before any dialog listener is
        // set.
        val actualAmount = amountText.replace(rupee, "").trim().toDouble()

        submit.setOnClickListener {

            // Four paths: productedit picks the edit or normal variant, and cashstring "Y" (any
            // case) picks the put call over the post call. Every path receives alertDialog, and no
            // dismiss happens here.
            if (productedit == "Y"){

                if (cashstring.equals("Y",ignoreCase = true)){
                    Toast.makeText(this, "product edit 2st upi put", Toast.LENGTH_SHORT).show()
                    editsplitupiput(totalamt,amountText,cashstring,"Y",defaultrecycler,splitbillupiselectrecycle,alertDialog)

                }else{
                    Toast.makeText(this, "product edit 1st upi put", Toast.LENGTH_SHORT).show()
                    editsplitupipost(totalamt,amountText,"Y",alertDialog,defaultrecycler,splitbillupiselectrecycle)
                }

            }else{

                if (cashstring.equals("Y",ignoreCase = true)){
                    Toast.makeText(this, " 2st upi put", Toast.LENGTH_SHORT).show()
                    splitupiput(totalamt,amountText,cashstring,"Y",defaultrecycler,splitbillupiselectrecycle,alertDialog)

                }else{
                    Toast.makeText(this, " 1st upi post", Toast.LENGTH_SHORT).show()
                    splitupipost(totalamt,amountText,"Y",alertDialog,defaultrecycler,splitbillupiselectrecycle)
                }
            }




        }

        // Values are interpolated without URL encoding, so a customer name with spaces or '&'
        // changes how the query string splits.
        val paymentPageLink = "http://192.168.1.16:3006/payment-page?&amt=$actualAmount&Id=$selectcustomermobile&cus=" +
                "$preOrdercustomerID&CusN=$selectcustomername&Br=$branchName"

        Log.d("paymentPageLink", "getQrScadnData: $paymentPageLink")

        // The QR encodes only the payee id and amount, e.g. entering 250 gives "am=250.0", since
        // actualAmount is a Double rendered by string interpolation.
        val qrCodeContent = "upi://pay?pa=$upiId&am=$actualAmount"

        val qrCodeBitmap = generateQRCodeBitmap(qrCodeContent)
        Log.d("qrCodeContent", "getQrdScanData: $qrCodeContent")

        scanQrCode.setImageBitmap(qrCodeBitmap)

        closePopUp.setOnClickListener {

            alertDialog.dismiss()

        }

        alertDialog.show()
    }

}
