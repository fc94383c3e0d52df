/*
 * Supplies spinner rows from a list of strings, using the sales_screen_spinner_item layout and the
 * inter_600 font for both the closed view and the dropdown entries. Each method reuses convertView
 * when one is given and inflates a new view only otherwise.
 */
package com.example.retailapllication.masters.sales_screen_mobile.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.example.retailapllication.R

class CustomSpinnerAdapter(context: Context, private val items: List<String>) :
    ArrayAdapter<String>(context, R.layout.sales_screen_spinner_item, items) {

    /**
     * Binds the text at position into spinnerTextView, the same way getDropDownView does.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(context)
            .inflate(R.layout.sales_screen_spinner_item, parent, false)

        val textView = view.findViewById<TextView>(R.id.spinnerTextView)
        textView.text = items[position]
        textView.typeface = ResourcesCompat.getFont(context, R.font.inter_600)

        return view
    }

    /**
     * The binding matches getView, so the dropdown entries look the same as the selected value
     * shown in the closed spinner.
     */
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(context)
            .inflate(R.layout.sales_screen_spinner_item, parent, false)

        val textView = view.findViewById<TextView>(R.id.spinnerTextView)
        textView.text = items[position]
        textView.typeface = ResourcesCompat.getFont(context, R.font.inter_600)

        return view
    }
}
