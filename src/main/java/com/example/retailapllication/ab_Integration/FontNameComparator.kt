package com.example.retailapllication.ab_Integration

/**
 * Orders strings case-insensitively by comparing lowercased copies, so "apple" precedes "Banana".
 */
class FontNameComparator : Comparator<Any> {
    override fun compare(o1: Any, o2: Any): Int {
        return compareValues((o1 as String).lowercase(), (o2 as String).lowercase())
    }
}
