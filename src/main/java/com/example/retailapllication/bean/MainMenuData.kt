/*
 * Menu entry whose sections default to an empty list and whose icon-only flag defaults to false.
 */
package com.example.retailapllication.bean

data class MainMenuData(
    val title: String,
    val iconRes: Int,
    val sections: List<SubMenuSection> = emptyList(),
    val isIconOnly: Boolean = false
)
