/*
 * Keeps one static ProgressDialog. Showing while one is visible only swaps its message, and
 * cancelLoading dismisses it and clears the reference so the next show builds a new dialog.
 */
package com.example.retailapllication.utils.CCAvenueUtility;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * One progress dialog for the payment WebView.
 */
public class LoadingDialog {

    private static ProgressDialog progressDialog;

    public static void showLoadingDialog(Context context, String message) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.setMessage(message);
            return;
        }
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(message);
        // Not cancelable, so only cancelLoading removes it.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public static void cancelLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }
}
