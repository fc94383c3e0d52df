/*
 * A menu entry holds either an icon resource or submenu sections.
 */
package com.example.retailapllication.bean

sealed class MenuItem {
    data class IconMenu(val iconRes: Int) : MenuItem()
    data class SubMenu(val sections: List<SubMenuSection>) : MenuItem()
}
