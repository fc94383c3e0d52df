/*
 * Schedules mob.clearALLTab() on the main thread two seconds later and returns whether the
 * runnable was queued.
 */
package com.example.retailapllication.newscreens_mobile.salesscreen

import android.os.Handler
import android.os.Looper

fun delayedClearAllTab(mob: NewMobileSalesScreenMob): Boolean {
    val handler = Handler(Looper.getMainLooper())
    val runnable = Runnable {
        mob.clearALLTab()
    }
    return handler.postDelayed(runnable, 2000)
}
