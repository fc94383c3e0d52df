/*
 * Receives the finish callback of an asynchronous ESC/POS print and writes one log line, at error
 * level on failure and at info level on success.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.reports

import android.util.Log
import com.example.retailapllication.async.AsyncEscPosPrint
import com.example.retailapllication.async.AsyncEscPosPrinter

class ReportsMainMobScreenActPrintMethodOnReceiveOnPrintFinished: AsyncEscPosPrint.OnPrintFinished() {

    override fun onError(
        asyncEscPosPrinter: AsyncEscPosPrinter,
        codeException: Int
    ) {
        // The error code passed in is not included in the message.
        Log.e("Async.OnPrintFinished", "AsyncEscPosPrint.OnPrintFinished : An error occurred !")
    }
    override fun onSuccess(asyncEscPosPrinter: AsyncEscPosPrinter) {
        Log.i("Async.OnPrintFinished", "AsyncEscPosPrint.OnPrintFinished : Print is finished !")
    }
}
