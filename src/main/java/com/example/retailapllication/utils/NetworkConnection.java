/*
 * Keeps one shared loading dialog in a static field and offers an internet check and a blocking
 * no-connection alert. showLoader replaces the stored dialog on each call, so screens dismiss
 * whichever dialog was stored last. The alert can't be cancelled; its only button restarts the
 * given activity class and finishes the current one.
 */
package com.example.retailapllication.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import androidx.appcompat.app.AlertDialog;

import com.example.retailapllication.R;

/**
 * The app-wide loading dialog and the connectivity checks.
 */
public class NetworkConnection {

    /** Shown by showLoader; screens dismiss it when their request ends. */
    public static Dialog progressDialog;

    public static void showLoader(Activity activity) {
        // Each call builds a new dialog for this activity and stores it for the later dismiss.
        progressDialog = new Dialog(activity);
        progressDialog.setContentView(R.layout.progress_loader);
        progressDialog.setCancelable(false);
        if (progressDialog.getWindow() != null) {
            // A transparent window background leaves only the progress_loader layout visible,
            // without the default dialog frame.
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // A finishing activity gets no dialog shown, but the field still holds the unshown dialog.
        if (!activity.isFinishing()) {
            progressDialog.show();
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return false;
        NetworkCapabilities caps = cm.getNetworkCapabilities(cm.getActiveNetwork());
        // Only the INTERNET capability is checked, so a network counts as available when it
        // declares internet access, with no check that a connection actually works.
        return caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    /** Tells the user there is no connection; Retry opens retryActivity again. */
    public static void noNetworkError(Activity activity, Class<?> retryActivity) {
        new AlertDialog.Builder(activity)
                .setTitle("No Internet Connection")
                .setMessage("Please check your network connection and try again.")
                .setCancelable(false)
                .setPositiveButton("Retry", (dialog, which) -> {
                    // A new instance of retryActivity starts and this one finishes, so the retry
                    // runs that screen again from onCreate.
                    activity.startActivity(new Intent(activity, retryActivity));
                    activity.finish();
                })
                .show();
    }
}
