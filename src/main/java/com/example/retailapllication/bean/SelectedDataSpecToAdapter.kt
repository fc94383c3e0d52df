/*
 * Immutable pair of a selected item's text and its integer id.
 */
package com.example.retailapllication.bean

class SelectedDataSpecToAdapter(val selectedItemData: String, val selectedIdData: Int) {

}
