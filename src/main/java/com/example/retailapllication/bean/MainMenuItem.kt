/*
 * Immutable pairing of an icon resource id with its title text.
 */
package com.example.retailapllication.bean

data class MainMenuItem(
    val iconResId: Int,
    val title: String
)
