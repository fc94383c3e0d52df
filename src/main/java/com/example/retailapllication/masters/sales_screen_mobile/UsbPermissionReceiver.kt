/*
 * Receives the answer to a USB permission request and, when permission is granted, reprints a bill
 * on the USB ESC/POS printer and then prints a token for each product group. Each receive first
 * unregisters the screen's pending usbReceiver and clears the reference, so the receiver acts once
 * per request. The bill payload is built by Commonmethods.getAsyncEscPosPrinterReprint from the
 * stored reprint, tax and payment data plus the screen's logo, greeting and preference settings.
 * Both the bill and the tokens are sent through AsyncUsbEscPosPrint.
 */
package com.example.retailapllication.masters.sales_screen_mobile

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
 * Carries the reprint data captured when permission was requested, since the broadcast itself only
 * carries the device and the grant flag.
 */
class UsbPermissionReceiver(
    private val salesScreen: SalesScreenMobile,
    private val reprintData: List<RePrintMainRes?>,
    private val rePrintTaxDetails: List<RePrintTaxDetails>,
    private val reprintPaymentDetails: List<OrderPaymentDtl>,
    private val finalTokenOnlySetting: Boolean,
    private val groupedProductDetails: List<List<RePrintProductDetail?>>,
) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action

        // salesScreen.usbReceiver is unregistered before the action is checked, so any delivery
        // here ends that registration.
        try {
            // Unregister the pending USB receiver
            salesScreen.usbReceiver?.let { context.unregisterReceiver(it) }
        } catch (e: IllegalArgumentException) {
            // An IllegalArgumentException, thrown when the receiver is not registered, propagates
            // wrapped, and the finally block still clears the reference.
            throw RuntimeException(e)
        } finally {
            salesScreen.usbReceiver =
                null  // Remove reference after successful unregister or failure
        }

        // This string must equal the action of the intent passed with the permission request, or
        // the result is ignored.
        if ("com.android.example.USB_PERMISSION" == action) {
            // Locks on this receiver instance, so overlapping deliveries to it print one at a
            // time.
            synchronized(this) {
                val usbManager = context.getSystemService(Context.USB_SERVICE) as UsbManager
                val usbDevice = intent.getParcelableExtra<UsbDevice?>(UsbManager.EXTRA_DEVICE)

                // A missing grant flag defaults to false; a denied request prints and logs
                // nothing.
                if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                    if (usbManager != null && usbDevice != null) {
                        // First print
                        Commonmethods.getAsyncEscPosPrinterReprint(
                            salesScreen,
                            UsbConnection(usbManager, usbDevice),
                            reprintData,
                            rePrintTaxDetails,
                            salesScreen.PrintLogoVisible,
                            salesScreen.PrintGrettingsVisible,
                            reprintPaymentDetails,
                            finalTokenOnlySetting,
                            salesScreen.applicationpreferenceData
                        )?.let {
                            // The bill print's outcome is only logged; no retry or user message
                            // follows.
                            AsyncUsbEscPosPrint(
                                context, object : AsyncEscPosPrint.OnPrintFinished() {
                                    override fun onError(
                                        asyncEscPosPrinter: AsyncEscPosPrinter?,
                                        codeException: Int
                                    ) {
                                        Log.d("AsyncOnPrintFinished", "USB : Print Error")
                                    }

                                    override fun onSuccess(asyncEscPosPrinter: AsyncEscPosPrinter?) {
                                        Log.d("AsyncOnPrintFinished", "USB : Print Success")
                                    }
                                }).execute(it)
                        } ?: Log.e(
                            "PrintError",
                            "Printer initialization failed for getCurrentTabPrinter"
                        )

                        // Second print: print each product group separately (Token)
                        for (product in groupedProductDetails) {
                            // Each group gets its own UsbConnection; a null payload is logged and
                            // the loop moves on to the next group.
                            Commonmethods.getAsyncEscPosPrinterTokenRprint(
                                salesScreen,
                                UsbConnection(usbManager, usbDevice),
                                product,
                                reprintData
                            )?.let { tokenPayload ->
                                AsyncUsbEscPosPrint(
                                    context,
                                    object : AsyncEscPosPrint.OnPrintFinished() {
                                        // Token print results are neither logged nor reported.
                                        override fun onError(
                                            asyncEscPosPrinter: AsyncEscPosPrinter?,
                                            codeException: Int
                                        ) {
                                        }

                                        override fun onSuccess(asyncEscPosPrinter: AsyncEscPosPrinter?) {
                                        }
                                    }).execute(tokenPayload)
                            } ?: Log.e(
                                "PrintError",
                                "Printer initialization failed for Product"
                            )
                            Log.d("groupedData", "\n")
                        }
                    } else {
                        // Reached when permission was granted but the device extra was absent or
                        // the USB service was unavailable.
                        Log.e("UsbError", "USB Manager or USB Device is null")
                    }
                }
            }
        }
    }

}
