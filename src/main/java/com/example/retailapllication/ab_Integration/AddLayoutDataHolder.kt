package com.example.retailapllication.ab_Integration

import com.example.retailapllication.LayoutDataHolder

fun SalessetupNew.addLayoutDataHolder(holder: LayoutDataHolder) {
    // The holder is stored even when the pager adapter has not been created yet.
    layoutDataList.add(holder)
    // the pager adapter may not be set up yet; only refresh it once it exists
    try {
        viewpageadapter.updateList(layoutDataList)
    } catch (e: UninitializedPropertyAccessException) {
    }
}
