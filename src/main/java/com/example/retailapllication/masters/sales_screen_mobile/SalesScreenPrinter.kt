/*
 * Routes a bill's reprint to a printer and prints the receipt first, then one token per group of
 * product lines. printOnPrinter picks the path. On the TCP path, tokens print only after the
 * receipt succeeds, while the Bluetooth path starts every job at once. The scan path holds the TCP
 * print in pendingPrint until a printer is picked from the scan. NewMobileSalesScreenMob gets its
 * own USB receiver and its own grouped token printing.
 */
package com.example.retailapllication.masters.sales_screen_mobile

import android.app.ProgressDialog
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dantsu.escposprinter.connection.bluetooth.BluetoothPrintersConnections
import com.dantsu.escposprinter.connection.tcp.TcpConnection
import com.dantsu.escposprinter.connection.usb.UsbPrintersConnections
import com.dantsu.escposprinter.exceptions.EscPosConnectionException
import com.example.retailapllication.async.AsyncBluetoothEscPosPrint
import com.example.retailapllication.async.AsyncEscPosPrint
import com.example.retailapllication.async.AsyncEscPosPrinter
import com.example.retailapllication.async.AsyncTcpEscPosPrint
import com.example.retailapllication.bean.RePrintMainRes
import com.example.retailapllication.bean.RePrintProductDetail
import com.example.retailapllication.masters.sales_screen_mobile.adapters.Reprintbillviewadapter
import com.example.retailapllication.newscreens_mobile.salesscreen.NewMobileSalesScreenMob
import com.example.retailapllication.newscreens_mobile.salesscreen.ReprintUsbReceiver
import com.example.retailapllication.newscreens_mobile.salesscreen.printGroupedReprint
import com.example.retailapllication.utils.Commonmethods
import com.rt.printerlibrary.ipscan.IpScanner
import kotlinx.coroutines.launch

/**
 * Prints a bill (its receipt, then one token a product group) on the screen's printer, tried as the app's screens
 * do, USB first: the attached USB printer once it is allowed (UsbPermissionReceiver, ReprintUsbReceiver on
 * NewMobileSalesScreenMob); else the network printer picked from the scan (connectedIp / connectedPort,
 * showScannedPrinters); else the first paired Bluetooth printer. With none of them the network printers on the Wi-Fi
 * are scanned for (IpScanner) and the bill prints over TCP on the one picked from the scan's list.
 */
internal fun SalesScreenMobile.printOnPrinter(bill: RePrintMainRes, groups: List<List<RePrintProductDetail>>) {
    // A connected USB printer wins over every other path, even when connectedIp is set.
    val usb = UsbPrintersConnections.selectFirstConnected(this) != null
    // A non-empty connectedIp means a network printer was picked earlier, so it is used without
    // scanning.
    if (!usb && connectedIp.isNotEmpty()) {
        printOverTcp(bill, groups)
    } else if (!usb && BluetoothPrintersConnections.selectFirstPaired() != null) {
        printOverBluetooth(bill, groups)
    } else if (!usb) {
        // The closure captures this bill and these groups, and it prints them on whatever
        // connectedIp and connectedPort hold when it runs.
        pendingPrint = { printOverTcp(bill, groups) }
        progressDialog = ProgressDialog.show(this, null, "Searching for printers...")
        // The progress dialog stays up while the scan runs, and the scan's results go to
        // showScannedPrinters.
        IpScanner(this) { showScannedPrinters(it) }.start()
    } else {
        // The receiver is kept in usbReceiver for printUsb; the NewMobileSalesScreenMob receiver
        // also takes the logo and greeting flags.
        usbReceiver = if (this is NewMobileSalesScreenMob) {
            ReprintUsbReceiver(this, listOf(bill), bill.taxDetails.orEmpty(), PrintLogoVisible, PrintGrettingsVisible,
                bill.orderPaymentDtl.orEmpty(), false, groups)
        } else {
            UsbPermissionReceiver(this, listOf(bill), bill.taxDetails.orEmpty(), bill.orderPaymentDtl.orEmpty(), false, groups)
        }
        Commonmethods.printUsb(this, usbReceiver)
    }
}

/**
 * The receipt goes to connectedIp:connectedPort (AsyncTcpEscPosPrint); once it is printed the tokens follow. A printer
 * that does not answer is named in PrinterUnreachableAlert, one that drops the job in TcpPrintFailedAlert.
 */
private fun SalesScreenMobile.printOverTcp(bill: RePrintMainRes, groups: List<List<RePrintProductDetail>>) {
    // A new TcpConnection is built on each call from the current connectedIp and connectedPort.
    val receipt = Commonmethods.getAsyncEscPosPrinterReprint(this, TcpConnection(connectedIp, connectedPort), listOf(bill),
        bill.taxDetails.orEmpty(), PrintLogoVisible, PrintGrettingsVisible, bill.orderPaymentDtl.orEmpty(), false,
        applicationpreferenceData)
    AsyncTcpEscPosPrint(this, object : AsyncEscPosPrint.OnPrintFinished() {
        override fun onError(asyncEscPosPrinter: AsyncEscPosPrinter?, codeException: Int) {
            lifecycleScope.launch {
                // FINISH_NO_PRINTER means nothing answered, and any other code is reported as a
                // disconnect during the job.
                if (codeException == AsyncEscPosPrint.FINISH_NO_PRINTER) showPrinterUnreachableAlert()
                else showTcpPrintFailedAlert(EscPosConnectionException("Printer disconnected while printing."))
            }
        }

        override fun onSuccess(asyncEscPosPrinter: AsyncEscPosPrinter?) {
            val screen = this@printOverTcp
            lifecycleScope.launch {
                // Tokens start only from onSuccess, so a receipt that fails prints no tokens.
                if (screen is NewMobileSalesScreenMob) screen.printGroupedReprint(groups, listOf(bill))
                else screen.printTcpTokenReprints(groups, listOf(bill))
            }
        }
    }).execute(receipt)
}

/** The receipt and tokens go to the first paired Bluetooth printer, which AsyncBluetoothEscPosPrint finds itself. */
private fun SalesScreenMobile.printOverBluetooth(bill: RePrintMainRes, groups: List<List<RePrintProductDetail>>) {
    // The receipt and each token are separate AsyncBluetoothEscPosPrint tasks, started one after
    // another without waiting, so none depends on another's success.
    AsyncBluetoothEscPosPrint(this).execute(Commonmethods.getAsyncEscPosPrinterReprint(this, null, listOf(bill),
        bill.taxDetails.orEmpty(), PrintLogoVisible, PrintGrettingsVisible, bill.orderPaymentDtl.orEmpty(), false,
        applicationpreferenceData))
    for (group in groups) {
        // A group for which getAsyncEscPosPrinterTokenRprint gives null is skipped.
        Commonmethods.getAsyncEscPosPrinterTokenRprint(this, null, group, listOf(bill))
            ?.let { AsyncBluetoothEscPosPrint(this).execute(it) }
    }
}

/** A past bill's lines (Reprintbillviewadapter), from the view-more of the reprint list (Reprintadapter). */
internal fun SalesScreenMobile.showReprintBill(bill: RePrintMainRes) {
    // The list is built in code instead of inflated, so an empty productDetails shows an empty
    // dialog under the order id.
    val recycler = RecyclerView(this)
    recycler.layoutManager = LinearLayoutManager(this)
    recycler.adapter = Reprintbillviewadapter(this, bill.productDetails.orEmpty())
    AlertDialog.Builder(this).setTitle(bill.orderId).setView(recycler).setPositiveButton("OK", null).show()
}
