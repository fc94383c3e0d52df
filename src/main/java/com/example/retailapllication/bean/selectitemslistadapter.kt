/*
 * Holds a single variant name string and has no behaviour.
 */
package com.example.retailapllication.bean

class selectitemslistadapter (
    val varientname:String,
)
