/*
 * Orders values case-insensitively by lowercasing both; each is cast to String, so non-strings or
 * nulls throw.
 */
package com.example.retailapllication.ab_Integration

import java.util.Comparator

// ✅ Global Comparator for Card Names
class CardNameComparator<T> : Comparator<T?> {
    override fun compare(a: T?, b: T?): Int {
        val name1 = (a as String).lowercase()
        val name2 = (b as String).lowercase()
        return compareValues(name1, name2)
    }
}
