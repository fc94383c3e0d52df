package com.example.retailapllication.masters.sales_screen_mobile

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.util.Log
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.dantsu.escposprinter.connection.usb.UsbConnection
import com.example.retailapllication.R
import com.example.retailapllication.adapters.PaymentOptions
import com.example.retailapllication.apiNew.APIClientCommonNew
import com.example.retailapllication.apiNew.APIClientNew
import com.example.retailapllication.async.AsyncUsbEscPosPrint
import com.example.retailapllication.bean.ChairLevelSerDetails
import com.example.retailapllication.bean.CommonData
import com.example.retailapllication.bean.DiningTableChairMainRes
import com.example.retailapllication.bean.OrderDetail
import com.example.retailapllication.newscreens_mobile.salesscreen.NewMobileSalesScreenMob
import com.example.retailapllication.utils.Commonmethods
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.journeyapps.barcodescanner.BarcodeEncoder

import org.json.JSONArray
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DineInFlow : PaymentOptions.ItemListener {

    private var usbReceiver: BroadcastReceiver? = null

    private var paymentType = 0

    val dineInDetailsPrint: MutableList<OrderDetail> = mutableListOf()

    lateinit var tableItemStored: DiningTableChairMainRes
    lateinit var chairItemStored: ChairLevelSerDetails
    lateinit var strOrderID: String
    lateinit var activityContext: Activity

    private var appId: Int? = null
    private var compId: Int? = null
    private var userId: Int? = null
    private var branchId: Int? = null
    private var dineInPrintDialog: Dialog? = null
    private var usbValue: Boolean = false


    private fun showCustomerDetailsCredit(
        selectedCustomerId: String,
        checkDineIn: String,
        reprintDialog: Dialog
    ) {

        val builder2 = AlertDialog.Builder(activityContext)
        val inflater: LayoutInflater = (activityContext).layoutInflater

        val dialogView = inflater.inflate(R.layout.customer_details_mobile_screen, null)
        builder2.setView(dialogView)

        val alertDialog = builder2.create()


        val closePopUp = dialogView.findViewById<LinearLayout>(R.id.closePopUp)
        val submit = dialogView.findViewById<LinearLayout>(R.id.submit)
        val cancel = dialogView.findViewById<LinearLayout>(R.id.cancel)

        val customerId = dialogView.findViewById<TextView>(R.id.customerId)
        val customerName = dialogView.findViewById<TextView>(R.id.customerName)
        val customerAddress = dialogView.findViewById<TextView>(R.id.customerAddress)
        val customerAddressHeader =
            dialogView.findViewById<LinearLayout>(R.id.customerAddressHeader)
        val customerMobileNumber = dialogView.findViewById<TextView>(R.id.customerMobileNumber)
        val advanceAmount = dialogView.findViewById<TextView>(R.id.advanceAmount)
        val customerBillAmount = dialogView.findViewById<TextView>(R.id.customerBillAmount)
        val payableAmount = dialogView.findViewById<TextView>(R.id.payableAmount)
        val advanceAmtChange = dialogView.findViewById<TextView>(R.id.advanceAmtChange)
        val payableAmtChange = dialogView.findViewById<TextView>(R.id.payableAmtChange)
        val customerNameHeader = dialogView.findViewById<LinearLayout>(R.id.customerNameHeader)
        val advanceAmtChangeHeader =
            dialogView.findViewById<LinearLayout>(R.id.advanceAmtChangeHeader)
        val payableAmtChangeHeader =
            dialogView.findViewById<LinearLayout>(R.id.payableAmtChangeHeader)
        val showCustomerMessage = dialogView.findViewById<TextView>(R.id.showCustomerMessage)


        // This client is also handed to the callback so follow-up requests go through the same
        // instance.
        val requestAdvanceAmount = APIClientNew.getapiClient()

        // appId, compId and branchId must be set first; a null one throws here before the dialog
        // shows.
        val apIjsonPostPaymentGet = requestAdvanceAmount.getapiInterface().getCreditCustomer(
            appId!!, compId!!, branchId!!, selectedCustomerId
        )

        // Fills the dialog fields when the response arrives; the dialog is shown below without
        // waiting, so the fields can be empty at first.
        apIjsonPostPaymentGet.enqueue(
            CustomerDetailsCreditCallback(
                customerId,
                customerName,
                customerNameHeader,
                customerMobileNumber,
                customerAddress,
                customerAddressHeader,
                advanceAmount,
                customerBillAmount,
                this@DineInFlow,
                payableAmount,
                advanceAmtChange,
                payableAmtChange,
                showCustomerMessage,
                requestAdvanceAmount,
                selectedCustomerId,
                payableAmtChangeHeader,
                advanceAmtChangeHeader
            )
        )

        submit.setOnClickListener {

            val paymentTypeString = "PC"
            val jsonObject = JSONObject()
            jsonObject.put("CompId", compId!!)
            // Unlike the other ids, branchId is put without !!, so a null branch is left out of
            // the JSON rather than throwing.
            jsonObject.put("BranchId", branchId)
            jsonObject.put("AppId", appId!!)
            jsonObject.put("CustSuppId", selectedCustomerId)
            jsonObject.put("PaymentStatus", "S")
            jsonObject.put("UpdatedBy", userId!!)
            // paymentType is the int field, still 0 unless set elsewhere; "PC" travels apart in
            // PaymentOptionType.
            jsonObject.put("PaymentType", paymentType)
            jsonObject.put("PaymentOptionType", paymentTypeString)
            jsonObject.put("AccountDtl", JSONArray())
            // Any value other than "Table", ignoring case, takes the chair path; both paths read
            // only the first order, and an empty list throws IndexOutOfBounds.
            if (checkDineIn.equals("Table", ignoreCase = true)) {
                jsonObject.put(
                    "OrderId",
                    tableItemStored.tableLevelSerDetails[0].orderDetails[0]?.orderId
                )
                jsonObject.put(
                    "Amount",
                    tableItemStored.tableLevelSerDetails[0].orderDetails[0]?.netAmount
                )
                // The whole net amount goes on credit and Debit is fixed at 0, so this submit
                // never takes a partial payment.
                jsonObject.put(
                    "Credit",
                    tableItemStored.tableLevelSerDetails[0].orderDetails[0]?.netAmount
                )
            } else {
                jsonObject.put("OrderId", chairItemStored.orderDetails[0]?.orderId)
                jsonObject.put("Amount", chairItemStored.orderDetails[0]?.netAmount)
                jsonObject.put(
                    "Credit",
                    chairItemStored.orderDetails[0]?.netAmount
                )
            }
            jsonObject.put("Debit", 0)
            Log.d("dineInSubmit", "Credit: $jsonObject")

            val obj = APIClientNew.getapiClient().getapiInterface()
                .dineinPostPayment(jsonObject.toString())

            // The callback gets both dialogs so the reprint dialog and this one can be closed once
            // the payment posts.
            obj.enqueue(
                CreditPaymentCallback(
                    this, checkDineIn, reprintDialog, alertDialog
                )
            )
        }


        closePopUp.setOnClickListener {
            alertDialog.dismiss()
        }
        cancel.setOnClickListener {
            alertDialog.dismiss()
        }

        alertDialog.show()
    }

    private fun sendPaymentLinkPost(
        qrCodeContent: String,
        paymentPageLink: String,
        selectedCustMobileNo: String,
        selectedCustName: String,
        alertDialog: AlertDialog
    ) {

        // Only the phone number and the link are sent; qrCodeContent, selectedCustName and
        // alertDialog are passed in but never used here.
        val jsonObject = JSONObject()
        jsonObject.put("MobileNo", selectedCustMobileNo)
        jsonObject.put("MessageHeader", "PaymentLink")
        jsonObject.put("Link", paymentPageLink)

        Log.d("dineinsendpayment", "sendPaymentLinkPost: $jsonObject")
        val commonCall = APIClientCommonNew.getapiClient()
        val call: Call<CommonData> =
            commonCall.getapiInterface().postverifyOTPSendPaymentLink(jsonObject.toString())
        call.enqueue(object : Callback<CommonData> {
            override fun onResponse(call: Call<CommonData>, response: Response<CommonData>) {
                if (response.isSuccessful) {
                    // Failed HTTP responses and network errors show no message; onFailure below is
                    // empty.
                    Toast.makeText(activityContext, response.body()?.response, Toast.LENGTH_SHORT)
                        .show()
                }
            }

            override fun onFailure(call: Call<CommonData>, t: Throwable) {
            }

        })
    }

    private fun generateQRCodeBitmap(qrCodeContent: String): Bitmap? {
        val writer = MultiFormatWriter()
        // A fixed 500 by 500 pixel size; the writer adds the quiet zone inside this area.
        val qrCodeWidth = 500
        val qrCodeHeight = 500
        return try {
            val bitMatrix =
                writer.encode(qrCodeContent, BarcodeFormat.QR_CODE, qrCodeWidth, qrCodeHeight)
            val barcodeEncoder = BarcodeEncoder()
            val bitmap = barcodeEncoder.createBitmap(bitMatrix)
            bitmap

        } catch (e: WriterException) {
            e.printStackTrace()
            null
        }
    }

    fun getPrintDineIn(
        paymentType: String,
    ) {

        // Needs dineInPrintDialog to be set before this call; a null dialog throws here before
        // preferences are cleared or printing starts.
        dineInPrintDialog!!.dismiss()

        val sharedPreferences =
            activityContext.getSharedPreferences("TableorChairseat_Prefs", Context.MODE_PRIVATE)
        // Clears every saved table or chair seat choice at once, before the printer check, so the
        // selection is lost even when no printer is connected.
        sharedPreferences.edit().clear().apply()


        // The list refresh runs only when the host is the mobile sales screen; other activities
        // skip it.
        if (activityContext is NewMobileSalesScreenMob) {
            (activityContext as NewMobileSalesScreenMob).callAllAPInBackground()
        }

        // usbValue is read as it stands; nothing shown here sets it, so it must be set before this
        // method runs.
        if (!usbValue) {
            Log.d("usbvalue_print", "sendResponse4: $usbReceiver")
            Toast.makeText(activityContext, "Please Connect Printer!!!", Toast.LENGTH_SHORT).show()
        } else if (usbValue) {
            Log.d("usbvalue_print", "sendResponse4: $usbReceiver")

            // Built fresh on each USB print so it reads the current order, customer and payment
            // name; the field lets onReceive unregister this same instance.
            usbReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    val action = intent.action
                    try {
                        // Unregisters on the first broadcast of any action, so only one permission
                        // reply is ever handled; the field is cleared in finally even when
                        // unregistering throws.
                        usbReceiver?.let { context.unregisterReceiver(it) }
                    } catch (e: IllegalArgumentException) {
                        throw RuntimeException(e)
                    } finally {
                        usbReceiver = null
                    }
                    // Must equal the action string that Commonmethods.printUsb registers the
                    // receiver for; any other action is ignored after the receiver has already
                    // been removed.
                    if ("com.android.example.USB_PERMISSION" == action) {
                        synchronized(this) {
                            val usbManager =
                                context.getSystemService(Context.USB_SERVICE) as UsbManager
                            val usbDevice = intent.getParcelableExtra<UsbDevice>("device")
                            // A denied permission reaches this point with the extra false, so
                            // nothing prints and no message is shown.
                            if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                                if (usbManager != null && usbDevice != null) {
                                    // Attempt to create the printer object
                                    val printer =
                                        Commonmethods.getAsyncEscPosPrinterDineInNew(
                                            activityContext,
                                            UsbConnection(usbManager, usbDevice),
                                            dineInDetailsPrint,
                                            strOrderID,
                                            selectedCustName,
                                            paymentNamenew
                                        )
                                    // A null printer only logs an error; the user sees nothing and
                                    // the print is dropped.
                                    if (printer != null) {
                                        // Successfully created the printer, execute the print task
                                        AsyncUsbEscPosPrint(context, PrintFinishedCallback()).execute(printer)
                                    } else {
                                        Log.e("PrintError", "Printer initialization failed for getCurrentTabPrinter")
                                    }
                                } else {
                                    Log.e("UsbError", "USB Manager or USB Device is null")
                                }
                            }
                        }
                    }
                }
            }


            Commonmethods.printUsb(activityContext, usbReceiver)
        }
    }
}
