/*
 * Second intro screen: it inflates the refer-and-earn layout and hands itself to
 * CommonConstatnts.CrashHandler. It then wires skipToLandingPage so that a tap starts
 * TokenActivity with a slide transition and finishes this activity, leaving no way back to it.
 */
package com.example.retailapllication.masters.sales_screen_mobile

import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity

import com.example.retailapllication.R
import com.example.retailapllication.TokenActivity
import com.example.retailapllication.utils.CommonConstatnts

class ReferAndEarnSplashScreen : AppCompatActivity() {
    private lateinit var skipToLandingPage : LinearLayout
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_refer_and_earn_splash_screen)
        CommonConstatnts.CrashHandler(this)


        // The lookup must follow setContentView, since the view tree is empty before it.
        skipToLandingPage = findViewById(R.id.skipToLandingPage)
        skipToLandingPage.setOnClickListener {
            navigateToTokenActivity()
        }

    }

    private fun navigateToTokenActivity() {
        val intent = Intent(this, TokenActivity::class.java)
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
        startActivity(intent)
        finish() // prevent returning to splash
    }
}
