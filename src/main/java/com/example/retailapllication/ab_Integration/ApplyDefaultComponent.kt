/*
 * Clears the default layout's component name list and views, then rebuilds the layout from this
 * component's name alone.
 */
package com.example.retailapllication.ab_Integration

import com.example.retailapllication.bean.ComponentDetail

internal fun SalessetupNew.applyDefaultComponent(detail: ComponentDetail) {
    defaultlayoutdetails.clear()
    defaultlayoutdetails.add(detail.componentName)
    defaultaddLayout.removeAllViews()
    defaultsetLayoutDetails(detail.componentName!!)
}
