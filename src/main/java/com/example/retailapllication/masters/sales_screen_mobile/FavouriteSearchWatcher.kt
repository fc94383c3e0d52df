/*
 * Drives the favourites search box. After each edit it shows the close icon when there is text and
 * the search icon when there is none. It then rebuilds the favourites in favproductContainer
 * through createfavProductDynamic, using the lower-cased query.
 */
package com.example.retailapllication.masters.sales_screen_mobile

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.textfield.TextInputEditText

class FavouriteSearchWatcher(
    private val closeIcon: ImageView,
    private val searchIcon: ImageView,
    private val screen: SalesScreenMobile,
    private val favproductContainer: FlexboxLayout,
    private val favouritesearch: TextInputEditText
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(editable: Editable?) {
        val search = editable.toString().lowercase()
        if (search.isNotEmpty()) {
            closeIcon.visibility = View.VISIBLE
            searchIcon.visibility = View.GONE
        } else {
            closeIcon.visibility = View.GONE
            searchIcon.visibility = View.VISIBLE
        }
        // These listeners are set again on every edit. Clearing the text through the close icon
        // fires this watcher again, which rebuilds the list with an empty query.
        closeIcon.setOnClickListener { favouritesearch.text?.clear() }
        searchIcon.setOnClickListener { favouritesearch.requestFocus() }
        screen.createfavProductDynamic(favproductContainer, screen.templateFavourites, search)
    }
}
