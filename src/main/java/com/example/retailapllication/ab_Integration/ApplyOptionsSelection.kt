/*
 * Stores a component's chosen options in the checked list that its session name selects, then
 * redraws that default layout section; a missing or unknown session name changes nothing.
 */
package com.example.retailapllication.ab_Integration

import com.example.retailapllication.bean.ComponentDetail
import com.example.retailapllication.bean.ComponentOptionsDetail

internal fun SalessetupNew.applyOptionsSelection(
    component: ComponentDetail,
    list: List<ComponentOptionsDetail>
) {

    val session = component.sessionName ?: return

    when (session) {

        "BookingSubCategory" -> {
            // Clearing before addAll makes the list hold only this selection: picking two options
            // after three leaves two, not five.
            defaultsubcatChecked.clear()
            defaultsubcatChecked.addAll(list)

            defaultsetlayoutsubcategoryChecked(
                defaultsubcatChecked,
                component.componentName!!
            )
        }

        "BookingBilling" -> {
            defaultbillingChecked.clear()
            defaultbillingChecked.addAll(list)

            defaultsetlayoutbillingChecked(
                defaultbillingChecked,
                component.componentName!!
            )
        }

        "BookingCategory" -> {
            defaultcategoryChecked.clear()
            defaultcategoryChecked.addAll(list)

            defaultsetlayoutcategoryChecked(
                defaultcategoryChecked,
                component.componentName!!
            )
        }

        "BookingCard" -> {
            defaultcardChecked.clear()
            defaultcardChecked.addAll(list)

            defaultsetlayoutCardChecked(
                defaultcardChecked,
                component.componentName!!
            )
        }

        "BookingCombo1",
        "BookingCombo2",
        "BookingNavbar" -> {

            // The two combo sessions and the navbar share one checked list, so a selection for any
            // of them replaces whatever the others stored.
            defaultnavbarChecked.clear()
            defaultnavbarChecked.addAll(list)

            // Unlike the other branches, componentName is passed without !!, so a null name is not
            // rejected here.
            defaultsetlayoutnavbarChecked(
                defaultnavbarChecked,
                component.componentName
            )
        }
    }
}
