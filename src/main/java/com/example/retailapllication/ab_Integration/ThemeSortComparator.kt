/*
 * Orders theme records by the first run of digits in themeName, so "Theme 2" sorts before "Theme
 * 10".
 */
package com.example.retailapllication.ab_Integration

import com.example.retailapllication.bean.SetupColorResponse

class ThemeSortComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        // A null name, a name with no digits, or a number beyond the Int range gives Int.MAX_VALUE
        // and sorts last.
        val number_a="""\d+""".toRegex().find((a as SetupColorResponse).themeName?:"")?.value?.toIntOrNull()?:Int.MAX_VALUE
        val number_b="""\d+""".toRegex().find((b as SetupColorResponse).themeName?:"")?.value?.toIntOrNull()?:Int.MAX_VALUE
        return compareValues(number_a,number_b)
    }
}
