/*
 * Captures salesSetup and a component name so that execute() can later pass
 * salesSetup.subcatChecked and that name to setlayoutsubcategoryChecked.
 */
package com.example.retailapllication.ab_Integration

class SubcategoryCheck (private val salesSetup: SalessetupNew,
                        private val ComponentName: String) {
    fun execute() {
        salesSetup.setlayoutsubcategoryChecked(salesSetup.subcatChecked, ComponentName)
    }

}
