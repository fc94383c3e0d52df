/*
 * Holds one job's connection and paper settings, fixed at construction, plus an array of texts
 * that grows as they are added. addTextToPrint returns the job itself, so calls can be chained
 * before it is handed to AsyncEscPosPrint.
 */
package com.example.retailapllication.async;

import com.dantsu.escposprinter.connection.DeviceConnection;

import java.util.Arrays;

/**
 * One print job: the printer connection, the paper geometry (dpi, width in mm, characters per
 * line) and the formatted texts to print, each printed and cut in turn by AsyncEscPosPrint.
 */
public class AsyncEscPosPrinter {
    private final DeviceConnection printerConnection;
    private final int printerDpi;
    private final float printerWidthMM;
    private final int printerNbrCharactersPerLine;
    /**
     * Starts empty rather than null, so a job with no texts prints nothing instead of failing.
     */
    private String[] textsToPrint = new String[0];

    public AsyncEscPosPrinter(DeviceConnection printerConnection, int printerDpi, float printerWidthMM, int printerNbrCharactersPerLine) {
        this.printerConnection = printerConnection;
        this.printerDpi = printerDpi;
        this.printerWidthMM = printerWidthMM;
        this.printerNbrCharactersPerLine = printerNbrCharactersPerLine;
    }

    public DeviceConnection getPrinterConnection() {
        return printerConnection;
    }

    public int getPrinterDpi() {
        return printerDpi;
    }

    public float getPrinterWidthMM() {
        return printerWidthMM;
    }

    public int getPrinterNbrCharactersPerLine() {
        return printerNbrCharactersPerLine;
    }

    public String[] getTextsToPrint() {
        return textsToPrint;
    }

    /**
     * The array is stored as given, not copied, so later changes the caller makes to it show up in
     * the job.
     */
    public void setTextsToPrint(String[] textsToPrint) {
        this.textsToPrint = textsToPrint;
    }

    public AsyncEscPosPrinter addTextToPrint(String textToPrint) {
        // Copies into an array one longer on each call: adding A and then B gives [A, B], with the
        // old array copied every time.
        String[] texts = Arrays.copyOf(textsToPrint, textsToPrint.length + 1);
        texts[textsToPrint.length] = textToPrint;
        textsToPrint = texts;
        return this;
    }
}
