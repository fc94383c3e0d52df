/*
 * Forwards billingChecked and componentName to setlayoutbillingChecked from a suspend context.
 */
package com.example.retailapllication.ab_Integration

suspend fun SalessetupNew.updateBillingLayout(componentName: String) {
    setlayoutbillingChecked(billingChecked, componentName)
}
