/*
 * Immutable pair of a selected item's text and its string id.
 */
package com.example.retailapllication.bean

class SelectedDataToProdsAdapter(val selectedItemData: String,val selectedIdData:String) {
}
