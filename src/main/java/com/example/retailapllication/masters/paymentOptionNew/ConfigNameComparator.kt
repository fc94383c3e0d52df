/*
 * Orders ResponseUPIMode items by their configName alone.
 */
package com.example.retailapllication.masters.paymentOptionNew

import com.example.retailapllication.bean.ResponseUPIMode

import java.util.Comparator

import kotlin.comparisons.compareValues

class ConfigNameComparator<T> : Comparator<ResponseUPIMode> {
    override fun compare(a: ResponseUPIMode, b: ResponseUPIMode): Int {
        val nameA = a.configName
        val nameB = b.configName
        // compareValues ranks a null name before any non-null one and otherwise uses the names'
        // natural ordering.
        return compareValues(nameA, nameB)
    }

}
