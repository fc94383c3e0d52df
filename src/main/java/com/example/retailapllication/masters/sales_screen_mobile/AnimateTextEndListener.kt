/*
 * When the animation ends, sets the TextView to the rupee sign plus endValue formatted by
 * CommonConstatnts.changeFormat.
 */
package com.example.retailapllication.masters.sales_screen_mobile

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.widget.TextView
import com.example.retailapllication.utils.CommonConstatnts

class AnimateTextEndListener(private val textView: TextView, private val endValue: Double) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        textView.text = CommonConstatnts.RUPEE + CommonConstatnts.changeFormat(endValue.toString())
    }
}
