/*
 * Hides the given view with View.GONE, removing it from the layout, when its animation ends; the
 * other callbacks do nothing.
 */
package com.example.retailapllication.masters.sales_screen_mobile

import android.animation.Animator
import android.view.View

class CollapseViewEndListener(private val view: View) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {}
    override fun onAnimationEnd(animator: Animator) {
        view.visibility = View.GONE
    }
    override fun onAnimationCancel(animator: Animator) {}
    override fun onAnimationRepeat(animator: Animator) {}
}
