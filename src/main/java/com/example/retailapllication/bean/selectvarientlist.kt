/*
 * Holds a single variant name string, fixed at construction.
 */
package com.example.retailapllication.bean

class selectvarientlist(
    val varientname: String
)
