/*
 * Receives the answer to a USB permission request and, if permission was granted, reprints a past
 * bill on the USB printer. It first unregisters the screen's stored receiver and clears that
 * reference, so the screen holds it only until the first broadcast arrives. With a device present,
 * it builds one job for the full receipt from the reprint, tax and payment data and the screen's
 * preferences. It then builds one token job per group of product details, each sent through its
 * own async USB print task. A job that cannot be built is logged and skipped, and the remaining
 * jobs still print.
 */
package com.example.retailapllication.newscreens_mobile.salesscreen

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.util.Log
import com.dantsu.escposprinter.connection.usb.UsbConnection
import com.example.retailapllication.async.AsyncEscPosPrint
import com.example.retailapllication.async.AsyncEscPosPrinter
import com.example.retailapllication.async.AsyncUsbEscPosPrint
import com.example.retailapllication.bean.OrderPaymentDtl
import com.example.retailapllication.bean.RePrintMainRes
import com.example.retailapllication.bean.RePrintProductDetail
import com.example.retailapllication.bean.RePrintTaxDetails
import com.example.retailapllication.utils.Commonmethods

/**
 * All receipt content is fixed when the receiver is constructed; the broadcast supplies only the
 * device to print on.
 */
class ReprintUsbReceiver(
    private val screen: NewMobileSalesScreenMob,
    private val reprintData: List<RePrintMainRes>,
    private val rePrintTaxDetails: List<RePrintTaxDetails>,
    private val printLogoVisible: Boolean,
    private val printGrettingsVisible: Boolean,
    private val reprintPaymentDetails: List<OrderPaymentDtl>,
    private val finalTokenOnlySetting: Boolean,
    private val groupedProductDetails: List<List<RePrintProductDetail>>
) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        try {
            // Unregistering happens for every broadcast, before the action is checked.
            if (screen.usbReceiver != null) {
                context.unregisterReceiver(screen.usbReceiver)
            }
        } catch (e: IllegalArgumentException) {
            // unregisterReceiver throws IllegalArgumentException when the receiver is not
            // registered; that is rethrown as a RuntimeException, but the finally block still
            // clears screen.usbReceiver first.
            throw RuntimeException(e)
        } finally {
            screen.usbReceiver = null
        }
        // Any other action does nothing beyond the unregistering above.
        if ("com.android.example.USB_PERMISSION" == action) {
            synchronized(this) {
                val usbManager = context.getSystemService(Context.USB_SERVICE) as UsbManager
                val usbDevice = intent.getParcelableExtra<UsbDevice?>(UsbManager.EXTRA_DEVICE)
                // A missing permission extra counts as denied, and a denial prints nothing and
                // logs nothing.
                if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                    if (usbDevice != null && usbManager != null) {
                        // Print order receipt
                        val orderPrinter = Commonmethods.getAsyncEscPosPrinterReprint(
                            screen,
                            UsbConnection(usbManager, usbDevice),
                            reprintData,
                            rePrintTaxDetails,
                            printLogoVisible,
                            printGrettingsVisible,
                            reprintPaymentDetails,
                            finalTokenOnlySetting,
                            screen.applicationpreferenceData
                        )
                        // A null receipt job is only logged, and the token slips below are still
                        // printed.
                        if (orderPrinter != null) {
                            AsyncUsbEscPosPrint(context, object : AsyncEscPosPrint.OnPrintFinished() {
                                override fun onError(
                                    asyncEscPosPrinter: AsyncEscPosPrinter?, codeException: Int
                                ) {
                                    Log.d("AsyncOnPrintFinished", "USB : Print Error")
                                }

                                override fun onSuccess(asyncEscPosPrinter: AsyncEscPosPrinter?) {
                                    Log.d("AsyncOnPrintFinished", "USB : Print Success")
                                }
                            }).execute(orderPrinter)
                        } else {
                            Log.e("PrintError", "Printer initialization failed for getCurrentTabPrinter")
                        }
                        // Each group gets its own UsbConnection and print task. For example, two
                        // groups give three jobs in all: one receipt and two tokens. An empty
                        // group list prints only the receipt.
                        for (subList in groupedProductDetails) {
                            val asyncEscPosPrinter =
                                Commonmethods.getAsyncEscPosPrinterTokenRprint(
                                    screen,
                                    UsbConnection(usbManager, usbDevice),
                                    subList,
                                    reprintData
                                )
                            if (asyncEscPosPrinter != null) {
                                // Token print results are ignored; only the receipt task logs
                                // success or error.
                                AsyncUsbEscPosPrint(context, object : AsyncEscPosPrint.OnPrintFinished() {
                                    override fun onError(
                                        asyncEscPosPrinter: AsyncEscPosPrinter?, codeException: Int
                                    ) {
                                    }

                                    override fun onSuccess(asyncEscPosPrinter: AsyncEscPosPrinter?) {
                                    }
                                }).execute(asyncEscPosPrinter)
                            } else {
                                Log.e("PrintError", "Printer initialization failed for Product")
                            }
                            Log.d("groupedData", "\n")
                        }

                    } else {
                        Log.e("UsbError", "USB Manager or USB Device is null")
                    }
                }
            }
        }
    }
}
