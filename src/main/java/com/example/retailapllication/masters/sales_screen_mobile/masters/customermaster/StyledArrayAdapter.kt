/*
 * Restyles the rows of a string ArrayAdapter for a dropdown such as a spinner. The closed
 * selection and every dropdown row get the same dark blue colour, inter_600 font and 14sp size.
 * Both overrides let ArrayAdapter inflate or reuse the row first and then apply the style, so
 * recycled rows are restyled too.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.customermaster

import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.example.retailapllication.R

class StyledArrayAdapter(
    context: CustomerMasterMainAddMobScreen,
    resource: Int,
    items: List<String>
) : ArrayAdapter<String>(context, resource, items) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // The cast needs the resource layout's root to be a TextView; with this constructor
        // ArrayAdapter requires that anyway.
        val view = super.getView(position, convertView, parent) as TextView
        view.setTextColor(ContextCompat.getColor(context, R.color.primary_dark_blue))
        view.typeface = ResourcesCompat.getFont(context, R.font.inter_600)
        // setTextSize with a bare float is in sp, so the text scales with the user's font setting.
        view.textSize = 14f
        return view
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getDropDownView(position, convertView, parent) as TextView
        view.setTextColor(ContextCompat.getColor(context, R.color.primary_dark_blue))
        view.typeface = ResourcesCompat.getFont(context, R.font.inter_600)
        view.textSize = 14f
        return view
    }
}
