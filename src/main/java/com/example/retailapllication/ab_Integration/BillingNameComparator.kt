package com.example.retailapllication.ab_Integration

import java.util.Comparator

// ✅ Global Comparator for Billing Names
class BillingNameComparator<T> : Comparator<T?> {
    /**
     * Casts both arguments to String, so it only works for String lists. A null element or a
     * non-String element throws.
     */
    override fun compare(a: T?, b: T?): Int {
        // Lowercasing both names makes the order case-insensitive, for example "Apple" sorts
        // before "banana".
        val name1 = (a as String).lowercase()
        val name2 = (b as String).lowercase() // Case-insensitive sort: A, b, C
        return compareValues(name1, name2)
    }
}
