/*
 * Handles a pick in the navbar dropdown. The clicked label is looked up in layoutDetailsMap, the
 * screen's navbarChecked list is cleared, and navbarScreen is called with that entry's component
 * name and session id. Afterwards the dropdown loses focus, the error on parentNavbar is cleared
 * and the soft keyboard is hidden.
 */
package com.example.retailapllication.ab_Integration

import android.content.Context
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter

import com.example.retailapllication.bean.SetUpSpinResponse
import com.example.retailapllication.utils.Commonmethods

class NavbarItemClickListener(
    private val adapter: ArrayAdapter<String>,
    private val layoutDetailsMap: Map<String, SetUpSpinResponse>,
    private val screen: SalessetupNew
) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Get the selected item based on the position
        val selectedLayout = adapter.getItem(position)
        // Every label in the adapter must be a key of layoutDetailsMap, otherwise the !! throws a
        // NullPointerException.
        val selectedlayoutdetails=layoutDetailsMap[selectedLayout]!!
        // Log the selected item's component id
        Log.d("SelectedItem", "Navbar Check: ${selectedlayoutdetails.componentId}")

        // The shared list is emptied before navbarScreen runs for the new component.
        screen.navbarChecked.clear()

        // A null componentName or sessionId makes !! throw here.
        screen.navbarScreen(selectedlayoutdetails.componentName!!,selectedlayoutdetails.sessionId!!)

        // Clear focus from the dropdown and hide the keyboard
        screen.navabarAuto.clearFocus()

        Commonmethods.ErrorClear(screen.parentNavbar)
        val imm = screen.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(screen.navabarAuto.windowToken, 0)
    }
}
