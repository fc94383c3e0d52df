/*
 * Suspending wrapper that passes the screen's navbarChecked list and the stored componentName to
 * setlayoutnavbarChecked.
 */
package com.example.retailapllication.ab_Integration

class NavbarScreenAction(
    private val screen: SalessetupNew,
    private val componentName: String
) {
    suspend fun invoke() {
        screen.setlayoutnavbarChecked(screen.navbarChecked, componentName)
    }
}
