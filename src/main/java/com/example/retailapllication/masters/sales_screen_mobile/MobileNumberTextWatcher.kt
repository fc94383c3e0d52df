/*
 * Reacts to edits of dineInFlow's mobile number field. Each change filters the suggestion adapter
 * by the typed text and toggles a close icon at the field's end. While text is present, the icon
 * is shown and a touch listener is installed again on every keystroke. When the field becomes
 * empty, the icon is removed, but the listener set earlier stays attached.
 */
package com.example.retailapllication.masters.sales_screen_mobile

import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.widget.ArrayAdapter

import androidx.core.content.ContextCompat

import com.example.retailapllication.R

class MobileNumberTextWatcher(
          private val adapter: ArrayAdapter<String>,
          private val dineInFlow: DineInFlow
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        (adapter).filter.filter(s)

        val drawable: Drawable?
        if ((s?.length ?: 0) > 0) {
            drawable = ContextCompat.getDrawable(dineInFlow.activityContext, R.drawable.close_1)
            dineInFlow.mobileNumber.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
            // A touch-up that falls within the end icon's width of the view's right edge is
            // consumed by returning true, so the field never receives it. All other events return
            // false and are handled normally.
            dineInFlow.mobileNumber.setOnTouchListener { v, event ->
                if (event.action == MotionEvent.ACTION_UP) {
                    val drawableEnd = dineInFlow.mobileNumber.compoundDrawables[2] ?: return@setOnTouchListener false
                    val drawableWidth = drawableEnd.bounds.width()
                    // For a view whose right edge is 300 with a 40-wide icon, touches at x of 260
                    // or more count as hitting the icon.
                    val area = v.right - drawableWidth
                    if (event.x.toInt() >= area) {

                        return@setOnTouchListener true
                    }
                }
                false
            }
        } else {
            dineInFlow.mobileNumber.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }
    }

    override fun afterTextChanged(s: Editable?) { }
}
