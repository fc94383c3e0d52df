/*
 * A portrait-only screen that reads three login values from the app's private preferences. It
 * shows them in the title, user name and mobile number fields.
 */
package com.example.retailapllication.masters.sales_screen_mobile.features.businesscard

import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.example.retailapllication.R
import com.example.retailapllication.utils.CommonConstatnts

/**
 * "Business Card" tile of FeaturesMainActivity: shows the company, user name and mobile number
 * stored at login.
 */
class BusinessCardMainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before the layout is inflated, so the screen stays in portrait whatever the device
        // rotation.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        setContentView(R.layout.activity_business_card_main)
        val prefs = getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE)
        // A value that was never stored shows as blank text.
        findViewById<TextView>(R.id.tvTitle).text = prefs.getString(CommonConstatnts.CompName_GLOBAL, "")
        findViewById<TextView>(R.id.userName).text = prefs.getString(CommonConstatnts.USER_NAME_GLOBAL, "")
        findViewById<TextView>(R.id.mobileNumber).text = prefs.getString(CommonConstatnts.MOBILE_NUMBER_GLOBAL, "")
    }
}
