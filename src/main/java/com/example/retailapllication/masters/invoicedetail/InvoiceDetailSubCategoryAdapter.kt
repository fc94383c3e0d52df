/*
 * Lists CCAvenueMainResDetail entries by card name as radio buttons, of which one can be chosen,
 * and passes the chosen entry to OnSubCategoryClickListener. Nothing is selected until the first
 * click. Each click stores the position, rebinds all rows and then calls the listener.
 */
package com.example.retailapllication.masters.invoicedetail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton

import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.bean.CCAvenueMainResDetail

class InvoiceDetailSubCategoryAdapter(
    private val subCategoryList: List<CCAvenueMainResDetail>,
    private val listener: OnSubCategoryClickListener
) : RecyclerView.Adapter<InvoiceDetailSubCategoryAdapter.ViewHolder>() {

    /**
     * The only record of which row is checked; each button sits in its own row, so this single
     * index keeps the choice to one.
     */
    private var selectedPosition = -1

    interface OnSubCategoryClickListener {
        fun onSubCategorySelected(item: CCAvenueMainResDetail)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.payment_sub_category_card, parent, false)
        return ViewHolder(view)
    }
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = subCategoryList[position]
        holder.radioButton.text = "${item.cardName}"
        // Checked state and background are set on every bind, because a recycled row would
        // otherwise keep the state of the row it last showed.
        holder.radioButton.isChecked = position == selectedPosition

        if (position == selectedPosition) {
            holder.radioButton.setBackgroundResource(R.drawable.bg_selected_light_green) // Set selected background color
        } else {
            holder.radioButton.setBackgroundResource(0) // Reset to default (no background)
        }
    }

    override fun getItemCount(): Int = subCategoryList.size

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val radioButton: RadioButton = itemView.findViewById(R.id.radioButton)
        init {
            radioButton.setOnClickListener {
                // Clicks are skipped while the position is NO_POSITION, as during a data refresh.
                val pos = adapterPosition
                if (pos != RecyclerView.NO_POSITION) {
                    selectedPosition = pos
                    notifyDataSetChanged()
                    listener.onSubCategorySelected(subCategoryList[pos])
                }
            }
        }
    }
}
