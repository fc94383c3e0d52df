/*
 * Wraps SalessetupNew.enableCheckbox as a function value, so it fits anywhere a (String,
 * FlexboxLayout) -> Unit is expected.
 */
package com.example.retailapllication.ab_Integration

import com.google.android.flexbox.FlexboxLayout

class EnableCheckboxAction(val receiver: SalessetupNew) : (String, FlexboxLayout) -> Unit {
    override fun invoke(ComponentName: String, componentType: FlexboxLayout) {
        receiver.enableCheckbox(ComponentName, componentType)

    }

}
