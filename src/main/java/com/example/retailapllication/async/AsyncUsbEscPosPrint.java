/*
 * Adds nothing of its own: both constructors pass straight to AsyncEscPosPrint, whose background
 * printing runs unchanged.
 */
package com.example.retailapllication.async;

import android.content.Context;

public class AsyncUsbEscPosPrint extends AsyncEscPosPrint {

    public AsyncUsbEscPosPrint(Context context){
        super(context);
    }

    public AsyncUsbEscPosPrint(Context context, OnPrintFinished onPrintFinished){
        super(context, onPrintFinished);
    }
}
