/*
 * When an amount animation finishes, writes the end value to the text view, prefixed with the
 * rupee sign and passed through the shared formatter.
 */
package com.example.retailapllication.newscreens_mobile.salesscreen

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.widget.TextView
import com.example.retailapllication.utils.CommonConstatnts

class AmountAnimatorEndListener(
    private val textView: TextView,
    private val endValue: Double
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        textView.text = CommonConstatnts.RUPEE + CommonConstatnts.changeFormat(endValue.toString())
    }
}
