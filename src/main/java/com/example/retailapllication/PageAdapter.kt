/*
 * Shows a list of page numbers, keeps one row highlighted, and reports the chosen page through a
 * callback. selectedPosition is the shared state: a row click, selectPageByIndex and updatePages
 * each change it and then rebind every row, so onBindViewHolder redraws the highlight. Each report
 * sends the page value together with the filtercheck string fixed at construction.
 */
package com.example.retailapllication

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

class PageAdapter(
    var pageList: List<Int>,
    val filtercheck:String,
    val onPageClick: pageonclickLisiner

) : RecyclerView.Adapter<PageAdapter.ViewHolder>() {

    /**
     * This is an index into pageList, not a page value; with an empty list it matches no row.
     */
    private var selectedPosition = 0  // Default selected index


    /**
     * Because this is a fun interface, callers can pass a lambda.
     */
    fun interface pageonclickLisiner{
        fun currentpage(page:Int,filtercheck:String)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var pagenumber: TextView = itemView.findViewById(R.id.pagenumber)
        var linearClick: LinearLayout = itemView.findViewById(R.id.linearClick)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.page_view_rec, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val page = pageList[position]
        holder.pagenumber.text = page.toString()

        // Persist background highlight
        if (position == selectedPosition) {
            holder.linearClick.setBackgroundResource(R.drawable.sales_screen_blue_border)
        } else {
            // Holders are recycled, so without clearing, a reused row would keep the border from
            // an earlier selected position.
            holder.linearClick.background = null  // Remove background
        }

        // The position is captured at bind time; the full refresh rebinds every row, so the old
        // highlight is cleared.
        holder.linearClick.setOnClickListener {
                selectedPosition = position
                notifyDataSetChanged()  // Can use notifyItemChanged here for efficiency
                onPageClick.currentpage(page,filtercheck)
            }
    }



    override fun getItemCount(): Int = pageList.size


    /**
     * An index outside the list, which is any index when the list is empty, is ignored and fires
     * no callback.
     */
    fun selectPageByIndex(index: Int) {
        if (index in pageList.indices) {
            selectedPosition = index
            notifyDataSetChanged()

            // Also trigger currentpage callback
            val page = pageList[index]
            onPageClick.currentpage(page,filtercheck)
        }
    }

    /**
     * The highlight follows the page value, not the index: with old [1,2,3] and index 2 selected
     * (page 3), new [3,4,5] gives index 0. If the page is missing or the old index is out of
     * range, the selection falls back to 0. No callback fires.
     */
    fun updatePages(newPages: List<Int>) {
        // Look up the previously selected page before replacing the list
        val selectedPage = newPages.indexOfFirst { it == pageList.getOrNull(selectedPosition) }
        pageList = newPages

        // If the selectedPage is found, update selectedPosition
        selectedPosition = if (selectedPage != -1) selectedPage else 0

        notifyDataSetChanged()
    }
}
