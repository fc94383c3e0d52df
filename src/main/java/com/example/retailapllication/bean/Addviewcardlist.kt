/*
 * Holds a chosen product's name, quantity and variant as strings; only the variant is read-only.
 */
package com.example.retailapllication.bean

class Addviewcardlist (
    var selectproductname:String="",
    var selectqty: String="",
    val selectvarient: String = "",
    )
