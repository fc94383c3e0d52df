/*
 * Orders holders descending by custSuppName by building rhs's key first. Digits are zero-padded
 * and other names lowercased, as in HolderNameAscComparator.
 */
package com.example.retailapllication.newscreens_mobile.salesscreen

import com.example.retailapllication.bean.HolderResponse

class HolderNameDescComparator : Comparator<HolderResponse> {
    override fun compare(lhs: HolderResponse, rhs: HolderResponse): Int {
        val key1 = rhs.custSuppName?.let {
            when {
                // Null or empty names become "~", which is above ASCII digits and lowercase
                // letters, so blank names come first in this order too.
                it.isEmpty() -> "~"
                it.all { char -> char.isDigit() } -> it.padStart(15, '0')
                else -> it.lowercase()
            }
        } ?: "~"

        val key2 = lhs.custSuppName?.let {
            when {
                it.isEmpty() -> "~"
                it.all { char -> char.isDigit() } -> it.padStart(15, '0')
                else -> it.lowercase()
            }
        } ?: "~"

        return compareValues(key1, key2)
    }
}
