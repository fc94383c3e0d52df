/*
 * Receives the completion of an asynchronous ESC/POS print job and only writes a debug log line
 * for success or error; the error code is not logged and the UI is not touched.
 */
package com.example.retailapllication.masters.sales_screen_mobile

import android.util.Log

import com.example.retailapllication.async.AsyncEscPosPrint
import com.example.retailapllication.async.AsyncEscPosPrinter

class PrintFinishedCallback : AsyncEscPosPrint.OnPrintFinished() {
    override fun onError(asyncEscPosPrinter: AsyncEscPosPrinter, codeException: Int) {
        Log.d("AsyncOnPrintFinished", "USB : Print Error")
    }

    override fun onSuccess(asyncEscPosPrinter: AsyncEscPosPrinter) {
        Log.d("AsyncOnPrintFinished", "USB : Print Success")
    }
}
