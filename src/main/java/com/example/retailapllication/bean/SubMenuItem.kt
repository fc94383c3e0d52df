/*
 * Immutable menu entry that pairs an icon resource id with a title.
 */
package com.example.retailapllication.bean

data class SubMenuItem(val iconResId: Int, val title: String)
