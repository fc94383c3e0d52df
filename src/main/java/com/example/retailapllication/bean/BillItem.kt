/*
 * Immutable bill line; as a data class, it gives equality by value and copy().
 */
package com.example.retailapllication.bean

data class BillItem(
    val id: Int,
    val itemName: String,
    val price: Double,

)
