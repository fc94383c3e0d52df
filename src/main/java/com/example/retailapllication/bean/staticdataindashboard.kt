/*
 * Pairs a menu label with two Int icon values, all read-only.
 */
package com.example.retailapllication.bean

class staticdataindashboard(
    val imageicon:Int,
    val menuname:String,
    val arrowicon:Int

)
