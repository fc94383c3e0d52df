/*
 * Hides the animated view once its animation ends, so a collapsed view takes no layout space; the
 * other callbacks do nothing.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.productmaster

import android.animation.Animator
import android.view.View

class CollapseViewAnimatorListener(private val view : View) : Animator.AnimatorListener{
    override fun onAnimationRepeat(p0: Animator) {

    }

    override fun onAnimationEnd(p0: Animator) {
        view.visibility=View.GONE
    }

    override fun onAnimationCancel(p0: Animator) {

    }

    override fun onAnimationStart(p0: Animator) {

    }

}
