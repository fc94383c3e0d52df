/*
 * Filters the screen's waiteroriginalData as the search text changes, keeping waiters whose first
 * or last name starts with that text, ignoring case. Each change writes the matches to
 * screen.tempDataWaiter, swaps the close and search icons, and binds a new SalesWaiterAdapter
 * whose item clicks go to screen.selectwaiter.
 */
package com.example.retailapllication.newscreens_mobile.salesscreen

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.retailapllication.masters.sales_screen_mobile.adapters.SalesWaiterAdapter

class WaiterSearchWatcher(
    private val waiterRecycler: RecyclerView,
    private val popupNoDataTxt: TextView,
    private val screen: NewMobileSalesScreenMob,
    private val closeIcon: ImageView,
    private val searchIcon: ImageView,
    private val waiterNameSearch: EditText
) : TextWatcher {

    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
        waiterRecycler.visibility = View.VISIBLE
        popupNoDataTxt.visibility = View.GONE
    }

    override fun afterTextChanged(s: Editable?) {
        val txt = s.toString().lowercase()
        // A fresh list on each change keeps matches for earlier text from piling up.
        screen.tempDataWaiter = ArrayList()

        if (txt.isNotEmpty()) {
            closeIcon.visibility = View.VISIBLE
            searchIcon.visibility = View.GONE
        } else {
            closeIcon.visibility = View.GONE
            searchIcon.visibility = View.VISIBLE
        }

        // Clearing from the close icon fires this watcher again with empty text. Every name starts
        // with "", so the full list comes back.
        closeIcon.setOnClickListener {
            waiterNameSearch.text.clear()
        }

        searchIcon.setOnClickListener {
            waiterNameSearch.requestFocus()
        }

        for (data in screen.waiteroriginalData) {
            // Example: "ab" matches a first or last name "Abc" but not "Cab", since only a prefix
            // counts.
            if (data.empFirstName.lowercase().startsWith(txt) ||
                data.empLastName.lowercase().startsWith(txt)
            ) {
                screen.tempDataWaiter.add(data)
            }
        }

        // An empty result hides the list and shows the no-data text, undoing what onTextChanged
        // set.
        if (screen.tempDataWaiter.isEmpty()) {
            waiterRecycler.visibility = View.GONE
            popupNoDataTxt.visibility = View.VISIBLE
        } else {
            waiterRecycler.visibility = View.VISIBLE
            popupNoDataTxt.visibility = View.GONE
        }

        val mAdapter = SalesWaiterAdapter(
            screen,
            screen.tempDataWaiter,
            SalesWaiterAdapter.Itemonclicklistener { item ->
                screen.selectwaiter(item)
            }
        )
        waiterRecycler.setHasFixedSize(true)
        waiterRecycler.layoutManager = LinearLayoutManager(
            screen,
            LinearLayoutManager.VERTICAL,
            false
        )
        waiterRecycler.adapter = mAdapter
    }
}
