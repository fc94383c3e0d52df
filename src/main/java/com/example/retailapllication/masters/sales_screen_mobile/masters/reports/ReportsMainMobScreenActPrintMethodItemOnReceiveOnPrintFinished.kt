/*
 * Logs the outcome of an asynchronous ESC/POS print job: an error message on failure and an info
 * message on success, both under the same tag.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.reports

import android.util.Log
import com.example.retailapllication.async.AsyncEscPosPrint
import com.example.retailapllication.async.AsyncEscPosPrinter

class ReportsMainMobScreenActPrintMethodItemOnReceiveOnPrintFinished: AsyncEscPosPrint.OnPrintFinished() {

    override fun onError(
        asyncEscPosPrinter: AsyncEscPosPrinter,
        codeException: Int
    ) {
        // codeException is not logged, only a fixed message.
        Log.e("Async.OnPrintFinished", "AsyncEscPosPrint.OnPrintFinished : An error occurred !")
    }
    override fun onSuccess(asyncEscPosPrinter: AsyncEscPosPrinter) {
        Log.i("Async.OnPrintFinished", "AsyncEscPosPrint.OnPrintFinished : Print is finished !")
    }
}
