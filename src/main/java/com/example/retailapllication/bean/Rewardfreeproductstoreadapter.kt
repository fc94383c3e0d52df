/*
 * Pairs a display string with an id string; only the id can be reassigned.
 */
package com.example.retailapllication.bean

class Rewardfreeproductstoreadapter(val selectedItemData : String, var selectedIdData : String)
