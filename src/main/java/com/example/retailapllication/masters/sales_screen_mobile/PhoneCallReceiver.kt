/*
 * Logs phone-state broadcasts and ignores every other action; it changes no state and starts
 * nothing.
 */
package com.example.retailapllication.masters.sales_screen_mobile

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.telephony.TelephonyManager
import android.util.Log

/**
 * Registered by DashBoardScreenNewMobile for phone-state changes; logs each call state and the
 * ringing number when the platform gives it.
 */
class PhoneCallReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // Any other broadcast delivered here returns untouched.
        if (intent.action != TelephonyManager.ACTION_PHONE_STATE_CHANGED) return
        // EXTRA_STATE carries the call state string. The number extra may be absent, and orEmpty
        // logs it as blank.
        val state = intent.getStringExtra(TelephonyManager.EXTRA_STATE)
        val number = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER)
        Log.d("PhoneCallReceiver", "state=$state number=${number.orEmpty()}")
    }
}
