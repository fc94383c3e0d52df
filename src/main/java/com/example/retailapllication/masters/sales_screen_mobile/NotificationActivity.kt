/*
 * Shows the notification screen locked to portrait and passes itself to
 * CommonConstatnts.CrashHandler on creation. It registers as a NotificationStaticAdapter click
 * listener, but its click callback ignores the category name it receives.
 */
package com.example.retailapllication.masters.sales_screen_mobile

import android.content.pm.ActivityInfo
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.example.retailapllication.R
import com.example.retailapllication.masters.sales_screen_mobile.adapters.NotificationStaticAdapter
import com.example.retailapllication.utils.CommonConstatnts

class NotificationActivity : AppCompatActivity(),
    NotificationStaticAdapter.OnUtilitiesClickListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        setContentView(R.layout.activity_notification)
        CommonConstatnts.CrashHandler(this)
    }

    override fun OnUtilitiesClick(categoryName: String) {

    }
}
