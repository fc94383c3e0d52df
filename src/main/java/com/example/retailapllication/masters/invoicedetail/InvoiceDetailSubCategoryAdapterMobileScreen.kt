/*
 * A RecyclerView adapter that shows each entry of a fixed list as a radio button labelled with its
 * card name, with at most one button checked at a time. A click stores that row's position,
 * rebinds every row so only the stored position shows as checked, and then hands the matching item
 * to the listener.
 */
package com.example.retailapllication.masters.invoicedetail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton

import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.bean.CCAvenueMainResDetail

class InvoiceDetailSubCategoryAdapterMobileScreen(
    private val subCategoryList: List<CCAvenueMainResDetail>,
    private val listener: InvoiceDetailSubCategoryAdapterMobileScreen.OnSubCategoryClickListener
) : RecyclerView.Adapter<InvoiceDetailSubCategoryAdapterMobileScreen.ViewHolder>() {

    /**
     * A value of -1 means nothing is chosen yet, so every row binds unchecked until the first
     * click.
     */
    private var selectedPosition: Int = -1

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val radioButton: RadioButton = itemView.findViewById(R.id.radioButton)

        init {
            radioButton.setOnClickListener {
                val position = adapterPosition
                // The adapter position is NO_POSITION while the holder is not tied to a row, and
                // indexing the list with it would fail.
                if (position != RecyclerView.NO_POSITION) {
                    selectedPosition = position
                    // A full rebind is needed so the previously checked row is redrawn unchecked.
                    notifyDataSetChanged()
                    listener.onSubCategorySelected(subCategoryList[position])
                }
            }
        }
    }

    interface OnSubCategoryClickListener {
        fun onSubCategorySelected(item: CCAvenueMainResDetail)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.payment_sub_category_card, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = subCategoryList[position]
        holder.radioButton.text = item.cardName.toString()
        // The checked state is set on every bind because recycled holders keep the state from
        // their last row.
        holder.radioButton.isChecked = position == selectedPosition
    }

    override fun getItemCount(): Int = subCategoryList.size
}
