/*
 * Bundles one page's view with the font, color and component details that belong to it.
 */
package com.example.retailapllication

import android.view.View

import com.example.retailapllication.bean.ColorDetail
import com.example.retailapllication.bean.ComponentDetail
import com.example.retailapllication.bean.FontDetail

data class LayoutDataHolder(
    val view: View,
    val fontDetails: List<FontDetail>,
    val colorDetails: List<ColorDetail>,
    val componentDetails: List<ComponentDetail>
)
