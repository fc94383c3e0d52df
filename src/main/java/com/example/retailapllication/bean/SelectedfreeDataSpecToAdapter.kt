/*
 * Immutable pair of a selected item's text and its integer id.
 */
package com.example.retailapllication.bean

class SelectedfreeDataSpecToAdapter(val selectedItemData: String, val selectedIdData: Int) {

}
