/*
 * Orders holders ascending by custSuppName, ignoring case. A null or empty name becomes a single
 * space, which sorts ahead of any printable ASCII name.
 */
package com.example.retailapllication.newscreens_mobile.salesscreen

import com.example.retailapllication.bean.HolderResponse

class HolderNameAscComparator : Comparator<HolderResponse> {
    override fun compare(lhs: HolderResponse, rhs: HolderResponse): Int {
        val key1 = lhs.custSuppName?.let {
            when {
                it.isEmpty() -> " "
                // All-digit names are zero-padded to 15 characters so they order by value: "9"
                // becomes "000000000000009" and sorts before "000000000000010".
                it.all { char -> char.isDigit() } -> it.padStart(15, '0')
                else -> it.lowercase()
            }
        } ?: " "

        val key2 = rhs.custSuppName?.let {
            when {
                it.isEmpty() -> " "
                it.all { char -> char.isDigit() } -> it.padStart(15, '0')
                else -> it.lowercase()
            }
        } ?: " "

        return compareValues(key1, key2)
    }
}
