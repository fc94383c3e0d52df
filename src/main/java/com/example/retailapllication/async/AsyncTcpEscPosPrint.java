/*
 * Adds nothing of its own: both constructors pass straight to AsyncEscPosPrint, whose background
 * printing runs unchanged.
 */
package com.example.retailapllication.async;

import android.content.Context;

public class AsyncTcpEscPosPrint extends AsyncEscPosPrint {

    public AsyncTcpEscPosPrint(Context context){
        super(context);
    }

    public AsyncTcpEscPosPrint(Context context, OnPrintFinished onPrintFinished){
        super(context, onPrintFinished);
    }

}
