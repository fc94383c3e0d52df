/*
 * Hides the wrapped view with View.GONE when an animation ends, so it stops taking layout space;
 * the start, cancel and repeat callbacks are left empty.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.preordermaster

import android.animation.Animator
import android.view.View

class CollapseViewAnimatorListener(private val view: View) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator?) {}
    override fun onAnimationEnd(animation: Animator?) {
        view.visibility = View.GONE
    }
    override fun onAnimationCancel(animation: Animator?) {}
    override fun onAnimationRepeat(animation: Animator?) {}
}
