/*
 * Compares items as strings after lowercasing with Locale.ROOT, so "apple" sorts before "Banana";
 * a non-String item makes the cast throw.
 */
package com.example.retailapllication.ab_Integration

import java.util.Locale

class SubCategorySortComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        return compareValues((a as String).lowercase(Locale.ROOT), (b as String).lowercase(Locale.ROOT))
    }
}
