package com.example.retailapllication.masters.sales_screen_mobile.masters.preordermaster

import android.app.AlertDialog
import android.content.Context
import android.graphics.Bitmap
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.example.retailapllication.R
import com.example.retailapllication.bean.PreorderpendingResponce
import com.example.retailapllication.utils.CommonConstatnts
import com.google.android.material.textfield.TextInputEditText
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.journeyapps.barcodescanner.BarcodeEncoder

class  Preordermobilescreen : AppCompatActivity(){
    private  var overalltotal:Int = 0

    var paidAmount:Int = 0



    private lateinit var paymentmodeparentS2: LinearLayout
    private lateinit var alertDialogsa: AlertDialog
    private  var poststring: String = "N"

    private lateinit var bookingandvanceamt: TextInputEditText

    private  var preorderpendingresponce: List<PreorderpendingResponce> = ArrayList()


    private lateinit var sendPaymentLink:LinearLayout
    private lateinit var  balanceamount: TextView
    private lateinit var btnclick: Button


    private var selectcustomername: String = ""
    private var selectcustomermobile: String = ""
    private var preOrdercustomerID: String = ""
    private var preorderUpiDetailid: String = ""

    private fun  preordergetQrScanData() {
        val builder = AlertDialog.Builder(this)
        val inflater = this.layoutInflater
        val dialogView: View = inflater.inflate(R.layout.qr_upi_scanner_mobile, null)

        val scanQrCode: ImageView = dialogView.findViewById(R.id.scanQrCode)
        val amountToPay: TextView = dialogView.findViewById<TextView>(R.id.amountToPay)
        val closePopUp: LinearLayout = dialogView.findViewById<LinearLayout>(R.id.closePopUp)
        val submit: LinearLayout = dialogView.findViewById<LinearLayout>(R.id.submit)
        sendPaymentLink = dialogView.findViewById<LinearLayout>(R.id.sendPaymentLink)

        // The payment link option is offered only when a customer is selected.
        if (preOrdercustomerID.isNotEmpty()) {
            sendPaymentLink.visibility = View.VISIBLE
        } else {
            sendPaymentLink.visibility = View.GONE
        }

        val upiId: String= preorderUpiDetailid


        // The amount shown and encoded in the QR comes straight from the advance field, so the
        // field must hold a number when this dialog opens.
        val amountText = bookingandvanceamt.text.toString()
        val sharedPreferences = getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE)
        val branchName= sharedPreferences.getString(CommonConstatnts.BranchName_GLOBAL, "") ?: ""


        amountToPay.text = "₹" + amountText


        // Remove the "₹" symbol and any spaces, then convert to double
        val amount = amountText.replace(CommonConstatnts.RUPEE, "").trim().toDouble()

        // When poststring is "N", submit posts a new cash entry; for any other value, it updates
        // the existing preorder.
        submit.setOnClickListener {
            if (poststring == "N") {
                preordercashpost("Y")
            } else {
                updateprodorder("Y")
            }
        }

        var paymentPageLink = "http://192.168.1.16:3006/payment-page?&amt=${amount}&Id=${selectcustomermobile}&cus=${preOrdercustomerID}&CusN=${selectcustomername}&Br=$branchName"
        Log.d("paymentPageLink","getQrScadnData: $paymentPageLink")
        var qrCodeContent = "upi://pay?pa=${upiId}&am=${amount}"
        val qrCodeBitmap: Bitmap? = generateQRCodeBitmap(qrCodeContent)
        Log.d("qrCodeContent", "getQrdScanData: $qrCodeContent")

        scanQrCode.setImageBitmap(qrCodeBitmap)
        builder.setView(dialogView)
        // The dialog is kept in a field so the close button can dismiss it.
        alertDialogsa = builder.create()

        closePopUp.setOnClickListener {

            alertDialogsa.dismiss()
        }

        alertDialogsa.show()
    }
    /**
     * Returns null if ZXing cannot encode the content, and the ImageView is then left without an
     * image. The QR is drawn at 500 by 500 pixels.
     */
    private fun generateQRCodeBitmap(qrCodeContent: String): Bitmap? {
        var bitmap: Bitmap? = null
        try {

            val multiFormatWriter = MultiFormatWriter()
            val bitMatrix = multiFormatWriter.encode(
                qrCodeContent,
                BarcodeFormat.QR_CODE,
                500, // Adjust width and height as needed
                500
            )
            val barcodeEncoder = BarcodeEncoder()
            bitmap = barcodeEncoder.createBitmap(bitMatrix)
        } catch (e: WriterException) {
            e.printStackTrace()
        }
        return bitmap
    }


    private fun  preorderupiput() {
        // This resets the flag so the next submit posts a new entry instead of updating one.
        poststring = "N"
    }

    private fun advanceamountadded() {

        bookingandvanceamt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                var paidamount: Int = 0

                if (preorderpendingresponce.isNotEmpty()) {
                    paidamount = preorderpendingresponce[0].paidAmount?.toInt()!!
                } else {
                    Log.e("PreorderError", "preorderpendingresponce is empty")
                }

                // What is still owed is the overall total minus what the first pending preorder
                // has already paid; with a total of 1000 and 300 paid, 700 remains. If the list is
                // empty, nothing counts as paid.
                val overallTotalValue = overalltotal.toDouble() - paidamount
                // Text that is empty or not a number counts as 0.0, so it never passes the
                // editableValue > 0 check.
                val editableValue = editable.toString().toDoubleOrNull() ?: 0.0

                Log.d(
                    "overallTotalValue",
                    "afterTextChanged: $overallTotalValue~~$overalltotal"
                )

                if (overallTotalValue > 0) {
                    // An advance is accepted only when it is above zero and no more than the
                    // amount owed. With 700 owed and 200 entered, the balance shows "500.00" and
                    // the button shows "₹200.0".
                    if (editableValue > 0 && overallTotalValue >= editableValue){
                        // Condition: overallTotalValue >= editableValue and editableValue > 0
                        var val1: Double
                        val1 = overallTotalValue - editableValue
                        var formattedVal = String.format("%.2f", val1)
                        balanceamount.text = formattedVal
                        btnclick.text = "₹${editableValue}"
                        paymentmodeparentS2.visibility = View.VISIBLE
                        paymentmodeselect()
                    } else{
                        // Empty input or a plain "0" counts as no entry yet, so no error is shown
                        // for it.
                        if (bookingandvanceamt.text.isNullOrEmpty() || bookingandvanceamt.text.toString() == "0") {
                            bookingandvanceamt.error = null  // Clear the error
                        } else  {
                            bookingandvanceamt.error = "Enter AdvanceAmount less than or equal to TotalAmount"
                            // Clearing the text runs this watcher again with empty input, which
                            // takes the branch above that clears the error, so the field ends up
                            // empty with no error shown.
                            bookingandvanceamt.text!!.clear()
                            btnclick.text = "₹0.0"
                        }
                        paymentmodeparentS2.visibility = View.GONE
                        // Other cases where conditions are not met
                         btnclick.text = "₹0.0"
                        var val1: Double
                        // When the input is empty, this shows the full amount owed as the balance;
                        // for example, 700.0 is shown as "700.00".
                        val1 = overallTotalValue - editableValue
                        var formattedVal = String.format("%.2f", val1)
                        balanceamount.text = formattedVal
                    }
                } else {
                    // overallTotalValue is not greater than 0
                    paymentmodeparentS2.visibility = View.GONE
                    // When nothing is owed, any advance typed in is wiped, and the payment mode
                    // section stays hidden.
                    bookingandvanceamt.text!!.clear()
                     btnclick.text = "₹0.0"
                }


            }


        })

        // Additional logic for initialization
        if (overalltotal > 0) {
            val enteredAmt =
                bookingandvanceamt.text.toString().toDoubleOrNull() ?: 0.0 // Initialize with entered amount or 0

            if (enteredAmt > 0) {
                // This initial balance leaves out the amount already paid, unlike the watcher
                // above, and carries a "₹" prefix that the watcher's balance text does not.
                val amt = overalltotal - enteredAmt
                val formattedAmt = String.format("%.2f", amt)
                balanceamount.text = "₹" + formattedAmt
                paymentmodeparentS2.visibility = View.VISIBLE
            }
        } else {
            paymentmodeparentS2.visibility = View.GONE
            bookingandvanceamt.text?.clear()
             btnclick.text = "₹0.0"
        }
    }


}
