/*
 * Hides the given view with View.GONE when an animation reports its end, so the view stops taking
 * layout space after it collapses; the other three callbacks do nothing.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.customermaster

import android.animation.Animator
import android.view.View

class CollapseViewEndListener(private val view: View) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {
        view.visibility = View.GONE
    }

    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
