/*
 * Hides the given view once an animator finishes, setting it to GONE so the collapsed view no
 * longer takes layout space; start, repeat and cancel do nothing.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.employee

import android.animation.Animator
import android.view.View

class CollapseViewAnimatorListener(private val view: View) : Animator.AnimatorListener {
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        view.visibility = View.GONE
    }

    override fun onAnimationStart(animation: Animator) {}
}
