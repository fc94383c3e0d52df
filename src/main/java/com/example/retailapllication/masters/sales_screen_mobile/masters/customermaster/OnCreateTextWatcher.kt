/*
 * Caps a percentage offer at 100 while the user types. When the shared offer type holder reads "P"
 * and the text parses above 100, the activity's offerValue is reset to "100", the cursor is moved
 * to the end and a toast is shown. Because the type sits in an ObjectRef, the watcher sees a type
 * change made after it was attached.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.customermaster

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import android.widget.Toast

import kotlin.jvm.internal.Ref

class OnCreateTextWatcher(private val currentOfferType: Ref.ObjectRef<String?>, private val activity: com.example.retailapllication.masters.sales_screen_mobile.masters.customermaster.CustomerMasterMainAddMobScreen) :
    TextWatcher
{
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    @SuppressLint("SetTextI18n")
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val inputText = s.toString()

        // Empty or non-numeric text, or any type other than "P", is left alone. For example, "150"
        // becomes "100". The setText call re-runs this watcher, but 100 is not above 100, so the
        // loop stops there.
        if (currentOfferType.element == "P" && inputText.isNotEmpty()) {
            val value = inputText.toFloatOrNull()
            if (value != null && value > 100) {
                activity.offerValue.setText("100")
                activity.offerValue.setSelection(activity.offerValue.text.length)
                Toast.makeText(activity, "Maximum percentage is 100%", Toast.LENGTH_SHORT).show()
            }
        }
    }
    override fun afterTextChanged(s: Editable?) {}



}
