/*
 * Runs one print job on a background thread. It connects with the job's geometry, prints each text
 * with a cut, and always disconnects. The resulting PrinterStatus reaches onPostExecute on the
 * main thread, which shows a toast on failure and calls the optional callback. Only the first job
 * passed to execute is used.
 */
package com.example.retailapllication.async;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.dantsu.escposprinter.EscPosPrinter;
import com.dantsu.escposprinter.connection.DeviceConnection;
import com.dantsu.escposprinter.exceptions.EscPosConnectionException;

import java.lang.ref.WeakReference;

/**
 * Prints the texts of an AsyncEscPosPrinter off the main thread, each one followed by a cut, and
 * reports the outcome to the OnPrintFinished on the main thread. Subclasses may prepare the
 * connection first (AsyncBluetoothEscPosPrint). Status 2 means no printer could be reached.
 */
public abstract class AsyncEscPosPrint extends AsyncTask<AsyncEscPosPrinter, Integer, AsyncEscPosPrint.PrinterStatus> {
    public static final int FINISH_SUCCESS = 1;
    public static final int FINISH_NO_PRINTER = 2;
    public static final int FINISH_PRINTER_DISCONNECTED = 3;

    /**
     * Held weakly so a running job does not keep a closed screen in memory; it may be null by the
     * time the result is delivered.
     */
    protected final WeakReference<Context> weakContext;
    /**
     * Optional; when it is null, the outcome is only shown as a toast on failure.
     */
    protected final OnPrintFinished onPrintFinished;

    public AsyncEscPosPrint(Context context) {
        this(context, null);
    }

    public AsyncEscPosPrint(Context context, OnPrintFinished onPrintFinished) {
        this.weakContext = new WeakReference<>(context);
        this.onPrintFinished = onPrintFinished;
    }

    @Override
    protected PrinterStatus doInBackground(AsyncEscPosPrinter... printersData) {
        // Calling execute with no job, or with a null one, is reported as no printer instead of
        // throwing.
        if (printersData.length == 0 || printersData[0] == null) {
            return new PrinterStatus(null, FINISH_NO_PRINTER);
        }
        AsyncEscPosPrinter printerData = printersData[0];
        DeviceConnection printerConnection = printerData.getPrinterConnection();
        // A job with no connection means no device was found, and it is reported the same way.
        if (printerConnection == null) {
            return new PrinterStatus(printerData, FINISH_NO_PRINTER);
        }
        EscPosPrinter printer;
        try {
            // A failure to connect surfaces from this constructor; weakContext.get() may already
            // be null if the screen is gone.
            printer = new EscPosPrinter(weakContext.get(), printerConnection, printerData.getPrinterDpi(),
                    printerData.getPrinterWidthMM(), printerData.getPrinterNbrCharactersPerLine());
        } catch (EscPosConnectionException e) {
            Log.e("AsyncEscPosPrint", "connect: " + e.getMessage());
            return new PrinterStatus(printerData, FINISH_NO_PRINTER);
        }
        try {
            // Texts print in array order, each followed by a cut; an empty array prints nothing
            // and still reports success.
            for (String text : printerData.getTextsToPrint()) {
                printer.printFormattedTextAndCut(text);
            }
        } catch (EscPosConnectionException e) {
            Log.e("AsyncEscPosPrint", "print: " + e.getMessage());
            // A failure partway through leaves the earlier texts printed, and the status does not
            // say which text failed.
            return new PrinterStatus(printerData, FINISH_PRINTER_DISCONNECTED);
        } finally {
            // Runs on success and on failure alike, so the connection is released before any
            // status is returned.
            printer.disconnectPrinter();
        }
        return new PrinterStatus(printerData, FINISH_SUCCESS);
    }

    @Override
    protected void onPostExecute(PrinterStatus result) {
        // Success shows no toast; it is left to the callback to show anything.
        if (result.getPrinterStatus() == FINISH_SUCCESS) {
            if (onPrintFinished != null) {
                onPrintFinished.onSuccess(result.getAsyncEscPosPrinter());
            }
            return;
        }
        // If the context has been collected the toast is skipped, but the callback below still
        // runs.
        Context context = weakContext.get();
        if (context != null) {
            // Any failure other than no printer, which here means a disconnect, gets the second
            // message.
            Toast.makeText(context, result.getPrinterStatus() == FINISH_NO_PRINTER
                    ? "Printer not found or not reachable." : "Printer disconnected while printing.", Toast.LENGTH_SHORT).show();
        }
        if (onPrintFinished != null) {
            // codeException receives the status constant itself, either 2 or 3.
            onPrintFinished.onError(result.getAsyncEscPosPrinter(), result.getPrinterStatus());
        }
    }

    /** The job and its outcome: FINISH_SUCCESS, FINISH_NO_PRINTER or FINISH_PRINTER_DISCONNECTED. */
    public static class PrinterStatus {
        private final AsyncEscPosPrinter asyncEscPosPrinter;
        private final int printerStatus;

        public PrinterStatus(AsyncEscPosPrinter asyncEscPosPrinter, int printerStatus) {
            this.asyncEscPosPrinter = asyncEscPosPrinter;
            this.printerStatus = printerStatus;
        }

        public AsyncEscPosPrinter getAsyncEscPosPrinter() {
            return asyncEscPosPrinter;
        }

        public int getPrinterStatus() {
            return printerStatus;
        }
    }

    /**
     * Both methods are called on the main thread, from onPostExecute.
     */
    public static abstract class OnPrintFinished {
        public abstract void onError(AsyncEscPosPrinter asyncEscPosPrinter, int codeException);

        public abstract void onSuccess(AsyncEscPosPrinter asyncEscPosPrinter);
    }
}
