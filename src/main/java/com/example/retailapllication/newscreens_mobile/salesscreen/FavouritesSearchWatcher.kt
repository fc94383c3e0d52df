/*
 * Filters the favourites panel as the user types. After each change it shows the clear icon for
 * non-empty text or the search icon for empty text. It then rebuilds the favourite product views
 * in the container for the lower-cased query.
 */
package com.example.retailapllication.newscreens_mobile.salesscreen

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.textfield.TextInputEditText

class FavouritesSearchWatcher(
    private val closeIcon: ImageView,
    private val searchIcon: ImageView,
    private val screen: NewMobileSalesScreenMob,
    private val favproductContainer: FlexboxLayout,
    private val favouritesearch: TextInputEditText
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(editable: Editable?) {
        // Lower-casing here means the screen always receives a case-folded query.
        val searchText = editable.toString().lowercase()
        if (searchText.isNotEmpty()) {
            closeIcon.visibility = View.VISIBLE
            searchIcon.visibility = View.GONE
        } else {
            closeIcon.visibility = View.GONE
            searchIcon.visibility = View.VISIBLE
        }

        // Click handlers are reattached on every change. Clearing the field fires this watcher
        // again with empty text, which restores the search icon and the unfiltered list.
        closeIcon.setOnClickListener { favouritesearch.text?.clear() }
        searchIcon.setOnClickListener { favouritesearch.requestFocus() }
        screen.createfavProductDynamic(favproductContainer, screen.templateFavourites, searchText)
    }
}
