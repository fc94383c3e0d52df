/*
 * Hides the given view with GONE when the animation it listens to ends. The start, cancel and
 * repeat callbacks do nothing.
 */
package com.example.retailapllication.newscreens_mobile.salesscreen

import android.animation.Animator
import android.view.View

class CollapseEndListener(private val view: View) : Animator.AnimatorListener {

    override fun onAnimationEnd(animator: Animator) {
        view.visibility = View.GONE
    }

    override fun onAnimationStart(animator: Animator) {

    }

    override fun onAnimationCancel(animator: Animator) {}

    override fun onAnimationRepeat(animator: Animator) {}
}
