/*
 * Forwards cardChecked and componentName to setlayoutCardChecked from a suspend context.
 */
package com.example.retailapllication.ab_Integration

suspend fun SalessetupNew.updateCardLayout(componentName: String) {
    setlayoutCardChecked(cardChecked, componentName)
}
