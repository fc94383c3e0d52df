/*
 * Applies a theme picked from a dropdown. The chosen SetupColorResponse replaces the contents of
 * selectedbackground. When checkBackground names a background, currentDropdown decides which
 * section of the screen is refreshed. The field then shows the theme name, loses focus, has its
 * error cleared and hides the keyboard.
 */
package com.example.retailapllication.ab_Integration

import android.content.Context
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.AutoCompleteTextView

import com.example.retailapllication.bean.SetupColorResponse
import com.example.retailapllication.utils.Commonmethods
import com.google.android.material.textfield.TextInputLayout

class ThemeItemClickListener(
    private val adapter: ThemeSpinnerAdapter,
    private val selectedbackground: MutableList<SetupColorResponse>,
    private val checkBackground: String,
    private val currentDropdown: String,
    private val screen: SalessetupNew,
    private val dropdown: AutoCompleteTextView,
    private val parentCheck: TextInputLayout
) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // getItem can return null; the name and colors then stay null, and the field is set to an
        // empty string.
        val selectedItem = adapter.getItem(position)

        val selectedThemeName = selectedItem?.themeName
        val selectedFontColor = selectedItem?.fontColor
        val selectedBgColor = selectedItem?.backgroundColor


        // The list holds at most one entry: it is cleared on every click and refilled only when an
        // item was found.
        selectedbackground.clear()
        if (selectedItem != null) {
            selectedbackground.add(selectedItem)
        }

        // "OverallBackground" and "Background" (in any case) dispatch the same way; any other
        // checkBackground value skips the refresh.
        if (checkBackground.equals("OverallBackground", ignoreCase = true)) {
            // "b" uses the billing lists, "c" and "s" pass an empty name with the category or
            // subcategory list, and "card" uses the card lists; for example, "CARD" lowercases to
            // "card". Any other value matches no branch.
            when (currentDropdown.lowercase()) {
                "b" -> screen.viewoncessummary(
                    screen.billingselected,
                    screen.billingChecked
                )
                "c" ->screen. setlayoutcategoryChecked(
                    screen.categoryChecked,
                    ""
                )
                "s" -> screen.setlayoutsubcategoryChecked(
                    screen.subcatChecked,
                    ""
                )
                "card" -> screen.setlayoutCardChecked(
                    screen.cardChecked,
                    screen.cardselected
                )
            }
        } else if (checkBackground.equals("Background", ignoreCase = true)) {
            when (currentDropdown.lowercase()) {
                "b" ->screen. viewoncessummary(
                    screen.billingselected,
                    screen.billingChecked
                )
                "c" ->screen. setlayoutcategoryChecked(
                    screen.categoryChecked,
                    ""
                )
                "s" -> screen.setlayoutsubcategoryChecked(
                    screen.subcatChecked,
                    ""
                )
                "card" -> screen.setlayoutCardChecked(
                    screen.cardChecked,
                    screen.cardselected
                )
            }
        }
        // Passing false sets the text without running the adapter filter, so the list is not
        // narrowed to the new name.
        dropdown.setText(selectedThemeName ?: "", false)
        Log.d("SelectedItem", "Theme: $selectedThemeName, FontColor: $selectedFontColor, BGColor: $selectedBgColor")
        dropdown.clearFocus()

        Commonmethods.ErrorClear(parentCheck)
        val imm = screen.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(dropdown.windowToken, 0)
    }
}
