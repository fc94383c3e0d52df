/*
 * Prints to a Bluetooth ESC/POS printer in the background and leaves the printing itself to
 * AsyncEscPosPrint. Before that it makes sure a connection is open: a given connection is
 * connected here; with none given, the first paired Bluetooth printer is chosen and the job is
 * rebuilt around it with the same dpi, width, characters per line and texts. Missing job data, no
 * paired printer or a failed connect all return a PrinterStatus with no printer and code 2.
 */
package com.example.retailapllication.async;

import android.content.Context;

import com.dantsu.escposprinter.connection.DeviceConnection;
import com.dantsu.escposprinter.connection.bluetooth.BluetoothPrintersConnections;
import com.dantsu.escposprinter.exceptions.EscPosConnectionException;

public class AsyncBluetoothEscPosPrint extends AsyncEscPosPrint {

    public AsyncBluetoothEscPosPrint(Context context){
        super(context);
    }

    public AsyncBluetoothEscPosPrint(Context context, OnPrintFinished onPrintFinished){
        super(context, onPrintFinished);
    }

    @Override
    protected PrinterStatus doInBackground(AsyncEscPosPrinter... printersData) {
        if(printersData.length == 0 || printersData[0] == null){
            return new PrinterStatus(null, 2);
        }
        AsyncEscPosPrinter printerData = printersData[0];
        DeviceConnection printerConnection = printerData.getPrinterConnection();
        // Progress 1 is published before any connection attempt, so it also fires on runs that
        // fail.
        this.publishProgress(1);
        if (printerConnection == null) {
            // No connection given: fall back to the first paired Bluetooth printer
            printerConnection = BluetoothPrintersConnections.selectFirstPaired();
            if (printerConnection == null) {
                return new PrinterStatus(null, 2);
            } else {
                // The passed job keeps its null connection, so a new job carrying the paired
                // connection is built and the texts are copied over.
                AsyncEscPosPrinter newPrinterData = new AsyncEscPosPrinter(
                        printerConnection,
                        printerData.getPrinterDpi(),
                        printerData.getPrinterWidthMM(),
                        printerData.getPrinterNbrCharactersPerLine()
                );
                newPrinterData.setTextsToPrint(printerData.getTextsToPrint());
                return super.doInBackground(newPrinterData);
            }
        }
        try {
            printerConnection.connect();
        } catch (EscPosConnectionException e) {
            e.printStackTrace();
            return new PrinterStatus(null, 2);
        }
        return super.doInBackground(printerData);
    }
}
