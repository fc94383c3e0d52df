/*
 * Forwards categoryChecked and componentName to setlayoutcategoryChecked from a suspend context.
 */
package com.example.retailapllication.ab_Integration

suspend fun SalessetupNew.updateCategoryLayout(componentName: String) {
    setlayoutcategoryChecked(categoryChecked, componentName)
}
