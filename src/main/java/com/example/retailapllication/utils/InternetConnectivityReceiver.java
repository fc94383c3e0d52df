/*
 * Turns the active network's capabilities into a status line for the user. Wi-Fi is checked before
 * cellular, so a network with both transports reports Wi-Fi, and any other transport falls through
 * to the generic connected text.
 */
package com.example.retailapllication.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

/**
 * Describes the current connection; SplashScreenActivity asks on every connectivity change.
 */
public class InternetConnectivityReceiver {

    public static String getConnectivityStatusString(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = cm == null ? null : cm.getNetworkCapabilities(cm.getActiveNetwork());
        // A missing ConnectivityManager and no active network both end here.
        if (caps == null) {
            return "Not connected to Internet";
        } else if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return "Wifi enabled";
        } else if (caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            return "Mobile data enabled";
        }
        return "Connected to Internet";
    }
}
