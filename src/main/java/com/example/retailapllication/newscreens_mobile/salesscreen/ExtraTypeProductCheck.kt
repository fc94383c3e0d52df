/*
 * Before adding an extra charge, checks that the current tab has selected products and shows a
 * toast if it does not.
 */
package com.example.retailapllication.newscreens_mobile.salesscreen

import android.widget.Toast

class ExtraTypeProductCheck(private val screen: NewMobileSalesScreenMob) {

    fun check() {
        // Registers an empty map for the tab if none exists, and a null tab ID uses the
        // empty-string key.
        screen.selectionData.putIfAbsent(screen.currentTabId ?: "", mutableMapOf())
        val selectedProducts = screen.selectionData[screen.currentTabId ?: ""]

        if (selectedProducts.isNullOrEmpty()) {
            Toast.makeText(screen, "Product is Not Selected ", Toast.LENGTH_SHORT).show()
        } else {
            screen.extrachargeadd()
        }
    }
}
