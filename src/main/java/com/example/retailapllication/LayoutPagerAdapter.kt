/*
 * Feeds a RecyclerView one page per LayoutDataHolder, placing each holder's prebuilt view into a
 * full-size FrameLayout created for each view holder.
 */
package com.example.retailapllication

import android.annotation.SuppressLint
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

class LayoutPagerAdapter(
    private var layoutDataList: List<LayoutDataHolder>
) : RecyclerView.Adapter<LayoutPagerAdapter.LayoutViewHolder>() {

    inner class LayoutViewHolder(val container: FrameLayout) : RecyclerView.ViewHolder(container)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LayoutViewHolder {
        val frame = FrameLayout(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        return LayoutViewHolder(frame)
    }

    override fun onBindViewHolder(holder: LayoutViewHolder, position: Int) {
        val data = layoutDataList[position]
        // Clearing first drops the view that a recycled container showed for another position.
        holder.container.removeAllViews()
        // A view can only have one parent, so detach it before re-adding
        (data.view.parent as? ViewGroup)?.removeView(data.view)
        holder.container.addView(data.view)
    }

    override fun getItemCount(): Int = layoutDataList.size

    @SuppressLint("NotifyDataSetChanged")
    fun updateList(newList: List<LayoutDataHolder>) {
        layoutDataList = newList
        notifyDataSetChanged()
    }
}
